package com.renvolin.mcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renvolin.action.ActionManager;
import com.renvolin.admin.ContentView;
import com.renvolin.admin.DropDownAttribute;
import com.renvolin.admin.ListAttribute;
import com.renvolin.admin.OptionItem;
import com.renvolin.admin.UIProviderRequestResponse;
import com.renvolin.common.AgentID;
import com.renvolin.common.AgentSpec;
import com.renvolin.common.MetricTableDefs;
import com.renvolin.common.NullAgentData;
import com.renvolin.common.RemoteJavaProvider;
import com.renvolin.common.SpecRule;
import com.renvolin.mips.java.JavaAgentIntakeTest;
import com.renvolin.slo.SLOViewsTest;
import com.renvolin.uiprovider.UIProviderManagerTest;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.rmi.registry.LocateRegistry;
import java.util.HashMap;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The metric-collection, custom-metric and action views of the configuration window, used through
 * UIProviderManager's client service as the console uses them, on a manager started in this JVM
 * whose MCC events drive the instrumentation (InstrumentationManager.UseMCCManagerEvents). A
 * custom metric made in its views makes the class an entity; an agent, played over RMI as in
 * JavaAgentIntakeTest, gets no rule for the class until an MCC made in its views collects for it,
 * and loses it when the MCC is disabled or deleted.
 * Actions made in their forms run when an SLO on the class (SLOViewsTest) fires.
 */
public class CollectionViewsTest {
    private static final String CLASS = "com.example.shop.Checkout";
    private static final String PREFIX = "mccview_";
    @ClassRule public static TemporaryFolder tmp = new TemporaryFolder();

    @BeforeClass public static void start() throws Throwable {
        // Set before the manager starts so it uses MCC events; cleared after the class so later
        // classes in this JVM run without it.
        System.setProperty("renvolin.instrumentationmanager.usemccmanagerevents", "true");
        UIProviderManagerTest.start(tmp.getRoot().toPath(), PREFIX);
    }

    @AfterClass public static void dropTables() throws Exception {
        System.clearProperty("renvolin.instrumentationmanager.usemccmanagerevents");
        JavaAgentIntakeTest.dropTables(PREFIX);
    }

