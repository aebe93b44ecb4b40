/*
 * Computes how much delay each node of a J2EE dependency graph contributes and returns a table of
 * delay, graph level and percentage of the total. executeCustomQuery first fetches the graph
 * through the Model service in executeGraphQuery. It then builds an inbound and an outbound key
 * context for every vertex from the vertex's internal, inbound and outbound methods, using
 * getCallerContext to turn method IDs into caller keys. The merged contexts drive one inbound and
 * one outbound metric query, and match assigns each result row to vertices, adding inbound values
 * and subtracting outbound ones. Data-source vertices are measured instead by their own per-vertex
 * query, and a final pass turns each row's delay into a share of the summed delay.
 */
package com.renvolin.uiprovider;

import com.renvolin.admin.QueryRequestResponse;
import com.renvolin.configuration.ConfigurationManager;
import com.renvolin.dataprovider.Cell;
import com.renvolin.dataprovider.ResultData;
import com.renvolin.dataprovider.SimpleCell;
import com.renvolin.model.J2EEDependencyGraph;
import com.renvolin.model.J2EEDependencyVertex;
import com.renvolin.model.J2EEVertexConnectivity;
import com.renvolin.model.MMController;
import com.renvolin.service.ArgumentList;
import com.renvolin.service.ServiceData;
import com.renvolin.service.ServiceExecutionException;
import com.renvolin.util.Log;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Depends on _context, _queryDef, _staticKeys and _timeContext from CustomQuery, and the query
 * definition's parameters, keyed by the constants below, name the sub-queries to run.
 */
public class CustomGraphDelayQuery2 extends CustomQuery {
  //
  // Static references
  //
  public final static String DELAY_QUERY = "Delay_Query";
  /**
   * Parameter naming the query run once per data-source or JDBC API vertex; when it is absent
   * those vertices produce no row.
   */
  public final static String DATASOURCE_DELAY_QUERY = "DataSource_Delay_Query";
  /**
   * Parameter naming the metric query whose rows are added to vertex delays.
   */
  public final static String INBOUND_QUERY = "Inbound_Query";
  /**
   * Parameter naming the metric query whose rows are subtracted from vertex delays.
   */
  public final static String OUTBOUND_QUERY = "Outbound_Query";
  /**
   * Parameter whose value is appended to the caller's key ID list.
   */
  public final static String AGGREGATION_KEY = "Aggregation_Key";

  private static final String LOG_TAG = "UIProvider.CustomGraphDelayQuery2";

  /**
   * The no-argument form does no work and returns null; results come only from the two-argument
   * overload.
   */
  protected QueryResult executeCustomQuery() {
    return null;
  }

