package com.renvolin.uiprovider;

import com.renvolin.action.Action;
import com.renvolin.action.ActionManager;
import com.renvolin.admin.Attribute;
import com.renvolin.admin.CheckboxAttribute;
import com.renvolin.admin.ContainerAttribute;
import com.renvolin.admin.ContentView;
import com.renvolin.admin.DropDownAttribute;
import com.renvolin.admin.LabelAttribute;
import com.renvolin.admin.ListAttribute;
import com.renvolin.admin.MetricUnit;
import com.renvolin.admin.OptionItem;
import com.renvolin.admin.TextFieldAttribute;
import com.renvolin.admin.ViewContext;
import com.renvolin.configuration.EntitySelection;
import com.renvolin.model.meta.ManagedEntityPredicate;
import com.renvolin.model.meta.Repository;
import com.renvolin.slo.SLOConfigManager;
import com.renvolin.slo.SLOMetaData;
import com.renvolin.xpath.DataRoot;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Plugin used to process the SLO (service level objective) Definition form.
 *
 */
public class SLODefinitionPlugin extends BaseFormPlugin {
	/**
	 * Parameter containing a {@link com.renvolin.model.meta.ManagedEntityPredicate}.
	 */
	public static final String MANAGED_ENTITY_PREDICATE = "managedEntityPredicate";
	/**
	 * Parameter containing the sub-classed metric type.
	 */
	public static final String METRIC_TYPE = "metricType";
	/**
	 * Parameter containing the severity.
	 */
	public static final String SEVERITY = "severity";
	/**
	 * Parameter containing the SLO name.
	 */
	public static final String NAME = "name";	
	/**
	 * Maximum SLO name length. 
	 */
	public static final int MAX_SLO_NAME_LENGTH = 200;
	/**
	 * Parameter containing the SLO guid, unique identifier.
	 */
	public static final String GUID = "guid";
	
	private static final String LOG_TAG = SLODefinitionPlugin.class.getName();
	
	private static final String FILTER_POSTFIX = "Filter";	
	private static final String LABEL_POSTFIX = "Label";	
	private static final String CONTEXT_KEY_TEMPLATE = "contextKeyTemplate";	
	private static final String CONTEXT_KEY_TEMPLATE_LABEL = "contextKeyTemplateLabel";

	/**
	 * Standard constructor.
	 */
	public SLODefinitionPlugin() {
	}

	@Override
	public ContentView initView() {
		String guid = (String)getParameters().get(GUID);
		if(guid != null) {
			setGUID(guid);
		}
		//store a private copy of view state
		initViewState();

		//get passed in name, metric type and severity
		String name = (String)getParameters().get(NAME);
		String metricType = (String)getParameters().get(METRIC_TYPE);
		String severity = (String)getParameters().get(SEVERITY);
		
		if(name != null) {
			setName(name);
		}
		if(metricType != null) {
			setMetricType(metricType);
		}
		if(severity != null) {
			setSeverity(severity);
		}
		
		return super.initView();
	}
	
	/**
	 * Set the guid/id of the form in the view state.
	 * @param guid guid/id to set.
	 */
	public void setGUID(String guid) {
		getViewState().put(GUID, guid);
	}

	/**
	 * Retrieves the guid/id of the form from the view state.
	 * @return the guid/id of the form..
	 */
	public String getID() {
		return (String)getViewState().get(GUID);
	}
	
	/**
	 * Set the SLO name in the view state.
	 * @param name name to set.
	 */
	public void setName(String name) {
		getViewState().put(NAME, name);
	}

	/**
	 * Retrieves the SLO name from the view state.
	 * @return the name of the SLO.
	 */
	public String getName() {
		return (String)getViewState().get(NAME);
	}
	
	/**
	 * Retrieves all metric options.
	 * @return the list of options.
	 */
	public List getMetricOptions() {
		String entityType = getEntityType();
		return SLOElementSearchSelectionPlugin.getMetricOptions(entityType);
	}
	
	/**
	 * Retrieve the entity type ID that is linked to context information selected.
	 * @return the entity type ID
	 */
	protected String getEntityType() {
		String entityTypeID = getManagedEntityPredicate().getEntityType();
		if(entityTypeID == null) {
			throw new IllegalArgumentException("Null entityTypeID");
		}
		
		return entityTypeID;
	}
	
