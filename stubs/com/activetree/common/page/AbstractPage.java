// Stand-in for the com.activetree library: not served by any registry; only what this project calls.
package com.activetree.common.page;

import java.awt.print.PageFormat;
import java.awt.print.Printable;

/** A printable page that carries its own page format. */
public abstract class AbstractPage implements Printable {
    protected PageFormat pageFormat;

    protected AbstractPage(PageFormat pageFormat) {
        this.pageFormat = pageFormat;
    }

    public PageFormat getPageFormat() { return pageFormat; }
}
