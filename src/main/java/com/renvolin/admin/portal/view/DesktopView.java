/*
 * Stacks a desktop's header, book and footer top to bottom in one grid column, adding a view only
 * for each part that is set. The row counter advances only when a part is added, so present parts
 * take consecutive rows without gaps. Vertical spare space is split between header and book, and
 * the footer keeps its preferred height.
 */
package com.renvolin.admin.portal.view;

import com.renvolin.admin.client.GuiContentView;
import com.renvolin.admin.portal.data.Book;
import com.renvolin.admin.portal.data.Desktop;
import com.renvolin.admin.portal.data.Footer;
import com.renvolin.admin.portal.data.Header;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

/**
 * Draws Desktop in the portal.
 */
public class
	DesktopView
extends PortalViewBase
implements Selectable
{
  protected Desktop	desktop;

  public DesktopView(Desktop desktop, GuiContentView cvComp)	{
    super(	new GridBagLayout(),
		    	new Insets(20, 5, 5, 5),
    			desktop.getTitle(),
    			desktop, cvComp);

		super.setBackground(PortalViewConstants.PORTAL_BG_COLOR);

    this.desktop = desktop;

		int gridy = 0;

		HeaderView headerView = null;
		// Stays 0.0 unless the header has a layout, and is reused below so header and book weights
		// sum to 1.0.
		double headerWeightY = 0.0;

		if (desktop.getHeader() != null) {
			headerView = new HeaderView(desktop.getHeader(), cvComp);

			if (desktop.getHeader().getLayout() != null) {
				headerWeightY += 0.5;
			}

			add(headerView,
					new GridBagConstraints(0,
																gridy++,
					                        1,
					                        1,
					                        1.0,
					                        headerWeightY,
					                        GridBagConstraints.NORTH,
					                        GridBagConstraints.BOTH,
					                        new Insets(0, 0, 0, 0),
					                        0,
					                        0));
		}

		BookView bookView = null;

		Book book = desktop.getBook();

		if (book != null) {
			// With more than one book or page, the book's own title is not drawn.
			if (desktop.isMoreThanOneBookOrPage()) {
				bookView = new BookView(desktop.getBook(), cvComp, false);
			} else {
				bookView = new BookView(desktop.getBook(), cvComp);
			}

			// A header with a layout gives header and book 0.5 each; otherwise the book takes the
			// full 1.0.
			add(bookView,
					new GridBagConstraints(0,
																gridy++,
																1,
																1,
																1.0,
																1.0 - headerWeightY,
																GridBagConstraints.NORTH,
																GridBagConstraints.BOTH,
																new Insets(0, 0, 0, 0),
																0,
																0));
		}

		FooterView footerView = null;

		if (desktop.getFooter() != null) {
			footerView = new FooterView(desktop.getFooter(), cvComp);

			// Weight 0.0 keeps the footer at its preferred height.
			add(footerView,
					new GridBagConstraints(0,
																gridy++,
																1,
																1,
																1.0,
																0.0,
																GridBagConstraints.NORTH,
																GridBagConstraints.BOTH,
																new Insets(0, 0, 0, 0),
																0,
																0));
		}
  }

  /**
   * These read the model, not the views built above, so a part set after construction is returned
   * here but not shown.
   */
  public Header getHeader() {
    return desktop.getHeader();
  }

  public Book getBook() {
    return desktop.getBook();
  }

  public Footer getFooter() {
    return desktop.getFooter();
  }
}
