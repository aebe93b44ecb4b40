/*
 * One conditional branch: an entity condition and a result condition, paired with an
 * EntityRuleType action.
 */
package com.renvolin.xmlbinding.xsd;

public interface ConditionalBlockType {
    EntityRuleType getAction();

    void setAction(EntityRuleType entityRuleType);

    EntityConditionType getEntityCondition();

    void setEntityCondition(EntityConditionType entityConditionType);

    ResultConditionType getResultCondition();

    void setResultCondition(ResultConditionType resultConditionType);
}
