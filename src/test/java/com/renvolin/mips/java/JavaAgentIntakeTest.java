package com.renvolin.mips.java;

import static org.junit.Assert.*;

import com.renvolin.admin.QueryRequestResponse;
import com.renvolin.common.AgentEvent;
import com.renvolin.common.AgentID;
import com.renvolin.common.AgentSpec;
import com.renvolin.common.EventData;
import com.renvolin.common.MetricData;
import com.renvolin.common.MetricTableDefs;
import com.renvolin.common.NullAgentData;
import com.renvolin.common.ProbePoint;
import com.renvolin.common.ProbePointDescriptor;
import com.renvolin.common.ProbePointReply;
import com.renvolin.common.ProbePointRequest;
import com.renvolin.common.RemoteJavaProvider;
import com.renvolin.common.SpecRule;
import com.renvolin.dataprovider.ResultData;
import com.renvolin.service.ServiceControllerIF;
import com.renvolin.service.ServiceData;
import com.renvolin.tools.ToolHome;
import com.renvolin.util.PropertyFile;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The Java agents' intake of a started manager whose configuration names the Java MIP. A custom
 * metric in the home asks for the class com.example.shop.Checkout, so the InstrumentationManager
 * activates an operation spec on the Java MIP. The agent (played here over RMI, as
 * javaagent.ClassPrep would) registers, gets the AgentSpec whose rule covers the class, maps its
 * probe point, sends a metric row and an event; AgentDB stores them in the manager's own tables,
 * where a Model metric query (defined in the test's copy of the home) finds them.
 */
public class JavaAgentIntakeTest {
  public static final String CLASS = "com.example.shop.Checkout";
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  /**
   * The manager runs in its own JVM with its own RMI registry; stop() kills it whatever the
   * outcome.
   */
  private Process manager;

  private String prefix;

  /**
   * Runs after failures too. prefix is still null if the test failed before choosing a port, and
   * then no tables are dropped.
   */
  @After public void stop() throws Exception {
    if (manager != null) manager.destroyForcibly();
    if (prefix != null) dropTables(prefix);
  }

  /**
   * The agent maps its probe point of Checkout#process under the spec's rule; the answer's ids fill
   * a metric row of that probe point, whose figures the caller sets.
   */
  public static int[] mapCheckout(RemoteJavaProvider provider, AgentID id, String ruleDesc) throws Exception {
    // Probe point id 1 is local to this agent; the reply maps it to the manager's element, entity
    // and concrete ids.
    ProbePoint pp = new ProbePoint(null, null, CLASS, "process", 0, null, null, 0L);
    pp.setProbePointID(1);
    ProbePointRequest request = new ProbePointRequest();
    request.add(new ProbePointDescriptor(pp, null, CLASS, ruleDesc));
    ProbePointReply reply = (ProbePointReply) provider.transferAgentData(id, request);
    // Only one descriptor was sent, so index 0 of each reply array belongs to it. Every other
    // column stays 0 for the caller to fill.
    int[] row = new int[MetricTableDefs.NCOLUMNS];
    row[MetricTableDefs.ELEMENT_ID_COL] = reply.getElementIDs()[0];
    row[MetricTableDefs.ME_ID_COL] = reply.getManagedEntityIDs()[0];
    row[MetricTableDefs.CONCRETE_ID_COL] = reply.getConcreteIDs()[0];
    return row;
  }

  /** Drops the tables the manager made under the test's own prefix. */
  public static void dropTables(String prefix) throws Exception {
    try (Connection db = ToolHome.jdbc("renvolin");
        Statement s = db.createStatement(); ResultSet tables = s.executeQuery("SHOW TABLES LIKE '" + prefix + "%'")) {
      // Names are collected first because running DROP on the same Statement closes the ResultSet
      // still being read.
      java.util.List<String> names = new java.util.ArrayList<>();
      while (tables.next()) names.add(tables.getString(1));
      for (String name : names) s.executeUpdate("DROP TABLE " + name);
    }
  }

  /** Copies the shipped home (or the one renvolin.test.home names) into the given folder. */
  public static void copyHome(Path home) throws Exception {
    // The renvolin.test.home system property, when set, replaces the shipped home as the source.
    Path source = new File(System.getProperty("renvolin.test.home", "src/main/home")).toPath();
    try (Stream<Path> files = Files.walk(source)) {
      // Only files are copied and their parent folders created on demand, so empty directories are
      // not reproduced. REPLACE_EXISTING lets this overwrite files already in the target.
      for (Path p : (Iterable<Path>) files::iterator)
        if (!Files.isDirectory(p))
          Files.copy(p, Files.createDirectories(home.resolve(source.relativize(p)).getParent())
              .resolve(p.getFileName()), StandardCopyOption.REPLACE_EXISTING);
    }
  }

  /** Writes a custom metric file that has the agents measure CLASS on the Manager resource. */
  public static void instrumentCheckout(Path file) throws Exception {
    Files.write(file, ("<n_emc:entityMatchConfigs"
        + " xmlns:n_emc='http://www.renvolin.com/ns/emc' xmlns:c='http://www.renvolin.com/ns/common'>"
        + "<entityMatchConfig guid='checkout'><displayName>Checkout</displayName><configData>"
        + "<c:entry><c:key>classID</c:key><c:value>" + CLASS + "</c:value></c:entry>"
        + "<c:entry><c:key>resourceID</c:key><c:value>Manager</c:value></c:entry>"
        + "</configData></entityMatchConfig></n_emc:entityMatchConfigs>").getBytes());
  }

  @Test public void agentReportsThroughTheJavaMIP() throws Exception {
    Path home = tmp.getRoot().toPath();
    copyHome(home);
    // Files.write truncates an existing file, so CLASS becomes the only custom metric in the home.
    instrumentCheckout(home.resolve("config/custommetric/custommetric.xml"));
    // The order of the abstract types fixes the row data: index 0 holds VisitCount (4) and index 1
    // ResponseTime (250), as asserted below. Aggregating on classID keys each row by the class
    // name.
    Files.write(home.resolve("config/ui/agent.xml"), ("<uiDefs xmlns='http://www.uidefs.example/ui/v1'><queries>"
        + "<query name='Query.Checkout' type='metric'><contextKeys><key name='classID' value='*'/></contextKeys>"
        + "<abstractType>Metric.J2EE.CustomEntity.Instrumentable.Method.VisitCount</abstractType>"
        + "<abstractType>Metric.J2EE.CustomEntity.Instrumentable.Method.ResponseTime</abstractType>"
        + "<aggregationKey>classID</aggregationKey></query></queries></uiDefs>").getBytes());
    int port;
    // Binding port 0 picks a free port, which is released for the manager to bind. The port also
    // keeps the table prefix distinct between runs.
    try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
    // For example, port 50123 gives "ja50123_", with metric tables under "ja50123_metric".
    prefix = "ja" + port + "_";
    manager = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
        "-Drenvolin.home=" + home, "-Drenvolin.config=" + home.resolve("config/Renvolin.properties"),
        "-Drenvolin.rmi.registry.port=" + port, "-Drenvolin.tomcat.hosted=false",
        "-Drenvolin.datamanager.cammprefix=" + prefix,
        "-Drenvolin.metrictabledescriptor.prefix=" + prefix + "metric",
        "-cp", System.getProperty("java.class.path"), "com.renvolin.service.ServiceController")
        .redirectErrorStream(true).redirectOutput(home.resolve("manager.out").toFile()).start();

    RemoteJavaProvider provider = null;
    // Tries for up to 240 × 500 ms = 2 minutes, and stops early if the manager process has exited.
    for (int i = 0; i < 240 && provider == null && manager.isAlive(); i++) {
      try {
        provider = (RemoteJavaProvider) LocateRegistry.getRegistry("127.0.0.1", port).lookup("RenvolinJavaProvider");
      } catch (Exception notYet) {
        Thread.sleep(500);
      }
    }
    assertNotNull("RenvolinJavaProvider not bound, see " + home.resolve("manager.out"), provider);
    PropertyFile.init(home.resolve("config/Renvolin.properties").toString()); // as the agent runtime does

    Map agent = new HashMap();
    agent.put("nodeID", "node1");
    agent.put("containerID", "server1");
    agent.put("nodeIP", "127.0.0.1");
    try {
      // This AgentID carries instance 42, not the running manager's instance, so the call must be
      // refused.
      provider.transferAgentData(new AgentID("node1:server1", agent, 42L), new NullAgentData());
      fail("an agent ID of another manager instance was accepted");
    } catch (RemoteException expected) {
      assertTrue(expected.getMessage(), expected.getMessage().contains("invalid manager instance"));
    }
    // an agent retries until the Java MIP holds the spec that the custom metrics make for it
    AgentID id = provider.registerAgent(agent);
    // The sleep sits in the update clause, so it runs only after a null answer; the limit is 60
    // tries of about 1 s each.
    for (int i = 0; i < 60 && id == null; i++, Thread.sleep(1000)) id = provider.registerAgent(agent);
    assertNotNull("registration refused, see " + home.resolve("log"), id);
    AgentSpec spec = (AgentSpec) provider.transferAgentData(id, new NullAgentData());
    assertEquals(15, spec.getSamplingRateSeconds());
    // The rule's description is passed back when mapping the probe point, so the match must
    // succeed here.
    SpecRule rule = spec.getRuleMatch(null, null, null, CLASS, CLASS, "process", -1);
    assertNotNull("the spec does not cover " + CLASS, rule);
    // An unrelated class gets no rule, so the spec covers CLASS alone.
    assertNull(spec.getRuleMatch(null, null, null, "com.example.Other", "com.example.Other", "run", -1));

    int[] row = mapCheckout(provider, id, rule.getRuleDesc());
    assertTrue("probe point not mapped to an entity", row[MetricTableDefs.ME_ID_COL] > 0);
    row[MetricTableDefs.CALL_COUNT_COL] = 4;
    row[MetricTableDefs.RESP_TIME_COL] = 250;
    provider.transferAgentData(id, new MetricData(new int[][] {row}));
    long now = System.currentTimeMillis();
    Map attributes = new HashMap();
    attributes.put("requestURI", "/shop/checkout");
    // The event spans now - 250 to now, matching the 250 response time in the row it carries.
    provider.transferAgentData(id, new EventData(new AgentEvent[] {new AgentEvent("ev1", "Event.J2EE.Transaction",
        CLASS + "#process", "n/a", "n/a", "ev1", attributes, now - 250, now, 1, row)}));

    // the manager aggregates a sampling interval (15 s) and stores it when the interval ends; a Model
    // query over the metric tables then finds the class's figures
    ServiceData query = new ServiceData("Model");
    query.addInputData(new QueryRequestResponse());
    query.setArgument("InfrastructureID", "Default");
    query.setArgument("Model", "InfrastructureModel");
    query.setArgument("Command", "ManagedEntities.MetricQuery");
    query.setArgument("queryName", "Query.Checkout");
    // The query window reaches 3600000 ms (one hour) on each side of now.
    query.setArgument("startTime", String.valueOf(now - 3600000));
    query.setArgument("endTime", String.valueOf(now + 3600000));
    ServiceControllerIF sc = (ServiceControllerIF) LocateRegistry.getRegistry("127.0.0.1", port)
        .lookup("RenvolinServiceController");
    ResultData result = null;
    // Polls for up to 90 s, because the row is stored only after the 15-second sampling interval
    // ends.
    for (int i = 0; i < 90 && (result == null || result.rowCount() == 0); i++, Thread.sleep(1000)) {
      result = (ResultData) ((QueryRequestResponse) sc.executeClientService(query).getInputData(0))
          .getResultMap().get("metric");
    }
    assertEquals(1, result.rowCount());
    assertEquals(CLASS, result.getRowKeys(0)[0]);
    assertEquals(4, result.getRowData(0)[0].intValue());
    assertEquals(250, result.getRowData(0)[1].intValue());
    try (Connection db = ToolHome.jdbc("renvolin");
        PreparedStatement events = db.prepareStatement("SELECT COUNT(*) FROM " + prefix + "event_j2ee WHERE ev_type = ?")) {
      events.setString(1, "Event.J2EE.Transaction");
      ResultSet count = events.executeQuery();
      assertTrue(count.next());
      assertEquals(1, count.getInt(1));
    }
    // After reportShutdown the id is no longer registered, so any further data from it is refused.
    provider.reportShutdown(id);
    try {
      provider.transferAgentData(id, new NullAgentData());
      fail("data of an agent that shut down was accepted");
    } catch (RemoteException expected) {
      assertTrue(expected.getMessage(), expected.getMessage().contains("not registered"));
    }
  }
}
