/*
 * Runs a command-line tool that parses options into static fields, fills in missing connection
 * settings, builds a WebLogic resource from a schema definition, and then runs one deployment
 * command against the listed servers. main must call the steps in order: parse the arguments, read
 * the password, then updateEmptyParameters, then updateResource, then deployAgent. Each step reads
 * the static fields that earlier steps set, such as the normalized _version, _host and
 * _selectedServerList. The process ends through System.exit with status 0 only when deployAgent
 * returns 0; usage errors and exceptions end it with status 1.
 */
package com.renvolin.configuration;

import com.renvolin.mip.AppServerTarget;
import com.renvolin.mip.OperationMessage;
import com.renvolin.mip.ResourceOperationsFactory;
import com.renvolin.mip.ResourceOperationsIF;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.TmpDir;
import com.renvolin.util.Util;
import com.renvolin.xmlbinding.xsd.MIPProfileType;
import com.renvolin.xmlbinding.xsd.MIPType;
import com.renvolin.xmlbinding.xsd.ResourceDefinitionType;
import com.renvolin.xmlbinding.xsd.ResourceType;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * ADPDeployAgent deploys the Renvolin agent on WebLogic.
 */
public class ADPDeployAgent {

    // logging parameters
    private static final String LOG_TAG = "ADPDeployAgent";

    /**
     * Property key that main sets to "true" in PropertyFile after initialization and before any
     * resource operations run.
     */
    private static final String USE_DAFAULT_SOCKET = "ADPDeployAgent."
            + "UseDefaultSocketFactory";

    /**
     * Set by updateResource and read back through getResource by deployAgent; setResource can
     * replace it before deployAgent runs.
     */
    private static ResourceType _resource;

    private static String _adminurl;

    private static String _username;

    private static String _password;

    private static String _targetString;

    /**
     * Built by splitting _targetString on ':'; each entry becomes one AppServerTarget in
     * deployAgent.
     */
    private static String[] _selectedServerList;

    private static String _agentdir;

    /**
     * Kept only as the value returned by Util.fileName; deployAgent uses it only when _deployName
     * is also set.
     */
    private static String _ejbPath;

    private static String _deployName;

    /**
     * Normalized by updateEmptyParameters to a fixed form such as "11.1.0", then used to look up
     * the "WebLogic_" + version resource definition.
     */
    private static String _version;

    private static String _protocol;

    private static String _host;

    private static String _port;

    private static String _httphost;

    private static String _httpport;

    private static String _httpprotocol;

    private static String _wshome;

    /**
     * Holds the bare command value, such as "deploy"; when several command flags are given, the
     * last one wins.
     */
    private static String _command;

    private static OperationMessage _opMsg;
    
    /**
     * Kept as a string and defaulted to "false"; isNodeManagerSelected treats only the exact text
     * "true" as selected.
     */
    private static String _node_manager_selected;

    public static final String ADMINURL = "-adminurl";

    public static final String USERNAME = "-username";

    public static final String PASSWORD = "-password";

    public static final String TARGETS = "-targets";

    public static final String AGENTDIR = "-agentdir";

    public static final String EJB_PATH = "-ejbpath";

    public static final String DEPLOY_NAME = "-deployname";

    public static final String VERSION = "-version";

    public static final String PROTOCOL = "-protocol";

    public static final String HOST = "-host";

    public static final String PORT = "-port";

    public static final String HTTPHOST = "-httphost";

    public static final String HTTPPORT = "-httpport";

    public static final String HTTPPROTOCOL = "-httpprotocol";

    public static final String WSHOME = "-wshome";
    
    public static final String NODE_MANAGER_SELECTED = "-node_manager_selected";

    /**
     * On the command line these command values take a leading dash, for example "-deploy", while
     * _command stores them without it.
     */
    public static final String DEPLOY = "deploy";

    public static final String DISABLE = "disable";

    public static final String REMOVE = "remove";

    public static final String EJBUNDEPLOY = "ejbundeploy";

    public static final String EJBDEPLOY = "ejbdeploy";

    public static final String STATUS = "status";

