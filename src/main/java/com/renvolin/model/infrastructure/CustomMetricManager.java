/*
 * Keeps one registry of custom metrics and one of live J2EE containers, and keeps the rule manager
 * in step with both. Configuration changes create, replace or delete CustomMetric objects, push
 * their rules to containers with a matching resource ID, and post availability events for their
 * entities. Container Up and Down events add containers to the registry or drop them from it.
 * setContainingModel must run first, since it supplies the model and rule manager the other
 * methods use.
 */
package com.renvolin.model.infrastructure;

import com.renvolin.common.RuleProperty;
import com.renvolin.configuration.CustomMetricConfigManager;
import com.renvolin.configuration.AbstractEMCConfigManager;
import com.renvolin.configuration.EMCMetaData;
import com.renvolin.model.J2EEContainer;
import com.renvolin.model.ManagedEntityWrapper;
import com.renvolin.model.ModelManagedEntityEvent;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CustomMetricManager {
    private static final String LOG_TAG = "CustomMetricManager";
    private boolean _trace = false;
    /**
     * Created in setContainingModel; null until then.
     */
    private JavaAgentRuleManager _javaAgentRuleManager;
    /**
     * Keys are metric GUIDs for configured metrics, and the POJO config map for hooks added
     * through createPojoHook.
     */
    private Map _configuredMetricsMap = new HashMap();
    /**
     * Maps a container entity's property map to its J2EEContainer; container Up events fill it and
     * rule additions and removals read it.
     */
    private Map _containersByManagedEntityMap = new HashMap();
    private InfrastructureModel _containingModel;
    private static CustomMetricManager _instance;

    private CustomMetricManager() {

    }

    /**
     * Creates the single shared instance on the first call.
     */
    public static synchronized CustomMetricManager getInstance() {
        if (_instance == null) {
            _instance = new CustomMetricManager();
        }
        return _instance;
    }

    void setContainingModel(InfrastructureModel model) {
        _containingModel = model;
        _javaAgentRuleManager = new JavaAgentRuleManager(model);
    }

    private void createCustomMetric(EMCMetaData EMCMetaData, List upEntities) {
        String guiid = EMCMetaData.getGUID();
        CustomMetric customMetric = (CustomMetric) _configuredMetricsMap.get(guiid);

        // A GUID already present is ignored, so processing the same configuration again adds no
        // duplicate entities or rules.
        if (customMetric == null) {
            customMetric = new CustomMetric(EMCMetaData);
            // Entities are built before the metric is registered, so their wrappers land in
            // upEntities for the caller to post as Up.
            customMetric.createManagedEntities(_containingModel, upEntities);

            _configuredMetricsMap.put(customMetric.getConfigID(), customMetric);
            _javaAgentRuleManager.addCustomMetric(customMetric);
            // Containers already tracked get the rule now; containers that come up later get it
            // through processContainerEvent.
            addRuleToAllContainers(customMetric.getResourceID());
        }
    }

    /**
     * Registers a metric from a separate POJO config map without creating managed entities, so no
     * availability events follow. The duplicate check looks up the metadata's config data map, and
     * the new metric is stored under pojoConfigMap, the key isAdded tests.
     */
    public void createPojoHook(EMCMetaData EMCMetaData, Map pojoConfigMap) {
        CustomMetric customMetric = (CustomMetric) _configuredMetricsMap.get(EMCMetaData
                .getConfigDataMap());

        if (customMetric == null) {
            customMetric = new CustomMetric(EMCMetaData, pojoConfigMap);
            _configuredMetricsMap.put(pojoConfigMap, customMetric);
            _javaAgentRuleManager.addCustomMetric(customMetric);
            addRuleToAllContainers(customMetric.getResourceID());
        }
    }

    public boolean isAdded(Map pojoConfigMap) {
        return _configuredMetricsMap.containsKey(pojoConfigMap);
    }

    private void deleteCustomMetric(EMCMetaData EMCMetaData, List downEntities) {
        String guiid = EMCMetaData.getGUID();
        CustomMetric customMetric = (CustomMetric) _configuredMetricsMap.get(guiid);

        // Down is posted straight to the model for the metric's entity map, and the same wrappers
        // are also added to downEntities for the caller's batched post.
        if (customMetric != null) {
            _containingModel.postModelManagedEntityEvents("Event.Availability.Down", customMetric
                    .getManagedEntities());
            downEntities.addAll(customMetric.getManagedEntities().values());
            _configuredMetricsMap.remove(guiid);

            _javaAgentRuleManager.removeCustomMetric(customMetric);

            // Removal passes the metric's RuleProperty so the rule manager can drop that rule from
            // each matching container.
            removeRuleFromAllContainers(customMetric.getRuleProperty(), customMetric
                    .getResourceID());
        }
        else {
            Log.err.msg(LOG_TAG,
                    "deleteCustomMetric: Did not find configured metrics for GUIID: " + guiid);
        }
    }

    /**
     * Deletes using the stored metadata, then creates from the new one; delete has removed the
     * GUID, so the create step's duplicate check passes. An unknown GUID only logs and leaves both
     * lists untouched.
     */
    private void updateCustomMetric(EMCMetaData EMCMetaData, List upEntities, List downEntities) {
        String guiid = EMCMetaData.getGUID();
        CustomMetric customMetric = (CustomMetric) _configuredMetricsMap.get(guiid);
        if (customMetric != null) {
            deleteCustomMetric(customMetric.getEMCMetaData(), downEntities);
            createCustomMetric(EMCMetaData, upEntities);
        }
        else {
            Log.err.msg(LOG_TAG,
                    "updateCustomMetric: Did not find configured metrics for GUIID: " + guiid);
        }
    }

    void processCustomMetricConfiguration() {
        // Baseline rules are fetched before any metric is added to the rule manager.
        _javaAgentRuleManager.retrieveBaselineRules();
        List upEntities = new ArrayList();
        List customMetricList = CustomMetricConfigManager.getInstance().getAllEMCMetaData();
        for (Iterator iterator = customMetricList.iterator(); iterator.hasNext();) {
            EMCMetaData EMCMetaData = (EMCMetaData) iterator.next();

            this.createCustomMetric(EMCMetaData, upEntities);
        }
        // All Up entities from the whole configuration go out as one batched event.
        if (upEntities.size() > 0) {
            int eventCnt = postManagedEntityEvent("Event.Availability.Up", upEntities);
            Log.info.msg(LOG_TAG, "processCustomMetricConfiguration Posted UP entity count: "
                    + eventCnt);
        }
    }

    private void removeRuleFromAllContainers(RuleProperty ruleProperty, String resourceID) {
        Iterator iterator = _containersByManagedEntityMap.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            Map entityKey = (Map) entry.getKey();

            String containerResourceID = (String) entityKey
                    .get("resourceID");

            // "*" matches every tracked container; otherwise the metric's resource ID must equal
            // the container's.
            if ("*".equals(resourceID)
                    || resourceID.equals(containerResourceID)) {
                // remove rule from container
                J2EEContainer container = (J2EEContainer) entry.getValue();
                _javaAgentRuleManager.removeRuleFromContainer(container, ruleProperty);
            }
        }
    }

    private void addRuleToAllContainers(String ruleResourceID) {
        Iterator iterator = _containersByManagedEntityMap.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            Map entityKey = (Map) entry.getKey();
            String resourceID = (String) entityKey.get("resourceID");
            if ("*".equals(ruleResourceID)
                    || ruleResourceID.equals(resourceID)) {
                J2EEContainer container = (J2EEContainer) entry.getValue();
                // The container's own resource ID is passed, not the metric's, so under "*" each
                // container is updated for its own resource.
                _javaAgentRuleManager.updateContainer(container, resourceID);
            }
        }
    }

    void processContainerEvent(String eventName,
            ManagedEntityWrapper containerEntityWrapper) {
        ManagedEntity containerEntity = containerEntityWrapper.getManagedEntity();
        String resourceID = containerEntity
                .getIDProperty("resourceID");

        // A container with no J2EEContainer property is logged and never tracked, so it receives
        // no rules.
        J2EEContainer container = (J2EEContainer) _containingModel
                .getModelManager().getProperty(containerEntity, "J2EE.Container.Container");
        if (null == container) {
            Log.info.msg(LOG_TAG, "Could not retrieve containerID: "
                    + containerEntity.getPropertyMap().toString());
            return;
        }

        if ("Event.Availability.Up".equals(eventName)) {
            Log.info.msg(LOG_TAG, "Processing UP event for container: "
                    + containerEntity.getPropertyMap().toString());
            // Rules are pushed before the container is recorded; later metric additions reach it
            // through the registry.
            _javaAgentRuleManager.updateContainer(container, resourceID);
            _containersByManagedEntityMap.put(containerEntity.getPropertyMap(), container);
            Log.info.msg(LOG_TAG, "Completed processing UP event for container: "
                    + containerEntity.getPropertyMap().toString());
        }
        else if ("Event.Availability.Down".equals(eventName)) {
            // Only forgets the container, matching on an equal property map; no rules are removed
            // from it.
            _containersByManagedEntityMap.remove(containerEntity.getPropertyMap());

        }
    }

    /**
     * Event types: 1 creates, 2 updates, 3 deletes; others are ignored. Down events are posted
     * before Up events, so an updated metric's recreated entities end up Up.
     */
    public void processConfigChange(EMCMetaData EMCMetaData, int eventType) {
        // The helper for the event type fills these lists, and each is then posted as one batch.
        List upEntities = new ArrayList();
        List downEntities = new ArrayList();

        switch (eventType) {
        case AbstractEMCConfigManager.EVENT_EMC_CREATED:
            Log.info.msg(LOG_TAG, "processConfigChange event: EVENT_EMC_CREATED");
            this.createCustomMetric(EMCMetaData, upEntities);
            break;

        case AbstractEMCConfigManager.EVENT_EMC_UPDATED:
            Log.info.msg(LOG_TAG, "processConfigChange event: EVENT_EMC_UPDATED");
            updateCustomMetric(EMCMetaData, upEntities, downEntities);
            break;

        case AbstractEMCConfigManager.EVENT_EMC_DELETED:
            Log.info.msg(LOG_TAG, "processConfigChange event: EVENT_EMC_DELETED");
            deleteCustomMetric(EMCMetaData, downEntities);
            break;
        // Other event codes do nothing; both lists stay empty, so nothing is posted.
        default:
        }

        if (downEntities.size() > 0) {
            int eventCnt = postManagedEntityEvent("Event.Availability.Down", downEntities);
            Log.info.msg(LOG_TAG, "Posted Down entity count: " + eventCnt);
        }
        if (upEntities.size() > 0) {
            int eventCnt = postManagedEntityEvent("Event.Availability.Up", upEntities);
            Log.info.msg(LOG_TAG, "Posted UP entity count: " + eventCnt);
        }
    }

    /**
     * Wraps each subject in a child event named eventName, attaches them all to one static
     * "Event.Container" event about the model itself, and posts that once. Example: three wrappers
     * give one posted event with three children and a return value of 3. Every list element must
     * be a ManagedEntityWrapper.
     */
    public int postManagedEntityEvent(String eventName, List subjectEntityList) {
        String containerEventName = "Event.Container";

        List eventList = new ArrayList();
        ModelManagedEntityEvent containerEvent = new ModelManagedEntityEvent(containerEventName,
                _containingModel.getManagedEntityWrapper());
        for (int i = 0; i < subjectEntityList.size(); i++) {
            eventList.add(new ModelManagedEntityEvent(eventName, (ManagedEntityWrapper) subjectEntityList
                    .get(i)));
        }
        containerEvent.setEventList(eventList);
        containerEvent.setStaticEvent();
        _containingModel.postManagedEntityEvent(containerEvent);

        return eventList.size();
    }

}
