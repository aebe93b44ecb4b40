/*
 * Lets the user pick a stored view template and open it in the dashboard view editor as a new,
 * unnamed view. TemplateListHandler fills the list control with every template's name attribute.
 * selectTemplateAction, also reached through templateListAction, finds the chosen template by that
 * name, copies it and serializes the copy for the edit view.
 */
package com.renvolin.uiprovider.plugin;

import com.renvolin.admin.Attribute;
import com.renvolin.admin.ContentView;
import com.renvolin.admin.ListAttribute;
import com.renvolin.admin.OptionItem;
import com.renvolin.admin.ViewContext;
import com.renvolin.ui.v1.ContentViewType;
import com.renvolin.uiprovider.BaseControlHandler;
import com.renvolin.uiprovider.BaseFormPlugin;
import com.renvolin.uiprovider.metadata.UIMetaDataManager;
import com.renvolin.uiprovider.metadata.XmlBeansUtil;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

public class TemplateListPlugin
	extends BaseFormPlugin {
		
		public ContentView templateListAction() {
			return selectTemplateAction();
		}
		
	public ContentView selectTemplateAction() {
		// get the selected view
		ViewContext viewContext = new ViewContext(this
				.getContentView().getViewContext());
		
		Attribute control = getContentView()
				.getControl("templateList");

		// Without a selection the current view is returned unchanged.
		String view = (String) control.getValueObject();
		
		if(view != null){
			XmlObject[] views = UIMetaDataManager.getInstance().getTemplateXml();
			XmlObject xml = null;
			// The first template whose name attribute equals the selection wins.
			for(int i = 0; i < views.length; i++){
				String name = XmlBeansUtil.getAttributeValue(views[i], "name");
				if(name.equals(view)){
					xml = views[i];
					break;
				}
			}
			// Changes go to a copy, so the template array returned by UIMetaDataManager is not
			// renamed; both the XML name and the viewName parameter are blanked for the edit view.
			ContentViewType templateXml = (ContentViewType) xml.copy();
			// change name attribute
			templateXml.setName("");

			viewContext.getParameters().put("viewName","");
			String s = this.toXmlString(templateXml);
			viewContext.getParameters().put("xmlObject", s);

			String viewName = "Configuration.Dashboard.EditView";
			return createContentView(viewName, viewContext);
		}
		else{
			return getContentView();
		}
	}
	/**
	 * Saves with the default-namespace option. On IOException the stack trace is printed and
	 * whatever text reached the writer is returned.
	 */
	protected String toXmlString(XmlObject xml) {
		StringWriter writer = new StringWriter();
		XmlOptions options = new XmlOptions();
		options.setUseDefaultNamespace();
		try {
			xml.save(writer, options);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return writer.getBuffer().toString();
	}
	
	public class TemplateListHandler extends BaseControlHandler {
		/**
		 * @see com.renvolin.uiprovider.IControlHandler#setup()
		 */
		public void setup() {
			// A null template array yields an empty list; the option items are sorted in their
			// natural order.
			ListAttribute viewListControl = (ListAttribute) getControl();
			List viewNames = new ArrayList();
			UIMetaDataManager mgr = UIMetaDataManager.getInstance();
			XmlObject[] templateXml = mgr.getTemplateXml();
			if (templateXml != null) {
				for (int i = 0; i < templateXml.length; i++) {
					String name = XmlBeansUtil.getAttributeValue(templateXml[i], "name");
					viewNames.add(new OptionItem(name));
				}
			}
			Collections.sort(viewNames);
			viewListControl.setOptions(viewNames);
		}
	}
	
}
