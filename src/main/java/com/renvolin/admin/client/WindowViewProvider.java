/*
 * Builds a Swing frame or dialog from a WindowViewPane definition and keeps it in step with the
 * server. init sorts the definition's view panes into banner, tree, dashboard tree, content,
 * wizard and menu bar lists, builds a component for each and shows each one in a named cell of a
 * GuiLayoutPane. The menu bar, toolbar and time context control go in a strip along the top, with
 * a status bar along the bottom. Tree tab changes and node selections flow through showContent
 * into showContentView, which builds a content view for the node and places it in its target cell.
 * Pushed tree change events rebuild affected subtrees from subtree replies, and time context
 * refresh ticks refresh the visible content views. The constructors run createTimeContextControl,
 * init, addListeners and selectDefaultTree in that order, and cleanup undoes the listener
 * registration.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.BannerViewPane;
import com.renvolin.admin.ContentViewData;
import com.renvolin.admin.ContentViewPane;
import com.renvolin.admin.DashboardViewDef;
import com.renvolin.admin.GuiXmlUtil;
import com.renvolin.admin.KeyValue;
import com.renvolin.admin.MenuBarDef;
import com.renvolin.admin.MenuDef;
import com.renvolin.admin.MenuItemDef;
import com.renvolin.admin.Operation;
import com.renvolin.admin.ServerStatusEvent;
import com.renvolin.admin.ServerStatusListener;
import com.renvolin.admin.TimeContext;
import com.renvolin.admin.ToolBarDef;
import com.renvolin.admin.TreeView;
import com.renvolin.admin.TreeViewPane;
import com.renvolin.admin.UiConstants;
import com.renvolin.admin.ViewContext;
import com.renvolin.admin.WindowViewPane;
import com.renvolin.admin.WizardViewPane;
import com.renvolin.admin.customview.GuiCustomTreeView;
import com.renvolin.admin.customview.GuiDashboardTreeView;
import com.renvolin.admin.resource.ImageList;
import com.renvolin.admin.resource.ResourceManager;
import com.renvolin.admin.swing.GeneralTabbedPane;
import com.renvolin.service.EntityTreeChangeRecord;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.TexturePaint;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;

/**
 * One instance receives tree and special change events through stateChanged, time context changes
 * through timeContextChanged and refresh ticks through refresh, once addListeners has registered
 * it with each source.
 */
public class WindowViewProvider implements Serializable, JPulseEventListener, TimeContextListener, TimeContextRefreshListener {

  public static final Color NORMAL_TEXT_COLOR = GuiUtil.decodeHTMLColor("#000099");
  public static final Font NORMAL_TEXT_FONT = new Font(null, Font.PLAIN, 10);
  public static final Font NORMAL_BOLD_TEXT_FONT = new Font(null, Font.BOLD, 10);
  /**
   * Labels read from the message resource when the class loads; the first two name the fresh
   * custom TreeView that init builds when the user has no saved custom tree.
   */
  public static final String MY_CUSTOM_VIEWS = ResourceManager.MESSAGE_RESOURCE.getText("CODE.WindowViewProvider.MyCustomViews");
  public static final String CUSTOM_VIEWS = ResourceManager.MESSAGE_RESOURCE.getText("CODE.WindowViewProvider.CustomViews");
  public static final String SHARE = ResourceManager.MESSAGE_RESOURCE.getText("CODE.WindowViewProvider.Share");

  /**
   * Root layout pane built from the window definition's layout rows; every component is placed
   * into it by the name of a cell.
   */
  private GuiLayoutPane layoutContainer;
  /**
   * The Window this provider hangs off: the given Window, the originator frame, or the enclosing
   * window of a non-window owner. If it is still null after initWindow, it becomes the created
   * window.
   */
  protected Component owner;
  protected Window window;
  protected WindowViewPane windowView;
  /**
   * Static, so the first provider's init creates it and every later provider and every
   * ManagerStatusListener share that one status view.
   */
  private static GuiStatusView statusView;
  /**
   * Every JTree built by createTreeComponent, in creation order. processTreeChange walks it, and
   * its first entry becomes currentlySelectedTree at the end of init. cleanup clears it and sets
   * it to null.
   */
  private ArrayList treeList = new ArrayList();
  
  
  /**
   * Both stay null when the window definition disables the time context control, so every use
   * below checks them for null first.
   */
  private TimeContextControl timeContextControl;
  private TimeContextData timeContextData;
  
  /**
   * Set at the end of init and on each tree tab change; getSelectedTree falls back to a search of
   * the window while this is null.
   */
  private JTree currentlySelectedTree;
  /**
   * Custom tree model and its TreeView, loaded from user preferences or newly built, only for the
   * window named "default" with at least one tree pane.
   */
  private DefaultTreeModel customTreeModel;
  private TreeView customTreeData;
  private ManagerStatusListener managerStatusListener;
  
  /**
   * Passed as the last argument to GuiLayoutPane.showComponent. It is false while the constructor
   * runs, and stateChanged sets it to false again around event-driven content updates.
   */
  private boolean initDone = false;
  private boolean isMainWindow = false;
  
  /**
   * Static and overwritten by every createTimeContextControl(WindowViewPane) call, so the getters
   * return whatever the most recently built provider chose.
   */
  private static List timeSpanMetadata;
  private static List refreshMetadata;
  /**
   * Created in init after initWindow and before postInitWindow, because postInitWindow reads its
   * back and forward buttons.
   */
  JPulseToolBar toolBar;
  
  /**
   * Leaves every field at its default: init does not run, so window, windowView and toolBar stay
   * null.
   */
  public WindowViewProvider() {
  }
  
  /**
   * Order matters. owner is resolved first because createTimeContextControl searches the owner's
   * components for a parent TimeContextControl. The time context is built before init because init
   * adds the control to the top strip and passes getTimeContext to the content and wizard views.
   * addListeners needs the window that init creates. initDone turns true only after the default
   * tree has been selected.
   */
  public WindowViewProvider(Component owner, WindowViewPane windowView, boolean isMainWindow) {
    if (owner instanceof Window) {
      this.owner = owner;
    } else {
      // For a component that is not itself a Window, the frame that ViewTrackingDialogWindow
      // reports as its originator wins. Otherwise the window containing the component is used.
      this.owner = (ViewTrackingDialogWindow.getOriginatorFrame(owner) == null) ? GuiUtil.getWindowForComponent(owner) : ViewTrackingDialogWindow.getOriginatorFrame(owner);
    }
    // With the control disabled, timeContextControl and timeContextData stay null, and
    // getTimeContext falls back to the view context.
    if (!windowView.isDisableTimeContextControl())
    {
      timeContextControl = createTimeContextControl(windowView);
      timeContextData = timeContextControl.getTimeContextData();
    }
    this.isMainWindow = isMainWindow;
    this.windowView = windowView;
    init();
    addListeners(isMainWindow);
    selectDefaultTree();
    initDone = true;
  }

  /**
   * Same as the other constructor, but selects the default tree only if asked to.
   * @param owner
   * @param windowView
   * @param isMainWindow
   * @param selectTreeNode whether the default tree gets selected
   */
  public WindowViewProvider(Component owner, 
                            WindowViewPane windowView,
                            boolean isMainWindow,
                            boolean selectTreeNode){
    if (owner instanceof Window) {
      this.owner = owner;
    } else {
      this.owner = (ViewTrackingDialogWindow.getOriginatorFrame(owner) == null) ? GuiUtil.getWindowForComponent(owner) : ViewTrackingDialogWindow.getOriginatorFrame(owner);
    }
    if (!windowView.isDisableTimeContextControl())
    {
      timeContextControl = createTimeContextControl(windowView);
      timeContextData = timeContextControl.getTimeContextData();
    }
    this.isMainWindow = isMainWindow;
    this.windowView = windowView;
    init();
    addListeners(isMainWindow);
    // When false, construction ends without any tree node being selected, so no content view is
    // shown until a selection or event triggers one.
    if(selectTreeNode) {
      selectDefaultTree();
    }
    initDone = true;
  }
  
  /**
   * Returns the static list most recently set by createTimeContextControl(WindowViewPane), or null
   * before any such call.
   */
  public final static List getTimeSpanMetadata()
  {
    return timeSpanMetadata;
  }
  public final static List getRefreshMetadata()
  {
    return refreshMetadata;
  }
  
  public void setIsMainWindow(boolean mainWindow){
    this.isMainWindow = mainWindow;
  }
  
  public boolean isMainWindow(){
    return this.isMainWindow;
  }
  
