/*
 * Runs the content-view portlet end to end against a live manager, and checks which classes the
 * data servlets will deserialize. The render test copies a home and starts the manager as a child
 * JVM on a free RMI port. It polls the registry until the controller reports RUNNING, then
 * launches main in a second JVM that has an X display. main builds the portal environment from
 * dynamic proxies, renders once into page.html and halts; the test then inspects that page and the
 * manager's log. The serialization test posts messages through both data servlets over proxied
 * request and response streams, and also feeds the bytes to ByteUtil directly.
 */
package com.renvolin.portal;

import static org.junit.Assert.*;

import com.renvolin.admin.commonclient.WebDataReply;
import com.renvolin.admin.commonclient.WebDataRequest;
import com.renvolin.admin.servlets.RenvolinDataServlet;
import com.renvolin.service.ServiceControllerIF;
import com.renvolin.util.ByteUtil;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.rmi.registry.LocateRegistry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import javax.portlet.PortletConfig;
import javax.portlet.PortletContext;
import javax.portlet.PortletRequestDispatcher;
import javax.portlet.PortletURL;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.servlet.GenericServlet;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletOutputStream;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The content-view portlet as a portal renders it: the manager runs as a child JVM on a copy of
 * the home; the portal (main below, in its own JVM on an X display: the portlet draws the view
 * with Swing before writing it as HTML) plays config, context, render request and response with
 * plain stand-ins, and doView writes the content view named in WEB-INF/queries/query.xml.
 */
