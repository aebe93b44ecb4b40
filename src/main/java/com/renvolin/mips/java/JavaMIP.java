/*
 * Bridges operation specs to a remote Java agent. Each activated operation spec is diffed against
 * its previous version. The changed MetaObjects are turned into caller/callee SpecRules kept in a
 * MetaAttributeMap, which is then flattened into one AgentSpec plus a list of managed-entity
 * property maps that AgentLiason sends, with metric settings also written through AgentDB.
 * startService must succeed first: the spec-changing calls and stopService check _metadata, which
 * is set only on success, and they return quietly after a failed start. Activation can defer the
 * push on a shared daemon Timer, so several changes within the configured interval go out as a
 * single configuration.
 */
package com.renvolin.mips.java;

import com.renvolin.common.AgentSpec;
import com.renvolin.common.MetricControl;
import com.renvolin.common.MetricControlList;
import com.renvolin.common.RemoteJavaProviderWrapper;
import com.renvolin.common.SpecRule;
import com.renvolin.configuration.MIPConfig;
import com.renvolin.mip.InstrumentationSpec;
import com.renvolin.mip.MIP;
import com.renvolin.mip.MIPManagerMIPIF;
import com.renvolin.mip.OperationSpec;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.model.meta.MetaClass;
import com.renvolin.model.meta.MetaObject;
import com.renvolin.model.meta.Metadata;
import com.renvolin.model.meta.Repository;
import com.renvolin.rmi.RMISSLProperties;
import com.renvolin.rmi.client.RenvolinRMIClientSocketFactory;
import com.renvolin.rmi.server.RenvolinRMIServerSocketFactory;
import com.renvolin.rmi.server.RMIServerPortProperties;
import com.renvolin.util.Debug;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.Util;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * MIP plugin for the Java agent. The two spec-changing methods and updateAgentSpec are
 * synchronized on the instance, and the deferred timer task reaches updateAgentSpec through that
 * same lock.
 */
public class JavaMIP extends MIP {

    public static final String MODULE = "JavaMIP";

    /**
     * Not final, unlike the other switches: addMetaObject saves it on entry and assigns it, so it
     * is a mutable debug switch shared by every instance.
     */
    public static boolean _trace = PropertyFile.getBoolean("JavaMIP.Trace", false);
    public static final boolean METAOBJ_TRACE = PropertyFile.getBoolean("JavaMIP.MetaObject.Trace", false);
    public static final boolean OPSPECDELTA_TRACE = PropertyFile.getBoolean("JavaMIP.OpSpecDelta.Trace", false);
    /**
     * Name compared in addMetaObject against a MetaObject's abstract type name and then against
     * its entity's entityTypeID; null skips the comparison entirely.
     */
    public static final String METRIC_TRACE = PropertyFile.getString("JavaMIP.Metric.Trace", null);
    /**
     * When true, addMetaObject discards whatever MetricControlList a MetaObject arrives with;
     * combined with CREATE_METRIC_CONTROL, each MetaObject then ends up with only the default
     * control.
     */
    public static final boolean OVERRIDE_METRIC_CONTROL = PropertyFile.getBoolean("JavaMIP.OverrideMetricControl", false);
    public static final boolean CREATE_METRIC_CONTROL = PropertyFile.getBoolean("JavaMIP.CreateMetricControl", false);
    /**
     * The property is in seconds and is converted to milliseconds, so 30 becomes 30000. Zero or
     * less makes updateAgentSpec push every change at once instead of deferring it.
     */
    public static final long CONFIG_INTERVAL_MILLIS = PropertyFile.getInt("JavaMIP.ConfigIntervalSeconds", 0) * 1000;
    
    // the managed entity type value
    private static final String MANAGED_ENTITY_TYPE = "Renvolin.JavaAgent";

    /**
     * One daemon Timer shared by all instances, so a pending config task never keeps the JVM
     * alive; its single background thread runs every instance's ConfigTimerTask in turn.
     */
    private static final Timer TIMER = new Timer(true);

    /**
     * Prefix for every log line: "JavaMIP," followed by this instance's ID.
     */
    private final String LOG_TAG;

    /**
     * Non-null only between a successful startService and stopService; checkRunning treats it as
     * the running flag.
     */
    private Metadata _metadata;
    /**
     * Entities registered as interesting. While this is still null, isConfigured accepts every
     * entity.
     */
    private Collection _configuredEntities;
    /**
     * Keyed by the property map the entity was created from, so getActiveEntity and
     * removeActiveEntity need an equal map to find it.
     */
    private Map _activeEntities = new HashMap();
    // key is operationSpec name, value is operationSpec
    private Map _opSpecMap = new HashMap();
    // all class/method rules to metadata
    private MetaAttributeMap _metaAttrMap = new MetaAttributeMap();
    /**
     * Created by startService, and released by stopService or by the cleanup of a failed start.
     */
    private MIPEventDispatcher _eventQueue;
    private AgentDB _dbProxy;
    private AgentLiason _liason;

    private String _infraName;
    private String _resourceName;

    /**
     * The pending deferred push. It is non-null from scheduling until the task runs or stopService
     * cancels it, and while set, later deferrable updates piggyback on it.
     */
    private ConfigTimerTask _configTimerTask;
    /**
     * Absolute time in milliseconds at which the pending task fires; it is used only to log how
     * long a piggybacking update will wait.
     */
    private long _scheduledConfigTime;
    // set when startService failed and released what it had created
    private boolean _startFailed;

    public JavaMIP(String name, String instanceID, MIPConfig mipConfig, MIPManagerMIPIF mipManagerMIPIF) {
        super(name, instanceID, mipConfig, mipManagerMIPIF);
        LOG_TAG = "JavaMIP," + super.getInstanceID();
    }

