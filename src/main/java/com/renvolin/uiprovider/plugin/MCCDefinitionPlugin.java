/*
 * Edits one EMC metadata record kept by MCConfigManager: either an existing record found by the
 * guid parameter, or a new record built from an entity selection list parameter. initView copies
 * the guid, selection list and name from the request parameters into view state, and later methods
 * read them from there. While the form is built, the context key template control is expanded into
 * one read-only label and text field row per entity selection, with a summary of its filter map
 * and an HTML tooltip. commitAction loads the record, validates the form and syncs its values into
 * the record, stores it, and returns to the list view. deleteAction removes the record by guid.
 * NameHandler requires a name of at most 200 characters that no other record uses.
 */
package com.renvolin.uiprovider.plugin;

import com.renvolin.admin.Attribute;
import com.renvolin.admin.ContainerAttribute;
import com.renvolin.admin.ContentView;
import com.renvolin.admin.LabelAttribute;
import com.renvolin.admin.TextFieldAttribute;
import com.renvolin.configuration.EMCMetaData;
import com.renvolin.configuration.EntitySelection;
import com.renvolin.mcc.MCConfigManager;
import com.renvolin.model.meta.Repository;
import com.renvolin.uiprovider.BaseControlHandler;
import com.renvolin.uiprovider.BaseFormPlugin;
import com.renvolin.uiprovider.ControlDef;
import com.renvolin.uiprovider.FormValidationException;
import com.renvolin.uiprovider.LabelFieldControlDef;
import com.renvolin.uiprovider.MEUtil;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MCCDefinitionPlugin extends BaseFormPlugin {
	private static final String LOG_TAG = MCCDefinitionPlugin.class.getName();
	private static final String FILTER_POSTFIX = "Filter";
	private static final String LABEL_POSTFIX = "Label";
	private static final String CONTEXT_KEY_TEMPLATE = "contextKeyTemplate";
	private static final String CONTEXT_KEY_TEMPLATE_LABEL = "contextKeyTemplateLabel";
	
	public static final String ENTITY_SELECTION_LIST = "entitySelectionList";
	public static final int MAX_MCC_NAME_LENGTH = 200;
	public static final String NAME = "name";
	public static final String GUID = "guid";

	/**
	 * The guid, selection list and name are put into view state before super.initView runs, so
	 * anything it triggers, such as NameHandler.setup, can read them.
	 */
	public ContentView initView() {
    	String guid = (String)getParameters().get(GUID);
    	
    	if (guid != null){
    		setGUID(guid);
    	}

    	initViewState();
    	
		String name = (String) getParameters().get(NAME);
		if (name != null) {
			this.setName(name);
		}
    		
    	return super.initView();
	}

	public void setGUID(String guid) {
		getViewState().put(GUID,guid);
	}
	
	public String getGUID() {
		return (String) getViewState().get(GUID);
	}
	
	public void setName(String name) {
		getViewState().put(NAME, name);
	}
	
	public String getName() {
		return (String) getViewState().get(NAME);
	}
	
    /**
     * Reads request parameters, not view state. With a guid, the selections come from the stored
     * record; without one, they come from the entitySelectionList parameter, which may be absent
     * and leave null.
     */
    protected void initViewState() {
    	List selectionList;
    	
    	String guid = (String)getParameters().get(GUID);
    	if (guid != null){
			EMCMetaData mccMetaData = MCConfigManager.getInstance().getEMCMetaData(guid);
    		selectionList = mccMetaData.getEntitySelections();
    	}else{
    		selectionList = (List) getParameters().get(ENTITY_SELECTION_LIST);
    	}
    	
    	setEntitySelectionList(selectionList);
    }
    
	protected void setEntitySelectionList(List entitySelectionList) {
		getViewState().put(ENTITY_SELECTION_LIST,entitySelectionList);
	}

	/**
	 * Rebuilds the list from the parameters when view state lacks it. The result is still null if
	 * neither source provides a list.
	 */
	protected List getEntitySelectionList() {
		List selectionList = (List) getViewState().get(ENTITY_SELECTION_LIST);
		if (selectionList == null){
			initViewState();
			selectionList = (List) getViewState().get(ENTITY_SELECTION_LIST);
		}

		return selectionList;
	}

	/**
	 * A new record gets the current selection list, because createEMCMetaData starts without one.
	 * An existing guid reloads the stored record instead.
	 */
	protected void loadFormRoot(){
    	EMCMetaData mccMetaData;
    	
    	if (getGUID() != null){
			mccMetaData = MCConfigManager.getInstance().getEMCMetaData(getGUID());
    	}else{
    		mccMetaData = MCConfigManager.getInstance().createEMCMetaData();
    		mccMetaData.setEntitySelections(getEntitySelectionList());
    	}

    	setFormRoot(mccMetaData);
	}

	/**
	 * The validity check comes before the store, so an invalid form is never persisted. The
	 * IOException is rethrown unchecked.
	 */
	protected void storeFormRoot(){
		EMCMetaData mccMetaData;
		
        try {
			mccMetaData = (EMCMetaData) getFormRoot();
			if (!getContentView().isValid()){
				throw new FormValidationException(getContentViewDef().getName());
			}
        
			MCConfigManager.getInstance().storeEMCMetaData(mccMetaData);
	    }
	    catch (IOException e) {
			throw new RuntimeException(e);
	    }
	}

    /**
     * Both template controls return null, so neither is added as it stands. The label template is
     * used only as the prototype that createFilterControls copies for each row.
     */
    protected Attribute createControl(ContainerAttribute containerAttribute, ControlDef cd) {
    	String name = cd.getName();
    	
    	// The template control is expanded into one row per entity selection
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
	 * Rows start at the template's row index and move down one for each row created. For example,
	 * a template at row 3 with two selections yields rows 3 and 4, named FilterLabel3, Filter3,
	 * FilterLabel4 and Filter4, and the container's row count grows by 2.
	 */
	private void createFilterControls(ContainerAttribute containerAttribute, ControlDef cd) {
		LabelFieldControlDef labelDef = (LabelFieldControlDef)getContentViewDef().getControlDef(CONTEXT_KEY_TEMPLATE_LABEL);
		int rowIndex = cd.getRowIndex();
    	int n = 0;
    		
    	List selectionList = getEntitySelectionList();

    	for (Iterator iter = selectionList.iterator(); iter.hasNext();){
    		EntitySelection es = (EntitySelection) iter.next();
     		String entityType = es.getEntityType();
     		String filterString = toString(es);
     		String tooltip = format(es.getFilterMap());
    			
    		if (createFilterControl(entityType, rowIndex, containerAttribute, cd, labelDef, filterString, tooltip)) {
    			containerAttribute.setRowCount(containerAttribute.getRowCount()+1);
    			rowIndex++;
    			n++;
    		}
    	}
		
	}
	

	// Builds a short "Type:a,b;Type2:c" summary of the filter; "*" when nothing restricts it
	private String toString(EntitySelection es) {
		StringBuffer buf = new StringBuffer();
		Map filterMap = es.getFilterMap();
		int n = 0;
		for (Iterator iter = filterMap.entrySet().iterator(); iter.hasNext(); ) {
			Map.Entry entry = (Map.Entry) iter.next();
			String entityType = (String) entry.getKey();
			Object value = entry.getValue();
			
			List displayNames = new ArrayList();
			
			if (value instanceof Collection){
				displayNames.addAll((Collection)value);
			}else{
				displayNames.add(value);
			}
			
			// An entry with an empty collection or a "*" value places no restriction, so it is
			// left out of the summary.
			if (displayNames.size() == 0 || displayNames.contains("*")){
				continue;
			}

			// The separator depends on n, which counts appended entries rather than visited ones.
			// Skipped entries therefore leave no stray ";".
			if (n > 0){
				buf.append(";");
			}

			// The key is shown by its entity type display name, and each value by the "label" part
			// of its composite key. For example, {Order:["*"], Customer:[k1,k2]} gives "<Customer
			// display name>:<k1 label>,<k2 label>".
			String label =  Repository.getInstance().getEntityTypeDisplayName(entityType);
			buf.append(label);
			buf.append(":");
			
			for (int i = 0; i < displayNames.size(); i++){
				String displayName = (String) displayNames.get(i);
				if (i > 0){
					buf.append(",");
				}
				
				displayName = MEUtil.getValueFromCompositeKey(displayName,"label");
				buf.append(displayName);
			}
			
			n++;
		}
		
		if (buf.length() == 0){
			buf.append("*");
		}

		return buf.toString();
	}

    /**
     * Control names carry the row index, so each row's names are unique. The summary is both the
     * label and the value of a disabled, non-editable field. This version always returns true; an
     * override that returns false makes createFilterControls skip the row count and index
     * increase.
     */
    protected boolean createFilterControl(String filterKey, int rowIndex, ContainerAttribute containerAttribute, ControlDef cd,
			ControlDef labelDef, String filterString, String tooltip) {
		LabelAttribute label = (LabelAttribute) labelDef.newControl();
		label.setName(FILTER_POSTFIX + LABEL_POSTFIX + rowIndex);
		
		label.setLabel(filterKey);
		label.setRowIndex(rowIndex);
		containerAttribute.addControl(label);

		TextFieldAttribute control = (TextFieldAttribute) cd.newControl();
		control.setName(FILTER_POSTFIX + rowIndex);
		control.setLabel(filterString);
		control.setRowIndex(rowIndex);
		control.setValue(filterString);
		control.setNotEditable(true);
		control.setNotEnabled(true);
		
		control.setTooltip(tooltip);
		
		containerAttribute.addControl(control);

		return true;
	}  
	    
	/**
	 * Values are pushed into the form root only when every control is valid.
	 */
	protected void syncToSource() {
        if (getContentView().isValid() == false){
            throw new FormValidationException(getContentViewDef().getName());
        }
        
		super.syncToSource();
	}	        
		
	public class NameHandler extends BaseControlHandler {
		
		/**
		 * A name from the view state, taken from the request parameters, overrides the default
		 * setup of the control.
		 */
		public void setup() {
			
			String name = MCCDefinitionPlugin.this.getName();
			if(name != null){
				TextFieldAttribute nameControl  = (TextFieldAttribute) getControl();
				nameControl.setValueObject(name);
			} else {
				super.setup();
			}
		}
		
		/**
		 * The "previous" action skips validation, so the user can leave the form without a valid
		 * name.
		 */
		public void validate() {
			String actionControl = getContentView().getActionControl();
			final String PREVIOUS_ACTION = "previous";
			if (PREVIOUS_ACTION.equals(actionControl)) {
				return;
			}

			TextFieldAttribute nameControl  = (TextFieldAttribute) getControl();
			final String name = nameControl.getValue();
			if((name == null) || (name.trim().length() == 0)) {
				nameControl.setErrorMessage(getString("CODE.Plugin.NameIsRequired"));
			} else if (name.trim().length() > MAX_MCC_NAME_LENGTH){
				MessageFormat mf = getMessageFormat("CODE.Plugin.NameSizeMessage");
				Object [] args = new Object[] { new Integer(MAX_MCC_NAME_LENGTH) };
				nameControl.setErrorMessage(mf.format(args));
			} else {
				// The name is taken when the manager maps it to a guid other than this form's. A
				// new record has a null guid, so any existing match is reported.
				String guid = MCConfigManager.getInstance().getGUIDForDisplayName(name);
	
				final String guidString = MCCDefinitionPlugin.this.getGUID();
				if ((guid != null) && (! guid.equals(guidString))) {
					nameControl.setErrorMessage(getString("CODE.Plugin.NameTaken"));
				}
			}
		}
	}

	/**
	 * The parameters are cleared so that the list view doesn't inherit this record's guid.
	 */
	public ContentView deleteAction() throws IOException {
    	String guid = getGUID();
		MCConfigManager.getInstance().removeEMCMetaData(guid);
		
    	getParameters().clear();
    	
    	return createPreviousContentView("Configuration.MCC.MCCList");
    }

    public ContentView previousAction() {
    	getParameters().clear();
    	
    	return createPreviousContentView("Configuration.MCC.MCCList");
    }

	/**
	 * The order matters: the record is loaded, form values are validated and copied into it, it is
	 * stored, and then the form is refreshed from it.
	 */
	public ContentView commitAction() {
		loadFormRoot();
		syncToSource();
		storeFormRoot();
		syncFromSource();
		
		getParameters().clear();
		
		return createPreviousContentView("Configuration.MCC.MCCList");
	}

	/**
	 * Builds a one-row-per-entry HTML table for the tooltip. Unlike toString, it shows the raw
	 * key, keeps "*" values, and separates collection values with ", ".
	 */
	private String format(Map filterMap) {
		StringBuffer buf = new StringBuffer("<html><table border=\"0\" cellspacing=\"0\" cellpadding=\"0\">");
		int n = 0;
		for (Iterator iter = filterMap.entrySet().iterator(); iter.hasNext(); ) {
			Map.Entry entry = (Map.Entry) iter.next();
			String key = (String) entry.getKey();
			Object value = entry.getValue();
			
			// Entries with a null key or value are dropped entirely, and n counts only the rows
			// that are written.
			if ((key == null) || (value == null)){
				continue;
			}
			
			buf.append("<tr><td><b>");
			buf.append(key);
			buf.append(": </b></td><td>");
			
		    if (value instanceof Collection){
		    	int i = 0;
		    	for (Iterator iter2 = ((Collection)value).iterator();iter2.hasNext();){
		    		value = iter2.next();
			    	if (i > 0){
				    	buf.append(", ");
				    }
					
				    String displayName = MEUtil.getValueFromCompositeKey((String)value,"label");
				    buf.append(displayName);
				    
				    i++;
		    	}
		    }else{
		    	String displayName = MEUtil.getValueFromCompositeKey((String)value,"label");
		        buf.append(displayName);
		    }

			buf.append("</td></tr>");
			n++;
		}
		
		// When no row was written, null is returned instead of an empty table, so the control gets
		// no tooltip text.
		if (n == 0){
			return null;
		}

		buf.append("</table></html>");
		return buf.toString();
	}

}
