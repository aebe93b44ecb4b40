// Stand-in for the com.activetree library: not served by any registry; only what this project calls.
package com.activetree.jreport;

import com.activetree.common.page.AbstractReportPage;
import com.activetree.common.report.AtElement;
import com.activetree.common.report.AtIconElement;
import com.activetree.common.report.AtPrintUtil;
import com.activetree.common.report.AtStringElement;
import com.activetree.common.report.PrintableCell;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.print.Book;
import java.awt.print.PageFormat;

import javax.swing.CellRendererPane;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Lays a report model out on pages: text flows and wraps at words, images start on their own line
 * (shrunk to the page width when zoomable, cut across pages when taller than a page), and tables
 * are printed row by row with their header, moving to a new page when a row does not fit.
 */
public class JavaReportPrinter {
    protected PageFormat pageFormat = new PageFormat();
    protected boolean iconZoomable = true;

    public void setPageFormat(PageFormat pf) { pageFormat = pf; }
    public void setIconZoomable(boolean b) { iconZoomable = b; }

    public Book getPageable(JavaReportModel model) {
        return getPageable(model, AbstractReportPage.NO_PAGE_NUMBER);
    }

    public Book getPageable(JavaReportModel model, int pageNumberLocation) {
        return new Layout(pageNumberLocation).run(model);
    }

    /** The state of one layout run: the book, the current page and the cursor. */
    class Layout {
        final Book book = new Book();
        final Rectangle body = AbstractReportPage.getBodyArea(pageFormat);
        final int location;
        AbstractReportPage page;
        int x;
        int y;
        int lineHeight;

        Layout(int location) {
            this.location = location;
        }

        Book run(JavaReportModel model) {
            newPage();
            for (Object item : model.getItems()) {
                if (item instanceof AtStringElement) {
                    addText((AtStringElement) item);
                } else if (item instanceof AtIconElement) {
                    addImage(((AtIconElement) item).getImage());
                } else if (item instanceof JavaReportModel.TableItem) {
                    addTable((JavaReportModel.TableItem) item);
                } else if (item instanceof AtElement) {
                    addBlock((AtElement) item);
                }
            }
            AtPrintUtil.numberPages(book);
            return book;
        }

        void newPage() {
            page = new AbstractReportPage(pageFormat, location);
            book.append(page, pageFormat);
            x = body.x;
            y = body.y;
            lineHeight = 0;
        }

        void newLine(int minHeight) {
            y += Math.max(lineHeight, minHeight);
            x = body.x;
            lineHeight = 0;
        }

        /** Makes room for h pixels on the page, starting a new page when needed. */
        void ensure(int h) {
            if (y + h > body.y + body.height && y > body.y) {
                newPage();
            }
        }

        void addText(final AtStringElement e) {
            FontMetrics fm = AtPrintUtil.getFontMetrics(e.getFont());
            String[] lines = e.getText().split("\n", -1);
            for (int i = 0; i < lines.length; i++) {
                if (i > 0) {
                    newLine(fm.getHeight());
                }
                String rest = lines[i];
                while (rest.length() > 0) {
                    int room = body.x + body.width - x;
                    int n = fit(rest, fm, room);
                    if (n == 0) {
                        if (x > body.x) {
                            newLine(fm.getHeight());
                            continue;
                        }
                        n = 1;
                    }
                    final String part = rest.substring(0, n);
                    ensure(fm.getHeight());
                    final int px = x;
                    final int py = y;
                    page.addContent(g -> e.drawText(g, part, px, py, 1.0));
                    x += fm.stringWidth(part);
                    lineHeight = Math.max(lineHeight, fm.getHeight());
                    rest = rest.substring(n);
                    if (rest.length() > 0) {
                        newLine(fm.getHeight());
                        rest = rest.replaceFirst("^ +", "");
                    }
                }
            }
        }

        /** How many characters of s fit in width, broken after a space when possible. */
        int fit(String s, FontMetrics fm, int width) {
            if (fm.stringWidth(s) <= width) {
                return s.length();
            }
            int n = 0;
            while (n < s.length() && fm.stringWidth(s.substring(0, n + 1)) <= width) {
                n++;
            }
            int space = s.lastIndexOf(' ', n);
            return space > 0 ? space + 1 : n;
        }

        void addBlock(final AtElement e) {
            Dimension d = e.getSize();
            if (x > body.x) {
                newLine(0);
            }
            ensure(d.height);
            final int px = x;
            final int py = y;
            page.addContent(g -> e.draw(g, px, py, 1.0));
            y += d.height;
        }

        void addImage(final Image img) {
            if (x > body.x) {
                newLine(0);
            }
            int iw = img.getWidth(null);
            int ih = img.getHeight(null);
            if (iw <= 0 || ih <= 0) {
                return;
            }
            double scale = iconZoomable && iw > body.width ? body.width / (double) iw : 1.0;
            final int w = (int) Math.round(iw * scale);
            final int h = (int) Math.round(ih * scale);
            ensure(Math.min(h, body.height));
            int done = 0;
            while (done < h) {
                final int top = y - done;
                final Rectangle clip = new Rectangle(body.x, y, body.width, body.y + body.height - y);
                final int px = x;
                page.addContent(g -> {
                    g.clip(clip);
                    g.drawImage(img, px, top, w, h, null);
                });
                int shown = Math.min(h - done, clip.height);
                done += shown;
                y += shown;
                if (done < h) {
                    newPage();
                }
            }
        }

