/*
 * Represents an entity whose identity is a map of named ID strings, paired with a MetaClass type.
 * The map always holds entityTypeID set to the type's name. The static initialiser collects the
 * accepted property names into a set that isValidKey and getKeys read. Both constructors build the
 * identity map through one shared factory, and equality, hashing, ordering, the signature text and
 * serialization all work from that map. matchStrict demands an exact map match, while matchQuery
 * lets a query use the "*" wildcard or a collection of candidates; the static contextKeyMask
 * helpers cut a map down to the keys of a per-type mask from Repository.
 */
package com.renvolin.model.meta;

import com.renvolin.util.Debug;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyMap;
import com.renvolin.util.PropertyMapFactory;
import com.renvolin.util.Util;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Only the availability status can change once an entity is built: _idMap and _type are final and
 * set once in a constructor, and only _available has a setter.
 */
public class ManagedEntity implements Serializable {
   /**
    * Property names used as keys of an id map. Each constant's string value is the key actually
    * stored and compared, so changing a value changes which stored maps match, while renaming the
    * constant does not.
    */
   public static final String PROPERTY_JSFPORTLETBRIDGECLASS_ID	= "jsfPortletBridgeClassID";
   public static final String PROPERTY_JSFPORTLETBRIDGEPAGE_ID 	= "jsfPortletBridgePageID";
   public static final String PROPERTY_WEBCENTER_APP_TYPE_ID 	= "webCenterAppTypeID";
 
   public static final String PROPERTY_ADF_MODULE_ID 	= "adfModuleID";
   public static final String PROPERTY_ADF_TASKFLOW_ID 	= "adfTaskFlowID";
   public static final String PROPERTY_ADF_TASKFLOW_BUILD_TYPE 	= "adfTaskFlowBuiltTypeID";
   public static final String PROPERTY_ADF_TASKFLOW_ORIGINAL_DEFN_DOC 	= "adfTaskFlowOriginalDefnDoc";
   public static final String PROPERTY_ADF_TASKFLOW_SRC_DEFN_DOC 	= "adfTaskFlowSrcDefnDoc";
   public static final String PROPERTY_ADF_TASKFLOW_SRC_DEFN_ID 	= "adfTaskFlowSrcDefnID";
   public static final String PROPERTY_ADF_TASKFLOW_TEMPLATE_DEFN_DOC 	= "adfTaskFlowTemplateDefnDoc";
   public static final String PROPERTY_ADF_TASKFLOW_TEMPLATE_DEFN_ID 	= "adfTaskFlowTemplateDefnID";
   public static final String PROPERTY_ADF_TASKFLOW_ENTITY_TYPE 	= "adfTaskFlowEntityType";
   public static final String PROPERTY_ADF_METHODCALL_METHODEXPRESSION 	= "adfMethodCallMethodExpression";
   
   public static final String PROPERTY_ADF_TASKFLOWCALL_REF_DEFN_DOC	= "adfTaskFlowCallRefDoc";
   public static final String PROPERTY_ADF_TASKFLOWCALL_REF_DEFN_ID 	= "adfTaskFlowCallRefID";
   public static final String PROPERTY_ADF_TASKFLOWCALL_TYPE 	= "adfTaskFlowCallType";
   public static final String PROPERTY_ADF_TASKFLOWCALL_REMOTEAPPURL 	= "adfTaskFlowCallRemoteAppUrl";
   public static final String PROPERTY_ADF_TASKFLOWCALL_URLEPRESSION 	= "adfTaskFlowCallUrlExpression";
   public static final String PROPERTY_ADF_TASKFLOWVIEW_URLEPRESSION 	= "adfTaskFlowViewUrlExpression";
   
   public static final String PROPERTY_ADF_TASKFLOW_PAGE 	= "adfTaskFlowPage";
   public static final String PROPERTY_ADF_TASKFLOW_ACTIVITY_ID 	= "adfActivityID";
   
   public static final String PROPERTY_ADF_PAGE_DEFN_ID 	= "adfPageDefnID"; 
   public static final String PROPERTY_ADF_PAGE_DEFN_PORTLET_ID 	= "adfPageDefnPortletID"; 
   public static final String PROPERTY_ADF_PAGE_DEFN_PORTLET_INSTANCE_ID 	= "adfPageDefnPortletInstanceID"; 
   public static final String PROPERTY_ADF_PAGE_DEFN_PORTLET_CLASS_ID 	= "adfPageDefnPortletClassID"; 
   public static final String PROPERTY_ADF_PAGE_PORTLET_CLASS_ID 	= "adfPagePortletClassID"; 
   public static final String PROPERTY_ADF_PAGE_JSFPAGE_ID 	= "adfPageJsfPageID"; 
   
   public static final String PROPERTY_HTTP_REQUEST_PARAM 	= "HttpServletRequestParam"; 
   
    public static final String PROPERTY_APPMODULE_ID = "appModuleID";
    public static final String PROPERTY_APPMODULECONFIG_ID = "appModuleConfigID";
    public static final String PROPERTY_JDBCNAME_ID = "jdbcNameID";

   /*
    * Maximum length of an ID value
    */
   public static final int MAX_ID_VALUE_LENGTH = 2550;
   
