package com.renvolin.event;

import com.renvolin.action.Action;
import com.renvolin.action.ActionManager;
import com.renvolin.datamanager.DataAdaptorFactory;
import com.renvolin.dataprovider.EventInsertAdaptor;
import com.renvolin.integration.em.EMRepo;
import com.renvolin.model.meta.MetaEvent;
import com.renvolin.model.meta.Repository;
import com.renvolin.util.Debug;
import com.renvolin.util.DispatchQueue;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.Util;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * EventManager is a singleton class. The main public methods allowed on the EventManager is (1) getEventActionMap, which returns the predecided
 * list of actions performed for an event; (2) publishEvent, which publishes the event.  Once the EventManager receives an event, it 
 * hands over the event to an asynchronous consumer, and returns immediately. 
 * The asynchronous consumer performs the following actions:
 * (1) If the event cache flag is set, it caches (or stores) the event information in the local cache.
 * (2) If the store flag is set, it performs a synchronous database insert of the event entry in the database.
 * (3) Finally, it diapatches the actions map and performs the actions. Each action is a plugin which implements the EventAction interface.  
 *
 */
public class EventManager extends DispatchQueue implements EventPublisher
{
  private static final String LOG_TAG = "EventManager";

  private static final boolean _eventValidation = 
      PropertyFile.getBoolean("Event.Validation", false);
  
  private static EventManager _eventManager;
  private static Set _factorySet = new HashSet ();
  private static boolean _shutdown = false;

  private final EventCacheAccess _eventCacheAccess = new EventCacheAccess();
  private final EventInsertAdaptor _insertAdaptor;
  private final EventConfigManager _eventConfigManager = EventConfigManager.getInstance();

  /**
   * Return the singleton EventManager.
   */
  public static EventManager getInstance()
  { 
    // Returns null during shutdown as well as before init(), so callers must check for null.
    if (_shutdown) return null;
    return _eventManager; 
  }

  public static void init() 
  throws SQLException
  {
    _eventManager = new EventManager ();
    _shutdown = false;
  }

  /**
   * _shutdown is raised first so concurrent callers fail fast in checkRunning, then lowered again
   * once the instance is gone; getInstance() then returns null because _eventManager is cleared.
   */
  public static void deinit()
  {
    checkRunning();
    _shutdown = true;

    Log.info.msg(LOG_TAG, "shutting down...");

    for (Iterator it = _factorySet.iterator(); it.hasNext();) {
        EventActionFactory factory = ((EventActionFactory) it.next());
    }
    _factorySet.clear();

    if (_eventManager != null) {
      _eventManager.close();
      _eventManager = null;
    }

    _shutdown = false;
    Log.info.msg(LOG_TAG, "shutdown complete");
  }

  private static void checkRunning()
  {
    if (_shutdown)
      throw new IllegalStateException ("called after shutdown");
  }

  /**
   * The constructor may start an EventSimulator thread, which publishes through getInstance();
   * until init() has assigned _eventManager, that call can return null.
   */
  private EventManager () throws SQLException
  {
    super("EventManager");

    DataAdaptorFactory factory = DataAdaptorFactory.getInstance();

    _insertAdaptor = factory.getEventInsertAdaptor(LOG_TAG);
    
    if (_simulateEvent)
    {
    	if (_simulationFile != null)
    	{
        	try {
        		EventSimulator sim = new EventSimulator(PropertyFile.getHome()+File.separator+_simulationFile);
				sim.start();
			} 
        	catch (Exception e) {
        		Log.err.msg(LOG_TAG, "Simulation ended with error");
			}
    		
    	}
    	else
    	{
    		Log.err.msg(LOG_TAG, "Simulation file not specified");
    	}
    }
  }

  private void close ()
  {
      // The queue is shut down first, so queued events are still stored through the open adaptor.
      super.shutdown(true);

      _insertAdaptor.close();
  }


  //--------------------------------------------------------------------------
  /**
   * Gathers up the actions associated with this event and returns a map 
   * with:<br>
   * {<br>
   * key = unique action key (EventAction instance)<br>
   * value = List of actions (Map instances)<br>
   * }<br>
   * <br>
   */
  public Map getEventActionMap(String sourceID, String eventID)
  {
    // An unknown eventID leaves eventDef null; the resulting exception, like a missing plugin
    // class, is caught below and logged, and whatever actions were collected so far are returned
    // rather than an error.
    checkRunning();
    
    HashMap actionMap = new HashMap ();

    try {
      RenvolinEventDef eventDef = null;
			try {
				eventDef = _eventConfigManager.loadEventDefByGUID(sourceID, eventID);
			} catch (IOException ioe) {
	          throw new RuntimeException(ioe);
			}				
      
      List actions = eventDef.getActions();

      for (Iterator it = actions.iterator(); it.hasNext();) {
        String actionID = (String) it.next();

        Action actionDef = ActionManager.getInstance ().getAction(actionID);

        if (actionDef == null) {
          Log.err.msg(LOG_TAG, "Action not found: "+actionID);
          continue;
        }

        String plugin = actionDef.getPlugin();

        EventAction eventAction = null;

        try {     
          // Each action names an EventActionFactory class by its full name; a new factory is
          // created per call, so actions that share a key depend on factory.getInstance()
          // returning equal instances.
          Class factoryClass = Class.forName(plugin);
          EventActionFactory actionFactory = (EventActionFactory) factoryClass.newInstance();
          eventAction = actionFactory.getInstance();
        } catch (ClassNotFoundException e) {
          throw new RuntimeException(e);
        } catch (InstantiationException e) {
          throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
          throw new RuntimeException(e);  
        }

        Map actionAttributes = actionDef.getMap();

        // Several actions mapping to the same EventAction share one list, so that action is
        // invoked once per attribute map in dispatch.
        ArrayList mapList = (ArrayList) actionMap.get(eventAction);

        if (mapList == null) {
          mapList = new ArrayList();
          actionMap.put(eventAction, mapList);
        }

        // get(key).add(map)
        mapList.add(actionAttributes);		   
      }	
    } catch (Exception ex) {
      Log.recordException(ex, "EventID "+ eventID);
    }

    return actionMap;      
  }

