package com.renvolin.slo;

import com.renvolin.common.Constants;
import com.renvolin.event.EventPublisher;
import com.renvolin.model.meta.MetaClass;
import com.renvolin.model.meta.Repository;
import com.renvolin.uiprovider.UnitManager;
import com.renvolin.util.Debug;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.StringToTime;
import com.renvolin.util.Util;

import java.util.Map;

/**
 * Scalar SLO that keeps a ring of per-interval samples covering the window and raises High/Low
 * events through subclass evaluation.
 */
public abstract class AbstractScalarSLO extends AbstractSLO
{
  private static final String LOG_TAG = "AbstractScalarSLO";

  //
  // SLO state values
  //
  protected static final int SLO_LOW = 1;
  protected static final int SLO_HIGH = 2;

  public static final String SLO_EVENT_HIGH = "High";
  public static final String SLO_EVENT_LOW = "Low";

  // sampling interval, taken from the global sampling rate property
  private static final int SAMPLE_INTERVAL_MILLIS = 1000 *
                 PropertyFile.getInt("Model.GlobalSamplingRateSeconds", Constants.DEFAULT_SAMPLING_RATE_SECONDS);

  private static boolean DUPLICATE_WARNINGS =
                          PropertyFile.getBoolean("SLO.DuplicateWarnings",
                                                  false);

  // re-arming time (in milliseconds) required between events
  // (default is 0 = no requirement); must be >= 0
  // see also SLO.SuppressDelayedAsserts property
  private static final long REARM_DELAY_MILLIS;  // set in static initializer
  /**
   * A negative parsed delay is clamped to 0, which turns re-arming off.
   */
  static
  {
    String s = PropertyFile.getString("SLO.RearmDelay", "0s");
    long millis = (new StringToTime(s)).getElapsed();
    REARM_DELAY_MILLIS = millis >= 0 ? millis : 0;
    Log.info.msg(LOG_TAG, "Re-arm delay ", s, " ", (int)REARM_DELAY_MILLIS,
                 " ms");
  }
  private static final boolean SUPPRESS_DELAYED_ASSERTS =
    PropertyFile.getBoolean("SLO.SuppressDelayedAsserts", false);

  // basic SLO attributes
  private final long _windowSizeMillis;
  private final long _highThreshold;
  private final long _lowThreshold;
  private final boolean _risingEdgeTrigger;
  private final boolean _fallingEdgeTrigger;

  // SLO "sliding window" data structures
  private final int _nslots;
  private final long[] _window;

  // working variables
  private long _lastTimeStamp;
  private long _lastSlotTime;
  private int _nextSlot;
  protected int _state = SLO_LOW;
  private boolean _enabled = true;
  private long _lastEventTime;
  private long _lastTriggerTime;
  private String _lastTrigger;

  AbstractScalarSLO(SLOMetaData sloMeta, String abstractType, Map mePropMap,
                    EventPublisher eventPublisher)
  {
    super(sloMeta, abstractType, mePropMap, eventPublisher);

    long windowSizeMillis = sloMeta.getWindowSizeMillis();
    String unitType = sloMeta.getUnitType();
    String unit = sloMeta.getUnit();
    MetaClass metaClass =
      Repository.getInstance().getMetaClassForAbstractType(abstractType);
    String metaUnit = null;
    if (metaClass != null)
    {
      metaUnit = metaClass.getUnit();
    }

    // Convert thresholds to meta data unit
    if (unitType != null && unit != null)
    {
      _highThreshold = (long) UnitManager.convert(unitType, unit, metaUnit,
                                                  sloMeta.getThresholdHigh());
      _lowThreshold =  (long) UnitManager.convert(unitType, unit, metaUnit,
                                                  sloMeta.getThresholdLow());
    }
    else
    {
      _highThreshold = sloMeta.getThresholdHigh();
      _lowThreshold =  sloMeta.getThresholdLow();
    }
    // Equal or inverted thresholds leave the SLO disabled; addSample then always returns false.
    if (_lowThreshold >= _highThreshold)
    {
      Log.err.msg(LOG_TAG, getName(), ": illegal threshold values: low ",
                  _lowThreshold, " >= high ", _highThreshold);
      _enabled = false;
    }

    _risingEdgeTrigger = sloMeta.isRisingEdgeTrigger();
    _fallingEdgeTrigger = sloMeta.isFallingEdgeTrigger();

    // A window that is not a whole number of intervals shrinks to a single interval; e.g. with 15
    // s sampling, 40 s becomes 15 s and one slot, while 60 s gives four slots.
    if (windowSizeMillis % SAMPLE_INTERVAL_MILLIS != 0)
    {
      Log.warn.msg(LOG_TAG, getName(), ": ", windowSizeMillis,
                           " not multiple of ", SAMPLE_INTERVAL_MILLIS,
                           ", adjusting");
      windowSizeMillis = SAMPLE_INTERVAL_MILLIS;
    }
    _windowSizeMillis = windowSizeMillis;
    _nslots = (int)(_windowSizeMillis / SAMPLE_INTERVAL_MILLIS);
    _window = new long[_nslots];

    _lastTimeStamp = 0L;
    _lastSlotTime = 0L;
    _nextSlot = 0;

    if (!_enabled)
    {
      Log.err.msg(LOG_TAG, getName(), ": disabled");
    }
  }

