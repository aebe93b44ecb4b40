/*
 * Shows a count-like cell value as a status icon and tooltip. Any positive number gives the
 * warning icon with an error tooltip. Zero, negative, null and unparsable values all give the
 * green icon with an OK tooltip.
 */
package com.renvolin.uiprovider;

import com.renvolin.admin.TreeTableGraphicCellData;

import java.util.Map;

public class CellTableStatusEvaluator
implements CellTableEvalClassIF
{
   CellTableStatusEvaluator() {
   }

   public String[] evaluate(String key, Object value, Map context) {

      long lValue = 0;
      try{
         lValue = value != null ? Long.parseLong(value.toString()) : 0;
      }
      catch(NumberFormatException ex){
         lValue = 0;
      }
      return new String[] { getStatusString(lValue), getStatusTooltip(lValue) };
   }

   private String getStatusString(long status) {
      if (status > 0) {
         return TreeTableGraphicCellData.ICON_WARNING_STATUS;
      }

      return TreeTableGraphicCellData.ICON_GREEN;
   }

   private String getStatusTooltip(long status) {
      if (status > 0) {
         return BaseFormPlugin.getString("CODE.CellTableStatusEvaluator.StatusError");
      }

      return BaseFormPlugin.getString("CODE.CellTableStatusEvaluator.StatusOK");
   }
}
