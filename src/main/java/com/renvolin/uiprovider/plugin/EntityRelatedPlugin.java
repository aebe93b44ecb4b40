package com.renvolin.uiprovider.plugin;

import com.renvolin.admin.Attribute;
import com.renvolin.admin.ContainerAttribute;
import com.renvolin.admin.ContentView;
import com.renvolin.admin.LabelAttribute;
import com.renvolin.admin.ListAttribute;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.model.meta.Repository;
import com.renvolin.slo.SLOUtil;
import com.renvolin.uiprovider.BaseFormPlugin;
import com.renvolin.uiprovider.ContentViewDef;
import com.renvolin.uiprovider.ControlDef;
import com.renvolin.uiprovider.EntitySelectionModel;
import com.renvolin.uiprovider.GenericQuery;
import com.renvolin.uiprovider.LabelFieldControlDef;
import com.renvolin.uiprovider.QueryDef;
import com.renvolin.uiprovider.QueryResult;
import com.renvolin.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Superclass for plugins that present data relating to a ManagedEntity.
 * 
 * For context labels that relate to ManagedEntities, this plugin creates filter list
 * controls for related ManagedEntities. The context label is used to determine if a
 * filter control should be displayed for related entityTypes.
 * 
 * Context label _must_ be called "contextKeyTemplate", and any label control should be called
 * "contextKeyTemplateLabel".
 */
public abstract class EntityRelatedPlugin extends BaseFormPlugin {
    
  private static final String LOG_TAG = EntityRelatedPlugin.class.getName();

  public static final String ENTITY_TYPE_CONTROL_NAME = "entityType";
    
  public static final String LABEL_POSTFIX = "Label";
  public static final String FILTER_POSTFIX = "Filter";
  
  public static final String CONTEXT_KEY_TEMPLATE = "contextKeyTemplate";
  // There should be a contextKeyTemplateLabel LabelFieldControlDef in the contentview.
  public static final String CONTEXT_KEY_TEMPLATE_LABEL = "contextKeyTemplateLabel";
  
  public static final String USER_SELECTION_MAP = "userSelectionMap";
  public static final String FILTER_SELECTION_MAP = "filterSelectionMap";
  
  public static final String CONTEXT_KEY_NAME_VAR = "contextKeyName";

  public static final List ENTITYTYPE_STOP_LIST =
    Arrays.asList(new String[] {
        "Renvolin.Resource",
        "Renvolin.Model.Infrastructure"
    });
  
  private EntitySelectionModel _esModel;
  private Map _filterContext;
  private ManagedEntity _contextEntity = null;
      
  @Override
  public void init(ContentView contentView, ContentViewDef contentViewDef, String userID, Map pluginParams) {
    // The query context must resolve to exactly one managed entity; zero or several results abort
    // init.
    super.init(contentView, contentViewDef, userID, pluginParams);
    // Produce a context entity to attach.
    String entityType = (String)getQueryContext().get("entityTypeID");
    List entityList = queryEntities(entityType, getQueryContext(), false);
    if (entityList != null && entityList.size() == 1)  {
      _contextEntity = (ManagedEntity)entityList.get(0);
    }
    else {
      throw new IllegalStateException("Query context needs to represent a single managed entity.");
    }
  }
  
  protected Attribute createControl(ContainerAttribute containerAttribute, ControlDef cd) {
    String name = cd.getName();
    // The template control is never added itself; it is expanded into one filter row per related
    // entity type, and its label template is consumed there.
    if (name.equals(CONTEXT_KEY_TEMPLATE)) {
      createFilterControls(containerAttribute, cd);
      return null;
    }
    else if (name.equals(CONTEXT_KEY_TEMPLATE_LABEL)) {
      return null;
    }
    else {
      return super.createControl(containerAttribute, cd);
    }
  }
  
