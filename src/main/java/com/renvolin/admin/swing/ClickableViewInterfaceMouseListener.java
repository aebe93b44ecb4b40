package com.renvolin.admin.swing;

import com.renvolin.admin.client.SessionTimeoutManager;
import com.renvolin.admin.workshop.SelectableElement;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.JComponent;

/**
 * Base listener for a view. Subclasses override getObjectAt and the button handlers. Clicks are
 * reported as releases.
 */
public class ClickableViewInterfaceMouseListener extends MouseAdapter implements MouseMotionListener {
	protected JComponent view;

	public ClickableViewInterfaceMouseListener(JComponent view) {
		this.view = view;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		// Every click counts as user activity for the session timeout, even when no handler acts
		// on it.
		SessionTimeoutManager.getInstance().userActionPerformed();

		int mouseButton = e.getButton();

		// Left click
		if (mouseButton == MouseEvent.BUTTON1) {
			handleLeftMouseButtonRelease(e);
		}
		// Middle click
		else if (mouseButton == MouseEvent.BUTTON2) {
			handleMiddleMouseButtonRelease(e);
		}
		// Right click
		else if (mouseButton == MouseEvent.BUTTON3) {
			// A right click runs the left-button handler first, so the item under the pointer is
			// handled before the right-button action runs.
			handleLeftMouseButtonRelease(e);
			handleRightMouseButtonRelease(e);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see java.awt.event.MouseMotionListener#mouseMoved(java.awt.event.MouseEvent)
	 */
	@Override
	public void mouseMoved(MouseEvent e) {
		Object foundObject = getObjectAt(e.getPoint());

		// A found object that is not a SelectableElement leaves the tooltip as it was.
		if (foundObject != null) {
			if (foundObject instanceof SelectableElement) {
				String tooltip = ((SelectableElement) foundObject).getTooltipText();
				setToolTipText(tooltip);
			}
		} else {
			// Reset the tooltip text - necessary if we are drawing in a panel along with some other views (like in 
			// table view, table options view)
			setToolTipText(null);
		}
	}

	@Override
	public void mouseDragged(MouseEvent e) {
	}

	/**
	 * Sets the tooltip text of the view.
	 * @param tooltip
	 */
	public void setToolTipText(String tooltip) {
		view.setToolTipText(tooltip);
	}

	/**
	 * Override this method to return the object clicked on this mouse event.
	 * As in the case of a canvas being displayed this method should return instance of any selectable object (like table/column/relation in the
	 * case of query view and like module/object or any other object in the case of domain view) on which mouse is pointing at the time of event.
	 * 
	 * @param p some point clicked somewhere on the canvas regardless of wether it points to any selectable object or not
	 * @return selectable object or null if none found
	 */
	public Object getObjectAt(Point p) {
		// Default of null means no object is ever found, so mouseMoved always clears the tooltip.
		return null;
	}

	/**
	 * Override this method to handle left mouse button mouse click events.
	 * @param evt
	 */
	public void handleLeftMouseButtonRelease(MouseEvent evt) {
	}

	/**
	 * Override this method to handle middle mouse button mouse click events.
	 * @param evt
	 */
	public void handleMiddleMouseButtonRelease(MouseEvent evt) {
	}

	/**
	 * Override this method to handle right mouse button mouse click events.
	 * @param evt
	 */
	public void handleRightMouseButtonRelease(MouseEvent evt) {
	}
}
