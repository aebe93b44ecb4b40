/*
 * Runs event queries through an EventQueryAdaptor obtained from DataAdaptorFactory. Each query
 * method builds a predicate map, sets event types and orderings, calls query(""), and closes the
 * adaptor in a finally block. A SQLException is wrapped in a RuntimeException. The public queries
 * also turn a null result into a RuntimeException that carries the adaptor's status.
 * executeBPELEventQuery layers several lookups: it first reads existing child events of a
 * transaction, and if there are none it fetches a process-instance tree from the model service. It
 * then inserts one synthesized child event per instance through an EventInsertAdaptor and reads
 * the child events again.
 */
package com.renvolin.uiprovider;

import com.renvolin.admin.QueryRequestResponse;
import com.renvolin.configuration.ConfigurationManager;
import com.renvolin.datamanager.DataAdaptorFactory;
import com.renvolin.dataprovider.Cell;
import com.renvolin.dataprovider.EventInsertAdaptor;
import com.renvolin.dataprovider.EventQueryAdaptor;
import com.renvolin.dataprovider.OrderKey;
import com.renvolin.dataprovider.ResultData;
import com.renvolin.model.MMController;
import com.renvolin.model.meta.ManagedEntityPredicate;
import com.renvolin.model.meta.Repository;
import com.renvolin.service.ArgumentList;
import com.renvolin.service.ServiceData;
import com.renvolin.util.Log;
import com.renvolin.util.SimpleMapPredicate;
import com.renvolin.xpath.ReflectionHelper;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EventQueryUtil
{
  private static final String LOG_TAG = "EventQueryUtil";
  
  /**
   * These context keys are copied into the event predicate when present in the query context.
   */
  private static String[] EVENT_KEYS = {
          "event_start_time",
          "event_type",
          "event_id",
          "event_entity_instance",
          "event_parent",
          "event_parent_type"
      };

  /**
   * Maps result column keys to label message keys.
   */
  public static Map KEY_LABEL_MAP = new HashMap(); 
  static {
    KEY_LABEL_MAP.put("event_start_time","CODE.EventQueryUtil.EventStartTime");
    KEY_LABEL_MAP.put("event_type","CODE.EventQueryUtil.EventType");
    KEY_LABEL_MAP.put("ev_id","CODE.EventQueryUtil.EventID");
    KEY_LABEL_MAP.put("ev_parent_event_id","CODE.EventQueryUtil.ParentEventID");
    KEY_LABEL_MAP.put("ev_parent_event_type","CODE.EventQueryUtil.ParentEventType");
    KEY_LABEL_MAP.put("ev_complete","CODE.EventQueryUtil.EventCompleteTime");
  };
  
  public EventQueryUtil() {
    
  }
 
  public ResultData executeEventQuery(Map queryContext) 
  {
    long startTS;
    try {
      // The window starts one below the given start value, for example "1000" gives 999. A missing
      // or non-numeric value makes Long.parseLong throw, and the window then starts at 0.
      String ev_start = (String)queryContext.get("event_start_time");
      startTS = Long.parseLong(ev_start)-1;
    }
    catch (Exception ex) {
      startTS = 0;
    }
    String entityType = (String)queryContext.get("entityTypeID");
    Set entityKeys = Repository.getInstance().getEntityIdentityKeys(entityType);

    if (entityType==null) {
      return null;
    }
    // A single requested type is read from the context. A missing event_type gives an array
    // holding null.
    String[] eventType = new String[] {(String)queryContext.get("event_type")};
    try {
      EventQueryAdaptor queryAdaptor
          = DataAdaptorFactory.getInstance().getEventQueryAdaptor(startTS,
          System.currentTimeMillis());
      try {

          // predicate building for ME
          Map newContext = new HashMap();
          newContext.put("entityTypeID", entityType);
          for (Iterator iter=queryContext.entrySet().iterator(); iter.hasNext(); ) {
            Map.Entry entry = (Map.Entry)iter.next();
            String key = (String)entry.getKey();
            if (entityKeys.contains(key)) {
              newContext.put(key, entry.getValue());
            }
          }
          ManagedEntityPredicate predicate = new ManagedEntityPredicate(newContext);

          queryAdaptor.setManagedEntityPredicate(predicate);

          // predicate building for Event
          Map eventMap = new HashMap();
          // Only keys actually present in the context go into the event predicate. If none are
          // present, no event predicate is set at all.
          for (int i=0; i<EVENT_KEYS.length; i++) {
            Object value = queryContext.get(EVENT_KEYS[i]);
            if (value!=null) {
              eventMap.put(EVENT_KEYS[i],value);
            }
          }

          if (eventMap.size()>0) {
            SimpleMapPredicate eventPredicate = new SimpleMapPredicate(eventMap);
            queryAdaptor.setEventPredicate(eventPredicate);
          }

          queryAdaptor.setEventTypes(eventType);

          // Results are ordered first by each key of the entity predicate, in HashMap iteration
          // order, and then by end time.
          for (Iterator iter=newContext.keySet().iterator(); iter.hasNext(); ) {
            queryAdaptor.setOrdering(OrderKey.BY_ME_KEY,(String)iter.next());
          }

          queryAdaptor.setOrdering(OrderKey.BY_ENDTIME);
          ResultData resultData = queryAdaptor.query("");
        // A null result is reported as a RuntimeException whose message lists the adaptor's status
        // entries.
        if (resultData == null) {
          List statusList = Arrays.asList(queryAdaptor.getStatus());
          throw new RuntimeException(statusList.toString());
        }
        return resultData;
      }
      finally {
        // This runs after the return or the throw above. The adaptor is obtained outside this try,
        // so a failure in the factory leaves nothing to close.
        queryAdaptor.close();
      }
    } catch (SQLException e) {
      throw new RuntimeException(e);
    }
  }
  
  /**
   * Reads all child events whose parent is the context's ev_id, optionally restricted to
   * ev_root_trans_id. Results are ordered by event id and then end time.
   */
  public ResultData executeChildEventQuery(Map queryContext) 
  {
    long startTS = -10000;

    String[] eventType = new String[] {"*"};
    try {
      EventQueryAdaptor queryAdaptor
          = DataAdaptorFactory.getInstance().getEventQueryAdaptor(startTS,
          System.currentTimeMillis());
      try {

          // predicate building for Event
          Map eventMap = new HashMap();

          String ev_id = (String)queryContext.get("ev_id");
          // Returning here is inside the inner try, so the already opened adaptor is still closed
          // by the finally block.
          if (ev_id==null) {
            return null;
          }
          eventMap.put("event_parent",ev_id);

          String ev_root_trans_id = (String)queryContext.get("ev_root_trans_id");
          if (ev_root_trans_id!=null) {
            eventMap.put("event_root_transaction",ev_root_trans_id);
          }

          if (eventMap.size()>0) {
            SimpleMapPredicate eventPredicate = new SimpleMapPredicate(eventMap);
            queryAdaptor.setEventPredicate(eventPredicate);
          }

          queryAdaptor.setEventTypes(eventType);
          queryAdaptor.setOrdering(OrderKey.BY_EVENT_ID);
          queryAdaptor.setOrdering(OrderKey.BY_ENDTIME);
          ResultData resultData = queryAdaptor.query("");
        if (resultData == null) {
          List statusList = Arrays.asList(queryAdaptor.getStatus());
          throw new RuntimeException(statusList.toString());
        }
        return resultData;
      }
      finally {
        queryAdaptor.close();
      }
    } catch (SQLException e) {
      throw new RuntimeException(e);
    }
  }
  
  /**
   * Reads events of every type by id. The whole id list is put as the single value for event_id in
   * the predicate.
   */
  public ResultData executeEventQuery(List eventIDList) 
  {
    long startTS = 0;

    String[] eventType = new String[] {"*"};
    try {
      EventQueryAdaptor queryAdaptor
          = DataAdaptorFactory.getInstance().getEventQueryAdaptor(startTS,
          System.currentTimeMillis());
      try {

          // predicate building for Event
          Map eventMap = new HashMap();
          eventMap.put("event_id",eventIDList);

          SimpleMapPredicate eventPredicate = new SimpleMapPredicate(eventMap);
          queryAdaptor.setEventPredicate(eventPredicate);

          queryAdaptor.setEventTypes(eventType);
          queryAdaptor.setOrdering(OrderKey.BY_EVENT_ID);
          queryAdaptor.setOrdering(OrderKey.BY_ENDTIME);
          ResultData resultData = queryAdaptor.query("");
        if (resultData == null) {
          List statusList = Arrays.asList(queryAdaptor.getStatus());
          throw new RuntimeException(statusList.toString());
        }
        return resultData;
      }
      finally {
        queryAdaptor.close();
      }
    } catch (SQLException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Reads one event by id across all event types. The root transaction is added to the predicate
   * only when it is non-null.
   */
  public ResultData executeEventQuery(String rootTransID, String eventID)
  {
    long startTS = 0;

    String[] eventType = new String[] {"*"};
    try {
      EventQueryAdaptor queryAdaptor
          = DataAdaptorFactory.getInstance().getEventQueryAdaptor(startTS,
          System.currentTimeMillis());
      try {

          // predicate building for Event
          Map eventMap = new HashMap();
          if (rootTransID!=null)
            eventMap.put("event_root_transaction",rootTransID);
          eventMap.put("event_id",eventID);

          SimpleMapPredicate eventPredicate = new SimpleMapPredicate(eventMap);
          queryAdaptor.setEventPredicate(eventPredicate);

          queryAdaptor.setEventTypes(eventType);
          queryAdaptor.setOrdering(OrderKey.BY_EVENT_ID);
          queryAdaptor.setOrdering(OrderKey.BY_ENDTIME);
          ResultData resultData = queryAdaptor.query("");
        if (resultData == null) {
          List statusList = Arrays.asList(queryAdaptor.getStatus());
          throw new RuntimeException(statusList.toString());
        }
        return resultData;
      }
      finally {
        queryAdaptor.close();
      }
    } catch (SQLException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Tries three sources in turn. First come existing fault child events of the transaction, then
   * child events of the event's own type. Last, it synthesizes child events from the
   * process-instance tree returned by the model service and reads them back.
   */
  public ResultData executeBPELEventQuery(String rootTransID, String eventID)
  {
    try {
      ResultData resultData2 = executeBPELEventQuery2(rootTransID);
      if (resultData2.rowCount()>0) {
        return resultData2;
      }

      // No matching event gives the empty result back unchanged. More than one match gives null.
      ResultData resultData = executeEventQuery(rootTransID,eventID);
      int nRows = resultData.rowCount();
      if (nRows==0) {
        return resultData;
      }
      else if (nRows!=1) {
        return null; // error
      }
      String[] keyNames = resultData.getKeyColumnNames();
      String[] colNames = resultData.getColumnNames();
      // Column positions are found by name, because the single row is read positionally from its
      // key and data arrays.
      int meCol = indexOf(colNames,"managed_entity");
      int attrCol = indexOf(colNames,"event_attributes");
      int evTypeCol = indexOf(keyNames,"event_type");

      String[] keys = resultData.getRowKeys(0);
      Cell[] cells = resultData.getRowData(0);
      Map meObj = (Map)cells[meCol].getObject();
      Map attrMap = (Map)cells[attrCol].getObject();
      String ev_type = keys[evTypeCol];
      // The child type is the parent's type with ".Child" appended, for example "T" becomes
      // "T.Child".
      String childEVType = ev_type+".Child";

      // If child events of that type already exist, they are returned without calling the model
      // service.
      resultData2 = queryBPELChildEvents(rootTransID,childEVType);
      if (resultData2.rowCount()>0) {
        return resultData2;
      }

      String resourceID = (String)ReflectionHelper.get(meObj,"resourceID");
      String containerID = (String)ReflectionHelper.get(meObj,"containerID");
      String bpelDomainID = (String)ReflectionHelper.get(attrMap,"bpelDomainID");
      String instanceID = (String)ReflectionHelper.get(attrMap,"bpelProcessInstanceID");

      List bpelInstances = queryBPELProcessInstanceTree(resourceID,containerID,bpelDomainID,instanceID);
      // queryBPELProcessInstanceTree returns null when the service call fails, and that null is
      // passed on to the caller.
      if (bpelInstances==null) {
        return null;
      }

      DataAdaptorFactory factory = DataAdaptorFactory.getInstance();
      EventInsertAdaptor insertAdaptor = factory.getEventInsertAdaptor("EventQueryUtil");

      // The parent event's entity properties form the template for each inserted entity. Keys that
      // createMEPropertyMap sets, or that describe a single process node, are removed from it.
      Map baseMap = new HashMap(meObj);
      baseMap.remove("bpelActivityTypeID");
      baseMap.remove("bpelParentProcessNodeID");
      baseMap.remove("bpelProcessID");
      baseMap.remove("bpelProcessNodeLabelID");
      baseMap.remove("methodID");


      baseMap.remove("entityTypeID");

      for (Iterator iter=bpelInstances.iterator(); iter.hasNext(); ) {
        Map instanceMap = (Map)iter.next();
        String cikey = (String)instanceMap.get("cikey");
        String domain_id = (String)instanceMap.get("domain_id");
        String process_id = (String)instanceMap.get("process_id");
        String root_id = (String)instanceMap.get("root_id");
        String parent_id = (String)instanceMap.get("parent_id");
        String parent_ev_type = childEVType;
        // the root instance hangs off the original event
        if (root_id.equals(cikey)) {
          parent_id = eventID;
          parent_ev_type = ev_type;
        }
        Date creation_date = (Date)instanceMap.get("creation_date");
        Date modify_date = (Date)instanceMap.get("modify_date");

        // The creation and modification dates become the event's start and end times in epoch
        // milliseconds.
        long startTime = creation_date.getTime();
        long endTime = modify_date.getTime();

        Map meProp = createMEPropertyMap(baseMap,instanceMap);
        insertAdaptor.setManagedEntity(meProp);

        // Only String-to-String entries of the instance map become event attributes, so the Date
        // values are not included.
        Map evAttr = filterMap(instanceMap);
        insertAdaptor.setEvent(cikey,rootTransID,
          childEVType,
          "n/a",
          parent_id,
          parent_ev_type,
          startTime,endTime,-1L,
          evAttr);
      }
      insertAdaptor.close();

      // The freshly inserted events are read back through the same child-event query used in the
      // earlier checks.
      resultData2 = queryBPELChildEvents(rootTransID,childEVType);
      return resultData2;
    }
    catch (SQLException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Returns a new map holding only the entries whose key and value are both Strings.
   */
  private Map filterMap(Map map)
  {
    Map result = new HashMap();
    for (Iterator iter=map.entrySet().iterator(); iter.hasNext(); ) {
      Map.Entry entry = (Map.Entry)iter.next();
      Object key = entry.getKey();
      Object value = entry.getValue();
      if (key instanceof String && value instanceof String) {
        result.put(key,value);
      }
    }
    return result;
  }

  /**
   * Sends a BPELProcessInstanceQuery command to the model service and returns the response's
   * result map. The inner catch logs and rethrows, and the outer catch logs again and returns
   * null. So a failed call is recorded twice.
   */
  private Map queryBPELProcessInstance(String resourceID, String bpelDomainID, String instanceID)
  {
    try
    {
      // build request data
      ServiceData serviceData = new ServiceData("Model");
      ArgumentList argList = new ArgumentList();
      argList.setProperty("Command","BPELProcessInstanceQuery");
      argList.setProperty("InfrastructureID", ConfigurationManager.getInstance().getDefaultInfrastructureName());
      argList.setProperty("Model","InfrastructureModel");
      argList.setProperty("ResourceID",resourceID);
      argList.setProperty("BPELDomainID",bpelDomainID);
      argList.setProperty("InstanceID",instanceID);

      serviceData.setArgumentList(argList);
      QueryRequestResponse queryReqResp = new QueryRequestResponse();

      serviceData.addInputData(queryReqResp);

      try {
        // execute the request
        MMController.getInstance().getClientServiceRef().execute(serviceData);
      } catch (Exception ex) {
        Log.recordException(ex,LOG_TAG);
        throw ex;
      }
      Map result = queryReqResp.getResultMap();
      // extract result
      return result;
    }
    catch (Exception e) {
      Log.recordException(e,LOG_TAG);
      return null;
    }
  }

  /**
   * Works like queryBPELProcessInstance but also sends the container id, uses the tree command,
   * and returns the response's result list. Any failure is logged and yields null.
   */
  private List queryBPELProcessInstanceTree(String resourceID,
                                            String containerID,
                                            String bpelDomainID,
                                            String instanceID) {
    try
    {
      // build request data
      ServiceData serviceData = new ServiceData("Model");
      ArgumentList argList = new ArgumentList();
      argList.setProperty("Command","BPELProcessInstanceTreeQuery");
      argList.setProperty("Model","InfrastructureModel");
      argList.setProperty("InfrastructureID", ConfigurationManager.getInstance().getDefaultInfrastructureName());
      argList.setProperty("ResourceID",resourceID);
      argList.setProperty("ContainerID",containerID);
      argList.setProperty("BPELDomainID",bpelDomainID);
      argList.setProperty("InstanceID",instanceID);

      serviceData.setArgumentList(argList);
      QueryRequestResponse queryReqResp = new QueryRequestResponse();

      serviceData.addInputData(queryReqResp);

      try {
        // execute the request
        MMController.getInstance().getClientServiceRef().execute(serviceData);
      }
      catch (Exception ex) {
        Log.recordException(ex,LOG_TAG);
        throw ex;
      }
      List result = queryReqResp.getResultList();

      // extract result
      return result;
    }
    catch (Exception e) {
      Log.recordException(e,LOG_TAG);
      return null;
    }
  }

  /**
   * Builds the properties of a synthesized process entity from the template. The instance's
   * process_id fills the element, display-name and process ids, and revision_tag becomes the
   * deployment id.
   */
  private Map createMEPropertyMap(Map baseMap, Map instanceMap)
  {
    Map prop = new HashMap(baseMap);
    prop.put("elementID",instanceMap.get("process_id"));
    prop.put("displayNameID",instanceMap.get("process_id"));
    prop.put("bpelProcessID",instanceMap.get("process_id"));
    prop.put("deploymentID",instanceMap.get("revision_tag"));
    prop.put("entityTypeID","BPEL.Process");
    return prop;
  }

  public ResultData executeBPELEventQuery2(String rootTransID)
  {
    // Reads the child events of the fault process type; other child types are read through
    // queryBPELChildEvents.
    return queryBPELChildEvents(rootTransID,"Event.Oracle.BPEL.Process.Fault.Child");
  }

  /**
   * Reads events of a single type under one root transaction, ordered by event id and then end
   * time. Unlike the public queries, a null result from the adaptor is returned as is.
   */
  private ResultData queryBPELChildEvents(String rootTransID, String childEventType)
  {
    long startTS = 0;

    String[] eventType = new String[] {childEventType};
    try {
      EventQueryAdaptor queryAdaptor
          = DataAdaptorFactory.getInstance().getEventQueryAdaptor(startTS,
          System.currentTimeMillis(),0,0);
      try {

          // predicate building for Event
          Map eventMap = new HashMap();
          eventMap.put("event_root_transaction",rootTransID);

          SimpleMapPredicate eventPredicate = new SimpleMapPredicate(eventMap);
          queryAdaptor.setEventPredicate(eventPredicate);

          queryAdaptor.setEventTypes(eventType);
          queryAdaptor.setOrdering(OrderKey.BY_EVENT_ID);
          queryAdaptor.setOrdering(OrderKey.BY_ENDTIME);
          ResultData resultData = queryAdaptor.query("");
        return resultData;
      }
      finally {
        queryAdaptor.close();
      }
    } catch (SQLException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Returns the first position whose element equals s, or -1 when none does. Null elements are
   * skipped safely because the comparison calls equals on s.
   */
  private int indexOf(String[] stringArray, String s) {
    for (int i=0; i<stringArray.length; i++) {
      if (s.equals(stringArray[i]))
        return i;
    }
    return -1;
  }

}
