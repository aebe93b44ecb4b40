/*
 * Runs an editor form for one metric-collection configuration held in an MCConfigType. init works
 * out a rule scope and a source rule type from which of the entry-point and callee rules exist.
 * The setters hold the form's name, enabled flag and scope. Each navigation action copies the name
 * and flag into the config, serializes it into the "xmlObject" parameter and opens a sub-view.
 * saveAction checks the name, reshapes the two rules to match the chosen scope, and then updates
 * or adds the config through MCCManager. The "Rule_Scope" parameter carries the chosen scope
 * across sub-view round trips until saveAction or previousAction removes it.
 */
package com.renvolin.uiprovider.plugin;

import com.renvolin.admin.Attribute;
import com.renvolin.admin.ContainerAttribute;
import com.renvolin.admin.ContentView;
import com.renvolin.admin.LabelAttribute;
import com.renvolin.admin.ViewContext;
import com.renvolin.common.v1.EntitySelectionType;
import com.renvolin.common.v1.PredicateType;
import com.renvolin.configuration.ConfigurationManager;
import com.renvolin.mcc.MCCManager;
import com.renvolin.mcc.v1.ErrorType;
import com.renvolin.mcc.v1.MCCRuleType;
import com.renvolin.mcc.v1.MCConfigType;
import com.renvolin.mcc.v1.MetricType;
import com.renvolin.mcc.v1.MetricsType;
import com.renvolin.model.meta.Repository;
import com.renvolin.uiprovider.BaseFormPlugin;
import com.renvolin.uiprovider.ContentViewDef;
import com.renvolin.uiprovider.ControlDef;
import com.renvolin.uiprovider.LabelFieldControlDef;
import com.renvolin.uiprovider.MEUtil;

import java.io.IOException;
import java.math.BigInteger;
import java.util.Map;

import org.apache.xmlbeans.XmlCursor;

public class MCCEditorPlugin extends AbstractMCCPlugin {
	private static final String LOG_TAG = "MCCEditorPlugin";
	
	/**
	 * Parameter key under which the rule type (TYPE_ENTRYPOINT or TYPE_CALLEE) is handed to the
	 * rule and configuration sub-views.
	 */
	public static final String RULE_TYPE = "ruleType";   
	   
    /** Configurable rule associated with an entry point */
    public static final String TYPE_ENTRYPOINT = "entryPoint";
    
    /** Configurable rule not associated with an entry point */
    public static final String TYPE_CALLEE = "callee";
	
	/** Associated Display Pattern that renders the entity selection filter */
	private static final String ENTITY_SELECTION_TEMPLATE = "entitySelectionTemplate";

	/** Associated Display Pattern that renders the Metric configuration */
	private static final String METRIC_CONFIG_TEMPLATE = "metricConfigTemplate";

	/** Associated Display Pattern that renders the Event configuration */
	private static final String EVENT_CONFIG_TEMPLATE = "eventConfigTemplate";

	/** Associated Display Pattern that renders the Trace configuration */
	private static final String TRACE_CONFIG_TEMPLATE = "traceConfigTemplate";

	/*************************************************************************
	* Instance Variables
	*************************************************************************/

	private String _displayName;
	/**
	 * Holds "Both", "Entry Point" or "Non Entry Point". saveAction compares these strings exactly,
	 * so any other value leaves both rules as they are.
	 */
	private String _ruleScope;
	private boolean _enabled;
	/**
	 * Records which stored rule was the source when init ran. saveAction uses it to decide which
	 * way to copy rules when the scope changes.
	 */
	private String _ruleType;
	
	/*************************************************************************
	* Overridden Methods from BaseFormPlugin
	*************************************************************************/

