/*
 * Builds the view objects a client shows (content views and their cells, tabbed views, window
 * panes, navigation trees) from UI metadata definitions, and serves them through a client service
 * that dispatches on a "Command" argument. getInstance creates the single instance lazily, and
 * init registers UIPMClientService, reads UIProvider properties and builds the navigation tree
 * model. A request flows from UIPMClientService.execute into createContentView,
 * createTabbedContentView, getWindowView or createContentCells. These look definitions up through
 * getUIMetaData and pass each cell definition to createContentCell, which calls an element
 * processor or one of the graph, chart, portal, component and text builders here. Operations and
 * tree nodes are filtered by the current session user's roles.
 */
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
import com.renvolin.admin.callgraph.EntityInformation;
import com.renvolin.admin.callgraph.HierarchicalManagedEntity;
import com.renvolin.admin.graph.data.GraphEdgeData;
import com.renvolin.admin.graph.data.MetricsData;
import com.renvolin.dataprovider.Cell;
import com.renvolin.model.EventInfo;
import com.renvolin.model.J2EEDependencyEdge;
import com.renvolin.uiprovider.element.TransactionViewProcessor;
import com.renvolin.util.Counter;
import com.renvolin.util.MapList;
import com.renvolin.util.SimpleMapPredicate;
import java.util.Collections;
import java.util.Date;
import com.renvolin.admin.ContentFlowGraphEdgeDef;
import com.renvolin.admin.ContentPortalView;
import com.renvolin.admin.graph.data.ColorData;
import com.renvolin.admin.portal.data.Content;
import com.renvolin.admin.portal.data.ContentContainer;
import com.renvolin.admin.portal.data.Desktop;
import com.renvolin.admin.portal.data.Footer;
import com.renvolin.admin.portal.data.Header;
import com.renvolin.admin.portal.data.Layout;
import com.renvolin.admin.portal.data.Page;
import com.renvolin.admin.portal.data.PlaceHolder;
import com.renvolin.admin.portal.data.Portal;
import com.renvolin.admin.portal.data.PortalBase;
import com.renvolin.admin.workshop.data.CalleeInterfaceData;
import com.renvolin.admin.workshop.data.CallerInterfaceData;
import com.renvolin.admin.workshop.data.ComponentModel;
import com.renvolin.admin.workshop.data.MethodData;
import com.renvolin.model.J2EEDependencyRepository;
import com.renvolin.admin.ContentComponentView;
import com.renvolin.admin.ContentText;
import com.renvolin.admin.ContentTextCell;
import com.renvolin.admin.ContentTextColumn;
import com.renvolin.admin.ContentTreeGraph;
import com.renvolin.admin.treegraph.data.ExpandCollapseGraphDataModel;
import com.renvolin.admin.treegraph.data.ExpandCollapseGraphNode;
import com.renvolin.admin.treegraph.data.TreeGraphDataModel;
import com.renvolin.admin.treegraph.data.TreeGraphEdgeData;
import com.renvolin.admin.treegraph.data.TreeGraphNode;
import com.renvolin.admin.CellsView;
import com.renvolin.admin.ContentChart;
import com.renvolin.admin.ContentMap;
import com.renvolin.admin.ContentSymbol;
import com.renvolin.admin.ContentTable;
import com.renvolin.admin.ContentTransactionView;
import com.renvolin.admin.ContentViewElement;
import com.renvolin.admin.CustomImage;
import com.renvolin.admin.CustomLabel;
import com.renvolin.uiprovider.element.ElementProcessor;
import com.renvolin.uiprovider.element.ElementProcessorFactory;
import com.renvolin.admin.BannerViewPane;
import com.renvolin.admin.ContentForm;
import com.renvolin.admin.ContentViewEditor;
import com.renvolin.admin.ContentViewPane;
import com.renvolin.admin.MenuBarDef;
import com.renvolin.admin.MenuDef;
import com.renvolin.admin.MenuItemDef;
import com.renvolin.admin.Operation;
import com.renvolin.admin.SelectionContextCellObject;
import com.renvolin.admin.TimeSpanDef;
import com.renvolin.admin.ToolBarDef;
import com.renvolin.admin.TreeView;
import com.renvolin.admin.TreeViewPane;
import com.renvolin.admin.UIProviderRequestResponse;
import com.renvolin.admin.UiConstants;
import com.renvolin.admin.WindowViewPane;
import com.renvolin.admin.WizardPage;
import com.renvolin.admin.WizardViewPane;
import com.renvolin.configuration.ConfigurationManager;
import com.renvolin.license.License;
import com.renvolin.admin.NavTree;
import com.renvolin.service.ArgumentList;
import com.renvolin.service.ServiceData;
import com.renvolin.service.ValueObject;
import java.util.Hashtable;
import com.renvolin.admin.AD4JRequestResponse;
import com.renvolin.admin.DashboardViewInfoRequestResponse;
import com.renvolin.admin.NavTreeData;
import com.renvolin.admin.QueryRequestResponse;
import com.renvolin.admin.ViewLoadingTimeMapRequestResponse;
import com.renvolin.cvd.v1.ContentViewDataDocument;
import com.renvolin.cvd.v1.ContentViewDataType;
import com.renvolin.service.ErrorList;
import com.renvolin.service.ServiceExecutionException;
import com.renvolin.vc.v1.ContextMapEntryType;
import com.renvolin.vc.v1.ContextMapType;
import com.renvolin.vc.v1.MapType;
import com.renvolin.vc.v1.TimeContextType;
import com.renvolin.vc.v1.ViewContextDocument;
import com.renvolin.vc.v1.ViewContextType;
import java.io.FileInputStream;
import java.math.BigInteger;
import com.renvolin.acl.AccessControlManager;
import com.renvolin.admin.DashboardViewDef;
import com.renvolin.model.MMController;
import com.renvolin.uiprovider.metadata.XmlBeansUtil;
import com.renvolin.vc.v1.MapEntryType;
import org.apache.xmlbeans.XmlObject;

/**
 * Definitions are read through getUIMetaData on each call, and the mutable fields are set once in
 * init, except _ad4jProperties, which is loaded on first use.
 */
public class UIProviderManager {
	
	/**
	 * init adds this name to _modes before the UIProvider.Modes tokens, so hasMode returns true
	 * for it whatever that property holds.
	 */
	public static final String DEFAULT_MODE = "product";

    protected static final String LOG_TAG = "UIProviderManager";

    /**
     * Same name the GetWindowView command falls back to when the request has no WindowViewName
     * argument; that branch writes the literal rather than this constant.
     */
    private static final String WINDOW_VIEW_NAME_DEFAULT = "default";

    /**
     * Assigned once inside the synchronized getInstance and never reset, so after shutdown
     * getInstance keeps returning the same object.
     */
    private static UIProviderManager _instance = null;

    /**
     * Static, but assigned from ClientServiceRegistry.getInstance in init, so it stays null until
     * the first getInstance call.
     */
    private static ClientServiceRegistry _clientServiceRegistry = null;

    private static int AGGREGATION_TIMESLOTS_DEFAULT = 60;

    /**
     * Loaded lazily by getAD4JProperty from config/AD4J.properties under the property home. Once
     * created it is not reloaded, so a failed load leaves an empty table and later lookups return
     * null.
     */
    private Properties _ad4jProperties;

    /**
     * The UIPMClientService registered under the name UIProvider in init; as an inner class its
     * commands run against this manager.
     */
    private ClientService _clientService;
    
    private boolean _dynamicTreeMode = false;
    
    private boolean _trace;
    
    /**
     * Raw set of mode names checked by hasMode: DEFAULT_MODE plus each comma-separated token of
     * UIProvider.Modes, kept exactly as written.
     */
    private Set _modes = new HashSet();
    
    /**
     * Read from UIProvider.ContextInToolTips in init; when true, the group-style tree graph
     * builders give each node an HTML tooltip built from the entity's property map.
     */
    private boolean _contextInToolTips = false;
	private static ContextKeysHTMLFormat _ckHTMLFormat = ContextKeysHTMLFormat.getInstance();
	
	/**
	 * Read once when the class loads; while false, addDataAttachment returns without running any
	 * attachment query, so flow graph nodes carry only their event metrics.
	 */
	private static final boolean ADD_ATTACHMENT =  PropertyFile.getBoolean("Model.ArchitectureAnalysis.AddMetricAttachment");
    //
    // INSTANCE VARIABLES
    //
    private UITreeModel _uiTreeModel;

    /**
     * Construction is kept apart from init: getInstance stores the object in _instance first, so a
     * reentrant getInstance call made by the same thread while init runs gets this partly
     * initialized object back instead of building a second one.
     */
    private UIProviderManager() {

    }

    /**
     * Synchronized on the class, so concurrent first callers create and initialize one instance;
     * later calls return it without further setup.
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

    /**
     * Order matters: the service is registered before the properties are read, and the tree model
     * is built last. Example: UIProvider.Modes set to demo,lab leaves _modes as {product, demo,
     * lab}; "demo, lab" would add " lab" with its leading space, because tokens are not trimmed.
     */
    private void init() {
        _clientServiceRegistry = ClientServiceRegistry.getInstance();
        _clientService = new UIPMClientService("UIProvider");
        _clientServiceRegistry.registerClientServices(_clientService);

        _dynamicTreeMode = PropertyFile.getBoolean("UIProvider.DynamicTreeMode", false);
        _trace = PropertyFile.getBoolean("UIProvider.Debug", false);
        _contextInToolTips = PropertyFile.getBoolean("UIProvider.ContextInToolTips", false);
        
        _modes.add(DEFAULT_MODE);
        String modeProp = PropertyFile.getString("UIProvider.Modes", "");
        StringTokenizer tk = new StringTokenizer(modeProp, ",");
        while(tk.hasMoreTokens()){
        	_modes.add(tk.nextToken());
        }
        
        _uiTreeModel = new UITreeModel(UIMetaDataManager.getInstance().getUIMetaData());

    }
    
    /**
     * Prefers the metadata of the current session, so definitions can differ per user session, and
     * falls back to the global metadata when no session is bound. Most definition lookups in this
     * class go through here.
     */
    public UIMetadata getUIMetaData(){
    	Session session = RenvolinSessionManager.getCurrentSession();
    	if(session != null){
    		return session.getUIMetadata();
    	}
    	return UIMetaDataManager.getInstance().getUIMetaData();    	
    }
    
	/**
	 * Cacheable defaults to true; the four-argument form lets a caller ask for an uncached query.
	 */
	public Query createQueryInstance(String queryName, TimeContext timeContext, Map context) {
		return createQueryInstance( queryName, timeContext, context, true);
	}
	
	public Query createQueryInstance(String queryName, TimeContext timeContext, Map context, boolean cacheable) {
		return getUIMetaData().createQueryInstance(queryName, timeContext, context, cacheable);
	}
	
	/**
	 * Exact, case-sensitive lookup in _modes.
	 */
	public boolean hasMode(String mode){
		return _modes.contains(mode);
	}

    /**
     * Delegates to the tree model alone; the registered client service and the singleton stay in
     * place.
     */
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

    /**
     * Starts from the entity types the tree model lists for the node. For a node that exists and
     * has a parent, only types that are also keys of the Query.Renvolin.Entities meta query,
     * grouped by displayNameID with Count, are kept. Example: node types {A, B, C} and query keys
     * {B, C, D} give {B, C}; a root or unknown node returns {A, B, C} unchanged.
     */
    public Collection getContainedEntityTypesByNodeID(String nodeID) {
        NavTreeNode navTreeNode = _uiTreeModel.getNavTreeNode(nodeID);
        Set treeNodeEntityTypes = _uiTreeModel.getTreeNodeEntityTypesByNodeID(nodeID);

        // Copies the tree model's set so retainAll below cannot change the model's own data.
        Set availableTypes = new HashSet(treeNodeEntityTypes);

        if (navTreeNode != null && navTreeNode.getParent() != null) {
            // The query runs with an empty TimeContext and an empty context map, so its keys do
            // not depend on the node's context.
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

    /**
     * Returns null for a null name. An unknown name logs a warning and builds View.ErrorMessage
     * instead; only when that view is also missing does it throw. The definition-based overload it
     * calls may redirect through a context processor back into this method with another name.
     */
    protected ContentView createContentView(String contentViewName, ViewContext viewContext, PreviousState previousState, String userID) {
        if (contentViewName == null) {
            return null;
        }
        
        ContentViewDef contentViewDef = (ContentViewDef) getUIMetaData().getContentViewDefByName(contentViewName);
        if (contentViewDef == null) {
        	MessageFormat mf = BaseFormPlugin.getMessageFormat("CODE.UIProviderManager.ViewNotExist");
        	String errorMessage = mf.format(new Object[] {contentViewName});
            Log.warn.msg(LOG_TAG, errorMessage);
            
            contentViewDef = (ContentViewDef) getUIMetaData().getContentViewDefByName("View.ErrorMessage");
            if (contentViewDef == null)
                throw new IllegalStateException("ContentView " + contentViewName + " not found");
        }

        // The measured latency covers the whole build of the view, including any redirect and the
        // plugin's initView, and is logged at info level on every call.
        long before = System.currentTimeMillis();
        ContentView contentView = createContentView(contentViewDef, viewContext, previousState, userID);
        long after = System.currentTimeMillis();
        Log.info.msg(LOG_TAG, "view name: " + contentViewDef.getName() + ", page latency ", (after - before), " ms");

        return contentView;
    }
    
    /**
     * Serves ContentViewCellQuery: each ref names a view and a cell index, and refs whose view or
     * cell cannot be found are skipped with a warning. The list keeps the order of the remaining
     * refs. A cell whose build throws is logged and still added as a null entry, so callers must
     * allow nulls in the list.
     */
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
            	Log.warn.msg(LOG_TAG, "createContentCells: Unable to find ContentView: " + contentViewName);
                continue;
            }
            
            // The cell is found by its index in the definition; an index the definition lacks
            // skips the ref instead of failing the request.
            ContentCellDef contentCellDef = contentViewDef.getCellByIndex(index);
            if (contentCellDef == null) {
            	Log.warn.msg(LOG_TAG, "createContentCells: Unable to find cell by index: + "+index + " for ContentView: "+contentViewName);
            	continue;
            }
            
            ViewContext cellViewContext = new ViewContext(cellRef.getViewContext());
            
            ContentCell cell = null;
            
            // The shown label is resolved from the localized string, while the ID below resolves
            // the same label key through getENString, so the ID can differ from the label text.
            // Both substitute variables from the entity and query contexts of the cell.
            String cellLabel = Util.resolveVariables(UIMetadata.getString(contentCellDef.getLabel()), cellViewContext.getEntityContext(), cellViewContext.getQueryContext());
            String cellId = Util.resolveVariables(UIMetadata.getENString(contentCellDef.getLabel()), cellViewContext.getEntityContext(), cellViewContext.getQueryContext());
            
            try {                
                // No plugin is passed, so the flow graph, Gantt, portal, component, tree graph and
                // text builders create their queries from metadata with the cell's time and
                // context.
                cell = createContentCell(cellLabel, contentCellDef, contentViewName, cellViewContext, null);                            
                cell.setId(cellId);
            } 
            catch(Throwable th){
                Log.recordException(th, LOG_TAG);
                
                if(nCells == 0 && errorCell == null) {
                	errorCell = createErrorMessageCell(cellLabel, contentCellDef, contentViewDef.getName(), cellViewContext, BaseFormPlugin.getString("CODE.UIProviderManager.NoDataAvailable"));
                }
            }
            
            cellList.add(cell);
            nCells++;
        }
        
        if(nCells == 0 && errorCell != null) {
        	cellList.add(errorCell);
        }
        
