/*
 * Validates and converts decimal property values between BigDecimal and strings, using the
 * BigDecimal string constructor as the only parse rule. Strings pass through unchanged,
 * BigDecimals are returned as they are, and any other type, null included, raises
 * ValidationException or PropertyException.
 */
package com.renvolin.service;

import java.math.BigDecimal;

public class DecimalHandler implements PropertyValidator, PropertyHandler {

    /**
     * The constructor accepts forms like "1.5E3" and "-0.00" but rejects surrounding spaces and
     * grouping commas such as "1,000"; its NumberFormatException becomes a ValidationException
     * with an INVALID_VALUE error list.
     */
    public void validateProperty(Object value) throws ValidationException {
        if (value instanceof java.math.BigDecimal) {
            return;
       } else if (value instanceof java.lang.String) {
          try {			
              new BigDecimal((String) value);
	    } catch (Exception e) {
               throw new ValidationException(e.getMessage(),
                                          ErrorList.createSingleErrorList("INVALID_VALUE", (String) value));
           }
         } else {
             // Unlike the String branch, this failure attaches no error list.
             throw new ValidationException("Invalid object type for decimal property.");
          }
       }

     public Object convertToStringFormat(Object value) throws PropertyException {
       if (value instanceof java.lang.String) {
           return value;
      } else if (value instanceof java.math.BigDecimal) {
            // BigDecimal.toString can use scientific notation, so new BigDecimal("0.0000001")
            // comes out as "1E-7".
            return value.toString();
       } else {
          throw new PropertyException("Invalid object type for decimal property.");
       }
      }


     public Object convertToObjectFormat(Object value) throws PropertyException {
      BigDecimal myNum = null;
      if (value instanceof java.math.BigDecimal) {
        return value;
      } else if (value instanceof java.lang.String) {
          try {
              myNum = new BigDecimal((String) value);
          } catch (Exception e) {
           throw new PropertyException(e.getMessage(), ErrorList.createSingleErrorList("INVALID_VALUE", (String) value));
           }
        return myNum;
      } else {
          throw new PropertyException("Invalid object type for decimal property.");
       }
      }

    public String convertToDisplayFormat(Object value) throws PropertyException {
           String result = (String) convertToStringFormat(value);
           return result.toString();
    }
}
