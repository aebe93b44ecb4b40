/*
 * Describes one analysis data column by its name and unit strings.
 */
package com.renvolin.xmlbinding.xsd;

public interface AnalysisDataColumnType {
    String getUnit();

    void setUnit(String unit);

    String getName();

    void setName(String name);
}
