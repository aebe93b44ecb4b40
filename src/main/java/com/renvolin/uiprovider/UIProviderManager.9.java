package com.renvolin.uiprovider;

import com.renvolin.acl.AccessControlManager;
import com.renvolin.acl.RenvolinSessionManager;
import com.renvolin.acl.Session;
import com.renvolin.admin.DashboardViewDef;
import com.renvolin.admin.Operation;
import com.renvolin.admin.QueryRequestResponse;
import com.renvolin.configuration.ConfigurationManager;
import com.renvolin.model.MMController;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.service.ArgumentList;
import com.renvolin.service.ServiceData;
import com.renvolin.service.ServiceExecutionException;
import com.renvolin.uiprovider.metadata.UIMetaDataManager;
import com.renvolin.uiprovider.metadata.XmlBeansUtil;
import com.renvolin.util.Log;
import com.renvolin.vc.v1.MapEntryType;
import com.renvolin.vc.v1.MapType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.xmlbeans.XmlObject;

public class UIProviderManager
{

    // Copies string values and nested maps into the XML map type; other value types are skipped
    private void toMapType(Map map, MapType mapType)
    {
        // A null map adds nothing to mapType.
        if (map != null)
        {
            Iterator iter = map.entrySet().iterator();
            while (iter.hasNext())
            {
                Map.Entry entry = (Map.Entry)iter.next();
                // An entry is added before the value is inspected, so unsupported values still
                // leave a key-only entry.
                MapEntryType entryType = mapType.addNewEntry();
                // Keys must be Strings; a non-String key fails the cast.
                entryType.setKey((String)entry.getKey());
                Object value = entry.getValue();
                if (value instanceof String)
                {
                    entryType.setValue((String)entry.getValue());
                }
                else if (value instanceof Map)
                {
                    // Nested maps recurse, so the XML mirrors the map's depth.
                    MapType mapType2 = entryType.addNewMapValue();
                    toMapType((Map)value, mapType2);
                }
            }
        }
    }

    /**
     * Resolves every operation in order without any permission filtering.
     */
    private List resolveOperationList(List operationList)
    {
        List list = new ArrayList();
        Iterator iter = operationList.iterator();
        while (iter.hasNext())
        {
            Operation operation = (Operation)iter.next();
            operation = resolveOperation(operation);
            list.add(operation);
        }
        return list;
    }

    public List createOperationList(List operationList)
    {
        // With no context, required-entity queries see an empty map.
        return createOperationList(operationList, Collections.EMPTY_MAP);
    }

    /**
     * Filters operations for the current session's user, keeping input order; returned operations
     * are the resolved ones, not the originals.
     */
    public List createOperationList(List operationList, Map context)
    {
        // A null input yields null rather than an empty list; callers must handle both.
        if (operationList == null)
            return null;
        Session session = RenvolinSessionManager.getCurrentSession();
        List list = new ArrayList();
        Iterator iter = operationList.iterator();
        while (iter.hasNext())
        {
            Operation operation = (Operation)iter.next();
            // Resolve first because roles are looked up by the resolved operation's name.
            operation = resolveOperation(operation);
            Set roles = getUIMetaData().getOperationRoles(operation.getName());
            // Roles are checked before any required-entity query runs, so queries execute only for
            // operations the user may see.
            if (AccessControlManager.hasPermission(session.getUser(), roles))
            {
                //operations with required context object queries must be excluded if not satisfied
                if (operation.getRequiredEntityQuery() != null)
                {
                    String queryName = operation.getRequiredEntityQuery();
                    // The query is built from the caller's context map, so the same operation can
                    // pass for one context and be excluded for another.
                    Query query = getUIMetaData().createQueryInstance(queryName, null, context);
                    if (query == null)
                    {
                        Log.err.msg("UIProviderManager", "Unable to create required entity query: " + queryName);
                        // An operation whose required query cannot be created is dropped from the
                        // list, not shown unchecked.
                        continue;
                    }
                    // Only operations whose required-entity query returns a non-empty value map
                    // are kept, so the operation shows only when its context entity exists.
                    QueryResult result = ((GenericQuery)query).executeContextEntityQuery(null);
                    Map resultMap = result.getValueMap();
                    if (resultMap != null && resultMap.size() > 0)
                        list.add(operation);
                }
                else
                    list.add(operation);
            }
        }
        return list;
    }
    /**
     * Asks the Model service for the parents of the entity in the default infrastructure; the
     * entity itself travels as the request's result.
     */
    public List getAllParents(ManagedEntity managedEntity)
    {
        try
        {
            ServiceData serviceData = new ServiceData("Model");
            ArgumentList argList = new ArgumentList();
            argList.setProperty("Command", "ManagedEntities.Parents");
            argList.setProperty("Model", "InfrastructureModel");
            argList.setProperty("InfrastructureID", ConfigurationManager.getInstance().getDefaultInfrastructureName());

            serviceData.setArgumentList(argList);
            QueryRequestResponse queryReqResp = new QueryRequestResponse();
            queryReqResp.setResult(managedEntity);
            serviceData.addInputData(queryReqResp);
            try
            {
                MMController.getInstance().getClientServiceRef().execute(serviceData);
            }
            catch (Exception ex)
            {
                Log.err.msg("UIProviderManager", "ManagedEntity: " + managedEntity.getPropertyMap());
                Log.recordException(ex, "UIProviderManager");
            }
            // If execute throws, the error is logged and whatever result list the request holds is
            // still returned.
            return queryReqResp.getResultList();
        }
        catch (ServiceExecutionException be)
        {
            Log.recordException(be, "UIProviderManager");
            // Service failures are rethrown unchecked, so callers need no throws clause.
            throw new RuntimeException(be);
        }
    }

