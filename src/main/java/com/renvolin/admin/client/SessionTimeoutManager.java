package com.renvolin.admin.client;

import com.renvolin.admin.UiConstants;
import com.renvolin.admin.resource.ResourceManager;

import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.Timer;

/**
 * Tracks the time elapsed since the last user action and, once the manager
 * session timeout period is reached, asks the user whether to continue the
 * session; otherwise the session is logged out.
 */

public class SessionTimeoutManager implements ActionListener {
    private static final String MESSAGE1 = ResourceManager.MESSAGE_RESOURCE.getText("CODE.SessionTimeoutManager.Message1");
    private static final String MESSAGE2 = ResourceManager.MESSAGE_RESOURCE.getText("CODE.SessionTimeoutManager.Message2");
    private static final String MESSAGE3 = ResourceManager.MESSAGE_RESOURCE.getText("CODE.SessionTimeoutManager.Message3");

    private static SessionTimeoutManager ourInstance;
    /**
     * time out for manager in milliseconds
     */
    private long timeoutMillis = 1000 * 60 * 1000;
    /**
     * timer checking interval in milliseconds
     */
    private long delay = (1000 * 15);
    /**
     * how much time is elapsed since last user action, reset on every
     * user action
     */
    private long totalElapsedTime = 0;

    Timer timer;

    public static synchronized SessionTimeoutManager getInstance() {
        if (ourInstance == null) {
            ourInstance = new SessionTimeoutManager();
        }
        return ourInstance;
    }

    private SessionTimeoutManager() {
    }

    /**
     * Stops the timer and drops the singleton so the next getInstance() builds a fresh manager
     * with default state.
     */
    public void cleanup() {
        stopTimer();
        ourInstance = null;
    }

    /**
     * Setting a period also (re)starts the checking timer, so the countdown is driven only after
     * this is called; the debug line shows whole minutes, e.g. 1800000 ms logs as 30.
     */
    public void setTimoutMillis(long millis) {
        timeoutMillis = millis;
        GuiDebug.debug("Received manager session timeout period (minutes): "
                + millis / (1000 * 60));
        startTimer();
    }

    public long getTimeoutMillis() {
        return this.timeoutMillis;
    }

    /**
     * restart() resets both the initial delay and the repeat interval, so calling this again
     * starts checking from zero rather than from where the last tick was.
     */
    private void startTimer() {
        boolean isManagerJVM = ReferenceHolder.getInstance().isManagerJVM();
        //on a manager jvm we don't have to run a loop to control it
        if (isManagerJVM) {
            return;
        }
        if (timer == null) {
            timer = new Timer((int) delay, this);
        }
        timer.setInitialDelay((int) delay);
        timer.setDelay((int) delay);
        timer.setRepeats(true);
        timer.restart();
        GuiDebug.debug("Session time out timer started with checking interval in millis ["
                + delay + "]");
    }

    public void stopTimer() {
        if (timer != null) {
            timer.stop();
            timer = null;
        }
    }

    private boolean waitingUserResponse = false;
    private boolean timeoutCalled = false;

    public void actionPerformed(ActionEvent evt) {
        //how much time is elapsed?
        if ((this.totalElapsedTime >= this.timeoutMillis)
                && (!this.waitingUserResponse)) {

            // The prompt runs on a new thread so the modal dialog and its one-minute waiter do not
            // block the Swing timer thread that called this method.
            Runnable r = new Runnable() {
                public void run() {
                    //set waiting user response to true, so we don't call timout again
                    SessionTimeoutManager.this.waitingUserResponse = true;
                    GuiDebug
                            .debug("Session time out noticed. Will wait for user response.");

                    Toolkit.getDefaultToolkit().beep();

                    Window window = null;
                    Window[] windows = ReferenceHolder.getInstance()
                            .getWindows();
                    if ((windows != null) && (windows.length > 0)) {
                        window = windows[0];
                        window.toFront(); //put this to get the windows focus
                    }

                    /**
                     * timeout will be performed in one minute if confirmation
                     * dialog is not answered before so a timer used to wait
                     * user response
                     */
                    long minuteDelay = (1000 * 60);
                    // The waiter fires once a minute until stopped; timeoutCalled makes only its
                    // first firing, or a No answer, reach timeout().
                    Timer waiter = new Timer((int) minuteDelay, new ActionListener() {

                        public void actionPerformed(ActionEvent evt) {
                            GuiDebug.debug("Waiting ("
                                    + minuteDelay
                                    + " milliseconds) is over. Timeout.");
                            // Both the waiter and a No answer can reach this point, so the flag
                            // keeps logout to a single call.
                            if (!SessionTimeoutManager.this.timeoutCalled) {
                                SessionTimeoutManager.this.timeoutCalled = true;
                                //call session timeout
                                timeout();
                            }
                        }
                    });
                    waiter.start();

                    int retCode = JOptionPane.showOptionDialog(window,
                            MESSAGE1 + "\n" + MESSAGE2 + "\n" + MESSAGE3,
                            TreeApplet.CONFIRMATION,
                            JOptionPane.YES_NO_OPTION,
                            JOptionPane.QUESTION_MESSAGE, null, new String[]{
                            UiConstants.YES, UiConstants.NO}, null);
                    // Only an explicit Yes keeps the session; No, closing the dialog or any other
                    // return value leads to the timeout path.
                    if (retCode == JOptionPane.YES_OPTION) {
                        //start total elapsed time and check periodically from the start
                        SessionTimeoutManager.this.waitingUserResponse = false;
                        // Resetting here restarts the countdown from zero, as a user action would.
                        SessionTimeoutManager.this.totalElapsedTime = 0;
                        waiter.stop();
                        GuiDebug
                                .debug("User wanted to continue the session. Waiter is stopped and session continued.");
                        waiter = null;
                    } else {
                        GuiDebug
                                .debug("User choose NOT to continue when the session time out happened and a dialog is shown.");
                        waiter.stop();
                        waiter = null;
                        if (!SessionTimeoutManager.this.timeoutCalled) {
                            SessionTimeoutManager.this.timeoutCalled = true;
                            //call session timeout
                            timeout();
                        }
                    }
                }
            };

            // timeoutCalled is never cleared, so once it is set no later prompt in this instance
            // calls timeout() again.
            Thread t = new Thread(r);
            t.start();
        } else {
            //add amount of delay to elapsed time
            this.totalElapsedTime += delay;
        }
    }

    /**
     * Zero is the starting value of actionCount.
     */
    private static int actionCount = 0;

    /**
     * Called on user actions; sets the elapsed counter back to zero so the next prompt comes a
     * full timeout period later.
     */
    public void userActionPerformed() {
        //reset elapsed time counter
        this.totalElapsedTime = 0;
    }

    /**
     * session is timedout just call the logout method in the TreeApplet
     *  
     */
    private void timeout() {
        TreeApplet.logout();
    }
}
