package com.renvolin.admin.client;

import com.renvolin.admin.TimeContext;

import java.awt.Container;
import java.io.Serializable;

/**
 * All windows (or frames) that takes part in the backward/forward 
 * tracking/navigation mechanism should implement this interface.
 */
public interface Trackable extends Serializable {
	
	/**
	 * Returns null when the view takes no part in navigation.
	 */
	public ViewTracker getViewTracker();
	
	public void setViewTracker(ViewTracker viewTracker);
	
	public Container getWindowView();
	
	public void setViewChanged(boolean change);
	
	public boolean isViewChanged();
	
	/**
	 * Implementations enable or disable back/forward controls from the tracker's state.
	 */
	public void enableDisableControls();
	
	/**
	 * May be null when no time control is present.
	 */
	public TimeContext getCurrentTimeContext();
}
