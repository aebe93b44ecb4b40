package com.renvolin.xmlbinding.xsd;

import java.util.List;

/**
 * Holds a raw list of MIP entity keys; callers edit it directly.
 */
public interface MIPEntityKeysType {

    List getMipEntityKey();
}
