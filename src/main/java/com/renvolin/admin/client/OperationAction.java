package com.renvolin.admin.client;

import com.renvolin.admin.ContentViewData;
import com.renvolin.admin.KeyValue;
import com.renvolin.admin.OperableInterface;
import com.renvolin.admin.Operation;
import com.renvolin.admin.TimeContext;
import com.renvolin.admin.ViewContext;
import com.renvolin.admin.WindowViewPane;

import java.awt.Component;
import java.awt.Container;
import java.awt.SystemColor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Date;
import java.util.HashMap;

import javax.swing.AbstractAction;
import javax.swing.JScrollPane;

/**
 * Menu and click action that runs one Operation: it queries the operation's content view, tabbed
 * view or window view with the given view context and time context, and shows the result in the
 * operation's target view pane (or in a window of its own).
 */
public class OperationAction extends AbstractAction {

    /**
     * When null, performViewQuery logs a warning and does nothing.
     */
    protected Operation operation;
    /**
     * The object the operation was invoked on (a table, graph node, entity, portal element ...).
     */
    protected Object managedObject;
    protected TimeContext timeContext;
    /**
     * When null, the managed object's context is used instead. Either one is cloned, and only the
     * clone receives this action's settings.
     */
    protected ViewContext viewContext;
    /**
     * Component whose window receives the view, and which is marked busy while the query runs.
     */
    protected Component owner;

    public OperationAction(Operation operation, Object managedObject, TimeContext timeContext,
                           ViewContext viewContext, Component owner) {
        // The menu item built on this action shows the operation's label.
        super(operation != null ? operation.getLabel() : null);
        this.operation = operation;
        this.managedObject = managedObject;
        this.timeContext = timeContext;
        this.viewContext = viewContext;
        this.owner = owner;
    }

    public Operation getOperation() {
        return operation;
    }

    public Object getManagedObject() {
        return managedObject;
    }

    public Component getOwner() {
        return owner;
    }

    /**
     * Takes the event's source as the owner when it is a component; other sources leave the owner
     * unchanged.
     */
    public void setOwner(ActionEvent evt) {
        if (evt != null && evt.getSource() instanceof Component) {
            this.owner = (Component) evt.getSource();
        }
    }

    public void actionPerformed(ActionEvent evt) {
        // Records the click as user activity for the session timeout before the query runs.
        SessionTimeoutManager.getInstance().userActionPerformed();
        performViewQuery();
    }

    /**
     * Runs the operation: a content view name wins over a tabbed view name, which wins over a
     * window view name. Errors are only logged, so a failing operation leaves the current views as
     * they are.
     */
    public void performViewQuery() {
        if (operation == null) {
            GuiDebug.debug("[WARNING] OperationAction without an operation.");
            return;
        }
        // Captured once so that finally clears the busy mark on the same component, even if
        // setOwner replaces owner meanwhile.
        Component busyOwner = owner;
        ReferenceHolder.getInstance().setBusy(busyOwner, true);
        try {
            ViewContext newViewCtx = createViewContext();
            if (operation.getContentViewName() != null) {
                showContentView(operation.getContentViewName(), false, newViewCtx);
            } else if (operation.getTabbedViewName() != null) {
                showContentView(operation.getTabbedViewName(), true, newViewCtx);
            } else if (operation.getWindowViewName() != null) {
                showWindowView(operation.getWindowViewName(), newViewCtx);
            } else {
                GuiDebug.debug("[WARNING] Operation \"" + operation.getName()
                               + "\" names no content, tabbed or window view.");
            }
        } catch (Throwable t) {
            // Catching Throwable keeps errors as well as exceptions from escaping the event
            // handler, and finally still clears the busy mark.
            GuiDebug.debug(t);
        } finally {
            ReferenceHolder.getInstance().setBusy(busyOwner, false);
        }
    }

    /**
     * Copies the given view context, or the managed object's one, or starts an empty one, and sets
     * this action's time context, the operation's parameters and its target view pane on the copy.
     */
    protected ViewContext createViewContext() {
        ViewContext source = viewContext;
        if (source == null && managedObject instanceof OperableInterface) {
            source = ((OperableInterface) managedObject).getViewContext();
        }
        ViewContext newViewCtx;
        if (source != null) {
            // Cloning leaves the source context untouched by the time context, parameters and pane
            // name set below.
            newViewCtx = (ViewContext) source.clone();
        } else {
            // Menu operations come without a context: they start with empty query and entity maps.
            newViewCtx = new ViewContext();
            newViewCtx.setQueryContext(new HashMap());
            newViewCtx.setEntityContext(new HashMap());
        }
        // Time context precedence: this action's, then the operation's, then the one found from
        // the owner component.
        TimeContext tc = timeContext;
        if (tc == null) {
            tc = operation.getTimeContext();
        }
        if (tc == null) {
            tc = GuiUtil.getTimeContext(owner, null);
        }
        newViewCtx.setTimeContext(tc);
        // Operation parameters overwrite any same-named keys copied from the source context.
        if (operation.getParameters() != null) {
            newViewCtx.getParameters().putAll(operation.getParameters());
        }
        // Without a target pane name, the copy keeps whatever the source context carried.
        if (operation.getTargetViewPaneName() != null) {
            newViewCtx.setTargetViewPaneName(operation.getTargetViewPaneName());
        }
        return newViewCtx;
    }

