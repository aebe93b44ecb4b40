package com.renvolin.uiprovider;
import com.renvolin.admin.BannerViewPane;
import com.renvolin.admin.ContentCell;
import com.renvolin.admin.ContentForm;
import com.renvolin.admin.ContentText;
import com.renvolin.admin.ContentTextCell;
import com.renvolin.admin.ContentTextColumn;
import com.renvolin.admin.ContentView;
import com.renvolin.admin.ContentViewData;
import com.renvolin.admin.ContentViewEditor;
import com.renvolin.admin.ContentViewPane;
import com.renvolin.admin.MenuBarDef;
import com.renvolin.admin.MenuDef;
import com.renvolin.admin.MenuItemDef;
import com.renvolin.admin.Operation;
import com.renvolin.admin.SelectionContextCellObject;
import com.renvolin.admin.TimeSpanDef;
import com.renvolin.admin.ToolBarDef;
import com.renvolin.admin.TreeView;
import com.renvolin.admin.TreeViewPane;
import com.renvolin.admin.UIProviderRequestResponse;
import com.renvolin.admin.ViewContext;
import com.renvolin.admin.WindowViewPane;
import com.renvolin.admin.WizardPage;
import com.renvolin.admin.WizardViewPane;
import com.renvolin.configuration.ConfigurationManager;
import com.renvolin.license.License;
import com.renvolin.util.Log;
import com.renvolin.util.Util;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UIProviderManager{

  protected ContentView createContentView(ContentViewDef contentViewDef,
                                          ViewContext viewContext,
                                          PreviousState previousState,
                                          String userID){
    try{
        ContextProcessor cp = contentViewDef.getContextProcessor();
        if (cp != null) {
          cp.setOriginalViewName(contentViewDef.getName());
          cp.setWindowView(false);
          // A context processor may send the request to another view; the name comparison stops a
          // processor that names its own view from recursing forever, though two views that
          // redirect to each other still would.
          String viewName = cp.getRedirectViewName(viewContext);
          if (viewName != null && !viewName.equals(contentViewDef.getName())) {
            return createContentView(viewName, viewContext, previousState, userID);
          }
          // The processor may hand back a different context object, and everything below uses the
          // returned one.
          viewContext = cp.process(viewContext);
        }
      // Both query and chart caches are emptied here and again in the finally block, so every view
      // build starts and ends with no cached results; cells built inside this call can share
      // entries, but nothing carries over between calls.
      QueryCacheManager.getInstance().clearCache();
      ChartUtil.clearCache();

      // carry the selection made in the source view's cell over into the query context
      Map selectionContext = viewContext.getSelectionContext();
      if (selectionContext != null){
        String sourceViewName = viewContext.getContentViewMetadataName();
        // The selection only makes sense relative to the view it was made in, so that view's
        // definition must still exist; if it is missing, the whole content view comes back null
        // rather than a view built without the selection.
        ContentViewDef sourceContentViewDef = (ContentViewDef) getUIMetaData().getContentViewDefByName(sourceViewName);
        if (sourceContentViewDef == null){
          Log.err.msg("UIProviderManager", "SelectionContext != null but source view is undefined. Current ContentViewDef: " + contentViewDef.getName() + " source ContentViewDef: " + sourceViewName);
          return null;
        }
        int cellIndex = viewContext.getCellIndex();
        // Without the cell index there is no way to tell which kind of cell produced the
        // selection, so this is treated as fatal and null is returned.
        if (cellIndex == ViewContext.CELL_INDEX_UNDEF){
          Log.err.msg("UIProviderManager", "SelectionContext != null but cell index is undefined. Current ContentViewDef: " + contentViewDef.getName() + " source ContentViewDef: " + sourceViewName);
          return null;
        }
        // The cell index comes from the source view, not the view being built, so it must index
        // into the source view's cell list; an index past that list's end throws here, and the
        // finally block still clears the caches.
        ContentCellDef cellDef = (ContentCellDef) sourceContentViewDef.getCells().get(cellIndex);
        if (cellDef.getTable() != null || cellDef.getCustomTable() != null || cellDef.getTransactionTable() != null){
          viewContext.getQueryContext().putAll(selectionContext);
        }
        else if (cellDef.getPageableTable() != null){
          cellDef.getPageableTable();
          viewContext.getQueryContext().putAll(selectionContext);
        }
        else if (cellDef.getContentMap() != null){
          cellDef.getContentMap();
        }
        else if (cellDef.getTreeTable() != null){
          ContentTreeTableDef contentTreeTableDef = cellDef.getTreeTable();
          Iterator selectionIter = selectionContext.values().iterator();
          int col;
          SelectionContextCellObject co;
          while (selectionIter.hasNext()){
            co = (SelectionContextCellObject) selectionIter.next();
            co.getRow();
            col = co.getColumn();
            // Only a selection in the first column of a tree table becomes query context, and only
            // the first such selection is used. Its value goes under the context key of the first
            // key column of the first table, so that table must have at least one key column.
            if (col == 0){
              ContentTableDef contentTableDef = (ContentTableDef) contentTreeTableDef.getTableDefList().iterator().next();
              ContentColumnDef columnDef = (ContentColumnDef) contentTableDef.getKeyColumns().get(0);
              String contextKey = columnDef.getContextKey();
              String cellValue = (String) co.getCellValue();
              viewContext.getQueryContext().put(contextKey, cellValue);
              break;
            }
          }
        }
        else if (cellDef.getChart() != null){
          ContentChartDef chartDef = cellDef.getChart();
          // A chart selection is expected to carry its series under the key "SeriesName"; if that
          // key is absent, the chart's context key is set to null rather than left out.
          String seriesName = (String) selectionContext.get("SeriesName");
          String contextKey = chartDef.getContextKey();
          viewContext.getQueryContext().put(contextKey, seriesName);
        }
      }
      // The selection is cleared once it has been folded into the query context, so the same
      // selection is not applied again when this context is passed on to other views.
      viewContext.setSelectionContext(null);
      // From here on the context belongs to the view being built, and a later drill-down will
      // treat this view as its source.
      viewContext.setContentViewMetadataName(contentViewDef.getName());
      String windowTitle = Util.resolveVariables(UIMetadata.getString(contentViewDef.getWindowTitle()), viewContext.getQueryContext(), null);
      ContentView contentView = new ContentView(contentViewDef.getName(), contentViewDef.isTimeSensitive(), contentViewDef.getTargetViewPaneName(), null, windowTitle, contentViewDef.getWidth(), contentViewDef.getHeight(), contentViewDef.getRefreshSeconds(), contentViewDef.isAutoRefreshDisabled(), contentViewDef.isCreateComparisonView());
      contentView.setColumnSpan(contentViewDef.getColumnSpan());
      contentView.setViewContext(viewContext);
      BaseFormPlugin plugin = contentViewDef.createPlugin(contentView, userID);
      contentView.setPreviousState( previousState );

      int nCells = 0;
      ContentCell errorCell = null;

      Iterator cellIter = contentViewDef.getCells().iterator();
      int cellIndex = 0;
      while (cellIter.hasNext()){
        ContentCellDef contentCellDef = (ContentCellDef) cellIter.next();
        // Each cell gets its own copy of the context so a cell that edits its context does not
        // change what later cells see.
        ViewContext cellViewContext = new ViewContext(viewContext); // ViewContexts should be unique for each cell
        cellViewContext.setCellIndex(cellIndex);
        ContentCell contentCell = null;
        // The label shown is resolved from the localized string, while the id below uses the
        // English string, so the id stays the same whatever the user's locale.
        String cellLabel = Util.resolveVariables(UIMetadata.getString(contentCellDef.getLabel()), cellViewContext.getEntityContext(), cellViewContext.getQueryContext());
        String cellId = Util.resolveVariables(UIMetadata.getENString(contentCellDef.getLabel()), cellViewContext.getEntityContext(), cellViewContext.getQueryContext());
        try{
          if (contentCellDef.getForm() != null){
            ContentForm form = plugin.createForm(contentCellDef.getForm(), contentView);
            contentCell = new ContentCell(cellLabel,
                                          form,
                                          contentCellDef.getColSpan(),
                                          contentCellDef.getRowSpan(),
                                          contentViewDef.getName(),
                                          contentCellDef.getIndex(),
                                          contentCellDef.getWidth(),
                                          contentCellDef.getHeight(),
                                          contentCellDef.getGridwidth(),
                                          contentCellDef.getGridheight(),
                                          contentCellDef.getGridx(),
                                          contentCellDef.getGridy(),
                                          cellViewContext);
          }
          else if (contentCellDef.getContentViewEditor() != null){
            ContentViewEditor editor = plugin.createContentViewEditor(contentCellDef.getContentViewEditor(), contentView);
            contentCell = new ContentCell(cellLabel,
                                          editor,
                                          contentCellDef.getColSpan(),
                                          contentCellDef.getRowSpan(),
                                          contentViewDef.getName(),
                                          contentCellDef.getIndex(),
                                          contentCellDef.getWidth(),
                                          contentCellDef.getHeight(),
                                          contentCellDef.getGridwidth(),
                                          contentCellDef.getGridheight(),
                                          contentCellDef.getGridx(),
                                          contentCellDef.getGridy(),
                                          cellViewContext);
          }
          else{
            contentCell = createContentCell(cellLabel, contentCellDef, contentViewDef.getName(), cellViewContext, plugin);
            // Only generic cells feed their query context back into the shared view context, and
            // the map is copied first. Later cells therefore see context values added by earlier
            // generic cells, so cell order in the definition matters.
            viewContext.setQueryContext(new HashMap(cellViewContext.getQueryContext()));
          }

          if (contentCell != null){
            contentCell.setId(cellId);
          }
        }
        catch (Throwable t){
          Log.recordException(t, "UIProviderManager");
          // Only the first failure before any cell succeeds gets an error cell, and that cell is
          // shown only if no cell succeeds at all, so a view with one good cell never shows the
          // message.
          if (nCells == 0 && errorCell == null){
            errorCell = createErrorMessageCell(cellLabel, contentCellDef, contentViewDef.getName(), cellViewContext, BaseFormPlugin.getString("CODE.UIProviderManager.NoDataAvailable"));
          }
        }
        if (contentCell != null){
          contentView.addCell(contentCell);
          nCells++;
        }
        cellIndex++;
      }

      if (nCells == 0 && errorCell != null){
        contentView.addCell(errorCell);
      }

      // The finished view is whatever the plugin returns, not necessarily the contentView built
      // here, so the plugin has the last word on the result.
      return plugin.initView();
    }
    finally{
      QueryCacheManager.getInstance().clearCache();
      ChartUtil.clearCache();
    }
  }


  /**
   * Builds an editor from a view's cells, handling failures the same way as createContentView.
   * Editor cells do not feed their query context back into the shared context, and nested editor
   * cells fall through to the generic path.
   */
  public ContentViewEditor createContentViewEditor(ContentView contentView,
                                                   BaseFormPlugin plugin,
                                                   ViewContext viewContext,
                                                   ContentViewEditorDef contentViewEditorDef,
                                                   ContentViewDef contentViewDef){
    ContentViewEditor editor = new ContentViewEditor(contentViewEditorDef.getWidth(), contentViewEditorDef.getHeight());
    int nCells = 0;
    ContentCell errorCell = null;

    Iterator cellIter = contentViewDef.getCells().iterator();
    int cellIndex = 0;
    while (cellIter.hasNext()){
      ContentCellDef contentCellDef = (ContentCellDef) cellIter.next();
      ViewContext cellViewContext = new ViewContext(viewContext); // ViewContexts should be unique for each cell
      cellViewContext.setCellIndex(cellIndex);
      ContentCell contentCell = null;
      String cellLabel = Util.resolveVariables(UIMetadata.getString(contentCellDef.getLabel()), cellViewContext.getEntityContext(), cellViewContext.getQueryContext());
      String cellId = Util.resolveVariables(UIMetadata.getENString(contentCellDef.getLabel()), cellViewContext.getEntityContext(), cellViewContext.getQueryContext());
      try{
        if (contentCellDef.getForm() != null){
          ContentForm form = plugin.createForm(contentCellDef.getForm(), contentView);
          contentCell = new ContentCell(cellLabel,
                                        form,
                                        contentCellDef.getColSpan(),
                                        contentCellDef.getRowSpan(),
                                        contentViewDef.getName(),
                                        contentCellDef.getIndex(),
                                        contentCellDef.getWidth(),
                                        contentCellDef.getHeight(),
                                        contentCellDef.getGridwidth(),
                                        contentCellDef.getGridheight(),
                                        contentCellDef.getGridx(),
                                        contentCellDef.getGridy(),
                                        cellViewContext);
        }
        else{
          contentCell = createContentCell(cellLabel, contentCellDef, contentViewDef.getName(), cellViewContext, plugin);
        }
      }
      catch (Throwable t){
        Log.recordException(t, "UIProviderManager");
        if (nCells == 0 && errorCell == null){
          errorCell = createErrorMessageCell(cellLabel, contentCellDef, contentViewDef.getName(), cellViewContext, BaseFormPlugin.getString("CODE.UIProviderManager.NoDataAvailable"));
        }
      }
      if (contentCell != null){
        contentCell.setId(cellId);
        editor.addCell(contentCell);
        nCells++;
      }
      cellIndex++;
    }

    if (nCells == 0 && errorCell != null){
      editor.addCell(errorCell);
    }

    return editor;
  }


  /**
   * Builds a single text cell that shows the message and takes its size and grid position from the
   * failed cell's definition, so it fills the same slot in the layout.
   */
  private ContentCell createErrorMessageCell(String cellLabel, ContentCellDef contentCellDef, String contentViewName, ViewContext cellViewContext, String message){
    ContentCell contentCell = null;
    ContentText contentText = new ContentText();
    ArrayList list = new ArrayList();
    list.add(new ContentTextCell(null, message));
    ContentTextColumn textColumn = new ContentTextColumn(String.valueOf(contentCellDef.getWidth()), null, list);
    contentText.addColumn(textColumn);
    contentCell = new ContentCell(cellLabel,
                                  contentText,
                                  contentCellDef.getColSpan(),
                                  contentCellDef.getRowSpan(),
                                  contentViewName,
                                  contentCellDef.getIndex(),
                                  contentCellDef.getWidth(),
                                  contentCellDef.getHeight(),
                                  contentCellDef.getGridwidth(),
                                  contentCellDef.getGridheight(),
                                  contentCellDef.getGridx(),
                                  contentCellDef.getGridy(),
                                  cellViewContext);
    return contentCell;
  }


  /**  Returns a WindowViewPane matching the windowViewName argument.
   *  @param windowViewName the name of the WindowViewPane requested
   *  @param viewContext the initial View Context for the WindowViewPane
   *  @return a WindowViewPane
   */
  public WindowViewPane getWindowView(String windowViewName, ViewContext viewContext){
    WindowViewDef windowViewDef = (WindowViewDef) getUIMetaData().getWindowViewDefByName(windowViewName);
    if (windowViewDef == null){
      return null;
    }
		ContextProcessor cp = windowViewDef.getContextProcessor();
		if (cp != null) {
		  cp.setOriginalViewName(windowViewName);
      cp.setWindowView(true);
      String viewName = cp.getRedirectViewName(viewContext);
      if (viewName != null && !viewName.equals(windowViewDef.getName())) {
        return getWindowView(viewName, viewContext);
      }
			viewContext = cp.process(viewContext);
		}
    String contextQuery = windowViewDef.getContextQuery();
    // With no context at all, the window falls back to the default infrastructure and has no time
    // context. A context query is run only when a context was supplied.
    if (viewContext == null){
      Map queryContext = new HashMap();
      queryContext.put("infrastructureID", ConfigurationManager.getInstance().getDefaultInfrastructureName());
      viewContext = new ViewContext();
      viewContext.setQueryContext(queryContext);
      viewContext.setTimeContext((TimeContext) null);
    }
    else if (contextQuery != null){
      // The query's result replaces the whole query context, so keys not returned by the query are
      // lost.
      ContextQuery query = (ContextQuery) createQueryInstance(contextQuery, viewContext.getTimeContext(), viewContext.getContextMap());
      Map newContext = query.executeContextQuery();
      viewContext.setQueryContext(newContext);
    }
    WindowViewPane windowViewPane = new WindowViewPane(windowViewDef.getName(),
                                                       Util.resolveVariables(UIMetadata.getString(windowViewDef.getTitle()), viewContext.getQueryContext(), null),
                                                       windowViewDef.isFixedTitle(),
                                                       windowViewDef.getWhere(),
                                                       windowViewDef.getType(),
                                                       windowViewDef.getLayoutRows(),
                                                       windowViewDef.getX(),
                                                       windowViewDef.getY(),
                                                       windowViewDef.getHeight(),
                                                       windowViewDef.getWidth(),
                                                       windowViewDef.isCenterOnScreen(),
                                                       windowViewDef.isModal(),
                                                       windowViewDef.getIntervalContext(),
                                                       windowViewDef.isDisableToolbar(),
                                                       windowViewDef.isDisableMenubar(),
                                                       windowViewDef.isDisableTimeContextControl());
    windowViewPane.setViewContext(viewContext);
    List tsList = windowViewDef.getTimeSpanList();
    if (tsList != null){
      // Time span and refresh entries are copied with their labels localized, so the definition's
      // lists stay unchanged.
      List list = new ArrayList();
      Iterator iter = tsList.iterator();
      while (iter.hasNext()){
        TimeSpanDef ts = (TimeSpanDef) iter.next();
        TimeSpanDef newTs = new TimeSpanDef(UIMetadata.getString(ts.getLabel()), ts.getMilliseconds());
        list.add(newTs);
      }
      windowViewPane.setTimeSpanList(list);
    }
    tsList = windowViewDef.getRefreshList();
    if (tsList != null){
      List list = new ArrayList();
      Iterator iter = tsList.iterator();
      while (iter.hasNext()){
        TimeSpanDef ts = (TimeSpanDef) iter.next();
        TimeSpanDef newTs = new TimeSpanDef(UIMetadata.getString(ts.getLabel()), ts.getMilliseconds());
        list.add(newTs);
      }
      windowViewPane.setRefreshList(list);
    }
    Iterator iter = windowViewDef.getViewPanes().iterator();
    while (iter.hasNext()){
      Object o = iter.next();
      if (o instanceof BannerViewPaneDef){
        BannerViewPaneDef b = (BannerViewPaneDef) o;
        BannerViewPane bannerViewPane = new BannerViewPane(b.getName(),
                                                           b.getX(),
                                                           b.getY(),
                                                           b.getWidth(),
                                                           b.getHeight(),
                                                           b.getClassName());
        bannerViewPane.setKeyValues(b.getKeyValues());
        bannerViewPane.setViewContext(viewContext);
        windowViewPane.addViewPane(bannerViewPane);
      }
      else if (o instanceof ContentViewPaneDef){
        ContentViewPaneDef c = (ContentViewPaneDef) o;
        ContentViewPane contentViewPane = new ContentViewPane(c.getName(),
                                                               c.getX(),
                                                               c.getY(),
                                                               c.getWidth(),
                                                               c.getHeight());
        windowViewPane.addViewPane(contentViewPane);
        if (c.getContentViewName() != null){
          String contentViewName = c.getContentViewName();
          ContentViewData contentViewData = new ContentViewData(contentViewName, viewContext);
          contentViewData.setTabbedView(false);
          contentViewPane.setContentViewData(contentViewData);
        }
        else if (c.getTabbedViewName() != null){
          String tabbedViewName = c.getTabbedViewName();
          ContentViewData contentViewData = new ContentViewData(tabbedViewName, viewContext);
          contentViewData.setTabbedView(true);
          contentViewPane.setContentViewData(contentViewData);
        }
        else if (c.getPluginName() != null){
          String pluginName = c.getPluginName();
          // If the plugin returns neither kind of definition, the pane still gets view data, but
          // with a null view name.
          Object obj = getViewFromPlugin(pluginName, viewContext);
          String viewName = null;
          boolean isTabbedView = false;
          if (obj instanceof ContentViewDef){
            viewName = ((ContentViewDef) obj).getName();
          }
          else if (obj instanceof ContentTabbedViewDef){
            viewName = ((ContentTabbedViewDef) obj).getName();
            isTabbedView = true;
          }
          ContentViewData contentViewData = new ContentViewData(viewName, viewContext);
          contentViewData.setTabbedView(isTabbedView);
          contentViewPane.setContentViewData(contentViewData);
        }
      }
      else if (o instanceof TreeViewPaneDef){
        TreeViewPaneDef t = (TreeViewPaneDef) o;
        TreeViewPane treeViewPane = new TreeViewPane(t.getSelectedTreeName(),
                                                     t.getName(),
                                                     t.getX(),
                                                     t.getY(),
                                                     t.getWidth(),
                                                     t.getHeight());
        Iterator treeViewIter = t.getTreeViewDefs().iterator();
        while (treeViewIter.hasNext()){
          TreeViewDef tvd = (TreeViewDef) treeViewIter.next();
          // Tree views the user has no permission for are left out of the pane altogether, not
          // shown as disabled.
          if (hasPermission(tvd.getRoles())){
            TreeView treeView = new TreeView(tvd.getName(),
                                             UIMetadata.getString(tvd.getTabLabel()),
                                             tvd.getDefaultNodeID(),
                                             tvd.getSelectedIndex());
            treeViewPane.addTreeView(treeView);
          }
        }
        treeViewPane.setViewContext(viewContext);
        windowViewPane.addViewPane(treeViewPane);
      }
      else if (o instanceof WizardViewPaneDef){
        WizardViewPaneDef w = (WizardViewPaneDef) o;
        WizardViewPane wizardViewPane = new WizardViewPane(w.getName(),
                                                           w.getX(),
                                                           w.getY(),
                                                           w.getWidth(),
                                                           w.getHeight());
        Iterator pageIter = w.getPageDefs().iterator();
        while (pageIter.hasNext()){
          WizardPageDef wpd = (WizardPageDef) pageIter.next();
          pageIter.hasNext();
          WizardPage wizardPage = new WizardPage();
          wizardPage.setContentViews(wpd.getContentViewRefs());
          wizardViewPane.addWizardPage(wizardPage);
        }
        wizardViewPane.setViewContext(viewContext);
        windowViewPane.addViewPane(wizardViewPane);
      }
      else if (o instanceof ToolBarDef){
        // Toolbars are passed through unchanged, while menu bars are rebuilt below so their labels
        // are localized.
        windowViewPane.addViewPane(o);
      }
      else if (o instanceof MenuBarDef){
        windowViewPane.addViewPane(resolveMenuBarDef((MenuBarDef)o));
      }
    }
    return windowViewPane;
  }

  /**
   * Makes a copy of the menu bar with localized labels at every level, so the shared definition is
   * never changed in place; a menu bar, or a menu, with a null list would throw.
   */
  private MenuBarDef resolveMenuBarDef(MenuBarDef menuBar){
    MenuBarDef newMenuBar = new MenuBarDef();
    newMenuBar.setName(menuBar.getName());
    List list = menuBar.getMenus();
    List newList = new ArrayList();
    Iterator iter = list.iterator();
    while (iter.hasNext()){
      MenuDef menuDef = (MenuDef) iter.next();
      newList.add(resolveMenuDef(menuDef));
    }
    newMenuBar.setMenus(newList);
    return newMenuBar;
  }
  
  private MenuDef resolveMenuDef(MenuDef menuDef){
    MenuDef newMenuDef = new MenuDef();
    newMenuDef.setName(menuDef.getName());
    newMenuDef.setLabel(UIMetadata.getString(menuDef.getLabel()));
    newMenuDef.setTearOff(menuDef.isTearOff());
    List list = menuDef.getMenuItems();
    List newList = new ArrayList();
    Iterator iter = list.iterator();
    while (iter.hasNext()){
      MenuItemDef menuItem = (MenuItemDef) iter.next();
      newList.add(resolveMenuItemDef(menuItem));
    }
    newMenuDef.setMenuItems(newList);
    return newMenuDef;
  }

  private MenuItemDef resolveMenuItemDef(MenuItemDef menuItem){
    MenuItemDef newMenuItem = new MenuItemDef();
    newMenuItem.setName(menuItem.getName());
    newMenuItem.setLabel(UIMetadata.getString(menuItem.getLabel()));
    newMenuItem.setIconName(menuItem.getIconName());
    newMenuItem.setMnemonic((char)menuItem.getMnemonic());
    newMenuItem.setActionClass(menuItem.getActionClass());
    Operation operation = menuItem.getOperation();
    newMenuItem.setOperation(resolveOperation(operation));
    return newMenuItem;
  }

  /**
   * A null operation stays null; otherwise only the label is localized and every other field is
   * copied as is.
   */
  private Operation resolveOperation(Operation operation){
    Operation newOperation = null;
    if (operation != null){
      newOperation = new Operation(operation.getName(),
                               UIMetadata.getString(operation.getLabel()),
                               operation.getContentViewName(),
                               operation.getWindowViewName(),
                               operation.getTabbedViewName(),
                               operation.getTargetViewPaneName(),
                               operation.getRequiredEntityQuery(),
                               operation.getParameters());
    }
    return newOperation;
  }

  /**
   * The expiration message is set once the current time reaches the license expiration date; if
   * there is no date, nothing expires.
   */
  private void checkEvalExpiration(UIProviderRequestResponse r){
    Date expirationDate = License.getInstance().getExpirationDate();
    if (expirationDate != null){
      long now = System.currentTimeMillis();
      if (now >= expirationDate.getTime()){
        r.setMsg(License.getInstance().getExpirationMsg());
      }
    }
  }

 
}
