// Stand-in for the EM end-to-end data-collector API: not served by any registry; only what this
// project's integration (oracle.sysman.camm.integration.e2e) calls or implements.
package oracle.sysman.e2e.api.datacollector;

/** A database server, known by its connection descriptor. */
public class DBServerName extends ServerName {
    private final String connectionDescriptor;
    private final String host;
    private final String port;
    private final String sid;

    public DBServerName(String serverID, String connectionDescriptor, String host, String port, String sid) {
        super(serverID);
        this.connectionDescriptor = connectionDescriptor;
        this.host = host;
        this.port = port;
        this.sid = sid;
    }

    public String getConnectionDescriptor() {
        return connectionDescriptor;
    }
}
