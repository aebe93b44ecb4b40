/*
 * Keeps one entry of a view history: a list of view definitions, the tree selection that goes with
 * them, and links to the previous and next entries of a doubly linked list. Each setter assigns
 * only its own link, so the caller must set both directions to join two entries. clean() cuts this
 * entry's links and empties its views.
 */
package com.renvolin.admin.client;

import java.io.Serializable;
import java.util.Vector;

public abstract class ViewTracker implements Serializable
{
  // -------------------------------------------------------------------------
  // Data
  // -------------------------------------------------------------------------
  // a double linked history list
  protected ViewTracker previous;

  protected ViewTracker next;

  // views for this tracker
  private Vector views = new Vector();

  protected TreeViewData selectedTreeData;

  // -------------------------------------------------------------------------
  // Constructor
  // -------------------------------------------------------------------------
  public ViewTracker()
  {
  }

  /**
   * Create a tracker for the given views.
   */
  public ViewTracker(Vector viewsIn)
  {
    // A null argument leaves the tracker with no views. Otherwise the elements are copied into
    // this tracker's own Vector, so later changes to viewsIn do not reach it.
    if (viewsIn != null)
    {
      views.addAll(viewsIn);
    }
  }

  /**
   * Only this side of the link is set; the other tracker's previous link is left as it was.
   */
  public void setNext(ViewTracker nextViewTracker)
  {
    next = nextViewTracker;
  }

  public ViewTracker getNext()
  {
    return next;
  }

  public void setPrevious(ViewTracker previousViewTracker)
  {
    previous = previousViewTracker;
  }

  public TreeViewData getSelectedTreeData()
  {
    return selectedTreeData;
  }

  public void setSelectedTreeData(TreeViewData selectedTreeData)
  {
    this.selectedTreeData = selectedTreeData;
  }

  public ViewTracker getPrevious()
  {
    return previous;
  }

  // -------------------------------------------------------------------------
  // Methods
  // -------------------------------------------------------------------------
  public void addView(Object viewDef)
  {
    views.add(viewDef);
  }

  public void removeView(Object viewDef)
  {
    // Duplicates can be added, and Vector.remove(Object) drops only the first equal element.
    views.remove(viewDef);
  }

  public void removeAllViews()
  {
    views.removeAllElements();
  }

  public void clean()
  {
    // The neighbours still point at this tracker after clean(), because only this side's links are
    // cleared.
    previous = null;
    next = null;
    removeAllViews();
  }

  public Object[] getViewDefs()
  {
    // Returns a new array each call, so callers can change it without touching the tracker; views
    // added later do not show up in an earlier result.
    Object[] viewDefs = new Object[views.size()];
    for (int i = 0; i < views.size(); i++)
    {
      viewDefs[i] = views.get(i);
    }

    return viewDefs;
  }

  public int getViewCount()
  {
    return views.size();
  }

}
