/*
 * Files reported entities into nested lookup maps and later resolves a URL string to the entity
 * that serves it. Protocol entities record scheme, host and port down to a resource and container.
 * Servlet mappings, web services and EJB names are filed under those same resource and container
 * IDs, so a lookup walks the protocol map first to get the IDs and then searches the matching
 * index. getEntityForURL tries the name index, the HTTP servlet index, web services and proxy
 * services in turn, then may refine the hit through the containing model's entity graph. The maps
 * are only read at lookup time, so the order in which entities are registered does not matter.
 */
package com.renvolin.model.service;

import com.renvolin.model.ManagedEntityWrapper;
import com.renvolin.model.ModelManagedEntityEvent;
import com.renvolin.model.infrastructure.InfrastructureModel;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.util.Debug;
import com.renvolin.util.GenericURL;
import com.renvolin.util.Log;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * All four indexes are raw HashMaps that processEntityEvent fills and the find methods read. Every
 * level is cast on read, so each map level must hold the value type its comment gives.
 */
public class ServiceProviderModelManager extends ServiceModelManager
{
  private static final String LOG_TAG="ServiceProviderModelManager";
  
  /**
   * Scheme → host (lower case, loopback replaced by node ID) → port → resourceID → containerID →
   * map of infrastructureID, resourceID, nodeID and containerID. Every URL lookup starts here to
   * turn scheme, host and port into the resource and container IDs that key the other indexes.
   */
  private Map _hostBySchemeMap=new HashMap();
  /**
   * resourceID → containerID → contextRootID → servletMappingID (lower-cased) → servletID →
   * entity. It is filled by the three mapping-like entity types and searched by
   * findEntityByHTTPURL.
   */
  private Map _contextRootByResourceMap=new HashMap();
  /**
   * resourceID → containerID → key → EJB entity, where a key is "jndi:" plus a name or "class:"
   * plus a class ID. The prefix is part of the key, so the URL path must carry it too.
   */
  private Map _jndiEntityByResourceMap=new HashMap();
  /**
   * resourceID → containerID → service path → web service entity. A path containing '*' is stored
   * a second time in its reduced form.
   */
  private Map _webServiceByResourceMap=new HashMap();
  
  /**
   * Welcome files are tried in this order when the request path stops at the context root. Each
   * goes through findExtensionMatch, so "/index.jsp" only resolves if a mapping such as "*.jsp"
   * exists.
   */
  private static List welcomeList=new ArrayList();
  static {
    welcomeList.add("/index.jsp");
    welcomeList.add("/index.html");
    welcomeList.add("/index.htm");
    welcomeList.add("/default.html");
    welcomeList.add("/default.htm");
    welcomeList.add("/default.jsp");
  }

  public ServiceProviderModelManager(String name,String type,InfrastructureModel containingModel)
  {
    super(name,type,containingModel);
  }

