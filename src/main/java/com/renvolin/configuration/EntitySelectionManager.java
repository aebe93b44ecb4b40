/*
 * Tracks which managed entities match each entity selection and which configurations of each kind
 * (mcc, dbc, slo, emd) use that selection, and turns matches into create and delete events for
 * MCCManager. On first use, init reads parent-children mappings into a type map that is widened so
 * each parent lists every descendant type, plus the descendants of its sibling types.
 * registerEMCMetaData and unregisterEMCMetaData add and drop a configuration's selections in
 * _selectionMap. addManagedEntity and removeManagedEntity keep the matched sets current as
 * entities come and go, and match and searchBestMatchEMC answer queries from that state. Every
 * method that reads or changes _selectionMap is synchronized or is called only from a synchronized
 * one.
 */
package com.renvolin.configuration;

import com.renvolin.common.ServiceStatus;
import com.renvolin.mcc.MCCManager;
import com.renvolin.mcc.PCMappingDataHandler;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.model.meta.Repository;
import com.renvolin.service.ServiceController;
import com.renvolin.uiprovider.MEUtil;
import com.renvolin.uiprovider.UIProviderManager;
import com.renvolin.xmlbinding.xsd.ParentChildrenMappingType;
import com.renvolin.xmlbinding.xsd.ParentChildrenMappingsType;
import com.renvolin.xpath.DataTreeException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class EntitySelectionManager
{
	private static String LOG_TAG = "EntitySelectionManager";

	/**
	 * These type strings pick which ID set of MatchInfo receives a configuration's ID and which
	 * manager is notified; cmc and cjc store no ID at all.
	 */
	public static final String TYPE_MCC = "mcc";
	public static final String TYPE_DBC = "dbc";
	public static final String TYPE_CMC = "cmc";
	public static final String TYPE_CJC = "cjc";
	public static final String TYPE_SLO = "slo";
	public static final String TYPE_EMD = "emd";



    private static EntitySelectionManager _instance = null;

    private PCMappingDataHandler _pcmHandler = null;
    /**
     * Parent type to child types; after init each set also holds indirect descendants. A parent
     * whose mapping row has a null child list gets no entry, so lookups return null.
     */
    private Map<String, Set> _pcMap = new HashMap<String, Set>();
    private Map<String, Set> _siblingMap = new HashMap<String, Set>();

    /**
     * Keyed by EntitySelection, so two configurations with equal selections share one MatchInfo
     * and its cached entity sets.
     */
    private Map<EntitySelection, MatchInfo> _selectionMap = new HashMap<EntitySelection, MatchInfo>();

    /**
     * The synchronized lock makes sure the instance is built and init runs once, before any caller
     * gets it.
     */
    public synchronized static EntitySelectionManager getInstance()
    {
    	if(_instance == null)
    	{
    		_instance = new EntitySelectionManager();
    		_instance.init();
    	}
        return _instance;
    }

    private EntitySelectionManager()
    {
    }

    /**
     * Reads the mappings, then runs two widening passes; both passes need the raw child sets in
     * place first.
     */
    private void init()
    {
    	try{
    		_pcmHandler = new PCMappingDataHandler();
    		_pcmHandler.load();
    		ParentChildrenMappingsType pcMappings = (ParentChildrenMappingsType) _pcmHandler.getRoot();
    		Iterator iter = pcMappings.getParentChildrenMapping().iterator();
    		while(iter.hasNext())
    		{
    			ParentChildrenMappingType pcMapping = (ParentChildrenMappingType) iter.next();
    			String parent = pcMapping.getParent();
    			List children = pcMapping.getChild();
    			List siblings = pcMapping.getSibling();
    			if(children != null)
    			{
    				// If two rows name the same parent, the later row's set replaces the earlier
    				// one.
    				Set set = new HashSet(children);
    				_pcMap.put(parent, set);
    			}
    			if(siblings != null)
    			{
    				Set set = new HashSet(siblings);
    				_siblingMap.put(parent, set);
    			}
    		}

    		//add indirect children to children map
    		Iterator iter1 = _pcMap.values().iterator();
    		while(iter1.hasNext())
    		{
    			Set cSet = (Set) iter1.next();
    			Set childrenSet = new HashSet();
    			Iterator iter2 = cSet.iterator();
    			while(iter2.hasNext())
    			{
    				String type = (String) iter2.next();
    				findAllChildren(type, childrenSet);
    			}

    			// Descendants are gathered into a separate set and added after iteration over cSet
    			// ends, which avoids a ConcurrentModificationException. Example: a→{b} and b→{c}
    			// give a→{b,c}.
    			cSet.addAll(childrenSet);
    		}

    		//add siblings' children to children map
    		Iterator iter2 = _pcMap.entrySet().iterator();
    		while(iter2.hasNext())
    		{
    			Entry entry = (Entry) iter2.next();
    			String parent = (String)entry.getKey();
    			Set cSet = (Set)entry.getValue();
    			// Only parents that have a child entry are visited, so a parent with siblings but
    			// no children gains nothing. For p with sibling s, the descendants of s are added
    			// to p's set, but s itself is not.
    			Set siblingSet = this.getSiblingTypes(parent);
    			if(siblingSet == null)
    				continue;
    			Iterator iter21 = siblingSet.iterator();
    			while(iter21.hasNext())
    			{
    				Set childrenSet = new HashSet();
    				String type = (String) iter21.next();
    				this.findAllChildren(type, childrenSet);
    				cSet.addAll(childrenSet);
    			}
    		}
    	}
    	catch(IOException e)
    	{
    		// Load failures become unchecked, so getInstance throws instead of returning a manager
    		// with empty maps.
    		throw new RuntimeException(e);
    	}
    	catch(DataTreeException e)
    	{
    		throw new RuntimeException(e);
    	}
    }

    /**
     * Depth-first walk that adds every type reachable from parent through _pcMap. It keeps no
     * visited set, so the mapping must have no cycles.
     */
    private void findAllChildren(String parent, Set childrenSet)
    {
    	Set c = _pcMap.get(parent);
    	if(c != null)
    	{
    		childrenSet.addAll(c);
			Iterator iter = c.iterator();
			while(iter.hasNext())
			{
				String child = (String) iter.next();
				this.findAllChildren(child, childrenSet);
			}
    	}
    }

    /**
     * Returns the live set from the map, or null, so a caller that changes it changes the
     * hierarchy for everyone.
     */
    public Set getChildrenTypes(String parentEntityType)
    {
    	return _pcMap.get(parentEntityType);
    }

    public Set getSiblingTypes(String parentEntityType)
    {
    	return _siblingMap.get(parentEntityType);
    }

    /**
     * Each selection is registered through addEntitySelection. For an enabled mcc the target
     * entities of all its selections are pooled into one set, so an entity matched by several
     * selections yields a single CREATE event.
     */
    public synchronized void registerEMCMetaData(EMCMetaData emc, String type)
    {
    	Set entitySet = new HashSet();
    	Iterator iter = emc.getEntitySelections().iterator();
    	while(iter.hasNext())
    	{
    		EntitySelection es = (EntitySelection) iter.next();
    		Set targetEntities = this.addEntitySelection(emc.getID(), es, type);
    		if(TYPE_MCC.equals(type) && emc.isEnabled())
    			entitySet.addAll(targetEntities);
    	}

    	if(TYPE_MCC.equals(type) && emc.isEnabled())
    	{
    		List events = new ArrayList();
        	Iterator iter1 = entitySet.iterator();
        	while(iter1.hasNext())
        	{
        		ManagedEntity me = (ManagedEntity)iter1.next();
        		events.add(new EMCEvent(emc, me, EMCEvent.EVENT_CREATE));
        	}
        	if(!events.isEmpty())
        		MCCManager.getInstance().processAddEMCEvents(events);
    	}
    	else if(TYPE_CMC.equals(type))
    	{
    		// cmc and cjc are only told that the configuration was created; the entities they
    		// match are not passed on here.
    		CustomMetricConfigManager.getInstance().processMatchedEntity(emc.getID(), AbstractEMCConfigManager.EVENT_EMC_CREATED);
    	}
    	else if(TYPE_CJC.equals(type))
    	{
    		CustomJMXConfigManager.getInstance().processMatchedEntity(emc.getID(), AbstractEMCConfigManager.EVENT_EMC_CREATED);
    	}
    }

    /**
     * Reverses registration. It removes the configuration's ID from each selection's MatchInfo and
     * drops the MatchInfo once no ID of any kind remains, so a later registration queries its
     * entities again.
     */
    public synchronized void unregisterEMCMetaData(EMCMetaData emc, String type)
    {
    	Set entitySet = new HashSet();
    	Iterator iter = emc.getEntitySelections().iterator();
    	while(iter.hasNext())
    	{
    		EntitySelection es = (EntitySelection) iter.next();
    		MatchInfo matchInfo = _selectionMap.get(es);
    		if(matchInfo != null)
    		{
    			if(TYPE_MCC.equals(type))
    			{
    				matchInfo.removeMCCID(emc.getID());
    				entitySet.addAll(matchInfo.getTargetEntities());
    			}
    			else if(TYPE_DBC.equals(type))
    				matchInfo.removeDBCID(emc.getID());
    			else if(TYPE_EMD.equals(type))
    				matchInfo.removeEMDID(emc.getID());
    			else if(TYPE_SLO.equals(type))
    				matchInfo.removeSLOID(emc.getID());

    			// A MatchInfo created only for a cmc or cjc configuration never holds an ID, so it
    			// is removed here.
    			if(!matchInfo.hasAnyID())
    				_selectionMap.remove(es);
    		}
    	}
    	// Unlike registerEMCMetaData, this calls equals on type, so type must not be null.
    	if(type.equals(TYPE_CMC))
    		CustomMetricConfigManager.getInstance().processMatchedEntity(emc.getID(), AbstractEMCConfigManager.EVENT_EMC_DELETED);
    	else if(type.equals(TYPE_CJC))
    		CustomJMXConfigManager.getInstance().processMatchedEntity(emc.getID(), AbstractEMCConfigManager.EVENT_EMC_DELETED);
    	else if(type.equals(TYPE_MCC) && emc.isEnabled())
    	{
        	// The entities come from the MatchInfo snapshots taken before any removal, so DELETE
        	// events are still sent for a selection whose MatchInfo was just dropped.
        	if(!entitySet.isEmpty())
        	{
        		List events = new ArrayList();
            	Iterator iter1 = entitySet.iterator();
            	while(iter1.hasNext())
            	{
            		ManagedEntity me = (ManagedEntity)iter1.next();
            		events.add(new EMCEvent(emc, me, EMCEvent.EVENT_DELETE));
            	}
    	
            	if(!events.isEmpty())
    		    	MCCManager.getInstance().processRemoveEMCEvents(events);
        	}
    	}
    }

    /**
     * Only the first registration of a selection queries entities; later ones reuse the cached
     * MatchInfo and just add their ID. The returned set is a copy of the target entities, not the
     * live set.
     */
    private Set addEntitySelection(String emcID, EntitySelection es, String type)
    {
    	Set entitySet = new HashSet();
		MatchInfo entry = _selectionMap.get(es);
    	if(entry == null)
    	{
			entry = new MatchInfo();
			_selectionMap.put(es, entry);

			Set targetTypes = new HashSet(es.getTargetEntityTypes());
			try
			{
		    	// Entities are queried only while the service ping reports RUNNING. Otherwise the
		    	// MatchInfo stays empty and fills later through addManagedEntity.
		    	ServiceStatus status = ServiceController.getInstance().ping();
		    	if(status != null && "RUNNING".equals(status.getState()))
		    	{
			    	// Each filtered type is queried once and recorded as matched, so its entities
			    	// can act as parents. If it is also a target type, it is removed from
			    	// targetTypes, which keeps the next loop from querying it a second time.
			    	Map filterMap = es.getFilterMap();
			    	Iterator iter = filterMap.keySet().iterator();
			    	while(iter.hasNext())
			    	{
			    		String entityType = (String)iter.next();
			    		boolean isTarget = targetTypes.contains(entityType);
			    		if(isTarget)
			    			targetTypes.remove(entityType);
			    		List entityList = UIProviderManager.getInstance().queryEntitiesByCompositeKeys(entityType, filterMap);
			    		Iterator entityIter = entityList.iterator();
			    		while(entityIter.hasNext())
			    		{
			    			ManagedEntity me = (ManagedEntity)entityIter.next();
			    			entry.addEntity(me);
			    			if(isTarget)
			    				entry.addTargetEntity(me);
			    		}
			    	}
	    	
			    	// Target types that carry no filter of their own are queried with the same
			    	// filter map and are stored only as targets.
			    	iter = targetTypes.iterator();
			    	while(iter.hasNext())
			    	{
			    		String entityType = (String)iter.next();
			    		List entityList = UIProviderManager.getInstance().queryEntitiesByCompositeKeys(entityType, filterMap);
			    		Iterator entityIter = entityList.iterator();
			    		while(entityIter.hasNext())
			    		{
			    			ManagedEntity me = (ManagedEntity)entityIter.next();
			    			entry.addTargetEntity(me);
			    		}
			    	}
		    	}
	    	}
			catch(Throwable e)
			{
				// Any failure, including an Error, is rethrown unchecked. The MatchInfo stored
				// above stays in _selectionMap, possibly only partly filled.
				throw new RuntimeException(e);
			}
    	}

		// Copies the targets, so the caller may keep or change the result without touching
		// MatchInfo.
		entitySet.addAll(entry.getTargetEntities());
		if(TYPE_MCC.equals(type))
		{
			entry.addMCCID(emcID);
		}
		else if(TYPE_DBC.equals(type))
		{
			entry.addDBCID(emcID);
		}
		else if(TYPE_SLO.equals(type))
		{
			entry.addSLOID(emcID);
		}
		else if(TYPE_EMD.equals(type))
		{
			entry.addEMDID(emcID);
		}
		return entitySet;
    }

    //if the given managedEntity matches the given EntitySelection, information would be updated in MatchInfo and EMCEvents would be generated if needed
    private boolean process(ManagedEntity managedEntity, EntitySelection es, MatchInfo matchInfo, List events)
    {
		// Rejects the entity if its type is neither filtered nor a target, or if match fails. A
		// filtered type is recorded as matched so that later children can find it as a parent, and
		// a target type is recorded as a target and yields a CREATE event for each enabled MCC ID
		// of the selection.
		String entityType = managedEntity.getIDProperty("entityTypeID");
		Map entityFilterMap = es.getFilterMap();
		Collection filterValue=(Collection) entityFilterMap.get(entityType);
		if((filterValue == null && !es.getTargetEntityTypes().contains(entityType)) || !match(managedEntity, es, matchInfo))
			return false;
		
		if(filterValue != null)
			matchInfo.addEntity(managedEntity);

		if(es.getTargetEntityTypes().contains(entityType))
		{
			matchInfo.addTargetEntity(managedEntity);
			Iterator iter = matchInfo.getMCCID().iterator();
			while(iter.hasNext())
			{
				String guid = (String)iter.next();
				EMCMetaData metaData = MCCManager.getInstance().getEMCMetaData(guid);
				if(metaData.isEnabled())
				{
					EMCEvent event = new EMCEvent(metaData, managedEntity, EMCEvent.EVENT_CREATE);
					events.add(event);
				}
			}
		}
		return true;	
	}

    /**
     * Tests one entity against every selection and sends all resulting events in a single call,
     * and only if there are any.
     */
    public synchronized void addManagedEntity(ManagedEntity managedEntity)
    {
    	List eventList = new ArrayList();
    	Iterator iter = _selectionMap.entrySet().iterator();
    	while(iter.hasNext())
    	{
    		Entry entry = (Entry) iter.next();
    		EntitySelection es = (EntitySelection) entry.getKey();
    		MatchInfo matchInfo = (MatchInfo) entry.getValue();

    		List events = new ArrayList();
    		if(process(managedEntity, es, matchInfo, events))
    			if(events.size() > 0)
    				eventList.addAll(events);
    	}

    	if(!eventList.isEmpty())
    		MCCManager.getInstance().processAddEntityEvents(eventList);
    }
    
    /**
     * Removes the entity from each selection's targets and from its type's matched set. It sends
     * no events and leaves MatchInfo entries in place even when they become empty.
     */
    public synchronized void removeManagedEntity(ManagedEntity managedEntity)
    {
    	Iterator iter = _selectionMap.entrySet().iterator();
    	while(iter.hasNext())
    	{
    		Entry entry = (Entry) iter.next();
    		EntitySelection es = (EntitySelection) entry.getKey();
    		MatchInfo matchInfo = (MatchInfo) entry.getValue();
    		
    		matchInfo.getTargetEntities().remove(managedEntity);
    		Set set = matchInfo.getMatchedEntities(managedEntity.getIDProperty("entityTypeID"));
    		if(set != null)
    			set.remove(managedEntity);
    	}
    }

    /**
     * Like the single-entity form, but each selection gets its own working copy of the list, so an
     * entity removed after matching one selection is still tried against the others.
     */
    public synchronized void addManagedEntity(List meList)
    {
    	List eventList = new ArrayList();
    	Map<ManagedEntity, List> matchMap = new HashMap();
    	Iterator iter = _selectionMap.entrySet().iterator();
    	while(iter.hasNext())
    	{
    		Entry entry = (Entry) iter.next();
    		EntitySelection es = (EntitySelection) entry.getKey();
    		MatchInfo matchInfo = (MatchInfo) entry.getValue();

    		//repeat passes until no more entities match, so parents are matched before their children
    		List list = new ArrayList(); 
    		list.addAll(meList);
    		// n holds the list size before a pass. The loop ends when a pass matches nothing or
    		// the list empties. Example: [child, parent] with both types filtered. Pass 1: the
    		// child fails because no parent is matched yet, while the parent matches and is
    		// removed. Pass 2: the child matches, and the list is empty.
    		int n = list.size();
    		while(n > 0)
    		{
	    		Iterator meIter = list.listIterator();
	    		while(meIter.hasNext())
	    		{
	    			ManagedEntity managedEntity = (ManagedEntity)meIter.next();
    	    		List events = new ArrayList();
    	    		if(process(managedEntity, es, matchInfo, events))
    	    		{
    	    			meIter.remove();
    	    			if(events.size() > 0)
    	    				eventList.addAll(events);
    	    		}
	    		}
	    		// Entities still left never match this selection, since another pass would give
	    		// the same result.
	    		if(n == list.size())
	    			break;
	    		n = list.size();
    		}
    	}

    	if(eventList.size() > 0)
    		MCCManager.getInstance().processAddEntityEvents(eventList);
    }

    /**
     * First checks the entity's composite key against its own type's filter values, where "*"
     * passes any name. Then each filtered type on the entity's path, other than its own, must have
     * an already matched entity that hasMatchedParent accepts. Unfiltered ancestors are not
     * checked.
     */
    private boolean match(ManagedEntity me, EntitySelection es, MatchInfo matchInfo)
    {
    	Repository repository = Repository.getInstance();
		String entityType = me.getIDProperty("entityTypeID");
		List entityPath = repository.getEntityPath(entityType);
		List types = this.filterPath(entityPath, es.getFilterMap());
		String displayName = MEUtil.getCompositeKey(me);
		Collection displayNames = (Collection) es.getFilterMap().get(entityType);
		// A null filter collection means the entity's own type is unfiltered, so its name is not
		// checked.
		if(displayNames != null && !displayNames.contains("*") && !displayNames.contains(displayName))
			return false;
		Iterator iter = types.iterator();
		while(iter.hasNext())
		{
			String type = (String) iter.next();
			if(type.equals(entityType))
				continue;

			Set entities = matchInfo.getMatchedEntities(type);
			if(!this.hasMatchedParent(type, entities, me))
				return false;
		}
		return true;
    }

    /**
     * A candidate parent qualifies when every identity key present in its own property map has the
     * same value in me, or "*" in me (a custom metric's resource "*" matches every container). Keys
     * the parent lacks are not compared. A null or empty set never qualifies.
     */
    private boolean hasMatchedParent(String parentType, Set entities, ManagedEntity me)
    {
    	if(entities == null || entities.isEmpty())
    		return false;

    	Set idKeys = Repository.getInstance().getEntityIdentityKeys(parentType);
		Iterator iter = entities.iterator();
		while(iter.hasNext())
		{
			ManagedEntity entity = (ManagedEntity)iter.next();
			Map map1 = entity.getPropertyMap();
			Map map2 = me.getPropertyMap();
			boolean matched = true;
			Iterator iter2 = map1.entrySet().iterator();
			while(iter2.hasNext())
			{
				Entry entry = (Entry)iter2.next();
				String key = (String)entry.getKey();
				if(!idKeys.contains(key))
					continue;
				String value = (String)entry.getValue();
				// If an identity key of the parent is missing from me, map2.get gives null, and
				// the pair counts as a mismatch.
				if(!value.equals(map2.get(key)) && !"*".equals(map2.get(key)))
				{
					matched = false;
					break;
				}
			}
			if(matched)
				return true;
		}
		return false;
    }

    /**
     * Path elements are either a type name or a collection of alternative type names. The result
     * keeps, in path order, only the types with a non-empty filter. Example: [A, {B, C}, D] with
     * filters on A and C gives [A, C].
     */
    private List filterPath(List path, Map filterMap)
    {
    	List list = new ArrayList();
    	Iterator iter = path.iterator();
    	while(iter.hasNext())
    	{
    		Object value = iter.next();
    		if(value instanceof Collection)
    		{
    			Iterator iter2 = ((Collection)value).iterator();
    			while(iter2.hasNext())
    			{
    				String entityType = (String)iter2.next();
    				Collection c = (Collection)filterMap.get(entityType);
    				if(c != null && !c.isEmpty())
    					list.add(entityType);
    			}
    		}
    		else
    		{
    			String entityType = (String)value;
				Collection c = (Collection)filterMap.get(entityType);
				if(c != null && !c.isEmpty())
					list.add(entityType);
    		}
    	}
    	return list;
    }

    /**
     * Checks a context map against the identity-key values collected from every entity matched by
     * the selection. An unregistered selection never matches. Meta keys are skipped, and so are
     * masked keys that are not required; containerID is also skipped for children of
     * J2EE.DeploymentDescription whose mask lacks it.
     */
    public synchronized boolean match(EntitySelection es, Map context)
    {
    	MatchInfo matchInfo = _selectionMap.get(es);
    	if(matchInfo == null)
    		return false;

    	boolean isChild = Repository.getInstance().isChild(es.getEntityType(), "J2EE.DeploymentDescription");
    	Map predicateMap = matchInfo.getPredicateMap(es.getEntityType());
    	boolean matched = true;
    	Map entityKeys = Repository.getInstance().getContextKeyMaskByEntityType(es.getEntityType());
    	Iterator iter = context.entrySet().iterator();
    	while(iter.hasNext())
    	{
    		Entry entry = (Entry) iter.next();
    		String key = (String)entry.getKey();
    		if(Repository.getInstance().isMetaKey(key))
    			continue;

    		if("containerID".equals(key) && isChild && !entityKeys.containsKey("containerID"))
    			continue;
            if(entityKeys.containsKey(key) && !Repository.getInstance().isKeyRequired(es.getEntityType(), key))
                continue;
    		Object pattern = entry.getValue();
    		// A key absent from the predicate map wraps null into {null}. A null pattern was
    		// already skipped, so any concrete pattern for that key fails.
    		Object predicateValue = predicateMap.get(key);
    		Collection values = null;
    		if(predicateValue instanceof Collection)
    			values = (Collection)predicateValue;
    		else
    		{
    			values = new HashSet();
    			values.add(predicateValue);
    		}

    		if(pattern == null || "*".equals(pattern))
    			continue;
    		// A collection pattern passes when it is empty or contains "*", or when at least one
    		// element is among the predicate values. Example: predicates host={a,b} and pattern
    		// [c,a] pass, while pattern [c] fails.
    		if(pattern instanceof Collection)
    		{
    			Collection c = (Collection)pattern;
    			if(c == null || c.isEmpty() || c.contains("*"))
    				continue;

    			boolean b = false;
    			Iterator iter2 = c.iterator();
    			while(iter2.hasNext())
    			{
    				Object value = iter2.next();
    				if(!values.contains(value))
    					continue;
    				b = true;
    				break;
    			}
    			if(!b)
    				return false;
    		}
    		else if(!values.contains(pattern))
				return false;
    	}
    	// matched is never changed, so reaching this point means no key rejected the context.
    	return matched;
    }

    /**
     * Each selection that has me as a target and at least one MCC ID adds the metadata of one of
     * those IDs, and which one is unspecified because the IDs sit in a HashSet. A higher rank
     * clears mccList, while equal ranks add to it. Example: ranks 2, 5, 5 leave two entries and
     * return 5. With no match the result is -1 and mccList is left untouched.
     */
    public synchronized long searchBestMatchEMC(ManagedEntity me, List mccList)
    {
    	long maxRank = -1;
    	Iterator iter = _selectionMap.entrySet().iterator();
    	while(iter.hasNext())
    	{
    		Entry entry = (Entry)iter.next();
    		EntitySelection es = (EntitySelection) entry.getKey();
    		MatchInfo matchInfo = (MatchInfo) entry.getValue();
    		long rank = es.getRank();
    		if(rank < maxRank)
    			continue;

    		List list = new ArrayList();
        	if(matchInfo.getTargetEntities().contains(me) && !matchInfo.getMCCID().isEmpty())
        	{
        		String id = (String) matchInfo.getMCCID().iterator().next();
        		list.add(MCCManager.getInstance().getEMCMetaData(id));
        	}
    		if(list.size() > 0)
    		{
    			if(rank > maxRank)
    			{
    				maxRank = rank;
    				mccList.clear();
    			}
    			mccList.addAll(list);
    		}
    	}
    	return maxRank;
    }

    /**
     * Per-selection state: the IDs of the configurations using it, grouped by kind, the matched
     * entities of filtered types grouped by entityTypeID, and the target entities.
     */
    private static class MatchInfo
    {
    	private Set _mccID = new HashSet();
    	private Set _dbcID = new HashSet();
    	private Set _sloID = new HashSet();
    	private Set _emdID = new HashSet();
    	private Map _matchedEntityMap = new HashMap();
    	//these target entities may be not included in _matchedEntityMap
    	private Set _targetEntities = new HashSet();
    	
    	public MatchInfo()
    	{
    	}

    	/**
    	 * True while at least one configuration of any stored kind still uses the selection; cmc
    	 * and cjc are never counted.
    	 */
    	public boolean hasAnyID()
    	{
    		return !(_mccID.isEmpty() && _dbcID.isEmpty() && _sloID.isEmpty() && _emdID.isEmpty());
    	}

    	/**
    	 * Returns the live set, which process and searchBestMatchEMC iterate directly.
    	 */
    	public Set getMCCID()
    	{
    		return _mccID;
    	}

        public void addMCCID(String id)
        {
        	_mccID.add(id);
        }

        public void removeMCCID(String id)
        {
        	_mccID.remove(id);
        }

        public Set getDBCID()
        {
        	return _dbcID;
        }

        public void addDBCID(String id)
        {
        	_dbcID.add(id);
        }

        public void removeDBCID(String id)
        {
        	_dbcID.remove(id);
        }
        
        public Set getEMDID()
        {
        	return _emdID;
        }

        public void addEMDID(String id)
        {
        	_emdID.add(id);
        }

        public void removeEMDID(String id)
        {
        	_emdID.remove(id);
        }
        
        public Set getSLOID()
        {
        	return _sloID;
        }

        public void addSLOID(String id)
        {
        	_sloID.add(id);
        }

        public void removeSLOID(String id)
        {
        	_sloID.remove(id);
        }

        public Map getMatchedEntityMap()
        {
        	return _matchedEntityMap;
        }

        /**
         * Null when no entity of that type has been recorded, which hasMatchedParent treats as
         * having no parent.
         */
        public Set getMatchedEntities(String entityType)
        {
        	return (Set)_matchedEntityMap.get(entityType);
        }

		public void addEntity(ManagedEntity me)
        {
			String entityType = me.getIDProperty("entityTypeID");
        	Set set = (Set) _matchedEntityMap.get(entityType);
        	if(set == null)
        	{
        		set = new HashSet();
        		_matchedEntityMap.put(entityType, set);
        	}
        	set.add(me);
        }

		public void addTargetEntity(ManagedEntity me)
		{
			_targetEntities.add(me);
		}

		public Set getTargetEntities()
		{
			return _targetEntities;
		}

    	/**
    	 * For each identity key of entityType, collects the values found on every matched entity
    	 * of every type. Entities lacking a key add nothing for it. Example: matched hosts a and b
    	 * with identity key host give {host={a,b}}.
    	 */
    	public Map getPredicateMap(String entityType)
    	{
    		Map context = new HashMap();
    		Set idKeys = Repository.getInstance().getEntityIdentityKeys(entityType);
    		Iterator iter = _matchedEntityMap.entrySet().iterator();
    		while(iter.hasNext())
    		{
    			Entry entry = (Entry)iter.next();
    			Set entitySet = (Set)entry.getValue();
    			if(entitySet != null && !entitySet.isEmpty())
    			{
    				Iterator entityIter = entitySet.iterator();
    				while(entityIter.hasNext())
    				{
    					ManagedEntity me = (ManagedEntity)entityIter.next();
    					Iterator keyIter = idKeys.iterator();
    					while(keyIter.hasNext())
    					{
    						String key = (String)keyIter.next();
    						String value = me.getIDProperty(key);
    						if(value != null)
    						{
    							Set valueSet = (Set)context.get(key);
    							if(valueSet == null)
    							{
    								valueSet = new HashSet();
    								context.put(key, valueSet);
    							}
	    						valueSet.add(value);
    						}
    					}
    				}
    			}
    		}
    		return context;
    	}
    }
}
