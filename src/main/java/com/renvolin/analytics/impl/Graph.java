package com.renvolin.analytics.impl;

import java.util.ArrayList;

/**
 * Directed graph with vertex and edge arrays; adjacency lists are built from the edges whenever a
 * graph is constructed.
 */
public class Graph
{
   private Node[] vertexSet;
   private Edge[] edgeSet; 
   private AdjacencyList adjLists;
   
   public  Graph(Node[] V, Edge[] E)
   {
      
      // Copies the arrays, but the Node and Edge objects inside them are shared with the caller.
      int nVert = V.length;
      vertexSet = new Node[nVert];
      System.arraycopy(V,0,vertexSet,0,nVert);
      int nEdge = E.length;
      edgeSet = new Edge[nEdge];
      System.arraycopy(E,0,edgeSet,0,nEdge);
      computeAdjLists();
   }
   
    
   //generate graph from int vertex and adj lists 
   
   
   public Graph(int[] intVertSet, int[][] intAdjList)
   {
      int k;
      int j;
       
      int nVert = intVertSet.length;  
      int nAdj = intAdjList.length;
      vertexSet = new Node[nVert];
      for (k=0;k<nVert;k++)
        vertexSet[k] = new Node(k); // assume that vertex set number from 0 to n-1 
      ArrayList edgeArrayList = new ArrayList();
      for (k=0;k<nAdj;k++)
      {
         // A null row means the vertex has no outgoing edges; each listed neighbour adds a
         // weight-1 edge.
         if (intAdjList[k] == null) continue;
         int curAdj = intAdjList[k].length;
         for (j=0;j<curAdj;j++)
         {
           edgeArrayList.add(new Edge(new Node(k),new Node(intAdjList[k][j]),1));
         } 
         // edgeSet is rebuilt after each non-null row, so it holds all edges gathered so far. If
         // every row is null it stays null, and computeAdjLists then throws.
         int nEdge = edgeArrayList.size();
         edgeSet = new Edge[nEdge]; 
         edgeSet = (Edge[])edgeArrayList.toArray(new Edge[nEdge]);  
      }
      computeAdjLists();
   }
   
   //compute adjacency lists from edge set
   public void computeAdjLists()
   {
      int nEdge = edgeSet.length;
      adjLists = new AdjacencyList();
      for (int k=0;k<nEdge;k++)
      {
         adjLists.addEdge(edgeSet[k].getFromNode(),edgeSet[k].getToNode(), edgeSet[k].getEdgeWeight());
      }  
   }
   
   
   public AdjacencyList getAdjList()
   {
      return adjLists;
   }
   
   
   public Node[] getVertexSet()
   {
      return vertexSet;
   }
   
   public Edge[] getEdgeSet()
   {
      return edgeSet;
   }
   
   
    //compute component graph
    //we want each vertex lable be a number from 1 to |SCC| 
   
   public Graph computeComponentGraph(ArrayList SCC)
   {
     // Always returns null.
     return null;
   }
    
    
   //structurre AdjacencyList is not specified
   //we need to make sure that adj(q) of corersponding component q in sccGraph is equal to U(v in q)adj(v) - ident(q)
}
