/*
 * Holds the settings for one chart in the admin view. These include a type string matching one of
 * the CHART_TYPE constants, the title, axis labels and axis definitions, the pixel size, the
 * dataset, styling strings, per-series arrays, and index fields that start at -1. Apart from the
 * two constructors, every method is a plain getter or setter that stores or returns the value as
 * given. Nothing is validated, copied or derived here. Type, title and legend have no setters, so
 * only the five-argument constructor can give them values.
 */
package com.renvolin.admin;

import java.io.Serializable;
import java.util.Map;

public class ContentChart extends ContentViewElement implements Serializable
{
    /**
     * These are the values the type string can name, but nothing in this class checks the
     * constructor's type argument against them, so any string is kept.
     */
    public static final String CHART_TYPE_LINE = "line";
    public static final String CHART_TYPE_TIMESERIES = "timeseries";
    public static final String CHART_TYPE_HORIZONTAL_BAR = "horizontalbar";
    public static final String CHART_TYPE_VERTICAL_BAR = "verticalbar";
    public static final String CHART_TYPE_SCATTER_PLOT = "scatter";
    public static final String CHART_TYPE_PIE = "pie";
    public static final String CHART_TYPE_HISTOGRAM = "histogram";
    /**
     * Each -1 marks an index as unset. The violation, cautionary and extra-data index fields start
     * at these values, so a reader should check for -1 before using one as a position.
     */
    public static final int VIOLATION_LEVEL_UNDEF = -1;
    public static final int CAUTIONARY_LEVEL_UNDEF = -1;
    public static final int EXTRA_DATA_UNDEF = -1;
    /**
     * These are symbol names, but setSymbols and setSeriesSymbols store free text, so this class
     * does not enforce them.
     */
    public static final String SYMBOL_SQUARE = "square";
    public static final String SYMBOL_CIRCLE = "circle";
    public static final String SYMBOL_TRIANGLE = "triangle";
    public static final String SYMBOL_DIAMOND = "diamond";
    public static final String SYMBOL_RECTANGLE = "rectangle";
    public static final String SYMBOL_ELLIPSE = "ellipse";
    public static final String SYMBOL_TRIANGLE2 = "triangle2";
    public static final String SYMBOL_TRIANGLE3 = "triangle3";
    public static final String SYMBOL_TRIANGLE4 = "triangle4";
    public static final String SYMBOL_RECTANGLE2 = "rectangle2";
    /**
     * These are line style names, likewise unchecked by setLineStyles and setSeriesLineStyles.
     */
    public static final String LINESTYLE_SOLID = "solid";
    public static final String LINESTYLE_DASH = "dash";
    public static final String LINESTYLE_DASH2 = "dash2";
    /**
     * This class never reads or writes this key itself; it is only exposed as a shared constant.
     */
    public static final String CHART_SERIES_KEY = "$SeriesKey";
    private String _type;
    private String _title;
    private String _xLabel;
    private String _yLabel;
    /**
     * This holds the caller's dataset reference as is, so later changes to that set show through
     * getChartDataset.
     */
    private ChartMetadataSet _chartDataset;
    private int _width;
    private int _height;
    /**
     * Scale and range interval stay 0 until their setters run; no unit is given here.
     */
    private long _scale;
    private long _rangeInterval;

    private String _dataID;
    private String _legend;
    /**
     * The fields ending in 1 back the High accessors and those ending in 2 back the Low ones. For
     * example, setViolationLowIndex(3) writes _violationIndex2 and leaves _violationIndex1 at -1.
     */
    private int _violationIndex1 = VIOLATION_LEVEL_UNDEF;
    private int _cautionaryIndex1 = CAUTIONARY_LEVEL_UNDEF;
    private int _violationIndex2 = VIOLATION_LEVEL_UNDEF;
    private int _cautionaryIndex2 = CAUTIONARY_LEVEL_UNDEF;
    private int _extraDataIndex = EXTRA_DATA_UNDEF;
    private AxisDef _xAxis;
    private AxisDef _yAxis;
    private int _leftMargin;
    private int _barWidth;

