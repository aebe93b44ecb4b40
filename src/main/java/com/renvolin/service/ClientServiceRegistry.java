package com.renvolin.service;

import java.util.HashMap;
import java.util.Map;

/**
 * Client Service Registry
 *
 *
 */
public class ClientServiceRegistry {


	/**
	 * Created lazily by getInstance. There is at most one registry per class loader.
	 */
	private static ClientServiceRegistry _instance;
	private Map _services;


	/*
	* Ensure only one instance can be created
	*/
	private ClientServiceRegistry() {
		// Keyed by service name. The map is raw, so lookups cast the value back to ClientService.
		_services = new HashMap();
	}


	/*
	* Return instance after creating if necessary
	*/
	public synchronized static ClientServiceRegistry getInstance() {
		// getInstance is synchronized, so the null check, creation and init run as one step and
		// two callers cannot each build a registry.
		if (_instance == null) {
			_instance = new ClientServiceRegistry();
			_instance.init();
		}
		return _instance;
	}


	/*
	* Init services
	*/
	private void init() {
	}


	/*
	* Register a client service
	*/
	public synchronized void registerClientServices(ClientService clientService) {
		// The name is read once, at registration. A later service with the same name replaces the
		// earlier one.
		_services.put(clientService.getName(), clientService);
	}


	/*
	* get client service by name
	*/
	public synchronized ClientService getClientService(String serviceName) {
		// Returns null when no service is registered under this name.
		return (ClientService) _services.get(serviceName);
	}
}
