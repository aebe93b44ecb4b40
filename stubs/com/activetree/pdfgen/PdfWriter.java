// Stand-in for the com.activetree library: not served by any registry; only what this project calls.
package com.activetree.pdfgen;

import com.activetree.common.conversion.PdfProperties;
import com.activetree.common.page.AbstractReportPage;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfContentByte;

import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.PrinterException;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes pages as a PDF document through OpenPDF: each page of the pageable becomes a PDF page of
 * its page format's size, and its printable paints it through a PDF Graphics2D. The stream is
 * closed when the document is done.
 */
public class PdfWriter {
    public void saveAsPdf(OutputStream out, Pageable pages, PdfProperties properties) throws IOException {
        int n = pages == null ? 0 : pages.getNumberOfPages();
        Document doc = new Document();
        doc.setMargins(0, 0, 0, 0);
        try {
            com.lowagie.text.pdf.PdfWriter writer = com.lowagie.text.pdf.PdfWriter.getInstance(doc, out);
            if (n == 0) {
                doc.open();
                writer.setPageEmpty(false);
                doc.newPage();
            }
            for (int i = 0; i < n; i++) {
                PageFormat pf = pages.getPageFormat(i);
                doc.setPageSize(new Rectangle((float) pf.getWidth(), (float) pf.getHeight()));
                if (i == 0) {
                    doc.open();
                } else {
                    doc.newPage();
                }
                if (pages.getPrintable(i) instanceof AbstractReportPage) {
                    ((AbstractReportPage) pages.getPrintable(i)).setTotalPageCount(n);
                }
                PdfContentByte cb = writer.getDirectContent();
                Graphics2D g = cb.createGraphics((float) pf.getWidth(), (float) pf.getHeight());
                try {
                    pages.getPrintable(i).print(g, pf, i);
                } finally {
                    g.dispose();
                }
                writer.setPageEmpty(false);
            }
            doc.close();
        } catch (DocumentException e) {
            throw new IOException(e.getMessage(), e);
        } catch (PrinterException e) {
            throw new IOException(e.getMessage(), e);
        }
    }
}
