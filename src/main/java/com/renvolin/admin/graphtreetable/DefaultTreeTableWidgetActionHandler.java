package com.renvolin.admin.graphtreetable;

import com.renvolin.admin.client.SessionTimeoutManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Class to perform the signal actions from tree table widgets.
 * Each widget will have an associated actionCommand with it.
 * These actionCommand must be implemented for each of the manager instances.
 * These are defined in the DefaultTreeTableWidgetActionHandler.
 * These may be overridden to perform the specific action callbacks
 */
public class DefaultTreeTableWidgetActionHandler implements ActionListener {

  protected GraphTreeTable treeTable;
  private int graphColInitialWidth;

  public DefaultTreeTableWidgetActionHandler(GraphTreeTable treeTable) {
    this.treeTable = treeTable;
    // Captured at construction from the graph column, so the table must already have at least two
    // columns when the handler is built.
    graphColInitialWidth = graphColumnNormalWidth();
  }

  /**
   * Handles widget actionPerformed callbacks. <Please override>.
   *
   * @param evt ActionEvent, actionCommand that points to the corresponding callback.
   */
  public void actionPerformed(ActionEvent evt) {
    // Every command, including unknown ones, resets the session timeout before dispatch.
    SessionTimeoutManager.getInstance().userActionPerformed();

    //Noninteractive command
    String cmd = evt.getActionCommand();
    // Commands not listed here are ignored without error; a null action command would throw here.
    if (cmd.equals("zoomin")) {
      zoomin();
    } else if (cmd.equals("zoomout")) {
      zoomout();
    } else if (cmd.equals("normal")) {
      normal();
    }else if (cmd.equals("expand_all")) {
      expandAll();
    } else if (cmd.equals("collapse_all")) {
      collapseAll();
    }
  }

  protected int graphColumnNormalWidth() {
    // Column index 1 is the bar graph column throughout this package.
    int graphColPrefW = treeTable.getColumnModel().getColumn(1).getPreferredWidth();
    int graphColMinW = treeTable.getColumnModel().getColumn(1).getMinWidth();
    int graphColW = treeTable.getColumnModel().getColumn(1).getWidth();
    int graphColInitialWidth = graphColPrefW;
    // Result is the largest of preferred, minimum and current width, e.g. pref 100, min 50, width
    // 180 gives 180.
    if (graphColInitialWidth < graphColMinW)
      graphColInitialWidth = graphColMinW;
    if (graphColInitialWidth < graphColW)
      graphColInitialWidth = graphColW;

    return graphColInitialWidth;
  }

  public void setBarGraphColumnNormalWidth(int barGraphColumnNormalWidth) {
    // Overrides the width that normal() restores to.
    graphColInitialWidth = barGraphColumnNormalWidth;
  }


  public int getBarGraphColumnNormalWidth() {
    return graphColInitialWidth;
  }


  public GraphTreeTable getGraphTreeTable() {
    return treeTable;
  }

  //Command handlers
  public void zoomin() {
    treeTable.zoomin();
  }

  public void zoomout() {
    treeTable.zoomout();
  }

  public void normal() {
    TableColumnModel tcm = treeTable.getColumnModel();
    TableColumn graphColumn = tcm.getColumn(1);
    // Only the preferred width is set; the actual width follows once the table lays out its
    // columns again.
    graphColumn.setPreferredWidth(graphColInitialWidth);
  }

  public void expandAll() {
    treeTable.expandAll();
  }

  public void collapseAll() {
    treeTable.collapseAll();
  }

}
