// Stand-in for the com.activetree library: not served by any registry; only what this project calls.
package com.activetree.common.page;

import com.activetree.common.internal.PageHeaderFooterListener;
import com.activetree.common.report.AtPrintUtil;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of a report: content laid out by a printer in the body of the imageable area, a header
 * band above it and a footer band below it. The page number is printed at its location (0 for
 * none, 1-3 top left/centre/right, 4 bottom centre, 5-6 bottom left/right) and a header/footer
 * listener, if set, paints the bands.
 */
public class AbstractReportPage extends AbstractPage {
    public static final int HEADER_HEIGHT = 24;
    public static final int FOOTER_HEIGHT = 16;
    public static final int NO_PAGE_NUMBER = 0;
    public static final int BOTTOM_CENTER = 4;

    /** Something painted on the page. */
    public interface Content {
        void paint(Graphics2D g);
    }

    protected List<Content> contents = new ArrayList<Content>();
    protected int pageNumber;
    protected int totalPageCount;
    protected int pageNumberLocation;
    protected PageHeaderFooterListener headerFooterListener;

    public AbstractReportPage(PageFormat pageFormat, int pageNumberLocation) {
        super(pageFormat);
        this.pageNumberLocation = pageNumberLocation;
    }

    /** The body of the page: the imageable area without the header and footer bands. */
    public static Rectangle getBodyArea(PageFormat pf) {
        return new Rectangle((int) pf.getImageableX(), (int) pf.getImageableY() + HEADER_HEIGHT,
            (int) pf.getImageableWidth(), (int) pf.getImageableHeight() - HEADER_HEIGHT - FOOTER_HEIGHT);
    }

    public void addContent(Content c) { contents.add(c); }
    public void setHeaderFooterListener(PageHeaderFooterListener l) { headerFooterListener = l; }
    public void setPageNumber(int n) { pageNumber = n; }
    public int getPageNumber() { return pageNumber; }
    public void setTotalPageCount(int n) { totalPageCount = n; }

    public int print(Graphics g, PageFormat pf, int pageIndex) {
        Graphics2D g2 = (Graphics2D) g;
        for (Content c : contents) {
            Graphics2D cg = (Graphics2D) g2.create();
            c.paint(cg);
            cg.dispose();
        }
        int number = pageNumber > 0 ? pageNumber : pageIndex + 1;
        int total = Math.max(totalPageCount, number);
        int ix = (int) pf.getImageableX();
        int iy = (int) pf.getImageableY();
        int iw = (int) pf.getImageableWidth();
        int ih = (int) pf.getImageableHeight();
        Rectangle header = new Rectangle(ix, iy, iw, HEADER_HEIGHT);
        Rectangle footer = new Rectangle(ix, iy + ih - FOOTER_HEIGHT, iw, FOOTER_HEIGHT);
        if (headerFooterListener != null) {
            headerFooterListener.drawHeader(g, header, number, total, pageNumberLocation, pf, 1.0);
            headerFooterListener.drawFooter(g, footer, number, total, pageNumberLocation, pf, 1.0);
        }
        if (pageNumberLocation != NO_PAGE_NUMBER) {
            drawPageNumber(g2, number, total, pageNumberLocation <= 3 ? header : footer);
        }
        return PAGE_EXISTS;
    }

    private void drawPageNumber(Graphics2D g, int number, int total, Rectangle band) {
        Font f = new Font("Dialog", Font.PLAIN, 8);
        FontMetrics fm = AtPrintUtil.getFontMetrics(f);
        String s = "Page " + number + " of " + total;
        int w = fm.stringWidth(s);
        int x;
        switch (pageNumberLocation) {
            case 1: case 5: x = band.x; break;
            case 3: case 6: x = band.x + band.width - w; break;
            default: x = band.x + (band.width - w) / 2; break;
        }
        g.setFont(f);
        g.setColor(Color.darkGray);
        g.drawString(s, x, band.y + band.height - fm.getDescent() - 1);
    }
}
