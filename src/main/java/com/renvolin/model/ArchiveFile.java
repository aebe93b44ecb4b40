/*
 * Models a deployable archive (a jar, war, ear, rar or zip file, or an already expanded directory)
 * as a directory tree on disk and answers questions about its contents. A public constructor
 * resolves the source. A directory is used in place, while a file with a supported extension is
 * MD5-hashed and extracted once under UNPACK_ARCHIVE. The resulting directory becomes the storage
 * path that entry lookups, manifest reads and file listings resolve against. Nested archives are
 * opened through getArchiveFileFromEntry, which builds child instances relative to the parent's
 * storage path and caches them by relative path. A debug index file under the working directory's
 * metadata folder records source paths and unpack targets whenever that folder exists.
 */
package com.renvolin.model;

import com.renvolin.util.ArchiveDir;
import com.renvolin.util.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

public class ArchiveFile 
{
    public final static String ARCHIVE_FILE_TYPE_EXT_JAR = ".jar";
    public final static String ARCHIVE_FILE_TYPE_EXT_WAR = ".war";
    public final static String ARCHIVE_FILE_TYPE_EXT_RAR = ".rar";
    public final static String ARCHIVE_FILE_TYPE_EXT_EAR = ".ear";
    public final static String ARCHIVE_FILE_TYPE_EXT_ZIP = ".zip";
    /**
     * Root under which each unpacked archive gets its own subdirectory; it is evaluated once, when
     * the class is loaded.
     */
    public final static String UNPACK_ARCHIVE = ArchiveDir.getArchiveDir() + File.separator + "unpack_archive";
    public final static int ARCHIVE_CONTENT_UNDEF = -1;
    public final static int ARCHIVE_CONTENT_WAR = 0;
    public final static String FILE_SEPARATOR = File.separator;
    public final static String PATH_SEPARATOR = File.pathSeparator;

	private final static String LOG_TAG="AchiveFile";
    private static final String ARCHDIR_ORIGINAL = "orig";           // archive directory: directory from which archive files were original obtained
    private final static String ARCHDIR_UNPACK   = "unpack";         // archive directory: directory used for unpacked archive files 	

    public final static String DIRECTORY_WEB_INF = "WEB-INF";
    public final static String DIRECTORY_CLASSES = "classes";
    public final static String DIRECTORY_LIB     = "lib";
    
    private String _archiveSourcePath;            // location from which archive file was taken
    private String _archiveStoragePath;           // file system path to expand archive / storage location
    /**
     * Holds at most four characters taken from the last dot of the source path, e.g. ".war". It
     * stays null for directories, for nonexistent sources and for file paths without a dot.
     */
    private String _archiveSourcePathExtension;
    private String _workingBaseDir;
    /**
     * For the public constructors this holds the archive's name; for entries it holds the path
     * relative to the containing archive's storage path.
     */
    private String _relativePath;
    private String _name;
    private Map _entryFiles = new HashMap();    // sub-ArchiveFiles in this archive indexed by name
    private String _indexName;                  // name of file containing contents of this archive
    
    /**
     * Shared by both constructor paths and sets the fields that do not depend on whether the
     * source is a file or a directory. The index path is derived from workingBaseDir, e.g. /work
     * becomes /work/metadata/fileindex.csv.
     */
    private void constructorCommon(String archiveSourcePath, String relativePath, String workingBaseDir)
    	throws IOException, IllegalArgumentException
    {        
        _archiveSourcePath = archiveSourcePath;
        _workingBaseDir = workingBaseDir;      
        _indexName = _workingBaseDir + File.separator + "metadata" + File.separator + "fileindex.csv";    
        _relativePath = relativePath;
    }

    /**
     * Convenience form that unpacks file sources immediately.
     */
    public ArchiveFile(String name, String archiveSourcePath, String workingBaseDir)
        throws IOException
    {
        this(name, archiveSourcePath, workingBaseDir, true);
    }
    