    public Metadata getMetadata() {
        return _metadata;
    }

    //-------------------------------------------------- abstract MIP methods implementation

    @Override
    protected Set getUpManagedEntities(Metadata metadata) {
        // Returns a copy, so callers cannot alter the tracking map; it holds only entities that
        // passed isConfigured.
        return new HashSet(_activeEntities.values());
    }

    @Override
    protected Set getDownManagedEntities(Metadata metadata) {
        // No entity is ever reported down; entities that go away are simply dropped from the
        // active map.
        return new HashSet();
    }

    public void registerManagedEntityInterest(Set managedEntities) {
        if (_trace) Debug.info.msg(LOG_TAG, "registerManagedEntityInterest: ", managedEntities.size());
        // Replaces any earlier set by reference. Only entities passed to addActiveEntity
        // afterwards are filtered by it; entities already tracked stay tracked.
        _configuredEntities = managedEntities;
        // debug print
        Iterator it = managedEntities.iterator();
        while (it.hasNext()) {
            ManagedEntity me = (ManagedEntity)it.next();
            if (_trace) Debug.info.msg(LOG_TAG, "registerManagedEntityInterest: \"", me.getID(), "\"");
        }
    }

    /**
     * activate a new operation spec
     * @param opSpec
     */
    public synchronized void activateOperationSpec(OperationSpec opSpec) {
        // After a failed start there is no agent to configure.
        if (_startFailed) return;
        // Throws IllegalStateException if the MIP was never started or has been stopped.
        checkRunning();
        if (_trace) dumpOperationSpec(opSpec);
        String specName = opSpec.getName();
        // check sampling rate
        int samplingRateSeconds = opSpec.getSamplingRate();
        // Rates below 15 seconds are rejected with an error log and the spec is not stored, so an
        // earlier active version with the same name stays in effect.
        if (samplingRateSeconds < 15) {
            Log.err.msg(LOG_TAG, "activateOperationSpec: ", specName, " illegal sampling rate ", samplingRateSeconds);
            return;
        }
        // put stores the new spec and returns the version it replaces, or null on a first
        // activation, which OpSpecDelta treats as an empty old spec.
        OperationSpec oldOpSpec = (OperationSpec) _opSpecMap.put(specName, opSpec);
        OpSpecDelta opSpecDelta = new OpSpecDelta(oldOpSpec, opSpec);
        int newInstSpecCnt = opSpecDelta.getNewInstSpecCnt();
        int newMetaObjCnt = opSpecDelta.getNewMetaObjCnt();
        Log.info.msg(LOG_TAG, "activateOperationSpec: ", specName, " instSpecs ", newInstSpecCnt, " metaObjs ", newMetaObjCnt);
        if (oldOpSpec != null) Log.info.msg(LOG_TAG, "activateOperationSpec: existing active: ", specName);
        // remove metaObjects that exist in the old opSpec but not in the new
        Set removedMetas = opSpecDelta.getRemovedMetaObjects();
        // Removal runs before addition because a MetaObject whose MetricControls changed sits in
        // both sets; its old mapping is dropped before rules from the new controls are added.
        removeMetas(removedMetas, true, specName);
        Set addedMetas = opSpecDelta.getAddedMetaObjects();
        // Each added MetaObject is logged individually only when an existing spec is being
        // replaced.
        boolean verbose = oldOpSpec != null;
        addMetas(addedMetas, verbose, specName);
        // Deferrable, so with a positive interval this call may only schedule the push to the
        // agent.
        updateAgentSpec(_opSpecMap, "activateOperationSpec", true);
    }

    /**
     * Counts the MetaObjects that addMetaObject accepted. Rejected ones (a "-" name, a
     * non-probepoint type, no callee) count in the received total but not in the processed one. A
     * trailing-whitespace callee throws out of the loop and leaves earlier MetaObjects already
     * mapped.
     */
    private void addMetas(Set metaObjectSet, boolean verbose, String tag) {
        int metaCnt = 0;

        if (metaObjectSet.size() > 0) {
            Iterator it = metaObjectSet.iterator();
            while (it.hasNext()) {
                MetaObject metaObj = (MetaObject)it.next();
                if (verbose) {
                    Debug.info.msg(LOG_TAG, tag, ": added ", metaObj.toString());
                }
                if (addMetaObject(metaObj) == true) {
                    metaCnt++;
                }
            }
        }
        Log.info.msg(LOG_TAG, "addMetas: ", tag, ": total metaObjects received: ", metaObjectSet.size(), " metaObjects processed: ", metaCnt);
    }

    private void removeMetas(Set metaObjectSet, boolean verbose, String tag) {
        int metaCnt = metaObjectSet.size();
        if (metaCnt > 0) {
            Iterator it = metaObjectSet.iterator();
            while (it.hasNext()) {
                MetaObject metaObj = (MetaObject)it.next();
                if (verbose) {
                    Debug.warn.msg(LOG_TAG, tag, ": removed ", metaObj.toString());
                }
                _metaAttrMap.removeMetaObject(metaObj);
            }
        }
        // Logs the count when verbose with something removed, or when quiet with nothing removed;
        // the other two combinations stay silent.
        if (verbose == (metaCnt > 0)) {
            Log.info.msg(LOG_TAG, "addMetas: ", tag, ": metaObjects removed: ", metaCnt);
        }
    }

