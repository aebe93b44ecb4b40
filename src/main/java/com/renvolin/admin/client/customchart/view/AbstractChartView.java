/*
 * Lays out and paints an axis-based chart on a Swing panel, and turns mouse drags inside the plot
 * into zoom and restore actions. graphChanged is the full rebuild path. It clears the cached
 * graphic objects and derives the value ranges. It then computes pixel geometry in dependency
 * order (axis label widths, chart area, legend, scales, ticks, grids, series) and stores the
 * results in protected fields, which paintComponent draws and the mouse handlers read. Subclasses
 * supply the series graphic, step calculators, tick widths and formatters, and may override any
 * create or calculate step. The constructor builds no layout; until a resize, setModel or
 * refreshUI runs graphChanged, paintComponent has only the background to draw.
 */
package com.renvolin.admin.client.customchart.view;

import com.renvolin.admin.ContentChart;
import com.renvolin.admin.OrderedMap;
import com.renvolin.admin.UiConstants;
import com.renvolin.admin.client.GuiUtil;
import com.renvolin.admin.client.ReferenceHolder;
import com.renvolin.admin.client.SessionTimeoutManager;
import com.renvolin.admin.client.customchart.AbstractChartDataSet;
import com.renvolin.admin.client.customchart.CategoryChartDataSet;
import com.renvolin.admin.client.customchart.TimeSeriesChartDataSet;
import com.renvolin.admin.client.customchart.XYValue;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.SystemColor;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.text.Format;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * Base for views that map data points into a rectangular chart area with x and y axes; the
 * value-to-pixel factors and min and max values kept below are what subclasses read when building
 * and placing series graphics.
 */
public abstract class AbstractChartView extends JPanel {

	// chart design data 
	protected static float dash[] = { 0.2f };
	// Stroke used for grid images
	protected static float line_thickness = 1.0f;

	/**
	 * Static, so one stroke is shared by every view and used for both horizontal and vertical grid
	 * lines.
	 */
	protected static Stroke gridStroke = new BasicStroke( line_thickness,
	BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1.0f, dash, 0.3f );

	/**
	 * Same RGB as the system shadow colour but with alpha 100 of 255, so grid lines show faintly
	 * over the plot.
	 */
	protected Color gridColor = new Color( SystemColor.controlShadow.getRed(),
	SystemColor.controlShadow.getGreen(), SystemColor.controlShadow.getBlue(),
	100 );

	/**
	 * Added between each vertically stacked piece below the chart area; createChartAreaEndY
	 * subtracts it three times.
	 */
	protected int verticalGap = 3;

	protected int horizontalGap = 3;

	protected Font axisLabelFont = new Font( null, Font.PLAIN, 12 );

	protected Font axisUnitLabelFont = new Font( null, Font.PLAIN, 12 );

	protected Font labelFont = new Font( null, Font.PLAIN, 12 );

	/**
	 * Its height sets the strip reserved under the chart area for x tick labels and half of it is
	 * added to the minimum y tick spacing.
	 */
	protected Font tickFont = new Font( null, Font.PLAIN, 10 );

	protected Font legendFont = new Font( null, Font.PLAIN, 12 );

	protected Color legendForeground = SystemColor.black;

	/**
	 * Outer margin of top 10, left 5, bottom 5 and right 15 pixels; getInsets returns this object
	 * instead of any border's insets.
	 */
	protected Insets insets = new Insets( 10, 5, 5, 15 );

	protected int graphVerticalGap = 5;

	/**
	 * Pixels between the chart area edge and the tick labels on both axes; also handed to the grid
	 * graphics.
	 */
	protected int tickLength = 2;

	/**
	 * Added to the widest x tick label width to give the approximate x tick spacing before it is
	 * snapped to a step value.
	 */
	protected int minTickToTickSpaceX = 25;

	/**
	 * Added to half the tick font height to give the approximate y tick spacing before snapping.
	 */
	protected int minTickToTickSpaceY = 15;

	/**
	 * Added once to the widest legend entry so neighbouring legend cells do not touch.
	 */
	protected int legendToLegendSpace = 10;

	/**
	 * Colour swatch size in each legend cell; its width counts toward the cell width in
	 * calculateMaxLegendWidth.
	 */
	protected Dimension legendBoxSize = new Dimension( 10, 10 );

	protected boolean is3D = false;

	/**
	 * Default tooltip that handleTooltip puts back whenever the pointer is not over a legend or
	 * series item.
	 */
	protected String tooltipText;
	
	/**
	 * Used here only to take the RGB parts for dragColor.
	 */
	Color tempColor = Color.decode("#9933FF");
    /**
     * Translucent fill with alpha 50 for the drag rectangle; paintComponent outlines it in the
     * same colour darkened twice.
     */
    protected Color dragColor = new Color(tempColor.getRed(), tempColor.getGreen(), tempColor.getBlue(),50);
    
    /**
     * dragOver ignores a drag whose width or height is 20 pixels or less, so a small jitter during
     * a click does not zoom.
     */
    protected int minDragHeight = 20;
    protected int minDragWidth  = 20;
    
    protected boolean dragEnabled = false;//Controls the drag-to-zoom facility
	
	/**
	 * Set from dataSet.newInstance() in the constructor and in setModel; dragOver builds a fresh
	 * instance from it to restore the unzoomed view.
	 */
	protected AbstractChartDataSet orgDataSet;
	/**
	 * Holds the axis labels and the legend truncation settings; the axis label getters and setters
	 * read and write it directly.
	 */
	protected ContentChart chartMetadata;
	/**
	 * dataSet containing the data for the plot
	 */
	protected AbstractChartDataSet dataSet;

	/**
	 * StepCalculator used to calculate the next step in X axis
	 */
	protected StepCalculator x_axis_step_calculator;

	/**
	 * StepCalculator used to calculate the next step in Y axis
	 */
	protected StepCalculator y_axis_step_calculator;

	/**
	 * x coord of the origin
	 */
	protected int origin_x;

	/**
	 * y coord of the origin
	 */
	protected int origin_y;

	/**
	 * x coord of the chart area's start
	 */
	protected int chart_area_start_x;

	/**
	 * y coord of the chart area's start
	 */
	protected int chart_area_start_y;

	/**
	 * x coord of the chart area's end
	 */
	protected int chart_area_end_x;

	/**
	 * y coord of the chart area's end
	 */
	protected int chart_area_end_y;

	/**
	 * x coord of the legend area's start
	 */
	protected int legend_area_start_x;

	/**
	 * y coord of the legend area's start
	 */
	protected int legend_area_start_y;

	/**
	 * x coord of the legend area's end
	 */
	protected int legend_area_end_x;

	/**
	 * y coord of the legend area's end
	 */
	protected int legend_area_end_y;

	/**
	 * Maximum legend item width in pixel The total legend display area will be
	 * divided into small legends of this width. As many legends as possible will
	 * be displayed in a single row
	 */
	protected int max_legend_width;

	/**
	 * number of rows in the legend display area
	 */
	protected int legend_row_count;

	/**
	 * number of column(s) in the legend display area
	 */
	protected int legend_column_count;

	/**
	 * height of the legend display area in pixels
	 */
	protected int legend_height;

	/**
	 * height of each row in the legend display area in pixels
	 */
	protected int legend_row_height;

	/**
	 * Area where the plot will be drawn
	 */
	protected Rectangle chart_area;

	/**
	 * Area where the legend will be displayed
	 */
	protected Rectangle legend_area;

	protected Dimension pref_size;

	protected ChartAreaGraphic chart_area_graphic;

	protected Colors colors;

	protected Legend legend_graphic;

	/**
	 * Widest x tick label in pixels, from the subclass; it sets the approximate x tick spacing.
	 */
	protected int x_axis_tick_labels_max_width;

	/**
	 * Widest y tick label in pixels; every y tick box gets this width so labels right-align
	 * against the axis.
	 */
	protected int y_axis_tick_labels_max_width;

	/**
	 * Pixels from origin_x to the chart area's left edge: the optional y label, the y tick labels,
	 * a gap and the tick length.
	 */
	protected int y_axis_left_to_chart_area_x_width;

	/**
	 * The four min and max fields are the padded value ranges shown on the axes; dragOver
	 * overwrites them with the zoomed range.
	 */
	protected double max_x_value;

	protected double max_y_value;

	protected double min_x_value;

	protected double min_y_value;

	/**
	 * x axis value length
	 */
	protected double x_value_length;

	/**
	 * y axis value length
	 */
	protected double y_value_length;

	protected String x_axis_tick_max_width_str;

	protected String y_axis_tick_max_width_str;

	protected Format y_axis_tick_formatter;

	protected Format x_axis_tick_formatter;

	/**
	 * Factor that gives number of pixels to travel in x axis for unit value
	 * change
	 */
	protected double pixel_per_unit_x_value;

	/**
	 * Factor that gives number of pixels to travel in y axis for unit value
	 * change
	 */
	protected double pixel_per_unit_y_value;

	/**
	 * Factor that gives value change in pixel travel in x axis or number of unit
	 * of x value changed per unit pixel travel
	 */
	protected double value_per_unit_x_pixel;

	/**
	 * Factor that gives value change in pixel travel in y axis or number of unit
	 * of y value changed per unit pixel travel
	 */
	protected double value_per_unit_y_pixel;

	protected Ticks x_tick_graphic;

	protected Ticks y_tick_graphic;

	protected AxisGraphic x_axis_graphic_item;

	protected AxisGraphic y_axis_graphic_item;

	protected GridGraphic h_grid_graphic;

	protected GridGraphic v_grid_graphic;

	protected GridImageGraphic grid_image_graphic;

	/**
	 * Built by the subclass; dragOver rescales it through transform instead of rebuilding it.
	 */
	protected SeriesGraphic series_graphic;

