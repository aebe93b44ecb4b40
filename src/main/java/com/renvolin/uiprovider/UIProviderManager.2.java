package com.renvolin.uiprovider;
import com.renvolin.admin.ContentFlowGraph;
import com.renvolin.admin.TimeContext;
import com.renvolin.admin.ViewContext;
import com.renvolin.admin.callgraph.EntityInformation;
import com.renvolin.admin.callgraph.HierarchicalManagedEntity;
import com.renvolin.admin.callgraph.HierarchicalManagedEntityTransactionModel;
import com.renvolin.admin.graph.data.GraphEdgeData;
import com.renvolin.admin.graph.data.GridGraphNodeData;
import com.renvolin.admin.graph.data.MetricsData;
import com.renvolin.dataprovider.Cell;
import com.renvolin.dataprovider.ResultData;
import com.renvolin.model.EventInfo;
import com.renvolin.model.J2EEDependencyEdge;
import com.renvolin.model.J2EEDependencyGraph;
import com.renvolin.model.J2EEDependencyVertex;
import com.renvolin.uiprovider.element.TransactionViewProcessor;
import com.renvolin.util.Counter;
import com.renvolin.util.Log;
import com.renvolin.util.MapList;
import com.renvolin.util.MutableLong;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.SimpleMapPredicate;
import com.renvolin.util.Util;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UIProviderManager {

	private static final boolean ADD_ATTACHMENT = PropertyFile.getBoolean("Model.ArchitectureAnalysis.AddMetricAttachment");

	private void buildGanttChartModel(ViewContext viewContext, MutableLong id, HierarchicalManagedEntityTransactionModel model, J2EEDependencyVertex parentVertex, HierarchicalManagedEntity parentNode, J2EEDependencyGraph graph, 
			J2EEDependencyVertex vertex, J2EEDependencyEdge callingEdge, List nodeOperationList, List edgeOperationList, Map flowGraphSchema, String nodeSelectionText, String edgeSelectionText, int level){
		HierarchicalManagedEntity node = new HierarchicalManagedEntity();
		node.setLevel(level);
		node.setDisplayName(getDisplayName(flowGraphSchema,vertex));
		node.setParent(parentNode);
		EventInfo info = graph.getEventInfo(vertex);
		node.setStartTime(new Date(info.getStartTime()));
		// An end time earlier than the start is clamped to the start, so the bar never has
		// negative length.
		if(info.getStartTime()> info.getEndTime())
			node.setEndTime(new Date(info.getStartTime()));
		else
			node.setEndTime(new Date(info.getEndTime()));
		if("Event.Execution.Incomplete".equals(vertex.getJ2EEType()))
			node.setIncompleteTransaction(true);
		else node.setIncompleteTransaction(false);
		// The shared counter gives each node a unique stack ID in depth first, pre-order sequence
		// over the whole tree.
		node.setStackID(id.intValue());
		id.inc(1);
		node.setExpanded(true);
		EntityInformation ei = new EntityInformation();
		node.setEntityInformation(ei);
		if(nodeOperationList != null)node.setOperationList(new ArrayList(nodeOperationList));
		Map eventKeys = new HashMap();
		Map idMap = vertex.getIDMap();
		eventKeys.put("ev_start",(String)idMap.get("ev_start"));
		eventKeys.put("ev_duration",(String)idMap.get("ev_duration"));
		eventKeys.put("ev_complete",(String)idMap.get("ev_complete"));
		eventKeys.put("ev_expiration",(String)idMap.get("ev_expiration"));
		eventKeys.put("ev_id",(String)idMap.get("ev_id"));
		eventKeys.put("ev_me_id",(String)idMap.get("ev_me_id"));
		eventKeys.put("ev_root_trans_id",(String)idMap.get("ev_root_trans_id"));
		eventKeys.put("ev_type",(String)idMap.get("ev_type"));
		
		// The node view context is built from a copy of the vertex ID map, so changes to the query
		// context leave the vertex untouched.
		ViewContext vc = new ViewContext(viewContext);
		Map newCtxt = new HashMap(vertex.getIDMap());
		vc.setQueryContext(newCtxt);
		vc = TransactionViewProcessor.createViewContext(vc,Util.stringToMap((String)idMap.get("EventMEProps")),
														eventKeys,Util.stringToMap((String)idMap.get("ev_attributes")),
														(String)idMap.get("EventParentID"));
		node.setViewContext(vc);
		String selectionText = Util.resolveVariables(nodeSelectionText, vc.getQueryContext(), null);
		node.setSelectionContextDetails(selectionText);
		node.setTooltip(selectionText);
		if(parentVertex != null){
			// A child that starts before its parent is only logged; the node is still added.
			if(graph.getEventInfo(parentVertex).getStartTime() > graph.getEventInfo(vertex).getStartTime())
				Log.err.msg("UIProviderManager",
						"Invalid subtrans starttime which is less that the parent: parent = "+parentVertex.getIDMap()+", subtran = "+vertex.getIDMap());
			// Timing and synchronicity come from the calling edge, not from the vertex, and
			// parentNode is only set when parentVertex is.
			node.setAsynchronous(!graph.getEventInfo(callingEdge).isSync());
			node.setStartTimeFromParent(new Date(graph.getEventInfo(callingEdge).getStartTime()));
			parentNode.addChild(node);
			if(edgeOperationList != null)ei.setConnectorOpList(new ArrayList(edgeOperationList));
			// The connector gets a fresh context from the original view context, with the parent
			// vertex's ID map as "source".
			vc = new ViewContext(viewContext);
			newCtxt = new HashMap(vertex.getIDMap());
			vc.setQueryContext(newCtxt);
			vc.setContext("source", parentVertex.getIDMap());
			ei.setConnectorViewContext(vc);
			selectionText = Util.resolveVariables(edgeSelectionText, vc.getQueryContext(), null);
			ei.setDisplayName(selectionText);
			ei.setTooltip(selectionText);
		}else model.setRoot(node);
		// recurse into the called transactions
		for (Iterator it = graph.outgoingEdgesOf(vertex).iterator(); it.hasNext();) {
			J2EEDependencyEdge edge = (J2EEDependencyEdge) it.next();
			J2EEDependencyVertex target = (J2EEDependencyVertex) edge.getTarget();
			buildGanttChartModel(viewContext, id, model, vertex, node, graph, target, edge, nodeOperationList, edgeOperationList, flowGraphSchema, nodeSelectionText, edgeSelectionText, level+1);
		}
	}
	
	private String getDisplayName(Map flowGraphSchema, J2EEDependencyVertex vertex) {
		if(flowGraphSchema != null) {
			FlowGraphNodeDef nodeDef = getNodeDef(flowGraphSchema,vertex);
			return getDisplayName(nodeDef,vertex);
		}else
			return vertex.getDisplayName();
	}

	private String getDisplayName(FlowGraphNodeDef nodeDef, J2EEDependencyVertex vertex) {
		String displayNameSpec = UIMetadata.getString(nodeDef.getDisplayName());
		// Only a spec that holds a "$" variable is resolved against the vertex ID map; any other
		// spec falls back to the vertex's own display name.
		if(displayNameSpec.indexOf("$") != -1)
			return Util.resolveVariables(displayNameSpec, vertex.getIDMap(), null);
		else return vertex.getDisplayName();
	}

	
	private ContentFlowGraph createTopologyFlowGraph(J2EEDependencyGraph dependencyGraph, Map idMap,  Map flowNodeMap,
			  Map flowEdgeMap, String contextKey, ContentFlowGraphDef contentFlowGraphDef, ViewContext viewContext,
			  List dataAttachmentDefs, TimeContext timeContext){
		int ID = 0;
		
		GridGraphNodeData root = new GridGraphNodeData();
		root.setID(ID++);
		root.setExpanded(true);
		root.setDrawBorder(false);
		
		// fisrt get all the infrastructures
		
		Set infrastructures = new HashSet();
		Set topLevelApplicationsForInfra = new HashSet();
		
		for (Iterator it = dependencyGraph.vertexSet().iterator(); it.hasNext();) {
			J2EEDependencyVertex vertex = (J2EEDependencyVertex) it.next();
			if(vertex.getJ2EEType().equals("Renvolin.Infrastructure"))
				infrastructures.add(vertex);
		}
		
		//now recurse to build the hierarchy
		
		Counter visibility = dependencyGraph.getVisibility();
		
		Map nodeMappings = new HashMap();
		Map nodeChildToParentMap = new HashMap();
		
		
		
		// lets start building each infra
		
		MutableLong currentID = new MutableLong(ID); 
		Map results = new HashMap();
		for (Iterator it = infrastructures.iterator(); it.hasNext();) {
			J2EEDependencyVertex infra = (J2EEDependencyVertex) it.next();
			Map nodes = buildHierarchyNode(currentID, dependencyGraph, infra, flowNodeMap, viewContext,visibility,nodeMappings,nodeChildToParentMap);
			results.putAll(nodes);
		}
		
		// now lets do the other applications min infra

		ID = currentID.intValue() + 1;
		for (Iterator it = dependencyGraph.vertexSet().iterator(); it.hasNext();) {
			J2EEDependencyVertex vertex = (J2EEDependencyVertex) it.next();
			// Only vertices not yet placed under an infrastructure and whose parent name has no
			// vertex in the graph start a new hierarchy; all others were or will be placed through
			// their ancestor.
			if(!nodeMappings.containsKey(vertex) && dependencyGraph.getVertexByName(vertex.getParentName()) == null){
				Map nodes = buildHierarchyNode(currentID, dependencyGraph, vertex, flowNodeMap, viewContext,visibility, nodeMappings, nodeChildToParentMap);
				results.putAll(nodes);
			}
		}	
		if(results.size() > 0){
			
			root.addRows(results.size());
			root.addColumns(results.size());
			
			// Grid cells are filled from results keyed by vertex, so every vertex the layout
			// helper returns has to be a key of results.
			ArchitectureFlowGraphLayoutHelper.Node[][] grid = ArchitectureFlowGraphLayoutHelper.getNodeGrid(dependencyGraph,results.keySet(),10);
			int n = (int)Math.sqrt(results.size()) + 1;
			for (int x = 0; x < grid.length; x++) {
				for (int y = 0; y < grid[0].length; y++){
					if(grid[x][y] != null){
						ArchitectureFlowGraphLayoutHelper.Node gridNode = grid[x][y];
						GridGraphNodeData childNode = (GridGraphNodeData)results.get(gridNode.vertex);
						nodeChildToParentMap.put(childNode, root);
						root.setValueAt(childNode, x, y);
					}
				}
			}		
		}
		
		
		Map edgeMappings = new HashMap();
		Map edgeTypes = new HashMap();
		for (Iterator it = dependencyGraph.edgeSet().iterator(); it.hasNext();) {
			J2EEDependencyEdge edge = (J2EEDependencyEdge) it.next();
			GridGraphNodeData source = (GridGraphNodeData)nodeMappings.get(edge.getSource());
			GridGraphNodeData dest = (GridGraphNodeData)nodeMappings.get(edge.getTarget());
			// The edge is added to the grid that holds its source node, found through the child to
			// parent map filled while laying out the grids.
			GridGraphNodeData parent = (GridGraphNodeData)nodeChildToParentMap.get(source);
			FlowGraphNodeDef nodeDef = getNodeDef(flowNodeMap,(J2EEDependencyVertex)edge.getSource());
			GraphEdgeData graphEdge = getEdge(ID++,dependencyGraph, source, dest, edge, edgeTypes, flowEdgeMap, nodeDef);
			edgeMappings.put(edge, graphEdge);
			if(graphEdge != null){
				parent.addChildEdge(graphEdge);
			}
		}
		FlowGraphModel flowGraph = new FlowGraphModel(Collections.singletonList(root),Collections.EMPTY_LIST,null,Integer.toString(2));
		ContentFlowGraph contentFlowGraph = new ContentFlowGraph(dependencyGraph.getName());
		contentFlowGraph.setGraphNodes(flowGraph.getGraphNodes());
		contentFlowGraph.setGraphEdges(flowGraph.getGraphEdges());
		int layout = Integer.parseInt(flowGraph.getLayout());
		contentFlowGraph.setLayout(layout);
		contentFlowGraph.setSelectedObject(flowGraph.getSelectedNode());
		contentFlowGraph.setViewContext(viewContext);
		contentFlowGraph.setOperationList(createOperationList(contentFlowGraphDef.getOperationList()));
		contentFlowGraph.setEdgeDefs(new ArrayList(edgeTypes.values()));

		// contentFlowGraph is never null here, so the layout is always replaced by 3.
		if(contentFlowGraph != null)
			contentFlowGraph.setLayout(3);
		addDataAttachment(dependencyGraph,nodeMappings,edgeMappings,dataAttachmentDefs,timeContext);
		return contentFlowGraph;		
	}
	
	private void addDataAttachment(J2EEDependencyGraph dependencyGraph, Map nodeMappings, Map edgeMappings,List dataAttachmentDefs, TimeContext timeContext) {
		
		if(ADD_ATTACHMENT){
			Map nodeContext = null;
			Map edgeContext = null;
			for (Iterator it = dataAttachmentDefs.iterator(); it.hasNext();) {
				DataAttachmentDef def = (DataAttachmentDef) it.next();
				if(def.getAttachmentType().equals("node")){
					// the node context is built once from the keys common to all vertices
					if(nodeContext == null){
						MapList context = new MapList();
						Set commonKeys = new HashSet();
						boolean first = true;
						for (Iterator nodeIt = nodeMappings.keySet().iterator(); nodeIt.hasNext();) {
							J2EEDependencyVertex vertex = (J2EEDependencyVertex) nodeIt.next();
							context.mergeToList(vertex.getIDMap());
							Set currentSet = vertex.getIDMap().keySet();
							if(first){
								commonKeys.addAll(currentSet);
								first = false;
							} else{
								// commonKeys ends up as the intersection of the ID map keys of all
								// mapped vertices; with no mapped vertices it stays empty and only
								// the two graph entries below are added.
								commonKeys.retainAll(currentSet);
							}
						}
						
						nodeContext = new HashMap();
						for (Iterator keyIt = commonKeys.iterator(); keyIt.hasNext();) {
							String key = (String) keyIt.next();
							// Each common key maps to the merged values collected by the MapList
							// across all vertices, so one query covers every node.
							nodeContext.put(key,context.getMap().get(key));
							
						}
						nodeContext.put("J2EEDependencyGraph.containingEntity", dependencyGraph.getContainingEntities());
						nodeContext.put("J2EEDependencyGraph.param", dependencyGraph.getParam());
					}
					// This is always true once the two graph entries have been added above.
					if(nodeContext.size() > 0){
						Map context1 = new HashMap();
						context1.put("QUERY_CONTEXT",nodeContext);
						Query query = createQueryInstance(def.getQueryName(),timeContext,context1);
						if(query instanceof GenericQuery){
							GenericQuery genericQuery = (GenericQuery)query;
							try {
								genericQuery.executeMetricQuery(new ArrayList(nodeContext.keySet()),null);
							} catch (Exception e) {
								Log.err.recordException(e,"UIProviderManager");
							}
						}else if(query instanceof CustomGraphDelayQuery){
							CustomGraphDelayQuery customQuery = (CustomGraphDelayQuery)query;
							try {
								ResultData result = customQuery.executeCustomQuery(new ArrayList(nodeContext.keySet()),null);
								String[] keyNames = result.getKeyColumnNames();
								String[] dataNames = result.getColumnNames();
								Map dataMap;
								SimpleMapPredicate keyPredicate;
								for (int i = 0; i < result.rowCount(); i++) {
									keyPredicate = new SimpleMapPredicate();
									String[] rowKeys = result.getRowKeys(i);
									for (int j = 0; j < keyNames.length; j++) {
										keyPredicate.setPredicate(keyNames[j],rowKeys[j]);
									}
									
									for (Iterator vertexIt = dependencyGraph.vertexSet().iterator(); vertexIt.hasNext();) {
										J2EEDependencyVertex vertex = (J2EEDependencyVertex) vertexIt.next();
										// Each result row goes to the first vertex whose ID map
										// matches every key column of the row; the break stops it
										// from reaching later matching vertices.
										if(keyPredicate.matches(vertex.getIDMap())){
											dataMap = new HashMap();
											Cell[] datas = result.getRowData(i);
											for (int j = 0; j < dataNames.length; j++) {
												dataMap.put(dataNames[j],datas[j].getObject()); 
											}
											
											Map columnStyles = def.getColumnStyles();
											for (Iterator iter = columnStyles.entrySet().iterator(); iter.hasNext();) {
												Map.Entry entry = (Map.Entry) iter.next();
												Object data = dataMap.get(entry.getKey());
												if(data != null){
													// A matching vertex can be hidden and mapped to null
													// in nodeMappings, which makes this lookup return
													// null.
													GridGraphNodeData node = (GridGraphNodeData)nodeMappings.get(vertex);
													if(node.getMetrics() == null)
														node.setMetrics(new ArrayList());
													node.getMetrics().add(new MetricsData((String)entry.getKey(),data.toString(),null));
												}
											}
											break;
										}
									}									
								}								
							} catch (Exception e) {
								Log.err.recordException(e,"UIProviderManager");
							}
						}						
					}
				}
			}
		}
	}

	private Map buildHierarchyNode(MutableLong ID, J2EEDependencyGraph graph,J2EEDependencyVertex vertex, Map flowNodeMap, ViewContext viewContext, Counter visibility, Map nodeMappings, Map nodeChildToParentMap) {
		long visIndex = visibility.getCount(vertex);
		List children = graph.getVerticesWithParent(vertex.getName());
		Iterator childIt = children.iterator();
		Map results = new HashMap();
		// Children are built before the parent is checked, so a vertex with zero visibility still
		// passes up its visible descendants, which then attach to the nearest visible ancestor or
		// the root.
		while(childIt.hasNext()){
			J2EEDependencyVertex child = (J2EEDependencyVertex) childIt.next();
			Map nodes = buildHierarchyNode(ID,graph,child,flowNodeMap,viewContext,visibility,nodeMappings,nodeChildToParentMap);
			results.putAll(nodes);
		}
		if(visIndex > 0){
			GridGraphNodeData node = createGridGraphNode(ID.intValue(),graph,vertex,flowNodeMap,viewContext,true);
			EventInfo info = graph.getEventInfo(vertex);
			if(info.getEventCount() > 0){
				if(node.getMetrics() == null)node.setMetrics(new ArrayList());				
				node.getMetrics().add(new MetricsData("Completion",String.valueOf(info.getEventCount()),null));
				node.getMetrics().add(new MetricsData("ResponseTime",String.valueOf(info.getDuration()),null));
			}
			// The ID is advanced only for visible vertices, so hidden vertices consume no IDs.
			ID.inc(1);
			// A visibility count above 1 opens the node; a count of exactly 1 shows it collapsed.
			if(visIndex > 1)
				node.setExpanded(true);
			nodeMappings.put(vertex,node);
		
			//figure out children
		
			if(results.size() > 0){
				node.addRows(results.size());
				node.addColumns(results.size());
				ArchitectureFlowGraphLayoutHelper.Node[][] grid = ArchitectureFlowGraphLayoutHelper.getNodeGrid(graph,results.keySet());
				int n = (int)Math.sqrt(results.size()) + 1;
				for (int x = 0; x < grid.length; x++) {
					for (int y = 0; y < grid[0].length; y++){
						if(grid[x][y] != null){
							ArchitectureFlowGraphLayoutHelper.Node gridNode = grid[x][y];
							GridGraphNodeData childNode = (GridGraphNodeData)results.get(gridNode.vertex);
							nodeChildToParentMap.put(childNode, node);
							node.setValueAt(childNode, x, y);
						}
					}
				}
			}
			// A visible vertex returns only itself, so its descendants already sit in its own grid
			// and are not placed a second time in the parent's grid.
			Map nodes = new HashMap();
			nodes.put(vertex,node);
			return nodes;		
		}else{
			// A hidden vertex is still recorded, mapped to null, so the second pass over all
			// vertices in createTopologyFlowGraph treats it as placed and does not build it again
			// as a top level node.
			nodeMappings.put(vertex,null);
			return results;
		}	
	}

	private ContentFlowGraph createArchitectureFlowGraph(J2EEDependencyGraph graph, Map idMap,  Map flowNodeMap,
														 Map flowEdgeMap, String contextKey, ContentFlowGraphDef contentFlowGraphDef, ViewContext viewContext,
														 List dataAttachmentDefs, TimeContext timeContext){
		int ID = 0;
		
		ArchitectureFlowGraphLayoutHelper.Node[][] nodes = ArchitectureFlowGraphLayoutHelper.getNodeGrid(graph,graph.vertexSet());
		GridGraphNodeData root = new GridGraphNodeData();
		root.setID(ID++);
		root.setExpanded(true);
		root.setDrawBorder(false);
		root.addRows(nodes.length);
		root.addColumns(nodes.length);
		HashMap nodeMappings = new HashMap();
		int levelNumber = 0 ;		
		// The loops run to nodes.length in both directions, which assumes the grid from the layout
		// helper is square.
		for (int y = 0; y < nodes.length; y++) {
			boolean rowAdded = false;
			for (int x = 0; x < nodes.length; x++) {
				if(nodes[x][y] != null){
					J2EEDependencyVertex vertex = nodes[x][y].vertex;
					GridGraphNodeData vertexNode = createGridGraphNode(ID++, graph, vertex, flowNodeMap,viewContext,false);
					EventInfo info = graph.getEventInfo(vertex);
					if(info.getEventCount() > 0){
						if(vertexNode.getMetrics() == null)vertexNode.setMetrics(new ArrayList());				
						vertexNode.getMetrics().add(new MetricsData("Completion",String.valueOf(info.getEventCount()),null));
						vertexNode.getMetrics().add(new MetricsData("ResponseTime",String.valueOf(info.getDuration()),null));
					}
					// The grid is indexed as nodes[x][y] but stored at row y, column x, so the
					// layout is transposed when placed into the root.
					root.setValueAt(vertexNode,y,x);
					nodeMappings.put(vertex,vertexNode);				
				}
			}
		}
		
		// edgeMappings stays empty in this method, so node attachments get node mappings only.
		Map edgeMappings = new HashMap();
		Map edgeTypes = new HashMap();
		for (Iterator it = graph.edgeSet().iterator(); it.hasNext();) {
			J2EEDependencyEdge edge = (J2EEDependencyEdge) it.next();
			GridGraphNodeData source = (GridGraphNodeData)nodeMappings.get(edge.getSource());
			GridGraphNodeData dest = (GridGraphNodeData)nodeMappings.get(edge.getTarget());
			FlowGraphNodeDef nodeDef = getNodeDef(flowNodeMap,(J2EEDependencyVertex)edge.getSource());
			GraphEdgeData graphEdge = getEdge(ID++,graph, source, dest, edge, edgeTypes, flowEdgeMap, nodeDef);
			if(graphEdge != null)
				root.addChildEdge(graphEdge);
		}

		FlowGraphModel flowGraph = new FlowGraphModel(Collections.singletonList(root),Collections.EMPTY_LIST,null,Integer.toString(2));
		ContentFlowGraph contentFlowGraph = new ContentFlowGraph(graph.getName());
		contentFlowGraph.setGraphNodes(flowGraph.getGraphNodes());
		contentFlowGraph.setGraphEdges(flowGraph.getGraphEdges());
		int layout = Integer.parseInt(flowGraph.getLayout());
		contentFlowGraph.setLayout(layout);
		contentFlowGraph.setSelectedObject(flowGraph.getSelectedNode());
		contentFlowGraph.setViewContext(viewContext);
		contentFlowGraph.setOperationList(createOperationList(contentFlowGraphDef.getOperationList()));
		contentFlowGraph.setEdgeDefs(new ArrayList(edgeTypes.values()));
		
		if(contentFlowGraph != null)
			contentFlowGraph.setLayout(3);

		addDataAttachment(graph,nodeMappings,edgeMappings,dataAttachmentDefs,timeContext);
		return contentFlowGraph;		
	}
		
	private FlowGraphNodeDef getNodeDef(Map flowNodeMap, J2EEDependencyVertex vertex) {

		String type = null;
		// An explicit nodeEntityTypeID in the ID map takes precedence over the J2EE type when
		// choosing the node definition.
		if(vertex.getIDMap().containsKey("nodeEntityTypeID")) {
			type = (String)vertex.getIDMap().get("nodeEntityTypeID");
		}else {
			type = vertex.getJ2EEType();
		}
		FlowGraphNodeDef nodeDef = (FlowGraphNodeDef)flowNodeMap.get(type);
		if(nodeDef == null){
            Log.info.msg("UIProviderManager", "Cound not find nodeDef for type: " + type);
            // Types with no definition fall back to the "UNKNOWN" entry, which is null if the map
            // has none.
            nodeDef = (FlowGraphNodeDef)flowNodeMap.get("UNKNOWN"); 
		}
		return nodeDef;		
	}	
	
}
