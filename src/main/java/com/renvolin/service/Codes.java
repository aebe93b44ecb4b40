/*
 * Holds the shared string identifiers, grouped by prefix into service names, command codes, error
 * keys and parameter keys, each a literal value. Interface fields are implicitly public, static
 * and final, so any class can read them as Codes.X or inherit them by implementing Codes. Every
 * field except ARCHITECTURE_METRICDETAIL_GRANULARITY is a compile-time constant, so its value is
 * copied into each class that reads it; after changing a value, those classes must be recompiled
 * or they keep the old string. Several fields share one value, so once used as map keys or
 * compared with equals they cannot be told apart.
 */
package com.renvolin.service;

/**
 * These codes are using by Service._
 *
 *
 */
public interface Codes {
    //DO NOT MODIFY THE KEY

    public static final String SERVICE_CONTROLLER = "ServiceController";
    /**
     * Service names are single words with no dots, unlike most command codes below, and
     * String.equals is case-sensitive, so "acl" does not match SERVICE_ACL.
     */
    public static final String SERVICE_ACL = "ACL";
    public static final String SERVICE_CONFIGURATION = "Configuration";
    public static final String SERVICE_DATAPROVIDER = "DataProvider";
    public static final String SERVICE_UIPROVIDER = "UIProvider";
    public static final String SERVICE_MODEL = "Model";

    /**
     * Named as a key rather than a command; its value "Command" equals no other field here.
     */
    public static final String SERVICE_COMMAND_KEY = "Command";

    /**
     * "UserData" is also the dotted prefix of USERDATA_COMMAND_SAVE and USERDATA_COMMAND_READ, but
     * exact equals comparison keeps the three distinct.
     */
    public static final String SERVICE_USERDATA = "UserData";

    /**
     * Each error key value is upper case with underscores and matches its constant name after
     * SERVICE_ERROR_KEY_, which keeps these apart from the mixed-case command codes.
     */
    public static final String SERVICE_ERROR_KEY_INTERNAL_ERROR = "INTERNAL_ERROR";
    public static final String SERVICE_ERROR_KEY_ILLEGAL_COMMAND_CODE = "ILLEGAL_COMMAND_CODE";
    public static final String SERVICE_ERROR_KEY_ILLEGAL_NAVTREE_NAME = "ILLEGAL_NAVTREE_NAME";
    public static final String SERVICE_ERROR_KEY_ILLEGAL_SUBTREE_ID = "ILLEGAL_SUBTREE_ID";
    public static final String SERVICE_ERROR_KEY_ILLEGAL_TREE_CHANGE_LOG_ID = "ILLEGAL_TREE_CHANGE_LOG_ID";

    /**
     * All three lifecycle codes share the "Service." prefix, and no other value here starts with
     * it, so startsWith("Service.") matches exactly these three.
     */
    public static final String SERVICE_COMMAND_START = "Service.Start";
    public static final String SERVICE_COMMAND_STOP = "Service.Stop";
    public static final String SERVICE_COMMAND_SHUTDOWN = "Service.Shutdown";

