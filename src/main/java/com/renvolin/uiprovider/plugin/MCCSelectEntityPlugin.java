/*
 * Builds a form for picking the managed entities an MC configuration should target, then turns the
 * picks into an XML entity selection for the next view. The entity type comes from view state,
 * request parameters, the entity context or the navigation node, in that order. The
 * contextKeyTemplate definition is expanded into one label and one multi-select list per type in
 * an EntitySelectionModel, and ContextKeyTemplateHandler fills and reads those lists. Picks live
 * in two view-state maps: filterSelectionMap, keyed by list control name, and userSelectionMap,
 * keyed by predicate key. The form actions run loadFormRoot, syncToSource and syncFromSource
 * before they read the picks.
 */
package com.renvolin.uiprovider.plugin;

import com.renvolin.admin.Attribute;
import com.renvolin.admin.ContainerAttribute;
import com.renvolin.admin.ContentView;
import com.renvolin.admin.DropDownAttribute;
import com.renvolin.admin.LabelAttribute;
import com.renvolin.admin.ListAttribute;
import com.renvolin.admin.OptionItem;
import com.renvolin.admin.ViewContext;
import com.renvolin.common.v1.EntitySelectionType;
import com.renvolin.common.v1.PredicateType;
import com.renvolin.configuration.EntitySelectionManager;
import com.renvolin.mcc.MCCManager;
import com.renvolin.mcc.v1.MCConfigType;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.model.meta.ManagedEntityPredicate;
import com.renvolin.model.meta.Repository;
import com.renvolin.slo.SLOUtil;
import com.renvolin.uiprovider.BaseControlHandler;
import com.renvolin.uiprovider.BaseFormPlugin;
import com.renvolin.uiprovider.ControlDef;
import com.renvolin.uiprovider.EntitySelectionModel;
import com.renvolin.uiprovider.LabelFieldControlDef;
import com.renvolin.uiprovider.ListFieldControlDef;
import com.renvolin.uiprovider.MEUtil;
import com.renvolin.uiprovider.UIProviderManager;
import com.renvolin.util.Log;
import com.renvolin.util.Util;

import java.io.IOException;
import java.io.StringWriter;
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

import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

