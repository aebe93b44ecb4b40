/*
 * Adds PrintableCell support to the table renderer so cells can be drawn to print graphics. draw
 * fetches the normal renderer component and redraws labels through an inner StringCellRenderer,
 * which places the icon and text inside the given cell box; other components print themselves. The
 * size methods return the component's preferred size, but an expanded row takes the fixed
 * ProcessData cell size from the inherited processCellRenderer.
 */
package com.renvolin.admin.renderers;

import com.renvolin.admin.client.ExpandableTableModel;
import com.renvolin.admin.model.RowData;
import com.renvolin.admin.swing.StringCellRenderer;
import com.activetree.common.report.AtElement;
import com.activetree.common.report.PrintableCell;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

/**
 * Jpulse Table cell renderer which extends the default table cell renderer. It should be set to the report grid
 * table so that it can render the custom components for Scorecard such as {@link com.renvolin.admin.model.ProcessData}, strings, numbers.
 * 
 * 
 */
public class ExpandableTableCellRenderer extends JPulseTableCellRenderer implements PrintableCell {

	public ExpandableTableCellRenderer() {
		super();
	}

	/**
	 * Performs cell drawing in "printable mode".
	 */
	public void draw(Graphics g, JTable table, Object cellValue, int row, int col, boolean isHeaderCell,
					 Rectangle cellBbox, double zoom) {
		// Selection and focus are forced off, so printed cells always use the unselected colours.
		final boolean isSelected = false;
		final boolean hasFocus = false;
		Component cellRenderer = getTableCellRendererComponent(table, cellValue, isSelected, hasFocus, row, col);

		// In the superclass, String and ImageIcon values come back as labels, and so do other
		// non-ProcessData values. Only the label's alignment and icon are copied into the
		// printable renderer; its text comes from the raw value.
		if( cellRenderer instanceof JLabel ) {
			JLabel label = (JLabel)cellRenderer;
			PrintableStringCellRenderer tempRenderer =
					new PrintableStringCellRenderer(g, table, cellValue, row, col, isHeaderCell, cellBbox, zoom);
			tempRenderer.setAlignment(label.getHorizontalAlignment());
			// The superclass sets ImageIcon values or null as the label icon, which this cast
			// relies on.
			tempRenderer.setIcon((ImageIcon)label.getIcon());
			tempRenderer.paintComponent(g);
		}
		else {
			cellRenderer.printAll(g);
		}
	}

	/**
	 * The table's model must be an ExpandableTableModel and its rows RowData, or the casts throw.
	 * In an expanded row the processCellRenderer height replaces the preferred height.
	 */
	public int getCellHeight(JTable table, int row, int column, boolean isHeaderCell) {
		Object cellValue = table.getValueAt(row,column);
		Component cellRenderer = getTableCellRendererComponent(table, cellValue, false, false, row, column);
		int cellHeight = cellRenderer.getPreferredSize().height;
		ExpandableTableModel tableModel = (ExpandableTableModel)table.getModel();
		RowData aRowData = (RowData)tableModel.getRowAt(row);
		if (aRowData.isExpanded()) {
			cellHeight = processCellRenderer.getCellHeight();
		}
		return cellHeight;
	}

	/**
	 * Width follows the same rule as height: preferred width normally, the fixed ProcessData cell
	 * width in an expanded row.
	 */
	public int getCellWidth(JTable table, int row, int column, boolean isHeaderCell) {
		Object cellValue = table.getValueAt(row,column);
		Component cellRenderer = getTableCellRendererComponent(table, cellValue, false, false, row, column);
		int cellWidth = cellRenderer.getPreferredSize().width;
		ExpandableTableModel tableModel = (ExpandableTableModel)table.getModel();
		RowData aRowData = (RowData)tableModel.getRowAt(row);
		if (aRowData.isExpanded()) {
			cellWidth = processCellRenderer.getCellWidth();
		}
		return cellWidth;

	}

	public AtElement getContent(JTable jTable, int row, int column, boolean isHeaderCell,
				Rectangle cellBbox, double zoom) {
		return null;
	}

	/**
	 * Printable string cell renderer.
	 */
	class PrintableStringCellRenderer extends StringCellRenderer {

		/**
		 * cellBbox is the cell's area on the print graphics, and the layout methods below position
		 * icon and text within it.
		 */
		private boolean isHeaderCell = false;
		private Rectangle cellBbox;
		private double zoom = 1;
		private Object cellValue;

