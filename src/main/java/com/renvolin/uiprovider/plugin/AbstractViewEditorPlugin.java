/*
 * Holds the XML definition of a view being edited and converts it between XmlBeans objects and
 * strings for editor plugins. During init the view XML is taken from the xmlObject parameter,
 * which is parsed and schema-validated, or, when that parameter is absent, copied from the user's
 * own or shared simple or tabbed views whose name matches the viewName parameter. Subclasses read
 * the result through getViewXml, change it, serialize it with toXmlString and store the string
 * under XML_OBJECT for the next view. In this way the edited state travels between views as a
 * parameter. getSelectedComponent finds an element in that XML by its id attribute.
 */
package com.renvolin.uiprovider.plugin;

import com.renvolin.admin.ContentView;
import com.renvolin.ui.v1.ContentViewType;
import com.renvolin.uiprovider.BaseFormPlugin;
import com.renvolin.uiprovider.ContentViewDef;
import com.renvolin.uiprovider.metadata.UIMetaDataManager;
import com.renvolin.uiprovider.metadata.XmlBeansUtil;
import com.renvolin.util.Log;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Map;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlError;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

public class AbstractViewEditorPlugin extends BaseFormPlugin {

	private static final String LOG_TAG = "AbstractViewEditorPlugin";
	
	/**
	 * Parameter key for the serialized view XML; when present it takes precedence over loading a
	 * view by name.
	 */
	public static final String XML_OBJECT = "xmlObject"; //$NON-NLS-1$
	public static final String COMPONENT_ID = "componentId"; //$NON-NLS-1$

	//-- data --
	protected XmlObject _xmlObject;
	
	/**
	 * Runs initXmlObject only after super.init, since that method reads this plugin's parameters
	 * and user id.
	 */
	@Override
	public void init(ContentView contentView, ContentViewDef contentViewDef,
			String userID, Map pluginParams) {
		super.init(contentView, contentViewDef, userID, pluginParams);
		
		initXmlObject();
	}
	
	/**
	 * Leaves _xmlObject null when no xmlObject parameter is given and no view name matches, or
	 * when viewType is neither "0" nor "1".
	 */
	protected void initXmlObject() {
		String data = (String) this.getParameters().get(XML_OBJECT);
		if(data != null) {
			_xmlObject = parseViewXml(data);
		}
		else {
			String viewSource = (String) this.getParameters().get("viewSource"); //$NON-NLS-1$
			String viewType = (String) this.getParameters().get("viewType"); //$NON-NLS-1$
			String viewName = (String) this.getParameters().get("viewName"); //$NON-NLS-1$
			//-- "0": simple view, "1": tabbed view; source "0": own views, otherwise shared --
			if("0".equals(viewType)) { //$NON-NLS-1$
				XmlObject[] views = null;
				// viewSource "0" reads the user's own views; any other value, including null,
				// reads the shared views the user may write.
				if("0".equals(viewSource)) { //$NON-NLS-1$
					views = UIMetaDataManager.getInstance().getViewXml(this.getUserID());
				}
				else {
					views = UIMetaDataManager.getInstance().getSharedViewXml(this.getUserID(), "write"); //$NON-NLS-1$
				}
				//-- find the view --
				for(int i=0;i<views.length;i++) {
					String name = XmlBeansUtil.getAttributeValue(views[i], "name"); //$NON-NLS-1$
					if(name.equals(viewName)) {
						// The first view whose name attribute matches wins, and editing works on a
						// deep copy, so the XmlObject in the metadata manager's array is left
						// unchanged.
						_xmlObject = views[i].copy();
						break;
					}
				}
			}
			else if("1".equals(viewType)) { //$NON-NLS-1$
				XmlObject[] views = null;
				if("0".equals(viewSource)) { //$NON-NLS-1$
					views = UIMetaDataManager.getInstance().getTabbedViewXml(this.getUserID());
				}
				else {
					views = UIMetaDataManager.getInstance().getSharedTabbedViewXml(this.getUserID(), "write"); //$NON-NLS-1$
				}
				//-- find the view --
				for(int i=0;i<views.length;i++) {
					String name = XmlBeansUtil.getAttributeValue(views[i], "name"); //$NON-NLS-1$
					if(name.equals(viewName)) {
						_xmlObject = views[i].copy();
						break;
					}
				}
			}
		}
	}

	protected XmlObject getViewXml() {
		return _xmlObject;
	}
	
	/**
	 * Parses the string as a ContentViewType document and validates it against its schema.
	 * Validation errors are only logged as warnings, so a well-formed but invalid document is
	 * still returned. The result is null when parsing throws XmlException.
	 */
	protected XmlObject parseViewXml(String xmlString) {
		XmlObject xml = null;
		try {
			xml = ContentViewType.Factory.parse(xmlString);

			XmlOptions validateOptions = new XmlOptions();   
			ArrayList errorList = new ArrayList();   
			// During validate the listener collects XmlError entries into errorList, and each one
			// is then logged with its position and message.
			validateOptions.setErrorListener(errorList);   
			if (!xml.validate(validateOptions)) { 
				Log.warn.msg(LOG_TAG, "xml error"); //$NON-NLS-1$
				for (int i = 0; i < errorList.size(); i++) {   
				  XmlError error = (XmlError)errorList.get(i);   
				  Log.warn.msg(LOG_TAG, "Line: " + error.getLine() + //$NON-NLS-1$
					 ", Column: " + error.getColumn()); //$NON-NLS-1$
				  Log.warn.msg(LOG_TAG, "Message: " + error.getMessage()); //$NON-NLS-1$
				}   
			}  
		} catch (XmlException e) {
			Log.err.recordException(e, LOG_TAG);
		}
		
		return xml;
	}

	/**
	 * Serializes with pretty printing and the default-namespace option; on IOException the trace
	 * is printed and whatever was written so far is returned.
	 */
	protected String toXmlString(XmlObject xml) {
		StringWriter writer = new StringWriter();
		XmlOptions options = new XmlOptions();
		options.setUseDefaultNamespace();
		options.setSavePrettyPrint();
		try {
			xml.save(writer, options);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return writer.getBuffer().toString();
	}
	
	/**
	 * Selects every id attribute anywhere under the view root, walks them in document order and
	 * returns the element that owns the first attribute whose text equals componentId. Otherwise
	 * it returns null.
	 */
	protected XmlObject getSelectedComponent(String componentId) {
		String path = "$this//@id"; //$NON-NLS-1$
		XmlObject[] idAttr = getViewXml().selectPath(path);
		if(idAttr == null)
			return null;
		
		for(int i=0;i<idAttr.length;i++) {
			XmlCursor cursor = idAttr[i].newCursor();
			String id = cursor.getTextValue();
			if(id.equals(componentId)) {
				// toParent moves the cursor from the attribute to the element that carries it.
				if(!cursor.toParent()) {
					cursor.dispose(); //release the cursor
					break;
				}
				XmlObject obj = cursor.getObject();
				cursor.dispose();
				return obj;
			}
			cursor.dispose(); //release the cursor
		}
		return null;
	}

}
