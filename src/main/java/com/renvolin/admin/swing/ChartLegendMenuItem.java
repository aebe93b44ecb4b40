package com.renvolin.admin.swing;

import javax.swing.JMenuItem;

/**
 * Popup menu item that carries the chart legend entry it was opened on, so the action can read it
 * back from the event source.
 */
public class ChartLegendMenuItem extends JMenuItem {

	/**
	 * The entry the menu was opened on, handed back unchanged by getData; it may be null.
	 */
	protected Object data;

	public ChartLegendMenuItem(String text, Object data) {
		super(text);
		this.data = data;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}
}
