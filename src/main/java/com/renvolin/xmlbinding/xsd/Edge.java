package com.renvolin.xmlbinding.xsd;

import java.util.List;

/**
 * Graph edge with source and dest strings, a separate edgeSource string, and a type string. Its
 * attributes are kept in a raw List.
 */
public interface Edge {
    String getType();

    void setType(String type);

    List getAttribute();

    String getEdgeSource();

    void setEdgeSource(String edgeSource);

    String getDest();

    void setDest(String dest);

    String getSource();

    void setSource(String source);
}
