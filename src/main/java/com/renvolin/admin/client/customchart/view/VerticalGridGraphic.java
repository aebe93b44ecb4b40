package com.renvolin.admin.client.customchart.view;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Stroke;
import java.awt.SystemColor;
import java.awt.geom.Line2D;
import java.util.Vector;

public class VerticalGridGraphic extends GridGraphic {

    public VerticalGridGraphic(Vector gridLines, Color gridColor, Stroke stroke, int tickLength) {
        super(gridLines, gridColor, stroke, tickLength);
    }

    @Override
    public boolean canSelect(Point mousePoint) {
        // Grid lines cannot be picked with the mouse.
        return false;
    }

    /**
     * Draws this <code>GridGraphic</code>.
     */

    @Override
    public void draw(Graphics2D g) {
        // The color and stroke are restored at the end so later graphics draw with the caller's
        // settings.
        Color orgColor = g.getColor();
        Stroke orgStroke = g.getStroke();

        g.setColor(color);
        g.setStroke(stroke);

        // draw the grid lines as long and wide as the grid lines in
        // this grid graphics object
        for (int i = 0; gridLines != null && i < gridLines.size(); i++) {
            Line2D aGridLine = (Line2D) gridLines.get(i);
            g.draw(aGridLine);
        }

        g.setStroke(orgStroke);
        // Ticks use the original stroke and black, not the grid color.
        g.setColor(SystemColor.black);

        // draw a tick below the lower end of each grid line
        for (int i = 0; gridLines != null && i < gridLines.size(); i++) {
            Line2D aGridLine = (Line2D) gridLines.get(i);
            int x = (int) aGridLine.getX1();
            // The larger y is the lower end on screen, so the tick hangs below the chart whichever
            // way the line was built.
            int y = (int) Math.max(aGridLine.getY1(), aGridLine.getY2());

            g.drawLine(x, y, x, y + getTickLength());
        }

        g.setColor(orgColor);
        g.setStroke(orgStroke);
    }
    
}
