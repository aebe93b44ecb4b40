/*
 * Picks archives by name: a name matches when it starts with the given prefix and ends in ".zip",
 * and getLastModified returns the path of the newest matching file in a directory.
 */
package com.renvolin.model;

import java.io.File;

public class MarshalUtil {
	
	public static boolean isThisZipFile(String filename, String startString) {
            
		if (filename.indexOf(startString) == 0 && filename.endsWith(".zip"))
			return true;
		else
			return false;
	}
	
	/**
	 * Returns the directory argument itself when it does not exist.
	 */
	public static String getLastModified(String directory, String filename) {
		long moddate = 0l;
		File modfile = null;
		File dir = new File(directory);
		if (!dir.exists()) {
			return directory;
		}
		File[] files = dir.listFiles();
	    for (int i=0; i<files.length; i++) {
	      if (isThisZipFile(files[i].getName(), filename)) {
	        File file = files[i];
	        if (file.lastModified() > moddate) {
	          moddate = file.lastModified();
	          modfile = file;
	        }
	      }
	    }
	    // No match with a positive timestamp yields an empty string.
	    if (moddate == 0l)
	      return "";
	    else
	      return modfile.getPath();
	}
}
