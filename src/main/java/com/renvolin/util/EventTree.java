/*
 * Keeps top-level nodes in one list and each parent's children in a MapList keyed by the parent
 * node. addNode files a node under its parent, and asList flattens both into one list, depth
 * first.
 */
package com.renvolin.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents tree structure of events.
 */
public class EventTree {
	private List _firstLevelEvents = new ArrayList();
	private MapList _parentChild = new MapList();
	
	public void addEvent(Object evtObj) {
		_firstLevelEvents.add(evtObj);
	}
	
	public void addNode(EventTreeNode parentNode, EventTreeNode node) {
		if (parentNode == null)
			_firstLevelEvents.add(node);
		else
			_parentChild.addToList(parentNode, node);
	}
	
	public List asList() {
		List results = new ArrayList();
		buildList(results, _firstLevelEvents);
		
		return results;
	}

	private void buildList(List results, List events) {
		for (int i = 0; i < events.size(); i++) {
			EventTreeNode node = (EventTreeNode) events.get(i);
			// Each node is added before its children, so a tree holding 1, 1.1, 1.2 and 2 comes
			// out in that order.
			results.add(node);
			buildList(results, _parentChild.getList(node));
		}
	}
	
	public List getFirstLevelEvents() {
		return _firstLevelEvents;
	}
	
	public List getChildEvents(EventTreeNode event) {
		return _parentChild.getList(event);
	}
	
}