   /*
    *  Container Types
    */
   public static final String CONTAINER_TYPE_ADMIN_SERVER	= "administration";
   public static final String CONTAINER_TYPE_CLUSTERED_SERVER	= "clustered";
   public static final String CONTAINER_TYPE_INDIVIDUAL_SERVER	= "individual";
   public static final String CONTAINER_TYPE_NODE_AGENT	= "nodeagent";
  
    
   /**
    * Further key names in rough alphabetical order; as with the groups above, the literal string
    * value is what goes into and is compared against an id map.
    */
   public static final String PROPERTY_ABSTRACTTYPE_ID	= "abstractTypeID";
   public static final String PROPERTY_ADAPTER_ID	= "adapterID";
   public static final String PROPERTY_ADMINHOST_ID	= "adminHostID";
   public static final String PROPERTY_ADMINPORT_ID	= "adminPortID";
   public static final String PROPERTY_APPLICATION_ID	= "applicationID";
   public static final String PROPERTY_APPLICATIONVIEW_ID	= "applicationViewID";
   public static final String PROPERTY_BPELACTIVITYTYPE_ID	= "bpelActivityTypeID";
   public static final String PROPERTY_BPELDOMAIN_ID	= "bpelDomainID";
   public static final String PROPERTY_BPELMANAGER_ID	= "bpelManagerID";
   public static final String PROPERTY_BPELPARTNERLINK_ID	= "bpelPartnerLinkID";
   public static final String PROPERTY_BPELPARTNERLINKTYPE_ID = "bpelPartnerLinkTypeID";
   public static final String PROPERTY_BPELPARTNERLINKTYPEROLE_ID = "bpelPartnerLinkTypeRoleID";
   public static final String PROPERTY_BPELPROCESS_ID	= "bpelProcessID";
   public static final String PROPERTY_BPELPROCESSNODE_ID	= "bpelProcessNodeID";
   public static final String PROPERTY_BPELPROCESSNODELABEL_ID	= "bpelProcessNodeLabelID";
   public static final String PROPERTY_BPELPARENTPROCESSNODE_ID	= "bpelParentProcessNodeID";
   public static final String PROPERTY_CALLERCLASS_ID    = "callerClassID";
   public static final String PROPERTY_CALLERINSTANCECLASS_ID    = "callerInstanceClassID";
   public static final String PROPERTY_CALLERMETHOD_ID   = "callerMethodID";
   public static final String PROPERTY_CALLERWEBAPPLICATION_ID    = "callerWebApplicationID";
   public static final String PROPERTY_CHANNEL_ID    = "channelID";
   public static final String PROPERTY_CHANNELRX_ID    = "channelRxID";
   public static final String PROPERTY_CHANNELTX_ID    = "channelTxID";
   public static final String PROPERTY_CLASS_ID    = "classID";
   public static final String PROPERTY_CLUSTER_ID    = "clusterID";
   public static final String PROPERTY_CLIENTEXECUTIONCONTEXT_ID	= "clientExecutionContext";
   public static final String PROPERTY_CLIENTTOPOLOGYCONTEXT_ID	= "clientTopologicalContext";
   public static final String PROPERTY_COMPONENT_ID	= "componentID";
   public static final String PROPERTY_COMPONENT_TYPE_ID	= "componentTypeID";
   public static final String PROPERTY_CONCRETENAME_ID	= "concreteNameID";
   public static final String PROPERTY_CONNECTION_ID	= "connectionPoolID";
   public static final String PROPERTY_CONTAINER_ID	= "containerID";
   public static final String PROPERTY_CONTAINERTYPE_ID	= "containerTypeID";
   public static final String PROPERTY_CONTENTURIID_ID  = "contentUriID";  
   public static final String PROPERTY_CONTEXTROOT_ID  = "contextRootID";
   public static final String PROPERTY_CONTROL_ID  = "controlID";
   public static final String PROPERTY_CONTROLMETHOD_ID  = "controlMethodID";
   public static final String PROPERTY_CONTROLCONTAINER_ID  = "controlContainerID";
   public static final String PROPERTY_CONTROLCONTAINERTYPE_ID  = "controlContainerTypeID";
   public static final String PROPERTY_CONTROLTYPE_ID  = "controlTypeID";
   public static final String PROPERTY_DATASOURCE_ID	= "dataSourceID";
   public static final String PROPERTY_DECLARINGCLASS_ID    = "declaringClassID";
   public static final String PROPERTY_DEPLOYMENT_ID	= "deploymentID";
   public static final String PROPERTY_DESITINATIONCOMPONENT_ID  = "destinationComponentID";
   public static final String PROPERTY_DESTINATIONJNDINAME_ID	= "destinationJndiNameID";
   public static final String PROPERTY_DISPLAYNAME_ID	= "displayNameID";
   public static final String PROPERTY_DISPLAYNAMEMETADATA_ID	= "displayNameMetadataID";
   public static final String PROPERTY_DOMAIN_ID	= "domainID";
   public static final String PROPERTY_EJB_ID	= "ejbID";
   public static final String PROPERTY_EJBCOMPONENT_ID	= "ejbComponentID";
   public static final String PROPERTY_ELEMENT_ID = "elementID";
   public static final String PROPERTY_ENDPOINT_ID	= "endPointID";
   public static final String PROPERTY_ENTRYPOINT_ID	= "entryPointID";
   public static final String PROPERTY_ENTRYPOINTTYPE_ID = "entryPointTypeID";
   public static final String PROPERTY_ENTITYTYPE_ID = "entityTypeID";
   public static final String PROPERTY_ERRORCLASS_ID = "errorClassID";
   public static final String PROPERTY_ESBCLUSTER_ID = "esbClusterID";
   public static final String PROPERTY_ESBGROUP_ID = "esbGroupID";
   public static final String PROPERTY_ESBMANAGER_ID = "esbManagerID";
   public static final String PROPERTY_ESBOPERATION_ID = "esbOperationID";
   public static final String PROPERTY_ESBRULE_ID = "esbRuleID";
   public static final String PROPERTY_ESBSERVICE_ID = "esbServiceID";
   public static final String PROPERTY_ESBSYSTEM_ID = "esbSystemID";
   public static final String PROPERTY_ESBTARGETOPERATION_ID	= "esbTargetOperationID";
   public static final String PROPERTY_EVENT_ID = "eventID";
   public static final String PROPERTY_EXECUTEQUEUE_ID = "executeQueueID";
   public static final String PROPERTY_FIELD_ID = "fieldID";
   public static final String PROPERTY_FIELDREFERENCETYPE_ID = "fieldReferenceTypeID";
   public static final String PROPERTY_FLOWMODEL_ID = "flowModelID";
   public static final String PROPERTY_FLOWMODELTYPE_ID = "flowModelTypeID";
   public static final String PROPERTY_FLOWNODE_ID = "flowNodeID";
   public static final String PROPERTY_FLOWNODETYPE_ID = "flowNodeTypeID";
   public static final String PROPERTY_FLOWEDGE_ID = "flowEdgeID";
   public static final String PROPERTY_FLOWEDGEDEST_ID = "flowEdgeDestID";
   public static final String PROPERTY_FLOWEDGESOURCE_ID = "flowEdgeSourceID";
   public static final String PROPERTY_FUNCTION_ID = "functionID";
   public static final String PROPERTY_HOST_ID   = "hostID";
   public static final String PROPERTY_INFRASTRUCTURE_ID  = "infrastructureID";
   public static final String PROPERTY_INSTANCECLASS_ID    = "instanceClassID";
   public static final String PROPERTY_INSTANCESUPERCLASS_ID    = "instanceSuperClassID";
   public static final String PROPERTY_INSTRUMENTABLE_ID  = "instrumentableID";
   public static final String PROPERTY_JDBCCONNECTIONSTRING_ID  = "jdbcConnectStringID";
   public static final String PROPERTY_JMSDESTINATIONQUEUE_ID   = "jmsDestinationQueueID";
   public static final String PROPERTY_JMSCONNECTIONRUNTIME_ID  = "jmsConnectionRuntimeID";
   public static final String PROPERTY_JMSCONSUMERRUNTIME_ID	= "jmsConsumerRuntimeID";
   public static final String PROPERTY_JMSSERVERRUNTIME_ID	= "jmsServerRuntimeID";
   public static final String PROPERTY_JMSDESTINATIONRUNTIME_ID   = "jmsDestinationRuntimeID";
   public static final String PROPERTY_JMSDISTRIBUTEDQUEUE_ID	= "jmsDistributedQueueID";
   public static final String PROPERTY_JMSDISTRIBUTEDQUEUEMEMBER_ID	= "jmsDistributedQueueMemberID";
   public static final String PROPERTY_JMSQUEUE_ID  = "jmsQueueID";
   public static final String PROPERTY_JMSRUNTIME_ID	= "jmsRuntimeID";
   public static final String PROPERTY_JNDINAME_ID   = "jndiNameID";
   public static final String PROPERTY_JSFMODULE_ID   = "jsfModuleID";
   public static final String PROPERTY_JSF_BEAN_NAME_ID = "jsfBeanNameID";
   public static final String PROPERTY_LBEXTERNAL_ID	= "lbExternalID";
   public static final String PROPERTY_LBINTERNAL_ID	= "lbInternalID";
   public static final String PROPERTY_MBEAN_ID   = "mbeanID";
   public static final String PROPERTY_MBEANSERVER_ID   = "mbeanServerID";
   public static final String PROPERTY_MBEANTYPE_ID   = "mbeanTypeID";
   public static final String PROPERTY_METHOD_ID  = "methodID";
   public static final String PROPERTY_METHODINDEX_ID    = "methodIndexID";
   public static final String PROPERTY_MODELTYPE_ID  = "modelTypeID";
   public static final String PROPERTY_MODELNODETYPE_ID  = "modelNodeTypeID";
   public static final String PROPERTY_MODULE_ID   = "moduleID";
   public static final String PROPERTY_MODULETYPE_ID   = "moduleTypeID";
   public static final String PROPERTY_NODE_ID   = "nodeID";
   public static final String PROPERTY_OSBRESOURCETYPE_ID = "osbResourceTypeID";
   public static final String PROPERTY_OSBSERVICE_ID = "osbServiceID";
   public static final String PROPERTY_OSBSERVICEPATH_ID = "osbServicePathID";
   public static final String PROPERTY_OSBSERVICETYPE_ID = "osbServiceTypeID";
   public static final String PROPERTY_PAGEFLOW_ID  = "pageflowID";
   public static final String PROPERTY_PARENTPROCESSNODE_ID  = "parentProcessNodeID";
   public static final String PROPERTY_PARENTELEMENT_ID  = "parentElementID";
   public static final String PROPERTY_PARENTENTITYTYPE_ID  = "parentEntityTypeID";
   public static final String PROPERTY_PORT_ID  = "portID";
   public static final String PROPERTY_PORTAL_ID = "portalID";
   public static final String PROPERTY_PORTALBOOK_ID = "portalBookID";
   public static final String PROPERTY_PORTALDESKTOP_ID = "portalDesktopID";
   public static final String PROPERTY_PORTALFOOTER_ID = "portalFooterID";
   public static final String PROPERTY_PORTALHEADER_ID = "portalHeaderID";
   public static final String PROPERTY_PORTALPAGE_ID = "portalPageID";
   public static final String PROPERTY_PORTALPORTLET_ID = "portalPortletID";
   public static final String PROPERTY_PORTALPORTLETCONTENT_ID = "portalPortletContentID";
   public static final String PROPERTY_PORTALPORTLETTYPE_ID = "portalPortletTypeID";
   public static final String PROPERTY_PORTLET_ID = "portletID";
   public static final String PROPERTY_PORTLETCLASS_ID = "portletClassID";
   public static final String PROPERTY_PROCESS_ID  = "processID";
   public static final String PROPERTY_PROCESSCLASS_ID  = "processClassID";
   public static final String PROPERTY_PROCESSNODE_ID = "processNodeID";
   public static final String PROPERTY_PROCESSNODETYPE_ID = "processNodeTypeID";
   public static final String PROPERTY_PROJECT_ID = "projectID";
   public static final String PROPERTY_RDBMS_ID = "rdbmsID";
   public static final String PROPERTY_REFERENCE_ID	= "referenceID";
   public static final String PROPERTY_REFERENCECLASS_ID    = "referenceClassID";
   public static final String PROPERTY_REFERENCEJNDINAME_ID    = "referenceJNDINameID";
   public static final String PROPERTY_REFERENCETYPE_ID   = "referenceTypeID";
   public static final String PROPERTY_RELATIVEPATHNAME_ID = "relativePathNameID";
   public static final String PROPERTY_RELATION_ID    = "relationID";
   public static final String PROPERTY_REPRESENTATIVECONTAINER_ID	= "representativeContainerID";
   public static final String PROPERTY_RESOURCE_ID = "resourceID";
   public static final String PROPERTY_RESOURCEREFERENCE_ID   = "resourceReferenceID";
   public static final String PROPERTY_RESOURCEVENDOR_ID   = "resourceVendorID";
   public static final String PROPERTY_SCACOMPOSITE_ID = "scaCompositeID";
   public static final String PROPERTY_SCACOMPONENT_ID = "scaComponentID";
   public static final String PROPERTY_SCADECISION_ID = "scaDecisionID";
   public static final String PROPERTY_SCAMANAGER_ID = "scaManagerID";
   public static final String PROPERTY_SCAMEDIATOR_ID = "scaMediatorID";
   public static final String PROPERTY_SCAMEDIATOROPERATION_ID = "scaMediatorOperationID";
   public static final String PROPERTY_SCAPARTITION_ID = "scaPartitionID";
   public static final String PROPERTY_SCAREFERENCE_ID = "scaReferenceID";
   public static final String PROPERTY_SCASERVICE_ID = "scaServiceID";
   public static final String PROPERTY_SCAWIRE_ID = "scaWireID";
   public static final String PROPERTY_SCAWORKFLOW_ID = "scaWorkflowID";
   public static final String PROPERTY_SCHEME_ID = "schemeID";
   public static final String PROPERTY_SEMANTIC_ID = "semanticID";
   public static final String PROPERTY_SERVICE_ID  = "serviceID";
   public static final String PROPERTY_SERVICEMODULE_ID  = "serviceModuleID";
   public static final String PROPERTY_SERVICEROUTE_ID  = "serviceRouteID";
   public static final String PROPERTY_SERVLET_ID  = "servletID";
   public static final String PROPERTY_SERVLETFUNCTION_ID  = "servletFunctionID";
   public static final String PROPERTY_SERVLETMAPPING_ID  = "servletMappingID";
   public static final String PROPERTY_SERVLETTYPE_ID  = "servletTypeID";
   public static final String PROPERTY_SERVLET_USER_ID	= "userID";
   public static final String PROPERTY_SERVLET_SESSION_ID	= "sessionID";
   public static final String PROPERTY_SLO_ID = "sloID";
   public static final String PROPERTY_SOURCECOMPONENT_ID  = "sourceComponentID";
   public static final String PROPERTY_SOURCE_METRIC_ID	= "sourceMetricID";
   public static final String PROPERTY_SOURCE_ENTITYTYPE_ID = "sourceEntityTypeID";
   public static final String PROPERTY_SPRINGBEAN_ID = "springBeanID";
   public static final String PROPERTY_SPRINGMODULE_ID = "springModuleID";
   public static final String PROPERTY_SQLSTATEMENT_ID = "sqlStatementID";
   public static final String PROPERTY_STRUTSACTION_ID = "strutsActionID";
   public static final String PROPERTY_STRUTSMODULE_ID = "strutsModuleID";
   public static final String PROPERTY_STRUTSPREFIX_ID = "strutsPrefixID";
   public static final String PROPERTY_SUBSCRIBERINSTANCE_ID    = "subscriberInstanceID";
   public static final String PROPERTY_SUPERCLASS_ID    = "superClassID";
   public static final String PROPERTY_TAGLIBLOCATION_ID = "taglibLocationID";
   public static final String PROPERTY_TAGLIBURI_ID = "taglibURIID";
   public static final String PROPERTY_TARGETHOST_ID   = "targetHostID";
   public static final String PROPERTY_TARGETPORT_ID   = "targetPortID";
   public static final String PROPERTY_TARGETPROTOCOL_ID   = "targetProtocolID";
   public static final String PROPERTY_TARGETSERVICE_ID = "targetServiceID";
   public static final String PROPERTY_TARGETURL_ID   = "targetURLID";
   public static final String PROPERTY_TIME_ID = "timeID";
   public static final String PROPERTY_TRANSPORTURL_ID = "transportURLID";
   public static final String PROPERTY_TREEELEMENT_ID  = "treeElementID";
   public static final String PROPERTY_WEBAPPLICATION_ID	= "webApplicationID";
   public static final String PROPERTY_WEBSERVICE_ID	= "webServiceID";
   public static final String PROPERTY_WEBSERVICEDESCRIPTION_ID	= "webServiceDescriptionID";
   public static final String PROPERTY_WEBSERVICEHANDLER_ID	= "webServiceHandlerID";
   public static final String PROPERTY_WEBSERVICEOPERATION_ID	= "webServiceOperationID";
   public static final String PROPERTY_WEBSERVICEPORT_ID   = "webServicePortID";
   public static final String PROPERTY_WEBSERVICEPORTTYPE_ID   = "webServicePortTypeID";
   public static final String PROPERTY_WEBSERVICEPORTTYPENS_ID   = "webServicePortTypeNSID";
   public static final String PROPERTY_WEBSERVICEWSDL_ID	= "webServiceWSDLID";
   public static final String PROPERTY_WEBSERVICEURL_ID	= "webServiceURLID";

