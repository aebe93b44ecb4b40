/*
 * Adds a check on top of the inherited numeric validation that requires values between 0 and 1000
 * inclusive.
 */
package com.renvolin.service;

public class RangeFieldHandler extends NumberHandler implements PropertyValidator {
    public void validateProperty(Object value) throws ValidationException {
        super.validateProperty(value);
        int intValue;
        if (value instanceof Integer) {
            intValue = ((Integer) value).intValue();
        }
        else if (value instanceof String) {
            // A digit string can still be outside the int range, such as "99999999999", and then
            // Integer.valueOf throws NumberFormatException. An empty string does the same.
            intValue = Integer.valueOf((String) value).intValue();
        }
        else {
            throw new ValidationException("Invalid object type for numeric property.");
        }
        if ((intValue < 0) || (intValue > 1000)) {
            throw new ValidationException(value + " is not a valid property value.");
        }
    }
}
