/*
 * Polls on a repeating Swing timer and, on each tick, sends a ServerStatusEvent to every
 * registered ServerStatusListener in registration order. The single instance is created on the
 * first getInstance call, and its timer starts in the constructor unless DELAY is 0. DELAY is
 * public and mutable, and restartTimer reapplies its current value; cleanup drops the instance so
 * the next getInstance builds a new one.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.ServerStatusEvent;
import com.renvolin.admin.ServerStatusListener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Timer;

/**
 * ServerStatus singleton class updated on a timer basis.
 */
public class ServerStatusManager implements ActionListener
{

   //refresh rate for the timer.
   public static long INITIAL_DELAY = 10 * 1000;
   /**
    * 30 * 1000 milliseconds gives a tick every 30 seconds; the value is cast to int for the Timer.
    */
   public static long DELAY = 30 * 1000;

   private static ServerStatusManager ourInstance;

   public static synchronized ServerStatusManager getInstance()
   {
      if (ourInstance == null)
      {
         ourInstance = new ServerStatusManager();
      }
      return ourInstance;
   }

   private ServerStatusManager()
   {
      // Runs after the field initializers, so refreshTimer already exists; the first tick also
      // waits DELAY.
      refreshTimer.setInitialDelay((int)DELAY);
      refreshTimer.setRepeats(true);
      if (DELAY != 0)
         refreshTimer.start();
      else
         refreshTimer.stop();
   }

   public void cleanup()
   {
      ourInstance = null;
      refreshListeners.clear();
      refreshListeners = null;
      refreshTimer.stop();
      refreshTimer = null;
   }

   public void restartTimer()
   {
      refreshTimer.setInitialDelay((int)DELAY);
      refreshTimer.setDelay((int)DELAY);
      refreshTimer.setRepeats(true);
      if (DELAY == 0)
         refreshTimer.stop();
      else
         refreshTimer.restart();
   }

   public void stopTimer()
   {
    refreshTimer.stop();
   }

   public void actionPerformed(ActionEvent evt)
   {
      //if timer has fired then notify the listeners.
      notifyRefreshListeners();
   }

   public void addServerStatusListener(ServerStatusListener l)
   {
      boolean added = false;
      // A listener already in the list is not added again, so it is notified once per tick.
      if (!refreshListeners.contains(l))
         added = refreshListeners.add(l);
   }


   public boolean removeStatusListener(ServerStatusListener l)
   {
      return refreshListeners.remove(l);
   }


   //=========================  Protected Methods ============================
   protected void notifyRefreshListeners()
   {
      final ServerStatusEvent evt = new ServerStatusEvent(this);
      ServerStatusListener l;

      // Swing timers fire on the event dispatch thread, so listeners run there; the null check
      // makes a call after cleanup a no-op.
      for (int i = 0; refreshListeners != null && i < refreshListeners.size(); i++)
      {
         l = (ServerStatusListener)refreshListeners.get(i);
         l.serverStatusReceived(evt);
      }

   }

   //=========================  Class Variables ==============================
   //to store monitors listeners
   private Vector refreshListeners = new Vector();
   //timer to repeatedly fire an event for polling the server.
   private Timer refreshTimer = new Timer((int)DELAY, this);
}
