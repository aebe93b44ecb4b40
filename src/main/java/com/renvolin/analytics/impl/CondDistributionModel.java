/*
 * Builds a small table that links levels of a metric Y to values of a metric X, from paired
 * samples. Y reference levels come from multiples of a standard point, and X is cut into integer
 * bins by ConditionalDistribution. A per-bin histogram of Y gives P(Y in bin | X bin), and tail
 * sums of it give P(Y >= level | X bin). For each level, the first X bin whose tail probability
 * reaches 1 - pL becomes that row's X. Callers must run setData, a standard point method,
 * computeYXcondDisdr, computTailProbTable, computeModelTable, cleanModelTable and adjustModeTable
 * in that order, because each step reads fields the one before it sets.
 */
package com.renvolin.analytics.impl;

import java.util.Arrays;
import java.util.Random;
import java.util.Vector;

//Conditional distribution model
public class CondDistributionModel {

	private double[] xData;
	private double[] yData;
	/**
	 * Multipliers of standardPoint; each entry becomes one Y reference level and so one row of the
	 * model table.
	 */
	private double[] basePoints = { 0.0, 0.25, 0.5, 0.75, 1.0, 1.5, 2.0, 4.0 };
	private double[] pLevels = { 0.75, 0.8, 0.85, 0.9, 0.95 };
  private double standardPoint;
  private double[][] modelTable;
	private double[][] yxDistr;
	private double[] yPoints;
  /**
   * Integer X intervals. computeYXcondDisdr or setXbins must fill them before any tail, model or
   * X-bin lookup method runs.
   */
  private IntPoint[] xBins;

  /**
   * standardPoint starts at 0, so every yPoint is 0 until setStandardPoint or computeStandardPoint
   * is called.
   */
  public CondDistributionModel() {
	  int nBpoints = basePoints.length;
	  modelTable = new double[nBpoints][2];
	  yPoints = new double[nBpoints];
	  computeYpoints();
  }

	public CondDistributionModel(double[] _basePoints) {
		int nBpoints = _basePoints.length;
		basePoints = new double[nBpoints];
		System.arraycopy(_basePoints, 0, basePoints, 0, nBpoints);
		modelTable = new double[nBpoints][2];
		yPoints = new double[nBpoints];
		computeYpoints();
	}

	public CondDistributionModel(double _standardPoint, double[] _basePoints,
			double[] _pLevels) {

		standardPoint = _standardPoint;
		int nBpoints = _basePoints.length;
		int nPlevels = _pLevels.length;

		basePoints = new double[nBpoints];
		System.arraycopy(_basePoints, 0, basePoints, 0, nBpoints);
		pLevels = new double[nPlevels];
		System.arraycopy(_pLevels, 0, pLevels, 0, nPlevels);
		modelTable = new double[nBpoints][2];
		yPoints = new double[nBpoints];
		
		computeYpoints();
	}

	//Setter and computing methods
	public void setStandardPoint(double _stPoint) {
		standardPoint = _stPoint;
		computeYpoints();
	}

	/**
	 * Reads yData, so setData must come first; the mean becomes the standard point, and yPoints
	 * are rescaled at once.
	 */
	public void computeStandardPoint() {

		Statistics basicStats = new Statistics();
		basicStats.computeBasicStats(yData);
		
		standardPoint = basicStats.getMean();
		computeYpoints();

	}

  /**
   * Evenly spaced levels that start at the minimum and exclude the maximum, e.g. min 0, max 10,
   * nRefPoints 5 gives 0, 2, 4, 6, 8.
   */
  public void computeSetOfRefPoints(int nRefPoints) {
	
	  Statistics basicStats = new Statistics();
      basicStats.computeBasicStats(yData);

      yPoints = new double[nRefPoints];  
      double yMin = basicStats.getMin();
      double yMax = basicStats.getMax();
      double delta = (yMax-yMin)/nRefPoints;
      for (int k=0; k<nRefPoints; k++)
    	  yPoints[k] = yMin+k*delta;
  
  }
  