  /**
   * Returns null when the context queries, the graph query or the inbound query yield nothing;
   * otherwise returns a table keyed by displayNameID.
   */
  public ResultData executeCustomQuery(List keyIDs, String primaryAggregationKey) {
    // Execute context queries to obtain the query context
    _context = executeContextQueries();
    if (_context == null) {
      return null;
    }
    // get parameters
    Map parameters = _queryDef.getParameters();
    String aggregationKey = (String) parameters.get(AGGREGATION_KEY);
    // keyIDs is changed in place, so the caller sees the aggregation key as an extra key.
    keyIDs.add(aggregationKey);
    // ------------------- 1st query
    J2EEDependencyGraph graph = executeGraphQuery();
    if (graph == null) {
      return null;
    }
    Map queryContext = (Map) _context.get("QUERY_CONTEXT");
    // Unions of all per-vertex contexts, so that a single inbound and a single outbound query
    // cover every vertex; the per-vertex arrays below keep the contexts apart for matching.
    Map inboundAggregate = new HashMap(); 
    Map outboundAggregate = new HashMap(); 
    Set vertexSet = graph.vertexSet();
    int nVertex = vertexSet.size();
    // Parallel arrays indexed by a vertex's position in the set's iteration order; delay holds
    // inbound minus outbound, and hasData marks vertices that matched at least one inbound row.
    double[] delay = new double[nVertex];
    Map[] inContext = new Map[nVertex];
    Map[] outContext = new Map[nVertex];
    boolean[] hasData = new boolean[nVertex];
    J2EEDependencyVertex[] vertex = new J2EEDependencyVertex[nVertex];
    int index = 0;
    for (Iterator iter = vertexSet.iterator(); iter.hasNext();) {
      Map map, inboundCtx = new HashMap(), outboundCtx = new HashMap();
      vertex[index] = (J2EEDependencyVertex)iter.next();
      J2EEVertexConnectivity vc = graph.getConnectivity(vertex[index].getName());
      // get inbound keys
      Set set = vc.getInternalMethods();
      for (Iterator internalIter = set.iterator(); internalIter.hasNext();) {
        map = ((J2EEDependencyVertex)internalIter.next()).getIDMap();
        this.addToMap(inboundCtx, map);
      }
      // Caller keys from inbound methods are added only when the vertex has internal method IDs,
      // so a vertex without internal methods gets no caller keys.
      if (!inboundCtx.isEmpty()) {
        set = vc.getInboundMethods();
        for (Iterator inboundIter = set.iterator(); inboundIter.hasNext();) {
          map = ((J2EEDependencyVertex)inboundIter.next()).getIDMap();
          this.addToMap(inboundCtx, getCallerContext(map));
        }
      }
      inContext[index] = inboundCtx;
      // Add the static query context values into comparison
      if (_staticKeys != null) {
        for (Iterator keyIter = _staticKeys.iterator(); keyIter.hasNext();) {
          String key = (String) keyIter.next();
          if (queryContext.containsKey(key) && !inContext[index].containsKey(key)) {
            inContext[index].put(key, queryContext.get(key));
          }
        }
      }
      this.addToMap(inboundAggregate, inContext[index]);
      // get outbound keys
      set = vc.getOutboundMethods();
      for (Iterator outboundIter = set.iterator(); outboundIter.hasNext();) {
        map = ((J2EEDependencyVertex)outboundIter.next()).getIDMap();
        this.addToMap(outboundCtx, map);
      }
      // The outbound side is the mirror image: the vertex's own internal methods act as the
      // callers of its outbound calls.
      if (!outboundCtx.isEmpty()) {
        set = vc.getInternalMethods();
        for (Iterator callerIter = set.iterator(); callerIter.hasNext();) {
          map = ((J2EEDependencyVertex)callerIter.next()).getIDMap();
          this.addToMap(outboundCtx, getCallerContext(map));
        }        
      }
      outContext[index] = outboundCtx;
      // Add the static query context values into comparison
      if (_staticKeys != null) {
        for (Iterator keyIter = _staticKeys.iterator(); keyIter.hasNext();) {
          String key = (String) keyIter.next();
          if (queryContext.containsKey(key) && !outContext[index].containsKey(key)) {
            outContext[index].put(key, queryContext.get(key));
          }
        }
      }
      this.addToMap(outboundAggregate, outContext[index]);
      index++;
    }
    List ids = new ArrayList();
    String inboundQuery = (String) parameters.get(INBOUND_QUERY);
    Map contextMap = new HashMap();
    contextMap.put("QUERY_CONTEXT", inboundAggregate);
    UIProviderManager manager = UIProviderManager.getInstance();
    Query query = manager.createQueryInstance(inboundQuery, _timeContext, contextMap, false);
    ResultData inboundResult = ((GenericQuery)query).executeMetricQuery(ids, primaryAggregationKey);
    // A missing or empty inbound result ends the whole query with null, whereas a missing outbound
    // result below only means nothing is subtracted.
    if ((inboundResult == null) || (inboundResult.rowCount() == 0)) {
      return null;
    }
    index = inboundResult.rowCount();
    String[] keyNames = inboundResult.getKeyColumnNames();
    Map keyMapping = query.getQueryDef().getContextMapping();
    // match uses revMap to translate result key column names back into context keys.
    Map revMap = reverseMap(keyMapping);
    for (int i=0; i<index; i++) {
      Cell[] cells = inboundResult.getRowData(i);
      String[] rstKey = inboundResult.getRowKeys(i);
      for (int j=0; j<nVertex; j++) {
        // Data-source and JDBC API vertices are skipped here because their delay comes from the
        // dedicated query further down.
        if (!"IBM.J2EE.JDBC.DataSource".equals(vertex[j].getJ2EEType()) && !"J2EE.API.JDBC".equals(vertex[j].getJ2EEType())) {
          if (match(inContext[j], revMap, keyNames, rstKey)) {
            // The first cell holds the metric, and one row can match several vertices and count
            // toward each of them. For example, inbound rows of 70 and 50 and an outbound row of
            // 45 give a net delay of 75.
            delay[j] += Double.parseDouble(cells[0].stringValue());
            hasData[j] = true;
          }
        }
      }
    }
    ids = new ArrayList();
    String outboundQuery = (String)parameters.get(OUTBOUND_QUERY);
    contextMap = new HashMap();
    contextMap.put("QUERY_CONTEXT", outboundAggregate);
    query = manager.createQueryInstance(outboundQuery, _timeContext, contextMap, false);
    ResultData outboundResult = ((GenericQuery)query).executeMetricQuery(ids, primaryAggregationKey);
    // Unlike the inbound result, a null or empty result here is not fatal; nothing is subtracted.
    index = (outboundResult != null) ? outboundResult.rowCount() : 0;
    keyNames = (outboundResult != null) ? outboundResult.getKeyColumnNames() : new String[0];
    keyMapping = query.getQueryDef().getContextMapping();
    revMap = reverseMap(keyMapping);
    for (int i=0; i<index; i++) {
      Cell[] cells = outboundResult.getRowData(i);
      String[] rstKey = outboundResult.getRowKeys(i);
      for (int j=0; j<nVertex; j++) {
        // The outbound pass also skips TxDataSource vertices, which the inbound pass does not
        // exclude.
        if (!"IBM.J2EE.JDBC.DataSource".equals(vertex[j].getJ2EEType()) && !"J2EE.API.JDBC".equals(vertex[j].getJ2EEType())
            && !"J2EE.JDBC.TxDataSource".equals(vertex[j].getJ2EEType())) {
          if (match(outContext[j], revMap, keyNames, rstKey)) {
            delay[j] -= Double.parseDouble(cells[0].stringValue());
          }
        }
      }
    }
    // ----------------- 2nd query
    String dataSourceDelayQuery = (String) parameters.get(DATASOURCE_DELAY_QUERY);
    // Two columns, Delay and Level; DelayPercent is appended after them at the end.
    Cell[] templates = new Cell[2];
    for (int i = 0; i < templates.length; i++) {
      templates[i] = new SimpleCell();
    }
    String keyColumn = "displayNameID";
    ResultData result = new ResultData(1,templates);
    result.setKeyColumnName(0, keyColumn);
    result.setColumnName(0, "Delay");
    result.setColumnName(1, "Level");
    double totalDelay = 0d;
    for (int i=0; i<nVertex; i++) {
      // Create node context
      Map rowContext = new HashMap(); 
      rowContext.put("vertexNameID", vertex[i].getName());
      rowContext.put("J2EEDependencyGraph.containingEntity", graph.getContainingEntities());
      rowContext.put("J2EEDependencyGraph.param", graph.getParam());
      rowContext.put("vertexEntityTypeID", vertex[i].getJ2EEType());
      rowContext.put("GraphID", String.valueOf(graph.getId()));
      // All nodes get a level
      long level = graph.getNodeLevels().getCount(vertex[i]);
      //Datasource/DataSource API vertice deal with in 2nd query
      if ("IBM.J2EE.JDBC.DataSource".equals(vertex[i].getJ2EEType()) ||
          "J2EE.JDBC.TxDataSource".equals(vertex[i].getJ2EEType()) ||
          "J2EE.API.JDBC".equals(vertex[i].getJ2EEType()))  {
        if (dataSourceDelayQuery != null) {
          Map context = new HashMap();
          context.putAll(vertex[i].getIDMap());
          contextMap = new HashMap();
          // Merge Query context into context for query
          // Add the static query context values
          if (_staticKeys != null) {
            for (Iterator keyIter = _staticKeys.iterator(); keyIter.hasNext();) {
              String key = (String) keyIter.next();
              if (queryContext.containsKey(key) && !context.containsKey(key)) {
                context.put(key, queryContext.get(key));
              }
            }
          }
          contextMap.put("QUERY_CONTEXT", context);
          ids = new ArrayList();
          query = manager.createQueryInstance(dataSourceDelayQuery, _timeContext, contextMap, false);
          ResultData resultData = ((GenericQuery)query).executeMetricQuery(ids, primaryAggregationKey);
          String[] keyColumnNames = (resultData != null) ? resultData.getKeyColumnNames() : new String[0];
          int idx = 0;
          // idx ends at the last column named dataSourceID or classID, or stays 0 if neither
          // exists. For example, columns [classID, dataSourceID] give idx 1.
          for (int k=0; k<keyColumnNames.length; k++) {
            if ("dataSourceID".equals(keyColumnNames[k])) {
              idx = k;
              continue;
            }
            if ("classID".equals(keyColumnNames[k])) {
              idx = k;
            }
          }
          // A null or empty result adds no row for this vertex, but the continue below still skips
          // the generic handling.
          if ((resultData != null) && (resultData.rowCount() > 0)) {
            int nRows = resultData.rowCount();
            Cell[] newCells = new Cell[2];
            String[] newKeys = new String[1];
            double nodeDelay = 0d;
            for (int j=0; j<nRows; j++) {
              String keys[] = resultData.getRowKeys(j);
              Cell[] cells = resultData.getRowData(j);
              // The row key and level come from the first row, while the delay is the sum of the
              // first cell over all rows.
              if (j==0) {
                newKeys[0] = keys[idx];
                newCells[1] = new SimpleCell(String.valueOf(level));
              }
              nodeDelay += Double.parseDouble(cells[0].stringValue());
            }
            totalDelay += nodeDelay;
            newCells[0] = new SimpleCell(String.valueOf(nodeDelay));
            result.addRow(newKeys, newCells);
            result.setRowContext(newKeys, rowContext);
          }
        }
        continue;
      }
      // A non-data-source vertex with no matching inbound row is left out even if outbound rows
      // were subtracted from it.
      if (!hasData[i]){
        continue;
      }
      // for other nodes
      String[] newKeys = new String[1];
      // The row key is the vertex's displayNameID, which matches the key column name set above.
      newKeys[0] = (String) vertex[i].getIDMap().get("displayNameID");
      Cell[] newCells = new Cell[2];
      newCells[0] = new SimpleCell(String.valueOf(delay[i]));
      newCells[1] = new SimpleCell(String.valueOf(level));
      result.addRow(newKeys, newCells);
      result.setRowContext(newKeys, rowContext);
      totalDelay += delay[i];
    }
    if (result != null) {
      // Fraction_Digits sets both the minimum and maximum number of decimals; a missing or
      // non-numeric value leaves 0.
      int fractionDigits = 0; // default
      String fd = (String) parameters.get("Fraction_Digits");
      if (fd != null) {
        try {
          fractionDigits = Integer.parseInt(fd);
        }
        catch (NumberFormatException ex) {
          Log.err.msg(LOG_TAG, "FRACTION_DIGITS is not a number.");
        }
      }
      NumberFormat nf = NumberFormat.getInstance();
      nf.setMaximumFractionDigits(fractionDigits);
      nf.setMinimumFractionDigits(fractionDigits);
      nf.setGroupingUsed(false);  
      int ncols = result.getColumnNames().length;
      int nrows = result.rowCount();
      String[] percentages = new String[nrows];
      for (int i=0; i<nrows; i++) {
        Cell[] cells = result.getRowData(i);
        // Delays are read back from the cell text, because the rows store them as strings.
        double nodeDelay = Double.parseDouble(cells[0].stringValue());
        if (totalDelay != 0d) {
          // For example, node delays of 30 and 10 give a total of 40 and percentages of 75 and 25.
          // A negative net delay yields a negative share.
          double percent = (nodeDelay * 100) / totalDelay;
          percentages[i] = nf.format(percent);
        }
        else {
          // no total delay to compute a percentage from
          percentages[i] = "n/a";
        }
      }  
      // Inserting at index ncols appends the percentages after Delay and Level, in row order.
      result.insertStringColumn("DelayPercent", ncols, percentages);
    }
    return result;
  } 

