/*
 * Holds Oracle repository connection settings, set through plain setters, and builds a thin-driver
 * JDBC URL from them on each getConnection call. When a SID is set it uses the host:port:SID form
 * and passes the user and password as separate arguments. Otherwise it uses the
 * //host:port/service form with the credentials embedded in the URL. Either URL is printed to
 * standard output before connecting; the service-form printout replaces the password with a mask.
 * toString leaves the password out.
 */
package com.renvolin.integration.em;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class EMRepoInfo implements EMRepoConnectionProvider {
  private static final String LOG_TAG = "EMRepoInfo";
  
  private String reposHost;
  /**
   * Stays 0 if it is never set, and is then written into the URL as it is.
   */
  private int reposPort;
  /**
   * Whether this is set decides which URL form getConnection builds; null selects the service-name
   * form.
   */
  private String reposSID;
  private String reposConnDesc;
  private String reposUser;
  private String reposPwd;
  /**
   * Read only by the service-name branch of getConnection.
   */
  private String serviceName;

  @Override
  public String toString() {
    return "[host=" + reposHost + 
        ", port=" + reposPort + 
        ", sid=" + reposSID + 
        ", user=" + reposUser + 
        ", desc=" + reposConnDesc + 
        ", serviceName=" + serviceName + "]";
  }

  public final String getReposHost() {
    return reposHost;
  }

  public final void setReposHost(String host) {
    this.reposHost = host;
  }

  public final int getReposPort() {
    return reposPort;
  }

  public final void setReposPort(int port) {
    this.reposPort = port;
  }

  public final String getReposSID() {
    return reposSID;
  }

  public final void setReposSID(String reposSID) {
    this.reposSID = reposSID;
  }

  public final String getReposConnDesc() {
    return reposConnDesc;
  }

  public final void setReposConnDesc(String reposConnDesc) {
    this.reposConnDesc = reposConnDesc;
  }

  public final void setServiceName(String serviceName) {
    this.serviceName = serviceName;
  }


  public final String getReposUser() {
    return reposUser;
  }

  public final void setReposUser(String user) {
    this.reposUser = user;
  }

  public final String getReposPwd() {
    return reposPwd;
  }

  public final void setReposPwd(String pwd) {
    this.reposPwd = pwd;
  }
  
  @Override
  public Connection getConnection() throws SQLException {
    // Example: host db1, port 1521 and SID ORCL give jdbc:oracle:thin:@db1:1521:ORCL.
    if (getReposSID() != null) {
      StringBuilder sb = new StringBuilder();
      sb.append("jdbc:oracle:thin:@")
        .append(getReposHost())
        .append(":")
        .append(getReposPort())
        .append(":")
        .append(getReposSID());
      
      System.out.println(LOG_TAG + " " + sb.toString());
      
      return DriverManager.getConnection(sb.toString(),
                                         getReposUser(),
                                         getReposPwd());
    } else {
      StringBuilder sb = new StringBuilder();
      // Example: user app, password pw, host db1, port 1521 and service sales give
      // jdbc:oracle:thin:app/pw@//db1:1521/sales, so the driver reads the credentials from the URL
      // itself.
      sb.append("jdbc:oracle:thin:")
        .append(getReposUser())
        .append("/")
        .append(getReposPwd())
        .append("@//")
        .append(getReposHost())
        .append(":")
        .append(getReposPort())
        .append("/")
        .append(serviceName);
      
      // Same URL with the password masked, for printing
      StringBuilder sb2 = new StringBuilder();
      sb2.append("jdbc:oracle:thin:")
        .append(getReposUser())
        .append("/")
        .append("XXXXXXXXX")
        .append("@//")
        .append(getReposHost())
        .append(":")
        .append(getReposPort())
        .append("/")
        .append(serviceName);
      
      
      System.out.println(LOG_TAG + " " + sb2.toString());
      
      // This single-argument call passes no separate user or password; the driver takes both from
      // the URL built above.
      return DriverManager.getConnection(sb.toString());
    }
  }
}
