package com.renvolin.slo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.renvolin.configuration.ConfigurationManager;
import com.renvolin.configuration.EntitySelectionManager;
import com.renvolin.crypto.PropertyDecryptionProcessor;
import com.renvolin.datamanager.DataAdaptorFactory;
import com.renvolin.datamanager.DataManager;
import com.renvolin.event.EventCacheEntry;
import com.renvolin.event.EventManager;
import com.renvolin.event.RenvolinEvent;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.model.meta.MetaObject;
import com.renvolin.model.meta.Repository;
import com.renvolin.service.ServiceController;
import com.renvolin.util.PropertyFile;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * An SLO of config/slo/*.xml on the path the manager feeds its metric samples (SLOContainer as the
 * MIPs and the event time line use it) raises its event through SLOManager and EventManager into
 * the event cache and the event table. Runs on a copy of src/main/home with its own table prefix.
 */
public class SLOManagerTest {
  @ClassRule public static TemporaryFolder tmp = new TemporaryFolder();

  private static final String PREFIX = "slotest_";
  private static final String METRIC = "Metric.SLOTest.Errors";
  private static SLOContainer container;
  private static MetaObject metric;
  /** A sample time on the 15 s grid of Model.GlobalSamplingRateSeconds, inside the current metric table. */
  private static final long T = System.currentTimeMillis() / 15000 * 15000 - 60000;

  @BeforeClass public static void init() throws Throwable {
    Path home = tmp.getRoot().toPath();
    Path src = Paths.get("src/main/home");
    try (Stream<Path> files = Files.walk(src)) {
      for (Path p : (Iterable<Path>) files::iterator) {
        Path to = home.resolve(src.relativize(p).toString());
        if (Files.isDirectory(p)) Files.createDirectories(to); else Files.copy(p, to);
      }
    }
    Path config = home.resolve("config");
    Files.write(config.resolve("Renvolin.properties"), ("\nDataManager.CammPrefix=" + PREFIX
        + "\nMetricTableDescriptor.Prefix=" + PREFIX + "metric_j2ee\n").getBytes(), StandardOpenOption.APPEND);
    // the metric, and the SLO event type unless the home defines it
    Path schema = config.resolve("modelschema/modelschema.xml");
    String text = new String(Files.readAllBytes(schema)).replace("</types>", "<simpleType name='" + METRIC + "'>"
        + "<displayName>Errors</displayName><usageSemantic>metric</usageSemantic><aggregationMethod>sum</aggregationMethod>"
        + "<valueSemantic>count</valueSemantic><storageType>Integer</storageType></simpleType></types>");
    // the managed entities' type key is no identity key (the console's SLO and event plugins drop it with the meta keys)
    if (!text.contains("<contextKey>entityTypeID</contextKey>"))
      text = text.replace("<metaKeys>", "<metaKeys><contextKey>entityTypeID</contextKey>");
    if (!text.contains("\"Event.SLO.Violation\""))
      text = text.replace("</types>", "<simpleType name='Event.SLO.Violation'><displayName>SLO Violation</displayName>"
          + "<usageSemantic>event</usageSemantic><aggregationMethod>none</aggregationMethod><valueSemantic>event"
          + "</valueSemantic><storageType>String</storageType></simpleType></types>")
        .replace("</events>", "<event name='Event.SLO.Violation'><sourceEntities><managedEntity>"
          + "Renvolin.Resource</managedEntity></sourceEntities><attributes><attribute name='SLOName'>"
          + "<displayName>SLO</displayName></attribute></attributes></event></events>");
    Files.write(schema, text.getBytes());
    // one SLO: a violation when the errors of a resource add up to 10 within a minute
    Files.write(config.resolve("slo/slo.xml"), ("<n_slo:SLODefs xmlns:n_slo='http://www.renvolin.com/ns/slo' xmlns:c='http://www.renvolin.com/ns/common'>"
        + "<entityMatchConfigs><entityMatchConfig guid='SLOTEST1'><displayName>Too many errors</displayName>"
        + "<entitySelection><c:entityType>Renvolin.Resource</c:entityType><c:filter><c:key>Renvolin.Resource</c:key>"
        + "<c:value>*</c:value></c:filter></entitySelection><configData>" + entry("severity", "Violation")
        + entry("metricType", METRIC) + entry("windowSizeMillis", "60000") + entry("thresholdHigh", "10")
        + entry("thresholdLow", "0") + entry("risingEdgeTrigger", "true") + "</configData></entityMatchConfig>"
        + "</entityMatchConfigs><eventList><event guid='SLOTEST1'><eventType>Event.SLO.Violation</eventType>"
        + "<actions/></event></eventList></n_slo:SLODefs>").getBytes());

    PropertyFile.init(config.resolve("Renvolin.properties").toString(), new PropertyDecryptionProcessor(), false);
    dropTables();
    // SLOConfigManager loads inside ServiceController.init, where getInstance() already gives the
    // controller being initialised (not yet RUNNING): stand in that state without its RMI and web parts
    Constructor<ServiceController> c = ServiceController.class.getDeclaredConstructor();
    c.setAccessible(true);
    Field instance = ServiceController.class.getDeclaredField("_instance");
    instance.setAccessible(true);
    instance.set(null, c.newInstance());

    ConfigurationManager.getInstance();
    DataManager.init();
    EventManager.init();
    SLOConfigManager.getInstance();
    // the managed entities as the infrastructure model reports them
    for (String id : new String[] {"R1", "R2", "R3", "R4"}) EntitySelectionManager.getInstance().addManagedEntity(resource(id));
    container = new SLOContainer("SLOManagerTest_SLOs", DataAdaptorFactory.getInstance().getMetricInsertAdaptor("SLOManagerTest", 15));
    metric = Repository.getInstance().createMetaObject("1", null, METRIC, null);
  }

