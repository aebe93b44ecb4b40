/*
 * Form attribute for a label carrying a single string value, exposed unchanged through the generic
 * value-object methods.
 */
package com.renvolin.admin;

public class LabelAttribute extends Attribute {

    protected String value;

    /**
     * The value stays null until set.
     */
    public LabelAttribute(int rowIndex, int colIndex) {
        super(rowIndex, colIndex);
    }

    public LabelAttribute(String name, String label, int width, int height, String value, int row, int col,
            boolean notEditable, boolean notEnabled, boolean notVisible, String tooltip) {
        super(name, label, width, height, row, col, notEditable, notEnabled, notVisible, tooltip);
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Null is accepted; any non-String value fails the cast with ClassCastException.
     */
    @Override
    public void setValueObject(Object valueObject) {
        setValue((String)valueObject);
    }
    
    @Override
    public Object getValueObject() {
        return getValue();
    }     
}
