/*
 * Renders a process cell from a ProcessData record, whose title fills a header and whose four
 * CellElementData entries fill the corners. It also acts as a PrintableCell for report output. On
 * screen, draw(Graphics) paints into the private cell buffer and then centres that buffer in the
 * component with an offset of at least three pixels. Each corner goes through its own draw method,
 * which draws an optional label, an optional icon and a value whose display depends on the element
 * type. For printing, the zoomed draw renders through paintComponent into a scaled image and
 * centres it in the given cell box.
 */
package com.renvolin.admin.renderers;

import com.renvolin.admin.model.CellElementData;
import com.renvolin.admin.model.ProcessData;
import com.renvolin.admin.resource.ImageList;
import com.activetree.common.report.AtElement;
import com.activetree.common.report.PrintableCell;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JTable;

public class ProcessCellRendererComponent extends AbstractCellComponent implements PrintableCell {
	/**
	 * @see com.activetree.common.report.PrintableCell#draw(java.awt.Graphics,
	 *      javax.swing.JTable, java.lang.Object, int, int, boolean,
	 *      java.awt.Rectangle, double)
	 */
	public void draw(Graphics g, JTable table, Object cellValue, int row, int col, boolean isHeaderCell,
			Rectangle cellBbox, double zoom) {
		Graphics2D g2d = (Graphics2D) g;
		int w = getCellWidth();
		int h = getCellHeight();

		// The buffer is the unscaled cell size times zoom, truncated to int, e.g. a 100x80 cell at
		// zoom 1.5 gives 150x120; scaling cellG by the same zoom lets painting use unscaled
		// coordinates.
		double zoomedW = zoom * w;
		double zoomedH = zoom * h;

		BufferedImage cellImage = new BufferedImage((int) zoomedW, (int) zoomedH, BufferedImage.TYPE_INT_RGB);
		Graphics2D cellG = (Graphics2D) cellImage.getGraphics();
		cellG.scale(zoom, zoom);

		// The superclass paints into the scaled buffer rather than onto g, so the result can be
		// positioned afterwards.
		super.paintComponent(cellG);

		// Center the cell image within the cell bbox.
		double dx = (cellBbox.width - zoomedW) / 2.0;
		// A negative offset means the zoomed image is wider than the box; clamping keeps it at the
		// box's left edge, e.g. box width 120 and image width 150 give dx -15, clamped to 0.
		if (dx < 0.0) {
			dx = 0.0;
		}

		double dy = (cellBbox.height - zoomedH) / 2.0;
		if (dy < 0.0) {
			dy = 0.0;
		}

		double cellx = cellBbox.x + dx;
		double celly = cellBbox.y + dy;
		g2d.drawImage(cellImage, (int) cellx, (int) celly, null);
	}

	/**
	 * @see com.activetree.common.report.PrintableCell#getCellHeight(javax.swing.JTable,
	 *      int, int, boolean)
	 */
	public int getCellHeight(JTable table, int row, int column, boolean isHeaderCell) {
		return getCellHeight();
	}

	/**
	 * @see com.activetree.common.report.PrintableCell#getCellWidth(javax.swing.JTable,
	 *      int, int, boolean)
	 */
	public int getCellWidth(JTable table, int row, int column, boolean isHeaderCell) {
		int cellWidth = getCellWidth();
		// The reported width is 12 pixels under the component's cell width, e.g. 200 becomes 188,
		// while the height is passed through unchanged.
		cellWidth -= 12;
		return cellWidth;
	}

	/**
	 * @see com.activetree.common.report.PrintableCell#getContent(javax.swing.JTable,
	 *      int, int, boolean, java.awt.Rectangle, double)
	 */
	public AtElement getContent(JTable jTable, int row, int column, boolean isHeaderCell, Rectangle cellBbox,
			double zoom) {
		return null;
	}

	public ProcessCellRendererComponent() {
		super();
	}

	public ProcessCellRendererComponent(ProcessData cellData) {
		super(cellData);
	}

