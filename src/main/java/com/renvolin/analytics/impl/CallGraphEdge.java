/*
 * Represents one caller-to-callee edge between two call graph nodes, keyed by both nodes plus
 * entry point ID and type. It carries a call frequency and a mean value that createEdgeSet sums
 * when it meets the same edge again.
 */
package com.renvolin.analytics.impl;

public class CallGraphEdge{
	private CallGraphNode cge_Start;
	private CallGraphNode cge_End;
	
	
	//edge key
	private String entryPointID;
	private String entryPointTypeID;
	
	/**
	 * Computed once in the constructor from the two node hashes only, so edges that differ just in
	 * entry point share a hash code while equals still tells them apart.
	 */
	private int hCode;

	//frequency of occurence of this stack edge 
	private double eFreq;
	
	//response time of this call 
	private double mVal;
	
	public CallGraphEdge(){
		
		cge_Start=new CallGraphNode();
		cge_End=new CallGraphNode();
		entryPointID="";
		entryPointTypeID="";
		eFreq=0.0;
		mVal=0.0;
		hCode=0;
	}
	
	public CallGraphEdge(CallGraphNode _eStart, CallGraphNode _eEnd, String _epID, String _epTypeID, double _freq, double _mVal  ){

		cge_Start=new CallGraphNode(_eStart);
		cge_End=new CallGraphNode(_eEnd);
		
		
		entryPointID=new String(_epID);
		entryPointTypeID=new String(_epTypeID);
		eFreq=_freq;
		mVal=_mVal;
		hCode=cge_Start.hashCode() ^ cge_End.hashCode();
	
		
	}
	
	
	
	public double getMval(){
		return mVal;
	}
	
	@Override
	public int hashCode(){
		return hCode;
	}
	
	public void setFreq(double _freq){
		eFreq=_freq;
	}
	
	public double getFreq(){
		return eFreq;
	}
	
	public CallGraphNode  getStart(){
		return cge_Start;
	}
	
	public CallGraphNode  getEnd(){
		return cge_End;
	}
	
	
	
	@Override
	public boolean equals(Object other){
		// Frequency and mean value are left out, so indexOf in createEdgeSet finds an earlier edge
		// with other totals and merges into it.
		if(other instanceof CallGraphEdge){
			CallGraphEdge _cge=(CallGraphEdge)other;
			return (cge_Start.equals(_cge.cge_Start) && 
					cge_End.equals(_cge.cge_End)     && 
					entryPointID.equals(_cge.entryPointID) &&
					entryPointTypeID.equals(_cge.entryPointTypeID));
		}
		else
			return false;
		
	}	
	
	
}
