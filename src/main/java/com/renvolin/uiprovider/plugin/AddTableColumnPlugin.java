/*
 * Backs the form that adds a column to a table being edited in a dashboard view, with one action
 * per column kind: key, metric, property, formula and status. Each action loads and syncs the form
 * data and checks its input. It then appends a ColumnDefType to the inherited _table, holding the
 * label and the single field for its kind, serializes the whole view XML into the xmlObject
 * parameter and opens the table columns view. A failed check keeps the user on the current view
 * with an error message; the key action instead reopens the previous columns view. The inner
 * handlers fill the key, metric and property lists for the current entity type, and createControl
 * expands the template controls into one row of labels per existing column.
 */
package com.renvolin.uiprovider.plugin;

import com.renvolin.admin.Attribute;
import com.renvolin.admin.ContainerAttribute;
import com.renvolin.admin.ContentView;
import com.renvolin.admin.LabelAttribute;
import com.renvolin.admin.ListAttribute;
import com.renvolin.admin.ViewContext;
import com.renvolin.model.meta.Repository;
import com.renvolin.ui.v1.ColumnDefType;
import com.renvolin.uiprovider.BaseControlHandler;
import com.renvolin.uiprovider.BaseFormPlugin;
import com.renvolin.uiprovider.ControlDef;
import com.renvolin.uiprovider.LabelFieldControlDef;
import com.renvolin.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Plugin class to handle the "AddTableColumn" view.
 */
public class AddTableColumnPlugin extends AbstractTableEditorPlugin {

	private static final String LOG_TAG = "AddTableColumnPlugin";

	//-- data --
	private String _columnName;
	private String _keyName;
	private String _metricName;
	private String _propertyName;
	private String _status;
	private String _formula;
	
	public String getColumnName() {
		return _columnName;
	}

	public void setColumnName(String columnName) {
		this._columnName = columnName;
	}

	public String getKeyName() {
		return _keyName;
	}

	public void setKeyName(String keyName) {
		this._keyName = keyName;
	}

	public String getMetricName() {
		return _metricName;
	}

	public void setMetricName(String metricName) {
		this._metricName = metricName;
	}

	public String getPropertyName() {
		return _propertyName;
	}

	public void setPropertyName(String propertyName) {
		this._propertyName = propertyName;
	}
	
	/**
	 * On first read with no status set, the default "performance" is stored and returned, so a
	 * status column never receives a null status.
	 */
	public String getStatus() {
		if(this._status == null) {
			this._status = "performance"; //$NON-NLS-1$
		}
		return _status;
	}

	public void setStatus(String status) {
		this._status = status;
	}

	public String getFormula() {
		return _formula;
	}

	public void setFormula(String formula) {
		this._formula = formula;
	}

	/**
	 * Method called when "Add Key Column" is clicked.
	 */
	public ContentView addKeyColumnAction() {
		//-- sync load form data --
		this.loadFormRoot();
		this.syncToSource();

		String viewName = "Configuration.Dashboard.TableColumns"; //$NON-NLS-1$

		// Both values come from the fields as they stand after the form load and sync above.
		String columnName = this.getColumnName();
		String keyName = this.getKeyName();

		// No key selected, or a key already used by a column, adds no column; the column list
		// view is reopened instead.
		if(Util.isEmpty(keyName) || containsKeyColumn(keyName)) {
			return this.createPreviousContentView(viewName);
		}
			
		// Only the key is checked; the column label may be null or empty.
		ColumnDefType columnDef = _table.addNewColumn();
		columnDef.setLabel(columnName);
		columnDef.setContextKey(keyName);
		
		// The whole view document is serialized, then stored under XML_OBJECT, the key
		// initXmlObject checks first.
		String xml = toXmlString(getViewXml());

		this.getParameters().put(AbstractViewEditorPlugin.XML_OBJECT, xml);
		
		ViewContext viewContext = new ViewContext(this.getViewContext());

		//-- create it --
		return this.createContentView(viewName, viewContext);	
	}
	
