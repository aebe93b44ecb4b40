/*
 * Shows one symbol of a content cell as a boxed label under the cell's header and turns user
 * actions on it into form submissions to the manager. When the symbol has an id, the box gets a
 * hand cursor and a PopupListener: a right-click popup offers edit title and delete, and a
 * double-click sends add or edit, all through actionPerformed. actionPerformed marks the component
 * busy, posts the content view with a ContentForm as "form_submit", and then either shows a
 * returned ContentView in a target pane or opens a returned WindowViewPane as a new window. The
 * busy flag is cleared once the reply has been handled.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.ContainerAttribute;
import com.renvolin.admin.ContentCell;
import com.renvolin.admin.ContentForm;
import com.renvolin.admin.ContentSymbol;
import com.renvolin.admin.ContentView;
import com.renvolin.admin.WindowViewPane;
import com.renvolin.admin.resource.ResourceManager;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

/**
 * Serves as the action listener for its own popup items, so every menu command and every
 * synthesized double-click action comes to actionPerformed here.
 */
public class SymbolComponent extends JPanel implements ActionListener {
    private static final String EDIT_TITLE = "editTitle";
    private static final String ADD_COMPONENT = "addViewComponent";
    private static final String EDIT_COMPONENT = "editViewComponent";
    private static final String DELETE_COMPONENT = "deleteViewComponent";
    private static final String EDIT_TITLE_LABEL = ResourceManager.MESSAGE_RESOURCE.getText("CODE.SymbolComponent.EditTitle");
    private static final String DELETE_COMPONENT_LABEL = ResourceManager.MESSAGE_RESOURCE.getText("CODE.SymbolComponent.DeleteComponent");

    /**
     * The view data placed in each submitted ContentForm, kept apart from the live view of
     * _cvComponent, which is the one actually sent.
     */
    private ContentView _contentData;
    private GuiContentView _cvComponent;
    private ContentSymbol _symbol;
    private ContentCell _cell;


    public SymbolComponent(GuiContentView cvComponent, ContentView contentData, ContentCell cell, ContentSymbol symbol) {
        _cvComponent = cvComponent;
        _contentData = contentData;
        _cell = cell;
        _symbol = symbol;
        init();
    }

