package com.renvolin.analytics.impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Stack;

/**
 * Builds a layered view of an event tree. Nodes that share a MEID are merged into one vertex for
 * the MEID-based structures. Call one of the two compute...Adj... methods first, then
 * computeParentSet, before using the analysis methods.
 */
public class EventGraph {
	
	private HashMap allSequences2leaves;
	private EventGraphNode grRoot;
	private EventGraphNode[] edgeSetbyEventEntry;
	HashMap adjListMap;
	LinkedList[] adjList;
	private int vCnt;
	private int eCnt;
	private int vCntMEID;
	private int eCntMEID;
	private ArrayList vertexSetVec; 
	private HashMap vertexSetMap; // keys: vertex numbers, values: Vertex names (eventMEID)
	private HashMap evDurations; // keys: eventMEIDs, values: event durations
	private HashMap leafSet; //keys: MEIDs of leaf events, values: event entries
	/**
	 * Row k lines up with index k of vertMEIDvisited. A null row means that vertex has no parents.
	 */
	private Integer[][] parentSet; // the entry i of (ArrayList) displays all parents of the node i (in terms of event MEIDs).  
	private HashMap graphLayer; // keys: layer numbers, values: ArrayList of the event nodes belonging to that layer
	private ArrayList vertVisited; //vertices visited, in the same order as they are written in vertexSetVec
	private ArrayList vertMEIDvisited; // vertex set visited in terms of MEIDs, without repetitions, in the order of the first visit
	private HashMap meID2vertIndMap; //keys: eventMEIDs, values: ArrayList with indexes of correspondent event enties with MEID
	private HashMap adjListbyMEIDs; //To find all adjacent nodes of the given node. Key: eventEnt nodeMEID, value: LinkedList of all children's MEIDs in the same order
	private int[] vertDegreeIn;
	private int[] verDegreeOut;
	int maxDur;
	
	
	public EventGraph()
	{
		maxDur = 0;
	}
	
	public EventGraph(EventGraphNode _grRoot)
	{
		maxDur = 0;
		grRoot = _grRoot;
	}
	
	public EventGraphNode getRoot()
	{
		return grRoot;
	}
	
