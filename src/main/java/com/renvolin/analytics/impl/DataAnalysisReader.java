package com.renvolin.analytics.impl;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.StringTokenizer;

/** 
	Class DataAnalysisReader
	Methods for reading metric data files
	
	Data files are text files that are organized into the table with columns. 
	Rows of these files represent individual measurements times series, for example, CPU utilization.
	First line (or several lines) are header with free format description or empty lines.
	
	Delimiters between the columns are ','.

*/

public class DataAnalysisReader {
	
	private String dateFormat_out;
	private String dateFormat_pscoll;
	private String delimiter;
	
	
	/** 
	 * 	Constructor
	 */	
	public DataAnalysisReader(){
	    // Default pattern for timestamps in the run output file: 12-hour clock with AM/PM marker,
	    // two-digit year.
	    this.dateFormat_out = "MM/dd/yy hh:mm:ss a";
	    // Default pattern for timestamps in the ps collection file: 24-hour clock, so no AM/PM
	    // token is expected.
	    this.dateFormat_pscoll = "yyyy/MM/dd HH:mm:ss";
		// Stored but never read; every tokenizer in this class passes its own literal delimiter.
		this.delimiter = ",";
	}

	/** 
	 * 	Constructor
	 */	
	public DataAnalysisReader(String _dtFormat_out, String _dtFormat_pscoll, String _delim){
        this.dateFormat_out = _dtFormat_out;
        this.dateFormat_pscoll = _dtFormat_pscoll;
		this.delimiter = _delim;
	}

	
	/** 
	 * Reads data from the file into the two dimentional array of double
	 * 
	 * where first column is the test time and the second is time of the data collection for
	 * that data point 
	*/
	public double[][] extractRunData(String dataFilePath,
									 int numOfHeadersLines,
									 int colNum1, 
									 int colNum2,
							 		 double unitFactor
							 		 )  throws IOException {
		 ArrayList runDataList = new ArrayList();

	 	 FileReader inDataFileReader = new FileReader(dataFilePath);
		 BufferedReader inDataBuffer = new BufferedReader(inDataFileReader);
	     try {
	     String curInLine = new String();
	     String lineRead;
	     int lineNum = 1;
	     int nDataLine = 0;
	     // Column 3 (zero-based, the fourth field) is always read as elapsed time, so every data
	     // line needs at least four numeric fields or indexing throws.
	     int mlsecColNum = 3;
	     while((curInLine = inDataBuffer.readLine()) != null){
	     	if(lineNum <= numOfHeadersLines)
	     		lineRead = new String(curInLine);
			else{
				ArrayList curDataLine = new ArrayList();
				// Splits on a literal comma, not on the configured delimiter; empty fields between
				// two commas are skipped, which shifts later columns left.
				StringTokenizer tkn = new StringTokenizer(curInLine, ",");
				while(tkn.hasMoreTokens())
					curDataLine.add(new Double(tkn.nextToken().trim()));
				
				nDataLine = curDataLine.size();
				Double[] curData = new Double[nDataLine];
				curData = (Double[]) curDataLine.toArray(curData);
				// Dividing by unitFactor rescales both outputs; with unitFactor 1000, a value of
				// 2500 in milliseconds becomes 2.5 seconds. Zero gives Infinity or NaN rather than
				// an error.
				double mlsecSinceStart = curData[mlsecColNum]/unitFactor;
				double testTime = 0.0;
				// A negative colNum2 means no reference column, so testTime is colNum1 alone;
				// otherwise it is the difference colNum1 - colNum2, e.g. (7000 - 4000)/1000 = 3.0.
				if (colNum2 >= 0)
					testTime = curData[colNum2]; //->from start
				testTime = (curData[colNum1]-testTime)/unitFactor;
				DblPoint curDataPoint = new DblPoint(testTime, mlsecSinceStart);
				runDataList.add(curDataPoint);
			}
			lineNum++;
	    }
	     } finally {
	     	inDataBuffer.close();
	     }
    
		 // Each row is {test time, elapsed time}. Header lines are read and discarded.
		 int nData = runDataList.size();
		double[][] runData = new double[nData][2];
		for(int k=0; k<nData; k++){
			DblPoint curPoint = (DblPoint)(runDataList.get(k));
			runData[k][0] = curPoint.getFirst();
			runData[k][1] = curPoint.getSecond();
		}
		return runData;
	}

	
	/** 
	   Looks for the first line containing linePattern after its first character
	   	   
	   @return line in the data file that contains pattern
	*/
	public String findLineInDataFile(String fName, String linePattern) throws IOException {
		String result = new String();
 		
		FileReader inDataFileReader = new FileReader(fName);
		BufferedReader inDataBuffer = new BufferedReader(inDataFileReader);
	    try {
	    String curInLine = new String();
         
	    while((curInLine = inDataBuffer.readLine()) != null){
        	// The test is > 0, not >= 0, so a pattern at the very start of a line does not match.
        	// If nothing matches, the result is an empty string.
        	if(curInLine.indexOf(linePattern) > 0){
	        	result = curInLine;
    	    	break;
        	}
        }
	    } finally {
	    	inDataBuffer.close();
	    }
    	return result;
	}
	

