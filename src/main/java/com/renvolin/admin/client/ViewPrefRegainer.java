package com.renvolin.admin.client;

import com.renvolin.admin.graph.view.FlowGraphView;
import com.renvolin.admin.graph.view.GraphNodeViewObject;
import com.renvolin.admin.portal.view.PortalView;
import com.renvolin.admin.portal.view.TabbedView;
import com.activetree.graphic.gui.AtJGraph;
import com.activetree.graphic.gui.model.AtChartObject;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Carries a content viewer's table sort, tree-table expansion, flow graph expansion and selection,
 * portal tab selection and scroll positions over to the next content viewer, matching parts by
 * their names in the provider's hashtables.
 */
class ViewPrefRegainer implements Serializable
{
  // -------------------------------------------------------------------------
  // Data
  // -------------------------------------------------------------------------
  protected Container view;

  /**
   * Provider seen on the previous call; null until the first call, which only records it and
   * restores nothing.
   */
  protected ContentViewProvider lastContentViewProvider;

  /**
   * Scroller of the previous content viewer; its view position is copied to the current scroller.
   */
  protected JScrollPane lastContentViewScroller;

  // -------------------------------------------------------------------------
  // Methods
  // -------------------------------------------------------------------------
  // search for the same named objects and set their preference values and set content viewer
  // preferences
  public void regainPreferences(ContentViewProvider currContentViewProvider,
      JScrollPane currViewScroller)
  {

    // Any failure, including a ClassCastException from a model that is not a SortableTableModel,
    // is only logged, so a failed restore never reaches the caller.
    try
    {
      // With no previous provider there is nothing to copy from, so this call only records the
      // current provider and scroller.
      if (lastContentViewProvider == null) // first click
      {
        // no previous provider, just exit and remember the first time provider for the next
        // click
        lastContentViewProvider = currContentViewProvider;
        lastContentViewScroller = currViewScroller;
        return;
      }

      // The tables are fetched here, but the other restore steps read their data from the provider
      // itself.
      Hashtable allCurrTables = currContentViewProvider.getTables();
      Hashtable allCurrTableScrollers = currContentViewProvider.getTableScrollers();

      // regain table preferences
      regainTablePreferences(currContentViewProvider, allCurrTables, allCurrTableScrollers);

      // regain treetable preferences
      regainTreeTablePreferences(currContentViewProvider);

      // regain flowGraph preferences
      regainFlowGraphPreferences(currContentViewProvider);

      // regain portalView preferences
      regainPortalViewPreferences(currContentViewProvider);

      // regain the scroll position
      // Only the view rectangle's x and y are used, so the new viewer opens at the same scroll
      // offset even when its size differs.
      Rectangle lastViewRect = (lastContentViewScroller == null) ? null : lastContentViewScroller.getViewport().getViewRect();
      // Without a previous scroller the scroll position is not restored.
      if ((lastContentViewScroller != null) && (currViewScroller != null))
      {
        Point viewPosition = new Point(lastViewRect.x, lastViewRect.y);
        currViewScroller.getViewport().setViewPosition(viewPosition);
      }

      // The current provider becomes the source for the next call only after every restore step
      // has succeeded.
      lastContentViewProvider = currContentViewProvider;
      lastContentViewScroller = currViewScroller;

    }
    catch (Throwable t)
    {
      GuiDebug.debug(t);
    }
  }

  // set all objects of all flowgraph components visible or invisible
  private void setFlowGraphsVisible(boolean visible)
  {
    // find all flowgraphs
    Vector graphViews = new Vector();
    // The view field is never assigned here, so the search starts from whatever container a
    // subclass or caller sets.
    GuiUtil.findAllComponents(view, AtJGraph.class, graphViews);

    for (int i = 0; i < graphViews.size(); i++)
    {
      AtJGraph chart = (AtJGraph) graphViews.get(i);
      chart.setAllObjectsVisible(visible);
      chart.repaint();
    }
  }

