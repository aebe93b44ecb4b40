/*
 * Runs the admin console end to end against a live manager, then checks single console classes in
 * this JVM. The first test copies a home into a temp directory, launches the manager as a child
 * JVM on free ports and polls its logon page until it answers 200. It then launches main in a
 * second JVM, under a private Xvfb display when none is set, and judges that JVM only by its exit
 * code and its captured output. Afterwards it stops the manager through the shutdown command. The
 * helpers spawn JVMs on this class path, poll the HTTP port and search Swing component trees depth
 * first.
 */
package com.renvolin.admin.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.renvolin.admin.ContentCell;
import com.renvolin.admin.ContentTable;
import com.renvolin.admin.ContentTreeTable;
import com.renvolin.admin.ContentTreeTableColumnCellMetadata;
import com.renvolin.admin.ContentTreeTableColumnMetadata;
import com.renvolin.admin.ContentTreeTableGraphicCellMetadata;
import com.renvolin.admin.ContentView;
import com.renvolin.admin.ContentViewData;
import com.renvolin.admin.ListAttribute;
import com.renvolin.admin.NavTree;
import com.renvolin.admin.NavTreeNode;
import com.renvolin.admin.OrderedMap;
import com.renvolin.admin.Operation;
import com.renvolin.admin.TimeContext;
import com.renvolin.admin.TreeTableGraphicCellData;
import com.renvolin.admin.ViewContext;
import com.renvolin.admin.graph.layout.ArchitectureGraphLayout;
import com.renvolin.admin.graph.view.GraphNodeViewObject;
import com.renvolin.admin.model.ProcessData;
import com.renvolin.admin.model.TreeTableNode;
import com.renvolin.admin.renderers.ProcessDataCellEditor;
import com.renvolin.admin.renderers.ProcessDataCellRenderer;
import com.renvolin.dataprovider.Cell;
import com.renvolin.dataprovider.ResultData;
import com.renvolin.dataprovider.SimpleCell;
import com.renvolin.service.ManagerStartTest;
import com.renvolin.util.PropertyFile;
import com.activetree.graphic.gui.model.AtExpandableNodeObject;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.management.ManagementFactory;
import java.lang.management.ThreadMXBean;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Starts the manager (a child JVM on a copy of the home, free ports) and, under Xvfb when no
 * DISPLAY is set, a console JVM (main below) that goes through LogonDialog's classes as a user
 * would: a wrong and a right password, the default window with its navigation tree, a table view,
 * tables without rows, a banner's ticker.
 * The other cases check console classes in this JVM alone.
 */
public class ConsoleTest {

