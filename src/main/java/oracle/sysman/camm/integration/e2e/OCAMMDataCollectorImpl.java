/*
 * Adapts a remote service interface to the end-to-end data collector API. It reads per-minute
 * request metrics, violation events, dependency graphs and call paths through
 * ServiceIF.executeClientService, and it pushes request thresholds and trace start or stop
 * commands the same way. Each call builds a ServiceData that carries a QueryRequestResponse as
 * input 0, and reads the answer back from input 0 of the result. getE2EPerformance merges metric
 * rows into per-minute buckets and reconciles them with the instances from getViolationInstances,
 * while getRequestTopology turns each returned dependency graph into a RequestTopologyNode tree
 * through modelNode. The only state shared by the methods is the injected ServiceIF, which must be
 * set before any data call, and a trace flag read when the object is built.
 */
package oracle.sysman.camm.integration.e2e;

import com.renvolin.admin.QueryRequestResponse;
import com.renvolin.dataprovider.Cell;
import com.renvolin.dataprovider.ResultData;
import com.renvolin.model.EventInfo;
import com.renvolin.model.J2EEDependencyEdge;
import com.renvolin.model.J2EEDependencyGraph;
import com.renvolin.model.J2EEDependencyVertex;
import com.renvolin.service.ArgumentList;
import com.renvolin.service.ServiceData;
import com.renvolin.service.ServiceIF;
import com.renvolin.util.Log;
import com.renvolin.util.Util;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.sysman.e2e.api.datacollector.Common;
import oracle.sysman.e2e.api.datacollector.ComponentLinkReqPerfMetrics;
import oracle.sysman.e2e.api.datacollector.ComponentRequestPerfMetrics;
import oracle.sysman.e2e.api.datacollector.DBServerName;
import oracle.sysman.e2e.api.datacollector.E2ECollectorConfigInterface;
import oracle.sysman.e2e.api.datacollector.E2ECollectorDataInterface;
import oracle.sysman.e2e.api.datacollector.E2EDataCollectorException;
import oracle.sysman.e2e.api.datacollector.E2EPerformance;
import oracle.sysman.e2e.api.datacollector.E2ERequestTopology;
import oracle.sysman.e2e.api.datacollector.InstanceStep;
import oracle.sysman.e2e.api.datacollector.Request;
import oracle.sysman.e2e.api.datacollector.RequestConfig;
import oracle.sysman.e2e.api.datacollector.RequestInstanceInfo;
import oracle.sysman.e2e.api.datacollector.RequestPerfMetrics;
import oracle.sysman.e2e.api.datacollector.RequestRule;
import oracle.sysman.e2e.api.datacollector.RequestRuleConfig;
import oracle.sysman.e2e.api.datacollector.RequestTopologyNode;
import oracle.sysman.e2e.api.datacollector.ServerName;
import oracle.sysman.e2e.api.datacollector.ServerPerformanceData;
import oracle.sysman.e2e.api.datacollector.WLSAppServerName;

/**
 * Serves as both the data side and the configuration side of the collector API, so one instance
 * both reads metrics and sends instrumentation commands through the same ServiceIF.
 */
public class OCAMMDataCollectorImpl implements E2ECollectorDataInterface, E2ECollectorConfigInterface
{
  private final static String KEY_MODEL = "Model";
  /**
   * Message for the exception thrown when a data method runs before a ServiceIF has been supplied.
   */
  private static String errMsg = "Service Interface is null";
  /**
   * Set by the one-argument constructor or by setService; every public data method except
   * getRequestTopology and the unsupported ones checks it for null before doing any work.
   */
  private ServiceIF _service;
  private final static String LOG_TAG = "OCAMMDataCollectorImpl";
  /**
   * Trace logging is on whenever the system property key is present, whatever its value, including
   * an empty one, and it is read once per instance at construction.
   */
  private boolean _trace = System.getProperties().containsKey("OCAMMDataCollector.Trace");
  

  /**
   * Leaves the service unset, so setService must be called before any data method, otherwise those
   * methods throw OcammE2EDataCollectorException.
   */
  public OCAMMDataCollectorImpl()
  {
  }

  public OCAMMDataCollectorImpl(ServiceIF service)
  {
    _service = service;
  }


  /**
   * Replaces the service used by all later calls; nothing else is reset.
   */
  public void setService(ServiceIF service)
  {
    _service = service;
  }

