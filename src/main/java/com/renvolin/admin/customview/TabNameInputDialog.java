/*
 * Shows a modal dialog with one text field for a tab name, confirmed with OK or abandoned with
 * Cancel or the window close box. Both constructors wire the two buttons to this object's
 * actionPerformed and then build the layout. Pressing either button or closing the window records
 * the outcome in okPressed and hides the dialog. Because the dialog is modal, a caller's
 * setVisible(true) returns once the dialog is hidden, and isOkPressed then tells whether
 * getTabName should be used.
 */
package com.renvolin.admin.customview;

import com.renvolin.admin.UiConstants;
import com.renvolin.admin.client.SessionTimeoutManager;
import com.renvolin.admin.resource.ResourceManager;

import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Dialog that asks for the tab name.
 */
public class TabNameInputDialog extends JDialog implements ActionListener {

    /**
     * Action command ok.
     */
    public static final String OK_ACTION_CMD = "ok";

    /**
     * Action command cancel.
     */
    public static final String CANCEL_ACTION_CMD = "cancel";

    /**
     * Tab name label text.
     */
    private static final String TAB_NAME = ResourceManager.MESSAGE_RESOURCE
            .getText("CODE.TabNameInputDialog.TabName");

    /**
     * Label
     */
    protected JLabel label;

    /**
     * Tab name input.
     */
    protected JTextField tabName;

    /**
     * Ok button.
     */
    protected JButton ok = new JButton(UiConstants.OK);

    /**
     * Cancel button.
     */
    protected JButton cancel;

    /**
     * Check if OK has been pressed.
     */
    boolean okPressed;

    /**
     * Constructor
     */
    public TabNameInputDialog(Dialog parent, String title) {

        // Passing true makes the dialog modal, so setVisible(true) blocks its caller until the
        // dialog is hidden.
        super(parent, title, true);

        ok.setActionCommand(OK_ACTION_CMD);
        ok.setMnemonic('O');
        ok.addActionListener(this);

        // The OK button is created by its field initializer, but Cancel is created here; both must
        // exist before setupContentPane adds them to the button panel.
        cancel = new JButton(UiConstants.CANCEL);
        cancel.setActionCommand(CANCEL_ACTION_CMD);
        cancel.setMnemonic('C');
        cancel.addActionListener(this);

        okPressed = false;

        setupContentPane();

    }

    /**
     * Constructor
     */
    public TabNameInputDialog(Frame parent, String title) {
        super(parent, title, true);

        ok.setActionCommand(OK_ACTION_CMD);
        ok.setMnemonic('O');
        ok.addActionListener(this);

        cancel = new JButton(UiConstants.CANCEL);
        cancel.setActionCommand(CANCEL_ACTION_CMD);
        cancel.setMnemonic('C');
        cancel.addActionListener(this);

        okPressed = false;

        setupContentPane();

    }

    /**
     * Builds a two-row grid. The label sits in column 0 at its preferred width, and the text field
     * sits in column 1 with weightx 1.0 so it takes any extra width. The button panel spans both
     * columns with its buttons aligned to the trailing edge.
     */
    protected void setupContentPane() {
        // labels
        label = new JLabel(TAB_NAME, SwingConstants.LEFT);

        // text fields
        tabName = new JTextField();

        // constraints
        JPanel top = new JPanel(new GridBagLayout());
        top.add(label, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 5, 5), 0, 0));
        top.add(tabName, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 0, 5, 5), 0, 0));

        JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.TRAILING, 5, 0));
        buttonPane.add(ok);
        buttonPane.add(cancel);
        top.add(buttonPane, new GridBagConstraints(0, 1, 2, 1, 1.0, 0.0,
                GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 5, 5), 0, 0));

        setContentPane(top);
        // OK is the default button, so Enter in the text field confirms the name.
        super.getRootPane().setDefaultButton(ok);
        // The close box does nothing by default, so the window listener below can hide the dialog
        // and record the close as a cancel.
        super.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            /**
             * Closing the window hides it and counts as cancel.
             */
            public void windowClosing(WindowEvent evt) {
                SessionTimeoutManager.getInstance().userActionPerformed();
                TabNameInputDialog.this.setVisible(false);
                // Cancel close operation
                okPressed = false;
            }
        });
    }

    /**
     * Handles event when the user presses any of the buttons.
     */
    public void actionPerformed(ActionEvent evt) {

        SessionTimeoutManager.getInstance().userActionPerformed();

        // A command that matches neither constant leaves okPressed unchanged but still hides the
        // dialog.
        if (evt.getActionCommand().equals(OK_ACTION_CMD)) {
            okPressed = true;
        } else if (evt.getActionCommand().equals(CANCEL_ACTION_CMD)) {
            // Cancel close operation
            okPressed = false;
        }
        // hide() is the older equivalent of setVisible(false); hiding ends the modal wait in the
        // caller.
        hide();
    } // actionPerformed

    /**
     * Check if ok pressed.
     * 
     * @return The flag that will be true if ok pressed.
     */
    public boolean isOkPressed() {
        return okPressed;
    }

    /**
     * Get tab name.
     * 
     * @return The name of the tab.
     */
    public String getTabName() {
        // Returns the text whatever the outcome, so callers should check isOkPressed first.
        return tabName.getText();
    }

    public void setTabName(String tabNameValue){
        this.tabName.setText(tabNameValue);
    }
}
