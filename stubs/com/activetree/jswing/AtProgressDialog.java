// Stand-in for the com.activetree library: not served by any registry; only what this project calls.
package com.activetree.jswing;

import com.activetree.jswing.common.ProgressStatusEvent;
import com.activetree.jswing.common.ProgressStatusListener;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.EventListenerList;

/**
 * Shows the progress of a task: a message, a progress bar, details that can be shown, a Cancel
 * button (when the task can be cancelled) and a choice to close the window once the task is done.
 * Progress, cancellation and completion are told to the status listeners.
 */
public class AtProgressDialog extends JDialog {
    protected JLabel messageLabel = new JLabel();
    protected JProgressBar progressBar = new JProgressBar(0, 100);
    protected JTextArea details = new JTextArea(6, 40);
    protected JScrollPane detailsScroller = new JScrollPane(details);
    protected JCheckBox closeWhenDone = new JCheckBox("Close this window when task is completed?", true);
    protected JButton cancelButton = new JButton("Cancel");
    protected JButton detailsButton = new JButton("Show details");
    protected EventListenerList statusListeners = new EventListenerList();
    protected boolean cancelled;

    public AtProgressDialog(String title, String message, Dialog owner, boolean modal, boolean canCancel) {
        super(owner, title, modal);
        build(message, canCancel);
    }

    public AtProgressDialog(String title, String message, Frame owner, boolean modal, boolean canCancel) {
        super(owner, title, modal);
        build(message, canCancel);
    }

    private void build(String message, boolean canCancel) {
        JPanel top = new JPanel(new BorderLayout(5, 5));
        top.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        messageLabel.setText(message);
        progressBar.setStringPainted(true);
        JPanel north = new JPanel(new GridLayout(3, 1, 0, 5));
        north.add(messageLabel);
        north.add(progressBar);
        north.add(closeWhenDone);
        top.add(north, BorderLayout.NORTH);
        details.setEditable(false);
        detailsScroller.setVisible(false);
        top.add(detailsScroller, BorderLayout.CENTER);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        detailsButton.addActionListener(e -> {
            detailsScroller.setVisible(!detailsScroller.isVisible());
            pack();
        });
        buttons.add(detailsButton);
        if (canCancel) {
            cancelButton.addActionListener(e -> {
                cancelled = true;
                cancelButton.setEnabled(false);
                fireStatus(ProgressStatusEvent.CANCELLED);
            });
            buttons.add(cancelButton);
        }
        top.add(buttons, BorderLayout.SOUTH);
        setContentPane(top);
        pack();
        setLocationRelativeTo(getOwner());
    }

    public void addProgressStatusListener(ProgressStatusListener l) {
        statusListeners.add(ProgressStatusListener.class, l);
    }

    public void removeProgressStatusListener(ProgressStatusListener l) {
        statusListeners.remove(ProgressStatusListener.class, l);
    }

    protected void fireStatus(int status) {
        ProgressStatusEvent e = new ProgressStatusEvent(this, status, progressBar.getValue());
        for (ProgressStatusListener l : statusListeners.getListeners(ProgressStatusListener.class)) {
            l.progressReported(e);
        }
    }

    public boolean isCancelled() { return cancelled; }

    /** Moves the bar to percent (0-100); at 100 the task is complete and the window may close. */
    public void setProgress(int percent) {
        int p = Math.max(0, Math.min(100, percent));
        progressBar.setValue(p);
        if (p >= 100) {
            cancelButton.setEnabled(false);
            fireStatus(ProgressStatusEvent.COMPLETED);
            if (closeWhenDone.isSelected()) {
                setVisible(false);
            }
        } else {
            fireStatus(ProgressStatusEvent.IN_PROGRESS);
        }
    }

    /** Shows the message and adds it to the details. */
    public void setMessage(String message) {
        messageLabel.setText(message);
        if (message != null) {
            details.append(message + "\n");
        }
    }
}