    public static void main(String[] args) {
        // Each value-taking option advances i to consume the next argument. A trailing option with
        // no value gets null from getArg, unknown tokens are skipped, and a repeated option
        // overwrites the earlier value.
        for (int i = 0; i < args.length; i++) {
            String token = getArg(args, i);
            if (ADMINURL.equals(token)) {
                i++;
                _adminurl = getArg(args, i);
            } else if (USERNAME.equals(token)) {
                i++;
                _username = getArg(args, i);
            } else if (PASSWORD.equals(token)) {
                i++;
                _password = getArg(args, i);
            } else if (TARGETS.equals(token)) {
                i++;
                _targetString = getArg(args, i);
            } else if (AGENTDIR.equals(token)) {
                i++;
                _agentdir = getArg(args, i);
            } else if (EJB_PATH.equals(token)) {
                i++;
                _ejbPath = Util.fileName(getArg(args, i));
            } else if (DEPLOY_NAME.equals(token)) {
                i++;
                _deployName = Util.fileName(getArg(args, i));
            } else if (VERSION.equals(token)) {
                i++;
                _version = getArg(args, i);
            } else if (PROTOCOL.equals(token)) {
                i++;
                _protocol = getArg(args, i);
            } else if (HOST.equals(token)) {
                i++;
                _host = getArg(args, i);
            } else if (PORT.equals(token)) {
                i++;
                _port = getArg(args, i);
            } else if (HTTPHOST.equals(token)) {
                i++;
                _httphost = getArg(args, i);
            } else if (HTTPPORT.equals(token)) {
                i++;
                _httpport = getArg(args, i);
            } else if (HTTPPROTOCOL.equals(token)) {
                i++;
                _httpprotocol = getArg(args, i);
            } else if (WSHOME.equals(token)) {
                i++;
                _wshome = getArg(args, i);
            } else if (NODE_MANAGER_SELECTED.equals(token)) {
                i++;
                _node_manager_selected = getArg(args, i);
            } else if (token.equals("-" + DEPLOY)) {
                _command = ADPDeployAgent.DEPLOY;
            } else if (token.equals("-" + DISABLE)) {
                _command = ADPDeployAgent.DISABLE;
            } else if (token.equals("-" + REMOVE)) {
                _command = ADPDeployAgent.REMOVE;
            } else if (token.equals("-" + EJBUNDEPLOY)) {
                _command = ADPDeployAgent.EJBUNDEPLOY;
            } else if (token.equals("-" + STATUS)) {
                _command = ADPDeployAgent.STATUS;
            } else if (token.equals("-" + EJBDEPLOY)) {
                _command = ADPDeployAgent.EJBDEPLOY;
            }
        }
        // Reads the password from standard input when -password is absent; this must happen before
        // updateEmptyParameters, which exits if it is still null.
        if (_password == null) {
            _password = getPassword();
        }
        // Created before deployAgent, which fills in its description and passes it to the resource
        // operations.
        _opMsg = new OperationMessage("AgentDeployment");
        updateEmptyParameters();
        try {
            // An initialization failure is only logged; execution goes on to the deployment step.
            PropertyFile.init(null, null, false);
            String renvolinHome = PropertyFile.getHome();
            Log.init(renvolinHome, "log", "ADPDeployAgent-log.csv");
            PropertyFile.setString(USE_DAFAULT_SOCKET, "true");
        } catch (Exception e) {
            Log.err.msg("ADPDeployAgent",
                    "Something wrong in initiating PropertyFile/LogFile");
            Log.err.msg("ADPDeployAgent", e.toString());
        }

        // TmpDir.deinit and Log.deinit run on both the normal and the exception path before the
        // process exits.
        try {
            TmpDir.init();
            updateResource();
            int r = deployAgent();
            TmpDir.deinit();
            Log.deinit();
            if (r == 0) {
                System.exit(0);
            } else {
                System.exit(1);
            }
        } catch (Exception e) {
            Log.recordException(e, LOG_TAG);
            System.err.println();
            System.err
                    .println("Exception occured while initiating agent");
            System.err.println(e.toString());
            TmpDir.deinit();
            Log.deinit();
            System.exit(1);
        }
    }

    /**
     * Returns null instead of throwing when the index is past the end, so a missing option value
     * leaves the field null.
     */
    private static String getArg(String[] args, int i) {
        if (args.length > i) {
            return args[i];
        }
        return null;
    }

