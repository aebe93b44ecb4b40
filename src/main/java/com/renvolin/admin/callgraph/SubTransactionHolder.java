/*
 * Holds the drawing data for one sub-transaction path: a LineHolder, its selectable call-graph
 * object and an icon. The hatch paint and dashed stroke are static, built once when the class
 * loads and shared by every instance.
 */
package com.renvolin.admin.callgraph;

import com.renvolin.admin.resource.ImageList;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.TexturePaint;
import java.awt.image.BufferedImage;
import java.io.Serializable;

import javax.swing.ImageIcon;

public class SubTransactionHolder implements Serializable {

    protected ImageIcon icon = ImageList.IMAGE_LIST.DECISION_DEFAULT;
    protected CallGraphSelectableObject selectable;
    protected LineHolder lineHolder;

    static final Color patternColor = new Color(102, 0, 255, 100);
    /**
     * A 3x3 semi-transparent pattern tile; the static block below paints it, and the TexturePaint
     * stretches it over a 4x4 anchor rectangle when tiling.
     */
    private static BufferedImage patternImage = new BufferedImage(3, 3, BufferedImage.TYPE_INT_ARGB);

    static {
        Graphics2D imgG = patternImage.createGraphics();

        imgG.setColor(patternColor);
        imgG.fillRect(0, 0, 2, 2);
        imgG.setColor(patternColor);
        imgG.fillOval(1,1,4,4);
    }

    protected static TexturePaint paint = new TexturePaint(patternImage,
			                       new Rectangle(0, 0, 4, 4));
    protected static float dash[];
    protected static float line_thickness;
    protected static Stroke stroke;

    static {

	dash = new float[1];
	dash[0] = 0.2F;

	line_thickness = 3.0F;

	// The single-entry dash array gives alternating 0.2-unit dashes and gaps, starting 0.4 into
	// the pattern, on a 3-unit line with square caps.
	stroke =
	    new BasicStroke(line_thickness, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER, 10.0f, dash, 0.4f);
    }

    public SubTransactionHolder() {
        super();
    }

    public SubTransactionHolder(LineHolder lineHolder, CallGraphSelectableObject so) {
        super();
        this.lineHolder = lineHolder;
        this.selectable = so;
    }

    public CallGraphSelectableObject getSelectableObject() {
        return selectable;
    }

    /**
     * Despite the name this returns the LineHolder; the call-graph object comes from
     * getSelectableObject.
     */
    public LineHolder getSelectable() {
        return lineHolder;
    }

    public TexturePaint getPaint() {
        return paint;
    }

    /**
     * Writes the static field, so the new paint applies to every instance, and setStroke behaves
     * the same way.
     */
    public void setPaint(TexturePaint paint) {
        SubTransactionHolder.paint = paint;
    }

    public void setSelectable(LineHolder selectable) {
        this.lineHolder = selectable;
    }

    public Stroke getStroke() {
        return stroke;
    }

    public void setStroke(Stroke stroke) {
        SubTransactionHolder.stroke = stroke;
    }

    public ImageIcon getIcon() {
        return icon;
    }

    public void setIcon(ImageIcon icon) {
        this.icon = icon;
    }
}
