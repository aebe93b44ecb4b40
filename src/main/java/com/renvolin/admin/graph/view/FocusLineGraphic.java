/*
 * Draws a plain line with no arrow or label. Its own DefaultHighlighter styles it in the same
 * focus, then selection, then normal order as the arrow graphic, and the colour, stroke and font
 * it changed are restored afterwards.
 */
package com.renvolin.admin.graph.view;

import com.activetree.graphic.gui.model.graph.AtLineGraphic;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;

import javax.swing.JPanel;

public class FocusLineGraphic extends AtLineGraphic implements Highlightable {
    protected DefaultHighlighter highlighter;
    

    public FocusLineGraphic(Point2D p1, Point2D p2){
        super(p1, p2);
        // Each line owns a highlighter bound to itself, so normal styling reads this line's
        // foreground and stroke.
        highlighter = new DefaultHighlighter(this);
        
        Font font = new Font(null, Font.PLAIN, 10);
	    setFont(font);    
	    setFontMetrics( (new JPanel()).getFontMetrics( font ) );
    }
        
    public DefaultHighlighter getHighlighter(){
        return highlighter;
    }
    
    public void setHighlighter(DefaultHighlighter h){
        this.highlighter = h;
    }
    
    //here we override the draw() using Stroke properties option
    public void draw(Graphics g) {
        if( !isVisible() ) return;
        Graphics2D g2d = (Graphics2D)g;
        
        Stroke oldStroke = g2d.getStroke();
        Color  oldColor  = g2d.getColor();
        Font   oldFont   = g2d.getFont();
       
        // Nothing is styled or drawn unless both end points are set; the restore below still runs.
        if (point != null && p2 != null){
            if( highlighter.isFocusable() && highlighter.isDrawFoucsOnMouseEnabled()) {
                highlighter.setupFocusProperties(g2d);
            }
            else if( isSelected() && highlighter.isSelectable() ) {
                highlighter.setupSelectionProperties(g2d);
            }
            else {
                highlighter.setupNormalProperties(g2d);
            }

            // Drawing a Line2D.Double keeps fractional end points, unlike an int-based drawLine.
            g2d.draw( new Line2D.Double( point.getX(), point.getY(), p2.getX(), p2.getY() ) );
        }

        //restore
        g2d.setColor(oldColor);
        g2d.setStroke(oldStroke);
        g2d.setFont(oldFont);
    }

}
