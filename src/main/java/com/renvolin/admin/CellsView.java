package com.renvolin.admin;

import java.util.ArrayList;
import java.util.List;

/**
 *  CellsView is an UI definition for a group of contain cells. It provides
 * structural look of how these cell are set on the PaneView or Window view.
 *
 *
 */
public class CellsView extends ContentViewElement
{
    // ------------------------------------------------------------------------
    //  Member Fields
    // ------------------------------------------------------------------------
    
    protected String label;
    /**
     * Starts empty and is never reassigned here; cells are returned in insertion order.
     */
    private List cells = new ArrayList();

    // ------------------------------------------------------------------------
    //  Methods
    // ------------------------------------------------------------------------
    /**
     *  Constructor.
     *
     *  @param label  Label for this cell container
     */
    public CellsView(String label)
    {
        this.label = label;
    }

    /**
     * Get the label for the cell container.
     *
     * @return  The label.
     */
    public String getLabel()
    {
        return(this.label);
    }

    /**
     * Set the label for the cell container
     *
     * @param   label The label.
     */
    public void setLabel(String label)
    {
        this.label = label;
    }

    /**
     * Get the Cell count
     *
     * @return  Number of Cell
     */
    public int getCellCount()
    {
        return cells.size();
    }

    /**
     * Add a Cell to the container.
     *
     * @param  aCellView
     */
    public void addCell(ContentCell aCellView)
    {
        // Duplicates and null are accepted; both appear in getCells.
        cells.add(aCellView);
    }

    /**
     * Get Cells belong to this container.
     *
     * @return The ContentCells contained in this view.
     */
    public ContentCell[] getCells()
    {
        // Always false as written, because the list is created with the object and never
        // reassigned.
        if (cells == null)
            return null;
        
        // Returns a new array each call, so changes to the array do not affect the view. The cells
        // themselves are shared.
        ContentCell[] defs = new ContentCell[cells.size()];
        for (int i=0; i < cells.size(); i++)
            defs[i] = (ContentCell)cells.get(i);

        return defs;
    }
}
