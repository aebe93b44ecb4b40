package com.renvolin.model;

import com.renvolin.common.Constants;
import com.renvolin.configuration.Resource;
import com.renvolin.model.infrastructure.InfrastructureModel;
import com.renvolin.util.ArchiveDir;
import com.renvolin.util.FileDescIF;
import com.renvolin.util.FileUtil;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;

public class J2EEComponentProviderHelper
{
  private static final String LOG_TAG = "J2EEComponentProviderHelper";

  public static final String APP_ARCHIVE = ArchiveDir.getArchiveDir() + File.separator + "app_archive";

  public static final String WORKING_PREFIX = "WRK";

  public static final String WORKING_POSTFIX_FORMAT = "00";

  public static final int WORKING_NAME_LENGTH = WORKING_PREFIX.length() + WORKING_POSTFIX_FORMAT.length();

  protected static final List EXCLUDE_FILES
    = Arrays.asList(PropertyFile.getString("Model.StaticAnalysis.ExcludeFiles", "*.log,*.pdf").split(","));

  /**
   * The prefix WebLogic puts before generated JSP class names.
   */
  private static final String WLS_JSP_CLASSES_PREFIX = "wlsjsps.";

  /**
   * Returns a path for a new working directory under baseDir that did not exist when checked.
   * Nothing is reserved, so two callers can get the same name.
   */
  public static String generateUniqueBaseDir(String baseDir)
  {
    DecimalFormat df = new DecimalFormat(WORKING_POSTFIX_FORMAT);
    // Counter for the two-digit suffix; DecimalFormat "00" pads 0 to "00" and 7 to "07", so names
    // are WRK00, WRK01 and so on.
    int i = 0;
    File baseDirFile = null;
    String uniqueBaseDir = null;
    // Probes names in order until one does not exist and returns the first free one. Past 99 the
    // suffix grows to three digits, giving a name longer than WORKING_NAME_LENGTH.
    do
    {
      String uniqueString = df.format(i);
      // Example: baseDir "/a" with WRK00 and WRK01 present yields "/a" + separator + "WRK02". The
      // directory is not created here.
      uniqueBaseDir = baseDir + ArchiveFile.FILE_SEPARATOR + WORKING_PREFIX + uniqueString;
      baseDirFile = new File(uniqueBaseDir);
      i++;
    }
    while(baseDirFile.exists());
    return uniqueBaseDir;
  }
  
  /**
   * Deletes every sibling working directory named like WRKnn under baseDir except the one named by
   * currUniqueBaseDir. Returns false on the first directory that cannot be fully deleted, leaving
   * later ones in place.
   */
  public static boolean removePreviousUniqueBaseDir(String baseDir, String currUniqueBaseDir)
  {
    try
    {
      File uniqueBaseDir = new File(currUniqueBaseDir);
      String shortUniqueBaseDir = uniqueBaseDir.getName();
      File baseDirFile = new File(baseDir);
  
      // Get the listing of the base dir, should contain something that
      // looks like the unique name we are in the middle of creating.
      // It is a String in the format: WRKnn where nn are digits.
      String[] fileNameArray = baseDirFile.list();
      // list() returns null when baseDir does not exist or is not a directory; then there is
      // nothing to remove and the result is true.
      if(fileNameArray != null)
      {
        // Sort the array on the String names
        Arrays.sort(fileNameArray);
    
        // Remove all but the current unique base dir.
        for(int i = fileNameArray.length -1; i >= 0; i--)
        {
          String currFileName = fileNameArray[i];
          // Only names of exactly WORKING_NAME_LENGTH (5) characters match, so WRK100 and other
          // longer names are never deleted here.
          if(currFileName.startsWith(WORKING_PREFIX) &&
             WORKING_NAME_LENGTH == currFileName.length() &&
             ! (currFileName.equals(shortUniqueBaseDir)))
          {
            // We have a match with the known working name format.
            File currFile = new File(baseDirFile, currFileName);
            // deleteRecursive returns the files it could not remove. A non-empty list gets one
            // retry before giving up.
            List failureList = FileUtil.deleteRecursive(currFile.getAbsolutePath(), false);
            if(failureList.size() > 0)
            {
              // Try again
              failureList = FileUtil.deleteRecursive(currFile.getAbsolutePath(), false);
              if(failureList.size() > 0)
              {
                Log.warn.msg(LOG_TAG, "Failed to delete " + failureList.size() +
                                      " file(s) from path ", currFile.getAbsolutePath());
                for(Iterator it = failureList.iterator(); it.hasNext();)
                {
                  File file = (File) it.next();
                  Log.warn.msg(LOG_TAG, "Failed to delete: ", file.getAbsolutePath());
                }
                // This is not fatal.
                return(false);
              }
            } // end if there was an error on the first delete.
          } // end if this was a workdir.
        } // end for each file in the basedir.
      } // end if the current root basedir has any files at all.
    }
    catch(Exception e)
    {
      // Any exception, unchecked ones included, is logged and reported as false instead of being
      // thrown.
      Log.warn.recordException(e, "Failed to remove previous unique base dir");
      return(false);
    }
    return(true);
  }
  