  /**
   * Picks metadata in this order: the window definition's lists, then a parent control's lists,
   * then the defaults. If the owner contains a TimeContextControl, its data is cloned, so this
   * window starts with the same times but reacts independently. Explicit start and end times in
   * the view context that differ from the data take over, and the time frame becomes end minus
   * start. For example, start 1000 and end 61000 give a time frame of 60000. Otherwise a plain
   * control is built around the data.
   */
  protected TimeContextControl createTimeContextControl(WindowViewPane windowView)
  {
    //We will search thru the component hierarchy until the parent container
    TimeContextControl parentTimeContext = null;
    timeSpanMetadata = windowView.getTimeSpanList();
    refreshMetadata = windowView.getRefreshList();
    TimeContextData timeContextData=null;
    // Only a Container can be searched; the owner is null when the window is created without one.
    if (owner != null && owner instanceof Container)
    {
      Container parentContainer = (Container)owner;
      parentTimeContext = (TimeContextControl) GuiUtil.findComponent(parentContainer, TimeContextControl.class);
      if (parentTimeContext != null)
      {
        //clone the owners TimeContext so we have the same context but we do not know of each others context changes.
        timeContextData = parentTimeContext.getTimeContextData();
        timeContextData = timeContextData.cloneInstance();
        if (timeSpanMetadata == null) timeSpanMetadata = parentTimeContext.getTimespanMetadata();
        if (refreshMetadata == null) refreshMetadata = parentTimeContext.getRefreshRateMetadata();
      }
    }
    
    // No parent control was found, so the data starts fresh and any metadata still missing comes
    // from the defaults.
    if (timeContextData == null) {
      timeContextData = new TimeContextData();
      if (timeSpanMetadata == null) timeSpanMetadata = TimeContextControl.getDefaultTimeSpanMetadata();
      if (refreshMetadata == null) refreshMetadata = TimeContextControl.getDefaultRefreshIntervalMetadata();
    }

    //check the ViewContext to see if a custom start and end date were specified in metadata.
    TimeContext tc = windowView.getViewContext().getTimeContext();
    
    // A difference in either the start or the end time is enough to apply the view context's
    // times.
    if (tc != null && (timeContextData.getStartTime() != tc.getStartTime() ||
                       timeContextData.getEndTime() != tc.getEndTime()))
    {
      //The static view has Start and End times defined that differ from those of the parent.
      //Apply the static view values.
      timeContextData.setIntervalContext(TimeContextData.CONTEXT_END_TIME_IS_ANY); //assume interval if they are explicitly specified as start and end.
      timeContextData.setStartTime(tc.getStartTime(), false);
      timeContextData.setEndTime(tc.getEndTime(), false);
      // The time frame is the length of the explicit span, in the same units as the start and end
      // times.
      long timeMillis = tc.getEndTime() - tc.getStartTime();
      Long timeFrame = new Long(timeMillis);
      timeContextData.setTimeFrame(timeFrame, false);
      TimeContextControl timeContextControl = new TimeContextControl(timeContextData, timeSpanMetadata, refreshMetadata);
      //set the refresh button to custom.
      timeContextControl.setTimeContextMode(1);
      return timeContextControl;
    }
    
    //If the interval context if already CUSTOM then use it or default it to CUSTOM if specified in metadata.
    TimeContextControl timeControl = new TimeContextControl(timeContextData, timeSpanMetadata, refreshMetadata);
    // With no explicit times, the interval context is still forced to CONTEXT_END_TIME_IS_ANY when the window view asks
    // for it.
    if (windowView.getIntervalContext() == TimeContextData.CONTEXT_END_TIME_IS_ANY) timeContextData.setIntervalContext(TimeContextData.CONTEXT_END_TIME_IS_ANY);
    return timeControl;
  }
  
  /**
   * Builds a control for a content view: fresh data that takes its start and end from the content
   * view's view context when it has one. The control always receives the default time span and
   * refresh metadata, because the locals read at the top are reassigned before use.
   */
  public final static TimeContextControl createTimeContextControl(ContentViewData cvData)
  {
    List timeSpanMetadata = getTimeSpanMetadata();
    List refreshMetadata = getRefreshMetadata();
    
    //check the ViewContext to see if a custom start and end date were specified in metadata.
    TimeContext tc = cvData.getViewContext().getTimeContext();
    
    TimeContextData timeContextData = new TimeContextData();
    if (tc != null)
    {
      long startTime = tc == null ? 0 : tc.getStartTime();
      long endTime = tc == null? 0 : tc.getEndTime();
      timeContextData.setStartTime(startTime, false);
      timeContextData.setEndTime(endTime, false);
    }
    
    timeSpanMetadata = TimeContextControl.getDefaultTimeSpanMetadata();
    refreshMetadata = TimeContextControl.getDefaultRefreshIntervalMetadata();
    return new TimeContextControl(timeContextData, timeSpanMetadata, refreshMetadata);
  }
  
  /**
   * Same as the single-argument form, but when currTimeControl is given, its start, end, time
   * frame and refresh rate replace the values taken from the view context.
   */
  public final static TimeContextControl createTimeContextControl(ContentViewData cvData, TimeContextControl currTimeControl)
  {
    List timeSpanMetadata = getTimeSpanMetadata();
    List refreshMetadata = getRefreshMetadata();
    
    //check the ViewContext to see if a custom start and end date were specified in metadata.
    TimeContext tc = cvData.getViewContext().getTimeContext();
    
    TimeContextData timeContextData = new TimeContextData();
    if (tc != null)
    {
      long startTime = tc == null ? 0 : tc.getStartTime();
      long endTime = tc == null? 0 : tc.getEndTime();
      timeContextData.setStartTime(startTime, false);
      timeContextData.setEndTime(endTime, false);
    }
    
    // The active control's values are applied after the view context's, so they win whenever both
    // exist.
    if (currTimeControl != null)
    {
      //Set all values from the currently active timeControl
      TimeContextData currTcData = currTimeControl.getTimeContextData();
      
      long startTime = currTcData.getStartTime();
      long endTime = currTcData.getEndTime();
      Long currTimeFrame = currTcData.getTimeFrame();
      Long currRefreshRate = currTcData.getRefreshRate();
      
      timeContextData.setStartTime(startTime, false);
      timeContextData.setEndTime(endTime, false);
      timeContextData.setTimeFrame(currTimeFrame, false);
      timeContextData.setRefreshRate(currRefreshRate);
    }
    
    timeSpanMetadata = TimeContextControl.getDefaultTimeSpanMetadata();
    refreshMetadata = TimeContextControl.getDefaultRefreshIntervalMetadata();
    return new TimeContextControl(timeContextData, timeSpanMetadata, refreshMetadata);
  }
  
  
  public WindowViewPane getWindowViewPane() {
    return this.windowView;
  }

  
  /**
   * Runs cleanup when the object is collected, which also removes its listeners if cleanup was
   * never called.
   */
  protected void finalize() {
    cleanup();
  }

  public void setOwner(Component onwer) {
    this.owner = onwer;
  }
  
  /**
   * Listeners are removed first, while timeContextData is still set, because removeListeners only
   * detaches from timeContextData when it is non-null. Afterwards the data is cleaned and the
   * references this provider holds are dropped.
   */
  public void cleanup() {
    removeListeners();
    if (timeContextData != null) { timeContextData.cleanup(); timeContextData = null; } 
    
    owner = null;
    window = null;
    windowView = null;
    currentlySelectedTree = null;
    customTreeModel = null;
    customTreeData = null;
    layoutContainer = null;
    if (treeList != null) {treeList.clear(); treeList = null;}
    
  }
  
  /**
   * Field initializers run before any constructor body, so this panel already exists when init
   * installs it as the content pane of the new frame or dialog.
   */
  JPanel top = new JPanel(new BorderLayout(0,0));
  /**
   * The tree whose name matched its pane's selected tree name during createTreeComponent; if
   * several match, the last one wins. selectDefaultTree prefers it.
   */
  protected GuiTreeView selectedTree;
  
  private GuiTreeView lastSelectedGuiTreeView;
  /**
   * Non-null only while a tree tab ChangeListener is running, so showContent can tell when the
   * newly selected tab is a GuiCustomTreeView.
   */
  private GuiTreeView currSelectedGuiTreeView;
  