  /**
   * A table is matched by its key in both providers' table maps; tables that exist in only one of
   * them are skipped.
   */
  private void regainTablePreferences(ContentViewProvider currContentViewProvider,
      Hashtable allCurrTables, Hashtable allCurrTableScrollers)
  {

    Hashtable lastTables = lastContentViewProvider.getTables();
    Hashtable lastTableScrollers = lastContentViewProvider.getTableScrollers();
    Hashtable currTables = allCurrTables;
    Hashtable currTableScrollers = allCurrTableScrollers;

    // for all tables in the current content viewer, try to find the same named table in the
    // previous content viewer
    // if it is found set the table sort column, sort order and scroll position
    Iterator currTablesIter = null;
    if (currTables != null)
    {
      currTablesIter = currTables.keySet().iterator();
    }

    // A null current or previous table map simply means there are no tables to restore.
    while ((currTablesIter != null) && (lastTables != null) && currTablesIter.hasNext())
    {
      String currTableName = (String) currTablesIter.next();
      JTable currTable = (JTable) currTables.get(currTableName);
      JTable lastSameTable = (JTable) lastTables.get(currTableName);

      if ((currTable != null) && (lastSameTable != null))
      {

        // get the previous table model and its column sort prefs
        SortableTableModel lastTableModel = (SortableTableModel) lastSameTable.getModel();
        int lastSortColumn = lastTableModel.getSortColumn();
        boolean lastSortOrder = lastTableModel.getSortOrder();

        // set the current model to the previous sort prefs

        // get the current model. if the last sort column is within its columns,
        // set the sort column and sort order
        // (It is possible that the same named tables don't have the same number of columns and
        // the last sort column can be outside of the current models bounds)
        SortableTableModel currTableModel = (SortableTableModel) currTable.getModel();
        // Same-named tables can have different column counts; a sort column of -1 or past the end
        // leaves the current table unsorted.
        if ((lastSortColumn < currTableModel.getColumnCount()) && (lastSortColumn >= 0))
        {
          // Order is set before the column, then sort is called with that column so the rows are
          // actually reordered.
          currTableModel.setSortOrder(lastSortOrder);
          currTableModel.setSortedColumn(lastSortColumn);

          // sort it
          currTableModel.sort(lastSortColumn);
        }

        // set the view rect for the current table
        if ((lastTableScrollers != null) && (currTableScrollers != null))
        {
          // get the last and current table scrollers
          JScrollPane lastScrollPane = (JScrollPane) lastTableScrollers.get(currTableName);
          JScrollPane currScrollPane = (JScrollPane) currTableScrollers.get(currTableName);

          // The position is copied only when both scrollers exist; otherwise the current table
          // keeps its own scroll position.
          if (lastScrollPane != null)
          {
            Rectangle lastTableViewPort = lastScrollPane.getVisibleRect();
            Rectangle lastTableViewRect = lastScrollPane.getViewport().getViewRect();
            if ((lastTableViewPort != null) && (currScrollPane != null))
            {
              Point viewPosition = new Point(lastTableViewRect.x, lastTableViewRect.y);
              currScrollPane.getViewport().setViewPosition(viewPosition);
            }
          }
        }
      }
    }
  }

  /**
   * Tree tables are matched the other way round, by iterating the previous provider's names; both
   * tree-table maps must be non-null.
   */
  private void regainTreeTablePreferences(ContentViewProvider currCvProvider)
  {
    if (lastContentViewProvider != null)
    {
      if (currCvProvider == null)
      {
        return;
      }

      Hashtable lastTreeTables = lastContentViewProvider.getContentTreeTables();
      Hashtable currTreeTables = currCvProvider.getContentTreeTables();
      for (Iterator lastTtIter = lastTreeTables.keySet().iterator(); lastTtIter.hasNext();)
      {
        Object ttName = lastTtIter.next();
        ContentExpandableTableViewProvider lastCtTable = (ContentExpandableTableViewProvider) lastTreeTables
            .get(ttName);
        ContentExpandableTableViewProvider currCtTable = (ContentExpandableTableViewProvider) currTreeTables
            .get(ttName);
        // Expanded rows, selected cell and sort state are passed to expandAndSelect in a single
        // call so the current tree table can apply them together.
        if (currCtTable != null) // current content viewer has the same named treetable
        {
          // copy expanded nodes and selection info to current treetable provider
          int[] lastExpandedRowIndexes = lastCtTable.getExpandedRowIndexes();

          // store selected cell in the tree table
          int lastSelRow = lastCtTable.getSelectedRow();
          int lastSelCol = lastCtTable.getSelectedColumn();

          int lastSortColumn = lastCtTable.getSortedColumn();
          boolean lastSortOrder = lastCtTable.getSortOrder();

          currCtTable.expandAndSelect(lastExpandedRowIndexes, lastSelRow, lastSelCol,
              lastSortColumn, lastSortOrder);

          // The returned model is not used.
          currCtTable.getTableModel();

          // get the last and current TreeTableScrollerPanes
          // set the view rect for the current table
          JScrollPane lastTableScroll = lastCtTable.getTableScrollPane();
          JScrollPane currTableScroll = currCtTable.getTableScrollPane();
          // The previous tree table's scroll pane is used without a null check; a null here aborts
          // all remaining restore steps.
          Rectangle lastTableViewPort = lastTableScroll.getVisibleRect();
          Rectangle lastTableViewRect = lastTableScroll.getViewport().getViewRect();
          if ((lastTableViewPort != null) && (currTableScroll != null))
          {
            Point viewPosition = new Point(lastTableViewRect.x, lastTableViewRect.y);
            currTableScroll.getViewport().setViewPosition(viewPosition);
          }
        }
      }
    }
  }

