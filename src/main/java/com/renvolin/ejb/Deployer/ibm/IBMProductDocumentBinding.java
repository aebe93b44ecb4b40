/*
 * Reads a product version XML file into an IBMProduct. readProductFile parses the file with a DOM
 * builder, then parseProductDocument walks every node depth first and hands each one to
 * bindNodeValues. That method copies values from elements named product, id, version and
 * build-info into the product, matching by name wherever the element sits in the tree.
 */
package com.renvolin.ejb.Deployer.ibm;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class IBMProductDocumentBinding {
  private static final String LOG_TAG = "IBMProductDocumentBinding";

  /**
   * wasHome is used only to build the system id for DTD resolution; productFile is opened
   * directly, so it must be a full path or one relative to the working directory.
   */
  public IBMProduct readProductFile(String wasHome, String productFile)
        throws Exception {
    try {

      // Obtain a DocumentBuilderFactory handle
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

      // Obtain a document builder
      DocumentBuilder builder = factory.newDocumentBuilder();
      InputStream is =
            new FileInputStream(productFile);

      // Parse the XML file; the system id lets the DTDs be resolved from the dtd directory
      Document document = builder.parse(is,
                                    wasHome + File.separator + "properties" + File.separator +
                                    "version" + File.separator +
                                    "dtd" + File.separator);

      IBMProduct product = new IBMProduct();

      // Start parsing the document
      parseProductDocument(document, product);
      return product;
    } catch (SAXException e) {
      // A SAXException that wraps another exception is replaced by the wrapped one, so callers see
      // the underlying cause rather than the SAX wrapper.
      Exception x = e;
      if (e.getException() != null)
        x = e.getException();
      throw x;
    } catch (ParserConfigurationException e) {
      throw e;
    } catch (IOException e) {
      throw e;
    }
  }

  /**
   * Visits each node before its children, in document order; because every binding overwrites the
   * previous value, the last matching element in the file wins when a name repeats.
   */
  private void parseProductDocument(Node node, IBMProduct product) {
    bindNodeValues(node, product);

    if (node.hasChildNodes()) {
      NodeList nodes = node.getChildNodes();
      for (int i = 0; i < nodes.getLength(); i++) {
        parseProductDocument(nodes.item(i), product);
      }
    }
  }

  private void bindNodeValues(Node node, IBMProduct product) {
    // Names are compared exactly and case-sensitively, and the document node itself is named
    // #document, so it never matches.
    if (node.getNodeName().equals("product"))
      product.setProductName(getAttribute(node, "name"));
    if (node.getNodeName().equals("id"))
      product.setID(getText(node));
    if (node.getNodeName().equals("version"))
      product.setVersion(getText(node));
    if (node.getNodeName().equals("build-info")) {
      product.setBuildDate(getAttribute(node, "date"));
      product.setBuildLevel(getAttribute(node, "level"));
    }
  }

  private String getAttribute(Node node, String attrName) {
    if (node.hasAttributes()) {
      NamedNodeMap map = node.getAttributes();
      if (map != null) {
        Node n = map.getNamedItem(attrName);
        if (n != null)
          return n.getNodeValue();
      }
    }

    return null;
  }

  /**
   * Returns only the first child's value, untrimmed: for <id>abc</id> that is abc, text broken by
   * a comment yields only the part before it, and an element as first child yields null.
   */
  private String getText(Node node) {
    if (node.hasChildNodes()) {
      Node child = node.getFirstChild();
      if (child != null)
        return child.getNodeValue();
    }
    return null;
  }

  /**
   * Names of DOM node types indexed by the Node type constants, which start at 1 for Element, so
   * index 0 is a placeholder.
   */
  static final String[] typeName = {
      "none", "Element", "Attr", "Text", "CDATA", "EntityRef", "Entity",
      "ProcInstr", "Comment", "Document", "DocType", "DocFragment", "Notation",
  };

  /**
   * True only when the attribute exists and its value equals value exactly; a missing attribute or
   * a node without attributes gives false.
   */
  private static boolean hasAttribute(Node node, String name, String value) {
    if (node.hasAttributes()) {
      NamedNodeMap m = node.getAttributes();
      Node attrNode = m.getNamedItem(name);
      if (attrNode != null && attrNode instanceof Attr) {
        Attr attr = (Attr) attrNode;
        if (attr.getValue().equals(value))
          return true;
      }
    }
    return false;
  }

  private static String replace(String str,
                                String pattern,
                                String replacement) {

    // Replaces only the first occurrence, and returns null rather than the input when pattern is
    // absent.
    int index = str.indexOf(pattern);
    if (index != -1)
      return
      str.substring(0,index) +
      replacement +
      str.substring(index+pattern.length());
    else
      return null;
  }

  private static String replaceAll(String str,
                                   String pattern,
                                   String replacement) {
    String ret;
    String result = str;
    // Each pass rescans from the start and stops when replace reports no match:
    // replaceAll("a-b-c", "-", "+") goes to a+b-c, then a+b+c, then returns a+b+c.
    while ((ret = replace(result,pattern,replacement)) != null) {
      result = ret;
    }
    return result;
  }

  public static void main(String[] argv) throws  java.lang.Throwable {
    String wasHome = "C:/Progra~1/WebSphere/AppServer";
    IBMProductDocumentBinding binding = new IBMProductDocumentBinding();
    IBMProduct product =
          binding.readProductFile(wasHome,wasHome+File.separator+"properties/version/JDK.product");
    System.out.println("readProductFile returns "+product);
  }
}