	/**
	 * Keeps basePoints times the mean only up to the first one above the maximum; e.g. mean 4, max
	 * 9 with the default multipliers gives 0, 1, 2, 3, 4, 6, 8 and stops at 16.
	 */
	public void computeSetOfRefPoints() {
  	
		  Statistics basicStats = new Statistics();
	      basicStats.computeBasicStats(yData);
	  
	    double yMean = basicStats.getMean();
	    double yMax = basicStats.getMax();
	    int nRefPoints = basePoints.length;
	    double [] tmpyPoints = new double[nRefPoints]; 
	    Arrays.fill(yPoints, -1.0);
	      
	    int count = 0;
	    for (int k=0; k<nRefPoints; k++) {
	    	double tmpVal = basePoints[k]*yMean;
	        if (tmpVal > yMax)
	        	break;
	        tmpyPoints[k] = tmpVal;
	        count++;
	    }
	      
	    yPoints = new double[count]; 
	    System.arraycopy(tmpyPoints, 0, yPoints, 0, count);



	}
	
	public void setXbins(IntPoint [] _xBins) {
		int nXbins = _xBins.length;
		xBins = new IntPoint[nXbins];
		System.arraycopy(_xBins, 0, xBins, 0, nXbins);
	}
	
  public void setBasePoints(double[] _basePoints) {
	  
	  int nBpoints = _basePoints.length;
	  basePoints = new double[nBpoints];
	  System.arraycopy(_basePoints, 0, basePoints, 0, nBpoints);
	  computeYpoints();
	  
  }

  public void setProbLevels(double[] _pLevels) {
	  int nPlevels = _pLevels.length; 
	  pLevels = new double[nPlevels];
	  System.arraycopy(_pLevels, 0, pLevels, 0, nPlevels);
  }

  /**
   * Copies both series; their lengths are not checked against each other here.
   */
  public void setData(double[] _xData, double[] _yData) {

	  int nxData = _xData.length;
	  int nyData = _yData.length;
	  xData = new double[nxData];
	  yData = new double[nyData];
	  System.arraycopy(_xData, 0, xData, 0, nxData);
	  System.arraycopy(_yData, 0, yData, 0, nyData);

  }

  /**
   * Rebuilds yPoints when its length differs from basePoints, then fills it from basePoints.
   */
  private void computeYpoints() {
	  int nBpoints = basePoints.length;
	  // The length can differ because computeSetOfRefPoints may have resized yPoints.
	  if (yPoints.length != nBpoints) yPoints = new double[nBpoints];
	  for (int k = 0; k < nBpoints; k++) {
		  yPoints[k] = standardPoint * basePoints[k];
	  }
  }

  public double[] getYpoints() {
  		return yPoints;
  }

  public double[][] getModelTable() {
  		return modelTable;
   } 
  
  //Making distributions monotonic with respect to X
  protected double[][] makeDistrMonotonic(double[][] _distr) {
  	
  	// Running maximum down each column, e.g. a column 0.2, 0.1, 0.3 becomes 0.2, 0.2, 0.3; needs
  	// at least one row.
  	int n = _distr.length; 
  	int m = _distr[0].length;
  	
  	double [][] result = new double [n][m];
  
  	for (int j=0; j<m; j++) {
  		result[0][j] = _distr[0][j];
  		for (int k=1; k<n; k++) result[k][j] = Math.max(result[k-1][j], _distr[k][j]);
  	}
  
  return result;
  
  }

  /**
   * Needs yxDistr from computeYXcondDisdr. Sums the whole bin that holds the reference value and
   * every bin above it; e.g. bin probabilities 0.5, 0.3, 0.2 with the reference in bin 1 give 0.5.
   */
  public double[] computeTailProb(double yRefPoint, int [] yEdges) {
  	
  	int nXbins = xBins.length;
  	int nYbins = yEdges.length-1;
  	double [] tailProb = new double[nXbins];
  	
  	//Find index of the bin that covers yRefPoint
  	int binIndex = findBinIndex (yEdges, yRefPoint);
  	
  	//Compute tail probability 
  	for (int k=0; k<nXbins; k++) {
  		tailProb[k]=0.0;
  		for (int j=binIndex; j<nYbins; j++)
  			tailProb[k] = tailProb[k]+yxDistr[k][j];
  	}
  	
  	return tailProb;
  	
  }

  /**
   * Rows are X bins and columns are Y reference points, which is the layout computeModelTable
   * scans.
   */
  public double[][] computTailProbTable(int [] yEdges) {
  	
  	int nBpoints = yPoints.length;
  	int nXbins = xBins.length;
  	double [][] result = new double [nXbins][nBpoints];
  	
  	//Compute tail probabilites table
  	for (int j=0; j<nBpoints; j++) {
  		double [] tailProb = computeTailProb(yPoints[j], yEdges);
  		for (int k=0; k<nXbins; k++) result[k][j] = tailProb[k];
  	}
  	
  	return result;
  	
  }
  
  public double[][] getYXdistr() {
  	
  	return yxDistr;
  	
  }