public class ContentViewPortletTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  /**
   * Child processes of the render test, ended by stop() after each test. Both are null when not
   * started, and xvfb stays null whenever DISPLAY is already set.
   */
  private Process manager, xvfb;

  @After public void stop() {
    if (manager != null) manager.destroyForcibly();
    if (xvfb != null) xvfb.destroy();
  }

  /** A stand-in of a portlet API interface answering from a map by method name (null otherwise). */
  @SuppressWarnings("unchecked")
  private static <T> T standIn(Class<T> type, Map<String, Object> answers) {
    // Answers a call first by method name plus ":" and its sole String argument (for example
    // "getInitParameter:username"), then by the bare name. So one key can serve one resource or
    // parameter while a bare key serves all the others.
    return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, (p, m, args) -> {
      Object a = answers.get(m.getName() + (args != null && args.length == 1 && args[0] instanceof String ? ":" + args[0] : ""));
      if (a == null) a = answers.get(m.getName());
      // A proxy handler returning null for a primitive return type throws NullPointerException, so
      // unanswered boolean methods give false and other non-void primitives give 0.
      if (a == null && m.getReturnType() == boolean.class) return false;
      if (a == null && m.getReturnType().isPrimitive() && m.getReturnType() != void.class) return 0;
      return a;
    });
  }

  @Test public void rendersContentViewAsHtml() throws Exception {
    Path home = tmp.newFolder("home").toPath();
    com.renvolin.mips.java.JavaAgentIntakeTest.copyHome(home);
    int port;
    // Binds an ephemeral port and closes it at once, so the manager's registry can take a port
    // that was free a moment ago.
    try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
    manager = java(home.resolve("manager.out"), null, "-Drenvolin.home=" + home,
        "-Drenvolin.config=" + home.resolve("config/Renvolin.properties"), "-Drenvolin.rmi.registry.port=" + port,
        "-Drenvolin.tomcat.hosted=false", "com.renvolin.service.ServiceController");
    // The portlet draws with Swing, so the portal JVM needs a display. Without DISPLAY, Xvfb is
    // started and -displayfd 1 makes it print the display number it chose as its first stdout
    // line, which is then prefixed with ":".
    String display = System.getenv("DISPLAY");
    if (display == null) {
      xvfb = new ProcessBuilder("Xvfb", "-displayfd", "1", "-screen", "0", "1280x1024x24", "-nolisten", "tcp")
          .redirectError(home.resolve("xvfb.out").toFile()).start();
      display = ":" + new BufferedReader(new InputStreamReader(xvfb.getInputStream())).readLine().trim();
    }
    // Up to 240 tries at 500 ms, about two minutes. Lookup or ping exceptions only mean the
    // registry or controller is not up yet, and the loop ends without failing when time runs out.
    for (int i = 0; i < 240; i++) {
      try {
        ServiceControllerIF sc = (ServiceControllerIF) LocateRegistry.getRegistry("127.0.0.1", port)
            .lookup("RenvolinServiceController");
        if ("RUNNING".equals(sc.ping().getState())) break;
      } catch (Exception notYet) {
      }
      Thread.sleep(500);
    }
    Path webapp = tmp.newFolder("webapp").toPath();
    // The portal JVM runs this class's main with the RMI port and webapp directory as arguments,
    // with DISPLAY passed in its environment.
    Process portal = java(webapp.resolve("portal.out"), display, ContentViewPortletTest.class.getName(),
        String.valueOf(port), webapp.toString());
    assertTrue("portal hangs", portal.waitFor(120, TimeUnit.SECONDS));
    // The portal's combined output is the failure message, so a non-zero exit shows the child's
    // own log.
    assertEquals(new String(Files.readAllBytes(webapp.resolve("portal.out"))), 0, portal.exitValue());

    String page = new String(Files.readAllBytes(webapp.resolve("page.html")));
    assertFalse(page, page.contains(PortletConstants.MANAGER_UNAVAILABLE_MESSAGE));
    assertTrue(page, page.contains("<b>Entities</b>"));
    assertTrue("no table cell rendered: " + page, page.contains("<table border=\"1\"") && page.contains("<tr bgcolor="));
    // every column of the summary table names a key or data column its query returns
    assertFalse("a column its query does not return: " + page, page.contains("<td>n/a</td>"));
    // the query XML carries no query context: the manager still builds each cell without an exception
    String log = new String(Files.readAllBytes(home.resolve("log/manager-log0.csv")));
    // A createContentView frame in the manager log marks a cell that threw. When one is found, up
    // to 400 characters before it are shown as the message.
    int at = log.indexOf("UIProviderManager.createContentView(");
    assertTrue("a cell threw: " + log.substring(Math.max(0, at - 400), Math.max(0, at)), at < 0);
  }

  /** A request that carries, beside its own fields, an object of a library class no message holds. */
  static class LibraryRequest extends WebDataRequest {
    /**
     * A log4j Level field puts a class outside the message classes into the serialized object
     * graph.
     */
    Object extra = org.apache.log4j.Level.INFO;
    LibraryRequest() { super("webVersion", 2, null, null); }
  }

  /** The data servlets and the manager's payload reader read the messages' classes and refuse any other nested in them. */
  @Test public void requestsReadOnlyTheMessagesClasses() throws Exception {
    com.renvolin.util.PropertyFile.init(null, null, false, true); // a client's empty settings
    for (GenericServlet servlet : new GenericServlet[] {new PortletDataServlet(), new RenvolinDataServlet()}) {
      // Both servlets answer a plain version request with service data, but give null service data
      // for the request carrying the library object.
      assertNotNull(post(servlet, new WebDataRequest("webVersion", 1, null, null)).getServiceData());
      assertNull(post(servlet, new LibraryRequest()).getServiceData());
    }
    try {
      // Reading those bytes directly must throw IllegalArgumentException; returning normally fails
      // the test.
      ByteUtil.getObjectFromBytes(ByteUtil.getByteFromObject(new LibraryRequest()));
      fail("a library class read");
    } catch (IllegalArgumentException expected) {
    }
  }

  private static WebDataReply post(GenericServlet servlet, WebDataRequest request) throws Exception {
    // The request is serialized into memory, and the servlet reads it through the proxied
    // getInputStream and writes its reply through getOutputStream. The collected bytes are then
    // deserialized as the reply.
    ByteArrayInputStream in = new ByteArrayInputStream(ByteUtil.getByteFromObject(request));
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    servlet.service(standIn(ServletRequest.class, Map.of("getInputStream", new ServletInputStream() {
      public int read() { return in.read(); }
    })), standIn(ServletResponse.class, Map.of("getOutputStream", new ServletOutputStream() {
      public void write(int b) { out.write(b); }
    })));
    return (WebDataReply) ByteUtil.getObjectFromBytes(out.toByteArray());
  }

  private static Process java(Path out, String display, String... args) throws Exception {
    // Uses the same java executable and classpath as the test JVM, so child processes see the same
    // classes.
    List<String> cmd = new ArrayList<>(Arrays.asList(new File(System.getProperty("java.home"), "bin/java").getPath(),
        "-cp", System.getProperty("java.class.path")));
    cmd.addAll(Arrays.asList(args));
    // stdout and stderr are merged into the one file, which the render test later reads as a
    // diagnostic message.
    ProcessBuilder pb = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(out.toFile());
    if (display != null) pb.environment().put("DISPLAY", display);
    return pb.start();
  }

  /** The portal: renders the portlet once against the manager at 127.0.0.1:args[0], into args[1]/page.html. */
  public static void main(String[] args) throws Exception {
    Path webapp = new File(args[1]).toPath();
    Files.createDirectories(webapp.resolve("WEB-INF"));
    Path props = webapp.resolve("WEB-INF/Renvolin.properties");
    // The portal's own properties name the webapp as its home. renvolin.config must point at this
    // file before the portlet is created.
    Files.write(props, ("renvolin.home=" + webapp + "\n").getBytes());
    System.setProperty("renvolin.config", props.toString());
    long now = System.currentTimeMillis();
    // The time context covers the last hour (now - 3600000 ms) in 60 slots, so each slot is one
    // minute, with cell index 0 and an empty context map.
    String query = "<contentViewData xmlns='http://www.uidefs.example/cvd/v1' xmlns:vc='http://www.uidefs.example/vc/v1'>"
        + "<contentViewName>View.Summary</contentViewName><contextDisplayName>Entities</contextDisplayName>"
        + "<viewContext><vc:timeContext><vc:startTime>" + (now - 3600000) + "</vc:startTime><vc:endTime>" + now
        + "</vc:endTime><vc:slots>60</vc:slots></vc:timeContext><vc:cellIndex>0</vc:cellIndex><vc:contextMap/>"
        + "</viewContext></contentViewData>";

    Map<String, Object> context = new HashMap<>();
    // Any getRealPath call answers with the webapp directory plus a separator.
    context.put("getRealPath", webapp.toString() + File.separator);
    // Keyed by resource path, so only that resource answers. The stream can be read only once.
    context.put("getResourceAsStream:/WEB-INF/queries/query.xml", new ByteArrayInputStream(query.getBytes()));
    context.put("getRequestDispatcher", standIn(PortletRequestDispatcher.class, new HashMap<>()));
    Map<String, Object> config = new HashMap<>();
    config.put("getPortletContext", standIn(PortletContext.class, context));
    config.put("getInitParameter:username", "admin");
    config.put("getInitParameter:password", "renvolin-admin");
    config.put("getInitParameter:Renvolin.RMIRegistry.Host", "127.0.0.1");
    // Registry host and port point at the manager started by the test, with a poll rate of "1".
    config.put("getInitParameter:Renvolin.RMIRegistry.Port", args[0]);
    config.put("getInitParameter:Renvolin.RMIRegistry.PollRate", "1");

    StringWriter html = new StringWriter();
    Map<String, Object> response = new HashMap<>();
    // An autoflushing PrintWriter over a StringWriter collects the portlet's HTML, which is then
    // written to page.html.
    response.put("getWriter", new PrintWriter(html, true));
    response.put("createActionURL", standIn(PortletURL.class, Map.of("toString", "/portal/action")));
    response.put("createRenderURL", standIn(PortletURL.class, Map.of("toString", "/portal/render")));
    response.put("getNamespace", "cvp_");

    ContentViewPortlet portlet = new ContentViewPortlet();
    portlet.init(standIn(PortletConfig.class, config));
    // Waits up to 60 × 500 ms for the portlet's connection to the manager before rendering. doView
    // runs even if the wait times out.
    for (int i = 0; i < 60 && !ContentViewPortlet.isServerUp(); i++) Thread.sleep(500);
    portlet.doView(standIn(RenderRequest.class, new HashMap<>()), standIn(RenderResponse.class, response));
    Files.write(webapp.resolve("page.html"), html.toString().getBytes());
    // halt(0) ends the JVM without waiting on threads the portlet or RMI left running. page.html
    // is already written, and exit code 0 is what the test asserts.
    Runtime.getRuntime().halt(0);
  }
}
