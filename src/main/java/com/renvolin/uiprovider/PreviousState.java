package com.renvolin.uiprovider;

import com.renvolin.admin.ContentView;
import com.renvolin.admin.ViewContext;

import java.io.Serializable;

/**
 * Keeps the previous state of a view.
 * The state consists of the view name, the view context and the view's previous state itself.
 *
 */
public class PreviousState implements Serializable {
  /**
   * Each state links to the one before it, which forms a chain of views that can be walked back.
   */
  private String _viewName;
  private ViewContext _viewContext;
  private PreviousState _previousState;

  public PreviousState(ContentView contentView) {
    _viewName = contentView.getName();
    _viewContext = contentView.getViewContext();
    _previousState = (PreviousState) contentView.getPreviousState();
  }

  /**
   * Rebuilds the view from its name and context, and gives it this state's predecessor so that
   * navigating back can keep going.
   */
  public ContentView restore(String userID) {
    ContentView contentView = UIProviderManager.getInstance().createContentView(_viewName, _viewContext, _previousState, userID);
    contentView.setPreviousState(_previousState);
    return contentView;
  }

  public String getViewName() {
    return _viewName;
  }

  public PreviousState getPreviousState() {
    return _previousState;
  }

  public ViewContext getViewContext() {
    return _viewContext;
  }
}
