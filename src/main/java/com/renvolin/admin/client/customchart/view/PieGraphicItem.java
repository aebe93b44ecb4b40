/*
 * Holds what is needed to paint and hit-test one pie slice: its arc, the connector and center line
 * to its label, colors, the possibly truncated label with its bounds and font metrics, and a flag
 * saying whether the label may be drawn. PieChartView builds one item per slice. draw paints the
 * label parts first and the slice over them, then restores the color, font and stroke it found on
 * the Graphics2D.
 */
package com.renvolin.admin.client.customchart.view;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.geom.Arc2D;
import java.awt.geom.GeneralPath;

public class PieGraphicItem extends GraphicItem {
    protected Arc2D        pie;
    protected GeneralPath  connector;
    protected Color        background;
    protected Color        borderColor;
    protected Color        foreground;
    protected String       pieDisplayLabel;
    protected Rectangle    dispLabelBound;
    protected FontMetrics  fontMetrics;
    protected int          horizontalGap;
    protected boolean      is3D    = false;
    /**
     * False when the label overlapped an earlier label; the slice is then drawn without its label,
     * connector or center line.
     */
    protected boolean      isDraw  = true;
    /**
     * Zero-extent arc from the rim at the slice's middle angle to the center; drawn before the
     * fill, only its part outside the slice stays visible.
     */
    protected Arc2D        dummyArc;//centerline, drawn together with the label
    public PieGraphicItem() {
    }

    /**
     * Stores the references as passed; the tooltip goes into the inherited tooltipText.
     */
    public PieGraphicItem(Arc2D pie,
                          GeneralPath connector,
                          Color background,
                          Color borderColor,
                          Color foreground,
                          String pieDispLabel,
                          Rectangle dispLabelBound,
                          FontMetrics fontMetrics,
                          int horizontalGap,
                          boolean is3D,
                          boolean isDraw,
                          Arc2D   dummyArc, String tooltip) {
        this.pie               = pie;
        this.connector         = connector;
        this.background        = background;
        this.borderColor       = borderColor;
        this.foreground        = foreground;
        this.pieDisplayLabel   = pieDispLabel;
        this.dispLabelBound    = dispLabelBound;
        this.fontMetrics       = fontMetrics;
        this.horizontalGap     = horizontalGap;
        this.is3D              = is3D;
        this.isDraw            = isDraw;
        this.dummyArc          = dummyArc;
        tooltipText            = tooltip;
    }

    @Override
    public boolean canSelect(Point p) {
        if((dispLabelBound != null) && (dispLabelBound.contains(p) == true)) {
            return true;
        }
        if((pie != null) && (pie.contains(p) == true)) {
            return true;
        }
        return false;
    }

    @Override
    public void clean() {
        pie = null;
    }
    public Arc2D getPie() {
        return pie;
    }

    public void setPie(Arc2D pie) {
        this.pie = pie;
    }

    public GeneralPath getConnector() {
        return connector;
    }

    public void setConnector(GeneralPath connector) {
        this.connector = connector;
    }

    public Color getBackground() {
        return background;
    }

    public void setBackground(Color background) {
        this.background = background;
    }

    public Color getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(Color borderColor) {
        this.borderColor = borderColor;
    }

    public Color getForeground() {
        return foreground;
    }

    public void setForeground(Color foreground) {
        this.foreground = foreground;
    }

    public String getPieDisplayLabel() {
        return pieDisplayLabel;
    }

    public void setPieDisplayLabel(String pieDisplayLabel) {
        this.pieDisplayLabel = pieDisplayLabel;
    }

    public Rectangle getDispLabelBound() {
        return dispLabelBound;
    }

    public void setDispLabelBound(Rectangle dispLabelBound) {
        this.dispLabelBound = dispLabelBound;
    }


    public FontMetrics getFontMetrics() {
        return fontMetrics;
    }

    public void setFontMetrics(FontMetrics fontMetrics) {
        this.fontMetrics = fontMetrics;
    }

    public boolean isIs3D() {
        return is3D;
    }

    public void setIs3D(boolean is3D) {
        this.is3D = is3D;
    }

    public int getHorizontalGap() {
        return horizontalGap;
    }

    public void setHorizontalGap(int horizontalGap) {
        this.horizontalGap = horizontalGap;
    }

    /**
     * Paint order matters: the label, center line and connector come first, so the slice fill then
     * covers the part of each line inside the slice.
     */
    public void draw(Graphics2D g) {
        Color  orgColor  = g.getColor();
        Stroke orgStroke = g.getStroke();
        Font   orgFont   = g.getFont();
        String dispLabel = pieDisplayLabel;
        Font   font      = fontMetrics.getFont();
        int    fontHeight = fontMetrics.getHeight();
        g.setFont(font);
        // The text starts one gap into the bounds, and its baseline sits a quarter font height
        // below the middle; e.g. y 100, height 16 and font height 16 give 100 + 8 + 4 = 112.
        int    labelx    = dispLabelBound.x + getHorizontalGap();
        int    labely    = dispLabelBound.y + dispLabelBound.height/2 + fontHeight/4;
        g.setColor(getForeground());
        if(isDraw) { //draw the label, center line and connector only if the label does not overlap an earlier one
            // A selected label gets a filled selection background behind it, with the text in the
            // selection foreground.
            if(isSelected()) {
                g.setColor(getSelectionBackground());
                g.fill(dispLabelBound);
                g.draw(dummyArc);
                g.draw(connector);
                g.setColor(getSelectionForeground());
                g.drawString(dispLabel, labelx, labely);
            } else {
                g.draw(dummyArc);
                g.draw(connector);
                g.drawString(dispLabel, labelx, labely);
            }
        }
        g.setColor(getBackground());
        g.fill(pie);
        if(isSelected()) {
            Color c = getSelectionForeground();
            g.setColor(c);
            g.draw(pie);
        }
        g.setColor(getBorderColor());
        g.draw(pie);
        // Puts back the caller's color, font and stroke so the next item starts from the same
        // state.
        g.setColor(orgColor);
        g.setFont(orgFont);
        g.setStroke(orgStroke);
    }
}
