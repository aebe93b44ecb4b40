// Stand-in for the com.activetree library: not served by any registry; only what this project calls.
package com.activetree.common.internal;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.print.PageFormat;

/** Paints the header and footer bands of each printed report page. */
public interface PageHeaderFooterListener {
    void setPageHeaderAndFooter(PageHeaderFooterRenderer renderer);

    void drawHeader(Graphics g, Rectangle headerBbox, int pageNumber, int totalPageCount, int pageNumberLocation,
                    PageFormat pageFormat, double zoom);

    void drawFooter(Graphics g, Rectangle footerBbox, int pageNumber, int totalPageCount, int pageNumberLocation,
                    PageFormat pageFormat, double zoom);
}