  /**
   * Returns one E2EPerformance per minute bucket for web app method requests. Metric rows are
   * summed per request and bucket, then violation instances move their response times from the
   * non-violating sums into the violating sums, and the violation counts are trimmed to the
   * instances actually found. Any failure, including a failed service call or a missing column, is
   * logged and rethrown wrapped in OcammE2EDataCollectorException.
   */
  public E2EPerformance[] getE2EPerformance(long startTime, long endTime) throws E2EDataCollectorException
  {
    if (_service == null)
      throw new OcammE2EDataCollectorException(errMsg);

    long time = System.currentTimeMillis();

    // The same ServiceData is later handed to getViolationInstances, which changes its Command and
    // QueryName but keeps the time range and entity type set here.
    ServiceData data = createModelData("ManagedEntities.MetricsAndEvents");
    /**
     * The time to query database for metric value. Metric value is grouped in a 
     * one minute period. Round it up to grab the metric in the latest group.
     * This way, we ensure we grab mostly the complete data of the last group.
     */
    data.setArgument("startTime", String.valueOf(Util.roundUp(startTime, 60000)));
    data.setArgument("endTime", String.valueOf(endTime));
    // Restricts the metric query to web app methods; rows of any other type are skipped below
    // anyway.
    data.setArgument("entityTypes", "J2EE.Component.WebApp.Instrumentable.Method");
    try
    {
      ServiceData result = _service.executeClientService(data);
      QueryRequestResponse reqResponse = (QueryRequestResponse) result.getInputData(0);
      Map resultMap = reqResponse.getResultMap();
      ResultData metric = (ResultData) resultMap.get("metric");
      // Must run after the metric query above because it overwrites the Command argument on the
      // shared ServiceData before issuing the event query.
      List<RequestInstanceInfo> insList = getViolationInstances(data);
      Map entityMap = (Map) resultMap.get("entities");
      Log.info.msg(LOG_TAG, "getE2EPerformance: Aggregate Metric Result rows: " + metric.rowCount());
      
      Map<Request, List<RequestInstanceInfo>> reqInstMap = new HashMap<Request, List<RequestInstanceInfo>>();

      
      // Insertion order keeps the buckets in the order their first row arrived, and that order is
      // the order of the returned array.
      Map<Long, E2EPerformance> performances = new LinkedHashMap<Long, E2EPerformance>(); //<Timestamp, E2EPerformance>
      for (int i = 0; i < metric.rowCount(); i++)
      {
        // Row key 0 holds the timestamp and key 1 the entity ID, which must be present in the
        // entities map or the lookup fails and the call throws.
        String[] keys = metric.getRowKeys(i);
        Cell[] cellData = metric.getRowData(i);
        String meIDStr = keys[1];
        Map me = (Map) entityMap.get(meIDStr);
        String entityType = (String) me.get("entityTypeID");

        Request req = null;
        if (entityType.equals("J2EE.Component.WebApp.Instrumentable.Method"))
        {
          // Can still be null when the built name contains the text null, in which case the row is
          // dropped.
          req = createRequestFromMap(me);
        }
        else
        {
          Log.info.msg(LOG_TAG, "Skip " + entityType + me);
        }
        
        //Only web app method requests are collected
        if (req != null)
        {
          // Columns 0 and 1, response time and visit count, are required; the optional columns 2
          // to 6 exist only for models that report them.
          long timestamp = Long.parseLong(keys[0]);
          int responseTime = cellData[0].intValue();
          int visitCount = cellData[1].intValue();
          // figures the model does not measure for the entity (no such column) count as 0
          int arrivals = cellData.length > 2 ? cellData[2].intValue() : 0;
          int responseTimeMin = cellData.length > 3 ? cellData[3].intValue() : 0;
          int responseTimeMax = cellData.length > 4 ? cellData[4].intValue() : 0;
          /* FIXME: responseTimeSumSq could be overflow */
          long responseTimeSumSq = cellData.length > 5 ? cellData[5].longValue() : 0;
          int violations = cellData.length > 6 ? cellData[6].intValue() : 0;
          
          // Rows whose timestamps round to the same 60000 ms value merge into one E2EPerformance.
          timestamp = Util.roundDown(timestamp, 60000);
          E2EPerformance e2ePerf = performances.get(new Long(timestamp));
          if (e2ePerf == null)
          {
            // Each new bucket starts with an empty list of violated instances and an empty
            // per-request metrics map that the loop fills in.
            e2ePerf = new E2EPerformance("ocamm", timestamp, new ArrayList(), new HashMap<Request, RequestPerfMetrics>());
            performances.put(new Long(timestamp), e2ePerf);
          }
          RequestPerfMetrics perfMetric = e2ePerf.getRequestPerfMetrics().get(req);
          if (perfMetric == null)
          {
            perfMetric = new RequestPerfMetrics();
            // Before reconciliation every response time is treated as non-violating, so both the
            // maximum and the sum start from the whole-row figures.
            perfMetric.setMaxNonViolatingResponseTime(responseTimeMax);
            perfMetric.setMaxResponseTime(responseTimeMax);
            perfMetric.setMinResponseTime(responseTimeMin);
            perfMetric.setNumArrivals(arrivals);
            perfMetric.setNumCompletions(visitCount);
            perfMetric.setNumViolations(violations);
            perfMetric.setSumNonViolatingResponseTime(responseTime);
            perfMetric.setSumSqNonViolatingResponseTime(responseTimeSumSq);
          }
          else
          {
            // A second row for the same request and bucket is folded in: maxima and minimum
            // combine, counts and sums add, e.g. sums 400 and 250 give 650.
            perfMetric.setMaxNonViolatingResponseTime(Math.max(perfMetric.getMaxNonViolatingResponseTime(), responseTimeMax));
            perfMetric.setMaxResponseTime(Math.max(perfMetric.getMaxResponseTime(), responseTimeMax));
            perfMetric.setMinResponseTime(Math.min(perfMetric.getMinResponseTime(), responseTimeMin));
            perfMetric.setNumArrivals(perfMetric.getNumArrivals() + arrivals);
            perfMetric.setNumCompletions(perfMetric.getNumCompletions() + visitCount);
            perfMetric.setNumViolations(perfMetric.getNumViolations() + violations);
            perfMetric.setSumNonViolatingResponseTime(perfMetric.getSumNonViolatingResponseTime() + responseTime);
            perfMetric.setSumSqNonViolatingResponseTime(perfMetric.getSumSqNonViolatingResponseTime()
                                                     + responseTimeSumSq);
          }
          // Put back even on the merge path, so the map entry always refers to the metrics object
          // that was updated.
          e2ePerf.getRequestPerfMetrics().put(req, perfMetric);
        }
      }
      
      //Special hack to reconcile the differences between metrics and instances
      Map<RequestPerfMetrics,List> violationCount = new HashMap<RequestPerfMetrics,List>();
      // Each violation instance is matched to the metrics of its request in its rounded minute;
      // instances whose minute has no bucket are ignored, and those with no metrics for their
      // request are only logged.
      for (Iterator it = insList.iterator(); it.hasNext();)
      {
        RequestInstanceInfo requestInstanceInfo = (RequestInstanceInfo) it.next();
        long roundedTime = Util.roundDown(requestInstanceInfo.getTimestamp(), 60000);
        E2EPerformance perf = performances.get(new Long(roundedTime));
        if (perf != null)
        {
          Request req = requestInstanceInfo.getRequest();
          RequestPerfMetrics metrics = perf.getRequestPerfMetrics().get(req);
          if (metrics == null)
          {
            Log.err.msg(LOG_TAG, "Unable to find performance metrics for " + requestInstanceInfo.getRequest());
          }
          //Record violated instances up to the metric violation count, to be reconciled later
          else
          {
            long vioCount = metrics.getNumViolations();
            // Lists are keyed by the metrics object itself, one list per request and minute,
            // counting how many instances were accepted for it.
            List violations = violationCount.get(metrics);
            if (violations == null)
            {
              violations = new ArrayList();
              violationCount.put(metrics, violations);
            }
            // At most getNumViolations instances are accepted per metrics; e.g. with a count of 2
            // and instances of 300, 400 and 500 ms, the first two are taken and the third is
            // skipped.
            if (violations.size() < vioCount)
            {
              // The response time is squared as a long, so a value of 50000 ms gives 2500000000
              // without int overflow.
              long rt = requestInstanceInfo.getResponseTime();
              long rtSq = rt * rt;
              //Alter the metrics to decrement the non violated time,
              //otherwise the violate instances will be counted twice
              metrics.setSumNonViolatingResponseTime(checkNegative(metrics.getSumNonViolatingResponseTime() - rt));
              metrics.setSumSqNonViolatingResponseTime(checkNegative(metrics.getSumSqNonViolatingResponseTime() - rtSq));
              metrics.setSumVioResponseTime(metrics.getSumVioResponseTime() + rt);
              metrics.setSumSqVioResponseTime(metrics.getSumSqVioResponseTime() + rtSq);

              // The instance is added both to the bucket's visible violation list and to the
              // counting list used in the correction pass.
              perf.getViolatedRequestInstanceInfos().add(requestInstanceInfo);
              violations.add(requestInstanceInfo);
            }
            else
            {
              if (_trace)
                Log.warn.msg(LOG_TAG, "Skipping violations");
            }
          }
        }
      }
      //Correct the metric numbers
      for (Iterator perfIt = performances.values().iterator(); perfIt.hasNext();)
      {
        //Set number of violations in each metric to match the number of instances
        E2EPerformance perf = (E2EPerformance) perfIt.next();
        // Every metrics object in every bucket is visited, including those that had no instances
        // at all.
        for (Iterator it = perf.getRequestPerfMetrics().entrySet().iterator(); it.hasNext();)
        {
          Map.Entry entry = (Map.Entry) it.next();
          RequestPerfMetrics metrics = (RequestPerfMetrics) entry.getValue();
          List violations = violationCount.get(metrics);
          if (violations != null)
          {
            //A hack to ensure the instance is shown in the GUI
            //The flag will tell the integrator API to create a instance even through there isn't a instance in that timestamp
            //REVISIT
            long vioCount = metrics.getNumViolations();
            // With a metric count of 3 but only 1 accepted instance, the count is lowered to 1 so
            // that the counts match the instances returned.
            if (violations.size() < vioCount)
            {
              metrics.setNumViolations(violations.size());
              if (_trace)
                Log.warn.msg(LOG_TAG, "Adjusting violation count");
            }
            else if (violations.size() > vioCount)
            {
              //REVISIT
              System.out.println("Violation is greater");
            }
            // When every completion is a violation, completions are raised by one, e.g. 2
            // completions and 2 violations become 3 completions; zero completions are left alone.
            long completions = metrics.getNumCompletions();
            if (completions != 0 && completions == metrics.getNumViolations())
            {
              metrics.setNumCompletions(completions + 1);
            }
          }
          else
          {
            // Metrics with no matching instance report no violations, whatever the metric row
            // said.
            metrics.setNumViolations(0);
          }
        }
      }
      // Buckets come back in first-seen order of their minute.
      return performances.values().toArray(new E2EPerformance[0]);
    }
    catch (Exception e)
    {
      Log.err.recordException(e, LOG_TAG);
      throw new OcammE2EDataCollectorException(e);
    }
    finally
    {
      long elapsed = System.currentTimeMillis() - time;
      Log.info.msg(LOG_TAG, "getE2EPerformance() completed in " + elapsed + "ms");
    }
  }

