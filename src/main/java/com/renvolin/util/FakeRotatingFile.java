package com.renvolin.util;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Fake implementation of the RotatingFile interface.
 * <p>
 * It accumulates the strings in a list in a memory buffer and allows you
 * to flush them to a real log file (or another RotatingFile) later.
 */
public class FakeRotatingFile implements RotatingFile {
	private final static String LOG_TAG = "FakeRotatingFile";

	private final ArrayList _msgList = new ArrayList();
	private int _seqNum = 0;

	/**
	 * Not applicable
	 * 
	 * @throws UnsupportedOperationException always
	 */
	public File getFile() {
		throw new UnsupportedOperationException(LOG_TAG);
	}

	/**
	 * Increase the sequence number by one.
	 * 
	 * @return increased sequence number
	 */
	public synchronized int getSeqNum() {
		// The counter is incremented before it is returned, so the first call returns 1.
		return ++_seqNum;
	}

	/**
	 * Not applicable
	 */
	public void copyOutputTo(PrintStream copyOut) {
		throw new UnsupportedOperationException(LOG_TAG);
	}

	/**
	 * Not applicable
	 */
	public boolean useStd(boolean useStd) {
		throw new UnsupportedOperationException(LOG_TAG);
	}

	/**
	 * Store a String in the list.
	 */
	public synchronized void put(StringBuffer sb) {
		// Copies the characters out, so the caller may reuse or clear the buffer afterwards.
		int len = sb.length();
		char[] chars = new char[len];
		sb.getChars(0, len, chars, 0);
		_msgList.add(chars);
	}
	
	/**
	 * Shutdown the accumulator.
	 */
	public synchronized void shutdown() {
		clear();
	}

	/**
	 * @return number of stored strings
	 */
	int size() {
		return _msgList.size();
	}

	/**
	 * Copy the content to another output.
	 * @param rf
	 */
	synchronized void flush(RotatingFile rf) {
		// A single buffer is reused for every message, and each put copies it before the next
		// message overwrites it.
		StringBuffer sb = new StringBuffer();
		for (Iterator it = _msgList.iterator(); it.hasNext();) {
			char[] chars = (char[]) it.next();
			sb.setLength(0);
			sb.append(chars);
			rf.put(sb);
		}
		
		clear();
	}
	
	/**
	 * Clear the retention list.
	 */
	synchronized void clear() {
		// Rolls the sequence number back by the number of messages discarded.
		_seqNum -= _msgList.size();
		_msgList.clear();
	}
}