    /**
     * Requires updateEmptyParameters to have run first, because the definition name uses the
     * normalized _version and the resource ID uses _host; the map keys are the connection
     * parameters passed to each rebuilt JMX profile.
     */
    private static void updateResource() {
        Map params = new HashMap();
        params.put("username", _username);
        params.put("password", _password);
        params.put("host", _host);
        params.put("port", _port);
        params.put("protocol", _protocol);
        params.put("httpHost", _httphost);
        params.put("httpPort", _httpport);
        params.put("httpProtocol", _httpprotocol);
        params.put("wsHome", _wshome);

        ConfigurationManager cService = ConfigurationManager.getDeployInstance();
        ConfigSchemaRepository schema = ConfigSchemaRepository.getInstance();
        ResourceDefinitionType resDef = schema
                .getResourceDefinition("WebLogic_" + _version);
        String resourceID = "ADPSampleResource_" + _host;
        ResourceType resourceType = cService.createResourceType(resDef,
                resourceID);

        List mips = resourceType.getMipProfiles().getMipProfile();
        for (int i = 0; i < mips.size(); i++) {
            MIPProfileType mipProfile = (MIPProfileType) mips.get(i);
            String mipName = mipProfile.getMip();
            // Every MIP profile whose name contains "JMX" is rebuilt from the command-line
            // connection parameters. The replacement takes the old profile's place in the list.
            if (mipName.indexOf("JMX") != -1) {
                MIPType mipType = schema.getMIP(mipName);
                MIPProfileType newJMX = cService.createMIPProfileType(mipType,
                        null, params);
                // Replacing by index keeps the list size unchanged, so the loop bound and the
                // positions still to be visited stay valid.
                resourceType.getMipProfiles().getMipProfile().set(i, newJMX);
            }
        }

        // deployAgent later reads this resource through getResource.
        _resource = resourceType;
        System.err.println("For resource: " + resourceID + " Host:" + _host
                + " httphost:" + _httphost + " protocol:" + _protocol
                + " port:" + _port + " adminurl" + _adminurl);
    }

    private static String constructAdminUrl(String protocol, String host,
            String port) {
        //t3://[2001:0db8:0000:0042:0000:8a2e:0370:7334]:7001 OR
        //t3://10.178.134.42:7001
        return protocol + "://" + Util.getValidIPv6Address(host) + ":" + port;
    }

    private static String validateAdminUrl(String url) {
        // url might be t3://host:port or t3://[host]:port
        //t3://[2001:0db8:0000:0042:0000:8a2e:0370:7334]:7001 OR
        //t3://10.178.134.42:7001
        int index = url.indexOf("://");
        if (index != -1) {
            String protocol = url.substring(0, index);
            _protocol = protocol;
        }

        int last = url.lastIndexOf(":");
        String port = url.substring(last + 1);
        String host = url.substring(index + 3, last);

        return constructAdminUrl(_protocol, host, port);
    }

