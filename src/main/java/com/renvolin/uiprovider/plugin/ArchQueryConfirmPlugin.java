package com.renvolin.uiprovider.plugin;

import com.renvolin.admin.ContentView;
import com.renvolin.admin.ViewContext;
import com.renvolin.admin.WindowViewPane;
import com.renvolin.uiprovider.BaseFormPlugin;
import com.renvolin.uiprovider.ContentTabbedViewDef;
import com.renvolin.uiprovider.UIProviderManager;

/**
 * This plugin is used to handle the confirm result in ArchQuery test view.
 * For yes confirm, the original view will be opened with query result.
 * For no confirm, the cancel loading view will be opened.
 *
 */
public class ArchQueryConfirmPlugin extends BaseFormPlugin
{
  /**
   * For no confirm, the "View.ArchQuery.CancelLoading" view will be opened.
   * The original window view name will be retrieved from the query context.
   * It will be closed if it was a window view.
   *
   * @return content view for "View.ArchQuery.CancelLoading"
   */
  public Object  noAction()
  {
    ViewContext viewContext = new ViewContext(getContentView().getViewContext());
    // Set by ArchQueryTestProcessor only when the original view was a window view.
    String windowViewName = (String) viewContext.getQueryContext().get("ORIGINAL_WINDOW_VIEW");

    String viewName = "View.ArchQuery.CancelLoading";
    ContentView contentView = createContentView(viewName, viewContext);

    if (windowViewName != null)
    {
      // The confirm prompt ran in a window here, so that window is closed when cancel loading
      // opens.
      contentView.setCloseWindow(true);
    }

    return contentView;
  }

  /**
   * For yes confirm, the original non-window or window view (registered in query context)
   * will be opened based on the query context. If window view was opened, the confirm
   * window will be closed.
   *
   * @return content view or window view pane
   */
  public Object yesAction()
  {
    ViewContext viewContext = new ViewContext(getContentView().getViewContext());

    // Makes ArchQueryTestProcessor return no redirect on the next pass, so the confirm view does
    // not come back in a loop.
    viewContext.getParameters().put("confirm", "false");
    String viewName = (String) viewContext.getQueryContext().get("ORIGINAL_VIEW");
    String windowViewName = (String) viewContext.getQueryContext().get("ORIGINAL_WINDOW_VIEW");

    // ORIGINAL_VIEW is checked first; the processor stores one of the two keys, never both.
    if (viewName != null)
    {
      Object viewDef = UIProviderManager.getInstance().getUIMetaData().getContentViewDefByName(viewName);
      // Tabbed view definitions have to be built through createTabbedContentView.
      if (viewDef instanceof ContentTabbedViewDef)
      {
        return createTabbedContentView(viewName, viewContext);
      }

      return createContentView(viewName, viewContext);
    }
    else if (windowViewName != null)
    {
      WindowViewPane windowViewPane = createWindowView(windowViewName, viewContext);
      windowViewPane.setCloseWindow(true);
      return windowViewPane;
    }
    else
    {
      // With neither key in the query context the user stays on the confirm panel.
      return getContentView();
    }
  }

  /**
   * Get window view pane for specified windowViewName and viewContext.
   *
   * @param contentViewName content view name
   * @param viewContext view context
   * @return window view pane
   */
  private WindowViewPane createWindowView(String contentViewName, ViewContext viewContext)
  {
    return UIProviderManager.getInstance().getWindowView(contentViewName, viewContext);
  }
}
