/*
 * Immutable pair of an error type string and a class name; MCManager builds one for each error
 * element it reads.
 */
package com.renvolin.mcconfig;

public class ErrorDef 
{	
	/**
	 * String values a caller can compare with getType(); nothing in this class checks them.
	 */
	public static final String EXCEPTION_DERIVED = "derived";
	public static final String EXCEPTION_EXPLICIT = "explicit";
	
	private String _type;
	private String _className;
	
	public ErrorDef(String type, String className)
	{
		_type = type;
		_className = className;
	}
	
	public String getType()
	{
		return _type;
	}
	
	public String getClassName()
	{
		return _className;
	}
}
