package com.renvolin.admin.customview;

/**
 * A tab of a custom tabbed view being edited: its id (kept when the tab is renamed) and its name,
 * which is what the tab list shows.
 */
public class TabObject {

    private int id;
    private String tabName;

    public TabObject(int id, String tabName) {
        this.id = id;
        this.tabName = tabName;
    }

    public int getId() {
        return id;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    /**
     * Returns the bare name, so a list shows only names, and a rename shows on the next repaint.
     */
    public String toString() {
        return tabName;
    }
}
