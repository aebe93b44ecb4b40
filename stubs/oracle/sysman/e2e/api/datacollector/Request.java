// Stand-in for the EM end-to-end data-collector API: not served by any registry; only what this
// project's integration (oracle.sysman.camm.integration.e2e) calls or implements.
package oracle.sysman.e2e.api.datacollector;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * A monitored request: a service entry (URL or method) in a namespace (application), with the
 * rule parameters that single it out. Its name is the service entry name unless set otherwise.
 */
public class Request implements Serializable {
    private String name;
    private String namespace;
    private String serviceEntryName;
    private Map<String, List<Map<String, String>>> params;
    private Map<Common.RequestRuleParamType, Map<String, String>> ruleParamsMap;

    public Request() {
    }

    public Request(String serviceEntryName, String namespace, Map<String, List<Map<String, String>>> params) {
        this.name = serviceEntryName;
        this.serviceEntryName = serviceEntryName;
        this.namespace = namespace;
        this.params = params;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRequestNamespace() {
        return namespace;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public String getServiceEntryName() {
        return serviceEntryName;
    }

    public void setServiceEntryName(String serviceEntryName) {
        this.serviceEntryName = serviceEntryName;
    }

    public Map<Common.RequestRuleParamType, Map<String, String>> getRuleParamsMap() {
        return ruleParamsMap;
    }

    public void setRuleParamsMap(Map<Common.RequestRuleParamType, Map<String, String>> ruleParamsMap) {
        this.ruleParamsMap = ruleParamsMap;
    }
}