	public ArrayList getMEIDsVisited()
	{
		return vertMEIDvisited;
	}

	
	public void computeAdjacencyLists()
	{
		adjListMap = new HashMap();
		leafSet = new HashMap();
		vertVisited = new ArrayList();
		vertMEIDvisited =  new ArrayList();
		graphLayer =  new HashMap(); 
		evDurations =  new HashMap();
		vertexSetVec = new ArrayList();
		vertexSetMap = new HashMap();
		meID2vertIndMap = new HashMap();
				
		ArrayList curLayer = new ArrayList();
		ArrayList curLayerMEIDs = new ArrayList();
		// Traversal starts at the first child of grRoot, not at grRoot itself. computeAdjListMap
		// starts at grRoot.
		EventGraphNode trRoot = new EventGraphNode(grRoot.getChild(0));
		curLayer.add(trRoot);
		String startMEID = trRoot.getMEID();
		curLayerMEIDs.add(startMEID);
		adjListbyMEIDs =  new HashMap();
		eCnt = 0;
		eCntMEID = 0;
		
		int lNum = 0; //2. Iterate over all vertices in the current layer
		int vNum = 0;
		while (!curLayer.isEmpty()) 
		{
			    // The layer list is stored as is. This is safe because curLayer is later
			    // reassigned to a new list, never mutated.
			    graphLayer.put(new Integer(lNum), curLayer );
				int curLayerSize = curLayer.size(); //retrieve current layer
				ArrayList nextLayer = new ArrayList();
				ArrayList nextLayerMEIDs = new ArrayList();
				int curDur;
			
			for (int i=0; i<curLayerSize; i++)
			{
				EventGraphNode curVertEvent =(EventGraphNode) curLayer.get(i); //event grNode corr to a curr vertex
				String curVertMEID =curVertEvent.getMEID();
				// Every MEID must parse as an integer, or new Integer throws
				// NumberFormatException.
				Integer curVertMEIDInt = new Integer(curVertMEID);
				// Keeps the order of first visit without repeats. These indexes become the rows
				// and columns of the transition matrix.
				if (!vertMEIDvisited.contains(curVertMEIDInt) ) vertMEIDvisited.add(curVertMEIDInt);
				
				vertVisited.add(curVertEvent.getEventID());
				vertexSetVec.add(curVertEvent); //add the current vertex to the vertex set visited
				vertexSetMap.put(new Integer(vNum), curVertMEID); //pos num of vertex that correspondes to the name of evEntry
				// Durations are summed per MEID across repeated visits. Example: MEID 7 seen with
				// durations 3 and 5 is stored as 8.
				if (!evDurations.containsKey(curVertMEIDInt))
				{
					curDur = curVertEvent.getEv_duration();
					evDurations.put(curVertMEIDInt, new Integer(curDur)); //add duration of current event
				} else
				{
					curDur = (Integer) evDurations.get(curVertMEIDInt);
					curDur += curVertEvent.getEv_duration();
					evDurations.put(curVertMEIDInt, new Integer(curDur)); //update duration with new value
				}
				// maxDur follows the running sums, so it ends at the largest total duration of any
				// MEID.
				maxDur = Math.max(curDur, maxDur);
				
				if (!meID2vertIndMap.containsKey(curVertMEID))
				{
					ArrayList vertIndices = new ArrayList();
					vertIndices.add(new Integer(vNum));
					meID2vertIndMap.put(curVertMEID, vertIndices);
				} else
				{
					ArrayList vertIndices = (ArrayList)meID2vertIndMap.get(curVertMEID);
					vertIndices.add(new Integer(vNum));
					meID2vertIndMap.put(curVertMEID, vertIndices);
				}
				
				
				int nChild = curVertEvent.getChildCount();
				LinkedList curAdjList = new LinkedList(); //list of adjacency vertices
				LinkedList curAdjListMEIDs = new LinkedList();
							
				//4. Fill in the obtained adjacency list (for childs)
				if (nChild == 0) // leaf event
				{
					leafSet.put(curVertMEIDInt, curVertEvent);
				}else
				{
						for (int k=0; k<nChild; k++) //iterate over all childs of the current vertex
						{
							// Each child is wrapped in a new node. Lookups in adjListMap and
							// nextLayer therefore depend on EventGraphNode equality, not identity.
							EventGraphNode curChild = new EventGraphNode(curVertEvent.getChild(k));
							curAdjList.add(curChild); //save the current child in the current ad list
							curAdjListMEIDs.add(new Integer(curChild.getMEID())); 
							//5. Add the child to the next layer
							if (!nextLayer.contains(curChild) || (!vertMEIDvisited.contains(new Integer(curChild.getMEID()))) )
							{
								nextLayer.add(curChild);
								nextLayerMEIDs.add(curChild.getMEID());
							}
						} 
					// eCnt counts every child occurrence, including repeated MEIDs.
					eCnt += curAdjList.size();
					//4. Add the obtained adjacency list to the map of adjacency lists
					adjListMap.put(curVertEvent, curAdjList); //add to the map of adjacency lists
					// A MEID seen again overwrites its earlier child list. Only the last visit's
					// children are kept per MEID.
					adjListbyMEIDs.put(new Integer(curVertEvent.getMEID()), curAdjListMEIDs);
					vNum++;
				}
			} //6. Transform curLayer to the next layer
			curLayer = nextLayer;
			lNum++;
			
		} //end of the main while loop
		int edge2 = adjListbyMEIDs.size();
		Iterator it = adjListbyMEIDs.entrySet().iterator();
		while (it.hasNext())
		{
			Map.Entry curEntry = (Map.Entry) it.next();
			LinkedList curList = (LinkedList)curEntry.getValue();
			// Sums list lengths per distinct MEID. This can differ from eCnt when a MEID is
			// visited more than once.
			eCntMEID +=curList.size();
		}
		// Counts keys of the two maps, so nodes that compare equal are counted once.
		vCnt = adjListMap.size() + leafSet.size();
		vCntMEID = meID2vertIndMap.size();
	}
	
	
	/**
	 * Same layered walk as computeAdjacencyLists, but it starts at grRoot and numbers every
	 * visited node.
	 */
	public void computeAdjListMap()
	{
		adjListMap = new HashMap();
		leafSet = new HashMap();
		vertVisited = new ArrayList();
		vertMEIDvisited =  new ArrayList();
		graphLayer =  new HashMap(); 
		evDurations =  new HashMap();
		vertexSetVec = new ArrayList();
		vertexSetMap = new HashMap();
		meID2vertIndMap = new HashMap();
			
		ArrayList curLayer = new ArrayList();
		ArrayList curLayerMEIDs = new ArrayList();
		// The root itself is layer 0 and gets vertex index 0. findAllSeq relies on this.
		curLayer.add(grRoot);
		curLayerMEIDs.add(grRoot.getMEID());
		adjListbyMEIDs =  new HashMap();
		eCnt = 0;
		eCntMEID = 0;
		
		int lNum = 0; //2. Iterate over all vertices in the current layer
		int vNum = 0;
		while (!curLayer.isEmpty()) 
		{
			    graphLayer.put(new Integer(lNum), curLayer );
				int curLayerSize = curLayer.size(); //retrieve current layer
				ArrayList nextLayer = new ArrayList();
				ArrayList nextLayerMEIDs = new ArrayList();
				int curDur;
			
			for (int i=0; i<curLayerSize; i++)
			{
				EventGraphNode curVertEvent =(EventGraphNode) curLayer.get(i); //event grNode corr to a curr vertex
				String curVertMEID =curVertEvent.getMEID();
				Integer curVertMEIDInt = new Integer(curVertMEID);
				if (!vertMEIDvisited.contains(curVertMEIDInt) ) vertMEIDvisited.add(curVertMEIDInt);
				
				// Here vertVisited holds vertex indexes rather than event IDs.
				vertVisited.add(new Integer(vNum));
				vertexSetVec.add(curVertEvent); //add the current vertex to the vertex set visited
				vertexSetMap.put(new Integer(vNum), curVertMEID); //pos num of vertex that correspondes to the name of evEntry
				if (!evDurations.containsKey(curVertMEIDInt))
				{
					curDur = curVertEvent.getEv_duration();
					evDurations.put(curVertMEIDInt, new Integer(curDur)); //add duration of current event
				} else
				{
					curDur = (Integer) evDurations.get(curVertMEIDInt);
					curDur += curVertEvent.getEv_duration();
					evDurations.put(curVertMEIDInt, new Integer(curDur)); //update duration with new value
				}
				maxDur = Math.max(curDur, maxDur);
				
				if (!meID2vertIndMap.containsKey(curVertMEID))
				{
					ArrayList vertIndices = new ArrayList();
					vertIndices.add(new Integer(vNum));
					meID2vertIndMap.put(curVertMEID, vertIndices);
				} else
				{
					ArrayList vertIndices = (ArrayList)meID2vertIndMap.get(curVertMEID);
					vertIndices.add(new Integer(vNum));
					meID2vertIndMap.put(curVertMEID, vertIndices);
				}
				
				
				int nChild = curVertEvent.getChildCount();
				LinkedList curAdjList = new LinkedList(); //list of adjacency vertices
				LinkedList curAdjListMEIDs = new LinkedList();
				// vNum grows on every visit, so a vertex index equals its position in
				// vertexSetVec.
				vNum++;
							
				//4. Fill in the obtained adjacency list (for childs)
				if (nChild == 0) // leaf event
				{
					leafSet.put(curVertMEIDInt, curVertEvent);
				}else
				{
						for (int k=0; k<nChild; k++) //iterate over all childs of the current vertex
						{
							EventGraphNode curChild = new EventGraphNode(curVertEvent.getChild(k));
							curAdjList.add(curChild); //save the current child in the current ad list
							curAdjListMEIDs.add(new Integer(curChild.getMEID())); 
							//5. Add the child to the next layer unless it is already there
							if (!nextLayer.contains(curChild))
							{
								nextLayer.add(curChild);
								nextLayerMEIDs.add(curChild.getMEID());
							}
						} 
					eCnt += curAdjList.size();
					//4. Add the obtained adjacency list to the map of adjacency lists
					adjListMap.put(curVertEvent, curAdjList); //add to the map of adjacency lists
					adjListbyMEIDs.put(new Integer(curVertEvent.getMEID()), curAdjListMEIDs);
				} 
			} //6. Transform curLayer to the next layer
			curLayer = nextLayer;
			lNum++;
			
		} //end of the main while loop
		int edge2 = adjListbyMEIDs.size();
		Iterator it = adjListbyMEIDs.entrySet().iterator();
		while (it.hasNext())
		{
			Map.Entry curEntry = (Map.Entry) it.next();
			LinkedList curList = (LinkedList)curEntry.getValue();
			eCntMEID +=curList.size();
		}
		vCnt = adjListMap.size() + leafSet.size();
		vCntMEID = meID2vertIndMap.size();
	}
	
