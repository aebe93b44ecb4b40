// Stand-in for the com.activetree library: not served by any registry; only what this project calls.
package com.activetree.graphic.gui.model;

import com.activetree.graphic.gui.model.graph.AtAbstractGraphic;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.Serializable;

/** An object of a chart model; its look and geometry are kept by its graphic. */
public abstract class AtChartObject implements Serializable {
    protected AtAbstractGraphic graphic;
    protected String toolTipText;
    /** The model the object was added to; children reach it through their parent. */
    AtJGraphModel model;

    public AtAbstractGraphic getGraphic() { return graphic; }

    public AtJGraphModel getModel() { return model; }

    public void draw(Graphics g) {
        if (graphic != null) {
            graphic.draw(g);
        }
    }

    /** Draws the object only when it reaches into the given area (all of it when null). */
    public void draw(Graphics g, Rectangle area) {
        if (area == null || getBounds().intersects(area)) {
            draw(g);
        }
    }

    /** Lets go of what the object refers to. */
    public void clean() {
        model = null;
    }

    public boolean contains(Point p) {
        return graphic != null && graphic.contains(p);
    }

    public Rectangle getBounds() { return graphic.getBounds(); }
    public int getX() { return graphic.getX(); }
    public int getY() { return graphic.getY(); }
    public int getWidth() { return graphic.getWidth(); }
    public int getHeight() { return graphic.getHeight(); }

    public String getToolTipText() {
        return toolTipText != null || graphic == null ? toolTipText : graphic.getToolTipText();
    }

    public void setToolTipText(String text) {
        toolTipText = text;
        if (graphic != null) {
            graphic.setTooltipText(text);
        }
    }

    public boolean isSelected() { return graphic != null && graphic.isSelected(); }
    public void setSelected(boolean b) { graphic.setSelected(b); }
    public boolean isVisible() { return graphic != null && graphic.isVisible(); }
    public void setVisible(boolean b) { graphic.setVisible(b); }
    public boolean isFilled() { return graphic.isFilled(); }
    public void setFilled(boolean b) { graphic.setFilled(b); }
    public boolean isDrawBorder() { return graphic.isDrawBorder(); }
    public void setDrawBorder(boolean b) { graphic.setDrawBorder(b); }
    public boolean is3D() { return graphic.is3D(); }
    public void set3D(boolean b) { graphic.set3D(b); }
    public Color getBackground() { return graphic.getBackground(); }
    public void setBackground(Color c) { graphic.setBackground(c); }
    public Color getForeground() { return graphic.getForeground(); }
    public void setForeground(Color c) { graphic.setForeground(c); }
    public Color getBorderColor() { return graphic.getBorderColor(); }
    public void setBorderColor(Color c) { graphic.setBorderColor(c); }
    public Color getSelectionColor() { return graphic.getSelectionColor(); }
    public void setSelectionColor(Color c) { graphic.setSelectionColor(c); }
    public void setExpandedBorderColor(Color c) { graphic.setExpandedBorderColor(c); }
    public Font getFont() { return graphic.getFont(); }
    public void setFont(Font f) { graphic.setFont(f); }
    public FontMetrics getFontMetrics() { return graphic.getFontMetrics(); }
    public void setFontMetrics(FontMetrics fm) { graphic.setFontMetrics(fm); }
    public Insets getInsets() { return graphic.getInsets(); }
    public void setInsets(Insets i) { graphic.setInsets(i); }
    public Insets getSelectionInsets() { return graphic.getSelectionInsets(); }
    public void setSelectionInsets(Insets i) { graphic.setSelectionInsets(i); }
}