  // helper method to allow override in subclasses
  protected void initWindow() {
    if (windowView.getType().equals("frame")) {
      window = (Window) new ViewTrackingFrameWindow(windowView.getTitle());
      ((JFrame)window).setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
      ((JFrame)window).setIconImage(ImageList.IMAGE_LIST.RENVOLIN_ICON.getImage());
      
      ((JFrame)window).setContentPane(top);
      
    } else if (windowView.getType().equals("dialog")) {
      
      
      Component ownerWindow = this.owner;
      if (ownerWindow instanceof Dialog) {
        window = (Window) new ViewTrackingDialogWindow((Dialog)ownerWindow, windowView.getTitle(),windowView.isModal());
      } else {
        
         if (ownerWindow instanceof Frame) {
          window = (Window) new ViewTrackingDialogWindow((Frame)ownerWindow, windowView.getTitle(),windowView.isModal());
        } else {
          window = (Window) new ViewTrackingDialogWindow();
        }
      }
      ((JDialog)window).setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
      ((JDialog)window).setContentPane(top);
      
    }
    // With no owner given, the window owns itself, so later owner-based lookups such as
    // getTimeContext and getReplyData still have a component.
    if (owner == null) {
      owner = window;
    }
    
  }
  
  // helper method to allow overriding in subclasses
  protected void postInitWindow() {
    if (window instanceof ViewTrackingFrameWindow) {
      ViewTrackingFrameWindow tWindow = (ViewTrackingFrameWindow) window;
      tWindow.setBackButton(toolBar.getBackButton());
      tWindow.setForwardButton(toolBar.getForwardButton());     
      tWindow.setFixedTitle(windowView.isFixedTitle());
    } else if (window instanceof ViewTrackingDialogWindow) {
      ViewTrackingDialogWindow tWindow = (ViewTrackingDialogWindow) window;
      tWindow.setModal(windowView.isModal());
      tWindow.setTitle(windowView.getTitle());     
      tWindow.setBackButton(toolBar.getBackButton());
      tWindow.setForwardButton(toolBar.getForwardButton());
      tWindow.setFixedTitle(windowView.isFixedTitle());
    }
  }
  
  /**
   * Builds the whole window. It creates the window and toolbar, sets bounds, sorts the view panes
   * by kind, builds the layout and registers with ReferenceHolder. It then creates every element,
   * shows each in its layout cell, assembles the top strip and status bar, and picks the first
   * tree as current.
   */
  protected void init() {
    
    initWindow();
    
    toolBar = new JPulseToolBar(this);
    top.setBackground(SystemColor.white);
    
    postInitWindow();
    
    // Bounds come straight from the definition; centering runs afterwards, so it centers a window
    // of the new size.
    Rectangle windowBounds = new Rectangle(windowView.getX(),
                                           windowView.getY(),
                                           windowView.getWidth(),
                                           windowView.getHeight());
    
    window.setName(windowView.getName());
    window.setBounds(windowBounds);
    window.setBackground(SystemColor.white);
    
    if (windowView.isCenterOnScreen()) {
      GuiUtil.centerOnScreen(window);
    }
    
    Container content = new JPanel();
    content.setLayout(new BorderLayout(1,1));
    content.setBackground(UiConstants.BLUE_BACKGROUND);
    
    this.top.add(content, BorderLayout.CENTER);

    // The window itself when it is Trackable, otherwise the nearest Trackable ancestor of top. The
    // cast result is used without a null check.
    Trackable trackable = null;
    if (window instanceof Trackable) {
      trackable = (Trackable)window;
    } else {
      trackable = (Trackable)GuiUtil.getParentForComponent(top, Trackable.class, true);
    }

  
    toolBar.setTrackable(trackable);
    trackable.enableDisableControls(); // set default button state
    
    MenuBarDef menuBarDefLocal = null;
    MenuBarDef menuBarDefRemote = null;
    ArrayList bannerViews = new ArrayList();
    ArrayList treeViews = new ArrayList();
    ArrayList contentViews = new ArrayList();
    ArrayList wizardViews = new ArrayList();
    ArrayList dashboardTreeViewPanes = new ArrayList();
    
    // getViewPanes is re-read on each pass. Tree panes named "Custom.TreePane" in any case become
    // dashboard panes, and menu bars are kept only under the names "context_local" and
    // "context_remote". A later menu bar with the same name replaces an earlier one.
    for( int i=0; windowView.getViewPanes()!=null && i < windowView.getViewPanes().size(); i++) {          
      Object aViewPane = windowView.getViewPanes().get(i);
      
      if (aViewPane instanceof BannerViewPane) {
        bannerViews.add(aViewPane);
      } else if (aViewPane instanceof TreeViewPane) {
        
        TreeViewPane tvPane = (TreeViewPane)aViewPane;
        String name = tvPane.getName();
        if (name != null && name.equalsIgnoreCase("Custom.TreePane")) {
          dashboardTreeViewPanes.add(tvPane);
        } else {
          treeViews.add(aViewPane);
        }
      } else if (aViewPane instanceof ContentViewPane) {
        contentViews.add(aViewPane);
      } else if (aViewPane instanceof WizardViewPane) {
        wizardViews.add(aViewPane);
      } else if (aViewPane instanceof ToolBarDef) {
        // we do nothing as toolbars are created and managed by the JPulseToolbar, not by the WindowViewProvider
      } else if (aViewPane instanceof MenuBarDef) {
        MenuBarDef aMenuBar = (MenuBarDef)aViewPane;
        if (aMenuBar.getName().equals("context_local")) {
          menuBarDefLocal = (MenuBarDef)aViewPane;
        } else if (aMenuBar.getName().equals("context_remote")) {
          menuBarDefRemote = (MenuBarDef)aViewPane;
        }
      } 
    }
    
    // A missing menu bar only logs a warning; createMenuBar then returns null and no menu is
    // added.
    if (menuBarDefRemote == null && menuBarDefLocal == null) {
      GuiDebug.debug("[WARNING] No menu bar defined for the view \"" + windowView.getName() +"\".");
    }
    
    List layoutRows = windowView.getLayoutRows(); // List of JPulseLayoutRow 
    layoutContainer = new GuiLayoutPane(layoutRows);
    
    // Add the layout container to the content panel.
    content.add(layoutContainer, BorderLayout.CENTER);    

    //we register with the ReferenceHolder so that events can be processed
    ReferenceHolder.getInstance().addWindowViewProvider(this);

    // AND NOW GO ON TO CREATE ALL "ELEMENTS"
    JComponent menuBar = createMenuBar(menuBarDefLocal, menuBarDefRemote);
    // Each call returns null for an empty list, or a one-element list holding the single tabbed
    // pane that gathers all the given panes.
    ArrayList treeTabs = createTreeComponent(treeViews, false);
    ArrayList dashboardTreeTabs = createTreeComponent(dashboardTreeViewPanes, true);
    JComponent bannerView = createBannerComponent(bannerViews);
    Map contentViewComps = GuiUtil.createContentViewComponent(contentViews, window,getTimeContext());
    JComponent wizardComp = createWizardViewComponent(wizardViews);
    // Only the first provider in the process creates the shared status view.
    if (statusView == null) {
      statusView = new GuiStatusView(this);
    }    

    
    // ADD BANNER
    // get the cellname in the layouts, then add the view to the layout
    String bannerCellName=null;
    // GuiBannerView receives all banner panes, but it is shown in the cell named after the last
    // one.
    for( int i=0; bannerViews!=null && i < bannerViews.size(); i++) {
      BannerViewPane bannerViewPane = (BannerViewPane)bannerViews.get(i);
      bannerCellName =  bannerViewPane.getName();  
    }
    
    if (bannerView != null) {
      GuiLayoutPane.showComponent(bannerView, bannerCellName, window, true, false);
    }
    
    
    // With trees present, the tree tab goes in the top half of a vertical split with the divider
    // at 500 pixels. The bottom half is filled only in the window named "default".
    if (treeTabs != null && treeTabs.size() > 0) {
    	
      GuiLayoutPane lp = new GuiLayoutPane(null);
      JSplitPane splitPane = lp.createSplitPane(JSplitPane.VERTICAL_SPLIT);
      
      JComponent topTree = (JComponent)treeTabs.get(0);
      if (topTree instanceof JTabbedPane) {
        JTabbedPane treeTabPane = (JTabbedPane)topTree;
        Object obj = treeTabPane.getSelectedComponent();
        if (obj != null && obj instanceof GuiTreeView) {
          lastSelectedGuiTreeView = (GuiTreeView) obj;
        }
      }
      JPanel mainTreeTop = new JPanel(new GridBagLayout());
      mainTreeTop.setBackground(SystemColor.white);
      mainTreeTop.add(topTree, new GridBagConstraints(0,0,1,1,1.0,1.0,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,
                                              new Insets(0,3,3,3),0,0)); 
      // The tab pane carries the name of the last TreeViewPane given to createTreeComponent, and
      // the split pane is shown in the cell with that name.
      String targetPaneName = topTree.getName();
      splitPane.setTopComponent(mainTreeTop);
      splitPane.setDividerLocation(500);
        if(this.windowView.getName().equals("default")) {
        
        UserPreferenceManager prefMgr = UserPreferenceManager.getInstance();
      //Trying to insert the user defined custom trees here
      Object treeModelPref = prefMgr.getPreference("JTree");
      if (treeModelPref instanceof String) {
        String treeModelXml = (String) treeModelPref;
        customTreeModel = (DefaultTreeModel)GuiXmlUtil.getTreeModel(treeModelXml);
      } else {
        customTreeModel = (DefaultTreeModel)treeModelPref;
      }
      
      //get default custom TreeView data
      Object treeViewPref = prefMgr.getPreference("TreeView");
      if (treeViewPref instanceof String) {
        String treeViewXml = (String) treeViewPref;
        customTreeData = GuiXmlUtil.getTreeView(treeViewXml);
      } else {
        customTreeData = (TreeView)treeViewPref;
      }
      
      GuiCustomTreeView treeViewComp = null;
      // With no saved model, a fresh custom tree view is built, and its own model and TreeView
      // become the stored ones.
      if (customTreeModel != null) {
        treeViewComp = new GuiCustomTreeView(this, customTreeData, customTreeModel);
      } else {
        customTreeData = new TreeView(MY_CUSTOM_VIEWS, CUSTOM_VIEWS, "-1", -1);
        treeViewComp = new GuiCustomTreeView(this, customTreeData);
        
        TreeModel treeModel = treeViewComp.getTree().getModel();
        customTreeModel = (DefaultTreeModel)treeModel;
        customTreeData = treeViewComp.getTreeView();
      }
      
      JTabbedPane customTreeTab = null;
      if (dashboardTreeTabs != null && dashboardTreeTabs.size() > 0) {
        //There is only one tabbed comp so we get 0 index.
        Object tabbedPane = dashboardTreeTabs.get(0);
        
        if (tabbedPane instanceof JTabbedPane) {
          customTreeTab = (JTabbedPane) tabbedPane;
        }
        // The reply only decides whether the dashboard tree and its scroller get their UI
        // refreshed; the returned list is not otherwise used here.
        HttpRequest request =
        new HttpRequest(ReferenceHolder.getInstance().getUserInfo(),
                        "Get Dashboard View Information", null);
        HttpReply reply =
        GuiUtil.getReplyData(request, ReferenceHolder.getInstance().getDataUrl(), getOwner());
        List dashboards= (List)reply.data;
        if (dashboards != null && tabbedPane instanceof JTabbedPane) {
          JTree dashboardTree = (JTree)GuiUtil.findComponent((JTabbedPane)tabbedPane, JTree.class, true);
          JScrollPane dashboardTreeScroller = (JScrollPane)GuiUtil.getParentForComponent(dashboardTree, JScrollPane.class, true);
          dashboardTreeScroller.updateUI();
          dashboardTree.updateUI();
          customTreeTab.validate();
        }
      }
      //if customTreeTab==null, that means the dashboard doesn't exist. 
      //We want both trees to show up in the mainTreeTab for now, relying upon the tree change event handler to
      //manage its changes appropriately. If we want to split the two tabs apart
      //this would be the place where changes should occur.
      if (customTreeTab == null) {
        // Without a dashboard tab pane, the custom tree gets a tab pane of its own.
        customTreeTab = new GeneralTabbedPane(JTabbedPane.TOP);
      }
      customTreeTab.setBackground(SystemColor.white);
      // The custom tab is appended after any dashboard tabs, so the white tab background at index
      // 0 lands on the custom tab only when there are no dashboard tabs.
      customTreeTab.add(customTreeData.getTabLabel(),treeViewComp);
      customTreeTab.setBackgroundAt(0, SystemColor.white);
      JPanel customTreeTop = new JPanel(new GridBagLayout());
      customTreeTop.setBackground(SystemColor.white);
      customTreeTop.add(customTreeTab ,
                        new GridBagConstraints(0,0,1,1,1.0,1.0,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,
                                               new Insets(0,3,3,3),0,0)); 
      splitPane.setBottomComponent(customTreeTop);
      }
      GuiLayoutPane.showComponent(splitPane, targetPaneName, window, true, false);
    } else {
      String treeCellName=null;
      for( int i=0; treeTabs!=null && i < treeTabs.size(); i++) {
        JComponent aTreePane = (JComponent)treeTabs.get(i);
        treeCellName = aTreePane.getName();
        GuiLayoutPane.showComponent(aTreePane, treeCellName, window, true, false);
      }
    }
    
    // ADD CONTENTVIEW
    // get the cellname in the layouts, then add the view to the layout
    
    Iterator cvIter = contentViewComps.keySet().iterator();
    
    while (cvIter != null && cvIter.hasNext()) {
      JComponent contentViewComp = (JComponent) cvIter.next();
      String cvCellName = (String)contentViewComps.get(contentViewComp);
      GuiLayoutPane.showComponent(contentViewComp, cvCellName, window, true, false);
    }

    // ADD WIZARD
    // get the cellname in the layouts, then add the view to the layout

    String targetViewPaneName = null;
    // The wizard component is shown in the cell named after the last WizardViewPane; the loop only
    // runs when the list is non-empty, which is also when wizardComp is non-null.
    for( int i=0; wizardViews!=null && i < wizardViews.size(); i++) {
      WizardViewPane wizardViewPane = (WizardViewPane)wizardViews.get(i);
      targetViewPaneName =  wizardViewPane.getName();
      wizardComp.setName(targetViewPaneName); //quick solution for naming the wrapper of the wizard
    }
    
    if( wizardComp != null) {
      GuiLayoutPane.showComponent(wizardComp, targetViewPaneName, window, true, false);
    }
    
    // The top strip stacks the menu bar, toolbar and time context control as its north, center and
    // south parts; each one is optional.
    JPanel northPane = new InsetPanel(new BorderLayout(1,1), new Insets(1,1,1,1));
    if(menuBar != null) {
      boolean disableMenubar = windowView.isDisableMenubar();
      if(!disableMenubar) {
        northPane.add(menuBar, BorderLayout.NORTH);
      }
    }
    
    boolean disableToolbar = windowView.isDisableToolbar();
    if(!disableToolbar) {
      northPane.add(toolBar, BorderLayout.CENTER);
    }
    if (timeContextControl != null) northPane.add(timeContextControl, BorderLayout.SOUTH);
    content.add(northPane, BorderLayout.NORTH);

  
    StatusBar statusBar = new StatusBar();
    content.add(statusBar, BorderLayout.SOUTH);
    
    // The first tree created becomes the current tree until a tab change replaces it.
    if (treeList != null && treeList.size() > 0) {
      currentlySelectedTree = (JTree) treeList.get(0);
    }
  }
  
