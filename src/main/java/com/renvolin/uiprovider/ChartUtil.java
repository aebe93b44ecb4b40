/*
 * Assigns a color, marker symbol and line style to each series of a chart and remembers the
 * choices per thread, so that charts sharing a group ID reuse the same choices for the same series
 * name. setChartProperties picks the series names by chart type and calls setColors and, for
 * scatter, line and timeseries charts, setSymbols and setLineStyles. Each of these methods first
 * reads choices already cached for the group and counts how often each table entry is in use. It
 * then fills the remaining series with the least-used entry and writes those new choices back to
 * the thread-local cache. The cache persists on a thread until clearCache is called.
 */
package com.renvolin.uiprovider;

import com.renvolin.admin.ContentChart;
import com.renvolin.util.Util;

import java.util.HashMap;
import java.util.Map;

public class ChartUtil {
 	/**
 	 * Default symbol table, used when the chart's own symbol setting gives no fields; order
 	 * matters because ties in the least-used pick go to the earliest entry.
 	 */
 	private static final String [] symbols = {"square", "circle", "triangle", "diamond", "rectangle", "ellipse", 
		"triangle2", "triangle3", "triangle4", "rectangle2"};

	/**
	 * Default palette, used when the chart's own comma-separated color setting gives no fields.
	 */
	private static final String [] colors = {"#3366CC", "#FF9900", "#993333", "#FFCC00", "#CC66CC", "#000099", "#336633", 
		"#993366", "#99CCCC","#339999", "#669966", "#CC6600"};

	/**
	 * Fixed colors for violation (red), cautionary (yellow) and extra data (green) series; they
	 * never go through the usage count, so they do not make a palette entry look used.
	 */
	private static final String red = "#FF0000";
	private static final String yellow = "#FFCC00";
	private static final String blue = "#0000FF";
	private static final String green = "#00FF00";

	/**
	 * Holds a Map from group ID to CacheEntry for the current thread only; it is null until the
	 * first put and again after clearCache.
	 */
	private static ThreadLocal _chartPropertyCache = new ThreadLocal();

	/**
	 * Returns null when this thread has no cache yet, when the group has no entry or when the
	 * series has no color; callers treat every null as "not yet assigned".
	 */
	public static String getColor(String groupID, String seriesName) {
		Map cache = (Map)_chartPropertyCache.get();
		if (cache != null) {
			CacheEntry entry = (CacheEntry)cache.get(groupID);
			if (entry == null) {
				return null;
			}
			return (String)entry.getColorMap().get(seriesName);
		}
		return null;
	}

	/**
	 * Creates the thread's map and the group's entry lazily, then overwrites any earlier color for
	 * the series.
	 */
	public static void putColor(String groupID, String seriesName, String color) {
		Map cache = (Map)_chartPropertyCache.get();
		if (cache == null) {
			cache = new HashMap();
			_chartPropertyCache.set(cache);
		}
		CacheEntry entry = (CacheEntry)cache.get(groupID);
		if (entry == null) {
			entry = new CacheEntry();
			cache.put(groupID, entry);
		}
		entry.getColorMap().put(seriesName, color);
	}

	public static String getSymbol(String groupID, String seriesName) {
		Map cache = (Map)_chartPropertyCache.get();
		if (cache != null) {
			CacheEntry entry = (CacheEntry)cache.get(groupID);
			if (entry == null) {
				return null;
			}
			return (String)entry.getSymbolMap().get(seriesName);
		}
		return null;
	}

	public static void putSymbol(String groupID, String seriesName, String symbol) {
		Map cache = (Map)_chartPropertyCache.get();
		if (cache == null) {
			cache = new HashMap();
			_chartPropertyCache.set(cache);
		}
		CacheEntry entry = (CacheEntry)cache.get(groupID);
		if (entry == null) {
			entry = new CacheEntry();
			cache.put(groupID, entry);
		}
		entry.getSymbolMap().put(seriesName, symbol);
	}

	public static String getLineStyle(String groupID, String seriesName) {
		Map cache = (Map)_chartPropertyCache.get();
		if (cache != null) {
			CacheEntry entry = (CacheEntry)cache.get(groupID);
			if (entry == null) {
				return null;
			}
			return (String)entry.getLineStyleMap().get(seriesName);
		}
		return null;
	}