  /**
   * Tests whether a result row belongs to a vertex context by checking each key column against the
   * values the context holds under the mapped context keys.
   */
  private boolean match(Map context, Map keyMap, String[] keyNames, String[] keyValues) {
    for (int i=0; i<keyNames.length; i++) {
      Set keySet = (Set)keyMap.get(keyNames[i]);
      // A column with no mapping is looked up in the context under its own name.
      if (keySet == null) {
        keySet = new HashSet();
        keySet.add(keyNames[i]);
      }
      Set valueSet = new HashSet();
      Iterator iter = keySet.iterator();
      while (iter.hasNext()) {
        String key = (String) iter.next();
        Object value = context.get(key);
        // Collection values are flattened, so any one of several values can match.
        if (value instanceof Collection) {
          valueSet.addAll((Collection)value);
        }
        else if (value != null) {
          valueSet.add(value);
        }  
      }
      // An empty value set acts as a wildcard for that column. For example, a context holding
      // callerClassID {A, "n/a"} accepts row values A and "n/a" but rejects B.
      if (!valueSet.isEmpty() && !valueSet.contains(keyValues[i])) {
        return false;
      }  
    }
    return true;
  }

  /**
   * Returns a single-element list holding vertexEntityTypeID, or entityTypeID when the former is
   * absent; the element may be null.
   */
  protected List getEntityTypes() {
    Map queryContext = (Map) _context.get("QUERY_CONTEXT");
    String entityType = (String)queryContext.get("vertexEntityTypeID");
    if (entityType == null) {
      entityType = (String)queryContext.get("entityTypeID");
    }
    List list = new ArrayList();
    list.add(entityType);
    return list;
  }

