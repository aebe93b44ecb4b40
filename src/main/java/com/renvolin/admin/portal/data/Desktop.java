package com.renvolin.admin.portal.data;

import java.io.Serializable;

/**
 * Represents Desktop in the portal structure.
 */
public class
	Desktop
extends PortalBase
implements ContentContainer, Serializable
{
  private Header	header;
  private Book	book;
  private Footer footer;
  /**
   * When true, DesktopView draws the book without its own title.
   */
  protected boolean moreThanOneBookOrPage = false;

  public Desktop()	{
  }

  public Desktop(String title, String toolTip, int uniqueID) {
		super(title, toolTip, uniqueID);
  }

  public Desktop(String title, String toolTip, int uniqueID, boolean moreThanOneBookOrPage) {
		super(title, toolTip, uniqueID);

		this.moreThanOneBookOrPage = moreThanOneBookOrPage;
  }

	public boolean isMoreThanOneBookOrPage() {
		return moreThanOneBookOrPage;
	}

	public void setMoreThanOneBookOrPage(boolean moreThanOneBookOrPage) {
		this.moreThanOneBookOrPage = moreThanOneBookOrPage;
	}

  /**
   * Returns header.
   */
  public Header getHeader() {
    return header;
  }

  /**
   * Sets the header.
   */
  public void setHeader(Header header) {
    this.header = header;
  }

  /**
   * Returns the book.
   */
  public Book getBook() {
    return book;
  }

  /**
   * Sets the book.
   */
  public void setBook(Book book) {
    this.book = book;
  }

	public Footer getFooter() {
		return footer;
	}

	public void setFooter(Footer footer) {
		this.footer = footer;
	}

  /**
   * Return how many Content objects the bean has.
   */
  public int getContentCount() {
		// Desktop holds at most one content item, its book, so the count is 0 or 1.
		if (book != null) {
			return 1;
		} else {
			return 0;
		}
  }

  /**
   * Returns a content at a specified index.
   */
  public Content getContentAt(int idx) {
		// Index is ignored; the single book, or null, is returned for any idx.
		return book;
  }

  /**
   * Add a content object to the content.
   */
  public void addContent(Content aContent) {
		// Replaces any existing book; a non-Book content throws ClassCastException.
		book = (Book) aContent;
  }

  /**
   * Remove a content object from the content.
   */
  public void removeContent(Content aContent) {
		// Clears the book whatever argument is passed, even one that is not the current book.
		book = null;
  }

  /**
   * Remove all content.
   */
  public void removeAllContents() {
		book = null;
  }
}
