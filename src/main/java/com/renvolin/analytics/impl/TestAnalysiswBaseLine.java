/*
 * Analyses one test directory: each subdirectory is a run whose data log is read, its first column
 * summarised before and after histogram-based outlier removal, and the per-run figures written to
 * baseLineAnalysisResults.csv in the test directory. Count-weighted test means are built up across
 * runs and kept in fields for the getters. After that summary is written, every pair of runs'
 * cleaned data is compared and the similarity lines go to runSimResults.csv. performTestAnalysis
 * has to run before runComparison or the getters, since it fills runAnResults.
 */
package com.renvolin.analytics.impl;

import java.io.File;

public class TestAnalysiswBaseLine {

	private String testDir;

	private String baseLineDir;

	private int[] colNums;

	private int unitFactor;
	
	private String dataFilePattern = "data_";

	/**
	 * Filled by performTestAnalysis with one entry per run, in directory-listing order;
	 * runComparison reads the cleaned data back from it.
	 */
	private RunAnalysisResult[] runAnResults = null;
	
	/**
	 * Together with nTestClean, the row totals used as weights for the test means; both are reset
	 * at the start of each performTestAnalysis.
	 */
	private int  nTestRaw = 0;
	
	private int  nTestClean = 0;
	
	private double testRawMean = 0.0;

	private double testCleanMean = 0.0;
	
	/**
	 * Set true inside the run loop when testDir string-equals baseLineDir, so it needs at least
	 * one run; nothing sets it back to false.
	 */
	private boolean blTest = false; 
	
	private String[] runsSimList = null;
	
	private String[] run2discard = null;
	
	private int[] indruns2keep = null;


	public TestAnalysiswBaseLine() {

		testDir = "";

		baseLineDir = "";

		colNums = null;

		unitFactor = 1;

	}

	/**
	 * The column array is copied, so later changes to the caller's array do not reach this object.
	 */
	public TestAnalysiswBaseLine(String _tDir, String _blDir, int[] _cNums,
			int _uF) {

		testDir = _tDir;

		baseLineDir = _blDir;

		int nCol = _cNums.length;

		colNums = new int[nCol];

		System.arraycopy(_cNums, 0, colNums, 0, nCol);

		unitFactor = _uF;

	}
	
	public RunAnalysisResult[] getResults(){
		
		return runAnResults;
		
	}
	
	
	public void setDataFilePattern(String _dfPattern){
		
		dataFilePattern = _dfPattern;
		
	}

	public void setUnitFactor(int _uF){
	
		unitFactor = _uF;
	}

