/*
 * Shows a server-backed hierarchy as a lazily loaded Swing tree inside a bordered panel. The
 * constructor fetches the first level with a synchronous subtreeRequest, and expanding a node
 * whose children are not loaded sends another request through loadSubtree. Mouse presses and
 * selection changes both go through processTreeSelection, which records before and after tree
 * snapshots for back/forward tracking and then hands the node to the parent window on a new
 * thread. The right-click popup offers refresh, PDF export of the selected subtree, copying the
 * node name and, for the navigation tree, a filter dialog; each of these acts on the shared
 * selectedNode field.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.ContentViewData;
import com.renvolin.admin.KeyValue;
import com.renvolin.admin.TimeContext;
import com.renvolin.admin.TreeView;
import com.renvolin.admin.UiConstants;
import com.renvolin.admin.ViewContext;
import com.renvolin.admin.pdf.GuiContentViewMap;
import com.renvolin.admin.pdf.ReportProvider;
import com.renvolin.admin.resource.ResourceManager;
import com.renvolin.admin.swing.DragableJTree;
import com.renvolin.admin.swing.MultiThreadedProgressWindow;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.PrintStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
* Represents a tree on the UI.
*
*/
public class GuiTreeView extends InsetPanel implements JPulsePopup, ActionListener, ContentViewDataInterface, Serializable {

	/**
	 * Tree name that turns on the "Filter tree" popup item; createSelfMenuItems compares it with
	 * the tree view's name ignoring case.
	 */
	protected String NAVTREE = "NavTree.Monitor";
	/**
	 * Serves as both the menu label and the action command, so actionPerformed recognises the
	 * refresh item by comparing the command with this text.
	 */
	public static final String REFRESH_SELECTED_OBJECT =
	ResourceManager.MESSAGE_RESOURCE.getText ("CODE.GuiTreeView.REFRESH_SELECTED_OBJECT");


	/**
	 * Field initializers run after the super call and before the constructor body, so this
	 * renderer already exists when init installs it.
	 */
	protected JpulseTreeCellRenderer treeCellRenderer = new JpulseTreeCellRenderer();



  /**
   * Rebuilt on every doPopup call, so it only ever holds the most recently shown menu.
   */
  protected JPopupMenu popup;
  protected WindowViewProvider parent;
  protected TreeView treeView;
  protected DragableJTree tree;
  /**
   * The node that the popup, refresh, copy and PDF actions work on; processTreeSelection sets it
   * before the selection row changes, and the filter dialog and selectDefault also write it.
   */
  protected UiTreeNode selectedNode;



  protected boolean isSingleClick = true;
  protected boolean isDoubleClick = true;
  /**
   * Creates a new instance of GuiTreeView
   */
  public GuiTreeView ( WindowViewProvider parent, TreeView treeView ) {
	 // One-pixel insets on every side around a gapless border layout whose centre holds the
	 // scrolled tree.
	 super ( new BorderLayout (0, 0), new Insets (1, 1, 1, 1) );
	 this.parent = parent;
	 this.treeView = treeView;
	 // Builds the whole tree, including a blocking server request, before the constructor returns.
	 init();
  }

  /**
   * Starting point to populate the GUI tree.
   */
  protected void init() {

	 setBorder ( BorderFactory.createLoweredBevelBorder() );
	 setBackground ( SystemColor.white );
	 setName ( treeView.getTabLabel() );

	 // Request descriptor for the tree view's default node; the boolean flags and nulls are passed
	 // as they stand to the server, which answers with the starting level.
	 TreeNodeData rootData =
		new TreeNodeData ( treeView.getDefaultNodeID(), "", null, null, null, null, null, null, null, null, null, null, null, true, true, false, false, null );

	 SubtreeRequestData subTreeData =
		new SubtreeRequestData ( treeView.getName(), rootData );

	 HttpRequest request =
		new HttpRequest ( ReferenceHolder.getInstance().getUserInfo(), "subtreeRequest", subTreeData );

	 HttpReply reply =
		GuiUtil.getReplyData ( request, ReferenceHolder.getInstance().getDataUrl(), parent.getWindowView() );

	 // The reply list is expected to hold the root node at index 0; the other entries are not read
	 // here.
	 ArrayList subTree = (ArrayList) reply.data;

	 UiTreeNode root =
		(UiTreeNode) subTree.get ( 0 );

	 GuiTreeModel treeModel =
		new GuiTreeModel ( root );


	 tree = new DragableJTree ( treeModel );
	 // Enables dragging of nodes out of the tree.
	 tree.enableDrag ( true );
	 tree.setName ( treeView.getName() );
	
	 tree.setCellRenderer ( treeCellRenderer );

	 // Marks the root as already loaded so that the will-expand listener does not fetch its
	 // children a second time.
	 root.setChildrensLoaded ( true );

	 JScrollPane treeScroller =
		new JScrollPane ( tree );

	 treeScroller.setBackground ( SystemColor.white );
	 (treeScroller.getViewport().getView()).setBackground ( SystemColor.white );

	 add ( treeScroller, BorderLayout.CENTER );

	 // Expands the root with the final argument false before the listeners are attached, so this
	 // initial expansion does not reach handleTreeNodeWillExpand.
	 GuiUtil.expand ( tree, root, false );

	 // The mouse and selection listeners are attached after the tree is built, so building it
	 // triggers no content loading or tracking.
	 addTreeSelectionListener ( tree );

	 addTreeExpansionListener ( tree );

	 addDefaultSelectionListener();
  }