    @Test
    public void logsOnOpensTheDefaultWindowAndATableView() throws Exception {
        // The manager writes into this throwaway copy, never into the source tree; target/home is
        // used when a build has produced it, otherwise src/main/home.
        Path home = Files.createTempDirectory("renvolin-home");
        ManagerStartTest.copy(new File(new File("target/home").isDirectory() ? "target/home" : "src/main/home").toPath().toRealPath(), home);
        // The HTTP port is kept in a variable because the readiness poll and the console's URLs
        // both need it; the registry port only has to reach the child JVMs through props.
        int httpPort = ManagerStartTest.freePort();
        List<String> props = Arrays.asList("-Drenvolin.home=" + home, "-Drenvolin.rmi.registry.port=" + ManagerStartTest.freePort(),
                "-Drenvolin.tomcat.port=" + httpPort);
        // The same props are passed to the shutdown command later, so that command sees the same
        // home and ports as this manager.
        Process manager = java(home, "manager.out", null, props, "com.renvolin.service.ServiceController");
        Process xvfb = null;
        try {
            String display = System.getenv("DISPLAY");
            if (display == null) {
                // With -displayfd 1, Xvfb picks a free display number and prints it on stdout,
                // which the next statement reads; its stderr goes to xvfb.out in the temp home.
                xvfb = new ProcessBuilder("Xvfb", "-displayfd", "1", "-screen", "0", "1280x1024x24", "-nolisten", "tcp")
                        .redirectError(home.resolve("xvfb.out").toFile()).start();
                // The printed number gets a colon prefix to form a DISPLAY value such as ":5".
                display = ":" + new BufferedReader(new InputStreamReader(xvfb.getInputStream())).readLine().trim();
            }
            // The manager has up to 180 s to start answering on its HTTP port.
            long end = System.currentTimeMillis() + 180000;
            while (!answers(httpPort)) {
                // The liveness check runs before the deadline check, so a crashed manager fails at
                // once with the path of its log instead of waiting out the full 180 s.
                assertTrue("manager exited: see " + home + "/manager.out", manager.isAlive());
                assertTrue("manager did not come up", System.currentTimeMillis() < end);
                Thread.sleep(1000);
            }
            // user.home points at the temp home, so anything the console writes under the user's
            // home stays in the copy; the HTTP port becomes main's args[0].
            Process console = java(home, "console.out", display, Arrays.asList("-Duser.home=" + home),
                    ConsoleTest.class.getName(), String.valueOf(httpPort));
            // waitFor returns false when 180 s pass, and that fails this assertion.
            assertTrue("console hangs", console.waitFor(180, TimeUnit.SECONDS));
            // The console's whole combined output goes into the failure message, because main only
            // signals failure through exit code 1.
            assertEquals("console failed: " + new String(Files.readAllBytes(home.resolve("console.out"))),
                    0, console.exitValue());
            // The shutdown command's own exit is not checked; the next assertion requires the
            // manager itself to exit within 60 s.
            java(home, "shutdown.out", null, props, "com.renvolin.service.ServiceWrapper", "shutdown").waitFor(60, TimeUnit.SECONDS);
            assertTrue("manager still running after shutdown", manager.waitFor(60, TimeUnit.SECONDS));
        } finally {
            // The forced kill runs on every path, so a failed assertion never leaves the manager
            // or Xvfb running; on a process that already exited it has no effect.
            manager.destroyForcibly();
            if (xvfb != null) {
                xvfb.destroy();
            }
        }
    }

    @Test
    public void listAttributeAndViewContextCloneKeepWhatTheCallerSet() {
        // Built with these arguments, none of the three "not" flags may be set.
        ListAttribute list = new ListAttribute(3, null, false, new ArrayList(), null, null, 0, 0, true, true, true, null);
        assertFalse(list.isNotEditable() || list.isNotEnabled() || list.isNotVisible());

        // The clone must not share maps with its source. Writes to the clone's query context and
        // table context leave the source's query map empty, and the source still has no table
        // context.
        ViewContext source = new ViewContext();
        source.setQueryContext(new HashMap());
        ViewContext clone = (ViewContext) source.clone();
        clone.getQueryContext().put("host", "a");
        clone.getTableContext().put("page", "2");
        assertTrue(source.getQueryContext().isEmpty());
        assertEquals(null, source.getContext(ViewContext.TABLE_CONTEXT));
    }

    @Test
    public void htmlTableRowsAndTreeTableRowsKeepTheirOwnData() {
        // Row 0 holds four HTML lines and row 1 holds one, so setTableRowHeight has to give row 0
        // more height.
        JTable table = new JTable(new Object[][] {{"<html>1<br>2<br>3<br>4</html>"}, {"<html>1</html>"}}, new Object[] {"c"});
        ContentTableViewProvider.setTableRowHeight(table);
        assertTrue(table.getRowHeight(0) > table.getRowHeight(1));

        // Two navigation nodes match the two data rows. The check that follows needs index 1 to
        // carry "b", the second row's data, and not a copy of the first row's.
        NavTree nav = new NavTree("t");
        nav.setChildren(Arrays.asList(navNode("A"), navNode("B")));
        ContentTreeTableColumnMetadata column = new ContentTreeTableColumnMetadata("10", "c", new ContentTreeTableColumnCellMetadata("c",
                Collections.singletonList(new ContentTreeTableGraphicCellMetadata("v", ContentTreeTableGraphicCellMetadata.TYPESTRING_OVAL))));
        List rows = Arrays.asList(Collections.singletonList(new TreeTableGraphicCellData(1, Collections.singletonList("a"), "a", null)),
                Collections.singletonList(new TreeTableGraphicCellData(1, Collections.singletonList("b"), "b", null)));
        GuiTreeTable treeTable = new GuiTreeTable(new ContentTreeTable(new String[] {"c"}, Collections.singletonList(column), nav, rows), null);
        ProcessData cell = (ProcessData) ((TreeTableNode) treeTable.ttModel.getRoot()).getValueAt(1);
        assertEquals("b", cell.getCellElements()[0].getElementValue());
    }