   public static final String PROPERTY_ORAASYNCWEBSERVICE_CALLBACKINTERFACE_ID = "aWsCallBackInterfaceID";
   public static final String PROPERTY_ORAASYNCWEBSERVICE_REQUESTJMSENABLETRANSACTION_ID = "aWsReqJmsEnableTransID";
   public static final String PROPERTY_ORAASYNCWEBSERVICE_REQUESTJMSJNDICONNECTIONFACTORYNAME_ID = "aWsReqConFactoryNameID";
   public static final String PROPERTY_ORAASYNCWEBSERVICE_REQUESTJMSJNDIDESTINATIONNAME_ID = "aWsReqDestNameID";
   public static final String PROPERTY_ORAASYNCWEBSERVICE_RESPONSEPORTLOCALPART_ID = "aWsRespPortLocalPartID";
   public static final String PROPERTY_ORAASYNCWEBSERVICE_RESPONSEPORTNAMESPACEURI_ID = "aWsRespPortNSpaceURIID";
   public static final String PROPERTY_ORAASYNCWEBSERVICE_RESPONSEPORTPREFIX_ID = "aWsRespPortPrefixID";
   public static final String PROPERTY_ORAASYNCWEBSERVICE_RESPONSEJMSENABLE_ID = "aWsRespJmsEnableID";
   public static final String PROPERTY_ORAASYNCWEBSERVICE_RESPONSEJMSENABLETRANSACTION_ID = "aWsRespJmsEnableTransID";
   public static final String PROPERTY_ORAASYNCWEBSERVICE_RESPONSEJMSJNDICONNECTIONFACTORYNAME_ID = "aWsRespConFactoryNameID";
   public static final String PROPERTY_ORAASYNCWEBSERVICE_RESPONSEJMSJNDIDESTINATIONNAME_ID = "aWsRespDestNameID";
   public static final String PROPERTY_WSRPPRODUCERURL_ID	= "wsrpURLID";
   public static final String PROPERTY_WSRPPRODUCERHANDLE_ID	= "wsrpProducerHandleID";
   public static final String PROPERTY_WSRPPORTLETHANDLE_ID	= "wsrpPortletHandleID";
   public static final String PROPERTY_WSRPGROUP_ID	= "wsrpGroupID";
   public static final String PROPERTY_EJBVERSION_ID	= "ejbVersionID";
   /**
    * Separators for the _id string that the map constructor builds: PROPERTY_SEPARATOR goes
    * between pairs and PROPERTY_KEYVALUE_SEPARATOR between a key and its value, as in
    * infrastructureID=I1#resourceID=R1. PROPERTY_VALUE_SEPARATOR is not read by any method of this
    * class.
    */
   public static final String PROPERTY_SEPARATOR	= "#";
   public static final String PROPERTY_KEYVALUE_SEPARATOR	= "=";
   public static final String PROPERTY_VALUE_SEPARATOR	= ":";
   // Used in query parameters
   public static final String ID_SOFT_WILDCARD = "*";
   
