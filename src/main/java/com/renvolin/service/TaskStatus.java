package com.renvolin.service;

/**
 * Contains a current status of a task.
 * 
 * Tasks would be operations which write status information like:
 *   Task XXX
 *   Step one
 *   Step two
 * 
 */
public class TaskStatus {
  
  private String _taskID;  
  private String _name;
  private String _status;
  private String _step;
  private long _startTime;
  private long _lastUpdateTime;

 TaskStatus(String taskID){
    _taskID = taskID;
    // Start and last update begin equal; each status or step change moves only the last update
    // time.
    _startTime =_lastUpdateTime = System.currentTimeMillis();
  }  
 
  /**
   * Get the task ID.
   *
   * @return The task ID.
   */
  public String getTaskID() {
      return _taskID;
  }

 /**
   * Set the name of the task for this status.
   *
   * @param name The name of the task for this status.
   */
  public void setName(String name) {
    _name = name;
  }


  /**
   * Get the name of the task for this status.
   *
   * @return The name of the task for this status.
   */
  public String getName() {
    return _name;
  }


  /**
   * Get the start time of the task.
   *
   * @return The start time of the task.
   */
  public long getStartTime() {
    return _startTime;
  }
  
   /**
   * Get the last update time of the task's status.
   *
   * @return The last update time of the task's status.
   */
  public long getLastUpdateTime() {
    return _lastUpdateTime;
  }
  
  /**
   * Set the status of the task 
   *
   * @param status The status of the task.
   */
  public void setStatus(String status){
    this._status = status;
    this._lastUpdateTime =  System.currentTimeMillis();
  } 
  
  /**
   * Get the status of the task.
   *
   * @return The status of the task.
   */
  public String getStatus(){
    return this._status;
  } 
  
  /**
   * Set the step to be displayed indicating task progress though status can adjust as well.
   *
   * @param step The step the task is on.
   */
  public void setStep(String step){
    this._step = step;
    this._lastUpdateTime =  System.currentTimeMillis();
  }  
  
  /**
   * Get the step to be displayed indicating task progress though status can adjust as well.
   *
   * @return The step the task is on.
   */
  public String getStep(){
    return this._step;
  }  
  
 
}
