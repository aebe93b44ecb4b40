/*
 * Resolves an SCA wire into a static edge between its source and destination components.
 * delayedResolveEdge copies the manager, composite and partition IDs from the wire as a shared
 * context. It resolves each end through resolveScaComponent and creates the edge, with the wire
 * itself as attributes, only when both ends resolve. resolveScaComponent tries a fixed sequence of
 * component kinds, each keyed by its own ID property, and stops at the first kind that yields any
 * match.
 */
package com.renvolin.model.arch;

import com.renvolin.model.infrastructure.InfrastructureModel;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.util.Util;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class SCAStaticEdgeModeler extends StaticEdgeModeler
{
	public SCAStaticEdgeModeler(ArchitectureModeler modeler, ArchitectureModelRepository repo)
	{
		super(modeler, repo);
	}


	@Override
	public boolean canResolveEntity(Map entityMap)
	{
		String entityTypeID = (String) entityMap.get("entityTypeID");
		// Only SCA wire entities are claimed.
		return entityTypeID.equals("Oracle.SCA.Wire");
	}


	@Override
	public boolean delayedResolveEdge(InfrastructureModel model, EdgeInfo edgeInfo, ArchitectureModelRepository repo)
	{
		boolean modeled = false;

		Map scaWire = edgeInfo.getEdgeData();
		// The same context map scopes both endpoint lookups to the wire's manager, composite and
		// partition IDs.
		Map scaContext = Util.getSelectedProperties(scaWire, Util.asSet(new String[] { "scaManagerID", "scaCompositeID", "scaPartitionID" }), Collections.EMPTY_SET);

		String sourceComponent = (String) scaWire.get("sourceComponentID");
		String destComponent = (String) scaWire.get("destinationComponentID");
		log(false, "Resolving source component " + sourceComponent);
		Map sourceVertex = resolveScaComponent(model, sourceComponent, scaContext);

		log(false, "Resolving source component " + destComponent);
		Map destVertex = resolveScaComponent(model, destComponent, scaContext);

		// If either end is unresolved, no edge is created and false is returned, leaving caller
		// and callee unset.
		if (sourceVertex != null && destVertex != null)
		{
			modeled = true;
			createStaticEdge(model, edgeInfo, getStaticEntryPoint(), "Static.Edge", sourceVertex, destVertex, scaWire);
			edgeInfo.setCaller(sourceVertex);
			edgeInfo.setCallee(destVertex);
		}
		else
		{
			log(false, "Unable to resolve edge contetx = " + scaContext);
		}

		return modeled;
	}

	/**
	 * Returns the first matching entity's property map, or null after logging when no kind
	 * matches.
	 */
	private Map resolveScaComponent(InfrastructureModel model, String componentID, Map context)
	{
		// Each attempt starts from a fresh copy of the context, so a key from an earlier kind,
		// such as scaComponentID, does not leak into the next predicate.
		Map predicate = new HashMap(context);
		predicate.put("entityTypeID", "Oracle.SCA.Component.BPEL");
		predicate.put("scaComponentID", componentID);

		// Attempts run in the order BPEL, mediator, decision, workflow, service, reference. For
		// example, an ID found only as a mediator ends the search at the second step.
		Collection vertices = model.searchManagedEntityByIDMap(predicate);

		if (vertices.size() == 0)
		{
			predicate = new HashMap(context);
			predicate.put("entityTypeID", "Oracle.SCA.Component.Mediator");
			predicate.put("scaMediatorID", componentID);

			vertices = model.searchManagedEntityByIDMap(predicate);
			if (vertices.size() == 0)
			{
				predicate = new HashMap(context);
				predicate.put("entityTypeID", "Oracle.SCA.Component.Decision");
				predicate.put("scaDecisionID", componentID);

				vertices = model.searchManagedEntityByIDMap(predicate);
				if (vertices.size() == 0)
				{
					predicate = new HashMap(context);
					predicate.put("entityTypeID", "Oracle.SCA.Component.Workflow");
					predicate.put("scaWorkflowID", componentID);

					vertices = model.searchManagedEntityByIDMap(predicate);
					if (vertices.size() == 0)
					{
						predicate = new HashMap(context);
						predicate.put("entityTypeID", "Oracle.SCA.Service");
						predicate.put("scaServiceID", componentID);

						vertices = model.searchManagedEntityByIDMap(predicate);

						if (vertices.size() == 0)
						{
							predicate = new HashMap(context);
							predicate.put("entityTypeID", "Oracle.SCA.Reference");
							predicate.put("scaReferenceID", componentID);

							vertices = model.searchManagedEntityByIDMap(predicate);
						}

					}
				}
			}
		}

		if (vertices.size() == 0)
		{
			logError(false, "Unable to resolve scaComponent " + componentID + " in " + context);
			return null;
		}

		// With several matches of the chosen kind, the first returned by the collection's iterator
		// is used.
		return ((ManagedEntity) vertices.iterator().next()).getPropertyMap();
	}
}
