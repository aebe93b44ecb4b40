/*
 * Holds one mixed raw List of entity rules and edge rules, whose types are declared below as
 * nested interfaces. Its verbose setting is stored as a String, unlike the boolean flags used
 * elsewhere.
 */
package com.renvolin.xmlbinding.xsd;

import java.util.List;

public abstract interface RulesType
{
  public abstract List getEntityRuleOrEdgeRule();
  
  public abstract String getVerbose();
  
  public abstract void setVerbose(String verbose);
  
  public static abstract interface EntityRule
    extends EntityRuleType
  {}
  
  public static abstract interface EdgeRule
    extends EdgeRuleType
  {}
}