	/**
	 * Creates an icon with the given label drawn beneath it, used for the
	 * elements in the corners of the cell.
	 * 
	 * @param label
	 * @param icon
	 * @return ImageIcon
	 */
	private ImageIcon createLabeledIcon(String label, ImageIcon icon) {
		// The extra 11 pixels of height form a strip under the icon where the label is written.
		BufferedImage retIcon = new BufferedImage(icon.getIconWidth(), icon.getIconHeight() + 11,
				BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = (Graphics2D) retIcon.getGraphics();
		g.setColor(SystemColor.white);
		Font font = DEFAULT_FONT;
		FontMetrics fm = getFontMetrics(font);
		g.setFont(font);
		g.fillRect(0, 0, retIcon.getWidth(), retIcon.getHeight());

		// This second fill paints over the white base, so the labeled icon matches the cell's
		// selected or normal background.
		if (isSelected()) {
			g.setPaint(SELECTION_CELL_BACKGROUND);
		} else {
			g.setPaint(NORMAL_CELL_BACKGROUND);
		}
		g.fillRect(0, 0, retIcon.getWidth(), retIcon.getHeight());

		g.drawImage(icon.getImage(), 0, 0, null);
		if (label != null) {
			// The label is centred under the icon, e.g. icon width 32 and label width 20 give
			// labelx 6. For a font height of 15, 15 / 4 * 2 is 6 in integer arithmetic, so labely
			// is iconHeight + 2 + 6 + 3.
			int labelx = (icon.getIconWidth() / 2) - (fm.stringWidth(label) / 2);
			int labely = icon.getIconHeight() + 2 + (fm.getHeight() / 4 * 2);
			labely += 3;

			g.setPaint(getTextPaint());
			g.drawString(label, labelx, labely);
		}

		return new ImageIcon(retIcon);
	}

	/**
	 * Field initialisers run after the superclass constructor, so cellImage exists by then; the
	 * buffer is 6 pixels smaller in each dimension, leaving room for the 3-pixel margin draw uses.
	 */
	private BufferedImage cell = new BufferedImage(cellImage.getWidth() - 6, cellImage.getHeight() - 6, BufferedImage.TYPE_INT_ARGB);

	public void draw(Graphics g) {
		// The buffer is reused on every call, so it is cleared first or marks from the previous
		// cell would remain.
		Graphics2D cellG = (Graphics2D) cell.getGraphics();
		cellG.setBackground(SystemColor.white);
		cellG.fillRect(0, 0, cell.getWidth(), cell.getHeight());
		if (isSelected()) {
			cellG.setPaint(SELECTION_CELL_BACKGROUND);
		} else {
			cellG.setPaint(NORMAL_CELL_BACKGROUND);
		}
		cellG.fillRect(0, 0, cell.getWidth(), cell.getHeight());

		ProcessData data = getProcessData();
		// With no data the buffer is cleared but never copied to g, so this call paints nothing.
		if (data == null) {
			return;
		}

		Graphics2D g2d = cellG;
		g2d.setFont(getFont());
		// draw the background icon
		drawBackground(data.getIconName(), (Graphics2D) g);
		if (data.isCovered()) {
			g2d.drawImage(cellImage, 0, 0, cellImage.getWidth(), cellImage.getHeight(), this);
			return;
		}

		// The array is indexed 0 top left, 1 top right, 2 bottom left, 3 bottom right, so it needs
		// at least four entries; a null entry is skipped by its draw method.
		CellElementData[] cellElms = data.getCellElements();

		// draw the process name
		drawHeader(data.getTitle(), g2d);
		drawTopLeft(cellElms[0], g2d);
		drawBottomLeft(cellElms[2], g2d);
		drawTopRight(cellElms[1], g2d);
		drawBottomRight(cellElms[3], g2d);

		// The offsets centre the buffer and are raised to at least 3, e.g. a component 200 wide
		// and a buffer 194 wide give sx = 100 - 97 = 3.
		int cx = getWidth() / 2;
		int cy = getHeight() / 2;

		int sx = cx - cell.getWidth() / 2;
		int sy = cy - cell.getHeight() / 2;

		if (sx < 3) {
			sx = 3;
		}
		if (sy < 3) {
			sy = 3;
		}
		g.drawImage(cell, sx, sy, cell.getWidth(), cell.getHeight(), this);
	}

	protected void drawBackground(String cellIconName, Graphics2D g2d) {
		ImageIcon currCellIcon = ImageList.IMAGE_LIST.getIcon(cellIconName);
		g2d.setColor(SystemColor.white);
		Rectangle bbox = new Rectangle(0, 0, currCellIcon.getIconWidth(), currCellIcon.getIconHeight());
		g2d.fill(bbox);
		g2d.drawImage(currCellIcon.getImage(), 0, 0, getWidth(), getHeight(), this);
		paintBackground(g2d);
	}

	protected void drawHeader(String title, Graphics2D g2d) {
		g2d.setPaint(getHeaderPaint());
		g2d.fill(headerShape);

		if (title != null) {
			FontMetrics fm = getFontMetrics(getFont());

			// The title is centred across the full header width, e.g. a 180-wide header and a
			// 60-wide title start at 60; only y comes from titleTextLocation.
			int sx = headerShape.width / 2 - fm.stringWidth(title) / 2;
			g2d.setPaint(SystemColor.white);
			g2d.drawString(title, sx, titleTextLocation.y);
		}
	}

	private void drawCentered(Graphics2D g2d, String label, int x, int y) {
		if (label == null) {
			return;
		}
		// Each corner gets half the header width, and the text is centred in it from x, e.g. half
		// width 90, label 50 and x 10 give sx 30; wider text starts at x.
		int availableWidth = headerShape.width / 2;
		int labelWidth = getFontMetrics(g2d.getFont()).stringWidth(label);

		int sx = (x + (availableWidth - labelWidth) / 2);
		if (sx < x) {
			sx = x;
		}
		g2d.drawString(label, sx, y);
	}

	private void drawCentered(Graphics2D g2d, Image image, int x, int y) {
		if (image == null) {
			return;
		}

		int availableWidth = headerShape.width / 2;

		int iconWidth = image.getWidth(null);
		image.getHeight(null);

		// Same centring rule as the text overload, applied to the image's width.
		int sx = (x + (availableWidth - iconWidth) / 2);
		if (sx < x) {
			sx = x;
		}
		g2d.drawImage(image, sx, y, this);
	}

	// Element types: 2 draws the value in white, 3 labels the icon with the
	// value, 4 draws no value.
	protected void drawTopLeft(CellElementData topLeftElm, Graphics2D g2d) {
		if (topLeftElm == null) {
			return;
		}

		int elmType = topLeftElm.getElementType();

		g2d.setPaint(getTextPaint());
		String key = topLeftElm.getElementLabel();
		if (key != null) {
			drawCentered(g2d, key, keyTopLeftLocation.x, keyTopLeftLocation.y);
		}

		// For type 3 the value becomes the icon's label with a percent sign added, e.g. "85"
		// becomes "85%"; a null value still yields a labeled icon with an empty label.
		ImageIcon icon = topLeftElm.getElementIcon();
		if (icon != null) {
			if (elmType == 3) {
				String value = topLeftElm.getElementValue();
				if (value == null) {
					value = "";
				} else {
					value += "%";
				}
				icon = createLabeledIcon(value, icon);
			}

			drawCentered(g2d, icon.getImage(), topLeftIconLocation.x, topLeftIconLocation.y);
		}

		// White applies only to the value below; the key and icon already used the text paint.
		if (elmType == 2) {
			g2d.setPaint(SystemColor.white);
		}

		String value = topLeftElm.getElementValue();
		// Type 3 is left out here because its value already appears under the icon.
		if (value != null && elmType != 3 && elmType != 4) {
			drawCentered(g2d, value, valueTopLeftLocation.x, valueTopLeftLocation.y);
		}
	}

	protected void drawBottomLeft(CellElementData bottomLeftElm, Graphics2D g2d) {
		if (bottomLeftElm == null) {
			return;
		}
		int elmType = bottomLeftElm.getElementType();
		g2d.setPaint(getTextPaint());

		String key = bottomLeftElm.getElementLabel();
		if (key != null) {
			drawCentered(g2d, key, keyBottomLeftLocation.x, keyBottomLeftLocation.y);
		}

		ImageIcon icon = bottomLeftElm.getElementIcon();
		if (icon != null) {
			if (elmType == 3) {
				String value = bottomLeftElm.getElementValue();
				if (value == null) {
					value = "";
				} else {
					// Only values that parse as a float get the percent sign, e.g. "12.5" becomes
					// "12.5%" while "n/a" stays unchanged.
					try {
						Float.parseFloat(value);
						value += "%";

					} catch (NumberFormatException e) {

					}
				}
				icon = createLabeledIcon(value, icon);
			}

			drawCentered(g2d, icon.getImage(), bottomLeftIconLocation.x, bottomLeftIconLocation.y);
		}

		if (elmType == 2) {
			g2d.setPaint(SystemColor.white);
		}

		String value = bottomLeftElm.getElementValue();
		if (value != null && elmType != 3 && elmType != 4) {
			drawCentered(g2d, value, valueBottomLeftLocation.x, valueBottomLeftLocation.y);
		}
	}

	protected void drawTopRight(CellElementData topRightElm, Graphics2D g2d) {
		if (topRightElm == null) {
			return;
		}
		int elmType = topRightElm.getElementType();
		g2d.setPaint(getTextPaint());

		String key = topRightElm.getElementLabel();
		if (key != null) {
			drawCentered(g2d, key, keyTopRightLocation.x, keyTopRightLocation.y);
		}

		ImageIcon icon = topRightElm.getElementIcon();
		if (icon != null) {
			// As in drawTopLeft, the percent sign is added without checking that the value is
			// numeric.
			if (elmType == 3) {
				String value = topRightElm.getElementValue();
				if (value == null) {
					value = "";
				} else {
					value += "%";
				}
				icon = createLabeledIcon(value, icon);
			}
			drawCentered(g2d, icon.getImage(), topRightIconLocation.x, topRightIconLocation.y);
		}

		if (elmType == 2) {
			g2d.setPaint(SystemColor.white);
		}

		String value = topRightElm.getElementValue();
		if (value != null && elmType != 3 && elmType != 4) {
			drawCentered(g2d, value, valueTopRightLocation.x, valueTopRightLocation.y);
		}
	}

	protected void drawBottomRight(CellElementData bottomRightElm, Graphics2D g2d) {
		if (bottomRightElm == null) {
			return;
		}

		int elmType = bottomRightElm.getElementType();

		g2d.setPaint(getTextPaint());
		String key = bottomRightElm.getElementLabel();

		if (key != null) {
			drawCentered(g2d, key, keyBottomRightLocation.x, keyBottomRightLocation.y);
		}

		ImageIcon icon = bottomRightElm.getElementIcon();
		if (icon != null) {
			if (elmType == 3) {
				String value = bottomRightElm.getElementValue();
				if (value == null) {
					value = "";
				} else {
					value += "%";
				}
				icon = createLabeledIcon(value, icon);
			}
			drawCentered(g2d, icon.getImage(), bottomRightIconLocation.x, bottomRightIconLocation.y);
		}

		if (elmType == 2) {
			g2d.setPaint(SystemColor.white);
		}

		String value = bottomRightElm.getElementValue();
		if (value != null && elmType != 3 && elmType != 4) {
			drawCentered(g2d, value, valueBottomRightLocation.x, valueBottomRightLocation.y);
		}
	}
}