    private void init() {
        setLayout(new GridBagLayout());

        // Row 0 holds the cell's label as a header and row 1 the symbol box; both fill the width
        // and anchor to the top left.
        JLabel header = new JLabel(_cell.getLabel());
        add(header, new GridBagConstraints(0, 0, 1, 1, 1.0d, 0.0d, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

        setBackground(SystemColor.white);
        JLabel symbolLabel = new JLabel(_symbol.getLabel(), JLabel.LEADING);
        symbolLabel.setFont(new Font(null, Font.BOLD, 14));

        JPanel content = new JPanel();
        // Only symbols with an id get the popup and double-click handling, since that id becomes
        // the form's action control; without one the box is display only.
        if (_symbol.getId() != null) {
            content.setCursor(new Cursor(Cursor.HAND_CURSOR));
            createViewEditorPopup(content, _symbol.getId(), _symbol.getType(), _symbol.isEditable());
        }

        // A null tooltip leaves the box with no tooltip at all.
        if (_symbol.getTooltip() != null) {
            content.setToolTipText(_symbol.getTooltip());
        }

        content.setFont(new Font(null, Font.BOLD, 14));
        content.setBorder(BorderFactory.createLineBorder(Color.black));
        content.setBackground(SystemColor.lightGray);
        content.add(symbolLabel);

        add(content, new GridBagConstraints(0, 1, 1, 1, 1.0d, 0.0d, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    }


    /**
     * The id and editable parameters are not used here; the double-click handler reads them from
     * the symbol itself. Delete is disabled for TYPE_UNDECIDED, and this is also the type that
     * double-click treats as "add".
     */
    private void createViewEditorPopup(JComponent component, String id, int type, boolean editable) {
        //Create the popup menu.
        JPopupMenu popup = new JPopupMenu();
        // The one listener handles both the right-click popup and double-clicks, and it is added
        // to the inner box only, so clicks on the header do nothing.
        PopupListener listener = new PopupListener(popup);
        component.addMouseListener(listener);

        // Each menu item carries a fixed action command, which actionPerformed passes on unchanged
        // to the manager as the form's performed action.
        JMenuItem menuItem = new JMenuItem(EDIT_TITLE_LABEL);
        menuItem.setActionCommand(EDIT_TITLE);
        menuItem.addActionListener(this);
        popup.add(menuItem);

        menuItem = new JMenuItem(DELETE_COMPONENT_LABEL);
        menuItem.setActionCommand(DELETE_COMPONENT);
        menuItem.addActionListener(this);

        if (type == ContentSymbol.TYPE_UNDECIDED) {
            menuItem.setEnabled(false);
        }

        popup.add(menuItem);
    }

    public void actionPerformed(ActionEvent e) {
        // Marks this component busy for the whole round trip; the FAILED branch and the normal end
        // both clear it again.
        ReferenceHolder.getInstance().setBusy(this, true);
        // The id is the action control.
        final String id = _symbol.getId();
        // The window holding the content view is both the parent for the request and the place
        // where a returned view is shown; it is captured as final so the new window's close
        // handler can clear busy on it.
        Window window = GuiUtil.getWindowForComponent(_cvComponent);
        final Component formOwner = window;

        SessionTimeoutManager.getInstance().userActionPerformed();

        final String actionCmd = e.getActionCommand();
        final GuiContentView lastContentView = this._cvComponent;
        ContentView cv = this._cvComponent.getContentView();
        // The form is built around an attribute made only of nulls, zeros and false, and wraps
        // _contentData together with the command and the symbol id.
        ContainerAttribute containerAttribute = new ContainerAttribute(null, null, 0, 0, 0, 0, false, false, false, 0, 0);
        ContentForm formData = new ContentForm(containerAttribute, _contentData);
        formData.setActionPerformed(actionCmd);
        formData.setActionControl(id);
        // The time context is taken from the view component and its owner just before sending, so
        // the request carries the current time setting.
        cv.getViewContext().setTimeContext(GuiUtil.getTimeContext(_cvComponent, _cvComponent != null ? _cvComponent.getOwner() : null));
        // The form is stored as the content view's form action object before the view is
        // sent as the "form_submit" payload.
        cv.setActionObject(ContentView.ACTION_OBJECT_FORM, formData);

        // The whole content view goes as the "form_submit" payload to the data URL, with the form
        // attached as its action object.
        HttpRequest request = new HttpRequest(ReferenceHolder.getInstance().getUserInfo(), "form_submit", cv);
        HttpReply reply = GuiUtil.getReplyData(request, ReferenceHolder.getInstance().getDataUrl(), window);
        // The reply's message is copied onto the view before the status is checked, so it is set
        // even when the submit failed.
        cv.setMessage(reply.getMessage());

        if (reply.status.equals("FAILED")) {
            GuiDebug.debug("[ERROR] Failed to get the reply after submitting the form to the manager.");
            ReferenceHolder.getInstance().setBusy(this, false);
            return;
        }

        if (reply.data != null) {
            if (reply.data instanceof ContentView) {
                ContentView contentView = (ContentView)reply.data;

                // A reply that asks to close the window disposes the current window and moves to
                // its owner, so the new view shows in the parent window; with no owner, nothing is
                // shown.
                if (contentView.isCloseWindow()) {
                    window.setVisible(false);
                    window.dispose();
                    window = window.getOwner();
                }

                if (window != null) {
                    final GuiContentView cvComponent = new GuiContentView(contentView, window);
                    String targetPaneName = GuiUtil.getTargetViewName(contentView);
                    JScrollPane scroller = new JScrollPane(cvComponent);
                    scroller.getViewport().setBackground(SystemColor.white);
                    // The new view records the previous view's scroller and then its own, keeping
                    // a link back to the view it replaces.
                    cvComponent.setLastContentViewScroller(lastContentView.getViewScroller());
                    cvComponent.setViewScroller(scroller);

                    GuiUtil.addMouseWheelListener(scroller, 25);
                    GuiLayoutPane.showComponent(scroller, targetPaneName, window, true, true);
                }
            } else if (reply.data instanceof WindowViewPane) {
                final WindowViewPane windowView = (WindowViewPane)reply.data;

                // For a window reply, closing only disposes the current window; otherwise the pane
                // is wrapped in a new WindowViewProvider that owns a fresh window.
                if (windowView.isCloseWindow()) {
                    window.setVisible(false);
                    window.dispose();
                } else {
                    final WindowViewProvider newWvp = new WindowViewProvider(window, windowView, false);
                    // Closing the new window first reports session activity and asks GuiUtil
                    // whether open edits allow it; if not, busy is cleared on the form's window
                    // and the window stays open.
                    newWvp.getWindowView().addWindowListener(new WindowAdapter() {
                        public void windowClosing(WindowEvent e) {
                            SessionTimeoutManager.getInstance().userActionPerformed();
                            boolean canCloseDueToEdit = GuiUtil.canCloseDueToEdit(e.getComponent());

                            if (!canCloseDueToEdit) {
                                ReferenceHolder.getInstance().setBusy(formOwner, false);
                                return;
                            }

                            // Hiding, disposing, cleanup and removal from ReferenceHolder run in
                            // order, and any Throwable from them is logged so the close handler
                            // never throws.
                            try {
                                newWvp.getWindowView().setVisible(false);
                                newWvp.getWindowView().dispose();
                                newWvp.cleanup();
                                ReferenceHolder.getInstance().removeWindowViewProvider(newWvp);
                            } catch (Throwable t) {
                                GuiDebug.debug(GuiUtil.getStackTrace(t));
                            }
                        }
                    });

                    GuiUtil.centerOnContainer(window, newWvp.getWindowView());

                    String targetName = windowView.getWhere();
                    if (targetName != null) {
                        // For the "newWindow" target, view-change tracking is switched off while
                        // the window is sent to its target and its default selection is made, then
                        // switched back on below.
                        if (targetName.equals("newWindow")) {
                            BackForwardTracker.getInstance().setTrackViewChange(false);
                        }
                    }

                    GuiUtil.sendToTarget(newWvp);

                    if (newWvp.getWindowView() != null) {
                        GuiUtil.changeWindowTitle(reply.windowTitle, newWvp.getWindowView());
                    }

                    GuiUtil.doDefaultSelection(newWvp.getWindowView());
                    if (targetName != null) {
                        if (targetName.equals("newWindow")) {
                            BackForwardTracker.getInstance().setTrackViewChange(true);
                        }
                    }
                }
            } else {
                // Any other reply data type ends the action with an exception that names the
                // class.
                throw new IllegalStateException("[ERROR] Unexpected data type [" + reply.data.getClass().getName() + "]");
            }
        }

        // Reached after either reply type and also when the reply has no data, in which case
        // nothing on screen changes.
        ReferenceHolder.getInstance().setBusy(this, false);
    }

    /**
     * Handles mouse input on the symbol box: double-clicks become add or edit actions, and popup
     * triggers open the menu.
     */
    class PopupListener extends MouseAdapter {
        private JPopupMenu _popup;

        PopupListener(JPopupMenu popupMenu) {
            _popup = popupMenu;
        }

        /**
         * Double-click runs "add" for TYPE_UNDECIDED symbols and "edit" only for editable ones; any other
         * double-click does nothing.
         */
        public void mouseClicked(MouseEvent e) {
            if (e.getClickCount() >= 2) {
                int type = _symbol.getType();
                boolean editable = _symbol.isEditable();

                if (type == ContentSymbol.TYPE_UNDECIDED) {
                    ActionEvent event = new ActionEvent(SymbolComponent.this, ActionEvent.ACTION_PERFORMED, ADD_COMPONENT);
                    actionPerformed(event);
                } else {
                    if (editable) {
                        ActionEvent event = new ActionEvent(SymbolComponent.this, ActionEvent.ACTION_PERFORMED, EDIT_COMPONENT);
                        actionPerformed(event);
                    }
                }
            }
        }

        /**
         * The popup check runs on both press and release because Swing platforms differ in which
         * of the two events counts as the popup trigger.
         */
        public void mousePressed(MouseEvent e) {
            showPopup(e);
        }

        public void mouseReleased(MouseEvent e) {
            showPopup(e);
        }

        /**
         * Shows the menu at the click point, relative to the component that got the event.
         */
        private void showPopup(MouseEvent e) {
            if (e.isPopupTrigger()) {
                _popup.show(e.getComponent(), e.getX(), e.getY());
            }
        }
    }
}
