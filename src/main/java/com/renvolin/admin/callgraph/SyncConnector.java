/*
 * Holds one drawn connector between two hierarchical entities: the source and target, the
 * connecting line and the arrow shape, each replaceable through its setter.
 */
package com.renvolin.admin.callgraph;

import java.awt.Shape;
import java.awt.geom.Line2D;
import java.io.Serializable;

public class SyncConnector implements Serializable {

    Line2D line1;
    HierarchicalManagedEntity to;
    HierarchicalManagedEntity from;
    Shape arrow;

    /**
     * Arguments come in the order from, to, arrow, line, which differs from the field order; none
     * of them is checked for null.
     */
    public SyncConnector( HierarchicalManagedEntity from, HierarchicalManagedEntity to, Shape arrow, Line2D l1) {
        super();
        this.from = from;
        this.to = to;
        this.line1 = l1;
        this.arrow = arrow;
    }


    public Shape getArrow() {
        return arrow;
    }

    public void setArrow(Shape arrow) {
        this.arrow = arrow;
    }

    public Line2D getLine1() {
        return line1;
    }

    public void setLine1(Line2D line1) {
        this.line1 = line1;
    }

    public HierarchicalManagedEntity getTo() {
        return to;
    }

    public void setTo(HierarchicalManagedEntity to) {
        this.to = to;
    }

    public HierarchicalManagedEntity getFrom() {
        return from;
    }

    public void setFrom(HierarchicalManagedEntity from) {
        this.from = from;
    }
}
