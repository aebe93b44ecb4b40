/*
 * Drives a form view that edits the metric settings of one MCC rule: the entry point or the
 * callee, chosen by the "ruleType" parameter. init finds that rule, or creates it with a Basic
 * metric type, and caches the metric type as a string that getMetricType and setMetricType expose
 * and syncToSource writes back into the rule. The rule's errors are drawn as rows built from
 * template controls, and each control name ends in the error's index, which the edit and delete
 * actions parse back. Each action except previousAction first syncs the form into the config, then
 * serializes the whole config to XML under "xmlObject" before it creates the next view.
 */
package com.renvolin.uiprovider.plugin;

import com.renvolin.admin.Attribute;
import com.renvolin.admin.ButtonActionAttribute;
import com.renvolin.admin.ContainerAttribute;
import com.renvolin.admin.ContentView;
import com.renvolin.admin.LabelAttribute;
import com.renvolin.admin.ViewContext;
import com.renvolin.mcc.v1.ErrorType;
import com.renvolin.mcc.v1.MCCRuleType;
import com.renvolin.mcc.v1.MCConfigType;
import com.renvolin.mcc.v1.MetricType;
import com.renvolin.mcc.v1.MetricsType;
import com.renvolin.uiprovider.ButtonActionDef;
import com.renvolin.uiprovider.ContentViewDef;
import com.renvolin.uiprovider.ControlDef;
import com.renvolin.uiprovider.LabelFieldControlDef;

import java.util.Map;

public class MCCMetricConfigPlugin extends AbstractMCCPlugin
{
    private static final String LOG_TAG = "MCCMetricConfigPlugin"; 

    /**
     * Metric type kept in the enum's string form; it reaches the model only in syncToSource, and
     * only if it matches one of the names checked there.
     */
    private String _metricType;

    /**
     * True only when the "ruleType" parameter is exactly "entryPoint"; any other value, including
     * a missing one, selects the callee rule, and every method that reads the rule repeats this
     * choice.
     */
    private boolean _entryPointRule;
 
    public MCCMetricConfigPlugin()
    {
        super();
    }

    public void init(ContentView contentView, 
                     ContentViewDef contentViewDef,
                     String userID, Map pluginParams)
    {
        super.init(contentView, contentViewDef, userID, pluginParams);
        // Load plugin instance variables.
        _entryPointRule = "entryPoint".equals(getParameters().get("ruleType"));

        // Create the rule with default metrics if it does not exist yet.
        MCCRuleType ruleType = null;
        if (_entryPointRule)
        {
            ruleType = getMCConfigType().getEntryPoint();
            if (ruleType == null)
            {
                // A new rule gets a metrics element at once so that the read below always finds
                // one.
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

                // Default metricType "Basic"

                MetricsType metricsType = ruleType.addNewMetrics();
                metricsType.setMetricType(MetricType.BASIC);
            }
        }

        // Reads the type back from the model, so for an existing rule its stored value wins over
        // the Basic default.
        _metricType = ruleType.getMetrics().getMetricType().toString();
    }
    
    public String getMetricType()
    {
        return _metricType;
    }
    public void setMetricType(String metricType)
    {
        _metricType = metricType;
    }

    /* Validate post condition. */
    private boolean validate()
    {
        return true;
    }

    protected Attribute createControl(ContainerAttribute containerAttribute,
                                      ControlDef cd)
    {
        String name = cd.getName();
        
        // The error-type template is the anchor: when it is reached, all error rows are drawn in
        // its place, while it and every other template control yield null.
        if (name.equals("controlTemplateErrorType"))
        {
            createSelectionControls(containerAttribute, cd);
            return null;
        }
        else if (name.startsWith("controlTemplate"))
        {
            return null;
        }
        else
        {
            // If we reach this, it is an ordinary control (neither selection nor template)
            return super.createControl(containerAttribute, cd);
        } 
    }
    
    protected void createSelectionControls(ContainerAttribute containerAttribute,
                                           ControlDef cd) 
    {
        MCConfigType mcConfigType = getMCConfigType();
        MCCRuleType ruleType 
          = _entryPointRule ? mcConfigType.getEntryPoint()
                            : mcConfigType.getCallee();
        MetricsType metricsType = ruleType.getMetrics();
        ErrorType [] errorType = metricsType.getErrorArray();
        // Rows start at the template's row, and error i lands on row rowIndex+i; for example, a
        // template on row 3 with two errors fills rows 3 and 4.
        int rowIndex = cd.getRowIndex();
        for (int i = 0; i < errorType.length; i++) {
            LabelFieldControlDef errorTypeDef = (LabelFieldControlDef)
                getContentViewDef().getControlDef("controlTemplateErrorType");
            LabelFieldControlDef errorClassDef = (LabelFieldControlDef)
                getContentViewDef().getControlDef("controlTemplateErrorClass");
            ButtonActionDef editDef = (ButtonActionDef)
                getContentViewDef().getControlDef("controlTemplateEdit");
            ButtonActionDef deleteDef = (ButtonActionDef)
                getContentViewDef().getControlDef("controlTemplateDelete");
            
            // newControl is called once per row, so each error gets its own label and button
            // instances built from the shared templates.
            LabelAttribute label = (LabelAttribute)errorTypeDef.newControl();
            // The suffix i is the error's position in getErrorArray; deleteErrorAction and
            // editErrorAction strip the prefix to recover it.
            label.setName("errorType"+i);
            label.setLabel(errorType[i].getType().toString());
            label.setRowIndex(rowIndex+i);
            containerAttribute.addControl(label);
            
            label = (LabelAttribute)errorClassDef.newControl();
            label.setName("errorClass"+i);
            label.setLabel(errorType[i].getClassName());
            label.setRowIndex(rowIndex+i);
            containerAttribute.addControl(label);
            
            ButtonActionAttribute button = 
                (ButtonActionAttribute)editDef.newControl();
            button.setName("edit"+i);
            button.setActionCmd("editError");
            button.setRowIndex(rowIndex+i);
            containerAttribute.addControl(button);
            
            button = 
                (ButtonActionAttribute)deleteDef.newControl();
            button.setName("delete"+i);
            button.setActionCmd("deleteError");
            button.setRowIndex(rowIndex+i);

            containerAttribute.addControl(button);
            // The row count grows by one per error, so n errors add n rows to the container.
            containerAttribute.setRowCount
                (containerAttribute.getRowCount()
                 +1);
        }
    }
    
