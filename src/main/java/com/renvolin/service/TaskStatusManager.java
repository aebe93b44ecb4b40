package com.renvolin.service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Manages status operations against any task which is running.
 * Manage thread based status types of tasks.
 * 
 * The status operations would be status changes.
 * The actual value of the status should be managed elsewhere.
 */
public class TaskStatusManager  {
  
  /**
   * Each thread holds at most one current TaskStatus; the map below lets other threads see them
   * all.
   */
  private static ThreadLocal _taskStatus = new ThreadLocal();
  /**
   * Not synchronized, so two threads adding at once can get the same ID and one map entry replaces
   * the other.
   */
  private static long _seqNo = 0;
  private static TaskStatusManager _instance;
  
  private Map		_taskStatusMap = new HashMap();
  
  /**
   * Singleton entry point.
   *		@return The instatiated TaskStatusManager.
   */
   public static synchronized TaskStatusManager getInstance(){
      if (_instance == null){
         _instance = new TaskStatusManager();
      }
      return _instance;
   }
  
  /**
   * Create a new TaskStatus object and bind it to the current thread.
   * 
   * @param taskName name of the task.
   * @return a TaskStatus object for the specified task.
   */
  public TaskStatus addTaskStatus(String taskName){
    TaskStatus taskStatus = new TaskStatus(String.valueOf(_seqNo++));
    taskStatus.setName(taskName);
    // Binding replaces any earlier status of this thread without removing it from the map, so it
    // stays there.
    _taskStatus.set(taskStatus);
    synchronized(this){
      _taskStatusMap.put(taskStatus.getTaskID(), taskStatus);
    }
    return taskStatus;
  }
  
  /**
   * Get the TaskStatus object bound to the current thread, will return null if none exists.
   * 
   * @return The TaskStatus for the current thread.
   */
  public TaskStatus getTaskStatus(){
    return (TaskStatus)_taskStatus.get();
  }
  
  /**
   * Remove the TaskStatus object bound to the current thread.  Is a NOOP if none exists.
   * 
   * @return The removed TaskStatus object, if null there was no TaskStatus bound to the current thread.
   */
  public TaskStatus removeTaskStatus(){    
    TaskStatus taskStatus = getTaskStatus();
    if( taskStatus != null ){
      // Make sure thread local is null'd out in case of subtle thread pool use, as opposed to logically linked threads.
      _taskStatus.set(null);
      synchronized(this){
        // Returns null if the entry was already gone from the map, even though this thread had a
        // status.
        return (TaskStatus)_taskStatusMap.remove(taskStatus.getTaskID());
      }
    }
    else{
      return null;
    }
  }
  
   /**
   * Get all current TaskStatus object bound to this manager, should return empty list if none exists.
   * Warning, objects could change asynchronously during iteration of list.
   * 
   * @return The current TaskStatus objects.
   */
  public List getAllTaskStatus(){
    // A copy made under the lock, so callers can iterate without holding it; the TaskStatus
    // objects themselves are shared.
    List list = new ArrayList();
    synchronized(this){
      list.addAll(_taskStatusMap.values());
    }
    return list;
  }
  
}
