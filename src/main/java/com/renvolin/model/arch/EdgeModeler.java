/*
 * ArchitectureModeler calls resolveEdge only after canResolve accepts the edge.
 */
package com.renvolin.model.arch;

import com.renvolin.model.infrastructure.InfrastructureModel;

public interface EdgeModeler {	
	public boolean resolveEdge(InfrastructureModel model, EdgeInfo edgeInfo, ArchitectureModelRepository repo) throws ModelingException ;
	public boolean canResolve(EdgeInfo edgeInfo);
}
