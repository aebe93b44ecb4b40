package com.renvolin.admin.swing;

import com.renvolin.admin.UiConstants;
import com.renvolin.admin.client.GuiUtil;
import com.renvolin.admin.client.InsetPanel;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.SystemColor;

import javax.swing.ImageIcon;
import javax.swing.SwingConstants;

/**
 * Light-weight cell component for trees and tables that paints an optional icon followed by a
 * text, aligned leading, centered or trailing. Painting is split into steps (background, icon,
 * label with its text background, focus border) that subclasses override, e.g. to print into a
 * given cell box.
 */
public class StringCellRenderer extends InsetPanel {

    /**
     * Pixels between the icon and the text.
     */
    public static final int GAP = 3;
    /**
     * Dotted one-pixel line: one pixel drawn, one skipped.
     */
    public static final Stroke DEFAULT_BORDER_STROKE = new BasicStroke(1.0f, BasicStroke.CAP_BUTT,
            BasicStroke.JOIN_MITER, 1.0f, new float[] {1.0f, 1.0f}, 0.0f);
    public static final Color DEFAULT_BORDER_COLOR = SystemColor.controlDkShadow;

    protected String text;
    protected ImageIcon icon;
    protected int alignment = SwingConstants.LEADING;
    protected boolean selected = false;
    protected boolean hasFocus = false;
    protected Color selectionBackground = UiConstants.SELECTION_CELL_BACKGROUND;
    protected Color selectionForeground = SystemColor.black;
    protected Stroke stroke;
    protected Color borderColor;

    // Layout of the last paint: the label drawn and where icon and label were placed.
    protected String label;
    protected int iconx;
    protected int icony;
    protected int iconw;
    protected int iconh;
    protected int labelx;
    protected Rectangle iconBbox;