    /**
     * Values in this group are plain CamelCase with no dots; fields whose names carry KEY, or end
     * in ID or SUBLEVELS, sit among the commands but hold separate strings such as "TreeName" and
     * "SubLevels".
     */
    public static final String UIPROVIDER_COMMAND_COMMIT_CONTENT_VIEW_DATA = "CommitContentViewData";
    public static final String UIPROVIDER_COMMAND_COMMIT_TABBED_CONTENT_VIEW_DATA = "CommitTabbedContentViewData";
    public static final String UIPROVIDER_COMMAND_GET_WINDOW_VIEW = "GetWindowView";
    public static final String UIPROVIDER_COMMAND_KEY_WINDOW_VIEW_NAME = "WindowViewName";
    /**
     * The values are spelled "GetNagivationTree" and "NagivationTreeQuery", so any string compared
     * against them must use that exact spelling.
     */
    public static final String UIPROVIDER_COMMAND_GET_NAV_TREE = "GetNagivationTree";
    public static final String UIPROVIDER_COMMAND_GET_TREE_GRAPH_SUBTREE = "GetTreeGraphSubtree";
    public static final String UIPROVIDER_COMMAND_GET_EXPANDABLE_GRAPH_SUBTREE = "GetExpandableGraphSubtree";
    public static final String UIPROVIDER_COMMAND_NAV_TREE_QUERY = "NagivationTreeQuery";
    public static final String UIPROVIDER_COMMAND_CONTENT_VIEW_QUERY = "ContentViewQuery";
    public static final String UIPROVIDER_COMMAND_PLUGIN_VIEW_QUERY = "PluginViewQuery";
    public static final String UIPROVIDER_COMMAND_TABBED_CONTENT_VIEW_QUERY = "TabbedContentViewQuery";
    public static final String UIPROVIDER_COMMAND_CONTENT_VIEW_CELL_QUERY = "ContentViewCellQuery";
    public static final String UIPROVIDER_COMMAND_KEY_NAV_TREE_NAME = "TreeName";
    public static final String UIPROVIDER_COMMAND_KEY_TREE_FILTERS = "TreeFilters";
    public static final String UIPROVIDER_COMMAND_KEY_GRAPH_TREE_NAME = "GraphTreeName";
    public static final String UIPROVIDER_COMMAND_GET_ENTITY_TREE_CHANGE_LOG = "GetEntityTreeChangeLog";
    public static final String UIPROVIDER_COMMAND_ENTITY_TREE_CHANGE_LOG_ID = "EntityTreeChangeLogID";
    public static final String UIPROVIDER_COMMAND_SUBTREE_NODE_ID = "SubTreeNodeID";
    public static final String UIPROVIDER_COMMAND_SUBTREE_SUBLEVELS = "SubLevels";

    /**
     * Encode and decode codes form pairs, for view context and for content view data, that differ
     * only in the leading verb.
     */
    public static final String UIPROVIDER_COMMAND_ENCODE_VIEW_CONTEXT = "EncodeViewContext";
    public static final String UIPROVIDER_COMMAND_DECODE_VIEW_CONTEXT = "DecodeViewContext";
    public static final String UIPROVIDER_COMMAND_ENCODE_CONTENT_VIEW_DATA = "EncodeContentViewData";
    public static final String UIPROVIDER_COMMAND_DECODE_CONTENT_VIEW_DATA = "DecodeContentViewData";
    public static final String UIPROVIDER_COMMAND_GET_DASHBOARD_VIEW_INFO = "GetDashboardViewInfo";

    public static final String UIPROVIDER_COMMAND_GET_VIEW_LOADING_TIME_MAP = "GetViewLoadingTimeMap";
    public static final String UIPROVIDER_COMMAND_GET_AD4J_DATA = "GetAD4JData";
    	
