package com.renvolin.admin.swing;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/**
 * Status bar made of cells laid out left to right: cells with a fixed preferred width keep it,
 * cells with width -1 share the remaining space.
 */
public class MultiCellStatusBar extends JPanel {

	protected List cells = new ArrayList();

	public MultiCellStatusBar(List cells) {
		super(new GridBagLayout());
		setBackground(SystemColor.white);
		// A null list gives an empty bar.
		for (int i = 0; cells != null && i < cells.size(); i++) {
			addCell((Component) cells.get(i));
		}
	}

	public void addCell(Component cell) {
		// Components that are not a StatusCell stretch like a cell of width -1; the weight is
		// fixed here and not updated later.
		boolean stretch = !(cell instanceof StatusCell) || ((StatusCell) cell).getPreferredWidth() < 0;
		// Two pixels left of every cell but the first, so the bar starts flush.
		int gap = cells.isEmpty() ? 0 : 2;
		// The grid column is the current count, placing each cell right of those added before.
		add(cell, new GridBagConstraints(cells.size(), 0, 1, 1, stretch ? 1.0 : 0.0, 1.0,
				GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, gap, 0, 0), 0, 0));
		cells.add(cell);
		revalidate();
	}

	public int getCellCount() {
		return cells.size();
	}

	/**
	 * Cells are numbered in the order they were added.
	 */
	public Component getCell(int index) {
		return (Component) cells.get(index);
	}
}