	/**
	 * Item put into selected state by the last click that hit something; clicks on empty space
	 * leave it unchanged.
	 */
	protected GraphicItem lastSelectedObject;
	
	/**
	 * Self reference used by the mouse listener when it marks this view busy.
	 */
	protected AbstractChartView chartPane;
	
	

	public int getLegendHeight() {
		return legend_height;
	}

	/**
	 * Calls clean on each cached graphic before dropping it, so graphChanged starts from null
	 * fields; paintComponent skips any field that is still null.
	 */
	protected void cleanCache() {
		chart_area = null;
		if ( chart_area_graphic != null ) {
			chart_area_graphic.clean();
			chart_area_graphic = null;
		}
		if ( colors != null ) {
			colors.clean();
			colors = null;
		}
		if ( legend_graphic != null ) {
			legend_graphic.clean();
			legend_graphic = null;
		}
		if ( x_tick_graphic != null ) {
			x_tick_graphic.clean();
			x_tick_graphic = null;
		}
		if ( y_tick_graphic != null ) {
			y_tick_graphic.clean();
			y_tick_graphic = null;
		}
		if ( x_axis_graphic_item != null ) {
			x_axis_graphic_item.clean();
			x_axis_graphic_item = null;
		}
		if ( y_axis_graphic_item != null ) {
			y_axis_graphic_item.clean();
			y_axis_graphic_item = null;
		}
		if ( h_grid_graphic != null ) {
			h_grid_graphic.clean();
			h_grid_graphic = null;
		}
		if ( v_grid_graphic != null ) {
			v_grid_graphic.clean();
			v_grid_graphic = null;
		}
		if ( series_graphic != null ) {
			series_graphic.clean();
			series_graphic = null;
		}
	}

	/**
	 * Draws back to front: grid image, chart area, axis labels, ticks, series, legend, then the
	 * drag rectangle on top. While dataSet is null only the default panel painting happens.
	 */
	public void paintComponent( Graphics g ) {
		super.paintComponent( g );
		if ( dataSet == null ) {
			return;
		}
		// Colour and font are put back at the end so later painting with the same Graphics is
		// unaffected.
		Color orgColor = g.getColor();
		Font orgFont = g.getFont();
		// paint the background
		g.setColor( getBackground() );
		g.fillRect( 0, 0, getWidth(), getHeight() );

		Graphics2D g2d = ( Graphics2D ) g;
		if ( grid_image_graphic != null ) {
			grid_image_graphic.draw( g2d );
		}
		if ( chart_area_graphic != null ) {
			chart_area_graphic.draw( g2d );
		}
		if ( x_axis_graphic_item != null ) {
			x_axis_graphic_item.draw( g2d );
		}
		if ( y_axis_graphic_item != null ) {
			y_axis_graphic_item.draw( g2d );
		}
		if ( x_tick_graphic != null ) {
			x_tick_graphic.draw( g2d );
		}
		if ( y_tick_graphic != null ) {
			y_tick_graphic.draw( g2d );
		}
		if ( series_graphic != null ) {
			series_graphic.draw( g2d );
		}
		if ( legend_graphic != null ) {
			legend_graphic.draw( g2d );
		}
		// The rectangle shows only during an active drag that has area; mouseReleased clears
		// dragged after a zoom, which hides it.
		if (ghostRect.width > 0 && ghostRect.height > 0 && dragged && dragEnabled){
       	    g2d.setColor(getDragColor());
       	    g2d.fill(ghostRect);
       	    g2d.setColor(getDragColor().darker().darker());
       	    g2d.draw(ghostRect);
        }
		 
		g.setColor( orgColor );
		g.setFont( orgFont );
	}

	/**
	 * dataSet must not be null, since newInstance is called on it at once. No layout is computed
	 * here; the componentResized listener runs graphChanged once the panel gets a size.
	 */
	public AbstractChartView( ContentChart chartMetadata,
	                          AbstractChartDataSet dataSet ) {
		this.dataSet = dataSet;
		this.orgDataSet = dataSet.newInstance();
		this.chartPane = this;
		this.chartMetadata = chartMetadata;
		setBackground( SystemColor.white );
		setForeground( SystemColor.black );
		addListeners();
		// Drag-to-zoom is off only for CategoryChartDataSet data and on for every other data set.
		if ( dataSet instanceof CategoryChartDataSet ) {
			dragEnabled = false;
		} else {
			dragEnabled = true;
		}
	}
	
	public boolean isDragEnabled() {        	
		return dragEnabled;
	}
	
	public Color getDragColor(){
		
		return dragColor;
	}
	
	public void setDragColor(Color dragColor){
		this.dragColor = dragColor;
		
	}

	public String getTooltipText() {
		return tooltipText;
	}

	public void setTooltipText( String tooltipText ) {
		this.tooltipText = tooltipText;
	}

	public GraphicItem getLastSelectedObject() {
		return lastSelectedObject;
	}

	public boolean is3D() {
		return is3D;
	}

	public void setIs3D( boolean is3D ) {
		this.is3D = is3D;
	}

	public int getVerticalGap() {
		return verticalGap;
	}

	public void setVerticalGap( int verticalGap ) {
		this.verticalGap = verticalGap;
	}

	public int getHorizontalGap() {
		return horizontalGap;
	}

	public void setHorizontalGap( int horizontalGap ) {
		this.horizontalGap = horizontalGap;
	}

	public int getTickLength() {
		return tickLength;
	}

	public void setTickLength( int tickLength ) {
		this.tickLength = tickLength;
	}

	public Font getAxisLabelFont() {
		return axisLabelFont;
	}

	public void setAxisLabelFont( Font axisLabelFont ) {
		this.axisLabelFont = axisLabelFont;
	}

	public Font getLabelFont() {
		return labelFont;
	}

	public void setLabelFont( Font labelFont ) {
		this.labelFont = labelFont;
	}

	public Font getTickFont() {
		return tickFont;
	}

	public void setTickFont( Font tickFont ) {
		this.tickFont = tickFont;
	}

	public Font getLegendFont() {
		return legendFont;
	}

	public void setLegendFont( Font legendFont ) {
		this.legendFont = legendFont;
	}

	public String getXAxisLabel() {
		return chartMetadata.getXLabel();
	}

	public void setXAxisLabel( String xLabel ) {
		chartMetadata.setXLabel( xLabel );
	}

	public String getYAxisLabel() {
		return chartMetadata.getYLabel();
	}

	public void setYAxisLabel( String yLabel ) {
		chartMetadata.setYLabel( yLabel );
	}

	public AbstractChartDataSet getDataSet() {
		return dataSet;
	}

	/**
	 * Only swaps the reference: the layout and orgDataSet keep their earlier state until refreshUI
	 * or a resize runs graphChanged, whereas setModel does both at once.
	 */
	public void setDataSet( AbstractChartDataSet dataSet ) {
		this.dataSet = dataSet;
	}

	/**
	 * Overrides JComponent.getInsets, so this class and Swing both see this field, not a border's
	 * insets. The live object is returned, and edits to it take effect at the next graphChanged.
	 */
	public Insets getInsets() {
		return insets;
	}

	public void setInsets( Insets insets ) {
		this.insets = insets;
	}

	public int getGraphVerticalGap() {
		return graphVerticalGap;
	}

	public void setGraphVerticalGap( int vgap ) {
		this.graphVerticalGap = vgap;
	}

	/**
	 * Also resets orgDataSet, so a later upward drag restores this new data and not the previous
	 * one, then rebuilds the layout.
	 */
	public void setModel( AbstractChartDataSet dataSet ) {
		this.dataSet = dataSet;
		this.orgDataSet = dataSet.newInstance();
		graphChanged();
	}
	
	/**
	 * Leaves orgDataSet alone, so dragOver can show a fresh instance without losing its restore
	 * source.
	 */
	private void setSubModel( AbstractChartDataSet subDataSet ) {
		this.dataSet = subDataSet;
		graphChanged();
	}

