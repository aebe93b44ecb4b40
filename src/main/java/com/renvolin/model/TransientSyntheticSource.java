package com.renvolin.model;

import com.renvolin.model.meta.MetaSourceIF;

/**
 * Source of node on a dynamic graph memorizing the corresponding properties in 
 * the repository.
 */
public class TransientSyntheticSource implements MetaSourceIF   {

    //
    // IVars
    //

    private String _name;

    //
    // CTORS
    //

    public TransientSyntheticSource(String name) {_name = name;}

    //
    // ACCESSORS
    //

    public final String getSourceID() {return _name;}
    /**
     * ID, type and name all return the single constructor argument; only the lifecycle semantic is
     * fixed.
     */
    public final String getSourceType() {return _name;}
    public final String getSourceName() {return _name;}
    public final String getLifecycleSemantic() {return "Synthetic";}
}
