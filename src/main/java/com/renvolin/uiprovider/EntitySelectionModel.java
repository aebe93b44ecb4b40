/*
 * Holds, for one entity type, an ordered list of entity types that can be selected and the
 * entities queried for each of them, and answers filtering requests against that cache. The
 * constructor runs init, which reads the type's entity path from the Repository and turns it into
 * _entityTypeList. If a context entity is given, each Set entry on the path is resolved through
 * the types of that entity and its parents. init then drops every type that has no contribution
 * keys and fills _entityMap by calling queryEntities for each remaining type. getEntityList,
 * getEntityContext and createPredicateMap later match the cached entities against property maps
 * through SLOUtil.match.
 */
package com.renvolin.uiprovider;

import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.model.meta.Repository;
import com.renvolin.slo.SLOUtil;
import com.renvolin.util.Util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EntitySelectionModel
{
  private static final String LOG_TAG = "EntitySelectionModel";
  
  private String _entityType;
  private Repository _repository;
  private Map _queryContext;
  private List _entityTypeList = new ArrayList();
  /**
   * After init, every type still in _entityTypeList has an entry here. A type that is not in the
   * list has no entry.
   */
  private Map _entityMap = new HashMap(); // key=entityType, value=List of ME
  
  public EntitySelectionModel(String entityType, Map queryContext, 
      ManagedEntity contextEntity)
  {
    _entityType = entityType;
    _queryContext = queryContext;
    init(contextEntity);
  }

  private void init(ManagedEntity contextEntity)
  {
    // initialize entity type list
    _repository = Repository.getInstance();
    List entityPath = _repository.getEntityPath(_entityType);
    if (contextEntity!=null) {
      List instancePath =
          UIProviderManager.getInstance().getAllParents(contextEntity);
      // The context entity goes in front of its parents, so after the reverse below it comes last
      // in the instance path.
      instancePath.add(0,contextEntity); //add self
      // Both lists are reversed, so the type list is built in the reverse of the repository's path
      // order.
      Collections.reverse(entityPath); // reverse the entity path
      Collections.reverse(instancePath); // reverse the instance path
      _entityTypeList = new ArrayList();
      for (Iterator iter = entityPath.iterator(); iter.hasNext();) {
        Object obj = iter.next();
        // A Set entry lists alternative types for one level. Each instance on the path whose
        // entityTypeID is in the set adds its type. So a level can add zero, one or several types.
        // Example: set {A,B} with instances of types B and C adds only B.
        if (obj instanceof Set) {
          Set typeSet = (Set)obj;
          // involves two levels
          for (Iterator instanceIter=instancePath.iterator(); instanceIter.hasNext(); ) {
            String type = ((ManagedEntity)instanceIter.next()).getIDProperty("entityTypeID"); 
            boolean b = typeSet.contains(type);
            if (b) { _entityTypeList.add(type); }
          }
        } else {
          _entityTypeList.add(obj);
        }
      } // end for entityPath
    } else {
      // Without a context entity there is no instance path to resolve Set entries, so the path
      // goes through Util.filter with String.class before it is reversed.
      _entityTypeList = Util.filter(entityPath,String.class);
      Collections.reverse(_entityTypeList); // reverse the entity path      
    }

    // initialize entity-type -> List of ME
    for (Iterator iter = _entityTypeList.listIterator(); iter.hasNext(); ) {
      String entityType = (String)iter.next();
      Set keys = _repository.getEntityContributionKeys(entityType);
      // if ME has 0 contribution key, it isn't selectable
      if (!keys.isEmpty()) {
        _entityMap.put(entityType, queryEntities(entityType, _queryContext));
      } else {
        iter.remove(); // remove this entityType
      }
    }
  }

  public Set getKeys(String entityType)
  {
    return _repository.getEntityContributionKeys(entityType);
  }

  public String getEntityType() { return _entityType; }
  public List getEntityTypeList() { return _entityTypeList; }
  public List getEntityList(String entityType, Map context) {
    List meList = (List)_entityMap.get(entityType);
    // A type with no cached entry yields an empty list rather than null.
    if (meList==null) { meList = new ArrayList(); }
    // With a null or empty context, the method returns the cached list object itself. Only a
    // non-empty context produces a new, filtered list.
    if (context!=null && context.size()>0) {
      meList = filter(meList,context); // apply the context filter
    }
    
    return meList;
  }

  /**
   * Collects the contribution context of each cached entity of the type whose composite key is
   * among displayNames and whose properties match predicateMap. The contexts are merged into one
   * map, which is empty if nothing qualifies.
   */
  public Map getEntityContext(String entityType, Collection displayNames, 
      Map predicateMap)
  {
    Map context = new HashMap();
    List meList = getEntityList(entityType);
    for (Iterator iter = meList.iterator(); iter.hasNext(); ) {
      ManagedEntity me = (ManagedEntity)iter.next();
      if ( displayNames.contains(MEUtil.getCompositeKey(me)) ) {
        // check if the display name should be a match
        Map meProp = me.getPropertyMap();
        if (SLOUtil.match(meProp,predicateMap)) {
          SLOUtil.mergeMaps(context,SLOUtil.getContributionContext(me));
        }
      }
    }
    return context;
  }

  public List getEntityList(String entityType)
  {
    return getEntityList(entityType,null);
  }

  /**
   * Returns a new list of the entities whose property map matches the context under SLOUtil.match.
   * The input list is left unchanged.
   */
  private List filter(List meList, Map context)
  {
    List list = new ArrayList();
    for ( Iterator iter = meList.iterator(); iter.hasNext(); ) {
      ManagedEntity me = (ManagedEntity)iter.next();
      Map meProp = me.getPropertyMap();
      if (SLOUtil.match(meProp,context))
        list.add(me);
    }
    return list;
  }

  /**
   * Builds a synthetic query aggregated on elementID for one entity type. The query's context keys
   * come from the type's SLO context key mask. The returned entities are the keys of the query's
   * value map, and a null map gives an empty list.
   */
  public static List queryEntities(String entityType, Map queryContext)
  {
    QueryDef queryDef = new QueryDef("EntitySelectionModel synthetic query");
    List keyList = new ArrayList();
    keyList.add("elementID");
    queryDef.setAggregationKey(keyList);
    // we build query context based on slo context of selected entity only
    Map contextKeys = new HashMap(Repository.getInstance().
        getSLOContextKeyMaskByEntityType(entityType));
    Map contextKeyMap = new HashMap();
    contextKeyMap.put("QUERY_CONTEXT",contextKeys);
    queryDef.setContextKeys(contextKeyMap);

    queryDef.addAbstractType(entityType);
    queryDef.addColumnName(entityType);

    // get rid of meta key, other than entity type id prop
    Map origMap = queryContext; 
    queryContext = new HashMap();
    for (Iterator iter=origMap.entrySet().iterator(); iter.hasNext(); ) {
      Map.Entry entry = (Map.Entry)iter.next();
      if (!Repository.getInstance().isMetaKey((String)entry.getKey()))
        queryContext.put(entry.getKey(),entry.getValue());
    }
    // entityTypeID is set after the meta-key filtering, so it is present whether or not the
    // repository counts it as a meta key.
    queryContext.put("entityTypeID", entityType);
    queryContext = ManagedEntity.contextKeyMask(queryContext,true);
    Map contextMap = new HashMap();
    contextMap.put("QUERY_CONTEXT",queryContext);

    GenericQuery query = new GenericQuery(queryDef, null, contextMap);
    QueryResult queryResult = query.executeEntityQuery(false);
    List resultList = new ArrayList();
    Map resultMap = queryResult.getValueMap();
    if (resultMap!=null) resultList.addAll(resultMap.keySet());
    return resultList;
  }

  /**
   * Walks entityFilterMap and merges the contexts of the selected entities into one predicate map.
   * Wildcard value lists are skipped. Because the growing predicateMap is passed to
   * getEntityContext, entries handled later are matched against the selections of entries handled
   * earlier, in the map's iteration order.
   */
  public Map createPredicateMap(Map entityFilterMap)
  {
    Map predicateMap = new HashMap();
    for (Iterator iter=entityFilterMap.entrySet().iterator(); iter.hasNext(); ) {
      Map.Entry entry = (Map.Entry)iter.next();
      String entityType = (String)entry.getKey();
      Collection valueList = (Collection)entry.getValue();
      if (!SLOUtil.isWildCard(valueList)) {
        Map context = getEntityContext(entityType,valueList,predicateMap);
        // When no selected entity qualifies, each contribution key of the type gets the fixed
        // marker value. This way the merged predicate map still carries those keys instead of
        // receiving nothing for the type.
        if (context.isEmpty()) {
          // add a mask key
          Set keys = Repository.getInstance().getEntityContributionKeys(entityType);
          for (Iterator keyIter = keys.iterator(); keyIter.hasNext(); ) {
            String key = (String)keyIter.next();
            context.put(key,"#@#@#");
          }
        }
        SLOUtil.mergeMaps(predicateMap,context);
      }
    }
    return predicateMap;
  }

}
