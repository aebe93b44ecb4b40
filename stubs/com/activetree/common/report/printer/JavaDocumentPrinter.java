// Stand-in for the com.activetree library: not served by any registry; only what this project calls.
package com.activetree.common.report.printer;

import com.activetree.common.page.AbstractReportPage;
import com.activetree.common.report.AtPrintUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.print.Book;
import java.awt.print.PageFormat;

import javax.swing.text.JTextComponent;

/**
 * Prints a text component: it is laid out at the width of the page body, painted whole and cut
 * into pages.
 */
public class JavaDocumentPrinter {
    protected PageFormat pageFormat = new PageFormat();

    public void setPageFormat(PageFormat pf) { pageFormat = pf; }

    public Book getPageable(JTextComponent text, int pageNumberLocation) {
        if (text == null) {
            return new Book();
        }
        Rectangle body = AbstractReportPage.getBodyArea(pageFormat);
        Dimension old = text.getSize();
        text.setSize(body.width, Short.MAX_VALUE);
        int h = Math.max(1, text.getPreferredSize().height);
        text.setSize(body.width, h);
        BufferedImage img = new BufferedImage(body.width, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.white);
        g.fillRect(0, 0, body.width, h);
        text.printAll(g);
        g.dispose();
        text.setSize(old);
        return AtPrintUtil.createPagesFromImage(img, 1, pageNumberLocation, pageFormat, null, 1.0);
    }
}
