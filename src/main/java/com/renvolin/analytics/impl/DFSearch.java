/*
 * Runs a depth-first search over a graph and records each vertex's discovery time, finishing time,
 * visit color and predecessor. The constructor sizes the arrays and marks every vertex white with
 * a predecessor of -1. runDFS then starts DFSvisit from each vertex still white, and DFSvisit
 * recurses over outgoing edges. One time counter is shared by all calls and advances once on entry
 * and once on exit.
 */
package com.renvolin.analytics.impl;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;

public class DFSearch
{
    /** Current DFS time counter */ 
    private int time;     
    /** Visit Color array    */ 
    private Color [] vColor;
    /** Discovery Time array */
    private int [] d;
    /** Finishing Time array */
    private int [] f ;
    /** Visit predecessor array     */
    private Node [] pred;                   
    /** DFS tree edges data */
    private ArrayList treeEdges;   
    
    //      Constructor
    public DFSearch(Graph G)
    {
        Node [] vertexSet = G.getVertexSet();
        AdjacencyList adjList = G.getAdjList(); 
        int nVert =  vertexSet.length;
        vColor = new Color[nVert];
        d = new int [nVert]; 
        f = new int [nVert];
        pred = new Node[nVert];
        time = 0;
          
        for (int k=0;k < nVert;k++)
        {
           // Node names index the arrays directly, so each name must lie below the vertex count.
           pred [vertexSet[k].getNodeName()] = new Node (-1);
           vColor [vertexSet[k].getNodeName()] = Color.white;      
        }
    }
          
    public void runDFS(Node[] vertexSet,AdjacencyList adjList)
    {  
        int nVert =  vertexSet.length;
        for (int k=0;k < nVert;k++)
        {
            // A vertex reached by an earlier search is no longer white, so each vertex is visited
            // once.
            if (vColor[vertexSet[k].getNodeName()].equals(Color.white))
                DFSvisit(vertexSet[k],adjList);
        } 
    }
       
    public void DFSvisit (Node src, AdjacencyList adjList)
    {   
        vColor [src.getNodeName()] = Color.gray;
        time++;
        d [src.getNodeName()] = time;
        ArrayList curAdjList = adjList.getAdjList(src);
        Iterator it = curAdjList.iterator();
        while (it.hasNext())
        { 
            Edge curEdge = (Edge) it.next();
            Node trgt = curEdge.getToNode();
            // Only white targets are entered, so gray vertices on the current path and finished
            // black ones are skipped.
            if (vColor[trgt.getNodeName()].equals(Color.white))
            {
                pred[trgt.getNodeName()] =  new Node (src.getNodeName());  
                DFSvisit(trgt, adjList);
            }
        }
        vColor[src.getNodeName()] = Color.black;
        // For example, a lone first vertex gets discovery time 1 and finishing time 2.
        time++;
        f [src.getNodeName()]  = time; 
    }
   public int [] getVd() {return d;}
   public int [] getVf() {return f;}
   public Color[] getVcolor() {return vColor;}
   public Node [] getVpred() {return pred;}
   public int  getVtime() {return time;}
}
