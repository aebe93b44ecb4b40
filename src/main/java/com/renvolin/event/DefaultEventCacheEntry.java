package com.renvolin.event;

import com.renvolin.util.StringStateClock;

/**
 * Default implementation of EventCacheEntry which
 * stores the last seen (ie latest) {@link RenvolinEvent} as well as
 * when the event was stored and last accessed in this cache.  It
 * also contains a {@link StringStateClock} to keep track of various
 * abstract states that this entry can be in.
 */
public class DefaultEventCacheEntry implements EventCacheEntry {
  private long _createTime;
  private long _lastSeenTime;
  private RenvolinEvent _evt;
  private StringStateClock _stateClock;

  /**
   * @param evt The event to initially be stored in this entry
   */
  public DefaultEventCacheEntry(RenvolinEvent evt) {
    _createTime = System.currentTimeMillis();
    // The clock and the create time share one timestamp, so the first state starts exactly when
    // the entry was created.
    _stateClock = new StringStateClock(4, _createTime);
    // Sets the last-seen time and starts the clock for the event's type; a null event throws
    // NullPointerException here.
    setLastSeenEvent(evt);
  }

  /**
   * This method returns the time that this cache entry was
   * created, not the latest time that this entry was stored
   * to.  For the latter use {@link #getLastSeenTime}
   * @return the create time in millis
   */
  public long getCreateTime() {
    return _createTime;
  }

  /**
   * This method returns the time that this cache entry was
   * last stored to, including the initial store on creation.
   * @return the time entry was last updated in millis
   */
  public long getLastSeenTime() {
    return _lastSeenTime;
  }

  /**
   * @return the last seen event stored in this entry
   */
  public RenvolinEvent getLastSeenEvent() {
    return _evt;
  }

  /**
   * @return the state clock for this cache entry if
   * needed for comparison state management
   */
  public StringStateClock getStateClock() {
    return _stateClock;
  }

  /**
   * This method sets the stored event to @param event and updates
   * the {@link #getLastSeenTime}
   * @param event the new event to be stored
   */
  public void setLastSeenEvent(RenvolinEvent event) {
    _evt = event;
    // Uses the time of storing, not the event's own start or end time.
    _lastSeenTime = System.currentTimeMillis();
    // Restarts the clock under the new event's type on every update.
    _stateClock.startTime(event.getEventType());
  }

}
