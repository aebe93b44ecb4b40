package com.renvolin.model.infrastructure;

import com.renvolin.common.MetricControl;
import com.renvolin.configuration.EntitySelection;
import com.renvolin.mcconfig.ErrorDef;
import com.renvolin.mcconfig.EventsDef;
import com.renvolin.mcconfig.InstrumentAction;
import com.renvolin.mcconfig.MCConfig;
import com.renvolin.mcconfig.MCManager;
import com.renvolin.mcconfig.MetricsDef;
import com.renvolin.mcconfig.TraceStartDef;
import com.renvolin.mcconfig.TracesDef;
import com.renvolin.model.ManagedEntityGraph;
import com.renvolin.model.ManagedEntityWrapper;
import com.renvolin.model.ModelManagedEntityWrapper;
import com.renvolin.model.ModelValueObject;
import com.renvolin.model.meta.ManagedEntityPredicate;
import com.renvolin.model.meta.PatternMatchPredicate;
import com.renvolin.util.Log;
import com.renvolin.util.SimpleMapPredicate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class InstrumentationManager implements EntityEventProcessor, ModelValueObject {
    private InfrastructureModel _containingModel;

    // selectionEntity map.  Automatically in order of priority.
    private Map _mcConfigByEntitySelectionMap = new HashMap();

    // query selection.
    private static class MCQuerySelection {
        private MCConfigMatch _mcConfigMatch;
        private String _entityType;
        private PatternMatchPredicate _predicate;

        MCQuerySelection(
                MCConfigMatch mcConfigMatch, String entityType, PatternMatchPredicate predicate) {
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

    // load metadata
    private void loadMetadata() {
        List mcConfigs = MCManager.getInstance().getAllMCConfigs();
        Iterator iterI = mcConfigs.iterator();
        while (iterI.hasNext()) {
            MCConfig mcConfig = (MCConfig) iterI.next();
            String displayName = mcConfig.getDisplayName();
            // Disabled configs are left out entirely, so no entity can match them later.
            if (!mcConfig.isEnabled()) continue;
            Log.info.msg("InstrumentationManager", "Indexing: " + displayName);

            // Rules with an action flagged as <agent rule="unmodeled"/> get unmodeled
            // meta objects instead of being indexed by entity selection.
            boolean skipRule = false;
            Iterator actionIter = mcConfig.getActionList().iterator();
            while (actionIter.hasNext()) {
                InstrumentAction action = (InstrumentAction) actionIter.next();
                String agentRule = action.getAgentRule();
                // The first action with this agent rule decides the whole config: its unmodeled
                // meta objects are created and none of its entity selections are indexed, whatever
                // the other actions hold. The agent rule must not be null here.
                if (agentRule.equals("unmodeled")) {
                    createUnmodeledMetaObjects(mcConfig);
                    skipRule = true;
                    break;
                }
            }
            if (skipRule) continue;

            // entity selection...
            List selectionList = mcConfig.getEntitySelectionList();
            Iterator selectionIter = selectionList.iterator();
            while (selectionIter.hasNext()) {
                EntitySelection entitySelection = (EntitySelection) selectionIter.next();
                String entityType = entitySelection.getEntityType();
                Map filterMap = entitySelection.getFilterMap();
                PatternMatchPredicate predicate = new PatternMatchPredicate(filterMap);
                MCConfigMatch configMatch = new MCConfigMatch(mcConfig, entitySelection);
                configMatch.setEntitySelectionPredicate(predicate);

                // One list per entity type name; an entity type with several selections, from one
                // or many configs, gets one MCConfigMatch per selection in the same list.
                List processorList = (List) _mcConfigByEntitySelectionMap.get(entityType);
                if (processorList == null) {
                    processorList = new ArrayList();
                    _mcConfigByEntitySelectionMap.put(entityType, processorList);
                }
                processorList.add(configMatch);
                // The list is sorted again after every add, so it stays in the order MCConfigMatch
                // defines and matching later visits rules in that order; insertion order is not
                // kept.
                Collections.sort(processorList);

                // entity query selection
                List queryList = mcConfig.getEntityQueryList();
                Iterator querIter = queryList.iterator();
                while (querIter.hasNext()) {
                    EntitySelection entityQuery = (EntitySelection) querIter.next();
                    String queryEntityType = entityQuery.getEntityType();
                    Map queryFilterMap = entityQuery.getFilterMap();
                    PatternMatchPredicate queryPredicate = new PatternMatchPredicate(queryFilterMap);
                    MCQuerySelection mcQuerySelection =
                            new MCQuerySelection(configMatch, queryEntityType, queryPredicate);
                    configMatch.addQuerySelection(mcQuerySelection);
                }
            }
        }
    }

    // supported metrics
    //    ResponseTime, VisitCount, Arrivals, Min, Max, SSQ
    //
    //    <error type="derived" className="className"/>
    //    <error type="explicit" className="className"/>
    //
    // context attributes
    //
    //    httpRequest, httpRequestAttributes, httpSessionAttributes
    private List createMetricControls(MCConfig mcConfig) {
        List metricControlList = new ArrayList();
        String displayName = mcConfig.getDisplayName();

        // make sure barrel through the agent contextual rules.
        // then barrel through metrics, events, and traces.
        Iterator actionIter = mcConfig.getActionList().iterator();
        while (actionIter.hasNext()) {
            InstrumentAction action = (InstrumentAction) actionIter.next();
            MetricControl mc = new MetricControl();

            // agent rule / common actions
            String agentRule = action.getAgentRule();
            Log.info.msg("InstrumentationManager", displayName + " agent rule is: " + agentRule);

            boolean isContext = action.isContext();
            boolean isNotContext = action.isNoContext();
            boolean isEntryPoint = action.isEntryPoint();
            boolean isNotEntryPoint = action.isNotEntryPoint();
            boolean isContextual = action.isContextual();

            // configuration info
            Map configurationAttributes = action.getConfigurationAttributes();
            if (configurationAttributes != null) {
                // The configuration attributes map is stored as-is under "propagation" and is cast
                // to Serializable, so it must be a serializable map.
                mc.setOpaque("propagation", (Serializable) configurationAttributes);
            }

            // metrics
            List metrics = action.getMetrics();
            boolean hasMetrics = false;
            Iterator metricIter = metrics.iterator();
            while (metricIter.hasNext()) {
                MetricsDef metricDef = (MetricsDef) metricIter.next();
                String[] metricTypes = metricDef.getMetric();
                for (int i = 0; i < metricTypes.length; i++) {
                    String metricType = metricTypes[i];
                    if (metricType.equals("ResponseTime")) {
                        mc.metricResponseTime(true);
                    } else if (metricType.equals("VisitCount")) {
                        mc.metricVisitCount(true);
                    } else if (metricType.equals("Arrivals")) {
                        mc.metricArrivals(true);
                    } else if (metricType.equals("Min")) {
                        mc.metricResponseTimeMin(true);
                    } else if (metricType.equals("Max")) {
                        mc.metricResponseTimeMax(true);
                    } else if (metricType.equals("SSQ")) {
                        mc.metricResponseTimeSSQ(true);
                    } else {
                        Log.err
                                .msg("InstrumentationManager", "Unknown metric type: " + metricType);
                    }
                    // Set for every listed metric name, including unknown ones, so an action
                    // listing only an unknown metric still counts as having metrics.
                    hasMetrics = true;
                }

                // EXPLICIT and DERIVED Errors
                // <error type="derived" className="className"/>
                ErrorDef[] errorDefs = metricDef.getError();
                for (int i = 0; i < errorDefs.length; i++) {
                    ErrorDef errorDef = errorDefs[i];
                    String className = errorDef.getClassName();
                    String errorType = errorDef.getType();
                    if (errorType.equals("derived")) {
                        mc.addDerivedError(className);
                    } else if (errorType.equals("explicit")) {
                        mc.addExplicitError(className);
                    } else {
                        Log.err.msg("InstrumentationManager", "Unknown error type: " + errorType);
                    }
                    // Error entries count as metrics whatever their type; an unknown type is only
                    // logged.
                    hasMetrics = true;
                }

                // Thresholds
                // <threshold>2</threshold>
                // A negative threshold is ignored
                int threshold = metricDef.getThreshold();
                // A threshold of zero is kept and counts as a metric setting. Each MetricsDef
                // overwrites the single-element threshold array, so when there are several, the
                // last non-negative one wins.
                if (threshold >= 0) {
                    int[] thresholds = new int[1];
                    thresholds[0] = threshold;
                    mc.metricResponseTimeThresholds(thresholds);
                    hasMetrics = true;
                }
            }
            // When no metric, error or threshold was given, the action's own context and
            // entry-point flags are ignored and reporting is opened to any context and any point.
            if (hasMetrics) {
                if (isContext) {
                    mc.reportIfContext(true);
                }
                if (isNotContext) {
                    mc.reportIfNoContext(true);
                }
                if (isEntryPoint) {
                    mc.reportIfEntryPoint(true);
                }
                if (isNotEntryPoint) {
                    mc.reportIfNotEntryPoint(true);
                }
                // The reportWithContext flag is always set explicitly when metrics exist, so the
                // action's isContextual value decides it either way.
                if (isContextual) {
                    mc.reportWithContext(true);
                } else {
                    mc.reportWithContext(false);
                }
            } else {
                mc.reportIfAnyContext(true);
                mc.reportIfAnyPoint(true);
            }

            // events
            //  <events>
            //    <error type="derived" className="java.lang.Exception"/>
            //    <error type="explicit" className="java.lang.Error"/>
            //  </events>
            List events = action.getEvents();
            boolean hasEvents = false;
            Iterator eventsIter = events.iterator();
            while (eventsIter.hasNext()) {
                EventsDef eventsDef = (EventsDef) eventsIter.next();
                ErrorDef[] errors = eventsDef.getError();
                for (int i = 0; i < errors.length; i++) {
                    ErrorDef error = errors[i];
                    String errorType = error.getType();
                    String className = error.getClassName();
                    if (errorType.equals("derived")) {
                        mc.eventAddDerivedError(className);
                    } else if (errorType.equals("explicit")) {
                        mc.eventAddExplicitError(className);
                    }
                    hasEvents = true;
                }

                int threshold = eventsDef.getThreshold();
                if (threshold >= 0) {
                    int[] thresholds = new int[1];
                    thresholds[0] = threshold;
                    mc.eventResponseTimeThresholds(thresholds);
                    hasEvents = true;
                }
            }
            // Without any event settings the event reporting flags are left untouched, unlike
            // metrics and traces, which fall back to any context and any point.
            if (hasEvents) {
                if (isContext) {
                    mc.eventReportIfContext(true);
                }
                if (isNotContext) {
                    mc.eventReportIfNoContext(true);
                }
                if (isEntryPoint) {
                    mc.eventReportIfEntryPoint(true);
                }
                if (isNotEntryPoint) {
                    mc.eventReportIfNotEntryPoint(true);
                }
                if (isContextual) {
                    mc.eventReportWithContext(true);
                } else {
                    mc.eventReportWithContext(false);
                }
            }

            // traces
            //    <traces threshold stallThreshold stallReportingLimit threadCallDepthLimit
            //            transactionDepthLimit transactionBreadthLimit childPropagation>
            //
            //      The optional <start> element selects the context that starts a trace;
            //      without it, trace events are taken in any context and at any point.
            //      Negative limits are ignored.
            List traces = action.getTraces();
            boolean hasTraces = false;
            Iterator tracesIter = traces.iterator();
            while (tracesIter.hasNext()) {
                TracesDef tracesDef = (TracesDef) tracesIter.next();
                hasTraces = true;
                TraceStartDef traceStartDef = tracesDef.getTraceStartDef();
                // Each start flag that is set enables both starting a trace and taking events in
                // that context; each flag that is not set turns event taking off for that context.
                if (traceStartDef != null) {
                    if (traceStartDef.isContext()) {
                        mc.traceStartIfContext(true);
                        mc.traceEventIfContext(true);
                    } else {
                        mc.traceEventIfContext(false);
                    }
                    if (traceStartDef.isNoContext()) {
                        mc.traceStartIfNoContext(true);
                        mc.traceEventIfNoContext(true);
                    } else {
                        mc.traceEventIfNoContext(false);
                    }
                    if (traceStartDef.isEntryPoint()) {
                        mc.traceStartIfEntryPoint(true);
                        mc.traceEventIfEntryPoint(true);
                    } else {
                        mc.traceEventIfEntryPoint(false);
                    }
                    if (traceStartDef.isNotEntryPoint()) {
                        mc.traceStartIfNotEntryPoint(true);
                        mc.traceEventIfNotEntryPoint(true);
                    } else {
                        mc.traceEventIfNotEntryPoint(false);
                    }
                    // An empty filter map is treated the same as a missing one, so no match
                    // predicate is set.
                    if (traceStartDef.getContextFilterMap() != null && traceStartDef.getContextFilterMap().size() > 0) {
                        mc.traceStartIfContextMatch(new SimpleMapPredicate(traceStartDef.getContextFilterMap()));
                    }
                    if (traceStartDef.getAttributeFilterMap() != null && traceStartDef.getAttributeFilterMap().size() > 0) {
                        mc.traceEventIfContextMatch(new SimpleMapPredicate(traceStartDef.getAttributeFilterMap()));
                    }
                } else {
                    mc.traceEventIfAnyContext(true);
                    mc.traceEventIfAnyPoint(true);
                }

                // Process <errors>
                ErrorDef[] errors = tracesDef.getError();
                for (int i = 0; i < errors.length; i++) {
                    ErrorDef error = errors[i];
                    String errorType = error.getType();
                    String className = error.getClassName();
                    if (errorType.equals("derived")) {
                        mc.traceReportAddDerivedError(className);
                    } else if (errorType.equals("explicit")) {
                        mc.traceReportAddExplicitError(className);
                    }
                }

                // Process trace thresholds
                int threshold = tracesDef.getThreshold();
                if (threshold >= 0) {
                    mc.traceReportResponseTimeThreshold(threshold);
                }
                int stallThreshold = tracesDef.getStallThreshold();
                if (stallThreshold >= 0) {
                    mc.traceSetStallThresholdSeconds(stallThreshold);
                }
                int stallReportingLimit = tracesDef.getStallReportingLimit();
                if (stallReportingLimit >= 0) {
                    mc.traceSetStallReportingLimit(stallReportingLimit);
                }
                int threadCallDepthLimit = tracesDef.getThreadCallDepthLimit();
                if (threadCallDepthLimit >= 0) {
                    mc.traceSetDepth(threadCallDepthLimit);
                }
                int transactionDepthLimit = tracesDef.getTransactionDepthLimit();
                if (transactionDepthLimit >= 0) {
                    mc.traceSetTransactionDepthLimit(transactionDepthLimit);
                }
                int transactionBreadthLimit = tracesDef.getTransactionBreadthLimit();
                if (transactionBreadthLimit >= 0) {
                    mc.traceSetTransactionBreadthLimit(transactionBreadthLimit);
                }
                String childProp = tracesDef.getChildPropagation();
                // Child propagation names map to forwarding codes 0 to 4. A value matching none of
                // them leaves forwarding unset.
                if (TracesDef.CHILD_PROPAGATION_NONE.equals(childProp)) {
                    mc.traceSetForwarding(0);
                } else if (TracesDef.CHILD_PROPAGATION_FORCE.equals(childProp)) {
                    mc.traceSetForwarding(1);
                } else if (TracesDef.CHILD_PROPAGATION_NO_CONTEXT.equals(childProp)) {
                    mc.traceSetForwarding(2);
                } else if (TracesDef.CHILD_PROPAGATION_SUPPRESS.equals(childProp)) {
                    mc.traceSetForwarding(3);
                } else if (TracesDef.CHILD_PROPAGATION_RESET.equals(childProp)) {
                    mc.traceSetForwarding(4);
                }

                Set httpRequestContext = tracesDef.getHTTPRequestContext();
                if (httpRequestContext != null) {
                    mc.setAttributeConfiguration("httpRequest", httpRequestContext);
                }
                Set httpRequestAttributesContext = tracesDef.getHTTPRequestAttributesContext();
                if (httpRequestAttributesContext != null) {
                    mc.setAttributeConfiguration("httpRequestAttributes", httpRequestAttributesContext);
                }
                Set httpSessionAttributesContext = tracesDef.getHTTPSessionAttributesContext();
                if (httpSessionAttributesContext != null) {
                    mc.setAttributeConfiguration("httpSessionAttributes", httpSessionAttributesContext);
                }

                // Now, if there is a filter map in the trace set, then we need to set a match predicate
                if (tracesDef.getFilterMap() != null && tracesDef.getFilterMap().size() > 0) {
                    mc.traceEventIfMatch(new SimpleMapPredicate(tracesDef.getFilterMap()));
                }
            }
            // An action with no <traces> element still gets trace events in any context and at any
            // point, the same as a <traces> element without <start>.
            if (!hasTraces) {
                mc.traceEventIfAnyContext(true);
                mc.traceEventIfAnyPoint(true);
            }

            metricControlList.add(mc);
        }
        return metricControlList;
    }

    /**
     * For each J2EE entity in the graph, applies every indexed rule of its type. A rule without
     * query selections targets the entity itself; a rule with them targets its direct children of
     * each query type. Meta objects always use the metric prefix of the matched entity's own type,
     * even when a child is the target.
     */
    private void matchAndCreateMetaObjects(Set concreteMetrics, Map idMap) {
        //
        //  Run through the j2ee instrumentable entities in the model, match them against
        //  the indexed instrumentation rules and create the meta objects for each match.
        //
        ManagedEntityGraph graph = _containingModel.getManagedEntityGraph();
        List j2eeContainers = getJ2eeInstrumentatibles(graph, idMap);
        Iterator instIter = j2eeContainers.iterator();
        while (instIter.hasNext()) {
            ManagedEntityWrapper subjectEntityWrapper = (ManagedEntityWrapper) instIter.next();
            String entityType = subjectEntityWrapper.getManagedEntity().getType().getName();
            List processorList = (List) _mcConfigByEntitySelectionMap.get(entityType);
            // Entities whose type has no indexed rule are logged and skipped.
            if (processorList != null) {
                Iterator processorIter = processorList.iterator();
                while (processorIter.hasNext()) {
                    MCConfigMatch mcConfigMatch = (MCConfigMatch) processorIter.next();
                    // check entity map with cumulative selection values. Add values to cumulative
                    // selection  map.
                    Map targetMap = new HashMap(idMap);
                    targetMap.putAll(mcConfigMatch.getEntitySelectionPredicate().getPredicateMap());
                    PatternMatchPredicate targetPredicate = new PatternMatchPredicate(targetMap);
                    // All keys in the rule's selection and in idMap must match for the rule to
                    // apply.
                    if (targetPredicate.matches(subjectEntityWrapper.getManagedEntity())) {
                        if (mcConfigMatch.getQuerySelections().size() == 0) {
                            String targetType = subjectEntityWrapper.getManagedEntity().getType().getName();
                            String metricPrefix = (String) _j2eeMetricsByEntityNameMap.get(targetType);
                            if (metricPrefix == null) {
                                Log.err.msg("InstrumentationManager",
                                        "Could not find metric prefix for: " + targetType);
                                // This continue skips to the next rule for the same entity, not to
                                // the next entity.
                                continue;
                            }
                            // The cast assumes every entity returned by getJ2eeInstrumentatibles
                            // is a ModelManagedEntityWrapper.
                            ModelManagedEntityWrapper targetWrapper = (ModelManagedEntityWrapper) subjectEntityWrapper;
                            createGeneralMCCConfigCalleeMetaObject(
                                    targetWrapper.getManagedEntity(), metricPrefix, mcConfigMatch, concreteMetrics);
                        } else {
                            Iterator mcConfigMatchIter = mcConfigMatch.getQuerySelections().iterator();
                            while (mcConfigMatchIter.hasNext()) {
                                MCQuerySelection querySelection =
                                        (MCQuerySelection) mcConfigMatchIter.next();
                                String childType = querySelection.getEntityType();

                                // Direct children of the query's type that also match the
                                // cumulative selection plus the query predicate

                                List children = graph.getDirectChildren(subjectEntityWrapper, childType);
                                // A null list means no children of that type, and then nothing is
                                // created or logged for this query.
                                if (children != null) {
                                    String parentType =
                                            subjectEntityWrapper.getManagedEntity().getType().getName();
                                    String metricPrefix = (String) _j2eeMetricsByEntityNameMap.get(parentType);
                                    if (metricPrefix == null) {
                                        Log.err.msg(
                                                "InstrumentationManager",
                                                "Could not find metric prefix for: " + parentType);
                                        // This continue skips only the current query selection;
                                        // the rule's other queries still run, although the parent
                                        // type and so the prefix lookup are the same for all of
                                        // them.
                                        continue;
                                    }
                                    Iterator childIter = children.iterator();
                                    while (childIter.hasNext()) {
                                        ModelManagedEntityWrapper childEntity =
                                                (ModelManagedEntityWrapper) childIter.next();
                                        // Copied again for each child, so the query's values stack
                                        // on top of the cumulative selection without changing
                                        // targetMap for the next child or query.
                                        Map queryTargetMap = new HashMap(targetMap);
                                        queryTargetMap.putAll(
                                                querySelection.getQuerySelectionPredicate().getPredicateMap());
                                        PatternMatchPredicate queryTargetPredicate =
                                                new PatternMatchPredicate(queryTargetMap);
                                        if (queryTargetPredicate.matches(childEntity.getManagedEntity())) {
                                            createGeneralMCCConfigCalleeMetaObject(
                                                    childEntity.getManagedEntity(),
                                                    metricPrefix,
                                                    querySelection.getMCConficMatch(),
                                                    concreteMetrics);
                                        } else {
                                            // A child of the right type that fails the combined
                                            // predicate is logged, not treated as a failure.
                                            Log.err.msg(
                                                    "InstrumentationManager",
                                                    "No rule match for: " + childEntity.getPropertyMap());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                Log.err.msg("InstrumentationManager", "No processor for entityType: " + entityType);
            }
        }
    }

    // metric prefix by entity type name
    private static Map _j2eeMetricsByEntityNameMap = new HashMap();
}