  /**
   * Floors a difference at zero, e.g. 100 minus 150 gives 0 instead of -50, so subtracting
   * instance times never leaves a negative sum.
   */
  private long checkNegative(long l) {
    if (l < 0)
      return 0;
    else
      return l;
  }

  /**
   * Builds a Request from entity attributes. Web app entities use the context root and servlet
   * plus an optional query string, web service ports use the service ID, and any other type uses
   * class and method. Returns null when the name contains the text null, which also happens when a
   * needed attribute is missing and gets concatenated as null.
   */
  private Request createRequestFromMap(Map me)
  {
    String appName = (String) me.get("applicationID");
    String entityTypeID = (String) me.get("entityTypeID");
    String requestName = null;
    //It is a  URL
    if (entityTypeID.startsWith("J2EE.Component.WebApp"))
    {
      String contextRoot = (String) me.get("contextRootID");
      String servletID = (String) me.get("servletID");
      // A root context of "/" would give a leading double slash, so the servlet ID is used alone;
      // e.g. "/shop" and "cart" give "/shop/cart", while "/" and "cart" give "cart".
      if (contextRoot.equals("/"))
        requestName = servletID;
      else
        requestName = contextRoot + "/" + servletID;
      //Replace double // with /, "//" is a bug
      requestName = requestName.replaceAll("\\/\\/", "\\/");
      
      //The query string is appended to the name
      String requestParam = (String) me.get("HttpServletRequestParam");
      // The value "n/a" means no parameters, so e.g. "/shop/cart" with "id=7" becomes
      // "/shop/cart?id=7" while "n/a" leaves the name as it is.
      if ((requestParam != null) && (!requestParam.equals("n/a")))
      {
        requestName = requestName + "?" + requestParam;
      }    
    }
    else
      if (entityTypeID.startsWith("WebService.PortComponent"))
        {
          requestName = (String) me.get("serviceID");
        }
    else
    {
      String classID = (String) me.get("classID");
      String methodID = (String) me.get("methodID");
      requestName = classID + "/" + methodID;
    }
    // A missing application ID becomes "n/a" and does not cause the request to be dropped.
    if (appName == null)
      appName = "n/a";
    if (requestName.indexOf("null") != -1 ) {
      return null;
    }
    // The full attribute map is passed along with the name, and the rule parameter map starts
    // empty.
    return new RequestImpl(me, requestName, appName, new HashMap<String, List<Map<String, String>>>());
  }

  /**
   * Get the violated instances
   * @param data ServiceData
   * @return List _
   * @throws E2EDataCollectorException _
   */
  private List<RequestInstanceInfo> getViolationInstances(ServiceData data) throws E2EDataCollectorException
  {
    // Reads violation events for the time range already set on data. Each row's key columns and
    // its managed_entity map are merged into one attribute map used to rebuild the Request, and
    // the SLO attributes give the response time and threshold. Rows whose Request cannot be built
    // are skipped, and an empty list comes back when the query returns no rows.
    if (_service == null)
      throw new OcammE2EDataCollectorException(errMsg);

    try
    {
      // Switching the command on the caller's ServiceData reuses its startTime, endTime and
      // entityTypes arguments for the event query.
      data.setArgument("Command", "ManagedEntities.EventQuery");

      data.setArgument("QueryName", "Query.Event.Violations");
      ServiceData resultEvent = _service.executeClientService(data);
      QueryRequestResponse reqResponseEvent = (QueryRequestResponse) resultEvent.getInputData(0);
      Map eventResultMap = reqResponseEvent.getResultMap();
      ResultData event = (ResultData) eventResultMap.get("events");
      Log.info.msg(LOG_TAG, "getE2EPerformance: Violation Instances Result rows: " + event.rowCount());
      if (event.rowCount() > 0)
      {
        String[] keyColumns = event.getKeyColumnNames();
        List<RequestInstanceInfo> insList = new ArrayList<RequestInstanceInfo>();
        for (int i = 0; i < event.rowCount(); i++)
        {
          String[] keys = event.getRowKeys(i);
          String[] colNames = event.getColumnNames();
          // A column that is not found gives -1, and indexing the cells with it throws, which the
          // catch below wraps.
          int attrCol = indexOf(colNames, "event_attributes");
          int meCol = indexOf(colNames, "managed_entity");
          Cell[] cells = event.getRowData(i);
          Map attrMap = (Map) cells[attrCol].getObject();
          
          Map meEntity = (Map) cells[meCol].getObject();
          Map meMap = new HashMap();
          // Key columns go in first and the managed entity attributes are merged over them, so an
          // attribute with the same name as a key column replaces it.
          for (int j = 0; j < keyColumns.length; j++)
          {
            meMap.put(keyColumns[j], keys[j]);
          }
          if (meEntity != null) {
            meMap.putAll(meEntity);
          }
          Request request = createRequestFromMap(meMap);
          if (request != null) {
          
          String ev_id = (String) meMap.get("ev_id");
          // the SLO's threshold and the window's figure that crossed it (slo/SumScalarSLO)
          String thresholdStr = (String) attrMap.get("SLOThresholdValue");
          // When a trace event ID is present it replaces ev_id as the instance ID and the instance
          // is marked as a trace.
          String instanceID = (String) attrMap.get("traceEventID");
          boolean isTrace = false;
          if (instanceID != null) {
            ev_id = instanceID;
            isTrace = true;
          }
          
          String start_ts = (String) meMap.get("event_start_time");
          String rt = (String) attrMap.get("SLOTriggerValue");
          Util.roundUp(Long.parseLong(start_ts), 60000);
          // Response time and threshold are parsed as ints, so a missing or non-numeric attribute
          // makes parseInt throw and the whole call fail.
          RequestInstanceInfo reqInfo = new RequestInstanceInfo(ev_id, Common.InstanceStatus.VIOLATED,
                                                                  request, Integer.parseInt(rt),
                                                                  Integer.parseInt(thresholdStr),
                                                                  Long.parseLong(start_ts), isTrace);
          insList.add(reqInfo);
          }
          

        }
     
        return insList;
      }
      else
      {
        // Nothing is added to this list; it is returned only when the event query has no rows.
        return Collections.emptyList();
      }
    }
    catch (Exception e)
    {
      Log.err.recordException(e, LOG_TAG);
      throw new OcammE2EDataCollectorException(e);
    }
  }

/**
 * getHourlyRequestTopology
 * @return Map _
 * @throws E2EDataCollectorException _
 */
public Map<Request, E2ERequestTopology> getHourlyRequestTopology() throws E2EDataCollectorException
{
  // Covers one hour: the end is System.currentTimeMillis() passed through Util.roundDown at
  // 3600000 ms, because the start is that value minus one hour and the end adds the hour back. The
  // empty request list makes isInList accept every request.
  if (_service == null)
    throw new OcammE2EDataCollectorException(errMsg);
  long start = Util.roundDown(System.currentTimeMillis(), 3600000) - 3600000;
  long end = start + 3600000;
  return getRequestTopology(new ArrayList(), end, 3600000);
  
 
}


