/*
 * Wraps an EventObject with the moment it was wrapped, so events can be checked against a cutoff
 * Date through after, before and an exact-millisecond match.
 */
package com.renvolin.admin.commonclient;

import java.io.Serializable;
import java.util.Date;
import java.util.EventObject;

public class TimedEventObject implements Serializable {

  private Date timeEventReceived;
  private EventObject event;
  
  public TimedEventObject(EventObject event) {
  
    this.event=event;    
    // The timestamp is taken at construction, not when the wrapped event occurred.
    this.timeEventReceived=new Date();
  }

  public EventObject getEvent() {
    return event;
  }

  public Date getTimeEventReceived() {
    return timeEventReceived;
  }



  public boolean after(Date dateToCompare) {
    return this.timeEventReceived.after(dateToCompare);
  }


  public boolean before(Date dateToCompare) {
    return this.timeEventReceived.before(dateToCompare);
  }

  /**
   * Overloads rather than overrides Object.equals: true only when both times match to the
   * millisecond; a null argument throws NullPointerException.
   */
  public boolean equals(Date dateToCompare) {
    return this.timeEventReceived.getTime()==dateToCompare.getTime();
  }
  
}
