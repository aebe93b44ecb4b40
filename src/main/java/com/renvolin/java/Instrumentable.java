package com.renvolin.java;

import com.renvolin.model.ModelManagedEntityWrapper;
import com.renvolin.model.meta.ManagedEntity;

import java.util.Map;
import java.util.Set;

/**
 *  Provider agnostic concept of an object that can be 
 *  instrumented. Object here represents a 'tech domain'
 *  object and not a java.lang.Object. So Entity Bean,
 *  Servlet, Portlet, Filter etc.
 */
public interface Instrumentable {

    /**
     * Where can this class load up 
     * discovered collaborating classes from
     */
    public ClassRepository getClassRepository();
    
    /**
     * return the method signature of this class
     * this could mean the java method signatures,
     * external xml based signatures, EJB DD signatures
     * etc. 
     */
    public String getSignature();
    
    /**
     * What name do we refer to this class by in the
     * application
     */
    public void setAppName(String appName);
    
    /**
     * What name do we refer to this class by in the
     * application
     */
    public String getAppName();
    
    /**
     * ordinary class name
     */
    public void setClassName(String name);
    
    /**
     * ordinary class name
     */
    public String getClassName();
    
    /**
     * Takes the fully qualified name, as opposed to the plain name in setClassName.
     */
    public void setFullyQualifiedClassName(String name);
    
    public String getFullyQualifiedClassName();
    
    /**
     * Takes the package name as its own value, apart from the class name.
     */
    public void setPackageName(String name);
    
    public String getPackageName();
                
    /**
     * Query the Instrumentable instance for information regarding the internals
     * of the instrumentable type.
     */
    public Map getMethodsBySemantic(String semantic);
    
    /**
     * Callback to set the ManagedEntity instance identified as
     * relating to this application run-time entity.
     */
    public void setManagedEntity(ManagedEntity entity);
    
    
    /**
     * Getter for wrapped ManagedEntity
     */
    public ModelManagedEntityWrapper getManagedEntityWrapper();
    
    /**
     * Getter for the ManagedEntity associated with a particular
     * resource 'session' of an application.
     */
    public ManagedEntity getManagedEntity();
    
    
    /**
     *  Generate a type that maps onto either an abstract resource of an 
     *  application such as an EJB or to some technology abstraction such
     *  as a JMS or JDBC connection.
     */ 
    public String getAbstractType();
    
    /**
     * Looks up one method of this instrumentable by its name.
     */
    public InstrumentableMethod getInstrumentableMethod(String methodName);
    
    /**
     * Gives the methods of this instrumentable as a Set.
     */
    public Set getInstrumentableMethods();

}
