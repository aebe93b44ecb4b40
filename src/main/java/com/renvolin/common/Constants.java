package com.renvolin.common;

public interface Constants
{



	//
	// Product names and copyright.
	//
	public static final String ORACLE_ENTERPRISE_MANAGER = "Oracle Enterprise Manager";
	/**
	 * Product name strings, kept apart from ORACLE_ENTERPRISE_MANAGER so callers can join or show
	 * them separately.
	 */
	public static final String GRID_CONTROL = "Grid Control";
	public static final String BRIEF_COPYRIGHT = "Copyright (c) 2008, 2013, Oracle and/or its affiliates. All rights reserved.";



	//
	// Run/monitor status
	//
	public static final String OPSTATE_LOAD = "LOADED";
	/**
	 * Operating states run from load through init, start and running; each "-ING" state is the
	 * transient step before its completed form.
	 */
	public static final String OPSTATE_INITING = "INITIALIZING";
	public static final String OPSTATE_INIT = "INITIALIZED";
	public static final String OPSTATE_STARTING = "STARTING";
	public static final String OPSTATE_RUNNING = "RUNNING";

	/**
	 * Stop and shutdown states follow RUNNING; SHUTDOWN and EXITING come after STOPPED when the
	 * process is being torn down.
	 */
	public static final String OPSTATE_STOPPING = "STOPPING";
	public static final String OPSTATE_STOPPED = "STOPPED";
	public static final String OPSTATE_SHUT = "SHUTDOWN";
	public static final String OPSTATE_EXIT = "EXITING";



	//
	// Miscellaneous constants.
	//
	public static final String MAJOR_VERSION_KEY = "majorVersion";
	/**
	 * Keys for version and build identifiers; the values stored under these names are compared
	 * between agent and deployer.
	 */
	public static final String MINOR_VERSION_KEY = "minorVersion";
	public static final String AGENT_BUILD_ID_KEY = "AgentBuildID";
	public static final String DEPLOYER_BUILD_ID_KEY = "DeployerBuildID";



	//
	// Property that identifies the app server type.
	//
	public static final String APP_SERVER_NAME_PROPERTY = "appServerName";

	//
	// Property containing the specific JDK version, such as "1.5.0_09".
	//
	public static final String JDK_SPECIFIC_VERSION_PROPERTY = "JDKSpecificVersion";



	//
	// Properties to configure different aspects of the Renvolin product.
	//

	public static final String RENVOLIN_CONFIG_PROPERTY = "renvolin.config";

	//
	// Property defining the Renvolin home directory.
	//
	public static final String RENVOLIN_HOME_PROPERTY = "renvolin.home";

	/**
	 * Property names under the "renvolin." prefix; these are lookup keys, not paths, and each holds
	 * a directory or setting.
	 */
	public static final String RENVOLIN_LIB_PROPERTY = "renvolin.lib";

	public static final String RENVOLIN_USER_DATA_PROPERTY = "renvolin.userData";

	/**
	 * Each property name is prefixed by the component it configures, so the same key space can
	 * hold settings for several classes.
	 */
	public static final String SHARE_CONNECTION_PROPERTY = "DataManager.ShareInternalConnection";
	public static final String TRACK_MODS_PROPERTY = "Util.TrackConcurrentModifications";
	public static final String JAVAAGENT_REPORTZEROVALUES_PROPERTY = "JavaAgent.ReportZeroValues";