  /**
   * Returns the Window corresponding to the GuiTreeView.
   */
  public WindowViewProvider getWindowViewProvider() {
	 return parent;
  }

  /**
   * Returns the GuiTree.
   */
  public JTree getTree() {
	 return tree;
  }

  /**
   * Returns the TreeView.
   */
  public TreeView getTreeView() {
	 return treeView;
  }

  public void setSelectedNode ( UiTreeNode selectedNode ) {
	 this.selectedNode = selectedNode;
  }

  public UiTreeNode getSelectedNode() {
	 return selectedNode;
  }

  /**
  * Returns the root otf the tree.
  */
  public UiTreeNode getTreeRoot() {
	 // Casts without checking, unlike getRootNode, which returns null when the root is not a
	 // UiTreeNode.
	 return ( UiTreeNode ) tree.getModel().getRoot();
  }

  /**
   * Adds an ComponentListener to this GuiTreeView instance.
   */
  protected void addDefaultSelectionListener() {
	 super.addComponentListener ( new ComponentAdapter() {
		public void componentShown ( ComponentEvent e ) {}});
  }

  /**
   * Selects the default node of the tree.
   */
  public void selectRoot() {
	 // Kept as a public entry point; the node chosen depends on the tree view's default selection
	 // index, not always the root.
	 selectDefault();
  }

  /**
   * Selects the tree view's default child of the root, or the root itself, and shows its content.
   */
  void selectDefault() {
	
	 JTree selectedTree = getTree();
	 if ( selectedTree != null ) {
		UiTreeNode defaultSelection = null;
		UiTreeNode root = (UiTreeNode) selectedTree.getModel().getRoot();
		int selectedIndex = getTreeView().getDefaultSelectionIndex();
		// The index counts from 1, and 0 or any value past the child count falls back to the root.
		// Row 0 is the root, so for index 2 the code selects row 2 and child 1, which match only
		// while the root is expanded and the children before it are collapsed.
		if ( selectedIndex > 0 && selectedIndex <= root.getChildCount() ) {
		  selectedTree.setSelectionRow ( selectedIndex );
		  defaultSelection = (UiTreeNode) root.getChildAt ( selectedIndex - 1 );
		}

		else {
		  selectedTree.setSelectionRow ( 0 );
		  defaultSelection = root;
		}

		// Passes false as the event-based flag, the same as the paths for user clicks.
		showTreeSelection ( defaultSelection, selectedTree, false );

		setSelectedNode ( defaultSelection );

		GuiDebug.debug ( "selectDefault(): [" + getTree().getName() + "] selected node: " + defaultSelection );

		// Revalidates and refreshes the tree's look after the selection change so that it
		// repaints.
		selectedTree.invalidate();
		selectedTree.validate();
		selectedTree.updateUI();


	 }

  }

  /**
  * Tries to show the JPopup on the menu..
  */
  public void doPopup ( final MouseEvent evt ) {

	 // The menu is built later on the event dispatch thread; by then processTreeSelection has
	 // already set selectedNode to the node under the mouse.
	 Runnable r = new Runnable() {
						public void run() {

						  TreeNodeData nodeData = (TreeNodeData ) selectedNode.getUserObject();

						  List opList = nodeData.getOperations();

						  ViewContext viewContext = new ViewContext();
						  viewContext.setQueryContext ( nodeData.getQueryContext() );
						  viewContext.setEntityContext ( nodeData.getEntityContext() );
						  // The time context comes from the tree and, when there is one, the
						  // parent's window, so operations run over the time range that is
						  // currently shown.
						  viewContext.setTimeContext ( GuiUtil.getTimeContext ( tree, parent!=null?parent.getWindowView():null ) );
						  viewContext.setNodeID ( nodeData.getUniqueName() );
						  popup = new JPopupMenu();

						  JMenuItem[] selfMenus =
							 createSelfMenuItems();

						  // The tree's own items go first, and a separator is added only when that
						  // step produced entries, so the operation items below stay visually
						  // apart.
						  GuiUtil.populateContentViewMenuPopup ( popup, selfMenus, null );

						  if ( popup.getSubElements() != null && popup.getSubElements().length > 0 ) {
							 popup.addSeparator();
						  }
						  // Operation items come from the node's own operation list, together with
						  // the context built above.
						  GuiUtil.createOperationPopup ( popup, opList, nodeData, viewContext, tree );

						  // Opens the menu where the mouse was pressed, in tree coordinates.
						  popup.show ( tree, evt.getX(), evt.getY() );

						}};

	 SwingUtilities.invokeLater ( r );
  }

  /**
  * Creates the popup for the TreeGui 
  */
  public JMenuItem[] createSelfMenuItems() {

	 JMenuItem refreshMenu
		= new JMenuItem ( REFRESH_SELECTED_OBJECT );
	 refreshMenu.addActionListener ( this );
	 refreshMenu.setActionCommand ( REFRESH_SELECTED_OBJECT );

	 JMenuItem pdfMenu
		= new JMenuItem ( GuiContentView.CREATE_PDF );
	 pdfMenu.addActionListener ( this );
	 pdfMenu.setActionCommand ( GuiContentView.CREATE_PDF );

	  JMenuItem copyMenu =
	  new JMenuItem( UiConstants.COPY );
	  copyMenu.addActionListener( this );
	  copyMenu.setActionCommand( UiConstants.COPY );

	  JMenuItem filterMi = null;
	  String treeName = treeView.getName();
	  // Only the navigation tree gets the filter entry.
	  if ( treeName.equalsIgnoreCase( NAVTREE ) ) {
		filterMi = new JMenuItem ( "Filter tree" ) ;
		filterMi.addActionListener( new FilterTreeActionListener() );
	  }
	
	 
	  // Returns three items normally and four for the navigation tree, with the filter item always
	  // last. For example, a tree named "navtree.monitor" also matches and gets all four.
	  JMenuItem[] menus = new JMenuItem[3];
	  if ( treeName.equalsIgnoreCase( NAVTREE ) ) {
		  menus = new JMenuItem[4];
		  menus[3] = filterMi;
	  }
	 
	  menus[0] = refreshMenu;
	  menus[1] = pdfMenu;
	  menus[2] = copyMenu;
	
	  return menus;
  
  }

