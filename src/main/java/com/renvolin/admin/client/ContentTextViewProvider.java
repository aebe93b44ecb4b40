/*
 * Builds a read-only grid of text cells from a ContentText, where each text column holds its own
 * list of rows, each with an optional header. A first pass over the columns records a label and
 * width per column, and a TextCellInfo per row. A second pass creates a header label per column
 * and a bordered text pane per cell, placed in a GridBagLayout at (column, row). The cell grid is
 * embedded in a non-editable text pane inside a scroll pane. The column labels sit above it,
 * outside the scroll pane, and the cell header from ContentViewProvider sits on top.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.swing.TextColumnComponent;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.io.Serializable;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;

public class ContentTextViewProvider implements Serializable {

    /**
     * The border and header colors are both twice-darkened SystemColor.blue.
     */
    public static final Color BORDER_COLOR = SystemColor.blue.darker().darker();
    public static final Color HEADER_FG = SystemColor.blue.darker().darker();

    private com.renvolin.admin.ContentText textCell = null;
    private com.renvolin.admin.ContentCell cell = null;
    private com.renvolin.admin.client.GuiContentView cvComponent = null;

    public ContentTextViewProvider
        (com.renvolin.admin.ContentCell cell, com.renvolin.admin.ContentText contentText, com.renvolin.admin.client.GuiContentView cvComponent) {
        this.textCell    = contentText;
        this.cell        = cell;
        this.cvComponent = cvComponent;
    }

    public JPanel getContentTextComponent(String cellName) {
        Vector cellInfoTable = new Vector();  // collection of TextCellInfo vectors
        Vector columnHeaderInfoTable = new Vector(); // collection of ContentTextHeaderInfo items
        int maxRows = 0;
        int maxCols = 0;

        // content model looks like this:
        // One textcell-column has one or more text-rows. This matrix is like this:
        // textcell-column1    textcell-column2 ....
        // text-row1                    text-row1
        // text-row2
        // text-row3
        // .....
        //
        // where each text-row could have its label

        java.util.Iterator cellIter = textCell.getTextColumns();
        // A null iterator simply yields an empty grid.
        while (cellIter != null && cellIter.hasNext()) {
            com.renvolin.admin.ContentTextColumn aColumn = (com.renvolin.admin.ContentTextColumn) cellIter.next();
            // Null columns are skipped before maxCols grows, so column indexes stay contiguous and
            // line up with both tables.
            if (aColumn == null) { continue; }
            Vector rowValues = new Vector();
            int rowCount = 0; // compute row size for each column
            String colLabel = aColumn.getLabel();
            int colWidth = aColumn.getWidth();
            List rows = aColumn.getTextRows();

            ContentTextHeaderInfo colHeaderInfo = new ContentTextHeaderInfo();
            colHeaderInfo.name = colLabel;
            colHeaderInfo.columnWidth = colWidth;

            columnHeaderInfoTable.add(colHeaderInfo);

            // now process each row in current column
            for (int row=0; rows != null && row<rows.size(); row++) {
                com.renvolin.admin.ContentTextCell cellObj = (com.renvolin.admin.ContentTextCell)rows.get(row);
                TextCellInfo cell = new TextCellInfo();
                cell.row    = row;
                // maxCols is the current column's index here, because it is only incremented after
                // this column's rows are collected.
                cell.col    = maxCols;
                cell.header = cellObj.cellHeader;
                cell.text   = cellObj.cellText;
                rowValues.add(cell);
                rowCount++;
            }

            maxCols++;
            // maxRows ends as the length of the longest column.
            if (maxRows < rowCount) { maxRows = rowCount; }

            cellInfoTable.add(rowValues);

        }

        JPanel headerPanel = new JPanel(new GridBagLayout());
        JPanel rowsPanel = new JPanel(new GridBagLayout());
        headerPanel.setBackground(SystemColor.white);
        rowsPanel.setBackground(SystemColor.white);

        // Index col reads the same position in columnHeaderInfoTable and cellInfoTable, since both
        // received exactly one entry per kept column.
        for (int col=0; col<maxCols; col++) {
            // it is column oriented loop. For each iteration it creates one column

            // one column header
            ContentTextHeaderInfo colHeaderInfo = (ContentTextHeaderInfo)columnHeaderInfoTable.get(col);
            JLabel headerLabel = new JLabel(colHeaderInfo.name, SwingConstants.LEFT);
            headerLabel.setForeground(HEADER_FG);
            headerLabel.setBackground(SystemColor.white);
            // The column's declared width is passed to each cell's TextColumnComponent below.
            int colWidth = colHeaderInfo.columnWidth;

            headerPanel.add(headerLabel, new GridBagConstraints(col,0,1,1,1.0,1.0,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets(1,1,1,1),0,0));

            // column rows (with cell headers and borders)

            Vector rowValues = (Vector)cellInfoTable.get(col);
            for (int row=0; rowValues != null && row<rowValues.size(); row++) {
                TextCellInfo aCell = (TextCellInfo)rowValues.get(row);

                JTextPane textCellComp = new JTextPane();
                initStyle(textCellComp);

                try {
                    // The caret is moved to the end of the still-empty document, then the text is
                    // inserted at offset 0 with empty attributes, so the paragraph style from
                    // initStyle applies.
                    textCellComp.setCaretPosition(textCellComp.getDocument().getLength());
                    textCellComp.getDocument().insertString(0, aCell.text, new SimpleAttributeSet());
                } catch (Throwable t) {
                    GuiDebug.debug(t);
                }

                textCellComp.setEditable(false);

                int leftMargin = 1;
                int topMargin=1;
                if (row>0) { topMargin = 0; } // reduce duplication of interleaved cell's border

                int rightMargin=1;
                if (col<maxCols-1) { rightMargin = 0; } // reduce duplication of interleaved cell's border

                // Worked example for a 2×2 grid: cell (0,0) gets borders top 1, left 1, bottom 1,
                // right 0, and cell (1,1) gets top 0, left 1, bottom 1, right 1. Each shared edge
                // is drawn once.
                textCellComp.setBorder(BorderFactory.createMatteBorder(topMargin,leftMargin,1,rightMargin,BORDER_COLOR));

                // add column cell header
                String cellHeaderText = aCell.header;
                JLabel textCellHeader = null;
                // A header label exists only for rows with a non-null header. It has no bottom
                // border, so the text pane's top edge separates it from the text.
                if (cellHeaderText != null) {
                    textCellHeader = new JLabel(cellHeaderText, SwingConstants.CENTER);
                    textCellHeader.setForeground(HEADER_FG);
                    textCellHeader.setBorder(BorderFactory.createMatteBorder(topMargin,leftMargin,0,rightMargin,BORDER_COLOR));
                }

                TextColumnComponent cellTop = new TextColumnComponent(new BorderLayout());
                cellTop.setColumnWidth(colWidth);
                if (textCellHeader != null) {
                    cellTop.add(textCellHeader, BorderLayout.NORTH);
                }
                cellTop.add(textCellComp, BorderLayout.CENTER);
                // Columns with fewer rows than the longest one leave their lower grid positions
                // empty; internal padding is 2 pixels each way.
                rowsPanel.add(cellTop, new GridBagConstraints(col,row,1,1,1.0,1.0,GridBagConstraints.WEST,GridBagConstraints.BOTH,new Insets(0, 0, 0, 0), 2, 2));

            }
        }

        // The rows panel goes into this text pane as an embedded component, so the grid scrolls
        // while headerPanel stays fixed above it.
        JTextPane textPane = new JTextPane();
        textPane.setCaretPosition(textPane.getDocument().getLength());
        textPane.insertComponent(rowsPanel);
        textPane.setEditable(false);

        JScrollPane scroll = new JScrollPane(textPane);

        JPanel top = new JPanel(new BorderLayout(0,0));
        top.add(headerPanel, BorderLayout.NORTH);
        top.add(scroll, BorderLayout.CENTER);

        JPanel panel = new JPanel(new BorderLayout(0,5));
        panel.setBackground(SystemColor.white);

        com.renvolin.admin.customview.ContentCellInfo cellInfo = new com.renvolin.admin.customview.ContentCellInfo(cvComponent.getContentViewData(), this.cell, cvComponent);
        // No table info is given to the header, unlike the table providers.
        java.awt.Component header = ContentViewProvider.createHeader(cellName, null, cellInfo);

        panel.add(header, BorderLayout.NORTH);
        panel.add(top, BorderLayout.CENTER);

        return panel;
    }

    /**
     * Sets a 5-point left and right indent and a 12-point font on the pane's logical style. It
     * then applies that style as paragraph attributes, replacing the old ones, over a selection
     * that spans the whole document, which is empty when called from getContentTextComponent.
     */
    void initStyle(JTextPane textPane) {
        Style style = textPane.getLogicalStyle();
        StyleConstants.setLeftIndent(style, 5);
        StyleConstants.setRightIndent(style, 5);
        StyleConstants.setFontSize(style, 12);

        textPane.getCaretPosition();
        int end = textPane.getDocument().getLength();

        textPane.select(0, end);
        textPane.setCaretPosition(textPane.getDocument().getLength());
        textPane.setParagraphAttributes(style, true);
    }

    /**
     * Position and content of one text cell gathered in the first pass; row and col are its grid
     * coordinates.
     */
    class TextCellInfo implements Serializable {
        public int row;
        public int col;
        public String header;
        public String text;
    }

    class ContentTextHeaderInfo implements Serializable {
        public String name;
        /**
         * Defaults to 1, but is always overwritten with the column's width when collected.
         */
        public int columnWidth = 1;
    }

}