	/**
	 * True once a drag has moved inside the chart area; mouseReleased and mouseClicked clear it.
	 */
	protected boolean dragged = false;
	/**
	 * Anchor corner of a drag; Rectangle.add in mouseDragged grows dragRect and ghostRect from it
	 * in any direction.
	 */
	protected final Point dragStart = new Point( 0, 0 );
	/**
	 * dragRect is handed to dragOver and ghostRect is what paintComponent shades; during a drag
	 * both hold the same bounds.
	 */
	protected final Rectangle dragRect = new Rectangle();
	protected final Rectangle ghostRect = new Rectangle();

	
	protected void addListeners() {
		// Each resize rebuilds the whole layout from dataSet, which also drops any zoom applied by
		// dragOver.
		addComponentListener( new ComponentAdapter() {

			public void componentResized( ComponentEvent evt ) {
				graphChanged();
				repaint();
			}
		} );

		addMouseListener( new MouseAdapter() {

			@Override
			public void mousePressed(MouseEvent evt){        		        		
        		// A press outside the chart area leaves dragStart where it was; mouseDragged then
        		// moves it along while the pointer stays outside.
        		if(!insideChartArea(evt.getPoint())){	        		
        			return;
        		}else{	        		
        			dragStart.move (evt.getX(), evt.getY());
            		dragRect.reshape(evt.getX(), evt.getY(), 0, 0);
            		ghostRect.reshape(evt.getX(), evt.getY(), 0, 0);       		
        		}

    		}	
			
        	@Override
            public void mouseClicked(MouseEvent evt){
                   // A click without movement ends any drag state, so the next paint shows no
                   // rectangle.
                   dragged = false;
            }

        	@Override
			public void mouseReleased( MouseEvent evt ) {
        		// The view is marked busy for the whole release handling, and the session timer is
        		// told a user action took place.
        		ReferenceHolder.getInstance().setBusy(chartPane, true);
        		SessionTimeoutManager.getInstance().userActionPerformed();
        		// Selection and the subclass click hook run on every release, including the end of
        		// a drag.
        		selectChartObject( evt );
				processMouseClick( evt );
				// A drag with zero width or height counts as a plain click. ghostRect is collapsed
				// to the release point so the shading disappears after the zoom.
				if (dragged && dragRect.width > 0 && dragRect.height > 0) {
					Rectangle2D dragArea = new Rectangle2D.Double(dragRect.x, dragRect.y, dragRect.width, dragRect.height);
					dragOver(dragArea);
					ghostRect.reshape(evt.getX(), evt.getY(), 0, 0);
	                dragged = false;
	            }
				repaint();
				ReferenceHolder.getInstance().setBusy(chartPane, false);
			}
		} );

		addMouseMotionListener( new MouseMotionAdapter() {

			public void mouseMoved( MouseEvent e ) {
				handleTooltip( e );
			}
			public void mouseDragged(MouseEvent e){
				// While the pointer is outside the chart area and no drag has started, the anchor
				// follows it, so a drag begun outside starts at the last outside point once the
				// pointer enters. After a drag has started, leaving the area freezes the
				// rectangle.
				if (!insideChartArea(e.getPoint())){
					if (!dragged){
						dragStart.move (e.getX(), e.getY());
						dragRect.reshape(dragStart.x, dragStart.y, 0, 0);
                        ghostRect.reshape(dragStart.x, dragStart.y, 0, 0);
                    }
                } else {                                                   	    	
                	// The rectangle is rebuilt from the anchor on each event, and add extends it
                	// to the pointer, giving positive width and height whichever way the mouse
                	// moves. Example: anchor (200,150) and pointer (120,100) give x 120, y 100,
                	// width 80, height 50.
                	dragRect.reshape(dragStart.x, dragStart.y, 0, 0);
                	repaint();
                	dragRect.add(e.getX(), e.getY());
                	ghostRect.reshape(dragStart.x, dragStart.y, 0, 0);
                  	ghostRect.add(e.getX(), e.getY());        
                  	dragged = true;
                 	repaint();                                      
                }	
			}
		} );
	}
	
	/**
	 * False before the first graphChanged, while chart_area is still null, so no drag can start
	 * then.
	 */
	protected boolean insideChartArea(Point mousePoint){
		if(chart_area != null && chart_area.contains(mousePoint)){
			return true;
		}
		return false;
	}

	public void refreshUI() {
		graphChanged();
	}
	
	/**
	 * Steps run in dependency order. Chart area start x needs the y tick label width; legend
	 * height needs the chart area's x span and max_legend_width; chart area end y needs legend
	 * height; legend start y needs chart area end y; scales need chart_area; ticks need scales;
	 * grids need ticks; the grid image needs both grids. The step calculators are created after
	 * initMinMaxValues has set the ranges.
	 */
	protected void graphChanged() {
		cacheLastSelectedObjects();
		cleanCache();
		
		// With no data set the view stays empty: the cached graphics were cleared above and
		// paintComponent returns early.
		if ( dataSet == null ) {
			return;
		}
		initMinMaxValues();
		x_axis_step_calculator = createXAxisStepCalculator();
		y_axis_step_calculator = createYAxisStepCalculator();
		colors = createColors();
		origin_x = createOriginX();
		origin_y = createOriginY();
		y_axis_tick_labels_max_width = calculateYTicksMaxWidth();
		y_axis_tick_max_width_str = createYTicksMaxWidthString();
		y_axis_tick_formatter = createYAxisFormatter();
		y_axis_left_to_chart_area_x_width = calculateYAxisLeftToChartAreaLeftWidth();
		x_axis_tick_labels_max_width = calculateXTicksMaxWidth();
		x_axis_tick_max_width_str = createXTicksMaxWidthString();
		x_axis_tick_formatter = createXAxisFormatter();
		chart_area_start_x = createChartAreaStartX();
		chart_area_start_y = createChartAreaStartY();
		chart_area_end_x = createChartAreaEndX();
		max_legend_width = calculateMaxLegendWidth();
		legend_height = calculateLegendHeight();
		chart_area_end_y = createChartAreaEndY();
		legend_area_start_x = createLegendAreaStartX();
		legend_area_start_y = createLegendAreaStartY();
		legend_area_end_x = createLegendAreaEndX();
		legend_area_end_y = createLegendAreaEndY();
		chart_area = createChartArea();
		legend_area = createLegendArea();
		initXScale();
		initYScale();
		legend_graphic = createLegendItems();
		x_tick_graphic = createXAxisTicks();
		x_axis_graphic_item = createXAxisLabelGraphic();
		y_tick_graphic = createYAxisTicks();
		y_axis_graphic_item = createYAxisLabelGraphic();
		h_grid_graphic = createHorizontalGridGraphic();
		v_grid_graphic = createVerticalGridGraphic();
		grid_image_graphic = createGridImageGraphic();
		chart_area_graphic = createChartAreaGraphic();
		series_graphic = createSeriesGraphic();
	}

	/**
	 * Width runs from the legend start x to the chart area's end x; the height is legend_height,
	 * not legend_area_end_y minus start.
	 */
	protected Rectangle createLegendArea() {
		int legend_width = legend_area_end_x - legend_area_start_x;
		Rectangle legendArea = new Rectangle( legend_area_start_x,
		        legend_area_start_y, legend_width, legend_height );
		return legendArea;
	}

	/**
	 * The chart area graphic gets fixed black and white colours here; subclasses override this
	 * method to change them.
	 */
	protected ChartAreaGraphic createChartAreaGraphic() {
		ChartAreaGraphic g = new ChartAreaGraphic( chart_area, SystemColor.black,
		        SystemColor.white );
		return g;
	}

	protected abstract SeriesGraphic createSeriesGraphic();

	protected abstract StepCalculator createXAxisStepCalculator();
	
	protected abstract StepCalculator createYAxisStepCalculator();

	/**
	 * The image is as large as the whole component, matching the component coordinates the grid
	 * lines were built in. Returns null while width or height is not positive, and paintComponent
	 * then draws no grid.
	 */
	protected GridImageGraphic createGridImageGraphic() {
		int viewWidth = getChartWidth();
		int viewHeight = getChartHeight();
		int imgWidth = viewWidth;
		int imgHeight = viewHeight;
		if ( imgWidth > 0 && imgHeight > 0 ) {
			BufferedImage bi = new BufferedImage( imgWidth, imgHeight,
			        BufferedImage.TYPE_INT_ARGB );
			Graphics2D g = bi.createGraphics();
			h_grid_graphic.draw( g );
			v_grid_graphic.draw( g );
			return new GridImageGraphic( bi );
		}
		return null;
	}

	/**
	 * Each y tick's pixel value is its distance up from the chart area's bottom edge, so the
	 * line's y is the bottom minus that distance. Example: chart area y 13, height 300 and a tick
	 * at 75 pixels give a line at y 238 across the full chart width.
	 */
	protected GridGraphic createHorizontalGridGraphic() {
		Vector hGrids = new Vector();
		Vector yTicks = y_tick_graphic.getTicks();
		double originYInPixel = chart_area.y
		        + ( chart_area.height );
		for ( int i = 0; yTicks != null && i < yTicks.size(); i++ ) {
			TickGraphic tg = ( TickGraphic ) yTicks.get( i );
			Double d = tg.getPixelValue();
			double pixelFromOrigin = d.doubleValue();
			double pixelYFromCompOrigin = originYInPixel - pixelFromOrigin;
			double pixelX1FromCompOrigin = chart_area.x;
			double pixelX2FromCompOrigin = chart_area.x
			        + ( chart_area.width );
			Line2D.Double hGridLine = new Line2D.Double( pixelX1FromCompOrigin,
			        pixelYFromCompOrigin, pixelX2FromCompOrigin,
			        pixelYFromCompOrigin );
			hGrids.add( hGridLine );
		}
		GridGraphic hGridGraphic = new HorizontalGridGraphic( hGrids, gridColor,
		        gridStroke, tickLength );
		return hGridGraphic;
	}

	/**
	 * x tick pixel values are offsets from the chart area's left edge, and each gives a
	 * full-height line. Example: chart area x 71 and a tick at 120 give a line at x 191.
	 */
	protected GridGraphic createVerticalGridGraphic() {
		Vector vGrids = new Vector();
		Vector xTicks = x_tick_graphic.getTicks();
		double pixelY1FromCompOrigin = chart_area.y;
		double pixelY2FromCompOrigin = chart_area.y
		        + ( chart_area.height );
		for ( int i = 0; xTicks != null && i < xTicks.size(); i++ ) {
			TickGraphic tg = ( TickGraphic ) xTicks.get( i );
			Double pxValueObj = tg.getPixelValue();
			double pixelXFromOrigin = pxValueObj.doubleValue();
			double x1 = chart_area.x + pixelXFromOrigin;
			double x2 = x1;
			Line2D.Double vGridLine = new Line2D.Double( x1,
			        pixelY1FromCompOrigin, x2, pixelY2FromCompOrigin );
			vGrids.add( vGridLine );
		}
		GridGraphic vGridGraphic = new VerticalGridGraphic( vGrids, gridColor,
		        gridStroke, tickLength );
		return vGridGraphic;
	}

	/**
	 * Hook run before cleanCache in graphChanged; empty here.
	 */
	protected void cacheLastSelectedObjects() {

	}

	public GraphicItem getSelectedItem() {
		return lastSelectedObject;
	}

