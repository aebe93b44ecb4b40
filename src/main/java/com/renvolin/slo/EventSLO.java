package com.renvolin.slo;

import com.renvolin.event.RenvolinEvent;
import com.renvolin.event.EventPublisher;

import java.util.HashMap;
import java.util.Map;

/**
 * An EventSLO is an SLO that gets its data from events rather than metrics.
 * An EventSLO is backed by a meta model EventSLO definition with an event
 * definition, but it keeps no "window" of data samples.  A new sample
 * (in this case an event, sometimes called a "virtual sample") is either
 * ignored or causes the SLO exceptional condition to be signaled.  No
 * running window stats are maintained.
 */
public class EventSLO extends AbstractSLO {
  /**
   * Sample values an event carries; an SLO fires only on the one matching its severity.
   */
  public static final int DOWN = -1;
  public static final int ACTIVATED = 0;
  public static final int UP = 1;

  private int _observedValue;

  public EventSLO(SLOMetaData sloMeta, String abstractType, Map mePropMap,
                  EventPublisher eventPublisher) {
    super(sloMeta, abstractType, mePropMap, eventPublisher);

    // Only the severities "Up" and "Down" are accepted; any other value fails construction.
    if ("Up".equals(sloMeta.getSeverity())) {
      _observedValue = UP;
    }
    else
    if ("Down".equals(sloMeta.getSeverity())) {
      _observedValue = DOWN;
    }
    else {
      throw new IllegalArgumentException("Unknown severity for event slo: " + sloMeta.getSeverity());
    }

  }

  /**
   * Add a new sample to the EventSLO.  If the sample value matches the
   * observed value (derived from the SLO severity), an event is generated
   * and true is returned, meaning an SLO metric should be generated;
   * otherwise the sample is dropped.
   * <p>
   * Refer to {@link SLO#addSample SLO.addSample}.
   */
  public boolean addSample(long timeStamp, long sampleValue) {
    if (sampleValue == _observedValue) {
      generateEvent(timeStamp, sampleValue);
      return true;
    }

    return false;
  }

  private void generateEvent(long timeStamp, long sampleValue) {
    // A copy, so attributes added to one event, such as blackout tags, do not leak into the shared
    // map or later events.
    Map eventAttr = new HashMap(getEventAttributes());

    RenvolinEvent sloEvent =
      new RenvolinEvent(getEventID(),
                      getEventType(),
                      eventAttr,
                      getManagedEntityProp(),
                      timeStamp,
                      timeStamp);
    sloEvent.setActionMap(getActionMap());
    sloEvent.setCache(getCacheEvent());

    // tag event if blackout happened for it
    checkAndTagBlackOut(sloEvent, timeStamp);
    getEventPublisher().publishEvent(sloEvent);
  }
}
