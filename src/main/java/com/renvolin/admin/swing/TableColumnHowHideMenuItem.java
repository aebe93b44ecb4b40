package com.renvolin.admin.swing;

import javax.swing.JCheckBoxMenuItem;

/**
 * Check box menu item that stands for one table column: checked means the column is hidden.
 */
public class TableColumnHowHideMenuItem extends JCheckBoxMenuItem {

	/**
	 * Index of the column this item stands for, as given by its creator.
	 */
	protected int column;

	public TableColumnHowHideMenuItem(String text, int column, boolean hidden) {
		super(text, hidden);
		this.column = column;
	}

	public int getColumn() {
		return column;
	}
}
