package com.renvolin.uiprovider;

import com.renvolin.admin.Attribute;
import com.renvolin.admin.IntegerFieldAttribute;

/**
 * IntegerFieldControlDef represents a static data definition of an 
 * IntegerFieldAttribute
 * 
 */
public class IntegerFieldControlDef extends ControlDef {
    private int _minValue;
    private int _maxValue;

    public IntegerFieldControlDef(int cellRowIndex, int cellColIndex) {
        super(cellRowIndex, cellColIndex);

        // Without setMinValue or setMaxValue, any int value is accepted.
        _minValue = Integer.MIN_VALUE;
        _maxValue = Integer.MAX_VALUE;
    }

    /**
     * Gets min allowed value of the control
     * 
     * @return min allowed value of the control
     */
    public int getMinValue() {
        return _minValue;
    }

    /**
     * Sets min allowed value of the control
     * 
     * @param minValue min allowed value of the control
     */
    public void setMinValue(int minValue) {
        _minValue = minValue;
    }

    /**
     * Gets max allowed value of the control
     * 
     * @return max allowed value of the control
     */
    public int getMaxValue() {
        return _maxValue;
    }

    /**
     * Sets max allowed value of the control
     * 
     * @param maxValue max allowed value of the control
     */
    public void setMaxValue(int maxValue) {
        _maxValue = maxValue;
    }

    /**
     * Creates a new IntegerFieldAttribute based on the stored static
     * data definitions.
     * 
     * @return a new IntegerFieldAttribute based on the stored static
     *         data definitions.
     */
    @Override
    public Attribute newControl() {
        
        // An absent or empty default gives 0.
        int defaultValue = 0;
        
        if (getDefaultValue()!=null && !"".equals(getDefaultValue())) {
            // A default that is not a whole number makes Integer.parseInt throw
            // NumberFormatException here, when the control is created.
            defaultValue = Integer.parseInt(getDefaultValue());
        }
        
    	// The default value is passed without being checked against the min and max bounds.
    	return new IntegerFieldAttribute(
            getName(),
            UIMetadata.getString(getLabel()),
            this.getWidth(),
            this.getHeight(),
            defaultValue,
            getMinValue(),
            getMaxValue(),
            this.getRowIndex(),
            this.getColumnIndex(),
            isNotEditable(),
            isNotEnabled(),
            isNotVisible(),
            UIMetadata.getString(getTooltip()));
    }
}
