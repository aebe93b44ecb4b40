package com.renvolin.uiprovider;
import com.renvolin.acl.RenvolinSessionManager;
import com.renvolin.acl.Session;
import com.renvolin.admin.ContentCell;
import com.renvolin.admin.ContentCellRef;
import com.renvolin.admin.ContentFlowGraph;
import com.renvolin.admin.ContentView;
import com.renvolin.admin.ContentViewData;
import com.renvolin.admin.NavTreeNode;
import com.renvolin.admin.TabView;
import com.renvolin.admin.TabbedContentView;
import com.renvolin.admin.TimeContext;
import com.renvolin.admin.ViewContext;
import com.renvolin.admin.callgraph.ContentHierarchicalManagedEntityTransactionView;
import com.renvolin.admin.callgraph.HierarchicalManagedEntityTransactionModel;
import com.renvolin.admin.graph.data.GraphNodeData;
import com.renvolin.admin.graph.data.GridGraphNodeData;
import com.renvolin.dataprovider.ResultData;
import com.renvolin.model.J2EEDependencyGraph;
import com.renvolin.model.J2EEDependencyVertex;
import com.renvolin.model.ModelManagedEntityEvent;
import com.renvolin.model.infrastructure.InfrastructureModel;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.model.meta.MetaClass;
import com.renvolin.model.meta.PropertyDescriptor;
import com.renvolin.model.meta.Repository;
import com.renvolin.service.ClientService;
import com.renvolin.service.ClientServiceRegistry;
import com.renvolin.uiprovider.metadata.UIMetaDataManager;
import com.renvolin.util.Debug;
import com.renvolin.util.Log;
import com.renvolin.util.MutableLong;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.Util;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;

public class UIProviderManager {
	
	public static final String DEFAULT_MODE = "product";

    protected static final String LOG_TAG = "UIProviderManager";

    private static final String WINDOW_VIEW_NAME_DEFAULT = "default";

    private static UIProviderManager _instance = null;

    private static ClientServiceRegistry _clientServiceRegistry = null;

    private static int AGGREGATION_TIMESLOTS_DEFAULT = 60;

    private Properties _ad4jProperties;

    private ClientService _clientService;
    
    private boolean _dynamicTreeMode = false;
    
    private boolean _trace;
    
    private Set _modes = new HashSet();
    
    private boolean _contextInToolTips = false;
    
	private static ContextKeysHTMLFormat _ckHTMLFormat = ContextKeysHTMLFormat.getInstance();
	
	private static final boolean ADD_ATTACHMENT =  PropertyFile.getBoolean("Model.ArchitectureAnalysis.AddMetricAttachment");
	
    private UITreeModel _uiTreeModel;

    private UIProviderManager() {

    }

    /**
     * Synchronized so concurrent first calls create and initialise a single instance; init runs
     * before the instance is returned.
     */
    public synchronized static UIProviderManager getInstance() {
        if (_instance == null) {
            _instance = new UIProviderManager();
            _instance.init();
        }
        return _instance;
    }

    public ClientService getClientServiceRef() {
        return _clientService;
    }

    private void init() {
        _clientServiceRegistry = ClientServiceRegistry.getInstance();
        _clientService = new UIPMClientService("UIProvider");
        // Registers the client service once, when the singleton is first created.
        _clientServiceRegistry.registerClientServices(_clientService);

        _dynamicTreeMode = PropertyFile.getBoolean("UIProvider.DynamicTreeMode", false);
        _trace = PropertyFile.getBoolean("UIProvider.Debug", false);
        _contextInToolTips = PropertyFile.getBoolean("UIProvider.ContextInToolTips", false);
        
        // The default mode is always present; UIProvider.Modes adds comma-separated extra modes,
        // so "a,b" yields product, a and b.
        _modes.add(DEFAULT_MODE);
        String modeProp = PropertyFile.getString("UIProvider.Modes", "");
        StringTokenizer tk = new StringTokenizer(modeProp, ",");
        while(tk.hasMoreTokens()){
        	_modes.add(tk.nextToken());
        }
        
        _uiTreeModel = new UITreeModel(UIMetaDataManager.getInstance().getUIMetaData());

    }
    
    public UIMetadata getUIMetaData(){
    	// A session's own metadata takes precedence; the shared metadata is used only when no
    	// session is current.
    	Session session = RenvolinSessionManager.getCurrentSession();
    	if(session != null){
    		return session.getUIMetadata();
    	}
    	return UIMetaDataManager.getInstance().getUIMetaData();    	
    }
    