    /**
     * Existing directories are used as is. Existing files with a supported extension are unpacked
     * when unjar is true; otherwise the storage path remains null. A nonexistent source is
     * accepted, and the storage path is set to the source path.
     */
    public ArchiveFile(String name, String archiveSourcePath, String workingBaseDir, boolean unjar)
        throws IOException
    {     
        // initialize some state
        _name = name;
    	// Passes the name as the relative path, so top-level archives report their name from
    	// getRelativePath.
    	constructorCommon(archiveSourcePath, _name, workingBaseDir);
 
        // verify archive exists and can be read
        // initialize extension
        File archiveSourceFile = new File(_archiveSourcePath);
        if (archiveSourceFile.isFile()) {
            // extract the extension if this is a file
        	if (archiveSourcePath.length() < 4) {
        		throw new IllegalArgumentException("ArchiveSourcePath: " + archiveSourcePath + " too short to contain extension. ");
        	}
        		// Takes at most four characters from the last dot. For /a/app.war, idx is 6, 6+4
        		// equals the length 10, and ".war" results. For /a/x.zi, idx is 4 and 4+4 exceeds
        		// the length 7, so ".zi" is kept and later rejected.
        		int idx = archiveSourcePath.lastIndexOf(".");
        		if (idx != -1) {
        			if (idx+4 <= archiveSourcePath.length()) {
        				_archiveSourcePathExtension = archiveSourcePath.substring(idx, idx+4);
        			}
        			else {
        				_archiveSourcePathExtension = archiveSourcePath.substring(idx, archiveSourcePath.length());
        			}
        		} else {
                	_archiveSourcePath = ".unknown_extension";
        		}
        }

        // The index is written only when its metadata directory already exists; it is opened
        // without append, so it restarts with this archive's path.
        if (archiveSourceFile.exists())	{
        	// create index in interest of debugging
        	if (new File(_indexName).getParentFile().exists()) {
        		FileOutputStream fout = new FileOutputStream(_indexName);
        		fout.write((archiveSourceFile.getAbsolutePath() + "\n").getBytes());   
        		fout.close();
        	}

            if (archiveSourceFile.isDirectory()) {
                // if archive source is a directory, just use it
                _archiveStoragePath = _archiveSourcePath;
            }   
            else if (archiveSourceFile.isFile()) {
                // verify extension is supported if this is a file
            	if (_archiveSourcePathExtension == null ||
            	    !(_archiveSourcePathExtension.equalsIgnoreCase(ArchiveFile.ARCHIVE_FILE_TYPE_EXT_JAR) ||
            	      _archiveSourcePathExtension.equalsIgnoreCase(ArchiveFile.ARCHIVE_FILE_TYPE_EXT_WAR) ||
            	      _archiveSourcePathExtension.equalsIgnoreCase(ArchiveFile.ARCHIVE_FILE_TYPE_EXT_EAR) ||
            	      _archiveSourcePathExtension.equalsIgnoreCase(ArchiveFile.ARCHIVE_FILE_TYPE_EXT_RAR) ||
            	      _archiveSourcePathExtension.equalsIgnoreCase(ArchiveFile.ARCHIVE_FILE_TYPE_EXT_ZIP))
            		) {
            		// The extension comparison ignores case, so APP.WAR is accepted; a null
            		// extension is also rejected here.
            		throw new IllegalArgumentException("ArchiveSourcePath: " + archiveSourcePath + 
            										   " contains unsupported extension: " + _archiveSourcePathExtension);
            	}
            	// Unpacking sets _archiveStoragePath to the extraction directory; with unjar false
            	// the field is left null.
            	if (unjar) {
            		unpack(archiveSourceFile);
            	}
            }
            else
            {
                // Reached for paths that exist but are neither a regular file nor a directory.
                throw new FileNotFoundException(archiveSourceFile.getAbsolutePath() + " does not exist!");
            }
       }
       else
       {
            // A missing source is not an error here; the storage path simply points at the
            // nonexistent location.
            _archiveStoragePath = _archiveSourcePath;
       }
    }