	/** 
	   Looks for strings startString and endString in the output file of runDataDir, 
	   converts TS corresponding to this strings into the long (in milliseconds), 
	   opens file psColl containing records of the following type: 
	   TS    pid   cputime_long, computes interval cputime_endInt-cputime_startInt
	   using the last cpu_time values recorded up to start and before end
	   
	   @return interval cputime_endInt-cputime_startInt
	   
	   Used for collecting CPU usage of the process
	*/
	public double computeCpuTime4Run(String runDataDir,
									 String startString, 
									 String endString,
									 String _outFPat,
									 String _outFExt,
									 String _psFPat) throws Exception {
		double cpuTime = 0.0;
		
		String startLine, endLine;
    	String outFileName, psCollFileName;
    	outFileName = new String();
    	psCollFileName = new String();
    	
	    DateFormat DATE_FORMAT_OUT = new SimpleDateFormat(this.dateFormat_out);
	    DateFormat DATE_FORMAT_PSCOLL = new SimpleDateFormat(this.dateFormat_pscoll);
    	
		File runDirPath = new File(runDataDir);
    	String[] runDirInfo = runDirPath.list();
    	int nDir = runDirInfo.length;
    	for(int k=0; k<nDir; k++){
    		int indEx = runDirInfo[k].lastIndexOf(".");
    		if(indEx >= 0){
    			String fExt = runDirInfo[k].substring(indEx+1);
    			// Only the first directory entry (in list() order) that contains _outFPat and has
    			// extension _outFExt is used; list() order is not specified, so with several
    			// candidates the choice is arbitrary.
    			if((runDirInfo[k].indexOf(_outFPat) >= 0) &&
    			    fExt.equals(_outFExt) &&
        			outFileName.length() == 0){
    				
    				outFileName = runDataDir + File.separatorChar + runDirInfo[k];
        			}
    			// The ps file is matched by name only, with no extension check, and again only the
    			// first match is kept.
    			if((runDirInfo[k].indexOf(_psFPat)) >= 0 && 
        				psCollFileName.length() == 0){
        				
        				psCollFileName = runDataDir + File.separatorChar + runDirInfo[k];
        			}
    		    }
    	}
 		
 		//-> start and end lines
 		startLine = findLineInDataFile(outFileName, startString);
 		endLine = findLineInDataFile(outFileName, endString);

		
 		//-> extract starting and ending timestamps
 		int endTS = startLine.indexOf(" (");
		String timeStamp = startLine.substring(0, endTS);
	    Date start_Date_out = DATE_FORMAT_OUT.parse(timeStamp);		
 		long startTime = start_Date_out.getTime();
	
		endTS = endLine.indexOf(" (");
		timeStamp = endLine.substring(0, endTS);
	    Date end_Date_Out = DATE_FORMAT_OUT.parse(timeStamp);		
 		long endTime = end_Date_Out.getTime();
 		
		//-> extract cpu time from ps file 
  	    FileReader inDataFileReader = new FileReader(psCollFileName);
	    BufferedReader inDataBuffer = new BufferedReader(inDataFileReader);
	    try {
        String curInLine;
        String str2Skip = "PID";
        String cpuStart, cpuEnd;
		double cpuTimeStart, cpuTimeEnd;
		cpuStart = ""; cpuEnd = "";
		cpuTimeStart = 0.0; cpuTimeEnd = 0.0;
		String t;
		
		while((curInLine = inDataBuffer.readLine()) != null){
        	// Header lines whose "PID" occurs after the first character are skipped; a line
        	// starting with "PID" is not skipped and fails to parse as a date.
        	if(curInLine.indexOf(str2Skip) > 0)
        		continue;
        	// Expected ps record layout: date, time, pid, cputime, e.g. "2010/01/05 10:00:00 123
        	// 00:01:30".
        	StringTokenizer st = new StringTokenizer(curInLine, " ");
        	t = st.nextToken();
        	t += " " + st.nextToken();
		    Date date_psColl = DATE_FORMAT_PSCOLL.parse(t);		
	 		long psCollTS = date_psColl.getTime();
	 		// cpuStart keeps being overwritten, so it holds the cputime of the last record at or
	 		// before startTime.
	 		if(psCollTS <= startTime){
                t = st.nextToken();
	 			cpuStart = st.nextToken();
	 		}else{
	 			// Runs for every record after start, so cpuStart must already be set. If the first
	 			// record is after startTime, cpuStart is "" and computesTime throws.
	 			cpuTimeStart = computesTime(cpuStart);
	 			// cpuEnd holds the last record strictly before endTime; records at or after
	 			// endTime only convert it. If no record reaches endTime, cpuTimeEnd stays 0 and
	 			// the result is negative.
	 			if(psCollTS < endTime){
		 			t = st.nextToken();
		 			cpuEnd = st.nextToken();
	 		    }else{
		 			cpuTimeEnd = computesTime(cpuEnd);
		 		}
	 		}
        }
    	cpuTime = cpuTimeEnd - cpuTimeStart;
	    } finally {
	    	inDataBuffer.close();
	    }
		return cpuTime;
	}