  /**
   * Determines if the component and application model zip files exist
   * in the specified directory
   * @param metadataDir
   * @return
   */
  private boolean modelFilesExist( String metadataDir ){
    // Returns true only when the directory holds at least one ComponentModel*.zip and at least one
    // AppModel*.zip.
    File meta = new File( metadataDir);
    
    if( meta.exists() ){
      boolean hasComponentModel = false;
      boolean hasAppModel = false;

      // listFiles() returns null when the path exists but is not a directory, and the loop below
      // would then throw.
      File[] list = meta.listFiles();
      for(int i=0; i<list.length; i++){
        if( list[i].getName().startsWith("ComponentModel") &&
            list[i].getName().endsWith(".zip")){
          hasComponentModel = true;      
        }
        if( list[i].getName().startsWith("AppModel") &&
        list[i].getName().endsWith(".zip")){
          hasAppModel = true;      
        }
      }     
      if( hasAppModel && hasComponentModel) return true;
    }
    return false;
  }
  
  public static String computeApplicationBaseDir(String deploymentArchiveBase, String applicationName)
  { 
    return deploymentArchiveBase + ArchiveFile.FILE_SEPARATOR + applicationName;   
  }
  
  public static String computeLocalCopy(String workingBaseDir, String fileName)
  {
    // Example: workingBaseDir "w" and fileName "a.ear" give "w" + sep + "orig" + sep + "a.ear".
    return workingBaseDir + ArchiveFile.FILE_SEPARATOR + "orig" + ArchiveFile.FILE_SEPARATOR + fileName;
  }
  
  /** 
   * Setup the analysis context
   * @param containingModel
   * @param appBaseDir A working directory
   * 
   * Will call AC.start() so that there will be a place to write debugging info
   * 
   **/
  public static boolean setupAnalysisContext(InfrastructureModel containingModel, String appBaseDir)
  {
    // The context is set globally on AC and on the model before start(), so start() writes to the
    // directory of this context. If start() fails, both references stay set and false is returned.
    AnalysisContext analysisContext = new AnalysisContext(appBaseDir);
    AC.setAnalysisContext(analysisContext);
    containingModel.setAnalysisContext(analysisContext);
    try
    {
      AC.start();
    }
    catch(IOException ex)
    {
      Log.err.msg(LOG_TAG, "Unable to initialize log recorder");
      Log.recordException(ex, LOG_TAG);
      return(false);
    }
    
    return(true);
  }

  /** 
   * Setup the analysis context
   * @param containingModel
   * @param appBaseDir A working directory
   * @param prefix A file name prefix for all logging
   * 
   * Will call AC.start() so that there will be a place to write debugging info
   * 
   **/
  public static boolean setupAnalysisContext(InfrastructureModel containingModel, String appBaseDir, String prefix)
  {
    // Same as the two-argument form, but the context also receives the prefix.
    AnalysisContext analysisContext = new AnalysisContext(appBaseDir, prefix);
    AC.setAnalysisContext(analysisContext);
    containingModel.setAnalysisContext(analysisContext);

    try
    {
      AC.start();
    }
    catch(IOException ex)
    {
      Log.err.msg(LOG_TAG, "Unable to initialize log recorder");
      Log.recordException(ex, LOG_TAG);
      return(false);
    }
    
    return(true);
  }

