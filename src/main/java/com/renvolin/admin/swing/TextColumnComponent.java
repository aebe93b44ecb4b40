package com.renvolin.admin.swing;

import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.SystemColor;

import javax.swing.JPanel;

/**
 * Panel for one column cell of a text view: it keeps the column's width, while its height follows
 * the content.
 */
public class TextColumnComponent extends JPanel {

	/**
	 * Width in pixels; 0 or less leaves the width to the layout.
	 */
	protected int columnWidth;

	public TextColumnComponent(LayoutManager layout) {
		super(layout);
		setBackground(SystemColor.white);
	}

	public int getColumnWidth() {
		return columnWidth;
	}

	public void setColumnWidth(int columnWidth) {
		this.columnWidth = columnWidth;
		// Revalidate so the enclosing layout picks up the new width.
		revalidate();
	}

	public Dimension getPreferredSize() {
		return withColumnWidth(super.getPreferredSize());
	}

	public Dimension getMinimumSize() {
		return withColumnWidth(super.getMinimumSize());
	}

	protected Dimension withColumnWidth(Dimension d) {
		// Only the width is replaced, for preferred and minimum size alike: e.g. columnWidth 150
		// with content 90 by 40 gives 150 by 40.
		if (columnWidth > 0) {
			d = new Dimension(columnWidth, d.height);
		}
		return d;
	}
}
