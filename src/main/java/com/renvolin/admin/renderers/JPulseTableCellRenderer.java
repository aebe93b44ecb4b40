/*
 * Picks a component for each cell by value type. ProcessData values get the shared
 * ProcessDataCellRenderer's component directly. ImageIcon, String and all other values use the
 * inherited label, recoloured for selection, with its icon, text and alignment set for the type.
 * For every non-ProcessData value, a non-null per-cell tooltip from a SortableTableModel then
 * replaces any tooltip set earlier.
 */
package com.renvolin.admin.renderers;

import com.renvolin.admin.UiConstants;
import com.renvolin.admin.client.GuiUtil;
import com.renvolin.admin.client.SortableTableModel;
import com.renvolin.admin.model.ProcessData;

import java.awt.Component;
import java.awt.SystemColor;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

/**
 * The default JPulse table cell renderer.
 * This is a custom cell renderer set to the table for rendering the values
 * based on the renderers added depending on each column. This renderer
 * adds support for {@link ProcessData} used by the report table. In order
 * to get the renderer for new classes extend this class and add new renderers.
 *
 */
public class JPulseTableCellRenderer extends DefaultTableCellRenderer
{
	/**
	 * The subclass also reads this shared instance to size expanded rows.
	 */
	protected ProcessDataCellRenderer processCellRenderer = new ProcessDataCellRenderer();

	public Component getTableCellRendererComponent(JTable table,
			Object value,
			boolean isSelected,
			boolean hasFocus, 
			int row,
			int column)
	{
		JComponent compToReturn = null;
		// This early return skips the model-tooltip step at the end.
		if (value instanceof ProcessData) {
			Component expandedCellComp =  processCellRenderer.getTableCellRendererComponent(table, 
					value, isSelected, hasFocus, row, column);
			return expandedCellComp;
		} else if(value instanceof ImageIcon) {

			// DefaultTableCellRenderer hands back the same label on every call, so settings
			// persist between cells. That is why each branch resets the icon or text it doesn't
			// use.
			JLabel label = (JLabel) super.getTableCellRendererComponent(table,
					value,
					isSelected,
					hasFocus,
					row, column);
			if(isSelected) {
				label.setBackground(UiConstants.SELECTION_CELL_BACKGROUND);
				label.setForeground(SystemColor.BLACK.darker());
			} else{
				label.setBackground(SystemColor.white);
				label.setForeground(SystemColor.BLACK);
			}
			label.setHorizontalAlignment(JLabel.CENTER);
			label.setText(null);

			label.setIcon((ImageIcon)value);

			label.repaint();
			compToReturn = label;
		} else if (value instanceof String) {
			JLabel label = (JLabel) super.getTableCellRendererComponent(
					table, value,
					isSelected, hasFocus, row, column);
			if(isSelected) {
				label.setBackground(UiConstants.SELECTION_CELL_BACKGROUND);
				label.setForeground(SystemColor.BLACK.darker());
			} else{
				label.setBackground(SystemColor.white);
				label.setForeground(SystemColor.BLACK);
			}
			label.setHorizontalAlignment(JLabel.LEADING);
			label.setIcon(null);
			label.setText((String) value);
			String tooltipString = (String) value;
			// Plain text is split into a multi-line tooltip measured with the label's font. Text
			// that already contains "<html>" is used as is.
			if(tooltipString != null && tooltipString.indexOf("<html>") < 0) {
				String brokenTooltip = GuiUtil.getMultilineTooltipText((String) value, 
						label.getFontMetrics(label.getFont()));
				label.setToolTipText(brokenTooltip);
			} else{
				label.setToolTipText((String) value);
			}

			label.repaint();
			compToReturn = label;
		} else {
			// Any other value is drawn with the default rendering of the value, with the same
			// selection colours as the other branches.
			Component comp =  super.getTableCellRendererComponent(table, 
					value, isSelected, hasFocus, row, column);
			if(isSelected) {
				comp.setBackground(UiConstants.SELECTION_CELL_BACKGROUND);
				comp.setForeground(SystemColor.BLACK.darker());
			} else{
				comp.setBackground(SystemColor.white);
				comp.setForeground(SystemColor.BLACK);
			}
			
			comp.repaint();
			// The cast holds because the inherited component is a JLabel.
			compToReturn = (JComponent)comp;
		}
		TableModel model = table.getModel();
		if( model instanceof SortableTableModel ) {
			SortableTableModel tm = (SortableTableModel) model;
			String tooltip = tm.getTooltipText(row, column);
			// A null model tooltip leaves the tooltip set above unchanged.
			if(tooltip != null) {
				compToReturn.setToolTipText(tooltip);
			}
		}
		return compToReturn;
	}
}
