/*
 * Turns component dependency records into static edges that point from the dependency to database
 * entities behind a data source. delayedResolveEdge maps the reference's Java interface type to a
 * resource entity type and picks the JNDI name, or else the plain reference ID. It hands both to
 * resolveResource, which resolves either an http URL through servlet mappings or a typed resource
 * by ID. Only a resolved data source leads on: a conjunctive RDBMS query runs in its context, and
 * one static edge is created per returned entity.
 */
package com.renvolin.model.arch;

import com.renvolin.admin.TimeContext;
import com.renvolin.model.infrastructure.InfrastructureModel;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.uiprovider.GenericQuery;
import com.renvolin.uiprovider.QueryResult;
import com.renvolin.uiprovider.UIProviderManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ResourceDependencyStaticEdgeModeler extends StaticEdgeModeler
{
	public ResourceDependencyStaticEdgeModeler(ArchitectureModeler modeler, ArchitectureModelRepository repo)
	{
		super(modeler, repo);
	}


	@Override
	public boolean canResolveEntity(Map map)
	{
		String entityTypeID = (String) map.get("entityTypeID");
		// Only J2EE.Component.Dependency entities are claimed by this modeler.
		return (entityTypeID.equals("J2EE.Component.Dependency"));
	}


	@Override
	public boolean delayedResolveEdge(InfrastructureModel model, EdgeInfo edgeInfo, ArchitectureModelRepository repo)
	{
		boolean modeled = false;
		Map dependencyMap = edgeInfo.getEdgeData();
		
		String refType = (String) dependencyMap.get("referenceTypeID");
		
		String targetType = null;
		// A reference type outside these four leaves targetType null, so resolveResource can then
		// resolve only http names.
		if (refType.equals("javax.sql.DataSource"))
			targetType = "J2EE.JDBC.TxDataSource";
		else if (refType.equals("javax.jms.Queue"))
			targetType = "J2EE.JMS.Destination";
		else if (refType.equals("javax.jms.Topic"))
			targetType = "J2EE.JMS.Topic";
		else if (refType.equals("javax.mail.Session"))
			targetType = "J2EE.Mail.Session";
		// The JNDI name is preferred, and referenceID is the fallback when the dependency has
		// none.
		String refName = (String) dependencyMap.get("referenceJNDINameID");

		if (refName == null)
		{
			refName = (String) dependencyMap.get("referenceID");
		}

		String resourceId = (String) dependencyMap.get("resourceID");
		Map callee = resolveResource(model, targetType, refName, resourceId);
		
		if (callee != null)
		{
			String calleeEntityTypeID = (String) callee.get("entityTypeID");

			// Two data source types are accepted because resolveResource falls back to a second
			// data source type when the first finds nothing.
			if (calleeEntityTypeID.equals("J2EE.JDBC.TxDataSource") || calleeEntityTypeID.equals("IBM.J2EE.JDBC.DataSource"))
			{
				Map contextMap = new HashMap();
				contextMap.put("QUERY_CONTEXT", callee);
				// The resolved data source map is passed as QUERY_CONTEXT so the query runs
				// against that data source, under a fresh TimeContext.
				GenericQuery q = (GenericQuery) UIProviderManager.getInstance().createQueryInstance("Query.RDBMS.Conjunctive", new TimeContext(), contextMap);
				QueryResult qresult = q.executeContextEntityQuery(null);

				if (qresult != null)
				{
					Map result = qresult.getValueMap();

					if (result.size() > 0)
					{
						// Each entity in the result gets its own edge from the dependency map,
						// which also serves as the edge attributes. Caller and callee are not set
						// here.
						Iterator it = result.values().iterator();
						while (it.hasNext())
						{
							ManagedEntity me = (ManagedEntity) it.next();
							Map calleeMap = me.getPropertyMap();
							createStaticEdge(model, edgeInfo, getStaticEntryPoint(), "Static.Edge", dependencyMap, calleeMap, dependencyMap);
							modeled = true;
						}
					}
				}
			}

		}

		// False when no resource is found, the resource is not a data source, or the query result
		// is null or empty.
		return modeled;
	}

	/**
	 * Returns the property map of the resource that an http name or a typed reference points to,
	 * or null; failures are logged rather than thrown.
	 */
	private Map resolveResource(InfrastructureModel model, String targetType, String refName, String resourceId)
	{
		ManagedEntity resource = null;
		log(false, "Resolving resource " + targetType + " reference Name " + refName + " resourceId = " + resourceId);

		if (refName.startsWith("http://"))
		{
			log(false, "Resolving with url " + refName);
			ManagedEntity entity = model.getEntityForURL(refName);
			boolean isServletMapping = entity != null && "J2EE.Jar.WebApp.ServletMapping".equals(entity.getIDProperty("entityTypeID"));
			if (entity != null && isServletMapping)
			{
				String serviceID = entity.getIDProperty("serviceID");
				if (serviceID != null)
				{
					String entityType = null;

					// The serviceID suffix picks the control container type; for example a
					// serviceID ending in jpd selects the JPD container type.
					if (serviceID.endsWith("jws"))
					{
						entityType = "BEA.Control.Container.JWS";
					}
					else if (serviceID.endsWith("jpd"))
					{
						entityType = "BEA.Control.Container.JPD";
					}
					else if (serviceID.endsWith("jpf"))
					{
						entityType = "BEA.Control.Container.JPF";
					}

					if (entityType != null)
					{
						// The container is matched on the servlet mapping's resource, domain and
						// application IDs plus the serviceID and the chosen type.
						Map idMap = new HashMap();
						idMap.put("resourceID", entity.getIDProperty("resourceID"));
						idMap.put("domainID", entity.getIDProperty("domainID"));
						idMap.put("applicationID", entity.getIDProperty("applicationID"));
						idMap.put("serviceID", serviceID);
						idMap.put("entityTypeID", entityType);

						log(false, "Resolving service context = " + idMap);

						Map results = model.getManagedEntityByIDMap(entityType, idMap, null);

						if (results.size() > 0)
						{
							// When several containers match, the first in the map's iteration
							// order is taken, whereas the typed branch below demands exactly one.
							resource = (ManagedEntity) results.values().iterator().next();
						}
						else
						{
							logError(false, "Expecting jws/jpd/jpf entity with attrs " + idMap);
						}
					}
					else
					{
						logError(false, "Expecting jws/jpd/jpf type mapping in " + entity.getPropertyMap());
					}
				}
				else
				{
					logError(false, "No service id");
				}
			}
		}
		else if (targetType != null)
		{
			// Data sources match on dataSourceID and the JMS and mail types on elementID;
			// resourceID is always included to scope the lookup.
			boolean isDataSourceType = false;
			Map queryContext = new HashMap();
			queryContext.put("resourceID", resourceId);

			if (targetType.equals("J2EE.JDBC.TxDataSource"))
			{
				queryContext.put("dataSourceID", refName);
				isDataSourceType = true;
			}
			else if (targetType.equals("J2EE.JMS.Destination"))
			{
				queryContext.put("elementID", refName);
			}
			else if (targetType.equals("J2EE.JMS.Topic"))
			{
				queryContext.put("elementID", refName);
			}
			else if (targetType.equals("J2EE.Mail.Session"))
			{
				queryContext.put("elementID", refName);
			}
			else
			{
				logError(false, "Unknown targetType = " + targetType);
				return null;
			}

			log(false, "Resolving service with context " + queryContext);

			Map results = model.getManagedEntityByIDMap(targetType, queryContext, null);

			// Only data source lookups get a second try, against the alternate data source type.
			if (results.size() == 0 && isDataSourceType)
			{
				results = model.getManagedEntityByIDMap("IBM.J2EE.JDBC.DataSource", queryContext, null);
			}

			// Exactly one match is required; several are logged as ambiguous and yield null.
			if (results.size() == 1)
			{
				resource = (ManagedEntity) results.values().iterator().next();
			}
			else if (results.size() > 1)
			{
				logError(false, "Ambiguous reference for " + targetType + queryContext.toString());
			}
			else
			{
				logError(false, "Unable to find referenced resource " + refName + ":" + targetType);
			}
		}

		if (resource != null)
			return resource.getPropertyMap();

		return null;
	}
}
