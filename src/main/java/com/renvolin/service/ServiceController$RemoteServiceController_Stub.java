/*
 * Client-side proxy that turns calls on ServiceControllerIF into remote calls through the
 * RemoteRef handed to its constructor. A static initializer resolves the nine interface methods
 * once, by reflection on ServiceIF and ServiceControllerIF. Each public method then packs its
 * arguments, calls ref.invoke with the matching Method and a fixed long identifier, and casts the
 * reply to the declared return type. Failures come back as unchecked exceptions, RemoteException,
 * or the declared ServiceExecutionException, and any other checked exception is wrapped in
 * UnexpectedException so callers only see what the interface declares.
 */
package com.renvolin.service;

import com.renvolin.common.ServiceStatus;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

/**
 * Instances carry no state of their own besides the RemoteRef held by RemoteStub, so every call
 * depends on that reference being connected to a live remote object.
 */
public final class ServiceController$RemoteServiceController_Stub extends RemoteStub implements ServiceControllerIF, Remote
{
  private static final long serialVersionUID = 2L;
  /**
   * Method handles are shared by all instances and set once in the static block, so an interface
   * signature change shows up when the class loads, not at call time.
   */
  private static Method $method_executeBytePayload_0;
  private static Method $method_executeClientService_1;
  private static Method $method_ping_2;
  private static Method $method_ping_3;
  private static Method $method_registerCallback_4;
  private static Method $method_shutdown_5;
  private static Method $method_start_6;
  private static Method $method_stop_7;
  private static Method $method_unRegisterCallback_8;
  
  /**
   * These Class fields cache lookups made in the static block; each ternary loads a class only the
   * first time it is needed, so ServiceIF is loaded once even though it is used four times.
   */
  static Class serviceIFClass;
  static Class byteEncodedServiceDataClass;
  
  static Class serviceDataClass;
  static Class remoteServiceCallbackIFClass;
  static Class serviceControllerIFClass;
  
  /**
   * Three methods come from ServiceIF and six from ServiceControllerIF, so the stub's interface
   * must expose both sets with exactly these parameter types.
   */
  static
  {
    try
    {
      $method_executeBytePayload_0 = (serviceIFClass != null ? serviceIFClass : (serviceIFClass 
        = classForName("com.renvolin.service.ServiceIF"))).getMethod("executeBytePayload", new Class[] { byteEncodedServiceDataClass != null ? byteEncodedServiceDataClass : (byteEncodedServiceDataClass 
        = classForName("com.renvolin.service.ByteEncodedServiceData")) });
      
      $method_executeClientService_1 = (serviceIFClass != null ? serviceIFClass : (serviceIFClass 
        = classForName("com.renvolin.service.ServiceIF"))).getMethod("executeClientService", new Class[] { serviceDataClass != null ? serviceDataClass : (serviceDataClass 
        = classForName("com.renvolin.service.ServiceData")) });
      
      $method_ping_2 = (serviceIFClass != null ? serviceIFClass : (serviceIFClass 
        = classForName("com.renvolin.service.ServiceIF"))).getMethod("ping", new Class[0]);
      
      $method_ping_3 = (serviceIFClass != null ? serviceIFClass : (serviceIFClass 
        = classForName("com.renvolin.service.ServiceIF"))).getMethod("ping", new Class[] { remoteServiceCallbackIFClass != null ? remoteServiceCallbackIFClass : (remoteServiceCallbackIFClass 
        = classForName("com.renvolin.service.RemoteServiceCallbackIF")) });
      
      $method_registerCallback_4 = (serviceControllerIFClass != null ? serviceControllerIFClass : (serviceControllerIFClass 
        = classForName("com.renvolin.service.ServiceControllerIF"))).getMethod("registerCallback", new Class[] { remoteServiceCallbackIFClass != null ? remoteServiceCallbackIFClass : (remoteServiceCallbackIFClass 
        = classForName("com.renvolin.service.RemoteServiceCallbackIF")) });
      
      $method_shutdown_5 = (serviceControllerIFClass != null ? serviceControllerIFClass : (serviceControllerIFClass 
        = classForName("com.renvolin.service.ServiceControllerIF"))).getMethod("shutdown", new Class[0]);
      
      $method_start_6 = (serviceControllerIFClass != null ? serviceControllerIFClass : (serviceControllerIFClass 
        = classForName("com.renvolin.service.ServiceControllerIF"))).getMethod("start", new Class[0]);
      
      $method_stop_7 = (serviceControllerIFClass != null ? serviceControllerIFClass : (serviceControllerIFClass 
        = classForName("com.renvolin.service.ServiceControllerIF"))).getMethod("stop", new Class[0]);
      
      $method_unRegisterCallback_8 = (serviceControllerIFClass != null ? serviceControllerIFClass : (serviceControllerIFClass 
        = classForName("com.renvolin.service.ServiceControllerIF"))).getMethod("unRegisterCallback", new Class[] { remoteServiceCallbackIFClass != null ? remoteServiceCallbackIFClass : (remoteServiceCallbackIFClass 
        = classForName("com.renvolin.service.RemoteServiceCallbackIF")) });
    }
    catch (NoSuchMethodException e)
    {
      // Turning the checked NoSuchMethodException into an Error makes class initialization fail,
      // and any later use of the stub class then fails with NoClassDefFoundError.
      throw new NoSuchMethodError("stub class initialization failed");
    }
  }
  
