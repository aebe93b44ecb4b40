/*
 * Pairs a J2EE reference name, fixed at construction, with a client data object that starts null
 * and can be replaced.
 */
package com.renvolin.model.service;

public class ServiceModelReference
{
	private String _j2eeRefName;
	private Object _clientData;
	
	public ServiceModelReference(String j2eeRefName)
	{
		_j2eeRefName = j2eeRefName;
	}

	public String getJ2EERefName()
	{
		return _j2eeRefName;
	}
	
	public void setClientData(Object o)
	{
		_clientData = o;
	}
	
	public Object getClientData()
	{
		return _clientData;
	}
}
