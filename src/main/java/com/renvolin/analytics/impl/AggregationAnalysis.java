package com.renvolin.analytics.impl;

import com.renvolin.analytics.Analysis;
import com.renvolin.analytics.AnalysisException;
import com.renvolin.analytics.AnalysisInput;
import com.renvolin.analytics.AnalysisResult;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Implementation of metric aggregation analysis.
 * The input must contain an integer column RowID, and double columns Metric1, Metric2,... and Metric10
 * and a parameter AggregationTypes, which is a string of the format "sum,mean,sum,mean,mean,sum"
 * describing what to do with each metric column.
 * The input rows get aggregated by Row ID and summed or averaged for every metric column. 
 * The output values are not sorted, be sure to sort the collection if you need to or just use a SortedMap.
 */
public class AggregationAnalysis implements Analysis {
  //
  //==============================================================
  //constants
  //==============================================================
  private static final String IN_ROWID = "RowID";
  private static final String IN_METRIC = "Metric";

  private static final String OUT_ROWID = "RowID";
  private static final String OUT_METRIC = "Metric";
  private static final int METRIC_COUNT = 10;

  private static final String AGGREGATION_TYPES = "AggregationTypes";
  private static final String STRING_SUM = "sum";
  private static final String STRING_MEAN = "mean";
  private static final int TYPE_SUM = 0;
  private static final int TYPE_MEAN = 1;

  //
  //=================================================================
  //constructors
  //=================================================================
  public AggregationAnalysis() {
  }

  //
  //=================================================================
  //Analysis
  //=================================================================
  public void compute(AnalysisInput input, AnalysisResult output) throws AnalysisException {
    // RowID must exist; a missing column makes rowID null and the length reads below throw.
    int[] rowID = input.getIntValues(IN_ROWID);
    
    // process parameters
    int[] type = new int[METRIC_COUNT];
    String typeString = (String)input.getParameter(AGGREGATION_TYPES);
    if(typeString != null) {
      // Tokens map to metrics in order; more than ten valid tokens overflow the type array.
      int i = 0;
      for(StringTokenizer tk = new StringTokenizer(typeString, ","); tk.hasMoreTokens();) {
        String s = tk.nextToken();
        if(STRING_SUM.equals(s)) {
          type[i++] = TYPE_SUM;
        } else if(STRING_MEAN.equals(s)) {
          type[i++] = TYPE_MEAN;
        } else if(s.trim().length() > 0) {
          // Metrics without a token keep the default 0, which is TYPE_SUM.
          throw new AnalysisException(AnalysisException.ERROR_INVALID_INPUT, "Unknown AggregationType", "Unknown Aggregation type: " + typeString);
        }
      }
    }

    // move values
    double[][] metric = new double[METRIC_COUNT][];
    for (int col = 0; col < METRIC_COUNT; col++) {
      metric[col] = input.getDoubleValues(IN_METRIC + (col + 1));
    }

    // non existing columns -> new zero arrays
    for (int col = 0; col < METRIC_COUNT; col++) {
      if (metric[col] == null) {
        // Missing metric columns aggregate as zeros so every row has all ten metrics.
        metric[col] = new double[rowID.length];
      }
    }
    
    // aggregate
    Map valueMap = new HashMap();
    Map countMap = new HashMap();
    for (int i = 0; i < rowID.length; i++) {
      // Rows sharing an ID are folded together; values are summed first and means taken at output.
      Integer id = new Integer(rowID[i]);
      double[] value = (double[])valueMap.get(id);
      Integer count = (Integer)countMap.get(id);
      if (value == null) {
        value = new double[METRIC_COUNT];
        for (int j = 0; j < METRIC_COUNT; j++) {
          value[j] = metric[j][i];
        }
        count = new Integer(1);
      } else {
        for (int j = 0; j < METRIC_COUNT; j++) {
          value[j] += metric[j][i];
        }
        count = new Integer(count.intValue() + 1);
      }
      valueMap.put(id, value);
      countMap.put(id, count);
    }

    // move to output
    int[] outputID = new int[valueMap.size()];
    double[][] outputValue = new double[METRIC_COUNT][valueMap.size()];
    int i = 0;
    for (Iterator iter = valueMap.entrySet().iterator(); iter.hasNext(); ) {
      Map.Entry entry = (Map.Entry)iter.next();
      Integer key = (Integer)entry.getKey();
      double[] value = (double[])entry.getValue();

      outputID[i] = key.intValue();
      Integer count = (Integer)countMap.get(key);

      for (int j = 0; j < METRIC_COUNT; j++) {
        outputValue[j][i] = value[j];
        if (type[j] == TYPE_MEAN) {
          // Mean is the sum divided by the row count; for sums 6 over 3 rows the result is 2.
          outputValue[j][i] = outputValue[j][i] / count.intValue();
        }
      }

      i++;
    }

    // Output row order follows HashMap iteration and is unsorted.
    output.setIntValues(OUT_ROWID, outputID);
    for (int j = 0; j < METRIC_COUNT; j++) {
      output.setDoubleValues((OUT_METRIC + (j + 1)), outputValue[j]);
    }

  }

}
