/*
 * A Swing panel that shows a single-selection list of TabObject entries beside Add, Delete, Edit,
 * Move Up and Move Down buttons, letting the user create, rename, remove and reorder entries. Both
 * constructors build the list, scroll pane and buttons, then initView stores the owner, wires the
 * listeners and calls initLayout. Every button reports to actionPerformed, which picks a perform
 * method by action command. Those methods change the DefaultListModel, and enableDisableButtons,
 * run on each selection change and after add and remove, keeps the buttons in line with the
 * selected index. Callers load and read the entries with setTabNames and getTabNames.
 */
package com.renvolin.admin.customview;

import com.renvolin.admin.UiConstants;
import com.renvolin.admin.client.GuiUtil;
import com.renvolin.admin.client.SessionTimeoutManager;
import com.renvolin.admin.resource.ResourceManager;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The CustomTabView is composed of a JList with a Jscroll and several buttons.<br>
 * This view is useful for displaying/editing/ordering data in a list or table<br>
 */
public class CustomTabView extends JPanel implements ActionListener {

    /**
     * Action commands given to the five buttons in initView; actionPerformed chooses the handler
     * by comparing the event's command against these strings.
     */
    public static final String ADD_ACTION_CMD = "add";

    public static final String REMOVE_ACTION_CMD = "remove";

    public static final String EDIT_ACTION_CMD = "edit";

    public static final String MOVE_UP_ACTION_CMD = "moveUp";

    public static final String MOVE_DOWN_ACTION_CMD = "moveDown";

    /**
     * Static and shared by every instance: each tab added through performAddAction takes the
     * current value as its id and then increments it, so ids keep rising across all panels rather
     * than restarting per panel.
     */
    public static int TAB_ID = 0;

    /**
     * Resource texts are looked up once, when the class is loaded.
     */
    private static final String MOVE_DOWN = ResourceManager.MESSAGE_RESOURCE.getText("CODE.CustomTabView.MoveDown");

    private static final String MOVE_UP = ResourceManager.MESSAGE_RESOURCE.getText("CODE.CustomTabView.MoveUp");

    /**
     * Prompt passed to every TabNameInputDialog opened by add and edit.
     */
    private static final String MESSAGE1 = ResourceManager.MESSAGE_RESOURCE.getText("CODE.CustomTabView.Message1");

    /**
     * Error text shown when the entered tab name is null or empty.
     */
    private static final String MESSAGE2 = ResourceManager.MESSAGE_RESOURCE.getText("CODE.CustomTabView.Message2");

    /**
     * Owner given to the constructor; it decides which TabNameInputDialog constructor is used and
     * what the dialogs are centred over.
     */
    protected Container parent;

    protected String tabPaneTitle = ResourceManager.MESSAGE_RESOURCE.getText("CODE.CustomTabView.Tabs");

    protected JLabel tabNamesLabel = new JLabel(tabPaneTitle, SwingConstants.LEFT);

    /**
     * The handlers and setTabNames cast the list's model to DefaultListModel, so giving tabList a
     * model of another type makes them throw ClassCastException.
     */
    protected DefaultListModel tabModel = new DefaultListModel();

    protected JList tabList = new JList();

    protected JScrollPane tabScroll;

    protected JButton add;

    protected JButton remove;

    protected JButton edit;

    protected JButton moveUp;

    protected JButton moveDown;


    /**
     * The list, scroll pane and buttons must exist before initView, because it attaches listeners
     * to them and initLayout adds them; calling it first would hit null buttons.
     */
    public CustomTabView (Frame frame) {
        tabList.setModel(tabModel);
        tabScroll = new JScrollPane(tabList);
        add = new JButton(UiConstants.ADD);
        remove = new JButton(UiConstants.DELETE);
        edit = new JButton(UiConstants.EDIT);
        moveUp = new JButton(MOVE_UP);
        moveDown = new JButton(MOVE_DOWN);
        initView(frame);
    }

    /**
     * Same as the Frame constructor, but input dialogs are then created over this Dialog.
     */
    public CustomTabView (Dialog parent) {
        tabList.setModel(tabModel);
        tabScroll = new JScrollPane(tabList);
        add = new JButton(UiConstants.ADD);
        remove = new JButton(UiConstants.DELETE);
        edit = new JButton(UiConstants.EDIT);
        moveUp = new JButton(MOVE_UP);
        moveDown = new JButton(MOVE_DOWN);
        initView(parent);
    }


