/*
 * Represents one plotted data point: a pixel position paired with its XY value, painted either as
 * a centered image or as a filled rectangle. A bounding rectangle centered on the pixel point
 * serves both hit testing and the rectangle fill. resetBbox rebuilds it whenever the constructor,
 * setPixelPoint or transform changes the point. transform maps the point from a dragged region
 * into chart coordinates by an offset and a scale.
 */
package com.renvolin.admin.client.customchart.view;

import com.renvolin.admin.client.customchart.XYValue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public class PointGraphic extends GraphicItem {
    protected Point2D     pixelPoint;
    protected XYValue     valuePoint;
    protected Color       foreground;
    protected Stroke      stroke;
    protected Image       symbol;
    /**
     * Fallback symbol size, used only when no image symbol is set.
     */
    protected int         symbolWidth   = 6;
    protected int         symbolHeight  = 6;
    /**
     * Stays null until a pixel point is given, and canSelect returns false while it is.
     */
    protected Rectangle   bbox;
    public PointGraphic() {
        super();
    }
    /**
     * symbolSize must not be null, since its width and height are read directly.
     */
    public PointGraphic(Point2D pixelPoint,
                        XYValue valuePoint,
                        Color   foreground,
                        Stroke  stroke,
                        Image symbol,
                        Dimension symbolSize, String tooltip) {
        this.pixelPoint      = pixelPoint;
        this.valuePoint      = valuePoint;
        this.foreground      = foreground;
        this.stroke          = stroke;
        this.symbol          = symbol;
        this.symbolWidth     = symbolSize.width;
        this.symbolHeight    = symbolSize.height;
        this.tooltipText     = tooltip;
        resetBbox();
    }
    /**
     * Centers a rectangle of the symbol's size on the pixel point, truncating to int; e.g. point
     * (10,20) with a 6x6 symbol gives (7,17,6,6). An image's own size takes precedence over
     * symbolWidth and symbolHeight.
     */
    protected void resetBbox() {
        if(pixelPoint==null) return;
        double x = pixelPoint.getX();
        double y = pixelPoint.getY();
        double nx  = 0d; //nx=x-width/2d
        double ny  = 0d; //ny=y-height/2d
        double w  = 0d;
        double h  = 0d;
        if(symbol != null) {
            w = (double)symbol.getWidth(null);
            h = (double)symbol.getHeight(null);
        } else {
            w = (double)symbolWidth;
            h = (double)symbolHeight;
        }
        nx  = x - w/2d;
        ny  = y - h/2d;
        bbox = new Rectangle((int)nx, (int)ny, (int)w, (int)h);
    }
    @Override
    public boolean canSelect(Point mousePoint) {
        if(bbox==null) return false;
        if(bbox.contains(mousePoint)) {
            return true;
        }
        return false;
    }
    @Override
    public void clean() {
        ;
    }
    public Point2D getPixelPoint() {
        return pixelPoint;
    }
    public void setPixelPoint(Point2D pixelPoint) {
        this.pixelPoint = pixelPoint;
        resetBbox();
    }
    public XYValue getValuePoint() {
        return valuePoint;
    }
    public void setValuePoint(XYValue valuePoint) {
        this.valuePoint = valuePoint;
    }
    public Color getForeground() {
        return foreground;
    }
    public void setForeground(Color foreground) {
        this.foreground = foreground;
    }
    public Stroke getStroke() {
        return stroke;
    }
    public void setStroke(Stroke stroke) {
        this.stroke = stroke;
    }
    public Image getSymbol() {
        return symbol;
    }
    public void setSymbol(Image symbol) {
        this.symbol = symbol;
    }
    /**
     * Maps the point from dragArea into chartArea: the offset from the drag origin is scaled and
     * added to the chart origin; e.g. drag x 100, chart x 20, scaleX 2 and px 130 give 20 + 30 * 2
     * = 80.
     */
    public void transform(Rectangle2D chartArea,
                          Rectangle2D dragArea,
                          double scaleX,
                          double scaleY) {
        if(pixelPoint==null) return;
        double dx = dragArea.getX();
        double dy = dragArea.getY();
        double cx = chartArea.getX();
        double cy = chartArea.getY();
        double px = pixelPoint.getX();
        double py = pixelPoint.getY();
        double npx = cx + (px-dx)*scaleX;
        double npy = cy + (py-dy)*scaleY;
        pixelPoint = new Point2D.Double(npx, npy);
        resetBbox();
    }
    public void draw(Graphics2D g) {
        if(pixelPoint==null) return;
        Color  orgColor  = g.getColor();
        Stroke orgStroke = g.getStroke();
        Font   orgFont   = g.getFont();
        double x = pixelPoint.getX();
        double y = pixelPoint.getY();
        double nx   = 0d;
        double ny   = 0d;
        g.setColor(getForeground());
        if(stroke != null) {
            g.setStroke(stroke);
        }
        if(symbol != null) {
            // Integer halving of the image size centers it to within a pixel when a side is odd.
            nx = x - symbol.getWidth(null)/2;
            ny = y - symbol.getHeight(null)/2;
            g.drawImage(symbol, (int)nx, (int)ny, null);
        } else {
            // Filling relies on a bbox set by resetBbox. setPixelPoint rebuilds the bbox for the
            // new point.
            g.fill(bbox);
        }
        // Restores the caller's state; the stroke is replaced above only when one is set.
        g.setFont(orgFont);
        g.setColor(orgColor);
        g.setStroke(orgStroke);
    }
}
