/*
 * Command-line driver that connects to a collector manager over SSL RMI and runs one data or
 * configuration call chosen by number, printing what comes back. main parses the host, port,
 * command, optional day offset and optional print flag. It gets both a data and a config interface
 * from OCAMMDataCollectorProvider, hands off to one private static method, and then exits the JVM.
 * The data commands print performance, topology or call-path results; the config commands build
 * Request, RequestConfig and RequestRule objects with rule-parameter maps and send them to
 * setRequests, startInstanceTracing or stopInstanceTracing. The methods share no state apart from
 * the log tag.
 */
package oracle.sysman.camm.integration.e2e;

import com.renvolin.util.Log;
import com.renvolin.util.Util;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.sysman.e2e.api.datacollector.Common;
import oracle.sysman.e2e.api.datacollector.ComponentLinkReqPerfMetrics;
import oracle.sysman.e2e.api.datacollector.ComponentRequestPerfMetrics;
import oracle.sysman.e2e.api.datacollector.DBServerName;
import oracle.sysman.e2e.api.datacollector.E2ECollectorConfigInterface;
import oracle.sysman.e2e.api.datacollector.E2ECollectorDataInterface;
import oracle.sysman.e2e.api.datacollector.E2EDataCollectorException;
import oracle.sysman.e2e.api.datacollector.E2EPerformance;
import oracle.sysman.e2e.api.datacollector.E2ERequestTopology;
import oracle.sysman.e2e.api.datacollector.InstanceStep;
import oracle.sysman.e2e.api.datacollector.Request;
import oracle.sysman.e2e.api.datacollector.RequestConfig;
import oracle.sysman.e2e.api.datacollector.RequestPerfMetrics;
import oracle.sysman.e2e.api.datacollector.RequestRule;
import oracle.sysman.e2e.api.datacollector.RequestRuleConfig;
import oracle.sysman.e2e.api.datacollector.RequestTopologyNode;
import oracle.sysman.e2e.api.datacollector.ServerName;

/**
 * DataCollectorTest main entry point for command line execution
 * 
 * 
 * 
 */
public class DataCollectorTest
{

    /**
     * Tag passed to every Log.info call, so topology output can be picked out of the log.
     */
    private static final String LOG_TAG = "DataCollectorTest";

    /**
     * At least three arguments are required; with fewer, the usage text is printed and main
     * returns without calling System.exit. Integer.parseInt throws NumberFormatException for a
     * non-numeric port, command or day count, and that exception escapes main.
     */
    public static void main(String[] args) throws Exception
    {
        if (args.length >= 3)
        {
            String rmiHost = args[0];
            int port = Integer.parseInt(args[1]);
            int command = Integer.parseInt(args[2]);
            // Zero means the query window ends now; getE2EPerformance and getEvents shift the
            // window back by this many days.
            int lastNDay = 0;
            if (args.length >= 4)
            {
                lastNDay = Integer.parseInt(args[3]);
            }
            // The print flag is read only when exactly five arguments are given, so a sixth
            // argument leaves it false; Boolean.parseBoolean yields true only for "true" in any
            // letter case.
            boolean print = false;
            if (args.length == 5)
            {
                print = Boolean.parseBoolean(args[4]);
            }

            // Both interfaces are created for every command, each with its own fresh SSL property
            // map, so a lookup failure for either one ends the run before the chosen command
            // starts.
            E2ECollectorDataInterface dataInf = OCAMMDataCollectorProvider.getCollectorDataInterface(rmiHost, port, getDefaultSSLProperties());
            E2ECollectorConfigInterface configInf = OCAMMDataCollectorProvider.getCollectorConfigInterface(rmiHost, port, getDefaultSSLProperties());

            // Values 1 to 7 each call one method; any other value only prints a notice, and the
            // run still ends with status 0.
            switch (command) {
                case 1:
                    getE2EPerformance(lastNDay, dataInf, print);
                    break;
                case 2:
                    setRequests(configInf);
                    break;
                case 3:
                    StartTransaction(configInf);
                    break;
                case 4:
                    stopTransaction(configInf);
                    break;
                case 5:
                    getHourlyTopology(dataInf);
                    break;
                case 6:
                    getRequests(configInf);
                    break;
                case 7:
                    getEvents(lastNDay, dataInf, print);
                    break;
                default:
                    System.out.println("Command not implemented yet!!!!!");
                    break;
            }
            // Ends the JVM with status 0 after the command, including commands whose exceptions
            // were caught and printed; exceptions thrown by commands 1, 5 and 7 escape main before
            // this line.
            System.exit(0);
        }
        else
        {
            System.out.println("Required Argument: <rmiHost> <rmiPort> <api2call> [<lastNday>]");
            System.out.println("Where :");
            System.out.println("  rmiHost: hostaddress of the CAMM Manager");
            System.out.println("  rmiPort: RMI port of the CAMM Manager");
            System.out.println("  api2call: api command call");
            System.out.println("       1 - getE2EPerformance ");
            System.out.println("       2 - setRequests");
            System.out.println("       3 - startTransactionTrace");
            System.out.println("       4 - stopTransactionTrace");
            System.out.println("       5 - getHourlyTopology");
            System.out.println("  lastNday: metric collection duration in days, default 0 (1 day data)");
        }
    }

