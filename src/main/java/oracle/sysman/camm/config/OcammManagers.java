package oracle.sysman.camm.config;

import com.renvolin.service.ServiceIF;

import java.io.Serializable;
import java.util.List;

/**
 * Class to hold management configuration of Managers
 * 
 */
public interface OcammManagers extends Serializable
{
    /**
     * Get all configured Managers for this Ocamm application
     * 
     * @return ConfigProperties
     */
    public List<OcammManagerProperties> getConfigurations();

    /**
     * Get all remote interfaces to the managers for this application
     * 
     * @return ServiceIFs of the managers.
     */
    public List<ServiceIF> getRemoteInterfaces();

}