	/**
	 * Initializes the view state used during this page's lifetime, either from the stored SLO or from the
	 * passed in parameters.
	 */
	protected void initViewState() {
		String guid = (String)getParameters().get(GUID);
		ManagedEntityPredicate managedEntityPredicate = null;
		Map entityFilterMap = null;
		String metricType = null;
		String severity = null;
		
		if(guid != null) {
			SLOMetaData sloMetaData = SLOConfigManager.getInstance().loadSLOMetaDataByID(guid);
			// A stored SLO is assumed to have at least one entity selection; an empty list makes
			// get(0) throw.
			EntitySelection es = (EntitySelection)sloMetaData.getEntitySelections().get(0);
			//add entity type to the composite key context
			Map map = MEUtil.getCompositeKeyContext(es);
			map.put("entityTypeID", es.getEntityType());
			// The predicate is built from the first entity selection's composite key context plus
			// its entity type under "entityTypeID"; later selections of a stored SLO are not
			// consulted here.
			managedEntityPredicate = new ManagedEntityPredicate(map);
			entityFilterMap = es.getFilterMap();
			metricType = sloMetaData.getMetricType();
			severity = sloMetaData.getSeverity();
		}
		else {
			managedEntityPredicate = (ManagedEntityPredicate)getParameters().get(MANAGED_ENTITY_PREDICATE);
			entityFilterMap = (Map)getParameters().get("filterSelectionMap");
			metricType = (String)getParameters().get(METRIC_TYPE);
			severity = (String)getParameters().get(SEVERITY);			
		}
		// Both branches can leave the predicate null (a missing parameter); failing here keeps
		// every later getter from seeing a view state with no predicate.
		if(managedEntityPredicate == null) {
			throw new IllegalStateException("Null managedEntityPredicate");
		}
		setManagedEntityPredicate(managedEntityPredicate);
		setEntityFilterMap(entityFilterMap);
		setSeverity(severity);
		setMetricType(metricType);
	}

	/**
	 * Sets the filter map for this page.
	 * @param entityFilterMap in the form of a map containing key value pairs. Value can be single item or collection.
	 */
	protected void setEntityFilterMap(Map entityFilterMap) {
		getViewState().put("filterSelectionMap", entityFilterMap);
	}

	/**
	 * Provides a way to set a composite key for this page.
	 * @param managedEntityPredicate to set.
	 */
	protected void setManagedEntityPredicate(ManagedEntityPredicate managedEntityPredicate) {
		getViewState().put(MANAGED_ENTITY_PREDICATE, managedEntityPredicate);
	}

	/**
	 * Retrieves the composite key.
	 * @return the composite key for this page.
	 */
	protected ManagedEntityPredicate getManagedEntityPredicate() {
		//reload the view state if the value is missing
		ManagedEntityPredicate managedEntityPredicate = (ManagedEntityPredicate)getViewState().get(MANAGED_ENTITY_PREDICATE);
		// A missing value in view state triggers initViewState, which reloads and overwrites all
		// four values (predicate, filter map, severity, metric type) from the SLO or the
		// parameters, not just this one.
		if(managedEntityPredicate == null) {
			initViewState();
			managedEntityPredicate = (ManagedEntityPredicate)getViewState().get(MANAGED_ENTITY_PREDICATE);
		}
		
		return managedEntityPredicate;
	}

	/**
	 * Retrieves the filter map.
	 * @return the filter map in the for of a map containing key value pairs. Value can be single item or collection.
	 */
	protected Map getEntityFilterMap() {
		//reload the view state if the value is missing
		Map filterMap = (Map)getViewState().get("filterSelectionMap");
		// If the reloaded source also has no filter map this still returns null, and
		// createFilterControls would then fail when iterating it.
		if(filterMap == null) {
			initViewState();
			filterMap = (Map)getViewState().get("filterSelectionMap");
		}
		
		return filterMap;
	}

	/**
	 * Set the metric type to view state.
	 * @param metricType metric type to set.
	 */
	protected void setMetricType(String metricType) {
		getViewState().put(METRIC_TYPE, metricType);
	}
	
