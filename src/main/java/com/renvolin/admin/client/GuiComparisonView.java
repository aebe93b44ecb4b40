/*
 * Shows two content views of the same data for two user-chosen time ranges in a split pane and
 * keeps their scrolling aligned. The constructor and the refresh button run refreshView, which
 * creates the calendar controls once; setupContentPane then rebuilds only the columns whose range
 * changed, as tracked in timeChanges, and reuses cached cell components for the rest. Cell
 * components are taken from freshly built views and named by their cell labels. They are padded
 * with no-data placeholders so each name appears in both columns, then stacked in one scroll pane
 * per column. Listeners on each scroll bar move the other column to the matching cell or
 * proportional position, briefly removing the other bars' listeners so the moves do not echo back.
 * Picking a time in a calendar popup only updates the label and marks the column; the data is
 * reloaded on the next refresh.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.ContentCellData;
import com.renvolin.admin.ContentCellRef;
import com.renvolin.admin.ContentViewData;
import com.renvolin.admin.ContextObject;
import com.renvolin.admin.OrderedMap;
import com.renvolin.admin.TimeContext;
import com.renvolin.admin.UiConstants;
import com.renvolin.admin.customview.ContentCellDragLabel;
import com.renvolin.admin.resource.ImageList;
import com.renvolin.admin.resource.ResourceManager;
import com.renvolin.admin.swing.JPulseButtonWidget;
import com.renvolin.admin.swing.JPulseImageButton;
import com.renvolin.admin.swing.JPulseSplitPane;
import com.activetree.common.resource.AtImageList;
import com.activetree.jswing.AtCalendar;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JWindow;
import javax.swing.MenuElement;
import javax.swing.border.BevelBorder;

/**
 * Column index 0 is the first (left) pane and 1 the second throughout; the data source, both
 * calendar pairs and the caches below are indexed the same way.
 */
public class GuiComparisonView extends ViewTrackingFrameWindow {
	public static final int VERTICAL_SCROLL_BAR = 1;
	public static final int HORIZONTAL_SCROLL_BAR = 2;
	
	/**
	 * Messages are looked up once, when the class loads. NO_DATA_COLUMN also serves as a component
	 * name marking the placeholder cells made when every column is empty, so later filling can
	 * replace them.
	 */
	public static final String NO_DATA_AVAILABLE_FOR_VIEW = ResourceManager.MESSAGE_RESOURCE.getText("CODE.GuiComparisionView.NO_DATA_AVAILABLE_FOR_VIEW");
	public static final String NO_DATA_COLUMN
		= ResourceManager.MESSAGE_RESOURCE.getText("CODE.GuiComparisionView.NO_DATA_COLUMN");
	public static final String START = ResourceManager.MESSAGE_RESOURCE.getText("CODE.TimeContextControl.Start");
	public static final String END = ResourceManager.MESSAGE_RESOURCE.getText("CODE.TimeContextControl.End");
	
	/**
	 * Supplies per-column data and the live content view components. cleanup sets it to null,
	 * after which any rebuild or lookup through it throws NullPointerException.
	 */
	protected ComparisonViewDataSource dataSource;
	
	/**
	 * Maps column position to the cell components shown in that column. Entries are keyed
	 * "Col-<i>" but read back by position with getValue, and each component's name is its cell
	 * label, which is how rows are matched across columns.
	 */
	protected OrderedMap viewTable = new OrderedMap();
	/**
	 * Maps an Integer column key to the provider's components map for that column; its values are
	 * ContextObject entries whose value field getIndexForViewComponent searches.
	 */
	protected OrderedMap componentMap = new OrderedMap();
	/**
	 * The time context each column was last built with, in column order.
	 */
	protected Vector colTimeContext = new Vector();
	
	protected Vector contentViewComps = new Vector();
	/**
	 * One scroll pane per column, added in column order by createRowViewPane, so a scroller's
	 * index equals the viewTable position of its cells; the scroll sync code depends on this.
	 */
	protected Vector colCompScrollerList = new Vector();
	
	/**
	 * Calendar popup windows opened so far. cleanPopups disposes them but does not remove them;
	 * the list is emptied only by setupContentPane and cleanup.
	 */
	private Vector popupCollection = new Vector();
	
	protected JPulseSplitPane splitPane;
	/**
	 * -1 means no divider position has been recorded yet, so the first build halves the split pane
	 * instead.
	 */
	protected int lastSplitPaneDistance = -1;
	
	/**
	 * Start and end of each column's range. They are created once from the data source's view
	 * contexts, changed only through the calendar popups, and read by getTimeContext whenever a
	 * changed column is rebuilt.
	 */
	protected AtCalendar view1StartCal;
	protected AtCalendar view1EndCal;
	protected AtCalendar view2StartCal;
	protected AtCalendar view2EndCal;
	
	protected JComponent leftTimeContextControl;
	protected JComponent rightTimeContextControl;

	protected ContentViewProvider cvProvider1;
	protected ContentViewProvider cvProvider2;
	
	protected JScrollPane cvScroller1;
	protected JScrollPane cvScroller2;
	
	protected ViewPrefRegainer viewPrefRegainer1;
	protected ViewPrefRegainer viewPrefRegainer2;
	
	/**
	 * isInited makes centering on screen happen once, isFirstTime limits divider halving to the
	 * first resize, and initDone keeps createTimeContextControls from rebuilding the calendars and
	 * time controls.
	 */
	protected boolean isInited = false;
	protected boolean isFirstTime = true;
	protected boolean initDone = false;	
			
	/**
	 * Maps an Integer column (0 or 1) to a Boolean. true means the next setupContentPane must
	 * rebuild that column with fresh data; false means its cached components are reused.
	 */
	protected final Hashtable	timeChanges = new Hashtable();

	/**
	 * Both columns are flagged as changed before the first refreshView so the initial build
	 * creates both views; refreshView clears the flags afterwards.
	 */
	public GuiComparisonView(ComparisonViewDataSource dataSource) {
		super(UiConstants.ORACLE_ENTERPRISE_MANAGER_GRID_CONTROL + " - Comparative view");
		this.dataSource = dataSource;
		
		timeChanges.put(new Integer(0), new Boolean(true));
		timeChanges.put(new Integer(1), new Boolean(true));
		refreshView();
				
		setIconImage(ImageList.IMAGE_LIST.RENVOLIN_ICON.getImage());
	}
	
	public void setDataSource(ComparisonViewDataSource dataSource) {
		this.dataSource = dataSource;
	}
	