    public ContentView deleteErrorAction()
    {
        // Loading the form and syncing before reading the model writes a changed metric type into
        // the config, so it survives into the XML built below.
        loadFormRoot();
        syncToSource();
        
        String controlName = getContentView().getActionControl();
        // For example, "delete2" yields "2"; a suffix that is not a number makes parseInt throw
        // NumberFormatException.
        String idx = controlName.substring("delete".length());
        int i = Integer.parseInt(idx);
        MCConfigType mcConfigType = getMCConfigType();
        MCCRuleType ruleType 
          = _entryPointRule ? mcConfigType.getEntryPoint()
                            : mcConfigType.getCallee();
        // Only the in-memory config changes here, so it is serialized into the parameters before
        // the same view is created again and redrawn from the shorter error list.
        ruleType.getMetrics().removeError(i);
        
        String s = toXmlString(mcConfigType);
        getParameters().put("xmlObject", s);

        ViewContext viewContext = new ViewContext(getViewContext());
        return createContentView("View.MCC.MetricConfig", viewContext);
    }

    public ContentView editErrorAction()
    {
        loadFormRoot();
        syncToSource();
        
        String controlName = getContentView().getActionControl();
        // The index stays a string and is passed on unparsed as "errorIndex".
        String idx = controlName.substring("edit".length());
        MCConfigType mcConfigType = getMCConfigType();
        String s = toXmlString(mcConfigType);
        getParameters().put("xmlObject", s);
        getParameters().put("errorIndex", idx);
        getParameters().put("errorSource", "errorSourceMetric"); 

        ViewContext viewContext = new ViewContext(getViewContext());
        return createContentView("View.MCC.EditError", viewContext);
    }

    public ContentView addErrorAction()
    {
        loadFormRoot();
        syncToSource();

        MCConfigType mcConfigType = getMCConfigType();
        String s = toXmlString(mcConfigType);
        getParameters().put("xmlObject", s);
        // "-1" is passed as the error index, while editErrorAction passes a real index from 0
        // upward.
        getParameters().put("errorIndex", "-1");
        getParameters().put("errorSource", "errorSourceMetric"); 

        ViewContext viewContext = new ViewContext(getViewContext());
        return createContentView("View.MCC.EditError", viewContext);
    }

    public ContentView previousAction() 
    {
        // This returns without loadFormRoot or syncToSource, so form changes made on this view are
        // not written into the config.
        return createPreviousContentView("View.MCC.Definition");
    }
    
    public ContentView commitAction() 
    { 
        loadFormRoot();
        syncToSource();

        if (validate())
        {
            // If the validation is successful, then proceed to the next view.

            ViewContext viewContext = new ViewContext(getViewContext());

            // Add the XML object.
            String s = toXmlString(getMCConfigType());
            // Unlike the other actions, the XML goes into the new context's parameters rather than
            // into getParameters().
            viewContext.getParameters().put("xmlObject", s);
            
            return createContentView("View.MCC.Definition", viewContext);
        }

        // If validation fails, then stay on the same page.
        return getContentView();
    }

    protected void syncToSource() 
    {
        // The base sync runs first, and then the cached metric type is copied into the selected
        // rule.
        super.syncToSource();
   
        // Save plugin instance variables
        MCConfigType mcConfigType = getMCConfigType();
        MCCRuleType ruleType 
          = _entryPointRule ? mcConfigType.getEntryPoint()
                            : mcConfigType.getCallee();
        MetricsType metricsType = ruleType.getMetrics();

        // The string is checked against each enum's string form in turn; if it matches none of
        // them, the rule keeps its previous metric type.
        if (MetricType.BASELINE.toString().equals(_metricType))
            metricsType.setMetricType(MetricType.BASELINE);
        else if (MetricType.ALL.toString().equals(_metricType))
            metricsType.setMetricType(MetricType.ALL);
        else if (MetricType.BASIC.toString().equals(_metricType))
            metricsType.setMetricType(MetricType.BASIC);
        else if (MetricType.BASIC_WITH_ARRIVALS.toString().equals(_metricType))
            metricsType.setMetricType(MetricType.BASIC_WITH_ARRIVALS);
        else if (MetricType.RANGE.toString().equals(_metricType))
            metricsType.setMetricType(MetricType.RANGE);
        else if (MetricType.RANGE_WITH_ARRIVALS.toString().equals(_metricType))
            metricsType.setMetricType(MetricType.RANGE_WITH_ARRIVALS);
    }

}
