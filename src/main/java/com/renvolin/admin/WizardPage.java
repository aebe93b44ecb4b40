/*
 * Holds an ordered list of content view names making up one wizard page; setContentViews appends
 * to that list and does not replace it.
 */
package com.renvolin.admin;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WizardPage implements Serializable
{
  private java.util.List _contentViews = new ArrayList();

  public void addWizardPage(String contentView)
  {
    _contentViews.add(contentView);
  }

  /**
   * Appends every entry, so repeated calls accumulate; a null argument makes ArrayList.addAll
   * throw NullPointerException.
   */
  public void setContentViews(List contentViews)
  {
    _contentViews.addAll(contentViews);
  }

  public List getContentViews()
  {
    return _contentViews;
  }
}
