/*
 * Draws an edge as a straight line with an optional arrow head and an optional text label centred
 * between its end points. Styling comes from a DefaultHighlighter checked in a fixed order. Focus
 * styling applies when the edge is focusable and focus-on-mouse is enabled; otherwise selection
 * styling applies when it is selected and selectable; otherwise the normal colour and stroke
 * apply. The same choice is made again for the arrow outline, and the label is drawn last so it
 * sits on top. The colour, stroke and font of the Graphics2D are saved first and restored at the
 * end.
 */
package com.renvolin.admin.graph.view;

import com.renvolin.admin.client.GuiUtil;
import com.activetree.graphic.gui.model.graph.AtArrowLineGraphic;
import com.activetree.graphic.gui.util.AtChartUtil;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import javax.swing.JPanel;

public class FocusArrowLineGraphic  extends AtArrowLineGraphic 
implements Highlightable, LabelLineGraphic {


	public static final String EMPTY_LABEL = "";
	public static final int MARGIN = 10;
	
	protected DefaultHighlighter highlighter;
	
	/**
	 * Labels stay hidden until setDrawEdgeLabel(true), even when a label string is given.
	 */
	protected boolean drawEdgeLabel = false;
	protected String  edgeLabel;
	protected Color labelColor = new Color(0,0,0,255);
	
	/**
	 * Rectangles of the label lines from the latest drawEdgeLabel call; null until a label has
	 * been drawn.
	 */
	Rectangle2D[] labelBboxes;
	
	
	public FocusArrowLineGraphic(Point2D p1, Point2D p2, boolean drawArrow, String edgeLabel, Color labelColor){
		super(p1, p2);
		super.setPaintArrow(drawArrow);
		this.edgeLabel = edgeLabel;
		this.labelColor = labelColor;
		highlighter = new DefaultHighlighter(this);
		
		// A 10-point plain font in the default family; its metrics come from a new JPanel so label
		// widths can be measured without a Graphics at hand.
		Font font = new Font(null, Font.PLAIN, 10);
	    setFont(font);    
	    setFontMetrics( (new JPanel()).getFontMetrics( font ) );
	}
	
	public Color getLabelColor(){
		return labelColor;
	}
	
	public void setLabelColor(Color labelColor) {
		this.labelColor = labelColor;
	}
	
	public boolean isDrawEdgeLabel() {
		return this.drawEdgeLabel;
	}
	public void setDrawEdgeLabel(boolean drawEdgeLabel) {
		this.drawEdgeLabel = drawEdgeLabel;
	}
	
	public String getEdgeLabel() {
		return edgeLabel;
	}
	
	public void setEdgeLabel(String edgeLabel) {
		this.edgeLabel = edgeLabel;
	}
	
	public DefaultHighlighter getHighlighter(){
		return highlighter;
	}
	
	public void setHighlighter(DefaultHighlighter h){
		this.highlighter = h;
	}
	
	//here we override the draw() using Stroke properties option
	public void draw(java.awt.Graphics g) {
	    if( !isVisible() ) return;
	    Graphics2D g2d = (Graphics2D)g;
	    
	    // Saved so the highlighter's changes do not carry over to graphics drawn after this edge.
	    Stroke oldStroke = g2d.getStroke();
	    Color  oldColor  = g2d.getColor();
	    Font orgFont = g2d.getFont();
	    
	    if( getForeground() != null ) {
	        g2d.setPaint(getForeground());
	    }
	   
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

	        g2d.drawLine((int)point.getX(), (int)point.getY(),
	                (int)p2.getX(), (int)p2.getY());
	    }
	    
	    /*****************************
	     draw arrow or others components
	     ***************************/
	    if(isPaintArrow()) {
	        Point2D sp = getStartPoint();
	        Point2D ep = getEndPoint();
	        // Arrow points are recomputed on every draw, so the head follows end points that moved
	        // since the last paint.
	        recalculateArrowPoints(sp, ep);
	        
	        Shape arrow = getArrowShape();
			
			// The fill uses the arrow foreground, then drawArrowShape applies highlight styling
			// again for the outline.
			if(isFilled()){
			    //set foreground
			    g2d.setPaint(getArrowForeground());
			    g2d.fill(arrow);
			}
	        drawArrowShape(g2d, arrow);
	    }
	    
	    // Only a null label skips the call; the display flag and empty text are checked inside
	    // drawEdgeLabel.
	    if( getEdgeLabel() != null ) {
	    	drawEdgeLabel(g);
	    }

	    //restore
	    g2d.setColor(oldColor);
	    g2d.setStroke(oldStroke);
	    g2d.setFont(orgFont);
	}	
	
	protected void drawArrowShape(Graphics2D g2d, Shape arrowShape){
			
	    if( highlighter.isFocusable() && highlighter.isDrawFoucsOnMouseEnabled()) {
	        highlighter.setupFocusProperties(g2d);
	    }
	    else if( isSelected() && highlighter.isSelectable() ) {
	        highlighter.setupSelectionProperties(g2d);
	    }
	    else {
	        highlighter.setupNormalProperties(g2d);
	    }
		g2d.draw( arrowShape ); 
	}
	
	protected void drawEdgeLabel(Graphics graphics) {
		if( !isDrawEdgeLabel() ) {
			return;
		}
		
		String edgeLabel = getEdgeLabel();
        if( edgeLabel == null || edgeLabel.equals(EMPTY_LABEL)) {
        	return;
        }
        
        // The label is held as a one-entry array, so the loop below runs once.
        String[] multilineLabel = new String[1];
        multilineLabel[0] = edgeLabel;
		
		
	    
		Graphics2D g 		= (Graphics2D)graphics;
	    Stroke oldStroke 	= g.getStroke();
	    Color  oldColor  	= g.getColor();
	    Font oldFont = g.getFont();
	    
	    Point2D sp = getStartPoint();
        Point2D ep = getEndPoint();
        
        
        double x1 = Math.min(sp.getX(),ep.getX());
        double x2 = Math.max(sp.getX(),ep.getX());
        
        double y1 = Math.min(sp.getY(),ep.getY());
        double y2 = Math.max(sp.getY(),ep.getY());

        
        
        // Midpoint of the segment; for example, ends at (100,40) and (300,40) give cx = 200 and cy
        // = 40.
        double cx = x1 + (x2-x1)/2.0;
        double cy = y1 + (y2-y1)/2.0;
        
        
        if( multilineLabel != null ) {
        	labelBboxes = new Rectangle2D.Double[multilineLabel.length];
        }
        for(int i = 0; multilineLabel != null && i < multilineLabel.length; i++) {
        	String labelToDraw = multilineLabel[i];
            FontMetrics fm = getFontMetrics();
            
            //label x-position
            double labelWidth = fm.stringWidth(labelToDraw);
            double labelX 	   = cx - labelWidth/2.0;
            // Height arithmetic is integer: with a 12-pixel height, labelY = 40 + 12/3 = 44, and
            // the box below starts at 44 - 12/4*3 = 35 and is 12 high.
            double labelY 	   = cy + i*fm.getHeight() + fm.getHeight()/3;
                       
            
	        // Truncation applies only to horizontal lines whose span is under 2*MARGIN, because cx
	        // - x1 is half the span; for example, x1 = 100 and x2 = 116 give cx = 108 < 110.
	        boolean isHorizontalLine = isHorizontalLine();
        
	        //for left anchor, cx if close to x1, we have to truncate
	        if( isHorizontalLine && (cx < x1 + MARGIN)) {
	        	double widthToUse = (cx - (x1+MARGIN))*2;
	        	labelToDraw = GuiUtil.truncateString(labelToDraw, (int)widthToUse, fm);
	        	labelWidth = fm.stringWidth(labelToDraw);
	        	// After truncation the label is measured again and re-centred on cx.
	        	labelX = cx - labelWidth/2.0;
	        }
	        
	        Rectangle2D labelBbox = new Rectangle2D.Double(labelX, 
	        		labelY-fm.getHeight()/4*3, labelWidth, fm.getHeight());
	        labelBboxes[i] = labelBbox;
	        
	        g.setFont(getFont());	        
	        // The background fill blanks the line under the text before the label colour is
	        // applied.
	        g.setColor(getBackground());
	        g.fill(labelBbox);
	        
	        g.setColor(getLabelColor());        		
     	    g.drawString(labelToDraw, (int)labelX, (int)labelY);  
        }        
        
	    //restore
	    g.setColor(oldColor);
	    g.setStroke(oldStroke);
	    g.setFont(oldFont);
	}
	
	/**
	 * Treats the line as horizontal only when AtChartUtil reports direction 54 or 55 from start to
	 * end; any other code counts as not horizontal.
	 */
	protected boolean isHorizontalLine() {
		Point2D sp = getStartPoint();
        Point2D ep = getEndPoint();
        
        Point2D.Double p1 = new Point2D.Double( sp.getX(), sp.getY() );
        Point2D.Double p2 = new Point2D.Double( ep.getX(), ep.getY() );
         
        int direction = AtChartUtil.getArrowDirection( p1, p2 );
        
        if( direction == 54 || direction == 55 ) {
        	return true;
        }
        return false;
	}
	
}