	public int getVcntMEID()
	{
		return vCntMEID;
	}
	
	public int geatEcntMEID()
	{
		return eCntMEID;
	}
	
	public HashMap getADjListByMEIDs()
	{
		return adjListbyMEIDs;
	}
	
	public HashMap getAllPaths()
	{
		return allSequences2leaves;
	}
	
	public ArrayList getVertSetVec()
	{
		return vertexSetVec;
	}
	
	/**
	 * Depth-first walk over adjListMap. The map must be filled before this is called. Returns
	 * MEIDs in first-visit order.
	 */
	public ArrayList dfs()
	{
		Stack dfsVertexSet = new Stack();
		EventGraphNode trRoot = new EventGraphNode(grRoot.getChild(0));
		dfsVertexSet.push(trRoot);
		ArrayList vertVisited = new ArrayList();
		while (!dfsVertexSet.isEmpty())
		{
			EventGraphNode curEvent = (EventGraphNode) dfsVertexSet.pop();
			Integer curMEID = new Integer(curEvent.getMEID()); 
			// Visited is tracked by MEID, so a second node with the same MEID is not expanded.
			if (!vertVisited.contains(curMEID))
			{
				vertVisited.add(curMEID);
				//try to get all adjacent nodes
				LinkedList curAdjList = (LinkedList) adjListMap.get(curEvent);
				if (curAdjList != null)
				{
					int nList = curAdjList.size();
					for (int k=0; k<nList; k++)
					{
						EventGraphNode curChild = (EventGraphNode) curAdjList.get(k);
						// Children are pushed in list order, so the last child is popped and
						// visited first.
						dfsVertexSet.push(curChild);
					}
				}
			}			
		}
		
		return vertVisited;
	}
	
	public void computeAdjList()
	{
		// Entry 0 of each list is the vertex's own index, and its children follow from entry 1.
		// This requires vCnt, vertexSetVec and adjListMap from an earlier compute call.
		adjList = new LinkedList[this.vCnt];
		for (int i=0; i<vCnt; i++)
		{
			adjList[i] = new LinkedList();
			EventGraphNode curEvent = (EventGraphNode)vertexSetVec.get(i);
			adjList[i].add(0, new Integer(i));
			LinkedList curAdjList = (LinkedList) adjListMap.get(curEvent);
			if (curAdjList != null)
			{
				int nAdj = curAdjList.size();
				for (int k=0; k<nAdj; k++)
				{
					EventGraphNode tmpEvent = (EventGraphNode) curAdjList.get(k);
					// indexOf uses equals and returns the first match. A child not found in
					// vertexSetVec is recorded as -1.
					int evIndex = vertexSetVec.indexOf(tmpEvent);
					adjList[i].add(new Integer(evIndex)) ;
				}
			}
		}
	}
	
	public Integer[][] getParentSet()
	{
		return parentSet;
	}
	
	/**
	 * For every pair of vertices, this checks whether one's child list names the other. The cost
	 * is quadratic in the number of distinct MEIDs.
	 */
	public void computeParentSet()
	{
		//find the parent for the current event grNode i
		parentSet = new Integer[vCntMEID][];
		for(int k=0; k<vCntMEID; k++)
		{
			ArrayList curParentSet = new ArrayList(); //stores all parents of the current node
			Integer curNodeMEID = (Integer) vertMEIDvisited.get(k);
			for (int j=0; j<vCntMEID; j++)
			{
				Integer curParMEID = (Integer) vertMEIDvisited.get(j);
				LinkedList curAdjList = (LinkedList) adjListbyMEIDs.get(curParMEID);
				// A vertex is never listed as its own parent, even when its child list contains
				// its own MEID.
				if ((curAdjList != null)&(j != k)) 
				{
					// Each parent MEID is added at most once per node, whatever its edge
					// multiplicity.
					if (curAdjList.contains(curNodeMEID))
					{
						curParentSet.add(curParMEID);
					}
				}				
			}
			
			if (curParentSet.isEmpty()) 
			{
				parentSet[k] = null;
			}
			else
			{
				//copy all entries of the current parent set to the corresponding entry of the parentSet
				int pSize = curParentSet.size();
				parentSet[k] = new Integer[pSize];
                parentSet[k] = (Integer[]) curParentSet.toArray(new Integer[pSize]);
			}
		}
	}
	
