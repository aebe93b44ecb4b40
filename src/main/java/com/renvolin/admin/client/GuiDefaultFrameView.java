/*
 * Top-level frame that shows one component filling its content pane, sized 1000x800 and centred on
 * an owner, and that closes only when GuiUtil.canCloseDueToEdit allows.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.UiConstants;
import com.renvolin.admin.resource.ImageList;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.SystemColor;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.Serializable;

import javax.swing.JFrame;

public class GuiDefaultFrameView extends ViewTrackingFrameWindow
		implements Serializable {

	public GuiDefaultFrameView(Component compToShow, String title,
			Container owner) {
		// A null title gives only the product prefix; otherwise the title is appended after " - ".
		if (title != null) {
			setTitle(UiConstants.ORACLE_ENTERPRISE_MANAGER_GRID_CONTROL + " - "
					+ title);
		} else {
			setTitle(UiConstants.ORACLE_ENTERPRISE_MANAGER_GRID_CONTROL);
		}
		// Closing is left to the window listener below, so the frame can refuse to close.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		setIconImage(ImageList.IMAGE_LIST.RENVOLIN_ICON.getImage());
		setBackground(SystemColor.white);

		Container c = getContentPane();
		c.setBackground(SystemColor.white);
		c.setLayout(new BorderLayout());
		c.add(compToShow, BorderLayout.CENTER);

		setSize(1000, 800);

		final Window window = this;
		addWindowListener(new WindowAdapter() {

			public void windowClosing(WindowEvent evt) {

				SessionTimeoutManager.getInstance().userActionPerformed();
				// When the edit check returns false, the frame stays open and visible.
				boolean canCloseDueToEdit = GuiUtil.canCloseDueToEdit(window);
				if (!canCloseDueToEdit)
					return;

				GuiDefaultFrameView.this.setVisible(false);
				GuiDefaultFrameView.this.dispose();

			}
		});

		// Centering comes after setSize, so the 1000x800 size is used when placing the frame.
		GuiUtil.centerOnContainer(owner, this);
	}
}
