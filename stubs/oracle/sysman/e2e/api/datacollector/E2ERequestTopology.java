// Stand-in for the EM end-to-end data-collector API: not served by any registry; only what this
// project's integration (oracle.sysman.camm.integration.e2e) calls or implements.
package oracle.sysman.e2e.api.datacollector;

import java.io.Serializable;
import java.util.List;

/** The topology of a request over a collection interval: its root nodes. */
public class E2ERequestTopology implements Serializable {
    private List<RequestTopologyNode> requestTopology;
    private long startCollectionTimestamp;
    private long endCollectionTimestamp;

    public List<RequestTopologyNode> getRequestTopology() {
        return requestTopology;
    }

    public void setRequestTopology(List<RequestTopologyNode> requestTopology) {
        this.requestTopology = requestTopology;
    }

    public long getStartCollectionTimestamp() {
        return startCollectionTimestamp;
    }

    public void setStartCollectionTimestamp(long startCollectionTimestamp) {
        this.startCollectionTimestamp = startCollectionTimestamp;
    }

    public long getEndCollectionTimestamp() {
        return endCollectionTimestamp;
    }

    public void setEndCollectionTimestamp(long endCollectionTimestamp) {
        this.endCollectionTimestamp = endCollectionTimestamp;
    }
}
