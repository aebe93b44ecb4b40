package com.renvolin.uiprovider;

import com.renvolin.admin.Attribute;

/** 
 * IntegerFieldHandler is responsible for managing control events and validating 
 * field controls.
 */
public class IntegerFieldHandler extends BaseControlHandler {

    /* min allowed value of the control */
    protected int _minValue;
    
    /* max allowed value of the control */
    protected int _maxValue;

    /**
     * With no bounds given, every value that parses as an int is valid.
     */
    public IntegerFieldHandler() {
        _minValue = Integer.MIN_VALUE;
        _maxValue = Integer.MAX_VALUE;
    }

    public IntegerFieldHandler(int minValue, int maxValue) {
        _minValue = minValue;
        _maxValue = maxValue;
    }

	/** validates the specified field */
	@Override
	public void validate() {
        Attribute control = getControl();

        // A null value object does not parse as an int, so it gets the invalid value message.
        Object object = control.getValueObject();
        try {
            int value = Integer.parseInt(String.valueOf(object));
            // Both bounds are inclusive, and a value outside them gets the same message as one
            // that does not parse.
            if (value < _minValue || value > _maxValue) {
                control.setErrorMessage(
                    BaseFormPlugin.getString("CODE.IntegerFieldHandler.InvalidValue"));
            }
        }
        catch (NumberFormatException ex) {
            control.setErrorMessage(
                BaseFormPlugin.getString("CODE.IntegerFieldHandler.InvalidValue"));
        }
	}
}