  /**
   * Add a new sample to the SLO's "sliding window" and evaluate the SLO.
   * <p>
   * Refer to {@link SLO#addSample SLO.addSample}.
   */
  public boolean addSample(long timeStamp, long sampleValue)
  {
    if (!_enabled) return false;

    if (SLO.trace)
    {
      Debug.info.msg(LOG_TAG, getAbstractType(), " addSample ", timeStamp,
                                                 " ", sampleValue);
    }

    // Samples must arrive in strictly increasing time order; older and equal timestamps are
    // dropped without touching the window.
    if (timeStamp < _lastTimeStamp)
    {
      Log.err.msg(LOG_TAG, getName(), ": timeStamp went backward, was ",
                   _lastTimeStamp, " now ", timeStamp);
      return false;
    }
    if (timeStamp == _lastTimeStamp)
    {
      if (DUPLICATE_WARNINGS)
      {
        Log.warn.msg(LOG_TAG, getName(), ": duplicate timeStamp, " +
                                              "discarding sample");
        Log.warn.msg(LOG_TAG, getName(), " ", getAbstractType(), " ",
                     Util.mapToString(getManagedEntityProp()));
        Log.warn.msg(LOG_TAG, getName(), " ", getEventType(), " ",
                     Util.mapToString(getEventAttributes()));
      }
      return false; // ignore the sample
    }

    // slotTime is timeStamp rounded down to top of interval
    long slotTime = Util.roundDown(timeStamp, SAMPLE_INTERVAL_MILLIS);
    // Two samples rounding to the same slot: stepping back one interval means the add below lands
    // exactly on slotTime, so no gap is filled and the slot after the previous one gets this
    // sample.
    if (slotTime == _lastSlotTime)
    {
      // the slot time repeats the previous one; step back so that no gap
      // is filled and the new sample is taken as is.
      Log.warn.msg(LOG_TAG, getName(), " Possible clock drift, last timeStamp ",
                   _lastTimeStamp, " current timeStamp ", timeStamp);
      _lastSlotTime -= SAMPLE_INTERVAL_MILLIS;
    }
    // Zero means no sample yet, so the first sample only sets the slot clock.
    if (_lastSlotTime > 0)
    {
      _lastSlotTime += SAMPLE_INTERVAL_MILLIS;
      if (_lastSlotTime < slotTime)
      {
        // fill in gaps with invalid data
        if (SLO.trace)
        {
          int fills = (int)((slotTime - _lastSlotTime) / SAMPLE_INTERVAL_MILLIS);
          Debug.info.msg(LOG_TAG, getAbstractType(), " filling ", fills,
                         " slots");
        }
        // Each skipped interval gets -1, marking it invalid so window sums and averages ignore it;
        // e.g. last slot 30000, new slot 75000 with 15 s sampling fills 45000 and 60000.
        while (_lastSlotTime < slotTime)
        {
          insertSlot(_nextSlot, _lastSlotTime, -1);
          _nextSlot = ++_nextSlot % _nslots;
          _lastSlotTime += SAMPLE_INTERVAL_MILLIS;
        }
      }
    }
    else
    {
      _lastSlotTime = slotTime;
    }
    _lastTimeStamp = timeStamp;

    // insertSlot returns true if this insertion causes an SLO metric
    // to be generated.  if so the return value is passed back to the caller.
    boolean generateSLOMetric = insertSlot(_nextSlot, slotTime, sampleValue);
    // The next slot index wraps, so the window always holds the latest _nslots intervals.
    _nextSlot = ++_nextSlot % _nslots;

    // Once the re-arm delay has passed since the last acted-on event, a trigger held back by
    // fireEvent is either dropped or fired now with its action.
    if (REARM_DELAY_MILLIS > 0 &&
        _lastEventTime > 0 && timeStamp > _lastEventTime + REARM_DELAY_MILLIS)
    {
      if (generateSLOMetric)
      {
        Debug.info.msg(LOG_TAG, getAbstractType(),
                       " Re-arm timer expired, SLO re-asserted");
      }
      else
      {
        // SLO may or may not be currently asserted
        _lastEventTime = 0;
        if (_lastTrigger == null)
        {
          // no deferred trigger, nothing to do
          Debug.info.msg(LOG_TAG, getAbstractType(),
                         " Re-arm timer expired, SLO not asserted");
        }
        else if (SUPPRESS_DELAYED_ASSERTS)
        {
          Debug.info.msg(LOG_TAG, getAbstractType(),
                         " Re-arm timer expired, delayed ", _lastTrigger,
                         " suppressed");
          _lastTriggerTime = 0;
          _lastTrigger = null;
        }
        else
        {
          Debug.info.msg(LOG_TAG, getAbstractType(),
                         " Re-arm timer expired, delayed assert");
          // The deferred trigger is fired with the current timestamp, not the time it was first
          // seen; fireEvent also clears it and restarts the re-arm clock.
          fireEvent(timeStamp, _lastTrigger, true);
          generateSLOMetric = true;
        }
      }
    }

    return generateSLOMetric;
  }

