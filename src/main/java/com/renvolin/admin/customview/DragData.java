package com.renvolin.admin.customview;

/**
 * What is being dragged in the console: the kind or name of the drag source (for example
 * "WindowView", "ContentView", "ContentCell", "ContentTabbedView", or the name of a tree), the name
 * shown for it, and the source object itself.
 */
public class DragData {

    private String sourceName;
    private String displayName;
    private Object data;

    /**
     * All fields are fixed at construction. Drop handlers tell sources apart by sourceName and
     * take the object itself from data.
     */
    public DragData(String sourceName, String displayName, Object data) {
        this.sourceName = sourceName;
        this.displayName = displayName;
        this.data = data;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Object getData() {
        return data;
    }
}
