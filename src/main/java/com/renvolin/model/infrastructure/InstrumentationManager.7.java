package com.renvolin.model.infrastructure;

import com.renvolin.model.ModelValueObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds static lookup tables for instrumentation: entity type to metric name, portal entity type
 * to internal classes and method specs, the set of application metrics, and per-point-kind metric
 * level tables. All tables are filled in static initializers when the class loads, in plain,
 * unsynchronized HashMap and HashSet instances. Later writes from several threads are not guarded.
 */
public class InstrumentationManager implements EntityEventProcessor, ModelValueObject {

    /**
     * Maps an entity type name to the metric type recorded for it. Several entity names share one
     * metric, so the mapping is many-to-one and cannot be inverted. A lookup of an unlisted name
     * returns null from HashMap, and callers must allow for that.
     */
    private static Map _j2eeMetricsByEntityNameMap = new HashMap();

    private static Map _internalClassesByEntityTypeMap;
    private static Map _internalMethodsByEntityTypeMap;

    /**
     * Public and mutable, so code outside this class can add or remove names after class init.
     */
    public static Set _applicationMetrics;

    static {

        // Class-level and method-level names of the same component map to the same
        // "...Instrumentable.Method" metric. A new component type needs both keys added, or one
        // level gets no metric.
        _j2eeMetricsByEntityNameMap.put("J2EE.Component.EJB.Session.Instrumentable",
                "Metric.J2EE.Component.EJB.Instrumentable.Method");
        _j2eeMetricsByEntityNameMap.put("J2EE.Component.EJB.Instrumentable.Method",
                "Metric.J2EE.Component.EJB.Instrumentable.Method");
        _j2eeMetricsByEntityNameMap.put("Spring.Bean.Instrumentable.Method", "Metric.Spring.Bean.Instrumentable.Method");
        _j2eeMetricsByEntityNameMap.put("J2EE.Component.EJB.Entity.Instrumentable",
                "Metric.J2EE.Component.EJB.Instrumentable.Method");

        _j2eeMetricsByEntityNameMap.put("J2EE.Component.EJB.Session.Home.Instrumentable",
                "Metric.J2EE.Component.EJB.Instrumentable.Method");
        _j2eeMetricsByEntityNameMap.put("J2EE.Component.EJB.Entity.Home.Instrumentable",
                "Metric.J2EE.Component.EJB.Instrumentable.Method");
        _j2eeMetricsByEntityNameMap.put("J2EE.Component.EJB.Session.LocalHome.Instrumentable",
                "Metric.J2EE.Component.EJB.Instrumentable.Method");
        _j2eeMetricsByEntityNameMap.put("J2EE.Component.EJB.Entity.LocalHome.Instrumentable",
                "Metric.J2EE.Component.EJB.Instrumentable.Method");

        _j2eeMetricsByEntityNameMap.put("J2EE.Component.EJB.Home.Stub.Instrumentable",
                "Metric.J2EE.Component.EJB.Instrumentable.Method");
        _j2eeMetricsByEntityNameMap.put("J2EE.Component.EJB.LocalHome.Stub.Instrumentable",
                "Metric.J2EE.Component.EJB.Instrumentable.Method");

        _j2eeMetricsByEntityNameMap.put("J2EE.Component.EJB.MessageDriven.Instrumentable",
                "Metric.J2EE.Component.EJB.Instrumentable.Method");

        // The ".Super" variants reuse the metric of their base type.
        _j2eeMetricsByEntityNameMap.put("J2EE.Component.EJB.Session.Instrumentable.Super",
                "Metric.J2EE.Component.EJB.Instrumentable.Method");
        _j2eeMetricsByEntityNameMap.put("J2EE.Component.EJB.Entity.Instrumentable.Super",
                "Metric.J2EE.Component.EJB.Instrumentable.Method");

        _j2eeMetricsByEntityNameMap.put("J2EE.Component.WebApp.Servlet.Instrumentable",
                "Metric.J2EE.Component.WebApp.Instrumentable.Method");
        _j2eeMetricsByEntityNameMap.put("J2EE.Component.WebApp.Instrumentable.Method",
                "Metric.J2EE.Component.WebApp.Instrumentable.Method");
        _j2eeMetricsByEntityNameMap.put("J2EE.Component.WebApp.Servlet.Instrumentable.Super",
                "Metric.J2EE.Component.WebApp.Instrumentable.Method");

        _j2eeMetricsByEntityNameMap.put("J2EE.Component.WebApp.Portlet.Instrumentable",
                "Metric.J2EE.Component.WebApp.Portlet.Instrumentable.Method");
        _j2eeMetricsByEntityNameMap.put("J2EE.Component.WebApp.Portlet.Instrumentable.Method",
                "Metric.J2EE.Component.WebApp.Portlet.Instrumentable.Method");
        _j2eeMetricsByEntityNameMap.put("J2EE.Component.WebApp.Portlet.Instrumentable.Super",
                "Metric.J2EE.Component.WebApp.Portlet.Instrumentable.Method");

        _j2eeMetricsByEntityNameMap.put("J2EE.Component.WebApp.Filter.Instrumentable",
                "Metric.J2EE.Component.WebApp.Filter.Instrumentable.Method");
        _j2eeMetricsByEntityNameMap.put("J2EE.Component.WebApp.Filter.Instrumentable.Method",
                "Metric.J2EE.Component.WebApp.Filter.Instrumentable.Method");

        _j2eeMetricsByEntityNameMap.put("Apache.Struts.Action.Instrumentable",
                "Metric.Apache.Struts.Action.Instrumentable.Method");

        _j2eeMetricsByEntityNameMap.put("Apache.Struts.Action.Instrumentable.Method",
                "Metric.Apache.Struts.Action.Instrumentable.Method");

        _j2eeMetricsByEntityNameMap.put("Apache.Struts.Action.Instrumentable.Super",
                "Metric.Apache.Struts.Action.Instrumentable.Method");

        // WebService.Reference shares the PortComponent metric, so calls out through a reference
        // and calls into a port component are counted under one metric type.
        _j2eeMetricsByEntityNameMap.put("WebService.PortComponent", "Metric.J2EE.WebService.PortComponent.Method");
        _j2eeMetricsByEntityNameMap.put("WebService.PortComponent.Method",
                "Metric.J2EE.WebService.PortComponent.Method");
        _j2eeMetricsByEntityNameMap.put("WebService.Reference", "Metric.J2EE.WebService.PortComponent.Method");

        // Beehive and BEA page-flow containers map to different metric names even though their
        // keys follow the same pattern. Keep the prefixes distinct when adding entries.
        _j2eeMetricsByEntityNameMap.put("Beehive.Control.Container.JPF",
                "Metric.J2EE.Beehive.PageFlowController.Action");
        _j2eeMetricsByEntityNameMap.put("Beehive.Control.Container.JPF.Action",
                "Metric.J2EE.Beehive.PageFlowController.Action");

        _j2eeMetricsByEntityNameMap.put("BEA.Control.Container.JPD", "Metric.J2EE.ProcessNode");
        _j2eeMetricsByEntityNameMap.put("BEA.ProcessNode", "Metric.J2EE.ProcessNode");

        _j2eeMetricsByEntityNameMap.put("BEA.Control.Container.JWS", "Metric.BEA.Control.Container.PublicOperation");
        _j2eeMetricsByEntityNameMap.put("BEA.Control.Container.JPF", "Metric.J2EE.BEA.PageFlowController.Action");
        _j2eeMetricsByEntityNameMap.put("BEA.Control.Container.JPF.Action",
                "Metric.J2EE.BEA.PageFlowController.Action");
        // The exception key is the only BEA JPF entry with its own metric, separate from the
        // action metric.
        _j2eeMetricsByEntityNameMap.put("BEA.Control.Container.JPF.Exception",
                "Metric.J2EE.BEA.PageFlowController.Exception");

        // Portal entries map one-to-one to their own metrics and must match the keys used in the
        // two internal-class and internal-method maps below.
        _j2eeMetricsByEntityNameMap.put("BEA.Portal", "Metric.BEA.Portal");
        _j2eeMetricsByEntityNameMap.put("BEA.PortalDesktop", "Metric.BEA.PortalDesktop");
        _j2eeMetricsByEntityNameMap.put("BEA.PortalBook", "Metric.BEA.PortalBook");
        _j2eeMetricsByEntityNameMap.put("BEA.PortalPage", "Metric.BEA.PortalPage");
        _j2eeMetricsByEntityNameMap.put("BEA.PortalPortlet", "Metric.BEA.PortalPortlet");
        _j2eeMetricsByEntityNameMap.put("BEA.PortalHeader", "Metric.BEA.PortalHeader");
        _j2eeMetricsByEntityNameMap.put("BEA.PortalFooter", "Metric.BEA.PortalFooter");

        _j2eeMetricsByEntityNameMap.put("IBM.Portal", "Metric.IBM.Portal");
        _j2eeMetricsByEntityNameMap.put("IBM.VirtualPortal", "Metric.IBM.VirtualPortal");
        _j2eeMetricsByEntityNameMap.put("IBM.PortalLabel", "Metric.IBM.PortalLabel");
        _j2eeMetricsByEntityNameMap.put("IBM.PortalPage", "Metric.IBM.PortalPage");
        _j2eeMetricsByEntityNameMap.put("IBM.PortalHeader", "Metric.IBM.PortalHeader");
        _j2eeMetricsByEntityNameMap.put("IBM.PortalFooter", "Metric.IBM.PortalFooter");
        _j2eeMetricsByEntityNameMap.put("IBM.PortalPortlet", "Metric.IBM.PortalPortlet");

        _j2eeMetricsByEntityNameMap.put("J2EE.CustomEntity.Instrumentable",
                "Metric.J2EE.CustomEntity.Instrumentable.Method");
        _j2eeMetricsByEntityNameMap.put("J2EE.CustomEntity.Instrumentable.Method",
                "Metric.J2EE.CustomEntity.Instrumentable.Method");

        // Its value has no ".Method" suffix, unlike most entries.
        _j2eeMetricsByEntityNameMap.put("BPEL.ProcessNode", "Metric.BPEL");
        _j2eeMetricsByEntityNameMap.put("Java.Instrumentable", "Metric.Java.Instrumentable.Method");
        _j2eeMetricsByEntityNameMap.put("Java.Instrumentable.Method", "Metric.Java.Instrumentable.Method");

        // All WSIF adapter kinds fold into one adapter metric.
        _j2eeMetricsByEntityNameMap.put("WSIF.JCA.Adapter", "Metric.WSIF.Adapter.Method");
        _j2eeMetricsByEntityNameMap.put("WSIF.JAVA.Adapter", "Metric.WSIF.Adapter.Method");
        _j2eeMetricsByEntityNameMap.put("WSIF.EJB.Adapter", "Metric.WSIF.Adapter.Method");
        _j2eeMetricsByEntityNameMap.put("WSIF.Adapter.Method", "Metric.WSIF.Adapter.Method");

        _j2eeMetricsByEntityNameMap.put("ESB.BusinessService", "Metric.ESB.Service.Operation");
        _j2eeMetricsByEntityNameMap.put("ESB.BusinessService.Operation", "Metric.ESB.Service.Operation");

        _j2eeMetricsByEntityNameMap.put("J2EE.JSF.ManagedBean.Instrumentable",
                "Metric.J2EE.JSF.ManagedBean.Instrumentable.Method");
        _j2eeMetricsByEntityNameMap.put("J2EE.JSF.ManagedBean.Instrumentable.Method",
                "Metric.J2EE.JSF.ManagedBean.Instrumentable.Method");

        _j2eeMetricsByEntityNameMap.put("OSB.BusinessService", "Metric.OSB.BusinessService");
        _j2eeMetricsByEntityNameMap.put("OSB.ProxyService", "Metric.OSB.ProxyService");
        _j2eeMetricsByEntityNameMap.put("OSB.ProxyService.Node", "Metric.OSB.ProxyService.Node");

        _j2eeMetricsByEntityNameMap.put("ADF.Taskflow.MethodCall", "Metric.ADF.Taskflow.MethodCall");
        _j2eeMetricsByEntityNameMap.put("ADF.Taskflow.Router", "Metric.ADF.Taskflow.Router");
        _j2eeMetricsByEntityNameMap.put("ADF.Taskflow.UrlView", "Metric.ADF.Taskflow.UrlView");
        _j2eeMetricsByEntityNameMap.put("ADF.Taskflow.Call", "Metric.ADF.Taskflow.Call");
        _j2eeMetricsByEntityNameMap.put("ADF.Taskflow.View", "Metric.ADF.Taskflow.View");

        _j2eeMetricsByEntityNameMap.put("ADF.Page.Portlet", "Metric.ADF.Page.Portlet");

        // Mediator and its operation share the operation metric, but Decision and Workflow use
        // component-level metrics that have no method-level key.
        _j2eeMetricsByEntityNameMap.put("Oracle.SCA.Component.Mediator", "Metric.Oracle.SCA.Component.Mediator.Operation");
        _j2eeMetricsByEntityNameMap.put("Oracle.SCA.Component.Mediator.Operation",
                "Metric.Oracle.SCA.Component.Mediator.Operation");
        _j2eeMetricsByEntityNameMap.put("Oracle.SCA.Component.Decision", "Metric.Oracle.SCA.Component.Decision");
        _j2eeMetricsByEntityNameMap.put("Oracle.SCA.Component.Workflow", "Metric.Oracle.SCA.Component.Workflow");
        _j2eeMetricsByEntityNameMap.put("Oracle.SCA.Service", "Metric.Oracle.SCA.Service");
        _j2eeMetricsByEntityNameMap.put("Oracle.SCA.Reference", "Metric.Oracle.SCA.Reference");

        _j2eeMetricsByEntityNameMap.put("ADF.BC.AppModule", "Metric.ADF.BC.AppModule.Method");
        _j2eeMetricsByEntityNameMap.put("ADF.BC.AppModule.Method", "Metric.ADF.BC.AppModule.Method");

    }

