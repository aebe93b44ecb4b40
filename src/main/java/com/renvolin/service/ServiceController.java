/*
 * Runs one server process through its life cycle: getInstance builds a single controller and runs
 * init, start and stop switch the managed components on and off, and a JVM shutdown-hook thread
 * runs the final teardown. Progress is tracked as a state string that opStateChange updates and
 * mirrors into the status returned by ping. Client requests arrive either directly or through the
 * RMI-exported inner RemoteServiceController, which only delegates to the outer methods.
 * executeClientService checks the state and the session, then dispatches through
 * ClientServiceRegistry. main picks external execute mode or normal/config mode, then loops
 * logging memory stats until shutdown. Most state is in static fields shared by every entry point.
 */
package com.renvolin.service;

import com.renvolin.acl.AccessControlManager;
import com.renvolin.acl.RenvolinSessionManager;
import com.renvolin.acl.Session;
import com.renvolin.acl.UserDataManager;
import com.renvolin.action.ActionManager;
import com.renvolin.admin.UIProviderRequestResponse;
import com.renvolin.admin.client.ReferenceHolder;
import com.renvolin.admin.client.TreeApplet;
import com.renvolin.admin.commonclient.WebDataRequest;
import com.renvolin.common.Constants;
import com.renvolin.common.ServiceStatus;
import com.renvolin.common.Version;
import com.renvolin.configuration.ConfigurationManager;
import com.renvolin.configuration.CustomMetricConfigManager;
import com.renvolin.configuration.DashboardConfigManager;
import com.renvolin.crypto.PropertyDecryptionProcessor;
import com.renvolin.datamanager.DataManager;
import com.renvolin.dataprovider.DataProviderManager;
import com.renvolin.event.EventManager;
import com.renvolin.license.License;
import com.renvolin.mcc.MCCManager;
import com.renvolin.mcconfig.MCManager;
import com.renvolin.model.MMController;
import com.renvolin.osmetrics.PerformanceData;
import com.renvolin.rmi.RMISSLProperties;
import com.renvolin.rmi.RmiRegistryHelper;
import com.renvolin.rmi.client.RenvolinRMIClientSocketFactory;
import com.renvolin.rmi.client.NonSSLRMIClientSocketFactory;
import com.renvolin.rmi.server.RenvolinRMIServerSocketFactory;
import com.renvolin.rmi.server.LocalRegistry;
import com.renvolin.rmi.server.NonSSLRMIServerSocketFactory;
import com.renvolin.rmi.server.RMIServerPortProperties;
import com.renvolin.slo.SLOConfigManager;
import com.renvolin.slo.blackout.SLOBlackoutManager;
import com.renvolin.tomcat.TomcatControl;
import com.renvolin.uiprovider.StringManager;
import com.renvolin.uiprovider.UIProviderManager;
import com.renvolin.util.ArchiveDir;
import com.renvolin.util.ByteDump;
import com.renvolin.util.ByteUtil;
import com.renvolin.util.Debug;
import com.renvolin.util.Log;
import com.renvolin.util.OutputStreamRedirect;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.RotatingFileImpl;
import com.renvolin.util.TmpDir;
import com.renvolin.util.Util;
import com.activetree.common.SmartJReport;
import com.activetree.common.SmartJSwing;
import com.activetree.graphic.common.SmartJGraph;

import java.io.File;
import java.io.IOException;
import java.rmi.RemoteException;
import java.rmi.registry.Registry;
import java.rmi.server.RMIClientSocketFactory;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Date;

/**
 * This Singleton class manages the entire RENVOLIN system.  Only one
 * ServiceController instance should be created in a single process.
 * The Singleton class is implemented in the following way:
 * <ul>
 * <li><code> private ServiceController()</code>
 * <li><code> ServiceController getInstance()</code>
 * </ul>
 * ServiceController consists of data related to the current state of 
 * the RENVOLIN system.  ServiceController supports the following semantics when
 * it   starts up the first time, it is in the "LOADED" state.  
 * The init() method brings it to the "INITIALIZED" state. 
 * The start() method brings it to the "RUNNING" state.
 * All activity occurs while in the running state.
 * The stop() method brings it back to the "STOPPED" state.
 * The shutdown() method brings it to the "SHUTDOWN" state and then deinit()
 * is called which results in a final "EXITING" state.
 * 
 * The init() method is called from getInstance(), which is used by the
 * static main() method.
 */
public class ServiceController implements Constants, ServiceControllerIF {
	/**
	 * Tag passed to every log call and prefixed to each line printed by reportThreads.
	 */
	private static final String LOG_TAG = "ServiceController";

	/**
	 * Possible values of _opState; start and executeClientService compare against them with
	 * equals, so the exact text matters.
	 */
	private static final String OPSTATE_LOAD = "LOADED";
	private static final String OPSTATE_INITING = "INITIALIZING";
	private static final String OPSTATE_INIT = "INITIALIZED";
	private static final String OPSTATE_STARTING = "STARTING";
	private static final String OPSTATE_RUNNING = "RUNNING";
	private static final String OPSTATE_STOPPING = "STOPPING";
	private static final String OPSTATE_STOPPED = "STOPPED";
	private static final String OPSTATE_SHUT = "SHUTDOWN";
	private static final String OPSTATE_EXIT = "EXITING";

	/**
	 * Read by main and main2 after start; the value is in seconds and is multiplied by
	 * MILLIS_PER_SECOND before sleeping.
	 */
	private static final String SHUTDOWN_WAIT_PROPERTY = "ServiceController.ShutdownWaitSeconds";
	private static final int DEFAULT_SHUTDOWN_WAIT_SECONDS = 5;
	
