/*
 * Takes a snapshot of every flow graph shown in a window, recording each graph's name, selected
 * chart objects, expanded nodes and visible scroll rectangle. A lazily created singleton keeps the
 * last snapshot: setState captures it from a component, and getState returns it until the next
 * setState. Capturing needs a Trackable, which is either the component's window or the component
 * itself or one of its ancestors. Without one, the stored state becomes null.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.graph.view.FlowGraphView;
import com.renvolin.admin.graph.view.GraphNodeViewObject;
import com.activetree.graphic.gui.model.AtChartObject;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JScrollPane;

public class GraphViewStateTracker
{
    /**
     * Last captured list of FlowViewData; null before any setState or when no Trackable was found.
     */
    private Vector states;

    private static GraphViewStateTracker ourInstance;

    /**
     * synchronized, so that concurrent first calls create only one instance.
     */
    public static synchronized GraphViewStateTracker getInstance()
    {
        if (ourInstance == null)
        {
            ourInstance = new GraphViewStateTracker();
        }
        return ourInstance;
    }

    private GraphViewStateTracker()
    {
    }

    public void setState(Component stateOwner)
    {
        states = getCurrentGraphStates(stateOwner);
    }

    public Vector getState()
    {
        return states;
    }

    private Vector getCurrentGraphStates(Component source)
    {
        Window window = GuiUtil.getWindowForComponent(source);

        Trackable trackable = null;
        if (window instanceof Trackable)
        {
            trackable = (Trackable)window;
        }
        else if (source != null)
        {
            boolean typeMatched = source.getClass().isInstance(Trackable.class);
            boolean exactMatch = source.getClass().getName().equals(Trackable.class.getName());
            if (typeMatched || exactMatch)
            {
                trackable = (Trackable)source;
            }
            else
            {
                // Otherwise searches the source's ancestors for a Trackable.
                trackable = (Trackable)GuiUtil.getParentForComponent(source, Trackable.class, true);
            }
        }

        if (trackable == null)
        {
            return null;
        }

        // Collect the state of each flow graph in the window's content views
        Vector flowGraphPrefs = new Vector();
        Vector flowGraphCvs = new Vector();

        // The search starts from the window rather than from the Trackable, and collects every
        // GuiContentView inside it.
        GuiUtil.findAllComponents(window, GuiContentView.class, flowGraphCvs);


        for (int i=0; i < flowGraphCvs.size(); i++)
        {
            GuiContentView aCv = (GuiContentView)flowGraphCvs.get(i);
// Content views without a provider have no flow graphs to read.
if (aCv.getContentViewProvider() == null) continue;
            Hashtable currFlowGraphComps = aCv.getContentViewProvider().getFlowGraphs();
            Iterator currFlowGraphIter = null;
            if (currFlowGraphComps != null)
            {
                currFlowGraphIter = currFlowGraphComps.keySet().iterator();
            }
            while ((currFlowGraphIter != null) && currFlowGraphIter.hasNext())
            {
                String currFlowGraphCellName = (String)currFlowGraphIter.next();
                FlowGraphView currFlowGraphComp = (FlowGraphView)currFlowGraphComps.get(currFlowGraphCellName);
                Container chartContainer = currFlowGraphComp.getChart();
                if (chartContainer == null) {
                    continue;
                }

                // A graph with no name of its own is recorded under its cell name; for example, an
                // unnamed graph in cell "net" yields FlowViewData named "net".
                String flowGraphName = currFlowGraphComp.getName();
                if (flowGraphName == null)
                {
                    flowGraphName = currFlowGraphCellName;
                }
                if (flowGraphName != null)
                {
                    AtChartObject[] selObjects = currFlowGraphComp.getSelected();
                    GraphNodeViewObject[] expandedNodes = currFlowGraphComp.getExpanded();
                    JScrollPane flowGraphScroller =
                        (JScrollPane)GuiUtil.getParentForComponent(chartContainer, JScrollPane.class);
                    // Takes the visible rectangle from the scroll pane that holds the chart,
                    // recording which part of the chart was in view.
                    Rectangle viewRect = flowGraphScroller.getViewport().getViewRect();
                    FlowViewData flowGraphData =
                        new FlowViewData(flowGraphName, selObjects, expandedNodes, viewRect);
                    flowGraphPrefs.add(flowGraphData);
                }
            }
        }
        return flowGraphPrefs;
    }
}