	/**
	 * Colours are keyed by the data set's series names.
	 */
	protected Colors createColors() {
		Object[] seriesNames = dataSet.getSeriesNames();
		return Colors.getInstance( seriesNames );
	}

	public void setColors( Colors newColors ) {
		this.colors = newColors;
	}

	/**
	 * Example with the default insets and gap: 5 + 3 gives origin x 8, and createOriginY gives 10
	 * + 3 = 13.
	 */
	protected int createOriginX() {
		int originX = insets.left
		        + getHorizontalGap();
		return originX;
	}

	protected int createOriginY() {
		int originY = insets.top
		        + getVerticalGap();
		return originY;
	}

	protected int createChartAreaStartX() {
		return origin_x + y_axis_left_to_chart_area_x_width;
	}

	protected int createChartAreaStartY() {
		return origin_y;
	}

	/**
	 * Example: a 600 pixel wide panel gives 600 - (15 + 3) = 582, and the legend area ends at the
	 * same x.
	 */
	protected int createChartAreaEndX() {
		int compWidth = getChartWidth();
		int chartAreaRightX = compWidth
		        - ( insets.right + getHorizontalGap() );
		return chartAreaRightX;
	}

	/**
	 * Everything stacked below the chart area is subtracted from the panel height. Example: height
	 * 400, bottom inset 5, legend 60, three gaps of 3, x label height 15, tick label height 13 and
	 * tick length 2 give 400 - 104 = 296. The x label's height counts only when the label is
	 * non-null.
	 */
	protected int createChartAreaEndY() {
		int compHeight = getChartHeight();
		FontMetrics axisFm = getFontMetrics( getAxisLabelFont() );
		int axisLabelHeight = axisFm.getHeight();
		if ( getXAxisLabel() == null ) {
			axisLabelHeight = 0;
		}
		FontMetrics tickLabelFm = getFontMetrics( getTickFont() );
		int axisTickLabelHeight = tickLabelFm.getHeight();
		int vGap = getVerticalGap();
		int chartHeightWithoutXAxisLabel = compHeight
		        - ( insets.bottom
		                + legend_height + vGap + axisLabelHeight
		                + vGap + axisTickLabelHeight + vGap + tickLength );
		return chartHeightWithoutXAxisLabel;
	}

	protected int createLegendAreaStartX() {
		return origin_x;
	}

	/**
	 * Steps down from the chart bottom past the tick, tick labels and x label. With the numbers in
	 * createChartAreaEndY: 296 + 2 + 3 + 13 + 3 + 15 + 3 = 335.
	 */
	protected int createLegendAreaStartY() {
		int vGap = getVerticalGap();
		FontMetrics tickFm = getFontMetrics( getTickFont() );
		FontMetrics xAxisFm = getFontMetrics( getAxisLabelFont() );
		int xAxisLabelHeight = 0;
		if ( getXAxisLabel() != null ) {
			xAxisLabelHeight = xAxisFm.getHeight();
		}

		int legend_sy = chart_area_end_y
		        + ( tickLength + vGap + tickFm.getHeight() + vGap
		                + xAxisLabelHeight + vGap );
		return legend_sy;
	}

	protected int createLegendAreaEndX() {
		return chart_area_end_x;
	}

	/**
	 * Example: a panel height of 400 gives 400 - (3 + 5) = 392.
	 */
	protected int createLegendAreaEndY() {
		int compHeight = getChartHeight();
		int vGap = getVerticalGap();
		int legend_ey = compHeight
		        - ( vGap + insets.bottom );
		return legend_ey;
	}

	protected Rectangle createChartArea() {
		int chartWidth = chart_area_end_x - chart_area_start_x;
		int chartHeight = chart_area_end_y - chart_area_start_y;
		Rectangle ca = new Rectangle( chart_area_start_x, chart_area_start_y,
		        chartWidth, chartHeight );
		return ca;
	}

	/**
	 * Widest entry, measured as text width plus gap, swatch width and gap, with
	 * legendToLegendSpace added once. Example: a widest name of 60 pixels, gaps of 3 and a swatch
	 * of 10 give 76, then 86. With no series the result is just legendToLegendSpace.
	 */
	protected int calculateMaxLegendWidth() {
		int seriesCount = dataSet.getSeriesCount();
		int maxW = 0;
		int width = 0;
		int hGap = getHorizontalGap();
		for ( int series = 0; series < seriesCount; ++series ) {
			String aSeriesName = dataSet.getSeriesNameString( series );
			FontMetrics legendFm = getFontMetrics( getLegendFont() );
			width = legendFm.stringWidth( aSeriesName );
			width += hGap;
			width += legendBoxSize.width;
			width += hGap;
			if ( maxW < width ) {
				maxW = width;
			}
		}
		maxW += legendToLegendSpace;
		return maxW;
	}

	/**
	 * Falls back to the panel's preferred width when it has no size yet, so the layout can still
	 * be computed before the panel is shown; getChartHeight does the same for height.
	 */
	protected int getChartWidth() {
		int totalWidth = getWidth();
		if ( totalWidth <= 0 ) {
			Dimension prefSize = super.getPreferredSize();
			totalWidth = prefSize.width;
		}
		return totalWidth;
	}

	protected int getChartHeight() {
		int totalHeight = getHeight();
		if ( totalHeight <= 0 ) {
			Dimension prefSize = super.getPreferredSize();
			totalHeight = prefSize.height;
		}
		return totalHeight;
	}

	

	/**
	 * Also stores legend_row_count, legend_column_count and legend_row_height for
	 * createLegendItems, and may shrink max_legend_width. Example: 400 pixels available and 86
	 * pixel cells give 4 per row; 10 series need 3 rows; with font height 15 and gap 3 each row is
	 * 18 pixels, and the total is 54 + 3 + 3 = 60.
	 */
	protected int calculateLegendHeight() {
		int totalWidth = getChartWidth();
		int hGap = getHorizontalGap();
		int vGap = getVerticalGap();
		int spaceOnRight = totalWidth - chart_area_end_x;
		int spaceOnLeft = chart_area_start_x;
		// The total width cancels out, so this equals chart_area_end_x minus chart_area_start_x.
		int availableWidth = totalWidth - ( spaceOnLeft + spaceOnRight );
		// Find number of legends per row
		int noOfCellsInRow = 0;

		if ( max_legend_width > availableWidth ) {
			max_legend_width = availableWidth;
		}
		// A width of zero or less takes the available width; if that is not positive either, the
		// loop adds no cells and a single column is forced below.
		if ( max_legend_width <= 0 ) {
			max_legend_width = availableWidth;
		}
		for ( int currWidth = 0; ( max_legend_width > 0 && currWidth + max_legend_width <= availableWidth ); currWidth += max_legend_width ) {
			noOfCellsInRow++;
		}
		if ( noOfCellsInRow == 0 ) {
			noOfCellsInRow = 1;
		}
		// Find number of legend rows
		int noOfRows = 0;
		// Zero legend cells give zero rows, and the height is then just the two gaps.
		int remainingCells = getLegendCellCount();
		while ( remainingCells > 0 ) {
			noOfRows++;
			remainingCells -= noOfCellsInRow;
		}
		// Find height
		FontMetrics legendFm = getFontMetrics( getLegendFont() );
		int heightOfEachRow = legendFm.getHeight() + getVerticalGap();
		int totalHeight = heightOfEachRow * noOfRows;
		totalHeight += vGap;
		totalHeight += vGap;

		legend_row_count = noOfRows;
		legend_column_count = noOfCellsInRow;
		legend_row_height = heightOfEachRow;

		return totalHeight;
	}

	/**
	 * Used only for the row count; createLegendItems places getLegendCount items.
	 */
	protected int getLegendCellCount() {
		return dataSet.getSeriesCount();
	}

	
	/**
	 * Truncation is off when the display length is not positive or the rule is ContentChart.NONE.
	 */
	protected boolean isCharacterTruncationEnabled() {
		int truncRule = chartMetadata.getLongStringTruncationType();
		int dispLength = chartMetadata.getDisplayCharacterLength();
		if ( dispLength <= 0 || truncRule == ContentChart.NONE ) {
			return false;
		}
		return true;
	}

	/**
	 * Key used to fetch the operation list and series context for a legend item.
	 */
	protected Object getLegendKey( int index ) {
		return dataSet.getSeriesName( index );
	}

	protected String getLegendLabel( int index ) {
		return dataSet.getSeriesNameString( index );
	}

	protected int getLegendCount() {
		return dataSet.getSeriesCount();
	}

	protected List getOperationList( Object key ) {
		return dataSet.getSeriesOperationList( key );
	}

	protected Map getSeriesContext( Object key ) {
		return dataSet.getSeriesContext( key );
	}