	/**
	 * Set by main when the first argument is "-config"; init then skips the data, event and model
	 * managers, and start/_stop skip the infrastructure calls.
	 */
	private static boolean _configMode = false;
	/**
	 * Changed through opStateChange, except that main2 resets it directly to LOADED.
	 */
	private static String _opState = OPSTATE_LOAD;
	/**
	 * Text of the last transition, rebuilt on each opStateChange, e.g. "From STOPPED to STARTING
	 * at ...".
	 */
	private static String _lastStateChange = _opState + " at " + new Date().toString();
	private static ServiceController _instance;
	/**
	 * Thread that ran main; _shutdown calls notify on this object to wake anything waiting on its
	 * monitor.
	 */
	private static Thread _mainThread;
	/**
	 * Hook thread created at the end of init; its run method sets this back to null when _shutdown
	 * finishes, and main uses that null as the sign that shutdown has completed.
	 */
	private static Thread _shutdownThread;
	/**
	 * Set first thing in _shutdown; from then on start, stop and shutdown refuse with
	 * RemoteException, and main's loop ends.
	 */
	private static boolean _shutdown = false;
	/**
	 * Set by main before getInstance in -execute mode; init then neither creates nor registers
	 * RemoteServiceController.
	 */
	private static boolean _externalServiceMode = false;
	/**
	 * Loaded in init from ServiceController.DumpPayloadContents; when true, executeBytePayload
	 * logs up to the first 80 bytes of each incoming payload.
	 */
	private static boolean _dumpPayloadContents = false;
	/**
	 * Taken from ServiceController.ManagerID, or from the local registry's host name when that
	 * property is absent.
	 */
	private static String _managerID;
	/**
	 * Created only by main when hosting is enabled; start and stop touch the container only when
	 * this is non-null.
	 */
	private static TomcatControl _tomcat;
	/**
	 * Both hosting flags are read from properties in init and consulted by main after getInstance
	 * returns.
	 */
	private static boolean _hostingTomcat;
	private static boolean _hostingJBoss;
	/**
	 * Set through setJ2EEAppMode and passed on to DataManager in init, so it must be set before
	 * the first getInstance.
	 */
	private static boolean _j2eeAppMode;

	//---Instance Fields:---
	private Registry _rmiRegistry;
	/**
	 * Created near the end of init; until then opStateChange changes only the static state, not
	 * this object.
	 */
	private ServiceStatus _serviceStatus;
	private MMController _mmController;
	private ClientServiceRegistry _clientServiceRegistry;
	private ConfigurationManager _configurationManager;
	private AccessControlManager _accessControlManager;
	private DataProviderManager _dataProviderManager;
	private UIProviderManager _uiProviderManager;
	private UserDataManager _userDataManager;
	private RenvolinTaskManager _taskManager;
	/**
	 * RMI-exported delegate bound as "RenvolinServiceController"; stays null in external service
	 * mode.
	 */
	private RemoteServiceController _remoteServiceController;
	/**
	 * Single callback slot: the latest registerCallback or ping(handler) replaces it, and
	 * postServiceEvent forwards to whatever is held.
	 */
	private RemoteServiceCallbackIF _remoteServiceCallbackHandler;

	//---Static methods--- 

	/**
	 * Private constructor, because ServiceController is used as a singleton.
	 *
	 * @exception java.rmi.RemoteException If remote object cannot be created
	 */
	private ServiceController() throws RemoteException {
	}

	/**
	 * Returns Singleton instance of ServiceController.
	 * Creates and initializes the ServiceController on the first call 
	 * in each VM.
	 */
	public static synchronized ServiceController getInstance() throws Throwable {
		// The class lock is held while the first caller constructs and initializes, so concurrent
		// callers wait until init finishes.
		if (_instance == null) {
			_instance = new ServiceController();
			try {
				_instance.init();  //returns when init complete
			} catch (Throwable ex) {
				Log.recordException(ex, LOG_TAG);
				// deinit releases whatever init got to before failing; _instance stays assigned,
				// so later calls return this instance without running init again.
				_instance.deinit();
				throw ex; //deinit and rethrow if cannot init
			}
		}
		return _instance;
	}
	
	/** 
	 * Returns true if the ServiceController is only running in configuration mode.
	 */	
	public static boolean isConfigMode() {
		return _configMode;
	}
	
	/**
	 * Returns true if ServiceController was initialized.
	 */

	public static boolean isInitialized() {
		// Becomes true as soon as the instance is assigned, which happens before init runs.
		return _instance != null;
	}

	/**
	 * Get the managerID
	 */
	public static String getManagerID() {
		return _managerID;
	}

	//---ServiceControllerIF--------------------------------


	/**
	 * postServiceEvent
	 */
	public void postServiceEvent(ServiceEvent event) throws RemoteException {
		_remoteServiceCallbackHandler.postServiceCallBackEvent(event);

	}

	/**
	 * Unwraps two levels of serialization: the outer bytes become a WebDataRequest, whose inner
	 * bytes become the ServiceData. That data runs through executeClientService and is serialized
	 * back into the caller's container. Returns null when the inner decode or the response encode
	 * fails; exceptions from the service itself propagate.
	 */
	public ByteEncodedServiceData executeBytePayload(ByteEncodedServiceData data)
		throws RemoteException, ServiceExecutionException {
		if (_dumpPayloadContents) {
			if (data.getData() != null) {
				// Limits the dump to 80 bytes so large payloads do not flood the info log.
				String dump = ByteDump.toString(data.getData(), 80 /*max bytes*/);
				Log.info.msg(LOG_TAG, "Client encoded ServiceData: \n", dump);
			} else {
				Log.info.msg(LOG_TAG, "ServiceData is null");
			}
		}
		// This outer decode sits outside the try, so its failures reach the remote caller instead
		// of turning into a null result.
		WebDataRequest orgReq = (WebDataRequest) ByteUtil.getObjectFromBytes(data.getData());
		ServiceData serviceData = null;

		try {
			byte serviceBytes[] = orgReq.getServiceData();
			Object object = ByteUtil.getObjectFromBytes(serviceBytes);
			serviceData = (ServiceData) object;
			// Keeps the original request attached so services can read request-level details.
			serviceData.setClientRequestData(orgReq);
		} catch (Throwable th) {
			Log.warn.msg(LOG_TAG, "Unable to deserialize client data");
			Log.warn.recordException(th, LOG_TAG);
			return null;
		}
		// On a ServiceExecutionException nothing is written back, and the container keeps the
		// request bytes.
		executeClientService(serviceData);
		try {
			byte responseData[] = ByteUtil.getByteFromObject(serviceData);
			// The same container object is reused for the reply, with the request bytes replaced
			// by the encoded result.
			data.setData(responseData);
			return data;
		} catch (Throwable th) {
			Log.warn.msg(LOG_TAG, "Unable to serialize data for client");
			return null;
		}

	}

