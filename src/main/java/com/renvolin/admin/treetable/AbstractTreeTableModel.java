package com.renvolin.admin.treetable;

import java.io.Serializable;
import java.util.function.BiConsumer;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Base of the tree-table models: holds the root and the tree model listeners, and answers the
 * parts of TreeTableModel that do not depend on the data. Subclasses supply the children, the
 * columns and the cell values. Serializable because the models travel inside content views.
 */
public abstract class AbstractTreeTableModel implements TreeTableModel, Serializable {

    protected TreeNode root;
    protected EventListenerList listenerList = new EventListenerList();

    /**
     * The root is not checked for null and is handed out unchanged by getRoot.
     */
    public AbstractTreeTableModel(TreeNode root) {
        this.root = root;
    }

    // ==========================
    // implementation: TreeModel
    // ==========================

    public Object getRoot() {
        return root;
    }

    /**
     * A node without children is a leaf.
     */
    public boolean isLeaf(Object node) {
        // A subclass that reports 0 children for nodes not loaded yet makes them leaves, so they
        // show no expand handle.
        return getChildCount(node) == 0;
    }

    /**
     * Cells are not edited through tree paths, so this does nothing.
     */
    public void valueForPathChanged(TreePath path, Object newValue) {
    }

    /**
     * Returns -1 when child is not a child of parent or either is null.
     */
    public int getIndexOfChild(Object parent, Object child) {
        if (parent == null || child == null) {
            return -1;
        }
        // getChildCount is called on every pass. The first child equal to child wins, and a null
        // from getChild throws a NullPointerException.
        for (int i = 0; i < getChildCount(parent); i++) {
            if (getChild(parent, i).equals(child)) {
                return i;
            }
        }
        return -1;
    }

    public void addTreeModelListener(TreeModelListener l) {
        listenerList.add(TreeModelListener.class, l);
    }

    public void removeTreeModelListener(TreeModelListener l) {
        listenerList.remove(TreeModelListener.class, l);
    }

    protected void fireTreeNodesChanged(Object source, Object[] path, int[] childIndices, Object[] children) {
        fire(source, path, childIndices, children, TreeModelListener::treeNodesChanged);
    }

    protected void fireTreeNodesInserted(Object source, Object[] path, int[] childIndices, Object[] children) {
        fire(source, path, childIndices, children, TreeModelListener::treeNodesInserted);
    }

    protected void fireTreeNodesRemoved(Object source, Object[] path, int[] childIndices, Object[] children) {
        fire(source, path, childIndices, children, TreeModelListener::treeNodesRemoved);
    }

    protected void fireTreeStructureChanged(Object source, Object[] path, int[] childIndices, Object[] children) {
        fire(source, path, childIndices, children, TreeModelListener::treeStructureChanged);
    }

    /**
     * Tells the listeners, last added first, through the given listener method; the event is built
     * once, and only when there is a listener.
     */
    private void fire(Object source, Object[] path, int[] childIndices, Object[] children,
            BiConsumer<TreeModelListener, TreeModelEvent> method) {
        TreeModelEvent e = null;
        Object[] listeners = listenerList.getListenerList();
        // The array holds pairs of class and listener; walking from the end tells the most
        // recently added listener first.
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == TreeModelListener.class) {
                if (e == null) {
                    // Every listener receives this same event object.
                    e = new TreeModelEvent(source, path, childIndices, children);
                }
                method.accept((TreeModelListener) listeners[i + 1], e);
            }
        }
    }

    // ===============================
    // implementation: TreeTableModel
    // ===============================

    public Class getColumnClass(int column) {
        // Every column reports Object. A subclass must return TreeTableModel.class for its tree
        // column, or no column is editable.
        return Object.class;
    }

    /**
     * Only the tree column is editable, so that its editor can pass clicks on to the tree for
     * expanding and collapsing.
     */
    public boolean isCellEditable(Object node, int column) {
        // Compared by identity with the class object.
        return getColumnClass(column) == TreeTableModel.class;
    }

    /**
     * Cell values are read-only, so this does nothing.
     */
    public void setValueAt(Object aValue, Object node, int column) {
    }
}
