package com.renvolin.util;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

/**
 * Builds a forest from items added in any order, then flattens it so each parent comes before its
 * children and siblings come in ascending ID order.
 */
public class TreeSorter
{
	private HashMap _nodeMap;
	private TreeNode _root;

	public TreeSorter()
	{
		_nodeMap = new HashMap();
		_root = new TreeNode();
	}

	/**
	 * An item whose parent has not been added yet waits under the root until that parent arrives.
	 * A repeated ID is dropped, so the first item with that ID wins.
	 */
	public void add(TreeNodeItem item)
	{
		Integer parentID = new Integer(item.getParentID());
		Integer ID = new Integer(item.getID());

		// Ignore item if its ID is already in the map
		if (_nodeMap.containsKey(ID))
		{
			return;
		}

		// Create a leaf node for this item
		TreeNode node = new TreeNode(item);

		// The item may be the parent of some root children.
		// Find those children and hang them off this node.
		findChildrenFromRoot(node);

		// Add node to the map
		_nodeMap.put(ID, node);

		// Add node as a child of its parent
		TreeNode parent = (TreeNode) _nodeMap.get(parentID);

		if (parent != null)
			parent.addChild(node);
		else
			_root.addChild(node);
	}

	public TreeNodeItem[] sort()
	{
		TreeNodeItem[] items = new TreeNodeItem[_nodeMap.size()];
		// The array is sized by the map, and each added node is reached exactly once by this
		// pre-order walk.
		traverse(_root, items, 0);

		return items;
	}

	/**
	 * Returns the next free index, so each subtree continues where the previous sibling stopped.
	 * For example, root children 1 and 2, with 3 under 1, give 1, 3, 2.
	 */
	private int traverse(TreeNode node, TreeNodeItem[] items, int current)
	{
		for (Iterator iter = node.children(); iter.hasNext();)
		{
			TreeNode child = (TreeNode) iter.next();
			items[current++] = child.getItem();

			current = traverse(child, items, current);
		}

		return current;
	}

	private void findChildrenFromRoot(TreeNode node)
	{
		// This iterates a copy, so removing from the root set inside the loop leaves the iteration
		// intact.
		List list = _root.getChildren();

		for (Iterator iter = list.iterator(); iter.hasNext();)
		{
			TreeNode rootChild = (TreeNode) iter.next();

			if (rootChild.isParent(node))
			{
				_root.removeChild(rootChild); // Move this guy
				node.addChild(rootChild); // off the root child
				// list to this child list
			}
		}
	}

	private static class TreeNode
	{
		private TreeNodeItem _item;
		private TreeSet _children;

		public TreeNode()
		{
			// Children are ordered and deduplicated by item ID, so two children with the same ID
			// count as one.
			_children = new TreeSet(new Comparator()
			{
				@Override
				public int compare(Object arg0, Object arg1)
				{
					TreeNode node0 = (TreeNode) arg0;
					TreeNode node1 = (TreeNode) arg1;

					return node0.getItem().getID() - node1.getItem().getID();
				}
			});
		}

		public TreeNode(TreeNodeItem item)
		{
			this();
			_item = item;
		}

		public TreeNodeItem getItem()
		{
			return _item;
		}

		public void addChild(TreeNode child)
		{
			_children.add(child);
		}

		public void removeChild(TreeNode child)
		{
			_children.remove(child);
		}

		public int getChildCount()
		{
			return _children.size();
		}

		public List getChildren()
		{
			return new ArrayList(_children);
		}

		public Iterator children()
		{
			return _children.iterator();
		}

		public boolean isParent(TreeNode node)
		{
			// True when this node's item names the given node's item as its parent.
			return node._item.getID() == _item.getParentID();
		}
	}
}