	public Query createQueryInstance(String queryName, TimeContext timeContext, Map context) {
		// Queries created through this overload are cacheable.
		return createQueryInstance( queryName, timeContext, context, true);
	}
	
	public Query createQueryInstance(String queryName, TimeContext timeContext, Map context, boolean cacheable) {
		return getUIMetaData().createQueryInstance(queryName, timeContext, context, cacheable);
	}
	
	public boolean hasMode(String mode){
		return _modes.contains(mode);
	}

    public void shutdown() {
        _uiTreeModel.shutdown();
    }
    
    public Map getFlowGraphSchemaMap(){
    	return getUIMetaData().getFlowGraphSchemaMap();
    }

    public void postTreeUpdateEvent(ModelManagedEntityEvent event) {
        _uiTreeModel.postTreeUpdateEvent(event);
    }

    public void primeNavigationTree() {
        _uiTreeModel.primeNavigationTree();

    }

    public Collection getContainedEntityTypesByNodeID(String nodeID) {
        NavTreeNode navTreeNode = _uiTreeModel.getNavTreeNode(nodeID);
        Set treeNodeEntityTypes = _uiTreeModel.getTreeNodeEntityTypesByNodeID(nodeID);

        Set availableTypes = new HashSet(treeNodeEntityTypes);

        // The root node and unknown nodes return every configured type; deeper nodes keep only the
        // types that currently have entities.
        if (navTreeNode != null && navTreeNode.getParent() != null) {
            GenericQuery query = (GenericQuery) createQueryInstance("Query.Renvolin.Entities", new TimeContext(), new HashMap());
            ResultData result = query.executeMetaQuery(new ArrayList(), "displayNameID", "Count");
            String[] keys = result.getKeys();

            Set entityTypeSet = new HashSet();
            for (int i = 0; i < keys.length; i++) {
                entityTypeSet.add(keys[i]);
            }
            availableTypes.retainAll(entityTypeSet);
        }

        return availableTypes;
    }

    public AbstractQueryDef getQueryDef(String queryName) {
        return getUIMetaData().getQueryDef(queryName);
    }

    protected ContentView createContentView(String contentViewName, ViewContext viewContext, PreviousState previousState, String userID) {
        if (contentViewName == null) {
            return null;
        }
        
        ContentViewDef contentViewDef = (ContentViewDef) getUIMetaData().getContentViewDefByName(contentViewName);
        if (contentViewDef == null) {
        	MessageFormat mf = BaseFormPlugin.getMessageFormat("CODE.UIProviderManager.ViewNotExist");
        	String errorMessage = mf.format(new Object[] {contentViewName});
            Log.warn.msg(LOG_TAG, errorMessage);
            
            // Falls back to the error-message view so the user still sees a page; if even that is
            // missing the request fails outright.
            contentViewDef = (ContentViewDef) getUIMetaData().getContentViewDefByName("View.ErrorMessage");
            if (contentViewDef == null)
                throw new IllegalStateException("ContentView " + contentViewName + " not found");
        }

        // Latency is measured around the build only and logged at info level for every view.
        long before = System.currentTimeMillis();
        ContentView contentView = createContentView(contentViewDef, viewContext, previousState, userID);
        long after = System.currentTimeMillis();
        Log.info.msg(LOG_TAG, "view name: " + contentViewDef.getName() + ", page latency ", (after - before), " ms");

        return contentView;
    }
    
