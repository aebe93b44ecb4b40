/*
 * Paints a cell for a Performance record into the inherited cellImage, which is copied onto the
 * caller's graphics at the end. A white rectangle the size of the record's icon is filled first,
 * and then the icon is stretched over the component and the background paint is applied. Uncovered
 * records then get a Response time header, consistency and last violation on the left, and target
 * and average percentages on the right. Each right-hand figure is followed by an icon whose name
 * the record supplies and ImageList resolves.
 */
package com.renvolin.admin.renderers;

import com.renvolin.admin.model.Performance;
import com.renvolin.admin.resource.ImageList;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.SystemColor;

import javax.swing.ImageIcon;

public class PerformanceCellComponent extends AbstractCellComponent {
	public PerformanceCellComponent() {
		// The cast picks the Performance constructor, so this instance is built with null data and
		// draw returns early while getProcessData yields null.
		this((Performance) null);
	}

	public PerformanceCellComponent(Performance performanceData) {
		super(performanceData);
	}

	public void draw(Graphics cellG) {
		Graphics g = cellImage.getGraphics();
		Performance data = (Performance) getProcessData();
		// With no data the method returns before any painting, so nothing reaches cellG.
		if (data == null) {
			return;
		}

		Graphics2D g2d = (Graphics2D) g;
		String cellIconName = data.getIconName();
		ImageIcon currCellIcon = ImageList.IMAGE_LIST.getIcon(cellIconName);
		g2d.setColor(SystemColor.white);
		// The white fill uses the icon's own width and height, whereas the drawImage below scales
		// the icon to the component size.
		Rectangle bbox = new Rectangle(0, 0, currCellIcon.getIconWidth(), currCellIcon.getIconHeight());
		g2d.fill(bbox);

		g2d.drawImage(currCellIcon.getImage(), 0, 0, getWidth(), getHeight(), this);
		paintBackground(g2d);
		// A covered record is copied out with only its icon and background.
		if (data.isCovered()) {
			cellG.drawImage(cellImage, 0, 0, getWidth(), getHeight(), this);
			return;
		}

		// draw top left icon
		g2d.drawImage(DASH_R4_OVAL.getImage(), topLeftIconLocation.x, topLeftIconLocation.y, this);

		// draw bottom left icon
		g2d.drawImage(DASH_R4_CLOCK.getImage(), bottomLeftIconLocation.x, bottomLeftIconLocation.y, this);

		g2d.setPaint(getHeaderPaint());
		g2d.fill(headerShape);

		String title = "Response time";
		if (title != null) {
			g2d.setPaint(SystemColor.white);
			g2d.drawString(title, titleTextLocation.x, titleTextLocation.y);
		}

		g2d.setPaint(getTextPaint());

		// draw consistency keyword element in top left
		g2d.drawString("consistency", keyTopLeftLocation.x, keyTopLeftLocation.y);

		// Consistency gets a percent sign with no space, e.g. 97 becomes "97%".
		String consistencyValue = String.valueOf(data.getConsistency()) + "%";
		g2d.drawString(consistencyValue, valueTopLeftLocation.x, valueTopLeftLocation.y);

		// draw last violation keyword element in bottom left
		g2d.drawString("last violation", keyBottomLeftLocation.x, keyBottomLeftLocation.y);

		g2d.setPaint(SystemColor.white);
		String violationValue = String.valueOf(data.getLastViolation());
		g2d.drawString(violationValue, valueBottomLeftLocation.x, valueBottomLeftLocation.y);

		g2d.setPaint(getTextPaint());

		// draw target value element in top right
		String targetStr = "target     " + String.valueOf(data.getTarget()) + "%";
		// Key and value share one string drawn at the key location, so the gap is literal spaces,
		// e.g. a target of 95 draws "target     95%".
		g2d.drawString(targetStr, keyTopRightLocation.x, keyTopRightLocation.y);

		// The record chooses which target icon appears; it is drawn at its natural size at the
		// top-right value location.
		String targetIconName = data.getTargetIconName();
		ImageIcon targetIcon = ImageList.IMAGE_LIST.getIcon(targetIconName);
		g2d.drawImage(targetIcon.getImage(), valueTopRightLocation.x, valueTopRightLocation.y, this);

		// draw avg keyword element in bottom right
		String avgStr = "avg     " + String.valueOf(data.getAverage()) + "%";
		g2d.drawString(avgStr, keyBottomRightLocation.x, keyBottomRightLocation.y);

		// The average icon works the same way at the bottom-right value location.
		String avgIconName = data.getAverageIconName();
		ImageIcon avgIcon = ImageList.IMAGE_LIST.getIcon(avgIconName);
		g2d.drawImage(avgIcon.getImage(), valueBottomRightLocation.x, valueBottomRightLocation.y, this);

		// All elements were drawn into cellImage; this copy puts them on cellG.
		cellG.drawImage(cellImage, 0, 0, getWidth(), getHeight(), this);
	}
}
