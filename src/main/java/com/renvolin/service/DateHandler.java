/*
 * Validates and converts date property values between java.util.Date and strings in the fixed
 * MM/dd/yyyy pattern, failing with ValidationException or PropertyException on any other type.
 * Each call builds its own SimpleDateFormat, so no formatter is shared between threads; parsing
 * uses the default lenient mode and the JVM default time zone.
 */
package com.renvolin.service;

import java.text.SimpleDateFormat;

public class DateHandler implements PropertyValidator, PropertyHandler {

    /**
     * Lenient parsing rolls a month field of 13 into January of the next year instead of failing,
     * and parse(String) may stop before the end, so trailing text after a complete date is
     * accepted; null matches neither type and reaches the last branch.
     */
    public void validateProperty(Object value) throws ValidationException {
		if (value instanceof java.util.Date) {
			return;		
		} else if (value instanceof java.lang.String) {
			try {			
		        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");		
				sdf.parse((String) value);
			} catch (java.text.ParseException pe) {
				throw new ValidationException(pe.getMessage(),
					ErrorList.createSingleErrorList("GEN_PROP_ERR", (String) value));
			}
		} else {
             throw new ValidationException("Invalid object type for date property.", ErrorList.createSingleErrorList("INVALID_PROP_TYPE"));
		}
    }

     /**
      * Strings pass through unparsed, so an invalid date string comes back unchanged.
      */
     public Object convertToStringFormat(Object value) throws PropertyException  {
       if (value instanceof java.lang.String) {
            return value;
      } else if (value instanceof java.util.Date) {
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");		
            return sdf.format((java.util.Date) value);
       } else {
          throw new PropertyException("Invalid date format");
       }
      }


     public Object convertToObjectFormat(Object value) throws PropertyException {
      java.util.Date myDate = null;
       if (value instanceof java.lang.String) {
         SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");     
         try {
            myDate = sdf.parse((String) value);
         } catch (Exception e) {
           throw new PropertyException(e.getMessage(), ErrorList.createSingleErrorList("INVALID_VALUE", (String) value));
         }
        return myDate;
      } else if (value instanceof java.util.Date) {
         return (java.util.Date) value;
      } else {
          throw new PropertyException("Invalid date format");
       }
      }

    /**
     * Null or any type other than String or Date fails inside convertToStringFormat, before the
     * cast is reached.
     */
    public String convertToDisplayFormat(Object value) throws PropertyException {
           String result = (String) convertToStringFormat(value);
           return result.toString();
    }

}
