/*
 * Builds a JAXB application model of a deployed path, holding names, sizes, timestamps and
 * optional MD5 hashes, and compares two such models to tell whether the application changed.
 * buildAppModel is the entry point and creates the shared ObjectFactory that buildAppDirectory,
 * buildAppJar and buildAppFile use, so those helpers need a prior buildAppModel call. A directory
 * is walked recursively into directories and files. An .ear file is opened as a jar, and its .jar
 * and .rar entries are recorded. compareAppModels sets two static flags that filesMatch reads, so
 * whether file hashes are compared depends on the latest compareAppModels call.
 */
package com.renvolin.model;

import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;
import com.renvolin.xmlbinding.xsd.AppDirectory;
import com.renvolin.xmlbinding.xsd.AppFile;
import com.renvolin.xmlbinding.xsd.AppJar;
import com.renvolin.xmlbinding.xsd.AppModel;
import com.renvolin.xmlbinding.xsd.ObjectFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.xml.bind.JAXBException;

import org.apache.commons.codec.binary.Hex;

/**
 * The purpose of this class is to generate an Application Model
 * that contains information related to the state of the application.
 * This model is used to detect changes in the state of the application.
 */
public class MarshalApp {
    /**
     * Replaced on every buildAppModel call and read by the other builders.
     */
    static ObjectFactory _objFactory = null;

    private static final String LOG_TAG = "MarshalApp";
    /**
     * Read once when the class loads, from property PersistModel.UseMD5 with default false; hashes
     * are computed only when it is true.
     */
    private static final boolean _useMD5 = PropertyFile.getBoolean("PersistModel.UseMD5", false);

    /**
     * Returns null when the .ear cannot be opened or the model object cannot be created.
     */
    public static AppModel buildAppModel(String appDir) {
	AppModel local = null;
	try {
	    _objFactory = new ObjectFactory();
	    local = _objFactory.createAppModel();
	    File remote = new File(appDir);
	    local.setName(remote.getName());
	    local.setSize(remote.length());
	    if (_useMD5) {
		try {
		    MessageDigest md = MessageDigest.getInstance("MD5");
		    // Reads in 64 KiB chunks and feeds each chunk to the digest; the 16-byte MD5 becomes a
		    // 32-character hex string. Any failure is printed and leaves the hash unset, and the
		    // model is still built.
		    InputStream in = new BufferedInputStream(new FileInputStream(remote));
		    byte[] buf = new byte[65536];
		    long total_read = 0L;
		    int num_read;
		    while ((num_read = in.read(buf)) != -1) {
			total_read += num_read;
			md.update(buf, 0, num_read);
		    }

		    local.setHash(new String(Hex.encodeHex(md.digest())));
		    in.close();

		} catch (Exception e) {
		    e.printStackTrace();
		}
	    }
	    local.setDate(remote.lastModified());
	    // Lets a comparison tell whether this model carries hashes that are worth comparing.
	    local.setCreatedWithMD5(_useMD5);
	    if (remote.isDirectory()) {
		// A directory root becomes one nested directory entry that holds the whole tree.
		local.getDirectoryList().add(buildAppDirectory(remote));
	    }
	    // Only names ending in ".ear" (case-sensitive) are scanned as archives; other plain files
	    // keep only name, size, date and hash.
	    if (remote.isFile() && remote.getName().endsWith(".ear")) {
		try {
		    JarFile jarFile = new JarFile(remote);
		    Enumeration jarFileEntries = jarFile.entries();
		    while (jarFileEntries.hasMoreElements()) {
			AppJar appjar = buildAppJar((JarEntry)jarFileEntries.nextElement());
			if (appjar != null) {
			    local.getJarList().add(appjar);
			}
		    }
		    jarFile.close();
		} catch (IOException io) {
		    // The partly built model is discarded, so the caller gets null.
		    local = null;
		    Log.recordException(io, "Could not open the jar file: " + appDir);
		}
	    }
	    
	} catch (JAXBException je) {
	    Log.recordException(je, "In buildAppModel");
	}
	return local;
    }