    private List createContentCells(List contentCellRefList, PreviousState previousState, String userID) {
    	
        List cellList = new ArrayList();
        
        int nCells = 0;
        ContentCell errorCell = null;
        
        Iterator iterI = contentCellRefList.iterator();
        while (iterI.hasNext()) {
            ContentCellRef cellRef = (ContentCellRef) iterI.next();
            String contentViewName = cellRef.getContentViewName();
            int index = cellRef.getIndex();
            
            ContentViewDef contentViewDef = (ContentViewDef) getUIMetaData().getContentViewDefByName(contentViewName);
            if (contentViewDef == null) {
            	// References whose view or cell index cannot be found are skipped without a slot
            	// and without counting toward nCells.
            	Log.warn.msg(LOG_TAG, "createContentCells: Unable to find ContentView: " + contentViewName);
                continue;
            }
            
            ContentCellDef contentCellDef = contentViewDef.getCellByIndex(index);
            if (contentCellDef == null) {
            	Log.warn.msg(LOG_TAG, "createContentCells: Unable to find cell by index: + "+index + " for ContentView: "+contentViewName);
            	continue;
            }
            
            ViewContext cellViewContext = new ViewContext(cellRef.getViewContext());
            
            ContentCell cell = null;
            
            // The label is resolved in the display language, while the ID comes from the English
            // string so it stays the same across locales.
            String cellLabel = Util.resolveVariables(UIMetadata.getString(contentCellDef.getLabel()), cellViewContext.getEntityContext(), cellViewContext.getQueryContext());
            String cellId = Util.resolveVariables(UIMetadata.getENString(contentCellDef.getLabel()), cellViewContext.getEntityContext(), cellViewContext.getQueryContext());
            
            try {                
                cell = createContentCell(cellLabel, contentCellDef, contentViewName, cellViewContext, null);                            
                cell.setId(cellId);
            } 
            catch(Throwable th){
                Log.recordException(th, LOG_TAG);
                
                // Only the first failure, and only while no cell has yet been added, keeps an
                // error cell; it is shown only if no cell at all was added.
                if(nCells == 0 && errorCell == null) {
                	errorCell = createErrorMessageCell(cellLabel, contentCellDef, contentViewDef.getName(), cellViewContext, BaseFormPlugin.getString("CODE.UIProviderManager.NoDataAvailable"));
                }
            }
            
            // A failed cell is still added as null and counted, so the list keeps one slot per
            // resolvable reference and the error cell is then never used.
            cellList.add(cell);
            nCells++;
        }
        
        if(nCells == 0 && errorCell != null) {
        	cellList.add(errorCell);
        }
        
        return cellList;
    }


    protected TabbedContentView createTabbedContentView(String tabbedViewName, ViewContext viewContext, PreviousState previousState, String userID) {
        if (tabbedViewName == null) {
            return null;
        }
        
        ContentTabbedViewDef tabbedViewDef = (ContentTabbedViewDef) getUIMetaData().getContentViewDefByName(tabbedViewName);

        if (tabbedViewDef == null) {
            Log.warn.msg(LOG_TAG, "ContentTabbedViewDef " + tabbedViewName + " not found");
            // Falls back to the error-message tabbed view; unlike the plain content view path, a
            // missing fallback is not checked here.
            tabbedViewDef = (ContentTabbedViewDef) getUIMetaData().getContentViewDefByName("View.TabbedErrorMessage");
        }


        TabbedContentView tabbedCv = getTabbedContentView(tabbedViewDef, viewContext, tabbedViewName, previousState, userID);

        return tabbedCv;
    }

    private TabbedContentView getTabbedContentView(ContentTabbedViewDef tvDef, ViewContext viewContext, String tabbedViewName, PreviousState previousState, String userID) {
    	
    	ContextProcessor cp = tvDef.getContextProcessor();
        if(cp != null) {
        	cp.setOriginalViewName(tabbedViewName);
        	cp.setWindowView(false);
            String viewName = cp.getRedirectViewName(viewContext);
            // A redirect to another view restarts the build under that name; a redirect to this
            // same view is ignored so it cannot recurse forever.
            if( viewName != null && !viewName.equals(tvDef.getName()) ) {
            	return createTabbedContentView(viewName, viewContext, previousState, userID);
            }
            
            // The processed context replaces the incoming one and is what every tab, nested or
            // plain, receives.
            viewContext = cp.process( viewContext );
        }
    	
        List tabs = tvDef.getTabs();

        String label = UIMetadata.getString(tvDef.getLabel());
        boolean autoReload = tvDef.isAutoReload();

        TabbedContentView tabbedCv = new TabbedContentView();
        tabbedCv.setViewContext(viewContext);
        tabbedCv.setLabel(label);
        tabbedCv.setTabbedViewName(tabbedViewName);
        tabbedCv.setAutoReload(autoReload);

        for (int i = 0; tabs != null && i < tabs.size(); i++) {
            Object elm = tabs.get(i);
            if (elm instanceof ContentTabbedViewDef) {
                ContentTabbedViewDef tabbedViewDef = (ContentTabbedViewDef) elm;
                // Tabs the current user lacks the roles for are left out entirely rather than
                // shown disabled.
                if(hasPermission(tabbedViewDef.getRoles())){
	                // Nested tabbed views keep the outer view name, so redirects and labels inside
	                // them refer to the top-level view.
	                TabbedContentView tabContentView = getTabbedContentView(tabbedViewDef, viewContext, tabbedViewName, previousState, userID);
	                tabbedCv.addTab(tabContentView);
                }
            } else if (elm instanceof TabViewDef) {
                TabViewDef tabDef = (TabViewDef) tabs.get(i);
                if(hasPermission(tabDef.getRoles())){
	                ContentViewDef cvDef = tabDef.getContentView();
	
	                if (cvDef == null) {
	                    throw new IllegalStateException("TabbedContentView [" + tabbedViewName + "] not found");
	                }
	               
	                ContentViewData cvMetadata = new ContentViewData(cvDef.getName(), viewContext);
	
	                TabView aTab = new TabView(UIMetadata.getString(tabDef.getTabLabel()), tabDef.isDefaultTab(), null);
	                aTab.setContentViewMetadata(cvMetadata);
	
	                tabbedCv.addTab(aTab);
                }
            }
        }
        return tabbedCv;
    }

