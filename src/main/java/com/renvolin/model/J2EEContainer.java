package com.renvolin.model;

import com.renvolin.ejb.common.OracleBPELProcessData;
import com.renvolin.util.FileDescIF;
import com.renvolin.util.HttpResponse;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
  * An interface specifying the methods that a particular J2EE container should
  * support.  A client implementation of this interface should provide all of the
  * functionality required to access remote J2EE containers.
  */
public interface J2EEContainer
{
  /**
   * Property key used to indicate that this is a WebSphere Portal Server that
   * should be monitored.
   */
  public static final String IS_PORTAL_SERVER_PROPERTY_KEY = "IBM.isPortalServer";

  /** Administrative console username, from the Container section of the config file. */
  public String getAdminUsername();

  /** Administrative console password, from the Container section of the config file. */
  public String getAdminPassword();

  /** Administrative console protocol, from the Container section of the config file. */
  public String getAdminProtocol();

  /** Administrative console host, from the Container section of the config file. */
  public String getAdminHost();
  
  /**
   * No contract is documented here; callers should check the implementation.
   */
  public String ejbJNDIBasePath();

  /** Administrative console port, from the Container section of the config file. */
  public int getAdminPort();

  /** The RMI port of the container. */
  public int getRMIPort();
  
  /** The SOAP port of the container. */
  public int getSOAPPort();

  /** Returns the AnalysisDependentContainer version. */
  public String getResourceVersion();

  /** The getComponentProvider is a bit like the resource factory. */
  public J2EEComponentProvider getComponentProvider();

  /** The general identity information map from the configuration file. */
  public Map getIDMap();

  /**
   * Specifies the connection point for the Resource, most likely, rmi is supported,
   * but other schemes are possible.
   */
  public String getURI();

  /**
   * Specifies the friendly name of the Resource, this is used mostly for display
   * purposes.
   */
  public String getName();

  /**
   * Specifies if the Container is running on the current AdminServer.
   *
   * @return boolean
   */
  public boolean isAdminServer();

  /**
   * This method returns the file separator used on the remote system. This is necessary
   * because a windows system may be communicating with a UNIX system or vice versa.
   *
   * @return The default file separtor for the server.
   */
  public String getFileSeparator() throws DeployerNotAvailableException;

  /**
   * This method will return the system properties for a container node.
   */
  public Properties getSystemProperties();

  /**
   * This method determines if a file exists remotely. The target file is specified by
   * the remote path parameter.
   *
   * @param remotePath The remote path to check.
   * @return True if the remote file exists, false if not.
   */
  public boolean remoteFileExists(String remotePath) throws IOException;

  /**
   * This method returns the hex string hash value of the remote file.
   *
   * @param remotePath The file path for the remote file.
   * @return The hex value string of the hash value of the the file(s).
   * @exception IOException If an exception occurs while performing the operation.
   */
  public String getFileHash(String remotePath) throws IOException;

  /**
   * This method returns the hex string hash value of the remote file.
   *
   * @param remotePath The file path for the remote file.
   * @param excludeFiles A list of pattern strings that will exclude files in the directory
   *        from the hash recipe. The string can be in wildcard form. Example: *.txt will
   *        exclude any file that ends in .txt.
   * @return The hex value string of the hash value of the the file(s).
   * @exception IOException If an exception occurs while performing the operation.
   */
  public String getFileHash(String remotePath, List excludeFiles) throws IOException;

  /**
   * This method returns the description of the remote file. The file
   * may be a directory or plain file.
   *
   * @param remotePath The file path for the remote file.
   * @return The description of the remote file.
   */
   public FileDescIF getRemoteFileDesc(String remotePath);


  /**
   * This method returns the description of the remote file, including hash values. The file
   * may be a directory or plain file.
   *
   * @param remotePath The file path for the remote file.
   * @param excludeFiles A list of pattern strings that will exclude files in the directory
   *        from the hash recipe. The string can be in wildcard form. Example: *.txt will
   *        exclude any file that ends in .txt.
   * @return The description of the remote file.
   */
   public FileDescIF getRemoteFileDescWithHash(String remotePath, List excludeFiles);

  /**
   * This method will return an in-memory representation of the response for the given url.
   *
   * @param url String
   * @return HttpResponse
   */
  public HttpResponse getHttpResponse(String url) throws RemoteException;

