package com.renvolin.analytics.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renvolin.analytics.SimpleAnalysisInput;
import com.renvolin.analytics.SimpleAnalysisResult;
import com.renvolin.util.PropertyFile;

import org.junit.Test;

public class BaseLineModelTest {

  @Test
  public void baselineFromSampleSeries() {
    BaseLineModel model = new BaseLineModel(new double[] { 1, 2, 3, 4, 5, 6, 7 },
        new double[] { 0, 10, 20, 30, 40, 50, 60 });
    // A window of 3 over 7 points gives 5 averages, (1+2+3)/3 = 2 up to 6, with the middle time
    // stamps 10 to 50.
    model.computeMvAverages(3);
    assertArrayEquals(new double[] { 2, 3, 4, 5, 6 }, model.getSmoothMetric(), 1e-12);
    assertArrayEquals(new double[] { 10, 20, 30, 40, 50 }, model.getSmoothTS(), 1e-12);
    // Smoothed mean 4, sample std sqrt(10/4): range is mean -/+ 2 std.
    model.computeRange();
    assertEquals(4 - 2 * Math.sqrt(2.5), model.getLowRange(), 1e-12);
    assertEquals(4 + 2 * Math.sqrt(2.5), model.getHighRange(), 1e-12);
    // With the standard error sqrt(2.5)/sqrt(5) = sqrt(0.5): -/+ 2 and +3 of it.
    model.computeRangeAndThresHold();
    assertEquals(4 - 2 * Math.sqrt(0.5), model.getLowRange(), 1e-12);
    assertEquals(4 + 2 * Math.sqrt(0.5), model.getHighRange(), 1e-12);
    assertEquals(4 + 3 * Math.sqrt(0.5), model.getThresHold(), 1e-12);
    // 90% of 7 points: index 6 of the sorted raw data.
    model.setConsistLevel(90);
    model.computeThresHoldFromPDF();
    assertEquals(7, model.getThresHold(), 1e-12);
  }

  @Test
  public void baselinePerTimeSlotWithUnequalSlotSizes() throws Exception {
    PropertyFile.init(null, null, false, true); // empty settings: the analysis uses its defaults
    // Slot 0 has 50 samples from 1 to 40, slot 1 has 60 samples from 200 to 395.
    int n0 = 50, n1 = 60;
    double[] slots = new double[n0 + n1];
    double[] ts = new double[n0 + n1];
    double[] metric = new double[n0 + n1];
    for (int i = 0; i < n0 + n1; i++) {
      boolean second = i >= n0;
      slots[i] = second ? 1 : 0;
      // Time stamps restart at 0 in each slot, one minute apart, so the slots differ only in
      // TimeSlot and values.
      ts[i] = (second ? i - n0 : i) * 60000.0;
      // For example, i = 50 gives 200 + 5*10 = 250, and i = 79 gives 200 + 5*39 = 395.
      metric[i] = second ? 200 + 5 * (i % 40) : 1 + i % 40;
    }
    SimpleAnalysisInput input = new SimpleAnalysisInput(new String[] { "TimeSlot", "TimeStamp", "MetricX" });
    input.setDoubleValues("TimeSlot", slots);
    input.setDoubleValues("TimeStamp", ts);
    input.setDoubleValues("MetricX", metric);
    SimpleAnalysisResult result = new SimpleAnalysisResult(
        new String[] { "LowRange", "HighRange", "Threshold", "TypicalValue" });
    // The result arrays are indexed by slot number.
    new BaseLineModelAnalysis().compute(input, result);
    // Each slot's range is built from its own samples only.
    double[] low = result.getDoubleValues("LowRange");
    double[] high = result.getDoubleValues("HighRange");
    // A range built from both slots together would cross these bounds.
    assertTrue(low[0] >= 1 && high[0] <= 40);
    assertTrue(low[1] >= 200 && high[1] <= 395);
  }
}