  /**
   * Requests the architecture model for the containing entities listed in the query context,
   * returning null when there are none or when the request fails.
   */
  private J2EEDependencyGraph executeGraphQuery() {
    Map queryContext = (Map) _context.get("QUERY_CONTEXT");
    List containingEntities = (List)queryContext.get("J2EEDependencyGraph.containingEntity");
    Map params = (Map) queryContext.get("J2EEDependencyGraph.param");
    String graphID = (String)queryContext.get("GraphID");
    if (containingEntities == null || containingEntities.size() == 0) {
      return null;
    }
    try {
      ServiceData serviceData = new ServiceData("Model");
      ArgumentList argList = new ArgumentList();
      argList.setProperty("Command", "GetArchictectureModel");
      argList.setProperty("Model", "InfrastructureModel");
      argList.setProperty("InfrastructureID", ConfigurationManager.getInstance().getDefaultInfrastructureName());
      // Each graph parameter is forwarded as a service property, so its keys and values must be
      // strings.
      Iterator iter = params.entrySet().iterator();
      while (iter.hasNext()) {
        Map.Entry entry = (Map.Entry) iter.next();
        argList.setProperty((String) entry.getKey() , (String) entry.getValue());
      }
      if (graphID != null) {
       argList.setProperty("GraphID", graphID);
      }
      serviceData.setArgumentList(argList);
      QueryRequestResponse queryReqResp = new QueryRequestResponse();
      queryReqResp.setResult(containingEntities);
      serviceData.addInputData(queryReqResp);
      try {
        //Execute service data, on the client-side take the client service
        MMController.getInstance().getClientServiceRef().execute(serviceData);
      } catch (Exception ex) {
        Log.recordException(ex, LOG_TAG);
        // After logging, the exception is rethrown to the outer handler, which logs it again and
        // returns null.
        throw (ex);
      }
      Map resultMap = queryReqResp.getResultMap();
      // Only the first value of the result map is used; an empty map throws and therefore also
      // ends in null.
      return (J2EEDependencyGraph)resultMap.values().iterator().next();
    } catch (ServiceExecutionException be) {
      Log.recordException(be, LOG_TAG);
    } catch(Exception e) {
      Log.recordException(e, LOG_TAG);
    }
    return null;
  }
  
