/*
 * Declares schema-level Strings (class name, dynamic graph, whatis, name) and a raw, setter-less
 * list named as a nodes-by-type-ID map.
 */
package com.renvolin.xmlbinding.xsd;

public interface XmlFlowModelSchema {
    public java.lang.String getClassname();
    
    public void setClassname(java.lang.String newClassname);
    
    public java.util.List getNodesByTypeIDMap();
    
    /**
     * The dynamic graph is a String, not a graph object.
     */
    public java.lang.String getDynamicGraph();
    
    public void setDynamicGraph(java.lang.String newDynamicGraph);
    
    public java.lang.String getWhatis();
    
    public void setWhatis(java.lang.String newWhatis);
    
    public java.lang.String getName();
    
    public void setName(java.lang.String newName);
    
}