   /**
    * matchQuery gives special meaning only to ID_SOFT_WILDCARD, so a "$" value in a query map is
    * compared with the entity's value as a plain string.
    */
   public static final String ID_HARD_WILDCARD = "$";
   /**
    * Alias for the soft wildcard, so code written against ID_WILDCARD gets matchQuery's
    * match-anything behaviour.
    */
   public static final String ID_WILDCARD = ManagedEntity.ID_SOFT_WILDCARD;
   
   /**
    * Codes held in _available; the entity starts at STATUS_UNKNOWN until setAvailable is called.
    */
   public static final int STATUS_UNKNOWN = 0;
   public static final int STATUS_AVAILABLE = 1;
   public static final int STATUS_NOT_AVAILABLE = 2;

   /**
    * Tag the instance dumpIDMap passes to the logger when writing this entity's map.
    */
   private static final String LOG_TAG = "ManagedEntity";
   
   /*
    * List of Valid IDs
    */
   private static final HashSet _keySet = new HashSet();

   /**
    * More key names, declared after _keySet and before the static block. The block registers them
    * like the others, so isValidKey accepts each of them.
    */
   public static final String PROPERTY_INTEGRATIONSCENARIO_ID = "integrationScenarioID";
   public static final String PROPERTY_OPERATION_ID = "operationID";
   public static final String PROPERTY_TRANSPORT_ID = "transportID";
   public static final String PROPERTY_MEP_ID = "mepID";
   public static final String PROPERTY_MESSAGEFORMAT_ID = "messageFormatID";
   public static final String PROPERTY_TECHNOLOGY_ID = "technologyID";
   public static final String PROPERTY_BINDING_ID = "bindingID";
   public static final String PROPERTY_INVOCATIONTYPE_ID = "invocationTypeID";
   public static final String PROPERTY_TRANSPORTPROTOLCOL_ID = "transportProtocolID";
   public static final String PROPERTY_APPSERVICE_ID = "appServiceID";
   public static final String PROPERTY_APPOPERATION_ID = "appOperationID";
   public static final String PROPERTY_CODE_ID = "codeID";
   public static final String PROPERTY_ABCSERVICE_ID = "abcServiceID";
   public static final String PROPERTY_ABCOPERATION_ID = "abcOperationID";
   public static final String PROPERTY_ABCTECHNOLOGY_ID = "abcTechnologyID";
   public static final String PROPERTY_TRIGGERCLASS_ID = "triggerClassID";
   public static final String PROPERTY_TRIGGERMETHOD_ID = "triggerMethodID";