	public static void putLineStyle(String groupID, String seriesName, String lineStyle) {
		Map cache = (Map)_chartPropertyCache.get();
		if (cache == null) {
			cache = new HashMap();
			_chartPropertyCache.set(cache);
		}
		CacheEntry entry = (CacheEntry)cache.get(groupID);
		if (entry == null) {
			entry = new CacheEntry();
			cache.put(groupID, entry);
		}
		entry.getLineStyleMap().put(seriesName, lineStyle);
	}

	/**
	 * Drops every group's assignments for the current thread at once; without this call, later
	 * charts on the same thread keep getting the earlier colors, symbols and styles.
	 */
	public static void clearCache() {
		_chartPropertyCache.set(null);
	}
	
	/**
	 * One group's three series-name lookups; the maps are returned directly, so the put methods
	 * change them in place.
	 */
	private static class CacheEntry {
		private Map _colorMap = new HashMap();
		private Map _symbolMap = new HashMap();
		private Map _lineStyleMap = new HashMap();

		public Map getColorMap() {
			return _colorMap;
		}

		public Map getSymbolMap() {
			return _symbolMap;
		}
		
		public Map getLineStyleMap() {
			return _lineStyleMap;
		}
	}

    /**
     * Sets the series colors, symbols and line styles of the given chart.
     */
    public static void setChartProperties(ContentChart chartData) {
        // A chart without a dataset is left untouched.
        if (chartData == null || chartData.getChartDataset() == null) {
            return;
        }
        
        int violationHighIndex = chartData.getViolationHighIndex();
        int cautionaryHighIndex = chartData.getCautionaryHighIndex();
        int violationLowIndex  = chartData.getViolationLowIndex();
        int cautionaryLowIndex = chartData.getCautionaryLowIndex();
        int extraDataIndex = chartData.getExtraDataIndex();
        int nDataColumns = chartData.getDataColumnCount();
    
        String colorString = chartData.getColors();
        String[] colorTable = Util.delimiterSeparatedFields(',', colorString);
        // Falls back to the built-in palette only when no fields come back, so a single custom
        // color is used as the whole palette.
        if (colorTable.length == 0) {
            colorTable = colors;
        }
        
        String groupID = chartData.getGroupID();
        String chartType = chartData.getType();

        // Bar, histogram and pie charts get colors per category and no symbols or line styles.
        if (chartType.equals("horizontalbar") || 
        	chartType.equals("verticalbar") ||
        	chartType.equals("histogram")) {
            String[] seriesNames = chartData.getChartDataset().getCategories();
            setColors(groupID, colorTable, seriesNames, nDataColumns, 
                violationHighIndex, violationLowIndex, cautionaryHighIndex, 
                cautionaryLowIndex, extraDataIndex, chartData);
        } else if (chartType.equals("pie")) {
            String[] seriesNames = chartData.getChartDataset().getCategories();
            setColors(groupID, colorTable, seriesNames, nDataColumns, 
                violationHighIndex, violationLowIndex, cautionaryHighIndex, 
                cautionaryLowIndex, extraDataIndex, chartData);
        } else if (chartType.equals("scatter") 
                   || chartType.equals("line") ||
                   chartType.equals("timeseries")) {
            // Series-based charts are keyed by series name rather than category, so the cache
            // lookups use these names.
            String[] seriesNames = chartData.getChartDataset().getSeriesNames();
            int nSeries = seriesNames.length;
            
            // Find out how each series should be colored.
            setColors(groupID, colorTable, seriesNames, nDataColumns, 
                violationHighIndex, violationLowIndex, cautionaryHighIndex, 
                cautionaryLowIndex, extraDataIndex, chartData);

            boolean showSymbols = chartData.isShowSymbols();
            // If this is a scatter chart, then set all series to display symbols.
            if (chartType.equals("scatter")) {
                showSymbols = true;
            }

            // Figure out which symbol to be used for each series.
            // This is only for non-Violation-non-extraData series.
            String symbolString = chartData.getSymbols();
            String[] symbolTable = Util.delimiterSeparatedFields(',', symbolString);
            if (symbolTable.length == 0) {
                symbolTable = symbols;
            }            
            
            setSymbols(groupID, symbolTable, seriesNames, nDataColumns, 
                violationHighIndex, violationLowIndex, cautionaryHighIndex, 
                cautionaryLowIndex, extraDataIndex, chartData);
                
            // Scatter charts get colors and symbols but no line styles.
            if (!chartType.equals("scatter")) {
                // Figure out which line style each series will use.
                // This is only for non-violation-non-extraData series.
                String lineStyleString = chartData.getLineStyles();
                String[] lineTable = Util.delimiterSeparatedFields(',', lineStyleString);
                
                setLineStyles(groupID, lineTable, seriesNames, nDataColumns, 
                    violationHighIndex, violationLowIndex, cautionaryHighIndex, 
                    cautionaryLowIndex, extraDataIndex, chartData);
            }
        }
    }
    