    /**
     * Only the name and label are filled in; every other argument is null, false or 0.
     */
    private static NavTreeNode navNode(String name) {
        return new NavTreeNode(name, name, null, null, null, null, null, false, false, null, null, null, 0, null, null, null);
    }

    /** A table set to sort by a column or a key with no sort order exports its rows ascending, as its view shows them. */
    @Test
    public void tableWithoutSortOrderExportsAscending() throws Exception {
        // PropertyFile holds shared state across tests in this JVM, so it is initialised only when
        // nothing has set it up yet.
        if (!PropertyFile.isInitialized()) PropertyFile.init(new HashMap()); // ResultData reads its trace setting
        // Two passes. Without byKey, sorting is by load with b=3 and a=1, so the CSV lists a,1
        // then b,3. With byKey, sorting is by host with b=1 and a=3, so it lists a,3 then b,1. In
        // both passes row a comes first, the ascending order.
        for (boolean byKey : new boolean[] {false, true}) {
            ResultData data = new ResultData(1, new Cell[] {new SimpleCell(0L)});
            data.setKeyColumnName(0, "host");
            data.setColumnName(0, "load");
            data.addRow(new String[] {"b"}, new Cell[] {new SimpleCell(byKey ? 1L : 3L)});
            data.addRow(new String[] {"a"}, new Cell[] {new SimpleCell(byKey ? 3L : 1L)});
            // Host is key column 0 and load is value column 0; the -1 entries mark the other kind
            // for each.
            ContentTable table = new ContentTable(new String[] {"50%", "50%"}, new String[] {"host", "load"},
                    new int[] {0, -1}, new int[] {-1, 0}, new int[0], data, 0, 0, 0, true);
            table.setColumnIndex(byKey ? 0 : 1);
            table.setSortByKey(byKey);
            table.setSortByColumn(!byKey);
            // The expected CSV starts with two empty lines, then the header, then one line per
            // row.
            assertEquals(byKey ? "\n\nhost, load\na, 3\nb, 1\n" : "\n\nhost, load\na, 1\nb, 3\n",
                    new ContentTableViewProvider(null, table, new OrderedMap()).getCsv("Hosts", 400));
        }
    }

    @Test
    public void treeNodeDataReadWithAnOperationIsWrittenAgain() {
        // An Operation is written to XML and read into a fresh TreeNodeData. It must come back as
        // an Operation and be written again as an indented <operation> element.
        TreeNodeData node = new TreeNodeData();
        node.setOperations(new ArrayList(Arrays.asList(new Operation("open", "Open", "cv", null, null, null, null, null))));
        TreeNodeData read = new TreeNodeData();
        read.setXml(node.getXml());
        assertTrue(read.getOperations().get(0) instanceof Operation);
        assertTrue(read.getXml().contains("  <operation>\n"));
    }

    @Test
    public void processDataEditorShowsTheRenderedCell() {
        // The editor has to hand back the very component the renderer returns for the same cell,
        // so assertSame compares identity, not equal content.
        ProcessDataCellRenderer renderer = new ProcessDataCellRenderer();
        JTable table = new JTable(1, 1);
        ProcessData data = new ProcessData(ProcessData.NORMAL);
        Component edited = new ProcessDataCellEditor(renderer).getTableCellEditorComponent(table, data, false, 0, 0);
        assertSame(renderer.getTableCellRendererComponent(table, data, false, true, 0, 0), edited);
    }