  public TreeModel getCustomTreeModel() { return this.customTreeModel; }
  public TreeView getCustomTreeData() { return this.customTreeData; }
  
  /**
   * Same as cleanup.
   */
  public void clean() {
    cleanup();
  }
  
  
  /**
   * Returns one GuiBannerView over all the banner panes, or null when there are none.
   */
  private JComponent createBannerComponent(ArrayList bannerViews) {
    GuiBannerView bannerComponent = null;
    JPanel topView = null;
    
    if( bannerViews != null && bannerViews.size() > 0) {
      bannerComponent = new GuiBannerView(bannerViews);
    }
    if (bannerComponent != null) {
      topView = new JPanel(new BorderLayout(0,0));
      topView.add(bannerComponent, BorderLayout.NORTH);
    }
    return bannerComponent;
  }
  
 
  /**
   * The manager JVM always gets the local menu bar and every other JVM the remote one; if the
   * chosen definition is missing, there is no menu bar even when the other one exists.
   */
  private JComponent createMenuBar(MenuBarDef menuBarDefLocal, MenuBarDef menuBarDefRemote) {
    MenuBarDef menuBarDef = null;
    
    // if manager VM we always show local context, else remote context
    if ( ReferenceHolder.getInstance().isManagerJVM())
    {
      menuBarDef = menuBarDefLocal;
    } else {
      menuBarDef = menuBarDefRemote;
    }
    return createMenuBar(menuBarDef);
  }
  
  /**
   * Returns one GuiWizardView over all wizard panes, using this window's time context, or null
   * when there are none.
   */
  private JComponent createWizardViewComponent(ArrayList wizardViews) {
    GuiWizardView wizardComponent = null;
    if( wizardViews != null && wizardViews.size() > 0) {
      wizardComponent = new GuiWizardView(window, wizardViews,getTimeContext()); 
    }
    return wizardComponent;
  }
  
