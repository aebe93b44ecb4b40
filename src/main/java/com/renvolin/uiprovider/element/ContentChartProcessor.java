/*
 * Builds a ContentChart from a chart definition and the result of its query, giving the UI a
 * dataset it can draw. createElement picks a query from either the form plugin or the UI metadata,
 * runs it, and hands the ResultData to populateChartData. populateChartData copies the layout
 * settings through createContentChart and then branches on the chart type string. Scatter and line
 * charts become XY point sets. Timeseries charts become per-slot value arrays with optional SLO
 * threshold and extra-data lines. Bar and histogram charts become category sets, and pie charts
 * become a single slice array. Every branch that succeeds ends by attaching the dataset, the
 * definition's operation list and the view context to the chart. The timeseries scaling and the
 * bar and pie sorts are called on the passed ResultData itself.
 */
package com.renvolin.uiprovider.element;

import com.renvolin.admin.AxisDef;
import com.renvolin.admin.ChartMetadataSet;
import com.renvolin.admin.ContentChart;
import com.renvolin.admin.ContentViewElement;
import com.renvolin.admin.MetricUnit;
import com.renvolin.admin.ViewContext;
import com.renvolin.analytics.StringArrayKey;
import com.renvolin.dataprovider.Cell;
import com.renvolin.dataprovider.ColumnDescriptor;
import com.renvolin.dataprovider.QueryTimeContext;
import com.renvolin.dataprovider.ResultData;
import com.renvolin.model.meta.MetaClass;
import com.renvolin.slo.SLOMetaData;
import com.renvolin.uiprovider.AbstractQueryDef;
import com.renvolin.uiprovider.BaseFormPlugin;
import com.renvolin.uiprovider.ChartUtil;
import com.renvolin.uiprovider.ContentCellDef;
import com.renvolin.uiprovider.ContentChartDef;
import com.renvolin.uiprovider.ContentViewElementDef;
import com.renvolin.uiprovider.CustomQuery;
import com.renvolin.uiprovider.GenericQuery;
import com.renvolin.uiprovider.Query;
import com.renvolin.uiprovider.QueryDef;
import com.renvolin.uiprovider.ResultDataHelper;
import com.renvolin.uiprovider.UIMetadata;
import com.renvolin.uiprovider.UIProviderManager;
import com.renvolin.uiprovider.UnitManager;
import com.renvolin.util.Debug;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Process ContentChartDef to build ContentChart.
 */
public class ContentChartProcessor extends AbstractElementProcessor {

    /**
     * Tag passed to every Log and Debug call in this class so that its messages can be told apart.
     */
    private static final String LOG_TAG = "ContentChartProcessor";
    /**
     * Label given to the last pie slice when maxEntries cuts the keyed slice list; that slice then
     * holds the summed values of every row from its own position onward.
     */
    protected static final String DEFAULT_OTHER_CATEGORY = "Other";
    /**
     * Read once per instance from the property file, defaulting to false. When true, timeseries
     * charts without analyses rescale each column whose meta class aggregates by "sum", and they
     * do so before any value is read.
     */
    protected boolean _scaleGraphData = PropertyFile.getBoolean(
            "UIProvider.ScaleGraphData", false);

    /**
     * Creates ContentViewElement based on ContentChartDef content.
     *
     * @param manager preconfigured UIProviderManager.
     * @param contentViewName The name of the ContentViewDef.
     * @param contentCellDef The specification for the ContentCell that encloses.
     * @param viewElementDef The specification of the ViewElement that
     * encloses.
     * @param viewContext The view context.
     * @param basePlugin The plugin provides user defined api for querying.
     * @return ContentViewElement that represent chart.
     */
    public ContentViewElement createElement(UIProviderManager manager,
            String contentViewName, ContentCellDef contentCellDef,
            ContentViewElementDef viewElementDef, ViewContext viewContext,
            BaseFormPlugin basePlugin) {

        // The cast requires the element definition to be a ContentChartDef; any other subtype
        // throws ClassCastException. A plugin may hand back a rewritten definition, and from then
        // on that returned definition, not the original, supplies the query name and drives every
        // later step.
        ContentChartDef chartDef = (ContentChartDef) viewElementDef;
        if (basePlugin != null)
            chartDef = basePlugin.processChart(contentCellDef, chartDef);
        // With a plugin, the plugin alone resolves the query name. Without one, the UI metadata
        // builds the query and also receives the view's time context and context map, which the
        // plugin path does not pass on.
        Query query = null;
        if (basePlugin != null) {
            query = basePlugin.createQueryInstance(chartDef.getQueryName());
        } else {
            query = manager.getUIMetaData().createQueryInstance(
                    chartDef.getQueryName(),
                    viewContext.getTimeContext(),
                    viewContext.getContextMap());
        }
        if (query != null) {
            // keyIDs starts empty and is handed to whichever executor runs, together with a null
            // second argument; nothing in this method reads it afterwards.
            List keyIDs = new ArrayList();
            List analyses = null;
            boolean hasAnalysis = false;
            ResultData resultData = null;

            // Only a GenericQuery can report analyses. When its QueryDef lists at least one,
            // hasAnalysis becomes true, and populateChartData then leaves every data unit null, so
            // no unit conversion, unit label or sum scaling happens. A CustomQuery always runs
            // with hasAnalysis false. The cast of getQueryDef to QueryDef expects a GenericQuery
            // to carry that subtype.
            if (query instanceof GenericQuery) {
                resultData = ((GenericQuery) query).executeMetricQuery(keyIDs, null);
                analyses = ((QueryDef) query.getQueryDef()).getAnalyses();
                hasAnalysis = (analyses != null && analyses.size() > 0);

            } else if (query instanceof CustomQuery) {
                resultData = ((CustomQuery) query).executeCustomQuery(keyIDs, null);
            }

            // A query that is neither generic nor custom never runs, so resultData stays null.
            // Like a query that returned nothing, this yields no chart at all rather than an empty
            // one.
            if (resultData == null) {
                return null;
            }

            // sloBased is always true from this entry point, so timeseries charts look up
            // violation and cautionary thresholds. The chart id is set after the shared ChartUtil
            // properties have been applied.
            ContentChart chart = populateChartData(
                    manager, viewContext, chartDef, resultData,
                    query.getQueryDef(), hasAnalysis, true);
            ChartUtil.setChartProperties(chart);
            chart.setId(chartDef.getId());
            return chart;

        } else {
            // A query name that resolves to no query is logged together with the view name and
            // produces no element.
            Log.err.msg(LOG_TAG,
                    "No query defined for chart for ContentViewDef name:" +
                    contentViewName);
            return null;
        }
    }

    /**
     * Copies the definition's presentation settings into a fresh chart, resolving the title and
     * legend through UIMetadata.getString. No result data is touched here, so populateChartData
     * can call this before it knows whether there is anything to plot.
     */
    protected ContentChart createContentChart(ContentChartDef chartDef) {
        ContentChart chart = new ContentChart(
                chartDef.getContentChartType(),
                UIMetadata.getString(chartDef.getTitle()),
                chartDef.getWidth(),
                chartDef.getHeight(),
                UIMetadata.getString(chartDef.getLegend()));
        chart.setScale(chartDef.getScale());
        chart.setRangeInterval(chartDef.getRangeInterval());
        chart.setXAxis(chartDef.getXAxis());
        chart.setYAxis(chartDef.getYAxis());
        chart.setLeftMargin(chartDef.getLeftMargin());
        chart.setBarWidth(chartDef.getBarWidth());
        chart.setValuePosition(chartDef.getValuePosition());
        chart.setStartAngle(chartDef.getStartAngle());
        chart.setExplodedSlices(chartDef.getExplodedSlices());
        chart.setShowSymbols(chartDef.isShowSymbols());
        chart.setColors(chartDef.getColors());
        chart.setSymbols(chartDef.getSymbols());
        chart.setLineStyles(chartDef.getLineStyles());
        chart.setShowPercent(chartDef.isShowPercent());
        chart.setMetadata(chartDef.getMetadata());
        chart.setGroupID(chartDef.getGroupID());
        return chart;
    }

