/*
 * Builds a small dialog that asks the manager for its status once, while the dialog is being
 * constructed, and shows whether it answered and when it last started. Both constructors call
 * init, which sends a "serverStatus" request through getServerStatus, fills the status and
 * start-time labels from the reply, lays them out in a titled pane above an OK button, and packs
 * the dialog. The OK button and the window's close box both go through closeWindow, after telling
 * SessionTimeoutManager that the user acted.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.UiConstants;
import com.renvolin.admin.resource.ResourceManager;
import com.renvolin.common.ServiceStatus;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class StatusDialog extends JDialog {
    /**
     * These label texts are instance fields, so they are read from the message resource each time
     * a dialog is created rather than once per class.
     */
    private final String AVAILABLE = ResourceManager.MESSAGE_RESOURCE.getText("CODE.StatusDialog.Available");
    private final String UNAVAILABLE = ResourceManager.MESSAGE_RESOURCE.getText("CODE.StatusDialog.Unavailable");
    private final String MANAGER_STATUS = ResourceManager.MESSAGE_RESOURCE.getText("CODE.StatusDialog.ManagerStatus");
    private final String STATUS = ResourceManager.MESSAGE_RESOURCE.getText("CODE.StatusDialog.Status");
    private final String LAST_RESTARTED = ResourceManager.MESSAGE_RESOURCE.getText("CODE.StatusDialog.LastRestarted");
    /**
     * Shared formatter from TimeContextControl, used only to turn the manager's start time into
     * the text of the Last restarted row.
     */
    private DateFormat dateFormater = TimeContextControl.DATE_FORMATER;

    /**
     * Start time taken from the last successful status reply; it stays null when the reply is null
     * or not "SUCCESS", and the row then shows an empty string.
     */
    private Date lastRestarted;


    public StatusDialog(String title, Frame owner, boolean modal) {
        super(owner, title, modal);
        init();
    }


    public StatusDialog(String title, Dialog owner, boolean modal) {
        super(owner, title, modal);
        init();
    }

    private void init() {
        setBackground(SystemColor.white);
        // The anonymous panel overrides getBackground, so it paints white no matter what
        // setBackground is later given.
        Container contentPane = new JPanel() {
            public Color getBackground() {
                return SystemColor.white;
            }
        };

        contentPane.setBackground(SystemColor.white);
        contentPane.setLayout(new GridBagLayout());

        // status
        String status = UNAVAILABLE;
        // The label starts out as unavailable in the unavailable color; only a non-null reply
        // whose status is "SUCCESS" switches its text and color to available.
        JLabel statusLabel = new JLabel(status);
        statusLabel.setForeground(GuiStatusView.STATUS_UNAVAILABLE);

        HttpReply reply = getServerStatus();
        if (reply != null) {
            if (reply.status.equals("SUCCESS")) {
                statusLabel.setText(AVAILABLE);
                statusLabel.setForeground(GuiStatusView.STATUS_AVAILABLE);
                // A successful reply carries a ServiceStatus as its data, and its start time feeds
                // the Last restarted row built below.
                ServiceStatus serviceStatus = (ServiceStatus) reply.data;
                lastRestarted = serviceStatus.getStartTime();
            }
        }

        // last restarted
        String dateStr = "";
        // With no start time the value label gets an empty string, so the row keeps its place in
        // the grid instead of being left out.
        if (lastRestarted != null) {
            dateStr = dateFormater.format(lastRestarted);
        }

        // button
        final JButton okButton = new JButton(UiConstants.OK);
        okButton.setBackground(SystemColor.white);
        okButton.setMnemonic('O');
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                SessionTimeoutManager.getInstance().userActionPerformed();
                closeWindow();
            }
        });

        // manager status pane
        JPanel managerStatusPane = new JPanel(new GridBagLayout()) {
            public Color getBackground() {
                return SystemColor.white;
            }
        };

        managerStatusPane.setBackground(SystemColor.white);
        managerStatusPane.setBorder(BorderFactory.createTitledBorder(MANAGER_STATUS));
        // Column 0 holds right-aligned captions at their own size and column 1 left-aligned values
        // that stretch horizontally; row 0 is the status, row 1 the last restart.
        managerStatusPane.add(new JLabel(STATUS + ": "), new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
                                                                                GridBagConstraints.EAST,
                                                                                GridBagConstraints.NONE,
                                                                                new Insets(5, 5, 0, 5), 0, 0));
        managerStatusPane.add(statusLabel, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
                                                                  GridBagConstraints.WEST,
                                                                  GridBagConstraints.HORIZONTAL,
                                                                  new Insets(5, 5, 0, 5), 0, 0));
        managerStatusPane.add(new JLabel(LAST_RESTARTED + ": "), new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
                                                                                GridBagConstraints.EAST,
                                                                                GridBagConstraints.NONE,
                                                                                new Insets(5, 5, 0, 5), 0, 0));
        managerStatusPane.add(new JLabel(dateStr), new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0,
                                                                          GridBagConstraints.WEST,
                                                                          GridBagConstraints.HORIZONTAL,
                                                                          new Insets(5, 5, 0, 5), 0, 0));
        // add components to content pane
        contentPane.add(managerStatusPane, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                                                                  GridBagConstraints.EAST,
                                                                  GridBagConstraints.HORIZONTAL,
                                                                  new Insets(0, 0, 5, 0), 0, 0));
        // The button takes row 1 under the status pane, anchored to the east edge at its preferred
        // size.
        contentPane.add(okButton, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
                                                         GridBagConstraints.EAST,
                                                         GridBagConstraints.NONE,
                                                         new Insets(5, 5, 5, 5), 0, 0));
        setSize(300, 200);
        setContentPane(contentPane);

        /* even if user presses the x mark, it should dispose the window */
        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                SessionTimeoutManager.getInstance().userActionPerformed();
                closeWindow();
            }
        });
        // Together with the listener added above, this stops Swing from closing the dialog by
        // itself, so a close from the title bar takes the same path as the OK button, including
        // the session activity report.
        this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

        // Sizes the dialog from its components' preferred sizes once every part has been added.
        pack();
    }


    /**
     * Hides the dialog and then disposes it to release its native resources; it is protected, so a
     * subclass can change how closing works.
     */
    protected void closeWindow() {
        setVisible(false);
        dispose();
    }

    /**
     * Sends a "serverStatus" request with the current user's info and no payload to the event URL,
     * passing the shared root frame as the parent window for GuiUtil; init waits for the reply and
     * treats null as unavailable.
     */
    private HttpReply getServerStatus() {
        HttpRequest request = new HttpRequest(ReferenceHolder.getInstance().getUserInfo(), "serverStatus", null);
        Frame frame = JOptionPane.getRootFrame();
        return GuiUtil.getReplyData(request, ReferenceHolder.getInstance().getEventUrl(), frame);
    }
}