	/**
	 * Retrieve metric type from view state.
	 * @return metric type.
	 */
	protected String getMetricType() {
		String metricType = (String)getViewState().get(METRIC_TYPE);
		// When the reload also yields null, null is returned; callers such as validateControls
		// check for that.
		if(metricType == null) {
			initViewState();
			metricType = (String)getViewState().get(METRIC_TYPE);
		}
		
		return metricType;
	}
	
	/**
	 * Set severity to view state.
	 * @param severity.
	 */
	protected void setSeverity(String severity) {
		getViewState().put(SEVERITY, severity);
	}
	
	/**
	 * Retrieve severity from view state.
	 * @return severity.
	 */
	protected String getSeverity() {
		String severity = (String)getViewState().get(SEVERITY);
		if(severity == null) {
			initViewState();
			severity = (String)getViewState().get(SEVERITY);
		}
		
		return severity;
	}
	
	/**
	 * Loads the SLO with the stored ID, or creates a new one if no ID is set.
	 */
	@Override
	protected void loadFormRoot() {
		SLOMetaData sloMetaData = null;
		// With an ID the stored SLO is loaded as is; only a new SLO gets an entity selection,
		// severity, metric type and source ID from the view state and parameters.
		if(getID() != null) {
			sloMetaData = SLOConfigManager.getInstance().loadSLOMetaDataByID(getID());
		}
		else {
			//no sloid was provided, create a new one
			sloMetaData = SLOConfigManager.getInstance().createSLOMetaData();
			EntitySelection es = new EntitySelection(getEntityType(), getEntityFilterMap(), false);
			List esList = new ArrayList();
			esList.add(es);
			sloMetaData.setEntitySelections(esList);
			sloMetaData.getConfigDataMap().put("severity", getSeverity());
			sloMetaData.getConfigDataMap().put("metricType", getMetricType());
			//use predefined source ID
			sloMetaData.setSourceID((String)getParameters().get("SLOFile"));
		}
		//perform one time initialization for error metric type.
		String eventSemantic = Repository.getInstance().getEventSemantic(getMetricType());
		if("error".equals(eventSemantic)) {
			sloMetaData.getConfigDataMap().put("thresholdLow", "0");
			sloMetaData.getConfigDataMap().put("risingEdgeTrigger", "true");
			sloMetaData.getConfigDataMap().put("fallingEdgeTrigger", "true");
		}
		
		setFormRoot(sloMetaData);
	}

	@Override
	protected void syncToSource() {
		// Validation must pass before values are copied into the form root, so an invalid form
		// never changes the SLO object.
		if(getContentView().isValid()) {
			super.syncToSource();
		}
		else {
			//there is at least one error present, so throw exception
			throw new FormValidationException(getContentViewDef().getName());
		}
	}
	
	@Override
	protected void storeFormRoot() {
		try	{
			SLOMetaData sloMetaData = (SLOMetaData)getFormRoot();
			// Validity is checked again before storing, since storeFormRoot can be called without
			// going through syncToSource.
			if(getContentView().isValid()) {
				SLOConfigManager.getInstance().storeSLOMetaData(sloMetaData);
			}
			else {
				throw new FormValidationException(getContentViewDef().getName());
			}
		} catch (IOException e) {
			// IOException from the store is rethrown unchecked so the overridden method keeps its
			// signature.
			throw new RuntimeException(e);
		}
	}
	
