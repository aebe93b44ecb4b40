/*
 * Holds a directed, weighted graph as a map from each source `Node` to an `ArrayList` of its
 * outgoing `Edge` objects. A node gets an entry only when an edge leaves it.
 */
package com.renvolin.analytics.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AdjacencyList {
	private HashMap adjLists = new HashMap();

	public void addEdge(Node src, Node trgt, int weight){
		ArrayList eList;
        if(!adjLists.containsKey(src)){
        	eList  = new ArrayList();
        	adjLists.put(src,eList);
        }else
        	eList = (ArrayList)adjLists.get(src);
        //Add edge
        eList.add(new Edge(src,trgt,weight));		
	}
	
	public ArrayList getAdjList(Node src){
		// Returns null for a node with no outgoing edges. The list returned is the stored one, not
		// a copy.
		return (ArrayList)adjLists.get(src);
	}

	public void reverseEdge(Edge e){
		//change link between source and target
		ArrayList srcEdges = (ArrayList)adjLists.get(e.getFromNode());
		// Removes `e` from its source's list, then adds a new edge from target to source with the
		// same weight.
		srcEdges.remove(e);
		addEdge(e.getToNode(),e.getFromNode(),e.getEdgeWeight());
	}
	
	public AdjacencyList getReversedList(){
		AdjacencyList revList = new AdjacencyList();
		//Iterate din adjacency list and revert edges
        Iterator iter = adjLists.entrySet().iterator();                    
        while(iter.hasNext()){
        	Map.Entry entry = (Map.Entry)iter.next();
        	Node src = (Node)entry.getKey();
        	ArrayList curList = (ArrayList)entry.getValue();
        	Iterator iterEd = curList.iterator();
        	while(iterEd.hasNext()){
        		Edge curEdge = (Edge)iterEd.next();
        		// Fills a new instance and leaves this one unchanged; nodes that only received
        		// edges become sources in the result.
        		revList.addEdge(curEdge.getToNode(), curEdge.getFromNode(),curEdge.getEdgeWeight());
        	}
          }
		return revList;
	}

}
