/*
 * Base class for modelers that turn deferred edge records into static edges. canResolve rejects
 * edge data carrying callerClassID and otherwise defers to the subclass's canResolveEntity.
 * resolveEdge models nothing on the first pass and calls delayedResolveEdge only on retries, and
 * only once the entity's container is present. Subclasses build edges through createStaticEdge,
 * using the fixed entry point from getStaticEntryPoint. modelURLTarget narrows an entity found by
 * URL to the operation or process entity an edge should point at.
 */
package com.renvolin.model.arch;

import com.renvolin.model.infrastructure.InfrastructureModel;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.util.Util;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public abstract class StaticEdgeModeler extends AbstractEdgeModeler
{
	public StaticEdgeModeler(ArchitectureModeler modeler, ArchitectureModelRepository repo)
	{
		super(modeler, repo);
	}

	public final boolean canResolve(EdgeInfo edgeInfo)
	{
		Map m = edgeInfo.getEdgeData();
		// Edge data with callerClassID is never claimed by a static modeler.
		if (m.containsKey("callerClassID"))
			return false;

		return canResolveEntity(m);
	}

	public abstract boolean canResolveEntity(Map entity);

	public boolean resolveEdge(InfrastructureModel model, EdgeInfo edgeInfo, ArchitectureModelRepository repo) throws ModelingException
	{
		// With a retry count of 0 nothing is modeled and false is returned, so static edges are
		// built only on a retry.
		if (edgeInfo.getRetryCount() > 0)
		{
			Map entity = edgeInfo.getEdgeData();

			// An entity with an applicationID whose container is not yet in the entity graph
			// returns false without calling the subclass.
			if (entity.containsKey("applicationID") && model.getManagedEntityGraph().getContainersForEntity(entity).size() == 0)
			{
				log(false, "Container not added yet. Skip modeling");
				return false;
			}

			boolean modeled = delayedResolveEdge(model, edgeInfo, repo);

			if (modeled)
				log(false, "Resolved " + edgeInfo.getEdgeData() + " caller = " + edgeInfo.getCaller() + " callee = " + edgeInfo.getCallee());

			return modeled;
		}

		return false;
	}

	/**
	 * Called for deferred edges that are being retried
	 */
	public abstract boolean delayedResolveEdge(InfrastructureModel model, EdgeInfo edgeInfo, ArchitectureModelRepository repo) throws ModelingException;


	/**
	 * A new map is built on each call, so callers can change it without affecting other edges.
	 */
	protected Map getStaticEntryPoint()
	{
		Map m = new HashMap();
		m.put("entryPointID", "static");
		m.put("entryPointTypeID", "static");
		return m;
	}

	protected Map modelURLTarget(InfrastructureModel model, ManagedEntity entity, String url, String operationID, String edgeType, int level)
	{
		log(false, "Modeling url target of " + url);

		// Works on a copy with topology and admin keys removed, so the entity's own property map
		// is left unchanged.
		Map props = new HashMap(entity.getPropertyMap());

		String entityType = (String) props.get("entityTypeID");

		Util.removeEntries(props, new HashSet(REPO.getTopologyAndAdminKeys()));

		// Port components and business services are narrowed to one operation entity by
		// operationID, with meta keys removed from the predicate. If operationID is null or no
		// operation matches, the trimmed props are returned instead.
		if (entityType.equals("WebService.PortComponent"))
		{
			if (operationID != null)
			{
				Map methodPredicate = new HashMap(props);
				Util.removeEntries(methodPredicate, REPO.getMetaKeys());

				methodPredicate.put("webServiceOperationID", operationID);

				// get the first matching entity
				Map operations = model.getManagedEntityByIDMap("WebService.PortComponent.Method", methodPredicate, "displayNameID");

				if (operations.size() > 0)
				{
					ManagedEntity methodEntity = (ManagedEntity) operations.values().iterator().next();
					return methodEntity.getPropertyMap();
				}
				else
				{
					logError(false, "Unable to resolve webservice operation from " + props);
				}
			}
		}
		else if (entityType.equals("ESB.BusinessService"))
		{
			if (operationID != null)
			{
				Map predicate = new HashMap(props);
				Util.removeEntries(predicate, REPO.getMetaKeys());
				predicate.put("esbOperationID", operationID);

				// get the first matching entity
				Map operations = model.getManagedEntityByIDMap("ESB.BusinessService.Operation", predicate, "displayNameID");

				if (operations.size() > 0)
				{
					ManagedEntity methodEntity = (ManagedEntity) operations.values().iterator().next();
					log(false, "Resolved esb service " + methodEntity.getPropertyMap() + " url = " + url);
					return methodEntity.getPropertyMap();
				}
				else
				{
					logError(false, "Unable to resolve esb operation from " + props);
				}
			}
		}
		else if (entityType.equals("BPEL.Process"))
		{
			Map result = props;
			log(false, "Resolved bpel process " + result + " url = " + url);
			return result;
		}
		else if (entityType.equals("OSB.ProxyService"))
		{
			Map result = props;
			log(false, "Resolved bpel process " + result + " url = " + url);
			return result;
		}
		else
		{
			// Any other type is logged but still returned as its trimmed props.
			logError(false, "Unknown target " + props);
		}

		return props;
	}

	protected void createStaticEdge(InfrastructureModel model, EdgeInfo edgeInfo, Map entryPoint, String edgeType, Map source, Map dest, Map attributes)
	{
		// Both endpoint maps pass through addContainerInfo before createEdge, source first and
		// then destination.
		createEdge(edgeInfo, entryPoint, edgeType, addContainerInfo(model, source), addContainerInfo(model, dest), attributes);
	}

}
