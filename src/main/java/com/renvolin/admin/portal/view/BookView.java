/*
 * Renders a Book as a tab strip. Each Page child becomes a PageView tab, and each nested Book
 * becomes a recursive BookView tab with its title drawn; other content gets no tab. A mouse press
 * on the strip reports user activity to the session timeout manager. It then sends a synthetic
 * left-button release to the mouse listeners of the selected tab's view.
 */
package com.renvolin.admin.portal.view;

import com.renvolin.admin.client.GuiContentView;
import com.renvolin.admin.client.SessionTimeoutManager;
import com.renvolin.admin.portal.data.Book;
import com.renvolin.admin.portal.data.Content;
import com.renvolin.admin.portal.data.Page;
import com.renvolin.admin.resource.ImageList;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.JTabbedPane;

/**
 * Draws Book in the portal.
 */
public class
	BookView
extends PortalViewBase
{
  protected Book	book;

  public BookView(Book book, GuiContentView cvComp, boolean isDrawTitle)	{
    super(	new GridBagLayout(),
    			new Insets(15, 5, 5, 5),
    			book.getPrefixedTitle(),
    			book,
    			cvComp,
    			isDrawTitle);

		// The 15-pixel top inset is dropped when no title is drawn.
		if (isDrawTitle == false) {
	   	super.setInsets(new Insets(0, 5, 5, 5));
		}

		super.setBackground(PortalViewConstants.PORTAL_BG_COLOR);

		this.book = book;

		JTabbedPane	tab = new TabbedView();
		tab.setName(book.getPrefixedTitle());
		tab.setBackground(getBackground());

    // Children are visited in order, so tab order matches the book's content order.
    for (int i=0; i<book.getContentCount(); i++) {
			Content content = book.getContentAt(i);

			if (content instanceof Page) {
				Page	aPage = (Page) content;

				String tabName = aPage.getTitle();

				ImageIcon tabIcon = ImageList.IMAGE_LIST.getIcon(aPage.getIcon());

				PageView tabView = null;

				tabView = new PageView(aPage, cvComp);

				tab.addTab(tabName, tabIcon, tabView, tabView.getPage().getToolTip());

			} else if (content instanceof Book) {
				Book	aBook = (Book) content;

				String tabName = aBook.getTitle();

				ImageIcon tabIcon = ImageList.IMAGE_LIST.getIcon(aBook.getIcon());

				// The two-argument constructor draws the nested book's title.
				BookView tabView = new BookView(aBook, cvComp);

				tab.addTab(tabName, tabIcon, tabView, tabView.getBook().getToolTip());
			}

			// Colours the most recently added tab; a skipped item adds no tab, so the index
			// follows the tab count rather than the content index.
			if (tab.getTabCount() > 0) {
				tab.setBackgroundAt(tab.getTabCount() - 1, getBackground());
			}
		}

    setLayout(new GridBagLayout());

    // Weights of 1.0 give the tab strip all spare space; with a title it gets 5-pixel top and left
    // margins, otherwise 0.
    add(	tab,
	   		new GridBagConstraints(0,
					0,
					1,
					1,
					1.0,
					1.0,
					GridBagConstraints.NORTHWEST,
					GridBagConstraints.BOTH,
					new Insets(isDrawTitle ? 5 : 0, isDrawTitle ? 5 : 0, 5, 5),
					0,
					0));

    tab.addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent e)	{
				// Every press counts as user activity, even on the tab already selected.
				SessionTimeoutManager.getInstance().userActionPerformed();

				Component	view = tab.getSelectedComponent();
				notifyForDefaultSelection(view);
			}
    });
  }

  public BookView(Book book, GuiContentView cvComp)	{
		this(book, cvComp, true);
  }

  /**
   * Sends a synthetic left-button release to the listeners of the given view.
   */
  protected void notifyForDefaultSelection(Component view) {
    // Listeners come from the selected view component itself, not from the tab strip.
    MouseListener[] m = view.getMouseListeners();
    for (int i = 0; m != null && i < m.length; i++) {
      MouseListener l = m[i];
      // Released at (1,1) with click count 1, no popup trigger and the current time as timestamp.
      MouseEvent evt =  new MouseEvent(view,
                                      MouseEvent.MOUSE_RELEASED,
                                      (new Date().getTime()),
                                      java.awt.event.InputEvent.BUTTON1_MASK,
                                      1,
                                      1 ,
                                      1 ,
                                      false,
                                      MouseEvent.BUTTON1);
      l.mouseReleased(evt);
    }
  }

  public Book getBook() {
    return book;
  }

  public void setBook(Book book) {
    this.book = book;
  }

	protected int calculateHeight() {
		int h = super.calculateHeight();
		// Triples the base height, e.g. 40 becomes 120.
		return h * 3;
	}
}
