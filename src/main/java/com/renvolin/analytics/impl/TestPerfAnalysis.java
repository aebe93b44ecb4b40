/*
 * Command-line driver for a whole performance test tree. main takes time units, a root directory
 * and a baseline directory, and the constructor stores them with default column and file-pattern
 * settings. runTestPerfAnalysis lists the test subdirectories of the root, derives the unit
 * factor, then runs the global baseline analysis followed by the CPU time analysis over that list.
 * All settings live in static fields, so each constructor call overwrites what every instance and
 * the static helpers see.
 */
package com.renvolin.analytics.impl;

import java.io.File;
import java.util.ArrayList;

public class TestPerfAnalysis {

	static String timeUnits;
	
	static String rootDirName;
	
	static String baseLineDirName;
		
	static String dateFormat_out;
	
	static String dateFormat_pscoll;
	
	static int[] colNums;
	
	static int unitFactor;
	
	static String dataFilePattern;
	
	static String outFilePattern;
	
	static String pscollFilePattern;

	static String outFileExt;

	public TestPerfAnalysis(String _tUnits, String _rootDir, String  _blDir ){	
		
		timeUnits = _tUnits;
		
		rootDirName = _rootDir;
				
		baseLineDirName = _blDir;
		
		colNums = new int[2];
		
	    colNums[0] = 4;
	    
	    colNums[1] = -1;
	    
	    dateFormat_out = "MM/dd/yy hh:mm:ss a";
	    
	    dateFormat_pscoll = "yyyy/MM/dd hh:mm:ss";	
	    
	    dataFilePattern = "data_";
	    
	    outFilePattern = "out_";
	    
	    outFileExt = ".log";
	    
	    pscollFilePattern = "pscoll_";
	
	}
	
	public TestPerfAnalysis(String _tUnits, String _rootDir, String  _blDir, int[] _cNums, String _dFOut, String _dFPscoll, String _dataFP,
			String _outFP,String _outFExt,String _pscollFP){

		timeUnits = _tUnits;
		
		rootDirName = _rootDir;
		
		baseLineDirName = _blDir;
		
		int nCol = _cNums.length;
		
		colNums = new int[nCol];
		
		System.arraycopy(_cNums, 0, colNums, 0 , nCol);
	    
		dateFormat_out = _dFOut;

		dateFormat_pscoll = _dFPscoll;

		dataFilePattern = _dataFP;

		outFilePattern = _outFP;
		
		pscollFilePattern = _pscollFP;

		outFileExt = _outFExt;

	}
	
    /**
     * Unboxes element by element; a null entry throws NullPointerException.
     */
    public static double[] convert2doubleArray(Double[] inData) {
	   	  
   	  int nData = inData.length;
   	  
   	  double[] outData = new double[nData];
   	  
   	  for (int k=0; k < nData; k++) {
   		  
   		  outData[k] = inData[k]; 
   		  
   	  }
   	  
   	  return outData;
   	  
     }

	/**
	 * Maps the timeUnits text to a factor; unknown text prints the accepted choices and returns -1
	 * without touching the field, though runTestPerfAnalysis then stores that -1 into unitFactor.
	 */
	public int computeUnitFactor(){
		
		if (timeUnits.equals("mlsec")){
			
		    unitFactor = 1;
		    
		    return unitFactor;
		
		} else if (timeUnits.equals("mcrsec")){
			
		   unitFactor = 9;
		   
		   return unitFactor;
	   
		} else if (timeUnits.equals("nsec")){
		
			unitFactor = 12;
			
			return unitFactor;
		
		} 
		else {
			
			System.out.println("Wrong time units. Time units available: milliseconds (mlsec), microseconds (mcrsec) and nanoseconds (nsec).");
			
			return -1;
		
		}

	}
	
	/**
	 * Returns the full path of each subdirectory of rootDirName in listing order; plain files are
	 * skipped.
	 */
	public ArrayList compileListOfTests(){
		
		File runDirPath = new File(rootDirName);
		
		File[] runDirInfo = runDirPath.listFiles();
		
		ArrayList listOfTests = new ArrayList();
		
		int nDir = runDirInfo.length;
		
		for (int k=0 ; k < nDir; k++){
			
			File curName = runDirInfo[k];
			
			if (curName.isDirectory()& !curName.getName().equals(".")& !curName.getName().equals("..")){
				
				listOfTests.add(curName.toString());
				
			}
			
		}
		
		return listOfTests;
		
	}
	
	
/**
 * Unlike compileListOfTests, this keeps every directory entry with no dot-name checks; toArray
 * fills the presized array because it matches the list's size exactly.
 */
public static String[] compileListOfRuns(String testDir){
		
	ArrayList arrayListOfRuns = new ArrayList();
		
		File testDirPath = new File(testDir);
		
		File[] testDirInfo = testDirPath.listFiles();
		
		int nDir = testDirInfo.length;
		
		for (int k=0 ; k < nDir; k++){
			
			File curName = testDirInfo[k];
			
			if (curName.isDirectory()){
				
				arrayListOfRuns.add(curName.toString());
				
			}
			
		}
		
		int nRuns = arrayListOfRuns.size();
		
		String[] listOfRuns = new String[nRuns];
		
		listOfRuns = (String[]) arrayListOfRuns.toArray(listOfRuns);
		
		return listOfRuns;
		
	}

	/**
	 * Both global analyses get the same listOfTests; the date formats and file prefixes given to
	 * the CPU time analysis are literals here, not the fields set by the constructors.
	 */
	public void runTestPerfAnalysis() throws Exception {
	
		ArrayList listOfTests = this.compileListOfTests();
		
		unitFactor = computeUnitFactor();
		
		GlobalBaseLineTestAnalysis glBLTAn = new GlobalBaseLineTestAnalysis(baseLineDirName,colNums,unitFactor,listOfTests);
		
	glBLTAn.performGlobalBaseLineTestAnalysis(rootDirName);

        GlobalCpuTimeAnalysis glCpuTimeAn = new GlobalCpuTimeAnalysis(listOfTests,baseLineDirName);
    
        glCpuTimeAn.performGlobalCpuTimeAnalysis(rootDirName,"MM/dd/yy hh:mm:ss a","yyyy/MM/dd HH:mm:ss","out_","pscoll_","log");

	}

	/**
	 * Expects argv[0] as time units, argv[1] as root directory and argv[2] as baseline directory;
	 * fewer arguments throw ArrayIndexOutOfBoundsException.
	 */
	public static void main(String argv[]) throws Exception {

		rootDirName = argv[1];
		
		timeUnits = argv[0];
		
		baseLineDirName = argv[2];
		
		TestPerfAnalysis tPerfAn = new TestPerfAnalysis(timeUnits,rootDirName, baseLineDirName );
		
		tPerfAn.runTestPerfAnalysis();

	}

}
