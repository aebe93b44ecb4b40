package com.renvolin.analytics.impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Directed call graph built from managed-entity metrics. Vertex 0 is always a synthetic "cgRoot"
 * node, and callers that match no vertex hang off it.
 */
public class CallGraph {

	private int vCnt;
	private int eCnt;	
	/**
	 * Holds 2*vCnt lists: entry 2*i is the children of vertex i and entry 2*i+1 its parents, both
	 * as Integer vertex indices.
	 */
	private ArrayList[] adjLists;
	private HashMap cgNode2Ind;	 

	private Integer[] vertexListInt;
	
	private HashMap graphLayers;
	
	
	private ArrayList leafSet;
	private ArrayList leafListArray;
	private HashMap transProbMap;
	
	
	private CallGraphNode[] cgNodeData;
	
	private ArrayList vertexSet;
	private ArrayList edgeSet;
	private ArrayList edgeSetNum=null;
	
	private ArrayList entryPoints;
	
	
	public CallGraph(){
		
		vCnt=0;
		eCnt=0;
		adjLists=null;
		transProbMap=new HashMap();
		
		 vertexListInt=null;
		 graphLayers=null;
		
		
	}
	
	
//*** Helper Functions Start

	//Creates vertex set (as array list)
	//Returns node2meIDsMap
	private HashMap createVertexSet(ArrayList truncManEntArray, ArrayList rtData, ArrayList vCntData){
		
		// The root is added first so it sits at index 0, which cgBFS, findAllCallPaths and
		// computeParentNode all assume.
		vertexSet=new ArrayList();
		HashMap node2meIDsMap=new HashMap();
		
		//create the root node and add it to the vertexSet
		CallGraphNode cgRoot=new CallGraphNode(0,"cgRoot","cgRoot","cgRoot", "cgRoot");
		cgRoot.setIndex(0);
		vertexSet.add(cgRoot);
		int manIndex=1;
		CallGraphNode curNode;
		
		//create graph node to int map
		cgNode2Ind=new HashMap();
		cgNode2Ind.put(cgRoot, new Integer(0));
		
		
		//Iterate through all the trunc managed entities and create their corresponding cgNodes
 		Iterator itTr=truncManEntArray.iterator();
		while(itTr.hasNext()){
			
			double mVal;
			
			TruncManagedEntity curEntity=(TruncManagedEntity)itTr.next();
			int curMEID=curEntity.getmeID();
			String callerClassID=curEntity.getCallerClassID();
			String instClassID=curEntity.getInstanceClassID();
			String methodID=curEntity.getMethodID();
			String entryPointID=curEntity.getEntryPointID();
			String entryPointTypeID=curEntity.getEntryPointTypeID();
			//create cgNode from the data
			curNode=new CallGraphNode(curMEID, instClassID,  methodID,  entryPointID,  entryPointTypeID);
			MetricData curMetric=new MetricData(curMEID, instClassID, methodID, 0L, 0, 0.0); 
			//retrieve response time data for this Metric data
			//Check if the metric exists or not 
			int indEx=rtData.indexOf(curMetric);
			// An entity with no response-time metric gets no vertex, so it also gets no cgNode2Ind
			// entry, and createEdgeSet will not find its index.
			if(indEx<0) continue;
			
			curMetric=(MetricData)rtData.get(indEx);
			
			//get either the sample aggregate or the simple value of the metric
			if (curMetric.getAggr())
				mVal=curMetric.getsampleSum()/curMetric.getsampleCount();
			else
				mVal=curMetric.get_metricVal();			
			//set the mean value(for rtData, since this is the first of the two lists, we use set instead of updating)
			curNode.setMValue(mVal);
			
			//Now consider the vCnt data
			//Find the vCnt corresponding to this metric data
			indEx=vCntData.indexOf(curMetric);
			// The node is dropped here too when its visit-count metric is missing, even though its
			// response time was read above.
			if(indEx<0) continue;
			
			curMetric=(MetricData)vCntData.get(indEx);
			
			
			//get either the sample aggregate or the simple value of the metric
			if (curMetric.getAggr())
				mVal=curMetric.getsampleSum()/curMetric.getsampleCount();
			else
				mVal=curMetric.get_metricVal();			
			//set the vCount value
			curNode.setVCount(mVal);
			
			//cgNode is now ready for adding
			curNode.setIndex(manIndex);
			
			//Create the cgNode2Ind with fresh new cgNode
			if(!vertexSet.contains(curNode)){
				//also add the mentID to the node's list of contained mentIDs
				ArrayList meIDList=new ArrayList();
				meIDList.add(new Integer(curNode.get_meID()));
				node2meIDsMap.put(curNode, meIDList);
				
				// Indices are assigned only to new nodes, so equal nodes share one index and each
				// later duplicate's meID is appended to its list.
				cgNode2Ind.put(curNode, new Integer(manIndex));
				manIndex++;
				vertexSet.add(curNode);
			}
			else{
				//if the node is already there, then we need to update its mVal and count values, as well as
				//node2meIDsMap
				int ind=vertexSet.indexOf(curNode);
				//retrieve the node data from the list
				CallGraphNode oldNode=(CallGraphNode)vertexSet.get(ind);
				//update count and mean values
				mVal=oldNode.getMValue()+curNode.getMValue();
				// Duplicates are merged by summing. For example, two entities with means 3.0 and
				// 5.0 give an mValue of 8.0, a sum rather than an average.
				double vCount=oldNode.getVCount()+curNode.getVCount();
				oldNode.setMValue(mVal);
				oldNode.setVCount(vCount);
				//remove the old, update, and add the updated version of the node to the vertexSet
				vertexSet.remove(ind);
				vertexSet.add(ind, oldNode);
				//now update node2meIDsMap, by adding the mentID to the node's list
				ArrayList meIDList=(ArrayList)node2meIDsMap.get(oldNode);
				// The entry is removed and put back because the key's mValue has just changed. If
				// hashCode used those values, the old bucket would be stale.
				node2meIDsMap.remove(oldNode);
				meIDList.add(new Integer(curNode.get_meID()));
				node2meIDsMap.put(oldNode, meIDList);
			}
				
		}
		return node2meIDsMap;
	}
	
