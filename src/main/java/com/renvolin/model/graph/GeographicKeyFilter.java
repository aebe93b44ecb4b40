package com.renvolin.model.graph;

import com.renvolin.model.meta.Repository;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Used to deal with geographic keys that don't take part in graph processing.
 * In a large system sometimes there can be information that is duplicated.
 * For graph processing we only want to keep one of the keys for merging
 * purposes.
 * 
 *
 */
public class GeographicKeyFilter
{
    private static final String LOG_TAG = "GeographicKeyFilter";
    
    private static Set geographicKeys = new HashSet();
    private static String INHERIT = "#Inherit#";

    /**
     * Geographic keys are the identity keys of this type minus its contribution keys; they are
     * fixed at class load time.
     */
    static
    {
        Repository repo = Repository.getInstance();
        String deploymentDescriptionType = "J2EE.DeploymentDescription";
        geographicKeys.addAll(repo.getEntityIdentityKeys(deploymentDescriptionType));
        geographicKeys.removeAll(repo.getEntityContributionKeys(deploymentDescriptionType));
    }
    
    private Map _seenGeographiclKeys = new HashMap();
    
    public GeographicKeyFilter()
    {
    }
    
    /**
     * Strip out any non interesting keys and just set their value to be INHERIT
     * 
     * @param entityMap
     * @return a copy of the map with geographic keys set to INHERIT
     */
    public Map filterNonModelKeys(Map entityMap)
    {
        Map m = new HashMap();
        for(Iterator it = entityMap.entrySet().iterator(); it.hasNext(); )
        {
            Map.Entry entry = (Map.Entry)it.next();
            // Non-geographic keys are copied through unchanged.
            if(!geographicKeys.contains(entry.getKey()))
            {
                m.put(entry.getKey(),entry.getValue());
            }
            else
            {
                // Even though this is a geographic key store is so we can rebuild the map later
                if(_seenGeographiclKeys.containsKey(entry.getKey()))
                {
                    // Check that the values are equal otherwise this key has a use for graph building
                    String existingValue = (String)_seenGeographiclKeys.get(entry.getKey()); 
                    if(!existingValue.equals(entry.getValue()))
                    {
                        // Current entity has a different value for this key; it is ignored.
                    }
                }
                else
                {
                    _seenGeographiclKeys.put(entry.getKey(), entry.getValue());
                }
                // Every geographic key is masked, so entities that differ only in these keys
                // become equal maps.
                m.put(entry.getKey(), INHERIT);
            }
        }
        return(m);
    }
    
    public void setGeographicKeys(Map geographicKeys)
    {
        // Merges in values from the given map and overwrites any seen values for the same keys.
        _seenGeographiclKeys.putAll(geographicKeys);
    }
    
    /**
     * Reconstruct a map that is missing geographic keys with the ones
     * that were seen previously.
     * 
     * @param entityMap
     * @return a copy of the map with INHERIT values replaced by the seen geographic values
     */
    public Map reconstructWithGeographicKeys(Map entityMap)
    {
        Map m = new HashMap();
        for(Iterator it = entityMap.entrySet().iterator(); it.hasNext(); )
        {
            Map.Entry entry = (Map.Entry)it.next();
            // Values must be non-null, or this throws NullPointerException.
            if(entry.getValue().equals(INHERIT))
            {
                if(_seenGeographiclKeys.containsKey(entry.getKey()))
                {
                    String existingValue = (String)_seenGeographiclKeys.get(entry.getKey()); 
                    m.put(entry.getKey(), existingValue);
                }
                else
                {
                    // Thrown when the map has INHERIT for a key this filter never saw.
                    throw new IllegalArgumentException("Missing geographic key " + entry.getKey() + " in " + _seenGeographiclKeys);
                }
            }
            else
            {
                m.put(entry.getKey(), entry.getValue());
            }
        }
        return(m);
    }
}
