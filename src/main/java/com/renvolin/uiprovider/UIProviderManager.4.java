package com.renvolin.uiprovider;
import com.renvolin.admin.ContentComponentView;
import com.renvolin.admin.ContentText;
import com.renvolin.admin.ContentTextCell;
import com.renvolin.admin.ContentTextColumn;
import com.renvolin.admin.ContentTreeGraph;
import com.renvolin.admin.ViewContext;
import com.renvolin.admin.graph.data.ColorData;
import com.renvolin.admin.graph.data.GraphNodeData;
import com.renvolin.admin.treegraph.data.ExpandCollapseGraphDataModel;
import com.renvolin.admin.treegraph.data.ExpandCollapseGraphNode;
import com.renvolin.admin.treegraph.data.TreeGraphDataModel;
import com.renvolin.admin.treegraph.data.TreeGraphEdgeData;
import com.renvolin.admin.treegraph.data.TreeGraphNode;
import com.renvolin.admin.workshop.data.ComponentModel;
import com.renvolin.dataprovider.Cell;
import com.renvolin.dataprovider.ResultData;
import com.renvolin.model.J2EEDependencyEdge;
import com.renvolin.model.J2EEDependencyGraph;
import com.renvolin.model.J2EEDependencyVertex;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.util.Log;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UIProviderManager {

	private boolean _contextInToolTips = false;
	/**
	 * A single shared formatter instance is used for all tooltip HTML.
	 */
	private static ContextKeysHTMLFormat _ckHTMLFormat = ContextKeysHTMLFormat.getInstance();

	/**
	 * Builds a ContentComponentView from the parent entity, its methods and the components it calls
	 */
	private ContentComponentView createContentComponentView(String contentViewName,
															ContentComponentViewDef contentComponentViewDef,
															ViewContext viewContext,
															BaseFormPlugin plugin) {
		String parentEntityContextKey = contentComponentViewDef.getParentEntityContextKey();
		String parentEntityQueryName = contentComponentViewDef.getParentEntityQueryName();
		Query parentEntityQuery = null;
		if (plugin != null) {
			parentEntityQuery = plugin.createQueryInstance(parentEntityQueryName);
		} else {
			parentEntityQuery = getUIMetaData().createQueryInstance(
																parentEntityQueryName,
																viewContext.getTimeContext(),
																viewContext.getContextMap());
		}
		if (parentEntityQuery == null) {
			Log.warn.msg("UIProviderManager", "Could not create ComponentView query name: " + contentComponentViewDef.getParentEntityQueryName());
			return null;
		}
		// The parent is looked up by its context key. The parent and each child step then run
		// graph queries restricted to the query definition's abstract types.
		QueryResult result = ((GenericQuery)parentEntityQuery).executeContextEntityQuery(parentEntityContextKey);
		Map valueMap = result.getValueMap();
		ContentComponentView contentComponentView = null;
		// Exactly one parent entity must come back. Zero or several matches skip the whole build,
		// and the method returns null without logging anything.
		if (valueMap != null && valueMap.size() == 1) {
			ManagedEntity parentMe = (ManagedEntity)valueMap.values().iterator().next();
	  		parentMe.dumpIDMap();
			contentComponentViewDef.getParentMethodContextKey();
			String parentMethodQueryName = contentComponentViewDef.getParentMethodQueryName();
			Query parentMethodQuery = null;
			if (plugin != null) {
				parentMethodQuery = plugin.createQueryInstance(parentMethodQueryName);
			} else {
				parentMethodQuery = getUIMetaData().createQueryInstance(
																	parentMethodQueryName,
																	viewContext.getTimeContext(),
																	viewContext.getContextMap());
			}
			if (parentMethodQuery == null) {
				Log.warn.msg("UIProviderManager", "Could not create ComponentView query name: " + contentComponentViewDef.getParentMethodQueryName());
				return null;
			}
			List parentMEList = new ArrayList();
			parentMEList.add(parentMe);
			List targetAbstractTypeList = parentMethodQuery.getQueryDef().getAbstractTypes();
			// The result variable is reused for each query, and only its value list is read after
			// this point.
			result = ((GenericQuery)parentMethodQuery).executeGraphQuery(parentMEList, targetAbstractTypeList);
			List parentMethodList = result.getValues();
			ComponentModel componentModel = createComponentModel(parentMe, parentMethodList, contentComponentViewDef);
			if (componentModel == null) {
				Log.warn.msg("UIProviderManager", "Unable to create ComponentView model");
				return null;
			}
			contentComponentView = new ContentComponentView(contentViewName);
			contentComponentView.setComponentModel(componentModel);
			contentComponentView.setOperationList(createOperationList(contentComponentViewDef.getOperationList()));
			contentComponentView.setViewContext(viewContext);
			String childEntityQueryName = contentComponentViewDef.getChildEntityQueryName();
			Query childEntityQuery = null;
			if (plugin != null) {
				childEntityQuery = plugin.createQueryInstance(childEntityQueryName);
			} else {
				childEntityQuery = getUIMetaData().createQueryInstance(
																	childEntityQueryName,
																	viewContext.getTimeContext(),
																	viewContext.getContextMap());
			}
			if (childEntityQuery == null) {
				Log.warn.msg("UIProviderManager", "Could not create ComponentView query name: " + contentComponentViewDef.getChildEntityQueryName());
				// From here on, a failure to create a query returns the view that is already
				// built. That view holds the parent and its methods but only the called components
				// added so far.
				return contentComponentView;
			}
			targetAbstractTypeList = childEntityQuery.getQueryDef().getAbstractTypes();
			result = ((GenericQuery)childEntityQuery).executeGraphQuery(parentMEList, targetAbstractTypeList);
			List controlReferences = result.getValues();
			String queryString = contentComponentViewDef.getChildMethodQueryName();
			Query query = null;
			if (plugin != null) {
				query = plugin.createQueryInstance(queryString);
			} else {
				query = getUIMetaData().createQueryInstance(
																	queryString,
																	viewContext.getTimeContext(),
																	viewContext.getContextMap());
			}
			if (query == null) {
				Log.warn.msg("UIProviderManager", "Could not create ComponentView query name: " + contentComponentViewDef.getChildMethodQueryName());
				// The child method query is created here only to read its abstract types for the
				// per-reference lookup below. Each child entity gets its own fresh instance later.
				return contentComponentView;
			}
			targetAbstractTypeList = query.getQueryDef().getAbstractTypes();

			// Each control reference is queried on its own, so every called component found is
			// attributed to that reference when added to the model.
			for (Iterator iterJ = controlReferences.iterator(); iterJ.hasNext(); ) {
				ManagedEntity controlRefMe = (ManagedEntity)iterJ.next();
			  	List targetManagedEntityList = new ArrayList();
				targetManagedEntityList.add(controlRefMe);
				// Query the provider
				result = ((GenericQuery)childEntityQuery).executeGraphQuery(targetManagedEntityList, targetAbstractTypeList);
				List childEntities = result.getValues();
				for (Iterator iterI = childEntities.iterator(); iterI.hasNext(); ) {
					ManagedEntity childEntity = (ManagedEntity)iterI.next();
					String childMetodQueryName = contentComponentViewDef.getChildMethodQueryName();
					Query childMethodQuery = null;
					if (plugin != null) {
						// A new query instance is made for every child entity, so the number of
						// instances grows with references times children.
						childMethodQuery = plugin.createQueryInstance(childMetodQueryName);
					} else {
						childMethodQuery = getUIMetaData().createQueryInstance(
																			childMetodQueryName,
																			viewContext.getTimeContext(),
																			viewContext.getContextMap());
					}
					if (childMethodQuery == null) {
						Log.warn.msg("UIProviderManager", "Could not create ComponentView query name: " + contentComponentViewDef.getChildMethodQueryName());
						return contentComponentView;
					}
					List childEntityList = new ArrayList();
					childEntityList.add(childEntity);
					result = ((GenericQuery)childMethodQuery).executeGraphQuery(childEntityList, childMethodQuery.getQueryDef().getAbstractTypes());
					List childMethods = result.getValues();
					// The component is recorded under the control reference, not the child entity,
					// so several children of one reference all attach to the same caller.
					addCalledComponent(controlRefMe, childMethods, componentModel, contentComponentViewDef);
				}
			}
		}
		return contentComponentView;
	}


	/**
	 * Colours are given as red, green, blue and alpha, with 255 meaning fully opaque.
	 */
	private static final ColorData deploymentBgColor = new ColorData(130, 80, 80, 255);
	private static final ColorData resourceBgColor = new ColorData(80, 80, 230, 255);
	private static final ColorData logicalImplBgColor = new ColorData(80, 230, 230, 255);
	private static final ColorData logicalRefBgColor = new ColorData(230, 230, 80, 255);
	private static final ColorData javaImplBgColor = new ColorData(80, 230, 120, 255);
	private static final ColorData dynamicBgColor = new ColorData(230, 80, 255, 255);
	private static final ColorData dynamicMetricBgColor = new ColorData(255, 130, 80, 255);
	private static final ColorData cellBgColor = new ColorData(255, 128, 0, 255);
	private static final ColorData localSourceCellBgColor = new ColorData(255, 200, 0, 255);
	private static final ColorData sourceCellBgColor = new ColorData(50, 200, 50, 255);
	private static final ColorData localBgColor = new ColorData(150, 200, 255, 255);
	private static final ColorData traceBgColor = new ColorData(255, 0, 0, 255);

	private void createTreeGraphGUIModelAsTreeChildren(GenericQuery query, ManagedEntity parentMe, TreeGraphNode parentNode, TreeGraphDataModel treeGraphModel, int nLevels, int ID) {

		List meList = new ArrayList();
		meList.add(parentMe);
		QueryResult result = query.executeGraphQuery(meList);
		List resultList = result.getValues();
		if (resultList != null && resultList.size() > 0) {

			for (int i=0; i<resultList.size(); i++) {

				ManagedEntity me = (ManagedEntity)resultList.get(i);

				String displayName = me.getDisplayName();
				String description = me.getIDProperty("entityTypeID");

				// create the child node
				GraphNodeData treeNodeData = new GraphNodeData();
				treeNodeData.setID(ID++);
				treeNodeData.setUpperCenterLabel(displayName);
				treeNodeData.setLowerCenterLabel(description);
				treeNodeData.setBackground(cellBgColor);
				treeNodeData.setDrawBorder(true);
				treeNodeData.setFilled(true);
				treeNodeData.setHasChildren(true);

				TreeGraphNode treeNodeNode = new TreeGraphNode(treeNodeData);
				if (parentNode != null) {
					parentNode.addChild(treeNodeNode);
					// The edge runs from the child's node data to the parent's, and it takes the
					// next ID after the child node's ID.
					TreeGraphEdgeData edge = new TreeGraphEdgeData(ID++,
																treeNodeNode.getNodeData(),
																parentNode.getNodeData(),
																1);
					edge.setPaintArrow(true);
					edge.setFilled(true);
					treeGraphModel.addEdge(edge);
				}

				// This line runs after the null check above, so it expects a non-null parentNode.
				// Every caller shown passes one.
				parentNode.setHasChildren(true);

				// Each recursive call lowers the remaining depth by one, so recursion ends when it
				// reaches zero even if the query keeps returning entities.
				int nextLevel = nLevels - 1;
				if (nextLevel > 0) {
					createTreeGraphGUIModelAsTreeChildren(query, me, treeNodeNode, treeGraphModel, nextLevel, ID);
				}
			}
		}
	}
	
	private ExpandCollapseGraphDataModel createArchitectureGroupGraphModel(J2EEDependencyGraph graph, Map idMap, Map flowNodeMap, String contextKey) {
		int ID = 0;
		GraphNodeData root = new GraphNodeData();
		root.setID(ID++);
		root.setUpperCenterLabel(graph.getName());
		root.setLowerCenterLabel("Root node");
		root.setBackground(cellBgColor);
		root.setDrawBorder(true);
		root.setFilled(true);
		root.setExpanded(true);
		// This later setDrawBorder(false) overrides the earlier true, so the root is drawn without
		// a border.
		root.setDrawBorder(false);
		ExpandCollapseGraphNode rootNode = new ExpandCollapseGraphNode(root);
		rootNode.setHasChildren(true);
		ExpandCollapseGraphDataModel expandCollapseGraphModel = new ExpandCollapseGraphDataModel(rootNode);
		Iterator it = graph.getAllEntities().iterator();
		HashMap nodeMap = new HashMap();
		while (it.hasNext()) {
			J2EEDependencyVertex vertex = (J2EEDependencyVertex) it.next();
			String typeString = "J2EE.Module";
			// Every vertex is looked up under the fixed type "J2EE.Module", so all nodes share one
			// node definition from the schema map.
			FlowGraphNodeDef nodeDef = (FlowGraphNodeDef)flowNodeMap.get(typeString);
			GraphNodeData treeNodeData = createGraphNode(ID++, vertex, nodeDef, cellBgColor, idMap, contextKey);
			// Vertices are keyed to their node data so the edge pass below can resolve an edge's
			// source and target to the nodes built here.
			nodeMap.put(vertex, treeNodeData);
			rootNode.addChild(new ExpandCollapseGraphNode(treeNodeData));
		}
		it = graph.edgeSet().iterator();
		while (it.hasNext()) {
			J2EEDependencyEdge edge = (J2EEDependencyEdge) it.next();
			GraphNodeData source = (GraphNodeData)nodeMap.get(edge.getSource());
			GraphNodeData dest = (GraphNodeData)nodeMap.get(edge.getTarget());
			// Edge IDs continue after the node IDs. For example, with 3 vertices the root is 0,
			// the nodes are 1 to 3 and the first edge is 4.
			expandCollapseGraphModel.addEdge(new TreeGraphEdgeData(ID++, source, dest, 1));
		}
		return expandCollapseGraphModel;
	}
	
	private GraphNodeData createGraphNode(int id, J2EEDependencyVertex vertex, FlowGraphNodeDef nodeDef, ColorData background, Map idMap, String contextKey) {
		GraphNodeData node = new GraphNodeData();
		node.setID(id);
		node.setUpperCenterLabel(getDisplayName(nodeDef, vertex));
		node.setLowerCenterLabel(UIMetadata.getString(nodeDef.getDisplayName()));
		node.setBackground(background);
		node.setDrawBorder(true);
		node.setFilled(true);
		ViewContext viewContext = new ViewContext();
		// idMap is copied so each node gets its own context. Adding the vertex name and removing
		// entityTypeID never changes the caller's map or other nodes.
		Map queryContext = new HashMap(idMap);
		queryContext.put(contextKey, vertex.getDisplayName());
		queryContext.remove("entityTypeID");
		viewContext.setQueryContext(queryContext);
		node.setViewContext(viewContext);
		node.setOperationList(createOperationList(nodeDef.getOperationList()));
		return node;
	}

	private TreeGraphDataModel createTreeGraphGUIModelAsTree(GenericQuery query, Map managedEntities, int nLevels) {

		TreeGraphNode rootNode = null;
		TreeGraphDataModel treeGraphModel = null;
		int ID = 0;
		// An empty map leaves rootNode unset and returns a null model. The caller only calls this
		// when the map holds at least one entry.
		int nNodes = managedEntities.size();
		GraphNodeData[] treeNodeData = new GraphNodeData[nNodes];

		Iterator iterI = managedEntities.values().iterator();
		for (int i=0; i<nNodes; i++) {

			ManagedEntity me = (ManagedEntity)iterI.next();

			String displayName = me.getDisplayName();
			String description = me.getIDProperty("entityTypeID");

			treeNodeData[i] = new GraphNodeData();
			treeNodeData[i].setID(ID++);
			treeNodeData[i].setUpperCenterLabel(displayName);
			treeNodeData[i].setLowerCenterLabel(description);
			treeNodeData[i].setBackground(cellBgColor);
			treeNodeData[i].setDrawBorder(true);
			treeNodeData[i].setFilled(true);
			treeNodeData[i].setHasChildren(true);

			TreeGraphNode parentNode = new TreeGraphNode(treeNodeData[i]);
			// Only the first entity in the map's iteration order becomes the model root. The model
			// is created once, on that first pass.
			if (rootNode == null) {
				rootNode = parentNode;
				treeGraphModel = new TreeGraphDataModel(rootNode);
			}

			parentNode.setHasChildren(true);

			// nLevels counts the current level. With nLevels of 1 no children are queried, and
			// with 10 recursion stops after 9 child levels.
			int nextLevel = nLevels - 1;
			if (nextLevel > 0) {
				createTreeGraphGUIModelAsTreeChildren(query, me, parentNode, treeGraphModel, nextLevel, ID);
			}
		}

		return treeGraphModel;
	}

	private void createTreeGraphGUIModelAsGroupChildren(GenericQuery query, ManagedEntity parentMe, ExpandCollapseGraphNode parentNode, ExpandCollapseGraphDataModel treeGraphModel, int nLevels, int ID) {

		List meList = new ArrayList();
		meList.add(parentMe);
		QueryResult result = query.executeGraphQuery(meList);
		List resultList = result.getValues();
		if (resultList != null && resultList.size() > 0) {

			for (int i=0; i<resultList.size(); i++) {

				ManagedEntity me = (ManagedEntity)resultList.get(i);

				String displayName = me.getDisplayName();
				String description = me.getIDProperty("entityTypeID");

				// create the child node
				GraphNodeData treeNodeData = new GraphNodeData();
				treeNodeData.setID(ID++);
				treeNodeData.setUpperCenterLabel(displayName);
				treeNodeData.setLowerCenterLabel(description);
				treeNodeData.setBackground(cellBgColor);
				treeNodeData.setDrawBorder(true);
				treeNodeData.setFilled(true);
				// Tooltips are filled from the full property map only while _contextInToolTips is
				// set. Otherwise nodes carry no tooltip text.
				if (_contextInToolTips) {
					treeNodeData.setTooltipText(_ckHTMLFormat.format(me.getPropertyMap()));
				}

				ExpandCollapseGraphNode treeNodeNode = new ExpandCollapseGraphNode(treeNodeData);
				if (parentNode != null) {
					parentNode.addChild(treeNodeNode);
				}

				int nextLevel = nLevels - 1;
				if (nextLevel > 0) {
					createTreeGraphGUIModelAsGroupChildren(query, me, treeNodeNode, treeGraphModel, nextLevel, ID);
				}
			}
		}
	}

	private TreeGraphDataModel createTreeGraphGUIModelAsGroup(GenericQuery query, Map managedEntities, int nLevels) {

		ExpandCollapseGraphNode rootNode = null;
		ExpandCollapseGraphDataModel treeGraphModel = null;
		int ID = 0;
		int nNodes = managedEntities.size();
		GraphNodeData[] treeNodeData = new GraphNodeData[nNodes];

		Iterator iterI = managedEntities.values().iterator();
		for (int i=0; i<nNodes; i++) {

			ManagedEntity me = (ManagedEntity)iterI.next();

			String displayName = me.getDisplayName();
			String description = me.getIDProperty("entityTypeID");

			treeNodeData[i] = new GraphNodeData();
			treeNodeData[i].setID(ID++);
			treeNodeData[i].setUpperCenterLabel(displayName);
			treeNodeData[i].setLowerCenterLabel(description);
			treeNodeData[i].setBackground(cellBgColor);
			treeNodeData[i].setDrawBorder(true);
			treeNodeData[i].setFilled(true);
			if (_contextInToolTips) {
				treeNodeData[i].setTooltipText(_ckHTMLFormat.format(me.getPropertyMap()));
			}

			ExpandCollapseGraphNode parentNode = new ExpandCollapseGraphNode(treeNodeData[i]);
			if (rootNode == null) {
				rootNode = parentNode;
				treeGraphModel = new ExpandCollapseGraphDataModel(rootNode);
			}

			int nextLevel = nLevels - 1;
			if (nextLevel > 0) {
				createTreeGraphGUIModelAsGroupChildren(query, me, parentNode, treeGraphModel, nextLevel, ID);
			}
		}

		return treeGraphModel;
	}

	private ContentTreeGraph createContentTreeGraph(String contentViewName,
												ContentTreeGraphDef contentTreeGraphDef,
												ViewContext viewContext,
												BaseFormPlugin plugin) {
		String queryName = contentTreeGraphDef.getQueryName();
		String contextKey = contentTreeGraphDef.getContextKey();
		String style = contentTreeGraphDef.getStyle();
		String schemaName = contentTreeGraphDef.getSchemaName();
		Map flowNodeMap = (Map)getUIMetaData().getFlowGraphSchemaMap().get(schemaName);
		Query query = null;
		if (plugin != null) {
			query = plugin.createQueryInstance(queryName);
		} else {
			query = getUIMetaData().createQueryInstance(
																queryName,
																viewContext.getTimeContext(),
																viewContext.getContextMap());
		}
		if (query == null) {
			Log.warn.msg("UIProviderManager", "Could not create FlowGraph query name: " + contentTreeGraphDef.getQueryName());
			return null;
		}
		QueryResult result = ((GenericQuery)query).executeEntityQuery(contextKey);
		if (result != null) {
			Map valueMap = result.getValueMap();
			if (valueMap != null && valueMap.size() > 0) {
				ContentTreeGraph contentTreeGraph = null;
				// Only "tree" and "group" are recognised, and they are compared case-sensitively.
				// Any other style leaves contentTreeGraph null, so null is returned even when
				// entities were found.
				if (style.equals("tree")) {
					// Both layouts are limited to 10 levels: the roots plus up to 9 levels of
					// children fetched by repeating the same query.
					TreeGraphDataModel treeGraphModel = createTreeGraphGUIModelAsTree((GenericQuery)query, valueMap, 10);
					contentTreeGraph = new ContentTreeGraph(treeGraphModel);
				} else if (style.equals("group")) {
					TreeGraphDataModel treeGraphModel = createTreeGraphGUIModelAsGroup((GenericQuery)query, valueMap, 10);
					contentTreeGraph = new ContentTreeGraph(treeGraphModel);
				}
				return contentTreeGraph;
			}
		}
		return null;
	}

	private ContentText createContentText(String contentViewName,
												ContentTextDef textDef,
												ViewContext viewContext,
												BaseFormPlugin plugin) {
		if (textDef.getColumns() != null) {
			ContentText text = new ContentText();
			// Columns are added in definition order. A column whose query cannot be created is
			// skipped without a log message.
			for (Iterator iterJ = textDef.getColumns().iterator(); iterJ.hasNext(); ) {
				ContentTextColumnDef columnDef = (ContentTextColumnDef)iterJ.next();
				String queryName = columnDef.getQueryName();
				Query query = null;
				if (plugin != null) {
					query = plugin.createQueryInstance(queryName);
				} else {
					query = getUIMetaData().createQueryInstance(
																		queryName,
																		viewContext.getTimeContext(),
																		viewContext.getContextMap());
				}
				if (query != null) {
					if (query instanceof CustomQuery) {
						List keyIDs = new ArrayList();
						ResultData resultData = ((CustomQuery)query).executeCustomQuery(keyIDs, null);
						// A custom query with no rows discards the whole text, including columns
						// already added for earlier column definitions, and returns null.
						if (resultData == null || resultData.rowCount() == 0) {
							return null;
						}
						List resultList = new ArrayList();
						for (int i=0; i<resultData.rowCount(); i++) {
							Cell[] cells = resultData.getRowData(i);
							String[] keys = resultData.getRowKeys(i);
							// Row keys come first, then cell values. With one key and two cells,
							// {0} in the template is the key, and {1} and {2} are the cells.
							Object[] valueObjects = new Object[keys.length + cells.length];
							for (int j=0; j<keys.length; j++) {
								valueObjects[j] = keys[j];
							}
							for (int j=0; j<cells.length; j++) {
								// Cells are formatted through toString, so the template receives
								// text, never numbers, and MessageFormat applies no number
								// formatting to them.
								valueObjects[j+keys.length] = cells[j].toString();
							}
							String template = columnDef.getTemplate();
							// The template follows MessageFormat rules, so a single quote in it
							// escapes text and must be doubled to print.
							String result = MessageFormat.format(template, valueObjects);
							ContentTextCell textCell = new ContentTextCell();
							textCell.cellText = result;
							resultList.add(textCell);
						}
						ContentTextColumn textColumn = new ContentTextColumn(columnDef.getWidth(),
																			 UIMetadata.getString(columnDef.getLabel()),
																			 resultList);
						text.addColumn(textColumn);
					} else {
						// A null second argument is cast to String so the call resolves to the
						// String overload of executePropertyQuery.
						Map resultMap = ((GenericQuery)query).executePropertyQuery(columnDef.getProperties(), (String)null);
						if (resultMap != null && resultMap.size() != 0) {
							List resultList = new ArrayList();
							// Only the first map entry's value list is used. It becomes one cell,
							// and its items are the template arguments in list order.
							List values = (List)resultMap.values().iterator().next();
							if (values != null && values.size() != 0) {
								Object[] valueObjects = values.toArray(new Object[values.size()]);
								String template = columnDef.getTemplate();
								String result = MessageFormat.format(template, valueObjects);
								ContentTextCell textCell = new ContentTextCell();
								textCell.cellHeader = queryName;
								textCell.cellText = result;
								resultList.add(textCell);
							}
							// The column is added even when the value list is empty, so the label
							// still shows with no cells.
							ContentTextColumn textColumn = new ContentTextColumn(columnDef.getWidth(),
																				 UIMetadata.getString(columnDef.getLabel()),
																				 resultList);
							text.addColumn(textColumn);
						}
					}
				}
			}
			return text;
		}
		return null;
	}

}
