/*
 * Draws one row per visible node: a rounded box with a centred title, a sunken black plot area
 * with a 10-pixel grid, the node's step-graph series and a legend strip, plus a single time scale
 * above the rows. drawGrids walks the rows and calls drawGraph for each one. drawGraph turns each
 * series' timed samples into pixel coordinates and stores them in the shared ordered maps, then
 * calls drawStepGraph to paint from those maps, so the maps hold only the series currently being
 * drawn. After the last row, drawTimeScale uses that row's plot rectangle to lay out date ticks.
 * drawLabels paints the indented node labels on the left, with expand icons and selection
 * colouring.
 */
package com.renvolin.admin.callgraph;

import com.renvolin.admin.KeyValue;
import com.renvolin.admin.OrderedMap;
import com.renvolin.admin.TimeContext;
import com.renvolin.admin.ViewContext;
import com.renvolin.admin.client.GuiContentView;
import com.renvolin.admin.client.GuiUtil;
import com.renvolin.admin.graph.data.ColorData;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.SystemColor;
import java.awt.geom.Line2D;
import java.util.Date;
import java.util.Hashtable;

import javax.swing.ImageIcon;

/**
 * A layered transaction viewer whose rows hold time graphs rather than call bars, so the axis
 * lines, axis ticks, points, legend and highlight hooks are emptied.
 */
public class RandomTimeGraphView extends HierarchicalTransactionGraphViewer {
	/**
	 * A plain 10-point font used for the legend labels, and in bold for the row titles.
	 */
	protected Font font = new Font(null, Font.PLAIN, 10);
	
	public RandomTimeGraphView() {
	}

	public RandomTimeGraphView(GuiContentView cvComponent) {
		super(cvComponent);
	}

	/**
	 * Puts the origin below a strip that fits the time scale: top inset, a margin, one tick-font
	 * line, another margin and the tick height.
	 */
	protected int createOriginY() {
		FontMetrics tickFm = getFontMetrics(getTickFont());
		return insets.top + MARGIN + tickFm.getHeight() + MARGIN + tickHeight;
   }

	/**
	 * The bottom edge of the drawable area, which is the component height less the bottom inset.
	 */
	protected int createTipY() {
		int vh = getHeight();
		return vh - insets.bottom;
	}

	/**
	 * A fixed 90 px row; drawGrids takes off twice the vertical gap (80 px box) and then the 10+15
	 * insets, leaving a 55 px border and a 51 px plot.
	 */
	protected int createRowHeight() {
		return 90;
	}

	/**
	 * A fixed white, whatever background is set; the box outline and bevel shades are derived from
	 * it with darker() and brighter().
	 */
	public Color getBackground() {
		return SystemColor.white;
	}

	public Color getForground() {
		return SystemColor.black;
	}

	protected Color titleColor = Color.decode("#3366cc");
	public Color getTitleColor() {
		return titleColor;
	}
	public void setTitleColor(Color titleColor) {
		this.titleColor = titleColor;
	}

	/**
	 * The colour of the 10-pixel grid lines drawn over the black plot background.
	 */
	protected Color gridLineColor = new Color(0, 102, 102, 255);
	public Color getGridLineColor() {
		return gridLineColor;
	}
	public void setGridLineColor(Color gridLineColor) {
		this.gridLineColor = gridLineColor;
	}
	public Font getFont() {
		return font;
	}

	public void paintComponent(Graphics g) {
	   super.paintComponent(g);
	}

	protected void highlightLongestSegment(Graphics2D g) {
   }

   protected void drawLegend(Graphics2D g) {
   }

   /**
    * The space between a row's rounded box and its bevelled plot border; the 15 px bottom inset
    * holds the legend strip that drawGraph draws under the plot.
    */
   protected Insets graphBorderInsets = new Insets(10, 5, 15, 5);
   public Insets getGraphBorderInsets() {
   	return graphBorderInsets;
   }
   public void setGraphBorderInsets(Insets graphBorderInsets) {
   	this.graphBorderInsets = graphBorderInsets;
   }