    static {
        // WLS Portal: a leading '+' marks an entry whose internal classes are included as well

        _internalClassesByEntityTypeMap = new HashMap();
        // Values in this map are either a single String or a List of Strings, depending on the
        // key. Readers must handle both shapes. BEA.Portal and IBM.Portal, for example, map to
        // plain strings.
        _internalClassesByEntityTypeMap.put("BEA.Portal", "+com.bea.netuix.servlets.manager.UIServlet");

        List beaDesktops = new ArrayList();
        beaDesktops.add("com.bea.wsrp.consumer.controls.ProxyPortlet");
        beaDesktops.add("+com.bea.netuix.nf.Renderer");
        // One list instance is shared by all six BEA desktop-level keys. Changing it through any
        // key changes it for all of them.
        _internalClassesByEntityTypeMap.put("BEA.PortalDesktop", beaDesktops);
        _internalClassesByEntityTypeMap.put("BEA.PortalBook", beaDesktops);
        _internalClassesByEntityTypeMap.put("BEA.PortalPage", beaDesktops);
        _internalClassesByEntityTypeMap.put("BEA.PortalPortlet", beaDesktops);
        _internalClassesByEntityTypeMap.put("BEA.PortalHeader", beaDesktops);
        _internalClassesByEntityTypeMap.put("BEA.PortalFooter", beaDesktops);

        // IBM Portal:
        _internalClassesByEntityTypeMap.put("IBM.Portal", "com.ibm.wps.engine.Servlet");

        List ibmPortalDesktops = new ArrayList();
        // IBM.VirtualPortal marks both JSP classes with '+', while IBM.PortalLabel and
        // IBM.PortalHeader list the same two classes without it. The prefix is per entity type,
        // not per class.
        ibmPortalDesktops.add("+com.ibm._jsp._Default");
        ibmPortalDesktops.add("+org.apache.jsp._Default");
        _internalClassesByEntityTypeMap.put("IBM.VirtualPortal", ibmPortalDesktops);

        List ibmPortalLablels = new ArrayList();
        ibmPortalLablels.add("com.ibm._jsp._Default");
        ibmPortalLablels.add("org.apache.jsp._Default");
        _internalClassesByEntityTypeMap.put("IBM.PortalLabel", ibmPortalLablels);

        // Mixes a '+' entry with plain ones in one list, so the '+' rule applies to each element,
        // not to the whole list.
        List ibmPortalPages = new ArrayList();
        ibmPortalPages.add("+com.ibm.wps.composition.elements.Component");
        ibmPortalPages.add("org.apache.jsp._Default");
        ibmPortalPages.add("com.ibm._jsp._Default");
        _internalClassesByEntityTypeMap.put("IBM.PortalPage", ibmPortalPages);

        List ibmPortalHeaders = new ArrayList();
        ibmPortalHeaders.add("com.ibm._jsp._Default");
        ibmPortalHeaders.add("org.apache.jsp._Default");
        _internalClassesByEntityTypeMap.put("IBM.PortalHeader", ibmPortalHeaders);
        _internalClassesByEntityTypeMap.put("IBM.PortalFooter", "+com.ibm.wps.composition.elements.Component");

        _internalClassesByEntityTypeMap.put("IBM.PortalPortlet", "+com.ibm.wps.composition.elements.Component");

    }