	/**
	 * Fills cells left to right, row by row, each max_legend_width wide and legend_row_height
	 * tall, starting at the legend area's top left. Placement stops once every series is placed,
	 * so the last row may be partly empty. Each item keeps the full series name beside its display
	 * label.
	 */
	protected Legend createLegendItems() {
		Vector legendItems = new Vector();
		int totalItems = getLegendCount();
		boolean characterTruncationEnalbed = isCharacterTruncationEnabled();
		int dispLength = chartMetadata.getDisplayCharacterLength();
		int hGap = getHorizontalGap();
		int vGap = getVerticalGap();
		FontMetrics legendFm = getFontMetrics( getLegendFont() );
		int sy = legend_area_start_y;
		int seriesIndex = 0;
		for ( int row = 0; row < legend_row_count; row++ ) {
			int sx = legend_area_start_x;
			int col = 0;
			while ( ( seriesIndex < totalItems )
			        && ( col < legend_column_count ) ) {
				Object seriesKey = getLegendKey( seriesIndex );
				String aSeriesNameStr = getLegendLabel( seriesIndex );
				Color legendColor = getColorForKey( seriesIndex );
				String label = aSeriesNameStr;
				int labelWidth = legendFm.stringWidth( label );
				// When truncation is enabled, the label is first cut to the configured character
				// count. Rule LEADING is passed as TRUNCATE_LEADING, and every other enabled rule as TRUNCATE_TRAILING.
				if ( characterTruncationEnalbed ) {
					int rule = chartMetadata.getLongStringTruncationType();
					rule = ( rule == ContentChart.LEADING ) ? UiConstants.TRUNCATE_LEADING : UiConstants.TRUNCATE_TRAILING;
					String truncStr = GuiUtil.getTruncatedDisplayString( rule,
					        dispLength, label );
					label = truncStr;
					labelWidth = legendFm.stringWidth( label );
					// When the label was actually cut, has at least three characters and fits the
					// cell, its last three characters are overwritten with dots.
					if ( labelWidth <= max_legend_width && !label.equals( aSeriesNameStr )
					        && label.length() >= 3 ) {
						// End it with ... if trunctated
						StringBuffer b = new StringBuffer( label );
						// Example: a label cut to eight characters ends up as its first five
						// characters followed by three dots.
						b.setCharAt( b.length() - 1, '.' );
						b.setCharAt( b.length() - 2, '.' );
						b.setCharAt( b.length() - 3, '.' );
						label = b.toString();
						labelWidth = legendFm.stringWidth( label );
					}
				}
				// After any character cut, a label at least as wide as a cell is cut again to the
				// cell's pixel width by GuiUtil.truncateString.
				String truncatedSeriesLabel = label;
				if ( labelWidth >= max_legend_width ) {
					String truncLabel = GuiUtil.truncateString( label,
					        max_legend_width, legendFm );
					truncatedSeriesLabel = truncLabel;
				}
				labelWidth = legendFm.stringWidth( truncatedSeriesLabel );
				List opList = getOperationList( seriesKey );
				Map seriesContext = getSeriesContext( seriesKey );
				int bboxWidth = max_legend_width;
				Rectangle legendBbox = new Rectangle( sx, sy, bboxWidth,
				        legend_row_height );
				String legendTooltip = createLegendTooltipText( seriesIndex );
				LegendGraphic aLegendItem = new LegendGraphic( aSeriesNameStr,
				        truncatedSeriesLabel, legendColor, legendForeground,
				        legendFm, legendBbox, hGap, legendBoxSize, opList,
				        seriesContext, legendTooltip );
				legendItems.add( aLegendItem );
				sx += bboxWidth;
				seriesIndex++;
				col++;
			}
			sy += legend_row_height;
		}
		return new Legend( legendItems );
	}

	/**
	 * Copies the legend items into an array; returns null before the first graphChanged or while
	 * no data set is loaded.
	 */
	public LegendGraphic[] getLegendItems() {
		if ( legend_graphic == null ) {
			return null;
		}
		Vector legends = legend_graphic.getLegendItems();
		LegendGraphic[] legendItems = new LegendGraphic[legends.size()];
		for ( int i = 0; i < legends.size(); i++ ) {
			legendItems[i] = ( LegendGraphic ) legends.get( i );
		}
		return legendItems;
	}

	/**
	 * The default legend tooltip is the plain series name.
	 */
	protected String createLegendTooltipText( int seriesIndex ) {
		return dataSet.getSeriesNameString( seriesIndex );
	}

	/**
	 * A non-negative minimum y is lowered to 0, so the y axis starts at zero; a negative minimum
	 * stays. The maximum is raised by about 5% of the range, snapped by XYStepCalculator. Example:
	 * y data from 12 to 87 gives min 0, range 87 and an extension near 4.35 before snapping.
	 * Non-time-series x follows the same rule.
	 */
	protected void initMinMaxValues() {
		min_y_value = calculateMinYValue();
		if ( min_y_value >= 0 ) {
			min_y_value = 0;
		}
		max_y_value = calculateMaxYValue();
		XYStepCalculator stepCalc = new XYStepCalculator( min_y_value,
		        max_y_value );
		double yValueRange = max_y_value - min_y_value;
		double appxYExtensionInValue = yValueRange * 0.05; //5% on max and min
		double filteredDeltaY = 0;
		if ( appxYExtensionInValue != 0.0 ) {
			filteredDeltaY = stepCalc.getNearestStepValue( appxYExtensionInValue,
			        0.0 );
		}
		//adjust y axis                
		max_y_value += filteredDeltaY;
		max_x_value = calculateMaxXValue();
		min_x_value = calculateMinXValue();

		// Time series x values keep their data range, with no zero floor and no padding.
		if ( !( dataSet instanceof TimeSeriesChartDataSet ) ) {
			//adjust x axis
			if ( min_x_value >= 0 ) {
				min_x_value = 0;
			}
			
			double xRange =  max_x_value - min_x_value;
			double appStepExt = xRange * 0.05;//5% on min and max
			double filteredXExt = 0.0;
			if ( appStepExt != 0.0 ) {
				filteredXExt = stepCalc.getNearestStepValue( appStepExt ,
				0.0 );
			}
			max_x_value = max_x_value + filteredXExt;
		}
		// Absolute lengths feed initXScale and initYScale.
		double xValueLength = max_x_value - min_x_value;
		xValueLength = Math.abs( xValueLength );
		double yValueLength = max_y_value - min_y_value;
		yValueLength = Math.abs( yValueLength );
		x_value_length = xValueLength;
		y_value_length = yValueLength;
	}

	/**
	 * Example: a chart area 500 pixels wide and an x length of 100 give 5 pixels per unit and 0.2
	 * units per pixel. A zero length would make the factor infinite or undefined, so pixels per
	 * unit is set to 0 then.
	 */
	protected void initXScale() {
		pixel_per_unit_x_value = chart_area.width / ( x_value_length );
		if ( x_value_length == 0 ) {
			pixel_per_unit_x_value = 0.0;
		}
		value_per_unit_x_pixel = ( x_value_length ) / ( chart_area.width );
	}

	/**
	 * Same as initXScale for the y axis; dragOver also calls it after changing the y range.
	 */
	protected void initYScale() {
		pixel_per_unit_y_value = chart_area.height / y_value_length;
		if ( y_value_length == 0 ) {
			pixel_per_unit_y_value = 0.0;
		}
		value_per_unit_y_pixel = y_value_length / chart_area.height;
	}

	protected Ticks createXAxisTicks() {
		Vector x_tick_values_from_origin_in_pixel = createXTickValuesFromOrigin();
		return createXAxisTickGraphic( x_tick_values_from_origin_in_pixel );
	}

	protected Ticks createYAxisTicks() {
		Vector y_tick_values_from_origin_in_pixel = createYTickValuesFromOrigin();
		return createYAxisTickGraphic( y_tick_values_from_origin_in_pixel );
	}

	/**
	 * 
	 * @return list of tick vector
	 */
	protected Vector createXTickValuesFromOrigin() {
		// Ticks are pixel offsets from the chart area's left edge, from 0 up to and including the
		// width. An approximate spacing is turned into a value, snapped by the x step calculator
		// and turned back into pixels. Example: 25 + 35 = 60 pixels at 0.2 units per pixel is 12
		// units; if that snaps to 10, ticks fall every 50 pixels.
		double oneXTickWidthInPixel = minTickToTickSpaceX
		        + x_axis_tick_labels_max_width;
		Vector appxTickXValues = new Vector();
		if ( oneXTickWidthInPixel > 0 ) {
			for ( double pixelDistanceFromOrigin = 0; pixelDistanceFromOrigin <= chart_area.width; pixelDistanceFromOrigin += oneXTickWidthInPixel ) {
				appxTickXValues.add( new Double( pixelDistanceFromOrigin ) );
			}
		} else {
			appxTickXValues.add( new Double( oneXTickWidthInPixel ) );
		}
		double lastAppxStepInPixel = 0;
		// Two approximate values exist only when the chart area is at least one approximate step
		// wide; otherwise the step stays 0 and a single tick at offset 0 results.
		if ( appxTickXValues.size() >= 2 ) {
			double x1FromOriginInPixel = ( ( Double ) appxTickXValues.get( 0 ) ).doubleValue();
			double x2FromOriginInPixel = ( ( Double ) appxTickXValues.get( 1 ) ).doubleValue();
			lastAppxStepInPixel = x2FromOriginInPixel - x1FromOriginInPixel;
		}
		double lastAppxStepInValue = lastAppxStepInPixel * value_per_unit_x_pixel;
		double filteredStepInValue = 0;
		if ( lastAppxStepInValue > 0.0 ) {
			filteredStepInValue = x_axis_step_calculator.getNearestStepValue( lastAppxStepInValue,
			        10.0 );
		}
		double filteredStepInPixel = filteredStepInValue
		        * pixel_per_unit_x_value;
		Vector filteredTickXValuesFromOriginInPixel = new Vector();
		if ( filteredStepInPixel > 0.0 ) {
			for ( double filteredPixelXFromOrigin = 0; filteredPixelXFromOrigin <= chart_area.width; filteredPixelXFromOrigin += filteredStepInPixel ) {
				filteredTickXValuesFromOriginInPixel.add( new Double(
				        filteredPixelXFromOrigin ) );
			}
		} else {
			filteredTickXValuesFromOriginInPixel.add( new Double(
			        filteredStepInPixel ) );
		}
		return filteredTickXValuesFromOriginInPixel;
	}