	/* Converts "hh:mm:ss" into seconds */
	public double computesTime(String strTime){
		// Exactly three fields are required; "01:02:03" gives 3600 + 120 + 3 = 3723. Fewer fields
		// throw NoSuchElementException, and extra fields are ignored.
		double cTime = 0.0;
		StringTokenizer st = new StringTokenizer(strTime, ":");
		String t = st.nextToken();
		Double curVal = new Double(t);
		cTime = curVal * 3600.0;
		t = st.nextToken();
		curVal = new Double(t);
		cTime += 60.0*curVal;
		t = st.nextToken();
		curVal = new Double(t);
		cTime += curVal;
		return cTime;
	}

    //-> leading white characters	   
	public static String ltrim(String source) {
    	return source.replaceAll("^\\s+", "");
    }

    //-> trailing white characters	   
	public static String rtrim(String source) {
		return source.replaceAll("\\s+$", "");
    }

    //-> duplicated white
	public static String itrim(String source) {
    	// Runs of two or more whitespace characters are collapsed only between word characters, so
    	// double spaces next to punctuation are kept.
    	return source.replaceAll("\\b\\s{2,}\\b", " ");
    }
    
    //-> leading, trailing and duplicated		
	public static String trim(String source) {
    	// Trailing whitespace is removed first, then leading, then internal runs are collapsed.
    	return itrim(ltrim(rtrim(source)));
	}
    
    //-> leading and trailing
	public static String lrtrim(String source) {
    	return ltrim(rtrim(source));
	}

}
