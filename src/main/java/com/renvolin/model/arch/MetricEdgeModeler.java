/*
 * Turns a metric record that carries a callerClassID into an architecture edge by resolving a
 * callee entity, then a caller entity, and passing both to createEdge. resolveEdge drives the work
 * and resolves the callee first, because the callee's topology and resource keys feed the caller
 * lookup. Client metrics find their callee through the target URL; other metrics find it by
 * identity keys in the infrastructure model. Caller lookup retries against the architecture
 * repository with looser contexts each time, and every resolved map passes through normalize so
 * that absent topology and admin keys read "n/a". Caller and callee are stored on the EdgeInfo, so
 * an EdgeInfo that already holds both is not resolved again.
 */
package com.renvolin.model.arch;

import com.renvolin.model.infrastructure.InfrastructureModel;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.model.meta.Repository;
import com.renvolin.util.SimpleMapPredicate;
import com.renvolin.util.Util;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class MetricEdgeModeler extends AbstractEdgeModeler {
    /**
     * Classes whose calls are not treated as client metrics even when the metric's entity type is
     * a client type. resolveEdge checks the metric's classID, not its caller class, against this
     * set.
     */
    private static Set NONCLIENT_CALLERS = Util.asSet(new String[] { "oracle.j2ee.ws.saaj.client.p2p.HttpSOAPConnection" });
    
    /**
     * Entity types for which the infrastructure model is never queried. For these,
     * resolveCalleeEntity builds the callee from the metric using a widened key set plus container
     * info taken from the metric.
     */
    private static Set UNMODELED_TYPES =
        Util.asSet(new String[] { "J2EE.JDBC.ConnectionPool", "J2EE.JMSClient", "J2EE.HttpClient", "J2EE.JAXRPC", "Oracle.SCA.Dehydration" });

    /**
     * Shared repository that supplies the identity keys, context key masks and meta keys used by
     * the callee and URL lookups.
     */
    private Repository REPO = Repository.getInstance();

    public MetricEdgeModeler(ArchitectureModeler modeler, ArchitectureModelRepository repo) {
        super(modeler, repo);
    }

    /**
     * Resolves caller and callee of a metric edge and creates the edge.
     * return true if a new edge was created.
     */
    public boolean resolveEdge(InfrastructureModel model, EdgeInfo edgeInfo, ArchitectureModelRepository repo) {
        // result turns true only when this call creates the primary caller-to-callee edge. An edge
        // resolved by an earlier call, and the extra jaxws edges, leave it false.
        boolean result = false;
        Map metric = edgeInfo.getEdgeData();
        
        // The entry point scopes the repository lookups below and is passed to both callee and
        // caller resolution.
        Map entryPoint = getModeler().getEntryPoints(metric);
        String entityTypeID = (String)metric.get("entityTypeID");
        String callerClassID = (String)metric.get("callerClassID");
        String classID = (String)metric.get("classID");

        // Data without a callerClassID skips all modeling and returns false with edgeInfo
        // untouched. canResolve applies the same test.
        boolean isMetricEdge = callerClassID != null; // Metric edge
        boolean modeled = false;
        if (isMetricEdge) {
            // Client metrics take their callee from targetURLID rather than from identity keys,
            // and they also skip copying the callee's resource keys into the caller context.
            boolean isClientMetric = ArchitectureModeler.CLIENT_TYPES.contains(entityTypeID) && !NONCLIENT_CALLERS.contains(classID);
            log(false, "EntryPoint = " + entryPoint + " isClientMetric = " + isClientMetric);
            // Caller and callee are both set on edgeInfo after a successful resolution below. A
            // later call with the same EdgeInfo creates no duplicate edge, but modeled is still
            // true, so the jaxws step can run again.
            if (edgeInfo.getCaller() != null && edgeInfo.getCallee() != null) {
                modeled = true;
            } else {
                // The callee is stored on edgeInfo even when it is null. The retry count lets a
                // client metric fall back to modeling the client call itself once enough attempts
                // have failed.
                Map calleeEntity = resolveCalleeEntity(model, entityTypeID, metric, entryPoint, isClientMetric, edgeInfo.getRetryCount());
                edgeInfo.setCallee(calleeEntity);
                if (calleeEntity != null) {
                    // Only the callee's topology keys are extracted here and handed to the caller
                    // lookup.
                    Map topoKeys = Util.getSelectedProperties(calleeEntity, Repository.getInstance().getTopologyKeys(), Collections.EMPTY_SET);                    
                    Map callerEntity = resolveCallerEntity(model,entityTypeID, metric, entryPoint, topoKeys, isClientMetric, calleeEntity);
                    edgeInfo.setCaller(callerEntity);
                    if (callerEntity != null) {
                        createEdge(edgeInfo, entryPoint, "Metric.Edge", callerEntity, calleeEntity, metric);
                        modeled = true;
                        log(false, "Resolve " + callerEntity + "->" + calleeEntity + " entryPoint = " + entryPoint + " after " + edgeInfo.getRetryCount() + " attempts, clientmetric=" + isClientMetric);
                        result = true;
                    } else {
                        logError(false, "Caller not resolved");
                    }
                } else {
                    logError(false, "Callee not resolved");
                }
            }
            // Extra modeling for jaxws annotated servlets
            if (modeled && entityTypeID.equals("WebService.PortComponent.Method")) {
                String referenceTypeID = (String)metric.get("referenceTypeID");
                // For annotated servlets, modeled is reset and becomes true again only if at least
                // one extra edge is created, from the resolved servlet method to the method it
                // dispatches to.
                if ("WebService.PortComponent.ANNOTATED_SERVLET".equals(referenceTypeID)) {
                    modeled = false;
                    log(false, "Extra modeling on jaxws");
                    // The predicate copies resourceID, webServicePortTypeID and methodID from this
                    // metric and demands a callerClassID of "n/a", which matches a metric recorded
                    // with no instrumented caller.
                    String [] keys = new String[] { "resourceID", "webServicePortTypeID", "methodID" };
                    Map predMap = Util.getSelectedProperties(metric, Arrays.asList(keys), Collections.EMPTY_LIST);
                    predMap.put("callerClassID", "n/a");
                    //Find the corresponding metric, 1 hop resolution
                    Map entryNoNA = Util.getSelectedProperties(entryPoint, ArchitectureModeler.ENTRYPOINT_KEYS, Collections.singleton("n/a"));
                    Collection metrics = repo.resolveAttribute(entryNoNA, predMap);
                    if (metrics.size() > 0) {                        
                        Iterator it = metrics.iterator();
                        while (it.hasNext()) {
                            Map wsmetric = (Map)it.next();
                            // Metrics that carry a referenceTypeID are skipped. Each remaining
                            // metric is resolved as a non-client callee with a retry count of 0,
                            // and each success adds one edge.
                            if (!wsmetric.containsKey("referenceTypeID")) {
                                String typeID = (String)wsmetric.get("entityTypeID");
                                Map calleeEntity = resolveCalleeEntity(model, typeID, wsmetric, entryPoint, false, 0);
                                if (calleeEntity != null) {
                                    modeled = true;
                                    // The extra edge starts at the callee resolved above and
                                    // carries the original metric as its data, not the matched
                                    // wsmetric.
                                    createEdge(edgeInfo, entryPoint, "Metric.Edge", edgeInfo.getCallee(), calleeEntity, metric);
                                    log(false, "Resolve jaxws call to " + calleeEntity);
                                } else {
                                    logError(false, "Cannot resolve ws callee from " + wsmetric + " entrypoint = " + entryPoint);
                                }
                            }
                        }
                    } else {
                        logError(false, "No metric with ws context " + predMap + " entrypoint = " + entryNoNA);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Resolve the caller entity.
     * Uses the trigger class when present, then retries with fewer keys.
     * When several entities match, the one best matching the metric is picked.
     * return null when the caller cannot be resolved
     */
    private Map resolveCallerEntity(InfrastructureModel model, String entityTypeID, Map metric, Map entryPoint, Map topoKeys, boolean isClientMetric, Map resolvedCalleeEntity) {
        String callerInstanceClassID = (String)metric.get("callerInstanceClassID");
        String callerClassID = (String)metric.get("callerClassID");
        String callerMethodID = (String)metric.get("callerMethodID");

        boolean useTriggerClass = false;

        // When a trigger class is recorded and the caller method is not BusinessService, the
        // trigger class and method replace the caller class, the instance class and the method.
        // useTriggerClass later decides whether an entry-point-free match gets the entry point
        // merged in.
        if (metric.containsKey("triggerClassID") && !callerMethodID.equals("BusinessService")) {
            callerClassID = (String)metric.get("triggerClassID");
            callerInstanceClassID = callerClassID;
            callerMethodID = (String)metric.get("triggerMethodID");
            useTriggerClass = true;
        }
        
        // The caller context starts from the metric's infrastructureID and resourceID, then adds
        // the caller's instance class as classID and the caller method as methodID.
        String [] resourceKeys = new String[] { "infrastructureID", "resourceID"};
        Set adminKeys = Util.asSet(new String[] { "adminHostID", "adminPortID" });
        
        Set allKeys = Util.asSet(resourceKeys);
        Map callerContext = Util.getSelectedProperties(metric, allKeys, Collections.EMPTY_LIST);
        boolean hasEnoughAppKeys = callerContext.size() > 2;
        callerContext.put("classID", callerInstanceClassID);
        callerContext.put("methodID", callerMethodID);
        getModeler();
        if (resolvedCalleeEntity != null) {
            Map metricCopy = new HashMap(metric);
            Util.removeEntries(metricCopy, resolvedCalleeEntity.keySet());
            logDebug(false, "Extra context " + metricCopy);
        }

        Map result = null;
        boolean entryPointHack = false;
        boolean resourceIDHack = false;

        // An uninstrumented caller becomes the bare context with no repository lookup, yet it
        // still gets container info and "n/a" normalization below.
        if (callerClassID.equals("n/a")) { // No instrumentation for caller
            callerContext.put("entityTypeID", "NON_INSTRUMENTABLE");
            result = callerContext;
        } else {
            // When the callee has already been resolved for a non-client metric, the callee's
            // infrastructureID and resourceID are put into the context and override the metric's
            // own values, so the caller is searched in the callee's resource.
            if (!hasEnoughAppKeys && !isClientMetric && resolvedCalleeEntity != null) {
                callerContext.putAll(Util.getSelectedProperties(resolvedCalleeEntity, Util.asSet(resourceKeys), Collections.EMPTY_SET));
            }
            log(false, "Resolving with callerContext " + callerContext);
            // Each fallback runs only if the previous lookup found nothing. The order is: instance
            // class, then declared caller class, then the same without resourceID, then with an
            // empty entry point. The two flags record which fallbacks ran, even when a fallback
            // finds nothing.
            Collection entities = getRepo().resolveNode(entryPoint, callerContext);
            if (entities.size() == 0) {
                log(false, "Not seen before. Try with callerClassID " + callerClassID);
                callerContext.put("classID", callerClassID);
                entities = getRepo().resolveNode(entryPoint, callerContext);
            }
            if (entities.size() == 0) {
                log(false, "Try without resourceID for trigger class");
                callerContext.remove("resourceID"); 
                entities = getRepo().resolveNode(entryPoint, callerContext);
                // resourceIDHack stays set whenever this step ran. Any result then skips
                // addContainerInfoFromContext and goes straight to normalize.
                resourceIDHack = true;
            }
            if (entities.size() == 0) {
                log(false, "Try entrypoint removal");
                entryPointHack = true;
                entities = getRepo().resolveNode(new HashMap(), callerContext);
            }
            if (entities.size() == 1) {
                result = new HashMap((Map)entities.iterator().next());
            } else if (entities.size() > 1) {
                logWarning(false, "Ambiguous caller context " + callerContext + ": Resolved = " + entities);
                // Each candidate is scored by SimpleMapPredicate.getMatchCount against the full
                // metric. Only a strictly greater count replaces the current best, so ties keep
                // the earlier entity. For example, counts 3, 5, 5 select the second entity.
                int maxCount = -1;
                Map bestMatch = null;
                SimpleMapPredicate pred = new SimpleMapPredicate(metric);
                Map adminContext = Util.getSelectedProperties(metric, adminKeys, Collections.EMPTY_SET);
                log(false, "Admin predicate = " + adminContext);
                Iterator it = entities.iterator();
                while (it.hasNext()) {
                    Map entity = (Map)it.next();
                    int matchCount = pred.getMatchCount(entity, false);
                    if (maxCount == -1 || matchCount > maxCount) {
                        bestMatch = entity;
                        maxCount = matchCount;
                    }
                }
                log(false, "Select best match entity " + bestMatch);
                result = bestMatch;
            } else {
                logError(false, "Unable to resolve caller from " + callerContext+ " entryPoint = " + entryPoint);
            }
        }
        
        // A caller found only without an entry point is copied with the entry point merged over it
        // when it is an EJB 2.x entity or came from a trigger class. In every other case it is
        // kept exactly as found.
        if (entryPointHack && result != null) {
            String key = (String)result.get("ejbVersionID");
            if (key != null && key.equals("Ejb.Version.2X")) {
                result = new HashMap(result);
                result.putAll(entryPoint);
                log(false, "Got ejb2");
            } else {
                if (useTriggerClass) {
                    log(false, "Got trigger class");
                    result = new HashMap(result);
                    result.putAll(entryPoint);
                } else {
                    log(false, "Ignore");
                }
            }
        }

        if (result != null) {
            Map m = resourceIDHack ? result : addContainerInfoFromContext(result, metric);
            result = normalize(m);
        }
        return result;
    }
    
    /**
     * Handle 2 cases differently, client metrics and non client metrics.
     * For client metrics, the callee is resolved from the target url, with localhost replaced by the node id.
     * For non client metrics, the callee is looked up by its identity keys.
     */
    private Map resolveCalleeEntity(InfrastructureModel model, String entityTypeID, Map metric, Map entryPoint, boolean isClientMetric, int retryCount) {
        if (isClientMetric) {
            String targetURLID = (String)metric.get("targetURLID");
            Map entity = resolveURLTarget(model, targetURLID, metric, entryPoint);
            if (entity == null) {
                // After enough retries, model the client call itself as the callee
                if (retryCount > ArchitectureModeler.RETRY_LIMIT - 3) {
                    Map clientCall = new HashMap(metric);
                    clientCall.remove("callerClassID");
                    clientCall.remove("callerInstanceClassID");
                    clientCall.remove("callerMethodID");
                    return normalize(addContainerInfoFromContext(clientCall, metric));
                } else {
                    return null;
                }
            } else {
                // A callee found through its URL gets container info from the infrastructure model
                // rather than from the metric.
                return normalize(addContainerInfo(model, entity));
            }
        } else {
            // The entity type's identity keys select the callee context from the metric. For
            // UNMODELED_TYPES, a fixed list of application keys and all topology and admin keys
            // are added to that key set.
            Set identityKeys = REPO.getEntityIdentityKeys(entityTypeID);
            boolean isNonModelType = UNMODELED_TYPES.contains(entityTypeID);
            if (isNonModelType) {
                identityKeys.addAll(Arrays.asList(new String[]{"entityTypeID","infrastructureID","resourceID","applicationID","moduleID","componentID","classID","methodID", "jndiNameID", "jdbcConnectStringID"}));
                identityKeys.addAll(Repository.getInstance().getTopologyAndAdminKeys());
            }
            Map calleeContext = Util.getSelectedProperties(metric, identityKeys, Collections.EMPTY_SET);
            removeNATopoKeys(calleeContext); // Handle topological na's,
            // entityTypeID is set after the selection, so the context carries it even when the
            // identity keys do not include it.
            calleeContext.put("entityTypeID", entityTypeID);
            if (isNonModelType) {
                // Add process context
                return normalize(addContainerInfoFromContext(calleeContext, metric));
            } else {
                // Add container info
                logDebug(false, "Callee context = " + calleeContext);
                Map m = model.getManagedEntityByIDMap(entityTypeID, calleeContext, null, true);
                Map context = calleeContext;
                // With no match, a copy of the context drops the keys listed for four groups of
                // entity types and the model is queried once more. Other types get no second
                // query.
                if (m.size() == 0) {
                    // no match case requires fix
                    boolean mightBeFixable = false;
                    context = new HashMap(calleeContext);
                    if (entityTypeID.equals("WebService.PortComponent.Method")) {
                        context.remove("esbSystemID");
                        context.remove("esbServiceID");
                        context.remove("bpelDomainID");
                        context.remove("bpelProcessID");
                        context.remove("scaCompositeID");
                        context.remove("scaComponentID");
                        context.remove("scaServiceID");
                        context.remove("deploymentID");     
                        context.remove("servletID");     

                        mightBeFixable = true;
                    } else if (entityTypeID.equals("J2EE.Component.EJB.Instrumentable.Method")) {
                        context.remove("instanceSuperClassID");
                        mightBeFixable = true;
                    } else if (entityTypeID.equals("BPEL.ProcessNode")) {
                        context.remove("webServiceOperationID");
                        mightBeFixable = true;
                    } else if (entityTypeID.equals("OSB.ProxyService") || entityTypeID.equals("OSB.BusinessService")) {
                        context.remove("deploymentID");
                        mightBeFixable = true;                    
                    }
                    if (mightBeFixable) {
                        log(false, "Second try with " + context);
                        m = model.getManagedEntityByIDMap(entityTypeID, context, null, true);
                    }
                }
                // Only a single match resolves the callee. Several matches are logged and return
                // null instead of picking one.
                if (m.size() == 1) {
                    ManagedEntity entity = (ManagedEntity)m.values().iterator().next();
                    return normalize(addContainerInfoFromContext(entity.getPropertyMap(), metric));
                } else if (m.size() > 1) {
                    logError(false, "Ambiguous callee context = " + calleeContext + ". Resolved to multiple MEs " + m.values());
                    return null;
                } else {
                    // No ME found
                    Set keys = new HashSet(Arrays.asList(new String[]{"classID", "methodID", "entityTypeID"}));
                    Map testContext = Util.getSelectedProperties(calleeContext, keys, Collections.EMPTY_SET);
                    Map candidates = model.getManagedEntityByIDMap(entityTypeID, testContext, null, true);
                    logError(false, "Unable to resolve callee context = " + calleeContext);
                    Iterator it = candidates.values().iterator();
                    while (it.hasNext()) {
                        ManagedEntity e = (ManagedEntity)it.next();
                        logError(false, "Candidate: " + e + Util.getDiff(context, e.getPropertyMap()));
                    }
                    return null;
                }
            }
        }
    }
    
    /**
     * Maps a client call's target URL to a node. "localhost" is replaced by the metric's nodeID,
     * the URL is looked up in the infrastructure model, and port components, ESB business services
     * and EJB session beans are narrowed to their method-level child through the repository. The
     * result is null when the URL is unknown or points at the listed provider servlet class.
     */
    private Map resolveURLTarget(InfrastructureModel model, String targetURLID, Map metric, Map entryPoint) {
        // Replace localhost
        if (targetURLID.indexOf("localhost") != -1) {
            String nodeID = (String)metric.get("nodeID");
            if (nodeID != null) { // Handle null node data (clientmetric)
                targetURLID = targetURLID.replaceAll("localhost", nodeID);
            }
        }
        String clientCallType = (String)metric.get("entityTypeID");

        ManagedEntity entity = model.getEntityForURL(targetURLID);
        
        if (entity != null) {
            String entityType = (String)entity.getPropertyMap().get("entityTypeID");
            // Each key is a container type the URL can resolve to, and its value is the child type
            // whose entities are searched.
            Map wsTypes = new HashMap();
            wsTypes.put("WebService.PortComponent", "WebService.PortComponent.Method");
            wsTypes.put("ESB.BusinessService", "ESB.BusinessService.Operation");
            wsTypes.put("J2EE.Component.EJB.Session.Instrumentable", "J2EE.Component.EJB.Instrumentable.Method");
            if (wsTypes.containsKey(entityType)) {
                String childType = (String)wsTypes.get(entityType);
                // The predicate keeps only the entity properties in the child type's context key
                // mask, minus meta keys.
                Set keys = new HashSet(REPO.getContextKeyMaskByEntityType(childType).keySet());
                Map predMap = Util.getSelectedProperties(entity.getPropertyMap(), keys, Collections.EMPTY_SET);
                Util.removeEntries(predMap, REPO.getMetaKeys());
                // EJB client calls pin the metric's methodID. For "create", classID,
                // instrumentableID and superClassID are also dropped, so the match no longer
                // depends on them.
                if (clientCallType.equals("J2EE.EJBClient")) {
                    predMap.put("methodID", metric.get("methodID"));
                    String methodID = (String)metric.get("methodID");
                    if (methodID.equals("create")) {
                        predMap.remove("classID");
                        predMap.remove("instrumentableID");
                        predMap.remove("superClassID");
                    }
                } else if (clientCallType.equals("J2EE.JAXRPC")) {
                    predMap.put("methodID", metric.get("methodID"));
                }
                predMap.put("entityTypeID", childType);
                // Use clusterID/containerID if possible and remove the nodeID  
                String clusterId = (String)predMap.get("clusterID");
                // A real clusterID replaces containerID as the locator, while a missing or "n/a"
                // clusterID keeps containerID. nodeID is dropped in both cases.
                if (clusterId != null && !clusterId.equals("n/a")) {
                    predMap.remove("containerID");
                }
                predMap.remove("nodeID");
                // The lookup uses an empty entry point and is retried once without methodID before
                // giving up.
                Collection entities = getRepo().resolveNode(new HashMap(), predMap);
                if (entities.size() == 0) {
                    log(false, "Try without methodID");
                    predMap.remove("methodID");
                    entities = getRepo().resolveNode(new HashMap(), predMap);
                }
                // When no child matches, the candidates are logged and the URL entity's own
                // properties are returned instead of null.
                if (entities.size() == 0) {
                    logError(false, "Cannot resolve url target with " + predMap + " from " + entity.getPropertyMap());
                    Set simpleKeys = new HashSet(Arrays.asList(new String[]{"classID", "methodID", "entityTypeID"}));
                    Map testContext = Util.getSelectedProperties(predMap, simpleKeys, Collections.EMPTY_SET);
                    Collection candidates = getRepo().resolveNode(new HashMap(), testContext);
                    Iterator it = candidates.iterator();
                    while (it.hasNext()) {
                        Map m = (Map)it.next();
                        logError(false, "URL target candidate: " + m + " " + Util.getDiff(predMap, m));
                    }
                    log(false, "Return whatever return from url query");
                    return entity.getPropertyMap();                
                } else if (entities.size() == 1){                    
                    return (Map)entities.iterator().next();
                } else {
                    // Try to disambiguate
                    logWarning(false, "Ambiguous context " + predMap);
                    log(false, "Found " + entities);
                    // With several matches, EJB method children take the first entity whose
                    // entryPointID ends in "EJB", and other children take the first whose
                    // entryPointID does not. If none qualifies, the URL entity's properties are
                    // returned.
                    Iterator it = entities.iterator();
                    while (it.hasNext()) {
                        Map m = (Map)it.next();
                        String entryPointID = (String)m.get("entryPointID");
                        if (childType.equals("J2EE.Component.EJB.Instrumentable.Method")) {
                            // return the ejb type
                            if (entryPointID.endsWith("EJB")) {
                                log(false, "Returning " + m);
                                return m;
                            }                            
                         } else if (!entryPointID.endsWith("EJB")) {
                            log(false, "Returning " + m);
                            return m;
                        }
                    }
                    log(false, "Disambiguiting keys " + Util.diff(entities));
                    log(false, "Return whatever return from url query");
                    return entity.getPropertyMap();                
                }
            } else if (entityType.equals("BPEL.Process")) {
                return entity.getPropertyMap(); 
            } else {
                logWarning(false, "Unknown target type " + entityType + " " + entity.getPropertyMap());
                // Unknown target types are returned as they are, except the listed provider
                // servlet class, which gives null.
                String classID = (String)entity.getPropertyMap().get("classID");
                if (classID.equals("oracle.integration.platform.blocks.soap.FabricProviderServlet")) {
                    log(false, "Ignore fabricproviderservlet");
                    return null;
                }
                return entity.getPropertyMap();
            }
        }
        logError(false, "Unable to resolve url target " + targetURLID);
        return null;
    }

    /**
     * Remove topological keys whose value is n/a
     */
    private void removeNATopoKeys(Map context) {
        Iterator keyIt = Repository.getInstance().getTopologyAndAdminKeys().iterator();
        while (keyIt.hasNext()) {
            String key = (String)keyIt.next();
            String value = (String)context.get(key);
            if (value != null && value.equals("n/a")) {
                context.remove(key);
            }
        }
    }

    /**
     * Sets up the N/As in a new map
     */
    private Map normalize(Map context) {
        // The method works on a copy, so the caller's map is not changed. Only absent or
        // null-valued topology and admin keys get "n/a", and existing values are kept. For
        // example, a context holding one topology key gains "n/a" for each of the others.
        Map m = new HashMap(context);
        Iterator keyIt = Repository.getInstance().getTopologyAndAdminKeys().iterator();
        while (keyIt.hasNext()) {
            String key = (String)keyIt.next();
            String value = (String)m.get(key);
            if (value == null) {
                m.put(key, "n/a");
            }
        }
        return m;
    }

    /**
     * Resolve only if metric is edge
     */
    public boolean canResolve(EdgeInfo edgeInfo) {
        Map m = edgeInfo.getEdgeData();
        // This is the same test resolveEdge uses to decide whether it is looking at a metric edge.
        return m.containsKey("callerClassID");
    }
}