	/**
	 * Each label is centred on its tick and sits tickLength plus a gap below the chart area. Its
	 * value is min_x_value plus offset times value_per_unit_x_pixel; example: offset 50 at 0.2
	 * units per pixel with minimum 0 gives the label for 10.
	 */
	protected Ticks createXAxisTickGraphic( Vector x_tick_values_from_origin_in_pixel ) {
		Vector tickItems = new Vector();
		FontMetrics tickFm = getFontMetrics( getTickFont() );
		double tickY = chart_area.y + chart_area.height
		        + tickLength + getVerticalGap();
		double tickHeight = tickFm.getHeight();
		Color tickFg = SystemColor.black;
		Color tickBg = SystemColor.white;
		for ( int i = 0; i < x_tick_values_from_origin_in_pixel.size(); i++ ) {
			Double d = ( Double ) x_tick_values_from_origin_in_pixel.get( i );
			double tickXFromOriginInPixel = d.doubleValue();
			double tickXFromOriginInValue = tickXFromOriginInPixel
			        * value_per_unit_x_pixel;
			double actualXFromOriginInValue = min_x_value
			        + tickXFromOriginInValue;
			Double dataValue = new Double( actualXFromOriginInValue );
			String tickLabel = getFormattedXTickLabel( actualXFromOriginInValue );
			int tickWidth = tickFm.stringWidth( tickLabel );
			double tickX = ( chart_area.x + ( tickXFromOriginInPixel - ( tickWidth / 2.0 ) ) );
			Rectangle bound = new Rectangle( ( int ) tickX, ( int ) tickY,
			        tickWidth, ( int ) tickHeight );
			TickGraphic tickItem = new TickGraphic( tickLabel, bound, dataValue,
			        d, tickFm, tickFg, tickBg, TickGraphic.LEFT );
			tickItems.add( tickItem );
		}
		return new Ticks( tickItems );
	}

	/**
	 * Centred under the chart area and placed one gap plus its own height above
	 * legend_area_start_y. It also resets the x_axis_graphic_item field, which graphChanged then
	 * sets to the returned value.
	 */
	protected AxisGraphic createXAxisLabelGraphic() {
		String xAxisLabel = getXAxisLabel();
		x_axis_graphic_item = null;
		if ( xAxisLabel != null ) {
			int labelOrientation = AxisGraphic.ORIENTATION_HORIZONTAL;
			FontMetrics labelFm = getFontMetrics( getAxisLabelFont() );
			Color labelFg = SystemColor.black;
			Color labelBg = SystemColor.white;

			int lh = labelFm.getHeight();
			int lw = labelFm.stringWidth( xAxisLabel == null ? "" : xAxisLabel );
			int lx = chart_area.x
			        + ( ( chart_area.width / 2 ) - ( lw / 2 ) );
			int ly = legend_area_start_y
			        - ( getVerticalGap() + lh );
			Rectangle labelBbox = new Rectangle( lx, ly, lw, lh );
			AxisGraphic axisGraphicItem = new AxisGraphic( xAxisLabel,
			        labelBbox, labelOrientation, labelFm, labelFg, labelBg );
			return axisGraphicItem;
		}
		return null;
	}

	/**
	 * Same scheme as the x axis, with offsets measured up from the chart area's bottom and an
	 * approximate spacing of minTickToTickSpaceY plus half the tick font height. Example: 15 + 13
	 * / 2 = 21.5 pixels.
	 */
	protected Vector createYTickValuesFromOrigin() {
		FontMetrics tickFm = getFontMetrics( getTickFont() );
		double tickHeight = tickFm.getHeight();
		double oneYTickHeightInPixel = minTickToTickSpaceY + ( tickHeight / 2.0 );
		Vector appxTickYValues = new Vector();
		if ( oneYTickHeightInPixel > 0 ) {
			for ( double pixelDistanceFromOrigin = 0; pixelDistanceFromOrigin <= chart_area.height; pixelDistanceFromOrigin += oneYTickHeightInPixel ) {
				appxTickYValues.add( new Double( pixelDistanceFromOrigin ) );
			}
		} else {
			appxTickYValues.add( new Double( oneYTickHeightInPixel ) );
		}
		double lastAppxStepInPixel = 0;
		if ( appxTickYValues.size() >= 2 ) {
			double y1FromOriginInPixel = ( ( Double ) appxTickYValues.get( 0 ) ).doubleValue();
			double y2FromOriginInPixel = ( ( Double ) appxTickYValues.get( 1 ) ).doubleValue();
			lastAppxStepInPixel = y2FromOriginInPixel - y1FromOriginInPixel;
		}
		double lastAppxStepInValue = lastAppxStepInPixel * value_per_unit_y_pixel;
		double filteredStepInValue = 0;
		if ( lastAppxStepInValue > 0.0 ) {
			filteredStepInValue = y_axis_step_calculator.getNearestStepValue( lastAppxStepInValue,
			        10.0 );
		}
		double filteredStepInPixel = filteredStepInValue
		        * pixel_per_unit_y_value;
		Vector filteredTickYValuesFromOriginInPixel = new Vector();
		if ( filteredStepInPixel > 0.0 ) {
			for ( double filteredPixelYFromOrigin = 0; filteredPixelYFromOrigin <= chart_area.height; filteredPixelYFromOrigin += filteredStepInPixel ) {
				filteredTickYValuesFromOriginInPixel.add( new Double(
				        filteredPixelYFromOrigin ) );
			}
		} else {
			filteredTickYValuesFromOriginInPixel.add( new Double(
			        filteredStepInPixel ) );
		}
		return filteredTickYValuesFromOriginInPixel;
	}

	/**
	 * Every label box is y_axis_tick_labels_max_width wide and ends tickLength plus a gap left of
	 * the chart area, with RIGHT alignment so labels line up at the axis. Vertically each box is
	 * centred on its tick: bottom minus offset, minus half the font height.
	 */
	protected Ticks createYAxisTickGraphic( Vector y_tick_values_from_origin_in_pixel ) {
		FontMetrics tickFm = getFontMetrics( getTickFont() );
		double tickHeight = tickFm.getHeight();
		Vector tickItems = new Vector();
		Color tickFg = SystemColor.black;
		Color tickBg = SystemColor.white;
		double startY = chart_area.y + ( chart_area.height );

		for ( int i = 0; i < y_tick_values_from_origin_in_pixel.size(); i++ ) {
			Double d = ( Double ) y_tick_values_from_origin_in_pixel.get( i );
			double tickYFromOriginInPixel = d.doubleValue();
			double tickYFromOriginInValue = tickYFromOriginInPixel * value_per_unit_y_pixel;
			double actualYFromOriginInValue = min_y_value + tickYFromOriginInValue;
			Double dataValue = new Double( actualYFromOriginInValue );
			String tickLabel = getFormattedYTickLabel( actualYFromOriginInValue );
			int tickWidth = y_axis_tick_labels_max_width;
			double tickX = chart_area.x
			        - ( tickLength + getHorizontalGap() + tickWidth );
			double tickY = ( startY - tickYFromOriginInPixel );
			tickY -= ( tickHeight / 2 );
			Rectangle bound = new Rectangle( ( int ) tickX, ( int ) tickY,
			        tickWidth, ( int ) tickHeight );
			TickGraphic tickItem = new TickGraphic( tickLabel, bound, dataValue,
			        d, tickFm, tickFg, tickBg, TickGraphic.RIGHT );
			tickItems.add( tickItem );
		}
		return new Ticks( tickItems );
	}

	/**
	 * Placed at origin_x, in the strip that calculateYAxisLeftToChartAreaLeftWidth reserves, and
	 * centred on the chart area's height; null when there is no y label.
	 */
	protected AxisGraphic createYAxisLabelGraphic() {
		Color fgColor = SystemColor.black;
		Color bgColor = SystemColor.white;
		FontMetrics labelFm = getFontMetrics( getAxisLabelFont() );
		String yAxisLabel = getYAxisLabel();
		if ( yAxisLabel != null ) {
			// The y label is drawn vertically (ORIENTATION_VERTICAL), so its box width is the font height
			// and its height is the string width.
			int lw = labelFm.getHeight();
			int lh = labelFm.stringWidth( yAxisLabel );
			int lx = origin_x;
			int ly = chart_area.y
			        + ( ( chart_area.height / 2 ) - ( lh / 2 ) );
			int orientation = AxisGraphic.ORIENTATION_VERTICAL;
			Rectangle bbox = new Rectangle( lx, ly, lw, lh );
			AxisGraphic yAxisGraphicItem = new AxisGraphic( yAxisLabel, bbox,
			        orientation, labelFm, fgColor, bgColor );
			return yAxisGraphicItem;
		}
		return null;
	}

	/**
	 * Starts from 0.0, so the result is never below zero even when every x value is negative;
	 * plain Number data counts as its own x through getXDataValue.
	 */
	protected double calculateMaxXValue() {
		double maxXDataValue = 0.0;
		int sCount = dataSet.getSeriesCount();
		for ( int series = 0; series < sCount; series++ ) {
			int seriesDataCount = dataSet.getSeriesDataCount( series );
			for ( int dataIndex = 0; dataIndex < seriesDataCount; dataIndex++ ) {
				Object data = dataSet.getSeriesDataValue( series, dataIndex );
				double xValue = getXDataValue( data );
				if ( maxXDataValue < xValue ) {
					maxXDataValue = xValue;
				}
			}
		}
		return maxXDataValue;
	}

	/**
	 * The first data point seeds the minimum, so negative x values are kept.
	 */
	protected double calculateMinXValue() {
		Object minValue = null;
		double minXDataValue = -1;
		int sCount = dataSet.getSeriesCount();
		for ( int series = 0; series < sCount; series++ ) {
			int seriesDataCount = dataSet.getSeriesDataCount( series );
			for ( int dataIndex = 0; dataIndex < seriesDataCount; dataIndex++ ) {
				Object data = dataSet.getSeriesDataValue( series, dataIndex );
				double xValue = getXDataValue( data );
				if ( minValue == null ) {
					minValue = data;
					minXDataValue = xValue;
				}
				if ( minXDataValue > xValue ) {
					minXDataValue = xValue;
				}
			}
		}
		return minXDataValue;
	}

