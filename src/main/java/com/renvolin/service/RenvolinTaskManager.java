/*
 * Singleton that runs each added task on its own thread, which sleeps for the task's frequency in
 * milliseconds, executes the task, and repeats until shutdown. The first run comes one full
 * interval after addTask, and the frequency is read once when the thread starts.
 */
package com.renvolin.service;

import com.renvolin.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RenvolinTaskManager {
	private static final String LOG_TAG = "RenvolinTaskManager";

	private static RenvolinTaskManager _instance = null;
	
	private RenvolinTaskManager()
	{
	}
	
	public static synchronized RenvolinTaskManager getInstance()
	{
		if (_instance == null)
		{
			_instance = new RenvolinTaskManager();
			_instance.init();
		}
		return _instance;
	}
	
	private void init()
	{

	}
	
	private List _threadList = new ArrayList();
	
	public synchronized void addTask(RenvolinTask task) 
	{
		TaskThread thread = new TaskThread(task);
		_threadList.add(thread);
		thread.start();		
	}
	
	 public synchronized void shutdown() 
	 {
		 Iterator iter = this._threadList.iterator();
		 while (iter.hasNext())
		 {
			 TaskThread thread = (TaskThread) iter.next();
			 thread.shutdown();
		 }
	 }
	 
	 private static class TaskThread extends Thread
	 {
		 private RenvolinTask _task;
		 boolean _stop = false;
		 
		 public TaskThread(RenvolinTask task)
		 {
			 _task = task;
		 }
		 
		 public void shutdown()
		 {
			 _stop = true;
			 this.interrupt();
		 }
		 
		 public void run()
		 {			
		
			 long interval = _task.getFrequency();
			 while (!_stop) 
			 {
				 try 
				 {
					 // An interrupt from shutdown ends the thread here, either during this sleep
					 // or at the next one if it arrived while the task was running.
					 Thread.sleep(interval);
				 }
				 catch (InterruptedException e)
				 {
					 return;
				 }
				 
				 try
				 {
					 _task.execute();
				 }
				 catch (Exception ex)
				 {
					 // A failing task is logged and the loop goes on to the next interval.
					 Log.err.recordException(ex, LOG_TAG);
				 }

			 }
		 }
	 
	 }

}