  /**
   * Insert a new sample into the SLO's "sliding window".  An sample value
   * less than zero indicates invalid data.
   * <p>
   * The slot time is assumed to be even multiple of the SLO sampling interval.
   * <p>
   * After a valid sample is inserted, a subclass-defined slot evaluation
   * algorithm and threshold test is performed.
   * See {@link #evaluateSLOState evaluateSLOState}.
   *
   * @param  slot  The index of the slot into which to insert the new sample
   * @param  timeStamp  The timestamp of the SLO sample
   * @param  sampleValue  The value of the SLO sample
   * @return If the SLO is evaluated as a part of the insert, and the result
   *          of that evaluation is to generate an SLO metric, the method will
   *          return true.  A return value of false means the SLO was not
   *          evaluated, or the evaluation produced no metric to be generated.
   *
   */
  private boolean insertSlot(int slot, long timeStamp, long sampleValue)
  {
    "Event.SLO.Violation".equals(getEventType());

    if (SLO.trace)
    {
      Debug.info.msg(LOG_TAG, getAbstractType(), " insertSlot ",
                     slot, " value ", (int)sampleValue);
    }
    _window[slot] = sampleValue;
    // Invalid slots are stored but never evaluated, so gap fills cannot change the SLO state.
    if (!isValidData(sampleValue)) return false;
    return evaluateSLOState(timeStamp, sampleValue);
  }

  /**
   * Close the SLO if necessary.
   */
  public void close()
  {
    if (!isFallingEdgeTrigger()) return;
  }

  private boolean isValidData(long sampleValue)
  {
    // a negative sampleValue indicates "invalid" or "unknown" data
    return sampleValue >= 0;
  }

  protected void fireRisingEdge(long timeStamp)
  {
    String eventTrigger = SLO_EVENT_HIGH;
    boolean doAction = isRisingEdgeTrigger();
    fireEvent(timeStamp, eventTrigger, doAction);
  }

