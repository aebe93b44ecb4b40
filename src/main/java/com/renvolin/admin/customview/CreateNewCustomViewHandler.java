/*
 * Handles three action commands on a custom tree view: create, edit and delete a custom-view node.
 * Create and edit open a CustomViewDialog fixed to the simple view type and apply their changes in
 * an OK listener unless the dialog was canceled. Delete asks for confirmation, removes the
 * selected node and moves the selection to a nearby node. After every command except a declined
 * delete, user preferences are saved through the parent view's window view provider; creation
 * saves once more after the node is added.
 */
package com.renvolin.admin.customview;

import com.renvolin.admin.UiConstants;
import com.renvolin.admin.client.GuiUtil;
import com.renvolin.admin.client.SessionTimeoutManager;
import com.renvolin.admin.client.TreeApplet;
import com.renvolin.admin.client.UiTreeNode;
import com.renvolin.admin.resource.ResourceManager;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * It creates a CustomViewDialog and manages the insertion, editing and
 * deletion of CustomView nodes in the CustomViewTree.
 */
public class CreateNewCustomViewHandler implements ActionListener {

	/**
	 * Commands are compared with equals, so the action command must match these strings exactly,
	 * including case.
	 */
	public static final String CREATE_CMD = "newCustomView";
	public static final String EDIT_CMD = "editCustomView";
	public static final String DELETE_CMD = "deleteCustomView";
	
	private static final String MESSAGE1 = 
		ResourceManager.MESSAGE_RESOURCE.getText("CODE.CreateNewCustomViewHandler.Message1");
	private static final String MESSAGE2 = 
		ResourceManager.MESSAGE_RESOURCE.getText("CODE.CreateNewCustomViewHandler.Message2");
	private static final String CONFIRM_DELETE = 
		ResourceManager.MESSAGE_RESOURCE.getText("CODE.CreateNewCustomViewHandler.ConfirmDelete");
	
	private GuiCustomTreeView parentView;
	
	public CreateNewCustomViewHandler(GuiCustomTreeView parentView) {
		super();
		this.parentView = parentView;
	}

