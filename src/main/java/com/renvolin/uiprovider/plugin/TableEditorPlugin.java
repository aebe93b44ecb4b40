/*
 * Drives a multi-step dashboard table editor whose actions move between views for choosing an
 * entity, aggregation keys, columns, a content view and navigation, each passing the current view
 * XML on as the "xmlObject" parameter. Most actions first run loadFormRoot and syncToSource, so
 * getViewXml is serialized only after those calls have run. The inner handlers fill controls from
 * the shared _table definition or write them back to it. AggregationListHandler offers and stores
 * key choices, ViewListHandler lists view names, and the Step handlers show one-line summaries of
 * each step.
 */
package com.renvolin.uiprovider.plugin;

import com.renvolin.admin.Attribute;
import com.renvolin.admin.ContentView;
import com.renvolin.admin.ListAttribute;
import com.renvolin.admin.TextFieldAttribute;
import com.renvolin.admin.ViewContext;
import com.renvolin.model.meta.Repository;
import com.renvolin.ui.v1.CustomTableDefType;
import com.renvolin.ui.v1.UIKeyListType;
import com.renvolin.uiprovider.BaseControlHandler;
import com.renvolin.uiprovider.BaseFormPlugin;
import com.renvolin.uiprovider.UIMetadata;
import com.renvolin.uiprovider.UIProviderManager;
import com.renvolin.uiprovider.metadata.XmlBeansUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

public class TableEditorPlugin extends AbstractTableEditorPlugin {
	
	public CustomTableDefType getCustomTable() {
		return _table;
	}
	
	public String getTableName() {
		return _table.getName();
	}
	
	public void setTableName(String name) {
		_table.setName(name);
	}
	
	/**
	 * Saving leaves the form only when validate passes; otherwise the current content view is
	 * returned, so the user stays on the editor. On success the "label" child of the table's
	 * parent element gets _title as its text, and the edited view goes to the dashboard edit view.
	 */
	public ContentView saveAction() {
		loadFormRoot();
		syncToSource();
		if (validate()) {
			// update the table title
			XmlCursor cursor = _table.newCursor();
			// When the table has no parent element, the label update is skipped and only the
			// original cursor is disposed below. Otherwise that cursor is disposed here, and the
			// label's cursor is the one disposed afterward.
			if (cursor.toParent()) {
				XmlObject parent = cursor.getObject();
				XmlObject label = XmlBeansUtil.getChild(parent, "label");
				cursor.dispose();
				cursor = label.newCursor();
				cursor.setTextValue(_title);
			}
			cursor.dispose();
			ViewContext viewContext = new ViewContext(getViewContext());
			// update view object
			String s = this.toXmlString(getViewXml());
			viewContext.getParameters().put("xmlObject", s);
			return createContentView("Configuration.Dashboard.EditView", viewContext);
		}
		
		return this.getContentView();
	}
	
	/**
	 * Column checks run only once the aggregation keys pass.
	 */
	private boolean validate() {
		if (!validateAggregationKeys())
			return false;
		if (!validateColumns())
			return false;
		return true;
	}
	
	public ContentView previousAction() {
		return this.createPreviousContentView("Configuration.Dashboard.EditView");
	}
	
	/**
	 * Both cancel actions call the inherited previousAction directly, bypassing this class's
	 * override that targets the dashboard edit view.
	 */
	public ContentView cancelSelectViewAction() {
		return super.previousAction();
	}
	
	public ContentView cancelAggregationAction() {
		return super.previousAction();
	}

	/**
	 * Unlike selectAggregationAction, this action and the other step-opening actions put the XML
	 * string into the plugin's own parameters before copying the view context.
	 */
	public ContentView selectNavigationViewAction() {
		loadFormRoot();
		syncToSource();
		String s = this.toXmlString(getViewXml());
		this.getParameters().put("xmlObject", s);
		ViewContext viewContext = new ViewContext(getViewContext());
		return createContentView("Configuration.Dashboard.TableNavigationView", viewContext);
	}
	
	/**
	 * Reads the chosen name from the "viewList" control without syncing the form. It stores that
	 * name as the table's content view and returns to the table editor with the updated XML.
	 */
	public ContentView selectViewAction() {
		ViewContext viewContext = new ViewContext(getViewContext());
		ListAttribute viewListControl = (ListAttribute)
			this.getContentView().getControl("viewList");
		String viewName = (String) viewListControl.getValueObject();
		_table.setContentView(viewName);
		String s = this.toXmlString(getViewXml());
		viewContext.getParameters().put("xmlObject", s);
		return createContentView("Configuration.Dashboard.EditTable", viewContext);
	}

	public ContentView defineAggregationAction() {
		loadFormRoot();
		syncToSource();
		String s = this.toXmlString(getViewXml());
		this.getParameters().put("xmlObject", s);
		ViewContext viewContext = new ViewContext(getViewContext());
		return createContentView("Configuration.Dashboard.TableAggregationView", viewContext);
	}
	
	public ContentView selectAggregationAction() {
		loadFormRoot();
		syncToSource();
		ViewContext viewContext = new ViewContext(getViewContext());
		String s = this.toXmlString(getViewXml());
		viewContext.getParameters().put("xmlObject", s);
		return createContentView("Configuration.Dashboard.EditTable", viewContext);
	}
	