    //Pie chart specific parameters
    private String _valuePosition;
    /**
     * Until set, the start angle is 0.0, and the value position and exploded slices are null.
     */
    private double _startAngle;
    private String _explodedSlices;

    /**
     * Both flags start false, so symbols and percentages are off until the matching setter is
     * called.
     */
    private boolean _showSymbols;
    private boolean _showPercent;
    /**
     * These single strings are kept separately from the series arrays further down; neither form
     * is derived from the other, and each must be set on its own.
     */
    private String _colors;
    private String _symbols;
    private String _lineStyles;

    /**
     * This is a raw Map stored by reference, so the key and value types depend on whoever calls
     * setMetadata.
     */
    private Map _metadataMap;
    private String _noDataMessage;
    /**
     * This is set only through setDataColumnCount and is 0 until then.
     */
    private int _nDataColumns;

    private String[] _seriesColors;
    private String[] _seriesSymbols;
    private String[] _seriesLineStyles;
 
    private String _groupID;

    /**
     * After this constructor, type, title and legend stay null for good, because no setter exists
     * for them.
     */
    public ContentChart()
    {
    }

    /**
     * The width and height given here can be changed later with setWidth and setHeight; the type,
     * title and legend cannot.
     */
    public ContentChart(String type, String title, int width, int height, String legend)
    {
        _type = type;
        _title = title;
        _width = width;
        _height = height;
        _legend = legend;
    }

    public String getGroupID() {
        return _groupID;
    }

    public void setGroupID(String groupID) {
        _groupID = groupID;
    }

    /**
     * The truncation getters and setters work on the protected fields declared at the end of the
     * class.
     */
    public int getLongStringTruncationType() {
        return longStringTruncationType;
    }

    public void setLongStringTruncationType(int longStringTruncationType) {
        this.longStringTruncationType = longStringTruncationType;
    }

    public int getDisplayCharacterLength() {
        return displayCharacterLength;
    }

    public void setDisplayCharacterLength(int displayCharacterLength) {
        this.displayCharacterLength = displayCharacterLength;
    }

    public void setChartDataset(ChartMetadataSet chartDataSet)
    {
        _chartDataset = chartDataSet;
    }

    public ChartMetadataSet getChartDataset()
    {
        return _chartDataset;
    }

    public void setWidth(int width)
    {
        _width = width;
    }

    public void setHeight(int height)
    {
        _height = height;
    }

    public void setDataColumnCount(int nDataColumns)
    {
        _nDataColumns = nDataColumns;
    }

    public int getWidth()
    {
        return _width;
    }

    public int getHeight()
    {
        return _height;
    }

    public int getDataColumnCount()
    {
        return _nDataColumns;
    }

    public void setScale(long scale)
    {
        _scale = scale;
    }

    public long getScale()
    {
        return _scale;
    }

    public void setRangeInterval(long rangeInterval)
    {
        _rangeInterval = rangeInterval;
    }

    public long getRangeInterval()
    {
        return _rangeInterval;
    }

    public String getType()
    {
        return _type;
    }

    public String getTitle()
    {
        return _title;
    }

    public void setXLabel(String xLabel)
    {
        _xLabel = xLabel;
    }

    public String getXLabel()
    {
        return _xLabel;
    }

    public void setYLabel(String yLabel)
    {
        _yLabel = yLabel;
    }

    public String getYLabel()
    {
        return _yLabel;
    }

    public String getLegend()
    {
        return _legend;
    }

    public int getViolationHighIndex()
    {
        return _violationIndex1;
    }

    public void setViolationHighIndex(int violationIndex)
    {
        _violationIndex1 = violationIndex;
    }

    public int getViolationLowIndex()
    {
        return _violationIndex2;
    }

    public void setViolationLowIndex(int violationIndex)
    {
        _violationIndex2 = violationIndex;
    }

    public int getCautionaryHighIndex()
    {
        return _cautionaryIndex1;
    }

    public void setCautionaryHighIndex(int cautionaryIndex)
    {
        _cautionaryIndex1 = cautionaryIndex;
    }

    public int getCautionaryLowIndex()
    {
        return _cautionaryIndex2;
    }

