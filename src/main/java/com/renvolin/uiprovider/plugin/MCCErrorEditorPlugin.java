/*
 * Edits a single error entry of an MCC rule. The "ruleType" parameter picks the entry-point or
 * callee rule, errorSource picks the metrics, events or trace list, and errorIndex picks the
 * entry. init resolves or creates the rule, appends a new error when the index is negative, and
 * caches the error's type, class name and action IDs in fields that the form reaches through the
 * getters and setters. commitAction writes those fields back into the same error and returns to
 * the view tied to the source, with the index and source parameters removed.
 */
package com.renvolin.uiprovider.plugin;

import com.renvolin.admin.ContentView;
import com.renvolin.admin.ViewContext;
import com.renvolin.mcc.v1.ErrorType;
import com.renvolin.mcc.v1.ExceptionType;
import com.renvolin.mcc.v1.MCCRuleType;
import com.renvolin.mcc.v1.MCConfigType;
import com.renvolin.mcc.v1.MetricType;
import com.renvolin.mcc.v1.MetricsType;
import com.renvolin.uiprovider.ContentViewDef;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

public class MCCErrorEditorPlugin extends AbstractMCCActionSelectionPlugin
{
	private static final String LOG_TAG = MCCErrorEditorPlugin.class.getSimpleName();
    /**
     * Parameter keys and source values shared with the views that open this editor, such as
     * MCCEventConfigPlugin.
     */
    public static final String ERROR_INDEX = "errorIndex";
    public static final String ERROR_SOURCE = "errorSource";
    public static final String ERROR_SOURCE_METRIC = "errorSourceMetric";
    public static final String ERROR_SOURCE_EVENT = "errorSourceEvent";
    public static final String ERROR_SOURCE_TRACE = "errorSourceTrace";

    private String _returnView;
    private String _errorType;
    private String _errorClass;
    private int _errorIndex;
    /**
     * Set in init to 0 for metrics, 1 for events or 2 for trace; getErrorTypeObject uses it to
     * choose the error array.
     */
    private int _sourceType;
    private boolean _entryPointRule;

	public MCCErrorEditorPlugin()
	{
		super();
	}

	@Override
	public void init(ContentView contentView, ContentViewDef contentViewDef, String userID, Map pluginParams)
	{
		super.init(contentView, contentViewDef, userID, pluginParams);

		getMCConfigType();

		_entryPointRule =  "entryPoint".equals(getParameters().get("ruleType"));

		MCCRuleType ruleType = null;

        // A missing rule is created with a BASIC metrics element, so the lookups below find a
        // rule.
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

        String indexStr = (String)getParameters().get(ERROR_INDEX);

		// Throws NumberFormatException if errorIndex is absent or not numeric.
		_errorIndex = Integer.parseInt(indexStr);

		String errorSource = (String)getParameters().get(ERROR_SOURCE);

		// A negative index means a new error entry is added to the chosen source
		if (ERROR_SOURCE_METRIC.equals(errorSource))
		{
			_sourceType = 0;
			_returnView = "View.MCC.MetricConfig";

			// A new error defaults to DERIVED with class java.lang.Throwable and is addressed as
			// the last array element. With two existing errors its index is 2, and that index is
			// written back with the XML so later requests address the same entry.
			if (_errorIndex < 0)
			{
				ErrorType error = ruleType.getMetrics().addNewError();

				error.setType(ExceptionType.DERIVED);
				error.setClassName("java.lang.Throwable");

				_errorIndex = ruleType.getMetrics().getErrorArray().length - 1;

				getParameters().put(ERROR_INDEX, String.valueOf(_errorIndex));

				String s = toXmlString(getMCConfigType());

				getParameters().put("xmlObject", s);
			}
		}
		else if (ERROR_SOURCE_EVENT.equals(errorSource))
		{
			_sourceType = 1;
			_returnView = "View.MCC.EventConfig";

			if (_errorIndex < 0)
			{
				ErrorType error = ruleType.getEvents().addNewError();

				error.setType(ExceptionType.DERIVED);
				error.setClassName("java.lang.Throwable");

				_errorIndex = ruleType.getEvents().getErrorArray().length - 1;

				getParameters().put(ERROR_INDEX, String.valueOf(_errorIndex));

				String s = toXmlString(getMCConfigType());

				getParameters().put("xmlObject", s);
			}
		}
		else if (ERROR_SOURCE_TRACE.equals(errorSource))
		{
			_sourceType = 2;
			_returnView = "View.MCC.TraceConfig";

			if (_errorIndex < 0)
			{
				ErrorType error = ruleType.getTrace().addNewError();

				error.setType(ExceptionType.DERIVED);
				error.setClassName("java.lang.Throwable");

				_errorIndex = ruleType.getTrace().getErrorArray().length - 1;

				getParameters().put(ERROR_INDEX, String.valueOf(_errorIndex));

				String s = toXmlString(getMCConfigType());

				getParameters().put("xmlObject", s);
			}
		}

		_errorType = getErrorTypeObject().getType().toString();
		_errorClass = getErrorTypeObject().getClassName();

		String [] actionArray = getErrorTypeObject().getActionIDArray();

		// The inherited _actions list starts as the error's stored action IDs. Arrays.asList wraps
		// them in a fixed-size list backed by the array.
		if (actionArray == null)
			_actions = new ArrayList();
		else
			_actions = Arrays.asList(actionArray);
	}