   /**
    * Registers the accepted key names. The block must stay below the _keySet declaration, because
    * static initialisers run in textual order and this block calls add on the set. Not every
    * PROPERTY_ constant is added: PROPERTY_SLO_ID and PROPERTY_SOURCE_METRIC_ID are absent, so
    * isValidKey returns false for "sloID" and "sourceMetricID". The separator, wildcard and
    * container-type constants are not added either. The constructors never consult this set, so an
    * id map may carry keys it lacks.
    */
   static
   {
      _keySet.add(PROPERTY_ABSTRACTTYPE_ID);
      _keySet.add(PROPERTY_HTTP_REQUEST_PARAM);  
      _keySet.add(PROPERTY_ADAPTER_ID);
      _keySet.add(PROPERTY_ADF_MODULE_ID);   
      _keySet.add(PROPERTY_ADF_TASKFLOW_ID);
      _keySet.add(PROPERTY_ADF_TASKFLOW_BUILD_TYPE);  
      _keySet.add(PROPERTY_ADF_TASKFLOW_ORIGINAL_DEFN_DOC);  
      _keySet.add(PROPERTY_ADF_TASKFLOW_SRC_DEFN_DOC);  
      _keySet.add(PROPERTY_ADF_TASKFLOW_SRC_DEFN_ID);  
      _keySet.add(PROPERTY_ADF_TASKFLOW_TEMPLATE_DEFN_DOC);  
      _keySet.add(PROPERTY_ADF_TASKFLOW_TEMPLATE_DEFN_ID); 
      _keySet.add(PROPERTY_ADF_TASKFLOW_ENTITY_TYPE); 
      _keySet.add(PROPERTY_ADF_METHODCALL_METHODEXPRESSION); 

      _keySet.add(PROPERTY_ADF_TASKFLOWCALL_REF_DEFN_DOC); 
      _keySet.add(PROPERTY_ADF_TASKFLOWCALL_REF_DEFN_ID); 
      _keySet.add(PROPERTY_ADF_TASKFLOWCALL_TYPE); 
      _keySet.add(PROPERTY_ADF_TASKFLOWCALL_REMOTEAPPURL); 
      _keySet.add(PROPERTY_ADF_TASKFLOWCALL_URLEPRESSION); 
      _keySet.add(PROPERTY_ADF_TASKFLOWVIEW_URLEPRESSION); 

      _keySet.add(PROPERTY_ADF_TASKFLOW_PAGE); 
      _keySet.add(PROPERTY_ADF_TASKFLOW_ACTIVITY_ID); 
      _keySet.add(PROPERTY_ADF_PAGE_DEFN_ID); 
      _keySet.add(PROPERTY_ADF_PAGE_DEFN_PORTLET_ID); 
      _keySet.add(PROPERTY_ADF_PAGE_DEFN_PORTLET_INSTANCE_ID); 
      _keySet.add(PROPERTY_ADF_PAGE_DEFN_PORTLET_CLASS_ID); 
      _keySet.add(PROPERTY_ADF_PAGE_PORTLET_CLASS_ID); 
      _keySet.add(PROPERTY_ADF_PAGE_JSFPAGE_ID);
      _keySet.add(PROPERTY_WEBCENTER_APP_TYPE_ID);
      _keySet.add(PROPERTY_JSFPORTLETBRIDGECLASS_ID);       
      _keySet.add(PROPERTY_JSFPORTLETBRIDGEPAGE_ID);
      _keySet.add(PROPERTY_ABCOPERATION_ID);  
      _keySet.add(PROPERTY_ABCSERVICE_ID);  
      _keySet.add(PROPERTY_ABCTECHNOLOGY_ID);  

      _keySet.add(PROPERTY_ADMINHOST_ID);
      _keySet.add(PROPERTY_ADMINPORT_ID);
      _keySet.add(PROPERTY_APPMODULE_ID);
      _keySet.add(PROPERTY_APPMODULECONFIG_ID);
      _keySet.add(PROPERTY_JDBCNAME_ID);
      _keySet.add(PROPERTY_APPLICATION_ID);
      _keySet.add(PROPERTY_APPLICATIONVIEW_ID);
      _keySet.add(PROPERTY_APPOPERATION_ID);
      _keySet.add(PROPERTY_APPSERVICE_ID);
      _keySet.add(PROPERTY_BINDING_ID);
      _keySet.add(PROPERTY_BPELACTIVITYTYPE_ID); 
      _keySet.add(PROPERTY_BPELDOMAIN_ID); 
      _keySet.add(PROPERTY_BPELMANAGER_ID); 
      _keySet.add(PROPERTY_BPELPARTNERLINK_ID); 
      _keySet.add(PROPERTY_BPELPARTNERLINKTYPE_ID); 
      _keySet.add(PROPERTY_BPELPARTNERLINKTYPEROLE_ID); 
      _keySet.add(PROPERTY_BPELPROCESS_ID); 
      _keySet.add(PROPERTY_BPELPROCESSNODE_ID); 
      _keySet.add(PROPERTY_BPELPROCESSNODELABEL_ID); 
      _keySet.add(PROPERTY_BPELPARENTPROCESSNODE_ID); 
      _keySet.add(PROPERTY_CHANNEL_ID); 
      _keySet.add(PROPERTY_CHANNELRX_ID); 
      _keySet.add(PROPERTY_CHANNELTX_ID);
      _keySet.add(PROPERTY_CLASS_ID); 
      _keySet.add(PROPERTY_CALLERCLASS_ID); 
      _keySet.add(PROPERTY_CALLERMETHOD_ID); 
      _keySet.add(PROPERTY_CALLERINSTANCECLASS_ID);
      _keySet.add(PROPERTY_CALLERWEBAPPLICATION_ID);
      _keySet.add(PROPERTY_CLUSTER_ID);
      _keySet.add(PROPERTY_CLIENTEXECUTIONCONTEXT_ID);
      _keySet.add(PROPERTY_CLIENTTOPOLOGYCONTEXT_ID);
      _keySet.add(PROPERTY_CODE_ID);
      _keySet.add(PROPERTY_CONNECTION_ID);
      _keySet.add(PROPERTY_COMPONENT_ID); 
      _keySet.add(PROPERTY_COMPONENT_TYPE_ID); 
      _keySet.add(PROPERTY_CONCRETENAME_ID); 
      _keySet.add(PROPERTY_CONTAINERTYPE_ID); 
      _keySet.add(PROPERTY_CONTENTURIID_ID);  
      _keySet.add(PROPERTY_CONTROL_ID); 
      _keySet.add(PROPERTY_CONTEXTROOT_ID);  
      _keySet.add(PROPERTY_CONTROLMETHOD_ID); 
      _keySet.add(PROPERTY_CONTAINER_ID);
      _keySet.add(PROPERTY_CONTROLCONTAINER_ID); 
      _keySet.add(PROPERTY_CONTROLCONTAINERTYPE_ID); 
      _keySet.add(PROPERTY_CONTROLTYPE_ID); 
      _keySet.add(PROPERTY_DATASOURCE_ID); 
      _keySet.add(PROPERTY_DECLARINGCLASS_ID); 
      _keySet.add(PROPERTY_DEPLOYMENT_ID);
      _keySet.add(PROPERTY_DESITINATIONCOMPONENT_ID); 
      _keySet.add(PROPERTY_DESTINATIONJNDINAME_ID); 
      _keySet.add(PROPERTY_DISPLAYNAME_ID); 
      _keySet.add(PROPERTY_DISPLAYNAMEMETADATA_ID); 
      _keySet.add(PROPERTY_DOMAIN_ID); 
      _keySet.add(PROPERTY_EJB_ID); 
      _keySet.add(PROPERTY_EJBCOMPONENT_ID); 
      _keySet.add(PROPERTY_TIME_ID); 
      _keySet.add(PROPERTY_ELEMENT_ID); 
      _keySet.add(PROPERTY_ENDPOINT_ID);
      _keySet.add(PROPERTY_ENTITYTYPE_ID); 
      _keySet.add(PROPERTY_ENTRYPOINT_ID); 
      _keySet.add(PROPERTY_ENTRYPOINTTYPE_ID);
      _keySet.add(PROPERTY_ERRORCLASS_ID);
      _keySet.add(PROPERTY_EXECUTEQUEUE_ID);
      _keySet.add(PROPERTY_ESBCLUSTER_ID);
      _keySet.add(PROPERTY_ESBGROUP_ID);
      _keySet.add(PROPERTY_ESBMANAGER_ID);  
      _keySet.add(PROPERTY_ESBOPERATION_ID);  
      _keySet.add(PROPERTY_ESBRULE_ID);  
      _keySet.add(PROPERTY_ESBSERVICE_ID);  
      _keySet.add(PROPERTY_ESBSYSTEM_ID);  
      _keySet.add(PROPERTY_ESBTARGETOPERATION_ID);
      _keySet.add(PROPERTY_EVENT_ID); 
      _keySet.add(PROPERTY_FIELD_ID); 
      _keySet.add(PROPERTY_FIELDREFERENCETYPE_ID);  
      _keySet.add(PROPERTY_FLOWMODEL_ID); 
      _keySet.add(PROPERTY_FLOWMODELTYPE_ID); 
      _keySet.add(PROPERTY_FLOWNODE_ID); 
      _keySet.add(PROPERTY_FLOWNODETYPE_ID); 
      _keySet.add(PROPERTY_FLOWEDGE_ID); 
      _keySet.add(PROPERTY_FLOWEDGESOURCE_ID); 
      _keySet.add(PROPERTY_FLOWEDGEDEST_ID); 
      _keySet.add(PROPERTY_FUNCTION_ID); 
      _keySet.add(PROPERTY_HOST_ID); 
      _keySet.add(PROPERTY_INFRASTRUCTURE_ID); 
      _keySet.add(PROPERTY_INSTRUMENTABLE_ID);
      _keySet.add(PROPERTY_INSTANCECLASS_ID);
      _keySet.add(PROPERTY_INSTANCESUPERCLASS_ID);
      _keySet.add(PROPERTY_INTEGRATIONSCENARIO_ID);
      _keySet.add(PROPERTY_INVOCATIONTYPE_ID);
      _keySet.add(PROPERTY_JDBCCONNECTIONSTRING_ID);
      _keySet.add(PROPERTY_JMSCONNECTIONRUNTIME_ID);  
      _keySet.add(PROPERTY_JMSCONSUMERRUNTIME_ID);  
      _keySet.add(PROPERTY_JMSSERVERRUNTIME_ID);  
      _keySet.add(PROPERTY_JMSDESTINATIONRUNTIME_ID);  
      _keySet.add(PROPERTY_JMSRUNTIME_ID);  
      _keySet.add(PROPERTY_JMSDESTINATIONQUEUE_ID);  
      _keySet.add(PROPERTY_JMSDISTRIBUTEDQUEUE_ID);  
      _keySet.add(PROPERTY_JMSDISTRIBUTEDQUEUEMEMBER_ID);
      _keySet.add(PROPERTY_JMSQUEUE_ID);  
      _keySet.add(PROPERTY_JNDINAME_ID); 
      _keySet.add(PROPERTY_JSFMODULE_ID); 
      _keySet.add(PROPERTY_JSF_BEAN_NAME_ID); 
      _keySet.add(PROPERTY_LBEXTERNAL_ID);
      _keySet.add(PROPERTY_LBINTERNAL_ID);
      _keySet.add(PROPERTY_MBEAN_ID); 
      _keySet.add(PROPERTY_MBEANSERVER_ID); 
      _keySet.add(PROPERTY_MBEANTYPE_ID); 
      _keySet.add(PROPERTY_MEP_ID);
      _keySet.add(PROPERTY_MESSAGEFORMAT_ID);
      _keySet.add(PROPERTY_METHOD_ID); 
      _keySet.add(PROPERTY_METHODINDEX_ID);
      _keySet.add(PROPERTY_MODELTYPE_ID); 
      _keySet.add(PROPERTY_MODELNODETYPE_ID); 
      _keySet.add(PROPERTY_MODULE_ID); 
      _keySet.add(PROPERTY_MODULETYPE_ID); 
      _keySet.add(PROPERTY_NODE_ID); 
      _keySet.add(PROPERTY_OPERATION_ID);
      _keySet.add(PROPERTY_OSBSERVICE_ID);  
      _keySet.add(PROPERTY_OSBSERVICEPATH_ID);  
      _keySet.add(PROPERTY_OSBSERVICETYPE_ID);
      _keySet.add(PROPERTY_OSBRESOURCETYPE_ID);
      _keySet.add(PROPERTY_PAGEFLOW_ID); 
      _keySet.add(PROPERTY_PARENTPROCESSNODE_ID); 
      _keySet.add(PROPERTY_PARENTELEMENT_ID); 
      _keySet.add(PROPERTY_PARENTENTITYTYPE_ID); 
      _keySet.add(PROPERTY_PORT_ID); 
      _keySet.add(PROPERTY_PORTAL_ID); 
      _keySet.add(PROPERTY_PORTALBOOK_ID); 
      _keySet.add(PROPERTY_PORTALDESKTOP_ID); 
      _keySet.add(PROPERTY_PORTALFOOTER_ID); 
      _keySet.add(PROPERTY_PORTALHEADER_ID); 
      _keySet.add(PROPERTY_PORTALPAGE_ID); 
      _keySet.add(PROPERTY_PORTALPORTLET_ID); 
      _keySet.add(PROPERTY_PORTALPORTLETCONTENT_ID); 
      _keySet.add(PROPERTY_PORTALPORTLETTYPE_ID); 
      _keySet.add(PROPERTY_PORTLET_ID);
      _keySet.add(PROPERTY_PORTLETCLASS_ID);
      _keySet.add(PROPERTY_PROCESS_ID);
      _keySet.add(PROPERTY_PROCESSCLASS_ID);
      _keySet.add(PROPERTY_PROCESSNODETYPE_ID);
	  _keySet.add(PROPERTY_PROJECT_ID);
      _keySet.add(PROPERTY_PROCESSNODE_ID);
      _keySet.add(PROPERTY_RDBMS_ID);
      _keySet.add(PROPERTY_REFERENCE_ID); 
      _keySet.add(PROPERTY_REFERENCECLASS_ID); 
      _keySet.add(PROPERTY_REFERENCEJNDINAME_ID); 
      _keySet.add(PROPERTY_REFERENCETYPE_ID);
      _keySet.add(PROPERTY_RELATIVEPATHNAME_ID);
      _keySet.add(PROPERTY_RELATION_ID); 
      _keySet.add(PROPERTY_REPRESENTATIVECONTAINER_ID); 
      _keySet.add(PROPERTY_RESOURCE_ID); 
      _keySet.add(PROPERTY_RESOURCEREFERENCE_ID); 
      _keySet.add(PROPERTY_RESOURCEVENDOR_ID); 
      _keySet.add(PROPERTY_SCACOMPOSITE_ID);
      _keySet.add(PROPERTY_SCACOMPONENT_ID);
      _keySet.add(PROPERTY_SCADECISION_ID);
      _keySet.add(PROPERTY_SCAMANAGER_ID);
      _keySet.add(PROPERTY_SCAMEDIATOR_ID);
      _keySet.add(PROPERTY_SCAMEDIATOROPERATION_ID);
      _keySet.add(PROPERTY_SCAPARTITION_ID);
      _keySet.add(PROPERTY_SCAREFERENCE_ID);
      _keySet.add(PROPERTY_SCASERVICE_ID);
      _keySet.add(PROPERTY_SCAWIRE_ID);
      _keySet.add(PROPERTY_SCAWORKFLOW_ID); 
      _keySet.add(PROPERTY_SCHEME_ID); 
      _keySet.add(PROPERTY_SEMANTIC_ID);
      _keySet.add(PROPERTY_SERVICE_ID); 
      _keySet.add(PROPERTY_SERVICEMODULE_ID); 
      _keySet.add(PROPERTY_SERVICEROUTE_ID); 
      _keySet.add(PROPERTY_SERVLET_ID); 
      _keySet.add(PROPERTY_SERVLETFUNCTION_ID); 
      _keySet.add(PROPERTY_SERVLETMAPPING_ID); 
      _keySet.add(PROPERTY_SERVLETTYPE_ID); 
      _keySet.add(PROPERTY_SERVLET_USER_ID); 
      _keySet.add(PROPERTY_SERVLET_SESSION_ID); 
      _keySet.add(PROPERTY_SOURCECOMPONENT_ID); 
      _keySet.add(PROPERTY_SOURCE_ENTITYTYPE_ID); 

      _keySet.add(PROPERTY_SPRINGBEAN_ID); 
      _keySet.add(PROPERTY_SPRINGMODULE_ID); 
      _keySet.add(PROPERTY_SQLSTATEMENT_ID); 
      _keySet.add(PROPERTY_STRUTSACTION_ID); 
      _keySet.add(PROPERTY_STRUTSMODULE_ID); 
      _keySet.add(PROPERTY_STRUTSPREFIX_ID); 
      _keySet.add(PROPERTY_SUBSCRIBERINSTANCE_ID);
      _keySet.add(PROPERTY_SUPERCLASS_ID);
      _keySet.add(PROPERTY_TAGLIBLOCATION_ID);
      _keySet.add(PROPERTY_TAGLIBURI_ID);
      _keySet.add(PROPERTY_TARGETHOST_ID);
      _keySet.add(PROPERTY_TARGETPORT_ID);
      _keySet.add(PROPERTY_TARGETPROTOCOL_ID);
      _keySet.add(PROPERTY_TARGETSERVICE_ID);
      _keySet.add(PROPERTY_TARGETURL_ID);
      _keySet.add(PROPERTY_TECHNOLOGY_ID);
      _keySet.add(PROPERTY_TRANSPORT_ID);
      _keySet.add(PROPERTY_TRANSPORTPROTOLCOL_ID);
      _keySet.add(PROPERTY_TRANSPORTURL_ID);  
      _keySet.add(PROPERTY_TREEELEMENT_ID); 
      _keySet.add(PROPERTY_TRIGGERCLASS_ID); 
      _keySet.add(PROPERTY_TRIGGERMETHOD_ID); 
      _keySet.add(PROPERTY_WEBAPPLICATION_ID);
      _keySet.add(PROPERTY_WEBSERVICE_ID);
      _keySet.add(PROPERTY_WEBSERVICEDESCRIPTION_ID);
      _keySet.add(PROPERTY_WEBSERVICEHANDLER_ID);
      _keySet.add(PROPERTY_WEBSERVICEOPERATION_ID);
      _keySet.add(PROPERTY_WEBSERVICEPORT_ID);
      _keySet.add(PROPERTY_WEBSERVICEPORTTYPE_ID);
      _keySet.add(PROPERTY_WEBSERVICEPORTTYPENS_ID);
      _keySet.add(PROPERTY_WEBSERVICEWSDL_ID);
      _keySet.add(PROPERTY_WEBSERVICEURL_ID);
      _keySet.add(PROPERTY_WSRPPRODUCERURL_ID);
      _keySet.add(PROPERTY_WSRPPRODUCERHANDLE_ID);
      _keySet.add(PROPERTY_WSRPPORTLETHANDLE_ID);
      _keySet.add(PROPERTY_WSRPGROUP_ID);            
      _keySet.add(PROPERTY_EJBVERSION_ID);
      _keySet.add(PROPERTY_ORAASYNCWEBSERVICE_CALLBACKINTERFACE_ID);
      _keySet.add(PROPERTY_ORAASYNCWEBSERVICE_REQUESTJMSENABLETRANSACTION_ID);
      _keySet.add(PROPERTY_ORAASYNCWEBSERVICE_REQUESTJMSJNDICONNECTIONFACTORYNAME_ID);
      _keySet.add(PROPERTY_ORAASYNCWEBSERVICE_REQUESTJMSJNDIDESTINATIONNAME_ID);
      _keySet.add(PROPERTY_ORAASYNCWEBSERVICE_RESPONSEPORTLOCALPART_ID);
      _keySet.add(PROPERTY_ORAASYNCWEBSERVICE_RESPONSEPORTNAMESPACEURI_ID);
      _keySet.add(PROPERTY_ORAASYNCWEBSERVICE_RESPONSEPORTPREFIX_ID);
      _keySet.add(PROPERTY_ORAASYNCWEBSERVICE_RESPONSEJMSENABLE_ID);
      _keySet.add(PROPERTY_ORAASYNCWEBSERVICE_RESPONSEJMSENABLETRANSACTION_ID);
      _keySet.add(PROPERTY_ORAASYNCWEBSERVICE_RESPONSEJMSJNDICONNECTIONFACTORYNAME_ID);
      _keySet.add(PROPERTY_ORAASYNCWEBSERVICE_RESPONSEJMSJNDIDESTINATIONNAME_ID);
   }

