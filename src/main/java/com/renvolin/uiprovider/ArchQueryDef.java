/*
 * Carries the settings of an architecture query as independent mutable properties layered on
 * AbstractQueryDef, which receives the query name. Nothing here checks ranges or relates one
 * setting to another. Each setter stores its argument unchanged and each getter returns the stored
 * value, so a Set or List passed in stays shared with the caller and with anyone who later reads
 * it.
 */
package com.renvolin.uiprovider;

import java.util.List;
import java.util.Set;

public class ArchQueryDef extends AbstractQueryDef {

    private String _connectivity;

    private String _layout;

    private int _nodeLimit;

    private int _maxOutgoingDistance;

    /**
     * Incoming distance starts at 1, while the outgoing distance, node limit and flags keep the
     * Java defaults of 0 and false until set.
     */
    private int _maxIncomingDistance = 1;

    private boolean _showInboundEdge;

    private boolean _showLocalEdgeOnly;

    /**
     * These collections are raw Sets and a raw List, so this class fixes no element type, and each
     * of these fields stays null until its setter runs.
     */
    private java.util.Set _localTypes;

    private java.util.Set _externalTypes;
    
    private java.util.Set _edgeTypes;
    
    private boolean _queryMetricForDynamicEdge;
    
    private boolean _topology;
    
    private List _dataAttachments;
    

    /**
     * Final, like the topology and data attachment accessors, so subclasses cannot change how
     * these values are stored.
     */
    public final java.util.Set getEdgeTypes() {
        return _edgeTypes;
    }


    public final void setEdgeTypes( java.util.Set edgeTypes ) {
        _edgeTypes = edgeTypes;
    }


    public ArchQueryDef( String name ) {
        super( name );
    }


    /**
     * Copies only through the superclass clone and adds no handling of its own, so whether the
     * clone shares these sets and this list with the original is decided there.
     */
    public Object clone() {
        ArchQueryDef clonedThis = (ArchQueryDef) super.clone();
        return clonedThis;
    }


    public String getConnectivity() {
        return _connectivity;
    }


    public void setConnectivity( String connectivity ) {
        _connectivity = connectivity;
    }


    public String getLayout() {
        return _layout;
    }


    public void setLayout( String layout ) {
        _layout = layout;
    }


    public int getNodeLimit() {
        return _nodeLimit;
    }


    public void setNodeLimit( int nodeLimit ) {
        _nodeLimit = nodeLimit;
    }


    public int getMaxOutgoingDistance() {
        return _maxOutgoingDistance;
    }


    public int getMaxIncomingDistance() {
        return _maxIncomingDistance;
    }


    public void setMaxOutgoingDistance( int maxOutgoingDistance ) {
        _maxOutgoingDistance = maxOutgoingDistance;
    }


    public void setMaxIncomingDistance( int maxIncomingDistance ) {
        _maxIncomingDistance = maxIncomingDistance;
    }


    public boolean isShowInboundEdge() {
        return _showInboundEdge;
    }


    public void setShowInboundEdge( boolean showInboundEdge ) {
        _showInboundEdge = showInboundEdge;
    }


    public boolean isShowLocalEdgeOnly() {
        return _showLocalEdgeOnly;
    }


    public void setShowLocalEdgeOnly( boolean showLocalEdgeOnly ) {
        _showLocalEdgeOnly = showLocalEdgeOnly;
    }


    public java.util.Set getExternalTypes() {
        return _externalTypes;
    }


    public void setExternalTypes( java.util.Set types ) {
        _externalTypes = types;
    }


    public java.util.Set getLocalTypes() {
        return _localTypes;
    }


    public void setLocalTypes( java.util.Set types ) {
        _localTypes = types;
    }
    
    
    public boolean isQueryMetricForDynamicEdge() {
    		return _queryMetricForDynamicEdge;
    }
    
    
    public void setQueryMetricForDynamicEdge( boolean queryMetricForDynamicEdge ) {
    	    _queryMetricForDynamicEdge = queryMetricForDynamicEdge;
    }


	  public final boolean isTopology() {
		    return _topology;
	  }


	  public final void setTopology( boolean topology ) {
		    _topology = topology;
	  }


	  public final void setDataAttachments( List dataAttachments ) {
		    _dataAttachments = dataAttachments;
	  }


	  public final List getDataAttachments() {
		    return _dataAttachments;
	  }
}
