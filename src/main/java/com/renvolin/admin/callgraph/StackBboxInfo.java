/*
 * Pairs a bounding rectangle with a call-graph selectable object; getStackName returns that
 * object, not a string, and getStackBbox returns the rectangle.
 */
package com.renvolin.admin.callgraph;

import java.awt.Rectangle;
import java.io.Serializable;

public class StackBboxInfo implements Serializable {

    Rectangle bbox;
    CallGraphSelectableObject so;

    public StackBboxInfo(Rectangle bbox, CallGraphSelectableObject so ) {
       this.bbox = bbox;
       this.so = so;
    }

    public CallGraphSelectableObject getStackName() {
        return so;
    }

    public Rectangle getStackBbox() {
        return bbox;
    }
}
