package com.renvolin.xmlbinding.xsd;

import java.util.List;

/**
 * Holds three separate raw relation lists for contains, filter-by and association entries.
 */
public interface MIPRelationsType {

    List getContains();

    List getFilterBy();

    List getAsscociation();
}