    /**
     * The values read "GetArchictectureModel" and "CheckArchictectureModelCached", spelled
     * differently from the constant names, so match against the constants rather than retyping
     * strings from the names.
     */
    public static final String COMMAND_GET_ARCHITECTURE_MODEL = "GetArchictectureModel";
    public static final String COMMAND_CHECK_ARCHITECTURE_MODEL_CACHED = "CheckArchictectureModelCached";
    public static final String COMMAND_GET_VERTEX_CONNECTIVITY = "GetVertexConnectivity";
    public static final String COMMAND_GET_VERTEX_CONTEXT = "GetVertexContext";
    /**
     * These values start with a lower-case letter, unlike the neighbouring codes; because
     * comparison is case-sensitive, "GetConfiguration" would not match COMMAND_CONFIGURATION_ALL.
     */
    public static final String COMMAND_CONFIGURATION_ALL = "getConfiguration";
    public static final String COMMAND_GET_ACTIVE_CONFIGURATION = "getActiveConfiguration";
    public static final String COMMAND_COMMIT_METRIC_COLLECTION_CONFIG = "commitMetricCollectionConfig";
    public static final String COMMAND_GET_METRIC_COLLECTION_CONFIG = "getMetricCollectionConfig";
    public static final String COMMAND_URL_QUERY = "UrlQuery";
    public static final String COMMAND_BPEL_PROCESS_INSTANCE_QUERY = "BPELProcessInstanceQuery";	
    public static final String COMMAND_BPEL_PROCESS_INSTANCE_TREE_QUERY = "BPELProcessInstanceTreeQuery";	
    public static final String COMMAND_BPEL_PROCESS_INCOMPLETE_INSTANCES_QUERY = "BPELProcessIncompleteInstancesQuery";   
    /**
     * COMMAND_GET_E2E_TOPOLOGY_MODEL holds "E2ETopology" with no Get prefix, while
     * COMMAND_GET_TOPOLOGY_MODEL keeps it as "GetTopologyModel".
     */
    public static final String COMMAND_GET_E2E_TOPOLOGY_MODEL = "E2ETopology";
    public static final String COMMAND_GET_TOPOLOGY_MODEL = "GetTopologyModel";
    
	/**
	 * ACL command values share the "User." prefix; ACL_COMMAND_USER_LOGOFF holds "User.Logout", so
	 * use the constant rather than a string built from its name.
	 */
	public static final String ACL_COMMAND_USER_LOGON = "User.Logon";
    public static final String ACL_COMMAND_USER_LOGOFF = "User.Logout";
    public static final String ACL_COMMAND_USER_PING = "User.Ping";
    public static final String ACL_COMMAND_USER_CREATE = "User.Create";
    public static final String ACL_COMMAND_USER_DELETE = "User.Delete";
    public static final String ACL_COMMAND_USER_EDIT = "User.Edit";
    public static final String ACL_COMMAND_USER_GETALL = "User.GetAll";

    /**
     * ACL keys are lower-case or camelCase strings such as "userid" and "oldPassword", a different
     * casing from the upper-case ACL error key below.
     */
    public static final String ACL_KEY_USERID = "userid";
    public static final String ACL_KEY_PASSWORD = "password";
    public static final String ACL_KEY_OLD_PASSWORD = "oldPassword";
    public static final String ACL_KEY_NEW_PASSWORD = "newPassword";
    public static final String ACL_KEY_RETYPE_NEW_PASSWORD = "retypeNewPassword";

    /**
     * Uses the same upper-case style as the SERVICE_ERROR_KEY_ values, but under the ACL prefix.
     */
    public static final String ACL_ERROR_KEY_AUTHENTICATION_ERROR = "AUTHENTICATION_ERROR";
    
    public static final String USERDATA_COMMAND_SAVE = "UserData.Save";
    public static final String USERDATA_COMMAND_READ = "UserData.Read";
    
    /**
     * From here on, dotted values group by their first segment, for example "ManagedEntities." for
     * the model queries and "TransactionTrace." for start and stop.
     */
    public static final String COMMAND_QUERY_CHART_DATASET = "Query.DataSet.Chart";
    public static final String COMMAND_MANAGER_PROPERTIES_GET = "ManagerProperties.Get";
    public static final String COMMAND_MODEL_ALL_PARENT_ENTITIES = "ManagedEntities.Parents";    
    public static final String COMMAND_MODEL_DIRECT_CHILD_ENTITIES = "ManagedEntities.Children";
    public static final String COMMAND_MODEL_CURRENT_MANAGED_ENTITIES = "ManagedEntities.Current";
    public static final String COMMAND_MODEL_CURRENT_PROPERTIES = "ManagedEntities.Properties";
    /**
     * "ManagedEntities.Current" is a prefix of "ManagedEntities.Current.Properties", so prefix
     * matching on the shorter value would also accept the longer one; only exact equals keeps them
     * apart.
     */
    public static final String COMMAND_MODEL_CURRENT_MANAGED_ENTITIES_PROPERTIES = "ManagedEntities.Current.Properties";
    public static final String COMMAND_MODEL_MANAGED_ENTITIES_BY_DISPLAYNAME = "ManagedEntities.By.DisplayName";
    public static final String COMMAND_MODEL_MANAGED_ENTITIES_BY_COMPOSITEKEY = "ManagedEntities.By.CompositeKey";
    public static final String COMMAND_SET_REQUESTS = "InstrumentationManager.SetRequests";
    public static final String COMMAND_TRANSACTION_TRACE_START = "TransactionTrace.Start";
    public static final String COMMAND_TRANSACTION_TRACE_STOP = "TransactionTrace.Stop";
   
