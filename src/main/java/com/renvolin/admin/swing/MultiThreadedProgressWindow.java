package com.renvolin.admin.swing;

import com.renvolin.admin.client.GuiUtil;
import com.renvolin.admin.client.RenvolinProgressDialog;
import com.activetree.jswing.AtProgressDialog;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;

/**
 * Progress window that worker threads may update: every change is handed to the event dispatch
 * thread, so a long task running off that thread can report its percentage and messages.
 */
public class MultiThreadedProgressWindow {

	protected AtProgressDialog progressWindow;

	/**
	 * A non-modal window that can be cancelled and closes itself when the task completes.
	 */
	public MultiThreadedProgressWindow(String title, String message, Component owner) {
		this(title, message, owner, false, true, true);
	}

	/**
	 * @param closeWhenDone whether the window closes by itself when the progress reaches 100
	 */
	public MultiThreadedProgressWindow(String title, String message, Component owner,
			boolean modal, boolean canCancel, boolean closeWhenDone) {
		// An owner that is itself a window is used directly; otherwise the window holding it is
		// looked up.
		Window window = (owner instanceof Window) ? (Window) owner : GuiUtil.getWindowForComponent(owner);
		if (window instanceof Dialog) {
			progressWindow = new RenvolinProgressDialog(title, message, (Dialog) window, modal, canCancel);
		} else {
			// Anything that is not a Dialog is cast to Frame, so the window found must be a Frame
			// or null.
			progressWindow = new RenvolinProgressDialog(title, message, (Frame) window, modal, canCancel);
		}
		// Close-when-done is the dialog's own check box, found by its type; without such a box the
		// flag has no effect.
		JCheckBox closeBox = (JCheckBox) GuiUtil.findComponent(progressWindow, JCheckBox.class);
		if (closeBox != null) {
			closeBox.setSelected(closeWhenDone);
		}
	}

	public AtProgressDialog getProgressWindow() {
		return progressWindow;
	}

	public void setVisible(final boolean visible) {
		runOnEventThread(new Runnable() {
			public void run() {
				// Centered only when showing, and only if there is an owner to center on.
				if (visible && progressWindow.getOwner() != null) {
					GuiUtil.centerOnContainer(progressWindow.getOwner(), progressWindow);
				}
				progressWindow.setVisible(visible);
			}
		});
	}

	/**
	 * Moves the progress bar to the percentage (0 to 100).
	 */
	public void setProgress(final int percent) {
		runOnEventThread(new Runnable() {
			public void run() {
				progressWindow.setProgress(percent);
			}
		});
	}

	/**
	 * Shows a progress message and keeps it in the details.
	 */
	public void setProgress(final String message) {
		runOnEventThread(new Runnable() {
			public void run() {
				progressWindow.setMessage(message);
			}
		});
	}

	/**
	 * On the event thread the change runs at once; from other threads it is queued with
	 * invokeLater, so it runs later but in call order.
	 */
	protected void runOnEventThread(Runnable r) {
		if (SwingUtilities.isEventDispatchThread()) {
			r.run();
		} else {
			SwingUtilities.invokeLater(r);
		}
	}
}
