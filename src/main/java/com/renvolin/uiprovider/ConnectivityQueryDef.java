/*
 * Holds the settings of a connectivity query: a vertex name, a numeric graph ID and a direction
 * type. ConnectivityQuery reads the type and compares it with its inbound, outbound and all
 * constants.
 */
package com.renvolin.uiprovider;

public class ConnectivityQueryDef extends AbstractQueryDef {

	private String  _vertexName;
	private long    _graphID;
	private String _type;
	
    public ConnectivityQueryDef(String name) {
        super(name);
    }
    
    public Object clone() {
      ConnectivityQueryDef clonedThis = (ConnectivityQueryDef) super.clone();
      return clonedThis;
    }

    public String getVertexName() { return _vertexName; }
    public void setVertexName(String vertexName) {
    	_vertexName = vertexName;
    }
    public long getGraphID() { return _graphID; }
    public void setGraphID(long graphID) {
    	_graphID = graphID;
    }
    
    public String getType() {
    	return _type;
    }
    public void setType(String type) {
    	_type = type;
    }
    
}
