// Stand-in for the EM end-to-end data-collector API: not served by any registry; only what this
// project's integration (oracle.sysman.camm.integration.e2e) calls or implements.
package oracle.sysman.e2e.api.datacollector;

import java.io.Serializable;
import java.util.Map;

/**
 * One server a request passes through, with its figures and the nodes it calls: each child maps
 * to the figures of the link to it, and (in the time-series map) to those figures per interval.
 */
public class RequestTopologyNode implements Serializable {
    private Request request;
    private ServerName serverName;
    private Common.ComponentType componentType;
    private ComponentRequestPerfMetrics componentRequestPerfMetrics;
    private ComponentRequestPerfMetrics[] comReqPerfMetsTimeSeries;
    private Map<RequestTopologyNode, ComponentLinkReqPerfMetrics> childRequestTopologyNodes;
    private Map<RequestTopologyNode, ComponentLinkReqPerfMetrics[]> childReqTopoNodesTimeSeries;

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public ServerName getServerName() {
        return serverName;
    }

    public void setServerName(ServerName serverName) {
        this.serverName = serverName;
    }

    public Common.ComponentType getComponentType() {
        return componentType;
    }

    public void setComponentType(Common.ComponentType componentType) {
        this.componentType = componentType;
    }

    public ComponentRequestPerfMetrics getComponentRequestPerfMetrics() {
        return componentRequestPerfMetrics;
    }

    public void setComponentRequestPerfMetrics(ComponentRequestPerfMetrics componentRequestPerfMetrics) {
        this.componentRequestPerfMetrics = componentRequestPerfMetrics;
    }

    public ComponentRequestPerfMetrics[] getComReqPerfMetsTimeSeries() {
        return comReqPerfMetsTimeSeries;
    }

    public void setComReqPerfMetsTimeSeries(ComponentRequestPerfMetrics[] comReqPerfMetsTimeSeries) {
        this.comReqPerfMetsTimeSeries = comReqPerfMetsTimeSeries;
    }

    public Map<RequestTopologyNode, ComponentLinkReqPerfMetrics> getChildRequestTopologyNodes() {
        return childRequestTopologyNodes;
    }

    public void setChildRequestTopologyNodes(Map<RequestTopologyNode, ComponentLinkReqPerfMetrics> childRequestTopologyNodes) {
        this.childRequestTopologyNodes = childRequestTopologyNodes;
    }

    public Map<RequestTopologyNode, ComponentLinkReqPerfMetrics[]> getChildReqTopoNodesTimeSeries() {
        return childReqTopoNodesTimeSeries;
    }

    public void setChildReqTopoNodesTimeSeries(Map<RequestTopologyNode, ComponentLinkReqPerfMetrics[]> childReqTopoNodesTimeSeries) {
        this.childReqTopoNodesTimeSeries = childReqTopoNodesTimeSeries;
    }
}
