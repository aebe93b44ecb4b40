package com.renvolin.osmetrics;

import static org.junit.Assert.*;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.rmi.registry.LocateRegistry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The OS metrics daemon as its start script runs it (native PerfMonData from target/native, built
 * from stubs/native): a client reads this host's counters over RMI, then
 * ShutdownRemotePerfDataSrvr stops the daemon. The manager logs its own figures through the same
 * library when ServiceController.LogManagerOSMetrics is set.
 */
public class RemotePerformanceDataServerTest {
  @Rule public TemporaryFolder home = new TemporaryFolder();

  /**
   * The output file is named after the first argument starting with "com.". findFirst().get()
   * throws if no argument does, so every caller must pass its main class.
   */
  private Process java(File config, String policy, String... args) throws Exception {
    List<String> cmd = new ArrayList<>(Arrays.asList(new File(System.getProperty("java.home"), "bin/java").getPath(),
        "-Djava.security.policy=" + policy, "-Djava.library.path=" + new File("target/native").getAbsolutePath(),
        "-Drenvolin.config=" + config, "-cp", System.getProperty("java.class.path")));
    cmd.addAll(Arrays.asList(args));
    return new ProcessBuilder(cmd).redirectErrorStream(true)
        .redirectOutput(new File(home.getRoot(), Arrays.stream(args).filter(a -> a.startsWith("com.")).findFirst().get() + ".txt")).start();
  }

  @Test public void servesCountersAndStops() throws Exception {
    int port;
    try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
    File config = new File(home.newFolder("config"), "Renvolin.properties");
    Files.write(config.toPath(), ("RMI.Registry.OSMetrics.Port=" + port + "\n").getBytes());
    File policy = new File(config.getParentFile(), "osmetrics.policy");
    Files.write(policy.toPath(), "grant { permission java.security.AllPermission; };\n".getBytes());

    Process daemon = java(config, policy.getPath(), "com.renvolin.osmetrics.RemotePerformanceDataServer", "127.0.0.1");
    try {
      RemotePerformanceDataI perf = null;
      // Waits for up to 100 × 200 ms = 20 seconds for the daemon to bind.
      for (int i = 0; i < 100 && perf == null; i++) {
        try {
          perf = (RemotePerformanceDataI) LocateRegistry.getRegistry("127.0.0.1", port).lookup("RemotePerformanceData");
        } catch (Exception notYet) {
          Thread.sleep(200);
        }
      }
      assertNotNull("daemon not bound", perf);
      // The same pid shows that the bound object belongs to the daemon started here.
      assertEquals(daemon.pid(), perf.getPid());
      // One unknown counter path makes the whole set fail.
      assertFalse(perf.startCollection(new String[] {"\\No\\Such Counter"}));
      assertTrue(perf.startCollection(new String[] {"\\Processor(_Total)\\% Processor Time",
          "\\PhysicalDisk(_Total)\\% Disk Time", "\\Memory\\% Committed Bytes In Use"}));
      // Gives the daemon time to take a sample before values are read.
      Thread.sleep(300);
      double[] values = perf.getValues();
      assertEquals(3, values.length);
      // All three counters are percentages, so each value lies in 0..100.
      for (double v : values) assertTrue(v >= 0 && v <= 100);
      assertTrue("committed memory " + values[2], values[2] > 0);
      assertTrue(PerformanceData.getOSMetrics(values).startsWith("cpu util = "));

      Process client = java(config, policy.getPath(), "com.renvolin.osmetrics.RemotePerformanceDataClient", "127.0.0.1");
      Path out = home.getRoot().toPath().resolve("com.renvolin.osmetrics.RemotePerformanceDataClient.txt");
      String text = "";
      // "+++" follows the last counter line of the client's output, so the output is complete once
      // it appears.
      for (int i = 0; i < 100 && !text.contains("+++"); i++, Thread.sleep(200)) text = new String(Files.readAllBytes(out));
      client.destroyForcibly();
      assertTrue(text, text.matches("(?s).*Committed Bytes In Use====>[0-9.]+\\s+\\+{3}.*"));

      Process stop = java(config, policy.getPath(), "com.renvolin.osmetrics.ShutdownRemotePerfDataSrvr", "127.0.0.1");
      assertTrue(stop.waitFor(30, TimeUnit.SECONDS));
      assertEquals(0, stop.exitValue());
      // The daemon must exit by itself after the shutdown tool; destroyForcibly in finally is only
      // a fallback.
      assertTrue("daemon still running", daemon.waitFor(30, TimeUnit.SECONDS));
    } finally {
      daemon.destroyForcibly();
    }
  }

  @Test public void managerLogsItsOsMetrics() throws Exception {
    Path home = this.home.newFolder("home").toPath();
    com.renvolin.mips.java.JavaAgentIntakeTest.copyHome(home);
    int port;
    try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
    Process manager = java(home.resolve("config/Renvolin.properties").toFile(), "none",
        "-Drenvolin.servicecontroller.logmanagerosmetrics=true", "-Drenvolin.rmi.registry.port=" + port,
        "-Drenvolin.tomcat.hosted=false", "com.renvolin.service.ServiceController");
    try {
      String text = "";
      // Waits for up to 60 s. The log folder may not exist yet while the manager starts.
      for (int i = 0; i < 120 && !text.contains("cpu util = "); i++) {
        Thread.sleep(500);
        text = Files.exists(home.resolve("log")) ? readAll(home.resolve("log")) : "";
      }
      assertTrue("no OS metrics in the manager log", text.matches("(?s).*mem used = .*, cpu util = [0-9.]+, disk util = [0-9.]+.*"));
    } finally {
      manager.destroyForcibly();
    }
  }

  private static String readAll(Path dir) throws Exception {
    StringBuilder sb = new StringBuilder();
    try (Stream<Path> files = Files.list(dir)) {
      // Reads every file under log, so the figures are found whichever file receives them.
      for (Path f : (Iterable<Path>) files::iterator) sb.append(new String(Files.readAllBytes(f)));
    }
    return sb.toString();
  }
}
