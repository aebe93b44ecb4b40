/*
 * Maps a numeric deploy-state index to its display name, for example 4 gives "Deploy Failed".
 * Null, out-of-range and non-numeric values give "n/a", and a non-numeric value also logs a
 * warning naming the column key.
 */
package com.renvolin.uiprovider;

import com.renvolin.util.Log;

import java.util.Map;

public class CellTableWLIAIDeployStateToString
implements CellTableEvalClassIF
{
   private static final String LOG_TAG = "CellTableWLIAIDeployStateToString";

   private static final String EMPTY_VALUE = "n/a";

   /**
    * Array position is the state code, so entries must stay in this order.
    */
   private static final String[] _deployStates = { "Deployed", "Undeployed",
      "Deploying", "Undeploying", "Deploy Failed", "Suspending", "Suspended",
      "Resuming" };

   CellTableWLIAIDeployStateToString() {
   }

   public String[] evaluate(String key, Object value, Map context) {

      if(value == null){
         return new String[] { EMPTY_VALUE, null };
      }

      String tmp = value.toString();
      try
      {
         int state = Integer.parseInt(tmp);
         // Valid codes are 0 through 7; anything outside that range is rejected before indexing.
         if (state < 0 || state >= _deployStates.length) {
            return new String[] {EMPTY_VALUE, null};
         }
         return new String[] {_deployStates[state], null};
      }
      catch(NumberFormatException e)
      {
         Log.warn.msg(LOG_TAG, key + " has no number value.");
         return new String[] {EMPTY_VALUE, null};
      }
   }
}