    /**
     * The window the new view goes to: the owner's window, else the main window.
     */
    protected Container getViewOwner() {
        Window window = GuiUtil.getWindowForComponent(owner);
        if (window == null) {
            window = ReferenceHolder.getInstance().getMainWindow();
        }
        if (window != null) {
            return window;
        }
        // With no window at all, a container owner still serves as parent. Otherwise null is
        // returned and the view gets no parent.
        return (owner instanceof Container) ? (Container) owner : null;
    }

    protected void showContentView(String viewName, boolean tabbed, ViewContext newViewCtx) {
        Container viewOwner = getViewOwner();
        ContentViewData contentViewData = new ContentViewData(viewName, newViewCtx);
        contentViewData.setTabbedView(tabbed);
        contentViewData.setTimeContext(newViewCtx.getTimeContext());

        if (!tabbed) {
            GuiContentView contentViewComp = new GuiContentView(contentViewData, viewOwner);
            JScrollPane contentScroller = new JScrollPane(contentViewComp);
            GuiUtil.addMouseWheelListener(contentScroller, 25);
            contentViewComp.setViewScroller(contentScroller);
            contentScroller.setBackground(SystemColor.white);
            // The viewport's view is the content view component itself, so both it and the
            // scroller are painted white.
            contentScroller.getViewport().getView().setBackground(SystemColor.white);
            String targetName = GuiUtil.getTargetViewName(contentViewComp.getContentView());
            GuiLayoutPane.showComponent(contentScroller, targetName, viewOwner, true, true);
        } else {
            GuiTabbedContentView tabbedContentView = new GuiTabbedContentView(contentViewData, viewOwner);
            // A timestamp prefix keeps the names of repeated openings of one tabbed view apart.
            tabbedContentView.setName(new Date().getTime() + contentViewData.getContentViewName());
            String targetName = GuiUtil.getTargetViewName(tabbedContentView.getTabbedContentView());
            GuiLayoutPane.showComponent(tabbedContentView, targetName, viewOwner, true, true);
        }
    }

    protected void showWindowView(String windowViewName, ViewContext newViewCtx) {
        Container viewOwner = getViewOwner();
        KeyValue reqData = new KeyValue(windowViewName, newViewCtx);
        HttpRequest request = new HttpRequest(ReferenceHolder.getInstance().getUserInfo(), "WindowView", reqData);
        HttpReply reply = GuiUtil.getReplyData(request, ReferenceHolder.getInstance().getDataUrl(), viewOwner);
        // A null reply, a FAILED status or data of another type all end here with a log entry and
        // no window.
        if (reply == null || "FAILED".equals(reply.status) || !(reply.data instanceof WindowViewPane)) {
            GuiDebug.debug("[ERROR] No window view \"" + windowViewName + "\" received for operation \""
                           + operation.getName() + "\".");
            return;
        }
        WindowViewPane windowView = (WindowViewPane) reply.data;
        windowView.setMessage(reply.getMessage());

        final WindowViewProvider newWvp = new WindowViewProvider(viewOwner, windowView, false);
        // A secondary window only disposes itself and unregisters its provider on close.
        newWvp.getWindowView().addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                SessionTimeoutManager.getInstance().userActionPerformed();
                // An unfinished edit can veto the close, and then the window stays open.
                if (!GuiUtil.canCloseDueToEdit(e.getComponent())) {
                    return;
                }
                try {
                    // Hide, dispose, clean up, then unregister, so the provider leaves the holder
                    // only after its window is gone.
                    newWvp.getWindowView().setVisible(false);
                    newWvp.getWindowView().dispose();
                    newWvp.cleanup();
                    ReferenceHolder.getInstance().removeWindowViewProvider(newWvp);
                } catch (Throwable t) {
                    GuiDebug.debug(GuiUtil.getStackTrace(t));
                }
            }
        });
        // Centring needs an owner. Without one the window keeps its default position.
        if (viewOwner != null) {
            GuiUtil.centerOnContainer(viewOwner, newWvp.getWindowView());
        }
        GuiUtil.sendToTarget(newWvp);
        // The title is changed only after sendToTarget, and only when the reply carries one.
        if (newWvp.getWindowView() != null && reply.windowTitle != null) {
            GuiUtil.changeWindowTitle(reply.windowTitle, newWvp.getWindowView());
        }
    }
}
