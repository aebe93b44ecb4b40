package com.renvolin.uiprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renvolin.admin.AuthenticationResponse;
import com.renvolin.admin.BannerViewPane;
import com.renvolin.admin.ContentCell;
import com.renvolin.admin.ContentForm;
import com.renvolin.admin.ContentTransactionView;
import com.renvolin.admin.ContentView;
import com.renvolin.admin.ContentViewPane;
import com.renvolin.admin.NavTreeData;
import com.renvolin.admin.NavTreeNode;
import com.renvolin.admin.QueryRequestResponse;
import com.renvolin.admin.TimeContext;
import com.renvolin.admin.TreeViewPane;
import com.renvolin.admin.UIProviderRequestResponse;
import com.renvolin.admin.ViewContext;
import com.renvolin.admin.WindowViewPane;
import com.renvolin.admin.callgraph.CallPathTimeDataItem;
import com.renvolin.admin.callgraph.LayeredGraphModel;
import com.renvolin.admin.client.UserInfo;
import com.renvolin.admin.treegraph.data.TreeGraphDataModel;
import com.renvolin.admin.treegraph.data.TreeGraphNode;
import com.renvolin.datamanager.DataAdaptorFactory;
import com.renvolin.datamanager.ManagedEntityTableFactory;
import com.renvolin.dataprovider.EventInsertAdaptor;
import com.renvolin.event.RenvolinEvent;
import com.renvolin.model.EventInfo;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.model.meta.MetaClass;
import com.renvolin.service.ArgumentList;
import com.renvolin.service.ServiceController;
import com.renvolin.service.ServiceData;
import com.renvolin.tools.ToolHome;
import com.renvolin.uiprovider.element.ElementProcessor;
import com.renvolin.uiprovider.element.TransactionViewProcessor;
import com.renvolin.uiprovider.element.TransactionViewProcessor2;
import com.renvolin.uiprovider.element.TransactionViewProcessor3;

