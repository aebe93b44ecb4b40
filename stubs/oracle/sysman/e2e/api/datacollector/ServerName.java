// Stand-in for the EM end-to-end data-collector API: not served by any registry; only what this
// project's integration (oracle.sysman.camm.integration.e2e) calls or implements.
package oracle.sysman.e2e.api.datacollector;

import java.io.Serializable;

/** Identifies a server that requests pass through. */
public abstract class ServerName implements Serializable {
    private final String serverID;

    protected ServerName(String serverID) {
        this.serverID = serverID;
    }

    public String getServerID() {
        return serverID;
    }
}
