/*
 * Lays out a pie chart on top of the category chart view and turns each category value into one
 * slice with a connector line and a label. The axis, tick and grid hooks return null or zero.
 * createChartArea stores the pie rectangle in pie_area as a side effect, and createSeriesGraphic
 * reads that field, so the chart area must be created before the series graphic. Each label goes
 * on the left or right of the pie, following the slice's side, is truncated to the chart bounds,
 * and is hidden when it would overlap a label placed earlier.
 */
package com.renvolin.admin.client.customchart.view;

import com.renvolin.admin.ContentChart;
import com.renvolin.admin.KeyValue;
import com.renvolin.admin.OrderedMap;
import com.renvolin.admin.UiConstants;
import com.renvolin.admin.client.GuiUtil;
import com.renvolin.admin.client.customchart.CategoryChartDataSet;
import com.renvolin.admin.client.customchart.PieChartDataSet;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.geom.Arc2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class PieChartView extends CategoryChartView {
    /**
     * Space kept free around the pie for labels. createPieArea reads only left and top and mirrors
     * them by taking twice each offset off the width and height.
     */
    protected Insets         labelInsets                = new Insets(50,150,50,150);
    /**
     * Lower bound used when the area is too small for the insets: the pie's offset is capped so at
     * least this much width and height remain.
     */
    protected Dimension      minimumPieSize             = new Dimension(50,50);
    /**
     * When true, createPieArea squares the pie rectangle so the pie is a circle, not an ellipse.
     */
    protected boolean        circularShapeEnabled       = false;
    /**
     * Pie bounds in component pixels, set by createChartArea and read by createSeriesGraphic for
     * every slice and its center line.
     */
    protected Rectangle      pie_area;

    public PieChartView(ContentChart chartMetadata, PieChartDataSet dataSet) {
        super(chartMetadata, dataSet);
    }

    public boolean isCircularShapeEnbaled() {
        return circularShapeEnabled;
    }
    public void setCircularShapeEnabled(boolean circularShapeEnabled) {
        this.circularShapeEnabled = circularShapeEnabled;
    }

    /**
     * A pie has no axes, ticks or grid, so these overrides return null or zero in place of the
     * step calculator, ticks, tick widths and axis offset.
     */
    protected StepCalculator createYAxisStepCalculator() {
        return null;
    }
    protected Ticks createYAxisTicks() {
        return null;
    }
    protected Ticks createXAxisTicks() {
        return null;
    }
    protected int calculateYTicksMaxWidth() {
        return 0;
    }
    protected int calculateXTicksMaxWidth() {
        return 0;
    }
    protected int calculateYAxisLeftToChartAreaLeftWidth() {
        return 0;
    }
    /**
     * The chart area ends above the legend: the component height minus the bottom inset, the
     * legend height and one vertical gap.
     */
    protected int createChartAreaEndY() {
        int compHeight = getChartHeight();
        int vGap       = getVerticalGap();
        int chartHeightWithoutXAxisLabel = compHeight - (insets.bottom + legend_height + vGap);
        return chartHeightWithoutXAxisLabel;
    }
    /**
     * Relies on chart_area_end_y already holding its value, since the legend starts one vertical
     * gap below it.
     */
    protected int createLegendAreaStartY() {
        int vGap       = getVerticalGap();
        return chart_area_end_y + vGap;
    }
    protected List getOperationList(Object key) {
        return dataSet.getSeriesOperationList(key);
    }
    protected Map getSeriesContext(Object key) {
        return dataSet.getSeriesContext(key);
    }
    protected GridGraphic createHorizontalGridGraphic() {
        return null;
    }
    protected GridGraphic createVerticalGridGraphic() {
        return null;
    }
    protected GridImageGraphic createGridImageGraphic() {
        return null;
    }
    protected void initXTickGraphicItems() {
        ;
    }
    /**
     * Besides returning the chart area, this derives pie_area from it, which createSeriesGraphic
     * depends on.
     */
    protected Rectangle createChartArea() {
        int chartWidth  = chart_area_end_x - chart_area_start_x;
        int chartHeight = chart_area_end_y - chart_area_start_y;
        Rectangle ca    = new Rectangle(chart_area_start_x,
                                        chart_area_start_y,
                                        chartWidth,
                                        chartHeight);
        pie_area = createPieArea(ca);
        return ca;
    }
    /**
     * Offsets the pie by the label insets, capped so minimumPieSize remains, then limits the
     * longer side to twice the shorter and optionally squares it. Example with a 600x300 area at
     * (0,0): maxPieX is 275 and maxPieY is 125, so the offsets stay 150 and 50 and the pie is
     * 300x200 at (150,50). A ratio of 1.5 needs no shrink, and a circular pie becomes 200x200 at
     * (200,50).
     */
    protected Rectangle createPieArea(Rectangle chartArea) {
        int availableWidth  = chartArea.width;
        int availableHeight = chartArea.height;
        // Half the spare room beyond the minimum is the largest offset that still leaves the
        // minimum size; e.g. a 200-wide area gives maxPieX = x + 75 and a 50-wide pie.
        int dw   = availableWidth  - minimumPieSize.width;
        int dh   = availableHeight - minimumPieSize.height;
        int maxPieX = chartArea.x + dw/2;
        int maxPieY = chartArea.y + dh/2;
        int leftLabelSpace = labelInsets.left;
        int topLabelSpace  = labelInsets.top;
        int currPieX = chartArea.x + leftLabelSpace;
        int currPieY = chartArea.y + topLabelSpace;
        int pieX     = Math.min(currPieX, maxPieX);
        int pieY     = Math.min(currPieY, maxPieY);
        int spaceAbove = pieY - chartArea.y;
        int spaceLeft  = pieX - chartArea.x;
        int pieWidth   = chartArea.width  - 2*spaceLeft;
        int pieHeight  = chartArea.height - 2*spaceAbove;
        double widthHeightRatio = (double)pieWidth/(double)pieHeight;
        if(pieWidth < pieHeight) {
            widthHeightRatio=1.0d/widthHeightRatio;
        }
        // A longer side of more than twice the shorter is cut to exactly twice, and the origin
        // shifts by half the cut to stay centered; e.g. 500x200 at x=150 becomes 400x200 at x=200.
        if(widthHeightRatio > 2.0d) {
            if(pieWidth > pieHeight) {
                int newPieWidth = 2*pieHeight;
                int deltaShrink = pieWidth - newPieWidth;
                pieX += (deltaShrink/2);
                pieWidth = newPieWidth;
            } else {
                int newPieHeight = 2*pieWidth;
                int deltaShrink  = pieHeight - newPieHeight;
                pieY += (deltaShrink/2);
                pieHeight = newPieHeight;
            }
        }
        Rectangle pieArea = null;
        // Uses the shorter side for both dimensions and centers the square along the longer side.
        if(isCircularShapeEnbaled()) {
            int min = Math.min(pieWidth, pieHeight);
            if(pieWidth <= pieHeight) {
                int deltaHeight      = pieHeight - pieWidth;
                int deltaYShifting   = deltaHeight/2;
                pieArea = new Rectangle(pieX, pieY+deltaYShifting, min, min);
            } else {
                int deltaWidth      = pieWidth - pieHeight;
                int deltaXShifting  = deltaWidth/2;
                pieArea = new Rectangle(pieX + deltaXShifting, pieY, min, min);
            }
        } else {
            pieArea = new Rectangle(pieX, pieY, pieWidth, pieHeight);
        }
        return pieArea;
    }
    /**
     * A pie has a single series 0, so seriesIndex is used here as the category index.
     */
    protected String createLegendTooltipText(int seriesIndex) {
        CategoryChartDataSet dataSet = (CategoryChartDataSet)getDataSet();
        String pieNameLabel   = dataSet.getCategoryNameString(seriesIndex);
        Object pieValue       = dataSet.getCategoryValue(0, seriesIndex);
        String valueStr       = getString(pieValue, 2);
        return pieNameLabel + " ("+valueStr + ")";
    }
    /**
     * Builds one PieGraphicItem per category with a non-zero angle, in index order, laying the
     * slices clockwise. A first pass sums the values. A second pass turns each value into a
     * percentage and an angle, cuts the slice, finds where its connector leaves the pie, then
     * places and fits its label against the labels already placed. Each value must be a Number, or
     * the cast throws ClassCastException.
     */
    protected SeriesGraphic createSeriesGraphic() {
        PieChartDataSet dataSet = (PieChartDataSet)getDataSet();
        int catCount = dataSet.getCategoryCount();
        int seriesCount = 1;
        OrderedMap visualMap = new OrderedMap(); //(label, value) -> (percentage label, angle)
        double total = 0.0d;
        //category orders are index order
        for(int category=0;category<catCount;category++) {
            String catLabel = getLegendLabel(category);
            Object catValue = dataSet.getCategoryValue(0, category);
            KeyValue key    = new KeyValue(catLabel, catValue);
            KeyValue value  = new KeyValue(null, null);//null means calculate later
            visualMap.put(key, value);
            double aValue = ((Number)catValue).doubleValue();
            total += aValue;
        }
        // With a zero sum every percentage is 0, so every category is skipped at the zero-angle
        // check and no items are built.
        if(total == 0.0d) {
            total = 1.0d; //prevent divide by zero
        }
        FontMetrics pieFm        = getFontMetrics(getTickFont());
        int         labelHeight  = pieFm.getHeight();
        int         hGap         = getHorizontalGap();
        int         vGap         = getVerticalGap();
        int         extension    = 5;//enlarge the arc for the center line. the arc radius is increased by 'extension' pixels
        // The pie bounds grown by 5 pixels on every side, so the center line ends 5 pixels past
        // the rim.
        int         ext_piex     = pie_area.x - extension;
        int         ext_piey     = pie_area.y - extension;
        int         ext_pie_width  = pie_area.width+2*extension;
        int         ext_pie_height = pie_area.height+2*extension;

        List legendInternalItems = new ArrayList();
        Vector pieGraphicItems          = new Vector();
        double angle_per_unit_percent   = 3.6d; //360/100
        double  lastAngle      = 0.0d;
        for(int i=0;i<visualMap.size();i++) {
            /**
             * on first 'for' iteration, goes clockwise from 3 o'clock
             * on subsequent 'for' iteration goes from last
             */
            dataSet.getCategoryName(i);
            KeyValue key         = (KeyValue)visualMap.getKey(i);
            double  aValue       = ((Number)key.value).doubleValue();
            // Example: 25 out of a total of 100 gives 25 percent and 25 * 3.6 = 90 degrees.
            double percentValue  = (aValue/total)*100.0d;
            String valuePercentStr = getString(new Double(percentValue), 2);
            KeyValue value = (KeyValue)visualMap.getValue(i);
            value.key      = valuePercentStr;//store the percentage label
            double angle    = (percentValue*angle_per_unit_percent); //degree
            value.value     = new Double(angle); //store the angle size
            // A zero-angle category gets no slice or label, and lastAngle does not move.
            if(angle==0.0d) {
                continue;
            }
            String pieNameLabel = (String)key.key;
            String piePercentLabel = valuePercentStr;
            Color pieBg  = getColorForKey(i);
            Color borderColor = SystemColor.black;
            Color pieFg  = SystemColor.black;
            double startAngle  = lastAngle;
            double angleExtent = angle;
            // The summed floating-point angles may miss 360 exactly, so the final extent comes
            // from what remains, not from its own percentage.
            if(i==visualMap.size()-1) {
                angleExtent = 360.0d-startAngle;//the last pie closes the full circle
            }
            // Arc2D measures angles counter-clockwise from 3 o'clock, so negating both values
            // turns them clockwise. For example, a start of 90 with an extent of 90 covers 6 to 9
            // o'clock.
            Arc2D pie          = new Arc2D.Double(pie_area.x, pie_area.y, pie_area.width, pie_area.height, -startAngle, -angleExtent, Arc2D.PIE);//clockwise. -startAngle, -angleExtent
            Rectangle bound    = pie_area;
            double chartCx     = bound.getCenterX();
            double chartCy     = bound.getCenterY();
            double halfExtent  = angleExtent/2.0d;
            //This center line is the true label origin going out radially from the pie's center
            //This center line does not have translation. It is not translated to the label location yet
            Arc2D centerLineArc = new Arc2D.Double(ext_piex, ext_piey, ext_pie_width, ext_pie_height, -(startAngle+halfExtent), 0, Arc2D.PIE);
            PathIterator dummyPathIter = centerLineArc.getPathIterator(null);

            double maxDistanceFromChartCenter  = 0.0d;
            Point2D farthestPointFromCenter = null; //connector's ending point
            double [] coords = new double[6];
            Point2D.Double chartCenter = new Point2D.Double(chartCx, chartCy);
            // Keeps the path point farthest from the center, the rim point 5 pixels outside the
            // pie, as the end of the connector's radial part.
            while(dummyPathIter.isDone() == false) {
                dummyPathIter.currentSegment(coords);
                dummyPathIter.next();
                Point2D aPoint = new Point2D.Double(coords[0], coords[1]);
                double distanceFromCenter = chartCenter.distance(aPoint);
                if(distanceFromCenter>maxDistanceFromChartCenter) {
                    maxDistanceFromChartCenter = distanceFromCenter;
                    farthestPointFromCenter  = aPoint;
                }
            }
            // Build tooltip text
            String valueStr       = getString(key.value, 2);
            String tooltip = pieNameLabel + " ("+valueStr + ") " + "("+piePercentLabel+"%)";
            GraphicItem legendItem   = null;
            if(legend_graphic != null && legend_graphic.getLegendItems() != null) {
                Vector legends = legend_graphic.getLegendItems();
                GraphicItem gi = (GraphicItem)legends.get(i);
                legendItem = gi;
            }
            if(legendItem != null) {
                legendItem.setTooltipText(tooltip);//legend tooltip
            }
            // Build label from start.
            String pieDisplayLabel = pieNameLabel + " ("+piePercentLabel+"%)";
            // Fitting counts a gap on each side of the text. Once the label is fitted, the width
            // is recomputed from the shown text alone.
            int    labelWidth       = pieFm.stringWidth(pieDisplayLabel) + 2*hGap;
            Rectangle2D pieBbox = pie.getBounds2D();
            double pieCx    = pieBbox.getCenterX();
            Line2D line1       = new Line2D.Double(chartCenter, farthestPointFromCenter); //The connector starts from the center
            Line2D line2       = null;
            double labelx       = 0;
            int    dispLabelAvailableWidth = labelWidth;
            String truncatedLabel = pieDisplayLabel;
            double labely       = 0;
            // The side follows the slice's bounding-box center relative to the pie center.
            if(pieCx>chartCx) { //right side of chart
                line2    = new Line2D.Double(line1.getX2(), line1.getY2(), line1.getX2()+legendToLegendSpace, line1.getY2()); //the horizontal line continues to the right
                labelx    = line2.getX2() + hGap; // move right of the horizontal line
                int labelEndX = ((int)labelx)+labelWidth;
                // Example: labelx 500, a 120-pixel label and chart_area_end_x 580 give an end of
                // 620, so the text is cut to 580 - 500 - hGap pixels.
                if(labelEndX>chart_area_end_x) { //label exceeds right chart end area
                    dispLabelAvailableWidth = (int)(chart_area_end_x - labelx - hGap);
                    truncatedLabel = GuiUtil.truncateString(truncatedLabel, dispLabelAvailableWidth, pieFm, UiConstants.TRUNCATE_LEADING);
                }
            } else { //left side of chart
                line2    = new Line2D.Double(line1.getX2(), line1.getY2(), line1.getX2()-legendToLegendSpace, line1.getY2());
                labelx    = line2.getX2() - (labelWidth + hGap); // label appear on left side of the pie
                // If the left-side label would start before the chart, its start is pinned one gap
                // inside the chart and the text is cut to fit between there and the line end.
                if(labelx<chart_area_start_x) { //label exceeds left chart's start  area
                    dispLabelAvailableWidth = ((int)(line1.getX2()-legendToLegendSpace)) - chart_area_start_x - hGap;
                    labelx = chart_area_start_x + hGap; // start exactly at chart's label area
                    truncatedLabel = GuiUtil.truncateString(truncatedLabel, dispLabelAvailableWidth, pieFm, UiConstants.TRUNCATE_LEADING);
                }
            }
            pieDisplayLabel = truncatedLabel;
            labelWidth = pieFm.stringWidth(truncatedLabel); // width of the displayed label, without gaps
            labely       = line2.getY2() - labelHeight/2; //line2's start point y
            Rectangle dispLabelBound = new Rectangle((int)labelx, (int)labely, labelWidth, labelHeight);
            // Any intersection with an earlier label hides this one, so the lower index keeps its
            // label. Hidden items still join the list, and their bounds count against later
            // labels.
            Rectangle [] overlappedLabelBbox = getOverlappedLabelBboxIf(pieGraphicItems, dispLabelBound, pieDisplayLabel);
            boolean willDrawLabel = true;
            if(overlappedLabelBbox!=null && overlappedLabelBbox.length>0) {
                //Possible overlapped with previous label
                //The current label was not drawn due to overlapped
                willDrawLabel = false;
            }
            // The connector runs from the pie center along the middle angle, then horizontally
            // toward the label.
            GeneralPath connector = new GeneralPath();
            connector.append(line1, true);
            connector.append(line2, true);
            PieGraphicItem aPieItem = new PieGraphicItem(pie,
                                                         connector,
                                                         pieBg,
                                                         borderColor,
                                                         pieFg,
                                                         pieDisplayLabel,
                                                         dispLabelBound,
                                                         pieFm,
                                                         hGap,
                                                         is3D,
                                                         willDrawLabel,
                                                         centerLineArc, tooltip);
            pieGraphicItems.add(aPieItem);
            lastAngle = startAngle + angleExtent;
        }
        return new SeriesGraphic(pieGraphicItems);
    }
    /**
     * Compares by reference, not equals, so an equal but distinct Rectangle is not found; a null
     * list counts as empty.
     */
    protected boolean isUsedBbox(Rectangle bbox, ArrayList usedBboxes) {
        for(int i=0;usedBboxes!=null && i<usedBboxes.size();i++) {
            Rectangle abox = (Rectangle)usedBboxes.get(i);
            if(bbox==abox) {
                return true;
            }
        }
        return false;
    }
    /**
     * Returns the label bounds of earlier items that intersect the candidate bounds; the array is
     * empty, not null, when nothing overlaps.
     */
    protected Rectangle [] getOverlappedLabelBboxIf(Vector pieGraphicItems, Rectangle currLabelBbox, String currLabel) {
        ArrayList bboxes = new ArrayList();
        for(int i=0;i<pieGraphicItems.size();i++) {
            PieGraphicItem aItem            = (PieGraphicItem)pieGraphicItems.get(i);
            Rectangle      aItemLabelBbox   = aItem.getDispLabelBound();
            boolean intersects              = currLabelBbox.intersects(aItemLabelBbox);
            if(intersects) {
                bboxes.add(aItemLabelBbox);
            }
        }
        Rectangle [] boxes = new Rectangle[bboxes.size()];
        for(int i=0;i<bboxes.size();i++) {
            boxes[i] = (Rectangle)bboxes.get(i);
        }
        return boxes;
    }
}