    /**
     * Every check calls printUsageAndExit, which ends the JVM, so each later step can assume the
     * values checked before it are present.
     */
    private static void updateEmptyParameters() {

        if ((_username == null) || (_password == null)) {
            System.err.println("ADPDeployAgent Credentials not provided");
            printUsageAndExit();
        }

        if (_adminurl == null) {
            // Without an admin URL, all three of protocol, host and port must be given to build
            // one.
            if ((_protocol == null) | (_host == null) | (_port == null)) {
                printUsageAndExit();
            }
            _adminurl = constructAdminUrl(_protocol, _host, _port);
        } else {// adminurl is not null
            // _adminurl format might be t3://host:port or t3://[host]:port

            StringTokenizer st = new StringTokenizer(_adminurl, ":");
            if (st.hasMoreTokens()) {
                String urlProtocol = st.nextToken();
                if (_protocol == null) {
                    _protocol = urlProtocol;
                }
            } else {
                System.err.println("ADPDeployAgent Invalid adminurl provided : "
                        + _adminurl);
                printUsageAndExit();
            }

            // Rebuilds the URL into its canonical form. The tokenizer st still walks the original
            // string, so its remaining tokens are used below for the non-IPv6 case.
            _adminurl = validateAdminUrl(_adminurl);

            // A '[' in the rebuilt URL marks a bracketed IPv6 host.
            int start = _adminurl.indexOf("[");
            int end = _adminurl.indexOf("]");
            if (start != -1) {
                if (_host == null) {
                    // The host keeps its brackets, for example "[::1]".
                    _host = _adminurl.substring(start, end + 1);
                }
                // host, port string is [host]:port
                if (_port == null) {
                    _port = _adminurl.substring(end + 2);
                }
            } else {  
                // -- it is not ipv6
                // host, port string is host:port

                if (st.hasMoreTokens()) {
                    if (_host == null) {
                        _host = st.nextToken();
                        _host = _host.substring(2);
                    }
                } else {
                    System.err
                            .println("ADPDeployAgent Invalid adminurl provided : "
                                    + _adminurl);
                    printUsageAndExit();
                }

                if (st.hasMoreTokens()) {
                    if (_port == null) {
                        // The third token is the port when -port was not given.
                        _port = st.nextToken();
                    }
                } else {
                    System.err
                            .println("ADPDeployAgent Invalid adminurl provided : "
                                    + _adminurl);
                    printUsageAndExit();
                }
            }
        }

        // When the admin protocol is t3s the HTTP protocol defaults to https; any other protocol
        // gives http.
        if (_httpprotocol == null) {
            if (_protocol.equals("t3s")) {
                _httpprotocol = "https";
            } else {
                _httpprotocol = "http";
            }
        }
        // The HTTP host and port fall back to the admin host and port when not given.
        if (_httphost == null) {
            _httphost = _host;
        }
        if (_httpport == null) {
            _httpport = _port;
        }

        if (_targetString == null) {
            System.err
                    .println("ADPDeployAgent List of targets separated by ':' not provided");
            printUsageAndExit();
        } else {
            // For example "ms1:ms2" gives the two targets "ms1" and "ms2".
            _selectedServerList = _targetString.split(":");
        }

        // A missing or empty version defaults to "11.1.0" before mapping.
        if ((_version == null) || _version.equals("")) {
            _version = "11.1.0";
        }

        // The order of these checks matters. "10.3.6" maps to "11.1.0" by the first test, "10.3.0"
        // skips it and reaches its own branch, "10.2.1" maps to "10.2.0", "10.0" to "10.0.0" and
        // "9.2" to "9.2.0". A string that matches none of them, such as "8.1", is left unchanged.
        if ((_version.indexOf("10.3") != -1)
                && (_version.indexOf("10.3.0") == -1)) {
            _version = "11.1.0";
        } else if (_version.indexOf("11") != -1) {
            _version = "11.1.0";
        } else if (_version.indexOf("12") != -1) {
            _version = "12.1.0";
        } else if (_version.indexOf("10.3.0") != -1) {
            _version = "10.3.0";
        } else if (_version.indexOf("10.2") != -1) {
            _version = "10.2.0";
        } else if (_version.indexOf("10") != -1) {
            _version = "10.0.0";
        } else if (_version.indexOf("9") != -1) {
            _version = "9.2.0";
        } else if (_version == null) {
            System.err.println("ADPDeployAgent Version not provided");
            System.err.println("ADPDeployAgent Eg. for version are "
                    + "10.3.0, 11.1.0");
            printUsageAndExit();
        }

        // Without a command flag there is nothing to run, so the tool prints usage and exits.
        if (_command == null) {
            System.err
                    .println("ADPDeployAgent Command not provided or is invalid");
            System.err.println("ADPDeployAgent Eg. for command are: "
                    + "-deploy, -disable, -remove, -ejbundeploy, -status,"
                    + "-ejbdeploy");
            printUsageAndExit();
        }
        
        // Defaulted here so that isNodeManagerSelected has a non-null value to compare.
        if (_node_manager_selected == null) {
            _node_manager_selected = "false";
        }

        System.err.println("Host:" + _host + " httphost:" + _httphost
                + " protocol:" + _protocol + " port:" + _port + " adminurl"
                + _adminurl);
    }

    /**
     * Never returns, because it ends the process with status 1 after printing the usage text.
     */
    private static void printUsageAndExit() {
        System.err.println("Usage: java " + ADPDeployAgent.class.getName()
                + " command [-adminurl adminurl] " + "[-username username] "
                + "[-password password] [-targets targets] "
                + "[-version version] [-wsHome wsHome] "
                + "[-agentdir agentdir] [-ejbpath ejbpath] ");
        System.err.println("\tWhere: ");
        System.err
                .println("    command is one of: deploy, status, disable, remove, ejbundeploy,ejbdeploy");
        System.err
                .println("    -adminurl is the url of the WebLogic admin server: t3://localhost:7001");
        System.err
                .println("              or the [host]:[soap port] specification for the WebSphere admin server");
        System.err
                .println("    -username is the username for the application server admin account");
        System.err
                .println("    -password is the password for the application server admin account");
        System.err
                .println("    -targets is a colon delimited (no spaces) list of servers and/or clusters to deploy to");
        System.err
                .println("    -version is the version of the app server/cluster being deployed to");
        System.err
                .println("    -wshome is the weblogic home of the target weblogic domain");
        System.err
                .println("    -agentdir is the name to use for the agent dir (no paths allowed, just a bare file name)");
        System.err
                .println("    -ejbpath is the local path relative to Renvolin home of Deployer source (e.g deploy/Deployer.ear)");
        System.exit(1);
    }