	//Compute the list of node attributes for each Node in the Graph 
	public HashMap compcgNodeAttributes(){
		HashMap cgNodeAttributes=new HashMap();
		
		Iterator itVert1=vertexSet.iterator();
		while(itVert1.hasNext()){
			
			CallGraphNode curNode=(CallGraphNode)itVert1.next();
			
			// Equal nodes share one entry. The first node met becomes the key, and every equal
			// vertex contributes one NodeAttributes.
			if(cgNodeAttributes.containsKey(curNode))
				continue;
			
			ArrayList attr=new ArrayList();
			Iterator itVert2=vertexSet.iterator();
			while(itVert2.hasNext()){
				CallGraphNode nextNode=(CallGraphNode)itVert2.next();
				
				
				if(nextNode.equals(curNode)){
					
					int meID=nextNode.get_meID();
					double mVal=nextNode.getMValue();
					double vCnt=nextNode.getVCount();
					
					
					NodeAttributes nAttr=new NodeAttributes(meID, mVal, vCnt);
					attr.add(nAttr);
					
				}
			}
			
			cgNodeAttributes.put(curNode, attr);
			
		}
			
		return cgNodeAttributes; 
	}
	

	
//*** Helper Functions Ends	
	
	//Reads the MetricsDatabase and creates Call Graph	
	public void createCallGraph(String fileName) throws Exception{

		vertexSet=new ArrayList();
		edgeSet=new ArrayList();

		//read the trunc managed entities 
		DBMetricDataReader metricDataReader = new DBMetricDataReader(fileName, "ResponseTime");
		//Extract managed Entities and Metric data from the Database 
		metricDataReader.extractData(",");
		ArrayList rtData=metricDataReader.gtetMetricData();
		ArrayList vCntData=metricDataReader.getVcntData();
		ArrayList truncManEntArray= metricDataReader.getManagedEntities();
		
		//create VertexSet
		createVertexSet(truncManEntArray, rtData, vCntData);
		
		//createEdgeSet
		createEdgeSet(truncManEntArray, rtData, vCntData);
		//compute node attributes
		compcgNodeAttributes();
		
		vCnt=vertexSet.size();
		eCnt=edgeSet.size();
		//compute Adjacency Lists 
		computeAdjLists(truncManEntArray);
		
		cgBFS();
		findAllCallPaths();
		
	}

	
	public DblPoint computeEdgeData(CallGraphNode _target, ArrayList rtData, ArrayList vCntData){
		
	
		int _meID=_target.get_meID();
		
		MetricData curMetric=new MetricData(_meID, _target.get_instanceClassID(), _target.get_methodID(),0L, 0, 0.0 ); 
		
		int indEx=rtData.indexOf(curMetric);
		//OK, if we don't find it
		double mVal=0.0;
		// Missing metrics stay at 0.0 instead of dropping the edge. The result is (count, mean),
		// so the count comes first.
		double vCntVal=0.0;
		
		if(indEx>=0){
			curMetric=(MetricData)rtData.get(indEx);
			if (curMetric.getAggr())
				mVal=curMetric.getsampleSum()/curMetric.getsampleCount();
			else
				mVal=curMetric.get_metricVal();	
		}
		
		// The search key here is the metric found in rtData when there was one, otherwise the
		// freshly built key. This relies on MetricData equality ignoring the values.
		indEx=vCntData.indexOf(curMetric);
		if(indEx>=0){
			curMetric=(MetricData)vCntData.get(indEx);
			
			
			//get either the sample aggregate or the simple value of the metric
			if (curMetric.getAggr())
				vCntVal=curMetric.getsampleSum()/curMetric.getsampleCount();
			else
				vCntVal=curMetric.get_metricVal();	
			
		}
		
		return new DblPoint(vCntVal,mVal);
		
	}

public CallGraphNode computeParentNode(CallGraphNode cgNode){
		
	CallGraphNode pNode=new CallGraphNode();
	
	// A root caller maps straight to the stored root at index 0.
	if (cgNode.get_instanceClassID().equals("cgRoot"))
		return (CallGraphNode)vertexSet.get(0);
	
	
	Iterator itVert=vertexSet.iterator();
	while(itVert.hasNext()){
		
		CallGraphNode curVert=(CallGraphNode)itVert.next();
		
		if (cgNode.equals(curVert)){
			pNode=new CallGraphNode(curVert);
			break;
		}
		
	}
	
	//no matching vertex: fall back to the root node
	if (pNode.get_instanceClassID().length()==0){
		pNode=(CallGraphNode)vertexSet.get(0);
		// This changes the meID of the shared root object inside vertexSet, not of a copy.
		pNode.setMEID(cgNode.get_meID());
	}
	
	return pNode;
	
}


public void createEdgeSet(ArrayList truncManEntArray, ArrayList rtData, ArrayList vCntData){
	edgeSet=new ArrayList();
	edgeSetNum=new ArrayList();
	
	//build data structures to store edgelist information
	Iterator itTr=truncManEntArray.iterator();
	
	while(itTr.hasNext()){
		
		TruncManagedEntity curEnt=(TruncManagedEntity)itTr.next();
		String callerClassID=curEnt.getCallerClassID();
		String callerMethodID=curEnt.getCallerMethodID();
		String instClassID=curEnt.getInstanceClassID();
		String methodID=curEnt.getMethodID();
		String entryPointID=curEnt.getEntryPointID();
		String entryPointTypeID=curEnt.getEntryPointTypeID();
		int curMEID=curEnt.getmeID();
		
		
		//create Call Graph Edge; the source is looked up in the vertexSet, falling back to the root
		CallGraphNode srcN=new CallGraphNode(0,callerClassID, callerMethodID, entryPointID, entryPointTypeID);
		int indEx=vertexSet.indexOf(srcN);
		
		if(indEx>=0) srcN=new CallGraphNode((CallGraphNode)vertexSet.get(indEx));
		else srcN=new CallGraphNode(0,"cgRoot","cgRoot","cgRoot", "cgRoot");
		
		CallGraphNode targetN=new CallGraphNode(curMEID,instClassID,methodID,entryPointID, entryPointTypeID);
		
		
		//compute the count and mean values of targetN from the metric lists
		DblPoint edgeData=computeEdgeData(targetN, rtData, vCntData);		
		CallGraphEdge curEdge=new CallGraphEdge(srcN, targetN, entryPointID, entryPointTypeID, edgeData.getFirst(),  edgeData.getSecond() ); 
		
		int vSrc=((Integer)cgNode2Ind.get(srcN)).intValue();
		// get returns null when the target has no vertex (its metrics were missing), and such an
		// edge is skipped.
		Integer trgtInd=(Integer)cgNode2Ind.get(targetN);
		if(trgtInd==null) continue;
		int vTrgt=trgtInd.intValue();
		
		// edgeSet and edgeSetNum are kept index-aligned, so a replacement at indEx in one must be
		// mirrored in the other.
		indEx=edgeSet.indexOf(curEdge);
		if(indEx<0){
			
			edgeSetNum.add(new CallGraphEdgeNum(vSrc, vTrgt, edgeData.getFirst(), edgeData.getSecond()));
			edgeSet.add(curEdge);
			
		}
		else{
			
			//edge already exists: accumulate count and mean values
			CallGraphEdge oldEdge=(CallGraphEdge)edgeSet.get(indEx);
			// Repeated edges accumulate both the count and the mean by addition, the same way as
			// merged vertices.
			double vCount=edgeData.getFirst()+oldEdge.getFreq();
			double mVal=edgeData.getSecond()+oldEdge.getMval();
			curEdge=new CallGraphEdge(srcN, targetN, entryPointID, entryPointTypeID, vCount, mVal); 
			edgeSetNum.remove(indEx);
			edgeSetNum.add(indEx, new CallGraphEdgeNum(vSrc, vTrgt, vCount, mVal));
			edgeSet.remove(indEx);
			edgeSet.add(indEx, curEdge);
			
		}
	}
}

public void computeAdjLists(ArrayList truncManEntArray){
	
	//for each distinct node, compute its parent node..
	//get the corresponding index and update the edge list appropriately
	
	//Initialize Adj Lists: 2*i holds the children of vertex i, 2*i+1 its parents
	adjLists=new ArrayList[2*vCnt];
	// Every slot is filled up front, so an index with no neighbours reads as an empty list rather
	// than null.
	for(int k=0;k<2*vCnt;k++){
		adjLists[k]=new ArrayList();
	}		
	
	Iterator itVert=vertexSet.iterator();
	
	while(itVert.hasNext()){
		
		CallGraphNode curNode=(CallGraphNode)itVert.next();
		
		int i=curNode.getIndex();
		
		String curInstClassID=curNode.get_instanceClassID();
		String curMethodID=curNode.get_methodID();
		
		// The root has no parent. Its child list is filled only when other nodes name it as their
		// parent.
		if(curInstClassID.equals("cgRoot")) continue;
	
		
		Iterator itTr=truncManEntArray.iterator();
		
		while(itTr.hasNext()){
			
			TruncManagedEntity curEnt=(TruncManagedEntity)itTr.next();
			String callerClassID=curEnt.getCallerClassID();
			String callerMethodID=curEnt.getCallerMethodID();
			
			String instanceClassID=curEnt.getInstanceClassID();
			
			if(instanceClassID.equals("cgRoot")) continue;
			
			
			String methodID=curEnt.getMethodID();
			String entryPointID=curEnt.getEntryPointID();
			String entryPointTypeID=curEnt.getEntryPointTypeID();
			int meID=curEnt.getmeID();
			
			//create cgNode from the data
			CallGraphNode childNode=new CallGraphNode(meID, instanceClassID,  methodID,  entryPointID,  entryPointTypeID);
			
			
			
			if (childNode.equals(curNode)){
				
				//create temp-caller node
				CallGraphNode pNode=new CallGraphNode(0,callerClassID, callerMethodID, entryPointID, entryPointTypeID);
				//get appropriate parent node
				pNode=computeParentNode(pNode);
				Integer parIndex=new Integer(pNode.getIndex());
				Integer chIndex=new Integer(curNode.getIndex());
				
				// The contains checks keep each neighbour list free of duplicates even when
				// several entities map to the same node pair.
				if(!adjLists[2*chIndex.intValue()+1].contains(parIndex)){
					//parent's look up
					adjLists[2*chIndex.intValue()+1].add(parIndex);
				}
				
				if(!adjLists[2*parIndex.intValue()].contains(chIndex)){
					//children's look up
					adjLists[2*parIndex.intValue()].add(chIndex);
				}
				
			}
			
				}
		
	}
} 