  @AfterClass public static void cleanUp() throws Exception {
    container.getInsertAdaptor().close();
    EventManager.deinit();
    DataManager.deinit();
    dropTables();
  }

  private static String entry(String key, String value) {
    return "<c:entry><c:key>" + key + "</c:key><c:value>" + value + "</c:value></c:entry>";
  }

  private static Connection db() throws Exception {
    return DriverManager.getConnection("jdbc:mariadb://127.0.0.1:3306/renvolin", "renvolin", "renvolin");
  }

  private static void dropTables() throws Exception {
    try (Connection con = db(); Statement st = con.createStatement();
         ResultSet rs = con.getMetaData().getTables(con.getCatalog(), null, PREFIX + "%", null)) {
      while (rs.next()) st.execute("DROP TABLE " + rs.getString("TABLE_NAME"));
    }
  }

  private static ManagedEntity resource(String id) {
    Map ids = new HashMap();
    ids.put("resourceID", id);
    return Repository.getInstance().createManagedEntity(ids, "Renvolin.Resource", null);
  }

  /** The SLO event of the resource once the event manager's queue has cached it, or null. */
  private static RenvolinEvent cachedEvent(Map me) throws InterruptedException {
    for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(50)) {
      EventCacheEntry entry = (EventCacheEntry) SLOManager.getInstance().getEventCache().getCache().get(me, METRIC);
      if (entry != null) return entry.getLastSeenEvent();
    }
    return null;
  }

  /** The types of the stored events that end at the given time, once the queue has stored one. */
  private static String storedEventTypes(long endMillis) throws Exception {
    String types = "";
    for (long end = System.currentTimeMillis() + 10000; types.isEmpty() && System.currentTimeMillis() < end; Thread.sleep(50)) {
      try (Connection con = db(); ResultSet tables = con.getMetaData().getTables(con.getCatalog(), null, PREFIX + "event_j2ee%", null)) {
        while (tables.next()) {
          PreparedStatement st = con.prepareStatement("SELECT ev_type FROM " + tables.getString("TABLE_NAME") + " WHERE ev_complete = ?");
          st.setLong(1, endMillis);
          for (ResultSet r = st.executeQuery(); r.next();) types += r.getString(1) + " ";
        }
      }
    }
    return types.trim();
  }

  @Test public void breachRaisesViolationEvent() throws Exception {
    Map me = resource("R1").getPropertyMap();
    container.addSample(me, metric, T, 4);
    container.addSample(me, metric, T + 15000, 7);  // 11 errors within the window reach 10
    RenvolinEvent event = cachedEvent(me);
    assertNotNull(event);
    assertEquals("Event.SLO.Violation", event.getEventType());
    assertEquals("SLOTEST1", event.getEventID());
    assertEquals("High", event.getEventAttributes().get("SLOThreshold"));
    assertEquals("Too many errors", event.getEventAttributes().get("SLOName"));
    assertEquals("Event.SLO.Violation", storedEventTypes(T + 15000));
  }

  @Test public void triggerValueIsWindowSum() throws Exception {
    Map me = resource("R4").getPropertyMap();
    container.addSample(me, metric, T + 30000, 4);  // later than the other tests' events, which they look up by time
    container.addSample(me, metric, T + 45000, 7);  // the sum 11 crosses 10, not the average
    RenvolinEvent event = cachedEvent(me);
    assertNotNull(event);
    assertEquals("11", event.getEventAttributes().get("SLOTriggerValue"));
  }

  @Test public void noEventWithinThreshold() throws Exception {
    Map quiet = resource("R2").getPropertyMap(), loud = resource("R3").getPropertyMap();
    container.addSample(quiet, metric, T, 4);
    container.addSample(quiet, metric, T + 15000, 5);  // 9 errors: below 10
    container.addSample(loud, metric, T, 11);
    // the queue handles events in order: once the later one is cached, an earlier one would be too
    assertNotNull(cachedEvent(loud));
    assertNull(SLOManager.getInstance().getEventCache().getCache().get(quiet, METRIC));
  }

  @Test public void deinitStoresQueuedEvents() throws Exception {
    EventManager running = EventManager.getInstance();
    EventManager.init();  // a second manager to deinit; the first one is put back below
    Map me = resource("R5").getPropertyMap();
    for (int i = 0; i < 20; i++)
      EventManager.getInstance().publishEvent(new RenvolinEvent("DEINIT" + i, "Event.SLO.Violation", new HashMap(), me, T, T + 90000));
    while (EventManager.getInstance().size() == 20) Thread.yield();  // deinit while they are being dispatched
    EventManager.deinit();
    Field instance = EventManager.class.getDeclaredField("_eventManager");
    instance.setAccessible(true);
    instance.set(null, running);
    assertEquals(20, storedEventTypes(T + 90000).split(" ").length);
  }
}
