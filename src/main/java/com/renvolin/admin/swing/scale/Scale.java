package com.renvolin.admin.swing.scale;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.SystemColor;
import java.text.NumberFormat;

import javax.swing.JPanel;

/**
 * Horizontal ruler drawn across a table cell: a base line at the bottom with major ticks and their
 * labels. Subclasses give the label for a position; start and end are the data range the ruler
 * stands for.
 */
public abstract class Scale extends JPanel {

    /**
     * Wished distance in pixels between two labelled ticks.
     */
    protected static final int PIXELS_PER_TICK = 60;
    protected static final int TICK_LENGTH = 4;

    protected float start;
    protected float end;
    protected NumberFormat numberFormat;
    protected Color lineColor = SystemColor.controlDkShadow;
    protected Color textColor = SystemColor.black;

    public Scale(float start, float end, NumberFormat numberFormat) {
        this.start = start;
        this.end = end;
        this.numberFormat = numberFormat;
        setFont(new Font(null, Font.PLAIN, 10));
        setBackground(SystemColor.white);
    }

    public float getStart() {
        return start;
    }

    public float getEnd() {
        return end;
    }

    public NumberFormat getNumberFormat() {
        return numberFormat;
    }

    /**
     * The label of the tick at the given fraction (0 at the left edge, 1 at the right edge).
     */
    public abstract String getLabel(float fraction);

    public Dimension getPreferredSize() {
        FontMetrics fm = getFontMetrics(getFont());
        // Room for two tick intervals across, and for text, tick and base line in height.
        return new Dimension(PIXELS_PER_TICK * 2, fm.getHeight() + TICK_LENGTH + 2);
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        int w = getWidth();
        int h = getHeight();
        g.setColor(getBackground());
        g.fillRect(0, 0, w, h);

        // The bottom pixel row, so the base line lies inside the cell.
        int lineY = h - 1;
        g.setColor(lineColor);
        g.drawLine(0, lineY, w - 1, lineY);

        // At least one step, so narrow cells show the two ends.
        int steps = Math.max(1, w / PIXELS_PER_TICK);
        FontMetrics fm = getFontMetrics(getFont());
        g.setFont(getFont());
        // Text sits one pixel above the ticks; subtracting the descent keeps descenders off them.
        int textY = lineY - TICK_LENGTH - 1 - fm.getDescent();
        for (int i = 0; i <= steps; i++) {
            float fraction = (float) i / steps;
            // Spread over w - 1 so the last tick lands on the last pixel column: e.g. w 181 gives
            // 3 steps, ticks at 0, 60, 120 and 180.
            int x = Math.min(w - 1, Math.round(fraction * (w - 1)));
            g.setColor(lineColor);
            g.drawLine(x, lineY - TICK_LENGTH, x, lineY);

            String text = getLabel(fraction);
            // A subclass returns null to leave a tick without a label.
            if (text == null) {
                continue;
            }
            int textW = fm.stringWidth(text);
            // Labels are centered on their tick but kept inside the cell.
            int textX = x - textW / 2;
            if (textX < 0) {
                textX = 0;
            }
            // A label wider than the cell ends at the right edge and starts left of 0.
            if (textX + textW > w) {
                textX = w - textW;
            }
            g.setColor(textColor);
            g.drawString(text, textX, textY);
        }
    }

    protected String format(float value) {
        // Without a format the float's own text is used, e.g. 50.0.
        return (numberFormat != null) ? numberFormat.format(value) : String.valueOf(value);
    }
}
