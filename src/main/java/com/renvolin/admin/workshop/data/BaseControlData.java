/*
 * Keeps an ordered list of MethodData control objects and an expanded flag. It also builds a
 * display label from the inherited view context, the tooltip text or the concrete subclass. The
 * list is private, so callers reach it only through the add, remove, clear, count, indexed-get and
 * array-snapshot methods.
 */
package com.renvolin.admin.workshop.data;

import java.util.ArrayList;

public class BaseControlData extends ComponentCommonData {
    /**
     * Defaults to true, so a new instance starts expanded.
     */
    protected boolean expanded = true;
    private ArrayList controlObjects = new ArrayList();

    public BaseControlData() {
    }

    public BaseControlData(MethodData[] controlObjects) {
        addControlObject(controlObjects);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * The loop guard skips a null array; null elements inside the array are stored as they are and
     * counted by getControlObjectCount.
     */
    public void addControlObject(MethodData[] objects) {
        for (int i = 0; objects != null && i < objects.length; i++) {
            addControlObject(objects[i]);
        }
    }

    public void addControlObject(MethodData controlObject) {
        controlObjects.add(controlObject);
    }

    public void removeControlObject(MethodData controlObject) {
        controlObjects.remove((Object) controlObject);
    }

    public void clearControlObjects() {
        controlObjects.clear();
    }

    public int getControlObjectCount() {
        return controlObjects.size();
    }

    public MethodData getControlObjectAt(int index) {
        return (MethodData) controlObjects.get(index);
    }

    /**
     * Builds a fresh array on every call, so writing into the result does not change the stored
     * list.
     */
    public MethodData[] getControlObjects() {
        MethodData[] controlObjs = new MethodData[controlObjects.size()];

        for (int i = 0; i < controlObjects.size(); i++) {
            controlObjs[i] = (MethodData) controlObjects.get(i);
        }
        return controlObjs;
    }

    /**
     * The label is chosen in this order: the content view metadata name, then the tooltip, both
     * only when a view context exists; after that the subclass label, and otherwise an empty
     * string.
     */
    public String toString() {
        if (getViewContext() != null) {
            if (getViewContext().getContentViewMetadataName() != null)
                return getViewContext().getContentViewMetadataName();
            else if (getTooltipText() != null) {
                return getTooltipText();
            }
        }
        if (this instanceof CalleeInterfaceData) {
            return "A Callee";
        } else if (this instanceof CallerInterfaceData) {
            return "A Caller";
        }
        return "";
    }
}
