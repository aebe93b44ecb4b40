package com.renvolin.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.renvolin.admin.AuthenticationResponse;
import com.renvolin.admin.ContentView;
import com.renvolin.admin.InfrastructureConfigData;
import com.renvolin.admin.ListAttribute;
import com.renvolin.admin.OptionItem;
import com.renvolin.admin.QueryRequestResponse;
import com.renvolin.admin.UIProviderRequestResponse;
import com.renvolin.admin.UserDataRequestResponse;
import com.renvolin.admin.commonclient.WebDataReply;
import com.renvolin.admin.commonclient.WebDataRequest;
import com.renvolin.common.AgentID;
import com.renvolin.common.AgentSpec;
import com.renvolin.common.MetricControl;
import com.renvolin.common.NullAgentData;
import com.renvolin.common.RemoteJavaProvider;
import com.renvolin.common.ServiceStatus;
import com.renvolin.common.SpecRule;
import com.renvolin.mips.java.JavaAgentIntakeTest;
import com.renvolin.uiprovider.UIProviderManagerTest;
import com.renvolin.util.ByteUtil;
import com.renvolin.util.PropertyFile;

import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.rmi.registry.LocateRegistry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;

/**
 * Starts the manager as the README does (a child JVM running ServiceController on a copy of the
 * home, database at 127.0.0.1:3306), talks to it over RMI and HTTP, and stops it with
 * ServiceWrapper shutdown.
 */
public class ManagerStartTest {

    /**
     * The admin password logon must succeed with; any other one must be refused.
     */
    private static final String PASSWORD = "renvolin-admin";

    private ServiceControllerIF _sc;
    private String _session;
    private int _httpPort;

    @Test
    public void startsAnswersAndShutsDown() throws Exception {
        PropertyFile.init(null, null, false, true); // a client's empty settings, as the remote collectors set up
        Path home = Files.createTempDirectory("renvolin-home");
        // Prefers the built home in target over the source one.
        File src = new File("target/home").isDirectory() ? new File("target/home") : new File("src/main/home");
        copy(src.toPath().toRealPath(), home);
        int rmiPort = freePort();
        _httpPort = freePort();
        String[] props = { "-Drenvolin.home=" + home, "-Drenvolin.rmi.registry.port=" + rmiPort,
                "-Drenvolin.tomcat.port=" + _httpPort };
        Process manager = java(home, "manager.out", props, "com.renvolin.service.ServiceController");
        try {
            // This deadline starts before awaitRunning, so the wait for the manager also counts
            // against the web-container wait below.
            long end = System.currentTimeMillis() + 180000;
            awaitRunning(manager, home, rmiPort);

            String session = logon(PASSWORD);
            assertNotNull(session);
            // Getting the configuration needs no session.
            ServiceData reply = call("Configuration", "getConfiguration", null, null);
            assertTrue(((InfrastructureConfigData) reply.getOutputData(0)).getInfrastructureConfigs().containsKey("Default"));

            UserDataRequestResponse data = new UserDataRequestResponse();
            data.setDataName("prefs");
            data.setUserData("kept");
            call("UserData", "UserData.Save", data, session);
            // A fresh request object, so the value read back can only come from the manager.
            data = new UserDataRequestResponse();
            data.setDataName("prefs");
            reply = call("UserData", "UserData.Read", data, session);
            assertEquals("kept", ((UserDataRequestResponse) reply.getOutputData(0)).getUserData());

            QueryRequestResponse query = new QueryRequestResponse();
            query.setAbstractTypes(new ArrayList(Arrays.asList("Renvolin.Infrastructure")));
            query.setQueryContext(new HashMap());
            // The trailing strings are name, value pairs of the argument list.
            reply = call("Model", "ManagedEntities.Current", query, session, "Model", "InfrastructureModel",
                    "InfrastructureID", "Default");
            // an entity travels as its identity, the property map
            Map infrastructure = (Map) ((QueryRequestResponse) reply.getInputData(0)).getResultMap().get("Default");
            assertEquals("Renvolin.Infrastructure", infrastructure.get("entityTypeID"));

            // the hosted web container starts after the manager reaches RUNNING
            while (!listening(_httpPort)) {
                assertTrue("web container did not start", System.currentTimeMillis() < end);
                Thread.sleep(1000);
            }
            // The HTTP reply carries the serialised ServiceStatus as bytes.
            ServiceStatus webStatus = (ServiceStatus) ByteUtil.getObjectFromBytes(
                    post(new WebDataRequest("serverStatus", 1, null, null)).getServiceData());
            assertEquals("RUNNING", webStatus.getState());
            // The web logon sends the same ServiceData as the RMI logon, serialised into the
            // request.
            ServiceData webLogon = request("ACL", "User.Logon", new UIProviderRequestResponse(), null,
                    "userid", "admin", "password", PASSWORD);
            WebDataReply web = post(new WebDataRequest("logon", 2, ByteUtil.getByteFromObject(webLogon), null));
            webLogon = (ServiceData) ByteUtil.getObjectFromBytes(web.getServiceData());
            assertNotNull(((AuthenticationResponse) webLogon.getOutputData(0)).getSessionID());

            // Checked before the wrong-password attempt, so nothing that attempt logs is counted.
            List errors = errors(home);
            assertTrue("errors in the log: " + errors, errors.isEmpty());
            try {
                logon("wrong");
                fail("wrong password accepted");
            } catch (InvalidPasswordException expected) {
            }

            // Stops through the registry on the same port, so it gets the same props.
            Process stop = java(home, "shutdown.out", props, "com.renvolin.service.ServiceWrapper", "shutdown");
            assertTrue(stop.waitFor(60, TimeUnit.SECONDS));
            assertTrue("manager still running after shutdown", manager.waitFor(60, TimeUnit.SECONDS));
        } finally {
            // A no-op when the manager has already exited.
            manager.destroyForcibly();
        }
    }

