/*
 * Panel that implements Trackable for one window: it holds that window, an optional ViewTracker,
 * back and forward buttons and a view-changed flag. enableDisableControls sets the buttons from
 * whether the tracker has a previous or next entry. getCurrentTimeContext reads the window's time
 * range from the TimeContextControl that GuiUtil.findComponent locates in it.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.TimeContext;
import com.activetree.common.swing.AtImageCellWidget;

import java.awt.Container;
import java.awt.Window;

import javax.swing.JPanel;

public class TrackableViewPane extends JPanel implements Trackable {
	
	private Window windowOfThisPane;
	private ViewTracker viewTracker;
	private boolean viewChanged = false;
	
	private AtImageCellWidget backButton;
	private AtImageCellWidget forwardButton;
	
	/**
	 * The window is required, so null is rejected here rather than failing later in getWindowView
	 * or getCurrentTimeContext.
	 */
	public TrackableViewPane(Window windowOfThisPane) {
		if( windowOfThisPane == null ) {
			throw new NullPointerException("Tracking window can not be NULL.");
		}
		
		this.windowOfThisPane = windowOfThisPane;
	}
	
	public void setBackButton(AtImageCellWidget backButton) {
		this.backButton = backButton;
	}
	
	public void setForwardButton(AtImageCellWidget forwardButton) {
		this.forwardButton = forwardButton;
	}
	
	public void setViewTracker(ViewTracker viewTracker) {
		this.viewTracker = viewTracker;
	}
	
	public ViewTracker getViewTracker() {
		return viewTracker;
	}
	
	public Container getWindowView() {
		return windowOfThisPane;
	}
	
	public void setViewChanged(boolean changed) {
		this.viewChanged = changed;
	}
	
	public boolean isViewChanged() {
		return viewChanged;
	}
	
	/**
	 * With no tracker both buttons are disabled. Buttons not yet set are skipped, so this can run
	 * before they are wired.
	 */
	public void enableDisableControls() {
    	ViewTracker currTracker = getViewTracker();
		if( currTracker == null ) {
			if( backButton != null )
				backButton.setEnabled(false);
			if( forwardButton != null )
				forwardButton.setEnabled(false);
			
			return;
		}
		
		if( currTracker.getPrevious() == null ) {
			if( backButton != null )
				backButton.setEnabled(false);
		}
		else {
			if( backButton != null )
				backButton.setEnabled(true);
		}
		
		if( currTracker.getNext() == null ) {
			if( forwardButton != null )
				forwardButton.setEnabled(false);
		}
		else {
			if( forwardButton != null )
				forwardButton.setEnabled(true);
		}
    }
	
	/**
	 * Returns null when the window holds no TimeContextControl.
	 */
	public TimeContext getCurrentTimeContext() {
		TimeContextControl timeControl = (TimeContextControl) GuiUtil.findComponent(windowOfThisPane, TimeContextControl.class);
		if (timeControl==null){
			return null;
		}
		// getStartTime must come first: in CURRENT mode it refreshes endTime, which getEndTime
		// then returns.
		long startTime = timeControl.getTimeContextData().getStartTime();
		long endTime   = timeControl.getTimeContextData().getEndTime();
		return new TimeContext(startTime, endTime);
	}
}