   /**
    * Taken off both the top and the bottom of each row's box, so neighbouring boxes are separated
    * by twice this value.
    */
   protected int graphVerticalGap = 5;
   public int getGraphVerticalGap() {
   	return graphVerticalGap;
   }
   public void setGraphVerticalGap(int vgap) {
   	this.graphVerticalGap = vgap;
   }

   /**
    * The size of each coloured legend swatch; drawGraph also uses its width as the gap after each
    * legend label.
    */
   protected Dimension legendBoxSize = new Dimension(10, 10);
	public Dimension getLegendSize() {
   	return legendBoxSize;
   }
   public void setLegendSize(Dimension newSize) {
   	this.legendBoxSize = newSize;
   }
   
   /**
    * Draw separator grids.
    */
   protected void drawGrids(Graphics g, LayeredGraphViewerModel model) {
		// Stroke, font and colour are saved here and restored at the end because the loop below
		// changes all three.
		Graphics2D g2 = (Graphics2D) g;
		Stroke orgStroke = g2.getStroke();
		Font orgFont = g2.getFont();
		Color orgColor = g2.getColor();
		Insets graphInsets = getGraphBorderInsets();

		g2.setFont(getFont());
		// The metrics come from the bold font because the titles are drawn bold.
		FontMetrics fm = getFontMetrics(getFont().deriveFont(Font.BOLD));
		int fontHeight = fm.getHeight();

		Rectangle graphArea = null;
		// Each cached grid line gives the top of row i, so the loop stops one short and the final
		// cached line starts no row of its own.
		for (int i = 0; i < gridCache.size()-1; i ++) {
			RandomGraphHCPObject nodeForRow = getNodeForRowIndex(i);
	    	Line2D line = (Line2D) gridCache.get(i);
			double x = origin_x;
			double y = line.getY1() + getGraphVerticalGap();
			double width = line.getX2() - x + 2 * MARGIN;
			double height = rowHeight - 2 * getGraphVerticalGap();
			double arcWidth = 8;
			double arcHeight = 8;

			// draw box
			g2.setColor(getBackground().darker());
			g.drawRoundRect((int)x, (int)y, (int)width, (int)height, (int)arcWidth, (int)arcHeight);

	    	// draw Title
	    	String nodeTitle = nodeForRow.getGraphTitle();
	    	if (nodeTitle != null) {
	        	int titleWidth = fm.stringWidth(nodeTitle);
	        	// The title is centred across the box, and its baseline sits a quarter of a line
	        	// below the box top, so the text straddles the top edge.
	        	int titlex = (int)(x + (width - titleWidth) / 2);
	        	int titley = (int)(y + fontHeight/4);

				// This background-coloured patch, one pixel wider than the title on each side,
				// blanks out the box outline behind the text.
				Rectangle r = new Rectangle(titlex - 1, (int)y - fontHeight/2, titleWidth + 2, fontHeight + 0);
				g2.setColor(getBackground());
				g2.fill(r);

				g2.setColor(getTitleColor());
				g2.setFont(getFont().deriveFont(Font.BOLD));
	        	g.drawString(nodeTitle, titlex, titley);
	    	}

	    	// draw border
			int nx = (int) x + graphInsets.left;
			int ny = (int) y + graphInsets.top;
			int w = (int) width - (graphInsets.left + graphInsets.right);
			int h = (int) height - (graphInsets.top + graphInsets.bottom);
			g2.setColor(getBackground().darker());
			g2.drawLine(nx, ny, nx + w, ny);
			g2.drawLine(nx, ny, nx, ny+h);
			g2.setColor(getBackground().darker().darker());
			g2.drawLine(nx+1, ny+1, nx + w - 1, ny + 1);
			g2.drawLine(nx+1, ny+1, nx + 1, ny + h - 1);
			g2.setColor(getBackground().brighter());
			g2.drawLine(nx, ny + h, nx+w, ny+h);
			g2.drawLine(nx+w, ny, nx+w, ny+h);
			g2.setColor(getBackground().brighter().brighter());
			g2.drawLine(nx+1, ny+h-1, nx+w-1, ny+h-1);
			g2.drawLine(nx+w-1, ny+1, nx+w-1, ny+h-1);

			// grid background
			g2.setColor(SystemColor.black);
			// The black fill starts 2 px in so it does not cover the two bevel lines.
			g2.fillRect(nx+2, ny+2, w-4, h-4);

			// grid lines
			g2.setColor(getGridLineColor());

			int startx, endx, starty, endy;
			int y1,x1,y2,x2;

			startx = nx + 2;
			endx = nx + w - 4;
			y1 = ny + 2;
			y2 = ny + h - 4;
			// Vertical grid lines run every 10 px, starting 10 px right of the left edge.
			for (int l = startx + 10; l < endx; l += 10) {
				x1 = l;
				x2 = x1;
				g.drawLine(x1,y1,x2,y2);
			}

			starty = ny + 2;
			endy = ny + h - 4;
			y1 = y2 = 0;
			x1 = nx + 2;
			x2 = nx + w - 4;
			// Horizontal lines are stepped up from the bottom so they line up with the baseline
			// where values start; with a 55 px border they fall at ny+41, 31, 21 and 11.
			for (int l = endy - 10; l > starty; l -= 10) {
				y1 = y2 = l;
				g.drawLine(x1, y1, x2, y2);
			}
			// The plot interior is passed to drawGraph; after the loop, the last row's rectangle
			// also places the time scale.
			graphArea = new Rectangle(nx+2, ny+2, w-4, h-4);

			drawGraph(g2, i, graphArea);
		}
		// graphArea stays null only when no row was drawn, and then the time scale is skipped.
		if (graphArea != null) {
			drawTimeScale(g2, graphArea);
		}

		g2.setStroke(orgStroke);
		g2.setFont(orgFont);
		g2.setColor(orgColor);
   }