	/**
	 * Gates on state, authenticates session-bound services, sets the locale, runs the named
	 * service and turns an unsuccessful error list into an exception. The error list is merged
	 * into every ServiceExecutionException.
	 */
	public ServiceData executeClientService(ServiceData serviceData)
		throws RemoteException, ServiceExecutionException {

		String serviceName = serviceData.getServiceName();

		// Outside RUNNING, only the "ServiceController" service in STOPPED state with
		// Service.Start or Service.Shutdown passes. For example, Service.Stop while STOPPED, or
		// any command while INITIALIZED, throws here.
		if (_opState.equals(OPSTATE_RUNNING) == false) {
			boolean err = false;
			ArgumentList argList = (ArgumentList) serviceData.getArgumentList();
			String command = argList.getProperty("Command");
			if (serviceName.equals("ServiceController")
				&& _opState.equals(OPSTATE_STOPPED)
				&& (command.equals("Service.Start") || command.equals("Service.Shutdown"))) {
				//ok, can respond if stopped, but only to these commands
			} else {
				err = true;
			}
			if (err) {
				throw new ServiceExecutionException("ServiceController not running, state: " + _opState);
			}
		}

		try {
			String sessionID;

			// Only these two service names need a session; every other service runs without a
			// session lookup.
			if (serviceName.equals("UIProvider")
				|| serviceName.equals("UserData")) {
				sessionID = serviceData.getSessionID();
				if (sessionID == null) {
					serviceData.getErrorList().addError("Invalid SessionID");
					throw new ServiceExecutionException("Authentication Error");
				}
				Session session =
					RenvolinSessionManager.getInstance().getSession(sessionID);
				if (session == null) {
					// Clears the session id in the returned data so the client sees that its
					// session is no longer valid.
					serviceData.setSessionID(null);
					serviceData.getErrorList().addError("Invalid SessionID");
					throw new ServiceExecutionException("Authentication Error");
				}
				// Makes the session current for the service code run below.
				RenvolinSessionManager.setCurrentSession(session);

				//Start I18N implementation
				if (serviceData.getInputData(0)
					instanceof UIProviderRequestResponse) {
					UIProviderRequestResponse r = (UIProviderRequestResponse) serviceData.getInputData(0);
					if (r.getUserInfo() != null
						&& r.getUserInfo().getLocale() != null) {
						StringManager.getInstance().setLocale(r.getUserInfo().getLocale());
					} else {
						StringManager.getInstance().setLocale(session.getLocale());
					}
				} else {
					StringManager.getInstance().setLocale(session.getLocale());
				}
				//End I18N implementation

				session.setLastAccessTime(System.currentTimeMillis());
			}
			ClientService clientService =
				_clientServiceRegistry.getClientService(serviceName);

			clientService.execute(serviceData);
			// Services report failure through the error list rather than by throwing, so an
			// unsuccessful list is turned into an exception here.
			if (serviceData.getErrorList().isTransactionSuccess()) {
				return serviceData; //success						
			} else {
				throw new ServiceExecutionException("Service Error Occurred");
			}

		} catch (ServiceExecutionException be) {
			// Covers the authentication and service-error exceptions thrown above, appending the
			// request's accumulated errors before rethrowing.
			be.addErrors(serviceData.getErrorList().getErrorList());
			throw be;
		} catch (Throwable e) {
			// Any other throwable is logged and wrapped with a single GEN_EXCEPTION_ERR entry
			// carrying its message.
			Log.recordException(e, "ServiceControllerexecuteClientService:" + serviceName);
			throw new ServiceExecutionException(
				"General error: " + e.getMessage(),
				ErrorList.createSingleErrorList(
					"GEN_EXCEPTION_ERR",
					e.getMessage()));
		}
	} //end method

	public void registerCallback(RemoteServiceCallbackIF serviceCallbackHandler)
		throws RemoteException {
		// Replaces any earlier handler without notifying it.
		_remoteServiceCallbackHandler = serviceCallbackHandler;

	} //end method

	public void unRegisterCallback(RemoteServiceCallbackIF serviceCallbackHandler)
		throws RemoteException {

		// Matches by identity; a different handler object gets IllegalArgumentException, not
		// RemoteException.
		if (_remoteServiceCallbackHandler == serviceCallbackHandler) {
			_remoteServiceCallbackHandler = null;
		} else {
			throw new IllegalArgumentException("Callback not registered");
		}
		return;

	} //end method

	public ServiceStatus ping() throws RemoteException {
		return _serviceStatus;
	}

	public ServiceStatus ping(RemoteServiceCallbackIF serviceCallbackHandler)
		throws RemoteException {
		// Pinging with a handler also registers it, replacing the current one.
		_remoteServiceCallbackHandler = serviceCallbackHandler;
		return _serviceStatus;
	}

	//---Service Control Commands--------------------------------------------------


