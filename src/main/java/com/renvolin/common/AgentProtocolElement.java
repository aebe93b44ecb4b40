package com.renvolin.common;

import java.io.Serializable;

/*
 * The super-interface of objects used in Agent <--> GUI protocol
 */
public interface AgentProtocolElement extends Serializable
{
   /**
    * Implementations are sent between agent and GUI, so fields must stay serializable.
    */
   String getName();

   int getType();

   void setTimeStamp(long timeStamp);

   long getTimeStamp();

   void setMoreData(boolean hasMore);

   boolean isMoreData();
}
