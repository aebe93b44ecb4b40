/*
 * Cell evaluator that shows a value as a whole number clamped at zero; text that is not a number
 * is shown unchanged.
 */
package com.renvolin.uiprovider;

import java.util.Map;

public class CellTableNonNegativeInteger implements CellTableEvalClassIF {

    
    public String[] evaluate(String key, Object valueObject, Map context) {
        long value = 0;
        if (valueObject == null) {
            return new String[] { "n/a", null };
        } else if (valueObject instanceof Number) {
            Number number = (Number)valueObject;
            value = number.longValue();
        } else {
            try {
                // Parsed as a double, then truncated: "12.7" gives 12.
                value = (long)Double.parseDouble(valueObject.toString());
            } catch (NumberFormatException e) {
                // Non-numeric text such as "abc" is shown as it is rather than replaced.
                return new String[] {valueObject.toString(), null };
            }
        }
        
        // Negative values are clamped, so "-3" shows as "0".
        if (value < 0) {
            value = 0;
        }

        return new String[] {String.valueOf(value), null};
    }
}
