/*
 * Derived metric that packs two argument values into one long, after the base class has checked
 * the argument types or IDs.
 */
package com.renvolin.datamanager;

import com.renvolin.util.Debug;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;

import java.sql.SQLException;

/*****************************************************************************/
public class ConcatDerivedMetric extends AbstractDerivedMetric {

  /***************************************************************************/
  private static final String LOG_TAG = "ConcatDerivedMetric";
  /**
   * Read once at class load from the property ConcatDerivedMetric.debug. When true, every packed
   * result is logged.
   */
  private static final boolean debug = PropertyFile.getBoolean(LOG_TAG + ".debug", false);

  /***************************************************************************/
  protected ConcatDerivedMetric(String abstractType, String argType0,
      String argType1) {
    super(abstractType, argType0, argType1);
  }

  /***************************************************************************/
  public String getDerivationRule() {
    return "concat";
  }

  /***************************************************************************/
  public long getMetricValue(String argType0, long value0, String argType1,
                             long value1) {
    super.checkArgTypes(argType0, argType1);
    return getMetricValue(value0, value1);
  }

  /***************************************************************************/
  public long getMetricValue(int argID0, long value0, int argID1, long value1)
      throws SQLException {
    super.checkArgIDs(argID0, argID1);
    return getMetricValue(value0, value1);
  }

  /***************************************************************************/
  private long getMetricValue(long highPart, long lowPart) {

    // only lower 30 bits are significant
    final long BIT_MASK = 0x3FFFFFFF;

    // Out-of-range parts are only logged, never rejected. The low part is then masked to its lower
    // 30 bits, while the high part is shifted without masking.
    if (highPart > BIT_MASK)
      Log.err.msg(LOG_TAG, "illegal high part ", highPart);
    if (lowPart > BIT_MASK)
      Log.err.msg(LOG_TAG, "illegal low part ", lowPart);
    // Shifting the high part left by 31 leaves bit 30 always zero. Example: high 1 and low 5 give
    // 2147483648 | 5 = 2147483653, and a low part of 0x40000001 keeps only 1.
    long result = (highPart << 31) | (lowPart & BIT_MASK);

    if (debug) {
      Debug.info.msg(LOG_TAG, super.getAbstractType(), " ",
                     highPart, "#", lowPart, " = ", result);
    }
    return result;
  }
}
