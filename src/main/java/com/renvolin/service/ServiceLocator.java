package com.renvolin.service;

import com.renvolin.common.Constants;
import com.renvolin.common.ServiceStatus;
import com.renvolin.rmi.client.RemoteRegistry;
import com.renvolin.util.Log;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Singleton used by clients to locate the service controller.
 */
public class ServiceLocator extends UnicastRemoteObject implements RemoteServiceCallbackIF
{
  /**
   * Singleton that finds the service controller, either in this JVM or through the RMI registry,
   * and watches whether it stays reachable.
   */
  private static String LOG_TAG                 = "ServiceLocator";


  private static ServiceLocator _instance     = null;

  private ServiceIF             _remoteServer = null;
  private boolean               _localServiceIF = false;
  private final static String  HOST_NOT_SET = "__Host_Not_Set__";
  /**
   * The marker value stays in place until setRegistryInfo is called, so lookups before that use
   * this placeholder host.
   */
  private String                _host           = HOST_NOT_SET;
  private int                   _port           = Constants.RMI_REGISTRY_PORT;

  private Timer                          _timer;
  private ServerAvailabilityTask         _serverAvailabilityTask;
  private ServiceStatus                  _serviceStatus;
  private int                            _pollingRate;
  private LocalServiceCallbackIF _localServiceCallbackHandler;


  public ServiceLocator() throws RemoteException
  {
  }

  /**
   * Forward a callback event to the local service callback handler, if one is set.
   *
   * @param localServiceCallBackEvent
   * @throws java.rmi.RemoteException
   */
  public void postServiceCallBackEvent( ServiceEvent localServiceCallBackEvent ) throws RemoteException
  {
    if( _localServiceCallbackHandler != null ){
        // Locking on the handler means two callbacks never run on the same handler at the same
        // time.
        synchronized(_localServiceCallbackHandler){
            _localServiceCallbackHandler.postServiceCallBackEvent(localServiceCallBackEvent);
        }
    }
  }


 /**
  * If construction fails the exception is logged and null is returned; the next call tries again.
  */
 public static synchronized ServiceLocator getInstance()
  {
    if(_instance == null)
    {
      try
      {
        _instance = new ServiceLocator();
        _instance.init();
      }
      catch(Exception ex)
      {
        Log.recordException(ex, LOG_TAG);
      }
    }

    return _instance;
  }

  private void init() {
  }

  /**
   * Tell serviceLocator to bind to local ServiceIF implementation.
   * This is used when the client is embedded in the same jvm as the server.
   *
   * @param localServiceIF
   */
  public void setLocalServiceIF( boolean localServiceIF){
      _localServiceIF = localServiceIF;
  }
  /**
   * Indicates whether ServiceIF implemention is local or remote.
   * @return isLocalServiceIF
   */
  public boolean isLocalServiceIF(){
      return _localServiceIF;
  }

  /**
   * Polling rate in seconds for checking if remote ServiceIF is up.
   *
   * @param pollingRate polling rate in seconds
   */
  public void setPollingRate(int pollingRate){
      this._pollingRate = pollingRate;
  }

  /**
   * Get the polling rate in seconds for the ServiceIF status check.
   *
   * @return polling rate in seconds
   *
   */
  public int getPollingRate(){
      return _pollingRate;
  }

  /**
   * Host name and port for the remote registry where the remote ServiceIF should be registered.
   *
   * @param host host name where the ServiceIF is running
   * @param port port of the remote registry
   * @param pollingRate polling rate in seconds
   */
   public void setRegistryInfo( String host, int port, int pollingRate){
       this._host = host;
       this._port = port;
       this._pollingRate = pollingRate;
   }

