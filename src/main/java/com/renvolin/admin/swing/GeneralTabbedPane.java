/*
 * Tabbed view with a chosen tab placement; its updateUI always installs GeneralTabbedViewUI, so a
 * look-and-feel change keeps its colours.
 */
package com.renvolin.admin.swing;

import com.renvolin.admin.portal.view.TabbedView;

public class GeneralTabbedPane extends TabbedView {

	public GeneralTabbedPane(int tabPlacement) {
		super.setTabPlacement(tabPlacement);
	}

	@Override
	public void updateUI() {
		setUI(new GeneralTabbedViewUI());
	}

}
