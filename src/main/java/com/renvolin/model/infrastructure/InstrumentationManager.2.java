package com.renvolin.model.infrastructure;

import com.renvolin.mip.InstrumentationSpec;
import com.renvolin.mip.OperationSpec;
import com.renvolin.model.ManagedEntityGraph;
import com.renvolin.model.ManagedEntityWrapper;
import com.renvolin.model.ModelManagedEntityWrapper;
import com.renvolin.model.ModelValueObject;
import com.renvolin.model.ValueObjectPropertyHelper;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.model.meta.MetaClass;
import com.renvolin.model.meta.MetaObject;
import com.renvolin.model.meta.Metadata;
import com.renvolin.model.meta.Repository;
import com.renvolin.util.Log;
import com.renvolin.xmlbinding.xsd.MeasurementType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Builds concrete metric MetaObjects for J2EE and BEA entities found in the containing model's
 * entity graph, and pushes application JMX metrics to the model as OperationSpecs. Also stands in
 * as a managed entity of type J2EE.InstrumentationManager.
 */
public class InstrumentationManager implements EntityEventProcessor, ModelValueObject
{
    private static final String[] _osMetricAbstractTypes={"Metric.OS.CPU.Usage", "Metric.OS.Disk.Usage", "Metric.OS.Memory.Usage"};
    
    private InfrastructureModel             _containingModel;
    
    private ManagedEntity                   _managedEntity;
    private ManagedEntityWrapper            _managedEntityWrapper;
    protected ValueObjectPropertyHelper     _valueObjectPropertyHelper;
    
    private Map                 _operationSpecs=new HashMap();
    
    private boolean                 _trace;
    private boolean                 _trackWLIUserMethods;
    private int                     _globalSamplingRateSeconds;
    /**
     * Read by collectApplicationSpecificJMXMetrics to filter metric types; it is never assigned
     * here, so it must be set before that method runs or contains() throws NullPointerException.
     */
    public static Set		    	_applicationMetrics;