  /**
   * Returns the local path built as localPathPreHash/<hash>/localPathPostHash. It is reused when
   * it and its metadata child exist. Returns null if it is missing and copyRemoteArchive is false,
   * or on an IOException.
   */
  public static String getLocalCopy(String remotePathHash, String remotePath, String localPathPreHash, 
    String localPathPostHash, J2EEContainer j2eeContainer, boolean copyRemoteArchive, boolean unpack)
  {
    String localPath = "";
    try
    {
      // First get the hash value that is unique. This will create a unique path.

      String fileHash = j2eeContainer.getFileHash(remotePathHash, EXCLUDE_FILES);
      File localCopy = new File(localPathPreHash, fileHash);
      localCopy = new File(localCopy, localPathPostHash);
      localPath = localCopy.getAbsolutePath();
      File meta = new File(localCopy, "metadata");

      // If the archive already exists, use it.
      if(localCopy.exists() && meta.exists())
      {
        return(localPath);
      }
      else if(!copyRemoteArchive)
      {
        return(null);
      }
      else
      {
        // Check if it is an archive or a directory.
        FileDescIF desc = j2eeContainer.getRemoteFileDesc(remotePath);
        if(desc.isDirectory())
        {
          // Copy the directory.
          j2eeContainer.updateLocalCopy(remotePath, localCopy.getAbsolutePath(), EXCLUDE_FILES);
          return(localPath);
        }
        else if(unpack)
        {
          // Download to a file, pull out the stuff needed.
          File f = File.createTempFile(desc.getName(), "");
          try
          {
            j2eeContainer.updateLocalCopy(remotePath, f.getAbsolutePath(), EXCLUDE_FILES);
            FileUtil.extractJarFile(f.getAbsolutePath(), localCopy.getAbsolutePath());
          }
          finally
          {
            // Always delete the temp file.
            f.delete();
          }
          return(localPath);
        }
        else
        {
          // Download the archive as it is.
          if(!localCopy.exists()) j2eeContainer.updateLocalCopy(remotePath, localCopy.getAbsolutePath(), EXCLUDE_FILES);
          return(localPath);
        }
      }
    }
    catch(IOException e)
    {
      Log.err.msg(LOG_TAG, "Unable to get local copy of " + 
        "(remotePath)" + remotePath + " to " +
      "(localPath) " + localPath + " exception: " +
      e.getMessage());
      return(null);
    }
  }

  /**
   * Same as the other forms, but the copy goes under APP_ARCHIVE as appName_<hash>. The hash and
   * the copy both come from remotePath.
   */
  public static String getLocalCopy(String remotePath, String appName, J2EEContainer j2eeContainer, boolean copyRemoteArchive, boolean unpack)
  {
    try
    {
      // First get the hash value that is unique. This will create a unique path.

      // TODO remove exclusion, but still find a way to manage the size of the localCopy directory
      String fileHash = j2eeContainer.getFileHash(remotePath, EXCLUDE_FILES);
      File localCopy = new File(APP_ARCHIVE, appName + "_" + fileHash);
      File meta = new File(localCopy, "metadata");

      // If the archive already exists, use it.
      if(localCopy.exists() && meta.exists())
      {
        return(localCopy.getAbsolutePath());
      }
      else if(!copyRemoteArchive)
      {
        return(null);
      }
      else
      {
        // Check if it is an archive or a directory.
        FileDescIF desc = j2eeContainer.getRemoteFileDesc(remotePath);
        if(desc.isDirectory())
        {
          // Copy the directory.
          j2eeContainer.updateLocalCopy(remotePath, localCopy.getAbsolutePath(), EXCLUDE_FILES);
        }
        else if(unpack)
        {
          // Download to a file, pull out the stuff needed.
          File f = File.createTempFile(desc.getName(), "");
          try
          {
            j2eeContainer.updateLocalCopy(remotePath, f.getAbsolutePath(), EXCLUDE_FILES);
            FileUtil.extractJarFile(f.getAbsolutePath(), localCopy.getAbsolutePath());
          }
          finally
          {
            // Always delete the temp file.
            f.delete();
          }
        }
        else
        {
          // Download the archive as it is.
          if(!localCopy.exists()) j2eeContainer.updateLocalCopy(remotePath, localCopy.getAbsolutePath(), EXCLUDE_FILES);
        }
        return(localCopy.getAbsolutePath());
      }
    }
    catch(IOException e)
    {
      Log.err.msg(LOG_TAG, "Unable to get local copy of " + remotePath + " for app " + appName + " : " + e.getMessage());
      return(null);
    }
  }