  /**
   * This step runs only when both providers hold at least one flow graph.
   */
  private void regainFlowGraphPreferences(ContentViewProvider currContentViewProvider)
  {
    if ((lastContentViewProvider != null) && (lastContentViewProvider.getFlowGraphs() != null)
        && (lastContentViewProvider.getFlowGraphs().size() != 0))
    {
      if ((currContentViewProvider != null) && (currContentViewProvider.getFlowGraphs() != null)
          && (currContentViewProvider.getFlowGraphs().size() != 0))
      {
        Hashtable lastFlowGraphComps = lastContentViewProvider.getFlowGraphs();

        // This check can never succeed, because the enclosing condition already requires a
        // non-null provider.
        if (currContentViewProvider == null)
        {
          return;
        }

        Hashtable currFlowGraphComps = currContentViewProvider.getFlowGraphs();

        Iterator currFlowGraphIter = null;
        if (currFlowGraphComps != null)
        {
          currFlowGraphIter = currFlowGraphComps.keySet().iterator();
        }

        for (; (currFlowGraphIter != null) && (lastFlowGraphComps != null)
            && currFlowGraphIter.hasNext();)
        {
          String currFlowGraphCellName = (String) currFlowGraphIter.next();
          FlowGraphView currFlowGraphComp = (FlowGraphView) currFlowGraphComps
              .get(currFlowGraphCellName);
          FlowGraphView lastSameFlowGraph = (FlowGraphView) lastFlowGraphComps
              .get(currFlowGraphCellName);

          // A graph is restored only when the same name exists in both maps; expansion comes
          // before selection so that selected objects inside collapsed nodes can be found.
          if ((currFlowGraphComp != null) && (lastSameFlowGraph != null))
          {
            // fetch the last flow graph's expanded nodes and selected objects
            GraphNodeViewObject[] lastExpandedNodes = lastSameFlowGraph.getExpanded();
            AtChartObject[] lastSelectedObjects = lastSameFlowGraph.getSelected();

            // find the same view on the new flowGraph
            currFlowGraphComp.findAndExpand(lastExpandedNodes);

            // mark the same selected objects
            currFlowGraphComp.findAndSelect(lastSelectedObjects);

            // regain the scroll position
            JScrollPane lastFlowGraphScroller = (JScrollPane) GuiUtil.getParentForComponent(
                lastSameFlowGraph, JScrollPane.class);
            // Prefers the enclosing JScrollPane and falls back to the scroller the graph keeps
            // itself, for graphs that are not inside a scroll pane.
            if (lastFlowGraphScroller == null)
            {
              lastFlowGraphScroller = lastSameFlowGraph.getFlowGraphScroller();
            }

            JScrollPane currFlowGraphScroller = (JScrollPane) GuiUtil.getParentForComponent(
                currFlowGraphComp, JScrollPane.class);
            if (currFlowGraphScroller == null)
            {
              currFlowGraphScroller = currFlowGraphComp.getFlowGraphScroller();
            }
            if ((lastFlowGraphScroller != null) && (currFlowGraphScroller != null))
            {
              Rectangle lastFlowGraphViewRect = lastFlowGraphScroller.getViewport().getViewRect();
              if ((lastFlowGraphViewRect != null) && (currFlowGraphScroller != null))
              {
                Point viewPosition = new Point(lastFlowGraphViewRect.x, lastFlowGraphViewRect.y);
                currFlowGraphScroller.getViewport().setViewPosition(viewPosition);
              }
            }
          }
        }
      }
    }
  }

  /**
   * Portal views are restored only when both providers have at least one of them.
   */
  private void regainPortalViewPreferences(ContentViewProvider currContentViewProvider)
  {
    if ((lastContentViewProvider != null) && (lastContentViewProvider.getPortalViews() != null)
        && (lastContentViewProvider.getPortalViews().size() != 0))
    {
      if ((currContentViewProvider != null) && (currContentViewProvider.getPortalViews() != null)
          && (currContentViewProvider.getPortalViews().size() != 0))
      {
        Hashtable lastPortalViewComps = lastContentViewProvider.getPortalViews();
        Hashtable currPortalViewComps = currContentViewProvider.getPortalViews();

        Iterator currPortalViewIter = null;
        if (lastPortalViewComps != null)
        {
          currPortalViewIter = currPortalViewComps.keySet().iterator();
        }

        for (; (currPortalViewIter != null) && (lastPortalViewComps != null)
            && currPortalViewIter.hasNext();)
        {
          String currPortalViewCellName = (String) currPortalViewIter.next();
          PortalView currPortalViewComp = (PortalView) currPortalViewComps
              .get(currPortalViewCellName);
          PortalView lastSamePortalView = (PortalView) lastPortalViewComps
              .get(currPortalViewCellName);

          if ((currPortalViewComp != null) && (lastSamePortalView != null))
          {
            Vector tabs = new Vector();
            // Tabs are matched by component name inside the same-named portal view; a name that
            // resolves to a component that is not a TabbedView is ignored.
            GuiUtil.findAllComponents(lastSamePortalView, TabbedView.class, tabs);
            for (int i = 0; i < tabs.size(); i++)
            {
              TabbedView aTab = (TabbedView) tabs.get(i);
              String tabName = aTab.getName();
              Component comp = GuiUtil.findComponentByBame(currPortalViewComp, tabName);
              if (comp instanceof TabbedView)
              {
                TabbedView currTab = (TabbedView) comp;
                currTab.setSelectedIndex(aTab.getSelectedIndex());
              }
            }

            // The portal view's own selection is restored after its tabs.
            int lastSelected = lastSamePortalView.getSelected();
            currPortalViewComp.setSelected(lastSelected);
          }
        }
      }
    }
  }
}