    /**
     * A "Current" MCC, made in the MCC views as the console posts them on the class of a custom
     * metric made in its form (resource left as it opens, "*"), still reaches a Java agent, played
     * over RMI, after the manager stops and starts again on the same home and database; so does a
     * "Current" MCC made after the restart.
     */
    @Test
    public void currentMccsOnACustomMetricReachTheAgentAfterARestart() throws Exception {
        PropertyFile.init(null, null, false, true);
        Path home = Files.createTempDirectory("renvolin-home");
        copy((new File("target/home").isDirectory() ? new File("target/home") : new File("src/main/home")).toPath().toRealPath(), home);
        int rmiPort = freePort();
        // The table prefix is derived from the port, so runs on the same database keep separate
        // tables; they are dropped in finally.
        String prefix = "ms" + rmiPort + "_";
        String[] props = { "-Drenvolin.home=" + home, "-Drenvolin.rmi.registry.port=" + rmiPort,
                "-Drenvolin.tomcat.hosted=false", "-Drenvolin.datamanager.cammprefix=" + prefix,
                "-Drenvolin.metrictabledescriptor.prefix=" + prefix + "metric",
                "-Drenvolin.instrumentationmanager.usemccmanagerevents=true" };
        Process manager = java(home, "manager.out", props, "com.renvolin.service.ServiceController");
        try {
            awaitRunning(manager, home, rmiPort);
            _session = logon(PASSWORD);
            // Creates the custom metric as the console form does: new, file "shop", then name,
            // class and method.
            ContentView view = act(open("Configuration.CustomMetric.ConfigList"), "createNewEMC");
            view = act(view, "selectFile", "fileList", "", "newFile", "shop");
            act(view, "commit", "name", "Checkout", "classID", JavaAgentIntakeTest.CLASS, "methodID", "process");
            currentMcc("Checkout");

            // The second manager gets the same props, and so the same RMI port and tables. The
            // first must have exited before it starts.
            assertTrue(java(home, "shutdown.out", props, "com.renvolin.service.ServiceWrapper", "shutdown").waitFor(60, TimeUnit.SECONDS));
            assertTrue("manager still running after shutdown", manager.waitFor(60, TimeUnit.SECONDS));
            // Reassigned so that finally kills the restarted manager, not the stopped one.
            manager = java(home, "restart.out", props, "com.renvolin.service.ServiceController");
            awaitRunning(manager, home, rmiPort);
            _session = logon(PASSWORD);

            RemoteJavaProvider provider = (RemoteJavaProvider) LocateRegistry.getRegistry("127.0.0.1", rmiPort)
                    .lookup("RenvolinJavaProvider");
            Map agent = new HashMap();
            agent.put("nodeID", "node1");
            agent.put("containerID", "server1");
            agent.put("nodeIP", "127.0.0.1");
            AgentID id = provider.registerAgent(agent);
            // registerAgent gives null until the manager has a spec for the agent; it is retried
            // once a second for up to a minute.
            for (int i = 0; i < 60 && id == null; i++, Thread.sleep(1000)) id = provider.registerAgent(agent);
            assertNotNull("no spec for the agent after the restart", id);
            // The id is looked up again after the restart, from the list the new manager shows.
            assertTrue("the MCC made before the restart is not in the agent's spec", ruled(provider, id, mccID("Checkout")));
            assertTrue("the MCC made after the restart did not reach the agent", ruled(provider, id, currentMcc("Checkout 2")));
        } finally {
            manager.destroyForcibly();
            // Runs even when the test fails, so no tables with this prefix are left behind.
            JavaAgentIntakeTest.dropTables(prefix);
        }
    }

