/*
 * Keeps the metric collection configuration in a lazily created singleton. getInstance builds it
 * and runs init, which loads the configuration file, reads every entity-match configuration,
 * validates each one and registers it with the EntitySelectionManager under the type "mcc".
 * findMCCMetaData reduces a context map and returns the stored entries whose entity selections
 * match it. A map from entry GUID to bound managed entities and their ranks records best matches;
 * updateEMCMetaData and removeEMCMetaData read it to build update, delete and create events that
 * they pass to processEntityEMCEvents.
 */
package com.renvolin.mcc;

import com.renvolin.configuration.AbstractSimpleEMCConfigManager;
import com.renvolin.configuration.EMCEvent;
import com.renvolin.configuration.EMCMetaData;
import com.renvolin.configuration.EntitySelection;
import com.renvolin.configuration.EntitySelectionManager;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.model.meta.Repository;
import com.renvolin.xpath.DataTreeException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MCConfigManager extends AbstractSimpleEMCConfigManager
{
    public static final String MC_STATE_NONE = "none";
    public static final String MC_STATE_HOOK = "hook";
    public static final String MC_STATE_COLLECT = "collect";
    public static final String CONFIG_DATA_MC_STATE = "mccState";
    private static final String LOG_TAG;
    private static final String ALL_MCCS = "mcc/entityMatchConfig";
    private static MCConfigManager _instance;
    private MetricCollectionConfigDataHandler _mcConfig;
    /**
     * Keyed by entry GUID; each value maps a ManagedEntity to its Long rank. An inner map is
     * created on the first add for its GUID and is kept even after it becomes empty.
     */
    private Map _mccEntitiesMap;
    
    private MCConfigManager()
    {
        _mccEntitiesMap = new HashMap();
    }

    /**
     * Synchronized so that concurrent first calls create and initialize only one instance.
     */
    public static synchronized MCConfigManager getInstance()
    {
        if(_instance == null)
        {
            _instance = new MCConfigManager();
            _instance.init();
        }
        return _instance;
    }

    protected void init()
    {
        try
        {
            _mcConfig = new MetricCollectionConfigDataHandler();
            _mcConfig.load();
            List mccList = loadAllEntityMatchConfigData();
            EntitySelectionManager esManager = EntitySelectionManager.getInstance();
            EMCMetaData mcc;
            // The for-update clause runs after each body pass, so each entry is validated first
            // and only then registered under getEMCType.
            for(Iterator iter = mccList.iterator(); iter.hasNext(); esManager.registerEMCMetaData(mcc, getEMCType()))
            {
                mcc = (EMCMetaData)iter.next();
                validateEMC(mcc);
            }

        }
        catch(IOException e)
        {
            // Both checked loading failures are rethrown unchecked, so a caller of getInstance
            // sees a RuntimeException that wraps the cause.
            throw new RuntimeException(e);
        }
        catch(DataTreeException e)
        {
            throw new RuntimeException(e);
        }
    }

    public Map executeMCConfigQuery(Map request, boolean includeHistoric)
    {
        return null;
    }

    public void commitMCConfigs()
    {
    }

    public void processEntityEMCEvents(List emcEventList)
    {

    }

    /**
     * Reduces the context, then returns each stored entry that has at least one entity selection
     * matching the reduced context.
     */
    public List findMCCMetaData(Map context)
    {
        Map newContext = new HashMap();
        // With a String entity type, only that type's identity keys that have non-null values are
        // kept; e.g. if the identity keys are host and port and the context holds only host,
        // newContext holds just host.
        if(context.get("entityTypeID") instanceof String)
        {
            String entityType = (String)context.get("entityTypeID");
            Set entityIdentityKeys = Repository.getInstance().getEntityIdentityKeys(entityType);
            String key;
            Object value;
            for(Iterator iter = entityIdentityKeys.iterator(); iter.hasNext(); )
            {
                key = (String)iter.next();
                value = context.get(key);
                if(value != null)
                    newContext.put(key, value);
            }

        } else
        {
            // Without an entity type, keep every entry that is not a meta key
            Set metaKeys = Repository.getInstance().getMetaKeys();
            Map.Entry entry;
            for(Iterator iter = context.entrySet().iterator(); iter.hasNext(); )
            {
                entry = (Map.Entry)iter.next();
                if(!metaKeys.contains(entry.getKey()))
                    newContext.put(entry.getKey(), entry.getValue());
            }

        }
        List mccList = new ArrayList();
        EMCMetaData mcc;
        EntitySelection es;
        for(Iterator iter = _emcMetaDataMap.values().iterator(); iter.hasNext(); )
        {
            mcc = (EMCMetaData)iter.next();
            Iterator esIter = mcc.getEntitySelections().iterator();
            // Stops at the first matching selection, so an entry is added once even when several
            // of its selections match; an entry with no selections is never added.
            do
            {
                if(!esIter.hasNext())
                    break;
                es = (EntitySelection)esIter.next();
                if(EntitySelectionManager.getInstance().match(es, newContext))
                {
                    mccList.add(mcc);
                    break;
                }
            } while(true);
        }

        return mccList;
    }

    protected String getJAXBRoot()
    {
        return "mcc";
    }

    protected String getJAXBRootPath()
    {
        return "mcc/entityMatchConfig";
    }

    protected void store()
        throws DataTreeException, IOException
    {
        _mcConfig.store();
    }

    protected String getEMCType()
    {
        return "mcc";
    }

    /**
     * Returns null, not an empty map, for a GUID that has no bound entities.
     */
    public Map getBestMatchedEntities(String guid)
    {
        return (Map)_mccEntitiesMap.get(guid);
    }

    /**
     * Adding the same entity again for a GUID replaces its earlier rank.
     */
    public void addBestMatchedEntity(String guid, ManagedEntity me, Long rank)
    {
        Map map = (Map)_mccEntitiesMap.get(guid);
        if(map == null)
        {
            map = new HashMap();
            _mccEntitiesMap.put(guid, map);
        }
        map.put(me, rank);
    }

    public void removeBestMatchedEntity(String guid, ManagedEntity me)
    {
        Map map = (Map)_mccEntitiesMap.get(guid);
        if(map != null)
            map.remove(me);
    }

    /**
     * Adds the entry of each GUID whose map holds the entity to mccs. The returned rank is the one
     * seen last in iteration order, or -1 when the entity is bound nowhere; e.g. if only GUID A
     * binds it at rank 5, mccs gains A's entry and 5 is returned.
     */
    public long findBestMatchedMCCMetaData(ManagedEntity me, List mccs)
    {
        long rank = -1L;
        String guid;
        Map map;
        Long rankL;
        for(Iterator iter = _mccEntitiesMap.entrySet().iterator(); iter.hasNext(); )
        {
            java.util.Map.Entry entry = (java.util.Map.Entry)iter.next();
            guid = (String)entry.getKey();
            map = (Map)entry.getValue();
            rankL = (Long)map.get(me);
            if(rankL != null)
            {
                mccs.add(getEMCMetaData(guid));
                rank = rankL.longValue();
            }
        }

        return rank;
    }

    protected void updateEMCMetaData(EMCMetaData emc)
    {
        List events = new ArrayList();
        // Each entity best matched to this entry gets an EVENT_UPDATE event; nothing is sent when
        // there are none.
        Map meMap = getInstance().getBestMatchedEntities(emc.getGUID());
        if(meMap != null)
        {
            for(Iterator iter = meMap.keySet().iterator(); iter.hasNext(); events.add(new EMCEvent(emc, (ManagedEntity)iter.next(), EMCEvent.EVENT_UPDATE)));
        }
        if(events.size() > 0)
            getInstance().processEntityEMCEvents(events);
    }

    protected void removeEMCMetaData(EMCMetaData emc)
    {
        super.removeEMCMetaData(emc);
        List events = new ArrayList();
        Map meMap = getInstance().getBestMatchedEntities(emc.getGUID());
        if(meMap != null)
        {
            // The key set is copied because removeBestMatchedEntity removes from this same HashMap
            // inside the loop, which would break iteration over the live key view.
            Set meSet = new HashSet(meMap.keySet());
            for(Iterator entityIter = meSet.iterator(); entityIter.hasNext();)
            {
                ManagedEntity me = (ManagedEntity)entityIter.next();
                getInstance().removeBestMatchedEntity(emc.getGUID(), me);
                events.add(new EMCEvent(emc, me, EMCEvent.EVENT_DELETE));
                List foundMCCMtdList = new ArrayList();
                // After unbinding, the entity is searched again. Each new best match gets an
                // EVENT_CREATE event and is recorded with the found rank, following the EVENT_DELETE
                // event for the removed binding.
                long rank = EntitySelectionManager.getInstance().searchBestMatchEMC(me, foundMCCMtdList);
                // A rank of -1 or an empty result list means no new match, so the entity keeps
                // only its delete event.
                if(rank != -1L && foundMCCMtdList.size() > 0)
                {
                    EMCMetaData selectedMCCMetaData;
                    // The create event is added in the for-update clause, after the entity has
                    // been recorded under that entry's GUID.
                    for(Iterator iter = foundMCCMtdList.iterator(); iter.hasNext(); events.add(new EMCEvent(selectedMCCMetaData, me, EMCEvent.EVENT_CREATE)))
                    {
                        selectedMCCMetaData = (EMCMetaData)iter.next();
                        getInstance().addBestMatchedEntity(selectedMCCMetaData.getGUID(), me, new Long(rank));
                    }

                }
            }

        }
        // Events for all unbound entities go out in one batch; nothing is sent when no entity was
        // bound to the removed entry.
        if(events.size() > 0)
            getInstance().processEntityEMCEvents(events);
    }

    

    /**
     * LOG_TAG is declared final without an initializer, so it has to be assigned here.
     */
    static 
    {
        LOG_TAG = MCConfigManager.class.getName();
        _instance = null;
    }
}
