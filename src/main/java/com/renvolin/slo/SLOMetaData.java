package com.renvolin.slo;

import com.renvolin.configuration.EMCMetaData;
import com.renvolin.event.RenvolinEventDef;
import com.renvolin.event.EventConfigManager;
import com.renvolin.model.meta.MetaClass;
import com.renvolin.model.meta.Repository;

import java.io.IOException;
import java.util.List;

public class SLOMetaData extends EMCMetaData
{
   public static final String SEVERITY_CAUTIONARY         = "Cautionary";
   public static final String SEVERITY_VIOLATION          = "Violation";
   public static final String EVENT_TYPE_CAUTIONARY       = "Event.SLO.Cautionary";
   public static final String EVENT_TYPE_VIOLATION        = "Event.SLO.Violation";
   public static final String EVENT_TYPE_AVAILABILITY     = "Event.SLO.Availability";
   public static final String AVAILABILITY_UP             = "Up";
   public static final String AVAILABILITY_DOWN           = "Down";
   public static final String PSEUDO_METRIC_AVAILABILITY  = "Metric.Event.SLO.Availability";

   public static final String KEY_SEVERITY              = "severity";
   public static final String KEY_METRIC_TYPE           = "metricType";
   public static final String KEY_WINDOW_SIZE           = "windowSizeMillis";
   public static final String KEY_THRESHOLD_HIGH        = "thresholdHigh";
   public static final String KEY_THRESHOLD_LOW         = "thresholdLow";
   public static final String KEY_RISING_EDGE_TRIGGER   = "risingEdgeTrigger";
   public static final String KEY_FALLING_EDGE_TRIGGER  = "fallingEdgeTrigger";
   public static final String KEY_UNIT                  = "unit";

   private RenvolinEventDef _eventDef;

   /**
    * Get the severity of this SLO. 
    * The severity enables the distinction between threshold checking
    * and availability checking. 
    * @return Severity - Violation, Cautionary, Up or Down
    */
   public String getSeverity()
   {
      // Holds one of Violation, Cautionary, Up or Down; any other value makes getEventType return
      // null.
      return getConfigData(KEY_SEVERITY);
   }

   /** 
    * Set the actions for this SLO
    * @param actions A list of actions (List(ConfigAction))
    */
   @SuppressWarnings("unchecked")
   public void setActions(List actions)
   {
      getEventDef().setActions(actions);
   }

   /**
    *  Get the actions for this SLO
    *  @return A list of actions (List(ConfigAction))
    */
   @SuppressWarnings("unchecked")
   public List getActions()
   {
      return getEventDef().getActions();
   }

   /**
    * Get the event definition, loading it by GUID or creating it for the event type.
    * @return The event definition
    */
   public RenvolinEventDef getEventDef()
   {
      try
      {
         // The definition is resolved once and kept; later calls return the same object.
         if (_eventDef == null)
         {
            String guid = getGUID();
            if (guid != null)
               _eventDef = EventConfigManager.getInstance().loadEventDefByGUID(getSourceID(), guid);
            if (_eventDef == null)
               _eventDef = EventConfigManager.getInstance().createEventDef(getEventType());
         }
         return _eventDef;
      }
      catch (IOException ex)
      {
         // The IOException is rethrown unchecked, so callers of getActions and setActions see a
         // RuntimeException.
         throw new RuntimeException(ex);
      }
   }

   /**
    * Both Up and Down map to the one availability event type; only Violation and Cautionary have
    * their own types.
    */
   public String getEventType()
   {
      String severity = getSeverity();
      if (SEVERITY_VIOLATION.equals(severity))
         return EVENT_TYPE_VIOLATION;
      else if (SEVERITY_CAUTIONARY.equals(severity))
         return EVENT_TYPE_CAUTIONARY;
      else if (AVAILABILITY_UP.equals(severity))
         return EVENT_TYPE_AVAILABILITY;
      else if (AVAILABILITY_DOWN.equals(severity))
         return EVENT_TYPE_AVAILABILITY;
      else
         return null;
   }

   /**
    * Get the metricType associated with this SLO.
    * @return Metric type of the target metric.
    */
   public String getMetricType()
   {
      return getConfigData(KEY_METRIC_TYPE);
   }

   /**
    * Get the window size in milliseconds associated with this SLO
    * @return Window size in milliseconds
    */
   public long getWindowSizeMillis()
   {
      String value = getConfigData(KEY_WINDOW_SIZE);
      try
      {
         // A missing or non-numeric value gives 0, so "unset" and "zero" cannot be told apart.
         // Long.parseLong(null) also throws NumberFormatException, so null config reads as 0.
         return Long.parseLong(value);
      }
      catch (NumberFormatException ex)
      {
         return 0;
      }
   }

   /**
    * Get the high threshold value associated with this SLO
    * @return High threshold value
    */
   public long getThresholdHigh()
   {
      String value = getConfigData(KEY_THRESHOLD_HIGH);
      try
      {
         // Same rule as the window size: unparsable or absent gives 0.
         return Long.parseLong(value);
      }
      catch (NumberFormatException ex)
      {
         return 0;
      }
   }

   /**
    * Get the low threshold value associated with this SLO
    * @return Low threshold value
    */
   public long getThresholdLow()
   {
      String value = getConfigData(KEY_THRESHOLD_LOW);
      try
      {
         return Long.parseLong(value);
      }
      catch (NumberFormatException ex)
      {
         return 0;
      }
   }

   /**
    * Whether a SLO violation is detected when the value of the target metric
    * rises above the high threshold.
    * @return Whether SLO violation is detected when value rises above high threshold
    */
   public boolean isRisingEdgeTrigger()
   {
      String value = getConfigData(KEY_RISING_EDGE_TRIGGER);
      // Anything other than "true", in any case, including null, means false.
      return "true".equalsIgnoreCase(value);
   }

   /**
    * Whether a SLO violation is detected when the value of the target metric
    * drops below the low threshold.
    * @return Whether SLO violation is detected when value drops below low threshold
    */
   public boolean isFallingEdgeTrigger()
   {
      String value = getConfigData(KEY_FALLING_EDGE_TRIGGER);
      return "true".equalsIgnoreCase(value);
   }

   /**
    * Get the unit for the threshold values.
    * If not set explicitly by the user, use the default unit from MetaClass for
    * the metric type.
    * @return The unit for the threshold values.
    */
   public String getUnit()
   {
      String value = getConfigData(KEY_UNIT);
      if (value != null)
         return value;
      // Without an explicit unit, falls back to the metric type's MetaClass; null if the
      // repository does not know the type.
      MetaClass metaClass = Repository.getInstance().getMetaClassForAbstractType(getMetricType());
      if (metaClass != null)
         return metaClass.getUnit();
      return null;
   }

   /**
    * Get the unit type for the target metric
    * @return The unit type for the target metric
    */
   public String getUnitType()
   {
      MetaClass metaClass = Repository.getInstance().getMetaClassForAbstractType(getMetricType());
      if (metaClass != null)
         return metaClass.getUnitType();
      return null;
   }
}
