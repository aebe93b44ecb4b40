/*
 * Tabbed pane whose look-and-feel delegate is always a new TabbedViewUI, including the one set
 * during construction.
 */
package com.renvolin.admin.portal.view;

import javax.swing.JTabbedPane;

public class TabbedView extends JTabbedPane {
	public void updateUI() {
		setUI(new TabbedViewUI());
	}
}