    protected void initView (Container parent) {
        this.parent = parent;
        setBackground(SystemColor.white);

        // Four visible rows set the scroll pane's preferred height; single selection fits the
        // handlers, which all work on one selected index.
        tabList.setVisibleRowCount(4);
        tabList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        tabList.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged (ListSelectionEvent evt) {
                // Each selection change counts as user activity for the session timeout and
                // recomputes which buttons apply.
                SessionTimeoutManager.getInstance().userActionPerformed();
                enableDisableButtons();
            }
        });

        add.setActionCommand(ADD_ACTION_CMD);
        add.setMnemonic('A');
        add.setBackground(SystemColor.white);
        add.addActionListener(this);
        remove.setActionCommand(REMOVE_ACTION_CMD);
        remove.setMnemonic('D');
        remove.setBackground(SystemColor.white);
        remove.addActionListener(this);
        edit.setActionCommand(EDIT_ACTION_CMD);
        edit.setMnemonic('E');
        edit.setBackground(SystemColor.white);
        edit.addActionListener(this);
        moveUp.setActionCommand(MOVE_UP_ACTION_CMD);
        moveUp.setMnemonic('U');
        moveUp.setBackground(SystemColor.white);
        moveUp.addActionListener(this);
        moveDown.setActionCommand(MOVE_DOWN_ACTION_CMD);
        moveDown.setMnemonic('D');
        moveDown.setBackground(SystemColor.white);
        moveDown.addActionListener(this);

        initLayout();
    }

    protected void initLayout() {
        setLayout(new GridBagLayout());

        // Column 0 holds the label on row 0 and the list spanning rows 1 to 5 with weight 1, while
        // column 1 stacks one button per row with weight 0, so on resize only the list grows.
        add(tabNamesLabel, new GridBagConstraints(0,0,1,1,1,0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,new Insets(0,0,0,5),0,0));
        add(tabScroll, new GridBagConstraints(0,1,1,5,1,1,GridBagConstraints.WEST,GridBagConstraints.BOTH,new Insets(0,0,0,5),0,0));
        add(add, new GridBagConstraints(1,1,1,1,0,0,GridBagConstraints.NORTH,GridBagConstraints.HORIZONTAL,new Insets(5,0,0,5),0,0));
        add(remove, new GridBagConstraints(1,2,1,1,0,0,GridBagConstraints.NORTH,GridBagConstraints.HORIZONTAL,new Insets(5,0,0,5),0,0));
        add(edit, new GridBagConstraints(1,3,1,1,0,0,GridBagConstraints.NORTH,GridBagConstraints.HORIZONTAL,new Insets(5,0,5,5),0,0));
        add(moveUp, new GridBagConstraints(1,4,1,1,0,0,GridBagConstraints.NORTH,GridBagConstraints.HORIZONTAL,new Insets(5,0,5,5),0,0));
        add(moveDown, new GridBagConstraints(1,5,1,1,0,0,GridBagConstraints.NORTH,GridBagConstraints.HORIZONTAL,new Insets(5,0,5,5),0,0));
    }


    /**
     * @see java.awt.Component#setEnabled(boolean)
     */
    public void setEnabled (boolean enable) {
        // Each child is disabled explicitly, since disabling a Swing container does not disable
        // the components inside it.
        super.setEnabled(enable);
        tabNamesLabel.setEnabled(enable);
        tabList.setEnabled(enable);
        tabScroll.setEnabled(enable);
        tabScroll.getViewport().setEnabled(enable);
        add.setEnabled(enable);
        remove.setEnabled(enable);
        edit.setEnabled(enable);
        moveUp.setEnabled(enable);
        moveDown.setEnabled(enable);

        // When re-enabling, the blanket true is corrected so buttons that need a selection or a
        // neighbour to swap with go back to disabled.
        if (enable) { enableDisableButtons(); }
    }

    /**
     * Add is never changed here, so it keeps whatever state setEnabled gave it. Example with three
     * entries: index 2 selected hits the last-entry branch, enabling Move Up and disabling Move
     * Down; index 1 falls to the final branch and enables all four.
     */
    protected void enableDisableButtons () {
        ListModel model = tabList.getModel();
        int selIdx = tabList.getSelectedIndex();
        // -1 means no selection, so there is nothing to remove, edit or move.
        if (selIdx < 0)
        {
            remove.setEnabled(false);
            edit.setEnabled(false);
            moveUp.setEnabled(false);
            moveDown.setEnabled(false);
        }
        else if ((selIdx == 0) && (model.getSize() > 1))
        {
            remove.setEnabled(true);
            edit.setEnabled(true);
            moveUp.setEnabled(false);
            moveDown.setEnabled(true);
        }
        else if ((selIdx == 0) && (model.getSize() == 1))
        {
            remove.setEnabled(true);
            edit.setEnabled(true);
            moveUp.setEnabled(false);
            moveDown.setEnabled(false);
        }
        else if ((selIdx == model.getSize()-1) && (model.getSize() > 1))
        {
            remove.setEnabled(true);
            edit.setEnabled(true);
            moveUp.setEnabled(true);
            moveDown.setEnabled(false);
        }
        else if ((selIdx == model.getSize()-1) && (model.getSize() == 1))
        {
            remove.setEnabled(true);
            edit.setEnabled(true);
            moveUp.setEnabled(false);
            moveDown.setEnabled(false);
        }
        else
        {
            remove.setEnabled(true);
            edit.setEnabled(true);
            moveUp.setEnabled(true);
            moveDown.setEnabled(true);
        }
    }


    /**
     * Returns and array of TabObject(s)
     * @return TabObject[]
     */
    public TabObject[] getTabNames () {
        // Copies the entries into a new array in display order; an empty list gives a zero-length
        // array, and an entry that is not a TabObject makes the cast throw ClassCastException.
        ListModel model = tabList.getModel();
        TabObject[] tabNames = new TabObject[model.getSize()];
        for (int i=0; ((model.getSize() > 0) && (i < model.getSize())); i++) {
            tabNames[i] = (TabObject) model.getElementAt(i);
        }
        return tabNames;
    }

    public void setTabNames (TabObject[] tabObjects) {
        // Replaces all entries; a null array just empties the list.
        DefaultListModel model = (DefaultListModel) tabList.getModel();
        model.removeAllElements();
        for (int i=0; ((tabObjects != null) && (i < tabObjects.length)); i++) {
            model.addElement(tabObjects[i]);
        }
        tabList.revalidate();
    }

    public void setTabSelected (String tabName) {
        // JList finds the entry by equals against the given object and scrolls a match into view.
        tabList.setSelectedValue(tabName, true);
    }

    public void setTabSelected (int idx) {
        tabList.setSelectedIndex(idx);
    }

    /**
     * @return index of selected tab
     */
    public int getTabSelectedIndex () {
        return tabList.getSelectedIndex();
    }

    /**
     * @return value of selected tab
     */
    public String getTabSelectedValue () {
        // Entries added by this view are TabObject, so their tab name is returned; other entries
        // are returned as Strings.
        Object value = tabList.getSelectedValue();
        if (value instanceof TabObject) { return ((TabObject) value).getTabName(); }
        return (String) value;
    }


    /**
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed (ActionEvent evt) {
        // Every button press counts as user activity for the session timeout before dispatch; a
        // command matching none of the five is ignored.
        SessionTimeoutManager.getInstance().userActionPerformed();
        String cmd = evt.getActionCommand();
        if (cmd.equals(ADD_ACTION_CMD)) { performAddAction(evt); }
        else if (cmd.equals(REMOVE_ACTION_CMD)) { performRemoveAction(evt); }
        else if (cmd.equals(EDIT_ACTION_CMD)) { performEditAction(evt); }
        else if (cmd.equals(MOVE_UP_ACTION_CMD)) { performMoveUpAction(evt); }
        else if (cmd.equals(MOVE_DOWN_ACTION_CMD)) { performMoveDownAction(evt); }
    }

    protected void performAddAction (ActionEvent evt) {
        // display the input dialog
        TabNameInputDialog dialog = null;
        // The constructors only ever pass a Dialog or a Frame, so one of these branches supplies
        // the dialog.
        if (parent instanceof Dialog)
        {
            dialog = new TabNameInputDialog((Dialog) parent, MESSAGE1);
        }
        else if (parent instanceof Frame)
        {
            dialog = new TabNameInputDialog((Frame) parent, MESSAGE1);
        }
        // The dialog gets a fixed 400 by 100 size and is centred over the owner; its result is
        // read as soon as setVisible returns.
        dialog.setSize(400, 100);
        GuiUtil.centerOnContainer(parent, dialog);
        dialog.setVisible(true);

        // Cancel closes the dialog and leaves the list unchanged.
        if (!dialog.isOkPressed())
        {
            dialog.dispose();
            return;
        }
        String tabName = dialog.getTabName();
        // add name to display list
        if ((tabName == null) || tabName.equals(""))
        {
            // After the error, doClick on Add goes back through actionPerformed and reopens the
            // input dialog, repeating until the user enters a name or cancels.
            Window window = GuiUtil.getWindowForComponent(this);
            GuiUtil.showMessageDialog(window, MESSAGE2, UiConstants.ERROR, JOptionPane.ERROR_MESSAGE);
            dialog.dispose();
            add.doClick();
        }
        else
        {
            DefaultListModel model = (DefaultListModel) tabList.getModel();
            // Post-increment: the first tab ever added gets id 0 and the shared counter moves to
            // 1.
            TabObject tabObject = new TabObject(TAB_ID++, tabName);
            model.addElement(tabObject);
            tabList.revalidate();
            dialog.dispose();
            // Adding does not change the selection, so the buttons are refreshed here; for
            // example, Move Down becomes available when the selected entry is no longer last.
            enableDisableButtons();
        }
    }

    protected void performRemoveAction (ActionEvent evt) {
        DefaultListModel model = (DefaultListModel) tabList.getModel();

        // The index is read before removal, while the selection still exists.
        int selIdx = tabList.getSelectedIndex();
        if (tabList.getSelectedValue() == null) { return; }
        model.removeElement(tabList.getSelectedValue());
        tabList.revalidate();

        // select the entry that moved into the deleted one's place, if any
        try
        {
            // After removal the entry that followed now sits at selIdx and gets selected. If the
            // last entry was removed, selIdx is past the end, getElementAt throws, and the catch
            // leaves nothing selected. Example: removing index 0 of three selects the former
            // second entry; removing index 2 of three leaves two entries and no selection.
            Object itemAtSelIdx = model.getElementAt(selIdx);
            if (itemAtSelIdx != null)
            {
                tabList.setSelectedIndex(selIdx);
            }
        }
        catch (Throwable t)  {}

        // The selection may now be empty, so the buttons are recomputed.
        enableDisableButtons();
    }

    protected void performEditAction (ActionEvent evt) {
        int selIdx = tabList.getSelectedIndex();
        if (selIdx < 0) { return; }

        // display input dialog
        TabNameInputDialog dialog = null;
        if (parent instanceof Dialog) {
            dialog = new TabNameInputDialog((Dialog) parent, MESSAGE1);
        }
        else if (parent instanceof Frame)
        {
            dialog = new TabNameInputDialog((Frame) parent, MESSAGE1);
        }
        dialog.setSize(400, 100);
        // The selected entry is cast to TabObject, and its current name prefills the dialog.
        TabObject tabObject = (TabObject) tabList.getSelectedValue();
        dialog.setTabName(tabObject.getTabName());
        GuiUtil.centerOnContainer(parent, dialog);
        dialog.setVisible(true);

        if (!dialog.isOkPressed())
        {
            dialog.dispose();
            return;
        }

        String tabName = dialog.getTabName();
        if ((tabName == null) || tabName.equals(""))
        {
            // Same retry as add: beep, show the error, then doClick on Edit reopens the dialog
            // with the selection unchanged.
            Toolkit.getDefaultToolkit().beep();
            Window window = GuiUtil.getWindowForComponent(this);
            GuiUtil.showMessageDialog(window, MESSAGE2, UiConstants.ERROR, JOptionPane.ERROR_MESSAGE);
            dialog.dispose();
            edit.doClick();
            return;
        }

        // The TabObject is renamed in place and set back at the same index, so the model fires a
        // change and the list repaints the new name.
        tabObject.setTabName(dialog.getTabName());
        DefaultListModel model = (DefaultListModel) tabList.getModel();
        model.setElementAt(tabObject, selIdx);
        tabList.setSelectedIndex(selIdx);
        tabList.revalidate();
        dialog.dispose();
    }

    protected void performMoveUpAction (ActionEvent evt) {
        int selIdx = tabList.getSelectedIndex();
        // Index 0 has nothing above it, and -1 means no selection.
        if (selIdx <= 0) { return; }

        DefaultListModel model = (DefaultListModel) tabList.getModel();
        Object selObject = model.getElementAt(selIdx);
        Object priorObject = model.getElementAt(selIdx-1);
        // Two setElementAt calls swap the neighbours; for [a, b, c] with index 2 selected, c moves
        // to 1 and b to 2, giving [a, c, b].
        model.setElementAt(selObject, selIdx-1);
        model.setElementAt(priorObject, selIdx);
        // Moving the selection to the entry's new index fires the selection listener, which
        // updates the buttons; the next line scrolls it into view.
        tabList.setSelectedIndex(selIdx-1);
        tabList.setSelectedValue(tabList.getSelectedValue(), true);
        tabList.revalidate();
    }

    protected void performMoveDownAction (ActionEvent evt) {
        DefaultListModel model = (DefaultListModel) tabList.getModel();
        int selIdx = tabList.getSelectedIndex();
        // Returns with no selection or when the last entry is selected; with three entries, index
        // 2 does nothing.
        if ((selIdx < 0) || selIdx >= (model.getSize()-1)) { return; }

        Object selObject = model.getElementAt(selIdx);
        Object nextObject = model.getElementAt(selIdx+1);
        // Swap with the next entry, then the selection follows it to selIdx+1.
        model.setElementAt(selObject, selIdx+1);
        model.setElementAt(nextObject, selIdx);
        tabList.setSelectedIndex(selIdx+1);
        tabList.setSelectedValue(tabList.getSelectedValue(), true);
        tabList.revalidate();
    }


}//end of class