   /**
    * Exact, case-sensitive lookup against the registered names. A null argument gives false, since
    * HashSet allows a null lookup and null is never added.
    */
   public static boolean isValidKey(String keyName)
   {
      return _keySet.contains(keyName);
   }

   /**
    * Iterates the shared set itself in HashSet order, which is not defined and is not the order of
    * registration.
    */
   public static Iterator getKeys()
   {
      return _keySet.iterator();
   }
   
   /*
    * String ID of the entity. When built from a property map it is composed of
    * the infrastructure, resource, domain, node, container, element and
    * entity type IDs.
    */
   private String _id;
   /**
    * Availability status. It is left out of equals, hashCode, compareTo and the serialized form,
    * so two entities that differ only in status are equal.
    */
   private int _available = STATUS_UNKNOWN;
   /**
    * Identity of the entity, built by the shared factory. It always holds entityTypeID set to the
    * type's name. equals, hashCode, compareTo, matching, getSignature and serialization all work
    * from this map rather than from _id.
    */
   private final PropertyMap _idMap;
   /**
    * Type of the entity. equals and the entity-taking matchQuery and matchStrict require equal
    * types before they compare maps.
    */
   private final MetaClass _type;
 
   public static final String PROPMAP_NAMESPACE = "managed_entities";
   /**
    * Obtained once when the class loads, for the managed_entities namespace. Both constructors
    * build their id maps through it.
    */
   private static final PropertyMapFactory _mapFactory = PropertyMapFactory.getInstance(PROPMAP_NAMESPACE);

