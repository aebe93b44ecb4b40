/*
 * Marker cell type; the renderer shows its scale component for such values.
 */
package com.renvolin.admin.graphtreetable;

public class GraphTreeTableScaleCellData extends GraphTreeTableCellData
{
	public GraphTreeTableScaleCellData()
	{
	}
}
