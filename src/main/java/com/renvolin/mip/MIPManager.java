package com.renvolin.mip;

import com.renvolin.configuration.Infrastructure;
import com.renvolin.configuration.MIPConfig;
import com.renvolin.configuration.Resource;
import com.renvolin.model.MMMIPManagerIF;
import com.renvolin.model.ManagedEntityWrapper;
import com.renvolin.model.ModelManagedEntityEvent;
import com.renvolin.model.infrastructure.EntityEventProcessor;
import com.renvolin.model.infrastructure.EntityEventProcessorRepository;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.model.meta.MetaSourceIF;
import com.renvolin.model.meta.Metadata;
import com.renvolin.util.ClassLoaderHelper;
import com.renvolin.util.DispatchQueue;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.Semaphore;
import com.renvolin.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

///////////////////////////////////////////////////////////////////////////////
//
//
//    MIP Manager
//
///////////////////////////////////////////////////////////////////////////////
public class MIPManager implements MIPManagerMIPIF, EntityEventProcessor 
{
    /**
     * Tag passed to Log so messages from this class can be told apart.
     */
    private static final String LOG_TAG = "MIPManager";

    // MIPManager State
    private MMMIPManagerIF  _modelManagerMIPManagerIF;
    /**
     * Loaded MIPs keyed by instance ID; every iterating method below walks this map, so it must
     * only be filled by loadMIPs.
     */
    private Map             _mips               = new HashMap();
    /**
     * Metadata cache keyed by MIP name, not instance ID, so all instances of one MIP share the
     * first instance's metadata.
     */
    private Map             _mipMetadata        = new HashMap();
    /**
     * Per MIP name, the filtered OperationSpecs handed to that MIP, keyed by spec name, so
     * deactivation passes back the same object that was activated.
     */
    private Map             _mipOperationSpecs  = new HashMap();
    private Dispatcher      _dispatcher;
    private Semaphore       _semaphore;
    private boolean         _eventsEnabled;
    private boolean         _useClassLoader;
    /**
     * Singletons are keyed by MIP name alone, so a singleton configured under several resources is
     * loaded only once.
     */
    private Map             _singletonMIPsMap   = new HashMap(); // (mip_name, MIP instance) pair
    /**
     * Counter per "resource:mip" pair; the first instance gets 1, the next 2, and so on.
     */
    private Map             _instanceIDMap      = new HashMap(); // (resources_name: mip_name, counter) pair
    
    // This Map keeps track of the downloading of mip-specific provider jars.
    // The first mip to register an entry is the one that downloads the jars;
    // others wait for its completion notice.
    private static Map    _providerJarsDownloadMIPsMap     = new HashMap();  // Map of (mip_name, Boolean(completion_status))
    /**
     * Guards the static map above; also taken while reading it in the wait loop.
     */
    private static Object _providerJarsDownloadMIPsMapLock = new Object();   // object protecting above Map from concurrent access
    
    // EntityEventProcessorRepository to register the EntityEventProcess loaded from MIPs
    private EntityEventProcessorRepository _processorRepository = new EntityEventProcessorRepository("MIPManager");
   

    ///////////////////////////////////////////////////////////////////////////
    private abstract class Command
    {
        /**
         * Runs on the dispatcher thread while the semaphore is held.
         */
        abstract void perform();
    }

    ///////////////////////////////////////////////////////////////////////////
    private class EventCommand extends Command
    {
        ModelManagedEntityEvent _mipEvent;

        EventCommand(ModelManagedEntityEvent mipEvent)
        {
            _mipEvent = mipEvent;
        }

