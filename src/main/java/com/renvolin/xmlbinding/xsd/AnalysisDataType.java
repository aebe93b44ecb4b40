/*
 * Bundles an analysis data shape: a column grouping for the data and a separate parameter
 * grouping.
 */
package com.renvolin.xmlbinding.xsd;

public interface AnalysisDataType {
    AnalysisDataColumnsType getData();

    void setData(AnalysisDataColumnsType analysisDataColumnsType);

    AnalysisParametersType getParameters();

    void setParameters(AnalysisParametersType analysisParametersType);
}
