package com.renvolin.analytics.impl;

import java.util.Vector;

/**
 * Statistical helpers for leak detection: sign tests on free-memory differences, an erfc rational
 * approximation, moving averages and sliding or tail regressions.
 */
public class MemoryLeakModel {
    
    private int[] memFree;
    private int[] heapSize;
    private int nData=0;
    private int[] nPos = null;
    private int[] nNeg = null;
    private double[] pPos  = null;
    private double[] lRate = null;
    private double pLevel     = 0.0001;
    // Constants for erfc calculation
    private double[] a = {3.1611237438705655,
                          113.86415415105016,
                          377.485237685302,
                          3209.3775891384694,
                          0.18577770618460315};

    private double[] b = {23.601290952344122,
                          244.02463793444417,
                          1282.6165260773723,
                          2844.236833439171};

    private double[] c = {0.5641884969886701,
                          8.883149794388377,
                          66.11919063714163,
                          298.6351381974001,
                          881.952221241769,
                          1712.0476126340707,
                          2051.0783778260716,
                          1230.3393547979972,
                          2.1531153547440383e-08};

    private double[] d = {15.744926110709835,
                          117.6939508913125,
                          537.1811018620099,
                          1621.3895745666903,
                          3290.7992357334597,
                          4362.619090143247,
                          3439.3676741437216,
                          1230.3393548037495};
    private double[] p = {0.30532663496123236,
                          0.36034489994980445,
                          0.12578172611122926,
                          0.016083785148742275,
                          0.0006587491615298378,
                          0.016315387137302097};
    private double[] q = {2.568520192289822,
                          1.8729528499234604,
                          0.5279051029514285,
                          0.06051834131244132,
                          0.0023352049762686918};
    
    public MemoryLeakModel(){
        
    }
    
    /**
     * Copies both input arrays; heapSize must be at least as long as memFree or arraycopy throws.
     */
    public MemoryLeakModel(int[] _memFree,int[] _heapSize){
        nData        = _memFree.length;
        memFree = new int[nData];
        heapSize= new int[nData];
        System.arraycopy(_memFree,0,memFree,0,nData);
        System.arraycopy(_heapSize,0,heapSize,0,nData);
    }
    
    public int[][] getModelParams(){
        // Valid only after computeModelParams; before that nPos is null.
        int nParams = nPos.length;
        int[][] modelParams = new int[2][nParams];
        System.arraycopy(nPos,0,modelParams[0],0,nParams);
        System.arraycopy(nNeg,0,modelParams[1],0,nParams);
        
        return modelParams;
    }
    
    // Set significance level. Used to select the number of positive points to be considered for leak detection
    public void setPLevel(double _pLevel){
        pLevel = _pLevel;
    }
    
    //Get the model output - leak rate which is defined by a slope of the regression model [Y = b0 + b1*X]
    public double[] getLeakRate(){
        return lRate;
    }
    
