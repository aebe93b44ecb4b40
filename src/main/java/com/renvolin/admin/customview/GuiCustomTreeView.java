/*
 * Shows a user-built tree of custom views, where each non-root node holds references to content
 * cells, and lets the user grow and reshape that tree. Selecting a node runs on a background
 * thread and shows the node's cells, or a "no view" pane, in the layout pane. Drops of content
 * views, single cells, tree node data or other nodes become a new child node or are appended to
 * the selected node, as chosen in a lazily built drop option dialog. doDrop records the target and
 * the node to select in dropNode and whatToDrop, and processDrop reads them straight after. Edits,
 * moves and drops save user preferences through TreeApplet, and getAllContentViewData walks the
 * tree to collect view data for PDF output.
 */
package com.renvolin.admin.customview;

import com.renvolin.admin.ContentCell;
import com.renvolin.admin.ContentCellData;
import com.renvolin.admin.ContentCellRef;
import com.renvolin.admin.ContentViewData;
import com.renvolin.admin.KeyValue;
import com.renvolin.admin.TimeContext;
import com.renvolin.admin.TreeView;
import com.renvolin.admin.UiConstants;
import com.renvolin.admin.ViewContext;
import com.renvolin.admin.WindowViewPane;
import com.renvolin.admin.client.BackForwardTracker;
import com.renvolin.admin.client.GuiContentCellView;
import com.renvolin.admin.client.GuiContentView;
import com.renvolin.admin.client.GuiDebug;
import com.renvolin.admin.client.GuiLayoutPane;
import com.renvolin.admin.client.GuiTabbedContentView;
import com.renvolin.admin.client.GuiTreeModel;
import com.renvolin.admin.client.GuiTreeView;
import com.renvolin.admin.client.GuiUtil;
import com.renvolin.admin.client.HttpRequest;
import com.renvolin.admin.client.ReferenceHolder;
import com.renvolin.admin.client.SessionTimeoutManager;
import com.renvolin.admin.client.TimeContextControl;
import com.renvolin.admin.client.TimeContextData;
import com.renvolin.admin.client.Trackable;
import com.renvolin.admin.client.TreeApplet;
import com.renvolin.admin.client.TreeNodeData;
import com.renvolin.admin.client.UiTreeNode;
import com.renvolin.admin.client.WindowViewProvider;
import com.renvolin.admin.pdf.GuiContentViewMap;
import com.renvolin.admin.resource.ResourceManager;
import com.renvolin.admin.swing.DropableJTree;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.SystemColor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.MenuElement;
import javax.swing.SwingConstants;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Tree view whose nodes are CustomViewBaseTreeNode instances, with ContentCellTreeNode and
 * WindowViewTreeNode below the root; it is its own drop listener and also handles its menu
 * commands.
 */
public class GuiCustomTreeView extends GuiTreeView implements Dropable, JPulseDropListener, ActionListener
{
    /** The scroller for this tree view*/
    protected JScrollPane treeScroller;

    
    /**
     * Action command of the checkbox in dropOptionConfirmPopup; actionPerformed matches on it to
     * copy the checkbox state into the drop option dialog.
     */
    public static final String ENABLE_DROP_CMD = "ENABLE_DROP_CMD";
    /**
     * Each label constant is looked up from the message resources once, when the class is loaded.
     */
    private final static String DISABLE_DROP_OPTION_WINDOW=ResourceManager.MESSAGE_RESOURCE.getText("CODE.GuiCustomTreeView.DisableDropOptionWindow");
    
    
    /**
     * Used as both the label and the third constructor argument of the root node built in init.
     */
    private final static String ALL_CUSTOM_VIEWS=ResourceManager.MESSAGE_RESOURCE.getText("CODE.GuiCustomTreeView.AllCustomViews");
    
    private final static String CREATE_NEW_CHILD=ResourceManager.MESSAGE_RESOURCE.getText("CODE.GuiCustomTreeView.CreateNewChild");
    private static final String MOVE_DOWN=ResourceManager.MESSAGE_RESOURCE.getText("CODE.GuiCustomTreeView.MoveDown");
    private static final String MOVE_UP=ResourceManager.MESSAGE_RESOURCE.getText("CODE.GuiCustomTreeView.MoveUp");
    /**
     * Display name given to a node created by a drop that carries no display name of its own.
     */
    private static final String A_CUSTOM_VIEW=ResourceManager.MESSAGE_RESOURCE.getText("CODE.GuiCustomTreeView.ACustomView");
    /**
     * Title of the drop option dialog built in createDropOptionWindow.
     */
    private static final String DROP_OPTIONS=ResourceManager.MESSAGE_RESOURCE.getText("CODE.GuiCustomTreeView.DropOptions");
    /**
     * Starts unselected; when its command fires, its selected state becomes the dialog's "do not
     * show for each drop" flag.
     */
    protected JMenuItem showDropOptionMenu = new JCheckBoxMenuItem(DISABLE_DROP_OPTION_WINDOW, false);
    protected JPopupMenu dropOptionConfirmPopup = new JPopupMenu();
    
    int selCount;
    /**
     * Built on first need by createDropOptionWindow and then reused, so the option chosen and the
     * "do not show" flag carry over from drop to drop.
     */
    private DropOptionDialog dropOption;
    /**
     * Target node of the latest drop; doDrop sets it and processDrop reads it right after.
     */
    private UiTreeNode dropNode;
    /**
     * Node to select after a drop: the new child, or the target itself for an append. doDrop
     * resets it to null first, so it stays null when the user cancels the dialog.
     */
    private UiTreeNode whatToDrop;
        
