package com.renvolin.analytics.impl;

import java.util.StringTokenizer;

/**
 * Pair of ints used as a map key and sort key. hashCode follows first and second; changing a
 * point that is already in a hash set breaks lookup.
 */
public class IntPoint implements Comparable {
	private int first;
	private int second;

	public IntPoint(int first_, int second_) {
		first = first_;
		second = second_;
	}// IntPoint
	
	public int hashCode(){
		return new Integer(first).hashCode() ^ new Integer(second).hashCode();
	}//hashCode
	
	/**
	 * Parses "first second" as written by convert2String; fewer than two tokens throws
	 * NoSuchElementException, a non-integer token throws NumberFormatException.
	 */
	public IntPoint(String s){
		StringTokenizer stkn = new StringTokenizer(s, " ");
		first = new Integer(stkn.nextToken().trim());
		second = new Integer(stkn.nextToken().trim());
	}//IntPoint

	public void setFirst(int first_) {
		this.first = first_;
	}// setFirst

	public void setSecond(int second_) {
		this.second = second_;
	}// setSecond

	public int getFirst() {
		return this.first;
	}// getFirst

	public int getSecond() {
		return this.second;
	}// getSecond

	public boolean equals(Object check) {
		// Casts without a type check, so comparing with a non-IntPoint throws ClassCastException
		// and null throws NullPointerException.
		IntPoint inObj = (IntPoint) check;
		if ((this.first == inObj.getFirst()) && (this.second == inObj.getSecond())) {
			return true;
		} else {
			return false;
		}
	}// equals
	
	public String convert2String(){
		String strFirst = Integer.toString(first);
		String strSecond = Integer.toString(second);
		return strFirst+" "+strSecond;
	}//convert2String

	@Override
	public int compareTo(Object o) {
		int x2 = ((IntPoint) o).getFirst();
		int y2 = ((IntPoint) o).getSecond();
		
		if( (this.first == x2) & (this.second == y2) ){
			return 0;
		}
		else{
			if( this.first < x2 ){ return -1; }
			else if( this.first > x2 ){ return 1; }
			else if( this.second < y2 ){ return -1; }
			else{ return 1; }
		}
		
	
	}//compareTo
	
}// IntPoint
