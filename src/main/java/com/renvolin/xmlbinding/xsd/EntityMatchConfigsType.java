/*
 * Root content: entity match configs kept in a raw List, plus a verbose flag.
 */
package com.renvolin.xmlbinding.xsd;

import java.util.List;

public interface EntityMatchConfigsType {
    List getEntityMatchConfig();

    boolean isVerbose();

    void setVerbose(boolean verbose);
}
