/*
 * Draws one line of text within the element's bounds, cut to fit the width minus a 3-pixel margin
 * on each side and placed by the element's alignment. The baseline is the vertical center plus a
 * quarter of the font height. The graphics color and font are restored afterwards.
 */
package com.renvolin.admin.workshop;

import com.renvolin.admin.client.GuiUtil;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Draws a single line of text inside its bounds, truncated to fit and aligned.
 */
public class StringViewElement extends ViewElement {
    protected String text;

    public StringViewElement(String text, int alignment) {
        this.text = text;
        this.alignment = alignment;
    }

    protected int MARGIN = 3;

    public void draw(Graphics2D g) {
        Rectangle bounds = getBounds();
        Color orgColor = g.getColor();
        Font orgFont = g.getFont();
        Font font = BaseComponentView.defaultFont;
        FontMetrics fm = BaseComponentView.defaultFm;
        String label = GuiUtil.truncateString(text, bounds.width - 2 * MARGIN,
				fm);
        int ty = bounds.y + bounds.height / 2 + fm.getHeight() / 4;
        // An alignment value other than the three constants keeps this leading position.
        int tx = bounds.x + MARGIN;
        if (getAlignment() == LEADING_ALIGNMENT) {
            tx = bounds.x + MARGIN;
        }
        else if (getAlignment() == CENTER_ALIGNMENT) {
            tx = bounds.x + (bounds.width - 2 * MARGIN - fm.stringWidth(label))
                    / 2;
        }
        else if (getAlignment() == TRAILING_ALIGNMENT) {
            // Right edge minus margin minus text width; with x 10, width 100 and a 40-pixel label
            // the text starts at 67.
            tx = bounds.x + bounds.width - (MARGIN + fm.stringWidth(label));
        }
        g.setColor(getForeground());
        g.setFont(font);
        g.drawString(label, tx, ty);
        g.setFont(orgFont);
        g.setColor(orgColor);
    }
}
