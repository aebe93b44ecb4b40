/*
 * Carries only a name string for a conjunctive query.
 */
package com.renvolin.xmlbinding.xsd;

public interface ConjunctiveQueryType {
    String getName();

    void setName(String name);
}