    @Test public void anMccMadeInTheViewsReachesTheAgentAndCustomMetricsAndActionsAreWritten() throws Throwable {
        Path home = tmp.getRoot().toPath();

        // a custom metric and a custom JMX definition, their resource left as the form opens it
        define("CustomMetric", "classID", CLASS, "methodID", "process");
        define("CustomJMX", "mbeanID", "shop:type=Checkout", "mbeanAttributeID", "Count");
        assertTrue(read(home.resolve("config/custommetric/shop.xml")).contains(CLASS));
        assertTrue(read(home.resolve("config/customjmx/shop.xml")).contains("shop:type=Checkout"));

        // The registry port is read from the renvolin.rmi.registry.port system property.
        RemoteJavaProvider provider = (RemoteJavaProvider) LocateRegistry.getRegistry("127.0.0.1",
                Integer.getInteger("renvolin.rmi.registry.port")).lookup("RenvolinJavaProvider");
        Map agent = new HashMap();
        agent.put("nodeID", "node1");
        agent.put("containerID", "server1");
        agent.put("nodeIP", "127.0.0.1");
        // Registration gives null while no MCC makes a spec for the agent.
        assertNull("an agent registered before any MCC made a spec for it", provider.registerAgent(agent));

        ContentView view = act(open("View.MCC.MCCList"), "createNewMCC");
        set(view, "fileList", "");
        set(view, "newFile", "shop");
        view = act(view, "selectMCCFile");
        assertTrue("the editor does not offer the class type",
                ((DropDownAttribute) view.getControl("entityType")).valueIndexOf("J2EE.CustomEntity.Instrumentable") >= 0);
        set(view, "selectionType", "All entities of the selected type");
        // the model takes the custom metric's class entity in on its next pass (15 s)
        ContentView classes = act(view, "selectEntityType");
        // Presses selectEntityType again, once a second for up to 30 s, until the class entity
        // shows up as class0.
        for (int i = 0; i < 30 && classes.getControl("class0") == null; i++, Thread.sleep(1000)) classes = act(view, "selectEntityType");
        view = classes;
        assertEquals("View.MCC.ClassSelection", view.getName());
        assertEquals(CLASS, view.getControl("class0").getLabel());
        set(view, "select0", Boolean.TRUE);
        // the entry point's metric form, "Range with arrivals" chosen by its label as in the console
        view = act(act(act(view, "commit"), "entryPointConfig"), "metricConfig");
        // The option's value is not known here, so it is found by label; if no label matches,
        // metricType stays unchanged.
        for (Object o : ((DropDownAttribute) view.getControl("metricType")).getOptions())
            if ("Range with arrivals".equals(((OptionItem) o).getLabel())) set(view, "metricType", ((OptionItem) o).getValue());
        view = act(view, "commit");
        set(view, "displayName", "Checkout");
        assertEquals("View.MCC.MCCList", act(view, "save").getName());
        assertTrue(read(home.resolve("config/mcc/shop.xml")).contains(CLASS));
        AgentID id = provider.registerAgent(agent);
        // Registration keeps returning null until the saved MCC reaches the agent's spec; retried
        // for up to 60 s.
        for (int i = 0; i < 60 && id == null; i++, Thread.sleep(1000)) id = provider.registerAgent(agent);
        assertNotNull("registration refused", id);
        AgentSpec spec = spec(provider, id, true);
        assertNotNull("the MCC did not reach the agent's spec", spec);
        SpecRule rule = rule(spec);
        String controls = String.valueOf(rule.getMetricControlList());
        // The "Range with arrivals" choice shows up as MS_ARRIVALS.
        assertTrue(controls, controls.contains("mccSource") && controls.contains("MS_ARRIVALS"));

        action("Log checkout", "Log", "fileName", "log/checkout.log", "message", "Checkout event");
        Path actions = home.resolve("config/actiondef/shop.xml");
        assertTrue(read(actions).contains("log/checkout.log"));

        view = open("Configuration.ActionSelection");
        set(view, "select", "shop.xml, Log checkout");
        // Delete from the action's editor goes back to the selection view and removes the action
        // from the file.
        assertEquals("Configuration.ActionSelection", act(act(view, "editAction"), "delete").getName());
        assertFalse(read(actions).contains("Log checkout"));

        // a log and an SNMP action, each with the other fields as its form opens them, fire with an SLO
        Path log = home.resolve("checkout.log");
        // Bound before the SNMP action is made, so the port in the action is already listening.
        try (DatagramSocket traps = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            SLOViewsTest.slowCheckout("shop", action("Log slow", "Log", "fileName", log.toString(), "message", "Checkout event"),
                    action("Trap slow", "SNMP", "ipaddress", "127.0.0.1", "port", "" + traps.getLocalPort(), "trapCode", "50"));
            int[] row = JavaAgentIntakeTest.mapCheckout(provider, id, rule.getRuleDesc());
            // A call count of 4 for the class's row.
            row[MetricTableDefs.CALL_COUNT_COL] = 4;
            SLOViewsTest.report(provider, id, row, 500);
            traps.setSoTimeout(30000);
            // Blocks up to 30 s for one trap, otherwise SocketTimeoutException.
            traps.receive(new DatagramPacket(new byte[4096], 4096));
            // The log file can appear after the trap; waits up to 10 s.
            for (int i = 0; i < 20 && !Files.exists(log); i++) Thread.sleep(500);
            assertTrue(read(log).contains("Checkout event"));
        }

        // disabling the MCC takes its rules out of the agent's next spec; a copy of it, enabled,
        // puts them back, and deleting the copy takes them out again
        view = edit("shop.xml, Checkout");
        set(view, "enabled", Boolean.FALSE);
        act(view, "save");
        // Non-null means a spec without the class's rule arrived within a minute.
        assertNotNull("a disabled MCC stayed in the agent's spec", spec(provider, id, false));
        view = act(act(select("shop.xml, Checkout"), "copyMCC"), "selectMCCFile");
        set(view, "displayName", "Checkout copy");
        set(view, "enabled", Boolean.TRUE);
        act(view, "save");
        assertNotNull("the copy did not reach the agent's spec", spec(provider, id, true));
        act(edit("shop.xml, Checkout copy"), "delete");
        assertNotNull("a deleted MCC stayed in the agent's spec", spec(provider, id, false));
    }