	//
	// Properties used to specify host and port of the RMI registry.
	//
	public static final String RMI_HOST_PROPERTY = "RMI.Registry.Host";
	/**
	 * Default registry host, used when RMI_HOST_PROPERTY is unset.
	 */
	public static final String RMI_REGISTRY_HOST = "localhost";
	public static final String RMI_PORT_PROPERTY = "RMI.Registry.Port";
	//
	// Properties used to specify host and port of the RMI registry for Manager.
	//
	public static final String MANAGER_RMI_HOST_PROPERTY = "RMI.Registry.Manager.Host";
	/**
	 * Manager registry settings use their own keys so the agent and manager registries can be
	 * placed apart.
	 */
	public static final String MANAGER_RMI_PORT_PROPERTY = "RMI.Registry.Manager.Port";
	//
	// Properties used to specify keystore and truststore passwords for
	// RMI/SSL
	//
	public static final String RMI_KEYSTORE_PASSWORD_PROPERTY = "RMI.Keystore.Password";
	/**
	 * Property names only; the passwords themselves are read from configuration at run time.
	 */
	public static final String RMI_TRUSTSTORE_PASSWORD_PROPERTY = "RMI.Truststore.Password";
	//
	// Default port of the RMI registry.
	//
	public static final int RMI_REGISTRY_PORT = 51099;
	//
	// Property used to specify an "external" RMI registry.
	//
	public static final String RMI_EXTERNAL_PROPERTY = "RMI.Registry.UseExternal";

	/**
	 * Names under which agent services are published; both sides must use the same strings to find
	 * each other.
	 */
	public static final String AGENT_PROVIDER_NAME = "RenvolinJavaProvider";

	public static final String SERVICE_CONTROLLER_NAME = "RenvolinServiceController";

	public static final String AGENT_JAR_BASE_NAME = "jagent";

	/**
	 * Full jar file name; AGENT_JAR_BASE_NAME is the same name without the version suffix and
	 * extension.
	 */
	public static final String AGENT_JAR_NAME = "jagent1.4.jar";

	/**
	 * Per-vendor agent property files, chosen by the app server type.
	 */
	public static final String BEA_AGENT_PROPERTY_FILE_NAME = "BEAJAgent.properties";

	public static final String IBM_AGENT_PROPERTY_FILE_NAME = "IBMJAgent.properties";

	public static final String DEFAULT_AGENT_HOME_NAME = "RenvolinAgent";

	public static final String CONTAINER_ID_PROPERTY = "ContainerIDProperty";

	//
	// Names of the system-derived attributes for various underlying entity types.
	//
	public static final String PROPERTY_ABSTRACTTYPE_ID = "abstractTypeID";
	/**
	 * Attribute names ending in "ID"; each names an entity property the system derives, so
	 * changing a string breaks lookups of stored data.
	 */
	public static final String PROPERTY_ADMINHOST_ID = "adminHostID";
	public static final String PROPERTY_ADMINPORT_ID = "adminPortID";
	public static final String PROPERTY_CALLERCLASS_ID = "callerClassID";
	public static final String PROPERTY_CALLERINSTANCECLASS_ID = "callerInstanceClassID";
	public static final String PROPERTY_CALLERMETHOD_ID = "callerMethodID";
	public static final String PROPERTY_CALLERWEBAPPLICATION_ID = "callerWebApplicationID";
	public static final String PROPERTY_CLASS_ID = "classID";
	public static final String PROPERTY_CLUSTER_ID = "clusterID";
	public static final String PROPERTY_CONTAINER_ID = "containerID";
	public static final String PROPERTY_CONTAINERTYPE_ID = "containerTypeID";
	public static final String PROPERTY_CONTEXTROOT_ID = "contextRootID";
	public static final String PROPERTY_DOMAIN_ID = "domainID";
	public static final String PROPERTY_ENTITYTYPE_ID = "entityTypeID";
	public static final String PROPERTY_ENTRYPOINT_ID = "entryPointID";
	public static final String PROPERTY_ENTRYPOINTTYPE_ID = "entryPointTypeID";
	public static final String PROPERTY_ERRORCLASS_ID = "errorClassID";
	public static final String PROPERTY_INFRASTRUCTURE_ID = "infrastructureID";
	public static final String PROPERTY_INSTANCECLASS_ID = "instanceClassID";
	public static final String PROPERTY_INSTANCESUPERCLASS_ID = "instanceSuperClassID";
	public static final String PROPERTY_JDBCCONNECTSTRING_ID = "jdbcConnectStringID";
	public static final String PROPERTY_METHOD_ID = "methodID";
	public static final String PROPERTY_NODE_ID = "nodeID";
	public static final String PROPERTY_RESOURCE_ID = "resourceID";
	public static final String PROPERTY_SQLSTATEMENT_ID = "sqlStatementID";
	public static final String PROPERTY_STRUTSACTION_ID = "strutsActionID";
	public static final String PROPERTY_STRUTSMODULE_ID = "strutsModuleID";
	public static final String PROPERTY_STRUTSPREFIX_ID = "strutsPrefixID";
	public static final String PROPERTY_WEBAPPLICATION_ID = "webApplicationID";

