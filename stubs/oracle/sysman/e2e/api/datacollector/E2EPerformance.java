// Stand-in for the EM end-to-end data-collector API: not served by any registry; only what this
// project's integration (oracle.sysman.camm.integration.e2e) calls or implements.
package oracle.sysman.e2e.api.datacollector;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/** The figures of each request at one timestamp, from one source, with the violating instances. */
public class E2EPerformance implements Serializable {
    private final String source;
    private final long timestamp;
    private final List<RequestInstanceInfo> violatedRequestInstanceInfos;
    private final Map<Request, RequestPerfMetrics> requestPerfMetrics;

    public E2EPerformance(String source, long timestamp, List<RequestInstanceInfo> violatedRequestInstanceInfos,
            Map<Request, RequestPerfMetrics> requestPerfMetrics) {
        this.source = source;
        this.timestamp = timestamp;
        this.violatedRequestInstanceInfos = violatedRequestInstanceInfos;
        this.requestPerfMetrics = requestPerfMetrics;
    }

    public List<RequestInstanceInfo> getViolatedRequestInstanceInfos() {
        return violatedRequestInstanceInfos;
    }

    public Map<Request, RequestPerfMetrics> getRequestPerfMetrics() {
        return requestPerfMetrics;
    }
}