	/**
	 * Requires computeParentSet. Vertices with no parents get in-degree 0.
	 */
	public void computeVertInDegree()
	{
		vertDegreeIn = new int[vCntMEID];
		
		for (int k=0; k<vCntMEID; k++)
		{
			vertDegreeIn[k] = (parentSet[k] == null) ? 0 : parentSet[k].length; 	
		}
	}
	
	public ArrayList shortestPathDijkstra()
	{
        return new ArrayList();
	}
	
	/*
	 * Returns the distinct parent MEIDs of the given node, or null if the node has no parents
	 * 
	 */
	
    public ArrayList computeDistinctParents(Integer nodeMEID)
    {
        ArrayList distParents = null; //MEIDs of vertices that precede the node with eventMEID=nodeMEID
        // nodeMEID must be in vertMEIDvisited. Otherwise indexOf returns -1 and the array access
        // throws.
        int vIndex = vertMEIDvisited.indexOf(nodeMEID); //index of the given node (node's MEID!!!) in the vertex set (vertMEIDvisited does not contain repetitions)
        Integer[] parSet = parentSet[vIndex]; // parents of the node with the ABOVE INDEX (!!!)
        if (parSet == null)
        {
        	return distParents;
        } else
        {
        	int nPar = parSet.length; //number of vertices preceding the relevant vertex
        	if (nPar > 0)
        	{
        		distParents = new ArrayList();
        		
        	    for (int k=0; k<nPar; k++)
        	    {
        		    Integer curParMEID = parSet[k]; // MEID of a preceding neighbour
        		    // Keeps first-seen order while dropping repeats.
        		    if (!distParents.contains(curParMEID)) distParents.add(curParMEID);
        	    }
        	}
        }
        return distParents; 		
	}
	
	/*
	 * Function computing a set of distinct children of the parent node by using a list of its adjacent nodes
	 * @param nodeMEID
	 *            node MEID
	 *  @return An array of nodes containing pairs of children´s MEIDs with their multiplicity correspondig to the given node
	 *            
	 */
	
	public IntPoint[] computeDistinctChilds(Integer nodeMEID)
    {
        ArrayList distChilds = null; //MEIDs of vertices that follow the node with eventMEID=nodeMEID
        ArrayList childMult = null; //multiplicity for each distinct child
        IntPoint[] distChildInfo = null; //result
        // Returns null when nodeMEID has no child list, for example for a leaf.
        if (adjListbyMEIDs.containsKey(nodeMEID))
        {
            LinkedList childSet = (LinkedList) adjListbyMEIDs.get(nodeMEID); //children of the given node
        	int numChild = childSet.size(); //number of children of the given node
        	
        	if (numChild > 0)
        	{
        		//fill in childMult so that its indexes corresponds to the indexes of distChilds
        		childMult = new ArrayList();
        		distChilds = new ArrayList();
        		
        	    // Counts repeats in order of first appearance. Example: children [4, 5, 4] give
        	    // pairs (4,2) and (5,1).
        	    for (int k=0; k<numChild; k++)
        	    {
        		    Integer curChildMEID = (Integer)childSet.get(k); 
        		    if (!distChilds.contains(curChildMEID)) //new child
        		    {
        		    	distChilds.add(curChildMEID); 
        		    	childMult.add(new Integer(1));
        		    } else //not new child
        		    {
        		    	int indEx = distChilds.indexOf(curChildMEID);
        		    	int curMult = (Integer)childMult.get(indEx);
        		    	curMult++;
        		    	childMult.set(indEx, new Integer(curMult));
        		    }
        	     }
        	}
        	
        	//Transform output data into an array of (child MEID, multiplicity) pairs
            int nDist = distChilds.size();
        	distChildInfo = new IntPoint[nDist];
        	for (int k=0; k<nDist; k++)
        	{
        		int chMEID = (Integer)distChilds.get(k);
        		int mult = (Integer)childMult.get(k);
        		distChildInfo[k] = new IntPoint(chMEID, mult); 
        	}  	
        }
        return distChildInfo;
    }	
	
	public int getVcount()
	{
		return vCnt;
	}
	
	public int getEcount()
	{
		return eCnt;
	}
	
	public int[][] computeProbableBottleneck()
	 {
		 int[][] result = null;
		 
		 Iterator it = evDurations.entrySet().iterator();
		 ArrayList pBottleNecks = new ArrayList();
		 while (it.hasNext())
		 {
			 Map.Entry curEntry = (Map.Entry) it.next();
			 Integer curMEID = (Integer)curEntry.getKey();
			 int curDur = (Integer) curEntry.getValue(); 
			 // Exact equality with maxDur, so every MEID that ties for the maximum is returned. If
			 // compAverages or updateDurations changed the map after the walk, maxDur is not
			 // recomputed.
			 if (curDur == maxDur)
			 {
				 pBottleNecks.add(new IntPoint(curMEID.intValue(), curDur));
			 }
		 }
		
		 //write down the resulting array
		 int nPB = pBottleNecks.size();
		 // Each row is {MEID, total duration}. An empty map gives a zero-length array.
		 result = new int[nPB][2];
		 for (int k=0; k<nPB; k++)
		 {
			 IntPoint  curBt = (IntPoint)pBottleNecks.get(k);
			 result[k][0] = curBt.getFirst();
			 result[k][1] = curBt.getSecond();
		 }
		 return result;
	 }
	
