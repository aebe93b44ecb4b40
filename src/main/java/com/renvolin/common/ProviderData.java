/*
 * Base for messages from provider to agent. Each subclass passes one of the PD_ type codes to the
 * constructor, which fixes it for the object's life. Timestamp and the more-data flag are plain
 * settable fields.
 */
package com.renvolin.common;

/**
 * Data returned from Provider to Agent.
 */

public abstract class ProviderData implements AgentProtocolElement {

    public static final int PD_NULL = 1;
    public static final int PD_AGENTSPEC = 2;
    public static final int PD_PROBEPOINT_REPLY = 3;
    public static final int PD_DEPLOY_CONFIG = 4;
    public static final int PD_PROBEPOINT_DELTA = 5;

    private static final int PD_MAX_VALUE = PD_PROBEPOINT_DELTA;

    private final int _type;
    private long _timeStamp;
    private boolean _moreData;

    protected ProviderData (int type) {

        // Valid codes run from 1 to PD_MAX_VALUE, so 0 or 6 throws. A new constant above 5 is
        // accepted only if PD_MAX_VALUE is raised to it.
        if (type <= 0 || type > PD_MAX_VALUE) {
            throw(new IllegalArgumentException("Bad type: "+type));
        }
        _type = type;
    }

    public abstract String getName ();

    public int getType () {
        return _type;
    }

    public void setTimeStamp(long timeStamp){
        _timeStamp = timeStamp;
    }

    public long getTimeStamp(){
        return(_timeStamp);
    }

    /**
     * Only used on ProviderData from Provider to Agent.
     */
    public void setMoreData(boolean isMore){
        _moreData = isMore;
    }

    public boolean isMoreData() {
        return(_moreData);
    }


}