    static {

        // Covers the same portal keys as _internalClassesByEntityTypeMap. A portal type added to
        // one map without the other will have classes but no method spec, or the reverse. The '@'
        // and '%' characters are stored as part of each value, so any parsing happens where the
        // value is read.
        _internalMethodsByEntityTypeMap = new HashMap();
        _internalMethodsByEntityTypeMap.put("BEA.Portal", "@treeElementID");
        // BEA desktop-level types use a two-part value with '%' between the parts, while
        // BEA.Portal and all IBM types use a single part.
        _internalMethodsByEntityTypeMap.put("BEA.PortalDesktop", "@portalID%treeElementID");
        _internalMethodsByEntityTypeMap.put("BEA.PortalBook", "@portalID%treeElementID");
        _internalMethodsByEntityTypeMap.put("BEA.PortalPage", "@portalID%treeElementID");
        _internalMethodsByEntityTypeMap.put("BEA.PortalPortlet", "@portalID%treeElementID");
        _internalMethodsByEntityTypeMap.put("BEA.PortalHeader", "@portalID%treeElementID");
        _internalMethodsByEntityTypeMap.put("BEA.PortalFooter", "@portalID%treeElementID");

        _internalMethodsByEntityTypeMap.put("IBM.Portal", "@treeElementID");
        _internalMethodsByEntityTypeMap.put("IBM.VirtualPortal", "@treeElementID");
        _internalMethodsByEntityTypeMap.put("IBM.PortalLabel", "@treeElementID");
        _internalMethodsByEntityTypeMap.put("IBM.PortalPage", "@treeElementID");
        _internalMethodsByEntityTypeMap.put("IBM.PortalHeader", "@treeElementID");
        _internalMethodsByEntityTypeMap.put("IBM.PortalFooter", "@treeElementID");
        _internalMethodsByEntityTypeMap.put("IBM.PortalPortlet", "@treeElementID");

    }