	/**
	 * Entry-point type value compared against PROPERTY_ENTRYPOINTTYPE_ID.
	 */
	public static final String ENTRYPOINTTYPE_SERVLET = "servlet";



	//
	// Low-level event properties.
	//
	public static final String EVENT_ID = "eventID";
	/**
	 * Event linkage keys: parent, root and next-child IDs let a flat list of events be rebuilt
	 * into a tree.
	 */
	public static final String EVENT_TYPE_ID = "eventTypeID";
	public static final String EVENT_ENTITYINSTANCE_ID = "eventEntityInstanceID";
	public static final String EVENT_PARENT_ID = "parentEventID";
	public static final String EVENT_PARENTTYPE_ID = "parentEventTypeID";
	public static final String EVENT_PARENTNODEEVENT_ID = "parentNodeEventID";
	public static final String EVENT_ROOTEVENT_ID = "rootEventID";
	public static final String EVENT_NEXT_CHILD_ID = "parentNextChildID";
	public static final String EVENT_VIRTUALTIME = "virtualTimeMillis";
	//
	// Event attributes.
	//
	public static final String EVENT_ATTR_COMMIT_CAUSE = "commitCause";
	/**
	 * Commit attributes record why, under which config and with what value an event was committed.
	 */
	public static final String EVENT_ATTR_COMMIT_CONFIG = "commitConfig";
	public static final String EVENT_ATTR_COMMIT_VALUE = "commitValue";

	/**
	 * Raw SQL and error text are free-form and may exceed MAX_STRING_LEN.
	 */
	public static final String EVENT_ATTR_ERROR_MSG = "errMsg";
	public static final String EVENT_ATTR_INCOMPLETE_COUNT = "incompleteCount";
	public static final String EVENT_ATTR_RAW_SQL = "rawSQL";

	/**
	 * HTTP request and session attributes, all prefixed "http" so they group together in a
	 * listing.
	 */
	public static final String EVENT_ATTR_REQUEST_LOCALADDR = "httpLocalAddr";
	public static final String EVENT_ATTR_REQUEST_LOCALPORT = "httpLocalPort";
	public static final String EVENT_ATTR_REQUEST_METHOD = "httpMethod";
	public static final String EVENT_ATTR_REQUEST_PROTOCOL = "httpProtocol";
	public static final String EVENT_ATTR_REQUEST_QUERYSTRING = "httpQueryString";
	public static final String EVENT_ATTR_REQUEST_REMOTEADDR = "httpRemoteAddr";
	public static final String EVENT_ATTR_REQUEST_REMOTEHOST = "httpRemoteHost";
	public static final String EVENT_ATTR_REQUEST_REMOTEPORT = "httpRemotePort";
	public static final String EVENT_ATTR_REQUEST_REMOTEUSER = "httpRemoteUser";
	public static final String EVENT_ATTR_REQUEST_SERVERNAME = "httpServerName";
	public static final String EVENT_ATTR_REQUEST_SESSION_ID = "httpRequestedSessionID";
	public static final String EVENT_ATTR_REQUEST_URI = "httpRequestURI";
	public static final String EVENT_ATTR_REQUEST_URL = "httpRequestURL";
	public static final String EVENT_ATTR_SESSION_CREATETIME = "httpSessionCreationTime";
	public static final String EVENT_ATTR_SESSION_LASTACCESS = "httpLastAccessedTime";
	public static final String EVENT_ATTR_SESSION_MAXINACTIVE = "httpMaxInactiveInterval";