  /**
   * Builds the topology node for vertex and, depth first, for everything it calls. paths holds the
   * vertices on the current path, so a vertex already on it returns null and breaks the cycle, and
   * the vertex is removed again at the end so it can appear on other branches. A vertex with no
   * arrivals and no events returns null and its callees are not visited. Children are explored
   * only while level is below 10, so the deepest node sits at level 10.
   */
  private RequestTopologyNode modelNode(J2EEDependencyEdge incomingEdge, J2EEDependencyGraph graph, J2EEDependencyVertex vertex, HashSet paths, Request req, int level, long startTime, long endTime)
  {
    RequestTopologyNode node = null;
      if (_trace)
        Log.info.msg(LOG_TAG, level + " vertex = " + vertex.getIDMap());

      if (paths.contains(vertex)) {
        if (_trace)
          Log.warn.msg(LOG_TAG, "Recursion on " + vertex);
        return null;
      }

      paths.add(vertex);

      // The incoming edge, if any, decides the component type of the node.
      node = createRequestTopologyNode(incomingEdge, vertex.getIDMap());
      EventInfo info = graph.getEventInfo(vertex);

     if (_trace)
        Log.info.msg(LOG_TAG, level + " inv = " + info.getArrivals());

      // Both counts must be zero or less to truncate; a vertex with events but no arrivals is
      // kept.
      if (info.getArrivals() <= 0 && info.getEventCount() <= 0) {
        Log.info.msg(LOG_TAG, "Truncate node " + node.getServerName().getServerID());
        node = null;
      }
      else {
        ComponentRequestPerfMetrics metrics = new ComponentRequestPerfMetrics();
        metrics.setEndCollectionTimestamp(info.getEndTime());
        metrics.setMaxResponseTime(info.getResponseTimeMax());
        metrics.setMinResponseTime(info.getResponseTimeMin());
        metrics.setNumCompletions(info.getEventCount());
        metrics.setNumInvocations(info.getArrivals());
        metrics.setStartCollectionTimestamp(info.getStartTime());
        // Duration from the event info is used as the sum of response times.
        metrics.setSumResponseTime(info.getDuration());
        metrics.setSumSqResponseTime(info.getResponseTimeSSQ());
        node.setComponentRequestPerfMetrics(metrics);
        node.setRequest(req);
        // Only the root node takes its own time series here; child nodes get theirs from the edge
        // that leads to them below.
        if (level == 0) {
          List details = info.getDetails();
          if (details != null) {
            ComponentRequestPerfMetrics[] reqTimeSeries = new ComponentRequestPerfMetrics[details.size()];
            int i = 0;
            for (Iterator detailIt = details.iterator(); detailIt.hasNext(); ) {
              EventInfo detail = (EventInfo) detailIt.next();
              reqTimeSeries[(i++)] = createComponentRequestPerfMetrics(detail);
            }
            node.setComReqPerfMetsTimeSeries(reqTimeSeries);
          }
          else {
            // With no details the root's series is a single entry equal to its summary metrics.
            node.setComReqPerfMetsTimeSeries(new ComponentRequestPerfMetrics[] { metrics });
          }
        }

        if (_trace) {
          Log.info.msg(LOG_TAG, "Created node " + node.getServerName().getServerID() + " " + level);
        }
        List edges = graph.outgoingEdgesOf(vertex);
        for (Iterator edgeIt = edges.iterator(); edgeIt.hasNext(); ) {
          J2EEDependencyEdge edge = (J2EEDependencyEdge) edgeIt.next();
          EventInfo edgeInfo = graph.getEventInfo(edge);
          List details = edgeInfo.getDetails();

          if (_trace) {
            Log.info.msg(LOG_TAG, level + " edge = " + edge.toString() + " metric = " + edge.getMetrics());

            if (details == null)
              Log.info.msg(LOG_TAG, level + " no detail");
            else {
              Log.info.msg(LOG_TAG, level + " detail = " + details.size());
            }
          }
          J2EEDependencyVertex target = (J2EEDependencyVertex) edge.getTarget();
          // Recursion passes level + 1, so a graph deeper than 11 levels is cut off.
          if (level < 10) {
            RequestTopologyNode subNode = modelNode(edge, graph, target, paths, req, level + 1, startTime, endTime);
            if (subNode != null)
                if (subNode.getServerName().getServerID().equals(node.getServerName().getServerID())) {
                  if (_trace)
                    Log.info.msg(LOG_TAG, level + " skip subnode " + subNode.getServerName().getServerID());

                  node.getChildRequestTopologyNodes().putAll(subNode.getChildRequestTopologyNodes());
                  node.getChildReqTopoNodesTimeSeries().putAll(subNode.getChildReqTopoNodesTimeSeries());
                }
              else {
                // The link metrics for a child come from the edge, not from the child vertex.
                node.getChildRequestTopologyNodes().put(subNode, createComponentLinkReqPerfMetrics(edgeInfo));
                if (details != null) {
                  ComponentLinkReqPerfMetrics[] timeSeries = new ComponentLinkReqPerfMetrics[details.size()];
                  ComponentRequestPerfMetrics[] reqTimeSeries = new ComponentRequestPerfMetrics[details.size()];
                  int i = 0;
                  for (Iterator detailIt = details.iterator(); detailIt.hasNext(); ) {
                    EventInfo detail = (EventInfo) detailIt.next();
                    timeSeries[i] = createComponentLinkReqPerfMetrics(detail);
                    reqTimeSeries[(i++)] = createComponentRequestPerfMetrics(detail);
                  }
                  node.getChildReqTopoNodesTimeSeries().put(subNode, timeSeries);
                  // The child's own series is replaced by one built from the edge details, one
                  // entry per detail paired with the link series.
                  subNode.setComReqPerfMetsTimeSeries(reqTimeSeries);
                }
                else {
                  ComponentLinkReqPerfMetrics rm = createComponentLinkReqPerfMetrics(edgeInfo);
                  rm.setCollectionStartTimestamp(startTime);
                  // Without details a single entry covers 300000 ms from startTime, e.g. startTime
                  // 0 gives the span 0 to 300000.
                  rm.setCollectionEndTimestamp(startTime + 300000L);
                  node.getChildReqTopoNodesTimeSeries().put(subNode, new ComponentLinkReqPerfMetrics[] { rm });
                  ComponentRequestPerfMetrics pm = createComponentRequestPerfMetrics(edgeInfo);
                  pm.setStartCollectionTimestamp(startTime);
                  pm.setEndCollectionTimestamp(startTime + 300000L);
                  subNode.setComReqPerfMetsTimeSeries(new ComponentRequestPerfMetrics[] { pm });
                }
              }
          }
        }
      }
      // Runs whether the node was kept or truncated, so a vertex never stays on the path after its
      // branch returns.
      paths.remove(vertex);

      return node;
  }

  /**
   * Copies event info into link metrics: event count becomes completions, arrivals become
   * invocations and duration becomes the sum of response times.
   */
  private ComponentLinkReqPerfMetrics createComponentLinkReqPerfMetrics(EventInfo info)
  {
    ComponentLinkReqPerfMetrics metrics = new ComponentLinkReqPerfMetrics();
    metrics.setCollectionEndTimestamp(info.getEndTime());
    metrics.setCollectionStartTimestamp(info.getStartTime());
    metrics.setMaxResponseTime(info.getResponseTimeMax());
    metrics.setMinResponseTime(info.getResponseTimeMin());
    metrics.setNumCompletions(info.getEventCount());
    metrics.setNumInvocations(info.getArrivals());
    metrics.setSumResponseTime(info.getDuration());
    metrics.setSumSqResponseTime(info.getResponseTimeSSQ());
    return metrics;
  }

