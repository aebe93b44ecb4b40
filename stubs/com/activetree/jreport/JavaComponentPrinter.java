// Stand-in for the com.activetree library: not served by any registry; only what this project calls.
package com.activetree.jreport;

import com.activetree.common.report.AtPrintUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.Book;
import java.awt.print.PageFormat;

/** Prints a component: it is painted into an image as large as the component, shrunk to the page width and cut into pages. */
public class JavaComponentPrinter {
    protected PageFormat pageFormat = new PageFormat();

    public void setPageFormat(PageFormat pf) { pageFormat = pf; }

    public Book getPageable(Component comp, int pageNumberLocation) {
        Dimension d = comp.getSize();
        if (d.width <= 0 || d.height <= 0) {
            d = comp.getPreferredSize();
            comp.setSize(d);
            comp.doLayout();
        }
        if (d.width <= 0 || d.height <= 0) {
            return new Book();
        }
        BufferedImage img = new BufferedImage(d.width, d.height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.white);
        g.fillRect(0, 0, d.width, d.height);
        comp.printAll(g);
        g.dispose();
        return AtPrintUtil.createPagesFromImage(img, 1, pageNumberLocation, pageFormat, null, 1.0);
    }
}
