package com.renvolin.uiprovider;

import java.util.ArrayList;

/**
 * Holds the build-time definition of a form: its root container control and the
 * content view that registers all of the form's controls.
 */

public class ContentFormDef {

	private ContentViewDef 	  _contentViewDef;
	private ContainerControlDef _containerDef;
	
	/**
	 * init must be called before getControlDefs, which otherwise throws on the null container.
	 */
	public ContentFormDef(ContentViewDef contentViewDef) {			
		_contentViewDef		= contentViewDef;
	}

	/**
	 * The container itself is registered with the content view like any other control.
	 */
	public void init(ContainerControlDef containerDef) {
		_containerDef  = containerDef;
		addControlDef(_containerDef);
	}

	public ContainerControlDef getContainerControlDef() {
		return _containerDef;
	}
	
	public ContentViewDef getContentViewDef() {
		return _contentViewDef;
	}

	/**
	 * Throws NullPointerException if init has not been called.
	 */
	public ArrayList getControlDefs() {
		return _containerDef.getControlDefs();
	}

	/**
	 * Registers the control with the view and points it back at this form, so the control can find
	 * its form.
	 */
	public void addControlDef(ControlDef controlDef) {
		_contentViewDef.addControlDef(controlDef);
		controlDef.setContentFormDef(this);
	}

	public ControlDef getControlDef(String controlName){
		return getContentViewDef().getControlDef(controlName);
	}
			
	/**
	 * Null before init.
	 */
	public String getFormName() {
		return (_containerDef == null ? null : _containerDef.getName());
	}

}
