/*
 * Holds the error definitions and threshold MCManager reads from an events element, with a
 * threshold of -1 when the element gives none.
 */
package com.renvolin.mcconfig;

public class EventsDef 
{	
	private ErrorDef[] _error;
    private int _threshold;
    
    public EventsDef(ErrorDef[] error, int threshold)
	{
		_error = error;
		_threshold = threshold;
	}
    
    public ErrorDef[] getError()
	{
		return _error;
	}
    
    public int getThreshold()
    {
    	return _threshold;
    }
}
