package com.renvolin.admin.treegraph.event;

import java.io.Serializable;
import java.util.EventObject;

/*The event fired for an Expand/Collapse operation*/
public class TreeNodeExpansionEvent extends EventObject implements Serializable
{
    /** To determine the Expand/Collapse Operation*/
    public static final int WILL_EXPAND = 1; 
    /**
     * The four constants only label the phase of an expand or collapse; the event stores whichever
     * int it is given and never checks it against them.
     */
    public static final int EXPANDED = 2; 
    public static final int WILL_COLLAPSE = 3; 
    public static final int COLLAPSED = 4; 
    
    /**It's the object which is clicked*/
    public Object clickedObject;

    /**type of operation: Expand or Collapse*/
    protected int eventType;

    /**
     * 
     * @param source GraphicView
     * @param clickedObject TreeNode object graphic which is expanded
     * @param eventType The operation type: expand/collapse
     */
    public TreeNodeExpansionEvent(Object source, Object clickedObject, int eventType) {
        // EventObject rejects a null source, so a view must always be passed.
        super(source);
        this.clickedObject = clickedObject;
        this.eventType = eventType;
    }

	public int getEventType() {
		return eventType;
	}
	
	public void setEventType(int eventType) {
		this.eventType = eventType;
	}

	/**
	 * The object the user clicked, as given to the constructor or to the setter.
	 */
	public Object getClickedObject() {
		return clickedObject;
	}

	public void setClickedObject(Object clickedObject) {
		this.clickedObject = clickedObject;
	}

}// TreeNodeExpansionEvent
