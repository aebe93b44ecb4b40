package com.renvolin.slo;

import com.renvolin.datamanager.DataAdaptorFactory;
import com.renvolin.dataprovider.EventInsertAdaptor;
import com.renvolin.event.RenvolinEvent;
import com.renvolin.event.EventCacheAccess;
import com.renvolin.event.EventManager;
import com.renvolin.event.EventPublisher;
import com.renvolin.model.meta.ManagedEntityPredicate;
import com.renvolin.util.Debug;
import com.renvolin.util.Log;
import com.renvolin.util.TupleMap;
import com.renvolin.util.Util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class is the main entry point for querying for SLOs.
 * Note that a single instance of this class is managing all the SLOs and it
 * is a factory of SLO objects.
 * 
 */
public class SLOManager implements EventPublisher
{
   private static final String LOG_TAG = "SLOManager";

   /**
    * Shared empty result, returned when no SLO applies or any SLO in the set cannot be built;
    * callers get no partial arrays.
    */
   private static final SLO[] DUMMY_SLO_ARRAY = new SLO[0];
   private static SLOManager  _sloManager;
   private static boolean     _shutdown       = false;

   /**
    * The cache of SLO violation and cautionary events.
    */
   private static EventCacheAccess.EventCache _eventCache;
   private static final String[]            EVENT_TYPES =
                                                            {
                                                               "Event.SLO.Violation",
                                                               "Event.SLO.Cautionary"

                                                            };

   /**
    * Get an instance. 
    * Returns null if shutdown has been called.
    * @return The SLO manager, or null after shutdown
    */
   public static SLOManager getInstance()
   {
      // Once shut down the manager stays gone: callers get null here rather than a fresh instance.
      if (_shutdown)
         return null;
      // Lazy creation is unsynchronized, so two first callers on different threads could each
      // build an instance.
      if (_sloManager == null)
         _sloManager = new SLOManager();
      return _sloManager;
   }

   /**
    * Shutdown the SLO manager.
    */
   public static void shutdown()
   {
      if (_shutdown)
         return;
      // The flag is set before closing so that calls arriving during close see the shutdown and
      // back off.
      _shutdown = true;
      Log.info.msg(LOG_TAG, "shutting down...");
      if (_sloManager != null)
      {
         // Closing walks every registered container; the maps are cleared afterwards.
         _sloManager.close();
         _sloManager = null;
      }
      Log.info.msg(LOG_TAG, "shutdown complete");
   }

   /*
    * Map abstract type to SLO config.
    */
   private final HashMap                    _abstractToConfig     = new HashMap();
   /*
    * Map abstract type to SLO containers.
    * Both the HashMaps are needed to support multiple abstract types in a container.
    * _abstractToContainers is used for config updates, _containerToAbstract for 
    * container removal.
    */
   private final HashMap                    _abstractToContainers = new HashMap();
   /*
    * Map container to list of abstract types.
    */
   private final HashMap                    _containerToAbstract  = new HashMap();

   private final SLOFactory                 _factory;
   private final EventManager               _eventManager;
   private EventInsertAdaptor               _adaptor;

   // Cannot instantiate except via getInstance()
   private SLOManager()
   {
      _factory = SLOFactory.getInstance();
      _eventManager = EventManager.getInstance();
      // The cache is keyed by "AbstractType" over violation and cautionary events only;
      // availability events are not cached here.
      _eventCache = _eventManager.getCacheAccess().createCache(EVENT_TYPES, "AbstractType");

      try
      {
         // A failed lookup leaves the adaptor null and only logs, so construction still succeeds.
         _adaptor = DataAdaptorFactory.getInstance().getEventInsertAdaptor("SLOEvent");
      }
      catch (Exception ex)
      {
         Log.err.msg(LOG_TAG, "Cannot get data insert adaptor");
      }
   }

   /**
    * Method to update the SLO configuration.
    * @param metricType The abstract type of the metric
    * @param sloConfig The SLO configuration
    */
   public void updateConfig(String metricType, SLOConfig sloConfig)
   {
      if (_shutdown)
      {
         Log.warn.msg(LOG_TAG, "update called after shutdown");
         return;
      }
      Log.info.msg(LOG_TAG, "updating SLO config for ", metricType);
      // The config is stored even when no container uses the type yet, so later findSLOs calls
      // pick it up.
      _abstractToConfig.put(metricType, sloConfig);
      Collection containers = getContainers(metricType);
      // Null means no container has asked for this type through findSLOs.
      if (containers == null)
      {
         Log.info.msg(LOG_TAG, "updateConfig: no containers for ", metricType);
         return;
      }
      Iterator it = containers.iterator();
      while (it.hasNext())
      {
         SLOContainer container = (SLOContainer) it.next();
         Log.info.msg(LOG_TAG, "updateConfig: container ", container.getName());
         // Each container is told only the type; it is expected to call back into findSLOs for the
         // new config.
         container.updateSLOConfig(metricType);
      }
   }