  /**
   * Same field mapping as the link version, for the node-level metrics type.
   */
  private ComponentRequestPerfMetrics createComponentRequestPerfMetrics(EventInfo info) {
    ComponentRequestPerfMetrics metrics = new ComponentRequestPerfMetrics();
    metrics.setEndCollectionTimestamp(info.getEndTime());
    metrics.setStartCollectionTimestamp(info.getStartTime());
    metrics.setMaxResponseTime(info.getResponseTimeMax());
    metrics.setMinResponseTime(info.getResponseTimeMin());
    metrics.setNumCompletions(info.getEventCount());
    metrics.setNumInvocations(info.getArrivals());
    metrics.setSumResponseTime(info.getDuration());
    metrics.setSumSqResponseTime(info.getResponseTimeSSQ());
    return metrics;
  }

  /**
   * Builds an empty node for one vertex, naming its server and setting its component type; the
   * child maps start empty for modelNode to fill.
   */
  private RequestTopologyNode createRequestTopologyNode(J2EEDependencyEdge incomingEdge, Map map)
  {
    String adminHostName = (String) map.get("adminHostID");
    String adminPort = (String) map.get("adminPortID");
    String containerName = (String) map.get("containerID");
    String entityType = (String) map.get("entityTypeID");
    Common.ComponentType componentType = getComponentType(map);

    //Get component type from the incoming link
    if (incomingEdge != null) {
      Set metrics = incomingEdge.getMetrics();
      for (Iterator it = metrics.iterator(); it.hasNext(); ) {
        Map metric = (Map) it.next();
        componentType = getComponentType(metric);
      }
    }
    // The server ID has the form container@host:port, e.g. "srv1@hostA:7001", and it is what
    // modelNode compares to merge nodes of one server.
    String serverID = containerName + "@" + adminHostName + ":" + adminPort;
    ServerName serverName = null;

    if (entityType.equals("J2EE.DBServer")) {
      String connectionString = (String) map.get("jdbcConnectStringID");

      if (connectionString == null)
        connectionString = "n/a";
      serverName = new DBServerName("n/a", connectionString, "unknown", "0", "unknown");

      // A database vertex is always JDBC, overriding the type taken from the vertex or the edge.
      componentType = Common.ComponentType.JDBC;
    }
    else {
      serverName = new WLSAppServerName(serverID, adminHostName, adminPort, containerName);
    }
    RequestTopologyNode node = new RequestTopologyNode();
    node.setServerName(serverName);
    node.setChildReqTopoNodesTimeSeries(new HashMap());
    node.setChildRequestTopologyNodes(new HashMap());
    node.setComponentType(componentType);
    return node;
  }

  /**
   * Matched in order: any type containing WebApp is SERVLET, then exact matches give EJB or JDBC,
   * and everything else is GENERIC.
   */
  private Common.ComponentType getComponentType(Map metric) {
    String entityType = (String)metric.get("entityTypeID");
    if (entityType.indexOf("WebApp") != -1)
      return Common.ComponentType.SERVLET;
    if (entityType.equals("J2EE.EJBClient"))
      return Common.ComponentType.EJB;
    if (entityType.equals("J2EE.JDBC.ConnectionPool"))
      return Common.ComponentType.JDBC;
    return Common.ComponentType.GENERIC;
  }

  /**
   * Asks the model for one dependency graph per request root vertex over the window from endTime
   * minus duration to endTime. Inactive roots are pruned, requests not in the filter list are
   * skipped, and each remaining root becomes a one-node topology keyed by its Request. The result
   * is logged as a tree before it is returned.
   */
  public Map<Request, E2ERequestTopology> getRequestTopology(List<Request> requests, long endTime, long duration)
    throws E2EDataCollectorException
  {
    long time = System.currentTimeMillis();
    Log.info.msg(LOG_TAG, "getRequestTopology start");
    try {
      // Built directly rather than through createModelData, but it carries the same infrastructure
      // and model arguments.
      ServiceData serviceData = new ServiceData("Model");
      ArgumentList argList = new ArgumentList();

      argList.setProperty("InfrastructureID", "Oracle Enterprise Manager");
      argList.setProperty("Model", "InfrastructureModel");
      argList.setProperty("Command", "E2ETopology");
      long startTime = endTime - duration;
      argList.setProperty("StartTime", String.valueOf(startTime));
      argList.setProperty("EndTime", String.valueOf(endTime));
      QueryRequestResponse queryReqResp = new QueryRequestResponse();
      serviceData.addInputData(queryReqResp);
      serviceData.setArgumentList(argList);
      ServiceData result = _service.executeClientService(serviceData);

      Map<Request, E2ERequestTopology> resultMap = new HashMap();
      queryReqResp = (QueryRequestResponse)result.getInputData(0);
      Map queryResult = queryReqResp.getResultMap();
      if (queryResult != null) {
        int id = 0;
        for (Iterator it = queryResult.entrySet().iterator(); it.hasNext(); ) {
          Map.Entry entry = (Map.Entry)it.next();
          J2EEDependencyVertex requestVertex = (J2EEDependencyVertex)entry.getKey();
          J2EEDependencyGraph graph = (J2EEDependencyGraph)entry.getValue();
          EventInfo eventInfo = graph.getEventInfo(requestVertex);
          // A root with zero arrivals and zero events has no traffic in the window, so its graph
          // is only logged.
          if ((eventInfo.getArrivals() == 0L) && (eventInfo.getEventCount() == 0L)) {
            Request pruned = createRequestFromMap(requestVertex.getIDMap());
            Log.info.msg(LOG_TAG, "Prune inactive graph of " + (pruned == null ? requestVertex.getIDMap() : pruned.getServiceEntryName()));
          }
          else {
            RequestImpl req = (RequestImpl)createRequestFromMap(requestVertex.getIDMap());
            if (_trace)
              Log.info.msg(LOG_TAG, "Created " + req);
            if ((req != null) && (isInList(requests, req))) {
              RequestTopologyNode node = modelNode(null, graph, requestVertex, new HashSet(), req, 0, startTime, endTime);
              // The running id is appended to the root server ID so each request gets its own
              // server ID even on a shared server, e.g. "srv1@hostA:7001" with id 0 becomes
              // "srv1@hostA:70010".
              req.setServerID(node.getServerName().getServerID() + id);

              id++;
              E2ERequestTopology topo = new E2ERequestTopology();
              topo.setRequestTopology(new ArrayList());
              topo.setStartCollectionTimestamp(startTime);
              topo.setEndCollectionTimestamp(endTime);
              topo.getRequestTopology().add(node);
              // Keyed by the node's Request, which modelNode set to req, so every request maps to
              // exactly one topology.
              resultMap.put(node.getRequest(), topo);
            }
          }
        }
      }
      Log.info.msg(LOG_TAG, "Dump topology");
      for (Iterator it = resultMap.entrySet().iterator(); it.hasNext(); ) {
        Map.Entry entry = (Map.Entry)it.next();
        Request req = (Request)entry.getKey();
        E2ERequestTopology topo = (E2ERequestTopology)entry.getValue();
        Log.info.msg(LOG_TAG, new Date(topo.getStartCollectionTimestamp()) + " " + new Date(topo.getEndCollectionTimestamp()));
        dumpTopology(topo.getRequestTopology(), 0, new HashMap());
      }
      return resultMap;
    }
    catch (Exception e) {
      Log.err.recordException(e, LOG_TAG);
      throw new OcammE2EDataCollectorException(e);
    }
    finally {
      Log.info.msg(LOG_TAG, "getRequestTopology completed in " + (System.currentTimeMillis() - time) + "ms");
    }
  }