    /**
     * Queries request topology for one window of one duration and dumps each returned topology
     * tree from level 0. end minus start is always exactly 3600000 ms, and end equals the value
     * Util.roundUp returns for the current time and that duration.
     */
    private static void getHourlyTopology(E2ECollectorDataInterface col) throws E2EDataCollectorException, RemoteException
    {
        // collection duration, topology data collection granularity
        long duration = 3600000L; // 1 hour
        System.out.println("Duration = 2 days");
        long start = Util.roundUp(System.currentTimeMillis(), duration) - duration;
        long end = start + duration;
        // Passes an empty request list with the window end and length; the returned map pairs each
        // Request with its topology.
        Map<Request, E2ERequestTopology> topos = col.getRequestTopology(new ArrayList<Request>(), end, duration);
        Iterator it = topos.entrySet().iterator();
        while (it.hasNext())
        {
            Map.Entry entry = (Map.Entry) it.next();
            Request req = (Request) entry.getKey();
            E2ERequestTopology topo = (E2ERequestTopology) entry.getValue();
            Log.info.msg(LOG_TAG, new Date(topo.getStartCollectionTimestamp()) + " " + new Date(topo.getEndCollectionTimestamp()));
            // Root nodes get an empty time-series map, so each root looks up null and prints "  -"
            // instead of a link-series count.
            dumpTopology(topo.getRequestTopology(), 0, new HashMap());
        }
    }

