// Stand-in for the EM end-to-end data-collector API: not served by any registry; only what this
// project's integration (oracle.sysman.camm.integration.e2e) calls or implements.
package oracle.sysman.e2e.api.datacollector;

import java.io.Serializable;

/** The response-time threshold (ms) of a request defined by a new rule. */
public class RequestRuleConfig implements Serializable {
    private final RequestRule requestRule;
    private final long threshold;

    public RequestRuleConfig(RequestRule requestRule, long threshold) {
        this.requestRule = requestRule;
        this.threshold = threshold;
    }

    public RequestRule getRequestRule() {
        return requestRule;
    }

    public long getThreshold() {
        return threshold;
    }
}