  /**
  * Listener for filtering the tree 
  */
  protected class FilterTreeActionListener implements ActionListener {
	/**
	 * Opens a modal dialog, so setVisible blocks until the dialog is hidden by Filter or Cancel.
	 */
	public void actionPerformed( ActionEvent evt ) {
		// Cast to JFrame, so the tree must sit inside a JFrame for this to work.
		JFrame frame = (JFrame) GuiUtil.getWindowForComponent( tree );
		String title = "Tree Filters";
		FilterTreeDialog d =
		new FilterTreeDialog( frame, title, true );
		d.pack();
		GuiUtil.centerOnContainer( frame, d );
		d.setVisible( true );
	}
  }

  /**
 * A dialog for filtering the components of the tree 
 */
protected class FilterTreeDialog extends JDialog {

	protected JTextField byNodeName;
	protected JTextField byEntityName;
	protected JCheckBox byNameCheck;
	protected JCheckBox byEntityCheck;
	protected JButton filterButton;

	public FilterTreeDialog( JFrame frame, String title, boolean modal ) {
		super( frame, title, modal );
		setContentPane( (Container) getNavTreeSearchForm() );
		// The window close button does nothing; the dialog is hidden only through the Filter or
		// Cancel buttons.
		setDefaultCloseOperation( WindowConstants.DO_NOTHING_ON_CLOSE );
	}

	/**
	 * Keeps a reference to the dialog itself under its own name.
	 */
	protected JDialog window = this;


/**
 * Builds a three-column grid: labels in column 0, text fields in column 1, which takes all extra
 * width through weightx 1.0, and checkboxes in column 2, with the buttons under the fields in row
 * 2.
 */
protected Component getNavTreeSearchForm() {

		JPanel top = new JPanel( new GridBagLayout() );

		byNodeName = new JTextField( 20 );
		byEntityName = new JTextField( 20 );
		// Filtering by node name is switched on by default and filtering by entity name is off; a
		// text only counts when its checkbox is ticked.
		byNameCheck =
		new JCheckBox( "", true );
		byEntityCheck =
		new JCheckBox( "", false );

		filterButton =
		new JButton( "Filter" );

		String treeName = treeView.getName();
		// Filter state is stored per tree name, so each tree keeps its own previous filter text,
		// which is shown again when the dialog reopens.
		Search tf = Search.getInstance( treeName );
		String nFilter =
		(String) tf.getAttribute( "FILTER_BY_NODE_NAME" );

		String eFilter =
		(String) tf.getAttribute( "FILTER_BY_ENTITY_NAME" );

		byNodeName.setText( nFilter!=null?nFilter:"" );
		byEntityName.setText( eFilter!=null?eFilter:""  );


		filterButton.addActionListener( new ActionListener() {
			public void actionPerformed( final ActionEvent evt ) {

				// Hides the dialog first, so the busy state and the reload below happen with the
				// dialog out of the way.
				close();
				ReferenceHolder.getInstance().setBusy( getOwner(), true );
				// Stays null when no filter applies, for example both fields empty or both
				// checkboxes cleared, and null is then passed to setFilters.
				Hashtable filters = null;

				String treeName = treeView.getName();
				Search tf = Search.getInstance( treeName );


				// Whitespace is trimmed, so a field holding only spaces counts as empty.
				String byNameFilter = byNodeName.getText().trim();
				if ( byNameFilter.length() > 0 && byNameCheck.isSelected() ) {
					if ( filters == null ) {
						filters = new Hashtable();
					}
					filters.put( "FILTER_BY_NODE_NAME", byNameFilter );
				}

				String byEntityFilter = byEntityName.getText().trim();
				if ( byEntityFilter.length() > 0 && byEntityCheck.isSelected() ) {
					if ( filters == null ) {
						filters = new Hashtable();
					}
					filters.put( "FILTER_BY_ENTITY_NAME", byEntityFilter );
				}

				tf.setFilters( filters );
				// Filtering always reloads from the root, whatever node was selected before.
				UiTreeNode selNode = getRootNode();


				Object userObject = selNode.getUserObject();
				if ( userObject instanceof TreeNodeData ) {
					// Makes the root the selected node so that refreshSelection clears and
					// re-requests its whole first level under the new filters; selectRoot then
					// applies the default selection.
					selectedNode = selNode;
					refreshSelection();
					selectRoot();
				}

				// The busy state is cleared on the normal path only; an exception in the reload
				// skips this line.
				ReferenceHolder.getInstance().setBusy( getOwner(), false );

			}
		});

		JButton cancelButton = new JButton( "Cancel" );
		cancelButton.addActionListener( new ActionListener() {
		public void actionPerformed( ActionEvent evt ) {
			cancel();
		}});

		JPanel buttonPane =
		new JPanel( new BorderLayout( 5, 5 ) );
		buttonPane.add( filterButton, BorderLayout.WEST );
		buttonPane.add( cancelButton, BorderLayout.EAST );


		top.add(
			new JLabel( "Node name" ),
			new GridBagConstraints(
				0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL,
				new Insets( 5, 5, 0, 5 ), 0, 0
			)
		);

		top.add(
			new JLabel( "Entity name" ),
			new GridBagConstraints(
				0, 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL,
				new Insets( 5, 5, 0, 5 ), 0, 0
			)
		);


		top.add(
			buttonPane,
			new GridBagConstraints(
				1, 2, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE,
				new Insets( 5, 0, 5, 5 ), 0, 0
			)
		);

		top.add(
			byNodeName,
			new GridBagConstraints(
				1, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL,
				new Insets( 5, 0, 0, 5 ), 0, 0
			)
		);

		top.add(
			byEntityName,
			new GridBagConstraints(
				1, 1, 1, 1, 1.0, 0.0,
				GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL,
				new Insets( 5, 0, 0, 5 ), 0, 0
			)
		);

		top.add(
			byNameCheck,
			new GridBagConstraints(
				2, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL,
				new Insets( 5, 0, 0, 5 ), 0, 0
			)
		);

		top.add(
			byEntityCheck,
			new GridBagConstraints(
				2, 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL,
				new Insets( 5, 0, 0, 5 ), 0, 0
			)
		);

		

		return top;

	}
	protected void close() {
		// Only hides the dialog, while cancel also disposes of it.
		setVisible( false );
	}

protected void cancel() {
	setVisible( false );
	dispose();
}

}
  /**
  * Returns the root of the tree.
  */
  public UiTreeNode getRootNode() {
	 Object node = tree.getModel().getRoot();
	 // Returns null for a model root that is not a UiTreeNode, so callers such as the filter
	 // action must handle null.
	 if ( node instanceof UiTreeNode ) {
		return (UiTreeNode) node;
	 }
	 return null;
  }


