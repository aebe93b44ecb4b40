/*
 * Top-level panel for one portal content cell: a header with the cell's label sits above a
 * DesktopView built from the portal model's desktop. Selection is managed over the whole tree of
 * portal element views by walking it recursively: unselect clears every Selectable, getSelected
 * returns the id of the first selected element found, and setSelected finds the element whose
 * component name equals the id. setSelected then sends that element's mouse listeners a
 * left-button release with a click count of 1, which in PortalElementSelector selects it and runs
 * its single-click operation, and finally brings its tab forward.
 */
package com.renvolin.admin.portal.view;

import com.renvolin.admin.ContentCell;
import com.renvolin.admin.ContentPortalView;
import com.renvolin.admin.client.ContentViewProvider;
import com.renvolin.admin.client.DefaultSelectable;
import com.renvolin.admin.client.GuiContentView;
import com.renvolin.admin.client.GuiUtil;
import com.renvolin.admin.client.InsetPanel;
import com.renvolin.admin.portal.data.Portal;
import com.renvolin.admin.portal.data.PortalBase;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Date;
import java.util.Vector;

public class PortalView extends InsetPanel implements DefaultSelectable
{
    /**
     * The cell supplies the header label, the preferred size and the default selection.
     */
    protected ContentCell cell;
    protected ContentPortalView portalViewData;
    protected Portal portal;
    protected GuiContentView cvComp;
    
    public PortalView( ContentCell cell, ContentPortalView portalViewData, GuiContentView cvComp)
    {
        super( new GridBagLayout(), new Insets( 2, 2, 2, 2 ) );

        this.portalViewData = portalViewData;
        portal = portalViewData.getPortalModel();
        this.cell = cell;
        this.cvComp = cvComp;

        super.setBackground( PortalViewConstants.PORTAL_BG_COLOR );

        Component header = ContentViewProvider.createHeader( cell.getLabel(), null, null );

        // The header has a vertical weight of 0, so the desktop below takes all spare height.
        add( header, new GridBagConstraints( 0, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets( 0, 0, 0, 0 ), 0, 0 ) );

        desktopView = new DesktopView( portal.getDesktop(), cvComp );

        add( desktopView, new GridBagConstraints( 0, 1, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets( 0, 0, 0, 0 ), 0, 0 ) );
    }

    /**
     * Declared here but assigned in the constructor.
     */
    DesktopView desktopView;

    public boolean isDefaultSelectable()
    {
        return cell.isDefaultSelectable();
    }

    /**
     * A selected object that is not a PortalBase leaves -1, meaning nothing is selected.
     */
    public void doDefaultSelection()
    {
        int selectedElemId = -1;

        Object selectedObject = cell.getContentCellData().getSelectedObject();

        if ( selectedObject != null &&
                selectedObject instanceof PortalBase )
        {
            PortalBase defaultPortalElm = ( PortalBase ) selectedObject;
            selectedElemId = defaultPortalElm.getId();
        }

        if ( selectedElemId != -1 )
        {
            setSelected( selectedElemId );
        }
    }

    public PortalViewBase getDesktopComponent()
    {
        return desktopView;
    }

    public Portal getData()
    {
        return portal;
    }

    /**
     * Width and height both come from the cell, whatever the children prefer.
     */
    public Dimension getPreferredSize()
    {
        Dimension d = super.getPreferredSize();
        d.height = cell.getHeight();
        d.width = cell.getWidth();
        return d;
    }

    /**
     * The search is depth-first from the desktop, and the first selected element wins; a selected
     * view can be added once for itself and once per child, but only the first entry is read. It
     * returns -1 when nothing is selected.
     */
    public int getSelected()
    {
        Vector store = new Vector();
        getSelectedComponents( desktopView, store );
        PortalViewBase selected = null;
        if ( store != null &&
                store.size() > 0 )
        {
            selected = ( PortalViewBase ) store.get( 0 );
        }
        if ( selected != null )
        {
            return selected.getData().getId();
        }
        return -1;
    }