	@Override
	protected Attribute createControl(ContainerAttribute containerAttribute, ControlDef cd) {
		String name = cd.getName();
		// The template control is expanded into one label/list row per filter entry; returning
		// null tells the caller nothing more is to be added for it.
		if(name.equals(CONTEXT_KEY_TEMPLATE)) {
			createFilterControls(containerAttribute, cd);
			//return null since already handled
			return null;
		}
		else if(name.equals(CONTEXT_KEY_TEMPLATE_LABEL)) {
			// The label template is used only as a prototype by createFilterControls and is never
			// placed on its own.
			return null;
		}
		else if(name.equals("useRecommend")) {
			// The recommend button is usable only with a positive THRESHOLD parameter; null, zero
			// or negative disables it.
			Long threshold = (Long) getParameters().get("THRESHOLD");
			//let default implementation create control
			Attribute attribute = super.createControl(containerAttribute, cd);
			//disable if not a valid threshold
			if (threshold == null || threshold <= 0)
				attribute.setNotEnabled(true);
			return attribute;			
		}
		else if(name.equals("commit") || name.equals("delete")) {
			//let default implementation create control
			Attribute attribute = super.createControl(containerAttribute, cd);		
			//disable button if SLO belongs to the default SLO file
			String guid = (String)getParameters().get(GUID);			
			if(guid != null) { //SLO already exists				
				SLOMetaData sloMetaData = SLOConfigManager.getInstance().loadSLOMetaDataByID(guid);
				//user interaction with this SLO not allowed, disable commit/delete button
				
				String defaultFile = SLOConfigManager.getDefaultSLOFile(); 
				
				// SLOs whose source ID is the default SLO file cannot be committed or deleted from
				// this form. New SLOs (no GUID) are never disabled here.
				if(defaultFile.equals(sloMetaData.getSourceID())) {
					attribute.setNotEnabled(true);
				}
			}
			return attribute;		
		}	
		else {
			//let default implementation create control
			return super.createControl(containerAttribute, cd);	
		}
	}

	/**
	 * Creates filter controls for this page.
	 * @param containerAttribute generated controls will be added to this container.
	 * @param cd control definition used for the generated filter controls.
	 */
	private void createFilterControls(ContainerAttribute containerAttribute, ControlDef cd) {
		LabelFieldControlDef labelDef = (LabelFieldControlDef)getContentViewDef().getControlDef(CONTEXT_KEY_TEMPLATE_LABEL);
		int rowIndex = cd.getRowIndex();
		int n = 0;
		Map filterMap = getEntityFilterMap();
		
		// Each entry maps an entity type to one composite key or a collection of them; each shown
		// entry adds one row and grows the container's row count by one.
		Iterator iter = filterMap.entrySet().iterator();
		while(iter.hasNext()) {
			Map.Entry entry = (Map.Entry)iter.next();
			String entityType = (String)entry.getKey();
			Object value = entry.getValue();

			List displayNames = new ArrayList();
			if(value instanceof Collection) {
				displayNames.addAll((Collection)value);
			}
			else {
				displayNames.add(value);
			}
			
			boolean showFilter = true;
			//the following allow us to remove the top row filter if not needed
			if(displayNames.size() == 0 || displayNames.contains("*")) {
				showFilter = false;
			}
			
			if(showFilter && createFilterControl(entityType, rowIndex, containerAttribute, cd, labelDef, displayNames)) {
				containerAttribute.setRowCount(containerAttribute.getRowCount() + 1);
				rowIndex++;
				n++;
			}
		}		
		// When no row was produced, one row with "*" for the predicate's own entity type is shown
		// so the filter area is never empty.
		if(n == 0) {
			//no filter map value was found, represent that as a * since all are selected
			List displayNames = new ArrayList();
			displayNames.add("*");
			if(createFilterControl(getEntityType(), rowIndex, containerAttribute, cd, labelDef, displayNames)) {
				containerAttribute.setRowCount(containerAttribute.getRowCount() + 1);
				rowIndex++;
				n++;
			}
		}		
	}
		
	/**
	 * Returns true only if every non-null value in the map for the given keys is a collection
	 * containing the pattern; a single non-collection value gives false. An empty key set gives
	 * true.
	 */
	private boolean contains(Map map, Set keySet, String pattern) {
		Iterator iter = keySet.iterator();
		while(iter.hasNext()) {
			Object value = map.get(iter.next());
			if(value == null) {
				continue;
			}
			if(value instanceof Collection) {
				if(!((Collection)value).contains(pattern)) {
					return false;
				}
			}
			else {
				return false;
			}
		}
		return true;
	}
	
