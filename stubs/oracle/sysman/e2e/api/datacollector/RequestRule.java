// Stand-in for the EM end-to-end data-collector API: not served by any registry; only what this
// project's integration (oracle.sysman.camm.integration.e2e) calls or implements.
package oracle.sysman.e2e.api.datacollector;

import java.io.Serializable;
import java.util.Map;

/** A rule that defines a new request by its parameters (URL path, query parameters). */
public class RequestRule implements Serializable {
    private String name;
    private String description;
    private Map<Common.RequestRuleParamType, Map<String, String>> ruleParamsMap;

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Map<Common.RequestRuleParamType, Map<String, String>> getRuleParamsMap() {
        return ruleParamsMap;
    }

    public void setRuleParamsMap(Map<Common.RequestRuleParamType, Map<String, String>> ruleParamsMap) {
        this.ruleParamsMap = ruleParamsMap;
    }
}
