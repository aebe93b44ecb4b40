/*
 * Converts between JAXB lists of key/value elements (MappingType, PredicateType) and plain Maps,
 * and builds an XPath filter string from a map of allowed values per key.
 */
package com.renvolin.xpath;

import com.renvolin.xmlbinding.xsd.MappingType;
import com.renvolin.xmlbinding.xsd.PredicateType;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.xml.bind.JAXBException;

public class BindHelper {

  /**
   * Copies each entry into the caller's map and returns that same map; a key that appears twice
   * keeps the value of its last occurrence.
   */
  public static Map mappingTypeListToMap(List mappingTypeList, Map map) {
    for (Iterator it = mappingTypeList.iterator(); it.hasNext();) {
      MappingType mappingType = (MappingType) it.next();
      map.put(mappingType.getKey(), mappingType.getValue());
    }
    return map;
  }

  public static List mapToMappingTypeList(Map map,
                                          List mappingTypeList)
  {
    try {

    // The target list is emptied first, so afterwards it mirrors the map exactly; keys must be
    // Strings, and non-null values are stored through toString().
    mappingTypeList.clear();

    for (Iterator it = map.entrySet().iterator(); it.hasNext();) {
      Map.Entry entry = (Map.Entry) it.next();
      MappingType mappingType =
        JAXBDataTreeHandler.getObjectFactory().createMappingType();
      mappingType.setKey((String) entry.getKey());
      String value = (entry.getValue() == null ? null : entry.getValue().toString());
      mappingType.setValue(value);
      mappingTypeList.add(mappingType);
    }
    return mappingTypeList;

    } catch (JAXBException ex) {
      // Factory failures are rethrown unchecked, so callers need not handle JAXBException.
      throw new RuntimeException(ex);
    }
  }

  public static Map predicateTypeListToMap(List predicateTypeList, Map map) {
    for (Iterator it = predicateTypeList.iterator(); it.hasNext();) {
      PredicateType predicateType = (PredicateType) it.next();
      // Values are copied into a TreeSet, so they come back sorted and without duplicates, and
      // they must be mutually comparable.
      map.put(predicateType.getKey(),
              new TreeSet(predicateType.getValue()));
    }
    return map;
  }

  public static List mapToPredicateTypeList(Map map,
                                            List predicateTypeList)
  {
    try {

    predicateTypeList.clear();

    for (Iterator it = map.entrySet().iterator(); it.hasNext();) {
      Map.Entry entry = (Map.Entry) it.next();
      PredicateType predicateType =
        JAXBDataTreeHandler.getObjectFactory().createPredicateType();
      predicateType.setKey((String) entry.getKey());
      // Each map value must be a Set; its contents replace whatever values the new element already
      // holds.
      Set set = (Set) entry.getValue();
      predicateType.getValue().clear();
      predicateType.getValue().addAll(set);
      predicateTypeList.add(predicateType);
    }
    return predicateTypeList;

    } catch (JAXBException ex) {
      throw new RuntimeException(ex);
    }
  }

  /**
   * Writes one term of the form path[key='K']/value='V', with the arguments inserted verbatim.
   */
  private static void appendPredicate(StringBuffer stringBuffer, String path,
                                      String key, String value)
  {
    stringBuffer.append(path);
    stringBuffer.append("[key='");
    stringBuffer.append(key);
    stringBuffer.append("']/value='");
    stringBuffer.append(value);
    stringBuffer.append("'");
  }

  public static String xpathFromPredicateMap(Map predicate, String path) {
    StringBuffer xpath = new StringBuffer();
    boolean firstTime = true;
    for (Iterator it = predicate.entrySet().iterator(); it.hasNext();) {
      Map.Entry entry = (Map.Entry) it.next();
      String key = (String) entry.getKey();
      Object value = entry.getValue();
      Collection valueCollection;
      if (value instanceof Collection) {
        valueCollection = (Collection) value;
      } else {
        valueCollection = Collections.singleton(value);
      }
      // A key whose values include "*" or are empty adds no condition at all; an empty map gives
      // the empty string.
      if (!valueCollection.contains("*") && !valueCollection.isEmpty()) {
        if (!firstTime) {
          xpath.append(" and ");
        } else {
          firstTime = false;
        }
        xpath.append('(');
        // Each group starts with a wildcard alternative and then ORs in every listed value, e.g.
        // path p, key role and [admin] yield (p[key='role']/value='*' or
        // p[key='role']/value='admin'); groups are joined with and.
        appendPredicate(xpath, path, key, "*");
        for (Iterator valueIt = valueCollection.iterator(); valueIt.hasNext();) {
          String stringValue = (String) valueIt.next();
          xpath.append(" or ");
          appendPredicate(xpath, path, key, stringValue);
        }
        xpath.append(')');
      }
    }
    return xpath.toString();
  }

}
