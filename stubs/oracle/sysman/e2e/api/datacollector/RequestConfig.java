// Stand-in for the EM end-to-end data-collector API: not served by any registry; only what this
// project's integration (oracle.sysman.camm.integration.e2e) calls or implements.
package oracle.sysman.e2e.api.datacollector;

import java.io.Serializable;

/** The response-time threshold (ms) of an existing request. */
public class RequestConfig implements Serializable {
    private final Request request;
    private final long threshold;

    public RequestConfig(Request request, long threshold) {
        this.request = request;
        this.threshold = threshold;
    }

    public Request getRequest() {
        return request;
    }

    public long getThreshold() {
        return threshold;
    }
}