  /**
   * Method updates the local copy of the file to match the remote archive.
   *
   * @param remotePath The remote file path.
   * @param localPath The local file path (save the file here).
   */
  public boolean updateLocalCopy(String remotePath, String localPath) throws IOException;

  /**
   * Method updates the local copy of the file to match the remote archive.
   * This method will allow a list of files to be excluded.
   *
   * @param remotePath The remote file path.
   * @param localPath The local file path (save the file here).
   * @param excludeFiles A list of pattern strings that will exclude files in the directory.
   *        The string can be in wildcard form. Example: *.txt will
   *        exclude any file that ends in .txt.
   */
  public boolean updateLocalCopy(String remotePath, String localPath, List excludeFiles) throws IOException;

  /**
   * This method validates that the local copy is up-to-date with the remote copy.
   *
   * @param remotePath
   * @param localPath
   * @return boolean
   * @throws IOException
   */
  public boolean checkCurrentCopy(String remotePath, String localPath)
      throws IOException;

  /**
   * This method checks size and date of the files remotely and locally to validate that
   * the local copy is up-to-date with the remote copy.
   *
   * @param remotePath The remote path and filename to check dates on.
   * @param localPath The local path to check file dates against.
   * @return boolean True if the file does not need to be copied locally, false if it does.
   * @throws IOException
   */
  public boolean checkCurrentCopyBySizeAndDate(String remotePath, String localPath)
      throws IOException;
  /**
   * Copy a local file to the remote file system.
   *
   * @param localPath The local path (where you get the file).
   * @param remotePath The remote location (where to copy the file).
   * @exception IOException Thrown if an exception occurs on the remote or local file system.
   */
  public void copyLocalToRemoteFile(String localPath, String remotePath) throws IOException;

  /**
   * Returns the description of the container with the given id.
   *
   * @param containerId String
   * @return J2EEContainerDescriptionIF
   */
  public J2EEContainerDescriptionIF getContainerDescription(String containerId);

  /**
   * This method obtains a local full path to the active deployer jar/file for
   * this container.
   *
   * @return String
   *
   * @throws IOException
   */
  public String getAgentRoot() throws IOException;

  /** @return a boolean indicating if there is a deployer ejb available for this server. */
  public boolean isDeployerEJBInstalled();

  /**
   * This method is used to copy files from a remote file system the local repository area.
   *
   * @param remotePath The remote source path for the file (must be a file).
   * @param localPath The local destination path for the file (must be a file).
   *
   * @exception IOException If an IO exception occurs during the copy process.
   */
  public void copyRemoteToLocalFile(String remotePath, String localPath) throws IOException;

  /**
   * This method returns all the classpath entries unique to an
   * application.
   *
   * @param appDeployDescription The deployment description for the application in question.
   * @return A List object with all of the classpath references relavent to the defined
   *         application.
   */
  public List getClassPathListForApplication(J2EEDeploymentDescriptionIF appDeployDescription);

  /**
   * Similar to the getClassPathListForApplication() method, this method returns the
   * classpath for the application as a String.
   *
   * @param appDescriptor
   * @return The classpath string for the application.
   */
  public String getClassPathStringForApplication(J2EEDeploymentDescriptionIF appDescriptor);

  /**
  * This returns all of the local classpath references for a given container.
  *
  *  @return All local classpath references for the container.
  */
  public List getLocalCompleteContainerClassPathList();

  /**
   * @return The primary container id if we are on a cluster that is being represented
   *         by this container
   */
  public String getRepresentativeContainerID();

  /** @return A List of 'protocols'. */
  public List getProtocols();

  /** @return the EJB protocol used to collect info from EJBs */
  public List getEJBProtocol();

  /** @return the Servlet protocol used to collect info from Servlets */
  public List getServletProtocol();

  /** @return the JMX protocol */
  public List getJMXProtocol();

  /**
   * Sets whether the agent rules are in sync for this container.
   *
   * @param inSynch True if in sync, false if not.
   */
  public void setAgentInSynch(boolean inSynch);

  /**
   * Returns whether the agent rules are in sync for this container.
   *
   * @return True if in sync, false if not.
   */
  public boolean getAgentInSynch();

  /**
   * This method retrieves all of the rules that the agent is currently configure with.
   *
   * @return The rules that the agent is configured with.
   */
  public List getAgentRules() throws DeployerNotAvailableException, RemoteException;

