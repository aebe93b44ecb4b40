/*
 * Builds a call graph from traced execution events of one transaction, then grows it with graphs
 * for the parent event and for sub-transaction events. getEventTracing queries the event, its
 * children in the same root transaction and, optionally, its parent. It arranges the
 * execution-node events into a tree and walks it with buildGraphUsingTree, which resolves each
 * event to a vertex through findOrCreateVertex and links caller to callee with TRACED_CALL edges.
 * Graphs fetched from the infrastructure model are folded in by mergeGraph, which matches vertices
 * by name, and are joined with SUB_TRACED_CALL edges. The _unknownVertices and _eventToNodeMap
 * caches live as long as the instance, so later calls reuse vertices and attachment points found
 * by earlier ones.
 */
package com.renvolin.model;

import com.renvolin.datamanager.DataAdaptorFactory;
import com.renvolin.datamanager.ManagedEntityTable;
import com.renvolin.datamanager.ManagedEntityTableFactory;
import com.renvolin.dataprovider.Cell;
import com.renvolin.dataprovider.EventQueryAdaptor;
import com.renvolin.dataprovider.OrderKey;
import com.renvolin.dataprovider.ResultData;
import com.renvolin.event.RenvolinEvent;
import com.renvolin.model.infrastructure.InfrastructureModel;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.util.EventTree;
import com.renvolin.util.EventTreeBuilder;
import com.renvolin.util.EventTreeNode;
import com.renvolin.util.OrMapPredicate;
import com.renvolin.util.SimpleMapPredicate;
import com.renvolin.util.Util;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EventTracingModelCreator {
     private static final String LOG_TAG = "EventTracingModelCreator";
     private ManagedEntityTable _keySchemaTable;
     private J2EEDependencyRepository _repo;
     /**
      * Type set passed to getQualifiedVertex and searchManagedEntityHierarchy to narrow which
      * vertices and entities a lookup may return.
      */
     private Set _types;
     private InfrastructureModel _model; 
     /**
      * Base request parameters; each nested architecture-model request copies this map and
      * overrides the event and distance keys, so this map itself is never changed here.
      */
     private Map _params;
     /**
      * Cache keyed "instanceClass#method" holding vertices found through the EJB class fallback or
      * created as external vertices, consulted before those slower lookups are repeated.
      */
     private Map _unknownVertices = new HashMap();
     /**
      * Maps an event id to the callee vertex it produced during a tree walk; sub-transactions look
      * up their parentNodeEventID here to find where to attach, and entries are never removed
      * between calls.
      */
     private Map _eventToNodeMap = new HashMap();
     
     public EventTracingModelCreator(J2EEDependencyRepository repo, Map params, Set types, InfrastructureModel model) throws SQLException {
          _keySchemaTable = ManagedEntityTableFactory.getInstance();
          _repo = repo;
          _types = types;
          _model = model;
          _params = params;
     }
     
     /**
      * Adds vertices and edges into the given graph and returns that same instance. The distance
      * limits shrink by one per level through the parameters of each nested request; for example,
      * maxOutgoing 2 asks each child graph for MaxOutgoingDistance "1" and MaxIncomingDistance
      * "0", and a child graph with outgoing distance 0 stops expanding further.
      */
     public J2EEDependencyGraph getEventTracing(J2EEDependencyGraph graph,
                                                String eventId,
                                                String eventParentId,
                                                String eventRootTransId,
                                                int maxIncoming, int maxOutgoing) throws SQLException {
          // The time range spans 0 to Long.MAX_VALUE, so rows are selected by the event predicate
          // alone and not by time.
          EventQueryAdaptor adaptor = DataAdaptorFactory.getInstance().getEventQueryAdaptor(0, Long.MAX_VALUE);
          List subTrans = new ArrayList();
          RenvolinEvent thisEvent=null;
          RenvolinEvent parentEvent = null;
          
          try
          {
              String uid = eventId;
              // eventId is the parent key of the child events
              OrMapPredicate predicate = new OrMapPredicate();
              SimpleMapPredicate idPredicate;
              idPredicate = new SimpleMapPredicate();
              idPredicate.setPredicate("event_parent", uid); 
              idPredicate.setPredicate("event_root_transaction", eventRootTransId); 
              predicate.addPredicate(idPredicate);
              idPredicate = new SimpleMapPredicate();
              idPredicate.setPredicate("event_id", uid); 
              idPredicate.setPredicate("event_root_transaction", eventRootTransId); 
              predicate.addPredicate(idPredicate);
              boolean hasParent = false;
              if ( eventParentId != null )
              {
                   // The parent is fetched only when isTransId accepts its id: "tx42" is accepted,
                   // while "12" and "a.b" are not, so no parent row is queried for those.
                   hasParent = isTransId(eventParentId);
                   // For incoming parent event
                   if ( hasParent )
                   {
                        idPredicate = new SimpleMapPredicate();
                        idPredicate.setPredicate("event_id", eventParentId); 
                        predicate.addPredicate(idPredicate);
                   }
              }
               
              adaptor.setEventPredicate(predicate);
              // The order of these calls fixes the column order of each row's keys read below
              // (start time, id, type, parent id, parent type, end time, instance, managed
              // entity), so adding or reordering a key breaks the parsing.
              adaptor.setOrdering(OrderKey.BY_STARTTIME);
              adaptor.setOrdering(OrderKey.BY_EVENT_ID);
              adaptor.setOrdering(OrderKey.BY_TYPE);
              adaptor.setOrdering(OrderKey.BY_PARENT_ID);
              adaptor.setOrdering(OrderKey.BY_PARENT_TYPE);
              adaptor.setOrdering(OrderKey.BY_ENDTIME);
              adaptor.setOrdering(OrderKey.BY_ENTITY_INSTANCE);
              adaptor.setOrdering(OrderKey.BY_MANAGEDENTITY);
              
              List events = new ArrayList();
              ResultData result = adaptor.query("EventArch");
       
              // Each row lands in exactly one place: this event, the parent event, the
              // sub-transaction list or the execution-node list.
              for (int i = 0; i < result.rowCount(); i++)
              {
                   long startTs;
                   String eId, eParentId, eType, eParentTypeId;
                   long endTs;
                   String eInstance, meId;
                   String[] keys = result.getRowKeys(i);
                   
                   Cell[] rowData = result.getRowData(i);
              
                   // Long.parseLong throws NumberFormatException if a time key is not numeric; the
                   // adaptor is still closed by the finally block.
                   startTs = Long.parseLong(keys[0]);
                   eId = keys[1];
                   eType = keys[2];
                   eParentId = keys[3];
                   eParentTypeId = keys[4];
                   endTs = Long.parseLong(keys[5]);
                   eInstance = keys[6];
                   meId = keys[7];
                   
                   // The first cell holds the event attributes and the second the managed-entity
                   // properties; the properties are copied into a new HashMap, so later changes do
                   // not touch the result cell's map.
                   Map eventAttrs = (Map)rowData[0].getObject();
                   Map meProperties = new HashMap((Map)rowData[1].getObject());
                   
                   // Any type other than Event.Execution.Node counts as a sub-transaction and is
                   // later expanded into its own graph rather than a tree node.
                   boolean isSubTrans = !eType.equals("Event.Execution.Node"); 
                   
                   RenvolinEvent event = new RenvolinEvent(eId, eId, eType, eInstance, eParentId, eParentTypeId, eventAttrs, meProperties, startTs, endTs);
                   event.setEventMEId(meId);
                   // The checks run in order of precedence, so the requested event itself never
                   // becomes a tree node or a sub-transaction, even when it is an execution node.
                   if ( eId.equals(eventId))
                   {
                        thisEvent = event;
                   }
                   else if ( hasParent && eId.equals(eventParentId) )
                   {
                        parentEvent = event;
                   }
                   else if ( isSubTrans )
                   {
                        subTrans.add(event);
                   }
                   else
                   {
                        events.add(new EventTreeNode(eId, event));
                   }
              }          
              // Only execution-node events enter the tree; its first-level events become start
              // vertices of the graph.
              EventTreeBuilder builder = new EventTreeBuilder(events);
              EventTree tree = builder.getTree();
              buildGraphUsingTree(graph, tree, null, tree.getFirstLevelEvents());
          }
          finally 
          {
               // The adaptor is closed before the parent and child expansions below, which query
               // the model and not this adaptor.
               adaptor.close();
          }
          // Parent expansion needs a positive incoming distance and a parent row that the query
          // actually returned.
          if ( maxIncoming > 0 && parentEvent != null )
          {
               // The vertex to join at is named by this event's "parentNodeEventID" attribute,
               // which must match an event id recorded in the parent graph's vertex event info.
               String parentEventNodeId = (String)thisEvent.getEventAttributes().get("parentNodeEventID");
               
               if ( parentEventNodeId != null )
               {
                    Map newParams = new HashMap(_params);
                    newParams.put("EventID", parentEvent.getEventID());
                    newParams.put("EventParentID", parentEvent.getParentEventId());
                    newParams.put("EventMeID", parentEvent.getEventMEId());
                    // Incoming distance drops by one and outgoing is set to zero, so the parent
                    // graph grows upward only; for example, maxIncoming 3 requests "2".
                    newParams.put("MaxIncomingDistance", String.valueOf(maxIncoming-1));
                    newParams.put("MaxOutgoingDistance", String.valueOf(0));
                    // Get incoming graph from the parent event
                    List entities = _model.searchManagedEntityByIDMap(parentEvent.getManagedEntityPropertyMap());
                    // An unresolved entity only logs an error; the call graph built so far is
                    // still returned.
                    if ( entities.size() > 0 ) {
                         J2EEDependencyGraph parentGraph = _model.getArchitectureModel(entities, newParams, -1);
                         // The connecting vertex is the first vertex of the parent graph whose
                         // event info lists parentEventNodeId.
                         J2EEDependencyVertex vertex = this.searchConnectingNodeInGraph(parentGraph, parentEventNodeId);
                         if ( vertex != null )
                         {
                              // Merge the parent graph, parentEventNodeId is the node in the parent graph connects to the call graph
                              mergeParentGraph(graph, parentGraph, vertex, thisEvent);
                         }
                         else
                         {
                              _repo.logError(false, "Cannot resolve connecting node " + parentEventNodeId + " in parent graph " + parentEvent.getEventID() + ", parent event graph not added");
                         }
                    }
                    else
                    {
                         _repo.logError(false, "Cannot resolve entity of event " + parentEvent.getEventID() + ", parent event graph not added");
                    }
               }
               else
               {
                    _repo.logError(false, "Cannot resolve parentEventNodeId of " + thisEvent.getEventID()+ ", parent event graph not added");
               }
          }
          // Load all subTrans
          if ( maxOutgoing > 0 && subTrans.size() > 0 )
          {
               Iterator it = subTrans.iterator();
               while ( it.hasNext() )
               {
                    RenvolinEvent event = (RenvolinEvent)it.next();
                    String parentEventNodeId = (String)event.getEventAttributes().get("parentNodeEventID");
                    if ( parentEventNodeId != null )
                    {
                         // A sub-transaction whose parent node was never recorded during a tree
                         // walk is skipped without a log entry.
                         if ( _eventToNodeMap.containsKey(parentEventNodeId) )
                         {
                              Map newParams = new HashMap(_params);
                              newParams.put("EventID", event.getEventID());
                              newParams.put("EventParentID", event.getParentEventId());
                              newParams.put("EventMeID", event.getEventMEId());
                              newParams.put("MaxIncomingDistance", String.valueOf(0));
                              // Child graphs grow downward only: incoming is zero and outgoing is
                              // one less, so maxOutgoing 1 requests "0".
                              newParams.put("MaxOutgoingDistance", String.valueOf(maxOutgoing - 1));
                              List entities = _model.searchManagedEntityByIDMap(event.getManagedEntityPropertyMap());
                              if ( entities.size() > 0 ) {
                                   J2EEDependencyGraph childGraph = _model.getArchitectureModel(entities, newParams, -1);
                                   // The attachment point is the vertex that the tree walk
                                   // recorded for the parent node event.
                                   mergeChildGraph(graph, childGraph, (J2EEDependencyVertex)_eventToNodeMap.get(parentEventNodeId), event);
                              }
                              else
                              {
                                   _repo.logError(false, "Cannot resolve entity of event " + event.getEventID() + ", child event graph not added");
                              }
                         }
                    }
                    else
                    {
                         _repo.logError(false, "Cannot resolve parentEventNodeId of " + event.getEventID() + ", child event graph not added");
                    }
               }
          }
          return graph;
     }

     /**
      * Linear scan over all vertices; it returns the first match in the vertex set's iteration
      * order, or null when no vertex's event info contains the id.
      */
     private J2EEDependencyVertex searchConnectingNodeInGraph(J2EEDependencyGraph parentGraph, String eventId)
     {
          Iterator it = parentGraph.vertexSet().iterator();
          while ( it.hasNext() )
          {
               J2EEDependencyVertex vertex = (J2EEDependencyVertex)it.next();
               if ( parentGraph.getEventInfo(vertex).getEventIds().contains(eventId) )
               {
                    return vertex;
               }
          }
          return null;
     }

     /**
      * Returns true only when the id has no '.' and Integer.parseInt fails: "tx42" gives true,
      * while "12" and "1.2" give false. A digit string too large for an int also fails to parse,
      * so it gives true.
      */
     private boolean isTransId(String eId)
     {
          if ( eId.indexOf(".") == -1 )
          {
               try
               {
                    Integer.parseInt(eId);
               }
               catch (Exception e)
               {
                    return true;
               }
          }
          return false;
     }
     
     /**
      * Copies the parent graph into graph, then links the parent's connecting vertex to every
      * start vertex of the call graph with a SUB_TRACED_CALL edge that records the event.
      */
     private void mergeParentGraph(J2EEDependencyGraph graph, 
                                   J2EEDependencyGraph parentGraph,
                                   J2EEDependencyVertex parentConnectingVertex,
                                   RenvolinEvent event)
     {
          Map vertexMaps = new HashMap();
          mergeGraph(graph, parentGraph, vertexMaps);
          // Connect the two graphs
          // Connection happens at start vertices of the call graph

          J2EEDependencyVertex connecting = (J2EEDependencyVertex)vertexMaps.get(parentConnectingVertex);
          // mergeGraph adds no start vertices, so these are still only the call graph's own
          // starts.
          Iterator it = graph.getStartVertices().iterator();
          while (it.hasNext())
          {
               J2EEDependencyVertex start = (J2EEDependencyVertex)it.next();
               // parentConnectingVertex is translated through vertexMaps to the instance now in
               // graph, which may be an existing vertex of the same name.
               J2EEDependencyEdge edge = graph.getEdge(connecting, start, "SUB_TRACED_CALL");
               // An existing edge of this type is reused, so repeated merges add the event to one
               // edge instead of creating duplicates.
               if ( edge == null )
               {                    
                    edge = new J2EEDependencyEdge(connecting, start, "SUB_TRACED_CALL");
                    graph.addEdge(edge);
               }
               graph.getEventInfo(edge).addEvent(event);
          }          
     }

     
     /**
      * Mirror of mergeParentGraph in the other direction: a vertex already in graph calls every
      * start vertex of the merged child graph.
      */
     private void mergeChildGraph(J2EEDependencyGraph graph, 
                                  J2EEDependencyGraph childGraph,
                                  J2EEDependencyVertex connectingVertex,
                                  RenvolinEvent event)
     {
          Map vertexMaps = new HashMap();
          mergeGraph(graph, childGraph, vertexMaps);
          // Connect the two graphs
          // Connect with parent event

          Iterator it = childGraph.getStartVertices().iterator();
          while (it.hasNext())
          {
               J2EEDependencyVertex start = (J2EEDependencyVertex)it.next();
               // The child's start vertex may have been replaced by a same-named vertex already in
               // graph, so the edge must use the translated instance.
               J2EEDependencyVertex normalizedStart = (J2EEDependencyVertex)vertexMaps.get(start);
               J2EEDependencyEdge edge = graph.getEdge(connectingVertex, normalizedStart, "SUB_TRACED_CALL");
               if ( edge == null ) 
               {                    
                    edge = new J2EEDependencyEdge(connectingVertex, normalizedStart, "SUB_TRACED_CALL");
                    graph.addEdge(edge);
               }
               graph.getEventInfo(edge).addEvent(event);
          }         
     }
     
     /**
      * Folds childGraph into graph by vertex name, adding the event info of matched vertices
      * together, and fills vertexMaps with each child vertex mapped to its instance in graph.
      * Vertices are handled before edges so that every edge endpoint has a mapping; an edge is
      * identified by source, target and type.
      */
     private void mergeGraph(J2EEDependencyGraph graph, 
                             J2EEDependencyGraph childGraph,
                             Map vertexMaps)
     {
          Iterator it = childGraph.vertexSet().iterator();
          while ( it.hasNext() ) 
          {
               J2EEDependencyVertex current = (J2EEDependencyVertex)it.next();
               J2EEDependencyVertex existing = (J2EEDependencyVertex)graph.getVertexByName(current.getName());
               if (existing == null) 
               {
                    existing = current;
                    // The child's own vertex object is added, so graph and childGraph then share
                    // that instance.
                    graph.addVertex(current);
                    graph.getEventInfo(current).add(childGraph.getEventInfo(current));
               }
               else
               {
                    graph.getEventInfo(existing).add(childGraph.getEventInfo(current));                    
               }
               vertexMaps.put(current, existing);
          }
          
          it = childGraph.edgeSet().iterator();
          while ( it.hasNext() ) 
          {
               J2EEDependencyEdge edge = (J2EEDependencyEdge)it.next();
               J2EEDependencyVertex source = (J2EEDependencyVertex)vertexMaps.get(edge.getSource());
               J2EEDependencyVertex dest = (J2EEDependencyVertex)vertexMaps.get(edge.getTarget());
              J2EEDependencyEdge existing = graph.getEdge(source, dest, edge.getJ2EEEdgeType());
               // A matching edge only gains the child's event info, so merging the same graph
               // twice does not duplicate edges.
               if ( existing != null ) 
               {
                    graph.getEventInfo(existing).add(childGraph.getEventInfo(edge));
               }
               else
               {
                    J2EEDependencyEdge newEdge = new J2EEDependencyEdge(source, dest, edge.getJ2EEEdgeType());
                    graph.addEdge(newEdge);
                    graph.getEventInfo(newEdge).add(childGraph.getEventInfo(edge));
               }
          }          
     }
     
     /**
      * Depth-first walk: each node's event resolves to a callee vertex, top-level nodes become
      * start vertices, and deeper nodes get a TRACED_CALL edge from the vertex of their tree
      * parent. The recursion depth equals the tree depth.
      */
     private void buildGraphUsingTree(J2EEDependencyGraph graph, EventTree tree, J2EEDependencyVertex caller, List events) {
          for (int i=0; i<events.size(); i++) {
               EventTreeNode node = (EventTreeNode)events.get(i);
               RenvolinEvent event = (RenvolinEvent) node.getObj();
               
               Map me = event.getManagedEntityPropertyMap();
                  
               String callerClass,callerMethodId, className;
               String calleeClass,calleeMethodId;

               callerClass = (String) me.get("callerInstanceClassID");
               callerMethodId = (String) me.get("callerMethodID");
               className = (String) me.get("classID");
               calleeClass = (String) me.get("instanceClassID");
               calleeMethodId = (String) me.get("methodID");
               
               // The callee is resolved with the full property map as context, which enables the
               // JDBC, EJB, hierarchy and external-vertex fallbacks in findOrCreateVertex.
               J2EEDependencyVertex callee = findOrCreateVertex(event, graph, className, calleeClass, calleeMethodId, me);
               _repo.log(false, "Processing event " + event.getEventID() + " (" + event.getParentEventId() + ") with " + me);
               if (caller == null)
               {
                    graph.addStartVertex(callee);
                    graph.getEventInfo(callee).addEvent(event);
                    _eventToNodeMap.put(event.getEventID(), callee);
               }
               else
               {
                    // Looked up without context, so only traced or cached vertices can be found;
                    // the result is replaced by caller whenever the two differ, so the edge always
                    // starts at the tree parent's vertex.
                    J2EEDependencyVertex thisCaller = findOrCreateVertex(event, graph, null, callerClass, callerMethodId, null);
                    
                    // check if caller is in the context
                    if ( caller != null && caller != thisCaller ) 
                    {
                         thisCaller = caller;   
                    }
                    // A call whose caller and callee resolve to the same vertex adds no edge,
                    // records no event on the callee and leaves no entry in _eventToNodeMap.
                    if (thisCaller != null && thisCaller != callee)
                    {
                         // check if edge exist
                         J2EEDependencyEdge edge = graph.getEdge(thisCaller, callee, "TRACED_CALL");
                         if (edge == null)
                         {
                              edge = new J2EEDependencyEdge(thisCaller, callee, "TRACED_CALL");
                         }
                         _eventToNodeMap.put(event.getEventID(), callee);
                         graph.addEdge(edge);
                         // Event info is updated only if the graph actually holds the edge after
                         // addEdge.
                         if (graph.containsEdge(edge)) {
                              graph.getEventInfo(edge).addEvent(event);
                              graph.getEventInfo(callee).addEvent(event);
                         }
                    }
               }
               // The callee becomes the caller for this node's children; if the callee resolved to
               // null, those children take the top-level branch and become start vertices.
               buildGraphUsingTree(graph, tree, callee, tree.getChildEvents(node));
          }
     }
     
     /**
      * Resolves a vertex in this order: traced vertices for instance class and method, the
      * _unknownVertices cache, a JDBC non-instrumentable method for connection pools, and a lookup
      * by declared class for EJB types. A found vertex is qualified and mapped to a same-named
      * vertex in graph; otherwise, with context, the managed-entity hierarchy or a new external
      * vertex supplies one. The result is null when nothing matches and context is null.
      */
     public J2EEDependencyVertex findOrCreateVertex(RenvolinEvent event, J2EEDependencyGraph graph, String className, 
                                                    String instanceClassName, String methodName, Map context) 
     {         
          Map m = new HashMap();
          m.put("classID", instanceClassName);
          m.put("methodID", methodName);
          List vertices = Collections.EMPTY_LIST;
          
          // look up traced vertices for the instance class
          if (instanceClassName != null)
          {
               vertices = _repo.findVerticesByPredicate(new SimpleMapPredicate(m));
          }
          
          // check whether this method is traced
          if (vertices.size() == 0)
          {
               // With a null class the key would start with "null", so the cache lookup is skipped
               // in that case.
               String key = instanceClassName + "#" + methodName;
               if (instanceClassName != null && _unknownVertices.containsKey(key))
               {
                    vertices = Collections.singletonList(_unknownVertices.get(key));
               }
               else {
                    if (context != null)
                    {
                         String entityType = (String)context.get("entityTypeID");
                         if (entityType.equals("J2EE.JDBC.ConnectionPool"))
                         {
                              vertices = _repo.createNonInstrumentableMethod("n/a", instanceClassName, methodName, "JDBC");
                         }
                         else
                         {
                              // Only search for EJB
                              if ( entityType.indexOf("EJB") != -1 )
                              {
                                   m.put("classID", className);
                                   vertices = _repo.findVerticesByPredicate(new SimpleMapPredicate(m));
                                   if (vertices.size() > 0)
                                   {
                                        // Only the first match is cached, so later calls for the
                                        // same class and method skip this lookup.
                                        _unknownVertices.put(key, vertices.get(0));
                                   }
                              }
                         }
                    }
               }
          }
          String key = instanceClassName + "#" + methodName;
          J2EEDependencyVertex result = null;
          
          if (vertices.size() > 0)
          {
               // Only the first candidate is used; the others are ignored.
               J2EEDependencyVertex vertex = (J2EEDependencyVertex)vertices.iterator().next();

               // get the exact vertex
               J2EEDependencyVertex qualifiedVertex = _repo.getQualifiedVertex(graph, vertex, _types, new HashMap());
               
               if (qualifiedVertex == null)
               {
                    _repo.logError(false, "Cannot get qualified vertex for " + vertex + ". Return origial vertex");
               }
               else
               {
                    vertex = qualifiedVertex;
               }
               result = (J2EEDependencyVertex)graph.getVertexByName(vertex.getName());
               if (result == null)
               {
                    // A new vertex copies the name, ID map and parent name, so the graph holds its
                    // own instance instead of the repository's.
                    result = new J2EEDependencyVertex(vertex.getName(), vertex.getIDMap(), vertex.getParentName());                    
               }
               graph.addVertex(result);
          }
          else
          {
               if (context != null)
               {
                    Map results = _model.searchManagedEntityHierarchy(context, _types, (String)context.get("entityTypeID"));
                    if (results.size() > 0)
                    {
                         // When several entities match, the first value in the result map's
                         // iteration order supplies the name.
                         ManagedEntity entity = (ManagedEntity)results.values().iterator().next();
                         String name = _repo.getHierarchicalName(entity.getPropertyMap());
                         result = (J2EEDependencyVertex)graph.getVertexByName(name);
                         if (result == null)
                         {
                              result = new J2EEDependencyVertex(name, entity.getPropertyMap(), "n/a");                    
                         }                    
                    }
                    else
                    {
                         J2EEDependencyVertex vertex = _repo.createExternalVertex(context, "n/a");
                         result = new J2EEDependencyVertex(vertex.getName(), vertex.getIDMap(), vertex.getParentName());                    
                         // The repository's external vertex is cached under the key, while the
                         // caller gets a copy; the next lookup for the same key finds the cached
                         // vertex and goes through qualification instead.
                         _unknownVertices.put(key, vertex);
                    }
               }
          }
          _repo.log(false, "Find qualified for " + instanceClassName + "." + methodName + "or " + className + "." + methodName + " found " + result);
          return result;
     }

     /**
      * Finds execution-node events in the time window for entities matching the first property map
      * and keeps one event id per root transaction. It then builds a separate graph for each root
      * transaction with getEventTracing, merges it into graph by vertex name and marks its start
      * vertices as starts in graph.
      */
     public void getEventTracingByTime(J2EEDependencyGraph graph, List maps, long startTime, long endTime, int maxIncomingDistance, int maxOutgoingDistance) throws SQLException 
     {
          EventQueryAdaptor adaptor = DataAdaptorFactory.getInstance().getEventQueryAdaptor(startTime, endTime);
          HashMap eventIds = new HashMap();
          
          try
          {
               adaptor.setOrdering(OrderKey.BY_STARTTIME);
               adaptor.setOrdering(OrderKey.BY_EVENT_ID);
               adaptor.setOrdering(OrderKey.BY_TYPE);
               adaptor.setOrdering(OrderKey.BY_PARENT_ID);
               adaptor.setOrdering(OrderKey.BY_EVENT_ROOT_TRANS);
               adaptor.setOrdering(OrderKey.BY_PARENT_TYPE);
               adaptor.setOrdering(OrderKey.BY_ENDTIME);
               adaptor.setOrdering(OrderKey.BY_ENTITY_INSTANCE);
               adaptor.setOrdering(OrderKey.BY_MANAGEDENTITY);
               
               // Only the first map is used, so maps must hold at least one entry.
               Map entityMap = (Map)maps.get(0);
               Map selectedProperties = null;
               if ( entityMap.containsKey("moduleID") )
               {
                    selectedProperties = Util.getSelectedProperties(entityMap, Arrays.asList("moduleID", "componentID", "classID", "methodID"), Collections.EMPTY_LIST);
               }
               else
               {
                    selectedProperties = Util.getSelectedProperties(entityMap, Arrays.asList("moduleID", "componentID", "classID", "methodID"), Collections.EMPTY_LIST);
               }
               // Only load managed entities which are in the model
               adaptor.setManagedEntityPredicate(new SimpleMapPredicate(selectedProperties));  
               // Restricting the query to execution-node events means each row's parent id names
               // the event that the tree is built under.
               adaptor.setEventTypes(new String[]{"Event.Execution.Node"});
               
               ResultData result = adaptor.query("EventArch");
      
               for (int i = 0; i < result.rowCount(); i++)
               {
                    String eId, eParentId, eType;
                    String rootTransId;
                    String[] keys = result.getRowKeys(i);
                    
                    eId = keys[1];
                    eType = keys[2];
                    eParentId = keys[3];
                    // This ordering adds BY_EVENT_ROOT_TRANS before BY_PARENT_TYPE, so keys[4] holds the root transaction id
                    // here rather than the parent type used in getEventTracing.
                    rootTransId = keys[4];

                    boolean isSubTrans = !eType.equals("Event.Execution.Node"); 
                    if (!isSubTrans)
                    {
                         // put overwrites, so for each root transaction the last row in query
                         // order wins; with start time as the first ordering key, of two nodes at
                         // 100 and 200 in one transaction, the one at 200 decides the stored id.
                         eventIds.put(rootTransId, eParentId);
                    }
                    else
                    {
                         eventIds.put(rootTransId, eId);
                    }         
               }
          }
          finally 
          {
               adaptor.close();
          }
          if ( eventIds.size() > 0 )
          {
               Iterator it = eventIds.entrySet().iterator();
               while ( it.hasNext() )
               {
                    Map.Entry entry = (Map.Entry)it.next();
                    String rootTransId = (String)entry.getKey();
                    String eventId = (String)entry.getValue();
                    
                    // A fresh graph per root transaction keeps each call tree's start vertices
                    // apart until they are merged.
                    J2EEDependencyGraph subGraph = new J2EEDependencyGraph("event graph", 0, 0);
                    // Passing a null parent id leaves hasParent false, so no parent row is fetched
                    // and the parent expansion is skipped.
                    this.getEventTracing(subGraph, eventId, null, rootTransId, maxIncomingDistance, maxOutgoingDistance);
                    _repo.log(false, "Subgraph = " + subGraph.toString());
                    this.mergeGraph(graph, subGraph, new HashMap());
                    // mergeGraph does not copy start-vertex flags, so they are reapplied here to
                    // the same-named vertex in graph.
                    Iterator vertexIt = subGraph.getStartVertices().iterator();
                    while ( vertexIt.hasNext() )
                    {
                         J2EEDependencyVertex vertex = (J2EEDependencyVertex)vertexIt.next();
                         J2EEDependencyVertex existing = (J2EEDependencyVertex)graph.getVertexByName(vertex.getName());
                         if ( existing != null )
                         {
                              graph.addStartVertex(existing);
                         }
                         else
                         {
                              graph.addStartVertex(vertex);
                         }
                    }
                    _repo.log(false, "Graph = " + graph);
               } 
          }
     }
}
