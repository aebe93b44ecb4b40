package com.renvolin.model.infrastructure;

import com.renvolin.common.MetricControl;
import com.renvolin.configuration.EntitySelection;
import com.renvolin.mcconfig.MCConfig;
import com.renvolin.model.ModelValueObject;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.model.meta.ManagedEntityPredicate;
import com.renvolin.model.meta.MetaObject;
import com.renvolin.model.meta.PatternMatchPredicate;
import com.renvolin.model.meta.Repository;
import com.renvolin.util.Log;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class InstrumentationManager implements EntityEventProcessor, ModelValueObject {

    private static final String[] CONCRETE_TYPES = {"Metric.Code.Java.Callee.ResponseTime",
                                                    "Metric.Code.Java.Callee.VisitCount"};

    private static final String[] METRIC_SUFFIXES = {".ResponseTime",
                                                     ".VisitCount"};

    private static Map _internalClassesByEntityTypeMap;
    private static Map _internalMethodsByEntityTypeMap;

    private InfrastructureModel _containingModel;
    private boolean _trace;

    /**
     * Adds one concrete callee metric per entry of CONCRETE_TYPES for every class name resolved
     * for the entity, so n classes give 2n metrics in concreteMetrics.
     */
    private void createGeneralMCCConfigCalleeMetaObject(ManagedEntity managedEntity,
                                                        String metricPrefix,
                                                        MCConfigMatch mcConfigMatch,
                                                        Set concreteMetrics) {
        String type = managedEntity.getType().getName();
        String methodID = managedEntity.getIDProperty("methodID");
        String classID = managedEntity.getIDProperty("classID");
        String applicationID = managedEntity.getIDProperty("applicationID");

        if(_trace) {
            Log.info.msg("InstrumentationManager","MethodName: " + methodID + " type: " + type );
        }

        // A type may map to one class name or to a List of names; a List yields one callee spec
        // per class, anything else is treated as a single name.
        Object result = _internalClassesByEntityTypeMap.get(type);
        List classNameList = null;
        if(result instanceof List) {
            classNameList = (List)result;
        } else {
            // With no class mapped for this type, the entity's own classID is the single class to
            // instrument.
            String className = (String)_internalClassesByEntityTypeMap.get(type);
            if(className == null) {
                className = classID;
            }

            classNameList = new ArrayList();
            classNameList.add(className);
        }

        // With no method mapped for this type, the entity's methodID is used as is.
        String methodName = (String)_internalMethodsByEntityTypeMap.get(type);
        if(methodName != null) {
            // A leading '@' names the ID properties holding the method name; '%' separates several keys
            if(methodName.startsWith("@")) {
                String methodValue = null;
                String keyName = methodName.substring(1,methodName.length());
                // Values of several keys are joined with '.', e.g. "@a%b" with a=Foo and b=bar
                // gives "Foo.bar"; a missing key appends the text "null" rather than failing.
                if(keyName.indexOf("%") != -1) {
                    String[] allKeys = keyName.split("%");
                    for(int i=0; i<allKeys.length; i++) {
                        if(methodValue == null) {
                            methodValue = managedEntity.getIDProperty(allKeys[i]);
                        } else {
                            methodValue = methodValue + "." + managedEntity.getIDProperty(allKeys[i]);
                        }
                    }
                } else {
                    methodValue = managedEntity.getIDProperty(keyName);
                }

                // Only a missing first or single key stops here, and then no metrics are added for
                // this entity.
                if(methodValue == null) {
                    Log.err.msg("InstrumentationManager","Key: " + keyName + " not contained in ManagedEntity: " + managedEntity.getPropertyMap());
                    return;
                }
                // '#' separates class from method in the callee spec, so it must not remain inside
                // the method part.
                methodName = methodValue.replace('#','.');
            }
        } else {
            methodName = methodID;
        }

        for(Iterator classIter = classNameList.iterator(); classIter.hasNext(); ) {
            String className = (String)classIter.next();
            // Each class gets its own spec in the form "Class#method".
            String calleeSpec = className  + '#' + methodName;

            if(_trace) {
                Log.info.msg("InstrumentationManager","calleeSpec: " + calleeSpec );
            }

            // CONCRETE_TYPES and METRIC_SUFFIXES are walked by the same index and must stay the
            // same length and order; with prefix "P", entry 0 pairs the callee response-time type
            // with "P.ResponseTime".
            for(int i=0; i<CONCRETE_TYPES.length; i++) {
                String concreteType = CONCRETE_TYPES[i];
                String abstractType = metricPrefix + METRIC_SUFFIXES[i];

                MetaObject concreteMetric = Repository.getInstance().createMetaObject("",
                                                                                      concreteType,
                                                                                      abstractType,
                                                                                      _containingModel);

                concreteMetric.addProperty("application", applicationID);
                concreteMetric.addProperty("callee", calleeSpec);
                concreteMetric.addProperty("type", "probepoint");

                // The copy keeps the entity's own property map untouched while the location keys
                // below are stripped for this metric only.
                Map idMap = new HashMap(managedEntity.getPropertyMap());

                // Only identity keys survive, so the metric is tied to the method and application
                // rather than one node, container or cluster.
                idMap.remove("elementID");
                idMap.remove("containerID");
                idMap.remove("nodeID");
                idMap.remove("clusterID");
                idMap.remove("containerTypeID");
                concreteMetric.setManagedEntityProperties(idMap);


                // A fresh control list is built per metric, so the metrics share no MetricControl
                // list.
                List metricControls = createMetricControls(mcConfigMatch.getMCCOnfig());

                for(Iterator mcIter = metricControls.iterator(); mcIter.hasNext(); ) {
                    MetricControl mc = (MetricControl)mcIter.next();
                    concreteMetric.addMetricControl(mc);

                    if(_trace) {
                        Log.info.msg("InstrumentationManager","MetricControl: " + mc.toString() );
                    }
                }


                if(_trace) {
                    ManagedEntity.dumpIDMap("InstrumentationManager",concreteMetric.getManagedEntityProperties());
                }

                concreteMetrics.add(concreteMetric);
            }
        }
    }

    /**
     * Pairs an MCConfig with the entity selection that chose it and collects the query selections
     * made from it; ordering follows the selection's rank.
     */
    private static class MCConfigMatch implements Comparable {
        private MCConfig _mcConfig;
        private EntitySelection _entitySelection;
        private PatternMatchPredicate _entitySelectionPredicate;
        private List _querySelectionList = new ArrayList();

        MCConfigMatch(MCConfig mcConfig, EntitySelection entitySelection) {
            _mcConfig = mcConfig;
            _entitySelection = entitySelection;
        }

        MCConfig getMCCOnfig() {
            return _mcConfig;
        }

        void setEntitySelectionPredicate(PatternMatchPredicate predicate) {
            _entitySelectionPredicate = predicate;
        }

        PatternMatchPredicate getEntitySelectionPredicate() {
            return _entitySelectionPredicate;
        }

        void addQuerySelection(MCQuerySelection querySelection) {
            _querySelectionList.add(querySelection);
        }

        List getQuerySelections() {
            return _querySelectionList;
        }

        public EntitySelection getEntitySelection() {
            return _entitySelection;
        }

        public int compareTo(Object obj) {
            MCConfigMatch otherMCConfigMatch = (MCConfigMatch)obj;
            EntitySelection otherEntitySelection = otherMCConfigMatch.getEntitySelection();
            // Subtracting ranks and narrowing to int can overflow or truncate, so the sign may not
            // reflect the true order for very large or fractional rank differences.
            return (int)(_entitySelection.getRank() - otherEntitySelection.getRank());
        }


    }

    /**
     * Ties an entity type and its match predicate back to the MCConfigMatch it belongs to.
     */
    private static class MCQuerySelection {
        private MCConfigMatch _mcConfigMatch;
        private String _entityType;
        private PatternMatchPredicate _predicate;

        MCQuerySelection(MCConfigMatch mcConfigMatch, String entityType, PatternMatchPredicate predicate) {
            _mcConfigMatch = mcConfigMatch;
            _entityType = entityType;
            _predicate = predicate;
        }

        MCConfigMatch getMCConficMatch() {
            return _mcConfigMatch;
        }

        String getEntityType() {
            return _entityType;
        }

        ManagedEntityPredicate getQuerySelectionPredicate() {
            return _predicate;
        }
    }

    private Map _metricsMapByApplicationMap = new HashMap();

    private static final String[] entryPointBasiclineMetrics;

    private static final String[] entryPointBasicMetrics;

    private static final String[] entryPointRangeMetrics;

    private static final String[] allRangeMetrics;

    private static final String[] calleePointRangeMetrics;


    private static final String[][] entryPointMetrics;

    private static final String[][] calleePointMetrics;

    private static final String[][][] metricSets;

    private static final String[] metricsSetStrings;

}
