/*
 * Base for plugins that edit an XML document handed in as text in the "xmlObject" parameter. init
 * runs the base setup and then, only if that parameter is present, passes the text to the
 * subclass's parseXmlObject and keeps the result. Otherwise _xmlObject stays null. toXmlString
 * turns an object back into pretty-printed text, and getEMCFileName reads the file name parameter.
 */
package com.renvolin.uiprovider.plugin;

import com.renvolin.admin.ContentView;
import com.renvolin.uiprovider.BaseFormPlugin;
import com.renvolin.uiprovider.ContentViewDef;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Map;

import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

public abstract class AbstractEMCPlugin extends BaseFormPlugin {
  private static final String LOG_TAG = "AbstractEMCPlugin";
  public static final String XML_OBJECT = "xmlObject";
  public static final String EMC_FILE = "EMCFile";
  protected XmlObject _xmlObject;

  public void init(ContentView contentView, ContentViewDef contentViewDef, String userID, Map pluginParams) {
    super.init(contentView, contentViewDef, userID, pluginParams);
    initXmlObject();
  }

  protected void initXmlObject() {
    String data = (String) getParameters().get(XML_OBJECT);
    if (data != null)
      _xmlObject = parseXmlObject(data);
  }

  protected XmlObject getXmlObject() {
    return _xmlObject;
  }

  protected abstract XmlObject parseXmlObject(String xmlString);

  protected String toXmlString(XmlObject xml) {
    StringWriter writer = new StringWriter();
    XmlOptions options = new XmlOptions();
    options.setUseDefaultNamespace();
    options.setSavePrettyPrint();

    try {
      xml.save(writer, options);
    } catch (IOException e) {
      // A save error is rethrown unchecked, so partial text is never returned.
      throw new RuntimeException(e);
    }

    return writer.getBuffer().toString();
  }

  protected String getEMCFileName() {
    // Null when the view was opened without the EMCFile parameter.
    return (String) getParameters().get(EMC_FILE);
  }
}
