/*
 * Keeps a time window (start and end in milliseconds over a frame length) and pushes it to two
 * listener lists, driven by two Swing timers. In current mode the end time follows the clock, and
 * a one-minute timer sends TimeContextEvents to time context listeners; in the other mode callers
 * set the end. A second timer runs only when the refresh rate is non-zero and sends
 * TimeContextRefreshEvents to refresh listeners; with a zero rate, the setters send them directly
 * when asked. getStartTime recomputes and stores both ends, so callers read it before getEndTime.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.TimeContext;
import com.renvolin.util.Util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.Vector;

import javax.swing.Timer;

public class TimeContextData implements ActionListener {
	
	/**
	 * Number of slots the frame is split into for rounding; a one-hour frame gives 60,000 ms
	 * slots, a one-day frame 1,440,000 ms.
	 */
	public static final int SLOTS = 60;
	/**
	 * In CURRENT mode the end time is reset to now whenever getStartTime runs; in ANY mode it
	 * keeps the value given to setEndTime.
	 */
	public static final int CONTEXT_END_TIME_IS_CURRENT = 0;
	public static final int CONTEXT_END_TIME_IS_ANY = 1;
	
	/**
	 * Period and first delay, in ms, of the timer that pushes the window to time context
	 * listeners.
	 */
	public static final int TIME_UPDATE_DELAY = 60000; //1 minute
	public static final int TIME_UPDATE_INITIAL_DELAY = 30000; //1/2 a minute
	
	/**
	 * Refresh listeners get TimeContextRefreshEvent and time context listeners get
	 * TimeContextEvent; both lists skip duplicates on add and become null after cleanup.
	 */
	private Vector refreshListeners = new Vector();
	private Vector timeContextListeners = new Vector();
	
	// The time frame represented by this TimeContext
	private Long timeFrame = new Long(1000 * 60 * 60);
	
	/**
	 * Refresh period in ms; 0 means no timed refresh, and the setters then notify refresh
	 * listeners themselves. It is narrowed to int for the timer.
	 */
	private Long refreshRate = new Long(0);
	
	/**
	 * Both ends are derived state, rewritten by getStartTime and the notify paths rather than set
	 * once.
	 */
	private long endTime;
	private long startTime;
	
	// Timer that determine the refresh rate
	private Timer refreshTimer; 
	/**
	 * Fires CurrentTimeUpdateListener to push a fresh window while in CURRENT mode;
	 * setIntervalContext starts or stops it.
	 */
	private Timer context_current_timer;
	
	private int mode = CONTEXT_END_TIME_IS_CURRENT;
	
	/**
	 * With the default rate of 0 the refresh timer is created stopped; the current-time timer
	 * always starts, first firing after 30 s and then every 60 s.
	 */
	public TimeContextData() {
		int DELAY = (int)(refreshRate.longValue());
		refreshTimer = new Timer(DELAY , this);
		refreshTimer.setInitialDelay(DELAY);
		refreshTimer.setRepeats(true);
		if( DELAY != 0 ) {
			refreshTimer.start();
		}
		else {
			refreshTimer.stop();
		}
		
		//1 minute
		context_current_timer = new Timer(TIME_UPDATE_DELAY, new CurrentTimeUpdateListener());
		//1/2 minute
		context_current_timer.setInitialDelay(TIME_UPDATE_INITIAL_DELAY);
		context_current_timer.start();
	}
	
	/**
	 * Copies rate, frame, mode and both times into a new instance with its own timers; listeners
	 * are not copied. setTimeFrame runs before mode is copied, so it sees the default mode, and
	 * its restartTimer call starts the copy's refresh timer when the copied rate is non-zero.
	 */
	public TimeContextData cloneInstance() {
		TimeContextData data = new TimeContextData();
		long currRefreshRate = this.refreshRate.longValue();
		Long clonedRefreshRate = new Long(currRefreshRate);
		data.setRefreshRate(clonedRefreshRate);
		
		long currTimeFrame = this.timeFrame.longValue();
		Long clonedTimeFrame = new Long(currTimeFrame);
		data.setTimeFrame(clonedTimeFrame, false);
		
		data.mode = this.mode;
		
		data.startTime = this.startTime;
		data.endTime = this.endTime;
		
		return data;
	}
	
	/**
	 * Stops both timers and nulls the listener lists and values, so the instance must not be used
	 * afterwards: methods that read these fields would hit null.
	 */
	public void cleanup() {
		if( refreshListeners != null ) {
			refreshListeners.clear();
			refreshListeners = null;
		}
		
		if( timeContextListeners != null ) {
			timeContextListeners.clear();
			timeContextListeners = null;
		}
		
		timeFrame = null;
		refreshRate = null;
		
		if( refreshTimer != null ) {
			refreshTimer.stop();
			refreshTimer = null;
		}
		
		if( context_current_timer != null ) {
			context_current_timer.stop();
			context_current_timer = null;
		}
	}
	
	/**
	 * Each tick of the current-time timer rebuilds the window and sends it to the time context
	 * listeners.
	 */
	private class CurrentTimeUpdateListener implements ActionListener {
		public void actionPerformed(ActionEvent evt) {
			notifyTimeContextListeners();
		}
	}
	
	/**
	 * Applies the current rate. Initial delay 0 makes restart fire at once and then every rate ms,
	 * and a rate of 0 leaves the timer stopped. Call this after setRefreshRate, which does not
	 * touch the timer.
	 */
	public void restartTimer() {
		int refrshValue = (int)refreshRate.longValue();
		
		refreshTimer.setInitialDelay(0);
		refreshTimer.setDelay(refrshValue);
		refreshTimer.setRepeats(true);
		if( refrshValue == 0 ) {
			refreshTimer.stop();
		}
		else {
			refreshTimer.restart();
		}
	}
	
	public void stopTimer() {
		refreshTimer.stop();
	}
	
	/**
	 * Refresh timer tick; notifyRefreshListeners does nothing if the rate has since become 0.
	 */
	public void actionPerformed(ActionEvent evt) {
		notifyRefreshListeners();
	}
	
	public Long getTimeFrame() { return timeFrame; }
	/**
	 * Time context listeners are always told. Refresh listeners are told only when notify is true
	 * and the rate is 0 or below, since otherwise the timer refreshes them. The method ends with
	 * restartTimer, so the refresh cycle starts again from now.
	 */
	public synchronized void setTimeFrame(Long timeFrame, boolean notify) {
		this.timeFrame = timeFrame;
		
		// need the time context listeners to get notified in aither condition i.e. fetching data or not fetching data
		notifyTimeContextListeners();
		
		// refresh view aware listeners only if no timer set and no need to fetch data
		long refreshValue = refreshRate.longValue();
		if( refreshValue <= 0 && notify ) {
			long sTime = -1;
			long eTime = -1;
			if( mode == CONTEXT_END_TIME_IS_CURRENT ) {
				sTime = getStartTime();
				eTime = getEndTime();
			}
			else if( mode == CONTEXT_END_TIME_IS_ANY ) {
				// In ANY mode the end stays put and the start is recomputed from the new frame;
				// for example, an end of 10:00 with a 30-minute frame gives a start of 09:30.
				eTime = getEndTime();
				long newStartTime = eTime - this.timeFrame.longValue();
				resetStartTime(newStartTime);
				sTime = this.startTime;
			}
			TimeContext timeContext = new TimeContext(sTime, eTime, 1);
			TimeContextRefreshEvent evt = new TimeContextRefreshEvent(this, timeContext);
			for (int i = 0; i < refreshListeners.size(); i++) {
				TimeContextRefreshListener l = (TimeContextRefreshListener) refreshListeners.get(i);
				l.refresh(evt);
			}
		}
		
		this.restartTimer();
	}
	
	public Long getRefreshRate() { return refreshRate; }
	public synchronized void setRefreshRate(Long refreshRate) {
		this.refreshRate = refreshRate;
	}
	
	/**
	 * An invalid mode is logged and the old mode kept. CURRENT makes sure the minute timer runs
	 * (restart waits the 30 s initial delay); ANY stops it, since a fixed end needs no periodic
	 * push.
	 */
	public void setIntervalContext(int timeContextMode) {
		if (timeContextMode == CONTEXT_END_TIME_IS_CURRENT || timeContextMode == CONTEXT_END_TIME_IS_ANY){
			mode = timeContextMode;
		}
		else {
			GuiDebug.debug("<<< ERROR: Invalid time context mode "+timeContextMode+">>>");
			GuiDebug.debug("Using the the prior time context mode: "+mode);
			
			return;
		}
		
		if( mode == CONTEXT_END_TIME_IS_CURRENT ) {
			if( context_current_timer.isRunning() == false )
				context_current_timer.restart();
		}
		else {
			if( context_current_timer.isRunning() ) {
				context_current_timer.stop();
			}
		}
	}
	
	public int getIntervalContext() {
		return mode;
	}
	
	public long getEndTime() {
		return this.endTime;
	}
	
	/**
	 * Passes Util.roundDown a slot width of timeFrame / 60; a one-hour frame gives 60,000 ms.
	 */
	public long getRoundDownTime(long newEndTime){
		long slotIntervalMillis = timeFrame/SLOTS;
		return Util.roundDown(newEndTime, slotIntervalMillis);
	}
	
	/**
	 * Moves endTime to the rounded-down current time only when endTime is at or after that value.
	 * An end in the future or inside the current slot is pulled back, while an earlier end is
	 * kept.
	 */
	private void roundDownEndTimeIf() {
		long et = new Date().getTime();
		
		// Rounding down the end time to be used, if needed
		long roundedEndTime = getRoundDownTime(et);
		
		long orgEndTime = this.endTime;
		
		Date roundedDate = new Date(roundedEndTime);
		Date userEndDate = new Date(orgEndTime);
		
		// the end time is only moved back to the rounded-down current time when it is not already earlier than that
		if( !userEndDate.before(roundedDate) && roundedEndTime != orgEndTime ) {
			resetEndTime(roundedEndTime);
		}
	}
	
	static int COUNT = 1;
	private void debugRoundDownTime(long deltaRoundedMillis) {
		long roundedSeconds = deltaRoundedMillis / 1000L;
		roundedSeconds %= 60L;
		
		long roundedMinutes = deltaRoundedMillis / 60000L;
		roundedMinutes %= 60L;
		
		long roundedHours = deltaRoundedMillis / 3600000L;
		
		long timeFrameMillis = timeFrame.longValue();		
		long tfSeconds = timeFrameMillis / 1000L;
		tfSeconds %= 60L;
		
		long tfMinutes = timeFrameMillis / 60000L;
		tfMinutes %= 60L;
		
		long tfHours = timeFrameMillis / 3600000L;
		tfHours %= 24L;
		
		long tfDays = timeFrameMillis / 86400000L;
		
		System.out.println(COUNT++ + ": rounded down (hours="+roundedHours+") (minutes="+roundedMinutes+") (seconds="+roundedSeconds+")");
		System.out.println("\tTime frame (days="+tfDays+") (hours="+tfHours+") (minutes="+tfMinutes+") (seconds="+tfSeconds+")");
	}
	
	/**
	 * A getter with side effects: in CURRENT mode it first sets endTime to now. It then applies
	 * the rounding and stores and returns endTime minus timeFrame. Call it before getEndTime to
	 * get a matching pair.
	 */
	public long getStartTime() {		
		if( getIntervalContext() == CONTEXT_END_TIME_IS_CURRENT ) {
			long et = new Date().getTime();
			
			resetEndTime(et);
		}
		
		roundDownEndTimeIf();
		
		long newStartTime = endTime - timeFrame.longValue();
		resetStartTime(newStartTime);
		
		return this.startTime;
	}
	
	/**
	 * This method should only be called when time context is CONTEXT_END_TIME_IS_ANY
	 */
	public void setStartTime(long stTime, boolean notify) {
		// Accepted only in ANY mode. With notify true and a rate of 0, listeners receive the
		// window that getStartTime computes from endTime and timeFrame.
		if( mode == CONTEXT_END_TIME_IS_CURRENT ){
			GuiDebug.debug("<<< ERROR: setStartTime() is called when the time context mode is CONTEXT_END_TIME_IS_CURRENT >>>");
			GuiDebug.debug("The time context mode needs to be CONTEXT_END_TIME_ANY before setting the start time.");
			GuiDebug.debug("Not setting the start time to: "+new Date(stTime));
			return;
		}		
		
		resetStartTime(stTime);
		
		// refresh view aware listeners only if no timer set and no need to fetch data
		if( refreshRate.longValue() == 0 && notify ) {
			long sTime = getStartTime();
			long eTime = getEndTime();
			TimeContext timeContext = new TimeContext(sTime, eTime, 1);
			TimeContextRefreshEvent evt = new TimeContextRefreshEvent(this, timeContext);
			for (int i = 0; i < refreshListeners.size(); i++) {
				TimeContextRefreshListener l = (TimeContextRefreshListener) refreshListeners.get(i);
				l.refresh(evt);
			}
		}
	}
	
	/**
	 * Accepted only in ANY mode. The new end then goes through roundDownEndTimeIf, so an end at or
	 * after the rounded current time is replaced by it; notification follows the same rate-0 rule
	 * as setStartTime.
	 */
	public void setEndTime(long eTime, boolean notify) {
		if( mode == CONTEXT_END_TIME_IS_CURRENT ) {
			GuiDebug.debug("<<< ERROR: setEndTime() is called when the time context mode is CONTEXT_END_TIME_IS_CURRENT >>>");
			GuiDebug.debug("The time context mode needs to be CONTEXT_END_TIME_ANY before setting the end time.");
			GuiDebug.debug("Not setting the end time to: "+new Date(eTime));
			return;
		}		
		
		resetEndTime(eTime);
		
		// time context is CONTEXT_END_TIME_IS_ANY
		if( mode == CONTEXT_END_TIME_IS_ANY ) {
			roundDownEndTimeIf();
		}
		
		// refresh view aware listeners only if no timer set and no need to fetch data
		if( refreshRate.longValue() == 0 && notify ) {
			long t1 = getStartTime();
			long t2 = getEndTime();
			TimeContext timeContext = new TimeContext(t1, t2, 1);
			TimeContextRefreshEvent evt = new TimeContextRefreshEvent(this, timeContext);
			for (int i = 0; i < refreshListeners.size(); i++) {
				TimeContextRefreshListener l = (TimeContextRefreshListener) refreshListeners.get(i);
				l.refresh(evt);
			}
		}
	}
	
	// ------------------ Notification methods/calls mechanism ---------------------------
	public void addTimeContextRefreshListener(TimeContextRefreshListener l) {
		// Vector.contains uses equals, so a listener equal to one already registered is not added
		// again.
		boolean added = false;
		if (!refreshListeners.contains(l)) {
			added = refreshListeners.add(l);
		}
	}
	public boolean removeTimeContextRefreshListener(TimeContextRefreshListener l) {
		return refreshListeners.remove(l);
	} 
	public void removeAllTimeContextRefreshListener() { refreshListeners.clear(); }
	/**
	 * Does nothing when the rate is 0. Otherwise it sends each refresh listener the window from
	 * getStartTime, read before getEndTime so both ends match.
	 */
	protected void notifyRefreshListeners() {
		if( refreshRate.longValue() == 0 )
			return;
		
		long startTime = getStartTime();
		long endTime = getEndTime();
		
		TimeContext timeContext = new TimeContext(startTime, endTime, 1);
		
		TimeContextRefreshEvent evt = new TimeContextRefreshEvent(this, timeContext);
		for (int i = 0; i < refreshListeners.size(); i++) {
			TimeContextRefreshListener l = (TimeContextRefreshListener) refreshListeners.get(i);
			l.refresh(evt);
		}
	}
	
	private void resetStartTime(long newStartTime) { this.startTime = newStartTime; }
	private void resetEndTime(long newEndTime) {
		this.endTime = newEndTime;
	}
	
	// ------------------ Notification methods/calls mechanism ---------------------------
	public boolean addTimeContextPropertyChangeListener(TimeContextListener l) {
		// Returns true only when the listener was new and was added.
		if (!timeContextListeners.contains(l)) {
			return timeContextListeners.add(l);
		}
		return false;
	}
	public boolean removeTimeContextPropertyChangeListener(TimeContextListener l) {
		return timeContextListeners.remove(l);
	} 
	public void removeAllTimeContextPropertyChangeListener() { timeContextListeners.clear(); }
	/**
	 * Returns at once when no listener is registered or the list was cleared by cleanup. CURRENT
	 * mode takes the window from getStartTime; ANY keeps endTime and sets start to end minus
	 * frame, without rounding.
	 */
	protected void notifyTimeContextListeners() {
		if( timeContextListeners == null || timeContextListeners.size() <= 0 ) {
			return;
		}
		
		long sTime = -1;
		long eTime = -1;
		if( mode == CONTEXT_END_TIME_IS_CURRENT ) {
			sTime = getStartTime();
			eTime = getEndTime();
		}
		else if( mode == CONTEXT_END_TIME_IS_ANY ) {
			eTime = getEndTime();
			long newStartTime = eTime - this.timeFrame.longValue();
			resetStartTime(newStartTime);
			sTime = this.startTime;
		}
		TimeContext timeContext = new TimeContext(sTime, eTime, 1);
		TimeContextEvent evt = new TimeContextEvent(this, timeContext);
		for (int i = 0; i < timeContextListeners.size(); i++) {
			TimeContextListener l = (TimeContextListener) timeContextListeners.get(i);
			l.timeContextChanged(evt);
		}
	}
}