    /**
     * Runs the selected command against the configured resource.
     * 
     * @return 0 on success, 1 if the deployment was not successful
     * @throws Exception
     */
    private static int deployAgent() throws Exception {
        try {
            
            // The factory chooses operations for the resource built by updateResource. When it
            // returns null, the method returns 0 and main exits with status 0.
            ResourceOperationsIF roIF = ResourceOperationsFactory
                    .getInstance().getResourceOperations(ADPDeployAgent
                            .getResource());
            if(roIF == null){
            	return 0;
            }
            
            // The array has one target for each entry in the colon-separated target list.
            AppServerTarget[] targets = new AppServerTarget[_selectedServerList.length];

            String agentDir = _agentdir;

            // A missing or empty -agentdir falls back to the directory name "RenvolinAgent".
            if ((agentDir == null) || agentDir.equals("")) {
                agentDir = "RenvolinAgent";
            }

            for (int i = 0; i < _selectedServerList.length; i++) {
                // Each target is created with type TARGET_SERVER.
                targets[i] = new AppServerTarget(_selectedServerList[i],
                        AppServerTarget.TARGET_SERVER, true, false);
            }

            // The description key and the resource name are attached to the message before the
            // deploy call, so the operations receive them.
            _opMsg.setDescription("CODE.ADEDeployAgent.DeployAgent");
            _opMsg.setDescParams(new Object[] { getResource().getName() });
            roIF.setOperationMessage(_opMsg);

            // When both -deployname and -ejbpath are given, the explicit EJB overload is used and
            // its result decides the return value.
            if ((_deployName != null) && (_ejbPath != null)) {
                if (roIF.deploy(_command, targets, agentDir,
                        ADPDeployAgent.isNodeManagerSelected(), _ejbPath,
                        _deployName)) {
                    Log
                            .info
                            .msg(
                                    LOG_TAG,
                                    "Deployment procedure completed successfully");
                    return 0;
                }
                // A false result from the EJB overload gives 1 here without printing the stderr
                // notice used on the other path.
                return 1;
            }

            // Otherwise the four-argument overload runs the command with only the targets, the
            // agent directory and the node-manager flag.
            if (roIF.deploy(_command, targets, agentDir, ADPDeployAgent.isNodeManagerSelected())) {
                Log.info.msg(LOG_TAG,
                        "Deployment procedure completed successfully");
            } else {
                System.err.println("No exception occured while deploying "
                        + "ADP agent deployment but the deployment "
                        + "was not successful");
                
                return 1;
            }

        } catch (Exception e) {
            Log.err
                    .msg(LOG_TAG,
                            "Exception occured while initiating agent deployment");
            Log.info.msg(LOG_TAG, "Exception occured in deploy()");
            Log.recordException(e, LOG_TAG);
            System.err
                    .println("Exception occured while initiating agent deployment");
            System.err.println(e.toString());
            // Rethrown after logging, so main's handler records it again and exits with status 1.
            throw e;
        }

        return 0;
    }

    public static void setResource(ResourceType resource) {
        ADPDeployAgent._resource = resource;
    }

    public static ResourceType getResource() {
        return _resource;
    }
    
    public static void setNodeManagerSelected(String node_manager_selected) {
        ADPDeployAgent._node_manager_selected = node_manager_selected;
    }
    
    /**
     * Requires a non-null value, which updateEmptyParameters ensures by defaulting to "false"; any
     * value other than exactly "true", including "TRUE", counts as not selected.
     */
    public static boolean isNodeManagerSelected() {
        if(_node_manager_selected.equals("true")){
            return true;
        }
        return false;
    }

    /**
     * Reads a single line from standard input. At end of input, or after an IOException, it
     * returns null, and updateEmptyParameters then rejects the credentials. main calls this before
     * Log.init.
     */
    private static String getPassword() {
        String creds = _password;

        // Obtain the password from system.in
        if (creds == null) {
            BufferedReader in = new BufferedReader(new InputStreamReader(
                    System.in));
            try {
                creds = in.readLine();
            } catch (IOException e) {
                Log.err
                        .msg(LOG_TAG,
                                "Error opening input stream to read credentials from deploy_camm.pl");
                Log.err.msg(LOG_TAG, e.getMessage());
            }
        }

        return creds;
    }
}
