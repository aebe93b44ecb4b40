/*
 * Context key with a key string, values in a raw List, and an AnyType fromKey.
 */
package com.renvolin.xmlbinding.xsd;

import java.util.List;

public interface ContextKeyType {
    String getKey();

    void setKey(String key);

    List getValue();

    AnyType getFromKey();

    void setFromKey(AnyType anyType);
}
