package com.renvolin.slo;

import static com.renvolin.uiprovider.UIProviderManagerTest.request;
import static org.junit.Assert.*;

import com.renvolin.admin.ContentCell;
import com.renvolin.admin.ContentView;
import com.renvolin.admin.DropDownAttribute;
import com.renvolin.admin.UIProviderRequestResponse;
import com.renvolin.common.AgentID;
import com.renvolin.common.AgentSpec;
import com.renvolin.common.MetricData;
import com.renvolin.common.MetricTableDefs;
import com.renvolin.common.NullAgentData;
import com.renvolin.common.RemoteJavaProvider;
import com.renvolin.configuration.EntitySelection;
import com.renvolin.dataprovider.ResultData;
import com.renvolin.mips.java.JavaAgentIntakeTest;
import com.renvolin.tools.ToolHome;
import com.renvolin.uiprovider.BaseFormPlugin;
import com.renvolin.uiprovider.UIProviderManagerTest;

import java.nio.file.Files;
import java.nio.file.Path;
import java.rmi.registry.LocateRegistry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * SLOs and their blackouts as the console defines them, on a started manager whose SLO file names
 * a log action, with a Java agent played over RMI (as in JavaAgentIntakeTest): a Violation SLO on
 * the agent's response time, defined through the SLO views with that log action, fires and logs
 * when the agent's response time crosses its threshold, and stays silent inside a blackout defined
 * through the blackout views. Each form is posted by a control the console built; an availability
 * SLO is saved and deleted there, a high threshold below the low one refused, and the class's events
 * searched by event type list only that type. A class's SLO sees all of its methods' rows of an
 * interval, an availability SLO fires on its own entity type only, and a blackout in a file whose
 * name holds "-" is edited (not to another blackout's name) and deleted. From the configuration
 * tree, with no entity context, the entity type drop-down shows the type New works on, and an SLO
 * is made once the class type is picked. The tests share one manager.
 */
public class SLOViewsTest {
  private static final String CLASS = JavaAgentIntakeTest.CLASS;
  private static final String ACTION = "sloview.xml-log";
  @ClassRule public static TemporaryFolder tmp = new TemporaryFolder();
  private static Path home, log;
  private static RemoteJavaProvider provider;
  private static AgentID id;
  /** The agent's metric row of Checkout. */
  private static int[] row;

  static {
    // as in the manager, which runs without -ea: XmlBeans 2.6 asserts (XmlObjectBase.build_text)
    // when a blackout whose period was just set is copied into its file
    ClassLoader.getSystemClassLoader().setPackageAssertionStatus("org.apache.xmlbeans", false);
  }

  @BeforeClass public static void start() throws Throwable {
    home = tmp.getRoot().toPath();
    log = home.resolve("slo.log");
    JavaAgentIntakeTest.instrumentCheckout(Files.createDirectories(home.resolve("config/custommetric")).resolve("sloview.xml"));
    Files.write(Files.createDirectories(home.resolve("config/actiondef")).resolve("sloview.xml"), ("<actionDefs xmlns='http://www.uidefs.example/action/v1'>"
        + "<actionList><action guid='log'><name>Log</name><plugin>com.renvolin.event.action.LogEventActionFactory</plugin>"
        + "<map key='Filename' value='" + log + "'/><map key='MaxFileSize' value='1MB'/><map key='MaxFiles' value='1'/>"
        + "<map key='Message' value='SLO event'/></action></actionList></actionDefs>").getBytes());
    // the manager starts with an action in an SLO file
    Files.write(Files.createDirectories(home.resolve("config/slo")).resolve("sloview-down.xml"), ("<n_slo:SLODefs xmlns:n_slo='http://www.renvolin.com/ns/slo'"
        + " xmlns:c='http://www.renvolin.com/ns/common'><entityMatchConfigs><entityMatchConfig guid='down'>"
        + "<displayName>Agent down</displayName><entitySelection><c:entityType>Renvolin.JavaAgent</c:entityType>"
        + "<c:filter><c:key>Renvolin.JavaAgent</c:key><c:value>*</c:value></c:filter></entitySelection>"
        + "<configData><c:entry><c:key>severity</c:key><c:value>Down</c:value></c:entry>"
        + "<c:entry><c:key>metricType</c:key><c:value>Metric.Event.SLO.Availability</c:value></c:entry></configData>"
        + "</entityMatchConfig></entityMatchConfigs><eventList><event guid='down'><eventType>Event.SLO.Availability</eventType>"
        + "<actions><action>" + ACTION + "</action></actions></event></eventList></n_slo:SLODefs>").getBytes());
    // a cautionary SLO on the class's response time, above the figures of the first test
    Files.write(home.resolve("config/slo/sloview-orders.xml"), ("<n_slo:SLODefs xmlns:n_slo='http://www.renvolin.com/ns/slo'"
        + " xmlns:c='http://www.renvolin.com/ns/common'><entityMatchConfigs><entityMatchConfig guid='slowOrders'>"
        + "<displayName>Slow orders</displayName><entitySelection><c:entityType>J2EE.CustomEntity.Instrumentable</c:entityType>"
        + "<c:filter><c:key>J2EE.CustomEntity.Instrumentable</c:key><c:value>*</c:value></c:filter></entitySelection><configData>"
        + "<c:entry><c:key>severity</c:key><c:value>Cautionary</c:value></c:entry><c:entry><c:key>metricType</c:key>"
        + "<c:value>Metric.J2EE.CustomEntity.Instrumentable.Method.ResponseTime</c:value></c:entry><c:entry><c:key>thresholdHigh"
        + "</c:key><c:value>1000</c:value></c:entry><c:entry><c:key>risingEdgeTrigger</c:key><c:value>true</c:value></c:entry>"
        + "<c:entry><c:key>windowSizeMillis</c:key><c:value>15000</c:value></c:entry></configData></entityMatchConfig>"
        + "</entityMatchConfigs><eventList><event guid='slowOrders'><eventType>Event.SLO.Cautionary</eventType><actions/>"
        + "</event></eventList></n_slo:SLODefs>").getBytes());
    // two past blackouts in a file whose name holds "-"
    Files.write(Files.createDirectories(home.resolve("config/sloblackout")).resolve("night-ops.xml"), ("<blackouts"
        + " xmlns='http://www.uidefs.example/slobo/v1'><blackout guid='night-shift'><displayName>Night</displayName>"
        + "<SLOSelection file='slo.xml'/><period year='2024' month='1' date='7' hour='2' minute='0' duration='60'/>"
        + "</blackout><blackout guid='day-shift'><displayName>Day</displayName><SLOSelection file='slo.xml'/>"
        + "<period year='2024' month='1' date='7' hour='12' minute='0' duration='60'/></blackout></blackouts>").getBytes());
    UIProviderManagerTest.start(home, "sloview_");

    provider = (RemoteJavaProvider) LocateRegistry.getRegistry("127.0.0.1",
        Integer.getInteger("renvolin.rmi.registry.port")).lookup("RenvolinJavaProvider");
    Map agent = new HashMap();
    agent.put("nodeID", "node1");
    agent.put("containerID", "server1");
    id = provider.registerAgent(agent);
    for (int i = 0; i < 60 && id == null; i++, Thread.sleep(1000)) id = provider.registerAgent(agent);
    AgentSpec spec = (AgentSpec) provider.transferAgentData(id, new NullAgentData());
    row = JavaAgentIntakeTest.mapCheckout(provider, id, spec.getRuleMatch(null, null, null, CLASS, CLASS, "process", -1).getRuleDesc());
    row[MetricTableDefs.CALL_COUNT_COL] = 4;
  }

  @Test public void anSLODefinedInItsViewsFiresOnTheAgentAndABlackoutSilencesIt() throws Throwable {
    assertEquals(Collections.singletonList(ACTION), slo("Agent down").getActions());

    // an availability SLO through its views, saved, then deleted from its form
    act(newSLO("sloview"), "commit", "name", "Checkout up", "severity", "Down");
    assertEquals("Metric.Event.SLO.Availability", slo("Checkout up").getMetricType());
    act(open("Configuration.SLO.Definition.Availability", "guid", slo("Checkout up").getID()), "delete");
    assertNull(slo("Checkout up"));

    // the SLO on the class's response time, refused with its high threshold below the low one
    ContentView view = act(newSLO("sloview"), "metricType", "metricType", "Metric.J2EE.CustomEntity.Instrumentable.Method.ResponseTime");
    assertEquals("Configuration.SLO.Definition.Performance", view.getName());
    view = post(view, "commit", "name", "Slow checkout", "thresholdHigh", "20", "thresholdLow", "50", "risingEdgeTrigger", "true");
    assertFalse("high below low was saved", view.isValid());
    slowCheckout("sloview", ACTION);
    SLOMetaData slo = slo("Slow checkout");
    assertEquals(100, slo.getThresholdHigh());
    assertEquals(Collections.singletonList(ACTION), slo.getActions());

    // the agent crosses the threshold: the SLO fires and logs
    report(provider, id, row, 500);
    for (int i = 0; i < 30 && lines(log) == 0; i++) Thread.sleep(500);
    assertEquals(1, lines(log));

    // a blackout of that SLO from a minute ago for an hour, through the blackout views
    Calendar start = Calendar.getInstance();
    start.add(Calendar.MINUTE, -1);
    view = act(open("Configuration.SLOBlackout.BlackoutList"), "createBlackout");
    view = act(view, "selectSLOBlackoutFile", "fileList", "", "newFile", "sloview");
    view = act(view, "blackoutBySLO", "displayName", "Maintenance", "year", "" + start.get(Calendar.YEAR),
        "month", "" + (start.get(Calendar.MONTH) + 1), "date", "" + start.get(Calendar.DATE),
        "hour", "" + start.get(Calendar.HOUR_OF_DAY), "minute", "" + start.get(Calendar.MINUTE), "duration", "60");
    view = act(view, "selectSLO", "SLOList", Arrays.asList("sloview.xml, Slow checkout"));
    view = act(view, "save");
    assertEquals("Configuration.SLOBlackout.BlackoutList", view.getName());

    // the response time falls back (the SLO re-arms), then crosses again: the event comes, silent
    report(provider, id, row, 0);
    report(provider, id, row, 500);
    for (int i = 0; i < 40 && violations() < 2; i++) Thread.sleep(500);
    assertEquals(2, violations());
    assertEquals(1, lines(log));

    // the class's events searched by event type: only that type is listed
    view = act(open("Search.Entity.Events", "entityTypeID", "J2EE.CustomEntity.Instrumentable"), "search", "eventType", "Event.SLO.Violation");
    ResultData events = ((ContentCell) view.getCells().get(1)).getTable().getResultData();
    assertEquals(Arrays.asList("Event.SLO.Violation", "Event.SLO.Violation"), Arrays.asList(events.getKeyColumn(events.getKeyColumnNumber("event_type"))));
  }

  @Test public void aNewSLOIsStartedFromTheConfigurationTree() throws Throwable {
    // opened as the tree opens it, with no entity context: the drop-down shows the type New works on
    ContentView view = open("Configuration.SLO.ElementSearchSelection");
    assertEquals("Renvolin.Infrastructure", view.getControl("entityType").getValueObject());
    assertTrue(((DropDownAttribute) view.getControl("entityType")).valueIndexOf("J2EE.CustomEntity.Instrumentable") >= 0);
    // the class type picked: New is enabled, and an SLO is made from there
    view = act(view, "entityType", "entityType", "J2EE.CustomEntity.Instrumentable");
    assertFalse(view.getControl("selectSLOMetrics").isNotEnabled());
    view = act(act(act(view, "selectSLOMetrics"), "selectSLOFile", "fileList", "", "newFile", "sloview-tree"), "new");
    act(view, "commit", "name", "Class down", "severity", "Down");
    assertEquals("J2EE.CustomEntity.Instrumentable", ((EntitySelection) slo("Class down").getEntitySelections().get(0)).getEntityType());
    act(open("Configuration.SLO.Definition.Availability", "guid", slo("Class down").getID()), "delete");
  }

  /** A new SLO on the agent's class, in a new file, started from the SLO list's New: its definition form. */
  private static ContentView newSLO(String file) throws Throwable {
    ContentView view = act(open("Configuration.SLO.ElementSearchSelection", "entityTypeID", "J2EE.CustomEntity.Instrumentable"), "selectSLOMetrics");
    view = act(act(view, "selectSLOFile", "fileList", "", "newFile", file), "new");
    assertEquals("Configuration.SLO.Definition.Availability", view.getName());
    return view;
  }

  @Test public void aClassSLOFiresWhenAnyOfItsMethodsCrosses() throws Throwable {
    // a fast row (as cancelOrder's) before a slow one (placeOrder's): their mean 1020 ms crosses
    int[] cancelOrder = row.clone(), placeOrder = row.clone();
    cancelOrder[MetricTableDefs.RESP_TIME_COL] = 40;
    placeOrder[MetricTableDefs.RESP_TIME_COL] = 2000;
    Thread.sleep(15000 - System.currentTimeMillis() % 15000 + 100);
    provider.transferAgentData(id, new MetricData(new int[][] {cancelOrder, placeOrder}));
    String sql = "SELECT ev_id FROM sloview_event_j2ee WHERE ev_id = ?";
    for (int i = 0; i < 30 && select(sql, "slowOrders").isEmpty(); i++) Thread.sleep(500);
    assertEquals(1, select(sql, "slowOrders").size());
  }

  @Test public void anAvailabilitySLOFiresForItsOwnEntityTypeOnly() throws Throwable {
    // the shipped "Resource up", once the infrastructure model, the resource and the MIP are up
    for (int i = 0; i < 60 && select("SELECT ev_id FROM sloview_event_j2ee WHERE ev_attributes LIKE ?", "%\"Renvolin.MIP\"%").isEmpty(); i++)
      Thread.sleep(500);
    assertEquals(Collections.singletonList("AbstractType=\"Renvolin.Resource\""), select("SELECT SUBSTRING_INDEX(up.ev_attributes, ',', 1)"
        + " FROM sloview_event_j2ee up JOIN sloview_event_j2ee slo ON up.ev_me_id = slo.ev_me_id WHERE slo.ev_id = ?"
        + " AND up.ev_type = 'Event.Availability.Up'", "SLO.Resource.Up"));
  }

  @Test public void aBlackoutInAFileWhoseNameHoldsADashIsEditedAndDeleted() throws Throwable {
    Path file = home.resolve("config/sloblackout/night-ops.xml");
    // renamed to the other blackout's name: refused, and the file keeps its name
    ContentView view = act(open("Configuration.SLOBlackout.BlackoutList"), "editBlackout", "blackoutList", "night-ops.xml-night-shift");
    view = post(view, "save", "displayName", "Day");
    assertEquals("Configuration.SLOBlackout.Definition", view.getName());
    assertEquals(BaseFormPlugin.getString("CODE.Plugin.NameTaken"), view.getControl("errorMsgLabel").getErrorMessage());
    assertTrue(new String(Files.readAllBytes(file)).contains("Night"));
    view = act(open("Configuration.SLOBlackout.BlackoutList"), "editBlackout", "blackoutList", "night-ops.xml-night-shift");
    view = act(view, "save", "description", "Edited");
    assertEquals("Configuration.SLOBlackout.BlackoutList", view.getName());
    assertTrue(new String(Files.readAllBytes(file)).contains("Edited"));
    view = act(view, "deleteBlackout", "blackoutList", "night-ops.xml-night-shift");
    assertEquals("Configuration.SLOBlackout.BlackoutList", act(view, "confirmDelete").getName());
    assertFalse(new String(Files.readAllBytes(file)).contains("night-shift"));
  }

  /**
   * The SLO "Slow checkout" through its views: a new file, the agent's class as entity type, a
   * Violation when its response time passes 100 ms, running the given actions.
   */
  public static void slowCheckout(String file, String... actions) throws Throwable {
    ContentView view = act(newSLO(file), "metricType", "metricType", "Metric.J2EE.CustomEntity.Instrumentable.Method.ResponseTime");
    assertEquals("Configuration.SLO.Definition.Performance", view.getName());
    view = act(view, "commit", "name", "Slow checkout", "severity", "Violation", "thresholdHigh", "100", "thresholdLow", "0",
        "risingEdgeTrigger", "true", "windowSize", "15000", "actions", Arrays.asList(actions));
    assertEquals("Configuration.SLO.ElementSearchSelection", view.getName());
  }

  /** A metric row of the agent in the next sampling interval (15 s) of the manager. */
  public static void report(RemoteJavaProvider provider, AgentID id, int[] row, int responseTime) throws Exception {
    Thread.sleep(15000 - System.currentTimeMillis() % 15000 + 100);
    row[MetricTableDefs.RESP_TIME_COL] = responseTime;
    provider.transferAgentData(id, new MetricData(new int[][] {row}));
  }

  private static SLOMetaData slo(String name) {
    for (Object slo : SLOConfigManager.getInstance().getAllSLOMetaDatas())
      if (name.equals(((SLOMetaData) slo).getDisplayName())) return (SLOMetaData) slo;
    return null;
  }

  private static long lines(Path log) throws Exception {
    return Files.exists(log) ? Files.readAllLines(log).size() : 0;
  }

  private static int violations() throws Exception {
    return select("SELECT ev_id FROM sloview_event_j2ee WHERE ev_type = ?", "Event.SLO.Violation").size();
  }

  /** The first column of the rows a query on the manager's database gives for the value. */
  private static List<String> select(String sql, String value) throws Exception {
    try (java.sql.Connection db = ToolHome.jdbc("renvolin"); java.sql.PreparedStatement st = db.prepareStatement(sql)) {
      st.setString(1, value);
      List<String> rows = new ArrayList<>();
      for (java.sql.ResultSet rs = st.executeQuery(); rs.next();) rows.add(rs.getString(1));
      return rows;
    }
  }

  private static ContentView open(String name, String... parameters) throws Throwable {
    UIProviderRequestResponse r = request(name);
    for (int i = 0; i < parameters.length; i += 2) r.getViewContext().getParameters().put(parameters[i], parameters[i + 1]);
    return UIProviderManagerTest.open(r);
  }

  private static ContentView act(ContentView view, String action, Object... values) throws Throwable {
    ContentView next = post(view, action, values);
    assertTrue(action + " has errors", next.isValid());
    return next;
  }

  /** The form posted by its control of that name, which the console must have built, with these values. */
  private static ContentView post(ContentView view, String action, Object... values) throws Throwable {
    assertTrue(action + " is not in the form", view.hasControl(action));
    for (int i = 0; i < values.length; i += 2) view.getControl((String) values[i]).setValueObject(values[i + 1]);
    return UIProviderManagerTest.submit(view, action, action).getContentView();
  }
}