    /**
     * For each given method, searches every direct parent container for entity-EJB instrumentables
     * and emits a callee probe for each EJB method with the same MethodName. Only the EJB
     * ResponseTime and VisitCount abstract types produce anything; other abstract types add
     * nothing.
     */
    private void createMatchingCalleeMetaObject(List methodList, Set concreteMetricsMap, String concreteType, String abstractType)
    {
        for (int i=0; i<methodList.size(); i++)
        {
            
            ModelManagedEntityWrapper method=(ModelManagedEntityWrapper)methodList.get(i);
            String methodType=method.getManagedEntity().getType().getName();
            if (_trace) Log.info.msg("InstrumentationManager", "MethodName: "+method.getProperty(methodType+".MethodName"));
            List containers=_containingModel.getManagedEntityGraph().getDirectParents(method.getManagedEntity());
            for (int j=0; j<containers.size(); j++)
            {
                ManagedEntity container=(ManagedEntity)containers.get(j);
                // Only Entity instrumentables are fetched here, so the Session branch of the type
                // check below never matches through this lookup.
                List ejbs=_containingModel.getManagedEntityGraph().getIncidentEntities(container, "J2EE.Component.EJB.Entity.Instrumentable");
                for (int k=0; k<ejbs.size(); k++)
                {
                    ModelManagedEntityWrapper inst=(ModelManagedEntityWrapper)ejbs.get(k);
                    String instType=inst.getManagedEntity().getType().getName();
                    if (_trace) Log.info.msg("InstrumentationManager", "Instrumentable name: "+inst.getProperty(instType+".FullyQualifiedClassName"));
                    List ejbMethods=_containingModel.getManagedEntityGraph().getAllChildren(inst.getManagedEntity());
                    for (int l=0; l<ejbMethods.size(); l++)
                    {
                        ModelManagedEntityWrapper instMethod=(ModelManagedEntityWrapper)ejbMethods.get(l);
                        String instMethodType=instMethod.getManagedEntity().getType().getName();
                        if (_trace) Log.info.msg("InstrumentationManager", "Method fullyQualifiedMethodName: "+instMethod.getProperty(instMethodType+".FullyQualifiedMethodName"));
                        // MethodName must be non-null on the outer method or equals() throws; a
                        // null on the EJB method just fails the match.
                        String methodName=(String)method.getProperty(methodType+".MethodName");
                        String instMethodName=(String)instMethod.getProperty(instMethodType+".MethodName");
                        if (methodName.equals(instMethodName) && (abstractType.equals("Metric.J2EE.Component.EJB.Instrumentable.Method.ResponseTime") || abstractType.equals("Metric.J2EE.Component.EJB.Instrumentable.Method.VisitCount"))
                             && (instType.equals("J2EE.Component.EJB.Session.Instrumentable") || instType.equals("J2EE.Component.EJB.Entity.Instrumentable")))
                        {
                            String className=(String)instMethod.getProperty(instMethodType+".ClassName");
                            String tmpMethodName=(String)instMethod.getProperty(instMethodType+".MethodName");
                            // Callee spec is "ClassName#MethodName", e.g. class a.B with method
                            // run gives "a.B#run".
                            String calleeSpec=className+'#'+tmpMethodName;
                            MetaObject concreteMetric=Repository.getInstance().createMetaObject("", concreteType, abstractType, _containingModel);
                            concreteMetric.addProperty("application", (String)instMethod.getProperty(instMethodType+".AppName"));
                            concreteMetric.addProperty("callee", calleeSpec);
                            concreteMetric.addProperty("type", "probepoint");
                            if (_trace) Log.info.msg("InstrumentationManager", "calleeSpec: "+calleeSpec);
                            // Copies the EJB method's property map so removing placement keys does
                            // not touch the entity itself.
                            Map idMap=new HashMap(instMethod.getManagedEntity().getPropertyMap());
                            // elementID, containerID and nodeID are dropped so the metric is keyed
                            // by the remaining identity properties rather than one graph element's
                            // position.
                            idMap.remove("elementID");
                            idMap.remove("containerID");
                            idMap.remove("nodeID"); 
                            concreteMetric.setManagedEntityProperties(idMap);
                            if (_trace) ManagedEntity.dumpIDMap("InstrumentationManager", concreteMetric.getManagedEntityProperties());
                            // The set receives a new MetaObject per match; whether repeated
                            // matches collapse depends on MetaObject equality.
                            concreteMetricsMap.add(concreteMetric);
                        }
                    }
                }
            }
        }
    }
    /**
     * For each entity-EJB instrumentable two levels below the parent, adds ResponseTime and
     * VisitCount probes for its ejbLoad and ejbStore methods only. The parent is passed on so the
     * metrics take the parent's identity.
     */
    private void processPersistentInstrumentable(ManagedEntityWrapper parentWrapper, Set concreteMetricsMap)
    {
        List vertices=_containingModel.getManagedEntityGraph().getDirectChildren(parentWrapper, "J2EE.Component.EJB.Entity.Instrumentable", 2); 
        for (int j=0; j<vertices.size(); j++)
        {
            ManagedEntityWrapper instWrapper=(ManagedEntityWrapper)vertices.get(j);
            List methodWrappers=_containingModel.getManagedEntityGraph().getDirectChildren(instWrapper); 
            for (int i=0; i<methodWrappers.size(); i++)
            {
                ManagedEntityWrapper instMethod=(ManagedEntityWrapper)methodWrappers.get(i);
                String instMethodType=instMethod.getManagedEntity().getType().getName();
                if (_trace) Log.info.msg("InstrumentationManager", "Method fullyQualifiedMethodName: "+instMethod.getProperty(instMethod.getManagedEntity(), instMethodType+".FullyQualifiedMethodName"));
                String methodName=(String)instMethod.getProperty(instMethod.getManagedEntity(), instMethodType+".MethodName");
                // MethodName must be non-null here, or equals() throws.
                if (methodName.equals("ejbLoad") || methodName.equals("ejbStore"))
                {
                    // need to use parent's managedEntity for id map.
                    createPersistentInstrumentableMetaObject(instMethod, concreteMetricsMap, "Metric.Code.Java.Callee.ResponseTime", 
                                            "Metric.J2EE.Component.EJB.Instrumentable.Method.ResponseTime", parentWrapper);
                    createPersistentInstrumentableMetaObject(instMethod, concreteMetricsMap, "Metric.Code.Java.Callee.VisitCount", 
                                            "Metric.J2EE.Component.EJB.Instrumentable.Method.VisitCount", parentWrapper);
                }
            }
        }    
    }

