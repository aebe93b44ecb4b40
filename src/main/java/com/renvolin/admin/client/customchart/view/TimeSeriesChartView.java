package com.renvolin.admin.client.customchart.view;

import com.renvolin.admin.ContentChart;
import com.renvolin.admin.client.customchart.TimeSeriesChartDataSet;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * This class represents a time series chart.
 * 
 */

public class TimeSeriesChartView extends XYChartView {
    /**
     * Tooltip pattern with millisecond precision, independent of the axis step; SimpleDateFormat
     * is not thread-safe, so this shared instance suits single-threaded painting only.
     */
    protected String tooltipXValueFormatString = "MMM dd yyyy HH:mm:ss:SSS";
    protected Format tooltipXValueFormatter = new SimpleDateFormat(tooltipXValueFormatString);

    /**
     * Constructs a <code>TimeSeriesChartView</code> with the specified
     * <code>DataSet</code>.
     * 
     * @param dataSet
     *            the <code>TimeSeriesChartDataSet</code> for this view.
     */
    public TimeSeriesChartView(ContentChart chartMetadata, TimeSeriesChartDataSet dataSet) {
        // The superclass builds insets first; only the right inset is replaced and top, left and
        // bottom are kept.
        super(chartMetadata, dataSet);
        // Allocate some more space on the right (20 pixels);
        insets = new Insets(insets.top, insets.left, insets.bottom, 20);
    }

    /**
     * Creates a step calculator for the x axis of the chart.
     * 
     * @return a step calculator for the x axis of the chart.
     */
    @Override
    protected StepCalculator createXAxisStepCalculator() {
        // The x values are epoch milliseconds, so the time calculator picks date-based steps and
        // formats from the min/max range.
        return new TimeSeriesStepCalculator(min_x_value, max_x_value);
    }

    /**
     * Creates a step calculator for the y axis of the chart.
     * 
     * @return a step calculator for the y axis of the chart.
     */
    @Override
    protected StepCalculator createYAxisStepCalculator() {
        // Use XYStepCalculator for the y axis since we do not have any
        // information on the y values
        return new XYStepCalculator(min_y_value, max_y_value);
    }

    /**
     * Calculates and returns the maximum width of x tick labels.
     * 
     * @return the maximum width of x tick labels.
     */
    @Override
    protected int calculateXTicksMaxWidth() {
        // The format pattern itself stands in for the widest label; for example "HH:mm" is
        // measured as five characters, roughly the width of "13:45".
        TimeSeriesStepCalculator stepCalc = (TimeSeriesStepCalculator) x_axis_step_calculator;
        String format = stepCalc.getFormatString();
        Font tickFont = getTickFont();
        FontMetrics tickFm = getFontMetrics(tickFont);
        return tickFm.stringWidth(format);
    }

    /**
     * Returns the date format string of the x axis step calculator, which
     * stands in for the widest x tick label.
     * 
     * @return the date format string of the x axis ticks.
     */
    @Override
    protected String createXTicksMaxWidthString() {
        // Must stay in step with calculateXTicksMaxWidth, which measures this same string.
        TimeSeriesStepCalculator stepCalc = (TimeSeriesStepCalculator) x_axis_step_calculator;
        return stepCalc.getFormatString();
    }

    /**
     * Creates a formatter for the x axis.
     * 
     * @return a date formatter for the x axis.
     */
    @Override
    protected Format createXAxisFormatter() {
        // Use the format string of the step calculator for formatter
        TimeSeriesStepCalculator stepCalc = (TimeSeriesStepCalculator) x_axis_step_calculator;
        // Get the format and create Date format
        String format = stepCalc.getFormatString();
        // The axis formatter uses the minor step pattern; major labels at the ends use their own
        // formatter in createXAxisTicks.
        return new SimpleDateFormat(format);
    }

    /**
     * Returns a formatted tick label for the given x tick value. The tick
     * label is a date string.
     * 
     * @param value
     *            the x tick value being formatted
     * @return a formatted tick label for the given x tick value.
     */
    @Override
    protected String getFormattedXTickLabel(double value) {
        // Fractional milliseconds are truncated toward zero before formatting.
        long timeValue = (long) value;
        Date dateValue = new Date(timeValue);
        return x_axis_tick_formatter.format(dateValue);
    }