  protected void fireFallingEdge(long timeStamp)
  {
    String eventTrigger = SLO_EVENT_LOW;
    boolean doAction = isFallingEdgeTrigger();
    fireEvent(timeStamp, eventTrigger, doAction);
  }

  private void fireEvent(long timeStamp, String eventTrigger, boolean doAction)
  {
    // With re-arming on, an acting event within the delay of the last acted-on one is still
    // generated but without action, and remembered so addSample can assert it later. Only acted-on
    // events restart the clock.
    if (REARM_DELAY_MILLIS > 0)
    {
      // the _lastEventTime is compared and updated only when doAction
      // is true.
      _lastTriggerTime = 0;
      _lastTrigger = null;
      if (doAction)
      {
        if (timeStamp < _lastEventTime + REARM_DELAY_MILLIS)
        {
          doAction = false;
          _lastTriggerTime = timeStamp;
          _lastTrigger = eventTrigger;
          Debug.info.msg(LOG_TAG, getAbstractType(),
                         " Re-arming clock running, deferring ",
                         eventTrigger);
        }
        else
        {
          _lastEventTime = timeStamp;
        }
      }
    }

    generateEvent(timeStamp, eventTrigger, doAction);
  }

  //
  // returns average of valid samples, rounded up
  // XXX used only in SLO subclasses
  //
  protected long getWindowAvg()
  {
    long sum = 0;
    int nsamples = 0;
    for (int k = 0; k < _window.length; k++)
    {
      long sample = _window[k];
      if (isValidData(sample))
      {
        sum += sample;
        ++nsamples;
      }
    }
    // Adding nsamples - 1 before dividing rounds up; e.g. samples 3 and 4 give (7 + 1) / 2 = 4.
    // With no valid sample nsamples is 0 and the division throws ArithmeticException.
    sum += nsamples - 1; // round up
    return sum / nsamples;
  }

  //
  // XXX used only in SLO subclasses
  //
  protected long getWindowSum()
  {
    long sum = 0;
    for (int k = 0; k < _window.length; k++)
    {
      long sample = _window[k];
      if (isValidData(sample)) sum += sample;
    }
    return sum;
  }

  /**
   * Return the size of the SLO sliding window in milliseconds.
   *
   * @return  size of the SLO sliding window in milliseconds
   */
  protected final long getWindowSizeMillis()
  {
    return _windowSizeMillis;
  }

  /**
   * Return the lower threshold value for the SLO alert.
   *
   * @return  lower threshold value for the SLO alert
   */
  protected final long getLowThreshold()
  {
    return _lowThreshold;
  }

  /**
   * Return the upper threshold value for the SLO alert.
   *
   * @return  upper threshold value for the SLO alert
   */
  protected final long getHighThreshold()
  {
    return _highThreshold;
  }

  /**
   * Return the number logical slots used by the SLO alert's sliding window, equal
   * <code>getWindowSizeMillis()</code> divided by the sampling interval.
   *
   * @return number of slots in the SLO sliding window
   */
  protected final long getNumOfSlots()
  {
    return _nslots;
  }

  /**
   * Should the SLO alert action(s) be performed on the rising edge (-- -> ----)?
   *
   * @return  SLO alert action(s) are performed on the rising edge
   */
  protected final boolean isRisingEdgeTrigger()
  {
    return _risingEdgeTrigger;
  }

  /**
   * Should the SLO alert action(s) be performed on the falling edge (---- -> --)?
   *
   * @return  SLO alert action(s) are performed on the falling edge
   */
  protected final boolean isFallingEdgeTrigger()
  {
    return _fallingEdgeTrigger;
  }

  /**
   * Return the raw slot data for this SLO.
   *
   * @return  raw slot data for this SLO
   */
  // XXX used only in SLO subclasses
  protected long[] getWindow()
  {
    return _window;
  }

  //
  // specific SLO types must implement this method
  //
  protected abstract boolean evaluateSLOState(long timeStamp, long sampleValue);

  //
  // specific SLO types must implement this method
  //
  protected abstract void generateEvent(long timeStamp, String eventTrigger,
                                        boolean doAction);
}
