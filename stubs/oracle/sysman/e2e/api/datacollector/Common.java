// Stand-in for the EM end-to-end data-collector API: not served by any registry; only what this
// project's integration (oracle.sysman.camm.integration.e2e) calls or implements.
package oracle.sysman.e2e.api.datacollector;

/** The enumerations of the API. */
public final class Common {
    private Common() {
    }

    /** The kind of component a topology node stands for. */
    public enum ComponentType { EJB, GENERIC, JDBC, SERVLET }

    /** The kind of step in an instance's call path. */
    public enum StepType { EJB_REQUEST, GENERIC_REQUEST, JDBC_STMT, REMOTE_EJB_CALL, SERVLET_REQUEST }

    /** The part of a request a rule parameter matches. */
    public enum RequestRuleParamType { URL_PATH, URL_QUERY_PARAM, URL_STEM_FILE }

    /** The state of a request instance. */
    public enum InstanceStatus { VIOLATED }
}
