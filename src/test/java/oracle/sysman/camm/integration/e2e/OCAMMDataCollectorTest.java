package oracle.sysman.camm.integration.e2e;

import static org.junit.Assert.*;

import com.renvolin.common.AgentEvent;
import com.renvolin.common.AgentID;
import com.renvolin.common.AgentSpec;
import com.renvolin.common.EventData;
import com.renvolin.common.MetricData;
import com.renvolin.common.MetricTableDefs;
import com.renvolin.common.NullAgentData;
import com.renvolin.common.RemoteJavaProvider;
import com.renvolin.admin.QueryRequestResponse;
import com.renvolin.dataprovider.Cell;
import com.renvolin.dataprovider.ResultData;
import com.renvolin.dataprovider.SimpleCell;
import com.renvolin.service.ServiceData;
import com.renvolin.service.ServiceIF;
import com.renvolin.util.OrderedMap;
import com.renvolin.util.PropertyFile;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.rmi.registry.LocateRegistry;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import oracle.sysman.e2e.api.datacollector.Common;
import oracle.sysman.e2e.api.datacollector.E2EPerformance;
import oracle.sysman.e2e.api.datacollector.E2ECollectorDataInterface;
import oracle.sysman.e2e.api.datacollector.InstanceStep;
import oracle.sysman.e2e.api.datacollector.RequestInstanceInfo;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The EM end-to-end collector as its host uses it, against a started manager. The test's copy of
 * the home names its infrastructure as the host expects; the collector's queries are the shipped
 * ones (config/ui/e2e.xml). A Java agent (played over RMI) reports a transaction of two steps on an
 * instrumented class, and the collector turns the stored step into the host's InstanceStep.
 */
public class OCAMMDataCollectorTest {
  private static final String INFRASTRUCTURE = "Oracle Enterprise Manager";
  private static final String CLASS = "com.example.shop.Checkout";
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  private Process manager;

  private String prefix;

  /**
   * Runs even when the test fails. Tables are dropped only once a prefix was set, that is after a
   * port was chosen.
   */
  @After public void stop() throws Exception {
    if (manager != null) manager.destroyForcibly();
    if (prefix != null) com.renvolin.mips.java.JavaAgentIntakeTest.dropTables(prefix);
  }

  @Test public void callPathOfAnInstance() throws Exception {
    Path home = tmp.getRoot().toPath();
    com.renvolin.mips.java.JavaAgentIntakeTest.copyHome(home);
    Path configuration = home.resolve("config/configuration.xml");
    // A plain text replace: if the attribute is written differently, nothing changes and the file
    // is still rewritten. Reading and writing both use the platform charset.
    Files.write(configuration, new String(Files.readAllBytes(configuration))
        .replace("infrastructure name=\"Default\"", "infrastructure name=\"" + INFRASTRUCTURE + "\"").getBytes());
    com.renvolin.mips.java.JavaAgentIntakeTest.instrumentCheckout(home.resolve("config/custommetric/custommetric.xml"));
    int port;
    // Port 0 lets the OS pick a free port. The socket is closed so the manager can take the port
    // for its RMI registry.
    try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
    // The port keeps each run's tables apart, e.g. port 50123 gives "em50123_" and metric tables
    // under "em50123_metric".
    prefix = "em" + port + "_";
    manager = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
        "-Drenvolin.home=" + home, "-Drenvolin.config=" + home.resolve("config/Renvolin.properties"),
        "-Drenvolin.rmi.registry.port=" + port, "-Drenvolin.tomcat.hosted=false",
        "-Drenvolin.datamanager.cammprefix=" + prefix,
        "-Drenvolin.metrictabledescriptor.prefix=" + prefix + "metric", "-cp", System.getProperty("java.class.path"),
        "com.renvolin.service.ServiceController")
        .redirectErrorStream(true).redirectOutput(home.resolve("manager.out").toFile()).start();
    RemoteJavaProvider provider = null;
    // At most 240 tries 500 ms apart, about two minutes, and it stops early if the manager process
    // exits.
    for (int i = 0; i < 240 && provider == null && manager.isAlive(); i++) {
      try {
        provider = (RemoteJavaProvider) LocateRegistry.getRegistry("127.0.0.1", port).lookup("RenvolinJavaProvider");
      } catch (Exception notYet) {
        Thread.sleep(500);
      }
    }
    // The manager's output and errors both go to this one file.
    assertNotNull("manager not up, see " + home.resolve("manager.out"), provider);
    // The test's own JVM reads the same properties file as the manager.
    PropertyFile.init(home.resolve("config/Renvolin.properties").toString());

    // the agent: register, map the probe point of Checkout#process, report a transaction
    Map agent = new HashMap();
    agent.put("nodeID", "node1");
    agent.put("containerID", "server1");
    AgentID id = provider.registerAgent(agent); // retried until the Java MIP holds the agents' spec
    // Up to 60 further calls, a second apart, and id may still be null after that.
    for (int i = 0; i < 60 && id == null; i++, Thread.sleep(1000)) id = provider.registerAgent(agent);
    AgentSpec spec = (AgentSpec) provider.transferAgentData(id, new NullAgentData());
    int[] row = com.renvolin.mips.java.JavaAgentIntakeTest.mapCheckout(provider, id,
        spec.getRuleMatch(null, null, null, CLASS, CLASS, "process", -1).getRuleDesc());
    row[MetricTableDefs.CALL_COUNT_COL] = 4;
    row[MetricTableDefs.RESP_TIME_COL] = 250;
    provider.transferAgentData(id, new MetricData(new int[][] {row}));
    long now = System.currentTimeMillis();
    // The second event names tx1 as its parent, and it is read back below as step tx1.2 of
    // instance tx1.
    provider.transferAgentData(id, new EventData(new AgentEvent[] {
        new AgentEvent("tx1", "Event.J2EE.Transaction", CLASS + "#process", "n/a", "n/a", "tx1", new HashMap(),
            now - 300, now, 1, row),
        new AgentEvent("tx1.2", "Event.J2EE.Transaction", CLASS + "#process", "tx1", "Event.J2EE.Transaction", "tx1",
            new HashMap(), now - 200, now - 50, 1, row)}));

