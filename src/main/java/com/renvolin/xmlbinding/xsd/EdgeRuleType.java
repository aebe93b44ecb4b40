/*
 * Named edge rule whose source and dest are each an EntityRuleType.
 */
package com.renvolin.xmlbinding.xsd;

public interface EdgeRuleType {
    EntityRuleType getDest();

    void setDest(EntityRuleType entityRuleType);

    EntityRuleType getSource();

    void setSource(EntityRuleType entityRuleType);

    String getName();

    void setName(String name);
}
