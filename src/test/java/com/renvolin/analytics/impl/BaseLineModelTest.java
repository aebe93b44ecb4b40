package com.renvolin.analytics.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BaseLineModelTest {

  @Test
  public void baselineFromSampleSeries() {
    BaseLineModel model = new BaseLineModel(new double[] { 1, 2, 3, 4, 5, 6, 7 },
        new double[] { 0, 10, 20, 30, 40, 50, 60 });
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
}
