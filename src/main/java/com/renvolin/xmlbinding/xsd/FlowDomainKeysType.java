package com.renvolin.xmlbinding.xsd;

import java.util.List;

/**
 * Holds a raw list of domain keys for a flow model schema.
 */
public interface FlowDomainKeysType {

    List getDomainKey();
}