  /**
   * Same as the other forms, with the copy at localPath/<hash>. fileName is used only in the error
   * message.
   */
  public static String getLocalCopy(String remotePath, String fileName, String localPath, J2EEContainer j2eeContainer, boolean copyRemoteArchive, boolean unpack)
  {
    try
    {
      // First get the hash value that is unique. This will create a unique path.

      // TODO remove exclusion, but still find a way to manage the size of the localCopy directory
      String fileHash = j2eeContainer.getFileHash(remotePath, EXCLUDE_FILES);
      File localCopy = new File(localPath, fileHash);
      File meta = new File(localCopy, "metadata");

      // If the archive already exists, use it.
      if(localCopy.exists() && meta.exists())
      {
        return(localCopy.getAbsolutePath());
      }
      else if(!copyRemoteArchive)
      {
        return(null);
      }
      else
      {
        // Check if it is an archive or a directory.
        FileDescIF desc = j2eeContainer.getRemoteFileDesc(remotePath);
        if(desc.isDirectory())
        {
          // Copy the directory.
          j2eeContainer.updateLocalCopy(remotePath, localCopy.getAbsolutePath(), EXCLUDE_FILES);
        }
        else if(unpack)
        {
          // Download to a file, pull out the stuff needed.
          File f = File.createTempFile(desc.getName(), "");
          try
          {
            j2eeContainer.updateLocalCopy(remotePath, f.getAbsolutePath(), EXCLUDE_FILES);
            FileUtil.extractJarFile(f.getAbsolutePath(), localCopy.getAbsolutePath());
          }
          finally
          {
            // Always delete the temp file.
            f.delete();
          }
        }
        else
        {
          // Download the archive as it is.
          if(!localCopy.exists()) j2eeContainer.updateLocalCopy(remotePath, localCopy.getAbsolutePath(), EXCLUDE_FILES);
        }
        return(localCopy.getAbsolutePath());
      }
    }
    catch(IOException e)
    {
      Log.err.msg(LOG_TAG, "Unable to get local copy of " + remotePath + " for file " + fileName + " : " + e.getMessage());
      return(null);
    }
  }

  /**
   * Writes one line per description, as path-relative-to-rootPath=hash, for desc and all its
   * descendants. Each descendant's path must start with rootPath, or substring fails.
   */
  public static void writeFileDescHash(String rootPath, FileDescIF desc, File file) throws FileNotFoundException
  {
    // Create the file, open a writer for it.
    FileOutputStream fout = new FileOutputStream(file);
    PrintWriter writer = new PrintWriter(new OutputStreamWriter(fout));

    // Drill down through all of the file descriptions (depth first) and write them out.
    List descs = new ArrayList();
    descs.add(desc);
    // The list is used as a stack. Children are inserted at the front, so each subtree is written
    // before its siblings, in depth-first pre-order.
    while(descs.size() > 0)
    {
      FileDescIF fd = (FileDescIF)descs.get(0);
      descs.remove(0);
      // Write the path of the file (minus the root), '=' and the hash of the file.
      writer.println(fd.getAbsolutePath().substring(rootPath.length()) + "=" + fd.getHash());
      descs.addAll(0, fd.getFileDescList());
    }
    writer.flush();
    writer.close();
  }

  /**
   * Updates the local archive from the remote archive.
   *
   * NOTE: The caller should wrap this in a try finally and delete the localCopy file IF
   * the parsing or analysis is unsuccessful
   * @param name
   * @param remotePath
   * @param localCopy
   * @param j2eeContainer
   * @return
   */
  public static boolean updateArchive(String name, String remotePath, String localCopy, J2EEContainer j2eeContainer)
  {
      boolean result = false;
    try
    {
      // A failed copy returns false and any Throwable is logged. The caller must remove a partial
      // localCopy.
      result = j2eeContainer.updateLocalCopy(remotePath, localCopy);
    }
    catch(Throwable th)
    {
      Log.warn.msg(LOG_TAG, "Unable to access remote files for application: " + name + ". Aborting!");
      Log.recordException(th, LOG_TAG);
    }
    return(result);
  }

