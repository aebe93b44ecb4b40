/*
 * Holds one metric measurement keyed by meID, instance class ID and method ID, either raw
 * (metricValue, aggr false) or aggregated (sample_sum plus sample_count, aggr true). get_metricVal
 * picks the field matching the mode, and updateData folds another record into that same field.
 * equals matches on all three keys, while compareTo orders by meID alone.
 */
package com.renvolin.analytics.impl;

public class MetricData implements Comparable {

	private int meID;
	private String instanceClassID;
	private String methodID;
	private long ts; // time-stamp for NOT aggregated measurements or start point for
				 // aggregation
	private int metricAbstrID;
	private double metricValue;
	private boolean aggr;
	private double sample_sum;
	private int sample_count;

	public MetricData() {
		meID = 0;
		instanceClassID = "";
		methodID = "";
		ts = 0;
		metricAbstrID = 0;
		metricValue = 0.0;
		// A default-built record counts as aggregated, with zero sum and count, so updateData
		// accumulates into sample_sum.
		aggr = true;
		sample_sum = 0.0;
		sample_count = 0;
	}// MetricData

	public MetricData( MetricData _other ){
		
		meID = _other.meID;
		instanceClassID = _other.instanceClassID;
		methodID = _other.methodID;
		ts = _other.ts; 
		metricAbstrID = _other.metricAbstrID; 
		metricValue = _other.metricValue;
		aggr = _other.aggr;
		sample_sum = _other.sample_sum;
		sample_count = _other.sample_count;
		
	}//Copy MetricData

	// Not aggregated measurements
	public MetricData(int _meID, String _instClassID, String _methodID, long _ts,
			int _metrAbstrID, double _val) {
		meID = _meID;
		instanceClassID = new String(_instClassID);
		methodID = new String(_methodID);
		ts = _ts;  // time-stamp for NOT aggregated measurements
		metricAbstrID = _metrAbstrID;
		metricValue = _val;
		aggr = false;
		sample_sum = 0.0;
		sample_count = 0;
		
	}//MetricData
	
	// Aggregated measurements
	public MetricData(int _meID, String _instClassID, String _methodID, long _ts,
			int _metrAbstrID, double _sum, int _cnt) {
		meID = _meID;
		instanceClassID = new String(_instClassID);
		methodID = new String(_methodID);
		ts = _ts;  // start point for aggregation
		metricAbstrID = _metrAbstrID;
		metricValue = 0.0;
		aggr = true;
		sample_sum = _sum;
		sample_count = _cnt;
		
	}//MetricData

	// strData holds fields separated by delim:
	// <meID>,<meInstClassID>,<meMethodID>,<timestamp>,<metricAbstrID>,[_val]/<sample_sum>,<sample_count>
	public MetricData(String strData, String delim) {
		// split treats delim as a regular expression. Exactly 6 fields give a raw record, and any
		// other count reads fields 5 and 6 as sum and count. With fewer than 6 fields an
		// ArrayIndexOutOfBoundsException is thrown. For example, "3,Cls,run,1000,7,2.5" with ","
		// gives meID 3, ts 1000 and metricValue 2.5.
		String[] curData = strData.split(delim);

		// Non-numeric text in a numeric field throws NumberFormatException.
		meID = new Integer( curData[0].trim() );
		instanceClassID = curData[1].trim();
		methodID = curData[2].trim();
		ts = new Long( curData[3].trim() );
		metricAbstrID = new Integer( curData[4].trim() ); 
		if (curData.length == 6){
			metricValue = new Double( curData[5].trim() ).doubleValue(); 
			sample_sum = 0.0;
			sample_count = 0;
			aggr = false;
		}
		else {
			metricValue = 0.0;
			sample_sum = new Double( curData[5].trim() ); 
			sample_count = new Integer( curData[6].trim() ); 
			aggr = true;
		}

	}// MetricData

	public void setmeID(int _meID) {
		meID = _meID;
	}// setmeID

	public void setInstClassID(String _insClassID) {
		instanceClassID = new String(_insClassID);
	}// setInsClassID

	public void setMethodID(String _methodID) {
		methodID = new String(_methodID);
	}// setMethodID

	public void setTS(long _ts) {
		ts = _ts;
	}// setTS

	public boolean getAggr() {
		return aggr;
	}// getAggr

	public void setmAbstrID(int _metricAbstrID) {
		metricAbstrID = _metricAbstrID;
	}// setmAbstrID

	public void setmetricValue(double _val) {
		metricValue = _val;
	}// setmetricValue

	public int getmeID() {
		return meID;
	}// getmeID

	public String get_instClassID() {
		return instanceClassID;
	}// getInstClassID

	public String get_methodID() {
		return methodID;
	}// get_methodID

	public long get_TS() {
		return ts;
	}// get_TS

	public int get_meAbstrID() {
		return metricAbstrID;
	}// get_meAbstrID

	public void setsampleSum(double _val) {
		sample_sum = _val;
	}// setsampleSum

	public void setsampleCount(int _val) {
		sample_count = _val;
	}// setsampleCount

	public double getsampleSum() {
		return sample_sum;
	}// getsampleSum

	public int getsampleCount() {
		return sample_count;
	}// getsampleCount

	public void updateData(MetricData newData) {

		// The added amount is newData's sum if newData is aggregated, otherwise its raw value. For
		// example, sum 10 and count 2 updated by a raw record of 3 (count 0) gives sum 13 and
		// count 2.
		if (aggr) {
			sample_sum += newData.get_metricVal();
			sample_count += newData.getsampleCount();
		} 
		else {
			// Raw records add only the value; sample fields stay untouched.
			metricValue += newData.get_metricVal();
		}//else		

	}// updateData

	public double get_metricVal() {
		if (aggr) {
			return sample_sum;
		} else {
			return metricValue;
		}//else
	}// get_metricVal

	public boolean equals(Object o) {

		// A null argument or any other type fails instanceof and yields false.
		if (o instanceof MetricData) {
			MetricData mtrd = (MetricData) o;
			return (meID == mtrd.meID) 
					&& (instanceClassID.equals(mtrd.instanceClassID)) 
					&& (methodID.equals(mtrd.methodID));
		}// instance of
		else {
			return false;
		}
	}//equals

	@Override
	public int compareTo(Object o) {
		MetricData mtrd = (MetricData) o;
		// Records with equal meID compare as 0 even when their class or method IDs differ; for
		// example, meID 5 against 9 returns -1.
		return (meID < mtrd.getmeID()) ? -1 : ((meID == mtrd.getmeID()) ? 0 : 1);
	}// compareTo

}// MetricData class
