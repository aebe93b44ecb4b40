/*
 * Converts property values among stored string, object and display forms, failing with
 * PropertyException.
 */
package com.renvolin.service;

public interface PropertyHandler {
    public Object convertToStringFormat(Object value) throws PropertyException;
    public Object convertToObjectFormat(Object value) throws PropertyException;
    public String convertToDisplayFormat(Object value) throws PropertyException;
}
