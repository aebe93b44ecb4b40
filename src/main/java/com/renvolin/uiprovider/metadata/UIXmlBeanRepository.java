package com.renvolin.uiprovider.metadata;

import java.util.HashMap;
import java.util.Map;

import org.apache.xmlbeans.XmlObject;

/**
 * A repository of all the meta-data needed by the GUI. A set of XML documents containing meta-data is
 * loaded. Based on those information, the repository provides views and other structure needed to display the
 * Graphical User Interface.
 *
 */
public class UIXmlBeanRepository
{
	private final static String LOG_TAG = (UIXmlBeanRepository.class).getSimpleName();

	/**
	 * Prefixed to every PATH_ expression so the "ui" prefix resolves inside selectPath. Every path
	 * depends on this prefix matching the one declared here.
	 */
	public static final String NAME_SPACE = "declare namespace ui='http://www.uidefs.example/ui/v1';";

	// XPATH information
	public static final String PATH_WINDOW_VIEW = " $this/ui:uiDefs/ui:windowViews/ui:windowView";
	/**
	 * PATH_VIEWS, PATH_CHARTS and PATH_TABLES select container elements and are not indexed by
	 * addXmlRootObject.
	 */
	public static final String PATH_VIEWS = " $this/ui:uiDefs/ui:views";
	public static final String PATH_VIEW = " $this/ui:uiDefs/ui:views/ui:view";
	public static final String PATH_TABBED_VIEW = " $this/ui:uiDefs/ui:views/ui:tabbedView";
	public static final String PATH_VIEW_TEMPLATE = " $this/ui:uiDefs/ui:templates/ui:view";
	public static final String PATH_TREE = " $this/ui:uiDefs/ui:navigationTrees/ui:tree";
	public static final String PATH_QUERY = " $this/ui:uiDefs/ui:queries/ui:query";
	public static final String PATH_ARCH_QUERY = " $this/ui:uiDefs/ui:queries/ui:archQuery";
	public static final String PATH_CONNECTIVITY_QUERY = " $this/ui:uiDefs/ui:queries/ui:connectivityQuery";
	public static final String PATH_ENTITY_QUERY = " $this/ui:uiDefs/ui:queries/ui:entityQuery";
	public static final String PATH_CONJUNCTIVE_QUERY = " $this/ui:uiDefs/ui:queries/ui:conjunctiveQuery";
	public static final String PATH_CUSTOM_QUERY = " $this/ui:uiDefs/ui:queries/ui:customQuery";
	public static final String PATH_OPERATION = " $this/ui:uiDefs/ui:operations/ui:operation";
	public static final String PATH_FLOW_GRAPH_SCHEMA = " $this/ui:uiDefs/ui:flowGraphSchemas/ui:flowGraphSchema";
	public static final String PATH_UNIT_TYPE = " $this/ui:uiDefs/ui:unitTypes/ui:unitType";
	public static final String PATH_TIME_SPAN_LIST = " $this/ui:uiDefs/ui:timeSpanLists/ui:timeSpanList";
	public static final String PATH_CONTEXT_KEYS_LIST = " $this/ui:uiDefs/ui:contextKeysList/ui:contextKeys";
	public static final String PATH_CHARTS = " $this/ui:uiDefs/ui:charts";
	public static final String PATH_CHART = " $this/ui:uiDefs/ui:charts/ui:chart";
	public static final String PATH_TABLES = " $this/ui:uiDefs/ui:tables";
	public static final String PATH_TABLE = " $this/ui:uiDefs/ui:tables/ui:table";
	public static final String PATH_CUSTOM_CHART = " $this/ui:uiDefs/ui:charts/ui:customChart";
	public static final String PATH_CUSTOM_TABLE = " $this/ui:uiDefs/ui:tables/ui:customTable";
	public static final String PATH_OPERATION_LIST = " $this/ui:uiDefs/ui:operationLists/ui:operationList";

	// the window views
	private Map _windowViews = new HashMap();

	// the views (plain and tabbed)
	private Map _views = new HashMap();

	// the trees
	private Map _trees = new HashMap();

	// the queries
	private Map _queries = new HashMap();
	private Map _archQueries = new HashMap();
	private Map _connectivityQueries = new HashMap();
	private Map _entityQueries = new HashMap();
	private Map _conjunctiveQueries = new HashMap();
	private Map _customQueries = new HashMap();

