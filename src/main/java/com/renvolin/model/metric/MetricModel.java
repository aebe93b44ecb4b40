/*
 * Rebuilds metric collection requests whenever the model manager posts a configuration change.
 * startService must run before such an event brings measurement operations, because it fills
 * _metricMetadata. It keeps only the metric-usage meta classes found in both the manager's
 * metadata and the repository's required metadata. Each collection pass deactivates the operation
 * specs held from before, then turns every configured measurement operation into concrete metric
 * objects per resource ID. It drops the metrics that are filtered out, tags the rest with entity
 * type and resource ID, and activates an operation spec carrying them. stopService deactivates the
 * held specs.
 */
package com.renvolin.model.metric;

import com.renvolin.common.Constants;
import com.renvolin.configuration.ModelConfig;
import com.renvolin.mip.InstrumentationSpec;
import com.renvolin.mip.OperationSpec;
import com.renvolin.model.ConfigurationChangeEvent;
import com.renvolin.model.MMEvent;
import com.renvolin.model.MMModelIF;
import com.renvolin.model.Model;
import com.renvolin.model.ModelManagedEntityEvent;
import com.renvolin.model.infrastructure.InstrumentationManager;
import com.renvolin.model.meta.MetaClass;
import com.renvolin.model.meta.MetaObject;
import com.renvolin.model.meta.MetaSourceIF;
import com.renvolin.model.meta.Metadata;
import com.renvolin.model.meta.Repository;
import com.renvolin.service.ServiceData;
import com.renvolin.service.ServiceExecutionException;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;
import com.renvolin.xmlbinding.xsd.MeasurementType;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 
 * Model that requests metric collection from the instrumentation
 * subsystem for the configured measurement operations.
 */
public class MetricModel extends Model {
    
    private static final String LOG_TAG = "MetricModel";
    
    private static final String NAME_PREFIX = "MetricModel.";     
    private static final String SPEC_CONFIGURED =  NAME_PREFIX + "configured";
    
    /**
     * Read once from the property file, default false; when true, metrics named in
     * InstrumentationManager._applicationMetrics are left out of collection.
     */
    private boolean _requestApplicationSpecificMetrics;
    private Metadata _metricMetadata;
    /**
     * Operation specs keyed by spec name; deactivateAllOperationSpecs deactivates whatever is held
     * here and then empties the map.
     */
    private Map _operationSpecs;
    /**
     * Sampling interval read once at construction, falling back to
     * Constants.DEFAULT_SAMPLING_RATE_SECONDS, and given to every spec this model creates.
     */
    private int _globalSamplingRateSeconds;
  
    public MetricModel(String instanceName, ModelConfig modelConfig, MMModelIF mmModelIF) {
        super(instanceName, modelConfig, mmModelIF);
        _operationSpecs = new HashMap();
        _requestApplicationSpecificMetrics = 
                    PropertyFile.getBoolean("InstrumentationManager.RequestApplicationSpecificMetrics", false);
        _globalSamplingRateSeconds = PropertyFile.getInt("Model.GlobalSamplingRateSeconds", Constants.DEFAULT_SAMPLING_RATE_SECONDS);
    }

    private void deactivateAllOperationSpecs() {
        Iterator iter = _operationSpecs.values().iterator();
        while (iter.hasNext()) {
            OperationSpec os = (OperationSpec)iter.next();
            getModelManager().deactivateOperationSpec(os);
        }
        _operationSpecs.clear();
    }
    