	public void init(ContentView contentView, ContentViewDef contentViewDef,
			String userID, Map pluginParams) {
		super.init(contentView, contentViewDef, userID, pluginParams);
		_displayName = getMCConfigType().getDisplayName();
		_enabled = getMCConfigType().getEnabled();
		
		MCCRuleType entryPointRule = getMCConfigType().getEntryPoint();
		MCCRuleType calleeRule = getMCConfigType().getCallee();
		// Mapping: both rules present gives "Both" with the entry point as source, and only a
		// callee gives "Non Entry Point". No rules, or only an entry point, gives "Entry Point",
		// so a brand-new config starts as an entry-point rule.
		if((entryPointRule != null) && (calleeRule != null)) {
			_ruleScope = "Both";
			_ruleType = MCCEditorPlugin.TYPE_ENTRYPOINT;
		}
		else if(calleeRule != null) {
			_ruleScope = "Non Entry Point";
			_ruleType = MCCEditorPlugin.TYPE_CALLEE;
		}
		else {
			_ruleScope = "Entry Point";
			_ruleType = MCCEditorPlugin.TYPE_ENTRYPOINT;
		}
		//If rule scope is in the plugin parameters
		//Use that instead - i.e. the navigation went to e.g. the trace configuration page
		if (getParameters().get("Rule_Scope") != null) {
			// Only the scope is overridden here; _ruleType still reflects the rules actually
			// stored in the config.
			_ruleScope = (String)getParameters().get("Rule_Scope");
		}
	}

	/*************************************************************************
	* Public Methods
	*************************************************************************/

	public String getDisplayName() {
		return _displayName;
	}

	public void setDisplayName(String displayName) {
		_displayName = displayName;
	}
	
	public String getRuleScope() {
		return _ruleScope;
	}

	public void setRuleScope(String ruleScope) {
		_ruleScope = ruleScope;
		// Stored in the parameters as well, so the choice survives navigation to and back from
		// sub-views; saveAction and previousAction remove it again.
		getParameters().put("Rule_Scope", ruleScope);
	}

	public boolean isEnabled() {
		return _enabled;
	}

	public void setEnabled(boolean enabled) {
		_enabled = enabled;
	}

	/**
	 * Pulls form values into the fields, then validates them. On success it applies name, flag and
	 * scope to the config, fills in default trace values, saves and returns to the list view. On
	 * failure it redisplays the current view with the config serialized so it can be rebuilt.
	 */
	public ContentView saveAction() {
		loadFormRoot();
		syncToSource();
		
		MCConfigType configType = getMCConfigType();
		// Captured before any change. A null guid means the config has never been saved, which
		// selects addMCC instead of updateMCC below.
		String guid = configType.getGuid();
		String fileName = getEMCFileName();
		
		if (validate()) {
			configType.setDisplayName(getDisplayName());
			configType.setEnabled(isEnabled());
			
			MCCRuleType entryPointRule = configType.getEntryPoint();
			MCCRuleType calleeRule = configType.getCallee();
			
			// Both scope: the source rule is copied into the other one, which is created if
			// missing. Example: a stored callee-only config switched to Both has _ruleType callee,
			// so an entry point is added and set from the callee.
			if ("Both".equals(getRuleScope())) {
				if (MCCEditorPlugin.TYPE_ENTRYPOINT.equals(_ruleType)) {					
					if(calleeRule == null) {
						calleeRule = configType.addNewCallee();
					}
					
					// A new config with no rules reaches the else branch. Both rules are then
					// added empty, with nothing to copy.
					if (entryPointRule != null) {
						calleeRule.set(entryPointRule);
					}
					else {
						entryPointRule = configType.addNewEntryPoint();
					}
				}
				else {
					if (entryPointRule == null) {
						entryPointRule = configType.addNewEntryPoint();
					}
					
					entryPointRule.set(calleeRule);
				}
			}
			else if ("Entry Point".equals(getRuleScope())) {
				// When the source was the callee, its content moves into the entry point before
				// the callee element is removed from the XML, so the rule's settings survive the
				// scope change.
				if (!MCCEditorPlugin.TYPE_ENTRYPOINT.equals(_ruleType)) {
					if (entryPointRule == null) {
						entryPointRule = configType.addNewEntryPoint();
					}
					
					entryPointRule.set(calleeRule);
				}
				
				if (calleeRule != null) {
					// The cursor removes the callee element from the document and is disposed
					// right after. The local is nulled so the defaults call below receives null.
					XmlCursor cursor = calleeRule.newCursor();
					cursor.removeXml();
					cursor.dispose();
					calleeRule = null;
				}
			}
			else if ("Non Entry Point".equals(getRuleScope())) {			
				// Mirror of the Entry Point case: an entry-point source is copied into a (possibly
				// new) callee, then the entry point element is removed.
				if (MCCEditorPlugin.TYPE_ENTRYPOINT.equals(_ruleType)) {
					
					if (calleeRule == null) {
						calleeRule = configType.addNewCallee();
					}
					
					if (entryPointRule != null) {
						calleeRule.set(entryPointRule);
					}
				}

				if (entryPointRule != null) {
					XmlCursor cursor = entryPointRule.newCursor();
					cursor.removeXml();
					cursor.dispose();
					entryPointRule = null;
				}
			}

			// Runs after the reshaping, so whichever rule was removed is passed as null here.
			MCCManager.getInstance().setDefaultEntryPointTraceValues(entryPointRule);
			MCCManager.getInstance().setDefaultCalleeTraceValues(calleeRule);
			
			try {
				if (guid != null) { // update an existing metric config
					MCCManager.getInstance().updateMCC(fileName, configType);
				}
				else { // add the new metric config
					guid = ConfigurationManager.getInstance().getGUID();              
					configType.setGuid(guid);
					MCCManager.getInstance().addMCC(fileName, configType);
				}
				// Clearing the scope makes the next editor session derive it again from the stored
				// rules in init.
				getParameters().remove("Rule_Scope");
				String viewName = "View.MCC.MCCList";
				return createPreviousContentView(viewName);		
			} catch (Exception e) {
				// Any failure from the manager or GUID generation is rethrown unchecked. In that
				// case Rule_Scope stays in the parameters.
				throw new RuntimeException(e);
			}
		}
		else {
			// Serializing the config back into xmlObject keeps the unsaved edits, so the
			// redisplayed view shows them together with the error message.
			String s = toXmlString(configType);
			getParameters().put("xmlObject", s);
			return getContentView();
		}
	}