    /**
     * Builds one persistence probe metric. Identity is the container's properties overlaid by the
     * method's, so method values win on shared keys; displayNameID and entityTypeID are then
     * forced and placement keys removed.
     */
    private void createPersistentInstrumentableMetaObject(ManagedEntityWrapper instMethod, Set concreteMetricsMap, String concreteType,
                                                                                String abstractType, ManagedEntityWrapper container)
    {
        String instMethodType=instMethod.getManagedEntity().getType().getName();
        if (_trace) Log.info.msg("InstrumentationManager", "createPersistentInstrumentableMetaObject: Method fullyQualifiedMethodName: "+instMethod.getProperty(instMethod.getManagedEntity(), instMethodType+".FullyQualifiedMethodName"));
                    
        String className=(String)instMethod.getProperty(instMethod.getManagedEntity(), instMethodType+".ClassName");
        String methodName=(String)instMethod.getProperty(instMethod.getManagedEntity(), instMethodType+".MethodName"); // ejbLoad or ejbStore
        String calleeSpec=className+'#'+methodName;
                    
        MetaObject concreteMetric=Repository.getInstance().createMetaObject("", concreteType, abstractType, _containingModel);
        concreteMetric.addProperty("application", (String)instMethod.getProperty(instMethod.getManagedEntity(), instMethodType+".AppName"));
        concreteMetric.addProperty("callee", calleeSpec);
        concreteMetric.addProperty("type", "probepoint");

        if (_trace) Log.info.msg("InstrumentationManager", "calleeSpec: "+calleeSpec);
        Map idMap=new HashMap(container.getManagedEntity().getPropertyMap());
        // putAll after the copy gives method properties precedence over container ones.
        idMap.putAll(instMethod.getManagedEntity().getPropertyMap());
		
        String operation=null;
        // Any method name other than ejbLoad is treated as store; callers only pass ejbLoad or
        // ejbStore.
        if (methodName.equals("ejbLoad")) operation="load";
        else operation="store";
		
		// For example, a container shown as Order with ejbLoad yields "Order#load", so load and
		// store metrics of one container stay distinct.
		String displayNameID=container.getManagedEntity().getDisplayName()+'#'+operation;
		idMap.put("displayNameID", displayNameID); // replace it with unique name+operation.
		idMap.put("entityTypeID", "J2EE.EJB.Entity"); // replace abstract type with entity type
        idMap.remove("elementID");
        idMap.remove("containerID");
        idMap.remove("nodeID"); 
        concreteMetric.setManagedEntityProperties(idMap);
        if (_trace) ManagedEntity.dumpIDMap("InstrumentationManager", concreteMetric.getManagedEntityProperties());
        concreteMetricsMap.add(concreteMetric);
    }
    