  /**
   * Sets and enables the TreeSelectionListener on this GuiTreeView.
   */
  @SuppressWarnings("static-access")
protected void addTreeSelectionListener ( JTree tree ) {

	 tree.addMouseListener ( new MouseAdapter() {

									@SuppressWarnings("static-access")
									public void mousePressed ( MouseEvent e )
									 {

										// The busy state is set around the whole selection step,
										// and processTreeSelection also sets and clears it on the
										// window.
										ReferenceHolder.getInstance().setBusy ( tree, true );

										SessionTimeoutManager.getInstance().userActionPerformed();

										// A mouse press goes straight through
										// processTreeSelection, which then also opens the popup
										// for the right button.
										processTreeSelection ( e );

										ReferenceHolder.getInstance().setBusy ( tree, false );
									 }

									 public void
									 mouseReleased ( MouseEvent e ) {
										// A release only counts as user activity for the session
										// timeout; selection already happened on the press.
										SessionTimeoutManager.getInstance().userActionPerformed();
									 }});

	 tree.addTreeSelectionListener ( new TreeSelectionListener() {
												public void
												valueChanged ( TreeSelectionEvent e ) {

												 SessionTimeoutManager.getInstance().userActionPerformed();

												 // The new lead path is null when the selection is
												 // cleared, and then nothing happens.
												 TreePath leadSelPath = e.getNewLeadSelectionPath();
												 if ( leadSelPath != null ) {
													UiTreeNode selNode = (UiTreeNode) leadSelPath.getLastPathComponent();
													// processTreeSelection sets selectedNode before it
													// calls setSelectionRow, so the selection event that
													// follows a mouse press is skipped here and the work
													// is not done twice. Keyboard changes reach
													// processTreeSelection through this branch.
													if ( selNode != selectedNode ) {

													 SessionTimeoutManager.getInstance().userActionPerformed();

													 processTreeSelection ( leadSelPath );
													}
												 }
												}});
  }