        return cellList;
    }


    /**
     * Returns null for a null name. A missing definition logs a warning and switches to
     * View.TabbedErrorMessage; there is no further fallback, so that view must exist. The cast
     * assumes the name belongs to a tabbed definition.
     */
    protected TabbedContentView createTabbedContentView(String tabbedViewName, ViewContext viewContext, PreviousState previousState, String userID) {
        if (tabbedViewName == null) {
            return null;
        }
        
        ContentTabbedViewDef tabbedViewDef = (ContentTabbedViewDef) getUIMetaData().getContentViewDefByName(tabbedViewName);

        if (tabbedViewDef == null) {
            Log.warn.msg(LOG_TAG, "ContentTabbedViewDef " + tabbedViewName + " not found");
            tabbedViewDef = (ContentTabbedViewDef) getUIMetaData().getContentViewDefByName("View.TabbedErrorMessage");
        }


        TabbedContentView tabbedCv = getTabbedContentView(tabbedViewDef, viewContext, tabbedViewName, previousState, userID);

        return tabbedCv;
    }

    /**
     * A context processor may redirect to another tabbed view, built through
     * createTabbedContentView; otherwise its processed context is used for the view and all tabs.
     * Nested tabbed definitions become nested TabbedContentViews built now, while plain tab
     * definitions become TabViews holding only the content view's name and context. Tabs the user
     * may not read are left out, and tab entries of any other type are ignored.
     */
    private TabbedContentView getTabbedContentView(ContentTabbedViewDef tvDef, ViewContext viewContext, String tabbedViewName, PreviousState previousState, String userID) {
    	
    	ContextProcessor cp = tvDef.getContextProcessor();
        if(cp != null) {
        	// Both settings are made on the processor just before it is asked for a redirect;
        	// getWindowView does the same with true for window views.
        	cp.setOriginalViewName(tabbedViewName);
        	cp.setWindowView(false);
            String viewName = cp.getRedirectViewName(viewContext);
            // Redirecting only when the name differs keeps a processor that returns the view's own
            // name from recursing without end.
            if( viewName != null && !viewName.equals(tvDef.getName()) ) {
            	return createTabbedContentView(viewName, viewContext, previousState, userID);
            }
            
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

        // A null tab list yields a tabbed view with no tabs.
        for (int i = 0; tabs != null && i < tabs.size(); i++) {
            Object elm = tabs.get(i);
            if (elm instanceof ContentTabbedViewDef) {
                ContentTabbedViewDef tabbedViewDef = (ContentTabbedViewDef) elm;
                if(hasPermission(tabbedViewDef.getRoles())){
	                // The outer tabbedViewName is passed down, so a nested tabbed view, and any
	                // redirect check in it, uses the top-level name as its original name.
	                TabbedContentView tabContentView = getTabbedContentView(tabbedViewDef, viewContext, tabbedViewName, previousState, userID);
	                tabbedCv.addTab(tabContentView);
                }
            } else if (elm instanceof TabViewDef) {
                TabViewDef tabDef = (TabViewDef) tabs.get(i);
                if(hasPermission(tabDef.getRoles())){
	                ContentViewDef cvDef = tabDef.getContentView();
	
	                if (cvDef == null) {
	                    // A tab definition without a content view fails the whole tabbed view, and
	                    // the message names the outer tabbed view rather than the tab.
	                    throw new IllegalStateException("TabbedContentView [" + tabbedViewName + "] not found");
	                }
	               
	                // Only the view's name and context are stored; no ContentView is built for the
	                // tab here.
	                ContentViewData cvMetadata = new ContentViewData(cvDef.getName(), viewContext);
	
	                TabView aTab = new TabView(UIMetadata.getString(tabDef.getTabLabel()), tabDef.isDefaultTab(), null);
	                aTab.setContentViewMetadata(cvMetadata);
	
	                tabbedCv.addTab(aTab);
                }
            }
        }
        return tabbedCv;
    }

    /**
     * Builds an ad hoc query definition aggregated by elementID, with one column and one abstract
     * type per entity type, in list order. Context keys are copied from queryContext except those
     * Repository.isMetaKey reports, and wrapped under QUERY_CONTEXT. Example: types [A, B] and
     * context {hostID=h1} give columns [A, B], abstract types [A, B] and context keys
     * {QUERY_CONTEXT={hostID=h1}}.
     */
    private QueryDef createEntityQueryDef(List entityTypes, Map queryContext){
    	
        QueryDef queryDef = new QueryDef("entityQuery");
        
        List keyList = new ArrayList();
        keyList.add("elementID");
        queryDef.setAggregationKey(keyList); 

        Map contextKeys = new HashMap();
        Iterator it = queryContext.entrySet().iterator();
        while(it.hasNext()){
        	Map.Entry entry = (Map.Entry)it.next();
        	String key = (String)entry.getKey();
        	Object value = entry.getValue();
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

   /**
    * Uses the plugin's query factory when a plugin is present, otherwise the metadata with the
    * cell's time and context. An ArchQuery yields a J2EE dependency graph that is laid out here,
    * and a GenericQuery yields a stored FlowGraphModel whose nodes are copied. Any other query
    * type, a missing query or missing data returns null, which leaves the cell empty.
    */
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
			
			// Node and edge definitions are looked up by schema name; the schema must exist,
			// because the graph builders read node definitions from these maps.
			Map flowNodeMap = (Map)getUIMetaData().getFlowGraphSchemaMap().get(schemaName);
			Map flowEdgeMap = (Map)getUIMetaData().getFlowGraphSchemaEdgeMap().get(schemaName);
			
			ArchQuery archQuery = (ArchQuery)query;
			archQuery.setContextKey( contextKey);
			archQuery.setTimeContext( viewContext.getTimeContext());
			
			ArchQueryDef queryDef = (ArchQueryDef)archQuery.getQueryDef();
		
			QueryResult result = archQuery.execute();

			if(result != null){
				Map valueMap = result.getValueMap();
				// A valid result has exactly one entry: the key is a set of managed entities and
				// the value is their dependency graph. Zero or several entries leave the cell
				// without a graph.
				if(valueMap == null || valueMap.size() != 1){
					Debug.info.msg(LOG_TAG, "Failed to get a valid Architecture Model");
				} else {
					
					Debug.info.msg(LOG_TAG, "Got a valid Architecture Model"); 
					
					Set mes = (Set) valueMap.keySet().iterator().next();
					// Only the first element of the key set is examined; its property map is
					// passed on as meMap when it is a ManagedEntity.
					Object meObj = mes.iterator().next();
					 
					Map meMap = null;
					if(meObj instanceof ManagedEntity){
						meMap =  ((ManagedEntity)meObj).getPropertyMap();
					}
			        J2EEDependencyGraph j2eeDependencyGraph =  (J2EEDependencyGraph)valueMap.get(mes);
					// A missing graph, or one with no vertices, leaves contentFlowGraph null.
					if(j2eeDependencyGraph == null || j2eeDependencyGraph.vertexSet().size() <= 0){
						Debug.info.msg(LOG_TAG, "Got graph with no vertices"); 
					} else {
				        // The nested topology layout is used only when the query asks for topology
				        // and InfrastructureModel._newArchModeling is off; otherwise every vertex
				        // goes into one flat grid.
				        if(archQuery.isTopology()&&!InfrastructureModel._newArchModeling) {
				        	contentFlowGraph = createTopologyFlowGraph(j2eeDependencyGraph, meMap, flowNodeMap, flowEdgeMap, contextKey, contentFlowGraphDef, viewContext, queryDef.getDataAttachments(), archQuery.getTimeContext());
				        } else {
				        	contentFlowGraph = createArchitectureFlowGraph(j2eeDependencyGraph, meMap, flowNodeMap, flowEdgeMap, contextKey, contentFlowGraphDef, viewContext, queryDef.getDataAttachments(), archQuery.getTimeContext());
				        }
						
						 // These entries are written into the QUERY_CONTEXT map of the cell's
						 // context after the graph is built, so the graph's own nodes do not see
						 // them, but later readers of this context do. The map must already exist.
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
			
			// Reads the first abstract type of the query definition; the stored graph is a
			// property of that type, fetched per context key, and only the first descriptor of the
			// result is used.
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
				
				// A model without nodes also yields null; otherwise the graph takes its name from
				// the first node's lower label.
				if(graphNodes == null || graphNodes.size() == 0){
					return null;
				}
				GraphNodeData firstNode = (GraphNodeData)graphNodes.get(0);
				String name = firstNode.getLowerCenterLabel();
				
				contentFlowGraph = new ContentFlowGraph(name);
            
				// Works on clones, so resolving operation labels does not alter the nodes held in
				// the stored model list.
				graphNodes = resolveNodeList( graphNodes );
				
				contentFlowGraph.setGraphNodes( graphNodes);
				contentFlowGraph.setGraphEdges( graphEdges );
				// The stored layout must be a decimal integer; anything else throws
				// NumberFormatException, which reaches the caller's cell handling.
				int layout = Integer.parseInt(layoutString);
				contentFlowGraph.setLayout(layout);
				contentFlowGraph.setSelectedObject(selectedNode);
				
				contentFlowGraph.setOperationList(createOperationList(contentFlowGraphDef.getOperationList()));

				
				contentFlowGraph.setViewContext(viewContext);
			}
			
		}
		
		return contentFlowGraph;
    }
   
   /**
    * Returns a new list of cloned nodes in the same order, each with its operation labels
    * localized.
    */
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
   
   /**
    * Localizes the node's operations, then walks every cell of a grid node and recurses into
    * nested nodes to any depth; cell values that are not nodes are left alone. The node is changed
    * in place, which is why callers pass clones.
    */
   private void resolveNodeData( GraphNodeData nodeData){
	   
	   List operationList = nodeData.getOperationList();
	   if(operationList != null){
		   nodeData.setOperationList(resolveOperationList(operationList));
	   }
	   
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
    
    /**
     * Only an ArchQuery can produce the chart: its first result value is taken as the dependency
     * graph. A missing query, another query type, a null result or a null graph returns null, and
     * createContentCell then shows the not-enough-data message.
     */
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
				// An empty value map makes next() throw NoSuchElementException, which propagates
				// to the caller.
				J2EEDependencyGraph graph = 
					(J2EEDependencyGraph)result.getValueMap().values().iterator().next();
				if(graph == null){
					Log.warn.msg(LOG_TAG, "Could not create J2EEDependencyGraph");
					return null;
				}
				String schemaName = contentGanttChartDef.getSchemaName();
				// Without a schema an empty map is used, so every node shows the vertex's own
				// display name.
				Map flowGraphSchema =  (schemaName == null ? 
						new HashMap() : (Map)getUIMetaData().getFlowGraphSchemaMap().get(schemaName));
				
				// The node and edge operation lists are filtered once here; buildGanttChartModel
				// gives each node its own copy.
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
				
				// The view gets its own copy of the context, while the nodes built below carry
				// contexts derived from their vertices.
				view.setViewContext(new ViewContext(viewContext));
			}
		}

		return view;     	
    }

   /**
    * When several vertices qualify, the one met first in vertexSet order becomes the root; when
    * none does, the view is returned with a model that has no root.
    */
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
   		if(graph.incomingEdgesOf( vertex ).size() == 0
   				&& vertex.getIDMap().containsKey("EventID")){
	    	// A fresh MutableLong starting at 0 is shared by the whole recursion and hands out
	    	// stack IDs; the root sits at level 1 with no parent vertex, parent node or calling
	    	// edge.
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

	/**
	 * Builds the chart in pre-order, depth first. Example: root R calls A and B, and A calls C; if
	 * R's edges come as A then B, stack IDs are R=0, A=1, C=2, B=3 and levels R=1, A=2, C=3, B=2.
	 * There is no visited set: a vertex reached along two call paths gets one node per path, and
	 * the graph below the root must be acyclic for the recursion to end.
	 */
	private void buildGanttChartModel(ViewContext viewContext, MutableLong id, HierarchicalManagedEntityTransactionModel model, J2EEDependencyVertex parentVertex, HierarchicalManagedEntity parentNode, J2EEDependencyGraph graph, 
			J2EEDependencyVertex vertex, J2EEDependencyEdge callingEdge, List nodeOperationList, List edgeOperationList, Map flowGraphSchema, String nodeSelectionText, String edgeSelectionText, int level){
		HierarchicalManagedEntity node = new HierarchicalManagedEntity();
		node.setLevel(level);
		node.setDisplayName(getDisplayName(flowGraphSchema,vertex));
		node.setParent(parentNode);
		EventInfo info = graph.getEventInfo(vertex);
		node.setStartTime(new Date(info.getStartTime()));
		// A start later than the end is clamped: start 1000 and end 900 give a bar from 1000 to
		// 1000.
		if(info.getStartTime()> info.getEndTime())
			node.setEndTime(new Date(info.getStartTime()));
		else
			node.setEndTime(new Date(info.getEndTime()));
		if("Event.Execution.Incomplete".equals(vertex.getJ2EEType()))
			node.setIncompleteTransaction(true);
		else node.setIncompleteTransaction(false);
		// The stack ID is read before the shared counter advances, so IDs are consecutive in
		// visiting order.
		node.setStackID(id.intValue());
		id.inc(1);
		node.setExpanded(true);
		EntityInformation ei = new EntityInformation();
		node.setEntityInformation(ei);
		// Each node gets its own copy of the operation list, so changes to one node's list leave
		// the others alone.
		if(nodeOperationList != null)node.setOperationList(new ArrayList(nodeOperationList));
		// Collects the eight event fields from the vertex's ID map; a field the map lacks is
		// stored as null.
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
		
		// The node context starts as a copy of the view context with the vertex's ID map as query
		// context; TransactionViewProcessor then derives the final context from the EventMEProps
		// and ev_attributes strings, the event fields and EventParentID.
		ViewContext vc = new ViewContext(viewContext);
		Map newCtxt = new HashMap(vertex.getIDMap());
		vc.setQueryContext(newCtxt);
		vc = TransactionViewProcessor.createViewContext(vc,Util.stringToMap((String)idMap.get("EventMEProps")),
														eventKeys,Util.stringToMap((String)idMap.get("ev_attributes")),
														(String)idMap.get("EventParentID"));
		node.setViewContext(vc);
		// The same resolved text serves as selection details and tooltip.
		String selectionText = Util.resolveVariables(nodeSelectionText, vc.getQueryContext(), null);
		node.setSelectionContextDetails(selectionText);
		node.setTooltip(selectionText);
		// Child nodes: a parent that starts after the child is only logged. The calling edge
		// supplies the async flag and the start time relative to the parent, and the connector
		// gets a context whose query context is the child's ID map and whose source context is the
		// parent's ID map.
		if(parentVertex != null){
			if(graph.getEventInfo(parentVertex).getStartTime() > graph.getEventInfo(vertex).getStartTime())
				Log.err.msg("UIProviderManager",
						"Invalid subtrans starttime which is less that the parent: parent = "+parentVertex.getIDMap()+", subtran = "+vertex.getIDMap());
			node.setAsynchronous(!graph.getEventInfo(callingEdge).isSync());
			node.setStartTimeFromParent(new Date(graph.getEventInfo(callingEdge).getStartTime()));
			parentNode.addChild(node);
			if(edgeOperationList != null)ei.setConnectorOpList(new ArrayList(edgeOperationList));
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
	
	/**
	 * Uses the schema's node definition when one matches the vertex type or an UNKNOWN entry
	 * exists; otherwise, or with a null schema, the vertex's own display name.
	 */
	private String getDisplayName(Map flowGraphSchema, J2EEDependencyVertex vertex) {
		if(flowGraphSchema != null) {
			FlowGraphNodeDef nodeDef = getNodeDef(flowGraphSchema,vertex);
			return nodeDef != null ? getDisplayName(nodeDef,vertex) : vertex.getDisplayName();
		}else
			return vertex.getDisplayName();
	}

	/**
	 * The localized display-name spec is used only when it contains a $, and then its variables
	 * are filled from the vertex's ID map; a spec without $ gives way to the vertex's own display
	 * name.
	 */
	private String getDisplayName(FlowGraphNodeDef nodeDef, J2EEDependencyVertex vertex) {
		String displayNameSpec = UIMetadata.getString(nodeDef.getDisplayName());
		if(displayNameSpec.indexOf("$") != -1)
			return Util.resolveVariables(displayNameSpec, vertex.getIDMap(), null);
		else return vertex.getDisplayName();
	}

	
	/**
	 * Lays out the graph as nested grids under a borderless root with ID 0. Infrastructure
	 * vertices are built first with their descendants, then every vertex not yet visited whose
	 * parent name is not a vertex of the graph. Those top-level nodes are placed in the root grid,
	 * and each edge is attached to the grid node that holds its source node.
	 */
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
		// Maps each top-level vertex to its grid node; nodeMappings, by contrast, maps every
		// visited vertex, with null for hidden ones.
		Map results = new HashMap();
		for (Iterator it = infrastructures.iterator(); it.hasNext();) {
			J2EEDependencyVertex infra = (J2EEDependencyVertex) it.next();
			Map nodes = buildHierarchyNode(currentID, dependencyGraph, infra, flowNodeMap, viewContext,visibility,nodeMappings,nodeChildToParentMap);
			results.putAll(nodes);
		}
		
		// now lets do the other applications min infra

		for (Iterator it = dependencyGraph.vertexSet().iterator(); it.hasNext();) {
			J2EEDependencyVertex vertex = (J2EEDependencyVertex) it.next();
			// containsKey also counts vertices mapped to null, so a vertex already visited under
			// an infrastructure is not built again by this loop.
			if(!nodeMappings.containsKey(vertex) && dependencyGraph.getVertexByName(vertex.getParentName()) == null){
				Map nodes = buildHierarchyNode(currentID, dependencyGraph, vertex, flowNodeMap, viewContext,visibility, nodeMappings, nodeChildToParentMap);
				results.putAll(nodes);
			}
		}	
		if(results.size() > 0){
			
			// The grid gets as many rows and columns as there are top-level nodes, so three nodes
			// make a 3 by 3 grid.
			root.addRows(results.size());
			root.addColumns(results.size());
			
			// Positions come from ArchitectureFlowGraphLayoutHelper; empty positions stay empty,
			// and the length of grid[0] is used for every row.
			ArchitectureFlowGraphLayoutHelper.Node[][] grid = ArchitectureFlowGraphLayoutHelper.getNodeGrid(dependencyGraph,results.keySet(),10);
			int n = (int)Math.sqrt(results.size()) + 1;
			for (int x = 0; x < grid.length; x++) {
				for (int y = 0; y < grid[0].length; y++){
					if(grid[x][y] != null){
						ArchitectureFlowGraphLayoutHelper.Node gridNode = grid[x][y];
						GridGraphNodeData childNode = (GridGraphNodeData)results.get(gridNode.vertex);
						// Recording the root as parent lets the edge loop below attach edges
						// between top-level nodes to the root grid.
						nodeChildToParentMap.put(childNode, root);
						root.setValueAt(childNode, x, y);
					}
				}
			}		
		}
		
		
		// Edge IDs start one past the node counter. Example: root 0 and five visible nodes
		// numbered 1 to 5 leave the counter at 6, so edges are numbered from 7.
		ID = currentID.intValue() + 1;
		Map edgeMappings = new HashMap();
		Map edgeTypes = new HashMap();
		for (Iterator it = dependencyGraph.edgeSet().iterator(); it.hasNext();) {
			J2EEDependencyEdge edge = (J2EEDependencyEdge) it.next();
			GridGraphNodeData source = (GridGraphNodeData)nodeMappings.get(edge.getSource());
			GridGraphNodeData dest = (GridGraphNodeData)nodeMappings.get(edge.getTarget());
			// An edge is attached to the grid holding its source node; an edge with a hidden
			// endpoint gets no GraphEdgeData from getEdge and is not attached, though its ID is
			// still used up.
			GridGraphNodeData parent = (GridGraphNodeData)nodeChildToParentMap.get(source);
			FlowGraphNodeDef nodeDef = getNodeDef(flowNodeMap,(J2EEDependencyVertex)edge.getSource());
			GraphEdgeData graphEdge = getEdge(ID++,dependencyGraph, source, dest, edge, edgeTypes, flowEdgeMap, nodeDef);
			edgeMappings.put(edge, graphEdge);
			if(graphEdge != null){
				parent.addChildEdge(graphEdge);
			}
		}
		// The model's top-level edge list is empty because edges live on the grid nodes through
		// addChildEdge.
		FlowGraphModel flowGraph = new FlowGraphModel(Collections.singletonList(root),Collections.EMPTY_LIST,null,Integer.toString(ContentFlowGraph.LAYOUT_PROCESS));
		ContentFlowGraph contentFlowGraph = new ContentFlowGraph(dependencyGraph.getName());
		contentFlowGraph.setGraphNodes(flowGraph.getGraphNodes());
		contentFlowGraph.setGraphEdges(flowGraph.getGraphEdges());
		int layout = Integer.parseInt(flowGraph.getLayout());
		contentFlowGraph.setLayout(layout);
		contentFlowGraph.setSelectedObject(flowGraph.getSelectedNode());
		contentFlowGraph.setViewContext(viewContext);
		contentFlowGraph.setOperationList(createOperationList(contentFlowGraphDef.getOperationList()));
		// One legend entry per edge type string; getEdge overwrites the entry each time the same
		// type recurs.
		contentFlowGraph.setEdgeDefs(new ArrayList(edgeTypes.values()));

		// contentFlowGraph is never null here, so the layout is always replaced by LAYOUT_ARCHITECTURE.
		if(contentFlowGraph != null)
			contentFlowGraph.setLayout(ContentFlowGraph.LAYOUT_ARCHITECTURE);
		// Data attachments run last and add metric entries to the already placed grid nodes in
		// place.
		addDataAttachment(dependencyGraph,nodeMappings,edgeMappings,dataAttachmentDefs,timeContext);
		return contentFlowGraph;		
	}
	
	/**
	 * Only node attachments are handled, and the shared context also carries the graph's
	 * containing entities and param. A GenericQuery is executed with the context keys; the rows of
	 * a CustomGraphDelayQuery are matched to vertices and their styled columns added as metrics.
	 * An exception from one attachment is logged and the loop moves on to the next definition.
	 */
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
						// The first vertex seeds the common key set and each later one narrows it:
						// ID maps with keys {a, b, c} and {b, c, d} leave {b, c}. Every ID map is
						// also merged into the MapList, whose value for each common key becomes
						// the context value.
						boolean first = true;
						for (Iterator nodeIt = nodeMappings.keySet().iterator(); nodeIt.hasNext();) {
							J2EEDependencyVertex vertex = (J2EEDependencyVertex) nodeIt.next();
							context.mergeToList(vertex.getIDMap());
							Set currentSet = vertex.getIDMap().keySet();
							if(first){
								commonKeys.addAll(currentSet);
								first = false;
							} else{
								commonKeys.retainAll(currentSet);
							}
						}
						
						nodeContext = new HashMap();
						for (Iterator keyIt = commonKeys.iterator(); keyIt.hasNext();) {
							String key = (String) keyIt.next();
							nodeContext.put(key,context.getMap().get(key));
							
						}
						nodeContext.put("J2EEDependencyGraph.containingEntity", dependencyGraph.getContainingEntities());
						nodeContext.put("J2EEDependencyGraph.param", dependencyGraph.getParam());
					}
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
								// For each result row a predicate is built from its key columns,
								// and only the first vertex whose ID map matches gets the row; the
								// break skips later matching vertices.
								for (int i = 0; i < result.rowCount(); i++) {
									keyPredicate = new SimpleMapPredicate();
									String[] rowKeys = result.getRowKeys(i);
									for (int j = 0; j < keyNames.length; j++) {
										keyPredicate.setPredicate(keyNames[j],rowKeys[j]);
									}
									
									for (Iterator vertexIt = dependencyGraph.vertexSet().iterator(); vertexIt.hasNext();) {
										J2EEDependencyVertex vertex = (J2EEDependencyVertex) vertexIt.next();
										if(keyPredicate.matches(vertex.getIDMap())){
											dataMap = new HashMap();
											Cell[] datas = result.getRowData(i);
											// Row data is keyed by column name, and only columns
											// named in the definition's column styles and holding
											// a non-null value become metrics. Example: data
											// columns [Avg, Max] with a style for Avg only add one
											// MetricsData named Avg.
											for (int j = 0; j < dataNames.length; j++) {
												dataMap.put(dataNames[j],datas[j].getObject()); 
											}
											
											Map columnStyles = def.getColumnStyles();
											for (Iterator iter = columnStyles.entrySet().iterator(); iter.hasNext();) {
												Map.Entry entry = (Map.Entry) iter.next();
												Object data = dataMap.get(entry.getKey());
												if(data != null){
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

	/**
	 * Builds bottom-up: children are the vertices whose parent name equals this vertex's name,
	 * built before the vertex itself. A visible vertex (visibility count above zero) becomes a
	 * grid node holding its visible descendants and is returned alone, while a hidden vertex is
	 * mapped to null and passes its descendants' nodes up. Example: Infra (count 2) over Server
	 * (count 0) over App (count 1) puts App directly into Infra's grid.
	 */
	private Map buildHierarchyNode(MutableLong ID, J2EEDependencyGraph graph,J2EEDependencyVertex vertex, Map flowNodeMap, ViewContext viewContext, Counter visibility, Map nodeMappings, Map nodeChildToParentMap) {
		long visIndex = visibility.getCount(vertex);
		List children = graph.getVerticesWithParent(vertex.getName());
		Iterator childIt = children.iterator();
		Map results = new HashMap();
		while(childIt.hasNext()){
			J2EEDependencyVertex child = (J2EEDependencyVertex) childIt.next();
			Map nodes = buildHierarchyNode(ID,graph,child,flowNodeMap,viewContext,visibility,nodeMappings,nodeChildToParentMap);
			results.putAll(nodes);
		}
		if(visIndex > 0){
			// The ID is taken only after the children took theirs, so a parent's ID is higher than
			// its descendants'.
			GridGraphNodeData node = createGridGraphNode(ID.intValue(),graph,vertex,flowNodeMap,viewContext,true);
			EventInfo info = graph.getEventInfo(vertex);
			// Completion is the event count and ResponseTime the duration as EventInfo holds it,
			// not divided by the count as getEdge does for edges.
			if(info.getEventCount() > 0){
				if(node.getMetrics() == null)node.setMetrics(new ArrayList());				
				node.getMetrics().add(new MetricsData("Completion",String.valueOf(info.getEventCount()),null));
				node.getMetrics().add(new MetricsData("ResponseTime",String.valueOf(info.getDuration()),null));
			}
			ID.inc(1);
			// A count above 1 opens the node expanded; a count of exactly 1 leaves the expanded
			// flag as GridGraphNodeData sets it.
			if(visIndex > 1)
				node.setExpanded(true);
			nodeMappings.put(vertex,node);
		
			//figure out children
		
			if(results.size() > 0){
				// Same square sizing as the root grid in createTopologyFlowGraph, but the layout
				// helper is called without the extra argument.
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
			Map nodes = new HashMap();
			nodes.put(vertex,node);
			return nodes;		
		}else{
			nodeMappings.put(vertex,null);
			return results;
		}	
	}

	/**
	 * Lays out every vertex in one flat grid under a borderless root: node IDs start at 1 in
	 * row-scan order and edge IDs continue after the last node. All edges hang on the root grid,
	 * and no visibility filtering is applied, unlike the topology layout.
	 */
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
		// Both loops run to nodes.length, so the helper's grid is treated as square; a cell at
		// helper position [x][y] is passed to setValueAt as (y, x), the reverse of the order the
		// topology builders use.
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
					root.setValueAt(vertexNode,y,x);
					nodeMappings.put(vertex,vertexNode);				
				}
			}
		}
		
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

		FlowGraphModel flowGraph = new FlowGraphModel(Collections.singletonList(root),Collections.EMPTY_LIST,null,Integer.toString(ContentFlowGraph.LAYOUT_PROCESS));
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
			contentFlowGraph.setLayout(ContentFlowGraph.LAYOUT_ARCHITECTURE);

		addDataAttachment(graph,nodeMappings,edgeMappings,dataAttachmentDefs,timeContext);
		return contentFlowGraph;		
	}
		
	/**
	 * The node type comes from the nodeEntityTypeID entry of the ID map when present, else from
	 * the J2EE type. An unmatched type falls back to the UNKNOWN definition and is logged at info
	 * level; if the schema lacks that too, null is returned, and callers that read the
	 * definition's fields need it non-null.
	 */
	private FlowGraphNodeDef getNodeDef(Map flowNodeMap, J2EEDependencyVertex vertex) {

		String type = null;
		if(vertex.getIDMap().containsKey("nodeEntityTypeID")) {
			type = (String)vertex.getIDMap().get("nodeEntityTypeID");
		}else {
			type = vertex.getJ2EEType();
		}
		FlowGraphNodeDef nodeDef = (FlowGraphNodeDef)flowNodeMap.get(type);
		if(nodeDef == null){
            Log.info.msg("UIProviderManager", "Cound not find nodeDef for type: " + type);
            nodeDef = (FlowGraphNodeDef)flowNodeMap.get("UNKNOWN"); 
		}
		return nodeDef;		
	}	


	/**
	 * Line colours chosen by getEdge by edge type: deployment, logical implementation, logical
	 * reference, Java implementation, dynamic call, dynamic call from metrics and, further below,
	 * traced call.
	 */
	private static final ColorData deploymentBgColor = new ColorData(130, 80, 80, 255);
    private static final ColorData logicalImplBgColor = 
        new ColorData( 80 , 230 , 230, 255 );
    private static final ColorData logicalRefBgColor = 
        new ColorData( 230 , 230 , 80 , 255 );
    private static final ColorData javaImplBgColor = 
        new ColorData( 80 , 230 , 120 , 255 );
    private static final ColorData dynamicBgColor = 
        new ColorData( 230 , 80 , 255, 255 );
    private static final ColorData dynamicMetricBgColor = 
        new ColorData( 255 , 130 , 80 , 255 );

    /**
     * Node fills chosen by createGridGraphNode: the first two for source vertices that are or are
     * not start vertices, localBgColor for other vertices outside the start set.
     */
    private static final ColorData localSourceCellBgColor =
        new ColorData(255, 200, 0, 255);
    private static final ColorData sourceCellBgColor =
        new ColorData(50, 200, 50, 255);

    private static final ColorData localBgColor =
        new ColorData(150, 200, 255, 255);
    private static final ColorData traceBgColor =
        new ColorData(255, 0, 0, 255);

    /**
     * Returns null when either endpoint has no grid node, as for a hidden vertex in the topology
     * layout. Otherwise the edge gets operations from its edge-type definition (or UNKNOWN) for
     * its source and target J2EE types, a label, colour and tooltip chosen by edge type, a context
     * describing both ends, a legend entry, and metrics when events were recorded.
     */
    private GraphEdgeData getEdge(int id,
                                  J2EEDependencyGraph graph,
                                  GridGraphNodeData source,
                                  GridGraphNodeData dest,
                                  J2EEDependencyEdge edge,
                                  Map edgeTypes,
                                  Map flowEdgeMap,
                                  FlowGraphNodeDef def)
    {
        if (source == null || dest == null)
        {
            Log.info.msg("UIProviderManager", "source is null: " + (source == null) + ", dest is null: " + ( dest == null));
            return null;
        }
        FlowGraphEdgeDef edgeDef = 
            (FlowGraphEdgeDef) flowEdgeMap.get(edge.getJ2EEEdgeType());
        J2EEDependencyVertex sourceVertex = 
            (J2EEDependencyVertex) edge.getSource();
        J2EEDependencyVertex destVertex = 
            (J2EEDependencyVertex) edge.getTarget();
        if (edgeDef == null)
        {
            String missingType = edge.getJ2EEEdgeType();
            Log.info.msg("UIProviderManager", "Cound not find nodeDef for type: " + missingType);                      
            edgeDef = 
                (FlowGraphEdgeDef) flowEdgeMap.get("UNKNOWN"); 
        }
        List operations = null;
        if (edgeDef != null)
        {
            operations = edgeDef.getOperationList(sourceVertex.getJ2EEType(),
                                                  destVertex.getJ2EEType());
        }
        GraphEdgeData graphEdge = new GraphEdgeData(id,
                                                    0, 
                                                    source,
                                                    dest,
                                                    false,
                                                    0, 
                                                    operations,
                                                    null);
        String label = null;
        String edgeType = edge.getJ2EEEdgeType();
        // Edge types are compared as exact strings; a type matching none of the branches is drawn
        // as a method call with the default colour.
        if (edge.getJ2EEEdgeType().equals("DEPLOYMENT"))
        {
            label = BaseFormPlugin.getString("CODE.UIProviderManager.DeploymentEdge");
            graphEdge.setForeground(deploymentBgColor);
            graphEdge.setArrowFillcolor(deploymentBgColor);
            graphEdge.setToolTipText(source.getLowerCenterLabel() + 
                                     " " + BaseFormPlugin.getString("CODE.UIProviderManager.DeploymentEdge2") + 
                                     " " + dest.getLowerCenterLabel());
        }
        else if (edge.getJ2EEEdgeType().equals("LOGICAL_IMPL"))
        {
            label = BaseFormPlugin.getString("CODE.UIProviderManager.LogicalEdge");
            graphEdge.setForeground(logicalImplBgColor);
            graphEdge.setArrowFillcolor(logicalImplBgColor);
            graphEdge.setToolTipText(source.getLowerCenterLabel() + 
                                     " " + BaseFormPlugin.getString("CODE.UIProviderManager.LogicalEdge2") + 
                                     " " + dest.getLowerCenterLabel());
        }
        else if (edge.getJ2EEEdgeType().equals(J2EEDependencyRepository.JAVA_IMPL_EDGE))
        {
            label = BaseFormPlugin.getString("CODE.UIProviderManager.JavaImplEdge");
            graphEdge.setForeground(javaImplBgColor);
            graphEdge.setArrowFillcolor(javaImplBgColor);
            graphEdge.setToolTipText(source.getLowerCenterLabel() + 
                                     " " + BaseFormPlugin.getString("CODE.UIProviderManager.JavaImplEdge2") + 
                                     " " + dest.getLowerCenterLabel());
        }
        else if (edge.getJ2EEEdgeType().equals("LOGICAL_REFERENCE"))
        {
            label = BaseFormPlugin.getString("CODE.UIProviderManager.LogicalRef");
            graphEdge.setForeground(logicalRefBgColor);
            graphEdge.setArrowFillcolor(logicalRefBgColor);
            graphEdge.setToolTipText(source.getLowerCenterLabel() + 
                                     " " + BaseFormPlugin.getString("CODE.UIProviderManager.LogicalRef2") + 
                                     " " + dest.getLowerCenterLabel());
        }
        else if (edge.getJ2EEEdgeType().equals(J2EEDependencyRepository.DYNAMIC_CALL_EDGE))
        {
            // Dynamic calls that come from metrics get their own colour and label, and their
            // legend key gets the Active suffix, so they appear as a separate legend entry from
            // plain dynamic calls.
            if (edge.isFromMetric())
            {
                label = BaseFormPlugin.getString("CODE.UIProviderManager.DynamicCallActive");
                graphEdge.setForeground(dynamicMetricBgColor);
                graphEdge.setArrowFillcolor(dynamicMetricBgColor);
                graphEdge.setToolTipText(source.getLowerCenterLabel() +
                                         " " + BaseFormPlugin.getString("CODE.UIProviderManager.DynamicCallActive2") + 
                                         " " + dest.getLowerCenterLabel());
                edgeType += BaseFormPlugin.getString("CODE.UIProviderManager.Active");
            }
            else
            {
                label = BaseFormPlugin.getString("CODE.UIProviderManager.DynamicCall");
                graphEdge.setForeground(dynamicBgColor);
                graphEdge.setArrowFillcolor(dynamicBgColor);
                graphEdge.setToolTipText(source.getLowerCenterLabel() +
                                         " " + BaseFormPlugin.getString("CODE.UIProviderManager.DynamicCall2") + 
                                         " " + dest.getLowerCenterLabel());
            }
        }
        else if (edge.getJ2EEEdgeType().equals("TRACED_CALL"))
        {
            label = BaseFormPlugin.getString("CODE.UIProviderManager.TraceCall");
            graphEdge.setForeground(traceBgColor);
            graphEdge.setArrowFillcolor(traceBgColor);
            graphEdge.setToolTipText(source.getLowerCenterLabel() +
                                     " " + BaseFormPlugin.getString("CODE.UIProviderManager.TraceCall2") + 
                                     " " + dest.getLowerCenterLabel());
        }
        else
        {
            label = BaseFormPlugin.getString("CODE.UIProviderManager.MethodCall");
            graphEdge.setToolTipText(source.getLowerCenterLabel() +
                                     " " + BaseFormPlugin.getString("CODE.UIProviderManager.MethodCall2") + 
                                     " " + dest.getLowerCenterLabel());
        }
        String url =
            (String) destVertex.getIDMap().get("webServiceURLID");
        // A web service URL on the target vertex is appended to the tooltip unless it is n/a.
        if (url != null && !url.equals("n/a"))
        {
            graphEdge.setToolTipText(graphEdge.getToolTipText() + " - " + url);
        }

        // The edge's query context is the source vertex's ID map; the source and dest sub-contexts
        // add vertexName to copies of each end's ID map.
        ViewContext viewContext = new ViewContext();
        Map queryContext = new HashMap(sourceVertex.getIDMap());
        viewContext.setQueryContext(queryContext);
        Map vertexContext = new HashMap(queryContext);
        vertexContext.put("vertexName", sourceVertex.getName());
        viewContext.setContext("source", vertexContext);
        vertexContext = new HashMap(destVertex.getIDMap());
        vertexContext.put("vertexName", destVertex.getName());
        viewContext.setContext("dest", vertexContext);
        graphEdge.setViewContext(viewContext);

        edgeTypes.put(edgeType, new ContentFlowGraphEdgeDef(graphEdge.getForeground(),
                                                            label, true));
        // Metrics: the label shows the event count, and response time is the total duration
        // divided by the count, so 900 over 3 events gives 300. The guard keeps the count above
        // zero for that division.
        if (graph.getEventInfo(edge).getEventCount() > 0)
        {
            graphEdge.setLabel(String.valueOf(graph.getEventInfo(edge).getEventCount()));
            graphEdge.setDrawEdgeLabel(true);

            EventInfo evInfo = graph.getEventInfo(edge);
            GraphEdgeData.GraphEdgeMetric edgeMetric =  
                new GraphEdgeData.GraphEdgeMetric();
            edgeMetric.setStartTime(evInfo.getStartTime());
            edgeMetric.setEndTime(evInfo.getEndTime());
            edgeMetric.
                setResponseTime(evInfo.getDuration() / evInfo.getEventCount());
            edgeMetric.setResponseTimeMin(evInfo.getResponseTimeMin());
            edgeMetric.setResponseTimeMax(evInfo.getResponseTimeMax());
            edgeMetric.setArrivals(evInfo.getArrivals());
            graphEdge.setMetric(edgeMetric);
        }
        return graphEdge;
    }

    /**
     * Builds one graph cell for a vertex: labels from the node definition and J2EE type, a fill
     * chosen by the start-vertex and source rules, and a context and tooltip from the vertex's ID
     * map. The node definition must not be null.
     */
    private GridGraphNodeData createGridGraphNode(int id,
                                                  J2EEDependencyGraph graph,
                                                  J2EEDependencyVertex vertex,
                                                  Map flowNodeMap,
                                                  ViewContext bgViewContext,
                                                  boolean topology)
    {
        FlowGraphNodeDef nodeDef = 
            this.getNodeDef(flowNodeMap, vertex);

        Counter nodeLevels = graph.getNodeLevels();
        GridGraphNodeData node = new GridGraphNodeData();
        node.setTruncationRule(UiConstants.TRUNCATE_LEADING);

        node.setDrawBorder(true);                  
        node.setID(id);
        node.setLowerCenterLabel(this.getDisplayName(nodeDef, vertex));
        node.setCenterGraphic(nodeDef.getCenterGraphic());
        node.setUpperCenterLabel(vertex.getJ2EEType());
        // Start vertices of the graph count as local.
        boolean isLocalNode = graph.getStartVertices().contains(vertex);
        if (!topology)
        {   
            // Outside topology mode a vertex with no incoming edges and node level 0 is a source,
            // filled with the local-source colour when it is a start vertex and the source colour
            // otherwise. Other vertices get the local fill only when they are not start vertices,
            // so start vertices that are not sources stay unfilled.
            if (graph.incomingEdgesOf(vertex).size() == 0 && 
                nodeLevels.getCount(vertex) == 0)
            {
                if (isLocalNode)
                {
                    node.setBackground(localSourceCellBgColor);
                    node.setFilled(true);   
                }
                else
                {
                    node.setBackground(sourceCellBgColor);
                    node.setFilled(true);
                }
            }
            else
            {
                if (!isLocalNode)
                {
                    node.setBackground(localBgColor);
                    node.setFilled(true);                 
                }
            }
        }
        else
        {
            // Topology mode skips the source rule: vertices outside the start set get the local
            // fill, start vertices none.
            if (!isLocalNode)
            {
                node.setBackground(localBgColor);
                node.setFilled(true);                 
            }            
        }

        String name = vertex.getDisplayName();
        String j2eeType = vertex.getJ2EEType();
        node.setUpperCenterLabel(j2eeType);
        Debug.info.msg("UIProviderManager", "Node name: " + name + " J2EEType: " + j2eeType);
        
        ViewContext viewContext = new ViewContext();
        Map queryContext = null;

        queryContext = new HashMap(vertex.getIDMap());
        // A vertex without a name is rejected here, after the styling above; the name becomes the
        // vertexNameID entry below.
        if (vertex.getName() == null)
        {
            throw new IllegalStateException("Vertex Name is null.");
        }

        // Adds graph and vertex identifiers to a copy of the ID map: GraphID, vertexNameID,
        // containing entities, param and vertexEntityTypeID. The same map feeds the HTML tooltip.
        queryContext.put("GraphID", String.valueOf(graph.getId()));  
        queryContext.put("vertexNameID", vertex.getName());  
        queryContext.put("J2EEDependencyGraph.containingEntity", 
                         graph.getContainingEntities());
        queryContext.put("J2EEDependencyGraph.param", 
                         graph.getParam());
        queryContext.put("vertexEntityTypeID", vertex.getJ2EEType());
        // The caller context is set to what the background context's getQueryContext returns,
        // without copying it here.
        node.setCallerContext(bgViewContext.getQueryContext());

        viewContext.setQueryContext(queryContext);
        node.setTooltipText(_ckHTMLFormat.format(queryContext));
        node.setViewContext(viewContext);

        node.setOperationList(this.createOperationList(nodeDef.getOperationList()));

        return node;
    }

    /**
     * Looks up the portal stored as a property of the query's first abstract type, picking the
     * descriptor whose key equals the query-context value under the definition's context key. No
     * descriptor for that value returns null and leaves the cell empty. The query must be a
     * GenericQuery.
     */
    private ContentPortalView createContentPortalView(String contentViewName,
                                                      ContentPortalViewDef contentPortalViewDef,
                                                      ViewContext viewContext,
                                                      BaseFormPlugin plugin) 
    {
        ContentPortalView contentPortalView = null;
        Map queryContext = viewContext.getQueryContext();
        String contextKey = contentPortalViewDef.getContextKey();
        String contextValue = (String) queryContext.get(contextKey);
        String queryName = contentPortalViewDef.getQueryName();
        GenericQuery query = null;
        if (plugin != null)
        {
            query = (GenericQuery) plugin.createQueryInstance(queryName);
        }
        else
        {
            query = (GenericQuery) getUIMetaData().createQueryInstance(queryName, 
                                                                       viewContext.getTimeContext(),
                                                                       viewContext.getContextMap());
        }
        if (query == null)
        {
            Log.warn.msg("UIProviderManager",
                         "Could not create PortalView query name: " + contentPortalViewDef.getQueryName());
            return contentPortalView;
        }
        String abstractType = (String) query.getQueryDef().getAbstractTypes().get(0);
        MetaClass mc = Repository.getInstance().createMetaClassForAbstractType(abstractType,
                                                                               null);
        List properties = new ArrayList();
        properties.add(mc);
        Map resultMap = query.executePropertyQuery(properties,
                                                   contextKey);
        PropertyDescriptor propDesc = (PropertyDescriptor) resultMap.get(contextValue);
        if (propDesc != null)
        {
            Portal portalModel = (Portal) propDesc.getPropertyMap().get(mc);
            contentPortalView = new ContentPortalView(contentViewName);
            //Set Selected Object 
            Desktop desktop = portalModel.getDesktop();
            // The selected object is the first portal part whose context agrees with the current
            // query context, searched from the desktop down.
            Object selectedObject = findMatchedPortalObject(desktop,
                                                            viewContext.getQueryContext());
            contentPortalView.setSelectedObject(selectedObject);
            contentPortalView.setPortalModel(portalModel);
            contentPortalView.setOperationList(this.createOperationList(contentPortalViewDef.getOperationList()));
            contentPortalView.setViewContext(viewContext);
        }
        return contentPortalView;
    }

    /**
     * Search order: desktop, header, footer, then each content in turn through the recursive
     * overload. With no match the desktop itself is returned, so the result is never null.
     */
    private Object findMatchedPortalObject(Desktop desktop, Map context)
    {
        if (match(desktop.getViewContext().getQueryContext(), context))
        {
            return desktop;
        }
        Header header = desktop.getHeader();
        if (header != null)
        {
            if (match(header.getViewContext().getQueryContext(), context))
            {
                return header;
            }
        }
        Footer footer = desktop.getFooter();
        if (footer != null)
        {
            if (match(footer.getViewContext().getQueryContext(), context))
            {
                return footer;
            }
        }
        for (int i = 0, n = desktop.getContentCount(); i < n; i++)
        {
            Content content = desktop.getContentAt(i);
            if (content instanceof PortalBase)
            {
                Object object = findMatchedPortalObject((PortalBase) content, 
                                                        context);
                if (object != null)
                {
                    return object;
                }
            }
        }
        return desktop;
    }

    /**
     * Depth-first search: a part without a view context is skipped together with everything below
     * it. A Page is searched through its layout's placeholders and their contents, a
     * ContentContainer through its contents; the first match wins, and null means no match below.
     */
    private Object findMatchedPortalObject(PortalBase portalObj, Map context)
    {
        if (portalObj.getViewContext() == null)
        {
            return null;
        }
        if (match(portalObj.getViewContext().getQueryContext(), context))
        {
            return portalObj;
        }
        if (portalObj instanceof Page)
        {
            Layout layout = ((Page) portalObj).getLayout();
            if (layout != null)
            {
                for (int i = 0, n = layout.getPlaceHolderCount(); i < n; i++)
                {
                    PlaceHolder placeHolder = layout.getPlaceHolderAt(i);
                    for (int j = 0, m = placeHolder.getContentCount(); j < m; j++)
                    {
                        Content content = placeHolder.getContentAt(j);
                        if (content instanceof PortalBase)
                        {
                            Object object = findMatchedPortalObject((PortalBase) content,
                                                                    context);
                            if (object != null)
                            {
                                return object;
                            }
                        }
                    }
                }
            }
        }
        else if (portalObj instanceof ContentContainer)
        {
            for (int i = 0, n = ((ContentContainer) portalObj).getContentCount(); i < n; i++)
            {
                Content content = ((ContentContainer) portalObj).getContentAt(i);
                if (content instanceof PortalBase)
                {
                    Object object = findMatchedPortalObject((PortalBase) content, context);
                    if (object != null)
                    {
                        return object;
                    }
                }
            }
        }
        return null;
    }

    /**
     * The contexts agree unless a compared key has a different non-null value on the part.
     * Compared keys are entityTypeID and every non-meta key of the context, and keys the part
     * lacks are ignored. Example: context {hostID=h1} agrees with {hostID=h1} and with {}, but not
     * with {hostID=h2}, so a part with an empty query context agrees with any non-null context.
     */
    private boolean match(Map propMap, Map context)
    {
        if (context == null)
        {
            return false;
        }
        for (Iterator iter = context.entrySet().iterator(); iter.hasNext(); )
        {
            Map.Entry entry = (Map.Entry) iter.next();
            String key = (String) entry.getKey();
            if ("entityTypeID".equals(key) || !Repository.getInstance().isMetaKey(key))
            {
                String value = (String) entry.getValue();
                String propValue = (String) propMap.get(key);
                if (propValue != null && !value.equals(propValue))
                {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Models the parent component: one callee interface listing a method entry per parent method,
     * each with the definition's parent-method operations and a context holding a copy of the
     * method's property map. The icon names are fixed file names.
     */
    private ComponentModel createComponentModel(ManagedEntity parentMe,
                                                List parentMethodList,
                                                ContentComponentViewDef contentComponentViewDef)
    {
        String compIconName= "jbc.gif";
        String metodIconName = "map_method_editin_defout.gif";
        ComponentModel componentModel =
            new ComponentModel(parentMe.getDisplayName(), 
                               compIconName,
                               "Member Variables");
        CalleeInterfaceData calleeData = new CalleeInterfaceData();
        calleeData.setOperationList(contentComponentViewDef.getParentEntityOperationList());
        for (Iterator methodIter = parentMethodList.iterator(); 
             methodIter.hasNext(); )            
        {
            ManagedEntity methodMe = (ManagedEntity) methodIter.next();
            String name = methodMe.getDisplayName();
            MethodData methodData = 
                new MethodData(name, name, metodIconName);
            methodData.setOperationList(contentComponentViewDef.getParentMethodOperationList());
            calleeData.addControlObject(methodData);
            Map idMap = methodMe.getPropertyMap();
            ViewContext viewContext = new ViewContext();
            Map queryContext = new HashMap(idMap);
            ManagedEntity.dumpIDMap("UIProviderManager",queryContext);
            viewContext.setQueryContext(queryContext);
            methodData.setViewContext(viewContext);
        }
        componentModel.addCallingControlData(calleeData);
        return componentModel;
    }

    /**
     * Adds one caller interface named after the called component, with an entry per method; unlike
     * the parent's methods these entries get no view context.
     */
    private void addCalledComponent(ManagedEntity componentEntity,
                                    List entityMethods,
                                    ComponentModel componentModel,
                                    ContentComponentViewDef contentComponentViewDef)
    {
        String controlIcon = "Cluster_N.gif";
        String methodIcon = "map_callback_defin_editout.gif";

        CallerInterfaceData callerData = 
            new CallerInterfaceData(componentEntity.getDisplayName(), controlIcon);
        callerData.setOperationList(contentComponentViewDef.getChildEntityOperationList());
        for (Iterator iterI = entityMethods.iterator();
             iterI.hasNext(); )                            
        {
            ManagedEntity method = (ManagedEntity) iterI.next();
            String methodName = method.getDisplayName();
            MethodData methodData = new MethodData(methodName,
                                                   methodName,
                                                   methodIcon);
            methodData.setOperationList(contentComponentViewDef.getChildMethodOperationList());
            callerData.addControlObject(methodData);
        }
        componentModel.addCallableControlData(callerData);
    }

	/**
	 * Builds a ContentComponentView from the parent entity, its methods and the components it calls
	 */
	private ContentComponentView createContentComponentView(String contentViewName,
															ContentComponentViewDef contentComponentViewDef,
															ViewContext viewContext,
															BaseFormPlugin plugin) {
		// The parent query must find exactly one entity, or no view is built. Parent methods are
		// then found by a graph query from that entity, the view is created, and called components
		// are added. A missing parent or parent-method query returns null; a missing child query
		// returns the view built so far.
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
		QueryResult result = ((GenericQuery)parentEntityQuery).executeContextEntityQuery(parentEntityContextKey);
		Map valueMap = result.getValueMap();
		ContentComponentView contentComponentView = null;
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
			// Graph queries walk from the given entities to entities of the target abstract types,
			// here from the parent entity to its methods.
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
				return contentComponentView;
			}
			targetAbstractTypeList = childEntityQuery.getQueryDef().getAbstractTypes();
			// Control references are the entities reached from the parent with the child entity
			// query's types.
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
				return contentComponentView;
			}
			targetAbstractTypeList = query.getQueryDef().getAbstractTypes();

			// For every control reference the child entity query is run again with the child
			// method query's types; each entity it finds then gets its own child method query
			// instance and a graph query for its methods.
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
					// The caller interface is named after the control reference, not the child
					// entity, and one interface is added per child entity found.
					addCalledComponent(controlRefMe, childMethods, componentModel, contentComponentViewDef);
				}
			}
		}
		return contentComponentView;
	}
	private static final ColorData resourceBgColor = new ColorData(80, 80, 230, 255);
	private static final ColorData cellBgColor = new ColorData(255, 128, 0, 255);

	/**
	 * Adds one node per entity reached from parentMe by the query's graph query, links it under
	 * parentNode with an edge drawn from the child's data to the parent's, and recurses while
	 * levels remain. IDs are threaded through and returned. Example: called with nLevels 2, it
	 * adds the children and their children, then stops.
	 */
	private int createTreeGraphGUIModelAsTreeChildren(GenericQuery query, ManagedEntity parentMe, TreeGraphNode parentNode, TreeGraphDataModel treeGraphModel, int nLevels, int ID) {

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
				// Node and edge share the ID sequence: a child takes one ID and its edge the next.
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
					TreeGraphEdgeData edge = new TreeGraphEdgeData(ID++,
																treeNodeNode.getNodeData(),
																parentNode.getNodeData(),
																1);
					edge.setPaintArrow(true);
					edge.setFilled(true);
					treeGraphModel.addEdge(edge);
				}

				parentNode.setHasChildren(true);

				int nextLevel = nLevels - 1;
				if (nextLevel > 0) {
					ID = createTreeGraphGUIModelAsTreeChildren(query, me, treeNodeNode, treeGraphModel, nextLevel, ID);
				}
			}
		}
		return ID;
	}
	
	/**
	 * Builds a flat expand-collapse model: a root for the graph, one child per entity, each styled
	 * with the J2EE.Module definition, and an edge for each graph edge between their nodes.
	 */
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
		root.setDrawBorder(false);
		ExpandCollapseGraphNode rootNode = new ExpandCollapseGraphNode(root);
		rootNode.setHasChildren(true);
		ExpandCollapseGraphDataModel expandCollapseGraphModel = new ExpandCollapseGraphDataModel(rootNode);
		Iterator it = graph.getAllEntities().iterator();
		HashMap nodeMap = new HashMap();
		while (it.hasNext()) {
			J2EEDependencyVertex vertex = (J2EEDependencyVertex) it.next();
			String typeString = "J2EE.Module";
			FlowGraphNodeDef nodeDef = (FlowGraphNodeDef)flowNodeMap.get(typeString);
			GraphNodeData treeNodeData = createGraphNode(ID++, vertex, nodeDef, cellBgColor, idMap, contextKey);
			nodeMap.put(vertex, treeNodeData);
			rootNode.addChild(new ExpandCollapseGraphNode(treeNodeData));
		}
		it = graph.edgeSet().iterator();
		while (it.hasNext()) {
			J2EEDependencyEdge edge = (J2EEDependencyEdge) it.next();
			GraphNodeData source = (GraphNodeData)nodeMap.get(edge.getSource());
			GraphNodeData dest = (GraphNodeData)nodeMap.get(edge.getTarget());
			expandCollapseGraphModel.addEdge(new TreeGraphEdgeData(ID++, source, dest, 1));
		}
		return expandCollapseGraphModel;
	}
	
	/**
	 * The node's query context is a copy of idMap with contextKey set to the vertex's display name
	 * and entityTypeID removed. The node definition must not be null.
	 */
	private GraphNodeData createGraphNode(int id, J2EEDependencyVertex vertex, FlowGraphNodeDef nodeDef, ColorData background, Map idMap, String contextKey) {
		GraphNodeData node = new GraphNodeData();
		node.setID(id);
		node.setUpperCenterLabel(getDisplayName(nodeDef, vertex));
		node.setLowerCenterLabel(UIMetadata.getString(nodeDef.getDisplayName()));
		node.setBackground(background);
		node.setDrawBorder(true);
		node.setFilled(true);
		ViewContext viewContext = new ViewContext();
		Map queryContext = new HashMap(idMap);
		queryContext.put(contextKey, vertex.getDisplayName());
		queryContext.remove("entityTypeID");
		viewContext.setQueryContext(queryContext);
		node.setViewContext(viewContext);
		node.setOperationList(createOperationList(nodeDef.getOperationList()));
		return node;
	}

	/**
	 * Each entity in the map gets a top node with subtrees nLevels-1 deep below it; only the
	 * first, in the map's value order, becomes the model's root. Later top nodes are not attached
	 * under that root, although the edges built beneath them still go into the model. An empty map
	 * returns null.
	 */
	private TreeGraphDataModel createTreeGraphGUIModelAsTree(GenericQuery query, Map managedEntities, int nLevels) {

		TreeGraphNode rootNode = null;
		TreeGraphDataModel treeGraphModel = null;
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
			treeNodeData[i].setHasChildren(true);

			TreeGraphNode parentNode = new TreeGraphNode(treeNodeData[i]);
			if (rootNode == null) {
				rootNode = parentNode;
				treeGraphModel = new TreeGraphDataModel(rootNode);
			}

			parentNode.setHasChildren(true);

			int nextLevel = nLevels - 1;
			if (nextLevel > 0) {
				ID = createTreeGraphGUIModelAsTreeChildren(query, me, parentNode, treeGraphModel, nextLevel, ID);
			}
		}

		return treeGraphModel;
	}

	/**
	 * Same walk as the tree variant, but nesting is expressed with addChild alone, without edges,
	 * and tooltips are added when _contextInToolTips is set.
	 */
	private int createTreeGraphGUIModelAsGroupChildren(GenericQuery query, ManagedEntity parentMe, ExpandCollapseGraphNode parentNode, ExpandCollapseGraphDataModel treeGraphModel, int nLevels, int ID) {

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
				if (_contextInToolTips) {
					treeNodeData.setTooltipText(_ckHTMLFormat.format(me.getPropertyMap()));
				}

				ExpandCollapseGraphNode treeNodeNode = new ExpandCollapseGraphNode(treeNodeData);
				if (parentNode != null) {
					parentNode.addChild(treeNodeNode);
				}

				int nextLevel = nLevels - 1;
				if (nextLevel > 0) {
					ID = createTreeGraphGUIModelAsGroupChildren(query, me, treeNodeNode, treeGraphModel, nextLevel, ID);
				}
			}
		}
		return ID;
	}

	/**
	 * As in createTreeGraphGUIModelAsTree, only the first entity becomes the root of the returned
	 * model.
	 */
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
				ID = createTreeGraphGUIModelAsGroupChildren(query, me, parentNode, treeGraphModel, nextLevel, ID);
			}
		}

		return treeGraphModel;
	}

	/**
	 * The entity query is keyed by the definition's context key. Style tree builds a tree with
	 * edges and style group an expand-collapse model, each 10 levels deep counting the top
	 * entities, so 9 levels below them; any other style, like an empty result, yields null.
	 */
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
				if (style.equals("tree")) {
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

	/**
	 * Each column definition runs its own query. A CustomQuery column produces one text cell per
	 * row; any other query is treated as a GenericQuery whose first property value list fills a
	 * single cell. Columns whose query cannot be created are skipped, and a null column list
	 * returns null.
	 */
	private ContentText createContentText(String contentViewName,
												ContentTextDef textDef,
												ViewContext viewContext,
												BaseFormPlugin plugin) {
		if (textDef.getColumns() != null) {
			ContentText text = new ContentText();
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
						// An empty custom result returns null for the whole text, dropping any
						// columns already built.
						if (resultData == null || resultData.rowCount() == 0) {
							return null;
						}
						List resultList = new ArrayList();
						for (int i=0; i<resultData.rowCount(); i++) {
							Cell[] cells = resultData.getRowData(i);
							String[] keys = resultData.getRowKeys(i);
							// Format arguments are the row keys followed by the cell values.
							// Example: template "{0}: {1}" with key h1 and value 42 gives "h1:
							// 42".
							Object[] valueObjects = new Object[keys.length + cells.length];
							for (int j=0; j<keys.length; j++) {
								valueObjects[j] = keys[j];
							}
							for (int j=0; j<cells.length; j++) {
								valueObjects[j+keys.length] = cells[j].toString();
							}
							String template = columnDef.getTemplate();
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
						// The property query runs without a context key; only the first entry's
						// value list is used, as the template's arguments in order.
						Map resultMap = ((GenericQuery)query).executePropertyQuery(columnDef.getProperties(), (String)null);
						if (resultMap != null && resultMap.size() != 0) {
							List resultList = new ArrayList();
							List values = (List)resultMap.values().iterator().next();
							if (values != null && values.size() != 0) {
								Object[] valueObjects = values.toArray(new Object[values.size()]);
								String template = columnDef.getTemplate();
								String result = MessageFormat.format(template, valueObjects);
								ContentTextCell textCell = new ContentTextCell();
								// Only this branch sets a cell header, and it is the query name.
								textCell.cellHeader = queryName;
								textCell.cellText = result;
								resultList.add(textCell);
							}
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

  // Builds the content cell for a given cell definition, choosing the element type from whichever
  // definition is set and falling back to a "no data" text when a table or chart has nothing to show.
  private ContentCell createContentCell(String cellLabel, ContentCellDef contentCellDef, String contentViewName, ViewContext cellViewContext, BaseFormPlugin plugin)
  {
    ContentCell contentCell = null;
    // Table-like definitions (table, pageable table, transaction table) go to the final branch.
    // The else-if chain fixes precedence when several definitions are set: custom table first,
    // transaction view last. A definition matching none of them yields null, which callers skip.
    if (contentCellDef.getTable() == null && contentCellDef.getPageableTable() == null && contentCellDef.getTransactionTable() == null)
    {
      if (contentCellDef.getCustomTable() != null)
      {
        CustomTableDef customTableDef = contentCellDef.getCustomTable();
        ElementProcessor processor = ElementProcessorFactory.getInstance().getElementProcessor(customTableDef);
        ContentViewElement element = processor.createElement(this, contentViewName, contentCellDef, customTableDef, cellViewContext, plugin);
          
        // A custom table is shown only when it has rows. Otherwise the definition's no-data text
        // is shown, using the second message when the result reports that aggregate inserted rows
        // were removed; with no message the cell is null.
        if (element != null && ((ContentTable) element).getRowCount() > 0)
        {
          contentCell = new ContentCell(cellLabel, element, contentCellDef.getColSpan(), contentCellDef.getRowSpan(), contentViewName, contentCellDef.getIndex(), contentCellDef.getWidth(), contentCellDef.getHeight(), contentCellDef.getGridwidth(), contentCellDef.getGridheight(), contentCellDef.getGridx(), contentCellDef.getGridy(), cellViewContext);
        }
        else
        {
          String noDataMessage = null;
          ContentTable ctable = (ContentTable) element;
          if (ctable != null && ctable.getResultData() != null && ctable.getResultData().isAggregateInsertedRowsRemoved() == true)
          {
            noDataMessage = UIMetadata.getString(customTableDef.getNoDataMessage2());
          }
          else
            noDataMessage = UIMetadata.getString(customTableDef.getNoDataMessage());
          if (noDataMessage != null)
          {
            ContentText contentText = new ContentText();
            ArrayList list = new ArrayList();
            list.add(new ContentTextCell(null, noDataMessage));

            ContentTextColumn textColumn = new ContentTextColumn(String.valueOf(contentCellDef.getWidth()), null, list);

            contentText.addColumn(textColumn);
            contentCell = new ContentCell(cellLabel, contentText, contentCellDef.getColSpan(), contentCellDef.getRowSpan(), contentViewName, contentCellDef.getIndex(), contentCellDef.getWidth(), contentCellDef.getHeight(), contentCellDef.getGridwidth(), contentCellDef.getGridheight(), contentCellDef.getGridx(), contentCellDef.getGridy(), cellViewContext);
          }
        }
      }
      else if (contentCellDef.getContentMap() != null)
      {
        ContentMapDef contentMapDef = contentCellDef.getContentMap();
        ContentMap contentMap = new ContentMap(contentMapDef.getMap());
        contentMap.setKeyColumnLabel(contentMapDef.getKeyColumnLabel());
        contentMap.setValueColumnLabel(contentMapDef.getValueColumnLabel());
        // This constructor takes the view name before the spans, unlike the calls for the other
        // elements.
        contentCell = new ContentCell(cellLabel, contentMap, contentViewName, contentCellDef.getColSpan(), contentCellDef.getRowSpan(), contentCellDef.getIndex(), contentCellDef.getWidth(), contentCellDef.getHeight(), contentCellDef.getGridwidth(), contentCellDef.getGridheight(), contentCellDef.getGridx(), contentCellDef.getGridy(), cellViewContext);
      }
      else if (contentCellDef.getTreeTable() != null)
      {
        ContentTreeTableDef contentTreeTableDef = contentCellDef.getTreeTable();
        ElementProcessor processor = ElementProcessorFactory.getInstance().getElementProcessor(contentTreeTableDef);
        ContentViewElement element = processor.createElement(this, contentViewName, contentCellDef, contentTreeTableDef, cellViewContext, plugin);
          
        if (element != null)
        {
          contentCell = new ContentCell(cellLabel, element, contentCellDef.getColSpan(), contentCellDef.getRowSpan(), contentViewName, contentCellDef.getIndex(), contentCellDef.getWidth(), contentCellDef.getHeight(), contentCellDef.getGridwidth(), contentCellDef.getGridheight(), contentCellDef.getGridx(), contentCellDef.getGridy(), cellViewContext);
        }
      }
      else if (contentCellDef.getGraphTreeTable() != null)
      {
        ContentGraphTreeTableDef contentGraphTreeTableDef = contentCellDef.getGraphTreeTable();
        ElementProcessor processor = ElementProcessorFactory.getInstance().getElementProcessor(contentGraphTreeTableDef);
        ContentViewElement element = processor.createElement(this, contentViewName, contentCellDef, contentGraphTreeTableDef, cellViewContext, plugin);
        if (element != null)
        {
          contentCell = new ContentCell(cellLabel, element, contentCellDef.getColSpan(), contentCellDef.getRowSpan(), contentViewName, contentCellDef.getIndex(), contentCellDef.getWidth(), contentCellDef.getHeight(), contentCellDef.getGridwidth(), contentCellDef.getGridheight(), contentCellDef.getGridx(), contentCellDef.getGridy(), cellViewContext);
        }
      }
      else if (contentCellDef.getFlowGraph() != null)
      {
        ContentFlowGraphDef contentFlowGraphDef = contentCellDef.getFlowGraph();
        ContentFlowGraph contentFlowGraph = createContentFlowGraph(contentViewName, contentFlowGraphDef, cellViewContext, plugin);
        if (contentFlowGraph != null)
        {
          contentCell = new ContentCell(cellLabel, contentFlowGraph, contentCellDef.getColSpan(), contentCellDef.getRowSpan(), contentViewName, contentCellDef.getIndex(), contentCellDef.getWidth(), contentCellDef.getHeight(), contentCellDef.getGridwidth(), contentCellDef.getGridheight(), contentCellDef.getGridx(), contentCellDef.getGridy(), cellViewContext);
        }
      } 
      else if (contentCellDef.getGanttChart() != null)
      {
        ContentGanttChartDef contentGanttChartDef = contentCellDef.getGanttChart();
        ContentHierarchicalManagedEntityTransactionView contentGanttChart = createContentGanttChart(contentViewName, contentGanttChartDef, cellViewContext, plugin);
        if (contentGanttChart != null)
        {
          // The Gantt cell is built with the no-argument constructor and gets only a label and the
          // view; no spans, size or grid position are passed.
          contentCell = new ContentCell();
          contentCell.setLabel(cellLabel);
          contentCell.setContentHierarchicalManagedEntityTransactionView(contentGanttChart);
        }
        else
        {
          // Unlike the other graph builders, a missing Gantt chart yields a message cell instead
          // of null.
          contentCell = createErrorMessageCell(cellLabel, contentCellDef, contentViewName, cellViewContext, BaseFormPlugin.getString("CODE.UIProviderManager.NotEnoughDataForChart"));
        }
      }
      else if (contentCellDef.getPortalView() != null)
      {
        ContentPortalViewDef contentPortalViewDef = contentCellDef.getPortalView();
        ContentPortalView contentPortalView = createContentPortalView(contentViewName, contentPortalViewDef, cellViewContext, plugin);
        if (contentPortalView != null)
        {
          contentCell = new ContentCell(cellLabel, contentPortalView, contentCellDef.getColSpan(), contentCellDef.getRowSpan(), contentViewName, contentCellDef.getIndex(), contentCellDef.getWidth(), contentCellDef.getHeight(), contentCellDef.getGridwidth(), contentCellDef.getGridheight(), contentCellDef.getGridx(), contentCellDef.getGridy(), cellViewContext);
        }
      }
      else if (contentCellDef.getComponentView() != null)
      {
        ContentComponentViewDef contentComponentViewDef = contentCellDef.getComponentView();
        ContentComponentView contentComponentView = createContentComponentView(contentViewName, contentComponentViewDef, cellViewContext, plugin);
        if (contentComponentView != null)
        {
          contentCell = new ContentCell(cellLabel, contentComponentView, contentCellDef.getColSpan(), contentCellDef.getRowSpan(), contentViewName, contentCellDef.getIndex(), contentCellDef.getWidth(), contentCellDef.getHeight(), contentCellDef.getGridwidth(), contentCellDef.getGridheight(), contentCellDef.getGridx(), contentCellDef.getGridy(), cellViewContext);
        }
      }
      else if (contentCellDef.getTreeGraph() != null)
      {
        ContentTreeGraphDef contentTreeGraphDef = contentCellDef.getTreeGraph();
        ContentTreeGraph contentTreeGraph = createContentTreeGraph(contentViewName, contentTreeGraphDef, cellViewContext, plugin);
        if (contentTreeGraph != null)
        {
          contentCell = new ContentCell(cellLabel, contentTreeGraph, contentCellDef.getColSpan(), contentCellDef.getRowSpan(), contentViewName, contentCellDef.getIndex(), contentCellDef.getWidth(), contentCellDef.getHeight(), contentCellDef.getGridwidth(), contentCellDef.getGridheight(), contentCellDef.getGridx(), contentCellDef.getGridy(), cellViewContext);
        }
      }
      else if (contentCellDef.getChart() != null) 
      {
        ContentChartDef contentChartDef = contentCellDef.getChart();
        ElementProcessor processor = ElementProcessorFactory.getInstance().getElementProcessor(contentChartDef);
        ContentViewElement element = processor.createElement(this, contentViewName, contentCellDef, contentChartDef, cellViewContext, plugin);
        if (element != null)
        {
          ContentChart cchart = (ContentChart) element;
          // A chart with a dataset is shown; without one, the chart's own no-data message becomes
          // a text cell; with neither the cell is null.
          if (cchart.getChartDataset() != null) {
            contentCell = new ContentCell(cellLabel, element, contentCellDef.getColSpan(), contentCellDef.getRowSpan(), contentViewName, contentCellDef.getIndex(), contentCellDef.getWidth(), contentCellDef.getHeight(), contentCellDef.getGridwidth(), contentCellDef.getGridheight(), contentCellDef.getGridx(), contentCellDef.getGridy(), cellViewContext);
          } else if (cchart.getNoDataMessage() != null) {
            ContentText contentText = new ContentText();
            ArrayList list = new ArrayList();
            list.add(new ContentTextCell(null, cchart.getNoDataMessage()));
            ContentTextColumn textColumn = new ContentTextColumn(String.valueOf(contentCellDef.getWidth()), null, list);
            contentText.addColumn(textColumn);
            if(contentText != null)
              contentCell = new ContentCell(cellLabel, contentText, contentCellDef.getColSpan(), contentCellDef.getRowSpan(), contentViewName, contentCellDef.getIndex(), contentCellDef.getWidth(), contentCellDef.getHeight(), contentCellDef.getGridwidth(), contentCellDef.getGridheight(), contentCellDef.getGridx(), contentCellDef.getGridy(), cellViewContext);
          }
        }
      } 
      else if (contentCellDef.getCustomChart() != null) 
      {
        // Handled exactly like the chart branch above.
        CustomChartDef contentChartDef = contentCellDef.getCustomChart();
        ElementProcessor processor = ElementProcessorFactory.getInstance().getElementProcessor(contentChartDef);
        ContentViewElement element = processor.createElement(this, contentViewName, contentCellDef, contentChartDef, cellViewContext, plugin);
        if (element != null)
        {
          ContentChart cchart = (ContentChart) element;
          if (cchart.getChartDataset() != null) {
            contentCell = new ContentCell(cellLabel, element, contentCellDef.getColSpan(), contentCellDef.getRowSpan(), contentViewName, contentCellDef.getIndex(), contentCellDef.getWidth(), contentCellDef.getHeight(), contentCellDef.getGridwidth(), contentCellDef.getGridheight(), contentCellDef.getGridx(), contentCellDef.getGridy(), cellViewContext);
          } else if (cchart.getNoDataMessage() != null) {
            ContentText contentText = new ContentText();
            ArrayList list = new ArrayList();
            list.add(new ContentTextCell(null, cchart.getNoDataMessage()));
            ContentTextColumn textColumn = new ContentTextColumn(String.valueOf(contentCellDef.getWidth()), null, list);
            contentText.addColumn(textColumn);
            if(contentText != null)
              contentCell = new ContentCell(cellLabel, contentText, contentCellDef.getColSpan(), contentCellDef.getRowSpan(), contentViewName, contentCellDef.getIndex(), contentCellDef.getWidth(), contentCellDef.getHeight(), contentCellDef.getGridwidth(), contentCellDef.getGridheight(), contentCellDef.getGridx(), contentCellDef.getGridy(), cellViewContext);
          }
        }
      }
      else if (contentCellDef.getText() != null) 
      {
        ContentTextDef contentTextDef = contentCellDef.getText();
        ContentText contentText = createContentText(contentViewName, contentTextDef, cellViewContext, plugin);
        if (contentText != null)
        {
          contentCell = new ContentCell(cellLabel, contentText, contentCellDef.getColSpan(), contentCellDef.getRowSpan(), contentViewName, contentCellDef.getIndex(), contentCellDef.getWidth(), contentCellDef.getHeight(), contentCellDef.getGridwidth(), contentCellDef.getGridheight(), contentCellDef.getGridx(), contentCellDef.getGridy(), cellViewContext);
        }
      }
      else if (contentCellDef.getCustomLabel() != null)
      {
        CustomLabelDef customLabelDef = contentCellDef.getCustomLabel();
        CustomLabel customLabel = new CustomLabel(UIMetadata.getString(customLabelDef.getText()),customLabelDef.getAlign());
        contentCell = new ContentCell(cellLabel, customLabel, contentCellDef.getColSpan(), contentCellDef.getRowSpan(), contentViewName, contentCellDef.getIndex(), contentCellDef.getWidth(), contentCellDef.getHeight(), contentCellDef.getGridwidth(), contentCellDef.getGridheight(), contentCellDef.getGridx(), contentCellDef.getGridy(), cellViewContext);
      }
      else if (contentCellDef.getCustomImage() != null)
      {
        CustomImageDef customImageDef = contentCellDef.getCustomImage();
        CustomImage customImage = new CustomImage(customImageDef.getImage(),customImageDef.getAlign(), customImageDef.getWidth(), customImageDef.getHeight());
        contentCell = new ContentCell(cellLabel, customImage, contentCellDef.getColSpan(), contentCellDef.getRowSpan(), contentViewName, contentCellDef.getIndex(), contentCellDef.getWidth(), contentCellDef.getHeight(), contentCellDef.getGridwidth(), contentCellDef.getGridheight(), contentCellDef.getGridx(), contentCellDef.getGridy(), cellViewContext);
      }
      else if (contentCellDef.getSymbol() != null)
      {
        ContentSymbolDef contentSymbolDef = contentCellDef.getSymbol();
        ContentSymbol contentSymbol = new ContentSymbol();
        contentSymbol.setLabel(contentSymbolDef.getLabel());
        contentSymbol.setTooltip(contentSymbolDef.getTooltip());
        contentSymbol.setWidth(contentSymbolDef.getWidth());
        contentSymbol.setHeight(contentSymbolDef.getHeight());
        contentSymbol.setType(contentSymbolDef.getType());
        contentSymbol.setEditable(contentSymbolDef.isEditable());
        contentSymbol.setId(contentSymbolDef.getId());
        contentCell = new ContentCell(cellLabel, contentSymbol, contentCellDef.getColSpan(), contentCellDef.getRowSpan(), contentViewName, contentCellDef.getIndex(), contentCellDef.getWidth(), contentCellDef.getHeight(), contentCellDef.getGridwidth(), contentCellDef.getGridheight(), contentCellDef.getGridx(), contentCellDef.getGridy(), cellViewContext);
      }
      else if (contentCellDef.getCellsViewDef() != null)
      {
        // Nested cells are built recursively with the same context and plugin, and null children
        // are dropped. An exception from any child propagates and fails the whole group cell.
        CellsViewDef cellsViewDef = contentCellDef.getCellsViewDef();
        String label = UIMetadata.getString(cellsViewDef.getLabel());
        CellsView cellsView = new CellsView(label);
        ContentCellDef cells[] = cellsViewDef.getCells();
        for (int i = 0; cells != null && i < cells.length; i++)
        {
          String childLabel = Util.resolveVariables(UIMetadata.getString(cells[i].getLabel()), cellViewContext.getEntityContext(), cellViewContext.getQueryContext());
          String cellId = Util.resolveVariables(UIMetadata.getENString(cells[i].getLabel()), cellViewContext.getEntityContext(), cellViewContext.getQueryContext());
          ContentCell cc = createContentCell(childLabel, cells[i], contentViewName, cellViewContext, plugin);
          if (cc != null) {
            cc.setId(cellId);
            cellsView.addCell(cc);
          }
        }
        // This constructor gets only the view, and the label is set afterwards; no spans, size or
        // grid position are passed.
        contentCell = new ContentCell(cellsView);
        contentCell.setLabel(cellLabel);
      }
      else if (contentCellDef.getTransactionView() != null)
      {
        ContentTransactionViewDef transactionViewDef = contentCellDef.getTransactionView();
        ElementProcessor processor = ElementProcessorFactory.getInstance().getElementProcessor(transactionViewDef);
        ContentViewElement element = processor.createElement(this, contentViewName, contentCellDef, transactionViewDef, cellViewContext, plugin);
        if (element != null)
        {
          ContentTransactionView transactionView = (ContentTransactionView) element;
          contentCell = new ContentCell(cellLabel, transactionView, contentCellDef.getColSpan(), contentCellDef.getRowSpan(), contentViewName, contentCellDef.getIndex(), contentCellDef.getWidth(), contentCellDef.getHeight(), contentCellDef.getGridwidth(), contentCellDef.getGridheight(), contentCellDef.getGridx(), contentCellDef.getGridy(), cellViewContext);
        }
      }
    }
    else 
    {
      // Precedence among table kinds: plain table, then pageable, then transaction table; one
      // processor type handles all three.
      ContentTableDef contentTableDef = null;
      if (contentCellDef.getTable() != null) 
        contentTableDef = contentCellDef.getTable();
      else if (contentCellDef.getPageableTable() != null) 
        contentTableDef = contentCellDef.getPageableTable();
      else 
        contentTableDef = contentCellDef.getTransactionTable();
      ElementProcessor processor = ElementProcessorFactory.getInstance().getElementProcessor(contentTableDef);
      // The two timestamps bracket the element processor call in the info log.
      Log.info.msg("UIProviderManager","createContentCell#1" + ", timestamp: " +  System.currentTimeMillis());
      ContentViewElement element = processor.createElement(this, contentViewName, contentCellDef, contentTableDef, cellViewContext, plugin);
      Log.info.msg("UIProviderManager","createContentCell#2" + ", timestamp: " +  System.currentTimeMillis());
      // Same row rule and no-data fallback as the custom table branch, with the messages taken
      // from the table definition.
      if (element != null && ((ContentTable) element).getRowCount() > 0)
      {
        contentCell = new ContentCell(cellLabel, element, contentCellDef.getColSpan(), contentCellDef.getRowSpan(), contentViewName, contentCellDef.getIndex(), contentCellDef.getWidth(), contentCellDef.getHeight(), contentCellDef.getGridwidth(), contentCellDef.getGridheight(), contentCellDef.getGridx(), contentCellDef.getGridy(), cellViewContext);
      }
      else
      {
        String noDataMessage = null;
        ContentTable ctable = (ContentTable) element;
        if (ctable != null && ctable.getResultData() != null && ctable.getResultData().isAggregateInsertedRowsRemoved() == true)
        {
          noDataMessage = UIMetadata.getString(contentTableDef.getNoDataMessage2());
        }
        else
          noDataMessage = UIMetadata.getString(contentTableDef.getNoDataMessage());
        if (noDataMessage != null)
        {
          ContentText contentText = new ContentText();
          ArrayList list = new ArrayList();
          list.add(new ContentTextCell(null, noDataMessage));

          ContentTextColumn textColumn = new ContentTextColumn(String.valueOf(contentCellDef.getWidth()), null, list);

          contentText.addColumn(textColumn);
          contentCell = new ContentCell(cellLabel, contentText, contentCellDef.getColSpan(), contentCellDef.getRowSpan(), contentViewName, contentCellDef.getIndex(), contentCellDef.getWidth(), contentCellDef.getHeight(), contentCellDef.getGridwidth(), contentCellDef.getGridheight(), contentCellDef.getGridx(), contentCellDef.getGridy(), cellViewContext);
        }
      }
    }
    return contentCell;
  }

  /**
   * Steps in order: let the context processor redirect or rewrite the context, clear caches, apply
   * a selection made in the source view, build the view and its plugin, build each cell, and
   * return whatever plugin.initView returns. The caches are cleared again in finally, even on
   * redirect or failure.
   */
  protected ContentView createContentView(ContentViewDef contentViewDef,
                                          ViewContext viewContext,
                                          PreviousState previousState,
                                          String userID){
    try{
        ContextProcessor cp = contentViewDef.getContextProcessor();
        if (cp != null) {
          cp.setOriginalViewName(contentViewDef.getName());
          cp.setWindowView(false);
          String viewName = cp.getRedirectViewName(viewContext);
          if (viewName != null && !viewName.equals(contentViewDef.getName())) {
            // A redirect builds the other view by name, which includes the error-view fallback for
            // unknown names.
            return createContentView(viewName, viewContext, previousState, userID);
          }
          viewContext = cp.process(viewContext);
        }
      // Query and chart caches live only for the build of this view: they are cleared before the
      // cells run and again in the finally block.
      QueryCacheManager.getInstance().clearCache();
      ChartUtil.clearCache();

      // carry the selection made in the source view's cell over into the query context
      Map selectionContext = viewContext.getSelectionContext();
      // A selection needs both the source view name and a defined cell index; if either is
      // missing, the error is logged and null is returned instead of a view.
      if (selectionContext != null){
        String sourceViewName = viewContext.getContentViewMetadataName();
        ContentViewDef sourceContentViewDef = (ContentViewDef) getUIMetaData().getContentViewDefByName(sourceViewName);
        if (sourceContentViewDef == null){
          Log.err.msg("UIProviderManager", "SelectionContext != null but source view is undefined. Current ContentViewDef: " + contentViewDef.getName() + " source ContentViewDef: " + sourceViewName);
          return null;
        }
        int cellIndex = viewContext.getCellIndex();
        if (cellIndex == ViewContext.CELL_INDEX_UNDEF){
          Log.err.msg("UIProviderManager", "SelectionContext != null but cell index is undefined. Current ContentViewDef: " + contentViewDef.getName() + " source ContentViewDef: " + sourceViewName);
          return null;
        }
        // The cell index points into the source view's cell list, and the kind of that cell
        // decides how the selection is merged.
        ContentCellDef cellDef = (ContentCellDef) sourceContentViewDef.getCells().get(cellIndex);
        // Table-like cells merge the whole selection map into the query context. Example:
        // selection {hostID=h1} adds hostID=h1, replacing any earlier value.
        if (cellDef.getTable() != null || cellDef.getCustomTable() != null || cellDef.getTransactionTable() != null){
          viewContext.getQueryContext().putAll(selectionContext);
        }
        else if (cellDef.getPageableTable() != null){
          cellDef.getPageableTable();
          viewContext.getQueryContext().putAll(selectionContext);
        }
        else if (cellDef.getContentMap() != null){
          cellDef.getContentMap();
        }
        else if (cellDef.getTreeTable() != null){
          // For a tree table, the first selected object in column 0 supplies the value, stored
          // under the context key of the first key column of the first table definition. Example:
          // value h1 with context key hostID sets hostID=h1. Selections in other columns are
          // ignored.
          ContentTreeTableDef contentTreeTableDef = cellDef.getTreeTable();
          Iterator selectionIter = selectionContext.values().iterator();
          int col;
          SelectionContextCellObject co;
          while (selectionIter.hasNext()){
            co = (SelectionContextCellObject) selectionIter.next();
            co.getRow();
            col = co.getColumn();
            if (col == 0){
              ContentTableDef contentTableDef = (ContentTableDef) contentTreeTableDef.getTableDefList().iterator().next();
              ContentColumnDef columnDef = (ContentColumnDef) contentTableDef.getKeyColumns().get(0);
              String contextKey = columnDef.getContextKey();
              String cellValue = (String) co.getCellValue();
              viewContext.getQueryContext().put(contextKey, cellValue);
              break;
            }
          }
        }
        else if (cellDef.getChart() != null){
          // For a chart, the selected series name is stored under the chart's context key.
          ContentChartDef chartDef = cellDef.getChart();
          String seriesName = (String) selectionContext.get("SeriesName");
          String contextKey = chartDef.getContextKey();
          viewContext.getQueryContext().put(contextKey, seriesName);
        }
      }
      // The selection is consumed here, and stamping this view's name makes it the source view the
      // step above looks up when this context comes back with a new selection.
      viewContext.setSelectionContext(null);
      viewContext.setContentViewMetadataName(contentViewDef.getName());
      // The window title is resolved after the selection was merged, so selected values can appear
      // in it.
      String windowTitle = Util.resolveVariables(UIMetadata.getString(contentViewDef.getWindowTitle()), viewContext.getQueryContext(), null);
      ContentView contentView = new ContentView(contentViewDef.getName(), contentViewDef.isTimeSensitive(), contentViewDef.getTargetViewPaneName(), null, windowTitle, contentViewDef.getWidth(), contentViewDef.getHeight(), contentViewDef.getRefreshSeconds(), contentViewDef.isAutoRefreshDisabled(), contentViewDef.isCreateComparisonView());
      contentView.setColumnSpan(contentViewDef.getColumnSpan());
      contentView.setViewContext(viewContext);
      // The plugin is created before the cells because form and editor cells are built by it.
      BaseFormPlugin plugin = contentViewDef.createPlugin(contentView, userID);
      contentView.setPreviousState( previousState );

      // errorCell remembers a message cell for the first failure that happens before any cell
      // succeeds, and it is shown only when no cell was added. Example: cell A fails and B
      // succeeds gives just B; A and B both failing gives one message cell labelled as A.
      int nCells = 0;
      ContentCell errorCell = null;

      Iterator cellIter = contentViewDef.getCells().iterator();
      int cellIndex = 0;
      while (cellIter.hasNext()){
        ContentCellDef contentCellDef = (ContentCellDef) cellIter.next();
        ViewContext cellViewContext = new ViewContext(viewContext); // ViewContexts should be unique for each cell
        // The index is stored so a selection made in this cell can later be traced back to its
        // definition.
        cellViewContext.setCellIndex(cellIndex);
        ContentCell contentCell = null;
        String cellLabel = Util.resolveVariables(UIMetadata.getString(contentCellDef.getLabel()), cellViewContext.getEntityContext(), cellViewContext.getQueryContext());
        String cellId = Util.resolveVariables(UIMetadata.getENString(contentCellDef.getLabel()), cellViewContext.getEntityContext(), cellViewContext.getQueryContext());
        try{
          if (contentCellDef.getForm() != null){
            ContentForm form = plugin.createForm(contentCellDef.getForm(), contentView);
            contentCell = new ContentCell(cellLabel,
                                          form,
                                          contentCellDef.getColSpan(),
                                          contentCellDef.getRowSpan(),
                                          contentViewDef.getName(),
                                          contentCellDef.getIndex(),
                                          contentCellDef.getWidth(),
                                          contentCellDef.getHeight(),
                                          contentCellDef.getGridwidth(),
                                          contentCellDef.getGridheight(),
                                          contentCellDef.getGridx(),
                                          contentCellDef.getGridy(),
                                          cellViewContext);
          }
          else if (contentCellDef.getContentViewEditor() != null){
            ContentViewEditor editor = plugin.createContentViewEditor(contentCellDef.getContentViewEditor(), contentView);
            contentCell = new ContentCell(cellLabel,
                                          editor,
                                          contentCellDef.getColSpan(),
                                          contentCellDef.getRowSpan(),
                                          contentViewDef.getName(),
                                          contentCellDef.getIndex(),
                                          contentCellDef.getWidth(),
                                          contentCellDef.getHeight(),
                                          contentCellDef.getGridwidth(),
                                          contentCellDef.getGridheight(),
                                          contentCellDef.getGridx(),
                                          contentCellDef.getGridy(),
                                          cellViewContext);
          }
          else{
            contentCell = createContentCell(cellLabel, contentCellDef, contentViewDef.getName(), cellViewContext, plugin);
            // Only generic cells feed their query context back into the shared view context, and
            // the map is copied first. Later cells therefore see context values added by earlier
            // generic cells, so cell order in the definition matters. A request without a query
            // context (a host's context XML may carry none) leaves nothing to feed back.
            if (cellViewContext.getQueryContext() != null) viewContext.setQueryContext(new HashMap(cellViewContext.getQueryContext()));
          }

          if (contentCell != null){
            contentCell.setId(cellId);
          }
        }
        catch (Throwable t){
          Log.recordException(t, "UIProviderManager");
          if (nCells == 0 && errorCell == null){
            errorCell = createErrorMessageCell(cellLabel, contentCellDef, contentViewDef.getName(), cellViewContext, BaseFormPlugin.getString("CODE.UIProviderManager.NoDataAvailable"));
          }
        }
        // Cells that come back null without an exception are skipped and not counted.
        if (contentCell != null){
          contentView.addCell(contentCell);
          nCells++;
        }
        cellIndex++;
      }

      if (nCells == 0 && errorCell != null){
        contentView.addCell(errorCell);
      }

      return plugin.initView();
    }
    finally{
      QueryCacheManager.getInstance().clearCache();
      ChartUtil.clearCache();
    }
  }


  /**
   * Builds an editor's cells from another view definition with the same error-cell rule as
   * createContentView, but without context processing, selection handling, cache clearing, editor
   * cells or feeding cell context back into the shared context. Form cells are built by the given
   * plugin.
   */
  public ContentViewEditor createContentViewEditor(ContentView contentView,
                                                   BaseFormPlugin plugin,
                                                   ViewContext viewContext,
                                                   ContentViewEditorDef contentViewEditorDef,
                                                   ContentViewDef contentViewDef){
    ContentViewEditor editor = new ContentViewEditor(contentViewEditorDef.getWidth(), contentViewEditorDef.getHeight());
    int nCells = 0;
    ContentCell errorCell = null;

    Iterator cellIter = contentViewDef.getCells().iterator();
    int cellIndex = 0;
    while (cellIter.hasNext()){
      ContentCellDef contentCellDef = (ContentCellDef) cellIter.next();
      ViewContext cellViewContext = new ViewContext(viewContext); // ViewContexts should be unique for each cell
      cellViewContext.setCellIndex(cellIndex);
      ContentCell contentCell = null;
      String cellLabel = Util.resolveVariables(UIMetadata.getString(contentCellDef.getLabel()), cellViewContext.getEntityContext(), cellViewContext.getQueryContext());
      String cellId = Util.resolveVariables(UIMetadata.getENString(contentCellDef.getLabel()), cellViewContext.getEntityContext(), cellViewContext.getQueryContext());
      try{
        if (contentCellDef.getForm() != null){
          ContentForm form = plugin.createForm(contentCellDef.getForm(), contentView);
          contentCell = new ContentCell(cellLabel,
                                        form,
                                        contentCellDef.getColSpan(),
                                        contentCellDef.getRowSpan(),
                                        contentViewDef.getName(),
                                        contentCellDef.getIndex(),
                                        contentCellDef.getWidth(),
                                        contentCellDef.getHeight(),
                                        contentCellDef.getGridwidth(),
                                        contentCellDef.getGridheight(),
                                        contentCellDef.getGridx(),
                                        contentCellDef.getGridy(),
                                        cellViewContext);
        }
        else{
          contentCell = createContentCell(cellLabel, contentCellDef, contentViewDef.getName(), cellViewContext, plugin);
        }
      }
      catch (Throwable t){
        Log.recordException(t, "UIProviderManager");
        if (nCells == 0 && errorCell == null){
          errorCell = createErrorMessageCell(cellLabel, contentCellDef, contentViewDef.getName(), cellViewContext, BaseFormPlugin.getString("CODE.UIProviderManager.NoDataAvailable"));
        }
      }
      if (contentCell != null){
        contentCell.setId(cellId);
        editor.addCell(contentCell);
        nCells++;
      }
      cellIndex++;
    }

    if (nCells == 0 && errorCell != null){
      editor.addCell(errorCell);
    }

    return editor;
  }


  /**
   * Wraps the message in a one-column text element sized to the cell's width and keeps the failed
   * cell's label, spans and grid position, so it takes that cell's place in the layout.
   */
  private ContentCell createErrorMessageCell(String cellLabel, ContentCellDef contentCellDef, String contentViewName, ViewContext cellViewContext, String message){
    ContentCell contentCell = null;
    ContentText contentText = new ContentText();
    ArrayList list = new ArrayList();
    list.add(new ContentTextCell(null, message));
    ContentTextColumn textColumn = new ContentTextColumn(String.valueOf(contentCellDef.getWidth()), null, list);
    contentText.addColumn(textColumn);
    contentCell = new ContentCell(cellLabel,
                                  contentText,
                                  contentCellDef.getColSpan(),
                                  contentCellDef.getRowSpan(),
                                  contentViewName,
                                  contentCellDef.getIndex(),
                                  contentCellDef.getWidth(),
                                  contentCellDef.getHeight(),
                                  contentCellDef.getGridwidth(),
                                  contentCellDef.getGridheight(),
                                  contentCellDef.getGridx(),
                                  contentCellDef.getGridy(),
                                  cellViewContext);
    return contentCell;
  }


  /**  Returns a WindowViewPane matching the windowViewName argument.
   *  @param windowViewName the name of the WindowViewPane requested
   *  @param viewContext the initial View Context for the WindowViewPane
   *  @return a WindowViewPane
   */
  public WindowViewPane getWindowView(String windowViewName, ViewContext viewContext){
    // An unknown window view name returns null.
    WindowViewDef windowViewDef = (WindowViewDef) getUIMetaData().getWindowViewDefByName(windowViewName);
    if (windowViewDef == null){
      return null;
    }
		// The processor is told this is a window view and may redirect to another window view by
		// name; otherwise it rewrites the context.
		ContextProcessor cp = windowViewDef.getContextProcessor();
		if (cp != null) {
		  cp.setOriginalViewName(windowViewName);
      cp.setWindowView(true);
      String viewName = cp.getRedirectViewName(viewContext);
      if (viewName != null && !viewName.equals(windowViewDef.getName())) {
        return getWindowView(viewName, viewContext);
      }
			viewContext = cp.process(viewContext);
		}
    String contextQuery = windowViewDef.getContextQuery();
    // With no context at all, a context is created holding only infrastructureID for the default
    // infrastructure and no time context. With a context and a context query, the query's result
    // replaces the query context.
    if (viewContext == null){
      Map queryContext = new HashMap();
      queryContext.put("infrastructureID", ConfigurationManager.getInstance().getDefaultInfrastructureName());
      viewContext = new ViewContext();
      viewContext.setQueryContext(queryContext);
      viewContext.setTimeContext((TimeContext) null);
    }
    else if (contextQuery != null){
      ContextQuery query = (ContextQuery) createQueryInstance(contextQuery, viewContext.getTimeContext(), viewContext.getContextMap());
      Map newContext = query.executeContextQuery();
      viewContext.setQueryContext(newContext);
    }
    // The title is resolved against the final query context.
    WindowViewPane windowViewPane = new WindowViewPane(windowViewDef.getName(),
                                                       Util.resolveVariables(UIMetadata.getString(windowViewDef.getTitle()), viewContext.getQueryContext(), null),
                                                       windowViewDef.isFixedTitle(),
                                                       windowViewDef.getWhere(),
                                                       windowViewDef.getType(),
                                                       windowViewDef.getLayoutRows(),
                                                       windowViewDef.getX(),
                                                       windowViewDef.getY(),
                                                       windowViewDef.getHeight(),
                                                       windowViewDef.getWidth(),
                                                       windowViewDef.isCenterOnScreen(),
                                                       windowViewDef.isModal(),
                                                       windowViewDef.getIntervalContext(),
                                                       windowViewDef.isDisableToolbar(),
                                                       windowViewDef.isDisableMenubar(),
                                                       windowViewDef.isDisableTimeContextControl());
    windowViewPane.setViewContext(viewContext);
    // Time span and refresh lists are copied with localized labels, so the definition's own
    // entries are not changed.
    List tsList = windowViewDef.getTimeSpanList();
    if (tsList != null){
      List list = new ArrayList();
      Iterator iter = tsList.iterator();
      while (iter.hasNext()){
        TimeSpanDef ts = (TimeSpanDef) iter.next();
        TimeSpanDef newTs = new TimeSpanDef(UIMetadata.getString(ts.getLabel()), ts.getMilliseconds());
        list.add(newTs);
      }
      windowViewPane.setTimeSpanList(list);
    }
    tsList = windowViewDef.getRefreshList();
    if (tsList != null){
      List list = new ArrayList();
      Iterator iter = tsList.iterator();
      while (iter.hasNext()){
        TimeSpanDef ts = (TimeSpanDef) iter.next();
        TimeSpanDef newTs = new TimeSpanDef(UIMetadata.getString(ts.getLabel()), ts.getMilliseconds());
        list.add(newTs);
      }
      windowViewPane.setRefreshList(list);
    }
    // Panes are converted by definition type, in order. Content panes carry a reference to a
    // content or tabbed view, and a plugin pane asks the plugin now which definition to reference.
    // Tree panes keep only views the user may read, tool bars are passed through unchanged, menu
    // bars become localized copies, and other types are dropped.
    Iterator iter = windowViewDef.getViewPanes().iterator();
    while (iter.hasNext()){
      Object o = iter.next();
      if (o instanceof BannerViewPaneDef){
        BannerViewPaneDef b = (BannerViewPaneDef) o;
        BannerViewPane bannerViewPane = new BannerViewPane(b.getName(),
                                                           b.getX(),
                                                           b.getY(),
                                                           b.getWidth(),
                                                           b.getHeight(),
                                                           b.getClassName());
        bannerViewPane.setKeyValues(b.getKeyValues());
        bannerViewPane.setViewContext(viewContext);
        windowViewPane.addViewPane(bannerViewPane);
      }
      else if (o instanceof ContentViewPaneDef){
        ContentViewPaneDef c = (ContentViewPaneDef) o;
        ContentViewPane contentViewPane = new ContentViewPane(c.getName(),
                                                               c.getX(),
                                                               c.getY(),
                                                               c.getWidth(),
                                                               c.getHeight());
        windowViewPane.addViewPane(contentViewPane);
        if (c.getContentViewName() != null){
          String contentViewName = c.getContentViewName();
          ContentViewData contentViewData = new ContentViewData(contentViewName, viewContext);
          contentViewData.setTabbedView(false);
          contentViewPane.setContentViewData(contentViewData);
        }
        else if (c.getTabbedViewName() != null){
          String tabbedViewName = c.getTabbedViewName();
          ContentViewData contentViewData = new ContentViewData(tabbedViewName, viewContext);
          contentViewData.setTabbedView(true);
          contentViewPane.setContentViewData(contentViewData);
        }
        else if (c.getPluginName() != null){
          String pluginName = c.getPluginName();
          // The plugin class is loaded and instantiated on each call; if it returns neither kind
          // of definition, the pane references a null view name.
          Object obj = getViewFromPlugin(pluginName, viewContext);
          String viewName = null;
          boolean isTabbedView = false;
          if (obj instanceof ContentViewDef){
            viewName = ((ContentViewDef) obj).getName();
          }
          else if (obj instanceof ContentTabbedViewDef){
            viewName = ((ContentTabbedViewDef) obj).getName();
            isTabbedView = true;
          }
          ContentViewData contentViewData = new ContentViewData(viewName, viewContext);
          contentViewData.setTabbedView(isTabbedView);
          contentViewPane.setContentViewData(contentViewData);
        }
      }
      else if (o instanceof TreeViewPaneDef){
        TreeViewPaneDef t = (TreeViewPaneDef) o;
        TreeViewPane treeViewPane = new TreeViewPane(t.getSelectedTreeName(),
                                                     t.getName(),
                                                     t.getX(),
                                                     t.getY(),
                                                     t.getWidth(),
                                                     t.getHeight());
        Iterator treeViewIter = t.getTreeViewDefs().iterator();
        while (treeViewIter.hasNext()){
          TreeViewDef tvd = (TreeViewDef) treeViewIter.next();
          // Tree views without read permission are left out; a null roles map allows the view.
          if (hasPermission(tvd.getRoles())){
            TreeView treeView = new TreeView(tvd.getName(),
                                             UIMetadata.getString(tvd.getTabLabel()),
                                             tvd.getDefaultNodeID(),
                                             tvd.getSelectedIndex());
            treeViewPane.addTreeView(treeView);
          }
        }
        treeViewPane.setViewContext(viewContext);
        windowViewPane.addViewPane(treeViewPane);
      }
      else if (o instanceof WizardViewPaneDef){
        WizardViewPaneDef w = (WizardViewPaneDef) o;
        WizardViewPane wizardViewPane = new WizardViewPane(w.getName(),
                                                           w.getX(),
                                                           w.getY(),
                                                           w.getWidth(),
                                                           w.getHeight());
        Iterator pageIter = w.getPageDefs().iterator();
        while (pageIter.hasNext()){
          WizardPageDef wpd = (WizardPageDef) pageIter.next();
          pageIter.hasNext();
          WizardPage wizardPage = new WizardPage();
          wizardPage.setContentViews(wpd.getContentViewRefs());
          wizardViewPane.addWizardPage(wizardPage);
        }
        wizardViewPane.setViewContext(viewContext);
        windowViewPane.addViewPane(wizardViewPane);
      }
      else if (o instanceof ToolBarDef){
        windowViewPane.addViewPane(o);
      }
      else if (o instanceof MenuBarDef){
        windowViewPane.addViewPane(resolveMenuBarDef((MenuBarDef)o));
      }
    }
    return windowViewPane;
  }

  /**
   * Returns a copy with localized menu and item labels and localized operations, leaving the
   * shared metadata definition unchanged.
   */
  private MenuBarDef resolveMenuBarDef(MenuBarDef menuBar){
    MenuBarDef newMenuBar = new MenuBarDef();
    newMenuBar.setName(menuBar.getName());
    List list = menuBar.getMenus();
    List newList = new ArrayList();
    Iterator iter = list.iterator();
    while (iter.hasNext()){
      MenuDef menuDef = (MenuDef) iter.next();
      newList.add(resolveMenuDef(menuDef));
    }
    newMenuBar.setMenus(newList);
    return newMenuBar;
  }
  
  private MenuDef resolveMenuDef(MenuDef menuDef){
    MenuDef newMenuDef = new MenuDef();
    newMenuDef.setName(menuDef.getName());
    newMenuDef.setLabel(UIMetadata.getString(menuDef.getLabel()));
    newMenuDef.setTearOff(menuDef.isTearOff());
    List list = menuDef.getMenuItems();
    List newList = new ArrayList();
    Iterator iter = list.iterator();
    while (iter.hasNext()){
      MenuItemDef menuItem = (MenuItemDef) iter.next();
      newList.add(resolveMenuItemDef(menuItem));
    }
    newMenuDef.setMenuItems(newList);
    return newMenuDef;
  }

  private MenuItemDef resolveMenuItemDef(MenuItemDef menuItem){
    MenuItemDef newMenuItem = new MenuItemDef();
    newMenuItem.setName(menuItem.getName());
    newMenuItem.setLabel(UIMetadata.getString(menuItem.getLabel()));
    newMenuItem.setIconName(menuItem.getIconName());
    newMenuItem.setMnemonic(menuItem.getMnemonic());
    newMenuItem.setActionClass(menuItem.getActionClass());
    Operation operation = menuItem.getOperation();
    newMenuItem.setOperation(resolveOperation(operation));
    return newMenuItem;
  }

  /**
   * Null stays null; otherwise a copy with a localized label and the other fields passed through
   * as they are.
   */
  private Operation resolveOperation(Operation operation){
    Operation newOperation = null;
    if (operation != null){
      newOperation = new Operation(operation.getName(),
                               UIMetadata.getString(operation.getLabel()),
                               operation.getContentViewName(),
                               operation.getWindowViewName(),
                               operation.getTabbedViewName(),
                               operation.getTargetViewPaneName(),
                               operation.getRequiredEntityQuery(),
                               operation.getParameters());
    }
    return newOperation;
  }

  /**
   * Adds the license expiration message to the response only once the expiration time has passed,
   * and the response content is still returned. No expiration date means no message.
   */
  private void checkEvalExpiration(UIProviderRequestResponse r){
    Date expirationDate = License.getInstance().getExpirationDate();
    if (expirationDate != null){
      long now = System.currentTimeMillis();
      if (now >= expirationDate.getTime()){
        r.setMsg(License.getInstance().getExpirationMsg());
      }
    }
  }


    /**
     * Applies the client's search filters to a freshly loaded subtree. Filters come from the
     * TreeFilters map of an ArgumentList, and without them the subtree is left as loaded.
     * Node-name and entity-name filters become lower-case segment lists, and only non-empty lists
     * go into the searches map.
     */
    protected void getFilteredSubtree(List subtree, ValueObject argumentList, ServiceData serviceData) throws Exception
    {
        Map filters = null;

        if(argumentList instanceof ArgumentList)
        {
            ArgumentList argList = (ArgumentList) argumentList;

            filters =  (Map) argList.getPropertyAsObject("TreeFilters");
        }

        if(filters == null || filters.size() == 0)
            return;

		String navTreeName = argumentList.getProperty( "TreeName" );
		argumentList.getProperty( "SubTreeNodeID" );
	    String subLevels = argumentList.getProperty ("SubLevels");
        
        String nodeNameFilter = (String) filters.get("FILTER_BY_NODE_NAME");
        String entityNameFilter = (String) filters.get("FILTER_BY_ENTITY_NAME");

        Map searches = null;


        List nameSrcPatterns = toPatternList(nodeNameFilter);
        List entityNamePatterns = toPatternList(entityNameFilter);

        if(nameSrcPatterns != null && nameSrcPatterns.size() > 0)
        {
        	searches = new Hashtable	();
            searches.put("FILTER_BY_NODE_NAME",nameSrcPatterns);
        }
        if(entityNamePatterns != null && entityNamePatterns.size() > 0)
        {
        	if(searches == null)
        		searches = new Hashtable();

        	searches.put("FILTER_BY_ENTITY_NAME",entityNamePatterns);
        }

        searchedTree(subtree,searches,navTreeName,subLevels);
    }
    
    /*
     * Marks the nodes that match the searches; unmatched nodes are expanded and
     * searched recursively, and removed when nothing below them matches.
     */
    protected void searchedTree(List subTree, Map searches, String navTreeName, String subLevels) throws Exception
    {
	    // Iterates over a copy because removeChild takes nodes out of subTree during the second
	    // pass; subTree must be an ArrayList for this cast.
	    ArrayList clonedList =  subTree != null ? (ArrayList)((ArrayList)subTree).clone() : null;

	    
	    for(int i=0; clonedList != null && i < clonedList.size(); i++)
	    {
	        NavTreeNode aChild = (NavTreeNode) clonedList.get(i);
	        
	        // First pass: mark every node by whether it matches; with no searches every node
	        // matches.
	        if(!isMatching(aChild, searches))
	        {
	            aChild.setSearchMatched(false);
	        }
	        else
	        {
	            aChild.setSearchMatched(true);
	        }
	    }
	    // Second pass: an unmatched node has its subtree loaded with the same levels, filtered by
	    // permission and searched recursively, and is removed when it has no children or the
	    // search removed them all. Example: unmatched N with children X (matches) and Y (no match,
	    // no children) keeps X, loses Y and stays itself.
	    for(int i=0; clonedList != null && i < clonedList.size(); i++)
	    {
	        NavTreeNode aChild = (NavTreeNode) clonedList.get(i);
	        
	        if(aChild.isSearchMatched())
	            continue;
	        
	        String subTreeNodeID = aChild.getNodeID();
	        
			NavTree navTree = _uiTreeModel.getNavTree(navTreeName,subTreeNodeID, subLevels);
		    
			navTree = filterNavTree( navTree);
		    
		    List navTreeChilds = navTree.getChildren();
		    
		    aChild.setChildren(navTreeChilds);
		    
		    // Parent links are set so removeChild can take a node out of its parent.
		    resetHierarchy(aChild,navTreeChilds);
		    
		    if(navTreeChilds == null || navTreeChilds.size() == 0)
	        {
	            removeChild(subTree,aChild);
	        }
		    else
		    {
		        searchedTree(navTreeChilds,searches,navTreeName, subLevels);
		        
		        if(navTreeChilds.size() == 0)
		            removeChild(subTree,aChild);
		    }
	    }		    
    }
    
    protected void resetHierarchy(NavTreeNode parent, List childs)
    {
        for(int i=0; childs != null && i < childs.size(); i++)
	    {
	        NavTreeNode aChild = (NavTreeNode) childs.get(i);
	        
	        aChild.setParent(parent);
	    }
    }
    /**
     * Marks nodes whose children are loaded as having children; it never clears the flag.
     */
    public void resetSubtreeLoadingStatus(List subtree) 
    {
        if(subtree == null || subtree.size() == 0)
            return;
        
        for(int i=0; i < subtree.size(); i++)
        {
            NavTreeNode aChild = (NavTreeNode) subtree.get(i);
            List grandKids = aChild.getChildren();
            
            if(grandKids != null && grandKids.size() > 0)
            {
                aChild.setHasChildren(true);
            }
        }
    }

    /**
     * Removes the child from its parent in two ways: through removeChildren and by deleting the
     * first sibling with the same node ID from the parent's child list. Then the parent link is
     * cleared and the node leaves subTree.
     */
    protected void removeChild(List subTree, NavTreeNode aChild)
    {
        NavTreeNode parent = aChild.getParent();
        
        if(parent != null)
        {
            parent.removeChildren(aChild);
            
            List siblings = parent.getChildren();
            
            String nodeId = aChild.getNodeID();
	        
	        for(int i=0; siblings != null && i < siblings.size(); i++)
	        {
	            NavTreeNode aSibling = (NavTreeNode) siblings.get(i);
	            
	            String aSiblingId = aSibling.getNodeID();
	            
	            if(aSiblingId.equals(nodeId))
	            {
	                siblings.remove(aSibling);
	                
	                break;
	            }
	        }
        }
        aChild.setParent(null);
        
        subTree.remove(aChild);
    }
    
    /**
     * Walks upward, removing each node from its parent's child list, so the whole branch is cut
     * loose from its top ancestor. Example: for C under B under A, C leaves B's list and B leaves
     * A's list. Parent links are left as they were.
     */
    public void removePath(NavTreeNode node)
    {
        if(node == null)
            return;
            
        for(NavTreeNode parent = null; (parent= node.getParent()) != null;  )
        {
	        List siblings = parent.getChildren();
	    
            siblings.remove(node);
            
            node = parent;
        }
    }
    
    /**
     * No filters match everything. The display name is tried against the node-name segments first;
     * if that fails, the content view name, or else the query name, is tried against the
     * entity-name segments. A missing list for either filter makes that test fail.
     */
    protected boolean isMatching(NavTreeNode aNode, Map filters) 
    {
        if(filters == null || filters.size() == 0)
            return true;
        
        String name = aNode.getDisplayName();
        String cvName = aNode.getContentView();
        String queryName = aNode.getQueryName();
        String entityName = cvName != null ? cvName : queryName;
        List nFilters = (List) filters.get("FILTER_BY_NODE_NAME");
        List eFilters = (List) filters.get("FILTER_BY_ENTITY_NAME");
        
        
        boolean matched = matchPatternSegments(name, nFilters);
         
        if(!matched && entityName != null && entityName.length() > 0)
            matched = matchPatternSegments(entityName, eFilters);

        return matched;
    }
    
    /*
     * True when all segments occur in the name, in order and case-insensitively.
     */
    protected boolean matchPatternSegments(String name, List segments) 
    {
        // Example: segments [app, srv] match app-srv1 but not MyAppServer, because after app is
        // found in myappserver the rest is server, which lacks srv. Segments arrive lower-cased
        // from toPatternList; only the name is lower-cased here. An empty list matches nothing.
        if(segments == null || segments.size() == 0)
            return false;
        
        String rem = name.toLowerCase();
        
        int idxCount = 0;
        
        int segmentCount = segments != null ? segments.size() : 0;
        
        for(int i=0; segments != null &&  i < segments.size(); i++)
        {
            String segment = (String) segments.get(i);
            
            int idx = rem.indexOf(segment);
            
            if(idx >= 0)
            {
                idxCount++;
                
                rem = rem.substring(idx+segment.length());
            }
            else
                break;
        }
        if(idxCount == segmentCount)
            return true;
        
        return false;
    }
    
    /**
     * Splits the filter at * and % wildcards, drops empty pieces and lower-cases the rest.
     * Example: *web*Server% gives [web, server]. A filter made only of wildcards, or an empty or
     * null one, gives null, so that field does not filter.
     */
    protected List toPatternList(String filter) 
    {
        if(filter == null || filter.length() == 0)
            return null;
        
        ArrayList retList = null;
        StringTokenizer tk =new StringTokenizer(filter,"*%");
        
        while(tk.hasMoreTokens())
        {
            String aTk = tk.nextToken();
            
            if ( retList == null )
                retList = new ArrayList ();
            
            retList.add(aTk.toLowerCase());
        }
        return retList;
    }

    /**
     * Builds a new tree with the same name from the permitted nodes of the loaded tree.
     */
    private NavTree filterNavTree( NavTree navTree)
    {
    	NavTree newTree = new NavTree(navTree.getName());
		List children = new ArrayList();
    	if (navTree.getChildren() != null)
    	{
		    for (Iterator iter = navTree.getChildren().iterator();
				iter.hasNext (); )
			{
				NavTreeNode treeNode = filterNavTreeNode((NavTreeNode) iter.next (),null);
				if(treeNode != null)
					children.add(treeNode);
			}
		}
		newTree.setChildren(children);
		
		return newTree;
    }
    
    /**
     * A node the user may not read is dropped together with its whole subtree. A permitted node is
     * cloned, linked to the new parent, given operations filtered against its own entity and query
     * contexts and a localized display name, and then its children are filtered the same way.
     */
    private NavTreeNode filterNavTreeNode( NavTreeNode treeNode, NavTreeNode parent)
    {
		NavTreeNode newTreeNode = null;
    	if(hasPermission( treeNode.getRoles() )){
			try {
				newTreeNode = (NavTreeNode)treeNode.clone();
				newTreeNode.setParent( parent );
				newTreeNode.setTemplateNode(treeNode.getTemplateNode());        
				
				Map context = new HashMap();
				context.put( "ENTITY_CONTEXT", treeNode.getEntityContext() );
				context.put( "QUERY_CONTEXT", treeNode.getQueryContext() );
				newTreeNode.setOperationList( createOperationList( newTreeNode.getOperationList(),context));
				newTreeNode.setDisplayName( UIMetadata.getString( treeNode.getDisplayName() ) );
			} catch (CloneNotSupportedException e) {
				Log.recordException (e, "UIProviderManager");
			}
	
			if (treeNode.getChildren() != null)
			{
			    for (Iterator iter = treeNode.getChildren().iterator();
					iter.hasNext (); )
				{
					NavTreeNode childNode = filterNavTreeNode((NavTreeNode) iter.next (),newTreeNode);
					if(childNode != null)
						newTreeNode.addChild(childNode);
				}
			}
    	}
		return newTreeNode;
    }

    /**
     * Inner, non-static class, so every command runs against the enclosing manager's tree model
     * and builders.
     */
    public class UIPMClientService extends ClientService {
        UIPMClientService(String serviceName)
        {
            super(serviceName);
        }

        /**
         * Execute the method defined in a derived class. Access to
         * any ValueObject instances to run the service should happen inside
         * this method.
         *
         * @param serviceData
         *            ServiceData of the current service.
         */
        @Override
        public void execute(ServiceData serviceData)
                throws ServiceExecutionException
        {
            // Commands that carry a request object read it from input 0, remove it, and return it
            // as output after filling it in. Any throwable other than ServiceExecutionException,
            // including one from a missing Command argument, is logged and rethrown as
            // INTERNAL_ERROR.
            try {
                ValueObject argumentList = serviceData.getArgumentList();
                String command = argumentList.getProperty("Command");

                // command code for committing form view data
                if (command.equals("CommitContentViewData")) {
                    // commit data provided by UI to the server side data model
                    UIProviderRequestResponse r = (UIProviderRequestResponse) serviceData.getInputData(0);
                    serviceData.getInputData().remove(0);

                    // userID is null when the request has no user info; it is passed to the
                    // definition's action.
                    String userID = (r.getUserInfo() != null)
                            ? r.getUserInfo().getUserID()
                            : null;
                    ContentView contentView = r.getContentView();

                    String actionCmd = contentView.getActionPerformed();
                    ContentViewDef contentViewDef = (ContentViewDef) getUIMetaData().getContentViewDefByName(contentView.getName());
                    try {
                        contentView.clearErrors();
                        // The action's result decides which response field is filled; a window
                        // pane also clears the response's view context, and any other result is an
                        // internal error. On FormValidationException the response goes back with
                        // the submitted view.
                        Object viewObject = contentViewDef.executeAction(serviceData.getClientRequestData(), contentView, actionCmd, userID);

                        if (viewObject instanceof ContentView) {
                            ContentView newContentView = (ContentView) viewObject;
                            r.setContentView(newContentView);
                        } else if (viewObject instanceof WindowViewPane) {
                            WindowViewPane windowViewPane = (WindowViewPane) viewObject;
                            r.setWindowViewPane(windowViewPane);
                            // NOTE: must reset view context to null
                            r.setViewContext(null);
                        } else if (viewObject instanceof TabbedContentView) {
                            TabbedContentView newContentView = (TabbedContentView) viewObject;
                            r.setTabbedContentView(newContentView);
                        } else {
                            throw new IllegalStateException("Unexpected object type: " +
                                    ((viewObject != null) ? viewObject.getClass().getName() : "null"));
                        }
                    }
                    catch (FormValidationException e) {
                        // view has errors
                    }

                    serviceData.addOutputData(r);
                } else if (command.equals("CommitTabbedContentViewData")) {
                    // commit data provided by UI to the server side data model
                    UIProviderRequestResponse r = (UIProviderRequestResponse) serviceData.getInputData(0);
                    serviceData.getInputData().remove(0);

                    String userID = (r.getUserInfo() != null)
                            ? r.getUserInfo().getUserID()
                            : null;

                    // Each tab's action runs against the content view definition with the same
                    // name among the tabbed definition's tabs, and the same response object is
                    // added as output once per tab. Every tab entry must be a TabViewDef for the
                    // cast below.
                    TabbedContentView tabbedContentView = r.getTabbedContentView();
                    List tabs = tabbedContentView.getTabs();
                    for (int i = 0; tabs != null && i < tabs.size(); i++) {
                        TabView aTab = (TabView) tabs.get(i);
                        ContentView cv = aTab.getContentView();
                        cv.getControl( cv.getActionControl() );
                        String actionCmd = cv.getActionPerformed();
                        ContentTabbedViewDef tabViewDef = (ContentTabbedViewDef) getUIMetaData().getContentViewDefByName(tabbedContentView.getTabbedViewName());
                        List mgrTabs = tabViewDef.getTabs();
                        ContentViewDef contentViewDef = null;
                        for (int y = 0; mgrTabs != null && y < mgrTabs.size(); y++) {
                            TabViewDef tabDef = (TabViewDef) mgrTabs.get(y);
                            ContentViewDef aCvDef = tabDef.getContentView();
                            if (aCvDef.getName().equals(cv.getName())) {
                                contentViewDef = aCvDef;
                                break;
                            }
                        }
                        try {
                            cv.clearErrors();
                            Object viewObject = contentViewDef.executeAction(serviceData.getClientRequestData(), cv, actionCmd, userID);

                            if (viewObject instanceof ContentView) {
                                ContentView newContentView = (ContentView) viewObject;
                                r.setContentView(newContentView);
                            } else if (viewObject instanceof WindowViewPane) {
                                WindowViewPane windowViewPane = (WindowViewPane) viewObject;
                                r.setWindowViewPane(windowViewPane);
                                // must reset view context to null
                                r.setViewContext(null);
                            } else {
                                throw new IllegalStateException("Unexpected object type: " +
                                        ((viewObject != null) ? viewObject.getClass().getName() : "null"));
                            }
                        }
                        catch (FormValidationException e) {
                            // view has errors
                        }

                        serviceData.addOutputData(r);
                    }
                } else if (command.equals("GetEntityTreeChangeLog")) {
                    // The ID must parse as a long, otherwise the request fails with
                    // ILLEGAL_TREE_CHANGE_LOG_ID, which the outer catch rethrows unchanged. This
                    // command leaves input 0 in place and fills it with the change log.
                    String changeLogIDString = argumentList.getProperty("EntityTreeChangeLogID");
                    long lastRecordID = -2;
                    try {
                        lastRecordID = Long.parseLong(changeLogIDString);
                    } catch (NumberFormatException ex) {
                        Log.err.msg("UIProviderManager", "Illegeal tree change log id: NumberFormatException, input string: " + changeLogIDString);
                        ArrayList errorList = ErrorList.
                                createSingleErrorList("ILLEGAL_TREE_CHANGE_LOG_ID", new String[] {changeLogIDString});
                        ServiceExecutionException serviceException = new ServiceExecutionException("ILLEGAL_TREE_CHANGE_LOG_ID", errorList);
                        throw serviceException;
                    }
                    List log = _uiTreeModel.getTreeChangeLog(lastRecordID);
                    QueryRequestResponse queryReqResp = (QueryRequestResponse) serviceData.getInputData(0);
                    queryReqResp.setResultList(log);
                    serviceData.addOutputData(queryReqResp);
                } else if (command.equals("GetWindowView")) {
                    UIProviderRequestResponse r = (UIProviderRequestResponse) serviceData.getInputData(0);
                    serviceData.getInputData().remove(0);
                    // A missing WindowViewName selects the view named default.
                    String windowViewName = argumentList.getProperty("WindowViewName");
                    if (windowViewName == null)
                        windowViewName= "default";

                    WindowViewPane windowViewPane =
                        getWindowView(windowViewName, r.getViewContext());
                    r.setWindowViewPane(windowViewPane);
                    // RESET VIEW CONTEXT TO NULL
                    r.setViewContext(null);
                    serviceData.addOutputData(r);
                } else if (command.equals("GetNagivationTree")) {
                    // Loads the requested subtree, filters it by permission, applies any search
                    // filters and returns it wrapped in NavTreeData. Command names are compared
                    // exactly, so the spelling here is what clients must send.
                    String navTreeName = argumentList.getProperty("TreeName");
                    String subTreeNodeID = argumentList.getProperty("SubTreeNodeID");
                    String subLevels = argumentList.getProperty("SubLevels");
                    NavTree navTree = _uiTreeModel.getNavTree(navTreeName, subTreeNodeID, subLevels);
                    navTree = filterNavTree(navTree);
                    getFilteredSubtree(navTree.getChildren(), argumentList, serviceData);
                    NavTreeData navTreeData = new NavTreeData();
                    navTreeData.setNavTree(navTree);
                    serviceData.addOutputData(navTreeData);
                } else if (command.equals("ContentViewQuery")) {
                    UIProviderRequestResponse r = (UIProviderRequestResponse) serviceData.getInputData(0);
                    serviceData.getInputData().remove(0);

                    if (r.getViewContext() != null &&  r.getViewContext().getQueryContext() != null) {
                        Log.info.msg("UIProviderManager", "QueryContext for contextView:" + r.getContentViewName());
                        ManagedEntity.dumpIDMap("UIProviderManager", r.getViewContext().getQueryContext());
                    }

                    String userID = (r.getUserInfo() != null)
                            ? r.getUserInfo().getUserID()
                            : null;

                    String contentViewName = r.getContentViewName();
                    // When the request named no target pane, the view goes to
                    // Default.ContentViewPane1; a target pane from the view definition then
                    // overrides either choice. The context changed here is the built view's, which
                    // may differ from the request's after redirect or processing.
                    ContentView contentView = createContentView(contentViewName, r.getViewContext(), null, userID);

                    if (r.getViewContext().getTargetViewPaneName() == null)
                        contentView.getViewContext().setTargetViewPaneName("Default.ContentViewPane1");
                    if (contentView.getTargetViewPaneName() != null)
                        contentView.getViewContext().setTargetViewPaneName(contentView.getTargetViewPaneName());
                    r.setContentView(contentView);
                    r.setWindowTitle(contentView.getWindowTitle());
                    // reset the view context to null
                    r.setViewContext(null);
                    checkEvalExpiration(r);
                    serviceData.addOutputData(r);
                } else if (command.equals("PluginViewQuery")) {
                    UIProviderRequestResponse r = (UIProviderRequestResponse) serviceData.getInputData(0);
                    serviceData.getInputData().remove(0);
                    String pluginName = r.getContentViewName();
                    // Only resolves which definition the plugin picks and returns its name; no
                    // view is built. The name goes into the content view or tabbed view name field
                    // according to its type.
                    Object obj = getViewFromPlugin(pluginName, r.getViewContext());
                    if (obj instanceof ContentViewDef) {
                        r.setContentView(((ContentViewDef) obj).getName());
                    } else if (obj instanceof ContentTabbedViewDef) {
                        r.setTabbedViewName(((ContentTabbedViewDef) obj).getName());
                    }
                    // reset the view context to null
                    r.setViewContext(null);
                    checkEvalExpiration(r);
                    serviceData.addOutputData(r);
                 } else if (command.equals("ContentViewCellQuery")) {
                    UIProviderRequestResponse r = (UIProviderRequestResponse) serviceData.getInputData(0);
                    serviceData.getInputData().remove(0);

                    if (r.getViewContext() != null &&  r.getViewContext().getQueryContext() != null) {
                        Log.info.msg("UIProviderManager", "QueryContext for contextView:" + r.getContentViewName());
                        ManagedEntity.dumpIDMap("UIProviderManager", r.getViewContext().getQueryContext());
                    }

                    String userID = (r.getUserInfo() != null)
                            ? r.getUserInfo().getUserID()
                            : null;

                    // The response carries the built cells, and the request context's target pane
                    // name is stored through setContentView in place of the refs.
                    List cellList = createContentCells(r.getContentCellRefList(), null, userID);
                    r.setCellList(cellList);
                    r.setContentCellRefList(null);
                    r.setContentView(r.getViewContext().getTargetViewPaneName());
                    // reset view context to null
                    r.setViewContext(null);
                    checkEvalExpiration(r);
                    serviceData.addOutputData(r);
                } else if (command.equals("TabbedContentViewQuery")) {
                    UIProviderRequestResponse r = (UIProviderRequestResponse) serviceData.getInputData(0);
                    serviceData.getInputData().remove(0);

                    if (r.getViewContext() != null &&  r.getViewContext().getQueryContext() != null) {
                        Log.info.msg("UIProviderManager", "QueryContext for contextView:" + r.getTargetViewPaneName());
                        ManagedEntity.dumpIDMap("UIProviderManager", r.getViewContext().getQueryContext());
                    }

                    String userID = (r.getUserInfo() != null)
                            ? r.getUserInfo().getUserID()
                            : null;

                    String tabbedViewName = r.getTabbedViewName();
                    // Same target pane rule as ContentViewQuery.
                    TabbedContentView tabbedView = createTabbedContentView(tabbedViewName, r.getViewContext(), null, userID);
                    if (r.getViewContext().getTargetViewPaneName() == null) {
                        // tabbed view is expected to be in the default content view pane
                        tabbedView.getViewContext().setTargetViewPaneName("Default.ContentViewPane1");
                    }
                    if (tabbedView.getTargetViewPaneName() != null)
                        tabbedView.getViewContext().setTargetViewPaneName(tabbedView.getTargetViewPaneName());
                    r.setTabbedContentView(tabbedView);
                    r.setViewContext(null);
                    checkEvalExpiration(r);
                    serviceData.addOutputData(r);
                } else if (command.equals("GetTreeGraphSubtree")) {
                    // Only logs the request; no output is added and input 0 stays in place.
                    String subGraphNodeID = argumentList.getProperty("SubTreeNodeID");
                    String subLevels = argumentList.getProperty("SubLevels");
                    UIProviderRequestResponse r = (UIProviderRequestResponse) serviceData.getInputData(0);
                    Debug.info.msg("UIProviderManager", "nodeID: " + subGraphNodeID + " subLevels: " + subLevels + r);
                } else if (command.equals("GetAD4JData")) {
                    AD4JRequestResponse r = (AD4JRequestResponse) serviceData.getInputData(0);
                    serviceData.getInputData().remove(0);
                    // The request's full context map is passed on to getAD4JData.
                    Map context = r.getViewContext().getContextMap();
                    Map data = getAD4JData(context, r.getQueryName());
                    r.setDataMap(data);
                    serviceData.addOutputData(r);
                } else if (command.equals("EncodeViewContext")) {
                    UIProviderRequestResponse r = (UIProviderRequestResponse) serviceData.getInputData(0);
                    serviceData.getInputData().remove(0);
                    ViewContext viewContext = r.getViewContext();
                    // The encoded XML travels back in the response's msg field; DecodeViewContext
                    // turns such XML back into a context through UIXmlUtil.
                    ViewContextDocument document = toViewContextXml(viewContext);
                    String xmlString = document.toString();
                    r.setMsg(xmlString);
                    serviceData.addOutputData(r);
                } else if (command.equals("EncodeContentViewData")) {
                    UIProviderRequestResponse r = (UIProviderRequestResponse) serviceData.getInputData(0);
                    serviceData.getInputData().remove(0);
                    ContentViewData contentViewData = r.getContentViewData();
                    ContentViewDataDocument document = toContentViewDataXml(contentViewData);
                    String xmlString = document.toString();
                    r.setMsg(xmlString);
                    serviceData.addOutputData(r);
                } else if (command.equals("DecodeViewContext")) {
                    UIProviderRequestResponse r = (UIProviderRequestResponse) serviceData.getInputData(0);
                    serviceData.getInputData().remove(0);
                    String xml = r.getMsg();
                    ViewContext viewContext = UIXmlUtil.xmlToViewContext(xml);
                    if (viewContext == null) {
                        // FIXME: we should return an error instead of throwing a run time exception
                        throw new RuntimeException("Error in parsing xml.");
                    }
                    r.setViewContext(viewContext);
                    serviceData.addOutputData(r);
                } else if (command.equals("DecodeContentViewData")) {
                    UIProviderRequestResponse r = (UIProviderRequestResponse) serviceData.getInputData(0);
                    serviceData.getInputData().remove(0);
                    String xml = r.getMsg();
                    ContentViewData contentViewData = UIXmlUtil.xmlToContentViewData(xml);
                    if (contentViewData == null) {
                        // FIXME: we should return an error instead of throwing a run time exception
                        throw new RuntimeException("Error in parsing xml.");
                    }
                    r.setContentViewData(contentViewData);
                    serviceData.addOutputData(r);
                } else if (command.equals("GetDashboardViewInfo")) {
                    DashboardViewInfoRequestResponse r = (DashboardViewInfoRequestResponse) serviceData.getInputData(0);
                    serviceData.getInputData().remove(0);
                    r.setDashboardViewInfo(getDashboardViewList());
                    serviceData.addOutputData(r);
                } else if (command.equals("GetViewLoadingTimeMap")) {
                    ViewLoadingTimeMapRequestResponse r =
                            (ViewLoadingTimeMapRequestResponse) serviceData.getInputData(0);
                    serviceData.getInputData().remove(0);
                    // The response gets a copy of the metadata's loading time map.
                    r.setViewLoadingTimeMap( new HashMap(UIProviderManager.getInstance().getUIMetaData().getLoadingTimeMap()) );
                    serviceData.addOutputData(r);
                } else {
                    // Unknown commands fail with ILLEGAL_COMMAND_CODE, which the catch below
                    // passes through.
                    Log.err.msg("UIProviderManager", "Unkown command code received: " + command);
                    ArrayList errorList =
                        ErrorList.createSingleErrorList("ILLEGAL_COMMAND_CODE",
                                                        new String[] {command});
                    ServiceExecutionException serviceException = new ServiceExecutionException("ILLEGAL_COMMAND_CODE", errorList);
                    throw serviceException;
                }
            } catch (Throwable th) {
                // catch any unexpected exception and report it as an internal error

                if (th instanceof ServiceExecutionException) {
                    // Service exceptions thrown above keep their own codes.
                    throw (ServiceExecutionException)th;
                }
                Log.err.msg("UIProviderManager", "execute internal error");
                Log.recordException(th, "UIProviderManager");

                ArrayList errorList =
                    ErrorList.createSingleErrorList("INTERNAL_ERROR", new String[] {th.toString()});
                ServiceExecutionException serviceException = new ServiceExecutionException("INTERNAL_ERROR", errorList);
                throw serviceException;
            }
        }
    }

    private Map getAD4JData(Map context, String queryName)
    {
        String contextKey = null;
        Map data = new HashMap();
        if(queryName != null) {
            GenericQuery query = (GenericQuery) getUIMetaData().createQueryInstance(queryName, null, context);

            List types = query.getQueryDef().getAbstractTypes();
            List properties = new ArrayList();
            Iterator iterJ = types.iterator();
            while (iterJ.hasNext()) {
                String abstractType = (String) iterJ.next();
                MetaClass mc = Repository.getInstance().createMetaClassForAbstractType(abstractType,null);
                properties.add(mc);
            }
            Map resultMap = query.executePropertyQuery(properties,contextKey);

            PropertyDescriptor propDesc = null;
            if (resultMap != null && ! resultMap.values().isEmpty()) {
                propDesc = (PropertyDescriptor) (resultMap.values().iterator().next());

                Iterator iterator = propDesc.getPropertyMap().keySet().iterator();
                while(iterator.hasNext()) {
                    MetaClass mc = (MetaClass)iterator.next();
                    Object value = propDesc.getPropertyMap().get(mc);
                    String idKey = mc.getName().substring((mc.getName().lastIndexOf(".")+1),mc.getName().length());
                    data.put(idKey, value);
                }
            }
        }
        String host = getAD4JProperty("host");
        String port = getAD4JProperty("port");

        String ad4jUrl = "http://" +  host + ":" + port;
        data.put("ad4jUrlID", ad4jUrl);

        return data;
    }

    private String getAD4JProperty(String prop)
    {
         if(_ad4jProperties == null) {
            _ad4jProperties = new Properties();
             try {
                 _ad4jProperties.load(new FileInputStream(PropertyFile.getHome()+"/config/AD4J.properties"));
            }
            catch(Exception ex) {
                    Log.recordException(ex, "UIProviderManager");
            }
         }
         return _ad4jProperties.getProperty(prop);
    }
    
    /**
     * Loads the class by name through this class's loader and creates a new instance on every
     * call; the class must extend BaseFormPlugin and have an accessible no-argument constructor.
     * Checked reflection failures are wrapped in RuntimeException, which execute reports as
     * INTERNAL_ERROR.
     */
    private Object getViewFromPlugin(String pluginName, ViewContext viewContext) {
        try {
            // TODO: could make this more efficient by caching the plugin
            Class pluginClass = Class.forName(pluginName, false, UIProviderManager.class.getClassLoader());
            BaseFormPlugin plugin = (BaseFormPlugin) pluginClass.asSubclass(BaseFormPlugin.class).newInstance();
            return plugin.getViewDef(viewContext);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private ViewContextDocument toViewContextXml(ViewContext viewContext) {
        ViewContextDocument doc = ViewContextDocument.Factory.newInstance();
        ViewContextType vcType = doc.addNewViewContext();
        populateViewContext(viewContext, vcType);
        return doc;
    }

    /**
     * Names are written only when set, while the cell index is written always, CELL_INDEX_UNDEF
     * included. The time context must be non-null. Parameters go through toMapType, and each
     * context map entry must hold a Map or null; null gives an entry with no value.
     */
    private void populateViewContext(ViewContext viewContext, ViewContextType vcType) {
        if (viewContext.getContentViewMetadataName() != null) {
            vcType.setContentViewMetadataName(viewContext.getContentViewMetadataName());
        }
        if (viewContext.getNodeID() != null) {
            vcType.setNodeID(viewContext.getNodeID());
        }
        if (viewContext.getTargetViewPaneName() != null) {
            vcType.setTargetViewPaneName(viewContext.getTargetViewPaneName());
        }
        vcType.setCellIndex(BigInteger.valueOf(viewContext.getCellIndex()));
        TimeContextType timeContext = vcType.addNewTimeContext();
        timeContext.setStartTime(BigInteger.valueOf(viewContext.getTimeContext().getStartTime()));
        timeContext.setEndTime(BigInteger.valueOf(viewContext.getTimeContext().getEndTime()));
        timeContext.setSlots(BigInteger.valueOf(viewContext.getTimeContext().getSlots()));
        MapType map = vcType.addNewParameters();
        Map parameters = viewContext.getParameters();
        toMapType(parameters, map);
        ContextMapType cmType = vcType.addNewContextMap();
        Map contextMap = viewContext.getContextMap();
        if (contextMap != null) {
            Iterator iter = contextMap.entrySet().iterator();
            while(iter.hasNext()) {
                Map.Entry entry = (Map.Entry)iter.next();
                ContextMapEntryType entryType = cmType.addNewEntry();
                entryType.setKey((String)entry.getKey());
                Map valueMap = (Map)entry.getValue();
                if (valueMap != null) {
                    MapType mapType = entryType.addNewValue();
                    toMapType(valueMap, mapType);
                }
            }
        }
    }

    private ContentViewDataDocument toContentViewDataXml(ContentViewData contentViewData) {
        ContentViewDataDocument doc = ContentViewDataDocument.Factory.newInstance();
        ContentViewDataType cvdType = doc.addNewContentViewData();
        populateContentViewData(contentViewData, cvdType);
        return doc;
    }

    /**
     * The embedded view context and the separate time context are optional; the tabbed flag is
     * always written.
     */
    private void populateContentViewData(ContentViewData contentViewData, ContentViewDataType cvdType) {
        ViewContext viewContext = contentViewData.getViewContext();
        if (viewContext != null) {
            ViewContextType vcType = cvdType.addNewViewContext();
            populateViewContext(viewContext, vcType);
        }
        TimeContext timeContext = contentViewData.getTimeContext();
        if (timeContext != null) {
            TimeContextType timeContextType = cvdType.addNewTimeContext();
            timeContextType.setStartTime(BigInteger.valueOf(timeContext.getStartTime()));
            timeContextType.setEndTime(BigInteger.valueOf(timeContext.getEndTime()));
            timeContextType.setSlots(BigInteger.valueOf(timeContext.getSlots()));
        }
        if (contentViewData.getContentViewName() != null) {
            cvdType.setContentViewName(contentViewData.getContentViewName());
        }
        if (contentViewData.getContextDisplayName() != null) {
            cvdType.setContextDisplayName(contentViewData.getContextDisplayName());
        }
        if (contentViewData.lastSelectedTabName != null) {
            cvdType.setLastSelectedTabName(contentViewData.lastSelectedTabName);
        }
        cvdType.setTabbedView(contentViewData.isTabbedView());
    }

    // Copies string values and nested maps into the XML map type; other value types are skipped
    private void toMapType(Map map, MapType mapType)
    {
        // Every key gets an entry, but only String and Map values get a value; other values leave
        // an entry holding just its key. Example: {a="1", b={c="2"}, d=5} gives a with value 1, b
        // with a nested map holding c, and d with no value. Keys must be Strings.
        if (map != null)
        {
            Iterator iter = map.entrySet().iterator();
            while (iter.hasNext())
            {
                Map.Entry entry = (Map.Entry)iter.next();
                MapEntryType entryType = mapType.addNewEntry();
                entryType.setKey((String)entry.getKey());
                Object value = entry.getValue();
                if (value instanceof String)
                {
                    entryType.setValue((String)entry.getValue());
                }
                else if (value instanceof Map)
                {
                    MapType mapType2 = entryType.addNewMapValue();
                    toMapType((Map)value, mapType2);
                }
            }
        }
    }

    /**
     * Localizes every operation without any role or required-query filtering, unlike
     * createOperationList.
     */
    private List resolveOperationList(List operationList)
    {
        List list = new ArrayList();
        Iterator iter = operationList.iterator();
        while (iter.hasNext())
        {
            Operation operation = (Operation)iter.next();
            operation = resolveOperation(operation);
            list.add(operation);
        }
        return list;
    }

    public List createOperationList(List operationList)
    {
        return createOperationList(operationList, Collections.EMPTY_MAP);
    }

    /**
     * A null list stays null rather than becoming empty. Each operation is localized and kept only
     * if AccessControlManager grants the current session user the roles metadata lists for the
     * operation's name, so a current session is needed.
     */
    public List createOperationList(List operationList, Map context)
    {
        if (operationList == null)
            return null;
        Session session = RenvolinSessionManager.getCurrentSession();
        List list = new ArrayList();
        Iterator iter = operationList.iterator();
        while (iter.hasNext())
        {
            Operation operation = (Operation)iter.next();
            operation = resolveOperation(operation);
            Set roles = getUIMetaData().getOperationRoles(operation.getName());
            if (AccessControlManager.hasPermission(session.getUser(), roles))
            {
                //operations with required context object queries must be excluded if not satisfied
                if (operation.getRequiredEntityQuery() != null)
                {
                    // The required query runs with no time context and the given context; an empty
                    // or null result drops the operation, and a query that cannot be created drops
                    // it with an error log. Example: with context {hostID=h1}, an operation whose
                    // query finds nothing for h1 is left out.
                    String queryName = operation.getRequiredEntityQuery();
                    Query query = getUIMetaData().createQueryInstance(queryName, null, context);
                    if (query == null)
                    {
                        Log.err.msg("UIProviderManager", "Unable to create required entity query: " + queryName);
                        continue;
                    }
                    QueryResult result = ((GenericQuery)query).executeContextEntityQuery(null);
                    Map resultMap = result.getValueMap();
                    if (resultMap != null && resultMap.size() > 0)
                        list.add(operation);
                }
                else
                    list.add(operation);
            }
        }
        return list;
    }
    /**
     * Asks the model controller service synchronously for ManagedEntities.Parents of the entity in
     * the default infrastructure. Execution failures are logged and whatever result list the
     * response holds is returned.
     */
    public List getAllParents(ManagedEntity managedEntity)
    {
        try
        {
            ServiceData serviceData = new ServiceData("Model");
            ArgumentList argList = new ArgumentList();
            argList.setProperty("Command", "ManagedEntities.Parents");
            argList.setProperty("Model", "InfrastructureModel");
            argList.setProperty("InfrastructureID", ConfigurationManager.getInstance().getDefaultInfrastructureName());

            serviceData.setArgumentList(argList);
            QueryRequestResponse queryReqResp = new QueryRequestResponse();
            queryReqResp.setResult(managedEntity);
            serviceData.addInputData(queryReqResp);
            try
            {
                MMController.getInstance().getClientServiceRef().execute(serviceData);
            }
            catch (Exception ex)
            {
                Log.err.msg("UIProviderManager", "ManagedEntity: " + managedEntity.getPropertyMap());
                Log.recordException(ex, "UIProviderManager");
            }
            return queryReqResp.getResultList();
        }
        catch (ServiceExecutionException be)
        {
            Log.recordException(be, "UIProviderManager");
            throw new RuntimeException(be);
        }
    }

    /**
     * Same exchange as getAllParents, with command ManagedEntities.Children.
     */
    public List getDirectChildren(ManagedEntity managedEntity)
    {
        try
        {
            ServiceData serviceData = new ServiceData("Model");
            ArgumentList argList = new ArgumentList();
            argList.setProperty("Command", "ManagedEntities.Children");
            argList.setProperty("Model", "InfrastructureModel");
            argList.setProperty("InfrastructureID", ConfigurationManager.getInstance().getDefaultInfrastructureName());

            serviceData.setArgumentList(argList);
            QueryRequestResponse queryReqResp = new QueryRequestResponse();
            queryReqResp.setResult(managedEntity);
            serviceData.addInputData(queryReqResp);
            try
            {
                MMController.getInstance().getClientServiceRef().execute(serviceData);
            }
            catch (Exception ex)
            {
                Log.err.msg("UIProviderManager", "ManagedEntity: " + managedEntity.getPropertyMap());
                Log.recordException(ex, "UIProviderManager");
            }
            return queryReqResp.getResultList();
        }
        catch (ServiceExecutionException be)
        {
            Log.recordException(be, "UIProviderManager");
            throw new RuntimeException(be);
        }
    }

    /**
     * Sends the single entity type and the filter map as query context with command
     * ManagedEntities.By.DisplayName, and returns the keys of the response's result map as a list.
     * Failures are logged and the response is read anyway.
     */
    public List queryEntitiesByDisplayNames(String entityType, Map filterMap)
    {
        try
        {
            ServiceData serviceData = new ServiceData("Model");
            ArgumentList argList = new ArgumentList();
            argList.setProperty("Command", "ManagedEntities.By.DisplayName");
            argList.setProperty("Model", "InfrastructureModel");
            argList.setProperty("InfrastructureID", ConfigurationManager.getInstance().getDefaultInfrastructureName());

            serviceData.setArgumentList(argList);
            List abstractTypes = new ArrayList();
            abstractTypes.add(entityType);
            QueryRequestResponse queryReqResp = new QueryRequestResponse();
            queryReqResp.setAbstractTypes(abstractTypes);
            queryReqResp.setQueryContext(filterMap);
            serviceData.addInputData(queryReqResp);
            try
            {
                MMController.getInstance().getClientServiceRef().execute(serviceData);
            }
            catch (Exception ex)
            {
                Log.recordException(ex, "UIProviderManager");
            }
            return new ArrayList(queryReqResp.getResultMap().keySet());
        }
        catch (ServiceExecutionException be)
        {
            Log.recordException(be, "UIProviderManager");
            throw new RuntimeException(be);
        }
    }

    /**
     * Same exchange as queryEntitiesByDisplayNames, with command ManagedEntities.By.CompositeKey.
     */
    public List queryEntitiesByCompositeKeys(String entityType, Map filterMap)
    {
        try
        {
            ServiceData serviceData = new ServiceData("Model");
            ArgumentList argList = new ArgumentList();
            argList.setProperty("Command", "ManagedEntities.By.CompositeKey");
            argList.setProperty("Model", "InfrastructureModel");
            argList.setProperty("InfrastructureID", ConfigurationManager.getInstance().getDefaultInfrastructureName());

            serviceData.setArgumentList(argList);
            List abstractTypes = new ArrayList();
            abstractTypes.add(entityType);
            QueryRequestResponse queryReqResp = new QueryRequestResponse();
            queryReqResp.setAbstractTypes(abstractTypes);
            queryReqResp.setQueryContext(filterMap);
            serviceData.addInputData(queryReqResp);
            try
            {
                MMController.getInstance().getClientServiceRef().execute(serviceData);
            }
            catch (Exception ex)
            {
                Log.recordException(ex, "UIProviderManager");
            }
            return new ArrayList(queryReqResp.getResultMap().keySet());
        }
        catch (ServiceExecutionException be)
        {
            Log.recordException(be, "UIProviderManager");
            throw new RuntimeException(be);
        }
    }

    /**
     * The entity's own entityTypeID comes first, followed by each parent's in the order
     * getAllParents returns them.
     */
    public List getEntityPath(ManagedEntity managedEntity)
    {
        List parents = getAllParents(managedEntity);
        List path = new ArrayList();
        path.add(managedEntity.getIDProperty("entityTypeID"));
        Iterator iter = parents.iterator();
        while (iter.hasNext())
        {
            ManagedEntity me = (ManagedEntity)iter.next();
            path.add(me.getIDProperty("entityTypeID"));
        }
        return path;
    }

    /**
     * Both checks use the session's metadata when a session exists, so the answer can vary per
     * user.
     */
    public boolean hasContentView(String viewName)
    {
        return getUIMetaData().getContentViewDefByName(viewName) != null;
    }

    public boolean hasWindowView(String viewName)
    {
        return getUIMetaData().getWindowViewDefByName(viewName) != null;
    }

    private boolean hasPermission(Map roles)
    {
        return hasPermission(roles, "read");
    }

    /**
     * A null roles map allows everything. Otherwise the role set stored under the permission name,
     * possibly null, is checked for the current session user, so a current session is required.
     */
    private boolean hasPermission(Map roles, String permission)
    {
        if (roles == null)
            return true;
        Session session = RenvolinSessionManager.getCurrentSession();
        Set roleSet = (Set)roles.get(permission);
        return AccessControlManager.hasPermission(session.getUser(), roleSet);
    }

    /**
     * Lists the user's own view definitions, then shared ones the user may read, plain views
     * before tabbed ones within each group. The first DashboardViewDef argument is 0 for the
     * user's own definitions and 1 for shared ones.
     */
    public List getDashboardViewList()
    {
        List list = new ArrayList();
        Session session = RenvolinSessionManager.getCurrentSession();
        String userID = session.getUser().getUserid();
        UIMetaDataManager mgr = UIMetaDataManager.getInstance();
        XmlObject[] viewXml = mgr.getViewXml(userID);
        XmlObject[] tabbedViewXml = mgr.getTabbedViewXml(userID);
        if (viewXml != null)
        {
            for (int i = 0; i < viewXml.length; i++)
            {
                String name = XmlBeansUtil.getAttributeValue(viewXml[i], "name");
                list.add(new DashboardViewDef("0", "0", name));   //0 -->default
            }
        }
        if (tabbedViewXml != null)
        {
            for (int i = 0; i < tabbedViewXml.length; i++)
            {
                String name = XmlBeansUtil.getAttributeValue(tabbedViewXml[i], "name");
                list.add(new DashboardViewDef("0", "1", name));    //1 -->Tabed
            }
        }
        viewXml = mgr.getSharedViewXml(userID, "read");
        tabbedViewXml = mgr.getSharedTabbedViewXml(userID, "read");
        if (viewXml != null)
        {
            for (int i = 0; i < viewXml.length; i++)
            {
                String name = XmlBeansUtil.getAttributeValue(viewXml[i], "name");
                list.add(new DashboardViewDef("1", "0", name));   //0 -->default
            }
        }
        if (tabbedViewXml != null)
        {
            for (int i = 0; i < tabbedViewXml.length; i++)
            {
                String name = XmlBeansUtil.getAttributeValue(tabbedViewXml[i], "name");
                list.add(new DashboardViewDef("1", "1", name));   //1 -->Tabed
            }
        }
        return list;
    }

   }
