/*
 * Owns the models and MIPs of one infrastructure and steps them through their lifecycle. init
 * loads the MIPs and then every configured model; startService starts the MIPs before the models
 * and then enables events; stopService disables events before stopping the models and then the
 * MIPs. MIP events arrive through postMIPEvent, are queued only while events are enabled, and are
 * handed to every model by a one-thread dispatcher that holds this object's lock. Client service
 * requests go to the named model, and MIP, metadata and entity lookups are delegated to the MIP
 * manager.
 */
package com.renvolin.model;

import com.renvolin.configuration.ConfigurationManager;
import com.renvolin.configuration.Infrastructure;
import com.renvolin.configuration.ModelConfig;
import com.renvolin.mip.MIP;
import com.renvolin.mip.MIPManager;
import com.renvolin.mip.OperationSpec;
import com.renvolin.model.infrastructure.EntityEventProcessor;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.model.meta.Metadata;
import com.renvolin.service.ServiceData;
import com.renvolin.service.ServiceExecutionException;
import com.renvolin.util.DispatchQueue;
import com.renvolin.util.Log;
import com.renvolin.util.Util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ModelManager 
     implements MMManagementIF, MMServiceIF, MMMIPManagerIF, MMModelIF {
	public static final String OPERATION_TYPE_MEASUREMENT = "OperationType.Measurement";
    private static final String LOG_TAG = "Model Manager";
    
	private String _name;
	private Infrastructure _infrastructure;
	private MIPManager _mipManager;
	private Map _mips;
	/**
	 * Keyed by each model config's descriptor name; shutdown sets this map to null.
	 */
	private Map _models = new HashMap();
	private Dispatcher _dispatcher;
	/**
	 * This gate is checked both when an event is queued and when it is dispatched, and it stays
	 * off until startService.
	 */
	private boolean _eventsEnabled = false;

	public ModelManager(String name, Infrastructure infrastructure) {
		_name = name;
		_infrastructure = infrastructure;
        // One worker thread, an initial capacity of 1000 and a maximum queue depth of 5000, passed
        // on in the superclass's argument order.
        _dispatcher = new Dispatcher("Model Manager Dispatcher", 1, 1000, 5000);
	}

	public String getName() {
		return _name;
	}

	/**
	 * Returns this object, since the class implements both interfaces.
	 */
	public MMManagementIF getManagementIF() {
		return this;
	}

	public MMServiceIF getServiceIF() {
		return this;
	}

    public synchronized void init() {
		_mipManager = new MIPManager(this);
		// MIPs are loaded before any model, so a model's factory and init can already look them up
		// through this manager.
		_mips = _mipManager.loadMIPs(_infrastructure);

		Map requiredModels = _infrastructure.getModelConfig();
		Iterator iterI = requiredModels.values().iterator();
		while (iterI.hasNext()) {
			ModelConfig modelConfig = (ModelConfig) iterI.next();
			loadModel(modelConfig.getName(), modelConfig);
		}
	}

	public synchronized void shutdown() {
		Iterator iter = _models.values().iterator();
		while (iter.hasNext()) {
			Model model = (Model) iter.next();
			model.shutdown();

		}
		// Models are shut down before the MIPs, which is the reverse of the order init loads them
		// in.
		_models = null;

		_mipManager.shutdownMIPs();
		_mips = null;
	}

	public synchronized void startService() {
		_mipManager.startMIPs();
		Iterator iter = _models.values().iterator();
		while (iter.hasNext()) {
			Model model = (Model) iter.next();
			model.startService();

		}
		// Set before the "up" post, because postMIPEvent drops anything posted while this flag is
		// false.
		_eventsEnabled = true;
		_mipManager.postAllMIPsAvailabilityEvent(
				ModelManagedEntityEvent.EVENT_AVAILABILITY_STATUS_UP);
	}

	/**
	 * The "down" event is posted while events are still enabled, then events are turned off.
	 * Queued commands that run later are dropped by the check in dispatch. The dispatcher is
	 * shut down without holding this lock, which a command it has already dequeued waits for.
	 */
	public void stopService() {
		synchronized (this) {
			_mipManager.postAllMIPsAvailabilityEvent(
					ModelManagedEntityEvent.EVENT_AVAILABILITY_STATUS_DOWN);
		    _eventsEnabled = false;
		}
		_dispatcher.shutdown();
		synchronized (this) {
			// Models stop before MIPs, which is the reverse of the order in startService.
			Iterator iter = _models.values().iterator();
			while (iter.hasNext()) {
				Model model = (Model) iter.next();
				model.stopService();

			}
			_mipManager.stopMIPs();
		}
	}

	public synchronized void broadcastConfigurationChange() {
		// A single event instance, with this manager as its source, goes to every model.
		ConfigurationChangeEvent event = new ConfigurationChangeEvent(this, null);
		Iterator iter = _models.values().iterator();
		while (iter.hasNext()) {
			Model model = (Model) iter.next();
			model.postMMEvent(event);
		}
	}

	public void clientServiceDispatcher(ServiceData serviceData) throws ServiceExecutionException {
		// The "Model" argument must match the descriptor name used as the key in loadModel. An
		// unknown name is logged and ignored rather than raising an exception.
		String modelString = serviceData.getArgumentList().getProperty("Model");
		Model model = (Model) _models.get(modelString);
		if (model == null) {
			Log.info.msg(LOG_TAG, "Could not find model target: " + modelString);
			return;
		}
		model.executeClientService(serviceData);
	}

	private void loadModel(String instanceName, ModelConfig modelConfig) {
		Log.info.msg(LOG_TAG,
				"ModelManager.loadModel intanceName: " + instanceName
				+ " type: " + modelConfig.getName()
				+ " MIPs: " + modelConfig.getMipList());
        Model model = null;
        try {
   			// The factory class is loaded by name and built with its no-argument constructor. Any
   			// failure there or in getModel is recorded and the model is skipped, so init carries
   			// on with the remaining models.
   			ModelFactory factory = (ModelFactory) Class.
			   forName(modelConfig.getFactory()).newInstance();
			   model = factory.getModel(instanceName, modelConfig, this);
        } catch (Exception ex) {
            Util.recordException(ex, modelConfig.getName() + " creation failed");
        }
        if(model != null) { // may be null if exception thrown above
            model.init();
            // Stored under the descriptor name, not under the instance name passed to the factory.
            _models.put(modelConfig.getDescriptorName(), model);
        }

	}

	public Set getConfiguredOperations(String operationType) {
		return ConfigurationManager.getInstance().
			getConfiguredOperations(_infrastructure.getName(), operationType);
	}

	public Metadata getMetadata() {
		return _mipManager.getMetadata();
	}

	public MIP getMIP(String mipName) {
		// Returns null for a name that loadMIPs did not return.
		return (MIP) _mips.get(mipName);
	}

	public List getActiveManagedEntities(Metadata metadata) {
		return _mipManager.getActiveManagedEntities(metadata);
	}

	public void registerManagedEntityInterest(Set managedEntities) {
		_mipManager.registerManagedEntityInterest(managedEntities);
	}

	public Set getConfiguredManagedEntities(Metadata metadata) {
		return _mipManager.getConfiguredManagedEntities(metadata);
	}

	public Set getMetrics(Metadata metadata) {
		return _mipManager.getMetrics(metadata);
	}

	public Object getProperty(ManagedEntity managedEntity, String propertyName) {
		return _mipManager.getProperty(managedEntity, propertyName);
	}

	public List getProperties(ManagedEntity managedEntity, List propertyList) {
		return _mipManager.getProperties(managedEntity, propertyList);
	}

	public void activateOperationSpec(OperationSpec os) {
		_mipManager.activateOperationSpec(os);
	}

	public void deactivateOperationSpec(OperationSpec os) {
		_mipManager.deactivateOperationSpec(os);
	}

    public EntityEventProcessor getMIPEntityEventProcessor() {
        return _mipManager.getEntityEventProcessor();
    }

    public List getMIPEntityActionList() {
        return _mipManager.getEntityActionList();
    }
    
	public void postMIPEvent(ModelManagedEntityEvent mipEvent) {
		// Events posted before startService or after stopService are dropped, not queued.
		if (_eventsEnabled) {
		    _dispatcher.enqueue(new MIPEventCommand(mipEvent));
		}
	}

	private abstract class Command {
		abstract void perform();
	}

	/**
	 * Fans one MIP event out to every loaded model in turn.
	 */
	private class MIPEventCommand extends Command {
		private ModelManagedEntityEvent _mipEvent;

		MIPEventCommand(ModelManagedEntityEvent mipEvent) {
			_mipEvent = mipEvent;
		}

		void perform() {
			Iterator iter = _models.values().iterator();
			while (iter.hasNext()) {
				Model model = (Model)iter.next();
				model.postMIPEvent(_mipEvent);
			}
		}
	}

	private class Dispatcher extends DispatchQueue {
	    
        public Dispatcher(String name, int nThreads, int initialCapacity, int maxQueueDepth) {
            super(name, initialCapacity, maxQueueDepth, nThreads);
        }

        public void dispatch(Object o) {
            // Holding the manager's lock keeps delivery from running alongside the synchronized
            // lifecycle methods. The flag is checked again because commands queued before
            // stopService may run after it.
            synchronized(ModelManager.this) {
                if (_eventsEnabled) {
                    Command cmd = (Command)o;
                    cmd.perform();
                }
            }
        }

    }

}
