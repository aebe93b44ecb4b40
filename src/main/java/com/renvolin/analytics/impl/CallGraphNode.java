package com.renvolin.analytics.impl;

//****************************************************************
// Class for model of nodes in the call graph
//****************************************************************
public class CallGraphNode {

	/**
	 * Node identity is the four string IDs; degrees, index, values and meID are mutable payload
	 * outside equals and hashCode.
	 */
	private String instanceClassID;
	private String methodID;
	private String entryPointID;
	private String entryPointTypeID;
	private int degIn;
	private int degOut;
	private int indEx;
	private boolean entryPoint;
	private double mValue;
	private double vCount;
	private int meID;

	
//Default constructor
	public CallGraphNode() {
		// This constructor sets all four IDs to empty strings.
		instanceClassID = new String("");
		methodID = new String("");
		entryPointID = new String("");
		entryPointTypeID = new String("");
		degIn = 0;
		degOut = 0;
		indEx = 0;
		mValue = 0.0;
		vCount = 0.0;
		meID = 0;
	}

//Non-default constructor
	public CallGraphNode(int _meID, String _instClassID, String _methodID,
			String _epID, String _epTypeID) {

		// All four IDs must be non-null; new String throws on null.
		instanceClassID = new String(_instClassID);
		methodID = new String(_methodID);
		entryPointID = new String(_epID);
		entryPointTypeID = new String(_epTypeID);

		degIn = 0;
		degOut = 0;
		indEx = 0;
		entryPoint = false;
		
		mValue = 0.0;
		vCount = 0.0;
		meID = _meID;

	}

//Copy constructor
	public CallGraphNode(CallGraphNode cgNode) {

		instanceClassID = cgNode.get_instanceClassID();
		methodID = cgNode.get_methodID();
		entryPointID = cgNode.getEntryPointID();
		entryPointTypeID = cgNode.getEntryPointTypeID();
		degIn = cgNode.getDegIn();
		degOut = cgNode.getDegOut();
		indEx = cgNode.getIndex();
		entryPoint = cgNode.getEntryPoint();
		mValue = cgNode.getMValue();
		vCount = cgNode.getVCount();
		meID = cgNode.get_meID();
	}

	public int get_meID() {
		return meID;
	}

	public String getEntryPointID() {
		return entryPointID;
	}

	public String getEntryPointTypeID() {
		return entryPointTypeID;
	}

	public void setIndex(int _ind) {
		indEx = _ind;
	}
	
	public void setDegIn(int _degIn) {
		degIn = _degIn;
	}

	public void setDegOut(int _degOut) {
		degOut = _degOut;
	}

	public void setEntryPoint(boolean _ePoint) {
		entryPoint = _ePoint;
	}

	public void setMethodID(String _methodID) {
		// A node already in a hash-based collection can no longer be found there under its old
		// hash once methodID changes.
		methodID = new String(_methodID);
	}

	public void setMEID(int _meID) {
		meID = _meID;
	}

	public boolean getEntryPoint() {
		return entryPoint;
	}

	public int getIndex() {
		return indEx;
	}

	public void setMValue(double _mValue) {
		mValue = _mValue;
	}

	public double getMValue() {
		return mValue;
	}

	public void setVCount(double _vC) {
		vCount = _vC;
	}

	public double getVCount() {
		return vCount;
	}

	public String get_instanceClassID() {
		return instanceClassID;
	}

	public String get_methodID() {
		return methodID;
	}
	
	public int hashCode() {
		return instanceClassID.hashCode() ^ methodID.hashCode() ^ entryPointID.hashCode()
				^ entryPointTypeID.hashCode();
	}

	public int getDegIn() {
		return degIn;
	}

	public int getDegOut() {
		return degOut;
	}

	/**
	 * Equal nodes share all four IDs and so share their hash; meID and the numeric fields do not take
	 * part.
	 */
	public boolean equals(Object _callGraphNode) {
		if ((_callGraphNode instanceof CallGraphNode) == true) {
			if (instanceClassID.equals(((CallGraphNode) _callGraphNode)
					.get_instanceClassID())
					&& methodID.equals(((CallGraphNode) _callGraphNode)
							.get_methodID())
					&& entryPointID.equals(((CallGraphNode) _callGraphNode)
							.getEntryPointID())
					&& entryPointTypeID.equals(((CallGraphNode) _callGraphNode)
							.getEntryPointTypeID())) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
}