    public void computeModelParams(int nDiffLim,int startWinSize,int winSizeStep){
        // this function computes some of parameters of the detection model
        Vector[] modelParamsVector = new Vector[2];
        modelParamsVector[0] = new Vector();
        modelParamsVector[1] = new Vector();
        
        // For each lag winSize, counts pairs where free memory did not rise over the lag; lags
        // continue while at least nDiffLim pairs remain.
        for (int winSize=startWinSize;(nData -winSize + 1) >= nDiffLim;winSize+=winSizeStep){
            int posCount = 0; int negCount = 0;
            // Loop runs nData - winSize pairs, one fewer than the bound in the outer condition.
            for (int k = 0;k < nData - winSize ;k++){
                int diff = memFree[k] - memFree[k+winSize];
                if (diff >= 0){
                    posCount++;
                }//if
                else{
                    negCount++;
                }//else
            }//for
            modelParamsVector[0].add(new Integer(posCount));
            modelParamsVector[1].add(new Integer(negCount));
        }//for
    
        
        int nParams = modelParamsVector[0].size();
        // Construct arrays of model parameters
        nPos = new int[nParams];
        nNeg = new int[nParams];
        pPos = new double[nParams];
        for (int k = 0;k < nParams; k++){
            nPos[k] = ((Integer)modelParamsVector[0].get(k)).intValue();
            nNeg[k] = ((Integer)modelParamsVector[1].get(k)).intValue();
            // A lag yielding zero pairs makes this 0/0 and stores NaN.
            pPos[k] = (1.0*nPos[k]/(nPos[k] + nNeg[k]));
        }//for
    }//computeModelParams
    
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Complementary error function evaluation. Defined by the formulae erfc(x) = 1 - erf(x)                             //
    // Rational approximations to erfc() on various intervals.                                                           //
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////    
    public double erfc(double x){
    
        double result = 0.0;
        
        double xbreak=0.46875;
        double absx = java.lang.Math.abs(x);
        // Three disjoint ranges: |x| < 0.46875, up to 4, and beyond 4, each with its own
        // coefficient set.
        if ( absx < xbreak ){
            double y    = java.lang.Math.abs(x);
            double z    = y*y;
            double xnum = a[4]*z;
            double xden = z;
            for (int i=0; i<3 ;i++) {
                xnum=(xnum + a[i])*z;
                xden=(xden + b[i])*z;
            }//for
            // Uses signed x here, so small negative inputs give values above 1 directly.
            result=x*(xnum + a[3])/(xden + b[3]);
            result=1.0 - result;
        }//if
        
        if(absx >= xbreak & absx <= 4.0 ){
            double y    = absx;
            double xnum = c[8]*y;
            double xden = y;
            for (int i=0; i< 7; i++) {
                xnum=(xnum + c[i])*y;
                xden=(xden + d[i])*y;
            }//for
            result=(xnum + c[7])/(xden + d[7]);
            // Splits exp(-y²) into exp(-z²)·exp(-del) with z rounded down to 1/16, since z²+del =
            // y²; this limits rounding error in the exponent.
            double z  = java.lang.Math.floor(y*16.0)/16.0;
            double del=(y-z)*(y+z);
            result=Math.exp(-z*z)*Math.exp(-del)*result;
         }//if
        
        if( absx > 4.0 ) {
            double y=absx;
            double z= 1.0/(y*y);
            double xnum=p[5]*z;
            double xden=z;
            for (int i=0; i<4;i++) {
                xnum=(xnum + p[i])*z;
                xden=(xden + q[i])*z;
            }//for
            result=z*(xnum + p[4])/(xden + q[4]);
            result=((1.0/java.lang.Math.sqrt(java.lang.Math.PI)) - result)/y;
            z    =java.lang.Math.floor(y*16.0)/16.0;
            double del=(y - z)*(y + z);
            result=Math.exp(-z*z)*Math.exp(-del)*result;
        }//if
        // Reflection erfc(-x) = 2 - erfc(x) for the two outer ranges, which were computed from
        // |x|.
        if(x < -xbreak )
          result=2.0 - result;
        return result;
       
    }//erfc
    
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //                                    Cumulative distribution function                                            //
    //      Normal cumulative distribution function with mean mu and standard deviation sigma                         //
    // Input: x - value to compute distribution function for                                                            //
    //        mu - mean value                                                                                           //
    //       sigma - standard deviation                                                                                 //
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public double normcdf(double x, double mu,double sigma){
        
        double z=(x - mu)/sigma;
        // Standard normal link Φ(z) = 0.5·erfc(-z/√2); sigma of zero gives an infinite or NaN z.
        return 0.5 * (erfc(-z/(Math.sqrt(2.0))));
       
    }//normcdf
    
    // This function checks if there was significant number of memory allocations
    public int check4memleak(double alpha){
        
        int result = 0;
        
        int nParams = nPos.length;
        
        for (int k =0; k < nParams; k++){
            int nDiff      = nPos[k] + nNeg[k];            // number of differences between memFree[k] - memFree[k+winSize]
            double ratio   = 1.0*nPos[k] / (nDiff);        // positive to all ratio
            // Sign-test z-score 2√n(p - 0.5), e.g. n = 100, ratio 0.6 gives 2.0.
            double x0      = Math.abs(2.0*Math.sqrt(nDiff)*(ratio - 0.5));   // convert to Z-score

            double pValPos = normcdf(x0,0.0,1.0);          // null hypotheses \mu = 0.5, H_a \mu < 0.5
            double pValNeg = normcdf(-x0,0.0,1.0);         // null hypotheses \mu = 0.5, H_a \mu > 0.5

            // Two-sided p-value: 1 - Φ(x0) + Φ(-x0); for x0 = 2.0 this is about 0.046.
            double pVal    = 1 - pValPos + pValNeg;

            // Returns on the first lag that passes both the ratio and significance thresholds.
            if (ratio >= alpha & pVal < pLevel){
                result = 1;
                break;
            }//if
        }//for
        
        return result;
        
    }//check4memleak
    
