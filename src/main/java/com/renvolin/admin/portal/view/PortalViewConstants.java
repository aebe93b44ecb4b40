/*
 * Shared colours, icons and the font for the portal views, all held as public static final values
 * that are created once when the class loads, so the views read them instead of building their
 * own.
 */
package com.renvolin.admin.portal.view;

import com.renvolin.admin.resource.ImageList;

import java.awt.Color;
import java.awt.Font;
import java.awt.SystemColor;
import java.io.Serializable;

import javax.swing.ImageIcon;

public class PortalViewConstants implements Serializable {
	/**
	 * Brightened once at class load, so the stored colour is not the literal RGB value written
	 * here.
	 */
	public static final Color SELECTION_BORDER_COLOR = new Color(255, 102, 0)
			.brighter();
	public static final Color NORMAL_BORDER_COLOR = new Color(0x99, 0x99, 0x99);
	public static final Color FOCUS_BORDER_COLOR = new Color(0xCC, 0xCC, 0xCC);

	public static final Color HEADER_BG_COLOR = new Color(210, 224, 252); // light
																			// blue

	public static final Color PORTLET_BG_COLOR = new Color(173, 193, 228);

	public static final Color PLACE_HOLDER_BG_COLOR = new Color(0xf0, 0xf7,
			0xef);
	public static final Color TEXT_FOREGROUND = new Color(0, 0, 0);
	public static final Color TEXT_HOVER_FOREGROUND = SystemColor.blue;

	public static final ImageIcon PAGE_ICON = ImageList.IMAGE_LIST.PORTAL_PAGE;
	public static final ImageIcon BOOK_ICON = ImageList.IMAGE_LIST.PORTAL_BOOK;

	public static final Font FONT = new Font(null, Font.PLAIN, 12);

	public static final Color PORTAL_BG_COLOR = SystemColor.white;
}
