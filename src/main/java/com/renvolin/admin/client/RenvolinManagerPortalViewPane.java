/*
 * Applet that fetches authentication data and user data from the logon URL. It then shows either a
 * button to launch the console or a button to retry. retry pairs loadPortalInfo with
 * createConsoleUI, so each attempt refreshes authInfo and userData before the content pane is
 * rebuilt from them. The console is offered only when both values are non-null. Launching starts
 * TreeApplet on a new thread with the stored user info, session ID and default window view.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.AuthenticationResponse;
import com.renvolin.admin.UiConstants;
import com.activetree.common.SmartJReport;
import com.activetree.common.SmartJSwing;
import com.activetree.graphic.common.SmartJGraph;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public class RenvolinManagerPortalViewPane
    extends RenvolinManagerLogonPane
{
    /**
     * These markers are embedded in link paths. The hyperlink listener routes a click by checking
     * whether the URL contains one of them. Field initializers run in order, so both markers are
     * set before the HTML strings below are built.
     */
    String LOGIN_LINK = "NEED_TO_LOGON";
    String SHOW_CONSOLE_LINK = "SHOW_CONSOLE";
    String authErrorMsgHtml = 
 "<html><body><p><center><font color='#000000' face='Arial, Helvetica, sans-serif'> \n"+
 "      <font color='red' face=''> Critical: Manager is not available. </font>"+
 "      <br><a href='/"+LOGIN_LINK+"'>You must start the manager and try again later.</a>"+
 "</font></center>"+
        "</p>\n" +
        "</body>\n" +
        "</html>\n" ;
    String okLinkHtml = 
        "<html>\n" + 
        "<body>\n" + 
        "<center>\n" + 
        "<a href='/"+SHOW_CONSOLE_LINK+"'>Launch a new \""+
        UiConstants.ORACLE_ENTERPRISE_MANAGER_GRID_CONTROL+"\" Console</a>" + 
        "</center>\n" + 
        "</body>\n" + 
        "<html>\n";
    
    /**
     * Null when the last authentication request returned no reply or no data; createConsoleUI
     * reads it to pick what to show.
     */
    AuthenticationResponse authInfo;

    @Override
    public void init()
    {
        super.init();
        ReferenceHolder.getInstance().setRunningAsApplet(true);        
        setRunningAsApplet(true);
        String logonAction = getParameter("logonAction");
        // baseUrl and logonUrl must be set before retry, because both portal requests go to
        // logonUrl. For example, a code base B and logonAction "logon" give B followed by
        // "/logon".
        baseUrl = getCodeBase().toString();
        logonUrl = baseUrl + "/"+ logonAction;
        clientAddress = getParameter("clientAddress");
        // The first attempt runs synchronously inside init.
        retry();
    }

    void loadPortalInfo()
    {
        // Issues the two requests in sequence. The session ID, its timeout and the default window
        // view are recorded in ReferenceHolder only when an authentication response arrived.
        HttpReply logonReply = getPortalUserAuthenticationInfo();
        AuthenticationResponse resp = null;
        if ( logonReply != null )
        {
            resp = (AuthenticationResponse)logonReply.data;
        }
        
        if ( resp != null )
        {
            long sessionTimeoutPeriod = resp.getSessionTimeout();
            boolean isManagerJVM = false;
            ReferenceHolder.getInstance().setSessionID(resp.getSessionID(),
                                                       sessionTimeoutPeriod,
                                                       isManagerJVM);
            ReferenceHolder.getInstance().setDefaultWindowView(resp.getWindowViewName());
        }
        
        // Overwritten on every attempt, even with null, so a failed retry discards an earlier
        // success.
        authInfo = resp;        
        HttpReply userInfoReply = getPortalUserInfo();
        // When the user info reply is null, userData keeps its value from an earlier attempt. A
        // reply carrying null data clears it.
        if ( userInfoReply != null )
        {
            userData = (UserInfo)userInfoReply.data;
        }
    }

    /**
     * Both portal requests send the same fixed UserInfo and differ only in the request name
     * string. If logonUrl is malformed, url stays null and is passed to getReplyData as is; here
     * the exception is ignored, while getPortalUserInfo logs its stack trace first.
     */
    protected HttpReply
    getPortalUserAuthenticationInfo()
    {
        UserInfo fakeUser = new UserInfo("fakeUser", "fakeSession", "fakeClient", false);
        HttpRequest logonRequest = new HttpRequest(fakeUser,
                                                   "Portal User Authentication Infomation",
                                                   null);
        URL url = null;
        try
        {
            url = new URL(logonUrl);
        }
        catch(Throwable t) {}
        return GuiUtil.getReplyData(logonRequest, url, this);
    }

    protected HttpReply
    getPortalUserInfo()
    {
        UserInfo fakeUser = new UserInfo("fakeUser", "fakeSession", "fakeClient", false);
        HttpRequest logonRequest = new HttpRequest(fakeUser,
                                                   "Portal User Information",
                                                   null);
        URL url = null;
        try
        {
            url = new URL(logonUrl);
        }
        catch(Throwable t)
        {
            String stack = GuiUtil.getStackTrace(t);
            GuiDebug.debug(stack);
        }
        return GuiUtil.getReplyData(logonRequest, url, this);
    }

    /**
     * Empty override, so whatever the parent's initPane would build is skipped; createConsoleUI
     * fills the content pane instead.
     */
    @Override
    public void initPane() { }

    void createConsoleUI() {
        Container c = getContentPane();
        // Clears the previous attempt's components so repeated retries do not stack up panels.
        c.removeAll();
        c.validate();
        c.setLayout(new BorderLayout());

        JPanel top = new JPanel(new BorderLayout());

        JEditorPane htmlPane = new JEditorPane();
        htmlPane.setContentType("text/html");
        // The same condition as the button choice below, so the HTML and the button always agree.
        if ( authInfo != null && userData != null )
        {
            htmlPane.setText(okLinkHtml);
        }
        else
        {
            htmlPane.setText(authErrorMsgHtml);
        }

        htmlPane.addHyperlinkListener(
            new HyperlinkListener()
            {
                public void	hyperlinkUpdate(HyperlinkEvent e)
                {
                    HyperlinkEvent.EventType id = e.getEventType();
                    // Only clicks (ACTIVATED) act; hover enter and exit events are ignored.
                    if ( id == HyperlinkEvent.EventType.ACTIVATED )
                    {
                        URL url = e.getURL();
                        String urlString = url.toString();
                        // Plain substring test on the whole resolved URL. The retry marker is
                        // checked first.
                        if ( urlString.indexOf(LOGIN_LINK)>=0 )
                        {
                            retry();
                        }
                        else if ( urlString.indexOf(SHOW_CONSOLE_LINK) >= 0 )
                        {
                            showManagerConsole();
                        }
                    }
                }
            });
        
        top.setBackground(SystemColor.white);
        // Swing renders button text that begins with an html tag as HTML, so this button shows the
        // launch link text.
        JButton showConsoleButton = new JButton(okLinkHtml);
        showConsoleButton.addActionListener(new ActionListener()
        {
                public void actionPerformed(ActionEvent evt)
                {
                    showManagerConsole();
                }
        });
        JButton logonButton = new JButton("Not logged in, try again!");
        logonButton.addActionListener(new ActionListener()
        {
                public void actionPerformed(ActionEvent evt)
                {
                    retry();
                }
        });
        
        if ( authInfo != null && userData != null )
        {
            top.add(showConsoleButton, BorderLayout.CENTER);
        }
        else
        {
            top.add(logonButton, BorderLayout.CENTER);
        }

        c.add(top, BorderLayout.CENTER);
        // Revalidates so the swapped-in panel is laid out and shown.
        c.validate();
    }

    void retry()
    {
        loadPortalInfo();
        createConsoleUI();
    }

    /**
     * Each call starts a new thread and a new TreeApplet, so repeated clicks launch repeated
     * consoles. Unlike showView, no label is updated afterwards.
     */
    void showManagerConsole()
    {
        Runnable r = new Runnable()
            {
                public void run()
                {
                    SmartJSwing.setLicenseKey("SMARTJSWING-LICENSE-KEY");
                    SmartJReport.setLicenseKey("SMARTJREPORT-LICENSE-KEY");
                    SmartJGraph.setLicenseKey("SMARTJGRAPH-LICENSE-KEY");
                    TreeApplet applet = new TreeApplet();
                    TreeApplet.runningAsApplication = false;
                    ReferenceHolder.getInstance().setApplet(logonApplet);
                    UserInfo userInfo = getUserInfo();
                    applet.postInit(baseUrl,
                                    logonUrl,
                                    logonUrl,
                                    logonUrl,
                                    userInfo.getUserID(),
                                    userInfo.getPassword(),
                                    userInfo.getSessionID(),
                                    ReferenceHolder.getInstance().getSessionID(),
                                    userInfo.getClientName(),
                                    garbageCollectionInterval,
                                    ReferenceHolder.getInstance().getDefaultWindowView());
                }
            };
        Thread t = new Thread(r);
        t.start();
    }

}
