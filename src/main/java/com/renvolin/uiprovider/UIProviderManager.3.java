package com.renvolin.uiprovider;
import com.renvolin.admin.ContentFlowGraphEdgeDef;
import com.renvolin.admin.ContentPortalView;
import com.renvolin.admin.ViewContext;
import com.renvolin.admin.graph.data.ColorData;
import com.renvolin.admin.graph.data.GraphEdgeData;
import com.renvolin.admin.graph.data.GridGraphNodeData;
import com.renvolin.admin.portal.data.Content;
import com.renvolin.admin.portal.data.ContentContainer;
import com.renvolin.admin.portal.data.Desktop;
import com.renvolin.admin.portal.data.Footer;
import com.renvolin.admin.portal.data.Header;
import com.renvolin.admin.portal.data.Layout;
import com.renvolin.admin.portal.data.Page;
import com.renvolin.admin.portal.data.PlaceHolder;
import com.renvolin.admin.portal.data.Portal;
import com.renvolin.admin.portal.data.PortalBase;
import com.renvolin.admin.workshop.data.CalleeInterfaceData;
import com.renvolin.admin.workshop.data.CallerInterfaceData;
import com.renvolin.admin.workshop.data.ComponentModel;
import com.renvolin.admin.workshop.data.MethodData;
import com.renvolin.model.EventInfo;
import com.renvolin.model.J2EEDependencyEdge;
import com.renvolin.model.J2EEDependencyGraph;
import com.renvolin.model.J2EEDependencyRepository;
import com.renvolin.model.J2EEDependencyVertex;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.model.meta.MetaClass;
import com.renvolin.model.meta.PropertyDescriptor;
import com.renvolin.model.meta.Repository;
import com.renvolin.util.Counter;
import com.renvolin.util.Debug;
import com.renvolin.util.Log;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UIProviderManager
{
    private static ContextKeysHTMLFormat _ckHTMLFormat =
        ContextKeysHTMLFormat.getInstance();
    
    private static final ColorData deploymentBgColor = 
        new ColorData( 130 , 80 , 80 , 255 );
    private static final ColorData logicalImplBgColor = 
        new ColorData( 80 , 230 , 230, 255 );
    private static final ColorData logicalRefBgColor = 
        new ColorData( 230 , 230 , 80 , 255 );
    private static final ColorData javaImplBgColor = 
        new ColorData( 80 , 230 , 120 , 255 );
    private static final ColorData dynamicBgColor = 
        new ColorData( 230 , 80 , 255, 255 );
    private static final ColorData dynamicMetricBgColor = 
        new ColorData( 255 , 130 , 80 , 255 );

    private static final ColorData localSourceCellBgColor =
        new ColorData(255, 200, 0, 255);
    private static final ColorData sourceCellBgColor =
        new ColorData(50, 200, 50, 255);

    private static final ColorData localBgColor =
        new ColorData(150, 200, 255, 255);
    private static final ColorData traceBgColor =
        new ColorData(255, 0, 0, 255);

    /**
     * Builds the UI edge for one dependency edge. The type string chooses label, color and
     * tooltip. The event info, if present, adds a count label and timing metric.
     */
    private GraphEdgeData getEdge(int id,
                                  J2EEDependencyGraph graph,
                                  GridGraphNodeData source,
                                  GridGraphNodeData dest,
                                  J2EEDependencyEdge edge,
                                  Map edgeTypes,
                                  Map flowEdgeMap,
                                  FlowGraphNodeDef def)
    {
        // A null end node means the vertex was not placed on the grid. The caller gets null and
        // must skip the edge.
        if (source == null || dest == null)
        {
            Log.info.msg("UIProviderManager", "source is null: " + (source == null) + ", dest is null: " + ( dest == null));
            return null;
        }
        FlowGraphEdgeDef edgeDef = 
            (FlowGraphEdgeDef) flowEdgeMap.get(edge.getJ2EEEdgeType());
        J2EEDependencyVertex sourceVertex = 
            (J2EEDependencyVertex) edge.getSource();
        J2EEDependencyVertex destVertex = 
            (J2EEDependencyVertex) edge.getTarget();
        if (edgeDef == null)
        {
            String missingType = edge.getJ2EEEdgeType();
            Log.info.msg("UIProviderManager", "Cound not find nodeDef for type: " + missingType);                      
            // An edge type with no entry falls back to the "UNKNOWN" definition. If that is also
            // absent, edgeDef stays null and the edge is built with a null operation list rather
            // than failing.
            edgeDef = 
                (FlowGraphEdgeDef) flowEdgeMap.get("UNKNOWN"); 
        }
        List operations = null;
        if (edgeDef != null)
        {
            operations = edgeDef.getOperationList(sourceVertex.getJ2EEType(),
                                                  destVertex.getJ2EEType());
        }
        GraphEdgeData graphEdge = new GraphEdgeData(id,
                                                    0, 
                                                    source,
                                                    dest,
                                                    false,
                                                    0, 
                                                    operations,
                                                    null);
        String label = null;
        String edgeType = edge.getJ2EEEdgeType();
        if (edge.getJ2EEEdgeType().equals("DEPLOYMENT"))
        {
            label = BaseFormPlugin.getString("CODE.UIProviderManager.DeploymentEdge");
            graphEdge.setForeground(deploymentBgColor);
            graphEdge.setArrowFillcolor(deploymentBgColor);
            graphEdge.setToolTipText(source.getLowerCenterLabel() + 
                                     " " + BaseFormPlugin.getString("CODE.UIProviderManager.DeploymentEdge2") + 
                                     " " + dest.getLowerCenterLabel());
        }
        else if (edge.getJ2EEEdgeType().equals("LOGICAL_IMPL"))
        {
            label = BaseFormPlugin.getString("CODE.UIProviderManager.LogicalEdge");
            graphEdge.setForeground(logicalImplBgColor);
            graphEdge.setArrowFillcolor(logicalImplBgColor);
            graphEdge.setToolTipText(source.getLowerCenterLabel() + 
                                     " " + BaseFormPlugin.getString("CODE.UIProviderManager.LogicalEdge2") + 
                                     " " + dest.getLowerCenterLabel());
        }
        else if (edge.getJ2EEEdgeType().equals(J2EEDependencyRepository.JAVA_IMPL_EDGE))
        {
            label = BaseFormPlugin.getString("CODE.UIProviderManager.JavaImplEdge");
            graphEdge.setForeground(javaImplBgColor);
            graphEdge.setArrowFillcolor(javaImplBgColor);
            graphEdge.setToolTipText(source.getLowerCenterLabel() + 
                                     " " + BaseFormPlugin.getString("CODE.UIProviderManager.JavaImplEdge2") + 
                                     " " + dest.getLowerCenterLabel());
        }
        else if (edge.getJ2EEEdgeType().equals("LOGICAL_REFERENCE"))
        {
            label = BaseFormPlugin.getString("CODE.UIProviderManager.LogicalRef");
            graphEdge.setForeground(logicalRefBgColor);
            graphEdge.setArrowFillcolor(logicalRefBgColor);
            graphEdge.setToolTipText(source.getLowerCenterLabel() + 
                                     " " + BaseFormPlugin.getString("CODE.UIProviderManager.LogicalRef2") + 
                                     " " + dest.getLowerCenterLabel());
        }
        else if (edge.getJ2EEEdgeType().equals(J2EEDependencyRepository.DYNAMIC_CALL_EDGE))
        {
            if (edge.isFromMetric())
            {
                label = BaseFormPlugin.getString("CODE.UIProviderManager.DynamicCallActive");
                graphEdge.setForeground(dynamicMetricBgColor);
                graphEdge.setArrowFillcolor(dynamicMetricBgColor);
                graphEdge.setToolTipText(source.getLowerCenterLabel() +
                                         " " + BaseFormPlugin.getString("CODE.UIProviderManager.DynamicCallActive2") + 
                                         " " + dest.getLowerCenterLabel());
                // The active-metric suffix is appended only to the key used in edgeTypes, not to
                // the edge's own type. This gives metric-driven dynamic calls their own legend
                // entry, separate from plain dynamic calls.
                edgeType += BaseFormPlugin.getString("CODE.UIProviderManager.Active");
            }
            else
            {
                label = BaseFormPlugin.getString("CODE.UIProviderManager.DynamicCall");
                graphEdge.setForeground(dynamicBgColor);
                graphEdge.setArrowFillcolor(dynamicBgColor);
                graphEdge.setToolTipText(source.getLowerCenterLabel() +
                                         " " + BaseFormPlugin.getString("CODE.UIProviderManager.DynamicCall2") + 
                                         " " + dest.getLowerCenterLabel());
            }
        }
        else if (edge.getJ2EEEdgeType().equals("TRACED_CALL"))
        {
            label = BaseFormPlugin.getString("CODE.UIProviderManager.TraceCall");
            graphEdge.setForeground(traceBgColor);
            graphEdge.setArrowFillcolor(traceBgColor);
            graphEdge.setToolTipText(source.getLowerCenterLabel() +
                                     " " + BaseFormPlugin.getString("CODE.UIProviderManager.TraceCall2") + 
                                     " " + dest.getLowerCenterLabel());
        }
        else
        {
            label = BaseFormPlugin.getString("CODE.UIProviderManager.MethodCall");
            graphEdge.setToolTipText(source.getLowerCenterLabel() +
                                     " " + BaseFormPlugin.getString("CODE.UIProviderManager.MethodCall2") + 
                                     " " + dest.getLowerCenterLabel());
        }
        String url =
            (String) destVertex.getIDMap().get("webServiceURLID");
        // "n/a" marks a vertex without a web service URL; only a real URL is appended to the
        // tooltip.
        if (url != null && !url.equals("n/a"))
        {
            graphEdge.setToolTipText(graphEdge.getToolTipText() + " - " + url);
        }

        ViewContext viewContext = new ViewContext();
        // The query context is a copy of the source vertex's ID map, so later puts do not change
        // the vertex. The "source" context is copied again so that adding "vertexName" leaves the
        // query context unchanged.
        Map queryContext = new HashMap(sourceVertex.getIDMap());
        viewContext.setQueryContext(queryContext);
        Map vertexContext = new HashMap(queryContext);
        vertexContext.put("vertexName", sourceVertex.getName());
        viewContext.setContext("source", vertexContext);
        // The "dest" context is a fresh copy of the destination ID map, not derived from the
        // source context, so the two never share keys by accident.
        vertexContext = new HashMap(destVertex.getIDMap());
        vertexContext.put("vertexName", destVertex.getName());
        viewContext.setContext("dest", vertexContext);
        graphEdge.setViewContext(viewContext);

        // Registers one legend entry per edge type; a later edge of the same type replaces the
        // earlier entry. Colors are read back from graphEdge, so this must run after the type
        // branches set the foreground. For the fallback branch, no foreground is set here.
        edgeTypes.put(edgeType, new ContentFlowGraphEdgeDef(graphEdge.getForeground(),
                                                            label, true));
        if (graph.getEventInfo(edge).getEventCount() > 0)
        {
            graphEdge.setLabel(String.valueOf(graph.getEventInfo(edge).getEventCount()));
            graphEdge.setDrawEdgeLabel(true);

            EventInfo evInfo = graph.getEventInfo(edge);
            GraphEdgeData.GraphEdgeMetric edgeMetric =  
                new GraphEdgeData.GraphEdgeMetric();
            edgeMetric.setStartTime(evInfo.getStartTime());
            edgeMetric.setEndTime(evInfo.getEndTime());
            // Average response time per event: total duration divided by the event count, e.g.
            // duration 900 over 3 events gives 300. The enclosing check on getEventCount() > 0
            // keeps this from dividing by zero, so it must stay inside that block.
            edgeMetric.
                setResponseTime(evInfo.getDuration() / evInfo.getEventCount());
            edgeMetric.setResponseTimeMin(evInfo.getResponseTimeMin());
            edgeMetric.setResponseTimeMax(evInfo.getResponseTimeMax());
            edgeMetric.setArrivals(evInfo.getArrivals());
            graphEdge.setMetric(edgeMetric);
        }
        return graphEdge;
    }

    /**
     * Builds the grid node for one vertex. The background color shows whether the vertex is a
     * start (local) vertex and, outside topology mode, whether it is a root with no incoming edges
     * at level zero.
     */
    private GridGraphNodeData createGridGraphNode(int id,
                                                  J2EEDependencyGraph graph,
                                                  J2EEDependencyVertex vertex,
                                                  Map flowNodeMap,
                                                  ViewContext bgViewContext,
                                                  boolean topology)
    {
        FlowGraphNodeDef nodeDef = 
            this.getNodeDef(flowNodeMap, vertex);

        Counter nodeLevels = graph.getNodeLevels();
        GridGraphNodeData node = new GridGraphNodeData();
        node.setTruncationRule(1);

        node.setDrawBorder(true);                  
        node.setID(id);
        node.setLowerCenterLabel(this.getDisplayName(nodeDef, vertex));
        node.setCenterGraphic(nodeDef.getCenterGraphic());
        node.setUpperCenterLabel(vertex.getJ2EEType());
        boolean isLocalNode = graph.getStartVertices().contains(vertex);
        if (!topology)
        {   
            // Only a vertex with no incoming edges and level count zero is a source cell. Start
            // vertices get the local source color, others the plain source color.
            if (graph.incomingEdgesOf(vertex).size() == 0 && 
                nodeLevels.getCount(vertex) == 0)
            {
                if (isLocalNode)
                {
                    node.setBackground(localSourceCellBgColor);
                    node.setFilled(true);   
                }
                else
                {
                    node.setBackground(sourceCellBgColor);
                    node.setFilled(true);
                }
            }
            else
            {
                // Inner non-source nodes are filled only when they are not start vertices; start
                // vertices keep the default background.
                if (!isLocalNode)
                {
                    node.setBackground(localBgColor);
                    node.setFilled(true);                 
                }
            }
        }
        else
        {
            if (!isLocalNode)
            {
                node.setBackground(localBgColor);
                node.setFilled(true);                 
            }            
        }

        String name = vertex.getDisplayName();
        String j2eeType = vertex.getJ2EEType();
        node.setUpperCenterLabel(j2eeType);
        Debug.info.msg("UIProviderManager", "Node name: " + name + " J2EEType: " + j2eeType);
        
        ViewContext viewContext = new ViewContext();
        Map queryContext = null;

        queryContext = new HashMap(vertex.getIDMap());
        // This check comes after the ID map copy but before "vertexNameID" is stored, so a null
        // name never reaches the query context.
        if (vertex.getName() == null)
        {
            throw new IllegalStateException("Vertex Name is null.");
        }

        // The graph ID is stored as a string, the same form as the other values taken from the ID
        // map.
        queryContext.put("GraphID", String.valueOf(graph.getId()));  
        queryContext.put("vertexNameID", vertex.getName());  
        queryContext.put("J2EEDependencyGraph.containingEntity", 
                         graph.getContainingEntities());
        queryContext.put("J2EEDependencyGraph.param", 
                         graph.getParam());
        queryContext.put("vertexEntityTypeID", vertex.getJ2EEType());
        node.setCallerContext(bgViewContext.getQueryContext());

        viewContext.setQueryContext(queryContext);
        // The tooltip is formatted from the full query context, including the graph keys added
        // just above.
        node.setTooltipText(_ckHTMLFormat.format(queryContext));
        node.setViewContext(viewContext);

        node.setOperationList(this.createOperationList(nodeDef.getOperationList()));

        return node;
    }

    /**
     * Runs the portal view's query and picks the portal for the context value under the view's
     * context key. Returns null when the query cannot be created or no result matches that value.
     */
    private ContentPortalView createContentPortalView(String contentViewName,
                                                      ContentPortalViewDef contentPortalViewDef,
                                                      ViewContext viewContext,
                                                      BaseFormPlugin plugin) 
    {
        ContentPortalView contentPortalView = null;
        Map queryContext = viewContext.getQueryContext();
        String contextKey = contentPortalViewDef.getContextKey();
        String contextValue = (String) queryContext.get(contextKey);
        String queryName = contentPortalViewDef.getQueryName();
        GenericQuery query = null;
        // A plugin creates the query directly. Without one, the UI metadata creates it with the
        // view's time and context maps.
        if (plugin != null)
        {
            query = (GenericQuery) plugin.createQueryInstance(queryName);
        }
        else
        {
            query = (GenericQuery) getUIMetaData().createQueryInstance(queryName, 
                                                                       viewContext.getTimeContext(),
                                                                       viewContext.getContextMap());
        }
        if (query == null)
        {
            Log.warn.msg("UIProviderManager",
                         "Could not create PortalView query name: " + contentPortalViewDef.getQueryName());
            return contentPortalView;
        }
        // Only the first abstract type of the query is used to build the meta class whose property
        // holds the portal model.
        String abstractType = (String) query.getQueryDef().getAbstractTypes().get(0);
        MetaClass mc = Repository.getInstance().createMetaClassForAbstractType(abstractType,
                                                                               null);
        List properties = new ArrayList();
        properties.add(mc);
        Map resultMap = query.executePropertyQuery(properties,
                                                   contextKey);
        // Results are keyed by context key value; a missing or differing value yields null and no
        // view.
        PropertyDescriptor propDesc = (PropertyDescriptor) resultMap.get(contextValue);
        if (propDesc != null)
        {
            Portal portalModel = (Portal) propDesc.getPropertyMap().get(mc);
            contentPortalView = new ContentPortalView(contentViewName);
            //Set Selected Object 
            Desktop desktop = portalModel.getDesktop();
            Object selectedObject = findMatchedPortalObject(desktop,
                                                            viewContext.getQueryContext());
            contentPortalView.setSelectedObject(selectedObject);
            contentPortalView.setPortalModel(portalModel);
            contentPortalView.setOperationList(this.createOperationList(contentPortalViewDef.getOperationList()));
            contentPortalView.setViewContext(viewContext);
        }
        return contentPortalView;
    }

    /**
     * Searches the desktop, then header, footer and contents in that order, returning the first
     * object whose context matches. When nothing deeper matches, the desktop itself is returned,
     * so the result is never null.
     */
    private Object findMatchedPortalObject(Desktop desktop, Map context)
    {
        if (match(desktop.getViewContext().getQueryContext(), context))
        {
            return desktop;
        }
        Header header = desktop.getHeader();
        if (header != null)
        {
            if (match(header.getViewContext().getQueryContext(), context))
            {
                return header;
            }
        }
        Footer footer = desktop.getFooter();
        if (footer != null)
        {
            if (match(footer.getViewContext().getQueryContext(), context))
            {
                return footer;
            }
        }
        for (int i = 0, n = desktop.getContentCount(); i < n; i++)
        {
            Content content = desktop.getContentAt(i);
            if (content instanceof PortalBase)
            {
                Object object = findMatchedPortalObject((PortalBase) content, 
                                                        context);
                if (object != null)
                {
                    return object;
                }
            }
        }
        return desktop;
    }

    /**
     * Depth-first search of one portal object: itself first, then page layout placeholders or
     * container contents. An object without a view context is skipped along with its whole
     * subtree.
     */
    private Object findMatchedPortalObject(PortalBase portalObj, Map context)
    {
        if (portalObj.getViewContext() == null)
        {
            return null;
        }
        if (match(portalObj.getViewContext().getQueryContext(), context))
        {
            return portalObj;
        }
        if (portalObj instanceof Page)
        {
            Layout layout = ((Page) portalObj).getLayout();
            if (layout != null)
            {
                for (int i = 0, n = layout.getPlaceHolderCount(); i < n; i++)
                {
                    PlaceHolder placeHolder = layout.getPlaceHolderAt(i);
                    for (int j = 0, m = placeHolder.getContentCount(); j < m; j++)
                    {
                        Content content = placeHolder.getContentAt(j);
                        if (content instanceof PortalBase)
                        {
                            Object object = findMatchedPortalObject((PortalBase) content,
                                                                    context);
                            if (object != null)
                            {
                                return object;
                            }
                        }
                    }
                }
            }
        }
        else if (portalObj instanceof ContentContainer)
        {
            for (int i = 0, n = ((ContentContainer) portalObj).getContentCount(); i < n; i++)
            {
                Content content = ((ContentContainer) portalObj).getContentAt(i);
                if (content instanceof PortalBase)
                {
                    Object object = findMatchedPortalObject((PortalBase) content, context);
                    if (object != null)
                    {
                        return object;
                    }
                }
            }
        }
        return null;
    }

    /**
     * A context entry is compared only for "entityTypeID" or keys that are not meta keys. A key
     * absent from propMap is ignored, so an empty context matches anything, while a null context
     * never matches.
     */
    private boolean match(Map propMap, Map context)
    {
        if (context == null)
        {
            return false;
        }
        for (Iterator iter = context.entrySet().iterator(); iter.hasNext(); )
        {
            Map.Entry entry = (Map.Entry) iter.next();
            String key = (String) entry.getKey();
            if ("entityTypeID".equals(key) || !Repository.getInstance().isMetaKey(key))
            {
                String value = (String) entry.getValue();
                String propValue = (String) propMap.get(key);
                // A null value in the context with a present property value throws here, since
                // value is dereferenced.
                if (propValue != null && !value.equals(propValue))
                {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Builds the component model for a parent entity. Each parent method gets a view context
     * copied from its property map, so later edits to the context leave the entity unchanged.
     */
    private ComponentModel createComponentModel(ManagedEntity parentMe,
                                                List parentMethodList,
                                                ContentComponentViewDef contentComponentViewDef)
    {
        String compIconName= "jbc.gif";
        String metodIconName = "map_method_editin_defout.gif";
        ComponentModel componentModel =
            new ComponentModel(parentMe.getDisplayName(), 
                               compIconName,
                               "Member Variables");
        CalleeInterfaceData calleeData = new CalleeInterfaceData();
        calleeData.setOperationList(contentComponentViewDef.getParentEntityOperationList());
        for (Iterator methodIter = parentMethodList.iterator(); 
             methodIter.hasNext(); )            
        {
            ManagedEntity methodMe = (ManagedEntity) methodIter.next();
            String name = methodMe.getDisplayName();
            MethodData methodData = 
                new MethodData(name, name, metodIconName);
            methodData.setOperationList(contentComponentViewDef.getParentMethodOperationList());
            calleeData.addControlObject(methodData);
            Map idMap = methodMe.getPropertyMap();
            ViewContext viewContext = new ViewContext();
            Map queryContext = new HashMap(idMap);
            ManagedEntity.dumpIDMap("UIProviderManager",queryContext);
            viewContext.setQueryContext(queryContext);
            methodData.setViewContext(viewContext);
        }
        componentModel.addCallingControlData(calleeData);
        return componentModel;
    }

    /**
     * Adds one called component with its methods. Unlike the parent methods, these get operation
     * lists but no view context.
     */
    private void addCalledComponent(ManagedEntity componentEntity,
                                    List entityMethods,
                                    ComponentModel componentModel,
                                    ContentComponentViewDef contentComponentViewDef)
    {
        String controlIcon = "Cluster_N.gif";
        String methodIcon = "map_callback_defin_editout.gif";

        CallerInterfaceData callerData = 
            new CallerInterfaceData(componentEntity.getDisplayName(), controlIcon);
        callerData.setOperationList(contentComponentViewDef.getChildEntityOperationList());
        for (Iterator iterI = entityMethods.iterator();
             iterI.hasNext(); )                            
        {
            ManagedEntity method = (ManagedEntity) iterI.next();
            String methodName = method.getDisplayName();
            MethodData methodData = new MethodData(methodName,
                                                   methodName,
                                                   methodIcon);
            methodData.setOperationList(contentComponentViewDef.getChildMethodOperationList());
            callerData.addControlObject(methodData);
        }
        componentModel.addCallableControlData(callerData);
    }
   
}
