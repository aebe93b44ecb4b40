/*
 * Tree-column cell value that adds an icon name, defaulting to a fixed image file;
 * GraphTreeTableRowData.getTreeCellIcon reads it from column 0.
 */
package com.renvolin.admin.graphtreetable;

public class GraphTreeTableNodeData extends AbstractTreeTableCellData
{
    public String iconName = "Application_N.gif";

    public GraphTreeTableNodeData() {}
    
    public GraphTreeTableNodeData(String displayText)
    {
        this.displayText = displayText;
    }

    public String getIconName()
    {
        return iconName;
    }

    public void setIconName(String iconName)
    {
        this.iconName = iconName;
    }
}