    /**
     * Creates one metric per OS abstract type for a node; the concrete ID is
     * "<abstractType>:<nodeID>", e.g. "Metric.OS.CPU.Usage:n1". All three share the same idMap
     * instance passed in.
     */
    private void creatOSMetricMetaObjects(String nodeID, Map idMap, Set concreteMetricsSet)
    {
        if (_trace) Log.info.msg("InstrumentationManager", "creatOSMetricMetaObjects: nodeID: "+nodeID);
        for (int i=0; i<_osMetricAbstractTypes.length; i++)
        {
            String abstractType=_osMetricAbstractTypes[i];
            String concreteID=abstractType+":"+nodeID;
            MetaObject concreteMetric=Repository.getInstance().createMetaObject(concreteID, concreteID, abstractType, _containingModel);
            concreteMetric.setManagedEntityProperties(idMap);
            if (_trace) ManagedEntity.dumpIDMap("InstrumentationManager", concreteMetric.getManagedEntityProperties());
            concreteMetricsSet.add(concreteMetric);
        }
    }
    /**
     * For each configured measurement operation, turns the metric metadata that is both supplied
     * and required, and registered for resourceID, into concrete metrics filtered by
     * _applicationMetrics. Each pass sends an OperationSpec keyed by application and resource.
     */
    private void collectApplicationSpecificJMXMetrics(String applicationID, String resourceID)
    {
        // One map is shared by every metric created below, so later entityTypeID puts change what
        // earlier metrics see.
        Map idMap=new HashMap();
        idMap.put("applicationID", applicationID);
        idMap.put("resourceID", resourceID);
        
        Metadata mipMetadata=_containingModel.getModelManager().getMetadata();
        Metadata requiredMetadata=Repository.getInstance().getRequiredMetadata();
        Metadata intersection=mipMetadata.intersection(requiredMetadata);
        Metadata metricMetadata=intersection.extractByUsageSemantic("metric");
        
        Set measurementOperations=_containingModel.getModelManager().getConfiguredOperations("OperationType.Measurement");
        
        // Created once outside the loop, so each spec sent carries the metrics of all measurements
        // processed so far.
        Set targetConcreteMetrics=new HashSet(); 
        
        if (measurementOperations!=null)
        {
            Iterator iterI=measurementOperations.iterator();
                while (iterI.hasNext())
            {
                MeasurementType measurement=(MeasurementType)iterI.next();
                Map metaClassesByResourceIDMap=metricMetadata.getMetaClassesByResourceID();// map of resourceID: metaClassesMap
                // Measurements with no metaclasses for this resource are skipped and send no spec.
                if (metaClassesByResourceIDMap==null) continue;
                Map metaClasses=(Map)metaClassesByResourceIDMap.get(resourceID);
                if (metaClasses==null) continue;
                Metadata metadata=new Metadata();
                metadata.addMetaClasses(metaClasses);
                Set concreteMetrics=Repository.getInstance().createMetaObjectsFromMetricType(measurement.getMetrics(), metadata, _containingModel);
                Iterator iterK=concreteMetrics.iterator();
                while (iterK.hasNext())
                {
                    MetaObject metaObject=(MetaObject)iterK.next();
                    String targetType=metaObject.getMetaType().getName();
                    if (!_applicationMetrics.contains(targetType)) continue;
                    MetaClass entityMC=Repository.getInstance().getEntityMetaClassForPropertyType(targetType);
                    // With no entity metaclass the metric is still added, with whatever
                    // entityTypeID an earlier metric left in the shared map.
                    if (entityMC==null)
                    {
                        Log.err.msg("InstrumentationManager", "ModelSchema does not have entity for metric: "+targetType);
                    } 
                    else 
                    {
                        String entityTypeID=entityMC.getName();
                        idMap.put("entityTypeID", entityTypeID);
                        idMap.put("resourceID", resourceID);
                    }
                    metaObject.setManagedEntityProperties(idMap);
                    targetConcreteMetrics.add(metaObject);
                }
                // The key is the same for every measurement of this application/resource, so each
                // iteration replaces the previous spec in _operationSpecs.
                String specKey="InfrastructureModel.configured#InstrumentationManager#ApplicationSpecificJMXMetrics#"+applicationID+'#'+resourceID;
                // Samples at the global rate in seconds.
                OperationSpec os=new OperationSpec(specKey, _globalSamplingRateSeconds, null, null, _containingModel); 
                _operationSpecs.put(specKey, os);
                InstrumentationSpec is=new InstrumentationSpec(specKey, targetConcreteMetrics, os);
                os.addInstrumentationSpec(is);
                _containingModel.sendOperationSpec(os);
            }
        }
    }
    

    public ManagedEntity getManagedEntity()
    {
        return _managedEntity;
    }

    public ManagedEntityWrapper getManagedEntityWrapper()
    {
        return _managedEntityWrapper;
    }
    /**
     * Always null; property values are not exposed through this method.
     */
    public Object getProperty(String propertyName)
    {
        return null;
    }

    /**
     * Registers this manager as a managed entity, with baseIDMap plus a fixed elementID and
     * displayNameID, and wraps it for property access. baseIDMap is copied, not changed.
     */
    private void createThisManagedEntity(Map baseIDMap)
    {
        _valueObjectPropertyHelper=new ValueObjectPropertyHelper("J2EE.InstrumentationManager");
        Map idMap=new HashMap(baseIDMap);
        idMap.put("elementID", "InstrumentationManager");
        idMap.put("displayNameID", "InstrumentationManager");
        ManagedEntity newMe=Repository.getInstance().createManagedEntity(idMap, "J2EE.InstrumentationManager", _containingModel);
        _managedEntity=newMe;
        _managedEntityWrapper=new ModelManagedEntityWrapper(_managedEntity, _valueObjectPropertyHelper);
    }
    
