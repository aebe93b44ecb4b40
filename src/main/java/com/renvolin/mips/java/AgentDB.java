package com.renvolin.mips.java;

import com.renvolin.common.AgentEvent;
import com.renvolin.common.AgentID;
import com.renvolin.common.MetricTableDefs;
import com.renvolin.common.ProbePointDescriptor;
import com.renvolin.datamanager.AggregatingMetricInsertAdaptor;
import com.renvolin.datamanager.AggregatorFactory;
import com.renvolin.datamanager.DataAdaptorFactory;
import com.renvolin.dataprovider.AggregatedData;
import com.renvolin.dataprovider.EventInsertAdaptor;
import com.renvolin.model.meta.MetaObject;
import com.renvolin.slo.SLOContainer;
import com.renvolin.util.Debug;
import com.renvolin.util.Log;
import com.renvolin.util.TupleMap;
import com.renvolin.util.Util;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * The database side of the Java agents: it gives the agents the IDs they report with (element
 * IDs, concrete IDs and managed entity IDs of their probe points) and stores the metric rows and
 * events they send.
 * <p>
 * A metric row is laid out as MetricTableDefs says: application ID, element ID, managed entity ID
 * and concrete ID as handed out here, then the call count of the sampling interval and the mean
 * response time in milliseconds over those calls. A row is stored as the VisitCount and
 * ResponseTime metrics of the abstract types that the probe point's rule maps to (see
 * MetaAttributeMap.findMetaObject), through an aggregating insert adaptor configured by
 * InsertAggregationRules; the rows of a managed entity in one report, combined per metric type by
 * its aggregation method, are a sample for the SLOs of that type, fed through an SLO container
 * over that adaptor. Calls come from the agent RMI threads and the JavaMIP
 * configuration, so they are synchronized.
 */
class AgentDB
{
  private static final String LOG_TAG = "AgentDB";
  private static final String ADAPTOR_NAME = "JavaMIP";

  private static final String SUFFIX_VISIT_COUNT = "VisitCount";
  private static final String SUFFIX_RESPONSE_TIME = "ResponseTime";

  private final EventInsertAdaptor _eventAdaptor;
  private AggregatingMetricInsertAdaptor _metricAdaptor;
  private SLOContainer _sloContainer;
  private int _samplingRateSeconds;
  private MetaAttributeMap _metaAttrMap;

  /** managed entity ID handed to an agent -> ME property map */
  private final Map _meIdToProps = new HashMap();
  /** concrete ID -> rule description of the probe point */
  private final Map _concreteIdToRule = new HashMap();
  private final Set _agentsUp = new HashSet();

  AgentDB() throws SQLException
  {
    _eventAdaptor = DataAdaptorFactory.getInstance().getEventInsertAdaptor(ADAPTOR_NAME);
  }

  /**
   * Takes the rule to meta-object mapping of a new agent configuration; a changed sampling rate
   * starts a new metric adaptor of that rate.
   */
  synchronized void setMetrics(int samplingRateSeconds, MetaAttributeMap metaAttrMap)
    throws SQLException
  {
    _metaAttrMap = metaAttrMap;
    // The meta attribute map is always replaced; the adaptor only when none exists or the rate
    // changed, since its interval is fixed when it is built.
    if (_metricAdaptor != null && samplingRateSeconds == _samplingRateSeconds)
      return;
    // The rate goes in as milliseconds: 60 seconds gives 60000.
    AggregatingMetricInsertAdaptor adaptor =
      new AggregatingMetricInsertAdaptor(ADAPTOR_NAME, samplingRateSeconds * 1000L);
    InsertAggregationRules.INSTANCE.configureAdaptor(adaptor);
    // The old adaptor and SLO container are closed only after the new adaptor is built and
    // configured, so a failure there leaves the old pair working.
    if (_metricAdaptor != null)
    {
      _metricAdaptor.close();
      _sloContainer.close();
    }
    _metricAdaptor = adaptor;
    // The SLO container is bound to one adaptor, so it is replaced together with it.
    _sloContainer = new SLOContainer(ADAPTOR_NAME + "_SLOs", adaptor);
    _samplingRateSeconds = samplingRateSeconds;
    Log.info.msg(LOG_TAG, "setMetrics: samplingRateSeconds ", samplingRateSeconds);
  }

  synchronized void reportStatusUp(AgentID agentID)
  {
    _agentsUp.add(agentID);
    Log.info.msg(LOG_TAG, "agent up: ", agentID.getName(), " agents up: ", _agentsUp.size());
  }

  /**
   * The agent's timestamp is dropped, so a returning agent starts a new series.
   */
  synchronized void reportStatusDown(AgentID agentID)
  {
    _agentsUp.remove(agentID);
    if (_metricAdaptor != null)
      _metricAdaptor.clearTimeStamp(agentID);
    Log.info.msg(LOG_TAG, "agent down: ", agentID.getName(), " agents up: ", _agentsUp.size());
  }