  /**
   * Files one entity into the index for its abstract type name; any other type is ignored. Each
   * branch creates missing inner maps on the way down and then puts the entity. A repeat of the
   * same key path replaces the earlier value, and every inner map holds at least one entry once
   * created.
   */
  public void processEntityEvent(ModelManagedEntityEvent event,ManagedEntityWrapper subjectEntityWrapper)
  {    
    event.getEventName();
    ManagedEntity managedEntity=subjectEntityWrapper.getManagedEntity();
    String abstractType=managedEntity.getType().getName();
    // These IDs are read for every type but serve only as index keys. A null resourceID is a legal
    // HashMap key and is stored as such.
    String infrastructureID=managedEntity.getIDProperty("infrastructureID");
    String resourceID=managedEntity.getIDProperty("resourceID");
    String containerID=managedEntity.getIDProperty("containerID");
    // Server and web-app description entities are recognised but leave the indexes unchanged.
    if (abstractType.equals("J2EE.Server"))
    {
      // nothing to record
    }
    else if (abstractType.equals("J2EE.Protocol"))
    {
      String nodeID=managedEntity.getIDProperty("nodeID");
      String schemeID=managedEntity.getIDProperty("schemeID");
      String hostID=managedEntity.getIDProperty("hostID").toLowerCase();
      // Loopback host names are replaced by the lower-cased node ID so that a URL naming the real
      // node finds this protocol. For example, host "LocalHost" on node "AppNode1" is filed under
      // "appnode1"; with no node ID the host key becomes null.
      if (hostID.equals("localhost") || hostID.equals("127.0.0.1"))
      {
        hostID=(nodeID != null) ? nodeID.toLowerCase() : null;
      }
      String portID=managedEntity.getIDProperty("portID");
      Map hostMap=(Map)_hostBySchemeMap.get(schemeID);
      if (hostMap == null)
      {
        hostMap=new HashMap();
        _hostBySchemeMap.put(schemeID,hostMap);
      }
      Map portMap=(Map)hostMap.get(hostID);
      if (portMap == null)
      {
        portMap=new HashMap();
        hostMap.put(hostID,portMap);
      }
      Map resourceMap=(Map)portMap.get(portID);
      if (resourceMap == null)
      {
        resourceMap=new HashMap();
        portMap.put(portID,resourceMap);
      }
      Map containerMap=(Map)resourceMap.get(resourceID);
      if (containerMap == null)
      {
        containerMap=new HashMap();
        resourceMap.put(resourceID,containerMap);
      }
      // The leaf is a context map, not the entity. Lookups in this class only use the containerID
      // key above it to reach the other indexes.
      Map queryContext=new HashMap();
      queryContext.put("infrastructureID",infrastructureID);
      queryContext.put("resourceID",resourceID);
      queryContext.put("nodeID",nodeID);
      queryContext.put("containerID",containerID);
      containerMap.put(containerID,queryContext);
    }
    else if (abstractType.equals("J2EE.ModuleDescription.WebApp"))
    {
      // nothing to record
    }
    else if (abstractType.equals("J2EE.Jar.WebApp.ServletMapping")
            || abstractType.equals("BPEL.Process")
            || abstractType.equals("ESB.BusinessService")
      )
    {
      // servletID may be null and is still used as the innermost key, so only one such entity per
      // mapping can be held.
      String servletID=managedEntity.getIDProperty("servletID");
      String servletMappingID=managedEntity.getIDProperty("servletMappingID");
      // A mapping without servletMappingID cannot be keyed, so the entity is skipped after the
      // warning.
      if (servletMappingID == null)
      {
        Log.warn.msg(LOG_TAG,"Enity does not have servletMappingID: "+managedEntity.getPropertyMap());
        return;
      }
      // Lower-casing here matches the lower-cased request path used in lookups. Context root and
      // servlet IDs are stored as given and lower-cased at comparison time instead.
      servletMappingID=servletMappingID.toLowerCase();
      String contextRootID=managedEntity.getIDProperty("contextRootID");
      // Entities without a container are not indexed, because lookups reach this map only through
      // container IDs taken from protocol entries.
      if (containerID != null)
      {
        Map containerMap=(Map)_contextRootByResourceMap.get(resourceID);
        if (containerMap == null)
        {
          containerMap=new HashMap();
          _contextRootByResourceMap.put(resourceID,containerMap);
        }
        Map contextRootMap=(Map)containerMap.get(containerID);
        if (contextRootMap == null)
        {
          contextRootMap=new HashMap();
          containerMap.put(containerID,contextRootMap);
        }
        Map servletMappingMap=(Map)contextRootMap.get(contextRootID);
        if (servletMappingMap == null)
        {
          servletMappingMap=new HashMap();
          contextRootMap.put(contextRootID,servletMappingMap);
        }
        Map servletMap=(Map)servletMappingMap.get(servletMappingID);
        if (servletMap == null)
        {
          servletMap=new HashMap();
          servletMappingMap.put(servletMappingID,servletMap);
        }
        // Several servlets can share one mapping pattern and sit side by side under their
        // servletIDs. The prefix and path matchers take whichever one the map iterator yields
        // first.
        servletMap.put(servletID,managedEntity);
      }
    }
    else if (abstractType.equals("WebService.Service")
          || abstractType.equals("WebService.PortComponent")
            )
    {
      // The service path keeps its case, unlike servlet mappings, which is why lookups pass the
      // original-case path.
      String webServiceURLID=managedEntity.getIDProperty("serviceID");
      if (containerID != null)
      {
        Map containerMap=(Map)_webServiceByResourceMap.get(resourceID);
        if (containerMap == null)
        {
          containerMap=new HashMap();
          _webServiceByResourceMap.put(resourceID,containerMap);
        }
        Map wsMap=(Map)containerMap.get(containerID);
        if (wsMap == null)
        {
          wsMap=new HashMap();
          containerMap.put(containerID,wsMap);
        }
        wsMap.put(webServiceURLID,managedEntity);
        int starIndex=webServiceURLID.indexOf("*");
        if (starIndex!=-1)
        {
          int slashIndex=webServiceURLID.indexOf("/",starIndex);
          if (slashIndex!=-1)
          {
            String newUrl1=webServiceURLID.substring(0,starIndex)+webServiceURLID.substring(slashIndex);
            wsMap.put(newUrl1,managedEntity);
          }
        }
      }
    }
    
    else if (abstractType.equals("J2EE.Component.EJB.Entity.Instrumentable")
          || abstractType.equals("J2EE.Component.EJB.Session.Instrumentable")
            )
    {
      String jndiNameID=managedEntity.getIDProperty("jndiNameID");
      // EJBs without a name or a container are not indexed.
      if (containerID != null && jndiNameID!=null)
      {
        Map containerMap=(Map)_jndiEntityByResourceMap.get(resourceID);
        if (containerMap == null)
        {
          containerMap=new HashMap();
          _jndiEntityByResourceMap.put(resourceID,containerMap);
        }
        Map jndiMap=(Map)containerMap.get(containerID);
        if (jndiMap == null)
        {
          jndiMap=new HashMap();
          containerMap.put(containerID,jndiMap);
        }
        // Each EJB gets two name keys, its declared name and the one built by
        // createBEAClusterableJNDIName, so either form in a URL resolves to it.
        jndiMap.put("jndi:"+jndiNameID,managedEntity);
        jndiNameID=createBEAClusterableJNDIName(managedEntity);
        jndiMap.put("jndi:"+jndiNameID,managedEntity);
        String classID=managedEntity.getIDProperty("classID");
        String key="class:"+classID;
        // The class key keeps the first EJB registered for a class ID; later beans of the same
        // class do not replace it, unlike the name keys above.
        if (!jndiMap.containsKey(key))
        {
          jndiMap.put(key,managedEntity);
        }
      }
    }
  }
  /**
   * Concatenates applicationID, moduleID and componentID with no separator and appends "_EO". For
   * "app", "mod" and "Acct" the result is "appmodAcct_EO"; a missing ID appears as the text
   * "null".
   */
  private String createBEAClusterableJNDIName(ManagedEntity managedEntity)
  {
    String applicationID=managedEntity.getIDProperty("applicationID");
    String moduleID=managedEntity.getIDProperty("moduleID");
    String componentID=managedEntity.getIDProperty("componentID");
    return applicationID+moduleID+componentID+"_EO";
  }