	public ComparisonViewDataSource getDataSource() {
		return dataSource;
	}

	/**
	 * Order matters: the time controls must exist before setupContentPane places them in the split
	 * pane, and the flags are reset only after the rebuild has read them. Example: a new start
	 * time on column 1 sets its flag, the rebuild recreates column 1 and reuses column 0, then
	 * both flags become false.
	 */
	public void refreshView() {			
		createTimeContextControls();
		setupContentPane();
		addListeners();
		
		resetViewRefreshedFlags();
	}
	
	protected void resetViewRefreshedFlags() {
		timeChanges.put(new Integer(0), new Boolean(false));
		timeChanges.put(new Integer(1), new Boolean(false));
	}

	//NOTE: viewIndex = 0 (left pane), 1 (right pane)
	public OrderedMap getComponentsMap(int viewIndex) {
		// Looks up by position, not by key. This matches the column index because setupContentPane
		// clears the map and re-puts the columns in ascending order.
		return (OrderedMap)componentMap.getValue(viewIndex);
	}
	
	protected boolean isListenersAdded = false;
	/**
	 * The guard registers the window and component listeners only once across repeated refreshes.
	 * The mouse wheel hookup at the end sits outside the guard and runs on every call.
	 */
	protected void addListeners() {
		if(!isListenersAdded) {
			addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosing(WindowEvent evt) {
					// The close attempt counts as user activity for the session timeout before the
					// code decides whether the window may close.
					SessionTimeoutManager.getInstance().userActionPerformed();
					boolean canCloseDueToEdit = GuiUtil.canCloseDueToEdit(evt.getComponent());
					if (!canCloseDueToEdit) {
						// Rows are still being edited; keep the window open.
						return;
					}

					// Hide, then release the cached components and the data source, then dispose;
					// after cleanup the frame cannot be rebuilt because dataSource is null.
					setVisible(false);
					cleanup();
					dispose();
				}
			});

			addComponentListener(new ComponentAdapter() {
					public void componentShown(ComponentEvent e) {
						// Magnifier windows are created for the content views the data source
						// holds at show time, which are the ones set by the latest rebuild of each
						// changed column.
						GuiContentView cv1 = dataSource.getContentViewComponent(0);
						GuiContentView cv2 = dataSource.getContentViewComponent(1);

						cv1.createMagnifierWindow();
						cv2.createMagnifierWindow();
					}
				});
			
