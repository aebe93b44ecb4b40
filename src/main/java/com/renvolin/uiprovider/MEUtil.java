package com.renvolin.uiprovider;

import com.renvolin.admin.QueryRequestResponse;
import com.renvolin.configuration.ConfigurationManager;
import com.renvolin.configuration.EntitySelection;
import com.renvolin.model.MMController;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.model.meta.Repository;
import com.renvolin.service.ArgumentList;
import com.renvolin.service.ServiceData;
import com.renvolin.service.ServiceExecutionException;
import com.renvolin.slo.SLOUtil;
import com.renvolin.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 *  MEUtil is a utility class which makes working with MEs easier
 *
 */
public class MEUtil {
    private static final String LOG_TAG = "MEUtil";
    public static final String LABEL = "label";
    /**
     * The separator and escape characters must stay the same in escape and
     * delimiterSeparatedFields, or composite keys cannot be parsed back.
     */
    public static final char PROPERTY_SEPARATOR = '#';
    public static final char PROPERTY_ESCAPE = '\\';

    /**
     *  Returns a composite key which uniquely identifies the ME. The composite
     *  key is concatenation of the contribution keys of the ME.
     *
     *  @return a composite key which uniquely identifies the ME.
     */
    public static String getCompositeKey (ManagedEntity me) {
        String entityType = getEntityType(me);
        Set keys = Repository.getInstance().getEntityContributionKeys(entityType);
        // Entity types without contribution keys get a key with just the display name, with no
        // label part and no escaping.
        if (keys == null || keys.isEmpty()) {
            return "displayNameID" + "=" + me.getDisplayName();
        }

        StringBuffer buf = new StringBuffer();
        Iterator iter = keys.iterator();
        while (iter.hasNext()) {
            String key = (String)iter.next();
            String value = me.getIDProperty(key);
            // Keys with no value on this ME are left out, so two MEs of one type can give keys
            // with different fields.
            if (value != null) {
                buf.append(key);
                buf.append("=");
                buf.append(escape(value, PROPERTY_SEPARATOR, PROPERTY_ESCAPE));
                buf.append(PROPERTY_SEPARATOR);
            }
        }
        // The label always comes last with no separator after it; getCompositeKeyContext removes
        // it again.
        buf.append(LABEL
                + "=" + escape(getDisplayLabel(me), PROPERTY_SEPARATOR, PROPERTY_ESCAPE));

        return buf.toString();
    }

    /**
     *  Returns a label that can be displayed in UI for the
     *  given me.
     *  @param me for which the label should be generated
     *  @return a label that can be displayed in UI for the
     *          given me.
     */
    public static String getDisplayLabel (ManagedEntity me) {
        List keys = Repository.getInstance().getDisplayKeys(getEntityType(me));
        // A null key list falls back to the display name; an empty list gives an empty label.
        if (keys == null) {
            return me.getDisplayName();
        }
        int i = 0;
        StringBuffer buf = new StringBuffer();
        Iterator iter = keys.iterator();
        while (iter.hasNext()) {
            if (i > 0) {
                buf.append(", ");
            }
            // A missing property is appended as the text "null".
            buf.append(me.getIDProperty((String)iter.next()));
            i ++;
        }
        return buf.toString();
    }

    /**
     *  Returns entity type of the ME.
     *
     *  @return entity type of the ME.
     */
    public static String getEntityType(ManagedEntity me) {
        return me.getIDProperty("entityTypeID");
    }
    
    /**
     *  This function is used to parse the composite key typically used to identify
     *  an entity. The composite key is generated using MEUtil.getCompositeKey(ManagedEntity)
     *
     *  @param     compositeKey The composite key
     *  @param     name         The key for which the value should be extracted from the composite key
     *  @return    The value of the given key in the composite key. Returns null if none is found.
     */
    public static String getValueFromCompositeKey (String compositeKey, String name) {
        Map map = compositeKeyToMap (compositeKey);
        return (String)map.get (name);
    }
    
    /** 
     *  Returns a map representing the composite key. The label key is not
     *  included.
     */
    public static Map getCompositeKeyContext(String compositeKey) {
        Map map = compositeKeyToMap (compositeKey);
        // remove the label
        map.remove(LABEL);
        return map;
    }