    @Test
    public void architectureLayoutKeepsTheEdgeRoomOnEveryPass() {
        // The stub node is 800 wide, while the overridden getEdgeMaxXY reports edges reaching
        // x=900.
        final GraphNodeViewObject root = new GraphNodeViewObject() {
            public int getWidth() { return 800; }
            public int getHeight() { return 100; }
            public void draw(Graphics g) { }
        };
        final int[] widths = new int[2];
        // The instance initializer runs after the superclass constructor and calls getViewSize
        // twice in a row. Both calls must give 900, so the edge extent beats the 800-wide node on
        // the first pass and on the repeat alike.
        new ArchitectureGraphLayout() {
            {
                widths[0] = getViewSize(new JPanel(), root).width;
                widths[1] = getViewSize(new JPanel(), root).width;
            }
            protected Point getEdgeMaxXY(AtExpandableNodeObject node) {
                return new Point(900, 0);
            }
        };
        assertEquals(900, widths[0]);
        assertEquals(900, widths[1]);
    }

    /** The console's side, run in its own JVM on the given DISPLAY: exits 0 when all went well. */
    public static void main(String[] args) throws Exception {
        // Any Throwable, failed assertions included, prints its stack trace into console.out and
        // exits with 1, which is all the parent test inspects.
        try {
            // The port comes from args[0]; the logon dialog, postInit and the data request all use
            // the same dataServlet URL.
            String codeBase = "http://127.0.0.1:" + args[0] + "/qvadmin/";
            String url = codeBase + "dataServlet";
            TreeApplet applet = new TreeApplet();
            TreeApplet.setLookAndFeel();
            LogonDialog[] dialog = new LogonDialog[1];
            // The dialog is built and clicked on the event thread. The assertions below run only
            // after this block has returned.
            SwingUtilities.invokeAndWait(() -> {
                dialog[0] = new LogonDialog(new JFrame(), "Logon", false, url);
                dialog[0].setUserName("admin");
                dialog[0].setPassword("wrong");
                dialog[0].setVisible(true);
                dialog[0].logonPane.getOkButton().doClick();
            });
            assertFalse(dialog[0].isLogedOn());
            String refusal = "";
            // The refusal is read from every showing MessageDialog by joining the text of its
            // JLabels. Each one is disposed so it does not stay open during later steps.
            for (Window w : Window.getWindows()) {
                if (w instanceof MessageDialog && w.isShowing()) {
                    refusal += text(w);
                    w.dispose();
                }
            }
            assertTrue("no refusal shown: " + refusal, refusal.contains("Invalid password"));

            // The same dialog is tried again with the right password.
            SwingUtilities.invokeAndWait(() -> {
                dialog[0].setPassword("renvolin-admin");
                dialog[0].logonPane.getOkButton().doClick();
            });
            assertTrue(dialog[0].isLogedOn());
            UserInfo user = dialog[0].getUserInfo();
            applet.postInit(codeBase, url, url, url, user.getUserID(), user.getPassword(), user.getSessionID(),
                    ReferenceHolder.getInstance().getSessionID(), user.getClientName(), 7,
                    ReferenceHolder.getInstance().getDefaultWindowView());
            // After postInit, the first window held by ReferenceHolder must be showing and hold a
            // navigation tree whose root has at least one child.
            Window window = ReferenceHolder.getInstance().getWindows()[0];
            assertTrue(window.isShowing());
            JTree tree = find(window, JTree.class);
            assertNotNull("no navigation tree", tree);
            assertTrue("empty navigation tree", tree.getModel().getChildCount(tree.getModel().getRoot()) > 0);

            // The query covers the last hour up to now.
            ViewContext context = new ViewContext();
            context.setQueryContext(new HashMap());
            context.setTimeContext(new TimeContext(System.currentTimeMillis() - 3600000L, System.currentTimeMillis()));
            // The request goes straight to the data URL. Rows are summed over every ContentTable
            // cell that has result data, and View.Summary must yield at least one row in total.
            HttpReply reply = GuiUtil.getReplyData(new HttpRequest(ReferenceHolder.getInstance().getUserInfo(),
                    "ContentView", new ContentViewData("View.Summary", context)), ReferenceHolder.getInstance().getDataUrl(), window);
            int rows = 0;
            for (Object cell : ((ContentView) reply.data).getCells()) {
                Object element = ((ContentCell) cell).getContentCellData();
                if (element instanceof ContentTable && ((ContentTable) element).getResultData() != null) {
                    rows += ((ContentTable) element).getResultData().rowCount();
                }
            }
            assertTrue("no table rows in View.Summary", rows > 0);

            // Each table style, 1 and 2, must still give a panel when its result data has no rows.
            for (int style = 1; style <= 2; style++) {
                assertNotNull("no table of style " + style + " without rows", emptyTable(style));
            }
            ContentTreeTableColumnMetadata column = new ContentTreeTableColumnMetadata("100", "c", new ContentTreeTableColumnCellMetadata("c",
                    Collections.singletonList(new ContentTreeTableGraphicCellMetadata("v", ContentTreeTableGraphicCellMetadata.TYPESTRING_OVAL))));
            // A tree table with an empty row list must also give a panel when built on the event
            // thread.
            ContentTreeTable treeTable = new ContentTreeTable(new String[] {"c"}, Collections.singletonList(column), new NavTree("t"), new ArrayList());
            ContentCell treeCell = new ContentCell("Tree", treeTable, "1", "1", "v", 0, 0, 0, 1, 1, 0, 0, null);
            GuiContentView view = new GuiContentView();
            JPanel[] panel = new JPanel[1];
            SwingUtilities.invokeAndWait(() -> panel[0] = new ContentExpandableTableViewProvider(treeCell, view, new OrderedMap())
                    .getTables("Tree", 1, new Hashtable(), new Hashtable(), view));
            assertNotNull("no tree table without rows", panel[0]);

            // The banner check comes last; on success the exit below ends the JVM and its windows.
            bannerTickerStopsWhenRemovedRunsAgainWhenAddedBackAndRestsWhileHidden();
        } catch (Throwable t) {
            t.printStackTrace();
            System.exit(1);
        }
        System.exit(0);
    }

