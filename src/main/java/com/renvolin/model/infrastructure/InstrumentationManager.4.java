package com.renvolin.model.infrastructure;

import com.renvolin.common.MetricControl;
import com.renvolin.mcconfig.MCConfig;
import com.renvolin.mip.InstrumentationSpec;
import com.renvolin.mip.OperationSpec;
import com.renvolin.model.ManagedEntityGraph;
import com.renvolin.model.ModelManagedEntityWrapper;
import com.renvolin.model.ModelValueObject;
import com.renvolin.model.meta.ManagedEntity;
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
 *  The <code>InstrumentationManager</code> class creates the concrete metric <code>MetaObject</code>s
 *  used to instrument managed entities, and sends the resulting <code>OperationSpec</code>s
 *  through its containing <code>InfrastructureModel</code>.
 */
public class InstrumentationManager implements EntityEventProcessor, ModelValueObject {
    /**
     * Index i of this array is paired with index i of METRIC_SUFFIXES when unmodeled metrics are
     * built; adding or reordering an entry here needs the same change there.
     */
    private static final String[] CONCRETE_TYPES = {
            "Metric.Code.Java.Callee.ResponseTime",
            "Metric.Code.Java.Callee.VisitCount"
    };

    /**
     * Each suffix is appended to a configured metric prefix to form the abstract type that goes
     * with the concrete type at the same index in CONCRETE_TYPES.
     */
    private static final String[] METRIC_SUFFIXES = {
            ".ResponseTime",
            ".VisitCount"
    };

    private InfrastructureModel _containingModel;
    /**
     * Keyed by spec ID; holds each OperationSpec sent for unmodeled metrics.
     */
    private Map _operationSpecs = new HashMap();
    private boolean _trace;
    private int _globalSamplingRateSeconds;
    private boolean _createMetricControl;
    private boolean _useXMLRules;

