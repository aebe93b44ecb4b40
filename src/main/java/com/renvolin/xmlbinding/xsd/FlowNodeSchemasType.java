package com.renvolin.xmlbinding.xsd;

import java.util.List;

/**
 * Holds a raw list of flow node schemas; callers edit the returned list.
 */
public interface FlowNodeSchemasType {

    List getFlowNodeSchema();
}
