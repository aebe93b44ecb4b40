/*
 * Turns a metric cell value holding epoch milliseconds into a time-of-day string for a table cell.
 * When the value is absent or cannot be read as a number, the display text is null.
 */
package com.renvolin.uiprovider;

import java.text.DateFormat;
import java.util.Date;
import java.util.Map;

public class TimeCellTableEvalClass
   implements CellTableEvalClassIF
{
   public TimeCellTableEvalClass()
   {
   }
   
   public String[] evaluate(String metricID, Object valueObject, Map properties)
   {
      Date date = null;
      if (valueObject == null) {
         date = null;
      }
      else if (valueObject instanceof Number) {
         Number number = (Number)valueObject;
         date = new Date(number.longValue());
      }
      else {
         // Any other object is read through its string form, so "1500" gives 1500 ms and "12:00"
         // fails and gives no date.
         try {
            date = new Date(Long.parseLong(valueObject.toString()));
         }
         catch (NumberFormatException ex) {
            date = null;
         }
      }
      String displayValue;
      if (date == null) {
         displayValue = null;
      }
      else {
         // The default time style and locale format only the time of day, so the date part of the
         // instant does not appear.
         DateFormat df = DateFormat.getTimeInstance();
         displayValue = df.format(date);
      }
      
      // The result always has two elements, with the text first and null second.
      return new String[] {displayValue, null};
   }
}
// End of TimeCellTableEvalClass.java
