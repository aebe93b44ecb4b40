// Stand-in for the com.activetree library: not served by any registry; only what this project calls.
package com.activetree.common.report;

import java.awt.Color;
import java.awt.Font;

/** Text shown in the header or footer band of report pages. */
public class AtHeaderFooterElement extends AtStringElement {
    public AtHeaderFooterElement(String text, Font font, Color foreground) {
        super(text, font, foreground, null, false);
    }
}
