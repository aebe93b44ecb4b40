/*
 * Tree whose nodes can be dragged out through Swing's TransferHandler and which passes drops on to
 * a pluggable listener. Arrow and paging keys are gated by an unsaved-data check, and a flag
 * records that the check ran; each mouse event clears the flag. A press listener, created in
 * initDrag but attached only through enableDrag(true), turns Swing drag support on when the press
 * lands on a selected row and then starts a COPY export. The node remembered on that press is what
 * getDragData and getSourceName describe.
 */
package com.renvolin.admin.swing;

import com.renvolin.admin.client.GuiDebug;
import com.renvolin.admin.client.GuiUtil;
import com.renvolin.admin.client.SessionTimeoutManager;
import com.renvolin.admin.client.TreeNodeData;
import com.renvolin.admin.customview.DragData;
import com.renvolin.admin.customview.Dragable;
import com.renvolin.admin.customview.Dropable;
import com.renvolin.admin.customview.JPulseDragSourceListener;
import com.renvolin.admin.customview.JPulseDropListener;

import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.Serializable;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.TransferHandler;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class DragableJTree extends JTree implements Dragable, Dropable {
	protected TreeNodeDragListener dragListener;
	protected DefaultMutableTreeNode selectedNode;
	protected JPulseDropListener dropListener;
	protected boolean treeForContentView = false;

	public DragableJTree(DefaultTreeModel treeModel) {
		super(treeModel);
		initDrag();

		// Registering with the shared ToolTipManager is required before a JTree shows tooltips for
		// its rows.
		ToolTipManager.sharedInstance().registerComponent(this);
	}

	/**
	 * This is true after a navigation key ran the unsaved-data check and false again after any
	 * mouse event; it is exposed through isUnsavedDataChecked.
	 */
	protected boolean unsavedDataChecked = false;

	@Override
	public void processKeyEvent(KeyEvent ke) {
		int keyCode = ke.getKeyCode();
		 
		if (keyCode == KeyEvent.VK_UP ||
			keyCode == KeyEvent.VK_DOWN ||
			keyCode == KeyEvent.VK_PAGE_UP ||
			keyCode == KeyEvent.VK_PAGE_DOWN ||
			keyCode == KeyEvent.VK_LEFT ||
			keyCode == KeyEvent.VK_RIGHT ||
			keyCode == KeyEvent.VK_HOME ||
			keyCode == KeyEvent.VK_END) {
			
			// When GuiUtil.canChangeSelection returns false, the key event never reaches the
			// superclass, so the selection does not move; other keys always pass through.
			boolean canChangeSelectionDueToUnsavedData = GuiUtil.canChangeSelection(this);
			unsavedDataChecked = true;
			if (!canChangeSelectionDueToUnsavedData) {
				return;
			}
		}
		super.processKeyEvent(ke);
	}
	
	@Override
	protected void processMouseEvent(MouseEvent e) {
		// Clearing the flag first means isUnsavedDataChecked reports false while the superclass
		// handles a mouse-driven selection change.
		unsavedDataChecked = false;
		super.processMouseEvent(e);
	}
	
	public boolean isUnsavedDataChecked(){
		return unsavedDataChecked;
	}

	/**
	 * This only reports user activity to the session timeout manager.
	 */
	public void valueChanged(TreeSelectionEvent e) {
		SessionTimeoutManager.getInstance().userActionPerformed();
	}

	public boolean isTreeForContentView() {
		return treeForContentView;
	}

	public void setTreeForContentView(boolean treeForContentView) {
		this.treeForContentView = treeForContentView;
	}

	public void setDropListener(JPulseDropListener l) {
		dropListener = l;
	}

	public JPulseDropListener getDropListener() {
		return dropListener;
	}

	/**
	 * This creates the listener without registering it; it runs from the constructor, and
	 * subclasses override it to attach their own listener.
	 */
	protected void initDrag() {
		dragListener = new TreeNodeDragListener();
	}

	public void deinitDrag() {
	}

	public void enableDrop(boolean enable) {
	}

	/**
	 * A drop is ignored when no drop listener has been set.
	 */
	public void processDrop(DragData data) {
		if (dropListener != null) {
			dropListener.processDrop(data);
		}
	}

	/**
	 * This is the outer tree, read as parent by the inner listeners; it always equals
	 * DragableJTree.this.
	 */
	JTree parent = this;

	/**
	 * On every press, this decides whether Swing drag is on: a right button press, no selection, a
	 * press off any row, or a press on an unselected row all switch it off.
	 */
	class TreeNodeDragListener extends MouseAdapter implements Serializable {
		@Override
		public void mousePressed(MouseEvent e) {
			SessionTimeoutManager.getInstance().userActionPerformed();

			int mouseButton = e.getButton();

			// right button press
			if (mouseButton == MouseEvent.BUTTON3) {
				disableDrag();

				return;

			}

			TreePath selPath = getSelectionPath();
			if (selPath == null) {
				disableDrag();
				return;
			}

			// The selection is recorded before the press point is checked, so selectedNode is
			// updated even when drag ends up disabled.
			selectedNode = (DefaultMutableTreeNode) selPath.getLastPathComponent();

			if (selectedNode == null) {
				disableDrag();
				return;
			}

			TreePath pathAtMousePoint = parent.getPathForLocation(e.getX(), e.getY());
			if (pathAtMousePoint != null) {

				// Drag is enabled only when the row under the mouse is part of the current
				// selection.
				boolean pathSelected = parent.isPathSelected(pathAtMousePoint);
				if (!pathSelected) {
					disableDrag();
				}
				else {
					enableDrag();

					JComponent c = (JComponent) e.getSource();
					TransferHandler handler = c.getTransferHandler();
					try {
						// The source component is registered with JPulseDragSourceListener before
						// exportAsDrag. Any throwable from either call, including a
						// NullPointerException when no handler is set, is logged and swallowed.
						JPulseDragSourceListener.setDragData(c);

						handler.exportAsDrag(c, e, TransferHandler.COPY);
					}
					catch (Throwable t) {
						GuiDebug.debug(t);
					}

				}
			}
			else {
				disableDrag();
			}
		}
	}

	public void disableDrag() {
		super.setDragEnabled(false);
	}

	public void enableDrag() {
		super.setDragEnabled(true);
	}

	/**
	 * This attaches or removes the press listener, unlike the no-argument enableDrag, which
	 * toggles Swing's dragEnabled flag.
	 */
	public void enableDrag(boolean enable) {
		if (enable) {
			addMouseListener(dragListener);
		}
		else {
			removeMouseListener(dragListener);
		}
	}

	public DragData getDragData() {
		if (selectedNode == null) {
			// Falls back to the current selection when no press has recorded a node, and returns
			// null if nothing is selected.
			TreePath selPath = super.getSelectionPath();
			if (selPath != null) {
				selectedNode = (DefaultMutableTreeNode) selPath.getLastPathComponent();
			}
		}

		if (selectedNode == null) {
			return null;
		}

		// The cast throws ClassCastException if the node's user object is not a TreeNodeData.
		TreeNodeData nodeData = (TreeNodeData) selectedNode.getUserObject();
		return new DragData(super.getName(), nodeData.getDisplayName(), nodeData);
	}

	public String getSourceName() {
		if (selectedNode == null) {
			return null;
		}

		TreeNodeData nodeData = (TreeNodeData) selectedNode.getUserObject();

		// The name of the content view from which this object was dragged
		// is determined by the view type defined inside TreeNodeData itself
		if (nodeData.getTabbedContentViewName() != null) {
			// A node whose TreeNodeData has a tabbed content view name gives "ContentTabbedView",
			// any other node gives "ContentView", and with no recorded node the result is null,
			// without falling back to the selection.
			return "ContentTabbedView";
		}
		return "ContentView";
	}
}
