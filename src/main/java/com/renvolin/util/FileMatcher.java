package com.renvolin.util;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Utility class for finding files.
 */
public class FileMatcher {

	private static final String LOG_TAG = "FileMatcher";

	/**
	 * Find the specified file and return true if found, otherwise return false.
	 * @param filePath The file to check, file name with path.
	 * @return true if found, otherwise return false.
	 */
	public static boolean exists(String filePath) {
		return findFile(filePath) != null;
	}

	/**
	 * Find the specified file and return it if found, otherwise return null.
	 * @param filePath The file to find, file name with path.
	 * @return the filePath of the file if found, otherwise null.
	 */
	public static String findFile(String filePath) {
		// Splits the path into its parent directory and its name, and searches only that
		// directory, not its subdirectories.
		File file = new File(filePath);
		String rootPath = file.getAbsoluteFile().getParent();
		String fileSpec = file.getName();
		File root = new File(rootPath);
		return findFile(root, fileSpec, false);
	}

	/**
	 * Find the first matching file in root or the subdirectories recursively if
	 * recursive flag is true.
	 * @param root The directory from which to search.
	 * @param filePattern The file wildcard to use for searching.
	 * @param recursive Does the search go into the subdirectories?
	 * @return the filePath of the first found file otherwise null.
	 */
	public static String findFile(File root, String filePattern, boolean recursive) {
		ArrayList includePatterns = new ArrayList();
		includePatterns.add(filePattern);
		SimpleFilenameFilter filter = new SimpleFilenameFilter(
				Collections.EMPTY_LIST, includePatterns);
		// listFiles returns null when root is not a readable directory, so that case yields no
		// match.
		File[] dirList = root.listFiles();
		if (dirList == null) {
			return null;
		}
		// Returns the first hit in listFiles order, and that order is not fixed by the platform.
		// With recursion, a subdirectory can be searched before files that come later in the same
		// directory.
		for (int i = 0; i < dirList.length; i++) {
			if (dirList[i].isDirectory()) {
				if (recursive) {
					String path = findFile(dirList[i], filePattern, recursive);
					if (path != null) {
						return path;
					}
				}
			} else {
				// An exact name match returns the file without consulting the filter.
				if (dirList[i].getName().equals(filePattern) || 
					!filter.accept(dirList[i])) {
					return dirList[i].getAbsolutePath();
				}
			}
		}
		return null;
	}

	/**
	 * Find the first matching file in root or the subdirectories recursively.
	 * @param root The directory from which to search.
	 * @param filePattern The file wildcard to use for searching.
	 * @return the filePath of the first found file otherwise null.
	 */
	public static String findFile(FileDescIF root, String filePattern) {
		ArrayList includePatterns = new ArrayList();
		includePatterns.add(filePattern);
		SimpleFilenameFilter filter = new SimpleFilenameFilter(
				Collections.EMPTY_LIST, includePatterns);
		// This overload always searches subdirectories.
		List dirList = root.getFileDescList();
		for (int i = 0; i < dirList.size(); i++) {
			FileDescIF fd = (FileDescIF) dirList.get(i);
			if (fd.isDirectory()) {
				String path = findFile(fd, filePattern);
				if (path != null) {
					return path;
				}
			} else {
				if (fd.getName().equals(filePattern) || 
					!filter.accept(new File(fd.getName()))) {
					return fd.getAbsolutePath();
				}
			}
		}
		return null;
	}

	/**
	 * Find all matching files in root or the subdirectories recursively
	 * if recursive flag is true.
	 * @param root The directory from which to search.
	 * @param filePattern The file wildcard to use for searching.
	 * @param recursive Does the search go into the subdirectories?
	 * @return the filePaths of the matching files if found otherwise null.
	 */
	public static List findFiles(File root, String filePattern, boolean recursive) {
		// An empty result is returned as null, so callers must check for null before iterating.
		ArrayList fileList = new ArrayList();
		findAllFiles(fileList, root, filePattern, recursive);
		if (fileList.isEmpty()) {
			return null;
		}
		return fileList;
	}

	/**
	 * Beyond File.isAbsolute, any path starting with a forward or back slash counts as absolute on
	 * every platform. The path is trimmed first.
	 */
	public static boolean isAbsolutePath(String path) {
		path = path.trim();
		File file = new File(path);
		if (file.isAbsolute()) {
			return true;
		} else {
			if (path.startsWith("\\") || path.startsWith("/"))
				return true;
		}
		return false;
	}

	/**
	 * Collect the paths of all matching files under root into fileList.
	 */
	private static void findAllFiles(List fileList, File root,
			String filePattern, boolean recursive) {
		ArrayList includePatterns = new ArrayList();
		includePatterns.add(filePattern);
		SimpleFilenameFilter filter = new SimpleFilenameFilter(
				Collections.EMPTY_LIST, includePatterns);
		File[] dirList = root.listFiles();
		if (dirList == null) {
			return;
		}
		for (int i = 0; i < dirList.length; i++) {
			if (dirList[i].isDirectory()) {
				if (recursive) {
					findAllFiles(fileList, dirList[i], filePattern, recursive);
				}
			} else {
				if (dirList[i].getName().equals(filePattern) || !filter.accept(dirList[i])) {
					fileList.add(dirList[i].getAbsolutePath());
				}
			}
		}
	}
}
