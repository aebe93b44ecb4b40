/*
 * Holds a blackout definition parsed from the XML text passed in the view's "xmlObject" parameter,
 * and turns XML objects back into pretty-printed text. init runs the base initialization first and
 * then parses that text into _xmlObject. Parsing also validates the document against its schema
 * and logs each problem it finds. An invalid document is still kept, and only a parse failure
 * leaves the object null.
 */
package com.renvolin.uiprovider.plugin;

import com.renvolin.admin.ContentView;
import com.renvolin.slobo.v1.BlackoutType;
import com.renvolin.uiprovider.BaseFormPlugin;
import com.renvolin.uiprovider.ContentViewDef;
import com.renvolin.util.Log;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Map;

import org.apache.xmlbeans.XmlError;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

public class AbstractBlackoutEditorPlugin extends BaseFormPlugin {
    private static final String LOG_TAG = "AbstractBlackoutEditorPlugin";
	public static final String XML_OBJECT = "xmlObject";
	public static final String BLACKOUT_FILE = "SLOBlackoutFile";
	protected XmlObject _xmlObject;
	
	public void init(ContentView contentView, ContentViewDef contentViewDef, String userID, Map pluginParams) {
		super.init(contentView, contentViewDef, userID, pluginParams);
		initXmlObject();
	}
	
	protected void initXmlObject() {
        String data = (String) getParameters().get(XML_OBJECT);
        _xmlObject = parseBlackoutXml(data);
	}
	
	protected XmlObject getBlackoutXml() {
		return _xmlObject;
	}
	
	/**
	 * Returns null when parsing failed during init.
	 */
	public BlackoutType getBlackoutType() {
		return (BlackoutType) getBlackoutXml();
	}
	
	/**
	 * Returns null when the text cannot be parsed. A document that parses but fails validation is
	 * still returned, after each error's line, column and message have been logged.
	 */
	protected XmlObject parseBlackoutXml(String xmlString) {
        XmlObject xml = null;
        try {
            xml = BlackoutType.Factory.parse(xmlString);
            XmlOptions validateOptions = new XmlOptions();
            ArrayList errorList = new ArrayList();
            validateOptions.setErrorListener(errorList);
            //Validate the XML
            if (!xml.validate(validateOptions)) {
            	Log.err.msg(LOG_TAG, "xml error");
                // Log each validation error collected by the error listener
                for(int i=0; i<errorList.size(); i++) {
                    XmlError error = (XmlError)errorList.get(i);
                	Log.err.msg(LOG_TAG, "Line: " + error.getLine() + ", Column: " +  error.getColumn());
                	Log.err.msg(LOG_TAG, "Message: " + error.getMessage());
                }
            }           
        } catch (XmlException e) {
        	Log.err.recordException(e, LOG_TAG);
        }
        return xml;
	}
	
	/**
	 * Saves with the default namespace and indentation. If saving throws IOException, the stack
	 * trace is printed and whatever text was written so far is returned, which may be an empty
	 * string.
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
	
}
