package oracle.sysman.camm.config;

import java.io.Serializable;

/**
 * Management properties of a RemoteOCAMM
 */
public interface OcammManagerProperties extends Serializable
{
    /**
     * Get the ID of this manager
     * 
     * @return ID
     */
    public String getID();

    /**
     * Set the user-friendly name associated with this PA Manager
     * 
     * @param managerName
     */
    public void setManagerName(String managerName);

    /**
     * Get the user-friendly name associated with this manager
     * 
     * @return manager name
     */
    public String getManagerName();

    /**
     * Set the host on which this manager runs
     * 
     * @param managerHost
     */
    public void setManagerHost(String managerHost);

    /**
     * Get the host on which this manager runs.
     * 
     * @return manager host
     */
    public String getManagerHost();

    /**
     * Set the RMI port used to connect to this manager.
     * 
     * @param rmiPort
     */
    public void setRmiPort(int rmiPort);

    /**
     * Get the RMI port used to connect to this manager
     * 
     * @return rmiPort rmi port
     */
    public int getRmiPort();

    /**
     * Set a flag to disable or enable a remote PA Manager.
     * 
     * @param disabled
     */
    public void setManagerDisabled(boolean disabled);

    /**
     * Is this a remote PA Manager enabled or disabled?
     * 
     * @return true if disabled, false otherwise
     */
    public boolean isManagerDisabled();
}
