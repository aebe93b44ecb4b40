/*
 * Menu action that opens a modal status dialog, owned by the application's first window or by the
 * component set through setOwner.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.resource.ResourceManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;

import javax.swing.JDialog;

public class ManagerStatusAction
    implements ActionListener, MenuItemOwner, Serializable {

    /**
     * Looked up per instance in the constructor rather than once for the class.
     */
    private final String STATUS;
    protected Component owner;

    public ManagerStatusAction() {
        STATUS = ResourceManager.MESSAGE_RESOURCE.getText("CODE.ManagerStatusAction.Status");
    }

    public void setOwner(Component owner) {
        this.owner = owner;
    }

    public Component getOwner() {
        return owner;
    }

    public void actionPerformed(ActionEvent evt) {
        SessionTimeoutManager.getInstance().userActionPerformed();
        JDialog dialog = null;
        // Prefers the first registered window; if that slot is null, it falls back to the owner
        // set by setOwner.
        Component parent = ReferenceHolder.getInstance().getWindows()[0];
        if(parent == null)
            parent = getOwner();
        // The StatusDialog constructor is chosen by the parent's type. A null parent, or a parent
        // that is neither a Dialog nor a Frame, gives an unowned modal dialog.
        if(parent instanceof Dialog)
            dialog = new StatusDialog(STATUS, (Dialog)parent, true);
        else
        if(parent instanceof Frame)
            dialog = new StatusDialog(STATUS, (Frame)parent, true);
        else
            dialog = new StatusDialog(STATUS, (Frame)null, true);
        // Centering happens only for a Container parent; a null parent fails the instanceof test
        // and is skipped.
        if(parent instanceof Container)
            GuiUtil.centerOnContainer((Container)parent, dialog);
        // The dialog is modal, so this call blocks until it is closed.
        dialog.setVisible(true);
    }

}
