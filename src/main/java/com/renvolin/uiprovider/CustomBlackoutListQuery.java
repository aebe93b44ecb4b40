/*
 * Lists every SLO blackout from SLOBlackoutManager as one row of string cells, keyed by GUID,
 * source ID and display name. The cells hold the description, start date and start time formatted
 * for the UI locale, the duration and a localized recurrence label. Returns null when the context
 * queries yield nothing.
 */
package com.renvolin.uiprovider;

import com.renvolin.dataprovider.Cell;
import com.renvolin.dataprovider.ResultData;
import com.renvolin.dataprovider.SimpleCell;
import com.renvolin.slo.DefaultTimePeriod;
import com.renvolin.slo.blackout.SLOBlackout;
import com.renvolin.slo.blackout.SLOBlackoutManager;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CustomBlackoutListQuery
  extends CustomQuery
{
  private static final String LOG_TAG = "UIProvider.CustomBlackoutListQuery";
  /**
   * Maps recurrence codes to resource keys and is filled once by the static block; for a code not
   * in the map, the lookup passes null to getString.
   */
  private static Map _labelMap;
  
  public CustomBlackoutListQuery() {}
  
  protected QueryResult executeCustomQuery()
  {
    return null;
  }
  
  /**
   * Appends the three key column names to keyIDs and builds the columns in the same order as the
   * data array below.
   */
  public ResultData executeCustomQuery(List keyIDs, String contextKey)
  {
    this._context = executeContextQueries();
    if (this._context == null) {
      return null;
    }
    String[] keyColumns = { "guid", 
      "fileName", 
      "displayName" };
    String[] dataColumns = { "description", 
      "date", 
      "time", 
      "duration", 
      "reoccuring" };
    

    Cell[] templates = new Cell[dataColumns.length];
    for (int i = 0; i < templates.length; i++) {
      templates[i] = new SimpleCell();
    }
    ResultData resultData = new ResultData(keyColumns.length, templates);
    for (int i = 0; i < keyColumns.length; i++)
    {
      resultData.setKeyColumnName(i, keyColumns[i]);
      
      keyIDs.add(keyColumns[i]);
    }
    for (int i = 0; i < dataColumns.length; i++) {
      resultData.setColumnName(i, dataColumns[i]);
    }
    List blackouts = SLOBlackoutManager.getInstance().getAllSLOBlackouts();
    Iterator iter;
    for (iter = blackouts.iterator(); iter.hasNext();)
    {
      SLOBlackout blackout = (SLOBlackout)iter.next();
      String[] keys = { blackout.getGUID(), blackout.getSourceID(), 
        blackout.getDisplayName() };
      
      DefaultTimePeriod period = 
        (DefaultTimePeriod)blackout.getBlackoutPeriod();
      // Calendar months are zero-based while the period's month is one-based, hence the -1.
      // Seconds and milliseconds keep the current time's values because set does not clear them.
      Calendar calendar = Calendar.getInstance();
      calendar.set(period.getYear(), period.getMonth() - 1, 
        period.getDate(), period.getHour(), period
        .getMinute());
      Date date = calendar.getTime();
      // Date and time are formatted in the StringManager's locale, in SHORT style.
      Locale locale = 
        StringManager.getInstance().getLocale();
      DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT, locale);
      DateFormat tf = DateFormat.getTimeInstance(DateFormat.SHORT, locale);
      String reoccuring = (String)_labelMap.get(period
        .getReoccuring());
      reoccuring = BaseFormPlugin.getString(reoccuring);
      
      String[] data = { 
        blackout.getDescription(), df.format(date), 
        tf.format(date), 
        String.valueOf(period
        .getDuration()), reoccuring };
      

      Cell[] cells = resultData.addBucket(keys);
      for (int i = 0; i < dataColumns.length; i++)
      {
        // Null values become empty strings and each tool tip is cleared.
        cells[i].setString(data[i] == null ? "" : data[i]);
        cells[i].setToolTipValue(null);
      }
    }
    return resultData;
  }
  
  static
  {
    _labelMap = new HashMap();
    _labelMap.put("none", "UI.View.SLO.None");
    _labelMap.put("daily", "UI.View.SLO.Daily");
    _labelMap.put("weekly", "UI.View.SLO.Weekly");
    _labelMap.put("biweekly", "UI.View.SLO.Biweekly");
    _labelMap.put("monthly", "UI.View.SLO.Monthly");
    _labelMap.put("bimonthly", "UI.View.SLO.Bimonthly");
  }
}