	/**
	 * Like calculateMaxXValue, the result is floored at zero.
	 */
	protected double calculateMaxYValue() {
		double maxYDataValue = 0.0;
		int sCount = dataSet.getSeriesCount();
		for ( int series = 0; series < sCount; series++ ) {
			int seriesDataCount = dataSet.getSeriesDataCount( series );
			for ( int dataIndex = 0; dataIndex < seriesDataCount; dataIndex++ ) {
				Object data = dataSet.getSeriesDataValue( series, dataIndex );
				double yValue = getYDataValue( data );
				if ( maxYDataValue < yValue ) {
					maxYDataValue = yValue;
				}
			}
		}
		return maxYDataValue;
	}

	/**
	 * The first point seeds the minimum; with no data it stays 0.0.
	 */
	protected double calculateMinYValue() {
		double minYDataValue = 0.0;
		Object minYValue = null;
		int sCount = dataSet.getSeriesCount();
		for ( int series = 0; series < sCount; series++ ) {
			int seriesDataCount = dataSet.getSeriesDataCount( series );
			for ( int dataIndex = 0; dataIndex < seriesDataCount; dataIndex++ ) {
				Object data = dataSet.getSeriesDataValue( series, dataIndex );
				double yValue = getYDataValue( data );
				if ( minYValue == null ) {
					minYValue = data;
					minYDataValue = yValue;
				}
				if ( minYDataValue > yValue ) {
					minYDataValue = yValue;
				}
			}
		}
		return minYDataValue;
	}

	protected abstract int calculateXTicksMaxWidth();

	protected abstract String createXTicksMaxWidthString();

	protected abstract Format createXAxisFormatter();
	
	protected abstract int calculateYTicksMaxWidth();

	protected abstract String createYTicksMaxWidthString();

	protected abstract Format createYAxisFormatter();

	/**
	 * Example: label font height 15, gap 3, widest y tick label 40, a second gap of 3 and tick
	 * length 2 give 63 pixels; with origin x 8 the chart area starts at x 71. Without a y label
	 * the first two terms drop out.
	 */
	protected int calculateYAxisLeftToChartAreaLeftWidth() {
		int yAxisLeftToChartAreaXWidth = 0;
		String yAxisLabel = getYAxisLabel();
		Font axisFont = getAxisLabelFont();
		FontMetrics axisFm = getFontMetrics( axisFont );
		if ( yAxisLabel != null ) {
			int axisFontHeight = axisFm.getHeight();
			yAxisLeftToChartAreaXWidth += axisFontHeight;
			yAxisLeftToChartAreaXWidth += getHorizontalGap();
		}
		yAxisLeftToChartAreaXWidth += y_axis_tick_labels_max_width;
		yAxisLeftToChartAreaXWidth += getHorizontalGap();
		yAxisLeftToChartAreaXWidth += tickLength;
		return yAxisLeftToChartAreaXWidth;
	}

	/**
	 * An XYValue gives its value field, which must be a Number; strings pass through, and any
	 * other type gives an empty string.
	 */
	public String getString( Object data, int precision ) {
		String s = "";
		if ( data instanceof XYValue ) {
			XYValue xy = ( XYValue ) data;
			Object y = xy.value;
			s = GuiUtil.getStringFromNumber( ( Number ) y, precision );
		} else if ( data instanceof String ) {
			s = ( String ) data;
		} else if ( data instanceof Number ) {
			s = GuiUtil.getStringFromNumber( ( Number ) data, precision );
		}
		return s;
	}

	/**
	 * Measures the same kinds of text as getString, formatting numbers with two decimal places;
	 * any other type measures as an empty string of width 0.
	 */
	public int getDataWidth( Font font, Object data, int precision ) {
		FontMetrics fm = getFontMetrics( font );
		String s = "";
		if ( data instanceof XYValue ) {
			XYValue xy = ( XYValue ) data;
			Object y = xy.value;
			s = GuiUtil.getStringFromNumber( ( Number ) y, 2 );
		} else if ( data instanceof String ) {
			s = ( String ) data;
		} else if ( data instanceof Number ) {
			s = GuiUtil.getStringFromNumber( ( Number ) data, 2 );
		}

		return fm.stringWidth( s );
	}

	/**
	 * Plain numbers are their own x, and XYValue gives its x. Anything else, null included, throws
	 * RuntimeException, which also aborts the min and max scans.
	 */
	public double getXDataValue( Object data ) {
		double x = 0.0;
		if ( data instanceof Number ) {
			x = ( ( Number ) data ).doubleValue();
		} else if ( data instanceof XYValue ) {
			x = ( ( XYValue ) data ).getX();
		} else {
			throw new RuntimeException( "X Data value is not a number \"" + data
			        + "\"" );
		}
		return x;
	}

	/**
	 * Mirror of getXDataValue for the y value.
	 */
	public double getYDataValue( Object data ) {
		double y = 0.0;
		if ( data instanceof Number ) {
			y = ( ( Number ) data ).doubleValue();
		} else if ( data instanceof XYValue ) {
			y = ( ( XYValue ) data ).getY();
		} else {
			throw new RuntimeException( "Y Data value is not a number \"" + data
			        + "\"" );
		}
		return y;
	}

	protected abstract String getFormattedXTickLabel( double value );

	protected abstract String getFormattedYTickLabel( double value );

	/**
	 * Null, single-element and non-XYValue arrays come back unchanged. Otherwise each element is
	 * cast to XYValue and stored in an OrderedMap under getKey(), then read back in ascending x
	 * order by looking up each boxed x value.
	 */
	public Object[] getOrderedValues( Object[] inputValues ) {
		if ( inputValues == null || inputValues.length <= 1 ) {
			return inputValues;
		}
		if ( !( inputValues[0] instanceof XYValue ) ) {
			return inputValues;
		}
		OrderedMap map = new OrderedMap();
		ArrayList tempList = new ArrayList();
		for ( int i = 0; i < inputValues.length; i++ ) {
			XYValue xy = ( XYValue ) inputValues[i];
			map.put( xy.getKey(), xy );
			tempList.add( new Double( xy.getX() ) );
		}
		Collections.sort( tempList );
		Object[] retObjs = new Object[inputValues.length];
		for ( int i = 0; i < tempList.size(); i++ ) {
			Object o = tempList.get( i );
			Object orgObj = map.getValue( o );
			retObjs[i] = orgObj;
		}
		return retObjs;
	}

	/**
	 * Null until graphChanged has created colors.
	 */
	public Color getColorForKey( Object key ) {
		if ( colors == null ) {
			return null;
		}
		return colors.getColor( key );
	}

	/**
	 * Reads the static palette by position, not the colors instance; createLegendItems uses this
	 * overload, so legend swatches follow series order.
	 */
	public Color getColorForKey( int seriesIndex ) {
		return Colors.seriesColors[seriesIndex];
	}

	/**
	 * Maps a data point to component pixels, with x growing right from the chart area's left edge
	 * and y growing up from its bottom edge. Example: minimum 0, 5 pixels per unit, chart x 71 and
	 * x value 10 give px 121; minimum 0, 2 pixels per unit, chart y 13, height 300 and y value 20
	 * give py 273.
	 */
	protected Point2D getPixelCoordinateValue( XYValue xyValue ) {
		double vx = xyValue.getX();
		double vxFromOriginX = vx - min_x_value;
		double vy = xyValue.getY();
		double vyFromOriginY = vy - min_y_value;
		double nxFromOriginX = vxFromOriginX * pixel_per_unit_x_value;
		double nyFromOriginY = vyFromOriginY * pixel_per_unit_y_value;
		double px = chart_area.x + nxFromOriginX;
		double py = ( chart_area.y + chart_area.height ) - nyFromOriginY;
		return new Point2D.Double( px, py );
	}

	/**
	 * Hook run on every mouse release after selection; empty here.
	 */
	protected void processMouseClick( MouseEvent evt ) {
	}

	/**
	 * Starts from the view's own tooltip each time, so moving off an item drops the item's text.
	 */
	protected void handleTooltip( MouseEvent evt ) {
		setToolTipText( getTooltipText() );
		GraphicItem selectable = getSelectable( evt.getPoint() );
		if ( selectable != null ) {
			String tooltip = selectable.getTooltipText();
			setToolTipText( tooltip );
		}
	}
	
