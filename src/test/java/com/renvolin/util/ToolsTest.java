/*
 * Tests the util command-line tools and a few util helpers. A @BeforeClass method builds a
 * temporary home with config files that define one WLS81 resource, and it sets renvolin.home,
 * which the tools read. oldClassLoader uses ASM to generate a ClassLoader class whose defineClass
 * delegates to a native defineClass0; the patcher and munger tests parse their output with BCEL's
 * ClassParser. Two tests run a tool in a child JVM with the same class path and home, so that exit
 * output and status can be checked. The later tests initialise PropertyFile and Log if needed
 * before they use IIMap and DispatchQueue.
 */
package com.renvolin.util;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.aspectj.apache.bcel.classfile.ClassParser;
import org.aspectj.apache.bcel.classfile.JavaClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

/**
 * The command-line tools of util: GetServerVersion on a home with one resource, ClassLoaderPatcher
 * and MungeReferences on a small class file that calls defineClass0 like an old ClassLoader.
 */
public class ToolsTest implements Opcodes {
  /**
   * Shared by every test and set once in home(); GetServerVersion writes its bin scripts here, and
   * MungeReferences gets its temp directory under it.
   */
  private static File home;

  /**
   * Writes an empty Renvolin.properties, a schema with one resource definition WLS81 (vendor BEA
   * Systems, version 8.1) and a configuration whose resource wls1 uses it; renvolin.home is set
   * last, before any test runs a tool that reads the home.
   */
  @BeforeClass public static void home() throws Exception {
    home = Files.createTempDirectory("renvolin-tools").toFile();
    File config = new File(home, "config");
    config.mkdirs();
    write(new File(config, "Renvolin.properties"), "");
    write(new File(config, "configschema.xml"), "<configSchema xmlns=\"http://www.renvolin.com/ns/configschema\">"
        + "<resourceDefinitions><resourceDefinition name=\"WLS81\" enabled=\"true\"><type>J2EEServer</type>"
        + "<product>WebLogic Server</product><version>8.1</version><vendor>BEA Systems</vendor><icon>wls.gif</icon>"
        + "<modelProfiles><modelProfile>WLS81</modelProfile></modelProfiles></resourceDefinition></resourceDefinitions>"
        + "<models/><mips/><drivers/></configSchema>");
    write(new File(config, "configuration.xml"), "<configuration xmlns=\"http://www.renvolin.com/ns/configuration\">"
        + "<infrastructures><infrastructure name=\"Default\" enabled=\"true\"><resource name=\"wls1\" enabled=\"true\">"
        + "<resourceDefinition>WLS81</resourceDefinition><mipProfiles><mipProfile name=\"p1\" enabled=\"true\">"
        + "<mip>JMX</mip></mipProfile></mipProfiles></resource></infrastructure></infrastructures></configuration>");
    System.setProperty("renvolin.home", home.getPath());
  }

  private static void write(File f, String text) throws Exception {
    Files.write(f.toPath(), text.getBytes("UTF-8"));
  }

  private static String read(File f) throws Exception {
    // trim drops any trailing newline, so the assertions can compare the exact text.
    return new String(Files.readAllBytes(f.toPath()), "UTF-8").trim();
  }

  /** A class java.lang.ClassLoader whose defineClass calls the native defineClass0. */
  private static byte[] oldClassLoader() {
    // COMPUTE_MAXS makes ASM compute stack and local sizes, so the visitMaxs(0, 0) calls below are
    // ignored.
    ClassWriter cw = new ClassWriter(ClassWriter.COMPUTE_MAXS);
    cw.visit(V1_4, ACC_PUBLIC | ACC_ABSTRACT, "java/lang/ClassLoader", null, "java/lang/Object", null);
    MethodVisitor mv = cw.visitMethod(ACC_PROTECTED, "<init>", "()V", null, null);
    mv.visitVarInsn(ALOAD, 0);
    mv.visitMethodInsn(INVOKESPECIAL, "java/lang/Object", "<init>", "()V");
    mv.visitInsn(RETURN);
    mv.visitMaxs(0, 0);
    // One descriptor serves both defineClass and defineClass0: (String, byte[], int, int)
    // returning Class.
    String sig = "(Ljava/lang/String;[BII)Ljava/lang/Class;";
    mv = cw.visitMethod(ACC_PROTECTED, "defineClass", sig, null, null);
    // Pushes this and the four arguments in slot order: slots 1 and 2 are references, slots 3 and
    // 4 are ints.
    mv.visitVarInsn(ALOAD, 0);
    mv.visitVarInsn(ALOAD, 1);
    mv.visitVarInsn(ALOAD, 2);
    mv.visitVarInsn(ILOAD, 3);
    mv.visitVarInsn(ILOAD, 4);
    mv.visitMethodInsn(INVOKEVIRTUAL, "java/lang/ClassLoader", "defineClass0", sig);
    mv.visitInsn(ARETURN);
    mv.visitMaxs(0, 0);
    // Method order is <init>, defineClass, defineClass0, which is why the tests read method 1 for
    // the call site and method 2 for the renamed native.
    cw.visitMethod(ACC_PRIVATE | ACC_NATIVE, "defineClass0", sig, null, null);
    return cw.toByteArray();
  }