    /**
     * Makes in the MCC views, in file shop, an MCC named name on the custom metric's class, its
     * entities chosen "Current" with each filter left at "*"; returns its id.
     */
    private String currentMcc(String name) throws Exception {
        // Opens the MCC list, starts a new MCC, and puts it in a new file "shop".
        ContentView view = act(act(open("View.MCC.MCCList"), "createNewMCC"), "selectMCCFile", "fileList", "", "newFile", "shop");
        view = act(view, "selectEntityType", "entityType", "J2EE.CustomEntity.Instrumentable", "selectionType", "Current");
        // the model takes a new custom metric's class entity in on its next pass (15 s)
        ContentView classes = act(view, "new");
        // Reopens the class chooser once a second, up to 30 times, until it lists a first class.
        for (int i = 0; i < 30 && classes.getControl("class0") == null; i++, Thread.sleep(1000)) classes = act(view, "new");
        // Picks the first listed class.
        view = act(classes, "commit", "select0", Boolean.TRUE);
        // A successful save returns to the MCC list.
        assertEquals("View.MCC.MCCList", act(view, "save", "displayName", name).getName());
        return mccID(name);
    }

    /** The id of the MCC of that name in file shop, the value of its entry in the MCC list. */
    private String mccID(String name) throws Exception {
        // List labels read "shop.xml, <name>". Gives null when no entry matches.
        for (Object o : ((ListAttribute) open("View.MCC.MCCList").getControl("MCCList")).getOptions())
            if (("shop.xml, " + name).equals(((OptionItem) o).getLabel())) return ((OptionItem) o).getValue();
        return null;
    }

    /** Whether the agent gets, within a minute, a spec whose rule for the class comes from the MCC (its metrics' threshold source). */
    private static boolean ruled(RemoteJavaProvider provider, AgentID id, String mccID) throws Exception {
        for (int i = 0; i < 60; i++, Thread.sleep(1000)) {
            // Sends an empty report; the reply is the agent's spec, or null when there is none
            // yet.
            AgentSpec spec = (AgentSpec) provider.transferAgentData(id, new NullAgentData());
            SpecRule rule = spec == null ? null : spec.getRuleMatch(null, null, null, JavaAgentIntakeTest.CLASS,
                    JavaAgentIntakeTest.CLASS, "process", -1);
            // The rule counts only when the threshold attributes of its metrics name this MCC as
            // mccSource.
            if (rule != null && mccID.equals(rule.getMetricControlList().getMetricControl(true, true)
                    .getThresholdAttributeMap(MetricControl.MC_METRICS, 0).get("mccSource"))) return true;
        }
        return false;
    }

    /** A content view as the console asks for it from a node of the configuration tree. */
    private ContentView open(String name) throws Exception {
        UIProviderRequestResponse r = UIProviderManagerTest.request(name);
        // An empty query context, as the console sends it.
        r.getViewContext().setQueryContext(new HashMap());
        r.setUserInfo(UIProviderManagerTest.consoleUser());
        return ((UIProviderRequestResponse) call("UIProvider", "ContentViewQuery", r, _session).getOutputData(0)).getContentView();
    }

    /**
     * Sets the controls (name, value pairs) and presses the form's button named control, as the
     * console's FormContainer posts it (CommitContentViewData); returns the next view.
     */
    private ContentView act(ContentView view, String control, Object... values) throws Exception {
        // values alternate control name and value; an odd count or an unknown control name throws
        // here.
        for (int i = 0; i < values.length; i += 2) view.getControl((String) values[i]).setValueObject(values[i + 1]);
        UIProviderRequestResponse r = UIProviderManagerTest.commit(view, control, control);
        ContentView next = ((UIProviderRequestResponse) call("UIProvider", "CommitContentViewData", r, _session)
                .getOutputData(0)).getContentView();
        // An invalid reply fails the test with the name of that view.
        assertTrue(control + " failed: " + next.getName(), next.isValid());
        return next;
    }

