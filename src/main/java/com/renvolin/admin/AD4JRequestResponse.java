package com.renvolin.admin;

import com.renvolin.service.BaseValueObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 *  Data structure for sending request to Renvolin and receiving
 *   AD4J URL's infrastructure information
 *
 *
 */
public class AD4JRequestResponse extends BaseValueObject implements Serializable
{
    // ------------------------------------------------------------------------
    //  Static fields
    // ------------------------------------------------------------------------

    private static final String TYPE_NAME = "InfrastructureConfig";

    // ------------------------------------------------------------------------
    //  Member fields
    // ------------------------------------------------------------------------
    private ViewContext _viewContext = new ViewContext();

    /**
     * The JVM ID is held both in this field and in the data map under "jvmID"; setJvmID keeps the
     * two in step.
     */
    private String _jvmID;
    private String _ad4jUrl;
    private String _queryName;

    /**
     * Raw map sent with the request. After setDataMap replaces it, the setters write into the new
     * map, and entries put directly into it are not copied back to the fields.
     */
    private Map dataMap = new HashMap();
    private static String JVM_ID = "jvmID";
    private static String AD4J_URL = "ad4jUrlID";
    // ------------------------------------------------------------------------
    //  Methods
    // ------------------------------------------------------------------------

        /**
         *  Constructor
         *
         */
    public AD4JRequestResponse()
    {
        super(TYPE_NAME);

    }

    /**
     *  Set the associated view context for this Message
     *
     *  @param viewContext   View context to associatein with this message.
     */
    public void setViewContext(ViewContext viewContext)
    {
        _viewContext = viewContext;
    }

    /**
     *  Get the associated view context in this Message.
     *
     *  @return View context.
     */
    public ViewContext getViewContext()
    {
        return _viewContext;
    }

    public String getJvmID()
    {
        return _jvmID;
    }

    /**
     * Writes the field and the "jvmID" map entry together, so getJvmID and the data map agree
     * after this call.
     */
    public void setJvmID(String jvmName)
    {
        _jvmID = jvmName;
        dataMap.put(JVM_ID,jvmName);
    }

    public String getAd4jUrl()
    {
        return _ad4jUrl;
    }

    /**
     * Writes the field and the "ad4jUrlID" map entry together. A null URL is stored as a null
     * value in the map.
     */
    public void setAd4jUrl(String ad4jUrl)
    {
        _ad4jUrl = ad4jUrl;
        dataMap.put(AD4J_URL,ad4jUrl);
    }

    public Map getDataMap()
    {
        return dataMap;
    }

    /**
     * Replaces the whole map. The fields keep their old values, so getJvmID and getAd4jUrl can
     * differ from the new map's entries.
     */
    public void setDataMap(Map dataMap)
    {
        this.dataMap = dataMap;
    }

    public String getQueryName()
    {
        return _queryName;
    }

    public void setQueryName(String queryName)
    {
        _queryName = queryName;
    }
}
