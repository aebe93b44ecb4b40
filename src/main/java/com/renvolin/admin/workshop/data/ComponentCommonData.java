/*
 * Adds a settable tooltip text to OperableData; BaseControlData.toString uses it as a fallback
 * label.
 */
package com.renvolin.admin.workshop.data;

import com.renvolin.admin.OperableData;

public class ComponentCommonData extends OperableData {
    protected String tooltip;

    public ComponentCommonData() {
    }

    public String getTooltipText() {
        return tooltip;
    }

    public void setTooltipText(String tooltip) {
        this.tooltip = tooltip;
    }

}
