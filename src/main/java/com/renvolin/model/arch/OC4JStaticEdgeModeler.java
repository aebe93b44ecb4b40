/*
 * Base for static edge modelers that turn a web-service reference entity into the map an edge
 * points to. resolveWSIFReference dispatches on referenceTypeID: Java-class references go through
 * a UI-provider query, JCA and EJB references return their own properties, and other references
 * are looked up by URL in the infrastructure model. Entities found by URL go to modelURLTarget,
 * which narrows port components and ESB business services to the named operation. Where that is
 * not possible, it returns the entity's properties without topology and admin keys.
 */
package com.renvolin.model.arch;

import com.renvolin.admin.TimeContext;
import com.renvolin.model.infrastructure.InfrastructureModel;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.model.meta.Repository;
import com.renvolin.uiprovider.GenericQuery;
import com.renvolin.uiprovider.QueryResult;
import com.renvolin.uiprovider.UIProviderManager;
import com.renvolin.util.Util;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public abstract class OC4JStaticEdgeModeler extends StaticEdgeModeler {
    protected static final Repository REPO = Repository.getInstance();

    public OC4JStaticEdgeModeler(ArchitectureModeler modeler, ArchitectureModelRepository repo) {
        super(modeler, repo);
    }

    /**
     * Resolve the entity behind a url to its operation where possible,
     * otherwise return the entity properties without topology keys.
     */
    protected Map modelURLTarget(InfrastructureModel model, ManagedEntity entity, String url, String operationID, String edgeType) {
        log(false, "Modeling url target of " + url + " operation = " + operationID);
        // Topology and admin keys are removed from a copy of the entity properties. That copy is
        // the base for both operation predicates and for every map this method returns.
        Map props = new HashMap(entity.getPropertyMap());
        String entityType = (String)props.get("entityTypeID");
        Util.removeEntries(props, new HashSet(REPO.getTopologyAndAdminKeys()));
        if (entityType.equals("WebService.PortComponent")) {
            if (operationID != null) {
                // The operation predicate also drops meta keys and adds the requested operation.
                // Without an operationID, the port component falls through to its own stripped
                // properties.
                Map methodPredicate = new HashMap(props);
                Util.removeEntries(methodPredicate, REPO.getMetaKeys());
                methodPredicate.put("webServiceOperationID", operationID);
                Map operations = model.getManagedEntityByIDMap("WebService.PortComponent.Method", methodPredicate, "displayNameID");
                if (operations.size() > 0) {
                    //Always pick the first one
                    ManagedEntity methodEntity = (ManagedEntity)operations.values().iterator().next();
                    return methodEntity.getPropertyMap();
                } else {
                    logError(false, "Unable to resolve webservice operation from " + props);
                }
            }
        } else if (entityType.equals("ESB.BusinessService")) {
            if (operationID != null) {
                Map predicate = new HashMap(props);
                Util.removeEntries(predicate, REPO.getMetaKeys());
                predicate.put("esbOperationID", operationID);
                Map operations = model.getManagedEntityByIDMap("ESB.BusinessService.Operation", predicate, "displayNameID");
                // Several operations may match, and the first value in the returned map's
                // iteration order is used.
                if (operations.size() > 0) {
                    ManagedEntity methodEntity = (ManagedEntity)operations.values().iterator().next();
                    log(false, "Resolved esb service " + methodEntity.getPropertyMap() + " url = " + url);
                    return methodEntity.getPropertyMap();                    
                } else {
                    logError(false, "Unable to resolve esb operation from " + props);
                }
            }
        } else if (entityType.equals("BPEL.Process") || entityType.equals("OSB.ProxyService")) {
            // BPEL processes and OSB proxy services are returned directly as the stripped
            // properties, with no operation lookup.
            Map result = props;
            log(false, "Resolved bpel process " + result + " url = " + url);
            return result;
        } else {
            logError(false, "Unknown target " + props);
        }
        // This is reached when an operation lookup fails, an operationID is missing, or the type
        // is unknown.
        log(false, "Return original entity " + props);
        return props;
    }

    /**
     * Resolve a webservice reference by its reference type:
     * java class references by query, jca/ejb references as themselves,
     * other references by their url.
     * returns null or valid entity
     */
    public Map resolveWSIFReference(InfrastructureModel model, ManagedEntity reference, String edgeType) {
        log(false, "Resolving webservice reference " + reference.getPropertyMap());
        String operationID = (String)reference.getPropertyMap().get("webServiceOperationID");
        String url = (String)reference.getPropertyMap().get("webServiceURLID");
        
        Map queryContext = new HashMap();
        String referenceTypeID = (String)reference.getPropertyMap().get("referenceTypeID");
        // A reference without a referenceTypeID is logged and yields null.
        if (referenceTypeID != null) {
            if (referenceTypeID.equals("WebService.PortComponent.WSIF_JAVA")) { 
                queryContext.put("QUERY_CONTEXT", new HashMap(reference.getPropertyMap()));
                // The full reference property map is passed as QUERY_CONTEXT to the named
                // conjunctive query. The first value of a non-empty result is used; otherwise the
                // method falls through to null.
                GenericQuery query = (GenericQuery)UIProviderManager.getInstance().createQueryInstance("Query.Operation.Reference.Java.Conjunctive", new TimeContext(), queryContext);
                QueryResult result = query.executeContextEntityQuery(null);
                if (result != null && result.getValueMap().size() > 0) {
                    ManagedEntity entity = (ManagedEntity)result.getValueMap().values().iterator().next();
                    log(false,"Resolved javaclass "  + entity.getPropertyMap());
                    return entity.getPropertyMap();
                } else {
                    logError(false, "Unable to resolve javaclass reference");
                }
            } else if (referenceTypeID.equals("WebService.PortComponent.WSIF_ORACLE_JCA") || referenceTypeID.equals("WebService.PortComponent.WSIF_EJB")) {
                log(false, "Model synthetic ws for jca/ejb case");
                return reference.getPropertyMap();
            } else {
                // A missing URL, n/a and the set.by.caller placeholder URLs name no real target,
                // so they give null and no edge is made.
                if (url == null || url.equals("n/a")) {
                    log(false, "Skipped n/a url in " + reference.getPropertyMap());
                } else {
                    if (url.equals("http://set.by.caller")) {
                        log(false, "Skipped set.by.caller  url in " + reference.getPropertyMap());
                    } else {
                        ManagedEntity entity = model.getEntityForURL(url);
                        // A URL unknown to the model still yields a non-null map: a minimal
                        // External entity whose display name is the URL itself.
                        if (entity == null) {
                            Map m = new HashMap();
                            m.put("displayNameID", url);
                            m.put("entityTypeID", "External");
                            logError(false, "Unable to resolve url " + url + " from " + reference.getPropertyMap() + ", add external");
                            return m;
                        } else {
                            return modelURLTarget(model, entity, url, operationID, edgeType);
                        }
                    }
                }
            }
        } else {
            logError(false, "Null referenceType in " + reference.getPropertyMap());
        }
        // Null is returned for unresolved Java-class references, skipped URLs and a missing
        // referenceTypeID.
        return null;
    }
}