  /**
   * Covers five combinations: all three; tree and wizard; tree only; wizard only; banner only. For
   * banner and tree, banner and wizard, or nothing at all, nothing is added. The wizard goes in
   * the center only when it is alone.
   */
  protected void addComponents(Container container, Component bannerView, Component treeView, Component wizardView) {
    if ( bannerView != null && treeView != null && wizardView != null) {
      
      container.add(bannerView, BorderLayout.NORTH);
      container.add(treeView, BorderLayout.CENTER);
      container.add(wizardView, BorderLayout.SOUTH);
      
    } else if (bannerView == null && treeView != null && wizardView != null) {
      
      container.add(treeView, BorderLayout.CENTER);
      container.add(wizardView, BorderLayout.SOUTH);
      
    } else if (bannerView == null && treeView != null && wizardView == null) {
      
      container.add(treeView, BorderLayout.CENTER);
      
    } else if (bannerView == null && treeView == null && wizardView != null) {
      
      container.add(wizardView, BorderLayout.CENTER);
      
    } else if (bannerView != null && treeView == null && wizardView == null) {
      
      container.add(bannerView, BorderLayout.NORTH);
      
    }
  }

  public Component getOwner() {
    return this.owner;
  }

  /**
   * Draws a 10-pixel-wide strip of the given height in blue at alpha 200, and returns it as a
   * paint that tiles horizontally across any width.
   */
  private TexturePaint getMenuBackground(int height) {
    BufferedImage selectionBgImage = new BufferedImage(10, height, 
                          BufferedImage.TYPE_INT_ARGB);
    Graphics2D imgG = selectionBgImage.createGraphics();
    imgG.setColor(new Color(0, 0, 204, 200));
                          imgG.fillRect(0, 0, 10, height);
    return new TexturePaint(selectionBgImage, 
                          new Rectangle(0, 0, 10, height));
  }
  
  
  
  /**
   * Returns null both for a missing definition and for an empty menu list. Each MenuDef becomes a
   * JMenu with its tear-off flag and its name as the action command. Menus are laid out left to
   * right with 15-pixel gaps.
   */
  protected JComponent createMenuBar(MenuBarDef menuBarDef) {
    if (menuBarDef == null) {return null;}
    
    List menuList = menuBarDef.getMenus();
    
    // return null if menuList is empty, else JMenuBar will show up
    // and we want to prevent that.
    if (menuList == null || menuList.size() == 0) {return null;}
    
    JMenuBar menuBar = new JMenuBar();
    menuBar.setLayout(new FlowLayout(FlowLayout.LEADING, 15, 1));
    
    for( int i=0; i < menuList.size(); i++) {
      MenuDef menuDef = (MenuDef)menuList.get(i);
      JMenu aMenu = new JMenu(menuDef.getLabel(), menuDef.isTearOff());
      aMenu.setActionCommand(menuDef.getName());
      List menuItems = menuDef.getMenuItems();
      for( int j=0; menuItems!=null && j < menuItems.size(); j++) {
        MenuItemDef menuItemDef = (MenuItemDef)menuItems.get(j);
        String actionClassName = menuItemDef.getActionClass();
        Operation operation = menuItemDef.getOperation();
        // The missing action is reported in a dialog. With neither an action nor an
        // operation, menuItem stays null and is not added to the menu.
        if (actionClassName == null && operation == null) {
          GuiUtil.showMessageDialog(window,
                                    "No action or operation defined in metadata for menu item \""
                                    + menuItemDef.getLabel() + "\"",
                                    "Error",
                                    JOptionPane.ERROR_MESSAGE);
        }
        JMenuItem menuItem = null;
        if (actionClassName != null) {
          menuItem = createMenuItem(actionClassName, menuItemDef);
        } if (operation != null) {
          menuItem = createMenuItem(operation, menuItemDef);
        }
        if (menuItem != null) {
          aMenu.add(menuItem);
        }
      }    
      menuBar.add(aMenu);
    }
    return menuBar;
  }

  /**
   * Loads the class by name and builds it with its no-argument constructor. Each failure shows an
   * error dialog but still returns a labelled item with its mnemonic; the item simply has no
   * listener. An instance that is a MenuItemOwner is told the window.
   */
  protected JMenuItem createMenuItem(String actionClassName, MenuItemDef menuItemDef) {
    Class actionClass = null;
    Object actionInstance = null;
    try {
      actionClass = Class.forName(actionClassName);
      actionInstance = actionClass.newInstance();
    } catch (ClassNotFoundException ex) {
      GuiUtil.showMessageDialog(window,
                                "The action class specified in metadata for menu item \""
                                + menuItemDef.getLabel() +"\" is not found.\n" + ex.getMessage(),
                                "Error",
                                JOptionPane.ERROR_MESSAGE);
    } catch (IllegalAccessException ex2) {
      GuiUtil.showMessageDialog(window,
                                "Tried to create an action instance from the action class specified in metadata for menu item \""
                                + menuItemDef.getLabel()
                                +"\". Got an illegal access exception.\n" + ex2.getMessage(),
                                "Error",
                                JOptionPane.ERROR_MESSAGE);
    } catch (InstantiationException ex3) {
      GuiUtil.showMessageDialog(window,
                                "Tried to create an action instance from the action class specified in metadata for menu item \""
                                + menuItemDef.getLabel()
                                +"\". Got an instantiation exception.\n" + ex3.getMessage(),
                                "Error",
                                JOptionPane.ERROR_MESSAGE);
    }
    if (!(actionInstance instanceof ActionListener)) {
      GuiUtil.showMessageDialog(window,
                                "The action class specified in the metadata for menu item \""
                                + menuItemDef.getLabel()
                                +"\" is not an instanceof ActionListener.",
                                "Error",
                                JOptionPane.ERROR_MESSAGE);
    }
    
    JMenuItem menuItem = new JMenuItem(menuItemDef.getLabel(),
                                       menuItemDef.getMnemonic());
    if (actionInstance instanceof ActionListener) {
      menuItem.addActionListener((ActionListener)actionInstance);
    }
    menuItem.setActionCommand(menuItemDef.getName());
    
    if (actionInstance instanceof MenuItemOwner) {
      ((MenuItemOwner)actionInstance).setOwner(window);
    }
    
    return menuItem;
    
  }
  
  /**
   * A null label, "$DoubleClick" or "$SingleClick" shows an error dialog, but the item is built
   * anyway. It wraps an OperationAction with no managed object and no view context, and uses the
   * time context GuiUtil finds for this window and owner.
   */
  protected JMenuItem createMenuItem(Operation operation, MenuItemDef menuItemDef) {
    String opLabel = operation.getLabel();
    if (opLabel == null
        || opLabel.equals("$DoubleClick")
        || opLabel.equals("$SingleClick")) {
      GuiUtil.showMessageDialog(window,
                                "Wrong operation label in the metadata for menu item \""
                                + menuItemDef.getLabel()
                                +"\" is not an instanceof ActionListener.",
                                "Error",
                                JOptionPane.ERROR_MESSAGE);
    }
    
    Object managedObject = null;
    ViewContext viewContext = null;

    return new JMenuItem(new OperationAction(operation, managedObject, GuiUtil.getTimeContext(window, owner), viewContext, window));
  }
  
  /**
   * All given panes share one tabbed pane, created on the first pane. Its name and preferred size
   * are overwritten by each pane, so the last pane's values stick. Every tree is added to
   * treeList, and the tab whose tree name matches its pane's selected tree name is selected.
   * Returns null when the list is empty.
   */
  protected ArrayList createTreeComponent(ArrayList treeViews, boolean dashboard) {
    ArrayList treeTabs = null;
    JTabbedPane aTreeTab = null;
    
    for( int i=0; treeViews!=null && i < treeViews.size(); i++) {
      if (treeTabs == null) {
        treeTabs = new ArrayList();
        aTreeTab = new GeneralTabbedPane(JTabbedPane.TOP);
      }

      TreeViewPane aTreePane = (TreeViewPane)treeViews.get(i);
      int width = aTreePane.getWidth();
      int height = aTreePane.getHeight();
      aTreeTab.setName(aTreePane.getName());
      aTreeTab.setPreferredSize(new Dimension(width, height));
      aTreeTab.setBackground(SystemColor.white);
      
      for( int j=0; aTreePane.getTreeViews()!=null && j < aTreePane.getTreeViews().length; j++) {
        TreeView aTree = aTreePane.getTreeViewAt(j);
        
        // Dashboard panes get GuiDashboardTreeView tabs and all other panes GuiTreeView tabs, so a
        // single call never mixes the two kinds.
        GuiTreeView treeViewComp = dashboard ? new GuiDashboardTreeView(this, aTree) : new GuiTreeView(this, aTree);
        aTreeTab.add(aTree.getTabLabel(), treeViewComp);
        
        treeViewComp.getTree().updateUI();
        if (aTree.getName().equals(aTreePane.getSelectedTreeName())) {
          aTreeTab.setSelectedComponent(treeViewComp);
          selectedTree = treeViewComp;
        }
        
        aTreeTab.setBackgroundAt(j, SystemColor.WHITE);
        treeList.add(treeViewComp.getTree());
      }
      
    }
    //links the windowname into one treeTab for coping it into layoutContainer
    if (aTreeTab != null) {
      final JTabbedPane tt = aTreeTab;
      // currSelectedGuiTreeView holds the new tab only while treeTabChanged runs; afterwards it
      // moves into lastSelectedGuiTreeView and is cleared.
      aTreeTab.addChangeListener(new ChangeListener() {
        public void stateChanged(ChangeEvent evt) {
          currSelectedGuiTreeView = (GuiTreeView) tt.getSelectedComponent();
          treeTabChanged(evt, tt);
          lastSelectedGuiTreeView = currSelectedGuiTreeView;
          currSelectedGuiTreeView = null;
          
        }
      });
      treeTabs.add(aTreeTab);
    }
    return treeTabs;
  }
  
  
  public GuiTreeView getLastSelectedGuiTreeView(){
    return this.lastSelectedGuiTreeView;
  }
  public GuiTreeView getCurrentSelectedGuiTreeView(){
    return this.currSelectedGuiTreeView;
  }
  
