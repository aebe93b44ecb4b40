/*
 * A singleton runs a Swing timer that, on each tick, logs memory statistics when this is not the
 * manager JVM. It then pushes a short "used of total" megabyte string into the memory cell of the
 * status bar of every window provider that currently has a window. The tick interval is a static
 * value in seconds. It is read only when start builds or resets the timer. Static helpers derive
 * rounded megabyte figures from the Runtime, for the short status text and for an HTML summary
 * whose heading depends on the JVM kind.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.resource.ResourceManager;
import com.renvolin.util.Util;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

public class GuiGarbageCollector implements ActionListener {

    private static GuiGarbageCollector ourInstance;

    protected Timer garbageCollectorTimer;

    /**
     * The interval is in seconds and shared by every caller. start multiplies it by 1000 for the
     * timer's millisecond delay.
     */
    private static int  GARBAGE_COLLECTION_INTERVALS = 15;  // 15 seconds by default
    private static int KB = 1024;
    private static int MB = KB * KB;

    private static final String MEMORY_USAGE = ResourceManager.MESSAGE_RESOURCE.getText("CODE.GuiGarbageCollector.MemoryUsage");
    private static final String MEMORY_USAGE2 = ResourceManager.MESSAGE_RESOURCE.getText("CODE.GuiGarbageCollector.MemoryUsage2");
    private static final String USED = ResourceManager.MESSAGE_RESOURCE.getText("CODE.GuiGarbageCollector.Used");
    private static final String FREE = ResourceManager.MESSAGE_RESOURCE.getText("CODE.GuiGarbageCollector.Free");
    private static final String TOTAL = ResourceManager.MESSAGE_RESOURCE.getText("CODE.GuiGarbageCollector.Total");


    public synchronized static GuiGarbageCollector getInstance() {
        if (ourInstance == null) {
            ourInstance = new GuiGarbageCollector();
        }
        return ourInstance;
    }

    /**
     * Sets the interval even when the instance already exists. A timer that is already running
     * keeps its old delay until start is called again.
     */
    public synchronized static GuiGarbageCollector getInstance(int garbageCollectionIntervals) {
        if (ourInstance == null) {
            ourInstance = new GuiGarbageCollector();
        }
        GARBAGE_COLLECTION_INTERVALS = garbageCollectionIntervals;
        return ourInstance;
    }

    private GuiGarbageCollector() {
    }

    /**
     * Reuses an existing timer by stopping it and applying the current interval, or creates one.
     * Calling start twice therefore restarts the countdown instead of adding a second timer.
     */
    public void start() {
        if (garbageCollectorTimer != null) {
            garbageCollectorTimer.stop();
            garbageCollectorTimer.setDelay(GARBAGE_COLLECTION_INTERVALS * 1000);
        }

        if (garbageCollectorTimer == null) {
            garbageCollectorTimer = new Timer(GARBAGE_COLLECTION_INTERVALS * 1000, this);
        }
        garbageCollectorTimer.start();
    }

    /**
     * Setting the timer to null makes the next start build a new one.
     */
    public void stopTimer() {
        if (garbageCollectorTimer != null) {
            garbageCollectorTimer.stop();
            garbageCollectorTimer = null;
        }
    }

    /**
     * javax.swing.Timer calls this on the event dispatch thread. Any Throwable from a tick is
     * caught and only logged.
     */
    public void actionPerformed(ActionEvent evt) {
        try {
            if(!ReferenceHolder.getInstance().isManagerJVM()) {
                debugMemoryUsage("Memory Usage");
            }

            WindowViewProvider[] windowViewProviders = ReferenceHolder.getInstance().getWindowViewProviders();
            // The text is computed once per tick and shared by all windows. A null provider array
            // is skipped by the loop condition.
            String memoryInfo = getShortMemoryInfo();
            for (int i = 0; windowViewProviders != null && i < windowViewProviders.length; i++) {
                Window window = windowViewProviders[i].getWindowView();
                if (window != null) {
                    StatusReporter.getInstance().reportStatus(StatusBar.MEMORY_CELL, memoryInfo, window);
                }
            }
        } catch (Throwable t) {
            GuiDebug.debug("ERROR: GuiGarbageCollector::Garbage collection failed.");
        }
    }

    public static final String getShortMemoryInfo() {
        Runtime rt = Runtime.getRuntime();
        // Adding 524287 before integer division rounds to the nearest megabyte. For example,
        // 3,000,000 bytes becomes 3,524,287 / 1,048,576 = 3.
        long roundup = MB / 2 - 1;
        long totalMem = rt.totalMemory();
        long freeMem = rt.freeMemory();
        long freeMb = (freeMem + roundup) / MB;
        long totalMb = (totalMem + roundup) / MB;
        // Used memory comes from the rounded figures, so total 64 and free 20 gives "44MB of
        // 64MB".
        long usedMb = totalMb - freeMb;
        StringBuffer buffer = new StringBuffer();
        buffer.append(usedMb);
        buffer.append("MB of ");
        buffer.append(totalMb);
        buffer.append("MB");
        return buffer.toString();
    }

    private void debugMemoryUsage(String text) {
        String memoryStatus = Util.getMemoryStats();
        GuiDebug.debug(text, memoryStatus);
    }

    public static String getMemoryInfoHtml() {
        Runtime rt = Runtime.getRuntime();
        long roundup = MB / 2 - 1;
        long totalMem = rt.totalMemory();
        long freeMem = rt.freeMemory();
        long freeMb = (freeMem + roundup) / MB;
        long totalMb = (totalMem + roundup) / MB;
        long usedMb = totalMb - freeMb;
        // The manager JVM gets the alternate heading, and the figures are the same in both cases.
        String heading = MEMORY_USAGE;
        if( ReferenceHolder.getInstance().isManagerJVM()) {
            heading = MEMORY_USAGE2;
        }
        String memoryInfo = "<html><body>" +
                "<font size=4>" + heading + "</font>" +
                "<p>" +
                "<font size=3>" + USED + ": " + usedMb + " MB <br>" + FREE + ": " + freeMb + " MB <br>"
                + TOTAL + ": " + totalMb + " MB <br>" +
                "</font>" +
                "</p>" +
                "</body>" +
                "</html>";
        return memoryInfo;
    }
}
