/*
 * Turns AIA integration and routing configuration entities into static edges between the model
 * components they name. canResolveEntity accepts four exact entity types, and delayedResolveEdge
 * dispatches on the same four. The three ABC/EBF service types go through
 * _modelInvokedServiceEdge, which resolves the calling component and then the first EBS invoked
 * service whose target also resolves. Routing configs go through _modelRoutingEdge, which pairs a
 * single BPEL process with the entity behind a target URL. Both paths look entities up in the
 * InfrastructureModel by partial ID maps built from the incoming properties, and return true only
 * once createStaticEdge has been called.
 */
package com.renvolin.model.arch;

import com.renvolin.model.infrastructure.InfrastructureModel;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.model.meta.Repository;
import com.renvolin.util.Util;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AIAStaticEdgeModeler extends StaticEdgeModeler {

    private static final Repository REPO = Repository.getInstance();

    /**
     * Passes both collaborators to StaticEdgeModeler; this class adds no instance fields of its
     * own.
     */
    public AIAStaticEdgeModeler(ArchitectureModeler modeler,
                                ArchitectureModelRepository repo) {
        super(modeler, repo);
    }

    /**
     * {@inheritDoc com.renvolin.model.arch.EdgeModeler.canResolveEntity}
     */
    public boolean canResolveEntity(Map entity) {
        // The set is rebuilt on every call and must stay in step with the branches of
        // delayedResolveEdge, or an accepted entity will fail there with "Unknown type".
        Set types =
            Util.asSet(new String[] { "AIA.Integration.Requestor.ABCService",
                                      "AIA.Integration.EBF.ApplicationDetails",
                                      "AIA.Integration.Provider.ABCService",
                                      "AIA.Configuration.ServiceConfig.Routing" });
        // Exact type match only; these are the types dispatched by delayedResolveEdge.
        return types.contains(entity.get("entityTypeID"));
    }

    /**
     * {@inheritDoc com.renvolin.model.arch.EdgeModeler.delayedResolveEdge}
     */
    public boolean delayedResolveEdge(InfrastructureModel model,
                                      EdgeInfo edgeInfo,
                                      ArchitectureModelRepository repo) throws ModelingException {

        Map entity = edgeInfo.getEdgeData();
        // The value is cast to String and compared with equals, so an entity without entityTypeID
        // fails with a NullPointerException before the final exception branch is reached.
        String entityType = (String) entity.get("entityTypeID");
        // Dispatch is on exact subtypes; any other type throws.
        if (entityType.equals("AIA.Integration.Requestor.ABCService")) {
            // resolved from AIA integration
            return _modelInvokedServiceEdge(model, edgeInfo, entity,
                                            "AIA.Integration.Requestor.InvokedService");
        } else if (entityType.equals("AIA.Integration.EBF.ApplicationDetails")) {
            // ApplicationDetails and the Provider type reuse the same invoked-service resolution
            // and differ only in the entity type searched for invoked services.
            return _modelInvokedServiceEdge(model, edgeInfo, entity,
                                            "AIA.Integration.EBF.InvokedService");
        } else if (entityType.equals("AIA.Integration.Provider.ABCService")) {
            return _modelInvokedServiceEdge(model, edgeInfo, entity,
                                            "AIA.Integration.Provider.InvokedService");
        } else if (entityType.equals("AIA.Configuration.ServiceConfig.Routing")) {
            // Routing configs are resolved through a BPEL process and a target URL rather than
            // through the abc* service keys.
            return _modelRoutingEdge(model, edgeInfo, entity, repo);
        } else {
            // Reached only when this method is called for an entity that canResolveEntity would
            // reject.
            throw new ModelingException("Unknown type " + entityType);
        }
    }

    /**
     * Resolve the abc or ebf Service to its corresponding endpoint.
     * 
     * @param abcMap the properties of the abc or ebf service
     * @param invokedServiceType the entity type of the invoked services
     * @return true if a static edge was created
     */
    private boolean _modelInvokedServiceEdge(InfrastructureModel model,
                                             EdgeInfo edgeInfo,
                                             Map abcMap,
                                             String invokedServiceType) {

        // get the source
        log(false, "Resolving aia component from " + abcMap);

        String abcServiceID = (String) abcMap.get("abcServiceID");
        String abcOperationID = (String) abcMap.get("abcOperationID");
        String abcTechnologyID = (String) abcMap.get("abcTechnologyID");
        // resolveAIAComponent picks a BPEL or ESB lookup from abcTechnologyID and returns null for
        // any other technology, which ends this method with false before any invoked service is
        // examined.
        Map source = resolveAIAComponent(abcServiceID, abcOperationID, abcTechnologyID, abcMap, model);
        if (source != null) {
            log(false, "Found " + source);

            // Invoked services are matched on these seven keys, tying them to this ABC service
            // operation within the same infrastructure, resource, integration scenario, code and
            // application.
            Map invokedServiceContext =
                Util.getSelectedProperties(abcMap,
                                           Arrays.asList(new String[] { "infrastructureID",
                                                                        "resourceID",
                                                                        "integrationScenarioID",
                                                                        "codeID",
                                                                        "applicationID",
                                                                        "abcServiceID", "abcOperationID"}),
                                           Collections.EMPTY_LIST);
            log(false, "Resolving invoked service context = " + invokedServiceContext);
            // Only the map's values are used, so when several invoked services qualify, the map's
            // iteration order decides which is tried first.
            Map services = model.getManagedEntityByIDMap(invokedServiceType, invokedServiceContext, null);
            if (services.size() > 0) {
                Iterator servicesIt = services.values().iterator();
                while (servicesIt.hasNext()) {
                    ManagedEntity service = (ManagedEntity) servicesIt.next();
                    Map serviceMap = service.getPropertyMap();

                    String invokeType = (String) serviceMap.get("invocationTypeID");
                    // invocationTypeID is read and compared with equals, so a service lacking it
                    // throws a NullPointerException; only "EBS" invocations are followed to a
                    // destination.
                    if (invokeType.equals("EBS")) {
                        log(false, "Resolving invoked ebs service " + serviceMap);
                        String serviceID = (String) serviceMap.get("serviceID");
                        String operationID = (String) serviceMap.get("operationID");
                        String technologyID = (String) serviceMap.get("technologyID");
                        // The destination is resolved from the invoked service's own serviceID,
                        // operationID and technologyID, and its own property map supplies the
                        // infrastructure and resource scope.
                        Map dest =
                            resolveAIAComponent(serviceID, operationID, technologyID, serviceMap, model);
                        if (dest != null) {
                            //
                            // Create the static edge using current template
                            //
                            createStaticEdge(model, edgeInfo, getStaticEntryPoint(),
                                             "Static.Edge", source, dest,
                                             Collections.EMPTY_MAP);
                            // Returning after the first edge means at most one static edge is
                            // created per ABC entity, even when several EBS invoked services would
                            // resolve.
                            return true;
                        } else {
                            // An unresolved EBS target does not end the loop; the next invoked
                            // service is tried.
                            logError(false, "Unable to resolved invoked service ");
                        }
                    } else {
                        //
                        // skip non-ebs service
                        //
                        log(false, "Ignore non-EBS invoked service " + serviceMap);
                    }
                }
            } else {
                logError(false, "No invoked services found. context = " + invokedServiceContext);
            }
        } else {
            logError(false, "Unable to resolved abcservice component, abcservice = " + abcMap);
        }
        // False covers every path without an edge: no source, no invoked services, or no EBS
        // service whose destination resolved.
        return false;
    }

    /**
     * Resolve the service routing to its corresponding endpoint.
     * 
     * @param serviceConfig the properties of the service routing configuration
     * @return true if a static edge was created
     */
    private boolean _modelRoutingEdge(InfrastructureModel model,
                                      EdgeInfo edgeInfo,
                                      Map serviceConfig,
                                      ArchitectureModelRepository repo) {

        // get the source
        log(false, "Modeling aia edge through service routing " + serviceConfig);
        // Only infrastructure and resource scope the BPEL lookup below; the routing's serviceID is
        // used as the bpelProcessID.
        Map baseMap =
            Util.getSelectedProperties(serviceConfig,
                                       Arrays.asList(new String[] { "infrastructureID",
                                                                    "resourceID" }),
                                       Collections.EMPTY_LIST);

        String serviceID = (String) serviceConfig.get("serviceID");
        // targetURLID is the URL handed to getEntityForURL, so the destination is whatever entity
        // the model maps that URL to.
        String endpointURIID = (String) serviceConfig.get("targetURLID");

        //
        // resolve source
        //
        Map bpelContext = new HashMap(baseMap);
        bpelContext.put("bpelProcessID", serviceID);

        Map bpelProcesses =
            model.getManagedEntityByIDMap("BPEL.Process", bpelContext, null);
        // Exactly one BPEL process must match. If the context matches two processes, size is 2,
        // the ambiguous branch logs both and no edge is made; with none, the unresolved branch
        // logs the context.
        if (bpelProcesses.size() == 1) {
            //
            // resolve destination
            //
            ManagedEntity target = model.getEntityForURL(endpointURIID);
            if (target != null) {
                Map dest = modelURLTarget(model, target, endpointURIID, null, "Static.Edge",
                                          0);
                // A null result means the URL's entity could not be turned into a destination, so
                // no edge is created.
                if (dest != null) {
                    // iterate, only one
                    Iterator processIt = bpelProcesses.values().iterator();
                    // The size check above leaves exactly one entry, so this branch always runs
                    // when reached.
                    if (processIt.hasNext()) {
                        ManagedEntity bpel = (ManagedEntity) processIt.next();
                        // The BPEL process's property map is the edge source here, whereas the
                        // invoked-service path takes its source from resolveAIAComponent.
                        Map source = bpel.getPropertyMap();
                        createStaticEdge(model, edgeInfo, getStaticEntryPoint(),
                                         "Static.Edge", source, dest,
                                         Collections.EMPTY_MAP);
                        log(false, "Resolve AIA edge " + source + "->" + dest);
                        return true;
                    }
                } else {
                    logError(false, "Cannot model url target " + target);
                }
            } else {
                logError(false, "Cannot resolve url " + endpointURIID);
            }
        } else if (bpelProcesses.size() > 1) {
            logError(false, "Ambiguous bpel context " + bpelContext + ": got " + bpelProcesses.values());
        } else {
            logError(false, "Unable to resolve bpel process " + bpelContext);
        }
        return false;
    }

    /**
     * Resolve the entity corresponding to a different abc or ebf service
     * 
     * @param serviceID
     * @param operationID
     * @param technologyID
     * @param serviceMap
     * @param model
     * @return the property map of the resolved entity, or null if none was found
     */
    private Map resolveAIAComponent(String serviceID,
                                    String operationID,
                                    String technologyID,
                                    Map serviceMap,
                                    InfrastructureModel model) {

        log(false, "Resolving AIA service " + serviceID + "." + operationID + " " + technologyID);
        // Only infrastructureID and resourceID are carried from the caller's map into the BPEL and
        // ESB service lookups.
        List keys = Arrays.asList(new String[] { "infrastructureID",
                                                 "resourceID" });

        // technologyID selects the search: BPEL looks up a process by serviceID, ESB looks up a
        // business service by display name and then its operation, and any other value falls
        // through to null. A null technologyID throws here.
        if (technologyID.equals("BPEL")) {

            // search bpel entity...
            Map bpelContext = Util.getSelectedProperties(serviceMap, keys, Collections.EMPTY_LIST);
            bpelContext.put("bpelProcessID", serviceID);
            Map bpelProcess =
                model.getManagedEntityByIDMap("BPEL.Process", bpelContext, null);

            Iterator bpelIt = bpelProcess.values().iterator();
            // The first process in the map's iteration order is returned without checking for
            // further matches, unlike _modelRoutingEdge, which demands exactly one.
            if (bpelIt.hasNext()) {
                ManagedEntity bpel = (ManagedEntity) bpelIt.next();
                return bpel.getPropertyMap();
            }
        }
        else if (technologyID.equals("ESB")) {

            // search esb business service
            Map esbContext = Util.getSelectedProperties(serviceMap, keys, Collections.EMPTY_LIST);
            // For ESB the serviceID is matched against the business service's displayNameID rather
            // than an ID key.
            esbContext.put("displayNameID", serviceID);

            Map esbs =
                model.getManagedEntityByIDMap("ESB.BusinessService", esbContext,
                                              null);
            if (esbs.size() > 0) {
                //
                // return the first operation found on any esb business service
                //
                Iterator esbIt = esbs.values().iterator();
                // Business services are tried in turn; the first one that owns an operation named
                // operationID wins, and if none does the method falls through to the final null.
                while (esbIt.hasNext()) {
                    ManagedEntity esb = (ManagedEntity) esbIt.next();
                    // The operation search is scoped by the business service's full set of ESB
                    // identity keys, taken from the service entity rather than the caller's map,
                    // so only operations under that exact service match.
                    Map operationContext =
                        Util.getSelectedProperties(esb.getPropertyMap(),
                                                   Arrays.asList(new String[] { "infrastructureID",
                                                                                "resourceID",
                                                                                "deploymentID",
                                                                                "esbGroupID",
                                                                                "esbClusterID",
                                                                                "esbManagerID",
                                                                                "esbServiceID",
                                                                                "esbSystemID" }),
                                                   Collections.EMPTY_LIST);
                    // displayNameID is not among the copied keys, so it is added here and the
                    // operation's display name must equal operationID.
                    operationContext.put("displayNameID",
                                         operationID);
                    //  search esb business service operation
                    Map esbOperations =
                        model.getManagedEntityByIDMap("ESB.BusinessService.Operation",
                                                      operationContext, null);
                    Iterator opIt = esbOperations.values().iterator();
                    if (opIt.hasNext()) {
                        ManagedEntity operation = (ManagedEntity) opIt.next();
                        return operation.getPropertyMap();
                    }
                }
            } else {
                // no esb business service found, match the operation by
                // infrastructure and resource only, accepting a unique match
                log(false, "Try resolving the esb operation directly");
                // Without an enclosing business service the scope is only infrastructure and
                // resource, so the same operation name may occur under several services.
                Map operationContext =
                    Util.getSelectedProperties(serviceMap,
                                               Arrays.asList(new String[] { "infrastructureID",
                                                                            "resourceID" }),
                                               Collections.EMPTY_LIST);
                operationContext.put("displayNameID",
                                     operationID);
                //
                Map esbOperations =
                    model.getManagedEntityByIDMap("ESB.BusinessService.Operation",
                                                  operationContext, null);
                // Only a unique match is accepted: if two services each expose an operation named
                // operationID, size is 2 and the method returns null.
                if (esbOperations.size() == 1) {
                    Iterator opIt = esbOperations.values().iterator();
                    if (opIt.hasNext()) {
                        ManagedEntity operation = (ManagedEntity) opIt.next();
                        return operation.getPropertyMap();
                    }
                }
            }
        }
        // Null when the technology is neither BPEL nor ESB, or when no matching entity was found.
        return null;
    }


}
