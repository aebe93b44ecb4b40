package com.renvolin.admin.commonclient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;
import java.util.Vector;

public class ClientEventQueue implements Serializable {

  /**
   * Holds events in arrival order; addEvent and consume share the instance lock, so an event added
   * during consume lands in the next batch.
   */
  private Vector eventList = new Vector();

  public synchronized void addEvent(EventObject event) {
    eventList.add(event);
  }

  /**
   * The pending event queue is returned and cleared in one action.
   */
  public synchronized List consume() {
    // Copy before clear so the caller owns a list that later additions cannot change; an empty
    // queue yields an empty list.
    List returnList = new ArrayList(eventList);
    eventList.clear();

    return returnList;
  }

}
