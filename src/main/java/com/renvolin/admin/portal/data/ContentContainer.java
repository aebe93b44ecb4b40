package com.renvolin.admin.portal.data;

/**
 * This interface represents a container that holds content.
 */
public interface ContentContainer {
	/**
	 * Returns number of items.
	 */
	public int getContentCount();

	/**
	 * Returns a content item at specified position.
	 */
	public Content getContentAt(int idx);

	/**
	 * Adds a content item.
	 */
	public void addContent(Content aContent);

	/**
	 * Removes a content item.
	 */
	public void removeContent(Content aContent);

	/**
	 * Clears all content items.
	 */
	public void removeAllContents();
}