    public static final String COMMAND_ADD_RESOURCE = "ConfigurationManager.AddResource";
    public static final String COMMAND_DELETE_RESOURCE = "ConfigurationManager.DeleteResource";
    public static final String COMMAND_MODEL_RESOURCE_CLASSLOADER = "Resource.ClassLoader";

    public static final String COMMAND_MODEL_GRAPH_QUERY = "ManagedEntities.GraphQuery";
    public static final String COMMAND_MODEL_META_QUERY = "ManagedEntities.MetaQuery";
    public static final String COMMAND_MODEL_ENTITY_METRICS_AND_EVENTS = "ManagedEntities.MetricsAndEvents";
    public static final String COMMAND_MODEL_METRIC_QUERY = "ManagedEntities.MetricQuery";
    public static final String COMMAND_MODEL_EVENT_QUERY = "ManagedEntities.EventQuery";
    public static final String COMMAND_MODEL_PROPERTY_QUERY = "ManagedEntities.PropertyQuery";
    
    /**
     * MODEL_NAME_KEY has the same value as SERVICE_MODEL ("Model"), so as keys in one map they
     * address the same entry.
     */
    public static final String MODEL_NAME_KEY = "Model";
    public static final String MODEL_METADATA_STRUCTURE_NAME_KEY = "Metadata.Structure.Name";
    public static final String MODEL_NAME_INFRASTRUCTURE = "InfrastructureModel";
   		 
    public static final String MODEL_META_QUERY_TYPE_KEY = "MetaQuery.Type";

    /**
     * These three key values end in ID while their constant names end in NAME_KEY.
     */
    public static final String INFRASTRUCTURE_NAME_KEY = "InfrastructureID";
    public static final String CONTAINER_NAME_KEY = "ContainerID";
    public static final String RESOURCE_NAME_KEY = "ResourceID";
   
    public static final String QUERY_CONTEXT = "QueryContext";
    public static final String QUERY_ABSTRACT_TYPES = "AbstractTypes";
    public static final String QUERY_RESULT_MAP = "QueryResultMap";
    
