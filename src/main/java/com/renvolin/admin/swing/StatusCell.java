package com.renvolin.admin.swing;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.SystemColor;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

/**
 * One cell of a status bar: an optional icon and a text, with a tooltip, optionally in a lowered
 * border. The preferred width is fixed, or -1 to let the cell take the space left over.
 */
public class StatusCell extends JPanel {

	protected JLabel label;
	protected String description;
	/**
	 * -1 by default, so a new cell stretches until a width is set.
	 */
	protected int preferredWidth = -1;

	/**
	 * @param displayLabel text shown in the cell
	 * @param toolTip tooltip; when empty, the description serves as tooltip
	 * @param description what the cell shows, e.g. "Memory"
	 * @param icon icon left of the text, or null
	 * @param bordered whether the cell gets a lowered border
	 */
	public StatusCell(String displayLabel, String toolTip, String description, ImageIcon icon, boolean bordered) {
		super(new BorderLayout(0, 0));
		this.description = description;
		label = new JLabel(displayLabel, icon, JLabel.LEADING);
		label.setBorder(BorderFactory.createEmptyBorder(0, 3, 0, 3));
		add(label, BorderLayout.CENTER);
		setBackground(SystemColor.control);
		if (bordered) {
			setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		}
		// A null or empty tooltip falls back to the description.
		setToolTipText((toolTip != null && toolTip.length() > 0) ? toolTip : description);
	}

	public String getDisplayLabel() {
		return label.getText();
	}

	public void setDisplayLabel(String text) {
		label.setText(text);
	}

	public ImageIcon getIcon() {
		return (ImageIcon) label.getIcon();
	}

	public void setIcon(ImageIcon icon) {
		label.setIcon(icon);
	}

	public String getDescription() {
		return description;
	}

	public int getPreferredWidth() {
		return preferredWidth;
	}

	/**
	 * A width of -1 (or less than 0) makes the cell stretch over the free space of the bar.
	 */
	public void setPreferredWidth(int preferredWidth) {
		this.preferredWidth = preferredWidth;
		// Only the preferred size follows the new width; the stretch weight the bar gave the cell
		// when it was added stays as it was.
		revalidate();
	}

	public void setBackground(java.awt.Color bg) {
		super.setBackground(bg);
		// setBackground can run during the JPanel constructor, before label is assigned.
		if (label != null) {
			label.setBackground(bg);
		}
	}

	public Dimension getPreferredSize() {
		Dimension d = super.getPreferredSize();
		// Only the width is fixed; e.g. width 120 with content needing 80 by 16 gives 120 by 16.
		if (preferredWidth >= 0) {
			d = new Dimension(preferredWidth, d.height);
		}
		return d;
	}
}