  /**
   * Answers only the deployment description name, with this manager's name; any other property
   * name gives null.
   */
  public Object getProperty(String propertyName)
  {
    if (propertyName.equals("J2EE.DeploymentDescription.Name"))
    {
      return getName();
    }
    return null;
  }
  
  /**
   * Matches by prefix, not equality, over mappings with no leading or trailing '*'. For
   * servletPath "/report/view", both "/report" and "/report/view" qualify, and the latter wins
   * with length 12 over 7. Returns the first servlet under the winning mapping, or null.
   */
  private ManagedEntity findExactMatch(Map servletMappingMap,String servletPath)
  {
    ManagedEntity me=null;
    // Starting at -1 rather than 0 lets an empty mapping key, which prefixes every path, still be
    // chosen when nothing longer matches.
    int maxMatchLength=-1;
    // find exact match for servlet
    Iterator entryIterator=servletMappingMap.entrySet().iterator();
    while (entryIterator.hasNext())
    {
      Map.Entry entry=(Map.Entry)entryIterator.next();
      String servletMappingID=(String)entry.getKey();
      if (!servletMappingID.endsWith("*")
        && !servletMappingID.startsWith("*")
        && servletPath.startsWith(servletMappingID.toLowerCase()))
      {
        Map servletMap=(Map)entry.getValue();
        int newLength=servletMappingID.length();
        if (newLength > maxMatchLength)
        {
          // servletMap is never empty, because registration creates it together with its first
          // entry.
          me=(ManagedEntity)servletMap.values().iterator().next();
          maxMatchLength=newLength;
        }
      }
    }    
    return me;
  }
  
  /**
   * Handles extension mappings such as "*.jsp", whose suffix after '*' must end the path. Inside a
   * matching mapping, a servlet whose ID prefixes the path is returned at once; otherwise the last
   * servlet seen with referenceTypeID "Servlet" is returned. If neither exists, the next extension
   * mapping is tried, and null comes back when none succeed.
   */
  private ManagedEntity findExtensionMatch(Map servletMappingMap,String servletPath)
  {
    ManagedEntity me=null;
    Iterator entryIterator=servletMappingMap.entrySet().iterator();
    while (entryIterator.hasNext())
    {
      Map.Entry entry=(Map.Entry)entryIterator.next();
      String servletMappingID=(String)entry.getKey();
      if (servletMappingID.charAt(0) == '*')
      {
        // find match for extension
        String endingSuffix=servletMappingID.substring(1,servletMappingID.length());
        if (servletPath.endsWith(endingSuffix))
        {
          Map servletMap=(Map)entry.getValue();
          // find best servlet for extension
          ManagedEntity servletMe=null;
          Iterator servletEntryIterator=servletMap.entrySet().iterator();
          String servletID;
          while (servletEntryIterator.hasNext())
          {
            Map.Entry servletEntry=(Map.Entry)servletEntryIterator.next();
            servletID=(String)servletEntry.getKey();
            me=(ManagedEntity)servletEntry.getValue();
            String referenceTypeID=me.getIDProperty("referenceTypeID");
            if (referenceTypeID.equals("Servlet"))
            {
              servletMe=me;
            }
            if (servletPath.startsWith(servletID.toLowerCase()))
            {
              return me;
            }
          }
          // no servlet found, return Servlet without name
          if (servletMe != null)
          {
            return servletMe;
          }
        }
      }
    }
    return null;
  }
  
  private ManagedEntity findPathMatch(Map servletMappingMap,String servletPath)
  {
    ManagedEntity me=null;
    int maxMatch;
    Map.Entry matchEntry;
    maxMatch=0;
    matchEntry=null;
    String servletMappingID;
    // find best path match
    Iterator entryIterator=servletMappingMap.entrySet().iterator();
    while (entryIterator.hasNext())
    {
      Map.Entry entry=(Map.Entry)entryIterator.next();
      servletMappingID=(String)entry.getKey();
      if (servletMappingID.equals("/*"))
      {
        continue;
      }
      if (servletMappingID.endsWith("*"))
      {
        String startString=servletMappingID.substring(0,servletMappingID.length()-2);
        if (servletPath.startsWith(startString.toLowerCase()) && startString.length() > maxMatch)
        {
          maxMatch=startString.length();
          matchEntry=entry;
        }
      }
    }
    if (matchEntry!=null)
    {
      Map servletMap=(Map)matchEntry.getValue();
      me=(ManagedEntity)servletMap.values().iterator().next();
    }
    return me;
  }
  