	/**
	 * These maps are shared between drawGraph, which fills them for one series, and drawStepGraph,
	 * which reads them; pixelValueMap and pixelTimeMap get their entries in the same order, so
	 * index i in both means the same sample.
	 */
	protected final OrderedMap pixelValueMap = new OrderedMap();
	protected final OrderedMap pixelTimeMap = new OrderedMap();
	protected final OrderedMap pathMap = new OrderedMap();	// time -> KeyValue (Line2D, Line2D)
	protected final OrderedMap lineMap = new OrderedMap();	// time -> Line2D
	protected final OrderedMap styleAreaMap = new OrderedMap();	// time -> Line2D	e.g triangles

	   /**
	    * For each series, works out pixel positions from the view's time window and then paints
	    * them, and afterwards draws a legend entry for every series.
	    */
	   protected void drawGraph(Graphics g, int rowIndex, Rectangle graphArea) {
			// Without a cell there is no view context to supply the time window, so nothing is
			// drawn.
			if (cell == null) {
				return;
			}

			ViewContext vc = cell.getViewContext();
			TimeContext tc = vc.getTimeContext();
			long startTime = tc.getStartTime();
			long endTime = tc.getEndTime();
			Color orgColor = g.getColor();

			RandomGraphSeriesData seriesData = getDataForRowIndex(rowIndex);
			for (int series = 0; series < seriesData.getSeriesCount(); series ++) {
				// Cleared for every series so drawStepGraph sees only the current series' points.
				pixelValueMap.clear();
				pixelTimeMap.clear();
				pathMap.clear();
				lineMap.clear();
				styleAreaMap.clear();

				RandomGraphData graphData = seriesData.getSeriesAt(series);

				int type = graphData.getType();
				int presentationStyle = graphData.getPresentationStyle();
				int count = graphData.getItemCount();

				// Only step graphs are plotted; random graphs draw nothing, and any other type
				// throws.
				if(type == RandomGraphData.TYPE_STEP_GRAPH) {
					Hashtable valueMap = new Hashtable();
					double maxValue = 0;

					/*
					10 (100%)	- pixel
					1 (x%)			- value

					-> x = graphPixel * value / maxValue
					or
					-> vScaleToUse * value
					*/

					long minTime = startTime;
					long maxTime = endTime;
					// The first pass only finds the largest value, which sets the vertical scale.
					for(int i = 0; i < count; i ++) {
						StepPathDataItem stepDataItem = (StepPathDataItem) graphData.getItemAt(i);
						Date time = stepDataItem.getTime();
						ValueObject cpo = (ValueObject) stepDataItem.getData();
						Number num = (Number) cpo.getValue();
						valueMap.put(time, num);
						if (maxValue < num.doubleValue()) {
							maxValue = num.doubleValue();
						}
					}

					// Pixels per value unit: for a 51 px plot and a maximum of 17, each unit is 3
					// px, so the maximum reaches the top.
					double vScaleToUse = graphArea.height/maxValue;
					double lengthMillis = maxTime - minTime;		// for 100%
					double lengthPixel = graphArea.width;			// =100% ?
					// Plot width divided by window length in ms, which gives pixels per
					// millisecond: for 500 px over 60000 ms, a sample 30000 ms after start lands
					// at graphArea.x + 250.
					double millisPerPixel = lengthPixel / lengthMillis;		// relation pixel to millis	-> delta millis  * milllisPerPixel = delta Pixel

					// The second pass stores each sample's raw and scaled value and its x pixel,
					// both keyed by the sample time.
					for(int i = 0; i < count; i ++) {
						StepPathDataItem stepDataItem = (StepPathDataItem) graphData.getItemAt(i);
						Date time = stepDataItem.getTime();
						ValueObject cpo = (ValueObject) stepDataItem.getData();
						Number num = (Number) cpo.getValue();
						double orgValue = num.doubleValue();
						double scaledValue = vScaleToUse * orgValue;
						pixelValueMap.put(time, new KeyValue(new Double(orgValue), new Double(scaledValue)));
						double elapsedTimeFromXMillis = time.getTime() - minTime;				// delta time in millis
						double x = graphArea.x + elapsedTimeFromXMillis * millisPerPixel;		// delta pixel in x-space
						pixelTimeMap.put(time, new KeyValue(time, new Double(x)));
					}

					// For step areas, each sample after the first adds a horizontal run at the
					// previous height and then a vertical rise: from a previous top of (100,40) to
					// a new top of (150,20) it gives (100,40)-(150,40) and (150,40)-(150,20).
					if (presentationStyle == RandomGraphData.PRESENTATION_STYLE_STEP_AREA) {
						Line2D lastLine = null;
						for(int i = 0; i < pixelValueMap.size(); i ++) {
							KeyValue xValue = (KeyValue) pixelTimeMap.getValue(i);
							KeyValue yValue = (KeyValue) pixelValueMap.getValue(i);
							Date time = (Date) pixelValueMap.getKey(i);
							double x1 = ((Double)xValue.getValue()).doubleValue();
							// y1 is the plot's bottom edge; y2 rises from it by the scaled value,
							// because screen y grows downward.
							double y1 = graphArea.y + graphArea.height;
							double x2 = x1;
							double y2 = y1 - ((Double)yValue.getValue()).doubleValue();
							Line2D line = new Line2D.Double(x1, y1, x2, y2);

							if (lastLine != null) {
								double p1x = lastLine.getX2();
								double p1y = lastLine.getY2();
								double p2x = x2;
								double p2y = p1y;
								double p3x = x2;
								double p3y = y2;
								Line2D l1 = new Line2D.Double(p1x, p1y, p2x, p2y);
								Line2D l2 = new Line2D.Double(p2x, p2y, p3x, p3y);
								pathMap.put(time, new KeyValue(l1, l2));
							}
							lineMap.put(time, line);
							lastLine = line;
						}

					} else if(presentationStyle == RandomGraphData.PRESENTATION_STYLE_AREA) {
						// For areas, each sample after the first adds one straight line from the
						// previous top to its own top, which forms a polyline.
						Line2D lastLine = null;
						for(int i = 0; i < pixelValueMap.size(); i ++) {
							KeyValue xValue = (KeyValue) pixelTimeMap.getValue(i);
							KeyValue yValue = (KeyValue) pixelValueMap.getValue(i);
							Date time = (Date) pixelValueMap.getKey(i);
							double x1 = ((Double)xValue.getValue()).doubleValue();
							double y1 = graphArea.y + graphArea.height;
							double x2 = x1;
							double y2 = y1 - ((Double)yValue.getValue()).doubleValue();
							Line2D line = new Line2D.Double(x1, y1, x2, y2);

							if (lastLine != null) {
								double p1x = lastLine.getX2();
								double p1y = lastLine.getY2();
								double p2x = x2;
								double p2y = y2;
								Line2D tipLine = new Line2D.Double(p1x, p1y, p2x, p2y);
								styleAreaMap.put(time, tipLine);
							}
							lineMap.put(time, line);
							lastLine = line;
						}

					}

					// This must come after the maps are filled, since drawStepGraph reads only
					// those maps.
					drawStepGraph(g, graphArea, graphData);

				} else if(type == RandomGraphData.TYPE_RANDOM_GRAPH) {
				} else {
					throw new RuntimeException("Unknown graph data type: " + type);
				}
			}

			// The legend places one swatch and name per series, left to right, in the strip just
			// under the plot.
			Insets graphInsets = getGraphBorderInsets();
			Dimension legendSize = getLegendSize();
			int sx = graphArea.x;
			// sy is the bottom of the swatches, 2 px above the bottom of the inset strip.
			int sy = graphArea.y + graphArea.height + graphInsets.bottom - 2;

			int boxCenterX = sx + graphInsets.left + legendSize.width/2;
			int boxCenterY = sy - legendSize.height/2;
			FontMetrics labelFm = getFontMetrics(getFont());
			Graphics2D g2 = (Graphics2D) g;
			for (int series = 0; series < seriesData.getSeriesCount(); series ++) {
				RandomGraphData graphData = seriesData.getSeriesAt(series);

			   String seriesName = graphData.getSeriesName();
			   ColorData color = graphData.getSeriesColor();
	         Color seriesColor = GuiUtil.getColor(color);
				g.setColor(seriesColor);
				int bx = boxCenterX - legendSize.width/2;
				int by = boxCenterY - legendSize.height/2;
				Rectangle r = new Rectangle(bx, by, legendSize.width, legendSize.height);
				g2.fill(r);
				g.setColor(SystemColor.black);
				g2.draw(r);

				int ly = boxCenterY + labelFm.getHeight()/4;
				int lx = bx + legendSize.width + graphInsets.left;
				g.drawString(seriesName, lx, ly);
				int labelWidth = labelFm.stringWidth(seriesName);

				// The next centre leaves a one-swatch gap after the label: with sx=100, a 10 px
				// swatch and a 5 px inset, the swatch starts at 105, the text at 120, and a 40 px
				// label puts the next swatch at 170.
				boxCenterX = lx + labelWidth + legendSize.width + legendSize.width/2;
			}

			g.setColor(orgColor);

	   }

