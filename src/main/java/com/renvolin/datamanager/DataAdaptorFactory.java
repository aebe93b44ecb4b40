/*
 * Hands out insert and query adaptors for metrics and events, all bound to the single DataManager.
 * Insert adaptors are tied to the managed table that TableManager picks for the current time.
 * Query adaptors check their time range before they are built. A failure while building an adaptor
 * is logged and gives null, except for metric inserts, which rethrow it unchecked.
 */
package com.renvolin.datamanager;

import com.renvolin.dataprovider.ColumnDescriptor;
import com.renvolin.dataprovider.EventInsertAdaptor;
import com.renvolin.dataprovider.EventQueryAdaptor;
import com.renvolin.dataprovider.InfrastructureEventQueryAdaptor;
import com.renvolin.dataprovider.MetricInsertAdaptor;
import com.renvolin.dataprovider.MetricQueryAdaptor;
import com.renvolin.dataprovider.ProviderAdaptorFactory;
import com.renvolin.dataprovider.SLOEventQueryAdaptor;
import com.renvolin.util.Debug;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;

import java.sql.SQLException;
import java.util.Collection;

/*****************************************************************************/
public class DataAdaptorFactory implements ProviderAdaptorFactory {

  /***************************************************************************/
  private static final String LOG_TAG = "DataAdaptorFactory";

  /***************************************************************************/
  public static final boolean _trace =
      PropertyFile.getBoolean("DataAdaptorFactory.Trace", false);

  /***************************************************************************/
  private static DataAdaptorFactory _factory;

  private static ConnectionPool _connectionPool;

  /***************************************************************************/
  private final DataManager _dataManager;

  /***************************************************************************/
  public static DataAdaptorFactory getInstance()
      throws SQLException {

    // Lazy singleton. The first call initializes AggregationKeyFactory and caches the
    // DataManager's connection pool before building the factory, and later calls return the cached
    // instance.
    if (_factory == null) {
      AggregationKeyFactory.init();
      _connectionPool = DataManager.getInstance().getConnectionPool();
      _factory = new DataAdaptorFactory();
    }
    return _factory;
  }

  /***************************************************************************/
  private DataAdaptorFactory() throws SQLException {
    _dataManager = DataManager.getInstance();
  }

  /***************************************************************************/
  public MetricInsertAdaptor getMetricInsertAdaptor(String adaptorName,
      int sampleTimeSeconds) throws SQLException {

    MetricInsertAdaptor adaptor = null;

    MetricTableDescriptor td = MetricTableDescriptor.getInstance();
    try {
      TableManager tblMgr = TableManager.getInstance(td);
      // Seconds are widened to long before scaling, so 15 gives 15000 ms with no int overflow. The
      // same value picks the managed table and goes to the adaptor.
      long sampleTimeMillis = sampleTimeSeconds * 1000L;
      TableMeta tm = tblMgr.getManagedTable(System.currentTimeMillis(),
          sampleTimeMillis);
      adaptor = new MetricInsertAdaptorImpl(adaptorName,
                                            _dataManager, tm, sampleTimeMillis);
    }
    catch (SQLException sqle) {
      Log.recordException(sqle, LOG_TAG);
      // Wrapping makes a table lookup failure unchecked, so this method does not return null on
      // failure, unlike the event insert adaptor.
      throw new RuntimeException(sqle);
    }
    return adaptor;
  }

  /***************************************************************************/
  public MetricInsertAdaptor getMetricInsertAdaptor(String adaptorName,
      int sampleTimeSeconds, Collection metaClasses)
      throws SQLException
  {
    // The metaClasses collection is ignored, so the call behaves exactly like the two-argument
    // overload.
    return getMetricInsertAdaptor(adaptorName, sampleTimeSeconds);
  }