  /**
   * Resolves a lower-cased HTTP path in servlet-container order. The protocol entry must hold
   * exactly one resource; then, for each of its containers, the longest context root prefixing the
   * path is chosen and the rest is matched as a servlet path. The first container with a matching
   * context root decides the result, even when that result is null.
   */
  private ManagedEntity findEntityByHTTPURL(String scheme,String host,String port,String path)
  {
    ManagedEntity me=null;
    Map hostMap=(Map)_hostBySchemeMap.get(scheme);
    if (hostMap != null)
    {
      Map portMap=(Map)hostMap.get(host);
      if (portMap != null)
      {
        Map resourceMap=(Map)portMap.get(port);
        if (resourceMap != null)
        {
          // Several resources behind one scheme, host and port are ambiguous, so the lookup gives
          // up instead of choosing one.
          if (resourceMap.size()!=1)
          {
            Log.err.msg(LOG_TAG,"findEntityByHTTPURL resourceMap size != 1, scheme: "+scheme," port: "+port+" path: "+path);
            return null;
          }
          // The single resource's ID keys the context-root index, and its container map lists the
          // containers to try.
          String resourceID=(String)resourceMap.keySet().iterator().next();
          Map containerMap=(Map)resourceMap.values().iterator().next();
          if (resourceMap.size()!=1)
          {
            Log.err.msg(LOG_TAG,"findEntityByHTTPURL containerMap size != 1, scheme: "+scheme," port: "+port+" path: "+path);
            return null;
          }
          // find contextRoot for given resource
          // first find contextRootByContainerMap for resourceID
          Map contextRootByContainerMap=(Map)_contextRootByResourceMap.get(resourceID);
          if (contextRootByContainerMap != null)
          {
            // contextRootByContainerMap found
            // try to find container by iterating over all containers, should be one
            String containerID;
            for (Iterator iter=containerMap.keySet().iterator();iter.hasNext();)
            {
              containerID=(String)iter.next();
              Map contextRootMap=(Map)contextRootByContainerMap.get(containerID);
              if (contextRootMap != null)
              {
                // for each container find matches
                // the longest match wins 
                int maxMatch=0;
                Map.Entry matchEntry=null;
                Iterator entryIterator=contextRootMap.entrySet().iterator();
                String contextRootID;
                while (entryIterator.hasNext())
                {
                  Map.Entry entry=(Map.Entry)entryIterator.next();
                  contextRootID=(String)entry.getKey();
                  // Roots are lower-cased here to compare with the lower-cased path. For roots
                  // "/shop" and "/shop/admin" and path "/shop/admin/list", "/shop/admin" wins (11
                  // > 5) and the servlet path is "/list". An empty root has length 0 and never
                  // beats the starting maxMatch of 0.
                  if (path.startsWith(contextRootID.toLowerCase()) && contextRootID.length() > maxMatch)
                  {
                    maxMatch=contextRootID.length();
                    matchEntry=entry;
                  }
                }
                if (matchEntry != null)
                {
                  // find match for context root, search servlet
                  contextRootID=(String)matchEntry.getKey();
                  Map servletMappingMap=(Map)matchEntry.getValue();
                  String servletPath=path.substring(contextRootID.length(),path.length());
                  // A request for the root itself, such as "/shop" or "/shop/", is served by the
                  // first welcome file that has an extension mapping. If none has one, null is
                  // returned and the matchers below are not consulted.
                  if (servletPath.equals("") || servletPath.equals("/"))
                  {
                     // find welcome servlet;
                    for (int i=0;i<welcomeList.size();i++)
                    {
                      String newservletPath=(String)welcomeList.get(i);
                      me=findExtensionMatch(servletMappingMap,newservletPath);
                      if (me!=null)
                      {
                        return me;
                      }
                    }
                    return me;
                  }
                  // make sure servletPath begins with slash '/'
                  if (servletPath.charAt(0) != '/')
                  {
                    // A root ending in '/' leaves no leading slash: root "/shop/" with path
                    // "/shop/list" gives "list", made "/list" here so it can match keys that begin
                    // with '/'.
                    servletPath='/'+servletPath;
                  }
                  maxMatch=0;
                  matchEntry=null;
                  // find exact match for servlet
                  me=findExactMatch(servletMappingMap,servletPath);
                  if (me!=null)
                  {
                    return me;
                  }
                  // find best path match
                  me=findPathMatch(servletMappingMap,servletPath);
                  if (me!=null)
                  {
                    return me;
                  }
                  // find match for extension
                  me=findExtensionMatch(servletMappingMap,servletPath);
                  // no servlet found, return Servlet without name
                  if (me == null)
                  {
                    // The default mapping is reached only when nothing else matched, and its first
                    // servlet is returned.
                    Map servletMap=(Map)servletMappingMap.get("/*");
                    if (servletMap!=null)
                    {
                      me=(ManagedEntity)servletMap.values().iterator().next();
                    }
                  }
                  
                  return me;
                }
              }
            }
          }
        }
      }
    }
    return null;
  }
  
