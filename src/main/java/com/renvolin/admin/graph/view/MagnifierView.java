/*
 * Draws a small overview of the component shown in a scroll pane, with a translucent box marking
 * the part that is currently visible; dragging that box scrolls the pane. Each paint recomputes
 * the scale between this panel and the view and maps the scroll pane's visible rectangle into the
 * box. The mouse listeners share the drag state and grip offsets with painting: while dragging is
 * set, painting leaves the box where the pointer put it, and scrollViewport maps the box back into
 * view coordinates to move the pane. Clicks, presses and releases are all reported to the session
 * timeout manager as user activity.
 */
package com.renvolin.admin.graph.view;

import com.renvolin.admin.client.SessionTimeoutManager;
import com.renvolin.admin.resource.ImageList;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class MagnifierView extends JPanel implements Serializable {

	private Cursor DEFAULT_CURSOR = new Cursor(Cursor.DEFAULT_CURSOR);
	/**
	 * Both hand cursors come from ImageList icons with the hotspot at (8,8).
	 */
	private Cursor HAND_CLOSED_CURSOR = createCustomCursor(ImageList.IMAGE_LIST.HAND_CLOSED);
	private Cursor HAND_OPEN_CURSOR = createCustomCursor(ImageList.IMAGE_LIST.HAND_OPEN);
	// scroll pane of the larger view; it tells us which part of the larger
	// view this magnifier corresponds to, and is scrolled when the
	// magnifier's view port box is dragged.
	protected JScrollPane viewScroller;
	protected boolean drawBorder = true;
	protected Color borderColor = SystemColor.windowBorder;
	/**
	 * Alpha 150 of 255 makes the box fill semi-transparent.
	 */
	protected Color viewPortBoxNonFocusColor = new Color(204, 204, 255, 150);
	/**
	 * Derived once at construction, so a later setViewPortBoxNonFocusColor call does not change
	 * the hover color.
	 */
	protected Color viewPortFocusColor = viewPortBoxNonFocusColor.darker();
	/**
	 * The color actually used for the box; mouseMoved switches it between the focus and non-focus
	 * colors.
	 */
	protected Color viewPortBoxBg = viewPortBoxNonFocusColor;

	public MagnifierView(JScrollPane viewScroller) {
		this.viewScroller = viewScroller;
		addViewPortDragListener();
	}

	/** Hook for releasing resources; this view holds none. */
	public void cleanup() {

	}

	/**
	 * While true, paintComponent does not resync viewPortBox from the scroll position, so the box
	 * follows the pointer.
	 */
	boolean dragging = false;
	Point pressedPoint = null;
	/**
	 * Offsets from the press point to the box's top-left corner keep the grip fixed during a drag;
	 * they stay -1 until the first press inside the box.
	 */
	int distanceFromViewPortLeft = -1;
	int distanceFromViewPortTop = -1;

	protected void addViewPortDragListener() {
		super.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				SessionTimeoutManager.getInstance().userActionPerformed();
				grabFocus();
			}

			public void mousePressed(MouseEvent evt) {
				SessionTimeoutManager.getInstance().userActionPerformed();
				// Only a press inside the box starts a drag.
				if (viewPortBox.contains(evt.getPoint())) {
					pressedPoint = evt.getPoint();
					// above point is relative to the top-left corner of this
					// view, which is different from viewPortBox
					distanceFromViewPortLeft = pressedPoint.x - viewPortBox.x;
					distanceFromViewPortTop = pressedPoint.y - viewPortBox.y;
					setCursor(HAND_CLOSED_CURSOR);
					dragging = true;
				}
			}

			public void mouseReleased(MouseEvent evt) {
				SessionTimeoutManager.getInstance().userActionPerformed();
				// Released outside the box, the cursor stays as it is until the next mouseMoved
				// resets it.
				if (viewPortBox.contains(evt.getPoint())) {
					setCursor(HAND_OPEN_CURSOR);
				}
				// Clearing the drag state lets the next paint place the box from the real scroll
				// position again.
				pressedPoint = null;
				dragging = false;
			}

		});
		super.addMouseMotionListener(new MouseMotionAdapter() {
			@Override
			public void mouseDragged(MouseEvent e) {
				Point p = e.getPoint();
				if (viewPortBox.contains(p)) {
					// Example: a press at (70,30) on a box at (60,20) gives offsets 10 and 10;
					// dragging to (90,45) moves the box to (80,35).
					viewPortBox.x = p.x - distanceFromViewPortLeft;
					viewPortBox.y = p.y - distanceFromViewPortTop;
					// The pane is scrolled first, then the repaint draws the box at its dragged
					// place.
					scrollViewport();
					repaint();
				}
			}

			@Override
			public void mouseMoved(MouseEvent e) {
				Point p = e.getPoint();
				// Hovering over the box highlights it with the focus color and shows the open
				// hand.
				if (viewPortBox.contains(p)) {
					setCursor(HAND_OPEN_CURSOR);
					viewPortBoxBg = getViewPortBoxFocusColor();
					repaint();
				} else {
					setCursor(DEFAULT_CURSOR);
					viewPortBoxBg = getViewPortBoxNonFocusColor();
					repaint();
				}
			}

		});

	}

	public void setDrawBorder(boolean drawBorder) {
		this.drawBorder = drawBorder;

	}

	public boolean isDrawBorder() {
		return drawBorder;
	}

	public Color getBorderColor() {
		return borderColor;
	}

	public void setColor(Color borderColor) {
		this.borderColor = borderColor;
	}

	public Component getView() {
		return viewScroller.getViewport().getView();
	}

	public void setViewPortBoxNonFocusColor(Color color) {
		viewPortBoxNonFocusColor = color;
	}

	public Color getViewPortBoxNonFocusColor() {
		return viewPortBoxNonFocusColor;
	}

	public void setViewPortBoxFocusColor(Color focusColor) {
		viewPortFocusColor = focusColor;
	}

	public Color getViewPortBoxFocusColor() {
		return viewPortFocusColor;
	}

	public Color getViewPortBoxBackground() {
		return viewPortBoxBg;
	}

	/**
	 * Kept in this panel's coordinates; it is used both for drawing and for mouse hit tests.
	 */
	Rectangle viewPortBox = new Rectangle();
	float[] scales;

	public void paintComponent(Graphics g) {
		super.paintComponent(g);

		// The scroll pane's view must be a JComponent for this cast.
		JComponent view = (JComponent) getView();
		if (view == null) {
			return;
		}

		paintBackground(g);
		paintBorder(g);

		// Recomputed on each paint, so resizing either this panel or the view updates the mapping.
		scales = calculateScale(view);

		Graphics2D g2d = (Graphics2D) g;
		Rectangle2D.Float magnifierViewPort = getMagnifierViewPort(viewScroller, scales);
		// in case user is dragging viewPortBox, we should use viewPortBox.x
		// directly, otherwise, as in magnifierViewPort, we might be displacing
		// its position
		//
		if (!dragging) {
			// Example: panel 200x100, view 1000x500 gives scales 0.2; a visible rect at (300,100)
			// of 400x200 becomes a box at (60,20) of 80x40.
			viewPortBox.x = (int) magnifierViewPort.x;
			viewPortBox.y = (int) magnifierViewPort.y;
			viewPortBox.width = (int) magnifierViewPort.width;
			viewPortBox.height = (int) magnifierViewPort.height;
		}

		// keep minimum size of 20x20, otherwise we cannot drag it
		if (viewPortBox.width < 20) {
			viewPortBox.width = 20;
		}
		if (viewPortBox.height < 20) {
			viewPortBox.height = 20;
		}

		// Outline in a darker shade first, then the translucent fill.
		g2d.setColor(getViewPortBoxBackground().darker());
		g2d.draw(viewPortBox);
		g2d.setColor(getViewPortBoxBackground());
		g2d.fill(viewPortBox);
	}

	protected void paintBackground(Graphics g) {
		g.setColor(getBackground());
		Dimension d = getSize();
		g.fillRect(0, 0, d.width, d.height);
	}

	@Override
	protected void paintBorder(Graphics g) {
		if (!isDrawBorder()) {
			return;
		}

		Dimension size = getSize();
		g.setColor(getBorderColor());
		g.drawRect(0, 0, size.width, size.height);
	}

	// ToDo: scale viewPort instead
	public Rectangle2D.Float getMagnifierViewPort(JScrollPane viewScroller, float[] scales) {

		// The visible rectangle in the view's own coordinates, scaled below per axis.
		Rectangle viewPort = viewScroller.getViewport().getViewRect();

		float sx = scales[0];
		float sy = scales[1];
		float viewPortX = viewPort.x;
		float viewPortY = viewPort.y;
		float scaledX = sx * viewPortX;
		float scaledY = sy * viewPortY;
		float scaledW = sx * viewPort.width;
		// Very small results are raised to 5 pixels on each axis.
		if (scaledW < 5.0f)
			scaledW = 5.0f;
		float scaledH = sy * viewPort.height;
		if (scaledH < 5.0f)
			scaledH = 5.0f;
		return new Rectangle2D.Float(scaledX, scaledY, scaledW, scaledH);
	}

	public float[] calculateScale(JComponent view) {
		if (view == null) {
			float[] normalScale = { 0, 0 };
			return normalScale;
		}
		Dimension viewSize = view.getSize();
		Dimension mySize = getSize();
		float viewSizeWidthFloat = viewSize.width;
		float viewSizeHeightFloat = viewSize.height;
		float mySizeWidthFloat = mySize.width;
		float mySizeHeightFloat = mySize.height;

		// Ratio of this panel's size to the view's size, per axis.
		float sx = mySizeWidthFloat / viewSizeWidthFloat;
		float sy = mySizeHeightFloat / viewSizeHeightFloat;
		float[] scale = { sx, sy };
		return scale;
	}

	public class ViewToViewPortInfo implements Serializable {
		public float x, y, w, h;
	}

	protected void scrollViewport() {
		float magnifierViewPortX = viewPortBox.x;
		float magnifierViewPortY = viewPortBox.y;
		JComponent view = (JComponent) this.getView();
		float[] scales = calculateScale(view);
		float sx = scales[0];
		float sy = scales[1];
		// Reverses the paint mapping: with scale 0.2, a box x of 60 gives a view x of 300.
		float viewx = magnifierViewPortX / sx;
		float viewy = magnifierViewPortY / sy;

		Rectangle viewPort = viewScroller.getViewport().getViewRect();
		Dimension viewSize = viewScroller.getViewport().getViewSize();
		float viewPortW = viewPort.width;
		float viewPortH = viewPort.height;
		// Clamps so the visible rect does not run past the view's end: view width 1000, viewport
		// width 400 and viewx 700 gives 600.
		if ((viewx + viewPortW) > viewSize.width) {
			viewx = viewSize.width - viewPortW;
		}
		if ((viewy + viewPortH) > viewSize.height) {
			viewy = viewSize.height - viewPortH;
		}
		// Applied after the end clamp, so a viewport wider than the view also ends up at 0.
		if (viewx < 0.0f)
			viewx = 0.0f;
		if (viewy < 0.0f)
			viewy = 0.0f;

		Point viewLeftTopPosition = new Point((int) viewx, (int) viewy);
		viewScroller.getViewport().setViewPosition(viewLeftTopPosition);
	}

	private Cursor createCustomCursor(ImageIcon imageIcon) {
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		Point point = new Point(8, 8);
		String name = "";
		return toolkit.createCustomCursor(imageIcon.getImage(), point, name);
	}
}
