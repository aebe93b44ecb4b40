/*
 * Named dependency graph that keeps vertices and edges in two raw Lists.
 */
package com.renvolin.xmlbinding.xsd;

import java.util.List;

public interface DependencyGraphType {
    List getEdge();

    String getName();

    void setName(String name);

    List getVertex();
}