	/**
	 * Start system components.  
	 * Call after stop or after construction
	 *
	 */
	public void start() throws RemoteException, ServiceExecutionException {
		// Refused once _shutdown has begun, whatever the state string says.
		if (_shutdown) {
			throw new RemoteException("service not registered");
		}
		// Only STARTING and RUNNING are rejected, so start proceeds from INITIALIZED, STOPPED or
		// any other state.
		if (_opState.equals(OPSTATE_STARTING) || _opState.equals(OPSTATE_RUNNING)) {
			throw new ServiceExecutionException("ServiceController already " + _opState);
		}
		try {
			// RUNNING is set before the hosted container starts, so a container failure leaves the
			// state RUNNING while a RemoteException is thrown.
			opStateChange(OPSTATE_STARTING);
			if (!_configMode) {
				_mmController.startAllInfrastructures();
			}
			// The navigation tree is primed in config mode as well.
			_uiProviderManager.primeNavigationTree();
			opStateChange(OPSTATE_RUNNING);
			if (_tomcat != null) {
				_tomcat.startContainer();
				Log.info.msg(LOG_TAG, "Hosted Tomcat started");
			}
		} catch (Throwable ex) {
			String tag = "ServiceController:start";
			Log.recordException(ex, tag);
			throw new RemoteException(tag, ex);
		}
		// Reached only when the steps above succeeded, because their failures are rethrown.
		runGui();
		// The task manager exists only outside config mode with the tracking property enabled; a
		// failure adding the task is logged, not thrown.
		if (_taskManager != null) {
			try {
				_taskManager.addTask(new OracleBPELProcessTrackingTask());
			} catch (Throwable ex) {
				Log.recordException(ex, LOG_TAG);
			}
		}

	}

	private void runGui() {
		// Registers keys with the three GUI/report libraries each time runGui runs, before any GUI
		// code can use them.
		SmartJSwing.setLicenseKey("SMARTJSWING-LICENSE-KEY");
		SmartJReport.setLicenseKey("SMARTJREPORT-LICENSE-KEY");
		SmartJGraph.setLicenseKey("SMARTJGRAPH-LICENSE-KEY");

		String runClient = System.getProperty("RUN_CLIENT");
		// The GUI runs only when the RUN_CLIENT system property is exactly "true".
		if (runClient != null && runClient.equals("true")) {
			Runnable guiRunner = new Runnable() {
				public void run() {
					ReferenceHolder.getInstance().setManagerJVM(true);
					TreeApplet applet = new TreeApplet();
					applet.runFromManager(_configMode);
				}
			};
			Thread guiThread = new Thread(guiRunner);
			guiThread.setName("GUI Runner");
			// As a daemon, the GUI thread does not keep the JVM alive, and reportThreads does not
			// count it as running.
			guiThread.setDaemon(true);
			guiThread.start();
		}
	}

	/** Stop system components  */
	public void stop() throws RemoteException {
		// Components stop first, then any hosted container; a failure in either step is wrapped in
		// a RemoteException.
		if (_shutdown) {
			throw new RemoteException("service not registered");
		}
		try {
			// _stop does not check the current state, so stop works from any state until shutdown
			// begins.
			_stop();
			if (_tomcat != null) {
				_tomcat.stopContainer();
				Log.info.msg(LOG_TAG, "Hosted Tomcat stopped");
			}
		} catch (Throwable ex) {
			String tag = "ServiceController:stop";
			Log.recordException(ex, tag);
			throw new RemoteException(tag, ex);
		}
	}
	
	public void shutdown() throws  RemoteException {
		if (_shutdown) {
			throw new RemoteException("service not registered");
		}
		// Checked only when assertions are enabled; otherwise a null thread fails on the next
		// lines.
		assert _shutdownThread!=null;
		// The hook is removed before being started by hand, so the JVM does not try to start the
		// same thread again at exit.
		Runtime.getRuntime().removeShutdownHook(_shutdownThread);
		_shutdownThread.start();
	}

	//---Private Methods:---

