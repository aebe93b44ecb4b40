package com.renvolin.admin.workshop.data;

/**
 * A method of a component shown in the workshop control view: its name, the icon drawn next to it
 * and its tooltip; operations and view context come from ComponentCommonData.
 */
public class MethodData extends ComponentCommonData {
    protected String name;
    protected String iconName;

    public MethodData(String name, String tooltip, String iconName) {
        this.name = name;
        // tooltip is a field inherited from ComponentCommonData and is set directly.
        this.tooltip = tooltip;
        this.iconName = iconName;
    }

    public String getName() {
        return name;
    }

    public String getIconName() {
        return iconName;
    }

    /**
     * The name is the label shown; a null name gives null.
     */
    public String toString() {
        return name;
    }
}