    /**
     * Recursively prints a topology tree, one depth level per call. For each node it prints the
     * link time series held for that node in the parent's map, then the node's own line, then the
     * node's own request time series. It then recurses into the node's children with level + 1 and
     * the node's child time-series map. Recursion stops at nodes whose child key set is empty.
     */
    private static void dumpTopology(Collection requestTopology, int level, Map timeSeries)
    {
        Iterator it = requestTopology.iterator();

        while (it.hasNext())
        {
            RequestTopologyNode requestTopologyNode = (RequestTopologyNode) it.next();
            ComponentRequestPerfMetrics metrics = requestTopologyNode.getComponentRequestPerfMetrics();
            ComponentRequestPerfMetrics[] reqTseries = requestTopologyNode.getComReqPerfMetsTimeSeries();
            // timeSeries is keyed by node, so this lookup depends on RequestTopologyNode equality
            // and hashing matching the keys the parent produced.
            ComponentLinkReqPerfMetrics[] tseries = (ComponentLinkReqPerfMetrics[]) timeSeries.get(requestTopologyNode);
            // The prefix is the level number followed by that many spaces; level 2 gives "2" and
            // then two spaces, so depth shows in both the digit and the indent.
            StringBuffer prefix = new StringBuffer();
            prefix.append(level);
            for (int i = 0; i < level; i++)
            {
                prefix.append(" ");
            }
            // Link-series lines are marked with "=>" and are printed before the node line they
            // belong to.
            if (tseries != null)
            {
                for (int i = 0; i < tseries.length; i++)
                {
                    StringBuffer sb = new StringBuffer(prefix);
                    ComponentLinkReqPerfMetrics m = tseries[i];
                    sb.append("=> " + new Date(m.getCollectionStartTimestamp()) + " - " + new Date(m.getEndCollectionTimestamp()) + " inv:" + m.getNumInvocations() + " " + "com:" + m.getNumCompletions() + " res:" + m.getSumResponseTime() + " resMax:" + m.getMaxResponseTime() + " resMin:" + m.getMinResponseTime() + " resSSQ:" + m.getSumSqResponseTime());
                    Log.info.msg(LOG_TAG, sb.toString());
                }
            }
            StringBuffer sb = new StringBuffer(prefix);
            ServerName serverName = requestTopologyNode.getServerName();
            // Database nodes are labelled by connection descriptor; every other ServerName is
            // labelled as an application server by its server ID.
            if (serverName instanceof DBServerName)
            {
                sb.append("DB Server: " + ((DBServerName) serverName).getConnectionDescriptor());
            }
            else
            {
                sb.append("WL Server: " + serverName.getServerID().toString());
            }
            sb.append("(" + requestTopologyNode.getRequest().getServiceEntryName() + "-" + requestTopologyNode.getComponentType().name() + ")");
            sb.append(" inv:" + metrics.getNumInvocations() + " com:" + metrics.getNumCompletions() + " res:" + metrics.getSumResponseTime() + " resMax:" + metrics.getMaxResponseTime() + " resMin:" + metrics.getMinResponseTime() + " resSSQ:" + metrics.getSumSqResponseTime());
            // Appends the number of link-series entries, or "-" when the parent supplied none for
            // this node.
            if (tseries != null)
            {
                sb.append("  " + tseries.length);
            }
            else
            {
                sb.append("  -");
            }
            Log.info.msg(LOG_TAG, sb.toString());
            // The node's own per-interval request metrics are marked with "--" and printed after
            // the node line.
            if (reqTseries != null)
            {
                for (int i = 0; i < reqTseries.length; i++)
                {
                    sb = new StringBuffer(prefix);
                    ComponentRequestPerfMetrics m = reqTseries[i];
                    sb.append("-- " + new Date(m.getStartCollectionTimestamp()) + " - " + new Date(m.getEndCollectionTimestamp()) + " inv:" + m.getNumInvocations() + " " + "com:" + m.getNumCompletions() + " res:" + m.getSumResponseTime() + " resMax:" + m.getMaxResponseTime() + " resMin:" + m.getMinResponseTime() + " resSSQ:" + m.getSumSqResponseTime());
                    Log.info.msg(LOG_TAG, sb.toString());
                }
            }
            // Children come from the key set of the child map, while their link time series come
            // from a separate map keyed by the same child nodes.
            dumpTopology(requestTopologyNode.getChildRequestTopologyNodes().keySet(), level + 1, requestTopologyNode.getChildReqTopoNodesTimeSeries());
        }
    }

