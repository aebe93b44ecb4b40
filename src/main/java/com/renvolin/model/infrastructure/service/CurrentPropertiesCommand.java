/*
 * Builds a table of current property values keyed by entity. For each requested property type, it
 * finds the entity type that contains it, walks every entity of that type in the model's entity
 * graph, and keeps those that match the query context. The key is a list of ID values when context
 * keys are given, otherwise one ID property or the display name. Entities that map to an equal key
 * share one descriptor, so values for several property types merge into one row per key.
 */
package com.renvolin.model.infrastructure.service;

import com.renvolin.admin.QueryRequestResponse;
import com.renvolin.model.ManagedEntityWrapper;
import com.renvolin.model.infrastructure.InfrastructureModel;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.model.meta.MetaClass;
import com.renvolin.model.meta.PropertyDescriptor;
import com.renvolin.service.ValueObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Returns the current properties for the specified entities.
 */
public class CurrentPropertiesCommand extends ServiceCommand {
    public static ServiceCommand COMMAND = new CurrentPropertiesCommand();

    protected CurrentPropertiesCommand() {
        super("ManagedEntities.Properties");
    }

    public void executeCommand(InfrastructureModel model,
                               ValueObject argList,
                               QueryRequestResponse queryReqResp) {

        Map queryContext = queryReqResp.getQueryContext();

        // keys are either all Strings or all Lists of ID values of equal length
        Map resultMap = new TreeMap(new Comparator() {
            // Counts as equal only to this same comparator instance.
            public boolean equals(Object o) {
                return o == this;
            }

            // String keys sort in plain String order. List keys are compared element by element:
            // null sorts first and two nulls count as equal. For example, [a, null] sorts before
            // [a, b] because the second pair returns -1. Lists must be of equal length, since the
            // loop is bounded only by the first list.
            public int compare(Object o1, Object o2) {
                if(o1 instanceof String) {
                    return ((String)o1).compareTo((String)o2);
                }
                List l1 = (List)o1;
                List l2 = (List)o2;
                
                for(int i=0;i<l1.size();i++) {
                    String s1 = (String)l1.get(i);
                    String s2 = (String)l2.get(i);
                    if(s1 != null || s2 != null) {
                        if(s1 == null) {
                            return -1;
                        } else if(s2 == null) {
                            return 1;
                        }
                        int result = s1.compareTo(s2);
                        if(result != 0) {
                            return result;
                        }
                    }
                }
                return 0;
            }

        });
        model.dumpQueryContext(queryContext);


        String[] keys = queryReqResp.getContextKeys();
        String key = queryReqResp.getContextKey();

        Iterator iterI = queryReqResp.getPropertyTypes().iterator();
        while(iterI.hasNext()) {
            MetaClass mc = (MetaClass)iterI.next();

            // Every metaclass needs a containing entity, otherwise the
            // metadata is broken!
            if(mc.getContainingEntity() == null) {
                // Thrown before any result is set, so one metaclass without a containing entity
                // fails the whole query.
                throw new IllegalStateException("MetaClass: " + mc.getName()+" has no containing entity! Make sure the modelschema is correct.");
            }

            String containingEntity = mc.getContainingEntity().getName();
            // The scan of one type's entities runs while holding the graph's lock, which keeps
            // other code that locks the graph from changing it during iteration.
            synchronized(model.getManagedEntityGraph()) {
                Map typeMap = null;
                typeMap = model.getManagedEntityGraph().getManagedEntitiesMapByType(containingEntity);

                // A containing type with no entities in the graph adds nothing.
                if (typeMap != null) {
                    Iterator iterJ = typeMap.values().iterator();
                    while (iterJ.hasNext()) {


                        ManagedEntityWrapper mew = (ManagedEntityWrapper)iterJ.next();

                        ManagedEntity me = mew.getManagedEntity();
                        if(model.matchQuery(me, queryContext)) {
                            Object result = mew.getProperty(me, mc.getName());
                            Object resultKey = null;
                            // With context keys, the key is a list of ID values in the same order
                            // as those keys; an ID the entity lacks stays null in the list and
                            // sorts first.
                            if(keys != null) {
                                List list = new ArrayList();
                                for(int i=0;i<keys.length;i++) {
                                    list.add(me.getIDProperty(keys[i]));
                                }
                                resultKey = list;
                            } else {
                                if(key == null) {
                                    // if no key was specified, we go for displayName
                                    resultKey = me.getDisplayName();
                                }  else {
                                    resultKey = me.getIDProperty(key);
                                    if (resultKey == null) {
                                        // the entity has no such ID property, fall back to displayName
                                        resultKey = me.getDisplayName();
                                    }
                                }
                            }
                            // The first matching entity for a key creates its descriptor. Later
                            // entities with an equal key, as judged by the comparator above, reuse
                            // it, so their values land in the same descriptor.
                            PropertyDescriptor propDesc = (PropertyDescriptor)resultMap.get(resultKey);
                            if(propDesc == null) {
                                propDesc = new PropertyDescriptor(me);
                                resultMap.put(resultKey, propDesc);
                            }
                            propDesc.put(mc, result);
                        }
                    }
                }
            }
        }
        // The TreeMap returns the rows in key order.
        queryReqResp.setResultMap(resultMap);
    }
}
