/*
 * Keeps a directed graph of managed entities and answers structural and predicate queries over it.
 * addVertex stores each entity's property map in a key-schema query cache and notifies listeners.
 * Root-type entities become start vertices; other entities get a vertex and are queued in
 * _managedEntityList. placeVertices later links the queued entities under matching parents, using
 * parent and child type lists built from the repository whenever a start vertex is added. Query
 * methods read counts, children and parents from the graph, while predicate queries match maps in
 * the cache and turn them back into wrappers, sometimes as copies with altered keys that are
 * tracked in copies. Many public methods synchronize on the instance.
 */
package com.renvolin.model;

import com.renvolin.common.Constants;
import com.renvolin.datamanager.ManagedEntityTable;
import com.renvolin.datamanager.ManagedEntityTableFactory;
import com.renvolin.datamanager.MapAdditionListener;
import com.renvolin.model.graph.Edge;
import com.renvolin.model.graph.GraphEdge;
import com.renvolin.model.graph.GraphVertex;
import com.renvolin.model.graph.ManagedEntityDirectedGraph;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.model.meta.ManagedEntityPredicate;
import com.renvolin.model.meta.MetaSourceIF;
import com.renvolin.model.meta.Repository;
import com.renvolin.model.meta.VirtualKey;
import com.renvolin.util.Debug;
import com.renvolin.util.KeySchemaCache;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.PropertyMapFactory;
import com.renvolin.util.SimpleMapPredicate;
import com.renvolin.util.TmpDir;
import com.renvolin.util.Util;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class ManagedEntityGraph
{
   private static final String LOG_TAG = "ManagedEntityGraph";
   
   private Map _index = null;
   /**
    * Supplies the map implementation that copyManagedEntityWrapper uses to clone an entity's
    * property map before it overrides keys in the clone.
    */
   private PropertyMapFactory _mapFactory = ManagedEntity.getPropertyMapFactory();
   
   /**
    * When true, addVertex also records each accepted property map in the ModeledEntity table
    * through getOrCreateID.
    */
   private boolean _dbDump = PropertyFile.getBoolean("ManagedEntityGraph.DBDump",false);
   
   /**
    * Maps a type name, or an index key of the form type->resource=value, to its parent type names.
    * The first entry is treated as the primary parent by getDepth, isApplication and
    * indexManagedEntities. An index key shares the very list object of its base type.
    */
   private Map _parentTypes = new HashMap(); // Map<String, List<String>>
   /**
    * Maps a type name or index key to the child type names and index keys that createChildVertices
    * tries beneath it. An index key shares its base type's list object, so an addition to one
    * shows in both.
    */
   private Map _childTypes = new HashMap();  // Map<String, List<String>>
   /**
    * Entities added since the last placeVertices call, keyed by ManagedEntity. placeVertices
    * consumes this map and replaces it, and the debug duplicates made by addVertex are queued here
    * too.
    */
   private Map _managedEntityList = new HashMap(); // Map<ManagedEntity, ManagedEntityWrapper>
   /**
    * Type names whose entities become start vertices instead of being queued; the constructor
    * replaces this empty list with the caller's list.
    */
   private List _rootTypes = new ArrayList();
   
   /**
    * Aggregators waiting until their composite vertex and all member vertices exist. Each
    * addVertex call retries them and drops those that get linked.
    */
   private List _composites = Collections.synchronizedList(new ArrayList());

   
   private ManagedEntityDirectedGraph _graph = new ManagedEntityDirectedGraph("Renvolin", new GraphEdgeFactory());

   /**
    * Static, so the path set by the last constructor that has remaining-entity debugging on is
    * shared by all instances; it stays empty otherwise.
    */
   private static String _remainingEntitiesFilename = "";
   private boolean _saveRemainingEntities = false;
   private boolean _trace = false;
   /**
    * Meta keys plus recursive child keys; isParent ignores these when it compares context keys.
    */
   private Set _metaKeys = null;
   
   /**
    * Default source for copies of ModelManagedEntityWrapper. addVertex turns away any entity whose
    * type source is a TransientSyntheticSource, so such copies never enter the graph or the query
    * cache.
    */
   private MetaSourceIF _syntheticSource =
      new TransientSyntheticSource("TransientSyntheticSource");
   /**
    * Default source for copies of MIPManagedEntityWrapper; addVertex turns these away in the same
    * way.
    */
   private MetaSourceIF _dynamicSource =
      new TransientDynamicSource("TransientDynamicSource");
   /**
    * getDirectChildren(ManagedEntity, List, int) reads this map to fall back from a copy to the
    * vertex of its original.
    */
   private Map copies = new HashMap(); // copied managed entity -> original managed entity
   
   /**
    * Number of extra copies addVertex makes of each entity, read from
    * Debug.DuplicateManagedEntities; the default of 0 makes none.
    */
   private int _duplicateManagedEntities = 0; // default do not add duplicate entities
   
   private Repository _repo = Repository.getInstance(); 
   
   /**
    * Holds every property map accepted by addVertex. Predicate queries match against these maps
    * and then resolve each match to a wrapper through getManagedEntitiesMapByType.
    */
   KeySchemaCache _queryCache = new KeySchemaCache();
   
   /**
    * Reads the debug settings and collects the keys isParent must ignore. It then makes the given
    * wrapper the first start vertex, which also builds the parent and child type lists from its
    * type downward. A null wrapper leaves the graph and the type lists empty until a root-type
    * entity arrives through addVertex.
    */
   public ManagedEntityGraph(ModelManagedEntityWrapper wrapper, List rootTypes)
   {
      _rootTypes = rootTypes;
      _index = new HashMap();
      // Remaining-entity debugging writes a report file each time the remaining count changes;
      // tracing sends the per-type remaining counts to the error log.
      _saveRemainingEntities = PropertyFile.getBoolean("Model.RemainingEntities.Debug",false);
      _trace = PropertyFile.getBoolean("Model.RemainingEntities.Trace",false);
      if( _saveRemainingEntities )
      {
         _remainingEntitiesFilename = TmpDir.getTmpDir() + File.separator + "RemainingEntities.txt";
      }
      
      // A fresh set holds the union, so the sets returned by the repository are not changed by
      // addAll.
      Set newSet = new HashSet();
      newSet.addAll(_repo.getMetaKeys());
      newSet.addAll(_repo.getRecursiveChildKeys());
      _metaKeys = newSet;
      _duplicateManagedEntities = PropertyFile.getInt("Debug.DuplicateManagedEntities", 0); 
      addStartVertex(wrapper);
   }
   
   public int getManagedEntityCount()
   {
      return _graph.getVertexCount();
   }
   
   /**
    * Count of the vertices the graph holds for one type name.
    */
   public int getManagedEntityCount(String type)
   {
      return _graph.getVertexCount(type);
   }
   
   /**
    * Per-type counts kept by the graph itself, with no query filter applied.
    */
   public synchronized Map getEntityCounts()
   {
      return _graph.getEntityCounts();
   }

   /**
    * Adds one to the Integer stored under abstractType and treats a missing key as 0, so the first
    * call for a type stores 1.
    */
   private void increment(Map counts, String abstractType)
   {
      int count = 0;
      if ( counts.containsKey(abstractType) )
      {
         Integer i = (Integer) counts.get(abstractType);
         count = i.intValue();
      }
      count++;
      counts.put(abstractType, new Integer(count));
   }
   
   /**
    * With no types given, every vertex that matches context is counted under its own type name, so
    * types with no match are absent. With types given, each listed type gets an entry even when
    * that entry is 0. Example: types [A] with three A entities, two of them matching, gives {A=2};
    * listing A twice recounts it and overwrites the entry with the same 2.
    */
   public synchronized Map getEntityCounts(Map context, List abstractTypes)
   {
      Map counts = new HashMap();
      if ( (abstractTypes == null) || (abstractTypes.size() == 0) )
      {
         List entities = _graph.getAllEntities();
         for(int i = 0; i < entities.size(); i++)
         {
             ManagedEntityWrapperGraphVertex vertex = (ManagedEntityWrapperGraphVertex)entities.get(i);
             ManagedEntity managedEntity = vertex.getManagedEntity();
             if ( managedEntity.matchQuery(context) )
             {
                increment(counts, managedEntity.getType().getName());
             }
         }
      }
      else
      {
         // get all a entities, then evaluate against "realContext", then count
         for(int i = 0; i < abstractTypes.size(); i++)
         {
            int count = 0;
            String abstractType = (String) abstractTypes.get(i);
            List managedEntities = getManagedEntitiesByType(abstractType);
            for( int j = 0; j < managedEntities.size(); j++ )
            {
               ManagedEntityWrapper managedEntityWrapper  = (ManagedEntityWrapper) managedEntities.get(j);
               if( managedEntityWrapper.getManagedEntity().matchQuery(context) )
               {
                  count++;
               }
            }
            counts.put(abstractType, new Integer(count));
            
         }
      }
      return counts;
   }

   /**
    * Sums the matches that getEntityCounts would find into one total. A type listed twice is
    * counted twice: types [A, A] with two matching A entities give 4.
    */
   public synchronized int getEntityCount(Map context, List abstractTypes)
   {
      int count = 0;
      if ( (abstractTypes == null) || (abstractTypes.size() == 0) )
      {
         List entities = _graph.getAllEntities();
         for(int i = 0; i < entities.size(); i++)
         {
             ManagedEntityWrapperGraphVertex vertex = (ManagedEntityWrapperGraphVertex)entities.get(i);
             ManagedEntity managedEntity = vertex.getManagedEntity();
             if ( managedEntity.matchQuery(context) )
             {
                count++;
             }
         }
      }
      else
      {
         // get all a entities, then evaluate against "realContext", then count
         for(int i = 0; i < abstractTypes.size(); i++)
         {
            String abstractType = (String) abstractTypes.get(i);
            List managedEntities = getManagedEntitiesByType(abstractType);
            for( int j = 0; j < managedEntities.size(); j++ )
            {
               ManagedEntityWrapper managedEntityWrapper  = (ManagedEntityWrapper) managedEntities.get(j);
               if( managedEntityWrapper.getManagedEntity().matchQuery(context) )
               {
                  count++;
               }
            }
         }
      }
      return count;
   }


   /** DO NOT EXPOSE OUTSIDE METADATA MODEL **/
   public synchronized Map getManagedEntitiesMapByType(String type)
   {
      Map vertices = _graph.getVerticesMapByType(type);
      Map returnVertices = new HashMap();
      Iterator iter = vertices.values().iterator();
      while(iter.hasNext())
      {
         ManagedEntityWrapperGraphVertex vertex = (ManagedEntityWrapperGraphVertex)iter.next();
         ManagedEntity managedEntity = vertex.getManagedEntity();
         returnVertices.put(managedEntity.getPropertyMap(),vertex.getManagedEntityWrapper());
      }
      return returnVertices;
   }

   /** DO NOT EXPOSE OUTSIDE METADATA MODEL **/
   public synchronized List getManagedEntitiesByType(String abstractType)
   {
      List wrappers = new ArrayList();
      Map vertices = _graph.getVerticesMapByType(abstractType);
      Iterator iter = vertices.values().iterator();
      while(iter.hasNext())
      {
         ManagedEntityWrapperGraphVertex vertex = (ManagedEntityWrapperGraphVertex)iter.next();
         wrappers.add(vertex.getManagedEntityWrapper());
      }
      return wrappers;
   }

   /** DO NOT EXPOSE OUTSIDE METADATA MODEL **/
   public List getManagedEntitiesByType(List types, Map idMap)
   {
      if ( idMap == null )
      {
         idMap = new HashMap();
      }
      List wrappers = new ArrayList();
      if ( types != null )
      {
         for(int i = 0; i < types.size(); i++)
         {
            String type = (String) types.get(i);
            wrappers.addAll(getManagedEntitiesByType(type,idMap));
         }
      }
      return wrappers;
   }

   /**
    * Keeps the entities whose ID property equals the given value for every key of idMap. A missing
    * property counts as a mismatch, so idMap {k=v} drops entities without k. An empty idMap
    * returns every entity of the type. idMap must not be null here.
    */
   public synchronized List getManagedEntitiesByType(String type, Map idMap)
   {
      List wrappers = new ArrayList();
      List vertices = _graph.getVerticesByType(type);

      if ( idMap.size() > 0 )
      {
         for(int i = 0; i < vertices.size(); i++)
         {
            boolean match = true;
            ManagedEntityWrapperGraphVertex vertex = (ManagedEntityWrapperGraphVertex)vertices.get(i);
            ManagedEntity managedEntity = vertex.getManagedEntity();

            Iterator iter = idMap.keySet().iterator();
            while( match && iter.hasNext() )
            {
               String id = (String)iter.next();
               String name = (String)idMap.get(id);
               String meName = managedEntity.getIDProperty(id);
               if( meName == null || !meName.equals(name) )
               {
                   match = false;
                   break;
               }
            }
            if ( match )
            {
               wrappers.add(vertex.getManagedEntityWrapper());
            }
         }
      }
      else
      {
         for(int i = 0; i < vertices.size(); i++)
         {
            ManagedEntityWrapperGraphVertex vertex = (ManagedEntityWrapperGraphVertex)vertices.get(i);
            wrappers.add(vertex.getManagedEntityWrapper());
         }
      }
      return wrappers;
   }


   /**
    * Scans every vertex and returns the wrappers whose type has a source named MIP; types without
    * a source are skipped.
    */
   public List getManagedEntitiesForMip(String abstractType, String sourceType)
   {
      List entities = new ArrayList();

      List children = _graph.getAllEntities();
      for( int i = 0; i < children.size(); i++ )
      {
         ManagedEntityWrapperGraphVertex child = (ManagedEntityWrapperGraphVertex) children.get(i);
         if ( (child.getManagedEntity().getType().getSource() != null) &&
              (child.getManagedEntity().getType().getSource().getSourceName().equals("MIP")) )
         {
            entities.add(child.getManagedEntityWrapper());
         }
      }
      return entities;
   }
   
   /**
    * Returns nonzero when the type is one of four fixed application-hosting names. Otherwise it
    * checks whether any entry of the type's parent list is one of five such names, then moves up
    * to the first parent's list and repeats. It returns 0 once a type has no parent list.
    * getManagedEntitiesForContainer tests the result only against 0 and positive values.
    */
   private int isApplication(String childEntityType)
   {
      if( childEntityType.equals("J2EE.DeploymentDescription") )
      {
         return 8;
      }
      
      if( childEntityType.equals("IBM.Portal") )
      {
         return 1;
      }
      
      if( childEntityType.equals("Oracle.BPEL.Manager") )
      {
         return 8;
      }
      
      if( childEntityType.equals("Oracle.ESB.Manager") )
      {
         return 8;
      }
      
      List parents = (List)_parentTypes.get(childEntityType);
      while( parents != null && parents.size() > 0 )
      {
         
         if( parents.contains("J2EE.DeploymentDescription") ) 
         {
          return 9;
       }
       
       if( parents.contains("IBM.Portal") ) 
       {
          return 1;
       }
      
      
      if( parents.contains("Oracle.BPEL.Manager") ) 
      {
         return 9;
      }

      if( parents.contains("Oracle.ESB.Manager") ) 
      {
         return 9;
      }

      if( parents.contains("Oracle.SCA.Manager") ) 
      {
         return 9;
      }

      // Only the first parent is followed upward, so a name reachable only through a later parent
      // at a higher level is not considered.
      parents = (List)_parentTypes.get(parents.get(0));
      }
      
      return 0;
   }
   
   /**
    * Uses only the containerID of each hosting application when it builds copies.
    */
   public synchronized List getManagedEntitiesForContainer(ManagedEntityPredicate predicate)
   {
      return getManagedEntitiesForContainer(predicate, false);
   }
   

   /**
    * Resolves a predicate to wrappers through the query cache. Without an entityTypeID entry, the
    * whole predicate is matched once. Otherwise each type is queried on its own. For
    * application-hosted types, when the predicate names a real container, targets are found
    * through their hosting applications and returned as copies carrying the container keys, so one
    * entity can come back once per container.
    */
   public synchronized List getManagedEntitiesForContainer(ManagedEntityPredicate predicate, boolean copyAllTopoKeys)
   {
      List rootTypes = new ArrayList();
      rootTypes.add("J2EE.DeploymentDescription");
      rootTypes.add("IBM.Portal");
      
      List resultWrappers = new ArrayList();
      // A null predicate or an empty predicate map yields an empty list, not every entity.
      if ( predicate == null )
      {
         return resultWrappers;
      }
      Map predicateMap = predicate.getPredicateMap();
      if ( (predicateMap == null) || (predicateMap.size() == 0) )
      {
         return resultWrappers;
      }
      HashSet entityTypes = (HashSet) predicateMap.get("entityTypeID");
      if ( entityTypes == null )
      {
         // Each match carries its own entityTypeID, which selects the type map used to find its
         // wrapper. Matches that have no vertex are logged and skipped.
         Collection targetIDMaps = _queryCache.findMatches(predicate);
         Iterator targetIter = targetIDMaps.iterator();
         while(targetIter.hasNext())
         {
            Map targetIDMap = (Map)targetIter.next();
            String entityTypeID = (String)targetIDMap.get("entityTypeID");
            Map targetTypeMap = getManagedEntitiesMapByType(entityTypeID);
            ManagedEntityWrapper wrapper = (ManagedEntityWrapper)targetTypeMap.get(targetIDMap);
            if ( wrapper == null )
            {
               Log.err.msg(LOG_TAG,"No managed entity for: ");
               ManagedEntity.dumpIDMap(LOG_TAG,targetIDMap);
            }
            else
            {
               resultWrappers.add(wrapper);
            }
         }
         return resultWrappers;
      }
      // An empty type set gives an empty result.
      if ( (entityTypes == null) || (entityTypes.size() == 0) )
      {
         return resultWrappers;
      }
      // A container key counts only when a containerID set is present and does not contain the
      // wildcard *.
      boolean hasContainerKey = (predicateMap.get("containerID") != null) &&
                                !((HashSet)predicateMap.get("containerID")).contains("*");
      
      // The shared remainder of the predicate, without entityTypeID, seeds one sub-predicate per
      // requested type.
      Map newPredicateMap = new HashMap(predicateMap);
      Set tmpEntityTypeIDs = (Set) newPredicateMap.remove("entityTypeID");
      Iterator entityIter = entityTypes.iterator();
      while ( entityIter.hasNext() )
      {
         ManagedEntityPredicate subPredicate = new ManagedEntityPredicate(newPredicateMap);
         subPredicate.setPredicate("entityTypeID", tmpEntityTypeIDs);
         String entityTypeID = (String) entityIter.next();
         // This single type replaces the set stored just above it, so each sub-predicate matches
         // exactly one type.
         subPredicate.setPredicate("entityTypeID", entityTypeID);
         int applicationEdgeType = isApplication(entityTypeID);
         if ( hasContainerKey && (applicationEdgeType != 0))
         {
            if( applicationEdgeType > 0 )
            {
           // Topology keys are dropped from the target query because containment is established
           // through the hosting application instead. The original values are applied to the
           // application query below.
           subPredicate.removePredicate("containerID");
           subPredicate.removePredicate("nodeID");
           subPredicate.removePredicate("clusterID");
            }
           HashSet applicationIDs = (HashSet) predicateMap.get("applicationID");
           // With no applicationID in the predicate, the wildcard * stands for every application.
           if ( applicationIDs == null )
           {
              applicationIDs = new HashSet();
              applicationIDs.add("*");
           }
           Iterator appIDIter = applicationIDs.iterator();
           while(appIDIter.hasNext())
           {
              String applicationID = (String)appIDIter.next();
              subPredicate.setPredicate("applicationID", applicationID);
              Map targetTypeMap = getManagedEntitiesMapByType(entityTypeID);
              ManagedEntityPredicate applicationPredicate = new ManagedEntityPredicate();
              // The application query covers both hosting application types and carries the
              // caller's resource, container, node and cluster sets plus the current
              // applicationID.
              HashSet hostingAppTypes = new HashSet();
              hostingAppTypes.add("J2EE.Application");
              hostingAppTypes.add("IBM.J2EE.Application");
              applicationPredicate.setPredicate("entityTypeID", hostingAppTypes);
              
              HashSet resourceIDSet = (HashSet) predicateMap.get("resourceID");
              if ( resourceIDSet != null ) 
              {
                 applicationPredicate.setPredicate("resourceID", resourceIDSet);
              }
              HashSet containerIDSet = (HashSet) predicateMap.get("containerID");
              if ( containerIDSet != null ) 
              {
                 applicationPredicate.setPredicate("containerID", containerIDSet);
              }
              HashSet nodeIDSet = (HashSet) predicateMap.get("nodeID");
              if ( nodeIDSet != null ) 
              {
                 applicationPredicate.setPredicate("nodeID", nodeIDSet);
              }
              HashSet clusterIDSet = (HashSet) predicateMap.get("clusterID");
              if ( clusterIDSet != null ) 
              {
                 applicationPredicate.setPredicate("clusterID", clusterIDSet);
              }
              applicationPredicate.setPredicate("applicationID", applicationID);
              Collection hostingAppIDMaps = _queryCache.findMatches(applicationPredicate);
              // Created once per applicationID. With copyAllTopoKeys false, each hosting
              // application overwrites containerID in this same map; that holds because
              // copyManagedEntityWrapper copies its entries into each new entity's map.
              Map containerMap = new HashMap();
              Iterator hostingAppIter = hostingAppIDMaps.iterator();
              while(hostingAppIter.hasNext())
              {
                 Map hostingAppIDMap = (Map)hostingAppIter.next();
                 String containerID = (String)hostingAppIDMap.get("containerID");
                 if (copyAllTopoKeys)
                 {
                  // Looks up containers through the hosting application's J2EE.Container query
                  // predicate and takes the topology and admin keys of the first match. With no
                  // match, those keys come from the application's own map.
                  Map containerPred = 
                     Repository.getInstance().getQueryPredicateByType(
                                                                      hostingAppIDMap, "J2EE.Container");
                  Collection containers = _queryCache.getMaps(new SimpleMapPredicate(containerPred));
                  if ( containers.size() > 0)
                  {
                     Iterator containerIt = containers.iterator();
                     if ( containerIt.hasNext() )
                     {
                        Map m = (Map) containerIt.next();
                        containerMap = Util.getSelectedProperties(m,
                                                                  Repository.getInstance().getTopologyAndAdminKeys(),
                                                                  Collections.EMPTY_SET);
                     }
                  }
                  else
                  {
                     Log.err.msg("ManagedEntityGraph","No container with " + containerPred + " predicate found");
                     containerMap = Util.getSelectedProperties(hostingAppIDMap,
                                                               Repository.getInstance().getTopologyAndAdminKeys(),
                                                               Collections.EMPTY_SET);
                  }
                 }
                 else
                 {
                    containerMap.put("containerID",containerID);
                 }
                 String appID = (String)hostingAppIDMap.get("applicationID");
                 // Narrows the per-type target query to the hosting application's applicationID,
                 // which can replace a wildcard with a concrete value.
                 ManagedEntityPredicate myPredicate = 
                    new ManagedEntityPredicate(subPredicate.getPredicateMap());
                 myPredicate.setPredicate("applicationID", appID);
                 Collection targetIDMaps = _queryCache.findMatches(myPredicate);
                 Iterator targetIter = targetIDMaps.iterator();
                 while(targetIter.hasNext())
                 {
                    Map targetIDMap = (Map)targetIter.next();
                    ManagedEntityWrapper wrapper = (ManagedEntityWrapper)targetTypeMap.get(targetIDMap);
                    if ( wrapper == null )
                    {
                       Log.err.msg(LOG_TAG,"No managed entity for: ");
                       ManagedEntity.dumpIDMap(LOG_TAG,targetIDMap);
                    }
                    else
                    {
                       // The copy gets containerMap's keys laid over the original's properties,
                       // and copies records the link back to the original.
                       ManagedEntityWrapper newWrapper = copyManagedEntityWrapper(wrapper,containerMap, null);
                       resultWrappers.add(newWrapper);
                    }
                 }
              }
           }
         }
         else
         {
            // Types not hosted by an application, and predicates without a concrete container, are
            // matched directly and return the graph's own wrappers.
            Collection targetIDMaps = _queryCache.findMatches(subPredicate);
            Map targetTypeMap = getManagedEntitiesMapByType(entityTypeID);
            Iterator targetIter = targetIDMaps.iterator();
            while(targetIter.hasNext())
            {
               Map targetIDMap = (Map)targetIter.next();
               ManagedEntityWrapper wrapper = (ManagedEntityWrapper)targetTypeMap.get(targetIDMap);
               if ( wrapper == null )
               {
                  Log.err.msg(LOG_TAG,"No managed entity for: ");
                  ManagedEntity.dumpIDMap(LOG_TAG,targetIDMap);
               }
               else
               {
                  resultWrappers.add(wrapper);
               }
            }
         }
      }
      return resultWrappers;
   }
   
   /**
    * Builds a new wrapper of the same class around a new entity whose properties are the
    * original's overlaid with idMap. For example, original {containerID=c1, x=1} with idMap
    * {containerID=c2} gives {containerID=c2, x=1}. A null source picks the transient source for
    * that wrapper class, and addVertex turns away entities from those sources. Only these two
    * wrapper classes are handled.
    */
   public ManagedEntityWrapper copyManagedEntityWrapper(
                                                        ManagedEntityWrapper wrapper, Map idMap, MetaSourceIF source)
   {
      ManagedEntityWrapper newWrapper = null;
      Map meMap = _mapFactory.newMap(wrapper.getManagedEntity().getPropertyMap());
      meMap.putAll(idMap);
      if (wrapper instanceof ModelManagedEntityWrapper)
      {
         if ( source == null )
         {
            source = _syntheticSource;
         }
         ManagedEntity managedEntity = 
            _repo.createManagedEntity(meMap, wrapper.getManagedEntity().getType().getName(),
                                      source);
         
         ModelManagedEntityWrapper modelWrapper = 
            (ModelManagedEntityWrapper)wrapper;
         
         newWrapper =
            new ModelManagedEntityWrapper(
                                          managedEntity,
                                          modelWrapper.getValueObjectPropertyHelper()
                                          );
         
      }
      else if (wrapper instanceof MIPManagedEntityWrapper)
      {     
         if ( source == null )
         {
            source = _dynamicSource;
         }
         ManagedEntity managedEntity = 
            _repo.createManagedEntity(meMap, 
                                      wrapper.getManagedEntity().getType().getName(), source);
         MIPManagedEntityWrapper mipWrapper = (MIPManagedEntityWrapper)wrapper;
         
         newWrapper =
            new MIPManagedEntityWrapper(
                                        managedEntity, mipWrapper.getMMModelIF());
         
      }
      // Recorded so that lookups made with the copy can reach the vertex of the original.
      copies.put(newWrapper.getManagedEntity(),wrapper.getManagedEntity());
      return newWrapper;
   }
   
   /**
    * Finds the container entities related to an entity that carries infrastructureID, resourceID
    * and applicationID. Matching J2EE.Application maps are found in the query cache. Each one's
    * topology and admin keys, plus the entity's resourceID, select J2EE.Container maps, and those
    * maps are resolved to graph entities. The result is an empty list when the three keys are not
    * all selected.
    */
   public List getContainersForEntity(Map entity)
   {
      Set keys = Util.asSet(new String[] { "infrastructureID",
                                                "resourceID",
                                                "applicationID" });
      Set containers = new HashSet();
   
      Map predMap = Util.getSelectedProperties(entity, keys, Collections.EMPTY_SET);
      if ( predMap.size() == 3 )
      {
         predMap.put("entityTypeID", "J2EE.Application");
         
         Collection apps = _queryCache.getMaps(new SimpleMapPredicate(predMap));
         List results = new ArrayList();
         Iterator it = apps.iterator();
         while(it.hasNext())
         {
            Map map = (Map)it.next();
            
            Map containerPred = Util.getSelectedProperties(map,
                                                           Repository.getInstance().getTopologyAndAdminKeys(),
                                                           Collections.EMPTY_SET);
            containerPred.put("entityTypeID", 
                              "J2EE.Container");
            containerPred.put("resourceID", entity.get("resourceID"));
            // A set gathers the containers, so a container reached through several applications is
            // resolved only once.
            containers.addAll(_queryCache.getMaps(new SimpleMapPredicate(containerPred)));
         }
         Map entities = getManagedEntitiesMapByType("J2EE.Container");
         Iterator it1 = containers.iterator();
         while(it1.hasNext())
         {
            Map containerMap = (Map) it1.next();
            ManagedEntityWrapper wrapper = (ManagedEntityWrapper) entities.get(containerMap);
            // Container maps without a vertex are skipped without logging.
            if ( wrapper != null )
            {
               results.add(wrapper.getManagedEntity());
            }
         }
         // Returns ManagedEntity objects, not wrappers.
         return results;
      }
      
      return Collections.EMPTY_LIST;

   }

   /**
    * Decides whether a parent entity can contain a child. Every context key of the parent's type,
    * except meta keys and the three listed queue keys, must have equal values in both. A key is
    * skipped when the parent lacks it and it is optional for the parent type, or when the child
    * lacks it and it is optional or excluded for the child type. Example: parent {k=a} accepts
    * child {k=a} and rejects {k=b}.
    */
   private boolean isParent(ManagedEntity parentManagedEntity, ManagedEntity childManagedEntity)
   {
      String parentType = parentManagedEntity.getIDProperty("entityTypeID");
      String childType = childManagedEntity.getIDProperty("entityTypeID");
      
      boolean parent = false;
      if ( parentType.startsWith("BEA.Control.Container.JPD") )
      {
         parent = true;
      }
      
      boolean child = false;
      if ( childType.startsWith("BEA.ProcessNode") )
      {
         child = true;
      }
      
      Map childPropertyMap = childManagedEntity.getPropertyMap();
      Map parentPropertyMap = parentManagedEntity.getPropertyMap();
      
      Map contextKeyMap = _repo.getContextKeyMaskByEntityType(parentType);
      Iterator iter = contextKeyMap.keySet().iterator();
      while(iter.hasNext())
      {
         String id = (String)iter.next();
         if ((!_metaKeys.contains(id)) &&
             (!id.equals("jmsDistributedQueueID")) &&
             (!id.equals("jmsDistributedQueueMemberID")) &&
             (!id.equals("jmsQueueID")))
         {
            if ( contextKeyMap.containsKey(id) )
            {
               String parentValue = (String) parentPropertyMap.get(id);
               
               // check optional
               Map parentOptionalKeys = _repo.getOptionalContextKeyMaskByEntityType(parentType);
               // A missing optional parent value skips the key even when the child has a value for
               // it.
               if ( (parentValue == null) && (parentOptionalKeys.containsKey(id)) )
               {
                  continue;  // in this case both could be missing
               }
               
               // check optional
               if ( !childPropertyMap.containsKey(id) )
               {
                  Map optionalKeys = _repo.getOptionalContextKeyMaskByEntityType(childType);
                  if ( optionalKeys.containsKey(id) )
                  {
                     continue;
                  }
               }
               
               if ( !childPropertyMap.containsKey(id) )
               {
                  // check if this type could be excluded, if so, ignore the attribute and go to next
                  Set excludedKeys = _repo.getExcludedContextKeyMaskByEntityType(childType);
                  if ( excludedKeys.contains(id) )
                  {
                     continue;
                  }
               }
               
               // A parent value that is missing without being optional fails the check. A child
               // missing a required key fails too, since its value is then null.
               String childValue = (String)childPropertyMap.get(id);
               if ( parentValue == null || !parentValue.equals(childValue) )
               {
                  if( parent && child )
                  {
                     String str = id + "::" + parentValue + "::" + childValue;
                  }
                  return false;
               }
            }
         }
      }

      // A recursable child type must also point at this parent. The child's parentElementID must
      // equal the parent's treeElementID, or its elementID when there is none, and the child's
      // parentEntityTypeID must equal the parent's entityTypeID.
      if ( childManagedEntity.getType().isRecursable() )
      {
         String parentElementID = (String) parentPropertyMap.get("treeElementID"); // look for treeElementID first
         if ( parentElementID == null )
         {
            parentElementID = (String) parentPropertyMap.get("elementID");
         }
         String childElementID   = (String)childPropertyMap.get("parentElementID");
         // The parent is expected to carry one of the two element IDs at this point.
         if ( parentElementID.equals(childElementID) )
         {
            String parentEntityTypeID = (String) parentPropertyMap.get("entityTypeID");
            String childParentEntityTypeID = (String)childPropertyMap.get("parentEntityTypeID");
            if ( !parentEntityTypeID.equals(childParentEntityTypeID) )
            {
               return false;
            }
         }
         else
         {
            return false;
         }
      }
      return true;
   }
   
   
   /**
    * Counts the steps from type to "Renvolin.Infrastructure", following only the first parent each
    * time. Example: A -> B -> "Renvolin.Infrastructure" gives 1. A type with no parent list or no
    * path there throws.
    */
   int getDepth(String type)
   {
      List parents = (List) _parentTypes.get(type);
      int depth = 0;
      while(!parents.get(0).equals("Renvolin.Infrastructure"))
      {
         parents = (List)_parentTypes.get(parents.get(0));
         depth++;
      }
      return depth;
   }
   
   /**
    * Builds the index key for an entity. When the parent type has contribution keys, the first key
    * in the set's iteration order and the entity's value for it give child->key=value, e.g.
    * A->r=v. With no such keys, or with a missing or empty value, the key is just the child type
    * name.
    */
   private String getIndexedEntityKey(String parentType, ManagedEntity managedEntity,
                                      String childType)
   {
      Set keys = _repo.getEntityContributionKeys(parentType);
         
      String key = childType;
      if( keys.size() > 0 )
      {
         // this finds the key for the FIRST entry in the list
         String resource = (String)keys.iterator().next();
         String value = managedEntity.getIDProperty(resource);
         if (value != null && !value.equals("")) // don't create an index with missing value
         {
            key = childType + "->"  + resource + "=" + value;
         }
      }
      
      return key;
   }
   
   /**
    * Returns the text before the first '-', so A->r=v gives A. A name without '-', or with '-'
    * only at the start, comes back unchanged.
    */
   private String getEntityTypeFromIndex(String parentType)
   {
      if( parentType.indexOf('-') > 0)
      {
         return parentType.substring(0, parentType.indexOf('-'));
      }
      return parentType;
   }
   
   /**
    * Returns the text between -> and the first =, so A->r=v gives r; a plain type name gives an
    * empty string.
    */
   private String getResourceFromType(String childType)
   {
      int start = childType.indexOf("->");
      if ( start > 0 )
      {
         int end = childType.indexOf("=");
         return childType.substring(start+2,end);
      }
      
      return "";
   }
   
   /**
    * Returns the text after the first =, so A->r=v gives v; with no = past the first character it
    * gives an empty string.
    */
   private String getValueFromType(String childType)
   {
      int start = childType.indexOf("=");
      if ( start > 0 )
      {
         return childType.substring(start+1);
      }
      
      return "";
   }
   
   /**
    * Groups the queued wrappers by index key, computed against each type's first parent, and
    * registers every new key in the parent and child lists so placement can reach it. Types with
    * no parent list are logged and left out, so their entities are neither placed nor reported as
    * remaining. A null map gives an empty result.
    */
   private synchronized Map indexManagedEntities(Map containedManagedEntities)
   {
      Map indexedMap = new HashMap();

      if ( containedManagedEntities == null )
      {
         return indexedMap;
      }
      // The keys are copied first, so the loop reads a snapshot instead of iterating the map it
      // was given.
      Vector localCME = new Vector(containedManagedEntities.keySet());
      Iterator iter = localCME.iterator();
      while(iter.hasNext())
      {
         ManagedEntity managedEntity = (ManagedEntity)iter.next();
         
         String abstractType = managedEntity.getType().getName();
         List parents = (List)_parentTypes.get(abstractType);
         if( parents == null || parents.size() == 0 )
         {
            Log.err.msg(LOG_TAG,"No parents found for type: " + abstractType);
            continue;
         }
         
         String key = getIndexedEntityKey((String)parents.get(0), managedEntity, abstractType);
         
         addEntityKeyToParentChildLists(key);
         
         List list = (List) indexedMap.get(key);
         if ( list == null )
         {
            list = new ArrayList();
            indexedMap.put(key,list);
         }
         list.add(containedManagedEntities.get(managedEntity));
      }
      return indexedMap;
   }
   
   /**
    * Counts placeVertices calls across all instances.
    */
   static int _entryCount = 0;
   /**
    * Entities that a placeVertices call could not link, kept across calls. They are not queued
    * again, and every later call reports the whole set.
    */
   Map _unplacedVertices = new HashMap();
   /**
    * Listeners told about each property map that addVertex accepts.
    */
   private List _listeners = new ArrayList();

   /**
    * Places the entities queued by addVertex under parents in the tree. It finds the queued index
    * key with the smallest depth below "Renvolin.Infrastructure", then links children from every
    * parent of that key's parent types that accepts at least one of its entities.
    * Entities not reached stay in _unplacedVertices, and the queue is always reset at the end.
    */
   public synchronized void placeVertices()
   {
      _entryCount++;
      
      // Nothing was queued since the last call, so there is nothing to place or report.
      if( _managedEntityList == null || _managedEntityList.size() == 0)
      {
         return;
      }
      
      long startTime = System.currentTimeMillis();
      
      
      int entityCnt = _managedEntityList.size();
      Log.info.msg(LOG_TAG,"PlaceVertices attempting to place " + entityCnt + " vertices.");
      
      Map indexedEntities = indexManagedEntities(_managedEntityList);
      
      // Picks the index key whose base type lies closest below the infrastructure root; ties keep
      // the first key met. Example: keys at depths 2 and 1 make the depth-1 key the top type.
      int depth = Integer.MAX_VALUE;
      String topType = "";
      Iterator iter = indexedEntities.keySet().iterator();
      while(iter.hasNext())
      {
         String parentType = (String)iter.next();
         String parentEntityType = getEntityTypeFromIndex(parentType);
         // getDepth is given the key's base type, since it follows plain type names up the parent
         // lists.
         int newDepth = getDepth(parentEntityType);
         if ( newDepth < depth )
         {
            depth = newDepth;
            topType = parentType;
         }
      }
      
      String parentType = "";
      // add vertices for these entities at proper place in tree
      ManagedEntityWrapper parent=null;
      boolean foundParent = false;
      // A non-empty topType was registered in _parentTypes by addEntityKeyToParentChildLists during
      // indexing, so this lookup finds it even when it is a "type->resource=value" key.
      List parents = (List)_parentTypes.get(topType);
      for(int j = 0; parents != null && j < parents.size(); j++)
      {
         parentType = (String)parents.get(j);
         List parentEntities = getManagedEntitiesByType(parentType);
         // Every parent that accepts at least one child gets its subtree linked; the outer loop
         // over parent types overwrites parentType.
         for(int i = 0; i < parentEntities.size(); i++)
         {
            parent = (ManagedEntityWrapper) parentEntities.get(i);
            // This loop only tests whether some top-key entity fits this parent.
            // createChildVertices then walks all child types of the parent, so entities under
            // other keys can be placed in the same pass.
            List childEntities = (List)indexedEntities.get(topType);
            boolean matched = false;
            for(int k = 0; !matched && k < childEntities.size(); k++)
            {
               ManagedEntityWrapper child = (ManagedEntityWrapper)childEntities.get(k);
                        
               if ( isParent(parent.getManagedEntity(), child.getManagedEntity()) )
               {
                  matched = true;
               }
            }
            if ( matched )
            {
               foundParent = true;
               // Linked children are removed from the lists in indexedEntities, so whatever is
               // left afterward counts as unplaced.
               createChildVertices(indexedEntities, parent);
            }
         }
      }
      
      if ( !foundParent )
      {
         Log.err.msg(LOG_TAG,"No parent found using: " + parentType + 
                     " and " + topType + " entityCount" +
                     _managedEntityList.size());
      }
      
      // Everything still in the lists, under any key, is moved to _unplacedVertices.
      int remaining = 0;
      iter = indexedEntities.keySet().iterator();
      while(iter.hasNext())
      {
         String idx = (String)iter.next();
         List list = (List)indexedEntities.get(idx);
         remaining += list.size();
         if( list.size() > 0 )
         {
            for( int i = 0; i < list.size(); i++ )
            {
               ManagedEntityWrapper managedEntityWrapper = (ManagedEntityWrapper)list.get(i);
               _unplacedVertices.put(managedEntityWrapper.getManagedEntity(),managedEntityWrapper);
            }
         }
      }
      
      // Reports the cumulative set, which is indexed again so it can be grouped by key.
      listRemainingEntityCounts(indexManagedEntities(_unplacedVertices));
      dump();
      Log.info.msg(LOG_TAG,"PlaceVertices took: " + (System.currentTimeMillis()-startTime) + 
                                                        " milliseconds to place: " + (entityCnt-remaining) +
                                                        " entities with: " + remaining + " remaining entities.");
      // The queue is replaced even when entities remain unplaced; those entities survive only in
      // _unplacedVertices.
      _managedEntityList = new HashMap();
   }
   
   /**
    * Links a parent to the indexed children it accepts and recurses into each child, depth first.
    * For an index-key child type, the parent's own value for the key's resource must equal the
    * key's value. For example, A->r=v is considered only under parents whose r is v.
    */
   private void createChildVertices(Map indexedEntities, ManagedEntityWrapper parent)
   {
      String parentType = parent.getManagedEntity().getType().getName();
      List childTypes = (List)_childTypes.get(parentType);
      for(int k = 0; childTypes != null && k < childTypes.size(); k++)
      { 
         String childType = (String)childTypes.get(k);
         String childResource = getResourceFromType(childType);
         String childValue = getValueFromType(childType);
         if ( !childResource.equals("") )
         {
            String parentValue = parent.getManagedEntity().getIDProperty(childResource);
            if ( !childValue.equals(parentValue) )
            {
               // filter out by common value in parent
               continue;
            }
         }
         
         List childEntities = (List)indexedEntities.get(childType);
         if( childEntities != null )
         {
            // Walks backwards so that removing the current child does not shift entries that have
            // not been visited yet.
            for(int j = childEntities.size()-1; j >= 0; j--)
            {
               ManagedEntityWrapper child = (ManagedEntityWrapper)childEntities.get(j);
               
               if ( isParent(parent.getManagedEntity(), child.getManagedEntity()) )
               {
                  try
                  {
                     GraphVertex parentVertex = _graph.getVertexByManagedEntity(parent.getManagedEntity());
                     GraphVertex childVertex = _graph.getVertexByManagedEntity(child.getManagedEntity());
                     _graph.addEdge(new GraphEdge(parentVertex,childVertex));
                     // The recursion can remove further entries from this same list when a
                     // descendant shares the key.
                     createChildVertices(indexedEntities, child);
                     childEntities.remove(child);
                     // Clamps j after such removals. Example: with five entries and j at 4, if
                     // recursion removes two more and then the child is removed, the size becomes
                     // 2, j is set to 2, and the next step visits index 1.
                     if( j > childEntities.size() )
                     {
                        j = childEntities.size();
                     }
                  }
                  catch(IllegalArgumentException ex)
                  {
                     // A rejected edge stops all remaining children of this parent, not only the
                     // current one.
                     Log.recordException(ex, LOG_TAG +" -- Bad Vertex in createChildVertices");
                     return;
                  }
               }
            }
         }
      }  
   }

   
   /**
    * Adds the wrapper as a start vertex and extends the parent and child type lists from its type
    * downward. Start vertices are not queued, so placeVertices never links them under a parent. A
    * null wrapper does nothing.
    */
   private synchronized ManagedEntityWrapperGraphVertex addStartVertex(ManagedEntityWrapper managedEntityWrapper)
   {
      if (managedEntityWrapper == null)
      {
         return null;
      }

      ManagedEntityWrapperGraphVertex startVertex = 
         new ManagedEntityWrapperGraphVertex(managedEntityWrapper);
      _graph.addStartVertex(startVertex);
      
      // A second root of the same type walks its types again, but the lists gain no duplicate
      // entries.
      buildParentChildList(managedEntityWrapper.getManagedEntity().getType().getName());

      return startVertex;
   }
   
   /**
    * Records each contained and recursive child type of a type in both directions without
    * duplicates. Contained types are followed recursively with no visited set, so the
    * contained-type relation must not cycle. Recursive types are recorded but not followed. A
    * type's child list is copied from the type only the first time the type is seen.
    */
   private void buildParentChildList(String parent)
   {
      // The entity is created only to reach its type's lists of contained and recursive entities.
      ManagedEntity managedEntity = _repo.createManagedEntity(parent, parent, null);
      List children = managedEntity.getType().getContainedEntities();
      
      if( !_childTypes.containsKey(parent) )
      {
         _childTypes.put(parent, new ArrayList(children));
      }
      
      for(int i = 0; i < children.size(); i++)
      {
         String child = (String)children.get(i);
         List parentTypes;
         if( _parentTypes.containsKey(child) )
         {
            parentTypes = (List)_parentTypes.get(child);
            if( !parentTypes.contains(parent) )
            {
               parentTypes.add(parent);
            }
         }
         else
         {
            parentTypes = new ArrayList();
            parentTypes.add(parent);
            _parentTypes.put(child, parentTypes);
         }
         buildParentChildList(child);
      }
      
      // Recursive types are added after the contained ones, to the existing child list when there
      // is one.
      children = managedEntity.getType().getRecursiveEntities(); 
      for(int i = 0; i < children.size(); i++)
      {
         String child = (String)children.get(i);
         List  parentTypes = (List)_parentTypes.get(child);
         if ( parentTypes == null )
         {
            parentTypes = new ArrayList();
            _parentTypes.put(child,parentTypes);
         }
         if ( !parentTypes.contains(parent) )
         {
            parentTypes.add(parent);
         }
         
         List childTypes = (List)_childTypes.get(parent);
         if ( childTypes == null )
         {
            childTypes = new ArrayList();
            _childTypes.put(parent,childTypes);
         }
         if ( !childTypes.contains(child) )
         {
            childTypes.add(child);
         }  
      }
      
      return;
   }
   
   /**
    * Turns an index key such as A->r=v into a node of the type lists. It shares A's child list and
    * A's parent list objects, becomes a child of each of A's parents, and becomes a parent of each
    * of A's children. A key already present, including any plain type that has a parent list,
    * returns at once. The base type must have a parent list, and each of its parents must have a
    * child list.
    */
   private void addEntityKeyToParentChildLists(String key)
   {
      // quick check
      if( _parentTypes.containsKey(key) )
      {
         // already exists
         return;
      }

      String entityType = getEntityTypeFromIndex(key);
      
      List children;
      if( _childTypes.get(entityType) != null )
      {
         children = (List)_childTypes.get(entityType);
         _childTypes.put(key, children);
      }
      
      List parents = (List)_parentTypes.get(entityType);
      // Each parent of the base type gains the key as a child, without duplicates.
      for(int i = 0; i < parents.size(); i++)
      {
         String parent = (String)parents.get(i);
         List parentChildren = (List)_childTypes.get(parent);
         if( !parentChildren.contains(key) )
         {
            parentChildren.add(key);
         }
      }
      // Sharing the list object means getDepth treats the key exactly like its base type.
      _parentTypes.put(key, parents);
      
      if( _childTypes.get(entityType) != null )
      {
         children = (List)_childTypes.get(entityType);
         for(int i = 0; i < children.size(); i++)
         {
            String child = (String)children.get(i);
            List childParents = (List)_parentTypes.get(child);
            if( !childParents.contains(key) )
            {
               // Each child of the base type gains the key as a parent. Because parent lists can
               // be shared, one addition may show under several names.
               childParents.add(key);
            }
         }
      }
   }
   
   
   /**
    * Listeners are called in registration order from addVertex while this object's lock is held.
    */
   public synchronized void addMapAdditionListener(MapAdditionListener listener)
   {
      _listeners.add(listener);
   }
   
   /**
    * Accepts an entity into the graph. It records the entity's map in the query cache and tells
    * listeners, then either makes the entity a start vertex when its type is a root type, or adds
    * a vertex and queues it for placeVertices. A null wrapper is ignored, as are entities whose
    * type source is one of the transient sources that copies use by default.
    */
   public synchronized void addVertex(ManagedEntityWrapper managedEntityWrapper)
   {
      if ( managedEntityWrapper == null )
      {
         return;
      }
      if (managedEntityWrapper.getManagedEntity().getType().getSource() instanceof TransientDynamicSource)
      {
         return;
      }
      if (managedEntityWrapper.getManagedEntity().getType().getSource() instanceof TransientSyntheticSource)
      {
         return;
      }
      
      ManagedEntity managedEntity = managedEntityWrapper.getManagedEntity();
      
      String typeName = managedEntity.getType().getName();
      Map idMap = managedEntity.getPropertyMap();
      String entityTypeID = managedEntity.getIDProperty("entityTypeID");
      
      // A missing or different entityTypeID only produces a warning; the entity is still added.
      if ( entityTypeID == null )
      {
         Debug.warn.msg(LOG_TAG,"addAvailableManagedEntity: no entityType ID ",
                        Util.mapToString(idMap));
      }
      else
      {
         if ( !typeName.equals(entityTypeID) )
         {
            Debug.warn.msg(LOG_TAG,"addAvailableManagedEntity: entityTypeID mismatch:",
                       " abstractType ",typeName,
                       " entityTypeID ", entityTypeID," ",
                       Util.mapToString(idMap));
         }
      }

      // The cache and the listeners see the map before the root and duplicate checks, so a map is
      // recorded even when no new vertex results.
      _queryCache.addMap(idMap);
      fireListenerEvent(idMap);
      
      if ( _dbDump )
      {
         ManagedEntityTable tbl = ManagedEntityTableFactory.getInstance("ModeledEntity");
         tbl.getOrCreateID( managedEntityWrapper.getManagedEntity().getPropertyMap() );
      }
      
      // Root types also extend the type lists from their type, through addStartVertex.
      if ( _rootTypes.contains(managedEntityWrapper.getManagedEntity().getType().getName()) )
      {
         addStartVertex(managedEntityWrapper);
         return;
      }
      
      if ( _rootTypes.contains(managedEntity.getType().getName()) )
      {
         addStartVertex(managedEntityWrapper);
         return;
      }
      
      ManagedEntityWrapperGraphVertex vertex = 
         (ManagedEntityWrapperGraphVertex) _graph.getVertexByManagedEntity(managedEntity);
      
      if( vertex != null )
      {
         // don't add duplicates
         return;
      }
      vertex = new ManagedEntityWrapperGraphVertex(managedEntityWrapper);
      
      // A rejected vertex is only logged; the entity is still queued for placement.
      try
      {
         _graph.addVertex(vertex);
      }
      catch(IllegalArgumentException ex)
      {
         Log.info.msg(LOG_TAG, "Vertex not created in addVertex");
      }
      
      _managedEntityList.put(managedEntity,managedEntityWrapper);
      
      // Every addition retries pending composites, since this vertex may complete one of them.
      processComposites();
      
      // Each debug copy gets duplicateIndexID 0 up to n-1 and keeps the original's source. The
      // copies go straight into the graph and the queue, skipping the cache, the listeners and the
      // duplicate check.
      if( _duplicateManagedEntities > 0 )
      {
         for(int i = 0; i < _duplicateManagedEntities; i++)
         {
            Map map = new HashMap();

            map.put("duplicateIndexID",String.valueOf(i));
            ManagedEntityWrapper mew = 
               copyManagedEntityWrapper(managedEntityWrapper,map,
                                        managedEntityWrapper.getManagedEntity().getType().getSource());
            ManagedEntityWrapperGraphVertex sVertex = 
               new ManagedEntityWrapperGraphVertex(mew);
            _graph.addVertex(sVertex);
            _managedEntityList.put(mew.getManagedEntity(), mew);
         }
      }
   }

   /**
    * Runs each listener in turn; a listener that throws stops the rest, and the exception reaches
    * addVertex's caller.
    */
   private void fireListenerEvent(Map map)
   {
      Iterator it = _listeners.iterator();
      while(it.hasNext())
      {
         MapAdditionListener listener = (MapAdditionListener)it.next();
         listener.mapAdded(map);
      }
   }

   /**
    * Does nothing when either entity has no vertex; type is passed to the graph as given.
    */
   public synchronized void addEdge(ManagedEntity source, ManagedEntity target, int type)
   {
      ManagedEntityWrapperGraphVertex sourceVertex = 
         (ManagedEntityWrapperGraphVertex) _graph.getVertexByManagedEntity(source);
      ManagedEntityWrapperGraphVertex targetVertex = 
         (ManagedEntityWrapperGraphVertex) _graph.getVertexByManagedEntity(target);
      if ( (sourceVertex == null) || (targetVertex == null) )
      {
         return;
      }
      _graph.addEdge(sourceVertex, targetVertex, type);
   }

   /**
    * Treats type as a bit mask and removes only the first edge from source to target that shares a
    * bit with it; for example, an edge of type 3 matches mask 1. Returns false when either vertex,
    * or such an edge, is missing.
    */
   public synchronized boolean removeEdge(ManagedEntity source, ManagedEntity target, int type)
   {
      GraphVertex sourceVertex = _graph.getVertexByManagedEntity(source);
      GraphVertex targetVertex = _graph.getVertexByManagedEntity(target);
      if ( (sourceVertex == null) || (targetVertex == null) )
      {
         return false;
      }
      List edges = _graph.getAllEdges(sourceVertex, targetVertex);
      if ( edges != null )
      {
         for(int i = 0; i < edges.size(); i++)
         {
            GraphEdge edge = (GraphEdge) edges.get(i);
            if( (edge.getEdgeType() & type) != 0 )
            {
               return _graph.removeEdge(edge);
            }
         }
      }
      return false;
   }

   /**
    * Only queues the aggregator. Its edges are added by a later addVertex call, once all its
    * vertices exist.
    */
   public synchronized void addComposite(ModelValueObjectAggregator aggregator)
   {
      _composites.add(aggregator);
   }
   
   private void processComposites()
   {
      // Walks backwards so that removing index i leaves the unvisited lower indexes in place.
      for(int i = _composites.size()-1; i >= 0; i--)
      {
         if( processComposite((ModelValueObjectAggregator)_composites.get(i)) )
         {
            _composites.remove(i);
         }
      }
   }

   /**
    * Works all or nothing. It returns false without adding any edge until the composite and every
    * member have vertices. It then adds a COMPOSITE_EDGE from the composite to each member and
    * returns true, so the caller drops the aggregator. An empty member map succeeds as soon as the
    * composite vertex exists.
    */
   private boolean processComposite(ModelValueObjectAggregator aggregator) 
   {
      GraphVertex compositeVertex = _graph.getVertexByManagedEntity(aggregator.getManagedEntity());
      if( compositeVertex == null )
      {
         return false;
      }
      
      Map wrappers = aggregator.getWrappers();
      Iterator iter = wrappers.values().iterator();
      while (iter.hasNext())
      {
         ManagedEntityWrapper managedEntityWrapper = (ManagedEntityWrapper) iter.next();
         GraphVertex vertex = _graph.getVertexByManagedEntity(managedEntityWrapper.getManagedEntity());
         if( vertex == null )
         {
            return false;
         }
      }
      Iterator iter1 = wrappers.values().iterator();
      while (iter1.hasNext())
      {
         ManagedEntityWrapper managedEntityWrapper = (ManagedEntityWrapper) iter1.next();
         GraphVertex vertex = _graph.getVertexByManagedEntity(managedEntityWrapper.getManagedEntity());
         _graph.addEdge((ManagedEntityWrapperGraphVertex) compositeVertex, 
                        (ManagedEntityWrapperGraphVertex) vertex, 
                        GraphEdge.COMPOSITE_EDGE);
      }
      return true;
   }

   /**
    * Withdraws a pending aggregator only; edges already added stay in the graph.
    */
   public synchronized void removeComposite(ModelValueObjectAggregator aggregator)
   {
      if (_composites.contains(aggregator))
      {
         _composites.remove(aggregator);
      }
   }

   /**
    * Last remaining count reported, shared by all instances; the initial -1 makes the first call
    * report.
    */
   static int _saveManagedEntityCount = -1;
   /**
    * Totals the remaining entities and reports only when the total differs from the last one; for
    * example, 5 after 5 is skipped. The zero message appears once when the total drops to 0.
    * Per-type lines go to the error log only with tracing on. With saving on, the file is
    * rewritten from the start with the counts, every remaining signature and the start vertices.
    * Write failures are logged, not thrown.
    */
   private void listRemainingEntityCounts(Map entities)
   {
      FileWriter fw = null;
      StringBuffer sbuf = new StringBuffer(100);
      
      int remainingEntities = 0;
      Iterator iter = entities.keySet().iterator();
      while(iter.hasNext())
      {
         String idx = (String)iter.next();
         List list = (List)entities.get(idx);
         remainingEntities += list.size();
      }
         
      if( remainingEntities == _saveManagedEntityCount )
      {
         return;
      }
      
      try
      {
         if( _saveRemainingEntities )
         {
            fw = new FileWriter(_remainingEntitiesFilename);
         }
         
         if( _saveManagedEntityCount != 0 && remainingEntities == 0 )
         {
            _saveManagedEntityCount = 0;
            if( _saveRemainingEntities )
            {
               fw.write("After building graph there are 0 remaining vertices.");
            }
            Log.info.msg(LOG_TAG,"After building graph there are 0 remaining vertices.");
         }
         
         if ( remainingEntities > 0 )
         {
            _saveManagedEntityCount = remainingEntities;
            
            sbuf.append("Count in managedEntityList: ").append(remainingEntities).append("\n");
            if ( _trace )
            {
            Log.err.msg(LOG_TAG,"After building graph there are " + remainingEntities + " remaining vertices.");
            }
            if( _saveRemainingEntities )
            {
               fw.write(sbuf.toString());
            }
            
            // list the remaining entities of each type
            Iterator iter1 = entities.entrySet().iterator();
            while(iter1.hasNext())
            {
               Map.Entry entry = (Map.Entry) iter1.next();
               String name = (String) entry.getKey();
               List list = (List) entry.getValue();
               if ( list.size() > 0 )
               {
                  sbuf = new StringBuffer();
                  sbuf.append(name).append(" has ").append(list.size()).append(" remaining entities.\n");
                  if ( _trace )
                  {
                   Log.err.msg(LOG_TAG,name + " has " + list.size() + " remaining entities.");
                  }
                  if( _saveRemainingEntities )
                  {
                     fw.write(sbuf.toString());
                  }
               }
               
               // Signatures go only to the file, never to the log.
               for(int i = 0; i < list.size(); i++)
               {
                  ManagedEntityWrapper mew = (ManagedEntityWrapper) list.get(i);
                  sbuf = new StringBuffer(200);
                  sbuf.append("\t").append(i).append(": ").append(mew.getManagedEntity().getSignature()).append("\n");
                  if( _saveRemainingEntities )
                  {
                     fw.write(sbuf.toString());
                  }
               }
            }
         }
         
         if( _saveRemainingEntities )
         {
            fw.write("\nFollowing are the starting vertices\n");
            Iterator iter1 = _graph.getStartVertices().iterator();
            while(iter1.hasNext())
            {
               GraphVertex startVertex = (GraphVertex)iter1.next();
               sbuf = new StringBuffer();
               sbuf.append("\tName: ").append(startVertex.getName()).append("   ").
                  append(startVertex.getManagedEntity().getType().getName()).append("\n");
               fw.write(sbuf.toString());
            }
         }
         if( _saveRemainingEntities )
         {
            fw.close();
         }
      }
      catch(IOException e)
      {
         Log.err.msg(LOG_TAG," Cannot write remaining entities to " + _remainingEntitiesFilename);
      }
      catch(Exception ex)
      {
         Log.err.msg(LOG_TAG," Cannot write remaining entities to " + _remainingEntitiesFilename);
      }
   }

   /**
    * Returns the wrappers at the other end of every edge touching the entity, in either direction
    * and of any type, filtered by type name; an empty abstractType accepts all. A neighbour joined
    * by two edges appears twice. An entity with no vertex gives an empty list.
    */
   public synchronized List getIncidentEntities(ManagedEntity managedEntity, String abstractType)
   {
      List vertices = new ArrayList();

      ManagedEntityWrapperGraphVertex graphvertex = 
         (ManagedEntityWrapperGraphVertex) _graph.getVertexByManagedEntity(managedEntity);

      if ( graphvertex == null )
      {
         return vertices;
      }

      List edges = _graph.edgesOf(graphvertex);

      for(int j = 0; j < edges.size(); j++)
      {
         Edge edge = (Edge)edges.get(j);
         ManagedEntityWrapperGraphVertex localvertex = 
            (ManagedEntityWrapperGraphVertex)edge.oppositeVertex(graphvertex);
         if ( (localvertex != null) && (localvertex.getManagedEntity() != null) )
         {
            String localAbstractType = localvertex.getManagedEntity().getType().getName();
            // only return vertex at correct level in this container
            if ( abstractType.equals("") || (localAbstractType.equals(abstractType)) )
            {
               vertices.add(localvertex.getManagedEntityWrapper());
            }
         }
      }
      return vertices;

   }

   public List getDirectChildren(ManagedEntity managedEntity)
   {
      return getDirectChildren(managedEntity,"");
   }

   /**
    * An empty abstractType means no type filter, because an empty list accepts every type.
    */
   public List getDirectChildren(ManagedEntity managedEntity, String abstractType)
   {
      List children = new ArrayList();
      if( !abstractType.equals("") )
      {
         children.add(abstractType);
      }
      // HIERARCHICAL_EDGE is the default for these overloads.
      return getDirectChildren(managedEntity,children,GraphEdge.HIERARCHICAL_EDGE);
   }
   
   /**
    * An empty type list, so only the edge mask filters the children.
    */
   public List getDirectChildren(ManagedEntity managedEntity, int edgeType)
   {
      List abstractTypes = new ArrayList();
      return getDirectChildren(managedEntity,abstractTypes,edgeType);
   }

   public List getDirectChildren(ManagedEntity managedEntity, List abstractTypes)
   {
      return getDirectChildren(managedEntity, abstractTypes, GraphEdge.HIERARCHICAL_EDGE);

   }


   /**
    * Returns the ManagedEntity at the end of each outgoing edge whose type shares a bit with
    * edgeTypes and whose entity type is listed; a null or empty list accepts any type. A copy made
    * by copyManagedEntityWrapper has no vertex of its own, so the original's vertex is found
    * through copies.
    */
   public synchronized List getDirectChildren(
                                            ManagedEntity managedEntity, List abstractTypes, int edgeTypes)
   {
      // Debug hook that returns at once while _loop is false.
      analyzeGraph(managedEntity);
      
      List children = new ArrayList();

      if ( managedEntity == null )
      {
	 return children;
      }

      if ( abstractTypes == null )
      {
         abstractTypes = new ArrayList();
      }

      GraphVertex vertex = _graph.getVertexByManagedEntity(managedEntity);
      // in case we are returning vertices from repository
      if ( vertex == null )
      {
         ManagedEntity realManagedEntity = (ManagedEntity) copies.get(managedEntity);
         vertex = _graph.getVertexByManagedEntity(realManagedEntity);
      }         
      if( vertex == null )
      {
         return children;
      }
      List edges = _graph.outgoingEdgesOf(vertex);
      for(int i = 0; i < edges.size(); i++)
      {
         GraphEdge edge = (GraphEdge) edges.get(i);
         
         // Edge types are bit flags, so a mask with several bits accepts edges of any of them.
         if ((edge.getEdgeType() & edgeTypes) != 0)
         {
            GraphVertex child = (GraphVertex) edge.oppositeVertex(vertex);
            if ( (abstractTypes.size() == 0) || (abstractTypes.contains(child.getManagedEntity().getType().getName())) )
            {
               children.add(child.getManagedEntity());
            }
         }
      }
      return children;
   }

   public List getDirectChildren(ManagedEntityWrapper managedEntityWrapper)
   {
      return getDirectChildren(managedEntityWrapper, "");
   }

   public List getDirectChildren(ManagedEntityWrapper managedEntityWrapper, String abstractType)
   {
      List children = new ArrayList();
      if( !abstractType.equals("") )
      {
         children.add(abstractType);
      }
      return getDirectChildren(managedEntityWrapper,children,GraphEdge.HIERARCHICAL_EDGE);
   }
   
   public List getDirectChildren(ManagedEntityWrapper managedEntityWrapper, 
                                 String abstractType, int edgeTypes)
   {
      List abstractTypes = new ArrayList();
      if( !abstractType.equals("") )
      {
         abstractTypes.add(abstractType);
      }
      return getDirectChildren(managedEntityWrapper,abstractTypes,edgeTypes);
   }

   /**
    * Wrapper form of the same query, returning child wrappers. It has no fallback through copies,
    * so the wrapper's entity is expected to have a vertex.
    */
   public synchronized List getDirectChildren(
                                            ManagedEntityWrapper managedEntityWrapper, List abstractTypes, int edgeTypes)
   {
      List children = new ArrayList();

      if ( managedEntityWrapper == null )
      {
         return children;
      }

      GraphVertex vertex = _graph.getVertexByManagedEntity(managedEntityWrapper.getManagedEntity());
      List edges = _graph.outgoingEdgesOf(vertex);
      for(int i = 0; i < edges.size(); i++)
      {
         GraphEdge edge = (GraphEdge) edges.get(i);

         if ((edge.getEdgeType() & edgeTypes) != 0)
         {
            ManagedEntityWrapperGraphVertex child = 
               (ManagedEntityWrapperGraphVertex) edge.oppositeVertex(vertex);
            if ( (abstractTypes.size() == 0) ||
                 (abstractTypes.contains(child.getManagedEntityWrapper().getManagedEntity().getType().getName())) )
            {
               children.add(child.getManagedEntityWrapper());
            }
         }
      }
      return children;
   }

   /**
    * Collects every descendant wrapper reachable through outgoing edges of any type, depth first
    * in preorder. A descendant reached twice, or through a cycle, is listed and visited only once.
    */
   public List getAllChildren(ManagedEntity managedEntity)
   {
      List children = new ArrayList();
      getAllChildren(managedEntity, children);
      return children;
   }

   private synchronized void getAllChildren(ManagedEntity managedEntity, List children)
   {
      if ( managedEntity == null )
      {
	 return;
      }
      GraphVertex vertex = _graph.getVertexByManagedEntity(managedEntity);
      List edges = _graph.outgoingEdgesOf(vertex);
      for(int i = 0; i < edges.size(); i++)
      {
         Edge edge = (Edge) edges.get(i);


         ManagedEntityWrapperGraphVertex child = 
            (ManagedEntityWrapperGraphVertex) edge.oppositeVertex(vertex);

         if ( !children.contains(child.getManagedEntityWrapper()) )
         {
            children.add(child.getManagedEntityWrapper());
            getAllChildren(child.getManagedEntity(), children);
         }
      }
   }

   /**
    * Like getAllChildren, but a child whose ID properties do not all equal idMap is neither listed
    * nor descended into, so its descendants are left out even when they match.
    */
   private synchronized void getAllChildren(ManagedEntity managedEntity, Map idMap, List children)
   {
      GraphVertex vertex = _graph.getVertexByManagedEntity(managedEntity);
      List edges = _graph.outgoingEdgesOf(vertex);
      for(int i = 0; i < edges.size(); i++)
      {
         Edge edge = (Edge) edges.get(i);

         ManagedEntityWrapperGraphVertex child = 
            (ManagedEntityWrapperGraphVertex) edge.oppositeVertex(vertex);
         
         if ( !children.contains(child.getManagedEntityWrapper()) )
         {
            // check idMap
            boolean match = true;
            Iterator iter = idMap.keySet().iterator();
            while( iter.hasNext() && match)
            {
               String id = (String)iter.next();
               String value = (String)idMap.get(id);
               String property = child.getManagedEntityWrapper().getManagedEntity().getIDProperty(id);
               if( property == null || !property.equals(value) )
               {
                  match = false;
               }
            }
            if ( match )
            {
               children.add(child.getManagedEntityWrapper());
               getAllChildren(child.getManagedEntity(), idMap, children);
            }
         }
      }
   }

   /**
    * Returns the parent wrapper, or null when the wrapper is null, has no vertex, or no parent is
    * found.
    */
   public ManagedEntityWrapper getParent(ManagedEntityWrapper managedEntityWrapper)
   {
     if ( managedEntityWrapper == null )
     {
         return null;
     }
     ManagedEntityWrapperGraphVertex vertex = 
         (ManagedEntityWrapperGraphVertex)_graph.getVertexByManagedEntity(managedEntityWrapper.getManagedEntity());

     if ( vertex != null )
     {
         ManagedEntityWrapperGraphVertex parentVertex = getParent(vertex);
         if( parentVertex != null )
         {
            return parentVertex.getManagedEntityWrapper();
         }
     }

     return null;
   }

   /**
    * Picks the first incoming edge, in edge order, whose source type is one of the vertex type's
    * registered parent types. A type with no parent types gives null even when it has incoming
    * edges.
    */
   private synchronized ManagedEntityWrapperGraphVertex getParent(ManagedEntityWrapperGraphVertex vertex)
   {
      if ( vertex == null )
      {
         return null;
      }

      String vertexAbstractType = vertex.getManagedEntity().getType().getName();
      List parentTypes = (List)_parentTypes.get(vertexAbstractType);
      if( parentTypes == null || parentTypes.size() == 0)
      {
         return null;
      }

      List edges = _graph.incomingEdgesOf(vertex);

      for(int j = 0; j < edges.size(); j++)
      {
         Edge edge = (Edge)edges.get(j);
         ManagedEntityWrapperGraphVertex localvertex = 
            (ManagedEntityWrapperGraphVertex)edge.oppositeVertex(vertex);
         String localAbstractType = localvertex.getManagedEntity().getType().getName();

         for(int k = 0; k < parentTypes.size(); k++)
         {
            if( localAbstractType.equals((String)parentTypes.get(k)) )
            {
               return localvertex;
            }
         }
      }
      return null;
   }

   public List getDirectParents(ManagedEntity managedEntity)
   {
      return getDirectParents(managedEntity, "");
   }

   /**
    * An empty abstractType means no type filter.
    */
   public List getDirectParents(ManagedEntity managedEntity, String abstractType)
   {
      List abstractTypes = new ArrayList();
      if( !abstractType.equals("") )
      {
         abstractTypes.add(abstractType);
      }
      return getDirectParents(managedEntity,abstractTypes);
   }
   
   /**
    * Returns the ManagedEntity at the start of each incoming edge of any type, filtered by type
    * name when the list is not empty.
    */
   public synchronized List getDirectParents(ManagedEntity managedEntity, List abstractTypes)
   {
      List parents = new ArrayList();

      if ( managedEntity == null )
      {
         return parents;
      }

      GraphVertex vertex = _graph.getVertexByManagedEntity(managedEntity);
      
      // Retries with an entity built from the same properties minus containerID, containerTypeID
      // and nodeID, so an entity that differs from a graph entity only by those keys still finds
      // its parents.
      if (vertex == null) // retry without the container and node keys
      {
         String targetType = managedEntity.getType().getName();
         Map idMap = new HashMap(managedEntity.getPropertyMap());
         idMap.remove("containerID");
         idMap.remove("containerTypeID");
         idMap.remove("nodeID");
         ManagedEntity tmpManagedEntity = _repo.createManagedEntity(idMap,targetType, managedEntity.getType().getSource());
         vertex = _graph.getVertexByManagedEntity(tmpManagedEntity);
         if (vertex == null)
         {
            return parents;
         }
      }

        
      List edges = _graph.incomingEdgesOf(vertex);
      for(int i = 0; i < edges.size(); i++)
      {
         Edge edge = (Edge) edges.get(i);

         GraphVertex parent = (GraphVertex) edge.oppositeVertex(vertex);
         if ( (abstractTypes.size() == 0 ) || (abstractTypes.contains(parent.getManagedEntity().getType().getName())) )
         {
            parents.add(parent.getManagedEntity());
         }
      }
      return parents;
   }

   /**
    * Collects ancestors through incoming edges of any type. Each ancestor is listed once, which
    * also stops the walk on cycles.
    */
   private synchronized void getAllParents(ManagedEntity managedEntity, List parents)
   {
      GraphVertex vertex = _graph.getVertexByManagedEntity(managedEntity);
      List edges = _graph.incomingEdgesOf(vertex);
      for(int i = 0; i < edges.size(); i++)
      {
         Edge edge = (Edge) edges.get(i);

         GraphVertex child = (GraphVertex) edge.oppositeVertex(vertex);

         if ( !parents.contains(child.getManagedEntity()) )
         {
            parents.add(child.getManagedEntity());
            getAllParents(child.getManagedEntity(), parents);
         }
      }
   }

   /**
    * True when child is reachable from parent through the child type lists at any depth; an
    * unknown parent gives false.
    */
   private boolean containsChild(String parent, String child)
   {
      List children = (List)_childTypes.get(parent);

      if ( children == null )
      {
         return false;
      }

      for(int i = 0; i < children.size(); i++)
      {
         if ( child.equals((String)children.get(i)) )
         {
            return true;
         }
         else if ( containsChild((String)children.get(i),child) )
         {
            return true;
         }
      }

      return false;
   }

   /**
    * True when childVertex, compared by identity, is reachable from parentVertex through outgoing
    * edges whose type shares a bit with edgeTypes.
    */
   private boolean getChildren(ManagedEntityWrapperGraphVertex parentVertex,
                               ManagedEntityWrapperGraphVertex childVertex, int edgeTypes)
   {
      Iterator iter = _graph.outgoingEdgesOf(parentVertex).iterator();
      while(iter.hasNext())
      {
         GraphEdge e = (GraphEdge)iter.next();
         if ((e.getEdgeType() & edgeTypes) != 0)
         {
            ManagedEntityWrapperGraphVertex v = (ManagedEntityWrapperGraphVertex)e.getTarget();
            if ( v == childVertex )
            {
               return true;
            }
            else if ( getChildren(v,childVertex, edgeTypes) )
            {
               return true;
            }
         }
      }
      return false;
   }

   
   /**
    * Writes a text dump of the graph below each entity of three fixed root types.
    */
   public void dump()
   {
      dumpType("J2EE.DeploymentDescription",
               "applicationID");
      dumpType("BEA.Portal",
               "elementID");
      dumpType("IBM.Portal",
               "elementID");
   }
   
   /**
    * Writes one file per root that has the property. The file is named from the property's value,
    * with both kinds of slash turned into underscores, inside the entity's metadata directory; for
    * example, a/b\c gives a_b_c_graph.txt. Roots without a vertex or without the property are
    * skipped.
    */
   public void dumpType(String entityType, String property)
   {
      List roots = getManagedEntitiesByType(entityType);
      for(int i = 0; i < roots.size(); i++)
      {

         ManagedEntityWrapper rootWrapper = (ManagedEntityWrapper) roots.get(i);
         if ( rootWrapper != null )
         {
            GraphVertex rootVertex = _graph.getVertexByManagedEntity(rootWrapper.getManagedEntity());
            if ( rootVertex != null )
            {
               String propertyName = rootVertex.getManagedEntity().getIDProperty(property);
               if (propertyName != null)
               {
                  propertyName = propertyName.replace('\\', '_');
                  propertyName = propertyName.replace('/', '_');
                  String filename = J2EEUtil.getMetadataDirectory(
                                                                  rootVertex.getManagedEntity().getPropertyMap(),Constants.APPLICATION_DIR) + 
                                                                     propertyName + "_graph.txt";
                  _graph.dump(rootVertex, filename);
               }
            }
         }
      }
   }

   /**
    * While false, analyzeGraph returns at once without reading the graph.
    */
   private boolean _loop = false;
   private void analyzeGraph(ManagedEntity me)
   {
      int testType = 0;

      while(_loop)
      {
         if ( testType == 0 )
         {
            ManagedEntityWrapperGraphVertex vertex = 
               (ManagedEntityWrapperGraphVertex)_graph.getVertexByManagedEntity(me);
            ManagedEntityWrapperGraphVertex vertexName = 
               (ManagedEntityWrapperGraphVertex) _graph.getVertexByName(me.getSignature());
            
         }
         else if( testType == 1 )
         {
            String type = me.getType().getName();
            List list = _graph.getVerticesByType(type);
            int count = list.size();
            String str = "";
            String prop = "elementID";
            for(int i = 0; i < count; i++)
            {
               ManagedEntityWrapperGraphVertex vert = 
                  (ManagedEntityWrapperGraphVertex)list.get(i);
               String vertName = vert.getManagedEntity().getIDProperty(prop);
               if( vertName.indexOf(str) >= 0 )
               {
               }
            }
         }
         else if( testType == 2 )
         {
            String type = me.getType().getName();
            List list = _graph.getVerticesByType(type);
            int count = list.size();
            String str = "";
            String prop = "elementID";
            for(int i = 0; i < count; i++)
            {
               ManagedEntityWrapperGraphVertex vert = 
                  (ManagedEntityWrapperGraphVertex)list.get(i);
               List children = getDirectChildren(vert.getManagedEntityWrapper());
               for(int j = 0; j < children.size(); j++)
               {
                  ManagedEntityWrapper child = (ManagedEntityWrapper)children.get(j);
                  String type1 = child.getManagedEntity().getType().getName();
                  String name = child.getManagedEntity().getIDProperty("displayNameID");
               }
            }
         }
      } 
   }
   
   /**
    * Resolves a predicate whose entity types may have virtual keys, which are matched on a target
    * type and joined back through a common key. Example: type T has virtual key vk on target U via
    * common key ck, and the predicate is {entityTypeID=[T], vk=[x]}. U maps with vk=x are found,
    * and for one with ck=c1, the T maps with ck=c1 come back as copies carrying vk=x. Types
    * without a concrete virtual key value are matched directly.
    */
   public List getManagedEntitiesWithVirtualKeys(ManagedEntityPredicate predicate)
   {
      List resultWrappers = new ArrayList();
      // A null or empty predicate, or a missing or empty entityTypeID set, gives an empty list.
      if ( predicate == null )
      {
         return resultWrappers;
      }
      Map predicateMap = predicate.getPredicateMap();
      if ( (predicateMap == null) || (predicateMap.size() == 0) )
      {
         return resultWrappers;
      }
      
      HashSet entityTypes = (HashSet) predicateMap.get("entityTypeID");
      if ( (entityTypes == null) || (entityTypes.size() == 0) )
      {
         return resultWrappers;
      }
      else 
      {
         Map newPredicateMap = new HashMap(predicateMap);
         Set tmpEntityTypeIDs = (Set) newPredicateMap.remove("entityTypeID");
         Iterator entityIter = entityTypes.iterator();
      
         while ( entityIter.hasNext() )
         {
            ManagedEntityPredicate subPredicate = new ManagedEntityPredicate(newPredicateMap);
           
            String entityTypeID = (String) entityIter.next();
            
            Map targetTypeMap = getManagedEntitiesMapByType(entityTypeID);
            
            List virtualKeys= 
               Repository.getInstance().getVirtualKeys(entityTypeID);
            
            subPredicate.setPredicate("entityTypeID", entityTypeID);
            
            boolean hasVirtualKeys = (virtualKeys != null) && (!virtualKeys.isEmpty());
            
            boolean hasVirutalKeyContext = false;
            if (hasVirtualKeys)
            {
               Iterator iter = virtualKeys.iterator();
               while(iter.hasNext())
               {
                  VirtualKey vKey = (VirtualKey) iter.next();
                  // One virtual key with a value other than the wildcard * is enough to take the
                  // join path.
                  hasVirutalKeyContext = (predicateMap.get(vKey.getKey()) != null) &&
                  !((HashSet)predicateMap.get(vKey.getKey())).contains("*");
                  if ( hasVirutalKeyContext )
                  {
                     break;
                  }
               }
            }
            
            Map vKeyMap = new HashMap(); //Map<TargetEntityType, Set<VirtualKey>>
            Map cKeyMap = new HashMap(); //Map<TargetEntityType, Set<CommonKey>>
            if ( hasVirutalKeyContext && hasVirtualKeys )
            {
               if (hasVirtualKeys)
               {
                  Iterator iter = virtualKeys.iterator();
                  while(iter.hasNext())
                  {
                     VirtualKey vKey = (VirtualKey) iter.next();
                     
                     // Virtual keys are removed from the target query, since targets are found
                     // through the common keys instead.
                     subPredicate.removePredicate(vKey.getKey());
                     
                     // Common keys and virtual keys are grouped by target type, so one query per
                     // target type covers all of that type's keys.
                     Set commonKeys = (Set) cKeyMap.get(vKey.getTargetEntityType());
                     if ( commonKeys == null )
                     {
                        commonKeys = new HashSet();
                        cKeyMap.put(vKey.getTargetEntityType(), commonKeys);
                     }
                     commonKeys.add(vKey.getCommonKey());
                     Set vKeys = (Set) vKeyMap.get(vKey.getTargetEntityType());
                     if ( vKeys == null )
                     {
                        vKeys = new HashSet();
                        vKeyMap.put(vKey.getTargetEntityType(), vKeys);
                     }
                     vKeys.add(vKey.getKey());
                  } 
               }     
            
                  Iterator iter = cKeyMap.keySet().iterator();
                  while(iter.hasNext())
                  {
                     String targetEntityType = (String) iter.next();
                     Set cKeys = (Set) cKeyMap.get(targetEntityType); //common keys
                     Set vKeys = (Set) vKeyMap.get(targetEntityType); //virutal keys
                     ManagedEntityPredicate vPredicate = new ManagedEntityPredicate();
                     vPredicate.setPredicate("entityTypeID", targetEntityType);
                     // A virtual key that is missing from the predicate leaves the target query
                     // unconstrained on that key.
                     Iterator iter2 = vKeys.iterator();
                     while(iter2.hasNext())
                     {
                        String vKey = (String)iter2.next();
                        HashSet keySet = (HashSet) predicateMap.get(vKey);
                        if( keySet != null )
                        {
                           vPredicate.setPredicate(vKey,keySet);
                        }
                     }
                  
                     Collection entityMaps = _queryCache.findMatches(vPredicate);
                     // Shared across the matched maps of one target type. Each map overwrites the
                     // virtual key values, and each copy takes its own snapshot of them.
                     Map containerMap = new HashMap();
                     Iterator hostingAppIter = entityMaps.iterator();
                     while(hostingAppIter.hasNext())
                     {
                        Map hostingAppIDMap = (Map)hostingAppIter.next();
                        Iterator iter21 = vKeys.iterator();
                        while(iter21.hasNext())
                        {
                           String key = (String)iter21.next();
                           String value = (String)hostingAppIDMap.get(key);
                           containerMap.put(key, value);
                        }
                     
                        // Each matched target map narrows the per-type query by its own common key
                        // values.
                        ManagedEntityPredicate myPredicate = 
                           new ManagedEntityPredicate(subPredicate.getPredicateMap());
                        Iterator iter22 = cKeys.iterator();
                        while(iter22.hasNext())
                        {
                           String key = (String)iter22.next();
                           String value = (String)hostingAppIDMap.get(key);
                           myPredicate.setPredicate(key, value);
                        }
                        Collection targetIDMaps = _queryCache.findMatches(myPredicate);
                        Iterator targetIter = targetIDMaps.iterator();
                        while(targetIter.hasNext())
                        {
                           Map targetIDMap = (Map)targetIter.next();
                           ManagedEntityWrapper wrapper = (ManagedEntityWrapper)targetTypeMap.get(targetIDMap);
                           if ( wrapper == null )
                           {
                              Log.err.msg(LOG_TAG,"No managed entity for: ");
                              ManagedEntity.dumpIDMap(LOG_TAG,targetIDMap);
                           }
                           else
                           {
                              ManagedEntityWrapper newWrapper = 
                                 copyManagedEntityWrapper(wrapper,containerMap, null);
                              resultWrappers.add(newWrapper);
                           }
                        }
                     }
                  }
            }
            else
            {
               // Without a concrete virtual key value, the sub-predicate is matched directly and
               // the graph's own wrappers are returned.
               Collection targetIDMaps = _queryCache.findMatches(subPredicate);
               Iterator targetIter = targetIDMaps.iterator();
               while(targetIter.hasNext())
               {
                  Map targetIDMap = (Map)targetIter.next();
                  ManagedEntityWrapper wrapper = (ManagedEntityWrapper)targetTypeMap.get(targetIDMap);
                  if ( wrapper == null )
                  {
                     Log.err.msg(LOG_TAG,"No managed entity for: ");
                     ManagedEntity.dumpIDMap(LOG_TAG,targetIDMap);
                  }
                  else
                  {
                     resultWrappers.add(wrapper);
                  }
               }  
            }    
         }
         return resultWrappers;
      }
   }
}
