/*
 * Shows a placeholder as two rows: a page navigation pane on top and a scrollable column of book,
 * portlet and page-link views below it. The view registers as link listener on the navigation pane
 * and on each page link, so every click reaches clicked. That method swaps the lower row for a
 * PageView of the chosen page or rebuilds the placeholder's own contents. portletsPagesBooks
 * always refers to the component currently in the lower row, and clicked relies on createViewPane
 * having set it and navigationPane.
 */
package com.renvolin.admin.portal.view.ibm;

import com.renvolin.admin.client.GuiContentView;
import com.renvolin.admin.client.GuiUtil;
import com.renvolin.admin.client.InsetPanel;
import com.renvolin.admin.client.SessionTimeoutManager;
import com.renvolin.admin.portal.data.Book;
import com.renvolin.admin.portal.data.Content;
import com.renvolin.admin.portal.data.Page;
import com.renvolin.admin.portal.data.PlaceHolder;
import com.renvolin.admin.portal.data.Portlet;
import com.renvolin.admin.portal.view.BookView;
import com.renvolin.admin.portal.view.PageView;
import com.renvolin.admin.portal.view.PlaceHolderView;
import com.renvolin.admin.portal.view.PortalViewBase;
import com.renvolin.admin.portal.view.PortalViewConstants;
import com.renvolin.admin.portal.view.PortletView;
import com.activetree.common.swing.AtMouseWheelScrollListener;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class IBMPlaceHolderView extends PlaceHolderView implements LinkListener {
	protected JComponent portletsPagesBooks;
	protected PageNavigationPane navigationPane;

	public IBMPlaceHolderView(PlaceHolder placeHolder, GuiContentView cvComp) {
		super(placeHolder, cvComp);
	}

	protected JComponent createViewPane(PlaceHolder placeHolder) {
		Insets insets = getInsets();
		LayoutManager layoutManager = getLayout();

		JPanel top = new InsetPanel(layoutManager, insets);
		top.setBackground(PortalViewConstants.PORTAL_BG_COLOR);

		// A missing title is written back into the placeholder model as Root, not only onto the
		// display.
		if (placeHolder.getTitle() == null) {
			placeHolder.setTitle("Root");
		}

		navigationPane = new PageNavigationPane(placeHolder, cvComp);
		navigationPane.addClickListener(this);

		portletsPagesBooks = createPlaceHolderView(placeHolder);

		// Row 0 has weighty 0 and row 1 has weighty 1, so any spare height goes to the content row
		// while the navigation pane keeps its preferred height.
		top.add(navigationPane, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.NORTH, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0));

		top.add(portletsPagesBooks, new GridBagConstraints(0, 1, 1, 1, 1.0,
				1.0, GridBagConstraints.NORTH, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0));

		return top;
	}

	protected JComponent createPlaceHolderView(PlaceHolder placeHolder) {
		Insets insets = new Insets(0, 5, 5, 5);
		LayoutManager layoutManager = new GridBagLayout();

		JPanel top = new InsetPanel(layoutManager, insets);
		top.setBackground(PortalViewConstants.PORTAL_BG_COLOR);

		int contentCount = placeHolder.getContentCount();
		for (int i = 0; i < contentCount; i++) {
			Content content = placeHolder.getContentAt(i);
			JComponent viewComp = null;
			// Per-row defaults: book views stretch both ways and get weighty 1 to share spare
			// height, while portlets and page links fill only horizontally.
			int weighty = 0;
			int fill = GridBagConstraints.BOTH;

			if (content instanceof Book) {
				BookView bookView = new BookView((Book) content, cvComp);
				viewComp = bookView;
				weighty = 1;
			} else if (content instanceof Portlet) {
				PortletView portletView = new PortletView((Portlet) content,
						cvComp);
				viewComp = portletView;
				fill = GridBagConstraints.HORIZONTAL;
			} else if (content instanceof Page) {
				PlaceHolderPageLinkView aLinkView = new PlaceHolderPageLinkView(
						(Page) content, cvComp);
				// Page links report their clicks here, which is how the Page branch of clicked is
				// reached.
				aLinkView.addClickListener(this);
				viewComp = aLinkView;
				fill = GridBagConstraints.HORIZONTAL;
			}

			// Row i keeps the contents in the placeholder's own order, one per row in column 0.
			top.add(viewComp, new GridBagConstraints(0, i, 1, 1, 1.0, weighty,
					GridBagConstraints.NORTH, fill, new Insets(0, 0, 0, 0), 0,
					0));
		}

		JScrollPane scroller = new JScrollPane(top);
		// add mouse wheel support
		new AtMouseWheelScrollListener(scroller, 25);

		return scroller;
	}

	/**
	 * For Page data, the lower row becomes a new PageView, with removeURL called when the click
	 * came from the navigation pane and addURL when it came from a page link. For PlaceHolder
	 * data, the row is rebuilt from that placeholder. Any other data only records the user action.
	 */
	public void clicked(LinkEvent evt) {
		SessionTimeoutManager.getInstance().userActionPerformed();

		Object source = evt.getSource();
		Object data = evt.getData();
		if (data instanceof Page) {
			Page page = (Page) data;

			PageView pageView = new PageView(page, cvComp);
			JComponent pagePlaceHolderContentPane = pageView;

			// remove the previous contents

			Container currentContentPaneParent = portletsPagesBooks.getParent();
			// The parent is captured before removal because the new content must go back into the
			// same container at row 1.
			currentContentPaneParent.remove(portletsPagesBooks);

			// update the navigation pane

			if (source instanceof PageNavigationPane) {
				navigationPane.removeURL(page);
			} else if (source instanceof PlaceHolderPageLinkView) {
				navigationPane.addURL(page);
			}

			// remove the navigation panes inside the new page

			Vector navPanes = new Vector();
			// Navigation panes inside the new PageView are removed so that only this view's pane
			// stays at the top.
			GuiUtil.findAllComponents(pagePlaceHolderContentPane,
					PageNavigationPane.class, navPanes);
			for (int i = 0; i < navPanes.size(); i++) {
				PageNavigationPane aNavPane = (PageNavigationPane) navPanes
						.get(i);
				Container aNavPaneParent = aNavPane.getParent();
				if (aNavPaneParent != null) {
					aNavPaneParent.remove(aNavPane);
				}
			}

			pagePlaceHolderContentPane.validate();

			// register to the new page's links elements

			Vector pageLinks = new Vector();
			GuiUtil.findAllComponents(pagePlaceHolderContentPane,
					PlaceHolderPageLinkView.class, pageLinks);
			for (int i = 0; i < pageLinks.size(); i++) {
				PlaceHolderPageLinkView aPageLink = (PlaceHolderPageLinkView) pageLinks
						.get(i);
				// Earlier listeners are cleared first, so each link in the new page notifies only
				// this view, and only once.
				aPageLink.removeAllClickListener();
				aPageLink.addClickListener(this);
			}

			// add the updated contents

			currentContentPaneParent.add(pagePlaceHolderContentPane,
					new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
							GridBagConstraints.NORTH,
							GridBagConstraints.BOTH, new Insets(0, 5, 5, 5), 0,
							0));

			// Updating the field keeps the next click removing the component that is actually
			// shown.
			portletsPagesBooks = pagePlaceHolderContentPane;

			currentContentPaneParent.validate();
			pagePlaceHolderContentPane.updateUI();

			PortalViewBase selectedComp = pageView;
			// Replays the triggering mouse event through the new view's selector so that the
			// opened page becomes selected.
			selectedComp.getSelector().mouseReleased(evt.getMouseEvent());
		} else if (data instanceof PlaceHolder) {
			PlaceHolder placeHolder = (PlaceHolder) data;

			JComponent rootPortletsPagesBooks = createPlaceHolderView(placeHolder);

			// Passes this view's own data to removeURL, not the clicked placeholder.
			navigationPane.removeURL(getData());

			Container currentContentPaneParent = portletsPagesBooks.getParent();
			currentContentPaneParent.remove(portletsPagesBooks);

			currentContentPaneParent.add(rootPortletsPagesBooks,
					new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
							GridBagConstraints.NORTH,
							GridBagConstraints.BOTH,
							new Insets(0, 0, 0, 0), 0, 0));

			portletsPagesBooks = rootPortletsPagesBooks;

			currentContentPaneParent.validate();
			rootPortletsPagesBooks.updateUI();

			// select the parent page view
			PageView parentPageView = (PageView) GuiUtil.getParentForComponent(
					this, PageView.class);
			if (parentPageView != null) {
				parentPageView.getSelector().mouseReleased(evt.getMouseEvent());
			}
		}
	}
}
