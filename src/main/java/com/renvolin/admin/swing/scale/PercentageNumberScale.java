package com.renvolin.admin.swing.scale;

import java.text.NumberFormat;

/**
 * Scale in percent of the cell width, 0% at the left edge and 100% at the right edge, matching
 * bars whose begin and end are percentages.
 */
public class PercentageNumberScale extends Scale {

    public PercentageNumberScale(float start, float end, NumberFormat numberFormat) {
        super(start, end, numberFormat);
    }

    public String getLabel(float fraction) {
        // Start and end play no part: e.g. fraction 0.25 gives 25%.
        return format(fraction * 100f) + "%";
    }
}