  /**
  * Processes the tree selection on the UI.
  */
  protected void processTreeSelection ( Object obj ) {

	 // Takes a snapshot of the tree that has focus before the change; it can be a different tree
	 // than this one, which lets back/forward tracking restore selections across trees.
	 JTree focusedTree = GuiUtil.getFocusedTree ( this );
	 TreeViewData preViewTreeState = null;
	 if ( focusedTree != null ) {
		preViewTreeState = getTreeState ( focusedTree );
	 }

	 int lastSelRow = -1;
	 TreePath lastSelPath = null;
	 String lastSelTreeName = null;

	 if ( preViewTreeState != null ) {
		// Set the snapshot
		BackForwardTracker.getInstance().setPreViewTreeState ( preViewTreeState );
		// getTreeState always builds single-element arrays, so index 0 is the only entry; the row
		// is -1 when that tree had no selection.
		lastSelRow = preViewTreeState.selRows[0];
		lastSelPath = preViewTreeState.getSelectedPath()[0];
		lastSelTreeName = preViewTreeState.treeName;
	 }

	 String lastSelectedNodeName = null;
	 if ( selectedNode != null ) {
		lastSelectedNodeName = selectedNode.toString();
	 }

	 int selRow = -1;
	 TreePath selPath = null;

	 if ( obj instanceof MouseEvent ) {
		MouseEvent e =
		(MouseEvent) obj;

		// Both lookups give null or -1 when the press lands on blank space below or beside the
		// nodes.
		selPath = tree.getPathForLocation ( e.getX(), e.getY() );
		selRow = tree.getRowForLocation ( e.getX(), e.getY() );
	 }

	 else if ( obj instanceof TreePath ) {
		selPath = ( TreePath ) obj;
		selRow =
		tree.getRowForPath ( selPath );
	 }

	 // A click that hits no row, or an argument that is neither a MouseEvent nor a TreePath, ends
	 // the step with no state changed.
	 if ( selRow == -1 ) { return; }

	 if ( ! tree.isUnsavedDataChecked() ) {
		// Asks whether leaving the current view is allowed given unsaved data; if it is refused
		// and a previous row exists, that row is selected again and nothing else happens.
		boolean canChangeSelectionDueToUnsavedData = GuiUtil.canChangeSelection ( tree );
		if ( ! canChangeSelectionDueToUnsavedData && lastSelRow >= 0 ) {
		  tree.setSelectionRow ( lastSelRow );
		  return;
		}
	 }

	 Window window = GuiUtil.getWindowForComponent ( tree );

	 ReferenceHolder.getInstance().setBusy ( window, true );

	 // Must be set before setSelectionRow below so the selection listener sees the same node and
	 // does not run this step again.
	 selectedNode =
	 (UiTreeNode) selPath.getLastPathComponent();

	 String newSelectedNodeName = null;


	 if ( selectedNode != null ) {
		newSelectedNodeName = selectedNode.toString();
	 }

	 // Tracking is switched off only when both the node name and the row match the previous
	 // selection. For example, clicking row 3 "Hosts" again after row 3 "Hosts" records no new
	 // history entry.
	 if ( newSelectedNodeName != null && lastSelectedNodeName != null && newSelectedNodeName.equals ( lastSelectedNodeName ) &&
			( lastSelRow == selRow ) ) {
		// Name equals and seleted row the same means that its the same node so no tracking
		BackForwardTracker.getInstance().setTrackViewChange ( false );
	 }

	 else {
		// User has selected another node/task from the tree
		// Turn on tracking
		BackForwardTracker.getInstance().setTrackViewChange ( true );
	 }

	 tree.setSelectionRow ( selRow );

	 if ( obj instanceof MouseEvent ) {
		// The popup is handled here rather than from the mouse listener, so it always sees the
		// newly chosen node in selectedNode.
		showPopup ( ( MouseEvent ) obj );
	 }

	 // Moves focus to this tree before the second snapshot, so the snapshot after the change
	 // describes the tree just clicked.
	 GuiUtil.changeTreeFocus ( tree );
	 JTree focusedTree2 = GuiUtil.getFocusedTree ( this );
	 TreeViewData postViewTreeState = null;
	 if ( focusedTree2 != null ) {
		postViewTreeState = getTreeState ( focusedTree2 );
	 }

	 BackForwardTracker.getInstance().setPostViewTreeState ( postViewTreeState );

	 // Passes the previous selection through so the view tracker can have its stored selection
	 // rewritten before the new content is shown.
	 processSelection ( selRow, selPath, lastSelRow, lastSelPath, lastSelTreeName );

	 ReferenceHolder.getInstance().setBusy ( window, false );

  }


  /**
   * Builds a snapshot with one path and one row from the tree's last selected node; with nothing
   * selected the path is null and the row is -1. The snapshot also records the GuiTreeView that
   * contains the tree.
   */
  public TreeViewData getTreeState ( JTree focusedTree ) {

	 Object lastSelection = null;
	 TreeNode[] path = null;
	 TreePath lastSelPath = null;
	 int lastSelRow = -1;

	 lastSelection = focusedTree.getLastSelectedPathComponent();

	 if ( lastSelection != null ) {
		// The path is rebuilt from the node's ancestors instead of being read from the selection
		// model.
		path = ( (UiTreeNode) lastSelection ).getPath();
	 }

	 if ( path != null ) {
		lastSelPath = new TreePath( path );
	 }

	 if ( lastSelPath != null ) {
		lastSelRow = focusedTree.getRowForPath ( lastSelPath );
	 }

	 String lastSelTreeName = focusedTree.getName();

	 int[] lastSelRows = new int[] {lastSelRow};
	 TreePath[] lastTreePath = new TreePath[] {lastSelPath};

	 TreeViewData treeState = new TreeViewData ( lastSelTreeName, lastTreePath, lastSelRows, true );

	 GuiTreeView gtv =
		(GuiTreeView) GuiUtil.getParentForComponent ( focusedTree, GuiTreeView.class );

	 treeState.setSelectedGuiTreeView ( gtv );

	 return treeState;

  }


  public void showPopup ( MouseEvent e ) {

	 int mouseButton = e.getButton();
	 // Only the third mouse button opens the menu; left and middle presses just select.
	 if ( mouseButton == MouseEvent.BUTTON3 ) {
		// Create popup menu and display it.
		doPopup ( e );
	 }

  }