	/**
	 * Only the display name is checked. Null, empty and whitespace-only names all fail and set the
	 * localized NameIsRequired message on the errorMsgLabel control.
	 */
	private boolean validate() {
		
		Attribute errorMsgControl = getContentView().getControl("errorMsgLabel");
		
		String name = getDisplayName();
		if (name != null) {
			name = name.trim();
		}
		if ((name == null) || (name.length() == 0)) {
			errorMsgControl.setErrorMessage(BaseFormPlugin.getString("CODE.Plugin.NameIsRequired"));
			return false;
		}
		return true;
	}
	
	/**
	 * The navigation actions share one pattern: sync the form, copy name and enabled flag into the
	 * config, store its XML under xmlObject, and open a sub-view on a copy of the current view
	 * context. The copy keeps the sub-view from changing this view's context.
	 */
	public ContentView entitySelectionAction() {
		loadFormRoot();	
		syncToSource();

		MCConfigType configType = getMCConfigType();
		configType.setDisplayName(getDisplayName());
		configType.setEnabled(isEnabled());

		String s = toXmlString(configType);
		getParameters().put("xmlObject", s);

		ViewContext viewContext = new ViewContext(getViewContext());
		return createContentView("View.MCC.EntitySelection", viewContext);
	}
	
	public ContentView entryPointConfigAction() {
		loadFormRoot();	
		syncToSource();

		MCConfigType configType = getMCConfigType();
		configType.setDisplayName(getDisplayName());
		configType.setEnabled(isEnabled());

		String s = toXmlString(configType);
		getParameters().put("xmlObject", s);
		// Same key as RULE_TYPE, written as a literal.
		getParameters().put("ruleType", MCCEditorPlugin.TYPE_ENTRYPOINT);

		ViewContext viewContext = new ViewContext(getViewContext());
		return createContentView("View.MCC.EntryPointRule", viewContext);
	}
	
