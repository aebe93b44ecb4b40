package com.renvolin.model.infrastructure;

import com.renvolin.common.MetricControl;
import com.renvolin.model.ManagedEntityGraph;
import com.renvolin.model.ManagedEntityWrapper;
import com.renvolin.model.ModelManagedEntityWrapper;
import com.renvolin.model.ModelValueObject;
import com.renvolin.util.Log;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Creates the callee metric meta objects for the J2EE, Struts, web service and container entities
 * found in the managed entity graph.
 */
public class InstrumentationManager implements EntityEventProcessor,
		ModelValueObject {

	private InfrastructureModel _containingModel;

	// also enables the BEA and IBM portal/control container types
	private boolean _useXMLRules;

	/**
	 * Gathers every entity of the listed instrumentable types into one list. The order of the
	 * addAll calls is the order in which processJ2eeInstrumentables visits them. The types added
	 * under _useXMLRules have no matching branch in processJ2eeInstrumentables, so each of them
	 * ends in the warning branch there.
	 */
	private List getJ2eeInstrumentatibles(ManagedEntityGraph _managedEntityGraph,
			Map _registeredManagedEntities) {

		List j2eeInstrumentableList = new ArrayList();

		j2eeInstrumentableList
				.addAll(_managedEntityGraph.getManagedEntitiesByType(
						"J2EE.Component.EJB.Session.Instrumentable",
						_registeredManagedEntities));
		j2eeInstrumentableList
				.addAll(_managedEntityGraph.getManagedEntitiesByType(
						"J2EE.Component.EJB.Entity.Instrumentable",
						_registeredManagedEntities));

		j2eeInstrumentableList
				.addAll(_managedEntityGraph.getManagedEntitiesByType(
						"J2EE.Component.EJB.Session.Home.Instrumentable",
						_registeredManagedEntities));
		j2eeInstrumentableList
				.addAll(_managedEntityGraph.getManagedEntitiesByType(
						"J2EE.Component.EJB.Entity.Home.Instrumentable",
						_registeredManagedEntities));
		j2eeInstrumentableList
				.addAll(_managedEntityGraph.getManagedEntitiesByType(
						"J2EE.Component.EJB.Session.LocalHome.Instrumentable",
						_registeredManagedEntities));
		j2eeInstrumentableList
				.addAll(_managedEntityGraph.getManagedEntitiesByType(
						"J2EE.Component.EJB.Entity.LocalHome.Instrumentable",
						_registeredManagedEntities));
		j2eeInstrumentableList
				.addAll(_managedEntityGraph.getManagedEntitiesByType(
						"J2EE.Component.EJB.Home.Stub.Instrumentable",
						_registeredManagedEntities));
		j2eeInstrumentableList
				.addAll(_managedEntityGraph.getManagedEntitiesByType(
						"J2EE.Component.EJB.LocalHome.Stub.Instrumentable",
						_registeredManagedEntities));
		j2eeInstrumentableList
				.addAll(_managedEntityGraph.getManagedEntitiesByType(
						"J2EE.Component.EJB.Session.Instrumentable.Super",
						_registeredManagedEntities));
		j2eeInstrumentableList
				.addAll(_managedEntityGraph.getManagedEntitiesByType(
						"J2EE.Component.EJB.Entity.Instrumentable.Super",
						_registeredManagedEntities));
		j2eeInstrumentableList
				.addAll(_managedEntityGraph.getManagedEntitiesByType(
						"J2EE.Component.EJB.MessageDriven.Instrumentable",
						_registeredManagedEntities));
		j2eeInstrumentableList
				.addAll(_managedEntityGraph.getManagedEntitiesByType(
						"J2EE.Component.WebApp.Servlet.Instrumentable",
						_registeredManagedEntities));
		j2eeInstrumentableList
				.addAll(_managedEntityGraph.getManagedEntitiesByType(
						"J2EE.Component.WebApp.Servlet.Instrumentable.Super",
						_registeredManagedEntities));

		j2eeInstrumentableList
				.addAll(_managedEntityGraph.getManagedEntitiesByType(
						"J2EE.Component.WebApp.Portlet.Instrumentable",
						_registeredManagedEntities));
		j2eeInstrumentableList
				.addAll(_managedEntityGraph.getManagedEntitiesByType(
						"J2EE.Component.WebApp.Portlet.Instrumentable.Super",
						_registeredManagedEntities));

		j2eeInstrumentableList
				.addAll(_managedEntityGraph.getManagedEntitiesByType(
						"J2EE.Component.WebApp.Filter.Instrumentable",
						_registeredManagedEntities));

		j2eeInstrumentableList.addAll(_managedEntityGraph
				.getManagedEntitiesByType("Apache.Struts.Action.Instrumentable",
						_registeredManagedEntities));
		j2eeInstrumentableList
				.addAll(_managedEntityGraph.getManagedEntitiesByType(
						"Apache.Struts.Action.Instrumentable.Super",
						_registeredManagedEntities));
		j2eeInstrumentableList.addAll(_managedEntityGraph
				.getManagedEntitiesByType("WebService.PortComponent",
						_registeredManagedEntities));

		// BEA Beehive
		j2eeInstrumentableList.addAll(_managedEntityGraph
				.getManagedEntitiesByType("Beehive.Control.Container.JPF",
						_registeredManagedEntities));

		// These container and portal types are collected only when _useXMLRules is set. With the
		// flag off, no entity of these types is returned, even if it is registered.
		if (_useXMLRules) {
			j2eeInstrumentableList.addAll(_managedEntityGraph
					.getManagedEntitiesByType("BEA.Control.Container.JPF",
							_registeredManagedEntities));
			j2eeInstrumentableList.addAll(_managedEntityGraph
					.getManagedEntitiesByType("BEA.Control.Container.JPD",
							_registeredManagedEntities));
			j2eeInstrumentableList.addAll(_managedEntityGraph
					.getManagedEntitiesByType("BEA.Control.Container.JPF.Exception",
							_registeredManagedEntities));

			// BEA WLP
			j2eeInstrumentableList.addAll(_managedEntityGraph
					.getManagedEntitiesByType("BEA.Portal", _registeredManagedEntities));
			j2eeInstrumentableList.addAll(_managedEntityGraph
					.getManagedEntitiesByType("BEA.PortalDesktop", _registeredManagedEntities));
			j2eeInstrumentableList.addAll(_managedEntityGraph
					.getManagedEntitiesByType("BEA.PortalBook", _registeredManagedEntities));
			j2eeInstrumentableList.addAll(_managedEntityGraph
					.getManagedEntitiesByType("BEA.PortalPage", _registeredManagedEntities));
			j2eeInstrumentableList.addAll(_managedEntityGraph
					.getManagedEntitiesByType("BEA.PortalPortlet", _registeredManagedEntities));
			j2eeInstrumentableList.addAll(_managedEntityGraph
					.getManagedEntitiesByType("BEA.PortalHeader", _registeredManagedEntities));
			j2eeInstrumentableList.addAll(_managedEntityGraph
					.getManagedEntitiesByType("BEA.PortalFooter", _registeredManagedEntities));

			// IBM Portal
			j2eeInstrumentableList.addAll(_managedEntityGraph
					.getManagedEntitiesByType("IBM.Portal", _registeredManagedEntities));
			j2eeInstrumentableList.addAll(_managedEntityGraph
					.getManagedEntitiesByType("IBM.VirtualPortal", _registeredManagedEntities));
			j2eeInstrumentableList.addAll(_managedEntityGraph
					.getManagedEntitiesByType("IBM.PortalLabel", _registeredManagedEntities));
			j2eeInstrumentableList.addAll(_managedEntityGraph
					.getManagedEntitiesByType("IBM.PortalPage", _registeredManagedEntities));
			j2eeInstrumentableList.addAll(_managedEntityGraph
					.getManagedEntitiesByType("IBM.PortalPortlet", _registeredManagedEntities));
			j2eeInstrumentableList.addAll(_managedEntityGraph
					.getManagedEntitiesByType("IBM.PortalHeader", _registeredManagedEntities));
			j2eeInstrumentableList.addAll(_managedEntityGraph
					.getManagedEntitiesByType("IBM.PortalFooter", _registeredManagedEntities));
		}

		return j2eeInstrumentableList;
	}

	/**
	 * Collects the instrumentables from the given graph and registered entities, then creates
	 * their callee meta objects in concreteMetrics.
	 */
	private void processJ2eeMetricsList(ManagedEntityGraph _managedEntityGraph,
			Set concreteMetrics, Map _registeredManagedEntities) {

		List j2eeInstrumentableList = getJ2eeInstrumentatibles(
				_managedEntityGraph, _registeredManagedEntities);

		processJ2eeInstrumentables(j2eeInstrumentableList, concreteMetrics);
	}

	/**
	 * Adds the callee ResponseTime and VisitCount meta objects for each instrumentable's method
	 * children to concreteMetrics. Each entity is processed on its own, and a skip affects only
	 * that entity.
	 */
	private void processJ2eeInstrumentables(List j2eeInstrumentableList,
			Set concreteMetrics) {

		// One MetricControl is built once and shared by every createCalleeMetaObjects call below.
		// Any setting changed here applies to all types and both metrics.
		MetricControl mx = new MetricControl();

		mx.reportIfAnyContext(true);
		mx.reportIfAnyPoint(true);
		mx.metricResponseTime(true);
		mx.metricResponseTimeMin(true);
		mx.metricResponseTimeMax(true);
		mx.metricVisitCount(true);
		// java.lang.Throwable is the root of every Java exception and error, so any throwable
		// raised by an instrumented method counts as a derived error.
		mx.addDerivedError("java.lang.Throwable");

		Iterator iterI = j2eeInstrumentableList.iterator();
		while (iterI.hasNext()) {
			ModelManagedEntityWrapper instWrapper = (ModelManagedEntityWrapper) iterI
					.next();
			// Children are looked up in the graph held by _containingModel, not in the graph
			// passed to processJ2eeMetricsList. Both must describe the same entities, or the
			// method lists will not match the instrumentables.
			List methodWrappers = _containingModel.getManagedEntityGraph()
					.getDirectChildren(instWrapper);
			String entityType;

			// An instrumentable with no child list gets no metrics and no warning.
			if (methodWrappers == null)
				continue;
			// some servlets should be ignored
			String className = instWrapper.getManagedEntity().getIDProperty(
					"classID");
			// These class IDs are excluded before the type is checked, so they are skipped
			// whatever their entity type.
			if (className.equals("com.bea.netuix.servlets.manager.UIServlet")
					|| className.equals("com.ibm.wps.engine.Servlet")
					|| className.equals("org.apache.jsp._Default"))
				continue;
			// Dispatch below is an exact, case-sensitive match on the type name. A type not listed
			// in any branch falls through to the warning.
			entityType = instWrapper.getManagedEntity().getType().getName();

			// Each branch makes the ResponseTime meta objects first and the VisitCount ones
			// second, with the same method list and the same MetricControl.
			if (entityType.equals("J2EE.Component.EJB.Session.Instrumentable")
					|| entityType
							.equals("J2EE.Component.EJB.Session.LocalHome.Instrumentable")
					|| entityType
							.equals("J2EE.Component.EJB.Session.Home.Instrumentable")
					|| entityType
							.equals("J2EE.Component.EJB.Session.Instrumentable.Super")) {

				createCalleeMetaObjects(methodWrappers, concreteMetrics,
						"Metric.Code.Java.Callee.ResponseTime",
						"Metric.J2EE.Component.EJB.Instrumentable.Method.ResponseTime",
						mx);

				createCalleeMetaObjects(methodWrappers, concreteMetrics,
						"Metric.Code.Java.Callee.VisitCount",
						"Metric.J2EE.Component.EJB.Instrumentable.Method.VisitCount",
						mx);

			} else if (entityType
					.equals("J2EE.Component.EJB.Entity.Instrumentable")
					|| entityType
							.equals("J2EE.Component.EJB.Entity.LocalHome.Instrumentable")
					|| entityType
							.equals("J2EE.Component.EJB.Entity.Home.Instrumentable")
					|| entityType
							.equals("J2EE.Component.EJB.Entity.Instrumentable.Super")) {

				createCalleeMetaObjects(methodWrappers, concreteMetrics,
						"Metric.Code.Java.Callee.ResponseTime",
						"Metric.J2EE.Component.EJB.Instrumentable.Method.ResponseTime",
						mx);

				createCalleeMetaObjects(methodWrappers, concreteMetrics,
						"Metric.Code.Java.Callee.VisitCount",
						"Metric.J2EE.Component.EJB.Instrumentable.Method.VisitCount",
						mx);

			} else if (entityType
					.equals("J2EE.Component.EJB.LocalHome.Stub.Instrumentable")
					|| entityType
							.equals("J2EE.Component.EJB.Home.Stub.Instrumentable")) {

				createCalleeMetaObjects(methodWrappers, concreteMetrics,
						"Metric.Code.Java.Callee.ResponseTime",
						"Metric.J2EE.Component.EJB.Instrumentable.Method.ResponseTime",
						mx);

				createCalleeMetaObjects(methodWrappers, concreteMetrics,
						"Metric.Code.Java.Callee.VisitCount",
						"Metric.J2EE.Component.EJB.Instrumentable.Method.VisitCount",
						mx);

			} else if (entityType
					.equals("J2EE.Component.EJB.MessageDriven.Instrumentable")) {

				createCalleeMetaObjects(methodWrappers, concreteMetrics,
						"Metric.Code.Java.Callee.ResponseTime",
						"Metric.J2EE.Component.EJB.Instrumentable.Method.ResponseTime",
						mx);

				createCalleeMetaObjects(methodWrappers, concreteMetrics,
						"Metric.Code.Java.Callee.VisitCount",
						"Metric.J2EE.Component.EJB.Instrumentable.Method.VisitCount",
						mx);

			} else if (entityType
					.equals("J2EE.Component.WebApp.Servlet.Instrumentable")) {

				// For servlets, only methods whose display name is exactly doGet, doPost,
				// _jspService or service get metrics. All other servlet methods are dropped.
				// Overloads that share one of these names are all kept, because only the name is
				// compared.
				Iterator iter = methodWrappers.iterator();
				List servletMethodWrappers = new ArrayList();
				while (iter.hasNext()) {
					ManagedEntityWrapper myWrapper = (ManagedEntityWrapper) iter
							.next();
					String displayName = myWrapper.getManagedEntity()
							.getDisplayName();
					if (displayName.equals("doGet")
							|| displayName.equals("doPost")
							|| displayName.equals("_jspService")
							|| displayName.equals("service")) {
						servletMethodWrappers.add(myWrapper);
					}
				}

				// servletMethodWrappers may be empty when no method name matches, and it is still
				// passed on.
				createCalleeMetaObjects(servletMethodWrappers, concreteMetrics,
						"Metric.Code.Java.Callee.ResponseTime",
						"Metric.J2EE.Component.WebApp.Instrumentable.Method.ResponseTime",
						mx);

				createCalleeMetaObjects(servletMethodWrappers, concreteMetrics,
						"Metric.Code.Java.Callee.VisitCount",
						"Metric.J2EE.Component.WebApp.Instrumentable.Method.VisitCount",
						mx);

			} else if (entityType
					.equals("J2EE.Component.WebApp.Servlet.Instrumentable.Super")) {

				// This uses the same name filter as the plain servlet branch. A change to the
				// accepted names has to be made in both places.
				Iterator iter = methodWrappers.iterator();
				List servletMethodWrappers = new ArrayList();
				while (iter.hasNext()) {
					ManagedEntityWrapper myWrapper = (ManagedEntityWrapper) iter
							.next();
					String displayName = myWrapper.getManagedEntity()
							.getDisplayName();
					if (displayName.equals("doGet")
							|| displayName.equals("doPost")
							|| displayName.equals("_jspService")
							|| displayName.equals("service")) {
						servletMethodWrappers.add(myWrapper);
					}
				}

				createCalleeMetaObjects(servletMethodWrappers, concreteMetrics,
						"Metric.Code.Java.Callee.ResponseTime",
						"Metric.J2EE.Component.WebApp.Instrumentable.Method.ResponseTime",
						mx);

				createCalleeMetaObjects(servletMethodWrappers, concreteMetrics,
						"Metric.Code.Java.Callee.VisitCount",
						"Metric.J2EE.Component.WebApp.Instrumentable.Method.VisitCount",
						mx);

			} else if (entityType.equals("Apache.Struts.Action.Instrumentable")) {

				createCalleeMetaObjects(methodWrappers, concreteMetrics,
						"Metric.Code.Java.Callee.ResponseTime",
						"Metric.Apache.Struts.Action.Instrumentable.Method.ResponseTime",
						mx);

				createCalleeMetaObjects(methodWrappers, concreteMetrics,
						"Metric.Code.Java.Callee.VisitCount",
						"Metric.Apache.Struts.Action.Instrumentable.Method.VisitCount",
						mx);

			} else if (entityType
					.equals("Apache.Struts.Action.Instrumentable.Super")) {

				createCalleeMetaObjects(methodWrappers, concreteMetrics,
						"Metric.Code.Java.Callee.ResponseTime",
						"Metric.Apache.Struts.Action.Instrumentable.Method.ResponseTime",
						mx);

				createCalleeMetaObjects(methodWrappers, concreteMetrics,
						"Metric.Code.Java.Callee.VisitCount",
						"Metric.Apache.Struts.Action.Instrumentable.Method.VisitCount",
						mx);

			} else if (entityType
					.equals("J2EE.Component.WebApp.Filter.Instrumentable")) {

				createCalleeMetaObjects(methodWrappers, concreteMetrics,
						"Metric.Code.Java.Callee.ResponseTime",
						"Metric.J2EE.Component.WebApp.Filter.Instrumentable.Method.ResponseTime",
						mx);

				createCalleeMetaObjects(methodWrappers, concreteMetrics,
						"Metric.Code.Java.Callee.VisitCount",
						"Metric.J2EE.Component.WebApp.Filter.Instrumentable.Method.VisitCount",
						mx);

			} else if (entityType
					.equals("J2EE.Component.WebApp.Portlet.Instrumentable")) {

				createCalleeMetaObjects(methodWrappers, concreteMetrics,
						"Metric.Code.Java.Callee.ResponseTime",
						"Metric.J2EE.Component.WebApp.Portlet.Instrumentable.Method.ResponseTime",
						mx);

				createCalleeMetaObjects(methodWrappers, concreteMetrics,
						"Metric.Code.Java.Callee.VisitCount",
						"Metric.J2EE.Component.WebApp.Portlet.Instrumentable.Method.VisitCount",
						mx);

			} else if (entityType
					.equals("J2EE.Component.WebApp.Portlet.Instrumentable.Super")) {

				createCalleeMetaObjects(methodWrappers, concreteMetrics,
						"Metric.Code.Java.Callee.ResponseTime",
						"Metric.J2EE.Component.WebApp.Portlet.Instrumentable.Method.ResponseTime",
						mx);

				createCalleeMetaObjects(methodWrappers, concreteMetrics,
						"Metric.Code.Java.Callee.VisitCount",
						"Metric.J2EE.Component.WebApp.Portlet.Instrumentable.Method.VisitCount",
						mx);

			} else if (entityType.equals("Beehive.Control.Container.JPF")) {
				// BEA Beehive PageFlow
				// Report all Action Method executions
				// Note: Not only Actions will be reported, but also other methods
				// (!)
				createCalleeMetaObjects(methodWrappers, concreteMetrics,
						"Metric.Code.Java.Callee.ResponseTime",
						"Metric.J2EE.Beehive.PageFlowController.Action.ResponseTime",
						mx);

				createCalleeMetaObjects(methodWrappers, concreteMetrics,
						"Metric.Code.Java.Callee.VisitCount",
						"Metric.J2EE.Beehive.PageFlowController.Action.VisitCount",
						mx);

			} else if (entityType.equals("WebService.PortComponent")) {

				// referenceTypeID is read from the entity's property map, not its ID properties.
				Map idMap = instWrapper.getManagedEntity().getPropertyMap();
				String refType = (String) idMap.get("referenceTypeID");

				// A match here skips the whole port component with continue, so neither metric is
				// created for any of its methods.
				if (refType
						.equals("WebService.PortComponent.BEA_JPD")
						|| refType
								.equals("WebService.PortComponent.BEA_JWS")) {

					// skip BEA JWS and JPD
					continue;
				}

				createCalleeMetaObjects(methodWrappers, concreteMetrics,
						"Metric.Code.Java.Callee.ResponseTime",
						"Metric.J2EE.WebService.PortComponent.Method.ResponseTime",
						mx);

				createCalleeMetaObjects(methodWrappers, concreteMetrics,
						"Metric.Code.Java.Callee.VisitCount",
						"Metric.J2EE.WebService.PortComponent.Method.VisitCount",
						mx);

			} else {
				// This is reached for every collected type without a branch above, including all
				// types added only under _useXMLRules. Processing goes on with the next entity.
				Log.warn.msg("InstrumentationManager",
						"No metaObjects created for type: "
								+ instWrapper.getManagedEntity().getType()
										.getName());
			}
		}// while
	}
}
