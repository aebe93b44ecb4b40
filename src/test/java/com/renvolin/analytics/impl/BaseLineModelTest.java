/*
 * Checks the baseline statistics against hand-computed values, first on one short series and then
 * per time slot through the analysis entry point. A last case writes run logs and ps records into
 * a temporary folder and reads the CPU-time comparison files that the global analysis writes
 * beside them.
 */
package com.renvolin.analytics.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renvolin.analytics.SimpleAnalysisInput;
import com.renvolin.analytics.SimpleAnalysisResult;
import com.renvolin.util.PropertyFile;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BaseLineModelTest {
  /**
   * Each test gets a fresh folder, deleted afterwards.
   */
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void baselineFromSampleSeries() {
    BaseLineModel model = new BaseLineModel(new double[] { 1, 2, 3, 4, 5, 6, 7 },
        new double[] { 0, 10, 20, 30, 40, 50, 60 });
    // A window of 3 over 7 points gives 5 averages: (1+2+3)/3=2 up to (5+6+7)/3=6. Each smoothed
    // timestamp is the middle one of its window, so the timestamps run from 10 to 50.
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
    // The first 50 indices form slot 0 and the next 60 form slot 1; timestamps restart at 0 in
    // each slot, one minute apart.
    for (int i = 0; i < n0 + n1; i++) {
      boolean second = i >= n0;
      slots[i] = second ? 1 : 0;
      ts[i] = (second ? i - n0 : i) * 60000.0;
      metric[i] = second ? 200 + 5 * (i % 40) : 1 + i % 40;
    }
    SimpleAnalysisInput input = new SimpleAnalysisInput(new String[] { "TimeSlot", "TimeStamp", "MetricX" });
    input.setDoubleValues("TimeSlot", slots);
    input.setDoubleValues("TimeStamp", ts);
    input.setDoubleValues("MetricX", metric);
    SimpleAnalysisResult result = new SimpleAnalysisResult(
        new String[] { "LowRange", "HighRange", "Threshold", "TypicalValue" });
    new BaseLineModelAnalysis().compute(input, result);
    // Each slot's range is built from its own samples only.
    double[] low = result.getDoubleValues("LowRange");
    double[] high = result.getDoubleValues("HighRange");
    // Both bounds of each slot stay within that slot's own minimum and maximum. Pooled data, with
    // its mean above 40, could not keep slot 0 inside 1..40.
    assertTrue(low[0] >= 1 && high[0] <= 40);
    assertTrue(low[1] >= 200 && high[1] <= 395);
  }

  @Test
  public void cpuTimeComparedWithBaseLineListedLast() throws Exception {
    // Three runs per test; the ps records give CPU times 30, 31, 32 s and, for the base line, 20, 21, 22 s.
    File root = tmp.getRoot();
    // Paths are added in order config, then baseline; the base line is also passed on its own as
    // tests.get(1).
    ArrayList tests = new ArrayList();
    for (String test : new String[] { "config", "baseline" }) {
      for (int run = 0; run < 3; run++) {
        File dir = new File(root, test + File.separator + "run" + run);
        dir.mkdirs();
        // Each run's log starts at 10:00:00 and finishes at 10:01:00. Its ps file has samples
        // before, during and after that span, and only the 10:00:30 value differs per test and
        // run.
        Files.write(new File(dir, "out_1.log").toPath(),
            "01/05/10 10:00:00 AM (main) starting threads\n01/05/10 10:01:00 AM (main) finished\n".getBytes());
        Files.write(new File(dir, "pscoll_1.txt").toPath(), ("2010/01/05 09:59:00 1 00:00:10\n2010/01/05 10:00:30 1 00:00:"
            + ((test.equals("config") ? 40 : 30) + run) + "\n2010/01/05 10:02:00 1 00:01:00\n").getBytes());
      }
      tests.add(new File(root, test).getPath());
    }
    new GlobalCpuTimeAnalysis(tests, (String) tests.get(1)).performGlobalCpuTimeAnalysis(root.getPath(),
        "MM/dd/yy hh:mm:ss a", "yyyy/MM/dd HH:mm:ss", "out_", "pscoll_", "log");
    // Only the configuration gets a line; the base line itself is not listed.
    assertEquals(Arrays.asList(tests.get(0) + ",Configuration is heavier"),
        Files.readAllLines(new File(root, "cpuTimeComparison.csv").toPath()));
    // The means are 31 s and 21 s, so the change is (31 - 21) / 21 = 47.619%, written as 47.62.
    assertEquals(Arrays.asList(tests.get(0) + ",47.62"), Files.readAllLines(new File(root, "cpuTimeChange.csv").toPath()));
  }
}
