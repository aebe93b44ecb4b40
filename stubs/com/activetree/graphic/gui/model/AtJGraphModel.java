// Stand-in for the com.activetree library: not served by any registry; only what this project calls.
package com.activetree.graphic.gui.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.EventListener;
import java.util.List;

/** The top-level nodes and links of a chart, in the order they were added. */
public class AtJGraphModel implements Serializable {
    public static final int OBJECT_ADDED = 1;
    public static final int OBJECT_WILL_EXPAND = 2;
    public static final int OBJECT_EXPANDED = 3;
    public static final int OBJECT_WILL_COLLAPSE = 4;
    public static final int OBJECT_COLLAPSED = 5;

    /** Told about additions and about every expansion or collapse in the model. */
    public interface ModelListener extends EventListener {
        void modelChanged(AtJGraphModel model, AtChartObject object, int change);
    }

    protected List<AtChartObject> objects = new ArrayList<AtChartObject>();
    protected transient List<ModelListener> listeners;

    public void addObject(AtChartObject obj) {
        if (obj == null) {
            return;
        }
        objects.add(obj);
        obj.model = this;
        fireModelChanged(obj, OBJECT_ADDED);
    }

    public AtChartObject[] getObjects() {
        return objects.toArray(new AtChartObject[objects.size()]);
    }

    /** The node objects, without the links. */
    public AtChartObject[] toNodes() {
        List<AtChartObject> nodes = select(AtNodeObject.class);
        return nodes.toArray(new AtChartObject[nodes.size()]);
    }

    public Enumeration getNodes() { return Collections.enumeration(select(AtNodeObject.class)); }
    public Enumeration getLinks() { return Collections.enumeration(select(AtLinkObject.class)); }

    private List<AtChartObject> select(Class type) {
        List<AtChartObject> r = new ArrayList<AtChartObject>();
        for (AtChartObject o : objects) {
            if (type.isInstance(o)) {
                r.add(o);
            }
        }
        return r;
    }

    public void addModelListener(ModelListener l) {
        if (listeners == null) {
            listeners = new ArrayList<ModelListener>();
        }
        if (l != null && !listeners.contains(l)) {
            listeners.add(l);
        }
    }

    public void removeModelListener(ModelListener l) {
        if (listeners != null) {
            listeners.remove(l);
        }
    }

    public void fireModelChanged(AtChartObject obj, int change) {
        if (listeners == null) {
            return;
        }
        for (ModelListener l : new ArrayList<ModelListener>(listeners)) {
            l.modelChanged(this, obj, change);
        }
    }
}
