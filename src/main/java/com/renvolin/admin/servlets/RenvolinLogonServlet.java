/*
 * Serves the HTML logon pages for the manager's web admin. GET requests are routed by the
 * requestName parameter: "logon" gets a page that embeds the logon applet, "BookmarkedViewLogon"
 * gets either a bookmark-viewer applet or a bookmark-load logon applet depending on whether
 * credentials came with the request, and any other value, or none, gets a short error page. Each
 * of the three applet pages writes a header and an optional escaped error message, then asks the
 * service locator whether the manager is up. If it is down, the page gets a fixed error and a Try
 * again form instead of the applet. Query strings passed on to applets have their user and
 * password parameters removed and are HTML-escaped first.
 */
package com.renvolin.admin.servlets;

import com.renvolin.service.ServiceLocator;
import com.renvolin.util.Log;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class RenvolinLogonServlet extends HttpServlet {
    /**
     * Product title placed in every page title, in the unavailable-manager message, and in the
     * applet name and alt values, so changing it changes all of them at once.
     */
    private static final String ORACLE_ENTERPRISE_MANAGER_GRID_CONTROL
        = "Oracle Composite Application Monitor and Modeler";
    /**
     * Fixed markup written in place of the applet whenever isServerUp returns false. It is built
     * once from constants and holds no request data, so it needs no escaping.
     */
    private static final String standardErrorMessage =
            "<p><center>"
            + "<font color='#000000' face='Arial, Helvetica, sans-serif'> \n"
            + "      <font color='red' face=''> Critical: "
            + ORACLE_ENTERPRISE_MANAGER_GRID_CONTROL
            + " - Manager is not available. "
            + "</font>      "
            + "<br>You must start the manager and try again later."
            + "</font>"
            + "</center></p>\n";
    /** The bookmark's user and password parameters, kept out of the query string a page echoes */
    private static final String CREDENTIAL_PARAMETERS = "(^|&)(user|password)=[^&]*";

    public RenvolinLogonServlet() {
        super();
    }

    /**
     * Calls super.init first so the inherited config accessors work, then hands the same config to
     * WebInitializer before any request is served; the container calls init once per servlet
     * instance.
     */
    public void init(ServletConfig config) throws ServletException {
        super.init(config);
        WebInitializer.initInstance(config);
    }

    /**
     * Only GET is handled, so every parameter read later comes from the query string; the two log
     * lines bracket the whole request for tracing.
     */
    public void doGet(HttpServletRequest req, HttpServletResponse res)
        throws ServletException, IOException {

        Log.info.msg("doGet()...start", "");
        this.processRequest(req, res);
        Log.info.msg("doGet()...end", "");
    }

    /**
     * Dispatches on requestName; the match is exact and case-sensitive, so "Logon" or "logon "
     * fall through to the unknown-request page.
     */
    private void processRequest(HttpServletRequest req, HttpServletResponse res)
        throws ServletException, IOException {

        String requestName = req.getParameter("requestName");
        Log.info.msg("requestName=" + requestName, "");
        // A missing requestName is handled before any equals call, so the comparisons below never
        // run on null.
        if (requestName == null) {
            serveUnknownRequestPage(req, res);
            return;
        }
        if (requestName.equals("logon")) {
            serveLogonPage(req, res);
        } else if (requestName.equals("BookmarkedViewLogon")) {
            String user = req.getParameter("user");
            String password = req.getParameter("password");

            // Both values must be present and neither may be the literal text "null" in any case.
            // For example, user=admin&password=x goes to the bookmark page, while
            // user=NULL&password=x or a request with no password goes to the load-logon page,
            // where the applet collects credentials.
            if ((user != null && password != null) &&
                !user.equalsIgnoreCase("null") &&
                !password.equalsIgnoreCase("null")) {
                serveBookmarkLogonPage(req, res);
            } else {
                serveBookmarkLoadLogonPage(req, res);
            }
        } else {
            serveUnknownRequestPage(req, res);
        }
    }

    /**
     * Writes a one-line error page and closes the writer, so nothing more can be written to this
     * response afterwards.
     */
    void serveUnknownRequestPage(HttpServletRequest req,
            HttpServletResponse res) throws ServletException, IOException {

        PrintWriter out = res.getWriter();
        out.println("<html><body><h2>Error: unknow logon request.</h2></body></html>");
        out.flush();
        out.close();
    }

    /**
     * Builds the plain logon page in three steps: header, optional error, then either the applet
     * markup or, when the manager is down, the fixed error plus Try again form.
     */
    void serveLogonPage(HttpServletRequest req, HttpServletResponse res)
        throws ServletException, IOException {

        // The caller's address, as seen by the container, is logged and also passed to the applet
        // as its clientAddress parameter.
        String clientAddress = req.getRemoteAddr();
        Log.info.msg("serveLogonPage()...clientAddress=" + clientAddress, "");
        PrintWriter out = res.getWriter();
        String header =
            "<html> \n<head>\n<title> "
            + ORACLE_ENTERPRISE_MANAGER_GRID_CONTROL
            + " - Logon </title>\n</head> \n<body> \n";
        out.write(header);

        // errorMessage comes from the query string, for example when a failed logon sends the user
        // back here, so it is escaped before being placed in the page.
        String errorMessage = req.getParameter("errorMessage");
        if (errorMessage != null) {
            String msg = "<p><center>"
                + "<font color='#000000' face='Arial, Helvetica, sans-serif'> \n"
                + "  <font color='red' face=''> Failed to logon to the manager.\n\""
                + escapeHtml(errorMessage) + "\" </font></p>"
                + "</font></center></p>\n";
            out.write(msg);
        }

        // The status check runs after the header and any error text are written, so a down manager
        // still yields a titled page. This branch returns before the applet markup and footer are
        // written.
        if (!isServerUp()) {
            out.write(standardErrorMessage);
            writeTryAgainForm(req, res);
            return;
        }

        // The OBJECT element is used by browsers that load applets through a classid; browsers
        // that ignore it read the EMBED inside COMMENT instead, and NOEMBED text appears when no
        // plug-in is available. Both forms carry the same applet class, archives, size and
        // parameters, so a change to one has to be made to the other.
        String body =
            "<center>\n"
            + "<table border='0' cellpadding='0' cellspacing='6' width='500'> \n"
            + "  <tr> \n"
            + "    <td> \n"
            + "      <OBJECT \n"
            + "        codeBase='http://java.sun.com/products/plugin/autodl/jinstall-1_4_1-windows-i586.cab#Version=1,4,1' \n"
            + "        width='500' height='390' classid='clsid:8AD9C840-044E-11D1-B3E9-00805F499D93'> \n"
            + "        <PARAM NAME='CODE' VALUE='com.renvolin.admin.client.RenvolinManagerLogonPane'> \n"
            + "        <PARAM NAME='CODEBASE' VALUE='.'> \n"
            + "        <PARAM NAME='ARCHIVE' VALUE='renvolin_ui_signed.jar, \n"
            + "           smartjcommon_1.0_signed.jar,  \n"
            + "           smartjswing_1.0_signed.jar,  \n"
            + "           smartjprint_1.5.9_signed.jar,  \n"
            + "           smartjgraph_1.0_signed.jar'>  \n"
            + "        <PARAM NAME='type' VALUE='application/x-java-applet;version=1.4.1'> \n"
            + "        <PARAM NAME='scriptable' VALUE='false'> \n"
            + "        <PARAM NAME='name' VALUE='" + ORACLE_ENTERPRISE_MANAGER_GRID_CONTROL + " login'> \n"
            + "        <PARAM NAME='alt' VALUE='" + ORACLE_ENTERPRISE_MANAGER_GRID_CONTROL + " login'> \n"
            + "        <PARAM name='clientAddress' value='" + clientAddress + "' > \n"
            + "        <PARAM name='logonAction' value='dataServlet' > \n"
            + "        <PARAM name='PROGRESS_DIALOG_ENABLED' value='true' > \n"
            + "      <COMMENT>  \n"
            + "        <EMBED  \n"
            + "            name='" + ORACLE_ENTERPRISE_MANAGER_GRID_CONTROL + " login' \n"
            + "            type='application/x-java-applet;version=1.4.1' \n"
            + "            CODE=com.renvolin.admin.client.RenvolinManagerLogonPane \n"
            + "            CODEBASE=. \n"
            + "            ARCHIVE=renvolin_ui_signed.jar,smartjcommon_1.0_signed.jar,smartjswing_1.0_signed.jar,smartjprint_1.5.9_signed.jar,smartjgraph_1.0_signed.jar \n"
            + "            WIDTH=500 \n"
            + "            HEIGHT=390 \n"
            + "            scriptable=false \n"
            + "            pluginspage=http://java.sun.com/products/archive/index.html \n"
            + "            clientAddress=" + clientAddress + " \n"
            + "            logonAction=dataServlet \n"
            + "            PROGRESS_DIALOG_ENABLED=true > \n"
            + "          <NOEMBED> \n"
            + "                   <p>No Java 2 SDK, Standard Edition v 1.4.1 Plug-in is installed yet into this machine.  \n"
            + "                   You must have to install the JRE Version 1.4.1 Java runtime in your system \n"
            + "                   for the manager to run from this browser. </p> <p>Internet explorer \n"
            + "                   browser may atomatically download the appropriate JVM Plug-In from Sun's website for \n"
            + "                   installation. If it does not automatically install the JVM for you, then you can \n"
            + "                   download it from http://java.sun.com/products/archive/index.html. Once you have  \n"
            + "                   finished the JVM plug-in installation, you can come back to the manager login \n"
            + "                   page for login.</p> \n"
            + "           </NOEMBED> \n"
            + "         </EMBED> \n"
            + "       </COMMENT> \n"
            + "      </OBJECT>  \n"
            + "    </td>  \n"
            + "  </tr>  \n"
            + "</table>  \n"
            + "</center>  \n";

        out.write(body);
        // Writes the trailing markup, then flushes and closes the writer to complete the response.
        String footer =
            "<body> \n"
            + "<html> \n";
        out.write(footer);
        out.flush();
        out.close();
        Log.info.msg("serveLogonPage()...done", "");
    }

    /**
     * Same flow as serveLogonPage, but embeds a 1x1 bookmark-viewer applet and passes it the
     * request's query string, minus credentials, as QUERY_STRING so the applet can restore the
     * bookmarked view.
     */
    void serveBookmarkLogonPage(HttpServletRequest req, HttpServletResponse res)
        throws ServletException, IOException {

        // Removes user and password pairs before the string is echoed into the page. For
        // user=a&requestName=BookmarkedViewLogon&password=b&view=x, the pattern deletes "user=a"
        // at the start and "&password=b", leaving "&requestName=BookmarkedViewLogon&view=x".
        String qString = req.getQueryString().replaceAll(CREDENTIAL_PARAMETERS, "");
        String clientAddress = req.getRemoteAddr();
        Log.info.msg("serveBookmarkLogonPage()...clientAddress=" + clientAddress, "");
        PrintWriter out = res.getWriter();
        String header =
            "<html> \n<head>\n<title>"
            + ORACLE_ENTERPRISE_MANAGER_GRID_CONTROL
            + " - Logon </title>\n</head> \n<body> \n";
        out.write(header);

        String errorMessage = req.getParameter("errorMessage");
        if (errorMessage != null) {
            String msg = "<p><center>"
                + "<font color='#000000' face='Arial, Helvetica, sans-serif'> \n"
                + "  <font color='red' face=''> Failed to logon to the manager.\n\"" + escapeHtml(errorMessage) + "\" </font></p>"
                + "</font></center></p>\n";
            out.write(msg);
        }

        if (!isServerUp()) {
            out.write(standardErrorMessage);
            writeTryAgainForm(req, res);
            return;
        }

        // Width and height of 1 keep the applet practically invisible. Unlike the logon page, it
        // also gets a dataUrl parameter pointing at dataServlet, and the escaped query string in
        // both the OBJECT and EMBED forms.
        String body =
            "<center>\n"
            + "<table border='0' cellpadding='0' cellspacing='6' width='500'> \n"
            + "  <tr> \n"
            + "    <td> \n"
            + "      <OBJECT \n"
            + "        codeBase='http://java.sun.com/products/plugin/autodl/jinstall-1_4_1-windows-i586.cab#Version=1,4,1' \n"
            + "        width=1 height=1 classid='clsid:8AD9C840-044E-11D1-B3E9-00805F499D93'> \n"
            + "        <PARAM NAME=CODE VALUE=com.renvolin.admin.client.BookmarkViewerApplet> \n"
            + "        <PARAM NAME=CODEBASE VALUE=.> \n"
            + "        <PARAM NAME=ARCHIVE VALUE=renvolin_ui_signed.jar,smartjcommon_1.0_signed.jar,smartjswing_1.0_signed.jar,smartjprint_1.5.9_signed.jar,smartjgraph_1.0_signed.jar>  \n"
            + "        <PARAM NAME=type VALUE='application/x-java-applet;version=1.4.1'> \n"
            + "        <PARAM NAME=scriptable VALUE=false> \n"
            + "        <PARAM NAME=name VALUE=" + ORACLE_ENTERPRISE_MANAGER_GRID_CONTROL + " login> \n"
            + "        <PARAM NAME=alt VALUE=" + ORACLE_ENTERPRISE_MANAGER_GRID_CONTROL + " login> \n"
            + "        <PARAM name=clientAddress value=" + clientAddress + " > \n"
            + "        <param name=dataUrl value=dataServlet> \n"
            + "        <PARAM name=logonAction value=dataServlet > \n"
            + "        <PARAM name='PROGRESS_DIALOG_ENABLED' value='true' > \n"
            + "        <PARAM name=QUERY_STRING value=" + escapeHtml(qString) + " > \n"
            + "      <COMMENT>  \n"
            + "        <EMBED  \n"
            + "            name='" + ORACLE_ENTERPRISE_MANAGER_GRID_CONTROL + " login' \n"
            + "            type=application/x-java-applet;version=1.4.1 \n"
            + "            CODE=com.renvolin.admin.client.BookmarkViewerApplet \n"
            + "            CODEBASE=. \n"
            + "            ARCHIVE=renvolin_ui_signed.jar,smartjcommon_1.0_signed.jar,smartjswing_1.0_signed.jar,smartjprint_1.5.9_signed.jar,smartjgraph_1.0_signed.jar \n"
            + "            WIDTH=1 \n"
            + "            HEIGHT=1 \n"
            + "            scriptable=false \n"
            + "            pluginspage=http://java.sun.com/products/archive/index.html \n"
            + "            clientAddress=" + clientAddress + " \n"
            + "            dataUrl=dataServlet \n"
            + "            logonAction=dataServlet \n"
            + "            PROGRESS_DIALOG_ENABLED=true  \n"
            + "            QUERY_STRING='"+ escapeHtml(qString) + "' > \n"
            + "          <NOEMBED> \n"
            + "                   <p>No Java 2 SDK, Standard Edition v 1.4.1 Plug-in is installed yet into this machine.  \n"
            + "                   You must have to install the JRE Version 1.4.1 Java runtime in your system \n"
            + "                   for the manager to run from this browser. </p> <p>Internet explorer \n"
            + "                   browser may atomatically download the appropriate JVM Plug-In from Sun's website for \n"
            + "                   installation. If it does not automatically install the JVM for you, then you can \n"
            + "                   download it from http://java.sun.com/products/archive/index.html. Once you have  \n"
            + "                   finished the JVM plug-in installation, you can come back to the manager login \n"
            + "                   page for login.</p> \n"
            + "           </NOEMBED> \n"
            + "         </EMBED> \n"
            + "       </COMMENT> \n"
            + "      </OBJECT>  \n"
            + "    </td>  \n"
            + "  </tr>  \n"
            + "</table>  \n"
            + "</center>  \n";

        out.write(body);
        String footer =
            "<body> \n"
            + "<html> \n";
        out.write(footer);
        out.flush();
        out.close();
        Log.info.msg("serveLogonPage()...done", "");
    }

    /**
     * Reports the manager as down unless the locator explicitly says it is up; the result starts
     * as false and is changed only by a successful call.
     */
    boolean isServerUp() {
        boolean isServerUp = false;
        try {
            Log.info.msg("Just B4 Requesting for the SERVER STATUS to the ServiceLocator", "");
            // This lookup can reach a remote service, so it is logged before and after to show
            // where a hang or delay happens.
            isServerUp = ServiceLocator.getInstance().isServiceUp();
            Log.info.msg("Just AFTER receiving SERVER STATUS reply from the ServiceLocator...isManagerUp? " + isServerUp, "");
        } catch (Throwable ex) {
            Log.info.msg("Got exception when trying to getRemoteServer() status.", "");
            Log.recordException(ex, "");
        }

        return isServerUp;
    }

    /**
     * Used for bookmarked views that arrive without usable credentials: it shows a full-size logon
     * applet that is also given the bookmark's query string, so after logon the applet can open
     * the view.
     */
    void serveBookmarkLoadLogonPage(HttpServletRequest req, HttpServletResponse res)
        throws ServletException, IOException {

        // processRequest has already confirmed that requestName is a parameter, and because the
        // request is a GET, the name appears in this string.
        String qString = req.getQueryString();
        int idx = qString.indexOf("requestName");
        // Keeps everything from "requestName" onward, then strips credentials. For example,
        // x=1&requestName=BookmarkedViewLogon&user=null becomes
        // requestName=BookmarkedViewLogon&user=null and then requestName=BookmarkedViewLogon.
        qString = qString.substring(idx).replaceAll(CREDENTIAL_PARAMETERS, "");

        String clientAddress = req.getRemoteAddr();
        Log.info.msg("serveLogonPage()...clientAddress=" + clientAddress, "");
        PrintWriter out = res.getWriter();
        String header =
            "<html> \n<head>\n<title>"
            + ORACLE_ENTERPRISE_MANAGER_GRID_CONTROL
            + " - Logon </title>\n</head> \n<body> \n";
        out.write(header);

        String errorMessage = req.getParameter("errorMessage");
        if (errorMessage != null) {
            String msg = "<p><center>"
                + "<font color='#000000' face='Arial, Helvetica, sans-serif'> \n"
                + "  <font color='red' face=''> Failed to logon to the manager.\n\"" + escapeHtml(errorMessage) + "\" </font></p>"
                + "</font></center></p>\n";
            out.write(msg);
        }

        if (!isServerUp()) {
            out.write(standardErrorMessage);
            writeTryAgainForm(req, res);
            return;
        }

        String body =
            "<center>\n"
            + "<table border='0' cellpadding='0' cellspacing='6' width='500'> \n"
            + "  <tr> \n"
            + "    <td> \n"
            + "      <OBJECT \n"
            + "        codeBase='http://java.sun.com/products/plugin/autodl/jinstall-1_4_1-windows-i586.cab#Version=1,4,1' \n"
            + "        width='500' height='390' classid='clsid:8AD9C840-044E-11D1-B3E9-00805F499D93'> \n"
            + "        <PARAM NAME='CODE' VALUE='com.renvolin.admin.client.BookmarkLoadLogonPane'> \n"
            + "        <PARAM NAME='CODEBASE' VALUE='.'> \n"
            + "        <PARAM NAME='ARCHIVE' VALUE='renvolin_ui_signed.jar, \n"
            + "           smartjcommon_1.0_signed.jar,  \n"
            + "           smartjswing_1.0_signed.jar,  \n"
            + "           smartjprint_1.5.9_signed.jar,  \n"
            + "           smartjgraph_1.0_signed.jar'>  \n"
            + "        <PARAM NAME='type' VALUE='application/x-java-applet;version=1.4.1'> \n"
            + "        <PARAM NAME='scriptable' VALUE='false'> \n"
            + "        <PARAM NAME='name' VALUE='" + ORACLE_ENTERPRISE_MANAGER_GRID_CONTROL + " login'> \n"
            + "        <PARAM NAME='alt' VALUE='" + ORACLE_ENTERPRISE_MANAGER_GRID_CONTROL + " login'> \n"
            + "        <PARAM name='clientAddress' value='" + clientAddress + "' > \n"
            + "        <param name=dataUrl value=dataServlet> \n"
            + "        <PARAM name='logonAction' value='dataServlet' > \n"
            + "        <PARAM name='PROGRESS_DIALOG_ENABLED' value='true' > \n"
            + "        <PARAM name='QUERY_STRING' value='" + escapeHtml(qString) + "' > \n"
            + "      <COMMENT>  \n"
            + "        <EMBED  \n"
            + "            name='" + ORACLE_ENTERPRISE_MANAGER_GRID_CONTROL + " login' \n"
            + "            type='application/x-java-applet;version=1.4.1' \n"
            + "            CODE=com.renvolin.admin.client.BookmarkLoadLogonPane \n"
            + "            CODEBASE=. \n"
            + "            ARCHIVE=renvolin_ui_signed.jar,smartjcommon_1.0_signed.jar,smartjswing_1.0_signed.jar,smartjprint_1.5.9_signed.jar,smartjgraph_1.0_signed.jar \n"
            + "            WIDTH=500 \n"
            + "            HEIGHT=390 \n"
            + "            scriptable=false \n"
            + "            pluginspage=http://java.sun.com/products/archive/index.html \n"
            + "            clientAddress=" + clientAddress + " \n"
            + "            dataUrl=dataServlet \n"
            + "            logonAction=dataServlet  \n"
            + "            PROGRESS_DIALOG_ENABLED=true  \n"
            + "            QUERY_STRING='" + escapeHtml(qString) + "' >\n"
            + "          <NOEMBED> \n"
            + "                   <p>No Java 2 SDK, Standard Edition v 1.4.1 Plug-in is installed yet into this machine.  \n"
            + "                   You must have to install the JRE Version 1.4.1 Java runtime in your system \n"
            + "                   for the manager to run from this browser. </p> <p>Internet explorer \n"
            + "                   browser may atomatically download the appropriate JVM Plug-In from Sun's website for \n"
            + "                   installation. If it does not automatically install the JVM for you, then you can \n"
            + "                   download it from http://java.sun.com/products/archive/index.html. Once you have  \n"
            + "                   finished the JVM plug-in installation, you can come back to the manager login \n"
            + "                   page for login.</p> \n"
            + "           </NOEMBED> \n"
            + "         </EMBED> \n"
            + "       </COMMENT> \n"
            + "      </OBJECT>  \n"
            + "    </td>  \n"
            + "  </tr>  \n"
            + "</table>  \n"
            + "</center>  \n";

        out.write(body);
        String footer =
            "<body> \n"
            + "<html> \n";
        out.write(footer);
        out.flush();
        out.close();
        Log.info.msg("serveLogonPage()...done", "");
    }

    /**
     * Writes a form that submits back to this servlet's URL with requestName=logon, so pressing
     * Try again loads the plain logon page and checks the manager status again.
     */
    protected void writeTryAgainForm(HttpServletRequest req, HttpServletResponse res) throws IOException {
        StringBuffer reqUrl = req.getRequestURL();
        String qString = req.getQueryString();
        PrintWriter out = res.getWriter();
        // The form has no method attribute, so browsers submit it as a GET, which reaches doGet;
        // the request URL is escaped because it reflects what the client sent.
        out.write("<center>\n"
            + "<form action='" + escapeHtml(reqUrl.toString()) + "'>\n"
            + "  <INPUT type=\"hidden\" name=\"requestName\" value=\"logon\">\n"
            + "  <INPUT type=\"submit\" value=\"Try again\">\n"
            + "<form>\n");
    }

    // Escapes request-supplied text before it is written into the page.
    private static String escapeHtml(String text) {
        // Null passes through unchanged, so a caller that gives null gets null back; the callers
        // shown check errorMessage for null before calling.
        if (text == null) {
            return null;
        }
        // Output is at least as long as the input, so sizing the builder to the input length
        // avoids regrowth when nothing needs escaping.
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Replaces the five characters that can end an attribute value or start markup,
            // covering both quote styles used in these pages. For example, a<b&"c' becomes
            // a&lt;b&amp;&quot;c&#39;.
            switch (c) {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

}
