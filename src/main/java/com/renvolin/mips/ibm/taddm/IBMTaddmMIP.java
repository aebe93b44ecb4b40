/*
 * Runs a monitoring plug-in that turns activated operation specs into timed metric polls of remote
 * hosts and writes the sampled values through a metric insert adaptor and an SLO container.
 * Activation requests are parked as idle specs. The service thread wakes every 15 seconds and
 * hands pending specs to the metric collection manager, which keeps one timer task per sampling
 * rate. Each timer tick queues a poll command on a one-thread dispatcher; the dispatcher and the
 * service thread share one semaphore, which the service thread holds except while it sleeps.
 * Per-host OSMIPData records keyed by IP address are created from entity events for BEA JMX
 * containers, and these are what each poll connects to and reads. stopService only does its work
 * after startService has run.
 */
package com.renvolin.mips.ibm.taddm;

import com.renvolin.configuration.MIPConfig;
import com.renvolin.datamanager.DataAdaptorFactory;
import com.renvolin.dataprovider.MetricInsertAdaptor;
import com.renvolin.mip.Binding;
import com.renvolin.mip.InstrumentationSpec;
import com.renvolin.mip.MIP;
import com.renvolin.mip.MIPManagerMIPIF;
import com.renvolin.mip.OperationSpec;
import com.renvolin.mips.jmx.SetOperations;
import com.renvolin.mips.jmx.bea.BEAJMXContainer;
import com.renvolin.mips.os.OSMIPContainer;
import com.renvolin.mips.os.OSMIPData;
import com.renvolin.model.J2EEContainer;
import com.renvolin.model.ManagedEntityWrapper;
import com.renvolin.model.ModelManagedEntityEvent;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.model.meta.MetaObject;
import com.renvolin.model.meta.Metadata;
import com.renvolin.model.meta.Repository;
import com.renvolin.slo.SLOContainer;
import com.renvolin.util.ClassLoaderHelper;
import com.renvolin.util.Debug;
import com.renvolin.util.DispatchQueue;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.Semaphore;
import com.renvolin.xmlbinding.xsd.MIPBindingType;

import java.io.File;
import java.rmi.ConnectException;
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
import java.util.StringTokenizer;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Its run method is the body of the service thread started by startService; polling itself runs on
 * the dispatcher thread.
 */
public class IBMTaddmMIP extends MIP implements Runnable
{
    /**
     * Replaced by the instance ID in the constructor, so every log line and the dispatcher and
     * semaphore names carry that ID.
     */
    private String LOG_TAG = "IBMTaddmMIP";

    /**
     * ejbID value that processEntityEvent looks for to mark a known container as having this EJB
     * installed.
     */
    private static final String OSMETRIC_EJBNAME = "RenvolinOSMetricsEJB";
    //-------------------------------------------------------------------
    // Fields
    //-------------------------------------------------------------------

    private static final Set _emptySet = new HashSet();

    private Set _metricMetaObjectBindings;
    private List _mipEntities;

    // Managed entities requested by event manager
    private Set _managedEntitiesRequested = new HashSet();
    /**
     * Returned by the up/down getters; removeManagedEntities prunes entities from it once they are
     * no longer requested.
     */
    private Set _upManagedEntities = new HashSet();
    private Set _downManagedEntities = new HashSet();
    private Set _configuredManagedEntities = new HashSet();


    /**
     * Specs keyed by name that are waiting for startMetricCollection, or that were moved back by
     * stopMetricCollection.
     */
    private  Map            _idleOperationSpecs     = new HashMap();        // from activateOperationSpec, deactivateOperationSpec
    /**
     * Specs keyed by name that are already placed in a timer task; deactivation searches here
     * after the idle map.
     */
    private  Map            _collectedOperationSpecs    = new HashMap();    // active operation spec map
    /**
     * Written by processEntityEvent and read by polls on the dispatcher thread; perform copies its
     * values while holding the map's lock, because iterating a synchronized map needs manual
     * locking.
     */
    private  Map            _OSMIPDataMap = Collections.synchronizedMap(new HashMap());

    private Map _configParams    = new HashMap();

    /**
     * Filled by init from the MIP bindings, keyed by abstract type name; collection looks up each
     * meta object's concrete ID here, so init must run before any spec is activated.
     */
    private Map        _bindingsByAbstractTypeMap = new HashMap();
    private Map             _runtimeMap     = new HashMap();
    private Map _mipConfigParams   = new HashMap();
    private List _targets          = new ArrayList();
    private Metadata    _metadata;          // from init(), getMetadata()
    private Thread      _serviceThread;     // thread to process commands
    private MetricCollectionManager _metricCollectionManager;
    private Dispatcher  _dispatcher;        // queue to process commands on that thread
    private Semaphore   _semaphore;         // synchronize operations on MIP thread
    private DataAdaptorFactory _adaptorFactory;
    private SLOContainer _sloContainer;

    /**
     * Seconds; run waits 1000 * 15 = 15000 ms between passes unless notified.
     */
    private int         _serviceThreadSleepInterval = 15;
    private int         _pollDrivenDiscoveryPeriodSeconds;

    /**
     * Cleared by stopService to end the run loop; run re-checks it after its wait and again after
     * reacquiring the semaphore.
     */
    private boolean         _serviceRunning;
    /**
     * The dispatcher drops queued commands while this is false; stopService clears it first so
     * pending polls do nothing during shutdown.
     */
    private boolean         _eventsEnabled;
    /**
     * Set only when addManagedEntities adds at least one new entity; performDiscovery clears it.
     */
    private boolean         _needDiscovery;       // set when managed object requests are made
    private boolean         _connected;
    /**
     * Starts true so the first pass of run starts collection; activateOperationSpec sets it again
     * and startMetricCollection clears it.
     */
    private boolean         _needMetricCollection   = true; // turn on/off data collection
    /**
     * Set by startService; stopService skips all shutdown steps while it is false.
     */
    private boolean         _initted;
    private boolean         _trace;
    private boolean         _useOSMetricEJBToCollect;
    /**
     * IP addresses for which processEntityEvent creates no host record, filled from a
     * comma-separated property.
     */
    private List            _excludeIPAddress = new ArrayList();
    
