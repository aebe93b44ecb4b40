/*
 * Reads and updates an agent's properties, rules and config IDs, and queries its status, start
 * time, and its loaded, instrumented and reporting classes as counts and lists.
 */
package com.renvolin.common;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public interface AgentInfo
{
   Map getProperties();
   void setProperties(Map properties);
   
   List getRules();
   long setRules(List rules, String sender) throws IOException;
   long lastRuleUpdateMillis();
   
   void setConfigIDs(Map configIDs);
   Map getConfigIDs();

   ServiceStatus getStatus();
   
   int getLoadedClassCount();
   List getLoadedClasses();
   
   int getInstrumentedClassCount();
   List getInstrumentedClasses();
   
   int getReportingClassCount();
   List getReportingClasses();
   
   long getStartTimeMillis();
}
