/*
 * One business error, made of a message key, a severity and positional substitution values for
 * placeholders in the resolved message. Severity defaults to TYPE_ERROR, and toString returns the
 * key alone.
 */
package com.renvolin.service;

import java.io.Serializable;

public class BusinessError implements Serializable {
   /**
    * Severity levels ordered from informational (1) to critical (3); setType does not restrict
    * values to these.
    */
   public static final int        TYPE_INFO     = 1;
   public static final int        TYPE_ERROR    = 2;
   public static final int        TYPE_CRITICAL = 3;
   // here we define all fields needed for a business error
   private String                 errorKey      = null;                                              // key for
                                                                                                    // error
                                                                                                    // message
                                                                                                    // resolution

   private int                    type          = TYPE_ERROR;                                        // severity
                                                                                                    // level

   private String[]               substitutionValues = null;                                              // values
                                                                                                    // for
                                                                                                    // substitution
                                                                                                    // for
                                                                                                    // parameters
                                                                                                    // e.g.
                                                                                                    // {1}

   public BusinessError() {
   }

   public BusinessError(String errorKey, String[] substitutionValues) {
      setKey(errorKey);
      setSubstitutionValues(substitutionValues);
      setType(TYPE_ERROR);
   }

   /**
    * Same as the two-argument form but with an explicit severity, normally one of the TYPE_
    * constants.
    */
   public BusinessError(String errorKey, String[] substitutionValues, int type) {
      setKey(errorKey);
      setSubstitutionValues(substitutionValues);
      setType(type);
   }

   public String getKey() {
      return errorKey;
   }

   public void setKey(String value) {
      errorKey = value;
   }

   public int getType() {
      return type;
   }

   public void setType(int value) {
      type = value;
   }

   public String[] getSubstitutionValues() {
      return substitutionValues;
   }

   /**
    * Keeps the caller's array itself, so later changes the caller makes to that array show through
    * getSubstitutionValues.
    */
   public void setSubstitutionValues(String[] values) {
      substitutionValues = values;
   }
   
   /**
    * Grows by copying into a new array one slot longer, so appending "c" to ["a", "b"] yields a
    * fresh ["a", "b", "c"]; with no array yet it starts a one-element array. The previous array
    * object is left unchanged.
    */
   public void addSubstitutionValue(String value) {
      if ( substitutionValues != null ) {
         int size = substitutionValues.length;
         String[] newValues = new String[size + 1];
         System.arraycopy(substitutionValues, 0, newValues, 0, size);
         newValues[size] = value;
         setSubstitutionValues(newValues);
      }
      else {
         String[] newValues = {value};
         setSubstitutionValues(newValues);
      }
   }
   
   public String toString() {
      return getKey();
   }
}