    /**
     * Same request shape as getAllParents, but asks for direct children only.
     */
    public List getDirectChildren(ManagedEntity managedEntity)
    {
        try
        {
            ServiceData serviceData = new ServiceData("Model");
            ArgumentList argList = new ArgumentList();
            argList.setProperty("Command", "ManagedEntities.Children");
            argList.setProperty("Model", "InfrastructureModel");
            argList.setProperty("InfrastructureID", ConfigurationManager.getInstance().getDefaultInfrastructureName());

            serviceData.setArgumentList(argList);
            QueryRequestResponse queryReqResp = new QueryRequestResponse();
            queryReqResp.setResult(managedEntity);
            serviceData.addInputData(queryReqResp);
            try
            {
                MMController.getInstance().getClientServiceRef().execute(serviceData);
            }
            catch (Exception ex)
            {
                Log.err.msg("UIProviderManager", "ManagedEntity: " + managedEntity.getPropertyMap());
                Log.recordException(ex, "UIProviderManager");
            }
            return queryReqResp.getResultList();
        }
        catch (ServiceExecutionException be)
        {
            Log.recordException(be, "UIProviderManager");
            throw new RuntimeException(be);
        }
    }

    /**
     * Matches entities of a single abstract type against display names given in filterMap.
     */
    public List queryEntitiesByDisplayNames(String entityType, Map filterMap)
    {
        try
        {
            ServiceData serviceData = new ServiceData("Model");
            ArgumentList argList = new ArgumentList();
            argList.setProperty("Command", "ManagedEntities.By.DisplayName");
            argList.setProperty("Model", "InfrastructureModel");
            argList.setProperty("InfrastructureID", ConfigurationManager.getInstance().getDefaultInfrastructureName());

            serviceData.setArgumentList(argList);
            List abstractTypes = new ArrayList();
            abstractTypes.add(entityType);
            QueryRequestResponse queryReqResp = new QueryRequestResponse();
            queryReqResp.setAbstractTypes(abstractTypes);
            queryReqResp.setQueryContext(filterMap);
            serviceData.addInputData(queryReqResp);
            try
            {
                MMController.getInstance().getClientServiceRef().execute(serviceData);
            }
            catch (Exception ex)
            {
                Log.recordException(ex, "UIProviderManager");
            }
            // Only the keys of the result map are returned, in the map's iteration order.
            return new ArrayList(queryReqResp.getResultMap().keySet());
        }
        catch (ServiceExecutionException be)
        {
            Log.recordException(be, "UIProviderManager");
            throw new RuntimeException(be);
        }
    }

