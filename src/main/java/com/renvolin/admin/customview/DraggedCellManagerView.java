/*
 * Shows a modal editor for a list of content cell references taken from a tree node, next to a
 * text field that holds the node's display name. initView2 copies the node's references into
 * listModel, wires the selection, OK and Cancel handling, and builds the layout. setVisible then
 * puts the panel inside a new modal JDialog. After that dialog closes, the caller reads
 * isOkPressed, getViewName and getContentCellRefs, which return the field and the list as the user
 * left them. Renaming and removal change the list entries directly, and adding is turned off.
 */
package com.renvolin.admin.customview;

import com.renvolin.admin.ContentCellRef;
import com.renvolin.admin.UiConstants;
import com.renvolin.admin.client.GuiUtil;
import com.renvolin.admin.client.InsetPanel;
import com.renvolin.admin.client.SessionTimeoutManager;
import com.renvolin.admin.resource.ResourceManager;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Can reorder panels and change their names
 *
 */
public class DraggedCellManagerView extends CustomTabView {
  /**
   * Action command of the OK button, which DoneActionListener compares against.
   */
  public static final String OK_CMD = "OK_CMD";

  public static final String CANCEL_CMD = "CANCEL_CMD";

  private static final String ALL_CELL_VIEWS = ResourceManager.MESSAGE_RESOURCE.getText("CODE.DraggedCellManagerView.AllCellViews");

  private static final String CELL_VIEW_MANAGER = ResourceManager.MESSAGE_RESOURCE.getText("CODE.DraggedCellManagerView.CellViewManager");

  private static final String ENTER_TAB_NAME = ResourceManager.MESSAGE_RESOURCE.getText("CODE.DraggedCellManagerView.EnterTabName");

  private static final String MESSAGE1 = ResourceManager.MESSAGE_RESOURCE.getText("CODE.DraggedCellManagerView.Message1");

  private static final String MESSAGE2 = ResourceManager.MESSAGE_RESOURCE.getText("CODE.DraggedCellManagerView.Message2");

  private static final String CONFIRM = ResourceManager.MESSAGE_RESOURCE.getText("CODE.DraggedCellManagerView.Confirm");

  /**
   * Starts with the node's display name, and its text at close time is what getViewName returns.
   */
  protected JTextField viewNameField = new JTextField();

  /**
   * Backing model for tabList. It holds the objects built from the node's references and is what
   * getContentCellRefs reads.
   */
  protected DefaultListModel listModel = new DefaultListModel();

  protected JButton okButton = new JButton(UiConstants.OK);

  protected JButton cancelButton = new JButton(UiConstants.CANCEL);

  /**
   * Each setVisible(true) call creates a new one, and OK or Cancel disposes it.
   */
  protected JDialog dialog;

  public DraggedCellManagerView(Dialog parent, ContentCellTreeNode cellTreeNode) {
    super(parent);
    initView2(cellTreeNode);
  }

  public DraggedCellManagerView(Frame parent, ContentCellTreeNode cellTreeNode) {
    super(parent);
    initView2(cellTreeNode);
  }