    public StringCellRenderer() {
        super(new Insets(2, 2, 2, 2));
        setBackground(SystemColor.white);
        setForeground(SystemColor.black);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public ImageIcon getIcon() {
        return icon;
    }

    public void setIcon(ImageIcon icon) {
        this.icon = icon;
    }

    /**
     * One of SwingConstants LEADING (or LEFT), CENTER, TRAILING (or RIGHT).
     */
    public int getAlignment() {
        return alignment;
    }

    /**
     * LEFT and RIGHT are stored as LEADING and TRAILING because drawIcon tests only CENTER and
     * TRAILING; every other value draws leading.
     */
    public void setAlignment(int alignment) {
        if (alignment == SwingConstants.LEFT) {
            alignment = SwingConstants.LEADING;
        } else if (alignment == SwingConstants.RIGHT) {
            alignment = SwingConstants.TRAILING;
        }
        this.alignment = alignment;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isHasFocus() {
        return hasFocus;
    }

    public void setHasFocus(boolean hasFocus) {
        this.hasFocus = hasFocus;
    }

    public Color getSelectionBackground() {
        return selectionBackground;
    }

    public void setSelectionBackground(Color selectionBackground) {
        this.selectionBackground = selectionBackground;
    }

    public Color getSelectionForeground() {
        return selectionForeground;
    }

    public void setSelectionForeground(Color selectionForeground) {
        this.selectionForeground = selectionForeground;
    }

    /**
     * Stroke of the focus border; null means DEFAULT_BORDER_STROKE.
     */
    public Stroke getStroke() {
        return stroke;
    }

    public void setStroke(Stroke stroke) {
        this.stroke = stroke;
    }

    /**
     * Color of the focus border; null means DEFAULT_BORDER_COLOR.
     */
    public Color getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(Color borderColor) {
        this.borderColor = borderColor;
    }

    /**
     * True when the point (in this component's coordinates) lies on the icon as last painted.
     */
    public boolean isClickedOnIcon(Point p) {
        // Before the first paint, or after a paint without an icon, iconBbox is null and no point
        // counts as on the icon.
        return p != null && iconBbox != null && iconBbox.contains(p);
    }

    public Dimension getPreferredSize() {
        return computeSize();
    }

    public Dimension getMinimumSize() {
        return computeSize();
    }

    /**
     * Insets plus icon, gap and text width; the height is the taller of icon and text.
     */
    protected Dimension computeSize() {
        Insets in = getInsets();
        // E.g. insets of 2, a 16 by 16 icon and a text 40 wide and 14 high: width 2+2+16+3+40 =
        // 63, height max(16, 14)+4 = 20.
        int w = in.left + in.right;
        int h = 0;
        if (icon != null) {
            w += icon.getIconWidth();
            h = icon.getIconHeight();
        }
        String t = getText();
        // Without text or a font the text adds neither gap nor width.
        if (t != null && getFont() != null) {
            FontMetrics fm = getFontMetrics(getFont());
            w += GAP + fm.stringWidth(t);
            h = Math.max(h, fm.getHeight());
        }
        h += in.top + in.bottom;
        return new Dimension(w, h);
    }

    /**
     * Public so that printing code can paint a renderer into a graphics of its own.
     */
    public void paintComponent(Graphics g) {
        Color bgColor = selected ? getSelectionBackground() : getBackground();
        drawBackground(g, bgColor);
        // drawIcon must run before drawLabel, because it sets label, iconx and iconw that
        // drawLabel reads.
        drawIcon(g);
        drawLabel(g, label);
        drawFocus(g);
    }

    /**
     * Fills the whole cell with the given color.
     */
    protected void clearBackground(Graphics g, Color color) {
        g.setColor(color);
        g.fillRect(0, 0, getWidth(), getHeight());
    }

    protected void drawBackground(Graphics g, Color bgColor) {
        clearBackground(g, bgColor);
    }

    /**
     * Places the icon and the text by the alignment, draws the icon and leaves its position in
     * iconx, icony, iconw, iconh and iconBbox, and the text in label.
     */
    protected void drawIcon(Graphics g) {
        FontMetrics fontMetrics = getFontMetrics(getFont());
        Insets in = getInsets();
        int w = getWidth();
        int h = getHeight();
        iconw = 0;
        iconh = 0;
        if (icon != null) {
            iconw = icon.getIconWidth();
            iconh = icon.getIconHeight();
        }
        label = getText();
        // Width of icon, gap and text together, used to place the whole group by the alignment.
        int iconAndLabelWidth = iconw;
        if (label != null) {
            iconAndLabelWidth = iconw + GAP + fontMetrics.stringWidth(label);
        }
        iconx = 0;
        // Vertically centered; negative when the icon is taller than the cell.
        icony = (h - iconh) / 2;
        if (alignment == SwingConstants.CENTER) {
            // CENTER ignores the insets: e.g. width 100 and group 60 give iconx 20.
            iconx = (w - iconAndLabelWidth) / 2;
        } else if (alignment == SwingConstants.TRAILING) {
            // E.g. width 100, right inset 2 and group 60 give iconx 38.
            iconx = w - in.right - iconAndLabelWidth;
        } else {
            iconx = in.left;
        }
        // Text wider than the cell starts at the leading inset and is cut at the trailing one.
        if (iconx < in.left) {
            iconx = in.left;
        }
        // Reset on every paint so a cell that lost its icon stops reporting clicks on it.
        iconBbox = null;
        if (icon != null) {
            iconBbox = new Rectangle(iconx, icony, iconw, iconh);
            g.drawImage(icon.getImage(), iconx, icony, this);
        }
    }

    /**
     * Draws the text right of the icon, vertically centered, over its text background.
     */
    protected void drawLabel(Graphics g, String label) {
        if (label == null) {
            return;
        }
        FontMetrics fontMetrics = getFontMetrics(getFont());
        // The gap is kept even without an icon, so text then starts at iconx + 3.
        int x = iconx + iconw + GAP;
        // The baseline is a quarter of the font height below the middle: e.g. height 20 and font
        // height 16 give y = 10 + 4 = 14.
        int y = getHeight() / 2 + fontMetrics.getHeight() / 4;
        labelx = x;
        // Room up to the trailing inset; text wider than this is shortened before drawing.
        int available = getWidth() - getInsets().right - x;
        String str = label;
        if (fontMetrics.stringWidth(label) > available) {
            str = GuiUtil.truncateString(label, available, fontMetrics);
        }
        // Painted after the icon and before the text, from one pixel left of the text, so
        // subclasses can give the text its own background.
        drawTextBackground(g);
        g.setFont(getFont());
        g.setColor(selected ? getSelectionForeground() : getForeground());
        g.drawString(str, x, y);
    }

    /**
     * Fills from just left of the text to the right edge with the (selection) background.
     */
    protected void drawTextBackground(Graphics g) {
        g.setColor(selected ? getSelectionBackground() : getBackground());
        g.fillRect(labelx - 1, 0, getWidth(), getHeight());
    }

    /**
     * Outlines the cell with the border stroke and color while it has the focus.
     */
    protected void drawFocus(Graphics graphics) {
        if (!hasFocus) {
            return;
        }
        // The cast is needed to set the stroke; Swing paints components with a Graphics2D.
        Graphics2D g = (Graphics2D) graphics;
        // The old stroke is put back so later painting with the same graphics is not dotted.
        Stroke oldStroke = g.getStroke();
        g.setStroke(stroke != null ? stroke : DEFAULT_BORDER_STROKE);
        g.setColor(borderColor != null ? borderColor : DEFAULT_BORDER_COLOR);
        // Width and height minus one keep the right and bottom edges inside the cell.
        g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
        g.setStroke(oldStroke);
    }
}
