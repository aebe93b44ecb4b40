/*
 * Cell evaluator that returns one image tag for a single specific key and another image tag for
 * all other keys, always with the same OK tooltip text.
 */
package com.renvolin.uiprovider;

import java.util.Map;

public class CellTableApplicationStatusEvaluator implements CellTableEvalClassIF {

    CellTableApplicationStatusEvaluator() {
    }

    public String[] evaluate(String key, Object valueObject, Map context) {
        String result = "<img src=\"images/greenicon.gif\" width=\"9\" height=\"9\">";
        // Only this exact, case-sensitive key switches to the alternate image.
        if (key.equals("petstore")){
            result = "<img src=\"images/yellowicon.gif\" width=\"9\" height=\"9\">";
        }
        
        return new String[]{ result, BaseFormPlugin.getString("CODE.CellTableStatusEvaluator.StatusOK")};
    }
}