    /**
     * Fills the chart's dataset from resultData according to the definition's chart type. It
     * returns the chart, a chart carrying only a no-data message, or null. Null comes back when
     * the type is unknown, a unit conversion fails, the first timeseries data column is missing or
     * suppressed, or a pie sums to zero. Malformed axis or column configuration throws
     * IllegalStateException instead. hasAnalysis switches off all unit handling, and sloBased
     * decides whether SLO thresholds are queried.
     */
    protected ContentChart populateChartData(
            UIProviderManager manager,
            ViewContext viewContext,
            ContentChartDef chartDef,
            ResultData resultData,
            AbstractQueryDef queryDef,
            boolean hasAnalysis,
            boolean sloBased) {

        // The query time context is read only by the timeseries branch, which uses it to size the
        // time slots.
        QueryTimeContext timeContext = resultData.getQueryTimeContext();
        String[] keyNames = resultData.getKeyColumnNames();
        String[] dataColumnNames = resultData.getColumnNames();
        // dataUnits has one slot per data column, filled from the column metadata as MetricUnit,
        // and it stays all null when analyses are present. Only dataUnits[0] is read later, so the
        // first data column's unit decides the conversion applied to every series of a timeseries
        // or bar chart.
        MetricUnit[] dataUnits = new MetricUnit[dataColumnNames.length];
        if (!hasAnalysis) {
            for (int i = 0; i < dataColumnNames.length; i++) {
                String columnName = dataColumnNames[i];
                dataUnits[i] = (MetricUnit) resultData.getColumnMetadata(
                        columnName);
            }
        }

        ColumnDescriptor cd = queryDef.getColumnDescriptor();
        // The chart is built before the empty-result checks so that a chart carrying only a
        // no-data message can be returned.
        ContentChart chart = createContentChart(chartDef);

        if (resultData == null) {
            if (chartDef.getNoDataMessage() != null) {
                chart.setNoDataMessage(UIMetadata.getString(chartDef.getNoDataMessage()));
            }
            return chart;
        }

        // An empty result still yields a chart, just one with a message. The second no-data
        // message is chosen when the ResultData reports that its inserted aggregate rows were
        // removed; otherwise the first is used.
        if (resultData.rowCount() == 0) {
            if (resultData.isAggregateInsertedRowsRemoved()) {
                chart.setNoDataMessage(
                        UIMetadata.getString(chartDef.getNoDataMessage2()));
            } else {
                chart.setNoDataMessage(
                        UIMetadata.getString(chartDef.getNoDataMessage()));
            }
            return chart;
        }

        ChartMetadataSet metadataSet = new ChartMetadataSet();
        // Chart types are compared by exact, case-sensitive equals on this string, so the
        // definition must supply a non-null type.
        String chartType = chartDef.getContentChartType();

        // Scatter and line charts plot raw x/y pairs. Each axis's data source may name either a
        // key column or a data column. Key columns are searched first, and a data-column index is
        // looked up only when that search fails, so a name present in both lists always resolves
        // to the key.
        if (chartType.equals("scatter") ||
                chartType.equals("line")) {

            AxisDef xAxis = chartDef.getXAxis();
            AxisDef yAxis = chartDef.getYAxis();
            if (xAxis == null || yAxis == null) {
                throw new IllegalStateException("xAxis and yAxis are required for scatter" +
                        " plot chart. QueryName: " + chartDef.getQueryName());
            }

            String xDataSrc = xAxis.getDataSource();
            String yDataSrc = yAxis.getDataSource();
            if (xDataSrc == null || yDataSrc == null) {
                throw new IllegalStateException("DataSources for xAxis and yAxis are required for scatter" +
                        " plot chart. QueryName: " + chartDef.getQueryName());
            }

            int xDataIdx = -1;
            int yDataIdx = -1;
            int xKeyIdx = ResultDataHelper.indexOf(keyNames, xDataSrc);
            int yKeyIdx = ResultDataHelper.indexOf(keyNames, yDataSrc);

            if (xKeyIdx < 0) {
                xDataIdx = ResultDataHelper.indexOf(dataColumnNames, xDataSrc);
            }

            if (yKeyIdx < 0) {
                yDataIdx = ResultDataHelper.indexOf(dataColumnNames, yDataSrc);
            }

            // After this check exactly one of each axis's two indices is non-negative. The per-row
            // reads below rely on that to choose between parsing the key string and converting the
            // data cell.
            if ((xKeyIdx < 0 && xDataIdx < 0) || (yKeyIdx < 0 && yDataIdx < 0)) {
                throw new IllegalStateException("DataSource for xAxis or yAxis " +
                        "can not be mapped to ResultData column. QueryName: " +
                        chartDef.getQueryName());
            }

            String xLabel = UIMetadata.getString(chartDef.getXLabel());
            String yLabel = UIMetadata.getString(chartDef.getYLabel());
            chart.setXLabel(xLabel);
            chart.setYLabel(yLabel);
            metadataSet.setDatasetType("XY");

            // The axis columns are kept out of the grouping key so that points differing only in x
            // or y stay in the same series. With configured aggregation keys, removeAll edits the
            // returned list in place; otherwise the remaining key columns come from
            // ResultDataHelper.getKeyColumns.
            List xyAttrs = new ArrayList();
            xyAttrs.add(xDataSrc);
            xyAttrs.add(yDataSrc);
            String[] keyAttrs = null;
            List aggregationKeys = chartDef.getAggregationKeys();
            if (aggregationKeys != null) {
                aggregationKeys.removeAll(xyAttrs);
                keyAttrs = new String[aggregationKeys.size()];
                keyAttrs = (String[]) aggregationKeys.toArray(keyAttrs);
            } else {
                keyAttrs = ResultDataHelper.getKeyColumns(resultData, xyAttrs);
            }
            // groupBy maps each distinct key tuple, held as a StringArrayKey, to the list of row
            // numbers sharing it, and each entry becomes one series. For example, rows whose
            // remaining key reads h1, h2, h1 give two series: h1 with rows 0 and 2, and h2 with
            // row 1. values then holds one 2-row array and one 1-row array of [x, y] pairs.
            Map groupBy = ResultDataHelper.groupBy(resultData, keyAttrs);

            int nGroups = groupBy.size();
            String[] seriesName = new String[nGroups];
            double[][][] values = new double[nGroups][][];
            Map[] seriesContextMaps = new HashMap[nGroups];

            int idx = 0;
            Iterator iter = groupBy.keySet().iterator();
            String staticDataLegend = UIMetadata.getString(
                    chartDef.getStaticLegend());
            while (iter.hasNext()) {
                StringArrayKey currKey = (StringArrayKey) iter.next();
                // An empty grouping key takes the static legend as its series name when one is
                // configured; any other key is named by its toString.
                seriesName[idx] =
                        (currKey.getKeys().length == 0) && (staticDataLegend != null) ?
                        staticDataLegend : currKey.toString();
                seriesContextMaps[idx] = new HashMap();
                List rows = (List) groupBy.get(currKey);
                int nRows = rows.size();
                values[idx] = new double[nRows][2];
                for (int i = 0; i < nRows; i++) {
                    int rowNum = ((Integer) rows.get(i)).intValue();
                    String[] rowKeys = resultData.getRowKeys(rowNum);
                    Cell[] rowData = resultData.getRowData(rowNum);
                    if (xKeyIdx >= 0) {
                        values[idx][i][0] = Double.parseDouble(rowKeys[xKeyIdx]);
                    } else {
                        values[idx][i][0] = ResultDataHelper.toDouble(rowData[xDataIdx]);
                    }
                    if (yKeyIdx >= 0) {
                        values[idx][i][1] = Double.parseDouble(rowKeys[yKeyIdx]);
                    } else {
                        values[idx][i][1] = ResultDataHelper.toDouble(rowData[yDataIdx]);
                    }

                    // keys
                    for (int j = 0; j < rowKeys.length; j++) {
                        // Each row's full key tuple is written into the series context map. For a
                        // series spanning several rows, the last row's value wins for any key that
                        // differs between rows, including the x and y key columns.
                        seriesContextMaps[idx].put(keyNames[j], rowKeys[j]);
                    }
                }
                idx++;
            }

            // The legend operation list is built once and attached to every series by its name,
            // which is also the name used for the series context.
            metadataSet.setSeriesNames(seriesName);
            metadataSet.setXYValues(values);
            java.util.List opList =
                    manager.createOperationList(chartDef.getLegendOperationList());
            for (idx = 0; idx < seriesName.length; idx++) {
                metadataSet.setSeriesContext(seriesName[idx], seriesContextMaps[idx]);
                metadataSet.setSeriesOperationList(seriesName[idx], opList);
            }

            chart.setChartDataset(metadataSet);
            chart.setOperationList(
                    manager.createOperationList(chartDef.getOperationList()));
            chart.setViewContext(viewContext);
            return chart;

        } else if (chartType.equals("timeseries")) {
            // extra data support
            String extraDataName = chartDef.getExtraData();
            String extraDataLabel = chartDef.getExtraDataLabel();
            String contextMapName = chartDef.getExtraDataContextName();
            if (contextMapName == null) {
                contextMapName = "QUERY_CONTEXT";
            }
            String extraDataValueString = null;
            double dataValue = 0;
            Map currentQueryContext = viewContext.getQueryContext();
            Map contextMap = (Map) viewContext.getContextMap().get(contextMapName);
            // Extra data is a single constant read from the named context map, which is
            // QUERY_CONTEXT unless configured, and it is drawn as a flat line across all slots. A
            // missing entry makes parseDouble throw NullPointerException, and a non-numeric one
            // throws NumberFormatException. The catch of Exception turns both into no extra line
            // by clearing extraDataValueString, the flag that every later step tests.
            if (extraDataName != null && contextMap != null) {
                extraDataValueString = (String) contextMap.get(extraDataName);
                try {
                    dataValue = Double.parseDouble(extraDataValueString);
                } catch (Exception e) {
                    extraDataValueString = null;
                }
            }

            // -1 marks an absent threshold line. Each of the four levels stays -1 unless the
            // matching SLO trigger sets it, and every later step counts, names and fills only the
            // levels that differ from -1. A threshold that equals -1, before or after unit
            // conversion, is therefore treated as absent.
            long level1 = -1;
            String name1 = "Violation Level";
            long level2 = -1;
            String name2 = "Violation Level";

            long low1 = -1;
            String lowName1 = "Cautionary Level";
            long low2 = -1;
            String lowName2 = "Cautionary Level";

            List dataColumns = chartDef.getDataColumns();
            List postfixes = chartDef.getDataColumnPostfixes();
            int nDataColumns =
                    ((dataColumns != null) && !dataColumns.isEmpty()) ?
                    dataColumns.size() : 0;
            String dataColumn = (nDataColumns == 0) ? null :
                    (String) dataColumns.get(0);

            // Thresholds come from SLO metadata for the query, the current query context, the
            // chart's SLO abstract type and the first configured data column, which is null when
            // none is configured. A rising-edge trigger supplies the high threshold and a
            // falling-edge trigger the low one. Both can be set, giving two lines per SLO kind,
            // each named from the SLO display name plus " - High" or " - Low".
            SLOMetaData sloViolation = null;
            if (sloBased) {
                sloViolation = manager.getUIMetaData().getSLOMetaData(
                        "Violation",
                        queryDef,
                        currentQueryContext,
                        chartDef.getSLOAbstractType(),
                        dataColumn);
            }
            if (sloViolation != null) {
                if (sloViolation.isRisingEdgeTrigger()) {
                    level1 = sloViolation.getThresholdHigh();
                    name1 = sloViolation.getDisplayName() + " - High";
                }
                if (sloViolation.isFallingEdgeTrigger()) {
                    level2 = sloViolation.getThresholdLow();
                    name2 = sloViolation.getDisplayName() + " - Low";
                }
            }
            // Cautionary levels follow the same trigger rules as the violation levels above and
            // fill the low1 and low2 slots.
            SLOMetaData sloCautionary = null;
            if (sloBased) {
                sloCautionary = manager.getUIMetaData().getSLOMetaData(
                        "Cautionary",
                        queryDef,
                        currentQueryContext,
                        chartDef.getSLOAbstractType(),
                        dataColumn);
            }
            if (sloCautionary != null) {
                if (sloCautionary.isRisingEdgeTrigger()) {
                    low1 = sloCautionary.getThresholdHigh();
                    lowName1 = sloCautionary.getDisplayName() + " - High";
                }
                if (sloCautionary.isFallingEdgeTrigger()) {
                    low2 = sloCautionary.getThresholdLow();
                    lowName2 = sloCautionary.getDisplayName() + " - Low";
                }
            }

            // secondsPerSlot splits the query window evenly over its time slots using integer
            // division. For example, a 3,600,000 ms window with 60 slots gives 3600 s, which is 60
            // s per slot. A slot count of zero throws ArithmeticException here, before any series
            // is built.
            long durationMillis = timeContext.getEndTimeMillis() -
                    timeContext.getStartTimeMillis();

            long durationSecs = durationMillis / 1000;
            int slots = timeContext.getTimeSlots();
            long secondsPerSlot = durationSecs / slots;

            // Scale columns that have a MetaClass with "sum" aggregation method
            if (_scaleGraphData && !hasAnalysis) {
                // Only columns that the query's column descriptor lists are considered, and a
                // column is scaled once for each of its meta classes that aggregates by "sum".
                // scaleColumn receives 60 and the slot length in seconds. This runs before any
                // value is read, so every series below is built from the scaled ResultData.
                String[] columnNames = cd.getColumnNames();
                for (int iCol = 0; iCol < columnNames.length; iCol++) {
                    String colName = columnNames[iCol];
                    MetaClass[] metas = cd.getMetasForColumn(colName);
                    if (metas != null) {
                        for (int iMeta = 0; iMeta < metas.length; iMeta++) {
                            MetaClass metaClass = metas[iMeta];
                            String method = metaClass.getAggregationMethod();
                            if (method.equals("sum")) {
                                Debug.info.msg(LOG_TAG,
                                        "Scale column for type: " +
                                        metaClass.getName());
                                resultData.scaleColumn(colName, 60, secondsPerSlot);
                            }
                        }
                    }
                }
            }

            // The display unit name is taken from the AxisDef that getYAxis returns. The resolved
            // x and y labels may be null at this point.
            AxisDef xAxis = chartDef.getYAxis();
            String xLabel = UIMetadata.getString(chartDef.getXLabel());
            String yLabel = UIMetadata.getString(chartDef.getYLabel());
            String unitName = (xAxis != null) ? xAxis.getUnit() : null;
            MetricUnit u = null;
            MetricUnit violationUnit = null;
            MetricUnit cautionaryUnit = null;
            double conversionScale = 1;
            // Unit handling needs a known unit on the first data column. The axis unit name is
            // resolved within that column's unit type, and if it names no unit the column's own
            // unit is used; that unit's label fills an unset y label. conversionScale then
            // multiplies every plotted data value. Each SLO threshold is converted from its own
            // unit to the display unit and truncated to long, so 2500 at scale 0.001 becomes 2. A
            // threshold whose SLO unit cannot be resolved is left unconverted. Any
            // IllegalArgumentException from a conversion drops the whole chart.
            if (dataUnits[0] != null) {
                u = UnitManager.getInstance().getUnit(dataUnits[0].getUnitType(),
                        unitName);
                if (u == null) {
                    u = dataUnits[0];
                }
                if (yLabel == null && u != null) {
                    yLabel = UIMetadata.getString(u.getLabel());
                }
                if (sloViolation != null) {
                    violationUnit = UnitManager.getInstance().getUnit(
                            dataUnits[0].getUnitType(),
                            sloViolation.getUnit());
                }
                if (sloCautionary != null) {
                    cautionaryUnit = UnitManager.getInstance().getUnit(
                            dataUnits[0].getUnitType(),
                            sloCautionary.getUnit());
                }
                try {
                    conversionScale = UnitManager.getConversionScale(dataUnits[0],
                            u);
                    if (violationUnit != null) {
                        if (level1 != -1) {
                            level1 = (long) (level1 *
                                    UnitManager.getConversionScale(
                                    violationUnit, u));
                        }
                        if (level2 != -1) {
                            level2 = (long) (level2 *
                                    UnitManager.getConversionScale(
                                    violationUnit, u));
                        }
                    }
                    if (cautionaryUnit != null) {
                        if (low1 != -1) {
                            low1 = (long) (low1 *
                                    UnitManager.getConversionScale(
                                    cautionaryUnit, u));
                        }
                        if (low2 != -1) {
                            low2 = (long) (low2 *
                                    UnitManager.getConversionScale(
                                    cautionaryUnit, u));
                        }
                    }
                } catch (IllegalArgumentException iae) {
                    Log.err.msg(LOG_TAG, iae.getMessage());
                    return null;
                }
            }

            chart.setXLabel(xLabel);
            chart.setYLabel(yLabel);
            metadataSet.setDatasetType("TimeSeries");

            // The series setting chooses the layout. "columns" makes one series per ResultData
            // data column, with one row per time slot. Any other value makes one series per key
            // and configured data column, with the keys laid out slot by slot. A null series
            // setting throws NullPointerException at this equals call.
            if (chartDef.getSeries().equals("columns")) {
                // one series per data column
                int nSeries = 0;
                // nSeries first counts only the optional lines and then adds the data columns. For
                // example, two data columns, a violation high threshold and an extra value give
                // nSeries 4, named [col0, col1, name1, extra label].
                if (level1 != -1) {
                    nSeries++;
                }
                if (level2 != -1) {
                    nSeries++;
                }
                if (low1 != -1) {
                    nSeries++;
                }
                if (low2 != -1) {
                    nSeries++;
                }
                if (extraDataValueString != null) {
                    nSeries++;
                }
                int nColumns = dataColumnNames.length;
                nSeries += nColumns;

                String[] seriesNames = new String[nSeries];
                for (int i = 0; i < dataColumnNames.length; i++) {
                    seriesNames[i] = dataColumnNames[i];
                }
                Map[] seriesContextMaps = new HashMap[nSeries];

                // Optional series names follow the data columns in a fixed order: violation high,
                // violation low, cautionary high, cautionary low, extra data. The value loop and
                // the context loop below walk the same order, so all three must be kept in step.
                int seriesIdx = nColumns;
                if (level1 != -1) {
                    seriesNames[seriesIdx++] = name1;
                }
                if (level2 != -1) {
                    seriesNames[seriesIdx++] = name2;
                }
                if (low1 != -1) {
                    seriesNames[seriesIdx++] = lowName1;
                }
                if (low2 != -1) {
                    seriesNames[seriesIdx++] = lowName2;
                }
                if (extraDataValueString != null) {
                    seriesNames[seriesIdx++] = (extraDataLabel == null) ?
                            extraDataName : extraDataLabel;
                }

                // In this layout every ResultData row is one time slot. numSlots is therefore the
                // key count rather than the query's slot count, and row k's key string also serves
                // as its timestamp.
                double[][] values = new double[nSeries][];
                String[][] allKeys = resultData.getAllKeys();
                String[] keys = resultData.getKeys();
                int numSlots = keys.length;

                // Column i of every row becomes series i, multiplied by the unit conversion scale.
                // A cell that does not parse is logged and left at 0, the array's default value.
                for (int i = 0; i < dataColumnNames.length; i++) {
                    values[i] = new double[numSlots];
                    seriesContextMaps[i] = new HashMap();
                    seriesContextMaps[i].put("abstractType", dataColumnNames[i]);
                    for (int k = 0; k < numSlots; k++) {
                        Cell[] cells = resultData.getRowData(allKeys[k]);
                        try {
                            values[i][k] = Double.parseDouble(cells[i].stringValue()) * conversionScale;
                        } catch (NumberFormatException nfex) {
                            Log.warn.msg(LOG_TAG, "Value is not a number:" + cells[i].stringValue());
                        }
                    }
                }

                // Each threshold series repeats its level in every slot so that it draws as a
                // horizontal line, and its index is recorded on the chart through the matching
                // setter. Its context map names it through abstractType. The extra data series
                // gets an empty context map.
                int vIdx = nColumns;
                if (level1 != -1) {
                    chart.setViolationHighIndex(vIdx);
                    seriesContextMaps[vIdx] = new HashMap();
                    seriesContextMaps[vIdx].put("abstractType", seriesNames[vIdx]);
                    values[vIdx] = new double[numSlots];
                    for (int k = 0; k < numSlots; k++) {
                        values[vIdx][k] = level1;
                    }
                    vIdx++;
                }
                if (level2 != -1) {
                    chart.setViolationLowIndex(vIdx);
                    seriesContextMaps[vIdx] = new HashMap();
                    seriesContextMaps[vIdx].put("abstractType", seriesNames[vIdx]);
                    values[vIdx] = new double[numSlots];
                    for (int k = 0; k < numSlots; k++) {
                        values[vIdx][k] = level2;
                    }
                    vIdx++;
                }
                if (low1 != -1) {
                    chart.setCautionaryHighIndex(vIdx);
                    seriesContextMaps[vIdx] = new HashMap();
                    seriesContextMaps[vIdx].put("abstractType", seriesNames[vIdx]);
                    values[vIdx] = new double[numSlots];
                    for (int k = 0; k < numSlots; k++) {
                        values[vIdx][k] = low1;
                    }
                    vIdx++;
                }
                if (low2 != -1) {
                    chart.setCautionaryLowIndex(vIdx);
                    seriesContextMaps[vIdx] = new HashMap();
                    seriesContextMaps[vIdx].put("abstractType", seriesNames[vIdx]);
                    values[vIdx] = new double[numSlots];
                    for (int k = 0; k < numSlots; k++) {
                        values[vIdx][k] = low2;
                    }
                    vIdx++;
                }
                if (extraDataValueString != null) {
                    chart.setExtraDataIndex(vIdx);
                    seriesContextMaps[vIdx] = new HashMap();
                    values[vIdx] = new double[numSlots];
                    for (int k = 0; k < numSlots; k++) {
                        values[vIdx][k] = dataValue;
                    }
                    vIdx++;
                }

                // Timestamps come from the row keys through Util.atol, one per slot.
                long[] time = new long[numSlots];
                for (int k = 0; k < numSlots; k++) {
                    time[k] = Util.atol(keys[k]);
                }

                metadataSet.setSeriesNames(seriesNames);
                metadataSet.setValues(values);
                metadataSet.setTime(time);
                java.util.List opList =
                        manager.createOperationList(chartDef.getLegendOperationList());
                for (int i = 0; i < seriesNames.length; i++) {
                    metadataSet.setSeriesContext(seriesNames[i], seriesContextMaps[i]);
                    metadataSet.setSeriesOperationList(seriesNames[i], opList);
                }

            } else {
                // Here nSeries counts only the optional threshold and extra lines; the keyed data
                // series are added when the arrays are sized further down.
                int nSeries = 0;
                if (level1 != -1) {
                    nSeries++;
                }
                if (level2 != -1) {
                    nSeries++;
                }
                if (low1 != -1) {
                    nSeries++;
                }
                if (low2 != -1) {
                    nSeries++;
                }
                if (extraDataValueString != null) {
                    nSeries++;
                }
                // Rows are read slot-major: all keys for slot 0, then all keys for slot 1, and so
                // on, so the row for key i in slot j is allKeys[j * numKeys + i]. With 3 keys and
                // 4 slots there are 12 rows, and key 1 in slot 2 is row 7. numKeys is the row
                // count divided by the query's slot count, using integer division.
                String[][] allKeys = resultData.getAllKeys();
                String[] keys = resultData.getKeys();
                int numSlots = slots;
                int numKeys = keys.length / numSlots;

                int[] dataIndex = null;
                // With no configured data columns, the first ResultData data column is plotted
                // alone with no postfix. dataColumn, which the SLO lookup used, stays null in that
                // case.
                if (nDataColumns == 0) {
                    // one series
                    nDataColumns = 1;
                    dataIndex = new int[]{0};
                    dataColumns = new ArrayList();
                    postfixes = new ArrayList();
                    dataColumns.add(dataColumnNames[0]);
                    postfixes.add(null);
                } else {
                    // multiple columns
                    String[] dataNames = resultData.getColumnNames();
                    // Each configured name is matched against the data column names by exact
                    // string. A missing column marked suppress-if-empty by the column descriptor
                    // lowers nDataColumns and keeps its -1 index. Any other missing column aborts
                    // with IllegalStateException.
                    dataIndex = new int[nDataColumns];
                    for (int i = 0; i < dataIndex.length; i++) {
                        // init
                        dataIndex[i] = -1;
                        String name = (String) dataColumns.get(i);
                        for (int j = 0; j < dataNames.length; j++) {
                            if (name.equals(dataNames[j])) {
                                dataIndex[i] = j;
                                break;
                            }
                        }
                        if (dataIndex[i] == -1) {
                            if (queryDef != null && queryDef.getColumnDescriptor().isSuppressEmpty(name)) {
                                // Remove the column per the SuppressIfEmpty settings
                                nDataColumns--;
                            } else {
                                throw new IllegalStateException("No " + dataColumn + " column in " +
                                        "ResultData.");
                            }
                        }
                    }
                }

                // The first configured column drives the ranking and must be present; if it or
                // every column was suppressed, no chart is returned. Example: columns [a, b, c]
                // with b suppressed give dataIndex [0, -1, 2] and nDataColumns 2.
                if (nDataColumns == 0 || dataIndex[0] == -1) {
                    return null;
                }
                chart.setDataColumnCount(nDataColumns);

                // pick valid data only
                {
                    // The compacted arrays keep only the matched columns, so [0, -1, 2] becomes
                    // [0, 2]. postfixes must hold one entry per configured data column, because it
                    // is read by the same index as dataColumns.
                    int[] newDataIndex = new int[nDataColumns];
                    List newDataColumns = new ArrayList();
                    List newPostfixes = new ArrayList();
                    for (int i = 0, n = 0; i < dataIndex.length; i++) {
                        if (dataIndex[i] != -1) {
                            newDataIndex[n++] = dataIndex[i];
                            newDataColumns.add(dataColumns.get(i));
                            newPostfixes.add(postfixes.get(i));
                        }
                    }
                    dataIndex = newDataIndex;
                    dataColumns = newDataColumns;
                    postfixes = newPostfixes;
                }

                // nColumns is the number of keys that become series, capped by maxEntries unless
                // that is 0. Keys beyond the cap are dropped after ranking, so when a sort order
                // is set the cap keeps the keys ranked first.
                int nColumns = numKeys;
                if (chartDef.getMaxEntries() != 0 &&
                        nColumns > chartDef.getMaxEntries()) {
                    nColumns = chartDef.getMaxEntries();
                }

                // maximum of the first data column per key over all time slots
                long[] max = new long[numKeys];
                // max holds each key's largest first-column value over all slots, read as a long.
                // Long cells are taken directly and others are parsed with Long.parseLong, so text
                // such as 1.5 counts as 0 with a warning. maxSorted receives the same values and
                // is the array that gets sorted.
                long[] maxSorted = new long[numKeys];
                for (int i = 0; i < numKeys; i++) {
                    max[i] = Long.MIN_VALUE;
                    for (int j = 0; j < numSlots; j++) {
                        int idx = ((j * numKeys) + i);
                        String[] key = allKeys[idx];
                        Cell[] cells = resultData.getRowData(key);
                        long tmp = 0;
                        if (cells[dataIndex[0]].getType() == Cell.T_LONG) {
                            tmp = cells[dataIndex[0]].longValue();
                        } else {
                            try {
                                tmp = Long.parseLong(cells[dataIndex[0]].stringValue());
                            } catch (NumberFormatException nfex) {
                                tmp = 0;
                                Log.warn.msg(LOG_TAG, "Value is not a number:" + cells[dataIndex[0]].stringValue());
                            }
                        }
                        if (tmp > max[i]) {
                            maxSorted[i] = max[i] = tmp;
                        }
                    }
                }

                int[] pointer = new int[numKeys];
                String sortOrder = chartDef.getSortOrder();
                // Any non-null sort order ranks keys ascending by their peak; only "descending"
                // reverses that ranking.
                if (sortOrder != null) {
                    Arrays.sort(maxSorted);
                    if (sortOrder.equals("descending")) {
                        long[] maxNew = new long[numKeys];
                        for (int i = maxSorted.length - 1, j = 0; i >= 0; i--, j++) {
                            maxNew[j] = maxSorted[i];
                        }
                        maxSorted = maxNew;
                    }

                    // rearrange pointer
                    for (int i = 0; i < maxSorted.length; i++) {
                        // pointer[i] becomes the key whose peak is the i-th sorted value. Ties are
                        // resolved by skipping as many keys with that peak as earlier positions
                        // already took, so equal peaks keep their original key order. Example: max
                        // [5, 9, 5] sorted descending gives [9, 5, 5] and pointer [1, 0, 2].
                        long goal = maxSorted[i];
                        int num = 0;
                        for (int j = 0; j < i; j++) {
                            if (goal == max[pointer[j]]) {
                                num++;
                            }
                        }
                        for (int j = 0; j < max.length; j++) {
                            if (goal == max[j]) {
                                if (num > 0) {
                                    num--;
                                } else {
                                    pointer[i] = j;
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    // Without a sort order, keys are plotted in ResultData order.
                    for (int i = 0; i < pointer.length; i++) {
                        pointer[i] = i;
                    }
                }

                // Data series come first, ordered key by key with all data columns of one key
                // adjacent, at index k * nDataColumns + v. With 2 data columns, key rank 1 and
                // column 0 is series 2. The optional lines follow from index nColumns *
                // nDataColumns.
                Map[] seriesContextMaps = new HashMap[nColumns * nDataColumns + nSeries];
                double[][] values = new double[nColumns * nDataColumns + nSeries][];
                for (int k = 0; k < nColumns; k++) {
                    for (int v = 0; v < nDataColumns; v++) {
                        int i = k * nDataColumns + v;
                        values[i] = new double[numSlots];
                        int p = pointer[k];
                        seriesContextMaps[i] = new HashMap();
                        // Each series context map takes the key tuple of the key's slot-0 row.
                        // Unparseable values become 0 and are logged.
                        for (int tIdx = 0; tIdx < numSlots; tIdx++) {
                            int idx = ((tIdx * numKeys) + p);
                            String[] key = allKeys[idx];
                            if (tIdx == 0) {
                                for (int m = 0; m < key.length; m++) {
                                    seriesContextMaps[i].put(keyNames[m], key[m]);
                                }
                            }
                            Cell[] cells = resultData.getRowData(key);
                            try {
                                values[i][tIdx] =
                                        Double.parseDouble(cells[dataIndex[v]].stringValue()) *
                                        conversionScale;
                            } catch (NumberFormatException nfex) {
                                values[i][tIdx] = 0;
                                Log.warn.msg(LOG_TAG, "Value is not a number:" + cells[dataIndex[v]].stringValue());
                            }
                        }
                    }
                }

                // Threshold and extra lines are constant across slots, as in the columns layout.
                // Their names and context maps are filled further down, in the same order.
                int vIdx = nColumns * nDataColumns;
                if (level1 != -1) {
                    chart.setViolationHighIndex(vIdx);
                    values[vIdx] = new double[numSlots];
                    for (int j = 0; j < numSlots; j++) {
                        values[vIdx][j] = level1;
                    }
                    vIdx++;
                }
                if (level2 != -1) {
                    chart.setViolationLowIndex(vIdx);
                    values[vIdx] = new double[numSlots];
                    for (int j = 0; j < numSlots; j++) {
                        values[vIdx][j] = level2;
                    }
                    vIdx++;
                }
                if (low1 != -1) {
                    chart.setCautionaryHighIndex(vIdx);
                    values[vIdx] = new double[numSlots];
                    for (int j = 0; j < numSlots; j++) {
                        values[vIdx][j] = low1;
                    }
                    vIdx++;
                }
                if (low2 != -1) {
                    chart.setCautionaryLowIndex(vIdx);
                    values[vIdx] = new double[numSlots];
                    for (int j = 0; j < numSlots; j++) {
                        values[vIdx][j] = low2;
                    }
                    vIdx++;
                }
                if (extraDataValueString != null) {
                    chart.setExtraDataIndex(vIdx);
                    values[vIdx] = new double[numSlots];
                    for (int j = 0; j < numSlots; j++) {
                        values[vIdx][j] = dataValue;
                    }
                    vIdx++;
                }

                String[] seriesNames = new String[nColumns * nDataColumns + nSeries];

                // Series names are built from the configured key columns
                List keyColumnList = chartDef.getKeyColumns();
                // Only configured key columns that exist among the ResultData key names are used,
                // in configured order, and unknown names are ignored. If none remain, the fallback
                // naming below applies.
                List keyIdxList = new ArrayList();
                if (keyColumnList != null) {
                    for (Iterator iter = keyColumnList.iterator(); iter.hasNext();) {
                        String colName = (String) iter.next();
                        int idx2 = ResultDataHelper.indexOf(keyNames, colName);
                        if (idx2 != -1) {
                            keyIdxList.add(new Integer(idx2));
                        }
                    }
                }
                // Fallback naming takes one key part from the key's slot-0 row: the second part
                // when keys have more than one part, otherwise the first. A non-null postfix is
                // appended after a space, so key part disk1 with postfix read gives "disk1 read".
                if (keyIdxList.size() == 0) {
                    int specialIndex = 0;
                    if (allKeys[0].length > 1) {
                        specialIndex = 1;
                    }
                    for (int k = 0; k < nColumns; k++) {
                        String seriesKey = allKeys[pointer[k]][specialIndex];
                        for (int v = 0; v < nDataColumns; v++) {
                            if (postfixes.get(v) != null) {
                                seriesNames[k * nDataColumns + v] =
                                        seriesKey + " " + postfixes.get(v);
                            } else {
                                seriesNames[k * nDataColumns + v] = seriesKey;
                            }
                        }
                    }
                } else {
                    // Configured key parts are joined with " - ", so host h1 and disk sda give "h1
                    // - sda", and a postfix read then yields "h1 - sda read".
                    for (int k = 0; k < nColumns; k++) {
                        StringBuffer sb = new StringBuffer();
                        for (int j = 0; j < keyIdxList.size(); j++) {
                            int kk = ((Integer) keyIdxList.get(j)).intValue();
                            if (j > 0) {
                                sb.append(" - ");
                            }
                            sb.append(allKeys[pointer[k]][kk]);
                        }
                        for (int v = 0; v < nDataColumns; v++) {
                            if (postfixes.get(v) != null) {
                                seriesNames[k * nDataColumns + v] =
                                        sb.toString() + " " + postfixes.get(v);
                            } else {
                                seriesNames[k * nDataColumns + v] = sb.toString();
                            }
                        }
                    }
                }

                int sIdx = nColumns * nDataColumns;
                // Names and context maps of the threshold and extra data series
                if (level1 != -1) {
                    seriesContextMaps[sIdx] = new HashMap();
                    seriesContextMaps[sIdx].put("abstractType", name1);
                    seriesNames[sIdx++] = name1;
                }
                if (level2 != -1) {
                    seriesContextMaps[sIdx] = new HashMap();
                    seriesContextMaps[sIdx].put("abstractType", name2);
                    seriesNames[sIdx++] = name2;
                }
                if (low1 != -1) {
                    seriesContextMaps[sIdx] = new HashMap();
                    seriesContextMaps[sIdx].put("abstractType", lowName1);
                    seriesNames[sIdx++] = lowName1;
                }
                if (low2 != -1) {
                    seriesContextMaps[sIdx] = new HashMap();
                    seriesContextMaps[sIdx].put("abstractType", lowName2);
                    seriesNames[sIdx++] = lowName2;
                }
                if (extraDataValueString != null) {
                    seriesContextMaps[sIdx] = new HashMap();
                    seriesNames[sIdx++] = (extraDataLabel == null) ?
                            extraDataName : extraDataLabel;
                }
                // The timestamp for slot i is the first key part of that slot's first row,
                // allKeys[i * numKeys][0], so the time must be the leading key column in this
                // layout.
                long[] time = new long[numSlots];
                for (int i = 0; i < numSlots; i++) {
                    String ts = allKeys[i * numKeys][0];
                    time[i] = Util.atol(ts);
                }

                metadataSet.setSeriesNames(seriesNames);
                metadataSet.setValues(values);
                metadataSet.setTime(time);
                java.util.List opList =
                        manager.createOperationList(chartDef.getLegendOperationList());
                for (int i = 0; i < seriesNames.length; i++) {
                    metadataSet.setSeriesContext(seriesNames[i], seriesContextMaps[i]);
                    metadataSet.setSeriesOperationList(seriesNames[i], opList);
                }
            }

            chart.setChartDataset(metadataSet);
            chart.setOperationList(
                    manager.createOperationList(chartDef.getOperationList()));
            chart.setViewContext(viewContext);
            return chart;

        } else if (chartType.equals("verticalbar") ||
                chartType.equals("horizontalbar")) {
            // Bar charts draw categories from the row keys and one series per data column. A
            // horizontal bar takes its unit name from the x axis and fills an unset y label from
            // the unit. A vertical bar takes its unit name from the y axis and fills an unset x
            // label.
            String xLabel = UIMetadata.getString(chartDef.getXLabel());
            String yLabel = UIMetadata.getString(chartDef.getYLabel());
            String unitName = null;
            MetricUnit u = null;
            double conversionScale = 1;
            if (chartType.equals("horizontalbar")) {
                AxisDef xAxis = chartDef.getXAxis();
                unitName = (xAxis != null) ? xAxis.getUnit() : null;
            } else {
                AxisDef yAxis = chartDef.getYAxis();
                unitName = (yAxis != null) ? yAxis.getUnit() : null;
            }
            // As with timeseries charts, conversion needs a unit on the first data column, and a
            // failing conversion drops the chart.
            if (dataUnits[0] != null) {
                u = UnitManager.getInstance().getUnit(dataUnits[0].getUnitType(),
                        unitName);
                if (u == null) {
                    u = dataUnits[0];
                }
                if (chartType.equals("horizontalbar")) {
                    if (yLabel == null && u != null) {
                        yLabel = UIMetadata.getString(u.getLabel());
                    }
                } else {
                    if (xLabel == null && u != null) {
                        xLabel = UIMetadata.getString(u.getLabel());
                    }
                }
                try {
                    conversionScale = UnitManager.getConversionScale(dataUnits[0],
                            u);
                } catch (IllegalArgumentException iae) {
                    Log.err.msg(LOG_TAG, iae.getMessage());
                    return null;
                }
            }
            chart.setXLabel(xLabel);
            chart.setYLabel(yLabel);
            metadataSet.setDatasetType("Category");

            // Rows are reordered before the keys are read: sortByColumn(0) sorts them, and
            // "descending" reverses the result, while any other non-null order stays as sorted.
            // The maxEntries cut below then keeps the first rows of that order.
            if (chartDef.getSortOrder() != null) {
                String sortOrder = chartDef.getSortOrder();
                resultData.sortByColumn(0);
                if (sortOrder.equals("descending")) {
                    resultData.reverse();
                }
            }
            String[] keys = resultData.getKeys();
            String[] seriesNames = resultData.getColumnNames();

            double[][] values = new double[seriesNames.length][];

            // Add max entries support
            int nRows = keys.length;
            // A maxEntries of 0 means no limit; otherwise only the first maxEntries rows become
            // categories.
            if (chartDef.getMaxEntries() != 0 &&
                    nRows > chartDef.getMaxEntries()) {
                nRows = chartDef.getMaxEntries();
            }
            String[] categories = new String[nRows];

            // series map support
            Map[] seriesContextMaps = new HashMap[seriesNames.length];
            // Values are read per series and row through the row key, and categories is rewritten
            // with the same keys for every series. Long cells are taken as they are, and other
            // cells are parsed with Long.parseLong, so text such as 2.5 becomes 0 with a warning.
            // Every value is multiplied by conversionScale.
            for (int k = 0; k < seriesNames.length; k++) {
                values[k] = new double[nRows];
                seriesContextMaps[k] = new HashMap();
                seriesContextMaps[k].put("abstractType", seriesNames[k]);
                for (int j = 0; j < nRows; j++) {
                    categories[j] = keys[j];
                    Cell[] cells = resultData.getRowData(keys[j]);
                    if (cells[k].getType() == Cell.T_LONG) {
                        values[k][j] = cells[k].longValue() * conversionScale;
                    } else {
                        try {
                            values[k][j] = Long.parseLong(cells[k].stringValue()) * conversionScale;
                        } catch (NumberFormatException nfex) {
                            values[k][j] = 0;
                            Log.warn.msg(LOG_TAG, "Value is not a number:" + cells[k].stringValue());
                        }
                    }
                }
            }

            metadataSet.setSeriesNames(seriesNames);
            metadataSet.setCategories(categories);
            metadataSet.setValues(values);
            java.util.List opList =
                    manager.createOperationList(chartDef.getLegendOperationList());
            for (int i = 0; i < seriesNames.length; i++) {
                metadataSet.setSeriesContext(seriesNames[i], seriesContextMaps[i]);
                metadataSet.setSeriesOperationList(seriesNames[i], opList);
            }

            chart.setChartDataset(metadataSet);
            chart.setOperationList(
                    manager.createOperationList(chartDef.getOperationList()));
            chart.setViewContext(viewContext);
            return chart;

        } else if (chartType.equals("histogram")) {
            // Histograms take bin edges from the x data source and frequencies from the y data
            // source. Each source is resolved against key columns first and data columns second,
            // as in scatter charts, and a missing axis or source throws IllegalStateException.
            AxisDef xAxis = chartDef.getXAxis();
            AxisDef yAxis = chartDef.getYAxis();
            if (xAxis == null || yAxis == null) {
                throw new IllegalStateException("xAxis and yAxis are required for " +
                        "histogram chart.");
            }

            String xDataSrc = xAxis.getDataSource();
            String yDataSrc = yAxis.getDataSource();
            if (xDataSrc == null || yDataSrc == null) {
                throw new IllegalStateException("DataSources for xAxis and yAxis " +
                        "are required for histogram chart.");
            }

            String[] keyCols = resultData.getKeyColumnNames();
            String[] dataCols = resultData.getColumnNames();
            int xDataIdx = -1;
            int yDataIdx = -1;
            int xKeyIdx = ResultDataHelper.indexOf(keyCols, xDataSrc);
            int yKeyIdx = ResultDataHelper.indexOf(keyCols, yDataSrc);
            if (xKeyIdx < 0) {
                xDataIdx = ResultDataHelper.indexOf(dataCols, xDataSrc);
            }
            if (yKeyIdx < 0) {
                yDataIdx = ResultDataHelper.indexOf(dataCols, yDataSrc);
            }

            if ((xKeyIdx < 0 && xDataIdx < 0) || (yKeyIdx < 0 && yDataIdx < 0)) {
                throw new IllegalStateException("DataSource for xAxis or yAxis " +
                        "can not be mapped to ResultData column.");
            }

            String xLabel = UIMetadata.getString(chartDef.getXLabel());
            String yLabel = UIMetadata.getString(chartDef.getYLabel());
            chart.setXLabel(xLabel);
            chart.setYLabel(yLabel);
            metadataSet.setDatasetType("Category");

            int nSeries = 1; // frequency data
            int nRows = resultData.rowCount();
            // nRows bin edges give nRows - 1 intervals, so the y value of the row with the largest
            // edge is not used. For example, edges 0, 10, 20 give the categories [0, 10] and
            // [10, 20].
            double[][] values = new double[nSeries][nRows];
            // categories and the trimmed value array both hold nRows - 1 entries, so a single-row
            // result leaves both empty.
            String[] categories = new String[nRows - 1];
            double[] bin = new double[nRows];
            for (int i = 0; i < nRows; i++) {
                String[] keys = resultData.getRowKeys(i);
                Cell[] cell = resultData.getRowData(i);
                if (xKeyIdx >= 0) {
                    bin[i] = Double.parseDouble(keys[xKeyIdx]);
                } else {
                    bin[i] = ResultDataHelper.toDouble(cell[xDataIdx]);
                }
                if (yKeyIdx >= 0) {
                    values[0][i] = Double.parseDouble(keys[yKeyIdx]);
                } else {
                    values[0][i] = ResultDataHelper.toDouble(cell[yDataIdx]);
                }
            }
            // ensure order
            for (int i = 0; i < bin.length - 1; i++) {
                // An exchange sort on the edges carries each frequency along with its edge, so the
                // pairs stay matched. Equal edges are never swapped, and the cost is quadratic in
                // the row count.
                for (int j = i + 1; j < bin.length; j++) {
                    if (bin[i] > bin[j]) {
                        double tmp = bin[i];
                        bin[i] = bin[j];
                        bin[j] = tmp;

                        tmp = values[0][i];
                        values[0][i] = values[0][j];
                        values[0][j] = tmp;
                    }
                }
            }

            values[0] = Arrays.copyOf(values[0], nRows - 1);

            // decide category string
            boolean fractionTick = xAxis.isFractionalTick();
            // Fractional ticks print the doubles as Java formats them, for example [0.5, 1.0].
            // Otherwise the edges are truncated to long, so 0.5 and 1.0 print as [0, 1].
            for (int i = 0; i < categories.length; i++) {
                if (fractionTick) {
                    categories[i] = "[" + bin[i] + ", " + bin[i + 1] + "]";
                } else {
                    categories[i] = "[" + (long) bin[i] + ", " + (long) bin[i + 1] + "]";
                }
            }

            // The single series is named Frequency and, unlike the other chart types, gets no
            // context map and no legend operation list.
            String[] seriesName = new String[]{"Frequency"};
            metadataSet.setSeriesNames(seriesName);
            metadataSet.setCategories(categories);
            metadataSet.setValues(values);
            chart.setChartDataset(metadataSet);
            chart.setOperationList(
                    manager.createOperationList(chartDef.getOperationList()));
            chart.setViewContext(viewContext);
            return chart;

        } else if (chartType.equals("pie")) {
            // Pie charts hold one value array, values[0], with one entry per slice, and the slice
            // labels are stored as categories. This first sort orders rows by column 0 before
            // either layout reads them.
            String xLabel = UIMetadata.getString(chartDef.getXLabel());
            String yLabel = UIMetadata.getString(chartDef.getYLabel());
            chart.setXLabel(xLabel);
            chart.setYLabel(yLabel);
            metadataSet.setDatasetType("Pie");
            if (chartDef.getSortOrder() != null) {
                String sortOrder = chartDef.getSortOrder();
                resultData.sortByColumn(0);
                if (sortOrder.equals("descending")) {
                    resultData.reverse();
                }
            }
            String[] seriesNames = null;
            double[][] values = new double[1][];
            Map[] seriesContextMaps = null;

            String[] columns = chartDef.getColumns();
            String[] columnLabels = chartDef.getColumnLabels();

            // With series "keys", each row is a slice. columns[0] names the label column, searched
            // in key columns first and data columns second. columns[1], if present, names the
            // value column; otherwise data column 0 holds the values. The rows are then sorted
            // again on that value column.
            if ("keys".equals(chartDef.getSeries())) {
                int nRows = resultData.rowCount();
                int nColumns = nRows;
                boolean addOther = false;
                // maxEntries caps the slice count and turns on the Other slice. With 10 rows and
                // maxEntries 4, rows 0 to 2 keep their own slices and slice 3 becomes Other, which
                // sums rows 3 to 9.
                if (chartDef.getMaxEntries() != 0 &&
                        nColumns > chartDef.getMaxEntries()) {
                    nColumns = chartDef.getMaxEntries();
                    addOther = true;
                }

                seriesContextMaps = new HashMap[nColumns];
                seriesNames = new String[nColumns];
                values[0] = new double[nColumns];
                int column = 0;
                String[] keyColumns = resultData.getKeyColumnNames();
                String[] dataColumns = resultData.getColumnNames();
                if (columns != null && columns.length > 0) {
                    if (columns.length > 0) {
                        if (columns.length > 1) {
                            column = ResultDataHelper.indexOf(dataColumns, columns[1]);
                            if (column == -1) {
                                throw new IllegalStateException("column: " +
                                        columns[1] + " not found in ResultData.");
                            }
                        }

                        if (chartDef.getSortOrder() != null) {
                            String sortOrder = chartDef.getSortOrder();
                            resultData.sortByColumn(column);
                            if (sortOrder.equals("descending")) {
                                resultData.reverse();
                            }
                        }
                        // Labels from a key column come from row i's key tuple; labels from a data
                        // column come from that cell's string value.
                        int idx = ResultDataHelper.indexOf(keyColumns, columns[0]);
                        if (idx != -1) { // found in key columns
                            String[][] keys = resultData.getAllKeys();
                            for (int i = 0; i < nColumns; i++) {
                                seriesNames[i] = keys[i][idx];
                            }
                        } else { // not found in key columns
                            idx = ResultDataHelper.indexOf(dataColumns, columns[0]);
                            if (idx == -1) {
                                throw new IllegalStateException("column: " +
                                        columns[0] + " not found in ResultData.");
                            }
                            for (int i = 0; i < nColumns; i++) {
                                Cell[] cells = resultData.getRowData(i);
                                seriesNames[i] = cells[idx].stringValue();
                            }
                        }
                        if (addOther) {
                            seriesNames[nColumns - 1] = DEFAULT_OTHER_CATEGORY;
                        }
                    }
                }

                // Each slice's context map holds its row's key tuple, and its value is parsed from
                // the value column; an unparseable value stays 0 with a warning.
                for (int i = 0; i < nColumns; i++) {
                    seriesContextMaps[i] = new HashMap();
                    String[] keysa;
                    keysa = resultData.getRowKeys(i);
                    for (int j = 0; j < keysa.length; j++) {
                        seriesContextMaps[i].put(keyColumns[j], keysa[j]);
                    }
                    Cell[] cells = resultData.getRowData(i);
                    try {
                        values[0][i] = Double.parseDouble(cells[column].stringValue());
                    } catch (NumberFormatException nfex) {
                        Log.warn.msg(LOG_TAG, "Value is not a number:" + cells[column].stringValue());
                    }
                }
                if (addOther) {
                    // aggregate remain rows to last column
                    seriesContextMaps[nColumns - 1] = new HashMap();
                    // The Other slice already got the value of the row at its own index in the
                    // loop above. Here it is reset and refilled with the sum from that row to the
                    // last row, and its context map is replaced by an empty one.
                    values[0][nColumns - 1] = 0;
                    for (int i = nColumns - 1; i < nRows; i++) {
                        Cell[] cells = resultData.getRowData(i);
                        try {
                            values[0][nColumns - 1] +=
                                    Double.parseDouble(cells[column].stringValue());
                        } catch (NumberFormatException nfex) {
                            Log.warn.msg(LOG_TAG, "Value is not a number:" + cells[column].stringValue());
                        }
                    }
                }
            } else {
                // Otherwise the first row alone supplies the slices: one per data column, or one
                // per named column when columns is given, where a missing name raises
                // IllegalStateException. Context maps keep the column name under abstractType even
                // when a column label later replaces the visible name.
                seriesNames = resultData.getColumnNames();
                int[] columnIndex = null;
                seriesContextMaps = new HashMap[seriesNames.length];
                if (columns != null && columns.length > 0) {
                    seriesNames = columns;
                    columnIndex = new int[seriesNames.length];

                    String[] dataColumns = resultData.getColumnNames();
                    for (int i = 0; i < seriesNames.length; i++) {
                        columnIndex[i] = ResultDataHelper.indexOf(dataColumns, seriesNames[i]);
                        if (columnIndex[i] == -1) {
                            throw new IllegalStateException("column: " +
                                    seriesNames[i] + " not found in ResultData.");
                        }
                    }
                }

                values[0] = new double[seriesNames.length];
                Cell[] cells = resultData.getRowData(0);
                for (int k = 0; k < seriesNames.length; k++) {
                    seriesContextMaps[k] = new HashMap();
                    seriesContextMaps[k].put("abstractType", seriesNames[k]);
                    String stringValue = (columnIndex == null) ?
                            cells[k].stringValue() : cells[columnIndex[k]].stringValue();
                    try {
                        values[0][k] = Double.parseDouble(stringValue);
                    } catch (NumberFormatException nfex) {
                        values[0][k] = 0;
                        Log.warn.msg(LOG_TAG, "Value is not a number:" + stringValue);
                    }
                }

                // use customized column labels
                if (columnLabels != null) {
                    // Labels replace names by position, and a name whose label is null is kept;
                    // columnLabels must be at least as long as the slice list.
                    String[] newSet = new String[seriesNames.length];
                    for (int i = 0; i < seriesNames.length; i++) {
                        newSet[i] = (columnLabels[i] != null) ?
                                columnLabels[i] :
                                seriesNames[i];
                    }
                    seriesNames = newSet;
                }
            }

            // A zero total, including values that cancel each other out, yields no chart and only
            // an info log.
            double sum = 0;
            for (int i = 0; i < values[0].length; i++) {
                sum += values[0][i];
            }
            if (sum == 0.0) {
                Log.info.msg(LOG_TAG, "Can't draw pie chart due to sum is 0.");
                return null;
            }

            // Slice labels serve both as the categories and as the names under which context maps
            // and the shared legend operation list are stored.
            metadataSet.setCategories(seriesNames);
            metadataSet.setValues(values);
            java.util.List opList =
                    manager.createOperationList(chartDef.getLegendOperationList());
            for (int i = 0; i < seriesNames.length; i++) {
                metadataSet.setSeriesContext(seriesNames[i], seriesContextMaps[i]);
                metadataSet.setSeriesOperationList(seriesNames[i], opList);
            }

            chart.setChartDataset(metadataSet);
            chart.setOperationList(
                    manager.createOperationList(chartDef.getOperationList()));
            chart.setViewContext(viewContext);
            return chart;
        } else {
            // Any other type string, including a differently cased one, is logged and yields no
            // chart.
            Log.err.msg(LOG_TAG, "Unsupported chart type");
            return null;
        }
    }
}
