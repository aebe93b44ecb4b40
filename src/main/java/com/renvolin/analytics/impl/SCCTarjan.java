/*
 * Splits a graph's vertices into strongly connected components by recursive depth-first search,
 * giving each vertex a discovery index and the earliest-discovered root it reaches. Node names
 * index the per-vertex arrays, so they must lie in 0 to vertex count minus one; the counter, stack
 * and result list are set only in the constructor and carry over between calls.
 */
package com.renvolin.analytics.impl;

import java.util.ArrayList;
import java.util.Iterator;

public class SCCTarjan {
	private int indEx;
	private ArrayList dfsStack;
	private int[] root;
	private boolean[] in_component;
	private boolean[] visited;
	private int[] vIndex;
	private ArrayList SCC;
	
	public SCCTarjan(){
		this.indEx=0;
		this.dfsStack=new ArrayList();
		this.SCC=new ArrayList();
	}
	public ArrayList tarjanSCC(Graph G){
		
		AdjacencyList adjLists = G.getAdjList();
		Node[] vertexSet = G.getVertexSet();
		int nVert = vertexSet.length;
		
		this.root = new int[nVert];
		this.vIndex = new int[nVert];
		this.in_component = new boolean[nVert];
		this.visited = new boolean[nVert];

		for (int k = 0; k < nVert; k++)
			if (visited[vertexSet[k].getNodeName()] == false)
				runSCC(vertexSet[k] , adjLists);
		
		
		return this.SCC;
		
	}
	
	public void runSCC(Node src, AdjacencyList adjLists){

		visited[src.getNodeName()] = true;
		root[src.getNodeName()] = src.getNodeName();
		// Index 0 is the top of the stack, so the pop loop below removes vertices newest first.
		this.dfsStack.add(0,src);
		this.in_component[src.getNodeName()] = false;
		this.vIndex[src.getNodeName()] = this.indEx;
		this.indEx++;

		ArrayList curAdjList = adjLists.getAdjList(src);
		Iterator it = curAdjList.iterator();
		while (it.hasNext()) {
			Edge curEdge = (Edge) it.next();
			Node trgt = curEdge.getToNode();
			if (visited[trgt.getNodeName()] == false)
				runSCC(trgt, adjLists);
			
			// Only vertices not yet placed in a finished component can pass their root on. With
			// edges 0→1, 1→0, 1→2 in that order, vertex 2 closes {2}, vertex 1 takes root 0, and 0
			// then pops {1, 0}.
			if (this.in_component[trgt.getNodeName()] == false)
				if (this.vIndex[this.root[trgt.getNodeName()]] < this.vIndex[this.root[src.getNodeName()]])
					this.root[src.getNodeName()] = this.root[trgt.getNodeName()];
		}

		// src is the root of a component: pop its members off the stack
		if (this.root[src.getNodeName()] == src.getNodeName()){
			ArrayList scComponent = new ArrayList();
			Node next;
			do{
				next = (Node)this.dfsStack.remove(0);
				this.in_component[next.getNodeName()] = true;
				this.root[next.getNodeName()] = src.getNodeName();
				scComponent.add(next);
			}while(!(src.equals(next)));
			this.SCC.add(scComponent);
		}

	}
}
