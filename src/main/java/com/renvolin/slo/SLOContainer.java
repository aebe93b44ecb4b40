package com.renvolin.slo;

import com.renvolin.dataprovider.MetricInsertAdaptor;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.model.meta.MetaObject;
import com.renvolin.util.Log;
import com.renvolin.util.TupleMap;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds the SLOs of one metric source (a MIP, the event time line ...) and feeds them the samples
 * of that source. The SLOs of a metric type and managed entity are asked from SLOManager on the
 * first sample and kept, so each keeps its own window; a configuration change of the type drops
 * them and the next sample brings the new ones. When a sample drives an SLO into its exceptional
 * state, an SLO metric is written for the managed entity of that SLO.
 */
public class SLOContainer
{
  private static final String LOG_TAG = "SLOContainer";

  private final String _name;
  private final MetricInsertAdaptor _insertAdaptor;
  /**
   * [abstract type, ME property map] to SLO[].
   */
  private final TupleMap _sloMap = new TupleMap();
  /**
   * Guarded by this; once true it never turns back to false.
   */
  private boolean _closed = false;

  public SLOContainer(String name, MetricInsertAdaptor insertAdaptor) throws SQLException
  {
    _name = name;
    _insertAdaptor = insertAdaptor;
  }

  public String getName()
  {
    return _name;
  }

  public MetricInsertAdaptor getInsertAdaptor()
  {
    return _insertAdaptor;
  }

  public synchronized boolean isClosed()
  {
    return _closed;
  }

  /**
   * Feeds a metric sample to the SLOs of its metric type and managed entity.
   */
  public void addSample(Map mePropMap, MetaObject metaObject, long timeStamp, long value)
  {
    // findSLOs checks again under the lock; this check only saves the lookup.
    if (isClosed()) return;

    String abstractType = metaObject.getMetaType().getName();
    SLO[] slos = findSLOs(abstractType, mePropMap);
    for (int k = 0; k < slos.length; ++k)
    {
      // Each SLO reports its own change into the exceptional state, so one sample can write
      // several SLO metrics.
      if (slos[k].addSample(timeStamp, value))
      {
        insertSLOMetric(mePropMap, slos[k], timeStamp);
      }
    }
  }

  /**
   * The SLOs of a metric type that apply to the managed entity; empty when there are none or the
   * container or the SLO manager is closed.
   */
  public synchronized SLO[] findSLOs(String abstractType, Map mePropMap)
  {
    // A closed container hands out an empty array and stores nothing.
    if (_closed) return new SLO[0];

    // The key holds both values, so the same type on another managed entity gets its own SLOs.
    SLO[] slos = (SLO[]) _sloMap.get(abstractType, mePropMap);
    if (slos == null)
    {
      SLOManager manager = SLOManager.getInstance();
      // A missing manager or a null result is not stored, so the next sample asks the manager
      // again.
      slos = (manager == null) ? null : manager.findSLOs(abstractType, mePropMap, this);
      if (slos == null) return new SLO[0];
      // the map is copied, the key must not change with the caller's map
      _sloMap.put(abstractType, new HashMap(mePropMap), slos);
    }
    return slos;
  }

  /**
   * Called by SLOManager when the SLO configuration of a metric type changed: the SLOs of that
   * type are closed and dropped.
   */
  public synchronized void updateSLOConfig(String metricType)
  {
    for (Iterator it = _sloMap.entrySet().iterator(); it.hasNext();)
    {
      Map.Entry entry = (Map.Entry) it.next();
      Object[] key = (Object[]) entry.getKey();
      // key[0] is the abstract type, as put by findSLOs.
      if (metricType.equals(key[0]))
      {
        closeSLOs((SLO[]) entry.getValue());
        // Removing through the iterator avoids a ConcurrentModificationException during the loop.
        it.remove();
      }
    }
  }

  /**
   * Closes all SLOs and leaves the SLO manager; later samples are ignored.
   */
  public void close()
  {
    List sloArrays;
    synchronized (this)
    {
      if (_closed) return;
      _closed = true;
      // The arrays are copied and the map cleared under the lock; the SLOs are closed after it is
      // released, so SLO close code runs without holding this lock.
      sloArrays = new ArrayList(_sloMap.values());
      _sloMap.clear();
    }
    for (Iterator it = sloArrays.iterator(); it.hasNext();)
    {
      closeSLOs((SLO[]) it.next());
    }
    // The container leaves the manager only after all its SLOs are closed.
    SLOManager manager = SLOManager.getInstance();
    if (manager != null)
    {
      manager.unregisterContainer(this);
    }
  }

  private void closeSLOs(SLO[] slos)
  {
    for (int k = 0; k < slos.length; ++k)
    {
      slos[k].close();
    }
  }

  /**
   * The SLO metric is kept for the managed entity extended by the SLO's event ID, under the
   * metric type "Metric." + event type, e.g. Metric.Event.SLO.Violation.
   */
  private void insertSLOMetric(Map mePropMap, SLO slo, long timeStamp)
  {
    String sloMetricType = "Metric." + slo.getEventType();
    try
    {
      // A copy, so neither the caller's map nor the key stored in _sloMap changes.
      Map sloME = new HashMap(mePropMap);
      sloME.put(ManagedEntity.PROPERTY_SLO_ID, slo.getEventID());
      int meId = _insertAdaptor.getManagedEntityID(sloME);
      int metricId = _insertAdaptor.getIdForType(sloMetricType);
      // Entity type, a colon and event type, e.g. entity type T with Event.SLO.Violation gives
      // "T:Event.SLO.Violation".
      int concreteId = _insertAdaptor.getIdForType(sloME.get("entityTypeID") + ":" + slo.getEventType());
      // Each SLO metric is written with the value 1.
      _insertAdaptor.insertSLOMetric(timeStamp, meId, metricId, concreteId, 1);
    }
    catch (Exception e)
    {
      // Logged without the exception and not rethrown, so a failed write does not stop the other
      // SLOs of the same sample.
      Log.err.msg(LOG_TAG, _name, ": unable to write SLO metric ", sloMetricType, " for ", mePropMap.toString());
    }
  }

  public String toString()
  {
    return LOG_TAG + ":" + _name;
  }
}
