package com.renvolin.util;

import java.io.File;

/**
 * This class returns the archive directory for the server.
 */
public abstract class ArchiveDir
{
   private static final String LOG_TAG = "ArchiveDir";

   /**
    * <P>Subdirectory of the archive directory for server archive files.
    */
   private static final String SERVER_ARCHIVE_DIR = "server_archive";

        /** <P>The name of the property used to define the archive directory</P> */
        private static final String ARCHIVEDIR_PROP_NAME = "Renvolin.ArchiveDir";

        /** <P>The default archive directory name, if not set using properties. </P> */
        private static final String ARCHIVEDIR_DEFAULT = "darchive";

   /**
    * <P>Root archive directory for all archive files.
    */
   private static String _archiveDirName;
   private static File _archiveDir;
   /**
    * Set by either init method and cleared by deinit. Every getter throws IllegalStateException
    * while it is false.
    */
   private static boolean _initDone = false;

   /**
    * Initialize the archive directory.
    *
    */
   public static void init( )
   {

      // Make sure archive directory exists
      _archiveDirName = PropertyFile.getString( ARCHIVEDIR_PROP_NAME, null );

            // With the property unset, the default is "darchive" under the home directory. For
            // example, home "/opt/x" gives "/opt/x/darchive" when the separator is '/'.
            if( _archiveDirName == null )
            {
                //Default is to place it inside the home directory
                //get home directory
                String homeDir = PropertyFile.getHome();
                _archiveDirName = homeDir+File.separator+ARCHIVEDIR_DEFAULT;
            }

            //Handle presence of relative path
            if( _archiveDirName.indexOf( "\\" ) < 0
                && _archiveDirName.indexOf( "/" ) < 0 )
            {
                //get home directory
                String homeDir = PropertyFile.getHome();
                // Only a name with no slash or backslash, such as "arc", is placed under the home
                // directory. A name like "a/b" is kept as given.
                _archiveDirName = homeDir+File.separator+_archiveDirName;
            }

      _archiveDir = new File( _archiveDirName );

      // A plain file at the path is deleted so that a directory can be created there.
      if( _archiveDir.exists( ) && !_archiveDir.isDirectory( ) )
      {
         Log.info.msg( LOG_TAG, "Deleting existing file: ", _archiveDirName );
         _archiveDir.delete( );
      }

      if( !_archiveDir.exists( ) )
      {
          Log.info.msg( LOG_TAG, "Creating directory: ", _archiveDirName );
          _archiveDir.mkdirs( );
      }

      _initDone = true;
   }

   /**
    * Uses archivePath exactly as given. There is no property lookup and no home-directory
    * resolution.
    */
   public static void init( String archivePath )
   {

      // Make sure archive directory exists
      _archiveDirName = archivePath;

      _archiveDir = new File( _archiveDirName );

      if( _archiveDir.exists( ) && !_archiveDir.isDirectory( ) )
      {
         Log.info.msg( LOG_TAG, "Deleting existing file: ", _archiveDirName );
         _archiveDir.delete( );
      }

      if( !_archiveDir.exists( ) )
      {
          Log.info.msg( LOG_TAG, "Creating directory: ", _archiveDirName );
          _archiveDir.mkdirs( );
      }

      _initDone = true;
   }

   /**
    * Throws if init has not run. The directory stays cached, but the getters throw until init runs
    * again.
    */
   public static void deinit( )
   {
      checkInit( );
      _initDone = false;
   }

   public static File getArchiveDir( )
   {
      checkInit( );
      return _archiveDir;
   }

   public static String getServerArchive( )
   {
      checkInit( );
      // For example, "/opt/x/darchive" gives "/opt/x/darchive/server_archive". This path is only
      // built here, never created.
      return getArchiveDir( ).getAbsolutePath( ) + File.separator +
         SERVER_ARCHIVE_DIR;
   }

   /////////////////////////////////////////////////////////////////////////
   // Private methods
   private static void checkInit( )
   {
      if( !_initDone )
      {
         throw new IllegalStateException( "ArchiveDir: init() not done" );
      }
   }
}
