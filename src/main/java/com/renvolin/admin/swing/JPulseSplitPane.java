package com.renvolin.admin.swing;

import java.awt.Component;
import java.awt.SystemColor;

import javax.swing.JSplitPane;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

/**
 * Split pane of the console layouts: no outer border, a thin borderless divider on a white
 * background.
 */
public class JPulseSplitPane extends JSplitPane {

	public static final int DIVIDER_SIZE = 5;

	public JPulseSplitPane(int newOrientation, boolean newContinuousLayout,
			Component newLeftComponent, Component newRightComponent) {
		super(newOrientation, newContinuousLayout, newLeftComponent, newRightComponent);
		// Without a border the pane sits flush inside the surrounding layout.
		setBorder(null);
		setBackground(SystemColor.white);
		setDividerSize(DIVIDER_SIZE);
	}

	/**
	 * A look and feel change installs a new divider, so its border is dropped again.
	 */
	@Override
	public void updateUI() {
		super.updateUI();
		// Only the basic UI exposes its divider; with any other UI the divider keeps whatever
		// border it installs.
		if (getUI() instanceof BasicSplitPaneUI) {
			BasicSplitPaneDivider divider = ((BasicSplitPaneUI) getUI()).getDivider();
			if (divider != null) {
				divider.setBorder(null);
			}
		}
	}
}