  /**
   * Looks up a web service by the original-case path under the single resource and each of its
   * containers. The path gets a leading '/' to match stored keys. If no direct key exists, a '*'
   * in the request path is reduced the same way registration reduces stored paths. The first
   * container holding the path decides the result.
   */
  private ManagedEntity findEntityByWebServiceURL(String scheme,String host,String port,String path)
  {
    ManagedEntity me=null;
    Map hostMap=(Map)_hostBySchemeMap.get(scheme);
    if (hostMap != null)
    {
      Map portMap=(Map)hostMap.get(host);
      if (portMap != null)
      {
        Map resourceMap=(Map)portMap.get(port);
        if (resourceMap != null)
        {
          if (resourceMap.size()!=1)
          {
            Log.err.msg(LOG_TAG,"findEntityByWebServiceURL resourceMap size != 1, scheme: "+scheme," port: "+port+" path: "+path);
            return null;
          }
          String resourceID=(String)resourceMap.keySet().iterator().next();
          Map containerMap=(Map)resourceMap.values().iterator().next();
          Map wsContainerMap=(Map)_webServiceByResourceMap.get(resourceID);
          if (wsContainerMap != null)
          {
            // wsContainerMap found
            // try to find container by iterating over all containers, should be one
            String containerID;
            for (Iterator iter=containerMap.keySet().iterator();iter.hasNext();)
            {
              containerID=(String)iter.next();
              Map wsMap=(Map)wsContainerMap.get(containerID);
              if (wsMap != null)
              {
                String targetPath=path;
                if (path.charAt(0) != '/')
                {
                  targetPath='/'+path;
                }
                if (wsMap != null)
                {
                  me=(ManagedEntity)wsMap.get(targetPath);
                  if (me == null)
                  {
                    int starIndex=targetPath.indexOf("*");
                    if (starIndex!=-1)
                    {
                      int slashIndex=targetPath.indexOf("/",starIndex);
                      if (slashIndex!=-1)
                      {
                        String newUrl1=targetPath.substring(0,starIndex)+targetPath.substring(slashIndex);
                        me=(ManagedEntity)wsMap.get(newUrl1);
                      }
                    }
                  }
                  if (me != null)
                  {
                    // A port component with this reference type is swapped for the service entity
                    // findSCAService finds. When none is found, the port component itself is
                    // returned.
                    if (me.getIDProperty("referenceTypeID").equals("WebService.PortComponent.SCA_SERVICE"))
                    {
                      ManagedEntity newMe=findSCAService(targetPath,me.getPropertyMap());
                      if (newMe != null)
                      {
                        return newMe;
                      }
                    }
                    return me;
                  }
                }
              }
            }
          }
        }
      }
    }
    return me;
  }
  /**
   * Proxy services are not indexed here. After the protocol map yields a single resource ID,
   * findProxyService asks the containing model by transport path and resource.
   */
  private ManagedEntity findEntityByProxyServiceURL(String scheme,String host,String port,String path)
  {
    ManagedEntity me=null;
    Map hostMap=(Map)_hostBySchemeMap.get(scheme);
    if (hostMap != null)
    {
      Map portMap=(Map)hostMap.get(host);
      if (portMap != null)
      {
        Map resourceMap=(Map)portMap.get(port);
        if (resourceMap != null)
        {
          String resourceID;
          if (resourceMap.size()==1)
          { 
            resourceID=(String)resourceMap.keySet().iterator().next();
          }
          else
          {
            Log.err.msg(LOG_TAG,"findEntityByProxyServiceURL resourceMap size != 1, scheme: "+scheme," port: "+port+" path: "+path);
            return null;
          }
          me=findProxyService(path,resourceID);
        }
      }
    }
    return me;
  }

  /**
   * Name lookups use the original-case path with one leading '/' removed. A path of
   * "/jndi:ejb/Account" looks up key "jndi:ejb/Account", and "/class:com.x.Acct" looks up a class
   * key. The first container whose index holds the key wins; otherwise null.
   */
  private ManagedEntity findEntityByJNDIURL(String scheme,String host,String port,String path)
  {
    ManagedEntity me=null;
    Map hostMap=(Map)_hostBySchemeMap.get(scheme);
    if (hostMap != null)
    {
      Map portMap=(Map)hostMap.get(host);
      if (portMap != null)
      {
        Map resourceMap=(Map)portMap.get(port);
        if (resourceMap != null)
        {
          if (resourceMap.size()!=1)
          {
            Log.err.msg(LOG_TAG,"findEntityByJNDIURL resourceMap size != 1, scheme: "+scheme," port: "+port+" path: "+path);
            return null;
          }
          String resourceID=(String)resourceMap.keySet().iterator().next();
          Map containerMap=(Map)resourceMap.values().iterator().next();
          Map jndiByContainerMap=(Map)_jndiEntityByResourceMap.get(resourceID);
          if (jndiByContainerMap != null)
          {
            // jndiByContainerMap found
            // try to find container by iterating over all containers, should be one
            String containerID;
            for (Iterator iter=containerMap.keySet().iterator();iter.hasNext();)
            {
              containerID=(String)iter.next();
              Map jndiMap=(Map)jndiByContainerMap.get(containerID);
              if (jndiMap != null)
              {
                String targetPath=path;
                if (path.startsWith("/"))
                {
                  targetPath=path.substring(1,path.length());
                }
                if (jndiMap != null)
                {
                  me=(ManagedEntity)jndiMap.get(targetPath);
                  if (me != null)
                  {
                    return me;
                  }
                }
              }
            }
          }
        }
      }
    }
    return me;
  }

