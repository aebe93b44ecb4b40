/*
 * Finds the version of the first configured resource whose vendor matches a given pattern, and
 * writes it into two small scripts, one batch and one shell, that set an environment variable.
 * getAppServerVersion loads the configuration on first use, either from its own data handlers in
 * stand-alone mode or from the ConfigurationManager singleton, and keeps it in a field for later
 * calls. It then walks infrastructures and their resources, looks up each resource's definition in
 * ConfigSchemaRepository, and compares the vendor. main wires this to the command line and writes
 * both scripts under the home directory's bin folder.
 */
package com.renvolin.util;

import com.renvolin.configuration.ConfigSchemaDataHandler;
import com.renvolin.configuration.ConfigSchemaRepository;
import com.renvolin.configuration.ConfigurationDataHandler;
import com.renvolin.configuration.ConfigurationManager;
import com.renvolin.xmlbinding.xsd.InfrastructureType;
import com.renvolin.xmlbinding.xsd.InfrastructuresType;
import com.renvolin.xmlbinding.xsd.ResourceDefinitionType;
import com.renvolin.xmlbinding.xsd.ResourceType;
import com.renvolin.xpath.DataTreeException;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;

/**
 * Get server version to set environment variable for Agent startup.
 */
public class GetServerVersion
{

    private static final String LOG_TAG = "GetServerVersion";

    private ConfigSchemaDataHandler _configSchema;
    private ConfigurationDataHandler _config;
    /**
     * Chooses where getAppServerVersion gets its configuration: true loads schema and
     * configuration data itself, false takes the handler held by ConfigurationManager.
     */
    private boolean _standAlone;

    public GetServerVersion()
    {
    }

    public GetServerVersion(boolean standAlone)
    {
        _standAlone = standAlone;
    }

    /**
     * @param vendor regular expression matched against the lower-cased vendor of each resource definition
     * @return the version of a matching resource definition; if no matching version is found, return Unknown
     * @throws IOException
     */
    public String getAppServerVersion(String vendor) throws IOException
    {
        String version = "Unknown";
        try
        {
            // The configuration is loaded once per instance; later calls reuse _config.
            if (_config == null)
            {
                if (_standAlone)
                {
                    _configSchema = new ConfigSchemaDataHandler();
                    _configSchema.load();
                    _config = new ConfigurationDataHandler();
                    _config.load();
                } else
                {
                    ConfigurationManager cfgMgr = ConfigurationManager.getInstance();
                    _config = cfgMgr.getConfigurationDataHandler();
                }
            }
            InfrastructuresType infs = _config.getInfrastructures();
            Iterator iterI = infs.getInfrastructure().iterator();
            while (iterI.hasNext())
            {
                InfrastructureType inf = (InfrastructureType)iterI.next();
                Log.info.msg(LOG_TAG, "Infrastructure: " + inf.getName() +
                        " enabled: " + inf.isEnabled());
                Iterator iterJ = inf.getResource().iterator();
                while (iterJ.hasNext())
                {
                    ResourceType resource = (ResourceType)iterJ.next();
                    String resourceDefName = resource.getResourceDefinition();
                    ResourceDefinitionType resourceDef =
                        ConfigSchemaRepository.getInstance().getResourceDefinition(resourceDefName);
                    Log.info.msg(LOG_TAG, "Resource name:" + resource.getName() +
                            " type: " + resourceDef.getType() +
                            " vendor: " + resourceDef.getVendor() +
                            " version: " + resourceDef.getVersion());
                    // The vendor is lower-cased before String.matches, so the pattern must be
                    // lower case and must match the whole vendor string; main lower-cases its
                    // argument for this reason.
                    if (resourceDef.getVendor().toLowerCase().matches(vendor))
                    {
                        version = resourceDef.getVersion();
                        // The break ends only the scan of this infrastructure's resources; the
                        // outer loop goes on, so a match in a later infrastructure replaces the
                        // version found earlier.
                        break;
                    }
                }
            }

            return version;
        } catch (DataTreeException e)
        {
            // DataTreeException is wrapped unchecked, so callers see only IOException or
            // RuntimeException.
            throw new RuntimeException(e);
        }
    }

    private void writeToFile(String filename, String command)
    {
        try
        {
            // FileWriter truncates any existing file, so each run replaces the script; an
            // IOException from opening it is caught and dropped below.
            PrintWriter out = new PrintWriter(new FileWriter(filename.toString()));
            out.println(command.toString());
            out.close();
        } catch (IOException ex)
        {
        }
    }

    public static void main(String[] args) throws IOException
    {
        PropertyFile.init(false);
        String renvolinHome = PropertyFile.getHome();
        if (renvolinHome == null)
        {
            System.out.println("Cannot get Renvolin Home Directory");
            return;
        }
        // The home directory is checked before the argument count, so a missing home wins even
        // without arguments.
        if (args.length < 1)
        {
            System.err.println("Usage: java GetServerVersion vendor");
            return;
        }
        Log.init(renvolinHome, "log", "readversion-log.csv");
        GetServerVersion cfgUtil = new GetServerVersion(true);

        String ver;
        try
        {
            ver = cfgUtil.getAppServerVersion(args[0].toLowerCase());
        } catch (RuntimeException | IOException e)
        {
            // The log's writer thread would keep the JVM alive after the configuration fails to load.
            Log.deinit();
            // Rethrowing the caught exception compiles because main declares IOException, and the
            // process still ends with the failure.
            throw e;
        }
        StringBuffer batchCommand = new StringBuffer();
        StringBuffer shellCommand = new StringBuffer();
        // Example: an argument of "Tomcat" with version 7.0 gives the batch line "set
        // TOMCAT_VERSION=tomcat\7.0"; the Java literal "\\" is one backslash.
        String argUpperCase = args[0].toUpperCase();
        String argLowerCase = args[0].toLowerCase();

        batchCommand.append("set ");
        batchCommand.append(argUpperCase);
        batchCommand.append("_VERSION=");
        batchCommand.append(argLowerCase);
        batchCommand.append("\\");
        batchCommand.append(ver);
        // bin is created before the first write, since FileWriter does not create missing
        // directories.
        new File(renvolinHome, "bin").mkdirs();
        String filename = renvolinHome + File.separator + "bin" + File.separator + "setVersion.bat";

        cfgUtil.writeToFile(filename, batchCommand.toString());

        // Same example as a shell line: "TOMCAT_VERSION=tomcat/7.0;export TOMCAT_VERSION", using a
        // forward slash between vendor and version.
        shellCommand.append(argUpperCase);
        shellCommand.append("_VERSION=");
        shellCommand.append(argLowerCase);
        shellCommand.append("/");
        shellCommand.append(ver);
        shellCommand.append(";");
        shellCommand.append("export ");
        shellCommand.append(argUpperCase);
        shellCommand.append("_VERSION");

        filename = renvolinHome + File.separator + "bin/setVersion.sh";
        cfgUtil.writeToFile(filename, shellCommand.toString());

        // The log is closed on this path too, so its writer thread does not keep the JVM running.
        Log.deinit();
        return;
    }
}