    /**
     * Extracts a file archive into a directory keyed by file name and content hash, then points
     * _archiveStoragePath at it. Identical content under the same name maps to the same directory,
     * so a later instance reuses it without extracting again. Any failure, including hashing or
     * extraction, is rethrown as IllegalArgumentException carrying the original message.
     */
    private void unpack(File archiveSourceFile)
    {
        try {
	        File f = archiveSourceFile.getAbsoluteFile();
	        String fileHash = FileUtil.getMessageDigestForFileInHex(f, "MD5"); 
	        // If the file name already embeds its own hex digest, the suffix is dropped, leaving a
	        // directory name that ends in a bare underscore.
	        if (f.getName().indexOf(fileHash) != -1) {
	        	// hash already contained in file name - clear it...
	        	fileHash = "";
	        }
	        // For example, app.war with digest <hex> gives UNPACK_ARCHIVE/app.war_<hex>.
	        String unpackDir = UNPACK_ARCHIVE + File.separator + f.getName() + "_" + fileHash;
	        
	
            // create index in interest of debugging
        	if (new File(_indexName).getParentFile().exists()) {
        		// Opened without append, so this line replaces whatever the constructor wrote to
        		// the index.
        		FileOutputStream fout = new FileOutputStream(_indexName,false);
        		fout.write(("Unpacked to " + unpackDir + "\n").getBytes());   
        		fout.close();                
        	}
	        
	           // unpack jar file if unpack dir doesn't exist
	        if (!(new File(unpackDir).exists())) {
	                // Extraction runs only when the directory is absent; an existing directory is
	                // taken as already extracted.
	                extractJarFile(archiveSourceFile.getAbsolutePath(), unpackDir);
	        }
	
	        _archiveStoragePath = unpackDir;
        }
        catch (Exception e) {
        	throw new IllegalArgumentException("Cannot unpack archive file " + archiveSourceFile + ": " + e.getMessage());
        }
    }
    
    /**
     * Builds an instance for an entry inside containingArchive. The entry path is resolved against
     * the container's storage path, and the working directory is inherited. Unlike the public
     * constructor, the entry must exist, and no extension check is made before unpacking.
     */
    private ArchiveFile(String relativePath, ArchiveFile containingArchive, boolean unpack)
            throws IOException
    {
        // initialize some state
    	_name = getFileNameFromPath(relativePath);
        String archiveSourcePath = containingArchive._archiveStoragePath + FILE_SEPARATOR + relativePath;
        constructorCommon(archiveSourcePath, relativePath, containingArchive._workingBaseDir);

        // verify archive exists and can be read
        File archiveSourceFile = new File(_archiveSourcePath);
        if (archiveSourceFile.exists())
        {
        	// add to index
        	if (new File(_indexName).getParentFile().exists()) {
	    		// Appends, so entries opened after the top-level archive accumulate below its line
	    		// in the index.
	    		FileOutputStream fout = new FileOutputStream(_indexName,true);
	    		fout.write((archiveSourceFile.getAbsolutePath() + "\n").getBytes());   
	    		fout.close();                
        	}

        	// Only a non-directory with unpack set is extracted; a directory, or a file opened
        	// with unpack false, becomes the storage path directly.
        	if (!archiveSourceFile.isDirectory() && unpack) {
	            if (archiveSourceFile.isFile()) {
	            	unpack(archiveSourceFile);
	            } 
	            else
	            {
	                throw new FileNotFoundException(archiveSourceFile.getAbsolutePath() + " does not exist!");
	            }
        	}
        	else {
	            // if archive source is a directory, just use it
        		// if unpack == false, just use this directory
	            _archiveStoragePath = _archiveSourcePath;
        	}
        }
        else
        {
            throw new IOException("File does not exist: " + _archiveSourcePath);
        }
    }

    public String getRelativePath() {return _relativePath; }
    public String getArchiveStoragePath() { return _archiveStoragePath;}

    
    public ArchiveFile getArchiveFileFromEntry(String relativePath)
        throws IOException
    {
        return getArchiveFileFromEntry(relativePath, true/*unpack*/);
    }
    
    /**
     * Returns the child instance for an entry, creating it on first request and caching it by the
     * exact relativePath string. The cache key ignores the unpack flag, so the first call decides
     * whether the entry was unpacked. The paths a/b.jar and a\b.jar are cached separately.
     */
    public ArchiveFile getArchiveFileFromEntry(String relativePath, boolean unpack)
    	throws IOException
    {
    	if (relativePath == null) {
    		// no entry given: return this archive itself
    		return this; 
    	}
    	
    	// if pre-existing _entryFiles entry, return
    	if (_entryFiles.containsKey(relativePath))
        {
            return (ArchiveFile)_entryFiles.get(relativePath);
        }
    	
        ArchiveFile newArchiveFile = new ArchiveFile(relativePath,
                                                     this,
                                                     unpack);
        // The instance is stored only after construction succeeds, so a lookup that threw is
        // attempted again on the next call.
        _entryFiles.put(relativePath, newArchiveFile);
        return newArchiveFile;
    }
    
