/*
 * Groups child attributes inside a form: each added control is registered with the content view,
 * given this container's content form, and kept in an actions list if it is an ActionAttribute or
 * in a controls list otherwise. Column attributes are stored per row and column position. The
 * container holds no value of its own, and validity checks and content-form changes are passed
 * down to the children.
 */
package com.renvolin.admin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A container attribute holds sub Attributes.
 */
public class ContainerAttribute extends Attribute {

	/**
	 * -1 until set; the constructor overwrites both counts.
	 */
	protected int rowCount = -1;
	protected int colCount = -1;
	
	protected List actions = new ArrayList();
	protected List controls = new ArrayList();
	/**
	 * Lookups build a new RowColumnKey from the same row and column instead of reusing the stored
	 * key.
	 */
	protected Map columnAttributes = new HashMap();

	public ContainerAttribute(String defName, String label, int width, int height, int row, int col,
			boolean notEditable, boolean notEnabled, boolean notVisible, int rowCount, int colCount) {
		super(defName, label, width, height, row, col, notEditable, notEnabled, notVisible, null);
		this.rowCount = rowCount;
		this.colCount = colCount;
	}

	public ContentForm getContentForm() {
		return contentForm;
	}

	/**
	 * Ignored, because the container carries no value of its own.
	 */
	public void setValueObject(Object valueObject) {
	}

	public Object getValueObject() {
		return null;
	}
	
	public int getRowCount() {
		return rowCount;
	}
	
	public void setRowCount(int rowCount) {
		this.rowCount = rowCount;
	}
	
	public int getColumnCount() {
		return colCount;
	}
	
	public void setColumnCount(int colCount) {
		this.colCount = colCount;
	}
	
	public void addFormColumnAttribute(FormColumnAttribute attr, int row, int col) {
		// Adding at an occupied position replaces the attribute stored there.
		columnAttributes.put(new RowColumnKey(row, col), attr);
	}
	
	public FormColumnAttribute getFormColumnAttribute(int row, int col) {
		return (FormColumnAttribute) columnAttributes.get(new RowColumnKey(row, col));
	}

	public void addControl(Attribute control) {
		// The control is registered with the view first, then receives this container's form, and
		// is then filed by type.
		getContentView().addControl(control);
		control.setContentForm(contentForm);		
		if (control instanceof ActionAttribute) {
			actions.add(control);
		} else {
			controls.add(control);
		}
	}
	
	/**
	 * Removes control by the given name.
	 * @param name the name of the control to remove
	 * @return the removed control, or null if no non-action control has that name
	 */
	public Attribute removeControl(String name) {
		// The view removal runs for any name, but only the non-action list is searched, so an
		// action keeps its entry in actions; a null name throws at equals.
		getContentView().removeControl(name);
		for(Iterator it = controls.iterator(); it.hasNext();) {
			Attribute control = (Attribute) it.next();
			if(name.equals(control.getName())) {
				it.remove();
				control.setContentForm(null);
				return control;
			}
		}
		return null;
	}
	
	public List getControls() {
		// Read-only view, whereas getActions returns the actions list itself.
		return Collections.unmodifiableList(controls);
	}
	
	public List getActions(){
		return actions;
	}

	public List getAllControls(){
		// A new list each call, with controls first and then actions.
		ArrayList all = new ArrayList();
		all.addAll(controls);
		all.addAll(actions);
		return all;
	}

	/**
	 * Checks if the controls are valid.
	 * 
	 * @return True if valid; false otherwise.
	 */
	public boolean isValid() {
		// Actions are not checked, only non-action controls.
		for (Iterator it = controls.iterator(); it.hasNext();) {
			Attribute control = (Attribute) it.next();
			if (!control.isValid())
				return false;
		}
		return true;
	}

	public void setContentForm(ContentForm contentForm) {
		super.setContentForm(contentForm);
		
		// Pushes the new form to actions as well as controls.
		for (Iterator iter = getAllControls().iterator(); iter.hasNext();) {
			Attribute attribute = (Attribute) iter.next();
			attribute.setContentForm(contentForm);
		}
	}

	public void setContentView(ContentView contentView) {
		super.setContentView(contentView);
	}
}