    // inData : input integer data array
    // winSize: window size for averaging input data
    // factor : factor to be used to scale the output
    // The output is the moving/sliding averages for input array
    
    public double[] computeMvAverages(int winSize, int[] inData, double factor){
        
        int nData          = inData.length;
        // Output has nData - winSize + 1 points; a winSize larger than nData gives a negative
        // array size.
        int nSmData        = nData - winSize + 1;
        double[] smData    = new double[nSmData];
        Statistics curStats= new Statistics();
        int[] curData      = new int[winSize];
        for (int k=0;k < nSmData;k++){
            System.arraycopy(inData,k,curData,0,winSize);
            curStats.computeBasicStats(curData);
            smData[k] = curStats.getMean();
        }//for
        
        // shift smoothed data by its minimum and scale by factor
        curStats.computeBasicStats(smData);
        double minVal = curStats.getMin();
        for (int k=0; k < nSmData; k++){
            smData[k] = (smData[k]-minVal)/factor;
        }//for
        
        return smData;
        
    }//computeMvAverages
    
    // inData : input double data array
    // winSize: window size for averaging input data
    // The output is the moving/sliding averages for input array
    
    public double[] computeMvAverages(int winSize, double[] inData, double factor){
    	
    	// an even window size returns the input unchanged
    	if( Math.IEEEremainder(winSize, 2.0) == 0.0 ) return inData;
        
        int nData          = inData.length;
        int nSmData        = nData - winSize + 1;
        double[] smData    = new double[nSmData];
        Statistics curStats= new Statistics();
        double[] curData      = new double[winSize];
        for (int k=0;k < nSmData;k++){
            System.arraycopy(inData,k,curData,0,winSize);
            curStats.computeBasicStats(curData);
            smData[k] = curStats.getMean();
        }//for
        
        // shift smoothed data by the starting value and scale by factor
        curStats.computeBasicStats(smData);
        // The double version offsets by the first raw value, not the smoothed minimum as the int
        // version does.
        double minVal = inData[0];
        for (int k=0; k < nSmData; k++){
            smData[k] = (smData[k]-minVal)/factor;
        }//for
        
        return smData;
        
    }//computeMvAverages
    
    //inData    : input data to compute the moving window
    //alpha     : the level of LeakRate irrespective its significance
    //rWinSize  : data is subdivided into a moving windows of size regrWinSize
    //winStep   : moving window is moving by winStep
    
    public int[][] memLeakByRegr(double[] xData,double[] yData, double alpha,int rWinSize, int winStep) throws Exception{
        
        int curDataSize    = yData.length;
        // Number of windows that start a multiple of winStep apart; e.g. 1000 points, window 240,
        // step 30 gives 761/30 = 25.
        int modSize        = (curDataSize - rWinSize +1)/winStep;
        int[][] result     = new int[modSize][2];  //k row is the output for k point in xData
        lRate              = new double[modSize];  // this is just to see the leak rate values for different data sets
        
        Regression memLeakRmodel  = new Regression();
        double[] curXdata  = new double[rWinSize];
        double[] curYdata  = new double[rWinSize];
        
        for (int k=0; k< modSize; k++){
            System.arraycopy(xData,k*winStep,curXdata,0,rWinSize);
            System.arraycopy(yData,k*winStep,curYdata,0,rWinSize);
            memLeakRmodel.setX(curXdata);
            memLeakRmodel.setY(curYdata);
            memLeakRmodel.fitLine();
            //get Regression Model Parameter MSE
            double mse = memLeakRmodel.getmse();
            // get coefficient of "b" of the model Y = a + b*X
            lRate[k] = memLeakRmodel.getb1();
            Statistics tmpStats = new Statistics();
            tmpStats.computeBasicStats(curXdata);
            // Window mean x truncated to int; later scaled back to a timestamp by the caller.
            int meanTS = (int)tmpStats.getMean();
            // n·var(x) approximates Σ(x - x̄)²; the test statistic is slope over its standard
            // error.
            double sumXQ = rWinSize*tmpStats.getVar();
            double testVal = lRate[k]*Math.sqrt(sumXQ/mse);
            double pVal = 1 - normcdf(testVal,0.0,1.0);
            result[k][0] = meanTS;
            // Alert needs a slope of at least alpha and a one-sided p-value under 1e-4; pLevel is
            // not used here.
            if (lRate[k] >= alpha  & pVal < 1e-4 ) result[k][1] = 1;
            else result[k][1] = 0;
        }//for
        
        return result;
        
    }//memLeakByRegr
    
