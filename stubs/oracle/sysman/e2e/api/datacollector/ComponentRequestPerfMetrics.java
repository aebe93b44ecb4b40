// Stand-in for the EM end-to-end data-collector API: not served by any registry; only what this
// project's integration (oracle.sysman.camm.integration.e2e) calls or implements.
package oracle.sysman.e2e.api.datacollector;

import java.io.Serializable;

/** Response-time figures of one topology node over one collection interval (times in ms). */
public class ComponentRequestPerfMetrics implements Serializable {
    private long startCollectionTimestamp;
    private long endCollectionTimestamp;
    private long maxResponseTime;
    private long minResponseTime;
    private long numCompletions;
    private long numInvocations;
    private long sumResponseTime;
    private long sumSqResponseTime;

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

    public long getMaxResponseTime() {
        return maxResponseTime;
    }

    public void setMaxResponseTime(long maxResponseTime) {
        this.maxResponseTime = maxResponseTime;
    }

    public long getMinResponseTime() {
        return minResponseTime;
    }

    public void setMinResponseTime(long minResponseTime) {
        this.minResponseTime = minResponseTime;
    }

    public long getNumCompletions() {
        return numCompletions;
    }

    public void setNumCompletions(long numCompletions) {
        this.numCompletions = numCompletions;
    }

    public long getNumInvocations() {
        return numInvocations;
    }

    public void setNumInvocations(long numInvocations) {
        this.numInvocations = numInvocations;
    }

    public long getSumResponseTime() {
        return sumResponseTime;
    }

    public void setSumResponseTime(long sumResponseTime) {
        this.sumResponseTime = sumResponseTime;
    }

    public long getSumSqResponseTime() {
        return sumSqResponseTime;
    }

    public void setSumSqResponseTime(long sumSqResponseTime) {
        this.sumSqResponseTime = sumSqResponseTime;
    }
}