  /**
   * Writes the previous selection into the view tracker's current tree data, so that the entry
   * stored for the view being left points at the node that was selected there. Any null along the
   * way (no trackable, no tracker, no path, no tree data) leaves everything unchanged.
   */
  protected void resetLastSelection( Trackable trackable, int lastSelRow, TreePath lastSelPath, String lastSelTree ) {

	 if ( trackable != null ) {
		ViewTracker currViewTracker =
		trackable.getViewTracker();

		if ( currViewTracker == null ) {
		  return;
		}

		if ( lastSelPath == null ) {
		  // Lastpath is null for background hole - since it has no tree path 
		  // So we dont need to reset anything.
		  return;
		}

		TreeViewData currTreeData =
		currViewTracker.getSelectedTreeData();

		if ( currTreeData == null ) {
		  return;
		}

		int[] oldSelRows =
		new int[] { lastSelRow };

		TreePath[] oldSelPath =
		new TreePath[] { lastSelPath };

		currTreeData.setSelRows ( oldSelRows );
		currTreeData.setSelectedPath ( oldSelPath );
		currTreeData.setTreeName ( lastSelTree );

	 }

  }

  /**
   * Called to process any node selection.
   * Resets the last selection and shows the selected node's
   * content on a separate thread.
   */
  public void processSelection( final int selRow, final TreePath selPath, final int lastSelRow,
								final TreePath lastSelPath, final String lastSelTreeName ) {
	 
	  // Runs on a newly started thread so that the event that triggered it returns without waiting
	  // for the content to load.
	  Runnable r = new Runnable() {
					public void run() {
						Window window = parent.getWindowView();
						Trackable trackable = null;
						// Prefers the parent window as the trackable and otherwise searches the
						// tree's ancestors for one; the result can be null, and resetLastSelection
						// handles that.
						if ( window instanceof Trackable ) {
							trackable = (Trackable) window;
						}

						else {
							trackable = (Trackable) GuiUtil.getParentForComponent ( tree, Trackable.class, true );
						}
						resetLastSelection ( trackable, lastSelRow, lastSelPath, lastSelTreeName );
						// Reads selectedNode when the thread runs, not when it was started, so a
						// faster later selection can change which node is shown.
						showTreeSelection( selectedNode, tree, false );
					}};

	 Thread t = new Thread( r );
	 t.start();
  
  }
 

  /**
   * Updates the parent i.e., the Window with the last clicked node reference
   */
  protected void showTreeSelection( final UiTreeNode treeNode, final JTree tree, boolean isEventBasedUpdate ) {
	 // Only delegates to the parent window, which decides how the node's content is shown.
	 parent.showContent( treeNode, tree, isEventBasedUpdate );
  }


  /**
  * Collects the content views of the given node, using the window's time context
  * or the last hour if none is set.
  */
protected GuiContentViewMap getContentViewDataMap( final UiTreeNode treeNode ) {

  // Nodes without a user object give null, and the caller then skips them while still walking
  // their children.
  if ( treeNode == null ) { return null; }
  TreeNodeData userObject =
  (TreeNodeData) treeNode.getUserObject();

  if ( userObject == null ) {
	return null;
  }

  Window window =
  GuiUtil.getWindowForComponent( this );
  
  TimeContextControl timeControl =
  (TimeContextControl) GuiUtil.findComponent( window, TimeContextControl.class );

  // The default range is the last hour, ending now: 3600000 ms is 60 × 60 × 1000.
  long defaultEndTime = new Date().getTime();
  long defaultStartTime = defaultEndTime - 3600000;
  TimeContext timeContext =
  new TimeContext( defaultStartTime, defaultEndTime, 1 );

  // A time control in the same window replaces the default with its own start and end; without
  // one, or with no data in it, the last hour stays.
  if ( timeControl != null ) {
	TimeContextData tcData =
	timeControl.getTimeContextData();
	if ( tcData != null ) {
		long stTime = tcData.getStartTime();
		long endTime = tcData.getEndTime();
		timeContext = new TimeContext ( stTime, endTime, 1 );
	}
  }
  
 

  ContentViewData contentViewData =
  UiTreeNode.getContentViewData ( userObject, timeContext, window );
  contentViewData.setContextDisplayName ( userObject.getDisplayName() );

  GuiContentViewMap cvMap =
  null;

  // A plain view gives a map with one entry keyed by the node's display name; a tabbed view builds
  // a tabbed view object only to collect the map of its tabs.
  if ( ! contentViewData.isTabbedView() ) {

	// Create the gui single content view instance here
	cvMap = new GuiContentViewMap();
	cvMap.put( userObject.getDisplayName(), contentViewData );

  }

  else {

	// Trigger the data tabbed view and
	// collect the tab views
	GuiTabbedContentView tempTabbedContentView =
	new GuiTabbedContentView( contentViewData, window );

	// The current time in milliseconds is put in front of the view name.
	tempTabbedContentView.setName( new Date().getTime() + contentViewData.getContentViewName() );
	cvMap =
	tempTabbedContentView.getContentViewMap();

  }

  return cvMap;
}


