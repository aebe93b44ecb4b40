package com.renvolin.xmlbinding.xsd;

import java.util.List;

/**
 * Holds a raw list of flow model managers; no setter is declared.
 */
public interface FlowModelManagersType {

    List getFlowModelManager();
}