	/**
	 * Method called when "Add Metric Column" is clicked.
	 */
	public ContentView addMetricColumnAction() {
		//-- sync load form data --
		this.loadFormRoot();
		this.syncToSource();

		String metricName = this.getMetricName();
		
		Attribute errorMsgControl = this.getContentView().getControl("errorMsgLabel"); //$NON-NLS-1$
		// An empty metric name, as judged by Util.isEmpty, adds nothing; the localized
		// NoMetricSelected message is shown on errorMsgLabel.
		if(Util.isEmpty(metricName)) {
			String msg = BaseFormPlugin.getString("CODE.AddTableColumnPlugin.NoMetricSelected"); //$NON-NLS-1$
			errorMsgControl.setErrorMessage(msg);
			return this.getContentView();
		}
		
		String viewName = "Configuration.Dashboard.TableColumns"; //$NON-NLS-1$

		String columnName = this.getColumnName();
					
		ColumnDefType columnDef = _table.addNewColumn();
		columnDef.setLabel(columnName);
		// A metric column is marked by its abstract type, set to the metric name.
		columnDef.setAbstractType(metricName);
		
		String xml = toXmlString(getViewXml());

		this.getParameters().put(AbstractViewEditorPlugin.XML_OBJECT, xml);
		
		ViewContext viewContext = new ViewContext(this.getViewContext());

		//-- create it --
		return this.createContentView(viewName, viewContext);	
	}
	
	/**
	 * Method called when "Add Property Column" is clicked.
	 */
	public ContentView addPropertyColumnAction() {
		//-- sync load form data --
		this.loadFormRoot();
		this.syncToSource();

		String propertyName = this.getPropertyName();
		
		Attribute errorMsgControl = this.getContentView().getControl("errorMsgLabel"); //$NON-NLS-1$
		// Same check as for metrics, using the NoPropertySelected message.
		if(Util.isEmpty(propertyName)) {
			String msg = BaseFormPlugin.getString("CODE.AddTableColumnPlugin.NoPropertySelected"); //$NON-NLS-1$
			errorMsgControl.setErrorMessage(msg);
			return this.getContentView();
		}
		
		String viewName = "Configuration.Dashboard.TableColumns"; //$NON-NLS-1$

		String columnName = this.getColumnName();
		
		ColumnDefType columnDef = _table.addNewColumn();
		columnDef.setLabel(columnName);
		columnDef.setProperty(propertyName);
		
		String xml = toXmlString(getViewXml());

		this.getParameters().put(AbstractViewEditorPlugin.XML_OBJECT, xml);
		
		ViewContext viewContext = new ViewContext(this.getViewContext());

		//-- create it --
		return this.createContentView(viewName, viewContext);	
	}
	
	/**
	 * Method called when "Add Formula Column" is clicked.
	 */
	public ContentView addFormulaColumnAction() {
		//-- sync load form data --
		this.loadFormRoot();
		this.syncToSource();

		String formula = this.getFormula();
		
		Attribute errorMsgControl = this.getContentView().getControl("errorMsgLabel"); //$NON-NLS-1$
		// checkFormula decides validity; a rejected formula adds no column and shows the
		// InvalidFormula message on the current view.
		if(!checkFormula(formula)) {
			String msg = BaseFormPlugin.getString("CODE.AddTableColumnPlugin.InvalidFormula"); //$NON-NLS-1$
			errorMsgControl.setErrorMessage(msg);
			return this.getContentView();
		}
		
		String viewName = "Configuration.Dashboard.TableColumns"; //$NON-NLS-1$

		String columnName = this.getColumnName();
					
		ColumnDefType columnDef = _table.addNewColumn();
		columnDef.setLabel(columnName);
		columnDef.setFormula(formula);
		
		String xml = toXmlString(getViewXml());

		this.getParameters().put(AbstractViewEditorPlugin.XML_OBJECT, xml);
		
		ViewContext viewContext = new ViewContext(this.getViewContext());

		//-- create it --
		return this.createContentView(viewName, viewContext);	
				
	}
	