  public IBMTaddmMIP(   String                  name,
                               String                  instanceID,
                               MIPConfig               mipConfig,
                               MIPManagerMIPIF myMIPManagerMIPIF)
                        throws SQLException
    {
        // The instance ID replaces the default log tag right after the superclass is built, before
        // anything that logs or is named with it.
        super(name, instanceID, mipConfig, myMIPManagerMIPIF);
        LOG_TAG = instanceID;

        // One dispatch thread with an initial queue capacity of 16, so poll commands run one at a
        // time in queue order.
        _dispatcher = new Dispatcher(LOG_TAG + " Dispatcher", 1, 16);
        // Created with one permit and shared by run and Dispatcher.dispatch, so a poll and a
        // service-thread pass cannot hold it at once.
        _semaphore = new Semaphore(1, LOG_TAG + " Semaphore");
        _metricCollectionManager = new MetricCollectionManager();
        _adaptorFactory = DataAdaptorFactory.getInstance();

        _trace = PropertyFile.getBoolean("IBMTaddmMIP.Trace", false);
        _useOSMetricEJBToCollect = PropertyFile.getBoolean("IBMTaddmMIP.UseOSMetricEJBToCollect", false);

        // get the ips from property file to be excluded from monitoring.
        String excludeIPAddresses = PropertyFile.getString("IBMTaddmMIP.ExcludeIPAddress");
        // The property is split on commas; each piece is logged and stored as given.
        String[] result = ClassLoaderHelper.splitClasspath(excludeIPAddresses,",");
        for (int i=0 ; i<result.length ; i++) {
            String ipAddress = result[i];
            Log.info.msg(LOG_TAG, "Excluding data collection for IP Address: " + ipAddress);
            _excludeIPAddress.add(ipAddress);
        }

    }

    //-------------------------------------------------------------------
    //                          INTERNAL UTILITIES
    //-------------------------------------------------------------------

    private void disconnectEverything()
    {
    }

    /**
     * Returns at once unless addManagedEntities flagged new entities; clearing the flag makes a
     * second call do nothing until more entities are added.
     */
    private void performDiscovery()
    {
        if ( !_needDiscovery )
        {
            return;
        }
        _needDiscovery = false;

       }

    private void addManagedEntities(Set meSet)
    {
        // addAll returns true only if at least one entity was not already present, so repeating a
        // request leaves the discovery flag unchanged.
        if ( _managedEntitiesRequested.addAll(meSet) )
            _needDiscovery = true;
    }

    private void removeManagedEntities(Set meSet)
    {
        // Removed from all three sets so a dropped entity is no longer reported as up or down.
        _managedEntitiesRequested.removeAll(meSet);
        _upManagedEntities.removeAll(meSet);
        _downManagedEntities.removeAll(meSet);
    }

    /**
     * Holds the object lock, the same one activateOperationSpec and deactivateOperationSpec use,
     * so no spec can be added or removed while the idle map is being moved.
     */
    private synchronized void startMetricCollection()
    {
        Map osMap = _idleOperationSpecs;
        Iterator opSpecIterator = osMap.values().iterator();
        while ( opSpecIterator.hasNext() )
        {
            OperationSpec os = (OperationSpec) opSpecIterator.next();
            // The manager places the spec in the timer task for its sampling rate, creating and
            // scheduling that task if needed.
            _metricCollectionManager.activateOperationSpec(os);
        }
   
        // Moved only after every spec has been handed over, so collected always names the specs
        // that deactivation must find in a task.
        _collectedOperationSpecs.putAll(_idleOperationSpecs);
        _idleOperationSpecs.clear();
        _needMetricCollection = false;
    }

    /**
     * Deactivates every collected spec, which destroys tasks as they become empty, then cancels
     * the shared timer; the specs go back to idle so startMetricCollection can hand them over
     * again.
     */
    private synchronized void stopMetricCollection()
    {
        _metricCollectionManager.deactivateOperationSpecs(_collectedOperationSpecs);

        // move operation specs to idle so that they get re-activated upon recovery
        _metricCollectionManager.stopEverything();
        _idleOperationSpecs.putAll(_collectedOperationSpecs);
        _collectedOperationSpecs.clear();
    }


    
    //-------------------------------------------------------------------
    //                      MIP operations (from MIPIF)
    //-------------------------------------------------------------------

    public void init()
    {
        // get bindings
        Iterator bindingIterator = getMIPConfig().getMIPBindings().getBinding().iterator();
        // Each binding from the MIP configuration becomes a Binding indexed by its abstract type.
        while ( bindingIterator.hasNext() )
        {
            MIPBindingType bindingType = (MIPBindingType)bindingIterator.next();
            Binding binding = new Binding(  bindingType.getAbstractType(),
                                            bindingType.getConcreteType(),
                                            bindingType.getConcreteID());
            // A later binding with the same abstract type replaces an earlier one.
            _bindingsByAbstractTypeMap.put(binding.get_abstractType(), binding);
        }

        // Get meta data for this MIP
        _metadata = Repository.getInstance().getMIPMetadata(this);
        // Both lookups pass this instance, so the repository answers for this MIP only.
        _mipEntities = Repository.getInstance().getMIPEntities(this);
    }

    public void shutdown()
    {
    }

