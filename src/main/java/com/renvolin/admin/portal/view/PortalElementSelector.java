/*
 * Mouse handler attached to every portal element view: it keeps the selection in step with clicks,
 * runs the element's operations labelled "$SingleClick" or "$DoubleClick", and shows a context
 * menu on a right click. Right-button clicks and button releases over place holder views are
 * passed on as new events to the listeners of the enclosing selected tab or page, so those
 * containers react instead of the place holder. Each operation runs with the owning window marked
 * busy. Each handler first reports user activity to the session timeout manager.
 */
package com.renvolin.admin.portal.view;

import com.renvolin.admin.Operation;
import com.renvolin.admin.ViewContext;
import com.renvolin.admin.client.GuiContentView;
import com.renvolin.admin.client.GuiUtil;
import com.renvolin.admin.client.JPulsePopup;
import com.renvolin.admin.client.OperationAction;
import com.renvolin.admin.client.ReferenceHolder;
import com.renvolin.admin.client.SessionTimeoutManager;
import com.renvolin.admin.portal.data.PortalBase;
import com.renvolin.admin.portal.view.ibm.IBMPlaceHolderView;
import com.renvolin.admin.portal.view.ibm.PageNavigationPane;

import java.awt.Component;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;

/**
 * Generic portal element selection and popup menu handler
 */
