/*
 * Periodically looks up BPEL process instances that have stayed incomplete past a threshold and
 * records each one as an event, inserting new events and updating ones already recorded. execute
 * groups the BPEL.Process entities from getProcesses by infrastructure, resource, container and
 * domain using DomainKey, and findContainerID resolves each container through a J2EE.Application
 * entity query. For each group it runs queryIncompleteInstances, loads the existing events of the
 * same type to map instance IDs to stored event IDs, and then writes through an
 * EventInsertAdaptor. nextEventTime keeps static state shared by every instance so that generated
 * event IDs differ.
 */
package com.renvolin.service;

import com.renvolin.admin.QueryRequestResponse;
import com.renvolin.configuration.ConfigurationManager;
import com.renvolin.datamanager.DataAdaptorFactory;
import com.renvolin.dataprovider.Cell;
import com.renvolin.dataprovider.EventInsertAdaptor;
import com.renvolin.dataprovider.ResultData;
import com.renvolin.model.MMController;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.uiprovider.EntityQuery;
import com.renvolin.uiprovider.EntityQueryDef;
import com.renvolin.uiprovider.EventQueryUtil;
import com.renvolin.uiprovider.QueryResult;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 *
 * Implements an renvolin task which periodically queries Oracle BPEL process manager 
 * for incomplete BPEL instance and
 * dynamically inject it into renvolin event table
 *
 **/
public class OracleBPELProcessTrackingTask implements RenvolinTask {

    private static final String LOG_TAG = "OracleBPELProcessTrackingTask";
    
    /**
     * The same type is used to find the existing events and to tag the inserted and updated ones,
     * so the lookup and the writes must agree on it.
     */
    private static final String INCOMPLETE_BPEL_EV_TYPE = "Event.Oracle.BPEL.Process.Incomplete";

    /* default polling interval(5 mins) */
    private static final long DEFAULT_FREQUENCY = 5*60*1000;
    
    /**
     * The default pending threshold is ten minutes, 10*60*1000 = 600000 ms, and it is sent as
     * PendingThreshold with each incomplete-instances query.
     */
    private static final long DEFAULT_THRESHOLD = 10*60*1000;

    /**
     * The polling interval in milliseconds, which getFrequency reports.
     */
    private long _frequency = DEFAULT_FREQUENCY;
    
    private long _threshold = DEFAULT_THRESHOLD;

    /**
     * Static, so it is shared by every task instance, and it is read and written only inside the
     * synchronized nextEventTime.
     */
    private static long _lastEventTime = 0;

    /**
     * Optional property overrides are given in minutes and converted to milliseconds. For example,
     * a frequency of 3 becomes 3*60*1000 = 180000 ms.
     */
    public OracleBPELProcessTrackingTask() {
        String freqString  = PropertyFile.getString("OracleBPELEventTracking.FrequencyInMinutes");
        if(freqString != null) { 
            try {
                // The field is assigned only after parsing succeeds, so an unparseable value
                // leaves the default in place and only logs a warning.
                _frequency = Long.parseLong(freqString)*60*1000;
            }catch(Exception ex) {
                Log.warn.msg(LOG_TAG, "Invalid OracleBPELEventTracking.FrequencyInMinutes value");
            }
        }
        
        String thresholdString  = PropertyFile.getString("OracleBPELEventTracking.ThresholdInMinutes");
        if(thresholdString != null) { 
            try {
                _threshold = Long.parseLong(thresholdString)*60*1000;
            }catch(Exception ex) {
                Log.warn.msg(LOG_TAG, "Invalid OracleBPELEventTracking.ThresholdInMinutes value");
            }
        }

    }
    public long getFrequency() {
        return _frequency;
    }