    private String getFileNameFromPath(String path) {
    	 // Delimiters are returned as tokens, so a path ending in a separator yields that
    	 // separator, and an empty path yields null.
    	 StringTokenizer st = new StringTokenizer(path, "/\\", true);
    	 String lastToken = null;
    	 while (st.hasMoreElements())
    	 {
    		 lastToken = (String)st.nextElement();
    	 }
    	 return lastToken;
    }
    
    public boolean containsEntry(String path) {
    	boolean result = false;
        // Checks the file system under the storage path, so it sees entries only for a directory
        // or unpacked archive.
        String targetFile = _archiveStoragePath + FILE_SEPARATOR + path;
        File file = new File(targetFile);
        result = file.exists();

        return result;
    }

    public String getPath()
    {
        return _archiveStoragePath;
    }
    
    public String getName()
    {
        return _name;
    }

    public String getFileSeparator() {
    	return FILE_SEPARATOR;
    }
    
    public String getPathSeparator() {
    	return PATH_SEPARATOR;
    }
    
    public InputStream getEntryInputStream(String relativePath) throws IOException
    {
        String targetFile = _archiveStoragePath + FILE_SEPARATOR + relativePath;
		
		AC.recorder().msg(LOG_TAG,"getEntryInputStream:: " + targetFile);
		// The caller owns the returned stream and must close it; a missing entry raises
		// FileNotFoundException from the FileInputStream constructor.
		return new FileInputStream(targetFile);
    }
    
    public File getEntryFile(String relativePath) {
        String targetFile = _archiveStoragePath + FILE_SEPARATOR + relativePath;
		
		AC.recorder().msg(LOG_TAG,"getEntryFile:: " + targetFile);
        // Only builds the path; the returned File may not exist.
        return new File(targetFile);
    }

    
    public void close()
    {
        // this is sort of a noop
    }

    /**
     * Reads META-INF/MANIFEST.MF from the storage path. It returns null when that file is absent
     * or is a directory, and it propagates parse IOExceptions after closing the stream.
     */
    public Manifest getManifest()
        throws java.io.IOException {
    	
        Manifest m      = null;
        String targetFile = _archiveStoragePath + FILE_SEPARATOR + "META-INF" + FILE_SEPARATOR + "MANIFEST.MF";
        InputStream mis = null;
        
        try {  
            File file = new File(targetFile);
            if (file.exists() && file.isFile()) {
	            mis = new FileInputStream(targetFile); 
	            m = new Manifest(mis);   
            }
            else
            {
        		AC.recorder().msg(LOG_TAG,"manifest file does not exist or is a directory. filename: " + targetFile);
            }
        }
        finally{
            if (mis != null) {
                mis.close();
            }
        }
        return m;
    }
    
 
    
    /**
     * Writes each main manifest attribute as a key/value message; a missing or unreadable manifest
     * ends the dump after a single message.
     */
    public void dumpManifest()
    {
		AC.recorder().msg(LOG_TAG,"dumpManifest begin:: ");
    	
    	Manifest manifest = null;
    	try {
    		manifest = this.getManifest();
	        if (null == manifest)
	        {
	    		AC.recorder().msg(LOG_TAG,"No manifest available for: " + _archiveStoragePath);
	    		return;
	        }
	    }
	    catch (IOException ex)
	    {
    		AC.recorder().msg(LOG_TAG,"No manifest available for: " + _archiveStoragePath);
    		return;
	    }
       
    	Attributes attributes = manifest.getMainAttributes();
	    if (null == attributes)
	    {
			AC.recorder().msg(LOG_TAG,"No attributes available in manifest for: " + _archiveStoragePath);
			AC.recorder().msg(LOG_TAG,"dumpManifest end:: ");
			return;
	    }
	    else
	    {
	    	AC.recorder().msg(LOG_TAG,"dumpManifest,Manifest attibutes:: " + attributes.size());
	    }
	    
	    Set entries = attributes.entrySet();
	    if (null == entries)
	    {
			AC.recorder().msg(LOG_TAG,"No entries available in attributes of the manifest for: " + _archiveStoragePath);
			AC.recorder().msg(LOG_TAG,"dumpManifest end:: ");
			return;
	    }
	    
	    Iterator iter = entries.iterator();
	    while (iter.hasNext())
	    {
	        Map.Entry entry = (Map.Entry) iter.next();
	        AC.recorder().msg(LOG_TAG,"Key: " + entry.getKey() + " Value: " + entry.getValue());
	    }
	    
		AC.recorder().msg(LOG_TAG,"dumpManifest end:: ");
		
		return;
    }
    
