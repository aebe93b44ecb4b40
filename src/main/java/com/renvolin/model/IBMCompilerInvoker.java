/*
 * Compiles every .jsp file under a web root with a JSP compiler class that is loaded by name
 * through reflection. main reads a classpath from the file named by the first argument and
 * publishes it as java.class.path. It then builds the compiler utility from that classpath and the
 * output directory and sets its options through setters. Next it gives the utility a class loader
 * over the web root plus the classpath entries. Finally it walks the root recursively and calls
 * compile once per JSP, printing each failure and moving on.
 */
package com.renvolin.model;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;

public class IBMCompilerInvoker
{

  /**
   * The loader's first URL is the web root, followed by one URL per classpath entry: directories
   * become file URLs, and anything else becomes a jar: URL ending in "!/". For example,
   * "lib/a.jar:classes" on Unix gives the root, then jar:file:/.../lib/a.jar!/, then
   * file:/.../classes/. Entries that fail to convert are dropped without notice, and the system
   * class loader is the parent.
   */
  private static URLClassLoader toURLClassLoader(String classPath, String uriRoot)
  {
    String[] paths = classPath.split(File.pathSeparator);
    ArrayList urlList = new ArrayList();
    try
    {
      urlList.add (new File (uriRoot).toURI().toURL());
    }
    catch (Exception e) { }
    for (int i = 0 ; i < paths.length ; i++)
    {
      try
      {
        String path = paths[i];
        File pathFile = new File (path);
        if (new File (path).isDirectory())
          urlList.add (pathFile.toURI().toURL());
        else
          urlList.add (new URL ("jar:" + pathFile.toURI() + "!/"));
      }
      catch (Exception e)
      { }
    }
    return new URLClassLoader ((URL[])urlList.toArray (new URL [0]), ClassLoader.getSystemClassLoader());
  }
  /**
   * Lines are read with the platform default charset and appended with no separator, so a
   * classpath split over several lines is joined end to end.
   */
  public static String getInput (String file) throws IOException
  {
    BufferedReader reader = new BufferedReader (
    new InputStreamReader (new FileInputStream (file)));
    StringBuffer buffer = new StringBuffer();
    String line;
    while ((line = reader.readLine()) != null) {
      buffer.append (line);
    }
    return buffer.toString();
  }
  
  public static void main (String[] args)  throws Exception
  {
    System.out.println ("********* Start compilation **********");
    // Needs at least three arguments: the classpath file, the web root and the output directory.
    String file = args[0];
    String uriRoot = args[1];
    String outdir = args[2];
    String jspFile = null;

    if (args.length > 4)
      jspFile = args[3];
    System.out.println ("uriRoot=" + uriRoot + " outdir=" + outdir);
    String classPath = getInput (file);
    // Setting the property lets code that reads java.class.path see this classpath, but it does
    // not change the system class loader that is already running.
    System.setProperty ("java.class.path", classPath);
    Class jspc = Class.forName ("com.ibm.ws.webcontainer.jsp.compiler.ibmtools.JasperUtil");
    Constructor c = jspc.getConstructor (String.class, String.class);
    // The String[] is passed as the varargs array, so its two elements become the constructor's
    // classpath and output-directory arguments.
    Object util = c.newInstance (new String[] { classPath, outdir });
    Method m = jspc.getMethod ("setKeepGeneratedClassFiles", Boolean.TYPE);
    m.invoke (util, Boolean.TRUE);
    m = jspc.getMethod ("setUseFullPackageName", Boolean.TYPE);
    m.invoke (util, Boolean.TRUE);
    m = jspc.getMethod ("setVerbose", Boolean.class);
    // Boolean.valueOf yields true only when DEBUG_JSP is set to "true" in any letter case; an
    // unset property gives false.
    m.invoke (util, Boolean.valueOf (System.getProperty ("DEBUG_JSP")));
    m = jspc.getMethod ("setClassLoader", ClassLoader.class);
    m.invoke (util, toURLClassLoader (classPath, uriRoot));
    // compile takes the root directory, the path relative to that root and a flag; it is looked up
    // once and reused for every JSP.
    m = jspc.getMethod ("compile", String.class, String.class, Boolean.TYPE);
    File root = new File (uriRoot);
    // uriRoot must be an existing, readable directory, because listFiles returns null otherwise.
    searchAndCompile (util, m, root, root.listFiles());
  }
  
  /**
   * Walks depth-first and always passes the original root down, so each JSP's relative path is
   * taken from the top-level root and not from its own folder.
   */
  public static void searchAndCompile (Object util, Method m, File rootDir, File[] files)
  {
    for (int i = 0; i < files.length; i++)
    {
      File f = files[i];
      if (f.isFile())
      {
        if (f.getName().endsWith(".jsp"))
        {
          System.out.println ("Compiling " + f);
          // Cutting off the root's absolute path keeps the leading separator: root /web and file
          // /web/a/b.jsp give "/a/b.jsp".
          String relativePath = f.getAbsolutePath().substring (rootDir.getAbsolutePath().length());
          try
          {
            m.invoke (util, new Object[] { rootDir.getAbsolutePath(), relativePath, Boolean.TRUE });
          }
          catch (Exception e)
          {
            // A JSP that fails to compile is reported here, and the loop goes on with the next
            // file.
            System.out.println  ("Problem compiling " + f + " : " + e.getMessage());
          }
        }
      }
      else if (f.isDirectory())
      {
        searchAndCompile (util, m, rootDir, f.listFiles());
      }
    }
  }
}
