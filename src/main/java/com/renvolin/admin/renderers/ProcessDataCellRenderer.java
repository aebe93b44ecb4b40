/*
 * Adapts the process cell component to a table: a single shared ProcessCellRendererComponent is
 * prepared through render for each cell and returned, and cell sizes are read from it.
 */
package com.renvolin.admin.renderers;

import com.renvolin.admin.model.ProcessData;

import java.awt.Component;
import java.awt.SystemColor;

import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.table.TableCellRenderer;

public class ProcessDataCellRenderer extends JTree implements TableCellRenderer {
	protected ProcessCellRendererComponent cellRenderer = new ProcessCellRendererComponent();

	public ProcessDataCellRenderer() {
		cellRenderer.setBackground(SystemColor.white);
	}

	/**
	 * Prepares the shared cell component with the cell's process data and
	 * returns it.
	 */
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {

		// Each call reconfigures the shared component, so it reflects only the latest cell; a
		// value that isn't ProcessData or null makes the cast throw ClassCastException.
		cellRenderer.render(table, (ProcessData) value, isSelected, hasFocus, row, column);
		cellRenderer.repaint();
		return cellRenderer;
	}

	public int getCellHeight() {
		return cellRenderer.getCellHeight();
	}

	public int getCellWidth() {
		return cellRenderer.getCellWidth();
	};
}