	// the operations
	private Map _operations = new HashMap();

	// the FlowGraph Schemas
	private Map _flowGraphSchemas = new HashMap();

	// the Unit Types
	private Map _unitTypes = new HashMap();

	// the Time Span Lists
	private Map _timeSpanLists = new HashMap();

	// the ContextKeys List
	private Map _contextKeys = new HashMap();

	// the charts
	private Map _charts = new HashMap();

	// the tables
	private Map _tables = new HashMap();

	// the custom charts
	private Map _customCharts = new HashMap();

	// the custom tables
	private Map _customTables = new HashMap();

	// the operation lists
	private Map _operationLists = new HashMap();

	// view templates
	private Map _templates = new HashMap();

	// Dashboard view
	private String _dashboardView = null;

	public UIXmlBeanRepository()
	{
	}

	/**
	 * Merges another repository into this one entry by entry. Names already present are replaced
	 * by the imported items, and the stored XmlObjects are shared, not copied. The dashboard view
	 * is taken over only when the imported one is set, so a null never clears an existing value.
	 */
	public void importRepository( UIXmlBeanRepository repository)
	{
		_windowViews.putAll( repository._windowViews);
		_views.putAll( repository._views);
		_templates.putAll( repository._templates);
		_trees.putAll( repository._trees);
		_queries.putAll( repository._queries);
		_archQueries.putAll( repository._archQueries);
		_connectivityQueries.putAll( repository._connectivityQueries);
		_entityQueries.putAll( repository._entityQueries);
		_conjunctiveQueries.putAll( repository._conjunctiveQueries);
		_customQueries.putAll( repository._customQueries);
		_operations.putAll( repository._operations);
		_flowGraphSchemas.putAll( repository._flowGraphSchemas);
		_unitTypes.putAll( repository._unitTypes);
		_timeSpanLists.putAll( repository._timeSpanLists);
		_contextKeys.putAll( repository._contextKeys);
		_charts.putAll( repository._charts);
		_tables.putAll( repository._tables);
		_customCharts.putAll( repository._customCharts);
		_customTables.putAll( repository._customTables);
		_operationLists.putAll( repository._operationLists);
		if( repository._dashboardView != null)
		{
			_dashboardView = repository._dashboardView;
		}
	}

	/**
	 * Adds every recognised item of one loaded document. It can be called once per document, and
	 * later documents override earlier ones by name. A document with none of these sections leaves
	 * the maps unchanged.
	 */
	public void addXmlRootObject( XmlObject rootObject)
	{
		// process
		process( rootObject, NAME_SPACE, PATH_WINDOW_VIEW, _windowViews);
		process( rootObject, NAME_SPACE, PATH_VIEW, _views);
		// Tabbed views share the plain view map, so a tabbed view and a plain view with the same
		// name overwrite each other, and whichever is processed later wins. Both getContentView
		// and getTabbedView read this one map.
		process( rootObject, NAME_SPACE, PATH_TABBED_VIEW, _views);
		process( rootObject, NAME_SPACE, PATH_VIEW_TEMPLATE, _templates);
		process( rootObject, NAME_SPACE, PATH_TREE, _trees);
		process( rootObject, NAME_SPACE, PATH_QUERY, _queries);
		process( rootObject, NAME_SPACE, PATH_ARCH_QUERY, _archQueries);
		process( rootObject, NAME_SPACE, PATH_CONNECTIVITY_QUERY, _connectivityQueries);
		process( rootObject, NAME_SPACE, PATH_ENTITY_QUERY, _entityQueries);
		process( rootObject, NAME_SPACE, PATH_CONJUNCTIVE_QUERY, _conjunctiveQueries);
		process( rootObject, NAME_SPACE, PATH_CUSTOM_QUERY, _customQueries);
		process( rootObject, NAME_SPACE, PATH_OPERATION, _operations);
		process( rootObject, NAME_SPACE, PATH_FLOW_GRAPH_SCHEMA, _flowGraphSchemas);
		process( rootObject, NAME_SPACE, PATH_UNIT_TYPE, _unitTypes);
		process( rootObject, NAME_SPACE, PATH_TIME_SPAN_LIST, _timeSpanLists);
		process( rootObject, NAME_SPACE, PATH_CONTEXT_KEYS_LIST, _contextKeys);
		process( rootObject, NAME_SPACE, PATH_CHART, _charts);
		process( rootObject, NAME_SPACE, PATH_TABLE, _tables);
		process( rootObject, NAME_SPACE, PATH_CUSTOM_CHART, _customCharts);
		process( rootObject, NAME_SPACE, PATH_CUSTOM_TABLE, _customTables);
		process( rootObject, NAME_SPACE, PATH_OPERATION_LIST, _operationLists);
	}

