/*
 * Panel holding a three-cell status bar for activity messages, progress animation and memory
 * usage, built from StatusCell objects handed to a MultiCellStatusBar. Only the memory cell is
 * updated here, and that update is posted to the event dispatch thread.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.resource.ImageList;
import com.renvolin.admin.swing.MultiCellStatusBar;
import com.renvolin.admin.swing.StatusCell;

import java.awt.BorderLayout;
import java.awt.SystemColor;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Used to show program messages and indicate running operation
 */

public class StatusBar extends JPanel {
    public static final int MESSAGE_CELL = 0;
    public static final int ANIMATION_CELL = 1;
    public static final int MEMORY_CELL = 2;

    final ImageIcon messageCellIcon = ImageList.IMAGE_LIST.getIcon("web.gif");
    /**
     * The progress cell is built without an icon.
     */
    final ImageIcon animationCellIcon = null;
    final ImageIcon memoryCellIcon = ImageList.IMAGE_LIST.getIcon("gc.gif");
    
    //message cell shows info about general program actions,
    //animation shows progress, memory shows current memory
    final StatusCell messageCell = new StatusCell("", "", "Activity information", messageCellIcon, true);
    final StatusCell animationCell = new StatusCell("", "", "Progress", animationCellIcon, true);
    /**
     * Starts with the memory summary taken when the bar is built.
     */
    final StatusCell memoryCell = new StatusCell(
            GuiGarbageCollector.getShortMemoryInfo(), "", "Memory", memoryCellIcon, true);

    protected final ArrayList cells = new ArrayList();
    protected MultiCellStatusBar statusPane;

    public StatusBar() {
        this.messageCell.setBackground(SystemColor.white);
        this.animationCell.setBackground(SystemColor.white);
        this.memoryCell.setBackground(SystemColor.white);

        messageCell.setPreferredWidth(-1);
        animationCell.setPreferredWidth(70);
        memoryCell.setPreferredWidth(120);

        // The order of adding sets each cell's position, which MESSAGE_CELL, ANIMATION_CELL and
        // MEMORY_CELL refer to.
        cells.add(this.messageCell);
        cells.add(this.animationCell);
        cells.add(this.memoryCell);

        this.statusPane = new MultiCellStatusBar(cells);

        //base layout
        setLayout(new BorderLayout(0, 0));
        setBackground(SystemColor.white);

        //add components
        add(this.statusPane, BorderLayout.CENTER);
    }

    public MultiCellStatusBar getStatusBar() {
        return this.statusPane;
    }

    public StatusCell getMessageCell() {
        return this.messageCell;
    }

    public StatusCell getAnimationCell() {
        return this.animationCell;
    }

    public void setMessage(String progressLabel) {
    }

    public void setAnimate(boolean animate) {
    }

    public void setMemoryInfo(final String memoryInfo) {
        // The label change is queued with invokeLater, so this can be called from any thread while
        // the Swing component is touched only on the event dispatch thread.
        Runnable r = new Runnable() {

            public void run() {
                memoryCell.setDisplayLabel(memoryInfo);
            }
        };
        SwingUtilities.invokeLater(r);
    }

}
