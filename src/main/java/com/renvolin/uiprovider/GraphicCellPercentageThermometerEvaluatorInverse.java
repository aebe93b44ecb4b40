package com.renvolin.uiprovider;

import java.util.Map;

/**
 * Table rendering of percentage as thermometer where the value is inverted.
 *
 */
public class GraphicCellPercentageThermometerEvaluatorInverse implements CellTableEvalClassIF {
    GraphicCellPercentageThermometerEvaluatorInverse() {
    }

    /**
     *   Return a string array with two elements.<br>
     *   The first one is to be rendered as cell text.<br>
     *   The second one is hint text for the cell rendering.
     *   Currently not used and null is returned.<br>
     *
     *   @param  value     The value that should be evaluated
     *
     *   @param  context   A Map containing additional information
     *
     *   @return  A string array with two elements.
     *            The first one is the inverted percentage (100 minus the
     *            value clamped to 0..100) to be rendered as cell text.
     *            The second one is hint text for the cell rendering,
     *            currently always null.
     *
     **/
    public String[] evaluate(String key, Object value, Map context) {
        int v = 0;
        // Integer and Long values are truncated with intValue, so a Long above the int range wraps
        // before clamping.
        if (value instanceof Integer || value instanceof Long){
            v = ((Number)value).intValue();
        }
        else {
            // Other values go through their string form and are rounded, so "42.6" gives 43; a
            // null value throws inside the try and leaves v at 0.
            try {
                // If conversion fails the value stays 0
                v = Math.round(Float.parseFloat(value.toString()));
            } catch (Exception e) {
            }
        }

        // Clamp to 0..100 before inverting, so the result is also in 0..100, for example 130 gives
        // 0 and -5 gives 100.
        if (v > 100)
            v = 100;
        if (v < 0)
            v = 0;

        int vInv = 100 - v; 
        return new String[] { Integer.toString(vInv), null };

    }
}
