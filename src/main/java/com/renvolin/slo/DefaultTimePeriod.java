package com.renvolin.slo;

import java.util.GregorianCalendar;

/**
 * One time window defined by a start date and time, a length in minutes and an optional
 * recurrence; month is 1 to 12. Times use the default time zone.
 */
public class DefaultTimePeriod implements TimePeriod
{
  public static final String TYPE_NONE = "none";
  public static final String TYPE_DAILY = "daily";
  public static final String TYPE_WEEKLY = "weekly";
  public static final String TYPE_BIWEEKLY = "biweekly";
  public static final String TYPE_MONTHLY = "monthly";
  public static final String TYPE_BIMONTHLY = "bimonthly";

  private int _hour;
  private int _minute;
  private int _duration;
  private int _year;
  private int _month;
  private int _date;
  private String _reoccuring;

  public DefaultTimePeriod(int year, int month, int date, int hour, int minute,
                           int duration, String reoccuring)
  {
    _year = year;
    _month = month;
    _date = date;
    _hour = hour;
    _minute = minute;
    _duration = duration;
    _reoccuring = reoccuring;
  }

  public int getHour()
  {
    return _hour;
  }

  public void setHour(int hour)
  {
    this._hour = hour;
  }

  public int getMinute()
  {
    return _minute;
  }

  public void setMinute(int minute)
  {
    this._minute = minute;
  }

  public int getDuration()
  {
    return _duration;
  }

  public void setDuration(int duration)
  {
    this._duration = duration;
  }

  public int getYear()
  {
    return _year;
  }

  public void setYear(int year)
  {
    this._year = year;
  }

  public int getMonth()
  {
    return _month;
  }

  public void setMonth(int month)
  {
    this._month = month;
  }

  public int getDate()
  {
    return _date;
  }

  public void setDate(int date)
  {
    this._date = date;
  }

  public String getReoccuring()
  {
    return _reoccuring;
  }

  public void setReoccuring(String reoccuring)
  {
    _reoccuring = reoccuring;
  }

  /**
   * Unknown or null recurrence values are treated as a single fixed period.
   */
  public boolean isInTimePeriod(long timestamp)
  {
    int type = getReoccuringType();
    if (type == 1) // Daily time period
    {
      return checkDailyTime(timestamp);
    }
    else if (type == 2) // weekly or biweekly
    {
      return checkWeeklyTime(timestamp);
    }
    else if (type == 3) // monthly or bimonthly
    {
      return checkMonthlyTime(timestamp);
    }
    else // fixed time
    {
      return checkFixedTime(timestamp);
    }
  }

  private boolean checkFixedTime(long timestamp)
  {
    GregorianCalendar calendar =
      // the month value in the constructor of GregorianCalendar ranges
      // from 0 to 11 whereas here it ranges from 1 to 12
      new GregorianCalendar(_year,_month - 1, _date, _hour,_minute);

    long startTs = calendar.getTimeInMillis();
    // The end is exclusive; e.g. a start of 10:00 with a duration of 30 covers 10:00 up to but not
    // including 10:30.
    long endTs = startTs + (_duration * 60000L);
    if (timestamp >= startTs && timestamp < endTs)
    {
      return true;
    }
    return false;
  }

  /**
   * Checks whether the timestamp falls into an occurrence of a weekly or
   * biweekly time period.
   *
   * @param timestamp  the time to check
   * @return true if the timestamp lies within an occurrence of the period.
   * If _reoccuring equals DefaultTimePeriod.TYPE_WEEKLY, the time period
   * re-occurs every week from its start; if it equals
   * DefaultTimePeriod.TYPE_BIWEEKLY, every second week.
   */
  private boolean checkWeeklyTime(long timestamp)
  {
    GregorianCalendar calendar =
      // the month value in the constructor of GregorianCalendar ranges
      // from 0 to 11 whereas here it ranges from 1 to 12
      new GregorianCalendar(_year,_month - 1, _date, _hour,_minute);
    // No occurrence happens before the first start.
    if (calendar.getTimeInMillis() > timestamp) return false;

    GregorianCalendar now = new GregorianCalendar();
    now.setTimeInMillis(timestamp);

    int frequency = getFrequency();
    // For weekly, frequency is 1, meaning repeated every week, for BI_WEEKLY
    // frequency is 2

    // The delta between the timestamp's year and the start year is
    // multiplied by the number of weeks in a year (approximated as 52)
    // and added to the difference in week of year.
    int yeardelta = now.get(GregorianCalendar.YEAR) - calendar.get(GregorianCalendar.YEAR);
    // Week counts use 52 weeks per year and calendar week numbers, so near year ends the computed
    // week can miss an occurrence that is actually in range.
    int weekdelta = now.get(GregorianCalendar.WEEK_OF_YEAR)
            - calendar.get(GregorianCalendar.WEEK_OF_YEAR) + (52 * yeardelta);

    // round the weekdelta down to a multiple of the frequency.
    int w = (weekdelta / frequency) * frequency ;
    calendar.add(GregorianCalendar.WEEK_OF_YEAR, w);
    // now add w weeks to the start-calendar

    // A start after the timestamp steps back one period.
    if (calendar.getTimeInMillis() > timestamp)
    {
      calendar.add(GregorianCalendar.WEEK_OF_YEAR, -frequency);
    }
   
    // get start and end ts
    long startTs = calendar.getTimeInMillis();
    long endTs = startTs + (_duration * 60000L);
    if (timestamp >= startTs && timestamp < endTs)
    {
      return true;
    }
    return false;
  }