  public Window getWindowView() {
    return this.window;
  }
  
  public void setWindowView(WindowViewPane windowView) {
    this.windowView = windowView;
  }
  
  
  /**
   * Makes the newly selected tab's tree current, then shows content for its selected node.
   */
  protected void treeTabChanged(ChangeEvent evt, JTabbedPane treeTab) {
    //TODO should we keep this event from being fired more than once?
    GuiTreeView treeView = (GuiTreeView)treeTab.getSelectedComponent();
    currentlySelectedTree = treeView.getTree();
    reloadContentView(treeTab);
  }
  
  
  /**
   * A custom tree tab handles its own content. Otherwise the window is marked busy, the manager
   * time cache is reset and recording is switched on, and the content is shown and timed. The
   * manager's share is then subtracted from the total to log GUI time. For example, a total of 800
   * ms with 500 ms on the manager logs a GUI time of 300 ms.
   */
  protected void showContent(UiTreeNode selectedNode, JTree tree, boolean isEventBasedUpdate) {
    
    if (currSelectedGuiTreeView != null && currSelectedGuiTreeView instanceof GuiCustomTreeView) {
      GuiCustomTreeView customTreeView = (GuiCustomTreeView)currSelectedGuiTreeView;
      customTreeView.showContent(selectedNode, tree); 
      return;
    }
    
    if (selectedNode == null) {return;}
    TreeNodeData userObject = (TreeNodeData) selectedNode.getUserObject();
    
    if (userObject == null) {return;}
    
    ReferenceHolder.getInstance().setBusy(window, true);
    
    GuiUtil.clearManagerTimeCache();
    GuiUtil.setRecordManagerRequest(true);
    
    long timeRequestOriginated = System.currentTimeMillis();
    // Post-increment: this request logs the old global number, and the next request gets one more.
    int guiReqNumber = GuiUtil.GLOBAL_GUI_REQUEST_NUMBER++;
    GuiDebug.debug(">>>>>>>  START GUI_REQUEST_NUMBER=" + guiReqNumber);
    GuiDebug.debug("[Current HttpRequest.RequestNumber=" +  HttpRequest.GLOBAL_REQUEST_COUNT + "]");
    
    //tell statusview that a new request has started.
    StatusReporter.getInstance().reportStatus(StatusBar.MESSAGE_CELL, selectedNode, window);

    // change focus from old tree to the selected tree
    GuiUtil.changeTreeFocus(tree);

    showContentView(userObject, tree.getName(), isEventBasedUpdate);
    
    long timeRequestProcessed = System.currentTimeMillis();
    long processingTime = timeRequestProcessed - timeRequestOriginated;
    
    KeyValue recordedData = GuiUtil.getManagerTimeData();
    String debugData = (String)recordedData.key;
    long managerReqTime = ((Long)recordedData.value).longValue();
    long guiTime = processingTime - managerReqTime;
          
    GuiDebug.debug("[Current HttpRequest.RequestNumber=" + HttpRequest.GLOBAL_REQUEST_COUNT +"]");
    GuiDebug.debug("TOTAL TIME (millis)= " + processingTime + "<<GuiTime (millis)=" + guiTime + ">> " + debugData);
    GuiDebug.debug("<<<<<<<  END GUI_REQUEST_NUMBER=" + guiReqNumber);
    
    GuiUtil.clearManagerTimeCache();
    GuiUtil.setRecordManagerRequest(false);
    
    // hide the flying statusbar and reset the cursor
    ReferenceHolder.getInstance().setBusy(window, false);
  }
  
  /**
   * Precedence: this window's own time data, then the view context's time context, then whatever
   * GuiUtil finds from the owner.
   */
  public TimeContext getTimeContext(){
    TimeContext newTimeContext = null;
    if (timeContextData != null) {
      newTimeContext = new TimeContext(timeContextData.getStartTime(), timeContextData.getEndTime()); 
    } else {
      newTimeContext = windowView.getViewContext().getTimeContext();
    }

    if(newTimeContext == null){
      newTimeContext = GuiUtil.getTimeContext(owner, null);
    }
    return newTimeContext;
  }
  
  /**
   * Registers this provider as current, so layout calls resolve to it, and builds content view
   * data for the node. Dashboard nodes add viewType, viewSource and viewName to the server
   * parameters. A plain view is wrapped in a scroller and a tabbed view is not. For event-based
   * updates, either kind is shown only when no view in the target cell refreshes itself.
   */
  public void showContentView(TreeNodeData clientData, String context, boolean isEventBasedUpdate) {
    GuiLayoutPane.setCurrentWindowViewProvider(this);
    
    ContentViewData contentViewData= UiTreeNode.getContentViewData(clientData, getTimeContext(), window);
    
    if (clientData instanceof DashboardViewNodeData) {
      DashboardViewNodeData dashBoardNodeData = (DashboardViewNodeData) clientData;
      DashboardViewDef dashBoardData = dashBoardNodeData.getViewDef();
      String source = dashBoardData.getSource();
      String type   = dashBoardData.getType();
      String name   = dashBoardData.getViewName();
      ViewContext vc = contentViewData.getViewContext();
      Map serverParams = vc.getParameters();
      serverParams.put("viewType",type);
      serverParams.put("viewSource",source);
      serverParams.put("viewName",name);
    }
    contentViewData.setContextDisplayName(clientData.getDisplayName());
    
    if (!contentViewData.isTabbedView()) {
      
      GuiContentView contentViewComp = new GuiContentView(contentViewData, window);
      JScrollPane contentScroller = new JScrollPane(contentViewComp);
      GuiUtil.addMouseWheelListener(contentScroller,25);
      contentViewComp.setViewScroller(contentScroller);
      contentScroller.setBackground(SystemColor.white);
      contentScroller.getViewport().getView().setBackground(SystemColor.white);
      String targetName = GuiUtil.getTargetViewName(contentViewComp.getContentView());
      if (isEventBasedUpdate) {
        // an event based update only replaces the target views if none of them refreshes itself
        boolean canReplace = isReplaceableView(contentScroller, targetName);
        if (canReplace) {
          GuiLayoutPane.showComponent(contentScroller, targetName, window, false, initDone);
        }
      }
      else {
    	  GuiLayoutPane.showComponent(contentScroller, targetName, window, false, initDone);
      }
    } else {

    	GuiTabbedContentView newTabbedContentView = new GuiTabbedContentView(contentViewData, window);
        // Adding a long to a String concatenates them, so the name is the current millisecond
        // count followed by the content view name, which differs between calls made in different
        // milliseconds.
        newTabbedContentView.setName(new Date().getTime() + contentViewData.getContentViewName());

        String targetName = GuiUtil.getTargetViewName(newTabbedContentView.getTabbedContentView());

        //get last selected tab name from the view, which will be used for reselecting the old tab
        String inputCvName = contentViewData.getContentViewName();
        getLastSelectedTabName(targetName, inputCvName, window);
  	  
        //save last displayed content view from which menus are cloned, need to do before showComponent below since 
        //it will replace the newCvProvider data at the name.
        GuiContentView lastVisibleCvComp = getLastVisibleContentView(targetName, window);
        ContentViewProvider lastCvProvider = null;
        JScrollPane lastCvScroller = null;
        
        if (lastVisibleCvComp != null) {
          lastCvProvider = lastVisibleCvComp.getContentViewProvider();
          lastCvScroller = lastVisibleCvComp.getViewScroller();
        }
        
        if (isEventBasedUpdate) {
          // an event based update only replaces the target views if none of them refreshes itself
          boolean canReplace = isReplaceableView(newTabbedContentView, targetName);
          if (canReplace) {
            GuiLayoutPane.showComponent(newTabbedContentView, targetName, window, false, initDone);
          }
        }
        else{
        	GuiLayoutPane.showComponent(newTabbedContentView, targetName, window, false, initDone);
          }
        
        GuiContentView newSameCvComp = newTabbedContentView.getDisplayedContentView();
        if (newSameCvComp != null) {
          newSameCvComp.setLastContentViewProvider(lastCvProvider);
          newSameCvComp.setLastContentViewScroller(lastCvScroller);
      
          newSameCvComp.regainPreferences();
        }
    }
  } 
  
  
  /**
   * Returns the old tabbed view's last selected tab only when the target cell already holds a
   * tabbed view of the same content view name, otherwise null.
   */
  public String getLastSelectedTabName(String targetViewPaneName, String inputCvName, Window srcWindow) {
	  GuiLayoutPane destinationPane =
        (GuiLayoutPane) GuiUtil.findComponent(srcWindow, GuiLayoutPane.class);
	  
	  if (destinationPane != null) {
		  JComponent foundCell = destinationPane.findContainerByName(targetViewPaneName);
		  
		  if (foundCell != null) {
	          //get old tabbed view comp
	          String currTabbedCvName = null;
	          //get content data
	          
	          GuiTabbedContentView currTabbedCvComp = (GuiTabbedContentView) GuiUtil.findComponent(foundCell, GuiTabbedContentView.class);
	          if (currTabbedCvComp != null) {
	              ContentViewData currTabbedCv=currTabbedCvComp.getContentViewData();
	              if (currTabbedCv != null) {
	                  currTabbedCvName = currTabbedCv.getContentViewName();
	              }
	          }
	          
	          if (currTabbedCvName!=null && inputCvName!=null && currTabbedCvName.equals(inputCvName)) {
	              return currTabbedCvComp.getLastSelectedTabName();
	          }
		  }
	  }
	  return null;
  }
  
