/*
 * Keeps the Java agent's hook rules on J2EE containers in line with a per-resource baseline and
 * with the custom metrics registered here. retrieveBaselineRules has to run first. For each J2EE
 * resource it reads the property file named by the resource's Java MIP config and stores that
 * file's JavaInstrumenter hooks by rule ID under a "vendor version" key. addCustomMetric and
 * removeCustomMetric keep a map from rule ID to the metrics configured for it. updateContainer
 * reads a container's rules, drops hooks found in neither map, appends configured rules the
 * container lacks and writes back only on change; deployer and remote failures are logged, not
 * thrown.
 */
package com.renvolin.model.infrastructure;

import com.renvolin.common.RuleProperty;
import com.renvolin.configuration.MIPConfig;
import com.renvolin.configuration.Resource;
import com.renvolin.model.DeployerNotAvailableException;
import com.renvolin.model.J2EEContainer;
import com.renvolin.util.Debug;
import com.renvolin.util.Log;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class JavaAgentRuleManager {

    private static final String LOG_TAG = "JavaAgentRuleManager";

    /**
     * When true, updateContainer logs each rule's fields and each added rule ID; it starts false
     * and no method in this class changes it.
     */
    private boolean _trace = false;

    /**
     * Supplies the resource types scanned for baselines and the lookup of a resource by ID in
     * updateContainer.
     */
    private InfrastructureModel _containingModel = null;

    // Map ruleID -> List of CustomMetrics
    private Map _configuredRulesMap = null;
    
    // Map resourceKey -> Map ruleID-> RuleProperty from baseline properties file
    private Map _baselineRulePropsMapByResourceType = null;  

    JavaAgentRuleManager (InfrastructureModel containingModel) {
        super();
        _containingModel = containingModel;
        _configuredRulesMap = new HashMap();
        _baselineRulePropsMapByResourceType = new HashMap();
    }

    /**
     * True only when the action is exactly "hook" and the instrumenter equals the target; equals
     * is called on the rule's own values, so a null action or instrumenter throws
     * NullPointerException.
     */
    private boolean rulePropertyIsHook (RuleProperty ruleProp, String targetInstrumenter) {
        String action = ruleProp.getAction();
        String instrumenter = ruleProp.getInstrumenter();        
        return action.equals ("hook") && instrumenter.equals (targetInstrumenter);
    }

    /**
     * Marks each write of agent rules with this class name and the current local time from
     * Date.toString.
     */
    private String createRuleHeader () {
        return "JavaAgentRuleManager@" + new Date().toString();
    }

    /**
     * Groups metrics by rule ID, creating the list on first use; several metrics may share one
     * rule ID, and adding the same metric twice stores it twice.
     */
    void addCustomMetric (CustomMetric customMetric) {
        List configuredRulesList = null;

        configuredRulesList = (List) _configuredRulesMap.get (customMetric.getRuleID());
        if (configuredRulesList == null) {
            configuredRulesList = new ArrayList();
            _configuredRulesMap.put (customMetric.getRuleID(), configuredRulesList);
        }
        configuredRulesList.add (customMetric);
    }

    /**
     * Removes one matching occurrence by the metric's equals; once a rule ID's list is empty the
     * key is dropped, so updateContainer stops treating that rule ID as configured. Returns false
     * quietly for an unknown rule ID and logs when the metric is not in the list.
     */
    boolean removeCustomMetric (CustomMetric customMetric) {
        List configuredRulesList = null;        
        String configID = customMetric.getConfigID();
        String ruleID = customMetric.getRuleID();

        configuredRulesList = (List) _configuredRulesMap.get (ruleID);
        if (configuredRulesList != null) {
            if (configuredRulesList.remove (customMetric)) {
                if (configuredRulesList.size() == 0) {
                    _configuredRulesMap.remove (ruleID);
                }
                return true;
            } else {
                Log.err.msg (LOG_TAG, "deleteCustomMetric: Did not find configured Rule for GUIID: " + 
                             customMetric.getConfigID() + " ruleID: " + ruleID + " configID: " + configID);                 
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * For a resource with vendor "V" and version "1.0" this gives "V 1.0"; resources sharing
     * vendor and version share one baseline entry, and a later one replaces the earlier.
     */
    private String createResourceKey (Resource resource) {
        return resource.getVendor() + " " + resource.getVersion();
    }

    /**
     * Rebuilds baseline entries for every J2EE resource; the resource type list comes from the
     * containing model on each call.
     */
    void retrieveBaselineRules () {
        // Build Map of baseline Rules by ruleID
        Iterator resourceIter = _containingModel.getResourceTypes().iterator();        
        while (resourceIter.hasNext()) {
            Resource resource = (Resource) resourceIter.next();
            if (!resource.getType().equals ("J2EE")) {
                continue;
            }
            String fileName = null;
            Map mipConfigMap = resource.getMIPConfig();                
            Iterator mipIter = mipConfigMap.values().iterator();
            // The first MIP config of type "Java" in the map's value order supplies the property
            // file name; others are not read.
            while (mipIter.hasNext()) {
                MIPConfig mc = (MIPConfig) mipIter.next();
                if (mc.getType().equals ("Java")) {
                    fileName = (String) mc.defaultConfigParams().get ("propertyFile");
                    break;
                }
            } 
            String resourceKey = createResourceKey (resource);
            // Throwing here also skips every resource not yet visited in this call.
            if (fileName == null) {
                throw new IllegalStateException ("No agent properties file configured for: " + resourceKey);
            }
            Log.info.msg (LOG_TAG, "Retrieving baseline rules from: " + fileName);
            // The map is registered before loading, so a failed or empty load still leaves an
            // empty entry, which updateContainer reports as having no baseline.
            Map baselineRulePropsMapByRuleID = new HashMap();
            _baselineRulePropsMapByResourceType.put (resourceKey, baselineRulePropsMapByRuleID);
            try {
                List baselineRulePropsList = RuleProperty.loadFile (fileName, true);
                Log.info.msg (LOG_TAG, "Retrieved " + baselineRulePropsList.size() + " rules");                
                if (baselineRulePropsList.size() == 0) {
                    Log.err.msg (LOG_TAG, "No baseline for: "  + fileName);
                }
                Iterator ruleIter = baselineRulePropsList.iterator();
                while (ruleIter.hasNext()) {
                    RuleProperty ruleProp = (RuleProperty) ruleIter.next();
                    
                    String action = ruleProp.getAction();
                    String calleePart = ruleProp.getCalleePart();
                    String callerPart = ruleProp.getCallerPart();
                    String instrumenter = ruleProp.getInstrumenter();
                    String propRule = ruleProp.getPropRule();
                    String type = ruleProp.getType();                  
                    boolean isCalleeDerived = ruleProp.isCalleeDerived();
                  
                    // Only JavaInstrumenter hooks enter the baseline, keyed by propRule; a later
                    // rule with the same propRule replaces an earlier one.
                    if (rulePropertyIsHook (ruleProp, "JavaInstrumenter")) {
                        String key = ruleProp.getPropRule(); 
                        baselineRulePropsMapByRuleID.put (key, ruleProp);
                    }
                }
                Log.info.msg (LOG_TAG, "Baseline rules: " + 
                              baselineRulePropsMapByRuleID.size());
            } catch (IOException ex) {
                Log.err.msg (LOG_TAG, "Failed to retrieve baseLine rules from file: " + fileName);
            }
        }
    }
        
    /**
     * Removes every rule equal to the given one, then writes the list back with a fresh header
     * even when nothing matched.
     */
    void removeRuleFromContainer (J2EEContainer container, RuleProperty ruleProperty) {
        try {
            List rules = container.getAgentRules();
            if (rules != null) {
                Iterator rulesIter = rules.iterator();
                while (rulesIter.hasNext()) {
                    RuleProperty ruleProp = (RuleProperty) rulesIter.next();
                    if (ruleProperty.equals (ruleProp)) {
                        rulesIter.remove();
                    }
                }
            }
            container.setAgentRules (rules, createRuleHeader());            
        } catch (DeployerNotAvailableException ex) {
            Log.warn.msg (LOG_TAG, "Deployer not available: " + container.getName());
        } catch (RemoteException ex) {
            Log.err.msg (LOG_TAG, "Failed to remove RuleProperty for container: " + 
                         container.getName() + " due to remote exception from deployer: " +
                         ex.getMessage());
        } catch (Exception ex) {
            Log.warn.msg (LOG_TAG, "Failed to remove RuleProperty for container: " + 
                          container.getName());
            Log.recordException (ex, LOG_TAG);                    
        }
    }

    /**
     * Reconciles one container's rules against the baseline for the resource's key and against
     * configured metrics for resourceID, and marks the agent out of sync after any write.
     */
    void updateContainer (J2EEContainer container, String resourceID) {
        boolean alreadyOutOfSynch = !container.getAgentInSynch();
        boolean needsUpdate = false;
        try {
            Log.info.msg (LOG_TAG, "Retrieving agent rules...");
            List rules = container.getAgentRules();
            // A null list leaves the container untouched.
            if (rules == null) {
                Log.info.msg (LOG_TAG, "Failed to retrieve rules");
                return;
            } else {
                Log.info.msg (LOG_TAG, "Retrieved " + rules.size() + " rules");
            }
            Resource resource = _containingModel.getResourceByID (resourceID);
            String resourceKey = createResourceKey (resource);
            Map baselineRulePropsMapByRuleID = 
                (Map) _baselineRulePropsMapByResourceType.get (resourceKey);
            
            // With an empty baseline, every hook not in the configured map would be stripped, so
            // the container is left as it is.
            if (baselineRulePropsMapByRuleID.size() == 0) {
                Log.err.msg (LOG_TAG, "No baseline available for container name: " + container.getName() +
                    " resourceID: " + resourceID);
                return;
            }
            Map origMap = new HashMap();
            List newRules = new ArrayList();
            Iterator ruleIter = rules.iterator();
            while (ruleIter.hasNext()) {
                RuleProperty ruleProp = (RuleProperty) ruleIter.next();
                
                String instrumenter = ruleProp.getInstrumenter();
                String action = ruleProp.getAction();
                String callerPart = ruleProp.getCallerPart();
                String calleePart = ruleProp.getType();
                String type = ruleProp.getType();
                
                if (_trace) {
                    Log.info.msg (LOG_TAG, "Instrumenter: " + instrumenter + " " +
                                  "Action: " + action + " " +
                                  "CallerPart: " + callerPart + " " +
                                  "CalleePart: " + calleePart + " " +
                                  "Type: " + type);                
                }
                String key = ruleProp.getPropRule(); 
                // Example: a JavaInstrumenter hook keyed "R1" that is in neither the baseline nor
                // the configured map is dropped and sets needsUpdate; if either map has "R1", it
                // is kept and recorded in origMap.
                if (rulePropertyIsHook (ruleProp, "JavaInstrumenter")) {
                    if (!baselineRulePropsMapByRuleID.containsKey (key) &&
                        !_configuredRulesMap.containsKey (key)) {
                        needsUpdate = true;
                        Debug.info.msg (LOG_TAG, "Removing extraneous rule: " + ruleProp.toString());
                    } else {
                        origMap.put (key, ruleProp);
                        newRules.add (ruleProp);                        
                    }
                } else {
                    // Copy all non-hook RuleProperty
                    newRules.add (ruleProp);
                }
            }
            // Copy all CustomMetric ruleProps to newRules if not already there
            Iterator configuredIter = _configuredRulesMap.values().iterator();
            while (configuredIter.hasNext()) {
                List configuredRulesList = (List) configuredIter.next();
                Iterator metricIter = configuredRulesList.iterator();
                while (metricIter.hasNext()) {
                    CustomMetric customMetric = (CustomMetric) metricIter.next(); 
                    // A metric applies when its resource ID is "*" or equals this container's
                    // resource ID.
                    if ("*".equals(customMetric.getResourceID()) || resourceID.equals (customMetric.getResourceID())) {
                        String ruleID = customMetric.getRuleID();
                        // origMap stops a rule already on the container, or already added by an
                        // earlier metric with the same rule ID, from being added again; for two
                        // metrics on rule "R2", only the first one's RuleProperty is added.
                        if (!origMap.containsKey (ruleID)) {
                            RuleProperty ruleProperty = customMetric.getRuleProperty();
                            newRules.add (ruleProperty);
                            origMap.put (ruleID, ruleProperty);
                            needsUpdate = true;
                            if (_trace) {
                                Log.info.msg (LOG_TAG, "Adding ruleID: " + ruleID);
                            }
                        } 
                    }
                }
            }
            // The container is written only when a hook was dropped or a rule was added; after the
            // write it is marked out of sync.
            if (needsUpdate) {
                Log.info.msg (LOG_TAG, "Updating agent rules...");
                container.setAgentRules (newRules, createRuleHeader());
                container.setAgentInSynch (false);
                Log.info.msg (LOG_TAG, "Update completed");
            }
        } catch (DeployerNotAvailableException ex) {
            Log.warn.msg (LOG_TAG, "Deployer not available: " + container.getName());
        } catch (RemoteException ex) {
            // The log text carries only the class names of the exception and its cause, not their
            // messages.
            String excMsg = " (" + ex.getClass().getName();
            Throwable cause = ex.getCause();
            if (cause != null) {
                excMsg += (" cause: " + cause.getClass().getName());
            }
            excMsg += ")";
            Log.err.msg (LOG_TAG, "updateContainer failed for container: " + 
                         container.getName() + " due to remote exception from deployer:" + excMsg);
        } catch (Exception ex) {
            Log.recordException (ex, LOG_TAG);                    
        }
    }
}
