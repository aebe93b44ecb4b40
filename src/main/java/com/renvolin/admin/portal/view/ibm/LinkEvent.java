package com.renvolin.admin.portal.view.ibm;

import java.awt.event.MouseEvent;
import java.util.EventObject;

/**
 * A click on a navigation link: the component that fired it, the data the link stands for (a
 * page, a place holder ...) and the mouse event of the click.
 */
public class LinkEvent extends EventObject {

	/**
	 * Not transient, so serialising the event writes the data object too, and that object must
	 * then be serializable.
	 */
	private Object data;
	/**
	 * Transient like the event source: a mouse event refers to its component.
	 */
	private transient MouseEvent mouseEvent;

	public LinkEvent(Object source, Object data, MouseEvent mouseEvent) {
		super(source);
		this.data = data;
		this.mouseEvent = mouseEvent;
	}

	public Object getData() {
		return data;
	}

	public MouseEvent getMouseEvent() {
		return mouseEvent;
	}
}
