/*
 * Renders table header cells as raised-bevel labels on the control color and marks the sorted
 * column with an arrow icon. The table's model must be a SortableTableModel, since it is cast
 * without a check.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.resource.ImageList;

import java.awt.Component;
import java.awt.SystemColor;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

public class JpulseTableHeaderRenderer extends DefaultTableCellRenderer {

    public static final ImageIcon ASCENDING_SORT_ICON = ImageList.IMAGE_LIST.ASCENDING_SORT_ICON;
    public static final ImageIcon DESCENDING_SORT_ICON = ImageList.IMAGE_LIST.DESCENDING_SORT_ICON;

    public JpulseTableHeaderRenderer() {
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {

        // The superclass returns this same renderer for every column, so the icon and alignment
        // are reset on each call rather than carried over from the last header drawn.
        JLabel renderer = (JLabel)super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        renderer.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        renderer.setHorizontalAlignment(SwingConstants.LEFT);

        // If there are no rows in the table, there will be
        // no data for JTable.getValueAt(0, columnIndex) call in
        // JTable.getColumnClass(value), and this will cause
        // an ArrayIndexOutOfBoundsException.
        //
        if (table != null && table.getRowCount() > 0) {
            // Headers are centered only when the table has rows; an empty table keeps them
            // left-aligned.
            TableModel tableModel = table.getModel();
            Class colClass = tableModel.getColumnClass(column);
            String clsName = colClass.getName();
            if (clsName.equals("javax.swing.ImageIcon")) {
            }
            renderer.setHorizontalAlignment(SwingConstants.CENTER);
        }

        renderer.setIcon(null);
        // The text is placed before the icon, so the arrow follows the column title.
        renderer.setHorizontalTextPosition(SwingConstants.LEADING);
        SortableTableModel tableModel = (SortableTableModel)table.getModel();
        if (tableModel.isSortable()) {
            boolean colVisible = tableModel.isSortedColumnVisible();
            boolean isSortedCol = tableModel.isSortedColumn(column);

            // The icon appears only when the sorted column is visible and is this column; a
            // getSortOrder of true gives the ascending icon and false the descending one.
            if (colVisible && isSortedCol) {
                Icon sortIcon = ASCENDING_SORT_ICON;
                if (tableModel.getSortOrder() == false) {
                    sortIcon = DESCENDING_SORT_ICON;
                }
                renderer.setIcon(sortIcon);
            }
        }

        renderer.setBackground(SystemColor.control);

        return renderer;
    }
}
