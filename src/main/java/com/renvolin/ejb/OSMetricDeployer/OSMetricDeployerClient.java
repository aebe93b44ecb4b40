package com.renvolin.ejb.OSMetricDeployer;

import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;

import java.lang.reflect.Method;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Client of the OS metrics EJB ("RenvolinOSMetricsEJB") installed on an application server: it
 * connects to the server's admin URL with the admin user and asks the EJB to start the OS
 * metrics daemon (osmetrics.RemotePerformanceDataServer) on one host.
 * <p>
 * The EJB's home and remote interfaces are not part of this code base, so they are called by
 * name: home create(), then startServer(String host) on the bean.
 */
public class OSMetricDeployerClient
{
  private static final String LOG_TAG = "OSMetricDeployerClient";

  /**
   * Both are read once, when the class is initialised; a later change to the properties takes
   * effect only after a restart.
   */
  private static final String JNDI_NAME =
    PropertyFile.getString("OSMetricDeployer.JNDIName", "RenvolinOSMetricsEJB");
  private static final String CONTEXT_FACTORY =
    PropertyFile.getString("OSMetricDeployer.InitialContextFactory", "weblogic.jndi.WLInitialContextFactory");

  private final String _ipAddress;
  private final Object _home;

  /**
   * Connects to the admin server and looks the EJB up.
   *
   * @throws NamingException when the server cannot be reached or has no such EJB
   */
  public OSMetricDeployerClient(String adminUrl, String username, String password, String ipAddress)
    throws NamingException
  {
    Hashtable env = new Hashtable();
    env.put(Context.INITIAL_CONTEXT_FACTORY, CONTEXT_FACTORY);
    env.put(Context.PROVIDER_URL, adminUrl);
    // Credentials go only with a user name; a null password is then sent as an empty string.
    if (username != null)
    {
      env.put(Context.SECURITY_PRINCIPAL, username);
      env.put(Context.SECURITY_CREDENTIALS, password == null ? "" : password);
    }
    Context context = new InitialContext(env);
    // The context is only needed for the lookup and is closed even when the lookup fails.
    try
    {
      _home = context.lookup(JNDI_NAME);
    }
    finally
    {
      context.close();
    }
    _ipAddress = ipAddress;
  }

  /**
   * Asks the EJB to start the OS metrics daemon on the host.
   *
   * @return true when the EJB reports the daemon started
   */
  public boolean startServer()
  {
    try
    {
      // Both methods are found by name on the runtime class, so they must be public there;
      // create() gives the bean that startServer is called on.
      Object bean = invoke(_home, "create", new Class[0], new Object[0]);
      Object started = invoke(bean, "startServer", new Class[] { String.class }, new Object[] { _ipAddress });
      // Only an explicit Boolean.FALSE counts as failure; null, as from a void method, or any
      // other result counts as started.
      return !Boolean.FALSE.equals(started);
    }
    catch (Exception ex)
    {
      // Lookup, remote and reflection failures all end here; a failure inside the bean arrives
      // wrapped in InvocationTargetException.
      Log.err.msg(LOG_TAG, "Cannot start the OS metrics server on " + _ipAddress + ": " + ex);
      return false;
    }
  }

  private static Object invoke(Object target, String name, Class[] types, Object[] args) throws Exception
  {
    Method method = target.getClass().getMethod(name, types);
    return method.invoke(target, args);
  }
}