    /**
     * Increments the count of the first table entry equal to the value; null values and values not
     * found in the table are ignored and leave the counts unchanged.
     */
    private static void updateUsage(String value, String[] strArray, int[] usage) {
        if (value == null) {
            return;
        }
        
        for (int i = 0; i < strArray.length; i ++) {
            if (value.equals(strArray[i])) {
                usage[i] ++;
                return;
            }
       }
    }

    /**
     * Returns the entry with the lowest count and charges one use to it, so repeated calls cycle
     * through the table; an empty table gives null.
     */
    private static String getItem(String[] strTable, int[] usage) {
        if (strTable.length == 0) {
            return null;
        }

        // Pick the least used entry.
        int idx = 0;
        for (int i = 0; i < usage.length; i ++) {
            // The strict comparison keeps the earliest index on ties: counts {1,0,0} give index 1,
            // and after the increment {1,1,0} the next call gives index 2.
            if (usage[i] < usage[idx]) {
                idx = i;
            }
        }
        usage[idx] ++;
        return strTable[idx];
    }
    
    private static void setColors(String groupID, String[] colorTable, String[] seriesNames, int nDataColumns,
            int violationHighIndex, int violationLowIndex, int cautionaryHighIndex,
            int cautionaryLowIndex, int extraDataIndex, ContentChart chartData) {
        int nSeries = seriesNames.length;
        
        // Find out how each series should be colored.
        String[] seriesColors = new String[nSeries];
        // One counter per color table entry, seeded from cached colors before any new color is
        // picked.
        int[] usage = new int[colorTable.length];
        // First pass: special series get their fixed color, other series take the group's cached
        // color (if any) and count its use.
        for (int i = 0; i < nSeries; i ++) {
            seriesColors[i] = null;
            // Set special color for OOC series and extra data
            // series.
            if (violationHighIndex == i) {
                seriesColors[i] = red;

            } else if (violationLowIndex == i) {
                seriesColors[i] = red;

            } else if (cautionaryHighIndex == i) {
                seriesColors[i] = yellow;

            } else if (cautionaryLowIndex == i) {
                seriesColors[i] = yellow;

            } else if (extraDataIndex == i) {
                seriesColors[i] = green;

            } else if (groupID != null) {
                seriesColors[i] = getColor(groupID, seriesNames[i]);
                updateUsage(seriesColors[i], colorTable, usage);
            }
        }
        
        for (int i = 0; i < nSeries; i ++) {
            if (seriesColors[i] == null) {
                // With 3 data columns, series 4 copies the color of series 3 (4 / 3 * 3), the
                // first of its column group, which is already filled because the loop runs upward.
                if (nDataColumns > 1 && i % nDataColumns>0) {
                    // use the same color as the first series of the same
                    // group of data columns.
                    seriesColors[i] = 
                    seriesColors[(i / nDataColumns) * nDataColumns];
                } else {
                    // Series that start a column group, or every series when there is one data
                    // column, take the least-used table color.
                    seriesColors[i] = getItem(colorTable, usage);
                }
                
                // Only newly chosen colors are cached, including copied ones; special and
                // already-cached colors are not written again.
                if (groupID != null) {
                    putColor(groupID, seriesNames[i], seriesColors[i]);
                }
            }
        }
        
        chartData.setSeriesColors(seriesColors);
    }
    
