/*
 * Supports a form for finding and opening SLO definitions. It settles on one entity type through a
 * chain of fallbacks. It then expands a template control into one labelled multi-select filter per
 * related entity type, and lists the SLOs that match the current filters. Filter picks are kept in
 * view-state maps keyed by control name. getEntityFilterMap turns those names back into entity
 * types, and that result feeds the shared EntitySelectionModel and its predicate map. The model
 * and _filterContext are rebuilt, and the user selection map is reset, whenever the chosen entity
 * type changes. Filter actions reload the form and sync both ways before returning the same view.
 */
package com.renvolin.uiprovider;

import com.renvolin.admin.Attribute;
import com.renvolin.admin.ContainerAttribute;
import com.renvolin.admin.ContentView;
import com.renvolin.admin.DropDownAttribute;
import com.renvolin.admin.LabelAttribute;
import com.renvolin.admin.ListAttribute;
import com.renvolin.admin.OptionItem;
import com.renvolin.admin.ViewContext;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.model.meta.ManagedEntityPredicate;
import com.renvolin.model.meta.Repository;
import com.renvolin.slo.SLOConfigManager;
import com.renvolin.slo.SLOMetaData;
import com.renvolin.slo.SLOUtil;
import com.renvolin.util.Log;
import com.renvolin.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class AbstractSLOSelectionPlugin extends BaseFormPlugin {

  // --- CONSTANTS
  // -------------------------------------------------------------------------------
  public static final String PROPERTY_SELECTED_ELEMENT_IDS = "selectedElementIDs";

  private static final String LOG_TAG = AbstractSLOSelectionPlugin.class.getName();

  public static final String ENTITY_TYPE_CONTROL_NAME = "entityType";

  public static final String LABEL_POSTFIX = "Label";
  public static final String FILTER_POSTFIX = "Filter";

  public static final String CONTEXT_KEY_TEMPLATE = "contextKeyTemplate";
  public static final String CONTEXT_KEY_TEMPLATE_LABEL = "contextKeyTemplateLabel";

  public static final String METRIC_FILTER_CONTROL_NAME = "metricFilter";

  public static final String SEVERITY_FILTER_CONTROL_NAME = "severityFilter";

  public static final String USER_SELECTION_MAP = "userSelectionMap";

  public static final String FILTER_SELECTION_MAP = "filterSelectionMap";

  public static final String CONTEXT_KEY_NAME_VAR = "contextKeyName";

  public static final String LAST_SLO_FILE = "Last_SLO_File";

  /**
   * Types dropped from the target-node candidates in getEntityType and from the entity-type
   * drop-down options.
   */
  public static final List ENTITYTYPE_STOP_LIST =
    Arrays.asList(new String[] { "Renvolin.Resource", "Renvolin.Model.Infrastructure" });

  // --- MEMBERS
  // --------------------------------------------------------------------------------
  private EntitySelectionModel _esModel;

  /**
   * Predicate map that the current _esModel built from the entity filter map; it stays null until
   * a model is first built. It is copied into the user selection map on each rebuild.
   */
  private Map _filterContext;

  /**
   * Lazily filled by getContextEntity; if the query finds nothing it stays null, so the query runs
   * again on the next call.
   */
  private ManagedEntity _contextEntity = null;

  // --- METHODS
  // ---------------------------------------------------------------------------
  @Override
  public ContentView initView() {
    return super.initView();
  }

  /**
   * The context key template definition is expanded into per-type filter controls, and null is
   * returned so the template itself is not added. The label template only serves as a prototype in
   * createFilterControl, so it is skipped too.
   */
  @Override
  protected Attribute createControl(ContainerAttribute containerAttribute, ControlDef cd) {

    String name = cd.getName();

    if (name.equals(CONTEXT_KEY_TEMPLATE)) {
      createFilterControls(containerAttribute, cd);
      return null;
    }

    if (name.equals(CONTEXT_KEY_TEMPLATE_LABEL)) {
      return null;
    }

    return super.createControl(containerAttribute, cd);
  }

  /**
   * Each source in turn yields a candidate, and a candidate is rejected if it is null or one of
   * the SLO-exclusive abstract types. Example: if the view state holds an exclusive type and the
   * parameters hold none, the context key is tried next. The default at the end means this base
   * version never returns null.
   */
  protected String getEntityType() {

    String entityType = null;

    Set exclusiveTypes = Repository.getInstance().getSLOExclusiveAbstractTypes();

    // [0] try to figure out from view state
    entityType = (String) getViewState().get("entityTypeID");

    if ((null == entityType) || exclusiveTypes.contains(entityType)) {
      entityType = null;
    }

    // [1] try to figure out from source node
    if (entityType == null) {
      entityType = (String) getParameters().get("entityTypeID");

      if ((null == entityType) || exclusiveTypes.contains(entityType)) {
        entityType = null;
      }
    }

    // [2] try to figure out from context key
    if (entityType == null) {
      Object value = getEntityContext().get("entityTypeID");

      if (value instanceof String) {
        entityType = (String) value;
      } else if (value instanceof Collection) {
        // Only the first element the collection's iterator yields is used.
        entityType = (String) ((Collection) value).iterator().next();
      }

      if ((null == entityType) || exclusiveTypes.contains(entityType)) {
        entityType = null;
      }
    }

    // [3] try to figure out from target node
    if (entityType == null) {
      String targetNodeID = getViewContext().getNodeID();

      if (targetNodeID != null) {

        List entityList = getContainedEntityTypes(targetNodeID);

        if (null != entityList && entityList.size() > 0) {
          // Sorting makes the pick repeatable: the alphabetically first remaining type with a
          // non-empty key mask wins.
          Collections.sort(entityList);
          entityList.removeAll(ENTITYTYPE_STOP_LIST);

          Iterator it = entityList.iterator();
          while (null == entityType && it.hasNext()) {
            String currEntityType = (String) it.next();
            Map keyMaskMap = getKeyMask(currEntityType);
            if (keyMaskMap != null && keyMaskMap.size() > 0) {
              entityType = currEntityType;
            }
          }
        }
      }
    }

    // [4] return default
    if (entityType == null) {
      entityType = "Renvolin.Infrastructure";
      Log.err.msg(LOG_TAG, "Cannot determine entity type, using default instead");
    }

    return entityType;
  }

  /**
   * Returns null when the node has no contained types. Otherwise it returns a copy with exclusive
   * types removed and with every type dropped that lacks SLO metrics or a filterable key mask.
   */
  protected List getContainedEntityTypes(String targetNodeID) {
    List list = null;

    Collection containedEntityTypes =
      UIProviderManager.getInstance().getContainedEntityTypesByNodeID(targetNodeID);

    if (null != containedEntityTypes && containedEntityTypes.size() > 0) {
      list = new ArrayList(containedEntityTypes);

      Util.removeEntries(list, Repository.getInstance().getSLOExclusiveAbstractTypes());

      int n = list.size();

      // Walking from the end means removing by index never shifts an element that has not been
      // visited yet.
      for (int i = (n - 1); i >= 0; i--) {
        String entityType = (String) list.get(i);

        List metricOptions = Repository.getInstance().getSLOMetricsByEntityType(entityType);
        Map keyMaskMap = getKeyMask(entityType);

        if ((null == metricOptions) || (metricOptions.size() == 0)) {
          list.remove(i);
        } else if (keyMaskMap == null || keyMaskMap.size() == 0) { // keyMaskMap will be empty if it doesn't have any keys which could be filtered
          list.remove(i);
        }
      }
    }

    return list;
  }

  /**
   * Null when the view has no severity filter control; SLOListHandler passes it straight to
   * loadSLOs.
   */
  protected String getSeverity() {
    if (getContentView().hasControl(SEVERITY_FILTER_CONTROL_NAME)) {
      Attribute severityControl =
        getContentView().getControl(SEVERITY_FILTER_CONTROL_NAME);

      String value = (String) severityControl.getValueObject();

      return value;
    }

    return null;
  }

  /**
   * A null type or missing metrics give the immutable empty list; otherwise a new sorted copy is
   * returned. MetricFilterHandler only inserts "*" when the size is above one, so it never writes
   * to the immutable list.
   */
  public static List getMetricOptions(String entityType) {
    if (entityType == null) {
      return Collections.EMPTY_LIST;
    }

    List metricOptions = Repository.getInstance().getSLOMetricsByEntityType(entityType);

    if (null == metricOptions) {
      return Collections.EMPTY_LIST;
    }

    List sortedMetricOptions = new ArrayList(metricOptions);
    Collections.sort(sortedMetricOptions);

    return sortedMetricOptions;
  }

  protected List getMetricOptions() {
    String entityType = getEntityType();

    return getMetricOptions(entityType);
  }

  protected String getMetricType() {
    if (getContentView().hasControl(METRIC_FILTER_CONTROL_NAME)) {
      Attribute metricControl =
        getContentView().getControl(METRIC_FILTER_CONTROL_NAME);

      String value = (String) metricControl.getValueObject();

      return value;
    }

    return null;
  }

  /**
   * Lazily created in the view state so that it survives across requests. Keys are filter control
   * names such as "Renvolin_InfrastructureFilter", and values are lists of selected composite keys
   * or "*".
   */
  protected Map getFilterSelectionMap() {
    Map filterSelection = (Map) getViewState().get(FILTER_SELECTION_MAP);

    if (filterSelection == null) {
      filterSelection = new LinkedHashMap();
      getViewState().put(FILTER_SELECTION_MAP, filterSelection);
    }

    return filterSelection;
  }

  /**
   * Reverses the naming done in createFilterControl. Example: "Renvolin_InfrastructureFilter"
   * loses its six-character "Filter" suffix and its underscores become dots, giving
   * "Renvolin.Infrastructure". Every key must end in FILTER_POSTFIX for the substring to be right.
   */
  protected Map getEntityFilterMap() {
    Map filterSelection = getFilterSelectionMap();
    Map filterMap = new LinkedHashMap();

    Iterator iter = filterSelection.entrySet().iterator();

    while (iter.hasNext()) {
      Map.Entry entry = (Map.Entry) iter.next();
      String key = (String) entry.getKey();
      String entityType =
        key.substring(0, key.length() - FILTER_POSTFIX.length()).replace('_', '.');
      filterMap.put(entityType, entry.getValue());
    }

    return filterMap;
  }

  // user selection, kept in the view state
  protected Map getUserSelectionMap() {
    Map userSelection = (Map) getViewState().get(USER_SELECTION_MAP);

    if (userSelection == null) {
      userSelection = new LinkedHashMap();
      getViewState().put(USER_SELECTION_MAP, userSelection);
    }

    return userSelection;
  }

  /**
   * getEntityType runs its whole fallback chain on each of its calls here. The SLO key mask is
   * applied only when sloOnly is true; otherwise the mask passed is null.
   */
  protected ManagedEntityPredicate getManagedEntityPredicate() {
    ManagedEntityPredicate managedEntityPredicate = new ManagedEntityPredicate();
    managedEntityPredicate.setPredicate(
      "entityTypeID",
      getEntityType());

    Map keyMask = null;
    if (sloOnly()) {
      keyMask = getEntityType() == null ? null : Repository.getInstance().getSLOContextKeyMaskByEntityType(getEntityType());
    }
    managedEntityPredicate.setPredicates(getUserSelectionMap(), keyMask);

    return managedEntityPredicate;
  }

  /**
   * rowIndex starts at the template's row, and each filter actually created takes the next row and
   * adds one to the container's row count. Types for which createFilterControl returns false use
   * no row.
   */
  protected void createFilterControls(
    ContainerAttribute containerAttribute,
    ControlDef cd) {
    LabelFieldControlDef labelDef =
      (LabelFieldControlDef) getContentViewDef().getControlDef(CONTEXT_KEY_TEMPLATE_LABEL);

    String entityType = getEntityType();

    int rowIndex = cd.getRowIndex();

    if (entityType == null) {
      return;
    }

    Set metricKeys = Repository.getInstance().getMetricKeys(entityType);

    // The model is rebuilt only when the entity type differs from the cached one. The user
    // selection map is cleared before the new predicates are copied in, so keys from the old type
    // do not linger.
    if ((null == _esModel) || !_esModel.getEntityType().equals(entityType)) {
      _esModel = new EntitySelectionModel(
        entityType,
        getQueryContext(),
        getContextEntity());
      _filterContext = _esModel.createPredicateMap(getEntityFilterMap());
      getUserSelectionMap().clear();
      getUserSelectionMap().putAll(_filterContext);
    }

    List entityTypeList = _esModel.getEntityTypeList();

    Iterator iter = entityTypeList.iterator();

    while (iter.hasNext()) {
      String et = (String) iter.next();

      Set keySet = _esModel.getKeys(et);

      boolean showFilter = false;

      // The selected type always gets a filter. Any other type gets one only if its keys overlap
      // the selected type's metric keys, or overlap the query context when the repository returns
      // no metric keys.
      if (entityType.equals(et)) {
        showFilter = true;
      } else if (metricKeys == null) {
        showFilter = SLOUtil.containsAny(getQueryContext(), keySet);
      } else {
        showFilter = SLOUtil.containsAny(metricKeys, keySet);
      }

      if (showFilter) {
        if (createFilterControl(
          et,
          rowIndex,
          containerAttribute,
          cd,
          labelDef)) {
          containerAttribute.setRowCount(containerAttribute.getRowCount() + 1);
          ++rowIndex;
        }
      }
    }
  }

  public static String getDisplayNameForIDPropertyName(String idPropertyName) {
    return Repository.getInstance().getContextKeyDisplayName(idPropertyName);
  }

  public static List getContextKeyList() {
    return Arrays.asList(Repository.getInstance().getContextKeys());
  }

  // --- INNER CLASS
  // ---------------------------------------------------------------------------
  public class EntityTypeHandler extends BaseControlHandler {
    public void setup() {
      String selectedEntityType = getEntityType();

      List options = getEntityTypeOptions(selectedEntityType);

      DropDownAttribute entityTypeControl = (DropDownAttribute) getControl();

      entityTypeControl.setOptions(stringToOptionItem(options));

      if (selectedEntityType != null) {
        entityTypeControl.setValueObject(selectedEntityType);
      } else if (options.size() > 0) {
        entityTypeControl.setSelectionIndex(0);
      } else {
        entityTypeControl.setValueObject(BaseFormPlugin.getString(
          "CODE.AbstractSLOSelectionPlugin.NoEntityType"));
      }

    }

  }

  /**
   * Starts from the root infrastructure type plus all its descendants, then removes stop-list and
   * exclusive types and any type without metrics or a key mask, and sorts the rest. The root
   * itself can be removed by these checks.
   */
  protected List getEntityTypeOptions(String selectedEntityType) {
    List options = new ArrayList();

    options.add("Renvolin.Infrastructure");

    Collection containedEntityTypes = Repository.getInstance().getAllChildEntityTypes("Renvolin.Infrastructure");

    if (null != containedEntityTypes && containedEntityTypes.size() > 0) {
      options.addAll(containedEntityTypes);

      options.removeAll(ENTITYTYPE_STOP_LIST);

      Util.removeEntries(options, Repository.getInstance().getSLOExclusiveAbstractTypes());

      int n = options.size();

      for (int i = (n - 1); i >= 0; i--) {
        String entityType = (String) options.get(i);

        List metricOptions = Repository.getInstance().getSLOMetricsByEntityType(entityType);
        Map keyMaskMap = getKeyMask(entityType);

        if ((null == metricOptions) || (metricOptions.size() == 0)) {
          options.remove(i);
        } else if (keyMaskMap == null || keyMaskMap.size() == 0) { // keyMaskMap will be empty if it doesn't have any keys which could be filtered
          options.remove(i);
        }
      }
    }

    Collections.sort(options);

    return options;
  }

  /**
   * Every input type is added as is. Its descendants are added only when they have SLO metrics and
   * a non-empty key mask, and an input seen already is not expanded a second time.
   */
  protected Set includeChildEntityTypes(Collection types) {
    Set allTypes = new HashSet();

    Iterator iter = types.iterator();

    while (iter.hasNext()) {
      String entityType = (String) iter.next();

      if (!allTypes.contains(entityType)) {
        allTypes.add(entityType);

        Set childTypes = Repository.getInstance().getAllChildEntityTypes(entityType);

        Iterator childIter = childTypes.iterator();

        while (childIter.hasNext()) {
          String childType = (String) childIter.next();

          List metricOptions = Repository.getInstance().getSLOMetricsByEntityType(childType);

          Map keyMask = getKeyMask(childType);

          if (metricOptions != null && !metricOptions.isEmpty() && keyMask != null && !keyMask.isEmpty()) { // keyMask will be empty if it doesn't have any keys which could be filtered
            allTypes.add(childType);
          }
        }
      }
    }

    return allTypes;
  }

  /**
   * Turns the context's entity type value into a collection: a collection is returned as is, a
   * single value is wrapped in a one-element list, and a missing value gives null.
   */
  private Collection getEntityTypesFromContext() {
    Map context = getEntityContext();

    Object value = context.get("entityTypeID");

    if (value instanceof Collection) {
      return (Collection) value;
    } else if (value != null) {
      List list = new ArrayList();
      list.add(value);
      return list;
    } else {
      return null;
    }

  }

  /**
   * Rebuilds the same view on a copied context whose "entityTypeID" parameter is the drop-down
   * value; step [1] of getEntityType reads that parameter.
   */
  public ContentView entityTypeAction() {
    ViewContext viewContext = new ViewContext(getContentView().getViewContext());

    Attribute control =
      getContentView().getControl(getContentView().getActionControl());

    String entityType = (String) control.getValueObject();

    viewContext.getParameters().put("entityTypeID", entityType);

    return createContentView(getContentViewDef().getName(), viewContext);
  }

  // --- INNER CLASS
  // ---------------------------------------------------------------------------
  public class SLOListHandler extends BaseControlHandler {
    public void setup() {
      ListAttribute sloListControl = (ListAttribute) getControl();

      Map newContext = new HashMap(getManagedEntityPredicate()
                                 .getPredicateMap());

      // add the query context
      newContext.putAll(getQueryContext());

      // The type is read before the meta keys are stripped, so it is still available even if its
      // key is among them.
      String entityType =
        ManagedEntityPredicate.getEntityType(newContext);

      // remove meta keys
      Set metaKeys = Repository.getInstance().getMetaKeys();
      Iterator iter = metaKeys.iterator();

      while (iter.hasNext()) {
        newContext.remove(iter.next());
      }

      ManagedEntityPredicate managedEntityPredicate = new ManagedEntityPredicate();

      Map keyMask = entityType == null ? null : Repository.getInstance().getSLOContextKeyMaskByEntityType(entityType);
      managedEntityPredicate.setPredicates(newContext, keyMask);

      List allSLOs =
        SLOConfigManager.getInstance().loadSLOs(
          getSeverity(),
          getMetricType(),
          managedEntityPredicate);

      List sloNames = new ArrayList();

      Iterator it = allSLOs.iterator();

      while (it.hasNext()) {
        SLOMetaData sloMetaData = (SLOMetaData) it.next();

        String label =
          sloMetaData.getSourceID()
            + ", " + sloMetaData.getDisplayName();

        OptionItem item =
          new OptionItem(
            label,
            sloMetaData.getID());

        sloNames.add(item);
      }

      sloListControl.setOptions(sloNames);
    }
  }

  /**
   * Opens the definition view that fits the selected SLO. Example: metric type
   * "Metric.Event.SLO.Availability" leads to the Availability view. A metric whose event semantic
   * is "error" leads to the Error view, and anything else, or no selection, leads to Performance.
   */
  public ContentView SLOListAction() {
    ViewContext viewContext = new ViewContext(getContentView().getViewContext());

    Attribute control =
      getContentView().getControl(getContentView().getActionControl());

    String id = (String) control.getValueObject();

    viewContext.getParameters().put("guid", id);

    String viewName = "Configuration.SLO.Definition.Performance";

    // Pick the definition view from the metric type stored in the SLOMetaData.
    if (id != null) {
      SLOMetaData sloMetaData =
        SLOConfigManager.getInstance().loadSLOMetaDataByID(id);

      String metricType = sloMetaData.getMetricType();

      if ("Metric.Event.SLO.Availability".equals(metricType)) {
        viewName = "Configuration.SLO.Definition.Availability";
      } else if (metricType != null) {
        String eventSemantic =
          Repository.getInstance().getEventSemantic(metricType);

        if ("error".equals(eventSemantic)) {
          viewName = "Configuration.SLO.Definition.Error";
        }
      }
    }

    return createContentView(viewName, viewContext);
  }

  /**
   * Adds nothing and returns false when the type has no display name. Otherwise it adds a label
   * and a list in the same row. For "Renvolin.Infrastructure" they are named
   * "Renvolin_InfrastructureFilterLabel" and "Renvolin_InfrastructureFilter", the form
   * getEntityFilterMap parses back.
   */
  protected boolean createFilterControl(String entityType, int rowIndex, ContainerAttribute containerAttribute, ControlDef cd, ControlDef labelDef) {
    String contextKeyName = entityType;
    String idDisplayName =
      Repository.getInstance().getEntityTypeDisplayName(contextKeyName);

    if (idDisplayName != null) {
      LabelAttribute label = (LabelAttribute) labelDef.newControl();
      String entityTypeString =
        contextKeyName.replace('.', '_');
      label.setName(entityTypeString + FILTER_POSTFIX + LABEL_POSTFIX);
      label.setLabel(idDisplayName);
      label.setRowIndex(rowIndex);
      containerAttribute.addControl(label);

      ListAttribute control = (ListAttribute) cd.newControl();
      control.setName(entityTypeString + FILTER_POSTFIX);
      control.setLabel(idDisplayName);
      control.setRowIndex(rowIndex);
      control.setServerAction(true);

      containerAttribute.addControl(control);

      return true;
    } else {
      return false;
    }
  }

  /**
   * Null until createFilterControls or a ContextKeyTemplateHandler has built the selection model.
   */
  protected Map getFilterContext() {
    return _filterContext;
  }

  /**
   * Handles each generated filter list. setup fills its options and its selection from the view
   * state, and store writes the user's choice back.
   */
  public class ContextKeyTemplateHandler extends BaseControlHandler {
    private void setupData() {

      ListAttribute control = (ListAttribute) getControl();
      String controlName = control.getName();

      // Recovers the entity type from the control name, using the same suffix and underscore rule
      // as getEntityFilterMap.
      String entityType =
        controlName.substring(0, controlName.length() - FILTER_POSTFIX.length())
          .replace('_', '.');

      getEntityContext();

      List options = new ArrayList();

      List selectedDisplayNameList = null;

      if ((null == _esModel)
        || !_esModel.getEntityType().equals(getEntityType())) {
        _esModel = new EntitySelectionModel(
          getEntityType(),
          getQueryContext(),
          getContextEntity());
        _filterContext = _esModel.createPredicateMap(getEntityFilterMap());
        getUserSelectionMap().clear();
        getUserSelectionMap().putAll(_filterContext);
      }

      // Works on a copy so the shared _filterContext is not changed. Removing this type's own keys
      // lets the list offer every entity that the other filters allow, rather than only those
      // already picked.
      Map selectionContext = new HashMap(_filterContext);

      // drop this entity type's own keys from the selection context
      Set keySet = _esModel.getKeys(entityType);

      Iterator iter = keySet.iterator();

      while (iter.hasNext()) {
        String key = (String) iter.next();
        selectionContext.remove(key);
      }

      List meList = _esModel.getEntityList(entityType, selectionContext);

      selectedDisplayNameList =
        (List) getFilterSelectionMap().get(controlName);

      if (selectedDisplayNameList == null) {
        selectedDisplayNameList = new ArrayList();
      }

      Set keys = new HashSet();

      Iterator meIt = meList.iterator();

      while (meIt.hasNext()) {
        ManagedEntity me = (ManagedEntity) meIt.next();
        String displayName = MEUtil.getDisplayLabel(me);
        String compositeKey = MEUtil.getCompositeKey(me);

        // Entities that share a composite key are merged, and the first display name met is kept.
        if (!keys.contains(compositeKey)) {
          options.add(
            new OptionItem(
              displayName,
              compositeKey));
          keys.add(compositeKey);
        }
      }

      Collections.sort(options);

      // When the query context already fixes one of this type's keys, the list is locked and every
      // option is selected. Otherwise a "*" wildcard is put first; it is added after sorting so it
      // stays at the top.
      if (SLOUtil.containsAny(getQueryContext(), keySet)) {
        control.setNotEditable(true);
        control.setNotEnabled(true);
        selectedDisplayNameList.clear();

        iter = options.iterator();

        while (iter.hasNext()) {
          OptionItem item = (OptionItem) iter.next();
          selectedDisplayNameList.add(item.getValue());
        }
      } else {
        options.add(0, new OptionItem("*", "*"));
      }

      control.setOptions(options);

      // Drops saved picks that are no longer options, walking backwards so removals are safe. "*"
      // is never in keys, so it is dropped too and put back only if nothing is left. Example:
      // ["*","k1"] with k1 present becomes ["k1"], and ["*"] becomes [] and then ["*"].
      for (int i = (selectedDisplayNameList.size() - 1); i >= 0; i--) {
        if (!keys.contains(selectedDisplayNameList.get(i))) {
          selectedDisplayNameList.remove(i);
        }
      }

      if (selectedDisplayNameList.isEmpty()) {
        selectedDisplayNameList.add("*");
      }

      control.setValueObject(selectedDisplayNameList);

      ListFieldControlDef listDef = (ListFieldControlDef) getControlDef();
      // The list shows at most the definition's visible row count, and fewer rows when it has
      // fewer options.
      if (control.getOptions().size() > listDef.getVisibleRowCount()) {
        control.setVisibleRowCount(listDef.getVisibleRowCount());
      } else {
        control.setVisibleRowCount(control.getOptions().size());
      }

      getFilterSelectionMap().put(controlName, selectedDisplayNameList);
    }

    public void init() {
    }

    public void setup() {
      setupData();
    }

    /**
     * An empty selection becomes the only option's value when there is exactly one option, and "*"
     * otherwise. The result is wrapped in an ArrayList because setupData later clears it and
     * removes from it.
     */
    public void store() {
      ListAttribute control = (ListAttribute) getControl();

      String controlName = control.getName();

      List displayNameList = (List) control.getValueObject();

      if (displayNameList.isEmpty()) {
        if (control.getOptions().size() == 1) {
          displayNameList = new ArrayList(Collections.singletonList(((OptionItem) control.getOptions().get(0)).getValue()));
        } else {
          displayNameList = new ArrayList(Collections.singletonList("*"));
        }
      }

      getFilterSelectionMap().put(controlName, displayNameList);
    }
  }

  /**
   * Prepends "*" only when there are several metrics, then selects the first entry. That is "*"
   * for several metrics and the single metric for one; nothing is selected when there are none.
   */
  public class MetricFilterHandler extends BaseControlHandler {
    public void init() {
      ListAttribute metricFilterControl = (ListAttribute) getControl();

      List metricOptions = getMetricOptions();

      if (metricOptions.size() > 1) {
        metricOptions.add(0, "*");
      }

      metricFilterControl.setOptions(stringToOptionItem(metricOptions));

      if (metricOptions.size() > 0) {
        metricFilterControl.setValue(Collections.singletonList(metricOptions
          .get(0)));
      }
    }
  }

  /**
   * Picks the SLO-specific key mask or the general one, following sloOnly.
   */
  public Map getKeyMask(String entityType) {
    if (sloOnly()) {
      return Repository.getInstance().getSLOContextKeyMaskByEntityType(
        entityType);
    } else {
      return Repository.getInstance().getContextKeyMaskByEntityType(
        entityType);
    }
  }

  /**
   * Runs a FormQuery and turns each result into a map. A found entity gives a copy of its
   * properties. With no entity, the map is built from the query context plus the display name and
   * type, and idPropertyName defaults to the display name when the context lacks it.
   */
  public List getContextKeyMapsByEntityType(Map queryContext,
                                            String entityType, String idPropertyName) {
    List meList = new ArrayList();

    FormQuery formQuery = new FormQuery(queryContext, entityType, sloOnly());
    QueryResult queryResult = formQuery.execute();

    Map resultMap = queryResult.getValueMap();

    if (resultMap != null) {
      Iterator iterI = resultMap.entrySet().iterator();

      while (iterI.hasNext()) {
        Map.Entry entry = (Map.Entry) iterI.next();
        String displayName = (String) entry.getKey();
        ManagedEntity me = (ManagedEntity) entry.getValue();

        Map contextKeyMap;

        if (me != null) {
          contextKeyMap = new HashMap(me.getPropertyMap());
        } else {
          contextKeyMap = new HashMap(queryContext);
          contextKeyMap.put("displayNameID", displayName);
          contextKeyMap.put("entityTypeID", entityType);

          if (!contextKeyMap.containsKey(idPropertyName)) {
            contextKeyMap.put(idPropertyName, displayName);
          }
        }

        meList.add(contextKeyMap);
      }
    }

    return meList;
  }

  /**
   * All three filter actions run loadFormRoot, syncToSource and syncFromSource in that order and
   * return the current view instead of creating a new one.
   */
  public ContentView contextKeyTemplateAction() {
    loadFormRoot();
    syncToSource();
    syncFromSource();

    return getContentView();
  }

  public ContentView metricFilterAction() {
    loadFormRoot();
    syncToSource();
    syncFromSource();

    return getContentView();
  }

  public ContentView severityFilterAction() {
    loadFormRoot();
    syncToSource();
    syncFromSource();

    return getContentView();
  }

  /**
   * Fixed to true here; getKeyMask, getManagedEntityPredicate and FormQuery all branch on it.
   */
  protected boolean sloOnly() {
    return true;
  }

  /**
   * Queries with the first entity type found in the context, or with the infrastructure default,
   * and caches only a non-empty result's first entity.
   */
  public ManagedEntity getContextEntity() {
    if (_contextEntity == null) {
      Map context = new HashMap();
      context.putAll(getEntityContext());

      Collection c = getEntityTypesFromContext();
      String entityType = "Renvolin.Infrastructure";
      if (c != null) {
        Iterator iter = c.iterator();
        if (iter.hasNext()) {
          entityType = (String) iter.next();
        }
      }
      List resultList =
        EntitySelectionModel.queryEntities(entityType, context);
      if (resultList.size() < 1) {
        return null;
      }
      _contextEntity = (ManagedEntity) resultList.get(0);
    }
    return _contextEntity;
  }
}