    /**
     * Wires the drop-option checkbox to this listener and clears the drop state; the tree and its
     * model come from the superclass setup.
     */
    public GuiCustomTreeView(WindowViewProvider parent, TreeView treeView)
    {                
        super(parent, treeView);  
        
        dropOptionConfirmPopup.add(showDropOptionMenu);
        showDropOptionMenu.setActionCommand(ENABLE_DROP_CMD);
        showDropOptionMenu.addActionListener(this);
        
        selCount=0;
        dropOption = null;
        dropNode=null;
        whatToDrop=null;
        enableDrop(true);
    }
    
    /**
     * Like the first constructor, but swaps in the given model after super returns, so the tree
     * and scroller must already exist by then. The model's root must be a DefaultMutableTreeNode
     * for the expand call below.
     */
    public GuiCustomTreeView(WindowViewProvider parent, TreeView treeView, DefaultTreeModel treeModel)
    {                
        super(parent, treeView);   
        
        dropOptionConfirmPopup.add(showDropOptionMenu);
        showDropOptionMenu.setActionCommand(ENABLE_DROP_CMD);
        showDropOptionMenu.addActionListener(this);
        
        selCount=0;
        dropOption=null;
        dropNode=null;
        whatToDrop=null;
        
        this.tree.setModel(treeModel);
        // The viewport view is set again and the UI refreshed so that the scroller paints the
        // newly set model.
        treeScroller.setViewportView(tree);
        treeScroller.updateUI();
        this.enableDrop(true); 
        this.tree.setName(treeView.getName());
        
        this.tree.setCellRenderer(new CustomViewTreeCellRenderer());
        GuiUtil.expand(this.tree, (DefaultMutableTreeNode)this.tree.getModel().getRoot(), false);
        
        // Registers this view for drops on the tree, which is what routes them into processDrop.
        this.tree.setDropListener(this);        
    }
   
    /**
     * Create the visual components of this tree view.
     */
    protected void init()
    {               
        setBorder(BorderFactory.createLoweredBevelBorder());
        setBackground(SystemColor.white);     
        setName(this.treeView.getTabLabel());        
        
       
        String rootName = treeView.getName();
        // The root must be a CustomViewBaseTreeNode, because getNodeToDrop casts the model root to
        // that type.
        CustomViewBaseTreeNode root = new CustomViewBaseTreeNode(rootName, ALL_CUSTOM_VIEWS, ALL_CUSTOM_VIEWS);
        root.setIcon("action.gif");
                
        GuiTreeModel treeModel = new GuiTreeModel(root);
        // A DropableJTree is used so that drops can be reported to this view through
        // setDropListener.
        tree = new DropableJTree(treeModel);
        tree.setDropListener(this);
        tree.setName(treeView.getName());	    
  
       	tree.setCellRenderer(new CustomViewTreeCellRenderer());
       	treeScroller = new JScrollPane(tree);
       	
        // white background for both the scroller and its view
        treeScroller.setBackground(SystemColor.white);
        // The viewport view is the tree itself, so the tree also gets the white background.
        treeScroller.getViewport().getView().setBackground(SystemColor.white);

        add(treeScroller, "Center");
        
        GuiUtil.expand(tree, root, false);
        // Hands the tree to the superclass's selection registration.
        addTreeSelectionListener(tree);
        
    }  
       
    /**
     * Add a tree selection listener to the given jtree
     * @param anotherTree The tree
     */
    protected void addTreeSelectionListener(JTree anotherTree)
    {
        super.addTreeSelectionListener(anotherTree);
    }
    
    /**
     * Runs the selection work on a new thread so the caller returns at once. The window is marked
     * busy for the whole run. On a real selection it records the node, clears the last selection
     * through the Trackable found for the tree, then shows the node's content.
     */
    public void processSelection(int selRow, TreePath selPath, int lastSelRow, TreePath lastSelPath, String lastSelectedTree)
    {
         Runnable runner = new Runnable() {
        	public void run() 
        	{                            
        	    Window window = GuiUtil.getWindowForComponent(tree);
        		ReferenceHolder.getInstance().setBusy(window, true);                
                
            	// A row of -1 means nothing is selected; only the busy flag is toggled then.
            	if (selRow != -1)
                {                
                    selectedNode = (UiTreeNode)selPath.getLastPathComponent();
                    
                    Trackable trackable = null;
                    // The Trackable is the window itself when it implements Trackable, or else the
                    // nearest matching ancestor of the tree.
                    if (window instanceof Trackable)
                    {
                        trackable = (Trackable)window;
                    }
                    else
                    {
                        trackable = (Trackable)GuiUtil.getParentForComponent(tree, Trackable.class, true);
                    }    		            				
            						
            	    resetLastSelection(trackable, lastSelRow, lastSelPath, lastSelectedTree);
                    showContent(selectedNode, tree);
                }
                
                // Busy is cleared on both paths, whether or not a row was selected.
                ReferenceHolder.getInstance().setBusy(window, false);
                
        	}    
        	
	    };    	
	    
	    Thread t = new Thread(runner);
        t.start(); 	    
    	
    }
    
    
    /**
     * Builds a fresh popup on each call, so its items always match the node selected at that
     * moment.
     */
    public void doPopup(MouseEvent e) 
    {		        
        this.popup=new JPopupMenu();
        
        JMenuItem[] selfMenus = createSelfMenuItems();
        
        //Seperate the custom menu from the super's old menu
        
        if (selfMenus != null && selfMenus.length > 0)
        {
        	MenuElement[] subElms = popup.getSubElements();
        	if (subElms != null && subElms.length > 0)
        	{
        	    popup.addSeparator();
        	}
        }
        
                
        // The null check in the loop condition covers createSelfMenuItems returning null when
        // nothing is selected; the popup is then shown with no items.
        for (int i=0; selfMenus != null && i < selfMenus.length; i++)
        {
            popup.add(selfMenus[i]);    
        }        
        
        popup.show(tree, e.getX(), e.getY());        		 		
              
    }
    
