package com.renvolin.webservices;

import com.renvolin.common.Version;
import com.renvolin.rmi.server.LocalRegistry;
import com.renvolin.service.ServiceController;

import java.util.Date;

/**
 * Service information which will contain the common information required for
 * all the services.
 */
public class ServiceControllerWS {
    private static final String LOG_TAG="ServiceControllerWS";

    /**
     * Gets the name of the service under which this is running.
     *
     * @return The name of the service
     */
    public String getName() {
        // The name is the manager ID held by ServiceController, not a name of this class.
        return ServiceController.getManagerID();
    }

    /**
     * Gets the release level for this service instance.
     *
     * @return The release level of the service
     */
    public String getReleaseLevel() {
        // All release and build getters read the same Version instance, so they describe one
        // build.
        return Version.getInstance().getReleaseLevel();
    }

    /**
     * Gets the release type for this service instance.
     *
     * @return The release type for this service instance
     */
    public String getReleaseType() {
        return Version.getInstance().getReleaseType();
    }

    /**
     * Gets the build identifier for this service instance.
     *
     * @return The build identifier for this service instance
     */
    public String getBuildID() {
        return Version.getInstance().getBuildID();
    }

    /**
     * Gets the build date for this service instance.
     *
     * @return The build date for this service instance
     */
    public String getBuildDate() {
        return Version.getInstance().getBuildDate();
    }

    /**
     * Gets the build machine for this service instance.
     *
     * @return The build machine for this service instance
     */
    public String getBuildMachine() {
        return Version.getInstance().getBuildMachine();
    }

    /**
     * Gets the builder information for this service instance.
     *
     * @return The builder information for this service instance
     */
    public String getBuilder() {
        return Version.getInstance().getBuilder();
    }

    /**
     * Gets the expiration date for this service instance.
     *
     * @return The expiration date for this service instance
     */
    public Date getExpirationDate() {
        return Version.getInstance().getExpirationDate();
    }

    /**
     * Gets the host name for this service instance.
     *
     * @return The host name for this service instance
     */
    public String getHostName() {
        // Host name and address come from LocalRegistry, not from the incoming request.
        return LocalRegistry.getInstance().getHostName();
    }

    /**
     * Gets the host IP address for this service instance.
     *
     * @return The host IP address for this service instance
     */
    public String getHostIPAddress() {
        return LocalRegistry.getInstance().getHostAddr();
    }

    /**
     * Simple echo service to show that Web Services is available.
     *
     * @param in Any string that has to be returned.
     *
     * @return The same input string
     */
    public String echo(final String in) {
        // Returns the input unchanged, null included, and touches no state, so calling it only
        // shows that the service answers.
        return in;
    }
}