    private QueryDef createEntityQueryDef(List entityTypes, Map queryContext){
    	
        QueryDef queryDef = new QueryDef("entityQuery");
        
        List keyList = new ArrayList();
        keyList.add("elementID");
        // Results are grouped by element ID, one row per element, with one column per requested
        // entity type.
        queryDef.setAggregationKey(keyList); 

        Map contextKeys = new HashMap();
        Iterator it = queryContext.entrySet().iterator();
        while(it.hasNext()){
        	Map.Entry entry = (Map.Entry)it.next();
        	String key = (String)entry.getKey();
        	Object value = entry.getValue();
        	// Meta keys are dropped so only real context values become query filters.
        	if(Repository.getInstance().isMetaKey(key)){
        		continue;
        	}
        	contextKeys.put(key, value);
        }
        
        Map contextKeyMap = new HashMap();
        contextKeyMap.put( "QUERY_CONTEXT", contextKeys );
        queryDef.setContextKeys( contextKeyMap );

        Iterator iter = entityTypes.iterator();
        while(iter.hasNext()){
        	
        	String entityType = (String)iter.next();

            queryDef.addColumnName(entityType); 
            queryDef.addAbstractType(entityType);
        }       
        
        return queryDef;
    }    

   private ContentFlowGraph createContentFlowGraph(String contentViewName, 
    		ContentFlowGraphDef contentFlowGraphDef, 
    		ViewContext viewContext, 
    		BaseFormPlugin plugin){
    	
    	String queryName = contentFlowGraphDef.getQueryName();

    	Query query = null;
    	if(plugin != null){
    		query = plugin.createQueryInstance(queryName);
    	}
    	else {
    		query = getUIMetaData().createQueryInstance( queryName, viewContext.getTimeContext(), viewContext.getContextMap());
    	}
    	
   		if(query  == null){
   			Log.warn.msg(LOG_TAG, "Could not create FlowGraph query name: "+queryName);
   			return null;
   		}
   		
   		ContentFlowGraph contentFlowGraph = null;
   		
		if(query instanceof ArchQuery){
			
			String contextKey = contentFlowGraphDef.getContextKey();
			String schemaName = contentFlowGraphDef.getSchemaName();
			
			Map flowNodeMap = (Map)getUIMetaData().getFlowGraphSchemaMap().get(schemaName);
			Map flowEdgeMap = (Map)getUIMetaData().getFlowGraphSchemaEdgeMap().get(schemaName);
			
			ArchQuery archQuery = (ArchQuery)query;
			archQuery.setContextKey( contextKey);
			archQuery.setTimeContext( viewContext.getTimeContext());
			
			ArchQueryDef queryDef = (ArchQueryDef)archQuery.getQueryDef();
		
			QueryResult result = archQuery.execute();

			if(result != null){
				Map valueMap = result.getValueMap();
				// The query must yield exactly one entry: its key is a set of managed entities and
				// its value the dependency graph; any other size is logged and no graph is built.
				if(valueMap == null || valueMap.size() != 1){
					Debug.info.msg(LOG_TAG, "Failed to get a valid Architecture Model");
				} else {
					
					Debug.info.msg(LOG_TAG, "Got a valid Architecture Model"); 
					
					Set mes = (Set) valueMap.keySet().iterator().next();
					// Only the first entity of the key set supplies the property map; if it is not
					// a ManagedEntity the map stays null and is passed on as null.
					Object meObj = mes.iterator().next();
					 
					Map meMap = null;
					if(meObj instanceof ManagedEntity){
						meMap =  ((ManagedEntity)meObj).getPropertyMap();
					}
			        J2EEDependencyGraph j2eeDependencyGraph =  (J2EEDependencyGraph)valueMap.get(mes);
					if(j2eeDependencyGraph == null || j2eeDependencyGraph.vertexSet().size() <= 0){
						Debug.info.msg(LOG_TAG, "Got graph with no vertices"); 
					} else {
				        // The topology layout is used only when the query asks for topology and
				        // the new architecture modeling flag is off; otherwise the architecture
				        // layout is used.
				        if(archQuery.isTopology()&&!InfrastructureModel._newArchModeling) {
				        	contentFlowGraph = createTopologyFlowGraph(j2eeDependencyGraph, meMap, flowNodeMap, flowEdgeMap, contextKey, contentFlowGraphDef, viewContext, queryDef.getDataAttachments(), archQuery.getTimeContext());
				        } else {
				        	contentFlowGraph = createArchitectureFlowGraph(j2eeDependencyGraph, meMap, flowNodeMap, flowEdgeMap, contextKey, contentFlowGraphDef, viewContext, queryDef.getDataAttachments(), archQuery.getTimeContext());
				        }
						
						 // Stores the graph's containing entities and parameters back into the
						 // caller's query context so later views built from this context can use
						 // them; this assumes the context map already holds a QUERY_CONTEXT map.
						 Map queryContext = (Map)viewContext.getContextMap().get("QUERY_CONTEXT");
						 queryContext.put("J2EEDependencyGraph.containingEntity", j2eeDependencyGraph.getContainingEntities());
						 queryContext.put("J2EEDependencyGraph.param", j2eeDependencyGraph.getParam());

					}
					
				}
			}
    	
		} else if( query instanceof GenericQuery){
			
			String contextKey = contentFlowGraphDef.getContextKey();
			List graphNodes = null;
			List graphEdges = null;
			String layoutString = null;
			GraphNodeData selectedNode = null;
			
			String abstractType = (String)query.getQueryDef().getAbstractTypes().get(0);
			MetaClass mc = Repository.getInstance().createMetaClassForAbstractType(abstractType, null);
	         
			List properties = new ArrayList();
			properties.add( mc );
			
			Map resultMap = ((GenericQuery)query).executePropertyQuery(properties,  contextKey);
		       
			PropertyDescriptor propDesc =  null;
			if(resultMap != null && !resultMap.values().isEmpty()){
				propDesc = (PropertyDescriptor)resultMap.values().iterator().next();
			}       
			if(propDesc != null){
				FlowGraphModel flowGraph = (FlowGraphModel)propDesc.getPropertyMap().get( mc );
				if(flowGraph == null){
					return null;
				}
				graphNodes = flowGraph.getGraphNodes();
				graphEdges = flowGraph.getGraphEdges();
				selectedNode = flowGraph.getSelectedNode();    
				layoutString = flowGraph.getLayout();
				
				if(graphNodes == null || graphNodes.size() == 0){
					return null;
				}
				// The graph title is taken from the lower center label of the first node.
				GraphNodeData firstNode = (GraphNodeData)graphNodes.get(0);
				String name = firstNode.getLowerCenterLabel();
				
				contentFlowGraph = new ContentFlowGraph(name);
            
				// Nodes are cloned before their operations are resolved so the model's own node
				// objects are left unchanged.
				graphNodes = resolveNodeList( graphNodes );
				
				contentFlowGraph.setGraphNodes( graphNodes);
				contentFlowGraph.setGraphEdges( graphEdges );
				// The layout string must be a decimal integer; anything else, including null,
				// throws NumberFormatException.
				int layout = Integer.parseInt(layoutString);
				contentFlowGraph.setLayout(layout);
				contentFlowGraph.setSelectedObject(selectedNode);
				
				contentFlowGraph.setOperationList(createOperationList(contentFlowGraphDef.getOperationList()));

				
				contentFlowGraph.setViewContext(viewContext);
			}
			
		}
		
		return contentFlowGraph;
    }
   