	public ContentView ruleConfigAction() {
		loadFormRoot();	
		syncToSource();

		MCConfigType configType = getMCConfigType();
		configType.setDisplayName(getDisplayName());
		configType.setEnabled(isEnabled());

		String s = toXmlString(configType);
		getParameters().put("xmlObject", s);
		// Always marks the rule as an entry-point rule, whatever the current scope.
		getParameters().put(MCCEditorPlugin.RULE_TYPE, MCCEditorPlugin.TYPE_ENTRYPOINT);

		ViewContext viewContext = new ViewContext(getViewContext());
		return createContentView("View.MCC.ConfigRule", viewContext);
	}
	
	public ContentView calleeConfigAction() {
		loadFormRoot();	
		syncToSource();

		MCConfigType configType = getMCConfigType();
		configType.setDisplayName(getDisplayName());
		configType.setEnabled(isEnabled());

		String s = toXmlString(configType);
		getParameters().put("xmlObject", s);
		getParameters().put(MCCEditorPlugin.RULE_TYPE, MCCEditorPlugin.TYPE_CALLEE);

		ViewContext viewContext = new ViewContext(getViewContext());
		return createContentView("View.MCC.CalleeRule", viewContext);
	}

	public ContentView metricConfigAction() {
		loadFormRoot();	
		syncToSource();

		MCConfigType configType = getMCConfigType();
		configType.setDisplayName(getDisplayName());
		configType.setEnabled(isEnabled());

		String s = toXmlString(configType);
		getParameters().put("xmlObject", s);

		ViewContext viewContext = new ViewContext(getViewContext());
		// Unlike the rule actions, the rule type goes into the new view context's parameters
		// rather than this plugin's parameters. Here it is the source type found in init, not a
		// fixed value.
		viewContext.getParameters().put(MCCEditorPlugin.RULE_TYPE, _ruleType);
		return createContentView("View.MCC.MetricConfig", viewContext);
	}
	
	public ContentView eventConfigAction() {
		loadFormRoot();	
		syncToSource();

		MCConfigType configType = getMCConfigType();
		configType.setDisplayName(getDisplayName());
		configType.setEnabled(isEnabled());

		String s = toXmlString(configType);
		getParameters().put("xmlObject", s);

		ViewContext viewContext = new ViewContext(getViewContext());
		viewContext.getParameters().put(MCCEditorPlugin.RULE_TYPE, _ruleType);
		return createContentView("View.MCC.EventConfig", viewContext);
	}
	
	public ContentView traceConfigAction() {
		loadFormRoot();	
		syncToSource();

		MCConfigType configType = getMCConfigType();
		configType.setDisplayName(getDisplayName());
		configType.setEnabled(isEnabled());

		String s = toXmlString(configType);
		getParameters().put("xmlObject", s);

		ViewContext viewContext = new ViewContext(getViewContext());
		viewContext.getParameters().put(MCCEditorPlugin.RULE_TYPE, _ruleType);
		return createContentView("View.MCC.TraceConfig", viewContext);
	}

	
	/**
	 * Only a saved config (non-null guid) is deleted. Afterwards every parameter is cleared,
	 * including xmlObject and Rule_Scope, before returning to the list. An unsaved config just
	 * stays on the current view.
	 */
	public ContentView deleteAction() throws IOException {
		String guid = getMCConfigType().getGuid();
		String fileName = getEMCFileName();
		
		if (guid != null) { // delete metric config if it has been saved        
			MCCManager.getInstance().deleteMCC(fileName, guid);
			getParameters().clear();
			return createPreviousContentView("View.MCC.MCCList");			
		}
		// else go back to the current display if not saved        
		return getContentView();
	}

	/**
	 * Returns from a rule sub-view to the definition view. Unlike the other actions, it does not
	 * copy the display name or enabled flag, only the synced config XML.
	 */
	public ContentView commitRuleAction() {
		loadFormRoot();
		syncToSource();
		
		MCConfigType configType = getMCConfigType();
		
		String s = toXmlString(configType);
		getParameters().put("xmlObject", s);


		String viewName = "View.MCC.Definition";
		ViewContext viewContext = new ViewContext(getViewContext());
		return createContentView(viewName, viewContext);
	}

	public ContentView previousAction() {
		getParameters().remove("Rule_Scope");
		return createPreviousContentView("View.MCC.MCCList");
	}

