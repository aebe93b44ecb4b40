/*
 * Holds the settings of one chart: title, query name, context key, size, legend, entry limit, sort
 * order, linked content view, no-data messages and group id from the constructor, plus many
 * optional display options set afterwards. A chart type is chosen by calling one of the type
 * setters, which also record the axis labels and, for some types, the series. buildMetadata must
 * run before getMetadata returns a map; it records the context key and the content view. Most
 * fields are plain values read back through getters.
 */
package com.renvolin.uiprovider;

import com.renvolin.admin.AxisDef;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContentChartDef extends ContentViewElementDef {    
    /**
     * Values a sort order may hold; the constructor stores its sortOrder argument as given and
     * does not check it against these.
     */
    public static final String SORT_ORDER_ASCENDING = "acsending";
    public static final String SORT_ORDER_DESCENDING = "descending";
    
    /**
     * Values a series setting may hold; setTimeSeries and setPie store their series argument as
     * given without checking it.
     */
    public static final String SERIES_KEYS = "keys";
    public static final String SERIES_COLUMNS = "columns";

    /**
     * Null until a type setter such as setLine or setPie is called; each such call overwrites it
     * with a fixed lower-case name.
     */
    protected String _type;
    protected String _title;
    protected String _queryName;
    protected String _contextKey;
    protected int    _width;
    protected int    _height;
    protected long   _scale;
    protected long   _interval;
    protected int    _maxEntries;
    protected String _sortOrder;
    protected String _contentView;
    
    protected String _xLabel;
    protected String _yLabel;

    protected String _series;
    protected String _legend;

    protected AxisDef _xAxis;
    protected AxisDef _yAxis;
    protected int _leftMargin;
    protected int _barWidth;
    protected String[] _columns;
    protected String[] _columnLabels;
    protected String _valuePosition;
    protected double _startAngle;
    protected String _explodedSlices;
    protected boolean _showSymbols;
    protected String _colors;
    protected String _symbols;
    protected String _lineStyles;
    /**
     * Null until buildMetadata runs; getMetadata returns this field directly.
     */
    protected Map _metadataMap;
    protected List _aggregationKeys;
    protected String _sloAbstractType;
    protected boolean _showPercent;
    /**
     * The three column lists are copied when set, so later changes to the caller's list do not
     * reach this object; the getters hand back the stored list itself.
     */
    protected List _dataColumn;
    protected List _keyColumn;        
    protected List _dataColumnPostfix;
    protected String _noDataMessage;  
    protected String _noDataMessage2;  
    protected List _legendOperationList;
    protected String _extraData;
    protected String _extraDataLabel;
    protected String _extraDataContextName;
    protected String _groupID;
    protected String _staticLegend;

    /**
     * Fields not covered here, such as the chart type, axes and column lists, keep their defaults
     * (null, 0 or false) until their setters are called.
     */
    public ContentChartDef(String title,
			   String queryName,
			   String contextKey, 
			   int width, 
			   int height,
			   String legend,
			   int maxEntries,  
			   String sortOrder,
			   String contentView,
			   String noDataMessage,
			   String noDataMessage2,
			   String groupID) {
	_title = title;
	_queryName = queryName;
	_contextKey = contextKey;
	_width = width;
	_height = height;
	_legend = legend;
	_maxEntries = maxEntries;
	_sortOrder = sortOrder;
	_contentView = contentView;
	_noDataMessage = noDataMessage;
        _noDataMessage2 = noDataMessage2;
        _groupID = groupID;
    }

    public String getGroupID(){
        return _groupID;
    }

    /**
      * Sets the static legend
      */
    public void setStaticLegend(String legend){
        _staticLegend = legend;
    }
    
    /**
      * Gets the static legend, or null if none is set
      */
    public String getStaticLegend(){
        return _staticLegend;
    }

    public void setScale(long scale) {
	_scale = scale;
    }
    
    public long getScale() {
	return _scale;
    }
    
    public void setRangeInterval(long interval) {
	_interval = interval;
    }

    public long getRangeInterval() {
	return _interval;
    }

    public String getTitle(){
	return _title;
    }

    public String getQueryName(){
	return _queryName;
    }

    public String getContextKey(){
	return _contextKey;
    }

    public int getWidth(){
	return _width; 
    } 

    public int getHeight(){
	return _height; 
    } 

    public String getLegend(){
	return _legend; 
    }

    public int getMaxEntries(){
	return _maxEntries; 
    } 

    public String getSortOrder(){
	return _sortOrder; 
    } 

    public String getContentView(){
	return _contentView; 
    }

    /**
     * Every type setter overwrites the type and both axis labels; only setTimeSeries and setPie
     * touch the series. Example: setPie(x, y, "keys") followed by setLine(x2, y2) leaves the type
     * "line" with the series still "keys".
     */
    public void setLine(String xLabel, String yLabel) {
	_type = "line";
	_xLabel = xLabel;
	_yLabel = yLabel;
    }

    /**
     * Records the series together with the type, as setPie does.
     */
    public void setTimeSeries(String xLabel, String yLabel, String series) {
	_type = "timeseries";
	_xLabel = xLabel;
	_yLabel = yLabel;
	_series = series;
    }

    public void setVerticalBar(String xLabel, String yLabel) {
	_type = "verticalbar";
	_xLabel = xLabel;
	_yLabel = yLabel;
    }

    public void setHorizontalBar(String xLabel, String yLabel) {
	_type = "horizontalbar";
	_xLabel = xLabel;
	_yLabel = yLabel;
    }

    public void setScatterPlot(String xLabel, String yLabel) {
	_type = "scatter";
	_xLabel = xLabel;
	_yLabel = yLabel;
    }

    public void setPie(String xLabel, String yLabel, String series) {
	_type = "pie";
	_xLabel = xLabel;
	_yLabel = yLabel;
	_series = series;
    }

    public void setHistogram(String xLabel, String yLabel) {
	_type = "histogram";
	_xLabel = xLabel;
	_yLabel = yLabel;
    }

    public void setXAxis(AxisDef axis) {
	_xAxis = axis;
    }

    public void setYAxis(AxisDef axis) {
	_yAxis = axis;
    }

    public void setLeftMargin(int margin) {
	_leftMargin = margin;
    }

    public void setValuePosition(String position) {
	_valuePosition = position;
    }

    public void setStartAngle(double angle) {
	_startAngle = angle;
    }

    public void setExplodedSlices(String slices) {
	_explodedSlices = slices;
    }

    public void setShowSymbols(boolean symbols) {
	_showSymbols = symbols;
    }

    public void setColors(String colors) {
	_colors = colors;
    }

    public void setSymbols(String symbols) {
	_symbols = symbols;
    }

    public void setLineStyles(String lineStyles) {
	_lineStyles = lineStyles;
    }

    public void setBarWidth(int width) {
	_barWidth = width;
    }

    public String getContentChartType() {
	return _type; 
    } 

    public String getXLabel() {
	return _xLabel; 
    } 

    public String getYLabel() {
	return _yLabel; 
    } 

    public String getSeries() {
	return _series; 
    } 

    public AxisDef getXAxis() {
	return _xAxis; 
    }

    public AxisDef getYAxis() {
	return _yAxis; 
    }

    public int getLeftMargin() {
	return _leftMargin; 
    }

    public String getValuePosition() {
	return _valuePosition; 
    }

    public double getStartAngle() {
	return _startAngle; 
    }

    public String getExplodedSlices() {
	return _explodedSlices; 
    }

    public boolean isShowSymbols() {
	return _showSymbols; 
    }

    public String getColors() {
	return _colors; 
    }

    public String getSymbols() {
	return _symbols; 
    }

    public String getLineStyles() {
	return _lineStyles; 
    }

    public int getBarWidth() {
	return _barWidth; 
    }

    public void buildMetadata() {
	_metadataMap = new HashMap();
	_metadataMap.put("$SeriesKey", _contextKey);
        if(_contentView != null){
            _metadataMap.put("@ContentView", _contentView);
        }
    }

    public Map getMetadata() {
	return _metadataMap;
    }

    public void setAggregationKeys(List keys) {
	_aggregationKeys = keys;
    }

    public List getAggregationKeys() {
	return _aggregationKeys;
    }

    public void setSLOAbstractType(String type) {
	_sloAbstractType = type;
    }

    public String getSLOAbstractType() {
	return _sloAbstractType;
    }

    public void setColumns(String[] columns) {
	_columns = columns;
    }

    public String[] getColumns() {
	return _columns;
    }

    public void setColumnLabels(String[] labels) {
	_columnLabels = labels;
    }

    public String[] getColumnLabels() {
	return _columnLabels;
    }

    public void setShowPercent(boolean percent) {
	_showPercent = percent;
    }

    public boolean isShowPercent() {
	return _showPercent;
    }

    public List getDataColumns() {
        return _dataColumn;
    }

    /**
     * Null clears the stored list; any other list is copied into a new ArrayList.
     */
    public void setDataColumns(List dataColumn) {
        if (dataColumn == null) {
            _dataColumn = null;
        } else {
            _dataColumn = new ArrayList(dataColumn);
        }
    }

    public List getDataColumnPostfixes() {
        return _dataColumnPostfix;
    }

    /**
     * Same copy-or-clear rule as setDataColumns.
     */
    public void setDataColumnPostfixes(List dataColumnPostfix) {
        if (dataColumnPostfix == null) {
            _dataColumnPostfix = null;
        } else {
            _dataColumnPostfix = new ArrayList(dataColumnPostfix);
        }
    }    

    public List getKeyColumns() {
        return _keyColumn;
    }

    /**
     * Same copy-or-clear rule as setDataColumns.
     */
    public void setKeyColumns(List keyColumn) {
        if (keyColumn == null) {
            _keyColumn = null;
        } else {
            _keyColumn = new ArrayList(keyColumn);
        }
    }

    public String getNoDataMessage(){
	return _noDataMessage;
    }

    public void setNoDataMessage(String noDataMessage) {
	_noDataMessage = noDataMessage;
    }

    public String getNoDataMessage2(){
	return _noDataMessage2;
    }

    public void setNoDataMessage2(String noDataMessage2) {
	_noDataMessage2 = noDataMessage2;
    }

    public List getLegendOperationList(){
	return _legendOperationList;
    }

    /**
     * Stores the given list itself, unlike the column list setters, so changes made through the
     * caller's reference show up here.
     */
    public void setLegendOperationList(List list) {
	_legendOperationList = list;
    }
    
    /**
     * The extra data, its label and its context name are three separate fields, each set and read
     * on its own and all null by default.
     */
    public String getExtraData() {
	return _extraData;
    }

    public void setExtraData(String extraData) {
	_extraData = extraData;
    }
    
    public String getExtraDataLabel() {
	return _extraDataLabel;
    }

    public void setExtraDataLabel(String label) {
	_extraDataLabel = label;
    }
    
    public String getExtraDataContextName() {
	return _extraDataContextName;
    }

    public void setExtraDataContextName(String name) {
	_extraDataContextName = name;
    }
    
}
