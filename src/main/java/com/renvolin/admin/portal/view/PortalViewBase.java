/*
 * Abstract base for portal element panels: it holds the element's data, which must be a
 * PortalBase, and uses the data id as the component name that PortalView searches for. It attaches
 * a PortalElementSelector as its mouse listener and takes its tool tip from the data. Selection is
 * shown through the border, in the selection or normal colour, drawn with an optional title or
 * removed when border painting is off. The preferred height is always three font lines.
 */
package com.renvolin.admin.portal.view;

import com.renvolin.admin.client.GuiContentView;
import com.renvolin.admin.client.InsetPanel;
import com.renvolin.admin.portal.data.PortalBase;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.BorderFactory;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public abstract class PortalViewBase extends InsetPanel implements Selectable
{
    public static final int CENTER = 0;
    public static final int LEADING = 10;
    public static final int TRAILING = 11;

    protected boolean select = false;

    /**
     * Must hold a PortalBase; the constructors cast it and read its id and tool tip.
     */
    public Object data;
    
    protected String title;
    protected boolean drawTitle = true;
    
    protected Font font = PortalViewConstants.FONT;
    
    protected PortalElementSelector selector;
    
    protected GuiContentView cvComp;
    

    public PortalViewBase( LayoutManager l, Insets insets, String title,
            Object data, GuiContentView cvComp )
    {
        super( l, insets );
        this.title = title;
        this.data = data;
        // The data has to be stored first, because getData reads the field to produce the name.
        setName(String.valueOf(getData().getId()));
        this.cvComp = cvComp;
        // Sets the starting border before the selector is attached.
        select( false );
        selector =  new PortalElementSelector( data, this, cvComp );
        addMouseListener( selector );
        setToolTipText(((PortalBase)data).getToolTip());
    }
    
    /**
     * Same as the other constructor, but lets a subclass turn off the title, which leaves the
     * border untouched by select.
     */
    public PortalViewBase( LayoutManager l, Insets insets, String title,
            Object data, GuiContentView cvComp, boolean drawTitle )
    {
        super( l, insets );
        this.title = title;
        this.drawTitle = drawTitle;
        this.data = data;
        setName(String.valueOf(getData().getId()));
        this.cvComp = cvComp;
        select( false );
        selector =  new PortalElementSelector( data, this, cvComp );
        addMouseListener( selector );
        setToolTipText(((PortalBase)data).getToolTip());
    }

    public PortalElementSelector getSelector(){
        return selector;
    }



    public PortalBase getData()
    {
        return ( PortalBase ) data;
    }

    public GuiContentView getCcontentViewComp()
    {
        return cvComp;
    }

    public void setContentViewComp( GuiContentView cvComp )
    {
        this.cvComp = cvComp;
    }

    public int getAlignment()
    {
        return CENTER;
    }

    protected int calculateHeight()
    {
        // A font line height of 15 pixels gives a height of 45.
        final int fontHeight;
        FontMetrics fm = getFontMetrics( getFont() );
        fontHeight = fm.getHeight();
        return fontHeight * 3;
    }

    public Dimension getPreferredSize()
    {
        // The width comes from the layout; only the height is replaced.
        Dimension d = super.getPreferredSize();
        d.height = calculateHeight();
        return d;
    }

    protected boolean paintBorder = true;

    /**
     * Calling select(false) applies the change right away and also clears any selection.
     */
    public void setPaintBorder( boolean paintBorder )
    {
        this.paintBorder = paintBorder;
        select( false );
    }

    public boolean isPaintBorder()
    {
        return paintBorder;
    }

    public boolean isSelected()
    {
        return select;
    }

    public void select( boolean select )
    {

        this.select = select;
        
        // With border painting off, the border is removed while the selection flag is still
        // recorded.
        if ( !isPaintBorder() )
        {
            setBorder( null );
            repaint();
            return;
        } 
        
        Color color;
        if ( select )
        {
            color = PortalViewConstants.SELECTION_BORDER_COLOR;
        }
        else
        {
            color = PortalViewConstants.NORMAL_BORDER_COLOR;
        }
        
        // When drawTitle is false the border is left unchanged, so selection is not shown.
        if ( drawTitle )
        {
            if ( title != null )
            {
                Border titledBorder = null;
                // A two-pixel line in the state colour, wrapped in a titled border when a title
                // exists.
                titledBorder = BorderFactory.createLineBorder( color, 2 );
                titledBorder = BorderFactory.createTitledBorder(
                            titledBorder, title, TitledBorder.LEADING, TitledBorder.TOP,
                            font, PortalViewConstants.TEXT_FOREGROUND );
                setBorder( titledBorder );
            }
            else
            {    
            setBorder(
                    BorderFactory.createLineBorder( color, 2 ) );
            }
        }
        repaint();
    }

    public String getLabel()
    {
        return null;
    }
}