    static {
        // Membership set of metric names. Only contains() is meaningful; iteration order follows
        // HashSet and is not the insertion order.
        _applicationMetrics = new HashSet();

        _applicationMetrics.add("Metric.J2EE.WebApplication.OpenSessionsCurrentCount");
        _applicationMetrics.add("Metric.J2EE.WebApplication.OpenSessionsTotalCount");
        _applicationMetrics.add("Metric.J2EE.WebApplication.OpenSessionsHighCount");

        _applicationMetrics.add("Metric.J2EE.Servlet.ExecutionTimeAverage"); // Servlet
        _applicationMetrics.add("Metric.J2EE.Servlet.ExecutionTimeTotal"); // Servlet
        _applicationMetrics.add("Metric.J2EE.Servlet.ExecutionTimeHigh"); // Servlet
        _applicationMetrics.add("Metric.J2EE.Servlet.ExecutionTimeLow"); // Servlet
        _applicationMetrics.add("Metric.J2EE.Servlet.InvocationTotalCount"); // Servlet

        _applicationMetrics.add("Metric.J2EE.EJB.Stateless.Pool.InUseCount"); // EJB
        _applicationMetrics.add("Metric.J2EE.EJB.Stateless.Pool.IdleCount"); // EJB
        _applicationMetrics.add("Metric.J2EE.EJB.Stateless.Pool.TimeoutTotalCount"); // EJB
        _applicationMetrics.add("Metric.J2EE.EJB.Stateless.Pool.WaiterTotalCount"); // EJB

        _applicationMetrics.add("Metric.J2EE.EJB.Stateless.Transaction.CommittedTotalCount"); // EJB
        _applicationMetrics.add("Metric.J2EE.EJB.Stateless.Transaction.RolledBackTotalCount"); // EJB
        _applicationMetrics.add("Metric.J2EE.EJB.Stateless.Transaction.TimedOutTotalCount"); // EJB

        // Stateful
        _applicationMetrics.add("Metric.J2EE.EJB.Stateful.Transaction.CommittedTotalCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Stateful.Transaction.RolledBackTotalCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Stateful.Transaction.TimedOutTotalCount");

        _applicationMetrics.add("Metric.J2EE.EJB.Stateful.Cache.ActivationCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Stateful.Cache.AccessCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Stateful.Cache.BeansCurrentCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Stateful.Cache.HitCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Stateful.Cache.PassivationCount");

        _applicationMetrics.add("Metric.J2EE.EJB.Stateful.Locking.EntriesCurrentCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Stateful.Locking.LockManagerAccessCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Stateful.Locking.TimeoutTotalCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Stateful.Locking.WaiterTotalCount");

        // Message Driven
        _applicationMetrics.add("Metric.J2EE.EJB.MessageDriven.Transaction.CommittedTotalCount");
        _applicationMetrics.add("Metric.J2EE.EJB.MessageDriven.Transaction.RolledBackTotalCount");
        _applicationMetrics.add("Metric.J2EE.EJB.MessageDriven.Transaction.TimedOutTotalCount");

        _applicationMetrics.add("Metric.J2EE.EJB.MessageDriven.Pool.InUseCount");
        _applicationMetrics.add("Metric.J2EE.EJB.MessageDriven.Pool.IdleCount");
        _applicationMetrics.add("Metric.J2EE.EJB.MessageDriven.Pool.TimeoutTotalCount");
        _applicationMetrics.add("Metric.J2EE.EJB.MessageDriven.Pool.WaiterTotalCount");

        // Entity Bean
        _applicationMetrics.add("Metric.J2EE.EJB.Entity.Transaction.CommittedTotalCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Entity.Transaction.RolledBackTotalCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Entity.Transaction.TimedOutTotalCount");

        _applicationMetrics.add("Metric.J2EE.EJB.Entity.Cache.ActivationCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Entity.Cache.AccessCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Entity.Cache.BeansCurrentCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Entity.Cache.HitCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Entity.Cache.PassivationCount");

        _applicationMetrics.add("Metric.J2EE.EJB.Entity.Locking.EntriesCurrentCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Entity.Locking.LockManagerAccessCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Entity.Locking.TimeoutTotalCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Entity.Locking.WaiterTotalCount");

        _applicationMetrics.add("Metric.J2EE.EJB.Entity.Pool.InUseCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Entity.Pool.IdleCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Entity.Pool.TimeoutTotalCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Entity.Pool.WaiterTotalCount");

        // Repeats the entries added above. Because _applicationMetrics is a HashSet, adding a name
        // again has no effect, so the set size equals the number of distinct names, not the number
        // of add calls.
        _applicationMetrics.add("Metric.J2EE.WebApplication.OpenSessionsCurrentCount");
        _applicationMetrics.add("Metric.J2EE.WebApplication.OpenSessionsTotalCount");
        _applicationMetrics.add("Metric.J2EE.WebApplication.OpenSessionsHighCount");

        _applicationMetrics.add("Metric.J2EE.Servlet.ExecutionTimeAverage"); // Servlet
        _applicationMetrics.add("Metric.J2EE.Servlet.ExecutionTimeTotal"); // Servlet
        _applicationMetrics.add("Metric.J2EE.Servlet.ExecutionTimeHigh"); // Servlet
        _applicationMetrics.add("Metric.J2EE.Servlet.ExecutionTimeLow"); // Servlet
        _applicationMetrics.add("Metric.J2EE.Servlet.InvocationTotalCount"); // Servlet

        _applicationMetrics.add("Metric.J2EE.EJB.Stateless.Pool.InUseCount"); // EJB
        _applicationMetrics.add("Metric.J2EE.EJB.Stateless.Pool.IdleCount"); // EJB
        _applicationMetrics.add("Metric.J2EE.EJB.Stateless.Pool.TimeoutTotalCount"); // EJB
        _applicationMetrics.add("Metric.J2EE.EJB.Stateless.Pool.WaiterTotalCount"); // EJB

        _applicationMetrics.add("Metric.J2EE.EJB.Stateless.Transaction.CommittedTotalCount"); // EJB
        _applicationMetrics.add("Metric.J2EE.EJB.Stateless.Transaction.RolledBackTotalCount"); // EJB
        _applicationMetrics.add("Metric.J2EE.EJB.Stateless.Transaction.TimedOutTotalCount"); // EJB

        // Stateful
        _applicationMetrics.add("Metric.J2EE.EJB.Stateful.Transaction.CommittedTotalCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Stateful.Transaction.RolledBackTotalCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Stateful.Transaction.TimedOutTotalCount");

        _applicationMetrics.add("Metric.J2EE.EJB.Stateful.Cache.ActivationCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Stateful.Cache.AccessCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Stateful.Cache.BeansCurrentCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Stateful.Cache.HitCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Stateful.Cache.PassivationCount");

        _applicationMetrics.add("Metric.J2EE.EJB.Stateful.Locking.EntriesCurrentCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Stateful.Locking.LockManagerAccessCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Stateful.Locking.TimeoutTotalCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Stateful.Locking.WaiterTotalCount");

        // Message Driven
        _applicationMetrics.add("Metric.J2EE.EJB.MessageDriven.Transaction.CommittedTotalCount");
        _applicationMetrics.add("Metric.J2EE.EJB.MessageDriven.Transaction.RolledBackTotalCount");
        _applicationMetrics.add("Metric.J2EE.EJB.MessageDriven.Transaction.TimedOutTotalCount");

        _applicationMetrics.add("Metric.J2EE.EJB.MessageDriven.Pool.InUseCount");
        _applicationMetrics.add("Metric.J2EE.EJB.MessageDriven.Pool.IdleCount");
        _applicationMetrics.add("Metric.J2EE.EJB.MessageDriven.Pool.TimeoutTotalCount");
        _applicationMetrics.add("Metric.J2EE.EJB.MessageDriven.Pool.WaiterTotalCount");

        // Entity Bean
        _applicationMetrics.add("Metric.J2EE.EJB.Entity.Transaction.CommittedTotalCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Entity.Transaction.RolledBackTotalCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Entity.Transaction.TimedOutTotalCount");

        _applicationMetrics.add("Metric.J2EE.EJB.Entity.Cache.ActivationCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Entity.Cache.AccessCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Entity.Cache.BeansCurrentCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Entity.Cache.HitCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Entity.Cache.PassivationCount");

        _applicationMetrics.add("Metric.J2EE.EJB.Entity.Locking.EntriesCurrentCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Entity.Locking.LockManagerAccessCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Entity.Locking.TimeoutTotalCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Entity.Locking.WaiterTotalCount");

        _applicationMetrics.add("Metric.J2EE.EJB.Entity.Pool.InUseCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Entity.Pool.IdleCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Entity.Pool.TimeoutTotalCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Entity.Pool.WaiterTotalCount");
    }

