/*
 * Turns a cell value into display text. A String is passed through as it is. If a key list is set,
 * each comma-separated key is read from the value by reflection and the results are joined with a
 * separator. Otherwise the value's toString is used, and a null value shows as "n/a".
 */
package com.renvolin.uiprovider;

import com.renvolin.util.Util;
import com.renvolin.xpath.ReflectionHelper;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CellTableObjectToString
implements CellTableEvalClassIF
{
   private String _key;
   private String _seperator;

   public String[] evaluate(String ignoredParam, Object value, Map context) {


      if(value instanceof String)
      {
         return new String[] { (String)value, null };
      }

      if(_key != null)
      {
         // The separator defaults to "." when none is configured.
         String seperator = _seperator == null ? "." : _seperator;

         StringBuffer buf = new StringBuffer();
         List keys = Util.stringToList(_key, ",");
         String result = null;

         for(Iterator iter = keys.iterator(); iter.hasNext();)
         {
            Object reflectValue = ReflectionHelper.get(value, (String)iter.next());

            // A null property becomes an empty string, so it adds nothing to the joined text.
            result = reflectValue == null ? "" : reflectValue.toString();

            // The separator goes only between non-empty prefixes: with keys "a,b", a null and b
            // "x", the result is "x", not ".x".
            if(buf.length() > 0)
            {
               buf.append(seperator);
            }
            buf.append(result);
         }

         result = buf.toString();
         // When every property is null or empty, "n/a" is shown instead of a blank cell.
         if(result.length() == 0)
         {
            result = "n/a";
         }

         return new String[] { result, null };
      }

      String result = value == null ? "n/a" : value.toString();
      return new String[] { result, null };
   }

   public void setKey(String key) {
      _key = key;
   }

   public String getKey() {
      return _key;
   }

   public void setSeperator(String seperator) {
      _seperator = seperator;

   }
   public String getSeperator() {
      return  _seperator;
   }
}
