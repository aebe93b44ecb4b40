// Stand-in for the com.activetree library: not served by any registry; only what this project calls.
package com.activetree.jreport;

import com.activetree.common.report.AtElement;
import com.activetree.common.report.AtIconElement;
import com.activetree.common.report.AtStringElement;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JTable;

/** The content of a report in reading order: texts, images and tables. */
public class JavaReportModel {
    /** A table with its printing options. */
    public static class TableItem {
        public final JTable table;
        public final boolean fitToPageWidth;
        public final boolean fitSmallerTableToPageWidth;
        public final boolean showHeader;
        public final boolean showHorizontalLines;
        public final boolean showVerticalLines;
        public final boolean repeatHeader;

        TableItem(JTable table, boolean fit, boolean fitSmaller, boolean header, boolean hLines, boolean vLines,
                  boolean repeat) {
            this.table = table;
            this.fitToPageWidth = fit;
            this.fitSmallerTableToPageWidth = fitSmaller;
            this.showHeader = header;
            this.showHorizontalLines = hLines;
            this.showVerticalLines = vLines;
            this.repeatHeader = repeat;
        }
    }

    protected List<Object> items = new ArrayList<Object>();

    public void append(String text) {
        items.add(new AtStringElement(text, null, null, null, false));
    }

    public void append(AtElement element) {
        if (element != null) {
            items.add(element);
        }
    }

    public void append(ImageIcon icon) {
        if (icon != null && icon.getImage() != null) {
            items.add(new AtIconElement(icon.getImage()));
        }
    }

    public void append(JTable table, boolean fitToPageWidth, boolean fitSmallerTableToPageWidth, boolean showHeader,
                       boolean showHorizontalLines, boolean showVerticalLines, boolean repeatHeader) {
        items.add(new TableItem(table, fitToPageWidth, fitSmallerTableToPageWidth, showHeader, showHorizontalLines,
            showVerticalLines, repeatHeader));
    }

    /** The items: AtElement or TableItem objects. */
    public List<Object> getItems() { return items; }
}