  /**
   * Returns the content view shown by an existing tabbed view in the target cell, but only while
   * it is actually showing on screen; otherwise null.
   */
  public GuiContentView getLastVisibleContentView(String targetViewPaneName, Window srcWindow) {
  //save last displayed content view from which menus are cloned, need to do before showComponent below since 
  //it will replace the newCvProvider data at the name.
    GuiLayoutPane destinationPane =
        (GuiLayoutPane) GuiUtil.findComponent(srcWindow, GuiLayoutPane.class);

    
    if (destinationPane != null) {
        JComponent foundCell = destinationPane.findContainerByName(targetViewPaneName);
        
        if (foundCell != null) {
            //check if there is already a tabbed view on the target view pane
            GuiTabbedContentView oldTabbedCvComp =
                (GuiTabbedContentView) GuiUtil.findComponent(foundCell, GuiTabbedContentView.class);
            
            if (oldTabbedCvComp != null) {
                //get last displayed content view from the old tabbed view comp
                GuiContentView lastSelectedCvComp = oldTabbedCvComp.getDisplayedContentView();
                boolean isCvVisible = false;
                
                if (lastSelectedCvComp != null) {
                    isCvVisible = lastSelectedCvComp.isShowing();
                }
                
                if (isCvVisible) {
                    return lastSelectedCvComp;
                }
            }
        }
    }
    return null;
 
  }
  
  /**
   * Looks in this window's layout pane for the target cell and gathers every GuiContentCellView
   * and GuiContentView inside it. A single refresh-enabled view makes the cell non-replaceable.
   * Without a layout pane the answer is true.
   */
  public boolean isReplaceableView(Component view, String targetViewPaneName ) {
    WindowViewProvider[] windowViewProviders = ReferenceHolder.getInstance().getWindowViewProviders();
    GuiLayoutPane currLayoutPane = null;
    for( int i=0; windowViewProviders!=null && i < windowViewProviders.length; i++) {
      GuiLayoutPane layoutPane = (GuiLayoutPane) GuiUtil.findComponent(window, GuiLayoutPane.class);
      if (layoutPane != null) {
        currLayoutPane=layoutPane;
        break;
      }
    }
    
    if (currLayoutPane!= null) {
      JComponent foundCell = currLayoutPane.findContainerByName(targetViewPaneName);
      
      Vector contentCellViews= new Vector();
      Vector contentViews= new Vector();
      
      GuiUtil.findAllComponents(foundCell, GuiContentCellView.class, contentCellViews);
      GuiUtil.findAllComponents(foundCell, GuiContentView.class, contentViews);
      
      Vector allViews = new Vector(contentCellViews);
      allViews.addAll(contentViews);
     
      for (int i=0; i < allViews.size(); i++) {
        
        // The cast requires every GuiContentCellView found here to also be a GuiContentView.
        GuiContentView aView = (GuiContentView) allViews.get(i);
        if (aView.isRefreshEnabled()) {
          return false;
        }
      }
    }
    
    return true; //default
  }
  

  public GuiLayoutPane getLayoutPane() {
    return this.layoutContainer;
  }
  
  public void setLayoutPane(GuiLayoutPane layoutPane) {
    this.layoutContainer = layoutPane;
  }
  
  
  /*
    Server Status Listener
  */

  class ManagerStatusListener implements ServerStatusListener {
    public void serverStatusReceived(ServerStatusEvent evt) {
      statusView.refreshStatus();
    }
  }
  
  protected final String NAVTREE = "NavTree.Monitor";

  /**
   *  called from constructor to automatically select the default tree and 
   *  content view in the main window.
   */
  protected void selectDefaultTree(){
    // Without a preselected tree, the first GuiTreeView in the window named NAVTREE, ignoring
    // case, selects its default; if none matches, nothing is selected.
    if (selectedTree != null){
       selectedTree.selectDefault();
    } else {
      Vector allTreeViews = new Vector();
      GuiUtil.findAllByType(window, GuiTreeView.class, allTreeViews);
      for (int i=0; i< allTreeViews.size(); i ++){
        GuiTreeView aTree = (GuiTreeView) allTreeViews.get(i);
        String treeName = aTree.getName();
        if (treeName.equalsIgnoreCase(NAVTREE) ){
          System.out.println("NavTree.Monitor: selectDefault()");
          aTree.selectDefault();
          return;
        }
      }
    }
  }

  /**
   * The server status listener is added only for the main window, the tree event listener always,
   * and the time context listeners only when there is time data.
   */
  private void addListeners(boolean isMainWindow){
    
    if (isMainWindow){
      managerStatusListener = new ManagerStatusListener();
      // add status listener - listen for changes in the manager server status...
      ServerStatusManager.getInstance().addServerStatusListener(managerStatusListener);
    }
    
    ReferenceHolder.getInstance().getMessageManager().addTreeEventListeners(this);
    if (timeContextData != null) {
      timeContextData.addTimeContextPropertyChangeListener(this);
      timeContextData.addTimeContextRefreshListener(this);
    }
    
    GuiUtil.addMouseWheelListener(window);
    
  }

  /**
   * Mirrors addListeners; each removal is guarded by the same condition under which the listener
   * was added, except the tree listener, which is always removed.
   */
  public void removeListeners() {
  
    if (managerStatusListener != null) {
      ServerStatusManager.getInstance().removeStatusListener(managerStatusListener);
    }

    // remove tree update listener - listen for tree changes from the manager server...
    ReferenceHolder.getInstance().getMessageManager().removeTreeEventListener(this);
    
    if (timeContextData != null) {
      timeContextData.removeTimeContextPropertyChangeListener(this);
      timeContextData.removeTimeContextRefreshListener(this);
    }
    
  }

  /**
   * Forwards time context changes to this window's control, if it has one.
   */
  public void timeContextChanged(TimeContextEvent evt){
    if (timeContextControl != null){
      timeContextControl.timeContextChanged(evt);
    }
  }
  
  /**
   * Updates the time labels, then refreshes every content view and content cell view in the window
   * that is currently showing; hidden ones are skipped.
   */
  public void refresh(TimeContextRefreshEvent evt) {
    if (timeContextControl != null){
      timeContextControl.refreshTimeLabels(evt);
    }
    
    Vector allCvs = new Vector();
    GuiUtil.findAllComponents(window, GuiContentView.class, allCvs);
    GuiUtil.findAllComponents(window, GuiContentCellView.class, allCvs);
    for (int i=0; i < allCvs.size(); i++){
      
      GuiContentView aCvComp = (GuiContentView) allCvs.get(i);
      // only visible content views are refreshed
      if (aCvComp != null && aCvComp.isShowing()) {
        aCvComp.refreshContentView();
      }
    }

  }
  