   /**
    * Keeps the given string as _id but puts only entityTypeID into the id map. Two entities built
    * this way with the same type but different id strings therefore have equal maps: they compare
    * equal and hash alike. getIDProperty returns null for every other key, and type must be
    * non-null because its name is read here.
    */
   protected ManagedEntity(String id, MetaClass type)
   {
      _id = id;
      _type = type;
      
      Map map = new HashMap();
      map.put(ManagedEntity.PROPERTY_ENTITYTYPE_ID, type.getName());
      _idMap = _mapFactory.newUnmodifiableMap(map);
   }
   
   /**
    * Builds _id from six location keys plus the type name, in a fixed order, joined by the
    * separators. A missing key is appended as the text null. Example: idMap {infrastructureID=I1,
    * domainID=D1} with type name T gives
    * infrastructureID=I1#resourceID=null#domainID=D1#nodeID=null#containerID=null#elementID=null#entityTypeID=T.
    * Values are cast to String, so a non-String value under one of these six keys throws
    * ClassCastException.
    */
   protected ManagedEntity(Map idMap, MetaClass type)
   {
      String infrastructureID = (String)idMap.get(PROPERTY_INFRASTRUCTURE_ID);
      String resourceID = (String)idMap.get(PROPERTY_RESOURCE_ID);
      String domainID = (String)idMap.get(PROPERTY_DOMAIN_ID);
      String nodeID = (String)idMap.get(PROPERTY_NODE_ID);
      String containerID = (String)idMap.get(PROPERTY_CONTAINER_ID);
      String elementID = (String)idMap.get(PROPERTY_ELEMENT_ID);
      // The type's name is used both in _id and in the stored map; any entityTypeID already in
      // idMap is ignored.
      String entityTypeID = type.getName();

      // The key order here is fixed. Changing it changes every _id built from a map, but equality
      // is unaffected because equality is based on the map.
      _id = new StringBuilder()
            .append(PROPERTY_INFRASTRUCTURE_ID).append(PROPERTY_KEYVALUE_SEPARATOR)
            .append(infrastructureID)
            .append(PROPERTY_SEPARATOR)
                                
            .append(PROPERTY_RESOURCE_ID).append(PROPERTY_KEYVALUE_SEPARATOR)
            .append(resourceID)
            .append(PROPERTY_SEPARATOR)
                                
            .append(PROPERTY_DOMAIN_ID).append(PROPERTY_KEYVALUE_SEPARATOR)
            .append(domainID)
            .append(PROPERTY_SEPARATOR)
                                
            .append(PROPERTY_NODE_ID).append(PROPERTY_KEYVALUE_SEPARATOR)
            .append(nodeID)
            .append(PROPERTY_SEPARATOR)
                                
            .append(PROPERTY_CONTAINER_ID).append(PROPERTY_KEYVALUE_SEPARATOR)
            .append(containerID)
            .append(PROPERTY_SEPARATOR)
                                
            .append(PROPERTY_ELEMENT_ID).append(PROPERTY_KEYVALUE_SEPARATOR)
            .append(elementID)
            .append(PROPERTY_SEPARATOR)
                                
            .append(PROPERTY_ENTITYTYPE_ID).append(PROPERTY_KEYVALUE_SEPARATOR)
            .append(entityTypeID)
            .toString();

      _type = type;
            
      // Copying into a new HashMap leaves the caller's map untouched while allowing entityTypeID
      // to be overwritten. A caller-supplied entityTypeID that differs from the type name is
      // replaced, and all other keys are kept whether or not isValidKey accepts them.
      Map map = new HashMap(idMap);
      map.put(ManagedEntity.PROPERTY_ENTITYTYPE_ID, entityTypeID);
      _idMap = _mapFactory.newUnmodifiableMap(map);
   }

   /**
    * Depends only on the id map, not on _type, so entities of different types with equal maps
    * share a hash code although equals reports them unequal.
    */
   public int hashCode()
   {
      return _idMap.hashCode();
   }

   /**
    * Requires a non-null ManagedEntity of equal type whose id map matches this one key for key via
    * matchStrict. The catch turns any ClassCastException into false, whether it comes from the
    * cast of o or from the String casts inside matchStrict.
    */
   public boolean equals(Object o)
   {
      if (o == null) {
         return false;
      }
      try
      {
         ManagedEntity other = (ManagedEntity)o;
         
         return _type.equals(other.getType()) && matchStrict(other._idMap);
      }
      catch (ClassCastException cce)
      {
         return false;
      }
   }

   /**
    * Orders entities by their id maps alone, using the map type's compareTo; _type is not
    * compared. A null argument gives NullPointerException and a non-entity gives
    * ClassCastException, since nothing is caught here.
    */
   public int compareTo(Object obj)
   {
      ManagedEntity other = (ManagedEntity)obj;
      
      return _idMap.compareTo(other._idMap);
   }

   /**
    * Returns the signature text built from the id map, so it shows the map's contents rather than
    * the _id string.
    */
   public String toString()
   {
      return getSignature();
   }

   /**
    * For an entity built from a map, this is the composed infrastructure-to-type string. For the
    * other constructor, it is the string that was passed in, which the id map does not contain.
    */
   public String getID()
   {
      return _id;
   }

   public MetaClass getType()
   {
      return _type;
   }

   /**
    * This entity's map is the data and the other entity's map is the query, checked after the
    * types are found equal. Any wildcard or collection handling therefore applies to values in the
    * other entity's map.
    */
   public boolean matchQuery(ManagedEntity other)
   {
      /*
       * Match if the other entity's properties match this entity.
       */
      if (!_type.equals(other.getType())) {
         return false;
      }
      
      // Overload resolution picks matchQuery(Map) here, because getPropertyMap is declared to
      // return Map.
      if (!matchQuery(other.getPropertyMap())) {
         return false;
      }
      
      return true;
   }

   /**
    * Every entry of keyValues must be satisfied; keys of this entity that are missing from
    * keyValues are not checked, so an empty map matches any entity. A null value fails. A
    * Collection value passes if it contains the soft wildcard or this entity's value; any other
    * value must equal the wildcard or that value. Example with this map {entityTypeID=T,
    * hostID=h1}: {hostID=[h1,h2]} and {hostID=*} match, {hostID=h2} does not, and {portID=p1}
    * fails because the local value is null.
    */
   public boolean matchQuery(Map keyValues)
   {
      /*
       * Just check that all elements of the map match -- otherwise, assume
       * that the test matches.
       */
      Iterator iter = keyValues.entrySet().iterator();  
      while (iter.hasNext())
      {
         Map.Entry entry = (Map.Entry)iter.next();
         Object value = entry.getValue();
         if (value == null) {
            return false;
         }
         
         // Keys must be Strings. Any other key type throws ClassCastException, which this method
         // does not catch.
         String key = (String)entry.getKey();
         // Null when the entity lacks the key. A wildcard still passes in that case, while a plain
         // value cannot equal null and fails.
         String localValue = (String)_idMap.get(key);

         if (value instanceof Collection) {
            /*
             * If the value is a collection, search for a match in the collection.
             */
            Collection collection = (Collection)value;
            // contains is the collection's own test, so a wildcard anywhere in the collection
            // matches every value, including a missing one.
            if (collection.contains(ID_SOFT_WILDCARD) || collection.contains(localValue)) {
               continue;
            } else {
               return false;
            }
         } else {
           /*
            * Otherwise, just compare values.
            */
            if (!value.equals(ID_SOFT_WILDCARD) && !value.equals(localValue)) {
               return false;
            }
         }
      }

      return true;
   }
   