    /**
     * Collects the JPD, JPF, JWS and JCS control containers matching idMap and emits probes for
     * each one: persistence probes first, then type-specific child operations.
     */
    private void processBEAControlContainers(ManagedEntity subjectEntity, ManagedEntityGraph graph, Set concreteMetrics, Map idMap)
    {
        List controlContainerList;
        controlContainerList=new ArrayList();
        controlContainerList.addAll(graph.getManagedEntitiesByType("BEA.Control.Container.JPD", idMap));
        controlContainerList.addAll(graph.getManagedEntitiesByType("BEA.Control.Container.JPF", idMap));
        controlContainerList.addAll(graph.getManagedEntitiesByType("BEA.Control.Container.JWS", idMap));
        controlContainerList.addAll(graph.getManagedEntitiesByType("BEA.Control.Container.JCS", idMap));
        if (controlContainerList.size()>0)
        {
            for (int i=0; i<controlContainerList.size(); i++)
            {
                ModelManagedEntityWrapper managedEntityWrapper=(ModelManagedEntityWrapper)controlContainerList.get(i);
                String entityType=managedEntityWrapper.getManagedEntity().getType().getName();

                String className=(String)managedEntityWrapper.getProperty(entityType+".ClassName");
                Log.info.msg("InstrumentationManager", "Instrumenting abstractType: "+entityType+" className: "+className);
                // Runs for every container type before the per-type branches.
                processPersistentInstrumentable(managedEntityWrapper, concreteMetrics);
                List methodList=null;
                if (entityType.equals("BEA.Control.Container.JWS"))
                {
                    methodList=graph.getDirectChildren(managedEntityWrapper, "BEA.Control.Container.PublicOperation");
                    if (methodList!=null)
                    {
                        if (_trace) Log.info.msg("InstrumentationManager", "BEA.Control.Container.JWS methods: "+methodList.size());
                        createCalleeMetaObjects(methodList, concreteMetrics, "Metric.Code.Java.Callee.ResponseTime", "Metric.BEA.Control.Container.PublicOperation.ResponseTime", null);
                        createCalleeMetaObjects(methodList, concreteMetrics, "Metric.Code.Java.Callee.VisitCount", "Metric.BEA.Control.Container.PublicOperation.VisitCount", null);
                        createIndexedCallerMetaObjects(methodList, concreteMetrics, "Metric.Code.Java.Callee.ResponseTime", "Metric.BEA.Control.Container.PublicOperation.IndexedCall.ResponseTime");
                        createIndexedCallerMetaObjects(methodList, concreteMetrics, "Metric.Code.Java.Callee.VisitCount", "Metric.BEA.Control.Container.PublicOperation.IndexedCall.VisitCount");
                        // Each call pair is issued twice; any duplicates go into the set again.
                        if (_trackWLIUserMethods)
                        {
                            createMatchingCalleeMetaObject(methodList, concreteMetrics, "Metric.Code.Java.Callee.ResponseTime", "Metric.J2EE.Component.EJB.Instrumentable.Method.ResponseTime");
                            createMatchingCalleeMetaObject(methodList, concreteMetrics, "Metric.Code.Java.Callee.VisitCount", "Metric.J2EE.Component.EJB.Instrumentable.Method.VisitCount");
                            createMatchingCalleeMetaObject(methodList, concreteMetrics, "Metric.Code.Java.Callee.ResponseTime", "Metric.J2EE.Component.EJB.Instrumentable.Method.ResponseTime");
                            createMatchingCalleeMetaObject(methodList, concreteMetrics, "Metric.Code.Java.Callee.VisitCount", "Metric.J2EE.Component.EJB.Instrumentable.Method.VisitCount");
                        }
                    }
                }
                else if (entityType.equals("BEA.Control.Container.JPD"))
                {
                    methodList=graph.getDirectChildren(managedEntityWrapper, "BEA.ProcessNode");
                    if (methodList!=null)
                    {
                        if (_trace) Log.info.msg("InstrumentationManager", "BEA.Control.Container.JPD methods: "+methodList.size());
                        createCalleeMetaObjects(methodList, concreteMetrics, "Metric.Code.Java.Callee.ResponseTime", "Metric.J2EE.ProcessNode.ResponseTime", null);
                        createCalleeMetaObjects(methodList, concreteMetrics, "Metric.Code.Java.Callee.VisitCount", "Metric.J2EE.ProcessNode.VisitCount", null);
                    }
                }
                else if (entityType.equals("BEA.Control.Container.JPF"))
                {
                    methodList=graph.getDirectChildren(managedEntityWrapper, "BEA.Control.Container.JPF.Action");
                    if (methodList!=null)
                    {
                        if (_trace) Log.info.msg("InstrumentationManager", "BEA.Control.Container.JPF actions: "+methodList.size());
                        createCalleeMetaObjects(methodList, concreteMetrics, "Metric.Code.Java.Callee.ResponseTime", "Metric.J2EE.BEA.PageFlowController.Action.ResponseTime", null);
                        createCalleeMetaObjects(methodList, concreteMetrics, "Metric.Code.Java.Callee.VisitCount", "Metric.J2EE.BEA.PageFlowController.Action.VisitCount", null);
                        createIndexedCallerMetaObjects(methodList, concreteMetrics, "Metric.Code.Java.Callee.ResponseTime", "Metric.BEA.Control.Container.PublicOperation.IndexedCall.ResponseTime");
                        createIndexedCallerMetaObjects(methodList, concreteMetrics, "Metric.Code.Java.Callee.VisitCount", "Metric.BEA.Control.Container.PublicOperation.IndexedCall.VisitCount");
                     }
                     // Exceptions are processed even when the action list was null.
                     methodList=graph.getDirectChildren(managedEntityWrapper, "BEA.Control.Container.JPF.Exception");
                     if (methodList!=null)
                     {
                        if (_trace) Log.info.msg("InstrumentationManager", "BEA.Control.Container.JPF exceptions: "+methodList.size());
                        createCalleeMetaObjects(methodList, concreteMetrics, "Metric.Code.Java.Callee.ResponseTime", "Metric.J2EE.BEA.PageFlowController.Exception.ResponseTime", null);
                        createCalleeMetaObjects(methodList, concreteMetrics, "Metric.Code.Java.Callee.VisitCount", "Metric.J2EE.BEA.PageFlowController.Exception.VisitCount", null);
                        createIndexedCallerMetaObjects(methodList, concreteMetrics, "Metric.Code.Java.Callee.ResponseTime", "Metric.BEA.Control.Container.PublicOperation.IndexedCall.ResponseTime");
                        createIndexedCallerMetaObjects(methodList, concreteMetrics, "Metric.Code.Java.Callee.VisitCount", "Metric.BEA.Control.Container.PublicOperation.IndexedCall.VisitCount");
                    }
                }
                else if (entityType.equals("BEA.Control.Container.JCS"))
                {
                    methodList=graph.getDirectChildren(managedEntityWrapper, "BEA.Control.Container.PublicOperation");
                    if (methodList!=null)
                    {
                        if (_trace) Log.info.msg("InstrumentationManager", "BEA.Control.Container.JCS methods: "+methodList.size());
                        createCalleeMetaObjects(methodList, concreteMetrics, "Metric.Code.Java.Callee.ResponseTime", "Metric.J2EE.BEA.Control.ResponseTime", null);
                        createCalleeMetaObjects(methodList, concreteMetrics, "Metric.Code.Java.Callee.VisitCount", "Metric.J2EE.BEA.Control.VisitCount", null);
                        createIndexedCallerMetaObjects(methodList, concreteMetrics, "Metric.Code.Java.Callee.ResponseTime", "Metric.BEA.Control.Container.PublicOperation.IndexedCall.ResponseTime");
                        createIndexedCallerMetaObjects(methodList, concreteMetrics, "Metric.Code.Java.Callee.VisitCount", "Metric.BEA.Control.Container.PublicOperation.IndexedCall.VisitCount");
                    }
                }
            }
        }
    }
}
