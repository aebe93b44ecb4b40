package com.renvolin.model;

import com.renvolin.common.ServiceStatus;
import com.renvolin.ejb.common.OracleBPELProcessData;
import com.renvolin.ejb.common.OracleSCAComposite;
import com.renvolin.util.HttpResponse;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * Client-side view of a deployer and its remote agent, covering agent properties and IDs, file
 * copy and comparison, filter rules, monitoring counters and the Oracle BPEL, ESB and SCA queries;
 * most calls go over a remote interface and can fail with RemoteException.
 */
public interface DeployerClientIF {
	// Constants for connection status.
	public static final int DEPLOYER_NOT_INSTALLED = 1;
	/**
	 * The status constants are distinct ints from 1 to 6, and getConnectionStatus must return one
	 * of them; keep new values distinct from these.
	 */
	public static final int DEPLOYER_INITIAL_STATE = 2;
	/**
	 * Reported when the deployer exists but no connection is currently up.
	 */
	public static final int DEPLOYER_NOT_CONNECTED = 3;
	public static final int DEPLOYER_CONNECTED = 4;
	/**
	 * Reported when the connection exists but the remote interface does not match what this client
	 * expects.
	 */
	public static final int DEPLOYER_INTERFACE_CHANGED = 5;
	/**
	 * Reported when the deployer is reachable but has reported errors.
	 */
	public static final int DEPLOYER_HAS_ERRORS = 6;

	/**
	 * Closes the connection to the deployer.
	 */
	void close();

	/**
	 * Test connection by pinging the deployer.
	 * 
	 * @return true if the deployer responded to ping.
	 */
	boolean ping();

	/**
	 * Returns the agent properties. Because this is a fairly expensive call,
	 * since it is made over the remote interface, one should cache this and
	 * periodically update it.
	 * 
	 * @throws RemoteException
	 *             if the remote call cannot be made.
	 * @return a map containing the agent properties.
	 */
	Map getAgentProperties() throws RemoteException;

	/**
	 * Set the agent properties to be used.
	 * 
	 * @param agentProperties
	 *            the properties as reported by the agent.
	 * @throws RemoteException
	 *             if the call to the agent cannot be made.
	 */
	void setAgentProperties(Map agentProperties) throws RemoteException;

	/**
	 * Get the properties (variables) defined as part of the deployer
	 * configuration.
	 * 
	 * @throws RemoteException
	 *             if the remote call cannot be made.
	 * @return the client properties.
	 */
	Map getProperties() throws RemoteException;

	/**
	 * Returns the system properties of the Agent (java.system.properties);
	 * 
	 * @return a <code>Properties</code> of system properties set when the Agent
	 *         process was started.
	 * @throws RemoteException
	 *             if the Deployer is not connected to the agent.
	 */
	Properties getSystemProperties() throws RemoteException;

	/**
	 * Returns the server and reporting agent IDs.
	 * 
	 * @throws RemoteException
	 *             if the remote call cannot be made.
	 * @return the ids.
	 */
	Map getAgentIDs() throws RemoteException;

	/**
	 * Returns the agent status.
	 * 
	 * @return the status.
	 * @throws RemoteException
	 *             if it cannot be retrieved.
	 */
	ServiceStatus getAgentStatus() throws RemoteException;

	/**
	 * Sets the IDs on this client.
	 * 
	 * @param ids
	 *            the IDs to set.
	 * @throws RemoteException
	 *             if the IDs cannot be set on the agent.
	 */
	void setAgentIDs(Map ids) throws RemoteException;

	/**
	 * Returns the domain IDs for the Oracle BPEL server.
	 * 
	 * @param aID -
	 *            the DeployerAgent id for the JVM.
	 * @throws RemoteException
	 *             if the call cannot be made.
	 */
	String[] getOracleBPELDomainIDs(String aID, Properties params)
			throws RemoteException;
	
	/**
	 * Returns the process data for each process on the given domain for the given Oracle BPEL Server.
	 * 
	 * @param aID - the JVM ID in the deployer for the Oracle BPEL Server.
	 * @param domainID - the domain ID on the Oracle BPEL Server
	 * @throws RemoteException if the call to RemoteServer is not successful.
	 */
	public OracleBPELProcessData[] getOracleBPELProcessData(String aID, String domainID, Properties params) throws RemoteException;

