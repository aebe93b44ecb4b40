/*
 * Records a mapping from an abstract type name to a concrete type and ID. A provider object is
 * attached later through setProviderInstance and stays null until then, since the constructor does
 * not set it.
 */
package com.renvolin.mip;

public class Binding {
    private String _abstractType;
    private String _concreteType;
    private String _concreteID;

    private Object _providerInstance;

    public Binding(String abstractType, String concreteType, String concreteID) {
        _abstractType = abstractType;
        _concreteType = concreteType;
        _concreteID = concreteID;
    }

    public String get_abstractType() {
        return _abstractType;
    }

    public String get_concreteType() {
        return _concreteType;
    }

    public String get_concreteID() {
        return _concreteID;
    }

    public Object getProviderInstance() {
        return _providerInstance;
    }

    public void setProviderInstance(Object providerInstance) {
        _providerInstance = providerInstance;
    }
}