	/**
	 * Runs namespace declaration plus path as one XQuery with $this bound to the given object. The
	 * paths start from ui:uiDefs, so the object passed in must be the document, not the uiDefs
	 * element.
	 */
	private void process( XmlObject xml, String ns, String path, Map map)
	{
		// XQuery for the items at the given path
		String queryExpression = ns + path;
		XmlObject[] results = xml.selectPath( queryExpression);

		// index each item by its "name" attribute
		for( int i=0; i < results.length; i++)
		{
			// Items are keyed by their "name" attribute. A duplicate name replaces the earlier
			// item, both within one document and across documents. If the attribute is absent and
			// has no schema default, the key is null, and HashMap stores it under null.
			String name = XmlBeansUtil.getAttributeValue( results[i], "name");
			map.put( name, results[i]);
		}
	}

	// access to global setting
	public String getDashboardView()
	{
		return _dashboardView;
	}

	/**
	 * importRepository overrides this value whenever the imported repository has a non-null
	 * dashboard view.
	 */
	public void setDashboardView( String dashboardView)
	{
		_dashboardView = dashboardView;
	}

	// More High Level methods

	public static XmlObject[] getViews( XmlObject xml)
	{
		// XQuery for Views
		String queryExpression = NAME_SPACE + PATH_VIEW;
		return xml.selectPath( queryExpression);
	}

	public static XmlObject[] getTabbedViews( XmlObject xml)
	{
		// XQuery for Tabbed Views
		String queryExpression = NAME_SPACE + PATH_TABBED_VIEW;
		return xml.selectPath( queryExpression);
	}

	public static XmlObject[] getViewTemplates( XmlObject xml)
	{
		// XQuery for View Templates
		String queryExpression = NAME_SPACE + PATH_VIEW_TEMPLATE;
		return xml.selectPath( queryExpression);
	}

	// Operation Methods

	// the following method retrieve the specified entity objects
	public XmlObject getOperation( String name)
	{
		return (XmlObject) _operations.get( name);
	}

	public XmlObject getContentView( String name)
	{
		return (XmlObject) _views.get( name);
	}

	public XmlObject getTabbedView( String name)
	{
		return (XmlObject) _views.get( name);
	}

	public XmlObject getViewTemplate( String name)
	{
		return (XmlObject) _templates.get( name);
	}

	public XmlObject getWindowView( String name)
	{
		return (XmlObject) _windowViews.get( name);
	}

	public XmlObject getTree( String name)
	{
		return (XmlObject) _trees.get( name);
	}

	/**
	 * Retrieves the Query XmlObject associated with the "name".
	 * See {@link #getArchQuery(String)}, {@link #getEntityQuery(String)},
	 * {@link #getConjunctiveQuery(String)} and {@link #getCustomQuery(String)}
	 *
	 * @param  String name; name of the Query object in repository
	 * @return	the corresponding Query XmlObject
	 */
	public XmlObject getQuery( String name)
	{
		return (XmlObject) _queries.get( name);
	}

	/**
	 * Retrieves the ArchQuery XmlObject associated with the "name"
	 *
	 * @param  String name; name of the ArchQuery object in repository
	 * @return	the corresponding ArchQuery XmlObject
	 */
	public XmlObject getArchQuery( String name)
	{
		return (XmlObject) _archQueries.get( name);
	}

	/**
	 * Retrieves the ConnectivityQuery XmlObject associated with the "name"
	 *
	 * @param  String name; name of the ConnectivityQuery object in repository
	 * @return	the corresponding ConnectivityQuery XmlObject
	 */
	public XmlObject getConnectivityQuery( String name)
	{
		return (XmlObject) _connectivityQueries.get( name);
	}

	/**
	 * Retrieves the EntityQuery XmlObject associated with the "name"
	 *
	 * @param  String name; name of the EntityQuery object in repository
	 * @return	the corresponding EntityQuery XmlObject
	 */
	public XmlObject getEntityQuery( String name)
	{
		return (XmlObject) _entityQueries.get( name);
	}

