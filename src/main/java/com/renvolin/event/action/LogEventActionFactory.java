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
   * A new action is created on each getInstance call. The logger and appender of a file are set up
   * by the first invoke that writes it, and are then reused by every action writing that file.
   */
  class LogEventAction implements EventAction
  {
    private static final String LOG_TAG = "LogEventAction";

    Logger _logger;
    ConfigureActionMessage actionMessage = new ConfigureActionMessage();

    public void invoke(RenvolinEvent event,Map actionMap)
    {
     Debug.info.msg(LOG_TAG,"LogEventAction: ",event.getEventID());

      if (actionMap != null)
      {
         Debug.info.msg(LOG_TAG,"LogEventAction: ",Util.mapToString(actionMap));

        String filename = (String)actionMap.get("Filename");
        {
        // The logger and appender are both named after the file, so each map of this action
        // writes its own file, and every event writing one file shares its appender.
        String loggerName = LogEventAction.class.getName() + "." + filename;

          _logger = Logger.getLogger(loggerName);
          if(_logger == null) {
              Log.err.msg(LOG_TAG,"Logger not initialized.");
              return;
          }

          // If an appender with this name already exists on the shared log4j logger, the file
          // settings are not applied again.
          if(_logger.getAppender(loggerName) == null) {
          Debug.info.msg(LOG_TAG,"LogEventAction: Intializing ", filename);
          String maxFileSize = (String)actionMap.get("MaxFileSize");
          String maxFilesStr = (String)actionMap.get("MaxFiles");
          // MaxFiles must parse as an integer, or this throws outside the try block below and
          // nothing is logged.
          Integer maxFiles = new Integer(maxFilesStr);

          PatternLayout layout = new PatternLayout("%d %m %n");

          try
          {
              RollingFileAppender appender = new RollingFileAppender
                (layout, filename, true);
              appender.setMaxFileSize(maxFileSize);
              appender.setMaxBackupIndex(maxFiles);
              appender.setName(loggerName);

              _logger.addAppender(appender);
              _logger.setLevel(Level.ALL);
          }
          catch (Exception ex)
          {
            Log.err.msg(LOG_TAG,"FileAppender Caught Exception:" + ex);
            Log.recordException(ex,LOG_TAG);

          }
	}
        }

        String msg = (String)actionMap.get("Message");
        String transMsg = actionMessage.transformMessage(msg,event);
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