  @Test public void getServerVersionWritesStartScripts() throws Exception {
    // The expected scripts show the pattern upper-cased in the variable name and kept as given in
    // the value, followed by the schema's version 8.1.
    GetServerVersion.main(new String[] {"bea.*"});
    assertEquals("BEA.*_VERSION=bea.*/8.1;export BEA.*_VERSION", read(new File(home, "bin/setVersion.sh")));
    assertEquals("set BEA.*_VERSION=bea.*\\8.1", read(new File(home, "bin/setVersion.bat")));
  }

  @Test public void getServerVersionWithoutVendorExitsWithItsUsage() throws Exception {
    // Runs the tool with no arguments in a child JVM and merges stderr into stdout, so the usage
    // text is found on either stream; the 60 s wait fails the test instead of hanging it.
    Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-Drenvolin.home=" + home,
        "-cp", System.getProperty("java.class.path"), GetServerVersion.class.getName()).redirectErrorStream(true).start();
    assertTrue("still running", p.waitFor(60, TimeUnit.SECONDS));
    assertTrue(new String(p.getInputStream().readAllBytes()).contains("Usage: java GetServerVersion vendor"));
  }

  @Test public void classLoaderPatcherHooksClassPrep() throws Exception {
    Log.init();
    ClassLoaderPatcher patcher = new ClassLoaderPatcher(new ByteArrayInputStream(oldClassLoader()));
    // Freshly generated bytes carry no hook; feeding the patched bytes back must report true, so a
    // second patch can be detected.
    assertFalse(patcher.isPatched());
    byte[] patched = patcher.getPatchedClassLoaderBytes();
    JavaClass jc = new ClassParser(new ByteArrayInputStream(patched), "ClassLoader.class").parse();
    // The patched class gains a classPrep field first, and defineClass must call
    // ClassPrep.preProcess before defineClass0; the code listing serves as the failure message.
    assertEquals("classPrep", jc.getFields()[0].getName());
    String code = jc.getMethods()[1].getCode().toString();
    assertTrue(code, code.indexOf("ClassPrep.preProcess") < code.indexOf("defineClass0"));
    assertTrue(new ClassLoaderPatcher(new ByteArrayInputStream(patched)).isPatched());
  }

  @Test public void mungeReferencesRenamesConstants() throws Exception {
    File dir = Files.createTempDirectory(home.toPath(), "munge").toFile();
    File cls = new File(dir, "Loader.class");
    Files.write(cls.toPath(), oldClassLoader());
    // The -D entries come after the class name, so they are program arguments that map an old
    // constant to a new one; the output goes to out.txt, whose text becomes the message if the
    // exit code is not 0.
    Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
        "-Drenvolin.home=" + home, "-cp", System.getProperty("java.class.path"), MungeReferences.class.getName(),
        "-Djava/lang/ClassLoader=my/Loader", "-DdefineClass0=defineClass1", cls.getPath())
        .redirectErrorStream(true).redirectOutput(new File(dir, "out.txt")).start();
    assertTrue(p.waitFor(60, TimeUnit.SECONDS));
    assertEquals(read(new File(dir, "out.txt")), 0, p.exitValue());
    // The tool leaves the input file in place and writes its result beside it with a .new suffix.
    JavaClass jc = new ClassParser(new FileInputStream(cls.getPath() + ".new"), "Loader.class").parse();
    assertEquals("my.Loader", jc.getClassName());
    assertEquals("defineClass1", jc.getMethods()[2].getName());
  }

  /**
   * The timeout catches an endless loop when the replacement contains the pattern: "aba" with "a"
   * to "<a>" must give "<a>b<a>", and an empty pattern leaves "ab" unchanged.
   */
  @Test(timeout = 10000) public void deployerReplaceAllEndsWhenReplacementHoldsPattern() {
    assertEquals("<a>b<a>", com.renvolin.ejb.Deployer.util.StringHelper.replaceAll("aba", "a", "<a>"));
    assertEquals("ab", com.renvolin.ejb.Deployer.util.StringHelper.replaceAll("ab", "", ""));
  }

  @Test public void iiMapAddAllKeepsTheArgumentMap() throws Exception {
    if (!PropertyFile.isInitialized()) PropertyFile.init(new java.util.HashMap()); // IIMap reads its trace settings
    IIMap ids = new IIMap(), more = new IIMap();
    ids.put(1, 10);
    more.put(2, 20);
    more.put(3, 30);
    // Copies more's entries into ids, which ends with 3 keys; the assertions after it show more
    // still holds its 2 entries and keys.
    ids.addAll(more);
    assertEquals(3, ids.size());
    assertEquals(30, ids.getInt(3));
    assertEquals(2, more.size());
    assertEquals(20, more.getInt(2));
    assertEquals(2, more.getLongKeys().length);
  }

  /** A dispatch queue that was shut down takes no more items (a full one does not wait for gone workers) and may be shut down again. */
  @Test(timeout = 10000) public void dispatchQueueTakesNothingAfterShutdown() throws Exception {
    if (!PropertyFile.isInitialized()) PropertyFile.init(new java.util.HashMap());
    Log.init();
    final StringBuffer done = new StringBuffer();
    DispatchQueue queue = new DispatchQueue("TestQueue", 1, 2) {
      protected void dispatch(Object item) {
        done.append(item);
      }
    };
    queue.enqueue("a");
    // A second shutdown must not throw. The three enqueues after it must neither block (the
    // timeout catches that) nor be queued, so size stays 0 and only "a" was dispatched.
    queue.shutdown();
    queue.shutdown();
    for (int i = 0; i < 3; i++) queue.enqueue("b" + i);
    assertEquals(0, queue.size());
    assertEquals("a", done.toString());
  }
}
