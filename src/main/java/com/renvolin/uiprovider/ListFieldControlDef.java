/*
 * Carries the static settings of a list control and turns them into a ListAttribute on request.
 * The settings are filled in through setters after construction. The label and tooltip are
 * resolved through UIMetadata at creation time, and the action command falls back to the control
 * name when none was set.
 */
package com.renvolin.uiprovider;

import com.renvolin.admin.Attribute;
import com.renvolin.admin.ListAttribute;

import java.util.List;

/**
 * ListFieldControlDef represents a static data definition of a 
 * ListAttribute
 * 
 */
public class ListFieldControlDef extends ControlDef {

    /**
     * Unset fields keep Java defaults: zero visible rows, single selection, and null indices,
     * options, trigger and command.
     */
    protected int       visibleRowCount;
    protected int[]     defaultSelectedIndices;
    protected boolean   isMultipleSelection;
    protected List      defaultOptions;
    protected String    actionTrigger;
    protected String    actionCmd;

    public ListFieldControlDef(int cellRowIndex, int cellColIndex) {
        super(cellRowIndex, cellColIndex);
    }

    public int getVisibleRowCount() {
        return visibleRowCount;
    }

    public void setVisibleRowCount(int visibleRowCount) {
        this.visibleRowCount = visibleRowCount;
    }

    public int[] getDefaultSelectedIndices() {
        return defaultSelectedIndices;
    }

    /**
     * The array is stored by reference, so later changes to it by the caller are seen through this
     * definition and its getter.
     */
    public void setDefaultSelectedIndices(int[] defaultSelectedIndices) {
        this.defaultSelectedIndices = defaultSelectedIndices;
    }

    public boolean getMultipleSelection() {
        return isMultipleSelection;
    }

    public void setMultipleSelection(boolean isMultipleSelection) {
        this.isMultipleSelection = isMultipleSelection;
    }

    public List getDefaultOptions() {
        return defaultOptions;
    }

    /**
     * The list is stored by reference, just like the selected indices, so the caller's later edits
     * are visible here.
     */
    public void setDefaultOptions(List defaultOptions) {
        this.defaultOptions = defaultOptions;
    }

    public String getActionTrigger() {
        return actionTrigger;
    }

    public void setActionTrigger(String actionTrigger) {
        this.actionTrigger = actionTrigger;
    }

    public String getActionCmd() {
        return actionCmd;
    }

    public void setActionCmd(String actionCmd) {
        this.actionCmd = actionCmd;
    }

    /**
     * Creates a new ListAttribute based on the stored static
     * data definitions.
     * 
     * @return a new ListAttribute based on the stored static
     *         data definitions.
     */
    @Override
    public Attribute newControl() {
        // Only null triggers the fallback; an empty command string is passed through unchanged.
        // For example, with name "hosts" and no command set, the attribute gets the action
        // "hosts".
        String action = getActionCmd();
        if (action == null) {
            action = getName();
        }
        // Visible row count, selection mode, selected indices and options are passed exactly as
        // stored, including null values for anything never set.
        return new ListAttribute(
                                 getName(),
                                 UIMetadata.getString(getLabel()),
                                 this.getWidth(),
                                 this.getHeight(),
                                 this.getVisibleRowCount(),
                                 this.getMultipleSelection(),
                                 this.getDefaultSelectedIndices(),
                                 this.getDefaultOptions(),
                                 this.getActionTrigger(),
                                 action,
                                 this.getRowIndex(),
                                 this.getColumnIndex(),
                                 isNotEditable(),
                                 isNotEnabled(),
                                 isNotVisible(),
                                 UIMetadata.getString(getTooltip()));
    }
}