	/**
	 * Loads configuration and initializes modules in preparation for
	 * later starting.  Called from getInstance() on startup.
	 */
	private void init() throws IOException, Exception {
		
		// Runs first, before any property or log file is read with the default encoding.
		checkFileEncoding();
		
		PropertyDecryptionProcessor propDecryptionProcessor = new PropertyDecryptionProcessor();
		// Properties must be initialized first, because the home directory used for the log paths
		// comes from them.
		PropertyFile.init(propDecryptionProcessor);
		String renvolinHome = PropertyFile.getHome();
		Log.init(renvolinHome, "log", "manager-log.csv");
		Debug.init(renvolinHome, "log", "manager-debug.csv");
		Log.useStd(true);
		Log.info.msg(LOG_TAG, Version.MGR_COPYRIGHT);
		_dumpPayloadContents = PropertyFile.getBoolean("ServiceController.DumpPayloadContents", false);
		RmiRegistryHelper.getInstance().checkDebug();
		// Redirecting after Log.init sends later System.out and System.err output, such as the
		// license line below, into the logs.
		OutputStreamRedirect.redirectSysOut(Log.info);
		OutputStreamRedirect.redirectSysErr(Log.err);
		// _serviceStatus is still null here, so only the static state and the log change.
		opStateChange(OPSTATE_INITING);
		TmpDir.init();
		ArchiveDir.init();
		_configurationManager = ConfigurationManager.getInstance();
		String exprString =  License.getInstance().getExpirationDateString();
		if(exprString !=null)
			System.out.println(exprString);
		
		LocalRegistry registry = LocalRegistry.getInstance();

		_hostingTomcat = PropertyFile.getBoolean("Tomcat.Hosted", false);
		_hostingJBoss = PropertyFile.getBoolean("JBoss.Hosted", false);

		// Outside external mode, the remote delegate is exported on the configured port with SSL
		// or plain socket factories, as RMISSLProperties says. It is then bound by name in the
		// local registry.
		if (_externalServiceMode == false) {
			if (RMISSLProperties.isSSLEnabled()) {
				_remoteServiceController =
					new RemoteServiceController(
						RMIServerPortProperties.getRemoteServiceControllerServerPort(),
						new RenvolinRMIClientSocketFactory(),
						new RenvolinRMIServerSocketFactory(true));
			} else {
				_remoteServiceController =
					new RemoteServiceController(
						RMIServerPortProperties.getRemoteServiceControllerServerPort(),
						new NonSSLRMIClientSocketFactory(),
						new NonSSLRMIServerSocketFactory());
			}

			registry.register(
				"RenvolinServiceController",
				_remoteServiceController);
		}

		// The mode flag must reach DataManager before DataManager.init; the getInstance calls
		// after that create each singleton up front.
		if(!isConfigMode())
			{
			//Pass application mode flag to DataManager
			DataManager.setJ2EEAppMode(_j2eeAppMode);
			DataManager.init();
			EventManager.init();
			SLOConfigManager.getInstance();
			DashboardConfigManager.getInstance();
			CustomMetricConfigManager.getInstance();
			ActionManager.getInstance();
			MCCManager.getInstance();
			MCManager.getInstance();
			SLOBlackoutManager.getInstance();
			_mmController = MMController.getInstance();
			}
		// Registers the controller's own command service under the name that executeClientService
		// lets through in STOPPED state.
		_clientServiceRegistry = ClientServiceRegistry.getInstance();
		_clientServiceRegistry.registerClientServices(
			new ServiceControllerClientService("ServiceController"));

		_accessControlManager = AccessControlManager.getInstance();
		_uiProviderManager = UIProviderManager.getInstance();
		_userDataManager = UserDataManager.getInstance();

		if(!isConfigMode())
			{
			_dataProviderManager = DataProviderManager.getInstance();			
			// The task manager is created only outside config mode with the tracking property set;
			// start checks it for null.
			if(PropertyFile.getBoolean("OracleBPELProcessTrackingTask.Enabled", false))
				{
				_taskManager = RenvolinTaskManager.getInstance();
				}
			}
			
		CacheList cacheList = CacheList.getInstance();
		cacheList.init();
		_managerID = PropertyFile.getString("ServiceController.ManagerID");
		if (_managerID == null) {
			_managerID = registry.getHostName();
		}
		Log.info.msg(LOG_TAG, "managerID: " + _managerID);
		// The status is built with the current INITIALIZING state, and the next opStateChange
		// moves it to INITIALIZED.
		_serviceStatus = new ServiceStatus(_managerID, Version.getInstance(), new Date(), _opState);
		_serviceStatus.setAttribute("License", License.getInstance().getLicenseDescription());
		opStateChange(OPSTATE_INIT);
		// The hook is added last, so a failed init leaves no hook and getInstance calls deinit
		// instead.
		addShutdownHook();
	}

	/**
	 * Records the transition text, logs it once Log exists, and copies the state into the status
	 * once it exists; callers must not rely on atomicity, because nothing here is synchronized.
	 */
	private void opStateChange(String newOpState) {
		Date now = new Date();
		_lastStateChange = "From " + _opState + " to " + newOpState + " at " + now.toString();
		_opState = newOpState;
		if (Log.info != null) {
			Log.info.msg(LOG_TAG, "opStateChange: ", _lastStateChange);
		}
		if (_serviceStatus != null) {
			_serviceStatus.setState(_opState);
		}
	}
	
	/**
	 * In config mode the model controller was never created, so only the state changes.
	 */
	private void _stop() {
		opStateChange(OPSTATE_STOPPING);
		if (!_configMode) {
			_mmController.stopAllInfrastructures();
		}
		opStateChange(OPSTATE_STOPPED);
	}

	/**
	 * Shutdown system.  Stops components, wakes the main thread and
	 * releases resources.
	 */
	 private void _shutdown() {
		// Set first so main's loop and later start/stop/shutdown calls see the shutdown
		// immediately.
		_shutdown = true;
		
		// The state sequence is, e.g., RUNNING to SHUTDOWN, then STOPPING and STOPPED inside
		// _stop, then SHUTDOWN again.
		opStateChange(OPSTATE_SHUT); //force
		_stop();
		
		opStateChange(OPSTATE_SHUT);
		// notify requires holding the monitor of the same object; it wakes a thread waiting on
		// _mainThread before its 30-second timeout.
		synchronized (_mainThread) {
			_mainThread.notify();
		}
		deinit();
	}
	 
	 /**
	  * Tears down in a fixed order and null-checks managers, because it also runs after a failed
	  * init. Registry errors are swallowed, and logging is closed last so that earlier steps can
	  * still write to it.
	  */
	 private void deinit() {
		if (_taskManager != null) {
			 _taskManager.shutdown();
		 }
		if(_uiProviderManager != null)
		{
			 _uiProviderManager.shutdown();
		}	
		 com.renvolin.event.EventManager.deinit();
		 try {
			 LocalRegistry.getInstance().unregister(
				 "RenvolinServiceController");
			 // true forces the unexport even while remote calls are in progress.
			 UnicastRemoteObject.unexportObject(_remoteServiceController, true);
			 _remoteServiceController = null;
		 } catch (Exception ex) {
			 
		 }
		 try {
			 LocalRegistry.getInstance().shutdownRegistry();
		 } catch (Exception ex) {
			 
		 }
		 try {
			 DataManager.deinit();
			 TmpDir.deinit();
		 } catch (Exception ex) {
			 Log.recordException(ex, null);
		 }
		 OutputStreamRedirect.closeAll();

		 Log.info.msg(LOG_TAG, "shutdown complete.");
		
		 // EXITING is set while Log is still open, so the final transition is recorded.
		 opStateChange(OPSTATE_EXIT);
		 Debug.deinit();
		 Log.deinit();
		RotatingFileImpl.shutdownAll();
	}

