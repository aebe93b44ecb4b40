package com.renvolin.admin.workshop.data;

/**
 * BaseControlData of a component that the shown component calls: its title and icon, with the
 * methods called on it as control objects; toString falls back to "A Caller".
 */
public class CallerInterfaceData extends BaseControlData {
    protected String title;
    protected String iconName;

    /**
     * title and iconName are stored as given, null included.
     */
    public CallerInterfaceData(String title, String iconName) {
        this.title = title;
        this.iconName = iconName;
    }

    public String getTitle() {
        return title;
    }

    public String getIconName() {
        return iconName;
    }
}
