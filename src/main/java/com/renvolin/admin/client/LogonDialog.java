/*
 * Wraps a LogonPane in a modal dialog so the logon form runs as a desktop application instead of
 * in a browser applet. It also gives a main entry point that builds the server URLs from
 * command-line arguments. The constructor stores the logon URL before setupContentPane creates the
 * pane, so the pane receives it when it is built. Cancel and window-close both notify
 * SessionTimeoutManager before hiding the dialog. Once the modal show returns, main reads
 * isLogedOn and getUserInfo and hands the session data to TreeApplet.postInit.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.UiConstants;
import com.renvolin.admin.resource.ImageList;
import com.renvolin.admin.resource.ResourceManager;
import com.activetree.common.SmartJReport;
import com.activetree.common.SmartJSwing;
import com.activetree.graphic.common.SmartJGraph;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.Serializable;
import java.net.InetAddress;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class LogonDialog extends JDialog
    implements Serializable {

    /**
     * Localized title suffix, looked up once when the class loads; main appends it to the product
     * title after " - ".
     */
    private static final String LOGON_WINDOW = ResourceManager.MESSAGE_RESOURCE.getText("CODE.LogonDialog.LogonWindow");
    protected String logonUrlString;
    protected LogonPane logonPane;
    

    /**
     * The URL must be assigned before setupContentPane runs, because that method passes it to the
     * new LogonPane.
     */
    public LogonDialog(Frame parent, String title, boolean modal, String logonUrlString) {
        super(parent, title, modal);
        this.logonUrlString = logonUrlString;
        setupContentPane();
    }

    protected void setupContentPane() {
        setBackground(SystemColor.white);
        JPanel top = new JPanel(new GridBagLayout());
        top.setBackground(SystemColor.white);
        // If the local address cannot be resolved, the literal "localhost" is kept and any
        // Throwable is swallowed, so the dialog still opens.
        InetAddress localHost = null;
        String clientAddress = "localhost";
        try {
            localHost = InetAddress.getLocalHost();
            clientAddress = localHost.getHostAddress();
        } catch (Throwable t) {
        }
        logonPane = new LogonPane(logonUrlString, clientAddress);
        // Both the pane and the shared ReferenceHolder are marked as not running in an applet.
        // This makes logon send the application request name, skip the applet-context page reload,
        // and hide this dialog on success.
        logonPane.setRunningAsApplet(false);
        ReferenceHolder.getInstance().setRunningAsApplet(false);
        JPanel centerPane = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
        centerPane.setBackground(SystemColor.white);
        centerPane.add(logonPane);
        top.add(centerPane, new GridBagConstraints(0, 0, 1, 1, 0.0D, 1.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 5, 0, 5), 0, 0));
        getContentPane().setBackground(SystemColor.white);
        setContentPane(top);
        // The pane hides its cancel button by default. A click on it reaches both the pane's own
        // actionPerformed, which ignores it, and this listener.
        logonPane.setCancelVisible(true);
        logonPane.getCancelButton().addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                SessionTimeoutManager.getInstance().userActionPerformed();
                cancelLogon();
            }

        });
        // The title-bar close does nothing by itself; main installs the window listener that
        // handles it.
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        // Pressing Enter anywhere in the dialog triggers the pane's sign-in button.
        getRootPane().setDefaultButton(logonPane.getOkButton());
        addComponentListener(new ComponentAdapter() {

            // Focus and caret are reset on every show, so a username prefilled by setUserName
            // leaves the caret at its end rather than at its start.
            public void componentShown(ComponentEvent e) {
                logonPane.userNameField.grabFocus();
                logonPane.userNameField.setCaretPosition(logonPane.userNameField.getDocument().getLength());
            }

        });
        logonPane.userNameField.grabFocus();
        // The dialog is packed before centering so that its final size is known when the position
        // is computed.
        pack();
        GuiUtil.centerOnScreen(this);
    }

    /**
     * Clears the logged-on flag so callers such as main treat a cancel as a failed logon, then
     * releases the dialog's window resources.
     */
    private void cancelLogon() {
        logonPane.setLogedOn(false);
        setVisible(false);
        dispose();
    }

    public boolean isLogedOn() {
        return logonPane.isLogedOn();
    }

    public UserInfo getUserInfo() {
        return logonPane.getUserInfo();
    }



    public void setUserName(String userName) {
        logonPane.setUserName(userName);
    }

    public void setPassword(String password) {
        logonPane.setPassword(password);
    }

    /**
     * Arguments are webHost, port, an optional user id, an optional password, and an optional
     * fifth value parsed as the interval passed to postInit, which defaults to 7.
     */
    public static void main(String args[]) {
    	com.activetree.common.SmartJSwing.setLicenseKey("SMARTJSWING-LICENSE-KEY");
    	com.activetree.common.SmartJReport.setLicenseKey("SMARTJREPORT-LICENSE-KEY");
    	com.activetree.graphic.common.SmartJGraph.setLicenseKey("SMARTJGRAPH-LICENSE-KEY");        TreeApplet applet = new TreeApplet();
        TreeApplet.setLookAndFeel();
        // Fewer than two arguments prints usage and exits with status 1.
        if(args.length<2) {
            System.out.println("Usage: java program webHost port [userid] [password]");
            System.exit(1);
        }
        final String server = args[0];
        final String port = args[1];
        String userName = "";
        if(args.length>=3)
            userName = args[2];
        String password = "";
        if(args.length>=4)
            password = args[3];
        String codeBase = "http://" + server + ":" + port + "/qvadmin/";
        String logonUrl = codeBase + "dataServlet";
        final JFrame frame = new JFrame();
        frame.setIconImage(ImageList.IMAGE_LIST.RENVOLIN_ICON.getImage());
        final LogonDialog logonDialog = new LogonDialog(frame, UiConstants.ORACLE_ENTERPRISE_MANAGER_GRID_CONTROL + " - " + LOGON_WINDOW, true, 
        		logonUrl);
        logonDialog.setUserName(userName);
        logonDialog.setPassword(password);
        logonDialog.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
                SessionTimeoutManager.getInstance().userActionPerformed();
                logonDialog.setVisible(false);
                logonDialog.dispose();
				System.exit(0);
			}
		});
        // The dialog is modal, so this call blocks until the pane hides it after a successful
        // logon, or until the user cancels or closes it.
        logonDialog.setVisible(true);
        if(!logonDialog.isLogedOn())
            System.exit(0);
        
        String garbageCollectionStr = null;
        if(args.length>=5)
            garbageCollectionStr = args[4];
        if(garbageCollectionStr==null)
            garbageCollectionStr = "7";
        // A fifth argument that is not an integer throws NumberFormatException here, after the
        // logon has already succeeded.
        int garbageCollectionInterval = Integer.parseInt(garbageCollectionStr);
        UserInfo userInfo = logonDialog.getUserInfo();
        // The same servlet URL fills three positions. Both the time-based id the pane sent and the
        // server-issued id stored in ReferenceHolder are passed on.
        applet.postInit(codeBase, logonUrl, logonUrl, logonUrl, 
        		userInfo.getUserID(), userInfo.getPassword(), userInfo.getSessionID(), 
        		ReferenceHolder.getInstance().getSessionID(), userInfo.getClientName(),
            garbageCollectionInterval, ReferenceHolder.getInstance().getDefaultWindowView());
    }
}
