/*
 * Compares a windowed sum of scalar samples against a high threshold using a two-state latch held
 * in _state. The overridden evaluateSLOState reads getWindowSum, flips the state and calls
 * generateEvent, which builds a RenvolinEvent and hands it to the EventPublisher given at
 * construction.
 */
package com.renvolin.slo;

import com.renvolin.event.RenvolinEvent;
import com.renvolin.event.EventPublisher;

import java.util.HashMap;
import java.util.Map;

/*
 * SLO implementation for a sum of scalar values.
 */
public class SumScalarSLO extends AbstractScalarSLO
{
   private static final String LOG_TAG = "SumScalarSLO";

   // SLO_LOW = below threshold, SLO_HIGH = high threshold reached
   private int _state                  = SLO_LOW;
   @SuppressWarnings("unused")
   private boolean _enabled;

   SumScalarSLO(SLOMetaData sloMeta, String abstractType, Map mePropMap, EventPublisher eventPublisher)
   {
      super(sloMeta, abstractType, mePropMap, eventPublisher);
   }

   // Generate an SLO event for a threshold crossing
   @Override
   protected void generateEvent(long timeStamp, String attrValue, boolean doAction)
   {
      // Attributes are put into a new map so that per-event values are not written into the map
      // returned by getEventAttributes.
      Map eventAttr = new HashMap(getEventAttributes());

      // The reported threshold is the high threshold while in state SLO_HIGH, otherwise 0, matching the
      // reset condition.
      eventAttr.put("SLOThreshold", attrValue);
      // evaluateSLOState sets _state before calling here, so the "High" event reports the high
      // threshold and the "Low" event reports 0, its reset bound.
      if (_state == SLO_HIGH)
         eventAttr.put("SLOThresholdValue", String.valueOf(getHighThreshold()));
      else
         eventAttr.put("SLOThresholdValue", String.valueOf(0));
      eventAttr.put("SLOTriggerValue", String.valueOf(getWindowSum()));

      // The event spans the window ending at timeStamp, e.g. timeStamp 60000 with a 30000 window
      // gives 30000 to 60000.
      RenvolinEvent sloEvent = new RenvolinEvent(getEventID(),
                                             getEventType(),
                                             eventAttr,
                                             getManagedEntityProp(),
                                             timeStamp - getWindowSizeMillis(),
                                             timeStamp);
      sloEvent.setDoAction(doAction);
      sloEvent.setCache(getCacheEvent());
      // The store flag follows doAction, so the "Low" reset event is published without being
      // stored.
      sloEvent.setStore(doAction);
      sloEvent.setActionMap(getActionMap());

      checkAndTagBlackOut(sloEvent, timeStamp);
      getEventPublisher().publishEvent(sloEvent);
   }

   @Override
   protected boolean evaluateSLOState(long timeStamp, long sampleValue)
   {
      boolean generateSLOMetric = false;
      long sum = getWindowSum();
      // With high threshold 10, a sum of 12 while low latches high and returns true. Sums from 1
      // to 9 keep it high with no new event, and only a sum of 0 or less resets it.
      if (_state == SLO_LOW && sum >= getHighThreshold())
      {
         _state = SLO_HIGH;
         generateEvent(timeStamp, "High", true);
         generateSLOMetric = true;
      }
      else if (_state == SLO_HIGH && sum <= 0)
      {
         _state = SLO_LOW;
         generateEvent(timeStamp, "Low", false);
      }
      return generateSLOMetric;
   }

   @Override
   public String toString()
   {
      return "SumScalarSLO:" + getAbstractType() + ":" + getName() + ":" + getEventType() + " high "
             + getHighThreshold() + " low " + getLowThreshold() + " windowSizeMillis " + getWindowSizeMillis();

   }
}