	public CallGraphEdgeNum[] computeEdgeSet()
	{
			
		
		if (adjLists==null){
			System.out.println("Adjacency List has not been computed");
			return null;
		}
		
		int nAdj=adjLists.length;
		ArrayList edgeProb=new ArrayList();
		
		//for each start vertex, get the adjacency list, find the edge weights
		//find the sum of all the edge weights and assign the probabilities appropriately 
		//only the even entries (2*i: children of vertex i) hold out-edges
		for(int k=0; k<nAdj;k+=2){
			
			ArrayList outEdges=adjLists[k];
			int eStart=k/2;
				
			//each start -> end edge is listed once (computeAdjLists keeps no duplicates), so the
			//list's size is the total of the edge weights
			int nTotal=outEdges.size();
			
			//now we have the total number of edge vertices emanating from eStart
			//Go back compute prob for each adjacent end vertex for this start vertex
			for(int j=0; j<nTotal;j++){
				
				Integer eEnd=(Integer)outEdges.get(j);
				
				double transProb=(1.0)/nTotal;	
				
				CallGraphEdgeNum curEdgeNum=new CallGraphEdgeNum(eStart, eEnd.intValue(), transProb,0.0);
				//Add this edge to the edge list
				edgeProb.add(curEdgeNum);
			}
				
			
		}
		
		CallGraphEdgeNum[] edgeSetNum=new CallGraphEdgeNum[edgeProb.size()];
		edgeSetNum=(CallGraphEdgeNum[])edgeProb.toArray(edgeSetNum);
		
		return edgeSetNum;
	}

	
	public void cgBFS(){
		
		graphLayers=new HashMap();
		ArrayList curLayer=new ArrayList();
		// This sizing needs vCnt equal to the number of indexed vertices. An index out of that
		// range throws here.
		boolean[] vertexVisited=new boolean[vCnt];
		Arrays.fill(vertexVisited,false);
		
		//initialize 
		curLayer.add(new Integer(0));
		
		int lNum=0;
		vertexVisited[0]=true;
		
		while(!curLayer.isEmpty()){

			//Add current layer to the graphLayers map
			graphLayers.put(new Integer(lNum), curLayer);
			lNum++;
			
			int curLayerSize=curLayer.size();
			ArrayList nextLayer=new ArrayList();
			
			//declare nextVert, nextLayerVert so that we don't keep on allocating memory in each loop access
			int nextVert;
			ArrayList nextLayerVert;
			
			for(int k=0;k<curLayerSize;k++){
				
				nextVert=((Integer)curLayer.get(k)).intValue();
				//children of the current vertex
				nextLayerVert=adjLists[2*nextVert];
				
				if (nextLayerVert.isEmpty()) continue;
				
				for(int j=0;j<nextLayerVert.size();j++){
					
					Integer curVertInfo=(Integer)nextLayerVert.get(j);
					
					// A vertex is marked when it is first queued, so each vertex lands in exactly
					// one layer, the shallowest one reachable from the root.
					if(vertexVisited[curVertInfo.intValue()]) continue;
					vertexVisited[curVertInfo.intValue()]=true;
					
					nextLayer.add(curVertInfo);
					
				}
				
				
			}
			//remove all the duplicates 
			nextLayer=removeduplicates(nextLayer);
			
			
			curLayer=nextLayer;

		}//end while(!curLayer.isEmpty())

	
	}//end cgBFS
	
	
	//finds all the call paths from the root to the leaves
	public LinkedList[]	findAllCallPaths(){
		ArrayList curPartialPathsSet=new ArrayList();
		ArrayList nextPartialPathsSet;
		ArrayList allPaths=new ArrayList();
		
		LinkedList curPartPath=new LinkedList();
		
		//add root node
		curPartPath.add(new Integer(0));
		//Add to the current set
		curPartialPathsSet.add(curPartPath);
		
		// Paths grow one vertex per round until each one ends at a vertex with no children. A
		// cycle reachable from the root never reaches a leaf, so this loop would not end.
		while(!curPartialPathsSet.isEmpty()){
			
			Iterator it=curPartialPathsSet.iterator();
			
			nextPartialPathsSet=new ArrayList();
			
			//iterate through the current set of partial paths
			while (it.hasNext()){
				
				curPartPath=(LinkedList)it.next();
				int lastVert= ((Integer)curPartPath.getLast()).intValue();
				//we firstly look up all the neighbors of the lastVertex:  retrieve adj List
				ArrayList curAdjList=adjLists[2*lastVert];
				//extend the current partial path with each adjacent element
				Iterator itAdj=curAdjList.iterator();
				while(itAdj.hasNext()){
					int newVert= ((Integer)itAdj.next()).intValue();
					curPartPath.add(new Integer(newVert));
					//if this newAdded vertex has an empty adjList(leaf), then be 
					//done with this path
					if(adjLists[2*newVert].isEmpty()){
						// A copy is stored because curPartPath is reused and trimmed back by
						// removeLast below.
						allPaths.add(new LinkedList(curPartPath));						
					}
					else
						nextPartialPathsSet.add(new LinkedList(curPartPath));
					curPartPath.removeLast();
				}
			}
			//update the curPartialPathsSet with the nextPartialPathsSet
			curPartialPathsSet=new ArrayList(nextPartialPathsSet);					
		}
		
		//convert arraylist to LinkedList array  
		int nPaths=allPaths.size();
		LinkedList[]  allCallPaths=new LinkedList[nPaths];
		allCallPaths=(LinkedList[])allPaths.toArray(allCallPaths);
		
		return allCallPaths;
		
	}//end findAllCallPaths

