package com.renvolin.model;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * JasperCompilerInvoker turns a JSP into Java with the Tomcat 5.5 Jasper and compiles it with javac.
 */
public class JasperCompilerInvokerTest {
  @Rule public TemporaryFolder dir = new TemporaryFolder();

  /**
   * The jar or class folder that holds the class, so the classpath file lists exactly what Jasper
   * and javac load.
   */
  private static String jarOf(String className) throws Exception {
    return new File(Class.forName(className).getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
  }

  @Test public void compilesJsp() throws Exception {
    File web = dir.newFolder("web", "sub");
    File jsp = new File(web, "hello.jsp");
    Files.write(jsp.toPath(), "<html><body><% int n = 6 * 7; %>Answer: <%= n %></body></html>\n".getBytes());
    File cp = dir.newFile("classpath.txt");
    Files.write(cp.toPath(), String.join(File.pathSeparator, jarOf("javax.servlet.Servlet"),
        jarOf("javax.servlet.jsp.JspPage"), jarOf("org.apache.jasper.runtime.HttpJspBase")).getBytes());
    File out = dir.newFolder("out");
    // The classpath file comes first. Because -uriroot is the parent of "sub", the page lives at
    // /sub/hello.jsp, and its source lands under jsp/sub in out.
    JasperCompilerInvoker.main(new String[] {cp.getPath(), "-d", out.getPath(), "-p", "jsp", "-c", "hello_jsp",
        "-uriroot", web.getParent(), jsp.getPath()});
    String java = new String(Files.readAllBytes(new File(out, "jsp/sub/hello_jsp.java").toPath()));
    // The scriptlet must appear verbatim in the generated Java.
    assertTrue(java, java.contains("int n = 6 * 7;"));
    assertTrue(new File(out, "jsp/sub/hello_jsp.class").isFile());
  }
}
