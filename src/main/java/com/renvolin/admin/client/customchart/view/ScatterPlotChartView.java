/*
 * Builds a scatter chart from a data set of XYValue points. The ends of each axis range feed one
 * XYStepCalculator per axis and also size the tick labels, and the widest label string becomes the
 * DecimalFormat pattern used for every tick on that axis. createSeriesGraphic turns each series
 * into a LineGraphic of PointGraphics, all held in one SeriesGraphic, and canSelectSeriesItem
 * hit-tests that same tree. Shapes and strokes set per series index are looked up while the
 * graphics are built.
 */
package com.renvolin.admin.client.customchart.view;

import com.renvolin.admin.ContentChart;
import com.renvolin.admin.client.customchart.AbstractChartDataSet;
import com.renvolin.admin.client.customchart.ScatterPlotDataSet;
import com.renvolin.admin.client.customchart.XYValue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Point2D;
import java.text.DecimalFormat;
import java.text.Format;
import java.util.Hashtable;
import java.util.Vector;

public class ScatterPlotChartView extends AbstractChartView {

	/**
	 * Fallback point size for a series that has no shape set; createSeriesGraphic reads it through
	 * getSymbolSize, so a subclass override of that getter also applies.
	 */
	protected Dimension symbolSize = new Dimension(6, 6);

	/**
	 * Maps a series index, boxed as Integer, to its Shape; Hashtable rejects a null value, so
	 * passing null to setSeriesShape throws NullPointerException rather than clearing the entry.
	 */
	protected final Hashtable seriesShapes = new Hashtable();

	/**
	 * Keyed the same way as seriesShapes, holding the Stroke for each series' LineGraphic; an
	 * index with no entry gives null from getSeriesStroke.
	 */
	protected final Hashtable seriesStrokes = new Hashtable();

	public ScatterPlotChartView(ContentChart chartMetadata, ScatterPlotDataSet dataSet) {
		super(chartMetadata, dataSet);
	}

	public void setSeriesShape(int seriesIndex, Shape shape) {
		this.seriesShapes.put(new Integer(seriesIndex), shape);
	}

	public Shape getSeriesShape(int seriesIndex) {
		return (Shape) seriesShapes.get(new Integer(seriesIndex));
	}

	public void setSeriesStroke(int seriesIndex, Stroke stroke) {
		this.seriesStrokes.put(new Integer(seriesIndex), stroke);
	}

	public Stroke getSeriesStroke(int seriesIndex) {
		return (Stroke) seriesStrokes.get(new Integer(seriesIndex));
	}

	public Dimension getSymbolSize() {
		return symbolSize;
	}

	public void setSymbolSize(Dimension newSize) {
		this.symbolSize = newSize;
	}

	/**
	 * The value is handed to every LineGraphic built in createSeriesGraphic as its connect flag.
	 */
	public boolean isConnectPoints() {
		return false;
	}

	protected StepCalculator createXAxisStepCalculator() {
		XYStepCalculator stepCalc = new XYStepCalculator(min_x_value,
				max_x_value);
		return stepCalc;
	}

	protected StepCalculator createYAxisStepCalculator() {
		XYStepCalculator stepCalc = new XYStepCalculator(min_y_value,
				max_y_value);
		return stepCalc;
	}

	/**
	 * Measures the larger magnitude of the two range ends at precision 2, because either a large
	 * negative or a large positive bound can give the widest label; for a range of -250 to 40 it
	 * measures 250.
	 */
	protected int calculateXTicksMaxWidth() {
		final double abs_min_x = Math.abs(min_x_value);
		final double abs_max_x = Math.abs(max_x_value);
		final double abs_max_x_value = Math.max(abs_min_x, abs_max_x);
		final Double d = new Double(abs_max_x_value);
		return getDataWidth(this.tickFont, d, 2);
	}

	protected String createXTicksMaxWidthString() {
		final double abs_min_x = Math.abs(min_x_value);
		final double abs_max_x = Math.abs(max_x_value);
		final double abs_max_x_value = Math.max(abs_min_x, abs_max_x);
		final Double d = new Double(abs_max_x_value);
		return getString(d, 2);
	}

	/**
	 * Keeps each '.' of the widest x label string and replaces every other character with '#', so
	 * 123.45 becomes ###.##, allowing up to two fraction digits with no forced zeros;
	 * x_axis_tick_max_width_str must already be set when this runs.
	 */
	protected Format createXAxisFormatter() {
		final StringBuffer b = new StringBuffer();
		for (int i = 0; i < x_axis_tick_max_width_str.length(); i++) {
			final char ch = x_axis_tick_max_width_str.charAt(i);
			if (ch == '.') {
				b.append(ch);
			} else {
				b.append('#');
			}
		}
		final String xFormat = b.toString();

		return new DecimalFormat(xFormat);
	}

	protected int calculateYTicksMaxWidth() {
		final double abs_min_y = Math.abs(min_y_value);
		final double abs_max_y = Math.abs(max_y_value);
		final double abs_max_y_value = Math.max(abs_min_y, abs_max_y);
		final Double d = new Double(abs_max_y_value);
		return getDataWidth(this.tickFont, d, 2);
	}