	/**
	 * Extra pixels added to the estimated label width, which keeps tick labels apart.
	 */
	int tickSpacing = 20;
	protected void drawTimeScale(Graphics g, Rectangle graphArea) {
		if (cell == null) {
			return;
		}

			ViewContext vc = cell.getViewContext();
			TimeContext tc = vc.getTimeContext();
			long startTime = tc.getStartTime();
			long endTime = tc.getEndTime();
			long length = endTime - startTime;

			String format = null;
			// The pattern is chosen by window length: under a minute uses mm:ss, under a day uses
			// HH:mm, under 30 days uses MM-dd, and anything longer uses MM-yyyy.
			if (length < 1 * 60 * 1000) {
				format = "mm:ss";
			} else if (length < 60 * 60 * 1000) {
				format = "HH:mm";
			} else if (length < 24 * 60 * 60 * 1000) {
				format = "HH:mm";
			} else if (length < 30 * 24 * 60 * 60 * 1000l) {
				format = "MM-dd";
			} else {
				format = "MM-yyyy";
			}

			// calc num ticks using the format string
			FontMetrics tickFm = getFontMetrics(getTickFont());
			// The width of the pattern text stands in as an estimate of how wide a formatted label
			// is.
			int tickWidth = tickFm.stringWidth(format);
			int availableWidth = graphArea.width;
			int widthPerTick = tickWidth + tickSpacing;
			// With a 30 px estimate, each tick needs 50 px; a 500 px plot gives 10, and the loop
			// draws 11 because it includes tick 0.
			int numberOfTicks = availableWidth / widthPerTick;
			double millisPerPixel = length / availableWidth;
			dateFormat.applyLocalizedPattern(format);

			// start pos
			long pixelPerMillis = graphArea.width / length;
			long timeLineY = origin_y - 5;
			long timeLineX = graphArea.x;
			g.drawLine((int)timeLineX, (int)timeLineY, graphArea.x + graphArea.width, (int)timeLineY);
			int tx = (int)timeLineX;
			// Label baselines sit above the tick marks, which rise tickHeight above the time line.
			int ty = (int)(timeLineY - tickHeight - (tickFm.getHeight()/4));

			g.setFont(getTickFont());
			OrderedMap tickMap = new OrderedMap();	// Long -> KeyValue (Date -> Label)	(time at pixel position)

			// build tick map based on evenly spaced pixel
			int lastLabelEndX = -1;
			// Tick n sits n×widthPerTick px from the left, its time is that offset times
			// millisPerPixel after the start, and its label is centred on it.
			for (int tick = 0; tick < numberOfTicks + 1; tick++) {
				long deltaPixel = (tick) * (widthPerTick);
				long deltaTime = (long) (deltaPixel * (millisPerPixel));
				long time = startTime + deltaTime;
				long tickX = deltaPixel;
				Date dt = new Date(time);
				String tickLabel = dateFormat.format(dt);
				int labelWidth = tickFm.stringWidth(tickLabel);
				tickMap.put(new Long((deltaPixel)), new KeyValue(dt, tickLabel));

				// draw label
				long lx = tx + deltaPixel;
				long labelx = (lx - labelWidth/2);
				g.drawString(tickLabel , (int)labelx, ty);

				// draw tick line
				long p1x = lx;
				long p1y = timeLineY - tickHeight;
				long p2x = p1x;
				long p2y = timeLineY;
				g.drawLine((int)p1x, (int)p1y, (int)p2x, (int)p2y);
				// Label left edge plus half its width, so this ends as the last tick's x.
				lastLabelEndX = (int) (labelx + labelWidth / 2);
			}

			// handle end tick
			int deltaAvailablePixel = graphArea.x + graphArea.width - lastLabelEndX;
			long deltaPixels = graphArea.width;
			long deltaMillis = (long) (deltaPixels * (millisPerPixel));

			String endStr = dateFormat.format(new Date(endTime));
			int strWidth = tickFm.stringWidth(endStr);
			if(deltaAvailablePixel - strWidth < 10) {
				// skip drawing string
			} else {
				int x = graphArea.x + graphArea.width;
				x -= strWidth / 2;
				g.drawString(endStr, x, ty);

				// draw tick line
				long p1x = graphArea.x + graphArea.width;
				long p1y = timeLineY - tickHeight;
				long p2x = p1x;
				long p2y = timeLineY;
				g.drawLine((int) p1x, (int) p1y, (int) p2x, (int) p2y);

			}

	}

