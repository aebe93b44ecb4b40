package com.renvolin.xmlbinding.xsd;

import java.util.List;

/**
 * Holds a raw list of flow models for a flow model manager.
 */
public interface FlowModelsType {

    List getFlowModel();
}