    /**
     * Fetches end-to-end performance for a one-hour window and prints the array size; per-element
     * details are printed only when the print flag is set.
     */
    private static void getE2EPerformance(int lastNDay, E2ECollectorDataInterface col, boolean print) throws E2EDataCollectorException, RemoteException
    {
        System.out.println("Calling getE2EPerformance()");
        // lastNDay is an int, but multiplying it by a long literal makes the product a long, so
        // large day counts do not overflow int. For lastNDay = 2 the window ends 172800000 ms
        // before now and starts 3600000 ms earlier still.
        long endTime = System.currentTimeMillis() - lastNDay * 86400000L;
        long startTime = endTime - 3600000L; // 1 hour
        System.out.println("Start:" + startTime + " endtime: " + endTime);
        E2EPerformance[] data = col.getE2EPerformance(startTime, endTime);
        System.out.println("perf size:" + data.length);
        if (print)
        {
            for (int i = 0; i < data.length; i++)
            {
                E2EPerformance e2EPerformance = data[i];
                // Each element reports its violation-event count and metric count, then one line
                // per Request key in its metrics map.
                System.out.println("# of violation events: " + e2EPerformance.getViolatedRequestInstanceInfos().size());
                System.out.println("# of metrics: " + e2EPerformance.getRequestPerfMetrics().size());
                Map m = e2EPerformance.getRequestPerfMetrics();
                Iterator iterator = m.keySet().iterator();
                while (iterator.hasNext())
                {
                    Request o = (Request) iterator.next();
                    RequestPerfMetrics metric = (RequestPerfMetrics) m.get(o);
                    // "res" shows the maximum non-violating response time and "vio res" the sum of
                    // squared violating response times, not plain sums.
                    System.out.println("perf:" + o.getServiceEntryName() + " arvl:" + metric.getNumArrivals() + " " + "com:" + metric.getNumCompletions() + " res:" + metric.getMaxNonViolatingResponseTime() + " resMax:" + metric.getMaxResponseTime() + " resMin:" + metric.getMinResponseTime() + " vio:" + metric.getNumViolations() + " vio res:" + metric.getSumSqVioResponseTime());
                }
            }
        }
    }