    /**
     * Creates and returns the y value where the chart area ends.
     * 
     * @return the y value where the chart area ends.
     */
    @Override
    protected int createChartAreaEndY() {
        // Get the height of the component
        int compHeight = getChartHeight();

        // get the fonts and font metrics
        FontMetrics axisFm = getFontMetrics(getAxisLabelFont());
        int axisLabelHeight = axisFm.getHeight();
        // With no x axis label, no space is reserved for it.
        if (getXAxisLabel() == null) {
            axisLabelHeight = 0;
        }

        FontMetrics tickLabelFm = getFontMetrics(getTickFont());
        int axisTickLabelHeight = tickLabelFm.getHeight();

        int vGap = getVerticalGap();

        // draw x axis label spaced out below the tick labels which are two
        // lines
        // The chart area end is the top of these labels: top = height of the
        // component -
        // bottom inset - legend height - vertical gap - axis label height -
        // two
        // lines (vertical gap + axis tick label height).
        int chartHeightWithoutXAxisLabel = compHeight - (insets.bottom + legend_height + vGap
            + axisLabelHeight + 2 * (vGap + axisTickLabelHeight) + vGap + tickLength);
        return chartHeightWithoutXAxisLabel;
    }

    /**
     * Creates and returns the y value where the legend area starts.
     * 
     * @return the y value where the legend area starts.
     */
    @Override
    protected int createLegendAreaStartY() {
        // draw the legend below the tick label
        // get the fonts and font metrics
        int vGap = getVerticalGap();
        FontMetrics tickFm = getFontMetrics(getTickFont());
        FontMetrics xAxisFm = getFontMetrics(getAxisLabelFont());

        int xAxisLabelHeight = 0;
        if (getXAxisLabel() != null) {
            xAxisLabelHeight = xAxisFm.getHeight();
        }

        // legend_sy = chart_area_end_y + length of the tick if the ticks extend
        // below the axis. + 1 special tick label height (For date string, this
        // is about 2 double labels) + xAxisLabelHeight, if any + heightGap; if
        // any
        int legend_sy = chart_area_end_y
            + (tickLength + 2 * (vGap + tickFm.getHeight()) + vGap + xAxisLabelHeight + vGap);
        return legend_sy;

    }

    /**
     * Creates and returns the ticks for x axis.
     */
    @Override
    protected Ticks createXAxisTicks() {
        // The minor ticks come from the superclass; the min, max and duration labels are appended
        // after them.
        Ticks ticks = super.createXAxisTicks();
        TimeSeriesStepCalculator stepCalc = (TimeSeriesStepCalculator) x_axis_step_calculator;
        String majorTickFormat = stepCalc.getMajorFormatString();
        String minorTickFormat = stepCalc.getFormatString();
        SimpleDateFormat majorTickFormatter = new SimpleDateFormat(majorTickFormat);

        Color tickFg = SystemColor.black;
        Color tickBg = SystemColor.white;

        FontMetrics tickFm = getFontMetrics(getTickFont());
        double tickHeight = tickFm.getHeight();
        double vGap = getVerticalGap();

        // Add the ticks for min and max values

        // The y coordinates for min and max value ticks are same. The tick
        // label y is (chart bottom + tick length + vertical gap + tick label
        // height + vertical gap)

        // Now add the min x label
        // format the label
        Date minXDate = new Date((long) min_x_value);
        String tick1 = majorTickFormatter.format(minXDate);
        double tw1 = tickFm.stringWidth(tick1);
        double x1 = chart_area.x;
        // Second label line: one tick label height plus gap below the minor tick labels.
        double y1 = chart_area.y + chart_area.height + tickLength + vGap + tickHeight + vGap;
        Rectangle tick1Bbox = new Rectangle((int) x1, (int) y1, (int) tw1, (int) tickHeight);
        // The min label sits at pixel offset 0, the left edge of the chart area.
        Double pixelValue = new Double(0);
        Double actualValue = new Double(min_x_value);
        TickGraphic mtg1 = new TickGraphic(tick1, tick1Bbox, actualValue, pixelValue, tickFm,
            tickFg, tickBg, TickGraphic.LEFT);

        // Now add the max x label
        // format the label
        Date maxXDate = new Date((long) max_x_value);
        String tick2 = majorTickFormatter.format(maxXDate);
        double tw2 = tickFm.stringWidth(tick2);
        // Right-aligned so the max label ends at the chart's right edge; the 20 pixel right inset
        // leaves room.
        double x2 = chart_area.x + chart_area.width - tw2;
        double y2 = y1;
        Rectangle tick2Bbox = new Rectangle((int) x2, (int) y2, (int) tw2, (int) tickHeight);
        Double pix2 = new Double(chart_area.width);
        Double actual2 = new Double(max_x_value);
        TickGraphic mtg2 = new TickGraphic(tick2, tick2Bbox, actual2, pix2, tickFm, tickFg, tickBg,
            TickGraphic.RIGHT);

        // Now add the duration string, centered between the min and max labels

        String durationString = getDurationString();
        String infoString = durationString + " (" + minorTickFormat + ")";
        int infoWidth = tickFm.stringWidth(infoString);
        // Centered; if the text is wider than the chart area infoX falls left of chart_area.x and
        // may overlap the min label.
        int infoX = chart_area.x + (chart_area.width - infoWidth) / 2;
        int infoY = (int) y1;
        Rectangle infoBbox = new Rectangle(infoX, infoY, infoWidth, (int) tickHeight);
        TickGraphic infoTg = new TickGraphic(infoString, infoBbox, new Double(0), new Double(0),
            tickFm, tickFg, tickBg, TickGraphic.CENTER);

        ticks.getTicks().add(mtg1);
        ticks.getTicks().add(mtg2);
        ticks.getTicks().add(infoTg);
        return ticks;
    }

