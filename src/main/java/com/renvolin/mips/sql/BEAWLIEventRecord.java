package com.renvolin.mips.sql;

import com.renvolin.mip.EventRecord;
import com.renvolin.util.Log;

import java.util.Map;

/**
 * A process event of BEA WebLogic Integration read from its tracking tables. A start event is
 * known by its own process event ID; the end event of the same process instance names it as its
 * start event ID, so the time line can pair the two and time the process from the start
 * timestamps of both.
 */
public class BEAWLIEventRecord implements EventRecord
{
  /**
   * Tag passed to Log for every message of this record.
   */
  private static final String LOG_TAG = "BEAWLIEventRecord";

  private final String _processEventID;
  private final String _startEventID;
  private final long _startTimeMillis;
  private final long _endTimeMillis;
  private final String _statsKey;
  /**
   * The maps are kept as passed, not copied, so later changes the caller makes to them show
   * through here.
   */
  private final Map _entityKeyMap;
  private final Map _valueMap;
  /**
   * Not final: the interval is assigned after the record is built through setIntervalID, and stays
   * null until then.
   */
  private Long _intervalID;

  /**
   * @param startEventID for an end event the process event ID of its start event, else null
   * @param startTimeMillis the time of this event
   * @param endTimeMillis the end time of the process, -1 when not known
   */
  public BEAWLIEventRecord(String processEventID, String startEventID, long startTimeMillis,
                           long endTimeMillis, String statsKey, Map entityKeyMap, Map valueMap)
  {
    _processEventID = processEventID;
    _startEventID = startEventID;
    _startTimeMillis = startTimeMillis;
    _endTimeMillis = endTimeMillis;
    _statsKey = statsKey;
    _entityKeyMap = entityKeyMap;
    _valueMap = valueMap;
  }

  public String getProcessEventID()
  {
    return _processEventID;
  }

  public String getStartEventID()
  {
    return _startEventID;
  }

  public long getStartTimeMillis()
  {
    return _startTimeMillis;
  }

  public long getEndTimeMillis()
  {
    return _endTimeMillis;
  }

  /**
   * 0 when the end time is not known.
   */
  public long getDurationMillis()
  {
    // An unknown end (-1) or an end before the start gives 0, never a negative time; e.g. start
    // 1000 and end 1500 give 500, end -1 gives 0.
    return _endTimeMillis >= _startTimeMillis ? _endTimeMillis - _startTimeMillis : 0L;
  }

  public String getStatsKey()
  {
    return _statsKey;
  }

  public void setIntervalID(Long id)
  {
    _intervalID = id;
  }

  public Long getIntervalID()
  {
    return _intervalID;
  }

  public Map getEntityKeyMap()
  {
    return _entityKeyMap;
  }

  public Map getValueMap()
  {
    return _valueMap;
  }

  public void dump()
  {
    Log.info.msg(LOG_TAG, "processEventID ", _processEventID, " startEventID ", _startEventID,
                 " start ", String.valueOf(_startTimeMillis), " end ", String.valueOf(_endTimeMillis),
                 " statsKey ", _statsKey);
  }
}