  /**
   * Bins X, takes 10 Y edges from a histogram of all of Y, and counts each X bin's Y values into
   * those shared edges. It then divides each row by its count to get a conditional PDF. It returns
   * the edges so that tail sums use the same bins.
   */
  public int [] computeYXcondDisdr(int nXbins) throws Exception {
          
		//Compute xBins
		ConditionalDistribution modelDistribution = new ConditionalDistribution(nXbins);
		modelDistribution.setX(xData);
		modelDistribution.setY(yData);

    modelDistribution.computexBins();
		xBins = modelDistribution.getXbins();

    //Compute overall distribution of y
    int nYbins = 10;
    // The fixed 10 bins set the column count of yxDistr.
    Histogram yDistr = new Histogram(nYbins, yData);
    int [] yEdges = yDistr.getBins();

    //Compute vectors of Y values for each interval in X
    Vector [] binData = modelDistribution.computeDataForConditionalDistr();

    //Compute conditional distribution of y for each interval x
    yxDistr = new double[nXbins][nYbins];
    
    //First - compute histograms
    for (int k=0; k<nXbins; k++) {
    	int nPts = binData[k].size();
    	for (int m=0; m<nPts; m++) {
    		Double tmpPoint = (Double)binData[k].get(m);
    		double val = tmpPoint;
        int binIndex = yDistr.findBinIndex(val);
        yxDistr[k][binIndex] = yxDistr[k][binIndex]+1;
    	}	
    }

    //Scaling histogram and forming PDFs
    for (int k=0; k<nXbins; k++) {
      int nPts = binData[k].size();
      // An X bin with no points keeps a row of zeros rather than dividing by zero.
      if (nPts != 0) {
              for (int j=0; j<nYbins; j++)
                      yxDistr[k][j] = yxDistr[k][j]/(double)(nPts);
      }
    }

    return yEdges;

  }

  /**
   * Values below the first edge map to bin 0, and values at or above the last edge map to the last
   * bin; a NaN matches no test and returns -1.
   */
  public int findBinIndex(int [] yEdges, double yVal) {
  	
  	int binIndex = -1;
  	int	nYbins = yEdges.length-1;
  	
  //Check if yVal is outside of histogram range 
  	if (yVal < yEdges[0]) binIndex = 0;
  	if (yVal >= yEdges[nYbins]) binIndex = nYbins-1;
  	
  	for (int k=0; k<nYbins; k++) {
  		if ((yEdges[k] <= yVal) & (yEdges[k+1] > yVal)) {
  			binIndex = k;
  			break;
  		}
  	}
  	
  	return binIndex;
  	
  }

  /**
   * featDistr holds tail probabilities with X bins as rows. For each Y point, it scans X bins
   * upward for the first tail probability at or above 1 - pL; e.g. pL 0.9 sets the threshold to
   * 0.1, and tails 0.02, 0.05, 0.15 pick bin 2.
   */
  public double[][] computeModelTable(double[][] featDistr, double pL, int[] yEdges) {
  	
  	int nBpoints = yPoints.length;
  	int nFbins = xBins.length;
  	double curPlevel = 1.0-pL;
  	
  	modelTable = new double[nBpoints][2];
  	
  	//Filling table
  	for (int j=0; j<nBpoints; j++) {
  		int m = 0;
  		while ((m < nFbins) && !(featDistr[m][j] >= curPlevel)) {
  				m++;
  		}
  		// When no bin reaches the threshold, X is the upper bound of the last bin and Y is left
  		// unrounded.
  		if (m == nFbins) {
  			modelTable[j][0] = (double)xBins[nFbins-1].getSecond();
  			modelTable[j][1] = yPoints[j];
  		}
  		else {
  			// Integer midpoint of the chosen bin, e.g. bin 3 to 6 gives 4.
  			modelTable[j][0] = (xBins[m].getFirst()+xBins[m].getSecond()) / 2;
  			modelTable[j][0] = Math.round(modelTable[j][0]);
  			modelTable[j][1] = Math.round(yPoints[j]);
  		}
  	}
  	
  	return modelTable;
  	
  }