    public Map getCapabilities()
    {
        return null;
    }

    public void startService()
    {
        // The thread runs this object's run method.
        _serviceThread = new Thread(this);
        _serviceThread.setName("IBMTaddmMIP service thread");
        // Must be true before start, or run would see it false and leave its loop at once.
        _serviceRunning = true;
        _serviceThread.start();

        Log.info.msg(LOG_TAG, "IBMTaddmMIP service thread started");
        // Set after the thread starts; until _eventsEnabled is true the dispatcher drops any
        // command it receives.
        _initted = true;
        _eventsEnabled = true;
    }

    public void stopService()
    {
        //
        // don't do anything if startService() hasn't been called yet
        //
        if ( !_initted )
            ;
        else
        {
           // disconnect before stopping service
           disconnectEverything();

            // terminate metric sampler
            Log.info.msg(LOG_TAG, "Stopping IBMTaddmMIP Metric sampling timer");
            // Disabled before taking the semaphore so polls still queued are dropped instead of
            // performed.
            _eventsEnabled = false;
            // Blocks until the service thread is asleep and no command is being dispatched, so
            // collection is stopped while neither is working.
            _semaphore.acquire();
            stopMetricCollection();
            _dispatcher.shutdown(true);

            // terminate service thread
            Log.info.msg(LOG_TAG, "Stopping IBMTaddmMIP service thread");
            // Cleared while holding the semaphore; run checks it both after waking and after
            // reacquiring.
            _serviceRunning = false;
            boolean joined = false;
            // notify must be called while holding this object's monitor; it ends the service
            // thread's timed wait early.
            synchronized(this) {
              notify();
            }
            // Released so a service thread blocked on acquire can get through, see the cleared
            // flag and exit.
            _semaphore.release();
            // join is retried after each InterruptedException until it returns normally, so this
            // method returns only once the service thread has ended.
            while (true) {
              try {
                _serviceThread.join();
                joined = true;
              } catch (InterruptedException ex) {
              }
              if (joined) {
                break;
              }
            }
        }


        Log.info.msg(LOG_TAG, "IBMTaddmMIP stopped");
    }

    //-------------------------------------------------------------------
    //                  Metadata and polling (from MIPIF)
    //-------------------------------------------------------------------
    public Metadata getMetadata()
    {
        return _metadata;
    }

    protected Set getUpManagedEntities(Metadata metadata)
    {
        return _upManagedEntities;
    }


    protected Set getDownManagedEntities(Metadata metadata)
    {
        return _downManagedEntities;
    }

    /**
     * The difference splits the current and new requests into entities to drop and entities to
     * add; an empty side is skipped.
     */
    public void registerManagedEntityInterest(Set managedEntities)
    {
        Set diffOriginal = new HashSet();
        Set diffNew = new HashSet();
        SetOperations.computeSetDifference(_managedEntitiesRequested, managedEntities, diffOriginal, diffNew);

        if ( diffOriginal.size() != 0 )
            removeManagedEntities(diffOriginal);
        if ( diffNew.size() != 0 )
            addManagedEntities(diffNew);

    }

   
    public Set getConfiguredManagedEntities(Metadata metadata)
    {
        return _configuredManagedEntities;
    }
    public Set getMetrics(Metadata metadata)
    {
        return _metricMetaObjectBindings;
    }
    public Object getProperty(ManagedEntity managedEntity, String name)
    {
        return null;
    }
    public List getProperties(ManagedEntity managedEntity, List properties)
    {
        return null;
    }

    //-------------------------------------------------------------------
    //               Metric registration (from MIPIF)
    //-------------------------------------------------------------------

    // Queues this OperationSpec as idle until metric collection is started.
    public synchronized void activateOperationSpec(OperationSpec os)
    {
         // Keyed by name, so activating a second spec with the same name replaces the first one
         // that is still idle.
         _idleOperationSpecs.put(os.getName(), os);
        _needMetricCollection = true;
    }
    // Removes this OperationSpec from the idle or the collected specs.
    public synchronized void deactivateOperationSpec(OperationSpec os)
    {
        // A spec that is still idle was never placed in a timer task, so removing it from the map
        // is enough.
        if ( _idleOperationSpecs.remove(os.getName()) != null )
            return;

        OperationSpec targetOs = (OperationSpec)
                                 _collectedOperationSpecs.remove(os.getName());
        if ( targetOs == null )
            Log.info.msg(LOG_TAG, "deactivateOperationSpec: OperationSpec not found!");
        else
            _metricCollectionManager.deactivateOperationSpec(targetOs);
    }

    private void processXMLFile(File file, String path) {
	}
    