	   /**
	    * Paints the current series in its own colour from the maps drawGraph just built: XY draws
	    * one vertical bar per sample, step area draws the run-and-rise pairs, and area draws the
	    * connecting lines.
	    */
	   protected void drawStepGraph(Graphics g, Rectangle graphArea, RandomGraphData graphData) {
			Graphics2D g2d = (Graphics2D)g;
			Color orgColor = g2d.getColor();
			int presentationStyle = graphData.getPresentationStyle();

         ColorData cd = graphData.getSeriesColor();
         Color seriesColor = GuiUtil.getColor(cd);
			g.setColor(seriesColor);
			if(presentationStyle == RandomGraphData.PRESENTATION_STYLE_XY) {
				for(int i = 0; i < pixelValueMap.size(); i ++) {
					KeyValue xValue = (KeyValue) pixelTimeMap.getValue(i);
					KeyValue yValue = (KeyValue) pixelValueMap.getValue(i);
					double x1 = ((Double)xValue.getValue()).doubleValue();
					double y1 = graphArea.y + graphArea.height;
					double x2 = x1;
					double y2 = y1 - ((Double)yValue.getValue()).doubleValue();

					Line2D line = new Line2D.Double(x1, y1, x2, y2);
					g2d.draw(line);
				}

			} else if(presentationStyle == RandomGraphData.PRESENTATION_STYLE_STEP_AREA) {
				for(int i = 0; i < pathMap.size(); i ++) {
					KeyValue kv = (KeyValue) pathMap.getValue(i);
					Line2D l1 = (Line2D)kv.key;
					Line2D l2 = (Line2D)kv.value;
					g2d.draw(l1);
					g2d.draw(l2);
				}
			} else if (presentationStyle == RandomGraphData.PRESENTATION_STYLE_AREA) {
				for(int i = 0; i < styleAreaMap.size(); i ++) {
					Line2D line = (Line2D) styleAreaMap.getValue(i);
					g2d.draw(line);
				}
			}
			g2d.setColor(orgColor);
	   }