	/**
	 * Copies column metricCol of every row into a new array; any row with no entry at metricCol
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public double[] extractMetricData2analyse(double[][] inData, int metricCol) {

		int nData = inData.length;
		
		double[] metricData = new double[nData];
		
		for (int k =0 ; k < nData ; k++){
		
			metricData[k] = inData[k][metricCol];

		}
		
		return metricData;
		
	}

	public RunAnalysisResult[] performTestAnalysis() throws Exception {

		File testDirPath = new File(testDir);

		String outFileName = testDir + File.separatorChar + "baseLineAnalysisResults.csv";

		File outFile = new File(outFileName); 

		if (outFile.exists()){

			outFile.delete();

		}

		DataAnalysisWriter danWriter = new DataAnalysisWriter(outFileName);

		File[] testDirInfo = testDirPath.listFiles();
		
		String tHeaders = "Run Name , Raw Data Size,Raw  Mean ,Raw STD , Raw Err , Clean Data Size , Clean Mean ,Clean STD ,";
		
		tHeaders = tHeaders + " Clean Err ,  Num. Of Outliers , Percent of Outliers";
		
		int nRuns = 0;

		int nDir = testDirInfo.length;

		boolean[] isRun = new boolean[nDir];

		// This first pass only counts subdirectories so the result arrays can be sized; isRun
		// remembers which listing entries were runs for the second pass.
		for (int k = 0; k < nDir; k++) {

			File curEntry = testDirInfo[k];
			
			if (curEntry.isDirectory()& !curEntry.getName().equals(".") & !curEntry.getName().equals("..")) {

				nRuns++;

				isRun[k] = true;

			}

		}

		runAnResults = new RunAnalysisResult[nRuns];
		
		String[] listOfRuns = new String[nRuns];

		int j = 0;
		
		nTestRaw = 0;
		
		nTestClean = 0;
		
		testRawMean = 0.0;
		
	testCleanMean = 0.0;

		for (int k = 0; k < nDir; k++) {

			if (isRun[k]) {

				listOfRuns[j] = testDirInfo[k].toString();

				j++;

			}

		}
		
		// Row 0 holds the header, rows 1 to nRuns one line per run, and the last two rows the
		// test-wide means.
		String[] analysisResults = new String[nRuns + 3];
		
		analysisResults[0] = tHeaders;

		for (int k = 0; k < nRuns; k++) {

			File curRunDir = new File(listOfRuns[k]);

			File[] runDirInfo = curRunDir.listFiles();

			int dataFileIndex = -1;

			int nRunDir = runDirInfo.length;

			// Picks the first plain file whose name contains dataFilePattern anywhere and whose
			// text from the last dot onward is exactly .log; for example run_data_7.log matches
			// but data_7.log.bak does not.
			for (j = 0; j < nRunDir; j++) {

				if (!runDirInfo[j].isDirectory()) {

					if (runDirInfo[j].getName().indexOf(dataFilePattern) >= 0) {

						int indEx = runDirInfo[j].getName().lastIndexOf(".");

						if (indEx >= 0) {

							String fExt = runDirInfo[j].getName().substring(
									indEx);

							if (fExt.equals(".log")) {

								dataFileIndex = j;

								break;

							}
							
						}

					}

				}

			}
			
			String curDataString = curRunDir.getName(); 

			DataAnalysisReader danReader = new DataAnalysisReader();

			double[][] runData = danReader.extractRunData(runDirInfo[dataFileIndex]
					.toString(), 1, 4, -1, unitFactor);
			
	         runAnResults[k] = new RunAnalysisResult();
	          
	          Statistics runStats = new Statistics();
	          
	          int nData = runData.length;
	          
	          // nData is the row count read from the file, not rawData.length, so the counts,
	          // weights and error figures below use that row count.
	          double[] rawData = Statistics.removeNegValues(extractMetricData2analyse(runData,0));
	               
	          runStats.computeBasicStats(rawData);
	          
	          double rawMean = runStats.getMean();
	          
	          double rawStd = runStats.getStd();
	          
	          // Sums nData times the mean so that dividing by nTestRaw after the loop gives a
	          // count-weighted mean; runs of 100 rows with mean 10 and 300 rows with mean 20 give
	          // (1000 + 6000) / 400 = 17.5.
	          nTestRaw = nTestRaw + nData;
	          
	          testRawMean = testRawMean + nData* runStats.getMean();
	         
				// The last field is 300*std/sqrt(n)/mean, three standard errors as a rounded
				// percent of the mean; std 10, n 100 and mean 50 give 300*10/10/50 = 6.
				curDataString = curDataString + "," +nData + "," + runStats.getMean() + "," + runStats.getStd() + "," + Math.round(300.0*runStats.getStd()/Math.sqrt(nData)/runStats.getMean());
	          
	          Histogram rDataDistr = new Histogram(20,rawData);
	          
	          double[] cleanData = rDataDistr.outlierDetectionByDistrTail(0.025,0.05);
	          
	          runStats = new Statistics();
		            
	          runStats.computeBasicStats(cleanData);
	           
	          int nClean = cleanData.length;
	          
	          nTestClean = nTestClean + nClean;
	          
	          testCleanMean = testCleanMean + nClean* runStats.getMean();
	          
	          runAnResults[k].setNrawData(nData);
	          
	          runAnResults[k].setRunName(curRunDir.getName());
	          
	          runAnResults[k].setRawSTD(rawStd);
	          
	          runAnResults[k].setRawErr(Math.round(300.0*rawStd/Math.sqrt(nData)/rawMean));
	          
	          runAnResults[k].setRawMean(rawMean);
			            
				curDataString = curDataString + "," + nClean + ","+ runStats.getMean() + "," + runStats.getStd() + ","+ Math.round(300.0*runStats.getStd()/Math.sqrt(nClean)/runStats.getMean());
		
				// The outlier percent keeps two decimals by scaling by 10000, rounding and
				// dividing by 100; 7 removed out of 300 gives 233.33, then 233, then 2.33.
				curDataString = curDataString + "," + (nData-nClean)+ "," + Math.round((nData-nClean)*10000.0/(nData))/100.0;
	          
	          analysisResults[k+1] = curDataString;
	          
	          runAnResults[k].setCleanErr(Math.round(300.0*runStats.getStd()/Math.sqrt(nClean)/runStats.getMean()));
	          
	          runAnResults[k].setCleanMean(runStats.getMean());
	          
	          runAnResults[k].setCleanSTD(runStats.getStd());
	          
	          runAnResults[k].setNcleanData(nClean);
	          
	          runAnResults[k].setNumOfOutl(nData-nClean);
	          
	          runAnResults[k].setPerOutl(Math.round((nData-nClean)*10000.0/(nData))/100.0);
	          
	          runAnResults[k].setRawData(rawData);
	          
	          runAnResults[k].setCleanData(cleanData);
	          
	          if (testDir.equals(baseLineDir)){
	        	  
	        	  blTest = true; 
	        	  
	          }

		}
		
		// Turns the weighted sums into means; with no runs both totals are zero and the double
		// division yields NaN.
		testRawMean = testRawMean/nTestRaw;
		
		testCleanMean = testCleanMean/nTestClean;
		
		analysisResults[nRuns+1] = "Test Raw Mean, " + testRawMean;
		
		analysisResults[nRuns+2] = "Test Clean Mean, " + testCleanMean;
		
		danWriter.writeData2file(analysisResults, true);
		
		// Has to follow the loop, which fills the cleaned data being compared; it also fills
		// runsSimList, which is written just below.
		this.runComparison(3, 0.99);

		String runsSimFileName = testDir + File.separatorChar + "runSimResults.csv";

		File runsSimFile = new File(runsSimFileName); 

		if (runsSimFile.exists()){

			runsSimFile.delete();

		}

		danWriter = new DataAnalysisWriter(runsSimFileName);		

		danWriter.writeData2file(runsSimList, false);

		return runAnResults;

	}
	
	
	
	public double getTestRawMen(){
		
		return testRawMean;
		
	}
	
	public double getTestCleanMean(){
		
		return testCleanMean;
		
	}
	
	public boolean isBaseLine(){
		
		return blTest;
		
	}
	
	/**
	 * Calls compDistrSimilarity in both directions and keeps the smaller value of each pair
	 * component, then returns 1 only when the smaller of those two minima is strictly above
	 * thresHold, otherwise 0; a value exactly equal to thresHold counts as dissimilar.
	 */
	public int compRunSimilarity (double[] data1,double[] data2, int nBins, double thresHold){
		
		int runSim = 0;
		
		DblPoint sim1 = Statistics.compDistrSimilarity(data1,data2,nBins);
		
		DblPoint sim2 = Statistics.compDistrSimilarity(data2,data1,nBins);
		
		double simF = Math.min(sim1.getSecond(), sim2.getSecond());
		
		double simM = Math.min(sim1.getFirst(), sim2.getFirst());
		
		if (Math.min(simM, simF) > thresHold){
			
			runSim = 1;
			
		}
				
		return runSim;
		
	}
	
	/**
	 * Compares each unordered pair k < j once, so runsSimList gets nRuns*(nRuns-1)/2 lines, in the
	 * order (0,1), (0,2), ... (1,2) ...; 4 runs give 6 lines. zeroSimFreq counts, per run, how
	 * many of its pairs came out dissimilar.
	 */
	public void runComparison(int nBins,double thresHold){
		
		int nRuns = runAnResults.length;
		
		int[] zeroSimFreq = new int[nRuns];
		
		runsSimList = new String[nRuns*(nRuns-1)/2];
		
		int r = 0;
		
		for (int k =0; k < nRuns - 1; k++){
			
			double[] curData = runAnResults[k].getCleanData();
			
			for (int j = k+1; j < nRuns; j++){
				
				double[] nextData = runAnResults[j].getCleanData();
				
				int rSim = this.compRunSimilarity(curData, nextData, nBins, thresHold);
				
				runsSimList[r] = runAnResults[k].getRunName() + " / " + runAnResults[j].getRunName() + " similarity: " + rSim;
				
				r++;
				
				if (rSim == 0){
					
					zeroSimFreq[k]++;
					
					zeroSimFreq[j]++;
					
				}
				
			}
			
		}
		
	}

}