    /**
     * Lists a fixed directory and passes each entry to processXMLFile; File.listFiles returns null
     * when the path is not a readable directory, which is logged and ends the pass.
     */
    private void loadFiles() {
    	final String dirPath = "D:\\Data\\Docs\\IBM\\CCMDB\\Report\\Report";
    	File dir = new File(dirPath);
    	File[] files = dir.listFiles();
    	if (files == null){
    		Log.info.msg(LOG_TAG, "No files available at: " + dirPath );
    		return;
    	}
    	Log.info.msg(LOG_TAG, "Processing " + files.length + " TADDM result files" );
    	for (int i = 0; i < files.length; i++) {
			File file = files[i];
			String path = file.getPath();
	    	Log.info.msg(LOG_TAG, "Importing: " + path);
			processXMLFile(file, path);
		}
	}
    
    
    public void run()
    {
		// Loads classes through this class's loader on the service thread.
		Thread.currentThread().setContextClassLoader(getClass().getClassLoader());

        // Held during each pass and released only around the sleep, so commands on the dispatcher
        // run while the service thread waits.
        _semaphore.acquire();
		int discoveryCounter = 0;

        // main loop

        while ( _serviceRunning )
        {
        	// Runs on every pass before any pending specs are started.
        	loadFiles();
        	if ( _needMetricCollection )
        	    startMetricCollection();
        	
            try
            {
                // Released before waiting so polls queued by the timer can run during the
                // interval.
                _semaphore.release();


                // Waits up to 15000 ms; stopService's notify ends the wait early.
                synchronized(this) { wait(1000L * _serviceThreadSleepInterval); }

                // Leaves without taking the semaphore again, so stopService is not blocked by this
                // thread.
                if ( !_serviceRunning )
                    break;
                _semaphore.acquire();
                // Checked again because stopService may have cleared the flag while this thread
                // waited for the semaphore; releasing first keeps the permit from staying held
                // after the thread exits.
                if ( !_serviceRunning )
                {
                    _semaphore.release();
                    break;
                }
             
            }
            catch (InterruptedException ex)
            {
                // An interrupt during the wait is only logged, and the loop goes on to its next
                // pass.
                Log.info.msg(LOG_TAG, "IBMTaddmMIP service thread: Interrupted from notify");
            }
        }

        Log.info.msg(LOG_TAG, "IBMTaddmMIP service thread stopped");
    }

    //-------------------------------------------------------------------
    //                  Nested Classes
    //-------------------------------------------------------------------
    private class MetricPollingTimerTaskStatistics
    {
        private int _nSamples;
        private int _nWatchedMetrics;
        private int _nActiveMetrics;
        private int _nEntities;
        private int _nEntityErrors;
        private int _nMetricErrors;

        void reset()
        {
            _nSamples = 0;
            _nWatchedMetrics = 0;
            _nActiveMetrics = 0;
            _nEntities = 0;
            _nEntityErrors = 0;
            _nMetricErrors = 0;
        }
        void add(MetricPollingTimerTaskStatistics other)
        {
            // Skips tasks with no samples to avoid dividing by zero; otherwise each counter adds
            // its integer average, e.g. 10 entities over 4 samples adds 10 / 4 = 2.
            if ( other._nSamples != 0 )
            {
                _nWatchedMetrics += other._nWatchedMetrics/other._nSamples;
                _nActiveMetrics  += other._nActiveMetrics/other._nSamples;
                _nEntities       += other._nEntities/other._nSamples;
                _nEntityErrors   += other._nEntityErrors/other._nSamples;
                _nMetricErrors   += other._nMetricErrors/other._nSamples;
            }
        }
    }

    /**
     * Groups specs into one timer task per sampling rate, keyed by the rate in seconds, all
     * scheduled on one java.util.Timer.
     */
    private class MetricCollectionManager
    {

        private Map _tasksBySamplingRateMap = new HashMap();
        private Timer _timer;
        private MetricPollingTimerTaskStatistics _totalTaskStats = new MetricPollingTimerTaskStatistics();

        MetricCollectionManager()
        {
            _timer = new Timer();
        }

        void stopEverything()
        {
            // Cancelled first so no further task runs start while the tasks are being destroyed.
            _timer.cancel();

            Iterator it = _tasksBySamplingRateMap.entrySet().iterator();
            while ( it.hasNext() )
            {
                Map.Entry entry = (Map.Entry)it.next();
                Integer samplingRate = (Integer)entry.getKey();
                MetricPollingTimerTask task = (MetricPollingTimerTask)entry.getValue();
                int specCount = task.getOperationSpecCount();
                Log.warn.msg(LOG_TAG, "stopEverything: sampling rate ", samplingRate.intValue(), " specCount ", specCount);
                task.destroy();
                // Removing through the iterator avoids a ConcurrentModificationException while the
                // map is being walked.
                it.remove();
            }
            // Checked only when assertions are enabled; the map is cleared either way.
            assert _tasksBySamplingRateMap.size() == 0;
            _tasksBySamplingRateMap.clear();
        }


        /**
         * Resets the total, then adds each task's averages and resets that task, so each call
         * covers the time since the previous call.
         */
        private void sampleStatistics()
        {
            _totalTaskStats.reset();
            Iterator iter = _tasksBySamplingRateMap.values().iterator();
            while ( iter.hasNext() )
            {
                MetricPollingTimerTask task = (MetricPollingTimerTask)iter.next();
                MetricPollingTimerTaskStatistics taskStats = task.getMetricPollingTimerTaskStatistics();
                _totalTaskStats.add(taskStats);
                taskStats.reset();
            }
        }
        void recordStatistics()
        {
            sampleStatistics();
       }

        /**
         * Specs with equal sampling rates share one task; a new task is scheduled at a fixed rate
         * with initial delay and period both 1000 * rate ms, e.g. rate 60 gives a first run after
         * 60000 ms and then one every 60000 ms.
         */
        private MetricPollingTimerTask getTask(int samplingRate)
        {
                // get the task, create and schedule if necessary
            Integer samplingRateInteger = new Integer(samplingRate);
            MetricPollingTimerTask task = (MetricPollingTimerTask)_tasksBySamplingRateMap.get(samplingRateInteger);
            if ( task == null )
            {
                task = new MetricPollingTimerTask(samplingRate);
                _tasksBySamplingRateMap.put(samplingRateInteger, task);
                _timer.scheduleAtFixedRate(task, 1000L * samplingRate, 1000L * samplingRate);
            }
            return task;
        }
        void activateOperationSpec(OperationSpec os)
        {
            MetricPollingTimerTask task = getTask(os.getSamplingRate());
            //Add OS to the MetricPollingTimerTask, and start collection.
            task.activateOperationSpec(os);
        }
        /**
         * The task is found by the spec's rate; once it holds no specs it is destroyed and
         * unmapped, so the timer stops firing for that rate.
         */
        void deactivateOperationSpec(OperationSpec os)
        {
            MetricPollingTimerTask task = getTask(os.getSamplingRate());
            task.deactivateOperationSpec(os);
            if ( task.getOperationSpecCount() == 0 )
            {
                task.destroy();
                _tasksBySamplingRateMap.remove(task.getSamplingRateSecondsInteger());
            }
            else
            {
                Debug.info.msg(LOG_TAG, "deactivateOperationSpec specCount ", task.getOperationSpecCount());
            }
        }
        /**
         * Deactivates each value of the given map without changing the map itself; the caller
         * clears it afterwards.
         */
        void deactivateOperationSpecs(Map operationSpecs)
        {
            Iterator iter = operationSpecs.values().iterator();
            while ( iter.hasNext() )
            {
                OperationSpec os = (OperationSpec)iter.next();
                deactivateOperationSpec(os);
            }
        }
    }


