/*
 * Holds one table row as two alternative value lists, a normal one and an expanded one, plus tool
 * tips and per-column metadata; the showExpanded flag decides which list getRowData returns.
 */
package com.renvolin.admin.model;

import java.io.Serializable;
import java.util.Vector;

/**
 * This is used as the basic row structure.
 */
public class RowData implements Serializable {
    /**
     * Fields are public, so code can replace the lists directly as well as through the setters.
     */
    public Vector normalRowData;
    public Vector expandedRowData;
    public Vector toolTips;
    public boolean showExpanded = false;
    public Vector rowMetadata;

    public RowData(Vector normalRowData, Vector expandedRowData, Vector toolTips,
            boolean showExpanded, Vector rowMetadata) {
        this.normalRowData = normalRowData;
        this.expandedRowData = expandedRowData;
        this.toolTips = toolTips;
        this.showExpanded = showExpanded;
        this.rowMetadata = rowMetadata;
    }
    
    /**
     * Any failure, such as a null metadata list or a column at or past its size, yields null
     * instead of an exception.
     */
    public Object  getColumnMetadata(int column) { 
        try { 
            return rowMetadata.get(column);   
        } catch (Throwable t) {
            return null;
        }
    }

    public void setExpanded(boolean showExpanded) {
        this.showExpanded = showExpanded;
    }

    public boolean isExpanded() {
        return showExpanded;
    }

    public void toggleExpansion() { 
        showExpanded = !showExpanded;
    }
    
    /**
     * Example: after toggleExpansion turns a false flag true, this returns expandedRowData; a
     * second toggle returns normalRowData again.
     */
    public Vector getRowData() {
        if (isExpanded()) {
            return expandedRowData;
        }
        return normalRowData;
    }

    public void setNormalRowData(Vector normalRowData) {
        this.normalRowData = normalRowData;
    }

    public void setExpandedRowData(Vector expandedRowData) {
        this.expandedRowData = expandedRowData;
    }

    public void setToolTips(Vector toolTips) {
        this.toolTips = toolTips;
    }

    public Vector getNormalRowData() {
        return normalRowData;
    }


    public Vector getExpandedRowData() {
        return expandedRowData;
    }


    public Vector getToolTips() {
        return toolTips;
    }
}