	protected boolean createFilterControl(String entityType, int rowIndex, ContainerAttribute containerAttribute, ControlDef cd, ControlDef labelDef, List meList) {
		List options = new ArrayList();

		// An empty list still gets one placeholder option so the list control has something to
		// display.
		if(meList.size() == 0) {
			options.add(new OptionItem("******", "******"));
		}
		else {
			Iterator iter = meList.iterator();
			while(iter.hasNext()) {
				String compositeKey = (String)iter.next();
				// Each list item is a composite key; its "label" part is shown while the full key
				// is kept as the option value.
				String displayName = MEUtil.getValueFromCompositeKey(compositeKey, "label");
				//use composite key as the option value
				OptionItem item = new OptionItem(displayName, compositeKey);
				options.add(item);
			}
		}
		String displayName = Repository.getInstance().getEntityTypeDisplayName(entityType);
		// Dots are replaced so the generated control names stay plain identifiers, e.g. "a.b"
		// gives list "a_bFilter" and label "a_bFilterLabel".
		String entityTypeString = entityType.replace('.', '_');
		
		//start by creating label control
		LabelAttribute label = (LabelAttribute)labelDef.newControl();
		label.setName(entityTypeString + FILTER_POSTFIX + LABEL_POSTFIX);
		label.setLabel(displayName);
		label.setRowIndex(rowIndex);
		containerAttribute.addControl(label);		
		
		ListAttribute control = (ListAttribute)cd.newControl();
		control.setName(entityTypeString + FILTER_POSTFIX);
		control.setLabel(displayName);
		control.setRowIndex(rowIndex);
		control.setServerAction(false);
		control.setOptions(options);
		control.setValue(null);
		
		// The visible row count is capped at the number of options, e.g. 10 visible rows with 3
		// options becomes 3.
		if(control.getVisibleRowCount() > control.getOptions().size()) {
			control.setVisibleRowCount(control.getOptions().size());
		}
		// The filter rows are display-only: not editable, not enabled, and with no server action.
		control.setNotEditable(true);
		
		//disable so doesn't get selected.
		control.setNotEnabled(true);
		
		containerAttribute.addControl(control);
		return true;
	}
	
	public ContentView deleteAction() throws IOException {
		String guid = this.getID();
		// Parameters are cleared after removal so the next page does not reopen the deleted SLO by
		// its GUID.
		SLOConfigManager.getInstance().removeSLOMetaData(guid);
		
		//clear out passed in parameters
		getParameters().clear();
				
		return createPreviousContentView("Configuration.SLO.ElementSearchSelection");
	}
	
	public ContentView useRecommendAction() {
		Long threshold = (Long)getParameters().get("THRESHOLD");
	
		if(threshold != null) {
			// The form root is reloaded before the recommended threshold is written, then the
			// thresholdHigh field is set to the same text so model and view agree.
			loadFormRoot();
			SLOMetaData slo = (SLOMetaData)getFormRoot();
			slo.getConfigDataMap().put("thresholdHigh", threshold.toString());

			TextFieldAttribute thresholdHighControl = (TextFieldAttribute)getContentView().getControl("thresholdHigh");
			thresholdHighControl.setValue(threshold.toString());			
		}
		return getContentView();
	}
	
	@Override
	public ContentView previousAction() {
		String guid = (String)getParameters().get(GUID);		
		// Without a GUID the SLO is new and the user goes back to metric selection; with one,
		// unsaved edits are dropped and parameters cleared.
		if(guid == null) {
			//new model, go to select metric page and try over again
			return createPreviousContentView("Configuration.SLO.SelectSLOMetrics");
		}
		else {
			//edit/delete model, go back to last page with changed data lost
			//clear out parameters
			getParameters().clear();
			return createPreviousContentView("Configuration.SLO.ElementSearchSelection");
		}
	}
	
	@Override
	public ContentView commitAction() {
		// Order matters: load the root, copy and validate form values into it (throws if invalid),
		// store it, then refresh the view from the stored object.
		loadFormRoot();
		syncToSource();
		storeFormRoot();
		syncFromSource();
		//clear out passed in parameters
		getParameters().clear();
		return createPreviousContentView("Configuration.SLO.ElementSearchSelection");
	}

