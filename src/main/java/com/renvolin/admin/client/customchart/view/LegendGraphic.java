package com.renvolin.admin.client.customchart.view;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.SystemColor;
import java.util.List;
import java.util.Map;

/**
 * One legend entry: a filled color box with a black border, then the truncated label, all placed
 * inside legendBound.
 */
public class LegendGraphic extends GraphicItem {
	
	
	protected String originalLabel;
	protected String truncatedLabel;
	
	protected Color legendColor;
	protected Color foregroundColor;
	
	protected FontMetrics fontMetrics;
	protected Rectangle	legendBound;

	protected int horizontalGap;
	
	protected Dimension legendBoxSize;
	
	protected List operationList;
	
	/**
	 * The map is kept as given, not copied, and clean() empties it.
	 */
	protected Map seriesContext;
	

	/**
	 * Default constructor
	 */
	public LegendGraphic() {
	}
	
	/**
	 * Both labels are kept: truncatedLabel is what gets drawn, and originalLabel keeps the full
	 * text. The tooltip is stored in the inherited tooltipText.
	 */
	public LegendGraphic(String originalLabel, String truncatedLabel, 
						 Color color, Color foregroundColor,
						 FontMetrics fm, Rectangle legendBound, 
						 int horizontalGap, Dimension legendBoxSize,
						 List operationList, 
						 Map seriesContext, String tooltip) {
		super();
		this.originalLabel = originalLabel;
		this.truncatedLabel = truncatedLabel;
		this.legendColor = color;
		this.foregroundColor = foregroundColor;
		this.fontMetrics = fm;
		this.legendBound = legendBound;
		this.horizontalGap = horizontalGap;
		this.legendBoxSize = legendBoxSize;
		this.operationList = operationList;
		this.seriesContext = seriesContext;

		this.tooltipText = tooltip;
	}

	/* (non-Javadoc)
	 * @see com.renvolin.admin.client.customchart.view.GraphicItem#canSelect()
	 */
	public boolean canSelect(Point p) {
		// With no bound set, the entry can never be selected.
		if(legendBound != null && legendBound.contains(p))
			return true;
		return false;
	}
	
	


	/**
	 * Clears the shared list and map in place before dropping them, so anyone else holding them
	 * also sees them empty.
	 */
	public void clean() {
		if(operationList != null) {
			operationList.clear();
			operationList = null;
		}

		if(seriesContext != null) {
			seriesContext.clear();
			seriesContext = null;
		}
	}
	
	public String getOriginalLabel() {
		return originalLabel;
	}


	public void setOriginalLabel(String originalLabel) {
		this.originalLabel = originalLabel;
	}


	public String getTruncatedLabel() {
		return truncatedLabel;
	}


	public void setTruncatedLabel(String truncatedLabel) {
		this.truncatedLabel = truncatedLabel;
	}


	public Color getLegendColor() {
		return legendColor;
	}


	public void setLegendColor(Color color) {
		this.legendColor = color;
	}


	public Color getForegroundColor() {
		return foregroundColor;
	}


	public void setForegroundColor(Color foregroundColor) {
		this.foregroundColor = foregroundColor;
	}

	/**
	 * @return Returns the fontMetrics.
	 */
	public FontMetrics getFontMetrics() {
		return fontMetrics;
	}

	/**
	 * @param fontMetrics The fontMetrics to set.
	 */
	public void setFontMetrics(FontMetrics fontMetrics) {
		this.fontMetrics = fontMetrics;
	}

	/**
	 * @return Returns the legendBound.
	 */
	public Rectangle getLegendBound() {
		return legendBound;
	}

	/**
	 * @param legendBound The legendBound to set.
	 */
	public void setLegendBound(Rectangle legendBound) {
		this.legendBound = legendBound;
	}

	/**
	 * @return Returns the horizontalGap.
	 */
	public int getHorizontalGap() {
		return horizontalGap;
	}

