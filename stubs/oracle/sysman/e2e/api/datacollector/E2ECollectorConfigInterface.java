// Stand-in for the EM end-to-end data-collector API: not served by any registry; only what this
// project's integration (oracle.sysman.camm.integration.e2e) calls or implements.
package oracle.sysman.e2e.api.datacollector;

import java.rmi.RemoteException;
import java.util.List;

/** Configures the collector: which requests to watch with what thresholds, and instance tracing. */
public interface E2ECollectorConfigInterface {
    void setRequests(List<RequestRuleConfig> newRequestConfig, List<RequestConfig> updatedConfig)
            throws E2EDataCollectorException, RemoteException, IllegalArgumentException;

    void startInstanceTracing(List<Request> requests, long startTime, long duration) throws E2EDataCollectorException;

    void stopInstanceTracing(List<Request> requests, long stopTime) throws E2EDataCollectorException;

    void stopAllInstanceTracing(long stopTime) throws E2EDataCollectorException;

    void stopAllInstanceTracing() throws E2EDataCollectorException;
}
