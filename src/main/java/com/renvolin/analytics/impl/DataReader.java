package com.renvolin.analytics.impl;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.StringTokenizer;

/** 
	Class DataReader
	Methods for reading data files
	
	Data files are text files that are organized into the table with columns. 
	Rows of these files represent individual data instances with multiple attributes. 
	First line is a header and is skipped.
	
	Delimiters between the columns are by default ' '.

	return two dimensional array of metric data array[numOfInstances][numOfAttributes]

*/

public class DataReader {
    /* parameters */
    private String delimiter;
    private int numOfFields;

	public DataReader(){
		delimiter = " ";
		numOfFields = 1;
		}

	public DataReader(String _delim, int _numOfFields){
		delimiter = _delim;
		numOfFields = _numOfFields;
	}


	/**
  	  reads data from a file into  array*/

	public double[][] readDataFromFile(String dataFilePath
			) throws IOException {

	 	 FileReader inDataFileReader = new FileReader(dataFilePath);
		 BufferedReader inDataBuffer = new BufferedReader(inDataFileReader);
	     String curInLine = new String();
	     // The first line is always dropped as a header.
	     curInLine = inDataBuffer.readLine(); //-> skip header
	     ArrayList curDataValues = new ArrayList<Double[]>();
	     try {
	     while((curInLine = inDataBuffer.readLine()) != null){
	    	 Double[] curData = new Double[this.numOfFields];
			 StringTokenizer tkn = new StringTokenizer(curInLine, delimiter);
			 int k = 0;
		     while(tkn.hasMoreTokens()){
		    	 String tmp = tkn.nextToken().trim();
		    	 // More fields than numOfFields throw ArrayIndexOutOfBounds. Fewer fields leave
		    	 // nulls, which fail when they are unboxed below.
		    	 curData[k] = Double.valueOf((tmp));
		    	 k++;
		     }
			 curDataValues.add(curData);
	    }
	     } finally {
	     	inDataBuffer.close();
	     }
	     
		 int nData = curDataValues.size();
     	 double[][] metricData = new double[nData][this.numOfFields];
     	 Double[][] dblValues = new Double[nData][this.numOfFields];
		 // The list holds one Double[] per line, so toArray fills the rows of the preallocated
		 // array.
		 dblValues = (Double[][]) curDataValues.toArray(dblValues);
		 for(int k=0; k< nData; k++)
			 for(int j=0; j<this.numOfFields; j++)
				 metricData[k][j] = dblValues[k][j];
		 
	     return metricData;
	  }
}
