/*
 * Sorts a flat list of EventTreeNode objects by dotted id and nests each node under the nearest
 * preceding ancestor, building the EventTree once at construction. Nodes the walk leaves unplaced
 * are found by id and logged as a warning.
 */
package com.renvolin.util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Build a tree of events
 */
public class EventTreeBuilder {

	private static final String LOG_TAG = "EventTreeBuilder";
	
	private EventTree _tree;

	public EventTreeBuilder(List eventNodes) {
		_tree = buildEventTree(eventNodes);
	}
	
	private EventTree buildEventTree(List eventNodes) {
		Map nodes = new HashMap();
		for (int i = 0; i < eventNodes.size(); i++) {
			EventTreeNode node = (EventTreeNode) eventNodes.get(i);
			nodes.put(node.getId(), node);
		}
		
		// Ids that compare equal, such as 1.2 and 1.02, keep only one node here, so the other is
		// left over below.
		TreeSet sortedNodes = new TreeSet();
		sortedNodes.addAll(eventNodes);
		
		EventTree tree = new EventTree();
		buildTree(tree, null, sortedNodes);
		
		// whatever is left was not placed in the tree
		List placed = tree.asList();
		for (int i = 0; i < placed.size(); i++) {
			nodes.remove(((EventTreeNode) placed.get(i)).getId());
		}
		
		if (nodes.size() > 0) {
			Log.warn.msg(LOG_TAG, "Disconnected tree node detected: " + nodes);
		}
		
		return tree;
	}

	private void buildTree(EventTree tree, EventTreeNode parentNode, TreeSet sortedNodes) {
		while (sortedNodes.size() > 0) {
			EventTreeNode node = (EventTreeNode) sortedNodes.first();
			// Any node is accepted at the top level, so for ids 1, 1.1 and 2.1, node 2.1 lands
			// there after the walk unwinds.
			if (parentNode == null || node.isChildOf(parentNode)) {
				tree.addNode(parentNode, node);
				sortedNodes.remove(node);
				buildTree(tree, node, sortedNodes);
			} else {
				break;
			}
		}
		
	}

	public EventTree getTree() {
		return _tree;
	}

}