    public double[] compMemLeakTailRegr(double[] xData, double[] yData, int rWinSize, int winStep) throws Exception{
        
        int curDataSize    = yData.length;
        // Cast applies before the division, so this is plain integer division.
        int modSize        = (int)Math.floor(curDataSize - rWinSize +1)/winStep;
        double meanB       = 0.0;
        double meanTval    = 0.0;
        double[] result    = new double[2];
        
        Regression memLeakRmodel  = new Regression();
        double[] curXdata  = null;
        double[] curYdata  = null;
        
        for (int k=0; k< modSize; k++){
            
            // Each fit spans from the k-th step to the end of the data, so windows shrink as k
            // grows.
            int tmpSize       = curDataSize - (k*winStep);
            curXdata          = new double[tmpSize];
            curYdata          = new double[tmpSize];
            System.arraycopy(xData,k*winStep,curXdata,0,tmpSize);
            System.arraycopy(yData,k*winStep,curYdata,0,tmpSize);
            memLeakRmodel.setX(curXdata);
            memLeakRmodel.setY(curYdata);
            memLeakRmodel.fitLine();
            // Get Regression Model Parameter MSE
            double mse         = memLeakRmodel.getmse();
            // Get coefficient of "b" of the model Y = a + b*X
            double b1          = memLeakRmodel.getb1();
            meanB             += b1;
            // Compute the statistics of the data
            Statistics tmpStats= new Statistics();
            tmpStats.computeBasicStats(curXdata);
            // Scaled by the actual tail length tmpSize.
            double sumXQ       = tmpSize * tmpStats.getVar();            // var(X(1:k)) = sum (X(k)-mean(X))^2 / (n-1) or sum(X^2)/(n-1) for Y = b*X system
            double testVal     = b1 *Math.sqrt(sumXQ/mse);               // b/SE(b) = b*sqrt(Sum(X*X)/MSE)
            meanTval          += testVal;
            
        }//for
        
        // With modSize zero these divisions give NaN.
        result[0] = meanB/modSize;
        result[1] = meanTval/modSize;
        
        return result;
        
    }//compMemLeakTailRegr
    
    public int[][] memLeakByTailRegr(double[] xData, double[] yData, double alpha, int modWinSize, int modWinStep, int regrWinSize, int winStep) throws Exception{
        
        
        int nData = xData.length;                        // number of input data points
        // Subtracts an extra step so at least two models fit; negative results throw
        // NegativeArraySizeException.
        int nMod  = (int)Math.floor((nData - modWinSize - modWinStep)/modWinStep);  // minimum 2 models should be fitted
        int[][] result = new int[nMod][2];  //k row is the output for k point in xData
        
        double[] bLeak = new double[nMod];
        double[] testVals = new double[nMod];
        double[] pVals = new double[nMod];
        
        double[] curXdata = new double[modWinSize];
        double[] curYdata = new double[modWinSize];
        
        for (int k=0; k< nMod; k++){
            
            int startInd = k*modWinStep;
            
            System.arraycopy(xData,startInd,curXdata,0,modWinSize);
            System.arraycopy(yData,startInd,curYdata,0,modWinSize);
            
            // Call the compMemLeakTailRegr method for the current window
            double[] tmpRes =  compMemLeakTailRegr(curXdata,curYdata, regrWinSize, winStep);
            bLeak[k] = tmpRes[0];
            testVals[k] = tmpRes[1];
            // Compute p-value. Null hypotheses b = 0, H_a b > 0
            pVals[k] = 1-normcdf(testVals[k],0.0,1.0);
            
            // time stamp the tail of moving window
            result[k][0] = (int)curXdata[modWinSize-1];

            // Alert when mean slope is positive and one-sided p is at or below alpha.
            if (tmpRes[0] > 0 & pVals[k] <= alpha) result[k][1] = 1;
            else  result[k][1] = 0;
        }//for
        
        return result;
        
    }//memLeakByTailRegr
    
   
}//MemoryLeakModel
