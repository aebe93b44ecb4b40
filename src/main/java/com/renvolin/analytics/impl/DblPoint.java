package com.renvolin.analytics.impl;

import java.util.StringTokenizer;

/* class DblPoint Methods for storing pair of double values */

public class DblPoint implements Comparable {
	private double first, second;
  
	public DblPoint(double first_, double second_){
		first=first_;
		second=second_;
		}

	public DblPoint(String s){
	StringTokenizer stkn = new StringTokenizer(s, " ");
	first = (new Double(stkn.nextToken().trim())).doubleValue();
	second = (new Double(stkn.nextToken().trim())).doubleValue();
	}

	public void setFirst(double first_){
		first=first_;}
		
	public void setSecond(double second_){
		second=second_;}
	
	public double getFirst(){
		return first;}

	// The hash follows first and second; changing a point that is already in a hash set breaks
	// lookup.
	@Override
	public int hashCode(){
		return (new Double(first)).hashCode() ^ 
                (new Double(second)).hashCode();}

	public double getSecond(){
		return second;}

	public int compareTo(Object rv){
		double rvd = ((DblPoint) rv).getFirst();
 		// Orders by first only, so points with equal first but different second compare as 0 while
 		// equals is false.
 		return (first < rvd ? -1: (first == rvd ? 0 : 1));
  		}
  
	@Override
	public boolean equals(Object check) {
		// A non-DblPoint argument throws ClassCastException, and null throws NullPointerException,
		// instead of returning false.
		DblPoint inObj = (DblPoint) check;
		if( hashCode() == inObj.hashCode() &&
			first == inObj.getFirst() && second == inObj.getSecond()){
		return true;
	}
		return false;
	}
}