    /**
     * Each escChar or esc in s gets esc put before it, for example "a#b" becomes "a\#b";
     * delimiterSeparatedFields undoes this.
     */
    public static String escape(String s, char escChar, char esc) {
        if (s==null) return null;

        StringBuffer buf = new StringBuffer();
        for(int i=0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == escChar || c == esc) {
                buf.append(esc);
            }
            buf.append(c);
        }
        return buf.toString();
    }

    private static Map compositeKeyToMap(String compositeKey) {
        Map map = new HashMap();

        List props = delimiterSeparatedFields(
                compositeKey, PROPERTY_SEPARATOR, PROPERTY_ESCAPE);
        for(int k=0; k <props.size(); k++) {
            String prop = (String)props.get(k);
            int mark = prop.indexOf("=");
            // Fields with no "=" or with an empty key are dropped; a later duplicate key replaces
            // an earlier one.
            if (mark <= 0) continue;
            String key = prop.substring(0, mark);
            String value = prop.substring(mark+1);
            map.put(key, value);
        }

        return map;
    }
    private static List delimiterSeparatedFields(String s, char delim, char esc) {
        List list = new ArrayList();
        if (s == null || s.length() == 0) return list;

        StringBuffer buf = new StringBuffer();
        boolean isEsc = false;
        for(int i=0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == esc) {
                if (isEsc) {
                    buf.append(c);
                    isEsc = false;
                }
                else if (i < s.length() - 1) {
                    char cc = s.charAt(i+1);
                    if (cc == esc || cc == delim) {
                        isEsc = true;
                    }
                    else {
                        buf.append(c);
                        isEsc = false;
                    }
                }
            }
            else if (c == delim) {
                if (isEsc) {
                    // escaped delimiter is kept as text
                    buf.append(c);
                    isEsc = false;
                }
                else {
                    list.add(buf.toString());
                    buf = new StringBuffer();
                }
            }
            else {
                buf.append(c);
            }
        }

        // A trailing empty field is not added, so a key ending in the separator gives no empty
        // last entry.
        if (buf.length() > 0) {
            list.add(buf.toString());
        }

        return list;
    }

    /**
     *  Returns the context contained in the composite key values 
     *  of the selection.
     */
    public static Map getCompositeKeyContext(EntitySelection es) {
        Map context = new HashMap();
        Map filterMap = es.getFilterMap();
        // Each filter value may be a collection of composite keys or a single key; all their
        // contexts are merged into one map by SLOUtil.mergeMaps.
        Iterator iter = filterMap.values().iterator(); // filter values
        Object filter = null;
        while (iter.hasNext()) {
            filter = iter.next(); // either a collection or String value
            if (filter instanceof Collection) {
                Iterator iter2 = ((Collection) filter).iterator();
                while (iter2.hasNext()) {
                    String compositeKey = (String) iter2.next();
                    Map map = getCompositeKeyContext(compositeKey);
                    SLOUtil.mergeMaps(context, map);
                }
            }
            else {
                SLOUtil.mergeMaps(context, 
                        getCompositeKeyContext(filter.toString()));
            }
        }
        return context;
    }

    /**
     *  Returns true if the context contained in the composite key values
     *  of the selection contains topology keys.
     *  
     *  This is an approximate method, it returns true if even one of the
     *  composite keys contains a topology key.
     */
    public static boolean hasTopologyKeys(EntitySelection es) {
        // Only these four keys count as topology keys; the ManagedEntity overload keeps the same
        // list.
        String[] topologyKeys = new String[] {
            "containerID",
            "containerTypeID",
            "clusterID",
            "nodeID"
        };
        Map map =  getCompositeKeyContext(es);
        for(int i=0; i < topologyKeys.length; i++) {
            if (map.containsKey(topologyKeys[i])) {
                return true;
            }
        }
        return false;
    }
    
    /**
     *  Returns true if the property map of the ME contains topology keys.
     */
    public static boolean hasTopologyKeys(ManagedEntity me) {
        String[] topologyKeys = new String[] {
            "containerID",
            "containerTypeID",
            "clusterID",
            "nodeID"
        };
        Map map =  me.getPropertyMap();
        for(int i=0; i < topologyKeys.length; i++) {
            if (map.containsKey(topologyKeys[i])) {
                return true;
            }
        }
        return false;
    }
    
    /** 
     *  Executes a query for the given context and returns the results.
     *  @param  context Context for the query
     *  @return Composite key list for the result
     */
    public static List executeEntityQuery(Map context) {
        List list = new ArrayList();
        
        String entityType = (String)context.get("entityTypeID");
        List abstractTypes = new ArrayList();
        abstractTypes.add(entityType);
        // remove unrelated keys from the context
        Set entityKeys = Repository.getInstance().getEntityIdentityKeys(entityType);
        Map newContext = new HashMap();
        Iterator iter = context.entrySet().iterator();
        while(iter.hasNext()){
            Map.Entry entry = (Map.Entry)iter.next();
            String key = (String)entry.getKey();
            // Only the entity's identity keys and repository meta keys are passed on to the query.
            if (!entityKeys.contains(key) && 
                    !Repository.getInstance().isMetaKey(key)) {
                continue;
            }
            newContext.put(entry.getKey(), entry.getValue());
        }

        try {
            ServiceData serviceData = new ServiceData("Model");
            ArgumentList argList = new ArgumentList();
            argList.setProperty("Command", 
                    "ManagedEntities.Current.Properties");
            argList.setProperty("Model", "InfrastructureModel");
            argList.setProperty("InfrastructureID", 
                    ConfigurationManager.getInstance().getDefaultInfrastructureName());
            serviceData.setArgumentList(argList);

            QueryRequestResponse queryReqResp = new QueryRequestResponse();
            queryReqResp.setAbstractTypes(abstractTypes);
            queryReqResp.setQueryContext(newContext);

            serviceData.addInputData(queryReqResp);

            try {
                MMController.getInstance().getClientServiceRef().execute(serviceData);
            }
            catch(Exception ex) {
                Log.recordException(ex, LOG_TAG);
                // The exception is logged here and rethrown, so the outer handlers log it a second
                // time.
                throw ex;
            }
            Map result = queryReqResp.getResultMap();
            if (result != null) {
                // Only the keys of the result map are returned; failures are logged and give an
                // empty or partial list, never an exception.
                list.addAll(result.keySet());
            }
        }
        catch(ServiceExecutionException be) {
            Log.recordException(be, LOG_TAG);
        }
        catch(Exception e) {
            Log.recordException(e, LOG_TAG);
        }

        return list;
    }
}
