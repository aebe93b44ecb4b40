package com.renvolin.xmlbinding.xsd;

import java.util.List;

/**
 * Holds a raw list of MIP properties; callers edit the returned list.
 */
public interface MIPPropertiesType {

    List getProperty();
}
