/*
 * Singleton holding an ordered list of graph operators, built once when the class loads. It holds
 * eight operators in a fixed order: three SimpleEdgeCollapsers that collapse edges to their source
 * for two named edge types and J2EEDependencyRepository.JAVA_IMPL_EDGE, a DerivationCollapser, two
 * NodeGenerators, a JdbcAPICollapser and a NodeHider. The NodeHider's type mask comes from the
 * property file. getOperators hands out that same list to every caller.
 */
package com.renvolin.model;

import com.renvolin.util.PropertyFile;
import com.renvolin.xmlbinding.xsd.ObjectFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GraphOperatorManager
    extends ObjectFactory
{
    private static final String LOG_TAG = "ArchiveFileIndexFactory";

    /**
     * Created eagerly during class initialisation, so the property file is read at that moment.
     */
    private static final GraphOperatorManager MANAGER = new GraphOperatorManager();
    
    /**
     * Insertion order below is the order in which getOperators returns the operators.
     */
    private List _operators = new ArrayList();
    
    private GraphOperatorManager()
    {
        _operators.add(
            new SimpleEdgeCollapser("LOGICAL_IMPL", SimpleEdgeCollapser.COLLAPSE_TO_SOURCE)
        );
        _operators.add(
            new SimpleEdgeCollapser("LOGICAL_REFERENCE", SimpleEdgeCollapser.COLLAPSE_TO_SOURCE)
        );
        _operators.add(
            new SimpleEdgeCollapser(
                J2EEDependencyRepository.JAVA_IMPL_EDGE, 
                SimpleEdgeCollapser.COLLAPSE_TO_SOURCE
            )
        );
        _operators.add(
            new DerivationCollapser()
        );
        _operators.add(
            new NodeGenerator(
                "J2EE.Component.EJB.Entity.Instrumentable", 
                "J2EE.JDBC.TxDataSource", 
                Arrays.asList(new String [] {"dataSourceID"}),
                "DEPLOYMENT"
            )
        );
        _operators.add(
            new NodeGenerator(
                "J2EE.Component.EJB.Entity.Instrumentable", 
                "IBM.J2EE.JDBC.DataSource", 
                Arrays.asList(new String [] {"dataSourceID"}),
                "DEPLOYMENT"
            )
        );
        _operators.add(
            new JdbcAPICollapser()
        );
        // Splits the property value on commas with no trimming, so spaces around names stay part
        // of them; repeated names collapse in the set.
        Set typeMask = new HashSet(
            Arrays.asList(
                PropertyFile.getString("Model.ArchitectureAnalysis.TypeMask", "").split(",")
            )
        );
        _operators.add(
            new NodeHider(typeMask)
        );
    }
    
    public static GraphOperatorManager getInstance()
    {
        return MANAGER;
    }
    
    public List getOperators()
    {
        // Returns the live mutable list, so a change made by one caller is seen by every other
        // caller.
        return _operators;
    }
}
