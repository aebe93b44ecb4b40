/*
 * Builds directory paths under the archive directory from an ID map keyed by names such as
 * infrastructureID, resourceID and applicationID, and can log such a map. getDomainDirectory gives
 * the base path, and the flow model and metadata methods append application and metadata segments
 * to it.
 */
package com.renvolin.model;

import com.renvolin.common.Constants;
import com.renvolin.util.ArchiveDir;
import com.renvolin.util.PropertyFile;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

/**
 *  Utility class containing static general methods.
 */

public class J2EEUtil
{
  /**
   * Starts true; the private constructor overwrites it from the Model.DumpManagedEntities
   * property, with true as the default.
   */
  private static boolean       _dumpManagedEntities = true;
  
  private J2EEUtil() {
    _dumpManagedEntities = PropertyFile.getBoolean( "Model.DumpManagedEntities", true);
  }
  
  /**
   * Logs each entry as key and value; both are cast to String, so a non-String key or value throws
   * ClassCastException.
   */
  public static void dumpIDMap( String logTag, Map idMap)
  {
    if( !_dumpManagedEntities) return;
    AC.recorder().msg( logTag, "Dumping ManagedEntity IDs:");
    Iterator it = idMap.entrySet().iterator();
    while( it.hasNext()) {
      Map.Entry e = (Map.Entry)it.next();
      String key = (String)e.getKey();
      String value = (String)e.getValue();
      AC.recorder().msg( logTag, "Key: " + key + " Value: " + value);
    }
  }
  
  public static String getFlowModelDirectory( Map idMap)
  {
    String ps = File.separator;
    String dir = getDomainDirectory( idMap, Constants.APPLICATION_DIR);
    // With infrastructureID i1, resourceID r1, applicationID a1 and webApplicationID w1 on a
    // slash-separated system, this gives <archive dir>/i1/r1/application/a1/w1/metadata/, ending
    // in a separator.
    dir += ps + idMap.get( "applicationID" ) + ps + idMap.get( "webApplicationID" ) + ps + "metadata" + ps;
    return dir;
  }

  public static String getMetadataDirectory( Map idMap, int type)
  {
    String ps = File.separator;
    String dir = getDomainDirectory( idMap, type);
    dir += ps + idMap.get( "applicationID" ) + ps + "metadata" + ps;
    return dir;
  }
  
  // type: 0 = application, 1 = cluster, 2 = portal, 3 = server
  public static String getDomainDirectory( Map idMap, int type)
  {
    PropertyFile.getHome();
    String ps = File.separator;
    // A key missing from the map yields null, which string concatenation writes into the path as
    // the text null.
    String dir = ArchiveDir.getArchiveDir() + ps + (String)idMap.get( "infrastructureID") + ps
                 + (String)idMap.get( "resourceID");
    // Any type other than APPLICATION_DIR..SERVER_DIR yields the bare infrastructure/resource directory with no suffix.
    if( type == Constants.APPLICATION_DIR)
      dir += ps + "application";
    else if( type == Constants.CLUSTER_DIR)
      dir += ps + "cluster" + ps + idMap.get( "clusterID") + ps + "application";
    else if( type == Constants.PORTAL_DIR)
      dir += ps + "portal" + ps + idMap.get( "portalID") + ps + "application";
    else if( type == Constants.SERVER_DIR)
      dir += ps + "server" + ps + idMap.get( "containerID") + ps + "application";
    return dir;
  }
}