    public static AppDirectory buildAppDirectory(File remote) {
	AppDirectory local = null;
	try {
	    local = _objFactory.createAppDirectory();
	    local.setName(remote.getName());
	    local.setDate(remote.lastModified());
	    // listFiles can return null on an I/O error; the guard then leaves the directory empty.
	    File[] list = remote.listFiles();
	    for (int i = 0; list != null && i < list.length; i++) {
		// Entries that are neither a directory nor a regular file are logged with the parent's
		// path and left out.
		if (list[i].isDirectory())
		    local.getDirectoryList().add(buildAppDirectory(list[i]));
		else if (list[i].isFile())
		    local.getFileList().add(buildAppFile(list[i]));
		else
		    Log.err.msg(LOG_TAG, "This is not a directory or a file: " + remote.getPath());
	    }

	} catch (JAXBException je) {
	    Log.recordException(je, "In buildAppDirectory");
	}
	return local;
    }

    public static AppJar buildAppJar(JarEntry remote) {
	AppJar local = null;
	// The match ignores case, so "lib/Foo.JAR" is kept while "META-INF/MANIFEST.MF" yields null
	// and is skipped by the caller.
	if( remote.getName().toLowerCase().endsWith( ".jar" )
		|| remote.getName().toLowerCase().endsWith(".rar")
		|| remote.getName().toLowerCase().endsWith(".jar")) {
	    try {
		local = _objFactory.createAppJar();
		local.setName(remote.getName());
		// Entry sizes are -1 when the archive does not record them; jarsMatch compares them as-is.
		local.setSize(remote.getSize());
		local.setDate(remote.getTime());
		local.setCompressedSize(remote.getCompressedSize());
	    } catch(JAXBException je) {
		Log.recordException(je, "In buildAppFile");
	    }
	}
	return local;
    }

    public static AppFile buildAppFile(File remote) {
	AppFile local = null;
	try {
	    local = _objFactory.createAppFile();
	    local.setName(remote.getName());
	    local.setSize(remote.length());
	    local.setDate(remote.lastModified());
	    if (_useMD5) {
		try {
		    MessageDigest md = MessageDigest.getInstance("MD5");
		    InputStream in = new BufferedInputStream(new FileInputStream(remote));
		    byte[] buf = new byte[65536];
		    long total_read = 0l;
		    int num_read;
		    while ((num_read = in.read(buf)) != -1) {
			total_read += num_read;
			md.update(buf, 0, num_read);
		    }

		    local.setHash(new String(Hex.encodeHex(md.digest())));
		    in.close();

		} catch (Exception e) {
		    e.printStackTrace();
		}
	    }
	} catch(JAXBException je) {
	    Log.recordException(je, "In buildAppFile");
	}
	return local;
    }

    /**
     * Set by compareAppModels and read by filesMatch; they are shared by all callers.
     */
    static boolean localCreatedWithMD5  = false;
    static boolean remoteCreatedWithMD5 = false;
    /**
     * Checks cheapest differences first and returns false at the first one: file count, name,
     * size, hash, files, directories, then jars.
     */
    private static boolean compareAppModels(AppModel local, AppModel remote) {

	localCreatedWithMD5  = local.isCreatedWithMD5();
	remoteCreatedWithMD5 = remote.isCreatedWithMD5();
	// buildAppModel fills only the directory and jar lists at top level, so for models it built
	// these file lists are empty.
	if (local.getFileList().size() != remote.getFileList().size())
	    return false;

	if (!local.getName().equals(remote.getName()))
	    return false;

	if (local.getSize() != remote.getSize())
	    return false;

	String hash0 = ""; String hash1 = "";
	// Hashes count only when both models used MD5; two null hashes match, while null against a
	// value does not.
	if ( localCreatedWithMD5 && remoteCreatedWithMD5 ) {
	    hash0 = local.getHash();
	    hash1 = remote.getHash();
	    if (hash0 == null ? hash1 != null : !hash0.equals(hash1))
		return false;
	}

	for (int i = 0; i < local.getFileList().size(); i++)
	    if (!filesMatch((AppFile)local.getFileList().get(i), remote.getFileList()))
		return false;

	if (local.getDirectoryList().size() != remote.getDirectoryList().size())
	    return false;

	for (int i = 0; i < local.getDirectoryList().size(); i++) {
	    String dir0name = ((AppDirectory)local.getDirectoryList().get(i)).getName();
	    for (int j = 0; j < remote.getDirectoryList().size(); j++) {
		String dir1name = ((AppDirectory)remote.getDirectoryList().get(j)).getName();
		if (dir0name.equals(dir1name)) {
		    if (!directoriesMatch((AppDirectory)local.getDirectoryList().get(i),
					  (AppDirectory)remote.getDirectoryList().get(j)))
			return false;
		}
	    }
	}

	if( local.getJarList().size() != remote.getJarList().size() )
	    return false;

	for( int i = 0; i < local.getJarList().size(); ++i ) {
	    // Jars are matched by name, size and compressed size; their dates play no part.
	    if( !jarsMatch( (AppJar)local.getJarList().get(i), remote.getJarList() ) )
		return false;
	}

	return true;
    }
    
