// Stand-in for the EM end-to-end data-collector API: not served by any registry; only what this
// project's integration (oracle.sysman.camm.integration.e2e) calls or implements.
package oracle.sysman.e2e.api.datacollector;

import java.io.Serializable;

/** Response-time figures of one request over one collection interval (times in ms). */
public class RequestPerfMetrics implements Serializable {
    private long maxNonViolatingResponseTime;
    private long maxResponseTime;
    private long minResponseTime;
    private long numArrivals;
    private long numCompletions;
    private long numViolations;
    private long sumNonViolatingResponseTime;
    private long sumSqNonViolatingResponseTime;
    private long sumVioResponseTime;
    private long sumSqVioResponseTime;

    public long getMaxNonViolatingResponseTime() {
        return maxNonViolatingResponseTime;
    }

    public void setMaxNonViolatingResponseTime(long maxNonViolatingResponseTime) {
        this.maxNonViolatingResponseTime = maxNonViolatingResponseTime;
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

    public long getNumArrivals() {
        return numArrivals;
    }

    public void setNumArrivals(long numArrivals) {
        this.numArrivals = numArrivals;
    }

    public long getNumCompletions() {
        return numCompletions;
    }

    public void setNumCompletions(long numCompletions) {
        this.numCompletions = numCompletions;
    }

    public long getNumViolations() {
        return numViolations;
    }

    public void setNumViolations(long numViolations) {
        this.numViolations = numViolations;
    }

    public long getSumNonViolatingResponseTime() {
        return sumNonViolatingResponseTime;
    }

    public void setSumNonViolatingResponseTime(long sumNonViolatingResponseTime) {
        this.sumNonViolatingResponseTime = sumNonViolatingResponseTime;
    }

    public long getSumSqNonViolatingResponseTime() {
        return sumSqNonViolatingResponseTime;
    }

    public void setSumSqNonViolatingResponseTime(long sumSqNonViolatingResponseTime) {
        this.sumSqNonViolatingResponseTime = sumSqNonViolatingResponseTime;
    }

    public long getSumVioResponseTime() {
        return sumVioResponseTime;
    }

    public void setSumVioResponseTime(long sumVioResponseTime) {
        this.sumVioResponseTime = sumVioResponseTime;
    }

    public long getSumSqVioResponseTime() {
        return sumSqVioResponseTime;
    }

    public void setSumSqVioResponseTime(long sumSqVioResponseTime) {
        this.sumSqVioResponseTime = sumSqVioResponseTime;
    }
}