    /**
     * One instance per sampling rate: it tracks the meta objects of its specs, attaches them to
     * host records, and on each timer tick queues a poll that reads every host and stores the
     * values.
     */
    private class MetricPollingTimerTask extends TimerTask
    {

        private int _samplingRateSeconds;
        private Integer _samplingRateSecondsInteger;
        /**
         * Meta objects already attached to host records; activation adds only objects not yet in
         * here.
         */
        private Set _collectedMetaObjects = new HashSet();
        /**
         * Meta types handed to the insert adaptor when this task first creates it.
         */
        private Set _collectedMetaClasses = new HashSet();
        /**
         * Specs keyed by name; when it becomes empty the manager destroys this task.
         */
        private Map _operationSpecMap = new HashMap();

        private MetricInsertAdaptor _insertAdaptor;
        private MetricPollingTimerTaskStatistics _stats = new MetricPollingTimerTaskStatistics();
        private MetricPollCommand _metricPollCommand;
        private long _timeBase;
        /**
         * Wall-clock time in ms of the last poll; zero means no poll has run yet, so the first
         * poll skips the timing check.
         */
        private long _previousMetricCollectionTime;
        private long _wakeupTime = 500;
        // Expected interval between polls in ms: sampling rate plus wakeup slack
        private long _samplingTime;

        MetricPollingTimerTask(int samplingRateSeconds)
        {
            // One command per task, reused on every timer tick.
            _metricPollCommand = new MetricPollCommand(this);
            _samplingRateSeconds = samplingRateSeconds;
            _samplingTime = ((_samplingRateSeconds * 1000) + _wakeupTime);
            _samplingRateSecondsInteger = new Integer(samplingRateSeconds);
       }
        synchronized void destroy()
        {
            // Cancelling this TimerTask stops further runs; the adaptor is closed only if
            // setupForCollection created one.
            cancel();
            if ( _insertAdaptor != null )
                _insertAdaptor.close();
        }
        int getSamplingRateSeconds()
        {
            return _samplingRateSeconds;
        }
        Integer getSamplingRateSecondsInteger()
        {
            return _samplingRateSecondsInteger;
        }
        int getOperationSpecCount()
        {
            return _operationSpecMap.size();
        }


        synchronized void activateOperationSpec(OperationSpec os)
        {
            String osSpecName = os.getName();
            if(_trace) Log.info.msg(LOG_TAG, "Activating OpSpec = " + osSpecName);

            // A second activation with the same name is logged and ignored, so the spec count is
            // not raised twice.
            if (_operationSpecMap.containsKey(osSpecName)){
                Log.warn.msg(LOG_TAG, "Already activated OpSpec: " + osSpecName);
                return;
            }

            Set newMetaObjects = new HashSet();
            Set newMetaClasses = new HashSet();

            // process this OS, build _collectedMetaObjects set
            Iterator instrSpecIterator = os.getInstrumentationSpecs().values().iterator();
            while ( instrSpecIterator.hasNext() )
            {
                InstrumentationSpec is = (InstrumentationSpec)instrSpecIterator.next();
                Iterator metaObjectIterator = is.getMetaObjects().iterator();
                while ( metaObjectIterator.hasNext() )
                {
                    MetaObject metaObject = (MetaObject)metaObjectIterator.next();
                    Map meProps = metaObject.getManagedEntityProperties();

                    // if infrastructureID or resource is empty, we can't handle this metaobject
                    String infrastructureID = (String)meProps.get("infrastructureID");
                    String resourceID = (String)meProps.get("resourceID");
                    String nodeID = (String)meProps.get("nodeID");


                    // Meta objects without all three IDs are skipped; the spec is still recorded
                    // below even if every one of them was skipped.
                    if ( infrastructureID == null || resourceID == null || nodeID == null)
                    {
                        if(_trace) Log.warn.msg(LOG_TAG,"Got empty metaobject:" + meProps);
                        continue;
                    }
                    if ( !_collectedMetaObjects.contains(metaObject) )
                    {
                        newMetaObjects.add(metaObject);
                        newMetaClasses.add(metaObject.getMetaType());
                    }
                }
            }

            // New meta types are recorded even when no new meta object needs setup.
            if ( newMetaClasses.size() != 0 )
                _collectedMetaClasses.addAll(newMetaClasses);
            if ( newMetaObjects.size() != 0 )
            {
                _collectedMetaObjects.addAll(newMetaObjects);
                // Setup runs only when this spec brought in meta objects the task did not already
                // have.
                setupForCollection(os.getSamplingRate());
            }
            _operationSpecMap.put(os.getName(), os);
        }

