/*
 * Root content of an analysis document: the analyses grouping plus a verbose flag.
 */
package com.renvolin.xmlbinding.xsd;

public interface AnalysisSchemaType {
    AnalysesType getAnalyses();

    void setAnalyses(AnalysesType analysesType);

    boolean isVerbose();

    void setVerbose(boolean verbose);
}