  /**
   * Moves down the hierarchy and collect GuiContentViewsMap.
   * The order is PRESERVED.
   */
  protected void getAllContentViewData( final UiTreeNode parentNode, final GuiContentViewMap all ) {
	

	 // Only reachable for a null starting node, since the recursion below passes only children
	 // from the enumeration.
	 if ( parentNode == null ) {
		GuiDebug.debug( "[WARNING] Tree node was NULL. No PDF was generated but returned." );
		return;
	 }

	 GuiContentViewMap cvMapForNode =
	 getContentViewDataMap( parentNode );

	 if ( cvMapForNode != null ) {

		TreeNodeData clientData =
		(TreeNodeData) parentNode.getUserObject();

		
		boolean tabbedView = false;
		// A node counts as tabbed when it names a tabbed content view; its whole tab map is then
		// nested under its display name instead of being spread out.
		if ( clientData.getTabbedContentViewName() != null ) {
			tabbedView = true;
		}

		if ( tabbedView ) {

			all.put( clientData.getDisplayName(), cvMapForNode );

		}

		else {

			// Copies entries one by one in index order, so the order of the node's map carries
			// over into the combined map.
			for ( int i=0; cvMapForNode != null && i<cvMapForNode.size(); i++ ) {

				Object key = cvMapForNode.getKey( i );
				Object value = cvMapForNode.getValue( i );

				all.put( key, value );

			}
		}
	 }



	 // Only visible children are walked, so nodes hidden by the tree filter are left out of the
	 // PDF. Each node is added before its children, giving depth-first pre-order.
	 Enumeration childs = parentNode.getVisibleChildrens();

	 while ( childs != null && childs.hasMoreElements() ) {

		UiTreeNode aChildNode =
		(UiTreeNode) childs.nextElement();

		getAllContentViewData( aChildNode, all );

	 }

  }

  /**
   * Collects views for selectedNode and everything visible below it; a null selection gives an
   * empty map after logging a warning.
   */
  public GuiContentViewMap getContentViewMap() {

	 GuiContentViewMap cvMap =
	 new GuiContentViewMap();

	 getAllContentViewData( selectedNode, cvMap );

	 return cvMap;

  }


  public void reloadAndExpandAll(MultiThreadedProgressWindow progressWindow, double currProgressPercent, double progressIncrement, KeyValue status, KeyValue subtreeReqRef, PrintStream log) {

	 DefaultMutableTreeNode root =
	 (DefaultMutableTreeNode) tree.getModel().getRoot();

	 
	 // Packs the progress state that loadSubtree reads later: key holds a pair of the starting
	 // percent and the allowed increment, and value holds the current percent.
	 KeyValue progressStatus = new KeyValue();
	 progressStatus.key = new KeyValue(new Double(currProgressPercent), new Double(progressIncrement));
	 progressStatus.value = new Double(currProgressPercent);

	 GuiUtil.expandAndReload ( this, tree, root, true, progressWindow, progressStatus, status, subtreeReqRef, log );
	 // Revalidates and redraws the tree after the nodes have been reloaded and expanded.
	 tree.invalidate();
	 tree.validate();
	 tree.updateUI();


  }

  /**
   * Enables the expansion event of the GuiTreeView.
   */
  @SuppressWarnings("static-access")
protected void addTreeExpansionListener ( JTree tree ) {

	 tree.addTreeWillExpandListener ( new TreeWillExpandListener() {
											  public void treeWillExpand ( TreeExpansionEvent evt ) {
												 
												 // Loading children makes a blocking server request
												 // on this thread, so the window is marked busy for
												 // as long as it runs.
												 Window window = GuiUtil.getWindowForComponent ( tree );
												 ReferenceHolder.getInstance().setBusy ( window, true );
												 handleTreeNodeWillExpand ( evt );
												 ReferenceHolder.getInstance().setBusy ( window, false );
												
												}

											   
												public void
												treeWillCollapse ( TreeExpansionEvent evt ) {
												 handleTreeNodeWillCollapse ( evt );
												}});
  }

  /**
   * Called to trigger any reload of any subnode
   * when it will expand.
   */
  protected void handleTreeNodeWillExpand ( TreeExpansionEvent evt ) {

	 UiTreeNode expandingNode =
	 (UiTreeNode) evt.getPath().getLastPathComponent();

	 if ( expandingNode == null ) { return; }

	 // Lazy loading: children are fetched only the first time a node is expanded; after that the
	 // loaded flag stops any further requests.
	 if ( ! expandingNode.isChildrensLoaded() ) {
		loadSubtree ( expandingNode );
	 }

  }

  protected void handleTreeNodeWillCollapse ( TreeExpansionEvent evt ) {

  }

  public void loadSubtree
  ( MultiThreadedProgressWindow progressWindow, GuiTreeView subtreeLoader, TreePath treePath,
	 KeyValue currProgressPercent, KeyValue subtreeReqRef, PrintStream log ) {
	

	 UiTreeNode expandingNode =
	 (UiTreeNode) treePath.getLastPathComponent();

	 if ( expandingNode == null ) { return; }

	 if ( ! expandingNode.isChildrensLoaded() ) {
		// Adds one to the shared request counter, which numbers the lines logged and shown for
		// each subtree that is fetched.
		subtreeReqRef.value = new Integer( ((Integer) subtreeReqRef.value).intValue() + 1 );
		double progressPercent = ((Double) currProgressPercent.value).doubleValue();
		// Each request moves the bar by 0.1 within the band from the starting percent up to that
		// plus the increment. With a start of 20 and increment 5, a current value of 25.0 becomes
		// 25.1, passes the maximum of 25 and drops back by 2.5 to 22.6, so the bar stays inside
		// its band.
		progressPercent+=0.1;

		KeyValue kv = (KeyValue) currProgressPercent.key;
		double progressMinValue  = ( (Double) kv.key ).doubleValue();
		double progressIncrement = ( (Double) kv.value ).doubleValue();
		double progressMaxValue  = progressMinValue + progressIncrement;

		if ( progressPercent > progressMaxValue || progressPercent >= 100.0 ) {
		  progressPercent-= (progressIncrement/2);
		}

		currProgressPercent.value = new Double( progressPercent );

		// The progress bar gets the percent cut down to a whole number, and the status text gets
		// the request number and tree path.
		progressWindow.setProgress( (int) progressPercent );
		progressWindow.setProgress( ((Integer) subtreeReqRef.value).intValue() + ": " + treePath.toString() );
		log.println( ((Integer) subtreeReqRef.value).intValue() + ": " + treePath.toString() );
		
		// Nodes that are already loaded skip all of the above, so neither the counter nor the
		// progress moves for them.
		loadSubtree ( expandingNode );
	 }

  }

