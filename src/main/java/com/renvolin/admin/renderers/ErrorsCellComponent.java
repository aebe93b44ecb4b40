/*
 * Draws an error-count tile in the same grid as the availability tile, with an oval icon in each
 * of the four slots. The values shown are errors, aborts, timeouts and waiting, plain numbers with
 * no percent sign. As in the other tile, a covered record stops after the template and background,
 * and the composed cellImage is then scaled onto the target graphics.
 */
package com.renvolin.admin.renderers;

import com.renvolin.admin.model.Errors;
import com.renvolin.admin.resource.ImageList;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.SystemColor;

import javax.swing.ImageIcon;

/**
 * {@link com.renvolin.admin.model.Errors} cell component that can be 
 * used both for editing the table cell contents as well as for rendering it in the table.
 */
public class ErrorsCellComponent extends AbstractCellComponent
{

	public ErrorsCellComponent() {
		super();
	}

	/**
	 * Creates a new component for editing/rendering the {@link Errors} cell data in a table.
	 * @param errorsData the data for the cell to be rendered
	 */
	public ErrorsCellComponent(Errors errorsData) {
		super(errorsData);

	}

	
	
	/**
	 * If the data is null, the method returns without copying the image, so the target graphics
	 * are left untouched.
	 */
	public void draw(Graphics cellG) {
		Graphics g = cellImage.getGraphics();
		// The cast assumes the held record is an Errors; any other ProcessData subtype throws
		// ClassCastException.
		Errors data = (Errors)getProcessData(); 
		Graphics2D g2d =  (Graphics2D)g;
		getFontMetrics(AbstractCellComponent.DEFAULT_FONT);
		if(data == null) {
			return;//nothing to draw, data model is not available
		}
		String iconName = data.getIconName();
		ImageIcon templateIcon = ImageList.IMAGE_LIST.getIcon(iconName);
		g2d.drawImage(templateIcon.getImage(), 0, 0, getWidth(), getHeight(), this);
		paintBackground(g2d);
		// A covered record gets only the template and the inset background.
		if(data.isCovered()) {
			cellG.drawImage(cellImage, 0, 0, getWidth(), getHeight(), this);
			return;
		}
		g2d.drawImage(DASH_R4_OVAL.getImage(), topLeftIconLocation.x, topLeftIconLocation.y, this);
		g2d.drawImage(DASH_R4_OVAL.getImage(), bottomLeftIconLocation.x, bottomLeftIconLocation.y, this);
		g2d.setPaint(getHeaderPaint());
		g2d.fill(headerShape);
		String title = "Errors"; 
		if(title != null) {
			g2d.setPaint(SystemColor.white);
			g2d.drawString(title, titleTextLocation.x, titleTextLocation.y);
		}
		// The paint order differs from the availability tile. The errors value and the aborts key
		// keep the text paint, only the aborts value is white, and the right column is all in the
		// text paint.
		g2d.setPaint(getTextPaint());
		g2d.drawString("errors", keyTopLeftLocation.x, keyTopLeftLocation.y);
		String latestValue = String.valueOf(data.getErrors()); 
		g2d.drawString(latestValue, valueTopLeftLocation.x, valueTopLeftLocation.y);
		
		
		g2d.drawString("aborts", keyBottomLeftLocation.x, keyBottomLeftLocation.y);
		g2d.setPaint(SystemColor.white);
		String abortValue = String.valueOf(data.getAborts());
		g2d.drawString(abortValue, valueBottomLeftLocation.x, valueBottomLeftLocation.y);
		
		
		g2d.setPaint(getTextPaint());
		String currentStr = "timeouts";
		g2d.drawString(currentStr, keyTopRightLocation.x, keyTopRightLocation.y);
		String currValue = String.valueOf(data.getTimeouts());
		g2d.drawImage(DASH_R4_OVAL.getImage(), 
				topRightIconLocation.x, topRightIconLocation.y, this);
		g2d.drawString(currValue, topRightIconTextLocation.x, topRightIconTextLocation.y);
		
		String avgStr = "waiting";
		g2d.drawString(avgStr, keyBottomRightLocation.x, keyBottomRightLocation.y);
		String targetValue = String.valueOf(data.getWaiting());
		g2d.drawImage(DASH_R4_OVAL.getImage(), 
				bottomRightIconLocation.x, bottomRightIconLocation.y, this);
		g2d.drawString(targetValue, bottomRightIconTextLocation.x, bottomRightIconTextLocation.y);
		// The composed image is scaled to component size on the supplied graphics.
		cellG.drawImage(cellImage, 0, 0, getWidth(), getHeight(), this);
		
	}
}
