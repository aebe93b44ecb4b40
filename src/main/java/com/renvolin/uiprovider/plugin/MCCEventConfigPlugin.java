/*
 * Edits the events section of the entry-point or callee rule of an MCC configuration. init makes
 * sure the rule and its events element exist and seeds the inherited _actions list from the
 * events' action IDs. createControl expands the error template into one row per event error, and
 * syncToSource writes _actions back before each action reads the configuration. The edit and add
 * actions pass the configuration as XML, an index ("-1" for add) and ERROR_SOURCE_EVENT to the
 * error editor view, whose MCCErrorEditorPlugin.init reads these parameters. Commit returns to the
 * definition view.
 */
package com.renvolin.uiprovider.plugin;

import com.renvolin.admin.Attribute;
import com.renvolin.admin.ButtonActionAttribute;
import com.renvolin.admin.ContainerAttribute;
import com.renvolin.admin.ContentView;
import com.renvolin.admin.LabelAttribute;
import com.renvolin.admin.ViewContext;
import com.renvolin.mcc.v1.ErrorType;
import com.renvolin.mcc.v1.EventsType;
import com.renvolin.mcc.v1.MCCRuleType;
import com.renvolin.mcc.v1.MCConfigType;
import com.renvolin.mcc.v1.MetricType;
import com.renvolin.mcc.v1.MetricsType;
import com.renvolin.uiprovider.ButtonActionDef;
import com.renvolin.uiprovider.ContentViewDef;
import com.renvolin.uiprovider.ControlDef;
import com.renvolin.uiprovider.LabelFieldControlDef;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

