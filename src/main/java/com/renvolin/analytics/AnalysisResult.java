package com.renvolin.analytics;

/**
 * Represents a result from an analysis.
 */
public interface AnalysisResult extends AnalysisInput {
    /**
     * Assigns the object values for the specified column of data.
     */
    void setObjectValues(String columnName, Object[] value);
    /**
     * Assigns the double values for the specified column of data.
     */
    void setDoubleValues(String columnName, double[] value);

    /**
     * Assigns the int values for the specified column of data.
     */
    void setIntValues(String columnName, int[] value);

    /**
     * Sets the deleted flag for each row of data.
     * @param rowStatus If the row status of a row is true, the row will be deleted from the analysis result.
     */
    void setDeletedRows(boolean[] rowStatus);

    /**
     * @return deleted flag for each row of data.
     */
    boolean[] getDeletedRows();

    /**
     * Remove rows whose 'delete' status are true.
     * @return number of rows removed.
     */
    int removeDeletedRows();
}
