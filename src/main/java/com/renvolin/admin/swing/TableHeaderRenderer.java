package com.renvolin.admin.swing;

import com.renvolin.admin.client.JpulseTableHeaderRenderer;
import com.renvolin.admin.client.SortableTableModel;

import java.awt.Component;
import java.awt.SystemColor;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

/**
 * Column header renderer for all console tables: raised cells on the control color, with the
 * sort arrow of the sorted column where the table's model is a SortableTableModel. Tree tables
 * and other models get the same look without a sort arrow.
 */
public class TableHeaderRenderer extends JpulseTableHeaderRenderer {

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		// Only sortable models go to the superclass; all others are styled below and never show a
		// sort arrow.
		if (table != null && table.getModel() instanceof SortableTableModel) {
			return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		}
		// A null header value shows as empty text.
		setText((value == null) ? "" : value.toString());
		if (table != null && table.getTableHeader() != null) {
			setFont(table.getTableHeader().getFont());
		}
		setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
		// Like the sortable header: centered over rows, leading while the table is empty.
		setHorizontalAlignment((table != null && table.getRowCount() > 0)
				? SwingConstants.CENTER : SwingConstants.LEFT);
		setHorizontalTextPosition(SwingConstants.LEADING);
		// One renderer paints every header cell, so an icon left from an earlier call is cleared.
		setIcon(null);
		setBackground(SystemColor.control);
		return this;
	}
}
