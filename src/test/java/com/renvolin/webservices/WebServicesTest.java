package com.renvolin.webservices;

import static org.junit.Assert.*;

import com.renvolin.admin.ContentCell;
import com.renvolin.admin.ContentTable;
import com.renvolin.admin.ContentView;
import com.renvolin.admin.client.ReferenceHolder;
import com.renvolin.dataprovider.Cell;
import com.renvolin.dataprovider.ResultData;
import com.renvolin.dataprovider.SimpleCell;
import com.renvolin.service.ServiceController;
import com.renvolin.service.ServiceLocator;
import com.renvolin.uiprovider.ContentViewSummary;
import com.renvolin.uiprovider.ContentViewUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The web services as the SOAP host calls them. The host is the manager's own JVM (its hosted web
 * container), so main below starts the manager on a copy of the home, sets it up as
 * ServiceController.main does for the hosted container, and calls the services with the
 * arguments a SOAP request carries; the test checks what they returned.
 * The view is asked for one closed hour that ended two minutes before the manager started: once
 * RUNNING, the manager (and any other on the database) goes on writing events and 15 s metric rows
 * stamped at the start of their interval, so an hour up to "now" gives testView other data than
 * the baseline executeView returned a moment before.
 */
public class WebServicesTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  private static final String USER = "admin", PASSWORD = "renvolin-admin";

  /** testView's rules on a table: a value with a space is compared as plain text, a column is found past an empty value. */
  @Test public void viewSummaryRulesReadTheTablesPlainValues() throws Exception {
    if (!com.renvolin.util.PropertyFile.isInitialized()) com.renvolin.util.PropertyFile.init(new HashMap());
    ResultData data = new ResultData(1, new Cell[] {new SimpleCell(""), new SimpleCell(0)});
    data.setKeyColumnName(0, "server");
    data.setColumnName(0, "host");
    data.setColumnName(1, "calls");
    Cell[] row = data.addRow(new String[] {"Order Service"});
    row[0] = new SimpleCell("");
    row[1] = new SimpleCell(3);
    ContentView view = new ContentView("View.Servers", false, null, null, null, 0, 0, 0, false, false);
    view.addCell(new ContentCell(null, new ContentTable(null, null, null, null, null, data, 10, 0, 0, false),
        null, null, null, 0, 0, 0, 0, 0, 0, 0, null));
    for (String rule : new String[] {"name='server' value='Order Service'", "name='calls' value='3'"}) {
      ContentViewSummary rules = ContentViewUtil.parseContentViewSummary(
          "<viewSummary xmlns='http://www.uidefs.example/vs/v1' name='View.Servers'><cell><table><data/>"
          + "<rule " + rule + " operator='eq'/></table></cell></viewSummary>");
      assertTrue(rule, ContentViewUtil.checkViewSummary(rules, ContentViewUtil.getContentViewSummary(view)));
    }
  }

  @Test public void servicesAnswerFromTheManager() throws Exception {
    Path home = tmp.getRoot().toPath();
    com.renvolin.mips.java.JavaAgentIntakeTest.copyHome(home);
    int port;
    try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
    Process host = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
        "-Drenvolin.home=" + home, "-Drenvolin.config=" + home.resolve("config/Renvolin.properties"),
        "-Drenvolin.rmi.registry.port=" + port, "-Drenvolin.tomcat.hosted=false",
        "-cp", System.getProperty("java.class.path"), WebServicesTest.class.getName(), home.resolve("results").toString())
        .redirectErrorStream(true).redirectOutput(home.resolve("host.out").toFile()).start();
    boolean ended = host.waitFor(180, TimeUnit.SECONDS);
    if (!ended) host.destroyForcibly().waitFor();
    String out = new String(Files.readAllBytes(home.resolve("host.out")));
    assertTrue("host hangs; its output: " + out, ended);
    assertTrue("host wrote no results; its output: " + out, Files.exists(home.resolve("results")));
    Map r;
    try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(home.resolve("results")))) {
      r = (Map) in.readObject();
    }
    assertNull("host failed; its output: " + out, r.get("error"));

    assertEquals("ping", r.get("echo"));
    assertEquals(r.get("managerID"), r.get("name"));
    assertEquals("127.0.0.1", r.get("hostIPAddress"));
    assertNotNull(r.get("releaseLevel"));

    Map view = (Map) r.get("view");
    assertNull(String.valueOf(view.get("error_message")), view.get("error_message"));
    assertTrue("cells: " + view, Integer.parseInt((String) view.get("number_of_cells")) > 0);
    assertTrue(String.valueOf(view), String.valueOf(view.get("view_summary")).contains("name=\"View.Summary\""));
    assertEquals(String.valueOf(r.get("viewWrongPassword")), "fail", ((Map) r.get("viewWrongPassword")).get("error_message"));
    assertEquals("testView refused the baseline executeView gave: " + view.get("view_summary")
        + "\nthe same view then gave: " + r.get("viewAgain"), Boolean.TRUE, r.get("test"));
    assertEquals(Boolean.FALSE, r.get("testWrongPassword"));

    Map tree = (Map) r.get("tree");
    assertNull(String.valueOf(tree.get("error_message")), tree.get("error_message"));
    List timings = (List) tree.get("data_list");
    assertTrue(String.valueOf(timings), !timings.isEmpty() && String.valueOf(timings.get(0)).matches("1,0,View.Summary,\\d+,S"));

    Map query = (Map) r.get("query");
    assertNull(String.valueOf(query.get("error_message")), query.get("error_message"));
    assertTrue(String.valueOf(query), Long.parseLong((String) query.get("end_time")) >= Long.parseLong((String) query.get("start_time")));
    assertEquals(String.valueOf(r.get("queryWrongPassword")), "fail", ((Map) r.get("queryWrongPassword")).get("error_message"));
    // the services' logons leave the session held in the JVM (a hosted console's) as it was
    assertEquals(r.get("heldBefore"), r.get("heldAfter"));
  }

  private static String context(String view, long now) {
    return "<contentViewData xmlns='http://www.uidefs.example/cvd/v1' xmlns:vc='http://www.uidefs.example/vc/v1'>"
        + "<contentViewName>" + view + "</contentViewName><viewContext><vc:timeContext><vc:startTime>"
        + (now - 3600000) + "</vc:startTime><vc:endTime>" + now + "</vc:endTime><vc:slots>60</vc:slots>"
        + "</vc:timeContext><vc:cellIndex>0</vc:cellIndex><vc:contextMap/></viewContext></contentViewData>";
  }

  /** The SOAP host: the manager's JVM; writes what the services returned to args[0]. */
  public static void main(String[] args) throws Throwable {
    Map r = new HashMap();
    String context = context("View.Summary", System.currentTimeMillis() - 120000);
    try {
      ServiceController.getInstance().start();
      // as ServiceController.main does for its hosted web container (Tomcat.useLocalService)
      ServiceLocator.getInstance().setLocalServiceIF(true);

      ServiceControllerWS sc = new ServiceControllerWS();
      r.put("echo", sc.echo("ping"));
      r.put("name", sc.getName());
      r.put("managerID", ServiceController.getManagerID());
      r.put("hostIPAddress", sc.getHostIPAddress());
      r.put("releaseLevel", sc.getReleaseLevel());

      ExecuteQueryWS ws = new ExecuteQueryWS();
      r.put("heldBefore", ReferenceHolder.getInstance().getSessionID());
      Map view = ws.executeView(USER, PASSWORD, context);
      r.put("view", new HashMap(view));
      r.put("viewWrongPassword", new HashMap(ws.executeView(USER, "wrong", context)));
      r.put("test", ws.testView(USER, PASSWORD, context, (String) view.get("view_summary")));
      if (!Boolean.TRUE.equals(r.get("test")))
        r.put("viewAgain", ws.executeView(USER, PASSWORD, context).get("view_summary"));
      r.put("testWrongPassword", ws.testView(USER, "wrong", context, (String) view.get("view_summary")));
      long now = System.currentTimeMillis();
      r.put("tree", new HashMap(ws.executeTree(USER, PASSWORD, "Tree.Entities", 1, 2, now - 3600000, now)));
      r.put("query", new HashMap(ws.executeQuery(USER, PASSWORD, "Query.Entity.Servers", context)));
      r.put("queryWrongPassword", new HashMap(ws.executeQuery(USER, "wrong", "Query.Entity.Servers", context)));
      r.put("heldAfter", ReferenceHolder.getInstance().getSessionID());
    } catch (Throwable t) {
      StringWriter trace = new StringWriter();
      t.printStackTrace(new PrintWriter(trace));
      r.put("error", trace.toString());
    } finally {
      try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(args[0]))) {
        out.writeObject(r);
      }
      Runtime.getRuntime().halt(0);
    }
  }
}
