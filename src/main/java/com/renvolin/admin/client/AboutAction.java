/*
 * Opens a modal about dialog when a menu action fires. Its parent is the first window held by
 * ReferenceHolder or, when that slot is null, the component given to setOwner.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.UiConstants;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;

import javax.swing.JDialog;

public class AboutAction
    implements ActionListener, MenuItemOwner, Serializable
{
    private final static String ABOUT_TITLE = UiConstants.ABOUT_ORACLE_ENTERPRISE_MANAGER_GRID_CONTROL;
    
    protected Component owner;

    public void
    setOwner(Component owner)
    {
        this.owner = owner;
    }

    public Component
    getOwner()
    {
        return owner;
    }

    public void
    actionPerformed(ActionEvent evt)
    {
        // Counts the click as user activity so the session idle timer restarts before the modal
        // dialog blocks input.
        SessionTimeoutManager.getInstance().userActionPerformed();
        JDialog dialog = null;
        Component parent = ReferenceHolder.getInstance().getWindows()[0];
        if ( parent == null )
        {
            parent = getOwner();
        }
        // JDialog has separate Dialog and Frame owner constructors, so the parent's runtime type
        // picks one. Any other parent, including a null owner, yields a dialog with no owner.
        if (parent instanceof Dialog)
        {
            dialog = new AboutDialog(ABOUT_TITLE, (Dialog)parent, true);
        }
        else if (parent instanceof Frame)
        {
            dialog = new AboutDialog(ABOUT_TITLE, (Frame)parent, true);
        }
        else
        {
            dialog = new AboutDialog(ABOUT_TITLE, (Frame)null, true);
        }

        if ( parent instanceof Container )
        {
            GuiUtil.centerOnContainer((Container)parent, dialog);
        }
        // Because the dialog is modal, this call returns only after the dialog has been closed.
        dialog.setVisible(true);
    }

}
