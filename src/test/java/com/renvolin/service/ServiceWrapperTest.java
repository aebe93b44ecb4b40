/*
 * Starts a manager through ToolHome on two free ports and drives CheckRegistry and ServiceWrapper
 * against it as separate commands. Before the start, the check finds no registry. The test then
 * polls the check until the state is RUNNING and waits for the web logon page to answer 200. It
 * reads config, stops, starts and shuts down through the wrapper, checking the state and web
 * answer along the way, and force-kills the manager in finally.
 */
package com.renvolin.service;

import static org.junit.Assert.*;

import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import com.renvolin.rmi.server.CheckRegistry;
import com.renvolin.tools.ToolHome;

/**
 * CheckRegistry and ServiceWrapper against a manager started from the shipped home as the README
 * does (on free RMI and web ports).
 */
public class ServiceWrapperTest {
  private static final String CHECK = CheckRegistry.class.getName(), WRAPPER = ServiceWrapper.class.getName();

  @Test public void checksAndControlsRunningManager() throws Exception {
    int port, http;
    // Both sockets are open at once so the two ports differ, and both close before the manager
    // binds them.
    try (ServerSocket s = new ServerSocket(0); ServerSocket w = new ServerSocket(0)) { port = s.getLocalPort(); http = w.getLocalPort(); }
    ToolHome home = new ToolHome("renvolin_wrapper");
    home.options.add("-Drenvolin.rmi.registry.port=" + port);
    home.options.add("-Drenvolin.tomcat.port=" + http);
    assertTrue(home.run(3, CHECK).contains("no RMI registry for given host and port"));
    Process manager = home.start(ServiceController.class.getName());
    try {
      String out = "";
      // Up to 60 checks 2 s apart. The test fails as soon as the manager process has ended.
      for (int i = 0; i < 60 && !out.contains("state: RUNNING"); i++) {
        Thread.sleep(2000);
        assertTrue("manager ended", manager.isAlive());
        out = home.run(-1, CHECK);
      }
      assertTrue(out, out.contains("RenvolinServiceController version: 12.1 "));
      for (int i = 0; i < 60 && web(http) != 200; i++) Thread.sleep(1000);
      assertTrue(home.run(0, WRAPPER, "config").contains("Infrastructure Default enabled: true"));
      home.run(0, WRAPPER, "stop");
      assertTrue(home.run(0, CHECK, "127.0.0.1", "" + port).contains("state: STOPPED"));
      home.run(0, WRAPPER, "start");
      assertTrue(home.run(0, CHECK).contains("state: RUNNING"));
      assertEquals("the hosted web container after start", 200, web(http));
      home.run(0, WRAPPER, "shutdown");
      assertTrue("manager still running", manager.waitFor(60, TimeUnit.SECONDS));
    } finally {
      manager.destroyForcibly();
    }
  }

  /**
   * Gives -1 for any connection failure so the polling loop keeps waiting instead of throwing.
   */
  private static int web(int port) {
    try {
      return ((HttpURLConnection) new URL("http://127.0.0.1:" + port + "/qvadmin/logon").openConnection()).getResponseCode();
    } catch (Exception notUp) {
      return -1;
    }
  }
}
