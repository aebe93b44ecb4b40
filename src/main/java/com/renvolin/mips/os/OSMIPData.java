package com.renvolin.mips.os;

import com.renvolin.ejb.OSMetricDeployer.OSMetricDeployerClient;
import com.renvolin.model.meta.MetaObject;
import com.renvolin.osmetrics.RemotePerformanceDataI;
import com.renvolin.rmi.client.RemoteRegistry;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;

import java.rmi.ConnectException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The OS metrics of one monitored host: the meta objects and performance counters wanted for it,
 * the connection to the host's OS metrics daemon ("RemotePerformanceData", see
 * osmetrics.RemotePerformanceDataServer), the last values read, and the containers on the host
 * through which the daemon can be started.
 */
public class OSMIPData
{
  private static final String LOG_TAG = "OSMIPData";
  private static final String SERVER_NAME = "RemotePerformanceData";

  /**
   * At most this many restarts of the collection within RESTART_WINDOW_MILLIS.
   */
  private static final int MAX_RESTARTS = PropertyFile.getInt("OSMIP.MaxRestarts", 3);
  /**
   * Converted in long arithmetic: the default 600 gives 600000 ms, so with the defaults at most 3
   * restarts in ten minutes.
   */
  private static final long RESTART_WINDOW_MILLIS = PropertyFile.getInt("OSMIP.RestartWindowSeconds", 600) * 1000L;

  private final String _ipAddress;
  private final Set _metaObjects = new LinkedHashSet();
  private final List _counters = new ArrayList();
  private final Map _containers = new HashMap();
  /**
   * Times of past restarts, added by startRemoteServer and pruned by allowRestart.
   */
  private final List _restartTimes = new ArrayList();

  private RemotePerformanceDataI _server;
  private boolean _collectionStarted;
  /**
   * Empty until the first read, so getValue returns -1 until then.
   */
  private double[] _values = new double[0];
  private int _processId = -1;

  public OSMIPData(String ipAddress)
  {
    _ipAddress = ipAddress;
  }

  public String getIpAddress()
  {
    return _ipAddress;
  }

  public synchronized void addMetaObject(MetaObject metaObject)
  {
    _metaObjects.add(metaObject);
  }

  public synchronized Collection getMetaObjects()
  {
    return new ArrayList(_metaObjects);
  }

  /**
   * Adds a performance counter to collect, e.g. "\Memory\% Committed Bytes In Use"; a counter is
   * kept once. A collection already running goes on with the old counters until restarted.
   */
  public synchronized void addCounters(String counter)
  {
    // A list, not a set: the daemon returns values in the order of the counters, which getValue
    // relies on.
    if (!_counters.contains(counter))
      _counters.add(counter);
  }

  /**
   * True once an operation spec gave this host something to collect.
   */
  public synchronized boolean getOpSpecStatus()
  {
    return !_metaObjects.isEmpty();
  }

  public synchronized boolean getCollectionStarted()
  {
    return _collectionStarted;
  }

  public synchronized void setCollectionStarted(boolean started)
  {
    _collectionStarted = started;
  }

  /**
   * False while too many restarts happened recently, so a failing host is not restarted in every
   * polling cycle.
   */
  public synchronized boolean allowRestart()
  {
    long now = System.currentTimeMillis();
    for (Iterator it = _restartTimes.iterator(); it.hasNext();)
    {
      // Entries older than the window are dropped; with the defaults a fourth restart is refused
      // until the oldest of three is ten minutes old.
      if (((Long) it.next()).longValue() < now - RESTART_WINDOW_MILLIS)
        it.remove();
    }
    return _restartTimes.size() < MAX_RESTARTS;
  }

  /**
   * Looks the daemon up in the host's RMI registry (RMI.Registry.OSMetrics.Port).
   */
  public synchronized boolean connectToServer()
  {
    // The port is read on each call, so a changed setting applies at the next connect.
    int port = PropertyFile.getInt("RMI.Registry.OSMetrics.Port", 51099);
    _server = (RemotePerformanceDataI) RemoteRegistry.getInstance().lookup(_ipAddress, port, SERVER_NAME);
    if (_server == null)
      return false;
    try
    {
      // The PID call also proves the stub answers; on failure the connection is dropped.
      _processId = _server.getPid();
    }
    catch (RemoteException ex)
    {
      Log.warn.msg(LOG_TAG, _ipAddress, ": ", ex.toString());
      _server = null;
      return false;
    }
    return true;
  }

