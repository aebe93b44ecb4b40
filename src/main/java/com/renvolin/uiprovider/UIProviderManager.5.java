package com.renvolin.uiprovider;
import com.renvolin.admin.CellsView;
import com.renvolin.admin.ContentCell;
import com.renvolin.admin.ContentChart;
import com.renvolin.admin.ContentComponentView;
import com.renvolin.admin.ContentFlowGraph;
import com.renvolin.admin.ContentMap;
import com.renvolin.admin.ContentPortalView;
import com.renvolin.admin.ContentSymbol;
import com.renvolin.admin.ContentTable;
import com.renvolin.admin.ContentText;
import com.renvolin.admin.ContentTextCell;
import com.renvolin.admin.ContentTextColumn;
import com.renvolin.admin.ContentTransactionView;
import com.renvolin.admin.ContentTreeGraph;
import com.renvolin.admin.ContentViewElement;
import com.renvolin.admin.CustomImage;
import com.renvolin.admin.CustomLabel;
import com.renvolin.admin.ViewContext;
import com.renvolin.admin.callgraph.ContentHierarchicalManagedEntityTransactionView;
import com.renvolin.uiprovider.element.ElementProcessor;
import com.renvolin.uiprovider.element.ElementProcessorFactory;
import com.renvolin.util.Log;
import com.renvolin.util.Util;
import java.util.ArrayList;

public class UIProviderManager {