	/**
	 * False after a zoom; an upward drag restores the original data only in that state.
	 */
	protected boolean restored = true;
	//Zooms into the dragged area, or restores the original data set when dragged upwards
	protected void dragOver(Rectangle2D dragRect){
        	
    	if (!dragEnabled){
                return;
        }    	
        
        // A drag at most minDragWidth wide or minDragHeight tall does nothing.
        Rectangle dragArea = new Rectangle((int)dragRect.getX(), (int)dragRect.getY(), (int) dragRect.getWidth(), (int)dragRect.getHeight());
        if(dragArea.width <= minDragWidth || dragArea.height <= minDragHeight){
                return;
        }
        
        // A rectangle whose top lies above the anchor was drawn upward and means restore; a drag
        // anchored at its top edge zooms.
        boolean restore = true; 
        if (dragStart.y <= dragArea.y){
                restore = false;
        }
        
        if(restore){
        	if (!restored){
        		// Restoring goes through setSubModel, so graphChanged rebuilds the whole layout
        		// from a fresh instance of orgDataSet.
        		AbstractChartDataSet ds = orgDataSet.newInstance();
        		setSubModel(ds);
        	}
        } else {
        	// x offsets are measured from the chart area's left edge and y offsets up from its
        	// bottom, so Y2 is the top edge and Y1 the bottom. Example: chart x 71, y 13, height
        	// 300 and a 100 by 100 drag from (171,63) give x offsets 100 and 200 and y offsets 150
        	// and 250.
        	double dragAreaDistanceX1FromOrigin = dragArea.x - chart_area.x;
        	double dragAreaDistanceX2FromOrigin = dragArea.x + dragArea.width - chart_area.x;
        	double dragDistanceY2FromOrigin = chart_area.y + chart_area.height - dragArea.y;
        	double dragDistanceY1FromOrigin = dragDistanceY2FromOrigin - dragArea.height;
        	
          // Now convert the pixel position in value scale
            double drag_x1_value = dragAreaDistanceX1FromOrigin * value_per_unit_x_pixel;
            double drag_x2_value = dragAreaDistanceX2FromOrigin * value_per_unit_x_pixel; 
            double drag_y1_value = dragDistanceY1FromOrigin * value_per_unit_y_pixel;
            double drag_y2_value = dragDistanceY2FromOrigin * value_per_unit_y_pixel;
                        
            // The old minimum and pixel factors are saved because initYScale and initXScale
            // overwrite them, while the value conversion and the pixel corrections below need the
            // old ones.
            double org_min_y_value = min_y_value;
            double org_min_x_value = min_x_value;
            double org_pixel_per_unit_y_value = pixel_per_unit_y_value;
            double org_pixel_per_unit_x_value = pixel_per_unit_x_value;
            
            // Example continued at 0.5 units per y pixel and minimum 0: the y range becomes 75 to
            // 125.
            min_y_value = org_min_y_value + drag_y1_value;
            max_y_value = org_min_y_value + drag_y2_value;
            
            // The zoomed range is widened to whole units, and the deltas record how much was added
            // on each side. Example: 75.4 to 124.2 becomes 75 to 125, with deltas 0.4 and 0.8.
            double lMinYValue = Math.floor(min_y_value);
            double uMaxYValue = Math.ceil(max_y_value);

            double deltaYLower = min_y_value - lMinYValue;
            double deltaYUpper = uMaxYValue - max_y_value;

            min_y_value = lMinYValue;
            max_y_value = uMaxYValue;

            y_value_length = Math.abs(max_y_value - min_y_value);
            
            initYScale();
            
            double deltaXLower = -1.0;
            double deltaXUpper = -1.0;
            
            min_x_value = org_min_x_value + drag_x1_value;
            max_x_value = org_min_x_value + drag_x2_value;
            double lMinXValue = Math.floor(min_x_value);
            double uMaxXValue = Math.ceil(max_x_value);            
            deltaXLower = min_x_value - lMinXValue;
            deltaXUpper = uMaxXValue - max_x_value;
            min_x_value = lMinXValue;
            max_x_value = uMaxXValue;            
            x_value_length = Math.abs(max_x_value - min_x_value);                         
            initXScale();
            // Calculators, formatters, ticks, grids and the grid image are rebuilt in the order
            // graphChanged uses, since each needs the one before. The chart area, legend and axis
            // labels keep their old layout.
            x_axis_step_calculator = createXAxisStepCalculator();  
            y_axis_step_calculator = createYAxisStepCalculator();
            y_axis_tick_formatter = createYAxisFormatter();
            y_tick_graphic = createYAxisTicks();
           	x_axis_tick_formatter = createXAxisFormatter();
            x_tick_graphic = createXAxisTicks();
            h_grid_graphic = createHorizontalGridGraphic();
            v_grid_graphic = createVerticalGridGraphic();
            grid_image_graphic = createGridImageGraphic();
                                    
            double orgDragWidth = dragArea.width;
            double orgDragHeight = dragArea.height;

            // Rounding deltas become old-scale pixels that grow the drag rectangle, so the
            // rectangle handed to the series graphic covers exactly the rounded value range.
            // Example: a delta of 0.4 at 2 pixels per unit adds 0.8 pixels at the bottom.
            double yLowerAdjustmentPixel = deltaYLower  * org_pixel_per_unit_y_value;
            double yUpperAdjustmentPixel = deltaYUpper * org_pixel_per_unit_y_value;
            double xLowerAdjustmentPixel = 0;
            if(deltaXLower != -1.0) {
                 xLowerAdjustmentPixel = deltaXLower * org_pixel_per_unit_x_value;
            }
            double xUpperAdjustmentPixel = 0;
            if(deltaXUpper != -1.0) {
                  xUpperAdjustmentPixel = deltaXUpper * org_pixel_per_unit_x_value;
            }
            double effectiveDragWidth  = orgDragWidth  + (xLowerAdjustmentPixel + xUpperAdjustmentPixel);
            double effectiveDragHeight = orgDragHeight + (yLowerAdjustmentPixel + yUpperAdjustmentPixel);
            Rectangle2D effective_drag_rect = new Rectangle2D.Double(dragArea.x - xLowerAdjustmentPixel,
                                                                     dragArea.y - yUpperAdjustmentPixel,
                                                                     effectiveDragWidth, 
                                                                     effectiveDragHeight);           
            // These factors map the grown rectangle onto the full chart area; a 100 pixel wide
            // drag on a 500 pixel wide area gives an x_scale near 5.
            double x_scale = chart_area.width/effectiveDragWidth;
            double y_scale = chart_area.height/effectiveDragHeight;            
            series_graphic.transform(chart_area, effective_drag_rect, x_scale, y_scale);                
            	
        }
        // Recorded even when a restore found nothing to undo.
        restored = restore;	
	}


	/**
	 * Builds a time series or plain step calculator over the range, moves the minimum down by
	 * deltaBefore and the maximum up by deltaAfter, and snaps each unless it is exactly 0. The
	 * pair comes back as an XYValue with the minimum first and the maximum second.
	 */
	protected XYValue getAdjustedMinMaxValues( double min_value, double deltaBefore, double max_value, double deltaAfter, boolean timeSeries ) {
		StepCalculator stepCalc = null;
		if ( timeSeries ) {
			stepCalc = new TimeSeriesStepCalculator( min_value, max_value );
		} else {
			stepCalc =  new XYStepCalculator( min_value, max_value );
		}
	
		double temp_min = min_value - deltaBefore;
		double filteredMin = 0;
		if ( temp_min != 0.0 ) {
			filteredMin = stepCalc.getNearestStepValue( temp_min, 0.0 );
		}
		double min = filteredMin;
		double temp_max =  max_value + deltaAfter;
		double filteredMax = 0;
		if ( temp_max != 0.0 ) {
			filteredMax = stepCalc.getNearestStepValue( temp_max, 0.0 );
		}
		double max = filteredMax;
		return new XYValue( new Double( min ), new Double( max ) );
	}

	/**
	 * The previous item is deselected only when the new click hits something, so clicking empty
	 * space keeps the current selection.
	 */
	protected void selectChartObject( MouseEvent evt ) {
		GraphicItem selectable = getSelectable( evt.getPoint() );
		if ( selectable != null ) {
			if ( lastSelectedObject != null ) {
				lastSelectedObject.setSelected( false );
			}
			selectable.setSelected( true );
			lastSelectedObject = selectable;
		}
	}

	/**
	 * Legend items are tested before series items, so where both are under the point the legend
	 * wins; the first match in each list is returned.
	 */
	protected GraphicItem getSelectable( Point location ) {
		GraphicItem selectable = canSelectLegend( location );
		if ( selectable != null ) {
			return selectable;
		}
		selectable = canSelectSeriesItem( location );
		if ( selectable != null ) {
			return selectable;
		}
		return null;
	}

	protected GraphicItem canSelectLegend( Point p ) {
		if ( legend_graphic != null ) {
			Vector legends = legend_graphic.getLegendItems();
			for ( int i = 0; legends != null && i < legends.size(); ++i ) {
				LegendGraphic legendItem = ( LegendGraphic ) legends.get( i );
				if ( legendItem.canSelect( p ) ) {
					return legendItem;
				}
			}
		}
		return null;
	}

	/**
	 * Series items are tested in the order the series graphic lists them.
	 */
	protected GraphicItem canSelectSeriesItem( Point p ) {
		if ( series_graphic != null ) {
			Vector pieItems = series_graphic.getSeriesGraphicItems();
			for ( int i = 0; pieItems != null && i < pieItems.size(); ++i ) {
				GraphicItem pieItem = ( GraphicItem ) pieItems.get( i );
				if ( pieItem.canSelect( p ) ) {
					return pieItem;
				}
			}
		}
		return null;
	}

	/**
	 * Matches on substring: the first legend whose tooltip contains the given text is returned.
	 */
	protected LegendGraphic findLegendByTooltip( String tooltip ) {
		if ( legend_graphic == null ) {
			return null;
		}
		Vector legends = legend_graphic.getLegendItems();
		for ( int i = 0; legends != null && i < legends.size(); ++i ) {
			LegendGraphic lg = ( LegendGraphic ) legends.get( i );
			String lgTooltip = lg.getTooltipText();
			if ( lgTooltip != null && lgTooltip.indexOf( tooltip ) >= 0 ) {
				return lg;
			}
		}
		return null;
	}

	/**
	 * Paints through paintComponent into an ARGB image of the current size; BufferedImage rejects
	 * a zero width or height, so the panel must already have a size.
	 */
	public BufferedImage getAsBufferedImage() {
		Dimension size = this.getSize();
		int width = size.width;
		int height = size.height;
		BufferedImage bi = new BufferedImage( width, height,
		        BufferedImage.TYPE_INT_ARGB );
		Graphics2D g = bi.createGraphics();
		this.paintComponent( g );
		return bi;
	}

	public BufferedImage getAsBufferedImage( int width, int height ) {
		return getAsBufferedImage();
	}
}
