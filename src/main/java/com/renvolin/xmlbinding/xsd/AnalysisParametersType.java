/*
 * Groups analysis parameters in an untyped raw List.
 */
package com.renvolin.xmlbinding.xsd;

import java.util.List;

public interface AnalysisParametersType {
    List getParameter();
}
