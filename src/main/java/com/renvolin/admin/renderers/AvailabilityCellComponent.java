/*
 * Draws an availability tile. It lays down a template image and the inset background, and stops
 * there if the record is covered. Otherwise it adds a state-coloured header titled "Availability",
 * clock icons with the latest and downtime values on the left, and oval icons with the current and
 * target percentages on the right. Everything is composed in the inherited cellImage and then
 * scaled onto the graphics passed to draw.
 */
package com.renvolin.admin.renderers;

import com.renvolin.admin.model.Availability;
import com.renvolin.admin.resource.ImageList;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.SystemColor;

import javax.swing.ImageIcon;

/**
 * {@link com.renvolin.admin.model.Availability} cell component that can be 
 * used both for editing the table cell contents as well as for rendering it in the table.
 */
public class AvailabilityCellComponent extends AbstractCellComponent
{
	public AvailabilityCellComponent() {
		super();
	}

	/**
	 * Creates a new component for editing/rendering the {@link Availability} cell data in a table.
	 * @param availabilityData the data for the cell to be rendered
	 */
	public AvailabilityCellComponent(Availability availabilityData) {
		super(availabilityData);
	}

	

	
	/**
	 * When the data is null the method returns before copying cellImage, so nothing is drawn on
	 * cellG.
	 */
	public void draw(Graphics cellG) {
		Graphics g = cellImage.getGraphics();
		Graphics2D g2d =  (Graphics2D)g;
		
		getFontMetrics(AbstractCellComponent.DEFAULT_FONT);
		// The cast requires the component to hold an Availability; any other ProcessData subtype
		// makes it throw ClassCastException.
		Availability data = (Availability)getProcessData(); 							             
		if(data == null) {
			return;//nothing to draw, data model is not available
		}
		String iconName = data.getIconName();
		// The template is chosen by the record's icon name and stretched to the full component
		// size, underneath everything else.
		ImageIcon templateIcon = ImageList.IMAGE_LIST.getIcon(iconName);
		g2d.drawImage(templateIcon.getImage(), 0, 0, getWidth(), getHeight(), this);
		paintBackground(g2d);
		// A covered record shows only the template frame and the inset background; no header, keys
		// or values are drawn.
		if(data.isCovered()) {
			cellG.drawImage(cellImage, 0, 0, getWidth(), getHeight(), this);
			return;
		}
		g2d.drawImage(DASH_R4_CLOCK.getImage(), topLeftIconLocation.x, topLeftIconLocation.y, this);
		g2d.drawImage(DASH_R4_CLOCK.getImage(), bottomLeftIconLocation.x, bottomLeftIconLocation.y, this);
		g2d.setPaint(getHeaderPaint());
		g2d.fill(headerShape);
		String title = "Availability"; 
		if(title != null) {
			g2d.setPaint(SystemColor.white);
			g2d.drawString(title, titleTextLocation.x, titleTextLocation.y);
		}
		// In the left column each key is drawn in the state text paint, then the paint switches to
		// white for its value.
		g2d.setPaint(getTextPaint());
		g2d.drawString("latest", keyTopLeftLocation.x, keyTopLeftLocation.y);
		String latestValue = String.valueOf(data.getLatest()); 
		g2d.setPaint(SystemColor.white);
		g2d.drawString(latestValue, valueTopLeftLocation.x, valueTopLeftLocation.y);
		
		g2d.setPaint(getTextPaint());
		g2d.drawString("downtime", keyBottomLeftLocation.x, keyBottomLeftLocation.y);
		String downtimeValue = String.valueOf(data.getDowntime()); 
		g2d.setPaint(SystemColor.white);
		g2d.drawString(downtimeValue, valueBottomLeftLocation.x, valueBottomLeftLocation.y);
		
		g2d.setPaint(getTextPaint());
		String currentStr = "current";
		g2d.drawString(currentStr, keyTopRightLocation.x, keyTopRightLocation.y);
		// A current of 98, for example, becomes "98 %".
		String currValue = data.getCurrent() + ""; 
		
		currValue += " %";
		g2d.drawImage(ImageList.IMAGE_LIST.DASH_R4_OVAL.getImage(), 
				topRightIconLocation.x, topRightIconLocation.y, this);
		// The paint set before the "current" key is never switched back to white. Both
		// right-column values are therefore drawn in the state text paint, on top of the oval
		// icons.
		g2d.drawString(currValue, topRightIconTextLocation.x, topRightIconTextLocation.y);
		
		String avgStr = "target";
		g2d.drawString(avgStr, keyBottomRightLocation.x, keyBottomRightLocation.y);
		String targetValue = String.valueOf(data.getTarget()); 
		g2d.drawImage(ImageList.IMAGE_LIST.DASH_R4_OVAL.getImage(), 
				bottomRightIconLocation.x, bottomRightIconLocation.y, this);
		g2d.drawString(targetValue + " %", bottomRightIconTextLocation.x, bottomRightIconTextLocation.y);
		// The finished off-screen image is scaled onto the real graphics at component size.
		cellG.drawImage(cellImage, 0, 0, getWidth(), getHeight(), this);
	
	}
}