	/*
	 * Compute the probability flow distribution of the parent nodes given the child. Parent nodes are specified by their MEIDs
	 * 
	 */
    public double[] computeVertexInFlowDistr(Integer nodeMEID, ArrayList distParents)
    {
    	double[] vInFlowDistr = null;
    	// Null distParents means the node has no parents, so no distribution is returned.
    	if (distParents == null) return vInFlowDistr; //there is no parents!!!
    	
    	int vIndex = vertMEIDvisited.indexOf(nodeMEID); //index of the vertex in the current path set (vertMEIDvisited does not contain repetitions)
        Integer[] parSet = parentSet[vIndex]; //get the array of parents for the node with the ABOVE INDEX (!!!)
        int nParents = parSet.length; //number of all parents
        
    	int nDistPar = distParents.size(); // number of distinct parents
    	vInFlowDistr = new double[nDistPar]; 
    	Arrays.fill(vInFlowDistr, 0.0d); 
    	
    	for (int k=0; k<nDistPar; k++) //iterate over all distinct parents
    	{
    		Integer curParent = (Integer) distParents.get(k);
    		for (int j=0; j<nParents; j++) //iterate over all parent set occurences
    		{
    			Integer curNode = parSet[j];
    			// Counts how often each distinct parent occurs in the node's parent array.
    			if (curNode.equals(curParent)) vInFlowDistr[k] = vInFlowDistr[k] + 1.0d;	
    		}
    	}
    		
        for (int k=0; k<nDistPar; k++)
        {
        	// This normalises by the number of parent entries. Example: 2 parents each seen once
        	// give 0.5 and 0.5.
        	vInFlowDistr[k] = (vInFlowDistr[k]/(double)nParents);
    	}	
    	return vInFlowDistr;   	
    }	
	
	/*
	 * computes negative logarithm of the transition probability matrix. Where no transition is done -log(0) = positive infinity
	 * 
	 */
	
	public double[][] computeNegLogTransMatrix()
	{
	    // Rows and columns follow the vertMEIDvisited order.
	    double[][] transProbMatrix = this.computeTransitionMatrix(); //vertxes are not repeated in this matrix although there might be duplicate service calls
	    // Throws if the transition matrix is null, which happens when no vertex was visited.
	    int nVert = transProbMatrix[0].length;
	    double[][] negLogTransProbMatrix = 	new double[nVert][nVert];
	    
	    for (int k=0; k<nVert; k++)
	    {
	    	for (int j=0; j<nVert; j++)
	    	{
	    		// Entries rounded down to 0 also become infinity. With two-decimal rounding, any
	    		// probability below 0.005 ends up here.
	    		if (transProbMatrix[k][j] == 0)
	    			negLogTransProbMatrix[k][j] = Double.POSITIVE_INFINITY;
	    		else negLogTransProbMatrix[k][j] = -Math.log(transProbMatrix[k][j]);
	    	}
	    }
	        
	    return negLogTransProbMatrix; 
	}
	
	/*
	 * A function computing first order Markov chain probability transition matrix, that is thought only as a graph state space description
	 * 
	 */
	
    public double[][] computeTransitionMatrix()
    {
    	//each column and row of the adjacency matrix correspond to the indexes of correspondent vertMEIDvisited item 
        int nVert = vertMEIDvisited.size();
        // Returns null rather than an empty matrix when no vertex has been visited.
        if (nVert == 0) return null;
	    double[][] transProbMatrix = new double[nVert][nVert]; 
            
        for (int k=0; k<nVert; k++)
        {
        	Integer curVertMEID=(Integer)vertMEIDvisited.get(k);
        	Arrays.fill(transProbMatrix[k], 0.0f); //fill in the current row of initial probability vector with zeros
        	// first, find all its adjacent nodes
        	IntPoint[] distChildInfo = computeDistinctChilds(curVertMEID);//updated multiplicities for each child
        	if (distChildInfo != null)
        	{
        		 int nDist = distChildInfo.length;
        		 //now, compute all probability flow distribution for the outcoming flow
        	     double[] vOutFlow = computeVertexOutFlowDistr(curVertMEID, distChildInfo);
        	
        	     for (int j=0; j<nDist; j++)
        	     {
        		     Integer curChild = new Integer(distChildInfo[j].getFirst());
        		     int chIndex = vertMEIDvisited.indexOf(curChild); //get child index 
        		     // Rounded to two decimals, so a row may not sum exactly to 1. Example: three
        		     // equal children give 0.33 each, a row sum of 0.99.
        		     transProbMatrix[k][chIndex]= ((double)Math.round((100.0d)*vOutFlow[j])/100.0d);
        	     }
        	}     	
        }	
    	return transProbMatrix;
    }
	
	/*
	 * Compute the probability flow distribution of the outcoming child nodes given their parent. Child nodes are specified by their MEIDs
	 * 
	 */
	
    public double[] computeVertexOutFlowDistr(Integer nodeMEID, IntPoint[] distChildInfo)
    {
    	// A null child summary, as for a leaf, yields null here as well.
    	if (distChildInfo == null) return null;
    	
        LinkedList childSet = (LinkedList) adjListbyMEIDs.get(nodeMEID); //children of the given node
    	int nChild = childSet.size(); //number of children of the given node
    	
    	int nDist = distChildInfo.length; // number of distinct child nodes
    	double[] vFlowDistr = new double[nDist]; 
    	Arrays.fill(vFlowDistr, 0.0f); 
    	
    	for (int k=0; k<nDist; k++) //iterate over all distinct child
    	{
    		Integer curChild = new Integer(distChildInfo[k].getFirst());
    		for (int j=0; j<nChild; j++) //iterate over all the children
    		{
    			Integer curNode = (Integer)childSet.get(j);
    			if (curNode.equals(curChild)) vFlowDistr[k] = vFlowDistr[k] + 1.0f;	
    		}
    	}
    		
        for (int k=0; k<nDist; k++)
        {
        	// The denominator is the full length of the child list, repeats included.
        	vFlowDistr[k] = (vFlowDistr[k]/(double)nChild);
    	}	
    	return vFlowDistr;
    }
    
    
	