   /**
    * Applies the same test as equals, equal types plus matchStrict on the other entity's map, but
    * without equals' null check and ClassCastException handling.
    */
   public boolean matchStrict(ManagedEntity other)
   {
      /*
       * All IDs must be equal
       */
      if (!_type.equals(other.getType())) {
         return false;
      }
      
      if (!matchStrict(other.getPropertyMap())) {
         return false;
      }
      
      return true;
   }

   /**
    * Exact match: sizes must be equal, and every entry of keyValues must be a non-null String
    * equal to this entity's value for that key. Together these force the two key sets to be the
    * same. Wildcards and collections have no special meaning here; a Collection value throws
    * ClassCastException at the String cast. Against {entityTypeID=T, hostID=h1}: {entityTypeID=T,
    * hostID=h1} matches, {hostID=h1} fails on size, and {entityTypeID=T, hostID=*} fails on the
    * value.
    */
   public boolean matchStrict(Map keyValues)
   {
      /*
       * Just check that all elements of the map match
       */

      if (keyValues.size() != _idMap.size()) {
         return false;
      }
      
      Iterator iter = keyValues.entrySet().iterator();  
      while (iter.hasNext())
      {
         Map.Entry entry = (Map.Entry)iter.next();
         String value = (String)entry.getValue();
         if (value == null) {
            return false;
         }
         
         String key = (String)entry.getKey();
         String localValue = (String)_idMap.get(key);
      
         if (!value.equals(localValue)) {
            return false;
         }
      }
      return true;
   }

   /**
    * Returns null when the key is absent. The stored value is cast to String, so a non-String
    * value in the map throws ClassCastException.
    */
   public String getIDProperty(String propertyName)
   {
      return (String)_idMap.get(propertyName);
   }
   
   /**
    * Returns the entity's own id map, the same instance that equals, hashCode and matching use,
    * not a copy.
    */
   public Map getPropertyMap()
   {
      return _idMap;
   }

   /**
    * Null for entities built from an id string, whose map holds only entityTypeID, and for
    * map-built entities whose source map lacked displayNameID.
    */
   public String getDisplayName()
   {
      return getIDProperty(PROPERTY_DISPLAYNAME_ID);
   }
   
   /**
    * Same object as getPropertyMap, typed as Object. The id map, not the _id string, is what
    * identifies the entity.
    */
   public Object getEntityID()
   {
      return _idMap;
   }

   /**
    * An entity leaves the manager (RMI reply, byte payload) as its identity, the property map; its
    * MetaClass is bound to this manager's model and stays here.
    */
   private Object writeReplace()
   {
      // Serialization writes the returned map in place of the entity, so neither the _id string
      // nor the availability status is carried across.
      return _idMap;
   }

   /**
    * Writes this entity's id map to the info log under LOG_TAG.
    */
   public void dumpIDMap()
   {
      dumpIDMap(LOG_TAG, _idMap);
   }
   
   /**
    * Shorthand for the SLO-mask variant, with the same checks and exceptions as
    * contextKeyMask(source, true).
    */
   public static Map contextKeyMask(Map source)
   {
      return contextKeyMask(source, true);
   }

   /**
    * Reads the entity type named in source and fetches that type's mask from Repository: the SLO
    * mask when sloOnly is true, the general context key mask otherwise. It then keeps only the
    * source entries whose keys the mask contains. A missing entityTypeID and a type with no mask
    * both raise IllegalArgumentException, rather than returning an empty or unfiltered map.
    */
   public static Map contextKeyMask(Map source, boolean sloOnly)
   {
      /*
       * Filter out the context variables using an entity type ID-specific mask.
       */

      String targetEntityType = (String) source.get(PROPERTY_ENTITYTYPE_ID);
      if (targetEntityType == null) {
         throw new IllegalArgumentException("Map must contain key: " + PROPERTY_ENTITYTYPE_ID);
      }
      
      Map mask = null;
      if (sloOnly)
      {
         // Repository is reached through its singleton on every call; nothing is cached here, so
         // each call repeats the lookup.
         mask = Repository.getInstance().getSLOContextKeyMaskByEntityType(targetEntityType);
      }
      else
      {
         mask = Repository.getInstance().getContextKeyMaskByEntityType(targetEntityType);
      }
         
      if (mask == null) {
         throw new IllegalArgumentException("No ContentKeyMask metadata defined for: " + targetEntityType);
      }
      
      return contextKeyMask(source, mask);
   }
   
   /**
    * Only the mask's keys matter; its values are ignored. The result is a new LinkedHashMap in
    * source's iteration order, and source is not changed. entityTypeID survives only if the mask
    * contains it. Example: source {entityTypeID=T, hostID=h1, userID=u1} with mask keys
    * {entityTypeID, hostID} gives {entityTypeID=T, hostID=h1}; an empty mask gives an empty map.
    */
   public static Map contextKeyMask(Map source, Map mask)
   {
      /*
       * Filter out the context variables using an entity type ID-specific mask.
       */

      Map resultMap = new LinkedHashMap();
      Iterator iter = source.entrySet().iterator();
      
      while (iter.hasNext())
      {
         Map.Entry entry = (Map.Entry)iter.next();

         String key = (String)entry.getKey();
         // containsKey, not get, decides membership, so a mask entry whose value is null still
         // keeps its key. A source entry with a null value is copied as null.
         if (mask.containsKey(key))
         {
            Object value = entry.getValue();
            resultMap.put(key, value);
         }
      }
      return resultMap;
   }
   
   /**
    * Built from the id map through the shared utility, not from _id, so both constructors produce
    * a signature from the same source.
    */
   public String getSignature()
   {
      return Util.mapToString(getPropertyMap());
   }
 
   /*
    * Status information
    */
   public int available()
    {
      // Raw status code as last stored, starting at STATUS_UNKNOWN.
      return _available;
   }
   
   public boolean isAvailable()
   {
      // STATUS_UNKNOWN, STATUS_NOT_AVAILABLE and any other stored int all give false.
      if (_available == STATUS_AVAILABLE) return true;
  
      return false;
   }
   
   public void setAvailable(int available)
   {
      // Stores the value as given, with no range check, so a code other than the three STATUS_
      // constants is kept and available() returns it unchanged.
      _available = available;
   }
   
   /*
    * Debugging method to output the ID to the Log file
    */
   public static void dumpIDMap(String logTag, Map idMap)
   {
      // Logs a header line, then one info line per entry in the map's iteration order. Values may
      // be any Object: a null value prints as null and others go through toString. Keys must be
      // Strings, or the cast throws.
      Log.info.msg(logTag, "Dumping ManagedEntity IDs:");
      
      Iterator iter = idMap.entrySet().iterator();  
      while (iter.hasNext())
      {
         Map.Entry entry = (Map.Entry)iter.next();
         String key = (String)entry.getKey();
         Object value = entry.getValue();
         Log.info.msg(logTag, "Key: " + key + " Value: " + (value == null ? null : value.toString()) );
      }
   }
   
   public static void dumpIDMapDebug(String logTag, Map idMap)
   {
      // Produces the same output through the Debug channel, but values are cast to String. A map
      // with non-String values therefore throws ClassCastException here, where dumpIDMap would
      // not.
      Debug.info.msg(logTag, "Dumping ManagedEntity IDs:");
      Iterator iter = idMap.entrySet().iterator();  
      while (iter.hasNext())
      {
         Map.Entry entry = (Map.Entry)iter.next();
         String key = (String)entry.getKey();
         String value = (String)entry.getValue();
         Debug.info.msg(logTag, "Key: " + key + " Value: " + value);
      }
   }
   
   public static final PropertyMapFactory getPropertyMapFactory()
   {
      // Exposes the factory that both constructors use for the managed_entities namespace, so
      // callers can reach the same factory.
      return _mapFactory;
   }
}
