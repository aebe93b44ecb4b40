package com.renvolin.admin.customview;

import com.renvolin.admin.UiConstants;
import com.renvolin.admin.client.SessionTimeoutManager;
import com.renvolin.admin.resource.ResourceManager;
import com.activetree.common.swing.AtInsetsPanel;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 * This would provide dialog to select create/edit custom view
 */
public class CustomViewDialog extends JDialog implements ActionListener {

    /** viewType constant for simpleView */
    public static final int VIEW_TYPE_SIMPLE = 0;

    /** viewType constant for tabbedView */
    public static final int VIEW_TYPE_TABBED = 1;

    /** I18N: Message indicate name of the view */
    private static final String CUSTOM_VIEW_NAME = ResourceManager.MESSAGE_RESOURCE.getText("CODE.CustomViewDialog.CustomViewName");

    /** I18N: Indicate description of view */
    private static final String VIEW_DESCRIPTION = ResourceManager.MESSAGE_RESOURCE.getText("CODE.CustomViewDialog.ViewDescription");

    /** I18N: Select view type */
    private static final String SELECT_VIEW_TYPE = ResourceManager.MESSAGE_RESOURCE.getText("CODE.CustomViewDialog.SelectViewType");

    /** I18N: Simple view type */
    private static final String SIMPLE = ResourceManager.MESSAGE_RESOURCE.getText("CODE.CustomViewDialog.Simple");

    /** I18N: Tabbed View Type */
    private static final String TABBED = ResourceManager.MESSAGE_RESOURCE.getText("CODE.CustomViewDialog.Tabbed");

    /** I18N: Dialog Title for Custom View */
    private static final String CREATE_NEW_CUSTOM_VIEW = ResourceManager.MESSAGE_RESOURCE.getText("CODE.CustomViewDialog.CreateNewCustomView");

    /** Parent Window for the dialog */
    Window owner = null;

    /** Label for viewName textField */
    JLabel viewNameLabel = new JLabel(CUSTOM_VIEW_NAME, SwingConstants.LEFT);

    /** Name for the view */
    JTextField viewNameField = new JTextField();

    /** Label for description Field */
    JLabel viewDesc = new JLabel(VIEW_DESCRIPTION, SwingConstants.LEFT);

    /** View Description */
    JTextField descField = new JTextField();

    /** Title of the pane which lets user select between simpleView and tabbedView */
    String viewTypeTitle = SELECT_VIEW_TYPE;

    /** radio button which determines if simple view will be displayed */
    JRadioButton simpleViewRadio = new JRadioButton(SIMPLE);

    /** radio button which determines if tabbed view will be displayed */
    JRadioButton tabbedViewRadio = new JRadioButton(TABBED);

    /** includes simple and tabbed radio panel */
    JPanel viewTypePane = null;

    /** group simple and tabbed buttons together */
    ButtonGroup viewGroup = new ButtonGroup();

    /** Cancel button */
    JButton cancel = new JButton(UiConstants.CANCEL);

    /** ok button */
    JButton ok = new JButton(UiConstants.OK);

    /** Tab names table for tabbed view */
    CustomTabView tabViewPane = new CustomTabView(this);

    /**
     * Creates a new non-modal Dialog attached to the specified Frame.
     *
     * @param owner   the Frame from which the Dialog will be displayed
     */
    public CustomViewDialog(Frame owner) {
        // The dialog is non-modal, so callers cannot block on setVisible; they learn the outcome
        // from the OK listeners or isCanceled.
        super(owner, CREATE_NEW_CUSTOM_VIEW, false);
        this.owner = owner;
        createContentPane();
    }

    /**
     * Creates a non-modal dialog attached to the specified dialog.
     *
     * @param owner   the dialog from which the Dialog will be displayed
     */
    public CustomViewDialog(Dialog owner) {
        // Same non-modal setup as the Frame constructor, used when the dialog is opened from
        // another dialog.
        super(owner, CREATE_NEW_CUSTOM_VIEW, false);
        this.owner = owner;
        createContentPane();
    }

