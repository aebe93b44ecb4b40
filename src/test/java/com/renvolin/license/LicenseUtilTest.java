package com.renvolin.license;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * LicenseUtil checklic refuses a licence that does not verify; no key or licence is made here.
 */
public class LicenseUtilTest {
  @Rule public TemporaryFolder dir = new TemporaryFolder();

  /**
   * Runs LicenseUtil in its own JVM with this class path, so its exit code can be checked; stdout
   * and stderr both go to out.txt, with a 60 s limit.
   */
  private String run(int exit, String... args) throws Exception {
    File out = new File(dir.getRoot(), "out.txt");
    // Five fixed entries come before the tool's arguments.
    String[] cmd = new String[args.length + 5];
    cmd[0] = new File(System.getProperty("java.home"), "bin/java").getPath();
    cmd[1] = "-Drenvolin.home=" + dir.getRoot();
    cmd[2] = "-cp";
    cmd[3] = System.getProperty("java.class.path");
    cmd[4] = LicenseUtil.class.getName();
    System.arraycopy(args, 0, cmd, 5, args.length);
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(out).start();
    assertTrue(p.waitFor(60, TimeUnit.SECONDS));
    String text = new String(Files.readAllBytes(out.toPath()), "UTF-8");
    assertEquals(text, exit, p.exitValue());
    return text;
  }

  private File licence(String key) throws Exception {
    File f = dir.newFile();
    Files.write(f.toPath(), ("<licenseDescriptor xmlns=\"http://www.renvolin.com/ns/license\"><entries><entry>"
        + "<name>customer</name><value>test</value></entry></entries>" + key + "</licenseDescriptor>").getBytes());
    return f;
  }

  @Test public void checklicRefusesLicencesThatDoNotVerify() throws Exception {
    dir.newFolder("config");
    // An empty properties file under the home's config folder.
    dir.newFile("config/Renvolin.properties");
    File pub = dir.newFile("license.pub");
    // Text that does not load as a public key.
    Files.write(pub.toPath(), "bm90IGEga2V5".getBytes());
    // With no arguments the tool prints its usage and exits 0.
    assertTrue(run(0).contains("checklic <publickey> <lic file>"));
    // Unsigned: refused without reading the key.
    assertTrue(run(1, "checklic", pub.getPath(), licence("").getPath()).contains("License appears to be invalid."));
    // Signed, but the public key does not load.
    assertTrue(run(2, "checklic", pub.getPath(), licence("<key>AAAA</key>").getPath()).contains("Cannot load public key"));
  }
}
