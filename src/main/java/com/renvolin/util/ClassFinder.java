/*
 * Splits the JVM classpath into directories and other existing files, treated as JARs, and keeps
 * them in one cached instance. It also lists the class names inside a given JAR or under a given
 * directory. getInstance builds the instance on first use, the constructor fills both lists once,
 * and the getters return read-only views or arrays of them. Class names are entry paths with
 * ".class" and everything after it removed.
 */
package com.renvolin.util;

import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * ClassFinder: caches a classpath and can extract .class file names
 * from JAR files and class directories
 */
public class ClassFinder 
{
	static final String CLASSPATH_PROPERTY_KEY = "java.class.path";
	static final String classPath = System.getProperty(CLASSPATH_PROPERTY_KEY);
	
	static final String PATH_SEPARATOR_KEY = "path.separator";
	static final String pathSeparator = System.getProperty(PATH_SEPARATOR_KEY);	
	
	/**
	 * A zero-length array passed to toArray gives a result whose runtime type is File[], so the
	 * casts in the array getters succeed.
	 */
	static final File[] DUMMY_FILE_ARRAY = new File[0];
	static ClassFinder classFinder = null;
	
	Vector _jarList;
	Vector _dirList;
	// Not used, classes are returned as collection
	Vector _classList = null;
	
	public static ClassFinder getInstance()
	{
		// Built on the first call and reused afterwards, so the classpath is read only once.
		if (classFinder == null)
		{
			classFinder = new ClassFinder();
		}
		return classFinder;
	}
	
	private ClassFinder()
	{	
		String classPath = System.getProperty("java.class.path");
		// With a missing or empty classpath, both lists stay null.
		if (classPath == null || classPath.length() == 0)
		{
			System.err.println("ClassPath: property is empty");
			return;
		}
			
		System.out.println ("classPath = \"" + classPath + "\"");
		_jarList = new Vector();
		_dirList = new Vector();
		
		// store class path elements
		StringTokenizer tokenList = new StringTokenizer(classPath, pathSeparator);
		while(tokenList.hasMoreTokens())
		{
			File file = new File(tokenList.nextToken());
			// Missing entries are reported and skipped; any other non-directory, not only .jar
			// files, goes into the JAR list.
			if (!file.exists())
			{
				System.err.println("CLASSPATH file does not exist: " +
						file.getAbsolutePath());
				continue;
			}
			if (file.isDirectory())
			{
				_dirList.add(file);
			}
			else
			{
				System.out.println ("adding JAR " +
						file.getAbsolutePath());
				_jarList.add(file);			
			}
		}
		
	}
	public Collection getJarList()
	{
		return Collections.unmodifiableCollection(_jarList);
	}
	
	public File[] getJarListArray()
	{
		return (File[])_jarList.toArray(DUMMY_FILE_ARRAY);
	}
	
	public Collection getClassDirs()
	{
		return Collections.unmodifiableCollection(_dirList);
	}
	
	public File[] getClassDirArray()
	{
		return (File[])_dirList.toArray(DUMMY_FILE_ARRAY);
	}	
	
	public Collection getClassFilesFromJar(String jarFileName) 
	{
		Vector fileList = new Vector();
		
		// A JAR that cannot be opened yields an empty list instead of an exception.
		JarFile jarfile = getJarFile(jarFileName);
		if (jarfile == null)
		{
			System.err.println(jarFileName + ": file error");
			return fileList;
		}
		Enumeration entries = jarfile.entries();
		while(entries.hasMoreElements())
		{
			JarEntry entry = (JarEntry)entries.nextElement();
			addClassToList(entry.toString(), fileList);
		}
		return fileList;
	}

	public Collection getClassFilesFromDir(File classDir)
	{
		Vector fileList = new Vector();
		addDirClasses(classDir, null, fileList);
		return fileList;
	}

	private void addDirClasses(File dir, String filePrefix, Vector classList)
	{
		StringBuffer sb = new StringBuffer("addDirClasses: \"");
		sb.append(dir.getPath()).append("\" ");
		if (filePrefix != null)
		{
			sb.append("\"").append(filePrefix).append("\" ");
		}
		else
			sb.append("null ");
			
		System.out.println(sb.toString());
		
		String [] entries = dir.list();
		for (int k = 0; k < entries.length; ++k)
		{
			File file = new File(dir.getPath() + File.separator + entries[k]);
			// The prefix grows per level: com, x, Foo.class under classDir give "com/x/Foo.class"
			// with a / separator, stored as "com/x/Foo".
			String newPrefix = 
				(filePrefix != null) ? (filePrefix +  File.separator + entries[k]) : entries[k];

			// A directory is recursed into and then also offered to addClassToList, which keeps it
			// only if its name contains ".class".
			if (file.isDirectory())
			{
				addDirClasses(file, newPrefix, classList);
			}
			if (file.exists())
			{
				addClassToList(newPrefix, classList);
			}
			else
			{
				System.err.println("\"" + file.getAbsolutePath() +
					"\" does not exist");
			}
							
		}
	}

	private JarFile getJarFile(String fileName)
	{
		File jarfile = new File(fileName);
		try
		{
			return new JarFile(jarfile);	
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return null;
	}
	
	private void addClassToList(String className, Vector fileList)
	{
		// Names without ".class" are ignored.
		int index = className.lastIndexOf(".class");
		if (index < 0)
			return;
		fileList.add(className.substring(0, index));
			
	}

}
