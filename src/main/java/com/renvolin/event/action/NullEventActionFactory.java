/*
 * An action that only debug-logs the event ID and, when present, its action map. The factory
 * lazily creates one static NullEventAction and returns that same instance from each getInstance
 * call.
 */
package com.renvolin.event.action;

import com.renvolin.event.RenvolinEvent;
import com.renvolin.event.EventAction;
import com.renvolin.event.EventActionFactory;
import com.renvolin.util.Debug;
import com.renvolin.util.Util;

import java.util.Map;

public class NullEventActionFactory implements EventActionFactory
{
  private static EventAction _nullEventAction;

  public NullEventActionFactory()
  {
  }

  public EventAction getInstance() {
    if (_nullEventAction == null)
    {
      _nullEventAction = new NullEventAction();
    }

    return _nullEventAction;
  }

  static class NullEventAction implements EventAction
  {
    private static final String LOG_TAG = "NullEventAction";

    public NullEventAction()
    {
    }

    public void invoke(RenvolinEvent event,Map actionMap)
    {
      Debug.info.msg(LOG_TAG,"NullEventAction: ",event.getEventID());
      if(actionMap != null)
      {
        Debug.info.msg(LOG_TAG,"NullEventAction: ",Util.mapToString(actionMap));
      }
    }

    public void shutdown()
    {
    }

    /**
     * All NullEventAction instances are equal and share one hash code, in line with the single
     * shared instance.
     */
    public int hashCode() {
      return getClass().hashCode();
    }

    public boolean equals(Object obj) {
      return (obj instanceof NullEventAction);
    }

    public String toString() {
      return "NullEventAction";
    }

  }

}
