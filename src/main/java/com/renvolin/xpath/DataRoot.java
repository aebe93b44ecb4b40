package com.renvolin.xpath;

import com.sun.xml.bind.unmarshaller.UnmarshallableObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.jxpath.JXPathContext;
import org.apache.commons.jxpath.JXPathIntrospector;
import org.apache.commons.jxpath.Variables;

/**
 * Keeps track of all root objects for XPATH.
 *
 * After all roots have been registered, call getContext() to get the
 * JXPathContext.
 */
public class DataRoot {

  /*
   * All registered root sub-trees are children of a single root map,
   * which is the context root for all XPaths.
   */

  private static Map _root =
    Collections.synchronizedMap(new HashMap());
  /**
   * XPaths get a read-only view, so roots can only change through register and unregister.
   */
  private static Map _unmodifiableRoot = Collections.unmodifiableMap(_root);

  static {
    // Routes JXPath property access on unmarshalled JAXB objects through JAXBObjectContextHandler.
    JXPathIntrospector.registerDynamicClass(UnmarshallableObject.class,
                                            JAXBObjectContextHandler.class);
  }

  /**
   * Each call returns a new context over the shared root map; a null variables argument keeps the
   * context's default variables.
   */
  public static JXPathContext getContext(Variables variables) {
    JXPathContext context =
      JXPathContext.newContext(_unmodifiableRoot);
    if (variables != null) {
      context.setVariables(variables);
    }
    return context;
  }

  /**
   * Check and put run under the map's own lock so two threads cannot both register the same scope.
   */
  public static void register(String scope, Object root) {
    synchronized (_root) {
      if (_root.containsKey(scope)) {
        throw new IllegalStateException
          ("Attempt to register object \"" + scope + "\" again");
      }
      _root.put(scope, root);
    }
  }

  /**
   * Returns the removed root, or null if the scope was not registered.
   */
  public static Object unregister(String scope) {
    return _root.remove(scope);
  }

  /**
   * Only null and empty strings are rejected here; returns null when the argument passes.
   */
  public static String getXPathErrorMsg(String xpath) {
    String msg = null;
    if (xpath == null) {
      msg = "Null xpath argument passed";
    } else if ("".equals(xpath)) {
      msg = "Empty xpath argument passed";
    }
    return msg;
  }

  public static boolean isValidXPath(String xpath) {
    return getXPathErrorMsg(xpath) == null;
  }

  public static void checkXPath(String xpath) {
    String msg = getXPathErrorMsg(xpath);
    if (msg != null) {
      throw new IllegalArgumentException(msg);
    }
  }

}
