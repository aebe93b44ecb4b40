/*
 * Groups legend entries and draws them in list order. It saves the caller's font, color and stroke
 * before the loop and restores them after, because each entry changes them. Hit testing is left to
 * the entries, so the group itself never reports a mouse hit. After clean the list is gone and
 * draw paints nothing.
 */
package com.renvolin.admin.client.customchart.view;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Stroke;
import java.util.Vector;

public class Legend extends GraphicItem {
	
	protected Vector/*<LegendGraphic>*/ legendItems;

	
	public Legend(Vector/*<LegendGraphic>*/ legendItems) {
		this.legendItems	= legendItems;
	}
	
	
	/* (non-Javadoc)
	 * @see com.renvolin.admin.client.customchart.view.GraphicItem#canSelect()
	 */
	public boolean canSelect(Point p) {
		return false;   // Handled by each LegendItem
	}


	/* (non-Javadoc)
	 * @see com.renvolin.admin.client.customchart.view.GraphicItem#clean()
	 */
	public void clean() {
		// clear() empties the vector object itself, so any other code still holding that same
		// vector also sees it empty.
		if(legendItems != null) {
			legendItems.clear();
			legendItems = null;
		}
	}
	

	/**
	 * @return Returns the legendItems.
	 */
	public Vector getLegendItems() {
		return legendItems;
	}



	/**
	 * @param legendItems The legendItems to set.
	 */
	public void setLegendItems(Vector/*<LegendGraphic>*/ legendItems) {
		this.legendItems = legendItems;
	}

	
	/* (non-Javadoc)
	 * @see com.renvolin.admin.client.customchart.view.GraphicItem#draw(java.awt.Graphics2D)
	 */
	public void draw(Graphics2D g) {
        Stroke orgStroke = g.getStroke();
        Color orgColor = g.getColor();
        Font orgFont = g.getFont();
        
		for(int i=0; legendItems != null && i<legendItems.size(); i++) {
			LegendGraphic aLegendItem = (LegendGraphic)legendItems.get(i);
			aLegendItem.draw(g);
		}
		g.setFont(orgFont);
		g.setColor(orgColor);
	 	g.setStroke(orgStroke);	
	}
}