  /**
   * Set the single LocalServiceCallbackIF that receives the callback events posted to this locator.
   *
   * @param serviceCallbackHandler
   */
   public void setServiceCallbackHandler( LocalServiceCallbackIF serviceCallbackHandler){
       this._localServiceCallbackHandler = serviceCallbackHandler;
   }
  /**
   * Attempt to get the remote server
   * @return  lookup remote server
   */
  public ServiceIF getRemoteServer() throws ServiceAvailabilityException
  {
    // A found server is cached; it is only cleared when a ping fails.
    if(_remoteServer == null)
    {
      Log.info.msg(LOG_TAG, "Looking up registry entry for service controller at host \"" + _host +
        "\" and port \"" + _port + "\"");
        try{
            _remoteServer = lookupRemoteServer();
        }
        catch(Exception e){
            Log.recordException(e, LOG_TAG);
        }
        if(_remoteServer == null){
            // Lookup failures are logged and then reported as this single exception type, with
            // host and port.
            throw new ServiceAvailabilityException (_host, _port);

        }

    }
    return _remoteServer;
  }

  /**
   * Executes a lookup of remote server or binds to local serviceIF if so configured.
   *
   * @return the ServiceIF found, or null
   */
  private ServiceIF lookupRemoteServer(){

      // With local mode set, the registry is never consulted.
      if( isLocalServiceIF())
        return lookupLocalServiceIF();


      return (ServiceIF)RemoteRegistry.getInstance().lookup(_host, _port, "RenvolinServiceController");

  }

  /**
   * Locate the local serviceIF implementation; null if the controller is not initialized.
   */
  private ServiceIF lookupLocalServiceIF(){
      try{
          // Returns null rather than failing while the controller is still starting, so callers
          // treat it as unavailable.
          if( !ServiceController.isInitialized()){
              return null;
          }
          return ServiceController.getInstance();
      }catch( Throwable e){
         // Checked throwables and errors are rethrown unchecked because the callers declare no
         // checked exceptions.
         if( e instanceof RuntimeException ){
             throw (RuntimeException)e;
         }
         else{
            throw new RuntimeException( e);
         }
      }

  }

  /**
   * Initialization routine to be called after setting properties to start local server monitoring.
   */
   public void start(){
       // A daemon timer, so monitoring never keeps the JVM alive.
       _timer = new Timer (true);
       _serverAvailabilityTask = new ServerAvailabilityTask();
       // The rate is in seconds, for example 30 gives a check every 30000 ms; a rate of 0 makes
       // the period zero, which Timer rejects with IllegalArgumentException.
       _timer.scheduleAtFixedRate(_serverAvailabilityTask,0,1000L  * _pollingRate );
   }

   /**
    * Stop locator.
    */
   public void stop(){
     // Throws NullPointerException if start was never called.
     _timer.cancel();
   }

   private void ping(){
       if( _remoteServer != null){
           try{
                _serviceStatus = _remoteServer.ping(this);
           }catch ( RemoteException ex){
                // A failed ping drops both the cached server and status, so the next timer run or
                // getRemoteServer does a fresh lookup.
                _remoteServer = null;
                _serviceStatus = null;

           }
       }
   }
  private class ServerAvailabilityTask extends TimerTask {
      public void run() {
          try{
              if( _remoteServer != null ){
                  ping();
              }else{
                  // If the lookup finds nothing, ping does nothing and the status stays as it was.
                  _remoteServer = lookupRemoteServer();
                  ping();

              }
          }catch( RuntimeException ex){
              Log.recordException(ex, LOG_TAG);
          }

      }
  }

    /**
     * Get the status from the remote ServiceIF.  Returns the cached status if there is one,
     * otherwise it executes a ping() on the remote ServiceIF and returns the status.
     *
     * @return ServiceStatus
     */
  public ServiceStatus getStatus(){
      // The cached status is refreshed only by the timer; without a server, this returns null.
      if(_serviceStatus == null){
          ping();
      }

      return _serviceStatus;
  }


  /**
   * Check whether a ServiceIF reference is available.  If the reference is null, will do a lookup.
   *
   * @return Boolean true if a ServiceIF was found, else false.
   */
  public boolean isServiceUp(){
      // Unlike getRemoteServer, a failed lookup here returns false instead of throwing, though
      // runtime exceptions from a local lookup still propagate.
      if( this._remoteServer == null){
          this._remoteServer = lookupRemoteServer();
      }
      if( _remoteServer != null ){
          return true;
      }else{
          return false;
      }
  }

}
