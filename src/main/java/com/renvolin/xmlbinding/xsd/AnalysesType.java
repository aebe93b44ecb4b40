/*
 * Holds analysis entries in a raw, unparameterized List, so callers must cast each element.
 */
package com.renvolin.xmlbinding.xsd;

import java.util.List;

public interface AnalysesType {
    List getAnalysis();
}
