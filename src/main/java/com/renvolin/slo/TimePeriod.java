package com.renvolin.slo;

/**
 * A class whose objects implement a time period - used for different components of SLO configuration
 * - blackout, filter, ...
 * 
 */
public interface TimePeriod
{
   /**
    * Whether or not the time stamp is in this time period.
    * @param timeStamp
    * @return True if the time stamp is in this time period
    */
   boolean isInTimePeriod(long timeStamp);
}
