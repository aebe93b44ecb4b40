package com.renvolin.admin;

import java.io.Serializable;

/**
 * The base interface for view controls that can be clicked.
 */
public interface ClickableViewInterface extends Serializable {	
	/**
	 * The operation to run on one click; whether it runs depends on setSingleClickable.
	 */
	void setSingleClickOperation(Operation operation);
	/**
	 * The operation to run on a double click; whether it runs depends on setDoubleClickable.
	 */
	void setDoubleClickOperation(Operation operation);
	void setSingleClickable(boolean clickable);
	void setDoubleClickable(boolean clickable);
	Operation getSingleClickOperation();
	Operation getDoubleClickOperation();
	boolean isSingleClickable();
	boolean isDoubleClickable();
}
