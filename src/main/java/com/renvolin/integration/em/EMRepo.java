/*
 * Holds one process-wide connection provider in a static field and uses it to send alert events to
 * a database stored procedure. setProvider must be called before getConnection or publish.
 * canConnect reports whether a provider is set, and getConnection throws IllegalStateException
 * when none is. publish opens a fresh connection for each event and passes its seven strings as
 * the procedure's parameters. It logs SQL and statement failures instead of throwing them, and
 * closes the connection in its finally block.
 */
package com.renvolin.integration.em;

import com.renvolin.util.Log;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class EMRepo {
  private static final String LOG_TAG = "EMRepo";
  private static final boolean trace = false;
  
  /**
   * Shared by every static method here; it stays null until setProvider is called, and each later
   * call replaces it.
   */
  private static EMRepoConnectionProvider _provider = null;
  
  public static void setProvider(EMRepoConnectionProvider provider) {
    _provider = provider;
  }
  
  public static boolean canConnect() {
    return (_provider != null);
  }
  
  public static Connection getConnection() throws SQLException {
    if (_provider == null) {
      throw new IllegalStateException("EMRepoConnectionProcvider is not set");
    }
    return _provider.getConnection();
  }

  /**
   * Parameters are bound by position in the order of this signature, so callers must pass them in
   * exactly this order.
   */
  public static void publish(String hostName, 
                             String metricShortName,
                             String targetName, 
                             String componentName, 
                             String threshold, 
                             String alertState, 
                             String metricValue) 
  {
    Connection cn = null;
    try {
      cn = _provider.getConnection();
      // A provider may return null instead of throwing; in that case the event is only logged and
      // nothing is sent.
      if (cn != null) {
        try {
          Log.info.msg(LOG_TAG, "publish event with " +
                                hostName + "," + metricShortName + "," + targetName +
                                "," + componentName + "," + threshold + "," + alertState +
                                "," + metricValue);
          PreparedStatement cstmt;
          cstmt = cn.prepareCall("call CAMM_PKG.publish_camm_event(?, ?, ?, ?, ?, ?, ?)");
            cstmt.setString(1, hostName);
            cstmt.setString(2, metricShortName);
            cstmt.setString(3, targetName);
            cstmt.setString(4, componentName);
            cstmt.setString(5, threshold);
            cstmt.setString(6, alertState);
            cstmt.setString(7, metricValue);
          cstmt.execute();
          cstmt.close();
        } catch (Exception ex) {
          Log.err.msg(LOG_TAG, ex.getMessage());
        }
      } else {
        Log.info.msg(LOG_TAG, "Cannot get a valid connection");
      }
    } catch (SQLException ex) {
      Log.err.msg(LOG_TAG, "Unable to publish event: " + ex.getMessage());
    } finally {
      // cn is still null when getConnection threw, so there is nothing to close.
      if (cn != null) {
        try {
          cn.close();
        } catch (Exception ex) {
          Log.info.msg(LOG_TAG, "Cannot get a valid connection");
        }
      }
    }
  }
  
  public static EMRepoConnectionProvider getProvider() {
    return _provider;
  }
}
