/*
 * A serializable holder that ties a content cell to its view data and to the GUI content view
 * showing it, plus two click flags. The constructor copies the cell's index and derives single and
 * double clickability from the labels of the operations attached to the cell's data. All of these
 * values can be overridden afterwards through the setters.
 */
package com.renvolin.admin.customview;

import com.renvolin.admin.ContentCell;
import com.renvolin.admin.ContentViewData;
import com.renvolin.admin.ContentViewElement;
import com.renvolin.admin.Operation;
import com.renvolin.admin.client.GuiContentView;

import java.io.Serializable;
import java.util.List;

public class ContentCellInfo implements Serializable {
	protected GuiContentView contentViewComponent;
	protected ContentViewData contentViewForCell;
	protected ContentCell contentCell;
	/**
	 * Stays -1 only until the constructor overwrites it from the cell, so the constructor needs a
	 * non-null cell even though setClickInfo tolerates null.
	 */
	protected int cellIndex = -1;
	protected boolean singleClickable;
	protected boolean doubleClickable;

	public ContentCellInfo(ContentViewData contentViewForCell, ContentCell contentCell,
			GuiContentView contentViewComponent) {
		this.contentViewForCell = contentViewForCell;
		this.contentCell = contentCell;
		this.cellIndex = contentCell.getIndex();
		this.contentViewComponent = contentViewComponent;
		
		setClickInfo(contentCell);
	}
	
	/**
	 * Flags are only ever set to true here, never cleared, and a null cell or null cell data
	 * leaves both false.
	 */
	protected void setClickInfo(ContentCell cell) {
		if ( cell == null ) {
			return;
		}
		ContentViewElement cvElm = cell.getContentCellData();
		if ( cvElm == null ) {
			return;
		}
		// Set click status
		List opList = cvElm.getOperationList();
		// A null operation list means no iterations, so both flags keep their current values.
		for ( int i = 0; opList != null && i < opList.size(); i++ ) {
			Operation op = (Operation) opList.get(i);
			String opLabel = op.getLabel();
			op.getName();
			// Labels are matched exactly and case-sensitively; for example, operations labeled
			// "$SingleClick" and "Open" make the cell single-clickable only, while a list holding
			// both special labels sets both flags.
			if ( opLabel != null && opLabel.equals("$SingleClick") ) {
				singleClickable = true;
			}
			if ( opLabel != null && opLabel.equals("$DoubleClick") ) {
				doubleClickable = true;
			}
		}
	}
	
	public boolean isSingleClickable() {
		return singleClickable;
	}
	public void setSingleClickable(boolean singleClickable) {
		this.singleClickable = singleClickable;
	}

	public boolean isDoubleClickable() {
		return doubleClickable;
	}

	public void setDoubleClickable(boolean doubleClickable) {
		this.doubleClickable = doubleClickable;
	}
	
	
	public GuiContentView getContentViewComponent() {
		return contentViewComponent;
	}
	public void setContentViewComponent(GuiContentView contentViewComponent) {
		this.contentViewComponent = contentViewComponent;
	}
	public ContentViewData getContentViewForCell() {
		return contentViewForCell;
	}
	public void setContentViewForCell(ContentViewData contentViewForCell) {
		this.contentViewForCell = contentViewForCell;
	}
	public ContentCell getContentCell() {
		return contentCell;
	}
	public void setContentCell(ContentCell contentCell) {
		this.contentCell = contentCell;
	}
	public int getCellIndex() {
		return cellIndex;
	}
	public void setCellIndex(int cellIndex) {
		this.cellIndex = cellIndex;
	}
}