    public void setSelected( int id )
    {
        // setSelected clears the selection first, so if no element has the id, nothing stays
        // selected.
        unselectAll();
        Vector store = new Vector();
        // PortalViewBase names each view after its data id, so the id is looked up as its string
        // form.
        getComponentByName( desktopView, String.valueOf( id ), store );
        Selectable selectable = null;

        if ( store != null &&
                store.size() > 0 )
        {
             selectable = ( Selectable ) store.get( 0 );
        }
        if ( selectable != null )
        {
            PortalViewBase view = ( PortalViewBase  )selectable;
            MouseListener[] l = view.getMouseListeners();
            for ( int i = 0; l != null && i < l.length; i++ )
            {
                MouseListener ml = l[i];
                // A left-button event at (1,1) with a click count of 1.
                MouseEvent evt = new MouseEvent( view, MouseEvent.MOUSE_RELEASED, new Date().getTime(), MouseEvent.BUTTON1_MASK, 1, 1, 1, false, MouseEvent.BUTTON1 );
                ml.mouseReleased( evt );
            }
            // Done after the simulated release, so the tab holding the chosen view is brought
            // forward.
            GuiUtil.selectTab(view);
        }
    }

    /**
     * Collects every PortalViewBase in the tree whose name equals the given name; every such view
     * gets a name from its data id in its constructor.
     */
    private void getComponentByName( Container where, String name, Vector store )
    {
        if ( where == null )
        {
            return;
        }

        if ( where instanceof PortalViewBase )
        {
            PortalViewBase s = ( PortalViewBase  ) where;
            if (s.getName().equals(name))
            store.add( s );
        }

        Component[] childs = where.getComponents();

        for ( int i = 0; childs != null && i < childs.length; i++ )
        {
            Component aComp = childs[i];
            if ( where instanceof PortalViewBase )
            {
                PortalViewBase s = ( PortalViewBase  ) where;
                if (s.getName().equals(name))
                store.add( s );
            }

            if ( aComp instanceof Container )
            {
                getComponentByName( ( Container ) aComp, name, store );
            }
        }

    }

    /**
     * The same depth-first walk as getComponentByName, testing isSelected on each Selectable
     * instead of its name.
     */
    private void getSelectedComponents( Container where, Vector store )
    {
        if ( where == null )
        {
            return;
        }

        if ( where instanceof Selectable )
        {
            Selectable s = ( Selectable ) where;
            if ( s.isSelected() )
            {
                store.add( s );
            }
        }

        Component[] childs = where.getComponents();

        for ( int i = 0; childs != null && i < childs.length; i++ )
        {
            Component aComp = childs[i];
            if ( where instanceof Selectable )
            {
                Selectable s = ( Selectable ) where;
                if ( s.isSelected() )
                {
                    store.add( s );
                }
            }

            if ( aComp instanceof Container )
            {
                getSelectedComponents( ( Container ) aComp, store );
            }
        }
    }

    public void unselectAll()
    {
        // Starts from this panel, so the header and the desktop tree are both cleared.
        unselect( this );
        repaint();
    }

    /**
     * Calls select(false) on every Selectable in the tree, depth first, so each view resets its
     * border to the normal colour.
     */
    public static void unselect( Container where )
    {
        if ( where == null )
        {
            return;
        }

        if ( where instanceof Selectable )
        {
            ( ( Selectable ) where ).select( false );
        }

        Component[] childs = where.getComponents();

        for ( int i = 0; childs != null && i < childs.length; i++ )
        {
            Component aComp = childs[i];
            if ( where instanceof Selectable )
            {
                ( ( Selectable ) where ).select( false );
            }

            if ( aComp instanceof Container )
            {
                unselect( ( Container ) aComp );
            }
        }
    }
}
