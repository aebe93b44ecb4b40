package com.renvolin.event.action;

import com.renvolin.event.RenvolinEvent;
import com.renvolin.event.EventAction;
import com.renvolin.event.EventActionFactory;
import com.renvolin.util.Debug;
import com.renvolin.util.Log;
import com.renvolin.util.Util;

import java.util.Map;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.RollingFileAppender;

public class LogEventActionFactory implements EventActionFactory
{
  
  public EventAction getInstance() {

    return new LogEventAction();
  }

  /**
   * A new action is created on each getInstance call. The logger and appender are set up on the
   * first invoke that has an action map, and are then reused.
   */
  class LogEventAction implements EventAction
  {
    private static final String LOG_TAG = "LogEventAction";

    Logger _logger;
    boolean _initialized;
    ConfigureActionMessage mp = new ConfigureActionMessage();

    public void invoke(RenvolinEvent event,Map actionMap)
    {
     Debug.info.msg(LOG_TAG,"LogEventAction: ",event.getEventID());

      if (actionMap != null)
      {
         Debug.info.msg(LOG_TAG,"LogEventAction: ",Util.mapToString(actionMap));

        if (!_initialized)
        {
        Debug.info.msg(LOG_TAG,"LogEventAction: Intializing...");

        // The logger and appender are both named after the event ID of the first event, so every
        // later event is written to that same logger.
        String guid = event.getEventID();

          String filename = (String)actionMap.get("Filename");

          _logger = Logger.getLogger(guid);
          if(_logger == null) {
              Log.err.msg(LOG_TAG,"Logger not initialized.");
              return;
          }

          // If an appender with this name already exists on the shared log4j logger, the file
          // settings are not applied again.
          if(_logger.getAppender(guid) == null) {
          String maxFileSize = (String)actionMap.get("MaxFileSize");
          String maxFilesStr = (String)actionMap.get("MaxFiles");
          // MaxFiles must parse as an integer, or this throws outside the try block below and
          // _initialized stays false.
          Integer maxFiles = new Integer(maxFilesStr);

          PatternLayout layout = new PatternLayout("%d %m %n");

          try
          {
              RollingFileAppender appender = new RollingFileAppender
                (layout, filename, true);
              appender.setMaxFileSize(maxFileSize);
              appender.setMaxBackupIndex(maxFiles);
              appender.setName(guid);

              _logger.addAppender(appender);
              _logger.setLevel(Level.ALL);
          }
          catch (Exception ex)
          {
            Log.err.msg(LOG_TAG,"FileAppender Caught Exception:" + ex);
            Log.recordException(ex,LOG_TAG);

          }
	}
          // Initialization is marked done even if creating the appender failed, so there is no
          // retry on later events.
          _initialized = true;
        }

        String msg = (String)actionMap.get("Message");
        String transMsg = mp.transformMessage(msg,event);
        _logger.info(transMsg);
      }
      else
      {
         Debug.err.msg(LOG_TAG,"LogEventAction: actionMap is Empty");
      }
    }

    public void shutdown()
    {
    }    

    public int hashCode() {
      return getClass().hashCode();
    }

    public boolean equals(Object obj) {
      return (obj instanceof LogEventAction);
    }

    public String toString() {
      return "LogEventAction";
    }

  }

}