  /**
   * Builds a context that keeps only classID and methodID, renamed to callerClassID and
   * callerMethodID, and drops every other key.
   */
  private Map getCallerContext(Map context) {
    Map newContext = new HashMap();
    Iterator iter = context.entrySet().iterator();
    while (iter.hasNext()) {
      Map.Entry entry = (Map.Entry) iter.next();
      String key = (String) entry.getKey();
      Object value = entry.getValue();
      if ("classID".equals(key)) {
        key = "callerClassID";
        newContext.put(key, value);
        continue;
      }
      if ("methodID".equals(key)) {
        key = "callerMethodID";
        newContext.put(key, value);
        continue;
      }
    }  
    // "n/a" is added to each caller value so that rows whose caller columns hold "n/a" also match,
    // for example a classID of X becomes callerClassID {X, "n/a"}.
    String[] callerKeys = new String[] {"callerClassID", "callerMethodID" };
    for (int i=0; i<callerKeys.length; i++) {
      Object value = newContext.get(callerKeys[i]);
      if (value != null) {
        if (value instanceof Collection) {
          ((Collection)value).add("n/a");
        }
        else {
          Set set = new HashSet();
          set.add(value);
          set.add("n/a");
          newContext.put(callerKeys[i], set);
        }
      }
    }
    return newContext;
  }   
}