	private void addShutdownHook() {
		// Warns when _shutdown has not been set yet, then runs _shutdown and clears
		// _shutdownThread in finally. The JVM starts this thread at exit, or shutdown() and main
		// start it directly.
		_shutdownThread = new Thread(new Runnable() {
			public void run() {
				if (! _shutdown) {
					String msg = "JVM exit before shutdown";
					if (Log.warn != null) {
						Log.warn.msg(LOG_TAG, msg);
					} else {
						System.err.println(LOG_TAG + ": " + msg);
					}
				}
				try {
					_shutdown();
				} catch (Throwable th) {
					Log.recordException(th, "ShutdownHook");
				} finally {
					// Clearing the field tells main's loop and wait logic that shutdown has
					// finished, even if _shutdown threw.
					_shutdownThread = null;
				}
			}
		});
		_shutdownThread.setName("ServiceControllerShutdown");
		Runtime.getRuntime().addShutdownHook(_shutdownThread);
	}

	//---main---
   public static void main(String args[]) {
	   System.out.println(Version.MGR_COPYRIGHT);
		int shutdownWaitSeconds = 0;
		boolean forceExit = false;
		_mainThread = Thread.currentThread();
		// A first argument other than "-config" selects external mode, which accepts only
		// "-execute className args..."; anything else prints usage and exits with 1.
		if (args.length > 0 && ! args[0].equals("-config")) {
			try {
				// Must be set before getInstance so init skips the RMI export and registration.
				_externalServiceMode = true;
				ServiceController sc = getInstance();
				if (args[0].equals("-execute") && args.length > 1) {
					String className = args[1];
					// Copies the arguments that follow the class name, e.g.
					// ["-execute","a.B","x","y"] gives className "a.B" and arguments ["x","y"].
					String[] arguments = new String[args.length -2];
					for (int i = 2; i < args.length; i++) {
						arguments[i-2] = args[i];	
					}
					// The class needs an accessible no-arg constructor and must implement
					// ExternalService; any failure prints the stack trace and exits with 1.
					ExternalService externalService = (ExternalService) Class.forName(className).newInstance();
					externalService.setServiceController(sc);
					externalService.setArguments(arguments);
					// When execute returns, control falls through to the final "exiting" message
					// and System.exit(0).
					externalService.execute();
				} else {
					System.out.println("Usage: java " + LOG_TAG + " [-config] | [-execute className arg1 arg2 ... ]");
					System.exit(1);
				}
			} catch (Throwable e) {
				e.printStackTrace();
				System.exit(1);
			}
		} else {
		PerformanceData perfData = null;
		boolean logManagerOSMetrics = false;
		// "-config" counts only as the first argument; with no arguments the controller runs in
		// normal mode.
		_configMode = args.length > 0 && args[0].equals("-config");
		try {           
				
				ServiceController sc = getInstance();
	          
				// The hosting flag comes from init; local-service mode defaults to on, and a
				// failure here is logged, not fatal.
				if(_hostingJBoss)
				{
					try {
						boolean	useLocalService = PropertyFile.getBoolean("JBoss.useLocalService", true);
						if (useLocalService)
						{
							ServiceLocator _serviceLocator = ServiceLocator.getInstance();
							_serviceLocator.setLocalServiceIF(true);
						}
					}
					catch(Exception e)
					{
						Log.err.msg("ServiceController", "Failed to start hosted JBoss");
						Log.recordException(e, "ServiceController");
					}
				}
	            
				// A failure in start jumps to the catch below, which starts the shutdown thread.
				sc.start();
				shutdownWaitSeconds = PropertyFile.getInt(
						SHUTDOWN_WAIT_PROPERTY, DEFAULT_SHUTDOWN_WAIT_SECONDS);
				
				// _tomcat is still null when sc.start runs, so the container is started here;
				// later start/stop commands then use this object.
				if(_hostingTomcat)
				{
					_tomcat = new TomcatControl();
					
					try {
						_tomcat.startContainer(); 
						
						boolean	useLocalService = PropertyFile.getBoolean("Tomcat.useLocalService", true);
						if (useLocalService)
						{
							ServiceLocator _serviceLocator = ServiceLocator.getInstance();
							_serviceLocator.setLocalServiceIF(true);
						}
						String tomcatHome = PropertyFile.getHome() + File.separator + 
							PropertyFile.getString("Tomcat.Home"); 
						Log.info.msg(LOG_TAG, "Hosted Tomcat at ["+tomcatHome+"] started");
					}
					catch(Exception e)
					{
						Log.err.msg(LOG_TAG, "Failed to start hosted Tomcat");
						Log.recordException(e, LOG_TAG);
					}
				}
				// Metrics are collected only when the property is set and the native library
				// loads; otherwise the flag is cleared so the loop and cleanup skip perfData.
				logManagerOSMetrics = PropertyFile.getBoolean("ServiceController.LogManagerOSMetrics", false);
				if (logManagerOSMetrics) {
					perfData = new PerformanceData ();
					if (perfData.loadlibrary()) {
						String [] counters = { "\\Processor(_Total)\\% Processor Time",
											"\\PhysicalDisk(_Total)\\% Disk Time",
											"\\Memory\\% Committed Bytes In Use"};
						perfData.startCollection(counters);
					} else {
						Log.err.msg(LOG_TAG, "Failed to load native library in PerformanceData.  Manager OSMetrics will not be logged.");
						logManagerOSMetrics = false;
					}
				}
				// Logs stats, then waits up to 30 seconds; the condition is checked after each
				// wait, so at least one stats line is written. The loop ends when _shutdown is set
				// or the hook thread has cleared itself.
				do {
					if (Log.info != null) {
						String statsMsg = Util.getMemoryStats();
						if (logManagerOSMetrics) {
							double[] values = perfData.getValues();
							statsMsg += ", " + PerformanceData.getOSMetrics(values); 
						}
						Log.info.msg(LOG_TAG, statsMsg);
					}
					Util.protectedWait(_mainThread, 30000L);
				} while (! _shutdown && _shutdownThread != null);
			 

			} catch (Throwable ex) {
	
				Util.recordException(ex, LOG_TAG + ".getInstance()");
				// Runs the shutdown on the hook thread so main can go on to its timed wait and
				// interrupt logic.
				if (_shutdownThread != null) {
					_shutdownThread.start(); //run shutdown in a non-main thread
				}
	    			
			}
		if(logManagerOSMetrics) {
		perfData.stopCollection();
		perfData.releaseMemory();
		}		
		
		System.out.println(LOG_TAG + ":main() shutting down...");
		boolean waited = false;
		// While the hook thread has not cleared itself, main sleeps the configured seconds, e.g. 5
		// gives 5 * MILLIS_PER_SECOND, or 5000 ms when the value is zero or negative. It stays 0
		// if startup failed before the property was read.
		if (_shutdownThread != null) {
			if (shutdownWaitSeconds > 0) {
				System.out.println(LOG_TAG + ":main() waiting for shutdown thread");
				Util.protectedSleep(shutdownWaitSeconds * MILLIS_PER_SECOND);
			} else {
				Util.protectedSleep(5000L);
			}
			waited = true;
		}
		boolean interrupted = false;
		// Still non-null after the sleep means teardown has not finished, so the hook thread is
		// interrupted.
		if (_shutdownThread != null) {
			interrupted = true;
			_shutdownThread.interrupt();
			System.out.println(LOG_TAG + ":main() interrupted shutdown thread");
		}
		int threads = reportThreads();
		// With a wait of zero or less, main returns without System.exit when non-daemon threads
		// remain or an interrupt was sent, letting those threads finish; otherwise it exits with
		// 0.
		if (shutdownWaitSeconds <= 0) {
			// skip exit while threads are still running
			if (threads > 0 || interrupted) {
				return;
			}
		}
			
     } //end if on args
		System.out.println(LOG_TAG + ": exiting...");
		System.exit(0);

   }
   /**
    * Like main's normal mode, but it first resets _shutdown, _instance and _opState so a new
    * controller is built and initialized in the same JVM. It handles no arguments, hosting or
    * metrics, and never calls System.exit.
    */
   public static void main2(){
	    System.out.println(Version.MGR_COPYRIGHT);
	    _shutdown = false;
		_instance = null;
		_opState = OPSTATE_LOAD;
		int shutdownWaitSeconds = 0;
		PerformanceData perfData = null;
		// Stays false in this method, so the perfData branches below never run.
		boolean logManagerOSMetrics = false;
		boolean forceExit = false;
		_mainThread = Thread.currentThread();
		try {           
				
				ServiceController sc = getInstance();
				sc.start();
				shutdownWaitSeconds = PropertyFile.getInt(
						SHUTDOWN_WAIT_PROPERTY, DEFAULT_SHUTDOWN_WAIT_SECONDS);
				do {
					if (Log.info != null) {
						String statsMsg = Util.getMemoryStats();
						if (logManagerOSMetrics) {
							double[] values = perfData.getValues();
							statsMsg += ", " + PerformanceData.getOSMetrics(values); 
						}
						Log.info.msg(LOG_TAG, statsMsg);
					}
					Util.protectedWait(_mainThread, 30000L);
				} while (! _shutdown && _shutdownThread != null);
			 

			} catch (Throwable ex) {
	
				Util.recordException(ex, LOG_TAG + ".getInstance()");
				if (_shutdownThread != null) {
					_shutdownThread.start(); //run shutdown in a non-main thread
				}
	    			
			}
		if(logManagerOSMetrics) {
		perfData.stopCollection();
		perfData.releaseMemory();
		}		
		
		System.out.println(LOG_TAG + ":main() shutting down...");
		boolean waited = false;
		if (_shutdownThread != null) {
			if (shutdownWaitSeconds > 0) {
				System.out.println(LOG_TAG + ":main() waiting for shutdown thread");
				Util.protectedSleep(shutdownWaitSeconds * MILLIS_PER_SECOND);
			} else {
				Util.protectedSleep(5000L);
			}
			waited = true;
		}
		boolean interrupted = false;
		if (_shutdownThread != null) {
			interrupted = true;
			_shutdownThread.interrupt();
			System.out.println(LOG_TAG + ":main() interrupted shutdown thread");
		}
		int threads = reportThreads();
		if (shutdownWaitSeconds <= 0) {
			// return early while threads are still running
			if (threads > 0 || interrupted) {
				return;
			}
		}
			
   }

