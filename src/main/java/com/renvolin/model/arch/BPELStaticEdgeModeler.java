/*
 * Models static edges from BPEL invoke activities to the web service operation of their partner.
 * canResolveEntity accepts only BPEL.ProcessNode entries whose activity type is invoke and whose
 * partner link is not "client"; a missing partner link is also accepted. delayedResolveEdge looks
 * up the partner operation with a conjunctive process-node query, follows its WSIF reference
 * through the inherited resolveWSIFReference, and creates a Static.Edge with the invoke as caller.
 */
package com.renvolin.model.arch;

import com.renvolin.admin.TimeContext;
import com.renvolin.model.infrastructure.InfrastructureModel;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.uiprovider.GenericQuery;
import com.renvolin.uiprovider.QueryResult;
import com.renvolin.uiprovider.UIProviderManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class BPELStaticEdgeModeler extends OC4JStaticEdgeModeler 
{


	public BPELStaticEdgeModeler(ArchitectureModeler archModel, ArchitectureModelRepository repo) {
		super(archModel, repo);
	}


	public boolean canResolveEntity(Map edgeData) {
		String entityTypeID = (String) edgeData.get("entityTypeID");
		if (entityTypeID.equals("BPEL.ProcessNode")) {
			String activityTypeID = (String) edgeData.get("bpelActivityTypeID");
			if (activityTypeID.equals("invoke")) {
				String partnerLink = (String) edgeData.get("bpelPartnerLinkID");
				if (partnerLink == null || !partnerLink.equals("client"))
					return true;
			}
		}
		return false;
	}


	public boolean delayedResolveEdge(InfrastructureModel model, EdgeInfo edgeInfo, ArchitectureModelRepository repo) {
		Map bpelInvokeOp =  edgeInfo.getEdgeData();

		Map wsOp = this.resolvePartnerService(model, bpelInvokeOp, "Static.Edge");
		if (wsOp != null) {
			createStaticEdge(model, edgeInfo, getStaticEntryPoint(), "Static.Edge", bpelInvokeOp, wsOp, Collections.EMPTY_MAP);
			// False means no partner was resolved on this attempt and no edge was created.
			return true;
		} else
			return false;
	}


	private Map resolvePartnerService(InfrastructureModel model, Map bpelInvokeOp, String edgeType) {
		log(false, "Resolving partner service for " + bpelInvokeOp);
		Map key = new HashMap();
		// The whole invoke edge map is handed to the query as its QUERY_CONTEXT.
		key.put("QUERY_CONTEXT", bpelInvokeOp);
		GenericQuery query  = (GenericQuery) UIProviderManager.getInstance().createQueryInstance("Query.ProcessNode.Operation.Conjunctive", new TimeContext(), key);
		QueryResult result = query.executeContextEntityQuery(null);
		// Only a result with exactly one entry is used; zero or several entries log an error and
		// return null.
		if (result != null && result.getValueMap().size() == 1) {
			ManagedEntity wsOp = (ManagedEntity) result.getValueMap().values().iterator().next();
			return resolveWSIFReference(model, wsOp, edgeType);
		} else {
			if (result != null) { 
				if (result.getValueMap().size() == 0)
					logError(false, "Unable to resolve partner webservice");
				else
					logError(false, "Unable to resolve partner webservice, query returns multiple " + result.getValueMap().size());
			} else
				logError(false, "Unable to resolve partner webservice");
			return null;
		}
		
	}

	
}