  //--------------------------------------------------------------------------

    /**
     * A proper way to publish an event. The publishEvent method in some sense
     * replaces the enqueue method.
     * The publishEvent method does the following:
     * If event simulation is off, a valid event is enqueued and an invalid
     * event is only logged.
     * When event simulation is on, events can be classified to be:
     * 1. simulated event
     * 2. normal event
     * and there are two cases:
     * 	(a)   we suppress normal events, or
     * 	(b)   we do not suppress normal events
     * A simulated event is always enqueued.
     * In case (a), a normal event is only logged.
     * In case (b), a normal event is enqueued only if it is valid.
     * @param event
     */

  public void publishEvent (RenvolinEvent event)
  {
    checkRunning();
    if (_trace)
      Debug.info.msg(LOG_TAG, event.getEventStartTimeMillis(), " ",
            event.getEventEndTimeMillis(), " event source ",
            Util.mapToString(event.getManagedEntityPropertyMap()), " event detail ",
            Util.mapToString(event.getEventAttributes()));
    // Validity is computed for every event, but it only decides the outcome for non-simulated
    // events; a simulated event is enqueued even if it would fail validation.
    boolean isValidEvent = isValidEvent(event.getEventType(), event.getEventAttributes());
    
    if (!_simulateEvent)
    {
      if (isValidEvent) 
      {
        super.enqueue(event);
      } else {
      	Log.info.msg(LOG_TAG, "Not recording invalid event type=", event.getEventType(), " attributes=", event.getEventAttributes().toString());
      }
    }
    else
    {
    	boolean isSimulatedEvent = EventSimulator.isSimulatedEvent(event);
    	// not suppressing normal event
    	if (!_suppressNormalEvent)
    	{
    		// a simulated event is always queued
    		if (isSimulatedEvent)
    		{
                super.enqueue(event);
    		}
    		// otherwise, if it is a non-simulated event
    		else if (isValidEvent)
    		{
                super.enqueue(event);
    		}
    		else
    		{
          	    Log.info.msg(LOG_TAG, "Not recording invalid event type=", event.getEventType(), " attributes=", event.getEventAttributes().toString());
    		}
    	}
    	// suppressing normal event
    	else
    	{
    		if (isSimulatedEvent)
    		{
    			super.enqueue(event);
    		}
    		else
    		{
          	    Log.info.msg(LOG_TAG, "Suppressing normal event event type=", event.getEventType(), " attributes=", event.getEventAttributes().toString());
    		}
    	}
    }
  }

  /**
   * Overridden so callers cannot bypass publishEvent's validation and simulation checks; anything
   * passed here is logged and dropped, never queued. publishEvent reaches the queue through
   * super.enqueue.
   */
  public void enqueue(Object evt)
  {
    Debug.warn.msg(LOG_TAG, "Should use EventManager.publishEvent to publish event");
  }
  
