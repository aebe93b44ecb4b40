/*
 * Read-only accessors describing an indexed call: field reference and type, called method, index
 * and owning InstrumentableMethod.
 */
package com.renvolin.java;

public interface InstrumentableIndexedCall {

    public String getFullyQualifiedIndexName();

    public String getFieldReference();

    public String getFieldReferenceType();

    public String getCalledMethod();

    public int getIndex();

    public InstrumentableMethod getInstrumentableMethod();

}
