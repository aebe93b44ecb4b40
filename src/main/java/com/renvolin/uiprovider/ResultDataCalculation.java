package com.renvolin.uiprovider;

import com.renvolin.dataprovider.ResultData;

/**
 * Interface to perform calculations on a data set returned by a query.
 *
 */

public interface ResultDataCalculation {
  /**
   * Changes the given result data in place.
   */
  public void calculate( ResultData resultData);
}