			isListenersAdded = true;
		}
		
		GuiUtil.addMouseWheelListener(this);
	}
	
	/**
	 * Also runs cleanup when the frame is garbage collected. cleanup only nulls and clears, so a
	 * second run leaves the same state.
	 */
	public void finalize() {
		cleanup();
	}

	/**
	 * Drops references so cached components and popups can be collected; it does not dispose the
	 * popup windows.
	 */
	protected void cleanup() {
		dataSource = null;
		
		viewTable.clear();
		componentMap.clear();
		colTimeContext.clear();
		contentViewComps.clear();
		colCompScrollerList.clear();
		
		popupCollection.clear();
	}
	
	protected void createTimeContextControls() {
		// The body runs once, so later refreshes keep the same calendars and the times the user
		// picked survive a rebuild. The initial ranges come from the time context in each column's
		// view context.
		if(!initDone) {
			ContentViewData cvData1 = dataSource.getContentViewData(0);
			ContentViewData cvData2 = dataSource.getContentViewData(1);
			
			long st1 = cvData1.getViewContext().getTimeContext().getStartTime();
			long et1 = cvData1.getViewContext().getTimeContext().getEndTime();

			long st2 = cvData2.getViewContext().getTimeContext().getStartTime();
			long et2 = cvData2.getViewContext().getTimeContext().getEndTime();

			Calendar cal1Start = Calendar.getInstance();
			cal1Start.setTimeInMillis(st1);
			Calendar cal1End = Calendar.getInstance();
			cal1End.setTimeInMillis(et1);

			Calendar cal2Start = Calendar.getInstance();
			cal2Start.setTimeInMillis(st2);
			Calendar cal2End = Calendar.getInstance();
			cal2End.setTimeInMillis(et2);

			// Each java.util.Calendar is wrapped in the calendar widget that the popups later
			// display.
			view1StartCal = new RenvolinCalendar(cal1Start);
			view1EndCal = new RenvolinCalendar(cal1End);

			view2StartCal = new RenvolinCalendar(cal2Start);
			view2EndCal = new RenvolinCalendar(cal2End);

			leftTimeContextControl = createTimeEntryComponent("View 1", view1StartCal, view1EndCal, 0);
			rightTimeContextControl = createTimeEntryComponent("View 2", view2StartCal, view2EndCal, 1);

			initDone = true;
		}
	}
	
	/**
	 * Builds a fresh TimeContext from the current calendar values for column 0 or 1, passing 1 as
	 * the third argument for both; any other index returns null.
	 */
	public TimeContext getTimeContext(int viewIndex) {		
		TimeContext timeContext = null;
		
		if(viewIndex == 0) {
			long st1 = view1StartCal.getTimeInMillis();
			long et1 = view1EndCal.getTimeInMillis();
			
			timeContext = new TimeContext(st1, et1, 1);
		}
		
		if(viewIndex == 1) {
			long st2 = view2StartCal.getTimeInMillis();
			long et2 = view2EndCal.getTimeInMillis();

			timeContext = new TimeContext(st2, et2, 1);
		}
		
		return timeContext;
	}

	/**
	 * Only keys 0 and 1 are ever stored, so any other index finds no entry, and unboxing null
	 * throws NullPointerException.
	 */
	public boolean isTimeChanged(int colIndex) {
		return ((Boolean)timeChanges.get(new Integer(colIndex))).booleanValue();
	}

	/**
	 * Rebuilds the whole content pane. Unchanged columns reuse their earlier components from
	 * snapshots taken before the shared tables are cleared. Changed columns get a new content view
	 * built for the calendar range, and its cell components are taken out and detached for display
	 * here.
	 */
	protected void setupContentPane() {
		Container container = getContentPane();

		// The divider position is saved before the old split pane is discarded so the rebuild
		// keeps the user's split.
		if(splitPane != null)
			lastSplitPaneDistance = splitPane.getDividerLocation();
		
		// Shallow clones keep the old column entries reachable after the tables below are cleared.
		// Entries are read by position i, so they line up only when the previous build stored the
		// columns in the same order.
		OrderedMap lastColCompsCache = (OrderedMap)viewTable.clone();
		Vector lastColTimeContextCache = (Vector)colTimeContext.clone();
		OrderedMap lastCellCompCache = (OrderedMap)componentMap.clone();
		
		//viewTable, colTimeContext and componentMap is now used to house the new values
		viewTable.clear();
		componentMap.clear();
		colTimeContext.clear();
		
		contentViewComps.clear();
		colCompScrollerList.clear();
		
		popupCollection.clear();
		
		JPulseImageButton doneButton = createRefreshButton();
		JPanel refreshPane = new InsetPanel(new FlowLayout(FlowLayout.LEFT, 0, 3), new Insets(0, 5, 0, 0));
		refreshPane.setBackground(SystemColor.white);
		refreshPane.add(doneButton);

		// Everything is rebuilt from scratch; reused cell components are added again to new panels
		// further down.
		container.removeAll();
		container.setLayout(new BorderLayout(0, 5));
		container.setBackground(SystemColor.white);		

		InsetPanel top = new InsetPanel(new GridLayout(), new Insets(0, 5, 5, 5));
		top.setBackground(SystemColor.white);
		
		JPanel topPane = new JPanel(new FlowLayout(FlowLayout.LEADING, 10, 0));
		topPane.setBackground(SystemColor.white);		
		topPane.add(refreshPane);
		
		// The header shows column 0's context display name, falling back to its content view name
		// when that is null.
		String viewName = dataSource.getContentViewData(0).getContextDisplayName();
		if(viewName == null)
			viewName = dataSource.getContentViewData(0).getContentViewName();
		JLabel viewNameLabel = new JLabel(viewName, JLabel.LEADING);
		viewNameLabel.setBackground(SystemColor.white);		
		viewNameLabel.setForeground(UiConstants.HEADER_FOREGROUND);		
		viewNameLabel.setFont(UiConstants.HEADER_FONT);
		topPane.add(viewNameLabel);

		container.add(topPane, BorderLayout.NORTH);
		container.add(top, BorderLayout.CENTER);
		
		// getColumnSpans decides how many columns are processed here, while createRowViewPane
		// always lays out two.
		int colSpans = dataSource.getColumnSpans();
		for(int i = 0; i < colSpans; i++) {
			boolean timeChanged = isTimeChanged(i);

			// For an unchanged column, its cells, time context and components map carry over from
			// the snapshots under the same key and position.
			if(!timeChanged) {
				Vector lastColComps = (Vector)lastColCompsCache.getValue(i);
				TimeContext lastTimeContext = (TimeContext)lastColTimeContextCache.get(i);
				OrderedMap lastCellComps = (OrderedMap)lastCellCompCache.getValue(i);
				
				viewTable.put("Col-" + i, lastColComps);
				colTimeContext.add(lastTimeContext);
				componentMap.put(new Integer(i), lastCellComps);
			}
			else {
				ContentViewData cvData = dataSource.getContentViewData(i);

				// The calendar range is pushed into the column's view data before the new view is
				// built from it.
				TimeContext timeContext = getTimeContext(i);
				cvData.setTimeContext(timeContext);

				GuiContentView sourceCv = dataSource.getContentViewComponent(i);

				GuiContentView cvComp = null;
				// For a cell view, the range is written into every cell reference that has a view
				// context, and the new view's findTimeContext is overridden to always return null.
				if(sourceCv instanceof GuiContentCellView) {
					GuiContentCellView srcCellCv = (GuiContentCellView)sourceCv;
					ContentCellData srcCellData = srcCellCv.getContentCellData();

					for(int idx = 0; srcCellData != null && idx < srcCellData.getSize(); idx++) {
						ContentCellRef cellRef = srcCellData.getContentCellRef(idx);
						if(cellRef.getViewContext() != null) {
							cellRef.getViewContext().setTimeContext(timeContext);
						}
					}

					cvComp = new GuiContentCellView(srcCellData, this) {
						@Override
						public TimeContext findTimeContext(Component childComp, Component owner) {
							return null;
						}
					};
				}
				else
					cvComp = new GuiContentView(cvData, this);

				// The new view replaces the column's component in the data source, which the popup
				// menu, the scroller binding and the index lookups read later.
				dataSource.setContentViewComponent(cvComp, i);

				//cache content view comps into a table
				OrderedMap contentCellComponents = cvComp.getContentViewProvider().getContentCellComponents();
				OrderedMap allCompsMap = cvComp.getContentViewProvider().getComponentsMap();
				
				Vector colCvComps = new Vector();
				// Each cell component is named after its label key; the placeholder filling and
				// the vertical scroll sync compare those names across columns.
				for(int comp = 0; contentCellComponents != null && comp < contentCellComponents.size(); comp++) {
					String cellLabel = (String)contentCellComponents.getKey(comp);
					JComponent aCellComponent = (JComponent)contentCellComponents.getValue(comp);
					aCellComponent.setName(cellLabel);
					
					colCvComps.add(aCellComponent);
				}
				
				viewTable.put("Col-" + i, colCvComps);
				colTimeContext.add(timeContext);
				componentMap.put(new Integer(i), allCompsMap);
				// cleanup and removeAll on the new view detach the harvested cell components so
				// they can be added to this window's panels, since a Swing component has one
				// parent at a time.
				cvComp.cleanup();
				cvComp.removeAll();
			}
		}
		
		// On the first build no divider was saved, so the divider goes to half the split pane's
		// current height, which can be 0 before layout. The resize hook below redoes the halving
		// once the frame has a size.
		splitPane = createRowViewPane(viewTable);
		top.add(splitPane);
		if(lastSplitPaneDistance != -1)
			splitPane.setDividerLocation(lastSplitPaneDistance);			
		else {
			int maxh = splitPane.getSize().height;
			splitPane.setDividerLocation(maxh/2);			
		}

		JComponent leftComp = (JComponent)splitPane.getLeftComponent();
		JComponent rightComp = (JComponent)splitPane.getRightComponent();
		Dimension leftPSize = leftComp.getPreferredSize();
		Dimension rightPSize = rightComp.getPreferredSize();
		// Both panes get the larger of the two preferred widths and heights, so the columns start
		// the same size. Example: 400x600 and 500x300 both become 500x600.
		int maxCvWidth = leftPSize.width;
		int maxCvHeight = leftPSize.height;
		if(maxCvWidth < rightPSize.width)
			maxCvWidth = rightPSize.width;
		if(maxCvHeight < rightPSize.height)
			maxCvHeight = rightPSize.height;

		leftComp.setPreferredSize(new Dimension(maxCvWidth, maxCvHeight));
		rightComp.setPreferredSize(new Dimension(maxCvWidth, maxCvHeight));
		
		// A new resize listener is added on every rebuild, but isFirstTime lets only the first
		// resize after construction halve the divider again.
		super.addComponentListener(new ComponentAdapter() {
				public void componentResized(ComponentEvent e) {
					if(isFirstTime) {
						resizeSplitPane();
						isFirstTime = false;
					}
				}
			});
		
		Vector allButtons = new Vector();
		final Container parent = this;
		// Collapse and expand buttons inside the cells change layout size, so each click
		// revalidates the frame. The command is compared ignoring case.
		GuiUtil.findAllComponents(((Container)this), JPulseButtonWidget.class, allButtons);
		for(int i = 0; allButtons != null && i < allButtons.size(); i++) {
			JPulseButtonWidget aButton = (JPulseButtonWidget)allButtons.get(i);
			String actionCommand = aButton.getActionCommand();
			if(actionCommand.equalsIgnoreCase("collapse") || actionCommand.equalsIgnoreCase("expand")) {
				aButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						SessionTimeoutManager.getInstance().userActionPerformed();
						parent.validate();
					}
				});
			}
		}
		
		GuiUtil.addMouseWheelListener(this);
		
		// Scroll sync is attached to the scroll panes that createRowViewPane just created.
		addScrollMonitor();
		
		if(!isInited) {
			GuiUtil.centerOnScreen(this);
			isInited = true;
		}
		
		container.validate();
		super.validate();
		
		// Every current content view is pointed back at this window as owner, including views
		// reused from an earlier build.
		int cols = dataSource.getColumnSpans();
		for(int i = 0; i < cols; i++) {
			GuiContentView aCv = dataSource.getContentViewComponent(i);
			if(aCv != null)
				aCv.setOwner(this);
		}
		
		// Preferences are restored last, once the new scrollers exist and the layout has been
		// validated.
		regainPreferrences();
	}
	
	/**
	 * Opens the column's popup menu when the right button is released; colIdx ties the listener to
	 * column 0 or 1.
	 */
	class ColViewPopupListener extends MouseAdapter implements Serializable {
		int colIdx = -1;
		
		public ColViewPopupListener(int colIdx) {
			this.colIdx = colIdx;
		}
	
		public void mouseReleased(MouseEvent e) {
			SessionTimeoutManager.getInstance().userActionPerformed();
			int mouseButton = e.getButton();
			if(mouseButton == MouseEvent.BUTTON3)
				doPopup(e, colIdx);
		}
	}
	
	/**
	 * The menu holds only the column view's own items. The separator branch runs only if the popup
	 * already has elements, which a freshly created popup does not. Nothing is shown when the view
	 * is null or offers no items.
	 */
	public void doPopup(MouseEvent evt, int colIdx) {
		JPopupMenu popup = new JPopupMenu();
		JMenuItem[] selfMenus = null;
		
		GuiContentView aCv = dataSource.getContentViewComponent(colIdx);
		if(aCv != null)
			selfMenus = aCv.createSelfMenuItems();
		if(selfMenus != null && selfMenus.length > 0) {
			MenuElement[] subElms = popup.getSubElements();
			if(subElms != null && subElms.length > 0)
				popup.addSeparator();
		}
		for(int i = 0; selfMenus != null && i < selfMenus.length; i++)
			popup.add(selfMenus[i]);

		if(selfMenus != null && selfMenus.length > 0)
			popup.show(evt.getComponent(), evt.getX(), evt.getY());
	}
	
	/**
	 * Each side's ViewPrefRegainer is created lazily, kept across rebuilds, and given that side's
	 * provider and its newly created scroll pane.
	 */
	protected void regainPreferrences() {
		if(viewPrefRegainer1 == null)
			viewPrefRegainer1 = new ViewPrefRegainer();
		viewPrefRegainer1.regainPreferences(cvProvider1, cvScroller1);
		
		if(viewPrefRegainer2 == null)
			viewPrefRegainer2 = new ViewPrefRegainer();
		viewPrefRegainer2.regainPreferences(cvProvider2, cvScroller2);
	}
	
	protected void addScrollMonitor() {
		for(int i = 0; colCompScrollerList != null && i < colCompScrollerList.size(); i++) {
			final JScrollPane aScroller = (JScrollPane)colCompScrollerList.get(i);
			JScrollBar verticalScrollBar = aScroller.getVerticalScrollBar();
			final JScrollBar finalVScrollBar = verticalScrollBar;
			
			// Moving the other scroll panes would fire their own sync listeners and bounce the
			// change back. So while adjusting, the first adjustment listener of every other
			// vertical bar is removed and saved, then re-added afterwards.
			verticalScrollBar.addAdjustmentListener(new AdjustmentListener() {
				public void adjustmentValueChanged(AdjustmentEvent e) {
					Vector otherListeners = new Vector();
					//Disconnect all listeners to avoid firing on synthetic scroll
					for(int i = 0; colCompScrollerList != null && i < colCompScrollerList.size(); i++) {
						JScrollPane s = (JScrollPane)colCompScrollerList.get(i);
						JScrollBar sv = s.getVerticalScrollBar();
						if(sv != finalVScrollBar) {
							AdjustmentListener l = sv.getAdjustmentListeners()[0];
							sv.removeAdjustmentListener(l);
							otherListeners.add(l);
						}
					}
					
					adjustOtherVerticalScrollers(aScroller);
					
					//Now reattach it
					int count = -1;
					for(int i = 0; colCompScrollerList != null && i < colCompScrollerList.size(); i++) {
						JScrollPane s = (JScrollPane)colCompScrollerList.get(i);
						JScrollBar sv = s.getVerticalScrollBar();
						if(sv != finalVScrollBar) {
							count++;
							AdjustmentListener l = (AdjustmentListener)otherListeners.get(count);
							sv.addAdjustmentListener(l);
						}
					}
				}
			});

			JScrollBar horizontalScrollBar = aScroller.getHorizontalScrollBar();
			final JScrollBar finalHScrollBar = horizontalScrollBar;
			
			
			// Uses the same detach, adjust and reattach scheme as the vertical listener, applied
			// to horizontal bars.
			horizontalScrollBar.addAdjustmentListener(new AdjustmentListener() {
				public void adjustmentValueChanged(AdjustmentEvent e) {
					Vector otherListeners = new Vector();
					//Disconnect all listeners to avoid firing on synthetic scroll
					for(int i = 0; colCompScrollerList != null && i < colCompScrollerList.size(); i++) {
						JScrollPane s = (JScrollPane)colCompScrollerList.get(i);
						JScrollBar sh = s.getHorizontalScrollBar();
						if(sh != finalHScrollBar) {
							AdjustmentListener l = sh.getAdjustmentListeners()[0];
							sh.removeAdjustmentListener(l);
							otherListeners.add(l);
						}
					}
					
					adjustOtherHorizontalScrollers(aScroller);
					
					//Now reattach it
					int count = -1;
					for(int i = 0; colCompScrollerList != null && i < colCompScrollerList.size(); i++) {
						JScrollPane s = (JScrollPane)colCompScrollerList.get(i);
						JScrollBar sh = s.getHorizontalScrollBar();
						if(sh != finalHScrollBar) {
							count++;
							AdjustmentListener l = (AdjustmentListener)otherListeners.get(count);
							sh.addAdjustmentListener(l);
						}
					}
				}
			});
		}
	}
	
	/**
	 * Aligns rows rather than pixels. It finds the first cell of the scrolled column visible in
	 * its viewport and measures how far the viewport top sits inside that cell. It then scrolls
	 * every other column so the same-named cell shows the same scaled offset.
	 */
	protected void adjustOtherVerticalScrollers(JScrollPane scrollingPane) {
		Rectangle visRect = scrollingPane.getViewport().getViewRect();
		// The scroll pane's position in the list is also the column's position in viewTable; an
		// unknown pane gives -1, so no cell is found.
		int idx = colCompScrollerList.indexOf(scrollingPane);
		
		JComponent veryFirstVisibleCell = null;
		String cellToScroll = null;
		int invisibleHeightOfTheCell = 0;
		
		if(idx >= 0) {
			Vector cells = (Vector)viewTable.getValue(idx);
			
			for(int i = 0; cells != null && i < cells.size(); i++) {
				JComponent aCell = (JComponent)cells.get(i);
				// Cell bounds are relative to the column panel, which is the viewport's view, so
				// they compare directly with the view rectangle.
				Rectangle aCellBbox = aCell.getBounds();
				Point aCellLoc = aCell.getLocation();

				 if(visRect.intersects(aCellBbox)) {
					 veryFirstVisibleCell = aCell;
					 // These are the pixels of the cell above the viewport top. Example: view top
					 // 150 and cell top 100 give 50.
					 invisibleHeightOfTheCell = visRect.y - aCellLoc.y;
					 cellToScroll = aCell.getName();
					 break;
				 }
			}
		}
		// When the first visible cell starts below the viewport top, the value is negative and is
		// treated as 0.
		if(invisibleHeightOfTheCell < 0)
			invisibleHeightOfTheCell = 0;
		
		for(int i = 0; colCompScrollerList != null && i < colCompScrollerList.size(); i++) {
			Object scroller = colCompScrollerList.get(i);
			if(scroller != scrollingPane) {
				Vector cells = (Vector)viewTable.getValue(i);
				for(int x = 0; cells != null && x < cells.size(); x++) {
					JComponent aCell = (JComponent)cells.get(x);
					String cellName = aCell.getName();
					// If no cell was visible, cellToScroll stays null, equals returns false, and
					// no other column moves.
					if(cellName.equals(cellToScroll)) {
						JScrollPane currScroller = (JScrollPane)scroller;
						Rectangle currScrollVisRect = currScroller.getViewport().getViewRect();
						Dimension viewSize = currScroller.getViewport().getView().getSize();
						Rectangle currScrollViewRect = new Rectangle(0, 0, viewSize.width, viewSize.height);

						float scrollingCompHeight = veryFirstVisibleCell.getHeight();
						float currCompHeight = aCell.getHeight();
						// The offset is scaled by the height ratio. Example: a source cell 200
						// high with 50 hidden, and a matching cell at y 300 and 400 high, give
						// factor 2 and target y 300 + 100 = 400.
						float factor = currCompHeight/scrollingCompHeight;
						
						float invisAmtForCurrCell = factor * invisibleHeightOfTheCell;
						
						Point currCellLoc = aCell.getLocation();
						float scrollLocY = currCellLoc.y + invisAmtForCurrCell;
						float scrollLocX = currScroller.getViewport().getViewPosition().x;

						// The other pane's horizontal position is kept; only y is synchronized
						// here.
						if(scrollLocX < 0)
							scrollLocX = 0;
						
						// The clamps keep the viewport inside the view. A y past the view's end is
						// pulled back by one cell height. A viewport that would overrun the end is
						// set to end at it (view 1000 high, viewport 300, target 800 becomes 700).
						// Finally, a negative y becomes 0.
						if(scrollLocY > currScrollViewRect.height)
							scrollLocY = currScrollViewRect.height - currCompHeight;

						float visH = currScrollVisRect.height;
						float viewH = currScrollViewRect.height;
						float testHeight = scrollLocY + visH;
						if(testHeight > viewH)
							scrollLocY = viewH - visH;

						if(scrollLocY < 0)
							scrollLocY = 0;

						Point newPos = new Point((int)scrollLocX, (int)scrollLocY);
						currScroller.getViewport().setViewPosition(newPos);
						// Only the first same-named cell in each other column is used.
						break;
					}
				}
			}
		}
	}
	
	/**
	 * Maps x in proportion to the view widths: factor is source width over target width, and the
	 * new x is the source x divided by it. Example: a source view 2000 wide at x 500 and another
	 * 1000 wide give 250; a 900-wide viewport would end at 1150, so x becomes 100. The other
	 * pane's y is kept.
	 */
	protected void adjustOtherHorizontalScrollers(JScrollPane scrollingPane) {
		Dimension vs = scrollingPane.getViewport().getView().getSize();
		Rectangle viewRect = new Rectangle(0, 0, vs.width, vs.height);
		Point viewPos = scrollingPane.getViewport().getViewPosition();

		for(int i = 0; colCompScrollerList != null && i < colCompScrollerList.size(); i++) {
			Object scroller = colCompScrollerList.get(i);
			if(scroller != scrollingPane) {
				JScrollPane currScroller = (JScrollPane)scroller;
				
				Dimension currVs = currScroller.getViewport().getView().getSize();
				Rectangle currViewRect = new Rectangle(0, 0, currVs.width, currVs.height);
				Rectangle currVisRect = currScroller.getViewport().getViewRect();
				Point currViewPos = currScroller.getViewport().getViewPosition();
				
				double scrollingPaneViewWidth = (double)viewRect.width;
				double currScrollPaneViewWidth = (double)currViewRect.width;
				double hScrollFactor = scrollingPaneViewWidth/currScrollPaneViewWidth;
				
				double scrollingPaneViewPosX = (double)viewPos.x;
				double newCurrViewPosX = scrollingPaneViewPosX/hScrollFactor;
				
				double currViewEndX = currVs.width;
				if((newCurrViewPosX + currVisRect.width) > currViewEndX)
					newCurrViewPosX = currViewEndX - currVisRect.width;

				Point newViewPos = new Point((int)newCurrViewPosX, currViewPos.y);
				currScroller.getViewport().setViewPosition(newViewPos);
			}
		}
	}
	
	/**
	 * Puts the divider at half the split pane's current height.
	 */
	public void resizeSplitPane() {
		int maxh = splitPane.getSize().height;
		splitPane.setDividerLocation(maxh/2);
	}
	
	/**
	 * One slot per column span, filled from the data source; slots hold whatever the data source
	 * returns, null included.
	 */
	public GuiContentView[] getGuiContentViewElements() {
		int cols = dataSource.getColumnSpans();
		GuiContentView[] cVs = new GuiContentView[cols];
		
		for(int i = 0; i < cols; i++) {
			GuiContentView aCv = dataSource.getContentViewComponent(i);
			cVs[i] = aCv;
		}
		
		return cVs;
	}
	
	public GuiContentView getGuiContentViewForViewIndex(int viewIndex) {
		return dataSource.getContentViewComponent(viewIndex);
	}
	
	/**
	 * Compares by identity and returns -1 if the view is not one of the current columns.
	 */
	public int getIndexForGuiContentView(GuiContentView inputCv) {
		int cols = dataSource.getColumnSpans();
		
		for(int i = 0; i < cols; i++) {
			GuiContentView aCv = dataSource.getContentViewComponent(i);
			if(inputCv == aCv)
				return i;
		}
		
		return -1;
	}
	
	/**
	 * Searches each column's components map for a ContextObject whose value is the very component
	 * given, and returns the column position or -1. Columns reused from the cache keep their old
	 * maps, so their components are still found.
	 */
	public int getIndexForViewComponent(Component aComp) {
		for(int i = 0; i < componentMap.size(); i++) {
			OrderedMap aViewMap = (OrderedMap)componentMap.getValue(i);
			for(int j = 0; aViewMap != null && j < aViewMap.size(); j++) {
				ContextObject c = (ContextObject)aViewMap.getValue(j);
				if(c.value == aComp)
					return i;
			}
		}
		
		return -1;
	}
	
	/**
	 * Pads the columns so every cell name appears in each. It then builds one panel per side, with
	 * its time control on top and a scrolled column of cells beneath, joined in a vertical-split
	 * pane. The column loop always runs for positions 0 and 1.
	 */
	protected JPulseSplitPane createRowViewPane(OrderedMap viewTable) {
		fillWithDummyForNullComponents(viewTable);
		
		JPanel leftComp = new JPanel(new BorderLayout(0, 0));
		leftComp.addMouseListener(new ColViewPopupListener(0));
		leftComp.setBackground(SystemColor.white);
		// The time controls survive rebuilds, so they are detached from the previous build's panel
		// before being added to the new one.
		Container leftTimeControlParent = leftTimeContextControl.getParent();
		if(leftTimeControlParent != null)
			leftTimeControlParent.remove(leftTimeContextControl);
		leftComp.add(leftTimeContextControl, BorderLayout.NORTH);
		
		JPanel rightComp = new JPanel(new BorderLayout(0, 0));
		rightComp.addMouseListener(new ColViewPopupListener(1));
		rightComp.setBackground(SystemColor.white);
		Container rightTimeControlParent = rightTimeContextControl.getParent();
		if(rightTimeControlParent != null)
			rightTimeControlParent.remove(rightTimeContextControl);
		rightComp.add(rightTimeContextControl, BorderLayout.NORTH);
		
		JPulseSplitPane splitPane = new JPulseSplitPane(JPulseSplitPane.VERTICAL_SPLIT, true,
			leftComp, rightComp);

		for(int col = 0; col < 2; col++) {
			Object colViews = viewTable.getValue(col);
			Vector colComps = (Vector)colViews;
			final JPanel aContentViewComp = new InsetPanel(new GridBagLayout(), new Insets(0, 5, 0, 5));
			aContentViewComp.addMouseListener(new ColViewPopupListener(col));
			aContentViewComp.setBackground(SystemColor.white);
			
			int gridy = 0;
			int leftInset = 0;
			for(int row = 0; row < colComps.size(); row++) {
				Component aRowComp = (Component)colComps.get(row);
				aRowComp.setBackground(SystemColor.white);
				
				// Rows stack in one grid column with zero vertical weight and a 5-pixel bottom
				// gap.
				aContentViewComp.add(aRowComp, new GridBagConstraints(0, gridy++, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.BOTH, new Insets(0, leftInset, 5, 0), 0, 0));
			}
			
			// A filler row with vertical weight 1 takes the spare height, so the cells stay packed
			// at the top.
			JPanel dummy = new JPanel(new BorderLayout());
			dummy.setBackground(SystemColor.white);
			aContentViewComp.add(dummy, new GridBagConstraints(0, gridy++, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
			
			JScrollPane aColCompScroller = new JScrollPane(aContentViewComp);
			GuiUtil.addMouseWheelListener(aColCompScroller, 25);
			aColCompScroller.setBackground(SystemColor.white);
			
			// Added in column order; the scroll sync relies on this list position matching the
			// viewTable position.
			colCompScrollerList.add(aColCompScroller);
			
			if(col == 0) {
				cvScroller1 = aColCompScroller;
				leftComp.add(cvScroller1, BorderLayout.CENTER);
				
				GuiContentView cv1 = dataSource.getContentViewComponent(col);
				if(cv1 != null)
					cv1.setViewScroller(cvScroller1);
				
				// Drag labels in this side's panel get the column's content view as their popup
				// source.
				setPopupSourceForLabels(leftComp, cv1);
			}
			else {
				cvScroller2 = aColCompScroller;
				rightComp.add(cvScroller2, BorderLayout.CENTER);
				
				GuiContentView cv2 = dataSource.getContentViewComponent(col);
				if(cv2 != null)
					cv2.setViewScroller(cvScroller2);
				
				setPopupSourceForLabels(rightComp, cv2);
			}
		}

		return splitPane;
	}
	
	protected void setPopupSourceForLabels(Container source, Component popupSource) {
		Vector headers = new Vector();
		GuiUtil.findAllComponents(source, ContentCellDragLabel.class, headers);
		
		for(int i = 0; headers != null && i < headers.size(); i++) {
			ContentCellDragLabel aLabel = (ContentCellDragLabel)headers.get(i);
			aLabel.setPopupSource(popupSource);
		}
	}

	/**
	 * The column with the most cells is the reference; on a tie the earliest column wins because
	 * the comparison is strict.
	 */
	protected void fillWithDummyForNullComponents(OrderedMap viewTable) {
		int maxCells = 0;
		Vector maxCellsColumn = null;
		
		for(int col = 0; col < viewTable.size(); col++) {
			Object colViews = viewTable.getValue(col);
			Vector colComps = (Vector)colViews;
			if(colComps != null && maxCells < colComps.size()) {
				maxCells = colComps.size();
				maxCellsColumn = colComps;
			}
		}
		
		// When no column has any cell, each gets one no-data panel named NO_DATA_COLUMN, and a
		// null column gets a new vector first.
		if(maxCells == 0) {
			for(int col = 0; col < viewTable.size(); col++) {
				JLabel noDataLabel = new JLabel(GuiContentView.NO_DATA_AVAILABLE, JLabel.LEADING);
				JPanel cellTop = new JPanel(new BorderLayout(0, 0));
				cellTop.setBackground(SystemColor.white);
				cellTop.add(noDataLabel, BorderLayout.CENTER);
				cellTop.setName(NO_DATA_COLUMN);
				
				Object key = viewTable.getKey(col);
				Object colViews = viewTable.getValue(col);
				Vector colComps = (Vector)colViews;
				if(colComps == null) {
					colComps = new Vector();
					colComps.add(cellTop);
					viewTable.put(key, colComps);
				}
				else
					colComps.add(cellTop);
			}
		}
		else {
			// Otherwise each row name of the reference column is checked against the other
			// columns, and a missing one gets a placeholder at the same row index.
			for(int row = 0; row < maxCellsColumn.size(); row++) {
				Component aRowComp = (Component)maxCellsColumn.get(row);
				String cellName = aRowComp.getName();
				
				findAndFillWithNoDataLabel(cellName, row, maxCellsColumn);
			}
		}
	}
	
	/**
	 * Example: reference [A, B, C] and other [A, C]. For B, position 1 holds C, so the placeholder
	 * is inserted there, giving [A, B, C]. A match by name returns from the whole method, so
	 * columns after the one holding the name are not examined for that row.
	 */
	protected void findAndFillWithNoDataLabel(String cellName, int rowIdx, Vector maxCellsColumn) {
		for(int col = 0; col < viewTable.size(); col++) {
			Object key = viewTable.getKey(col);
			Object colViews = viewTable.getValue(col);
			Vector colComps = (Vector)colViews;
			
			if(colComps != maxCellsColumn) {
				// A null column gets an empty vector stored under its key, then receives the
				// placeholder.
				if(colComps == null) {
					colComps = new Vector();
					viewTable.put(key, colComps);
				}
				
				for(int row = 0; row < colComps.size(); row++) {
					Component aRowComp = (Component)colComps.get(row);
					String name = aRowComp.getName();
					if(name.equals(cellName))
						return;
				}

				Component cellHeader = ContentViewProvider.createHeader(cellName, "", null);
				cellHeader.addMouseListener(new ColViewPopupListener(col));

				JLabel noDataLabel = new JLabel(NO_DATA_AVAILABLE_FOR_VIEW, JLabel.LEADING);
				noDataLabel.addMouseListener(new ColViewPopupListener(col));

				JPanel cellTop = new JPanel(new BorderLayout(0, 5));
				cellTop.addMouseListener(new ColViewPopupListener(col));
				cellTop.setName(cellName);
				cellTop.add(cellHeader, BorderLayout.NORTH);
				cellTop.add(noDataLabel, BorderLayout.CENTER);
				
				// A NO_DATA_COLUMN panel at that row is replaced instead of pushed down. When
				// rowIdx is past the end, get throws and the catch appends the placeholder
				// instead.
				try {
					Object compAtRowIdx = colComps.get(rowIdx);
					if(compAtRowIdx != null) {
						Component comp = (Component)compAtRowIdx;
						String compName = comp.getName();
						if(compName != null && compName.equals(NO_DATA_COLUMN))
							colComps.setElementAt(cellTop, rowIdx);
						else
							colComps.insertElementAt(cellTop, rowIdx);
					}
					else
						colComps.insertElementAt(cellTop, rowIdx);					
				}
				catch(Throwable t) {
					colComps.add(cellTop);
				}
			}
		}
	}
	
	/**
	 * Builds one row: Start label, formatted start time and calendar button, then End label with a
	 * 20-pixel gap, end time and button. A filler with horizontal weight 1 keeps the row
	 * left-aligned. The popup's OK handling updates the labels, and the calendars' OK events mark
	 * the column as changed.
	 */
	protected JComponent createTimeEntryComponent(String title, final AtCalendar startCal, final AtCalendar endCal,
		final int colIndex) {		
			JPanel timePane = new JPanel(new GridBagLayout());
			timePane.setBackground(SystemColor.white);

			final JLabel startTimeLabel = new JLabel();
			Date startDate = startCal.getTime();
			startTimeLabel.setText(TimeContextControl.DATE_FORMATER.format(startDate));
			
			final JLabel endTimeLabel = new JLabel();
			Date endDate = endCal.getTime();
			endTimeLabel.setText(TimeContextControl.DATE_FORMATER.format(endDate));			  
		
			final JPulseImageButton startTimeButton = new JPulseImageButton(AtImageList.IMAGE_LIST.CALENDAR);
			startTimeButton.setBackground(SystemColor.white);
			startTimeButton.setFocusEnabled(true);
			final JPulseImageButton endTimeButton = new JPulseImageButton(AtImageList.IMAGE_LIST.CALENDAR);
			endTimeButton.setFocusEnabled(true);
			endTimeButton.setBackground(SystemColor.white);
			
			int gridx = 0;
			int gridy = 0;
		
			JPanel dateTimePanel = new JPanel(new GridBagLayout());
			dateTimePanel.setBackground(SystemColor.white);
			
			JLabel startLabel = new JLabel(START);
			dateTimePanel.add(startLabel, new GridBagConstraints(gridx++, gridy , 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
			dateTimePanel.add(startTimeLabel, new GridBagConstraints(gridx++, gridy , 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
			dateTimePanel.add(startTimeButton, new GridBagConstraints(gridx++, gridy, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		
			JLabel endLabel = new JLabel(END);
			dateTimePanel.add(endLabel, new GridBagConstraints(gridx++, gridy, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 20, 0, 0), 0, 0));
			dateTimePanel.add(endTimeLabel, new GridBagConstraints(gridx++, gridy , 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
			dateTimePanel.add(endTimeButton, new GridBagConstraints(gridx++, gridy, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
			JPanel dummy = new JPanel();
			dummy.setBackground(SystemColor.white);
			dateTimePanel.add(dummy, new GridBagConstraints(gridx++, gridy, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
			
			// Opening a popup disposes all earlier ones, so at most one calendar popup from these
			// buttons is visible at a time.
			startTimeButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					SessionTimeoutManager.getInstance().userActionPerformed();
					cleanPopups();
					
					JWindow popupWindow = createCalendarPopup((Component)evt.getSource(), startCal.getTime(), startTimeLabel,
						startCal);
					popupCollection.add(popupWindow);
					popupWindow.show();
				}
			});
			
			endTimeButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					SessionTimeoutManager.getInstance().userActionPerformed();
					cleanPopups();
					
					JWindow popupWindow = createCalendarPopup((Component)evt.getSource(), endCal.getTime(), endTimeLabel,
						endCal);
					popupCollection.add(popupWindow);
					popupWindow.show();
				}
			});
			
			
			// The old time is passed as 0, so any chosen time other than the epoch sets the
			// column's flag to true; the change takes effect on the next refresh.
			startCal.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					String actionCommand = e.getActionCommand();
					if(actionCommand.equals(AtCalendar.OK_ACTION_COMMAND)) {
						saveTimeChange(0, startCal.getTimeInMillis(), colIndex);
					}
				}
			});
			
			endCal.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					String actionCommand = e.getActionCommand();
					if(actionCommand.equals(AtCalendar.OK_ACTION_COMMAND)) {
						saveTimeChange(0, endCal.getTimeInMillis(), colIndex);
					}
				}
			});
			
			timePane.add(dateTimePanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));			
		 
			return timePane;
	}
	
	/**
	 * Stores true when the two times differ and false when they are equal.
	 */
	protected void saveTimeChange(long oldTime, long newTime, int colIndex) {
		if(oldTime != newTime)
			timeChanges.put(new Integer(colIndex), new Boolean(true));
		else
			timeChanges.put(new Integer(colIndex), new Boolean(false));
	}
	
	public JPulseImageButton createRefreshButton() {
		JPulseImageButton refreshButton = new JPulseImageButton(ImageList.IMAGE_LIST.REFRESH1);
		refreshButton.setFocusEnabled(true);
		refreshButton.setToolTipText("Reload and compare views");
		
		//The whole purpose of the following image is to paint the background
		//part of the button white so that it looks better in this case!
		BufferedImage whiteBg = new BufferedImage(10, 10, BufferedImage.TYPE_INT_ARGB);
		Graphics g = whiteBg.getGraphics();
		g.setColor(SystemColor.white);
		g.fillRect(0, 0, whiteBg.getWidth(), whiteBg.getHeight());
		refreshButton.setBackgroundImage(new ImageIcon(whiteBg));
		
		// Clicking reloads through refreshView, which rebuilds only the columns flagged as
		// changed.
		refreshButton.addActionListener(new ReloadComparisonViewActionListener());
		
		return refreshButton;
	}
	
	/**
	 * The frame itself, kept in a field so the inner listener can pass it to ReferenceHolder.
	 */
	protected Component view = this;
	class ReloadComparisonViewActionListener implements ActionListener {
		public void actionPerformed(ActionEvent evt) {
			// The frame is marked busy only around the synchronous refreshView call.
			ReferenceHolder.getInstance().setBusy(view, true);
			
			SessionTimeoutManager.getInstance().userActionPerformed();
			refreshView();
			ReferenceHolder.getInstance().setBusy(view, false);
		}
	}
	
	/**
	 * Places the shared calendar widget in a new undecorated window owned by this frame, 220 by
	 * 250, with its top-left corner at the center of the invoking button on screen. Any calendar
	 * action disposes the window, and on OK the given label shows the new date.
	 */
	public JWindow createCalendarPopup(Component invoker, Date time, final JLabel timeLabel, final AtCalendar calendar) {
		final JWindow popupWindow = new JWindow(this);
		Container c = popupWindow.getContentPane();
		c.setLayout(new BorderLayout());
		JPanel p = new JPanel()
		{
			// Five pixels of padding inside the raised bevel border.
			Insets insets = new Insets(5, 5, 5, 5);  
			public Insets getInsets()
			{
				return insets;
			}
		};
		p.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
		p.setLayout(new BorderLayout());
		p.add(calendar, BorderLayout.CENTER);
		c.add(p, BorderLayout.CENTER);
		popupWindow.setSize(new Dimension(220, 250));

		// Each new popup adds another listener to the same calendar; each listener disposes only
		// the window it was created with.
		calendar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				SessionTimeoutManager.getInstance().userActionPerformed();

				String actionCommand = evt.getActionCommand();
				if(actionCommand.equals(AtCalendar.OK_ACTION_COMMAND)) {
					Date startDate = calendar.getTime();
					timeLabel.setText(TimeContextControl.DATE_FORMATER.format(startDate));
				}
				
				popupWindow.dispose();
			}
		});

		// getLocationOnScreen needs the invoker to be showing, which a clicked button is.
		Point scrLoc = invoker.getLocationOnScreen();
		int x = scrLoc.x + invoker.getSize().width/2;
		int y = scrLoc.y + invoker.getSize().height/2;
		popupWindow.setLocation(x, y);
		
		return popupWindow;
	}

	/**
	 * Disposes every window still listed, including ones already closed; disposing a window again
	 * has no further effect.
	 */
	private void cleanPopups() {
		for(int i = 0; i < popupCollection.size(); i++) {
			JWindow window = (JWindow)popupCollection.get(i);
			if(window != null)
				window.dispose();
		}
	}
}
