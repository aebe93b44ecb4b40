/*
 * Builds one JAXBContext for the XSD binding package and keeps a single configured Unmarshaller,
 * Marshaller and Validator made from it, which callers share. The unmarshaller validates its input
 * and reports each event through CustomEventHandler, which logs the event and lets only warnings
 * through.
 */
package com.renvolin.xpath;

import com.renvolin.util.Log;
import com.sun.xml.bind.marshaller.NamespacePrefixMapper;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.ValidationEvent;
import javax.xml.bind.ValidationEventHandler;
import javax.xml.bind.ValidationEventLocator;
import javax.xml.bind.Validator;

public class JAXBContextWrapper {

  private static final String LOG_TAG = JAXBContextWrapper.class.getName();
  private static final String XSD_BINDING_CLASS =
    "com.renvolin.xmlbinding.xsd";

  private JAXBContext _jaxbContext;

  private Unmarshaller _unmarshaller;

  private Marshaller _marshaller;

  private Validator _validator;


  public JAXBContextWrapper() throws JAXBException {

    // The string is a package name, so the context covers every bound class in that package.
    _jaxbContext = JAXBContext.newInstance(XSD_BINDING_CLASS);
    _unmarshaller = _jaxbContext.createUnmarshaller();

    _unmarshaller.setEventHandler(new CustomEventHandler());
    // With validation on, schema violations raise events, and CustomEventHandler turns those
    // events into failures.
    _unmarshaller.setValidating(true);

    _marshaller = _jaxbContext.createMarshaller();
    _marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
    // This property belongs to the JAXB reference implementation and sets a two-space indent for
    // the formatted output.
    _marshaller.setProperty("com.sun.xml.bind.indentString", "  ");

    _validator = _jaxbContext.createValidator();

  }

  public JAXBContext getJAXBContext() {
    return _jaxbContext;
  }

  public Unmarshaller getUnmarshaller() {
    return _unmarshaller;
  }

  public Marshaller getMarshaller() {
    return _marshaller;
  }

  public Validator getValidator() {
    return _validator;
  }

  class NamespacePrefixMapperImpl extends NamespacePrefixMapper {

    /**
     * Hard-code a bunch of prefixes
     */
    public String getPreferredPrefix(java.lang.String namespaceUri,
                                     java.lang.String suggestion,
                                     boolean requirePrefix)
    {
      if ("http://www.w3.org/2001/XMLSchema-instance".equals(namespaceUri)) {
        return "xsi";
      } else
      if ("http://www.vendor.example/ns/configuration".equals(namespaceUri)) {
        return "cfg";
      } else
      if ("http://www.vendor.example/ns/AccessControl".equals(namespaceUri)) {
        return "acl";
      } else {
        return suggestion;
      }
    }

    public java.lang.String[] getPreDeclaredNamespaceUris() {
      return new String[]{};
    }
  }

  private static class CustomEventHandler implements ValidationEventHandler {

    /** {@inheritDoc}. */
    public boolean handleEvent(ValidationEvent arg0) {

      // Returning true lets the JAXB operation continue after a warning; ERROR and FATAL_ERROR
      // return false, which stops the operation with an exception. Every event, warnings included,
      // goes to the error log with its line number.
      boolean retValue = true;
      String severity = "WARNING";

      if (arg0.getSeverity() == ValidationEvent.ERROR) {
        severity = "ERROR";
        retValue = false;
      } else
      if (arg0.getSeverity() == ValidationEvent.FATAL_ERROR) {
        severity = "FATAL_ERROR";
        retValue = false;
      }

      ValidationEventLocator locator = arg0.getLocator();
      Log.err.msg(LOG_TAG,
            "[" + severity + "] Line " + locator.getLineNumber() +
            ": " + arg0.getMessage());
      return retValue;
    }
  }

}
