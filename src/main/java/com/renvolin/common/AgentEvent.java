/*
 * Event that also carries the probepoint id and metric row it came from. One constructor builds it
 * from raw fields. The other clones an existing event under new event, type and parent IDs,
 * keeping its root ID, entity, timing, property map, probepoint and metric row.
 */
package com.renvolin.common;

import com.renvolin.event.RenvolinEvent;
import com.renvolin.util.Util;

import java.util.HashMap;
import java.util.Map;

public class AgentEvent extends RenvolinEvent
{
   public final int   ppID;
   public final int[] metricRow;

   /*
    * Construct an event from a probepoint...
    */
   public AgentEvent(String eventID, String eventType, String entityInstanceID, String parentEventID,
         String parentEventTypeID, String rootEventID, Map eventAttributes, long eventStartTimeMillis,
         long eventEndTimeMillis, int ppID, int[] metricRow) {
      // The superclass takes the root ID before the event type, in a different order from this
      // constructor's parameters, and the property-map argument is null here.
      super(eventID, rootEventID, eventType, entityInstanceID, parentEventID, parentEventTypeID, eventAttributes, null,
            eventStartTimeMillis, eventEndTimeMillis);
      this.ppID = ppID;
      this.metricRow = metricRow;
   }

   /*
    * Create a copy of an existing event with updated IDs...
    */
   public AgentEvent(AgentEvent e, String eventID, String eventType, String parentEventID,
         String parentEventType) {
      // The attributes are handed over as a new HashMap built from the source's map, while
      // metricRow stays the very same array in both events.
      super(eventID, e._rootTransId, eventType, e._entityInstanceId, parentEventID, parentEventType,
            new HashMap(e._eventAttributes), e._mePropertyMap, e._eventStartTimeMillis, e._eventEndTimeMillis);
      this.ppID = e.ppID;
      this.metricRow = e.metricRow;
   }

   public boolean isMapped() {
      // the ME_ID_COL slot of the metric row holds the mapped flag
      return metricRow[MetricTableDefs.ME_ID_COL] != 0;
   }

   @Override
   public String toString() {
      // Output is type:id:start:end followed directly by the attribute text from Util.mapToString,
      // with no separator before it.
      StringBuffer sb = new StringBuffer();
      sb.append(_eventType);
      sb.append(":");
      sb.append(_eventID);
      sb.append(":");
      sb.append(_eventStartTimeMillis);
      sb.append(":");
      sb.append(_eventEndTimeMillis);
      sb.append(Util.mapToString(getEventAttributes()));
      return sb.toString();
   }
}