    private static void setSymbols(String groupID, String[] symbolTable, String[] seriesNames, int nDataColumns, 
            int violationHighIndex, int violationLowIndex, int cautionaryHighIndex,
            int cautionaryLowIndex, int extraDataIndex, ContentChart chartData) {
        // Counts how many violation, cautionary and extra-data series exist; an index of -1 means
        // that series is absent.
        int nViolations = 0;
        int nExtra = 0;
        
        if (violationHighIndex != -1) {
            nViolations ++;
        }
        
        if (cautionaryHighIndex != -1) {
            nViolations ++;
        }
        
        if (violationLowIndex != -1) {
            nViolations ++;
        }
        
        if (cautionaryLowIndex != -1) {
            nViolations ++;
        }
        
        if (extraDataIndex != -1) {
            nExtra ++;
        }
        
        int nSeries = seriesNames.length;
        
        // Figure out which symbol to be used for each series.
        // This is only for non-Violation-non-extraData series.
        String[] seriesSymbols = new String[nSeries];
        int[] usage = new int[symbolTable.length];
        // Only the first nSeries minus that count get symbols; the trailing slots are taken to be
        // the violation and extra-data series, whatever their actual indices.
        for (int i = 0; i < nSeries - nViolations - nExtra; i ++) {
            if (groupID != null) {
                seriesSymbols[i] = getSymbol(groupID, seriesNames[i]);
                updateUsage(seriesSymbols[i], symbolTable, usage);
            }
        }
        
        for (int i = 0; i < nSeries - nViolations - nExtra; i ++) {
            if (seriesSymbols[i] == null) {
                // The same column-group rule as for colors: a series after the first in its group
                // shares that first series' symbol.
                if (nDataColumns > 1 && i % nDataColumns > 0) {
                    seriesSymbols[i] = seriesSymbols[(i / nDataColumns) * nDataColumns];
                } else {
                    seriesSymbols[i] = getItem(symbolTable, usage);
                }
                
                if (groupID != null) {
                    putSymbol(groupID, seriesNames[i], seriesSymbols[i]);
                }
            }
        }
        
        // No symbol for violation and extra data series.
        for (int i = nSeries-nViolations-nExtra; i<nSeries; i++) {
            // The trailing slots are cleared even when they held a cached symbol.
            seriesSymbols[i] = null;
        }
        
        chartData.setSeriesSymbols(seriesSymbols);
    }

    private static void setLineStyles(String groupID, String[] lineTable, String[] seriesNames, int nDataColumns,
        int violationHighIndex, int violationLowIndex, int cautionaryHighIndex,
        int cautionaryLowIndex, int extraDataIndex, ContentChart chartData) {
        int nViolations = 0;
        int nExtra = 0;
        
        if (violationHighIndex != -1) {
            nViolations ++;
        }
        
        if (cautionaryHighIndex != -1) {
            nViolations ++;
        }
        
        if (violationLowIndex != -1) {
            nViolations ++;
        }
        
        if (cautionaryLowIndex != -1) {
            nViolations ++;
        }
        
        if (extraDataIndex != -1) {
            nExtra ++;
        }
        
        int nSeries = seriesNames.length;
        
        String [] seriesLineStyles = new String[nSeries];
        
        // Figure out which line style each series will use.
        // This is only for non-violation-non-extraData series.
        if (nDataColumns > 1) {
           // With several data columns, an empty line style setting falls back to three built-in
           // styles.
           if (lineTable.length == 0) {
               lineTable = new String [] {"solid", "dash", "dash2"};
           }
           for (int i = 0; i < nSeries - nViolations - nExtra; i ++) {
               String lineStyle = null;
               if (groupID != null) {
                   lineStyle = getLineStyle(groupID, seriesNames[i]);
               }
               if (lineStyle == null) {
                   if (lineTable.length > 0) {
                       // The style comes from the position within the column group, so with 2
                       // columns series 5 gets j = 1 and with the default table "dash".
                       int j = i % nDataColumns;
                       seriesLineStyles[i] = lineTable[j % lineTable.length];
                   }

                   if (groupID != null) {
                       putLineStyle(groupID, seriesNames[i], seriesLineStyles[i]);
                   }
               } else {
                   seriesLineStyles[i] = lineStyle;
               }
           }
            
        } else {
            // With one data column, styles are spread by least use, with no default table: an
            // empty setting leaves every style null.
            int[] usage = new int[lineTable.length];
           for (int i = 0; i < nSeries - nViolations - nExtra; i ++) {
               if (groupID != null) {
                   seriesLineStyles[i] = getLineStyle(groupID, seriesNames[i]);
                   updateUsage(seriesLineStyles[i], lineTable, usage);
               }
           }
           
           for (int i = 0; i < nSeries - nViolations - nExtra; i ++) {
               if (seriesLineStyles[i] == null) {
                   // Caching a null style is harmless, since a later lookup returning null is
                   // treated as unassigned and chosen again.
                   seriesLineStyles[i] = getItem(lineTable, usage);
                   if (groupID != null) {
                       putLineStyle(groupID, seriesNames[i], seriesLineStyles[i]);
                   }
               }
           }
        }
        
        // No line style for violation and extra data series.
        for (int i = nSeries-nViolations-nExtra; i<nSeries; i++) {
            seriesLineStyles[i] = null;
        }
        
        chartData.setSeriesLineStyles(seriesLineStyles);
    }
    
}
