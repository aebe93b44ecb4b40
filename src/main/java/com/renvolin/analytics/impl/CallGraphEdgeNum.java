/*
 * Holds an edge as integer vertex indices with a weight and a mean value; computeEdgeSet stores
 * 1/n transition probabilities in the weight slot.
 */
package com.renvolin.analytics.impl;

public class CallGraphEdgeNum {
	
	private int eStart;
	private int eEnd;
	private double eFreq;
	private double mVal;
	
	public CallGraphEdgeNum(){
		eStart=-1;
		eEnd=-1;
		eFreq=0.0;
		mVal=0.0;
			
	}

	public CallGraphEdgeNum(int _eS, int _eE, double _fr, double _mVal){
		eStart=_eS;
		eEnd=_eE;
		eFreq=_fr;
		mVal=_mVal;
		
	}
	
	public double getEfr(){
		return eFreq;
	}

	public IntPoint getEdge(){
	
		return new IntPoint(eStart,eEnd);
	}
	
	public void setEfreq(double _fr ){
		eFreq=_fr;
	}

	@Override
	public boolean equals(Object other){
		
		if (other instanceof CallGraphEdgeNum){
			
			CallGraphEdgeNum edge2=(CallGraphEdgeNum)other;
			// The weight is compared but the mean value is not, so the same index pair with
			// different weights counts as two edges.
			return (eStart==edge2.eStart &&
					eEnd==edge2.eEnd  &&
					eFreq==edge2.eFreq   );
			
		}
		else
			return false;
				
	}
		
}