    /**
     * This method returns a human readable string representing the time
     * difference in milliseconds between the max and min x values.
     * 
     * @return a human readable string representing the time difference in
     *         milliseconds.
     */
    protected String getDurationString() {
        // Fractional milliseconds are dropped. Months are 30 days and years 365 days, so for
        // example 400 days shows as "1 year, 1 month, 5 days".
        long duration = (long) (max_x_value - min_x_value);
        int years = (int) (duration / TimeSeriesStepCalculator.YEAR);
        long remainder = duration - years * TimeSeriesStepCalculator.YEAR;
        int months = (int) (remainder / TimeSeriesStepCalculator.MONTH);
        remainder -= (months * TimeSeriesStepCalculator.MONTH);
        int days = (int) (remainder / TimeSeriesStepCalculator.DAY);
        remainder -= (days * TimeSeriesStepCalculator.DAY);
        int hours = (int) (remainder / TimeSeriesStepCalculator.HOUR);
        remainder -= (hours * TimeSeriesStepCalculator.HOUR);
        int minutes = (int) (remainder / TimeSeriesStepCalculator.MINUTE);
        remainder -= (minutes * TimeSeriesStepCalculator.MINUTE);
        int seconds = (int) (remainder / TimeSeriesStepCalculator.SECOND);
        int millis = (int) (remainder - seconds * TimeSeriesStepCalculator.SECOND);

        // Zero components are skipped and the rest are separated by ", ".
        StringBuffer s = new StringBuffer();
        if (years > 0) {
            s = s.append(String.valueOf(years));
            s.append(" " + TimeSeriesStepCalculator.YEARS_STRING);
        }

        if (months > 0) {
            if (s.length() > 0) {
                s.append(", ");
            }
            s.append(String.valueOf(months));
            s.append(" " + TimeSeriesStepCalculator.MONTHS_STRING);
        }

        if (days > 0) {
            if (s.length() > 0) {
                s.append(", ");
            }

            s.append(String.valueOf(days));
            s.append(" " + TimeSeriesStepCalculator.DAYS_STRING);
        }

        if (hours > 0) {
            if (s.length() > 0) {
                s.append(", ");
            }

            s.append(String.valueOf(hours));
            s.append(" " + TimeSeriesStepCalculator.HOURS_STRING);
        }

        if (minutes > 0) {
            if (s.length() > 0) {
                s.append(", ");
            }

            s.append(String.valueOf(minutes));
            s.append(" " + TimeSeriesStepCalculator.MINUTES_STRING);
        }

        if (seconds > 0) {
            if (s.length() > 0) {
                s.append(", ");
            }

            s.append(String.valueOf(seconds));
            s.append(" " + TimeSeriesStepCalculator.SECONDS_STRING);
        }

        if (millis > 0) {
            if (s.length() > 0) {
                s.append(", ");
            }

            s.append(String.valueOf(millis));
            s.append(" " + TimeSeriesStepCalculator.MILLISECONDS_STRING);
        }

        // A zero duration (min equals max) yields "()".
        return "(" + s + ")";
    }

    /**
     * Creates and returns a string for the x axis data point.
     * 
     * @param xValue
     *            the x axis data point.
     * @param precision
     *            the precision of the value. Parameter is meaningless for time
     *            series chart.
     */
    @Override
    protected String createXValueString(Object xValue, int precision) {
        // Non-numeric x values, including null, give an empty string instead of throwing.
        if (xValue instanceof Number) {
            double time = ((Number) xValue).doubleValue();
            Date date = new Date((long) time);
            return tooltipXValueFormatter.format(date);
        } else {
            return "";
        }
    }

}
