/*
 * Declares the top-level model record: naming, classification and deployment Strings, plus nested
 * objects for the graph (XmlGraph), the schema (XmlFlowModelSchema) and the managed entity
 * (XmlManagedEntity). The edge and node base-ID maps, the node-by-ID map and the counters are all
 * raw Lists with getters only, so the interface gives no way to replace any of them.
 */
package com.renvolin.xmlbinding.xsd;

public interface XmlFlowModel {
    /**
     * The element type is not declared here, so whoever reads this list must cast each element.
     */
    public java.util.List getFlowEdgeBaseIDMap();
    
    public java.lang.String getClassname();
    
    public void setClassname(java.lang.String newClassname);
    
    public java.lang.String getType();
    
    public void setType(java.lang.String newType);
    
    public java.lang.String getWebAppName();
    
    public void setWebAppName(java.lang.String newWebAppName);
    
    /**
     * Typed as XmlGraph, not XmlFlowModelGraph, although both declare the same members.
     */
    public com.renvolin.xmlbinding.xsd.XmlGraph getFlowGraph();
    
    public void setFlowGraph(com.renvolin.xmlbinding.xsd.XmlGraph newFlowGraph);
    
    public java.util.List getFlowNodeBaseIDMap();
    
    /**
     * Held as a String, so this interface imposes no date format or parsing.
     */
    public java.lang.String getDate();
    
    public void setDate(java.lang.String newDate);
    
    public java.util.List getNodeByIDMap();
    
    public java.lang.String getApplicationName();
    
    public void setApplicationName(java.lang.String newApplicationName);
    
    public com.renvolin.xmlbinding.xsd.XmlFlowModelSchema getFlowModelSchema();
    
    public void setFlowModelSchema(com.renvolin.xmlbinding.xsd.XmlFlowModelSchema newFlowModelSchema);
    
    public java.lang.String getDeploymentID();
    
    public void setDeploymentID(java.lang.String newDeploymentID);
    
    public java.lang.String getProcessClassName();
    
    public void setProcessClassName(java.lang.String newProcessClassName);
    
    public java.util.List getCounters();
    
    public java.lang.String getServiceURI();
    
    public void setServiceURI(java.lang.String newServiceURI);
    
    public com.renvolin.xmlbinding.xsd.XmlManagedEntity getManagedEntity();
    
    public void setManagedEntity(com.renvolin.xmlbinding.xsd.XmlManagedEntity newManagedEntity);
    
    public java.lang.String getWhatis();
    
    public void setWhatis(java.lang.String newWhatis);
    
    public java.lang.String getName();
    
    public void setName(java.lang.String newName);
    
    public java.lang.String getProcessType();
    
    public void setProcessType(java.lang.String newProcessType);
    
}