  // Builds the content cell for a given cell definition, choosing the element type from whichever
  // definition is set and falling back to a "no data" text when a table or chart has nothing to show.
  private ContentCell createContentCell(String cellLabel, ContentCellDef contentCellDef, String contentViewName, ViewContext cellViewContext, BaseFormPlugin plugin)
  {
    ContentCell contentCell = null;
    // Table, pageable table and transaction table are all built in the else branch below. Every
    // other kind is tried here in order, and only the first definition that is non-null is used.
    if (contentCellDef.getTable() == null && contentCellDef.getPageableTable() == null && contentCellDef.getTransactionTable() == null)
    {
      if (contentCellDef.getCustomTable() != null)
      {
        CustomTableDef customTableDef = contentCellDef.getCustomTable();
        ElementProcessor processor = ElementProcessorFactory.getInstance().getElementProcessor(customTableDef);
        ContentViewElement element = processor.createElement(this, contentViewName, contentCellDef, customTableDef, cellViewContext, plugin);
          
        // The element is cast to ContentTable, so the custom table processor must return a table.
        // As with the other tables, zero rows counts as no data.
        if (element != null && ((ContentTable) element).getRowCount() > 0)
        {
          contentCell = new ContentCell(cellLabel, element, contentCellDef.getColSpan(), contentCellDef.getRowSpan(), contentViewName, contentCellDef.getIndex(), contentCellDef.getWidth(), contentCellDef.getHeight(), contentCellDef.getGridwidth(), contentCellDef.getGridheight(), contentCellDef.getGridx(), contentCellDef.getGridy(), cellViewContext);
        }
        else
        {
          String noDataMessage = null;
          ContentTable ctable = (ContentTable) element;
          // The same rule as the built-in tables applies here. Removed aggregate inserted rows
          // select the second no-data message, and a null element uses the normal one.
          if (ctable != null && ctable.getResultData() != null && ctable.getResultData().isAggregateInsertedRowsRemoved() == true)
          {
            noDataMessage = UIMetadata.getString(customTableDef.getNoDataMessage2());
          }
          else
            noDataMessage = UIMetadata.getString(customTableDef.getNoDataMessage());
          // When no message is configured, no cell is made for an empty custom table.
          if (noDataMessage != null)
          {
            ContentText contentText = new ContentText();
            ArrayList list = new ArrayList();
            list.add(new ContentTextCell(null, noDataMessage));

            ContentTextColumn textColumn = new ContentTextColumn(String.valueOf(contentCellDef.getWidth()), null, list);

            contentText.addColumn(textColumn);
            contentCell = new ContentCell(cellLabel, contentText, contentCellDef.getColSpan(), contentCellDef.getRowSpan(), contentViewName, contentCellDef.getIndex(), contentCellDef.getWidth(), contentCellDef.getHeight(), contentCellDef.getGridwidth(), contentCellDef.getGridheight(), contentCellDef.getGridx(), contentCellDef.getGridy(), cellViewContext);
          }
        }
      }
      else if (contentCellDef.getContentMap() != null)
      {
        ContentMapDef contentMapDef = contentCellDef.getContentMap();
        // The map and both column labels come straight from the definition, and a cell is always
        // made for a map, even an empty one.
        ContentMap contentMap = new ContentMap(contentMapDef.getMap());
        contentMap.setKeyColumnLabel(contentMapDef.getKeyColumnLabel());
        contentMap.setValueColumnLabel(contentMapDef.getValueColumnLabel());
        contentCell = new ContentCell(cellLabel, contentMap, contentViewName, contentCellDef.getColSpan(), contentCellDef.getRowSpan(), contentCellDef.getIndex(), contentCellDef.getWidth(), contentCellDef.getHeight(), contentCellDef.getGridwidth(), contentCellDef.getGridheight(), contentCellDef.getGridx(), contentCellDef.getGridy(), cellViewContext);
      }
      else if (contentCellDef.getTreeTable() != null)
      {
        ContentTreeTableDef contentTreeTableDef = contentCellDef.getTreeTable();
        ElementProcessor processor = ElementProcessorFactory.getInstance().getElementProcessor(contentTreeTableDef);
        ContentViewElement element = processor.createElement(this, contentViewName, contentCellDef, contentTreeTableDef, cellViewContext, plugin);
          
        // Tree tables, graph tree tables, flow graphs, portal views, component views, tree graphs,
        // text and transaction views all follow one rule. A null element means no cell, with no
        // no-data text in its place.
        if (element != null)
        {
          contentCell = new ContentCell(cellLabel, element, contentCellDef.getColSpan(), contentCellDef.getRowSpan(), contentViewName, contentCellDef.getIndex(), contentCellDef.getWidth(), contentCellDef.getHeight(), contentCellDef.getGridwidth(), contentCellDef.getGridheight(), contentCellDef.getGridx(), contentCellDef.getGridy(), cellViewContext);
        }
      }
      else if (contentCellDef.getGraphTreeTable() != null)
      {
        ContentGraphTreeTableDef contentGraphTreeTableDef = contentCellDef.getGraphTreeTable();
        ElementProcessor processor = ElementProcessorFactory.getInstance().getElementProcessor(contentGraphTreeTableDef);
        ContentViewElement element = processor.createElement(this, contentViewName, contentCellDef, contentGraphTreeTableDef, cellViewContext, plugin);
        if (element != null)
        {
          contentCell = new ContentCell(cellLabel, element, contentCellDef.getColSpan(), contentCellDef.getRowSpan(), contentViewName, contentCellDef.getIndex(), contentCellDef.getWidth(), contentCellDef.getHeight(), contentCellDef.getGridwidth(), contentCellDef.getGridheight(), contentCellDef.getGridx(), contentCellDef.getGridy(), cellViewContext);
        }
      }
      else if (contentCellDef.getFlowGraph() != null)
      {
        ContentFlowGraphDef contentFlowGraphDef = contentCellDef.getFlowGraph();
        ContentFlowGraph contentFlowGraph = createContentFlowGraph(contentViewName, contentFlowGraphDef, cellViewContext, plugin);
        if (contentFlowGraph != null)
        {
          contentCell = new ContentCell(cellLabel, contentFlowGraph, contentCellDef.getColSpan(), contentCellDef.getRowSpan(), contentViewName, contentCellDef.getIndex(), contentCellDef.getWidth(), contentCellDef.getHeight(), contentCellDef.getGridwidth(), contentCellDef.getGridheight(), contentCellDef.getGridx(), contentCellDef.getGridy(), cellViewContext);
        }
      } 
      else if (contentCellDef.getGanttChart() != null)
      {
        ContentGanttChartDef contentGanttChartDef = contentCellDef.getGanttChart();
        ContentHierarchicalManagedEntityTransactionView contentGanttChart = createContentGanttChart(contentViewName, contentGanttChartDef, cellViewContext, plugin);
        // This is the only branch that replaces a missing element with an error cell rather than
        // returning null. The cell is built with the no-argument constructor, so it carries only
        // the label and no span, size or grid position from the definition.
        if (contentGanttChart != null)
        {
          contentCell = new ContentCell();
          contentCell.setLabel(cellLabel);
          contentCell.setContentHierarchicalManagedEntityTransactionView(contentGanttChart);
        }
        else
        {
          contentCell = createErrorMessageCell(cellLabel, contentCellDef, contentViewName, cellViewContext, BaseFormPlugin.getString("CODE.UIProviderManager.NotEnoughDataForChart"));
        }
      }
      else if (contentCellDef.getPortalView() != null)
      {
        ContentPortalViewDef contentPortalViewDef = contentCellDef.getPortalView();
        ContentPortalView contentPortalView = createContentPortalView(contentViewName, contentPortalViewDef, cellViewContext, plugin);
        if (contentPortalView != null)
        {
          contentCell = new ContentCell(cellLabel, contentPortalView, contentCellDef.getColSpan(), contentCellDef.getRowSpan(), contentViewName, contentCellDef.getIndex(), contentCellDef.getWidth(), contentCellDef.getHeight(), contentCellDef.getGridwidth(), contentCellDef.getGridheight(), contentCellDef.getGridx(), contentCellDef.getGridy(), cellViewContext);
        }
      }
      else if (contentCellDef.getComponentView() != null)
      {
        ContentComponentViewDef contentComponentViewDef = contentCellDef.getComponentView();
        ContentComponentView contentComponentView = createContentComponentView(contentViewName, contentComponentViewDef, cellViewContext, plugin);
        if (contentComponentView != null)
        {
          contentCell = new ContentCell(cellLabel, contentComponentView, contentCellDef.getColSpan(), contentCellDef.getRowSpan(), contentViewName, contentCellDef.getIndex(), contentCellDef.getWidth(), contentCellDef.getHeight(), contentCellDef.getGridwidth(), contentCellDef.getGridheight(), contentCellDef.getGridx(), contentCellDef.getGridy(), cellViewContext);
        }
      }
      else if (contentCellDef.getTreeGraph() != null)
      {
        ContentTreeGraphDef contentTreeGraphDef = contentCellDef.getTreeGraph();
        ContentTreeGraph contentTreeGraph = createContentTreeGraph(contentViewName, contentTreeGraphDef, cellViewContext, plugin);
        if (contentTreeGraph != null)
        {
          contentCell = new ContentCell(cellLabel, contentTreeGraph, contentCellDef.getColSpan(), contentCellDef.getRowSpan(), contentViewName, contentCellDef.getIndex(), contentCellDef.getWidth(), contentCellDef.getHeight(), contentCellDef.getGridwidth(), contentCellDef.getGridheight(), contentCellDef.getGridx(), contentCellDef.getGridy(), cellViewContext);
        }
      }
      else if (contentCellDef.getChart() != null) 
      {
        ContentChartDef contentChartDef = contentCellDef.getChart();
        ElementProcessor processor = ElementProcessorFactory.getInstance().getElementProcessor(contentChartDef);
        ContentViewElement element = processor.createElement(this, contentViewName, contentCellDef, contentChartDef, cellViewContext, plugin);
        if (element != null)
        {
          ContentChart cchart = (ContentChart) element;
          // A chart with no dataset is not drawn. Its own no-data message, if any, is shown as a
          // one-column text cell in its place. If it has neither a dataset nor a message, no cell
          // is made.
          if (cchart.getJFreeChartDataset() != null) {
            contentCell = new ContentCell(cellLabel, element, contentCellDef.getColSpan(), contentCellDef.getRowSpan(), contentViewName, contentCellDef.getIndex(), contentCellDef.getWidth(), contentCellDef.getHeight(), contentCellDef.getGridwidth(), contentCellDef.getGridheight(), contentCellDef.getGridx(), contentCellDef.getGridy(), cellViewContext);
          } else if (cchart.getNoDataMessage() != null) {
            ContentText contentText = new ContentText();
            ArrayList list = new ArrayList();
            list.add(new ContentTextCell(null, cchart.getNoDataMessage()));
            ContentTextColumn textColumn = new ContentTextColumn(String.valueOf(contentCellDef.getWidth()), null, list);
            contentText.addColumn(textColumn);
            if(contentText != null)
              contentCell = new ContentCell(cellLabel, contentText, contentCellDef.getColSpan(), contentCellDef.getRowSpan(), contentViewName, contentCellDef.getIndex(), contentCellDef.getWidth(), contentCellDef.getHeight(), contentCellDef.getGridwidth(), contentCellDef.getGridheight(), contentCellDef.getGridx(), contentCellDef.getGridy(), cellViewContext);
          }
        }
      } 
      else if (contentCellDef.getCustomChart() != null) 
      {
        CustomChartDef contentChartDef = contentCellDef.getCustomChart();
        ElementProcessor processor = ElementProcessorFactory.getInstance().getElementProcessor(contentChartDef);
        ContentViewElement element = processor.createElement(this, contentViewName, contentCellDef, contentChartDef, cellViewContext, plugin);
        if (element != null)
        {
          ContentChart cchart = (ContentChart) element;
          // The same rule as for standard charts applies: a dataset means the chart is drawn,
          // otherwise the chart's no-data message is shown, otherwise there is no cell.
          if (cchart.getJFreeChartDataset() != null) {
            contentCell = new ContentCell(cellLabel, element, contentCellDef.getColSpan(), contentCellDef.getRowSpan(), contentViewName, contentCellDef.getIndex(), contentCellDef.getWidth(), contentCellDef.getHeight(), contentCellDef.getGridwidth(), contentCellDef.getGridheight(), contentCellDef.getGridx(), contentCellDef.getGridy(), cellViewContext);
          } else if (cchart.getNoDataMessage() != null) {
            ContentText contentText = new ContentText();
            ArrayList list = new ArrayList();
            list.add(new ContentTextCell(null, cchart.getNoDataMessage()));
            ContentTextColumn textColumn = new ContentTextColumn(String.valueOf(contentCellDef.getWidth()), null, list);
            contentText.addColumn(textColumn);
            if(contentText != null)
              contentCell = new ContentCell(cellLabel, contentText, contentCellDef.getColSpan(), contentCellDef.getRowSpan(), contentViewName, contentCellDef.getIndex(), contentCellDef.getWidth(), contentCellDef.getHeight(), contentCellDef.getGridwidth(), contentCellDef.getGridheight(), contentCellDef.getGridx(), contentCellDef.getGridy(), cellViewContext);
          }
        }
      }
      else if (contentCellDef.getText() != null) 
      {
        ContentTextDef contentTextDef = contentCellDef.getText();
        ContentText contentText = createContentText(contentViewName, contentTextDef, cellViewContext, plugin);
        if (contentText != null)
        {
          contentCell = new ContentCell(cellLabel, contentText, contentCellDef.getColSpan(), contentCellDef.getRowSpan(), contentViewName, contentCellDef.getIndex(), contentCellDef.getWidth(), contentCellDef.getHeight(), contentCellDef.getGridwidth(), contentCellDef.getGridheight(), contentCellDef.getGridx(), contentCellDef.getGridy(), cellViewContext);
        }
      }
      else if (contentCellDef.getCustomLabel() != null)
      {
        CustomLabelDef customLabelDef = contentCellDef.getCustomLabel();
        // The label text goes through UIMetadata.getString, the same lookup the other labels and
        // messages here use. The image and symbol fields below are copied from their definitions
        // as they stand.
        CustomLabel customLabel = new CustomLabel(UIMetadata.getString(customLabelDef.getText()),customLabelDef.getAlign());
        contentCell = new ContentCell(cellLabel, customLabel, contentCellDef.getColSpan(), contentCellDef.getRowSpan(), contentViewName, contentCellDef.getIndex(), contentCellDef.getWidth(), contentCellDef.getHeight(), contentCellDef.getGridwidth(), contentCellDef.getGridheight(), contentCellDef.getGridx(), contentCellDef.getGridy(), cellViewContext);
      }
      else if (contentCellDef.getCustomImage() != null)
      {
        CustomImageDef customImageDef = contentCellDef.getCustomImage();
        CustomImage customImage = new CustomImage(customImageDef.getImage(),customImageDef.getAlign(), customImageDef.getWidth(), customImageDef.getHeight());
        contentCell = new ContentCell(cellLabel, customImage, contentCellDef.getColSpan(), contentCellDef.getRowSpan(), contentViewName, contentCellDef.getIndex(), contentCellDef.getWidth(), contentCellDef.getHeight(), contentCellDef.getGridwidth(), contentCellDef.getGridheight(), contentCellDef.getGridx(), contentCellDef.getGridy(), cellViewContext);
      }
      else if (contentCellDef.getSymbol() != null)
      {
        ContentSymbolDef contentSymbolDef = contentCellDef.getSymbol();
        // Every symbol field is copied one by one from its definition. A field added to
        // ContentSymbolDef will not reach the view until it is copied here too.
        ContentSymbol contentSymbol = new ContentSymbol();
        contentSymbol.setLabel(contentSymbolDef.getLabel());
        contentSymbol.setTooltip(contentSymbolDef.getTooltip());
        contentSymbol.setWidth(contentSymbolDef.getWidth());
        contentSymbol.setHeight(contentSymbolDef.getHeight());
        contentSymbol.setType(contentSymbolDef.getType());
        contentSymbol.setEditable(contentSymbolDef.isEditable());
        contentSymbol.setId(contentSymbolDef.getId());
        contentCell = new ContentCell(cellLabel, contentSymbol, contentCellDef.getColSpan(), contentCellDef.getRowSpan(), contentViewName, contentCellDef.getIndex(), contentCellDef.getWidth(), contentCellDef.getHeight(), contentCellDef.getGridwidth(), contentCellDef.getGridheight(), contentCellDef.getGridx(), contentCellDef.getGridy(), cellViewContext);
      }
      else if (contentCellDef.getCellsViewDef() != null)
      {
        CellsViewDef cellsViewDef = contentCellDef.getCellsViewDef();
        String label = UIMetadata.getString(cellsViewDef.getLabel());
        CellsView cellsView = new CellsView(label);
        // Child cells are built by calling this method recursively with the same view name,
        // context and plugin. A null cells array gives an empty CellsView rather than no cell.
        ContentCellDef cells[] = cellsViewDef.getCells();
        for (int i = 0; cells != null && i < cells.length; i++)
        {
          // The child label uses the localized string with its variables resolved from the entity
          // and query context. cellViewContext must therefore be non-null for a cells view.
          String childLabel = Util.resolveVariables(UIMetadata.getString(cells[i].getLabel()), cellViewContext.getEntityContext(), cellViewContext.getQueryContext());
          // The id is taken from the English string of the same label, so a child's id stays the
          // same whatever the display language.
          String cellId = Util.resolveVariables(UIMetadata.getENString(cells[i].getLabel()), cellViewContext.getEntityContext(), cellViewContext.getQueryContext());
          ContentCell cc = createContentCell(childLabel, cells[i], contentViewName, cellViewContext, plugin);
          // Children that produce no cell are skipped, so the CellsView can hold fewer cells than
          // the definition lists.
          if (cc != null) {
            cc.setId(cellId);
            cellsView.addCell(cc);
          }
        }
        // The enclosing cell is built from the CellsView alone plus its label. Span, size and grid
        // position of the outer definition are not applied to it.
        contentCell = new ContentCell(cellsView);
        contentCell.setLabel(cellLabel);
      }
      else if (contentCellDef.getTransactionView() != null)
      {
        ContentTransactionViewDef transactionViewDef = contentCellDef.getTransactionView();
        ElementProcessor processor = ElementProcessorFactory.getInstance().getElementProcessor(transactionViewDef);
        ContentViewElement element = processor.createElement(this, contentViewName, contentCellDef, transactionViewDef, cellViewContext, plugin);
        if (element != null)
        {
          // The transaction view processor must return a ContentTransactionView, or this cast
          // fails.
          ContentTransactionView transactionView = (ContentTransactionView) element;
          contentCell = new ContentCell(cellLabel, transactionView, contentCellDef.getColSpan(), contentCellDef.getRowSpan(), contentViewName, contentCellDef.getIndex(), contentCellDef.getWidth(), contentCellDef.getHeight(), contentCellDef.getGridwidth(), contentCellDef.getGridheight(), contentCellDef.getGridx(), contentCellDef.getGridy(), cellViewContext);
        }
      }
    }
    else 
    {
      // If more than one table kind is set, the plain table wins, then the pageable table, then
      // the transaction table.
      ContentTableDef contentTableDef = null;
      if (contentCellDef.getTable() != null) 
        contentTableDef = contentCellDef.getTable();
      else if (contentCellDef.getPageableTable() != null) 
        contentTableDef = contentCellDef.getPageableTable();
      else 
        contentTableDef = contentCellDef.getTransactionTable();
      ElementProcessor processor = ElementProcessorFactory.getInstance().getElementProcessor(contentTableDef);
      // These two log lines bracket the table processor call, so their timestamps show how long
      // building the table took.
      Log.info.msg("UIProviderManager","createContentCell#1" + ", timestamp: " +  System.currentTimeMillis());
      ContentViewElement element = processor.createElement(this, contentViewName, contentCellDef, contentTableDef, cellViewContext, plugin);
      Log.info.msg("UIProviderManager","createContentCell#2" + ", timestamp: " +  System.currentTimeMillis());
      // The processor's element is cast to ContentTable, so table processors must return one. A
      // table with zero rows is treated the same as a null element and falls through to the
      // no-data text.
      if (element != null && ((ContentTable) element).getRowCount() > 0)
      {
        contentCell = new ContentCell(cellLabel, element, contentCellDef.getColSpan(), contentCellDef.getRowSpan(), contentViewName, contentCellDef.getIndex(), contentCellDef.getWidth(), contentCellDef.getHeight(), contentCellDef.getGridwidth(), contentCellDef.getGridheight(), contentCellDef.getGridx(), contentCellDef.getGridy(), cellViewContext);
      }
      else
      {
        String noDataMessage = null;
        ContentTable ctable = (ContentTable) element;
        // When aggregate inserted rows were removed from the result, the second no-data message is
        // shown instead of the normal one. This lets the view tell that case apart from a plain
        // empty result.
        if (ctable != null && ctable.getResultData() != null && ctable.getResultData().isAggregateInsertedRowsRemoved() == true)
        {
          noDataMessage = UIMetadata.getString(contentTableDef.getNoDataMessage2());
        }
        else
          noDataMessage = UIMetadata.getString(contentTableDef.getNoDataMessage());
        // With no no-data message configured, contentCell stays null and the empty table yields no
        // cell at all.
        if (noDataMessage != null)
        {
          ContentText contentText = new ContentText();
          ArrayList list = new ArrayList();
          list.add(new ContentTextCell(null, noDataMessage));

          // The cell width is turned into a string and used as the width of the single text
          // column. For example, a width of 300 becomes "300".
          ContentTextColumn textColumn = new ContentTextColumn(String.valueOf(contentCellDef.getWidth()), null, list);

          contentText.addColumn(textColumn);
          contentCell = new ContentCell(cellLabel, contentText, contentCellDef.getColSpan(), contentCellDef.getRowSpan(), contentViewName, contentCellDef.getIndex(), contentCellDef.getWidth(), contentCellDef.getHeight(), contentCellDef.getGridwidth(), contentCellDef.getGridheight(), contentCellDef.getGridx(), contentCellDef.getGridy(), cellViewContext);
        }
      }
    }
    // This can be null when the chosen element comes back null, when a table is empty and has no
    // no-data message, or when a chart has neither a dataset nor a message. A definition that sets
    // none of the handled kinds also gives null. Callers must accept a null cell.
    return contentCell;
  }
}
