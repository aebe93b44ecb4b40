/*
 * Validates and converts numeric property values that arrive either as Integer objects or as
 * strings of digits. validateProperty checks the shape, convertToStringFormat and
 * convertToObjectFormat move a value between its String and Integer forms, and
 * convertToDisplayFormat reuses the string form. Any other type, null included, is rejected with
 * an exception.
 */
package com.renvolin.service;

public class NumberHandler implements PropertyValidator, PropertyHandler {
    public NumberHandler() {
    }
    
    public void validateProperty(Object value) throws ValidationException {
        
        if (value instanceof Integer) {
            return;
        }
        
        // Each character must be a digit, so "-5" and "1.0" fail, while an empty string passes
        // because the loop never runs.
        if (value instanceof String) {
            
            String strValue = (String) value;
            int size = strValue.length();
            for (int loop = 0; loop < size; loop++) {
                if (!Character.isDigit(strValue.charAt(loop))) {
                    throw new ValidationException(strValue + " is not a valid property value.");
                }
            }
            return;
        }
        // Reached for any other type, including null, since null is not an instance of either
        // class.
        throw new ValidationException("Invalid object type for numeric property.");
    }
    public Object convertToStringFormat(Object value) throws PropertyException {
        if (value instanceof String) {
            return value;
        }
        if (value instanceof Integer) {
            return value.toString();
        }
        throw new PropertyException("Invalid object type for numeric property.");
    }
    public Object convertToObjectFormat(Object value) throws PropertyException {
        if (value instanceof Integer) {
            return value;
        }
        if (value instanceof String) {
            // Strings that are not valid ints, for example "" or "99999999999", are reported
            // as PropertyException.
            try {
                return new Integer((String) value);
            } catch (NumberFormatException e) {
                throw new PropertyException(value + " is not a valid property value.");
            }
        }
        throw new PropertyException("Invalid object type for numeric property.");
    }
    /**
     * An Integer 42 becomes "42", and a String comes back unchanged.
     */
    public String convertToDisplayFormat(Object value) throws PropertyException {
        return convertToStringFormat(value).toString();
   }
}
