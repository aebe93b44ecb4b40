package com.renvolin.xmlbinding.xsd;

import java.util.List;

/**
 * Holds a raw list of graph operations with no setter; edit the returned list.
 */
public interface GraphOperationsType {

    List getGraphOperation();
}
