package com.renvolin.analytics.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MatricesTest {

  @Test
  public void inverseConditionAndProjection() {
    Matrices m = new Matrices(2, 2);
    m.setMatrix(new double[][] { { 4, 7 }, { 2, 6 } });
    // 1-norms: 13 and 1.1 (inverse is [[0.6,-0.7],[-0.2,0.4]]).
    assertEquals(14.3, m.getConditionNumber(), 1e-12);
    m.inverse();
    assertEquals(-0.7, m.getElement(0, 1), 1e-12);
    double[] x = new double[2];
    // After inverse() the matrix holds the inverse, so project gives 0.6*18 - 0.7*14 = 1.
    m.project(new double[] { 18, 14 }, x); // solves 4a+7b=18, 2a+6b=14
    assertArrayEquals(new double[] { 1, 2 }, x, 1e-12);
    m.setMatrix(new double[][] { { 1, 2 }, { 2, 4 } });
    // A singular matrix has an infinite condition number.
    assertEquals(Double.POSITIVE_INFINITY, m.getConditionNumber(), 0);
  }
}
