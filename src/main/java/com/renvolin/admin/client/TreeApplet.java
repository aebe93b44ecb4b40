/*
 * Starts the tree-based admin console, either as a browser applet or from a standalone or manager
 * process, and shuts it down again. In applet mode, init builds the data, event and logon URLs
 * from the page location and its parameters. postInit then stores them with the user info in the
 * ReferenceHolder singleton, and showConsole fetches the starting window view from the server and
 * displays it. runFromManager instead starts the service locator, shows a logon dialog and then
 * calls showConsole. The static runningAsApplication flag, set to false only by init, decides
 * whether logout ends the process or sends the browser back to the code base.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.GuiXmlUtil;
import com.renvolin.admin.KeyValue;
import com.renvolin.admin.TreeView;
import com.renvolin.admin.UiConstants;
import com.renvolin.admin.WindowViewPane;
import com.renvolin.admin.commonclient.ServiceCallbackHandler;
import com.renvolin.admin.resource.ImageList;
import com.renvolin.admin.resource.ResourceManager;
import com.renvolin.service.ServiceLocator;
import com.activetree.common.SmartJReport;
import com.activetree.common.SmartJSwing;
import com.activetree.graphic.common.SmartJGraph;

import java.applet.Applet;
import java.applet.AppletContext;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.tree.TreeModel;

/**
 * Applet subclass that is also the console's entry object outside a browser. Most of its state
 * lives in the ReferenceHolder singleton rather than in instance fields, so static methods such as
 * logout can reach it.
 */
