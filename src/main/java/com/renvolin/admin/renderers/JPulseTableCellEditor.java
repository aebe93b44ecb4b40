package com.renvolin.admin.renderers;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * This is the custom cell editor for emulating the JPulse report like behavior,
 * that is whenever {@link com.renvolin.admin.model.ProcessData} are used the editor
 * should again render the same component returned by {@link JPulseTableCellRenderer#getTableCellRendererComponent(JTable, Object, boolean, boolean, int, int)}
 * should return it as editing component.
 */
public class JPulseTableCellEditor extends DefaultCellEditor
{
	JPulseTableCellRenderer renderer ;
	private Object editedValue;
	
	public JPulseTableCellEditor(JPulseTableCellRenderer renderer)
	{
		// The text field is never shown; it only satisfies the DefaultCellEditor constructor.
		super( new JTextField());
		this.renderer = renderer;
	}

	/**
	 * Editing returns the very renderer component with focus forced true, so an edited cell looks
	 * like the rendered one.
	 */
	public Component getTableCellEditorComponent( JTable table, Object value,
	                                              boolean isSelected, int row, int column )
	{
		editedValue = value;
		Component rendererComp = renderer.getTableCellRendererComponent( table, 
				                                                         value, 
				                                                         isSelected, 
				                                                         true, 
				                                                         row, 
				                                                         column);
		return rendererComp;
	}

	public Object getCellEditorValue()
	{
		return editedValue;
	}
}
