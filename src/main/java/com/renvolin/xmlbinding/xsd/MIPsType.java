package com.renvolin.xmlbinding.xsd;

import java.util.List;

/**
 * Holds a raw list of MIPs; callers edit the returned list.
 */
public interface MIPsType {

    List getMip();
}