   private List resolveNodeList(List nodeList){
	   List list = new ArrayList();
	   Iterator iter = nodeList.iterator();
	   while(iter.hasNext()){
		   GraphNodeData nodeData = (GraphNodeData)iter.next();
		   nodeData = (GraphNodeData)nodeData.clone();
		   resolveNodeData(nodeData);
		   list.add( nodeData );
	   }
	   return list;
   }
   
   private void resolveNodeData( GraphNodeData nodeData){
	   
	   List operationList = nodeData.getOperationList();
	   if(operationList != null){
		   nodeData.setOperationList(resolveOperationList(operationList));
	   }
	   
	   // Grid nodes may hold nested nodes in their cells; those are resolved in place,
	   // recursively, since they belong to the clone.
	   if(nodeData instanceof GridGraphNodeData){
			GridGraphNodeData gridNode = (GridGraphNodeData)nodeData;
			int nRows = gridNode.getRowCount();
			int nCols = gridNode.getColumnCount();
			for(int i=0; i<nRows; i++) {
				for(int j=0; j<nCols; j++){
					Object value = gridNode.getValueAt(i,j);
					if(value instanceof GraphNodeData){
						resolveNodeData( (GraphNodeData)value );
					}
				}
			}
	   }
   }
    
    private ContentHierarchicalManagedEntityTransactionView createContentGanttChart(String contentViewName, 
    		ContentGanttChartDef contentGanttChartDef, 
    		ViewContext viewContext, 
    		BaseFormPlugin plugin){
      	ContentHierarchicalManagedEntityTransactionView view = null;
   	
    	String queryName = contentGanttChartDef.getQueryName();

    	Query query = null;
    	if(plugin != null){
    		query = plugin.createQueryInstance(queryName);
    	}
    	else {
    		query = getUIMetaData().createQueryInstance( queryName, viewContext.getTimeContext(), viewContext.getContextMap());
    	}
    	
   		if(query  == null){
   			Log.warn.msg(LOG_TAG, "Could not create GanttChart query name: "+queryName);
   			return null;
   		}
   		
		if(query instanceof ArchQuery){
			
			ArchQuery archQuery = (ArchQuery)query;
			archQuery.setTimeContext( viewContext.getTimeContext());
			
			ArchQueryDef queryDef = (ArchQueryDef)archQuery.getQueryDef();
			
			QueryResult result = archQuery.execute();

			if(result != null){			
				J2EEDependencyGraph graph = 
					(J2EEDependencyGraph)result.getValueMap().values().iterator().next();
				if(graph == null){
					Log.warn.msg(LOG_TAG, "Could not create J2EEDependencyGraph");
					return null;
				}
				String schemaName = contentGanttChartDef.getSchemaName();
				// Without a schema name an empty schema is used; a name with no configured schema
				// gives null.
				Map flowGraphSchema =  (schemaName == null ? 
						new HashMap() : (Map)getUIMetaData().getFlowGraphSchemaMap().get(schemaName));
				
				view = createGanttChart(viewContext, 
						graph, 
						createOperationList(contentGanttChartDef.getNodeOperationList()), 
						createOperationList(contentGanttChartDef.getEdgeOperationList()), 
						flowGraphSchema,
						contentGanttChartDef.getNodeSelectionText(), 
						contentGanttChartDef.getEdgeSelectionText());
				
				view.setOperationList(createOperationList(contentGanttChartDef.getOperationList()));
				
				String selectionText = Util.resolveVariables(contentGanttChartDef.getSelectionText(), viewContext.getQueryContext(), null);
				view.setContextDisplayText( selectionText );
				
				view.setViewContext(new ViewContext(viewContext));
			}
		}

		return view;     	
    }

