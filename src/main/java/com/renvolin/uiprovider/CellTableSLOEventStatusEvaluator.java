/*
 * Picks a status icon and tooltip for a table row by querying the event store. The row context is
 * narrowed to the configured key columns. If the event semantic is "availability", an
 * infrastructure event query gives up or down. Any other semantic first checks that a matching SLO
 * exists, then runs an SLO event query that gives normal, cautionary or violation. setKey must
 * have run before evaluate, because _keys is filled only there.
 */
package com.renvolin.uiprovider;

import com.renvolin.admin.TreeTableGraphicCellData;
import com.renvolin.datamanager.DataAdaptorFactory;
import com.renvolin.dataprovider.Cell;
import com.renvolin.dataprovider.InfrastructureEventQueryAdaptor;
import com.renvolin.dataprovider.OrderKey;
import com.renvolin.dataprovider.ResultData;
import com.renvolin.dataprovider.SLOEventQueryAdaptor;
import com.renvolin.slo.SLOConfigManager;
import com.renvolin.util.Log;
import com.renvolin.util.SimpleMapPredicate;
import com.renvolin.util.Util;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CellTableSLOEventStatusEvaluator
implements CellTableEvalClassIF
{
   private static final String LOG_TAG = "CellTableSLOEventStatusEvaluator";

   /**
    * Status codes. The SLO branch adds the query's first cell to STATUS_NORMAL, and the
    * availability branch adds it to STATUS_UP, so the order of these values matters.
    */
   public static final int STATUS_NA = 0;
   public static final int STATUS_NORMAL = 1;
   public static final int STATUS_CAUTIONARY = 2;
   public static final int STATUS_VIOLATION = 3;
   public static final int STATUS_UP = 4;
   public static final int STATUS_DOWN = 5;

   private static final String KEY_DELIMITOR = ",";

   private String _key;
   private String _eventSemantic;
   private String _entityType;

   private List _keys;
   private List _entityTypes;
   /**
    * Holds the EventSemantic attribute written by setEventSemantic. The availability branch clears
    * it before querying.
    */
   private Map _eventAttrMap = new HashMap();

   CellTableSLOEventStatusEvaluator() {
   }

   public String[] evaluate(String key, Object value, Map context) {

      // The key and value arguments are ignored; status depends only on the row context.
      int status = getStatus(context);
      return new String[]
      { getStatusString(status), getStatusTooltip(status) };
   }

   /**
    * Any code not listed, including STATUS_NA, maps to the gray icon.
    */
   public static String getStatusString(int status) {
      switch (status) {
         case STATUS_NORMAL:
            return TreeTableGraphicCellData.ICON_GREEN;
         case STATUS_CAUTIONARY:
            return TreeTableGraphicCellData.ICON_WARNING_STATUS;
         case STATUS_VIOLATION:
            return TreeTableGraphicCellData.ICON_CRITICAL_STATUS;
         case STATUS_UP:
            return TreeTableGraphicCellData.ICON_TARGET_UP_STATUS;
         case STATUS_DOWN:
            return TreeTableGraphicCellData.ICON_TARGET_DOWN_STATUS;
         default:
            return TreeTableGraphicCellData.ICON_GRAY;
      }
   }

   public static String getStatusTooltip(int status) {
      switch (status) {
         case STATUS_NORMAL:
            return BaseFormPlugin.getString("CODE.CellTableStatusEvaluator.StatusOK");
         case STATUS_CAUTIONARY:
            return BaseFormPlugin.getString("CODE.CellTableStatusEvaluator.StatusCaution");
         case STATUS_VIOLATION:
            return BaseFormPlugin.getString("CODE.CellTableStatusEvaluator.StatusViolation");
         case STATUS_NA:
            return BaseFormPlugin.getString("CODE.CellTableStatusEvaluator.StatusNA");
         case STATUS_UP:
            return BaseFormPlugin.getString("CODE.CellTableStatusEvaluator.StatusUp");
         case STATUS_DOWN:
            return BaseFormPlugin.getString("CODE.CellTableStatusEvaluator.StatusDown");
         default:
            return BaseFormPlugin.getString("CODE.CellTableStatusEvaluator.StatusUnknown");
      }
   }

   private int getStatus(Map context) {
      if (context == null) {
         return STATUS_NA;
      }

      // Only the configured key columns with non-empty values are copied; missing ones are logged
      // and left out of the predicate.
      HashMap newContext = new HashMap();
      for (Iterator iter = _keys.iterator(); iter.hasNext();) {
         String key = (String) iter.next();
         String value = (String) context.get(key);
         if (value != null && value.length() > 0) {
            newContext.put(key, value);
         }
         else {
            Log.warn.msg(LOG_TAG, "Context does not have key: " + key);
         }
      }

      int status = STATUS_NA;

      if ("availability".equals(_eventSemantic)) {
         InfrastructureEventQueryAdaptor queryAdaptor = null;
         try {
            queryAdaptor = DataAdaptorFactory.getInstance().
            getInfrastructureEventQueryAdaptor();
         }
         catch (SQLException e) {
            // SQL errors from obtaining an adaptor are rethrown unchecked, since evaluate declares
            // no checked exceptions.
            throw new RuntimeException(e);
         }

         if (_entityTypes != null && !_entityTypes.isEmpty()) {
            // The entity type list goes into the predicate map as a List under "entityTypeID",
            // next to the string key values.
            newContext.put("entityTypeID",
                           _entityTypes);
         }

         queryAdaptor.setManagedEntityPredicate(new SimpleMapPredicate(newContext));

         // Order the results by each key
         for (Iterator iter = _keys.iterator(); iter.hasNext();) {
            String key = (String) iter.next();
            queryAdaptor.setOrdering(OrderKey.BY_ME_KEY, key);
         }

         // Clearing leaves the attribute map empty, so the availability query is sent no
         // EventSemantic entry.
         _eventAttrMap.clear();
         queryAdaptor.setEventAttributes(_eventAttrMap);

         ResultData resultData = queryAdaptor.query("Availability Query");
         // A null result means the query failed; the adaptor's status messages become the
         // exception text.
         if (resultData == null) {
            List statusList = Arrays.asList(queryAdaptor.getStatus());
            throw new RuntimeException(statusList.toString());
         }
         if (resultData.rowCount() > 0) {
            Cell[] cell = resultData.getRowData(0);
            // Only the first row's first cell is read: 0 gives STATUS_UP (4) and 1 gives
            // STATUS_DOWN (5). With no rows the status stays STATUS_NA.
            status = cell[0].intValue() + STATUS_UP;
         }

         queryAdaptor.close();
      }
      else {
         // When no SLO matches this semantic and context, no query is run and the row shows N/A.
         boolean hasMatchedSLOs = SLOConfigManager.getInstance().hasMatchedSLO("*", _eventSemantic, newContext);
         if (!hasMatchedSLOs) {
            return STATUS_NA;
         }

         SLOEventQueryAdaptor queryAdaptor = null;
         try {
            queryAdaptor = DataAdaptorFactory.getInstance().getSLOEventQueryAdaptor();
         }
         catch (SQLException e) {
            throw new RuntimeException(e);
         }

         queryAdaptor.setManagedEntityPredicate(new SimpleMapPredicate(newContext));

         // Order the results by each key
         for (Iterator iter = _keys.iterator(); iter.hasNext();) {
            String key = (String) iter.next();
            queryAdaptor.setOrdering(OrderKey.BY_ME_KEY, key);
         }

         queryAdaptor.setEventAttributes(_eventAttrMap);

         ResultData resultData = queryAdaptor.query("SLO Event Query");
         if (resultData == null) {
            List statusList = Arrays.asList(queryAdaptor.getStatus());
            throw new RuntimeException(statusList.toString());
         }
         if (resultData.rowCount() > 0) {
            Cell[] cell = resultData.getRowData(0);
            // The first cell is an offset from normal: 0 gives NORMAL (1), 1 gives CAUTIONARY (2),
            // 2 gives VIOLATION (3).
            status = cell[0].intValue() + STATUS_NORMAL;
         }
         else {
            // When an SLO matches but no events are returned, the row counts as normal.
            status = STATUS_NORMAL;
         }

         queryAdaptor.close();
      }

      return status;
   }

   /**
    * Splits the comma-separated key into the column list used both to build the predicate and to
    * order results.
    */
   public void setKey(String key) {
      if (key == null || key.length() == 0)
         throw new IllegalArgumentException("key can not be null or empty.");

      _key = key;
      _keys = Util.stringToList(key, KEY_DELIMITOR);
   }

   public String getKey() {
      return _key;
   }

   /**
    * A null entity type keeps the previous _entityTypes list, while _entityType becomes null.
    */
   public void setEntityType(String entityType) {
      _entityType = entityType;
      if (entityType != null) {
         _entityTypes = Util.stringToList(entityType, KEY_DELIMITOR);
      }
   }

   public String getEntityType() {
      return _entityType;
   }

   public void setEventSemantic(String eventSemantic) {
      _eventSemantic = eventSemantic;
      _eventAttrMap.clear();
      if(_eventSemantic != null && _eventSemantic.length() > 0){
         _eventAttrMap.put("EventSemantic", _eventSemantic);
      }
   }

   public String getEventSemantic() {
      return _eventSemantic;
   }
}