  /**
   * Has the daemon started through the OS metrics EJB of an available container on the host
   * where the EJB is installed.
   */
  public boolean startRemoteServer()
  {
    OSMIPContainer[] containers;
    // The restart is counted even when no container starts the daemon; the remote calls run
    // outside the lock so other callers are not held up.
    synchronized (this)
    {
      _restartTimes.add(new Long(System.currentTimeMillis()));
      containers = (OSMIPContainer[]) _containers.values().toArray(new OSMIPContainer[0]);
    }
    for (int k = 0; k < containers.length; ++k)
    {
      if (!containers[k].isContainerAvailable() || !containers[k].isEJBInstalled())
        continue;
      // A null client means the admin server could not be reached; the next container is tried.
      OSMetricDeployerClient client = containers[k].createOSDeployerClient(_ipAddress);
      if (client != null && client.startServer())
      {
        Log.info.msg(LOG_TAG, _ipAddress, ": OS metrics server started through ", containers[k].getName());
        return true;
      }
    }
    Log.warn.msg(LOG_TAG, _ipAddress, ": no container can start the OS metrics server");
    return false;
  }

  /**
   * Connects again and starts the collection.
   */
  public boolean reconnect()
  {
    setCollectionStarted(false);
    // The flag is cleared first and left false here; collection is started only when the connect
    // succeeded.
    return connectToServer() && startCollection();
  }

  public synchronized boolean startCollection()
  {
    if (_server == null)
      return false;
    try
    {
      // Sends the counters as they are now; counters added later need another startCollection.
      return _server.startCollection((String[]) _counters.toArray(new String[0]));
    }
    catch (RemoteException ex)
    {
      Log.warn.msg(LOG_TAG, _ipAddress, ": startCollection: ", ex.toString());
      return false;
    }
  }

  /**
   * Reads the current counter values.
   *
   * @return false when there is no connection or the call failed
   * @throws ConnectException when the daemon is gone (restart it and reconnect)
   */
  public synchronized boolean getValues() throws ConnectException
  {
    if (_server == null)
      return false;
    try
    {
      double[] values = _server.getValues();
      // A null reply keeps the previous values.
      if (values == null)
        return false;
      _values = values;
      return true;
    }
    catch (ConnectException ex)
    {
      // The stub and the started flag are dropped so the caller restarts and reconnects; other
      // remote errors keep the connection.
      _server = null;
      setCollectionStarted(false);
      throw ex;
    }
    catch (RemoteException ex)
    {
      Log.warn.msg(LOG_TAG, _ipAddress, ": getValues: ", ex.toString());
      return false;
    }
  }

  /**
   * Processor use in percent, or -1 when no processor counter is collected.
   */
  public int getCpu()
  {
    return getValue("processor");
  }

  public int getMem()
  {
    return getValue("memory");
  }

  public int getDisk()
  {
    return getValue("disk");
  }

  /**
   * The value of the first counter whose name contains the word, rounded; values follow the order
   * of the counters.
   */
  private synchronized int getValue(String word)
  {
    for (int k = 0; k < _counters.size() && k < _values.length; ++k)
    {
      // Case-insensitive substring match on the counter path, e.g. "processor" in
      // "\Processor(_Total)\% Processor Time"; counters beyond the values read are ignored.
      if (((String) _counters.get(k)).toLowerCase().indexOf(word) != -1)
        return (int) Math.round(_values[k]);
    }
    return -1;
  }

  /**
   * Process ID of the daemon, -1 before the first connection.
   */
  public synchronized int getProcessId()
  {
    return _processId;
  }

  public synchronized void addOSMIPContainer(String containerID, OSMIPContainer container)
  {
    _containers.put(containerID, container);
  }

  public synchronized OSMIPContainer getOSMIPContainer(String containerID)
  {
    return (OSMIPContainer) _containers.get(containerID);
  }

  public synchronized void removeOSMipContainer(String containerID)
  {
    _containers.remove(containerID);
  }
}