	/**
	 * Returns the model XML for the given domain, process name and revision for the given Oracle BPEL Server.
	 * 
	 * @param aID - the JVM ID in the deployer for the Oracle BPEL Server.
	 * @param domainID - the domain ID on the Oracle BPEL Server
	 * @param processName - the process name for which the model XML is to be retrieved.
	 * @param revision - the revision of the process.
	 * @throws RemoteException if the call to RemoteServer is not successful.
	 */
	public String getOracleBPELProcessModelXML(String aID, String domainID, String processName, String revision, Properties params) throws RemoteException;

	/**
	 * Returns the instance tree for the instance key, fetched through the web service URL on the
	 * agent identified by aID; can fail with RemoteException.
	 */
	public List getOracleBPELInstanceTree(String aID, String webserviceURL, String instanceKey,Properties params) throws RemoteException;

	/**
	 * Returns the details of one instance as a map, looked up by instance key through the given
	 * web service URL.
	 */
	public Map getOracleBPELInstance(String aID, String webserviceURL, String instanceKey,Properties params) throws RemoteException;

	/**
	 * Returns the incomplete instances, bounded by aMaxTime, through the given web service URL;
	 * can fail with RemoteException.
	 */
	public List getOracleBPELIncompleteInstances(String aID, long aMaxTime, String webserviceURL, Properties params) throws RemoteException;


	/**
	 * Call the Oracle ESB with the given parameters.
	 * 
	 * @param aUrl - the url of the Oracle ESB WSDL URL.
	 * @param action - the action ID
	 * @param nameSpace - the namespace for the message.
	 * @param request - the request XML string.
	 * @param aParameterMap - the map of arguments.
	 * @return the response string for an action request.
	 * @throws RemoteException
	 */
	String getOracleESBPerformAction(String aUrl, int action, String nameSpace, String request, HashMap aParameterMap, String aESBUser, String aESBPasswd) throws RemoteException;


	/**
	 * Call the Oracle Secure ESB session end WS on the server with the given parameters.
	 * 
	 * @param aUrl - the url of the Oracle Secure ESB session end WS.
	 * @param action - the action ID.
	 * @param toId - the Secure ESB user.
	 * @param securityTicketId - the security ticket id for the user.
	 * @param aParameterMap - other credentials as needed.
	 * @param aESBUser - the FROM Secure ESB User.
	 * @param aESBPasswd - the FROM ESB Password.
	 * @return the response string for an action request.
	 * @throws RemoteException
	 */
	String getOracleSecureESBPerformAction(String aUrl, int action, String toId, String securityTicketId,  HashMap aParameterMap, String aESBUser, String aESBPasswd) throws RemoteException;

	/**
	 * Returns the Oracle Service Composites.
	 * 
	 * @param aHost -	the host for the Oracle BPEL/SCA server.
	 * @param aPort -	the port for the Oracle BPEL/SCA server.
	 * @param aPattern - the pattern to use to narrow the scope of the getSCAComposite.
	 * @throws RemoteException
	 */
	OracleSCAComposite[] getSCAComposites(String aHost, String aPort, String aPattern) throws RemoteException;


	/**
	 * Returns response information for the url.
	 * 
	 * @param aUrl -
	 *            the URL for which to find the HTTP response.
	 */
	HttpResponse getHttpResponse(String aUrl) throws RemoteException;

	/**
	 * Copy the remote archive, expanding it in the local path.
	 * 
	 * @param remoteArchive
	 *            the remote archive to copy.
	 * @param localPath
	 *            the local path for storage of the entire structure.
	 * @throws IOException
	 *             if the copy fails.
	 */
	void copyRemoteArchive(String remoteArchive, String localPath)
			throws IOException;

	/**
	 * Copy the remote archive, expanding it in the local path.
	 * 
	 * @param remoteArchive
	 *            the remote archive to copy.
	 * @param localPath
	 *            the local path for storage of the entire structure.
	 * @param overwrite
	 *            if true, overwrites existing file.
	 * @throws IOException
	 *             if the copy fails.
	 */
	void copyRemoteArchive(String remoteArchive, String localPath,
			boolean overwrite) throws IOException;

	/**
	 * Copy the remote archive, expanding it in the local path.
	 * 
	 * @param remoteArchive
	 *            the remote archive to copy.
	 * @param localPath
	 *            the local path for storage of the entire structure.
	 * @param excludes
	 *            the files to exclude.
	 * @param overwrite
	 *            if true, overwrites existing file.
	 * @throws IOException
	 *             if the copy fails.
	 */
	void copyRemoteArchive(String remoteArchive, String localPath,
			List excludes, boolean overwrite) throws IOException;