    /**
     * Remove an active operation spec.
     *
     * @param opSpec the operation spec
     */
    public synchronized void deactivateOperationSpec(OperationSpec opSpec) {
        // After a failed start there is no agent to configure.
        if (_startFailed) return;
        checkRunning();
        String specName = opSpec.getName();
        Log.info.msg(LOG_TAG, "deactivateOperationSpec: ", specName);
        // The spec must be active under its name. Otherwise nothing changes and
        // IllegalArgumentException carries the name.
        if (_opSpecMap.remove(specName) == null) {
            Log.err.msg(LOG_TAG, "deactivateOperationSpec: not active: ", specName);
            throw new IllegalArgumentException(opSpec.getName());
        }
        // A delta built from a null old spec marks every MetaObject of the passed spec as added,
        // which yields the full set to remove. The passed spec, not the stored one, decides what
        // is removed.
        OpSpecDelta opSpecDelta = new OpSpecDelta(null, opSpec);
        Set metaObjectSet = opSpecDelta.getAddedMetaObjects();
        removeMetas(metaObjectSet, false, specName);
        // Not deferrable, so the agent gets the reduced configuration at once. A task already
        // pending still fires later and resends the then-current map.
        updateAgentSpec(_opSpecMap, "deactivateOperationSpec", false);
    }

    // ---------------------------------------- utility methods to print all nested data in an OperationSpec