    /**
     * Changes the SLO definition form to the view matching the selected metric type,
     * carrying over the entered name.
     */
	public ContentView metricTypeAction() {
		DropDownAttribute metricTypeControl = (DropDownAttribute)getContentView().getControl(METRIC_TYPE);
		String metricType = (String)metricTypeControl.getValueObject();

		//save off data
		TextFieldAttribute nameControl = (TextFieldAttribute)getContentView().getControl(NAME);
		String name = (String)nameControl.getValueObject();
		
		String viewName = "Configuration.SLO.Definition.Performance";
		// Availability gets its own view; otherwise error-semantic metrics use the error view and
		// all others fall back to the performance view.
		if(metricType.equals("Metric.Event.SLO.Availability")) {
			viewName = "Configuration.SLO.Definition.Availability";
		}
		else {
			String eventSemantic = Repository.getInstance().getEventSemantic(metricType);
			if("error".equals(eventSemantic)) {
				viewName = "Configuration.SLO.Definition.Error";
			}
		}

		// A copy of the view context carries the entered name and the new metric type, which
		// initView then puts into the view state.
		ViewContext viewContext = new ViewContext(getContentView().getViewContext());
		Map parameters = viewContext.getParameters();
		parameters.put(NAME, name);
		parameters.put(METRIC_TYPE, metricType);	
		
		return createContentView(viewName, viewContext);
	}
	
	@Override
	protected void validateControls() {
		super.validateControls();
		
		String metricType = getMetricType();
		if(metricType != null) {
			// Availability SLOs have no threshold fields to check.
			if(metricType.equals("Metric.Event.SLO.Availability")) {
				//nothing to validate so far
				return;
			}
			
			String eventSemantic = Repository.getInstance().getEventSemantic(metricType);
			
			if("performance".equals(eventSemantic) || "load".equals(eventSemantic)) {
				//special case: if use recommended value button is clicked, skip validation.
				if ("useRecommend".equals(getContentView().getActionControl()))
					return;
				
				//validate that low is >= 0 and high is > low when rising edge is triggered
				TextFieldAttribute thresholdHighControl = (TextFieldAttribute)getContentView().getControl("thresholdHigh");
				TextFieldAttribute thresholdLowControl = (TextFieldAttribute)getContentView().getControl("thresholdLow");
				CheckboxAttribute risingEdgeTriggerControl = (CheckboxAttribute)getContentView().getControl("risingEdgeTrigger");
				
				// Values stay 0 when parsing fails, so a bad number can also raise the negative or
				// high/low message on top of the parse error.
				int lowValue = 0;
				int highValue = 0;
				boolean rising = risingEdgeTriggerControl.getValue();
				
				try {
					lowValue = Integer.parseInt(thresholdLowControl.getValue());
				}
				catch(NumberFormatException ex) {
					thresholdLowControl.setErrorMessage(getString("CODE.SLODefinitionPlugin.MustBeNumber"));
				}
				try {
					highValue = Integer.parseInt(thresholdHighControl.getValue());
				}
				catch(NumberFormatException ex) {
					thresholdHighControl.setErrorMessage(getString("CODE.SLODefinitionPlugin.MustBeNumber"));
				}
				
				if(lowValue < 0) {
					thresholdLowControl.setErrorMessage(getString("CODE.SLODefinitionPlugin.CantBeNegative"));
				}

				// High must be strictly above low only when the rising-edge trigger is set; e.g.
				// low 5, high 5 with rising fails.
				if(highValue <= lowValue && rising) {
					thresholdHighControl.setErrorMessage(getString("CODE.SLODefinitionPlugin.HighLowRequirement"));
				}
			}
			else if("error".equals(eventSemantic)) {
				TextFieldAttribute thresholdHighControl = (TextFieldAttribute)getContentView().getControl("thresholdHigh");
				long highValue = 0;
				try {
					highValue = Integer.parseInt(thresholdHighControl.getValue());
				}
				catch(NumberFormatException ex) {
					thresholdHighControl.setErrorMessage(getString("CODE.SLODefinitionPlugin.MustBeNumber"));
				}
				//check if value is positive integer
				if(highValue <= 0) {
					thresholdHighControl.setErrorMessage(getString("CODE.SLODefinitionPlugin.MustBePositive"));
				}
			}
		}
	}

