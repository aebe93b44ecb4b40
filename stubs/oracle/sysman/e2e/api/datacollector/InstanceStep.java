// Stand-in for the EM end-to-end data-collector API: not served by any registry; only what this
// project's integration (oracle.sysman.camm.integration.e2e) calls or implements.
package oracle.sysman.e2e.api.datacollector;

import java.io.Serializable;
import java.util.Map;

/** One step in the call path of a request instance; steps link to their parent by sequence id. */
public class InstanceStep implements Serializable {
    private String instanceID;
    private String sequenceID;
    private String parentSequenceID;
    private String stepName;
    private Common.StepType stepType;
    private ServerName serverName;
    private long timestamp;
    private long inclusiveTime;
    private Map attributesNameValue;

    public String getInstanceID() {
        return instanceID;
    }

    public void setInstanceID(String instanceID) {
        this.instanceID = instanceID;
    }

    public String getSequenceID() {
        return sequenceID;
    }

    public void setSequenceID(String sequenceID) {
        this.sequenceID = sequenceID;
    }

    public String getParentSequenceID() {
        return parentSequenceID;
    }

    public void setParentSequenceID(String parentSequenceID) {
        this.parentSequenceID = parentSequenceID;
    }

    public String getStepName() {
        return stepName;
    }

    public void setStepName(String stepName) {
        this.stepName = stepName;
    }

    public Common.StepType getStepType() {
        return stepType;
    }

    public void setStepType(Common.StepType stepType) {
        this.stepType = stepType;
    }

    public ServerName getServerName() {
        return serverName;
    }

    public void setServerName(ServerName serverName) {
        this.serverName = serverName;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setInclusiveTime(long inclusiveTime) {
        this.inclusiveTime = inclusiveTime;
    }

    public void setAttributesNameValue(Map attributesNameValue) {
        this.attributesNameValue = attributesNameValue;
    }
}
