/*
 * Provider reply of type PD_PROBEPOINT_REPLY that pairs a request sequence number with three
 * parallel ID arrays. Index i in each array belongs to the same entry.
 */
package com.renvolin.common;

/**
 * Reply to a probe point request.
 */


public class ProbePointReply extends ProviderData {

    private static final String LOG_TAG = "ProbePointReply";

    private final long _reqSeqNum;
    private final int[] _elementIDs;
    private final int[] _meIDs;
    private final int[] _concreteIDs;

    public ProbePointReply (long reqSeqNum, int[] elementIDs, int[] meIDs, int[] concreteIDs) {
        super(PD_PROBEPOINT_REPLY);

        _reqSeqNum = reqSeqNum;
		// All three arrays must have the same length, each checked against concreteIDs. A null
		// array fails with NullPointerException here.
		if(elementIDs.length != concreteIDs.length)
		{
            throw(new IllegalArgumentException("length mismatch, "+
				"elementIDs "+elementIDs.length+" "+
				"concreteIDs "+concreteIDs.length));

		}
        if(meIDs.length != concreteIDs.length)
        {
            throw(new IllegalArgumentException("length mismatch, "+
                "meIDs "+meIDs.length+" "+
                "concreteIDs "+concreteIDs.length));

        }

        // The arrays are kept by reference and the getters hand out those same arrays, so later
        // changes on either side show through.
        _elementIDs = elementIDs;
        _meIDs = meIDs;
        _concreteIDs = concreteIDs;
    }

    public String getName () {
        return "ProbePointReply";
    }

    public long getRequestSeqNum(){
        return _reqSeqNum;
    }

	public int[] getElementIDs(){
		return _elementIDs;
	}

    public int[] getManagedEntityIDs(){
        return _meIDs;
    }

	public int[] getConcreteIDs(){
		return _concreteIDs;
	}
}