	   // only x lable
		protected void drawAxisLabels(Graphics g, LayeredGraphViewerModel model) {
			Graphics2D g2 = (Graphics2D) g;
			Font orgFont = g2.getFont();
			Color orgColor = g2.getColor();

			String xAxisLabel = model.getXAxisLabel();

			FontMetrics xFm = getFontMetrics(getXAxisLabelFont());

			if (xAxisLabel != null) {
				int labelWidth = xFm.stringWidth(xAxisLabel);
				int x = origin_x - MARGIN - labelWidth;
				int y = origin_y;
				g2.setColor(SystemColor.black);
				g.drawString(xAxisLabel, x, y);
			}

			g2.setFont(orgFont);
			g2.setColor(orgColor);
	   }

	// nothing to draw -> use grids
	protected void drawAxisLines(Graphics g, LayeredGraphViewerModel model) {
	}

	protected void drawAxisTicks(Graphics g, LayeredGraphViewerModel model) {
	}



	/**
	 * Every node's label text is drawn in black.
	 */
	public Color getNodeForeground(HierarchicalCallPathObject pathObject) {
		return SystemColor.black;
	}


	/**
	 * Row i is entry i of stackBboxCache, and its path item is cast to the random-graph node type.
	 */
	public RandomGraphHCPObject getNodeForRowIndex(int rowIndex) {
		CallGraphSelectableObject so = (CallGraphSelectableObject) stackBboxCache.get(rowIndex);
		return (RandomGraphHCPObject) so.getPathItem();
	}
	public RandomGraphSeriesData getDataForRowIndex(int rowIndex) {
		CallGraphSelectableObject so = (CallGraphSelectableObject) stackBboxCache.get(rowIndex);
		RandomGraphHCPObject node = (RandomGraphHCPObject) so.getPathItem();
		return node.getNodeData();
	}



