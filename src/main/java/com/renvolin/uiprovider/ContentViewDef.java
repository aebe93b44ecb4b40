/*
 * Defines one content view: its name, pane placement, window size and refresh settings, an ordered
 * list of cells and a name-keyed set of controls, plus an optional form plugin class and its
 * parameters. Cells are numbered by position as they are added, controls are registered under
 * unique names, and checkCells rejects two cells sharing a form name. For a control action,
 * executeAction builds a fresh plugin through createPlugin, which either supplies an animation
 * view or runs the action.
 */
package com.renvolin.uiprovider;

import com.renvolin.admin.ContentAnimationView;
import com.renvolin.admin.ContentView;
import com.renvolin.admin.commonclient.WebDataRequest;
import com.renvolin.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ContentViewDef {
   private static final String LOG_TAG = ContentViewDef.class.getName();
   
   private String _name;
   private String columnSpan;
   private boolean timeSensitive = false;
   private boolean _autoRefreshDisabled = false;
   private List _cells = new ArrayList();
   private Map _controls = new HashMap();
   private String _xpath;
   private String _pluginName;
   private String _targetViewPaneName;
   private String _windowTitle;
   private int _width;
   private int _height;
   private int _refreshSeconds;
   private Map _pluginParams;
   private ContextProcessor _contextProcessor;
   protected boolean createComparisonView = true;

   public ContentViewDef(String name, boolean isTimeSensitive, String targetViewPaneName, String windowTitle, int width, int height, int refreshSeconds, boolean autoRefreshDisabled, boolean createComparisonView) {
      _name = name;
      timeSensitive = isTimeSensitive;
      _targetViewPaneName = targetViewPaneName;
      _windowTitle = windowTitle;
      _width = width;
      _height = height;
      _refreshSeconds = refreshSeconds;
      _autoRefreshDisabled = autoRefreshDisabled;
      this.createComparisonView = createComparisonView;
   }

   /**
    * The second cell whose form name was already seen throws IllegalStateException naming that
    * form and this view; cells without a form are skipped, so forms named a, b, a fail on the
    * third cell while a, none, b pass.
    */
   public void checkCells() {
      List cells = _cells;
      List formList = new ArrayList();
      if(cells != null) {
         Iterator iterJ = cells.iterator();
         while(iterJ.hasNext()) {
            ContentCellDef cell = (ContentCellDef) iterJ.next();
            if (cell.getForm() != null) {
               if(formList.contains(cell.getForm().getFormName())) {
                  throw new IllegalStateException("Duplicate form name "+cell.getForm().getFormName()+" found in view "+_name);
               }
               formList.add(cell.getForm().getFormName());
            }
         }
      }
   }

   public boolean isCreateComparisonView() {
      return createComparisonView;
   }

   public void setCreateComparisonView(boolean createComparisonView) {
      this.createComparisonView = createComparisonView;
   }

   public String getColumnSpan() {
      return columnSpan;
   }

   public void setColumnSpan(String columSpan) {
      this.columnSpan = columSpan;
   }

   public String getName() {
      return _name;
   }

   /**
    * The index is set to the list size before the add, so cells get 0, 1, 2 and so on, matching
    * their position for getCellByIndex.
    */
   public void addCell(ContentCellDef cell) {
      cell.setIndex(_cells.size());
      _cells.add(cell);
   }

   public int getWidth() {
      return _width;
   }

   public int getHeight() {
      return _height;
   }

   public List getCells() {
      return _cells;
   }

   public ContentCellDef getCellByIndex(int index) {
      // An index at or past the end yields null, but a negative index reaches List.get and throws
      // IndexOutOfBoundsException.
      if (index >= _cells.size()) return null;
      return (ContentCellDef)_cells.get(index);
   }

   public boolean isTimeSensitive() {
      return timeSensitive;
   }

   public void setTimeSensitive(boolean timeSensitive) {
      this.timeSensitive = timeSensitive;
   }

   public boolean isAutoRefreshDisabled() {
      return _autoRefreshDisabled;
   }

   public void setAutoRefreshDisabled(boolean autoRefreshDisabled) {
      _autoRefreshDisabled = autoRefreshDisabled;
   }

   public void addControlDef(ControlDef controlDef) {
      String name = controlDef.getName();
      // Names must be unique within the view; a repeat throws before anything is changed or
      // stored, so the first registration stays in place.
      if (hasControlDef(name)) {
         throw new IllegalStateException("Duplicate control name: "+name);
      }
      controlDef.setContentViewDef(this);
      _controls.put(name, controlDef);
   }

   public boolean hasControlDef(String name) {
      return _controls.get(name) != null;
   }

   public ControlDef getControlDef(String name) {
      if (!hasControlDef(name)) {
         Iterator controlIter = _controls.keySet().iterator();
         for(int i = 1; controlIter != null && controlIter.hasNext(); i++) {
            Object key = controlIter.next();
            ControlDef cd = (ControlDef)_controls.get(key);
         }
         throw new IllegalStateException("ControlDef \""+name+"\" could not be found in view def \""+getName()+"\"");
      }
      return (ControlDef) _controls.get(name);
   }

   public ControlDef removeControlDef(String name) {
      return (ControlDef) _controls.remove(name);
   }

   public List getControls() {
      // Returns a new list, so adding to or removing from it leaves the controls map unchanged;
      // the order follows HashMap iteration, not the order of addition.
      return new ArrayList(_controls.values());
   }

   public String getXPath() {
      return _xpath;
   }

   public void setXPath(String xpath) {
      // The path is trimmed on the way in, so xpath must not be null, which would throw
      // NullPointerException.
      _xpath = xpath.trim();
   }

   public String getPluginName() {
      return _pluginName;
   }

   public void setPluginName(String pluginName) {
      _pluginName = pluginName;
   }

   public Map getPluginParameters() {
      return _pluginParams;
   }

   public void setPluginParameters(Map pluginParams) {
      _pluginParams = pluginParams;
   }

   public ContextProcessor getContextProcessor() {
      return _contextProcessor;
   }

   public void setContextProcessor(ContextProcessor contextProcessor) {
      _contextProcessor = contextProcessor;
   }

   public Object executeAction(WebDataRequest clientData, ContentView contentView, String controlName, String userID) {
      // A new plugin is created and initialized on every call, so no plugin state carries over
      // between actions.
      BaseFormPlugin plugin = createPlugin(contentView, userID);
      ContentAnimationView animationView = plugin.getAnimationView(clientData, controlName);
      // A non-null animation view from the plugin takes the place of the action; executeActionCall
      // runs only when the plugin returns null.
      if (animationView == null) {
         return plugin.executeActionCall(controlName);
      } else {
         return animationView;
      }
   }

   public BaseFormPlugin createPlugin(ContentView contentView, String userID) {
      boolean success = false;
      try {
         BaseFormPlugin plugin;
         // With no plugin class name the view uses DefaultFormPlugin; otherwise the named class is
         // loaded, built through its no-argument constructor and must be a BaseFormPlugin
         // subclass.
         if(getPluginName() != null) {
            Class pluginClass = Class.forName(getPluginName());
            plugin = (BaseFormPlugin)pluginClass.newInstance();
         } else {
            plugin = new DefaultFormPlugin();
         }
         plugin.init(contentView, this, userID, getPluginParameters());
         success = true;
         return plugin;
      } catch (ClassNotFoundException e) {
         throw new RuntimeException(e);
      } catch (InstantiationException e) {
         throw new RuntimeException(e);
      } catch (IllegalAccessException e) {
         throw new RuntimeException(e);
      } finally {
         // success turns true only after init returns, so the error is logged for any failure,
         // including a ClassCastException or an exception from init, before that exception
         // propagates.
         if (!success) {
            Log.err.msg(LOG_TAG, "Failed to create form plugin \""+getPluginName()+"\"");
         }
      }
   }

   public String getTargetViewPaneName() {
      return _targetViewPaneName;
   }

   public String getWindowTitle() {
      return _windowTitle;
   }

   public int getRefreshSeconds() {
      return _refreshSeconds;
   }
}