    /**
     * Process all the BEA and IBM portal <code>ManagedEntity</code> instances of the graph.
     * For each of these portal entities a <code>MetaObject</code> of several metric types
     * is created to instrument and compute performance information.
     *
     * @param managedEntity    the managed entity of the running container
     * @param graph            the managed entity graph
     * @param concreteMetrics  the created <code>MetaObject</code> instances
     * @param idMap            the identifying propreties of this entity
     */
    private void processPortalEntities(ManagedEntity         managedEntity,
                                       ManagedEntityGraph    graph,
                                       Set                   concreteMetrics,
                                       Map                   idMap) {
      // Entities of all listed BEA and IBM portal types are gathered first; a type absent from
      // this list is never instrumented, and a type listed here without a branch below produces no
      // metrics.
      List portalInstrumentableList = new ArrayList();

      portalInstrumentableList.addAll(graph.getManagedEntitiesByType("BEA.Portal", idMap));
      portalInstrumentableList.addAll(graph.getManagedEntitiesByType("BEA.PortalDesktop", idMap));
      portalInstrumentableList.addAll(graph.getManagedEntitiesByType("BEA.PortalBook", idMap));
      portalInstrumentableList.addAll(graph.getManagedEntitiesByType("BEA.PortalPage", idMap));
      portalInstrumentableList.addAll(graph.getManagedEntitiesByType("BEA.PortalPortlet", idMap));
      portalInstrumentableList.addAll(graph.getManagedEntitiesByType("BEA.PortalHeader", idMap));
      portalInstrumentableList.addAll(graph.getManagedEntitiesByType("BEA.PortalFooter", idMap));

      portalInstrumentableList.addAll(graph.getManagedEntitiesByType("IBM.Portal", idMap));
      portalInstrumentableList.addAll(graph.getManagedEntitiesByType("IBM.VirtualPortal", idMap));
      portalInstrumentableList.addAll(graph.getManagedEntitiesByType("IBM.PortalLabel", idMap));
      portalInstrumentableList.addAll(graph.getManagedEntitiesByType("IBM.PortalPage", idMap));
      portalInstrumentableList.addAll(graph.getManagedEntitiesByType("IBM.PortalPortlet", idMap));
      portalInstrumentableList.addAll(graph.getManagedEntitiesByType("IBM.PortalHeader", idMap));
      portalInstrumentableList.addAll(graph.getManagedEntitiesByType("IBM.PortalFooter", idMap));

      // Each entity gets a fixed ResponseTime and VisitCount pair per class name; the class name
      // and tree element ID become the callee spec.
      for (Iterator iter = portalInstrumentableList.iterator(); iter.hasNext();) {
          ModelManagedEntityWrapper instWrapper = (ModelManagedEntityWrapper) iter.next();

          //
          // Capture the entity type of the managed entity.
          //
          String entityType  = instWrapper.getManagedEntity().getType().getName();
          // When the entity has no "treeElementID" property the callee method part stays "*", so
          // every method of the named class is covered.
          String treeElementID = "*";

          //
          // Get the managed entity properties of this entity.
          //
          Map    contextMap  = instWrapper.getManagedEntity().getPropertyMap();
          // The property map must be non-null here, or this lookup throws.
          String treeElementObj  = (String) contextMap.get("treeElementID");
          if (treeElementObj != null) {
              // Every '#' in the tree element ID becomes '.', because '#' separates class from
              // method in the callee spec built later; an ID of "desk#book#page" becomes
              // "desk.book.page".
              treeElementID = treeElementObj.replace('#', '.');
          }

          //
          // Create a variety of portal MetaObjects.
          //
          if (entityType.equals("BEA.Portal")) {
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.ResponseTime",
                                            "Metric.BEA.Portal.ResponseTime",
                                            "com.bea.netuix.servlets.manager.UIServlet",
                                            treeElementID);
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.VisitCount",
                                            "Metric.BEA.Portal.VisitCount",
                                            "com.bea.netuix.servlets.manager.UIServlet",
                                            treeElementID);

          } else if (entityType.equals("BEA.PortalDesktop")) {
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.ResponseTime",
                                            "Metric.BEA.PortalDesktop.ResponseTime",
                                            "+com.bea.netuix.nf.Renderer",
                                            treeElementID);
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.VisitCount",
                                            "Metric.BEA.PortalDesktop.VisitCount",
                                            "+com.bea.netuix.nf.Renderer",
                                            treeElementID);

          } else if (entityType.equals("BEA.PortalBook")) {
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.ResponseTime",
                                            "Metric.BEA.PortalBook.ResponseTime",
                                            "+com.bea.netuix.nf.Renderer",
                                            treeElementID);
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.VisitCount",
                                            "Metric.BEA.PortalBook.VisitCount",
                                            "+com.bea.netuix.nf.Renderer",
                                            treeElementID);

          } else if (entityType.equals("BEA.PortalPage")) {
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.ResponseTime",
                                            "Metric.BEA.PortalPage.ResponseTime",
                                            "+com.bea.netuix.nf.Renderer",
                                            treeElementID);
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.VisitCount",
                                            "Metric.BEA.PortalPage.VisitCount",
                                            "+com.bea.netuix.nf.Renderer",
                                            treeElementID);
          } else if (entityType.equals("BEA.PortalPortlet")) {
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.ResponseTime",
                                            "Metric.BEA.PortalPortlet.ResponseTime",
                                            "+com.bea.netuix.nf.Renderer",
                                            treeElementID);
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.VisitCount",
                                            "Metric.BEA.PortalPortlet.VisitCount",
                                            "+com.bea.netuix.nf.Renderer",
                                            treeElementID);
          } else if (entityType.equals("BEA.PortalHeader")) {
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.ResponseTime",
                                            "Metric.BEA.PortalHeader.ResponseTime",
                                            "+com.bea.netuix.nf.Renderer",
                                            treeElementID);
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.VisitCount",
                                            "Metric.BEA.PortalHeader.VisitCount",
                                            "+com.bea.netuix.nf.Renderer",
                                            treeElementID);
          } else if (entityType.equals("BEA.PortalFooter")) {
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.ResponseTime",
                                            "Metric.BEA.PortalFooter.ResponseTime",
                                            "+com.bea.netuix.nf.Renderer",
                                            treeElementID);
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.VisitCount",
                                            "Metric.BEA.PortalFooter.VisitCount",
                                            "+com.bea.netuix.nf.Renderer",
                                            treeElementID);

          } else if (entityType.equals("IBM.Portal")) {
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.ResponseTime",
                                            "Metric.IBM.Portal.ResponseTime",
                                            "com.ibm.wps.engine.Servlet",
                                            treeElementID);
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.VisitCount",
                                            "Metric.IBM.Portal.VisitCount",
                                            "com.ibm.wps.engine.Servlet",
                                            treeElementID);

          } else if (entityType.equals("IBM.VirtualPortal")) {
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.ResponseTime",
                                            "Metric.IBM.VirtualPortal.ResponseTime",
                                            "+org.apache.jsp._Default",
                                            treeElementID);
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.VisitCount",
                                            "Metric.IBM.VirtualPortal.VisitCount",
                                            "+org.apache.jsp._Default",
                                            treeElementID);
              // A virtual portal is instrumented under two JSP class names with the same abstract
              // types, giving four metrics per entity.
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.ResponseTime",
                                            "Metric.IBM.VirtualPortal.ResponseTime",
                                            "+com.ibm._jsp._Default",
                                            treeElementID);
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.VisitCount",
                                            "Metric.IBM.VirtualPortal.VisitCount",
                                            "+com.ibm._jsp._Default",
                                            treeElementID);

          } else if (entityType.equals("IBM.PortalLabel")) {
              // Portal labels get callee metrics under two JSP class names, so each label entity
              // yields four metrics sharing two abstract types.
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.ResponseTime",
                                            "Metric.IBM.PortalLabel.ResponseTime",
                                            "com.ibm._jsp._Default",
                                            treeElementID);
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.VisitCount",
                                            "Metric.IBM.PortalLabel.VisitCount",
                                            "com.ibm._jsp._Default",
                                            treeElementID);
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.ResponseTime",
                                            "Metric.IBM.PortalLabel.ResponseTime",
                                            "org.apache.jsp._Default",
                                            treeElementID);
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.VisitCount",
                                            "Metric.IBM.PortalLabel.VisitCount",
                                            "org.apache.jsp._Default",
                                            treeElementID);
        
          } else if (entityType.equals("IBM.PortalPage")) {
              // Portal pages are instrumented at the component class and at two JSP class names,
              // giving six metrics per page entity.
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.ResponseTime",
                                            "Metric.IBM.PortalPage.ResponseTime",
                                            "+com.ibm.wps.composition.elements.Component",
                                            treeElementID);
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.VisitCount",
                                            "Metric.IBM.PortalPage.VisitCount",
                                            "+com.ibm.wps.composition.elements.Component",
                                            treeElementID);
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.ResponseTime",
                                            "Metric.IBM.PortalPage.ResponseTime",
                                            "org.apache.jsp._Default",
                                            treeElementID);
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.VisitCount",
                                            "Metric.IBM.PortalPage.VisitCount",
                                            "org.apache.jsp._Default",
                                            treeElementID);
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.ResponseTime",
                                            "Metric.IBM.PortalPage.ResponseTime",
                                            "com.ibm._jsp._Default",
                                            treeElementID);
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.VisitCount",
                                            "Metric.IBM.PortalPage.VisitCount",
                                            "com.ibm._jsp._Default",
                                            treeElementID);

          } else if (entityType.equals("IBM.PortalHeader")) {
              // Portal headers are instrumented at two JSP class names, giving four metrics per
              // header entity.
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.ResponseTime",
                                            "Metric.IBM.PortalHeader.ResponseTime",
                                            "org.apache.jsp._Default",
                                            treeElementID);
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.VisitCount",
                                            "Metric.IBM.PortalHeader.VisitCount",
                                            "org.apache.jsp._Default",
                                            treeElementID);
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.ResponseTime",
                                            "Metric.IBM.PortalHeader.ResponseTime",
                                            "com.ibm._jsp._Default",
                                            treeElementID);
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.VisitCount",
                                            "Metric.IBM.PortalHeader.VisitCount",
                                            "com.ibm._jsp._Default",
                                            treeElementID);

          } else if (entityType.equals("IBM.PortalFooter")) {
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.ResponseTime",
                                            "Metric.IBM.PortalFooter.ResponseTime",
                                            "+com.ibm.wps.composition.elements.Component",
                                            treeElementID);
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.VisitCount",
                                            "Metric.IBM.PortalFooter.VisitCount",
                                            "+com.ibm.wps.composition.elements.Component",
                                            treeElementID);

          } else if (entityType.equals("IBM.PortalPortlet")) {
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.ResponseTime",
                                            "Metric.IBM.PortalPortlet.ResponseTime",
                                            "+com.ibm.wps.composition.elements.Component",
                                            treeElementID);
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.VisitCount",
                                            "Metric.IBM.PortalPortlet.VisitCount",
                                            "+com.ibm.wps.composition.elements.Component",
                                            treeElementID);
          }
      }
    }

    /**
     * Create a callee <code>MetaObject</code> for a portal managed entity being monitored
     * and add it to the specified set.
     *
     * @param instWrapper         the wrapped managed entity of the portal being monitored
     * @param concreteMetricsMap  the set receiving the created concrete metric
     * @param concreteType        the concrete metric type being created
     * @param abstractType        the abstract metric type of the created metric
     * @param className           the class name of the portal generating metrics
     * @param methodName          the method name of the portal generating metrics
     */
    private void createPortalCalleeMetaObjects(ModelManagedEntityWrapper  instWrapper,
                                               Set                        concreteMetricsMap,
                                               String                     concreteType,
                                               String                     abstractType,
                                               String                     className,
                                               String                     methodName) {
      //
      // Capture the entity type and callee information.
      //
      instWrapper.getManagedEntity().getType().getName();
      // The callee spec is the class name and the method argument joined by '#'; here the method
      // argument is the portal tree element ID, so a tree ID of "a#b" arrives as "a.b" and yields
      // "UIServlet#a.b" style specs with a single separator.
      String calleeSpec = className + '#' + methodName;

      if (_trace) {
          Log.info.msg("InstrumentationManager", "calleeSpec: " + calleeSpec);
      }

      //
      // Create the MetaObject and associate the specified class name and
      // method name "callee" with the specified meta object type.
      //
      MetaObject concreteMetric = Repository.getInstance().createMetaObject("",
                                                                            concreteType,
                                                                            abstractType,
                                                                            _containingModel);
      concreteMetric.addProperty("callee", calleeSpec);
      concreteMetric.addProperty("type", "probepoint");

      // 
      // Capture the identifying properties for this entity.
      //
      Map idMap = new HashMap(instWrapper.getManagedEntity().getPropertyMap());

      //
      // Remove the element, container and node identifiers.
      //
      idMap.remove("elementID");
      // Container and node identifiers are dropped along with the element identifier, so the
      // metric carries only the entity's remaining identifying properties.
      idMap.remove("containerID");
      idMap.remove("nodeID");

      concreteMetric.setManagedEntityProperties(idMap);

      if (_trace) {
          ManagedEntity.dumpIDMap("InstrumentationManager", concreteMetric.getManagedEntityProperties());
      }

      //
      // Only add the default metric control when metric controls are to be
      // created or XML rules are in use.
      //
      if (_createMetricControl || _useXMLRules) {
          //
          // Create the MetricControl and assign it to the MetaObject
          //
          MetricControl metricControl = new MetricControl();

          // The default control turns on all reporting options and every response time, visit
          // count and arrival measure.
          metricControl.reportIfAnyContext(true);
          metricControl.reportIfAnyPoint(true);
          metricControl.metricResponseTime(true);
          metricControl.metricResponseTimeMin(true);
          metricControl.metricResponseTimeMax(true);
          metricControl.metricVisitCount(true);
          metricControl.metricArrivals(true);

          concreteMetric.addMetricControl(metricControl);

          if (_trace) {
              Log.info.msg("InstrumentationManager", "Adding Metric Control:" +
                           metricControl.toString() + " For Entity:" + calleeSpec);
          }
      }

      // Adding to a Set relies on MetaObject equality, so metrics that compare equal appear only
      // once.
      concreteMetricsMap.add(concreteMetric);
    }

    private Map _mcConfigByEntitySelectionMap = new HashMap();

    /**
    * Create the callee <code>MetaObject</code>s of the unmodeled resources described by the
    * <code>ModelManager</code>'s <code>Metadata</code> intersected with the <code>Repository</code>'s
    * required metadata, and send one <code>OperationSpec</code> per resource ID.
    */
    private void createUnmodeledMetaObjects(MCConfig mcConfig) {
      //
      // Create the MetricControl objects of the configuration.
      //
      List metricControls = createMetricControls(mcConfig);

      //
      // Get the metadata known to the model manager that is also required
      // by the repository.
      //
      Metadata mipMetadata      = _containingModel.getModelManager().getMetadata();
      Metadata requiredMetadata = Repository.getInstance().getRequiredMetadata();

      // Only metadata present both in the model manager and in the repository's required set is
      // used.
      Metadata intersection = mipMetadata.intersection(requiredMetadata);

      //
      // Filter the measurements to metrics based upon the the metric usage semantic.
      //
      Metadata      metricMetadata = intersection.extractByUsageSemantic("metric");
      Map           metaClassesByResourceIDMap = metricMetadata.getMetaClassesByResourceID();

      // A null map means no resource IDs carry metric metadata, so no OperationSpec is sent at
      // all.
      if (metaClassesByResourceIDMap == null) {
          return;
      }

      Set           measurementOperations = _containingModel.getModelManager().getConfiguredOperations("OperationType.Measurement");

      //
      // For each configured MeasurementType and each resource ID, create
      // the concrete MetaObjects of the configured entity types.
      //
      if (measurementOperations != null) {
          for (Iterator iter = measurementOperations.iterator(); iter.hasNext();) {
              MeasurementType measurement = (MeasurementType) iter.next();

              for (Iterator metaClassIter = metaClassesByResourceIDMap.entrySet().iterator(); metaClassIter.hasNext();) {
                  Map.Entry metaClassEntry = (Map.Entry) metaClassIter.next();

                  String        resourceID = (String) metaClassEntry.getKey();
                  Map           metaClasses = (Map) metaClassEntry.getValue();

                  //
                  // construct a metadata instance, given the set of
                  // metaclasses retrieved above
                  //
                  Metadata metadata = new Metadata();

                  // A new Metadata holding only this resource's meta classes limits metric
                  // creation to that resource.
                  metadata.addMetaClasses(metaClasses);

                  Set concreteMetrics = Repository.getInstance().createMetaObjectsFromMetricType(measurement.getMetrics(),
                                                                                                 metadata,
                                                                                                 _containingModel);

                  // Created metrics are grouped by meta type name so that each configured abstract
                  // type can find its matching objects below; a type with no entry is skipped.
                  Map availableMetaObjectsMap = new HashMap();

                  for (Iterator moi = concreteMetrics.iterator(); moi.hasNext();) {
                      MetaObject mo = (MetaObject) moi.next();

                      String moTypeName = mo.getMetaType().getName();
                      List moTypeList = (List) availableMetaObjectsMap.get(moTypeName);

                      if (moTypeList == null) {
                          moTypeList = new ArrayList();
                          availableMetaObjectsMap.put(moTypeName, moTypeList);
                      }

                      moTypeList.add(mo);
                  }

                  // The set collects the concrete metrics of every entity type prefix for this
                  // resource ID; it is handed to the InstrumentationSpec even when it stays empty.
                  Set moSet = new HashSet();

                  for (Iterator mcePrefixIter=mcConfig.getMetricPrefixByEntityTypeMap().entrySet().iterator();mcePrefixIter.hasNext();) {
                     Map.Entry mcePrefixMapEntry=(Map.Entry)mcePrefixIter.next();

                     String subtype             = (String)mcePrefixMapEntry.getKey();
                     String concreteMetricPrefix = (String)mcePrefixMapEntry.getValue();

                     // A fresh ID map is built per entity type, and each concrete metric of that
                     // type receives this same map instance.
                     Map idMap = new HashMap();

                     // The entity type comes from the configuration key and the resource ID from
                     // the current map entry; no other identifiers are set.
                     idMap.put("entityTypeID", subtype);
                     idMap.put("resourceID",   resourceID);

                     for (int i = 0; i < CONCRETE_TYPES.length; i++) {
                        String concreteType = CONCRETE_TYPES[i];
                        // CONCRETE_TYPES and METRIC_SUFFIXES are paired by index, so both arrays
                        // must keep the same length and order; a prefix of "Metric.X" gives
                        // "Metric.X.ResponseTime" for the response time type and
                        // "Metric.X.VisitCount" for the visit count type.
                        String abstractType = concreteMetricPrefix + METRIC_SUFFIXES[i];
                        List   moTypeList   = (List) availableMetaObjectsMap.get(abstractType);

                        if (moTypeList != null) {
                           for (Iterator moi = moTypeList.iterator(); moi.hasNext();) {
                               MetaObject mo   = (MetaObject) moi.next();
                               String     moid = mo.getID();

                               // The new concrete metric reuses the ID of the metric it was
                               // derived from, unlike the portal metrics, which are created with
                               // an empty ID.
                               MetaObject concreteMetric = Repository.getInstance().createMetaObject(moid,
                                                                                                     concreteType,
                                                                                                     abstractType,
                                                                                                     _containingModel);
                               concreteMetric.setManagedEntityProperties(idMap);

                               // Every configured MetricControl is attached to each concrete
                               // metric, so the controls are shared across all metrics made in
                               // this call.
                               for (Iterator ri = metricControls.iterator(); ri.hasNext();) {
                                   MetricControl mc = (MetricControl) ri.next();

                                   concreteMetric.addMetricControl(mc);

                                   if (_trace) {
                                       Log.info.msg("InstrumentationManager", "MetricControl: " + mc.toString());
                                   }
                               }

                               if (_trace) {
                                   ManagedEntity.dumpIDMap("InstrumentationManager",
                                                           concreteMetric.getManagedEntityProperties());
                               }

                               moSet.add(concreteMetric);
                           }
                        }
                     }
                  }

                  // The spec ID combines resource ID and configuration display name; a second call
                  // with the same pair replaces the earlier entry in _operationSpecs.
                  String instSpecID = "InfrastructureModel.configured#InstrumentationManager#Unmodeled Metric#" +
                                       resourceID +
                                       '#' + mcConfig.getDisplayName();
          
                  // The sampling rate is the global one for every unmodeled OperationSpec.
                  OperationSpec operationSpec = new OperationSpec(instSpecID, _globalSamplingRateSeconds, null, null, _containingModel);

                  _operationSpecs.put(instSpecID, operationSpec);

                  // The InstrumentationSpec shares the OperationSpec's ID and holds every metric
                  // collected for this resource.
                  InstrumentationSpec instrumentationSpec = new InstrumentationSpec(instSpecID, moSet, operationSpec);
          
                  //
                  // Associate the InstrumentationSpec with the current OperationSpec.
                  //
                  operationSpec.addInstrumentationSpec(instrumentationSpec);
          
                  //
                  // Finally send the constructed OperationSpec.
                  //
                  _containingModel.sendOperationSpec(operationSpec);
              }
          }
      }
    }

}