    /**
     * Names shared by the level arrays below. Each level after the first adds names to a level
     * before it, and "SSQ" appears only in allRangeMetrics.
     */
    private static final String[] entryPointBasiclineMetrics = {"ResponseTime", "VisitCount"};
    private static final String[] entryPointBasicMetrics = {"ResponseTime", "VisitCount", "Arrivals"};
    private static final String[] entryPointRangeMetrics = {"ResponseTime", "VisitCount", "Arrivals", "Min", "Max"};
    private static final String[] allRangeMetrics =
            {"ResponseTime", "VisitCount", "Arrivals", "Min", "Max", "SSQ"};
    private static final String[] calleePointRangeMetrics =
            {"ResponseTime", "VisitCount", "Min", "Max"};

    /**
     * Five levels ordered to match metricsSetStrings. The "range" level (index 2) uses
     * calleePointRangeMetrics, so entry points at that level get Min and Max but no Arrivals.
     * Arrivals only appear from "range with arrivals" on.
     */
    private static final String[][] entryPointMetrics = new String[][]{entryPointBasiclineMetrics,
                                                                       entryPointBasicMetrics, calleePointRangeMetrics,
                                                                       entryPointRangeMetrics,
                                                                       allRangeMetrics};

    /**
     * Same five levels in the same order as entryPointMetrics, and currently the same arrays, so
     * both point kinds give the same metric names at each level. They are kept as separate tables
     * so one can change without touching the other.
     */
    private static final String[][] calleePointMetrics = new String[][]{entryPointBasiclineMetrics,
                                                                        entryPointBasicMetrics,
                                                                        calleePointRangeMetrics,
                                                                        entryPointRangeMetrics,
                                                                        allRangeMetrics};

    /**
     * Outer index picks the point kind, inner index picks the detail level: metricSets[0] is the
     * entry-point table and metricSets[1] the callee-point table. For example, metricSets[1][2] is
     * {"ResponseTime", "VisitCount", "Min", "Max"}.
     */
    private static final String[][][] metricSets = new String[][][]{entryPointMetrics, calleePointMetrics};

    /**
     * Labels line up by position with the inner index of each metricSets table: "basic" is index
     * 0, "all" is index 4. Adding or reordering a level in one array means doing the same in the
     * other and in both tables.
     */
    private static final String[] metricsSetStrings =
        new String[]{"basic", "basic with arrivals", "range", "range with arrivals", "all"};

}