  /**
   * An ID per concrete element name, e.g. a component class.
   */
  synchronized int[] mapElementNames(String[] elementNames) throws SQLException
  {
    checkConfigured();
    int[] ids = new int[elementNames.length];
    for (int k = 0; k < elementNames.length; k++)
      ids[k] = (elementNames[k] == null) ? 0 : _metricAdaptor.getIdForType(elementNames[k]);
    return ids;
  }

  /**
   * A concrete ID per probe point name (e.g. "a.Caller#run@b.Callee#call"), keyed by the probe
   * point ID; the rule of the probe point is kept to find its metric types later.
   */
  synchronized IDMapping[] mapConcreteNames(String[] ruleDescs, ProbePointDescriptor[] ppds)
    throws SQLException
  {
    checkConfigured();
    IDMapping[] mappings = new IDMapping[ppds.length];
    for (int k = 0; k < ppds.length; k++)
    {
      String name = ppds[k].getProbePointName();
      int concreteID = _metricAdaptor.getIdForType(name);
      mappings[k] = new IDMapping(ppds[k].getProbePointID(), name, concreteID);
      // ruleDescs must run parallel to ppds and be at least as long; a concrete ID met again keeps
      // the rule of the last probe point.
      _concreteIdToRule.put(new Integer(concreteID), ruleDescs[k]);
    }
    return mappings;
  }

  /**
   * The managed entity of each probe point: the meta-object properties of its rule that best
   * match the agent's and the probe point's properties. 0 where the rule has no meta-object.
   */
  synchronized int[] getManagedEntityIDs(AgentID agentID, ProbePointDescriptor[] ppds, IDMapping[] idMappings)
  {
    // Entries stay 0 where the rule yields no meta properties or the adaptor gives no ID above 0.
    int[] meIDs = new int[ppds.length];
    for (int k = 0; k < ppds.length; k++)
    {
      Map template = new HashMap(agentID.getPropertyMap());
      // Probe point properties override the agent's where both have a key.
      template.putAll(ppds[k].getProperties());
      Map metaProps = _metaAttrMap.getMetaProps(ppds[k].getRuleDescriptor(), template, null);
      if (metaProps == null || metaProps.isEmpty())
        continue;
      // the agent names the node and container of the entity
      Map meProps = new HashMap(metaProps);
      // copyKey only overwrites keys the meta properties already have, so no new keys are added.
      copyKey(agentID.getPropertyMap(), meProps, "nodeID");
      copyKey(agentID.getPropertyMap(), meProps, "containerID");
      int meID = _metricAdaptor.getManagedEntityID(meProps);
      if (meID > 0)
      {
        meIDs[k] = meID;
        // Kept by ID so that reportMetrics and reportEvents can turn the ME ID of a row back into
        // its properties.
        _meIdToProps.put(new Integer(meID), meProps);
      }
      if (JavaMIP._trace)
        Debug.info.msg(LOG_TAG, "getManagedEntityIDs: ", ppds[k].toString(), " ==> ", meID, " ", Util.mapToString(meProps));
    }
    return meIDs;
  }

  /**
   * Not synchronized, as it reads only its argument; a null mapping gives 0.
   */
  int[] getConcreteIDs(IDMapping[] idMappings)
  {
    int[] ids = new int[idMappings.length];
    for (int k = 0; k < idMappings.length; k++)
      ids[k] = (idMappings[k] == null) ? 0 : idMappings[k].getValues()[0];
    return ids;
  }

