/*
 * Paints one prebuilt grid image with its top-left corner at the origin of the graphics context.
 * It never reports a mouse hit, and clean drops the image reference.
 */
package com.renvolin.admin.client.customchart.view;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;

public class GridImageGraphic extends GraphicItem {

	
	protected Image image;

	public GridImageGraphic(Image image) {
		this.image = image;
	}
	
	/* (non-Javadoc)
	 * @see com.renvolin.admin.client.customchart.view.GraphicItem#canSelect()
	 */
	public boolean canSelect(Point mousePoint) {
		return false;
	}

	/**
	 * @return Returns the image.
	 */
	public Image getImage() {
		return image;
	}
	
	/**
	 * @param img The image to set.
	 */
	public void setImage(Image img) {
		this.image = img;
	}
	
	public void clean() {
		image = null;
	}
	
	public void draw(Graphics2D g) {
		// A null image, as after clean, makes draw do nothing.
		if(image == null) return;
		g.drawImage(image, 0, 0, null);

	}

}