    /**
     * Failures for a single instance are caught inside the innermost loop and skip only that
     * instance. Any other exception ends the whole run at the outer catch.
     */
    public void execute() {
        try {
            
            //Organize processes by infrastructure#resource#container#domainID
            Map processMap = new HashMap();
            
            // The entities come from the keys of the entity query's value map and are cast to
            // ManagedEntity here.
            List processList = getProcesses();
            Iterator iter = processList.iterator();
            while(iter.hasNext()) {
                ManagedEntity me = (ManagedEntity) iter.next();
                String infrastructureID = me.getIDProperty("infrastructureID");
                String resourceID = me.getIDProperty("resourceID");
                String bpelDomainID = me.getIDProperty("bpelDomainID");
                String bpelProcessID = me.getIDProperty("bpelProcessID");
                String applicationID = me.getIDProperty("applicationID");
                // Throws if no application is found; only this process is then logged and
                // skipped.
                String containerID;
                try {
                    containerID = findContainerID(infrastructureID, resourceID, applicationID);
                } catch(RuntimeException ex) {
                    Log.err.recordException(ex, LOG_TAG);
                    continue;
                }
                
                // Processes that share all four IDs fall into one group, so the incomplete
                // instances for each group are queried only once.
                DomainKey key = new DomainKey(infrastructureID, resourceID, containerID, bpelDomainID);
                Map map = (Map)processMap.get(key);
                if(map == null) {
                    map = new HashMap();
                    processMap.put(key, map);
                }
                // Within a group, processes are keyed by bpelProcessID, so a later entity with the
                // same process ID replaces the earlier one.
                map.put(bpelProcessID, me);
            }
             
            //for each domain key
            Iterator iter1 = processMap.keySet().iterator();
            while(iter1.hasNext()) {
                DomainKey key = (DomainKey)iter1.next();
                
                // An empty list means either that nothing is pending or that the query failed.
                // Either way the group is skipped.
                List instances = queryIncompleteInstances(key.resourceID, key.containerID, key.bpelDomainID);
                if(instances.isEmpty()) continue;
                
                //load existing events
                EventQueryUtil eqUtil = new EventQueryUtil();
                Map queryContext = new HashMap();
                // Existing events are filtered by event type, entity type, infrastructure,
                // resource and domain. The container ID is not part of this filter.
                queryContext.put("event_type", INCOMPLETE_BPEL_EV_TYPE);
                queryContext.put("entityTypeID", "BPEL.Process");
                queryContext.put("infrastructureID", key.infrastructureID);
                queryContext.put("resourceID", key.resourceID);
                queryContext.put("bpelDomainID", key.bpelDomainID);
                ResultData resultData = eqUtil.executeEventQuery(queryContext);
                
                //construct existing incomplete bpel map using bpelInstanceID as key
                Map resultMap = new HashMap();
                if(resultData != null) {
                    String keyNames[] = resultData.getKeyColumnNames();
                    String colNames[] = resultData.getColumnNames();
                    int nRows = resultData.rowCount();
                    // Columns are found by name. indexOf returns -1 when a name is absent.
                    int idCol = indexOf(keyNames, "ev_id");
                    int rootTransIdCol = indexOf(keyNames, "ev_root_trans_id");
                    int attrCol = indexOf(colNames, "event_attributes");
                    for(int i=0; i<nRows; i++) {
                        String keys[] = resultData.getRowKeys(i);
                        String ev_id = keys[idCol];
                        String ev_root_trans_id = keys[rootTransIdCol];
                        
                        Cell cells[] = resultData.getRowData(i);
                        // The event_attributes cell holds a Map, and its bpelInstanceID keys
                        // resultMap to the pair [ev_id, ev_root_trans_id]. If two rows share an
                        // instance ID, the later row wins.
                        Map attrMap = (Map)cells[attrCol].getObject();
                        String bpelInstanceID = (String)attrMap.get("bpelInstanceID");
                        resultMap.put(bpelInstanceID, new String[]{ev_id, ev_root_trans_id});
                    }
                }
                

                // The time is taken once per group, so every event written for the group gets the
                // same created and received times.
                long currentTime = System.currentTimeMillis();
                DataAdaptorFactory factory = DataAdaptorFactory.getInstance();
                // One adaptor is opened for each group and is closed after that group's instances
                // are written.
                EventInsertAdaptor insertAdaptor = factory.getEventInsertAdaptor("OracleBPELProcessTrackingTask");

                //insert or update events into renvolin event db
                Iterator iter2 = instances.iterator();
                while(iter2.hasNext()) {
                    try {
                        Map instanceMap = (Map)iter2.next();
                        // Each instance map is read for cikey, domain_id, process_id,
                        // creation_date, query_time and state, and these become the event's
                        // attributes.
                        String cikey = (String)instanceMap.get("cikey");
                        String domain_id = (String)instanceMap.get("domain_id");
                        String process_id = (String)instanceMap.get("process_id");
                        Date creation_date = (Date)instanceMap.get("creation_date");
                        Map attrMap = new HashMap();
                        attrMap.put("bpelInstanceID", cikey);
                        attrMap.put("bpelDomainID", domain_id);
                        attrMap.put("bpelProcessID", process_id);
                        if(creation_date != null) {
                            // The creation date is stored as its epoch milliseconds in decimal
                            // text.
                            attrMap.put("creation_date", String.valueOf(creation_date.getTime()));
                        }
                        attrMap.put("query_time", instanceMap.get("query_time"));
                        attrMap.put("state", instanceMap.get("state"));

                        //Get the ME for the process
                        Map map = (Map)processMap.get(key);
                        // The entity is looked up by the instance's process_id within this group.
                        // Map.get yields null when no grouped process has that ID.
                        ManagedEntity me = (ManagedEntity)map.get(process_id);
                        
                        // An instance ID with no recorded event gets a new event. Otherwise the
                        // stored event is updated.
                        if(!resultMap.containsKey(cikey)) {

                            //insert a new event
                            String eventID = Long.toHexString(nextEventTime())+process_id;
                            insertAdaptor.setManagedEntity(me);
                            // The event ID is the hex form of nextEventTime followed by the
                            // process ID. For example, a time of 255 and process "P1" give "ffP1".
                            // The new event also serves as its own root transaction.
                            insertAdaptor.setEvent(eventID, 
                                    eventID,                 //root transaction id
                                    INCOMPLETE_BPEL_EV_TYPE, //event type
                                    "n/a",                  //code
                                    "n/a",                  //object ID
                                    "n/a",                  //sub-class name
                                    currentTime,            //created
                                    currentTime,            //received
                                    -1,                     //next domain
                                    attrMap);               //attribute map
                        } else {
                            
                            //update the existing one
                            String id[] = (String[])resultMap.get(cikey);
                            insertAdaptor.setManagedEntity(me);
                            // Reusing the stored event ID and root transaction ID makes the update
                            // target the event that was already recorded for this instance.
                            insertAdaptor.updateEvent(id[0], //event ID 
                                    id[1],                  //root transaction id
                                    INCOMPLETE_BPEL_EV_TYPE, //event type
                                    "n/a",                  //code
                                    "n/a",                  //object ID
                                    "n/a",                  //sub-class name
                                    currentTime,            //created
                                    currentTime,            //received
                                    -1,                     //next domain
                                    attrMap);               //attribute map
                        }
                    }catch(Exception e) {
                        Log.err.recordException(e, LOG_TAG);
                    }
                }
                insertAdaptor.close();
            }
        } catch(Exception ex) {
            Log.err.recordException(ex, LOG_TAG);
        }
    }
    
