package com.renvolin.admin.treetable;

import java.io.Serializable;
import java.util.EventObject;
import java.util.function.BiConsumer;

import javax.swing.CellEditor;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.EventListenerList;

/**
 * Base of the tree-table cell editors: keeps the editor listeners and tells them when editing
 * stops or is cancelled. Subclasses supply the editor component.
 */
public class AbstractCellEditor implements CellEditor, Serializable {

    protected EventListenerList listenerList = new EventListenerList();

    /**
     * These editors show values and do not change them, so there is no edited value.
     */
    public Object getCellEditorValue() {
        return null;
    }

    public boolean isCellEditable(EventObject e) {
        // Any event starts editing, so a click reaches the editor component at once.
        return true;
    }

    /**
     * Editing a cell does not select its row.
     */
    public boolean shouldSelectCell(EventObject anEvent) {
        return false;
    }

    public boolean stopCellEditing() {
        fireEditingStopped();
        // Stopping never fails; the listeners are told before true is returned.
        return true;
    }

    public void cancelCellEditing() {
        fireEditingCanceled();
    }

    public void addCellEditorListener(CellEditorListener l) {
        listenerList.add(CellEditorListener.class, l);
    }

    public void removeCellEditorListener(CellEditorListener l) {
        listenerList.remove(CellEditorListener.class, l);
    }

    protected void fireEditingStopped() {
        fire(CellEditorListener::editingStopped);
    }

    protected void fireEditingCanceled() {
        fire(CellEditorListener::editingCanceled);
    }

    /**
     * Notifies the listeners, last added first, through the given listener method; the event is
     * built once, and only when there is a listener.
     */
    private void fire(BiConsumer<CellEditorListener, ChangeEvent> method) {
        // EventListenerList replaces this array when listeners change, so adding or removing a
        // listener during the loop does not disturb it.
        Object[] listeners = listenerList.getListenerList();
        ChangeEvent changeEvent = null;
        // The array holds pairs of class and listener.
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == CellEditorListener.class) {
                if (changeEvent == null) {
                    // All listeners receive this one event, whose source is this editor.
                    changeEvent = new ChangeEvent(this);
                }
                method.accept((CellEditorListener) listeners[i + 1], changeEvent);
            }
        }
    }
}