    /**
     * Linear search that succeeds at the first remote file with equal name, size and hash. For
     * example, local a.txt of 10 bytes matches the second entry of [b.txt 10, a.txt 10]. Without
     * both MD5 flags, both hashes stay "" and always agree.
     */
    private static boolean filesMatch(AppFile local, List remote) {
	for (int i = 0; i < remote.size(); i++) {
	    AppFile appfile = (AppFile) remote.get(i);
	    String name0 = local.getName();
	    String name1 = appfile.getName();
	    long len0 = local.getSize();
	    long len1 = appfile.getSize();
	    long date0 = local.getDate();
	    long date1 = appfile.getDate();
	    String hash0 = ""; String hash1 = "";
	    if ( localCreatedWithMD5 && remoteCreatedWithMD5 ) {
		hash0 = local.getHash();
		hash1 = appfile.getHash();
	    }
	    // A null hash matches only another null hash when both models used MD5.
	    if ( name0.equals(name1) && len0 == len1 && (hash0 == null ? hash1 == null : hash0.equals(hash1)) )
		return true;
	}
	// Logged once for each local file that has no match.
	Log.info.msg(LOG_TAG, "The file " + local.getName() + " did not match in both Models.");
	return false;
    }

    private static boolean jarsMatch(AppJar local, List remote) {
	for( int i = 0; i < remote.size(); ++i ) {
	    String name0 = local.getName();
	    String name1 = ((AppJar)remote.get(i)).getName();
	    long len0 = local.getSize();
	    long len1 = ((AppJar)remote.get(i)).getSize();
	    long csize0 = local.getCompressedSize();
	    long csize1 = ((AppJar)remote.get(i)).getCompressedSize();

	    if( name0.equals(name1) && len0 == len1 && csize0 == csize1 )
		return true;
	}

	Log.info.msg( LOG_TAG, "The jar file " + local.getName() + " did not match in both Models." );

	return false;
    }

    
    /**
     * Recursively requires equal file counts, every local file found in the remote list, equal
     * subdirectory counts, and every local subdirectory found by name and matching in turn.
     */
    private static boolean directoriesMatch(AppDirectory local, AppDirectory remote) {
	if (local.getFileList().size() != remote.getFileList().size())
	    return false;

	for (int i = 0; i < local.getFileList().size(); i++) {
	    AppFile appfile = (AppFile) local.getFileList().get(i);
	    for (int j = 0; j < local.getFileList().size(); j++) {
		List filelist = remote.getFileList();
		if (!filesMatch(appfile, filelist))
		    return false;
	    }
	}

	if (local.getDirectoryList().size() != remote.getDirectoryList().size())
	    return false;


	for (int j = 0; j < local.getDirectoryList().size(); j++) {

	    boolean found = false;
	    String name0 = ((AppDirectory)local.getDirectoryList().get(j)).getName();
	    long date0 = ((AppDirectory)local.getDirectoryList().get(j)).getDate();
	    // The bound uses the local count, which equals the remote count after the check above, so
	    // indexing the remote list stays in range.
	    for (int k = 0; k < local.getDirectoryList().size(); k++) {
		String name1 = ((AppDirectory)remote.getDirectoryList().get(k)).getName();
		long date1 = ((AppDirectory)remote.getDirectoryList().get(k)).getDate();
		if (name0.equals(name1)) {
		    found = true;
		    AppDirectory dir0 = (AppDirectory)local.getDirectoryList().get(j);
		    AppDirectory dir1 = (AppDirectory)remote.getDirectoryList().get(k);
		    if (!directoriesMatch(dir0, dir1)) {
			Log.info.msg(LOG_TAG, "The directory " + name0 + " did not match in both Models.");
			return false;
		    }
		}
	    }
	    // A local subdirectory with no remote namesake fails the whole comparison.
	    if (!found) {
		Log.info.msg(LOG_TAG, "Could not find the directory " + name0 + " in both Models.");
		return false;
	    }
	}
	return true;
    }
  


    
}