    /**
     * Returns the manifest's Class-Path value split on spaces, e.g. "lib/a.jar lib/b.jar" gives
     * [lib/a.jar, lib/b.jar]. A missing manifest, attribute set or Class-Path yields an empty
     * list, never null.
     */
    public List getManifestClassPath()
    {
    	List result = new ArrayList();

    	Manifest manifest = null;
    	try {
    		manifest = getManifest();
	        if (null == manifest)
	        {
	    		AC.recorder().msg(LOG_TAG,"No manifest available for: " + _archiveStoragePath);
	        	return result;
	        }
	    }
	    catch (IOException ex)
	    {
    		AC.recorder().msg(LOG_TAG,"No manifest available for: " + _archiveStoragePath);
    		return result;
	    }
       
    	Attributes attributes = manifest.getMainAttributes();
	    if (null == attributes)
	    {
			AC.recorder().msg(LOG_TAG,"No attributes available in manifest for: " + _archiveStoragePath);
	        return result;
	    }
	    
	    Set entries = attributes.entrySet();
	    if (null == entries)
	    {
			AC.recorder().msg(LOG_TAG,"No entries available in attributes of the manifest for: " + _archiveStoragePath);
	        return result;
	    }
	    
	    Iterator iter = entries.iterator();
	    while (iter.hasNext())
	    {
	        Map.Entry entry = (Map.Entry) iter.next();
	        String key = entry.getKey().toString();
	        // The key match is exact and case-sensitive on the attribute name's string form, and
	        // only the first Class-Path attribute found is used.
	        if (key.equals("Class-Path")) {
	        	String stringList = entry.getValue().toString();

	        	StringTokenizer st = 
	        	  new StringTokenizer(stringList, " ");
	        	while (st.hasMoreTokens())
	        	{
	        		String value = st.nextToken();
	        		result.add(value);
	        	}
	        	return result;
	        }
	    }
	    return result;
    }

    /**
     * Joins the effective class path with the platform path separator, adding one after every
     * entry. For example, /a and /a/WEB-INF/classes give /a:/a/WEB-INF/classes: on Unix. It
     * returns null only for an empty list.
     */
    public String getEffectiveClassPathString()
    {
    	List effectiveClassPath = getEffectiveClassPath();
    	
    	StringBuffer path = new StringBuffer();
        boolean empty = true;
    	 for(Iterator iterI = effectiveClassPath.iterator(); 
         iterI.hasNext(); ) {
 		    String pathEntry = (String)iterI.next();
 		    path.append(pathEntry);
 		    path.append(PATH_SEPARATOR);
 		    empty = false;
    	 }
    	 if (! empty) {
    		 return path.toString();
    	 }
    	 return null;
    }