	/**
	 * The rule and error array are looked up from the current configuration on every call rather
	 * than kept, so they follow any reload. An index outside the array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private ErrorType getErrorTypeObject()
	{
		MCConfigType mcConfigType = getMCConfigType();
		MCCRuleType ruleType = _entryPointRule ? mcConfigType.getEntryPoint() : mcConfigType.getCallee();
		ErrorType [] errorTypes = null;

		if (_sourceType == 0)
			errorTypes = ruleType.getMetrics().getErrorArray();
		else if (_sourceType == 1)
			errorTypes = ruleType.getEvents().getErrorArray();
		else if (_sourceType == 2)
			errorTypes = ruleType.getTrace().getErrorArray();

		return(errorTypes[_errorIndex]);
	}

	private boolean validate()
	{
		return true;
	}

	/**
	 * Leaves without writing the edited fields to the configuration.
	 */
	public ContentView cancelErrorAction()
	{
		return(createPreviousContentView(_returnView));
	}

	@Override
	public ContentView commitAction()
	{
		loadFormRoot();
		syncToSource();

		ErrorType errorType = getErrorTypeObject();

		// Any type string other than DERIVED's form is stored as EXPLICIT.
		if (ExceptionType.DERIVED.toString().equals(_errorType))
			errorType.setType(ExceptionType.DERIVED);
		else
			errorType.setType(ExceptionType.EXPLICIT);

		errorType.setClassName(_errorClass);

		ViewContext viewContext = new ViewContext(getViewContext());
		String s = toXmlString(getMCConfigType());

		// Removing the index and source keeps the returned view from carrying this editor's
		// selection.
		viewContext.getParameters().remove(ERROR_INDEX);
		viewContext.getParameters().remove(ERROR_SOURCE);
		viewContext.getParameters().put("xmlObject", s);

		return(createContentView(_returnView, viewContext));
	}

	public String getErrorType()
	{
		return(_errorType);
	}

	public void setErrorType(String errorType)
	{
		_errorType = errorType;
	}

	public String getErrorClass()
	{
		return(_errorClass);
	}

	public void setErrorClass(String errorClass)
	{
		_errorClass = errorClass;
	}

	@Override
	protected void syncToSource()
	{
		super.syncToSource();

		// Replace the stored action IDs with the current selection
		ErrorType errorType = getErrorTypeObject();
		String [] actionArray = errorType.getActionIDArray();

		if (actionArray != null)
		{
			// Removing from the last index down keeps each remaining index valid while the list
			// shrinks.
			for(int i = actionArray.length - 1; i >= 0; i--)
				errorType.removeActionID(i);
		}

		if (_actions != null)
		{
			Iterator iter = _actions.iterator();

			while(iter.hasNext())
				errorType.addActionID((String)iter.next());
		}
	}
}
