package com.renvolin.admin.treetable;

import javax.swing.tree.TreeModel;

/**
 * Tree model that also describes table columns, so one model can drive both a tree column and the
 * extra columns of a tree table.
 */
public
interface TreeTableModel
    extends TreeModel
{
    /**
     * Returns the number of columns in the model. 
     */
    public
    int getColumnCount();

    /**
     * Returns the name for column {@code column}. 
     */
    public
    String getColumnName( int column);

    /**
     * Returns the type for column {@code column}. 
     */
    public
    Class getColumnClass( int column);

    /**
     * Returns the value for the node {@code node}
     * at column number {@code column}. 
     */
    public
    Object getValueAt( Object node, int column);

    /**
     * Returns true if the cell for node {@code node}
     * and column {@code column} is editable. 
     */
    public
    boolean isCellEditable( Object node, int column);

    /**
     * Sets the value for node {@code node}
     * and column {@code column}. 
     */
    public
    void setValueAt( Object value, Object node, int column);
}