    public void setCautionaryLowIndex(int cautionaryIndex)
    {
        _cautionaryIndex2 = cautionaryIndex;
    }

    public int getExtraDataIndex()
    {
        return _extraDataIndex;
    }

    public void setExtraDataIndex(int extraDataIndex)
    {
        _extraDataIndex = extraDataIndex;
    }

    public void setXAxis(AxisDef xAxis)
    {
        _xAxis = xAxis;
    }

    public void setYAxis(AxisDef yAxis)
    {
        _yAxis = yAxis;
    }

    public void setLeftMargin(int leftMargin)
    {
        _leftMargin = leftMargin;
    }

    public void setValuePosition(String valuePosition)
    {
        _valuePosition = valuePosition;
    }

    public void setStartAngle(double startAngle)
    {
        _startAngle = startAngle;
    }

    public void setExplodedSlices(String explodedSlices)
    {
        _explodedSlices = explodedSlices;
    }

    public void setShowSymbols(boolean showSymbols)
    {
        _showSymbols = showSymbols;
    }

    public void setColors(String colors)
    {
        _colors = colors;
    }

    public void setSymbols(String symbols)
    {
        _symbols = symbols;
    }

    public void setLineStyles(String lineStyles)
    {
        _lineStyles = lineStyles;
    }

    public void setBarWidth(int barWidth)
    {
        _barWidth = barWidth;
    }

    public AxisDef getXAxis()
    {
        return _xAxis;
    }

    public AxisDef getYAxis()
    {
        return _yAxis;
    }

    public int getLeftMargin()
    {
        return _leftMargin;
    }

    public String getValuePosition()
    {
        return _valuePosition;
    }

    public double getStartAngle()
    {
        return _startAngle;
    }

    public String getExplodedSlices()
    {
        return _explodedSlices;
    }

    public boolean isShowSymbols()
    {
        return _showSymbols;
    }

    public String getColors()
    {
        return _colors;
    }

    public String getSymbols()
    {
        return _symbols;
    }

    public String getLineStyles()
    {
        return _lineStyles;
    }

    public int getBarWidth()
    {
        return _barWidth;
    }

    /**
     * This stores the caller's map itself, so changes made through either reference are seen by
     * both.
     */
    public void setMetadata(Map meta)
    {
        _metadataMap = meta;
    }

    public Map getMetadata()
    {
        return _metadataMap;
    }

    public void setShowPercent(boolean showPercent)
    {
        _showPercent = showPercent;
    }

    public boolean isShowPercent()
    {
        return _showPercent;
    }

    public String getNoDataMessage()
    {
        return _noDataMessage;
    }

    public void setNoDataMessage(String noDataMessage)
    {
        _noDataMessage = noDataMessage;
    }

    /**
     * This returns the internal array, so writing into the returned array changes the colors this
     * chart holds; the same holds for the other series arrays.
     */
    public String[] getSeriesColors()
    {
        return _seriesColors;
    }

    public void setSeriesColors(String[] seriesColors)
    {
        _seriesColors = seriesColors;
    }

    public String[] getSeriesLineStyles()
    {
        return _seriesLineStyles;
    }

    public void setSeriesLineStyles(String[] seriesLineStyles)
    {
        _seriesLineStyles = seriesLineStyles;
    }

    public String[] getSeriesSymbols()
    {
        return _seriesSymbols;
    }

    public void setSeriesSymbols(String[] seriesSymbols)
    {
        _seriesSymbols = seriesSymbols;
    }

    //Truncation Type-----------
    public static final int LEADING = 1;
    /**
     * LEADING (1), TRAILING (2) and NONE (3) name the truncation modes used by
     * longStringTruncationType.
     */
    public static final int TRAILING = 2;
    public static final int NONE = 3;
    /**
     * This starts at NONE. setLongStringTruncationType stores any int, so a value outside 1 to 3
     * is kept unchanged.
     */
    protected int longStringTruncationType = NONE;
    /**
     * This stays at -1 until setDisplayCharacterLength is called, so no length has been chosen by
     * default.
     */
    protected int displayCharacterLength = -1;
}