   private ContentHierarchicalManagedEntityTransactionView createGanttChart(ViewContext viewContext, 
   		J2EEDependencyGraph graph,
   		List nodeOperationList,
   		List edgeOperationList,
   		Map flowGraphSchema,
   		String nodeSelectionText, 
		String edgeSelectionText){
	   
   	ContentHierarchicalManagedEntityTransactionView view = 
   		new ContentHierarchicalManagedEntityTransactionView();
   	
   	HierarchicalManagedEntityTransactionModel model = 
   		new HierarchicalManagedEntityTransactionModel();
   	view.setModel( model);
   	
   	// build the model from the first root vertex that carries an event ID
   	Iterator it = graph.vertexSet().iterator();
   	while(it.hasNext()){
   		J2EEDependencyVertex vertex = (J2EEDependencyVertex)it.next();
   		// A root has no incoming edges; only the first root that carries an EventID is built, and
   		// later roots are ignored.
   		if(graph.incomingEdgesOf( vertex ).size() == 0
   				&& vertex.getIDMap().containsKey("EventID")){
	    	buildGanttChartModel(viewContext, 
	    			new MutableLong(0L), 
	    			model, 
	    			null, 
	    			null, 
	    			graph, 
   					vertex, 
   					null,
   					nodeOperationList,
   					edgeOperationList,
   	    			flowGraphSchema,
   	    			nodeSelectionText, 
   					edgeSelectionText,1);
    	 	break;
   		}	   		
   	}
		   	
   	return view;   	
   }

   }
