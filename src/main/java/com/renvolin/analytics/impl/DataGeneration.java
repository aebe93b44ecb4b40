package com.renvolin.analytics.impl;

import java.util.Random;

/** 
	Class DataGeneration.java:		
	
	Generates set of simulated data from given set of data
	using the histogram of the original data
 */
		
public class DataGeneration {
	
	private double[] origData;
	private int numOfSimPoints;
	private double[] simData;
	private int numOfBins;
	private Histogram origPDF;
	private double[] pdfVal;
	/**
	 * Upper bound on the bin probabilities, used as the height of the rejection-sampling
	 * rectangle; it must be at least the largest pdfVal, or tall bins are under-sampled.
	 */
	private double majorantPdf;
	
	/* Distributions in the mixture for distribution mixture simulation */
	 double[] pMixture;
	 double[] pMixtPerturb;
	 int nMixt;
	

	public DataGeneration(){
		numOfSimPoints = 0;
		numOfBins = 10;
		pMixtPerturb = new double[]{0.0};
		// The default constructors leave pMixture null, so the mixture methods fail unless the
		// three-argument constructor was used.
		nMixt = 1;
		}

	public DataGeneration(double[] _origData){	
		numOfSimPoints = 0;
		numOfBins = 10;
		origData = new double[_origData.length];
		System.arraycopy(_origData, 0, origData, 0, _origData.length);
		pMixtPerturb = new double[]{0.0};
		nMixt = 1;
		}

	public DataGeneration(double[] _origData, double[] _pMixt){	
		numOfSimPoints = 0;
		numOfBins = 10;
		pMixtPerturb = new double[]{0.0};
		origData = new double[_origData.length];
		System.arraycopy(_origData, 0, origData, 0, _origData.length);
		// nMixt follows the probabilities array, while pMixtPerturb keeps only one element unless
		// setPMixtPert supplies nMixt entries.
		nMixt = _pMixt.length;
		pMixture = new double[nMixt];
		System.arraycopy(_pMixt, 0, pMixture, 0, nMixt);
		}


	/* Set number of bins in histrogram of original data */	
	public void setNumOfBins(int _numOfBins){
		numOfBins = _numOfBins;
		}
		
	
	/* Sets vector of relative perturbations of data for each distribution
		for generation of the mixture of perturbed distributions */
	public void setPMixtPert(double[] _mixtPert){
	    int nMixtPert = _mixtPert.length;
	    pMixtPerturb = new double[nMixtPert];
		System.arraycopy(_mixtPert, 0, pMixtPerturb, 0, nMixtPert);
		}
	
	
	/* Set number of points in simulated data */	
	public void setNumSimOfPoints(int _numOfSimPoints){
		numOfSimPoints = _numOfSimPoints;
		}
		
	
	/* Find index of main distribution in the mixture of distributions	*/
	public int findMainDistrIndex(){
		int mainDistrInd = 0;
		double maxP = -1;
		for(int k=0; k<nMixt; k++){
			if(pMixture[k] > maxP){
				maxP = pMixture[k];
				mainDistrInd = k;
				}
			}
		return mainDistrInd;
		}

	
	/* Creates mixture distribution - cumulative distribution function to choose which distribution to use 
		for generation of the actual data point in the set of train data	*/
	public double[] createMixtDistr() {
		// Cumulative sums, e.g. probabilities {0.5, 0.3, 0.2} give {0, 0.5, 0.8, 1.0}; the last
		// entry is 1 only if the probabilities sum to 1.
		double[] mixtDistr = new double[nMixt+1];
		mixtDistr[0] = 0.0;
		for(int k=1; k<(nMixt+1); k++){
			mixtDistr[k] = mixtDistr[k-1] + pMixture[k-1];
			}
		return mixtDistr;
		}
		
		
	/* Find index of distribution in the mixture 	*/
	public int findDistrIndex(double[] mixtDistr, double rndP) {
		int distIndex = -1;
		for(int k=0; k<nMixt; k++){
			// The intervals are open on the left, so rndP equal to exactly 0 matches none of them
			// and -1 is returned, as does any rndP above the total sum.
			if(rndP > mixtDistr[k] & rndP <= mixtDistr[k+1]){
				distIndex = k;
				break;
				}
			}
		return distIndex;
		}
		
		
	/* Compute PDF of metric based on past data */	
	public void computeOrigPDF() {
		// numOfBins must be set before this call, because pdfVal is sized from it and indexed
		// against the histogram frequencies.
		origPDF = new Histogram(numOfBins, origData);
		origPDF.getBins();
		int[] freq = origPDF.getFreq();
		int nOrigData = origData.length;
		pdfVal = new double[numOfBins];
		majorantPdf = 0.0;

		for(int k=0; k<numOfBins; k++){		
			// Relative frequency per bin, e.g. 3 of 20 points gives 0.15; the maximum becomes the
			// default majorant.
			pdfVal[k] = (double) freq[k]/nOrigData;
			majorantPdf = Math.max(majorantPdf, pdfVal[k]);
		}
	}

