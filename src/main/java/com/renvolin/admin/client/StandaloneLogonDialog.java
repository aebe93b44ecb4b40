/*
 * Dialog that hosts a logon panel for use outside an applet. It sends the entered credentials as a
 * LogonAsApplication request and, on success, stores the user info, session ID, session timeout
 * and default window view in the shared ReferenceHolder. Building the content pane marks both the
 * panel and ReferenceHolder as not running as an applet. It wires the cancel button to close the
 * dialog with the logged-on flag cleared, and makes the OK button the root pane's default button.
 * isLogedOn reports the panel's result once the dialog is gone.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.AuthenticationResponse;
import com.renvolin.admin.resource.ResourceManager;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.URL;
import java.util.Date;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * This is a dialog which displays logon panel. Intended application running
 * as an application not as an applet
 *
 */

public class StandaloneLogonDialog extends JDialog implements Serializable {
    protected RenvolinManagerLogonPane logonPane;
    /**
     * Holds the dialog itself and is passed to getReplyData as the parent window for the logon
     * call.
     */
    private Window owner;

    public StandaloneLogonDialog(Frame parent, String title, boolean modal) {
        super(parent, title, modal);

        setupContentPane();

        this.owner = this;
    }

    protected void setupContentPane() {
        setBackground(SystemColor.white);
        JPanel top = new JPanel(new GridBagLayout());
        top.setBackground(SystemColor.white);

        InetAddress localHost = null;
        // Falls back to the text localhost when the local address cannot be resolved; the address
        // is then handed to the logon panel.
        String clientAddress = "localhost";
        try {
            localHost = InetAddress.getLocalHost();
            clientAddress = localHost.getHostAddress();
        } catch (Throwable t) {
            //do nothing here
        }

        //used clientAddress here!!!
        this.logonPane = new RenvolinManagerLogonPane(clientAddress);
        logonPane.setRunningAsApplet(false);
        
        // Also flags the shared holder, so application mode is recorded beyond this panel.
        ReferenceHolder.getInstance().setRunningAsApplet(false);

        //add logonPane to the center of owner window!!!!
        JPanel centerPane = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
        centerPane.setBackground(SystemColor.white);
        centerPane.add(this.logonPane);

        top.add(centerPane, new GridBagConstraints(0, 0, 1, 1, 0, 1,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(
                        0, 5, 0, 5), 0, 0));

        getContentPane().setBackground(SystemColor.white);
        setContentPane(top);

        //set cancel button visible and add listener to it
        this.logonPane.setCancelVisible(true);
        logonPane.getCancelButton().addActionListener(new ActionListener() {

            // Cancelling counts as user activity, so the session timeout counter is reset before
            // the dialog closes.
            public void actionPerformed(ActionEvent evt) {
                //it also fires user action, 
                SessionTimeoutManager.getInstance()
                        .userActionPerformed();
                cancelLogon();
            }
        });

        // The window cannot be closed from its title bar; the cancel button is the close path
        // wired here.
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        getRootPane().setDefaultButton(this.logonPane.getOkButton());

        addComponentListener(new ComponentAdapter() {

            @Override
            public void componentShown(ComponentEvent e) {
                // Focus is taken each time the dialog is shown, with the caret placed after any
                // text already in the name field.
                logonPane.userNameField.grabFocus();
                logonPane.userNameField
                        .setCaretPosition(logonPane.userNameField.getDocument()
                                .getLength());
            }

        });

        this.logonPane.userNameField.grabFocus();
        // pack sizes the dialog to its content before centerOnScreen positions it.
        pack();

        //center on the screen
        GuiUtil.centerOnScreen(this);
    }

    private void cancelLogon() {
        // Clears the logged-on flag before disposing, so isLogedOn reports false after a cancel.
        this.logonPane.setLogedOn(false);
        setVisible(false);
        dispose();
    }

    public boolean isLogedOn() {
        return this.logonPane.isLogedOn();
    }

    class RenvolinManagerLogonPane extends LogonPane {

        public RenvolinManagerLogonPane(String clientAddr) {
            super(null, clientAddr);
        }

        @Override
        protected boolean logon() {
            try {

                Date currTimeMillis = new Date();
                // The current time in milliseconds serves as the session ID sent with the request;
                // the ID stored in ReferenceHolder afterwards is the one from the response.
                String sessionID = String.valueOf(currTimeMillis.getTime());
                String requestName = "LogonAsApplication";
                // url stays null, and that null is what getReplyData receives.
                URL url = null;

                //create UserInfo object
                userData = new UserInfo(this.userName, sessionID, this.clientAddress,
                		isRunningAsAnApplet());
                userData.setPassword(this.password);
                
                userData.setLocale(ResourceManager.MESSAGE_RESOURCE.getLocale());

                HttpRequest logonRequest = new HttpRequest(userData, requestName, null);

                //define reply obj
                HttpReply reply;

                reply = GuiUtil.getReplyData(logonRequest, url,
                		StandaloneLogonDialog.this.owner);

                // check reply first
                if (reply.status.equals("FAILED")) {
                    // A FAILED status returns false before reply.data is cast.
                    GuiDebug.debug("[ERROR] Logon FAILED");
                    return false;
                }

                AuthenticationResponse resp = (AuthenticationResponse) reply.data;

                long sessionTimeoutPeriod = resp.getSessionTimeout();
                // Passed as false, marking this logon as not coming from a manager JVM.
                boolean isManagerJVM = false;
                ReferenceHolder.getInstance().setUserInfo(userData);
                ReferenceHolder.getInstance().setSessionID(resp.getSessionID(),
                		sessionTimeoutPeriod, isManagerJVM);
                ReferenceHolder.getInstance()
                .setDefaultWindowView(resp.getWindowViewName());

                return true;
            } catch (Exception ex) {
                // Any exception, including a failed cast of reply.data, shows an error dialog with
                // its message, and the logon is reported as failed.
                Window window = GuiUtil.getWindowForComponent(this);
                GuiUtil.showMessageDialog(window, "Failed to logon." + "\n"
                        + "Error details: " + ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
                return false;

            }
        }

    }//end of inner class 
}
