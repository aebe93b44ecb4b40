/*
 * Holds a weighted edge from a source node to a target node; edges compare by weight alone, so
 * sorting a list of them puts the lightest first.
 */
package com.renvolin.analytics.impl;

/* class Edge
  Methods for edges in the graph */

public class Edge implements Comparable {
    private Node src;
    private Node trgt;
    private int weight;

    public Edge(Node v, Node u, int w){
        // New nodes are built from the names alone, so only the names of v and u carry into this
        // edge.
        this.src = new Node(v.getNodeName());
        this.trgt = new Node(u.getNodeName());
        this.weight = w;
    }
    
    public Node getFromNode(){
    	return (this.src);
    }
    
    public Node getToNode(){
    	return (this.trgt);
    }
    
    public int getEdgeWeight(){
    	return (this.weight);
    }
    
    public int compareTo(Object o){
        int w = ((Edge) o).getEdgeWeight();
        // Edges of equal weight compare as 0 whatever their endpoints.
        return (weight < w? -1 : (weight == w? 0 : 1));

    }

}
