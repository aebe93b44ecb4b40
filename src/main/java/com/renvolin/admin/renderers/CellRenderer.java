package com.renvolin.admin.renderers;

import java.awt.Graphics;
import java.io.Serializable;

/**
 * The interface used to render the Scorecard cells based on the new ProcessData model (such as
 * {@link com.renvolin.admin.model.Availability}, etc) for the compact report grid table.
 * This interface makes our cell rendering and painting task easier.
 * Since all cells are provided as JComponents they can be used inside the jtable or emmedded elsewhere.
 * 
 */
public interface CellRenderer extends Serializable
{
	/**
	 * Should draw the cell.
	 * @param g value to use for drawing.
	 */
	public void draw(Graphics g);
	/**
	 * Provides the width of the cell.
	 * @return
	 */
	public int getCellWidth();
	/**
	 * Provides the height of the cell.
	 * @return
	 */
	public int getCellHeight();
}
