/*
 * Looks up a localized label for a cell value. The value is uppercased and looked up as
 * "prefix.VALUE". If the postfix occurs in it, only the part before the postfix is translated and
 * the rest is appended untranslated.
 */
package com.renvolin.uiprovider;

import java.util.Map;

public class CellTableStringTranslation
implements CellTableEvalClassIF
{
   private static final String LOG_TAG = "CellTableStringTranslation";

   private String _prefix;
   private String _postFix;

   public String[] evaluate(String key, Object value, Map context) {

      if(value == null){
         return new String[] { "", null };
      }

      String str = value.toString().toUpperCase();

      int idx = -1;
      if(_postFix != null)
      {
         // The search runs on the uppercased value, so a postfix containing lowercase letters
         // never matches.
         idx = str.indexOf(_postFix);
      }

      if(idx != -1){
         // Example: prefix "P", postfix " (", value "running (2)": idx 7, key "P.RUNNING", and the
         // result is its translation followed by " (2)".
         String postFixString = str.substring(idx);
         str = _prefix + "." + str.substring(0, idx);
         return new String[] { BaseFormPlugin.getString(str) + postFixString, null};
      }

      str = _prefix + "." + str.toUpperCase();
      return new String[] { BaseFormPlugin.getString(str), null };
   }

   public String getPrefix() {
      return _prefix;
   }

   public void setPrefix(String prefix) {
      _prefix = prefix;
   }

   public String getPostfix() {
      return _postFix;
   }

   public void setPostfix(String postFix) {
      _postFix = postFix;
   }
}