    // the host
    Map props = new HashMap();
    props.put("renvolin.home", home.resolve("host").toString());
    E2ECollectorDataInterface collector = OCAMMDataCollectorProvider.getCollectorDataInterface("127.0.0.1", port, props);
    List<InstanceStep> steps = null;
    // The stored step may not be queryable at once, so it is polled up to 30 times a second apart.
    // If it is still empty, the size check fails.
    for (int i = 0; i < 30 && (steps == null || steps.isEmpty()); i++, Thread.sleep(1000))
      steps = collector.getRequestInstanceCallPath("tx1.2");
    assertEquals(1, steps.size());
    InstanceStep step = steps.get(0);
    assertEquals("tx1", step.getInstanceID());
    assertEquals("tx1.2", step.getSequenceID());
    assertEquals("tx1", step.getParentSequenceID());
    assertEquals(Common.StepType.GENERIC_REQUEST, step.getStepType());
    // An unknown instance gives an empty list, not null.
    assertTrue(collector.getRequestInstanceCallPath("tx9").isEmpty());

    // the agent's figures are of an instrumented class, no web-app request: the collector, which
    // runs the shipped all-metrics and violations queries, reports none of them
    provider.transferAgentData(id, new MetricData(new int[0][]));
    // The window runs from one hour (3600000 ms) before now to one minute (60000 ms) after.
    assertEquals(0, collector.getE2EPerformance(now - 3600000, now + 60000).length);
  }

  /**
   * An SLO violation row as the model's event query gives it (slo/SumScalarSLO's attributes) is
   * read into a violated instance of its request's minute, here with a model that measures all seven
   * figures of the request (the violation count among them).
   */
  @Test public void violationOfAnSLO() throws Exception {
    Map me = new HashMap();
    me.put("entityTypeID", "J2EE.Component.WebApp.Instrumentable.Method");
    me.put("contextRootID", "/shop");
    me.put("servletID", "cart");
    // Two key columns and seven figures. The row's keys are the time 120000 ms and entity "7", the
    // same key the entities result uses.
    ResultData metric = new ResultData(2, new Cell[7]);
    metric.addRow(new String[] {"120000", "7"}, new Cell[] {new SimpleCell(600), new SimpleCell(3), new SimpleCell(3),
        new SimpleCell(100), new SimpleCell(450), new SimpleCell(250000L), new SimpleCell(1)});
    Map attributes = new HashMap();
    attributes.put("SLOThreshold", "High");
    attributes.put("SLOThresholdValue", "400");
    attributes.put("SLOTriggerValue", "450");
    ResultData events = new ResultData(2, new Cell[2]);
    events.setKeyColumnName(0, "event_start_time");
    events.setKeyColumnName(1, "ev_id");
    events.setColumnName(0, "event_attributes");
    events.setColumnName(1, "managed_entity");
    // The start 125000 ms lies in the queried window 60000-180000 and in the minute starting at
    // 120000, the metric row's minute.
    events.addRow(new String[] {"125000", "slo1"},
        new Cell[] {new SimpleCell(new OrderedMap(attributes)), new SimpleCell(new OrderedMap(me))});
    ServiceIF model = new ServiceIF() {
      public ServiceData executeClientService(ServiceData data) throws com.renvolin.service.ServiceExecutionException {
        Map result = new HashMap();
        // The metrics command gets the figures and entities, and every other command gets the
        // events.
        if ("ManagedEntities.MetricsAndEvents".equals(data.getArgumentList().getProperty("Command"))) {
          result.put("metric", metric);
          result.put("entities", java.util.Collections.singletonMap("7", me));
        } else {
          result.put("events", events);
        }
        ((QueryRequestResponse) data.getInputData().get(0)).setResultMap(result);
        return data;
      }
      // These throw, so any call to them fails the test.
      public com.renvolin.service.ByteEncodedServiceData executeBytePayload(
          com.renvolin.service.ByteEncodedServiceData payload) { throw new UnsupportedOperationException(); }
      public com.renvolin.common.ServiceStatus ping() { throw new UnsupportedOperationException(); }
      public com.renvolin.common.ServiceStatus ping(com.renvolin.service.RemoteServiceCallbackIF callback) {
        throw new UnsupportedOperationException();
      }
    };
    E2EPerformance[] performances = new OCAMMDataCollectorImpl(model).getE2EPerformance(60000, 180000);
    assertEquals(1, performances.length);
    List<RequestInstanceInfo> violated = performances[0].getViolatedRequestInstanceInfos();
    assertEquals(1, violated.size());
    // The reported time is 450, not the threshold 400.
    assertEquals(450, violated.get(0).getResponseTime());
    // The timestamp is the event's start key, not the metric row's 120000.
    assertEquals(125000, violated.get(0).getTimestamp());
    // With one violation, the sum of violated response times equals its 450.
    assertEquals(450, performances[0].getRequestPerfMetrics().get(violated.get(0).getRequest()).getSumVioResponseTime());
  }
}
