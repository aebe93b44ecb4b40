/*
 * Paints a cell for a Load record into the inherited off-screen cellImage and then copies that
 * image onto the graphics passed to draw. The record's icon is stretched over the whole component
 * and paintBackground is layered on top. Unless the record is covered, a header titled Load, three
 * corner icons and three key/value pairs are placed at the inherited location fields. The latest
 * value is shown as it is, while expected and current get a percent suffix.
 */
package com.renvolin.admin.renderers;

import com.renvolin.admin.model.Load;
import com.renvolin.admin.resource.ImageList;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.SystemColor;

import javax.swing.ImageIcon;

public class LoadCellComponent extends AbstractCellComponent {
	public LoadCellComponent() {
		super();
	}

	public LoadCellComponent(Load loadData) {
		super(loadData);
	}

	public void draw(Graphics cellG) {
		Graphics g = cellImage.getGraphics();
		Load data = (Load) getProcessData();
		Graphics2D g2d = (Graphics2D) g;
		getFontMetrics(DEFAULT_FONT);
		// With no Load data nothing is painted, and nothing is copied to cellG either.
		if (data == null) {
			return;
		}

		String iconName = data.getIconName();
		ImageIcon templateIcon = ImageList.IMAGE_LIST.getIcon(iconName);

		// The icon is scaled to getWidth() by getHeight(), so its own size doesn't matter; the
		// background paint then goes over it.
		g2d.drawImage(templateIcon.getImage(), 0, 0, getWidth(), getHeight(), this);
		paintBackground(g2d);
		// A covered record shows only the icon and background: the image is copied out early and
		// no header, icons or values are drawn.
		if (data.isCovered()) {
			cellG.drawImage(cellImage, 0, 0, getWidth(), getHeight(), this);
			return;
		}

		// draw top left icon
		g2d.drawImage(DASH_R4_TREND_UP.getImage(), topLeftIconLocation.x, topLeftIconLocation.y, this);

		// draw bottom left icon
		g2d.drawImage(DASH_R4_CLOCK.getImage(), bottomLeftIconLocation.x, bottomLeftIconLocation.y, this);

		g2d.setPaint(getHeaderPaint());
		g2d.fill(headerShape);

		String title = "Load";
		if (title != null) {
			g2d.setPaint(SystemColor.white);
			g2d.drawString(title, titleTextLocation.x, titleTextLocation.y);
		}

		g2d.setPaint(getTextPaint());

		// draw latest keyword element in bottom left
		g2d.drawString("latest", keyBottomLeftLocation.x, keyBottomLeftLocation.y);

		String downtimeValue = String.valueOf(data.getLatest());
		g2d.setPaint(SystemColor.white);
		g2d.drawString(downtimeValue, valueBottomLeftLocation.x, valueBottomLeftLocation.y);

		g2d.setPaint(getTextPaint());

		String currentStr = "expected";
		g2d.drawString(currentStr, keyTopRightLocation.x, keyTopRightLocation.y);

		// Expected and current are built by concatenation with a space before the sign, e.g. an
		// expected of 40 gives "40 %".
		String currValue = data.getExpected() + " %";

		// draw top right icon
		g2d.drawImage(DASH_R4_CLOCK.getImage(), topRightIconLocation.x, topRightIconLocation.y, this);
		g2d.setPaint(SystemColor.white);
		g2d.drawString(currValue, topRightIconTextLocation.x, topRightIconTextLocation.y);

		String avgStr = "current";
		g2d.setPaint(getTextPaint());
		g2d.drawString(avgStr, keyBottomRightLocation.x, keyBottomRightLocation.y);

		String targetValue = data.getCurrent() + " %";

		// draw bottom right icon
		g2d.drawImage(DASH_R4_OVAL.getImage(), bottomRightIconLocation.x, bottomRightIconLocation.y, this);

		g2d.drawString(targetValue, bottomRightIconTextLocation.x, bottomRightIconTextLocation.y);

		// Every element so far went into cellImage; only this copy makes them visible on cellG.
		cellG.drawImage(cellImage, 0, 0, getWidth(), getHeight(), this);
	}
}
