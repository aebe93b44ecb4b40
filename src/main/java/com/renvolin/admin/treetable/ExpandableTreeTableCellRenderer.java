package com.renvolin.admin.treetable;

import com.renvolin.admin.ContentTreeTableColumnCellMetadata;
import com.renvolin.admin.ContentTreeTableColumnMetadata;
import com.renvolin.admin.ContentTreeTableGraphicCellMetadata;
import com.renvolin.admin.TreeTableGraphicCellData;
import com.renvolin.admin.UiConstants;
import com.renvolin.admin.client.ExpandableTableModel;
import com.renvolin.admin.graphtreetable.GraphTreeTableModel;
import com.renvolin.admin.model.CellElementData;
import com.renvolin.admin.model.ProcessData;
import com.renvolin.admin.model.RowData;
import com.renvolin.admin.renderers.JPulseTableCellRenderer;
import com.renvolin.admin.renderers.ProcessCellRendererComponent;
import com.renvolin.admin.resource.ImageList;
import com.renvolin.admin.swing.StringCellRenderer;
import com.activetree.common.report.AtElement;
import com.activetree.common.report.PrintableCell;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

public class ExpandableTreeTableCellRenderer extends JPulseTableCellRenderer
    implements PrintableCell {

  /**
   * Draw this cell to the provided Graphics object at the specified location.
   *
   * @param g the Graphics object
   * @param table the parent table
   * @param cellValue the value in the cell
   * @param row the row of the cell to render (prior to any sorting)
   * @param col the column of the cell to render (prior to any sorting)
   * @param isHeaderCell if true, render the header, not the cell.
   * @param cellBbox the area in which to draw the cell
   * @param zoom current report zoom.
   */
  public void draw(Graphics g, JTable table, Object cellValue, int row, int col, boolean isHeaderCell, Rectangle cellBbox, double zoom) {
    boolean isSelected = false;
    boolean hasFocus = false;
    // For printing, the cell is rendered as unselected and unfocused, and then copied onto a
    // printable renderer that draws into cellBbox.
    Component cellRenderer = this.getTableCellRendererComponent(table,cellValue,isSelected,hasFocus, row, col);
    if (cellRenderer instanceof JLabel) {
      JLabel label = (JLabel) cellRenderer;
      PrintableStringCellRenderer tempRenderer = new PrintableStringCellRenderer(g, table, cellValue, row, col, isHeaderCell, cellBbox, zoom);
      tempRenderer.setAlignment(label.getHorizontalAlignment());
      tempRenderer.setIcon((ImageIcon)label.getIcon());
      tempRenderer.paintComponent(g);
    } else {
        cellRenderer.printAll(g);
    }
  }

    /**
     * Returns the height used for the cell after layout for the provided
     * row / column.
     *
     * @param table the parent table
     * @param row a row index specifying the row height to retrieve
     * @param column a column index specifying the row height to retrieve
     * @param isHeaderCell true if retrieving the layout height of the table header cell
     * false otherwise
     *
     * @return the height to use for the cell to be presented on a printout
     */
    public int getCellHeight(JTable table, int row, int column, boolean isHeaderCell) {
    Object cellValue = table.getValueAt(row, column);
    Component cellRenderer = this.getTableCellRendererComponent(table,cellValue,false,false, row, column);
    int cellHeight = cellRenderer.getPreferredSize().height;

    // Assumes the table's model is an ExpandableTableModel whose rows are RowData. Expanded rows
    // take the process renderer's height instead of the label height.
    ExpandableTableModel tableModel = (ExpandableTableModel)table.getModel();
    RowData aRowData = (RowData)tableModel.getRowAt(row);
    if (aRowData.isExpanded()) {
      cellHeight = processCellRenderer.getCellHeight();
    }  

    return cellHeight;
  }

    /**
     * Returns the width used for the cell after layout for the provided
     * row / column.
     *
     * @param table the parent table
     * @param row a row index specifying the cell width to retrieve
     * @param column a column index specifying the cell width to retrieve
     * @param isHeaderCell true if retrieving the layout width of the table header cell
     * false otherwise
     *
     * @return the width to use for the cell to be presented on a printout
     */
    public int getCellWidth(JTable table, int row, int column, boolean isHeaderCell) {
    Object cellValue = table.getValueAt(row, column);
    Component cellRenderer = this.getTableCellRendererComponent(table,cellValue,false,false, row, column);
    int cellWidth = cellRenderer.getPreferredSize().width;

    // Expanded rows take their width from the process renderer, just as the height is handled.
    ExpandableTableModel tableModel = (ExpandableTableModel)table.getModel();
    RowData aRowData = (RowData)tableModel.getRowAt(row);
    if (aRowData.isExpanded()) {
      cellWidth = processCellRenderer.getCellWidth();
    }  

    return cellWidth;
  }

    /**
     * Returns the drawing information necessary to render this cell on the PlotView canvas
     *
     * @param table the parent table
     * @param row the row of the cell to render (prior to any sorting)
     * @param column the column of the cell to render (prior to any sorting)
     * @param isHeaderCell if true, render the header, not the cell.
     * @param cellBbox a rectangle indicating the top/left position at which to render the cell and the preferred dimensions
     * @param zoom current report zoom.
     */
    public AtElement getContent(JTable table, int row, int column, boolean isHeaderCell, Rectangle cellBbox, double zoom) {
    // Not implemented
    return null;
  }


  class PrintableStringCellRenderer extends StringCellRenderer {

    private boolean isHeaderCell = false;
    private Rectangle cellBbox;
    private double zoom = 1.0;
    private Object cellValue;

    public PrintableStringCellRenderer(Graphics g, JTable table, Object cellValue, int row, int col, boolean isHeaderCell, Rectangle cellBbox, double zoom) {
      this.cellValue = cellValue;
      this.isHeaderCell = isHeaderCell;
      this.cellBbox = cellBbox;
      this.zoom = zoom;
    }

    /**
     * Only String values produce text, and image and other values print with no label.
     */
    public String getText() {
    if (cellValue instanceof String) {
        return (String)cellValue;
    } else if (cellValue instanceof ImageIcon) {
        return null;
    } else {
        return null;
    }
    }

    /**
     * Clear the cell area with the given color.
     */
    protected void clearBackground(Graphics g, Color color) {
      // g should already be translated to the position of the stringCellRenderer
      int w = cellBbox.width;
      int h = cellBbox.height;
      g.setColor(color);
      g.fillRect(0, 0, w, h);
    }


        protected void drawBackground(Graphics g, Color bgColor) {
      int w = cellBbox.width;
      int h = cellBbox.height;
            g.setColor(bgColor);
            g.fillRect(0, 0, w, h);
        }

    protected void drawIcon(Graphics g) {
      FontMetrics fontMetrics = getFontMetrics(getFont());
      int w = cellBbox.width;
      int h = cellBbox.height;
      iconw = 0;
      iconh = 0;
      if (icon != null) {
        iconw = icon.getIconWidth();
        iconh = icon.getIconHeight();
      }
      label = getText();
      int labelWidth = 0;
      int iconAndLabelWidth = iconw;
      if (label != null) {
        labelWidth = fontMetrics.stringWidth(label);
        // The label width and GAP count only when there is text, so with an icon alone
        // iconAndLabelWidth is the icon width.
        iconAndLabelWidth = iconw + GAP + labelWidth;
      }

      // Coordinates are based on cellBbox.x and y, while the cell background fills start at 0,0,
      // because g is expected to be translated already.
      iconx = cellBbox.x;
      icony = cellBbox.y + ((h - iconh) / 2);

      if (getAlignment() == SwingConstants.LEADING) {
        iconx += getInsets().left;
      } else if (getAlignment() == SwingConstants.CENTER) {
        // For example, w 100 with an icon and label width of 40 places the icon at x + 30.
        iconx += ((w / 2) - (iconAndLabelWidth / 2));
      } else if (getAlignment() == SwingConstants.TRAILING) {
        iconx +=  (w - getInsets().right - iconAndLabelWidth);
      }

      if (this.icon != null) {
        this.iconBbox = new Rectangle(iconx, icony, iconw, iconh);
        g.drawImage(icon.getImage(), iconx, icony, this);
      }
    }

    protected void drawLabel(Graphics g, String label) {
      FontMetrics fontMetrics = getFontMetrics(getFont());
      int fontHeight = fontMetrics.getHeight();

      if (label != null) {
        int x = iconx;
        x += iconw;
        x += GAP;

        // The baseline is the vertical middle plus a quarter of the font height. With a cell at y
        // 10, height 20 and font height 16, that gives 10 + 10 + 4 = 24.
        int y = cellBbox.y + cellBbox.height/ 2 + fontHeight / 4;
        this.labelx = x;

        drawTextBackground(g);
        g.setFont(getFont());
        if (selected) {
          g.setColor(getSelectionForeground());
        } else {
          g.setColor(getForeground());
        }
        g.drawString(label, x, y);
      }
    }

    protected void drawTextBackground(Graphics g) {
      int w = cellBbox.width;
      int h = cellBbox.height;
      if (selected) {
        g.setColor(getSelectionBackground());
      } else {
        g.setColor(getBackground());
      }
      // Starting one pixel left of the label keeps the label's left edge inside the fill.
      g.fillRect(labelx - 1, cellBbox.y, w, h);
    }
  }

  protected ProcessCellRendererComponent cellRenderer = new ProcessCellRendererComponent();

  public Component getTableCellRendererComponent
    (JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

    JComponent compToReturn = null;
    ExpandableTreeTable treeTable = (ExpandableTreeTable) table;
    GraphTreeTableModel ttModel = treeTable.getTreeTableModel();
    String tooltip = null;
    if(value instanceof TreeTableGraphicCellData) {
      TreeTableGraphicCellData cellData = (TreeTableGraphicCellData) value;

      // When expanded, each graphic cell becomes a ProcessData drawn by the shared process
      // renderer. tooltip is still null on this path, so the tooltip is cleared.
      if (treeTable.isExpanded()) {
        ExpandableGraphTreeTableModel treeTableModel = (ExpandableGraphTreeTableModel)ttModel;
        ContentTreeTableColumnMetadata colDef = treeTableModel.getMedataForColumn(column);
        ProcessData expCellData = createCellData(cellData, colDef);

        cellRenderer.render(table, expCellData, isSelected, hasFocus, row, column);
        cellRenderer.setToolTipText(tooltip);
        return cellRenderer;
      } else {
        String collapsedCellValue = cellData.getValue();
        tooltip = cellData.getToolTip();

        // A collapsed value containing an img tag is replaced by the icon named inside it. For
        // example, in <img src="images/ok.gif"> the name is taken after "images/" and up to the
        // last ".gif", giving ok.gif.
        if ((collapsedCellValue!=null) && (collapsedCellValue.indexOf("<img")>=0)) {

        String pattern = new String("images/");
        int idx = collapsedCellValue.indexOf(pattern);
        if (idx < 0) {
            // If there is no directory name then extract the image name from the start of the value
            idx = 0;
        } else {
            // And now let's adjust for "images/" pattern
            idx += pattern.length();
        }

        // Extensions are tried in the order gif, jpg, jpeg, png, and the first one found wins. If
        // none is found, the value is left as it is.
        int idx2     = collapsedCellValue.lastIndexOf(".gif");
        String imgExtension = ".gif";
        //Check to see if it contains ".jpg"
        if(idx2 < 0){
            idx2 = collapsedCellValue.lastIndexOf(".jpg");
            if(idx2 >= 0){
                imgExtension = ".jpg";
            }
        }
        //Check to see if it contains ".jpeg"
        if(idx2 < 0){
            idx2 =   collapsedCellValue.lastIndexOf(".jpeg");
            if(idx2 >= 0){
                imgExtension = ".jpeg";
            }
        }
        //Check to see if it contains ".png"
        if(idx2 < 0){
            idx2 =   collapsedCellValue.lastIndexOf(".png");
            if(idx2 >= 0){
                imgExtension = ".png";
            }
        }

        if (idx2 >= 0) {
            String imgName = collapsedCellValue.substring(idx, idx2);
            imgName += imgExtension;
            ImageIcon icon = ImageList.IMAGE_LIST.getIcon(imgName);
            value = icon;
        }
        }
      }
    }

    if(value instanceof ImageIcon) {
      JLabel label = (JLabel) (super.getTableCellRendererComponent
          (table, value, isSelected, hasFocus, row, column));
      if(isSelected){
        label.setBackground(UiConstants.SELECTION_CELL_BACKGROUND);
        label.setForeground(SystemColor.BLACK.darker());
      } else {
        label.setBackground(SystemColor.white);
        label.setForeground(SystemColor.BLACK);
      }
      // Image cells are centered with no text, while string cells below are leading-aligned and
      // use the text as their tooltip.
      label.setHorizontalAlignment(JLabel.CENTER);
      label.setText(null);
      label.setIcon((ImageIcon)value);
      label.repaint();
      compToReturn = label;
    } else if(value instanceof String) {
      JLabel label = (JLabel) (super.getTableCellRendererComponent
          (table, value, isSelected, hasFocus, row, column));
      if(isSelected){
        label.setBackground(UiConstants.SELECTION_CELL_BACKGROUND);
        label.setForeground(SystemColor.BLACK.darker());
      } else {
        label.setBackground(SystemColor.white);
        label.setForeground(SystemColor.BLACK);
      }
      label.setHorizontalAlignment(JLabel.LEADING);
      label.setIcon(null);
      label.setText((String)value);
      label.setToolTipText((String)value);
      label.repaint();
      compToReturn = label;
    } else {
      Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      if(isSelected) {
        comp.setBackground(UiConstants.SELECTION_CELL_BACKGROUND);
        comp.setForeground(SystemColor.BLACK.darker());
      } else {
        comp.setBackground(SystemColor.white);
        comp.setForeground(SystemColor.BLACK);
      }
      comp.repaint();
      compToReturn = (JComponent) comp;
    }

    // This replaces any tooltip set above with the collapsed cell's tooltip, or null, so a string
    // cell's own tooltip text is not kept.
    compToReturn.setToolTipText(tooltip);
    return compToReturn;
  }


  /**
   * Pairs each value with the graphic metadata at the same index, so the metadata list must be at
   * least as long as the values. The title is set inside the loop, so an empty value list leaves
   * it unset.
   */
  ProcessData createCellData(TreeTableGraphicCellData aColData, ContentTreeTableColumnMetadata colDef){

    ContentTreeTableColumnCellMetadata cellInfo = colDef.getColumnCellMetadata();
    List cellMetaElms = cellInfo.getGraphicCellMetadata();

    int cellState = aColData.getStatus();

    ProcessData aCellData = new ProcessData(cellState);

    String anElmValue;
    CellElementData cellElm;
    ContentTreeTableGraphicCellMetadata cellElmInfo;

    List cellDataElms = aColData.getValues();
    // Create Cell Data Elements
    for(int elm = 0; elm < cellDataElms.size(); elm++){
      anElmValue = (String) cellDataElms.get(elm);
      cellElmInfo = (ContentTreeTableGraphicCellMetadata)cellMetaElms.get(elm);
      cellElm = new CellElementData(cellElmInfo.getLabel(), cellElmInfo.getType(), anElmValue, aCellData);
      aCellData.addCellElement(cellElm);
      
    aCellData.setTitle(cellInfo.getLabel());
    }

    return aCellData;
  }
}
