/*
 * Joins a String[] cell value into one comma-separated string, for example {"a","b"} becomes "a,
 * b". Null, empty arrays and values of any other type show "n/a", and other types are also logged
 * as warnings.
 */
package com.renvolin.uiprovider;

import com.renvolin.util.Log;

import java.util.Map;

public class CellTableStringArrayToString
implements CellTableEvalClassIF
{
   private static final String LOG_TAG = "CellTableStringArrayToString";

   private static final String EMPTY_VALUE = "n/a";

   CellTableStringArrayToString() {
   }

   public String[] evaluate(String key, Object value, Map context) {

      if(value == null){
         return new String[] { EMPTY_VALUE, null };
      }

      if(value instanceof String[]){

         String[] array = (String[])value;
         if(array.length == 0){
            return new String[] { EMPTY_VALUE, null };
         }

         StringBuffer sb = new StringBuffer();
         for (int i = 0; i < array.length; i++) {
            // A null element is appended as the text "null".
            sb.append(array[i]);
            // The separator is added only between elements, so there is no trailing ", ".
            if (i + 1 < array.length) {
               sb.append(", ");
            }
         }

         return new String[] { sb.toString(), null };
      }

      Log.warn.msg(LOG_TAG, "Non String[] type: " + value);
      return new String[] { EMPTY_VALUE, null };
   }
}