    /**
     * This method sends a MIP operation specification for each configured
     * measurement operation, each containing one instrumentation
     * specification for the collected concrete metrics.
     * Previous operation specifications are deactivated.
     */
    private void performMetricCollection() {
        
        // Deactivating first makes each pass replace the earlier requests instead of adding to
        // them.
        deactivateAllOperationSpecs();
        
        // A null result means no measurement operations; the pass then activates nothing, leaving
        // collection stopped since the old specs are already deactivated.
        Set measurementOperations = 
                                 getModelManager().getConfiguredOperations("OperationType.Measurement");
        // Created once per pass, so it accumulates metrics across measurements, and each spec
        // built below receives everything gathered up to that point.
        Set targetConcreteMetrics = new HashSet();
        
        if(measurementOperations != null) {
            
            Iterator iterI = measurementOperations.iterator();
            while (iterI.hasNext()) {
                
                MeasurementType measurement = (MeasurementType)iterI.next();
                                
                // Metric meta classes grouped by the resource ID they belong to
                Map metaClassesByResourceID = _metricMetadata.getMetaClassesByResourceID();
                Iterator resIter = metaClassesByResourceID.entrySet().iterator();
                while(resIter.hasNext()) {
                
                    Map.Entry entry = (Map.Entry)resIter.next();
                    String resourceID = (String)entry.getKey();
                    Map metaClasses = (Map)entry.getValue();
                    // A Metadata holding only this resource's meta classes, so concrete metrics
                    // are resolved against that resource alone.
                    Metadata metadata = new Metadata();
                    metadata.addMetaClasses(metaClasses);
                    
                    Map javaMIPMetaClasses = new HashMap();
                    // Collects the names of meta classes whose source type contains "Java";
                    // metrics of those types are skipped further down.
                    Iterator mciter = metaClasses.values().iterator();
                    while (mciter.hasNext()) {
                        
                        MetaClass mc = (MetaClass)mciter.next();
                        MetaSourceIF source = mc.getSource();
                        String sourceType = source.getSourceType();
                        source.getSourceID();
                        source.getSourceName();
                        if (sourceType.indexOf("Java") != -1) {
                            javaMIPMetaClasses.put(mc.getName(), mc);
                        }
                    }
                    
                    Set concreteMetrics = Repository.getInstance().createMetaObjectsFromMetricType(measurement.getMetrics(), metadata, this);
                    Iterator iterJ = concreteMetrics.iterator();
                    
                    while (iterJ.hasNext()) {

                        MetaObject mo = (MetaObject)iterJ.next();
                        
                        // Application metrics are skipped when application specific
                        // metrics are requested
                        if (_requestApplicationSpecificMetrics) {
                            if (InstrumentationManager._applicationMetrics.contains(mo.getMetaType().getName())) {
                                continue; // skip metric
                            }
                        }
                                   
                        String metricType = mo.getMetaType().getName();
                   
                        if (javaMIPMetaClasses.containsKey(metricType)) {
                            continue;    // skip metric
                        }

                        // Each metric type must map to an entity meta class; one with none is
                        // logged as an error and left out.
                        MetaClass entityMC = 
                                       Repository.getInstance().getEntityMetaClassForPropertyType(metricType);
                 
                        if(entityMC == null) {
                       
                            Log.err.msg(LOG_TAG, "ModelSchema does not have entity for metric: " + metricType);
                            continue;
                        }
                        String entityTypeID = entityMC.getName();
                        
                        // A concrete metric is identified by its key set, extended with
                        // the entity type and the resource ID.
                        
                        Map idMap = new HashMap(mo.getManagedEntityProperties());
                        // The copy is extended and set back, so a metric with properties {host=h1}
                        // ends up identified by {host=h1, entityTypeID=<entity meta class name>,
                        // resourceID=<resource>}.
                        idMap.put("entityTypeID", entityTypeID);
                        idMap.put("resourceID", resourceID); 
                        mo.setManagedEntityProperties(idMap); 
                        targetConcreteMetrics.add(mo);
                       
                    }              
                }
                       
                // Built after every resource of the current measurement is processed, with the
                // fixed name SPEC_CONFIGURED and the global sampling interval.
                OperationSpec os = new OperationSpec(SPEC_CONFIGURED, _globalSamplingRateSeconds, null, null, this);
                _operationSpecs.put(SPEC_CONFIGURED, os);
                InstrumentationSpec is = new InstrumentationSpec(SPEC_CONFIGURED, targetConcreteMetrics, os);
                os.addInstrumentationSpec(is);
                getModelManager().activateOperationSpec(os);                     
            }
        }
    }
       
    //--------------------------------------------------------------------------------------------------
    // Implementation of Model Life Cycle methods  
    //--------------------------------------------------------------------------------------------------
    public void init() {
    }

    public void shutdown() {      
    }
    
    /*
     * Start the Model Service.
     * The MIP Metadata is filtered by the Required Model Metadata
     * and the metric meta classes are extracted from the result.
     */
    public void startService() {
        // Runs once at start; the intersection keeps only meta classes present in both the
        // manager's and the required metadata, and only those with "metric" usage are kept.
        Metadata mipMetadata = getModelManager().getMetadata();
        Metadata requiredMetadata = Repository.getInstance().getRequiredMetadata();
        Metadata intersection = mipMetadata.intersection(requiredMetadata);
        _metricMetadata = intersection.extractByUsageSemantic("metric");
    }

    
    public void stopService() {
        // Stops all requested collection; a later ConfigurationChangeEvent can start it again.
        deactivateAllOperationSpecs();
     }
  
    /**
     * Receives MIP events; this Model ignores them.
     */
    public void postMIPEvent(ModelManagedEntityEvent event) {
    }
    
    /**
     * Receives events from the ModelManager such as ConfigurationChangeEvent,
     * which triggers metric collection.
     * @see com.renvolin.model.ConfigurationChangeEvent
     */
    public void postMMEvent(MMEvent event) {
       // Only configuration changes trigger a collection pass; every other event type is ignored.
       if(event instanceof ConfigurationChangeEvent) {
          performMetricCollection();
       }
    }

    /**
     * Client service requests are not handled by this Model.
     */
    public void executeClientService(ServiceData serviceData) throws
       ServiceExecutionException {       
    }

    /**
     * Recognises a single property name and returns null for any other; propertyName must not be
     * null.
     */
    public Object getProperty(String propertyName) {
          if (propertyName.equals("Renvolin.Model.Metric.Name")) {
           return getName();
        } else {
           return null;
        }
    }
}
