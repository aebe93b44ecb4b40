package oracle.sysman.camm.config;

/**
 *  The OcammApp interface holds information for an Ocamm configuration.
 *
 */
public interface OcammApp extends OcammManagers
{
    /**
     * Status codes returned by getOcammStatus; UNAVAILABLE is set apart from the 0-2 range of
     * availability states.
     */
    public static final int AVAILABLE_NO_MANAGERS = 0;
    public static final int AVAILABLE_MANAGERS = 1;
    public static final int AVAILABLE_MANAGERS_DISABLED = 2;
    public static final int UNAVAILABLE = 10;

    /**
     * Get OCAMM Configuration status - whether none, some or all configured
     * PA Managers are available
     *
     * @return OcammConfigStatus a config status constants from this class
     */
    public int getOcammStatus();
}