  // Cuts the query string, then a trailing ".do".
  private static String stripQueryAndDo(String path)
  {
    // The query is cut first, so "/cart/add.do?x=1" becomes "/cart/add.do" and then "/cart/add".
    // In the reverse order ".do" would not be at the end and would stay.
    int queryIndex=path.indexOf("?");
    if (queryIndex!=-1)
    {
      path=path.substring(0,queryIndex);
    }
    if (path.endsWith(".do"))
    {
      path=path.substring(0,path.length()-".do".length());
    }
    return path;
  }

  /**
   * Resolves an absolute URL in fixed order: name index, HTTP servlet index, web services, then
   * proxy services. The hit is refined by its servletFunctionID through the containing model's
   * entity graph. An HTTP hit that is only a servlet mapping is held aside so later searches can
   * find something more specific. Failing that, a method entity for its servlet is tried, and
   * finally the mapping itself is returned, including after an exception.
   */
  public ManagedEntity getEntityForURL(String urlString)
  {
    ManagedEntity me=null;
    ManagedEntity servletMapping=null;
    GenericURL url=null;
    try
    {
      url=new GenericURL(urlString);
      String scheme=url.getProtocol();
      // Host and HTTP path are lower-cased to match the lower-cased index keys, while name and web
      // service lookups use the path as given.
      String host=url.getHost().toLowerCase();
      String port=url.getPort();
      String path=url.getPath().toLowerCase();
      // path with original Case, for JNDI and WebService
      String pathOriginalCase=url.getPath();
      me=findEntityByJNDIURL(scheme,host,port,pathOriginalCase);
      if (me==null)
      {
        me=findEntityByHTTPURL(scheme,host,port,path);
        if (me!=null)
        {
          // check whether httpMapping is servlet mapping
          // if it is servlet mapping keep servlet mapping and continue search for
          // servlet name mapping. If servlet mapping not found, return servlet mapping
          String entityTypeID=(String)me.getPropertyMap().get("entityTypeID");
          // The type is read from the entityTypeID property of the hit, not from its abstract type
          // name.
          boolean isServletMapping=entityTypeID.equals("J2EE.Jar.WebApp.ServletMapping");
          if (isServletMapping)
          {
            servletMapping=me;
            me=null;
          }
        }
        if (me==null)
        {
          me=findEntityByWebServiceURL(scheme,host,port,pathOriginalCase);
        }
        if (me == null)
        {
          me=findEntityByProxyServiceURL(scheme,host,port,pathOriginalCase);
        }
        // Refinement depends on the hit's servletFunctionID; a null or unlisted function ID leaves
        // the hit as found. In each branch, the first graph result replaces the hit, and an empty
        // result keeps it.
        if (me!=null)
        {
          String servletID=me.getIDProperty("servletID");
          Debug.info.msg(LOG_TAG,"servletID: "+servletID+" resolves: "+urlString);
          String servletFunctionID=me.getIDProperty("servletFunctionID");
          // derive struts action from the URL, for example
          // /context/someAction.do
          if ("Apache.Struts".equals(servletFunctionID))
          {
            String contextRootID=me.getIDProperty("contextRootID");
            int index=urlString.indexOf(contextRootID);
            if (index!=-1)
            {
              String action=stripQueryAndDo(urlString.substring(index+contextRootID.length()));
              Debug.info.msg(LOG_TAG,"Struts function action: "+action);
              String abstractType="Apache.Struts.Action";
              Map idMap=new HashMap();
              idMap.put("infrastructureID",me.getIDProperty("infrastructureID"));
              idMap.put("resourceID",me.getIDProperty("resourceID"));
              idMap.put("applicationID",me.getIDProperty("applicationID"));
              idMap.put("webApplicationID",me.getIDProperty("webApplicationID"));
              idMap.put("strutsActionID",action);
              
              List wrappers=getContainingModel().getManagedEntityGraph().getManagedEntitiesByType(abstractType,idMap);  
              if (wrappers!=null && wrappers.size()>0)
              {
                ManagedEntityWrapper wrapper=(ManagedEntityWrapper)wrappers.get(0);
                me=wrapper.getManagedEntity();
              }
            }
          }
          else if ("Oracle.ESB".equals(servletFunctionID))
          {
            // Looks up the business service behind this servlet, using the servlet's own context
            // root and mapping IDs as the search key.
            String abstractType="ESB.BusinessService";
            String contextRootID=me.getIDProperty("contextRootID");
            Map idMap=new HashMap();
            idMap.put("infrastructureID",me.getIDProperty("infrastructureID"));
            idMap.put("resourceID",me.getIDProperty("resourceID"));
            idMap.put("applicationID",me.getIDProperty("applicationID"));
            idMap.put("contextRootID",contextRootID);
            idMap.put("servletID",me.getIDProperty("servletID"));
            idMap.put("servletFunctionID",me.getIDProperty("servletFunctionID"));
            idMap.put("servletMappingID",me.getIDProperty("servletMappingID"));
            
            List wrappers=getContainingModel().getManagedEntityGraph().getManagedEntitiesByType(abstractType,idMap);  
            if (wrappers!=null && wrappers.size()>0)
            {
              ManagedEntityWrapper wrapper=(ManagedEntityWrapper)wrappers.get(0);
              me=wrapper.getManagedEntity();
            }
          }
          else if ("BEA.WebService.81".equals(servletFunctionID)
                  || "Apache.Axis".equals(servletFunctionID)
                  || "J2EE.WebService.14".equals(servletFunctionID))
          {
            // Looks up the port component this servlet serves, with the original-case request path
            // as serviceID. The reference class narrows the search only when it is set and not
            // "n/a".
            String abstractType="WebService.PortComponent";
      
            // derive WebService destination from servlet
            String reference=me.getIDProperty("referenceClassID");
            Map idMap=new HashMap();
            idMap.put("infrastructureID",me.getIDProperty("infrastructureID"));
            idMap.put("resourceID",me.getIDProperty("resourceID"));
            idMap.put("applicationID",me.getIDProperty("applicationID"));
            idMap.put("webApplicationID",me.getIDProperty("webApplicationID"));
            if (reference!=null && !reference.equals("n/a"))
            {
              idMap.put("referenceID",reference);
            }
            idMap.put("serviceID",pathOriginalCase);
            
            List wrappers=getContainingModel().getManagedEntityGraph().getManagedEntitiesByType(abstractType,idMap);
            if (wrappers!=null && wrappers.size()>0)
            {
              ManagedEntityWrapper wrapper=(ManagedEntityWrapper)wrappers.get(0);
              me=wrapper.getManagedEntity();
            }
            
          }
          else if ("BEA.Pageflow".equals(servletFunctionID))
          {
            String contextRootID=me.getIDProperty("contextRootID");
            int index=urlString.indexOf(contextRootID);
            if (index!=-1 && urlString.indexOf(".do")!=-1)
            {
              String pagePath=stripQueryAndDo(urlString);
              int lastSlash=pagePath.lastIndexOf("/");
              String action=pagePath.substring(lastSlash+1);
              Debug.info.msg(LOG_TAG,"Action: "+action);
              String abstractType="BEA.Control.Container.JPF.Action";
              Map idMap=new HashMap();
              idMap.put("infrastructureID",me.getIDProperty("infrastructureID"));
              idMap.put("resourceID",me.getIDProperty("resourceID"));
              idMap.put("applicationID",me.getIDProperty("applicationID"));
              idMap.put("webApplicationID",me.getIDProperty("webApplicationID"));
              idMap.put("methodID",action);
              List wrappers=getContainingModel().getManagedEntityGraph().getManagedEntitiesByType(abstractType,idMap); 
              if (wrappers!=null && wrappers.size()>0)
              {
                ManagedEntityWrapper wrapper=(ManagedEntityWrapper)wrappers.get(0);
                me=wrapper.getManagedEntity();
              }
            }
          }
          else if ("BEA.Portal".equals(servletFunctionID))
          {
            Set portalID=new HashSet();
            String desktopID=null;
            boolean parsed=false;
            String PORTAL_EXT=".portal";
            int index=urlString.indexOf(PORTAL_EXT);
            if (index!=-1)
            {
              String contextRootID=me.getIDProperty("contextRootID");
              int contextIndex=urlString.indexOf(contextRootID);
              String tmp=urlString.substring(contextIndex+contextRootID.length()+1,urlString.length());
              index=tmp.indexOf("?");
              if (index != -1)
              {
                desktopID=tmp.substring(0,index);
              }
              else
              {
                desktopID=tmp;
              }
              portalID.add(desktopID);
              parsed=true;
            }
            final String PORTAL_APP_MGR="appmanager/";
            index=urlString.indexOf(PORTAL_APP_MGR);
            if (!parsed && index!=-1)
            {
              String tmp=urlString.substring(index+PORTAL_APP_MGR.length(),urlString.length());
              index=tmp.indexOf("/");
              if (index!=-1)
              {
                portalID.add(tmp.substring(0,index));
                portalID.add(tmp.substring(0,index).toLowerCase());
                tmp=tmp.substring(index+1,tmp.length());
                index=tmp.indexOf("?");
                if (index != -1)
                {
                  desktopID=tmp.substring(0,index);
                }
                else
                {
                  desktopID=tmp;
                }               
              }
            }
            
            if (!portalID.isEmpty())
            {
              String abstractType="BEA.PortalDesktop";
              Map idMap=new HashMap();
              idMap.put("infrastructureID",me.getIDProperty("infrastructureID"));
              idMap.put("resourceID",me.getIDProperty("resourceID"));
              idMap.put("applicationID",me.getIDProperty("applicationID"));
              idMap.put("webApplicationID",me.getIDProperty("webApplicationID"));
              if (desktopID!=null)
              {
                idMap.put("portalDesktopID",desktopID);
              }
              List wrappers=null;
              // Each portal ID variant is searched with the same desktop, and a later hit
              // overwrites an earlier one. HashSet iteration order is unspecified, so when both
              // case variants match, either may win.
              for (Iterator portalIterator=portalID.iterator();portalIterator.hasNext();)
              {
                idMap.put("portalID",(String)portalIterator.next());
                wrappers=getContainingModel().getManagedEntityGraph().getManagedEntitiesByType(abstractType,idMap); 
                if (wrappers!=null && wrappers.size()>0)
                {
                  ManagedEntityWrapper wrapper=(ManagedEntityWrapper)wrappers.get(0);
                  me=wrapper.getManagedEntity();
                }
              }
            }
          }
        }
        // Runs only when an HTTP servlet mapping was held aside and nothing more specific was
        // found. The search is keyed by that mapping's servlet.
        if (me==null && servletMapping!=null)
        {
          String abstractType="J2EE.Component.WebApp.Instrumentable.Method";
          Map idMap=new HashMap();
          idMap.put("infrastructureID",servletMapping.getIDProperty("infrastructureID"));
          idMap.put("resourceID",servletMapping.getIDProperty("resourceID"));
          idMap.put("applicationID",servletMapping.getIDProperty("applicationID"));
          idMap.put("webApplicationID",servletMapping.getIDProperty("webApplicationID"));
          idMap.put("servletID",servletMapping.getIDProperty("servletID"));
          List wrappers=getContainingModel().getManagedEntityGraph().getManagedEntitiesByType(abstractType,idMap);  
          if (wrappers!=null && wrappers.size()>0)
          {
            ManagedEntityWrapper wrapper=(ManagedEntityWrapper)wrappers.get(0);
            me=wrapper.getManagedEntity();
          }         
        }
      }   
    }
    catch (MalformedURLException ex)
    {
      Log.warn.msg(LOG_TAG,"MalformedURL: "+urlString);
    }
    catch (Exception exp)
    {
      Log.warn.msg(LOG_TAG,"MalformedURL: "+urlString);
      Log.recordException(exp,LOG_TAG);
    }
    // Reached after normal completion and after either catch, so a mapping found before a failure
    // is still returned.
    if (me==null && servletMapping != null)
    {
      return servletMapping;
    }
    Debug.info.msg(LOG_TAG," URLQuery for: "+urlString+" result:"+me);
    return me;
  }
  /**
   * Searches the containing model for service entities sharing the port component's SCA IDs. With
   * several candidates, only one whose serviceID equals the slash-prefixed path is returned, else
   * null. A single candidate is returned without checking its path, and none gives null.
   */
  private ManagedEntity findSCAService(String path,Map propMap)
  {
    ManagedEntity me=null;
    String targetPath=path;
    if (path.charAt(0) != '/')
    {
      targetPath='/'+path;
    }
    Map idMap=new HashMap();
    idMap.put("scaServiceID",propMap.get("scaServiceID"));
    idMap.put("scaPartitionID",propMap.get("scaPartitionID"));
    idMap.put("serviceID",propMap.get("serviceID"));
    idMap.put("scaCompositeID",propMap.get("scaCompositeID"));
    idMap.put("scaManagerID",propMap.get("scaManagerID"));    
    idMap.put("entityTypeID", "Oracle.SCA.Service");
    List meMap=getContainingModel().searchManagedEntityByIDMap(idMap);
    if (meMap.size() > 1)
    {
      for (Iterator iter=meMap.iterator();iter.hasNext();)
      {
        ManagedEntity tmp=(ManagedEntity)iter.next();
        String tUrl=tmp.getIDProperty("serviceID");
        if (tUrl!=null && tUrl.equals(targetPath))
        {
          return tmp;
        }
      }
    }
    else if (meMap.size() == 1)
    {
      me=(ManagedEntity)meMap.get(0);
    }
    else
    {
      return null;
    }
    return me;
  }
  
