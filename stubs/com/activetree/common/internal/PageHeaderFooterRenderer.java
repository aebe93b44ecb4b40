// Stand-in for the com.activetree library: not served by any registry; only what this project calls.
package com.activetree.common.internal;

import com.activetree.common.report.AtHeaderFooterElement;

import java.awt.print.PageFormat;

/** Holds the header and footer of a page together with the page's numbering. */
public interface PageHeaderFooterRenderer {
    void setHeader(AtHeaderFooterElement header);

    void setFooter(AtHeaderFooterElement footer);

    AtHeaderFooterElement getHeader();

    AtHeaderFooterElement getFooter();

    int getPageNumber();

    int getTotalPageCount();

    PageFormat getPageFormat();

    int getPageNumberLocation();
}
