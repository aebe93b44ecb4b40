package com.renvolin.admin.client.customchart.view;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Stroke;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

/**
 * Draws one series: segments between consecutive points that have pixel positions, then each
 * point's own shape.
 */
public class LineGraphic extends GraphicItem {
	
	protected Vector/*<PointGraphic>*/ points;
	protected Color foreground;
	protected Stroke stroke;
	
	// Flag to indicate if all the points in a series should be connected
	protected boolean connectPoints = true;
	
	
	/**
	 * Default constructor
	 */
	public LineGraphic() {}
	
	public LineGraphic(Vector/*<PointGraphic>*/ points, Color foreground, Stroke stroke, boolean connectPoints) {
		this.points = points;
		this.foreground = foreground;
		this.stroke = stroke;
		this.connectPoints = connectPoints;
	}
	
	

	/* (non-Javadoc)
	 * @see com.renvolin.admin.client.customchart.view.GraphicItem#clean()
	 */
	public void clean() {
		if(points != null) {
			points.clear();
			points = null;
		}
	}

	/* (non-Javadoc)
	 * @see com.renvolin.admin.client.customchart.view.GraphicItem#canSelect()
	 */
	public boolean canSelect(Point mousePoint) {
		return false;
	}
	
	/**
	 * @return Returns the connectPoints.
	 */
	public boolean isConnectPoints() {
		return connectPoints;
	}
	/**
	 * @param connect The connectPoints to set.
	 */
	public void setConnectPoints(boolean connect) {
		this.connectPoints = connect;
	}
	
	/**
	 * @return Returns the points.
	 */
	public Vector getPoints() {
		return points;
	}

	/**
	 * @param points The points to set.
	 */
	public void setPoints(Vector/*<PointGraphic>*/ points) {
		this.points = points;
	}

	/**
	 * @return Returns the foreground.
	 */
	public Color getForeground() {
		return foreground;
	}

	/**
	 * @param foreground The foreground to set.
	 */
	public void setForeground(Color foreground) {
		this.foreground = foreground;
	}

	/**
	 * @return Returns the stroke.
	 */
	public Stroke getStroke() {
		return stroke;
	}

	/**
	 * @param stroke The stroke to set.
	 */
	public void setStroke(Stroke stroke) {
		this.stroke = stroke;
	}
	
	/**
	 * Passes the chart-to-pixel mapping on to every point. It is expected to run before draw() so
	 * the pixel points are current.
	 */
	public void transform(Rectangle2D chartArea, Rectangle2D dragArea, 
			  			  double scaleX, double scaleY) {
		for(int i=0; points != null && i<points.size(); i++) {
			PointGraphic pg = (PointGraphic)points.get(i);
			pg.transform(chartArea, dragArea, scaleX, scaleY);
		}
	}

	/* (non-Javadoc)
	 * @see com.renvolin.admin.client.customchart.view.GraphicItem#draw(java.awt.Graphics2D)
	 */
	public void draw(Graphics2D g) {
		// Nothing is drawn and the Graphics2D is left untouched when there is no point list.
		if(points == null) return;
		
		Color orgColor = g.getColor();
		Font orgFont = g.getFont();
		Stroke orgStroke = g.getStroke();
		
		g.setColor(getForeground());
		
		// With a null stroke, the Graphics2D keeps its current stroke.
		if(stroke != null)
			g.setStroke(stroke);
		
		PointGraphic firstPoint = null;
		// 1. Get the first point in the series which has non-null pixel point
		for(int i=0; points != null && i<points.size(); i++) {
			PointGraphic pg = (PointGraphic)points.get(i);
			if(pg.getPixelPoint() != null) {
				firstPoint = pg;
				break;
			}
		}
		
		// Points with a null pixel point are skipped, not broken on. The line bridges the gap
		// straight to the next point that has one.
		PointGraphic lastPoint = firstPoint;
		// 2. Scan each point and connect them with a line
		for(int i=1; firstPoint != null && isConnectPoints() && i<points.size(); i++) {
			PointGraphic currPoint = (PointGraphic)points.get(i);
			if(currPoint.getPixelPoint() != null && currPoint != lastPoint) {
				double x1 = lastPoint.getPixelPoint().getX();
				double y1 = lastPoint.getPixelPoint().getY();
				double x2 = currPoint.getPixelPoint().getX();
				double y2 = currPoint.getPixelPoint().getY();
				g.drawLine((int)x1, (int)y1, (int)x2, (int)y2);
				lastPoint = currPoint;
			}
		}
		
		// 3. Draw point shapes (Point Graphic's draw method draws the shape)
		for(int i=0; i<points.size(); i++) {
			PointGraphic pg = (PointGraphic)points.get(i);
			pg.draw(g);
		}
		
		g.setColor(orgColor);
		g.setFont(orgFont);
	 	g.setStroke(orgStroke);	
	}
	
	
}