	/**
	 * Returns null unless unit type, unit and the unit's entry are all found; callers show an
	 * empty label in that case.
	 */
	private String getUnitLabel(SLOMetaData sloMetaData) {
		//get the defined unit type and unit to show metric unit type and unit label in the threshold fields.
		String unitType = sloMetaData.getUnitType();
		String unit = sloMetaData.getUnit();
		String label = null;
		if(unitType != null && unit != null)
		{
			MetricUnitType ut = UnitManager.getInstance().getUnitType(unitType);
			if(ut != null)
			{
				MetricUnit mu = ut.getUnit(unit);
				if(mu != null)
					label = UIMetadata.getString(mu.getLabel());
			}
		}
		return label;
	}
	
	/**
	 * BaseControlHandler implementation for <code>name</code>. 
	 */
	public class NameHandler extends BaseControlHandler {
		@Override
		public void setup() {
			String name = SLODefinitionPlugin.this.getName();
			if(name != null) {
				//set control value
				TextFieldAttribute nameControl = (TextFieldAttribute)getControl();
				nameControl.setValueObject(name);
			} 
			else {
				super.setup();
			}
		}

		@Override
	    public void validate() {
			// Leaving the page or switching metric type must not be blocked by an empty or taken
			// name.
			if("previous".equals(getContentView().getActionControl())
					|| METRIC_TYPE.equals(getContentView().getActionControl())) {
				//dont do any error checking
				return;
			}
			TextFieldAttribute nameControl = (TextFieldAttribute)getControl();
			String name = nameControl.getValue();
			if(name == null || name.trim().length() == 0) {
				nameControl.setErrorMessage(BaseFormPlugin.getString("CODE.SLODefinitionPlugin.NameIsRequired"));
			}
			else if (name.trim().length() > MAX_SLO_NAME_LENGTH) {
				MessageFormat format = BaseFormPlugin.getMessageFormat("CODE.SLODefinitionPlugin.NameSizeMessage");		
				nameControl.setErrorMessage(format.format(new Object[] {new Integer(MAX_SLO_NAME_LENGTH)}));
			}
			else if(!SLOConfigManager.getInstance().checkSLOName(SLODefinitionPlugin.this.getID(), (String)SLODefinitionPlugin.this.getParameters().get("SLOFile"), name)) {
				nameControl.setErrorMessage(BaseFormPlugin.getString("CODE.SLODefinitionPlugin.NameIsTaken"));
			}
		}
	}
	
	/**
	 * BaseControlHandler implementation for <code>threshold low unit label</code>. 
	 */
	public class ThresholdLowUnitLabelHandler extends BaseControlHandler {
		@Override
	    public void setup() {
	        SLOMetaData sloMetaData = (SLOMetaData)SLODefinitionPlugin.this.getFormRoot();
	        //get the defined unit type and unit to show metric unit type and unit label in the threshold fields.
	        String label = SLODefinitionPlugin.this.getUnitLabel(sloMetaData);
			//set control value
			LabelAttribute labelControl = (LabelAttribute)getControl();
			labelControl.setLabel(label != null ? label : "");
		}
	}
	
	/**
	 * BaseControlHandler implementation for <code>threshold high unit label</code>. 
	 */
	public class ThresholdHighUnitLabelHandler extends BaseControlHandler {
		@Override
	    public void setup() {
	        SLOMetaData sloMetaData = (SLOMetaData)SLODefinitionPlugin.this.getFormRoot();
			//get the defined unit type and unit to show metric unit type and unit label in the threshold fields.
			String label = SLODefinitionPlugin.this.getUnitLabel(sloMetaData);
			//set control value
			LabelAttribute labelControl = (LabelAttribute)getControl();
			labelControl.setLabel(label != null ? label : "");
		}
	}
	
	/**
	 * BaseControlHandler implementation for <code>entityTypeID</code>. 
	 */
	public class EntityTypeIDHandler extends BaseControlHandler {
		@Override
		public void setup() {
			String entityType = SLODefinitionPlugin.this.getEntityType();
			if(entityType != null) {
				//set control value
				LabelAttribute labelControl = (LabelAttribute)getControl();
				labelControl.setLabel(entityType);
			} else {
				super.setup();
			}
		}

		@Override
		public void store() {
			//Do nothing, not editable.
		}
	}

