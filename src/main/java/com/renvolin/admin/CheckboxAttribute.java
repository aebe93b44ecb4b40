/*
 * Checkbox attribute that keeps one selected flag and exposes it both as a primitive boolean and
 * as a Boolean object for generic attribute handling.
 */
package com.renvolin.admin;

public class CheckboxAttribute extends Attribute {

	protected boolean selected;
	
	public CheckboxAttribute(boolean selected, int rowIndex, int colIndex){
		super(rowIndex, colIndex);
		this.selected = selected;
	}

	public CheckboxAttribute(String name, String label, int width, int height, boolean selected,
			int row, int col, boolean notEditable, boolean notEnabled,
			boolean notVisible, String tooltip) {
		super(name, label, width, height, row, col, notEditable, notEnabled,
				notVisible, tooltip);
		this.selected = selected;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
	public void setValue(boolean selected){
		setSelected(selected);
	}
	
	public boolean getValue(){
		return isSelected();
	}

	public void setValueObject(Object valueObject) {
		// Only a value whose text is "true", ignoring case, selects; null or any other text such
		// as "1" clears the flag.
		setValue(valueObject!=null && "true".equalsIgnoreCase(valueObject.toString()));
	}

	public Object getValueObject() {
		return isSelected() ? Boolean.TRUE : Boolean.FALSE;
	}
}
