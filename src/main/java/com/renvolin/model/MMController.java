/*
 * Keeps one process-wide controller that runs a model manager for each enabled infrastructure and
 * routes client requests to it. The first getInstance call builds the controller and registers an
 * inner client service named "Model" with the client service registry. startAllInfrastructures
 * creates, initializes, starts, records and then broadcasts for each enabled configuration that
 * has no manager yet. stopAllInfrastructures stops, shuts down and forgets every manager. The
 * inner service picks the manager named by the request's "InfrastructureID" argument and hands the
 * request to it.
 */
package com.renvolin.model;

import com.renvolin.configuration.ConfigurationManager;
import com.renvolin.configuration.Infrastructure;
import com.renvolin.service.ClientService;
import com.renvolin.service.ClientServiceRegistry;
import com.renvolin.service.ServiceData;
import com.renvolin.service.ServiceExecutionException;
import com.renvolin.service.ValueObject;
import com.renvolin.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * MMController follows the Singleton pattern to insure
 * that only one instance exists.
 */
public class MMController implements MMControllerClientIF {
	private static final String LOG_TAG = "MMController";

	private static MMController _instance;
	/**
	 * Keyed by infrastructure name; accessed under the instance lock.
	 */
	private Map _modelManagers = new HashMap();
	private ClientServiceRegistry _clientServiceRegistry;
	private ClientService _clientService;
	
	private MMController() {
	}

	/**
	 * Class-level locking ensures init and the service registration run exactly once, before any
	 * caller receives the instance.
	 */
	public static synchronized MMController getInstance() {
		if (_instance == null) {
			_instance = new MMController();
			_instance.init();
		}
		return _instance;
	}

	private void init() {
		// Get the registry for model manager controllers
		_clientServiceRegistry = ClientServiceRegistry.getInstance();
		// Create a model manager controller service
		_clientService = new MMClientService("Model");
		// Register the model manager controller with the registry by service
		_clientServiceRegistry.registerClientServices(_clientService);
	}

	public synchronized void startAllInfrastructures() {
		Log.info.msg(LOG_TAG, "starting all infrastructures...");
		ConfigurationManager configMgr = ConfigurationManager.getInstance();
		Map configs = configMgr.getConfigurations();
		Iterator iter = configs.values().iterator();
		while (iter.hasNext()) {
			Infrastructure inf = (Infrastructure)iter.next();
			if (inf.isEnabled()) {
				// A name that already has a manager is skipped, so repeated calls start nothing
				// twice.
				if (_modelManagers.get(inf.getName()) == null) {
					// create the M-M, initialize it, and start it
					final ModelManager mm = new ModelManager(inf.getName(), inf);
					mm.init();
					mm.startService();
					_modelManagers.put(mm.getName(), mm);
					// The broadcast runs only after the manager is recorded, so requests
					// dispatched in response can find it.
					mm.broadcastConfigurationChange();
				}
			}
		}
		Log.info.msg(LOG_TAG, "all infrastructures started.");
	}

	public synchronized void stopAllInfrastructures() {
		Log.info.msg(LOG_TAG, "stopping all infrastructures...");
		Iterator iter = _modelManagers.values().iterator();
		while (iter.hasNext()) {
			ModelManager mm = (ModelManager)iter.next();
			mm.stopService();
			mm.shutdown();
			// Emptying the map lets a later start call build every manager anew.
			iter.remove();
		}
		Log.info.msg(LOG_TAG, "all infrastructures stopped.");
	}

	public ClientService getClientServiceRef() {
		return _clientService;
	}

	private class MMClientService extends ClientService {
		
		MMClientService(String name) {
			super(name);
		}
		
		public void execute(ServiceData serviceData) throws ServiceExecutionException {
			String serviceName = serviceData.getServiceName();
			ValueObject argList = serviceData.getArgumentList();
			String infName = argList.getProperty("InfrastructureID");
			ModelManager mm;
			// The lock guards only the map read; dispatch runs outside it, so a slow request does
			// not hold up start or stop.
			synchronized (MMController.this) {
				mm = (ModelManager)_modelManagers.get(infName);
			}
			if (mm != null) {
				mm.clientServiceDispatcher(serviceData);
			} else {
				// Requests for an unknown or stopped infrastructure are logged and dropped without
				// throwing.
				Log.warn.msg(LOG_TAG, "ModelManager is null. Service Name: " + serviceName + ", infName: " + infName);
			}
		}
	}
}