	/**
	 * Goes back to the definition view without serializing, so edits made in the rule view are not
	 * put into xmlObject.
	 */
	public ContentView cancelRuleAction() {
		String viewName = "View.MCC.Definition";
		return createPreviousContentView(viewName);
	}
	
	/**
	 * Template names return null because their helpers add one label per entry to the container
	 * directly. metricConfigType and traceThreshold also return null because the metric and trace
	 * helpers build those labels themselves.
	 */
	protected Attribute createControl(ContainerAttribute containerAttribute, ControlDef cd) {
		String name = cd.getName();
		if(name.equals(ENTITY_SELECTION_TEMPLATE)) {
			createFilterControls(containerAttribute, cd);
			return null;
		}
		else if (name.equals(METRIC_CONFIG_TEMPLATE)) {
			createMetricConfigControls(containerAttribute, cd);
			return null;
		}
		else if (name.equals(EVENT_CONFIG_TEMPLATE)) {
			createEventConfigControls(containerAttribute, cd);
			return null;
		}
		else if (name.equals(TRACE_CONFIG_TEMPLATE)) {
			createTraceConfigControls(containerAttribute, cd);
			return null;
		}
		else if (name.equals("metricConfigType") || name.equals("traceThreshold"))
			return null;
		else if (name.equals("firstEntityType")) {
			MCConfigType configType = getMCConfigType();
			// Reads the first entity selection, so this control needs the config to hold at least
			// one.
			EntitySelectionType esType = configType.getEntitySelectionArray()[0];
			LabelAttribute label = (LabelAttribute)super.createControl(containerAttribute, cd);
			label.setLabel(esType.getEntityType());
			label.setValue(esType.getEntityType());
			return label;
		}
		else if (name.equals("save") || name.equals("delete"))
		{
			// Save and delete are shown but disabled when the config being edited lives in
			// MCCManager's default MCC file.
			Attribute attribute = super.createControl(containerAttribute, cd);
			String fileName = getEMCFileName();
			if(MCCManager.getDefaultMCCFile().equals(fileName))
				attribute.setNotEnabled(true);
			
			return attribute;
		}
		else
			return super.createControl(containerAttribute, cd);
	}

	/*************************************************************************
	* Helper Methods
	*************************************************************************/

	private void createFilterControls(ContainerAttribute containerAttribute,
			ControlDef cd) {
		// Adds one label row per entity selection. The label text is the plain summary from
		// toString and the tooltip is the HTML table from format. The container's row count grows
		// by one for each row added.
		LabelFieldControlDef labelDef = 
			(LabelFieldControlDef)getContentViewDef().getControlDef(
				ENTITY_SELECTION_TEMPLATE);
		// NOTE: The actual row index will differ from the configured row index
		// if more than one filter expression is generated.
		int rowIndex = cd.getRowIndex();

		MCConfigType mcConfigType = getMCConfigType();
		EntitySelectionType[] esTypes = mcConfigType.getEntitySelectionArray();
		for(int i=0; i<esTypes.length; i++) {
			String filterString = toString(esTypes[i]);
			String tooltip = format(esTypes[i]);//Tooltip text uses HTML formatting
			if (createFilterControl(
					rowIndex, containerAttribute, cd, labelDef, filterString, tooltip)) {
				containerAttribute.setRowCount(containerAttribute.getRowCount() + 1);
				rowIndex++;
			}
		}
	}

