/*
 * Builds the panel for one portal page by laying the page layout's place holders side by side in a
 * single row, each with an equal share of horizontal weight. The static createViewFromLayout does
 * the row building: it picks IBMPlaceHolderView for IBMPlaceHolder data and plain PlaceHolderView
 * for any other place holder. The constructor places that row in one cell that fills the whole
 * page in both directions.
 */
package com.renvolin.admin.portal.view;

import com.renvolin.admin.client.GuiContentView;
import com.renvolin.admin.portal.data.Layout;
import com.renvolin.admin.portal.data.Page;
import com.renvolin.admin.portal.data.PlaceHolder;
import com.renvolin.admin.portal.data.ibm.IBMPlaceHolder;
import com.renvolin.admin.portal.view.ibm.IBMPlaceHolderView;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class PageView extends PortalViewBase
{
    protected Page page;

    public PageView( Page page, GuiContentView cvComp )
    {
        // The page's prefixed title is passed to the base class, which shows it in a titled border
        // when titles are drawn.
        super( new GridBagLayout(), new Insets( 15, 5, 5, 5 ), page
                .getPrefixedTitle(), page, cvComp );
        super.setBackground( PortalViewConstants.PORTAL_BG_COLOR );
        this.page = page;

        // A null layout gives an empty panel with no place holders.
        JComponent top = createViewFromLayout( page.getLayout(), cvComp );

        add( top, new GridBagConstraints( 0, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets( 0, 0, 0, 0 ), 0, 0 ) );
    }

    public static final JComponent createViewFromLayout( Layout layout,
            GuiContentView cvComp )
    {
        JPanel top = new JPanel( new GridBagLayout() );

        if ( layout != null )
        {
            int placeHolderCount = layout.getPlaceHolderCount();
            // For zero place holders this is null, but the loop below then never runs, so the
            // array is never indexed.
            double[] widthPercentValues = calculateWidthPercentValues( layout );

            for ( int i = 0; i < placeHolderCount; i++ )
            {

                PlaceHolder placeHolder = layout.getPlaceHolderAt( i );
                PlaceHolderView placeHolderView = null;
                if ( placeHolder instanceof IBMPlaceHolder )
                {
                    placeHolderView = new IBMPlaceHolderView( placeHolder,
                            cvComp );
                }
                else
                {
                    placeHolderView = new PlaceHolderView( placeHolder, cvComp );
                }
                // GridBagLayout weights are fractions, so a percentage is divided by 100; with
                // four place holders each gets 25 percent and a weightx of 0.25.
                double weightx = widthPercentValues[i] / 100;
                top.add( placeHolderView, new GridBagConstraints( i, 0, 1, 1, weightx, 1.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                        new Insets( 2, 0, 0, 0 ), 0, 0 ) );
            }
        }

        return top;
    }

    /**
     * The layout must not be null. It returns null when there are no place holders, and otherwise
     * equal shares that add up to 100; for example, three place holders give 33.33 each.
     */
    public static final double[] calculateWidthPercentValues( Layout layout )
    {
        int placeHolderCount = layout.getPlaceHolderCount();
        double[] widthPercentValues = null;

        if ( placeHolderCount == 0 )
        {
            return null;
        }

        widthPercentValues = new double[placeHolderCount];

        for ( int i = 0; i < placeHolderCount; i++ )
        {
            widthPercentValues[i] = 100 / ( double ) placeHolderCount;
        }

        return widthPercentValues;
    }

    public Page getPage()
    {
        return page;
    }

    public void setPage( Page page )
    {
        // Only the field is replaced; the child views built from the old page in the constructor
        // stay as they are.
        this.page = page;
    }
}