		public PrintableStringCellRenderer(Graphics g, JTable table, Object cellValue, int row, int col,
											boolean isHeaderCell, Rectangle cellBbox, double zoom) {
			super();
			this.cellValue = cellValue;
			this.isHeaderCell = isHeaderCell;
			this.cellBbox = cellBbox;
			this.zoom = zoom;
		}

		/**
		 * Only String values yield text; for icons and every other value it returns null, so
		 * drawIcon and drawLabel place the icon alone.
		 */
		public String getText() {
			if( cellValue instanceof String ) {
				return (String)cellValue;
			}
			else if( cellValue instanceof ImageIcon ) {
				return null;
			}
			else {
				return null;
			}
		}

		/**
		 * Both background methods fill a rectangle the size of the cell box anchored at the
		 * graphics origin, not at the box's x and y.
		 */
		protected void clearBackground(Graphics g, Color color) {
			int w = cellBbox.width;
			int h = cellBbox.height;
			g.setColor(color);
			g.fillRect(0, 0, w, h);
		}

		protected void drawBackground(Graphics g, Color bgColor) {
			int w = cellBbox.width;
			int h = cellBbox.height;
			g.setColor(bgColor);
			g.fillRect(0, 0, w, h);
		}

		/**
		 * This sets the inherited iconw, iconh, iconx and label fields, which drawLabel reads, so
		 * it must run before drawLabel. With no icon the widths are 0, and the label then starts
		 * at iconx plus GAP. Vertically the icon is centred: a 16-pixel icon in a 20-pixel box
		 * sits 2 pixels below the box top.
		 */
		protected void drawIcon(Graphics g) {
			FontMetrics fontMetrics = getFontMetrics(getFont());
			int w = cellBbox.width;
			int h = cellBbox.height;
			iconw = 0;
			iconh = 0;
			if( icon != null ) {
				iconw = icon.getIconWidth();
				iconh = icon.getIconHeight();
			}
			label = getText();
			int labelWidth = 0;

			int iconAndLabelWidth = iconw;
			if( label != null ) {
				labelWidth = fontMetrics.stringWidth(label);
				iconAndLabelWidth = iconw + GAP + labelWidth;
			}
			iconx = cellBbox.x;
			icony = cellBbox.y + (h - iconh) / 2;
			// For CENTER the icon-and-label block is centred: with no label, a 16-pixel icon in a
			// 100-pixel box gives iconx = x + 50 - 8 = x + 42. Any alignment other than the three
			// handled leaves iconx at the box's left edge.
			if( getAlignment() == SwingConstants.LEADING ) {
				iconx += getInsets().left;
			}
			else if( getAlignment() == SwingConstants.CENTER ) {
				iconx += w / 2 - iconAndLabelWidth / 2;
			}
			else if( getAlignment() == SwingConstants.TRAILING ) {
				iconx += w - getInsets().right - iconAndLabelWidth;
			}

			if( icon != null ) {
				iconBbox = new Rectangle(iconx, icony, iconw, iconh);
				g.drawImage(icon.getImage(), iconx, icony, this);
			}
		}

		/**
		 * The baseline is half the box height plus a quarter of the font height below the box top.
		 * A 20-pixel box with a 16-pixel font gives y + 10 + 4 = y + 14.
		 */
		protected void drawLabel(Graphics g, String label) {
			FontMetrics fontMetrics = getFontMetrics(getFont());
			int fontHeight = fontMetrics.getHeight();
			if( label != null ) {
				int x = iconx;
				x += iconw;
				x += GAP;
				int y = cellBbox.y + cellBbox.height / 2 + fontHeight / 4;
				labelx = x;
				// labelx is set just before this call because drawTextBackground uses it as the
				// left edge of its fill.
				drawTextBackground(g);
				g.setFont(getFont());
				if( selected ) {
					g.setColor(getSelectionForeground());
				}
				else {
					g.setColor(getForeground());
				}
				g.drawString(label, x, y);
			}
		}

		/**
		 * The fill starts one pixel left of the label and is the full cell width wide, so it
		 * covers everything to the right of the icon.
		 */
		protected void drawTextBackground(Graphics g) {
			int w = cellBbox.width;
			int h = cellBbox.height;
			if( selected ) {
				g.setColor(getSelectionBackground());
			}
			else {
				g.setColor(getBackground());
			}
			g.fillRect(labelx - 1, cellBbox.y, w, h);
		}
	}
}
