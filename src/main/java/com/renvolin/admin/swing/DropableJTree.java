/*
 * Tree variant that routes drag and drop through a TransferHandler bound to the dropableSourceData
 * property. An export reads getDropableSourceData, which builds DragData from the pressed or
 * selected node. An import calls setDropableSourceData, which takes the source data from the
 * shared DragInfoHolder and hands it to the drop listener. Its press listener repeats the parent's
 * checks and also refuses to drag the model root. Nodes are expected to be ContentCellTreeNode
 * instances.
 */
package com.renvolin.admin.swing;

import com.renvolin.admin.client.GuiDebug;
import com.renvolin.admin.client.SessionTimeoutManager;
import com.renvolin.admin.customview.ContentCellTreeNode;
import com.renvolin.admin.customview.DragData;
import com.renvolin.admin.customview.DragInfoHolder;
import com.renvolin.admin.customview.Dragable;
import com.renvolin.admin.customview.Dropable;
import com.renvolin.admin.customview.JPulseDragSourceListener;

import java.awt.event.MouseEvent;
import java.io.Serializable;

import javax.swing.JComponent;
import javax.swing.ToolTipManager;
import javax.swing.TransferHandler;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class DropableJTree extends DragableJTree implements Dragable {
	protected Dropable dropable;

	public DropableJTree(DefaultTreeModel treeModel) {
		super(treeModel);
		ToolTipManager.sharedInstance().registerComponent(this);
	}

	@Override
	public void updateUI() {
		super.updateUI();

	}

	@Override
	protected void initDrag() {
		dragListener = new DropableDragListener();
		// TransferHandler(String) works through the JavaBeans property of that name, so exports
		// call getDropableSourceData and imports call setDropableSourceData.
		setTransferHandler(new TransferHandler("dropableSourceData"));

		// Swing drag support starts on, and each press then switches it on or off.
		super.setDragEnabled(true);

		// This runs from the superclass constructor through initDrag, so the listener is attached
		// before this class's constructor body runs.
		enableDrag(true);
	}

	public Object getDropableSourceData() {
		return getDragData();
	}

	public void setDropableSourceData(Object data) {
		DragInfoHolder dndInfoHolder = DragInfoHolder.getInstance();

		// The drop payload is read from the DragInfoHolder singleton, which holds the source data
		// of the current drag.
		DragData dragData = dndInfoHolder.getSourceData();

		// Throwables raised while the drop is processed are caught and discarded here.
		try {
			processDrop(dragData);
		}
		catch (Throwable t) {
		}
	}

	@Override
	public void processDrop(DragData data) {
		if (dropListener != null) {
			dropListener.processDrop(data);
		}
	}

	@Override
	public void enableDrag(boolean enable) {
		if (enable) {
			addMouseListener(dragListener);
		}
		else {
			removeMouseListener(dragListener);
		}
	}

	class DropableDragListener extends TreeNodeDragListener implements Serializable {
		DropableDragListener() {
			super();
		}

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

			selectedNode = (DefaultMutableTreeNode) selPath.getLastPathComponent();

			if (selectedNode == null) {
				disableDrag();
				return;
			}

			// If the selected node is "root" then do not publish it for drag and drop.
			if (selectedNode == parent.getModel().getRoot()) {
				disableDrag();
				return;
			}

			// The root check above happens before the press location is looked at, so a selected
			// root never starts a drag wherever the press lands.
			TreePath pathAtMousePoint = parent.getPathForLocation(e.getX(), e.getY());
			if (pathAtMousePoint != null) {
				DefaultMutableTreeNode lastNodeForPath = (DefaultMutableTreeNode) pathAtMousePoint.getLastPathComponent();

				boolean pathSelected = parent.isPathSelected(pathAtMousePoint);
				if (!pathSelected) {
					disableDrag();
				}
				else {
					enableDrag();

					JComponent c = (JComponent) e.getSource();
					TransferHandler handler = c.getTransferHandler();
					try {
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

	@Override
	public DragData getDragData() {
		// Same fallback as the parent, but here the node itself, not its user object, supplies the
		// display name and is the payload.
		if (selectedNode == null) {
			TreePath selPath = super.getSelectionPath();
			if (selPath != null) {
				selectedNode = (DefaultMutableTreeNode) selPath.getLastPathComponent();
			}
		}

		if (selectedNode == null) {
			return null;
		}

		// The cast throws ClassCastException if the tree holds nodes of any other type.
		ContentCellTreeNode node = (ContentCellTreeNode) selectedNode;
		String displayName = node.getDisplayName();
		return new DragData(super.getName(), displayName, node);
	}
}
