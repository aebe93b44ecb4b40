package com.renvolin.admin.portal.data;

import java.io.Serializable;

/**
 * Represents Portal in the portal structure.
 */
public class
	Portal
extends PortalBase
implements ContentContainer, Serializable
{
  private String name;
  private String webAppName;
  private String uri;

	private Desktop desktop;
  /**
   * Single content slot, independent of desktop; a portal holds at most one content item.
   */
  private Content content;

  public Portal()	{
  }

  public Portal(String name, String webAppName, String uri, String toolTip, int uniqueID) {
		super(name, toolTip, uniqueID);

    // Name is also passed up as the title, so both start equal but are set separately afterwards.
    this.name = name;
    this.webAppName = webAppName;
    this.uri = uri;
  }

  /**
   * Sets the Name of the portal.
   */
  public void setName(String name) {
    this.name = name;
  }

  /**
   * Returns the Name of the portal.
   */
  public String getName() {
    return name;
  }

  /**
   * Sets the WebAppName of the portal.
   */
  public void setWebAppName(String webAppName) {
    this.webAppName = webAppName;
  }

  /**
   * Returns the WebAppName of the portal.
   */
  public String getWebAppName() {
    return webAppName;
  }

  /**
   * Returns desktop.
   */
  public Desktop getDesktop() {
    return desktop;
  }

  /**
   * Sets the desktop.
   */
  public void setDesktop(Desktop desktop) {
    this.desktop = desktop;
  }

	/**
   * Returns the uri of the portal.
   */
  public String getUri() {
    return uri;
  }

  /**
   * Sets the uri of the portal.
   */
  public void setUri(String uri) {
    this.uri = uri;
  }

  /**
   * Return how many Content objects the bean has.
   */
  public int getContentCount() {
		// Count is 1 when content is set and 0 otherwise.
		if (content != null) {
			return 1;
		} else {
			return 0;
		}
  }

  /**
   * Returns a content at a specified index.
   */
  public Content getContentAt(int idx) {
		// Index is ignored; the single content, or null, is returned for any idx.
		return content;
  }

  /**
   * Add a content object to the content.
   */
  public void addContent(Content aContent) {
		// Replaces any existing content rather than appending.
		content = aContent;
  }

  /**
   * Remove a content object from the content.
   */
  public void removeContent(Content aContent) {
		// Clears the content whatever argument is passed.
		content = null;
  }

  /**
   * Remove all content.
   */
  public void removeAllContents() {
		content = null;
  }
}