        /**
         * Walks every collected meta object, not only the new ones, attaching each to its host
         * record with the binding's concrete ID as the counter, then creates the insert adaptor
         * and SLO container if they do not exist yet.
         */
        private void setupForCollection(int samplingRateSeconds)
        {
            //For Each Metaobject in the task, get a handle(Counter) to the OSMIPData
            // corresponding to the ipaddress of that metaobject.
            Iterator metaObjectIterator = _collectedMetaObjects.iterator();
            while ( metaObjectIterator.hasNext() )
            {
                MetaObject metaObject = (MetaObject)metaObjectIterator.next();
                Map meProps = metaObject.getManagedEntityProperties();
                String nodeID = (String)meProps.get("nodeID");
                // The host key is the second slash-separated segment of nodeID, or the whole
                // nodeID when it has no such segment.
                String [] nodeParts = nodeID.split("/");
                String ipAddress = nodeParts.length > 1 ? nodeParts[1] : nodeID;
                String abstractType = metaObject.getMetaType().getName();
                Binding mipBinding = (Binding)_bindingsByAbstractTypeMap.get(abstractType);
                if ( mipBinding == null )
                {
                    Log.err.msg(LOG_TAG, "Could not find abstractType: " + abstractType + " in _bindingsByAbstractTypeMap");
                    // Returning here skips every remaining meta object and the adaptor setup
                    // below.
                    return;
                }
                String counter = mipBinding.get_concreteID();
                if(_trace) Log.info.msg(LOG_TAG, ipAddress + ": Monitoring:" + counter);
                // A host record exists only after processEntityEvent has seen a container on that
                // IP; objects on other IPs are only logged when tracing.
                OSMIPData osdata = (OSMIPData)_OSMIPDataMap.get(ipAddress);
                if (osdata != null){
                    osdata.addMetaObject(metaObject);
                    osdata.addCounters(counter);
                }
                else
                {
                    if (_trace) Log.err.msg(LOG_TAG, "Received Operation Spec for an unknown machine: " + ipAddress);
                }

            }

            try
            {
                // Created once per task, with the meta types known at that moment and this task's
                // sampling rate.
                if ( _insertAdaptor == null )
                {
                    _insertAdaptor = _adaptorFactory.getMetricInsertAdaptor(LOG_TAG, _samplingRateSeconds, _collectedMetaClasses);
                    Log.info.msg(LOG_TAG, "InsertAdaptor created for: MetricPollingTimerTask samplingRateSeconds: " + _samplingRateSeconds);
                }
                // This SLO container belongs to the enclosing MIP, so the first task to get here
                // binds it to its own adaptor and all tasks share it.
                if (_sloContainer == null)
                {
                    _sloContainer = new SLOContainer(LOG_TAG + "_SLOs", _insertAdaptor);
                }
            }
            catch (SQLException sqle)
            {
                // On failure the adaptor stays null, so perform returns early until a later setup
                // succeeds.
                Log.recordException(sqle, "MetricPollingTimerTask samplingRateSeconds: " + _samplingRateSeconds);
            }

        }
        /**
         * Checks each meta object of the spec the same way activation does, then drops the spec by
         * name; collected meta objects and host records are left as they are.
         */
        synchronized void deactivateOperationSpec(OperationSpec os)
        {
            Set newMetaObjects = new HashSet();
            // walk the meta objects of this OS
            Iterator instrSpecIterator = os.getInstrumentationSpecs().values().iterator();
            while ( instrSpecIterator.hasNext() )
            {
                InstrumentationSpec is = (InstrumentationSpec)instrSpecIterator.next();
                Iterator metaObjectIterator = is.getMetaObjects().iterator();
                while ( metaObjectIterator.hasNext() )
                {
                    MetaObject metaObject = (MetaObject)metaObjectIterator.next();
                    Map meProps = metaObject.getManagedEntityProperties();

                    // if infrastructureID or resourceID is empty, we can't handle this metaobject
                    String infrastructureID = (String)meProps.get("infrastructureID");
                    String resourceID = (String)meProps.get("resourceID");
                    String nodeID = (String)meProps.get("nodeID");

                    if (infrastructureID == null || resourceID == null || nodeID == null)
                    {
                        Log.err.msg(LOG_TAG, "Got empty metaobject");
                        // Returning here leaves the spec in the map, so the task's spec count does
                        // not go down.
                        return;
                    }

                    StringTokenizer st = new StringTokenizer(nodeID,"/");
                    st.nextToken(); // Trash the first token
                    String ipAddress = st.nextToken();


                    String abstractType = metaObject.getMetaType().getName();
                    Binding mipBinding = (Binding)_bindingsByAbstractTypeMap.get(abstractType);
                    if ( mipBinding == null )
                    {
                        Log.err.msg(LOG_TAG, "Could not find abstractType: " + abstractType + " in _bindingsByAbstractTypeMap");
                        return;
                    }
                    String counter = mipBinding.get_concreteID();
                    if(_trace) Log.info.msg(LOG_TAG, ipAddress + ": Monitoring:" + counter);
                }
            }
            _operationSpecMap.remove(os.getName());
        }

        MetricPollingTimerTaskStatistics getMetricPollingTimerTaskStatistics()
        {
            return _stats;
        }

