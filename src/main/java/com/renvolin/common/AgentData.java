/*
 * Base for typed, numbered data objects. The constructor rejects a type outside 1..AD_EVENT_DATA
 * and takes the next number from a counter shared by every subclass. The timestamp and more-data
 * flag can still be changed after construction.
 */
package com.renvolin.common;

/*
 * Superclass for Agent-to-GUI data transfer objects
 */
public abstract class AgentData implements AgentProtocolElement
{
   @SuppressWarnings ("unused")
   private static final String LOG_TAG = "AgentData";

   public static final int AD_NULL                = 1;
   public static final int AD_METRIC_DATA         = 2;
   public static final int AD_PROBEPOINT_REQUEST  = 3;
   public static final int AD_EVENT_DATA          = 4;

   /**
    * Upper bound for the type check, so any type constant added above AD_EVENT_DATA must also
    * raise this bound or its constructor call throws.
    */
   private static final int   AD_MAX_VALUE             = AD_EVENT_DATA;

   protected static long _masterSeqNum;

   private final int _type;

   private final long _seqNum;

   private long _timeStamp;

   private boolean _moreData;

   protected AgentData(int type) {
      if ((type <= 0) || (type > AD_MAX_VALUE)) {
         throw new IllegalArgumentException("Bad type: " + type);
      }

      _type = type;
      // The pre-increment gives the first object created sequence number 1, the next 2, and so on
      // across all subclasses.
      _seqNum = ++_masterSeqNum;
   }

   public abstract String getName();

   public int getType() {
      return _type;
   }

   public long getSeqNum() {
      return _seqNum;
   }

   public void setTimeStamp(long timeStamp) {
      _timeStamp = timeStamp;
   }

   public long getTimeStamp() {
      return _timeStamp;
   }

   public void setMoreData(boolean hasMore) {
      _moreData = hasMore;
   }

   public boolean isMoreData() {
      return _moreData;
   }

   @Override
   public String toString() {
      return getName() + " " + _seqNum;
   }
}