public class MCCEventConfigPlugin
extends AbstractMCCActionSelectionPlugin
{
	private static final String LOG_TAG = MCCEventConfigPlugin.class.getSimpleName();

    /**
     * Set once in init from the "ruleType" parameter; every later lookup uses it to choose between
     * the entry-point rule and the callee rule.
     */
    private boolean _entryPointRule;

	public MCCEventConfigPlugin()
	{
		super();
	}

	@Override
	public void init(ContentView contentView, ContentViewDef contentViewDef, String userID, Map pluginParams)
	{
		super.init(contentView, contentViewDef, userID, pluginParams);

		_entryPointRule = "entryPoint".equals(getParameters().get("ruleType"));

        MCCRuleType ruleType = null;

        // A missing rule is created with a BASIC metrics element, matching the error editor's
        // init.
        if (_entryPointRule)
        {
        	ruleType = getMCConfigType().getEntryPoint();

        	if (ruleType == null)
        	{
        		ruleType = getMCConfigType().addNewEntryPoint();

                MetricsType metricsType = ruleType.addNewMetrics();

                metricsType.setMetricType(MetricType.BASIC);
        	}
        }
        else
        {
        	ruleType = getMCConfigType().getCallee();

        	if (ruleType == null)
        	{
        		ruleType = getMCConfigType().addNewCallee();

                MetricsType metricsType = ruleType.addNewMetrics();

                metricsType.setMetricType(MetricType.BASIC);
        	}
        }

        EventsType eventsType = ruleType.getEvents();

		// Creating the events element here lets createSelectionControls, deleteErrorAction and
		// syncToSource call getEvents without a null check.
		if (eventsType == null)
			eventsType = ruleType.addNewEvents();

		String [] actionArray = eventsType.getActionIDArray();

		if (actionArray == null)
			_actions = new ArrayList();
		else
			_actions = Arrays.asList(actionArray);
	}

	private boolean validate()
	{
		return true;
	}

	@Override
	protected Attribute createControl(ContainerAttribute containerAttribute, ControlDef cd)
	{
	    String name = cd.getName();

	    // The error type template expands into one row per event error; other templates are not rendered
	    if (name.equals("controlTemplateErrorType"))
	    {
	    	createSelectionControls(containerAttribute, cd);
	    	return(null);
	    }
	    else if (name.startsWith("controlTemplate"))
	    	return(null);
	    else
	    	return(super.createControl(containerAttribute, cd));
	}

	/**
	 * Each pass places four controls (type label, class label, edit button, delete button) on row
	 * rowIndex + i and raises the row count by one. For example, three errors under a template at
	 * row 2 fill rows 2 to 4. An empty error array adds no rows.
	 */
	protected void createSelectionControls(ContainerAttribute containerAttribute, ControlDef cd)
	{
		MCConfigType mcConfigType = getMCConfigType();
		MCCRuleType ruleType = _entryPointRule ? mcConfigType.getEntryPoint() : mcConfigType.getCallee();
		EventsType eventsType = ruleType.getEvents();
		ErrorType [] errorType = eventsType.getErrorArray();
		int rowIndex = cd.getRowIndex();

		for (int i = 0; i < errorType.length; i++)
		{
			LabelFieldControlDef errorTypeDef = (LabelFieldControlDef)getContentViewDef().getControlDef("controlTemplateErrorType");
			LabelFieldControlDef errorClassDef = (LabelFieldControlDef)getContentViewDef().getControlDef("controlTemplateErrorClass");
			ButtonActionDef editDef = (ButtonActionDef)getContentViewDef().getControlDef("controlTemplateEdit");
			ButtonActionDef deleteDef = (ButtonActionDef)getContentViewDef().getControlDef("controlTemplateDelete");

			LabelAttribute label = (LabelAttribute)errorTypeDef.newControl();

			// Control names end in the array index so the delete and edit handlers can parse it
			// back.
			label.setName("errorType" + i);
			label.setLabel(errorType[i].getType().toString());
			label.setRowIndex(rowIndex + i);

			containerAttribute.addControl(label);

			LabelAttribute label2 = (LabelAttribute)errorClassDef.newControl();

			label2.setName("errorClass" + i);
			label2.setLabel(errorType[i].getClassName());
			label2.setRowIndex(rowIndex + i);

			containerAttribute.addControl(label2);

			ButtonActionAttribute button = (ButtonActionAttribute)editDef.newControl();

			button.setName("edit" + i);
			button.setActionCmd("editError");
			button.setRowIndex(rowIndex + i);

			containerAttribute.addControl(button);

			button = (ButtonActionAttribute)deleteDef.newControl();

			button.setName("delete" + i);
			button.setActionCmd("deleteError");
			button.setRowIndex(rowIndex + i);

			containerAttribute.addControl(button);

			containerAttribute.setRowCount(containerAttribute.getRowCount() + 1);
		}
	}

	/**
	 * The clicked name gives the index, so "delete1" removes the second event error, and the event
	 * view is rebuilt from the updated XML.
	 */
	public ContentView deleteErrorAction()
	{
		loadFormRoot();
		syncToSource();

		String controlName = getContentView().getActionControl();
		String idx = controlName.substring("delete".length());
		int i = Integer.parseInt(idx);
		MCConfigType mcConfigType = getMCConfigType();
		MCCRuleType ruleType = _entryPointRule ? mcConfigType.getEntryPoint() : mcConfigType.getCallee();

		ruleType.getEvents().removeError(i);

		String s = toXmlString(mcConfigType);

		getParameters().put("xmlObject", s);

		ViewContext viewContext = new ViewContext(getViewContext());

		return(createContentView("View.MCC.EventConfig", viewContext));
	}

	/**
	 * The index is passed as an unparsed string; the error editor's init parses it and uses
	 * ERROR_SOURCE_EVENT to pick the events list.
	 */
	public ContentView editErrorAction()
	{
		loadFormRoot();
		syncToSource();

		String controlName = getContentView().getActionControl();
		String idx = controlName.substring("edit".length());
		MCConfigType mcConfigType = getMCConfigType();
		String s = toXmlString(mcConfigType);

		getParameters().put("xmlObject", s);
		getParameters().put(MCCErrorEditorPlugin.ERROR_INDEX, idx);
		getParameters().put(MCCErrorEditorPlugin.ERROR_SOURCE, MCCErrorEditorPlugin.ERROR_SOURCE_EVENT);

		ViewContext viewContext = new ViewContext(getViewContext());

		return(createContentView("View.MCC.EditError", viewContext));
	}

	/**
	 * An index of "-1" makes the error editor append a DERIVED java.lang.Throwable error and
	 * replace the index with the new position.
	 */
	public ContentView addErrorAction()
	{
		loadFormRoot();
		syncToSource();

		MCConfigType mcConfigType = getMCConfigType();
		String s = toXmlString(mcConfigType);

		getParameters().put("xmlObject", s);
		getParameters().put(MCCErrorEditorPlugin.ERROR_INDEX, "-1");
		getParameters().put(MCCErrorEditorPlugin.ERROR_SOURCE, MCCErrorEditorPlugin.ERROR_SOURCE_EVENT);

		ViewContext viewContext = new ViewContext(getViewContext());

		return(createContentView("View.MCC.EditError", viewContext));
	}

	@Override
	public ContentView previousAction()
	{
		return(createPreviousContentView("View.MCC.Definition"));
	}

	/**
	 * The XML goes into the copied view context's parameters before returning to the definition
	 * view.
	 */
	@Override
	public ContentView commitAction()
	{
		loadFormRoot();
		syncToSource();

		ViewContext viewContext = new ViewContext(getViewContext());
		String s = toXmlString(getMCConfigType());

		viewContext.getParameters().put("xmlObject", s);

		return(createContentView("View.MCC.Definition", viewContext));
	}

	/**
	 * The events' action IDs are replaced by the current _actions, so both stay in step before any
	 * action serializes the configuration.
	 */
	@Override
	protected void syncToSource()
	{
		super.syncToSource();

		// Replace the stored action IDs with the current selection
		MCConfigType mcConfigType = getMCConfigType();
		MCCRuleType ruleType = _entryPointRule ? mcConfigType.getEntryPoint() : mcConfigType.getCallee();
		EventsType eventsType = ruleType.getEvents();
        String [] actionArray = eventsType.getActionIDArray();

        if (actionArray != null)
        {
        	// Removing from the last index down keeps each remaining index valid while the list
        	// shrinks.
        	for(int i = actionArray.length - 1; i >= 0; i--)
                eventsType.removeActionID(i);
        }

        if (_actions != null)
        {
            Iterator iter = _actions.iterator();

            while(iter.hasNext())
            	eventsType.addActionID((String)iter.next());
        }
	}
}
