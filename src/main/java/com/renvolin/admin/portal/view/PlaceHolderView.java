/*
 * Shows one place holder as a scrollable column of its contents, with each Book as a BookView and
 * each Portlet as a PortletView, in the place holder's order. The constructor fills the whole
 * panel with the pane returned by createViewPane, an overridable hook that by default calls
 * createPlaceHolderView. Because the inherited constructor has already stored the content view
 * component, the hook can pass it to each child view even though it runs during construction.
 */
package com.renvolin.admin.portal.view;

import com.renvolin.admin.client.GuiContentView;
import com.renvolin.admin.client.InsetPanel;
import com.renvolin.admin.portal.data.Book;
import com.renvolin.admin.portal.data.Content;
import com.renvolin.admin.portal.data.PlaceHolder;
import com.renvolin.admin.portal.data.Portlet;
import com.activetree.common.swing.AtMouseWheelScrollListener;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class PlaceHolderView extends PortalViewBase
{
    protected PlaceHolder placeHolder;

    protected JComponent contentPane;

    public PlaceHolderView( PlaceHolder placeHolder, GuiContentView cvComp )
    {
        // No title is passed, so the base class draws a plain line border without a caption.
        super( new GridBagLayout(), new Insets( 5, 5, 5, 5 ), null, placeHolder,
                cvComp );

        this.placeHolder = placeHolder;

        super.setBackground( PortalViewConstants.PORTAL_BG_COLOR );

        contentPane = createViewPane( placeHolder );

        add( contentPane, new GridBagConstraints( 0, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTH, GridBagConstraints.BOTH,
                new Insets( 0, 0, 0, 0 ), 0, 0 ) );
    }

    /**
     * Called from the constructor; subclasses may override it to supply a different pane.
     */
    protected JComponent createViewPane( PlaceHolder placeHolder )
    {
        return createPlaceHolderView( placeHolder );
    }

    /**
     * Creates a scrollable pane that stacks each content of the place holder
     * vertically. Books take up the remaining vertical space, portlets are
     * only stretched horizontally.
     */
    protected JComponent createPlaceHolderView( PlaceHolder placeHolder )
    {
        // The inner panel reuses this view's own insets.
        Insets insets = getInsets();
        LayoutManager layoutManager = new GridBagLayout();

        JPanel top = new InsetPanel( layoutManager, insets );
        top.setBackground( PortalViewConstants.PORTAL_BG_COLOR );

        int contentCount = placeHolder.getContentCount();

        for ( int i = 0; i < contentCount; i++ )
        {
            Content content = placeHolder.getContentAt( i );
            JComponent viewComp = null;
            // Books get a vertical weight of 1 so they share any spare height, while portlets get
            // 0 and keep their preferred height; one book and two portlets means the book takes
            // all the extra space.
            int weighty = 0;
            int fill = GridBagConstraints.BOTH;
            if ( content instanceof Book )
            {
                BookView bookView = new BookView( ( Book ) content, cvComp );
                viewComp = bookView;
                weighty = 1;

            }
            else if ( content instanceof Portlet )
            {
                PortletView portletView = new PortletView( ( Portlet ) content,
                        cvComp );
                viewComp = portletView;
                fill = GridBagConstraints.HORIZONTAL;
            }
            // The row index i stacks the contents top to bottom in the order the place holder
            // returns them.
            top.add( viewComp, new GridBagConstraints( 0, i, 1, 1, 1.0, weighty,
                    GridBagConstraints.NORTH, fill, new Insets( 0, 0, 0, 0 ),
                    0, 0 ) );

        }

        JScrollPane scroller = new JScrollPane( top );
        // Adds mouse-wheel scrolling to the scroll pane before it is returned.
        new AtMouseWheelScrollListener( scroller, 25 );
        return scroller;
    }

    public PlaceHolder getPlaceHolder()
    {
        return placeHolder;
    }
}
