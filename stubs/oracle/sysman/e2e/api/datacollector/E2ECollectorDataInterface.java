// Stand-in for the EM end-to-end data-collector API: not served by any registry; only what this
// project's integration (oracle.sysman.camm.integration.e2e) calls or implements.
package oracle.sysman.e2e.api.datacollector;

import java.rmi.RemoteException;
import java.util.List;
import java.util.Map;

/** Reads what the collector has gathered: request figures, instances, call paths, topologies. */
public interface E2ECollectorDataInterface {
    E2EPerformance[] getE2EPerformance(long startTime, long endTime) throws E2EDataCollectorException;

    List<RequestInstanceInfo> getAllReqInstanceInfos(long startTime, long duration, long minRespTime)
            throws E2EDataCollectorException;

    List<RequestInstanceInfo> getReqInstanceInfosByRequest(List<Request> requests, long startTime, long duration,
            long minRespTime) throws E2EDataCollectorException;

    List<RequestInstanceInfo> getRequestInstanceInfosByID(List<String> instanceIDs) throws E2EDataCollectorException;

    List<InstanceStep> getRequestInstanceCallPath(String instanceID)
            throws IllegalArgumentException, E2EDataCollectorException;

    Map<ServerName, ServerPerformanceData> getAllServerPerformanceData(Request request, long startTime, long duration)
            throws E2EDataCollectorException;

    Map<Request, E2ERequestTopology> getRequestTopology(List<Request> requests, long endTime, long duration)
            throws E2EDataCollectorException;

    Map<Request, E2ERequestTopology> getRequestTopology(Map<Request, List<String>> requestInstanceIDs, long startTime,
            long duration) throws E2EDataCollectorException, IllegalArgumentException, RemoteException;
}
