/*
 * Base for context processors that stores the init parameter map and the window-view flag and name
 * given through its setters.
 */
package com.renvolin.uiprovider;

import java.util.Map;

public abstract class AbstractContextProcessor implements ContextProcessor {

	protected Map _parameters;
	protected boolean _isWindowView = false;
	protected String _originalViewName;
	
	public void init(Map parameters) {
		_parameters = parameters;
	}

	/**
	 * Always returns null, whatever view is passed; subclasses override it to map a view name.
	 */
	public String getOriginalViewName(String view) {
		return null;
	}

	public boolean isWindowView() {
		return _isWindowView;
	}

	public void setOriginalViewName(String viewName) {
		_originalViewName = viewName;
	}

	public void setWindowView(boolean isWindowView) {
		_isWindowView = isWindowView;
	}

}
