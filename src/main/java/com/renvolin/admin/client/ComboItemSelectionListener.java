/*
 * Turns combo-box item events into SelectionChangeEvents for registered listeners. Every event
 * first reports user activity to the session timeout manager. Only SELECTED events whose item
 * differs from the last selected one are forwarded, to each listener in the order it registered.
 */
package com.renvolin.admin.client;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

class ComboItemSelectionListener implements ItemListener
{
    Object lastSelectedItem = null;
    private Vector listeners = new Vector();

    public ComboItemSelectionListener()
    {
    }

    public void itemStateChanged(ItemEvent evt) {
        com.renvolin.admin.client.SessionTimeoutManager.getInstance().userActionPerformed();
        int state = evt.getStateChange();
        if (state == ItemEvent.SELECTED) {
            // Items must be ContextObject instances, or this cast throws ClassCastException.
            com.renvolin.admin.ContextObject item = (com.renvolin.admin.ContextObject)evt.getItem();
            // The comparison is by reference, so an equal but distinct object still fires, while
            // reselecting the same object after a deselect does not.
            if (lastSelectedItem == null || lastSelectedItem != item) {
                lastSelectedItem = item;
                notifySelectionChange(new com.renvolin.admin.client.SelectionChangeEvent(evt.getSource(), lastSelectedItem));
            }
        }
    }

    public void addSelectionChangeListener(com.renvolin.admin.client.SelectionChangeListener l) {
        // Repeat registrations are ignored, with Vector.contains deciding duplicates by equals.
        if (!listeners.contains(l)) { listeners.add(l); }
    }

    public void removeSelectionChangeListener(com.renvolin.admin.client.SelectionChangeListener l) {
        listeners.remove(l);
    }

    private void notifySelectionChange(com.renvolin.admin.client.SelectionChangeEvent evt) {
        for (int i=0; i<listeners.size(); i++) {
            com.renvolin.admin.client.SelectionChangeListener l = (com.renvolin.admin.client.SelectionChangeListener)listeners.get(i);
            l.selectionChanged(evt);
        }
    }
}
