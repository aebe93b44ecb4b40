package com.renvolin.admin.portal.data;

import com.renvolin.admin.resource.ResourceManager;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Represents Book in the portal structure.
 */
public class
	Book
extends PortalBase
implements Content, ContentContainer, Serializable
{
  /**
   * Resolved once when the class loads, so every Book title shares the same localized prefix.
   */
  private static final String TITLE_PREFIX = ResourceManager.MESSAGE_RESOURCE.getText("CODE.Portal.Book");

  protected ArrayList	content = new ArrayList();

  public Book()	{
  }

  public Book(String title, String toolTip, int uniqueID) {
    super(title, toolTip, uniqueID);

    // Prefixed title is set only here; the no-arg constructor leaves it null.
    super.setPrefixedTitle(TITLE_PREFIX + ": " + title);
  }

  /**
   * Return how many Content objects the bean has.
   */
  public int getContentCount() {
    return content.size();
  }

  /**
   * Returns a content at a specified index.
   */
  public Content getContentAt(int idx) {
    // Throws IndexOutOfBoundsException when idx is outside 0 to getContentCount() - 1.
    return (Content) content.get(idx);
  }

  /**
   * Add a content object to the content.
   */
  public void addContent(Content aContent) {
    content.add(aContent);
  }

  /**
   * Remove a content object from the content.
   */
  public void removeContent(Content aContent) {
    // Removes only the first equal element; a missing element is ignored.
    content.remove(aContent);
  }

  /**
   * Remove all content.
   */
  public void removeAllContents() {
    content.clear();
  }
}
