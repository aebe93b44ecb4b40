/*
 * Turns one custom-metric configuration into an instrumentation rule and a set of managed
 * entities. The constructor reads the method specification, class ID and resource ID from a config
 * map and builds a RuleProperty for the class. createManagedEntities then adds one class-level
 * entity plus one entity per parsed method ID, and attaches the method list to that rule. The
 * owning manager reads back the entity map, rule and config ID.
 */
package com.renvolin.model.infrastructure;

import com.renvolin.common.MethodListDescriptor;
import com.renvolin.common.RuleProperty;
import com.renvolin.configuration.EMCMetaData;
import com.renvolin.model.ModelManagedEntityWrapper;
import com.renvolin.model.SimpleModelValueObject;
import com.renvolin.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

public class CustomMetric {
	private static final String LOG_TAG = "CustomMetric";

    private EMCMetaData _metaData;

    private String _configID;
    private String _displayName;
    private String _classID;
    /**
     * Holds method IDs only when the specification is a plain comma-separated list; any other form
     * leaves it empty, so no method entities or callee descriptor are created.
     */
    private List _methodList = new ArrayList();
    /**
     * Set when a '!' is found; it reaches the rule together with the method list in
     * MethodListDescriptor.
     */
    private boolean _isMethodListExclude = false;
    private String _resourceID;

    private RuleProperty _ruleProperty;

    private String _ruleString;

    /**
     * Maps each created ManagedEntity to its wrapper: first the class-level entity, then one per
     * method ID.
     */
    private Map _managedEntities = new HashMap();

    /**
     * The class-level entity, whose property map is the template copied for each method entity.
     */
    private ModelManagedEntityWrapper _instrumentableWrapper;

    /**
     * The metadata's own config data map supplies methodID, classID and resourceID.
     */
    CustomMetric(EMCMetaData emcMetaData) {
        this(emcMetaData, emcMetaData.getConfigDataMap());
    }

    CustomMetric(EMCMetaData emcMetaData, Map configMap) {
        _metaData = emcMetaData;
        _configID = emcMetaData.getGUID();
        _displayName = emcMetaData.getDisplayName();
        String methodList = (String) configMap.get("methodID");
        // a leading '!' marks the method list as an exclude list
        int exclIndex = (methodList != null) ? methodList.indexOf('!') : -1;
        // Everything up to and including the first '!' is dropped, so "!a,b" becomes "a,b" with
        // the exclude flag set.
        if (exclIndex != -1) {
            methodList = methodList.substring(exclIndex + 1, methodList.length());
            _isMethodListExclude = true;
        }
        // Specifications shorter than two characters are not parsed. Example: "!get*" becomes
        // "get*" and reaches the '*' branch, which only logs, so the list stays empty although the
        // exclude flag is set.
        if ((null != methodList) && (methodList.length() > 1)) {
            if (methodList.indexOf('#') != -1) {
                Log
                        .err
                        .msg(
                                LOG_TAG,
                                "Method specification for guid: "
                                        + _configID
                                        + " cannot contain '#', method specification: "
                                        + methodList);
            }
            else if ((methodList.indexOf('!') != -1) || (methodList.indexOf('*') != -1)) {
                Log
                        .info
                        .msg(
                                LOG_TAG,
                                "Using method specification without explicity method include: "
                                        + methodList);
            }
            else {
                StringTokenizer parser = new StringTokenizer(methodList, ",");
                while (parser.hasMoreTokens()) {
                    String methodID = parser.nextToken();
                    _methodList.add(methodID);
                }
            }
        }
        _classID = (String) configMap.get("classID");
        _resourceID = (String) configMap.get("resourceID");

        // Runs after classID is read, and must precede createManagedEntities, which sets the
        // rule's callee descriptor.
        this.createRule(_classID);
    }

    EMCMetaData getEMCMetaData() {
        return _metaData;
    }

    /**
     * Each new wrapper goes into _managedEntities and is appended to upManaagedEntities, so the
     * caller can post Up events for them.
     */
    void createManagedEntities(InfrastructureModel model, List upManaagedEntities) {
        Map entityProperties = new HashMap();
        entityProperties.put(
                "infrastructureID",
                model
                        .getInfrastructure().getName());
        entityProperties.put("resourceID", _resourceID);
        entityProperties.put("classID", _classID);
        entityProperties.put("elementID", _classID);
        entityProperties.put("displayNameID", _displayName);

        String instEntityType = "J2EE.CustomEntity.Instrumentable";
        SimpleModelValueObject vo = new SimpleModelValueObject(
                instEntityType, new HashMap(
                        entityProperties), model);
        _instrumentableWrapper = new ModelManagedEntityWrapper(vo.getManagedEntity(), vo
                .getValueObjectPropertyHelper());
        _managedEntities.put(vo.getManagedEntity(), _instrumentableWrapper);
        upManaagedEntities.add(_instrumentableWrapper);

        if (_methodList.size() > 0) {
            Iterator iterator = _methodList.iterator();
            while (iterator.hasNext()) {
                String methodID = (String) iterator.next();
                // Each method entity starts from a fresh copy of the class entity's properties,
                // inheriting infrastructureID, resourceID and classID while leaving the template
                // unchanged.
                entityProperties = new HashMap(_instrumentableWrapper.getManagedEntity()
                        .getPropertyMap());
                entityProperties.put("methodID", methodID);
                entityProperties.put("elementID", methodID);
                entityProperties.put("displayNameID", methodID);

                instEntityType = "J2EE.CustomEntity.Instrumentable.Method";
                vo = new SimpleModelValueObject(instEntityType, new HashMap(
                        entityProperties), model);
                ModelManagedEntityWrapper instrumentServiceMethodWrapper = new ModelManagedEntityWrapper(
                        vo.getManagedEntity(), vo.getValueObjectPropertyHelper());
                _managedEntities.put(instrumentServiceMethodWrapper.getManagedEntity(),
                        instrumentServiceMethodWrapper);
                upManaagedEntities.add(instrumentServiceMethodWrapper);
            }

            // Reached only when at least one method ID was parsed; otherwise the rule keeps no
            // callee descriptor.
            MethodListDescriptor methodListDescriptor = new MethodListDescriptor(_methodList,
                    _isMethodListExclude);
            _ruleProperty.setCalleeMethodDesc(methodListDescriptor);
        }
    }

    void createRule(String classID) {
        String desc = classID;

        // The class ID becomes the rule's description; getPropRule then yields the string
        // getRuleID returns.
        _ruleProperty = new RuleProperty("JavaInstrumenter", "hook", "include", -1, desc);
        _ruleString = _ruleProperty.getPropRule();
    }

    String getDisplayName() {
        return _displayName;
    }

    String getResourceID() {
        return _resourceID;
    }

    /**
     * Returns the field itself, not a copy; the manager reads its values when posting Down events.
     */
    Map getManagedEntities() {
        return _managedEntities;
    }

    RuleProperty getRuleProperty() {
        return _ruleProperty;
    }

    String getConfigID() {
        return _configID;
    }

    String getRuleID() {
        return _ruleString;
    }
}
