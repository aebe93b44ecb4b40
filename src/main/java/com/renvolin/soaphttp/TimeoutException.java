/*
 * Checked exception that main catches to count a timed-out pass.
 */
package com.renvolin.soaphttp;

public class TimeoutException extends Exception {
	
	public TimeoutException() {
		super();
	}
	public TimeoutException( String msg )
	{
		super( msg );
	}
}