	public void actionPerformed(ActionEvent evt) {
		SessionTimeoutManager.getInstance().userActionPerformed();
		String cmd = evt.getActionCommand();
		if ( cmd.equals(CREATE_CMD) ) {
			final CustomViewDialog dialog = createCustomViewDialog();
			dialog.setViewType(CustomViewDialog.VIEW_TYPE_SIMPLE);
			dialog.setViewTypeEnabled(false);
			dialog.setTabViewEnabled(false);
			dialog.addOkActionListener(
					new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							SessionTimeoutManager.getInstance().userActionPerformed();
							if (!dialog.isCanceled()) {
								performCreation(dialog);
							}
						}
					}
			);
			dialog.setVisible(true);
		} else if ( cmd.equals(EDIT_CMD) ) {
			// Edit and delete both require a selection path in the tree.
			final JTree tree = parentView.getTree();
			TreePath selPath = tree.getSelectionPath();
			final CustomViewBaseTreeNode selNode = (CustomViewBaseTreeNode) selPath.getLastPathComponent();
			final CustomViewDialog dialog = createCustomViewDialog();
			performEdit(dialog, selNode);
		} else if ( cmd.equals(DELETE_CMD) ) {
			JTree tree = parentView.getTree();
			TreePath selPath = tree.getSelectionPath();
			tree.getRowForPath(selPath);
			
			CustomViewBaseTreeNode selNode = (CustomViewBaseTreeNode) selPath.getLastPathComponent();
			String displayName = selNode.getDisplayName();
			String message =  MESSAGE1 + " " + displayName + "?";
			String title = CONFIRM_DELETE;
			Window window = GuiUtil.getWindowForComponent(this.parentView);
			// With no custom options this shows Yes and No buttons; any reply other than Yes,
			// including closing the dialog, aborts the deletion.
			int reply = JOptionPane.showOptionDialog(window,
					message, title, JOptionPane.YES_NO_OPTION,
					JOptionPane.WARNING_MESSAGE, null, null, null);
			if ( reply != JOptionPane.YES_OPTION) {
				return;
			}
			
			// The next selection is picked before removal, while sibling links still exist: next
			// sibling, then previous sibling, then parent. For example, deleting B from A, B, C
			// selects C; deleting C then selects B; deleting an only child selects its parent.
			UiTreeNode nextSelection = null;
			nextSelection = (UiTreeNode) selNode.getNextSibling();
			if ( nextSelection == null ) {
				nextSelection = (UiTreeNode) selNode.getPreviousSibling();
			}
			if ( nextSelection == null ) {
				Object parentNode = selNode.getParent();
				if ( parentNode != null && parentNode instanceof UiTreeNode ) {
					nextSelection = (UiTreeNode) parentNode;
				}
			}
			
			CustomViewBaseTreeNode parent = (CustomViewBaseTreeNode) selNode.getParent();
			parent.remove(selNode);
			// Called even when no next selection was found, in which case it receives null.
			this.parentView.showContent(nextSelection, tree);
			
			if ( nextSelection != null ) {
				TreeNode[] path = nextSelection.getPath();
				TreePath newPath = new TreePath(path);
				tree.setSelectionPath(newPath);
				// When the selection falls back to the root, row 0 is also selected explicitly.
				if ( nextSelection == tree.getModel().getRoot() ) {
					tree.setSelectionInterval(0, 0);
				}
			}
			
			// The node was removed directly from its parent rather than through the tree model, so
			// the tree is refreshed by hand here.
			tree.updateUI();
		}
		TreeApplet.saveUserPreferences(this.parentView.getWindowViewProvider());
	}
	
	/**
	 * Create a CustomViewDialog.
	 * @return the dialog, centered on the parent view's window
	 */
	protected CustomViewDialog createCustomViewDialog() {
		// The dialog's owner matches the type of the parent view's window, and a null Dialog owner
		// is used when that window is neither a Frame nor a Dialog.
		CustomViewDialog dialog = null;
		Window window = GuiUtil.getWindowForComponent(this.parentView);
		if ( window instanceof Frame ) {
			dialog = new CustomViewDialog((Frame) window);
		} else if ( window instanceof Dialog ) {
			dialog = new CustomViewDialog((Dialog) window);
		} else {
			dialog = new CustomViewDialog((Dialog) null);
		}
		dialog.setSize(500, 410);
		Window parentWindow = GuiUtil.getWindowForComponent(this.parentView);
		GuiUtil.centerOnContainer(parentWindow, dialog);
		return dialog;
	}
	
	/**
	 * Create tab name dialog.
	 * @return the dialog, or null if the parent view has no frame or dialog window
	 */
	protected TabNameInputDialog createTabNameInputDialog(String title) {
		Window window = GuiUtil.getWindowForComponent(this.parentView);
		TabNameInputDialog tabEditDialog = null;
		if ( window instanceof Frame ) {
			tabEditDialog = new TabNameInputDialog((Frame) window, title);
		} else if ( window instanceof Dialog ) {
			tabEditDialog = new TabNameInputDialog((Dialog) window, title);
		}
		return tabEditDialog;
	}
	
	/**
	 * The dialog is prefilled with the node's current name and description; the OK listener writes
	 * the entered values back as they are, since only creation rejects an empty name.
	 */
	protected void performEdit(final CustomViewDialog dialog, final CustomViewBaseTreeNode selNode) {
		dialog.setViewName(selNode.getDisplayName());
		dialog.setViewDescription(selNode.getDescription());
		dialog.setViewType(CustomViewDialog.VIEW_TYPE_SIMPLE);
		dialog.setViewTypeEnabled(false);
		dialog.setTabViewEnabled(false);

		dialog.addOkActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						SessionTimeoutManager.getInstance().userActionPerformed();
						if (!dialog.isCanceled()) {
						    String viewName = dialog.getViewName();
						    String viewDesc = dialog.getViewDescription();
						    selNode.setDisplayName(viewName);
						    selNode.setDescription(viewDesc);
						    parentView.getTree().updateUI();
						}
					}
				}
		);
		dialog.setVisible(true);
	}
	
	/**
	 * Get the selected node in tree (or the root if nothing is selected),
	 * create a ContentCellTreeNode child from the dialog's name and description,
	 * then insert the newly created node into tree.
	 * @param dialog
	 */
	protected void performCreation(final CustomViewDialog dialog) {
		JTree tree = this.parentView.getTree();
		CustomViewBaseTreeNode selectedNode = null;
		TreePath selPath = tree.getSelectionPath();
		if ( selPath != null ) {
			selectedNode = (CustomViewBaseTreeNode) selPath.getLastPathComponent();
		} else {
			selectedNode = (CustomViewBaseTreeNode) tree.getModel().getRoot();
		}

		String viewName = dialog.getViewName();
		// An empty or null name shows an error over the dialog and returns, so nothing is added
		// and no preferences are saved.
		if ( viewName == null || viewName.equals("") ) {
			GuiUtil.showMessageDialog(dialog, MESSAGE2,
					UiConstants.ERROR,
					JOptionPane.ERROR_MESSAGE);
			return;
		}
		
		String viewDescription = dialog.getViewDescription();
		// The dialog's description is used as both the tooltip and the description of the new
		// node.
		ContentCellTreeNode node = new ContentCellTreeNode(viewName, viewDescription, viewDescription);
	    node.setIcon("Application_N.gif");
	    // The new node goes under the selected node, or under the root when nothing is selected,
	    // and that parent is then expanded so the new node shows.
	    selectedNode.add(node);
	    
	    GuiUtil.expand(tree, selectedNode, true);
		tree.updateUI();
		TreeApplet.saveUserPreferences(this.parentView.getWindowViewProvider());
	}
	
	/**
	 * Prints the node and each of its direct children, tab-indented, to standard output; deeper
	 * descendants are not printed.
	 */
	public static void debugNode(DefaultMutableTreeNode node) {
		System.out.println(node);
		for ( 
		    Enumeration childs = node.children();
		    childs != null && childs.hasMoreElements();
		) {
			System.out.println("\t" + childs.nextElement());
		}
	}
	
	
}
