package com.renvolin.util;

import java.util.List;

/**
 * Represents a generic file and directory structure for
 * easy navigation.
 */
public interface FileDescIF {
	/**
	 * Implementations describe one file or directory; getFileDescList lists a directory's entries.
	 */
	String getHash();
	String getName();
	String getAbsolutePath();
	boolean isDirectory();
	List getFileDescList();
	long getLastModified();
	boolean isTypeText();
	long getSize();
}
