package com.renvolin.admin.graphtreetable;

import com.renvolin.admin.resource.ImageList;
import com.renvolin.admin.resource.ResourceManager;
import com.renvolin.admin.swing.StringCellRenderer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.SystemColor;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Concrete treecell renderer implementation
 * It draws a StringCellRenderer within the tree JTree.
 * Icons come from an ImageList.
 * It has a TreeCellRenderer and a scaleLabel,
 * Which is a StringCellRenderer as well. This extra label is drawn when the current node is a scale node.
 * There is also an indicator for drawing the scale of a bar graph,
 * which is usually a JLabel drawn at the top of the JTable column
 */
public class GraphTreeCellRenderer extends DefaultTreeCellRenderer {
  /**
   * Scale caption texts are loaded once when the class is first used.
   */
  private static final String PERCENTAGE = ResourceManager.MESSAGE_RESOURCE.getText("CODE.GraphTreeCellRenderer.Percentage");
  private static final String MILLISECONDS = ResourceManager.MESSAGE_RESOURCE.getText("CODE.GraphTreeCellRenderer.Milliseconds");

  protected StringCellRenderer scaleLabel;
  protected boolean isPercent = true;
  protected GraphTreeTable treeTable;
  /**
   * One shared component is reconfigured for every node, so each call must reset icon, text,
   * colors and tooltip.
   */
  protected StringCellRenderer stringCell = new StringCellRenderer();

  /**
   * Leaves treeTable and scaleLabel null, so getTreeCellRendererComponent and setPercent throw if
   * this instance is used.
   */
  public GraphTreeCellRenderer() {
  }

  /**
   * Constructor
   * @param treeTable GraphTreeTable
   * Sets up the label shown for the table scale node.
   */
  public GraphTreeCellRenderer(GraphTreeTable treeTable) {
    this.treeTable = treeTable;

    scaleLabel = new StringCellRenderer() {
      // Width follows the tree column's preferred width so the trailing-aligned caption sits at
      // the column's right edge.
      public Dimension getPreferredSize() {
        Dimension pf = super.getMinimumSize();
        int width = treeTable.getColumnModel().getColumn(0).getPreferredWidth();
        pf.width = width;
        return pf;
      }
    };
    //Reset for the scale node- make it standout.
    scaleLabel.setFont(new Font(null, Font.PLAIN, 11));
    // Matches the default isPercent = true.
    scaleLabel.setText(PERCENTAGE);
    scaleLabel.setAlignment(JLabel.TRAILING);
    scaleLabel.setLayout(new BorderLayout());
    scaleLabel.setBackground(SystemColor.white);
  }

  /**
   * Returns the current percentage display mode.
   *
   * @return boolean true if percent mode.
   */
  public boolean isPercent() {
    return isPercent;
  }

  /**
   * Set the display mode to percentage or milliseconds.
   *
   * @param percent boolean percentage mode?
   */
  public void setPercent(boolean percent) {
    isPercent = percent;
    if (percent) {
      scaleLabel.setText(PERCENTAGE);
    } else {
      scaleLabel.setText(MILLISECONDS);
    }
  }

  /**
   * Returns the scale cell component of the Renderer, which is used in cases
   * where the cell is resized and there is a prefered width required for the StringCellRenderer.
   *
   * @return JComponent JLabel for scale display
   */
  public JComponent getScaleCellComponent() {
    return scaleLabel;
  }



  /**
   * Returns the currently configured StringCellRenderer component.
   * <p/>
   * For the scale node which is not a TreeTableCellData, getScaleCellComponent returns the ScaleLabel
   *
   * @param tree   JTree
   * @param value  Object Model transactionNode
   * @param sel    boolean node is selected?
   * @param expanded boolean tree is expanded?
   * @param leaf   boolean is leaf?
   * @param row    int row index
   * @param hasFocus boolean has focus?
   * @return Component JTree on which tree cell renderer is applied.
   */
  public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
    // Scale node gets the caption label instead of a tree row.
    if (value instanceof GraphTreeTableScaleNode) {
      return getScaleCellComponent();
    }
    // Every node other than the scale node must be a GraphTreeTableNode, or this cast throws.
    GraphTreeTableNode node = (GraphTreeTableNode) value;
    GraphTreeTableRowData rowData = node.getRowData();

    String iconName = null;
    String nodeName = null;
    // A node without row data renders with no icon and empty text.
    if (rowData != null) {
      iconName = node.getRowData().getTreeCellIcon();
      nodeName = value.toString();
    }

    ImageIcon icon = null;
    if (iconName != null) {
      icon = getIconForName(iconName, tree, value, sel, row, hasFocus);
    }

    stringCell.setIcon(icon);
    stringCell.setAlignment(JLabel.LEADING);
    stringCell.setSelected(sel);

    // Empty text also clears the tooltips set below.
    if (nodeName == null) nodeName = "";
    stringCell.setText(nodeName);
    String tt = nodeName;
    super.setToolTipText(tt);
    stringCell.setToolTipText(tt);
    // The tree's tooltip is set too, since the tree is the registered tooltip component.
    treeTable.getTree().setToolTipText(tt);

    if (sel) {
      stringCell.setBackground(getTreeCellSelectionBackground());
      stringCell.setForeground(getTreeCellSelectionForeground());
    } else {
      stringCell.setBackground(getTreeCellNormalBackground());
      stringCell.setForeground(getTreeCellNormalForeground());
    }

    stringCell.repaint();
    return stringCell;
  }

  /**
   * Icon is drawn from an ImageList through the ImageList.IMAGE_LIST
   * Override this method to get an Icon for the cell.
   *
   * @param iconName  String to represent an icon
   * @param tree      JTree
   * @param cellData  Object tree Data
   * @param sel       boolean Selected?
   * @param row       int tree Row NO
   * @param hasFocus  boolean Cell has focus?
   * @return ImageIcon
   */
  public ImageIcon getIconForName(String iconName, JTree tree, Object cellData, boolean sel, int row, boolean hasFocus) {
    // Override point; the extra arguments are unused here.
    return ImageList.IMAGE_LIST.getIcon(iconName);
  }

  /**
   * Return the color of the background when selected.
   *
   * @return Color selectionBackGround
   */
  public Color getTreeCellSelectionBackground() {
    return selectionBackground;
  }

  /**
   * Return the color of the foreground when selected.
   *
   * @return Color selectionForeGround
   */
  public Color getTreeCellSelectionForeground() {
    return selectionForeground;
  }

  /**
   * Return the color of the background when not selected.
   *
   * @return Color normalBackGround
   */
  public Color getTreeCellNormalBackground() {
    return background;
  }

  /**
   * Return the color of the foreground when not selected.
   *
   * @return Color normalforeGround
   */
  public Color getTreeCellNormalForeground() {
    return foreground;
  }

  protected Color foreground = SystemColor.black;
  protected Color background = SystemColor.white;
  protected Color selectionForeground = SystemColor.BLACK;
  /**
   * Differs from GraphTree's selection background; this one paints selected tree cells.
   */
  protected Color selectionBackground = SystemColor.red;

}
