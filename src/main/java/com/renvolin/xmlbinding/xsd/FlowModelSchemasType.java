package com.renvolin.xmlbinding.xsd;

import java.util.List;

/**
 * Holds a raw list of flow model schemas; callers edit the returned list.
 */
public interface FlowModelSchemasType {

    List getFlowModelSchema();
}
