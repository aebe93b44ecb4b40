package com.renvolin.xmlbinding.xsd;

import java.util.List;

/**
 * Holds a raw list of property keys for a flow model schema.
 */
public interface FlowPropertyKeysType {

    List getPropertyKey();
}