	/**
	 * Thread attributes captured alongside a stack trace.
	 */
	public static final String EVENT_ATTR_STACKTRACE = "stackTrace";
	public static final String EVENT_ATTR_THREAD_ID = "threadID";
	public static final String EVENT_ATTR_THREAD_STATE = "threadState";

	//
	// Event types.
	//
	public static final String TRACE_TXEVENT_TYPE = "Event.Execution.Transaction";
	/**
	 * Event type names share the "Event.Execution." prefix; overflow and incomplete mark events
	 * that did not record normally.
	 */
	public static final String TRACE_NODEEVENT_TYPE = "Event.Execution.Node";
	public static final String TRACE_OVERFLOW_TYPE = "Event.Execution.Overflow";
	public static final String TRACE_INCEVENT_TYPE = "Event.Execution.Incomplete";
	/**
	 * Type name used for system-error events, outside the Event.Execution hierarchy.
	 */
	public static final String SYSERR = "SystemError";



	//
	// Number of components in complete names
	//
	public static final int NAME_COMPONENTS_CONFIGURED = 2;
	/**
	 * Discovered and generated names carry one more component than configured names, 3 versus 2.
	 */
	public static final int NAME_COMPONENTS_DISCOVERED = 3;
	public static final int NAME_COMPONENTS_GENERATED = 3;

	//
	// Used for a variety of roles when no value is available.
	//
	public static final String UNKNOWN = "n/a";



	//
	// Useful strings and corresponding values.
	//
	public static final String LINE_SEPARATOR = System.getProperty ("line.separator");
	/**
	 * Computed once at class load from the running platform: 1 for "\n", 2 for "\r\n".
	 */
	public static final int LINE_SEPARATOR_LEN = LINE_SEPARATOR.length ();
	//
	// Max length of a String field.
	//
	public static final int MAX_STRING_LEN = 255;
	//
	// Max length of a text field.
	//
	public static final int MAX_TEXT_LEN = MAX_STRING_LEN * 10;
	//
	// Useful short-form time units.
	//
	public static final long SECONDS_PER_MINUTE = 60;
	/**
	 * Kept as long so the products below do not overflow int; for example MILLIS_PER_WEEK is
	 * 604,800,000.
	 */
	public static final long MINUTES_PER_HOUR = 60;
	public static final long HOURS_PER_DAY = 24;
	public static final long DAYS_PER_WEEK = 7;

	/**
	 * Derived chain: 1,000 ms per second, 60,000 per minute, 3,600,000 per hour, 86,400,000 per
	 * day.
	 */
	public static final long MILLIS_PER_SECOND = 1_000;
	public static final long MILLIS_PER_MINUTE = MILLIS_PER_SECOND * SECONDS_PER_MINUTE;
	public static final long MILLIS_PER_HOUR = MILLIS_PER_MINUTE * MINUTES_PER_HOUR;
	public static final long MILLIS_PER_DAY = MILLIS_PER_HOUR * HOURS_PER_DAY;
	public static final long MILLIS_PER_WEEK = MILLIS_PER_DAY * DAYS_PER_WEEK;
	//
	// Naive-but-useful constants for quantity formatting.
	//
	public static final long KB = 1024;
	/**
	 * Binary units: MB is 1,048,576 and GB is 1,073,741,824, which is why these are long.
	 */
	public static final long MB = KB * KB;
	public static final long GB = MB * KB;