    /**
     * Sends one request configuration to the collector. Several Request and RequestConfig objects
     * are built, but only req1Conf goes into the list passed to setRequests, with null as the
     * first argument. Any exception, including one from the enum lookup, is printed and swallowed,
     * so main still exits normally.
     */
    private static void setRequests(E2ECollectorConfigInterface col)
    {
        try
        {
            List reqList = new ArrayList();
            Map<Common.RequestRuleParamType, Map<String, String>> ruleParamsMap = new HashMap<Common.RequestRuleParamType, Map<String, String>>();
            Map<String, String> attrNameValueMap = new HashMap<String, String>();
            attrNameValueMap.put("delay", "1");
            // valueOf throws IllegalArgumentException when the enum has no constant with this
            // exact name; the catch below handles it.
            ruleParamsMap.put(Common.RequestRuleParamType.valueOf("URL_QUERY_PARAM"), attrNameValueMap);
            Request req = new Request("/mywebapp/Servlets.jsp", "mywebapp_ad4j", null);
            Request req1 = new Request("/mywebapp/watermelon", null, null);
            // Attaches the query-parameter rule (delay=1) to the watermelon request only.
            req1.setRuleParamsMap(ruleParamsMap);
            Request req2 = new Request("/medrec/Faces Servlet", "medrec", null);
            Request req3 = new Request("/medrec/loginPatient.jsp", "medrec", null);
            Request req4 = new Request("/mywebapp/index.jsp", "mywebapp_ad4j", null);
            // The second constructor argument is a long per request; the values here are 25, 1, 0,
            // 10 and 0.
            RequestConfig req0Conf = new RequestConfig(req, 25L);
            RequestConfig req1Conf = new RequestConfig(req1, 1L);
            RequestConfig req2Conf = new RequestConfig(req2, 0L);
            RequestConfig req3Conf = new RequestConfig(req3, 10L);
            RequestConfig req4Conf = new RequestConfig(req4, 0L);
            reqList.add(req1Conf);
            System.out.println("Calling SetRequests()");
            col.setRequests(null, reqList);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Starts instance tracing on one request, matched by path and the delay=1 query parameter,
     * from the current time with a long argument of 100. stopTransaction builds the same request
     * and parameter, so the two commands pair up.
     */
    private static void StartTransaction(E2ECollectorConfigInterface col)
    {
        try
        {
            System.out.println("Start trans on watermelon");
            List reqList = new ArrayList();
            Request req = new Request("/mywebapp/watermelon", null, null);
            Map<Common.RequestRuleParamType, Map<String, String>> ruleParamsMap3 = new HashMap<Common.RequestRuleParamType, Map<String, String>>();
            Map<String, String> attrNameValueMap3 = new HashMap<String, String>();
            attrNameValueMap3.put("delay", "1");
            ruleParamsMap3.put(Common.RequestRuleParamType.valueOf("URL_QUERY_PARAM"), attrNameValueMap3);
            req.setRuleParamsMap(ruleParamsMap3);
            reqList.add(req);
            System.out.println("Calling StartTransaction()");
            // Exceptions from the remote call are printed, not rethrown.
            col.startInstanceTracing(reqList, System.currentTimeMillis(), 100L);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


	/**
	 * Stops instance tracing for the request that StartTransaction started, passing the current
	 * time.
	 */
	private static void stopTransaction(E2ECollectorConfigInterface col) {
		try {
			List reqList = new ArrayList();
			Request req = new Request("/mywebapp/watermelon",
					null, null);
			// The request is added before its rule map is set; the list holds a reference to the
			// same object, so the map set below is part of what is sent.
			reqList.add(req);

            Map<Common.RequestRuleParamType, Map<String, String>> ruleParamsMap3 = new HashMap<Common.RequestRuleParamType, Map<String, String>>();
            Map<String, String> attrNameValueMap3 = new HashMap<String, String>();
            attrNameValueMap3.put("delay", "1");
            ruleParamsMap3.put(Common.RequestRuleParamType.valueOf("URL_QUERY_PARAM"), attrNameValueMap3);
            req.setRuleParamsMap(ruleParamsMap3);

			System.out.println("Calling StopTransaction()");
			col.stopInstanceTracing(reqList, System.currentTimeMillis());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Connection properties for an SSL RMI link; store files are named without a path, and
	 * renvolin.home comes from the RENVOLIN_HOME system property.
	 */
	private static Map getDefaultSSLProperties() {
        // A null value is stored when the RENVOLIN_HOME system property is unset, since
        // System.getProperty returns null in that case and HashMap accepts null values.
        Map properties = new HashMap();
        properties.put("renvolin.home", System.getProperty("RENVOLIN_HOME"));
        properties.put("RMI.SSL.enabled", "true");
        properties.put("javax.net.ssl.keyStore", "RenvolinManagerKey.jks");
        properties.put("javax.net.ssl.keyStorePassword", "<KEYSTORE_PASSWORD>");
        properties.put("javax.net.ssl.keyStoreType", "JKS");
        properties.put("javax.net.ssl.trustStore", "RenvolinManagerTrust.jks");
        properties.put("javax.net.ssl.trustStorePassword", "<TRUSTSTORE_PASSWORD>");
        properties.put("javax.net.ssl.trustStoreType", "JKS");
        // Alias that selects which key entry in the key store the SSL link uses.
        properties.put("SSL.KeyStoreAlias", "mykey");
        return properties;
    }

    /**
     * Fetches the call path for a fixed string argument and prints six fields for each returned
     * InstanceStep. The lastNDay window is computed and printed as in getE2EPerformance, but only
     * the string is sent to the collector, and the print flag is not read.
     */
    private static void getEvents(int lastNDay, E2ECollectorDataInterface col, boolean print) throws E2EDataCollectorException, RemoteException
    {
        System.out.println("Calling getE2EPerformance()");
        long endTime = System.currentTimeMillis() - lastNDay * 86400000L;
        long startTime = endTime - 3600000L; // 1 hour
        System.out.println("Start:" + startTime + " endtime: " + endTime);
        List data = col.getRequestInstanceCallPath("N.G");
        System.out.println("perf size:" + data.size());

        // Each element is cast to InstanceStep; an element of any other type would throw
        // ClassCastException.
        for (int i = 0; i < data.size(); i++) {
            InstanceStep o = (InstanceStep) data.get(i);
            System.out.println("step:" + o.getStepName());
            System.out.println("step type:" + o.getStepType());
            System.out.println("step seq:" + o.getSequenceID());
            System.out.println("step server:" + o.getServerName());
            System.out.println("step parent:" + o.getParentSequenceID());
            System.out.println("step instance:" + o.getInstanceID());
        }
    }
    
    // add new request rule than select existing rule by name and add new parameter than associate parameter to this request rule
    static void getRequests(E2ECollectorConfigInterface col)
    {
    	 // Despite its name, this method sends configuration: two new RequestRuleConfig entries
    	 // and one RequestConfig update for an existing request, in a single setRequests call. The
    	 // rule maps are built outside the try block, so a failing valueOf here escapes to main.
    	 List<RequestRuleConfig> newRuleDefs = new ArrayList<RequestRuleConfig>();
    	 
         RequestRule newRule1 = new RequestRule();
         newRule1.setName("test new request 1");
         newRule1.setDescription("test new request 1");
         // Both new rules are given 1000 as the second constructor argument.
         RequestRuleConfig newRuleConfig1 = new RequestRuleConfig(newRule1, 1000);
         
         // Each new rule gets two parameter types: URL_PATH with a URL_STEM_FILE entry, and
         // URL_QUERY_PARAM with one name/value pair.
         Map<Common.RequestRuleParamType, Map<String, String>> ruleParamsMap1 = new HashMap<Common.RequestRuleParamType, Map<String, String>>();
         Map attrNameValueMap1_1 = new HashMap<String, String>();
         attrNameValueMap1_1.put("URL_STEM_FILE", "/mywebapp/watermelon");
         ruleParamsMap1.put(Common.RequestRuleParamType.valueOf("URL_PATH"), attrNameValueMap1_1);
         
         Map attrNameValueMap1_2 = new HashMap<String, String>();
         attrNameValueMap1_2.put("delay", "1");
         ruleParamsMap1.put(Common.RequestRuleParamType.valueOf("URL_QUERY_PARAM"), attrNameValueMap1_2);
         newRule1.setRuleParamsMap(ruleParamsMap1);
         
         RequestRule newRule2 = new RequestRule();
         newRule2.setName("test new request 2");
         newRule2.setDescription("test new request 2");
         RequestRuleConfig newRuleConfig2 = new RequestRuleConfig(newRule2, 1000);
         Map<Common.RequestRuleParamType, Map<String, String>> ruleParamsMap2 = new HashMap<Common.RequestRuleParamType, Map<String, String>>();
         
         Map attrNameValueMap2_1 = new HashMap<String, String>();
         attrNameValueMap2_1.put("URL_STEM_FILE", "/medrec/Faces Servlet");
         ruleParamsMap2.put(Common.RequestRuleParamType.valueOf("URL_PATH"), attrNameValueMap2_1);
         
         Map attrNameValueMap2_2 = new HashMap<String, String>();
         attrNameValueMap2_2.put("username", "sample.user@mail.example");
         ruleParamsMap2.put(Common.RequestRuleParamType.valueOf("URL_QUERY_PARAM"), attrNameValueMap2_2);
         newRule2.setRuleParamsMap(ruleParamsMap2);
         
         newRuleDefs.add(newRuleConfig1);
         newRuleDefs.add(newRuleConfig2);

         // The update entry is identified by name, namespace and service entry name, set through
         // setters on a Request built with no arguments.
         List<RequestConfig> existingConfigDefs = new ArrayList<RequestConfig>();
         
         //update existing rule                 
         Request request3 = new Request();
         request3.setName("test update request");
         request3.setNamespace("medrec");
         request3.setServiceEntryName("/medrec/Faces Servlet");
         RequestConfig config3 = new RequestConfig(request3, 0);
         Map<Common.RequestRuleParamType, Map<String, String>> ruleParamsMap3 = new HashMap<Common.RequestRuleParamType, Map<String, String>>();
         Map<String, String> attrNameValueMap3 = new HashMap<String, String>();
         attrNameValueMap3.put("username", "sample.user@mail.example");
         ruleParamsMap3.put(Common.RequestRuleParamType.valueOf("URL_QUERY_PARAM"), attrNameValueMap3);
         request3.setRuleParamsMap(ruleParamsMap3);
         
         existingConfigDefs.add(config3);
              
         try {
                // Both lists were filled above, so this check passes and setRequests runs; only
                // the remote call is inside the try.
                if ((newRuleDefs != null && !newRuleDefs.isEmpty()) || (existingConfigDefs != null && !existingConfigDefs.isEmpty()))
                {
                    col.setRequests(newRuleDefs, existingConfigDefs);
                }
         } catch (Exception ex) {
                ex.printStackTrace();
         }
    }
}