	/*
	 * the following function computes a nearest (in a direct manner) set of children of the current layer of nodes
	 * 
	 */
	
    public ArrayList computeNextLayer(ArrayList curLayer)
    {
    	int lSize = curLayer.size(); //number of event entries
    	ArrayList nextLayer = new ArrayList();
    	for (int k=0; k<lSize; k++)
    	{
    		Integer curVertexInt = (Integer) curLayer.get(k);
    		int vIndex=curVertexInt;
    		LinkedList curAdjList = adjList[vIndex];
    		int nAdj = curAdjList.size();
    		// A list of size 1 holds only the vertex's own index, meaning it has no children.
    		if (nAdj!=1)
    		{
    		  for (int j=1; j<nAdj; j++) //start from the 1 index, since in 0 - there is stored number of the node itself)
      		  {
                    Integer chVertInt=(Integer) curAdjList.get(j); //node number in vertex set vec
    		  	  // A child reached from several vertices in the layer is listed once.
    		  	  if (!nextLayer.contains(chVertInt)) nextLayer.add(chVertInt);
    		  }
    		}
    	}
    	
    	return nextLayer;
    }
	
    
    /*
     * computes distance between paths: 1 if paths have no common edges, decreasing with the number of common edges
     */
    public double compPathDist(ArrayList path1, ArrayList path2)
    {
      double dist = 0.0f;
      int pSize1 = path1.size();
      int pSize2 = path2.size();
      int numInters = 0;//number of intersecting (common edges)
      int numUnion = 0;
      ArrayList longPath;
      ArrayList shortPath;
      int maxLength;
      if (pSize1 >= pSize2)
      {
    	  // Clones keep the caller's lists untouched.
    	  longPath = (ArrayList)path1.clone();    	 
    	  shortPath = (ArrayList)path2.clone();
    	  maxLength = pSize1;
      } else
      {
    	  longPath = (ArrayList)path2.clone();    	 
    	  shortPath = (ArrayList)path1.clone();
    	  maxLength = pSize2;  
      }
      
      
      
      for (int k=0; k<maxLength-1; k++)
      {
    	  String vertA = (String)longPath.get(k);
    	  String vertB = (String)longPath.get(k+1);
    	  // A consecutive pair from the longer path counts as shared when both endpoints appear
    	  // anywhere in the shorter path, in any order.
    	  if ((shortPath.contains(vertA))&(shortPath.contains(vertB))) 
    	  {
    		  numInters++;
    	  }
    	   
      }
      
      // The 2 removes the shared start node once from each path. Example: paths of 4 and 3 nodes
      // sharing 2 pairs give union 3 and distance 1 - 2/3, about 0.33.
      numUnion = pSize1 + pSize2 - numInters - 2; //to avoid the 1st node
      dist = 1.0f - ((double)numInters)/numUnion;
      return dist;
    }
    
    /**
     * Requires findAllSeq on both graphs. Sums path distances over every pair of paths that end at
     * the same leaf.
     */
    public double  computeDistance(EventGraph _evGraph)
    {
    	double dist = 0.0f;
        HashMap graph2Paths = _evGraph.getAllPaths();
        Iterator it1 = allSequences2leaves.entrySet().iterator();
 
        while (it1.hasNext())
        {
           Map.Entry curEntry = (Map.Entry) it1.next();
           ArrayList path1 = (ArrayList)curEntry.getValue();
           String leaf1 = (String) path1.get(path1.size()-1);
        
           Iterator it2 = graph2Paths.entrySet().iterator();
           while (it2.hasNext())
           {
        	   Map.Entry curEntry2 = (Map.Entry) it2.next();
        	   ArrayList path2 = (ArrayList)curEntry2.getValue();
        	   String leaf2 = (String) path2.get(path2.size()-1);
        	   // Paths ending at different leaves are not compared.
        	   if (!leaf2.equals(leaf1)) continue;
        	   dist+=compPathDist(path1, path2);      			   
           }        
        }
       
    	return dist;  	
    }
    
    /*
     * find common vertices between two event graphs.
     *1. Iter (ith) over the 1st EventGraph vertices
     *2. Check whether its belongs to the 2nd EventGraph vert set
     * 
     *@param _evGraph EventGraph
     * 
     */
    
    public ArrayList findCommonVertices(EventGraph _evGraph)
    {
    	// The other graph's list is copied, so removals below do not change it.
    	ArrayList evGrMEIDvisited = new ArrayList(_evGraph.getMEIDsVisited());
    	ArrayList commonVert = new ArrayList();
    	
    	Iterator it = this.vertMEIDvisited.iterator();
    	
    	// Each MEID of the other graph is matched at most once. The loop stops early when all of
    	// them are matched.
    	while (it.hasNext() && !evGrMEIDvisited.isEmpty())
    	{
    		Integer curMEID = (Integer)it.next();
    		if (evGrMEIDvisited.contains(curMEID))
    		{
    			commonVert.add(curMEID);
    			evGrMEIDvisited.remove(curMEID);
    		}
    	}
    	
    	return commonVert;
    }
    
    /*count common edges between two event graphs.
     * 
     * @param _evGraph EventGraph
     * 
     */
    
