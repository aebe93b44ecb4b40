package com.renvolin.admin.swing.scale;

import java.text.NumberFormat;

/**
 * Scale in data units: the cell width stands for the length of the range from start to end, with
 * 0 at the left edge, matching bars drawn at value times pixels per unit.
 */
public class AbsoluteNumberScale extends Scale {

    public AbsoluteNumberScale(float start, float end, NumberFormat numberFormat) {
        super(start, end, numberFormat);
    }

    public String getLabel(float fraction) {
        // Only the length of the range is scaled: e.g. start 20, end 120 and fraction 0.5 give 50,
        // not 70.
        return format(fraction * (end - start));
    }
}