  /**
   * Logs a topology tree one node per line, recursing with each node's child map. The prefix is
   * the level followed by level + 1 spaces, e.g. level 2 gives "2" and three spaces.
   */
  private static void dumpTopology(Collection requestTopology, int level, Map timeSeries)
  {
    for (Iterator it = requestTopology.iterator(); it.hasNext(); ) {
      RequestTopologyNode requestTopologyNode = (RequestTopologyNode)it.next();
      ComponentRequestPerfMetrics metrics = requestTopologyNode.getComponentRequestPerfMetrics();
      ComponentRequestPerfMetrics[] reqTseries = requestTopologyNode.getComReqPerfMetsTimeSeries();
      ComponentLinkReqPerfMetrics[] tseries = (ComponentLinkReqPerfMetrics[])timeSeries.get(requestTopologyNode);
      StringBuffer prefix = new StringBuffer();
      prefix.append(level);
      for (int i = 0; i < level + 1; i++)
        prefix.append(" ");
      StringBuffer sb = new StringBuffer(prefix);
      ServerName serverName = requestTopologyNode.getServerName();
      if ((serverName instanceof DBServerName))
        sb.append("DB Server: " + ((DBServerName)serverName).getConnectionDescriptor() + "");
      else {
        sb.append("WL Server: " + serverName.getServerID().toString() + "");
      }
      sb.append("(" + requestTopologyNode.getRequest().getServiceEntryName() + "-" + requestTopologyNode.getComponentType().name() + ")");
      sb.append(" inv:" + metrics.getNumInvocations() + " com:" + metrics.getNumCompletions() + " res:" + metrics.getSumResponseTime() + " resMax:" + metrics.getMaxResponseTime() + " resMin:" + metrics.getMinResponseTime() + " resSSQ:" + metrics.getSumSqResponseTime());
      Log.info.msg(LOG_TAG, sb.toString());
      dumpTopology(requestTopologyNode.getChildRequestTopologyNodes().keySet(), level + 1, requestTopologyNode.getChildReqTopoNodesTimeSeries());
    }
  }

  /**
   * An empty list accepts every request; otherwise requests match on getName equality.
   */
  private boolean isInList(List<Request> requests, Request req) {
    if (requests.size() == 0)
      return true;
    for (Iterator it = requests.iterator(); it.hasNext(); ) {
      Request request = (Request)it.next();
      if (request.getName().equals(req.getName()))
        return true;
    }
    return false;
  }

  /**
   * setRequests
   * @param newRequestConfig List
   * @param updatedConfig List
   */
  public void setRequests(List<RequestRuleConfig> newRequestConfig, List<RequestConfig> updatedConfig) throws E2EDataCollectorException, RemoteException, IllegalArgumentException {
    Log.info.msg(LOG_TAG, "Starting setRequests() for: ");
    if (_service == null)
      throw new OcammE2EDataCollectorException(errMsg);

    long time = System.currentTimeMillis();
    if ((newRequestConfig != null && !newRequestConfig.isEmpty()) || (updatedConfig != null && !updatedConfig.isEmpty())) {
      try {
        ServiceData data = createModelData("InstrumentationManager.SetRequests");
        
        // requestMap maps entry name to parameter key to the parameter values; noParamMap maps
        // entry name to its threshold.
        Map requestMap = new HashMap();
        Map noParamMap = new HashMap();

        if (updatedConfig != null) {
          Log.info.msg(LOG_TAG, "SetRequest sent for update config size:" + updatedConfig.size());
          for (Iterator iter = updatedConfig.iterator(); iter.hasNext(); ) {
            RequestConfig reqConf = (RequestConfig) iter.next();
            Request req = reqConf.getRequest();
            Long threshold = reqConf.getThreshold();
            String entryName = req.getServiceEntryName();
            //Determine if there are parameter
            if (req.getRuleParamsMap() == null) {
              noParamMap.put(entryName, threshold);
            }
            else {
              // TODO: constructed request will always have one URL_QUERY_PARAM rule.
              //In jsp framework it has multiple URL_PATH rule.
              //MMapModelObject.getRequestRule() api.
              Map params = (Map) req.getRuleParamsMap().get(Common.RequestRuleParamType.URL_QUERY_PARAM);
              if (params == null || params.isEmpty()) {
                noParamMap.put(entryName, threshold);
              }
              else {
                // If request entry name already exist for another parameter then
                Map paramMap = (Map) requestMap.get(entryName);
                if (paramMap == null) {
                  paramMap = new HashMap();
                  requestMap.put(entryName, paramMap);
                }
                // Then update it to include with another parameter info
                String paramKey = (String) params.keySet().iterator().next();
                String paramValue = (String) params.get(paramKey);
                Map valueMap = (Map) paramMap.get(paramKey);
                if (valueMap == null) {
                  valueMap = new HashMap();
                  paramMap.put(paramKey, valueMap);
                }
                // From updated configs the values form a map of parameter value to threshold, e.g.
                // {id={7=500}}.
                valueMap.put(paramValue, threshold);
              }
            }
          }
        }

        if (newRequestConfig != null) {
          Log.info.msg(LOG_TAG, "SetRequest sent for new config size: " + newRequestConfig.size());
          for (Iterator iter = newRequestConfig.iterator(); iter.hasNext(); ) {
            RequestRuleConfig reqConf = (RequestRuleConfig) iter.next();
            RequestRule rule = reqConf.getRequestRule();
            Long threshold = reqConf.getThreshold();
            // TODO: necessary to check the service entry name if not found another rule type URL_PATH ...
            // TODO: set the calculated threshold
            Map urlStem = (Map) rule.getRuleParamsMap().get(Common.RequestRuleParamType.URL_PATH);
            // The URL stem may be keyed by the enum constant or by its string form, so both are
            // tried.
            String entryName = (String) urlStem.get(Common.RequestRuleParamType.URL_STEM_FILE);
            if (entryName == null)
              entryName = (String) urlStem.get(Common.RequestRuleParamType.URL_STEM_FILE.toString());

            //Determine if there are parameter
            if (rule.getRuleParamsMap() == null) {
              noParamMap.put(entryName, threshold);
            }
            else {
              // TODO: constructed request will always have one URL_QUERY_PARAM rule.
              //In jsp framework it has multiple URL_PATH rule.
              //MMapModelObject.getRequestRule() api.
              Map params = (Map) rule.getRuleParamsMap().get(Common.RequestRuleParamType.URL_QUERY_PARAM);
              if (params == null || params.isEmpty()) {
                noParamMap.put(entryName, threshold);
              }
              else {
                // If request entry name already exist for another parameter then
                Map paramMap = (Map) requestMap.get(entryName);
                if (paramMap == null) {
                  paramMap = new HashMap();
                  requestMap.put(entryName, paramMap);
                }
                // Then update it to include with another parameter info
                String paramKey = (String) params.keySet().iterator().next();
                String paramValue = (String) params.get(paramKey);
                String valueMap = (String) paramMap.get(paramKey);
                if (valueMap == null) {
                  valueMap = paramValue + "#" + threshold;
                }
                else {
                  // From new configs the values form one string, e.g. "a#500" and then
                  // "a#500&b#800" for a second value of the same key.
                  valueMap = valueMap + "&" + paramValue + "#" + threshold;
                }
                paramMap.put(paramKey, valueMap);
              }
            }
          }
        }

        for (Iterator<String> configIterator = requestMap.keySet().iterator(); configIterator.hasNext(); ) {
          String serviceEntryName = configIterator.next();
          Map paramMap = (Map) requestMap.get(serviceEntryName);

          data.setArgument("ServiceEntry", serviceEntryName);
          // TODO: set the calculated threshold
          if (paramMap != null && !paramMap.isEmpty()){
            // TODO: handle the paramMap if default java pojo it could be converted to JSON
            String paramStr = paramMap.toString();
            data.setArgument("paramMap", paramStr);
          }
          
          //TODO: have a threshold scheme, file IO
          if (noParamMap.containsKey(serviceEntryName)) {
            Long threshold = (Long)noParamMap.get(serviceEntryName);
            data.setArgument("threshold", threshold);
            Log.info.msg(LOG_TAG, "threshold is"+threshold);            
            // Removed so the entry is not sent again in the no-parameter loop below.
            noParamMap.remove(serviceEntryName);
          }
          
          Log.info.msg(LOG_TAG, "setRequests(): Sending Request: " + serviceEntryName + " parameters passed:" + paramMap);
          // A failing call stops the loop and is rethrown wrapped; calls already made are not
          // undone.
          _service.executeClientService(data);
        }

        //Update or enter 
        for (Iterator iterator = noParamMap.keySet().iterator(); iterator.hasNext();) {
          String entryName = (String) iterator.next();
          Long threshold = (Long)noParamMap.get(entryName);
          // Each entry without parameters gets a fresh ServiceData, so it carries only its own
          // entry and threshold.
          data = createModelData("InstrumentationManager.SetRequests");
          data.setArgument("ServiceEntry", entryName);
          data.setArgument("threshold", threshold);
          Log.info.msg(LOG_TAG, "setRequests(): Updating Request: " + entryName + " Threshold:" + threshold + " no parameters passed");
          _service.executeClientService(data);
        }

      }
      catch (Exception e) {
        Log.err.recordException(e, LOG_TAG);
        throw new OcammE2EDataCollectorException(e);
      } finally {
        long elapsed = System.currentTimeMillis() - time;
        Log.info.msg(LOG_TAG, "setRequests() completed in " + elapsed + "ms");
      }
    }
    else {
      throw new IllegalArgumentException("Argument newRequestConfig and/or updatedRequestConfig is empty or null ");
    }
  }