  /***************************************************************************/
  public EventInsertAdaptor getEventInsertAdaptor(String adaptorName) {

    EventInsertAdaptor adaptor = null;

    EventTableDescriptor td = EventTableDescriptor.getInstance();

    try {
      TableManager tblMgr = TableManager.getInstance(td);
      // Events pass a sample time of 0 ms. An SQLException is logged and the method returns null.
      TableMeta tm = tblMgr.getManagedTable(System.currentTimeMillis(), 0L);
      adaptor = new EventInsertAdaptorImpl(adaptorName, _dataManager, tm);
    }
    catch (SQLException sqle) {
      Log.recordException(sqle, LOG_TAG);
    }
    return adaptor;
  }

  /***************************************************************************/
  public MetricQueryAdaptor getMetricQueryAdaptor(long startTimeMillis, long endTimeMillis,
                                                  ColumnDescriptor colDesc) throws SQLException {
    // 15 * 1000L = 15000 ms is the default sample time when none is given.
    long minInterval = 15 * 1000L;
    return getMetricQueryAdaptor(startTimeMillis, endTimeMillis, colDesc, minInterval);
  }

  /***************************************************************************/
  public MetricQueryAdaptor getMetricQueryAdaptor(long startTimeMillis, long endTimeMillis,
                                                  ColumnDescriptor colDesc, long sampleTimeMillis) throws SQLException {

    // Equal times are rejected too, so end must be strictly after start. A null colDesc fails with
    // NullPointerException at the size check.
    if (startTimeMillis >= endTimeMillis) {
      throw new IllegalArgumentException("startTime >= endTime :Starttime:" + startTimeMillis + " endtime:" + endTimeMillis);
    }

    if (colDesc.size() == 0)
      throw new IllegalArgumentException("empty ColumnDescriptor");

    TableDescriptor td = MetricTableDescriptor.getInstance();

    if (_trace)
      Debug.info.msg(LOG_TAG, "getQueryAdaptor:", td.getPrefix());

    MetricQueryAdaptor adaptor = null;

    try {
      adaptor = new MetricQueryAdaptorImpl(td, startTimeMillis, endTimeMillis, colDesc, sampleTimeMillis);
    } catch (SQLException sqle) {
      // A construction failure is logged and null is returned, so callers must check the result.
      Log.recordException(sqle, LOG_TAG);
    }
    return adaptor;
  }

  /***************************************************************************/
  public SLOEventQueryAdaptor getSLOEventQueryAdaptor() {
    // Creates a new adaptor on every call, with no shared state here.
    return new SLOEventQueryAdaptorImpl();
  }

  /***************************************************************************/
  public InfrastructureEventQueryAdaptor getInfrastructureEventQueryAdaptor() {
    return new InfrastructureEventQueryAdaptorImpl();
  }

  /***************************************************************************/
  public EventQueryAdaptor getEventQueryAdaptor(long startTimeMillis, long endTimeMillis) throws SQLException {
    // Delegates with start and rowLimit both set to 0.
    return getEventQueryAdaptor(startTimeMillis, endTimeMillis, 0, 0);
  }

  /***************************************************************************/
  public EventQueryAdaptor getEventQueryAdaptor(long startTimeMillis, long endTimeMillis, int start, int rowLimit)
      throws SQLException {

    if (startTimeMillis >= endTimeMillis) {
      throw new IllegalArgumentException("startTime >= endTime");
    }

    TableDescriptor td = EventTableDescriptor.getInstance();

    // Called only for its effect, and the result is discarded. An SQLException from it reaches the
    // caller, whereas one from the adaptor constructor below is logged and gives null.
    TableManager.getInstance(td);

    if (_trace)
      Debug.info.msg(LOG_TAG, "getEventQueryAdaptor:", td.getPrefix());

    EventQueryAdaptor adaptor = null;
    try {
      adaptor = new EventQueryAdaptorImpl(td, startTimeMillis, endTimeMillis, start, rowLimit);
    }
    catch (SQLException sqle) {
      Log.recordException(sqle, LOG_TAG);
    }
    return adaptor;
  }

}
