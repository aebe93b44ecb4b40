/*
 * A temporary home with a slo.config of placeholder lines is prepared once, and each test builds
 * an SLO event with fixed values and hands it, with a settings map, to one action. The checks look
 * at side effects: text in log files, the dialogue seen by a local SMTP socket server, traps taken
 * by a local snmp4j listener, and files made by shell commands. The message test drives
 * ConfigureActionMessage directly, adding its own placeholders.
 */
package com.renvolin.event.action;

import static org.junit.Assert.*;

import com.renvolin.event.RenvolinEvent;
import com.renvolin.util.PropertyFile;

import java.io.*;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.*;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.PDU;
import org.snmp4j.PDUv1;
import org.snmp4j.Snmp;
import org.snmp4j.mp.MPv3;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.security.SecurityModels;
import org.snmp4j.security.SecurityProtocols;
import org.snmp4j.security.USM;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * The four event actions as the event manager runs them for a triggered SLO event: each action
 * map of the action definition is handed with the event to the factory's action, whose text
 * placeholders (config/slo.config) are filled from the event.
 */
public class EventActionsTest {
  /**
   * As a class rule the folder lives across all tests, so files and subfolders of different tests
   * share this root and need distinct names.
   */
  @ClassRule public static TemporaryFolder home = new TemporaryFolder();

  @BeforeClass public static void init() throws IOException {
    File config = home.newFolder("config");
    // Each line pairs a placeholder with a path into the event; the fourth line has no such form,
    // and the placeholders in every test must still expand with it present.
    Files.write(new File(config, "slo.config").toPath(),
        "$SLO EventAttributes.SLOName\n$ID EventID\n$HOST Entity.hostName\nbad line here\n".getBytes());
    Map props = new HashMap();
    props.put("renvolin.home", home.getRoot().getPath());
    // The map holds only renvolin.home, pointing at the temporary root that holds
    // config/slo.config.
    PropertyFile.init(props);
  }

  /**
   * Assertions look for CartResponse, 812.5 and shop01 after substitution; the id varies per call
   * so each invocation's output can be told apart.
   */
  private static RenvolinEvent sloEvent(String id) {
    Map attrs = new HashMap();
    attrs.put("SLOName", "CartResponse");
    attrs.put("SLOThreshold", "500");
    attrs.put("SLOTriggerValue", "812.5");
    attrs.put("AbstractType", "ResponseTime");
    Map me = new HashMap();
    me.put("hostName", "shop01");
    return new RenvolinEvent(id, "SLOViolation", attrs, me, 1000L, 2000L);
  }

  /**
   * Reads arguments as alternating key and value; an odd count throws
   * ArrayIndexOutOfBoundsException on kv[i + 1].
   */
  private static Map map(String... kv) {
    Map m = new HashMap();
    for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
    return m;
  }

  /**
   * Three calls over two file names: a.log must hold the E1 and E3 messages but not E2's, and the
   * E3 line exactly once, so output must go to its own file without being repeated.
   */
  @Test public void logActionWritesEachFileOnce() throws Exception {
    File a = new File(home.getRoot(), "a.log"), b = new File(home.getRoot(), "b.log");
    LogEventActionFactory factory = new LogEventActionFactory();
    factory.getInstance().invoke(sloEvent("E1"), map("Filename", a.getPath(), "MaxFileSize", "1MB",
        "MaxFiles", "2", "Message", "SLO $SLO violated on $HOST ($ID)"));
    factory.getInstance().invoke(sloEvent("E2"), map("Filename", b.getPath(), "MaxFileSize", "1MB",
        "MaxFiles", "2", "Message", "second $ID"));
    factory.getInstance().invoke(sloEvent("E3"), map("Filename", a.getPath(), "MaxFileSize", "1MB",
        "MaxFiles", "2", "Message", "third $ID"));
    String logA = new String(Files.readAllBytes(a.toPath()));
    assertTrue(logA, logA.contains("SLO CartResponse violated on shop01 (E1)") && logA.contains("third E3"));
    assertFalse(logA.contains("second"));
    // A limit of -1 keeps trailing empty strings, so pieces minus one equals the count of matches
    // even when the text ends with one.
    assertEquals(1, logA.split("third E3", -1).length - 1);
    assertTrue(new String(Files.readAllBytes(b.toPath())).contains("second E2"));
  }

