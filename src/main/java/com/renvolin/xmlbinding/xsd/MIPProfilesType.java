package com.renvolin.xmlbinding.xsd;

import java.util.List;

/**
 * Holds a raw list of MIP profiles; callers edit the returned list.
 */
public interface MIPProfilesType {

    List getMipProfile();
}