  /**
   * Get the entityType from the view state, the parameter list or the entity context.
   */
  protected String getEntityType() {
    String entityType = null;
    // View state wins over request parameters, which win over the entity context; for a collection
    // in the context only its first element is used.
    entityType = (String)getViewState().get("entityTypeID");
    if (entityType == null) {
      entityType = (String)getParameters().get("entityTypeID");
      if (entityType == null) {
        Object value = getEntityContext().get("entityTypeID");
        if (value instanceof String) {
          entityType = (String)value;
        }
        else if (value instanceof Collection) {
          entityType = (String)((Collection)value).iterator().next();
        }
      }
      // Falls back to the top of the hierarchy only when every source lacks a value, logging the
      // fallback.
      if (entityType == null) {
        entityType = "Renvolin.Infrastructure"; // Top of hierarchy.
        Log.err.msg(LOG_TAG,"Cannot determine entity type, using default instead");
      }
    }
    return entityType;
  }
  
  /**
   * Get a Map containing the filter choices the user has made, with the key being the
   * entityType with its dots replaced by underscores, and the value being the entity ID
   * associated with the filter choice.
   */
  @SuppressWarnings("unchecked")
  protected Map getFilterSelectionMap() {
    // Created lazily and stored in view state so choices persist across requests; insertion order
    // is kept.
    Map filterSelection = (Map)getViewState().get(FILTER_SELECTION_MAP);
    if (filterSelection == null) {
      filterSelection = new LinkedHashMap();
      getViewState().put(FILTER_SELECTION_MAP, filterSelection);
    }
    return filterSelection;
  }

  /**
   * Get a Filter Selection Map, with the keys being fully qualified entityTypes, converted from the
   * keys returned by getFilterSelectionMap().
   */
  @SuppressWarnings("unchecked")
  protected Map getEntityFilterMap() {
    Map filterSelection = getFilterSelectionMap();
    Map filterMap = new LinkedHashMap();
    Iterator iter = filterSelection.entrySet().iterator();
    while (iter.hasNext()) {
      Map.Entry entry = (Map.Entry)iter.next();
      String key = (String)entry.getKey();
      // Keys are expected to end with FILTER_POSTFIX, e.g. "Renvolin_Host" plus "Filter" becomes
      // "Renvolin.Host". Underscores that were in the original type name also turn into dots.
      String entityType = key.substring(0, key.length() - FILTER_POSTFIX.length()).replace('_', '.');
      filterMap.put(entityType, entry.getValue());
    }
    return filterMap;
  }

  /**
   * Get a Map containing the filter choices the user has made, with the key being the
   * object entityType, and the value being a string containing the object entity ID
   * associated with the filter choice. 
   */
  @SuppressWarnings("unchecked")
  protected Map getUserSelectionMap() {
    Map userSelection = (Map)getViewState().get(USER_SELECTION_MAP);
    if (userSelection == null) {
      userSelection = new LinkedHashMap();
      getViewState().put(USER_SELECTION_MAP, userSelection);
    }
    return userSelection;
  }
  
  /**
   * Create filter controls for entityTypes that are related to the current entityType. A filter
   * control should be a list of IDs of entities of that entityType.
   */
  protected void createFilterControls(ContainerAttribute containerAttribute, ControlDef cd) {
    LabelFieldControlDef labelDef = (LabelFieldControlDef)getContentViewDef().getControlDef(CONTEXT_KEY_TEMPLATE_LABEL);
    String entityType = null;
    int rowIndex = cd.getRowIndex();
    // entityType is always null here, so this method currently adds no controls.
    if (entityType == null) {
      return;
    }
    Set metricKeys = Repository.getInstance().getMetricKeys(entityType);
    List entityTypeList = _esModel.getEntityTypeList();
    Iterator iter = entityTypeList.iterator();
    // For each possible relation, only include if there is a valid context key.
    while (iter.hasNext()) {
      String et = (String)iter.next();
      Set keySet = _esModel.getKeys(et);
      boolean showFilter = false;
      // The current entity type always gets a filter; others need a shared key with the metric
      // keys, or with the query context when the type has no metric keys.
      if (entityType.equals(et)) {
        showFilter = true;
      }
      // Check if there is a key in the current context, or if it is a metric key.
      else if (metricKeys == null) {
        showFilter = SLOUtil.containsAny(getQueryContext(), keySet);
      }
      else {
        showFilter = SLOUtil.containsAny(metricKeys, keySet);
      }
      
      if (showFilter && createFilterControl(et, rowIndex, containerAttribute, cd, labelDef)) {
        // Each added filter grows the container by one row so following controls shift down.
        containerAttribute.setRowCount(containerAttribute.getRowCount() + 1);
        ++rowIndex;
      }
    }
  }
  