    /**
     * Create content pane for the dialog
     */
    void createContentPane() {
        // Builds the whole layout once; every field used here is initialized before the
        // constructor body runs, so this order is safe to call from the constructor.
        this.setBackground(SystemColor.white);
        AtInsetsPanel insetPane = new AtInsetsPanel(
            new Insets(5, 5, 5, 5));
        insetPane.setLayout(new BorderLayout(5, 5));
        insetPane.setBackground(SystemColor.white);

        viewGroup.add(simpleViewRadio);
        viewGroup.add(tabbedViewRadio);
        // Simple view is the default selection, which matches the tab pane being disabled below;
        // changing one without the other leaves the tab table editable while simple is selected.
        viewGroup.setSelected(simpleViewRadio.getModel(), true);
        simpleViewRadio.setMnemonic('S');
        simpleViewRadio.setBackground(SystemColor.white);
        // The action commands set on the radios and buttons are what actionPerformed dispatches
        // on; a component without one of the four commands is ignored there.
        simpleViewRadio.setActionCommand(SIMPLE_VIEW_CMD);
        simpleViewRadio.addActionListener(this);

        tabbedViewRadio.setMnemonic('T');
        tabbedViewRadio.setBackground(SystemColor.white);
        tabbedViewRadio.setActionCommand(TABBED_VIEW_CMD);
        tabbedViewRadio.addActionListener(this);

        // Starts disabled because simple view is selected by default; only the tabbed radio or
        // setTabViewEnabled turns it on.
        tabViewPane.setEnabled(false);
        ok.setActionCommand(OK_CMD);
        ok.setBackground(SystemColor.white);
        ok.setMnemonic('O');
        ok.addActionListener(this);

        cancel.setActionCommand(CANCEL_CMD);
        cancel.setMnemonic('C');
        cancel.setBackground(SystemColor.white);
        cancel.addActionListener(this);

        JPanel namePane = new JPanel(new GridBagLayout());
        namePane.setBackground(SystemColor.white);
        // add viewName label
        namePane.add(viewNameLabel,
            new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(0, 0, 5, 0), 0, 0));
        // add viewName field
        namePane.add(viewNameField,
            new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(0, 0, 5, 0), 0, 0));

        JPanel descPane = new JPanel(new GridBagLayout());
        descPane.setBackground(SystemColor.white);
        // add description label
        descPane.add(viewDesc, 
            new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(0, 0, 5, 0), 0, 0));
        // add description field
        descPane.add(descField, 
            new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(0, 0, 5, 0), 0, 0));

        viewTypePane = new JPanel(new GridBagLayout());
        viewTypePane.setBackground(SystemColor.white);
        viewTypePane.add(simpleViewRadio,
            new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(0, 0, 5, 0), 0, 0));
        viewTypePane.add(tabbedViewRadio,
            new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(0, 0, 5, 0), 0, 0));

        Border border = BorderFactory.createLineBorder(UiConstants.BORDER_COLOR);
        viewTypePane.setBorder(BorderFactory.createTitledBorder(border, viewTypeTitle));

        JPanel buttonPane = new JPanel(new GridLayout(1, 2, 5, 5));
        buttonPane.setBackground(SystemColor.white);
        buttonPane.add(ok);
        buttonPane.add(cancel);

        JPanel top = new JPanel(new GridBagLayout());
        top.setBackground(SystemColor.white);
        top.add(namePane,
            new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.BOTH,
                new Insets(0, 0, 5, 0), 0, 0));
        top.add(descPane,
            new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.BOTH,
                new Insets(0, 0, 5, 0), 0, 0));
        top.add(viewTypePane,
            new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.BOTH,
                new Insets(0, 0, 5, 0), 0, 0));
        top.add(tabViewPane,
            new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.BOTH,
                new Insets(0, 0, 5, 0), 0, 0));

        // Buttons use fill NONE and CENTER so the OK/Cancel pair keeps its preferred size and sits
        // centered instead of stretching across the row.
        top.add(buttonPane,
            new GridBagConstraints(0, 4, 1, 1, 1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(5, 5, 5, 5), 0, 0));
        // Placing the grid in NORTH keeps the form at its preferred height at the top when the
        // dialog is taller.
        insetPane.add(top, BorderLayout.NORTH);
        setContentPane(insetPane);

                //Action to be taken when the user clicks on the window close
                addWindowListener(new WindowAdapter() {
                    // Closing the window counts as user activity for the session timeout, then
                    // disposes the dialog. The canceled flag is not set on this path, so
                    // isCanceled keeps its last value.
                    public void windowClosing(WindowEvent evt) {
                        SessionTimeoutManager.getInstance().userActionPerformed();
                        setVisible(false);
                        dispose();
                    }
                });
                
        // Enter triggers OK while focus is in a text field.
        super.getRootPane().setDefaultButton(ok);
        // DO_NOTHING_ON_CLOSE leaves closing entirely to the window listener above, so the session
        // timeout is always notified before the dialog goes away.
        super.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
    }

    /**
     * returns view name
     * @return  String view name
     */
    public String getViewName() {
        return viewNameField.getText();
    }

    /**
     * set view name
     * @param  viewName view name
     */
    public void setViewName(String viewName) {
        viewNameField.setText(viewName);
    }

    /**
     * get view description
     * @return Desc for the view
     */
    public String getViewDescription() {
        return descField.getText();
    }

    /**
     * set view description
     * @param viewDesc view description
     */
    public void setViewDescription(String viewDesc) {
        descField.setText(viewDesc);
    }

    /**
     * Enable disable tab view
     */
    public void setTabViewEnabled(boolean enabled) {
        tabViewPane.setEnabled(enabled);
    }


    /**
     * Enable disable
     * @param enable boolean to enable or disable simple & tabbed
     *        radio buttons
     */
    public void setViewTypeEnabled(boolean enable) {
        simpleViewRadio.setEnabled(enable);
        tabbedViewRadio.setEnabled(enable);
        // Disabling the pane greys the titled border area as well as the two radios.
        viewTypePane.setEnabled(enable);
    }

    /**
     * Returns view type
     * @return int representing the view type
     *   VIEW_TYPE_SIMPLE or
     *   VIEW_TYPE_TABBED
     */
    public int getViewType() {
        // getSelection may return null if nothing is selected; that case, like any unknown model,
        // falls through to the simple type.
        ButtonModel bm = viewGroup.getSelection();
        if (bm == simpleViewRadio.getModel()) {
            return VIEW_TYPE_SIMPLE;
        }

        if (bm == tabbedViewRadio.getModel()) {
            return VIEW_TYPE_TABBED;
        }
        return VIEW_TYPE_SIMPLE;
    }

    /**
     * set view type
     * @param viewType VIEW_TYPE_SIMPLE or VIEW_TYPE_TABBED
     */
    public void setViewType(int viewType) {
        // Any value other than the two constants is treated as simple rather than rejected.
        if (viewType == VIEW_TYPE_SIMPLE) {
            viewGroup.setSelected(simpleViewRadio.getModel(), true);
        } else if (viewType == VIEW_TYPE_TABBED) {
            viewGroup.setSelected(tabbedViewRadio.getModel(), true);
        } else {
            viewGroup.setSelected(simpleViewRadio.getModel(), true);
        }
    }

    /**
     * check if tabbed view is selected
     * @return boolean
     */
    public boolean isTabbedView() {
        int viewType = getViewType();
        if (viewType == VIEW_TYPE_TABBED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the tab names for the selected view
     */
    public TabObject[] getTabNames() {
        return tabViewPane.getTabNames();
    }

    /**
     * sets the tabs for this view
     * @param objs - array of tab objects
     */
    public void setTabNames(TabObject[] objs) {
        tabViewPane.setTabNames(objs);
    }

    /**
     * set the selected tab based on name
     * @param tabNameToSelect - name of the tab
     */
    public void setSelectedTabName(String tabNameToSelect) {
        tabViewPane.setTabSelected(tabNameToSelect);
    }

    /**
     * set the selected tab based on index
     * @param idx - int idx
     */
    public void setSelectedTabIndex(int idx) {
        tabViewPane.setTabSelected(idx);
    }

    /** List containing listeners for ok button in CustomViewDialog  */
    private Vector listeners = new Vector();

    /** Action command for ok button */
    public static final String OK_CMD = "ok";

    /** Action command for cancel button */
    public static final String CANCEL_CMD = "cancel";

    /** Action command for tabbed view */
    public static final String TABBED_VIEW_CMD = "tabbedView";

    /** Action command for simple view */
    public static final String SIMPLE_VIEW_CMD = "simpleView";

    /**
     * Add ok button listener to the listener list
     * @param l  Listener to be added to the list
     */
    public void addOkActionListener(ActionListener l) {
        // Duplicates are ignored, so a listener added twice is still notified only once per OK.
        if (!listeners.contains(l)) {
            listeners.add(l);
        }
    }

    /**
     * remove ok button listener from listener list
     * @param  l Listener to be removed from the list
     */
    public void removeOkActionListener(ActionListener l) {
        listeners.remove(l);
    }

    /**
     * Notify all ok button listeners
     * @param evt       Action Event
     */
    protected void notifyOkListeners(ActionEvent evt) {
        // Listeners run in the order they were added, on the same thread that handled the OK
        // click.
        for (int i = 0; i < listeners.size(); i++) {
            ActionListener l = (ActionListener) listeners.get(i);

            l.actionPerformed(evt);
        }
    }

    /**
     * Starts false, so a dialog closed through the window's close box before any button press
     * reports not canceled.
     */
    private boolean canceled = false;
    /**
     * This method should be called to determine if a dialog 
     * was canceled or not
     */
    public boolean isCanceled() {
    	return canceled;
    }
    
    /**
     * Action performed to handle ok/cancel click of the button
     * @param evt   Action event for ok/cancel button
     */
    public void actionPerformed(ActionEvent evt) {
          // Every button or radio action resets the session timeout before it is handled.
          SessionTimeoutManager.getInstance().userActionPerformed();
        String cmd = evt.getActionCommand();
        if (cmd.equals(CANCEL_CMD)) {
            setVisible(false);
            canceled = true;
        } else if (cmd.equals(SIMPLE_VIEW_CMD)) {
            tabViewPane.setEnabled(false);
        } else if (cmd.equals(TABBED_VIEW_CMD)) {
            tabViewPane.setEnabled(true);
        } else if (cmd.equals(OK_CMD)) {
            // The dialog is hidden and canceled is cleared before listeners run, so a listener
            // calling isCanceled sees false. The forwarded event has this dialog as source, so
            // listeners can read the entered values from it.
            setVisible(false);
            canceled = false;
            ActionEvent e = new ActionEvent(this,
                                ActionEvent.ACTION_PERFORMED, OK_CMD);
            notifyOkListeners(e);
        }
    }
}