	protected String createYTicksMaxWidthString() {
		final double abs_min_y = Math.abs(min_y_value);
		final double abs_max_y = Math.abs(max_y_value);
		final double abs_max_y_value = Math.max(abs_min_y, abs_max_y);
		final Double d = new Double(abs_max_y_value);
		return getString(d, 2);
	}

	protected Format createYAxisFormatter() {
		StringBuffer b = new StringBuffer();
		for (int i = 0; i < y_axis_tick_max_width_str.length(); i++) {
			final char ch = y_axis_tick_max_width_str.charAt(i);
			if (ch == '.') {
				b.append(ch);
			} else {
				b.append('#');
			}
		}
		final String y_axis_tick_format = b.toString();

		return new DecimalFormat(y_axis_tick_format);
	}

	protected String getFormattedXTickLabel(double value) {
		return x_axis_tick_formatter.format(new Double(value));
	}

	protected String getFormattedYTickLabel(double value) {
		return y_axis_tick_formatter.format(new Double(value));
	}

	/**
	 * Series are built in index order, and each point and its line take the same colour from
	 * getColorForKey.
	 */
	protected SeriesGraphic createSeriesGraphic() {
		final Vector seriesGraphicList = new Vector();
		final int seriesCount = dataSet.getSeriesCount();
		for (int series = 0; series < seriesCount; series++) {
			final String seriesName = dataSet.getSeriesNameString(series);
			final int seriesDataCount = dataSet.getSeriesDataCount(series);
			final Object[] dataForSeries = dataSet.getSeriesData(series);
			final Object[] orderedSeriesData = getOrderedValues(dataForSeries);
			final Vector aSeriesGraphicList = new Vector();
			dataSet.getSeriesName(series);
			final Image seriesSymbol = null;
			final Shape seriesShape = getSeriesShape(series);
			// A series shape fixes the point size from its bounds, truncated to whole pixels (8.7
			// by 8.7 gives 8 by 8); without a shape the shared symbol size applies.
			Dimension shapeSize = null;
			if (seriesShape != null) {
				final int w = (int) seriesShape.getBounds().getWidth();
				final int h = (int) seriesShape.getBounds().getHeight();
				shapeSize = new Dimension(w, h);
			} else {
				shapeSize = getSymbolSize();
			}

			// Only the first seriesDataCount entries of the ordered array are read, so
			// getOrderedValues must return at least that many.
			for (int dataIndex = 0; dataIndex < seriesDataCount; dataIndex++) {
				final Object aDataPoint = orderedSeriesData[dataIndex];
				// Any element other than an XYValue aborts the whole build with a RuntimeException
				// naming its class.
				if (!(aDataPoint instanceof XYValue)) {
					throw new RuntimeException("Invalid series data type "
							+ aDataPoint.getClass().getName());
				}
				final XYValue aPoint = (XYValue) aDataPoint;
				final Color fgColor = getColorForKey(series);
				final Stroke stroke = null;
				final Point2D pixelPoint = getPixelCoordinateValue(aPoint);
				final String xValueStr = createXValueString(aPoint.getKey(), 2);
				final String yValueStr = createYValueString(aPoint.getValue(), 2);
				// Series A with value strings 1.5 and 2 gives the tooltip A (1.5, 2).
				final String tooltip = seriesName + " (" + xValueStr + ", "
						+ yValueStr + ")";
				final PointGraphic pg = new PointGraphic(pixelPoint, aPoint,
						fgColor, stroke, seriesSymbol, shapeSize, tooltip);
				aSeriesGraphicList.add(pg);
			}

			final Color lineColor = getColorForKey(series);
			final Stroke stroke = getSeriesStroke(series);
			final LineGraphic lg = new LineGraphic(aSeriesGraphicList,
					lineColor, stroke, isConnectPoints());
			seriesGraphicList.add(lg);
		}
		return new SeriesGraphic(seriesGraphicList);
	}

	protected String createXValueString(Object xValue, int precision) {
		return getString(xValue, precision);
	}

	protected String createYValueString(Object yValue, int precision) {
		return getString(yValue, precision);
	}

	/**
	 * Checks series first, then the points within each, and returns the first PointGraphic that
	 * accepts p, so an earlier series wins where points overlap. Returns null when nothing matches
	 * or no series graphic has been built yet. Each series item must be a LineGraphic for the
	 * cast.
	 */
	protected GraphicItem canSelectSeriesItem(Point p) {
		if (series_graphic != null) {
			final Vector pieItems = series_graphic.getSeriesGraphicItems();
			for (int i = 0; pieItems != null && i < pieItems.size(); i++) {
				final LineGraphic lg = (LineGraphic) pieItems.get(i);
				final Vector pointItems = lg.getPoints();
				for (int j = 0; pointItems != null && j < pointItems.size(); j++) {
					final PointGraphic pg = (PointGraphic) pointItems.get(j);
					if (pg.canSelect(p)) {
						return pg;
					}
				}
			}
		}
		return null;
	}

	protected AbstractChartDataSet getSubDataSet(Rectangle dragArea) {
		return null;
	}

}
