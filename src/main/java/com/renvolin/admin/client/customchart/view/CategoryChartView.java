/*
 * Lays out and builds a grouped bar chart on top of the scatter-plot view: each series forms one
 * group along the x axis, and each category inside a group becomes one bar whose color and legend
 * entry are keyed by category. createSeriesGraphic drives the build. It first calls
 * initSeriesGraphic to split chart_area's width into per-series and per-category pixel widths,
 * then makes one CategoryGraphic per series and category, then calls initXTickGraphicItems, which
 * places a series-name tick under each group using the same widths. The x range, x step calculator
 * and default x ticks are fixed placeholders, and grid lines follow the orientation field.
 */
package com.renvolin.admin.client.customchart.view;

import com.renvolin.admin.ContentChart;
import com.renvolin.admin.client.customchart.CategoryChartDataSet;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.SystemColor;
import java.awt.geom.Line2D;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class CategoryChartView extends ScatterPlotChartView {
	/**
	 * Orientation values for the orientation field; grid creation accepts only these two and
	 * throws on anything else.
	 */
	public static final int VERTICAL = 1;
	public static final int HORIZONTAL = 2;

	/**
	 * seriesHorizontalGap below is computed once from this value when the object is built (20
	 * pixels), so changing this field later leaves that gap unchanged.
	 */
	protected int originToSeriesStartDistance = 10; // gap from plot origin to
													// 1st series category start
													// point.
	protected int seriesHorizontalGap = 2 * originToSeriesStartDistance; // gap
																			// between
																			// groups
																			// in
																			// pixels.
	protected int maxBarWidth = 50;
	protected int minBarWidth = 3;
	protected int orientation = VERTICAL;

	/**
	 * Both widths are written by initSeriesGraphic and read by createSeriesGraphic and
	 * initXTickGraphicItems; they stay 0 until the first layout.
	 */
	protected int pixel_width_per_series;
	protected int pixel_width_per_category;

	public CategoryChartView(ContentChart context, CategoryChartDataSet dataSet) {
		super(context, dataSet);
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	public int getOrientation() {
		return this.orientation;
	}

	public int getSeriesHorizontalGap() {
		return seriesHorizontalGap;
	}

	public void setSeriesHorizontalGap(int newHGap) {
		seriesHorizontalGap = newHGap;
	}

	protected StepCalculator createXAxisStepCalculator() {
		return null;
	}

	/**
	 * This is not for category chart.
	 */
	protected double calculateMaxXValue() {
		// A fixed 0 to 1 x range, since bar positions come from initSeriesGraphic and not from x
		// data values.
		return 1;
	}

	/**
	 * This is not for category chart.
	 */
	protected double calculateMinXValue() {
		return 0;
	}

	/**
	 * Returns the widest legend row among the categories, each row being text width plus a gap,
	 * the legend box and another gap, with legendToLegendSpace added once at the end. For example
	 * text 40, gap 5 and box 10 give 60; with no categories only legendToLegendSpace is returned.
	 */
	protected int calculateMaxLegendWidth() {
		CategoryChartDataSet dataSet = (CategoryChartDataSet) getDataSet();
		int categoriesCount = dataSet.getCategoryCount();
		int maxW = 0;
		int width = 0;
		int hGap = getHorizontalGap();

		for (int category = 0; category < categoriesCount; category++) {
			String aCategoryName = dataSet.getCategoryNameString(category);

			FontMetrics legendFm = getFontMetrics(getLegendFont());
			width = legendFm.stringWidth(aCategoryName);
			width += hGap;
			width += legendBoxSize.width;
			width += hGap;
			if (maxW < width)
				maxW = width;
		}

		maxW += legendToLegendSpace;
		return maxW;
	}

	/**
	 * Builds the palette keyed by the category names, in category order.
	 */
	protected Colors createColors() {
		CategoryChartDataSet dataSet = (CategoryChartDataSet) getDataSet();
		Object[] categories = dataSet.getCategoryNames();
		return Colors.getInstance(categories);
	}

	/**
	 * Legend entries are the categories, not the series, matching the palette keyed by category.
	 */
	protected int getLegendCount() {
		CategoryChartDataSet dataSet = (CategoryChartDataSet) getDataSet();
		return dataSet.getCategoryCount();
	}

	protected Object getLegendKey(int index) {
		CategoryChartDataSet dataSet = (CategoryChartDataSet) getDataSet();
		return dataSet.getCategoryName(index);
	}

	protected String getLegendLabel(int index) {
		CategoryChartDataSet dataSet = (CategoryChartDataSet) getDataSet();
		return dataSet.getCategoryNameString(index);
	}

	@Override
	protected int getLegendCellCount() {
		CategoryChartDataSet dataSet = (CategoryChartDataSet) getDataSet();
		return dataSet.getCategoryCount();
	}

	/**
	 * Returns null for every key; no operations list is supplied here.
	 */
	protected List getOperationList(Object key) {
		return null;
	}

	protected Map getSeriesContext(Object key) {
		return null;
	}

	protected String createLegendTooltipText(int seriesIndex) {
		CategoryChartDataSet dataSet = (CategoryChartDataSet) getDataSet();
		return dataSet.getCategoryNameString(seriesIndex);
	}

	/**
	 * Only the VERTICAL orientation gets horizontal grid lines, one per y tick spanning
	 * chart_area's full width; HORIZONTAL yields an empty list.
	 */
	protected GridGraphic createHorizontalGridGraphic() {
		Vector hGrids = new Vector();
		Vector yTicks = y_tick_graphic.getTicks();
		if (orientation == VERTICAL) {

			double originYInPixel = chart_area.y + chart_area.height;
			for (int i = 0; yTicks != null && i < yTicks.size(); i++) {
				TickGraphic tg = (TickGraphic) yTicks.get(i);

				Double d = tg.getPixelValue();
				double pixelFromOrigin = d.doubleValue();
				// Tick pixel values count upward from the bottom edge of chart_area, so they are
				// subtracted from it to get component y; for example a bottom of 400 and a tick of
				// 120 give y 280.
				double pixelYFromCompOrigin = originYInPixel - pixelFromOrigin;

				double pixelX1FromCompOrigin = chart_area.x;
				double pixelX2FromCompOrigin = chart_area.x + chart_area.width;

				Line2D.Double hGridLine = new Line2D.Double(pixelX1FromCompOrigin, pixelYFromCompOrigin,
						pixelX2FromCompOrigin, pixelYFromCompOrigin);
				hGrids.add(hGridLine);
			}
		} else if (orientation == HORIZONTAL) {
			// Nothing to do
		} else {
			throw new RuntimeException("Invalid category chart orientation " + orientation);
		}

		return new HorizontalGridGraphic(hGrids, gridColor, gridStroke, tickLength);
	}

	/**
	 * Mirror of createHorizontalGridGraphic: only HORIZONTAL gets vertical lines, one per x tick
	 * spanning chart_area's full height, and VERTICAL yields an empty list.
	 */
	protected GridGraphic createVerticalGridGraphic() {
		Vector vGrids = new Vector();
		if (orientation == VERTICAL) {
			// Nothing to do
		} else if (orientation == HORIZONTAL) {

			Vector xTicks = x_tick_graphic.getTicks();
			double originXInPixel = chart_area.x;

			for (int i = 0; xTicks != null && i < xTicks.size(); i++) {
				TickGraphic tg = (TickGraphic) xTicks.get(i);

				Double d = tg.getPixelValue();
				double pixelFromOrigin = d.doubleValue();
				// x tick pixel values count rightward from chart_area.x, so they are added to it.
				double pixelXFromCompOrigin = originXInPixel + pixelFromOrigin;

				double pixelY1FromCompOrigin = chart_area.y;
				double pixelY2FromCompOrigin = chart_area.y + chart_area.height;

				Line2D.Double vGridLine = new Line2D.Double(pixelXFromCompOrigin, pixelY1FromCompOrigin,
						pixelXFromCompOrigin, pixelY2FromCompOrigin);
				vGrids.add(vGridLine);
			}

		} else {
			throw new RuntimeException("Invalid category chart orientation " + orientation);
		}

		return new VerticalGridGraphic(vGrids, gridColor, gridStroke, tickLength);
	}

	@Override
	protected Ticks createXAxisTicks() {
		// Empty placeholder; createSeriesGraphic sets the x ticks through initXTickGraphicItems.
		Vector tickItems = new Vector();
		return new Ticks(tickItems);
	}

	/**
	 * Builds one x-axis tick per series, centered under that series' group of bars.
	 */
	protected void initXTickGraphicItems() {
		Vector xTickItems = new Vector();

		CategoryChartDataSet dataSet = (CategoryChartDataSet) getDataSet();
		int seriesCount = dataSet.getSeriesCount();
		int categoryCount = dataSet.getCategoryCount();

		double vGap = getVerticalGap();
		// Tick labels sit below the plot's bottom edge by the tick length plus the vertical gap.
		double tickBboxY = chart_area.y + chart_area.height + tickLength + vGap;
		FontMetrics tickFm = getFontMetrics(getTickFont());
		double tickHeight = tickFm.getHeight();
		Color tickFg = SystemColor.black;
		Color tickBg = SystemColor.white;

		for (int series = 0; series < seriesCount; series++) {
			String seriesName = dataSet.getSeriesNameString(series);
			double tickWidth = tickFm.stringWidth(seriesName);

			// Uses the same position sum as the bar loop in createSeriesGraphic: start offset,
			// full groups before this one, the gaps between them, then half a group. With 36
			// pixels per category, 4 categories and a gap of 20, series 1 centers at chart_area.x
			// + 10 + 144 + 20 + 72, which is x + 246.
			double seriesCenterX = chart_area.x + originToSeriesStartDistance;
			seriesCenterX += series * categoryCount * pixel_width_per_category;
			seriesCenterX += series * seriesHorizontalGap;
			seriesCenterX += categoryCount * pixel_width_per_category / 2;

			double tickBboxX = seriesCenterX - tickWidth / 2;
			Rectangle bound = new Rectangle((int) tickBboxX, (int) tickBboxY, (int) tickWidth, (int) tickHeight);
			// Series ticks carry no data or pixel value because they mark groups, not points on a
			// numeric scale.
			Double dataValue = null;
			Double pixelValue = null;
			TickGraphic tickItem = new TickGraphic(seriesName, bound, dataValue, pixelValue, tickFm, tickFg, tickBg,
					HORIZONTAL);
			xTickItems.add(tickItem);
		}

		x_tick_graphic = new Ticks(xTickItems);
	}

	protected SeriesGraphic createSeriesGraphic() {
		// This call must come first, because the bar widths and positions below and the ticks
		// built at the end all read the widths it computes.
		initSeriesGraphic();

		CategoryChartDataSet dataSet = (CategoryChartDataSet) getDataSet();
		Vector seriesGraphicList = new Vector();
		int seriesCount = dataSet.getSeriesCount();
		int categoryCount = dataSet.getCategoryCount();
		Object[] categories = dataSet.getCategoryNames();

		// seriesSx runs across the whole chart, advancing one category width per bar and one
		// series gap after each group, so groups do not overlap.
		int seriesSx = chart_area.x + originToSeriesStartDistance;
		int yBottom = chart_area.y + chart_area.height;

		for (int series = 0; series < seriesCount; series++) {
			Object[] seriesData = dataSet.getSeriesData(series);
			String seriesName = dataSet.getSeriesNameString(series);

			for (int category = 0; categories != null && category < categories.length; category++, seriesSx += pixel_width_per_category) {
				String categoryName = dataSet.getCategoryNameString(category);
				Object aCatKey = categories[category];
				Object aCatValue = seriesData[category];
				// Every cell must be a Number; any other value type stops the build with a
				// RuntimeException naming its class.
				if (!(aCatValue instanceof Number))
					throw new RuntimeException("Invalid category data type " + aCatValue.getClass().getName());

				Number catValueNum = (Number) aCatValue;

				Color aCategoryColor = getColorForKey(category);
				Stroke stroke = null;

				// Bars grow upward from the bottom of chart_area, so the top y is the bottom minus
				// the bar height.
				int pixelCategoryHeight = getCategoryHeightInPixel(catValueNum);
				int y = yBottom - pixelCategoryHeight;
				Rectangle catValueBbox = new Rectangle(seriesSx, y, this.pixel_width_per_category, pixelCategoryHeight);

				String valueStr = getString(catValueNum, 2);
				String tooltip = seriesName + " (" + categoryName + ") " + "(" + valueStr + ")";

				CategoryGraphic cg = new CategoryGraphic(catValueNum, catValueBbox, aCategoryColor, stroke, is3D(),
						tooltip);
				seriesGraphicList.add(cg);
			}
			seriesSx += getSeriesHorizontalGap();
		}

		// Ticks are built after the bars so that both use the same layout widths.
		initXTickGraphicItems();

		return new CategorySeriesGraphic(seriesGraphicList);
	}

	/**
	 * Splits the chart width between the series groups and their categories.
	 */
	protected void initSeriesGraphic() {
		CategoryChartDataSet dataSet = (CategoryChartDataSet) getDataSet();
		int seriesCount = dataSet.getSeriesCount();
		int spaceCount = seriesCount - 1;
		if (spaceCount < 0)
			spaceCount = 0;
		// The outer margins on both sides and the gaps between groups are removed first. For a
		// width of 500, 3 series, margin 10 and gap 20: 500 - (20 + 40) = 440, which gives 146
		// pixels per series after truncation and, with 4 categories, 36 per category.
		double availableWidth = chart_area.width - (2 * originToSeriesStartDistance + spaceCount
				* seriesHorizontalGap);

		pixel_width_per_series = (int) availableWidth;
		// With no series or no categories the division is skipped and the whole width, or the
		// series width, is used as is, so nothing divides by zero.
		if (seriesCount > 0)
			pixel_width_per_series = (int) (availableWidth / seriesCount);

		int categoryCount = dataSet.getCategoryCount();
		pixel_width_per_category = pixel_width_per_series;
		if (categoryCount > 0)
			pixel_width_per_category = pixel_width_per_series / categoryCount;

	}

	/**
	 * Scales the value by the y pixels per unit and truncates toward zero, so a value of 2.5 at 40
	 * pixels per unit gives 100.
	 */
	protected int getCategoryHeightInPixel(Number categoryValue) {
		double catValue = categoryValue.doubleValue();
		double pixelHeight = catValue * pixel_per_unit_y_value;
		return (int) pixelHeight;
	}

	 /**
	  * Returns the first series item, in list order, whose canSelect accepts the point, or null
	  * when there is no series graphic or no item is hit.
	  */
	 protected GraphicItem canSelectSeriesItem(Point p) {
		 if (series_graphic != null) {
			 Vector pieItems = series_graphic.getSeriesGraphicItems();
			 for (int i = 0; pieItems != null && i < pieItems.size(); i++) {
				 GraphicItem gi = (GraphicItem) pieItems.get(i);
				 if (gi.canSelect(p)) {
					 return gi;
				 }
			 }
		 }

		 return null;
	 }

}
