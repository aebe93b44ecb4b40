// Stand-in for the EM end-to-end data-collector API: not served by any registry; only what this
// project's integration (oracle.sysman.camm.integration.e2e) calls or implements.
package oracle.sysman.e2e.api.datacollector;

/** An application server, known by its admin host and port and its own name. */
public class WLSAppServerName extends ServerName {
    private final String adminHost;
    private final String adminPort;
    private final String serverName;

    public WLSAppServerName(String serverID, String adminHost, String adminPort, String serverName) {
        super(serverID);
        this.adminHost = adminHost;
        this.adminPort = adminPort;
        this.serverName = serverName;
    }
}
