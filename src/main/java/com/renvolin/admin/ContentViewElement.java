package com.renvolin.admin;

import java.io.Serializable;
import java.util.List;

/**
 * Base of the elements a content cell can hold (tables, charts, graphs, forms, text ...). It keeps
 * what every element has: an id, the view context it was built in, the operations offered on it and
 * the object selected in it.
 */
public class ContentViewElement implements Serializable {

    /**
     * All fields start null and are set only through the setters; no constructor takes them.
     */
    private String id;
    private ViewContext viewContext;
    /**
     * Stored as given. Null, not an empty list, stands for "no operations", so callers test for
     * null before iterating.
     */
    private List operationList;
    private Object selectedObject;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ViewContext getViewContext() {
        return viewContext;
    }

    public void setViewContext(ViewContext viewContext) {
        this.viewContext = viewContext;
    }

    /**
     * The operations (menu items) offered on this element; null when there are none.
     */
    public List getOperationList() {
        return operationList;
    }

    public void setOperationList(List operationList) {
        this.operationList = operationList;
    }

    /**
     * The object selected in this element when it is shown; null when nothing is selected.
     */
    public Object getSelectedObject() {
        return selectedObject;
    }

    public void setSelectedObject(Object selectedObject) {
        this.selectedObject = selectedObject;
    }
}
