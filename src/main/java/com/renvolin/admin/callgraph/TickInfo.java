/*
 * Collects what one set of axis ticks needs for drawing: a shape, a count, a grid path and a
 * lazily created list of labels. clear empties all of it so the object can be reused.
 */
package com.renvolin.admin.callgraph;

import java.awt.Shape;
import java.io.Serializable;
import java.util.ArrayList;

public class TickInfo implements Serializable {

   private ArrayList labels;
   Shape shape;
   int count = 0;
   private Shape tickGridPath;

    public TickInfo() {
        super();
    }


    /**
     * The label list is emptied but kept, so after clear getLabels returns an empty array rather
     * than null, while getLabelCount gives 0 either way.
     */
    public void clear() {
        if (labels != null)
            labels.clear();
        shape = null;
        count = 0;
        tickGridPath = null;
    }

    public void setTickGridPath(Shape gridVerticalPath) {
        this.tickGridPath = gridVerticalPath;
    }

    public Shape getTickVerticalPath() {
        return tickGridPath;
    }

    public void setTickCount(int count) {
        this.count = count;
    }

    public void setShape(Shape s) {
        this.shape = s;
    }

    public int getTickCount() {
        return this.count;
    }

    public Shape getShape() {
        return shape;
    }

    public void addTickLabel(LabelInfo aLabel) {
        if (labels == null)
            labels = new ArrayList();
        labels.add(aLabel);
    }

    /**
     * Returns null when no label was ever added, otherwise a new array in insertion order.
     */
    public LabelInfo[] getLabels() {
        if (labels == null) {
            return  null;
        } else {
            LabelInfo[] info = new LabelInfo[labels.size()];
            for(int i = 0; i < labels.size(); i++) {
                info[i] = (LabelInfo)labels.get(i);
            }
            return info;
        }
    }

    public int getLabelCount() {
        if (labels == null) {
            return  0;
        } else {
            return labels.size();
        }
    }
}
