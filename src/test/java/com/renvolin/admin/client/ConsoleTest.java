package com.renvolin.admin.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.renvolin.admin.ContentCell;
import com.renvolin.admin.ContentTable;
import com.renvolin.admin.ContentView;
import com.renvolin.admin.ContentViewData;
import com.renvolin.admin.TimeContext;
import com.renvolin.admin.ViewContext;
import com.renvolin.service.ManagerStartTest;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Starts the manager (a child JVM on a copy of the home, free ports) and, under Xvfb when no
 * DISPLAY is set, a console JVM (main below) that goes through LogonDialog's classes as a user
 * would: a wrong and a right password, the default window with its navigation tree, a table view.
 */
public class ConsoleTest {

    @Test
    public void logsOnOpensTheDefaultWindowAndATableView() throws Exception {
        Path home = Files.createTempDirectory("renvolin-home");
        // Uses the built home when target/home exists, else the source home. The manager runs on a
        // temp copy, so it writes only there.
        ManagerStartTest.copy(new File(new File("target/home").isDirectory() ? "target/home" : "src/main/home").toPath().toRealPath(), home);
        int httpPort = ManagerStartTest.freePort();
        // Both ports come from freePort. The shutdown JVM gets the same props, so it finds this
        // manager's home and ports.
        List<String> props = Arrays.asList("-Drenvolin.home=" + home, "-Drenvolin.rmi.registry.port=" + ManagerStartTest.freePort(),
                "-Drenvolin.tomcat.port=" + httpPort);
        Process manager = java(home, "manager.out", null, props, "com.renvolin.service.ServiceController");
        Process xvfb = null;
        try {
            String display = System.getenv("DISPLAY");
            if (display == null) {
                // -displayfd 1 makes Xvfb choose a free display and write its number on stdout.
                // The first line read below is that number.
                xvfb = new ProcessBuilder("Xvfb", "-displayfd", "1", "-screen", "0", "1280x1024x24", "-nolisten", "tcp")
                        .redirectError(home.resolve("xvfb.out").toFile()).start();
                display = ":" + new BufferedReader(new InputStreamReader(xvfb.getInputStream())).readLine().trim();
            }
            // Polls the logon page once a second for up to 180 s. It fails at once if the manager
            // process has died.
            long end = System.currentTimeMillis() + 180000;
            while (!answers(httpPort)) {
                assertTrue("manager exited: see " + home + "/manager.out", manager.isAlive());
                assertTrue("manager did not come up", System.currentTimeMillis() < end);
                Thread.sleep(1000);
            }
            // user.home points at the temp home, so whatever the console keeps under user.home
            // lands in the copy.
            Process console = java(home, "console.out", display, Arrays.asList("-Duser.home=" + home),
                    ConsoleTest.class.getName(), String.valueOf(httpPort));
            assertTrue("console hangs", console.waitFor(180, TimeUnit.SECONDS));
            assertEquals("console failed: " + new String(Files.readAllBytes(home.resolve("console.out"))),
                    0, console.exitValue());
            // The manager is stopped through ServiceWrapper. The forced destroy in finally only
            // matters when this path fails.
            java(home, "shutdown.out", null, props, "com.renvolin.service.ServiceWrapper", "shutdown").waitFor(60, TimeUnit.SECONDS);
            assertTrue("manager still running after shutdown", manager.waitFor(60, TimeUnit.SECONDS));
        } finally {
            // Runs even after a clean shutdown, so a failed assertion never leaves the manager
            // running.
            manager.destroyForcibly();
            if (xvfb != null) {
                xvfb.destroy();
            }
        }
    }

    /** The console's side, run in its own JVM on the given DISPLAY: exits 0 when all went well. */
    public static void main(String[] args) throws Exception {
        try {
            // args[0] is the manager's HTTP port, passed by the test above.
            String codeBase = "http://127.0.0.1:" + args[0] + "/qvadmin/";
            String url = codeBase + "dataServlet";
            TreeApplet applet = new TreeApplet();
            TreeApplet.setLookAndFeel();
            // A one-element array lets the lambda hand the dialog back out.
            LogonDialog[] dialog = new LogonDialog[1];
            // The dialog is built and clicked on the event thread. invokeAndWait returns only
            // after the click handler has run.
            SwingUtilities.invokeAndWait(() -> {
                dialog[0] = new LogonDialog(new JFrame(), "Logon", false, url);
                dialog[0].setUserName("admin");
                dialog[0].setPassword("wrong");
                dialog[0].setVisible(true);
                dialog[0].logonPane.getOkButton().doClick();
            });
            assertFalse(dialog[0].isLogedOn());
            String refusal = "";
            // The refusal text is read from the labels of every showing MessageDialog. Each one is
            // disposed so none is left open.
            for (Window w : Window.getWindows()) {
                if (w instanceof MessageDialog && w.isShowing()) {
                    refusal += text(w);
                    w.dispose();
                }
            }
            assertTrue("no refusal shown: " + refusal, refusal.contains("Invalid password"));

            SwingUtilities.invokeAndWait(() -> {
                dialog[0].setPassword("renvolin-admin");
                dialog[0].logonPane.getOkButton().doClick();
            });
            assertTrue(dialog[0].isLogedOn());
            UserInfo user = dialog[0].getUserInfo();
            applet.postInit(codeBase, url, url, url, user.getUserID(), user.getPassword(), user.getSessionID(),
                    ReferenceHolder.getInstance().getSessionID(), user.getClientName(), 7,
                    ReferenceHolder.getInstance().getDefaultWindowView());
            Window window = ReferenceHolder.getInstance().getWindows()[0];
            assertTrue(window.isShowing());
            JTree tree = find(window, JTree.class);
            assertNotNull("no navigation tree", tree);
            assertTrue("empty navigation tree", tree.getModel().getChildCount(tree.getModel().getRoot()) > 0);

            ViewContext context = new ViewContext();
            // Empty query context, with the last hour as the time window.
            context.setQueryContext(new HashMap());
            context.setTimeContext(new TimeContext(System.currentTimeMillis() - 3600000L, System.currentTimeMillis()));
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
        } catch (Throwable t) {
            t.printStackTrace();
            System.exit(1);
        }
        // An explicit exit is needed because the AWT event thread would otherwise keep this JVM
        // alive.
        System.exit(0);
    }

    /**
     * Joins the text of every JLabel in the component tree, depth first, one per line.
     */
    private static String text(Component c) {
        String s = c instanceof JLabel ? ((JLabel) c).getText() + "\n" : "";
        for (Component child : c instanceof Container ? ((Container) c).getComponents() : new Component[0]) {
            s += text(child);
        }
        return s;
    }

    /**
     * Depth-first search that returns the first component of the type, or null.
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
     * True only on a 200 from the logon page. Connection errors just mean the manager is not up
     * yet.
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
     * Starts a JVM with this JVM's java and classpath, sending stdout and stderr to home/out.
     * DISPLAY is set only when given.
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