  /**
   * Runs after the superclass constructor, so the inherited tabList, tabScroll and buttons already
   * exist and are replaced or hidden here. The list receives what newInstance returns for each
   * reference, and later renames apply to those list entries, which are the ones
   * getContentCellRefs returns.
   */
  protected void initView2(ContentCellTreeNode cellTreeNode) {
    String viewName = cellTreeNode.getDisplayName();
    viewNameField.setText(viewName);
    tabPaneTitle = ALL_CELL_VIEWS;
    tabNamesLabel = new JLabel(tabPaneTitle, SwingConstants.LEFT);
    for (int i = 0; cellTreeNode != null && i < cellTreeNode.getSize(); i++) {
      listModel.addElement(cellTreeNode.getContentCellRef(i).newInstance());
    }
    tabList = new JList(listModel);
    tabList.setVisibleRowCount(4);
    tabList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // Each selection change counts as user activity for the session timeout and updates which
    // buttons are enabled.
    tabList.addListSelectionListener(new ListSelectionListener() {
      @Override
      public void valueChanged(ListSelectionEvent evt) {
        SessionTimeoutManager.getInstance().userActionPerformed();
        enableDisableButtons();
      }
    });
    tabScroll.setViewportView(tabList);
    tabScroll.updateUI();
    // The add button keeps its place in the layout but is hidden, in line with the empty
    // performAddAction.
    add.setVisible(false);
    DoneActionListener l = new DoneActionListener();
    okButton.setMnemonic('O');
    okButton.setActionCommand(OK_CMD);
    okButton.addActionListener(l);
    cancelButton.setMnemonic('C');
    cancelButton.setActionCommand(CANCEL_CMD);
    cancelButton.addActionListener(l);
    // The layout is built only at this point, once the label and list it places exist.
    reinitLayout();
    // Selects the first entry so edit and remove have a target. An empty list keeps no selection,
    // and enableDisableButtons then reflects either state.
    if (tabList.getModel().getSize() > 0) {
      tabList.setSelectedIndex(0);
    }
    enableDisableButtons();
  }

  /**
   * Left empty, because the layout is built by reinitLayout from initView2 after the components it
   * places have been set.
   */
  @Override
  protected void initLayout() {
  }

