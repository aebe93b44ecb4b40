/*
 * Installs one aggregation rule on an AggregatingMetricInsertAdaptor through the shared INSTANCE.
 * The rule uses a containerID predicate of "*", aggregates by containerID and nodeID, has an empty
 * include list and excludes the metric types in DEFAULT_EXCLUDES.
 */
package com.renvolin.mips.java;

import com.renvolin.datamanager.AggregatingMetricInsertAdaptor;
import com.renvolin.util.SimpleMapPredicate;

import java.sql.SQLException;

class InsertAggregationRules
{
  /**
   * The private constructor makes this the only instance.
   */
  static InsertAggregationRules INSTANCE = new InsertAggregationRules();

  /**
   * The array is public, static and mutable, and is passed to the adaptor itself, so any change to
   * it affects every later configureAdaptor call.
   */
  static String[] DEFAULT_EXCLUDES =
  {
    "Metric.J2EE.JAXRPC.ResponseTime",
    "Metric.J2EE.JAXRPC.VisitCount",
    "Metric.J2EE.JAXRPC.Arrivals",
    "Metric.J2EE.EJBClient.ResponseTime",
    "Metric.J2EE.EJBClient.VisitCount",
    "Metric.J2EE.EJBClient.Arrivals",
    "Metric.J2EE.HTTPClient.ResponseTime",
    "Metric.J2EE.HTTPClient.VisitCount",
    "Metric.J2EE.HTTPClient.Arrivals",

    "Metric.J2EE.Component.EJB.Instrumentable.Method.Errors",
    "Metric.J2EE.Component.WebApp.Instrumentable.Method.Errors",

    "Metric.Apache.Struts.Action.Instrumentable.Method.Errors",
    "Metric.BEA.Control.Container.PublicOperation.Errors",
    "Metric.J2EE.ProcessNode.Errors",
    "Metric.J2EE.BEA.PageFlowController.Action.Errors",
    "Metric.J2EE.BEA.PageFlowController.Exception.Errors",
    "Metric.J2EE.CustomEntity.Instrumentable.Method.Errors",
    "Metric.J2EE.WebService.PortComponent.Method.Errors",
    "Metric.J2EE.Beehive.PageFlowController.Action.Errors",
  };

  private InsertAggregationRules()
  {
  }

  void configureAdaptor(AggregatingMetricInsertAdaptor adaptor) throws SQLException
  {
    // -- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - 
    // Aggregate across ALL applications, use all containerIDs as aggregation
    // keys. 
    // -- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - 
    SimpleMapPredicate predicate = new SimpleMapPredicate();
    
    predicate.setPredicate("containerID", "*");
    String[] aggKeys = { "containerID", "nodeID" } ;

	// Empty array rather than null; how the adaptor reads an empty include list depends on
	// addAggregationRule.
	String[] includeTypes = {};
    
    // Each call adds a rule, so calling this twice on one adaptor adds the same rule twice unless
    // the adaptor removes duplicates; SQLException from the adaptor propagates.
    adaptor.addAggregationRule(predicate, aggKeys, includeTypes, DEFAULT_EXCLUDES);

  } // configureAdaptor


} // class InsertAggregationRules