  /**
   * Handy method to check if a remote file is present.
   */
  public static boolean remoteFileExists(String remotePath, J2EEContainer j2eeContainer)
  {
    boolean status = false;
    try
    {
      // Without the deployer EJB no remote call is tried, and the result is false.
      if(!j2eeContainer.isDeployerEJBInstalled())
      {
        Log.warn.msg(LOG_TAG, "Deployer EJB is not available for server: " + j2eeContainer.getName());
        return(false);
      }

      status = j2eeContainer.remoteFileExists(remotePath);
    }
    catch(Throwable th)
    {
      // The log holds the exception class and its direct cause class. False means either "absent"
      // or "could not check".
      String excMsg = " (" + th.getClass().getName();
      Throwable cause = th.getCause();
      if(cause != null)
      {
        excMsg += " cause: " + cause.getClass().getName();
      }
      excMsg += ")";
      Log.err.msg(LOG_TAG, "Unable to check if remote file exists: " + remotePath + excMsg);
      Log.recordException(th, LOG_TAG);
    }
    return(status);
  }

  /**
   * Simple method to convert Strings to Sets.
   * @param input    String to convert to a set
   * @param separator
   * @return         Set of tokenized trimmed Strings
   */
  public static Set stringToSet(String input, String separator)
  {
    Set result = new HashSet();
    // Tokens are trimmed, and empty tokens between adjacent separators are skipped. Example: "a,
    // b,,a" with "," gives {a, b}. A null input throws.
    StringTokenizer st = new StringTokenizer(input, separator);
    while(st.hasMoreTokens())
    {
      String token = st.nextToken();
      result.add(token.trim());
    }

    return(result);
  }

  /**
   * Simple method to convert Strings to Lists.
   * @param input    String to convert to a list
   * @param separator
   * @return         List of tokenized trimmed Strings
   */
  public static List stringToList(String input, String separator)
  {
    // Same tokenizing as stringToSet, but order and duplicates are kept. Example: "a, b,,a" gives
    // [a, b, a].
    List result = new ArrayList();
    StringTokenizer st = new StringTokenizer(input, separator);
    while(st.hasMoreTokens())
    {
      String token = st.nextToken();
      result.add(token.trim());
    }

    return(result);
  }

  /**
   * Returns a file system directory path to the specific application's flow model.
   *
   * @param idMap    The identification Map of informational ID's that distinguish
   *                 the target application/portal from others in use by the system.
   * @return A directory path below the archive directory.
   */
  public static String getFlowModelDirectory(Map idMap)
  {
    String ps = File.separator;

    // Start from the 'domain' directory, then add the application and web application.
    String dir = getDomainDirectory(idMap, Constants.APPLICATION_DIR);

    dir += ps + idMap.get("applicationID") + ps +
             idMap.get("webApplicationID") + ps +
             "metadata" + ps;

    return (dir);
  }

  public static String getPortalDirectory(Map idMap, String containerID)
  {
    String ps = File.separator;

    // PORTAL_DIR places the portal directory under the cluster, or under containerID when clusterID is
    // "n/a".
    String dir = getDomainDirectory(idMap, Constants.PORTAL_DIR, containerID);

    // append the metadata directory
    dir += ps + "metadata" + ps;

    return (dir);
  }
  
  /**
   * @param idMap    The identification Map of informational IDs that distinguish
   *                 the target application/portal from others in use by the system.
   * @param type     An integer that identifies the type of application this is. This allows
   *                 the provider to specify if the application is a cluster wide only (1) or
   *                 a container/cluster specific application (0).
   * @return A directory path below the archive directory.
   */
  public static String getMetadataDirectory(Map idMap, int type)
  {
    String ps = File.separator;

    String dir = getDomainDirectory(idMap, type);
    dir += ps + idMap.get("applicationID") + ps + "metadata" + ps;

    return (dir);
  }

  /**
   * This method returns the archive/infrastructureID/resourceID/apps or
   * archive/infrastructureID/resourceID/cluster/clusterID/apps arrangement of
   * directories for cluster and non-cluster scope data for processed data.
   *
   * @param type     An integer that identifies the type of application this is. This allows
   *                 the provider to specify if the application is a cluster wide only (1) or
   *                 a container/cluster specific application (0).
   * @return String
   */
  public static String getDomainDirectory(Map idMap, int type)
  {
    return(getDomainDirectory(idMap, type, null));
  }

