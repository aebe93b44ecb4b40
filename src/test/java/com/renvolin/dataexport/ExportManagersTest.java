package com.renvolin.dataexport;

import static org.junit.Assert.*;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import com.renvolin.datamanager.DataAdaptorFactory;
import com.renvolin.datamanager.DataManager;
import com.renvolin.dataprovider.EventInsertAdaptor;
import com.renvolin.dataprovider.MetricInsertAdaptor;
import com.renvolin.event.RenvolinEvent;
import com.renvolin.model.meta.MetaProperty;
import com.renvolin.model.meta.Repository;
import com.renvolin.service.ServiceController;
import com.renvolin.tools.ToolHome;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;

/**
 * The stored events of a resource exported to a CSV file by ServiceController -execute
 * EventExportManager, and its stored metric to a JDBC table by MetricExportManager.
 */
public class ExportManagersTest {

  @Test public void exportsEventsToFileAndMetricsToJdbc() throws Exception {
    ToolHome home = new ToolHome("renvolin_export");
    System.setProperty("renvolin.home", home.dir.getPath());
    PropertyFile.init();
    Log.init();
    DataManager.init();
    MetricInsertAdaptor metrics = DataAdaptorFactory.getInstance().getMetricInsertAdaptor("test", 15);
    Map<String, String> resource = new HashMap<String, String>();
    resource.put("entityTypeID", "Renvolin.Resource");
    resource.put("resourceID", "R1");
    int me = metrics.getManagedEntityID(resource, null);
    int availability = metrics.getIdForType("Event.Availability");
    // Rounds down to a 15 s boundary, the grain of the adaptor and of the export work (15000), so
    // the samples and the event fall on one bucket; e.g. 1000012345 becomes 1000005000.
    long t = System.currentTimeMillis() / 15000 * 15000;
    // Two samples at the same time and entity; the JDBC row below expects their sum, 10 + 30 = 40.
    metrics.insertMetric(t, me, availability, availability, 10);
    metrics.insertMetric(t, me, availability, availability, 30);
    metrics.commit();
    metrics.close();
    EventInsertAdaptor events = DataAdaptorFactory.getInstance().getEventInsertAdaptor("test");
    events.setEvent(me, new RenvolinEvent("ev1", "Event.Availability", Collections.singletonMap("State", "down"), resource, t - 1000, t));
    events.close();

    // Events: the README's command on an export file.
    File out = new File(home.dir, "out");
    Files.write(new File(home.dir, "events.xml").toPath(), ("<export xmlns=\"http://www.renvolin.com/ns/export\" metricDataGrain=\"15s\" exportEvent=\"true\">"
        + "<output type=\"file\" arguments=\"" + out + ",events_\" convertTimeFormat=\"false\"/>"
        + "<entityTypes exportAllTypes=\"false\"><entityType name=\"Renvolin.Resource\"/></entityTypes>"
        + "<columns><column key=\"StartTime\" header=\"Time\"/></columns></export>").getBytes("UTF-8"));
    // Takes a free port from a socket that is closed at once, so the child JVM's RMI registry can
    // bind it.
    try (ServerSocket s = new ServerSocket(0)) { home.options.add("-Drenvolin.rmi.registry.port=" + s.getLocalPort()); }
    home.options.add("-Drenvolin.tomcat.hosted=false");
    SimpleDateFormat df = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
    // The window runs from 10 min before t to 1 min after, so the event starting at t - 1000 is
    // inside it.
    home.run(0, ServiceController.class.getName(), "-execute", EventExportManager.class.getName(), "events.xml",
        df.format(new Date(t - 600000)), df.format(new Date(t + 60000)), "1h", "0s");
    // With convertTimeFormat="false" StartTime stays in raw millis; resource keys the entity lacks
    // are empty fields.
    assertEquals(Arrays.asList("\"StartTime\",\"EventType\",\"EntityID\",\"elementID\",\"resourceID\",\"infrastructureID\",\"displayNameID\",\"resourceVendorID\",\"State\"",
        "\"" + (t - 1000) + "\",\"Event.Availability\",\"" + me + "\",,\"R1\",,,,\"down\""),
        Files.readAllLines(new File(out, "events_Renvolin_Resource.csv").toPath()));

    // Metrics: the shipped model declares no metric property, so the work names one.
    Map<String, Object> types = new HashMap<String, Object>();
    types.put("Renvolin.Resource", Arrays.asList(new MetaProperty(Repository.getInstance().getMetaClassForAbstractType("Event.Availability"), false)));
    DataWriter jdbc = new JdbcDataWriter(new ArrayList(), false, ("mysql,exp,org.mariadb.jdbc.Driver,jdbc:mariadb://127.0.0.1:3306/"
        + home.database + ",renvolin,renvolin").split(","));
    // Exports t - 60 s to t + 60 s, so the sample at t is inside the range.
    new MetricExportManager().export(new ExportWork("metrics", types, false, new HashMap(), new ArrayList(), 15000, jdbc, false),
        t - 60000, t + 60000, 120000, 0);
    try (Connection c = home.jdbc(); ResultSet r = c.createStatement().executeQuery(
        "SELECT StartTime, EntityID, resourceID, Event_Availability FROM exp_Renvolin_Resource")) {
      assertTrue(r.next());
      // Exactly one row, holding the summed value 40.
      assertEquals(t + "," + me + ",R1,40", r.getLong(1) + "," + r.getString(2) + "," + r.getString(3) + "," + r.getLong(4));
      assertFalse(r.next());
    }
  }
}
