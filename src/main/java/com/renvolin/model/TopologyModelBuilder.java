/*
 * Builds a dependency graph in a TopologyModel from the entities of an InfrastructureModel and the
 * call metrics in the managed entity table. analyzeDependency first creates the containment
 * vertices (infrastructure, resource, cluster, server, application, plus portal, BPEL, ESB, OSB
 * and SCA trees described by HierarchySpec nodes), then, when enabled, adds edges:
 * application-to-connection-pool, static BPEL, ESB, AIA, OSB and SCA deployment edges, dynamic
 * call edges built from metric maps, and WSRP portlet edges. Vertices must exist before the edge
 * passes run, because every edge pass finds its endpoints with findVerticesByPredicate. The static
 * BPEL pass fills _bpelProcessPartner and returns the process names that the metric pass then
 * reads, so the passes must run in that order.
 */
package com.renvolin.model;

import com.renvolin.admin.TimeContext;
import com.renvolin.datamanager.ManagedEntityTable;
import com.renvolin.datamanager.ManagedEntityTableFactory;
import com.renvolin.model.infrastructure.InfrastructureModel;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.model.meta.Repository;
import com.renvolin.uiprovider.GenericQuery;
import com.renvolin.uiprovider.QueryResult;
import com.renvolin.uiprovider.UIProviderManager;
import com.renvolin.util.ArchiveDir;
import com.renvolin.util.Log;
import com.renvolin.util.MapList;
import com.renvolin.util.OrMapPredicate;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.Recorder;
import com.renvolin.util.SimpleMapPredicate;
import com.renvolin.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TopologyModelBuilder extends ArchitectureModelBuilder  {
	 /**
	  * Prefix of every configuration key read below, and the tag on every log line written by this
	  * builder.
	  */
	 private static String LOG_TAG = "TopologyModelBuilder";
	 /**
	  * Comma-separated substrings read from the property
	  * "TopologyModelBuilder.ExcludeUrlPatterns"; buildEdgeFromClientCallMetric drops a client
	  * call whose target URL contains any of them. Matching uses indexOf, not a regular
	  * expression, and blank entries are skipped after trimming. For example, with "/health,/ping"
	  * a call to a URL containing "/ping" creates no edge.
	  */
	 private static List EXCLUDE_URL_PATTERNS = Arrays.asList(PropertyFile.getString(LOG_TAG+".ExcludeUrlPatterns", "").split(",")); 

	 /**
	  * Gates only the edge passes: when it is false, analyzeDependency still builds the vertex
	  * hierarchy and still stores the graph.
	  */
	 private static boolean ENABLE =  PropertyFile.getBoolean(LOG_TAG+".Enable", true); 
	 /**
	  * Controls the BEA and IBM portal hierarchies and the WSRP producer vertices in
	  * _constructResourceModel, and the WSRP edge pass in _modelEdges.
	  */
	 private static boolean MODEL_PORTLETS = PropertyFile.getBoolean(LOG_TAG+".ModelPortlets", true);
	 /**
	  * Controls the BPEL, ESB, OSB and SCA hierarchies during construction, and the BPEL static,
	  * AIA and OSB edge passes. When it is false, the process-name set stays empty, so the two
	  * BPEL predicates in _modelMetricEdges are never added. The SCA wire pass runs regardless of
	  * this flag.
	  */
	 private static boolean MODEL_BPEL = PropertyFile.getBoolean(LOG_TAG+".ModelBPEL", true);
	 /**
	  * Off by default. When it is on, a client call whose URL starts with a "LoadBalancer.Mapping"
	  * key is split into caller-to-balancer and balancer-to-callee edges.
	  */
	 private static boolean MODEL_LB = PropertyFile.getBoolean(LOG_TAG+".ModelLoadBalancer", false);
	 /**
	  * One level of an entity containment tree: the entity type to look for, and the ID key that
	  * selects the entity at that level. Both modelHierarchy overloads walk these trees
	  * recursively from the root spec down through the child specs. Only the private constructors
	  * and the static block create instances.
	  */
	 public static class HierarchySpec {
		 private String _type;
		 private String _key;
		 /**
		  * When this is false, the context-driven modelHierarchy drops this level's key from the
		  * predicate before descending. Every spec built in the static block uses the two-argument
		  * constructor, so each one keeps the default of true.
		  */
		 private boolean _inheritKey = true;
		 /**
		  * Child specs can be shared between trees. The BPEL "process" spec is a child of both the
		  * BPEL domain and the SCA BPEL component, and BEA_PORTLET_HIERARCHY_SPEC sits under
		  * BEA_PORTAL_WEBAPP_HIERARCHY_SPEC, so adding a child to one of them changes every tree
		  * that holds it.
		  */
		 private List _childSpecs = new ArrayList();
		 
		 private HierarchySpec(String type, String key, boolean inheritKey) {
			 this(type, key);
			 _inheritKey = inheritKey;
		 }
		 private HierarchySpec(String type, String key) {
			 _type = type;
			 _key = key;
		 }
		 private String getType() {
			 return _type;
		 }
		 private String getKey() {
			 return _key;
		 }
		 private List getChildSpecs() {
			 return _childSpecs;
		 }
		 private void addChild(HierarchySpec spec) {
			 _childSpecs.add(spec);
		 }
		 private boolean getInheritKey() {
			 return _inheritKey;
		 }
	 }
	 
	 private static HierarchySpec INFRA_SPEC;

	 private static HierarchySpec BEA_PORTAL_WEBAPP_HIERARCHY_SPEC;
	 private static HierarchySpec BEA_PORTLET_HIERARCHY_SPEC;
	 private static HierarchySpec BEA_WSRP_PRODUCER_HIERARCHY_SPEC;
	 private static HierarchySpec IBM_PORTAL_WEBAPP_HIERARCHY_SPEC;
	 private static HierarchySpec IBM_WSRP_PRODUCER_HIERARCHY_SPEC;
	 private static HierarchySpec IBM_PORTLET_HIERARCHY_SPEC;
	 private static HierarchySpec BPEL_HIERARCHY_SPEC;
	 private static HierarchySpec ESB_HIERARCHY_SPEC;
	 private static HierarchySpec OSB_HIERARCHY_SPEC;
	 private static HierarchySpec SCA_HIERARCHY_SPEC;
	 
	 /**
	  * Metric entity types that carry a target URL. They select the client-call branch of the
	  * metric predicate, and _modelMetricEdges uses them again to send each call to
	  * buildEdgeFromClientCallMetric rather than buildEdgeFromMetric.
	  */
	 private static Set CLIENT_CALL_TYPES = new HashSet(Arrays.asList(new String[] {
		  "J2EE.HTTPClient", "J2EE.EJBClient", "J2EE.JAXRPC"}));
	 /**
	  * Repository singleton that supplies the topology keys, meta keys and per-type entity keys,
	  * which are stripped from or kept in the ID maps before vertex matching.
	  */
	 private static Repository REPO = Repository.getInstance();
	 /**
	  * Entity types searched by resolveCallerVertex when it maps a metric's caller class and
	  * method to a managed entity. A caller whose entity type is not in this set is found only by
	  * the later, broader fallbacks.
	  */
	 private static Set INSTRUMENTATION_TYPES = new HashSet();
	 private static Set SCA_TYPES = new HashSet(); 
	 /**
	  * Types used to find OSB vertices. Their osbServiceID values restrict which OSB metric maps
	  * _modelMetricEdges reads.
	  */
	 private static Set OSB_TYPES = new HashSet();
	 static {
		 INSTRUMENTATION_TYPES.add("BEA.Control.DataTransformer.Method");
		 INSTRUMENTATION_TYPES.add("Java.Instrumentable.Method");
		 INSTRUMENTATION_TYPES.add("WSIF.Adapter.Method");
		 INSTRUMENTATION_TYPES.add("J2EE.Component.WebApp.Instrumentable.Method");
		 INSTRUMENTATION_TYPES.add("J2EE.Component.WebApp.Portlet.Instrumentable.Method");
		 INSTRUMENTATION_TYPES.add("J2EE.Component.WebApp.Filter.Instrumentable.Method");
		 INSTRUMENTATION_TYPES.add("BEA.Portal.Instrumentable.Method");
		 INSTRUMENTATION_TYPES.add("J2EE.Component.Connector.Instrumentable.Method");
		 INSTRUMENTATION_TYPES.add("J2EE.Component.EJB.Instrumentable.Method");
		 INSTRUMENTATION_TYPES.add("Apache.Struts.Action.Instrumentable.Method");
		 INSTRUMENTATION_TYPES.add("WebService.PortComponent.Method");
		 INSTRUMENTATION_TYPES.add("BEA.ProcessNode.Method");
		 INSTRUMENTATION_TYPES.add("J2EE.CustomEntity.Instrumentable.Method");
		 INSTRUMENTATION_TYPES.add("IBM.PortalPortlet.Method");
		 INSTRUMENTATION_TYPES.add("BPEL.ProcessNode");
		 INSTRUMENTATION_TYPES.add("ESB.BusinessService.Operation");
		 INSTRUMENTATION_TYPES.add("OSB.BusinessService");
		 INSTRUMENTATION_TYPES.add("OSB.ProxyService");
		 
		 // These assignments replace the empty sets created by the field initializers.
		 OSB_TYPES = Util.asSet(new String[] {
				 "OSB.BusinessService",
				 "OSB.ProxyService",
				 "OSB.ProxyService.Node"
		 });
		 SCA_TYPES = Util.asSet(new String[] {
				 "Oracle.SCA.Service",
				 "Oracle.SCA.Component.Decision",
				 "Oracle.SCA.Component.Workflow",
				 "Oracle.SCA.Mediator.Operation",
				 "Oracle.SCA.Reference"
		 });
		 
		 // Adding the SCA types lets resolveCallerVertex resolve SCA services, decisions,
		 // workflows, mediator operations and references as call sources.
		 INSTRUMENTATION_TYPES.addAll(SCA_TYPES);
		 
	// BEA portal chain: Portal, then Desktop, Book, Page and Portlet, each selected by its own ID
	// key. The IBM chain below reuses the same key names (portalDesktopID for VirtualPortal,
	// portalBookID for PortalLabel), so one client context map can drive either vendor's chain.
	BEA_PORTLET_HIERARCHY_SPEC = new HierarchySpec("BEA.Portal", "portalID");
		 HierarchySpec portalDesktop = new HierarchySpec("BEA.PortalDesktop", "portalDesktopID");
		 HierarchySpec portalBook = new HierarchySpec("BEA.PortalBook", "portalBookID");
		 HierarchySpec portalPage = new HierarchySpec("BEA.PortalPage", "portalPageID");
		 HierarchySpec portalPortlet = new HierarchySpec("BEA.PortalPortlet", "portalPortletID");
		 BEA_PORTLET_HIERARCHY_SPEC.addChild(portalDesktop);
		 portalDesktop.addChild(portalBook);
		 portalBook.addChild(portalPage);
		 portalPage.addChild(portalPortlet);
		 
		 // WSRP producer chain: a web application keyed by contextRootID with portlets directly
		 // below it. _modelWSRPEdges uses it for the callee side of WSRP calls.
		 BEA_WSRP_PRODUCER_HIERARCHY_SPEC = new HierarchySpec("J2EE.Component.WebApp", "contextRootID");
		 // A fresh portlet spec rather than the one in the portal chain, so the producer tree and
		 // the portal tree do not share this leaf.
		 portalPortlet = new HierarchySpec("BEA.PortalPortlet", "portalPortletID");
		 BEA_WSRP_PRODUCER_HIERARCHY_SPEC.addChild(portalPortlet);
		 
		 // Places the whole BEA portal chain under the web application. _constructResourceModel
		 // walks it from each application entity.
		 BEA_PORTAL_WEBAPP_HIERARCHY_SPEC = new HierarchySpec("J2EE.Component.WebApp", "contextRootID");
		 BEA_PORTAL_WEBAPP_HIERARCHY_SPEC.addChild(BEA_PORTLET_HIERARCHY_SPEC);
		 
		 IBM_PORTLET_HIERARCHY_SPEC = new HierarchySpec("IBM.Portal", "portalID");
		 HierarchySpec virtualPortal = new HierarchySpec("IBM.VirtualPortal", "portalDesktopID");
		 HierarchySpec portalLabel = new HierarchySpec("IBM.PortalLabel", "portalBookID");
		 portalPage = new HierarchySpec("IBM.PortalPage", "portalPageID");
		 portalPortlet = new HierarchySpec("IBM.PortalPortlet", "portalPortletID");
		 IBM_PORTLET_HIERARCHY_SPEC.addChild(virtualPortal);
		 virtualPortal.addChild(portalLabel);
		 portalLabel.addChild(portalPage);
		 portalPage.addChild(portalPortlet);
		 
		 IBM_WSRP_PRODUCER_HIERARCHY_SPEC = new HierarchySpec("J2EE.Component.WebApp", "contextRootID");
		 portalPortlet = new HierarchySpec("IBM.PortalPortlet", "portalPortletID");
		 IBM_WSRP_PRODUCER_HIERARCHY_SPEC.addChild(portalPortlet);
		 
		 IBM_PORTAL_WEBAPP_HIERARCHY_SPEC = new HierarchySpec("J2EE.Component.WebApp", "contextRootID");
		 IBM_PORTAL_WEBAPP_HIERARCHY_SPEC.addChild(IBM_PORTLET_HIERARCHY_SPEC);
		 
		 // BPEL chain: Manager, Domain, Process, ProcessNode. Its ProcessNode level is what the
		 // static BPEL pass later searches for invoke nodes.
		 BPEL_HIERARCHY_SPEC = new HierarchySpec("Oracle.BPEL.Manager", "bpelManagerID");
		 HierarchySpec domainNode = new HierarchySpec("Oracle.BPEL.Domain", "bpelDomainID");
		 BPEL_HIERARCHY_SPEC.addChild(domainNode);
		 HierarchySpec process = new HierarchySpec("BPEL.Process", "bpelProcessID");
		 domainNode.addChild(process);
		 HierarchySpec processNode = new HierarchySpec("BPEL.ProcessNode", "bpelProcessNodeID");
		 process.addChild(processNode);
		 
		 // ESB chain: Manager, System, BusinessService, Operation. The Operation vertices are the
		 // start points that chainESB follows through routing rules.
		 ESB_HIERARCHY_SPEC = new HierarchySpec("Oracle.ESB.Manager", "esbManagerID");
		 HierarchySpec system = new HierarchySpec("Oracle.ESB.System", "esbSystemID");
		 ESB_HIERARCHY_SPEC.addChild(system);
		 HierarchySpec service = new HierarchySpec("ESB.BusinessService", "esbServiceID");
		 system.addChild(service);
		 HierarchySpec operation = new HierarchySpec("ESB.BusinessService.Operation", "esbOperationID");
		 service.addChild(operation);
		 
		 // OSB description with business and proxy services both as direct children keyed by
		 // classID. _modelOSBEdges and _modelMetricEdges later read these vertices by their
		 // osbServiceID.
		 OSB_HIERARCHY_SPEC = new HierarchySpec("OSB.Description", "osbServiceID");
		 HierarchySpec businessService = new HierarchySpec("OSB.BusinessService", "classID");
		 HierarchySpec proxyService = new HierarchySpec("OSB.ProxyService", "classID");
		 OSB_HIERARCHY_SPEC.addChild(businessService);
		 OSB_HIERARCHY_SPEC.addChild(proxyService);
		 
		 // SCA composite with seven component kinds as direct children. Only the mediator and BPEL
		 // components have deeper levels.
		 SCA_HIERARCHY_SPEC = new HierarchySpec("Oracle.SCA.Composite", "scaCompositeID");
		 HierarchySpec bpelComponent = new HierarchySpec("Oracle.SCA.Component.BPEL", "scaComponentID");
		 HierarchySpec decisionComponent = new HierarchySpec("Oracle.SCA.Component.Decision", "scaDecisionID");
		 HierarchySpec mediatorComponent = new HierarchySpec("Oracle.SCA.Component.Mediator", "scaMediatorID");
		 HierarchySpec workflowComponent = new HierarchySpec("Oracle.SCA.Component.Workflow", "scaWorkflowID");
		 HierarchySpec referenceComponent = new HierarchySpec("Oracle.SCA.Reference", "scaReferenceID");
		 HierarchySpec serviceComponent = new HierarchySpec("Oracle.SCA.Service", "scaServiceID");
		 HierarchySpec wireComponent = new HierarchySpec("Oracle.SCA.Wire", "scaWireID");
		 
		 SCA_HIERARCHY_SPEC.addChild(bpelComponent);
		 SCA_HIERARCHY_SPEC.addChild(decisionComponent);
		 SCA_HIERARCHY_SPEC.addChild(mediatorComponent);
		 SCA_HIERARCHY_SPEC.addChild(workflowComponent);
		 SCA_HIERARCHY_SPEC.addChild(referenceComponent);
		 SCA_HIERARCHY_SPEC.addChild(serviceComponent);
		 SCA_HIERARCHY_SPEC.addChild(wireComponent);
		 HierarchySpec mediatorOperation = new HierarchySpec("Oracle.SCA.Component.Mediator.Operation", "scaMediatorOperationID");
		 mediatorComponent.addChild(mediatorOperation);
		 // Reuses the BPEL process spec, so under an SCA BPEL component the walk also creates
		 // BPEL.Process and BPEL.ProcessNode vertices.
		 bpelComponent.addChild(process);
	 }
	 
	 /**
	  * The same model as the one passed to the superclass; every pass reads and writes vertices
	  * and edges through it.
	  */
	 private TopologyModel _model;
	 /**
	  * CSV recorder that exists only during one analyzeDependency run. It is null before and after
	  * a run, and when it could not be started; log and logError check for null before writing.
	  */
	 private Recorder _recorder;
	 /**
	  * Vertices grouped by entity type, filled by _getChildren. _modelResourceDependency reads the
	  * two application types from it.
	  */
	 private MapList _entitiesByType = new MapList();
	 /**
	  * Every resourceID seen while the resource model is built. The client-call branch in
	  * _modelMetricEdges uses the set to keep only calls on known resources, so it must be filled
	  * before the metric pass.
	  */
	 private HashSet _resourceIds = new HashSet();
	 /**
	  * Maps bpelProcessID concatenated with bpelProcessNodeID, without a separator, to the partner
	  * vertex found in the static BPEL pass. buildEdgeFromMetric reads it to redirect BPEL invoke
	  * metrics.
	  */
	 private Map _bpelProcessPartner = new HashMap();
	 
	 public TopologyModelBuilder(TopologyModel model) {
		 // Passes null as the first superclass argument and keeps its own typed reference to the
		 // model.
		 super(null, model);
		 _model = model;
	 }
	 
	 /**
	  * Runs one full build: it opens the recorder, builds the vertices, adds the edges (when
	  * ENABLE is true), stores the graph, and closes the recorder. A failure to start the recorder
	  * only produces a warning, and the build continues with manager logging only. Exceptions from
	  * storeDependencyGraph and from stopping the recorder are swallowed. The finally block sets
	  * the recorder to null so that later log calls skip it.
	  */
	 @Override
	 public void analyzeDependency(
			 InfrastructureModel model,
			 J2EEContainerDescriptionIF containerDesc,
			 J2EEDeploymentDescriptionIF desc)
	 {
		 long now = System.currentTimeMillis();
		 try {
			 _recorder = new Recorder();
			 // Opens "Topology-Analysis.csv" in the archive directory. Every log and logError
			 // message of this run goes into that file.
			 _recorder.start(ArchiveDir.getArchiveDir().getAbsolutePath(), "", "Topology-Analysis.csv", 1, false);
		 } catch (Exception e) {
			 _recorder = null;
			 Log.warn.msg(LOG_TAG,"Unable to initialize query log: "+e.getMessage()+", ignore");
		 }
		 // Vertex construction must come first, because every edge pass looks up its endpoints
		 // among the vertices created here, and the metric pass filters on _resourceIds, which is
		 // filled here.
		 _constructResourceModel(model);
		 
		 if (ENABLE) {
			_modelEdges(model);
		 }
		 // The graph is stored even when edge modeling is disabled, so the stored result then
		 // holds only the containment vertices.
		 try {
			 _model.storeDependencyGraph();
		 } catch (Exception e) {}
		 log(true,"Build topology in "+(System.currentTimeMillis()-now)+"ms");
		 try {
			 if (_recorder != null) {
				 _recorder.stop();
			 }
		 }
		 catch (Exception e) {}
		 finally { _recorder = null; }
	 }
	 
	 /**
	  * Writes the message to the run's CSV recorder, when one exists, and to the manager info log
	  * only when toManagerLog is true. Almost every call in this class passes false, so most of
	  * the detail reaches only the CSV.
	  */
	 private void log(boolean toManagerLog, String message) {
		 if (_recorder != null) {
			 _recorder.msg(LOG_TAG, message);
		 }
		 if (toManagerLog) {
			 Log.info.msg(LOG_TAG, message);
		 }
	 }
	 
	 /**
	  * Same routing as log, but the CSV line is marked with an ",E," column and the manager copy
	  * goes to the error log.
	  */
	 private void logError(boolean toManagerLog, String message) {
		 if (_recorder != null) {
			 _recorder.msg(LOG_TAG, ",E,", message);
		 }
		 if (toManagerLog) {
			 Log.err.msg(LOG_TAG, message);
		 }
	 }
	 /**
	  * Clears the topology references first, so each run records only the references it finds
	  * itself. The passes then run in a fixed order: resource dependencies; the BPEL static edges,
	  * which also fill the partner cache and return the process names; AIA; OSB; SCA; the metric
	  * edges, which read both results; and finally WSRP.
	  */
	 private void _modelEdges(InfrastructureModel model) {
		 long now = System.currentTimeMillis();
		 int edgeFound = 0;
		 _model.getTopologyReferences().clear();
		 
		 _modelResourceDependency(model);
		 // Starts empty, so when MODEL_BPEL is false, _modelMetricEdges receives an empty set and
		 // leaves out its BPEL predicates.
		 Set processNames = new HashSet();
		 if (MODEL_BPEL) {
			 processNames = _modelBPELStaticEdges(model);
			 _modelAIAEdges(model);
			 _modelOSBEdges(model);
		 }
		 _modelScaStaticEdges(model);
		 _modelMetricEdges(model, processNames);
		 
		 if (MODEL_PORTLETS) {
			 _modelWSRPEdges(model);
		 }
	 }
	 /**
	  * For each OSB business or proxy service vertex, adds DEPLOYMENT edges to the services named
	  * by its OSB.Dependency entities and to the targets of its OSB.TransportURL entities. A
	  * dependency edge is created only when exactly one vertex matches. A transport edge is
	  * created only when the URL resolves to an entity and modelURLTarget returns a vertex.
	  */
	 private void _modelOSBEdges(InfrastructureModel model) {
		 Map predicateMap = new HashMap();
		 predicateMap.put("entityTypeID", new HashSet(Arrays.asList(new String[] {"OSB.BusinessService", "OSB.ProxyService"})));
		 Collection services = _model.findVerticesByPredicate(new SimpleMapPredicate(predicateMap));
		 Set serviceKeys = new HashSet(Arrays.asList(new String[] {"osbServiceID"}));
		 for (Iterator it= services.iterator(); it.hasNext();) {
			 J2EEDependencyVertex vertex = (J2EEDependencyVertex)it.next();
			 // Takes only osbServiceID from the vertex ID map, so the dependency query is scoped
			 // to this service.
			 predicateMap = Util.getSelectedProperties(vertex.getIDMap(), serviceKeys, Collections.EMPTY_LIST);
			 // Restricts the query to dependencies whose reference type is either a business
			 // service or a proxy service.
			 predicateMap.put("referenceTypeID", new HashSet(Arrays.asList(new String[] {"BusinessService", "ProxyService"})));
			 Map dependencies = model.getManagedEntityByIDMap("OSB.Dependency", predicateMap, null);
			 for (Iterator depIt = dependencies.values().iterator(); depIt.hasNext();) {
				 ManagedEntity depEntity = (ManagedEntity)depIt.next();
				 
				 String referenceType = (String)depEntity.getPropertyMap().get("referenceTypeID");
				 String referenceID = (String)depEntity.getPropertyMap().get("referenceID");
				 Map servicePredicate = new HashMap();
				 servicePredicate.put("osbServiceID", referenceID);
				 // Any reference type other than "BusinessService" is looked up as a proxy
				 // service; the query above admits only these two values.
				 if (referenceType.equals("BusinessService")) {
					 servicePredicate.put("entityTypeID", "OSB.BusinessService");
				 }
				 else {
					 servicePredicate.put("entityTypeID", "OSB.ProxyService");
				 }
			 
				 Collection destServices = _model.findVerticesByPredicate(new SimpleMapPredicate(servicePredicate));
				 // Zero or several matching vertices are only logged and produce no edge, so an
				 // ambiguous reference never links to an arbitrary service.
				 if (destServices.size() == 1) {
					 for (Iterator destIt = destServices.iterator(); destIt.hasNext();) {
						 J2EEDependencyVertex destService = (J2EEDependencyVertex)destIt.next();
						 J2EEDependencyEdge edge = new J2EEDependencyEdge(vertex, destService, "DEPLOYMENT");
						 _model.addEdge(edge);
						 this.log(false,"Created static osb edge "+edge);
					 }
				 }
				 else {
					 this.log(false,"Unable to resolve dependency service "+depEntity.getPropertyMap());
				 }
			 }
			 // Rebuilt from the vertex, because the previous map had referenceTypeID added, which
			 // would wrongly constrain the transport query.
			 predicateMap = Util.getSelectedProperties(vertex.getIDMap(), serviceKeys, Collections.EMPTY_LIST);
			 Map transports = model.getManagedEntityByIDMap("OSB.TransportURL", predicateMap, null);
			 for (Iterator transportIt = transports.values().iterator(); transportIt.hasNext();) {
				 ManagedEntity transportEntity = (ManagedEntity)transportIt.next();
				 String transportURL = (String)transportEntity.getPropertyMap().get("transportURLID");
				 // Uses the two-argument lookup, passing the service's ID map along with the URL.
				 ManagedEntity entity = model.getEntityForURL(transportURL, vertex.getIDMap());
				 if (entity != null) {
					 // Passes returnWSPortCom as true, so a web service port URL with no operation
					 // still yields the port vertex; the level starts at 0 for any ESB chaining.
					 J2EEDependencyVertex dest = modelURLTarget(model, entity, transportURL, null, "DEPLOYMENT", 0, true);
					 if (dest != null) {
						 J2EEDependencyEdge  edge = new J2EEDependencyEdge(vertex, dest, "DEPLOYMENT");
						 _model.addEdge(edge);
					 }
				 }
				 else {
					 this.log(false,"Unable to resolve url "+transportURL);
				 }
			 }
		 }
	 }
	 /**
	  * Reads WSRP call metrics from the entity table and links the consumer portlets to the
	  * producer portlets. For the callee side, it walks the producer web application from the
	  * call's own IDs, trying the BEA spec first and the IBM spec if BEA finds nothing. For the
	  * caller side, it walks the portal chain from the client context the same way. Each source is
	  * linked to each destination with a dynamic-call edge. Any exception ends the pass and is
	  * reported to the manager error log.
	  */
	 private void _modelWSRPEdges(InfrastructureModel model) {
		 try {
			 long start = System.currentTimeMillis();
			 int edgeFound = 0;
			 Map predicateMap = new HashMap();
			 predicateMap.put("clientExecutionContext", "$");
			 predicateMap.put("wsrpPortletHandleID", "$");
			 Collection wsrpCalls = ManagedEntityTableFactory.getInstance().getMaps(new SimpleMapPredicate(predicateMap));
			 
			 // Copying into a HashSet collapses call maps with equal contents, so a duplicated
			 // metric does not add its edges twice.
			 for (Iterator wsrpCallIt = new HashSet(wsrpCalls).iterator(); wsrpCallIt.hasNext();) {
				 Map call = (Map)wsrpCallIt.next();
				 // The generated key registers each new edge in the edge metric source under this
				 // call, so the edge can later be found from the metric.
				 String cacheId = TopologyModel.KEY_GENERATOR.generateKey(call);
				 String clientExecutionContext = (String)call.get("clientExecutionContext");
				 // Parses the execution context string into a map. The topological context below
				 // is merged over it and supplies the portal IDs the caller-side walk needs.
				 Map clientContext = TopologyModel.toContext(clientExecutionContext);
				 if (call.containsKey("clientTopologicalContext")) {
					 clientContext.putAll(TopologyModel.toContext((String)call.get("clientTopologicalContext")));
					 Map predicate = new HashMap();
					 // The callee walk is scoped to the infrastructure and resource recorded on
					 // the call itself.
					 predicate.put("infrastructureID", call.get("infrastructureID"));
					 predicate.put("resourceID", call.get("resourceID")); 
					 Map mergedContext = new HashMap(call);
					 // The producer spec looks up its portlet level by portalPortletID, so the
					 // WSRP portlet handle is copied under that key.
					 mergedContext.put("portalPortletID", call.get("wsrpPortletHandleID"));
					 List dests = modelHierarchy(model, mergedContext,
							 predicate, BEA_WSRP_PRODUCER_HIERARCHY_SPEC, "n/a");
					 if (dests.size() == 0) {
						 dests = modelHierarchy(model, mergedContext,
								 predicate, IBM_WSRP_PRODUCER_HIERARCHY_SPEC, "n/a");
					 }
					 
					 // The same predicate map is reused and now scoped to the client's
					 // infrastructure and resource for the caller-side walk.
					 predicate.put("infrastructureID", clientContext.get("infrastructureID"));
					 predicate.put("resourceID", clientContext.get("resourceID"));
					 List sources = modelHierarchy(model, clientContext, predicate, BEA_PORTLET_HIERARCHY_SPEC, "n/a");
					 if (sources.size() == 0) {
						 sources  = modelHierarchy(model, clientContext, predicate, IBM_PORTLET_HIERARCHY_SPEC, "n/a");
					 }
					 // Full cross product: for example, 2 source portlets and 3 destination
					 // portlets give 6 edges, each carrying the call metric, and edgeFound grows
					 // by 6.
					 for (int i=0;i<sources.size();i++) {
						 J2EEDependencyVertex source = (J2EEDependencyVertex)sources.get(i);
						 for (int j=0;j<dests.size();j++) {
							 J2EEDependencyVertex dest = (J2EEDependencyVertex)dests.get(j);
							 J2EEDependencyEdge edge = new J2EEDependencyEdge(source, dest, J2EEDependencyRepository.DYNAMIC_CALL_EDGE);
							 edge.addMetric(call);
							 _model.addEdge(edge);
							 _model.getGraph().getEdgeMetricSource().addToSet(cacheId, edge);
							 edgeFound++;
						 }
					 }
				 }
				 else {
					 // Calls without a client topological context get no edges, because the portal
					 // IDs for the caller walk come from that context.
					 logError(false,"Unable to find client topology context in "+call);
				 }
			 }
			 this.log(false,"Build "+edgeFound+" wsrp edges in "+(System.currentTimeMillis()-start)+"ms");
		 } catch (Exception e) {
			 logError(true, e.getMessage());
		 }
	 }
	
	 /**
	  * Collects the call metrics that can become dynamic edges with one OR predicate over the
	  * entity table, then builds an edge for each one. An exception goes to the recorder only, not
	  * to the manager log.
	  */
	 private void _modelMetricEdges(InfrastructureModel model, Set processNames) {
		 try {
			 int edgeFound = 0;
			 long start = System.currentTimeMillis();
			 Map urlCache = new HashMap();
			 ManagedEntityTable meTable = ManagedEntityTableFactory.getInstance();
			 Map predicateMap =new HashMap();
			 OrMapPredicate orPred = new OrMapPredicate();

			 // First branch: client calls (HTTP, EJB, JAX-RPC) on resources found during
			 // construction that carry a target URL.
			 predicateMap.put("resourceID", _resourceIds);
			 predicateMap.put("entityTypeID", CLIENT_CALL_TYPES);
			 predicateMap.put("targetURLID", "$");
			 orPred.addPredicate(new SimpleMapPredicate(predicateMap));
			 
			 predicateMap = new HashMap();
			 // Second branch: OSB business service metrics that have a trigger class and the
			 // caller class "n/a". resolveCallerVertex treats these as OSB calls and uses the
			 // trigger class and method as the caller.
			 predicateMap.put("triggerClassID", "$");
			 predicateMap.put("entityTypeID", "OSB.BusinessService");
			 predicateMap.put("callerClassID", "n/a");
			 orPred.addPredicate(new SimpleMapPredicate(predicateMap));
			
			 // OSB dynamic calls
			 predicateMap = new HashMap();
			 // This map first finds the OSB vertices. It is then extended with their osbServiceID
			 // values and added as a branch only if at least one such vertex exists, so the set it
			 // is given is never empty.
			 predicateMap.put("entityTypeID", OSB_TYPES);
			 Collection services = _model.findVerticesByPredicate(new SimpleMapPredicate(predicateMap));
			 Set osbServices = new HashSet();
			 for (Iterator it = services.iterator(); it.hasNext();) {
				 J2EEDependencyVertex vertex = (J2EEDependencyVertex)it.next();
				 osbServices.add(vertex.getIDMap().get("osbServiceID"));
			 }
			 if (osbServices.size() > 0) {
				 predicateMap.put("osbServiceID", osbServices);
				 predicateMap.put("callerClassID", "$");
				 orPred.addPredicate(new SimpleMapPredicate(predicateMap));
			 }
			 predicateMap = new HashMap();
			 // Branch for SCA metrics that carry a caller class.
			 predicateMap.put("callerClassID", "$");
			 predicateMap.put("entityTypeID", SCA_TYPES);
			 orPred.addPredicate(new SimpleMapPredicate(predicateMap));
			 
			 // The BPEL branches are added only when the static BPEL pass found invoke nodes:
			 // metrics called from those processes, and invoke node metrics with a caller class.
			 if (processNames.size() > 0) {
				 predicateMap = new HashMap();
				 predicateMap.put("callerInstanceClassID", processNames);
				 predicateMap.put("bpelProcessID", "$");
				 orPred.addPredicate(new SimpleMapPredicate(predicateMap));
				 
				 predicateMap = new HashMap();
				 predicateMap.put("callerClassID", "$");
				 predicateMap.put("entityTypeID", "BPEL.ProcessNode");
				 predicateMap.put("bpelActivityTypeID", "invoke");
				 orPred.addPredicate(new SimpleMapPredicate(predicateMap));
			 }
			 
			 // The HashSet removes maps matched by more than one OR branch, so each metric is
			 // handled once.
			 Collection remoteCalls = new HashSet(meTable.getMaps(orPred));

			 log(false, "Examining "+remoteCalls.size()+" remote calls");
			 for (Iterator callIt = remoteCalls.iterator(); callIt.hasNext();) {
				 // Each builder works on a copy, so the maps held by the table are not changed by
				 // the builders.
				 Map call = new HashMap((Map)callIt.next());
 				 String entityTypeID = (String)call.get("entityTypeID");			 
				 // Client-call types go through URL resolution. Every other type is resolved from
				 // its own entity keys.
				 if (CLIENT_CALL_TYPES.contains(entityTypeID)) {
					 if (buildEdgeFromClientCallMetric(model, call, urlCache)) {
						 edgeFound++;
					 }
				 }
				 else {
					 if (buildEdgeFromMetric(model, call, urlCache)) {
						 edgeFound++;
					 }
				 }
			}
			log(false,"Build "+edgeFound+" edges from metric calls in "+(System.currentTimeMillis()-start)+"ms");
		 } catch (Exception e) {
			 if (_recorder != null) _recorder.recordException(e,LOG_TAG);
		 }
	 }
	 
	 /**
	  * Builds one dynamic-call edge from a non-client metric. It first resolves the caller in
	  * non-client mode. For a JDBC connection pool metric, the callee is a synthetic pool vertex.
	  * Otherwise the callee is the managed entity found from the metric's own keys: a BPEL-backed
	  * port method is redirected to the entity behind its URL, a vertex is searched without
	  * placement keys, and the search falls back to the application vertex. A BPEL invoke with a
	  * cached partner is rerouted. Returns true only when exactly one callee vertex was found and
	  * an edge was added.
	  */
	 private boolean buildEdgeFromMetric(InfrastructureModel model, Map call, Map urlCache) {
		 boolean edgeFound = false;

		 String cacheId = TopologyModel.KEY_GENERATOR.generateKey(call);
		 Map sourceMap = new HashMap(call);
		 
		 log(false,"Modeling metric "+call);
		 Collection sources = resolveCallerVertex(sourceMap, model, false);
		 if (sources.size() > 0) {
			 // Only the first resolved caller is used; resolveCallerVertex returns at most one.
			 J2EEDependencyVertex source = (J2EEDependencyVertex)sources.iterator().next();
			 List dests = Collections.EMPTY_LIST;
			 String entityTypeID = (String)call.get("entityTypeID");
			 if (entityTypeID.equals("J2EE.JDBC.ConnectionPool")) {
				Map jdbcNode = new HashMap(call);
				// A fixed sqlStatementID collapses every statement on the pool into one vertex per
				// pool.
				jdbcNode.put("sqlStatementID", "SQL");
				J2EEDependencyVertex dest = _model.checkAndCreateVertex(jdbcNode, entityTypeID);
				dests = Collections.singletonList(dest);
			 }
			 else {
				 Map meMap = null;
				 String destType = (String)call.get("entityTypeID");
				 // Marks a BPEL process node metric that names a partner link; only such metrics
				 // can be redirected through _bpelProcessPartner.
				 boolean isBpelInvoke = destType.equals("BPEL.ProcessNode") && call.containsKey("bpelPartnerLinkID");
				 // Keeps only the keys the repository defines for this type, and also drops
				 // instanceSuperClassID, so extra metric fields do not block the entity match.
				 Map entityMap = getNormalizedEntityMap(call, entityTypeID);
				 entityMap.remove("instanceSuperClassID");
				 log(false,"Dest entity predicate: "+entityMap);
				 Map entities = model.getManagedEntityByIDMap(entityTypeID, entityMap, null);
				 if (entities.size() > 0) {
					 // Takes the first matching entity. modelLeafNode makes sure a vertex exists
					 // for it before the predicate search below.
					 ManagedEntity me = (ManagedEntity)entities.values().iterator().next();
					 meMap = me.getPropertyMap();
					 modelLeafNode(model, me);
					 destType = (String)meMap.get("entityTypeID");
					 String referenceType = (String)meMap.get("referenceTypeID");
					 // A port method backed by BPEL is replaced by the entity found at its
					 // webServiceURLID. If that URL does not resolve, the port method's own map is
					 // kept.
					 if (destType.equals("WebService.PortComponent.Method") && 
							referenceType.equals("WebService.PortComponent.ORACLE_BPEL")) {
						 String bpelURL = (String)meMap.get("webServiceURLID");
						 ManagedEntity bpelEntity = getEntityByURL(model, null, urlCache, bpelURL);
						 if (bpelEntity != null) {
							 meMap =bpelEntity.getPropertyMap();
						 }
					 }
				 }
				 if (meMap != null) {
					 // The reference is recorded from the resolved entity map even when no edge
					 // results afterwards.
					 _model.getTopologyReferences().add(new TopologyModel.TopologicalReference(source.getIDMap(), meMap, call));
					 SimpleMapPredicate predicate = new SimpleMapPredicate(meMap);
					 // Removing the container, cluster and node keys lets the callee match its
					 // vertex whatever server placement the metric carries.
					 predicate.removePredicate("containerID");
					 predicate.removePredicate("containerTypeID");
					 predicate.removePredicate("clusterID");
					 predicate.removePredicate("nodeID");
					 dests = _model.findVerticesByPredicate(predicate);
					 // When no exact vertex exists, the callee is attributed to its enclosing
					 // application, of either application type.
					 if (dests.size() == 0) {
						 predicate = new SimpleMapPredicate(_model.getAppMap(meMap));
						 predicate.setPredicate("entityTypeID", Arrays.asList(new String[] {"J2EE.Application", "IBM.J2EE.Application"}));
						 dests = _model.findVerticesByPredicate(predicate);
					 }
					 else if (dests.size() != 1) {
						 logError(false,"Expect callee vertex for "+meMap+" found "+dests);
					 }
					 else if (isBpelInvoke) {
						 String cacheKey = (String)call.get("bpelProcessID")+(String)call.get("bpelProcessNodeID");
						 J2EEDependencyVertex partner = (J2EEDependencyVertex)_bpelProcessPartner.get(cacheKey);
						 if (partner != null) {
							 source = (J2EEDependencyVertex)dests.get(0);
							 dests = Collections.singletonList(partner);
						 }
					 }
				 }
				 else {
					 logError(false,"Expect managed entity for "+cacheId);
				 }
			 }
			 // Exactly one callee is required. A fallback application search that returns several
			 // vertices also yields no edge, without an error log.
			 if (dests.size() == 1) {
				 J2EEDependencyVertex dest = (J2EEDependencyVertex)dests.get(0);
				 J2EEDependencyEdge edge = new J2EEDependencyEdge(source, dest, J2EEDependencyRepository.DYNAMIC_CALL_EDGE);
				 edge.addMetric(call);
				 _model.getGraph().getEdgeMetricSource().addToSet(cacheId, edge);
				 _model.addEdge(edge);
				 log(false,"Created topo edge "+edge+" from bpel metric "+call);
				 edgeFound = true;
				 
				 String destType = (String)dest.getIDMap().get("entityTypeID");
				 // An ESB callee is followed through its routing rules, and each chained edge
				 // carries the same metric.
				 if (destType != null && destType.startsWith("ESB.BusinessService")) {
					 chainESB(model, dest, J2EEDependencyRepository.DYNAMIC_CALL_EDGE, call, 0);
				 }
			 }
		 }
		 else {
			 logError(false,"Unknown caller in "+sourceMap);
		 }
		 return edgeFound;
	 }
	 
	 /**
	  * Links each BPEL invoke node with a partner link to its resolved partner service with a
	  * DEPLOYMENT edge, and caches the partner for the metric pass. It then chains every ESB
	  * operation through its rules. Returns the bpelProcessID of every invoke node found, which
	  * enables the BPEL predicates in _modelMetricEdges.
	  */
	 private Set _modelBPELStaticEdges(InfrastructureModel model) {
		 Set processNames = new HashSet();
		 Map predicateMap = new HashMap();
		 predicateMap.put("entityTypeID", "BPEL.ProcessNode");
		 predicateMap.put("bpelActivityTypeID", "invoke");
		 predicateMap.put("bpelPartnerLinkID", "$");
		 Collection processes = _model.findVerticesByPredicate(new SimpleMapPredicate(predicateMap));
		 for (Iterator it=processes.iterator(); it.hasNext();) {
			 J2EEDependencyVertex vertex = (J2EEDependencyVertex)it.next();
			 // The process name is collected before the client check, so processes whose invokes
			 // all use the "client" partner link are still included.
			 processNames.add(vertex.getIDMap().get("bpelProcessID"));
			 String partnerLink = (String)vertex.getIDMap().get("bpelPartnerLinkID");
			 // Invokes on the "client" partner link get no partner edge.
			 if (partnerLink != null && partnerLink.equals("client")) continue;

			 log(false,"Modeling bpel processnode "+vertex.getIDMap());
			 J2EEDependencyVertex partner = resolvePartnerService(model, vertex.getIDMap(), "DEPLOYMENT");
			 if (partner != null) {
				 Map m = vertex.getIDMap();
				 // Same concatenated key format that buildEdgeFromMetric uses for its lookup.
				 String cacheId = (String)m.get("bpelProcessID")+(String)m.get("bpelProcessNodeID");
				 _bpelProcessPartner.put(cacheId, partner);
				 J2EEDependencyEdge edge = new J2EEDependencyEdge(vertex, partner, "DEPLOYMENT");
				 this.log(false,"-->Created bpel edge "+edge);
				 // Adds the edge directly to the graph, whereas the other passes use
				 // _model.addEdge.
				 _model.getGraph().addEdge(edge);
			 }
			 else {
				 logError(false,"-->Cannot resolve partner webservice");
			 }
		 }
		 
		 // The map is cleared and reused for the ESB operation search.
		 predicateMap.clear();
		 predicateMap.put("entityTypeID", "ESB.BusinessService.Operation");
		 Collection services = _model.findVerticesByPredicate(new SimpleMapPredicate(predicateMap));
		 for (Iterator it = services.iterator(); it.hasNext();) {
			 J2EEDependencyVertex vertex = (J2EEDependencyVertex)it.next();
			 log(false,"Modeling esb service"+vertex.getIDMap());
			 chainESB(model, vertex, "DEPLOYMENT", null, 0);
			 log(false,"Done modeling esb service"+vertex.getIDMap());
		 }
		 return processNames;
	 }
	 /**
	  * For each SCA wire vertex, resolves the source and destination component names within the
	  * wire's manager, composite and partition, and adds a DEPLOYMENT edge when both resolve.
	  * Unresolved ends are logged inside resolveScaComponent.
	  */
	 private void _modelScaStaticEdges(InfrastructureModel model) {
		 Map predicateMap = new HashMap();
		 predicateMap.put("entityTypeID", "Oracle.SCA.Wire");
		 Collection wire = _model.findVerticesByPredicate(new SimpleMapPredicate(predicateMap));
		 for (Iterator it=wire.iterator(); it.hasNext();) {
			 J2EEDependencyVertex vertex = (J2EEDependencyVertex)it.next();
			 log(false,"Modeling SCA wire "+vertex.getIDMap());
			 Map scaContext = Util.getSelectedProperties(vertex.getIDMap(),
					 Util.asSet(new String[] {"scaManagerID","scaCompositeID","scaPartitionID"}), Collections.EMPTY_SET);
			 String sourceComponent = (String)vertex.getIDMap().get("sourceComponentID");
			 String destComponent = (String)vertex.getIDMap().get("destinationComponentID");
			 J2EEDependencyVertex sourceVertex = resolveScaComponent(sourceComponent, scaContext);
			 J2EEDependencyVertex destVertex = resolveScaComponent(destComponent, scaContext);
			 if (sourceVertex != null && destVertex != null) {
				 J2EEDependencyEdge edge = new J2EEDependencyEdge(sourceVertex, destVertex, "DEPLOYMENT");
				 _model.addEdge(edge);
				 log(false,"Added edge "+edge);
			 }
		 }
	 }
	 /**
	  * Tries the component name against the SCA types in a fixed order, each with its own ID key:
	  * BPEL component (scaComponentID), mediator, decision, workflow, service, reference. The
	  * first type with any match wins, and its first vertex is returned. For example, a name that
	  * matches both a mediator and a service resolves to the mediator. Returns null after logging
	  * when nothing matches.
	  */
	 private J2EEDependencyVertex resolveScaComponent(String componentID, Map context) {
		 Map predicate = new HashMap(context);
		 predicate.put("entityTypeID", "Oracle.SCA.Component.BPEL");
		 predicate.put("scaComponentID", componentID);
		 Collection vertices = _model.findVerticesByPredicate(new SimpleMapPredicate(predicate));
		 if (vertices.size() == 0) {
			 predicate = new HashMap(context);
			 predicate.put("entityTypeID", "Oracle.SCA.Component.Mediator");
			 predicate.put("scaMediatorID", componentID);
			 vertices = _model.findVerticesByPredicate(new SimpleMapPredicate(predicate));
			 if (vertices.size() == 0) {
				 predicate = new HashMap(context);

				 predicate.put("entityTypeID", "Oracle.SCA.Component.Decision");
				 predicate.put("scaDecisionID", componentID);
				 vertices = _model.findVerticesByPredicate(new SimpleMapPredicate(predicate));

				 if (vertices.size() == 0) {
					 predicate = new HashMap(context);
					 predicate.put("entityTypeID", "Oracle.SCA.Component.Workflow");
					 predicate.put("scaWorkflowID", componentID);
					 vertices = _model.findVerticesByPredicate(new SimpleMapPredicate(predicate));

					 if (vertices.size() == 0) {
						 predicate = new HashMap(context);
						 predicate.put("entityTypeID", "Oracle.SCA.Service");
						 predicate.put("scaServiceID", componentID);
						 vertices = _model.findVerticesByPredicate(new SimpleMapPredicate(predicate));

						if (vertices.size() == 0) {
							 predicate = new HashMap(context);
							 predicate.put("entityTypeID", "Oracle.SCA.Reference");
							 predicate.put("scaReferenceID", componentID);
							 vertices = _model.findVerticesByPredicate(new SimpleMapPredicate(predicate));
						 }
					 }
				 }
			 }
		 }
		 if (vertices.size() == 0) {
			 this.log(false,"Unable to resolve scaComponent "+componentID+" in "+context);
			 return null;
		 }
		 return (J2EEDependencyVertex)vertices.iterator().next();
	 }
	 
	 /**
	  * Loads every entity of four AIA types (an empty predicate applies no filter) and models
	  * requestor, EBF, provider and routing edges for each.
	  */
	 private void _modelAIAEdges(InfrastructureModel model) {
		 Map entities = model.getManagedEntityByIDMap("AIA.Integration.Requestor", new HashMap(), null);
		 for (Iterator it = entities.values().iterator(); it.hasNext(); ) {
			 ManagedEntity requestor = (ManagedEntity)it.next();
			 _modelRequestorEdge(model, requestor);
		 }
		 entities = model.getManagedEntityByIDMap("AIA.Integration.EBF", new HashMap(), null);
		 for (Iterator it = entities.values().iterator(); it.hasNext(); ) {
			 ManagedEntity requestor = (ManagedEntity)it.next();
			 _modelEBFEdge(model, requestor);
		 }
		 entities = model.getManagedEntityByIDMap("AIA.Integration.Provider", new HashMap(), null);
		 for (Iterator it = entities.values().iterator(); it.hasNext(); ) {
			 ManagedEntity requestor = (ManagedEntity)it.next();
			 _modelProviderEdge(model, requestor);
		 }
		 entities = model.getManagedEntityByIDMap("AIA.Configuration.ServiceConfig.Routing", new HashMap(), null);
		 for (Iterator it = entities.values().iterator(); it.hasNext(); ) {
			 ManagedEntity requestor = (ManagedEntity)it.next();
			 _modelRoutingEdge(model, requestor);
		 }

	 }
	 
	 /**
	  * Links the BPEL process named by a routing configuration's serviceID to the target of its
	  * targetURLID. Exactly one process must match within the configuration's infrastructure and
	  * resource; zero or several are only logged.
	  */
	 private void _modelRoutingEdge(InfrastructureModel model, ManagedEntity serviceConfig) {
		 this.log(false,"Modeling aia edge through service routing "+serviceConfig);
		 Map serviceConfigMap = serviceConfig.getPropertyMap();
		 Map baseMap = Util.getSelectedProperties(serviceConfigMap, 
				 Arrays.asList(new String[] {"infrastructureID", "resourceID"}),
				 Collections.EMPTY_LIST);
		 String serviceID = (String)serviceConfigMap.get("serviceID");
		 String endpointURIID = (String)serviceConfigMap.get("targetURLID");
		 Map bpelContext = new HashMap(baseMap);
		 bpelContext.put("bpelProcessID", serviceID);
		 Map bpelProcesses = model.getManagedEntityByIDMap("BPEL.Process", bpelContext, null);
		 if (bpelProcesses.size() == 1) {
			 // Uses the one-argument URL lookup without the metric URL cache.
			 ManagedEntity target = model.getEntityForURL(endpointURIID);
			 if (target != null) {
				 // Passes returnWSPortCom as false, so a port component URL without an operation
				 // returns null and is logged as an unmodeled target.
				 J2EEDependencyVertex targetV = modelURLTarget(model, target, endpointURIID, null, "DEPLOYMENT", 0, false);
				 if (targetV != null) {
					 for (Iterator processIt = bpelProcesses.values().iterator(); processIt.hasNext(); ) {
						 ManagedEntity bpel = (ManagedEntity)processIt.next();
						 // Matches the process vertex by the entity's full property map; only a
						 // single match gets an edge.
						 List vertices = _model.findVerticesByPredicate(new SimpleMapPredicate(bpel.getPropertyMap()));
						 if (vertices.size() == 1) {
							 J2EEDependencyVertex source = (J2EEDependencyVertex)vertices.iterator().next();
							 J2EEDependencyEdge edge = new J2EEDependencyEdge(source, targetV, "DEPLOYMENT");
							 this.log(false,"Create edge through routing: "+edge);
							 _model.addEdge(edge);
						 }
						 else {
							 this.log(false, "Unable to find vertices for "+bpel.getPropertyMap());
						 }
					 }
				 }
				 else {
					 this.log(false, "Cannot model url target "+target);
				 }
			 }
			 else {
				 this.log(false,"Cannot resolve url "+endpointURIID);
			 }
		 }
		 else if (bpelProcesses.size() > 1) {
			 this.log(false,"Ambiguous bpel context "+bpelContext+": got "+bpelProcesses.values());
		 }
		 else {
			 this.log(false,"Unable to resolve bpel process "+bpelContext);
		 }
	 }
	 
	 /**
	  * For an EBF integration scenario, resolves each application detail to a source vertex and
	  * each of its invoked services to a destination vertex, and adds a DEPLOYMENT flow edge
	  * between them. Each lookup is scoped by the scenario's infrastructureID, resourceID,
	  * integrationScenarioID and codeID, plus further keys at each level.
	  */
	 private void _modelEBFEdge(InfrastructureModel model, ManagedEntity ebfIS) {
		 Map appContext = Util.getSelectedProperties(
				 ebfIS.getPropertyMap(), 
				 Arrays.asList(new String[] {"infrastructureID","resourceID", "integrationScenarioID", "codeID"}),
				 Collections.EMPTY_LIST);
		 Map apps = model.getManagedEntityByIDMap("AIA.Integration.EBF.Application", appContext, null);
		 for (Iterator appIt = apps.values().iterator(); appIt.hasNext();) {
			 ManagedEntity app = (ManagedEntity)appIt.next();
			 // The detail context is selected from the EBF entity, so applicationID must be
			 // present on it for the detail lookup to be scoped to an application.
			 Map appDetailsContext = Util.getSelectedProperties(
					 ebfIS.getPropertyMap(), 
					 Arrays.asList(new String[] {"infrastructureID","resourceID", "integrationScenarioID", "codeID", "applicationID"}),
					 Collections.EMPTY_LIST);
			 Map appDetails = model.getManagedEntityByIDMap("AIA.Integration.EBF.ApplicationDetails", appDetailsContext, null);
			 if (appDetails.size() > 0) { 
				 for (Iterator appDetailsIt = appDetails.values().iterator();appDetailsIt.hasNext();) {
					ManagedEntity appDetail = (ManagedEntity)appDetailsIt.next();
					Map appMap = appDetail.getPropertyMap();
					String appServiceID = (String)appMap.get("appServiceID");
					String appOperationID = (String)appMap.get("appOperationID");
					String appTechnologyID = (String)appMap.get("technologyID");
					J2EEDependencyVertex source = resolveAIAComponent(appServiceID, appOperationID, appTechnologyID, appMap, model);
					if (source != null) {
						this.log(false,"Resolved EBF "+appMap+" got "+source);
						Map invokedServiceContext = Util.getSelectedProperties(
							appMap, 
							Arrays.asList(new String[] {"infrastructureID","resourceID", "integrationScenarioID", "codeID", "applicationID", "appServiceID", "appOperationID"}),
							Collections.EMPTY_LIST);
						Map services = model.getManagedEntityByIDMap("AIA.Integration.EBF.InvokedService", invokedServiceContext, null);
						if (services.size() > 0) {
							for (Iterator servicesIt = services.values().iterator(); servicesIt.hasNext();) {
								ManagedEntity service = (ManagedEntity)servicesIt.next();
								Map serviceMap = service.getPropertyMap();
								String invokeType = (String)serviceMap.get("invocationTypeID");
								// Only invocations of type "EBS" produce edges; other invocation
								// types are skipped without a log.
								if (invokeType.equals("EBS")) {
									String serviceID = (String)serviceMap.get("serviceID");
									String operationID = (String)serviceMap.get("operationID");
									String technologyID = (String)serviceMap.get("technologyID");
									J2EEDependencyVertex dest = resolveAIAComponent(serviceID, operationID, technologyID, serviceMap, model);
									if (dest != null) {
										this.log(false, "Resolved invoked service "+serviceMap+" got "+dest);
										J2EEDependencyEdge edge = new J2EEDependencyEdge(source, dest, "DEPLOYMENT");
										_model.addEdge(edge);
										this.log(false,"Create flow edge "+edge);
									}
									else {
										this.logError(false, "Unable to resolved invoked service "+serviceMap);
									}
								}
							}
						}
						else {
							this.logError(false, "No invoked services found");
						}
					}
					else {
						this.logError(false, "Unable to resolved EBF "+appMap);
					}
				}
			}
			else {
				this.logError(false, "No app detail found for "+ebfIS.getPropertyMap());
			}
		}
	}

	/**
	 * Same flow as the EBF case for a provider scenario, except that the sources are ABC services
	 * identified by abcServiceID, abcOperationID and abcTechnologyID.
	 */
	private void _modelProviderEdge(InfrastructureModel model, ManagedEntity providerIS) {
		 Map appContext = Util.getSelectedProperties(
				 providerIS.getPropertyMap(), 
				 Arrays.asList(new String[] {"infrastructureID","resourceID", "integrationScenarioID", "codeID"}),
				 Collections.EMPTY_LIST);
		 Map apps = model.getManagedEntityByIDMap("AIA.Integration.Provider.Application", appContext, null);
		 for (Iterator appIt = apps.values().iterator(); appIt.hasNext();) {
			 ManagedEntity app = (ManagedEntity)appIt.next();
			 Map abcContext = Util.getSelectedProperties(
					 providerIS.getPropertyMap(), 
					 Arrays.asList(new String[] {"infrastructureID","resourceID", "integrationScenarioID", "codeID", "applicationID"}),
					 Collections.EMPTY_LIST);
			 // The ABC context is selected from the provider entity itself, with applicationID
			 // added to the scenario keys.
			 Map abcs = model.getManagedEntityByIDMap("AIA.Integration.Provider.ABCService", abcContext, null);
			 if (abcs.size() > 0) { 
				 for (Iterator abcsIt = abcs.values().iterator();abcsIt.hasNext();) {
					ManagedEntity abc = (ManagedEntity)abcsIt.next();
					Map abcMap = abc.getPropertyMap();
					String abcServiceID = (String)abcMap.get("abcServiceID");
					String abcOperationID = (String)abcMap.get("abcOperationID");
					String abcTechnologyID = (String)abcMap.get("abcTechnologyID");
					J2EEDependencyVertex source = resolveAIAComponent(abcServiceID, abcOperationID, abcTechnologyID, abcMap, model);
					if (source != null) {
						this.log(false,"Resolved provider ABCS "+abcMap+" got "+source);
						Map invokedServiceContext = Util.getSelectedProperties(
							abcMap, 
							Arrays.asList(new String[] {"infrastructureID","resourceID", "integrationScenarioID", "codeID", "applicationID", "abcServiceID", "abcOperationID"}),
							Collections.EMPTY_LIST);
						Map services = model.getManagedEntityByIDMap("AIA.Integration.Provider.InvokedService", invokedServiceContext, null);
						if (services.size() > 0) {
							for (Iterator servicesIt = services.values().iterator(); servicesIt.hasNext();) {
								ManagedEntity service = (ManagedEntity)servicesIt.next();
								Map serviceMap = service.getPropertyMap();
								String invokeType = (String)serviceMap.get("invocationTypeID");
								if (invokeType.equals("EBS")) {
									String serviceID = (String)serviceMap.get("serviceID");
									String operationID = (String)serviceMap.get("operationID");
									String technologyID = (String)serviceMap.get("technologyID");
									J2EEDependencyVertex dest = resolveAIAComponent(serviceID, operationID, technologyID, serviceMap, model);
									if (dest != null) {
										this.log(false, "Resolved invoked service "+serviceMap+" got "+dest);
										J2EEDependencyEdge edge = new J2EEDependencyEdge(source, dest, "DEPLOYMENT");
										_model.addEdge(edge);
										this.log(false,"Create flow edge "+edge);
									}
									else {
										this.logError(false, "Unable to resolved invoked service "+serviceMap);
									}
								}
							}
						}
						else {
							this.logError(false, "No invoked services found");
						}
					}
					else {
						this.logError(false, "Unable to resolved provider ABCS "+abcMap);
					}
				}
			}
			else {
				this.logError(false, "No abcs found for "+providerIS.getPropertyMap());
			}
		}
	}
	
	/**
	 * Requestor scenario: for each triggering event, resolves the ABC services and their EBS
	 * invocations into DEPLOYMENT flow edges, as in the provider case.
	 */
	private void _modelRequestorEdge(InfrastructureModel model, ManagedEntity requestorIS) {

		 Map eventContext = Util.getSelectedProperties(
				 requestorIS.getPropertyMap(), 
				 Arrays.asList(new String[] {"infrastructureID","resourceID", "integrationScenarioID", "codeID"}),
				 Collections.EMPTY_LIST);
		 Map events = model.getManagedEntityByIDMap("AIA.Integration.Requestor.TriggeringEvent", eventContext, null);
		 for (Iterator eventIt = events.values().iterator(); eventIt.hasNext();) {
			 ManagedEntity event = (ManagedEntity)eventIt.next();
			 // The ABC lookup depends only on the requestor entity, not on the event being
			 // iterated.
			 Map abcContext = Util.getSelectedProperties(
					 requestorIS.getPropertyMap(), 
					 Arrays.asList(new String[] {"infrastructureID","resourceID", "integrationScenarioID", "codeID", "applicationID"}),
					 Collections.EMPTY_LIST);
			 Map abcs = model.getManagedEntityByIDMap("AIA.Integration.Requestor.ABCService", abcContext, null);
			 if (abcs.size() > 0) { 
				 for (Iterator abcsIt = abcs.values().iterator();abcsIt.hasNext();) {
					ManagedEntity abc = (ManagedEntity)abcsIt.next();
					Map abcMap = abc.getPropertyMap();
					String abcServiceID = (String)abcMap.get("abcServiceID");
					String abcOperationID = (String)abcMap.get("abcOperationID");
					String abcTechnologyID = (String)abcMap.get("abcTechnologyID");
					J2EEDependencyVertex source = resolveAIAComponent(abcServiceID, abcOperationID, abcTechnologyID, abcMap, model);
					if (source != null) {
						this.log(false,"Resolved requestor ABCS "+abcMap+" got "+source);
						Map invokedServiceContext = Util.getSelectedProperties(
							abcMap, 
							Arrays.asList(new String[] {"infrastructureID","resourceID", "integrationScenarioID", "codeID", "applicationID", "abcServiceID", "abcOperationID"}),
							Collections.EMPTY_LIST);
						Map services = model.getManagedEntityByIDMap("AIA.Integration.Requestor.InvokedService", invokedServiceContext, null);
						if (services.size() > 0) {
							for (Iterator servicesIt = services.values().iterator(); servicesIt.hasNext();) {
								ManagedEntity service = (ManagedEntity)servicesIt.next();
								Map serviceMap = service.getPropertyMap();
								String invokeType = (String)serviceMap.get("invocationTypeID");
								if (invokeType.equals("EBS")) {
									String serviceID = (String)serviceMap.get("serviceID");
									String operationID = (String)serviceMap.get("operationID");
									String technologyID = (String)serviceMap.get("technologyID");
									J2EEDependencyVertex dest = resolveAIAComponent(serviceID, operationID, technologyID, serviceMap, model);
									if (dest != null) {
										this.log(false, "Resolved invoked service "+serviceMap+" got "+dest);
										J2EEDependencyEdge edge = new J2EEDependencyEdge(source, dest, "DEPLOYMENT");
										_model.addEdge(edge);
										this.log(false,"Create flow edge "+edge);
									}
									else {
										this.logError(false, "Unable to resolved invoked service "+serviceMap);
									}
								}
							}
						}
						else {
							this.logError(false, "No invoked services found");
						}
					}
					else {
						this.logError(false, "Unable to resolved requestor ABCS "+abcMap);
					}
				}
			}
			else {
				this.logError(false, "No abcs found for "+requestorIS.getPropertyMap());
			}
		}
	}

	/**
	 * Maps an AIA service and operation to a vertex according to its technology. For "BPEL", it
	 * returns the first vertex matching any BPEL.Process with that ID. For "ESB", it finds
	 * business services whose displayNameID is the service name, then their operations whose
	 * displayNameID is the operation name. Any other technology, or no match, returns null.
	 */
	private J2EEDependencyVertex resolveAIAComponent(String serviceID, String operationID, String technologyID, Map serviceMap, InfrastructureModel model) {
		this.log(false, "Resolving AIA service "+serviceID+"."+operationID+" "+technologyID);
		List keys = Arrays.asList(new String[] {"infrastructureID", "resourceID"});
		// technologyID must be non-null here, since equals is called on it.
		if (technologyID.equals("BPEL")) {
			Map bpelContext = Util.getSelectedProperties(serviceMap, keys, Collections.EMPTY_LIST);
			bpelContext.put("bpelProcessID", serviceID);
			Map bpelProcess = model.getManagedEntityByIDMap("BPEL.Process", bpelContext, null);
			for (Iterator bpelIt = bpelProcess.values().iterator(); bpelIt.hasNext(); ) {
				ManagedEntity bpel = (ManagedEntity)bpelIt.next();
				List vertices = _model.findVerticesByPredicate(new SimpleMapPredicate(bpel.getPropertyMap()));
				if (vertices.size() > 0) {
					return (J2EEDependencyVertex)vertices.iterator().next();
				}
			}
		}
		else if (technologyID.equals("ESB")) {
			Map esbContext = Util.getSelectedProperties(serviceMap, keys, Collections.EMPTY_LIST);
			esbContext.put("displayNameID", serviceID);
			Map esbs = model.getManagedEntityByIDMap("ESB.BusinessService", esbContext, null);
			if (esbs.size() > 0) {
				for (Iterator esbIt = esbs.values().iterator(); esbIt.hasNext();) {
					ManagedEntity esb = (ManagedEntity)esbIt.next();
					// Scopes the operation lookup to the matched service's ESB coordinates before
					// matching the operation by display name.
					Map operationContext = Util.getSelectedProperties(esb.getPropertyMap(),
							Arrays.asList(new String[] {"infrastructureID","resourceID", "deploymentID", "esbGroupID", "esbClusterID", "esbManagerID", "esbServiceID", "esbSystemID"}),
							Collections.EMPTY_LIST);
					operationContext.put("displayNameID", operationID);
					Map esbOperations = model.getManagedEntityByIDMap("ESB.BusinessService.Operation", operationContext, null);
					for (Iterator opIt = esbOperations.values().iterator(); opIt.hasNext(); ) {
						ManagedEntity operation = (ManagedEntity)opIt.next();
						List vertices = _model.findVerticesByPredicate(new SimpleMapPredicate(operation.getPropertyMap()));
						if (vertices.size() > 0) {
							return (J2EEDependencyVertex)vertices.iterator().next();
						}
					}
				}
			}
			else {
				// When no service matches by name, the operation is searched by display name
				// within only the infrastructure and resource.
				log(false,"Try resolving the esb operation directly");
				Map operationContext = Util.getSelectedProperties(serviceMap, 	
						Arrays.asList(new String[] {"infrastructureID","resourceID"}),
						Collections.EMPTY_LIST);
				operationContext.put("displayNameID", operationID);
				Map esbOperations = model.getManagedEntityByIDMap("ESB.BusinessService.Operation", operationContext, null);
				// With that broad scope, an operation is accepted only when exactly one matches.
				if (esbOperations.size() == 1) {
					for (Iterator opIt = esbOperations.values().iterator(); opIt.hasNext(); ) {
						ManagedEntity operation = (ManagedEntity)opIt.next();
						List vertices = _model.findVerticesByPredicate(new SimpleMapPredicate(operation.getPropertyMap()));
						if (vertices.size() > 0) {
							return (J2EEDependencyVertex)vertices.iterator().next();
						}
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * For each application vertex recorded in _entitiesByType, reads its J2EE.Component.Dependency
	 * entities, ignoring container, cluster and infrastructure keys. For each dependency that
	 * resolves to a JDBC data source (J2EE.JDBC.TxDataSource or IBM.J2EE.JDBC.DataSource), it
	 * queries the connection pools behind the data source and adds an application-to-pool
	 * DEPLOYMENT edge for each.
	 */
	private void _modelResourceDependency(InfrastructureModel model) {
		long start = System.currentTimeMillis();
		int edgeFound = 0;
		
		List apps = _entitiesByType.getList("J2EE.Application");
		apps.addAll(_entitiesByType.getList("IBM.J2EE.Application"));
		for (Iterator appIt = apps.iterator(); appIt.hasNext();) {
			J2EEDependencyVertex app = (J2EEDependencyVertex)appIt.next();
			// Keeps the application's values for the hierarchy keys only, then drops the placement
			// keys, so the dependency match does not depend on where the application runs.
			Map referenceFilter = _getFilter(app.getIDMap(), TopologyModel.HIERARCHY_MAP.values());
			referenceFilter.remove("containerID");
			referenceFilter.remove("clusterID");
			referenceFilter.remove("infrastructureID");
			
			Map dependencies = model.getManagedEntityByIDMap("J2EE.Component.Dependency", referenceFilter, null);
			for (Iterator depIt = dependencies.values().iterator(); depIt.hasNext();) {
				ManagedEntity dep = (ManagedEntity)depIt.next();
				ManagedEntity resource = resolveResourceByDependency(model, dep.getPropertyMap());
				if (resource != null && 
					(resource.getIDProperty("entityTypeID").equals("J2EE.JDBC.TxDataSource") ||
					 resource.getIDProperty("entityTypeID").equals("IBM.J2EE.JDBC.DataSource")))
				{ 
					Map contextMap = new HashMap();
					contextMap.put("QUERY_CONTEXT",resource.getPropertyMap());
					// The conjunctive RDBMS query takes the data source's property map as its
					// context and returns the pool entities.
					GenericQuery q = (GenericQuery)UIProviderManager.getInstance().createQueryInstance(
							"Query.RDBMS.Conjunctive", new TimeContext(), contextMap);
					QueryResult qresult = q.executeContextEntityQuery(null);
				
					
					// A null result or an empty value map adds no edge.
					if (qresult != null) {
						Map result = qresult.getValueMap();
						if (result.size() > 0) {
							for (Iterator it = result.values().iterator(); it.hasNext();) {
								ManagedEntity me = (ManagedEntity)it.next();
								J2EEDependencyVertex connectionPool = _model.createVertex(me.getPropertyMap(),"n/a");
								J2EEDependencyEdge edge = new J2EEDependencyEdge(app, connectionPool,
										"DEPLOYMENT");
								_model.addEdge(edge);
								edgeFound++;
							}
						}
					}
				}
			}
		}
		log(false,"Build "+edgeFound+" edges from component dependencies in "+(System.currentTimeMillis()-start)+"ms");
	}
	
	/**
	 * Builds an edge from a client call metric (HTTP, EJB or JAX-RPC). It drops excluded URLs,
	 * then resolves the caller in client-call mode and the callee from the call's target URL. If
	 * the callee entity is found, it becomes one vertex (or the enclosing application), optionally
	 * reached through a load balancer. If it is not found but a URL exists, it becomes an
	 * "External" vertex. Returns true only for a direct edge or an External edge; the load
	 * balancer path returns false.
	 */
	private boolean buildEdgeFromClientCallMetric(InfrastructureModel model, Map call, Map urlCache) {
		boolean edgeFound = false;
			
		String cacheId = TopologyModel.KEY_GENERATOR.generateKey(call);
		Map sourceMap = new HashMap(call);
		String url = (String)sourceMap.get("targetURLID");
		if (url != null) {
			Iterator it = EXCLUDE_URL_PATTERNS.iterator();
			boolean skip = false;
			while (it.hasNext()) {
				String pattern = (String)it.next();
				if (pattern.trim().length() > 0 && url.indexOf(pattern) != -1) {
					skip = true;
					break;
				}
			}
			if (skip) {
				this.log(false,"Skipping url "+url);
				return false;
			}
		}
		this.log(false,"Cache key for metric "+call+" = "+cacheId);
		// Client-call mode enables the ejbID, port type and context-root fallbacks in
		// resolveCallerVertex, and the disambiguation among several candidates.
		Collection sources = resolveCallerVertex(sourceMap, model, true);
		if (sources.size() > 0) {
			J2EEDependencyVertex source = (J2EEDependencyVertex)sources.iterator().next();
			ManagedEntity me = null;
			if (url != null) {
				// Lookups go through the shared URL cache, and localhost URLs are retried with the
				// call's nodeID.
				me = getEntityByURL(model, call, urlCache, url);
			}
			
			if (me != null) {
				_model.getTopologyReferences().add(new TopologyModel.TopologicalReference(source.getIDMap(), me.getPropertyMap(), call));
				Map meMap = new HashMap(me.getPropertyMap());
				// The topology keys are stripped so that the callee matches by its logical
				// identity rather than its placement.
				Util.removeEntries(meMap, new HashSet(REPO.getTopologyKeys()));
				SimpleMapPredicate predicate = new SimpleMapPredicate(meMap);
				List dests = _model.findVerticesByPredicate(predicate);
				if (dests.size() == 0) {
					predicate = new SimpleMapPredicate(_model.getAppMap(me.getPropertyMap()));
					predicate.setPredicate("entityTypeID", Arrays.asList(new String[] {"J2EE.Application", "IBM.J2EE.Application"}));
					dests = _model.findVerticesByPredicate(predicate);
				}

				if (dests.size() == 1) {
					J2EEDependencyVertex dest = (J2EEDependencyVertex)dests.get(0);
		
					String entityType = (String)me.getPropertyMap().get("entityTypeID");
					// A web service port target is replaced by the vertex from
					// modelWebServiceNode, nested under its service, instead of the vertex found
					// by the search.
					if (entityType.startsWith("WebService.PortComponent")) {
						this.log(false,"model to webservice level for "+me.getPropertyMap());
						dest =modelWebServiceNode(model, me);
					}
					boolean loadBalancerEdgeCreated = false;
					if (url != null && MODEL_LB) {
						// Each mapping's key is a URL prefix. The first key, in the map's
						// iteration order, that the URL starts with is used.
						Map loadBalancers = model.getManagedEntityByIDMap("LoadBalancer.Mapping", new HashMap(), null);
						for (Iterator balancerIt = loadBalancers.entrySet().iterator(); balancerIt.hasNext();) {
							Map.Entry entry = (Map.Entry)balancerIt.next();
							String key = (String)entry.getKey();
							if (url.startsWith(key)) {
								Map balancer = new HashMap(((ManagedEntity)entry.getValue()).getPropertyMap());
								// The balancer vertex takes the callee's infrastructureID and is
								// named under it. lbInternalID is removed from its map.
								Map parentMap = Util.getSelectedProperties(dest.getIDMap(), Arrays.asList(new String[] {"infrastructureID"}),
										Collections.EMPTY_SET);
								balancer.putAll(parentMap);
								balancer.remove("lbInternalID");
								
								J2EEDependencyVertex lb = _model.createVertex(balancer, _model.getHierarchicalName(parentMap));
								J2EEDependencyEdge sourceToLB = new J2EEDependencyEdge(source, lb, J2EEDependencyRepository.DYNAMIC_CALL_EDGE);
								J2EEDependencyEdge lbToDest = new J2EEDependencyEdge(lb, dest, J2EEDependencyRepository.DYNAMIC_CALL_EDGE);
								// The direct edge is never added to the graph; both balancer edges
								// record it as the edge they represent.
								J2EEDependencyEdge directEdge = new J2EEDependencyEdge(source, dest, J2EEDependencyRepository.DYNAMIC_CALL_EDGE);
								lbToDest.addMetric(call);
								sourceToLB.addMetric(call);
								_model.addEdge(sourceToLB);
								_model.addEdge(lbToDest);
								_model.getGraph().getEdgeMetricSource().addToSet(cacheId, sourceToLB);
								_model.getGraph().getEdgeMetricSource().addToSet(cacheId, lbToDest);
								lbToDest.getRepresentedEdges().add(directEdge);
								sourceToLB.getRepresentedEdges().add(directEdge);
								loadBalancerEdgeCreated = true;
								break;
							}
						}
					}
					
					// On the load balancer path the direct edge and ESB chaining are skipped, and
					// edgeFound stays false.
					if (!loadBalancerEdgeCreated) {
						J2EEDependencyEdge edge = new J2EEDependencyEdge(source, dest, J2EEDependencyRepository.DYNAMIC_CALL_EDGE);
						edge.addMetric(call);
						_model.getGraph().getEdgeMetricSource().addToSet(cacheId, edge);
						_model.addEdge(edge);
						this.log(false,"Created topo edge "+edge+" from client-call metric "+call);
					
						edgeFound = true;
						String destType = (String)dest.getIDMap().get("entityTypeID");
						if (destType != null && destType.startsWith("ESB.BusinessService")) {
							chainESB(model, dest, J2EEDependencyRepository.DYNAMIC_CALL_EDGE, call, 0);
						}
					}
				}
				else {
					logError(false,"Expect callee vertex for "+me.getPropertyMap()+" found "+dests);
				}
			}
			else if (url != null){
				String type = (String)call.get("entityTypeID");
				String infrastructureID = (String)call.get("infrastructureID");
				if (infrastructureID == null) {
					infrastructureID = "Unknown";
				}
				if (type == null || type.equals("J2EE.JAXRPC")) {
					type = "External";
				}
				
				Map m = new HashMap();
				m.put("entityTypeID", type+".All");
				m.put("infrastructureID", infrastructureID);
				m.put("functionID", "External");
				m.put("displayNameID", type);
				J2EEDependencyVertex parent = _model.createVertex(m,"n/a");
					
				m = new HashMap();
				m.put("entityTypeID", type);
				m.put("infrastructureID", infrastructureID);
				m.put("functionID", "External");
				m.put("displayNameID", url);
				_model.getTopologyReferences().add(new TopologyModel.TopologicalReference(source.getIDMap(), m, call));
				J2EEDependencyVertex dest = _model.createVertex(m, parent.getName());
					
				J2EEDependencyEdge edge = new J2EEDependencyEdge(source,dest, J2EEDependencyRepository.DYNAMIC_CALL_EDGE);
				this.log(false,"Create api edge "+edge);
				edge.addMetric(call);
				_model.getGraph().getEdgeMetricSource().addToSet(cacheId, edge);
				_model.addEdge(edge);
				edgeFound = true;
			}
			else {
				logError(false,"Edge not created for "+cacheId);
			}
		}
		else {
			logError(false,"Unknown caller in "+sourceMap);
		}
		return edgeFound;
	}

	/**
	 * Resolves a metric's caller to at most one vertex. When callerInstanceClassID is "n/a" and
	 * the call is not an OSB call, it returns the model's n/a method vertex. Otherwise it searches
	 * the instrumentation types by class and method: the trigger pair for OSB calls, the caller
	 * instance pair otherwise. It retries without deploymentID, then with callerClassID, then with
	 * mode-specific fallbacks. callerInstanceClassID and callerMethodID must be present, because
	 * equals and startsWith are called on them.
	 */
	private Collection resolveCallerVertex(Map sourceMap, InfrastructureModel model, boolean isClientCall) {
		Collection sources = new ArrayList();
		Collection sourceMEs;
		// Base predicate of infrastructure, resource, module and component. The listed ignore
		// values are passed to the selection as its third argument.
		Map sourcePredicate = Util.getSelectedProperties(sourceMap, 
				Arrays.asList(new String[] {"infrastructureID", "resourceID", "moduleID", "componentID"}),
				TopologyModel.IGNORE_VALUES);
		String callerInstanceId = (String)sourceMap.get("callerInstanceClassID");
		String callerClassId = (String)sourceMap.get("callerClassID");
		String callerMethodId = (String)sourceMap.get("callerMethodID");
		String triggerClassId = (String)sourceMap.get("triggerClassID");
		String triggerMethodId = (String)sourceMap.get("triggerMethodID");
		String entityTypeID = (String)sourceMap.get("entityTypeID");
		boolean isOSBCall = callerInstanceId.equals("n/a") && triggerClassId != null && 
							entityTypeID.equals("OSB.BusinessService");
		// Caller methods whose names start with "Bp" are treated as BPEL calls; only these get the
		// domain and deployment keys below.
		boolean isBPELCall = callerMethodId.startsWith("Bp");
		if (!isOSBCall && callerInstanceId.equals("n/a")) {
			sources.add(_model.createNAMethod());
		}
		else {
			if (isOSBCall){
				sourcePredicate.put("classID", triggerClassId);
				sourcePredicate.put("methodID", triggerMethodId);
				String partitionID = (String)sourceMap.get("scaPartitionID");
				if (partitionID != null) {
					sourcePredicate.put("scaPartitionID", partitionID);
				}
			}
			else {
				sourcePredicate.put("classID", callerInstanceId);
				sourcePredicate.put("methodID", callerMethodId);
				
				// to unique determine the source BPEL node
				if (isBPELCall && sourceMap.containsKey("bpelDomainID")) {
					sourcePredicate.put("bpelDomainID", sourceMap.get("bpelDomainID"));
					if (sourceMap.containsKey("deploymentID")) {
						sourcePredicate.put("deploymentID",sourceMap.get("deploymentID"));
					}
				}
			}
			this.log(false,"Source predicate (excluding types) = "+sourcePredicate+", types = "+INSTRUMENTATION_TYPES);
			sourceMEs = model.searchManagedEntityByIDMap(sourcePredicate, 
					INSTRUMENTATION_TYPES);
			// A BPEL search that failed with deploymentID is repeated once without it.
			if (sourceMEs.size() == 0 && isBPELCall && sourcePredicate.containsKey("deploymentID")) {
				sourcePredicate.remove("deploymentID");
				sourceMEs = model.searchManagedEntityByIDMap(sourcePredicate, 
						INSTRUMENTATION_TYPES);
			}
				
			if (sourceMEs.size() == 0) {
				// The second try keeps the methodID from the first and replaces only the class
				// with callerClassID.
				sourcePredicate.put("classID", callerClassId);
				this.log(false,"Second try with callerClassID"+sourcePredicate);
				sourceMEs = model.searchManagedEntityByIDMap(
							sourcePredicate, INSTRUMENTATION_TYPES);
			}
			if (sourceMEs.size() == 0) {
				if (isClientCall) {
					this.log(false,"Third try");
					// Client-call fallback: the predicate is rebuilt from only infrastructure and
					// resource, dropping class and method, then narrowed by the first context key
					// present: ejbID, then webServicePortTypeID, then contextRootID.
					sourcePredicate = Util.getSelectedProperties(sourceMap, 
							Arrays.asList(new String[] {"infrastructureID", "resourceID"}),
							TopologyModel.IGNORE_VALUES);
					String entityType = null;
					if (sourceMap.containsKey("ejbID")) {
						sourcePredicate.put("componentID", sourceMap.get("ejbID"));
						sourceMEs = model.getManagedEntityByIDMap("J2EE.Component.EJB.Session.Instrumentable", 
								sourcePredicate, null).values();
						if (sourceMEs.size() == 0) {
							sourceMEs = model.getManagedEntityByIDMap("J2EE.Component.EJB.MessageDriven.Instrumentable", 
									sourcePredicate, null).values();
							if (sourceMEs.size() == 0) {
								sourcePredicate.remove("componentID");
								// An ejbID that matches no session or message-driven component is
								// finally tried as the session bean's classID.
								sourcePredicate.put("classID", sourceMap.get("ejbID"));
								sourceMEs = model.getManagedEntityByIDMap("J2EE.Component.EJB.Session.Instrumentable", 
										sourcePredicate, null).values();
							}
						}
					}				
					else if (sourceMap.containsKey("webServicePortTypeID")) {
						sourcePredicate.put("webServicePortTypeID", sourceMap.get("webServicePortTypeID"));
						sourceMEs = model.getManagedEntityByIDMap("WebService.PortComponent", 
								sourcePredicate, null).values();
					}
					else if (sourceMap.containsKey("contextRootID")) {
						sourcePredicate.put("contextRootID", sourceMap.get("contextRootID"));
						sourceMEs = model.getManagedEntityByIDMap("J2EE.ModuleDescription.WebApp", 
								sourcePredicate, null).values();
					}
					else {
						logError(false,"No context key in metric map "+sourceMap);
					}
				}
				else {
					this.log(false,"Second try");
					// Non-client fallback: module and component are dropped, and the search runs
					// over all types, not just the instrumentation types.
					sourcePredicate.remove("moduleID");
					sourcePredicate.remove("componentID");
				
					this.log(false,"Source predicate (excluding types) = "+sourcePredicate);
					sourceMEs = model.searchManagedEntityByIDMap(sourcePredicate);
				}
			}
			if (sourceMEs.size() > 0) {
				// Only the count is logged above 10 matches, to keep the CSV lines short.
				if (sourceMEs.size() > 10) {
					this.log(false,"Found source MEs: "+sourceMEs.size());
				}
				else {
					this.log(false,"Found source MEs: "+sourceMEs);
				}
				if (sourceMEs.size() == 1) {
					ManagedEntity sourceME = (ManagedEntity)sourceMEs.iterator().next();
					J2EEDependencyVertex vertex = modelLeafNode(model,  sourceME);
					sources.add(vertex);
				}
				else if (isClientCall) {
					// Each candidate is compared on the first of webServiceID, ejbID or
					// contextRootID it carries, against the call's value for that key. The first
					// candidate that agrees becomes the source.
					List matches = new ArrayList();
					Iterator it = sourceMEs.iterator();
					while (it.hasNext()) {
						ManagedEntity me = (ManagedEntity)it.next();
						Map meProp = me.getPropertyMap();
						if (meProp.containsKey("webServiceID")) {
							if (sourceMap.containsKey("webServiceID")) {
								String thisKey = (String)meProp.get("webServiceID");
								String callKey = (String)sourceMap.get("webServiceID");
								if (thisKey.equals(callKey)) {
									matches.add(me);
								}
							}
						}
						else if (meProp.containsKey("ejbID")) {
							if (sourceMap.containsKey("ejbID")) {
								String thisKey = (String)meProp.get("ejbID");
								String callKey = (String)sourceMap.get("ejbID");
								if (thisKey.equals(callKey)) {
									matches.add(me);
								}
							}
						}
						else if (meProp.containsKey("contextRootID")) {
							if (sourceMap.containsKey("contextRootID")) {
								String thisKey = (String)meProp.get("contextRootID");
								String callKey = (String)sourceMap.get("contextRootID");
								if (thisKey.equals(callKey)) {
									matches.add(me);
								}
							}
						}
					}
					this.log(false,"Matches = "+matches);
					if (matches.size() > 0) {
						ManagedEntity sourceME = (ManagedEntity)matches.iterator().next();
						J2EEDependencyVertex vertex = modelLeafNode(model,  sourceME);
						sources.add(vertex);
					}
				}
			}
		}
		return sources;
	}
	
	/**
	 * Caches URL lookups, storing null results as well: containsKey keeps a known miss from being
	 * queried again.
	 */
	private ManagedEntity getEntityByURL(InfrastructureModel model, Map call, Map urlCache, String url) {
		ManagedEntity me = (ManagedEntity)urlCache.get(url);
		if (me == null && !urlCache.containsKey(url)) {
			long now = System.currentTimeMillis();
			me = model.getEntityForURL(url);
			urlCache.put(url, me);
			this.log(false,"URL query for "+url+" in "+(System.currentTimeMillis()-now)+"ms");
		}
		// A URL that names localhost and is not found is retried with the caller's nodeID put in
		// its place, each caller with its own nodeID; the retry is cached under the rewritten URL.
		if (me == null && url.indexOf("localhost") != -1 && call != null && call.containsKey("nodeID")) {
			// The recursive call passes a null call, so at most one rewrite happens per lookup.
			me = getEntityByURL(model, null, urlCache, url.replaceAll("localhost", (String)call.get("nodeID")));
		}
		return me;
	}
	
	/**
	 * Copies the call map and removes every key the repository does not list for the entity type.
	 * For example, {entityTypeID, resourceID, count} with the keys {entityTypeID, resourceID}
	 * becomes {entityTypeID, resourceID}. When the repository has no keys for the type, the whole
	 * copy is returned.
	 */
	private Map getNormalizedEntityMap(Map call, String entityTypeID) {
		Map m = new HashMap(call);
		Set keys = REPO.getEntityKeys(entityTypeID);
		if (keys != null) {
			Set extraKeys = new HashSet(m.keySet());
			extraKeys.removeAll(keys);
			for (Iterator it = extraKeys.iterator(); it.hasNext();) {
				m.remove(it.next());
			}
		}
		return m;
	}
	
	/**
	 * Returns the first existing vertex that matches the entity's property map. If there is none,
	 * it creates one: nested under its web service when the map has webServiceID, and under its
	 * application otherwise.
	 */
	private J2EEDependencyVertex modelLeafNode(InfrastructureModel model, ManagedEntity node) {
		Map idMap = node.getPropertyMap();
		List vertices = _model.findVerticesByPredicate(new SimpleMapPredicate(idMap));
		if (vertices.size() == 0) {
			if (idMap.containsKey("webServiceID")) {
				return modelWebServiceNode(model, node);
			}
			else {
				return addVertexUnderApp(idMap);
			}
		}
		else {
			this.log(false,"Found existing leaf node vertex");
			return (J2EEDependencyVertex)vertices.iterator().next();
		}
	}
	
	/**
	 * Runs the process-node operation query for a BPEL node. Only a single result is followed to a
	 * partner vertex, through resolveWebServiceReference at level 0; zero results, several results
	 * or a null result are logged and return null.
	 */
	private J2EEDependencyVertex resolvePartnerService(InfrastructureModel model, Map idMap, String edgeType) {
		Map queryContext = new HashMap();
		queryContext.put("QUERY_CONTEXT", idMap);
		GenericQuery query = (GenericQuery)UIProviderManager.getInstance().createQueryInstance(
				"Query.ProcessNode.Operation.Conjunctive", new TimeContext(), queryContext);
		
		QueryResult result = query.executeContextEntityQuery(null);
		if (result != null && result.getValueMap().size() == 1) {
			ManagedEntity target = (ManagedEntity)result.getValueMap().values().iterator().next();
			return resolveWebServiceReference(model, target, edgeType, 0);
		}
		else if (result != null) {
			if (result.getValueMap().size() == 0) {
				logError(false,"Unable to resolve partner webservice");
			}
			else {
				logError(false,"Unable to resolve partner webservice, query returns multiple "+result.getValueMap().size());
			}
		}
		else {
			logError(false,"Unable to resolve partner webservice");
		}
		return null;
	}
	
	public J2EEDependencyVertex resolveWebServiceReference(InfrastructureModel model, ManagedEntity reference, String edgeType, int level) {
		this.log(false,"Resolving webservice reference "+reference.getPropertyMap());
		String operationID = (String)reference.getPropertyMap().get("webServiceOperationID");
		String url = (String)reference.getPropertyMap().get("webServiceURLID");
		Map queryContext = new HashMap();
		
		String referenceTypeID = (String)reference.getPropertyMap().get("referenceTypeID");
		
		if (referenceTypeID != null) {
			if (referenceTypeID.equals("WebService.PortComponent.WSIF_JAVA")) {
				queryContext.put("QUERY_CONTEXT", new HashMap(reference.getPropertyMap()));
				GenericQuery query = (GenericQuery)UIProviderManager.getInstance().createQueryInstance(
					"Query.Operation.Reference.Java.Conjunctive", new TimeContext(), queryContext);
				QueryResult result = query.executeContextEntityQuery(null);
				if (result!= null && result.getValueMap().size() > 0) {
					ManagedEntity entity = (ManagedEntity)result.getValueMap().values().iterator().next();
					this.log(false,"Resolved javaclass "+entity.getPropertyMap());
					return modelWebServiceNode(model, entity);
				}
				else {
					this.logError(false,"Unable to resolve javaclass reference"+reference.getPropertyMap());
				}
			}
			else if (referenceTypeID.equals("WebService.PortComponent.WSIF_ORACLE_JCA") ||
					referenceTypeID.equals("WebService.PortComponent.WSIF_EJB"))
			{
				log(false,"Model synthetic ws for jca/ejb case");
				return modelWebServiceNode(model, reference);
			}
			else {
				// These two URL values are skipped and the method returns null. url must be
				// non-null on this branch, since equals is called on it.
				if (url.equals("n/a")) {
					this.log(false,"Skipped n/a url in "+reference.getPropertyMap());
				}
				else if (url.equals("http://set.by.caller")) {
					this.log(false,"Skipped set.by.caller  url in "+reference.getPropertyMap());
				}
				else {
					ManagedEntity entity = model.getEntityForURL(url);
					if (entity == null) {
						Map m = new HashMap();
						m.put("displayNameID", url);
						m.put("entityTypeID", "External");
						// An unresolved URL still gets a vertex, of type "External", whose display
						// name is the URL itself.
						J2EEDependencyVertex external = _model.checkAndCreateVertex(m, "External");
						logError(false,"Unable to resolve url "+url+" from "+reference.getPropertyMap()+
								", add external");
						return external;
					}
					else {
						// returnWSPortCom is false here, so a port URL without an operation yields
						// null.
						return this.modelURLTarget(model, entity, url, operationID, edgeType, level, false);
					}
				}
			}
		}
		else {
			this.logError(false,"Null referenceType in "+reference.getPropertyMap());
		}
		return null;
	}
	
	/**
	 * Looks up the WebService.Service that contains the entity, using its deployment, partition,
	 * infrastructure, resource, application, context root, process and web service keys. If found,
	 * the service vertex is placed under the application and the entity's vertex under the
	 * service. Otherwise the entity goes directly under its application.
	 */
	public J2EEDependencyVertex modelWebServiceNode(InfrastructureModel model, ManagedEntity entity) {
		Map context = Util.getSelectedProperties(entity.getPropertyMap(), 
				Arrays.asList(new String[] {"deploymentID","scaPartitionID","infrastructureID", "resourceID", "applicationID", "contextRootID", "bpelProcessID", "webServiceID"}),
				Collections.EMPTY_LIST);
		Map webService = model.getManagedEntityByIDMap("WebService.Service", context, null);
		if (webService.size() > 0) {
			ManagedEntity webServiceEntity = (ManagedEntity)webService.values().iterator().next();
			J2EEDependencyVertex ws = addVertexUnderApp(webServiceEntity.getPropertyMap());
			Map m = entity.getPropertyMap();
			J2EEDependencyVertex vertex = _model.checkAndCreateVertex(_model.getGraph(), m, 
					(String)m.get("entityTypeID"), ws.getName());
			this.log(false,"Return ws for javaclass "+webServiceEntity.getPropertyMap());
			return vertex;
		}
		else {
			return addVertexUnderApp(entity.getPropertyMap());
		}
	}
	
	/**
	 * Creates the vertex for a URL's target entity, chosen by its type. For a web service port, it
	 * returns the operation's method vertex, or the port itself when no operation is given and
	 * returnWSPortCom is true. For an ESB service, it returns the operation vertex after chaining
	 * it, or the service itself when no operation is given. BPEL processes and OSB proxy services
	 * are returned as their own vertex. Any other type, or an unresolved operation, returns null.
	 */
	public J2EEDependencyVertex modelURLTarget(InfrastructureModel model, ManagedEntity entity, String url, 
			String operationID, String edgeType, int level, boolean returnWSPortCom) {
		this.log(false,"Modeling url target of "+url);
		Map props = new HashMap(entity.getPropertyMap());
		String entityType = (String)props.get("entityTypeID");
		// The topology keys are stripped, so the target vertex is keyed by logical identity.
		Util.removeEntries(props, new HashSet(REPO.getTopologyKeys()));
		if (entityType.equals("WebService.PortComponent")) {
			Map predicate = new HashMap(props);
			// classID is dropped so the parent service search does not require the port's class.
			predicate.remove("classID");
			Map parent = model.searchManagedEntityHierarchy(
				predicate, Collections.singleton("WebService.Service"), entityType);
			J2EEDependencyVertex port;
			if (parent.size() > 0) {
				ManagedEntity service = (ManagedEntity)parent.values().iterator().next();
				J2EEDependencyVertex ws = addVertexUnderApp(service.getPropertyMap());
						port = _model.checkAndCreateVertex(_model.getGraph(), new HashMap(props), entityType, ws.getName());
			}
			else {
				port = addVertexUnderApp(props);
			}
			
			if (operationID != null) {
				Map methodPredicate = new HashMap(props);
				// Meta keys are stripped before the operation is matched by webServiceOperationID.
				Util.removeEntries(methodPredicate, REPO.getMetaKeys());
				methodPredicate.put("webServiceOperationID", operationID);
				Map operations = model.getManagedEntityByIDMap("WebService.PortComponent.Method", 
						methodPredicate, "displayNameID");
				if (operations.size() > 0) {
					ManagedEntity methodEntity = (ManagedEntity)operations.values().iterator().next();
					J2EEDependencyVertex method = _model.checkAndCreateVertex(_model.getGraph(), 
							methodEntity.getPropertyMap(), 
							(String)methodEntity.getPropertyMap().get("entityTypeID"),
							port.getName());
					this.log(false,"Resolved webservice "+method+" url = "+url);
					return method;
				}
				else {
					logError(false,"Unable to resolve webservice operation from "+props);
				}
			}
			else if (returnWSPortCom) {
				return port;
			}
		}
		else if (entityType.equals("ESB.BusinessService")) {
			J2EEDependencyVertex port = _model.checkAndCreateVertex(new HashMap(props), 
					entityType);
			if (operationID == null) {
				return port;
			}
			Map predicate = new HashMap(props);
			// Same stripping as for ports, with the operation matched by esbOperationID.
			Util.removeEntries(predicate, REPO.getMetaKeys());
			predicate.put("esbOperationID", operationID);
			Map operations = model.getManagedEntityByIDMap("ESB.BusinessService.Operation", 
					predicate,  "displayNameID");
			if (operations.size() > 0) {
				ManagedEntity methodEntity = (ManagedEntity)operations.values().iterator().next();
				J2EEDependencyVertex method = _model.checkAndCreateVertex(_model.getGraph(), 
						methodEntity.getPropertyMap(), 
						(String)methodEntity.getPropertyMap().get("entityTypeID"),
						port.getName());
				this.log(false,"Resolved esb service "+method+" url = "+url);
				// Chaining continues from the caller's level, so the depth bound in chainESB
				// counts across reference hops.
				chainESB(model, method, edgeType, null, level);
				return method;
			}
			else {
				logError(false,"Unable to resolve esb operation from "+props);
			}
		}
		else if (entityType.equals("BPEL.Process") || entityType.equals("OSB.ProxyService")) {
			J2EEDependencyVertex process = _model.checkAndCreateVertex(props,entityType);
			this.log(false,"Resolved bpel process "+process+" url = "+url);
			return process;
		}
		else {
			logError(false,"Unknown target "+props);
		}
		return null;
	}
	
	/**
	 * Follows an ESB operation to what it calls. If routing rules exist, each rule's target
	 * operation that resolves uniquely gets an edge and is chained recursively at level+1. With no
	 * rules, the first matching web service port method reference is resolved through
	 * resolveWebServiceReference and linked. Any non-null metric is attached to every chained edge
	 * under one metric key. Levels 0 through 20 are processed, which bounds cyclic rule chains.
	 */
	private void chainESB(InfrastructureModel model, J2EEDependencyVertex vertex, String edgeType, Map metric, int level) {
		if (level > 20) return;
		// The rule lookup is scoped to the operation's full ESB coordinates, including
		// esbOperationID.
		Map ruleContext = Util.getSelectedProperties(vertex.getIDMap(), 
				Arrays.asList(new String[] {"infrastructureID", "resourceID", "applicationID", "contextRootID", "deploymentID", "esbManagerID", 
						"esbSystemID", "esbServiceID", "esbOperationID"}),
				Collections.EMPTY_SET);
		Map rule = model.getManagedEntityByIDMap("ESB.BusinessService.Rule", ruleContext, null);
		if (rule.size() > 0) {
			for (Iterator it = rule.values().iterator(); it.hasNext();) {
				ManagedEntity ruleEntity = (ManagedEntity)it.next();
				this.log(false,level+" Resolved chain rule "+ruleEntity.getPropertyMap());
				String targetOperationID = (String)ruleEntity.getPropertyMap().get("esbTargetOperationID");
				Map targetOpMap = Util.getSelectedProperties(ruleEntity.getPropertyMap(), 
						Arrays.asList(new String[] {"infrastructureID","resourceID","applicationID","contextRootID","deploymentID", "esbManagerID"}),
						Collections.EMPTY_LIST);
				// The target is matched by elementID equal to the rule's esbTargetOperationID,
				// within the manager scope only, so the target may lie in another system or
				// service.
				targetOpMap.put("elementID", targetOperationID);
				Map targetOp = model.getManagedEntityByIDMap("ESB.BusinessService.Operation", targetOpMap, null);
				// Only a unique target is followed; ambiguous or missing targets are logged and
				// end that branch of the chain.
				if (targetOp.size() == 1) {
					ManagedEntity op = (ManagedEntity)targetOp.values().iterator().next();
					Map m = op.getPropertyMap();
					J2EEDependencyVertex opV = _model.checkAndCreateVertex(m, (String)m.get("entityTypeID"));
					J2EEDependencyEdge edge = new J2EEDependencyEdge(vertex, opV, edgeType);
					if (metric != null) {
						edge.addMetric(metric);
						String cacheId = TopologyModel.KEY_GENERATOR.generateKey(metric);
						_model.getGraph().getEdgeMetricSource().addToSet(cacheId, edge);
					}
					_model.getTopologyReferences().add(new TopologyModel.TopologicalReference(
							vertex.getIDMap(), opV.getIDMap(), metric));
					_model.addEdge(edge);
					this.log(false,level+" Resolved chain target operation "+opV.getIDMap()+", add edge "+edge);
					
					chainESB(model, opV, edgeType,  metric, level+1);
				}
				else if (targetOp.size() >  1) {
					logError(false,level+" ambiguous target operation "+targetOp.values());
				}
				else {
					logError(false,level+" Cannot resolve target op from "+targetOpMap);
				}
			}
		}
		else {
			// With no rules, the endpoint's outbound reference is found through
			// webServiceOperationID, within the same ESB coordinates.
			Map referencePredicate = Util.getSelectedProperties(vertex.getIDMap(), 
					Arrays.asList(new String[] {
							"infrastructureID", "resourceID", "applicationID", "contextRootID", "deploymentID", "esbManagerID", "esbSystemID", "esbServiceID", "webServiceOperationID"}),
							Collections.EMPTY_LIST);
			Map reference = model.getManagedEntityByIDMap("WebService.PortComponent.Method", referencePredicate,null);
			if (reference.size() > 0) {
				ManagedEntity referenceEntity = (ManagedEntity)reference.values().iterator().next();
				J2EEDependencyVertex targetV = this.resolveWebServiceReference(model, referenceEntity, edgeType, level+1);
				if (targetV != null) {
					_model.getTopologyReferences().add(new TopologyModel.TopologicalReference(vertex.getIDMap(), targetV.getIDMap(), metric));
					J2EEDependencyEdge edge = new J2EEDependencyEdge(vertex, targetV, edgeType);
					if (metric != null) {
						edge.addMetric(metric);
						String cacheId = TopologyModel.KEY_GENERATOR.generateKey(metric);
						_model.getGraph().getEdgeMetricSource().addToSet(cacheId, edge);
					}
					_model.addEdge(edge);
					this.log(false,level+" Resolved esb endpoint "+edge);
				}
			}
			else {
				logError(false,level+" Cannot resolve ws reference of endpoint "+vertex.getIDMap()+" using "+referencePredicate);
			}
		}
	}

	/**
	 * Finds the application vertex from the application-level map that getAppMap derives,
	 * accepting either application type. It creates the entity's vertex under the first
	 * application found, or without a parent name when no application vertex exists.
	 */
	private J2EEDependencyVertex addVertexUnderApp(Map idMap) {
		Map appMap = _model.getAppMap(idMap);
		appMap.put("entityTypeID", Arrays.asList(new String[] {"J2EE.Application","IBM.J2EE.Application"}));
		List apps = _model.findVerticesByPredicate(new SimpleMapPredicate(appMap));
		if (apps.size() > 0) {
			J2EEDependencyVertex appV = (J2EEDependencyVertex)apps.get(0);
			return _model.checkAndCreateVertex(_model.getGraph(), idMap, 
					(String)idMap.get("entityTypeID"), appV.getName());
		}
		else {
			return _model.checkAndCreateVertex(idMap, (String)idMap.get("entityTypeID"));
		}
	}
	
	/**
	 * Walks a HierarchySpec tree using ID values taken from contextSource. Each level adds its key
	 * and value to the predicate that was passed down, creates a vertex for each matching entity
	 * under parentName, and descends into the child specs. Returns only the leaf vertices. For
	 * example, the BEA WSRP producer spec matches contextRootID, then portalPortletID, and returns
	 * the portlet vertices. A missing context value or no matching entity returns an empty list.
	 */
	private List modelHierarchy(InfrastructureModel model,
			Map contextSource, Map currentContext, HierarchySpec hierarchy, String parentName) {
		Map predicate = new HashMap(currentContext);
		String value = (String)contextSource.get(hierarchy.getKey());
		if (value == null) {
			logError(false,"Unable to find context value for "+hierarchy.getKey()+" from context source "+contextSource);
			return Collections.EMPTY_LIST;
		}
		predicate.put(hierarchy.getKey(), value);
		Map entities = model.getManagedEntityByIDMap(hierarchy.getType(), predicate, null);
		if (entities.size() > 0) {
			Iterator entityIt = entities.values().iterator();
			List results = new ArrayList();
			while (entityIt.hasNext()) { 
				ManagedEntity entity = (ManagedEntity)entityIt.next();
				J2EEDependencyVertex v = _model.checkAndCreateVertex(
						_model.getGraph(), entity.getPropertyMap(), hierarchy.getType(), parentName);
				if (hierarchy.getChildSpecs().size() == 0) {
					results.add(v);
				}
				else{
					// A spec with inheritKey false does not pass its own key to the levels below
					// it.
					if (!hierarchy.getInheritKey()) {
						predicate.remove(hierarchy.getKey());
					}
					List childSpecs = hierarchy.getChildSpecs();
					for (int i=0;i<childSpecs.size();i++) {
						HierarchySpec cspec = (HierarchySpec)childSpecs.get(i);
						List childVertices = modelHierarchy(model,  contextSource, predicate, cspec, v.getName());
						results.addAll(childVertices);
					}
				}
			}
			return results;
		}
		else {
			logError(false,"Cannot find entities of type "+hierarchy.getType()+" with context "+predicate);
			return Collections.EMPTY_LIST;
		}
	}
	
	/**
	 * Walks a HierarchySpec tree from an existing parent entity, creating vertices for its
	 * children of each spec's type under parentName, then recursing into each child with the child
	 * specs. modeledEntities holds the entities already handled at this level, so each entity gets
	 * its vertex and subtree only once per walk.
	 */
	private void modelHierarchy(InfrastructureModel model,
			ManagedEntity parentEntity, HierarchySpec hierarchy, Set modeledEntities, 
			String parentName) {
		List entities = model.searchChildManagedEntityByIDMap(parentEntity, hierarchy._type);
		String entityType = parentEntity.getIDProperty("entityTypeID");
		String entityKey = parentEntity.getIDProperty(hierarchy._key);
		this.log(false,"Parent entity: "+entityType+" found "+entities.size()+" children type "+hierarchy._type);

		Iterator entityIt = entities.iterator();
		while (entityIt.hasNext()) {
			ManagedEntity entity = (ManagedEntity)entityIt.next();
			if (!modeledEntities.contains(entity)) {
				J2EEDependencyVertex v = _model.checkAndCreateVertex(_model.getGraph(), entity.getPropertyMap(),
						hierarchy.getType(), parentName);
				this.log(false,"Created "+hierarchy._type+":"+entity.getIDProperty(hierarchy._key));
				Iterator specIt = hierarchy._childSpecs.iterator();
				while (specIt.hasNext()) {
					HierarchySpec childSpec = (HierarchySpec)specIt.next();
					modelHierarchy(model, entity, childSpec, modeledEntities, v.getName());
				}
			}
		}
		// Entities are marked as handled only after the loop, once the whole level has been
		// processed.
		modeledEntities.addAll(entities);
	}
	
	/**
	 * Builds the containment vertices: each infrastructure, then its resources. Clustered servers
	 * go under their cluster, with their applications placed under the cluster without
	 * containerID. Unclustered servers go under the resource, with their applications under the
	 * server. Portal trees and WSRP producers go under the applications, and BPEL, ESB, OSB and
	 * SCA trees under the resource. One context map is reused throughout, with keys put and
	 * removed as the loops nest, so each query sees only its enclosing levels. Also records every
	 * resourceID.
	 */
	private void _constructResourceModel(InfrastructureModel model) {
		 long now = System.currentTimeMillis();
		 Map context = new HashMap();
		 Map infras = model.getManagedEntityByIDMap("Renvolin.Infrastructure", context, null);
		 for (Iterator infraIt = infras.values().iterator(); infraIt.hasNext();) {
			 // The shared context is reset for each infrastructure, so keys left from the previous
			 // one do not leak into its queries.
			 context.clear();
			 ManagedEntity infra = (ManagedEntity)infraIt.next();
			 J2EEDependencyVertex infraV = _model.createVertex(infra.getPropertyMap(),"n/a");
			 context.put("infrastructureID", infra.getIDProperty("infrastructureID"));
			 Map resources = model.getManagedEntityByIDMap("Renvolin.Resource",context, null);
			 for (Iterator resourceIt = resources.values().iterator(); resourceIt.hasNext();) {
			 	 ManagedEntity resource = (ManagedEntity)resourceIt.next();
			 	 String resourceID = (String)resource.getPropertyMap().get("resourceID");
			 	 _resourceIds.add(resourceID);
			 	 J2EEDependencyVertex resourceV = _model.createVertex(resource.getPropertyMap(), infraV.getName());
			 	 context.put("resourceID", resourceID);
				 // construct J2EE model
			 	 Map clusters = model.getManagedEntityByIDMap("J2EE.Cluster", context, null);
				 for (Iterator clusterIt = clusters.values().iterator(); clusterIt.hasNext();) {
					 ManagedEntity cluster = (ManagedEntity)clusterIt.next();
					 J2EEDependencyVertex clusterV = _model.createVertex(cluster.getPropertyMap(), resourceV.getName());
					 // A cluster's servers are selected by clusterID, whose value is the cluster's
					 // displayNameID.
					 context.put("clusterID", cluster.getIDProperty("displayNameID"));
					 Map servers = model.getManagedEntityByIDMap("J2EE.Server", context, null);
					 for (Iterator serverIt = servers.values().iterator(); serverIt.hasNext();) {
						 ManagedEntity server = (ManagedEntity)serverIt.next();
			  		  	 J2EEDependencyVertex serverV = _model.createVertex(server.getPropertyMap(), clusterV.getName());
				 		 context.put("containerID", server.getIDProperty("containerID"));
			   	 		 Map apps = model.getManagedEntityByIDMap("J2EE.Application", context, null);
			   	 		 Map ibmApps = model.getManagedEntityByIDMap("IBM.J2EE.Application", context, null);
			   	 		 apps.putAll(ibmApps);
			   	 		 for (Iterator appIt = apps.values().iterator(); appIt.hasNext();) {
			   	 			 ManagedEntity app = (ManagedEntity)appIt.next();
			   	 			 Map appMap = new HashMap(app.getPropertyMap());
			   	 			 // Removing containerID makes an application under a cluster a single
			   	 			 // vertex under the cluster vertex rather than one per server.
			   	 			 appMap.remove("containerID");
			   	 			 
			   	 			 J2EEDependencyVertex appV = _model.createVertex(appMap, clusterV.getName());
			   	 			 if (MODEL_PORTLETS) {
			   	 				 modelHierarchy(model, app, BEA_PORTAL_WEBAPP_HIERARCHY_SPEC, new HashSet(), appV.getName());
			   	 				 modelHierarchy(model, app, IBM_PORTAL_WEBAPP_HIERARCHY_SPEC, new HashSet(), appV.getName());
			   	 				 
			   	 				 Map producers = model.getManagedEntityByIDMap("OASIS.WSRP.Producer", context, null);
			   	 				 for (Iterator producerIt = producers.values().iterator(); producerIt.hasNext();) {
			   	 					 ManagedEntity producer = (ManagedEntity)producerIt.next();
			   	 					 _model.createVertex(producer.getPropertyMap(), appV.getName());
			   	 				 }
			   	 				 context.remove("applicationID");
			   	 			 }
			   	 		 }
			   	 		 context.remove("containerID");
					 }
					 // clusterID is removed before the next cluster, and before the second server
					 // query below, which therefore runs without any cluster key.
					 context.remove("clusterID");
				 }
				 // construct J2EE model servers
				 Map servers = model.getManagedEntityByIDMap("J2EE.Server", context, null);
				 for (Iterator serverIt = servers.values().iterator(); serverIt.hasNext();) {
					 ManagedEntity server = (ManagedEntity)serverIt.next();
					 // Clustered servers were handled in the cluster loop, so only unclustered
					 // ones are placed directly under the resource here.
					 if (!_model.isClustered(server.getPropertyMap())) {
			  			 J2EEDependencyVertex serverV = _model.createVertex(server.getPropertyMap(), resourceV.getName());
					  	 context.put("containerID", server.getIDProperty("containerID"));
			   	 		 Map apps = model.getManagedEntityByIDMap("J2EE.Application", context, null);
			   	 		 Map ibmApps = model.getManagedEntityByIDMap("IBM.J2EE.Application", context, null);
			   	 		 apps.putAll(ibmApps);
			   	 		 for (Iterator appIt = apps.values().iterator(); appIt.hasNext();) {
			   	 			 ManagedEntity app = (ManagedEntity)appIt.next();
			   	 			 J2EEDependencyVertex appV = _model.createVertex(app.getPropertyMap(), serverV.getName());
			   	 			 if (MODEL_PORTLETS) {
			   	 				 modelHierarchy(model, app, BEA_PORTAL_WEBAPP_HIERARCHY_SPEC, new HashSet(), appV.getName());
			   	 				 modelHierarchy(model, app, IBM_PORTAL_WEBAPP_HIERARCHY_SPEC, new HashSet(), appV.getName());
				   	 			 Map producers = model.getManagedEntityByIDMap("OASIS.WSRP.Producer", context, null);
				   	 			 for (Iterator producerIt = producers.values().iterator(); producerIt.hasNext();) {
				   	 				 ManagedEntity producer = (ManagedEntity)producerIt.next();
				   	 				 _model.createVertex(producer.getPropertyMap(), appV.getName());
				   	 			 }
				   	 			 context.remove("applicationID");
			   	 			 }
			   	 		 }
			   		  	 context.remove("containerID");
					 }
				 }
				   	 	 
				 // construct BPEL model
				 if (MODEL_BPEL) {
					 // The BPEL, ESB, OSB and SCA trees start from the resource entity and hang
					 // under the resource vertex.
					 modelHierarchy(model, resource, BPEL_HIERARCHY_SPEC, new HashSet(), resourceV.getName());
					 modelHierarchy(model, resource, ESB_HIERARCHY_SPEC, new HashSet(), resourceV.getName());
					 modelHierarchy(model, resource, OSB_HIERARCHY_SPEC, new HashSet(), resourceV.getName());
					 modelHierarchy(model, resource, SCA_HIERARCHY_SPEC, new HashSet(), resourceV.getName());
				 }
			 }
		 }
		 log(false, "Resource model constructed in "+(System.currentTimeMillis()-now)+"ms");
	}
	
	/**
	 * For each parent map, queries the entities of the given type that match the parent's values
	 * for the keys in props, creates their vertices, and records them in _entitiesByType. A
	 * clustered parent's name is computed without containerID. Grandparents are then queried the
	 * same way, and entities already found under a parent are skipped. Returns the property maps
	 * of all entities found.
	 */
	private List _getChildren(InfrastructureModel model, String type, List props, List parents, List grandParents) {
		List children = new ArrayList();
		Iterator it;
		it = parents.iterator();
		Set discovered = new HashSet();
		
		while (it.hasNext()) {
			Map parent = (Map)it.next();
			Map filter = _getFilter(parent, props);
			
			Map results = model.getManagedEntityByIDMap(type, filter, null);
			for (Iterator resultIt = results.values().iterator(); resultIt.hasNext();) {
				ManagedEntity entity = (ManagedEntity)resultIt.next();
				children.add(entity.getPropertyMap());
				discovered.add(entity);
				
				String parentName = null;
				if (_model.isClustered(parent)) {
					Map m = new HashMap(parent);
					m.remove("containerID");
					parentName = _model.getHierarchicalName(m);
				}
				else {
					parentName = _model.getHierarchicalName(parent);
				}
				
				J2EEDependencyVertex vertex = _model.createVertex(entity.getPropertyMap(), parentName);
				_entitiesByType.addToList(type, vertex);
			}
		}
		it = grandParents.iterator();
		while (it.hasNext()) {
			Map parent = (Map)it.next();
			Map filter = _getFilter(parent, props);
			Map results = model.getManagedEntityByIDMap(type, filter, null);
			for (Iterator resultIt = results.values().iterator(); resultIt.hasNext();) {
				ManagedEntity entity = (ManagedEntity)resultIt.next();
				// Entities already found under a direct parent are not added a second time from a
				// grandparent.
				if (!discovered.contains(entity)) {
					children.add(entity.getPropertyMap());
					discovered.add(entity);
				
					String parentName = null;
					if (_model.isClustered(parent)) {
						Map m = new HashMap(parent);
						m.remove("containerID");
						parentName = _model.getHierarchicalName(m);
					}
					else {
						parentName = _model.getHierarchicalName(parent);
					}
					J2EEDependencyVertex vertex = _model.createVertex(entity.getPropertyMap(), parentName);
					_entitiesByType.addToList(type, vertex);
				}
			}
		}
		
		return children;
	}
	
	/**
	 * Keeps only the given keys of m, passing TopologyModel.IGNORE_VALUES as the selection's third
	 * argument.
	 */
	private Map _getFilter(Map m, Collection keys) {
		return Util.getSelectedProperties(m, keys, TopologyModel.IGNORE_VALUES);
	}
}
