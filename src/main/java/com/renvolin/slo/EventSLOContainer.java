/*
 * Feeds event-derived samples to the availability SLOs that match a managed entity. For each SLO
 * whose addSample returns true, it writes one metric row through the insert adaptor, and it
 * commits once after all SLOs are processed.
 */
package com.renvolin.slo;

import com.renvolin.dataprovider.MetricInsertAdaptor;
import com.renvolin.util.Log;
import com.renvolin.util.Util;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class EventSLOContainer extends SLOContainer {
  private static final String LOG_TAG = "EventSLOContainer";

  public EventSLOContainer(String name, MetricInsertAdaptor insertAdaptor) throws SQLException {
    super(name, insertAdaptor);
  }

  public void addSample(Map mePropMap, String eventType, long timeStamp, long metricValue) {
    // A closed container drops the sample and does not commit.
    if (isClosed()) return;

    // With a time grain of 60000 ms, a timestamp of 125000 becomes 120000.
    timeStamp = Util.roundDown(timeStamp, getInsertAdaptor().getDefaultTimeGrainMillis());
    MetricInsertAdaptor insertAdaptor = getInsertAdaptor();

    SLO[] slos = findSLOs("Metric.Event.SLO.Availability", mePropMap);
    // XXX metric type and event concrete ID should probably come from event class concept

    String eventMetricType = "Metric." + eventType;

    for (int k=0; k < slos.length; ++k) {
      if (slos[k].addSample(timeStamp, metricValue)) {
        // Log metric about a new SLO state
        try {
          // The map is copied so the caller's properties do not gain sloID, and each SLO gets its
          // own managed entity.
          Map newME = new HashMap(mePropMap);
          newME.put("sloID", slos[k].getEventID());

          int meId = insertAdaptor.getManagedEntityID(newME);
          int metricId = insertAdaptor.getIdForType(eventMetricType);
          String concreteIdName = newME.get("entityTypeID") + ":" + eventType;
          int eventConcreteId = insertAdaptor.getIdForType(concreteIdName);

          // The metric value is always 1.
          insertAdaptor.insertMetric(timeStamp, meId, metricId, eventConcreteId, 1);
        }
        catch (Exception e) {
          // A failure for one SLO is logged, and the loop goes on to the rest.
          Log.err.msg(LOG_TAG, "Unable to generate metric for event SLO for ", mePropMap.toString(), eventMetricType);
        }
      }
    }
    insertAdaptor.commit();
  }
}
