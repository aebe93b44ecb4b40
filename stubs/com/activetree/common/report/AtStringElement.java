// Stand-in for the com.activetree library: not served by any registry; only what this project calls.
package com.activetree.common.report;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;

/** Text of a report in a font and colour, on an optional background, optionally underlined. */
public class AtStringElement extends AtElement {
    protected String text;
    protected Font font;
    protected Color foreground;
    protected Color background;
    protected boolean underlined;

    public AtStringElement(String text, Font font, Color foreground, Color background, boolean underlined) {
        this.text = text == null ? "" : text;
        this.font = font != null ? font : new Font("Dialog", Font.PLAIN, 10);
        this.foreground = foreground != null ? foreground : Color.black;
        this.background = background;
        this.underlined = underlined;
    }

    public String getText() { return text; }
    public Font getFont() { return font; }

    public Dimension getSize() {
        FontMetrics fm = AtPrintUtil.getFontMetrics(font);
        return new Dimension(fm.stringWidth(text), fm.getHeight());
    }

    public void draw(Graphics2D g, int x, int y, double zoom) {
        drawText(g, text, x, y, zoom);
    }

    /** Paints a part of the text (one wrapped line) with this element's style. */
    public void drawText(Graphics2D g, String part, int x, int y, double zoom) {
        Font f = AtPrintUtil.getFont(font, zoom);
        FontMetrics fm = AtPrintUtil.getFontMetrics(f);
        int w = fm.stringWidth(part);
        if (background != null) {
            g.setColor(background);
            g.fillRect(x, y, w, fm.getHeight());
        }
        g.setFont(f);
        g.setColor(foreground);
        g.drawString(part, x, y + fm.getAscent());
        if (underlined) {
            int uy = y + fm.getAscent() + 1;
            g.drawLine(x, uy, x + w, uy);
        }
    }
}
