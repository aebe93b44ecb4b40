/*
 * Command-line entry that compiles one JSP. It reads a classpath from the file named by the first
 * argument, runs Jasper's JspC reflectively under a class loader over that classpath, then
 * compiles the generated source with javac's Main. The source path comes from the output
 * directory, package, the JSP's folder relative to the URI root, and the class name. javac runs
 * only if that file exists.
 */
package com.renvolin.model;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs org.apache.jasper.JspC and then javac, taking the classpath from an input file.
 */
public class JasperCompilerInvoker {

  /**
   * Lists the URI root first, then each classpath entry: directories become file URLs and anything
   * else a jar URL such as jar:file:/lib/a.jar!/. An entry that fails to convert is skipped
   * silently.
   */
  private static URLClassLoader toURLClassLoader(String classPath, String uriRoot) {
    String[] paths = classPath.split(File.pathSeparator);
    ArrayList urlList = new ArrayList();

    try {
      urlList.add(new File(uriRoot).toURI().toURL());
    }
    catch(Exception ignore) {
      // ignore it
    }

    for (int i = 0; i < paths.length; i++) {
      try {
        String path = paths[i];
        File pathFile = new File(path);
        if (new File(path).isDirectory()) {
          urlList.add(pathFile.toURI().toURL());
        } else {
          urlList.add(new URL("jar:" + pathFile.toURI() + "!/"));
        }
      }
      catch(Exception ignore) {
       // ignore
      }
    }
    return new URLClassLoader((URL[]) urlList.toArray(new URL[0]), ClassLoader.getSystemClassLoader());
  }

 public static String getInput(String file) throws IOException {
   // read the classpath from the file
   BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
   StringBuffer buffer = new StringBuffer();
   String line; 
   // Lines are joined without a separator, so a file with a.jar: on one line and b.jar on the next
   // yields a.jar:b.jar.
   while((line = reader.readLine()) != null)
     buffer.append(line);

   return buffer.toString();
 }

  public static void main(String[] args) throws Exception{
    System.out.println("********* Start compilation **********");

    String outdir = null;
    String packageName = "";
    String className  = null;
    String uriRoot = null;
    String jspPath = null;


    // -d, -p, -c and -uriroot each take the next argument as their value, and the last argument is
    // always taken as the JSP path.
    for(int i=0; i < args.length; i++){

      String s = args[i];

      if(s.equals("-d")){
        outdir = args[i+1];
      }
      if(s.equals("-p")){
        packageName = args[i+1];
      }
      if(s.equals("-c")){
        className = args[i+1];
      }
      if(s.equals("-uriroot")){
        uriRoot = args[i+1];
      }
      if(i == args.length-1){
        jspPath = args[i];
      }
    }



    // pull out the existing package out of the jsp file path
    String relativePath = (new File(jspPath)).getParent().substring((new File(uriRoot)).getAbsolutePath().length());
    // adjust the path if it starts with a separator
    if(relativePath.startsWith(File.separator)){
      if(relativePath.length()==1){
        relativePath = "";
      }
      else {
        relativePath = relativePath.substring(1);
      }
    }
    // replace 'WEB-INF' in the path by 'WEB_0002dINF'
     if(relativePath.indexOf("WEB-INF")!=-1){
       // Assumes the JSP's parent path starts with the absolute uriroot: for /app and
       // /app/WEB-INF/jsp/x.jsp, cutting four characters and the leading separator leaves
       // WEB-INF/jsp, which becomes WEB_0002dINF/jsp.
       relativePath = relativePath.replaceAll("WEB-INF", "WEB_0002dINF");
     }


    String file = args[0];
    String classPath = getInput(file);

    // args[0] names the classpath file, so it is dropped before the arguments go to JspC.
    List cmdArgs = new ArrayList(Arrays.asList(args));
    cmdArgs.remove(0);
    args = (String[])cmdArgs.toArray(args);
    

    System.setProperty("java.class.path", classPath);

    // JspC's runtime context takes the context loader as its parent and needs a URLClassLoader.
    Thread.currentThread().setContextClassLoader(toURLClassLoader(classPath, uriRoot));
    Class jspc = Class.forName("org.apache.jasper.JspC");
    Method method = jspc.getMethod("main", new String[0].getClass());
    // Wrapping args in an Object[] makes invoke pass it as main's single String[] parameter.
    method.invoke(null, new Object[] {args});

    Class compiler = Class.forName("com.sun.tools.javac.Main");
    // The separator is escaped because a backslash in a replaceAll replacement would otherwise act
    // as an escape character.
    String sourcePath = outdir+File.separator+packageName.replaceAll("\\.", "\\"+File.separator);

    if(relativePath.length()>0) {
      sourcePath = sourcePath+File.separator+relativePath;
    }

    // With -d /out, -p org.apache.jsp, that relative path and -c x_jsp, this gives
    // /out/org/apache/jsp/WEB_0002dINF/jsp/x_jsp.java.
    sourcePath = sourcePath+File.separator+className+".java";

   if((new File(sourcePath)).exists()) {
    args = new String[]{"-classpath", classPath, "-encoding", "utf8", "-d", outdir, sourcePath};

    method = compiler.getMethod("compile", new String[0].getClass());
    method.invoke(null, new Object[]{args});
   } else {
      System.out.println("Source file "+ sourcePath +" does not exists for binary compilation.");
   }
  }
}