    /**
     * Returns the current time in milliseconds, or the previous value plus one when the clock has
     * not moved forward. For example, two calls within the same millisecond 5000 return 5000 and
     * then 5001. Being static and synchronized, it serializes callers across all instances and
     * threads.
     */
    private static synchronized long nextEventTime() {
        long now = System.currentTimeMillis();
        _lastEventTime = (now > _lastEventTime) ? now : _lastEventTime + 1;
        return _lastEventTime;
    }
    
    /**
     * Linear search that returns the first matching index, or -1 when there is none. s must be
     * non-null because equals is called on it.
     */
    private int indexOf(String[] stringArray, String s) {
        for(int i=0; i<stringArray.length; i++) {
            if(s.equals(stringArray[i])) return i;
        }
        return -1;
    }
    
    /**
     * Runs an entity query for BPEL.Process with resourceID set to the wildcard "*" under
     * QUERY_CONTEXT and an empty property type list. It returns the keys of the result's value
     * map.
     */
    private List getProcesses() {
        List list = new ArrayList();
        //Run a synthetic entity query
        EntityQueryDef def = new EntityQueryDef("Synthetic Entity Query");
        
        List propList = new ArrayList();
        
        def.addAbstractType("BPEL.Process");
        def.addColumnName("BPEL.Process");
        
        Map contextKeys = new HashMap();
        contextKeys.put("resourceID", "*");
        
        Map contextKeyMap = new HashMap();
        contextKeyMap.put("QUERY_CONTEXT", contextKeys);
        
        def.setContextKeys(contextKeyMap);
        def.setPropertyTypes(propList);
        
        EntityQuery eq = new EntityQuery(def, new HashMap());

        QueryResult queryResult = eq.execute();
        Map resultMap = queryResult.getValueMap();
        Iterator iter = resultMap.keySet().iterator();
        while(iter.hasNext()) {
            list.add(iter.next());
        }
        return list;
    }
    
