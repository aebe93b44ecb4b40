package com.renvolin.analytics.impl;

import com.renvolin.analytics.AnalysisException;

import java.io.IOException;
import java.util.HashMap;

public class AdaptiveThresholdsTest {
	//Object parameters
	static String dataDir;                 //directory where the test input data file is located
	static String dataFileName;            //Tes input data -> Metric TimeSeries Data
	static double signLevel;               //Control limit significance level
	static double confLevel;               //Confidence level for out-of-range analysis
	static int winSize;                    //Sliding window of data samples
	static double newDataSize;             //Fraction of new data in the sliding window
	
	
    //Empty constructor
	public AdaptiveThresholdsTest(){}
	
	//Read input parameters
	public AdaptiveThresholdsTest(String _dataDir, String _fName, double _signL, double _confL, int _wSize, double _newSize){
		// These fields are static, so every instance shares the latest values set.
		dataDir = new String(_dataDir);
		dataFileName = new String(_fName);
		signLevel = _signL;
		confLevel = _confL;
		winSize = _wSize;
		newDataSize = _newSize;
	}

	
	public HashMap<Long,Double[]> performAdaptiveThshreshodsTest() throws IOException, AnalysisException{
		//Read data from file into metricData
		DataReader metricDataReader = new DataReader(" ",5);
		double[][] metricData = metricDataReader.readDataFromFile(dataDir.concat(dataFileName));
		//converting data to SystemMetric data objects to feed the analysis
		int nData = metricData.length;
		double[] vals = new double[nData];
		long[] ts = new long[nData];
		for(int k=0;k<nData;k++){
			// Column 0 is read as the timestamp and column 1 as the metric value.
			vals[k] = metricData[k][1];
			ts[k] = (long)metricData[k][0];
		}
		SystemMetric data2analyze = new SystemMetric(vals,ts);
		//Initialize adaptive thresholds analysis object
		AdaptiveThresholdsAnalysis thresholdAnalysis = new AdaptiveThresholdsAnalysis(signLevel, confLevel);
		thresholdAnalysis.compute(data2analyze,winSize,newDataSize);
		//Output Results to file
		String[] results2save = thresholdAnalysis.getStringResults();
		// The output path is fixed and not taken from the arguments.
		String fName = "D:\\testResults\\analysisResults.csv";
		DataAnalysisWriter resWriter = new DataAnalysisWriter(fName);
		resWriter.writeData2file(results2save,false);
		return thresholdAnalysis.getAnalysisresults();
	}
	
	public static void main(String[] argv) throws Exception, AnalysisException{
		// Six arguments are required: directory, file name, signLevel, confLevel, window size and
		// new-data fraction.
		dataDir = argv[0];
		dataFileName = argv[1];
		signLevel = Double.valueOf(argv[2]);
		confLevel = Double.valueOf(argv[3]);
		winSize   = Integer.valueOf(argv[4]);
		newDataSize = Double.valueOf(argv[5]);

		//Object initialization
		AdaptiveThresholdsTest testAnalysis = new AdaptiveThresholdsTest(dataDir,dataFileName,signLevel,confLevel,winSize,newDataSize);
	    testAnalysis.performAdaptiveThshreshodsTest();
	}

}
