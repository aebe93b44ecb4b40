package com.renvolin.admin.client;

import java.awt.Component;
import java.awt.Window;

/**
 * A lightweight class to report values to various status panels independent from any
 * specific status viewer.
 */

public class StatusReporter {
    private static StatusReporter ourInstance = null;
    protected Component owner;

    /**
     * Synchronized lazy creation, so concurrent first calls share one instance.
     */
    public static synchronized StatusReporter getInstance() {
        if (ourInstance == null) {
            ourInstance = new StatusReporter();
        }

        return ourInstance;
    }

    private StatusReporter() {}

    /**
     * Report status of a property
     *
     * @param cellId - indicates the target status cell
     * @param data - value to be displayed
     * @param owner - component that seeks to report status
     */
    public void reportStatus(int cellId, Object data, Component owner) {
        Window windowOfTheOwner = GuiUtil.getWindowForComponent(owner);
        StatusBar statusBar = null;

        if (windowOfTheOwner != null) {
           statusBar = (StatusBar) GuiUtil.findComponent(windowOfTheOwner, StatusBar.class);
        }

        if (statusBar != null) {
            if (cellId == StatusBar.MESSAGE_CELL) {
                String message = "";

                if (data instanceof String) {
                    message = (String) data;
                } else if (data != null) {
                    message = data.toString();
                }

                statusBar.setMessage(message);
            } else if (cellId == StatusBar.ANIMATION_CELL) {
                boolean animate = (Boolean)data;
                statusBar.setAnimate(animate);
            } else if (cellId == StatusBar.MEMORY_CELL) {
                String memoryInfo = "";

                if (data instanceof String) {
                    memoryInfo = (String) data;
                } else if (data != null) {
                    memoryInfo = data.toString();
                }

                if (memoryInfo != null) {
                    statusBar.setMemoryInfo(memoryInfo);
                }
            }
        }
    }
}
