// Stand-in for the EM end-to-end data-collector API: not served by any registry; only what this
// project's integration (oracle.sysman.camm.integration.e2e) calls or implements.
package oracle.sysman.e2e.api.datacollector;

import java.io.Serializable;

/** One instance (execution) of a request: its status, response time and threshold (ms), start. */
public class RequestInstanceInfo implements Serializable {
    private final String instanceID;
    private final Common.InstanceStatus status;
    private final Request request;
    private final long responseTime;
    private final long threshold;
    private final long timestamp;
    private final boolean traced;

    public RequestInstanceInfo(String instanceID, Common.InstanceStatus status, Request request, long responseTime,
            long threshold, long timestamp, boolean traced) {
        this.instanceID = instanceID;
        this.status = status;
        this.request = request;
        this.responseTime = responseTime;
        this.threshold = threshold;
        this.timestamp = timestamp;
        this.traced = traced;
    }

    public Request getRequest() {
        return request;
    }

    public long getResponseTime() {
        return responseTime;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
