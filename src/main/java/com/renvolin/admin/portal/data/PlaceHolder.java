package com.renvolin.admin.portal.data;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Represents the place holders( table cells) in the portal structure.
 */
public class
	PlaceHolder
extends PortalBase
implements ContentContainer, Serializable
{
  /* Width as percent value. */
	private int	widthPercent;

  /**
   * Cells keep their content in insertion order, which is the drawing order.
   */
  private ArrayList	content = new ArrayList();

	public PlaceHolder() {
	}

	/**
   * Returns width as percent value.
   */
	public int getWidthPercent() {
    return widthPercent;
  }

  /**
   * Sets width as percent value.
   */
  public void setWidthPercent(int widthPercent) {
    // Stored as given; no check that it lies within 0 to 100.
    this.widthPercent = widthPercent;
  }

	/**
   * Return how many Content objects this bean has.
   */
  public int getContentCount() {
    return content.size();
  }

  /**
   * Returns a Content at a specified index.
   */
  public Content getContentAt(int idx) {
    // Throws IndexOutOfBoundsException for idx outside 0 to getContentCount() - 1.
    return (Content) content.get(idx);
  }

  /**
   * Add a Content object to the placeholder.
   */
  public void addContent(Content aContent) {
    content.add(aContent);
  }

  /**
   * Remove a Content object from the placeholder.
   */
  public void removeContent(Content aContent) {
    // Removes only the first equal element; a missing element is ignored.
    content.remove(aContent);
  }

  /**
   * Remove all Content objects.
   */
  public void removeAllContents() {
    content.clear();
  }
}
