/*
 * Maps a numeric availability code to the text "up", "down", "unknown" or "n/a". Null or empty
 * input gives "n/a" without logging. Non-numeric text is logged and also gives "n/a".
 */
package com.renvolin.uiprovider;

import com.renvolin.util.Log;

import java.util.Map;

public class CellTableUpDownAvailabilityEvaluator implements CellTableEvalClassIF {

   private static final String LOG_TAG = "CellTableUpDownAvailabilityEvaluator";

   private static final String VALUE_NA = "n/a";

   private static final String VALUE_UNKNOWN = "unknown";

   private static final String VALUE_UP = "up";

   private static final String VALUE_DOWN = "down";

   CellTableUpDownAvailabilityEvaluator() {
   }

   public String[] evaluate(String key, Object value, Map context) {

      if (value == null) {
         return new String[] { VALUE_NA, null };
      }

      String str = value.toString();
      if (str.length() == 0) {
         return new String[] { VALUE_NA, null };
      }

      // 0 means up, 1 means down, any other number is unknown
      try {
         int iValue = Integer.parseInt(str);
         switch (iValue) {
            case 0:
               return new String[] { VALUE_UP, null };
            case 1:
               return new String[] { VALUE_DOWN, null };
            default:
               return new String[] { VALUE_UNKNOWN, null };
         }

      }
      catch (NumberFormatException e) {
         Log.recordException(e, LOG_TAG);
         return new String[] { "n/a", null };
      }
   }

   /**
    * Always returns null, so no tooltip is supplied.
    */
   public String evaluateToolTip(String key, Object value, Map context) {

      return null;
   }
}
