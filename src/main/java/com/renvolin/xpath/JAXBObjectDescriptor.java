package com.renvolin.xpath;

import java.util.Collection;

/**
 * This class describes JAXB objects, thus dealing with constraints that
 * are imposed by the structure of the JAXB classes.
 *
 * Currently, we only cope with collection content setting.
 */
public class JAXBObjectDescriptor extends ObjectDescriptor {

  protected JAXBObjectDescriptor(Class klass) {
    super(klass);
  }

  /**
   * A Collection value replaces the contents of the existing collection, so the bean keeps its own
   * list instance. The getter must return a non-null collection.
   */
  public void set(Object bean, String propName, Object value) {
    if (value instanceof Collection) {
      Collection sourceCollection = (Collection) value;
      Collection destCollection = (Collection) get(bean, propName);
      // reset all contents
      destCollection.clear();
      destCollection.addAll(sourceCollection);
    } else {
      super.set(bean, propName, value);
    }
  }

}
