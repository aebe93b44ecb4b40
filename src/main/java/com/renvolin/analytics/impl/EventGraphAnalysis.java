package com.renvolin.analytics.impl;

import com.renvolin.analytics.Analysis;
import com.renvolin.analytics.AnalysisException;
import com.renvolin.analytics.AnalysisInput;
import com.renvolin.analytics.AnalysisResult;
import com.renvolin.util.EventEntry;

import java.util.ArrayList;
import java.util.Arrays;

/** 
	
	Class EventGraphAnalysis.java:		
	Methods for analysis of event graphs
*/

public class EventGraphAnalysis implements Analysis {

	/* Input parameters */
	private static final String Transactions 	= "Transctions";

	/* Output parameters */
	private static final String TransactionDistr = "ClusterID";
	private static final String ClusterCentroids = "ClusterCentroids";
	private static final String TransRanking = "TransRank";

	
	
	/* Transactions analysis.
		Computes distances between transactions (event graphs) and splits these graphs into classes 
		according to the computed distances	*/
	
	public void compute(AnalysisInput input, AnalysisResult output) throws AnalysisException {
	    	
		Object[] transactionRoots = input.getObjectValues(Transactions);
	
		int nEventGraphs = transactionRoots.length;

	/* Pair-wise transaction edit distances */
	    	
		double[][] simMatrix = new double[nEventGraphs][nEventGraphs];
		boolean[] graphComparison = new boolean[nEventGraphs];
		Arrays.fill(graphComparison, false);
		
		
		for(int k=0; k<nEventGraphs; k++){
		
			/* current transaction graph is transactionRoots[k].
			 	transactionRoots[k] is the root of the current transaction */
			EventEntry curEntryPoint = (EventEntry)transactionRoots[k];
			EventGraphNode curRoot = new EventGraphNode(curEntryPoint);
			EventGraph curTrans = new EventGraph(curRoot);
			curTrans.computeAdjacencyLists();
			curTrans.computeParentSet();
			
			
			// Always true at this point, since only index k is ever set; each pair j >= k is
			// computed once and mirrored.
			if(!graphComparison[k]){

			  graphComparison[k] = true;
			  // Computed but unused. It is the offset of row k in a packed upper triangle, e.g.
			  // n=4, k=1 gives (8-1+1)*1/2 = 4.
			  int startPos = (2*nEventGraphs-k+1)*k/2;
	
				// Starts at j=k, so the diagonal holds each graph's distance to itself. The graph
				// for j is rebuilt on every pass, which gives O(n²) graph constructions.
				for(int j=k; j<nEventGraphs; j++){
					EventEntry nextEntryPoint = (EventEntry)transactionRoots[j];
					EventGraphNode nextRoot = new EventGraphNode(nextEntryPoint);
					EventGraph nextTrans = new EventGraph(nextRoot);
					nextTrans.computeAdjacencyLists();
					nextTrans.computeParentSet();

		   			double curDist = curTrans.compEditDist(nextTrans);

					/* treat small differences in the edit distances as reflection of the
						equivalence of the corresponding transaction graphs	*/
		   			double tmpVal = ((int)(Math.rint(100*curDist)))/100.0; 
	    			simMatrix[k][j] = tmpVal;
					simMatrix[j][k] = tmpVal;
					}
		  		}
			}
			
	/* Build MST on transaction distances similarity matrix */		

		GraphMST trMST = new GraphMST(simMatrix, 0);
		
		int[] indMST = trMST.getInd();
 		trMST.getWeights();
	    ArrayList clusters;
	    int minCluster = 5;	
		double thr = 0.3;
		// Clusters need at least minCluster members with threshold 0.3. Each cluster is an
		// IntPoint range of positions in the MST ordering.
		clusters = trMST.compClusters(minCluster, thr);
	    
			/* Find clusters centroids i.e. cluster transactions which have the smallest overall edit distances
				to all other transactions in the cluster */			    
		int[] centroids = trMST.computeClusterCentroids(clusters, simMatrix);
		
		/* Assign cluster IDs to transactions and mark cluster centroids */
		int numClusters = clusters.size();
        int[] clusterIDs = new int[nEventGraphs];
	    int[] clCenter = new int[nEventGraphs];
		Arrays.fill(clCenter, 0);
        for (int k=0; k<numClusters; k++){
        	IntPoint curCluster = (IntPoint)(clusters.get(k));
        	int clLeft = curCluster.getFirst();
        	int clRight = curCluster.getSecond();
			int centerIndex = centroids[k];
			clCenter[centerIndex] = 1;
	        // clRight is excluded: it is the next cluster's first position, or the end sentinel
	        // of indMST for the last cluster, so every transaction gets exactly one ID.
	        for (int j=clLeft; j<clRight; j++){
	        	int curInd = indMST[j];
	        	clusterIDs[curInd] = k;
	        }	        
        }
        
        /* Compute ranks of transactions within clusters */
		int[] trRanks = computeTrunsRanking(10, clusters, simMatrix, indMST, centroids);
		
        output.setIntValues(TransactionDistr, clusterIDs); 	
		output.setIntValues(ClusterCentroids, clCenter); 
		output.setIntValues(TransRanking, trRanks); 

		}
		

   	/* Find rank of transaction
   	   Rank 0 corresponds to the transactions closest to the cluster centroid;
   	   distances outside all rank intervals get rank nRanks */
	public int findRank(double dMin, double dMax, int nRanks, double curD){
		int rank = -1;
		// The step splits [dMin,dMax] into nRanks equal intervals; the last one includes dMax,
		// and an equal dMin and dMax puts that distance in rank 0.
		double step = (dMax-dMin)/(double)nRanks;
		for (int k=0; k<nRanks; k++) {
			if (curD >= dMin + k*step && (curD < dMin + (k+1)*step || ((k == nRanks-1 || step == 0) && curD <= dMax))) {
				rank = k;
				break;
			}
		}
		if(rank < 0)
			rank = nRanks;
		return rank;
		}


	/* Compute ranks of transactions in clusters */
	public int[] computeTrunsRanking(int nRanks, ArrayList clusters, double[][] simMatrix, int[] indMST, int[] centroids) {
    	int nEventGraphs = simMatrix[0].length;
    	int[] transRanks = new int[nEventGraphs];
		int numClusters = clusters.size();
        for (int k=0; k<numClusters; k++){
        	IntPoint curCluster = (IntPoint)(clusters.get(k));
			int clCentroid = centroids[k];
        	int clLeft = curCluster.getFirst();
        	int clRight = curCluster.getSecond();
			// The start values 100 and -1 assume distances lie between them; an empty range leaves
			// dMin above dMax.
			double dMin = 100.0;
			double dMax = -1.0;
        	/* find simirality interval within the cluster */
	        for (int j=clLeft; j<clRight; j++){
	        	int curInd = indMST[j];
	        	dMin = Math.min(dMin, simMatrix[clCentroid][curInd]);
	        	dMax = Math.max(dMax, simMatrix[clCentroid][curInd]);
	        }
	        /* assign ranks within the cluster */
	        for (int j=clLeft; j<clRight; j++){
	        	int curInd = indMST[j];
	        	int tRank = findRank(dMin, dMax, nRanks, simMatrix[clCentroid][curInd]);
	        	transRanks[curInd] = tRank;
	        }
        }
		return transRanks;
		}
		
}