  protected void loadSubtree ( UiTreeNode node ) {

	 if ( node == null ) {
		Window window = GuiUtil.getWindowForComponent( this );
		GuiUtil.showMessageDialog( window, "Trying to reload a node that is null.", "Subtree reload request." , javax.swing.JOptionPane.ERROR_MESSAGE );
		return;
	 }

	 TreeNodeData nodeData =
	 (TreeNodeData) node.getUserObject();

	 // The request uses the tree's component name and the node's own data, so the server knows
	 // which tree and node to expand.
	 SubtreeRequestData subtreeReqData =
	 new SubtreeRequestData ( tree.getName(), nodeData );


	 HttpRequest request =
	 new HttpRequest ( ReferenceHolder.getInstance().getUserInfo(), "subtreeRequest", subtreeReqData );

	 HttpReply reply =
	 GuiUtil.getReplyData ( request, ReferenceHolder.getInstance().getDataUrl(), parent.getWindowView() );

	 // On a FAILED reply the node gets no children and keeps its loaded flag as it was.
	 if ( reply.status.equals ( "FAILED" ) ) {
		return;
	 }

	 ArrayList subtree = (ArrayList) reply.data;

	 // Attaches the returned nodes under this node, then marks it loaded so expansion does not
	 // fetch it again.
	 GuiUtil.addChilds ( this, node, subtree );

	 node.setChildrensLoaded ( true );

	 Enumeration childs = node.children();

	 while ( childs != null && childs.hasMoreElements() ) {

		UiTreeNode aChildNode =
		(UiTreeNode) childs.nextElement();

		TreeNodeData data = (TreeNodeData) aChildNode.getUserObject();

		// Children whose data asks to be expanded are opened right away; the expansion listener
		// then loads their own children if needed.
		if ( data.isExpand() ) {
		  GuiUtil.expand ( tree, aChildNode, false );
		}

	  }


	 }
	/**
	 * Called when an action is performed on
	* the Tree View.
	*/
  public void actionPerformed ( final ActionEvent evt ) {
				
	// Every command runs with this panel marked busy; each early return clears the busy flag
	// itself before leaving.
	ReferenceHolder.getInstance().setBusy( this, true );
	SessionTimeoutManager.getInstance().userActionPerformed();
	String cmd = evt.getActionCommand();
	if ( cmd.equals( REFRESH_SELECTED_OBJECT ) ) {
		refreshSelection();
	}
	else if ( evt.getActionCommand().equals( GuiContentView.CREATE_PDF ) ) {

		Window window =	GuiUtil.getWindowForComponent( this );

		ReportProvider reportProvider = new ReportProvider();

		int answer =
		reportProvider.showFitTablesToPageDialog( window );

		// Cancelling or closing the fit-to-page dialog stops the export before any data is
		// collected.
		if ( answer == javax.swing.JOptionPane.CANCEL_OPTION ||
			 answer == javax.swing.JOptionPane.CLOSED_OPTION	) {
			ReferenceHolder.getInstance().setBusy( this, false );
			return;
		}

		else {
			boolean fitToPage = false;
			// YES_OPTION is the first dialog option, which means fitting tables to the page; any
			// other answer that is not cancel or close means no fitting.
			if ( answer == javax.swing.JOptionPane.YES_OPTION ) {
				fitToPage = true;
			}
			final boolean fit = fitToPage;
		

			// Collecting the views and writing the PDFs happen on a new thread, so the busy flag
			// below is cleared while the export is still running.
			Thread t = new Thread() {
				public void run() {
					GuiContentViewMap cvMap =
					getContentViewMap();

					reportProvider.savePdfAsMultipleFiles( cvMap, fit, window	);
				}
			};

			t.start();
		}

	}
    else if ( evt.getActionCommand().equalsIgnoreCase( UiConstants.COPY ) ) {

		/* Copy the text selected */

		if ( selectedNode == null ) {
			ReferenceHolder.getInstance().setBusy( this, false );
			return;
		}

		String dataToCopy = null;

		// Tree nodes copy their display name; any other user object copies its toString text, and
		// a null user object copies nothing.
		Object nodeData = selectedNode.getUserObject();

		if (  nodeData instanceof TreeNodeData ) {
			dataToCopy = ((TreeNodeData)nodeData).getDisplayName();
		}
		else if ( nodeData != null ) {
			dataToCopy = nodeData.toString();
		}

		if ( dataToCopy != null ) {
				Copy.getInstance().copyToSystemClipBoard( dataToCopy );
		}
    }

	ReferenceHolder.getInstance().setBusy( this, false );

	}

  /**
* Refresh the selected node object
*/
public void refreshSelection() {

  // Drops the loaded children first so that loadSubtree fills the node with fresh data from the
  // server.
  selectedNode.removeAllChildren();
  loadSubtree ( selectedNode );

  // The visual refresh is queued on the event dispatch thread, so it runs after the current event
  // has finished.
  Runnable runner =
  new Runnable() {
	public void run () {
	  tree.updateUI();
	}
  };

  SwingUtilities.invokeLater( runner );

}
}
