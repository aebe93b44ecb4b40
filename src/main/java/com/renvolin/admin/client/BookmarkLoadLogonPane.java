/*
 * A logon pane that must succeed before a bookmarked view opens. init reads the query string and
 * interval parameters. On OK, actionPerformed reads the credentials and calls logon, which sends a
 * logon request to logonUrl. In applet mode, logon stores the session ID, timeout and default
 * window view in ReferenceHolder. On success, showView builds a BookmarkViewerApplet on a separate
 * thread from the query string and those stored session values.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.AuthenticationResponse;
import com.renvolin.admin.resource.ResourceManager;
import com.activetree.common.SmartJReport;
import com.activetree.common.SmartJSwing;
import com.activetree.graphic.common.SmartJGraph;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.net.URL;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;

/**
 * This class acts as a pane where user can enter its logon credentials before
 * viewing a bookmarked URL.
 */
public class BookmarkLoadLogonPane extends LogonPane {
    /**
     * Localized message texts, read once when the class loads.
     */
    private static final String LOGON_FAILED =  ResourceManager.MESSAGE_RESOURCE.getText("CODE.BookmarkLoadLogonPane.LogonFailed");
    private static final String LOGON_SUCCESSFUL =  ResourceManager.MESSAGE_RESOURCE.getText("CODE.BookmarkLoadLogonPane.LogonSuccessful");
    private static final String FAILED_TO_LOGON =  ResourceManager.MESSAGE_RESOURCE.getText("CODE.BookmarkLoadLogonPane.FailedToLogon");
    private static final String ERROR_DETAILS =  ResourceManager.MESSAGE_RESOURCE.getText("CODE.BookmarkLoadLogonPane.ErrorDetails");

    /**
     * Taken from the QUERY_STRING parameter in init and passed unchanged to the viewer applet.
     */
    protected String queryString;
    protected int garbageCollectionInterval;
    public BookmarkLoadLogonPane(){
        TreeApplet.setLookAndFeel();
    }

    public void init(){
        super.init();
        queryString = getParameter("QUERY_STRING");
        // Defaults to 7 when the parameter is absent; a non-numeric value makes parseInt throw
        // NumberFormatException out of init.
        String garbageCollectionStr = getParameter("GARBAGE_COLLECTION_INTERVAL_SECONDS");
        if (garbageCollectionStr == null){
            garbageCollectionStr = "7";
        }
        garbageCollectionInterval = Integer.parseInt(garbageCollectionStr);
    }

    public void actionPerformed(ActionEvent evt) {
        // Every action counts as user activity for the session timeout, even when its source is
        // not the OK button.
        SessionTimeoutManager.getInstance().userActionPerformed();
        if (evt.getSource() == okButton) {
            userName = userNameField.getText();
            password = new String(passwordField.getPassword());
            // On failure nothing more happens here, since logon has already shown any error
            // dialog.
            isLogedOn = logon();
            if (isLogedOn){
                JLabel logonLabel = new JLabel(LOGON_SUCCESSFUL, SwingConstants.CENTER);
                // The label is handed to the logon pane right away; the background thread changes
                // its text later.
                showView(logonLabel);
                //Set the logon success message in logon pane and perform layout
                setLogonSuccessMessagePane(logonLabel);
            }

        }
    }

    protected void showView(final JLabel logonLabel){
        Runnable r = new Runnable(){
            public void run(){
                SmartJSwing.setLicenseKey("SMARTJSWING-LICENSE-KEY");
                SmartJReport.setLicenseKey("SMARTJREPORT-LICENSE-KEY");
                SmartJGraph.setLicenseKey("SMARTJGRAPH-LICENSE-KEY");
                BookmarkViewerApplet applet = new BookmarkViewerApplet();
                TreeApplet.runningAsApplication = false;
                ReferenceHolder.getInstance().setApplet(logonApplet);
                applet.setQueryString(queryString);
                UserInfo userInfo = getUserInfo();
                // Two session IDs are passed: the client one held in the user info and the one
                // ReferenceHolder received from the logon reply; logonUrl fills three of the URL
                // arguments.
                applet.postInit(baseUrl, logonUrl, logonUrl, logonUrl,
                                userInfo.getUserID(),
                                userInfo.getPassword(), userInfo.getSessionID(),
                                ReferenceHolder.getInstance().getSessionID(),
                                userInfo.getClientName(),
                                garbageCollectionInterval,
                                ReferenceHolder.getInstance().getDefaultWindowView());
                logonLabel.setText(VIEW_LOADED_DISPLAY_MESSAGE);
            }
        };

        // Because the viewer is built on its own thread, the event handler returns at once; the
        // label text changes to VIEW_LOADED_DISPLAY_MESSAGE only after postInit returns.
        Thread t = new Thread(r);
        t.start();
    }
    protected boolean logon() {
        String urlToSubmit = null;
        String title = LOGON_FAILED;
        try {
            Date currTimeMillis = new Date();
            // The client-side session ID is the current time in milliseconds.
            String sessionID = String.valueOf(currTimeMillis.getTime());
            String requestName = "LogonAsApplication";
            // Applets send "logon"; standalone runs send "LogonAsApplication".
            if (isApplet) {
                requestName = "logon";
            }
            urlToSubmit = logonUrl;
            URL url = new URL(urlToSubmit);
            userData = new UserInfo(userName, sessionID, clientAddress, isRunningAsAnApplet());
            userData.setPassword(password);
            userData.setLocale(ResourceManager.MESSAGE_RESOURCE.getLocale());
            HttpRequest logonRequest = new HttpRequest(userData, requestName, null);
            // The owner given to getReplyData is the enclosing window, or this pane when it has
            // none.
            Component owner= GuiUtil.getWindowForComponent(this);

            if (owner == null) {
                owner = this;
            }
            HttpReply reply = GuiUtil.getReplyData(logonRequest, url, owner);
            // In application mode, any reply status other than "FAILED" counts as success, and the
            // session data is not stored.
            if (!isApplet) {
                if (reply.status.equals("FAILED")) {
                    GuiDebug.debug("[ERROR] Logon FAILED");
                    return false;
                }
                else {
                    return true;
                }
            }
            else {
                // In applet mode, a reply with no errorInfo is success; its session ID, timeout
                // and default window view are saved for showView to read.
                if (reply.errorInfo == null) {
                    AuthenticationResponse resp = (AuthenticationResponse) reply.data;
                    long sessionTimeoutMillis = resp.getSessionTimeout();
                    boolean isManagerJVM = false;
                    ReferenceHolder.getInstance().setSessionID(resp.getSessionID(), sessionTimeoutMillis, isManagerJVM);
                    ReferenceHolder.getInstance().setDefaultWindowView(resp.getWindowViewName());
                    return true;
                }
                else {
                    try {
                        // If showing the error dialog itself throws, the error is logged and the
                        // result is still false.
                        String errorMessage = getLogonErrorMessage(reply);
                        Container top = getContentPane();
                        JOptionPane.showMessageDialog(top, errorMessage, title , JOptionPane.ERROR_MESSAGE);
                    }
                    catch (Throwable ex) {
                        GuiDebug.debug(ex);
                        return false;
                    }
                    return false;
                }
            }
        }
        catch (Exception ex) {
            // Any exception, such as MalformedURLException from a bad logonUrl, is shown to the
            // user with its message and makes the logon fail.
            Window window = GuiUtil.getWindowForComponent(this);
            GuiUtil.showMessageDialog(window, FAILED_TO_LOGON + "\n" + ERROR_DETAILS + ex.getMessage(), title, JOptionPane.ERROR_MESSAGE);
            return false;
        }
    }
}