    public int findComonEdges(EventGraph _evGraph)
    {
    	int nComEdges = 0;
    	ArrayList comVert = this.findCommonVertices(_evGraph);
    	ArrayList commonEdges = new ArrayList();
    	HashMap _evGraphAdjList = _evGraph.getADjListByMEIDs();
        Iterator it = comVert.iterator();
        
    	while (it.hasNext())
        {
    		Integer curVert = (Integer)it.next();
    		LinkedList adjList1 = (LinkedList)this.adjListbyMEIDs.get(curVert);
    		LinkedList adjList2Tmp = (LinkedList)_evGraphAdjList.get(curVert);
    		// Only vertices with child lists in both graphs can share edges.
    		if (adjList1 == null | adjList2Tmp == null) continue;
    		LinkedList adjList2 = new LinkedList(adjList2Tmp);
    		Iterator it1 = adjList1.iterator();
    		while (it1.hasNext() && !adjList2.isEmpty())
    		{
    			Integer curEdge = (Integer)it1.next();
    			// Each child entry of the other graph matches at most once. Repeated edges are
    			// therefore counted up to the smaller multiplicity.
    			if (adjList2.contains(curEdge))
    			{
    				nComEdges++;
    				adjList2.remove(curEdge);
    			}
    		}
    		
        }
    	
    	return nComEdges;
    }
    
    /*
     * Coordination graph distance via  maximum common subgraph
     *d (G1,G2) = 1- (n3/max (n1, n2))
     * @param _evGraph
     * 
     */
    
    public double compDistbyMcs(EventGraph _evGraph)
    {
    	double dist = 0.0f;
    	ArrayList commonVert = this.findCommonVertices(_evGraph);
    	int nCom = commonVert.size();
    	int vCnt2 = _evGraph.getVcntMEID();
    	// The larger distinct-vertex count is the denominator, so the distance stays within 0 to
    	// 1.
    	int mVcnt = Math.max(vCnt2, this.vCntMEID);
    	
    	dist = 1.0d - ((double)(1.0f*nCom)/mVcnt);
    	return dist;
    }
    
    // via full graph 
    public double compDistbyFullMcs(EventGraph _evGraph)
    {
    	double dist = 0.0f;
    	// Uses the count of common vertices whose parent and child counts agree, not all common
    	// vertices.
    	int nCom = findMCSSize(_evGraph);
    	int vCnt2 = _evGraph.getVcntMEID();
    	int mVcnt = Math.max(vCnt2, this.vCntMEID);
    	
    	dist = 1.0d - ((double)(1.0f*nCom)/mVcnt);
    	return dist;
    }
    
    /**
     * find size of the maximum common substructure of two event graphs.
     * 
     */ 
    public int findMCSSize(EventGraph _evGraph)
    {
    	int mcsSize=0;
    	int nComEdges = 0;
    	ArrayList comVert = this.findCommonVertices(_evGraph);
       	ArrayList mcsVert = new ArrayList();
    	HashMap _evGraphAdjList = _evGraph.getADjListByMEIDs();
        Iterator it = comVert.iterator();
        
    	while (it.hasNext())
        {
    		Integer curVert = (Integer)it.next();
    		
    		//compare the numbers of distinct parents and children for each vertex
    		ArrayList dPar = this.computeDistinctParents(curVert);
    		int nPar1 = 0;
    		int nPar2 = 0;
    		int nCh1 = 0;
    		int nCh2 = 0;
    		if (dPar != null) nPar1 = dPar.size();
    		IntPoint[] dChild = this.computeDistinctChilds(curVert);
    		if (dChild != null) nCh1 = dChild.length;
    		dPar = _evGraph.computeDistinctParents(curVert);
    		if (dPar != null) nPar2 = dPar.size();
    		dChild = _evGraph.computeDistinctChilds(curVert);
    		if (dChild != null) nCh2 = dChild.length;
    	
    		// A common vertex counts only when both its distinct-parent count and distinct-child
    		// count are equal in the two graphs.
    		if ((nPar1 == nPar2) & (nCh1 == nCh2))
    		{
    			mcsVert.add(curVert);
    		}
    	
    	}
    	
    	mcsSize = mcsVert.size();
    	return mcsSize;
    }
    
    
    public double compEditDist(EventGraph _evGraph)
    {
    	double dist = 0.0f;
    	ArrayList commonVert = this.findCommonVertices(_evGraph);
    	int nCom = commonVert.size(); //number of common vertexes
    	int vCnt2 = _evGraph.getVcntMEID();
    	int eCnt2 = _evGraph.geatEcntMEID();
    	
    	int mcsSize = findMCSSize(_evGraph);
    	
    	int mVcnt = Math.max(vCnt2, this.vCntMEID);
    	
    	// Same formula as compDistbyFullMcs.
    	dist = 1.0d - ((double)(1.0f*mcsSize)/mVcnt);
    	return dist;
    }
    
    public void findAllEventSeqs()
    {
    	allSequences2leaves = new HashMap();
    	
    	
    }
	