  /**
   * Sends one TransactionTrace.Start call per request with its entry name and, when set, its
   * namespace and query parameters. A failure on one request stops the loop, leaving earlier
   * requests already started, and is rethrown wrapped.
   */
  public void startInstanceTracing(List<Request> requests, long startTime, long duration) throws E2EDataCollectorException {
    Log.info.msg(LOG_TAG, "Starting startInstanceTracing() for: ");
    if (_service == null)
      throw new OcammE2EDataCollectorException(errMsg);

    long time = System.currentTimeMillis();
    try {
      Log.info.msg(LOG_TAG, "startInstanceTracing(): duration, startTime are not supported. The Transaction Tracing will be turned immediately.");

      // One call is made per request, each on a fresh ServiceData, so applicationID and paramMap
      // from an earlier request are not carried over.
      for (Iterator iter = requests.iterator(); iter.hasNext();) {
        Request req = (Request) iter.next();
        ServiceData data = createModelData("TransactionTrace.Start");
        // These arguments are set, but as logged above, tracing starts immediately.
        data.setArgument("StartTime", startTime);
        data.setArgument("duration", duration);
        if (req.getRequestNamespace() != null){
        // TODO: application name is known at adapter level or constructed based on rule
          data.setArgument("applicationID", req.getRequestNamespace());
        }
        data.setArgument("ServiceEntry", req.getServiceEntryName());
        
        if (req.getRuleParamsMap() != null) {
          // TODO: constructed request will always have one URL_QUERY_PARAM rule. In jsp framework it has multiple URL_PATH rule. 
          //MMapModelObject.getRequestRule() api. 
          Map params = (Map)req.getRuleParamsMap().get(Common.RequestRuleParamType.URL_QUERY_PARAM);
          String paramsStr = Util.mapToString(params);
          // The parameter argument is set only when the query parameter map is non-empty, though
          // the string is logged either way.
          if (params != null && !params.isEmpty())
            data.setArgument("paramMap", paramsStr);
          
          Log.info.msg(LOG_TAG, "startInstanceTracing(): Request: " + req.getServiceEntryName() + " parameters:" + paramsStr );
        } else {
          Log.info.msg(LOG_TAG, "startInstanceTracing(): Request: " + req.getServiceEntryName() + " no parameter passed." );
        }
        _service.executeClientService(data);
      }
    } catch (Exception e) {
      Log.err.recordException(e, LOG_TAG);
      throw new OcammE2EDataCollectorException(e);
    } finally{
      long elapsed = System.currentTimeMillis() - time;
      Log.info.msg(LOG_TAG, "startInstanceTracing() completed in " + elapsed + "ms");
      
    }
    
  }

  /**
   * Both stopAll variants throw the unchecked UnsupportedOperationException.
   */
  public void stopAllInstanceTracing(long stopTime) throws E2EDataCollectorException {
    throw new UnsupportedOperationException();
  }

  public void stopAllInstanceTracing() throws E2EDataCollectorException {
    throw new UnsupportedOperationException();
  }


  /**
   * Mirrors startInstanceTracing with TransactionTrace.Stop, sending no time arguments; one call
   * per request, and a failure ends the loop.
   */
  public void stopInstanceTracing(List<Request> requests, long stopTime) throws E2EDataCollectorException {
    Log.info.msg(LOG_TAG, "Starting startInstanceTracing() for: ");
    if (_service == null)
      throw new OcammE2EDataCollectorException(errMsg);

    long time = System.currentTimeMillis();
    try {
      Log.info.msg(LOG_TAG, "stopInstanceTracing(): stoptTime are not supported. The Transaction Tracing will be turned immediately.");


      for (Iterator iter = requests.iterator(); iter.hasNext();) {
        Request req = (Request) iter.next();
        ServiceData data = createModelData("TransactionTrace.Stop");
        if (req.getRequestNamespace() != null){
        // TODO: application name is known at adapter level or constructed based on rule
          data.setArgument("applicationID", req.getRequestNamespace());
        }
        data.setArgument("ServiceEntry", req.getServiceEntryName());
        if (req.getRuleParamsMap() != null) {
          // TODO: constructed request will always have one URL_QUERY_PARAM rule. In jsp framework it has multiple URL_PATH rule. 
          //MMapModelObject.getRequestRule() api. 
          Map params = (Map)req.getRuleParamsMap().get(Common.RequestRuleParamType.URL_QUERY_PARAM);
          String paramsStr = Util.mapToString(params);
          if (params != null && !params.isEmpty())
            data.setArgument("paramMap", paramsStr);

          Log.info.msg(LOG_TAG, "stopInstanceTracing(): Request: " + req.getServiceEntryName() + " parameters:" + paramsStr );
        } else {
          Log.info.msg(LOG_TAG, "stopInstanceTracing(): Request: " + req.getServiceEntryName() + " no parameters passed." );
        }
        _service.executeClientService(data);
  
      }
    } catch (Exception e) {
      Log.err.recordException(e, LOG_TAG);
      throw new OcammE2EDataCollectorException(e);
    } finally{
      long elapsed = System.currentTimeMillis() - time;
      Log.info.msg(LOG_TAG, "stopInstanceTracing() completed in " + elapsed + "ms");
      
    }
  }

