/*
 * A graph node identified only by its name, which decides hash, equality and ordering, so vertices
 * with different attributes but the same name are the same node. An id map holds the entity's
 * attributes under fixed keys such as classID, methodID and entityTypeID, which the getters read
 * directly. getDisplayName and getLabel derive a readable label from those keys.
 */
package com.renvolin.model;

import com.renvolin.model.graph.GraphVertex;
import com.renvolin.model.meta.ManagedEntity;

import java.util.HashMap;

public class J2EEDependencyVertex extends GraphVertex implements Comparable, java.lang.Cloneable {

    private String _parentName;

    /**
     * Stored as passed in; the constructor does not copy it, but clone does.
     */
    private java.util.Map _idMap;

    private int _distance;

    private boolean _external;

    /** Initialize a new vertex */
    public J2EEDependencyVertex(String name, java.util.Map idMap, String parentName) {
        super(name, "J2EEDependencyVertex", null);
        _idMap = idMap;
        _parentName = parentName;
    }

    public java.util.Map getIDMap() {
        return _idMap;
    }

    public String getClassName() {
        return (String) _idMap.get("classID");
    }

    public String getComponentId() {
        return (String) _idMap.get("componentID");
    }


    public String getMethod() {
        return (String) _idMap.get("methodID");
    }

    public String getModuleId() {
        return (String) _idMap.get("moduleID");
    }

    public String getResource() {
        return (String) _idMap.get("resourceID");
    }

    public String getDomain() {
        return (String) _idMap.get("domainID");
    }

    public String getApplication() {
        return (String) _idMap.get("applicationID");
    }

    public String getInfrastructure() {
        return (String) _idMap.get("infrastructureID");
    }

    /**
     * API, portal and Producer types use displayNameID directly. Other types use the first key
     * present, in this order: method as className.methodName, class, reference, component, module,
     * then displayNameID.
     */
    public String getDisplayName() {
        StringBuffer sb = new StringBuffer();

        String refId = (String) _idMap.get("referenceID");
        String moduleId = (String) _idMap.get("moduleID");
        String componentId = (String) _idMap.get("componentID");
        String className = (String) _idMap.get("classID");
        String methodName = (String) _idMap.get("methodID");

        if (getJ2EEType().startsWith("J2EE.API") ||
            getJ2EEType().startsWith("BEA.Portal") ||
            getJ2EEType().startsWith("IBM.Portal") ||
            getJ2EEType().endsWith("Producer")) {
            sb.append(_idMap.get("displayNameID"));
        } else {
            // With classID "Foo" and methodID "bar" this gives "Foo.bar"; className is appended as
            // is, even when absent.
            if (methodName != null)
                sb.append(className + "." + methodName);
            else  if (className != null) {
                sb.append(className);
            } else if (refId != null) {
                sb.append(refId);
            } else if (componentId != null) {
                sb.append(componentId);
            } else if (moduleId != null) {
                sb.append(moduleId);
            } else {
                // StringBuffer appends the text "null" when displayNameID is absent too.
                sb.append((String) _idMap.get("displayNameID"));
            }
        }

        return sb.toString();
    }

    /**
     * JSP servlets are labelled by servletID; this type requires servletTypeID, and JSP servlets
     * also require servletID, or toString throws NullPointerException.
     */
    public String getLabel()
    {
        if(getJ2EEType().equals("J2EE.Component.WebApp.Servlet.Instrumentable"))
        {
            String servletTypeID = getIDMap().get("servletTypeID").toString();
            if(servletTypeID.equals("JSP")) {
               return getIDMap().get("servletID").toString();
            }
            else {
               return getDisplayName();
            }
        }
        else {
            return getDisplayName();
        }
    }

    public String getJ2EEType() {
        return (String) _idMap.get("entityTypeID");
    }

    public void setManagedEntity(ManagedEntity managedEntity) {
        // Sets the inherited _managedEntity field.
        _managedEntity = managedEntity;
    }

    public String getParentName() {
        return _parentName;
    }

    public String toString() {
        return getName();
    }

    /**
     * Orders by name, matching equals, so sorted collections and hash collections agree on which
     * vertices are the same.
     */
    public int compareTo(Object obj) {
        J2EEDependencyVertex v = (J2EEDependencyVertex) obj;
        return this.getName().compareTo(v.getName());
    }

    public int getDistance() {
        return _distance;
    }

    public void setDistance(int distance) {
        _distance = distance;
    }

    public int hashCode() {
        return getName().hashCode();
    }

    public boolean equals(Object obj) {
        if (obj instanceof J2EEDependencyVertex)
            return getName().equals(((J2EEDependencyVertex) obj).getName());
        else
            return false;
    }

    public final boolean isExternal() {
        return _external;
    }

    public final void setExternal(boolean external) {
        _external = external;
    }

    /**
     * Shallow copy with its own id map, so changing the clone's attributes leaves this vertex
     * unchanged; returns null if super.clone fails.
     */
    public Object clone()
    {
        try {
            J2EEDependencyVertex clone = (J2EEDependencyVertex) super.clone();
            clone._idMap = new HashMap(_idMap);
            return clone;
        } catch (Exception e) {
            return null;
        }
    }
    
}
