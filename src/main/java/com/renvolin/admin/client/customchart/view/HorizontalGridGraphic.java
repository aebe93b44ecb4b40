/*
 * Draws horizontal grid lines in the grid color and stroke, then a short black tick of tickLength
 * pixels to the left of each line. It saves the caller's color and stroke and puts them back at
 * the end.
 */
package com.renvolin.admin.client.customchart.view;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Stroke;
import java.awt.SystemColor;
import java.awt.geom.Line2D;
import java.util.Vector;

public class HorizontalGridGraphic extends GridGraphic {
	
	public HorizontalGridGraphic(Vector/*<Line2D>*/ gridLines, Color gridColor, Stroke stroke, int tickLength) {
		super(gridLines, gridColor, stroke, tickLength);
	}

	/* (non-Javadoc)
	 * @see com.renvolin.admin.client.customchart.view.GraphicItem#canSelect()
	 */
	public boolean canSelect(Point mousePoint) {
		return false;
	}

	
	/* (non-Javadoc)
	 * @see com.renvolin.admin.client.customchart.view.GraphicItem#draw(java.awt.Graphics2D)
	 */
	public void draw(Graphics2D g) {
		Color orgColor = g.getColor();
		Stroke orgStroke = g.getStroke();
		
        g.setColor(color);
		g.setStroke(stroke);
		for(int i=0; gridLines != null && i<gridLines.size(); i++){
			Line2D aGridLine = (Line2D)gridLines.get(i);
			g.draw(aGridLine);
        }
		// The caller's stroke is put back before the ticks, so the ticks are drawn with it rather
		// than with the grid stroke.
		g.setStroke(orgStroke);
		
        /* add a tick mark on the left end of each line */
        g.setColor(SystemColor.black);
		for(int i=0; gridLines != null && i<gridLines.size(); i++){
        	Line2D aGridLine = (Line2D)gridLines.get(i);
        	int y = (int)aGridLine.getY1();
        	// The tick starts at the smaller x, so a line stored right to left still gets its tick
        	// on the left; a line from x 40 to 300 with tickLength 5 gets a tick from 35 to 40.
        	int x = (int)Math.min(aGridLine.getX1(), aGridLine.getX2());
        	g.drawLine(x-getTickLength(), y, x, y);
        }
		g.setColor(orgColor);
		g.setStroke(orgStroke);
	}
	


}