  /**
   * Finds the nearest GuiTabbedContentView ancestor of the component and compares it by identity
   * with each entry of the list.
   */
  public static final boolean isBelongToTabbedView (Component who, Vector tabbedViews) {
    if (who != null && tabbedViews != null) {
      GuiTabbedContentView parent = (GuiTabbedContentView) GuiUtil.getParentForComponent(who, GuiTabbedContentView.class);
      for (int i=0; parent != null && i < tabbedViews.size(); i++){
        GuiTabbedContentView aTabbedCv = (GuiTabbedContentView) tabbedViews.get(i);
        if (aTabbedCv == parent) {
          return true;
        }
      }
    }
    return false;
  }
  
  

  /**
   * Falls back to the root when the tree has no selection, and shows it as a user-driven update
   * rather than an event-based one.
   */
  private void reloadContentView(JTabbedPane treeTab) {
    //TODO this will have to check through all the trees in the treetabpane to pick the right one. 
    GuiTreeView treeViewComp = (GuiTreeView)treeTab.getSelectedComponent();
    if (treeViewComp == null) return;
    JTree tree = treeViewComp.getTree();
    UiTreeNode selectedNode = (UiTreeNode)tree.getLastSelectedPathComponent();
    if (selectedNode == null) selectedNode = (UiTreeNode)tree.getModel().getRoot();
    if (selectedNode != null) showContent(selectedNode, tree, false);
  }
  
  /**
   * Falls back to the first JTree found in the window when no tree is current.
   */
  public JTree getSelectedTree() {
    if (currentlySelectedTree != null) return currentlySelectedTree;
    Vector trees = new Vector();
    GuiUtil.findAllComponents(window, JTree.class, trees);
    if (trees.size() > 0) return (JTree) trees.get(0);
    return null;
  }



  /**
   * TREE_EVENT carries tree change records. SPECIAL_EVENT is passed on to processSpecialChange.
   */
  public void stateChanged(JPulseChangeEvent evt) {
    if (evt.getType() == JPulseChangeEvent.TREE_EVENT) {
      List logRecords = evt.getChangeLogRecords();
      if (logRecords == null || logRecords.size() == 0) return;
      // The selected node is read before processTreeChange because rebuilding children can detach
      // it.
      JTree lastSelectedTree = getSelectedTree();
      if (lastSelectedTree == null) return;
      UiTreeNode lastSelectedNode = null;
      if (lastSelectedTree != null) {
        lastSelectedNode = (UiTreeNode) lastSelectedTree.getLastSelectedPathComponent();
      }

      if (lastSelectedNode == null)lastSelectedNode = (UiTreeNode)lastSelectedTree.getModel().getRoot();
      processTreeChange(logRecords);
      //TODO now show associated content in content view
      
      if (lastSelectedNode != null && lastSelectedNode.getUserObject() instanceof TreeNodeData) {
        
        TreeNodeData nodeData = (TreeNodeData)lastSelectedNode.getUserObject();
        String nodeId = nodeData.getUniqueName();
        // Content is shown again only if a node with the same unique name still exists in the
        // tree. initDone is false during that call, so showComponent receives false, and the
        // selected node passed is the node read before the change, not the match.
        UiTreeNode matchedNode = GuiUtil.findNodeByID((UiTreeNode)lastSelectedTree.getModel().getRoot(), nodeId);
        if (matchedNode != null) {
          initDone = false;
          showContent(lastSelectedNode, lastSelectedTree, true);
          initDone = true;
        }
      }
    } else if (evt.getType() == JPulseChangeEvent.SPECIAL_EVENT) {
      //Just pass the list
      processSpecialChange(evt.getChangeLogRecords());
      
    }
    
  }
  
  /**
   * For each record, the trees are tried in order, and the search stops at the first tree that
   * reports a change; then every tree repaints.
   */
  private void processTreeChange(List treeChangeRecords) {
    for (int i=0; treeChangeRecords != null && i < treeChangeRecords.size(); i++) {
      EntityTreeChangeRecord aChangeRecord = (EntityTreeChangeRecord) treeChangeRecords.get(i);
      
      for (int j=0; treeList != null && j < treeList.size(); j++) {
        JTree aTree = (JTree) treeList.get(j);
        boolean found = foundAndChanged(aTree, aChangeRecord);
        if (found) {
          break;
        }
      }
    }
    for (int j=0; treeList != null && j < treeList.size(); j++) {
      JTree aTree = (JTree) treeList.get(j);
      aTree.updateUI();
    }
  }
  
  /**
   * Returns false only when this tree has no node with the record's ID. Otherwise it fetches the
   * node's subtree, and a FAILED reply still returns true, so other trees are not tried. Children
   * are rebuilt in reply order, and an existing child with the same unique name is reused in place
   * of the new one. For example, old children A and B with a reply of B and C become the old B and
   * the new C; A is dropped.
   */
  private boolean foundAndChanged(JTree tree, EntityTreeChangeRecord treeChangeRecord) {
    
    
    UiTreeNode parentNode = GuiUtil.findNodeByID((UiTreeNode)tree.getModel().getRoot(),treeChangeRecord.getTreeNodeID());
    if (parentNode == null) return false;
    TreeNodeData nodeData = (TreeNodeData)parentNode.getUserObject();
    
    SubtreeRequestData subtreeRequestData = new SubtreeRequestData(tree.getName(), nodeData);
    HttpRequest request =
    new HttpRequest(ReferenceHolder.getInstance().getUserInfo(), "subtreeRequest", subtreeRequestData);
    HttpReply reply =
    GuiUtil.getReplyData(request, ReferenceHolder.getInstance().getDataUrl(), window);

    if (reply.status.equals("FAILED")) {
      //TODO popup Message dialog here
      return true;
    }
    ArrayList subtree = (ArrayList)reply.data;
    // an empty or missing subtree means the node has no children any more
    if (subtree == null || subtree.size() == 0) parentNode.removeAllChildren();
      

    ArrayList tmpChildCache = new ArrayList();
    int currChildCount = parentNode.getChildCount();

    for (int i=0; i < currChildCount; i++) {
      tmpChildCache.add(parentNode.getChildAt(i));
    }
    parentNode.removeAllChildren();

    for (int i=0; subtree != null && i < subtree.size(); i++) {
      UiTreeNode aChildNode = (UiTreeNode)subtree.get(i);
      //try and locate the previous tree node for that child
      UiTreeNode origNode = findTreeNode(aChildNode, tmpChildCache);
      if (origNode == null) {
        parentNode.add(aChildNode);
      } else {
        parentNode.add(origNode);
      }
    }
    TreeNodeData parentNodeData = (TreeNodeData)parentNode.getUserObject();
    // The loaded and has-children flags follow the rebuilt child count, so a parent left with no
    // children is marked as having none.
    if (parentNode.getChildCount() > 0) {
      parentNode.setChildrensLoaded(true);
      parentNodeData.setHasChildren(true);
    } else {
      parentNode.setChildrensLoaded(false);
      parentNodeData.setHasChildren(false);
    }
    return true;
  }
  
  /**
   * True when any node in the list has the same unique name as the given node; false for a null
   * node.
   */
  private boolean isExist(UiTreeNode aNode, ArrayList where) {
    if (aNode == null) return false;
    TreeNodeData nodeData = (TreeNodeData) aNode.getUserObject();
    for (int i=0; where != null && i< where.size(); i++) {
      UiTreeNode currNode = (UiTreeNode)where.get(i);
      TreeNodeData currNodeData = (TreeNodeData)currNode.getUserObject();
      if (currNodeData.getUniqueName().equals(nodeData.getUniqueName())) { return true; }
    }
    return false;
  }

  /**
   * Returns the first node in the list whose unique name matches the given node's, or null;
   * foundAndChanged uses it to keep existing child nodes.
   */
  private UiTreeNode findTreeNode(UiTreeNode aNode, ArrayList where) {
    if (aNode == null) return null;
    TreeNodeData nodeData = (TreeNodeData) aNode.getUserObject();
    for (int i=0; where != null && i< where.size(); i++) {
      UiTreeNode currNode = (UiTreeNode)where.get(i);
      TreeNodeData currNodeData = (TreeNodeData)currNode.getUserObject();
      if (currNodeData.getUniqueName().equals(nodeData.getUniqueName())) { return currNode; }
    }
    return null;
  }

  private void processSpecialChange(List specialChangeRecors) {
   //TODO LATER
  }

  /**
   * Delegates to TreeApplet's static logout.
   */
  public void logout(){
    TreeApplet.logout();

  }


}