    /**
     * Returns null with no selection, a two-item array for the root (create child, then PDF), and
     * otherwise create, edit, delete, any move items, then PDF. menuCount tracks the final array
     * length. Example: the middle child of three gets create, edit, delete, up, down and PDF, six
     * items; the first of two gets five, since only "down" is added; an only child gets four.
     */
    public JMenuItem[] createSelfMenuItems()
    {
        if (this.selectedNode == null) return null;
        
        int menuCount = 0;  
        
        
        //Create PDF
        //////////////////////////////////////////////////////////                       
                                                               
        JMenuItem pdfMenu = new JMenuItem(GuiContentView.CREATE_PDF);
        // The PDF command is not matched in actionPerformed, so it falls through to
        // super.actionPerformed.
        pdfMenu.addActionListener(this);        
        pdfMenu.setActionCommand(GuiContentView.CREATE_PDF);
        menuCount++;
                
        
        Object root = tree.getModel().getRoot();
        
        // Identity test against the model root; the root cannot be edited, deleted or moved.
        if (this.selectedNode == root )
        {
            JMenuItem createNewPopup = new JMenuItem(CREATE_NEW_CHILD);
            // Create and delete share the CreateNewCustomViewHandler type and differ only in their
            // action command.
            createNewPopup.addActionListener(new CreateNewCustomViewHandler(this));        
            createNewPopup.setActionCommand("newCustomView");
            
            JMenuItem[] menus = new JMenuItem[2];
            menus[0] = createNewPopup;
            menus[1] = pdfMenu;
            
            return menus;
        }
        
        //Create New Custom View
        //////////////////////////////////////
        JMenuItem create = new JMenuItem(CREATE_NEW_CHILD);
        create.addActionListener(new CreateNewCustomViewHandler(this));        
        create.setActionCommand("newCustomView");
        menuCount++;
        
        
        //Edit custom view
        //////////////////////////////////////
        JMenuItem edit = new JMenuItem(UiConstants.EDIT);
        edit.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                // Records the click as user activity for the session timeout before the edit
                // dialog opens.
                SessionTimeoutManager.getInstance().userActionPerformed();
                performCellEdit();
            }
        });
        
        edit.setActionCommand("editCustomView");
        menuCount++;
        
        //Delete
        //////////////////////////////////////
        JMenuItem delete = new JMenuItem(UiConstants.DELETE);
        delete.addActionListener(new CreateNewCustomViewHandler(this));
        delete.setActionCommand("deleteCustomView");
        menuCount++;
          
                                                           
        //Move Up / Move Down      
        /////////////////////////////////      
        
        JMenuItem moveDown = null;
        JMenuItem moveUp  = null;
        // The root was handled above, so the selected node has a parent here.
        DefaultMutableTreeNode parent = (DefaultMutableTreeNode)this.selectedNode.getParent();
        int childCount = parent.getChildCount();
        
        // A node with no siblings gets no move items. The first child can only move down, the last
        // only up, and a middle child gets both.
        if (childCount > 1)
        {
	        if (isFirstChild(parent, selectedNode))
	        {
	            moveDown = new JMenuItem(MOVE_DOWN);        
		        moveDown.addActionListener(this);        
		        moveDown.setActionCommand("MOVE_DOWN");
		        menuCount++;
	        }
	        else if (isLastChild(parent, selectedNode))
	        {
	            moveUp = new JMenuItem(MOVE_UP);        
		        moveUp.addActionListener(this);        
		        moveUp.setActionCommand("MOVE_UP");
		        menuCount++;
	        }
	        else
	        {
	            moveDown = new JMenuItem(MOVE_DOWN);        
		        moveDown.addActionListener(this);        
		        moveDown.setActionCommand("MOVE_DOWN");
		        menuCount++;
		        
		        moveUp = new JMenuItem(MOVE_UP);        
		        moveUp.addActionListener(this);        
		        moveUp.setActionCommand("MOVE_UP");
		        menuCount++;
	        }
        }
                
        
        // menuCount must equal the number of items placed below, or the array is either too short
        // or left with null slots at the end.
        JMenuItem[] menus = new JMenuItem[menuCount];
        
        int idx = 0;
        menus[idx++] = create;        
        menus[idx++] = edit;
        menus[idx++] = delete;
        if (moveUp != null) menus[idx++] = moveUp;
        if (moveDown != null) menus[idx++] = moveDown;
        
        menus[idx++] = pdfMenu;
        
        return menus; 
        
    }
    
    /**
     * Opens the cell manager view on the selected node and reads its results as soon as setVisible
     * returns. If OK was not pressed the node is left untouched. On OK it replaces all cell refs
     * and the display name, reshows the node and saves preferences.
     */
    public void performCellEdit()
    {
        if (this.selectedNode == null) return;
        Window window = GuiUtil.getWindowForComponent(this);
        
        // The edit item is offered only for non-root nodes, which are expected to be
        // ContentCellTreeNode.
        ContentCellTreeNode cellNode= (ContentCellTreeNode)this.selectedNode;
        DraggedCellManagerView cellEditView = null;
        // The manager view is given the enclosing Dialog or Frame as its owner, chosen by the
        // window's type.
        if (window instanceof Dialog)
        {
            cellEditView = new DraggedCellManagerView((Dialog)window, cellNode);
        }
        else if (window instanceof Frame)
        {
            cellEditView = new DraggedCellManagerView((Frame)window, cellNode);
        }
        
        cellEditView.setVisible(true);
        
        if (!cellEditView.isOkPressed())
        {
            return;
        }
        
        // The old refs are cleared first, so the edited list replaces them rather than being
        // merged into them.
        cellNode.removeAllCellRefs();
        List cellRefs = cellEditView.getContentCellRefs();
        cellNode.addAll(cellRefs);
        cellNode.setDisplayName(cellEditView.getViewName());
        showContent(cellNode, tree);       
        tree.updateUI();
        
        TreeApplet.saveUserPreferences(this.getWindowViewProvider());
    }
    
    /**
     * Marks this view busy, handles the move and drop-option commands itself and passes the rest
     * to the superclass. Any command that passes the null-selection check ends by saving user
     * preferences.
     */
    public void actionPerformed(ActionEvent evt)
    {
        ReferenceHolder.getInstance().setBusy(this, true);
        SessionTimeoutManager.getInstance().userActionPerformed();
        String cmd = evt.getActionCommand();
        
        // With no selected node it clears busy and returns before any save.
        if (this.selectedNode == null)
        {
            ReferenceHolder.getInstance().setBusy(this, false);
            return;
        }
        
        // Moves the current node past its next sibling. Example: children A,B,C with B selected; B
        // is at 1 and C at 2; removing B leaves A,C, and inserting B at 2 gives A,C,B. The nodes
        // are changed directly rather than through the model, so updateUI is what refreshes the
        // display.
        if (cmd.equals("MOVE_DOWN"))
        {
            TreePath selPath = tree.getSelectionPath();
	        int selRow = tree.getRowForPath(selPath);
	        
	        MutableTreeNode currNode = this.selectedNode;
	        MutableTreeNode nextNode = (MutableTreeNode)this.selectedNode.getNextSibling();   
            DefaultMutableTreeNode parent = (DefaultMutableTreeNode)this.selectedNode.getParent();
            int currNodeIdx = parent.getIndex(currNode);
            int nextNodeIdx = parent.getIndex(nextNode);
            parent.remove(currNodeIdx);
            parent.insert(currNode, nextNodeIdx);
            
            tree.setSelectionRow(selRow);
            tree.updateUI();
        }
        else if (cmd.equals("MOVE_UP"))
        {
            TreePath selPath = tree.getSelectionPath();
	        int selRow = tree.getRowForPath(selPath);
	        
	        MutableTreeNode currNode = this.selectedNode;
	        MutableTreeNode prevNode = (MutableTreeNode)this.selectedNode.getPreviousSibling();   
            DefaultMutableTreeNode parent = (DefaultMutableTreeNode)this.selectedNode.getParent();
            int currNodeIdx = parent.getIndex(currNode);
            int prevNodeIdx = parent.getIndex(prevNode);
            parent.remove(prevNodeIdx);
            parent.insert(prevNode, currNodeIdx);            
            
            tree.setSelectionRow(selRow);            
            tree.updateUI();
        }       
        else if (cmd.equals(ENABLE_DROP_CMD))
        {
            if (dropOption != null)
            {
                createDropOptionWindow();
                dropOption.setDoNotShowMeForEachDrop(showDropOptionMenu.isSelected());
            }
        }
        else
        {
            super.actionPerformed(evt);
        }
        
        TreeApplet.saveUserPreferences(this.getWindowViewProvider());
        ReferenceHolder.getInstance().setBusy(this, false);
    }
    
    /**
     * True only when childNode is, by identity, the child at index 0; a node that is not a child
     * of parent gives false.
     */
    boolean isFirstChild(DefaultMutableTreeNode parent, TreeNode childNode)
    {              
        int childCount = parent.getChildCount();
        for (int idx = 0; idx < childCount; idx++)
        {
            TreeNode aChild = parent.getChildAt(idx);
            if (aChild == childNode && idx == 0)
            {
                return true;                
            }                                    
        }
        
        return false;
    }
    
    /**
     * True only when childNode is, by identity, the child at index childCount-1. An only child
     * would count as both first and last, but createSelfMenuItems offers no moves in that case.
     */
    boolean isLastChild(DefaultMutableTreeNode parent, TreeNode childNode)
    {   
        int childCount = parent.getChildCount();
        
        for (int idx = 0; idx < childCount; idx++)
        {
            TreeNode aChild = parent.getChildAt(idx);            
            if (aChild == childNode && idx == (childCount - 1))                
            {
                return true;                
            }
                                    
        }
        
        return false;
    }
    
    /**
     * Every selection update shown through this view goes straight to showContent.
     */
    protected void showTreeSelection(UiTreeNode treeNode, JTree tree, boolean isEventBasedUpdate)
    {
        showContent(treeNode, tree);
    }
    
    /**
     * Shows the node and logs timing around the work. Recording of manager request time is
     * switched on and its cache cleared before, and both are reset after. Null and plain
     * CustomViewBaseTreeNode nodes get the no-data pane, and ContentCellTreeNode nodes get their
     * cells. A node of any other type shows nothing but is still timed.
     */
    public void showContent(UiTreeNode node, JTree tree)
    {   
        GuiUtil.clearManagerTimeCache();
        GuiUtil.setRecordManagerRequest(true);
        
        long timeRequestOriginated = System.currentTimeMillis();

        // Post-increment: this request takes the current global number and the counter moves on
        // for the next one.
        int guiReqNumber = GuiUtil.GLOBAL_GUI_REQUEST_NUMBER++;
        GuiDebug.debug(">>>>>>>  START GUI_REQUEST_NUMBER=" + guiReqNumber);        
        GuiDebug.debug("[Current HttpRequest.RequestNumber=" + HttpRequest.GLOBAL_REQUEST_COUNT + "]");
        GuiUtil.changeTreeFocus(tree);
        
        if (node == null)
        {
            showNoDataView(null);            
        }
        else if (node instanceof ContentCellTreeNode)
        {
            showDraggedContentCellView((ContentCellTreeNode)node);
        }
        else if (node instanceof CustomViewBaseTreeNode)
        {
            showNoDataView((CustomViewBaseTreeNode)node);
        }
        
        long timeRequestProcessed = System.currentTimeMillis();
        
        long processingTime = timeRequestProcessed - timeRequestOriginated; 
        
        // The recorded data holds a String debug text as key and a Long time in millis as value.
        KeyValue recordedData = GuiUtil.getManagerTimeData();
        String debugData = (String)recordedData.key;
        long managerReqTime = ((Long)(recordedData.value)).longValue();
        // GUI time is the total minus the time spent in manager requests; for example 800 ms total
        // with 650 ms recorded gives 150 ms.
        long guiTime = processingTime - managerReqTime;

        GuiDebug.debug("[Current HttpRequest.RequestNumber=" + HttpRequest.GLOBAL_REQUEST_COUNT + "]");
        GuiDebug.debug("TOTAL TIME (millis)= " + processingTime + "<<GuiTime (millis)=" + guiTime + ">> " + debugData);

        GuiDebug.debug("<<<<<<<  END GUI_REQUEST_NUMBER=" + guiReqNumber + " ");        
        
        GuiUtil.clearManagerTimeCache();
        GuiUtil.setRecordManagerRequest(false); 
    }
       
    /**
     * Show the cells of the given node the way GuiContentCellView does,
     * and open its window view if it has one.
     * @param node
     */
    protected void showDraggedContentCellView(ContentCellTreeNode node)
    {
        ContentCellData contentCellData = node.getContentCellData();
        
        // Null or empty cell data falls to the no-data pane instead of an empty cell view.
        if (contentCellData != null && contentCellData.getSize() > 0)
        {
            Window window = GuiUtil.getWindowForComponent(tree);            
                
            GuiContentCellView contentCellView = new GuiContentCellView(contentCellData, window);            
            // Names the view's context after the node, so the pane is labelled with the node's
            // display name.
            contentCellView.getContentViewData().setContextDisplayName(node.getDisplayName());
            
            JScrollPane contentScroller = new JScrollPane(contentCellView);					
            contentCellView.setViewScroller(contentScroller);
    		              																													
    		// white background for both the scroller and its view
            contentScroller.setBackground(SystemColor.white);	
            GuiUtil.addMouseWheelListener(contentScroller, 25);      
            contentScroller.getViewport().getView().setBackground(SystemColor.white);    		            
            
            
    		// The target pane name is taken from the cell view's content view, not fixed, unlike
    		// the no-data pane.
    		GuiLayoutPane.showComponent(contentScroller, GuiUtil.getTargetViewName(
    			contentCellView.getContentView()), window, false, true);
        }
        else
        {
            showNoDataView(node);
        }
        
        if (node instanceof WindowViewTreeNode)
        {
            // Here is the content cell data node
            WindowViewTreeNode nodeWithWindowView = (WindowViewTreeNode)node;
            
            WindowViewPane windowMetadata = nodeWithWindowView.getWindowViewMetadata();            
            this.displayWindowView(windowMetadata);            
        }
    }
    
    /**
     * Show a pane telling that there is no content available.
     * 
     * @param userDefNode the displaying node
     * 
     */
    protected void showNoDataView(CustomViewBaseTreeNode userDefNode)
    {
        // Without an enclosing window nothing is shown.
        Window window = GuiUtil.getWindowForComponent(getTree());

        if (window == null)
        {
            return;                
        }
        
        javax.swing.JPanel messagePane = new JPanel(new BorderLayout());
        messagePane.setBackground(SystemColor.white);
        
        JLabel label = new JLabel("No view available.", SwingConstants.CENTER);
        label.setBackground(SystemColor.white);
        messagePane.add(label);
        
        JScrollPane contentScroller = new JScrollPane(messagePane);
        // The message always goes to the pane named "Default.ContentViewPane1".
        GuiLayoutPane.showComponent(contentScroller, "Default.ContentViewPane1", window, false, true);
    }    
            
    /**
     * Select the default tree node of this tree view
     */   
    void selectDefault()    
    { 
        // A default index above zero is used both as a tree row and as child index minus one, so
        // row n is taken to be root child n-1, with the root on row 0 and its children following.
        // Example: index 2 selects row 2 and root child 1. Zero or below selects the root.
        UiTreeNode defaultSelection = null;        
        UiTreeNode root = (UiTreeNode)(tree.getModel().getRoot());
        int selectedIndex = getTreeView().getDefaultSelectionIndex();              
        
        if (selectedIndex > 0)
        {
            tree.setSelectionRow(selectedIndex);
            defaultSelection = (UiTreeNode)root.getChildAt(selectedIndex-1);
        }
        else
        {
            tree.setSelectionRow(0);
            defaultSelection = root;
            tree.setSelectionPath(new TreePath(root));
        }
        
        showContent(defaultSelection, tree);        
        setSelectedNode(defaultSelection);
        
        GuiDebug.debug("selectDefault(): [" + getTree().getName() + "] selected node: " + defaultSelection);        
        
        tree.updateUI();
        
    }    
    
    public void enableDrop(boolean enable)
    {       
        
    }    
    
    /**
     * Runs the drop, then selects the node it produced, unless the source was a window view or the
     * target holds a window view. Nothing is selected when doDrop left whatToDrop null.
     */
    public void processDrop(DragData data)
    {
        this.doDrop(data);
        
        if (data.getData() instanceof WindowViewProvider)
        {
            //If we drop a WindowView, do not select a node
            return;
        }
        
        if (hasWindowView(this.dropNode) == false && this.whatToDrop != null)
        {
            this.selectNode(this.dropNode, this.whatToDrop);
        }
    }
    
    /**
     * True only for WindowViewTreeNode instances; null gives false.
     */
    protected boolean hasWindowView(UiTreeNode node)
    {
        if (node instanceof WindowViewTreeNode) return true;        
        return false;
    }
    
    /**
     * Get the selected node in the tree or the root node if none is selected.
     */   
    public CustomViewBaseTreeNode getNodeToDrop()
    {
        CustomViewBaseTreeNode root = 
            (CustomViewBaseTreeNode)(tree.getModel().getRoot());
        
        TreePath selPath = tree.getSelectionPath();
        if (selPath != null)
        {
            CustomViewBaseTreeNode selNode = 
                (CustomViewBaseTreeNode)selPath.getLastPathComponent();    		
            if (selNode != null)
                return selNode;	
        }
        
        return root;
    }
    
    /**
     * Builds the dialog only once, owned by the enclosing Dialog or Frame, and gives it a fixed
     * 500 by 160 size.
     */
    protected void createDropOptionWindow()
    {
        Window window = GuiUtil.getWindowForComponent(this); 
                
        if (dropOption == null)
        {
            if (window instanceof Dialog)
            {
                dropOption = new DropOptionDialog((Dialog)window, DROP_OPTIONS, true);
            }
            else if (window instanceof Frame)
            {                
                dropOption = new DropOptionDialog((Frame)window, DROP_OPTIONS, true);
            }
            
            dropOption.setSize(new Dimension(500,160));
        }
        
    }    
    
    /**
     * Collects cell refs according to the source type, then either adds a new child under the
     * target or appends the refs to the target. The root always gets a new child. Any other target
     * asks the drop option dialog, unless the user has told it not to show for each drop. A
     * cancelled dialog returns before anything is added or saved.
     */
    protected void doDrop(DragData data)
    {
        WindowViewProvider windowViewProvider = this.getWindowViewProvider();
        Object sourceData = data.getData();
        String sourceName = data.getSourceName();
        String displayName = data.getDisplayName();
        
        CustomViewBaseTreeNode nodeToDrop = getNodeToDrop();        
        this.dropNode = nodeToDrop;
        // Cleared before any work, so an early return leaves processDrop with nothing to select.
        this.whatToDrop = null;
    	List cellRefs = null;
    	
    	if (sourceData instanceof WindowViewProvider)
	    {
	       // Do not need to drop the window view to the tree
	    }
	    else if (sourceData instanceof GuiContentCellView)
	    {
            // Whole views hand over all of their cell refs.
            cellRefs = ((GuiContentCellView)data.getData()).getContentCellRefs();
	    }
	    else if (sourceData instanceof GuiContentView)
        {
            cellRefs = ((GuiContentView)data.getData()).getContentCellRefs();
        }
	    else if (sourceData instanceof GuiTabbedContentView)
	    {
	        cellRefs = ((GuiTabbedContentView)sourceData).getContentCellRefs();
	    }
	    else if (sourceData instanceof ContentCellInfo)
	    {
	        ContentCellInfo cellInfo = (ContentCellInfo)sourceData;
	        ContentCell cell = cellInfo.getContentCell();
	        
	        GuiContentView cvComponent = cellInfo.getContentViewComponent();
	        
	        // A width of 0 is kept when the cell info carries no content view component.
	        int cellWidth = 0;
	        
	        if (cvComponent != null)
	        {
	            cellWidth = cvComponent.getCellMetadataWidth(cell);
	        }
	        
	        ContentCellRef cellRef = new ContentCellRef(cell.getContentViewName(),
	            cell.getIndex(), cell.getViewContext(), cell.getLabel(), cellWidth);
	        
	        cellRefs = new ArrayList();
	        cellRefs.add(cellRef);
	    }
	    else if (sourceData instanceof TreeNodeData)
	    {
	        TreeNodeData nodeData = (TreeNodeData)sourceData;
	        
	        // Tree node data has no refs of its own, so getContentCellRefs builds a view from it
	        // just to read them.
	        cellRefs = this.getContentCellRefs(nodeData, sourceName);
	    }
	    else if (sourceData instanceof ContentCellTreeNode)
	    {
	        // Identity check: dropping a node onto itself is rejected with a RuntimeException.
	        if (sourceData == nodeToDrop)
	        {
	            throw new RuntimeException("Can not drop into same source");
	        }
	        
	        
	        ContentCellTreeNode cellNode = (ContentCellTreeNode)sourceData;
	        // Takes the cellRefs list straight from the source node's cell data.
	        cellRefs = cellNode.getContentCellData().cellRefs;	        
	    }	
	    
	    // if YES_OPTION is selected, 
	    // 		add the cells to the selected node
	    // if NO_OPTION is selected,
	    //		add them as a new child node of the selected node
	    
	    int actionType=DropOptionDialog.NO_OPTION;
    	
    	if (nodeToDrop != null)
    	{   		    	    
    	    Object root = tree.getModel().getRoot();
    	    
    	    if (nodeToDrop == root)
    	    {
    	        actionType = DropOptionDialog.NO_OPTION;
    	    }
    	    else
    	    {
    	        Window window = GuiUtil.getWindowForComponent(this); 
    	        if (dropOption == null)
    	        {
    	            createDropOptionWindow();
    	        }
    	        
    	        // While the flag is set the dialog is skipped and the last option chosen in it is
    	        // reused.
    	        if (dropOption.isDoNotShowMeForEachDrop() == false)
    	        {
    	            GuiUtil.centerOnContainer(window, dropOption);
    	        
    		        dropOption.setVisible(true);
    		        
    		        // Cancel returns without adding a node, saving preferences or setting
    		        // whatToDrop.
    		        if (dropOption.isOkPressed() == false) return;
    	        }
    		            	        
    	        actionType = dropOption.getSelectedOption();
    	    }
    	}		
    	
    	if (actionType == DropOptionDialog.NO_OPTION)
    	{
    	    if (displayName == null)
    	    {
    	        displayName = A_CUSTOM_VIEW;
    	    }
    	    
    	    
    	    ContentCellTreeNode node = null;
    	    // A window view source gets a WindowViewTreeNode; its cellRefs stayed null, so the
    	    // node holds no cells.
    	    if (sourceData instanceof WindowViewProvider)
    		{
    	        WindowViewPane windowMetadata = ((WindowViewProvider)sourceData).getWindowViewPane();
    	        node = new WindowViewTreeNode(windowMetadata, displayName, null, "");
    		}
    	    else
    	    {
    	        node = new ContentCellTreeNode(displayName, null, "");
    	    }
            
    		// Tree node data keeps its own icon and tooltip; window views and other sources get
    		// fixed icons.
    		if (sourceData instanceof TreeNodeData)
            {
    		    node.setIcon(((TreeNodeData)sourceData).getIcon());    		    
    		    node.setTooltipText(((TreeNodeData)sourceData).getTooltipText());    		    
            }
    		else if (sourceData instanceof WindowViewProvider)
    		{
    		    node.setIcon("Agent_N_Small.gif");
    		}
    		else
            {
                node.setIcon("Application_N.gif");
            }   
            
            // Null or empty refs still give a node, just one with no cells.
            if (cellRefs != null && cellRefs.size() > 0)
            {
                node.addAll(cellRefs);
            }
            
            nodeToDrop.add(node);
            
            // Errors while expanding or refreshing are only logged, so the new node stays added
            // and is still recorded for selection.
            try
            {              
                GuiUtil.expand(this.getTree(), nodeToDrop, false);
                this.getTree().updateUI();
            }
            catch(Throwable t)
            {
                GuiDebug.debug(t);
            }
            
            this.whatToDrop = node;
    	}
    	else if (actionType == DropOptionDialog.YES_OPTION)
    	{
            // YES_OPTION adds the cells to the target itself, which must then be a
            // ContentCellTreeNode for the cast to hold.
            ContentCellTreeNode cellNode = (ContentCellTreeNode)nodeToDrop;
            // The root always takes the new-child path, so a YES target is a non-root node, cast
            // here to ContentCellTreeNode.
            cellNode.addAll(cellRefs);
            
            GuiUtil.expand(tree, nodeToDrop, false);
            tree.updateUI();
            
            //Show the new cells
            if (hasWindowView(nodeToDrop) == false)
            {
                showContent(nodeToDrop, tree);
            }
            
            this.whatToDrop = cellNode;
    	}
        
        // Saved after both the new-child and the append path.
        TreeApplet.saveUserPreferences(windowViewProvider);  // to save latest tree layout
        
    }
    
    /**
     * Opens the metadata's window view in a new provider owned by the tree's window. Closing it
     * hides, disposes and cleans up the provider and removes it from the ReferenceHolder, logging
     * any error. For a "newWindow" target, back/forward tracking is switched off while the view is
     * sent and given its default selection, then switched on again.
     */
    protected void displayWindowView(WindowViewPane windowViewMetadata)
    {
        Container ownerWindow = GuiUtil.getWindowForComponent(tree);        
        final WindowViewProvider newWvp = new WindowViewProvider(ownerWindow,
            windowViewMetadata, false);
            
        newWvp.getWindowView().addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                SessionTimeoutManager.getInstance().userActionPerformed(); 
                 
                try
                {                   
                    newWvp.getWindowView().setVisible(false);
        			newWvp.getWindowView().dispose();							
        			newWvp.cleanup();
        			ReferenceHolder.getInstance().removeWindowViewProvider(newWvp);
                }
    			catch(Throwable t)
    			{
    				GuiDebug.debug(GuiUtil.getStackTrace(t));
    			} 
            }
        }); 
        
        GuiUtil.centerOnContainer(ownerWindow, newWvp.getWindowView());    
        GuiUtil.stackWindowView(newWvp.getWindowView(), ownerWindow);                          
                 
        String targetName = windowViewMetadata.getWhere();        
        if (targetName != null && targetName.equals("newWindow"))
        {
            BackForwardTracker.getInstance().setTrackViewChange(false);
        }
        
	    GuiUtil.sendToTarget(newWvp);
        GuiUtil.doDefaultSelection(newWvp.getWindowView());

        if (targetName != null && targetName.equals("newWindow"))
        {
            BackForwardTracker.getInstance().setTrackViewChange(true);
        }
        
    }
    
    private List getContentCellRefs(TreeNodeData nodeData, String treeName)
    {
        // The time context is taken with the parent's window view when there is a parent, and with
        // null otherwise.
        TimeContext timeContext =
            GuiUtil.getTimeContext(this, (parent != null) ? parent.getWindowView() : null);
        Window window = GuiUtil.getWindowForComponent(this);
        ContentViewData contentViewData = UiTreeNode.getContentViewData(nodeData, timeContext, window);
        contentViewData.setContextDisplayName(nodeData.getDisplayName());
        
        List cellRefs = null;
        // A plain or tabbed content view is built only to read its cell refs; which one depends on
        // the view data.
        if (contentViewData.isTabbedView() == false)
		{
		    GuiContentView contentViewComp = new GuiContentView(contentViewData, window);
		    
		    cellRefs = contentViewComp.getContentCellRefs(); 
		}
		else
        {
            GuiTabbedContentView tabbedContentView = 
                new GuiTabbedContentView(contentViewData, window);
            tabbedContentView.setName(new Date().getTime() + contentViewData.getContentViewName());
            
            cellRefs = tabbedContentView.getContentCellRefs(); 
        }
        
        return cellRefs;
        
    } 
    
    
    /**
     * Finds nodeToSelect by a depth-first search from the root, then selects its path and expands
     * and scrolls so that it is visible.
     */
    public void selectNode(UiTreeNode nodeToDrop, UiTreeNode nodeToSelect)
	{        
        TreeNode[] nodePath = findObject((DefaultMutableTreeNode)tree.getModel().getRoot(), nodeToSelect);
        TreePath path = new TreePath(nodePath);
        
        tree.setSelectionPath(path); 
        tree.makeVisible(path);       

	}
    
    /**
     * Searches depth first through where's descendants, checking each child before its subtree,
     * and returns the full path from the root to the first node identical to what. where itself is
     * never matched. Null arguments or no match give null.
     */
    private TreeNode[] findObject(DefaultMutableTreeNode where, DefaultMutableTreeNode what)
    {
        if (what == null || where == null) return null;        
        
        Enumeration childs = where.children();        
        
        while (childs != null && childs.hasMoreElements())
        {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode)childs.nextElement();
            
            if (what == node)
            {
                return node.getPath();
            }
            
            TreeNode[] foundObj = findObject(node, what);
            
            if (foundObj != null) return foundObj;
        }
        
        
        return null;
    }
    
    /**
     * Get the map that contains data representing the tree node
     * 
     * @param treeNode The tree node that it is one of the arguements that will create
     *  the <code>ContentViewData</code> instance
     * 
     * @return The <code>Map</code> containing all <code>ContentViewData</code> instance
     */
    protected GuiContentViewMap getContentViewDataMap(UiTreeNode treeNode)
    {
        if (treeNode == null)
        {
            return null;        
        }
        
        if ((treeNode instanceof ContentCellTreeNode) == false)
        {
            return null;
        }
        
        Window window = GuiUtil.getWindowForComponent(this);

        TimeContextControl timeControl = (TimeContextControl)GuiUtil.findComponent(window, TimeContextControl.class);
        
        long defaultEndTime = new Date().getTime();
        // 3600000 milliseconds is one hour, so the default range is the hour up to now.
        long defaultStartTime = defaultEndTime - 3600000;
        TimeContext timeContext = new TimeContext(defaultStartTime, defaultEndTime, 1);
        
        // A control with no time context data keeps the one-hour default.
        if (timeControl != null)
        {
            TimeContextData tcData = timeControl.getTimeContextData();
            if (tcData != null)
            {
                long stTime = tcData.getStartTime();
                long endTime = tcData.getEndTime();
                timeContext = new TimeContext(stTime, endTime, 1);
            }
        }
        
               
        ContentCellTreeNode node = (ContentCellTreeNode)treeNode;
        ContentCellData contentCellData = node.getContentCellData();
        
        if (contentCellData != null && contentCellData.getSize() == 0)
        {   
            
        }
                
        
        ContentViewData contentViewData = null;
        if (contentCellData != null && contentCellData.getSize() > 0)
        {
            ContentCellRef aCell = contentCellData.getContentCellRef(0);
            
            ViewContext viewCtx = aCell.getViewContext();
            viewCtx.setTimeContext(timeContext);
            String contentViewName = aCell.getContentViewName();
            contentViewData = new ContentViewData(contentViewName, viewCtx);
        }
        
        if (contentViewData == null)
        {
            return null;
        }
        
        GuiContentViewMap cvMap = null;
        
        if (contentViewData.isTabbedView() == false)
		{
            cvMap = new GuiContentViewMap();
            cvMap.put(treeNode.toString(), contentViewData);
		}
		else
        {
            GuiTabbedContentView tempTabbedContentView = 
                new GuiTabbedContentView(contentViewData, window);
            tempTabbedContentView.setName(new Date().getTime() + contentViewData.getContentViewName());
            cvMap = tempTabbedContentView.getContentViewMap();
        }                
        
        return cvMap;
    }
    
    /**
     * Fills the map in pre-order: the node's own entry, keyed by its text, comes before those of
     * its children, recursing through the whole subtree. Nodes with no view data add nothing, but
     * their children are still visited.
     */
    protected void getAllContentViewData(UiTreeNode parentNode, GuiContentViewMap all)
    {
        if (parentNode == null)
        {
            GuiDebug.debug("WARNING! tree node was null. No PDF was generated but returned.");    
            return;
        }
        
        GuiContentViewMap cvMapForNode = this.getContentViewDataMap(parentNode);
        if (cvMapForNode != null)
        {
            String nodeName = parentNode.toString();
            all.put(nodeName, cvMapForNode);
        }        
        
        // now step thru the child nodes
        Enumeration childs = parentNode.children();
        
        while (childs != null && childs.hasMoreElements())
        {
            UiTreeNode aChildNode = (UiTreeNode)childs.nextElement();
            
            getAllContentViewData(aChildNode, all);
        }
    }
    
}