	/**
	 * Copy a local file to remote server.
	 * 
	 * @param localFilePath
	 *            the local path.
	 * @param remotFilePath
	 *            the remote path.
	 * @throws IOException
	 *             if the file cannot be created.
	 */
	void copyLocalToRemoteFile(String localFilePath, String remotFilePath)
			throws IOException;

	/**
	 * Checks whether the local copy is the same as the remote copy.
	 * 
	 * @param localPath
	 *            the local file path.
	 * @param remotePath
	 *            the remote file path.
	 * @return true if they aren't different.
	 */
	boolean checkCurrentCopy(String localPath, String remotePath)
			throws IOException;

	/**
	 * Updates the local copy to the latest version of the remote copy.
	 * 
	 * @param remotePath
	 *            the remote path.
	 * @param localPath
	 *            the local path.
	 * @return true if it was updated, false if it was already up to date
	 * @throws IOException
	 *             if the file cannot be gotten.
	 */
	boolean updateLocalCopy(String remotePath, String localPath)
			throws IOException;

	/**
	 * Updates the local copy to the latest version of the remote copy.
	 * 
	 * @param remotePath
	 *            the remote path.
	 * @param localPath
	 *            the local path.
	 * @param excludes
	 *            the files to exclude.
	 * @return true if it was updated, false if it was already up to date or
	 *         excluded.
	 * @throws IOException
	 *             if the file cannot be gotten.
	 */
	boolean updateLocalCopy(String remotePath, String localPath, List excludes)
			throws IOException;

	/**
	 * Checks whether a file exists on the remote file system.
	 * 
	 * @param remoteFilePath
	 *            the remote file path.
	 * @return true if the file exists.
	 * @throws IOException
	 *             the remote file cannot be accessed.
	 * @throws RemoteException
	 *             if the remote call could not be made.
	 */
	boolean remoteFileExists(String remoteFilePath) throws IOException,
			RemoteException;

	/**
	 * Perform the check by comparing the size and date of the remote and local
	 * file.
	 * 
	 * @param localPath
	 *            the local file path.
	 * @param remotePath
	 *            the remote file path.
	 * @return true if all is the same.
	 * @throws IOException
	 *             if any of this doesn't work.
	 */
	boolean checkCurrentCopyBySizeAndDate(String localPath, String remotePath)
			throws IOException;

	/**
	 * Returns the hash for the file.
	 * 
	 * @param remoteFilePath
	 *            the file for which to return the Hash.
	 * @return the hash.
	 * @throws IOException -
	 *             if the hash cannot be computed.
	 */
	String getFileHash(String remoteFilePath) throws IOException;

	/**
	 * Returns the hash for the file.
	 * 
	 * @param remoteFilePath
	 *            the file for which to return the Hash.
	 * @param excludes
	 *            the files to exclude.
	 * @return the hash.
	 * @throws IOException
	 *             if the hash cannot be computed.
	 */
	String getFileHash(String remoteFilePath, List excludes) throws IOException;

	/**
	 * Returns the file separator used for directory names on the remote side.
	 * 
	 * @return the file separator.
	 */
	String getRemoteFileSeparator();

	/**
	 * Returns the directory in which the Deployer Agent is deployed.
	 * 
	 * @return the file path.
	 * @throws IOException
	 *             if the path cannot be resolved on the remote function.
	 */
	String getAgentRoot() throws IOException;

	/**
	 * Returns the remote file descriptor for the file at the remote path.
	 * 
	 * @param remotePath
	 *            the remote file path.
	 * @return the file descriptor.
	 * @throws IOException
	 *             if the file does not exist or cannot be accessed.
	 * @throws RemoteException
	 *             if the remote call could not be made.
	 */
	Object getRemoteFileDesc(String remotePath) throws IOException,
			RemoteException;

	/**
	 * Returns the remote file descriptor for the file at the remote path,
	 * including its hash.
	 * 
	 * @param remotePath
	 *            the remote file path.
	 * @param excludes
	 *            the files to exclude.
	 * @return the file descriptor.
	 * @throws IOException
	 *             if the file does not exist or cannot be accessed.
	 * @throws RemoteException
	 *             if the remote call could not be made.
	 */
	Object getRemoteFileDescWithHash(String remotePath, List excludes)
			throws IOException, RemoteException;