  /**
   * Builds the request envelope used by most calls: an empty QueryRequestResponse as input 0,
   * where the results are read from, plus the infrastructure, model and command arguments.
   */
  private ServiceData createModelData(String command)
  {
    ServiceData data = new ServiceData(KEY_MODEL);
    data.addInputData(new QueryRequestResponse());
    data.setArgument("InfrastructureID", "Oracle Enterprise Manager");
    data.setArgument(KEY_MODEL, "InfrastructureModel");
    data.setArgument("Command", command);
    return data;
  }

  /**
   * Returns the first position of s, or -1 when it is absent; callers index arrays with the result
   * directly.
   */
  private int indexOf(String[] stringArray, String s)
  {
    for (int i = 0; i < stringArray.length; i++) {
      if (s.equals(stringArray[i]))
        return i;
    }
    return -1;
  }

  public List<RequestInstanceInfo> getAllReqInstanceInfos(long startTime, long duration, long minRespTime)
    throws E2EDataCollectorException
  {
    throw new UnsupportedOperationException();
  }

  public Map<ServerName, ServerPerformanceData> getAllServerPerformanceData(Request request, long startTime, long duration) throws E2EDataCollectorException
  {
    throw new UnsupportedOperationException();
  }

  public List<RequestInstanceInfo> getReqInstanceInfosByRequest(List<Request> requests, long startTime, long duration, long minRespTime)
    throws E2EDataCollectorException
  {
    throw new UnsupportedOperationException();
  }

  //Revisit status coding
  public List<InstanceStep> getRequestInstanceCallPath(String instanceID) throws IllegalArgumentException, E2EDataCollectorException {
    Log.info.msg(LOG_TAG, "Starting getRequestInstanceCallPath() for: " + instanceID);
    if (_service == null)
      throw new OcammE2EDataCollectorException(errMsg);

    try {
      long time = System.currentTimeMillis();
      long startTime = 0;
      ServiceData data = createModelData("ManagedEntities.EventQuery");
      data.setArgument("QueryName", "Query.Event.Execution.SubTransaction");

      data.setArgument("startTime", String.valueOf(Util.roundUp(startTime, 60000)));
      data.setArgument("endTime", String.valueOf(time));
      data.setArgument("EventID", instanceID);
      ServiceData resultEvent = _service.executeClientService(data);
      QueryRequestResponse reqResponseEvent = (QueryRequestResponse) resultEvent.getInputData(0);
      Map eventResultMap = reqResponseEvent.getResultMap();
      ResultData event = (ResultData) eventResultMap.get("events");
      List<InstanceStep> insList = new ArrayList<InstanceStep>();
      Log.info.msg(LOG_TAG, "getRequestInstanceCallPath(): CallPath Instances Result rows: " + event.rowCount());
      if (event.rowCount() > 0)
      {
        int i = 0;
        String[] keyColumns = event.getKeyColumnNames() ;
        // Column positions are resolved once from the headers before the loop and reused for every
        // row.
        int eventIDCol = indexOf(keyColumns, "ev_id");
        int parentEventIDCol = indexOf(keyColumns, "ev_parent_event_id");
        int rootEventIDCol = indexOf(keyColumns, "ev_root_trans_id");
        int eventStartCol = indexOf(keyColumns, "event_start_time");
        int rtCol = indexOf(keyColumns, "ev_duration");
        int evTypeCol = indexOf(keyColumns, "event_type");
        String[] colNames = event.getColumnNames();
        int meCol = indexOf(colNames, "managed_entity");
        int attrCol = indexOf(colNames, "event_attributes");
        while (i < event.rowCount())
        {         
          String[] keys = event.getRowKeys(i);
          String ev_id = keys[eventIDCol];
          String parent_ev_id = keys[parentEventIDCol];
          // A step without a parent, the root of the call path, gets the parent ID "n/a".
          if (parent_ev_id == null)
            parent_ev_id = "n/a";
          String root_ev_id = keys[rootEventIDCol];
          String start_ts = keys[eventStartCol];
          String rt = keys[rtCol];
          String ev_type = keys[evTypeCol];
          Cell[] cells = event.getRowData(i);
          
          Map meObj = (Map)cells[meCol].getObject();
          Map attrMap = (Map)cells[attrCol].getObject();
          
          String stepName = (String)meObj.get("instanceClassID");
          String entityType = (String)meObj.get("entityTypeID");
          Common.StepType stepType = matchStepType(entityType);
          InstanceStep step = new InstanceStep();
          step.setAttributesNameValue(attrMap);
          step.setInclusiveTime(Integer.parseInt(rt));
          // Every step carries the root transaction ID as its instance ID, and its own event ID as
          // its sequence ID.
          step.setInstanceID(root_ev_id);
          step.setParentSequenceID(parent_ev_id);
          step.setStepName(stepName);
          step.setStepType(stepType);
          step.setTimestamp(Long.parseLong(start_ts));
          step.setSequenceID(ev_id);          
          step.setServerName(getServerName(meObj));
          insList.add(step);
          i++;
          
        }

      }
      return insList;
    }
    catch (Exception e)
    {
      Log.err.recordException(e, LOG_TAG);
      throw new OcammE2EDataCollectorException(e);
    }
  }

  
  /**
   * Substring checks run in order, so a type containing both WebApp and JDBC is a servlet step;
   * anything not matched is a generic step.
   */
  private Common.StepType matchStepType(String entityType) {
    if (entityType.indexOf("WebApp") != -1)
      return Common.StepType.SERVLET_REQUEST;
    if (entityType.indexOf("EJB.Instrumentable") != -1)
      return Common.StepType.EJB_REQUEST;
    if (entityType.indexOf("EJB.Client") != -1)
      return Common.StepType.REMOTE_EJB_CALL;
    if (entityType.indexOf("JDBC") != -1)
      return Common.StepType.JDBC_STMT;
    
    return Common.StepType.GENERIC_REQUEST;
  }
  
  /**
   * Uses the same naming as createRequestTopologyNode: database entities get a DBServerName built
   * from the connect string, or "n/a" when it is missing, and all others a WLSAppServerName with
   * ID container@host:port.
   */
  private ServerName  getServerName(Map map) {
    String adminHostName = (String) map.get("adminHostID");
    String adminPort = (String) map.get("adminPortID");
    String containerName = (String) map.get("containerID");
    String entityType = (String) map.get("entityTypeID");
    
    String serverID = containerName + "@" + adminHostName + ":" + adminPort;
    ServerName serverName = null;
    
    if (entityType.equals("J2EE.DBServer")) {
      String connectionString = (String) map.get("jdbcConnectStringID");

      if (connectionString == null)
        connectionString = "n/a";
      serverName = new DBServerName("n/a", connectionString, "unknown", "0", "unknown");
    }
    else {
      serverName = new WLSAppServerName(serverID, adminHostName, adminPort, containerName);
    }
    return serverName;
  }
  

  /**
   * Throws the unchecked UnsupportedOperationException, as do the other stubs, so it is not
   * wrapped in E2EDataCollectorException.
   */
  public List<RequestInstanceInfo> getRequestInstanceInfosByID(List<String> instanceIDs) throws E2EDataCollectorException
  {
    throw new UnsupportedOperationException();
  }

  public Map<Request, E2ERequestTopology> getRequestTopology(Map<Request, List<String>> requestInstanceIDs, long startTime, long duration) throws E2EDataCollectorException, IllegalArgumentException, RemoteException
  {
    throw new UnsupportedOperationException();
  }

}