	private void createMetricConfigControls(ContainerAttribute containerAttribute,
			ControlDef cd) {
		LabelFieldControlDef labelDef = 
			(LabelFieldControlDef)getContentViewDef().getControlDef(
					METRIC_CONFIG_TEMPLATE);
		// NOTE: The actual row index will differ from the configured row index
		// if more than one filter expression is generated.
		int rowIndex = cd.getRowIndex();

		MCCRuleType entryPointRule = getMCConfigType().getEntryPoint();
		MCCRuleType calleeRule = getMCConfigType().getCallee();
		
		// The entry point is preferred when both rules exist. The same preference is used by the
		// event and trace helpers.
		MCCRuleType rule = (entryPointRule != null) ? entryPointRule : calleeRule;
		
		if(rule == null)
			return;

		MetricsType metrics = rule.getMetrics();

		MetricType.Enum mtype = metrics.getMetricType();
		
		String typeDisplay;
		
		if(mtype != null)
			typeDisplay = getString("CODE.MCCEditorPlugin.Metric") + ": " + mtype.toString();
		else
			typeDisplay = "";

		// The metric type label is added without a row index, unlike the error rows that follow
		// it.
		LabelFieldControlDef labelDef2 = (LabelFieldControlDef)getContentViewDef().getControlDef(
		"metricConfigType");
		LabelAttribute label = (LabelAttribute)labelDef2.newControl();
		label.setLabel(typeDisplay);
		containerAttribute.addControl(label);
		
		//Creating controls for Errors
		
		ErrorType[] errors = metrics.getErrorArray();
		
		for(int i=0; i<errors.length; i++) {
			String className = errors[i].getClassName();
			String type = errors[i].getType().toString();
			// Example: class java.io.IOException gives the localized Error prefix, then ":
			// java.io.IOException (" plus the error type's text and ")".
			String display = getString("CODE.MCCEditorPlugin.Error") + ": " + className + " (" + type + ")";
			String tooltip = null;

			if (createFilterControl(rowIndex, containerAttribute, cd, labelDef, display, tooltip)) {
				containerAttribute.setRowCount(containerAttribute.getRowCount() + 1);
				rowIndex++;
			}
		}
	}

	private void createEventConfigControls(ContainerAttribute containerAttribute,
			ControlDef cd) {
		LabelFieldControlDef labelDef = 
			(LabelFieldControlDef)getContentViewDef().getControlDef(
					EVENT_CONFIG_TEMPLATE);
		// NOTE: The actual row index will differ from the configured row index
		// if more than one filter expression is generated.
		int rowIndex = cd.getRowIndex();

		MCCRuleType entryPointRule = getMCConfigType().getEntryPoint();
		MCCRuleType calleeRule = getMCConfigType().getCallee();
		
		MCCRuleType rule = (entryPointRule != null) ? entryPointRule : calleeRule;
		
		// Nothing is added when there is no rule or the rule has no events element.
		if((rule == null) || (rule.getEvents() == null))
			return;

		//Creating controls for Errors

		ErrorType[] errors = rule.getEvents().getErrorArray();

		for(int i=0; i<errors.length; i++) {
			String className = errors[i].getClassName();
			String type = errors[i].getType().toString();
			String display = getString("CODE.MCCEditorPlugin.Error") + ": " + className + " (" + type + ")";
			String tooltip = null;

			if (createFilterControl(rowIndex, containerAttribute, cd, labelDef, display, tooltip)) {
				containerAttribute.setRowCount(containerAttribute.getRowCount() + 1);
				rowIndex++;
			}
		}
	}

	private void createTraceConfigControls(ContainerAttribute containerAttribute,
			ControlDef cd) {
		LabelFieldControlDef labelDef = (LabelFieldControlDef)getContentViewDef().getControlDef(TRACE_CONFIG_TEMPLATE);
		// NOTE: The actual row index will differ from the configured row index
		// if more than one filter expression is generated.
		int rowIndex = cd.getRowIndex();

		MCCRuleType entryPointRule = getMCConfigType().getEntryPoint();
		MCCRuleType calleeRule = getMCConfigType().getCallee();
		
		MCCRuleType rule = (entryPointRule != null) ? entryPointRule : calleeRule;
		
		if((rule == null) || (rule.getTrace() == null))
			return;

		// An absent threshold gives an empty label, but the label control is still added.
		BigInteger threshold = rule.getTrace().getThreshold();
		
		String thresholdValue;
		
		if(threshold != null)
			thresholdValue = getString("CODE.MCCEditorPlugin.ResponseTimeThreshold") + ": " + threshold.toString();
		else
			thresholdValue = "";

		LabelFieldControlDef labelDef2 = (LabelFieldControlDef)getContentViewDef().getControlDef(
		"traceThreshold");
		LabelAttribute label = (LabelAttribute)labelDef2.newControl();
		label.setLabel(thresholdValue);
		containerAttribute.addControl(label);
		
		//Creating controls for Errors

		ErrorType[] errors = rule.getTrace().getErrorArray();

		for(int i=0; i<errors.length; i++) {
			String className = errors[i].getClassName();
			String type = errors[i].getType().toString();
			String display = getString("CODE.MCCEditorPlugin.Error") + ": " + className + " (" + type + ")";
			String tooltip = null;

			if (createFilterControl(rowIndex, containerAttribute, cd, labelDef, display, tooltip)) {
				containerAttribute.setRowCount(containerAttribute.getRowCount() + 1);
				rowIndex++;
			}
		}
	}

