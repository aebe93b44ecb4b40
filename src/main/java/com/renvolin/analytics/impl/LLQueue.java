/*
 * First-in, first-out queue over a LinkedList: enqueuLLQ appends at the tail, while firstEL and
 * dequeueOLLQ read the head and throw NoSuchElementException when empty.
 */
package com.renvolin.analytics.impl;

import java.util.LinkedList;

public class LLQueue {
	private LinkedList qList;

	public LLQueue() {
		qList = new LinkedList();
	}// LLQueue

	public void clearLLQ() {
		qList.clear();
	}// clearLLQ

	public boolean isLLQempty() {
		return qList.isEmpty();
	}// isLLQEmpty
	
	public Object firstEL() {
		return qList.getFirst();
	}// firstEL
	public Object dequeueOLLQ() {
		return qList.removeFirst();
	}// dequeue
	
	public void enqueuLLQ(Object el) {
		qList.add(el);
	}// enqueuLLQ
	
	public String toString(){
		return qList.toString();
	}//toString
}
