package com.renvolin.analytics.impl;

/**
 * This Class represent a system metric sample.
 * A system metric sample consists of an array of SystemMetricPoint objects.
 * The sampling can be of two different kind: uniform and non-uniform.
 * In a uniform sampling, the sampling frequency remains constant over time, while
 * in a non-uniform sampling the metric samples are taken at random time intervals
 * i.e. the time interval between two samples might be different at each pair of points.  
 *
 */

public class SystemMetric {

	boolean uniformSampling;    // flag for sampling type

	double sampleRate;          // inter-sample time

	SystemMetricPoint[] metricSample;   // array of systemMetricPoints


	public SystemMetric(){
		uniformSampling = true;
		sampleRate = 0.0;
	}

	public SystemMetric(SystemMetricPoint[] _vals){
		uniformSampling = true;
		sampleRate = 0.0;
		metricSample = new SystemMetricPoint[_vals.length];
		System.arraycopy(_vals,0, metricSample, 0, _vals.length);
	}

	/**
	 * Timestamps are stored one by one here, so _ts must be at least as long as _mVals.
	 */
	public SystemMetric(double[] _mVals,long[] _ts){

		uniformSampling = false;
		sampleRate = 0.0;
		metricSample = new SystemMetricPoint[_mVals.length];
		for (int k=0; k < _mVals.length ; k++){
			metricSample[k] = new SystemMetricPoint(_mVals[k],_ts[k]);
		}

	}

	public SystemMetric(double[] _mVals,double _tsStart,double _sampleRate){

		uniformSampling = true;
		metricSample = new SystemMetricPoint[_mVals.length];
		for (int k =0; k < _mVals.length ; k++){

			// Each timestamp is start plus k times the rate, truncated to long; start 1000 and
			// rate 2.5 give 1000, 1002, 1005.
			metricSample[k] = new SystemMetricPoint(_mVals[k],(long)(_tsStart + k*_sampleRate));
		}
		sampleRate = _sampleRate;
	}

	/**
	 * Both bounds are inclusive: from 2 and to 4 copy three points.
	 */
	public SystemMetricPoint[] getMetricSample(int from,int to){

		SystemMetricPoint[] mSample = new SystemMetricPoint[to-from+1];
		System.arraycopy(metricSample,from,mSample,0,to-from+1);
		return mSample;

	}

	public long getTS(int indEX){

		SystemMetricPoint curPoint = metricSample[indEX];
		return curPoint. getTimeStamp();
	}

	public double[] getMetricValues(){

		double[] mValues = new double[metricSample.length];
		for (int k =0; k < metricSample.length ; k++){

			mValues[k] = metricSample[k].getmValue();
		}
		return mValues;

	}

	public long[] gettsValues(){

		long[] tsValues;
		// Uniform sampling yields only {first timestamp, rate truncated to long}; this needs at
		// least one point, and the no-arg constructor leaves the array null.
		if (uniformSampling){
			//	If sample rate is uniform it returns only the starting time stamp value and the inter-sample time.
			tsValues = new long[2];
			tsValues[0] = metricSample[0].getTimeStamp();
			tsValues[1] = (long)sampleRate;

		}else{
			//	If sample rate is not uniform it returns all time stamp values.
			tsValues = new long[metricSample.length];
			for (int k =0; k < metricSample.length ; k++){

				tsValues[k] = metricSample[k].getTimeStamp();
			}

		}

		return tsValues;

	}

	public int getSampleSize(){
		return getMetricValues().length;
	}

}
