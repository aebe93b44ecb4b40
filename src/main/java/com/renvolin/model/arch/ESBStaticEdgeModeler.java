/*
 * Creates static edges from an ESB business service operation to the target it routes to. It first
 * looks up ESB.BusinessService.Rule entities that match the operation's nine identifying keys.
 * When rules exist, the target named by a rule's esbTargetOperationID is looked up as an
 * ESB.BusinessService.Operation, and exactly one match yields the edge. When there are no rules,
 * the operation's WebService.PortComponent.Method endpoint is found instead and its WSIF reference
 * is followed to the target. A false result means no edge was created.
 */
package com.renvolin.model.arch;

import com.renvolin.model.infrastructure.InfrastructureModel;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.util.Util;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

public class ESBStaticEdgeModeler extends OC4JStaticEdgeModeler
{


	public ESBStaticEdgeModeler(ArchitectureModeler archModel, ArchitectureModelRepository repo) {
		super(archModel, repo);
	}


	public boolean canResolveEntity(Map edgeData) {
		String entityTypeID = (String) edgeData.get("entityTypeID");
		if (entityTypeID.equals("ESB.BusinessService.Operation"))
			return true;
		else
			return false;
	}
	

	/**
	 * Returns true once an edge is created; otherwise the ESB operation is parked and
	 * modeled again until RETRY_LIMIT.
	 */
	public boolean delayedResolveEdge(InfrastructureModel model, EdgeInfo edgeInfo, ArchitectureModelRepository repo) throws ModelingException {
		Map esbOp = edgeInfo.getEdgeData();		
		log(false, "Modeling esb service" + esbOp);
		
		boolean resolved = createESBEdge(model, edgeInfo, esbOp, "Static.Edge",  null, repo);

		log(false, "Done modeling esb service" + esbOp);
		return resolved;
	}


	private boolean createESBEdge(InfrastructureModel model, EdgeInfo info, Map esbOp, String edgeType, Map metric, ArchitectureModelRepository repo) throws ModelingException {
		Map esbOpKey = Util.getSelectedProperties(esbOp, Arrays.asList(new String[] {
				"infrastructureID", 
				"resourceID", 
				"applicationID", 
				"contextRootID", 
				"deploymentID", 
				"esbManagerID",
				"esbSystemID",
				"esbServiceID",
				"esbOperationID",
				

		}), Collections.EMPTY_SET);
		log(false, "Resolving esb rule context = " + esbOpKey);
		Map rules = model.getManagedEntityByIDMap("ESB.BusinessService.Rule", esbOpKey, null);
		if (rules.size() > 0) {
			// Every pass through the body either returns or throws, so only the first rule in the
			// map's iteration order is used.
			for (Iterator it = rules.values().iterator(); it.hasNext();) {
				ManagedEntity esbRule = (ManagedEntity) it.next();
				log(false, "Found rule " + esbRule.getPropertyMap());
				String targetOpID =  (String) esbRule.getPropertyMap().get("esbTargetOperationID");
				// The target key keeps the rule's deployment context but drops the system and
				// service IDs, so a target in another ESB system or service can still match by
				// elementID.
				Map targetOpKey = Util.getSelectedProperties(esbRule.getPropertyMap(), Arrays.asList(new String[] {
						"infrastructureID", 
						"resourceID", 
						"applicationID", 
						"contextRootID", 
						"deploymentID", 
						"esbManagerID"
				}), Collections.EMPTY_LIST);
				targetOpKey.put("elementID", targetOpID);

				log(false, "Resolving operation " + targetOpKey);
				Map targetOp = model.getManagedEntityByIDMap("ESB.BusinessService.Operation", targetOpKey, null );
				if (targetOp.size() == 1) {
					ManagedEntity operation = (ManagedEntity) targetOp.values().iterator().next();
					// Passes the single operation's properties as the callee.
					createStaticEdge(model, info, getStaticEntryPoint(), "Static.Edge", esbOp, operation.getPropertyMap(), Collections.EMPTY_MAP);					
					return true;
				} else if (targetOp.size() > 1) {
					// This is thrown rather than returned as false;
					// ArchitectureModeler.resolveEdge logs a ModelingException without parking the
					// edge.
					throw new ModelingException("Ambiguous target operation " + targetOp.values());
				} else {
					throw new ModelingException("Cannot resolve target op");
				}
				
			}
		}
		
		else {
			// No rule found: resolve through the web service endpoint
			Map key = Util.getSelectedProperties(esbOp, Arrays.asList(new String[] {
					"infrastructureID", 
					"resourceID", 
					"applicationID", 
					"contextRootID", 
					"deploymentID", 
					"esbManagerID",
					"esbSystemID",
					"esbServiceID",
					"webServiceOperationID"
			}), Collections.EMPTY_LIST);

			log(false, "Resolving esb endpoint context = " + key);
			Map esbEndpoints = model.getManagedEntityByIDMap("WebService.PortComponent.Method", key, null);
			if (esbEndpoints.size() > 0) {
				// If several endpoints match, only the first one from the map is used.
				ManagedEntity esbEndpoint = (ManagedEntity) esbEndpoints.values().iterator().next();
				Map targetV = resolveWSIFReference(model, esbEndpoint, edgeType);
				// A null WSIF target falls through to the final return of false.
				if (targetV != null) {
					createStaticEdge(model, info, getStaticEntryPoint(), edgeType, esbOp, targetV, Collections.EMPTY_MAP);
					log(false, " Resolved esb endpoint " + targetV);
					return true;
				}
			}
		}
		
		return false;
	}
}