   /**
    * Find the SLOs for a metric type, ME 
    * @param abstractType The metric type
    * @param mePropMap The ME property map
    * @param container The SLO container 
    * @return SLO array for the container
    */
   public SLO[] findSLOs(String abstractType, Map mePropMap, SLOContainer container)
   {
      if (_shutdown)
      {
         Log.warn.msg(LOG_TAG, "findSLO: called after shutdown from ", container.getName(), " for ", abstractType);
         return null;
      }
      // Registration happens before the config lookup so that a container is notified by a later
      // updateConfig even when no config exists yet.
      registerContainer(container, abstractType);

      SLOConfig sloConfig = (SLOConfig) _abstractToConfig.get(abstractType);
      if (sloConfig == null)
         return DUMMY_SLO_ARRAY;

      // An empty match list and a missing config both yield the shared empty array, never null.
      List matchingSLOs = sloConfig.getMatchingList(mePropMap);
      if (matchingSLOs.size() == 0)
         return DUMMY_SLO_ARRAY;

      SLOMetaData[] sloMetas = (SLOMetaData[]) matchingSLOs.toArray(new SLOMetaData[0]);
      SLO[] slos = new SLO[sloMetas.length];

      for (int k = 0; k < slos.length; ++k)
      {
         SLO slo = null;
         try
         {
            slo = _factory.createSLO(sloMetas[k], abstractType, mePropMap, container, this);
            String eventID = slo.getEventID();
            // One SLO without an event ID discards the whole set, so a container gets all of its
            // SLOs or none.
            if (eventID != null)
            {
               slos[k] = slo;
            }
            else
            {
               Log.err.msg(LOG_TAG, "No event ID: ", slo.toString());
               return DUMMY_SLO_ARRAY;
            }
         }
         catch (Exception ex)
         {
            // Any factory failure also drops the whole set for this container and type.
            Log.recordException(ex, abstractType);
            return DUMMY_SLO_ARRAY;
         }
      }
      return slos;
   }

   /**
    * Publish an SLO event.
    * @param sloEvent The SLO event.
    */
   public void publishEvent(RenvolinEvent sloEvent)
   {
      Log.info.msg(LOG_TAG, "publishEvent: ", sloEvent.getEventType(), " ", Util.mapToString(sloEvent
         .getEventAttributes()), " ", Util.mapToString(sloEvent.getManagedEntityPropertyMap()));
      _eventManager.publishEvent(sloEvent);
   }

   /**
    * Get the cache for sloEvents. 
    * @return The event cache for sloEvents
    */
   public EventCacheAccess.EventCache getEventCache()
   {
      return _eventCache;
   }

   private void close()
   {
      // The keys are copied to an array so that a container's close can call back into
      // unregisterContainer without breaking the iteration.
      SLOContainer[] containers = (SLOContainer[]) _containerToAbstract.keySet().toArray(new SLOContainer[0]);
      for (int k = 0; k < containers.length; ++k)
         containers[k].close();
      _abstractToContainers.clear();
      _containerToAbstract.clear();
   }

   private synchronized void registerContainer(SLOContainer container, String abstractType)
   {
      List typeList = (List) _containerToAbstract.get(container);
      if (typeList == null)
      {
         typeList = new ArrayList();
         _containerToAbstract.put(container, typeList);
      }
      // Duplicate checks keep both maps free of repeats, since findSLOs registers on every call.
      if (!typeList.contains(abstractType))
         typeList.add(abstractType);

      List containerList = (List) _abstractToContainers.get(abstractType);
      if (containerList == null)
      {
         containerList = new ArrayList();
         _abstractToContainers.put(abstractType, containerList);
      }
      if (!containerList.contains(container))
         containerList.add(container);
   }

   /**
    * Remove a container
    * @param container The container to be removed.
    */
   public synchronized void unregisterContainer(SLOContainer container)
   {
      // Removing the container first makes a second unregister a logged no-op.
      List typeList = (List) _containerToAbstract.remove(container);
      if (typeList == null)
      {
         Log.info.msg(LOG_TAG, "unregister: no entries for container: ", container.getName());
         return;
      }

      Iterator it = typeList.iterator();
      while (it.hasNext())
      {
         String abstractType = (String) it.next();
         List containerList = (List) _abstractToContainers.get(abstractType);
         if (containerList == null)
         {
            Debug.warn.msg(LOG_TAG, "unregister: ", container.getName(), " no list for ", abstractType);
            continue;
         }
         containerList.remove(container);
         // Empty lists are dropped so getContainers returns null, not an empty list, for unused
         // types.
         if (containerList.isEmpty())
            _abstractToContainers.remove(abstractType);
      }
   }

   private synchronized Collection getContainers(String abstractType)
   {
      Collection containers = (Collection) _abstractToContainers.get(abstractType);
      return containers == null ? null : new ArrayList(containers);
   }
   
   /**
    * Reset the SLO state for this entity and type
    * @param abstractType The metric abstract type
    * @param predicate The ME predicate 
    */
   public void resetSLO(String abstractType, ManagedEntityPredicate predicate)
   {
      
      TupleMap cache = getEventCache().getCache();
      // Iterates over a copy of the cache so entries can be removed from the live cache inside the
      // loop.
      Iterator it = new HashMap(cache).keySet().iterator();
      while (it.hasNext())
      {
         // Cache keys are arrays of managed-entity property map, then abstract type.
         Object[] key = (Object[]) it.next();
         Map me = (Map) key[0];
         if (predicate.matches(me) && key[1].equals(abstractType))
         {
            cache.remove(key);
         }
      }
   }
}