    public static final String ARCHITECTURE_QUERYNAME = "QueryName";
    public static final String ARCHITECTURE_CONNECTIVITY = "ArchitectureConnectivity";
    public static final String ARCHITECTURE_LAYOUT = "ArchitectureLayout";
    public static final String ARCHITECTURE_MAX_OUTGOING_DISTANCE = "MaxOutgoingDistance";
    public static final String ARCHITECTURE_MAX_INCOMING_DISTANCE = "MaxIncomingDistance";
    public static final String ARCHITECTURE_NODE_LIMIT = "NodeLimit";
    public static final String ARCHITECTURE_SHOW_INBOUND_EDGE = "ShowInboundEdge";
    public static final String ARCHITECTURE_SHOW_LOCAL_EDGE_ONLY = "ShowLocalEdgeOnly";
    public static final String ARCHITECTURE_LOCAL_TYPES = "LocalTypes";
    public static final String ARCHITECTURE_EXTERNAL_TYPES = "ExternalTypes";
    public static final String ARCHITECTURE_EDGE_TYPES = "EdgeTypes";
    /**
     * ARCHITECTURE_STARTTIME and ARCHITECTURE_ENDTIME carry the same values as START_TIME and
     * END_TIME below, so any of these constants reads the same map entry.
     */
    public static final String ARCHITECTURE_STARTTIME = "StartTime";
    public static final String ARCHITECTURE_ENDTIME = "EndTime";
    public static final String ARCHITECTURE_TOPOLOGY = "Topology";
    public static final String ARCHITECTURE_DATA_ATTACHMENT = "DataAttachment";
    public static final String ARCHITECTURE_QUERY_METRIC_FOR_DYNAMIC_EDGE = "QueryMetricForDynamicEdge";
    public static final String ARCHITECTURE_EDGE_DEST = "DestVertex";
    public static final String ARCHITECTURE_GRAPH_ID = "GraphID";
    public static final String ARCHITECTURE_EVENT_ID = "EventID";
    public static final String ARCHITECTURE_EVENT_PARENT_ID = "EventParentID";
    public static final String ARCHITECTURE_EVENT_ME_ID = "EventMeID";
    public static final String ARCHITECTURE_EVENT_ROOT_TRANS_ID = "EventRootTransID";
    /**
     * Unlike every other field, this one is typed Object and set by a method call, so it is not a
     * compile-time constant: it is not inlined into readers, cannot label a switch case, needs
     * equals or a cast to use as a String, and reading it initializes Codes, which runs
     * metricDetailGranularityName.
     */
    public static final Object ARCHITECTURE_METRICDETAIL_GRANULARITY = metricDetailGranularityName();
    
    public static final String VERTEX_CONNECTIVITY_VERTEX_NAME = "VertexName";
    
    public static final String URLQUERY_URLSTRING = "UrlString";
    
    public static final String BPELQUERY_DOMAINID = "BPELDomainID";
    public static final String BPELQUERY_INSTANCEID = "InstanceID";
    public static final String BPELQUERY_PENDING_THRESHOLD = "PendingThreshold";
    
    /**
     * VALUE_WILDCARD is the single character "*"; nothing in this interface interprets it, so what
     * it matches depends on the code that receives it.
     */
    public static final String VALUE_WILDCARD = "*";
    
    public static final String START_TIME = "StartTime";
    public static final String END_TIME = "EndTime";
    public static final String GET_EVENT_DATA = "GetEventData";
    public static final String GET_METRIC_DATA = "GetMetricData";
    public static final String ENTITY_TYPES = "EntityTypes";
    
    /**
     * These keys mix casing: "Predicate" and "ServiceEntry" start upper case, while
     * "applicationID", "threshold", "paramMap" and "paramValue" start lower case, and
     * APPLICATION_NAME holds "applicationID".
     */
    public static final String PREDICATE = "Predicate";    
	public static final String APPLICATION_NAME = "applicationID";      	
	public static final String SERVICE_ENTRY_NAME = "ServiceEntry";
	public static final String THRESHOLD = "threshold";
	public static final String PARAM_MAP = "paramMap";
	public static final String PARAM_VALUE = "paramValue";
    
	/**
	 * ARCHITECTURE_METRICDETAIL ("FullMetric") is a different string from
	 * ARCHITECTURE_METRICDETAIL_GRANULARITY ("MetricDetailGranularity").
	 */
	public static final String ARCHITECTURE_NEW = "New";
	public static final String ARCHITECTURE_METRICDETAIL = "FullMetric";
	public static final String ARCHITECTURE_TIMESLOTS = "TimeSlots";
	public static final String RESOURCE_DEF = "resourceDef";

	/**
	 * Interface static methods are implicitly public, so this can be called as
	 * Codes.metricDetailGranularityName(); each call returns the same interned literal, so the
	 * result is == to ARCHITECTURE_METRICDETAIL_GRANULARITY.
	 */
	static Object metricDetailGranularityName() {
		return "MetricDetailGranularity";
	}
	
}