public class PortalElementSelector extends MouseAdapter implements
        JPulsePopup
{

    /**
     * This is data to work with. The concrete view component expects to have
     * data for the actual operation, if needed.
     */
    protected Object data;

    /**
     * This is the actual view to work with (display data)
     */
    protected JComponent view;

    /**
     * Used to find the owning window, the time context, a fallback view context and the content
     * view's menu items.
     */
    protected GuiContentView cvComponent;

    /**
     * These flags and the two operation fields are set by setClickOperation; when several
     * operations share a label, the last one in the list is stored.
     */
    protected boolean isDoubleClickable = false;

    protected boolean isSingleClickable = false;

    protected Operation singleClickOperation;

    protected Operation doubleClickOperation;

    /**
     * A new menu is built on every doPopup call.
     */
    protected JPopupMenu popup;

    /**
     * Operations are scanned only when the data is a PortalBase with a non-null operation list;
     * otherwise both click flags stay false.
     */
    public PortalElementSelector( Object portalData, JComponent view,
            GuiContentView cvComp )
    {
        this.data = portalData;
        this.view = view;
        this.cvComponent = cvComp;
        if ( portalData instanceof PortalBase )
        {
            PortalBase data = ( PortalBase ) portalData;
            if ( data.getOperationList() != null )
            {
                setClickOperation( data.getOperationList() );
            }
        }
    }

    /**
     * The flags are only ever set here, never cleared, so calling it again with another list keeps
     * earlier matches. A null list does nothing.
     */
    public void setClickOperation( List opList )
    {
        for ( int i = 0;
                opList != null &&
                i < opList.size(); i++ )
        {
            Operation op = ( Operation ) opList.get( i );
            String opLabel = op.getLabel();
            op.getName();

            if ( opLabel != null &&
                    opLabel.equals( "$SingleClick" ) )
            {
                isSingleClickable = true;
                singleClickOperation = op;
            }
            if ( opLabel != null &&
                    opLabel.equals( "$DoubleClick" ) )
            {
                isDoubleClickable = true;
                doubleClickOperation = op;
            }
        }
    }

    /**
     * @see java.awt.event.MouseAdapter#mouseClicked(java.awt.event.MouseEvent)
     */
    public void mouseClicked( MouseEvent e )
    {
        // Every click, whatever the button, counts as user activity for the session timeout.
        SessionTimeoutManager.getInstance().
                userActionPerformed();


        int mouseButton = e.getButton();
        // Only the right button is handled here; selection and click operations are handled in
        // mouseReleased.
        if ( mouseButton == MouseEvent.BUTTON3 )
        {
            // When a place holder sits in a TabbedView whose selected tab is a BookView or
            // PageView, the click is passed on to that tab instead. The point is shifted by the
            // view's location in its parent, so a view at (10, 40) clicked at (5, 5) gives (15,
            // 45).
            if ( view instanceof PlaceHolderView )
            {
                TabbedView tabView = ( TabbedView )
                        GuiUtil.getParentForComponent( view, TabbedView.class );

                if ( tabView != null )
                {
                    Component selectedComp = tabView.getSelectedComponent();
                    if ( selectedComp instanceof BookView ||
                            selectedComp instanceof PageView )
                    {
                        // Forward the click to the selected tab's listeners
                        MouseListener[] l = selectedComp.getMouseListeners();
                        for ( int i = 0;
                                l != null &&
                                i < l.length; i++ )
                        {
                            MouseListener ml = l[ i ];
                            selectedComp.getLocation();
                            Point viewLoc = view.getLocation();
                            int newx = viewLoc.x + e.getX();
                            int newy = viewLoc.y + e.getY();
                            MouseEvent me = new MouseEvent( selectedComp,
                                    e.getID(), e.getWhen(), e.getModifiers(), newx, newy,
                                    e.getClickCount(), e.isPopupTrigger(), e.getButton() );

                            ml.mouseClicked( me );
                        }
                        // Consuming and returning here means the place holder shows no popup of
                        // its own.
                        e.consume();
                        return;
                    }
                }

            }
            // Reached for any right click that was not passed on, including place holders with no
            // suitable tab.
            doPopup( e );
        }
    }

    /**
     * @see java.awt.event.MouseAdapter#mouseReleased(java.awt.event.MouseEvent)
     */
    public void mouseReleased( MouseEvent e )
    {
        SessionTimeoutManager.getInstance().
                userActionPerformed();

        // Releases on the page navigation pane are consumed with no selection change and no
        // operation.
        if ( view instanceof PageNavigationPane )
        {
            e.consume();
            return;
        }
        // An IBM place holder passes the release on to its enclosing PageView; that component is
        // always a PageView, so the type check passes whenever a parent is found.
        if ( view instanceof IBMPlaceHolderView )
        {
            PageView parentPageView = ( PageView )
                    GuiUtil.getParentForComponent( view, PageView.class );
            if ( parentPageView != null )
            {
                Component selectedComp = parentPageView;
                if ( selectedComp instanceof BookView ||
                        selectedComp instanceof PageView )
                {
                    MouseListener[] l = selectedComp.getMouseListeners();
                    for ( int i = 0;
                            l != null &&
                            i < l.length; i++ )
                    {
                        MouseListener ml = l[ i ];
                        Point viewLoc = view.getLocation();
                        int newx = viewLoc.x + e.getX();
                        int newy = viewLoc.y + e.getY();
                        MouseEvent me = new MouseEvent( selectedComp,
                                e.getID(), e.getWhen(), e.getModifiers(), newx, newy,
                                e.getClickCount(), e.isPopupTrigger(), e.getButton() );

                        ml.mouseReleased( me );
                    }
                    e.consume();
                    return;
                }
            }

        }
        else if ( view instanceof PlaceHolderView )
        {
            TabbedView tabView = ( TabbedView )
                    GuiUtil.getParentForComponent( view, TabbedView.class );

            if ( tabView != null )
            {
                Component selectedComp = tabView.getSelectedComponent();
                if ( selectedComp instanceof BookView ||
                        selectedComp instanceof PageView )
                {
                    MouseListener[] l = selectedComp.getMouseListeners();
                    for ( int i = 0;
                            l != null &&
                            i < l.length; i++ )
                    {
                        MouseListener ml = l[ i ];
                        Point viewLoc = view.getLocation();
                        int newx = viewLoc.x + e.getX();
                        int newy = viewLoc.y + e.getY();
                        MouseEvent me = new MouseEvent( selectedComp,
                                e.getID(), e.getWhen(), e.getModifiers(), newx, newy,
                                e.getClickCount(), e.isPopupTrigger(), e.getButton() );

                        ml.mouseReleased( me );
                    }
                    e.consume();
                    return;
                }
            }

        }

        // The view must sit inside a PortalView; every selection in that portal is cleared before
        // this view is selected.
        PortalView top = ( PortalView )
                GuiUtil.getParentForComponent( view, PortalView.class );
        top.unselectAll();

        if ( view instanceof Selectable )
        {
            Selectable selectable = ( Selectable ) view;
            selectable.select( true );
        }

        // Two or more clicks run the double-click operation; exactly one non-right click runs the
        // single-click operation; a right single click only selects, since its popup comes from
        // mouseClicked.
        int clickCount = e.getClickCount();
        if ( clickCount >= 2 )
        {
            if ( isDoubleClickable )
            {
                Window window = ( Window )
                        GuiUtil.getParentForComponent( cvComponent,
                                Window.class );
                // The owning window is marked busy for the length of the operation.
                ReferenceHolder.getInstance().setBusy( window, true );
                doDoubleClick( e );
                ReferenceHolder.getInstance().setBusy( window, false );
            }
        }
        else if ( clickCount == 1 &&
                e.getButton() != MouseEvent.BUTTON3 )
        {
            if ( isSingleClickable )
            {
                Window window = ( Window )
                        GuiUtil.getParentForComponent( cvComponent,
                                Window.class );

                ReferenceHolder.getInstance().setBusy( window, true );
                doSingleClick( e );
                ReferenceHolder.getInstance().setBusy( window, false );
            }
        }
    }

    /**
     * Method to handle user single click to fire an operation if it defines
     * $SingleClick trigger operation.
     */
    public void doSingleClick( MouseEvent evt )
    {
        // The operation list is read again from the data rather than from the stored
        // singleClickOperation field.
        List opList = null;
        if ( data != null &&
                data instanceof PortalBase )
        {
            opList = ( ( PortalBase ) data ).getOperationList();

        }

        if ( opList != null )
        {
            handleClickOperation( opList, evt );
        }
    }

    /**
     * Method to handle user double click to fire an operation if it defines
     * $DoubleClick trigger operation.
     */
    public void doDoubleClick( MouseEvent evt )
    {
        List opList = null;
        if ( data != null &&
                data instanceof PortalBase )
        {
            opList = ( ( PortalBase ) data ).getOperationList();
        }

        if ( opList != null )
        {
            handleClickOperation( opList, evt );
        }
    }

    /**
     * Runs every operation whose label matches the click count, not just the one stored in the
     * fields; two "$SingleClick" entries and a click count of 1 run both, in list order.
     */
    protected void handleClickOperation( List opList, MouseEvent e )
    {
        int clickCount = e.getClickCount();
        for ( int opIdx = 0;
                opList != null &&
                opIdx < opList.size(); opIdx++ )
        {
            Operation op = ( Operation ) opList.get( opIdx );
            String opLabel = op.getLabel();
            if ( opLabel != null &&
                    opLabel.equals( "$DoubleClick" ) &&
                    clickCount >= 2 )
            {
                doClickOperation( op, data );
            }
            else if ( opLabel != null &&
                    opLabel.equals( "$SingleClick" ) &&
                    clickCount < 2 )
            {
                doClickOperation( op, data );
            }
        }
    }

    /**
     * The view context comes from the element's data, or else from the content view. The time
     * context is set on a clone, not on that context.
     */
    protected void doClickOperation( Operation operation, Object dataObj )
    {
        PortalBase portalData = ( PortalBase ) dataObj;
        ViewContext viewCtx = portalData.getViewContext();
        if ( viewCtx == null )
        {
            viewCtx = portalData.getViewContext();
        }
        if ( viewCtx == null )
        {
            viewCtx = cvComponent.getContentView().getViewContext();
        }
        ViewContext newViewCtx = ( ViewContext ) viewCtx.clone();
        newViewCtx.setTimeContext( GuiUtil.getTimeContext( cvComponent,
                cvComponent != null ? cvComponent.getOwner() : null ) );
        // The action gets the operation, the element data, the time context, the cloned view
        // context and this view, and performViewQuery starts it.
        OperationAction opAction = new OperationAction( operation,portalData,
                GuiUtil.getTimeContext( cvComponent,
                        cvComponent != null ?
                        cvComponent.getOwner() : null ), newViewCtx, view );
        
        opAction.performViewQuery();
    }

    /**
     * The data must be a PortalBase, because it is cast without a check. The menu holds this
     * selector's own items and the content view's items, then a separator if anything was added,
     * then the element's operations.
     */
    public void doPopup( MouseEvent e )
    {
        PortalBase portalData = ( PortalBase ) data;
        ViewContext viewCtx = portalData.getViewContext();
        if ( viewCtx == null )
        {
            viewCtx = portalData.getViewContext();
        }
        if ( viewCtx == null )
        {
            viewCtx = cvComponent.getContentView().getViewContext();
        }

        List opList = ( ( PortalBase ) data ).getOperationList();

        popup = new JPopupMenu();

        JMenuItem[] selfMenus = createSelfMenuItems();
        GuiUtil.populateContentViewMenuPopup( popup, selfMenus, cvComponent );

        if ( popup.getSubElements() != null &&
                popup.getSubElements().length > 0 )
        {
            popup.addSeparator();
        }

        GuiUtil.createOperationPopup( popup, opList, data, viewCtx, view );


        MenuElement[] menus = popup.getSubElements();

        if ( menus != null &&
                menus.length > 0 )
        {
            // An empty menu is never shown; otherwise it opens at the click point in the view's
            // coordinates.
            popup.show( view, e.getX(), e.getY() );
        }

    }

    /**
     * Contributes no extra menu items; subclasses may override this to add their own.
     */
    public JMenuItem[] createSelfMenuItems()
    {
        return null;
    }
}