  protected boolean createFilterControl(String entityType, int rowIndex,
                                        ContainerAttribute containerAttribute,
                                        ControlDef cd, ControlDef labelDef) {
    // Create list control for entity type.
    String idDisplayName = Repository.getInstance().getEntityTypeDisplayName(entityType);
    // Types without a display name get no controls and do not consume a row.
    if (idDisplayName != null) {
      LabelAttribute label = (LabelAttribute)labelDef.newControl();
      // Dots are replaced so the type can form a control name; getEntityFilterMap reverses this.
      String entityTypeString = entityType.replace('.', '_');
      label.setName(entityTypeString + FILTER_POSTFIX + LABEL_POSTFIX);
      label.setLabel(idDisplayName);
      label.setRowIndex(rowIndex);
      containerAttribute.addControl(label);
      ListAttribute control = (ListAttribute)cd.newControl();
      control.setName(entityTypeString + FILTER_POSTFIX);
      control.setLabel(idDisplayName);
      control.setRowIndex(rowIndex);
      control.setServerAction(true);
      containerAttribute.addControl(control);
      return true;
    }
    return false;
  }
  
  protected Map getFilterContext() {
    return _filterContext;
  }

  public static List queryEntities(String entityType, Map queryContext, boolean sloOnly) {
    QueryDef queryDef = new QueryDef(LOG_TAG + " synthetic query");
    List keyList = new ArrayList();
    keyList.add("elementID");
    queryDef.setAggregationKey(keyList);
    Map contextKeys = null;
    if (sloOnly) {
      // Copied so the context key mask from the repository is not modified by the query.
      contextKeys = new HashMap(Repository.getInstance().getSLOContextKeyMaskByEntityType(entityType));
    }
    else {
      contextKeys = new HashMap(Repository.getInstance().getContextKeyMaskByEntityType(entityType));
    }
    Map contextKeyMap = new HashMap();
    contextKeyMap.put("QUERY_CONTEXT", contextKeys);
    queryDef.setContextKeys(contextKeyMap);
    queryDef.addAbstractType(entityType);
    queryDef.addColumnName(entityType);
    // Create query context that does not include meta keys.
    Map origMap = queryContext;
    queryContext = new HashMap();
    Iterator iter = origMap.entrySet().iterator();
    while (iter.hasNext()) {
      Map.Entry entry = (Map.Entry)iter.next();
      // Meta keys are dropped so they do not constrain the entity query.
      if (Repository.getInstance().isMetaKey((String)entry.getKey())) {
        continue;
      }
      queryContext.put(entry.getKey(), entry.getValue());
    }
    // Forces the query to the requested type, overriding any entityTypeID in the caller's context.
    queryContext.put("entityTypeID", entityType);
    queryContext = ManagedEntity.contextKeyMask(queryContext, sloOnly);
    GenericQuery query = new GenericQuery(queryDef, null, queryContext);
    QueryResult queryResult = query.executeEntityQuery(false);
    List resultList = new ArrayList();
    Map resultMap = queryResult.getValueMap();
    if (resultMap != null) {
      // Returns the keys of the result value map, or an empty list when there is no result map.
      resultList.addAll(resultMap.keySet());
    }
    return resultList;
  }
} // end EntityRelatedPlugin
