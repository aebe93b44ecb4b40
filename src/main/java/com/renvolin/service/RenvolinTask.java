package com.renvolin.service;

/**
 * A periodic unit of work; the task manager reads the frequency once and sleeps that many
 * milliseconds before each execute.
 */
public interface RenvolinTask 
{

	/** This method returns the frequency at which the task gets executed */
	public long getFrequency();
	
	/** This method executes the task */
	public void execute();

}
