package com.renvolin.service;

/**
 * <CODE>PropertyValidator</CODE> declares methods to validate
 * properties.
 */
public interface PropertyValidator {
    
    /**
     * Validates a property value
     * @param value the property value
     * @exception ValidationException thrown on validation failure
     */
    public void validateProperty(Object value)
    throws ValidationException;
    
}
