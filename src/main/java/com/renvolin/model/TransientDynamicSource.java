package com.renvolin.model;

import com.renvolin.model.meta.MetaSourceIF;

/**
 * Source of node on a dynamic graph memorizing the corresponding properties in 
 * the repository.
 */
public class TransientDynamicSource implements MetaSourceIF {

    //
    // IVars
    //

    private String _name;

    //
    // CTORS
    //

    public TransientDynamicSource(String name) {
        _name = name;
    }

    //
    // ACCESSORS
    //

    public final String getSourceID() {
        return _name;
    }

    /**
     * Source type and source ID both return the name passed to the constructor.
     */
    public final String getSourceType() {
        return _name;
    }

    /**
     * The source name is a fixed constant, whatever name was given.
     */
    public final String getSourceName() {
        return "MIP";
    }

    public final String getLifecycleSemantic() {
        return "Dynamic";
    }
}
