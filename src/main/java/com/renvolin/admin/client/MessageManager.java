/*
 * Keeps a lazily created singleton that owns two daemon timers, one for tree events and one for
 * special events, and two listener lists. Restarting a timer replaces it and schedules a periodic
 * task. Each special-event tick starts a new thread that calls every registered special-event
 * listener with a JPulseChangeEvent marked SPECIAL_EVENT. cleanup cancels both timers, drops the
 * listeners and clears the singleton, so the next getInstance builds a fresh manager. The manager
 * also stores the id of the last processed log record.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.commonclient.TimedEventObject;
import com.renvolin.service.EntityTreeChangeEvent;

import java.io.Serializable;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

/**
 * Schedules tree and special event processing and notifies the registered listeners.
 */

public class MessageManager implements Serializable {

   public static final String TREE_EVENT = "treeEvent";
   public static final String SPECIAL_EVENT = "specialEvent";

   public static final int DELAY = 15000; // 15 seconds

   /**
    * Repeat interval of both timers; the first run comes PERIOD - 15000 = 45000 ms after a
    * restart.
    */
   public static final int PERIOD = 1 * 60000; // one minute

   private static MessageManager ourInstance;

   private Timer treeEventTimer;
   private Timer specialEventTimer;

   private Vector treeEventListeners = new Vector();
   private Vector specialEventListeners = new Vector();

   public static synchronized MessageManager getInstance() {
      if (ourInstance == null) {
         ourInstance = new MessageManager();
      }
      return ourInstance;
   }

   public void cleanup() {

      // Cleared first so a later getInstance creates a new manager. This instance's lists and
      // timers are null afterwards, and it must not be used again.
      ourInstance = null;

      treeEventListeners.clear();
      treeEventListeners = null;
      specialEventListeners.clear();
      specialEventListeners = null;
      treeEventTimer.cancel();
      treeEventTimer = null;
      specialEventTimer.cancel();
      specialEventTimer = null;
   }

   private MessageManager() {
      // Daemon timers, so they do not keep the JVM running on their own.
      treeEventTimer = new Timer(true);
      specialEventTimer = new Timer(true);
   }

   public void addSpecialEventListeners(JPulseEventListener l) {
      // Duplicates, judged by equals, are ignored, so each listener is called once per event.
      if (!specialEventListeners.contains(l))
         specialEventListeners.add(l);
   }

   public void removeSpecialEventListener(JPulseEventListener l) {
      specialEventListeners.remove(l);
   }

   public void restartSpecialEventProcessingTimer() {
      // A cancelled java.util.Timer cannot take new tasks, so a restart cancels the old timer and
      // builds a new one. This also lets a restart work after a stop.
      specialEventTimer.cancel();
      specialEventTimer = new Timer(true);
      specialEventTimer.schedule(new TimerTask() {
         public void run() {
            processSpecialEvent();
         }
      }, PERIOD - 15000, PERIOD);
   }

   public void stopSpecialEventProcessingTimer() {
      specialEventTimer.cancel();
   }

   /**
    * Listeners are called on the worker thread, not on the event dispatch thread. SPECIAL_EVENT marks a
    * special event and TREE_EVENT marks a tree event.
    */
   private void notifySpecialEvent(List changeLogRecords) {
      for (int i = 0; i < specialEventListeners.size(); i++) {
         JPulseEventListener l = (JPulseEventListener) specialEventListeners.get(i);
         // Each listener gets its own event object carrying the same record list.
         l.stateChanged(new JPulseChangeEvent("", changeLogRecords, JPulseChangeEvent.SPECIAL_EVENT));
      }
   }

   private void processSpecialEvent() {

      Runnable specialEventProcessor = new Runnable() {
         public void run() {
            List changeLogRecords = null;

            MessageManager.this.notifySpecialEvent(changeLogRecords);
         }
      };

      // A new thread per tick returns control to the timer thread at once, so a slow listener does
      // not delay the next tick.
      Thread t = new Thread(specialEventProcessor);
      t.start();
   }

   public void restartTreeEventProcessingTimer() {
      treeEventTimer.cancel();
      treeEventTimer = new Timer(true);
      treeEventTimer.schedule(new TimerTask() {
         public void run() {
            processTreeEvent();
         }
      }, PERIOD - 15000, PERIOD);
   }

   public void stopTreeEventProcessingTimer() {
      treeEventTimer.cancel();
   }

   public void addTreeEventListeners(JPulseEventListener l) {
      if (!treeEventListeners.contains(l))
         treeEventListeners.add(l);
   }

   public void removeTreeEventListener(JPulseEventListener l) {
      treeEventListeners.remove(l);
   }

   private void notifyTreeChangeEvent(List changeLogRecords) {
      for (int i = 0; i < treeEventListeners.size(); i++) {
         JPulseEventListener l = (JPulseEventListener) treeEventListeners.get(i);
         l.stateChanged(new JPulseChangeEvent("", changeLogRecords, JPulseChangeEvent.TREE_EVENT));
      }
   }

   /**
    * Holds -1 until setLastLogRecordProcessed is called.
    */
   private long lastLogRecordProcessed = -1;

   private TimedEventObject lastTimedEventObject = null;

   public void setLastLogRecordProcessed(long newLastLogRecordID) {
      lastLogRecordProcessed = newLastLogRecordID;
   }

   public long getLastLogRecordProcessed() {
      return lastLogRecordProcessed;
   }

   private void processTreeEvent() {
   }

   private void debugEvent(List events) {

      GuiDebug.debug("----event log ids----------------");
      // A null list prints only the header and footer lines. Each entry must be a TimedEventObject
      // wrapping an EntityTreeChangeEvent, or the casts fail.
      for (int i = 0; events != null && i < events.size(); i++) {
         TimedEventObject timedEventObject = (TimedEventObject) events.get(i);
         EntityTreeChangeEvent evt = (EntityTreeChangeEvent) timedEventObject.getEvent();
         GuiDebug.debug("event: change log id=" + evt.getChangeLogID());
      }
      GuiDebug.debug("----end event log ids---------------");
   }

}
