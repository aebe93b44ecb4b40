/*
 * Builds a Swing chart panel from a ContentChart description and reacts to the user's clicks and
 * menu choices on it. getChartView chooses a view class from the chart type string and gives each
 * view colors from a shared palette with hidden series removed. It then wraps the view in header
 * and holder panels, sizes them, and records those components for later resize, restore and
 * rebuild. Mouse releases lead to a popup, a double-click operation or nothing, and popup items
 * call back into actionPerformed, which exports CSV, copies a legend label or rebuilds the chart
 * without chosen series. Most other methods use the chart and holder fields that getChartView
 * sets, so it must run first.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.AxisDef;
import com.renvolin.admin.ChartMetadataSet;
import com.renvolin.admin.ContentCell;
import com.renvolin.admin.ContentChart;
import com.renvolin.admin.Operation;
import com.renvolin.admin.UiConstants;
import com.renvolin.admin.ViewContext;
import com.renvolin.admin.client.customchart.AbstractChartDataSet;
import com.renvolin.admin.client.customchart.CategoryChartDataSet;
import com.renvolin.admin.client.customchart.IntervalCategoryChartDataSet;
import com.renvolin.admin.client.customchart.PieChartDataSet;
import com.renvolin.admin.client.customchart.TimeSeriesChartDataSet;
import com.renvolin.admin.client.customchart.XYChartDataSet;
import com.renvolin.admin.client.customchart.XYValue;
import com.renvolin.admin.client.customchart.view.AbstractChartView;
import com.renvolin.admin.client.customchart.view.CategoryChartView;
import com.renvolin.admin.client.customchart.view.GraphicItem;
import com.renvolin.admin.client.customchart.view.LegendGraphic;
import com.renvolin.admin.client.customchart.view.PieChartView;
import com.renvolin.admin.client.customchart.view.TimeSeriesChartView;
import com.renvolin.admin.client.customchart.view.XYChartView;
import com.renvolin.admin.customview.ContentCellInfo;
import com.renvolin.admin.resource.ResourceManager;
import com.renvolin.admin.swing.ChartLegendMenuItem;
import com.renvolin.admin.swing.ListSelectionDialog;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * Acts as the chart's mouse handler and as the listener for every popup item it creates, so one
 * instance serves one chart cell for its whole life.
 */