	/**
	 * BaseControlHandler implementation for <code>metricType</code>. 
	 */
	public class MetricTypeHandler extends BaseControlHandler {
		@Override
		public void init() {
			DropDownAttribute metricTypeControl = (DropDownAttribute)getControl();
			List metricOptions = SLODefinitionPlugin.this.getMetricOptions();
			// Availability is always the first option, ahead of the metric options for the entity
			// type.
			metricOptions.add(0, "Metric.Event.SLO.Availability");
			metricTypeControl.setOptions(SLODefinitionPlugin.this.stringToOptionItem(metricOptions));
		}

		@Override
		public void setup() {
			String metricType = SLODefinitionPlugin.this.getMetricType();
			if(metricType != null) {
				//set control value
				DropDownAttribute metricTypeControl = (DropDownAttribute)getControl();
				metricTypeControl.setValueObject(metricType);
			} else {
				super.setup();
			}
		}
	}

	/**
	* BaseControlHandler implementation for <code>actionList</code>. 
	*/
	public class ActionsHandler extends BaseControlHandler {
	@Override
	public void init() {
		ListAttribute actionsControl = (ListAttribute)getControl();
		List actionList = ActionManager.getInstance().getAllActions();
		List options = new ArrayList();
		for(Iterator iter = actionList.iterator(); iter.hasNext(); ) {
			Action action = (Action)iter.next();
			// Option text combines the action's source ID and name; the action ID is the stored
			// value, and options are sorted.
			String name = action.getSourceID() + ", " + action.getName();
			String id = action.getID();
			OptionItem item = new OptionItem(name, id);
			options.add(item);
		}
		Collections.sort(options);
		actionsControl.setOptions(options);
	}
	}
	
	/**
	 * BaseControlHandler implementation for <code>severity</code>. 
	 */
	public class SeverityHandler extends BaseControlHandler {
		@Override
		public void setup() {
			String severity = SLODefinitionPlugin.this.getSeverity();
			DropDownAttribute severityControl = (DropDownAttribute)getControl();
			if(severity != null) {
				//set control value
				severityControl.setValueObject(severity);
			}
			else {
				//set selection to unknown
				severityControl.setSelectionIndex(0);
			}
		}
	}

	/**
	* BaseControlHandler implementation for <code>windowSize</code>. 
	*/
	public class WindowSizeHandler extends BaseControlHandler {
	@Override
	public void setup() {
		DropDownAttribute control = (DropDownAttribute)getControl();
		ControlDef cd = getPlugin().getContentViewDef().getControlDef(control.getDefName());
		String xpath = cd.getXPath();
		// The value is set only for a valid XPath; otherwise the control keeps its default state,
		// and with no source value the first entry is picked.
		if(DataRoot.isValidXPath(xpath)) {
			Object value = getSourceValue(xpath);
			if(value != null) {
				//set control value
				control.setValueObject(value);
			} else {
				//set control default to first entry
				control.setSelectionIndex(0);			
			}
		}
	}
	}
	
	@Override
	public ContentChartDef processChart(ContentCellDef cellDef, ContentChartDef contentChartDef) {
		if(!(contentChartDef instanceof CustomChartDef)) {
			return contentChartDef;
		}
		CustomChartDef customChartDef = (CustomChartDef)contentChartDef;

		String metricType = (String)getParameters().get(METRIC_TYPE);
		// The metric type comes from the parameters first and otherwise from the stored SLO; with
		// neither it stays null and is still added to the chart's metric list.
		if(metricType == null) {
			String guid = (String)getParameters().get(GUID);
			if(guid != null) {
				SLOMetaData sloMetaData = SLOConfigManager.getInstance().loadSLOMetaDataByID(guid);
				metricType = sloMetaData.getMetricType();
			}
		}
		List metricList = new ArrayList();
		metricList.add(metricType);
		customChartDef.setMetricList(metricList);
		
		String label = Repository.getInstance().getEntityTypeDisplayName(metricType);
		// Falls back to the raw metric type when the repository has no display name for it.
		if(label == null) {
			label = metricType;
		}
		cellDef.setLabel(label);

		EntitySelection es = new EntitySelection(getEntityType(), getEntityFilterMap(), false);
		List esList = new ArrayList();
		esList.add(es);
		customChartDef.setEntitySelectionList(esList);
		
		return customChartDef;
	}
}