	/**
	 * Method called when "Add Status Column" is clicked.
	 */
	public ContentView addStatusColumnAction() {
		//-- sync load form data --
		this.loadFormRoot();
		this.syncToSource();

		// No input check is made here, because getStatus falls back to "performance".
		String viewName = "Configuration.Dashboard.TableColumns"; //$NON-NLS-1$

		String columnName = this.getColumnName();
		String status = this.getStatus();
					
		ColumnDefType columnDef = _table.addNewColumn();
		columnDef.setLabel(columnName);
		columnDef.setStatus(status);
		
		String xml = toXmlString(getViewXml());

		this.getParameters().put(AbstractViewEditorPlugin.XML_OBJECT, xml);
		
		ViewContext viewContext = new ViewContext(this.getViewContext());

		//-- create it --
		return this.createContentView(viewName, viewContext);			
	}

	/**
	 * Offers the entity type's identity keys plus displayNameID, sorted; without an entity type it
	 * falls back to the base handler's setup.
	 */
	public class KeyListHandler extends BaseControlHandler {
		public void setup() {
			ListAttribute listControl = (ListAttribute) getControl();
			String entityType = AddTableColumnPlugin.this.getEntityType();
			if(entityType == null) {
				super.setup();
				return;
			}
			// The keys are copied into a new ArrayList, so adding displayNameID and sorting leave
			// the repository's collection untouched.
			List keys = new ArrayList(Repository.getInstance().getEntityIdentityKeys(entityType));
			keys.add("displayNameID");
		
			Collections.sort(keys);
			
			listControl.setOptions(AddTableColumnPlugin.this.stringToOptionItem(keys));
		}
	}

	/**
	 * Same pattern for the entity type's metrics, sorted, with no extra entries.
	 */
	public class MetricListHandler extends BaseControlHandler {
		public void setup() {
			ListAttribute listControl = (ListAttribute) getControl();
			String entityType = AddTableColumnPlugin.this.getEntityType();
			if(entityType == null) {
				super.setup();
				return;
			}
			List metrics = new ArrayList(Repository.getInstance().getMetricsByEntityType(entityType));
			Collections.sort(metrics);
			
			listControl.setOptions(AddTableColumnPlugin.this.stringToOptionItem(metrics));
		}
	}
	
	/**
	 * Same pattern for the entity type's properties.
	 */
	public class PropertyListHandler extends BaseControlHandler {
		public void setup() {
			ListAttribute listControl = (ListAttribute) getControl();
			String entityType = AddTableColumnPlugin.this.getEntityType();
			if(entityType == null) {
				super.setup();
				return;
			}
			List properties = new ArrayList(Repository.getInstance().getPropertiesByEntityType(entityType));
			Collections.sort(properties);
			
			listControl.setOptions(AddTableColumnPlugin.this.stringToOptionItem(properties));
		}
	}

	/**
	 * Method to check if the key is already added as a key column.
	 */
	private boolean containsKeyColumn(String keyName) {
		// Uses keyName.equals, so columns without a context key never match; the caller has
		// already rejected an empty keyName.
		ColumnDefType[] columns = _table.getColumnArray();
		for(int i=0;i<columns.length;i++) {
			if(keyName.equals(columns[i].getContextKey()))
				return true;
		}
		return false;
	}
	
