/*
 * Form attribute for a list control whose selection is kept as indices into an options list of
 * OptionItem entries. Values are derived on demand by mapping those indices to option values, and
 * setting values maps them back, appending options for values not yet present. The generic
 * value-object methods accept and return either a single value or a List, depending on the
 * multiple-selection flag.
 */
package com.renvolin.admin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ListAttribute extends Attribute {
    
    /**
     * Names for actionTrigger; this class stores the trigger but never reads these constants.
     */
    public static final String ACTION_TRIGGER_DOUBLECLICK = "doubleClick";
    public static final String ACTION_TRIGGER_ONCHANGE = "onChange";

    protected int visibleRowCount;
    /**
     * Indices into options; entries at or beyond the options size are skipped when reading.
     */
    protected int[] selectedIndices;
    protected boolean isMultipleSelection;
    protected List options;
    protected String actionTrigger;
    protected String actionCmd;

    public ListAttribute(int visibleRowCount, int[] selectedIndices, boolean isMultipleSelection, List options, String actionTrigger,
            String actionCmd, int row, int col, boolean editable, boolean enabled, boolean visible, String tooltip) {
        super(row, col);
        this.visibleRowCount = visibleRowCount;
        this.selectedIndices = selectedIndices;
        this.isMultipleSelection = isMultipleSelection;
        this.options = options;
        this.actionTrigger = actionTrigger;
        this.actionCmd = actionCmd;
        this.rowIndex = row;
        this.columnIndex = col;
        // The flags are positive here and the fields negative, so each is inverted.
        this.setNotEditable(!editable);
        this.setNotEnabled(!enabled);
        this.setNotVisible(!visible);
        this.setTooltip(tooltip);
    }

    /**
     * Takes negative flags passed straight to the superclass, and its argument order differs from
     * the other constructor: isMultipleSelection comes before selectedIndices.
     */
    public ListAttribute(String name, String label, int width, int height, int visibleRowCount, boolean isMultipleSelection, int[] selectedIndices,
            List options, String actionTrigger, String actionCmd, int row, int col, boolean notEditable, boolean notEnabled, boolean notVisible,
            String tooltip) {
        super(name, label, width, height, row, col, notEditable, notEnabled, notVisible, tooltip);
        this.visibleRowCount = visibleRowCount;
        this.selectedIndices = selectedIndices;
        this.isMultipleSelection = isMultipleSelection;
        this.options = options;
        this.actionTrigger = actionTrigger;
        this.actionCmd = actionCmd;
    }

    public int getVisibleRowCount() {
        return visibleRowCount;
    }

    public void setVisibleRowCount(int visibleRowCount) {
        this.visibleRowCount = visibleRowCount;
    }

    public int[] getSelectedIndices() {
        return selectedIndices;
    }
    
    public void setSelectedIndices(int[] selectedIndices) {
        this.selectedIndices = selectedIndices;
    }

    public boolean getMultipleSelection() {
        return isMultipleSelection;
    }

    public void setMultipleSelection(boolean isMultipleSelection) {
        this.isMultipleSelection = isMultipleSelection;
    }
    
    public List getOptions() {
        return options;
    }
    
    public void setOptions(List options) {
        // Clears the selection first, since indices into the old list would pick arbitrary entries
        // of the new one.
        setValue(null);
        this.options = options;
    }

    /**
     * Both options and selectedIndices must be non-null. Example: options a, b, c with indices {2,
     * 5} gives [c].
     */
    public List getValue() {
        List valueList = new ArrayList();
        int max = options.size();
        for (int i=0; i<selectedIndices.length; i++) {
            int index = selectedIndices[i];
            if (index < max) {
                valueList.add(((OptionItem)options.get(index)).getValue());
            }
        }
        return valueList;
    }
    
    /**
     * Null clears to an empty index array. Each value is matched with equals against option
     * values; an unmatched one is appended to options as a new OptionItem built from its toString,
     * so options must be modifiable. With options a, b, setting [b, z] makes options a, b, z and
     * indices {1, 2}.
     */
    public void setValue(List valueList) {
        if (valueList == null) {
            this.selectedIndices = new int[0];
        } else {
            int[] newSelectedIndices = new int[valueList.size()];
            for (int i=0; i<valueList.size(); i++) {
                Object currValue = valueList.get(i);
                int index = valueIndexOf(currValue);
                if (index < 0) {
                    currValue = new OptionItem(currValue.toString());
                    options.add(currValue);
                    index = options.size()-1;
                }
                newSelectedIndices[i] = index;
                
            }
            this.selectedIndices = newSelectedIndices;
        }
    }

    @Override
    public void setValueObject(Object valueObject) {
        List listValue;
        if (valueObject instanceof List) {
            // A List is accepted only when multiple selection is on. Null clears the selection, and
            // any other value is wrapped as a one-element selection.
            if (!isMultipleSelection) {
                throw new IllegalArgumentException("Attempt to setValueObject(List) when multiple selection is false");                
            }
            listValue = (List)valueObject;
        } else if (valueObject == null) {
            listValue = null;
        } else {
            // The singleton list is immutable, but setValue only reads it.
            listValue = Collections.singletonList(valueObject);
        }
        
        setValue(listValue);
    }
    
    /**
     * In single-selection mode only the first selected value is returned, or null when nothing is
     * selected.
     */
    @Override
    public Object getValueObject() {
        List valueList = getValue();
        if (isMultipleSelection) {
            return valueList;
        } else {
            if (valueList == null || valueList.size() == 0) {
                return null;
            }
            
            return valueList.get(0);
        }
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
     * Linear scan returning the first matching index; every option must be an OptionItem with a
     * non-null value, or the cast or the equals call fails.
     */
    private int valueIndexOf(Object value) {
        for (int i=0; i<options.size(); i++) {
            OptionItem item = (OptionItem)options.get(i);
            if (item.getValue().equals(value)) {
                return i;
            }
        }
              
        return -1;
    }
}
