/*
 * Shows a content view built from a list of cell references instead of a single named view. The
 * constructor derives the view's ContentViewData from the first cell's view name and a clone of
 * its view context, then refreshes. reloadData puts the time context found near the owner onto
 * each cell's view context and sends the cell list as a "ContentCell" request. It then builds a
 * ContentView from the reply, matching reply cells to references by index.
 * comparisonViewActionPerformed opens a modal GuiComparisonTimeEntryView seeded with two copies of
 * the view data and the first cell's time range.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.ContentCell;
import com.renvolin.admin.ContentCellData;
import com.renvolin.admin.ContentCellRef;
import com.renvolin.admin.ContentView;
import com.renvolin.admin.ContentViewData;
import com.renvolin.admin.TimeContext;
import com.renvolin.admin.ViewContext;
import com.renvolin.admin.resource.ResourceManager;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.SystemColor;
import java.awt.Window;
import java.util.ArrayList;

import javax.swing.JMenuItem;

public class GuiContentCellView extends GuiContentView {
	public static final String CUSTOM_CELL_VIEW =
			 ResourceManager.MESSAGE_RESOURCE.getText("CODE.GuiContentCellView.CustomCellView");
	/**
	 * May be null or empty; every loop over it checks both conditions first.
	 */
	private ContentCellData contentCellData;
		
	public GuiContentCellView(ContentCellData contentCellData,Component parent) {
		this.contentCellData = contentCellData;
		owner = parent;
		// Only a non-empty cell list sets contentViewData here, using the first cell's view name
		// and context.
		if(contentCellData != null && contentCellData.getSize() > 0) {
			ContentCellRef aCell = contentCellData.getContentCellRef(0);
			ViewContext viewCtx = aCell.getViewContext();
			if( viewCtx != null) {
				// Cloned so that later changes to the view's context do not alter the first cell's
				// own context.
				viewCtx = (ViewContext)viewCtx.clone();
			}
			String contentViewName = aCell.getContentViewName();
			contentViewData = new ContentViewData(contentViewName,viewCtx);
		}
				
		setLayout(new BorderLayout(0, 0));
		setBackground(SystemColor.white);
		refreshContentView();
		addMouseListener(new CvPopupListener());
		
		// Both flags are set only after the first refresh and the popup listener are in place.
		initDone = true;
		refreshDone = true;
		
		setFlowGraphsVisible(true);
	}
	
	public ContentCellData getContentCellData() {
		return contentCellData;
	}
	
	protected boolean reloadData() {
		Component childComp = owner;
		// For a window owner, the time context is looked up from a TimeContextControl found inside
		// it; otherwise the owner itself is used.
		if(owner instanceof Window) {
			childComp = GuiUtil.findComponent((Window)owner,TimeContextControl.class);
		}
		else {
			childComp = owner;
		}
		
		TimeContext newTimeContext = findTimeContext(childComp,owner);
		// Each cell's view context gets the same TimeContext; if none was found, the cells keep
		// their current ranges.
		for(int i=0;contentCellData != null && newTimeContext != null && i< contentCellData.getSize();i++) {
			ContentCellRef cellRef = contentCellData.getContentCellRef(i);
		   	ViewContext cellContext = cellRef.getViewContext();
		    if(cellContext != null) {
		    	cellContext.setTimeContext(newTimeContext);
		    }
		}
		
		
		HttpRequest request = new HttpRequest(ReferenceHolder.getInstance()
		        .getUserInfo(), "ContentCell", contentCellData);
		HttpReply reply = GuiUtil.getReplyData(request, ReferenceHolder.getInstance()
		        .getDataUrl(), owner);
		// A "FAILED" status returns false before contentView is rebuilt, so the previous view
		// stays in place.
		if (reply.status.equals("FAILED")) {
		     return false;
		}
		
		// Reply cells are matched to references by position: the i-th returned cell takes the
		// display name and width of the i-th reference, and null reply cells are skipped.
		ArrayList replyCells = (ArrayList)reply.data;
		String targetViewPaneName = "Default.ContentViewPane1";
		boolean timeSensitive = false; 
		String title = CUSTOM_CELL_VIEW;
		int width = 0;
		int height = 0;
		int refreshSeconds = 15;
		boolean createComparisonView = true;
		// Builds a fresh ContentView under the name held in contentViewData, with the custom cell
		// view title and the fixed values set just above.
		contentView = new ContentView(contentViewData.getContentViewName(),timeSensitive,targetViewPaneName,title,null,width,height,refreshSeconds,false,createComparisonView);
		for(int i=0;replyCells != null && i<replyCells.size();i++) {
			ContentCell aCell = (ContentCell)replyCells.get(i);
			if(aCell != null) {
				ContentCellRef aCellRef = contentCellData.getContentCellRef(i);
				aCell.setLabel(aCellRef.getDisplayName());
				aCell.setWidth(aCellRef.getCellWidth());
				contentView.addCell(aCell);
			}
		}
		
		return true;
	}
	
	/**
	 * Returns a new list of the cell references in order, which is empty when there are no cells.
	 */
	public ArrayList getContentCellRefs() {
		
		ArrayList cellRefs = new ArrayList();
		for(int i=0;contentCellData != null && i < contentCellData.getSize();i++) {
			ContentCellRef aCellRef = contentCellData.getContentCellRef(i);
			cellRefs.add(aCellRef);
		}
		return cellRefs;
	}
	
	public JMenuItem[] createSelfMenuItems() {
		return super.createSelfMenuItems();
	}
	
	protected void comparisonViewActionPerformed() {

		Window windowOwner = GuiUtil.getWindowForComponent(this);

		ContentViewData cvData1 = null;
		ContentViewData cvData2 = null;
		
		if(contentViewData != null) {
			// Two separate instances let each comparison column be edited without changing the
			// other.
			cvData1 = contentViewData.newInstance();
			cvData2 = contentViewData.newInstance();
		}
		else {
			cvData1 = new ContentViewData();
			cvData2 = new ContentViewData();
		}
		
		//Get the Time Context ...
		TimeContext customViewTimeContext = null;
		// The time range shown for comparison comes from the first cell's view context only.
		if(contentCellData != null && contentCellData.getSize() > 0) {
			ContentCellRef aCell = contentCellData.getContentCellRef(0);
			ViewContext viewCtx = aCell.getViewContext();
			if(viewCtx != null) {
				long st = viewCtx.getTimeContext().getStartTime();
				long et = viewCtx.getTimeContext().getEndTime();
				customViewTimeContext = new TimeContext(st,et);
			}
		}
		if(customViewTimeContext != null) {
			cvData1.setTimeContext(customViewTimeContext);
			// The second column gets its own copy of the range, so editing one column's time
			// context leaves the other's alone.
			cvData2.setTimeContext(customViewTimeContext.newInstance());
		}
		
		// This view is passed as the source for both columns.
		ComparisonViewDataSource dataSource = new ComparisonViewDataSource(windowOwner, cvData1, this, cvData2, this);
		String title = GuiContentView.COMPARISON_VIEW_TIME_ENTRY;
		GuiComparisonTimeEntryView comparisonView = null;
		// The dialog's owner type follows the enclosing window; anything other than a Frame or a
		// Dialog gets a null Frame owner.
		if (windowOwner instanceof Frame) {
			comparisonView = new GuiComparisonTimeEntryView((Frame)windowOwner, dataSource, title, true);
		}
		else if (windowOwner instanceof Dialog) {
			comparisonView = new GuiComparisonTimeEntryView((Dialog)windowOwner, dataSource, title, true);
		}
		else {
			comparisonView = new GuiComparisonTimeEntryView((Frame)null, dataSource, title, true);
		}
		// Packed to its preferred size before centering, so centering uses the final dimensions.
		comparisonView.pack();
		GuiUtil.centerOnContainer(windowOwner, comparisonView);
		comparisonView.setVisible(true);
		
	}
}
