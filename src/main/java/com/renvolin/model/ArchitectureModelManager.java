/*
 * Static entry points for building and caching dependency models. analyzeDependency builds a fresh
 * J2EEDependencyRepository through ArchitectureModelBuilder. It then records on the deployment
 * description each method that calls into a "J2EE.API.Hibernate" vertex. getRepository serves
 * repositories from an MRUCacheMap keyed by resource id and application name, loading and caching
 * one on a miss when asked. getTopologyModel rebuilds one shared TopologyModel when the managed
 * entity table's size changes or a test flag is set. The cache, the topology model and its version
 * are static and shared by all callers, and none of the methods is synchronized.
 */
package com.renvolin.model;

import com.renvolin.datamanager.ManagedEntityTable;
import com.renvolin.datamanager.ManagedEntityTableFactory;
import com.renvolin.model.infrastructure.InfrastructureModel;
import com.renvolin.util.Log;
import com.renvolin.util.MRUCacheMap;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.SimpleMapPredicate;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBException;

public class ArchitectureModelManager {
    private static String LOG_TAG = "ArchitectureModelManager";
    /**
     * Read once at class load, default 10, and passed as the cache's limit.
     */
    private static int CACHED_MODEL_LIMIT;
    private static MRUCacheMap _modelCache;
    /**
     * Stores the entity table size at the last build. Because it starts at 0, a first call on an
     * empty table builds nothing and returns null unless TEST_TOPOLOGY is set.
     */
    private static long topModelVersion;
    private static TopologyModel tModel;
    private static ManagedEntityTable _meTable;

    private ArchitectureModelManager() {
    }

    /**
     * The repository built here is named by the descriptor alone and is not put into the cache.
     */
    public static J2EEDependencyRepository analyzeDependency(InfrastructureModel model, J2EEApplicationDescriptor descriptor, J2EEContainerDescriptionIF containerDesc, J2EEDeploymentDescriptionIF desc) throws JAXBException, IOException {
        J2EEDependencyRepository rep = new J2EEDependencyRepository(model, descriptor, descriptor.getName());
        ArchitectureModelBuilder builder = new ArchitectureModelBuilder(descriptor, rep);
        builder.analyzeDependency(model, containerDesc, desc);
        addAPICallers(rep, desc, Collections.singletonList("J2EE.API.Hibernate"));
        return rep;
    }

    /**
     * Walks API vertex, then its child class vertices, then their child method vertices, then each
     * method's incoming edges. Every edge adds one caller map, so a method calling two API methods
     * is added twice.
     */
    private static void addAPICallers(J2EEDependencyRepository rep, J2EEDeploymentDescriptionIF desc, List apiNames) {
        Iterator apiIt = apiNames.iterator();

        while(apiIt.hasNext()) {
            String apiName = (String)apiIt.next();
            // Selects vertices whose entityTypeID equals the API name.
            Map pred = new HashMap();
            pred.put("entityTypeID", apiName);
            List vertices = rep.findVerticesByPredicate(new SimpleMapPredicate(pred));
            Iterator it = vertices.iterator();

            while(it.hasNext()) {
                J2EEDependencyVertex apiVertex = (J2EEDependencyVertex)it.next();
                Iterator classIt = rep.getGraph().getVerticesWithParent(apiVertex.getName()).iterator();

                while(classIt.hasNext()) {
                    J2EEDependencyVertex classVertex = (J2EEDependencyVertex)classIt.next();
                    Iterator methodIt = rep.getGraph().getVerticesWithParent(classVertex.getName()).iterator();

                    while(methodIt.hasNext()) {
                        J2EEDependencyVertex methodVertex = (J2EEDependencyVertex)methodIt.next();
                        List callers = rep.getGraph().incomingEdgesOf(methodVertex);
                        Iterator callerIt = callers.iterator();

                        while(callerIt.hasNext()) {
                            J2EEDependencyEdge callerEdge = (J2EEDependencyEdge)callerIt.next();
                            J2EEDependencyVertex caller = (J2EEDependencyVertex)callerEdge.getSource();
                            Map m = new HashMap();
                            m.put("API_Name", apiName);
                            m.put("classID", caller.getClassName());
                            m.put("methodID", caller.getMethod());
                            desc.addAPICaller(m);
                        }
                    }
                }
            }
        }

    }

    /**
     * The cache key is resource id plus "." plus application name, e.g. "r1" and "shop" give
     * "r1.shop"; without a resource id the key is just "shop". On a miss, load=false returns null.
     * A failed load also returns null and caches nothing, so the next call tries again.
     */
    public static J2EEDependencyRepository getRepository(InfrastructureModel model, J2EEApplicationDescriptor desc, Map containingEntity, boolean load) {
        String resId = (String)containingEntity.get("resourceID");
        String modelName = null;
        if(resId != null) {
            modelName = resId + "." + desc.getName();
        } else {
            Log.err.msg(LOG_TAG, "Missing resource id in containing entity " + resId);
            modelName = desc.getName();
        }

        J2EEDependencyRepository rep = (J2EEDependencyRepository)_modelCache.get(modelName);
        if(rep != null) {
            return rep;
        } else {
            if(load) {
                try {
                    rep = new J2EEDependencyRepository(model, desc, modelName);
                    rep.loadDependency(containingEntity);
                    // Cached only after loadDependency succeeds, so partly loaded repositories are
                    // never stored.
                    _modelCache.put(modelName, rep);
                } catch (Exception e) {
                    rep = null;
                    Log.err.msg(LOG_TAG, "Cannot load architecture model for " + modelName);
                    Log.err.recordException(e, LOG_TAG);
                }
            }

            return rep;
        }
    }

    public static TopologyModel getTopologyModel(InfrastructureModel model) {
        if(_meTable != null) {
            // rebuild when the entity table size changed or a test topology is forced
            if(topModelVersion != _meTable.size() || InfrastructureModel.TEST_TOPOLOGY) {
                J2EEApplicationDescriptor desc = null;
                tModel = new TopologyModel();
                // The size is taken before building, so entities added while the builder runs
                // change the size and trigger another rebuild on the next call.
                int size = _meTable.size();
                TopologyModelBuilder builder = new TopologyModelBuilder(tModel);
                builder.analyzeDependency(model, null, null);
                topModelVersion = size;
            }

            return tModel;
        } else {
            return null;
        }
    }

    static {
        // LOG_TAG is initialized earlier in textual order, so the property key read here is
        // "ArchitectureModelManager.CachedModelLimit".
        CACHED_MODEL_LIMIT = PropertyFile.getInt(LOG_TAG + ".CachedModelLimit", 10);
        _modelCache = new MRUCacheMap(CACHED_MODEL_LIMIT);
        topModelVersion = 0L;
        tModel = null;
        _meTable = ManagedEntityTableFactory.getInstance();
    }
}
