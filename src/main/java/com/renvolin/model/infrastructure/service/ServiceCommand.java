/*
 * Base for named service commands. Each subclass passes a fixed command name to the constructor
 * and implements executeCommand. executeCommand reads arguments from the ValueObject and the
 * request, works on the InfrastructureModel and writes its answer back onto the
 * QueryRequestResponse.
 */
package com.renvolin.model.infrastructure.service;

import com.renvolin.admin.QueryRequestResponse;
import com.renvolin.model.infrastructure.InfrastructureModel;
import com.renvolin.service.PropertyException;
import com.renvolin.service.ServiceExecutionException;
import com.renvolin.service.ValueObject;

public abstract class ServiceCommand
{	
	/**
	 * Package-visible and set only by the constructor; getCommandName returns it unchanged.
	 */
	String _commandName;
	
	protected ServiceCommand(String commandName)
	{
		_commandName = commandName;
	}
	
	public String getCommandName()
	{
		return _commandName;
	}
	
	/**
	 * Method to be implemented by concrete classes executing the command request.
	 * 
	 * @throws PropertyException
	 * @throws ServiceExecutionException
	 */
	public abstract void executeCommand(InfrastructureModel model, ValueObject argList, QueryRequestResponse queryReqResp) throws PropertyException, ServiceExecutionException;	
}