	/* Set majorant PDF 	*/
	public void setMajorantPDF(double _majorantPdf){
		majorantPdf = _majorantPdf;
		}
		
	/* Get majorant PDF 	*/
	public double getmajorantPdf(){
		return majorantPdf;
		}
		
		
	/* Generate data	*/
	public double[] generateData() {

		// computeOrigPDF must already have run, or origPDF and pdfVal are null.
		simData = new double[numOfSimPoints];

		/* random number generators */
		Random rndNumGen = new Random(System.currentTimeMillis());

		int k = 0;
		/* edges of bins used to compute PDF of original data */	
		int[] edges = origPDF.getBins();

		// Rejection sampling: x is uniform across the bin range and is accepted with probability
		// pdfVal/majorant. The loop never ends if every sampled bin has a zero value or an index
		// below zero.
		while(k < numOfSimPoints){
			double y = majorantPdf * rndNumGen.nextDouble();
			// Edges are int, so the sampling range is limited to the integer bin edges.
			double x = edges[0] + (edges[numOfBins] - edges[0])*rndNumGen.nextDouble();
			int binIndex = origPDF.findBinIndex(x);
			if(binIndex < 0)
				continue;
			double curPdfVal = pdfVal[binIndex];
			if(y <= curPdfVal){
				simData[k] = x;
				k++;
				}
			}
		return simData;
	}
	
		
	/* Generate data from the mixture of perturbed distributions 	*/
	
	public double[] generateDataFromMixtDistr() {
	
		findMainDistrIndex();		
		simData = new double[numOfSimPoints];

		/* compute main statistical properties of original data */
	    Statistics origDataStats = new Statistics();
	    origDataStats.computeBasicStats(origData);
		double sigma = origDataStats.getStd();

		/* distribution selection */
		double[] mixtDistr = createMixtDistr();
		
		/* random number generators */
		Random rndNumGenMixt = new Random(System.currentTimeMillis());
		// Both generators are seeded from the same millisecond, so they usually produce identical
		// sequences and the distribution choice is correlated with x.
		Random rndNumGen = new Random(System.currentTimeMillis());

		int k = 0;
		/* edges of bins used to compute PDF of original data */	
		int[] edges = origPDF.getBins();

		while(k < numOfSimPoints){

			/* select distribution	*/
			double rndP = rndNumGenMixt.nextDouble();
			// Can return -1 when rndP is 0 or the probabilities sum to less than 1; indexing
			// pMixtPerturb with it then throws.
			int distrInd = findDistrIndex(mixtDistr, rndP);

			/* generate data via rejection (rectangular) method */
			double y = majorantPdf * rndNumGen.nextDouble();
			double x = edges[0] + (edges[numOfBins] - edges[0])*rndNumGen.nextDouble();
			int binIndex = origPDF.findBinIndex(x);
			if(binIndex < 0)
				continue;
			double curPdfVal = pdfVal[binIndex];
			if(y <= curPdfVal){
				// Shift = perturbation factor × standard deviation of the original data; for
				// example 0.1 × sigma 5 moves the point by 0.5.
				simData[k] = x + pMixtPerturb[distrInd]*sigma;
				k++;
				}
			}
		return simData;
	}
	
}