public class MCCSelectEntityPlugin
        extends BaseFormPlugin
{
   private static final String LOG_TAG = MCCSelectEntityPlugin.class.getName();

   public static final String ENTITY_TYPE_CONTROL_NAME = "entityType";
   /**
    * Control names are the entity type with '.' turned into '_', followed by FILTER_POSTFIX, with
    * LABEL_POSTFIX added for the matching label; for example "a.b" gives "a_bFilter" and
    * "a_bFilterLabel".
    */
   public static final String LABEL_POSTFIX = "Label";
   public static final String FILTER_POSTFIX = "Filter";
   public static final String CONTEXT_KEY_TEMPLATE = "contextKeyTemplate";
   public static final String CONTEXT_KEY_TEMPLATE_LABEL = "contextKeyTemplateLabel";

   public static final String METRIC_FILTER_CONTROL_NAME = "metricFilter";
   public static final String SEVERITY_FILTER_CONTROL_NAME = "severityFilter";

   public static final String USER_SELECTION_MAP = "userSelectionMap";
   public static final String FILTER_SELECTION_MAP = "filterSelectionMap";
   public static final String CONTEXT_KEY_NAME_VAR = "contextKeyName";
   /**
    * Types that are never offered or picked; they are removed from node-derived types, from
    * drop-down options and during type resolution.
    */
   public static final List ENTITYTYPE_STOP_LIST = Arrays.asList(new String[] {
           "Renvolin.Resource", "Renvolin.Model.Infrastructure" });

   private static final String TYPE_CURRENT = "Current";
   /**
    * The only selection-type value the actions compare against; any other value, including null,
    * takes the per-filter path.
    */
   private static final String TYPE_ALL = "All entities of the selected type";

   /**
    * Cached selection model; it is rebuilt whenever its entity type differs from the currently
    * resolved type.
    */
   private EntitySelectionModel _esModel;
   /**
    * Predicate map built from the stored filter selections when the model is rebuilt; it stays
    * null until the first build.
    */
   private Map _filterContext;
   /**
    * Cached after the first successful lookup; a lookup that finds nothing is not cached and runs
    * again on the next call.
    */
   private ManagedEntity _contextEntity = null;
   /**
    * Set from outside through setSelectionType; newAction and selectEntityTypeAction branch on
    * whether it equals TYPE_ALL.
    */
   private String _selectionType;

   @Override
   protected Attribute createControl(ContainerAttribute containerAttribute, ControlDef cd)
   {
      String name = cd.getName();
      if (name.equals(CONTEXT_KEY_TEMPLATE))
      {
         createFilterControls(containerAttribute, cd);
         return null;
      }
      if (name.equals(CONTEXT_KEY_TEMPLATE_LABEL))
         return null;
      return super.createControl(containerAttribute, cd);
   }

   /**
    * Sources are tried in order: view state, request parameters, entity context, then the
    * navigation node. Only the entity-context and node steps run when the first two miss. The
    * default is applied only in that branch, so a value found in view state is returned as is.
    */
   protected String getEntityType()
   {
      String entityType = (String) getViewState().get("entityTypeID");
      if (entityType == null)
      {
         entityType = (String) getParameters().get("entityTypeID");
         if (entityType == null)
         {
            Object value = getEntityContext().get("entityTypeID");
            if (value instanceof String)
               entityType = (String) value;
            else if (value instanceof Collection)
               entityType = (String) ((Collection) value).iterator().next();
            if (entityType == null)
            {
               //  If we have no context data, determine entity type from
               //  the navigation node ID
               entityType = null;
               String targetNodeID = getViewContext().getNodeID();
               if (targetNodeID != null)
               {
                  List entityList = getContainedEntityTypes(targetNodeID);
                  if ((entityList != null) && (entityList.size() > 0))
                  {
                     // Sorting first makes the choice deterministic. For example, node types
                     // ["B","A"] where A has an empty key mask and B has one give "B".
                     Collections.sort(entityList);
                     entityList.removeAll(ENTITYTYPE_STOP_LIST);
                     // The loop stops at the first type whose context key mask is non-empty.
                     for (Iterator it = entityList.iterator(); ((entityType == null) && it.hasNext());)
                     {
                        String currEntityType = (String) it.next();
                        Map keyMaskMap;
                        keyMaskMap = getKeyMask(currEntityType);
                        if ((keyMaskMap != null) && (keyMaskMap.size() > 0))
                           entityType = currEntityType;
                     }
                  }
               }
            }
         }

         if (entityType == null)
         {
            //  Fall back to the default entity type
            entityType = "Renvolin.Infrastructure";
            Log.err.msg(LOG_TAG, "Cannot determine entity type, using default instead");
         }
      }

      return entityType;
   }

   /**
    * Returns null rather than an empty list when the node has no types, so callers must check both
    * cases. Otherwise it returns a new ArrayList copy, which getEntityType then sorts and trims
    * without touching the provider's collection.
    */
   protected List getContainedEntityTypes(String targetNodeID)
   {
      List list = null;

      Collection containedEntityTypes = UIProviderManager.getInstance().getContainedEntityTypesByNodeID(targetNodeID);
      if ((containedEntityTypes != null) && (containedEntityTypes.size() > 0))
         list = new ArrayList(containedEntityTypes);

      return list;
   }

   /**
    * The map is created lazily and stored back in view state, so later calls return the same
    * instance and callers' changes persist. LinkedHashMap keeps control insertion order, which
    * newAction relies on when it emits filters.
    */
   protected Map getFilterSelectionMap()
   {
      Map filterSelection = (Map) getViewState().get(FILTER_SELECTION_MAP);
      if (filterSelection == null)
      {
         filterSelection = new LinkedHashMap();
         getViewState().put(FILTER_SELECTION_MAP, filterSelection);
      }
      return filterSelection;
   }

   protected Map getEntityFilterMap()
   {
      Map filterSelection = getFilterSelectionMap();
      Map filterMap = new LinkedHashMap();

      Iterator iter = filterSelection.entrySet().iterator();
      while (iter.hasNext())
      {
         Map.Entry entry = (Map.Entry) iter.next();
         String key = (String) entry.getKey();
         // Filter keys are control names built by createFilterControl as the entity type with '.'
         // replaced by '_' plus FILTER_POSTFIX, so stripping the suffix and reversing the
         // replacement gives back the type, e.g. "Renvolin_Host" + "Filter" becomes "Renvolin.Host". A
         // type that itself contains '_' would not round-trip.
         String entityType = key.substring(0, key.length() - FILTER_POSTFIX.length()).replace('_', '.');
         filterMap.put(entityType, entry.getValue());
      }

      return filterMap;
   }

   /**
    * The map is created lazily in view state, like the filter map. Its contents are replaced
    * whenever the selection model is rebuilt.
    */
   protected Map getUserSelectionMap()
   {
      Map userSelection = (Map) getViewState().get(USER_SELECTION_MAP);
      if (userSelection == null)
      {
         userSelection = new LinkedHashMap();
         getViewState().put(USER_SELECTION_MAP, userSelection);
      }

      return userSelection;
   }

   /**
    * Combines an entityTypeID predicate for the resolved type with every entry of the user
    * selection map.
    */
   protected ManagedEntityPredicate getManagedEntityPredicate()
   {
      ManagedEntityPredicate managedEntityPredicate = new ManagedEntityPredicate();
      managedEntityPredicate.setPredicate("entityTypeID", getEntityType());
      managedEntityPredicate.setPredicates(getUserSelectionMap(), null);
      return managedEntityPredicate;
   }

   /**
    * Called once for the template definition. Each type in the model that has a display name gets
    * its own row, starting at the template's row index, and the container's row count grows by one
    * per row added.
    */
   protected void createFilterControls(ContainerAttribute containerAttribute, ControlDef cd)
   {
      LabelFieldControlDef labelDef =
              (LabelFieldControlDef) getContentViewDef().getControlDef(CONTEXT_KEY_TEMPLATE_LABEL);
      String entityType = getEntityType();
      Set entityTypeSet = Repository.getInstance().getMCEntities();
      int rowIndex = cd.getRowIndex();
      // A type that is not an MC entity is replaced by the first eligible option that is, if any;
      // the options are sorted, so this is the alphabetically first one.
      if (!entityTypeSet.contains(entityType))
      {
         List options = getEntityTypeOptions(entityType);
         options.retainAll(entityTypeSet);

         if (!options.isEmpty())
            entityType = (String) options.get(0);

         if (entityType == null)
            return;

         // The replacement is written to the parameters so that later getEntityType calls that
         // fall through to the parameters resolve the same type.
         getParameters().put("entityTypeID", entityType);
      }

      // Rebuilding seeds the user selection map from filters already stored in view state, so
      // earlier picks survive a type round-trip as predicates.
      if ((_esModel == null) || !_esModel.getEntityType().equals(entityType))
      {
         _esModel = new EntitySelectionModel(entityType, getQueryContext(), getContextEntity());
         _filterContext = _esModel.createPredicateMap(getEntityFilterMap());
         getUserSelectionMap().clear();
         getUserSelectionMap().putAll(_filterContext);
      }

      List entityTypeList = _esModel.getEntityTypeList();
      for (Iterator iter = entityTypeList.iterator(); iter.hasNext();)
      {
         String et = (String) iter.next();
         // A type without a display name creates nothing and consumes no row index.
         if (createFilterControl(et, rowIndex, containerAttribute, cd, labelDef))
         {
            containerAttribute.setRowCount(containerAttribute.getRowCount() + 1);
            ++rowIndex;
         }
      }
   }

   /**
    * Handler for the entity-type drop-down. It offers the eligible types that are also MC entities
    * and decides which one is selected.
    */
   public class EntityTypeHandler
           extends BaseControlHandler
   {
      @Override
      public void setup()
      {
         //  Populate options list; if the current type is not available,
         //  select a default
         String selectedEntityType = getEntityType();
         java.util.List options = getEntityTypeOptions(selectedEntityType);
         Set entityTypeSet = Repository.getInstance().getMCEntities();
         options.retainAll(entityTypeSet);

         DropDownAttribute entityTypeControl = (DropDownAttribute) getControl();
         entityTypeControl.setOptions(stringToOptionItem(options));
         if (selectedEntityType != null)
         {
            // An MC-entity type is selected as is, even if the metric and key-mask checks kept it
            // out of the option list. Otherwise the first option is selected, and an empty list
            // leaves nothing selected.
            if (entityTypeSet.contains(selectedEntityType))
            {
               //  Select current Entity Type
               entityTypeControl.setValueObject(selectedEntityType);
            }
            else
            {
               if (!options.isEmpty())
                  //  Select the first available Entity Type
                  entityTypeControl.setSelectionIndex(0);
            }
         }
         else
         {
            if (!options.isEmpty())
               //  Select the first available Entity Type
               entityTypeControl.setSelectionIndex(0);
         }
      }
   }

   /**
    * Returns a new sorted list, which callers may trim with retainAll. If the infrastructure root
    * has no child types, the list is empty.
    */
   protected java.util.List getEntityTypeOptions(String selectedEntityType)
   {
      java.util.List options = new ArrayList();
      // A type is offered only if it is under Renvolin.Infrastructure, is not in the stop list or
      // the SLO-exclusive abstract types, and has both SLO metrics and a non-empty context key
      // mask.
      Collection containedEntityTypes = Repository.getInstance().getAllChildEntityTypes("Renvolin.Infrastructure");
      if ((containedEntityTypes != null) && (containedEntityTypes.size() > 0))
      {
         options.addAll(containedEntityTypes);
         options.removeAll(ENTITYTYPE_STOP_LIST);
         Util.removeEntries(options, Repository.getInstance().getSLOExclusiveAbstractTypes());
         int n = options.size();
         // The loop runs backwards so that removing by index never shifts an entry that has not
         // been checked yet.
         for (int i = n - 1; i >= 0; --i)
         {
            String entityType = (String) options.get(i);
            java.util.List metricOptions = Repository.getInstance().getSLOMetricsByEntityType(entityType);
            Map keyMaskMap = getKeyMask(entityType);
            if ((metricOptions == null) || (metricOptions.size() == 0) ||
                    (keyMaskMap == null) || (keyMaskMap.size() == 0))
               options.remove(i);
         }
      }
      Collections.sort(options);
      return options;
   }

   /**
    * Each input type is always kept; its child types are added only if they have SLO metrics and a
    * non-empty key mask. An input type that is already in the set, for example because it was
    * added as a child of an earlier input, is skipped, so its children are not queried again.
    */
   protected Set includeChildEntityTypes(Collection types)
   {
      Set allTypes = new HashSet();

      for (Iterator iter = types.iterator(); iter.hasNext();)
      {
         String entityType = (String) iter.next();
         if (!allTypes.contains(entityType))
         {
            allTypes.add(entityType);
            Set childTypes = Repository.getInstance().getAllChildEntityTypes(entityType);
            for (Iterator childIter = childTypes.iterator(); childIter.hasNext();)
            {
               String childType = (String) childIter.next();
               java.util.List metricOptions = Repository.getInstance().getSLOMetricsByEntityType(childType);
               Map keyMask = getKeyMask(childType);
               if ((metricOptions != null) && !metricOptions.isEmpty() &&
                       (keyMask != null) && !keyMask.isEmpty())
                  allTypes.add(childType);
            }
         }
      }
      return allTypes;
   }

   /**
    * A single value is wrapped in a one-element list, a collection is returned as is, and null is
    * returned when the context has no type.
    */
   private Collection getEntityTypesFromContext()
   {
      Map context = getEntityContext();
      Object value = context.get("entityTypeID");
      if (value instanceof Collection)
      {
         return (Collection) value;
      }
      else if (value != null)
      {
         java.util.List list = new ArrayList();
         list.add(value);
         return list;
      }
      return null;
   }

   /**
    * Rebuilds the same view with the drop-down's chosen type as the entityTypeID parameter; the
    * view context is copied so the current view's context is not changed.
    */
   public ContentView entityTypeAction()
   {
      ViewContext viewContext = new ViewContext(getContentView().getViewContext());

      Attribute control = getContentView().getControl(getContentView().getActionControl());
      String entityType = (String) control.getValueObject();
      viewContext.getParameters().put("entityTypeID", entityType);

      return createContentView(getContentViewDef().getName(), viewContext);
   }

   /**
    * Adds a label and a list on the same row, named from the entity type. The list is a
    * server-action control, so a change posts back. Returns false without adding anything when the
    * repository has no display name for the type.
    */
   protected boolean createFilterControl(String entityType, int rowIndex,
                                         ContainerAttribute containerAttribute, ControlDef cd, ControlDef labelDef)
   {

      String idDisplayName = Repository.getInstance().getEntityTypeDisplayName(entityType);
      if (idDisplayName != null)
      {
         LabelAttribute label = (LabelAttribute) labelDef.newControl();
         String entityTypeString = entityType.replace('.', '_');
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
      }
      else
         return false;
   }

   protected Map getFilterContext()
   {
      return _filterContext;
   }

   /**
    * Fills one per-type filter list during setup and writes the user's picks back during store.
    * Both steps use filterSelectionMap under the list's control name.
    */
   public class ContextKeyTemplateHandler
           extends BaseControlHandler
   {
      private void setupData()
      {
         java.util.List options;
         java.util.List selectedDisplayNameList;
         ListAttribute control = (ListAttribute) getControl();
         String controlName = control.getName();
         // This recovers the entity type from the control name by reversing the naming rule in
         // createFilterControl.
         String entityType = controlName.substring(0, controlName.length() - FILTER_POSTFIX.length()).replace('_', '.');
         getEntityContext();

         options = new ArrayList();
         selectedDisplayNameList = null;

         // Handlers can run before createFilterControls on a request, so the model is rebuilt here
         // under the same rule.
         if ((_esModel == null) || !_esModel.getEntityType().equals(getEntityType()))
         {
            _esModel = new EntitySelectionModel(getEntityType(), getQueryContext(), getContextEntity());
            _filterContext = _esModel.createPredicateMap(getEntityFilterMap());
            getUserSelectionMap().clear();
            getUserSelectionMap().putAll(_filterContext);
         }

         // The type's own keys are removed from a copy of the filter context. As a result, the
         // list offers every entity that matches the other types' filters, not only the ones
         // already picked for this type.
         Map selectionContext = new HashMap(_filterContext);
         Set keySet = _esModel.getKeys(entityType);
         for (Iterator iter = keySet.iterator(); iter.hasNext();)
         {
            String key = (String) iter.next();
            selectionContext.remove(key);
         }

         List meList = _esModel.getEntityList(entityType, selectionContext);

         selectedDisplayNameList = (java.util.List) getFilterSelectionMap().get(controlName);
         if (selectedDisplayNameList == null)
            selectedDisplayNameList = new ArrayList();
         Set keys = new HashSet();

         for (Iterator meIt = meList.iterator(); meIt.hasNext();)
         {
            ManagedEntity me = (ManagedEntity) meIt.next();
            String displayName = MEUtil.getDisplayLabel(me);
            String compositeKey = MEUtil.getCompositeKey(me);
            // Entities that share a composite key would show as duplicate options, so only the
            // first one is kept.
            if (!keys.contains(compositeKey))
            {
               options.add(new OptionItem(displayName, compositeKey));
               keys.add(compositeKey);
            }
         }
         Collections.sort(options);

         // When the query context already fixes any of this type's keys, the list is locked and
         // every option is selected. Otherwise a "*" wildcard is put first and nothing is forced.
         if (SLOUtil.containsAny(getQueryContext(), keySet))
         {
            control.setNotEditable(true);
            control.setNotEnabled(true);
            selectedDisplayNameList.clear();
            for (Iterator optionIter = options.iterator(); optionIter.hasNext();)
            {
               OptionItem item = (OptionItem) optionIter.next();
               selectedDisplayNameList.add(item.getValue());
            }
         }
         else
         {
            options.add(0, new OptionItem("*", "*"));
         }

         control.setOptions(options);

         // Stored picks that are no longer option values are removed, and "*" goes too because it
         // is never in keys. For example, stored ["k1","*"] with keys {k1} becomes ["k1"], and an
         // empty result becomes ["*"].
         for (int i = selectedDisplayNameList.size() - 1; i >= 0; --i)
            if (!keys.contains(selectedDisplayNameList.get(i)))
               selectedDisplayNameList.remove(i);

         if (selectedDisplayNameList.isEmpty())
            selectedDisplayNameList.add("*");

         control.setValueObject(selectedDisplayNameList);

         //  Check to see if the preferred number of rows is more
         //  than the list size; in this case, we reset the number of rows to the number of options
         ListFieldControlDef listDef = (ListFieldControlDef) getControlDef();
         // The visible height is the smaller of the option count and the definition's row count;
         // for example, 3 options with a definition of 8 rows gives 3.
         if (control.getOptions().size() > listDef.getVisibleRowCount())
            control.setVisibleRowCount(listDef.getVisibleRowCount());
         else
            control.setVisibleRowCount(control.getOptions().size());

         // The list may be the same object already held in the map, updated in place. Storing it
         // again also covers a newly created list.
         getFilterSelectionMap().put(controlName, selectedDisplayNameList);
      }

      @Override
      public void setup()
      {
         setupData();
      }

      @Override
      public void store()
      {
         java.util.List displayNameList;
         ListAttribute control = (ListAttribute) getControl();
         String controlName = control.getName();
         displayNameList = (java.util.List) control.getValueObject();
         if (displayNameList.isEmpty())
         {
            if (control.getOptions().size() == 1)
               displayNameList = new ArrayList(Collections.singletonList(((OptionItem) control.getOptions().get(0)).getValue()));
            else
               displayNameList = new ArrayList(Collections.singletonList("*"));
         }
         getFilterSelectionMap().put(controlName, displayNameList);
      }
   }

   /**
    * A non-empty mask is one of the conditions for a type to be offered or chosen throughout this
    * class.
    */
   protected Map getKeyMask(String entityType)
   {
      return Repository.getInstance().getContextKeyMaskByEntityType(entityType);
   }

   /**
    * The lookup uses a copy of the whole entity context as query criteria and takes the first
    * match as the context entity.
    */
   protected ManagedEntity getContextEntity()
   {
      if (_contextEntity == null)
      {
         Map context = new HashMap();
         context.putAll(getEntityContext());
         Collection c = getEntityTypesFromContext();
         // When the context names no type, Renvolin.Infrastructure is used; otherwise the first
         // element of the collection is used.
         String entityType = "Renvolin.Infrastructure";
         if (c != null)
         {
            Iterator iter = c.iterator();
            if (iter.hasNext())
               entityType = (String) iter.next();
         }
         List resultList = EntitySelectionModel.queryEntities(entityType, context);
         if (resultList.size() < 1)
            return null;
         _contextEntity = (ManagedEntity) resultList.get(0);
      }
      return _contextEntity;
   }

   public ContentView newAction()
   {
      // The form is loaded and synced first so that the handlers' store calls have put the current
      // picks into filterSelectionMap before they are read.
      loadFormRoot();
      syncToSource();
      syncFromSource();

      ViewContext viewContext = new ViewContext(getContentView().getViewContext());

      MCConfigType mcConfigType = MCCManager.getInstance().createMCConfigType();

      Map filterMap = getFilterSelectionMap();
      EntitySelectionType esType = EntitySelectionType.Factory.newInstance();
      esType.setEntityType(getEntityType());
      Set childrenTypes = EntitySelectionManager.getInstance().getChildrenTypes(esType.getEntityType());
      // Children are targeted whenever the selection manager reports at least one child type for
      // the chosen type.
      esType.setTargetChildren((childrenTypes != null) && !childrenTypes.isEmpty());

      // With "all entities" chosen, a single wildcard filter keyed by the type itself replaces
      // every stored per-type filter.
      if (TYPE_ALL.equals(_selectionType))
      {
         PredicateType predicate = esType.addNewFilter();
         predicate.setKey(esType.getEntityType());
         predicate.addValue("*");
      }
      else
      {
         Set types = Repository.getInstance().getEntityTypesInPath(esType.getEntityType());

         for (Iterator iter = filterMap.entrySet().iterator(); iter.hasNext();)
         {
            Map.Entry entry = (Map.Entry) iter.next();
            String key = (String) entry.getKey();
            key = key.substring(0, key.length() - FILTER_POSTFIX.length()).replace('_', '.');
            // Only filters for types in the chosen type's path are emitted. For example,
            // {"a_bFilter": ["k1","k2"]} with a.b in the path gives a predicate keyed a.b with
            // values k1 and k2.
            if (!types.contains(key))
               continue;
            Object value = entry.getValue();
            PredicateType predicate = esType.addNewFilter();
            predicate.setKey(key);
            if (value instanceof Collection)
               predicate.setValueArray((String[]) ((Collection) value).toArray(new String[0]));
            else
               predicate.addValue((String) value);
         }
      }

      mcConfigType.addNewEntitySelection().set(esType);

      // The configuration travels to the class-selection view as serialized XML in the xmlObject
      // parameter.
      String s = toXmlString(mcConfigType);
      viewContext.getParameters().put("xmlObject", s);

      return createContentView("View.MCC.ClassSelection", viewContext);
   }

   public ContentView selectEntityTypeAction()
   {
      loadFormRoot();
      syncToSource();
      syncFromSource();

      ViewContext viewContext = new ViewContext(getContentView().getViewContext());
      // the type the drop-down shows, for either choice
      String entityType = (String) getContentView().getControl(ENTITY_TYPE_CONTROL_NAME).getValueObject();

      // The wildcard branch builds the same single-filter XML as newAction and moves on. Any other
      // choice reloads the selection form with the type as a parameter, so the per-type lists are
      // built for it.
      if (TYPE_ALL.equals(_selectionType))
      {
         MCConfigType mcConfigType = MCCManager.getInstance().createMCConfigType();

         EntitySelectionType esType = EntitySelectionType.Factory.newInstance();
         esType.setEntityType(entityType);
         Set childrenTypes = EntitySelectionManager.getInstance().getChildrenTypes(esType.getEntityType());
         esType.setTargetChildren((childrenTypes != null) && !childrenTypes.isEmpty());
         PredicateType predicate = esType.addNewFilter();
         predicate.setKey(esType.getEntityType());
         predicate.addValue("*");

         mcConfigType.addNewEntitySelection().set(esType);

         String s = toXmlString(mcConfigType);
         viewContext.getParameters().put("xmlObject", s);

         return createContentView("View.MCC.ClassSelection", viewContext);
      }
      else
      {
         viewContext.getParameters().put("entityTypeID", entityType);

         return createContentView("Configuration.MCC.SelectEntity", viewContext);
      }
   }

   public ContentView cancelMCCAction()
   {
      // Goes back to the MC configuration list view.
      return createPreviousContentView("View.MCC.MCCList");
   }

   /**
    * The XML is written with a default namespace and pretty printing. An IOException is rethrown
    * unchecked, so callers have no checked exception to handle.
    */
   protected String toXmlString(XmlObject xml)
   {
      StringWriter writer = new StringWriter();
      XmlOptions options = new XmlOptions();
      options.setUseDefaultNamespace();
      options.setSavePrettyPrint();

      try
      {
         xml.save(writer, options);
      }
      catch (IOException e)
      {
         throw new RuntimeException(e);
      }

      return writer.getBuffer().toString();
   }

   /**
    * Runs the same load and sync sequence as the other actions, then returns the current view
    * instead of creating a new one.
    */
   public ContentView contextKeyTemplateAction()
   {
      loadFormRoot();
      syncToSource();
      syncFromSource();

      return getContentView();
   }

   public String getSelectionType()
   {
      return _selectionType;
   }

   public void setSelectionType(String selectionType)
   {
      _selectionType = selectionType;
   }
}
