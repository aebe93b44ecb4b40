/*
 * Converts a numeric cell value, read as a long, into a time string with StringToTime. Null, "0"
 * and non-numeric input show "n/a", and parse failures are logged.
 */
package com.renvolin.uiprovider;

import com.renvolin.util.Log;
import com.renvolin.util.StringToTime;

import java.util.Map;

public class CellTableStringToTime
implements CellTableEvalClassIF
{
   private static final String LOG_TAG = CellTableStringToTime.class.getName();

   /**
    * The same array instance is returned for every empty result, so callers must not modify it.
    */
   private static final String[] ZERO_VALUE = new String[] { "n/a", null };

   CellTableStringToTime() {
   }

   public String[] evaluate(String key, Object value, Map context) {

      if (value == null) {
         return ZERO_VALUE;
      }

      String tmp = value.toString();
      if ("0".equals(tmp)) {
         return ZERO_VALUE;
      }

      try {
         String result = StringToTime.timeToString(Long.parseLong(tmp));
         if (value == null || "0".equals(value)) {
            return ZERO_VALUE;
         }

         return new String[] { result, null };
      }
      catch (NumberFormatException e) {
         Log.recordException(e, LOG_TAG);
         return ZERO_VALUE;
      }
   }


}
