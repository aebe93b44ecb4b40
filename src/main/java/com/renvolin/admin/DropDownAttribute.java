package com.renvolin.admin;

import java.util.List;

/**
 * A drop-down (combo box) control: a list of OptionItems of which at most one is selected. The
 * value of the control is the value of the selected option.
 */
public class DropDownAttribute extends Attribute {

    /**
     * The elements are OptionItems. getValue and valueIndexOf cast each element, so an element of
     * another type throws ClassCastException.
     */
    protected List options;
    /**
     * Index into options of the selected item; -1 when nothing is selected.
     */
    protected int selectionIndex = -1;

    public DropDownAttribute(String name, String label, int selectionIndex, int width, int height, List options,
            int row, int col, boolean notEditable, boolean notEnabled, boolean notVisible, String tooltip) {
        super(name, label, width, height, row, col, notEditable, notEnabled, notVisible, tooltip);
        this.options = options;
        // The index is stored unchecked. An index past the options makes getValue return null
        // rather than fail.
        this.selectionIndex = selectionIndex;
    }

    public List getOptions() {
        return options;
    }

    /**
     * Replaces the options; the selected index stays, so a new list keeps its first option selected
     * (the default) until a value is set.
     */
    public void setOptions(List options) {
        this.options = options;
    }

    public int getSelectionIndex() {
        return selectionIndex;
    }

    public void setSelectionIndex(int selectionIndex) {
        this.selectionIndex = selectionIndex;
    }

    /**
     * The value of the selected option, or null when nothing (or an index past the options) is
     * selected.
     */
    public String getValue() {
        // Also covers an index left over from a longer list after setOptions.
        if (options == null || selectionIndex < 0 || selectionIndex >= options.size()) {
            return null;
        }
        return ((OptionItem) options.get(selectionIndex)).getValue();
    }

    /**
     * Index of the first option with the given value, or -1 when there is none.
     */
    public int valueIndexOf(String value) {
        for (int i = 0; options != null && i < options.size(); i++) {
            String itemValue = ((OptionItem) options.get(i)).getValue();
            // Null values match each other, so a null search finds the first option whose value is
            // null.
            if (itemValue == null ? value == null : itemValue.equals(value)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Selects the option with the value's text. A value that is not yet an option is added to the
     * options as a new OptionItem and selected; null clears the selection.
     */
    @Override
    public void setValueObject(Object valueObject) {
        if (valueObject == null) {
            // Only the selection is cleared; the options stay.
            selectionIndex = -1;
            return;
        }
        // Non-string values are matched by their text. For example, the Integer 5 selects the
        // option whose value is "5".
        String value = valueObject.toString();
        int index = valueIndexOf(value);
        if (index < 0) {
            // Adding changes the caller's list, because the options are held as given.
            options.add(new OptionItem(value));
            index = options.size() - 1;
        }
        selectionIndex = index;
    }

    @Override
    public Object getValueObject() {
        return getValue();
    }
}