    /**
     * Same as the display-name lookup but matches on composite keys.
     */
    public List queryEntitiesByCompositeKeys(String entityType, Map filterMap)
    {
        try
        {
            ServiceData serviceData = new ServiceData("Model");
            ArgumentList argList = new ArgumentList();
            argList.setProperty("Command", "ManagedEntities.By.CompositeKey");
            argList.setProperty("Model", "InfrastructureModel");
            argList.setProperty("InfrastructureID", ConfigurationManager.getInstance().getDefaultInfrastructureName());

            serviceData.setArgumentList(argList);
            List abstractTypes = new ArrayList();
            abstractTypes.add(entityType);
            QueryRequestResponse queryReqResp = new QueryRequestResponse();
            queryReqResp.setAbstractTypes(abstractTypes);
            queryReqResp.setQueryContext(filterMap);
            serviceData.addInputData(queryReqResp);
            try
            {
                MMController.getInstance().getClientServiceRef().execute(serviceData);
            }
            catch (Exception ex)
            {
                Log.recordException(ex, "UIProviderManager");
            }
            return new ArrayList(queryReqResp.getResultMap().keySet());
        }
        catch (ServiceExecutionException be)
        {
            Log.recordException(be, "UIProviderManager");
            throw new RuntimeException(be);
        }
    }

    public List getEntityPath(ManagedEntity managedEntity)
    {
        List parents = getAllParents(managedEntity);
        List path = new ArrayList();
        // The path starts with the entity's own type ID, followed by each parent's type ID in the
        // order getAllParents returns, e.g. [host, cluster, site].
        path.add(managedEntity.getIDProperty("entityTypeID"));
        Iterator iter = parents.iterator();
        while (iter.hasNext())
        {
            ManagedEntity me = (ManagedEntity)iter.next();
            path.add(me.getIDProperty("entityTypeID"));
        }
        return path;
    }

    public boolean hasContentView(String viewName)
    {
        return getUIMetaData().getContentViewDefByName(viewName) != null;
    }

    public boolean hasWindowView(String viewName)
    {
        return getUIMetaData().getWindowViewDefByName(viewName) != null;
    }

    private boolean hasPermission(Map roles)
    {
        // Read is the default permission checked.
        return hasPermission(roles, "read");
    }

    private boolean hasPermission(Map roles, String permission)
    {
        // A null roles map means the item has no restriction and everyone may access it.
        if (roles == null)
            return true;
        Session session = RenvolinSessionManager.getCurrentSession();
        // If no roles are stored for this permission, the result depends on how
        // AccessControlManager treats a null set.
        Set roleSet = (Set)roles.get(permission);
        return AccessControlManager.hasPermission(session.getUser(), roleSet);
    }

    /**
     * Lists the user's own views first ("0"), then views shared with read access ("1"); within
     * each, plain views come before tabbed ones.
     */
    public List getDashboardViewList()
    {
        List list = new ArrayList();
        Session session = RenvolinSessionManager.getCurrentSession();
        String userID = session.getUser().getUserid();
        UIMetaDataManager mgr = UIMetaDataManager.getInstance();
        XmlObject[] viewXml = mgr.getViewXml(userID);
        XmlObject[] tabbedViewXml = mgr.getTabbedViewXml(userID);
        if (viewXml != null)
        {
            for (int i = 0; i < viewXml.length; i++)
            {
                String name = XmlBeansUtil.getAttributeValue(viewXml[i], "name");
                list.add(new DashboardViewDef("0", "0", name));   //0 -->default
            }
        }
        if (tabbedViewXml != null)
        {
            for (int i = 0; i < tabbedViewXml.length; i++)
            {
                String name = XmlBeansUtil.getAttributeValue(tabbedViewXml[i], "name");
                list.add(new DashboardViewDef("0", "1", name));    //1 -->Tabed
            }
        }
        // Shared views are limited to those the user may read.
        viewXml = mgr.getSharedViewXml(userID, "read");
        tabbedViewXml = mgr.getSharedTabbedViewXml(userID, "read");
        if (viewXml != null)
        {
            for (int i = 0; i < viewXml.length; i++)
            {
                String name = XmlBeansUtil.getAttributeValue(viewXml[i], "name");
                list.add(new DashboardViewDef("1", "0", name));   //0 -->default
            }
        }
        if (tabbedViewXml != null)
        {
            for (int i = 0; i < tabbedViewXml.length; i++)
            {
                String name = XmlBeansUtil.getAttributeValue(tabbedViewXml[i], "name");
                list.add(new DashboardViewDef("1", "1", name));   //1 -->Tabed
            }
        }
        return list;
    }

}
