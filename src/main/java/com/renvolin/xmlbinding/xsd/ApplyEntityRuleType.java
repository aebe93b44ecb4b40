/*
 * Carries only a name string for applying an entity rule.
 */
package com.renvolin.xmlbinding.xsd;

public interface ApplyEntityRuleType {
    String getName();

    void setName(String name);
}