    /**
     * Builds the class path in this order: the source path, WEB-INF/classes when WEB-INF exists,
     * each .jar directly in WEB-INF/lib, then the manifest Class-Path entries. Paths are built
     * from _archiveSourcePath while the manifest is read from the storage path, so the two
     * locations differ for an unpacked file archive.
     */
    private List getEffectiveClassPath()
    {   
    	// get base path
    	String basePath = _archiveSourcePath;
    	
    	// create list to hold result
    	List result = new ArrayList();
    	result.add(basePath);
    	
    	String webinfPath = basePath + FILE_SEPARATOR + DIRECTORY_WEB_INF;
    	File webinf = new File(webinfPath);
    	if (webinf.exists()) {
    		// construct classes folder
    		result.add(webinfPath + FILE_SEPARATOR + DIRECTORY_CLASSES);

        	// scan through lib folder and add all jars found
    		String libPath = webinfPath + FILE_SEPARATOR + DIRECTORY_LIB;
        	File libDir = new File(libPath);
        	if (libDir.exists()) {
        		// listFiles returns null on an I/O error, and its order is unspecified, so the
        		// order of the jars follows the file system.
        		File [] dirList = libDir.listFiles(); // find library contents
        		if (dirList != null) {
    	          for (int i = 0; i < dirList.length; i++) {
    	              // Get filename of file or directory
    	              String fileName = dirList[i].getName();
    	              // The suffix test is case-sensitive, so A.JAR is skipped.
    	              if (fileName.endsWith(ARCHIVE_FILE_TYPE_EXT_JAR)) {
    	            	  result.add(libPath + FILE_SEPARATOR + fileName);
    	              }
    	          }
        		}          
        	}
    	}

    	// scan through manifest, and add all entries found
    	List manifestClassPath = getManifestClassPath();
    	for(Iterator iterI = manifestClassPath.iterator(); 
		    iterI.hasNext(); ) {
		    String manifestEntry = (String)iterI.next();
		    // Manifest entries are resolved against the base path, e.g. lib/x.jar becomes
		    // basePath/lib/x.jar.
		    result.add(basePath + FILE_SEPARATOR + manifestEntry);
    	}
    	
    	return result;  	
    }
    
    /**
     * Writes each effective class-path entry as its own message, in build order.
     */
    public void dumpEffectiveClassPath()
    {
		AC.recorder().msg(LOG_TAG,"dumpEffectiveClassPath begin:: ");
    	List classPath;

    	classPath = getEffectiveClassPath();
    	for(Iterator iterI = classPath.iterator(); 
    	 iterI.hasNext(); ) {
    		 String path = (String)iterI.next();
    		 AC.recorder().msg(LOG_TAG,path);
    	 }
		AC.recorder().msg(LOG_TAG,"dumpEffectiveClassPath end:: ");
    }
    
    /**
     * Lists every file and directory under the storage path in pre-order, numbered from zero.
     */
    public void dumpFiles()
    {
		AC.recorder().msg(LOG_TAG,"dumpFiles begin:: ");
    	
		List fileList = null;
		try {
			fileList = getFiles(_archiveStoragePath);
		}
		catch (IOException ex) {
			AC.recorder().msg(LOG_TAG,"Caught exception dumping files");
			AC.recorder().recordException(ex,LOG_TAG);
		}
	    AC.recorder().msg(LOG_TAG,"Total files: " + fileList.size());
	    
	    if (fileList != null) {
	      Iterator iter = fileList.iterator();
	      int index = 0;
	      while (iter.hasNext()) {
	        String fileName = (String)iter.next();
			AC.recorder().msg(LOG_TAG,"Index(" + index + "):\t" + fileName);
	        index++;
	      }
	    }

		AC.recorder().msg(LOG_TAG,"dumpFiles end:: ");
    }

    // -- Major helper functions
    
    private void createPath(String path)
    {
        File tmpRef = new File(path);
        // A mkdirs failure is ignored here; a missing directory then surfaces when the file is
        // opened for writing.
        tmpRef.mkdirs();
    }

    /**
     * Extract the contents of the specified jar file
     * into the specified target directory.
     * @param jarFileName jar file to decompress.
     * @param targetDir target location into which to decompress.
     *                  If the directory doesn't exist, an attempt
     *                  will be made to create it.
     */
    private void extractJarFile(String jarFileName, String targetDir)
        throws IOException
    {
        // Entries are written in the order the jar lists them. Parent directories are created for
        // each file, so archives without explicit directory entries still extract.
        JarFile jarFile = new JarFile(jarFileName);
        try
        {
            // entries must not be written outside of the target directory
            String canonicalTargetDir = new File(targetDir).getCanonicalPath();
            Enumeration en = jarFile.entries();
            while (en.hasMoreElements())
            {
                JarEntry entry = (JarEntry)en.nextElement();
                String entryName = entry.getName();
                String targetName = targetDir + FILE_SEPARATOR + entryName;
                String canonicalTargetName = new File(targetName).getCanonicalPath();
                // Each entry is canonicalized and must equal the target or lie under the target
                // plus a separator; the separator stops a sibling such as /t/unpack2 from matching
                // /t/unpack. An entry such as ../x.txt fails this test and aborts with an
                // IOException, leaving files already extracted in place.
                if (!canonicalTargetName.equals(canonicalTargetDir)
                        && !canonicalTargetName.startsWith(canonicalTargetDir + File.separator))
                {
                    throw new IOException("Entry is outside of the target directory: " + entryName);
                }
                if (entry.isDirectory())
                {
                    // create target directory
                    createPath(targetName);
                }
                else
                {
                    // create appropriate path to file destination
                    // and then copy the file
                    File targetFile = new File(targetName);
                    String path = targetFile.getParent();
                    createPath(path);
                    InputStream source = null;
                    OutputStream dest = null;
                    try
                    {
                        // The streams are closed in finally, so a failed copy still releases both
                        // the entry stream and the output file.
                        source = jarFile.getInputStream(entry);
                        dest = new FileOutputStream(targetName);
                        FileUtil.copyStream(source, dest);
                    }
                    finally
                    {
                        if (source != null)
                        {
                            source.close();
                        }
                        if (dest != null)
                        {
                            dest.close();
                        }
                    }
                }
            }
        }
        finally
        {
           // The outer finally closes the jar both on normal completion and when an entry is
           // rejected.
           jarFile.close();
        }
    }