    /** A table over result data with no rows, as the console builds it for a cell of the given style. */
    private static JPanel emptyTable(int style) throws Exception {
        // The SimpleCell serves only as the column's cell template; no addRow call follows, so the
        // table has zero rows.
        ResultData data = new ResultData(1, new Cell[] {new SimpleCell("")});
        data.setKeyColumnName(0, "host");
        data.setColumnName(0, "load");
        ContentTable table = new ContentTable(new String[] {"50%", "50%"}, new String[] {"host", "load"},
                new int[] {0, -1}, new int[] {-1, 0}, new int[0], data, 0, 0, 0, true);
        table.setTableStyle(style);
        ContentCell cell = new ContentCell("Hosts", table, "1", "1", "v", 0, 0, 0, 1, 1, 0, 0, null);
        JPanel[] panel = new JPanel[1];
        SwingUtilities.invokeAndWait(() -> panel[0] = new ContentTableViewProvider(cell, table, new OrderedMap())
                .getTables("Hosts", 1, new Hashtable(), new Hashtable(), new GuiContentView()));
        return panel[0];
    }

    /** A banner that notes each ticker thread it runs on. */
    static class Banner extends BannerAnimator {
        /**
         * The list is synchronized because ticker threads add to it while the test thread reads
         * it.
         */
        final List<Thread> tickers = Collections.synchronizedList(new ArrayList<Thread>());

        /**
         * The current thread is recorded before the banner's own loop starts.
         */
        public void run() {
            tickers.add(Thread.currentThread());
            super.run();
        }

