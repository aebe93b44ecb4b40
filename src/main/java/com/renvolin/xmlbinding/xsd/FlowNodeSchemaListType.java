package com.renvolin.xmlbinding.xsd;

import java.util.List;

/**
 * Holds a raw list of flow nodes, used for both predecessor and successor links.
 */
public interface FlowNodeSchemaListType {

    List getFlowNode();
}
