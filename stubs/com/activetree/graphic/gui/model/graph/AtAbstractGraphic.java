// Stand-in for the com.activetree library: not served by any registry; only what this project calls.
package com.activetree.graphic.gui.model.graph;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.image.BufferedImage;
import java.io.Serializable;

/**
 * Base of every drawable shape of a chart: bounds, colours, font, insets and the selection,
 * visibility, fill and border flags that the subclasses paint with.
 */
public abstract class AtAbstractGraphic implements Serializable {
    public static final Font DEFAULT_FONT = new Font("Dialog", Font.PLAIN, 10);
    public static final FontMetrics DEFAULT_FONT_METRICS = metricsOf(DEFAULT_FONT);
    public static final Color DEFAULT_TITLE_BORDER_COLOR = new Color(102, 102, 153);
    public static final Stroke DEFAULT_TITLE_BORDER_STROKE = new BasicStroke(1.0f);

    /** Selection painted as a filled box behind the shape. */
    public static final int SELECTION_BACKGROUND = 1;
    /** Selection painted as handles on top of the shape. */
    public static final int SELECTION_HANDLES = 2;

    protected Rectangle bbox = new Rectangle();
    protected Color background = Color.white;
    protected Color foreground = Color.black;
    protected Color borderColor = Color.black;
    protected Color selectionColor = new Color(0, 0, 255);
    protected Color expandedBorderColor;
    protected transient Stroke stroke;
    protected transient Stroke expandedBorderStroke;
    protected Font font = DEFAULT_FONT;
    protected transient FontMetrics fontMetrics = DEFAULT_FONT_METRICS;
    protected Insets insets = new Insets(2, 2, 2, 2);
    protected Insets selectionInsets = new Insets(2, 2, 2, 2);
    protected boolean selected;
    protected boolean visible = true;
    protected boolean filled;
    protected boolean drawBorder;
    protected boolean threeD;
    protected boolean raised = true;
    protected String toolTipText;
    protected int selectionType = SELECTION_BACKGROUND;

    /** Font metrics that work without a screen. */
    public static FontMetrics metricsOf(Font font) {
        return new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics().getFontMetrics(font);
    }

    public abstract void draw(Graphics g);

    public boolean contains(Point p) {
        return isVisible() && p != null && bbox.contains(p);
    }

    public Rectangle getBounds() { return new Rectangle(bbox); }
    public void setBounds(Rectangle r) { setBounds(r.x, r.y, r.width, r.height); }
    public void setBounds(int x, int y, int w, int h) { bbox.setBounds(x, y, w, h); }
    public void setLocation(int x, int y) { bbox.setLocation(x, y); }
    public void setLocation(Point p) { setLocation(p.x, p.y); }
    public void setX(int x) { bbox.x = x; }
    public void setY(int y) { bbox.y = y; }
    public void setSize(int w, int h) { bbox.setSize(w, h); }
    public void setSize(Dimension d) { setSize(d.width, d.height); }
    public void setWidth(int w) { bbox.width = w; }
    public void setHeight(int h) { bbox.height = h; }
    public int getX() { return bbox.x; }
    public int getY() { return bbox.y; }
    public int getWidth() { return bbox.width; }
    public int getHeight() { return bbox.height; }

    public Color getBackground() { return background; }
    public void setBackground(Color c) { background = c; }
    public Color getForeground() { return foreground; }
    public void setForeground(Color c) { foreground = c; }
    public Color getBorderColor() { return borderColor; }
    public void setBorderColor(Color c) { borderColor = c; }
    public Color getSelectionColor() { return selectionColor; }
    public void setSelectionColor(Color c) { selectionColor = c; }
    public Color getExpandedBorderColor() { return expandedBorderColor; }
    public void setExpandedBorderColor(Color c) { expandedBorderColor = c; }
    public Stroke getExpandedBorderStroke() { return expandedBorderStroke; }
    public void setExpandedBorderStroke(Stroke s) { expandedBorderStroke = s; }
    public Stroke getStroke() { return stroke; }
    public void setStroke(Stroke s) { stroke = s; }
    public Font getFont() { return font; }
    public void setFont(Font f) { font = f; }
    public FontMetrics getFontMetrics() {
        if (fontMetrics == null) {
            fontMetrics = metricsOf(font != null ? font : DEFAULT_FONT);
        }
        return fontMetrics;
    }
    public void setFontMetrics(FontMetrics fm) { fontMetrics = fm; }
    public Insets getInsets() { return insets; }
    public void setInsets(Insets i) { insets = i; }
    public Insets getSelectionInsets() { return selectionInsets; }
    public void setSelectionInsets(Insets i) { selectionInsets = i; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean b) { selected = b; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean b) { visible = b; }
    public boolean isFilled() { return filled; }
    public void setFilled(boolean b) { filled = b; }
    public boolean isDrawBorder() { return drawBorder; }
    public void setDrawBorder(boolean b) { drawBorder = b; }
    public boolean is3D() { return threeD; }
    public void set3D(boolean b) { threeD = b; }
    public boolean isRaised() { return raised; }
    public void setRaised(boolean b) { raised = b; }
    public String getToolTipText() { return toolTipText; }
    public void setTooltipText(String s) { toolTipText = s; }
    public int getSelectionType() { return selectionType; }
    public void setSelectionType(int type) { selectionType = type; }

    /** Bounds shrunk by the selection insets: the part of the shape inside the selection rim. */
    public Rectangle getObjectBounds() {
        Rectangle r = getBounds();
        Insets si = getSelectionInsets();
        if (si != null) {
            r.x += si.left;
            r.y += si.top;
            r.width = Math.max(0, r.width - si.left - si.right);
            r.height = Math.max(0, r.height - si.top - si.bottom);
        }
        return r;
    }
}