  /**
   * Keeps the first row for each distinct X and marks later repeats with -1. As a result, rows
   * with negative X are dropped too.
   */
  public double[][] cleanModelTable() {
  	
  	int nBpoints = modelTable.length;
  	double [] tmpTable = new double[nBpoints]; 
  	
  	int numOfDiffX = 0;
  	for (int k=0; k<nBpoints; k++) {
  		tmpTable[k] = modelTable[k][0];
  	}
  	
  	//Searching for repeats
  	for (int k=0; k<nBpoints; k++) {
  		double curX = tmpTable[k];
  		if (curX < 0.0) continue;
  		else {
  			numOfDiffX++;
  			for (int j=k+1; j<nBpoints; j++)
  				if (tmpTable[j] == curX) tmpTable[j] = -1.0;
  		}
  	}
  	
  	//Shaping cleaned model table
  	double [] [] cleanModelTable = new double [numOfDiffX][2];
  	
  	int j = 0;
  	for (int k=0; k<nBpoints; k++) {
  		// A non-negative test, so an x of exactly 0.0 is kept, matching its count in numOfDiffX.
  		if (tmpTable[k] >= 0.0) {
  			cleanModelTable[j][0] = modelTable[k][0];
  			cleanModelTable[j][1] = modelTable[k][1];
  			j++;
  		}
  	}
  	
  	return cleanModelTable;
  	
  }
  
  /**
   * Where several rows share an X, it replaces those X values with distinct integers drawn at
   * random from that X's bin and sorts them. It writes the result back into modelTable and returns
   * it.
   */
  public double[][] adjustModeTable(double[][] cleanModelTable) {
  	
  	int nClean = cleanModelTable.length;
  	
  //Prepare random numbers generator
  	long seed = 1234567890123456789L;
  	Random rndmNum = new Random(seed);
  	
  	int nT = modelTable.length;
  	
  	for (int k=0; k<nClean; k++) {

  		double curVal = cleanModelTable[k][0];
  		
  		//Collect statistics of repetitions
  		int count = 0;
  		int firstPos = -1;
  		for (int j=0; j<nT; j++) {
  			if (modelTable[j][0] == curVal) {
  				count++;
  				if (firstPos < 0) {
  					firstPos = j;	
  				}
  			}
  		}
  		
  		if (count == 1)
  		continue;
  		else {
  			
  			//Form set of values
  			int xBinIndex = findXBinIndex(curVal);
  			int lowBound = xBins[xBinIndex].getFirst();
  			int upBound = xBins[xBinIndex].getSecond();
  			
  			int numOfVal = upBound-lowBound+1;
  			// The bin holds too few integers for distinct values, so those rows keep their
  			// repeated X.
  			if (count > numOfVal) continue;
  			int [] values = new int [numOfVal];
  			
  			for (int j=0; j<numOfVal; j++) values[j] = lowBound+j;
  			
  			//Randomly choose values
  			int [] indices = new int [numOfVal];
  			Arrays.fill(indices, 0);
  			
  			double [] tmpVal = new double [count];
  			for (int j=0; j<count; j++) {
  				// It takes the (curInd + 1)-th unused slot, wrapping around; e.g. 4 slots with
  				// slot 1 used and curInd 2 gives slot 3. An unused slot always exists because
  				// count is at most numOfVal.
  				int curInd = rndmNum.nextInt(numOfVal);
  				int curCount = 0;
  				int jj = 0;
  				int zIndex = 0;
  				while (curCount < curInd+1) {
  					if (indices[jj] == 0) {
  						curCount++;
  						zIndex = jj;
  					}
  					if (jj < numOfVal-1) 
  						jj++;
  					else 
  						jj = 0;
  				}
  				indices[zIndex] = 1;
  			}
  			
  		//Assign randomly chosen values to the same position of normalized table
  			int jj = 0;
  			for (int j=0; j<numOfVal; j++) {
  			  if (indices[j] == 1) {
  				  tmpVal[jj] = values[j];
  				  jj++;
  			  }
  			}
  			
  			Arrays.sort(tmpVal);
  			// Sorted values go into count consecutive rows starting at the first matching row.
  			for (int j=0; j<count; j++) modelTable[firstPos+j][0] = tmpVal[j]; 
  		}
  	}
  	
  	return modelTable;	
  }
  	
	/**
	 * Bins are half-open [first, second).
	 */
	public int findXBinIndex (double val) {
  	
		int binIndex = 0;  	
		int nBins = xBins.length;	
		int k = 0;
		for (k=0; k<nBins; k++) {
  		int left = xBins[k].getFirst();
  		int right = xBins[k].getSecond();
  		if ((left <= val) & (right > val)) {
  			binIndex = k;
  			break;
  		}
		}
		// A value that matches no bin, even one below the first bin, maps to the last bin.
		if (k == nBins) binIndex = nBins-1;
		return binIndex;
	}
}