	//
	// Default sampling rate in seconds
	//
	public static final int DEFAULT_SAMPLING_RATE_SECONDS = 15;
	//
	// Max wait time in milliseconds.
	//
	public static final long MAX_WAIT_TIME = 10_000;
	//
	// Agent ping interval in seconds.
	//
	public static final int AGENT_PING_INTERVAL_SECONDS = 15;
	//
	// Magic characters used as field separators within and between constructed
	// entity names.
	//
	public static final char APPNAME_SEPARATOR = '%';
	/**
	 * Each separator must not appear in the name fields it divides, or parsing the constructed
	 * name splits wrongly.
	 */
	public static final char CALLER_SEPARATOR = '@';
	public static final char METHOD_SEPARATOR = '#';
	/**
	 * Separates entries in a method list; MethodListDescriptor splits on it and joins with it.
	 */
	public static final char METHOD_LIST_SEPARATOR = '|';
	public static final char ACTION_CLASS_SEPARATOR = ':';
	public static final char INDEX_SEPARATOR = '/';
	public static final char COMMENT_SEPARATOR = '&';
	//
	// Magic characters that prefix (generally modify) an entity name:
	// Derived entities have names prefixed by '+'.
	// Not names are prefixed by '!'.
	//
	public static final char DERIVED_PREFIX = '+';
	/**
	 * NOT_PREFIX marks an exclude list in MethodListDescriptor; WILDCARD_PREFIX marks a pattern
	 * name.
	 */
	public static final char NOT_PREFIX = '!';
	public static final char WILDCARD_PREFIX = '*';
	//
	// Path separator.
	//
	public static final String PATH_SEPARATOR = ";";
	//
	// Metadata directory, and subdirs for the different metadata categories.
	//
	public static final String METADATA_DIRNAME = "metadata";
	/**
	 * Subdirectory names under METADATA_DIRNAME; their order matches the indices 0 to 3 below.
	 */
	public static final String APPLICATION_DIRNAME = "apps";
	public static final String CLUSTER_DIRNAME = "cluster";
	public static final String PORTAL_DIRNAME = "portal";
	public static final String SERVER_DIRNAME = "server";
	//
	// Indices linking metadata category subdir names to integer constants.
	//
	public static final int APPLICATION_DIR = 0;
	/**
	 * These indices must stay in step with the dirname constants above, APPLICATION_DIR 0 through
	 * SERVER_DIR 3.
	 */
	public static final int CLUSTER_DIR = 1;
	public static final int PORTAL_DIR = 2;
	public static final int SERVER_DIR = 3;



	/**
	 * Property naming the SLO configuration.
	 */
	public static final String SLO_CONFIG_PROPERTY = "slo.config";

	//
	// Soft wildcard.
	//
	public static final String SOFT_WILDCARD = "*";
	//
	// Hard wildcard.
	//
	public static final String HARD_WILDCARD = "$";
	//
	// Localhost IP address
	//
	public static final String LOCAL_HOST_IP = "127.0.0.1";
	//
	// Lines that flag event or condition definitions with semantic aspects that
	// require additional processing.
	//
	public static final String EVENT_SEMANTIC = "EventSemantic";
	/**
	 * Value given with EVENT_SEMANTIC to mark an availability-related definition.
	 */
	public static final String SEMANTIC_AVAILABILITY = "availability";
	//
	// Implementation types.
	//
	public static final String SUN_JDK = "SUN_JDK";
	/**
	 * JDK vendors and app server vendors are listed as separate types; IBM_JDK and IBM are
	 * distinct values.
	 */
	public static final String IBM_JDK = "IBM_JDK";
	public static final String BEA = "BEA";
	public static final String IBM = "IBM";
	public static final String APACHE = "Apache";
	public static final String JBOSS = "JBoss";

	// Property to control logging of all parse exceptions.
	public static final String LOG_ALL_PARSE_EXCEPTIONS = "log.parseException.all";

} // End interface Constants.