        /**
         * Runs on the dispatcher thread while holding the semaphore, reached through
         * MetricPollCommand; it checks timing, then for each host record makes sure collection has
         * started, reads its values and stores one value per meta object.
         */
        synchronized void perform()
        {
		    Thread.currentThread().setContextClassLoader(getClass().getClassLoader());
            long currentTime = System.currentTimeMillis();
            long diff = 0;
            if (_previousMetricCollectionTime != 0){
                diff = currentTime - _previousMetricCollectionTime;
                long schDiff = currentTime - scheduledExecutionTime();
                // Warns when polls drift apart, e.g. at a 60-second rate polls 61000 ms apart
                // exceed 60500; schDiff measures how long after the timer's scheduled time the
                // poll actually ran.
                if (diff >  _samplingTime){
                    Log.warn.msg(LOG_TAG,
						new StringBuilder()
							.append( "outOfSynch. Time elapsed = ").append( diff ).append( "ms" )
							.append( " scheduleTime diff = ").append (schDiff).append ("ms").toString()
							); 
                }
            }
            _previousMetricCollectionTime = currentTime;

            try
            {
                // No adaptor means setup never ran or failed, so there is nowhere to store values.
                if ( _insertAdaptor == null )
                    return;

                OSMIPData[] osdataArr;
                synchronized(_OSMIPDataMap) {
                    // Copied while holding the map's lock so new hosts added by entity events
                    // cannot disturb the loop.
                    osdataArr = (OSMIPData[]) _OSMIPDataMap.values().toArray(new OSMIPData[0]);
                }
                for (int i=0; i<osdataArr.length; i++) {
                    OSMIPData osdata = osdataArr[i];

                    String ipAddress = osdata.getIpAddress();

                    // Hosts that have not received an operation spec are logged and not polled.
                    if (!osdata.getOpSpecStatus()) {
                        Log.info.msg(LOG_TAG, "OperationSpec not received for ipaddress: " + ipAddress);
                    }
                    else {

                        // start collection only if not too many reconnects happened recently
                        if (!(osdata.getCollectionStarted()) && osdata.allowRestart()) {

                            //-- Start Collection
                            Debug.info.msg(LOG_TAG,"Starting collection for host=" + ipAddress);
                            if(!osdata.connectToServer()) {
                                Log.warn.msg(LOG_TAG,"Cannot connect to Remote Server on " + ipAddress);
                                if(!osdata.startRemoteServer()) {
                                    Log.err.msg(LOG_TAG, "OS Agent is not deployed on " + ipAddress + ". Cannot monitor this host.");
                                    continue;
                                }
                                else {
                                    if (!osdata.reconnect()) {
                                        Log.err.msg(LOG_TAG, "setupForCollection: reconnect failed for " + ipAddress);
                                        continue;
                                    }
                                }
                            }
                            else
                            {
                                if(!osdata.startCollection()) {
                                    Log.err.msg(LOG_TAG, "StartCollection failed for " + ipAddress);
                                    continue;
                                }
                            }
                            osdata.setCollectionStarted(true);
                            //-------------------
                        }


                        // -- GetValues
                        Map meProps;

                        if(_trace) Log.info.msg(LOG_TAG,"Attempting to insert Data for hostname = " + ipAddress);

                        // One timestamp per host, taken before reading, is shared by every sample
                        // and insert for that host.
                        long timeStamp = _insertAdaptor.setTimeStamp(ipAddress);

                        try
                        {
                            if(!osdata.getValues()) {
                                Log.warn.msg(LOG_TAG, "Collection failed for " + ipAddress);
                                continue;
                            }
                        }
                        catch ( ConnectException connEx )
                        {
                            // have we had too many reconnects recently?
                            if ( !osdata.allowRestart() )
                            {
                                continue;
                            }

                            Log.info.msg(LOG_TAG,"Caught Exception in getValues for " + ipAddress);
                            osdata.startRemoteServer();
                            if ( !osdata.reconnect() )
                            {
                                Log.err.msg(LOG_TAG, "getValues: reconnect failed for " + ipAddress);
                                continue;
                            }
                        }


                        //-- getValues complete. Iterate through the metaobjects and get value
                        Collection metaobjects = osdata.getMetaObjects();
                        Iterator metaObjectIterator = metaobjects.iterator();
                        while ( metaObjectIterator.hasNext() )
                        {
                            MetaObject metaObject = (MetaObject)metaObjectIterator.next();
                            meProps = metaObject.getManagedEntityProperties();
                            String infrastructureID = (String)meProps.get("infrastructureID");
                            String resourceID = (String)meProps.get("resourceID");
                            String abstractType = metaObject.getMetaType().getName();
                            Binding mipBinding = (Binding)_bindingsByAbstractTypeMap.get(abstractType);
                            String nodeID =  (String)meProps.get("nodeID");

                            // Pick the value by the kind of metric named in the abstract type.
                            int value = 0;
                            // Matched by case-insensitive substring in this order, so a type
                            // naming both memory and cpu reads memory; a type naming none keeps 0.
                            if (abstractType.toLowerCase().indexOf("memory") != -1)
                            {
                                value = osdata.getMem();
                            }
                            else if (abstractType.toLowerCase().indexOf("cpu") != -1)
                            {
                                value = osdata.getCpu();
                            }
                            else if (abstractType.toLowerCase().indexOf("disk") != -1)
                            {
                                value = osdata.getDisk();
                            }

                            // Negative readings are clamped, e.g. -1 becomes 0.
                            if (value < 0)
                                value = 0;
                            if(_trace) Log.info.msg(LOG_TAG, osdata.getProcessId() + ":" + osdata.getIpAddress() + ":Counter=" + nodeID + " " + mipBinding.get_concreteID() + "==>" + value);
                            // Every value, zero included, goes to the SLO container, but only
                            // positive values are inserted as metrics.
                            _sloContainer.addSample(meProps, metaObject, timeStamp, value);
                            if ( value > 0 )
                            {
                                int meID = _insertAdaptor.getManagedEntityID(meProps);
                                _insertAdaptor.insertMetric(timeStamp, meID, metaObject, value);
                            }
                        }
                    }
                }
            }
            catch ( SQLException ex )
            {
                // An SQLException ends the whole poll; hosts not yet reached wait for the next
                // tick.
                Log.err.msg(LOG_TAG, "SQLException:" + ex);
            }
        }