    private void dumpOperationSpec(OperationSpec opSpec) {
        // Reached only while _trace is on; it walks the managed entities and then each named
        // InstrumentationSpec.
        Debug.info.msg(LOG_TAG, ">> dumpOperationSpec");

        Set meSet = opSpec.getManagedEntities();
        dumpManagedEntities(meSet);

        Map instSpecMap = opSpec.getInstrumentationSpecs();
        Iterator it = instSpecMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry)it.next();
            String name = (String) entry.getKey();
            Debug.info.msg(LOG_TAG, name, ":");
            InstrumentationSpec instSpec = (InstrumentationSpec) entry.getValue();
            dumpInstrumentationSpec(instSpec);
        }
        Debug.info.msg(LOG_TAG, "<< dumpOperationSpec");
    }

    private void dumpManagedEntities(Set meSet) {
        Debug.info.msg(LOG_TAG, ">> dumpManagedEntities");

        Iterator it = meSet.iterator();
        while (it.hasNext()) {
            ManagedEntity me = (ManagedEntity) it.next();
            Debug.info.msg(LOG_TAG, me.toString());
        }
        if (meSet.size() == 0) {
            Debug.info.msg(LOG_TAG, "No ManagedEntities: empty list");
        }
        Debug.info.msg(LOG_TAG, "<< dumpManagedEntities");
    }

    private void dumpInstrumentationSpec(InstrumentationSpec instSpec) {
        // Checks the switch again, so MetaObjects are listed only while tracing is on.
        if (_trace) {
            Debug.info.msg(LOG_TAG, ">> dumpInstrumentationSpec");
            Set metaSet = instSpec.getMetaObjects();
            Iterator it = metaSet.iterator();
            while (it.hasNext()) {
                MetaObject metaObj = (MetaObject) it.next();
                dumpMetaObject(metaObj);
            }
            Debug.info.msg(LOG_TAG, "<< dumpInstrumentationSpec");
        }
    }

    private void dumpMetaObject(MetaObject metaObj) {
        Debug.info.msg(LOG_TAG, "");
        // log the ID, ID type
        String id = metaObj.getID();
        Debug.info.msg(LOG_TAG, "ID: ", id);
        Debug.info.msg(LOG_TAG, "IDMetaType: ", metaObj.getIDMetaType());

        // log meta object type
        dumpMetaType("MetaType", metaObj.getMetaType());
    }

    private void dumpMetaType(String typeName, MetaClass metaType) {
        String name = metaType.getName();
        String storeType = metaType.getStorageType();
        Debug.info.msg(LOG_TAG, typeName, " ", storeType, " ", name);
    }

    //-------------------------------------------------- abstract super class method implementation

    /**
     * MIP initialization
     *
     */
    public void init() {
    }

    /**
     * MIP shutdown
     *
     */
    public void shutdown() {
    }

    public Map getCapabilities() {
        if (_trace) Debug.info.msg(LOG_TAG, "getCapabilities()");
        // No capabilities are reported; callers get null rather than an empty map.
        return null;
    }

    /**
     * start the service for this MIP
     *
     */
    public void startService() {
        Log.info.msg(LOG_TAG, "starting...");
        final String LIASON_ERR_TAG = "JavaMIP: AgentLiason creation failed";
        try {
            // create the event queue
            _eventQueue = new MIPEventDispatcher(this, super.getMipManagerMIPIF());

            _dbProxy = new AgentDB();

            String infraName = super.getMIPConfig().getInfrastructureName();
            String resourceName = super.getMIPConfig().getResourceName();
            // AgentLiason takes the event queue and the DB proxy, so both are built before it.
            _liason = new AgentLiason(infraName, resourceName, _eventQueue, _dbProxy);

            RemoteJavaProviderWrapper wrapper = null;
            // With SSL on, the RMI wrapper gets the custom client and server socket factories;
            // otherwise it uses plain sockets on the same Java-provider port.
            if (RMISSLProperties.isSSLEnabled()) {
                wrapper = new RemoteJavaProviderWrapper(_liason, RMIServerPortProperties.getJavaProviderServerPort(), new RenvolinRMIClientSocketFactory(), new RenvolinRMIServerSocketFactory(true));
            } else {
                wrapper = new RemoteJavaProviderWrapper(_liason, RMIServerPortProperties.getJavaProviderServerPort());
            }
            _liason.registerProvider(wrapper);

            Log.info.msg(LOG_TAG, "ConfigIntervalMillis ", CONFIG_INTERVAL_MILLIS);
        } catch (Exception ex) {
            // Any failure releases whatever was already created, in the order liason, queue, DB
            // proxy. It then sets _startFailed so later spec calls and stopService return quietly;
            // _metadata stays null.
            Log.recordException(ex, LIASON_ERR_TAG);
            if (_liason != null) _liason.shutdown();
            _liason = null;
            if (_eventQueue != null) _eventQueue.shutdown(true);
            _eventQueue = null;
            if (_dbProxy != null) _dbProxy.shutdown();
            _dbProxy = null;
            _startFailed = true;
            return;
        }


        // Set only when the setup above succeeded, so checkRunning passes only with _liason and
        // _dbProxy in place.
        _metadata = super.getSupportedMetadata();
        // Clears the flag left by an earlier failed attempt, so a later successful start enables
        // spec calls again.
        _startFailed = false;

        Log.info.msg(LOG_TAG, "started.");
    }

    /**
     * stop the service on this MIP
     *
     */
    public void stopService() {
        // A failed start has already released what it created, so there is nothing to stop.
        if (_startFailed) return;
        // A second stopService throws here, because the first one cleared _metadata.
        checkRunning();
        Log.info.msg(LOG_TAG, "stopping...");

        // cancel any pending deferred configuration
        if (_configTimerTask != null) {
            // Cancelled first, so a push that has not yet fired will not run after the liason is
            // released.
            _configTimerTask.cancel();
            _configTimerTask = null;
        }

        // marks this MIP as stopped
        _metadata = null;

        // Shutdown follows the same order as the cleanup of a failed start: liason, then event
        // queue, then DB proxy.
        _liason.shutdown();
        _liason = null;

        _eventQueue.shutdown(true);
        _eventQueue = null;

        _dbProxy.shutdown();
        _dbProxy = null;

        Log.info.msg(LOG_TAG, "stopped.");
    }

    private void checkRunning() {
        // A null _metadata covers both states, never started and stopped, since only a successful
        // startService sets it.
        if (_metadata == null) {
            throw new IllegalStateException("JavaMIP stopped or never started");
        }
    }

    /**
     * Add an active entity if it is configured
     * 
     * @param propertyMap
     */
    void addActiveEntity(Map propertyMap) {
        // create the managed entity in the repository
        ManagedEntity me = Repository.getInstance().createManagedEntity(propertyMap, MANAGED_ENTITY_TYPE, this);
        // A null entity from the repository is logged under its nodeID:containerID ID and not
        // tracked. getEntityID throws IllegalStateException if either ID is missing.
        if (me == null) {
            Log.err.msg(LOG_TAG, "Repository return null ME for: ", getEntityID(propertyMap));
            return;
        }
        // Unconfigured entities still exist in the repository but are not tracked, so they are
        // never reported up.
        if (isConfigured(me)) {
            // An equal property map replaces the entity tracked before it.
            _activeEntities.put(propertyMap, me);
        }
    }

    ManagedEntity getActiveEntity(Map propertyMap) {
        return (ManagedEntity) _activeEntities.get(propertyMap);
    }

    void removeActiveEntity(Map propertyMap) {
        _activeEntities.remove(propertyMap);
    }

    /**
     * Builds "nodeID:containerID"; for example, nodeID "n1" and containerID "c7" give "n1:c7". A
     * missing value for either key throws IllegalStateException.
     */
    String getEntityID(Map propertyMap) {
        StringBuffer sb = new StringBuffer();
        String node = (String) propertyMap.get("nodeID");
        if (node == null) throw new IllegalStateException("getEntityID: node ID not found");
        sb.append(node).append(":");
        String container = (String) propertyMap.get("containerID");
        if (container == null) throw new IllegalStateException("getEntityID: container ID not found");
        sb.append(container);
        return sb.toString();
    }

    private boolean isConfigured(ManagedEntity me) {
        if (_configuredEntities == null) return true;
        // Each registered entity is tried with matchStrict in turn. The first match returns true,
        // and every miss before it is logged.
        Iterator it = _configuredEntities.iterator();
        while (it.hasNext()) {
            ManagedEntity cme = (ManagedEntity) it.next();
            if (cme.matchStrict(me)) return true;
            // debug message
            Debug.info.msg(LOG_TAG, "isConfigured: noMatch: ", Util.mapToString(cme.getPropertyMap()));
        }
        Debug.info.msg(LOG_TAG, "isConfigured: not configured: ", Util.mapToString(me.getPropertyMap()));
        return false;
    }

    private synchronized void updateAgentSpec(Map opSpecMap, String tag, boolean deferable) {
        // For example, with a 30000 ms interval, an activation at t=0 schedules a task for
        // t=30000. A second one at t=10000 only logs a 20000 ms wait and returns. At t=30000 the
        // task sends one config covering both.
        if (deferable && (CONFIG_INTERVAL_MILLIS > 0)) {
            long now = System.currentTimeMillis();
            if (_configTimerTask == null) {
                // no scheduled task
                Debug.info.msg(LOG_TAG, "updateAgentSpec: ", tag, ": scheduling config in ", CONFIG_INTERVAL_MILLIS, " ms");
                _configTimerTask = new ConfigTimerTask();
                TIMER.schedule(_configTimerTask, CONFIG_INTERVAL_MILLIS);
                _scheduledConfigTime = now + CONFIG_INTERVAL_MILLIS;
            } else {
                // a task is scheduled, piggyback on the scheduled config
                // this limits the number of configurations sent to the agent
                long waitTimeMillis = _scheduledConfigTime - now;
                Debug.info.msg(LOG_TAG, "updateAgentSpec: ", tag, ": config scheduled in ", waitTimeMillis, " ms");
            }
            return;
        }

        // Snapshot of the active specs, taken under this method's lock.
        List opSpecList = new ArrayList(opSpecMap.values());
        // The shortest rate across all active specs. With no active spec left, this is
        // Integer.MAX_VALUE.
        int samplingRateSeconds = getSamplingRateSeconds(opSpecList);
        // One property map per entity per spec; an entity listed in two specs appears twice.
        Collection meMapList = getManagedEntityList(opSpecList);
        // Rules of every active spec, accumulated in _metaAttrMap by addMetas and removeMetas;
        // they are not rebuilt from opSpecList here.
        Collection allSpecRules = _metaAttrMap.getAllRules();
        Log.info.msg(LOG_TAG, "updateAgentSpec: ", tag, ": opSpecList size ", opSpecList.size(), " SpecRules ", allSpecRules.size(), " samplingRateSeconds ", samplingRateSeconds);
        AgentSpec agentSpec = new AgentSpec();
        agentSpec.init(samplingRateSeconds);
        Iterator it = allSpecRules.iterator();
        while (it.hasNext()) {
            SpecRule specRule = (SpecRule) it.next();
            agentSpec.addInclude(specRule);
        }
        // Don't send the DB data if there is no data
        if (allSpecRules.size() > 0) {
            try {
                _dbProxy.setMetrics(samplingRateSeconds, _metaAttrMap);
            } catch (SQLException sqle) {
                Log.recordException(sqle, null);
            }
        }
        
        // Sent even when there are no rules and no active specs.
        _liason.updateConfig(agentSpec, meMapList);
    }

    // returns shortest
    private int getSamplingRateSeconds(List opSpecList) {
        // Example: rates 60, 15 and 30 give 15. An empty list leaves the start value
        // Integer.MAX_VALUE.
        int minSamplingRate = Integer.MAX_VALUE;
        int samplingRate;

        Iterator it = opSpecList.iterator();
        while (it.hasNext()) {
            OperationSpec opSpec = (OperationSpec) it.next();
            samplingRate = opSpec.getSamplingRate();
            if (samplingRate < minSamplingRate) minSamplingRate = samplingRate;
        }
        return minSamplingRate;
    }

    // returns list of managed entity property maps
    private List getManagedEntityList(Collection opSpecList) {
        // Concatenates the entity maps of every spec in order, without removing duplicates.
        ArrayList mePropMapList = new ArrayList();

        Iterator it = opSpecList.iterator();
        while (it.hasNext()) {
            OperationSpec opSpec = (OperationSpec) it.next();
            addMeList(mePropMapList, opSpec);
        }
        return mePropMapList;
    }

    private void addMeList(Collection meList, OperationSpec opSpec) {

        Collection opSpecList = opSpec.getManagedEntities();
        Iterator it = opSpecList.iterator();
        while (it.hasNext()) {
            ManagedEntity me = (ManagedEntity) it.next();
            Map mePropMap = me.getPropertyMap();
            meList.add(mePropMap);
        }
    }

    //------------------------- private methods to add metaObjects to MetaAttributeMap

    private boolean addMetaObject(MetaObject metaObj) {
        // Turns one MetaObject into SpecRules. It skips objects naming "-", converts old-format
        // IDs, requires type probepoint and a callee, settles the MetricControls, splits
        // class#methods, then adds rules per callee method. It returns false when the object is
        // rejected and true once the rules were handed to _metaAttrMap.
        final boolean oldTrace = _trace;
        String traceType = null;

        Map props = metaObj.getProperties();
        Map meProps = metaObj.getManagedEntityProperties();
        // When METRIC_TRACE is set, the abstract type name is compared first, then the entity's
        // entityTypeID if entity properties exist.
        if (METRIC_TRACE != null) {
            String abstractType = metaObj.getMetaType().getName();
            if (abstractType.equals(METRIC_TRACE)) {
                _trace = true;
                traceType = abstractType;
            } else if (meProps != null) {
                String entityType = (String) meProps.get("entityTypeID");
                if ((entityType != null) && entityType.equals(METRIC_TRACE)) {
                    _trace = true;
                    traceType = entityType;
                }
            }
        }

        _trace = oldTrace;

        String abstractType = metaObj.getMetaType().getName();

        // The abstract type is recorded even for MetaObjects rejected below.
        _metaAttrMap.addAbstractType(abstractType);

        String concreteID = metaObj.getID();

        // if either the caller or the callee is "-", ignore the metaObject
        String caller = metaObj.getProperty("caller");
        // A "-" caller or callee drops the MetaObject. When there is no callee property yet, the
        // ID itself is checked, which catches an old-format ID of "-".
        if (isIgnoreMeta(caller, metaObj)) return false;
        String callee = metaObj.getProperty("callee");
        if (isIgnoreMeta(callee, metaObj)) return false;
        if (callee == null) {
            Debug.info.msg(LOG_TAG, "addMetaObject: null callee: ", metaObj.toString());
            if (isIgnoreMeta(concreteID, metaObj)) return false;
        }

        convertMetaObject(metaObj);

        String type = metaObj.getProperty("type");
        // After conversion, old-format objects carry type probepoint; a new-format object must
        // already carry it, compared case-insensitively.
        if (!type.equalsIgnoreCase("probepoint")) {
            Log.warn.msg(LOG_TAG, "addMetaObject: unknown type: ", type);
            return false;
        }

        String callerClassName = null;
        String callerMethods = null;
        String calleeClassName = null;
        String calleeMethods = null;
        String[] fields;

        // Read again because convertMetaObject may have just added these properties.
        caller = metaObj.getProperty("caller");
        callee = metaObj.getProperty("callee");

        if (caller != null) {
            if (_trace) Debug.info.msg(LOG_TAG, "Caller ", caller);
        }

        if (callee == null) {
            Log.warn.msg(LOG_TAG, "addMetaObject: property not found: callee");
            return false;
        }
        // Trailing whitespace throws IllegalArgumentException instead of returning false, and this
        // propagates out of addMetas and activateOperationSpec.
        if (Util.isTrailingWhitespace(callee)) {
            throw new IllegalArgumentException("trailing whitespace in \"" + callee + "\"");
        }
        
        
        if (_trace) {
    		Map attrMap = metaObj.getManagedEntityProperties();
            Debug.info.msg(LOG_TAG, "Callee ", callee);
            Debug.info.msg(LOG_TAG, "addMetaObject: ", Util.mapToString(attrMap));
        }

        if (OVERRIDE_METRIC_CONTROL) {
            metaObj.setMetricControlList(null);
        }

        MetricControlList mcList = metaObj.getMetricControlList();
        // A missing or empty list gets one default control when CREATE_METRIC_CONTROL is on;
        // otherwise it is only warned about.
        if ((mcList == null) || (mcList.size() == 0)) {
            if (CREATE_METRIC_CONTROL) {
                MetricControl mc = new MetricControl().setDefault();
                metaObj.addMetricControl(mc);
            } else {
                Debug.warn.msg(LOG_TAG, "addMetaObject: null or empty MetricControlList: ", metaObj.toString());
            }
        } else {
            if (CREATE_METRIC_CONTROL) Debug.warn.msg(LOG_TAG, "addMetaObject: existing MetricControlList: ", metaObj.toString());
        }

        if (_trace || METAOBJ_TRACE) {
            mcList = metaObj.getMetricControlList();
            Debug.info.msg(LOG_TAG, "addMetaObject: ", metaObj.toString(), " ", Util.mapToString(props), " ", Util.mapToString(meProps), " ", (mcList == null) ? "null" : mcList.toString());
        }

        // turn caller method into class and methods
        // null is returned when there is no caller
        fields = getClassMethod(caller);
        if (fields != null) {
            callerClassName = fields[0];
            callerMethods = fields[1];
        }
        // Example: "c.D#a,b" yields class "c.D" and methods "a,b"; "c.D" alone yields methods "*".
        fields = getClassMethod(callee);
        // absolute requirement
        calleeClassName = fields[0];
        calleeMethods = fields[1];

        // callee like class#!method with no caller also gets a rule for the whole class
        if ((callerClassName == null) && calleeMethods.startsWith("!")) {
            // Example: callee "c.D#!x" with no caller yields the rule c.D with method "*". The
            // loop below then reaches addCalleeSpecRule, which only logs that the "!x" exclude is
            // unsupported.
            SpecRule specRule = new SpecRule(mcList, calleeClassName, "*");
            _metaAttrMap.addRuleMapping(specRule, metaObj);
        }

        // apply spec rule using the MetricControl properties
        String[] calleeMethodNames = getCommaSeparatedFields(calleeMethods);
        for (int k = 0; k < calleeMethodNames.length; k++) {
            String calleeMethodName = calleeMethodNames[k];
            // Each callee method gives one top-level rule, or one rule per caller method when a
            // caller exists, so 2 caller methods and 3 callee methods give 6 rules.
            if (callerClassName == null) {
                // no caller: callee at the top level
                addCalleeSpecRule(metaObj, calleeClassName, calleeMethodName);
            } else {
                addCallerSpecRules(metaObj, callerClassName, callerMethods, calleeClassName, calleeMethodName);
            }
        }
        return true;
    }

    private void addCalleeSpecRule(MetaObject metaObj, String calleeClassName, String calleeMethodName) {
        // Read from the MetaObject here, so a default control added in addMetaObject is included.
        MetricControlList mcList = metaObj.getMetricControlList();
        // A top-level exclude produces no rule at all, only an error log.
        if (calleeMethodName.startsWith("!")) {
            Debug.err.msg(LOG_TAG, "createCalleeSpecRule: exclude not supported: ", metaObj.toString());
        } else {
            SpecRule specRule = new SpecRule(mcList, calleeClassName, calleeMethodName);
            if (_trace) Debug.info.msg(LOG_TAG, "include ", specRule.toString());
            _metaAttrMap.addRuleMapping(specRule, metaObj);
        }
    }

    private void addCallerSpecRules(MetaObject metaObj, String callerClassName, String callerMethods, String calleeClassName, String calleeMethodName) {
        // callee has a class and a method (maybe more than one)
        MetricControlList mcList = metaObj.getMetricControlList();
        // get all caller methods
        String[] callerMethodNames = getCommaSeparatedFields(callerMethods);
        for (int k = 0; k < callerMethodNames.length; k++) {
            String callerMethodName = callerMethodNames[k];
            // the callee methods go into the spec rule as method names or
            // as excludes, stripped of the initial !
            if (calleeMethodName.startsWith("!")) {
                // Example: caller a.B method run with callee c.D method "!x" gives a rule from
                // a.B.run to c.D with method "x".
                SpecRule specRule = new SpecRule(mcList, callerClassName, callerMethodName, calleeClassName, calleeMethodName.substring(1));
                if (_trace) Debug.info.msg(LOG_TAG, "exclude ", specRule.toString());
                _metaAttrMap.addRuleMapping(specRule, metaObj);
            } else {
                SpecRule specRule = new SpecRule(mcList, callerClassName, callerMethodName, calleeClassName, calleeMethodName);
                if (_trace) Debug.info.msg(LOG_TAG, "include ", specRule.toString());
                _metaAttrMap.addRuleMapping(specRule, metaObj);
            }
        }
    }
    
    private String[] getClassMethod(String s) {
        // Example: "c.D#run" returns ["c.D","run"]. Any field count other than two keeps the first
        // field as the class and uses "*" as the method. A null or empty split returns null, which
        // is how a missing caller is signalled.
        String[] fields = Util.delimiterSeparatedFields('#', s);
        if ((fields == null) || (fields.length == 0)) {
            return null;
        }
        if (fields.length == 2) return fields;

        // no method given: use *
        String[] newFields = new String[2];
        newFields[0] = fields[0];
        newFields[1] = "*";
        return newFields;
    }

    private String[] getCommaSeparatedFields(String s) {
        // A null or empty split falls back to the single name "*", so callers always get at least
        // one entry.
        String[] fields = Util.delimiterSeparatedFields(',', s);
        if ((fields == null) || (fields.length == 0)) {
            // set one method field: *
            fields = new String[1];
            fields[0] = "*";
        }
        return fields;
    }
    
    /**
     * Convert the MetaObject (metadata) from old format to new format
     * 
     * This method just looks for the old format and if it finds it,
     * adds the caller, callee and type properties to the MetaObject.
     * 
     * @param metaObj
     */
    private void convertMetaObject(MetaObject metaObj) {
    	
    	String name = metaObj.getID();
    	// If ID is not there, just return as the data may be converted
    	if (name == null || name.length() == 0) return;

    	String callee = metaObj.getProperty("callee");
        // Already in the new format, so it is left alone.
        if (callee != null) {
        	Debug.info.msg(LOG_TAG, "convertMetaObject: ID ", name, " callee ", callee);
            return;
        }
    	
        // It has the old format, fill in the properties
        Debug.info.msg(LOG_TAG, "convertMetaObject: ", metaObj.toString());
        int atMark = name.indexOf('@');
        // only one element means callee at the top level
        if (atMark <= 0) {
            metaObj.addProperty("callee", name);
        } else {
            // two elements: caller@callee
            String caller = name.substring(0, atMark);
            callee = name.substring(atMark+1);
            metaObj.addProperty("caller", caller);
            metaObj.addProperty("callee", callee);
        }
        // The type is set only on converted objects; new-format objects keep their own.
        metaObj.addProperty("type", "probepoint");
    	
    }

    // a metaObject is ignored when the given name is "-"; traced if trace is on
    private boolean isIgnoreMeta(String name, MetaObject metaObj) {
        // Null names are never ignored, and only the exact string "-" is; "--" or " -" pass
        // through.
        if (name == null) return false;

        // skip invalid names
        if (!name.equals("-")) return false;

        if (_trace) {
            Debug.info.msg(LOG_TAG, "ignoring metaObject ", metaObj.toString());
        }
        return true;
    }

    /**
     * Compares an old and a new version of one operation spec, matching InstrumentationSpecs by
     * name and MetaObjects by equality. It sorts every MetaObject into old-only, common or
     * new-only sets, which activateOperationSpec uses to remove and add rules.
     */
    private class OpSpecDelta {

        private OperationSpec oldOpSpec;
        private OperationSpec newOpSpec;
        private Set oldOnlyMetas = new HashSet();
        private Set commonMetas = new HashSet();
        private Set newOnlyMetas = new HashSet();
        private int newInstSpecCnt;
        private int newMetaObjCnt;

        OpSpecDelta(OperationSpec oldOpSpec, OperationSpec newOpSpec) {
            this.oldOpSpec = oldOpSpec;
            this.newOpSpec = newOpSpec;
            // There are one or more InstrumentationSpecs in the OperationSpec
            // It is possible that the InstrumentationSpecs change when the system
            // is editing or updating an OperationSpec
            String opSpecName = newOpSpec.getName();
            // there may not be an old one if this is a new active Operation Spec
            Map oldInstSpecMap = (oldOpSpec != null) ? oldOpSpec.getInstrumentationSpecs() : Collections.EMPTY_MAP;
            // new will always be present
            Map newInstSpecMap = newOpSpec.getInstrumentationSpecs();
            // Counts the new spec's InstrumentationSpecs. newMetaObjCnt ends up as the total of
            // MetaObjects in those specs, because every new name falls into one of the two
            // counting branches.
            newInstSpecCnt = newInstSpecMap.size();
            Set instSpecSet = new HashSet(newInstSpecMap.keySet());
            // The union of names covers InstrumentationSpecs that were dropped, added or kept.
            instSpecSet.addAll(oldInstSpecMap.keySet());
            // loop through all inst specs keys in old and new
            Iterator it = instSpecSet.iterator();
            while (it.hasNext()) {
                String instSpecName = (String) it.next();
                InstrumentationSpec oldInstSpec = (InstrumentationSpec) oldInstSpecMap.get(instSpecName);
                InstrumentationSpec newInstSpec = (InstrumentationSpec) newInstSpecMap.get(instSpecName);
                // A dropped InstrumentationSpec sends all of its MetaObjects to removal.
                if (newInstSpec == null) {
                    Set oldMetas = oldInstSpec.getMetaObjects();
                    // all old MetaObjects must be removed from configuration
                    oldOnlyMetas.addAll(oldMetas);
                    if (OPSPECDELTA_TRACE) Debug.info.msg(LOG_TAG, "OpSpecDelta: ", opSpecName, " old instSpec ", instSpecName, " size ", oldMetas.size());
                } else if (oldInstSpec == null) {
                    Set newMetas = newInstSpec.getMetaObjects();
                    // all new MetaObjects must be added to configuration
                    newOnlyMetas.addAll(newMetas);
                    newMetaObjCnt += newMetas.size();
                    if (OPSPECDELTA_TRACE) Debug.info.msg(LOG_TAG, "OpSpecDelta: ", opSpecName, " new instSpec ", instSpecName, " size ", newMetas.size());
                } else {
                    Set oldMetas = oldInstSpec.getMetaObjects();
                    Set newMetas = newInstSpec.getMetaObjects();
                    // Maps keyed by the MetaObject itself let old and new objects be paired
                    // through equals and hashCode.
                    Map oldMetaMap = createMetaMap(oldMetas);
                    Map newMetaMap = createMetaMap(newMetas);
                    // sets are modified here
                    addMetas(oldMetaMap, newMetaMap, oldOnlyMetas, commonMetas, newOnlyMetas);
                    newMetaObjCnt += newMetas.size();
                    if (OPSPECDELTA_TRACE) Debug.info.msg(LOG_TAG, "OpSpecDelta: ", opSpecName, " updating instSpec ", instSpecName, " oldSize ", oldMetas.size(), " newSize ", newMetas.size());
                }
            }
        }

        private Map createMetaMap(Set metaSet) {
            // MetaObjects must be unique within the InstrumentationSpec
            Map metaMap = new HashMap();
            Iterator it = metaSet.iterator();
            while (it.hasNext()) {
                MetaObject meta = (MetaObject) it.next();
                // Equal MetaObjects are warned about, and the last one seen is kept.
                if (metaMap.containsKey(meta)) {
                    Debug.warn.msg(LOG_TAG, "OpSpecDelta:createMetaMap: duplicate: ", meta.toString());
                }
                metaMap.put(meta, meta);
            }
            return metaMap;
        }

        /**
         * Example: old {A,B} and new {B2,C}, where B equals B2 with the same controls, give
         * oldOnly {A}, common {B} and newOnly {C}. If B2 has different controls, the result is
         * oldOnly {A,B} and newOnly {B2,C}.
         */
        private void addMetas(Map oldMap, Map newMap, Set oldOnlySet, Set commonSet, Set newOnlySet) {
            Iterator it = oldMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                Object oldObj = entry.getKey();
                // Removing each entry empties oldMap, while newMap.remove strips matched objects,
                // so newMap ends up holding only the new-only objects.
                it.remove();
                Object newObj = newMap.remove(oldObj);
                if (newObj == null) {
                    if (OPSPECDELTA_TRACE) {
                        MetricControlList mcList = ((MetaObject) oldObj).getMetricControlList();
                        Debug.info.msg(LOG_TAG, "OpSpecDelta: oldOnly: ", oldObj.toString(), "mcList ", mcList.toString());
                    }
                    oldOnlySet.add(oldObj);
                } else {
                    MetaObject oldMeta = (MetaObject) oldObj;
                    MetaObject newMeta = (MetaObject) newObj;
                    MetricControlList oldMCList = oldMeta.getMetricControlList();
                    MetricControlList newMCList = newMeta.getMetricControlList();
                    // A null list is treated as the empty list, so two null lists compare equal
                    // and count as unchanged.
                    if (oldMCList == null) oldMCList = MetricControlList.EMPTY_METRICCONTROLLIST;
                    if (newMCList == null) newMCList = MetricControlList.EMPTY_METRICCONTROLLIST;
                    // the SpecRule is the same if all the MetricControls are the same
                    if (!oldMCList.equals(newMCList)) {
                        Debug.warn.msg(LOG_TAG, "OpSpecDelta: MetricControl changed, old ", oldMeta.toString(), " ", oldMCList.toString());
                        Debug.warn.msg(LOG_TAG, "OpSpecDelta: MetricControl changed, new ", newMeta.toString(), " ", newMCList.toString());
                        oldOnlySet.add(oldMeta);
                        newOnlySet.add(newMeta);
                    } else {
                        if (OPSPECDELTA_TRACE) {
                        	Map meProps = oldMeta.getManagedEntityProperties();
                            Debug.info.msg(LOG_TAG, "OpSpecDelta: common: ", oldMeta.toString(), " ", Util.mapToString(meProps), " oldMCList ", oldMCList.toString(), " newMCList ", newMCList.toString());
                        }
                        // Common MetaObjects keep their existing rules; activation touches them
                        // neither way.
                        commonSet.add(oldMeta);
                    }
                }
            }
            if (OPSPECDELTA_TRACE) {
                it = newMap.keySet().iterator();
                while (it.hasNext()) {
                    MetaObject newMeta = (MetaObject) it.next();
                    MetricControlList mcList = newMeta.getMetricControlList();
                    Debug.info.msg(LOG_TAG, "OpSpecDelta: oldOnly: ", newMeta.toString(), " mcList ", mcList.toString());
                }
            }
            // any elements left in the newMap are added to the newOnly set
            newOnlySet.addAll(newMap.keySet());
        }

        Set getRemovedMetaObjects() {
            return oldOnlyMetas;
        }

        Set getAddedMetaObjects() {
            return newOnlyMetas;
        }

        int getNewInstSpecCnt() {
            return newInstSpecCnt;
        }

        int getNewMetaObjCnt() {
            return newMetaObjCnt;
        }
    }
    
    /**
     * One-shot task scheduled by updateAgentSpec; it runs on the shared Timer thread.
     */
    private class ConfigTimerTask extends TimerTask {
        ConfigTimerTask() {
            super();
            Debug.info.msg(LOG_TAG, "ConfigTimerTask:<init>");
        }
        
        @Override
        public void run() {
            // Clears the pending markers before pushing, so an activation during or after this run
            // schedules a fresh task instead of piggybacking on one that has already fired.
            _configTimerTask = null;
            _scheduledConfigTime = 0L;
            try {
                // Not deferrable, so this run pushes the state of all active specs at run time,
                // including changes made after scheduling.
                updateAgentSpec(_opSpecMap, "ConfigTimerTask", false);
            } catch (Throwable th) {
                // Caught so the failure is only logged: an uncaught exception would end the shared
                // Timer thread and cancel pending tasks for every instance.
                Log.recordException(th, LOG_TAG);
            }
        }

        @Override
        public void finalize() {
            Debug.info.msg(LOG_TAG, "ConfigTimerTask:finalize()");
        }
    }
}
