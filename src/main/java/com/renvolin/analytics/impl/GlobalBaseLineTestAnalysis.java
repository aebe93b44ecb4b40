package com.renvolin.analytics.impl;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Runs TestAnalysiswBaseLine on every test, keeps each test's per-run results in glTestResults
 * keyed by test name, and writes comparison files against the base line test.
 */
public class GlobalBaseLineTestAnalysis
{
  private String baseLineDirName; //directory that supposed to contain base line values
  private int[] colNums; // what columns to use for analysis
  private int unitFactor;  //what factor to use to transform data points into second ( 1000 - if user wrote seconds in milli seconds, 10^6 if user wrote micro seconds, 10^9 if user wrote nano seconds)
  private ArrayList listOfTests;
  HashMap glTestResults; // this is central table where all analysis results will get stored
  

  private double baseLineCleanMean = 0.0D; //cleam mean of base line test
  private double baseLineRawMean = 0.0D;  //raw mean of base line test
  
  
  public GlobalBaseLineTestAnalysis()
  {
     baseLineDirName = "";
     colNums = null;
     unitFactor = 1;    
     glTestResults = new HashMap();   
  }
    
  public GlobalBaseLineTestAnalysis(String _blDir, int[] _cNums, int _unitFactor, ArrayList _lTests)
  {
     baseLineDirName = _blDir;
     int nCol = _cNums.length;
     colNums = new int[nCol];
     System.arraycopy(_cNums,0,colNums,0,nCol);
     unitFactor = _unitFactor;
     int nTests = _lTests.size();
     // The list is copied, so later changes to the caller's list do not affect this analysis.
     listOfTests = new ArrayList(_lTests);
     glTestResults = new HashMap(); 
  }
  
  public HashMap getglobAnalysisRes()
  {
    return glTestResults;
  }
  
  /**
   * The base line means and run data are filled in during the first loop, so the comparisons below
   * need that loop to finish first. If no test reports isBaseLine, the means stay 0 and
   * baseLineData stays null.
   */
  public void performGlobalBaseLineTestAnalysis(String rootDirName) throws Exception
  {
     int nTests = listOfTests.size();
     RunAnalysisResult[] curTestAnalysisRes = null; //storage for results of test analysis
     double[] baseLineData = null; //data points for base line test
     for (int k=0;k<nTests;k++)
     { 
        String curTest = (String)listOfTests.get(k);
        TestAnalysiswBaseLine curTestAnalysis = new TestAnalysiswBaseLine(curTest, baseLineDirName, colNums, unitFactor);
        curTestAnalysisRes = curTestAnalysis.performTestAnalysis();
        glTestResults.put(curTest, curTestAnalysisRes);
        if (curTestAnalysis.isBaseLine())
        {  
           baseLineCleanMean = curTestAnalysis.getTestCleanMean();
           baseLineRawMean = curTestAnalysis.getTestRawMen();
           int nRuns = curTestAnalysisRes.length;
           baseLineData = new double[nRuns];
           for (int j=0;j<nRuns;j++)
             baseLineData[j] = curTestAnalysisRes[j].getCleanMean();
           
        }   
     }
     
     //extract information about individual runs and write it to file
     //need to do this after all tests have been processed
     compareRuns2BaseLine();
     // Row 0 is the header; the base line test gets no row, so the last slot stays null.
     String[] testCompResults = new String[nTests + 1];
     Iterator it = glTestResults.entrySet().iterator();
     // Map iteration order is not the order of listOfTests, so the rows come out in hash order.
     int k=1;
     testCompResults[0] = "Testname,Test Mean,Percent Change, Test Accept";
     while (it.hasNext()) 
     {
        Map.Entry curEntry = (Map.Entry)it.next();
        curTestAnalysisRes = (RunAnalysisResult[])curEntry.getValue();
        String curTestName = (String)curEntry.getKey();
        if (curTestName.equals(baseLineDirName)) continue;
        int nRuns = curTestAnalysisRes.length;
        double[] runData = new double[nRuns];
        int nPoints=0;
        double sumP = 0.0D;
        for (int j=0;j<nRuns;j++)
        {
           runData[j] = curTestAnalysisRes[j].getCleanMean();
           nPoints += curTestAnalysisRes[j].getNcleanData();
           sumP += curTestAnalysisRes[j].getNcleanData()*runData[j];
        }   
         // Weighted mean over runs: two runs with means 10 and 20 over 3 and 1 clean points give
         // (30+20)/4 = 12.5.
         double testCleanMean = sumP/nPoints;
        // Percent change rounded to two decimals: 12.5 against a base line of 10 gives
        // round(2500)/100 = 25.0.
        double percentChange = Math.round((testCleanMean - baseLineCleanMean)/baseLineCleanMean*10000.0D)/100.0D;
        testCompResults[k] = curTestName + "," + testCleanMean + "," + percentChange;
        //determine if the test is accepted or not
        //unpaired t test
        double[] confInt = Statistics.unpairedtTest(baseLineData, runData, 0.01D);
        String testAccept = "accepted";
        // Accepted only when the whole 99% interval lies at or below zero; an interval that
        // crosses zero or lies above it is not accepted.
        if ((confInt[0]*confInt[1] < 0.0D) || (confInt[0] > 0.0D))
           testAccept = "not accepted";
        testCompResults[k] = testCompResults[k] + "," + testAccept;
        k++;
      }
      DataAnalysisWriter danWriter = new DataAnalysisWriter(rootDirName + File.separatorChar+ "testsVSbaseLineComparison.csv");
      danWriter.writeData2file(testCompResults, false);  
  }
  
  
  
  //compares all runs to base line
  //generates one result file per test
  public void compareRuns2BaseLine() throws Exception
  {
      
     // Writes one runVSBaseLineComp.csv into each test's directory, with each run's raw and clean
     // means and their percent change from the base line means.
     int nTests = listOfTests.size();
     RunAnalysisResult[] curTestAnalysisRes = null;
     Iterator it = glTestResults.entrySet().iterator();
     while(it.hasNext())
     {  
        Map.Entry curEntry = (Map.Entry)it.next();
        curTestAnalysisRes = (RunAnalysisResult[])curEntry.getValue();
        String curTestName = (String)curEntry.getKey();
        //for every test analysis set write comparison w/ baseline to file
        int nRuns = curTestAnalysisRes.length;
        String[] compResults = new String[nRuns+1];
        compResults[0] = "Run Name,Run Raw Mean,Percent Change, Run Clean Mean,Percent Change";
        for (int j=0;j<nRuns;j++)
        { 
           RunAnalysisResult curRunRes = curTestAnalysisRes[j];
           String runName = curRunRes.getRunName();
           double runRawMean = curRunRes.getRawMean();
           double runCleanMean = curRunRes.getCleanMean();
           double runRawMeanCh = Math.round((runRawMean - baseLineRawMean)/baseLineRawMean*10000.0D)/100.0D;
           double runCleanMeanCh = Math.round((runCleanMean - baseLineCleanMean)/baseLineCleanMean*10000.0D)/100.0D;
           compResults[j+1] = runName + "," +  runRawMean + "," + runRawMeanCh + "," +
           runCleanMean + "," + runCleanMeanCh;
           
        }  
        DataAnalysisWriter danWriter = new DataAnalysisWriter(curTestName+ File.separatorChar + "runVSBaseLineComp.csv");
        danWriter.writeData2file(compResults, false);
     }
      
  }
  
}