  /**
   * Runs on the queue's consumer side. Each stage (cache, store, actions, SLO alert) is attempted
   * independently: a failed insert or action is logged and the later stages still run. The outer
   * catch of Throwable keeps one bad event, including a non-RenvolinEvent object, from stopping the
   * dispatch loop.
   */
  public void dispatch(Object obj)
  {
    try 
    {
      RenvolinEvent event = (RenvolinEvent) obj;

      if (event.getCache())
      {
    	// Caching is skipped entirely when no caches are registered, even though the event asks
    	// for it.
    	if (this._eventCacheAccess.getNumOfCaches()>0)
    	   _eventCacheAccess.cacheEvent(event);

        if (_trace) Debug.info.msg(LOG_TAG, "caching ", Util.mapToString(event.getEventAttributes()));
      }

      if (event.getStore())
      {
        if (_trace) Debug.info.msg(LOG_TAG, "inserting ", event.getEventType());

        try 
        {
        	Map mePropertyMap = event.getManagedEntityPropertyMap();
        	// The managed entity is set on the shared insert adaptor before setEvent; dispatch
        	// relies on being the only caller of this adaptor, as the two calls are not atomic.
        	this._insertAdaptor.setManagedEntity(mePropertyMap);

            _insertAdaptor.setEvent(event.getEventID(), event.getRootTransId(),
                                    event.getEventType(),
                                    event.getEntityInstanceId(), event.getParentEventId(),
                                    event.getParentEventTypeId(),
                                    event.getEventStartTimeMillis(),
                                    event.getEventEndTimeMillis(),
            						event.getEventExpirationMillis(),
                                    event.getEventAttributes());
        } 
        catch (Exception sqle) 
        {
          Log.recordException(sqle, "insert failed: "+event.getEventType());
        }
      }

      if (event.getDoAction())
      {
        try {
          Map actionMap = event.getActionMap();

          if (actionMap != null)
          {
              for (Iterator it = actionMap.entrySet().iterator(); it.hasNext();) 
              {
                Map.Entry entry = (Map.Entry) it.next();
                EventAction action = (EventAction) entry.getKey();
                Collection attributes = (Collection) entry.getValue();

                invokeActions(event, action, attributes);
              }  
          }
        } catch (Exception ex) {
          Log.recordException(ex, "action invocation failed: "+event.getEventType());
        }
      }
      
      /*
       * Alert UPK EM about the SLO events.
       */
      if (EMRepo.canConnect() && isSLO(event.getEventType()))
      {
    	  String eventType = event.getEventType();
    	  String flag = null;
    	  
    	  if (eventType.indexOf("Violation") != -1)
    	  {
    		  flag = "R";
    	  }
    	  else
    	  {
    		  flag = "Y";
    	  }
    	  
    	  String abstractType = (String)event.getEventAttributes().get("AbstractType");
    	  
    	  // Events with no AbstractType, or one matching none of ResponseTime, VisitCount or
    	  // Arrivals, are not published; the checks run in that order, so the first match wins.
    	  if (abstractType != null)
    	  {
    		  String metricShortName=null;
    		  
    		  if (abstractType.indexOf("ResponseTime") != -1)  metricShortName="RESPTIME";
    		  else if (abstractType.indexOf("VisitCount") != -1) metricShortName="COMPLETIONS";
    		  else if (abstractType.indexOf("Arrivals") != -1) metricShortName="ARRIVALS";

    		  if (metricShortName != null)
    		  {
			      Map m = event.getManagedEntityPropertyMap();
			      //Fetch the values
			      String appID = (String)m.get("applicationID");
			      String hostID = (String)m.get("adminHostID");
			      String componentId = (String)m.get("classID");
			      String threshold = (String)event.getEventAttributes().get("SLOThresholdValue");
			      String metricValue = (String)event.getEventAttributes().get("SLOTriggerValue");
			      EMRepo.publish(hostID, metricShortName, appID, componentId, threshold, flag, metricValue);
    		  }
    	  }
      }
    }
    catch (Throwable th)
    {
      Log.recordException(th, "dispatch failed");
    }
  }

  private boolean isSLO(String eventType)
  {
	  return (eventType.indexOf("SLO") != -1);
  }
  public EventCacheAccess getCacheAccess()
  {
    return _eventCacheAccess;	  
  }

  //--------------------------------------------------------------------------

  private void invokeActions(RenvolinEvent event, 
                             EventAction action, 
                             Collection attributes)
  {
    for (Iterator it = attributes.iterator(); it.hasNext();) {
      Map actionAttributes = (Map) it.next();
      action.invoke(event, actionAttributes);
    }
  }

  /**
   * Verifies that the eventType is a known event type that the event manager can manage.
   * 
   * @param eventType
   * 
   * @return true if the event type is known to the repository and, when
   *         validation is on, all attributes are known
   */
  public boolean isValidEvent(String eventType, Map eventAttributes) 
  {
      MetaEvent metaEvent = Repository.getInstance().getMetaEvent(eventType);
      if (metaEvent == null) {
        Log.warn.msg(LOG_TAG, "Unknown event type: "+eventType);
        return false;
      }
      
      boolean ret = true;
      
      // With Event.Validation off, any attribute set is accepted once the type is known. With it
      // on, every unknown attribute is logged before returning false, rather than stopping at the
      // first.
      if (_eventValidation) {
        
        Set attributeKeys = metaEvent.getAttributes().keySet();
        
        for (Iterator iter = eventAttributes.keySet().iterator(); iter.hasNext();) {
            String attributeName =  (String)iter.next();
            if (!attributeKeys.contains(attributeName)) {
              Log.warn.msg(LOG_TAG, "EventType: "+eventType+", Unknown event attribute: "+attributeName);
              ret = false;
            }
          }
        
      }
      
      return ret;
  }
  
  private static final boolean _simulateEvent = PropertyFile.getBoolean("Event.Simulation", false);	
  private static final boolean _suppressNormalEvent = PropertyFile.getBoolean("Event.Simulation.SuppressNormalEvent", false);
  private static final String   _simulationFile = PropertyFile.getString("Event.Simulation.File");
  private static boolean _trace = PropertyFile.getBoolean("EventManager.Trace", false);
}
