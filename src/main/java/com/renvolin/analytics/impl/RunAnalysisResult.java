/*
 * Holds the outcome of analysing one named run: its raw and cleaned data series plus the mean,
 * standard deviation, error and outlier figures computed for them, filled by setters and read back
 * by getters. The data setters store a copy of the caller's array and set the matching count from
 * its length, while the separate count setters can later overwrite those counts without touching
 * the arrays.
 */
package com.renvolin.analytics.impl;

/*******************************************************************

            RunAnalysisResult

Defines an object for storing results of the computations for one
run.
*******************************************************************/

public class RunAnalysisResult {
    
    // run name
    private String runName;

    // data
    private double[] rawData        = null;
    /**
     * Both arrays stay null until their setters run, so the getters return null before then.
     */
    private double[] cleanData      = null;

    // analysis results
    private double rawMean          = 0;
    private double rawSTD           = 0;
    private double rawErr           = 0;
    private double cleanMean        = 0;
    private double cleanSTD         = 0;
    private double cleanErr         = 0;
    private int    numOfOutliers    = 0;
    private double outlPercent      = 0;

    /**
     * Counts start at zero and normally equal the stored array lengths, but setNrawData and
     * setNcleanData can make them differ.
     */
    private int    nRawData         = 0;
    private int    nCleanData       = 0;

    // methods

    public void setRawData ( double[] _rData ) {
        // A null argument fails with NullPointerException here, before any field changes; a
        // five-value array sets nRawData to 5 and stores a separate copy.
        nRawData = _rData.length;
        rawData = new double[nRawData];
        System.arraycopy(_rData, 0, rawData, 0, nRawData);

    }

    public void setCleanData ( double[] _cData ) {
        nCleanData = _cData.length;
        cleanData = new double[nCleanData];
        System.arraycopy(_cData, 0, cleanData, 0, nCleanData);

    }

    public void setRawMean ( double val ) {
        rawMean = val;
    }

    public void setRawSTD  ( double val ) {
        rawSTD = val;
    }

    public void setRawErr ( double val ) {
        rawErr = val;
    }

    public void setCleanMean ( double val ) {
        cleanMean = val;
    }

    public void setCleanSTD ( double val ) {
        cleanSTD = val;
    }

    public void setCleanErr ( double val ) {
        cleanErr = val;
    }

    public void setNumOfOutl ( int val ) {
        numOfOutliers = val;
    }

    public void setNrawData ( int val ) {
        nRawData = val;
    }


    public void setNcleanData ( int val ) {
        nCleanData = val;
    }



    public void setPerOutl ( double val )  {
        outlPercent = val;
    }

    public void setRunName ( String rName ) {
        runName = rName;
    }

    /**
     * The stored array itself is returned, so changes made through it alter this result.
     */
    public double[] getRawData ()  {
        return rawData;
    }

    public String getRunName() {
        return runName;
    }

    public double[] getCleanData ()  {
        return cleanData;
    }

    public double getRawMean ()  {
        return rawMean;
    }

    public double getRawSTD ()  {
        return rawSTD;
    }

    public double getRawErr()  {
        return rawErr;
    }

    public double getCleanMean ()   {
        return cleanMean;
    }

    public double getCleanSTD ()   {
        return cleanSTD;
    }

    public double getCleanErr ()   {
        return cleanErr;
    }
    
    public int getNrawData () {
        return nRawData;
    }

    public int getNcleanData () {
        return nCleanData;
    }

    /**
     * outlPercent is only what setPerOutl stored; nothing here derives it from numOfOutliers and
     * the counts.
     */
    public double getOutlPercent () {
        return outlPercent;
    }

    public int getNumOutl () {
        return numOfOutliers;
    }

}