        void addTable(final JavaReportModel.TableItem t) {
            final JTable table = t.table;
            if (x > body.x) {
                newLine(0);
            }
            int cols = table.getColumnCount();
            int rows = table.getRowCount();
            if (cols == 0) {
                return;
            }
            final int[] colW = new int[cols];
            for (int c = 0; c < cols; c++) {
                colW[c] = Math.max(cellSize(table, -1, c).width, t.showHeader ? 0 : 10);
                for (int r = 0; r < rows; r++) {
                    colW[c] = Math.max(colW[c], cellSize(table, r, c).width);
                }
                colW[c] += 4;
            }
            int total = 0;
            for (int w : colW) {
                total += w;
            }
            final double zoom = t.fitToPageWidth && total > body.width ? body.width / (double) total : 1.0;
            double widen = t.fitSmallerTableToPageWidth && total * zoom < body.width ? body.width / (total * zoom) : 1.0;
            final int[] xs = new int[cols + 1];
            xs[0] = body.x;
            for (int c = 0; c < cols; c++) {
                xs[c + 1] = xs[c] + (int) Math.floor(colW[c] * zoom * widen);
            }
            if (t.showHeader) {
                addRow(t, -1, xs, zoom);
            }
            for (int r = 0; r < rows; r++) {
                int h = rowHeight(table, r, zoom);
                if (y + h > body.y + body.height && y > body.y) {
                    newPage();
                    if (t.showHeader && t.repeatHeader) {
                        addRow(t, -1, xs, zoom);
                    }
                }
                addRow(t, r, xs, zoom);
            }
        }

        int rowHeight(JTable table, int row, double zoom) {
            int h = row >= 0 ? table.getRowHeight(row) : 0;
            for (int c = 0; c < table.getColumnCount(); c++) {
                h = Math.max(h, cellSize(table, row, c).height);
            }
            return (int) Math.ceil(Math.max(h, 12) * zoom);
        }

        void addRow(final JavaReportModel.TableItem t, final int row, final int[] xs, final double zoom) {
            final JTable table = t.table;
            final int h = rowHeight(table, row, zoom);
            final int top = y;
            page.addContent(g -> {
                for (int c = 0; c < xs.length - 1; c++) {
                    Rectangle cell = new Rectangle(xs[c], top, xs[c + 1] - xs[c], h);
                    Graphics2D cg = (Graphics2D) g.create();
                    cg.clip(cell);
                    paintCell(cg, table, row, c, cell, zoom);
                    cg.dispose();
                    g.setColor(Color.gray);
                    if (t.showVerticalLines || row < 0) {
                        g.drawLine(cell.x, cell.y, cell.x, cell.y + h);
                        g.drawLine(cell.x + cell.width, cell.y, cell.x + cell.width, cell.y + h);
                    }
                    if (t.showHorizontalLines || row < 0) {
                        g.drawLine(cell.x, cell.y, cell.x + cell.width, cell.y);
                        g.drawLine(cell.x, cell.y + h, cell.x + cell.width, cell.y + h);
                    }
                }
            });
            y += h;
        }
    }

    private final CellRendererPane rendererPane = new CellRendererPane();

    /** Renderer of a body cell, or of the column header when row is -1. */
    private TableCellRenderer rendererOf(JTable table, int row, int col) {
        if (row >= 0) {
            return table.getCellRenderer(row, col);
        }
        TableColumn column = table.getColumnModel().getColumn(col);
        TableCellRenderer r = column.getHeaderRenderer();
        if (r == null && table.getTableHeader() != null) {
            r = table.getTableHeader().getDefaultRenderer();
        }
        return r;
    }

    private Object valueOf(JTable table, int row, int col) {
        return row >= 0 ? table.getValueAt(row, col) : table.getColumnModel().getColumn(col).getHeaderValue();
    }

    private Component componentOf(JTable table, int row, int col) {
        TableCellRenderer r = rendererOf(table, row, col);
        return r == null ? null : r.getTableCellRendererComponent(table, valueOf(table, row, col), false, false,
            Math.max(row, 0), col);
    }

    /** Print size of a cell at zoom 1. */
    Dimension cellSize(JTable table, int row, int col) {
        TableCellRenderer r = rendererOf(table, row, col);
        if (r instanceof PrintableCell) {
            PrintableCell pc = (PrintableCell) r;
            int pr = Math.max(row, 0);
            return new Dimension(pc.getCellWidth(table, pr, col, row < 0), pc.getCellHeight(table, pr, col, row < 0));
        }
        Component c = componentOf(table, row, col);
        if (c == null) {
            String s = String.valueOf(valueOf(table, row, col));
            FontMetrics fm = AtPrintUtil.getFontMetrics(table.getFont());
            return new Dimension(fm.stringWidth(s), fm.getHeight());
        }
        return c.getPreferredSize();
    }

    void paintCell(Graphics2D g, JTable table, int row, int col, Rectangle cell, double zoom) {
        TableCellRenderer r = rendererOf(table, row, col);
        Object value = valueOf(table, row, col);
        if (r instanceof PrintableCell) {
            PrintableCell pc = (PrintableCell) r;
            AtElement e = pc.getContent(table, Math.max(row, 0), col, row < 0, cell, zoom);
            if (e != null) {
                e.draw(g, cell.x + 2, cell.y, zoom);
            } else {
                pc.draw(g, table, value, Math.max(row, 0), col, row < 0, cell, zoom);
            }
            return;
        }
        Component c = componentOf(table, row, col);
        if (c == null) {
            g.setColor(Color.black);
            g.drawString(String.valueOf(value), cell.x + 2, cell.y + cell.height - 3);
            return;
        }
        g.translate(cell.x, cell.y);
        g.scale(zoom, zoom);
        rendererPane.paintComponent(g, c, null, 0, 0, (int) Math.ceil(cell.width / zoom),
            (int) Math.ceil(cell.height / zoom), true);
        rendererPane.removeAll();
    }
}