	/**
	 * Rebuilds nodeIconCache, which maps each expand icon's bounds to its row object, and draws
	 * each row's label, indented by the node's depth in the hierarchy.
	 */
	protected void drawLabels(Graphics g, LayeredGraphViewerModel model) {
		nodeIconCache.clear();
		Graphics2D g2 = (Graphics2D) g;
		Color orgColor = g2.getColor();
		Font orgFont = g2.getFont();

		double parentPerHierarchyIndent = getParentHierarchyIndent();

		// setup Font for labels
		g2.setFont(labelFont);
		FontMetrics fm = getFontMetrics(labelFont);
		FontMetrics bfm = getFontMetrics(labelFont.deriveFont(Font.BOLD));
		Stroke stroke = g2.getStroke();
		Color color = g2.getColor();
		Font font = g2.getFont();
		Font bFont = g2.getFont().deriveFont(Font.BOLD);
		int leftX = insets.left;

		for (int i = 0; i < stackBboxCache.size(); i++) {
			CallGraphSelectableObject so = (CallGraphSelectableObject) stackBboxCache.get(i);
			Shape shape = so.getShape();

			LabelInfo labelInfo = so.getTruncatedLabel();
			HierarchicalCallPathObject pathObj = (HierarchicalCallPathObject) so.getPathItem();

			// increase node x for based on hierarchy level
			int parentIndentCount = getParentHierarchyCount(pathObj);

			// The indent is the number of parents times the indent per level.
			double nodeIndent = parentIndentCount * parentPerHierarchyIndent;

			// draw icon for expandable childrens
			int childCount = pathObj.getChildCount();
			if (childCount > 0) {
				ImageIcon icon = null;
				boolean expanded = pathObj.isExpanded();

				if (expanded) {
					icon = EXPANDED_ICON;
				} else {
					icon = COLLAPSED_ICON;
				}
				double iconx = leftX + nodeIndent;
				// The text's middle is taken as a quarter line height above the baseline, and the
				// icon is centred on it.
				double labelCenter = labelInfo.y - (fm.getHeight() / 4.0);

				// center the icon vertically on the label
				double icony = labelCenter - icon.getIconHeight() / 2.0;
				g2.drawImage(icon.getImage(), (int) iconx, (int) icony, this);

				Rectangle nodeIconBbox = new Rectangle((int) iconx, (int) icony, icon.getIconWidth(), icon.getIconHeight());
				nodeIconCache.put(nodeIconBbox, so);
			}

			// draw label
			String labelToDraw = labelInfo.label;

			boolean selected = so.selected;
			boolean highlighted = so.highlighted;

			int type = pathObj.getType();
			boolean isDefaultShape = (type == CallPathObject.TYPE_NORMAL);

			// For nodes that are not normal, the selection shape is narrowed to the width of the
			// bold label.
			if (labelToDraw != null && isDefaultShape == false && shape instanceof Rectangle) {
				Rectangle currShape = (Rectangle) shape;
				int boldStrWidth = bfm.stringWidth(labelToDraw);
				Rectangle r = new Rectangle(currShape.x, currShape.y, boldStrWidth, currShape.height);
				shape = r;
			}

			if (labelToDraw != null) {
				// draw selections
				if (selected == false && highlighted == true) {
					g2.setPaint(getHighlightColor());
					g2.fill(shape);
					g2.setColor(color);
					g2.setFont(font);
				} else if (selected == true && highlighted == true) {
					Color tc = getSelectionBackground();
					g2.setPaint(tc);
					g2.fill(shape);
					g2.setPaint(getHighlightColor());
					g2.fill(shape);
					g2.setColor(color);
					g2.setFont(font.deriveFont(Font.BOLD));
				} else if (selected == true && highlighted == false) {
					g2.setColor(getSelectionBackground());
					g2.fill(shape);
					g2.setColor(SystemColor.white);
					g2.setFont(font);
				} else {
					if (isDefaultShape) {
						g2.setStroke(stroke);
						g2.setColor(color);
						g2.drawString(labelToDraw, labelInfo.x, labelInfo.y);
					}
				}

				// draw the label
				Font lastFont = g2.getFont();
				if (isDefaultShape == false) {
					g2.setFont(bFont);
				} else {
					g2.setFont(font);
				}

				// The text colour follows the node type, and normal or unknown types use
				// getNodeForeground.
				if (type == CallPathObject.TYPE_EXCEPTION) {
					g2.setColor(getExceptionColor());
					g2.drawString(labelToDraw, labelInfo.x, labelInfo.y);
				} else if (type == CallPathObject.TYPE_SUBTRANSACTION) {
					g2.setColor(getSubTransactionNodeColor());
					g2.drawString(labelToDraw, labelInfo.x, labelInfo.y);
				} else if (type == CallPathObject.TYPE_INCOMPLETE) {
					g2.setColor(getIncompleteTransactionNodeColor());
					g2.drawString(labelToDraw, labelInfo.x, labelInfo.y);
				} else {
					// DEFAULT shape or unknown shape
					g2.setStroke(stroke);
					g2.setFont(font);
					Color fgColor = getNodeForeground(pathObj);
					g2.setColor(fgColor);
					g2.drawString(labelToDraw, labelInfo.x, labelInfo.y);
				}

				g2.setFont(lastFont);
			}
		}
		// The graphics font and colour are put back to what they were before the labels were
		// drawn.
		g2.setFont(orgFont);
		g2.setColor(orgColor);
	}

   protected void drawPoints(Graphics g, LayeredGraphViewerModel model) {
   }


}
