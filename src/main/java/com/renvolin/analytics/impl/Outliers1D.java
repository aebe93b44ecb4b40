package com.renvolin.analytics.impl;

import java.util.Arrays;
import java.util.Vector;

//=== Detect outliers in 1D array ----------------------------------------------------------------------------//


public class Outliers1D
{

 private double[] inData;
 private int nPoints = 0;

// Constructor -- Data are deep-copied internally ------------------ // 	 
		
 public Outliers1D( double _inData[] )
 {
   nPoints = _inData.length;
   inData = new double[nPoints];
  
   System.arraycopy(_inData,0, inData, 0, nPoints);
 }

// Distance-based flags: a point is flagged when at most nData*(1-p) points lie within D1 of it -- // 
 
 	public static boolean[] detectdIstanceBasedOutliers( double p, double D1, double[] dataIn )
	{
		int nData = dataIn.length;
		// Largest allowed neighbour count; e.g. nData 100 with p 0.95 gives 5.
		int maxNumOfNeighb = Math.round((float)Math.floor(nData*(1-p)));
        boolean[] outlierFlag = new boolean[nData];
         Arrays.fill(outlierFlag,false);
		for (int i=0; i < nData; i++)
		{
			int count = 0;
			for(int j = 0; j < nData; j++)
			{
			    // Counting stops once more than maxNumOfNeighb points, itself included, lie
			    // within D1; the point is flagged if its final count stays at or below that.
			    if (count > maxNumOfNeighb)
				{
					break;
				}
				else{
					double distIJ = Math.abs(dataIn[i]-dataIn[j]);
					if (distIJ <= D1)
						count++;
				}
			}
			outlierFlag[i] = (count <= maxNumOfNeighb);
		}
		return outlierFlag;
	}

// Detect outliers from 1-D info (interval lengths max as outliers )----------------------// 
 
 public boolean[] detectOutliersByDist( )
 {
  boolean[] outlierCheck = new boolean[nPoints];
  double[] tmpData = new double[nPoints];

  System.arraycopy(inData,0, tmpData, 0, nPoints);  
  
  Arrays.sort(tmpData);
  
  Arrays.fill(outlierCheck,false);
  
  // Gaps between neighbouring sorted values; fewer than 1 point makes this size negative and
  // throws.
  double[] dist = new double[nPoints - 1];
  
  for( int k = 0; k < nPoints - 1; k++)
   dist[k] = tmpData[k+1] - tmpData[k];
  
  
  int nBins = 10;

// create a histogram object from the gaps between sorted values ------------- 	 


  Histogram distHistogram = new Histogram( nBins, dist);
  
  distHistogram.createHistogram(dist);
  int[] edges = distHistogram.getBins();
  int[] freq = distHistogram.getFreq();
  
// Identify rightmost non-empty bin preceded by an empty bin ------------------------------- //   
    
  int binIndex = -1;
  
  // Looks for the highest non-empty bin directly above an empty one, i.e. gaps separated from the
  // rest; bin 0 is never chosen.
  for( int k = nBins - 1; k > 0; k--)
  {
   if(( freq[k] > 0 ) && ( freq[k-1] == 0))
   {
    binIndex = k;
    break;
   }
  }
  
  if( binIndex < 0 )
   return outlierCheck;
  
  for( int k = 0; k < nPoints - 1; k++)
   if( ( dist[k] >= edges[binIndex]) && ( dist[k] < edges[binIndex + 1] ))
   {
   // Index k+1 refers to the sorted copy, so the flag goes to the first matching inData position.
   for( int m = 0; m < nPoints; m++)
    if( inData[m] == tmpData[k+1] )
    {
     outlierCheck[m] = true;
     break;
    }
   }
  
  return outlierCheck;
 }
 
 
 public double[] removeOutliers( boolean[] _outlCheck )
 {
  
  int nData = inData.length;
  int nChkPoints = _outlCheck.length;
  
  // A size mismatch is only printed; a shorter flag array then throws in the loop below.
  if( nData != nChkPoints )
   System.out.println("Arrays have different size\n");

  Vector tmpData = new Vector();
  int numNotOutliers = 0;
  
  for( int k = 0; k < nData; k++ )
  {
   if(!_outlCheck[k])
   {
    numNotOutliers++;
    tmpData.add(new Double(inData[k]));
   }
  }
  
  double[] noOutliersData = new double[numNotOutliers];
  
  for( int k = 0; k < numNotOutliers; k++)
   noOutliersData[k] = ((Double)tmpData.get(k)).doubleValue();
  
   
  return noOutliersData;
 }
 
 
}
