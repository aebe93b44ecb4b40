/*
 * Tracks remote Java agents for one resource: it registers them, hands out their configuration,
 * accepts their data and declares them down when they go quiet. An agent calls registerAgent,
 * which matches its properties against the managed-entity property maps stored by updateConfig,
 * creates an AgentStatus and queues the latest AgentSpec for it. Each later transferAgentData call
 * resets that status's missed-ping count, sends metrics, events or probe-point requests to the
 * AgentDB, and returns either a probe-point reply or the agent's next queued command. A polling
 * thread started in the constructor counts missed pings on every status in _agentMap, the map all
 * these paths share under its own lock, and removes agents past the threshold. shutdown stops that
 * thread, which then unregisters and unexports the provider.
 */
package com.renvolin.mips.java;

import com.renvolin.common.AgentData;
import com.renvolin.common.AgentEvent;
import com.renvolin.common.AgentID;
import com.renvolin.common.AgentSpec;
import com.renvolin.common.Constants;
import com.renvolin.common.EventData;
import com.renvolin.common.MetricData;
import com.renvolin.common.ProbePointDescriptor;
import com.renvolin.common.ProbePointReply;
import com.renvolin.common.ProbePointRequest;
import com.renvolin.common.ProviderData;
import com.renvolin.common.RemoteJavaProvider;
import com.renvolin.common.RemoteJavaProviderWrapper;
import com.renvolin.rmi.server.LocalRegistry;
import com.renvolin.util.Debug;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.Util;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class AgentLiason implements Constants, RemoteJavaProvider, Runnable
{
  private static final String LOG_TAG = "AgentLiason";
  public static boolean _trace = PropertyFile.getBoolean("AgentLiason.Trace", false);

  private static final String[] DUMMY_STRING_ARRAY = new String[0];

  private static final int DEFAULT_POLL_TIMEOUT_SECONDS = 150;

  private static final String POLL_TIMEOUT_PROPERTY = "JavaMIP.PollTimeoutSeconds";

  /**
   * Read once per class load, so a changed property needs a restart; values below 30 are replaced
   * by the default in the constructor.
   */
  private static final long POLL_TIMEOUT_SECONDS = 
     PropertyFile.getInt(POLL_TIMEOUT_PROPERTY, DEFAULT_POLL_TIMEOUT_SECONDS);
  
  private static final boolean AGENT_REPORT_ZERO_VALUES = PropertyFile.getBoolean("JavaAgent.ReportZeroValues", true);

  /**
   * When true, transferAgentData skips status.poll(), so every agent's ping count keeps rising and
   * the poll-timeout path in run() fires.
   */
  private static final boolean INJECT_POLL_TIMEOUT = 
     PropertyFile.getBoolean("JavaMIP.InjectPollTimeout.Debug", false);
     
  private static final String EXCLUDE_NODE_PROPERTY="JavaMIP.ExcludeCollectionNodes";


  // number of instances that successfully registered themselves
  private static int _instanceCount = 0;

  // private map with entries for agents
  // entries contain active agentID and status data
  private final Map _agentMap = new HashMap();

  private final MIPEventDispatcher _eventQueue;   // model event dispatch queue
  private final AgentDB _dbProxy;                 // Java Application database
  private final Map _configPropertyMap;           // config properties, HashMap
  private final String _providerName;             // registry name for this provider
  private final Thread _myThread;                 // liason thread
  private final long _startTime;                  // liason start time
  private final long _pollTimeoutSeconds;         // poll timeout for JavaMIP SLAs
  private final long _pingThreshold;              // ping misses

  /**
   * Keys are managed-entity property maps and values the AgentSpec last given for them;
   * findAgentSpec searches these keys to decide whether an agent may register.
   */
  private final Map _meToSpecMap = new HashMap();

  /**
   * Set by shutdown(); the polling loop, checkRunning and therefore every remote entry point read
   * it.
   */
  private boolean _shutdown = false;              // true when liason shutting down
  /**
   * Null until the first updateConfig call; registerAgent queues it for every new agent, and
   * findAgentSpec returns it when no entity maps are known.
   */
  private AgentSpec _lastAgentSpec;

  private boolean _defaultInstance; // flag if we are "RenvolinJavaProvider"
  
  /**
   * Holds node IPs or node names whose metric and event data is dropped; a "*" entry drops data
   * from every node.
   */
  private Set excludeSet;


  //-------------------------------------------------------------------------

  AgentLiason(String infraName, String resourceName, MIPEventDispatcher eventQueue, AgentDB dbProxy)
  { 
    _eventQueue = eventQueue;
    _dbProxy = dbProxy;

    _configPropertyMap = new HashMap();
    _configPropertyMap.put("infrastructureID", infraName);
    _configPropertyMap.put("resourceID", resourceName);

    // The per-resource registry name; registerProvider binds the wrapper under it and run()
    // unbinds it on exit.
    _providerName = "RenvolinJavaProvider:" + resourceName;
    
    //setup exclude collection nodes
    String[] excludeIPs=PropertyFile.getStrings(EXCLUDE_NODE_PROPERTY);
    // Without the property the set stays empty, so every exclusion check in transferAgentData is
    // false.
    if (excludeIPs!=null && excludeIPs.length!=0 )
    {
		excludeSet=new HashSet();
		for (int k=0;k<excludeIPs.length;k++)
		{
			excludeSet.add(excludeIPs[k]);
			Log.warn.msg(LOG_TAG,"exclude from collection: ",excludeIPs[k]);
		}
	}
	else
	{
		excludeSet=Collections.EMPTY_SET;
		Log.info.msg(LOG_TAG,"Exclude list empty - collecting from all nodes");
	}
    
    _startTime = System.currentTimeMillis();

    // A configured value of 20, for example, is logged as invalid and 150 seconds is used instead.
    if (POLL_TIMEOUT_SECONDS >= 30)
    {
      _pollTimeoutSeconds = POLL_TIMEOUT_SECONDS;
    }
    else
    {
      Log.warn.msg(LOG_TAG, POLL_TIMEOUT_PROPERTY, " = ", POLL_TIMEOUT_SECONDS, 
                   " must be > ", 30L, " defaulting to ", (long)DEFAULT_POLL_TIMEOUT_SECONDS);
      _pollTimeoutSeconds = DEFAULT_POLL_TIMEOUT_SECONDS;
    }

    // agents are pinged every 15 seconds
    _pingThreshold = _pollTimeoutSeconds / AGENT_PING_INTERVAL_SECONDS;

    // The thread starts before the constructor returns, so it may run before registerProvider or
    // updateConfig have been called; with an empty _agentMap each pass does nothing.
    _myThread = new Thread(this);
    _myThread.setName("JavaAgent polling thread");
    _myThread.start();

  } // constructor


  //-------------------------------------------------------------------------

  void registerProvider(RemoteJavaProvider wrapper) throws RemoteException
  {
    // The first instance in this VM registers with the name RenvolinJavaProvider.
    if (_instanceCount++ == 0)
    {
      // _instanceCount is static, so only the first liaison in the VM also takes the shared
      // default name; later ones register only under _providerName.
      LocalRegistry.getInstance().register("RenvolinJavaProvider", wrapper);
      _defaultInstance = true;
    }

    // All instances in this VM register with their own name.
    LocalRegistry.getInstance().register(_providerName, wrapper);

  } // registerProvider()


  //-------------------------------------------------------------------------

  void updateConfig(AgentSpec agentSpec, Collection meMapList)
  {
    // Entity maps are recorded before the spec is published, so findAgentSpec can match agents
    // against them as soon as _lastAgentSpec changes.
    updateMEToSpecMap(meMapList, agentSpec);
    
    Log.info.msg(LOG_TAG, "updateConfig:", agentSpec.toString());
    
    // The zero-value setting comes from JavaAgent.ReportZeroValues and overrides whatever the spec
    // held.
    agentSpec.setReportZeroValues(AGENT_REPORT_ZERO_VALUES);
    _lastAgentSpec = agentSpec;

    // Queues the new spec on every registered agent; each agent picks it up in a later
    // transferAgentData reply through AgentStatus.getCmd.
    synchronized (_agentMap) // lock map once for entire loop
    {
      for (Iterator it = _agentMap.keySet().iterator(); it.hasNext(); )
      {
        AgentID agentID = (AgentID)it.next();
        AgentStatus status = (AgentStatus)_agentMap.get(agentID);
        String agentName = agentID.getName();
        if (status != null)
        {
          Log.info.msg(LOG_TAG, "updateConfig: adding AgentSpec for ", agentName);
          status.addCmd(agentSpec);
        }
        else
        {
          Log.warn.msg(LOG_TAG, "updateConfig: ", agentName, " not registered");
        }
      }
    }  

  } // updateConfig

  
  //-------------------------------------------------------------------------
  // The thread shuts down when _shutdown is true.
  
  public void run()
  {
    Log.info.msg(LOG_TAG, "PollTimeoutSeconds = ", _pollTimeoutSeconds);
    Log.info.msg(LOG_TAG, "PingThreshold = ", _pingThreshold);
    // Ping interval matching the 15 seconds the constructor's comment gives for each ping; one
    // pass of this loop counts as one ping for every agent.
    long pingIntervalMillis = 15000L;

    while (!_shutdown)
    {
      // Holding the map lock for the whole pass keeps registerAgent, reportShutdown and the other
      // map accessors from changing _agentMap during iteration.
      synchronized (_agentMap)
      {
        // Process all registered agents.
        for (Iterator it = _agentMap.entrySet().iterator(); it.hasNext(); )
        {
          Map.Entry entry = (Map.Entry)it.next();
          AgentID agentID = (AgentID)entry.getKey();
          AgentStatus status = (AgentStatus)entry.getValue();

          String agentName = agentID.getName();
          // Counts this pass as a missed ping; transferAgentData sets the count back to zero
          // whenever the agent sends anything.
          int pingsSinceLastPoll = status.ping();
           
          // With the default 150-second timeout and a 15-second interval the threshold is 10, so
          // an agent is dropped on the eleventh pass without contact, roughly 165 seconds.
          if (pingsSinceLastPoll > _pingThreshold)
          {
            Log.err.msg(LOG_TAG, agentName, ": poll timeout");
            Map propertyMap = agentID.getPropertyMap();
            _eventQueue.reportStatusDown(propertyMap);
            // Removing through the iterator is what allows deletion while walking the entry set;
            // the agent must register again to send more data.
            it.remove();
          }
          else if (pingsSinceLastPoll > 2)
          {
            // Early warning once three or more intervals pass with no call from the agent, well
            // before the timeout.
            Log.warn.msg(LOG_TAG, agentName, " ping count ", pingsSinceLastPoll);
          }
        } // for all Agents
      } // synchronized

      // The wait is on this object, whose monitor shutdown() notifies, so a shutdown need not wait
      // out the full interval.
      Util.protectedWait(this, pingIntervalMillis);

    }  // while (!_shutdown)

    // Reached only after _shutdown is set; unbinds the provider names and unexports the wrapper so
    // no new remote calls arrive.
    try
    {
      RemoteJavaProviderWrapper wrapper = (RemoteJavaProviderWrapper)
        LocalRegistry.getInstance().lookupRemoteObject(_providerName);

      LocalRegistry.getInstance().unregister(_providerName);

      // Only the instance that took the default name releases it.
      if (_defaultInstance)
      {
        LocalRegistry.getInstance().unregister("RenvolinJavaProvider");
        // the default name is free again, so the liaison of a restarted service takes it
        _instanceCount = 0;
      }

      UnicastRemoteObject.unexportObject(wrapper, true);
    }
    catch (RemoteException re)
    {
      Log.recordException(re, LOG_TAG);
    }

    Log.info.msg(LOG_TAG, "exiting");

  } // run(), polling thread terminates


  //-------------------------------------------------------------------------

  void shutdown()
  {
    // Set before the notify so the woken polling thread sees it and leaves its loop.
    _shutdown = true;
    Log.info.msg(LOG_TAG, "shutdown started");
    
    synchronized (this)
    {
      notifyAll();
    }
    
    // Returns only after run() has unregistered and unexported the provider.
    Util.protectedJoin(_myThread);  // wait for exit of liason thread
    Log.info.msg(LOG_TAG, "shutdown complete");

  } // shutdown


  //-------------------------------------------------------------------------

  public AgentID registerAgent(Map agentIDs) throws RemoteException
  {
    AgentID agentID = null;

    try
    {
      checkRunning();

      // The ID records this liaison's _startTime, which checkAgentID later compares against.
      agentID = createAgentID(agentIDs);
      
      String agentName = agentID.getName();

      /*
      * If a config spec is found (either the user specified
      * one in the config or the default) we will proceed with
      * the registration.
      */
      AgentSpec agentSpec = findAgentSpec(agentID);

      // Before the first updateConfig both the entity map and _lastAgentSpec are empty, so every
      // agent is refused and null is returned.
      if (agentSpec == null)
      {
        Log.err.msg(LOG_TAG, "registerAgent: not configured: ", agentName);
        return null;
      }

      // an already registered agent keeps its existing status
      AgentStatus status = createAgentStatus(agentID);

      Log.info.msg(LOG_TAG, "registerAgent: injecting AgentSpec for ", agentName);
      // The queued spec is _lastAgentSpec, the most recent one from updateConfig, and reaches the
      // agent as the reply to its next transferAgentData call.
      status.addCmd(_lastAgentSpec);

      Log.info.msg(LOG_TAG, "JavaAgent registered: ", agentName);

      Map propertyMap = new HashMap();
      propertyMap.putAll(agentID.getPropertyMap());
      // The AgentDB receives the ID, while the event queue receives a separate copy of its
      // property map.
      _dbProxy.reportStatusUp(agentID);
      
      _eventQueue.reportStatusUp(propertyMap);
    }
    catch (RemoteException re)
    {
      throw re;
    }
    catch (Throwable ex)
    {
      Log.recordException(ex, Util.mapToString(agentIDs));
    }

    // RemoteExceptions reach the caller; any other failure is only logged, and whatever agentID
    // was built before it is still returned.
    return agentID;

  } // registerAgent


  //-------------------------------------------------------------------------

  public ProviderData transferAgentData(AgentID agentID, AgentData agentData)
    throws RemoteException
  {
    ProviderData providerData = null;
    String agentName = "unknown Agent";

    try
    {
      // Rejects IDs that fail isSource against this liaison's start time, so an agent holding an
      // ID from an earlier liaison gets a RemoteException and must register again.
      agentName = checkAgentID(agentID);
      checkRunning();

      AgentStatus status = getAgentStatus(agentID);

      // Reject data from agents that are not registered.
      if (status == null)
      {
        Log.warn.msg(LOG_TAG, agentName, ": null agent status");
        throw new RemoteException("not registered");
      }

      // INJECT_POLL_TIMEOUT is a diagnostic property
      if (!INJECT_POLL_TIMEOUT)
      {
        // Any call from the agent, ping or data, counts as contact for the polling thread.
        status.poll();   // reset missed ping count to zero
      }

      switch (agentData.getType())
      {
        case AgentData.AD_NULL: // ping
          Debug.info.msg(LOG_TAG, agentName, " ping received");
          break;

        case AgentData.AD_METRIC_DATA: // metric data
            // Exclusion drops only the data; the ping count has already been reset and a queued
            // command can still be returned below.
            if (excludeSet.contains(agentID.getNodeIP()) || excludeSet.contains(agentID.getNodeName()) || excludeSet.contains("*"))
            {
               Log.info.msg(LOG_TAG, agentName, agentData.toString(), " collection excluded");
               break;
            }

            // The row count logged below is whatever reportMetrics returns.
            int[][] metrics = ((MetricData)agentData).getMetricData();
          
            // call returns number of non-zero metric rows inserted
            int nonZeroRows = _dbProxy.reportMetrics(agentID, metrics);
          
            Log.info.msg(LOG_TAG, agentName, " ", agentData.toString(), " non-zero rows: ", nonZeroRows);
          break;

        case AgentData.AD_PROBEPOINT_REQUEST: // probe point request
          // The reply is returned instead of a queued command; queued commands wait for the next
          // call.
          ProbePointRequest ppReq = (ProbePointRequest)agentData;
          ProbePointReply ppRep =
            updateProbePointMap(agentName, agentID, ppReq);
          providerData = ppRep;
          break;

        case AgentData.AD_EVENT_DATA: // event data
            // Same node exclusion as for metric data.
            if (excludeSet.contains(agentID.getNodeIP()) || excludeSet.contains(agentID.getNodeName()) || excludeSet.contains("*"))
            {
               Log.info.msg(LOG_TAG, agentName, agentData.toString(), " collection excluded");
               break;
            }
          AgentEvent[] events = ((EventData)agentData).getEventData();
          Log.info.msg(LOG_TAG, agentName, " ", agentData.toString(),
                       " events ", events.length);
          _dbProxy.reportEvents(agentID, events);
          break;

        default:
          Log.warn.msg(LOG_TAG, "unknown data type ", agentData.getType(), " ",
                       agentID.toString());
          break;

      } // switch (agentData.getType())

      // Falls back to the command queue when no probe-point reply was built, including when
      // updateProbePointMap failed and returned null; null here means nothing to send.
      if (providerData == null)
      {
        providerData = status.getCmd();
      }

     if (providerData != null)
      {
        Debug.info.msg(LOG_TAG, "returning ", providerData.getName(),
                                " to ", agentID.toString());
      }
    }
    catch (RemoteException re)
    {
      throw re;  // rethrow RemoteException and let caller handle
    }
    catch (Throwable ex)
    {
      Log.recordException(ex, agentName);
    }

    return providerData;

  } // transferAgentData


  //-------------------------------------------------------------------------
  
  private ProbePointReply updateProbePointMap(String agentName,
                                              AgentID agentID,
                                              ProbePointRequest ppReq)
  {
    ProbePointReply ppRep = null;
    
    try
    {
      Log.info.msg(LOG_TAG, " ", agentName, " updateProbePointMap: ",
                   ppReq.size());

      // Resolves names to IDs in four AgentDB steps: element names, rule descriptions with
      // descriptors, entity IDs for this agent, then concrete IDs from the mappings.
      String[] elementNames = ppReq.getElementNames();
      int[] elementIDs = _dbProxy.mapElementNames(elementNames);

      ProbePointDescriptor[] ppds = ppReq.getDescriptorArray();
      String[] ruleDescs = ppReq.getRuleDescs();

      IDMapping[] idMappings = _dbProxy.mapConcreteNames(ruleDescs, ppds);

      int[] meIDs = _dbProxy.getManagedEntityIDs(agentID, ppds, idMappings);
      
      int[] concreteIDs = _dbProxy.getConcreteIDs(idMappings);

      ppRep = new ProbePointReply(ppReq.getSeqNum(), 
                                  elementIDs, meIDs, concreteIDs);

      // The trace loop indexes all four arrays by position, treating them as parallel to
      // elementIDs.
      if (_trace)
      {
        int[] ppIDs = ppReq.getProbePointIDs();

        for (int k = 0; k < elementIDs.length; k++)
        {
          Debug.info.msg(LOG_TAG, 
             "updateProbePointMap: elementID " + elementIDs[k] + 
             " meID " + meIDs[k] + " concreteID " + concreteIDs[k] + 
             " ppID " + ppIDs[k]); 
        }
      }
    }
    catch (Throwable ex)
    {
      // Any failure yields a null reply, which transferAgentData replaces with the agent's next
      // queued command.
      Log.recordException(ex, agentName);
    }
    
    return ppRep;

  } // updateProbePointMap


  //-------------------------------------------------------------------------

  public void reportShutdown(AgentID agentID) throws RemoteException
  {
    // Called outside the try, so a failed check, including one raised by a null agentID, goes
    // straight to the caller.
    String agentName = checkAgentID(agentID);

    try
    {
      checkRunning();

      // An unknown or already removed agent is ignored, so repeated shutdown reports are harmless.
      AgentStatus status = getAgentStatus(agentID);

      /*
      * If status is null, then we probably
      * haven't seen this agent id or it
      * has been shutdown.  Either way,
      * move on.
      */
      if (status == null)
        return;

      Log.info.msg(LOG_TAG, agentName, ": shutdown()");
      // Unlike a poll timeout in run(), which reports only to the event queue, a shutdown report
      // also updates the AgentDB.
      _dbProxy.reportStatusDown(agentID);
      
      Map propertyMap = agentID.getPropertyMap();
      _eventQueue.reportStatusDown(propertyMap);
      // After removal the polling thread no longer counts pings for this agent.
      removeAgentStatus(agentID);
    }
    catch (RemoteException re)
    {
      throw re;   // rethrow and let caller handle
    }
    catch (Throwable ex)
    {
      Log.recordException(ex, agentName);
    }

  } // reportShutdown


  //-------------------------------------------------------------------------

  private void checkRunning() throws RemoteException
  {
    if (_shutdown)
      throw new RemoteException("RenvolinJavaProvider shutdown");
    
  } // checkRunning


  //-------------------------------------------------------------------------

  private void updateMEToSpecMap(Collection mePropMaps, AgentSpec agentSpec)
  {
    // mePropMaps: Collection<HashMap> - property map for each active ME
    
    for (Iterator it = mePropMaps.iterator(); it.hasNext(); )
    {
      // Entries accumulate across updateConfig calls; an equal property map replaces its earlier
      // spec.
      Map propMap = (Map)it.next();
      _meToSpecMap.put(propMap, agentSpec); 
    }

  } // updateMEToSpecMap


  //-------------------------------------------------------------------------
  // Function find a corresponding AgentSpec to the AgentID from the map 

  private AgentSpec findAgentSpec(AgentID agentID)
  {
    // With no entity maps recorded, any agent is accepted and gets _lastAgentSpec, which may be
    // null.
    if (_meToSpecMap.size() == 0)
    {
      return _lastAgentSpec; // use default agent spec
    }

    Map agPropMap = agentID.getPropertyMap();

    // agent property map is covered by one of our ME property maps
    Map mePropMap = getMatchingProperties(agPropMap);
    if (mePropMap == null) 
    {
      Debug.info.msg(LOG_TAG, "findAgentSpec: no matching properties for ", 
                     Util.mapToString(agPropMap));
      return null; 
    }

    AgentSpec agentSpec = (AgentSpec)_meToSpecMap.get(mePropMap);
    if (agentSpec == null) 
    { 
      Debug.info.msg(LOG_TAG, "findAgentSpec: no AgentSpec for ", 
                     Util.mapToString(mePropMap)); 
      return null;
    }

    return agentSpec;

  } // findAgentSpec

  
  //-------------------------------------------------------------------------
  // There is an exact match between an AgentID and a ManagedEntity or in the
  // case of nodeID/containerID=* a match when both the agent and ME have a
  // non-null property value and their other property values are equal.

  private Map getMatchingProperties(Map propMap)
  {
    // Returns the first matching key; if several entity maps match, which one wins depends on
    // HashMap iteration order.
    for (Iterator it = _meToSpecMap.keySet().iterator(); it.hasNext(); )
    {
      Map keyMap = (Map)it.next();
      if (mapMatch(keyMap, propMap))
      {
        Debug.info.msg(LOG_TAG, "getMatchingProperties: ", 
                       Util.mapToString(propMap), " matches ",
                       Util.mapToString(keyMap));
        return keyMap;
      }
      else
      {
        Debug.info.msg(LOG_TAG, "getMatchingProperties: no match: ",
                       Util.mapToString(keyMap));
      }
    }

    Debug.info.msg(LOG_TAG, "getMatchingProperties: no match for ",
                   Util.mapToString(propMap));
    return null;

  } // getMatchingProperties


  //-------------------------------------------------------------------------

  private boolean mapMatch(Map refMap, Map targetMap)
  {
    // Every key of refMap must be present in targetMap; extra keys in targetMap are ignored. For
    // example {nodeID=*, containerID=c1} matches {nodeID=n7, containerID=c1, resourceID=r1} but
    // not {containerID=c1}.
    for (Iterator it = refMap.entrySet().iterator(); it.hasNext(); )
    {
      Map.Entry entry = (Map.Entry)it.next();
      String key = (String)entry.getKey();
      String value = (String)entry.getValue();
      String targetValue = (String)targetMap.get(key);

      if (targetValue == null) 
        return false;

      // "*" accepts any value, but only after the null check above has required the key to be
      // present.
      if (value.equals("*")) // wildcard matches anything
        continue;
      
      if (!value.equals(targetValue))
        return false;
    }

    return true;

  } // mapMatch


  //-------------------------------------------------------------------------

  private AgentID createAgentID(Map agentIDs)
  {
    Debug.info.msg(LOG_TAG, "createAgentID: agentIDs: ", Util.mapToString(agentIDs));
    Debug.info.msg(LOG_TAG, "createAgentID: configIDs: ", Util.mapToString(_configPropertyMap));

    Map propertyMap = new HashMap();
    propertyMap.putAll(_configPropertyMap); // from JavaMIP initialization
    // Later putAll entries win, so an agent-supplied key replaces the configured value of the same
    // name.
    propertyMap.putAll(agentIDs); // agent may override infraID/resID/nodeID

    String node = (String)propertyMap.get("nodeID");
    String container = (String)propertyMap.get("containerID");
    // nodeID n1 with containerID c2 gives the name "n1:c2"; a missing key shows as "null" in the
    // name.
    String name = node + ":" + container;

    return new AgentID(name, 
                                  propertyMap, 
                                  _startTime);

  } // createAgentID


  //-------------------------------------------------------------------------

  private String checkAgentID(AgentID agentID) throws RemoteException
  {
    if (!agentID.isSource(_startTime))
    {
      Log.err.msg(LOG_TAG, "manager instance not us: ", agentID.toString());
      throw new RemoteException("RenvolinJavaProvider invalid manager instance");
    }

    return agentID.getName();

  } // checkAgentID


  //-------------------------------------------------------------------------
  // There is a one-to-one correspondence between the AgentID of an
  // active Agent and its AgentStatus instance.

  private AgentStatus createAgentStatus(AgentID agentID)
  {
    AgentStatus status = null;

    synchronized (_agentMap)
    {
      // Lookup and insert sit under one lock, so two concurrent registrations of an equal ID share
      // a single status and keep its queued commands.
      status = getAgentStatus(agentID);

      if (status != null)
      {
        return status;
      }

      status = new AgentStatus();
      _agentMap.put(agentID, status);
    }

    Debug.info.msg(LOG_TAG, "createAgentStatus: ", agentID.getName());
    return status;

  } // createAgentStatus


  //-------------------------------------------------------------------------

  private AgentStatus getAgentStatus(AgentID agentID)
  {
    AgentStatus status = null;

    synchronized (_agentMap)
    {
      status = (AgentStatus)_agentMap.get(agentID);
    }

    return status;

  } // getAgentStatus


  //-------------------------------------------------------------------------

  private boolean removeAgentStatus(AgentID agentID)
  {
    boolean rc = false;

    synchronized (_agentMap)
    {
      // Returns whether an entry existed; reportShutdown ignores this result.
      AgentStatus status = (AgentStatus)_agentMap.remove(agentID);
      rc = (status != null);
    }

    return rc;

  } // removeAgentStatus


  //-------------------------------------------------------------------------

} // class AgentLiason