  private boolean checkMonthlyTime(long timestamp)
  {
    GregorianCalendar calendar =
      // the month value in the constructor of GregorianCalendar ranges
      // from 0 to 11 whereas here it ranges from 1 to 12
      new GregorianCalendar(_year,_month - 1, _date, _hour,_minute);
    if (calendar.getTimeInMillis() > timestamp) return false;

    GregorianCalendar now = new GregorianCalendar();
    now.setTimeInMillis(timestamp);

    int frequency = getFrequency();
    // For monthly, frequency is 1, meaning repeated every month, for
    // BI_MONTHLY frequency is 2
    int yeardelta = now.get(GregorianCalendar.YEAR) - calendar.get(GregorianCalendar.YEAR);
    // MONTH is 0 based in both calendars, so the difference is unaffected; e.g. start March, now
    // May next year gives 2 + 12 = 14.
    int monthdelta = now.get(GregorianCalendar.MONTH)
            - calendar.get(GregorianCalendar.MONTH) + (12 * yeardelta);

    // round the monthdelta down to a multiple of the frequency.
    int m = (monthdelta / frequency) * frequency;
    // Adding months keeps the day of month where possible; a start on the 31st is moved to the
    // last day of shorter months.
    calendar.add(GregorianCalendar.MONTH, m);
    // now add m months to the start-calendar

    // get start and end ts
    long startTs = calendar.getTimeInMillis();
    long endTs = startTs + (_duration * 60000L);
    if (timestamp >= startTs && timestamp < endTs)
    {
      return true;
    }
      
    return false;
  }

  private boolean checkDailyTime(long timestamp)
  {
    // convert the time period start time to minutes after
    // midnight (0:0am)
    int t1 = _hour * 60 + _minute;

    // get the minutes after midnight of the timestamp
    GregorianCalendar calendar2 = new GregorianCalendar();
    calendar2.setTimeInMillis(timestamp);
    int hour = calendar2.get(GregorianCalendar.HOUR_OF_DAY);
    int minute = calendar2.get(GregorianCalendar.MINUTE);
    int t2 = hour * 60 + minute;

    // check if we are in the time period.
    // t2 is usually greater than t1, except if the time period
    // starts in one day and ends in the next day; t2 is then counted on the next day.
    if (t1 > t2) t2 += 24 * 60;
    if (t2 >= t1 && t2 < (t1 + _duration)) {
      return true;
    }
    return false;
  }

  /**
   * Returns 0 for daily or none; only weekly and monthly checks call this, and they only run for
   * the four types mapped to 1 or 2.
   */
  private int getFrequency()
  {
    if (TYPE_WEEKLY.equals(_reoccuring)) return 1;
    if (TYPE_BIWEEKLY.equals(_reoccuring)) return 2;
    if (TYPE_MONTHLY.equals(_reoccuring))  return 1;
    if (TYPE_BIMONTHLY.equals(_reoccuring)) return 2;

    return 0;
  }

  /**
   *
   * @return 0 means no recurring time period. 1 means daily, 2 means weekly
   * (or biweekly) and 3 means monthly (or bimonthly).
   */
  private int getReoccuringType()
  {
    if (TYPE_DAILY.equals(_reoccuring)) return 1;
    if (TYPE_WEEKLY.equals(_reoccuring)) return 2;
    if (TYPE_BIWEEKLY.equals(_reoccuring)) return 2;
    if (TYPE_MONTHLY.equals(_reoccuring)) return 3;
    if (TYPE_BIMONTHLY.equals(_reoccuring)) return 3;

    return 0;
   
  }
}
