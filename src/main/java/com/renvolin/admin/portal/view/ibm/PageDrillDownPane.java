/*
 * Portal view for a page, built on PortalViewBase with a GridBagLayout and zero insets, adding no
 * behaviour of its own.
 */
package com.renvolin.admin.portal.view.ibm;

import com.renvolin.admin.client.GuiContentView;
import com.renvolin.admin.portal.data.Page;
import com.renvolin.admin.portal.view.PortalViewBase;

import java.awt.GridBagLayout;
import java.awt.Insets;

public class PageDrillDownPane extends PortalViewBase {
	public PageDrillDownPane(Page page, GuiContentView cvComp) {
		super(new GridBagLayout(), new Insets(0, 0, 0, 0), null, page, cvComp);
	}
}