public class ContentChartViewProvider
   implements Serializable, ActionListener, JPulsePopup
{
   /**
    * Hex strings decoded once in the static block below and reused in order as series colors.
    */
   private static final String [] colors = 
   {"#3366CC", "#FF9900", "#993333", "#FFCC00", "#CC66CC", "#000099", "#336633", "#993366", "#99CCCC", "#669966", "#CC6600", "#666666", "#CCCC33", "#330099", "#00CC99", "#660066", "#000000", "#FF3399", "#003366", "#CC00CC", "#0099CC", "#66CC66", "#999999", "#FF3300", "#CC6600", "#CC0033",
   };
   
   /**
    * Filled with 1024 decoded colors by cycling through the strings above; each getChartView works
    * on its own copy, so this shared vector is never changed after class loading.
    */
   private static final Vector seriesColors = new Vector ();
   static {
   	 seriesColors.clear ();
   	 int maxColors = 1024;
   	 int colorIdx = 0;
   	 for (int idx=0; idx<maxColors; idx++) {
   	 	// Wraps the palette index back to the first string once it runs past the end, so entry
   	 	// number colors.length reuses the first color.
   	 	if (colorIdx > colors.length-1) {
   	 			colorIdx = 0;
   	 	}
   	 	String aColorStr = colors [colorIdx++];
   	 	Color aColor = Color.decode (aColorStr);
   	 	seriesColors.add (aColor);
   	 }
   }

   public static final double TOP_MARGIN = 0;
   public static final double LEFT_MARGIN = 0;
   public static final double BOTTOM_MARGIN = 0;
   public static final double RIGHT_MARGIN = 0;
   public static int CHART_WIDTH;
	/**
	 * Title of the dialog where the user picks series to hide, read from the message resources
	 * when the class loads.
	 */
	private static final String DISABLE_SELECTED = 
		ResourceManager.MESSAGE_RESOURCE.getText ("CODE.ContentChartViewProvider.DisableSelected");
   protected ContentCell cell;
   protected ContentChart chartData;
   protected AbstractChartDataSet chartDataSet = null;
   protected Color chartBorderColor = UiConstants.BORDER_COLOR;
   protected GuiContentView cvComponent;
   private AbstractChartView chart;
   protected boolean isSingleClickable = false;
   protected boolean isDoubleClickable = false;
   protected Operation singleClickOperation;
   protected Operation doubleClickOperation;
   
   // -- constructor
   public ContentChartViewProvider (
      ContentCell cell, ContentChart chartData, GuiContentView cvComponent
   )
   {
      super ();
      this.cell = cell;
      this.chartData = chartData;
      this.cvComponent = cvComponent;
      List opList = chartData.getOperationList ();
      // Click flags and operations are fixed at construction from the chart's operation list.
      setClickOperation (opList);
   }

	public AbstractChartView getChart ()
	{
		return chart;
	}

   /**
    * Scans the labels for the two reserved markers; if several operations share a marker, the last
    * one in the list wins, and a null list leaves both flags false.
    */
   public void setClickOperation (List opList)
   {
      for (int i = 0; (opList != null && i < opList.size ()); i++) {
         Operation op = (Operation) opList.get (i);
         String opLabel = op.getLabel ();
         if (opLabel != null && opLabel.equals ("$SingleClick")) {
            isSingleClickable = true;
            singleClickOperation = op;
         }
         if (opLabel != null && opLabel.equals ("$DoubleClick")) {
            isDoubleClickable = true;
            doubleClickOperation = op;
         }
      }
   }

   public GuiContentView getContentViewComponent ()
   {
      return cvComponent;
   }

   /**
    * The column span and cell name from the last getChartView call, kept so disableChartItems can
    * rebuild the chart with the same arguments.
    */
   private int currColSpan = -1;
   private String currCellName = null;
   private Object seriesRenderer = null;
   private Dimension orgPrefSize;
   private JComponent orgChartParent;
   
   /**
    * Palette for the current build, with the colors of hidden series taken out; the view overrides
    * read this field on every call.
    */
   private Vector tempColors = null;

   /**
    *  Given a ChartData object, return the chart view panel.
    *  Any exception raised while creating the chart is rethrown
    *  as a RuntimeException.
    *
    */
   public JPanel getChartView (String cellName, int colspan)
   {
      // Copies the static palette so nulling entries for hidden series affects only this build.
      this.tempColors = new Vector (seriesColors);
      this.currColSpan = colspan;
      this.currCellName = cellName;
      ChartMetadataSet dataset = chartData.getChartDataset ();
      String chartType = chartData.getType ();
      chartData.getTitle ();
      chartData.getWidth ();
      chartData.getXLabel ();
      chartData.getYLabel ();
      long scale = chartData.getScale ();
      chartData.getRangeInterval ();
      AxisDef xAxisDef = chartData.getXAxis ();
      boolean xIsTimeAxis = false;
      if (xAxisDef != null) {
      	xIsTimeAxis = xAxisDef.isTimeAxis ();
      }
      AxisDef yAxisDef = chartData.getYAxis ();
      boolean yIsTimeAxis = false;
      if (yAxisDef != null) {
      	yIsTimeAxis = yAxisDef.isTimeAxis ();
      }

		try {
			// drop the colors of hidden series
			int [] hiddenIndexes = dataset.getHiddenIndexes ();
			// Marks hidden positions as null first and then compacts, so the remaining colors
			// close up: hiding index 1 makes the color that was at position 2 the one handed to
			// index 1. An index past the palette size throws and ends up wrapped by the catch
			// below.
			for (int i=0; hiddenIndexes != null && i<hiddenIndexes.length; i++) {
				tempColors.setElementAt (null, hiddenIndexes [i]);
			}
			Vector t = new Vector ();
			for (int i=0; i<tempColors.size (); i++) {
				Color c = (Color)tempColors.get (i);
				if (c != null) {
					t.add (c);
				}
			}
			tempColors = t;
      
         // Each branch below casts this dataset to the type its view needs; a dataset of another
         // type throws ClassCastException, which the catch logs and rethrows.
         chartDataSet = dataset.produceDataset (scale, xIsTimeAxis, yIsTimeAxis);
         if (chartType.equals ("line")) {
				if (xIsTimeAxis) {
					chart = new TimeSeriesChartView (chartData, (TimeSeriesChartDataSet)chartDataSet) {
						// Reads tempColors through the outer instance at call time, not a copy, so
						// a later getChartView call changes the colors this view reports.
						public Color getColorForKey (int index) {
							return ContentChartViewProvider.this.getColor (ContentChartViewProvider.this.tempColors, index);
						}
					};
				} else {
					chart = new XYChartView (chartData, (XYChartDataSet)chartDataSet) {
						public Color getColorForKey (int index) {
							return ContentChartViewProvider.this.getColor (ContentChartViewProvider.this.tempColors, index);
						}
					};
				}
         } else
         if (chartType.equals ("timeseries")) {
            chart = new TimeSeriesChartView (chartData, (TimeSeriesChartDataSet)chartDataSet) {
            	public Color getColorForKey (int index) {
						return ContentChartViewProvider.this.getColor (ContentChartViewProvider.this.tempColors, index);
            	}
            };
         } else
         if (chartType.equals ("horizontalbar")) {
            chart = new CategoryChartView (chartData, (CategoryChartDataSet)chartDataSet) {
            	public Color getColorForKey (int index) {
						return ContentChartViewProvider.this.getColor (ContentChartViewProvider.this.tempColors, index);
            	}
            };
            ((CategoryChartView)chart).setOrientation(CategoryChartView.HORIZONTAL);
         } else
         if (chartType.equals ("verticalbar")) {
            chart = new CategoryChartView (chartData, (CategoryChartDataSet)chartDataSet) {
            	public Color getColorForKey (int index) {
						return ContentChartViewProvider.this.getColor (ContentChartViewProvider.this.tempColors, index);
            	}
            };
            ((CategoryChartView)chart).setOrientation(CategoryChartView.VERTICAL);
         } else
         if (chartType.equals ("scatter")) {
				if (xIsTimeAxis) {
					chart = new TimeSeriesChartView (chartData, (TimeSeriesChartDataSet)chartDataSet) {
						// Scatter uses the same line views as "line" but turns off point
						// connection.
						public boolean isConnectPoints () {
	            	return false;
						}
	            public Color getColorForKey (int index) {
							return ContentChartViewProvider.this.getColor (ContentChartViewProvider.this.tempColors, index);
	            }
					};
				} else {
					chart = new XYChartView (chartData, (XYChartDataSet)chartDataSet) {
						public boolean isConnectPoints () {
	            	return false;
						}
	            public Color getColorForKey (int index) {
							return ContentChartViewProvider.this.getColor (ContentChartViewProvider.this.tempColors, index);
	            }
					};
				}
         } else
         if (chartType.equals ("pie")) {
            chart = new PieChartView (chartData, (PieChartDataSet)chartDataSet) {
            	public Color getColorForKey (int index) {
						return ContentChartViewProvider.this.getColor (ContentChartViewProvider.this.tempColors, index);
            	}
            };
            ((PieChartView)chart).setCircularShapeEnabled (true);
         } else
         if (chartType.equals ("histogram")) {
            // Histogram uses a category view with no orientation call, so it keeps the view's
            // default.
            chart = new CategoryChartView (chartData, (CategoryChartDataSet)chartDataSet) {
            	public Color getColorForKey (int index) {
						return ContentChartViewProvider.this.getColor (ContentChartViewProvider.this.tempColors, index);
            	}
            };
         } else {
            // Thrown inside the try, so it is logged and wrapped once more by the catch; callers
            // see a RuntimeException in every failure case.
            throw new RuntimeException ("Chart type: [" + chartType + "] unknown.");
         }
      }
      catch (Exception ex) {
         GuiDebug.debug (ex);
         throw new RuntimeException (ex);
      }

      // Only reached when one of the branches assigned chart, since every other path throws.
      chart.setBackground (SystemColor.white);
      
      // The outer panel carries the border color and the inner holder is white, with the chart
      // centered in the holder.
      JPanel chartParent = new InsetPanel (new BorderLayout (0, 0), new Insets (0, 0, 0, 0));
      chartParent.setBackground (chartBorderColor);
      JPanel chartHolder = new InsetPanel (new BorderLayout (0, 0), new Insets (0, 0, 0, 0));
      chartHolder.setBackground (SystemColor.white);
      chartHolder.add (chart, BorderLayout.CENTER);
      chartParent.add (chartHolder, BorderLayout.CENTER);
      // The name set here is the first line getCsv writes.
      chart.setName (cellName);
      chart.addMouseListener (
         new MouseAdapter () {
            public void mouseReleased (MouseEvent evt) {
               // Marks the chart busy and reports user activity before handling the release, then
               // clears the busy mark afterwards.
               ReferenceHolder.getInstance ().setBusy (chart, true);
               SessionTimeoutManager.getInstance ().userActionPerformed ();
               processMouseClick (evt);
               ReferenceHolder.getInstance ().setBusy (chart, false);
            }
         }
      );
      
      int chartwidth = chartData.getWidth ();
      int chartHeight = chartData.getHeight ();
		int barWidth = chartData.getBarWidth ();

		// Horizontal bars grow the height with the category count. With height 300, bar width 20
		// and 5 categories: 300 + (20+10)*4 = 420.
		if (chartData.getType ().equals ("horizontalbar") &&
			 barWidth > 0) {
			String [] categories = chartData.getChartDataset ().getCategories ();
			int nCategories = (categories != null) ? categories.length : 0;
			if (nCategories > 0) {
				if (chartHeight > barWidth) {
					// expand chart height by the size of bars
					chartHeight = chartHeight + (barWidth + 10) * (nCategories-1);
				} else {
					// When the configured height is no larger than one bar, the height is rebuilt
					// from the bars alone: width 20 and 5 categories give 30*5 = 150.
					chartHeight = (barWidth+10)*nCategories;
				}
			}
		}
      Dimension size = new Dimension (chartwidth, chartHeight);
      if (colspan == 1) {
      	chartParent.setPreferredSize (size);
      }

   	JPanel top = new TitledChartPane ();
	   top.setLayout (new BorderLayout (0, 5));
   	top.setBackground (SystemColor.white);

		ContentCellInfo cellInfo = new ContentCellInfo (
			this.cvComponent.getContentViewData (),
			this.cell,
			this.cvComponent
		);

   	// The header gets a ContentCellInfo built from this cell and its content view.
   	Component header = ContentViewProvider.createHeader (cellName, null, cellInfo);
   	top.add (header, BorderLayout.NORTH);
   	   	
		// The holder receives this provider and is later stored as the restorable view and found
		// by class in disableChartItems.
		ChartHolderPane chartContainer = new ChartHolderPane (this);
      chartContainer.setBackground (chartBorderColor);
      chartContainer.add (chartParent, BorderLayout.CENTER);
         
      // Runs after the chart exists because it reads the chart's dataset to pick series shapes and
      // strokes.
      initChartProperties ();

		chart.setPreferredSize (new Dimension (chartData.getWidth (), chartData.getHeight ()));
		// Called before the legend height and gaps are read for the size sum below.
		chart.refreshUI ();
		int legendHeight = chart.getLegendHeight ();
		int vGap = chart.getVerticalGap ();

		int tickHeight = chart.getFontMetrics (chart.getTickFont ()).getHeight ();
		// Counts a tick label band with its gap twice, once for each axis.
		tickHeight = 2 * (vGap + tickHeight);
		int axisLabelHeight = chart.getFontMetrics (chart.getAxisLabelFont ()).getHeight ();		
		// Example: height 300, vGap 5, tick font height 12, axis label height 14, legend 20 and
		// bottom inset 0 give 300 + 34 + 5 + 14 + 5 + 20 + 5 + 0 + 5 = 388.
		Dimension prefSize = new Dimension (size.width, size.height + tickHeight + vGap + axisLabelHeight + vGap + legendHeight + vGap + chart.getInsets ().bottom + vGap);
		chartParent.setPreferredSize (prefSize);

		// These saved components let restoreToDefaultView, fitToViewSize and disableChartItems
		// reach the panels of the latest build.
		this.orgPrefSize = prefSize;
		this.restorable = chartContainer;
		this.orgChartParent = chartParent;
		this.orgChart = chart;

   	top.add (chartContainer, BorderLayout.CENTER);
   	this.chartTop = top;
   	return top;
	}

	/**
	 * Cycles the palette and darkens once per full lap. With 1024 colors, index 1030 gives
	 * position 6 darkened once; index 2050 gives position 2 darkened twice.
	 */
	private Color getColor (Vector colorVector, int index)
	{
		int n = colorVector.size ();
		int i = index%n;
		int j = index/n;
		Color c = (Color)colorVector.get (i);
		for (int k=0; k<j; k++) {
			c = c.darker ();
		}
		return c;
	}

	/**
	 * Styles only XYChartView charts; the threshold and extra series are assumed to be the last
	 * ones in the dataset.
	 */
	protected void initChartProperties ()
	{
		if (!(this.chart instanceof XYChartView)) {
			return;
		}
		XYChartView seriesChart = (XYChartView)this.chart;
		int nViolations = 0;
		int nExtra = 0;
		int nSeries = this.chart.getDataSet ().getSeriesCount ();
		
		int violationHighIndex = this.chartData.getViolationHighIndex ();
		int cautionaryHighIndex = this.chartData.getCautionaryHighIndex ();
		int extraDataIndex = this.chartData.getExtraDataIndex ();

		// Each threshold index that is set (not -1) adds one reserved series at the end.
		if (chartData.getViolationHighIndex () != -1) {
			nViolations ++;
		}
		if (chartData.getCautionaryHighIndex () != -1) {
			nViolations ++;
		}
		if (chartData.getViolationLowIndex () != -1) {
			nViolations ++;
		}
		if (chartData.getCautionaryLowIndex () != -1) {
			nViolations ++;
		}
		
		if (chartData.getExtraDataIndex () != -1) {
			nExtra ++;
		}
		
		// last nViolations are for warning/violation hi/low
		for (int i=nSeries-nViolations-nExtra; i<nSeries; i++) {
			seriesChart.setSeriesShape (i, VIOLATION_SHAPE);
		}

		// Example: 5 series with violation high and cautionary high set gives indexes 3 and 4.
		// Those two equal the high indexes and get the solid stroke, while low thresholds and
		// other tail series get the dashed round-cap stroke.
		for (int i=nSeries-nViolations-nExtra; i<nSeries; i++) {
			if ((i != violationHighIndex) &&
				 (i != cautionaryHighIndex) &&
				 (i != extraDataIndex)) {
				seriesChart.setSeriesStroke (i, VIOLATION_STROKE2);
			} else {
				seriesChart.setSeriesStroke (i, VIOLATION_STROKE);
			}
		}
	}	

	/**
	 * Set by getChartView to the holder pane; null until the first build.
	 */
	RestorableView restorable;
	public RestorableView getRestorableHolder ()
	{
		return this.restorable;
	}
	
	/**
	 * Returns the chart panel to the preferred size computed in the last getChartView and
	 * revalidates the holder.
	 */
	protected void restoreToDefaultView ()
	{
		this.orgChartParent.setPreferredSize (new Dimension (
			this.orgPrefSize.width, this.orgPrefSize.height));
		RestorableView rv = getRestorableHolder ();
		rv.getComponent ().validate ();
		rv.getComponent ().invalidate ();
	}
	
	/**
	 * Fixed margins of 50 pixels are taken off: a view of 800 by 600 gives a chart panel of 750 by
	 * 550, with no room kept for a legend.
	 */
	protected void fitToViewSize (Dimension viewSize) 
	{
		RestorableView rv = getRestorableHolder ();
		int headerHeight = 50;
		int horizontalGap = 50;
		int newChartWidth = viewSize.width - horizontalGap;
		int newLegendHeight = 0;
		int newChartHeight = viewSize.height - newLegendHeight - headerHeight;
		this.orgChartParent.setPreferredSize (new Dimension (
			newChartWidth, newChartHeight));
		rv.getComponent ().validate ();
		rv.getComponent ().invalidate ();
	}
	
   /**
    *  Respond to user interaction with the view.
    *
    */
   protected void processMouseClick (MouseEvent evt)
   {
      // A right-button release always opens the popup, whatever other keys are held.
      int mouseButton = evt.getButton ();
      if (mouseButton == MouseEvent.BUTTON3) {
      	doPopup (evt);
         return;
      }

      // Requires the modifiers to equal exactly the left button, so left clicks with Shift, Ctrl
      // or Alt held do nothing.
      if (evt.getModifiers () != InputEvent.BUTTON1_MASK) {
         return;
      }

      // A click count of 2 or more counts as a double click, so a triple click runs the
      // double-click operation again.
      if (evt.getClickCount () >= 2) {
         doDoubleClick (evt);
      } else {
         doSingleClick (evt);
      }
   }
   /**
    * Solid width-2 stroke for the high and extra series; the dashed variant draws 6 on and 6 off
    * with round caps and joins.
    */
   private static final BasicStroke VIOLATION_STROKE = new BasicStroke (2.0f);
   private static final BasicStroke VIOLATION_STROKE2 = 
   new BasicStroke (
	   2.0f, 
	   BasicStroke.CAP_ROUND, 
	   BasicStroke.JOIN_ROUND, 
	   1.0f, 
	   new float[] {6.0f, 6.0f}, 
	   0.0f
   );
	/**
	 * Small 2 by 2 marker used for every reserved series.
	 */
	private static final Rectangle VIOLATION_SHAPE = new Rectangle (0, 0, 2, 2);

   public void doSingleClick (MouseEvent evt)
   {
      if (!isSingleClickable) {
         return;
      }
   }

   /**
    * Runs the double-click operation with a view context that carries the current selection, the
    * time context of the content view's owner and this chart's data.
    */
   public void doDoubleClick (MouseEvent evt)
   {
		if (!isDoubleClickable) {
			return;
		}
      ViewContext viewCtx = getViewContext (evt);
      OperationAction action = new OperationAction (
      	doubleClickOperation, 
      	this.chartData, 
      	GuiUtil.getTimeContext (this.cvComponent, ((this.cvComponent != null) ? this.cvComponent.getOwner () : null)), 
      	viewCtx,
			this.cvComponent  	
      );
		action.performViewQuery ();
	}

	public void doPopup (MouseEvent evt) 
	{
		
		// based on the clicked region (selected item) create an operation popup
		List opList = getOperationList (evt);
		
		// create a new view context from the mouse click
		ViewContext newViewContext = getViewContext (evt);
		// Menu order is the view's own items first, then a separator only if something was added,
		// then the operations of the clicked item.
		JPopupMenu popup = new JPopupMenu ();
		JMenuItem [] selfMenus = createSelfMenuItems (evt);
		GuiUtil.populateContentViewMenuPopup (popup, selfMenus, this.cvComponent);

		if (popup.getSubElements () != null && popup.getSubElements ().length > 0) {
			popup.addSeparator ();
		}
		GuiUtil.createOperationPopup (popup, opList, this.chart, newViewContext, this.cvComponent);
      popup.show (evt.getComponent (),  evt.getX (), evt.getY ());
      return;
	}

	/**
	 * Returns the operations of the item the chart reports as selected, or null when nothing is
	 * selected; the event is not consulted.
	 */
	protected List getOperationList (MouseEvent evt) 
	{
		List opList = null;
		GraphicItem item = this.chart.getSelectedItem ();
		if (item != null) {
			opList = item.getOperations ();
		}
		return opList;
	}

	/**
	 * Starts from the chart's own view context and falls back to the content view's context when
	 * the chart has none.
	 */
	protected ViewContext getViewContext (MouseEvent evt) 
	{
	
		// get the view context of the chart
		ViewContext viewContext = this.chartData.getViewContext ();
		if (viewContext == null) {
			viewContext = this.cvComponent.getContentView ().getViewContext ();
		}
		// clone the view context
		ViewContext newViewContext = (ViewContext)viewContext.clone ();
		// set the time context
		newViewContext.setTimeContext (
			GuiUtil.getTimeContext (
				this.cvComponent, 
				(this.cvComponent != null) ? this.cvComponent.getOwner () : null
			)
		);
		// create a selection context based on mouse click
		Map selCtx = null;
		GraphicItem item = this.chart.getSelectedItem ();
		if (item != null) {
			selCtx = item.getContext ();
		}
		// An empty map stands in when nothing is selected, so the context never carries a null
		// selection.
		if (selCtx == null) {
			selCtx = new HashMap ();
		}
		// set the selection context
		newViewContext.setSelectionContext (selCtx);
		return newViewContext;
	}
	
	// debug only
	void debugSelectionContext (Map map) 
	{
		if (map == null) {
			return;
		}
		System.out.println ("---selection context key and value pairs---");
		Iterator iter = map.keySet ().iterator ();
		while (iter != null && iter.hasNext ()) {
			Object key = iter.next ();
			Object value = map.get (key);
			System.out.println ("["+key+"] ["+value+"]");
		}
	}

	/**
	 * Builds the chart's own menu: CSV export, then Copy when a legend entry is selected, then the
	 * restorable view's items, then series hiding when allowed.
	 */
	public JMenuItem [] createSelfMenuItems (MouseEvent evt) {
		Vector all = new Vector ();
		JMenuItem exportMenu = new JMenuItem (ContentViewProvider.EXPORT_AS_CSV);
		exportMenu.setActionCommand (ContentViewProvider.EXPORT_AS_CSV);
		exportMenu.addActionListener (this);
		all.add (exportMenu);
		
		GraphicItem item = this.chart.getSelectedItem ();
		if (item instanceof LegendGraphic) {
			LegendGraphic clickedLegend = (LegendGraphic)item;
			if (clickedLegend != null) {
				ChartLegendMenuItem copyMenu = new ChartLegendMenuItem (UiConstants.COPY, clickedLegend);
				copyMenu.setActionCommand (UiConstants.COPY);
				copyMenu.addActionListener (this);
				all.add (copyMenu);
			}
		} 

		// Uses the holder stored by getChartView, so this must not run before the chart is built.
		RestorableView rv = getRestorableHolder ();
		JMenuItem [] viewMenus = rv.getMenus ();
		for (int i=0; viewMenus != null && i<viewMenus.length; i++) {
			all.add (viewMenus [i]);
		}
		
		if (canHideSeries ()) {
			JMenuItem enableDiableSeriesMenu = new JMenuItem (ContentViewProvider.ENABLE_DISABLE_CHART_ITEMS);
			enableDiableSeriesMenu.setActionCommand (ContentViewProvider.ENABLE_DISABLE_CHART_ITEMS);
			enableDiableSeriesMenu.addActionListener (this);
			all.add (enableDiableSeriesMenu);
		}
					
		if (all.size () <= 0) {
			return null;
		}

		// Copies the collected items into an array in the order added.
		JMenuItem [] selfMenus = new JMenuItem [all.size ()];
		for (int i=0; i<all.size (); i++) {
			selfMenus [i] = (JMenuItem)all.get (i);
		}
		return selfMenus;
	}
	
	/**
	 * Pie and both bar types may not hide series; every other type, histogram included, may.
	 */
	public boolean canHideSeries () {
		boolean yes = true;
		String chartType = this.chartData.getType ();
		if (chartType.equals ("pie") ||
			chartType.equals ("horizontalbar") ||
			chartType.equals ("verticalbar")) {
			yes = false;
		} 
		return yes;
	}

	/**
	 * Dispatches on the action command; every path clears the busy mark set at the start before
	 * returning.
	 */
	public void actionPerformed (ActionEvent evt) {
		ReferenceHolder.getInstance ().setBusy (chart, true);
		SessionTimeoutManager.getInstance ().userActionPerformed ();
		if (evt.getActionCommand ().equals (ContentViewProvider.EXPORT_AS_CSV)) {
			Object component= GuiUtil.getWindowForComponent (this.chart);
			String csv = getCsv ();
			GuiUtil.saveAs (csv, (Component)component);
		} else {
			if (evt.getActionCommand ().equals (UiConstants.COPY)) {
				Object menuComp = evt.getSource ();
				// Copy only acts when the source is a legend menu item; any other source just
				// clears the busy mark and returns.
				if (menuComp != null && menuComp instanceof ChartLegendMenuItem) {
					ChartLegendMenuItem legendMenu = (ChartLegendMenuItem)menuComp;
					if (legendMenu != null) {
						Object menuData = legendMenu.getData ();
						// Uses the legend's original label, or the data's string form for other
						// data; nothing is copied when the item has no data.
						String legendLabel = "";
						if (menuData != null) {
							if (menuData instanceof LegendGraphic) {
								legendLabel = ((LegendGraphic)menuData).getOriginalLabel ();
							} else {
								legendLabel = menuData.toString ();
							}
							Copy.getInstance ().copyToSystemClipBoard (legendLabel);
						}
					}
				} else {
					ReferenceHolder.getInstance ().setBusy (chart, false);
					return;
				}
			} else {
				if (evt.getActionCommand ().equals (ContentViewProvider.ENABLE_DISABLE_CHART_ITEMS)) {
					ChartMetadataSet dataset = this.chartData.getChartDataset ();
					String [] seriesNames = dataset.getSeriesNames ();
					Window owner = GuiUtil.getWindowForComponent (this.chart);
					String title = DISABLE_SELECTED;
					ListSelectionDialog selectionDialog = null;
					// The dialog is parented to the chart's window, using the Frame or Dialog
					// constructor to match the owner's type.
					if (owner instanceof Frame) {
						selectionDialog = new ListSelectionDialog ((Frame)owner, title, true, seriesNames);
					} else if (owner instanceof Dialog) {
						selectionDialog = new ListSelectionDialog ((Dialog)owner, title, true, seriesNames);
					} else {
						selectionDialog = new ListSelectionDialog ((Frame)owner, title, true, seriesNames);
					}
					
					GuiUtil.centerOnContainer (owner, selectionDialog);
					selectionDialog.setVisible (true);
					if (selectionDialog.isCancelled ()) {
						ReferenceHolder.getInstance ().setBusy (chart, false);
						return;
					}
					
					// The chosen indices become the complete hidden set, because disableChartItems
					// clears previous hiding first.
					int [] selIdxes = selectionDialog.getListComponent ().getSelectedIndices ();

					disableChartItems (selIdxes);
					
				} else {
					GuiDebug.debug ("Action command \""+evt.getActionCommand ()+"\" is not recognized.");
				}
			}
		}
		ReferenceHolder.getInstance ().setBusy (chart, false);
	}

	JComponent orgChartTop = null;
	private JComponent chartTop;
	private AbstractChartView orgChart;
	AbstractChartView oldOrgChart = null;
	Object orgChartRenderer = null;

	/**
	 * Replaces the hidden set, rebuilds the chart and swaps only the new holder pane into the
	 * panel that was first shown.
	 */
	public void disableChartItems (int [] selIdxes)
	{
		ChartMetadataSet dataset = this.chartData.getChartDataset ();
		// disable series in chart data set
		dataset.clearAllHiddenSeries ();
		for (int i=0; selIdxes != null && i<selIdxes.length; i++) {
			int idx = selIdxes [i];
			dataset.hideSeries (idx, "not required");
		}
		// Captured only on the first call and before the rebuild, because getChartView overwrites
		// chartTop; later calls keep swapping into the same displayed panel.
		if (this.orgChartTop == null) {
			this.orgChartTop = this.chartTop;
			this.oldOrgChart = this.orgChart;
			this.orgChartRenderer = this.seriesRenderer;
		}
		// re-create chart
		JComponent newChartTop = (JComponent)getChartView (this.currCellName, this.currColSpan);
		ChartHolderPane newChartPane = (ChartHolderPane)GuiUtil.findComponent (newChartTop, ChartHolderPane.class);

		ChartHolderPane chartPane = (ChartHolderPane)GuiUtil.findComponent (this.orgChartTop, ChartHolderPane.class);
		// The pane removed here is the one shown now, whether it came from the first build or from
		// an earlier swap.
		this.orgChartTop.remove (chartPane);
		this.orgChartTop.add (newChartPane, BorderLayout.CENTER);
		chartPane.invalidate ();
		chartPane.validate ();
		this.orgChartTop.updateUI ();
	}

   /**
    * Starts with a blank line and the chart name, then writes rows in a layout chosen by the
    * dataset type.
    */
   public String getCsv ()
   {
		StringBuffer buf = new StringBuffer ();
		
		AbstractChartDataSet dataset = this.chartDataSet;
		
		// output depends on the dataset type
		buf.append ("\n");
		buf.append (this.chart.getName ());
		buf.append ("\n");
		// Pie rows take values from series 0: categories A=3 and B=5 give the lines "A, 3" and "B,
		// 5".
		if (dataset instanceof PieChartDataSet) {
			PieChartDataSet ds = (PieChartDataSet)dataset;
			int itemCount = ds.getCategoryCount ();
			for (int i=0; i<itemCount; i++) {
				Object itemName = ds.getCategoryName (i);
				Object value = ds.getCategoryValue (0, i);
				buf.append (itemName+", "+value+"\n");
			}
		} else if (dataset instanceof CategoryChartDataSet) {
			CategoryChartDataSet ds = (CategoryChartDataSet)dataset;
			// Category data writes two line breaks before each series and no series name, so
			// series are told apart only by position.
			for (int series=0; series<ds.getSeriesCount(); series++) {
				buf.append ("\n\n");
				for (int i=0; i<ds.getCategoryCount (); i++) {
					buf.append (ds.getCategoryName (i)+", ");
					buf.append (ds.getCategoryValue (series, i)+"\n");
				}
			}
		} else if (dataset instanceof XYChartDataSet) {
			// XY data writes each series name on its own line, then one "x, y" line per point.
			XYChartDataSet ds = (XYChartDataSet)dataset;
			for (int series=0; series<ds.getSeriesCount (); series++) {
				String aSeries = ds.getSeriesNameString (series);
				buf.append ("\n" + aSeries+"\n");
				int seriesDataCount = ds.getSeriesDataCount (series);
				for (int i=0; i<seriesDataCount; i++) {
					XYValue xy = (XYValue)ds.getSeriesDataValue (series, i);
					buf.append (xy.getX ()+", "+xy.getY ()+"\n");
				}
			}
		} else if (dataset instanceof IntervalCategoryChartDataSet) {
		}
      
      return buf.toString ();
   }

   /**
    * Returns null for any label and width.
    */
   public String getHtml (String label, int width)
   {
   	return null;
   }

}