    /**
     * Uses the same query pattern as getProcesses, but for J2EE.Application and with context keys
     * supplied by the caller.
     */
    private List getApplications(Map contextKeys) {
        List list = new ArrayList();
        //Run a synthetic entity query
        EntityQueryDef def = new EntityQueryDef("Synthetic Entity Query");
        
        List propList = new ArrayList();
        
        String entity = "J2EE.Application";
        def.addAbstractType(entity);
        def.addColumnName(entity);
        
        Map contextKeyMap = new HashMap();
        contextKeyMap.put("QUERY_CONTEXT", contextKeys);
        
        def.setContextKeys(contextKeyMap);
        def.setPropertyTypes(propList);
        
        EntityQuery eq = new EntityQuery(def, new HashMap());

        QueryResult queryResult = eq.execute();
        Map resultMap = queryResult.getValueMap();
        Iterator iter = resultMap.keySet().iterator();
        while(iter.hasNext()) {
            list.add(iter.next());
        }
        return list;
    }
    
    /**
     * Queries applications that match the three IDs and returns the containerID of the first
     * entity returned. When none matches, it logs and throws a RuntimeException, which execute
     * catches in order to skip that one process.
     */
    private String findContainerID(String infrastructureID, String resourceID, 
            String applicationID) {
 
        Map contextKeys = new HashMap();
        contextKeys.put("infrastructureID", infrastructureID);
        contextKeys.put("resourceID", resourceID);
        contextKeys.put("applicationID", applicationID);

        List applications = getApplications(contextKeys);
        
        if(applications != null && !applications.isEmpty()) {
            ManagedEntity me = (ManagedEntity)applications.get(0);
            return me.getIDProperty("containerID");
        }
        
        //throw exception if can not find container
        Log.err.msg(LOG_TAG, "Can find container");
        throw new RuntimeException("Can find container");
    }
    
    /**
     * Sends a BPELProcessIncompleteInstancesQuery command to the "Model" service through the
     * client service reference. The InfrastructureID comes from the configured default rather than
     * from the caller. The result list is read from the QueryRequestResponse that was attached as
     * input data.
     */
    private List queryIncompleteInstances(String resourceID, String containerID, 
            String bpelDomainID) {
        try {
            ServiceData serviceData = new ServiceData("Model");
            ArgumentList argList = new ArgumentList();
            argList.setProperty("Command", "BPELProcessIncompleteInstancesQuery");
            argList.setProperty("Model", "InfrastructureModel");
            argList.setProperty("InfrastructureID", 
                    ConfigurationManager.getInstance().getDefaultInfrastructureName());
            argList.setProperty("ResourceID", resourceID);
            argList.setProperty("ContainerID", containerID);
            argList.setProperty("BPELDomainID", bpelDomainID);
            // The threshold travels as millisecond text, for example "600000" by default.
            argList.setProperty("PendingThreshold", String.valueOf(_threshold));
            serviceData.setArgumentList(argList);
            QueryRequestResponse queryReqResp = new QueryRequestResponse();
            serviceData.addInputData(queryReqResp);
            try {
               MMController.getInstance().getClientServiceRef().execute(serviceData);
            }catch(Exception ex) {
                Log.recordException(ex, LOG_TAG);
                // Rethrowing hands the failure to the outer catch, which returns an empty list
                // instead of letting the exception propagate.
                throw ex;
            }
            return queryReqResp.getResultList();
        }catch(Exception e) {
            Log.recordException(e, LOG_TAG);
            return Collections.EMPTY_LIST;
        }
    }
    
    /**
     * A value key for grouping processes. equals and hashCode both use all four IDs, and each ID
     * must be non-null, because both methods call methods on the fields.
     */
    private static class DomainKey {
        public String infrastructureID;
        public String resourceID;
        public String containerID;
        public String bpelDomainID;
        
        public DomainKey(String infrastructureID, String resourceID, String containerID, 
                String bpelDomainID) {
            this.infrastructureID = infrastructureID;
            this.resourceID = resourceID;
            this.containerID = containerID;
            this.bpelDomainID = bpelDomainID;
        }
        
        public boolean equals(Object obj) {
            if(obj instanceof DomainKey) {
                DomainKey key = (DomainKey)obj;
                if(this.infrastructureID.equals(key.infrastructureID) &&
                   this.resourceID.equals(key.resourceID) &&
                   this.containerID.equals(key.containerID) &&
                   this.bpelDomainID.equals(key.bpelDomainID)) {
                    return true;
                }else {
                    return false;
                }
            } else {
                return false;
            }
        }
        public int hashCode() {
            // Summing the four string hashes keeps hashCode consistent with equals, since keys
            // with equal strings produce equal sums.
            return this.infrastructureID.hashCode() + this.resourceID.hashCode() +
                this.containerID.hashCode() + this.bpelDomainID.hashCode();
        }
    }
}
