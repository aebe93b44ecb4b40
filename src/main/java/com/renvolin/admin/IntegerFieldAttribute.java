/*
 * Form attribute for a whole-number field, holding a long value together with bounds that are
 * stored but never applied to it.
 */
package com.renvolin.admin;

public class IntegerFieldAttribute extends Attribute {

    protected long value;
    protected long minValue;
    protected long maxValue;

    /**
     * This constructor leaves minValue and maxValue at 0.
     */
    public IntegerFieldAttribute(long value, int rowIndex, int colIndex) {
        super(rowIndex, colIndex);
        this.value = value;
    }

    public IntegerFieldAttribute(String name, String label, int width, int height, long value, long minValue, long maxValue, int row, int col,
            boolean notEditable, boolean notEnabled, boolean notVisible, String tooltip) {
        super(name, label, width, height, row, col, notEditable, notEnabled, notVisible, tooltip);
        this.value = value;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public long getValue() {
        return value;
    }

    /**
     * No range check against minValue or maxValue is made.
     */
    public void setValue(long value) {
        this.value = value;
    }

    public long getMinValue() {
        return minValue;
    }

    public long getMaxValue() {
        return maxValue;
    }
    
    /**
     * Null becomes 0, any Number is narrowed with longValue (3.9 gives 3), and anything else is
     * parsed from toString, so "42" gives 42 while "4.2" throws NumberFormatException.
     */
    @Override
    public void setValueObject(Object valueObject) {
        long value;
        
        if (valueObject == null) {
            value = (long) 0;
        } else if (valueObject instanceof Number) {
            value = ((Number)valueObject).longValue();
        } else {
            value = Long.parseLong(valueObject.toString());
        }
        
        setValue(value);  
    }
    
    @Override
    public Object getValueObject() {
        return new Long(getValue());
    }
}
