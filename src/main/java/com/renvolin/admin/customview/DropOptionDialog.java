/*
 * A modal or modeless dialog that asks how a drop should be applied: either the add option or the
 * add-as-new option, plus a checkbox to stop asking on each drop. setupContentPane builds and
 * wires every control once, during construction. OK and Cancel hide the dialog and set okPressed,
 * after which the caller reads isOkPressed, getSelectedOption and isDoNotShowMeForEachDrop.
 * setSelectionOption and setDoNotShowMeForEachDrop preset those controls before the dialog is
 * shown.
 */
package com.renvolin.admin.customview;

import com.renvolin.admin.UiConstants;
import com.renvolin.admin.client.InsetPanel;
import com.renvolin.admin.client.SessionTimeoutManager;
import com.renvolin.admin.resource.ResourceManager;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.Border;

public class DropOptionDialog extends JDialog implements ActionListener {
  public static final String OK_CMD = "OK_CMD";

  public static final String ADD_CMD = "ADD_CMD";

  public static final String NEW_CMD = "NEW_CMD";

  public static final String CANCEL_CMD = "CANCEL_CMD";

  public static final String SHOW_ME_CMD = "SHOW_ME_CMD";

  protected Window owner;

  protected String addMessage = ResourceManager.MESSAGE_RESOURCE.getText("CODE.DropOptionDialog.AddMessage");

  protected String addAsNewMessage = ResourceManager.MESSAGE_RESOURCE.getText("CODE.DropOptionDialog.AddAsNewMessage");

  protected String doNotShowAgainMessage = ResourceManager.MESSAGE_RESOURCE.getText("CODE.DropOptionDialog.DontShowAgainMessage");

  protected String selectAnOption = ResourceManager.MESSAGE_RESOURCE.getText("CODE.DropOptionDialog.SelectAnOption");

  /**
   * Selected by default. The button group keeps it exclusive with newRadio.
   */
  protected JRadioButton addRadio = new JRadioButton(addMessage, true);

  protected JRadioButton newRadio = new JRadioButton(addAsNewMessage, false);

  /**
   * Unchecked at start. Its state is what isDoNotShowMeForEachDrop reports.
   */
  protected JCheckBox checkBox = new JCheckBox(doNotShowAgainMessage, false);

  protected JButton okButton = new JButton(UiConstants.OK);

  protected JButton cancelButton = new JButton(UiConstants.CANCEL);

  protected ButtonGroup buttonGroup = new ButtonGroup();

  public DropOptionDialog(Dialog owner, String title, boolean modal) {
    super(owner, title, modal);
    setupContentPane();
  }

  public DropOptionDialog(Frame owner, String title, boolean modal) {
    super(owner, title, modal);
    setupContentPane();
  }

  protected void setupContentPane() {
    addRadio.setBackground(SystemColor.white);
    addRadio.setMnemonic('A');
    addRadio.setActionCommand(ADD_CMD);
    addRadio.addActionListener(this);
    newRadio.setBackground(SystemColor.white);
    newRadio.setMnemonic('N');
    newRadio.setActionCommand(NEW_CMD);
    newRadio.addActionListener(this);
    // Grouping makes the radios exclusive, so selecting one clears the other, and addRadio starts
    // as the selected one.
    buttonGroup.add(addRadio);
    buttonGroup.add(newRadio);
    buttonGroup.setSelected(addRadio.getModel(), true);
    checkBox.setBackground(SystemColor.white);
    checkBox.setMnemonic('D');
    checkBox.setActionCommand(SHOW_ME_CMD);
    checkBox.addActionListener(this);
    okButton.setBackground(SystemColor.white);
    okButton.setMnemonic('O');
    okButton.setActionCommand(OK_CMD);
    okButton.addActionListener(this);
    cancelButton.setBackground(SystemColor.white);
    cancelButton.setMnemonic('C');
    cancelButton.setActionCommand(CANCEL_CMD);
    cancelButton.addActionListener(this);
    JPanel optionPane = new JPanel(new GridBagLayout());
    optionPane.setBackground(SystemColor.white);
    Border border = BorderFactory.createLineBorder(UiConstants.BORDER_COLOR);
    optionPane.setBorder(BorderFactory.createTitledBorder(border, selectAnOption));
    optionPane.add(addRadio, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    optionPane.add(newRadio, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.TRAILING, 5, 0));
    buttonPane.setBackground(SystemColor.white);
    buttonPane.add(okButton);
    buttonPane.add(cancelButton);
    // The options box, the checkbox and the buttons stack in rows 0 to 2 of a single column, each
    // stretched to full width.
    InsetPanel top = new InsetPanel(new GridBagLayout(), new Insets(5, 5, 5, 5));
    top.setBackground(SystemColor.white);
    top.add(optionPane, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    top.add(checkBox, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    top.add(buttonPane, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    setBackground(SystemColor.white);
    Container c = getContentPane();
    c.setLayout(new BorderLayout());
    c.add(top, BorderLayout.CENTER);
  }

  /**
   * Stays false until OK is pressed, and Cancel sets it back to false.
   */
  protected boolean okPressed = false;

  /**
   * These are the values getSelectedOption returns and setSelectionOption accepts: YES for the add
   * radio, NO for the add-as-new radio. CANCEL_OPTION is not produced by the methods here.
   */
  public static final int YES_OPTION = 0;

  public static final int NO_OPTION = 1;

  public static final int CANCEL_OPTION = 2;

  public boolean isOkPressed() {
    return okPressed;
  }

  /**
   * Each action counts as user activity for the session timeout. Radio and checkbox clicks need no
   * handling because their state is read from the controls later. Only OK and Cancel close the
   * dialog.
   */
  @Override
  public void actionPerformed(ActionEvent evt) {
    SessionTimeoutManager.getInstance().userActionPerformed();
    String cmd = evt.getActionCommand();
    if (cmd.equals(ADD_CMD) || cmd.equals(NEW_CMD)) {
      ;
    } else if (cmd.equals(CANCEL_CMD)) {
      hide();
      okPressed = false;
    } else if (cmd.equals(SHOW_ME_CMD)) {
      ;
    } else if (cmd.equals(OK_CMD)) {
      hide();
      okPressed = true;
    }
  }

  /**
   * Maps the selected radio to YES_OPTION (0) or NO_OPTION (1), and returns -1 if neither is
   * selected.
   */
  public int getSelectedOption() {
    ButtonModel b = buttonGroup.getSelection();
    if (b == addRadio.getModel()) {
      return YES_OPTION;
    } else if (b == newRadio.getModel()) {
      return NO_OPTION;
    }
    return -1;
  }

  /**
   * Any value other than YES_OPTION or NO_OPTION leaves the current selection as it is.
   */
  public void setSelectionOption(int option) {
    if (option == YES_OPTION) {
      addRadio.setSelected(true);
    } else if (option == NO_OPTION) {
      newRadio.setSelected(true);
    }
  }

  /**
   * Passing true checks the do-not-show box, and false clears it.
   */
  public void setDoNotShowMeForEachDrop(boolean show) {
    checkBox.setSelected(show);
  }

  public boolean isDoNotShowMeForEachDrop() {
    return checkBox.isSelected();
  }
}