    /** An EMD made in its views, as it opens; Previous and Delete on its definition go back to the EMD list. */
    @Test public void anEmdDeletedInItsDefinitionIsGoneFromTheEmdList() throws Throwable {
        ContentView view = act(act(open("Configuration.EMD.EMDList"), "createNewEMC"), "newEMD");
        set(view, "name", "Checkout EMD");
        view = act(view, "commit");
        OptionItem emd = new OptionItem("Checkout EMD");
        assertTrue(((ListAttribute) view.getControl("EMCList")).getOptions().contains(emd));
        set(view, "EMCList", "Checkout EMD");
        // Opening the EMD from the list, then Previous, goes back to the EMD list; the next line
        // opens it again from the same view.
        assertEquals("Configuration.EMD.EMDList", act(act(view, "EMCList"), "previous").getName());
        view = act(act(view, "EMCList"), "delete");
        assertEquals("Configuration.EMD.EMDList", view.getName());
        assertFalse(((ListAttribute) view.getControl("EMCList")).getOptions().contains(emd));
    }

    /** Makes a definition in the views of the type (CustomMetric, CustomJMX), in file shop. */
    private static void define(String type, String... fields) throws Throwable {
        ContentView view = act(open("Configuration." + type + ".ConfigList"), "createNewEMC");
        set(view, "fileList", ""); // the blank entry: no existing file
        set(view, "newFile", "shop");
        view = act(view, "selectFile");
        set(view, "name", "Checkout");
        // Fields come in name, value pairs.
        for (int i = 0; i < fields.length; i += 2) set(view, fields[i], fields[i + 1]);
        assertEquals("Configuration." + type + ".ConfigList", act(view, "commit").getName());
    }

    /** Makes an action of the type (Log, SNMP) in its form, in file shop; returns its id. */
    private static String action(String name, String type, String... fields) throws Throwable {
        ContentView view = act(open("Configuration.ActionSelection"), "createAction");
        set(view, "fileList", "");
        set(view, "newFile", "shop");
        set(view, "newActionName", name);
        set(view, "newActionType", type);
        view = act(view, "selectActionFile");
        assertEquals("Configuration." + type + "Action", view.getName());
        for (int i = 0; i < fields.length; i += 2) set(view, fields[i], fields[i + 1]);
        assertEquals("Configuration.ActionSelection", act(view, "commit").getName());
        // The id is looked up by file and action name.
        return ActionManager.getInstance().getActionByName("shop.xml", name).getID();
    }

    /** The first spec the agent gets within a minute that has (or lacks) a rule for the class. */
    private static AgentSpec spec(RemoteJavaProvider provider, AgentID id, boolean ruled) throws Exception {
        // One transfer a second, for up to 60 s; null if no matching spec comes.
        for (int i = 0; i < 60; i++, Thread.sleep(1000)) {
            AgentSpec spec = (AgentSpec) provider.transferAgentData(id, new NullAgentData());
            if (spec != null && (rule(spec) != null) == ruled) return spec;
        }
        return null;
    }

    private static SpecRule rule(AgentSpec spec) {
        return spec.getRuleMatch(null, null, null, CLASS, CLASS, "process", -1);
    }

    /** The MCC list with the MCC of that label selected. */
    private static ContentView select(String label) throws Throwable {
        ContentView view = open("View.MCC.MCCList");
        // If no label matches, nothing is selected.
        for (Object o : ((ListAttribute) view.getControl("MCCList")).getOptions())
            if (label.equals(((OptionItem) o).getLabel())) set(view, "MCCList", ((OptionItem) o).getValue());
        return view;
    }

    private static ContentView edit(String label) throws Throwable {
        return act(select(label), "editMCC");
    }

    /** Opens a view as a node of the configuration tree does: with an empty query context. */
    private static ContentView open(String name) throws Throwable {
        UIProviderRequestResponse r = UIProviderManagerTest.request(name);
        // An empty query context, as a tree node opens it.
        r.getViewContext().setQueryContext(new HashMap());
        return UIProviderManagerTest.open(r);
    }

    private static void set(ContentView view, String control, Object value) {
        view.getControl(control).setValueObject(value);
    }

    /** Presses the form's button (or list) named control, as the console's FormContainer does. */
    private static ContentView act(ContentView view, String control) throws Throwable {
        ContentView next = UIProviderManagerTest.submit(view, control, control).getContentView();
        // A view that is not valid fails with the control and the view's name.
        assertTrue(control + " failed: " + next.getName(), next.isValid());
        return next;
    }

    private static String read(Path file) throws Exception {
        return new String(Files.readAllBytes(file));
    }
}
