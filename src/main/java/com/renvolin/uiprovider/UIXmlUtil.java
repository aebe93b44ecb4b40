/*
 * Converts XML text, and the XMLBeans types bound from it, into ViewContext and ContentViewData
 * objects. Each xmlTo method parses the text with line numbers kept and then validates it against
 * the schema. On either failure it logs the raw XML, plus each error's line, column and message,
 * and returns null. On success the bound root goes to a to... converter. toContentViewData calls
 * toTimeContext and toViewContext for nested elements. toViewContext calls toMap and toContextMap,
 * and toMap recurses into nested maps.
 */
package com.renvolin.uiprovider;

import com.renvolin.admin.ContentViewData;
import com.renvolin.admin.TimeContext;
import com.renvolin.admin.ViewContext;
import com.renvolin.cvd.v1.ContentViewDataDocument;
import com.renvolin.cvd.v1.ContentViewDataType;
import com.renvolin.util.Log;
import com.renvolin.vc.v1.ContextMapEntryType;
import com.renvolin.vc.v1.ContextMapType;
import com.renvolin.vc.v1.MapEntryType;
import com.renvolin.vc.v1.MapType;
import com.renvolin.vc.v1.TimeContextType;
import com.renvolin.vc.v1.ViewContextDocument;
import com.renvolin.vc.v1.ViewContextType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.xmlbeans.XmlError;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;

public class UIXmlUtil
{
   private final static String LOG_TAG = "UIXmlUtil";
   
   public static ViewContext xmlToViewContext(String xml)
   {
      // Bind the incoming XML to an XmlObject.
      XmlOptions parseOptions = new XmlOptions();
      // Line numbers are loaded so that validation errors can report a line and column.
      parseOptions.setLoadLineNumbers();
      ViewContextDocument doc;
      try {
         doc = ViewContextDocument.Factory.parse(xml, parseOptions);
      }
      catch (XmlException ex) {
         Log.recordException(ex, LOG_TAG);
         Log.err.msg(LOG_TAG, xml);
         return null;
      }
      
      // Validate the XML.
      XmlOptions validateOptions = new XmlOptions();
      // Through the error listener, validate fills this list with XmlError objects. It is read
      // only when validation fails.
      ArrayList errorList = new ArrayList();
      validateOptions.setErrorListener(errorList);
      
      if (!doc.validate(validateOptions)) {
         Log.err.msg(LOG_TAG, "xml error");
         Log.err.msg(LOG_TAG, xml);
         
         for (int i = 0; i < errorList.size(); i++) {
            XmlError error = (XmlError)errorList.get(i);
            Log.err.msg(LOG_TAG, "Line: " + error.getLine() + ", Column: "
                        + error.getColumn());
            Log.err.msg(LOG_TAG, "Message: " + error.getMessage());
         }
         return null;
      }
      
      ViewContextType vcType = doc.getViewContext();
      return toViewContext(vcType);
   }
   
   /**
    * This follows the same parse, validate and log sequence as xmlToViewContext, but with the
    * content view data root element.
    */
   public static ContentViewData xmlToContentViewData(String xml)
   {
      // Bind the incoming XML to an XmlObject.
      XmlOptions parseOptions = new XmlOptions();
      parseOptions.setLoadLineNumbers();
      ContentViewDataDocument doc;
      try {
         doc = ContentViewDataDocument.Factory.parse(xml, parseOptions);
      }
      catch (XmlException ex) {
         Log.recordException(ex, LOG_TAG);
         Log.err.msg(LOG_TAG, xml);
         return null;
      }
      
      // Validate the XML.
      XmlOptions validateOptions = new XmlOptions();
      ArrayList errorList = new ArrayList();
      validateOptions.setErrorListener(errorList);
      
      if (!doc.validate(validateOptions)) {
         Log.err.msg(LOG_TAG, "xml error");
         Log.err.msg(LOG_TAG, xml);
         
         for (int i = 0; i < errorList.size(); i++) {
            XmlError error = (XmlError)errorList.get(i);
            Log.err.msg(LOG_TAG, "Line: " + error.getLine() + ", Column: "
                        + error.getColumn());
            Log.err.msg(LOG_TAG, "Message: " + error.getMessage());
         }
         return null;
      }
      
      ContentViewDataType cvdType = doc.getContentViewData();
      return toContentViewData(cvdType);
   }
   