	/**
	 * Builds a one-line summary. Example: entity type Server with one predicate whose key's
	 * display name is Host and whose values' label parts are A and B gives the localized
	 * EntityType prefix followed by ": Server;Host:A,B". Predicates with no values are skipped.
	 */
	private String toString(EntitySelectionType es) {
		StringBuffer buf = new StringBuffer();
		buf.append(getString("CODE.MCCEditorPlugin.EntityType"));
		buf.append(": ");
		buf.append(es.getEntityType());

		PredicateType[] predicates = es.getFilterArray();
		for(int i=0; i<predicates.length; i++) {
			String entityType = predicates[i].getKey();
			String[] displayNames = predicates[i].getValueArray();
			if(displayNames.length == 0)
				continue;
			
			// iterate to select entities
			StringBuffer buf2 = new StringBuffer();
			for (int j=0; j<displayNames.length; j++) {
				if(buf2.length() > 0)
					buf2.append(",");
				// Takes only the "label" part of each composite value for display.
				String displayName = MEUtil.getValueFromCompositeKey(displayNames[j],
						"label");
				if (displayName != null) {
					buf2.append(displayName);
				}
			}
			
			if(buf2.length() > 0) {
				buf.append(";");
				String label = Repository.getInstance().getEntityTypeDisplayName(entityType);
				buf.append(label);
				buf.append(":");
				buf.append(buf2.toString());
			}
		}
		
		return buf.toString();
	}
	
	/**
	 * Builds an HTML tooltip table with one row per predicate that has both a key and a value
	 * array. Values without a label part show as "*". With no predicates it returns null, which
	 * leaves the row without a tooltip.
	 */
	private String format(EntitySelectionType es) {
		StringBuffer buf = new StringBuffer("<html><table border=\"0\" cellspacing=\"0\" cellpadding=\"0\">");
		
		PredicateType[] predicates = es.getFilterArray();
		for(int i=0; i<predicates.length; i++) {
			String key = predicates[i].getKey();
			String[] values = predicates[i].getValueArray();
			
			if((key != null) && (values != null)) {
				buf.append("<tr><td><b>");
				
				String label = Repository.getInstance().getEntityTypeDisplayName(key);
				buf.append(label);
				buf.append(": </b></td><td>");
				
				for(int j=0; j<values.length; j++) {
					if(j > 0)
						buf.append(", ");
					
					String displayName = MEUtil.getValueFromCompositeKey(values[j],
							"label");
					if (displayName == null) {
						displayName = "*";
					}
					buf.append(displayName);
				}
				
				buf.append("</td></tr>");
			}
		}

		if(predicates.length == 0)
			return null;

		buf.append("</table></html>");
		return buf.toString();
	}
	
	/**
	 * Names each label as the template name plus its row index, for example
	 * entitySelectionTemplate3, so repeated rows get distinct names. It returns true in every
	 * case, so callers grow the row count for every entry.
	 */
	protected boolean createFilterControl(int rowIndex,
			ContainerAttribute containerAttribute, ControlDef cd,
			ControlDef labelDef, String filterString, String tooltip)
	{
		LabelAttribute label = (LabelAttribute)labelDef.newControl();
		label.setName(labelDef.getName() + rowIndex);
		label.setRowIndex(rowIndex);
		label.setLabel(filterString);
		
		label.setTooltip(tooltip);
		containerAttribute.addControl(label);
		return true;
	}

}