  public ServiceController$RemoteServiceController_Stub(RemoteRef ref)
  {
    super(ref);
  }
  
  /**
   * Converts ClassNotFoundException into NoClassDefFoundError so the static block, which only
   * catches NoSuchMethodException, can still abort loading when a class is missing.
   */
  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  
  public ByteEncodedServiceData executeBytePayload(ByteEncodedServiceData data) throws RemoteException, ServiceExecutionException
  {
    try
    {
      // The long argument is the identifier the remote side uses to choose the method; it must
      // stay paired with this Method, or the server may dispatch to the wrong operation or reject
      // the call.
      Object $result = this.ref.invoke(this, $method_executeBytePayload_0, new Object[] { data }, 3361631223896311937L);
      
      // A null reply casts to null; a reply of any other type raises ClassCastException, which the
      // RuntimeException clause rethrows unwrapped.
      return (ByteEncodedServiceData)$result;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (ServiceExecutionException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      // Clause order matters: RuntimeException and RemoteException are caught first, so only
      // checked exceptions outside the declared list reach this wrapper. UnexpectedException is
      // itself a RemoteException, so the method still meets its throws clause.
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  public ServiceData executeClientService(ServiceData data) throws ServiceExecutionException, RemoteException
  {
    try
    {
      Object $result = this.ref.invoke(this, $method_executeClientService_1, new Object[] {
        data }, 7384828745787263771L);
      
      return (ServiceData)$result;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (ServiceExecutionException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  public ServiceStatus ping()
    throws RemoteException
  {
    try
    {
      // No-argument methods pass null instead of an empty array as the parameter list.
      Object $result = this.ref.invoke(this, $method_ping_2, null, -5135887873872869259L);
      
      return (ServiceStatus)$result;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * Overload of ping that sends a callback object to the remote side; it is resolved from
   * ServiceIF with a RemoteServiceCallbackIF parameter, separately from the no-argument ping.
   */
  public ServiceStatus ping(RemoteServiceCallbackIF rscif)
    throws RemoteException
  {
    try
    {
      Object $result = this.ref.invoke(this, $method_ping_3, new Object[] { rscif }, 946687626455140413L);
      
      return (ServiceStatus)$result;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  public void registerCallback(RemoteServiceCallbackIF rscif)
    throws RemoteException
  {
    try
    {
      // Any result from invoke is ignored because registerCallback returns void; only a thrown
      // exception tells the caller the registration failed.
      this.ref.invoke(this, $method_registerCallback_4, new Object[] { rscif }, -2196675853243793971L);
      return;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  public void shutdown()
    throws ServiceExecutionException, RemoteException
  {
    try
    {
      // shutdown, start and stop use the same pattern: no arguments, no result, and
      // ServiceExecutionException from the server is passed through as it is.
      this.ref.invoke(this, $method_shutdown_5, null, -7207851917985848402L);
      return;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (ServiceExecutionException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  public void start()
    throws ServiceExecutionException, RemoteException
  {
    try
    {
      this.ref.invoke(this, $method_start_6, null, -8025343665958530775L);
      return;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (ServiceExecutionException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  public void stop()
    throws ServiceExecutionException, RemoteException
  {
    try
    {
      this.ref.invoke(this, $method_stop_7, null, -2856118408655404442L);
      return;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (ServiceExecutionException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  public void unRegisterCallback(RemoteServiceCallbackIF rscif)
    throws RemoteException
  {
    try
    {
      this.ref.invoke(this, $method_unRegisterCallback_8, new Object[] { rscif }, -7315311556797893650L);
      return;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      // unRegisterCallback declares only RemoteException, so a ServiceExecutionException from the
      // server is not passed through as it is; it ends up wrapped here like any other undeclared
      // checked exception.
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
}