	/**
	 * Creates one row of label controls per table column, based on the template controls.
	 */
	protected void createColumnControls(ContainerAttribute containerAttribute, ControlDef cd) {
		// All four labels for column i share row rowIndex+i. For example, with the template at row
		// 2 and three columns, rows 2, 3 and 4 are filled. The content label shows the first
		// non-null value among abstract type, property, formula, status and context key, the same
		// order getColumnType uses, and it stays null when none is set.
		int rowIndex = cd.getRowIndex();
		
		ColumnDefType[] columns = _table.getColumnArray();
		for(int i=0;i<columns.length;i++) {
			ColumnDefType columnDef = columns[i];
			String columnContent = null;
			if(columnDef.getAbstractType() != null) {
				columnContent = columnDef.getAbstractType();
			}
			else if(columnDef.getProperty() != null) {
				columnContent = columnDef.getProperty();
			}
			else if(columnDef.getFormula() != null) {
				columnContent = columnDef.getFormula();
			}
			else if(columnDef.getStatus() != null) {
				columnContent = columnDef.getStatus();
			}
			else if(columnDef.getContextKey() != null) {
				columnContent = columnDef.getContextKey();
			}
			
			// Template definitions are looked up by fixed control names and cloned with newControl
			// for each row; appending the column index keeps each clone's name distinct, e.g.
			// order0, order1.
			LabelFieldControlDef orderDef = (LabelFieldControlDef) getContentViewDef().getControlDef("controlTemplateOrder");  //$NON-NLS-1$
			LabelFieldControlDef typeDef = (LabelFieldControlDef) getContentViewDef().getControlDef("controlTemplateType");  //$NON-NLS-1$
			LabelFieldControlDef columnContentDef = (LabelFieldControlDef) getContentViewDef().getControlDef("controlTemplateColumnContent");  //$NON-NLS-1$
			LabelFieldControlDef columnNameDef = (LabelFieldControlDef) getContentViewDef().getControlDef("controlTemplateColumnName");  //$NON-NLS-1$
		
			LabelAttribute label = (LabelAttribute) orderDef.newControl();
			label.setName("order" + i); //$NON-NLS-1$
			// The order label shows the zero-based column index.
			label.setLabel(String.valueOf(i));
			label.setRowIndex(rowIndex+i);
			containerAttribute.addControl(label);
			
			LabelAttribute type = (LabelAttribute) typeDef.newControl();
			type.setName("type" + i); //$NON-NLS-1$
			type.setLabel(this.getColumnType(columnDef));
			type.setRowIndex(rowIndex+i);
			containerAttribute.addControl(type);
			
			label = (LabelAttribute) columnNameDef.newControl();
			label.setName("columnName" + i); //$NON-NLS-1$
			label.setLabel(columnDef.getLabel());
			label.setRowIndex(rowIndex+i);
			containerAttribute.addControl(label);
		
			label = (LabelAttribute) columnContentDef.newControl();
			label.setName("columnContent" + i); //$NON-NLS-1$
			label.setLabel(columnContent);
			label.setRowIndex(rowIndex+i);
			containerAttribute.addControl(label);
			
			// The container's row count grows by one for each generated row.
			containerAttribute.setRowCount(containerAttribute.getRowCount()+1);
		}
	}

	/**
	 * Only the controlTemplateOrder definition triggers the generation of all column rows; the
	 * other controlTemplate definitions produce nothing themselves. Both of those cases return
	 * null, and every other definition is created by the parent class.
	 */
	@Override
	protected Attribute createControl(ContainerAttribute containerAttribute,
			ControlDef cd) {
		String name = cd.getName();
		if(name.equals("controlTemplateOrder")) {
			createColumnControls(containerAttribute, cd);
		}
		else if(name.startsWith("controlTemplate")) {
			;//do nothing for now
		}
		else {
			return super.createControl(containerAttribute, cd);
		}
		return null;
	}

	/**
	 * Returns one letter per column kind, checked in this order so the first set field decides: an
	 * abstract type gives M, a property P, a formula F, a status S and a context key K. It returns
	 * null when none of them is set.
	 */
	protected String getColumnType(ColumnDefType columnDef) {
		if(columnDef.getAbstractType() != null) {
			return "M"; //$NON-NLS-1$
		}
		else if(columnDef.getProperty() != null) {
			return "P"; //$NON-NLS-1$
		}
		else if(columnDef.getFormula() != null) {
			return "F"; //$NON-NLS-1$
		}
		else if(columnDef.getStatus() != null) {
			return "S"; //$NON-NLS-1$
		}
		else if(columnDef.getContextKey() != null) {
			return "K"; //$NON-NLS-1$
		}
		else
			return null;
	}	
}
