/*
 * Defines a text-field control that builds a TextFieldAttribute from its inherited settings plus a
 * row count. The label and tooltip are passed through UIMetadata.getString first, and the row
 * count stays zero until setRows is called.
 */
package com.renvolin.uiprovider;

import com.renvolin.admin.Attribute;
import com.renvolin.admin.TextFieldAttribute;

public class TextFieldControlDef extends ControlDef {

	private int _rows;
	
	public TextFieldControlDef(int rowIndex, int colIndex) {
		super(rowIndex, colIndex);
		
	}

	/*
	 * @see com.renvolin.uiprovider.ControlDef#newControl()
	 */
	@Override
	public Attribute newControl() {
		return new TextFieldAttribute(
				getName(), 
				UIMetadata.getString(getLabel()),
				getWidth(), 
				getHeight(), 
				getRows(),
				getDefaultValue(), 
				getRowIndex(), 
				getColumnIndex(),
				isNotEditable(), 
				isNotEnabled(), 
				isNotVisible(),
				UIMetadata.getString(getTooltip()));
	}


	public int getRows() {
		return _rows;
	}

	
	public void setRows(int rows) {
		_rows = rows;
	}

	

}
