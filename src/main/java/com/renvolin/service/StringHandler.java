package com.renvolin.service;

public class StringHandler implements PropertyValidator, PropertyHandler {

  public StringHandler()  {
  }

  /**
   * Ensure that attribute is a String.
   */
  public void validateProperty(Object object) throws ValidationException  {
    // Only String values pass; null also fails.
    if( !(object instanceof String)) {
      throw new ValidationException("Invalid object type for numeric property.");
    }
  }

  /**
   * Return the string format of the property value.
   */
  public Object convertToStringFormat(Object object) throws PropertyException {
    // Strings are already in string form, so both conversions return the value unchanged.
    return object;
  }

  /**
   * Return the object format of the property value.
   */
  public Object convertToObjectFormat(Object object) throws PropertyException {
    return object;
  }

  /**
   * Return the display format of the property value.
   */
  public String convertToDisplayFormat(Object object) throws PropertyException {
    // Throws NullPointerException for a null value.
    return convertToStringFormat(object).toString();
  }

}