        /**
         * Called on the timer thread; queuing the command moves the work onto the dispatcher and
         * its semaphore, so a slow poll does not hold up the shared timer thread.
         */
        public void run() {
            // the timer thread hands the poll off to the dispatch queue
            if ( _metricPollCommand == null )
                return;
            _dispatcher.enqueue(_metricPollCommand);
        }
    }


    //-------------------------------------------------------------------
    //                      Internal classes
    //-------------------------------------------------------------------
    private abstract class Command
    {
        /**
         * Runs on the dispatcher thread while the dispatcher holds the semaphore.
         */
        abstract void perform();
    }
    private class MetricPollCommand extends Command
    {
        private MetricPollingTimerTask _task;
        MetricPollCommand(MetricPollingTimerTask task)
        {
            _task = task;
        }
        void perform()
        {
            _task.perform();
        }
    }

    // Dispatch Queue
    // ---------------


    private class Dispatcher extends DispatchQueue
    {
        Dispatcher( String name, int nThreads, int initialCapacity )
        {
            super( name, initialCapacity, -1, nThreads );
        }

        /**
         * Takes the semaphore around each command so polls never run while the service thread is
         * in a pass; while events are disabled the command is dropped.
         */
        public void dispatch( Object o )
        {
            _semaphore.acquire();

            try
            {
                if ( _eventsEnabled )
                {
                    Command cmd = (Command) o;
                    try
                    {
                        cmd.perform();
                    }
                    catch ( Throwable th )
                    {
                        Log.err.msg(LOG_TAG, "Unexpected exception performing command");
                        Log.recordException(th, LOG_TAG );
                    }
                }
            }
            finally
            {
                // Released in finally so a failure cannot leave the permit held and block the
                // service thread.
                _semaphore.release();
            }
        }
    }

    /**
     * Handles entity events in two steps: BEA JMX containers get a host record keyed by admin
     * host, then container and stateful EJB entities update that record on down events and EJB
     * discovery.
     */
    public void processEntityEvent(
                                ModelManagedEntityEvent event,
                                ManagedEntityWrapper    subjectEntityWrapper )
    {
        String entityEventName = event.getEventName();
        Log.info.msg(LOG_TAG, "eventName: " + entityEventName);

            J2EEContainer container = (J2EEContainer)subjectEntityWrapper.getProperty(subjectEntityWrapper.getManagedEntity(), "J2EE.Container.Container");
            // Only BEA JMX containers lead to a host record; the admin host is used as the
            // record's IP address.
            if (container != null && container instanceof BEAJMXContainer)
            {
                String ipAddress = container.getAdminHost();
                              
                // if in the exclude list, no os metric data should be collected
                if (_excludeIPAddress.contains(ipAddress) == true) {
                    Log.info.msg(LOG_TAG,ipAddress + " is in the exclude list. No OSMetric data will be collected");
                    // Returning here also skips the down-event and EJB handling below for an
                    // excluded host.
                    return;
                }
                
                String adminurl = container.getURI();
                String password = container.getAdminPassword();
                String username = container.getAdminUsername();
                String name = container.getName();
                IBMTaddmMIPContainer osContainer = new IBMTaddmMIPContainer(adminurl, username, password, name, true);
                OSMIPData tmp = (OSMIPData)_OSMIPDataMap.get(ipAddress);
                // One record per IP address, created on the first container seen there.
                if (tmp == null) {
                    tmp = new OSMIPData(ipAddress);
                    _OSMIPDataMap.put(ipAddress, tmp);
                }
                // keyed like the lookups below; a known container keeps its EJB status
                String containerID = (String)subjectEntityWrapper.getManagedEntity().getPropertyMap().get("containerID");
                // Added only when the container ID is new, so a known container keeps the EJB
                // status set on it earlier.
                if (tmp.getOSMIPContainer(containerID) == null) {
                    tmp.addOSMIPContainer(containerID, osContainer);
                }
            }
            
        
        ManagedEntity me = subjectEntityWrapper.getManagedEntity();
        if (me == null)
            return;
        String metaClassName = me.getType().getName();


        if (metaClassName.equals("J2EE.Container") || metaClassName.equals("J2EE.EJB.Stateful") )
        {
            Map idMap = me.getPropertyMap();
            String containerID = (String)idMap.get("containerID");
            String nodeID = (String)idMap.get("nodeID");
            String ipAddress = null;
            // The IP is the second slash-separated segment; with no slash it stays null and the
            // map lookup finds no record.
            String [] result =nodeID.split("/");
            if (result.length > 1){
                ipAddress = result[1];
            }

            OSMIPData osdata = (OSMIPData)_OSMIPDataMap.get(ipAddress);

            // A down event drops only that container from the host record; the record itself stays
            // in the map.
            if (entityEventName.equals("Event.Availability.Down"))
            {
                if (osdata != null)
                {
                    Log.info.msg(LOG_TAG, "Container down event received for: " + containerID);
                    osdata.removeOSMipContainer(containerID);
                }
            }

            String ejbID = (String)idMap.get("ejbID");
            // Finding the named EJB marks its container in the host record so the record knows the
            // EJB is installed there.
            if ( ejbID != null && ejbID.equals(OSMETRIC_EJBNAME) )
            {
                Log.info.msg(LOG_TAG, "Found " + OSMETRIC_EJBNAME + " on node:" + ipAddress + " in container:" + containerID);
                if ( osdata != null )
                {
                    OSMIPContainer osMIPContainer = osdata.getOSMIPContainer(containerID);
                    if ( osMIPContainer != null )
                    {
                        Log.info.msg(LOG_TAG, "Updating EJB Status on node:" + ipAddress);
                        osMIPContainer.setEJBInstalled();
                    }
                }
            }
        }
    }


}
