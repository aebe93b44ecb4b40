package com.renvolin.admin.renderers;

import com.renvolin.admin.treetable.AbstractCellEditor;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * An editor that reuses the renderer's cell component, so an edited cell looks the same as a
 * rendered one.
 */
public class ProcessDataCellEditor extends AbstractCellEditor implements TableCellEditor {
	ProcessDataCellRenderer editor;

	public ProcessDataCellEditor(ProcessDataCellRenderer renderer) {
		editor = renderer;
	}

	/**
	 * Returns the cell component the renderer passed to the constructor prepares for the value,
	 * with focus forced true.
	 */
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int r, int c) {
		return editor.getTableCellRendererComponent(table, value, isSelected, true, r, c);
	}
}
