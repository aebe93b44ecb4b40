/*
 * Draws an edge built from several line segments and shows its label on one segment only. The
 * label text and its on/off flag are read from the GraphEdgeData given to the constructor. draw
 * picks the longest vertical segment, or the longest segment of any direction if none is vertical.
 * It switches the label off on every other LabelLineGraphic segment and then draws the segments in
 * order.
 */
package com.renvolin.admin.graph.view;

import com.renvolin.admin.graph.data.GraphEdgeData;
import com.activetree.graphic.gui.model.graph.AtLineGraphic;
import com.activetree.graphic.gui.model.graph.AtMultilinkGraphic;

import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JPanel;

public class JPulseMultilinkGraphic extends AtMultilinkGraphic {

	/**
	 * Read on every draw, so label changes in the data appear at the next repaint.
	 */
	GraphEdgeData edgeData = null;
	public JPulseMultilinkGraphic(GraphEdgeData edgeData, AtLineGraphic[] segmenets) {
		super(segmenets);
		this.edgeData = edgeData;
		
		// Metrics are taken from a new JPanel, so they exist before any Graphics is supplied.
		Font font = new Font(null, Font.PLAIN, 10);
		setFont(font);
		setFontMetrics(new JPanel().getFontMetrics(font));
	}
	public String getEdgeLabel() {
		return this.edgeData.getLabel();
	}
	public boolean isDrawEdgeLabel() {
		return this.edgeData.isDrawEdgeLabel();
	}
	
	public void draw(Graphics g) {
	    
        if (!isVisible())
            return;
        
        AtLineGraphic[] segmenets = super.getLinks();
        // When the label is null or disabled, the segments' own label flags are left untouched.
        if(getEdgeLabel() != null && isDrawEdgeLabel()) {
        	//find biggest line segment which is vertical
        	AtLineGraphic segmentToDrawLabel = getLongestVerticalLineSegment();
        	if(segmentToDrawLabel == null) {
        		//no segment is vertical, take simply the longest
        		segmentToDrawLabel = getLongestLineSegment();
        	}
        	//disable drawing on all other segments
        	for(int i =0; segmenets != null && i < segmenets.length;i++) {
        		AtLineGraphic aLink = segmenets[i];
        		if(aLink instanceof LabelLineGraphic) {
        			LabelLineGraphic llg = (LabelLineGraphic)aLink;
        			// Each segment first gets the edge's flag, then every segment except the
        			// chosen one is turned off. If no segment was chosen, all are turned off.
        			llg.setDrawEdgeLabel(isDrawEdgeLabel());
        			if(llg != segmentToDrawLabel) {
        				llg.setDrawEdgeLabel(false);
        			}
        		}
        	}
        }

        for(int i =0; segmenets != null && i < segmenets.length;i++) {
        	AtLineGraphic aLink = segmenets[i];
        	if(aLink!=null) {
        		aLink.draw(g);
        	}
        }
        
        
    }
	
	 /**
	  * A segment counts as vertical when its start and end x are equal. The largest y span wins,
	  * and ties go to the first. Zero-length segments are never chosen because the span must
	  * exceed 0. Example: vertical spans of 30 and 50 select the 50 one.
	  */
	 protected AtLineGraphic getLongestVerticalLineSegment(){
		 AtLineGraphic longestVerticalSegment = null;
	        double maxDy = 0;
	        AtLineGraphic[] segmenets = super.getLinks();
	        for(int i =0; segmenets != null && i < segmenets.length;i++) {
	        	AtLineGraphic aLink = segmenets[i];
	        	if(aLink!=null) {
	                double w = Math.abs(aLink.getStartPoint().getX() - aLink.getEndPoint().getX());
	                if(!(w>0.0)) {
	                	double h = Math.abs(aLink.getStartPoint().getY() - aLink.getEndPoint().getY());
	                	if(maxDy < h){
	                		maxDy = h;
	                		longestVerticalSegment = aLink;
	                	}
	                	}
	               
	        		}
	        	}
	
	        return longestVerticalSegment;
	   }
	
	
	 /**
	  * Length is taken as the larger of the x and y spans; for example, (0,0) to (40,30) scores
	  * 40. Returns null when every segment is null or has zero length.
	  */
	 protected AtLineGraphic getLongestLineSegment() {
		 AtLineGraphic longestSegment = null;

	        double lastMax = 0.0;
	        AtLineGraphic[] segmenets = super.getLinks();
	        for(int i =0; segmenets != null && i < segmenets.length;i++) {
	        	AtLineGraphic aLink = segmenets[i];
	        	if(aLink!=null) {
		        		double w = Math.abs(aLink.getStartPoint().getX() - aLink.getEndPoint().getX());
		                double h = Math.abs(aLink.getStartPoint().getY() - aLink.getEndPoint().getY());
		                double max = Math.max(w,h);
	                if(lastMax < max){
	                	lastMax = max;
		                longestSegment= aLink;
	                }
	            }
	        }
	
	        return longestSegment;
	}
	 
	
}