    /**
     * Walks the tree depth-first, calling the strategy before and after each node. The
     * relativePath passed to a node names its parent relative to the walk root. For example,
     * starting at /r with a child f, the root is visited with "" and f with "/r" on Unix. Paths
     * that are neither a file nor a directory are skipped silently.
     */
    private void recurseDirTree(String relativePath, String file, FileStrategy strategy)
        throws IOException
    {
        File tmpFile = new File(file);
        if (tmpFile.isDirectory())
        {
        	strategy.visitFilePreOrder(relativePath, tmpFile);
            String[] subDirFiles = tmpFile.list();
            String newRelativePath = relativePath + FILE_SEPARATOR + tmpFile.getName();
            // list() returns null for directories that cannot be read
            if (subDirFiles != null)
            {
                for (int i = 0; i < subDirFiles.length; i++)
                {
                    String tmp = file + FILE_SEPARATOR + subDirFiles[i];
                    recurseDirTree(newRelativePath, tmp, strategy);
                }
            }
            // The post-order visit comes after all children, so a strategy can act on a directory
            // once its contents are done.
            strategy.visitFilePostOrder(relativePath, tmpFile);
        }
        else if (tmpFile.isFile())
        {
        	// Files get both visits back to back.
        	strategy.visitFilePreOrder(relativePath, tmpFile);
        	strategy.visitFilePostOrder(relativePath, tmpFile);
        }
    }
    
    private void performRecursiveTraversal(String file, FileStrategy fs) 
        throws IOException
    {
		// Starts the walk with an empty relative path for the root.
		recurseDirTree("", file, fs);
	}

    private List getFiles(String dir) 
	throws IOException
    {
		// The root itself is the first element, followed by its descendants in pre-order.
		FileListStrategy fls = new FileListStrategy();
		performRecursiveTraversal(dir, fls);
		return fls.getList();
    }

    /**
     * The base hooks do nothing, so a subclass overrides only the visit it needs.
     */
    private abstract class FileStrategy
    {
        void visitFilePreOrder(String relativePath, File file)
        	throws IOException
        {
        }
        
        void visitFilePostOrder(String relativePath, File file)
        	throws IOException
        {
        }
    }
    
    /**
     * Collects each visited path in pre-order, so a directory appears before its contents.
     */
    private class FileListStrategy extends FileStrategy
    {
		List _fileList = new ArrayList();
		
    	List getList()
		{
			return _fileList;
		}
		
		public void visitFilePreOrder(String relativePath, File file)
		{
            _fileList.add(file.getPath());
		}
    }
    
    /**
     * Joins the storage path and relativeName, inserting the platform separator only when the base
     * does not already end in a slash, e.g. /x and a.txt give /x/a.txt.
     */
    public String getAbsoluteFileName (String relativeName)
    {
    	String basePath = this.getPath();        	    	
    	if (! basePath.endsWith("/") && ! basePath.endsWith("//")) 
    	{
    		return basePath + this.getFileSeparator() + relativeName;
    	}
    	else 
    	{
    		return basePath + relativeName;
    	}
    }

}
