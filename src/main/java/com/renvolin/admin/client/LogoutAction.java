/*
 * Menu action that asks the user to confirm logout, and only on Yes calls TreeApplet.logout.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.UiConstants;
import com.renvolin.admin.resource.ResourceManager;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;

import javax.swing.JOptionPane;

public class LogoutAction
    implements ActionListener, Serializable {

    /**
     * Dialog title and question, taken from the TreeApplet resource keys when the class loads.
     */
    protected static final String CONFIRMATION;
    protected static final String CONFIRM_SHUTDOWN;

    public LogoutAction() {
    }

    public void actionPerformed(ActionEvent evt) {
        SessionTimeoutManager.getInstance().userActionPerformed();
        // The dialog is parented on the first window registered in ReferenceHolder, so getWindows
        // must return at least one entry.
        Window window = ReferenceHolder.getInstance().getWindows()[0];
        int iconType = JOptionPane.QUESTION_MESSAGE;
        int retCode = JOptionPane.showOptionDialog(window, CONFIRM_SHUTDOWN, CONFIRMATION, JOptionPane.YES_NO_OPTION, iconType, null, (new String[] {
            UiConstants.YES, UiConstants.NO
        }), null);
        // Closing the dialog returns CLOSED_OPTION, which like No leaves the session as it is.
        if(retCode != JOptionPane.YES_OPTION)
            return;
        TreeApplet.logout();
    }

    static  {
        CONFIRMATION = ResourceManager.MESSAGE_RESOURCE.getText("CODE.TreeApplet.Confirmation");
        CONFIRM_SHUTDOWN = ResourceManager.MESSAGE_RESOURCE.getText("CODE.TreeApplet.ConfirmShutdown");
    }
}