  /**
   * This method sets all of the rules for the agent.
   *
   * @param rules The rules that the agent is configured with.
   */
  public void setAgentRules(List rules, String agentRootDir)
     throws DeployerNotAvailableException, RemoteException, IOException;

  /**
   * This method returns the count of loaded classes for all of the container classpaths.
   *
   * @return The number of loaded classes.
   */
  public int getLoadedClassCount() throws DeployerNotAvailableException, RemoteException;

  /**
   * This method returns a list of all of the currently loaded classes from
   * all of the class loaders.
   *
   * @return The names of the loaded classes.
   */
  public List getLoadedClasses() throws DeployerNotAvailableException, RemoteException;

  /**
   * This method returns the number of instrumented classes for this container.
   *
   * @return The number of instrumented classes.
   */
  public int getInstrumentedClassCount() throws DeployerNotAvailableException, RemoteException;

  /**
   * This method returns a list of all of the currently instrumented classes from
   * all of the class loaders.
   *
   * @return The names of the instrumented classes.
   */
  public List getInstrumentedClasses() throws DeployerNotAvailableException, RemoteException;

  /**
   * This method returns the number of "reporting" classes for this container. Reporting
   * classes are classes on which some of the methods or code raised events.
   *
   * @return The number of reporting classes.
   */
  public int getReportingClassCount() throws DeployerNotAvailableException, RemoteException;

  /**
   * This method returns a list of all of the currently reporting classes from
   * all of the class loaders. This is a subset of the instrumented classes.
   *
   * @return The names of the reporting classes.
   */
  public List getReportingClasses() throws DeployerNotAvailableException, RemoteException;

  /**
   * This method returns the time at which the server was started.
   *
   * @return The start time for the system.
   */
  public long getStartTimeMillis() throws DeployerNotAvailableException, RemoteException;


  /**
   * This method will return a specific property for a given container implementation.
   * A container should define and document any container-specific properties that
   * can be retrieved.
   *
   * @param propertyName String
   * @return String
   */
  public String getContainerSpecificProperty(String propertyName);

  /**
   * Returns the BPEL domain IDs.
   *
   * @param domain    The Oracle BPEL domain.
   * @return The domain IDs.
   *
   * @exception RemoteException If a communication problem occurs.
   */
  public String[] getOracleBPELDomainIDs(String domain, Properties props) throws RemoteException;

  /**
   * Returns OracleBPELProcessData for a domain...
   *
   * @param domain    The Oracle BPEL domain.
   * @param username  A valid username to communicate with the BPEL process manager.
   * @return The process data.
   *
   * @exception RemoteException If a communication problem occurs.
   */
  public OracleBPELProcessData[] getOracleBPELProcessData(String domain, String username, Properties props)
      throws RemoteException;

  /**
   * Returns process model for the active/default domain.
   *
   * @param domain    The Oracle BPEL domain.
   * @param username  A valid username to communicate with the BPEL process manager.
   * @param password  A valid password to communicate with the BPEL process manager.
   * @param revision  The revision number to get the information on.
   * @return The process model XML.
   *
   * @exception RemoteException If a communication problem occurs.
   */
  public String getOracleBPELProcessModelXML(String domain, String username, String password, String revision, Properties props)
      throws RemoteException;

  /**
   * Returns the BPEL instance tree for a domain.
   *
   * @param domain    The Oracle BPEL domain.
   * @param username  A valid username to communicate with the BPEL process manager.
   * @param password  A valid password to communicate with the BPEL process manager.
   * @return The instance tree.
   *
   * @exception RemoteException If a communication problem occurs.
   */
  public List getOracleBPELInstanceTree(String domain, String username, String password, Properties props)
      throws RemoteException;

  /**
   * Returns a list of unfinished instances for a domain.
   */
  public List getOracleBPELIncompleteInstances(String domain, long queryStartDateInMillis, String username, String password, Properties props)
      throws RemoteException;

  /**
   * Returns a map with the instance data for a domain and instanceID passed in.
   */
  public Map getOracleBPELInstance(String domain, String username, String password, String instanceID, Properties props)
      throws RemoteException;

  /**
   * Parameters are passed as given, with no documented contract here.
   */
  public String getOracleESBPerformAction(String type, int operation, String user, String pass, HashMap xfoParms, String domain, String instance)
      throws RemoteException;
}
