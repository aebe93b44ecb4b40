/*
 * If/else-if/else chain: one if block, else-if entries in a raw List, and an EntityRuleType as the
 * else.
 */
package com.renvolin.xmlbinding.xsd;

import java.util.List;

public interface ConditionalType {
    List getElseIf();

    EntityRuleType getElse();

    void setElse(EntityRuleType entityRuleType);

    ConditionalBlockType getIf();

    void setIf(ConditionalBlockType conditionalBlockType);
}
