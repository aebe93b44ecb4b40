/*
 * Named call graph that keeps methods and method calls in two raw Lists.
 */
package com.renvolin.xmlbinding.xsd;

import java.util.List;

public interface CallGraphType {
    List getMethodCall();

    String getName();

    void setName(String name);

    List getMethods();
}