	/**
	 * Retrieves the ConjunctiveQuery XmlObject associated with the "name"
	 *
	 * @param  String name; name of the ConjunctiveQuery object in repository
	 * @return	the corresponding ConjunctiveQuery XmlObject
	 */
	public XmlObject getConjunctiveQuery( String name)
	{
		return (XmlObject) _conjunctiveQueries.get( name);
	}

	/**
	 * Retrieves the CustomQuery XmlObject associated with the "name"
	 *
	 * @param  String name; name of the CustomQuery object in repository
	 * @return	the corresponding CustomQuery XmlObject
	 */
	public XmlObject getCustomQuery( String name)
	{
		return (XmlObject) _customQueries.get( name);
	}

	/**
	 * Connectivity queries are not consulted here, so a name stored only as a connectivity query
	 * yields false.
	 */
	public boolean hasQuery( String name)
	{
		return _queries.get( name) != null || _archQueries.get( name) != null || _entityQueries.get( name) != null
				|| _conjunctiveQueries.get( name) != null || _customQueries.get( name) != null;
	}

	public XmlObject getFlowGraphSchema( String name)
	{
		return (XmlObject) _flowGraphSchemas.get( name);
	}

	public XmlObject getUnitType( String name)
	{
		return (XmlObject) _unitTypes.get( name);
	}

	public XmlObject getTimeSpanList( String name)
	{
		return (XmlObject) _timeSpanLists.get( name);
	}

	public XmlObject getContextKeys( String name)
	{
		return (XmlObject) _contextKeys.get( name);
	}

	public XmlObject getChart( String name)
	{
		return (XmlObject) _charts.get( name);
	}

	public XmlObject getTable( String name)
	{
		return (XmlObject) _tables.get( name);
	}

	public XmlObject getCustomChart( String name)
	{
		return (XmlObject) _customCharts.get( name);
	}

	public XmlObject getCustomTable( String name)
	{
		return (XmlObject) _customTables.get( name);
	}

	public XmlObject getOperationList( String name)
	{
		return (XmlObject) _operationLists.get( name);
	}

	/**
	 * The collection getters return live map views; later imports or additions show through them,
	 * and removal through them alters the repository.
	 */
	public java.util.Collection getOperations()
	{
		return _operations.values();
	}

	public java.util.Collection getOperationLists()
	{
		return _operationLists.values();
	}

	public java.util.Collection getWindowViews()
	{
		return _windowViews.values();
	}

	/**
	 * Retrieves the Collection of Query XmlObject values
	 *
	 * @return	Collection of existing Query XmlObject values
	 */
	public java.util.Collection getQueries()
	{
		return _queries.values();
	}

	/**
	 * Retrieves the Collection of ArchQuery XmlObject values
	 *
	 * @return	Collection of existing ArchQuery XmlObject values
	 */
	public java.util.Collection getArchQueries()
	{
		return _archQueries.values();
	}

	/**
	 * Retrieves the Collection of ConnectivityQuery XmlObject values
	 *
	 * @return	Collection of existing ConnectivityQuery XmlObject values
	 */
	public java.util.Collection getConnectivityQueries()
	{
		return _connectivityQueries.values();
	}

	/**
	 * Retrieves the Collection of EntityQuery XmlObject values
	 *
	 * @return	Collection of existing EntityQuery XmlObject values
	 */
	public java.util.Collection getEntityQueries()
	{
		return _entityQueries.values();
	}

	/**
	 * Retrieves the Collection of ConjunctiveQuery XmlObject values
	 *
	 * @return	Collection of existing ConjunctiveQuery XmlObject values
	 */
	public java.util.Collection getConjunctiveQueries()
	{
		return _conjunctiveQueries.values();
	}

	public java.util.Collection getCustomQueries()
	{
		return _customQueries.values();
	}

	public java.util.Collection getViews()
	{
		return _views.values();
	}

	public java.util.Collection getViewTemplates()
	{
		return _templates.values();
	}

	public java.util.Collection getUnitTypes()
	{
		return _unitTypes.values();
	}

	public java.util.Collection getFlowGraphSchemas()
	{
		return _flowGraphSchemas.values();
	}

	public java.util.Collection getTrees()
	{
		return _trees.values();
	}
}
