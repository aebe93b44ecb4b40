/*
 * Defines one analysis by name, a class name held as a string, and a transformed flag. Its input
 * and output both reuse AnalysisDataType, so both sides share the same column-plus-parameter
 * shape.
 */
package com.renvolin.xmlbinding.xsd;

public interface AnalysisDefType {
    boolean isTransformed();

    void setTransformed(boolean transformed);

    String getAnalysisClass();

    void setAnalysisClass(String analysisClass);

    AnalysisDataType getOutput();

    void setOutput(AnalysisDataType analysisDataType);

    String getName();

    void setName(String name);

    AnalysisDataType getInput();

    void setInput(AnalysisDataType analysisDataType);
}
