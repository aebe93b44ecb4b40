// Stand-in for the com.activetree library: not served by any registry; only what this project calls.
package com.activetree.common.report;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JTable;

/**
 * A table cell renderer that prints itself: it gives its print size, and either an element to
 * print or, when getContent returns null, paints the cell into the given box.
 */
public interface PrintableCell {
    void draw(Graphics g, JTable table, Object cellValue, int row, int col, boolean isHeaderCell,
              Rectangle cellBbox, double zoom);

    int getCellHeight(JTable table, int row, int column, boolean isHeaderCell);

    int getCellWidth(JTable table, int row, int column, boolean isHeaderCell);

    AtElement getContent(JTable table, int row, int column, boolean isHeaderCell, Rectangle cellBbox, double zoom);
}
