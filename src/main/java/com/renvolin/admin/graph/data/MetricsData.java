package com.renvolin.admin.graph.data;

import java.io.Serializable;

/**
 * A metric shown on a graph node: its label, its value as text and an optional icon name.
 */
public class MetricsData implements Serializable {

    private String label;
    private String value;
    /**
     * Null when the metric has no icon, so readers must check before loading one.
     */
    private String iconName;

    public MetricsData(String label, String value, String iconName) {
        this.label = label;
        this.value = value;
        this.iconName = iconName;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public String getIconName() {
        return iconName;
    }
}