   /**
    * The time context, parameters and context map are converted only when present, so the
    * ViewContext keeps its own values for any missing part.
    */
   public static ViewContext toViewContext(ViewContextType vcType)
   {
      ViewContext viewContext = new ViewContext();
      
      TimeContextType tcType = vcType.getTimeContext();
      if (tcType != null) {
         viewContext.setTimeContext(toTimeContext(tcType));
      }
      
      // The cell index is read without a null check, and intValue narrows it to an int.
      viewContext.setCellIndex(vcType.getCellIndex().intValue());
      viewContext.setContentViewMetadataName(vcType.getContentViewMetadataName());
      viewContext.setTargetViewPaneName(vcType.getTargetViewPaneName());
      viewContext.setNodeID(vcType.getNodeID());
      
      MapType paramMapType = vcType.getParameters();
      if (paramMapType != null) {
         Map parameters = toMap(paramMapType);
         viewContext.setParameters(parameters);
      }
      
      ContextMapType contextMapType = vcType.getContextMap();
      if (contextMapType != null) {
         Map contextMap = toContextMap(contextMapType);
         // Each context is passed into the view context one at a time. Its key is the context name
         // and its value is the map converted for that key.
         Iterator iter = contextMap.entrySet().iterator();
         while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry)iter.next();
            viewContext.setContext((String)entry.getKey(), (Map)entry.getValue());
         }
      }
      
      return viewContext;
   }
   
   public static ContentViewData toContentViewData(ContentViewDataType cvdType)
   {
      ContentViewData contentViewData = new ContentViewData();
      
      contentViewData.setContentViewName(cvdType.getContentViewName());
      contentViewData.setContextDisplayName(cvdType.getContextDisplayName());
      contentViewData.setTabbedView(cvdType.getTabbedView());
      // The last selected tab name is assigned straight to a field, not through a setter.
      contentViewData.lastSelectedTabName = cvdType.getLastSelectedTabName();
      
      TimeContextType tcType = cvdType.getTimeContext();
      if (tcType != null) {
         contentViewData.setTimeContext(toTimeContext(tcType));
      }
      
      ViewContextType vcType = cvdType.getViewContext();
      if (vcType != null) {
         contentViewData.setViewContext(toViewContext(vcType));
      }
      
      return contentViewData;
   }
   
   /**
    * The start time, end time and slot count are all read without null checks.
    */
   public static TimeContext toTimeContext(TimeContextType tcType)
   {
      long startTime = tcType.getStartTime().longValue();
      long endTime = tcType.getEndTime().longValue();
      int slots = tcType.getSlots().intValue();
      
      return new TimeContext(startTime, endTime, slots);
   }
   
   /**
    * A null MapType gives null, not an empty map. For each entry, a string value takes precedence
    * over a nested map, and an entry with neither is stored with a null value. A later entry with
    * the same key overwrites an earlier one. Example: entries a="1" and b holding {c="2"} give
    * {a=1, b={c=2}}.
    */
   public static Map toMap(MapType mapType)
   {
      if (mapType == null) return null;
      
      Map map = new HashMap();
      
      MapEntryType[] entries = mapType.getEntryArray();
      for (int i = 0; i < entries.length; i++) {
         String key = entries[i].getKey();
         String value = entries[i].getValue();
         MapType mapType2 = entries[i].getMapValue();
         if (value != null) {
            map.put(key, value);
         }
         else if (mapType2 != null) {
            /* recursion for submap */
            Map map2 = toMap(mapType2);
            map.put(key, map2);
         }
         else {
            map.put(key, null);
         }
      }
      
      return map;
   }
   
   public static Map toContextMap(ContextMapType contextMapType)
   {
      if (contextMapType == null) return null;
      
      Map map = new HashMap();
      
      ContextMapEntryType[] entries = contextMapType.getEntryArray();
      for (int i = 0; i < entries.length; i++) {
         // The value for a key is null when its entry carries no map, because toMap returns null
         // for null input.
         map.put(entries[i].getKey(), toMap(entries[i].getValue()));
      }
      
      return map;
   }
}
// End of UIXmlUtil.java
