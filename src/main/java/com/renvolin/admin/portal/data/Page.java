package com.renvolin.admin.portal.data;

import com.renvolin.admin.resource.ResourceManager;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Represents Page in the portal structure.
 */
public class
	Page
extends PortalLayoutBase
implements Content, ContentContainer, Serializable
{
  /**
   * Resolved once at class load and shared by every Page title.
   */
  private static final String TITLE_PREFIX = ResourceManager.MESSAGE_RESOURCE.getText("CODE.Portal.Page");

  protected ArrayList content = new ArrayList();

	public Page() {
	}

	public Page(String title, String toolTip, int uniqueID) {
		super(title, toolTip, uniqueID);

    // Only this constructor sets the prefixed title; the no-arg one leaves it null.
    setPrefixedTitle(TITLE_PREFIX + ": " + title);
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
    // Throws IndexOutOfBoundsException for idx outside 0 to getContentCount() - 1.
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