	/**
	 * @param horizontalGap The horizontalGap to set.
	 */
	public void setHorizontalGap(int horizontalGap) {
		this.horizontalGap = horizontalGap;
	}

	/**
	 * @return Returns the legendBoxSize.
	 */
	public Dimension getLegendBoxSize() {
		return legendBoxSize;
	}

	/**
	 * @param legendBoxSize The legendBoxSize to set.
	 */
	public void setLegendBoxSize(Dimension legendBoxSize) {
		this.legendBoxSize = legendBoxSize;
	}

	/**
	 * @return Returns the operationList.
	 */
	public List getOperationList() {
		return operationList;
	}

	/**
	 * @param operationList The operationList to set.
	 */
	public void setOperationList(List operationList) {
		this.operationList = operationList;
	}

	/**
	 * @return Returns the seriesContext.
	 */
	public Map getSeriesContext() {
		return seriesContext;
	}

	/**
	 * @param seriesContext The seriesContext to set.
	 */
	public void setSeriesContext(Map seriesContext) {
		this.seriesContext = seriesContext;
	}
	
	/**
	 * Throws NullPointerException if no FontMetrics was set, for example after the default
	 * constructor.
	 */
	public Font getFont() {
		return fontMetrics.getFont();
	}


	/* (non-Javadoc)
	 * @see com.renvolin.admin.client.customchart.view.GraphicItem#draw(java.awt.Graphics2D)
	 */
	public void draw(Graphics2D g2d) {
		// draw() needs legendBound, legendBoxSize and fontMetrics to be set, or it throws
		// NullPointerException.
		Color orgColor = g2d.getColor();
		Font   orgFont = g2d.getFont();
        Stroke orgStroke = g2d.getStroke();
		
		
        FontMetrics fm = getFontMetrics();
	
		double sx = 0.0;   // Start x position of legend item
		double cy = 0.0;   // Y position of legend item
		
		sx = legendBound.x;
		// Casting to int makes cy a whole pixel, so the box is centered on an integer y.
		cy = (int)legendBound.getCenterY();
		
				
		
		if(isSelected()) {  // Draw the selected background color
			g2d.setColor(getSelectionBackground());
			// The highlight stops horizontalGap short of the right edge, so highlights of entries
			// laid out side by side do not touch. For example, a 120-wide bound with a gap of 6
			// fills 114 pixels.
			Rectangle r = new Rectangle(legendBound.x, legendBound.y, legendBound.width-getHorizontalGap(), legendBound.height);
			g2d.fill(r);
		}
		
					
		/* Draw the colored Box */
		g2d.setPaint(getLegendColor());
		// Integer division of the height. For example, cy=50 with a box height of 11 gives
		// colorBoxY 45.
		double colorBoxY = cy - legendBoxSize.height/2;
        g2d.fillRect((int)sx,(int)colorBoxY,legendBoxSize.width, legendBoxSize.height);
		
        /* Draw a border around the box */
        g2d.setColor(SystemColor.black);
		g2d.drawRect((int)sx, (int)colorBoxY, legendBoxSize.width, legendBoxSize.height);
		
		// The label starts after the box width plus one gap. For example, x=10, a box width of 12
		// and a gap of 6 start the text at x=28.
		sx += legendBoxSize.width;
		
		/* Leave a space between the Color box and the label */
		sx += getHorizontalGap();

		/* Draw the Label string */
		double ly = legendBound.y + legendBound.height - fm.getHeight()/4;     // Bottom of Y position
		
		/* Legend text color depends on selection */
		if(isSelected())
			g2d.setColor(getSelectionForeground());
		else
			g2d.setColor(getForegroundColor());
		
		// The baseline sits a quarter of the font height above the bottom of the bound. The label
		// is never measured or clipped here, so it is expected to fit already.
		g2d.drawString(getTruncatedLabel(), (int)sx, (int)ly);

		g2d.setColor(orgColor);
		g2d.setFont(orgFont);
	 	g2d.setStroke(orgStroke);

	}
}
