/*
 * Parses the editor's XML text as an MCConfigType without schema validation. A parse error is
 * logged and leaves the object null, which getMCConfigType then returns.
 */
package com.renvolin.uiprovider.plugin;

import com.renvolin.mcc.v1.MCConfigType;
import com.renvolin.util.Log;

import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;

public abstract class AbstractMCCPlugin extends AbstractEMCPlugin {
  private static final String LOG_TAG = "AbstractMCCPlugin";

  protected XmlObject parseXmlObject(String xmlString) {
    XmlObject xml = null;
    try {
    	xml = MCConfigType.Factory.parse(xmlString);
    } catch (XmlException e) {
    	Log.err.recordException(e, LOG_TAG);
    }
    return xml;
  }

  public MCConfigType getMCConfigType() {
    return (MCConfigType) getXmlObject();
  }
}
