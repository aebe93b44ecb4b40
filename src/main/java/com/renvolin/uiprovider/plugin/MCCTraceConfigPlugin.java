/*
 * Backs a form that edits the trace section of an MCC configuration rule. The rule is either the
 * entry-point rule or the callee rule, and init picks one from the "ruleType" parameter. init
 * makes sure the rule and its trace exist, then copies the trace's values into fields bound to the
 * form. syncToSource writes those fields back into the XML-bound trace. Each error entry of the
 * trace is shown as a row of labels and edit/delete buttons built from template control
 * definitions. Every action except previousAction first loads the form and syncs it, then
 * serializes the configuration before switching view.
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
import com.renvolin.mcc.v1.TraceType;
import com.renvolin.uiprovider.ButtonActionDef;
import com.renvolin.uiprovider.ContentViewDef;
import com.renvolin.uiprovider.ControlDef;
import com.renvolin.uiprovider.LabelFieldControlDef;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

public class MCCTraceConfigPlugin
	extends AbstractMCCActionSelectionPlugin
{

	private final static String LOG_TAG = "MCCTraceConfigPlugin";

	/**
	 * Depth and threshold are held as text so the form can show an empty value. An empty or
	 * non-numeric value removes the XML element when synced.
	 */
	private String _threshold;
	private String _depth;
	
	private boolean _context;
	private boolean _noContext;
	
	private boolean _entryPoint;
	private boolean _notEntryPoint;

	/**
	 * Set once in init. Every later method uses it to choose getEntryPoint or getCallee, so it
	 * must not change afterwards.
	 */
	private boolean _entryPointRule;
	
	private boolean _traceChildren;
	
	public void init(ContentView contentView, ContentViewDef contentViewDef,
		String userID, Map pluginParams)
	{
		super.init(contentView, contentViewDef, userID, pluginParams);
		
		// Any other value, including a missing parameter, selects the callee rule.
		_entryPointRule = "entryPoint".equals(getParameters().get("ruleType"));
		
		MCCRuleType ruleType = null;
		if(_entryPointRule){
			ruleType = getMCConfigType().getEntryPoint();
			// A newly created rule also gets a metrics element with the BASIC metric type.
			if(ruleType == null){
				ruleType = getMCConfigType().addNewEntryPoint();
				MetricsType metricsType = ruleType.addNewMetrics();
				metricsType.setMetricType(MetricType.BASIC);
			}
		} else {
			ruleType = getMCConfigType().getCallee();
			if(ruleType == null){
				ruleType = getMCConfigType().addNewCallee();
				MetricsType metricsType = ruleType.addNewMetrics();
				metricsType.setMetricType(MetricType.BASIC);
			}
		}
			
		TraceType traceType = ruleType.getTrace();
		// A new trace also gets a start element, so the getStart() reads below have an element to
		// read from.
		if(traceType == null){
			traceType = ruleType.addNewTrace();
			traceType.addNewStart();
		}
		
		_context = traceType.getStart().getContext();
		_noContext = traceType.getStart().getNoContext();
		
		_entryPoint = traceType.getStart().getEntryPoint();
		_notEntryPoint = traceType.getStart().getNotEntryPoint();

		BigInteger depth = traceType.getDepth();
		BigInteger threshold = traceType.getThreshold();
		// Absent values become "". For example, a threshold of 500 becomes "500" and a missing
		// depth becomes "".
		_threshold = (threshold==null)?"":threshold.toString();
		_depth = (depth==null)?"":depth.toString();
		_traceChildren = traceType.getTraceChildren();
		
		// Arrays.asList gives a fixed-size list backed by the array. The empty case uses a
		// growable ArrayList instead.
		String[] actionArray = traceType.getActionIDArray();
		if(actionArray == null){
			_actions = new ArrayList();
		} else {
			_actions = Arrays.asList(actionArray);
		}

	}
	
	public String getThreshold() {
		return _threshold;
	}

	public void setThreshold(String threshold) {
		this._threshold = threshold;
	}

	public String getDepth() {
		return _depth;
	}

	public void setDepth(String depth) {
		this._depth = depth;
	}

	private boolean validate() {

		boolean success = true;
		
		return(success);
	}
	
	public boolean isTraceChildren() {
		return _traceChildren;
	}

	public void setTraceChildren(boolean traceChildren) {
		this._traceChildren = traceChildren;
	}

	public boolean isContext() {
		return _context;
	}

	public void setContext(boolean context) {
		_context = context;
	}

	public boolean isNoContext() {
		return _noContext;
	}

	public void setNoContext(boolean noContext) {
		_noContext = noContext;
	}

	public boolean isEntryPoint() {
		return _entryPoint;
	}

	public void setEntryPoint(boolean entryPoint) {
		_entryPoint = entryPoint;
	}

	public boolean isNotEntryPoint() {
		return _notEntryPoint;
	}

	public void setNotEntryPoint(boolean notEntryPoint) {
		_notEntryPoint = notEntryPoint;
	}
	
	/**
	 * Template definitions are never rendered as-is. "controlTemplateErrorType" expands into one
	 * row per trace error, other "controlTemplate" names yield nothing, and all other definitions
	 * go to the base class.
	 */
	protected Attribute createControl(ContainerAttribute containerAttribute, ControlDef cd) {
		String name = cd.getName();
		if(name.equals("controlTemplateErrorType")){
			createSelectionControls(containerAttribute, cd);
			return(null);
		}
		else if(name.startsWith("controlTemplate")){
			return(null);
		}
		else {
			return(super.createControl(containerAttribute, cd));
		}
		
	}

	/**
	 * For error i, four controls are added on row rowIndex+i: errorType i, errorClass i, edit i
	 * and delete i. The edit and delete actions parse the numeric suffix back out of these names.
	 * For example, three errors with a template at row 5 fill rows 5, 6 and 7.
	 */
	protected void createSelectionControls(ContainerAttribute containerAttribute, ControlDef cd) {

		MCConfigType mcConfigType = getMCConfigType();
		MCCRuleType ruleType = (_entryPointRule)?mcConfigType.getEntryPoint():mcConfigType.getCallee();		
		TraceType traceType = ruleType.getTrace();
		
		ErrorType[] errorType = traceType.getErrorArray();
		
		int rowIndex = cd.getRowIndex();
		for(int i = 0; i < errorType.length; i++){
			
			LabelFieldControlDef errorTypeDef = (LabelFieldControlDef)getContentViewDef().getControlDef("controlTemplateErrorType");
			LabelFieldControlDef errorClassDef = (LabelFieldControlDef)getContentViewDef().getControlDef("controlTemplateErrorClass");
			ButtonActionDef editDef = (ButtonActionDef)getContentViewDef().getControlDef("controlTemplateEdit");
			ButtonActionDef deleteDef = (ButtonActionDef)getContentViewDef().getControlDef("controlTemplateDelete");
			
			LabelAttribute label = (LabelAttribute)errorTypeDef.newControl();
			label.setName("errorType"+i);
			label.setLabel(errorType[i].getType().toString());
			label.setRowIndex(rowIndex+i);
			containerAttribute.addControl(label);
			
			LabelAttribute errorClassLabel = (LabelAttribute)errorClassDef.newControl();
			errorClassLabel.setName("errorClass"+i);
			errorClassLabel.setLabel(errorType[i].getClassName());
			errorClassLabel.setRowIndex(rowIndex+i);
			containerAttribute.addControl(errorClassLabel);

			ButtonActionAttribute button = (ButtonActionAttribute)editDef.newControl();
			button.setName("edit"+i);
			button.setActionCmd("editError");
			button.setRowIndex(rowIndex+i);
			containerAttribute.addControl(button);

			button = (ButtonActionAttribute)deleteDef.newControl();
			button.setName("delete"+i);
			button.setActionCmd("deleteError");
			button.setRowIndex(rowIndex+i);
			containerAttribute.addControl(button);

			// Each error adds exactly one row to the container.
			containerAttribute.setRowCount(containerAttribute.getRowCount()+1);
		}

	}

	public ContentView deleteErrorAction(){

		loadFormRoot();
		// Syncing first keeps pending form edits in the configuration before it is changed and
		// serialized.
		syncToSource();
		
		String controlName = getContentView().getActionControl();
		// The clicked control's name holds the error index after the prefix. For example,
		// "delete2" gives 2, which is removed from the trace's error list.
		String idx = controlName.substring("delete".length());
		int i = Integer.parseInt(idx);
		
		MCConfigType mcConfigType = getMCConfigType();
		MCCRuleType ruleType = (_entryPointRule)?mcConfigType.getEntryPoint():mcConfigType.getCallee();
		ruleType.getTrace().removeError(i);
		
		String s = toXmlString(mcConfigType);
		getParameters().put("xmlObject", s);

		ViewContext viewContext = new ViewContext(getViewContext());
		// The same trace view is rebuilt from the serialized configuration, so the remaining error
		// rows are numbered again from zero.
		return(createContentView("View.MCC.TraceConfig", viewContext));
		
	}

	public ContentView editErrorAction(){

		loadFormRoot();
		syncToSource();
		
		String controlName = getContentView().getActionControl();
		// The index is passed on as text, not parsed. For example, "edit0" gives "0".
		String idx = controlName.substring("edit".length());
		
		MCConfigType mcConfigType = getMCConfigType();

		String s = toXmlString(mcConfigType);
		getParameters().put("xmlObject", s);
		getParameters().put("errorIndex", idx);
		// This tells the error editor that the error belongs to the trace section.
		getParameters().put("errorSource", "errorSourceTrace");
		
		ViewContext viewContext = new ViewContext(getViewContext());
		return(createContentView("View.MCC.EditError", viewContext));
		
	}

	public ContentView addErrorAction(){

		loadFormRoot();
		syncToSource();
		
		MCConfigType mcConfigType = getMCConfigType();

		String s = toXmlString(mcConfigType);
		getParameters().put("xmlObject", s);
		// No existing error is selected, so "-1" is passed in place of a row index.
		getParameters().put("errorIndex", "-1");
		getParameters().put("errorSource", "errorSourceTrace");
		
		ViewContext viewContext = new ViewContext(getViewContext());
		return(createContentView("View.MCC.EditError", viewContext));
		
	}

	public ContentView previousAction(){
		return(createPreviousContentView("View.MCC.Definition"));
	}
	
	public ContentView commitAction(){

		loadFormRoot();
		syncToSource();
		
		if(validate()){
			ViewContext viewContext = new ViewContext(getViewContext());
			String s = toXmlString(getMCConfigType());
			// Unlike the other actions, the serialized configuration goes into the new view
			// context's parameters and not the plugin's own parameters.
			viewContext.getParameters().put("xmlObject", s);
			return(createContentView("View.MCC.Definition", viewContext));
		}
		else {
			// When validation fails the current form view is returned
			// so that any validation messages can be rendered
			return(getContentView());
		}
		
	}

	protected void syncToSource(){

		super.syncToSource();
		
		MCConfigType mcConfigType = getMCConfigType();
		MCCRuleType ruleType = (_entryPointRule)?mcConfigType.getEntryPoint():mcConfigType.getCallee();
		TraceType traceType = ruleType.getTrace();
		
		// A depth that does not parse as an int, including "", removes any existing depth element.
		// For example, "3" sets depth 3, while "abc" deletes the element.
		try{
			int depth = Integer.parseInt(_depth);
			traceType.setDepth(new BigInteger(String.valueOf(depth)));
		}
		catch(Exception e){
			XmlObject xml = traceType.xgetDepth();
			if(xml != null){
				XmlCursor cursor = xml.newCursor();
				cursor.removeXml();
				// The cursor is disposed once the element has been removed.
				cursor.dispose();
			}
		}
		
		try{
			int threshold = Integer.parseInt(_threshold);
			traceType.setThreshold(new BigInteger(String.valueOf(threshold)));
		}
		catch(Exception e){
			XmlObject xml = traceType.xgetThreshold();
			if(xml != null){
				XmlCursor cursor = xml.newCursor();
				cursor.removeXml();
				cursor.dispose();
			}
		}
		// The start flags and traceChildren are always written, whatever they held before.
		traceType.setTraceChildren(_traceChildren);
		traceType.getStart().setEntryPoint(_entryPoint);
		traceType.getStart().setNotEntryPoint(_notEntryPoint);
		traceType.getStart().setContext(_context);
		traceType.getStart().setNoContext(_noContext);
		
		// Existing action IDs are removed from last to first so the remaining indices stay valid.
		// _actions is then appended in list order, which replaces the list completely.
		String[] actionArray = traceType.getActionIDArray();
		if(actionArray != null){
			for(int i = actionArray.length -1 ; i >=0; i--){
				traceType.removeActionID(i);
			}
		}
		
		if(_actions != null){
			for(Iterator iter = _actions.iterator(); iter.hasNext();){
				String actionName = (String)iter.next();
				traceType.addActionID(actionName);
			}
		}
	}
	
}
