package com.renvolin.util;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Represents a node in an event tree.
 */
public class EventTreeNode implements Comparable {
	private String _id;
	private Object _obj;
	private int[] _index;
	
	public EventTreeNode(String id, Object obj) {
		_id = id;
		_obj = obj;
		_index = idToIndex(id);
	}
	
	/**
	 * Convert the id string to int array format.
	 */
	private int[] idToIndex(String id) {
		// An id such as "1.2.3" becomes {1, 2, 3}. A non-numeric part throws
		// NumberFormatException.
		String[] idx = split(id);
		int[] index = new int[idx.length];
		for (int i = 0; i < index.length; i++) {
			index[i] = Integer.parseInt(idx[i]);
		}
		
		return index;
	}
	
	/**
	 * Split the string by ".".
	 */
	private String[] split(String id) {
		// Empty parts are skipped, so "1..2" gives the same index as "1.2".
		StringTokenizer tk = new StringTokenizer(id, ".");
		List l = new ArrayList();
		while (tk.hasMoreTokens()) {
			l.add(tk.nextElement());
		}
		
		return (String[]) l.toArray(new String[0]);
	}

	public String getId() {
		return _id;
	}
	
	public Object getObj() {
		return _obj;
	}
	
	public String toString() {
		return _obj.toString();
	}

	/**
	 * Compare sequentially such that the tree
	 * is laid out in depth-first order.
	 */
	public int compareTo(Object arg0) {
		EventTreeNode other = (EventTreeNode) arg0;
		int[] otherIndex = other._index;
		for (int i = 0; i < _index.length; i++) {
			if (i < otherIndex.length) {
				if (_index[i] < otherIndex[i])
					return -1;
				else if (_index[i] > otherIndex[i])
					return 1;
			}
		}
		
		if (_index.length < otherIndex.length)
			return -1;
		else if (_index.length == otherIndex.length)
			return 0;
		else
			return 1;
	}

	/**
	 * Check if this node is a child node of the other.
	 */
	public boolean isChildOf(Object arg0) {
		EventTreeNode other = (EventTreeNode) arg0;
		int[] otherIndex = other._index;
		if (_index.length > otherIndex.length) {
			for (int i = 0; i < otherIndex.length; i++) {
				if (_index[i] != otherIndex[i])
					return false;
			}
			return true;
		} else
			return false;
	}

}