public class TreeApplet
  extends JApplet
{

  //-----------------------------------------------------------------------------------------------
  // CLASS VARIABLES
  //-----------------------------------------------------------------------------------------------
  public static boolean runningAsApplication = true;
  /**
   * Localized texts read once when the class loads. The first two are the title and body of the
   * shutdown confirmation in showConsole; LOGON_WINDOW is part of the logon dialog title.
   */
  public static final String CONFIRMATION = ResourceManager.MESSAGE_RESOURCE.getText("CODE.TreeApplet.Confirmation");
  public static final String CONFIRM_SHUTDOWN = ResourceManager.MESSAGE_RESOURCE.getText("CODE.TreeApplet.ConfirmShutdown");
  public static final String LOGON_WINDOW = ResourceManager.MESSAGE_RESOURCE.getText("CODE.LogonDialog.LogonWindow");
  /**
   * Static so that logout, itself static, can stop the locator started by runFromManager; it stays
   * null if runFromManager never ran.
   */
  private static ServiceLocator _serviceLocator = null;

  //-----------------------------------------------------------------------------------------------
  // INSTANCE VARIABLES
  //-----------------------------------------------------------------------------------------------
  private ServiceCallbackHandler _serviceCallbackHandler;

  //-----------------------------------------------------------------------------------------------
  // CONSTRUCTOR
  //-----------------------------------------------------------------------------------------------
  public TreeApplet() {
    // Registers this instance before any other setup, so showConsole can send its server request
    // with it whichever entry point is used.
    ReferenceHolder.getInstance().setApplet(this);
    ReferenceHolder.getInstance().setMessageManager(MessageManager.getInstance());
  }

  //-----------------------------------------------------------------------------------------------
  // STATIC
  //-----------------------------------------------------------------------------------------------
  public static void setLookAndFeel() {
    // Shared by init and runFromManager, so both entry points apply the same look and feel before
    // any window is created.
    LookAndFeelManager.setWindowsLookAndFeel();
  }



  //-----------------------------------------------------------------------------------------------
  // APPLET METHODS
  //-----------------------------------------------------------------------------------------------

  public void init() {
    // Switches to applet mode first; logout later reads this flag to navigate the browser instead
    // of calling System.exit.
    TreeApplet.runningAsApplication = false;
    ReferenceHolder.getInstance().setRunningAsApplet(true);
    TreeApplet.setLookAndFeel();

    // SmartJ***** License Initialization
    SmartJSwing.setLicenseKey("SMARTJ-SWING-LICENSE-KEY");
    SmartJReport.setLicenseKey("SMARTJ-REPORT-LICENSE-KEY");
    SmartJGraph.setLicenseKey("SMARTJ-GRAPH-LICENSE-KEY");

    // Load data from web server & post for display
    String codeBase = getDocumentBase().toString();
    // Keeps everything up to and including the last '/', so a page at .../console/index.html gives
    // .../console/. With no '/', lastIndexOf returns -1 and the base becomes the empty string.
    int idx = codeBase.lastIndexOf('/');
    codeBase = codeBase.substring(0, idx + 1);
    String urlString = codeBase + this.getParameter("dataUrl");
    // Event and logon requests use the same address as data requests, so all three URLs built in
    // postInit are equal.
    String eventUrlLocation = urlString;
    String logonUrlLocation = urlString;

    int garbageCollectionInterval = -1;
    // A missing parameter falls back to 7; a non-numeric value makes parseInt throw
    // NumberFormatException out of init. The value travels through postInit to showConsole as its
    // memory status update interval.
    String garbageCollectionStr = this.getParameter("GARBAGE_COLLECTION_INTERVAL_SECONDS");
    if(garbageCollectionStr == null)
      garbageCollectionStr = "7";
    garbageCollectionInterval = Integer.parseInt(garbageCollectionStr);

    // Collect user information from the parameter
    String username = this.getParameter("username");
    String password = this.getParameter("password");
    String sessionID = this.getParameter("sessionID");
    String serverSessionID = this.getParameter("serverSessionID");
    String clientAddress = this.getParameter("clientAddress");

    // The page supplies no view name; showConsole replaces null with "default".
    String windowViewName = null;

    postInit(codeBase, urlString, eventUrlLocation, logonUrlLocation, username, password, sessionID, serverSessionID, clientAddress, garbageCollectionInterval, windowViewName);
  }

  /**
   * Must run before showConsole, which reads the user info and data URL stored here from
   * ReferenceHolder.
   */
  public void postInit(String codeBase, String urlString, String eventUrlLocation, String logonUrlLocation, String username, String password, String sessionID, String serverSessionID, String clientAddress, int memoryStatusUpdateInterval, String windowViewName)  {

    UserInfo userInfo = new UserInfo(username, sessionID, clientAddress, TreeApplet.runningAsApplication);
    userInfo.setPassword(password);
    GuiDebug.debug("^^^^^^^^^^^^^^^^^^^^Console Init Started^^^^^^^^^^^^^^^^^^^^^^^^^");
    GuiDebug.debug("TreeApplet.postInit()");
    GuiDebug.debug("codeBase: " + codeBase);
    GuiDebug.debug("logonUrl: " + logonUrlLocation);
    GuiDebug.debug("dataUrl: " + urlString);
    GuiDebug.debug("eventUrl: " + eventUrlLocation);

    URL logonUrl = null;
    URL dataUrl = null;
    URL eventUrl = null;
    try {

      // When called from init all three strings are identical, so they parse or fail together.
      dataUrl = new URL(urlString);
      eventUrl = new URL(eventUrlLocation);
      logonUrl = new URL(logonUrlLocation);

    }
    catch(Exception ex){

      Window window = GuiUtil.getWindowForComponent(this);
      GuiUtil.showMessageDialog(window, "Error: MalformedURLException " + ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
    }

    ReferenceHolder.getInstance().setUserInfo(userInfo);
    ReferenceHolder.getInstance().setCodeBase(codeBase);
    ReferenceHolder.getInstance().setLogonUrl(logonUrl);
    ReferenceHolder.getInstance().setDataUrl(dataUrl);
    ReferenceHolder.getInstance().setEventUrl(eventUrl);
    ReferenceHolder.getInstance().setDefaultWindowView(windowViewName);

    showConsole(memoryStatusUpdateInterval, windowViewName);
  }

  /**
   * Entry point outside a browser. runningAsApplication keeps its default true, so logout later
   * stops the locator or exits rather than navigating a browser. configMode opens the "config"
   * window view instead of the stored default.
   */
  public void runFromManager(boolean configMode) {
  
    TreeApplet.setLookAndFeel();

    // Determine if the console was launched from manager JVM or its own JVM
    boolean isSameJVM = false;
    // Only the exact string "true" marks the console as sharing the manager's JVM. Logout uses
    // this flag to decide whether the locator is stopped and whether System.exit is called.
    String runClient = System.getProperty("RUN_CLIENT");
    if(runClient != null && runClient.equals("true")) {
      isSameJVM = true;
    }
    GuiDebug.debug("RUN_CLIENT: " + runClient);
    ReferenceHolder.getInstance().setManagerJVM(isSameJVM);

    String pollingRate = System.getProperty("POLLING_RATE");
    // parseInt(null) throws NumberFormatException, which is how a missing property ends up at this
    // value.
    int pollRate = 15;
    try {
      // If value isnt specified or is invalid, use default poll rate
      pollRate = Integer.parseInt(pollingRate);
    }
    catch(Throwable t) {}

    // Start up service locator
    _serviceCallbackHandler = new ServiceCallbackHandler();
    // The locator gets its callback handler, local interface flag and poll rate before start. It
    // is kept in the static field so logout can stop it.
    _serviceLocator = ServiceLocator.getInstance();
    _serviceLocator.setServiceCallbackHandler(_serviceCallbackHandler);
    _serviceLocator.setLocalServiceIF(true);
    _serviceLocator.setPollingRate(pollRate);
    _serviceLocator.start();

    // When running from the manager jvm, check the authentication like HTML page based console
    JFrame frame = new JFrame();
    frame.setIconImage(ImageList.IMAGE_LIST.RENVOLIN_ICON.getImage());

    final StandaloneLogonDialog logonDialog = new StandaloneLogonDialog(frame, UiConstants.ORACLE_ENTERPRISE_MANAGER_GRID_CONTROL + " - " + LOGON_WINDOW, true);

    // Closing the logon dialog from its title bar hides it, disposes it and logs out at once.
    logonDialog.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        logonDialog.setVisible(false);
        logonDialog.dispose();
        logout();
      }
    });

    logonDialog.setVisible(true);

    // does not get to this point until Logon dialog is closed
    if(!logonDialog.isLogedOn()) {
      // Any end of the dialog without a successful logon logs out and skips showing the console.
      logout();
      return;
    }

    // The stored default view may be null here; showConsole then uses "default".
    String windowViewName = configMode ? "config" : ReferenceHolder.getInstance().getDefaultWindowView();

    // Default is 5. A missing property skips parsing, and an invalid one is logged and leaves 5.
    int memoryStatusUpdateInterval = 5;  //default is 5
    String memIntervalStr = System.getProperty("MEMORY_STATUS_UPDATE_INTERVAL");
    if (memIntervalStr != null) {
      try {
        memoryStatusUpdateInterval = Integer.parseInt(memIntervalStr);
      }
      catch(Throwable t) {

        GuiDebug.debug("Invalid " + "MEMORY_STATUS_UPDATE_INTERVAL specified (" + memIntervalStr + ")");
      }
    }
    showConsole(memoryStatusUpdateInterval, windowViewName);
  }

  /**
   * Start and stop do no work; setup happens in init or runFromManager, and teardown in destroy
   * and logout.
   */
  public void start() {
  }

  public void stop() {
  }

  public void destroy() {
    // Also reached from showConsole when the starting window cannot be loaded.
    GuiUtil.shutdownDebug();
  }



  //-----------------------------------------------------------------------------------------------
  // PROTECTED METHODS
  //-----------------------------------------------------------------------------------------------
  protected void showConsole(int memoryStatusUpdateInterval, String windowViewName)  {
    // Last step of both entry points: it configures progress dialogs, starts background timers,
    // fetches the named window view from the data URL, and shows it with a close handler that
    // confirms and logs out.
    GuiDebug.debug("TreeApplet.showConsole()");

    String progressDialogEnabled = null;
    // Wrapped because, outside a browser, the applet has no stub and getParameter throws; the
    // catch then leaves the value null.
    try {
      progressDialogEnabled = getParameter("PROGRESS_DIALOG_ENABLED");
    }
    catch(Throwable t) {}

    try {
      // A system property, when set, overrides the applet parameter. Only "true" in any letter
      // case turns the dialog on: "TRUE" enables it, while "yes" or null leave it off.
      String progressDialogEnabled2 = System.getProperty("PROGRESS_DIALOG_ENABLED");
      if (progressDialogEnabled2 != null)
        progressDialogEnabled = progressDialogEnabled2;
    }
    catch(Throwable t) {}

    boolean showProgressDialog = false;
    if (progressDialogEnabled != null) {
      if (progressDialogEnabled.equalsIgnoreCase("true"))
        showProgressDialog = true;
    }

    ReferenceHolder.getInstance().setProgressDialogEnabled(showProgressDialog);
    if (showProgressDialog)
      GuiUtil.populateDelayMetadataList();

    // Both the event processing timer and the memory status task start before the server request,
    // so they are already running even if the window view fails to load below.
    ReferenceHolder.getInstance().getMessageManager().restartTreeEventProcessingTimer();
    GuiGarbageCollector.getInstance(memoryStatusUpdateInterval).start();

    Applet applet = ReferenceHolder.getInstance().getApplet();

    if (windowViewName == null)
      windowViewName = "default";
    // Asks the server for the window view under this name, with no value in the pair.
    KeyValue reqData = new KeyValue(windowViewName, null);
    HttpRequest request = new HttpRequest(ReferenceHolder.getInstance().getUserInfo(), "WindowView", reqData);

    HttpReply reply = GuiUtil.getReplyData(request, ReferenceHolder.getInstance().getDataUrl(), applet);
    WindowViewPane startingWindowView = (WindowViewPane)reply.data;

    // A null view means the server sent no starting window; the registered applet is destroyed,
    // its reference cleared, and nothing is shown.
    if (startingWindowView == null) {
      // Unable to load starting window: STOP!
      if (applet != null) {
        ReferenceHolder.getInstance().getApplet().destroy();
        ReferenceHolder.getInstance().setApplet(null);
      }
      return;
    }

    // The reply's message is copied onto the view before it is wrapped for display.
    startingWindowView.setMessage(reply.getMessage());

    final WindowViewProvider windowViewProvider = new WindowViewProvider(applet, startingWindowView, true);
    GuiUtil.sendToTarget(windowViewProvider);

    GuiDebug.debug("=========================Console Launched=============================");

    // Register window for message dispatcher notification
    ReferenceHolder.getInstance().addWindow(windowViewProvider.getWindowView());

    // add the event listener for the WindowView
    windowViewProvider.getWindowView().addWindowListener(new WindowAdapter() {

        public void windowClosing(WindowEvent e) {
          // Every close attempt counts as user activity for the session timeout, even if the close
          // is then cancelled.
          SessionTimeoutManager.getInstance().userActionPerformed();

          // The edit and unsaved-data checks use the first window registered with ReferenceHolder.
          Window window = ReferenceHolder.getInstance().getWindows()[0];
          // If editing is occuring - dialog to save/exit

          boolean canCloseDueToEdit = GuiUtil.canCloseDueToEdit(window);
          if(canCloseDueToEdit == false)
            return;
          // The yes/no confirmation appears only when nothing is unsaved; with unsaved data the
          // close goes straight on.
          boolean hasUnsavedData = GuiUtil.hasUnsavedData(window);
          if (hasUnsavedData == false) {
            // Confirm close before performing operation
            int retCode = JOptionPane.showOptionDialog(window,
                                                       TreeApplet.CONFIRM_SHUTDOWN,
                                                       TreeApplet.CONFIRMATION,
                                                       JOptionPane.YES_NO_OPTION,
                                                       JOptionPane.QUESTION_MESSAGE,
                                                       null, //icon
                                                       new String[] {UiConstants.YES, UiConstants.NO}, //options
                                                       null);
            // Anything other than Yes, including dismissing the option dialog (CLOSED_OPTION),
            // keeps the console open.
            if (retCode != JOptionPane.YES_OPTION) {
              // Cancel shut down
              return;
            }
          }

          // The provider is cleaned before logout, which may end the process with System.exit.
          windowViewProvider.clean();
          logout();
        }

    });

  }

  /**
   * Stores the custom tree model and the tree view as XML preferences under the keys "JTree" and
   * "TreeView", then saves against the provider's window. Both adds run before save.
   */
  public static void saveUserPreferences(WindowViewProvider windowViewProvider) {

    TreeModel customTreeModel = windowViewProvider.getCustomTreeModel();
    String customTreeModelXml = GuiXmlUtil.getXml(customTreeModel);
    UserPreferenceManager.getInstance().addPreference("JTree", customTreeModelXml);
    TreeView treeViewMetadata = windowViewProvider.getCustomTreeData();
    String treeViewXml = treeViewMetadata.getXml();
    UserPreferenceManager.getInstance().addPreference("TreeView", treeViewXml);

    UserPreferenceManager.getInstance().save(windowViewProvider.getWindowView());
  }

  /**
   * Static so window listeners can call it. The manager-JVM flag and code base are read before the
   * GuiUtil cleanup calls, and the applet context is captured while the applet is still
   * registered.
   */
  public static void logout()
  {
    boolean isManagerJVM = ReferenceHolder.getInstance().isManagerJVM();
    String codeBase = ReferenceHolder.getInstance().getCodeBase();

    AppletContext context = null;
    if (!runningAsApplication)
      context = ReferenceHolder.getInstance().getApplet().getAppletContext();

    // Reset data gathering flag
    GuiUtil.logout(isManagerJVM);

    // If archive manager is running, remove all jobs
    // that were insert through the console
    GuiUtil.cleanup(isManagerJVM);

    // Application mode: the locator is stopped only inside the manager's JVM, and the process
    // exits only outside it, so a console sharing the manager's JVM leaves the process running.
    if (runningAsApplication)
    {
      if(ReferenceHolder.getInstance().isManagerJVM())
        _serviceLocator.stop();

      if (!isManagerJVM)
      {
        GuiUtil.shutdownDebug();
        System.exit(0);
      }
    }
    else
    {
      // Applet mode: the browser is sent to the code base, the page's directory. A null or
      // malformed code base makes the URL constructor throw, and the method returns early.
      URL logonUrl = null;
      try
      {
        logonUrl = new URL(codeBase);
        context.showDocument(logonUrl);
        context = null;
        GuiUtil.shutdownDebug();
      }
      catch(Exception ex)  {
        return;
      }

    }
  }

  /**
   * Reads the static flag, so every instance reports the same mode.
   */
  public boolean isRunningAsApplication()
  {
    return runningAsApplication;
  }
}