  protected void reinitLayout() {
    // Clears anything already added to this panel so that the grid below is its only content.
    super.removeAll();
    setLayout(new GridBagLayout());
    add(viewNameField, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 5), 0, 0));
    add(tabNamesLabel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 5), 0, 0));
    // The list scroll spans rows 2 to 6, lining up with the five buttons in column 1. Only it has
    // vertical weight, so any extra height goes to the list.
    add(tabScroll, new GridBagConstraints(0, 2, 1, 5, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 5), 0, 0));
    add(add, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 5), 0, 0));
    add(remove, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 5), 0, 0));
    add(edit, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5, 5), 0, 0));
    add(moveUp, new GridBagConstraints(1, 5, 1, 1, 0.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5, 5), 0, 0));
    add(moveDown, new GridBagConstraints(1, 6, 1, 1, 0.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5, 5), 0, 0));
    JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.TRAILING, 5, 0));
    buttonPane.setBackground(SystemColor.white);
    buttonPane.add(okButton);
    buttonPane.add(cancelButton);
    // OK and Cancel sit in row 7, under the list column.
    add(buttonPane, new GridBagConstraints(0, 7, 1, 1, 0.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 0, 0));
  }

  /**
   * False until OK is pressed. Only the OK and Cancel buttons change it.
   */
  protected boolean okPressed = false;

  @Override
  public void setVisible(boolean visible) {
    // Builds a new modal dialog around this panel on each call. Because the dialog is modal,
    // dialog.setVisible(true) returns only after it is closed, so the caller can read the results
    // right after its own setVisible(true).
    if (visible) {
      if (parent instanceof Dialog) {
        dialog = new JDialog((Dialog) parent, CELL_VIEW_MANAGER, true);
      } else if (parent instanceof Frame) {
        dialog = new JDialog((Frame) parent, CELL_VIEW_MANAGER, true);
      }
      JPanel top = new InsetPanel(new BorderLayout(), new Insets(5, 5, 5, 5));
      top.setBackground(SystemColor.white);
      top.add(this, BorderLayout.CENTER);
      dialog.setBackground(SystemColor.white);
      dialog.getContentPane().setBackground(SystemColor.white);
      dialog.setContentPane(top);
      dialog.setSize(new Dimension(500, 270));
      GuiUtil.centerOnContainer(parent, dialog);
      dialog.setVisible(true);
    } else if (dialog != null) {
      dialog.setVisible(false);
    }
  }

  /**
   * Shared by OK and Cancel. Both record the choice in okPressed, then hide and dispose the
   * dialog, which ends the modal setVisible call.
   */
  class DoneActionListener implements ActionListener {
    @Override
    public void actionPerformed(ActionEvent e) {
      SessionTimeoutManager.getInstance().userActionPerformed();
      String cmd = e.getActionCommand();
      if (cmd.equals(OK_CMD)) {
        okPressed = true;
        dialog.removeAll();
        dialog.setVisible(false);
        dialog.dispose();
      } else if (cmd.equals(CANCEL_CMD)) {
        okPressed = false;
        dialog.removeAll();
        dialog.setVisible(false);
        dialog.dispose();
      }
    }
  }

  public boolean isOkPressed() {
    return okPressed;
  }

  /**
   * Returns a new Vector of the list's current entries in display order, with any renames applied
   * and removed entries left out.
   */
  public List getContentCellRefs() {
    Vector data = new Vector();
    for (int i = 0; listModel != null && i < listModel.getSize(); i++) {
      data.add(listModel.getElementAt(i));
    }
    return data;
  }

  public String getViewName() {
    return viewNameField.getText();
  }

  @Override
  protected void performAddAction(ActionEvent evt) {
    // disable add to tab interface on dragged content cell list
  }

  /**
   * Renames the selected entry through a TabNameInputDialog prefilled with the entry's current
   * toString text. Cancelling changes nothing. An empty name beeps, shows MESSAGE1 and clicks edit
   * again so the user is asked once more. Any other name becomes the entry's display name.
   */
  @Override
  protected void performEditAction(ActionEvent evt) {
    int selIdx = tabList.getSelectedIndex();
    if (selIdx < 0) {
      return;
    }
    // This local dialog shadows the field of the same name, so the cell manager's own dialog is
    // not touched here.
    TabNameInputDialog dialog = null;
    if (parent instanceof Dialog) {
      dialog = new TabNameInputDialog((Dialog) parent, ENTER_TAB_NAME);
    } else if (parent instanceof Frame) {
      dialog = new TabNameInputDialog((Frame) parent, ENTER_TAB_NAME);
    }
    dialog.setSize(400, 100);
    ContentCellRef cellObject = (ContentCellRef) tabList.getSelectedValue();
    dialog.setTabName(cellObject.toString());
    GuiUtil.centerOnContainer(parent, dialog);
    dialog.setVisible(true);
    if (!dialog.isOkPressed()) {
      dialog.dispose();
      return;
    }
    String tabName = dialog.getTabName();
    if (tabName == null || tabName.equals("")) {
      Toolkit.getDefaultToolkit().beep();
      Window window = GuiUtil.getWindowForComponent(this);
      GuiUtil.showMessageDialog(window, MESSAGE1, UiConstants.ERROR, JOptionPane.ERROR_MESSAGE);
      dialog.dispose();
      edit.doClick();
    } else {
      cellObject.setDisplayName(dialog.getTabName());
      dialog.dispose();
      // Repaints the list so the new display name appears.
      tabList.updateUI();
    }
  }

  /**
   * Removes the selected entry after a yes/no confirmation, then keeps the selection at the same
   * index. For example, with three entries, removing index 1 selects the former third entry, now
   * at index 1. Removing index 2 makes getElementAt(2) throw; the exception is caught and nothing
   * is selected.
   */
  @Override
  protected void performRemoveAction(ActionEvent evt) {
    DefaultListModel model = (DefaultListModel) tabList.getModel();
    int selIdx = tabList.getSelectedIndex();
    if (tabList.getSelectedValue() == null) {
      return;
    }
    int reply = JOptionPane.showOptionDialog(this, MESSAGE2, CONFIRM, JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null, null, null);
    if (reply != JOptionPane.YES_OPTION) {
      return;
    }
    model.removeElement(tabList.getSelectedValue());
    tabList.revalidate();
    try {
      Object itemAtSelIdx = model.getElementAt(selIdx);
      if (itemAtSelIdx != null) {
        tabList.setSelectedIndex(selIdx);
      }
    } catch (Throwable t) {
      // do nothing here
    }
    // Re-evaluates the buttons for the new selection, including when the list is now empty.
    enableDisableButtons();
  }
}
