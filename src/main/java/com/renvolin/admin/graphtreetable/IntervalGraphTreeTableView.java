/*
 * Tree table view over a GraphTreeTableModel; its constructor only passes the model to
 * GraphTreeTable.
 */
package com.renvolin.admin.graphtreetable;

public class IntervalGraphTreeTableView extends GraphTreeTable
{
  public IntervalGraphTreeTableView(GraphTreeTableModel ttModel)
 {
   super(ttModel);
 }
}
