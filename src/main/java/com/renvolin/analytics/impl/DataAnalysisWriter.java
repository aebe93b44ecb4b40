package com.renvolin.analytics.impl;

import java.io.FileWriter;
import java.io.IOException;

/** 
	
	Class DataAnalysisWriter.java
	Methods for writing data to files
	Used for generation of files with metrics data for testing 
	metric analysis components and applications
*/

public class DataAnalysisWriter {
	
	private String filePath;
	
	public DataAnalysisWriter(String _fPath){
		this.filePath = _fPath;
	}
	
	
	/** 
	  Write string array to the file, one element per line 
	*/
	public void writeData2file(String[] strData, boolean append) throws IOException{
		// append=false truncates the file. A write failure throws before close, which leaves the
		// writer open.
		FileWriter outFile = new FileWriter(filePath, append);
		int nData = strData.length;
		for(int k=0; k<nData; k++){
			// Always writes "\n", whatever the platform line separator is.
			outFile.write(strData[k]+"\n");
			}
		outFile.close();
		}
}