	/**
	 * Requires a walk and computeParentSet. Builds one path from the start to each vertex, then
	 * keeps the ones for leaf keys as MEID sequences.
	 */
	public void findAllSeq()
	{
		allSequences2leaves = new HashMap();
		HashMap allPaths = new HashMap(); //keys: Integer (vertex MEID), value: ArrayList (accessible start to current entry: each entry - vertex number from the verset
		ArrayList curLayer = new ArrayList();
		int nLayer = graphLayer.size();
		
		ArrayList startPath = new ArrayList(); //prepare data structure corresponding to the starting vertex
		// Path keys are MEIDs and path entries are vertex indexes, with index 0 as the start vertex.
		startPath.add(new Integer(0));
		ArrayList allPath2curVert = new ArrayList();
		allPath2curVert = startPath;
		allPaths.put(new Integer(((EventGraphNode)vertexSetVec.get(0)).getMEID()), allPath2curVert); //to start with the very first vertex(root)
		
		for(int k=0; k<nLayer; k++)
		{
			curLayer = (ArrayList)graphLayer.get(new Integer(k));
			int curLayerSize = curLayer.size();
			for (int i=0; i<curLayerSize; i++)
			{
				//1.find all its parents
				EventGraphNode curEvent = (EventGraphNode)curLayer.get(i);
				// indexOf returns the first equal node in vertexSetVec.
				int vIndex = this.vertexSetVec.indexOf(curEvent);
				Integer curVertexInt = new Integer(vIndex);//vertex number in vertex set vec
				Integer curMEIDInt = new Integer(curEvent.getMEID());
				Integer[] curParSet = parentSet[vertMEIDvisited.indexOf(curMEIDInt)]; //array of correspondent parent nodes
				if (curParSet != null)
				{
					int nParent = curParSet.length;
					
					for (int j=0; j<nParent; j++)
					{
						Integer parVertInt=curParSet[j]; 
					    //2.update all paths to the i-th idex
						ArrayList allPath2curPar = new ArrayList((ArrayList)allPaths.get(parVertInt));
						allPath2curPar.add(curVertexInt);
						// Each parent overwrites the entry, so only the path through the last
						// parent in parSet is kept.
						allPaths.put(curMEIDInt, allPath2curPar);
					}
				}

			}
				
		}
		
		//allSequences2leaves should be a subset of the allPaths corresponding to leaves (leafSet map) ~ for deadlock situations
		int nLeaves = leafSet.size();
		Iterator it = allPaths.entrySet().iterator();
	    while (it.hasNext())
	    {
	    	 Map.Entry curEntry = (Map.Entry) it.next();
			 Integer curKey = (Integer)curEntry.getKey();
			 ArrayList curEvent = (ArrayList) curEntry.getValue(); 
			 if (leafSet.containsKey(curKey))
			 {
				 allSequences2leaves.put(curKey, curEvent);
			 }
		 }
		
	    //transform allSequences2Leaves into  allEventSequences by getting event entry names (from their vert numbers!) 
	    HashMap allEventSeqs = (HashMap) allSequences2leaves.clone(); 
	    it = allSequences2leaves.entrySet().iterator();
	    while (it.hasNext())
	    {
	    	Map.Entry curEntry = (Map.Entry) it.next();
	    	ArrayList allPathSet = (ArrayList)curEntry.getValue();
	    	Integer curKey = (Integer)curEntry.getKey();
	    	ArrayList curPathSeq = new ArrayList();
	    	int pSize = allPathSet.size();
	    	for (int j=0; j<pSize; j++)
	    	{
	    		Integer curVertInt = (Integer)allPathSet.get(j);
	    		// Translates each vertex index into the MEID of the node at that position.
	    		int vIndex = curVertInt.intValue();
	    		//now we have a list of index from vertex
	    		EventGraphNode curVert = (EventGraphNode) vertexSetVec.get(vIndex); //current event corresponding to the vertex in the current path
	            String curMEID = curVert.getMEID();
	            curPathSeq.add(curMEID);
	         }
	      
	         allEventSeqs.put(curKey, curPathSeq);	    	
	    }	    
	    allSequences2leaves = new HashMap(allEventSeqs);
      
	}
	
	public HashMap computeServiceDemands(HashMap prevServDemand)
	{
		HashMap serviceDemands = null;
		
		// A copy is taken, so the caller's map is never modified.
		if (prevServDemand.isEmpty())
		{
		    serviceDemands = new HashMap();
		} else
		{
			serviceDemands = new HashMap(prevServDemand);
		}
		
		
		for (int k=0; k<vCnt; k++)
		{
			EventGraphNode curEvent =(EventGraphNode)vertexSetVec.get(k);
			String curMEID = curEvent.getMEID();
			// The duration is endTime minus startTime, not the stored ev_duration.
			long evDur = curEvent.getEndTime()-curEvent.getStartTime();
			
			if (serviceDemands.containsKey(curMEID))
			{
				// Existing values must be Long, or the cast fails.
				long curDur=(Long)serviceDemands.get(curMEID);
				curDur = evDur + curDur;
				serviceDemands.put(curMEID, new Long(curDur));
			} else
			{
				serviceDemands.put(curMEID, new Long(evDur));
			}
			
		}
		
		return serviceDemands;
	}
	
	public HashMap getDurations()
	{
		return evDurations;
	}
	
	/**
	 * nT is the number of runs. Integer division truncates, for example 7 / 2 = 3, and nT = 0
	 * throws ArithmeticException.
	 */
	public void compAverages(int nT)
	{
		 Iterator it = evDurations.entrySet().iterator();
		 while (it.hasNext())
		 {
			 Map.Entry curEntry =  (Map.Entry) it.next();
			 Integer curMEID = (Integer)curEntry.getKey();
			 int curDur = ((Integer)curEntry.getValue()).intValue();
			 curDur = curDur/nT;
			 // Replacing the value of an existing key is not a structural change, so the iterator
			 // stays valid.
			 evDurations.put(curMEID, new Integer(curDur));
		 }
	}
	
	public void updateDurations(HashMap _evDur)
	{
		 Iterator it = _evDur.entrySet().iterator();
		 while (it.hasNext())
		 {
			 Map.Entry curEntry =  (Map.Entry) it.next();
			 Integer curMEID = (Integer)curEntry.getKey();
			 int curDur = (Integer)curEntry.getValue();
			 // Every key in _evDur must already be in evDurations. A missing key makes unboxing
			 // throw NullPointerException.
			 int nextDur = (Integer)evDurations.get(curMEID);
			 curDur += nextDur;
			 evDurations.put(curMEID, new Integer(curDur));
		 }
	}
	
	public Edge[] createEdgeSet()
	{
		Edge[] edgeSet = null; //array of edges 
		return edgeSet;
	}
	
    
    
}