	public ContentView columnSelectionAction() {
		loadFormRoot();
		syncToSource();
		String s = this.toXmlString(getViewXml());
		this.getParameters().put("xmlObject", s);
		ViewContext viewContext = new ViewContext(getViewContext());
		return createContentView("Configuration.Dashboard.TableColumns", viewContext);
	}
	
	public ContentView entitySelectionAction() {
		loadFormRoot();
		syncToSource();
		String s = this.toXmlString(getViewXml());
		this.getParameters().put("xmlObject", s);
		ViewContext viewContext = new ViewContext(getViewContext());
		return createContentView("Configuration.Dashboard.SelectEntity", viewContext);
	}
	
	// control handler
	public class AggregationListHandler extends BaseControlHandler {
		/**
		 * @see com.renvolin.uiprovider.IControlHandler#setup()
		 */
		public void setup() {
			// Offers the entity type's identity keys, sorted in natural order, as options and
			// preselects any keys already stored on the table; with no entity type the base setup
			// runs instead. The keys are copied into a new list, so the sort works on a local
			// list.
			ListAttribute listControl = (ListAttribute) getControl();
			String entityType = getEntityType();
			if (entityType == null) {
				super.setup();
				return;
			}
			List keys = new ArrayList(Repository.getInstance().getEntityIdentityKeys(entityType));
			Collections.sort(keys);
			listControl.setOptions(stringToOptionItem(keys));
			UIKeyListType keyList = _table.getAggregationKeys();
			if (keyList != null) {
				String[] keyArray = _table.getAggregationKeys().getKeyArray();
				List selectionList = new ArrayList();
				for (int i = 0; i < keyArray.length; i++) {
					selectionList.add(keyArray[i]);
				}
				listControl.setValueObject(selectionList);
			}
		}
		
		/**
		 * @see com.renvolin.uiprovider.IControlHandler#store()
		 */
		public void store() {
			// A null value leaves the stored keys untouched; otherwise the key list is created on
			// first use and its contents are replaced.
			Attribute control = getControl();
			Object value =control.getValueObject();
			if (value != null) {
				UIKeyListType keyList = _table.getAggregationKeys();
				if (keyList == null) {
					keyList = _table.addNewAggregationKeys();
				}
				if (value instanceof List) {
					// A multi-select value replaces all keys, and so does a single string.
					keyList.setKeyArray((String[])((List) value).toArray(new String[0]));
				} else {
					keyList.setKeyArray(new String[] { (String) value });
				}
			}
		}
	}

	// control handler
	public class ViewListHandler extends BaseControlHandler {
		/**
		 * @see com.renvolin.uiprovider.IControlHandler#setup()
		 */
		public void setup() {
			// The options are the UI metadata's view names, sorted in natural order.
			ListAttribute viewListControl = (ListAttribute) getControl();
			UIMetadata uiMetadata = UIProviderManager.getInstance().getUIMetaData();
			List viewNames = uiMetadata.getViewNames();
			Collections.sort(viewNames);
			viewListControl.setOptions(stringToOptionItem(viewNames));
		}
	}
	
	// control handler
	public class Step1ContentHandler extends BaseControlHandler {
		public void setup() {
			// Shows the selected entity type as both text and tooltip.
			TextFieldAttribute control = (TextFieldAttribute) getControl();
			String entityType = getEntityType();
			control.setValue(entityType);
			control.setTooltip(entityType);
		}
	}

	// control handler
	public class Step2ContentHandler extends BaseControlHandler {
		public void setup() {
			TextFieldAttribute control = (TextFieldAttribute) getControl();
			// Joins the aggregation keys with ", ", so keys host and port give "host, port". With
			// no key list the field is empty.
			StringBuffer buf = new StringBuffer();
			UIKeyListType keyListType = getCustomTable().getAggregationKeys();
			if (keyListType != null) {
				String[] keys = keyListType.getKeyArray();
				for (int i = 0; i < keys.length; i++) {
					if (i > 0)
						buf.append(", ");
					buf.append(keys[i]);
				}
			}
			String keyStr = buf.toString();
			control.setValue(keyStr);
			control.setTooltip(keyStr);
		}
	}
	
	// control handler
	public class Step3ContentHandler extends BaseControlHandler {
		public void setup() {
			TextFieldAttribute control = (TextFieldAttribute) getControl();
			// The count goes through the localized NColumns message, so a table with three columns
			// passes the Integer 3 as argument {0}.
			int ncols = getCustomTable().getColumnArray().length;
			MessageFormat mf = BaseFormPlugin.getMessageFormat("CODE.TableEditorPlugin.NColumns");
			control.setValue(mf.format(new Object[] {new Integer(ncols)}));
		}
	}
	
	// control handler
	public class Step4ContentHandler extends BaseControlHandler {
		public void setup() {
			TextFieldAttribute control = (TextFieldAttribute) getControl();
			// Shows the content view chosen in selectViewAction.
			String viewName = getCustomTable().getContentView();
			control.setValue(viewName);
			control.setTooltip(viewName);
		}
	}
	
}
