/*
 * Applet that runs the console inside a portal page. init builds the data URL from the page's
 * document base, reads the applet parameters and passes them to postInit. showConsole reads the
 * session and progress settings, fetches the starting window view from the server and builds a
 * WindowViewProvider that installs the view as the applet's own content pane. Logon, logout and
 * closing the page are sent to the hosting page as javascript: URLs through the applet context.
 * The confirmCloseAsked flag is shared by these paths: once a shutdown has started it stops
 * logoutConsoleFromPortal from prompting or running again, and start and init reset it.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.KeyValue;
import com.renvolin.admin.MenuItemDef;
import com.renvolin.admin.WindowViewPane;
import com.renvolin.admin.resource.ImageList;
import com.activetree.common.SmartJReport;
import com.activetree.common.SmartJSwing;
import com.activetree.graphic.common.SmartJGraph;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.SystemColor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

public class EmbeddedTreeApplet extends TreeApplet {
  /**
   * Set to true once a shutdown is under way (a confirmed logout or a failed view load), so
   * logoutConsoleFromPortal then does nothing.
   */
  private boolean confirmCloseAsked = false;
 
  protected void showConsole(int memoryStatusUpdateInterval, String windowViewName) 
  {
    GuiDebug.debug("EmbeddedTreeApplet.showConsole()");
    // check to see if the Progress Dialog should be enabled
    String progressDialogEnabled = null;
    // The applet parameter is read first and a non-null system property of the same name replaces
    // it. Any failure during either lookup is ignored, leaving the value null.
    try
    {
      progressDialogEnabled = getParameter("PROGRESS_DIALOG_ENABLED");
    }
    catch(Throwable t){}
    try
    {
      String progressDialogEnabled2 = System.getProperty("PROGRESS_DIALOG_ENABLED");
      if(progressDialogEnabled2 != null)
        progressDialogEnabled = progressDialogEnabled2;
    }
    catch(Throwable t){}
    
    // Only the text "true", in any letter case, turns the dialog on. A null or any other value
    // leaves it off.
    boolean showProgressDialog = false;
    if(progressDialogEnabled != null)
      if(progressDialogEnabled.equalsIgnoreCase("true"))
        showProgressDialog = true;
    ReferenceHolder.getInstance().setProgressDialogEnabled(showProgressDialog); 
    if(showProgressDialog)
      GuiUtil.populateDelayMetadataList();
    
    // get the url sent from the portal
    String portletBaseUrl          = getParameter("portletBaseUrl");
    String portletActionUrlString  = getParameter("CLEARAPP_PORTLET_ACTION_URL");
    GuiDebug.debug("portletBaseUrl=" + portletBaseUrl + ", portletActionUrlString=" + portletActionUrlString);
    // The logon and logout requests use this concatenation of the portal base URL and the action
    // URL.
    String portletUrlString = portletBaseUrl + portletActionUrlString;
        
    // get the session id and timeout
    String serverSessionID        =  getParameter("serverSessionID");
    String sessionTimeoutPeriodStr = getParameter("serverSessionTimeout");
    // A missing or non-numeric serverSessionTimeout parameter throws here, before any view is
    // requested.
    long sessionTimeoutPeriod = Long.parseLong(sessionTimeoutPeriodStr);
    GuiDebug.debug("Init() got serverSessionID=["+serverSessionID+"] serverSessionTimeout=["+sessionTimeoutPeriod+"]");
    
    boolean isManagerJVM = false;
    ReferenceHolder.getInstance().setSessionID(serverSessionID, sessionTimeoutPeriod, isManagerJVM);
    
    // When no view name is given, "default" is used and also recorded as the default window view.
    if(windowViewName == null)
    {
      windowViewName = "default";
      ReferenceHolder.getInstance().setDefaultWindowView(windowViewName);
    }
    ReferenceHolder.getInstance().getMessageManager().restartTreeEventProcessingTimer();
    
    final GuiGarbageCollector gc = GuiGarbageCollector.getInstance(memoryStatusUpdateInterval);
    gc.start();
    
    Applet applet = this;
    // The window that contains the applet. It becomes the owner of requests and the window that
    // the provider fills.
    final Window browserWindow = GuiUtil.getWindowForComponent(applet);
    KeyValue reqData = new KeyValue(windowViewName, null);
    
    UserInfo userInfo = ReferenceHolder.getInstance().getUserInfo();
    
    GuiDebug.debug("Loading window view="+windowViewName);
    GuiDebug.debug("User info: ["+userInfo+"]");
    HttpRequest request = new HttpRequest(userInfo, "WindowView", reqData);
    GuiDebug.debug("Requesting data with: "+request+"; url="+ReferenceHolder.getInstance().getDataUrl()+", owner="+applet);
    // Requests the "WindowView" data keyed by the view name from the data URL.
    HttpReply reply = GuiUtil.getReplyData(request, ReferenceHolder.getInstance().getDataUrl(), applet);
    // With no reply, the flag is set first so that no confirmation prompt appears. The runtime is
    // then cleaned up, the portal is told the user logged out and the hosting page is asked to
    // close.
    if(reply == null)
    {
      GuiDebug.debug("ERROR: No reply received when \""+windowViewName+"\" was requested.");
      confirmCloseAsked = true;
      cleanupRuntime();
      sendConsoleLogoutRequest(portletUrlString);
      closeBrowserWindow();
      return;
    }
    GuiDebug.debug("Got NON-NULL reply: "+reply);
    // A reply without data is handled the same way as no reply.
    if(reply.data == null)
    {
      confirmCloseAsked = true;
      cleanupRuntime();
      sendConsoleLogoutRequest(portletUrlString);
      closeBrowserWindow();
      return;
    }

    final WindowViewPane startingWindowView = (WindowViewPane)reply.data;
    startingWindowView.setMessage(reply.getMessage());
    if(startingWindowView == null)
    {
      if(applet != null)
      {
        ReferenceHolder.getInstance().getApplet().destroy();
        ReferenceHolder.getInstance().setApplet(null);
      }
      confirmCloseAsked = true;
      logoutConsoleFromPortal(portletUrlString);
      return;
    }
    
    final WindowViewProvider windowViewProvider = new WindowViewProvider(browserWindow, startingWindowView, true)
    {
      // Puts the view's top component into a TrackableViewPane and makes that pane the applet's
      // content pane, so the view is drawn inside the browser page. In every frame or dialog
      // branch the provider's window is set to the browser window. The owner falls back to that
      // window when none was set.
      protected void createWindowForView()
      {
        final TrackableViewPane trackableTop = new TrackableViewPane(browserWindow);
        trackableTop.setBackground(SystemColor.white);
        trackableTop.setLayout(new BorderLayout(0, 0));
        trackableTop.add(top, BorderLayout.CENTER);
        trackableTop.setBackButton(toolBar.getBackButton());
        trackableTop.setForwardButton(toolBar.getForwardButton());
        
        EmbeddedTreeApplet.this.setBackground(SystemColor.white);
        EmbeddedTreeApplet.this.setContentPane(trackableTop);
        
        if(windowView.getType().equals("frame"))
        {
          ViewTrackingFrameWindow tWindow = new ViewTrackingFrameWindow(windowView.getTitle()); 
          tWindow.setBackButton(toolBar.getBackButton());
          tWindow.setForwardButton(toolBar.getForwardButton());
          this.window = browserWindow;
        }    
        else if(windowView.getType().equals("dialog"))
        {
          Component ownerWindow = owner;
          if(ownerWindow instanceof Dialog)
          {
            ViewTrackingDialogWindow tWindow = new ViewTrackingDialogWindow((Dialog)ownerWindow, windowView.getTitle(), windowView.isModal()); 
            tWindow.setBackButton(toolBar.getBackButton());
            tWindow.setForwardButton(toolBar.getForwardButton());
            this.window = browserWindow;
          }
          else if(ownerWindow instanceof Frame)
          {
            ViewTrackingDialogWindow tWindow = new ViewTrackingDialogWindow((Frame)ownerWindow, windowView.getTitle(), windowView.isModal()); 
            tWindow.setBackButton(toolBar.getBackButton());
            tWindow.setForwardButton(toolBar.getForwardButton());
            this.window = browserWindow;
          }
          else
          {
            ViewTrackingDialogWindow tWindow = new ViewTrackingDialogWindow(); 
            tWindow.setModal(windowView.isModal());
            tWindow.setTitle(windowView.getTitle());
            tWindow.setBackButton(toolBar.getBackButton());
            tWindow.setForwardButton(toolBar.getForwardButton());
            this.window = browserWindow;
          }
        }    
        if(owner == null)
          owner = (Component)browserWindow;
        GuiDebug.debug("trackableTop was added to the browser window");
      }   
      
      // Loads the action class by name and creates it through its no-argument constructor. A load
      // or creation failure, or an instance that is not an ActionListener, shows an error dialog,
      // but a menu item is still returned, without a listener. A LogoutAction is replaced by
      // PortletLogoutAction so that logout goes through the portal. MenuItemOwner actions receive
      // the provider's owner.
      protected JMenuItem createMenuItem(String actionClassName, MenuItemDef menuItemDef)
      {
        Class actionClass = null;
        Object actionInstance = null;
                
        try
        {
          actionClass = Class.forName(actionClassName);
          actionInstance = actionClass.newInstance();
        }
        catch(java.lang.ClassNotFoundException ex)
        {
          GuiUtil.showMessageDialog(
            window, 
            "The action class specified in metadata for menu item \""+menuItemDef.getLabel()+"\" is not found.\n" + 
            ex.getMessage(), 
            "Error", JOptionPane.ERROR_MESSAGE); 
        }
        catch(java.lang.IllegalAccessException ex2)
        {
          GuiUtil.showMessageDialog(
            window, 
            "Tried to create an action instance from the action class specified in metadata for menu item \""+menuItemDef.getLabel()+"\". Got an illegal access exception.\n" + ex2.getMessage(), 
            "Error", JOptionPane.ERROR_MESSAGE); 
        }
        catch(java.lang.InstantiationException ex3)
        {
          GuiUtil.showMessageDialog(
            window, 
            "Tried to create an action instance from the action class specified in metadata for menu item \""+menuItemDef.getLabel()+"\". Got an instantiation exception.\n" + ex3.getMessage(), 
            "Error", JOptionPane.ERROR_MESSAGE); 
        }
        
        if(!(actionInstance instanceof ActionListener))
        {
          GuiUtil.showMessageDialog(
            window, 
            "The action class specified in the metadata for menu item \""+menuItemDef.getLabel()+"\" is not an instanceof ActionListener.", 
            "Error", JOptionPane.ERROR_MESSAGE); 
        }
        
        JMenuItem menuItem = new JMenuItem(menuItemDef.getLabel(), menuItemDef.getMnemonic());
        if(actionInstance instanceof LogoutAction)
          menuItem.addActionListener(new PortletLogoutAction(portletUrlString));
        else if(actionInstance instanceof ActionListener)
          menuItem.addActionListener((ActionListener)actionInstance);
        menuItem.setActionCommand(menuItemDef.getName());
        if(actionInstance instanceof MenuItemOwner)
          ((MenuItemOwner)actionInstance).setOwner(owner);
        return menuItem;
      }      
    };

    // The application icon is set only when the enclosing window is a Frame.
    if(browserWindow instanceof Frame)
    {
      ((Frame)browserWindow).setIconImage(ImageList.IMAGE_LIST.RENVOLIN_ICON.getImage());      
    }
    else if(browserWindow instanceof Dialog)
    {
      
    }
    GuiDebug.debug("CLEARAPP_PORTLET_ACTION_URL=" +  portletUrlString);
    // The portal logon request is sent after the provider is built and before the window is
    // registered with ReferenceHolder.
    sendConsoleLogonRequest(portletUrlString);
    GuiDebug.debug("=========================Console Launched=============================");
    ReferenceHolder.getInstance().addWindow(browserWindow);    
    browserWindow.addWindowListener(new WindowAdapter()
                           {
                            public void windowClosing(WindowEvent e)
                            {
                              GuiDebug.debug("Logout console user from Frame");
                            }
                           });
    browserWindow.validate();
    // Runs last, after the window is registered and validated.
    GuiUtil.sendToTarget(windowViewProvider);
  }
  
    /**
     * Menu action that starts the portal logout flow using the portlet URL captured when it was
     * created.
     */
    public class PortletLogoutAction implements ActionListener
    {
     String logoutUrlString;
     
     public PortletLogoutAction(String logoutUrl)
     {
      logoutUrlString = logoutUrl;
     }
     
     public void actionPerformed(ActionEvent evt)
     {
      logoutConsoleFromPortal(logoutUrlString);
     }
     
    };
    
    /**
     * Asks the browser to open a javascript: URL that calls changeParentDocument in the hosting
     * page with the given URL. Any failure, including a quote in the URL that breaks the script
     * text, is only logged.
     */
    void sendConsoleLogonRequest(String portletActionUrlString)
    {
      try
      {
        StringBuffer buf = new StringBuffer(portletActionUrlString);
        String urlString = buf.toString();
        GuiDebug.debug("logon urlstring="+urlString);
        String urlToPass = "javascript:changeParentDocument('"+urlString+"')";
        GuiDebug.debug("javascript logon url="+urlToPass);
        URL javscriptUrl = new URL(urlToPass);
        getAppletContext().showDocument(javscriptUrl);
        GuiDebug.debug("javascript logon done.");
      }
      catch(Throwable t)
      {
        GuiDebug.debug("ERROR: sending console LOGON request to portlet. Details: " + t.getMessage());    
        GuiDebug.debug(t);
      }    
    }
    
    /**
     * Keeps the URL up to its first '&' and appends the logged-out action name. For example
     * "a?x=1&y=2" becomes "a?x=1&CLEARAPP_PORTAL_ACTION_NAME=PORTAL_USER_LOGGED_OUT_OF_CLEAR_APP".
     * With no '&', indexOf gives -1, substring throws, and the catch only logs, so nothing is
     * sent.
     */
    void sendConsoleLogoutRequest(String portletActionUrlString)
    {
      try
      {
        int qIdx = portletActionUrlString.indexOf('&');
        String qStr = portletActionUrlString.substring(0, qIdx);
        StringBuffer buf = new StringBuffer(qStr);
        buf.append("&CLEARAPP_PORTAL_ACTION_NAME=PORTAL_USER_LOGGED_OUT_OF_CLEAR_APP");
        String urlString = buf.toString();
        GuiDebug.debug("logout urlstring="+urlString);
        String urlToPass = "javascript:changeParentDocument('"+urlString+"')";
        GuiDebug.debug("javascript logout url="+urlToPass);
        URL javscriptUrl = new URL(urlToPass);
        getAppletContext().showDocument(javscriptUrl);
        GuiDebug.debug("javascript logout done");
      }
      catch(Throwable t)
      {
        GuiDebug.debug("ERROR: sending console LOGOUT request to portlet. Details: " + t.getMessage());
      }    
    }

    /**
     * Acts only while no shutdown is under way. It asks for confirmation, then cleans up the GUI,
     * stops debugging, tells the portal the user logged out and closes the page.
     */
    public void logoutConsoleFromPortal(String portletActionUrlString)
    {
      GuiDebug.debug("confirmCloseAsked="+confirmCloseAsked);
      if(!confirmCloseAsked)
      {
        Window window = GuiUtil.getWindowForComponent(this);
        int retCode = JOptionPane.showConfirmDialog(window, "Confirm console shutdown?", "Confirmation", JOptionPane.YES_NO_OPTION);
        // YES_OPTION and OK_OPTION share the value 0, so a Yes answer continues. No or closing the
        // dialog returns without changing the flag.
        if(retCode != JOptionPane.OK_OPTION)
          return;

        // Set before cleanup, so a second logout attempt during shutdown returns without
        // prompting.
        confirmCloseAsked = true;


        GuiUtil.cleanup(false);
        GuiUtil.shutdownDebug();

        sendConsoleLogoutRequest(portletActionUrlString);
      // close the browser window; 
        closeBrowserWindow();

      }
    }
    
    /**
     * Runs the same cleanup as a confirmed logout, but without a prompt, a flag change or a portal
     * request.
     */
    public void cleanupRuntime()
    {
      GuiDebug.debug("cleanupRuntime()");
      GuiUtil.cleanup(false);
      GuiUtil.shutdownDebug();
    }
    
    /**
     * Clears the flag whenever the applet is started again, so a later logout asks for
     * confirmation again.
     */
    public void start()
    {
      confirmCloseAsked = false;
    }
    
    public void init() 
    {
      runningAsApplication = false;
      confirmCloseAsked = false;
      // indicate that the client is an applet
      ReferenceHolder.getInstance().setRunningAsApplet(true);
      setLookAndFeel();
      
      // register the ActiveTree Components with their respective vendors
      SmartJSwing.setLicenseKey("SMARTJ-SWING-LICENSE-KEY");
      SmartJReport.setLicenseKey("SMARTJ-REPORT-LICENSE-KEY");
      SmartJGraph.setLicenseKey("SMARTJ-GRAPH-LICENSE-KEY");

      // get the url sent from the portal
      String codeBase = getDocumentBase().toString();
      getCodeBase().toString();
      int idx = codeBase.lastIndexOf('/');
      int qIdx = codeBase.indexOf('?');
      if(qIdx >= 0)
      {
        String urlPart = codeBase.substring(0, qIdx);
        idx = urlPart.lastIndexOf('/');
      }
      codeBase = codeBase.substring(0, idx+1);
      String urlString = codeBase + getParameter("dataUrl");
      String eventUrlLocation = urlString;
      String logonUrlLocation = urlString;
      // Falls back to 7 seconds when the parameter is absent. A non-numeric value throws in
      // parseInt.
      String garbageCollectionStr = getParameter("GARBAGE_COLLECTION_INTERVAL_SECONDS");
      if(garbageCollectionStr == null)
        garbageCollectionStr = "7";
      int garbageCollectionInterval = Integer.parseInt(garbageCollectionStr);

      // get the user name and password
      String username = getParameter("username");
      String password = getParameter("password");

      // get the session ids
      String sessionID        = getParameter("sessionID");
      String serverSessionID  = getParameter("serverSessionID");

      // get the clients address
      String clientAddress = getParameter("clientAddress");

      postInit(codeBase, urlString, eventUrlLocation, logonUrlLocation, username, password, sessionID, serverSessionID, clientAddress, garbageCollectionInterval, null);
    }
    
    /**
     * Asks the hosting page to run its closeBrowserWindow script. Only a malformed URL is caught
     * and logged.
     */
    private void closeBrowserWindow()
    {
      try
      {
        String urlStr = "javascript:closeBrowserWindow()";
        URL url = new URL(urlStr);
        getAppletContext().showDocument(url);      
      }
      catch(java.net.MalformedURLException t)
      {
        GuiDebug.debug(t);
        GuiDebug.debug("ERROR: Could not close the browser window. Details: " + t.getMessage());
      }
    }

    
}
