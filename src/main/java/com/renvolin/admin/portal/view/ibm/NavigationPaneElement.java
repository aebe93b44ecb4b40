/*
 * A clickable link element that paints an optional icon and a text label, colouring and
 * underlining the label while the pointer is over it. The inner HoverListener sets the hover and
 * underline flags on enter and exit. On a press it sends a LinkEvent holding this element, its
 * data and the mouse event to the registered listeners in registration order. paintComponent reads
 * the same flags, so each state change is followed by a repaint.
 */
package com.renvolin.admin.portal.view.ibm;

import com.renvolin.admin.UiConstants;
import com.renvolin.admin.client.GuiUtil;
import com.renvolin.admin.client.SessionTimeoutManager;
import com.renvolin.admin.portal.view.PortalViewConstants;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class NavigationPaneElement extends JPanel {
	protected Object data;

	/**
	 * Backs both getLabel and getDisplayString; when it is null, only the icon is painted.
	 */
	protected String displayString;
	protected ImageIcon icon;

	protected boolean hover = false;
	protected boolean underlined = false;

	// between the icon and the label
	protected int iconToLabelGap = 1;
	protected Color hoverForeground = PortalViewConstants.TEXT_HOVER_FOREGROUND;

	public NavigationPaneElement(String displayString, ImageIcon icon,
			Object data) {
		this.displayString = displayString;
		this.icon = icon;
		this.data = data;

		setLayout(new FlowLayout(FlowLayout.LEADING));
		addMouseListener(new HoverListener());
	}

	public void setIcon(ImageIcon icon) {
		this.icon = icon;
	}

	public ImageIcon getIcon() {
		return icon;
	}

	public String getLabel() {
		return displayString;
	}

	public void setLabel(String displayString) {
		this.displayString = displayString;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	/**
	 * The outer element, used as the LinkEvent source from inside HoverListener.
	 */
	private NavigationPaneElement view = this;

	class HoverListener extends MouseAdapter {
		public void mousePressed(MouseEvent evt) {
			SessionTimeoutManager.getInstance().userActionPerformed();

			// Both flags are cleared on press, so the element repaints unhighlighted even though
			// the pointer has not left it.
			hover = false;
			underlined = false;

			LinkEvent linkEvt = new LinkEvent(view, getData(), evt);

			notifyClickListeners(linkEvt);

			// update anyways
			repaint();
		}

		public void mouseEntered(MouseEvent evt) {
			hover = true;
			underlined = true;

			view.setCursor(UiConstants.URL_CURSOR);

			repaint();
		}

		public void mouseExited(MouseEvent evt) {
			hover = false;
			underlined = false;

			view.setCursor(UiConstants.DEFAULT_CURSOR);

			repaint();
		}
	}

	/**
	 * Holds LinkListener entries without duplicates. Every method below accepts a null vector, and
	 * addClickListener recreates it.
	 */
	protected Vector listeners = new Vector();

	public void addClickListener(LinkListener l) {
		if (listeners == null) {
			listeners = new Vector();
		}
		if (!listeners.contains(l)) {
			listeners.add(l);
		}
	}

	public void removeClickListener(LinkListener l) {
		if (listeners != null) {
			listeners.remove(l);
		}
	}

	public void removeAllClickListener() {
		if (listeners != null) {
			listeners.removeAllElements();
		}
	}

	protected void notifyClickListeners(LinkEvent evt) {
		// Iterates by index over the live vector, so a listener that adds or removes listeners
		// during its callback changes which later entries are reached.
		for (int i = 0; (listeners != null) && (i < listeners.size()); i++) {
			LinkListener l = (LinkListener) listeners.get(i);
			if (l != null) {
				l.clicked(evt);
			}
		}
	}

	public String getDisplayString() {
		return displayString;
	}

	public void setDisplayString(String displayString) {
		this.displayString = displayString;
	}

	public boolean isHover() {
		return hover;
	}

	public void setHover(boolean hover) {
		this.hover = hover;
	}

	public boolean isUnderlined() {
		return underlined;
	}

	public void setUnderlined(boolean underlined) {
		this.underlined = underlined;
	}

	public int getIconToLabelGap() {
		return iconToLabelGap;
	}

	public void setIconToLabelGap(int iconToLabelGap) {
		this.iconToLabelGap = iconToLabelGap;
	}

	public void setHoverForeground(Color hoverForeground) {
		this.hoverForeground = hoverForeground;
	}

	public Color getHoverForeground() {
		return hoverForeground;
	}

	public void paintComponent(Graphics g) {
		super.paintComponent(g);

		Graphics2D g2d = (Graphics2D) g;

		FontMetrics fm = getFontMetrics(getFont());
		double fontHeight = fm.getHeight();
		double maxWidth = getSize().width;
		double maxHeight = getSize().height;

		String label = null;
		if (displayString != null) {
			// The label is truncated to the full component width, with no allowance for the icon
			// or insets.
			label = GuiUtil.truncateString(displayString, (int) maxWidth, fm);
		}

		int labelWidth = 0;
		if (label != null) {
			labelWidth = fm.stringWidth(label);
		}

		Rectangle fullArea = new Rectangle(0, 0, (int) maxWidth,
				(int) maxHeight);
		g2d.setColor(getBackground());
		g2d.fill(fullArea);

		Insets insets = getInsets();

		// Text starts at the left inset, or at 3 only when getInsets returns null.
		double sx = 3;
		if (insets != null)
			sx = insets.left;

		// The baseline is the vertical middle plus a quarter line; for example, height 20 and line
		// height 16 give 10 + 4 = 14.
		double sy = maxHeight / 2 + fontHeight / 4;

		if (icon != null) {
			// The icon height is halved in integer arithmetic, so a 16-pixel icon in a 20-pixel
			// row is drawn at y 2.
			double icony = (maxHeight / 2) - (icon.getIconHeight() / 2);

			g2d.drawImage(icon.getImage(), (int) sx, (int) icony, this);

			sx += icon.getIconWidth();
			sx += getIconToLabelGap();
		}

		if (label != null) {
			if (isHover()) {
				g2d.setColor(getHoverForeground());
			} else {
				g2d.setColor(getForeground());
			}

			g2d.setFont(getFont());
			g2d.drawString(label, (int) sx, (int) sy);

			if (isUnderlined()) {
				// The underline sits a fifth of a line below the baseline (14 + 3.2 in the
				// example), spans the measured label width and always uses the hover colour.
				double uly = sy + fontHeight / 5;
				double ulx = sx;
				double width = labelWidth;

				Line2D.Double underline = new Line2D.Double(new Point2D.Double(
						ulx, uly), new Point2D.Double(ulx + width, uly));

				g2d.setPaint(getHoverForeground());
				g2d.draw(underline);
			}
		}
	}
}
