package com.renvolin.mips.java;

import static org.junit.Assert.*;

import com.renvolin.common.AgentID;
import com.renvolin.common.NullAgentData;
import com.renvolin.common.RemoteJavaProvider;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The Java agents' intake of a started manager whose configuration names the Java MIP: an agent
 * (played here over RMI, as javaagent.ClassPrep would) finds "RenvolinJavaProvider" in the
 * manager's registry; without an operation spec for the Java MIP the manager has no AgentSpec for
 * it and refuses the registration, and IDs not issued by this manager are rejected.
 */
public class JavaAgentIntakeTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  private Process manager;

  @After public void stop() {
    if (manager != null) manager.destroyForcibly();
  }

  @Test public void agentMeetsTheJavaProvider() throws Exception {
    Path home = tmp.getRoot().toPath();
    Path source = new File(System.getProperty("renvolin.test.home", "src/main/home")).toPath();
    try (Stream<Path> files = Files.walk(source)) {
      for (Path p : (Iterable<Path>) files::iterator)
        if (!Files.isDirectory(p))
          Files.copy(p, Files.createDirectories(home.resolve(source.relativize(p)).getParent())
              .resolve(p.getFileName()), StandardCopyOption.REPLACE_EXISTING);
    }
    int port;
    try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
    manager = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
        "-Drenvolin.home=" + home, "-Drenvolin.config=" + home.resolve("config/Renvolin.properties"),
        "-Drenvolin.rmi.registry.port=" + port, "-Drenvolin.tomcat.hosted=false",
        "-cp", System.getProperty("java.class.path"), "com.renvolin.service.ServiceController")
        .redirectErrorStream(true).redirectOutput(home.resolve("manager.out").toFile()).start();

    RemoteJavaProvider provider = null;
    for (int i = 0; i < 240 && provider == null && manager.isAlive(); i++) {
      try {
        provider = (RemoteJavaProvider) LocateRegistry.getRegistry("127.0.0.1", port).lookup("RenvolinJavaProvider");
      } catch (Exception notYet) {
        Thread.sleep(500);
      }
    }
    assertNotNull("RenvolinJavaProvider not bound, see " + home.resolve("manager.out"), provider);

    Map agent = new HashMap();
    agent.put("nodeID", "node1");
    agent.put("containerID", "server1");
    agent.put("nodeIP", "127.0.0.1");
    assertNull("no operation spec names the Java MIP yet", provider.registerAgent(agent));

    AgentID forged = new AgentID("node1:server1", agent, 42L);
    try {
      provider.transferAgentData(forged, new NullAgentData());
      fail("an agent ID of another manager instance was accepted");
    } catch (RemoteException expected) {
      assertTrue(expected.getMessage(), expected.getMessage().contains("invalid manager instance"));
    }
    String log = new String(Files.readAllBytes(home.resolve("log/manager-log0.csv")));
    assertTrue(log.contains("registerAgent: not configured: node1:server1"));
  }
}
