/*
 * Selection event handed to CallGraphSelectionListener.selectionChanged. It holds the object that
 * raised it, the CallGraphSelectableObject involved and an action code. Its fields are public and
 * can also be reached through getters and setters.
 */
package com.renvolin.admin.callgraph;

import java.io.Serializable;

public class CallGraphEvent implements Serializable {

    /**
     * Action codes for actionType. DESELECTED is 10, not 3, so compare against the constants
     * instead of assuming consecutive values. The no-argument constructor leaves actionType at 0,
     * which matches none of them.
     */
    public static final int SELECTED = 1;

    public static final int MULTIPLE_SELECTED = 2;

    public static final int DESELECTED = 10;

    public CallGraphEvent() {
    }

    public CallGraphEvent(Object source, CallGraphSelectableObject selectedObject, int actionType) {
        this.source = source;
        this.selectedObject = selectedObject;
        this.actionType = actionType;
    }

    public Object source;

    public CallGraphSelectableObject selectedObject;

    public int actionType;

    public Object getSource() {
        return source;
    }

    public void setSource(Object source) {
        this.source = source;
    }

    public CallGraphSelectableObject getSelectedObject() {
        return selectedObject;
    }

    public void setSelectedObject(CallGraphSelectableObject selectedObject) {
        this.selectedObject = selectedObject;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

}
