package com.renvolin.admin.renderers;

import com.renvolin.admin.treetable.AbstractCellEditor;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * An editor that reuses the renderer component, so an edited cell looks the same as a rendered
 * one.
 */
public class ProcessDataCellEditor extends AbstractCellEditor implements TableCellEditor {
	ProcessDataCellRenderer editor;

	public ProcessDataCellEditor(ProcessDataCellRenderer renderer) {
		editor = renderer;
	}

	/**
	 * Always returns the renderer passed to the constructor as the editor
	 * component.
	 */
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int r, int c) {
		return editor;
	}
}