	/**
	 * Returns the remote file descriptor for the file at the remote path.
	 * 
	 * @param remotePath
	 *            the remote file path.
	 * @param computeHash
	 *            if true computes the hash for the file.
	 * @return the file descriptor.
	 * @throws IOException
	 *             if the file does not exist or cannot be accessed.
	 * @throws RemoteException
	 *             if the remote call could not be made.
	 */
	Object getRemoteFileDesc(String remotePath, boolean computeHash)
			throws IOException, RemoteException;

	/**
	 * Gets all the filter rules from the agent.
	 * 
	 * @return a List of the filter rules.
	 * @throws RemoteException
	 *             if the call cant be made.
	 */
	List getRules() throws RemoteException;

	/**
	 * Sets all the filter rules on the agent.
	 * 
	 * @param rules
	 *            - the rules
	 * @param submitter
	 *            - a user or other ID.
	 * @throws RemoteException
	 *             if the call cant be made.
	 * @throws IOException
	 *             if the rules could not be persisted.
	 */
	void setRules(List rules, String submitter) throws RemoteException,
			IOException;

	// Monitoring method signatures.

	/**
	 * Gets the number of classes loaded in the agent.
	 * 
	 * @return the number of classes loaded.
	 * @throws RemoteException
	 *             if the call cannot be made.
	 */
	int getLoadedClassCount() throws RemoteException;

	/**
	 * Gets the classes that were loaded.
	 * 
	 * @return a <code>List</code> of the loaded classes.
	 * @throws RemoteException
	 *             if the call cannot be made.
	 */
	List getLoadedClasses() throws RemoteException;

	/**
	 * Gets the count the classes that were instrumented.
	 * 
	 * @return the count.
	 * @throws RemoteException
	 *             if the call cannot be made.
	 */
	int getInstrumentedClassCount() throws RemoteException;

	/**
	 * Gets the classes that were instrumented.
	 * 
	 * @return a <code>List</code> of the instrumented classes.
	 * @throws RemoteException
	 *             if the call cannot be made.
	 */
	List getInstrumentedClasses() throws RemoteException;

	/**
	 * Gets the number of classes that report data.
	 * 
	 * @return the class count.
	 * @throws RemoteException
	 *             if the call cannot be made.
	 */
	int getReportingClassCount() throws RemoteException;

	/**
	 * Gets the classes that report data.
	 * 
	 * @return a <code>List</code> of the classes reporting data.
	 * @throws RemoteException
	 *             if the call cannot be made.
	 */
	List getReportingClasses() throws RemoteException;

	/**
	 * Gets the time that the Deployer Agent started.
	 * 
	 * @return the time the agent started, as milliseconds since the beginning of
	 *         the epoch.
	 * @throws RemoteException
	 *             if the call cannot be made.
	 */
	long getStartTimeMillis() throws RemoteException;

	/**
	 * Gets the time that the Agent was last updated with new rules.
	 * 
	 * @return the time of the last rule update, as milliseconds since the
	 *         beginning of the epoch.
	 * @throws RemoteException
	 *             if the call cannot be made.
	 */
	long lastRuleUpdateMillis() throws RemoteException;

	/**
	 * Gets the server data for the given metric type.
	 * 
	 * @param serverID
	 *            the ID for the server.
	 * @param metricType
	 *            the metric type, e.g., "ACCESSOR"
	 * @param tagSet
	 *            the tags for the server.
	 * @return a map of the server data.
	 */
	Map getServerData(String serverID, String metricType, Set tagSet)
			throws RemoteException;

	/**
	 * Returns an <code>int</code> constant representing the connection
	 * status. Valid values are the static <code>int</code> constants
	 * defined in this interface.
	 * 
	 * @return the connection status.
	 */
	int getConnectionStatus();

	/**
	 * Returns the build number of the deployer, if known.
	 * 
	 * @return the build number of the deployer.
	 */
	String getDeployerBuildID();

	/**
	 * Returns the build number of the deployer agent, if known.
	 * 
	 * @return the build number of the agent.
	 */
	String getAgentBuildID();

	/**
	 * Returns true if this is the portal server.
	 * 
	 * @return true if portal server.
	 */
	boolean isPortalServer() throws RemoteException;
}
