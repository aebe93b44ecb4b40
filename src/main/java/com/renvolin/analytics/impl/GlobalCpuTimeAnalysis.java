package com.renvolin.analytics.impl;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Compares CPU time across test directories: per-run statistics and outlier marks for each test,
 * then significance and percent change against the base line directory.
 */
public class GlobalCpuTimeAnalysis
{
  private ArrayList listOfTests;
  private String baseLineDir;
  
 public GlobalCpuTimeAnalysis()
 {
    listOfTests = null;
    baseLineDir = null;
 }
 
 public GlobalCpuTimeAnalysis(ArrayList _lOfTests, String _blDir)
 {
    listOfTests = _lOfTests;
    baseLineDir = _blDir; 
 }
  
 
 //compare different test configuration using cpu time
 
 //information will include
 //list of failed/accepted: runs and configurations
 //mean cpu time per test - will help to see overall speed
 public HashMap performGlobalCpuTimeAnalysis(String rootDirName, String dateFormat_out, String dateFormat_pscoll, String outFilePattern, String pscollFilePattern, String outFileExt) throws Exception
 {
    // Returned empty; results only go to the CSV files.
    HashMap glCPUTimeAnResults = new HashMap();
  //generate information about cpu time for every run
  
    int nTests = listOfTests.size();
    
    // hash to store cpu time 
    
    HashMap cpuTimes = new HashMap();
    
    DataAnalysisReader danReader = new DataAnalysisReader(dateFormat_out, dateFormat_pscoll, ",");
    for (int k=0;k<nTests;k++)
    {
      String curTestDir = (String)listOfTests.get(k);
      DataAnalysisWriter danWriter = new DataAnalysisWriter(curTestDir+ File.separatorChar + "cpuTimeStats.csv");
        
      String[] listOfRuns = TestPerfAnalysis.compileListOfRuns(curTestDir);
      int nRuns = listOfRuns.length;
      
      double testMeanCPUTime = 0.0D;   
      
      String[] cpuTimeStats = new String[nRuns+1];
      Double[] testCpuTimes = new Double[nRuns];
      
      for (int j=0;j<nRuns;j++)
      {
        String curRunDir = listOfRuns[j];
        // CPU time of one run, taken between the "starting threads" and "finished" markers in its
        // output files.
        double curCpuTime = danReader.computeCpuTime4Run(curRunDir, "starting threads", "finished", outFilePattern,outFileExt, pscollFilePattern);
        cpuTimeStats[j] = curRunDir + "," + curCpuTime;
        testCpuTimes[j] = new Double(curCpuTime);
        testMeanCPUTime += curCpuTime;
      }  
      
       // get cpu time consistency before updating file - mostly for identifying outliers
       boolean[] tCpuTimeConsist = new boolean[testCpuTimes.length];
       Arrays.fill(tCpuTimeConsist, true);
       double[] testCpuTimesArray = TestPerfAnalysis.convert2doubleArray(testCpuTimes);
       // Two passes of outlier removal, each refitting on the points still marked good.
       tCpuTimeConsist = glCheckCpuTime(testCpuTimesArray,2,tCpuTimeConsist);
    
       //update cpu time stats with info on outliers
       for (int j=0;j<nRuns;j++)
       {
         cpuTimeStats[j] = cpuTimeStats[j] + "," + (tCpuTimeConsist[j] ? "good": "outlier");
       }  
      
      
      // Last row holds the plain mean over all runs, outliers included.
      cpuTimeStats[nRuns] = curTestDir + " Mean CPU Time ," + (testMeanCPUTime/nRuns);
      
      danWriter.writeData2file(cpuTimeStats, false);
      
      //store results for future processing
      cpuTimes.put(curTestDir,testCpuTimes);
      
      // Means share the map with the per-run arrays under the key "<test> TestMeanCPUtime".
      cpuTimes.put(curTestDir + " TestMeanCPUtime", new Double(testMeanCPUTime/nRuns));
    }  
   
    // test comparison to base line possible only of we have at least two test configurations
  
    if (nTests == 1) return null;
    
    //time to compare different tests - this also includes baseline configurations
    
     //for every test in cpuTimes hash extract data
      
    double[] blCpuTimeData = TestPerfAnalysis.convert2doubleArray((Double[])cpuTimes.get(baseLineDir));
    
    int j=0;
    
    // One row per non-base line test, so baseLineDir must be one of listOfTests or the last row
    // overflows.
    String[] compConfig = new String[nTests-1 ];
    
    for (int k=0;k<nTests;k++)
    {
      String curTest = (String)listOfTests.get(k);
     
      if (curTest.equals(baseLineDir)) continue;
      compConfig[j] = curTest + ",";
      double[] curCpuTimeData = TestPerfAnalysis.convert2doubleArray((Double[])cpuTimes.get(curTest));
      double[] confInt = Statistics.unpairedtTest(blCpuTimeData, curCpuTimeData, 0.01D);
      // A 99% interval that straddles zero means no significant difference; otherwise its sign
      // gives the direction.
      if (confInt[0]*confInt[1] < 0.0D)
      {  
        compConfig[j] = compConfig[j] + "Difference is not significant";
      }
      else
      {
        if (confInt[0] > 0)
          compConfig[j] = compConfig[j] + "Configuration is heavier";
        else
          compConfig[j] = compConfig[j] + "Configuration is lighter";
      } 
      
      j++;
    }
    
   DataAnalysisWriter danWriter = new DataAnalysisWriter(rootDirName + File.separatorChar + "cpuTimeComparison.csv");
   danWriter.writeData2file(compConfig, false);
   
   //compute percent of change in mean cpu time as compared to baseline configuration
   
   String[] cpuTimeChange = new String[nTests-1]; 
   // The base line mean is unboxed here, so it must be present in the map.
   double blCpuTime = (Double)cpuTimes.get(baseLineDir + " TestMeanCPUtime");
   j = 0;
   for (int k=0;k<nTests;k++)
   { 
      String curTestDir = (String)listOfTests.get(k);
      if (curTestDir.equals(baseLineDir)) continue;
      
      double curTestCpuTime = (Double)cpuTimes.get(curTestDir + " TestMeanCPUtime");
      
      // Percent change rounded to two decimals: 12 against 10 gives 20.0.
      cpuTimeChange[j] = curTestDir + "," + Math.round((curTestCpuTime-blCpuTime)/blCpuTime*10000.0D)/100.0D;
       
      j++;
   }
   
   danWriter = new DataAnalysisWriter(rootDirName + File.separatorChar + "cpuTimeChange.csv");
   danWriter.writeData2file(cpuTimeChange, false);
   
   return glCPUTimeAnResults;  
 }
  
 
  //
  // consistency of cpu time
  // allow us to detect behavior with different trends - i.e. consistent configuration, broken configuration
  // can help to identify outliers- especially if they are very extensive 
  //
  public boolean[] glCheckCpuTime(double[] tData, int nIter, boolean[] curCpuTimeCheck) throws Exception
  {
    // Recursion ends after nIter passes; a point marked false is never marked true again.
    if (nIter == 0) return curCpuTimeCheck;
    --nIter;
    
    int nPoints = 0;
    
    int nData = curCpuTimeCheck.length;
    int k=0;
    for (k=0;k<nData;k++)
       if (curCpuTimeCheck[k]) nPoints++;
    double[] curData = new double[nPoints];
    int[] indeX2use = new int[nPoints];
    
    int j=0;
    for (k=0;k<nData;k++)
    {
      if (curCpuTimeCheck[k]) 
      {
         curData[j] = tData[k];
         indeX2use[j] = k;
         ++j;
      }
    }
    //run time check on selected data points
    
    boolean[] tmpRes = checkCpuTimeConsist(curData);
    for (k=0;k<nPoints;k++)
    {
      if (! tmpRes[k])
      {  
         curCpuTimeCheck[indeX2use[k]] = false;
      } 
    }  
    
    return glCheckCpuTime(tData, nIter, curCpuTimeCheck); 
  }
  
  
  /**
   * Fits a straight line of CPU time against run index; a point is consistent when its residual
   * lies strictly within ±t*s. It needs at least three points, or the degrees of freedom drop to
   * zero or below.
   */
  public boolean[] checkCpuTimeConsist(double[] tData) throws Exception
  {
    int nData = tData.length;
    int k=0;
    boolean[] tConsist = new boolean[nData];
    //fit linear regression model
    double[] xT = new double[nData];
    
    for (k=0;k<nData;k++)
       xT[k] = k;
    
    Regression cpuTimeRegr = new Regression();
    cpuTimeRegr.setX(xT);
    cpuTimeRegr.setY(tData);
    // Residual spread taken as the square root of fitLine()/(n-1).
    double SSE = Math.sqrt(cpuTimeRegr.fitLine()/(nData-1));
    double b0 = cpuTimeRegr.getb0();
    double b1 = cpuTimeRegr.getb1();
    //determine consistency
    
    //95% confidence
    double tQuant = Statistics.getTquantile(0.975D, 1.0*(nData-2));
    
    for (k=0;k< nData;k++)
    {
       double curRes = tData[k] - b1*xT[k] - b0;
       
       //a priori error probability = 5%
       //current data point is good if curRes falls in intervale (-tQunat*SSE, tQuant*SSE)
       double confIntL = curRes - tQuant*SSE;
       double confIntR = curRes + tQuant*SSE;
       // The product is negative only when |curRes| < tQuant*SSE; exactly on the bound, the point
       // counts as an outlier.
       if ((confIntL*confIntR) < 0.0D)
          tConsist[k] = true;
    }  
     return tConsist;
  }
  
}
