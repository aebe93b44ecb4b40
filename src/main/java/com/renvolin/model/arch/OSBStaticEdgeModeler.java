/*
 * Resolves deferred service-bus dependency and transport-URL records into static edges.
 * canResolveEntity admits the two entity types. delayedResolveEdge, which the base class calls on
 * retries, first finds exactly one source service by osbServiceID. It then finds the target either
 * by the referenced service ID or by the transport URL. On success it creates the edge and records
 * caller and callee on the EdgeInfo. Any failed lookup returns false.
 */
package com.renvolin.model.arch;

import com.renvolin.model.infrastructure.InfrastructureModel;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.util.Util;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class OSBStaticEdgeModeler extends StaticEdgeModeler
{
	public OSBStaticEdgeModeler(ArchitectureModeler modeler, ArchitectureModelRepository repo)
	{
		super(modeler, repo);
	}


	@Override
	public boolean canResolveEntity(Map entity)
	{
		// The set is rebuilt on each call, and membership of the entity's type ID alone decides
		// the result.
		Set types = Util.asSet(new String[] { "OSB.Dependency", "OSB.TransportURL" });
		String entityType = (String) entity.get("entityTypeID");

		if (types.contains(entityType))
		{
			return true;
		}

		return false;
	}


	@Override
	public boolean delayedResolveEdge(InfrastructureModel model, EdgeInfo edgeInfo, ArchitectureModelRepository repo)
	{
		Map entity = edgeInfo.getEdgeData();
		
		String entityType = (String) entity.get("entityTypeID");

		// Only osbServiceID is copied into the source predicate, so the source lookup matches on
		// that single key.
		Set serviceKeys = new HashSet(Arrays.asList("osbServiceID"));

		boolean isDependency = false;

		if (entityType.equals("OSB.Dependency"))
		{
			isDependency = true;
		}

		Map predicateMap = Util.getSelectedProperties(entity, serviceKeys, Collections.EMPTY_LIST);

		log(false, "Resolving source service context = " + predicateMap + " isDependency = " + isDependency);

		// Business services are searched first, and proxy services only when none match, so a
		// business service wins when both share the ID.
		Map sources = model.getManagedEntityByIDMap("OSB.BusinessService", predicateMap, null);

		if (sources.size() == 0)
		{
			sources = model.getManagedEntityByIDMap("OSB.ProxyService", predicateMap, null);
		}

		// Exactly one source is required; zero or several matches fall through to the error log
		// and a false return.
		if (sources.size() == 1)
		{
			Map source = ((ManagedEntity) sources.values().iterator().next()).getPropertyMap();

			if (isDependency)
			{
				// A dependency names its target by referenceTypeID and referenceID, and
				// referenceID becomes the target's osbServiceID.
				String referenceType = (String) entity.get("referenceTypeID");
				String referenceID = (String) entity.get("referenceID");

				Map servicePredicate = new HashMap();
				servicePredicate.put("osbServiceID", referenceID);
				String targetType = null;

				// BusinessService and ProxyService references map to the matching service entity
				// type. A WSDL reference is logged and reported as handled (true) without creating
				// an edge.
				if (referenceType.equals("BusinessService"))
				{
					targetType = "OSB.BusinessService";
				}
				else if (referenceType.equals("ProxyService"))
				{
					targetType = "OSB.ProxyService";
				}
				else if (referenceType.equals("WSDL"))
				{
					targetType = "WebService.Service";
					logWarning(false, "Skip wsdl reference " + servicePredicate);
					return true;
				}

				log(false, "Resolve target service " + servicePredicate + " type = " + targetType);
				Map targets = model.getManagedEntityByIDMap(targetType, servicePredicate, null);

				// Like the source, the target must match exactly once before the edge is created.
				if (targets.size() == 1)
				{
					Map dest = ((ManagedEntity) targets.values().iterator().next()).getPropertyMap();
					createStaticEdge(model, edgeInfo, getStaticEntryPoint(), "Static.Edge", source, dest, Collections.EMPTY_MAP);
					edgeInfo.setCaller(source);
					edgeInfo.setCallee(dest);
					return true;
				}
				else
				{
					logError(false, "Unable to resolve target service " + targets);
				}
			}
			else
			{
				// The target is resolved through the model's URL lookup, which is passed the whole
				// edge map along with the URL.
				String transportURL = (String) entity.get("transportURLID");
				log(false, "Resolving transport URL " + transportURL);
				ManagedEntity target = model.getEntityForURL(transportURL, entity);

				if (target != null)
				{
					Map dest = target.getPropertyMap();
					createStaticEdge(model, edgeInfo, getStaticEntryPoint(), "Static.Edge", source, dest, Collections.EMPTY_MAP);
					edgeInfo.setCaller(source);
					edgeInfo.setCallee(dest);
					return true;
				}
				else
				{
					logError(false, "Unable to resolve url " + transportURL);
				}
			}

		}
		else
		{
			logError(false, "Unable to resolve source service " + sources);
		}

		// Reached whenever the source or the target lookup fails.
		return false;
	}
}