  /**
   * This method returns the archive/infrastructureID/resourceID/apps or
   * archive/infrastructureID/resourceID/cluster/clusterID/apps arrangement of
   * directories for cluster and non-cluster scope data for processed data.
   *
   * @param type     An integer that identifies the type of application this is. This allows
   *                 the provider to specify if the application is a cluster wide only (1) or
   *                 a container/cluster specific application (0).
   * @param   containerID    The path element used for portal data when no cluster
   *                         is configured.
   * @return String
   */
  public static String getDomainDirectory(Map idMap, int type, String containerID)
  {
    // Types other than 0 to 3 return only archive/infrastructureID/resourceID with no suffix. A
    // missing map key becomes the text "null" in the path.
    String dir = null;
    PropertyFile.getHome();
    String ps = File.separator;

    // Construct a path that goes all the way to infrastructure and server id
    // (Application Domain).
    dir = ArchiveDir.getArchiveDir() + ps +
      (String)idMap.get("infrastructureID") + ps +
      (String)idMap.get("resourceID");

    // At this point we may have something that is cluster specific...
    if(type == Constants.APPLICATION_DIR)
    {
      // Non-clustered configurations.
      dir += ps + "apps";
    }
    else if(type == Constants.CLUSTER_DIR)
    {
      // Cluster wide only.
      dir += ps + "cluster" + ps + idMap.get("clusterID") + ps + "apps";
    }
    else if(type == Constants.PORTAL_DIR)
    {
      // portal-specific
      String clusterID = (String) idMap.get("clusterID");
      // Type 2 requires clusterID in the map; if it is absent, this line throws
      // NullPointerException.
      if( clusterID.equals("n/a"))
      {
        dir += ps + containerID + ps + idMap.get("portalID");
      }
      else
      {
        dir += ps + clusterID + ps + idMap.get("portalID");
      }
    }
    else if(type == Constants.SERVER_DIR)
    {
      // SERVER_DIR reads containerID from the map, not from the parameter.
      dir += ps + idMap.get("containerID") + ps + "apps";
    }

    return(dir);
  }

  /**
   * Returns the application server specific prefix for archive processing,
   * and model file writting.  All application server providers should append
   * their Metadata directory to this if they want to write model files.
   */
  public static String getServerDirectory(Map idMap)
  {
    String dir = null;
    PropertyFile.getHome();
    String ps = File.separator;

    // Construct a path that goes all the way to infrastructure and server id
    // (Application Domain).
    dir = ArchiveDir.getArchiveDir() + ps +
      (String)idMap.get("infrastructureID") + ps +
      (String)idMap.get("resourceID") + ps +
      (String)idMap.get("containerID");

    return(dir);
  }

  /**
   * Copies all of the system core classes to the local archive area.
   *
   * @param jmxContainer The container to pull the files from.
   * @param targetDir the target directory.
   * @return A list of all of the local copies of the system classes, or null if no
   *         deployer EJB is available.
   */
  public static List copySystemClasses(J2EEContainer jmxContainer, String targetDir, boolean copyRemote)
  {
    // Get the system properties for the container.
    Properties props = jmxContainer.getSystemProperties();

    // Get the classpath property that points to the jar files containing the
    // system classes.
    String systemClassPath = props.getProperty("java.class.path");

    // The classpath is delimited by the path separator.
    // Let's convert it to a List we can munge through.
    List fileList = stringToList(systemClassPath, ArchiveFile.PATH_SEPARATOR);

    // If we are going to copy these jars, then we need a deployer ejb.
    if(!jmxContainer.isDeployerEJBInstalled())
    {
      // Without the deployer EJB, null is returned, not an empty list.
      Log.info.msg(LOG_TAG, "Deployer EJB is not available for server: " +
        jmxContainer.getName());
      return(null);
    }

    // Process the whole list and copy all of the files. The local file name is the
    // remote path without a drive letter prefix (x:).
    List localFileList = new LinkedList();
    for(Iterator iterI = fileList.iterator(); iterI.hasNext();)
    {
      String remotePath = (String)iterI.next();
      String localPart = null;
      // Drops a drive prefix such as "C:" so a remote Windows path can be appended to targetDir.
      // Example: "C:\lib\a.jar" becomes "\lib\a.jar".
      if(remotePath.length() > 1 && remotePath.charAt(1) == ':')
      {
        localPart = remotePath.substring(2, remotePath.length());
      }
      else
      {
        localPart = remotePath;
      }
      // targetDir is joined with no separator, so the result relies on localPart starting with
      // one.
      String localFileName = targetDir + localPart;
      try
      {
        jmxContainer.copyRemoteToLocalFile(remotePath, localFileName);
      }
      catch(Throwable th)
      {
        // Catch all, so one failing file does not stop the rest of the copy.
        Log.warn.msg(LOG_TAG, "Unable to access remote from container: " +
          jmxContainer.getName() + " Aborting!");
        Log.recordException(th, LOG_TAG);
        // Failed files are skipped and left out of the returned list.
        continue;
      }
      // Add the results to the local copy file list...
      localFileList.add(localFileName);
    }
    return(localFileList);
  }