	/**
	 * Lists the current thread group, including subgroups, prints each non-daemon thread not named
	 * "main", and prints a summary. It returns the live ones. Example: main, one live worker and
	 * one daemon give "3 total threads, 1 main, 1 daemon, 1 running" and return 1.
	 */
	private static int reportThreads() {
		StringBuffer sb = new StringBuffer();
		Thread myThread = Thread.currentThread();
		ThreadGroup tg = myThread.getThreadGroup();
		// activeCount is an estimate, so slots the enumeration leaves empty stay null and are
		// counted as dead below.
		int totalCount = tg.activeCount();
		Thread[] threads = new Thread[totalCount];

		tg.enumerate(threads, true);
		// The only thread in the group is the caller, so there is nothing to report.
		if (totalCount == 1) {
			return 0; //single thread in group is the current one
		}
		int running = 0;
		int daemon = 0;
		int dead = 0;
		int main = 0;
		for (int k = 0; k < threads.length; k++) {
			Thread t = threads[k];
			if (t == null) {
				dead++;
				continue;
			}
			String name = t.getName();
			if (name.equals("main")) {
				main++;
			} else {
				if (t.isDaemon()) {
					daemon++;
					// Daemon threads do not keep the JVM alive, so they are counted but not
					// listed.
					continue; //do not report daemons
				}
				sb.setLength(0);
				sb.append(LOG_TAG);
				sb.append(",");
				sb.append(name);
				if (t.isAlive()) {
					running++;
				} else {
					sb.append(", Dead");
					dead++;
				}
				String className = t.getClass().getName();
				// The class name is appended only for Thread subclasses, to identify custom thread
				// types.
				if (! className.equals("java.lang.Thread")) {
					sb.append(", ");
					sb.append(className);
				}
				System.err.println(Util.sbToString(sb));
			}
		}
		sb.setLength(0);
		sb.append(LOG_TAG).append(",");
		sb.append(totalCount).append(" total threads");
		sb.append(", ").append(main).append(" main");
		if (daemon > 0) {
			sb.append(", ").append(daemon).append(" daemon");
		}
		if (dead > 0) {
			sb.append(", ").append(dead).append(" dead");
		}
		if (running > 0) {
			sb.append(", ").append(running).append(" running");
		}
		System.err.println(sb.toString());
		// Only live non-daemon threads not named "main" count, which is what main uses to decide
		// whether to skip System.exit.
		return running;
	}

