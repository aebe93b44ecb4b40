// Stand-in for the com.activetree library: not served by any registry; only what this project calls.
package com.activetree.common.report;

import com.activetree.common.internal.PageHeaderFooterListener;
import com.activetree.common.page.AbstractReportPage;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.print.Book;
import java.awt.print.PageFormat;

/** Fonts and image paging for report printing. */
public class AtPrintUtil {
    private static final BufferedImage SCRATCH = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);

    /** The font scaled by zoom. */
    public static Font getFont(Font font, double zoom) {
        return zoom == 1.0 ? font : font.deriveFont((float) (font.getSize2D() * zoom));
    }

    /** Metrics of the font, measured without a screen. */
    public static FontMetrics getFontMetrics(Font font) {
        synchronized (SCRATCH) {
            return SCRATCH.createGraphics().getFontMetrics(font);
        }
    }

    /**
     * Cuts an image into pages: the image is scaled by zoom, and shrunk further so it is at most
     * pagesAcross pages wide; then it is cut into page-sized tiles, row by row.
     */
    public static Book createPagesFromImage(Image image, int pagesAcross, int pageNumberLocation, PageFormat pf,
                                            PageHeaderFooterListener listener, double zoom) {
        Book book = new Book();
        int iw = image.getWidth(null);
        int ih = image.getHeight(null);
        if (iw <= 0 || ih <= 0) {
            return book;
        }
        Rectangle body = AbstractReportPage.getBodyArea(pf);
        double scale = zoom > 0 ? zoom : 1.0;
        int across = Math.max(1, pagesAcross);
        if (iw * scale > body.width * across) {
            scale = body.width * across / (double) iw;
        }
        final int w = (int) Math.ceil(iw * scale);
        final int h = (int) Math.ceil(ih * scale);
        int cols = Math.max(1, (int) Math.ceil(w / (double) body.width));
        int rows = Math.max(1, (int) Math.ceil(h / (double) body.height));
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                AbstractReportPage page = new AbstractReportPage(pf, pageNumberLocation);
                final int x = body.x - c * body.width;
                final int y = body.y - r * body.height;
                page.addContent(g -> {
                    g.clip(body);
                    g.drawImage(image, x, y, w, h, null);
                });
                page.setHeaderFooterListener(listener);
                book.append(page, pf);
            }
        }
        numberPages(book);
        return book;
    }

    /** Numbers the report pages of a book 1..n and tells each the total. */
    public static void numberPages(Book book) {
        int n = book.getNumberOfPages();
        for (int i = 0; i < n; i++) {
            if (book.getPrintable(i) instanceof AbstractReportPage) {
                AbstractReportPage p = (AbstractReportPage) book.getPrintable(i);
                p.setPageNumber(i + 1);
                p.setTotalPageCount(n);
            }
        }
    }
}