  /**
   * Asks the containing model for proxy services with the slash-prefixed path as transportURLID
   * within the resource. With several results, the first whose transportURLID equals that path is
   * chosen, else null. A single result is returned as is.
   */
  private ManagedEntity findProxyService(String path,String resourceID)
  {
      ManagedEntity me=null;
      String targetPath=path;
      if (path.charAt(0) != '/')
      {
        targetPath='/'+path;
      }
      Map idMap=new HashMap();
      idMap.put("transportURLID",targetPath);
      idMap.put("entityTypeID", "OSB.ProxyService");
      idMap.put("resourceID", resourceID);
      List meMap=getContainingModel().searchManagedEntityByIDMap(idMap);
      if (meMap.size() > 1)
      {
        for (Iterator iter=meMap.iterator();iter.hasNext();)
        {
          ManagedEntity tmp=(ManagedEntity)iter.next();
          String tUrl=tmp.getIDProperty("transportURLID");
          if (tUrl.equals(targetPath))
          {
            return tmp;
          }
        }
      }
      else if (meMap.size() == 1)
      {
        me=(ManagedEntity)meMap.get(0);
      }
      else
      {
        return null;
      }
      return me;
    }

  /**
   * The presence of "://" picks the lookup. Full URLs go through getEntityForURL; anything else is
   * treated as a proxy transport path and needs resourceID from contextMap, since without host and
   * port no resource can be derived.
   */
  public ManagedEntity findEntityForURL(String urlString,Map contextMap)
  {
    ManagedEntity me=null;
    GenericURL url=null;
    if (urlString.indexOf("://")!=-1)
      {
      me=getEntityForURL(urlString);
    }
    else
    {
      String resourceID=null;
      if (contextMap != null)
      {
        resourceID=(String)contextMap.get("resourceID");
      }
      if (resourceID == null)
      {
        Log.err.msg(LOG_TAG,"findEntityForURL: resourceID missing in context. Can not do entity search for:"+urlString+" context:"+contextMap);
        return null;
      }
      // find proxy service by path and resource
      me=findProxyService(urlString,resourceID);
    }
    return me;    
  }
}