	public static void requestShutdown(String[] args) {

		try {
			// If no controller exists yet, this creates and initializes one before asking it to
			// shut down; every failure is only logged.
			ServiceController sc = getInstance();
			sc.shutdown();

		} catch (Throwable ex) {

			Util.recordException(ex, LOG_TAG + ".requestShutdown()");

		}

	}

	//---Helper methods:---

	public static String getJvmVersion() {
		return System.getProperty("java.runtime.version");
	}

	public static String getJvmVendor() {
		return System.getProperty("java.vendor");
	}

	public static String getJvmPlatform() {
		return System.getProperty("os.name");
	}

	public static String getFileEncoding() {
		return System.getProperty("file.encoding");
	}

	public static void setFileEncoding(String encodingName) {
		System.setProperty("file.encoding", encodingName);
	}

	
	/** 
	 * On IBM JVMs, switches the Cp1252 file encoding to ISO8859-1.
	 */
	public static void checkFileEncoding() {
		// A missing vendor or encoding property leaves the encoding unchanged.
		String vendor = getJvmVendor();
		String encoding = getFileEncoding();
		if (vendor == null || encoding == null) {
			return;
		}
		// The vendor test is a case-insensitive substring match, while the encoding must equal
		// "Cp1252" exactly.
		if (vendor.toLowerCase().indexOf("ibm") >= 0) {
			if (encoding.equals("Cp1252")) {
				setFileEncoding("ISO8859-1");
			}
		}
	}
	//---Inner class definitions:---

	public class ServiceControllerClientService extends ClientService {
		ServiceControllerClientService(String name) {
			super(name);
		}
		
		@Override
		public synchronized void execute (ServiceData serviceData)
				throws ServiceExecutionException
		{
			try {
				ValueObject argumentList = serviceData.getArgumentList();
				String command = argumentList.getProperty("Command");
				if (command.equals("Service.Start")) {
					ServiceController.this.start();
				} else if (command.equals("Service.Stop")) {
					ServiceController.this.stop();
				} else if (command.equals("Service.Shutdown")) {
					ServiceController.this.shutdown();
				} else {
					Log.err.msg(LOG_TAG, "Unknown command code received: " + command);
					ArrayList errorList = ErrorList.createSingleErrorList(
					 	"ILLEGAL_COMMAND_CODE", new String[]{command});
					// Unknown commands are rejected with ILLEGAL_COMMAND_CODE and the offending
					// command in the error list.
					throw new ServiceExecutionException("ILLEGAL_COMMAND_CODE", errorList);
				}
			
			} catch (ServiceExecutionException see) {
				// Rethrown unchanged so it is not rewrapped by the generic handler below.
				throw see;
			} catch (Throwable th) {
				Log.err.msg(LOG_TAG, "execute internal error");
				Log.recordException(th,LOG_TAG);
				// Any other failure, including a RemoteException from start, stop or shutdown,
				// becomes INTERNAL_ERROR with the throwable's text.
				ArrayList errorList = ErrorList.createSingleErrorList(
				 	"INTERNAL_ERROR", new String[]{th.toString()});
				throw new ServiceExecutionException("INTERNAL_ERROR", errorList);
			}
		}
	}
	private class RemoteServiceController
			extends UnicastRemoteObject
			implements ServiceControllerIF {

		/**
		 * Each UnicastRemoteObject constructor exports this object on the given port; init uses
		 * the three-argument form to pick the socket factories.
		 */
		RemoteServiceController(int port) throws RemoteException {
			super(port);
		}
		
		RemoteServiceController(int port, RMIClientSocketFactory clientFactory, RMIServerSocketFactory serverFactory)
			throws RemoteException {
			super(port, clientFactory, serverFactory);
		}

		public void start() throws RemoteException, ServiceExecutionException {
			// Every remote method delegates to the outer instance, so remote callers go through
			// the same state checks and share the same callback slot.
			ServiceController.this.start();

		}

		public void stop() throws RemoteException, ServiceExecutionException {
			ServiceController.this.stop();

		}
		public void shutdown() throws RemoteException, ServiceExecutionException {
			ServiceController.this.shutdown();
		}

		public ByteEncodedServiceData executeBytePayload(ByteEncodedServiceData data)
			throws RemoteException, ServiceExecutionException
		{
			return ServiceController.this.executeBytePayload(data);
		}

		public ServiceData executeClientService(ServiceData serviceData)
			throws RemoteException, ServiceExecutionException {
			return ServiceController.this.executeClientService(serviceData); 
		}
		
		public void registerCallback(RemoteServiceCallbackIF clientServiceCallback)
			throws RemoteException 
		{
			ServiceController.this.registerCallback(clientServiceCallback);
		}

		public void unRegisterCallback(RemoteServiceCallbackIF clientServiceCallback) 
			throws RemoteException 
		{
			ServiceController.this.unRegisterCallback(clientServiceCallback);
		}

		public ServiceStatus ping() throws RemoteException {
			return ServiceController.this.ping();
		}
	
		public ServiceStatus ping(RemoteServiceCallbackIF clientServiceCallback) throws RemoteException {
			return ServiceController.this.ping(clientServiceCallback);
		}
		


	} // end class RemoteServiceController
	
	public static void setJ2EEAppMode(boolean flag)
	{
		_j2eeAppMode = flag;
	}
	
	
} //end ServiceController
