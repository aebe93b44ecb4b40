/*
 * Cell editor that reuses a table cell renderer: the editing component is whatever the renderer
 * returns for the value.
 */
package com.renvolin.admin.graphtreetable;

import com.renvolin.admin.treetable.AbstractCellEditor;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class GraphTtTableCellEditor extends AbstractCellEditor implements TableCellEditor
{
  TableCellRenderer editor;
  
  public GraphTtTableCellEditor(TableCellRenderer renderer)
  {
    editor = renderer;
  }
  
  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,int row, int column)
  {
    // Focus is passed as false, so the edited cell is drawn like an unfocused rendered one.
    return editor.getTableCellRendererComponent(table, value, isSelected, false, row, column);
  }
}