  /**
   * Stores the rows of one sampling interval of the agent.
   *
   * @return the number of rows with calls that were stored
   */
  synchronized int reportMetrics(AgentID agentID, int[][] metrics) throws SQLException
  {
    if (_metricAdaptor == null)
    {
      Log.warn.msg(LOG_TAG, "reportMetrics: no metrics configured, dropped rows: ", metrics.length);
      return 0;
    }
    // One timestamp for all rows and SLO samples of this report.
    long timeStamp = _metricAdaptor.setTimeStamp(agentID);
    int nonZeroRows = 0;
    TupleMap sloSamples = new TupleMap();
    for (int k = 0; k < metrics.length; k++)
    {
      int[] row = metrics[k];
      int callCount = row[MetricTableDefs.CALL_COUNT_COL];
      // Rows without calls carry no visit count and no mean response time, so they are neither
      // stored nor counted.
      if (callCount <= 0)
        continue;
      Map meProps = (Map) _meIdToProps.get(new Integer(row[MetricTableDefs.ME_ID_COL]));
      String ruleDesc = (String) _concreteIdToRule.get(new Integer(row[MetricTableDefs.CONCRETE_ID_COL]));
      // Without the props and the rule the metric types cannot be found, so rows with IDs not
      // handed out here are dropped.
      if (meProps == null || ruleDesc == null)
      {
        Debug.warn.msg(LOG_TAG, "reportMetrics: unmapped row, meID ", row[MetricTableDefs.ME_ID_COL],
                       " concreteID ", row[MetricTableDefs.CONCRETE_ID_COL]);
        continue;
      }
      // Each row gives two metrics, the call count as VisitCount and the mean response time as
      // ResponseTime, each under the abstract type its rule maps to.
      insert(agentID, timeStamp, meProps, ruleDesc, SUFFIX_VISIT_COUNT, row, callCount, sloSamples);
      insert(agentID, timeStamp, meProps, ruleDesc, SUFFIX_RESPONSE_TIME, row, row[MetricTableDefs.RESP_TIME_COL], sloSamples);
      nonZeroRows++;
    }
    // The SLOs take one sample of an entity and interval: its rows (one a method) combined by the
    // metric type's aggregation method.
    for (Iterator it = sloSamples.entrySet().iterator(); it.hasNext();)
    {
      Map.Entry sample = (Map.Entry) it.next();
      Object[] key = (Object[]) sample.getKey();
      Object[] value = (Object[]) sample.getValue();
      // Key holds the ME props and the abstract type as put by insert; value holds the MetaObject
      // and the aggregator with the combined sample.
      _sloContainer.addSample((Map) key[0], (MetaObject) value[0], timeStamp, ((AggregatedData) value[1]).longValue());
    }
    // Rows are batched: this interval's direct rows are committed here (locked as the adaptor locks
    // its inserts); the aggregation trays commit what they flush themselves.
    synchronized (_metricAdaptor)
    {
      _metricAdaptor.commit();
    }
    return nonZeroRows;
  }

  private void insert(AgentID agentID, long timeStamp, Map meProps, String ruleDesc, String suffix,
                      int[] row, int value, TupleMap sloSamples) throws SQLException
  {
    MetaObject metaObject = _metaAttrMap.findMetaObject(ruleDesc, suffix);
    String abstractType = (metaObject == null) ? null : metaObject.getMetaType().getName();
    // A metric whose rule maps to no valid abstract type is skipped without a log entry.
    if (abstractType == null || !_metaAttrMap.isValidAbstractType(abstractType))
      return;
    // The entity ID is looked up per abstract type, so it can differ from the ME ID the agent put
    // in the row.
    int meID = _metricAdaptor.getManagedEntityID(meProps, abstractType);
    if (meID <= 0)
      return;
    int abstractID = _metricAdaptor.getIdForType(abstractType);
    _metricAdaptor.insertMetric(agentID, timeStamp, meID, abstractID, row[MetricTableDefs.CONCRETE_ID_COL], value);
    // The first row of an entity and type creates the aggregator of the type's method; later rows
    // add to it. If the method sums, rows with 3 and 5 calls give one VisitCount sample of 8.
    Object[] sample = (Object[]) sloSamples.get(meProps, abstractType);
    if (sample == null)
      sloSamples.put(meProps, abstractType, sample = new Object[] {metaObject,
        AggregatorFactory.getInstance(metaObject.getMetaType().getAggregationMethod())});
    ((AggregatedData) sample[1]).addIntSample(value);
  }

  /**
   * Stores the events, each for the managed entity of its probe point when the agent had it
   * mapped, else for the agent.
   */
  synchronized void reportEvents(AgentID agentID, AgentEvent[] events) throws SQLException
  {
    if (_eventAdaptor == null)
    {
      Log.warn.msg(LOG_TAG, "reportEvents: no event adaptor, dropped events: ", events.length);
      return;
    }
    for (int k = 0; k < events.length; k++)
    {
      AgentEvent event = events[k];
      Map meProps = null;
      // The row's ME ID is used only when the event says it is mapped; an unknown ID falls back to
      // the agent's properties.
      if (event.metricRow != null && event.isMapped())
        meProps = (Map) _meIdToProps.get(new Integer(event.metricRow[MetricTableDefs.ME_ID_COL]));
      if (meProps == null)
        meProps = agentID.getPropertyMap();
      int meID = _eventAdaptor.setManagedEntity(meProps);
      _eventAdaptor.setEvent(meID, event);
    }
  }

  synchronized void shutdown()
  {
    if (_metricAdaptor != null)
      _metricAdaptor.close();
    // Afterwards reportMetrics drops rows and the mapping methods throw, as before setMetrics.
    _metricAdaptor = null;
    if (_eventAdaptor != null)
      _eventAdaptor.close();
  }

  private void checkConfigured() throws SQLException
  {
    if (_metricAdaptor == null)
      throw new SQLException("no metrics configured yet");
  }

  private static void copyKey(Map from, Map to, String key)
  {
    Object value = from.get(key);
    // Copies only when the source value is not null and the target already has the key.
    if (value != null && to.containsKey(key))
      to.put(key, value);
  }
}