  /**
   * This method returns a list of strings that are full class names from a directory
   * or jar file.
   *
   * @param path String
   * @param resource Resource
   * @return List
   */
  public static List getClassNamesFromPath(String path, Resource resource) throws IOException
  {
    // Vendor "BEA" turns on stripping of the WebLogic JSP prefix. A null vendor throws.
    boolean isWebLogic = resource.getVendor().equals("BEA");
    File f = new File(path);
    if(f.exists())
    {
      List classNames = new ArrayList();

      if (f.isDirectory())
      {
        // This is the WEB-INF classes directory.
        getClassNamesFromDir(classNames, f, f.listFiles(), resource);
      }
      else
      {
        // Pull out the file names (also pseudo directories) and only add the .class files to the
        // global list. Then convert the paths to dot notation.
        JarInputStream jar = new JarInputStream(new FileInputStream(f));
        JarEntry entry = null;
        while ((entry = jar.getNextJarEntry()) != null)
        {
          if (entry.getName().endsWith(".class"))
          {
            // Get rid of the ".class" from the end...
            String className = entry.getName().substring(0, entry.getName().length()- 6);

            // conform the name for Java fully qualified class name
            className = className.replaceAll("/", ".");
            className = cleanClassName(className);
            className = removeWlsJspPrefix(isWebLogic, className);
            classNames.add(className);
          } // if (entry.getName().endsWith(".class"))
        } // while ((entry = jar.getNextJarEntry()) != null)
        jar.close();
      } // else we are on a filestream.
      return(classNames);
    }
    else
    {
      // A missing path gives a shared immutable empty list. Callers must not add to it.
      return(Collections.EMPTY_LIST);
    }
  }

  /**
   * Removes a leading dot if present.
   *
   * @param className String className to check
   * @return String
   */
  private static String cleanClassName(String className)
  {
    // If the string is null, return an empty string.
    if(null == className)
    {
      return("");
    }

    // if the class name starts with a dot, then remove it
    if(className.startsWith("."))
    {
      // A lone "." becomes the empty string.
      if(1 < className.length())
      {
        className = className.substring(1);
      }
      else
      {
        className = "";
      }
    }

    return(className);
  }

  /**
   * Removes the 'wlsjsps.' prefix if present.
   *
   * @param webLogic true if the resource is a WebLogic server
   * @param className String className to check
   * @return String
   */
  private static String removeWlsJspPrefix(boolean webLogic, String className)
  {
    if(webLogic && className.startsWith(WLS_JSP_CLASSES_PREFIX))
    {
      className = className.substring(WLS_JSP_CLASSES_PREFIX.length());
    }

    return(className);
  }

  /**
   * This method will collect all of the class file names under a path.
   *
   * @param classNames List
   * @param root File
   * @param files File[]
   */
  private static void getClassNamesFromDir(List classNames, File root, File[] files, Resource resource)
  {
    boolean isWebLogic = resource.getVendor().equals("BEA");
    // rootLength is taken from this root on every recursive call, so names stay relative to the
    // top directory.
    int rootLength = root.getAbsolutePath().length();
    for (int i = 0; i < files.length; i++)
    {
      if (files[i].isDirectory())
      {
        // If this is a subdirectory, then just dive in.
        getClassNamesFromDir(classNames, root, files[i].listFiles(), resource);
      }
      else
      {
        // The path is converted to dot notation, for example:
        // <root>/WEB-INF/classes/dox/123/Foo.class becomes
        // WEB-INF.classes.dox.123.Foo once the .class is stripped, and
        // dox.123.Foo once the WEB-INF.classes. prefix is removed.
        if (files[i].getName().endsWith(".class"))
        {
          String className = files[i].getAbsolutePath().substring(rootLength+ 1);
          className = className.substring(0, className.length()- 6);
          // The separator is escaped for the regex, since "\" alone is not a valid pattern on
          // Windows.
          className = className.replaceAll("\\" + File.separator, ".");
          if (className.startsWith("WEB-INF.classes."))
          {
            className = className.substring("WEB-INF.classes.".length());
          }

          className = cleanClassName(className);
          className = removeWlsJspPrefix(isWebLogic, className);
          classNames.add(className);
        }
      }
    }
  }
}
