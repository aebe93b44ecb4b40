/*
 * Draws the header text on printed pages: one line in a bold 14-point form of the application
 * header font, scaled by the zoom factor, at the left edge of the printable area near the bottom
 * of the header box, and only on the first page. The header and footer strings come from the
 * constructor. The Graphics color and font are saved at the start of drawHeader and restored at
 * the end.
 */
package com.renvolin.admin.pdf;

import com.renvolin.admin.UiConstants;
import com.activetree.common.internal.PageHeaderFooterListener;
import com.activetree.common.internal.PageHeaderFooterRenderer;
import com.activetree.common.report.AtHeaderFooterElement;
import com.activetree.common.report.AtPrintUtil;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.print.PageFormat;

/**
 * This class is the handler that draws the header and footer
 * for the document page to be printed.
 *
 */
public class DocumentPageHeaderFooterListener implements PageHeaderFooterListener {
    /**
     * setHeader and setFooter write the same field, so getHeader and getFooter both return
     * whichever element was set last.
     */
    class DefaultHeaderFooterRenderer implements PageHeaderFooterRenderer {

        protected AtHeaderFooterElement headerFooterElement;

        public void setHeader(AtHeaderFooterElement atHeaderFooterElement) {
            this.headerFooterElement = atHeaderFooterElement;
        }

        public void setFooter(AtHeaderFooterElement atHeaderFooterElement) {
            this.headerFooterElement = atHeaderFooterElement;
        }

        public com.activetree.common.report.AtHeaderFooterElement getHeader() {
            return headerFooterElement;
        }
        
        public com.activetree.common.report.AtHeaderFooterElement getFooter() {
            return headerFooterElement;
        }
        
        public int getPageNumber() { return -1; }
        
        public int getTotalPageCount() { return 0; }
        
        public java.awt.print.PageFormat getPageFormat() { return null;  }
        
        public int getPageNumberLocation() { return 0; }
    }

    protected String header = null;
    protected String footer = null;

    /**
     * Derived once per listener; the zoom is applied later, per draw, by AtPrintUtil.getFont.
     */
    protected Font headerFont = UiConstants.HEADER_FONT.deriveFont(Font.BOLD, 14.0f);
    protected Color headerColor = UiConstants.HEADER_FOREGROUND;
    protected Font footerFont = UiConstants.TREE_TABLE_CELL_FONT;
    protected Color footerColor = SystemColor.BLACK;

    protected PageHeaderFooterRenderer headerFooterDefaultRenderer = new DefaultHeaderFooterRenderer();

    public DocumentPageHeaderFooterListener(String headerText, String footerText) {
        this.header = headerText;
        this.footer = footerText;
    }

    public void setPageHeaderAndFooter(PageHeaderFooterRenderer headerFooterRenderers) {
    }

    public void drawHeader(java.awt.Graphics g, java.awt.Rectangle headerBbox, int pageNumber, int totalPageCount, int pageNumberLocation, java.awt.print.PageFormat pageFormat, double zoom) {
        Color orgColor = g.getColor();
        Font orgFont = g.getFont();

        // The return comes before the color or font is changed, so no restore is needed on this
        // path.
        if (pageNumber > 1) {  //  only draw for the first page   
            return;
        }

        // A null or empty header draws nothing but still runs the restore below.
        if (header != null && !header.equals("")) {
            Font zoomedFont = AtPrintUtil.getFont(headerFont, zoom);
            FontMetrics fm = AtPrintUtil.getFontMetrics(zoomedFont);

            // The imageable X is truncated to whole pixels first, e.g. 72.6 becomes 72.
            double hx = (int) pageFormat.getImageableX();
            // Baseline sits one third of a text line above the box bottom; with y 20, height 30
            // and a font height of 18, 18/3 is 6 by integer division, giving 44.
            double hy = headerBbox.y + headerBbox.height - fm.getHeight() / 3;
            g.setColor(headerColor);
            g.setFont(zoomedFont);
            g.drawString(header, (int) hx, (int) hy);
        }

        g.setColor(orgColor);
        g.setFont(orgFont);
    }

    public void drawFooter(java.awt.Graphics g, java.awt.Rectangle footerBbox, int pageNumber, int totalPageCount, int pageNumberLocation, java.awt.print.PageFormat pageFormat, double zoom) {
    }
}
