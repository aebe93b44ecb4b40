/*
 * Tab UI that uses a darker shade of the shared blue for tab borders, white for unselected tab
 * backgrounds and a fixed RGB colour for the selected tab's border.
 */
package com.renvolin.admin.swing;

import com.renvolin.admin.UiConstants;
import com.renvolin.admin.portal.view.TabbedViewUI;

import java.awt.Color;
import java.awt.SystemColor;

public class GeneralTabbedViewUI extends TabbedViewUI {
	public GeneralTabbedViewUI() {
		super.setTabBorderColor(UiConstants.BLUE_BACKGROUND.darker());
		super.setTabNonSelectionBackground(SystemColor.white);
		super.setTabSelectionBorderColor(new Color(250, 247, 6));
	}
}
