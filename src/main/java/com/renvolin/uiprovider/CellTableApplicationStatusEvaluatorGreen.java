/*
 * Cell evaluator that returns the same image tag and OK tooltip for every key and value.
 */
package com.renvolin.uiprovider;

import java.util.Map;

public class CellTableApplicationStatusEvaluatorGreen implements CellTableEvalClassIF {

    CellTableApplicationStatusEvaluatorGreen() {
    }

    public String[] evaluate(String key, Object valueObject, Map context) {        
        return new String[]{ "<img src=\"images/greenicon.gif\" width=\"9\" height=\"9\">", BaseFormPlugin.getString("CODE.CellTableStatusEvaluator.StatusOK")};
    }
}