  @Test public void mailActionSendsToSmtpServer() throws Exception {
    // Port 0 picks a free port on loopback with a backlog of 5.
    final ServerSocket server = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
    Future<String> received = Executors.newSingleThreadExecutor().submit(new Callable<String>() {
      public String call() throws IOException {
        StringBuilder all = new StringBuilder();
        // Each event opens its own session, so two accepts are needed and the future completes
        // only after both sessions end by QUIT or by the client closing.
        for (int n = 0; n < 2; n++) { // one session per event
          try (Socket s = server.accept()) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
            Writer out = new OutputStreamWriter(s.getOutputStream());
            out.write("220 localhost\r\n"); out.flush();
            boolean data = false;
            for (String line; (line = in.readLine()) != null;) {
              all.append(line).append('\n');
              String reply = null;
              // Inside DATA every line is recorded but answered only at the lone dot that ends the
              // message; AUTH gets 504 and any other command 250.
              if (data) { if (line.equals(".")) { data = false; reply = "250 queued"; } }
              else if (line.startsWith("DATA")) { data = true; reply = "354 go on"; }
              else if (line.startsWith("QUIT")) { out.write("221 bye\r\n"); out.flush(); break; }
              else if (line.startsWith("AUTH")) reply = "504 not offered";
              else reply = "250 ok";
              if (reply != null) { out.write(reply + "\r\n"); out.flush(); }
            }
          }
        }
        return all.toString();
      }
    });
    // The action reaches the random port only through this system property, so it is set before
    // invoke; SMTPServer gives just the host.
    System.setProperty("mail.smtp.port", String.valueOf(server.getLocalPort()));
    Map action = map("SMTPServer", "127.0.0.1", "From", "monitor@localhost", "To", "admin@localhost",
        "Subject", "SLO $SLO violated", "Message", "Event $ID on $HOST");
    new MailEventActionFactory().getInstance().invoke(sloEvent("E7"), action);
    new MailEventActionFactory().getInstance().invoke(sloEvent("E8"), action);
    // A wait beyond 20 seconds throws TimeoutException and fails the test.
    String smtp = received.get(20, TimeUnit.SECONDS);
    server.close();
    assertTrue(smtp, smtp.contains("RCPT TO:<admin@localhost>"));
    assertTrue(smtp, smtp.contains("Subject: SLO CartResponse violated"));
    assertTrue(smtp, smtp.contains("Event E7 on shop01") && smtp.contains("Event E8 on shop01"));
  }

  @Test public void snmpActionSendsTrap() throws Exception {
    int port;
    // Binding and closing a probe socket yields a free UDP port for the receiver; the port is
    // reused just after the probe closes.
    try (DatagramSocket probe = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"))) {
      port = probe.getLocalPort();
    }
    final BlockingQueue<PDU> traps = new LinkedBlockingQueue<PDU>();
    Snmp receiver = new Snmp(new DefaultUdpTransportMapping(new UdpAddress("127.0.0.1/" + port)));
    // Registering a USM with a local engine ID lets the receiver accept the version 3 trap as
    // well.
    SecurityModels.getInstance().addSecurityModel(
        new USM(SecurityProtocols.getInstance(), new OctetString(MPv3.createLocalEngineID()), 0));
    receiver.addCommandResponder(new CommandResponder() {
      public void processPdu(CommandResponderEvent e) { traps.add(e.getPDU()); }
    });
    receiver.listen();
    try {
      // For 2c and 3 the trap must carry the configured OID as snmpTrapOID, the SLO name and
      // trigger value under fixed OIDs, and the entity map as text containing hostName=shop01.
      for (String version : new String[] {"2c", "3"}) {
        new SNMPEventActionFactory().getInstance().invoke(sloEvent("E9"), map("Port", String.valueOf(port),
            "Protocol", "udp", "ManagerIPAddress", "127.0.0.1", "Version", version, "UserName", "monitor",
            "OID", "1.3.6.1.4.1.99.7"));
        PDU trap = traps.poll(10, TimeUnit.SECONDS);
        assertNotNull("no trap received on port " + port + " in version " + version, trap);
        assertEquals(PDU.TRAP, trap.getType());
        Map<String, String> vars = new HashMap<String, String>();
        for (Object vb : trap.getVariableBindings())
          vars.put(((VariableBinding) vb).getOid().toString(), ((VariableBinding) vb).getVariable().toString());
        assertEquals("1.3.6.1.4.1.99.7", vars.get(SnmpConstants.snmpTrapOID.toString()));
        assertEquals("CartResponse", vars.get("1.3.6.1.4.1.20059.200.1"));
        assertEquals("812.5", vars.get("1.3.6.1.4.1.20059.200.4"));
        assertTrue(vars.get("1.3.6.1.4.1.20059.100").contains("hostName=shop01"));
      }
      // A version 1 trap arrives as a PDUv1 whose enterprise field carries the configured OID.
      new SNMPEventActionFactory().getInstance().invoke(sloEvent("E10"), map("Port", String.valueOf(port),
          "Protocol", "udp", "ManagerIPAddress", "127.0.0.1", "Version", "1", "OID", "1.3.6.1.4.1.99.7"));
      PDU trap = traps.poll(10, TimeUnit.SECONDS);
      assertNotNull(trap);
      assertEquals("1.3.6.1.4.1.99.7", ((PDUv1) trap).getEnterprise().toString());
    } finally {
      // Closing in finally frees the port even when an assertion or poll fails.
      receiver.close();
    }
  }

  @Test public void messageKeepsAttributeValuesAndExpandsAll() {
    ConfigureActionMessage mp = new ConfigureActionMessage();
    // Entries put into the map from getSloProperty are used by transformMessage on this instance.
    mp.getSloProperty().put("$FILE", "EventAttributes.logFile");
    mp.getSloProperty().put("$ALL.*", "EventAttributes.*");
    Map attrs = map("SLOName", "CartResponse", "logFile", "C:\\logs\\app.log");
    RenvolinEvent event = new RenvolinEvent("E6", "SLOViolation", attrs, map("hostName", "shop01"), 1000L, 2000L);
    // In java.util.regex replacement strings a backslash is an escape character, so this
    // Windows-style path checks that the value reaches the output literally.
    assertEquals("log C:\\logs\\app.log", mp.transformMessage("log $FILE", event));
    String all = mp.transformMessage("attributes:$ALL.*", event);
    // $ALL.* expands to one name=value line per event attribute; each line is expected between
    // newlines.
    assertTrue(all, all.contains("\nSLOName=CartResponse\n") && all.contains("\nlogFile=C:\\logs\\app.log\n"));
  }

  @Test public void scriptActionRunsCommand() throws Exception {
    File dir = home.newFolder("script");
    // $ID and $SLO are substituted before the command runs, and the file is checked right after
    // invoke returns, so the action must wait for the command.
    new ScriptEventActionFactory().getInstance().invoke(sloEvent("E5"),
        map("Command", "touch " + dir.getPath() + "/fired-$ID-$SLO"));
    assertTrue(new File(dir, "fired-E5-CartResponse").exists());
  }

  /**
   * The script writes 100,000 bytes to stderr in 1000-character lines, more than a pipe buffer
   * usually holds; if stderr is not drained the script blocks before creating the done file, and
   * the 20-second timeout fails the test.
   */
  @Test(timeout = 20000) public void scriptActionEndsWhenScriptWritesMuchToStderr() throws Exception {
    File dir = home.newFolder("noisy"), script = new File(dir, "noisy.sh");
    Files.write(script.toPath(), ("head -c 100000 /dev/zero | tr '\\0' x | fold -w 1000 >&2\n"
        + "touch " + dir.getPath() + "/done\n").getBytes());
    new ScriptEventActionFactory().getInstance().invoke(sloEvent("E10"), map("Command", "sh " + script.getPath()));
    assertTrue(new File(dir, "done").exists());
  }
}