	public HashMap computePathProb(LinkedList[] allCallPaths){
		
		HashMap pathProb=new HashMap();
		
		int nPaths=allCallPaths.length;
		for(int k=0; k<nPaths; k++){
			double pProb=1.0;
			double meanVal=0.0;
			LinkedList curPath=allCallPaths[k];
			Iterator it=curPath.iterator();
			Integer eStart=(Integer)it.next();
			
			while(it.hasNext()){
			
				Integer eEnd=(Integer) it.next();
				IntPoint curEdge=new IntPoint(eStart.intValue(),eEnd.intValue());
				// Every consecutive pair on the path needs an entry in transProbMap, otherwise get
				// returns null and unboxing throws.
				double curEdgeProb=((Double)transProbMap.get(curEdge)).doubleValue();
				pProb=pProb*curEdgeProb;
				DblPoint tmp=new DblPoint(1.0, 1.0);
				// tmp is always (1.0, 1.0), so this adds just curEdgeProb. meanVal is the sum of
				// the edge probabilities along the path.
				meanVal+=curEdgeProb*(tmp.getFirst()/tmp.getSecond());
				eStart=eEnd;
			}
	
			pathProb.put(curPath, new DblPoint(pProb, meanVal));
		}
		
		return pathProb;
		
	}


	public ArrayList remduplicatesandupdateprob(ArrayList inArray, Integer eStartInt){
		
		ArrayList outArray=new ArrayList();
		ArrayList cgEdges=new ArrayList();
		if(inArray.isEmpty()) return outArray;
		
		ArrayList tmp=new ArrayList(inArray);
		int n=0;
		int m=0;
		Integer eEnd;
		eEnd=(Integer)tmp.get(0);
		while(!tmp.isEmpty()){
			
			// The counting relies on List.remove(Object) deleting one occurrence per call. Each
			// pass removes one copy of eEnd and increments n, until none remain.
			boolean flag=tmp.remove(eEnd);
			if(flag){
				n++;
				continue;
			}
			
			outArray.add(eEnd);
			m+=n;
			cgEdges.add(new CallGraphEdgeNum(eStartInt.intValue(), eEnd.intValue(), (double)n, 0.0));
			
			eEnd=(Integer)tmp.get(0);
			n=0;
		}	
		outArray.add(eEnd);
		m+=n;
		cgEdges.add(new CallGraphEdgeNum(eStartInt.intValue(), eEnd.intValue(), (double)n, 0.0));
		
		Iterator it=cgEdges.iterator();
		while(it.hasNext()){
			CallGraphEdgeNum curEdge=(CallGraphEdgeNum)it.next();
			// Each distinct target gets probability count/total. For example, targets [2,2,3] give
			// n=2 and n=1 with m=3, so 2→0.667 and 3→0.333.
			double prob=curEdge.getEfr()/m;
			IntPoint cE=curEdge.getEdge();
			transProbMap.put(cE, new Double(prob));
		
		}
		return outArray;

	}

	public ArrayList removeduplicates(ArrayList inArray){
		
		ArrayList outArray=new ArrayList();
		if(inArray.isEmpty()) return outArray;
		
		ArrayList tmp=new ArrayList(inArray);
		Object el=inArray.get(0);
		outArray.add(el);
		
		while(true){
			
			// Every copy of el is removed before the next survivor is taken, so the output keeps
			// first-seen order with each element once.
			if(tmp.contains(el)){
				tmp.remove(el);
				continue;
			}
			if(tmp.isEmpty()) break;
			el=tmp.get(0);
			outArray.add(el);
		}
		
		return outArray;
	}	
	
	
	//public inner class holding the attributes of a node
	public class NodeAttributes{
		
		private int meID;
		private double mVal;
		private double vCnt;
	
		public NodeAttributes(int  _meID, double _mVal, double _vCnt){
			meID=_meID;
			mVal=_mVal;
			vCnt=_vCnt;
			
		}

		public int getMEID(){
			return meID;
		}

		
		public double getmVal(){
			return mVal;
		}
	
		public double getvCnt(){
			return vCnt;
		}
		
	}
	
	
	
}