import java.lang.reflect.Method;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Asks UIProviderManager's client service ("UIProvider") what the console asks after logon, on a
 * manager started in this JVM on a copy of the shipped home (src/main/home) with its own table
 * prefix: the "default" window view with its panes, the navigation tree over the managed
 * entities, the summary view whose table (availability events) and chart (the availability
 * SLO's metric) are read from the database, and the call path of an unfinished transaction.
 */
public class UIProviderManagerTest {
    @ClassRule public static TemporaryFolder tmp = new TemporaryFolder();

    @BeforeClass
    public static void startManager() throws Throwable {
        start(tmp.getRoot().toPath(), "uitest_");
    }

    /**
     * Starts a manager in this JVM on a copy of the shipped home in the given folder, its tables
     * under the given prefix (dropped first), and logs on as admin: one manager a test class.
     */
    public static void start(Path home, String prefix) throws Throwable {
        com.renvolin.mips.java.JavaAgentIntakeTest.copyHome(home);
        System.setProperty("renvolin.home", home.toString());
        System.setProperty("renvolin.datamanager.cammprefix", prefix);
        System.setProperty("renvolin.metrictabledescriptor.prefix", prefix + "metric");
        com.renvolin.mips.java.JavaAgentIntakeTest.dropTables(prefix);
        for (String key : new String[] {"registry.port", "remoteservicecontroller.serverport", "javaprovider.serverport"}) {
            System.setProperty("renvolin.rmi." + key, Integer.toString(com.renvolin.service.ManagerStartTest.freePort()));
        }
        ServiceController.getInstance().start();
        session = ((AuthenticationResponse) call("ACL", "User.Logon", new UIProviderRequestResponse(),
                "userid", "admin", "password", "renvolin-admin")).getSessionID();
    }

    private static String session;

    /** A client service call as the console makes it: in the user's session, through ServiceController. */
    public static Object call(String service, String command, UIProviderRequestResponse input, String... args) throws Throwable {
        ServiceData serviceData = new ServiceData(service);
        ArgumentList argList = new ArgumentList();
        argList.setProperty("Command", command);
        for (int i = 0; i < args.length; i += 2) argList.setProperty(args[i], args[i + 1]);
        serviceData.setArgumentList(argList);
        serviceData.addInputData(input);
        serviceData.setSessionID(session);
        return ServiceController.getInstance().executeClientService(serviceData).getOutputData(0);
    }

    public static Object ask(String command, UIProviderRequestResponse input, String... args) throws Throwable {
        return call("UIProvider", command, input, args);
    }

    public static UIProviderRequestResponse request(String contentView) {
        UIProviderRequestResponse r = new UIProviderRequestResponse();
        ViewContext viewContext = new ViewContext();
        Map queryContext = new HashMap();
        queryContext.put("infrastructureID", "Default");
        viewContext.setQueryContext(queryContext);
        viewContext.setTimeContext(new TimeContext(System.currentTimeMillis() - 3600000L, System.currentTimeMillis() + 60000L));
        r.setViewContext(viewContext);
        if (contentView != null) r.setContentView(contentView);
        return r;
    }

    /** The console's user, with the locale its logon sends (the forms' messages are formatted in it). */
    public static UserInfo consoleUser() {
        UserInfo user = new UserInfo("admin", null, null, true);
        user.setLocale(Locale.ENGLISH);
        return user;
    }

    /** A content view as the console asks for it (ContentViewQuery), by the console's user. */
    public static ContentView open(UIProviderRequestResponse r) throws Throwable {
        r.setUserInfo(consoleUser());
        return ((UIProviderRequestResponse) ask("ContentViewQuery", r)).getContentView();
    }

    /**
     * The view's form submitted as the console's FormContainer does (CommitContentViewData): the
     * action command and the control that fired it; the answer holds the next view or window.
     */
    public static UIProviderRequestResponse submit(ContentView view, String command, String control) throws Throwable {
        return (UIProviderRequestResponse) ask("CommitContentViewData", commit(view, command, control));
    }

    /** The request that submit posts: the view with its form fired by control, by the console's user. */
    public static UIProviderRequestResponse commit(ContentView view, String command, String control) {
        ContentForm form = ((ContentCell) view.getCells().get(0)).getForm();
        form.setActionPerformed(command);
        form.setActionControl(control);
        view.setActionObject(ContentView.ACTION_OBJECT_FORM, form);
        UIProviderRequestResponse r = new UIProviderRequestResponse();
        r.setUserInfo(consoleUser());
        r.setContentView(view);
        return r;
    }

    @Test
    public void getWindowViewDefaultHasItsPanes() throws Throwable {
        WindowViewPane window = ((UIProviderRequestResponse) ask("GetWindowView", request(null), "WindowViewName", "default")).getWindowViewPane();
        assertEquals("default", window.getName());
        assertEquals("Renvolin Manager", window.getTitle());
        assertEquals(2, window.getLayoutRows().size());
        int banners = 0, trees = 0, contents = 0;
        for (Iterator iter = window.getViewPanes().iterator(); iter.hasNext();) {
            Object pane = iter.next();
            if (pane instanceof BannerViewPane) banners++;
            if (pane instanceof TreeViewPane) trees++;
            if (pane instanceof ContentViewPane) {
                contents++;
                assertEquals("View.Summary", ((ContentViewPane) pane).getContentViewData().getContentViewName());
            }
        }
        assertEquals(1, banners);
        assertEquals(2, trees); // the navigation tree and the Custom Views tab's (Custom.TreePane)
        assertEquals(1, contents);
    }

    @Test
    public void navigationTreeListsTheManagedResources() throws Throwable {
        QueryRequestResponse query = new QueryRequestResponse();
        query.setAbstractTypes(new ArrayList(Arrays.asList("Renvolin.Resource")));
        query.setQueryContext(new HashMap());
        ServiceData model = new ServiceData("Model");
        ArgumentList args = new ArgumentList();
        args.setProperty("Command", "ManagedEntities.Current");
        args.setProperty("InfrastructureID", "Default");
        args.setProperty("Model", "InfrastructureModel");
        model.setArgumentList(args);
        model.addInputData(query);
        model.setSessionID(session);
        ServiceController.getInstance().executeClientService(model);
        assertEquals(1, query.getResultList().size()); // the model answers in the request itself

        List roots = ((NavTreeData) ask("GetNagivationTree", request(null), "TreeName", "Tree.Entities")).getNavTree().getChildren();
        NavTreeNode servers = (NavTreeNode) ((NavTreeNode) roots.get(0)).getChildren().get(0);
        assertEquals("Manager", ((NavTreeNode) servers.getChildren().get(0)).getDisplayName());
        // below the root, the node's types that have entities (Query.Renvolin.Entities's counts); the MIP
        // joins the model on its first 15 s pass
        assertTrue(UIProviderManager.getInstance().getContainedEntityTypesByNodeID(servers.getNodeID()).contains("Renvolin.Resource"));
    }

    @Test
    public void summaryTableAndChartAreReadFromTheDatabase() throws Throwable {
        ContentView view = ((UIProviderRequestResponse) ask("ContentViewQuery", request("View.Summary"))).getContentView();
        ContentCell table = (ContentCell) view.getCells().get(0), chart = (ContentCell) view.getCells().get(1);
        assertTrue(table.getTable().getResultData().rowCount() > 0);
        double sum = 0;
        for (double[] series : chart.getChart().getChartDataset().getValues()) for (double v : series) sum += v;
        assertTrue("no availability counted", sum > 0);
    }

    /** The graph and tree-table views are built on the model itself: its infrastructure holds the Manager resource. */
    @Test
    public void flowGraphTreeGraphAndTreeTableViewsHaveTheirCells() throws Throwable {
        assertNotNull(firstCell("View.Architecture").getFlowGraph());
        TreeGraphNode infrastructure = firstCell("View.Architecture.Tree").getContentTreeGraph().getTreeGraphModel().getRoot();
        assertEquals("Manager", infrastructure.getChilds()[0].getNodeData().getUpperCenterLabel());
        assertTrue(firstCell("View.Entities.TreeTable").getTreeTable().getColumns().size() > 0);
    }

    @Test
    public void transactionViewDrawsAnIncompleteTransactionToItsLastBranch() throws Throwable {
        int resource = 0; // the Manager resource's entity, once the model reports it Up
        for (int i = 0; i < 60 && resource == 0; i++, Thread.sleep(500)) {
            try (Connection db = ToolHome.jdbc("renvolin"); ResultSet rs = db.createStatement().executeQuery(
                    "SELECT ev_me_id FROM uitest_event_j2ee WHERE ev_attributes LIKE '%\"Renvolin.Resource\"%'")) {
                if (rs.next()) resource = rs.getInt(1);
            }
        }
        // the traced transaction "tx": 1 calls 1.1 (which calls 1.1.1), then 1.2; it has not ended
        long t = System.currentTimeMillis() - 60000;
        EventInsertAdaptor events = DataAdaptorFactory.getInstance().getEventInsertAdaptor("TxTest");
        String[][] calls = {{"1", "0", "100"}, {"1.1", "10", "40"}, {"1.1.1", "15", "30"}, {"1.2", "50", "90"}};
        for (String[] c : calls) {
            Map attributes = new HashMap();
            if (c[0].equals("1")) {
                attributes.put("stackTrace", "at A.run;at B.call"); // an error event's trace
            }
            events.setEvent(resource, new RenvolinEvent(c[0], "tx", "Event.J2EE.Method", "n/a", "tx", "Event.J2EE.Transaction",
                    attributes, null, t + Long.parseLong(c[1]), t + Long.parseLong(c[2])));
        }
        events.close();

        // the shipped view, as Operation.Event.Transaction opens it on the event
        UIProviderRequestResponse r = request("View.Transaction");
        Map context = r.getViewContext().getQueryContext();
        context.put("ev_id", "tx");
        context.put("ev_root_trans_id", "tx");
        context.put("event_type", "Event.Execution.Incomplete");
        LayeredGraphModel path = ((ContentCell) open(r).getCells().get(0)).getTransactionView().getModel().getLayerAt(0);
        // 1, 1.1 and 1.1.1 start; 1.1.1 and 1.1 return; 1.2 starts and is the incomplete end
        assertEquals(6, path.getItemCount());
        assertFalse(((CallPathTimeDataItem) path.getItemAt(2)).isIncompleteTransaction());
        assertTrue(((CallPathTimeDataItem) path.getItemAt(5)).isIncompleteTransaction());
        // the first call's item keeps the trace in its error context after its row was made
        Map error = ((CallPathTimeDataItem) path.getItemAt(0)).getViewContext().getContext("EV_ERROR_CONTEXT");
        assertEquals("at A.run;\n\rat B.call", error.get("stackTrace"));
    }

    /**
     * The traced transaction "tx2": 1 (A.run) calls 1.1 (B.call, which failed with an IOException),
     * then 1.2 (C.exec). Every row's items show that row's stack tooltip text; drawn on a definition
     * whose tooltips are text keys, closing items show the texts too, and 1.1's return to A.run's
     * row carries A.run's context, not B.call's error class.
     */
    @Test
    public void transactionItemsShowTheirTextsAndReturnInTheCallersContext() throws Throwable {
        long t = System.currentTimeMillis() - 60000;
        EventInsertAdaptor events = DataAdaptorFactory.getInstance().getEventInsertAdaptor("TxTest");
        String[][] calls = {{"1", "Event.J2EE.Method", "A", "run", "0", "100"},
                {"1.1", "Event.J2EE.Method.Errors", "B", "call", "10", "40"}, {"1.2", "Event.J2EE.Method", "C", "exec", "50", "90"}};
        for (String[] c : calls) {
            Map me = new HashMap();
            me.put("entityTypeID", "J2EE.Method");
            me.put("instanceClassID", c[2]);
            me.put("methodID", c[3]);
            if (c[1].endsWith(".Errors")) me.put("errorClassID", "java.io.IOException");
            events.setEvent(ManagedEntityTableFactory.getInstance().getOrCreateID(me), new RenvolinEvent(c[0], "tx2", c[1], "n/a",
                    "tx2", "Event.J2EE.Transaction", new HashMap(), null, t + Long.parseLong(c[4]), t + Long.parseLong(c[5])));
        }
        events.close();
        UIProviderRequestResponse r = request("View.Transaction");
        Map context = r.getViewContext().getQueryContext();
        context.put("ev_id", "tx2");
        context.put("ev_root_trans_id", "tx2");
        context.put("event_type", "Event.J2EE.Transaction");
        ViewContext viewContext = r.getViewContext();
        LayeredGraphModel path = ((ContentCell) open(r).getCells().get(0)).getTransactionView().getModel().getLayerAt(0);
        List rows = new ArrayList(), tooltips = new ArrayList();
        for (int i = 0; i < path.getItemCount(); i++) {
            rows.add(((CallPathTimeDataItem) path.getItemAt(i)).getDisplayName());
            tooltips.add(((CallPathTimeDataItem) path.getItemAt(i)).getStackTooltip());
        }
        // 1.1's error has its own row under B.call's
        assertEquals(Arrays.asList("A.run", "java.io.IOException", "A.run", "C.exec", "A.run", "A.run"), rows);
        assertEquals(Collections.nCopies(6, "Call stack"), tooltips);

        Map segment = new HashMap(), selection = new HashMap();
        segment.put(null, new String[] {"%CODE.UI.Column.Duration%", "%CODE.UI.Column.Duration%"});
        selection.put(null, new String[] {"%CODE.UI.Column.Server%", "%CODE.UI.Column.Server%"});
        ContentTransactionViewDef def = new ContentTransactionViewDef("t", "%CODE.UI.Text.Transaction%", "%CODE.UI.Text.Stack%",
                new HashMap(), segment, selection, new HashMap(), false, new ArrayList(), 80);
        def.setOperationMap(new HashMap());
        def.setNodeOperationMap(new HashMap());
        for (ElementProcessor processor : new ElementProcessor[] {new TransactionViewProcessor(), new TransactionViewProcessor2(),
                new TransactionViewProcessor3()}) {
            path = ((ContentTransactionView) processor.createElement(UIProviderManager.getInstance(), "View.Transaction", null, def,
                    viewContext, null)).getModel().getLayerAt(0);
            Map back = ((CallPathTimeDataItem) path.getItemAt(2)).getViewContext().getQueryContext();
            assertEquals("A", back.get("instanceClassID"));
            assertFalse(back.toString(), back.containsKey("errorClassID") || back.containsKey("instanceClassID_2"));
            for (int i = 0; processor instanceof TransactionViewProcessor && i < path.getItemCount(); i++) {
                assertEquals("item " + i, "Duration", ((CallPathTimeDataItem) path.getItemAt(i)).getPathSegmentTooltip());
                assertEquals("item " + i, "Server", ((CallPathTimeDataItem) path.getItemAt(i)).getSelectionContextDetails());
            }
        }
    }

    /** Tree graphs of styles "tree" and "group" over A -> B, C; B -> D; C -> E: every node and edge has its own ID. */
    @Test
    public void treeGraphGivesEveryNodeAndEdgeItsOwnId() throws Throwable {
        final Map children = new HashMap();
        children.put("A", Arrays.asList("B", "C"));
        children.put("B", Arrays.asList("D"));
        children.put("C", Arrays.asList("E"));
        GenericQuery query = new GenericQuery(new HashMap()) {
            public QueryResult executeGraphQuery(List meList) {
                List result = new ArrayList();
                for (Object name : (List) children.getOrDefault(((ManagedEntity) meList.get(0)).getDisplayName(), new ArrayList())) {
                    result.add(entity((String) name));
                }
                return new QueryResult(result);
            }
        };
        Map roots = new HashMap();
        roots.put("A", entity("A"));
        for (String style : new String[] {"Tree", "Group"}) {
            Method build = UIProviderManager.class.getDeclaredMethod("createTreeGraphGUIModelAs" + style, GenericQuery.class, Map.class, int.class);
            build.setAccessible(true);
            TreeGraphDataModel model = (TreeGraphDataModel) build.invoke(UIProviderManager.getInstance(), query, roots, 10);
            List ids = new ArrayList(), nodes = new ArrayList(Arrays.asList(model.getRoot()));
            for (int i = 0; i < nodes.size(); i++) {
                ids.add(((TreeGraphNode) nodes.get(i)).getNodeData().getID());
                nodes.addAll(Arrays.asList(((TreeGraphNode) nodes.get(i)).getChilds()));
            }
            for (int i = 0; style.equals("Tree") && i < model.getEdges().length; i++) ids.add(model.getEdges()[i].getID());
            assertEquals(style.equals("Tree") ? 9 : 5, ids.size());
            assertEquals(style + " IDs " + ids, ids.size(), new HashSet(ids).size());
        }
    }

    private static ManagedEntity entity(String name) {
        Map ids = new HashMap();
        ids.put("displayNameID", name);
        ids.put("elementID", name);
        return new ManagedEntity(ids, new MetaClass("Test.Entity", null, null, null, null, null, null, false, null, null)) {};
    }

    /** The time window of a trace's events, as the call graph and Gantt views read it: earliest start to latest end. */
    @Test
    public void eventInfoSpansItsEvents() {
        EventInfo info = new EventInfo();
        info.addAllEvents(Arrays.asList(new RenvolinEvent("e1", "Event.J2EE.Transaction", null, new HashMap(), 1000, 1400),
                new RenvolinEvent("e2", "Event.J2EE.Transaction", null, new HashMap(), 500, 900)));
        assertEquals(500, info.getStartTime());
        assertEquals(1400, info.getEndTime());
    }

    private static ContentCell firstCell(String view) throws Throwable {
        return (ContentCell) ((UIProviderRequestResponse) ask("ContentViewQuery", request(view))).getContentView().getCells().get(0);
    }

    @Test
    public void unknownWindowViewGivesNone() throws Throwable {
        assertNull(UIProviderManager.getInstance().getUIMetaData().getWindowViewDefByName("no.such.window"));
        assertNull(UIProviderManager.getInstance().getUIMetaData().createQueryInstance("no.such.query", null, new HashMap()));
    }
}