    /** Waits until the manager started in the home answers over RMI and reports RUNNING. */
    private void awaitRunning(Process manager, Path home, int rmiPort) throws Exception {
        // Its own 180 s limit, covering both the RMI lookup and the RUNNING state.
        long end = System.currentTimeMillis() + 180000;
        _sc = null;
        while (_sc == null) {
            // Fails at once if the manager process has died, rather than waiting out the deadline.
            assertTrue("manager exited: see " + home, manager.isAlive());
            assertTrue("manager did not come up", System.currentTimeMillis() < end);
            try {
                _sc = (ServiceControllerIF) LocateRegistry.getRegistry("127.0.0.1", rmiPort)
                        .lookup("RenvolinServiceController");
            } catch (Exception notYet) {
                Thread.sleep(1000);
            }
        }
        ServiceStatus status = _sc.ping();
        // ping can give null while the manager starts; it is asked again each second until RUNNING
        // or the deadline.
        while ((status == null || !"RUNNING".equals(status.getState())) && System.currentTimeMillis() < end) {
            Thread.sleep(1000);
            status = _sc.ping();
        }
        assertEquals("RUNNING", status.getState());
    }

    /** Error lines of the manager log, but for the one an unlicensed manager writes by design. */
    private static List errors(Path home) throws Exception {
        try (Stream<String> lines = Files.lines(home.resolve("log/manager-log0.csv"))) {
            // ",E," marks the error level in the CSV log.
            return lines.filter(l -> l.contains(",E,") && !l.contains("No license configured!"))
                    .collect(Collectors.toList());
        }
    }

    /**
     * Gives the session id; a refused password throws InvalidPasswordException.
     */
    private String logon(String password) throws Exception {
        ServiceData reply = call("ACL", "User.Logon", new UIProviderRequestResponse(), null,
                "userid", "admin", "password", password);
        return ((AuthenticationResponse) reply.getOutputData(0)).getSessionID();
    }

    /**
     * args are name, value pairs; an odd count throws.
     */
    private ServiceData call(String service, String command, ValueObject input, String session, String... args)
            throws Exception {
        return _sc.executeClientService(request(service, command, input, session, args));
    }

    private static ServiceData request(String service, String command, ValueObject input, String session,
            String... args) throws Exception {
        ServiceData data = new ServiceData(service);
        ArgumentList list = new ArgumentList();
        list.setProperty("Command", command);
        for (int i = 0; i < args.length; i += 2) {
            list.setProperty(args[i], args[i + 1]);
        }
        data.setArgumentList(list);
        if (input != null) {
            data.addInputData(input);
        }
        // The session is null for logon and for calls that need none.
        data.setSessionID(session);
        return data;
    }

    private WebDataReply post(WebDataRequest request) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(
                "http://127.0.0.1:" + _httpPort + "/qvadmin/dataServlet").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "binary/object");
        // The request stream must be closed before the reply is read.
        try (ObjectOutputStream out = new ObjectOutputStream(c.getOutputStream())) {
            out.writeObject(request);
        }
        try (ObjectInputStream in = new ObjectInputStream(c.getInputStream())) {
            return (WebDataReply) in.readObject();
        }
    }

    private static Process java(Path home, String out, String[] props, String... main) throws Exception {
        List<String> cmd = new ArrayList<>(Arrays.asList(
                System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path")));
        // The -D options go before the main class, so they become system properties rather than
        // program arguments.
        cmd.addAll(Arrays.asList(props));
        cmd.addAll(Arrays.asList(main));
        return new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(home.resolve(out).toFile()).start();
    }

    /**
     * A connection that succeeds means something is listening on the port.
     */
    private static boolean listening(int port) {
        try (Socket s = new Socket("127.0.0.1", port)) {
            return true;
        } catch (Exception notYet) {
            return false;
        }
    }

    /** A port free at the moment (shared with ConsoleTest). */
    public static int freePort() throws Exception {
        // The port is released before returning, so the caller binds it later.
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /** Copies a folder tree, the manager's home (shared with ConsoleTest). */
    public static void copy(Path from, Path to) throws Exception {
        try (Stream<Path> files = Files.walk(from)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                // Resolved by string, so the two trees need not share a file system. Files.walk
                // lists each folder before its contents, so folders exist before files are copied
                // into them.
                Path target = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
