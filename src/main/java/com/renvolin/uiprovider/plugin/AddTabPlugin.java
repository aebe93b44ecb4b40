/*
 * Adds a tab to a tabbed view in the editor. The form supplies a tab label and the name of an
 * existing view, and the action appends a new tab entry to the tabbed-view XML loaded by the
 * parent. The updated XML is serialized into the parameters of a new view context, and the
 * tabbed-view editor view is opened with it. parseViewXml is overridden so the xmlObject parameter
 * is parsed as a TabbedViewType, which the cast in createTabAction relies on. ViewListHandler
 * fills the view choice list with the names of the user's own views and of readable shared views,
 * sorted.
 */
package com.renvolin.uiprovider.plugin;

import com.renvolin.admin.Attribute;
import com.renvolin.admin.ContentView;
import com.renvolin.admin.ListAttribute;
import com.renvolin.admin.ViewContext;
import com.renvolin.ui.v1.TabbedContentViewType;
import com.renvolin.ui.v1.TabbedViewType;
import com.renvolin.uiprovider.BaseControlHandler;
import com.renvolin.uiprovider.metadata.UIMetaDataManager;
import com.renvolin.uiprovider.metadata.XmlBeansUtil;
import com.renvolin.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.xmlbeans.XmlError;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

public class AddTabPlugin extends AbstractViewEditorPlugin {

	private static final String LOG_TAG = "AddTabPlugin";
	
	//-- data --
	private String _tabName;
	
	public String getTabName() {
		return _tabName;
	}

	public void setTabName(String tabName) {
		this._tabName = tabName;
	}

	/**
	 * Reads the selected view name from the viewList control; with no selection, the current
	 * content view is returned and no tab is added.
	 */
	public ContentView createTabAction() {
		Attribute control = this.getContentView().getControl("viewList"); //$NON-NLS-1$
		String value = (String) control.getValueObject();
		
		control = this.getContentView().getControl("tabName"); //$NON-NLS-1$
		// A tab name left empty is stored as "", which the tabbed-view editor reports when it saves.
		String tabName = control.getValueObject() == null ? "" : ((String) control.getValueObject()).trim();
		
		if(value != null) {
			// The cast relies on the tabbed-view parsing in parseViewXml below.
			TabbedViewType tabViewType = (TabbedViewType) getViewXml();
			TabbedContentViewType tcv = tabViewType.addNewTab();
			tcv.setLabel(tabName);
			tcv.setView(value);
			
			// The serialized XML is put into the parameters of a new ViewContext built from the
			// current one, and that context is handed to the editor view opened next.
			ViewContext viewContext = new ViewContext(getViewContext());
			String xml = toXmlString(tabViewType);
			
			viewContext.getParameters().put(AbstractViewEditorPlugin.XML_OBJECT, xml);

			String viewName = "Configuration.Dashboard.EditTabbedView"; //$NON-NLS-1$

			return this.createContentView(viewName, viewContext);
		}
		else {
			return this.getContentView();
		}
	}
	
	/**
	 * Follows the parent's parse-and-validate flow with the TabbedViewType factory instead.
	 * Validation problems are logged as errors rather than warnings, and the parsed object is
	 * still returned.
	 */
	@Override
	protected XmlObject parseViewXml(String xmlString) {
		//-- override the parent --
		XmlObject xml = null;
		try {
			xml = TabbedViewType.Factory.parse(xmlString);

			XmlOptions validateOptions = new XmlOptions();   
			ArrayList errorList = new ArrayList();   
			validateOptions.setErrorListener(errorList);   
			if (!xml.validate(validateOptions)) { 
				Log.err.msg(LOG_TAG, "xml error"); //$NON-NLS-1$
				for (int i = 0; i < errorList.size(); i++) {   
				  XmlError error = (XmlError)errorList.get(i);   
				  Log.err.msg(LOG_TAG, "Line: " + error.getLine() + //$NON-NLS-1$
					 ", Column: " + error.getColumn()); //$NON-NLS-1$
				  Log.err.msg(LOG_TAG, "Message: " + error.getMessage()); //$NON-NLS-1$
				}   
			}  
		} catch (XmlException e) {
			Log.err.recordException(e, LOG_TAG);
		}
		
		return xml;
	}
	

	
	/**
	 * Builds options from the name attribute of the user's own views, followed by the shared views
	 * the user may read. It then sorts them in natural String order; a name found in both sets
	 * appears twice.
	 */
	public class ViewListHandler extends BaseControlHandler {
		public void setup() {
			ListAttribute viewListControl = (ListAttribute) getControl();
			
			List viewNames = new ArrayList();
			String userID = AddTabPlugin.this.getUserID();
			UIMetaDataManager mgr = UIMetaDataManager.getInstance();
			XmlObject[] viewXml = mgr.getViewXml(userID);
			if(viewXml != null) { //-- add to the list --
				for(int i=0;i<viewXml.length;i++) {
					String name = XmlBeansUtil.getAttributeValue(viewXml[i], "name"); //$NON-NLS-1$
					viewNames.add(name);
				}
			}
			// Shared views are requested here with "read" access, whereas the parent loads shared
			// views with "write" access for editing.
			viewXml = mgr.getSharedViewXml(userID, "read"); //$NON-NLS-1$
			if(viewXml != null) { //-- add to the list --
				for(int i=0;i<viewXml.length;i++) {
					String name = XmlBeansUtil.getAttributeValue(viewXml[i], "name"); //$NON-NLS-1$
					viewNames.add(name);
				}
			}
			Collections.sort(viewNames);

			viewListControl.setOptions(AddTabPlugin.this.stringToOptionItem(viewNames));
		}
	}

}
