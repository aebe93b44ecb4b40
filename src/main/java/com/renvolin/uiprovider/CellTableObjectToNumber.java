/*
 * Formats a cell value as a localized number: the value's text is parsed as a double, multiplied
 * by a scale factor and printed with at most a set number of fraction digits. Null or unparsable
 * values fall back to a configurable default string.
 */
package com.renvolin.uiprovider;

import java.text.NumberFormat;
import java.util.Map;

public class CellTableObjectToNumber
implements CellTableEvalClassIF
{
   private String _defaultValue = "0";

   private int _digits = 0;
   private double _scale = 1;
   /**
    * Default-locale formatter, so grouping and decimal symbols follow the JVM locale; its maximum
    * fraction digits is kept in step with _digits.
    */
   private NumberFormat _nf = NumberFormat.getInstance();

   CellTableObjectToNumber() {
      _nf.setMaximumFractionDigits(_digits);
   }

   public String[] evaluate(String key, Object value, Map context) {

      if (value == null) {
         return new String[] { getDefaultValue(), null };
      }

      try {
         // Example: value "0.1234", scale 100, digits 1 gives 12.34, formatted as "12.3".
         double dValue = Double.parseDouble(value.toString()) * _scale;
         // Parsing the text "NaN" yields NaN, which is shown as "n/a" rather than as the default
         // value.
         if (Double.isNaN(dValue))
            return new String[] { "n/a", null };

         return new String[] { _nf.format(dValue), null };
      }
      catch(NumberFormatException ex) {
         return new String[] { getDefaultValue(), null };
      }
   }

   /**
    * Unparsable input resets to zero fraction digits, so numbers then print as whole values.
    */
   public void setDigits(String digits) {
      try {
         _digits = Integer.parseInt(digits);
      }
      catch(NumberFormatException ex) {
         _digits = 0;
      }

      _nf.setMaximumFractionDigits(_digits);
   }

   public String getDigits() {
      return String.valueOf(_digits);
   }

   /**
    * Unparsable input resets the scale to 1, leaving values unchanged.
    */
   public void setScale(String scale) {
      try {
         _scale = Double.parseDouble(scale);
      }
      catch(NumberFormatException ex) {
         _scale = 1;
      }
   }

   public String getScale() {
      return String.valueOf(_scale);
   }

   public void setDefaultValue(String defaultValue) {
      _defaultValue = defaultValue;
   }

   public String getDefaultValue() {
      return _defaultValue;
   }
}