        void perform()
        {
            // Forwards the event to the model manager; this runs on the dispatcher thread, not the
            // poster's.
            _modelManagerMIPManagerIF.postMIPEvent(_mipEvent);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    private class Dispatcher extends DispatchQueue
    {
        /**
         * Argument order differs from the super call; nThreads moves to last.
         */
        Dispatcher(String name, int nThreads, int initialCapacity, int maxQueueDepth)
        {
            super(name, initialCapacity, maxQueueDepth, nThreads);
        }

        public void dispatch(Object o)
        {
            // Holding the semaphore serialises event delivery with the manager's own
            // semaphore-guarded sections; stopMIPs must not hold it while shutting this down.
            _semaphore.acquire();
            try
            {
                // Checked again here because events queued before stopMIPs cleared the flag must
                // be dropped, not delivered.
                if (_eventsEnabled)
                {
                    Command cmd = (Command) o;
                    cmd.perform();
                }
            }
            finally
            {
                _semaphore.release();
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    //    Initialization
    ///////////////////////////////////////////////////////////////////////////

    public MIPManager(MMMIPManagerIF modelManager)
    {
        _modelManagerMIPManagerIF = modelManager;
        // One thread keeps events in posting order; 500 is the initial queue capacity and 2500 the
        // maximum depth.
        _dispatcher = new Dispatcher("MIP Manager Dispatcher", 1, 500, 2500);
        // One permit, so the semaphore acts as a mutex over the caches and event delivery.
        _semaphore = new Semaphore(1, "MIP Manager Semaphore");
        // When false, every MIP is loaded by this class's own loader and resource classpaths are
        // ignored.
        _useClassLoader = PropertyFile.getBoolean("MIP.ClassLoader", false);
    }

    public MIPManagerMIPIF getMIPIF()
    {
        return this;
    }

    /**
     * Builds and initialises every configured MIP, grouped by resource name. A MIP whose creation
     * fails is skipped and absent from the returned map.
     */
    public Map loadMIPs(Infrastructure infrastructure)
    {
        Map               requiredMIPs = infrastructure.getMIPConfig();
        MIP               mip;
        MIPConfig         mipConfig;
        ClassLoader       defaultClassLoader = getClass().getClassLoader();

        // loads by resourceName
        for (Iterator iterI = requiredMIPs.entrySet().iterator(); iterI.hasNext();)
        {
            Map.Entry  entry        = (Map.Entry) iterI.next();
            String     resourceName = (String) entry.getKey();
            // Assumes every resource name in the MIP config is also a configured resource;
            // otherwise resource is null and the next line fails.
            Resource   resource     = (Resource)infrastructure.getResources().get(resourceName);
            ClassLoader resourceClassLoader = null;
            // A separate loader is built only when enabled and the resource declares a classpath;
            // otherwise the resource gets the default loader.
            if (_useClassLoader && resource.getClasspath() != null)
            {

                // Get version & vendor of infrastructure.
                String version = resource.getVersion();
                String vendor = resource.getVendor();

                //
                // Create the classpath by concatenating the classpath for all MIPs
                // configured for this resource.
                Map mipConfigMap = (Map)entry.getValue();
                  Iterator iterII = mipConfigMap.entrySet().iterator();
                  // Driver classpaths are concatenated as given, without a separator between MIPs,
                  // so each entry must carry its own trailing separator.
                  String mipClassPath = new String();
                  while(iterII.hasNext())
                  {
                      Map.Entry entryJ = (Map.Entry)iterII.next();
                      MIPConfig mipConfig2 = (MIPConfig)entryJ.getValue();

                      // Get the driver specific jar names
                      Map configParams = mipConfig2.getConfigParams();
                         // A MIP with no config parameters contributes nothing to the classpath.
                         if (configParams == null)
                    continue;
                      String driverClassPath =(String)configParams.get("classpath");

                      // Append the JARs to the existing classpath
                      if (driverClassPath != null)
                          mipClassPath = mipClassPath + driverClassPath;
                  }

                  // Get the resources jar
                  String classPath = resource.getClasspath();

                // Prepend the class path with the path of driver specific jars,
                // so that they come first in the classpath.
                if (mipClassPath != null)
                      classPath = mipClassPath + ";" + classPath;

                // a resource/mip share the same versioned classloader
                ClassLoaderHelper helper = new ClassLoaderHelper(classPath, resourceName, version, vendor, defaultClassLoader);
                  // One loader per resource, shared by all its MIPs, so their classes are
                  // compatible with each other.
                  resourceClassLoader   = helper.getClassLoader();
              }
            else resourceClassLoader = defaultClassLoader;
            // Stored on the resource so providers can reach the same loader.
            resource.setClassLoader(resourceClassLoader);

            // traverse each mip within a given resource
            Map mipConfigMap = (Map)entry.getValue();
            for (Iterator iterJ = mipConfigMap.entrySet().iterator(); iterJ.hasNext();)
            {
                Map.Entry entryJ = (Map.Entry) iterJ.next();
                String mipName = (String) entryJ.getKey();
                mipConfig = (MIPConfig)entryJ.getValue();

                ClassLoader classLoader = null;
                // A root-loader MIP ignores the resource loader even when one was built.
                if (mipConfig.isUseRootLoader())
                       classLoader = defaultClassLoader;
                else classLoader = resourceClassLoader;

                mip = null;
                String instanceID = null;
                if (mipConfig.isSingleton())
                {
                    mip = (MIP)_singletonMIPsMap.get(mipName);
                    
                    // if MIP is singleton and already loaded then continue with next MIP
                    // to avoid reloading this MIP again
                    if (mip != null)
                        continue;
                    
                    // for Singleton MIP, use <infrastructure_name>:<mip_name> as instance ID
                    instanceID =  infrastructure.getName() + ':' + mipName;
                }
                else
                {
                    // Example: the second "db:sql" MIP under infrastructure "prod" gets the ID
                    // "prod:db:sql:2".
                    String  instanceBaseName = resourceName + ':' + mipName;
                    Integer id =  (Integer)_instanceIDMap.get(instanceBaseName);
                            if (id == null)
                                id = new Integer(1);
                            else id = new Integer(id.intValue() + 1);
                            
                    // map stores the latest assigned instance id of this infrastructure resource and its mip
                    _instanceIDMap.put(instanceBaseName, id);
                    
                    // for mip instance, use <infrastructure_name>:<resource_name>:<mip_name>:<instance_number> as mip instance ID
                    instanceID = infrastructure.getName() + ':' + resourceName + ':' + mipName + ':' + id.toString();
                }
                   
                // Returns null when the factory cannot be loaded or throws; that failure is only
                // logged.
                mip =  loadMIP(mipConfig.getName(), instanceID, mipConfig, resource, classLoader);
                if (mipConfig.getEntityActions() != null) {
                    // Entity actions are registered even when the MIP is null, so the repository
                    // may receive a null MIP.
                    _processorRepository.loadEntityActions(mipConfig.getEntityActions(), mip);
                }
                if (mip != null)
                {
                    mip.init();
                    // Instance IDs are unique per load, so a later MIP never replaces an earlier
                    // one here.
                    _mips.put(mip.getInstanceID(), mip);
                }
                
                if (mipConfig.isSingleton() && mip != null) 
                     _singletonMIPsMap.put(mip.getName(), mip);  // map MIPName and Instance
            }
        }
        // Returns the live internal map, not a copy.
        return _mips;
    }

    ///////////////////////////////////////////////////////////////////////////
    //    Shutdown MIPs
    ///////////////////////////////////////////////////////////////////////////
    
    public void shutdownMIPs()
    {
        MIP mip;
        for (Iterator iter = _mips.values().iterator(); iter.hasNext();)
        {
            mip = (MIP)iter.next();
            // An exception from one MIP stops the loop, leaving the rest running and the map
            // uncleared.
            mip.shutdown();
        }
        _mips.clear();
    }

    ///////////////////////////////////////////////////////////////////////////
    //    Startup/Shutdown Protocol
    ///////////////////////////////////////////////////////////////////////////

    public void startMIPs()
    {
        for (Iterator iter = _mips.values().iterator(); iter.hasNext();)
        {
           MIP mip = (MIP)iter.next();
           mip.startService();
        }
        // Events are enabled only after every MIP has started, so postMIPEvent drops events raised
        // during startup.
        _eventsEnabled = true;
    }
    
    public void postAllMIPsAvailabilityEvent(String status)
    {
        Iterator  iterI;
        MIP       mip;

        for (iterI = _mips.values().iterator(); iterI.hasNext();)
        {
            mip = (MIP)iterI.next();
    
            // The status string becomes the event type for each MIP's own managed entity.
            ModelManagedEntityEvent event = new ModelManagedEntityEvent(status, mip.getManagedEntity());
            postMIPEvent(event);
        }
    }
    

    /**
     * Order matters: clearing the flag first makes new and queued events get dropped; the
     * dispatcher shuts down before the semaphore is taken, since its dispatch takes it too.
     */
    public void stopMIPs()
    {
        _eventsEnabled = false;
        _dispatcher.shutdown();
        _semaphore.acquire();
        for (Iterator iter = _mips.values().iterator(); iter.hasNext();)
        {
            MIP mip = (MIP)iter.next();
            mip.stopService();
        }
        _semaphore.release();
    }

    /**
     * Creates a MIP through the factory class named in the config, loaded and initialised through
     * the given loader.
     */
    private MIP loadMIP(String instanceName, String instanceID, MIPConfig mipConfig, Resource resource, ClassLoader classLoader)
    {
        MIP            mip         = null;
        ProviderFactory factory    = null;

        try
        {
            factory = (ProviderFactory) java.lang.Class.forName(mipConfig.getFactory(), true, classLoader).newInstance();
            ClassLoader tmpCL  =  factory.getClass().getClassLoader();
            // Logs which loader actually defined the factory; this can be a parent of the one
            // requested.
            Log.info.msg(LOG_TAG, instanceName + " loaded by ClassLoader " + tmpCL.toString());
            mip = factory.getProvider(instanceName, instanceID, mipConfig, getMIPIF(), resource);
        }
        catch (Exception ex)
        {
            // Any failure, including a class-cast or SQLException from the provider, is recorded
            // and turned into a null return.
            Util.recordException(ex, mipConfig.getName() + " creation failed");
        }
        
        
        return mip;
    }

    ///////////////////////////////////////////////////////////////////////////
    //    Helpers
    ///////////////////////////////////////////////////////////////////////////

    private Metadata getMIPMetadata(MIP mip)
    {
        // Expects the semaphore to be held by the caller, since the cache is unsynchronised.
        Metadata metadata = (Metadata)_mipMetadata.get(mip.getName());
        if (metadata == null)
        {
            metadata = mip.getMetadata();
            _mipMetadata.put(mip.getName(), metadata);
        }
        return metadata;
    }

    /**
     * Returns a copy of os holding only the instrumentation specs that apply to this MIP's
     * metadata and resource, or null when none apply.
     */
    private OperationSpec generateOperationSpec(MIP mip, OperationSpec os)
    {
        Metadata              metadata     = getMIPMetadata(mip);
        Map                   isMap        = os.getInstrumentationSpecs();
        if (isMap == null)
            return null;
        String                resourceID   = mip.getManagedEntity().getIDProperty("resourceID");
        Iterator              iterJ        = isMap.values().iterator();
        OperationSpec         newOs        = os.duplicateOperationSpecOnly();
     
        while(iterJ.hasNext())
        {
            InstrumentationSpec is = (InstrumentationSpec)iterJ.next();
            // Returns null, or a spec with no meta objects, when nothing matches this MIP; both
            // are left out.
            InstrumentationSpec newIs = is.duplicateByType(metadata,resourceID);
            if (newIs != null)
            {
              if (newIs.getMetaObjects().size() != 0)
                  newOs.addInstrumentationSpec(newIs);
            }
        }
        if (newOs.getInstrumentationSpecs().size() != 0)
            return newOs;
        else return null;
    }

    /**
     * Replaces any earlier spec with the same name for this MIP.
     */
    private void saveOperationSpec(MIP mip, OperationSpec os)
    {
        Map mipMap = (Map)_mipOperationSpecs.get(mip.getName());
        if (mipMap == null)
        {
            Map osMap = new HashMap();
            osMap.put(os.getName(), os);
            _mipOperationSpecs.put(mip.getName(), osMap);
        }
        else
        {
            mipMap.put(os.getName(), os);
        }

    }

    private OperationSpec getSavedOperationSpec(MIP mip, OperationSpec os)
    {
        Map mipMap = (Map)_mipOperationSpecs.get(mip.getName());
        if (mipMap != null)
        {
            return (OperationSpec) mipMap.get(os.getName());
        }
        return null;
    }

    ///////////////////////////////////////////////////////////////////////////
    //    MIP IF
    ///////////////////////////////////////////////////////////////////////////

    public Metadata getMetadata(){
        // Merges all MIPs' metadata, each tagged with its resource ID.
        Metadata aggregateMetadata = new Metadata();
        Metadata metadata;
        String resourceID;
        
        for (Iterator iter = _mips.values().iterator(); iter.hasNext(); )
        {
            MIP mip = (MIP)iter.next();
            resourceID = mip.getResourceID();
            // The semaphore is held only around the cache access, not the merge.
            _semaphore.acquire();
            metadata = getMIPMetadata(mip);
            _semaphore.release();
            aggregateMetadata.add(metadata, resourceID);
        }
        return aggregateMetadata;
        
    }

    /**
     * Called without the semaphore; each MIP's results are appended in map iteration order.
     */
    public List getActiveManagedEntities(Metadata metadata)
    {
        List eventList = new LinkedList();
        for (Iterator iter = _mips.values().iterator(); iter.hasNext();)
        {
            MIP mip = (MIP)iter.next();
            List mipEventList = mip.getActiveManagedEntities(metadata);
            eventList.addAll(mipEventList);

        }
        return eventList;
    }

    public void registerManagedEntityInterest(Set managedEntities)
    {
        Set                   mipManagedEntities;
        Metadata              metadata;
        ManagedEntity         me;

        _semaphore.acquire();
        for (Iterator iterI = _mips.values().iterator(); iterI.hasNext();)
        {
            MIP mip = (MIP)iterI.next();
            metadata = getMIPMetadata(mip);
            // Only entity-usage types decide which managed entities go to a MIP.
            metadata = metadata.extractByUsageSemantic("entity");
            mipManagedEntities = new HashSet();
            for (Iterator iterJ=managedEntities.iterator();iterJ.hasNext();)
            {
                me = (ManagedEntity)iterJ.next();
                if (metadata.containsType(me.getType()))
                    mipManagedEntities.add(me);
            }
            // MIPs with no matching entity are not called at all.
            if (mipManagedEntities.size() != 0)
            {
                // Released around the MIP call so that events the MIP posts can still be
                // delivered; the map iterator keeps going afterwards, so _mips must not change
                // meanwhile.
                _semaphore.release();
                mip.registerManagedEntityInterest(mipManagedEntities);
                _semaphore.acquire();
            }
         }
        _semaphore.release();

    }

    public Set getConfiguredManagedEntities(Metadata metadata)
    {
        Set        configuration = new HashSet();
        for (Iterator iter = _mips.values().iterator(); iter.hasNext();)
        {
            MIP mip = (MIP)iter.next();
            Set mipConfiguration = mip.getConfiguredManagedEntities(metadata);
            configuration.addAll(mipConfiguration);
        }
        return configuration;
    }

    public Set getMetrics(Metadata metadata)
    {
        Set metrics = new HashSet();
        for (Iterator iter = _mips.values().iterator(); iter.hasNext();)
        {
            MIP mip = (MIP)iter.next();
            Set mipMetrics = mip.getMetrics(metadata);
            metrics.addAll(mipMetrics);
        }
        return metrics;
    }

    public Object getProperty(ManagedEntity managedEntity, String propertyName)
    {
        // no source mip for this entity type, so no property fetch
        MetaSourceIF       source = managedEntity.getType().getSource();
        // Entity types with no source return null with a warning rather than failing.
        if (source == null)
        {
            Log.warn.msg(LOG_TAG, "getProperty: ", propertyName,
                    " no source for \"", managedEntity.getType().getName(), "\"");
            return null;
        }
        String                sourceMIP       = managedEntity.getType().getSource().getSourceID();
        // The source ID must equal a MIP instance ID for the lookup to match.
        MIP                   mip             = (MIP)_mips.get(sourceMIP);
        if (mip != null)
            return mip.getProperty(managedEntity, propertyName);
        else return null;
    }

    public List getProperties(ManagedEntity managedEntity, List propertyList)
    {
        // As in getProperty, a type without a source yields null.
        MetaSourceIF source = managedEntity.getType().getSource();
        if (source == null)
            return null;
        String sourceMIP = source.getSourceID();
        MIP    mip       = (MIP)_mips.get(sourceMIP);
        if (mip != null)
            return mip.getProperties(managedEntity, propertyList);
        else return null;
    }

    public void activateOperationSpec(OperationSpec os)
    {
      _semaphore.acquire();
      for (Iterator iterI = _mips.values().iterator(); iterI.hasNext();)
      {
        MIP mip = (MIP)iterI.next();
        OperationSpec newOs = generateOperationSpec(mip, os);
        if (newOs != null)
        {
          // Saved before the MIP call so a later deactivate finds the filtered copy.
          saveOperationSpec(mip, newOs);

          // Released during the MIP call, as in registerManagedEntityInterest.
          _semaphore.release();
          mip.activateOperationSpec(newOs);
          _semaphore.acquire();
        }
      }
      _semaphore.release();
    }

    public void deactivateOperationSpec(OperationSpec os)
    {
      _semaphore.acquire();
     for (Iterator iterI = _mips.values().iterator(); iterI.hasNext();)
      {
        MIP mip = (MIP)iterI.next();
        // MIPs that never received this spec are skipped.
        OperationSpec savedSpec = getSavedOperationSpec(mip, os);
        if (savedSpec != null)
        {
          _semaphore.release();
          mip.deactivateOperationSpec(savedSpec);
          _semaphore.acquire();
        }
      }
      _semaphore.release();
    }

    public EntityEventProcessor getEntityEventProcessor()
    {
        return this;
    }
    
    public List getEntityActionList()
    {
        List             entityActionList = new ArrayList();
        Iterator         iterI;
        MIP              mip;
        List             mipEntityActionList;
        iterI = _mips.values().iterator();
        while (iterI.hasNext())
        {
            mip = (MIP)iterI.next();
            mipEntityActionList = mip.getMIPConfig().getEntityActions();
            if (mipEntityActionList != null && mipEntityActionList.size() > 0)
                entityActionList.addAll(mipEntityActionList);
        }
        return entityActionList;
    }
    
    public void processEntityEvent(ModelManagedEntityEvent event, ManagedEntityWrapper subjectEntityWrapper)
    {
        _processorRepository.processEvent(event, subjectEntityWrapper);
    }

    public void postMIPEvent(ModelManagedEntityEvent mipEvent)
    {
        // Events posted while disabled are dropped, not queued.
        if (_eventsEnabled) _dispatcher.enqueue(new EventCommand(mipEvent));
    }
    
    ///////////////////////////////////////////////////////////////////////////
    //    Utilities that help in concurrent download of Provider Jar
    //    between mip s of same infrastructure.
    ///////////////////////////////////////////////////////////////////////////
    
    /**
     * Check if provider jars are downloaded successfully for specified mip or not
     * and register mip entery in _providerJarsDownloadMIPsMap Map if not exist.
     * mip entry is made with status Boolean(false).
     *
     * @param   mipName                name of mip requesting for download.
     * @return  boolean                <code>true</code> if an entry for this mip
     *                                 already exists, otherwise <code>false</code>
     *                                 if this call is the first to feed in Map.
     * @see     MIPConfig#getName
     * @see     Resource#getName()
     */
    public static boolean isProviderJarsDownloaded(String mipName)
    {
        synchronized(_providerJarsDownloadMIPsMapLock)
        {
            Object value = _providerJarsDownloadMIPsMap.get(mipName);
            if (value == null)
            {  
                // Registering false marks this caller as the one doing the download.
                _providerJarsDownloadMIPsMap.put(mipName, new Boolean(false));
                return false;
            }
            return true;
        }
        
    }//end:isProviderJarsDownloaded

    /**
     * Update specified mip completion status to notify provider
     * jars downloading completion.
     *
     * @param   mipName                name of mip requesting for download.
     * @return  void
     * @see     MIPConfig#getName
     * @see     Resource#getName()
     */    
    public static void updateProviderJarsDownloadCompletion(String mipName)
    {
        synchronized(_providerJarsDownloadMIPsMapLock)
        {
            // Assumes isProviderJarsDownloaded already ran for this name; otherwise status is null
            // and synchronising on it fails.
            Object status = _providerJarsDownloadMIPsMap.get(mipName);
            _providerJarsDownloadMIPsMap.put(mipName, new Boolean(true)); //Update completion
            // Waiters block on the earlier Boolean object, so notification goes to that object and
            // not to the new one just stored.
            synchronized(status)
            {
                status.notifyAll();
            }
        }
    }//end:updateProviderJarsDownloadCompletion

    /**
     * Wait (on Boolean object) for notification of provider
     * jars downloading completion by other mip in same infrastructure.
     * This call is blocking, execution/processing will halt
     * at this call and continue only upon download completion being
     * recorded for this mip.
     *
     * @param   mipName                name of mip requesting for download.
     * @return  void
     * @see     MIPConfig#getName
     * @see     Resource#getName()
     */    
    public static void waitProviderJarsDownloadCompletion(String mipName)
    {
        Boolean status = null;
        
        synchronized(_providerJarsDownloadMIPsMapLock)
        {
            status = (Boolean)_providerJarsDownloadMIPsMap.get(mipName);
            
        }

        // While the mip has no entry yet or its status is not completed, wait
        // (on Boolean object) for notification of provider jars downloading completion.
        while(status == null || !status.booleanValue()) 
        {
            // The 5000 ms timeout re-reads the map, so a missed notification or a null status
            // delays the wait but never hangs it.
            Util.protectedWait(status, 5000L);
            synchronized(_providerJarsDownloadMIPsMapLock)
            {
                status = (Boolean)_providerJarsDownloadMIPsMap.get(mipName);
                
            }
        }    

    }//end:waitProviderJarsDownloadCompletion


}

///////////////////////////////////////////////////////////////////////////////
//   END MIPManager
///////////////////////////////////////////////////////////////////////////////