        /**
         * Polls every 10 ms, up to 200 times (about 2 s), until at least n+1 threads are recorded.
         * If none came, get(n) throws IndexOutOfBoundsException.
         */
        Thread ticker(int n) throws InterruptedException {
            for (int i = 0; i < 200 && tickers.size() <= n; i++) {
                Thread.sleep(10);
            }
            return tickers.get(n);
        }
    }

    /**
     * Three phases, all with 2 s joins. Removing the banner must end its ticker, adding it back
     * must start a new one, and disposing the frame must end that one too.
     */
    private static void bannerTickerStopsWhenRemovedRunsAgainWhenAddedBackAndRestsWhileHidden() throws Exception {
        Banner banner = new Banner();
        JFrame frame = new JFrame();
        SwingUtilities.invokeAndWait(() -> {
            frame.add(banner);
            frame.setSize(300, 100);
            frame.setVisible(true);
            banner.start();
        });
        Thread first = banner.ticker(0);
        SwingUtilities.invokeAndWait(() -> frame.remove(banner));
        first.join(2000);
        assertFalse("ticker still runs after the banner was removed", first.isAlive());
        // The new thread is expected as the second one recorded, index 1.
        SwingUtilities.invokeAndWait(() -> frame.add(banner));
        Thread second = banner.ticker(1);
        assertTrue(second.isAlive());
        SwingUtilities.invokeAndWait(frame::dispose);
        second.join(2000);
        assertFalse(second.isAlive());

        // This banner is never added to a frame and is hidden. Over 500 ms its ticker may use
        // under 100 ms of CPU time (100,000,000 ns), so it must wait rather than spin.
        Banner hidden = new Banner();
        hidden.setVisible(false);
        hidden.start();
        try {
            ThreadMXBean mx = ManagementFactory.getThreadMXBean();
            long threadId = hidden.ticker(0).getId();
            long before = mx.getThreadCpuTime(threadId);
            Thread.sleep(500);
            long used = mx.getThreadCpuTime(threadId) - before;
            assertTrue("hidden ticker used " + used / 1000000 + " ms of CPU in 500 ms", used < 100000000L);
        } finally {
            // stop runs in finally so a failed CPU check does not leave the ticker running.
            hidden.stop();
        }
    }

    /**
     * Depth-first walk adding the text of each JLabel followed by a newline; components that are
     * not containers end the recursion.
     */
    private static String text(Component c) {
        String s = c instanceof JLabel ? ((JLabel) c).getText() + "\n" : "";
        for (Component child : c instanceof Container ? ((Container) c).getComponents() : new Component[0]) {
            s += text(child);
        }
        return s;
    }

    /**
     * Depth first: the component itself is checked before its children. The first match is
     * returned, and null if nothing matches.
     */
    private static <T> T find(Component c, Class<T> type) {
        if (type.isInstance(c)) {
            return type.cast(c);
        }
        for (Component child : c instanceof Container ? ((Container) c).getComponents() : new Component[0]) {
            T found = find(child, type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Any exception, such as a refused connection before the server binds, counts as "not up yet",
     * just as a status other than 200 does.
     */
    private static boolean answers(int port) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/qvadmin/logon").openConnection();
            return c.getResponseCode() == 200;
        } catch (Exception notYet) {
            return false;
        }
    }

    /**
     * The child runs this JVM's java binary with this class path, so the test classes and main are
     * found. Stdout and stderr are merged into one file under home. DISPLAY is set only when a
     * value is given, and main holds the class name followed by its arguments.
     */
    private static Process java(Path home, String out, String display, List<String> props, String... main) throws Exception {
        List<String> cmd = new ArrayList<>(Arrays.asList(
                System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path")));
        cmd.addAll(props);
        cmd.addAll(Arrays.asList(main));
        ProcessBuilder pb = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(home.resolve(out).toFile());
        if (display != null) {
            pb.environment().put("DISPLAY", display);
        }
        return pb.start();
    }
}
