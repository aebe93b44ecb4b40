/*
 * Builds navigation trees from the tree templates held by UIMetadata, keeps them current as
 * managed entities come and go, and hands clients whole trees or copied subtrees. resolveTreeNodes
 * walks template nodes recursively and runs each query in an accumulated context map, creating one
 * NavTreeNode per result. While doing so it fills a per-tree index from abstract entity type to
 * the template nodes that first query that type. In dynamic tree mode, availability events go onto
 * a one-thread dispatcher and are processed under a one-permit semaphore by updateNavigationTrees.
 * That method uses the index and findParentTreeNodes to attach new nodes, reveal hidden ones and
 * log tree changes. getNavTree and the entity-type lookups by node ID take the same semaphore, so
 * reads and event processing do not interleave.
 */
package com.renvolin.uiprovider;

import com.renvolin.admin.NavTree;
import com.renvolin.admin.NavTreeNode;
import com.renvolin.admin.NavTreeTemplate;
import com.renvolin.admin.NavTreeTemplateNode;
import com.renvolin.model.ModelManagedEntityEvent;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.model.meta.MetaClass;
import com.renvolin.model.meta.PropertyDescriptor;
import com.renvolin.model.meta.Repository;
import com.renvolin.service.EntityTreeChangeLog;
import com.renvolin.service.ErrorList;
import com.renvolin.service.ServiceExecutionException;
import com.renvolin.util.Debug;
import com.renvolin.util.DispatchQueue;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.Semaphore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

//
// The NavigationTree is updated on a background thread using an update manager.
//
public class UITreeModel {
    private static final String LOG_TAG = "UITreeModel";
    /**
     * One shared empty list, returned by getContainedEntityTypesByNodeID and copyChildren and set
     * as the children of leaf copies, so every such result is the same instance.
     */
    private static final List _emptyList = new ArrayList();
    /**
     * Set from UIProvider.Debug in the constructor; gates every Debug.info trace message and the
     * index dump after a tree build.
     */
    private boolean _trace = false;
    /**
     * Static, so whichever instance was constructed last decides it for all; when true, each
     * Availability.Up event logs the entity's type and ID.
     */
    private static boolean _traceEntities = false;

    /**
     * Index from node ID to node across all trees, filled as nodes are created in resolveTreeNodes
     * and updateNavigationTrees. getNavTree uses it to find a subtree root, and getNavTreeNode and
     * the type lookups use it too.
     */
    private Map _navTreeNodesByID = new HashMap();
    /**
     * When false, postTreeChangeEvent drops every event, so the change log stays empty.
     */
    private boolean _postEntityTreeChangeEvents = false;
    /**
     * Initialized in the constructor, shut down in shutdown, and read through getTreeChangeLog.
     */
    private EntityTreeChangeLog _treeChangeLog = new EntityTreeChangeLog(); // in-memory log
    /**
     * Tree name to (abstract type to LinkedHashMap of template nodes keyed by themselves).
     * resolveTreeNodes fills it during a tree build, and updateNavigationTrees reads it to find
     * which templates an entity of a given type can populate.
     */
    private Map _templateNodesByTreeNameByFirstEntityInPath = new HashMap();
    /**
     * Mapping of a set of tree nodes that should be marked as visible
     * when an entity of a target type becomes available.
     */
    private Map _invisibleNodesByEntityType = new HashMap();

    private boolean _stickyTreeNodes = false;
    /**
     * Incremented by postTreeUpdateEvent in dynamic mode, even when events are disabled; used only
     * in the trace message at the end of updateNavigationTrees.
     */
    private int _eventsPosted;
    /**
     * Incremented by processTreeUpdateEvent on the dispatcher thread; compared with _eventsPosted
     * only in trace output.
     */
    private int _eventsProcessed;
    /**
     * Checked twice: when an event is posted, where false means nothing is enqueued, and again
     * when a queued command is dispatched, where false means it is dropped unperformed.
     */
    private boolean _eventsEnabled = true;

    /**
     * When true, trees are built by primeNavigationTree and updated from entity events. When
     * false, postTreeUpdateEvent ignores events and getNavTree builds the tree on the first
     * request.
     */
    private boolean _dynamicTreeMode = false; // configurable treemode
    /**
     * When true, updateNavigationTrees attaches new nodes without resolving their children, and
     * copyChildren resolves the children of a childless node the first time it is copied.
     */
    private boolean _onDemandTreeMode = false; // generate children on demand
    /**
     * A single flag for all tree names. Once any tree has been built by getNavTree in static mode,
     * later requests for any name read the tree stored on that name's template.
     */
    private boolean _staticTreeCreated = false;

    /**
     * When true, each node built from a query or static template gets a tooltip holding its
     * context formatted as HTML.
     */
    private boolean _contextInToolTips = false;
    /**
     * Only consulted when _contextInToolTips is true. It swaps the node's query context for the
     * entity's property map, or, for static nodes, for the parent's entity context.
     */
    private boolean _entityContextInToolTips = false;

    /**
     * One permit: serializes dispatched event processing with getNavTree,
     * getContainedEntityTypesByNodeID and getTreeNodeEntityTypesByNodeID.
     */
    private Semaphore _semaphore;
    /**
     * Queue that runs ModelManagedEntityEventCommand instances for postTreeUpdateEvent; see the
     * Dispatcher class below.
     */
    private Dispatcher _dispatcher;

    /**
     * Shared formatter that turns a context or property map into the HTML tooltip text.
     */
    private ContextKeysHTMLFormat _ckHTMLFormat = ContextKeysHTMLFormat.getInstance();

    /**
     * Source of the tree templates, query definitions and query instances that every build and
     * update step relies on.
     */
    private UIMetadata _uiMetadata;

    /**
     * Reads all configuration once from PropertyFile, so changing a property takes effect only in
     * a new instance; nothing here builds a tree, which is left to primeNavigationTree or
     * getNavTree.
     */
    UITreeModel(UIMetadata uiMetadata) {
        _uiMetadata = uiMetadata;
        // A single permit makes the semaphore act as a mutual-exclusion lock between the
        // dispatcher thread and client reads.
        _semaphore = new Semaphore(1, "UI Provider Manager Semaphore");

        //  update nav tree on a background thread using an update manager
        _dispatcher = new Dispatcher("UI Provider Manager Dispatcher", 1, 1000, 5000);
        // Arguments follow the Dispatcher constructor below: one thread, initial capacity 1000,
        // maximum queue depth 5000. Sticky tree nodes are read here but not consulted elsewhere in
        // this class.
        _stickyTreeNodes = PropertyFile.getBoolean("UIProvider.StickyTreeNodes", false);
        _postEntityTreeChangeEvents = PropertyFile.getBoolean(
            "UIProvider.PostEntityTreeChangeEvent", false);

        // Assigns the static field, so constructing a second instance changes entity tracing for
        // the first as well.
        _traceEntities = PropertyFile.getBoolean("UITreeModel.TraceEntities", false);

        // Check for dynamic or static tree mode
        _dynamicTreeMode = PropertyFile.getBoolean("UIProvider.DynamicTreeMode", false);
        _onDemandTreeMode = PropertyFile.getBoolean("UIProvider.OnDemandTreeMode", false);

        _contextInToolTips = PropertyFile.getBoolean("UIProvider.ContextInToolTips", false);
        _entityContextInToolTips = PropertyFile.getBoolean("UIProvider.EntityContextInToolTips", false);
        _trace = PropertyFile.getBoolean("UIProvider.Debug", false);

        // The log is initialized before any event can be posted, since dispatching only starts
        // once a dispatcher exists and events arrive.
        _treeChangeLog.init();
    }

    /**
     * Stops the change log first and then the dispatcher; nothing in this class restarts either,
     * so the instance should not receive events afterwards.
     */
    void shutdown() {
        _treeChangeLog.shutdown();
        _dispatcher.shutdown();
    }

    /**
     * Registers a node and all its descendants depth-first. A null child list counts as a leaf,
     * and a repeated node ID replaces the earlier entry. resolveTreeNodes uses it for nodes built
     * by a query class, whose IDs were not registered when they were created.
     */
    private void addNodeIDsRecursive(NavTreeNode treeNode) {
        _navTreeNodesByID.put(treeNode.getNodeID(), treeNode);
        if (treeNode.getChildren() != null) {
            Iterator childIterator = treeNode.getChildren().iterator();
            while (childIterator.hasNext()) {
                NavTreeNode tmpTreeNode = (NavTreeNode) childIterator.next();
                addNodeIDsRecursive(tmpTreeNode);
            }
        }
    }

    /**
     * Mirror of addNodeIDsRecursive: drops the node and every descendant from the ID index,
     * treating a null child list as a leaf.
     */
    private void removeNodeIDsRecursive(NavTreeNode treeNode) {
        _navTreeNodesByID.remove(treeNode.getNodeID());
        if (treeNode.getChildren() != null) {
            Iterator childIterator = treeNode.getChildren().iterator();
            while (childIterator.hasNext()) {
                NavTreeNode tmpTreeNode = (NavTreeNode) childIterator.next();
                removeNodeIDsRecursive(tmpTreeNode);
            }
        }
    }

    /**
     * Icons may be determined by employing the iconProperty. The value of the iconProperty is
     * a type. An instance of the property type will be retrieved for the managed entity. If found,
     * its value for that type is used as the icon.
     */
    private String getIcon(NavTreeTemplateNode templateNode, ManagedEntity managedEntity) {
        // Starts from the template's fixed icon, which is returned unchanged when no iconProperty
        // is configured.
        String icon = templateNode.getIcon();
        if (templateNode.getIconProperty() != null) {
            Map contextMap = new HashMap();
            // The entity's own property map becomes the query context, so the property query is
            // scoped to that entity's IDs.
            contextMap.put("QUERY_CONTEXT", managedEntity.getPropertyMap());
            GenericQuery propQuery = new GenericQuery(contextMap);

            List props = new ArrayList();
            // The iconProperty value names an abstract type; its MetaClass is both the requested
            // property and, below, the key looked up in the descriptor's property map.
            MetaClass mc = Repository.getInstance().createMetaClassForAbstractType(
                templateNode.getIconProperty(), null);
            props.add(mc);
            Map propMap = propQuery.executePropertyQuery(props, "displayNameID");
            // Only the first descriptor from the result is read. If its map has no entry for mc,
            // the icon becomes null, replacing the template's default; with an empty result the
            // default is kept.
            if (propMap.size() > 0) {
                PropertyDescriptor propDesc = (PropertyDescriptor)
                    propMap.values().iterator().next();
                propMap = propDesc.getPropertyMap();
                // The absence of a key/value for the mc is simply ignored, it allows some
                // nodes in the collection of nodes to not have an icon.
                icon = (String) propMap.get(mc);
            }
        }
        return (icon);
    }

    /**
     * UpdateTreeNodeVisibility is used to reveal hidden nodes in a navigation tree.
     * Nodes whose required entity query found no entities are kept in
     * _invisibleNodesByEntityType, keyed by the abstract types of that query.
     *
     * When a managedEntity of one of those types is added, the required entity query
     * is run again and the node is made visible if it now finds entities.
     */
    private void updateTreeNodeVisibility(ManagedEntity managedEntity, String treeName) {
        // The entity's abstract type name picks which hidden nodes are rechecked; hidden nodes
        // indexed under other types are left alone.
        String abstractType = managedEntity.getType().getName();
        // The whole recheck runs under the map's lock, so beginTrackTreeNodeVisibility cannot add
        // to a set while it is being iterated and pruned.
        synchronized (_invisibleNodesByEntityType) {
            Set treeNodeSet = (Set) _invisibleNodesByEntityType.get(abstractType);
            if (treeNodeSet != null) {
                Iterator treeNodeIterator = treeNodeSet.iterator();
                while (treeNodeIterator.hasNext()) {
                    NavTreeNode treeNode = (NavTreeNode) treeNodeIterator.next();
                    NavTreeTemplateNode templateNode = treeNode.getTemplateNode();
                    // The same required entity query that hid the node is run again; the only
                    // difference from the first run is that entities may now exist.
                    String queryName = templateNode.getRequiredEntityQuery();
                    // Use the parent context so that we see all the entities the parent will see.
                    Map context = treeNode.getParent().getQueryContext();
                    Map contextKeyMap = new HashMap();
                    contextKeyMap.put("QUERY_CONTEXT", context);
                    // The query is rebuilt for each node because each hidden node has its own
                    // parent context.
                    Query query = _uiMetadata.createQueryInstance(queryName, null, contextKeyMap);
                    // The return leaves the method, so the remaining hidden nodes in this set are
                    // not rechecked for this entity.
                    if (query == null) {
                        Log.err.msg(LOG_TAG, "resolveTreeNodes unable to create required entity query: " + queryName);
                        return;
                    }
                    // Runs the entity query with no arguments, as in beginTrackTreeNodeVisibility,
                    // so the two runs see the same filter.
                    QueryResult result = ((GenericQuery) query).executeEntityQuery();
                    Map resultMap = result.getValueMap();
                    // A null or empty result keeps the node hidden and in the set, so the next
                    // entity of this type triggers another check.
                    if (resultMap != null && resultMap.size() > 0) {
                        treeNode.setIsVisible(true);
                        // Publish the change so that clients holding the tree see the node.
                        postTreeChangeEvent(treeNode.getParent().getNodeID(), treeName, "Add");
                        // Once visible, the node no longer needs tracking.
                        treeNodeIterator.remove();
                    }
                }
            }
        }
        return;
    }

    /**
     * beginTrackTreeNodeVisibility - runs the template node's required entity query in the
     * given context. If it finds no entities, the tree node is hidden and indexed by the
     * query's abstract types, so that updateTreeNodeVisibility can reveal it later.
     */
    private void beginTrackTreeNodeVisibility(NavTreeTemplateNode templateNode, NavTreeNode treeNode,
        Map context) {
        // A template without a required entity query tracks nothing and leaves the node's
        // visibility untouched.
        if (templateNode.getRequiredEntityQuery() != null) {
            String queryName = templateNode.getRequiredEntityQuery();
            Map contextKeyMap = new HashMap();
            contextKeyMap.put("QUERY_CONTEXT", context);
            // The query runs in the given context, the node's child context when called from
            // resolveTreeNodes and updateNavigationTrees, so it sees what the node's own children
            // would see.
            Query query = _uiMetadata.createQueryInstance(queryName, null, contextKeyMap);
            if (query == null) {
                Log.err.msg(LOG_TAG, "resolveTreeNodes unable to create required entity query: " + queryName);
                return;
            }
            QueryResult result = ((GenericQuery) query).executeEntityQuery();
            Map resultMap = result.getValueMap();
            // Only required entity queries that find nothing are tracked. When an
            // entity becomes available then try to make the corresponding node visible.
            if (resultMap == null || resultMap.size() == 0) {
                // Hidden nodes are skipped by copyChildren, so clients do not receive them until
                // updateTreeNodeVisibility reveals them.
                treeNode.setIsVisible(false);
                // index nodes by a set of abstractTypes being mapped.
                Iterator abstractTypeIterator = query.getQueryDef().getAbstractTypes().iterator();
                while (abstractTypeIterator.hasNext()) {
                    String abstractType = (String) abstractTypeIterator.next();
                    Set treeNodeSet = null;
                    // The lock is taken per type and covers get-or-create plus add, so two callers
                    // cannot each create a separate set for the same type.
                    synchronized (_invisibleNodesByEntityType) {
                        treeNodeSet = (Set) _invisibleNodesByEntityType.get(abstractType);
                        if (treeNodeSet == null) {
                            treeNodeSet = new HashSet();
                            _invisibleNodesByEntityType.put(abstractType, treeNodeSet);
                        }

                        treeNodeSet.add(treeNode);
                    }
                }
            }
        }
    }

    /**
     * Removes the node only from the set of the entity's own abstract type; sets for the query's
     * other types still hold it.
     */
    private void endTrackingTreeNodeVisibility(ManagedEntity managedEntity, NavTreeNode treeNode) {
        String abstractType = managedEntity.getType().getName();

        synchronized (_invisibleNodesByEntityType) {
            Set treeNodeSet = (Set) _invisibleNodesByEntityType.get(abstractType);
            if (treeNodeSet != null) {
                treeNodeSet.remove(treeNode);
            }
        }
    }

    /**
     * createChildContext - derives the context for the next level of children nodes
     * from the input context, and possibly the managedEntity.
     */
    private Map createChildContext(NavTreeTemplateNode templateNode, String nodeDisplayName,
        ManagedEntity managedEntity, Map context) {
        // create a context for the child...first set the contextKey to the display name
        Map childContext = new HashMap(context);
        // The context key carries the node's display name to the children. For example, contextKey
        // "groupName" with display name "North" gives the children groupName=North, which their
        // queries can then filter on.
        if (templateNode.getContextKey() != null) {
            childContext.put(templateNode.getContextKey(), nodeDisplayName);
        }

        // Copy the entity's values for the context key list.
        if (managedEntity != null) {
            // Applied after the context key, so if the list also names that key the entity's ID
            // property replaces the display name. A null ID property is skipped, leaving any value
            // inherited from the parent context in place.
            for (int i = 0; i < templateNode.getContextKeyList().size(); i++) {
                String targetID = (String) templateNode.getContextKeyList().get(i);
                String targetValue = managedEntity.getIDProperty(targetID);
                if (targetValue != null) {
                    childContext.put(targetID, targetValue);
                }
            }
        }
        return (childContext);
    }

    /**
     * resolveTreeNodes - takes a navigation template node and creates one or
     * more navigation tree nodes as children to the passed in parent. Children
     * can be resolved recursively, if appropriate.
     *
     * Query template nodes run their query (or schema query) in the given context and
     * create one node per result, each with a context derived from the parent's.
     * Template nodes with a queryClass delegate node creation to that class.
     * Static template nodes create a single node with the parent's context.
     *
     * The abstract types of each query are indexed in templateNodesByFirstEntityInPath
     * so that nodes can later be added when entities of those types become available.
     */
    private List resolveTreeNodes(NavTreeTemplateNode templateNode, NavTreeNode parentNode,
        Map context, Set entityTypesInPath, Map templateNodesByFirstEntityInPath, boolean recurse) {
        // Returns the nodes made for this template at this level. The caller attaches them with
        // addChildren (or NavTree.setChildren for the root), although each node already receives
        // parentNode in its constructor.
        if (_trace) {
            Debug.info.msg(LOG_TAG, "Entered resolveTreeNodes, templateNode name: "
                + templateNode.getName());
        }
        // Holds only this level's nodes; descendants are attached to those nodes rather than added
        // here.
        List treeNodes = new ArrayList();

        // Entity types added to the path at this level; removed again once the level is done.
        List addedEntityTypesInPath = new ArrayList();

        // Three cases follow: a query template with a query name, a query template without one
        // (built by a query class), and a static template that yields exactly one node.
        if (templateNode.isQuery()) {
            String queryName = templateNode.getQueryName();
            if (queryName != null) {
                // menu items (recursive folders)
                String recursiveContextKey = templateNode.getRecursiveContextKey();

                // If a recursion context key is defined and the value is non-null, use the recursive query name.
                // Otherwise fall-through to rely on the default/main query to populate the first level of the
                // recursion.
                if (recursiveContextKey != null) {
                    // A context value other than null or "n/a" means this call resolves a
                    // recursive level. For example, a context holding the recursive key with value
                    // "12" switches to the recursive query, while an absent key or "n/a" keeps the
                    // main query for the first level.
                    Object value = context.get(recursiveContextKey);
                    if (value != null && !value.equals("n/a")) {
                        if (templateNode.getRecursiveQueryName() != null) {
                            queryName = templateNode.getRecursiveQueryName();
                        }
                    }
                }

                // Query instances receive their context wrapped under the "QUERY_CONTEXT" key;
                // updateNavigationTrees later reads the query definition's key map under the same
                // name.
                Map contextKeyMap = new HashMap();
                contextKeyMap.put("QUERY_CONTEXT", context);
                Query query = _uiMetadata.createQueryInstance(queryName, null, contextKeyMap);
                // Returning early leaves entityTypesInPath and the index untouched, since nothing
                // was added yet.
                if (query == null) {
                    Log.err.msg(LOG_TAG, "resolveTreeNodes unable to create query: " + queryName);
                    return treeNodes;
                }

                // Add query type to the list of entityTypesInPath.
                if (_trace) {
                    Debug.info.msg(LOG_TAG, "Adding abstractTypes to Path: ");
                }
                // Each abstract type not already in the path is registered in the index under this
                // template and then added to the path. A type queried by an ancestor is therefore
                // not indexed again further down. For example, with a root query over A and a
                // child query over A and B, the child is indexed under B only.
                for (int i = 0; i < query.getQueryDef().getAbstractTypes().size(); i++) {

                    String abstractType = (String) query.getQueryDef().getAbstractTypes().get(i);
                    if (!entityTypesInPath.contains(abstractType)) {

                        Map templateNodeMap = (Map) templateNodesByFirstEntityInPath.get(
                            abstractType);
                        if (templateNodeMap == null) {
                            // A LinkedHashMap keeps registration order, so updateNavigationTrees
                            // visits template nodes in the order the build first reached them.
                            templateNodeMap = new LinkedHashMap();
                            templateNodesByFirstEntityInPath.put(abstractType, templateNodeMap);
                        }

                        // Add to the map of templateNodes by entity name.
                        templateNodeMap.put(templateNode, templateNode);

                        // addedEntityTypesInPath remembers exactly what this level contributed, so
                        // only these entries are removed once the level is done and the ancestors'
                        // types stay in the path.
                        entityTypesInPath.add(abstractType);
                        addedEntityTypesInPath.add(abstractType);
                        if (_trace) {
                            Debug.info.msg(LOG_TAG, "Added:" + abstractType);
                        }
                    } else if (_trace) {
                        Debug.info.msg(LOG_TAG, "Could not add abstractType: " +
                            abstractType + " to path.");
                    }
                }
                // This templateNode records the entityTypesInPath at its level.
                templateNode.setEntityTypesInPath(entityTypesInPath);

                // Nodes created from query results mark their parent for sorting; static templates
                // do not.
                if (parentNode != null) {
                    parentNode.setSortChildren(true);
                }

                if (_trace) {
                    Debug.info.msg(LOG_TAG, "Context before query.executeEntityQuery(): ");
                    ManagedEntity.dumpIDMapDebug(LOG_TAG, context);

                    Debug.info.msg(LOG_TAG, "Query name: " + query.getQueryDef().getName() +
                        " context keys before query.executeEntityQuery(): ");
                    ManagedEntity.dumpIDMapDebug(LOG_TAG, query.getQueryDef().getContextKeys());
                }

                // Only GenericQuery instances are executed; for any other Query type no nodes are
                // created at this level.
                if (query instanceof GenericQuery) {
                    // A schema query yields MetaClass objects rather than entities, so each node
                    // is named after a type and has no entity context or icon lookup.
                    if (((QueryDef) query.getQueryDef()).isSchemaQuery()) {
                        List resultList = ((GenericQuery) query).executeSchemaQuery();
                        if (resultList != null) {
                            Iterator metaClassIterator = resultList.iterator();
                            while (metaClassIterator.hasNext()) {
                                MetaClass metaClass = (MetaClass) metaClassIterator.next();
                                String displayName = metaClass.getName();
                                NavTreeNode treeNode = null;

                                // Name may be overriden
                                String nodeDisplayName = displayName;

                                // create a context for the child
                                Map childContext = createChildContext(templateNode, nodeDisplayName,
                                    null, context);
                                // The schema type is the child's entity type.
                                childContext.put("entityTypeID", displayName);
                                // The template's fixed icon is used, because getIcon needs an
                                // entity to query.
                                treeNode = new NavTreeNode(templateNode.getName(), nodeDisplayName,
                                    templateNode.getIcon(), templateNode.getContentView(),
                                    templateNode.getTabbedContentView(),
                                    templateNode.getPlugin(), templateNode.getQueryName(),
                                    templateNode.isExpanded(), templateNode.isMustHaveChildren(),
                                    templateNode.getUrlExternal(), templateNode.getUrlInternal(), templateNode.getOperationList(), templateNode.getRank(), templateNode.getRoles(),
                                    templateNode.getNodeKey(), parentNode);
                                // The recursion test reads the value from the incoming context,
                                // the parent level's, since a MetaClass has no ID properties. A
                                // value other than "n/a" means the parent is itself a recursive
                                // level, so its recursive root is inherited.
                                if (recursiveContextKey != null) {
                                    String value = (String) context.get(recursiveContextKey);
                                    if (value != null && !value.equals("n/a")) {
                                        /**
                                         * UITreeNode with a recursiveContext should always exist under a recursiveRoot
                                         * node. If a null recursive context value is detected the recursiveRoot is the
                                         * containing parent-- at a level in the tree where the recursive comparison is to
                                         * cease.
                                         */
                                        treeNode.setRecursiveRoot(parentNode.getRecursiveRoot());
                                    } else {
                                        // new recursive root starts at the parent.
                                        treeNode.setRecursiveRoot(parentNode);
                                    }
                                }
                                // Registered at creation, so getNavTree can find this node as a
                                // subtree root even before it is attached to its parent.
                                _navTreeNodesByID.put(treeNode.getNodeID(), treeNode);
                                treeNodes.add(treeNode);

                                treeNode.setTemplateNode(templateNode);
                                treeNode.setQueryContext(childContext);
                                // Contained entity types are the content view's types plus the
                                // types this level added to the path;
                                // updateContainedEntitiesToParent then pushes them up the
                                // ancestors.
                                treeNode.addContainedEntityTypes(templateNode.getContentViewEntityTypes());
                                // Nodes only add contained entities of type defined by their abstract types.
                                treeNode.addContainedEntityTypes(addedEntityTypesInPath);
                                // Propagate the contained entity types to the parent.
                                treeNode.updateContainedEntitiesToParent();
                                // Run after setQueryContext and with the child context; if the
                                // required query finds nothing, the node is hidden and indexed for
                                // later reveal.
                                beginTrackTreeNodeVisibility(templateNode, treeNode, childContext);

                                // The children's context does not inherit the entityTypeID.
                                Map childrenContext = new HashMap(childContext);
                                childrenContext.remove("entityTypeID");

                                // If there are explicit children then resolve them as well.
                                List children = templateNode.getChildren();
                                // Child templates share the same entityTypesInPath set, so types
                                // added here stay visible to descendants until this level removes
                                // them after its loop.
                                if (recurse && children != null) {
                                    Iterator childTemplateIterator = children.iterator();
                                    while (childTemplateIterator.hasNext()) {
                                        NavTreeTemplateNode tmpNode = (NavTreeTemplateNode)
                                            childTemplateIterator.next();
                                        if (_trace) {
                                            Debug.info.msg(LOG_TAG, "Resolving template node: " + tmpNode.getName());
                                        }
                                        List tmpChildren = resolveTreeNodes(tmpNode, treeNode, childrenContext, entityTypesInPath, templateNodesByFirstEntityInPath, recurse);
                                        treeNode.addChildren(tmpChildren);
                                    }
                                }

                                // If there are recursive menu item children (folders) then resolve them as well.
                                if (recurse && recursiveContextKey != null) {
                                    // Here the recursive value comes from the inherited context,
                                    // since schema nodes add no treeElementID, so a recursive
                                    // schema level keeps recursing as long as that value is
                                    // present.
                                    String value = (String) childrenContext.get(recursiveContextKey);
                                    if (value != null && templateNode.getRecursiveQueryName() != null) {
                                        if (_trace) {
                                            Debug.info.msg(LOG_TAG,
                                                "Resolving recursive template node: " + templateNode.getName());
                                        }
                                        // Add the current node before doing recursive resolution.
                                        treeNode.getRecursiveRoot().addRecursiveChild(treeNode);
                                        // Passing the same template again makes the next call see
                                        // the recursive key in the context and switch to the
                                        // recursive query name.
                                        List recursiveChildren = resolveTreeNodes(templateNode, treeNode, childrenContext, entityTypesInPath, templateNodesByFirstEntityInPath, recurse);
                                        // Track recursive children.
                                        treeNode.addRecursiveChildren(recursiveChildren);
                                        treeNode.addChildren(recursiveChildren);
                                    }
                                }
                            }
                        }
                        // Remove any AddedEntityTypesInPath
                        entityTypesInPath.removeAll(addedEntityTypesInPath);
                    } else {
                        // Query is not a SchemaQuery
                        QueryResult result = ((GenericQuery) query).executeEntityQuery(null, false);
                        // The result map's keys are the entities; its values are not read here.
                        Map resultMap = result.getValueMap();
                        // A null map produces no nodes, but the level's path entries are still
                        // removed after this block.
                        if (resultMap != null) {
                            Iterator entityIterator = resultMap.entrySet().iterator();
                            NavTreeNode originalParentNode = parentNode;
                            while (entityIterator.hasNext()) {
                                parentNode = originalParentNode;
                                Map.Entry entry = (Map.Entry) entityIterator.next();
                                // Each entity gives at most one node at this level. Entities
                                // skipped by the two continue checks below get none.
                                ManagedEntity managedEntity = (ManagedEntity) entry.getKey();
                                String displayName = managedEntity.getDisplayName();
                                NavTreeNode treeNode = null;
                                NavTreeNode recursiveParent = null;
                                // If the entity has a value for the recursiveContextKey then
                                // graft it under its recursive parent.
                                if (recursiveContextKey != null) {
                                    // The entity's own value for the recursive key names the
                                    // recursive parent it belongs under. findRecursiveParent is
                                    // asked for that node starting from the level's parent, and if
                                    // nothing matches, the entity stays under the level's parent.
                                    String value = managedEntity.getIDProperty(
                                        recursiveContextKey);
                                    if (value != null && !value.equals("n/a")) {
                                        if (parentNode != null) {
                                            recursiveParent =
                                                parentNode.findRecursiveParent(value);
                                            if (recursiveParent != null) {
                                                // This reassigns parentNode for this entity only.
                                                // It is reset to the original parent at the start
                                                // of each iteration.
                                                parentNode = recursiveParent;
                                            }
                                        }
                                        // Check if the node being added is already linked up.
                                        String childValue =
                                            managedEntity.getIDProperty(
                                                "treeElementID");
                                        // treeElementID is the entity's own ID within the
                                        // recursive hierarchy; if a node for it is already found,
                                        // the entity was grafted earlier and is skipped.
                                        if (childValue != null) {
                                            NavTreeNode existingChild =
                                                parentNode.findRecursiveParent(childValue);
                                            if (existingChild != null) {
                                                continue;
                                            }
                                        }
                                    }
                                }

                                // Name may be overriden
                                String nodeDisplayName = displayName;

                                // Use the specific entity's display context name when synthesizing children.
                                if (templateNode.getContextKey() != null) {
                                    // For example, with contextKey "groupName" and the entity's
                                    // groupName "North", the node is labelled "North" rather than
                                    // with the entity's display name; a null value keeps the
                                    // display name.
                                    String tmpDisplayName =
                                        managedEntity.getIDProperty(templateNode.getContextKey());
                                    if (tmpDisplayName != null) {
                                        nodeDisplayName = tmpDisplayName;
                                    }
                                }

                                // create a context for the child
                                Map childContext = createChildContext(templateNode, nodeDisplayName, managedEntity, context);

                                // The entity type is seeded in the child's context and,
                                // if absent, in the parent's.
                                String newEntityType = managedEntity.getIDProperty("entityTypeID");
                                if (newEntityType != null) {
                                    childContext.put("entityTypeID", newEntityType);
                                    if (parentNode != null) {
                                        Map parentQueryContext = parentNode.getQueryContext();
                                        if (!parentQueryContext.containsKey("entityTypeID")) {
                                            parentQueryContext.put("entityTypeID", newEntityType);
                                        }
                                    }
                                }

                                // Check to see if a node we would add to the parent already exists.
                                if (parentNode != null &&
                                    parentNode.childExists(templateNode, nodeDisplayName, childContext)) {
                                    continue;
                                }

                                if (_trace) {
                                    Debug.info.msg(LOG_TAG, "Adding entity: " + nodeDisplayName);
                                    ManagedEntity.dumpIDMapDebug(LOG_TAG, managedEntity.getPropertyMap());
                                    if (parentNode != null) {
                                        Debug.info.msg(LOG_TAG, " parentNodeDisplayName: "
                                                + parentNode.getDisplayName() + " parentNodeName: " +
                                            parentNode.getName());
                                    }
                                }

                                // The icon may come from the iconProperty query for this entity
                                // rather than from the template.
                                String icon = getIcon(templateNode, managedEntity);

                                treeNode = new NavTreeNode(templateNode.getName(), nodeDisplayName,
                                    icon, templateNode.getContentView(),
                                    templateNode.getTabbedContentView(),
                                    templateNode.getPlugin(), templateNode.getQueryName(),
                                    templateNode.isExpanded(), templateNode.isMustHaveChildren(),
                                    templateNode.getUrlExternal(), templateNode.getUrlInternal(), templateNode.getOperationList(), templateNode.getRank(),
                                    templateNode.getRoles(), templateNode.getNodeKey(), parentNode);
                                // Registered before setQueryContext and before the children are
                                // resolved, so the ID resolves even for a node whose subtree is
                                // still being built.
                                _navTreeNodesByID.put(treeNode.getNodeID(), treeNode);
                                treeNodes.add(treeNode);

                                // The child's context gets the recursive key set to the node's own
                                // treeElementID, so its recursive children query for entities
                                // whose parent value equals this node. For example, treeElementID
                                // "7" gives the children a context with the recursive key "7".
                                if (recursiveContextKey != null) {
                                    String value = managedEntity.getIDProperty("treeElementID");
                                    if (value != null) {
                                        childContext.put(recursiveContextKey, value);
                                        treeNode.setRecursiveContext(recursiveContextKey, value);
                                    }
                                    // The same local is reused for the entity's parent pointer. A
                                    // real value, not "n/a", means the node is nested and inherits
                                    // its parent's recursive root; otherwise the parent becomes
                                    // the new root.
                                    value = managedEntity.getIDProperty(recursiveContextKey);
                                    if (value != null && !value.equals("n/a")) {
                                        // Inherit the parent's recursive root.
                                        treeNode.setRecursiveRoot(parentNode.getRecursiveRoot());
                                    } else {
                                        // new recursive root starts at the parent.
                                        treeNode.setRecursiveRoot(parentNode);
                                    }
                                }

                                treeNode.setTemplateNode(templateNode);
                                treeNode.setQueryContext(childContext);
                                // Tooltip text uses the child's context by default, or the full
                                // entity property map when entity context tooltips are enabled.
                                if (_contextInToolTips) {
                                    Map contextMap = childContext;
                                    if (_entityContextInToolTips) {
                                        contextMap = managedEntity.getPropertyMap();
                                    }
                                    treeNode.setTooltipText(_ckHTMLFormat.format(contextMap));
                                }
                                // Store the context of the managedEntity in the node
                                treeNode.setEntityContext(managedEntity.getPropertyMap());
                                treeNode.addContainedEntityTypes(templateNode.getContentViewEntityTypes());
                                // Nodes only add contained entity types of type defined by their abstract types.
                                treeNode.addContainedEntityTypes(addedEntityTypesInPath);
                                // Propagate the contained entity types to the parent.
                                treeNode.updateContainedEntitiesToParent();
                                // Visibility is checked in the child's context after all node
                                // state is set; a hidden node is still registered and returned.
                                beginTrackTreeNodeVisibility(templateNode, treeNode, childContext);

                                // This index is what findParentTreeNodes reads with
                                // getChildByContextKeyValue. It falls back to "displayNameID"
                                // exactly as findParentTreeNodes and updateNavigationTrees do, so
                                // all three look up the same key.
                                if (parentNode != null) {
                                    // Index the child by its context key value.
                                    String contextKey = templateNode.getContextKey() != null ? templateNode.getContextKey() : "displayNameID";
                                    parentNode.addChildByContextKeyValue(templateNode, contextKey, managedEntity.getPropertyMap(), treeNode);
                                }

                                // The children's context does not inherit the entityTypeID.
                                Map childrenContext = new HashMap(childContext);
                                childrenContext.remove("entityTypeID");

                                // If there are child template nodes.
                                List children = templateNode.getChildren();
                                // Child templates see childrenContext, which includes this node's
                                // context key and ID list values but not its entityTypeID.
                                if (recurse && children != null) {
                                    Iterator childTemplateIterator = children.iterator();
                                    while (childTemplateIterator.hasNext()) {
                                        NavTreeTemplateNode tmpNode =
                                            (NavTreeTemplateNode) childTemplateIterator.next();
                                        if (_trace) {
                                            Debug.info.msg(LOG_TAG, "Resolving template node: " +
                                                tmpNode.getName());
                                        }

                                        List tmpChildren = resolveTreeNodes(tmpNode, treeNode,
                                            childrenContext,
                                            entityTypesInPath,
                                            templateNodesByFirstEntityInPath, recurse);
                                        treeNode.addChildren(tmpChildren);

                                    }
                                }

                                // Because the child context already got the recursive key from
                                // treeElementID, this value is present whenever the entity had a
                                // treeElementID, even if the entity had no parent value itself.
                                if (recurse && recursiveContextKey != null) {
                                    String value = (String) childrenContext.get(
                                        recursiveContextKey);
                                    if (value != null && templateNode.getRecursiveQueryName() != null) {
                                        if (_trace) {
                                            Debug.info.msg(LOG_TAG, "Resolving recursive " +
                                                "template node: " +
                                                templateNode.getName());
                                        }
                                        // Add the current node before doing recursive resolution.
                                        treeNode.getRecursiveRoot().addRecursiveChild(treeNode);

                                        // The nested call resolves the next recursive level under
                                        // this node and then applies the same grafting and
                                        // duplicate checks to its results.
                                        List recursiveChildren = resolveTreeNodes(templateNode, treeNode,
                                            childrenContext,
                                            entityTypesInPath,
                                            templateNodesByFirstEntityInPath, recurse);
                                        // Track recursive children.
                                        treeNode.addRecursiveChildren(recursiveChildren);
                                        treeNode.addChildren(recursiveChildren);
                                    }
                                }
                            }
                        }
                        // Remove any AddedEntityTypesInPath
                        entityTypesInPath.removeAll(addedEntityTypesInPath);
                    }
                }
            } else {
                // Handle resource tree node query.
                GenericQuery query = new GenericQuery(context);
                // The class loader comes from a GenericQuery built on the context and is used to
                // load the template's query class.
                ClassLoader classLoader = query.getResourceClassLoader();

                // The template must name a query class to create the nodes.
                if (templateNode.getQueryClass() == null) {
                    // Returns an empty list; the template is not indexed, so entity events never
                    // create nodes for it.
                    Log.err.msg(LOG_TAG, "resourceTreeNodes expected queryClassRef" +
                        " is null, query: " + queryName);
                    return treeNodes;
                }

                // Without a resourceID in the context, the error is logged and an empty list is
                // returned, since the else branch is the only one that adds nodes.
                if (!context.containsKey("resourceID")) {
                    Log.err.msg(LOG_TAG, "resourceID not available for navtreeguery");
                }
                else {
                    Log.info.msg(LOG_TAG, "Target resourceID: " + context.get("resourceID"));

                    // The query class builds the nodes itself, with any descendants, so this
                    // method neither indexes their types nor runs visibility tracking for them.
                    List tmpTreeNodes = templateNode.getQueryClassRef(classLoader).queryTreeNodes(templateNode, parentNode, context);

                    // Register the new nodes' IDs and propagate their contained entity types.
                    Iterator tmpTreeNodeIterator = tmpTreeNodes.iterator();
                    while (tmpTreeNodeIterator.hasNext()) {
                        NavTreeNode tmpTreeNode = (NavTreeNode) tmpTreeNodeIterator.next();
                        // Registers the whole returned subtree by ID, because these nodes were not
                        // registered when they were created.
                        addNodeIDsRecursive(tmpTreeNode);
                        // The query-class nodes' types are added to parentNode and propagated
                        // upward; parentNode is dereferenced, so this branch expects a non-null
                        // parent.
                        if (tmpTreeNode.getContainedEntityTypes() != null) {
                            parentNode.addContainedEntityTypes(tmpTreeNode.getContainedEntityTypes());
                            parentNode.updateContainedEntitiesToParent();
                        }
                    }

                    treeNodes.addAll(tmpTreeNodes);
                }
            }
        } else {
            if (_trace) {
                Debug.info.msg(LOG_TAG, "Processing static node: " + templateNode.getDisplayName());
            }

            NavTreeNode treeNode = null;

            // create a context for the child
            Map childContext = new HashMap(context);
            // A static template gives at most one node per parent. If it already exists, an empty
            // list is returned and its children are not resolved again.
            if (parentNode != null && parentNode.childExists(templateNode, templateNode.getDisplayName(), childContext)) {
                if (_trace) {
                    Debug.info.msg(LOG_TAG, "Child node already present");
                }
                // node already added... so simply return, no further processing needed.
                return treeNodes;
            }

            if (_trace) {
                Debug.info.msg(LOG_TAG, "Adding static node to tree");
            }

            // Static nodes take their label and icon from the template; they run no query and
            // create no entity context of their own.
            treeNode = new NavTreeNode(templateNode.getName(), templateNode.getDisplayName(),
                    templateNode.getIcon(), templateNode.getContentView(),
                    templateNode.getTabbedContentView(),
                    templateNode.getPlugin(), templateNode.getQueryName(),
                    templateNode.isExpanded(), templateNode.isMustHaveChildren(),
                    templateNode.getUrlExternal(), templateNode.getUrlInternal(), templateNode.getOperationList(), templateNode.getRank(),
                    templateNode.getRoles(), templateNode.getNodeKey(), parentNode);
            // Registered by ID at creation so clients can request it as a subtree root.
            _navTreeNodesByID.put(treeNode.getNodeID(), treeNode);
            treeNode.setTemplateNode(templateNode);
            treeNode.setQueryContext(childContext);
            // Static nodes show the parent's entity context when entity tooltips are on and the
            // parent has one; otherwise their own query context, a copy of the inherited one.
            if (_contextInToolTips) {
                Map contextMap = null;
                if (_entityContextInToolTips && parentNode != null &&
                    parentNode.getEntityContext() != null) {
                    contextMap = parentNode.getEntityContext();
                } else {
                    contextMap = childContext;
                }
                treeNode.setTooltipText(_ckHTMLFormat.format(contextMap));
            }
            // A root static node has no parent and so keeps no entity context.
            if (parentNode != null) {
                // static trees should inherit the entityContext of their parents.
                treeNode.setEntityContext(parentNode.getEntityContext());
            }
            // Only content view types are added, since a static node contributes nothing to
            // entityTypesInPath.
            treeNode.addContainedEntityTypes(templateNode.getContentViewEntityTypes());
            // Propagate the contained entity types to the parent.
            treeNode.updateContainedEntitiesToParent();
            beginTrackTreeNodeVisibility(templateNode, treeNode, childContext);

            // If there are child template nodes.
            List children = templateNode.getChildren();
            // Children get the original context map; childContext is a copy with the same entries,
            // so the children see the same keys.
            if (recurse && children != null) {
                Iterator childTemplateIterator = children.iterator();
                while (childTemplateIterator.hasNext()) {
                    NavTreeTemplateNode tmpNode =
                        (NavTreeTemplateNode) childTemplateIterator.next();
                    if (_trace) {
                        Debug.info.msg(LOG_TAG, "Resolving template node: " + tmpNode.getName());
                    }

                    // The call runs once per child template, and each result is attached to this
                    // static node as its children.
                    List tmpTreeNodes = resolveTreeNodes(tmpNode, treeNode, context,
                            entityTypesInPath, templateNodesByFirstEntityInPath, recurse);
                    treeNode.addChildren(tmpTreeNodes);
                    // Record this static node as the template's child under the parent.
                    if (parentNode != null) {
                        // Records this node as the template's child for parentNode, which
                        // findParentTreeNodes' static branch later reads. The step sits inside the
                        // child loop, so a static template without child templates never records a
                        // mapping, and a root with a null parent records none either.
                        NavTreeNode existingChildNode =
                            templateNode.getChildByParentNode(parentNode);
                        if (existingChildNode != null) {
                            if (existingChildNode != treeNode) {
                                templateNode.addChildByParentNode(parentNode, treeNode);
                            }
                        } else {
                            templateNode.addChildByParentNode(parentNode, treeNode);
                        }
                    }

                }

            }
            // Added only after its children are resolved, so the returned list holds just this
            // single static node.
            treeNodes.add(treeNode);
        }
        if (_trace) {
            Debug.info.msg(LOG_TAG, "Exiting resolveTreeNodes");
        }
        return treeNodes;
    }

    /**
     * postTreeChangeEvent - adds an event to the navTree change log.
     */
    private void postTreeChangeEvent(String treeNodeID, String treeName, String eventType) {
        // Events are logged only when UIProvider.PostEntityTreeChangeEvent is enabled; otherwise
        // reveals and additions happen silently.
        if (_postEntityTreeChangeEvents) {
            _treeChangeLog.addEvent(treeNodeID, treeName, eventType);
        }
    }

    /* Finds the tree nodes for the template node that match the entity, walking down from the root. */
    private Set findParentTreeNodes(NavTreeTemplateNode templateNode, ManagedEntity managedEntity) {
        // Returns the tree nodes built from templateNode that correspond to the entity by
        // recursing to the template root first and then narrowing level by level. A root template
        // yields its static tree node. A query level keeps the children whose context key value
        // matches the entity. A static level keeps each parent's recorded child. An empty set
        // means no match anywhere.
        Set children = null;
        boolean noMoreParents = false;

        if (templateNode.getParent() != null) {
            // Sanity Check.
            if (_trace && templateNode.isQuery()) {
                String key = templateNode.getContextKey();
                if (key != null) {
                    if (managedEntity.getIDProperty(key) == null) {
                        String nodeName = templateNode.getName();
                        String type = managedEntity.getType().getName();
                        String displayName = managedEntity.getDisplayName();
                        noMoreParents = true;
                        Debug.warn.msg(LOG_TAG,
                            "Incomplete id set while looking for parent. templateNodeName: " +
                            nodeName + " targetType: " + type +
                            " displayName: " +
                            displayName);
                    }
                } else {
                    if (templateNode.getContextKeyList() != null) {
                        // warn if any id of the context key list is missing
                        boolean allMatch = true;
                        Iterator idIterator = templateNode.getContextKeyList().iterator();
                        while (idIterator.hasNext()) {
                            String id = (String) idIterator.next();
                            if (managedEntity.getIDProperty(id) == null) {
                                allMatch = false;
                                break;
                            }
                        }
                        if (!allMatch) {
                            String nodeName = templateNode.getName();
                            String type = managedEntity.getType().getName();
                            String displayName = managedEntity.getDisplayName();
                            noMoreParents = true;
                            Debug.warn.msg(LOG_TAG,
                                "Incomplete id set while looking for parent. templateNodeName: " +
                                nodeName + " targetType: " + type + " displayName: " + displayName);
                        }
                    }
                }
            }

            // The recursion returns the matching nodes of the parent template's level, which are
            // the candidate parents at this level.
            children = findParentTreeNodes(templateNode.getParent(), managedEntity);
            if (children == null) {
                return (null);
            } else {
                if (templateNode.isQuery()) {
                    if (_trace) {
                        String type = managedEntity.getType().getName();
                        Debug.info.msg(LOG_TAG, "Testing ME: displayName: " +
                            managedEntity.getDisplayName() + " type: " +
                            type + " # children: " + children.size());
                    }

                    Set allChildren = new HashSet();
                    Iterator parentTreeNodeIterator = children.iterator();
                    while (parentTreeNodeIterator.hasNext()) {
                        NavTreeNode parentTreeNode = (NavTreeNode) parentTreeNodeIterator.next();

                        // The same default key as in resolveTreeNodes and updateNavigationTrees,
                        // so the lookup reads the index those methods wrote.
                        String contextKey = templateNode.getContextKey() != null ? templateNode.getContextKey() : "displayNameID";
                        if (_trace) {
                            Debug.info.msg(LOG_TAG, "Looking up child for templateNode: " +
                                templateNode.getDisplayName() + " queryName: " +
                                templateNode.getQueryName() + " contextKey: " +
                                contextKey);
                        }

                        // Look up the children matching the entity's value for the context key.
                        children = parentTreeNode.getChildByContextKeyValue(templateNode, contextKey, managedEntity.getPropertyMap(), _trace);
                        if (children != null && children.size() > 0) {
                            // Matches from all candidate parents are merged, so one entity can
                            // resolve to nodes under several parents.
                            allChildren.addAll(children);
                            if (_trace) {
                                Debug.info.msg(LOG_TAG, "treeNode FOUND: displayName: " +
                                    parentTreeNode.getDisplayName() +
                                    " name: " + parentTreeNode.getName());
                            }
                        }
                    }
                    if (_trace) {
                        if (allChildren.size() == 0) {
                            Debug.info.msg(LOG_TAG, "treeNode NOT found");
                        }
                    }
                    // return the childern found for this generation
                    return (allChildren);
                } else {
                    // static template nodes - use the parent node as a key
                    // into a map of child nodes.
                    Set allChildren = new HashSet();
                    Iterator parentTreeNodeIterator = children.iterator();
                    while (parentTreeNodeIterator.hasNext()) {
                        NavTreeNode parentTreeNode = (NavTreeNode) parentTreeNodeIterator.next();

                        // Static levels need no entity data: each parent maps to the one node
                        // recorded by addChildByParentNode during the build.
                        NavTreeNode treeNode =
                            templateNode.getChildByParentNode(parentTreeNode);
                        if (treeNode == null) {
                            if (_trace) {
                                Log.warn.msg(LOG_TAG,
                                    "templateNode displayName:" + templateNode.getDisplayName() +
                                    " counld not find child tree for parentNode displayName: " +
                                    parentTreeNode.getDisplayName());
                            }
                            // A parent without a recorded static child simply contributes nothing
                            // to the result.
                            continue;
                        }

                        allChildren.add(treeNode);
                    }
                    return (allChildren);
                }
            }
        } else {
            // No parent
            NavTreeNode parentTreeNode =
                templateNode.getStaticTreeNode();
            children = new HashSet();
            children.add(parentTreeNode);
            return (children);
        }
    }

    /**
     * Update the navigation trees for each templateNode.
     */
    private void updateNavigationTrees(ManagedEntity managedEntity, boolean add) {
        // With add false, the matching and parent search still run, but no node is created or
        // removed; only the visibility recheck at the top of each tree iteration has an effect.
        if (_trace) {
            Debug.info.msg(LOG_TAG, "$$Entered updateNavigationTrees");
        }
        // iterate over navigation trees
        Iterator treeTemplateIterator = _uiMetadata.getNavigationTreeMap().values().iterator();
        while (treeTemplateIterator.hasNext()) {
            NavTreeTemplate navTreeTemplate = (NavTreeTemplate) treeTemplateIterator.next();
            String treeName = navTreeTemplate.getName();

            // update/make the node visible if applicable
            updateTreeNodeVisibility(managedEntity, treeName);

            if (_trace) {
                Debug.info.msg(LOG_TAG, "Check for matching nodes in tree: " + treeName);
            }

            Map templateNodesByFirstEntityInPath =
                (Map) _templateNodesByTreeNameByFirstEntityInPath.get(treeName);
            // A tree not yet built (by primeNavigationTree or getNavTree) has no index, so it is
            // skipped with a warning.
            if (templateNodesByFirstEntityInPath == null) {
                Log.warn.msg(LOG_TAG,
                    "No entry found in templateNodesByFirstEntityInPath for " +
                    "navigation tree: " + treeName);
                continue;
            }

            // Use the abstractType of the entity as key into templateNodesByFirstEntityInPath
            String abstractType = managedEntity.getType().getName();
            String displayName = managedEntity.getDisplayName();

            if (_trace) {
                Debug.info.msg(LOG_TAG, "Updating abstractType: " + abstractType +
                    " entityName: " + displayName);
            }
            // Only templates that first query this type in their path are found here; see the
            // indexing loop in resolveTreeNodes.
            Map templateNodesMap = (Map) templateNodesByFirstEntityInPath.get(abstractType);
            if (templateNodesMap != null) {
                if (_trace) {
                    Debug.info.msg(LOG_TAG, "Target tree nodes: " +
                        templateNodesMap.size());
                }
                Iterator templateNodeIterator = templateNodesMap.values().iterator();
                while (templateNodeIterator.hasNext()) {
                    NavTreeTemplateNode templateNode =
                        (NavTreeTemplateNode) templateNodeIterator.next();

                    if (_trace) {
                        Debug.info.msg(LOG_TAG, "\ttemplateNode.name: " +
                            templateNode.getName() +
                            " templateNode.queryName: " +
                            templateNode.getQueryName() + " parentDisplayName: " +
                            templateNode.getParent().getDisplayName() + " name: " +
                            templateNode.getParent().getName());
                    }
                    // Name may be overriden
                    String nodeDisplayName = displayName;

                    // Use the specific entity's display context name when synthesizing children.
                    if (templateNode.getContextKey() != null) {
                        // Same display-name rule as in resolveTreeNodes, so the childExists check
                        // below compares like with like.
                        String tmpDisplayName = managedEntity.getIDProperty(
                            templateNode.getContextKey());
                        if (tmpDisplayName != null) {
                            nodeDisplayName = tmpDisplayName;
                        }
                    }
                    String queryName = templateNode.getQueryName();
                    String recursiveContextKey = templateNode.getRecursiveContextKey();
                    String recursiveQueryName = templateNode.getRecursiveQueryName();
                    // Here any non-null value selects the recursive query, even "n/a"; the parent
                    // grafting below treats "n/a" as having no recursive parent.
                    if (recursiveContextKey != null && recursiveQueryName != null) {
                        // Use the recursive query only if the entity has a value
                        // for the recursiveContextKey; otherwise use the original query.
                        if (managedEntity.getIDProperty(recursiveContextKey) != null) {
                            queryName = recursiveQueryName;
                        }
                    }

                    if (queryName != null) {
                        // A missing definition throws IllegalStateException, which ends this
                        // event's processing; the dispatcher's finally still releases the
                        // semaphore.
                        AbstractQueryDef queryDef = _uiMetadata.getQueryDef(queryName);
                        if (queryDef == null) {
                            throw new IllegalStateException("Could not find QueryDef" +
                                " for queryName: " +
                                queryName);
                        }

                        // Use only the query context map.
                        Map queryContextKeys =
                            (Map) queryDef.getContextKeys().get("QUERY_CONTEXT");
                        // The entity's property map is matched against the query's context keys so
                        // that an entity outside the query's scope is not added.
                        Map entityMap = managedEntity.getPropertyMap();

                        // Collects the exactly matched key values; it is only printed in trace
                        // output.
                        Map targetMap = new LinkedHashMap();
                        // If the context of the managed entity does not match the
                        // context (semantic) of the queryKeys, then do not add a node.
                        boolean doContinue = false;
                        // Each key maps to a collection of accepted tokens. "?", "*" and "??"
                        // accept any value, "$" accepts any non-null value, and otherwise the
                        // entity's value must be listed. For example, a key with ["north"] and an
                        // entity value of "south" rejects this template.
                        Iterator queryKeyIterator = queryContextKeys.entrySet().iterator();
                        while (queryKeyIterator.hasNext()) {
                            Map.Entry entry = (Map.Entry) queryKeyIterator.next();
                            String key = (String) entry.getKey();
                            Collection matchSemantic = (Collection) entry.getValue();
                            String contextValue = (String) entityMap.get(key);

                            if ((matchSemantic.contains("?") || matchSemantic.contains("*") ||
                                matchSemantic.contains("??") ||
                                matchSemantic.contains(contextValue) ||
                                (matchSemantic.contains("$") && contextValue != null))) {
                                // The match (or wildcard) is O.K.
                            } else {
                                // Query context keys must be matched by the entity
                                // context (or wildcarded) for the node to be created.
                                doContinue = true;
                                break;
                            }
                            // Keys matched by "*" or "$" are left out of targetMap; the others are
                            // recorded when the entity has a value.
                            if (matchSemantic.contains("*") || matchSemantic.contains("$")) {
                                continue;
                            } else {
                                if (contextValue != null) {
                                    targetMap.put(key, contextValue);
                                }
                            }
                        }
                        // No match, continue with the next template node
                        if (doContinue) {
                            continue;
                        }

                        // Find the parent tree nodes for the entity.
                        Set parents = null;
                        // A template with no parent yields no parents here, so root-level query
                        // templates never gain nodes from events.
                        if (templateNode.getParent() != null) {
                            // The search starts at the parent template, so the result holds the
                            // nodes the new node would hang under.
                            parents = findParentTreeNodes(templateNode.getParent(), managedEntity);
                        }

                        // No parent nodes exist so there is nothing to do.
                        if (parents == null || parents.size() == 0) {
                            if (_trace) {
                                Debug.info.msg(LOG_TAG, "No parentNode found for entity");
                            }
                            continue;
                        } else {
                            // iterate over all parents
                            Iterator parentIterator = parents.iterator();

                            while (parentIterator.hasNext()) {
                                NavTreeNode parentNavTreeNode = (NavTreeNode)
                                    parentIterator.next();
                                // The level parent is kept because parentNavTreeNode may be
                                // replaced by the recursive parent below, and the duplicate check
                                // searches from the level parent.
                                NavTreeNode rootRecursiveParent = parentNavTreeNode;
                                // recursion - attach under the recursive parent, unless the
                                // node is already linked up.
                                if (recursiveContextKey != null) {
                                    String value = managedEntity.getIDProperty(
                                        recursiveContextKey);
                                    // "n/a" marks a top-level recursive entity, which attaches
                                    // directly to the level parent.
                                    if (value != null && !value.equals("n/a")) {
                                        NavTreeNode recursiveParent =
                                            parentNavTreeNode.findRecursiveParent(value);
                                        if (recursiveParent != null) {
                                            parentNavTreeNode = recursiveParent;
                                        }
                                        // Check if the node being added is already linked up.
                                        String childValue =
                                            managedEntity.getIDProperty("treeElementID");
                                        if (childValue != null) {
                                            NavTreeNode existingChild =
                                                rootRecursiveParent.findRecursiveParent(childValue);
                                            if (existingChild != null) {
                                                continue;
                                            }
                                        }
                                    }
                                }
                                // Down events reach here without doing anything; no node is
                                // removed from the tree.
                                if (add) {
                                    // create a context for the child
                                    Map childContext = createChildContext(templateNode, nodeDisplayName, managedEntity, parentNavTreeNode.getQueryContext());
                                    // The entity type is seeded in the child's context and,
                                    // if absent, in the parent's.
                                    String newEntityType = managedEntity.getIDProperty("entityTypeID");
                                    if (newEntityType != null) {
                                        childContext.put("entityTypeID", newEntityType);
                                        if (parentNavTreeNode != null) {
                                            Map parentQueryContext = parentNavTreeNode.getQueryContext();
                                            if (!parentQueryContext.containsKey("entityTypeID")) {
                                                parentQueryContext.put("entityTypeID", newEntityType);
                                            }
                                        }
                                    }
                                    // A recursive template needs the entity's treeElementID so its
                                    // children can query for it; without one, an error is logged
                                    // and the node is still created.
                                    if (recursiveContextKey != null) {
                                        String value = managedEntity.getIDProperty("treeElementID");
                                        if (value != null) {
                                            //mark the context
                                            childContext.put(recursiveContextKey, value);
                                        } else {
                                           Log.err.msg(LOG_TAG, "RecursiveContextKey: " +
                                                recursiveContextKey +
                                                " cannot be null for type: " +
                                                managedEntity.getType().getName());
                                        }
                                    }
                                    // Check to see if a node we would add to the parent already exists.
                                    if (!parentNavTreeNode.childExists(templateNode, nodeDisplayName, childContext)) {

                                        if (_trace) {
                                            Debug.info.msg(LOG_TAG, "Adding entity: " +
                                                nodeDisplayName +
                                                " to parentNodeDisplayName: " +
                                                parentNavTreeNode.getDisplayName() +
                                                " parentNodeName:" +
                                                parentNavTreeNode.getName());

                                            NavTreeNode grandParentNavTreeNode =
                                                parentNavTreeNode.getParent();
                                            if (grandParentNavTreeNode != null) {
                                                Debug.info.msg(LOG_TAG, " grandParentNodeDisplayName: "
                                                                + grandParentNavTreeNode.getDisplayName() +
                                                        " grandParentNodeName:" +
                                                        grandParentNavTreeNode.getName());
                                            }
                                            
                                            Debug.info.msg(LOG_TAG, "targetMap:");
                                            ManagedEntity.dumpIDMapDebug(LOG_TAG, targetMap);
                                            Debug.info.msg(LOG_TAG, "managedEntity:");
                                            ManagedEntity.dumpIDMapDebug(LOG_TAG,
                                                                         managedEntity.getPropertyMap());
                                        }

                                        // The icon may come from the iconProperty query for this
                                        // entity rather than from the template.
                                        String icon = getIcon(templateNode, managedEntity);
                                        NavTreeNode treeNode =
                                            new NavTreeNode(templateNode.getName(),
                                                            nodeDisplayName, icon,
                                                            templateNode.getContentView(),
                                                            templateNode.getTabbedContentView(),
                                                            templateNode.getPlugin(),
                                                            templateNode.getQueryName(),
                                                            templateNode.isExpanded(),
                                                            templateNode.isMustHaveChildren(),
                                                            templateNode.getUrlExternal(),
                                                            templateNode.getUrlInternal(),
                                                            templateNode.getOperationList(),
                                                            templateNode.getRank(),
                                                            templateNode.getRoles(),
                                                            templateNode.getNodeKey(),
                                                            parentNavTreeNode);
                                        // Registered so the new node can serve as a subtree root
                                        // for getNavTree.
                                        _navTreeNodesByID.put(treeNode.getNodeID(), treeNode);

                                        treeNode.setTemplateNode(templateNode);
                                        treeNode.setQueryContext(childContext);
                                        if (_contextInToolTips) {
                                            Map contextMap = childContext;
                                            if (_entityContextInToolTips) {
                                                contextMap = managedEntity.getPropertyMap();
                                            }
                                            treeNode.setTooltipText(_ckHTMLFormat.format(contextMap));
                                        }
                                        // Store the context of the managedEntity in the node
                                        treeNode.setEntityContext(managedEntity.getPropertyMap());
                                        // Same recursive-root rule as in resolveTreeNodes: a real
                                        // parent value inherits the parent's root, and otherwise
                                        // the parent becomes the new root.
                                        if (recursiveContextKey != null) {
                                            String value = managedEntity.getIDProperty(
                                                "treeElementID");
                                            if (value != null) {
                                                treeNode.setRecursiveContext(recursiveContextKey, value);
                                            }

                                            value = managedEntity.getIDProperty(
                                                recursiveContextKey);
                                            if (value != null && !value.equals("n/a")) {
                                                // Inherit the parent's recursive root.
                                                treeNode.setRecursiveRoot(parentNavTreeNode.getRecursiveRoot());
                                            } else {
                                                // new recursive root starts at the parent.
                                                treeNode.setRecursiveRoot(parentNavTreeNode);
                                            }
                                        }
                                        // Attached explicitly here, since no caller collects a
                                        // returned list as in resolveTreeNodes.
                                        parentNavTreeNode.addChild(treeNode);
                                        treeNode.addContainedEntityTypes(templateNode.getContentViewEntityTypes());
                                        // The entity's own type is added directly, where
                                        // resolveTreeNodes used the types added at that level.
                                        treeNode.addContainedEntityType(abstractType);
                                        // Propagate the contained entity types to the parent.
                                        treeNode.updateContainedEntitiesToParent();
                                        treeNode.setTemplateNode(templateNode);
                                        // Visibility is checked in the new node's context, so a
                                        // freshly added node can start hidden.
                                        beginTrackTreeNodeVisibility(templateNode, treeNode, childContext);

                                        if (parentNavTreeNode != null) {
                                            String contextKey =
                                                templateNode.getContextKey() != null ?
                                                templateNode.getContextKey() : "displayNameID";
                                            // Indexed by its context key value so
                                            // findParentTreeNodes can find it when an entity for a
                                            // deeper level arrives.
                                            parentNavTreeNode.addChildByContextKeyValue(templateNode, contextKey, managedEntity.getPropertyMap(), treeNode);
                                        }

                                        // The children's context does not inherit the entityTypeID.
                                        Map childrenContext = new HashMap(childContext);
                                        childrenContext.remove("entityTypeID");

                                        // publish the change
                                        postTreeChangeEvent(parentNavTreeNode.getNodeID(), treeName, "Add");

                                        // Resolve the children now unless they are resolved on demand.
                                        List children = templateNode.getChildren();
                                        // Children are resolved fully (recurse true) using the
                                        // path set recorded on the template during the build; in
                                        // on-demand mode copyChildren resolves them later instead.
                                        if (!_onDemandTreeMode && children != null) {
                                            Iterator childTemplateIterator =
                                                children.iterator();
                                            while (childTemplateIterator.hasNext()) {
                                                NavTreeTemplateNode tmpNode =
                                                    (NavTreeTemplateNode)
                                                    childTemplateIterator.next();
                                                if (_trace) {
                                                    Debug.info.msg(LOG_TAG,
                                                        "Resolving template node: " +
                                                        tmpNode.getName());
                                                }

                                                List tmpChildren =
                                                    resolveTreeNodes(tmpNode, treeNode,
                                                                    childrenContext,
                                                                    templateNode.getEntityTypesInPath(),
                                                                   templateNodesByFirstEntityInPath, true);
                                                treeNode.addChildren(tmpChildren);
                                            }
                                        }
                                        // Resolve recursive children (menu items) as well.
                                        if (!_onDemandTreeMode && recursiveContextKey != null) {
                                            String value = (String) childrenContext.get(
                                                templateNode.getRecursiveContextKey());
                                            if (value != null && templateNode.getRecursiveQueryName() != null) {
                                                if (_trace) {
                                                    Debug.info.msg(LOG_TAG,
                                                        "Resolving recursive " +
                                                        "template node: " +
                                                        templateNode.getName());
                                                }
                                                // Add the current node before doing recursive resolution.
                                                treeNode.getRecursiveRoot().addRecursiveChild(treeNode);
                                                // The recursive children also go through grafting
                                                // and duplicate checks in resolveTreeNodes, with the
                                                // same recorded path set.
                                                List recursiveChildren =
                                                    resolveTreeNodes(templateNode, treeNode,
                                                            childrenContext,
                                                            templateNode.getEntityTypesInPath(),
                                                   templateNodesByFirstEntityInPath, true);
                                                // Track recursive children.
                                                treeNode.addRecursiveChildren(recursiveChildren);
                                                treeNode.addChildren(recursiveChildren);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // Entity types that no template queries first in this tree are traced and
                // otherwise ignored.
                if (_trace) {
                    Debug.info.msg(LOG_TAG, "No node for abstractType: " + abstractType +
                        " entityName: " + displayName);
                }
            }
        }
        if (_trace) {
            Debug.info.msg(LOG_TAG, "$$Exiting updateNavigationTrees, posted: " +
                _eventsPosted + " processed: " + _eventsProcessed);
        }
    }

    /**
     * Trace-only dump of the whole index, printed after each tree build; each template node is
     * shown with its toString as objectID.
     */
    private void dumpTemplateNodesByFirstEntityInPath() {
        Debug.info.msg(LOG_TAG, "Dumping: _templateNodesByTreeNameByFirstEntityInPath");
        Iterator treeIterator = _templateNodesByTreeNameByFirstEntityInPath.entrySet().iterator();
        while (treeIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) treeIterator.next();
            String treeName = (String) entry.getKey();
            Map templateNodesByFirstEntityInPath =
                (Map) entry.getValue();
            Debug.info.msg(LOG_TAG, "\tDumping NavTree: " + treeName);

            Iterator typeIterator = templateNodesByFirstEntityInPath.entrySet().iterator();
            while (typeIterator.hasNext()) {
                Map.Entry typeEntry = (Map.Entry) typeIterator.next();
                String abstractType = (String) typeEntry.getKey();
                Map templateNodeMap = (Map) typeEntry.getValue();
                Debug.info.msg(LOG_TAG, "\t\tabstractType: " + abstractType);

                Iterator templateNodeIterator = templateNodeMap.values().iterator();
                while (templateNodeIterator.hasNext()) {
                    NavTreeTemplateNode templateNode =
                        (NavTreeTemplateNode) templateNodeIterator.next();
                    Debug.info.msg(LOG_TAG, "\t\t\tName: " +
                        templateNode.getName() +
                        " queryName: " +
                        templateNode.getQueryName() + " objectID: " +
                        templateNode);
                }
            }
        }
    }
    /**
     * primeNavigationTree - creates a navigation tree instance for each tree template.
     */
    void primeNavigationTree() {
        // iterate over navigation trees
        Iterator templateIterator = _uiMetadata.getNavigationTreeMap().values().iterator();
        // Builds each tree now and stores it on its template, which is where dynamic-mode reads
        // and updates find it. A second call builds fresh trees, while the per-tree index maps are
        // reused and keep their earlier entries.
        while (templateIterator.hasNext()) {
            NavTreeTemplate navTreeTemplate = (NavTreeTemplate) templateIterator.next();

            // Create a new navTree instance
            NavTree navTree = createNavigationTreeInstance(navTreeTemplate);
            navTreeTemplate.setNavTree(navTree);
        }
    }

    /**
     * Reads the ID index without taking the semaphore; an unknown ID gives null.
     */
    NavTreeNode getNavTreeNode(String nodeID) {
        return (NavTreeNode) _navTreeNodesByID.get(nodeID);
    }

    /**
     * Returns the node's contained entity types, or the shared empty list when the node is unknown
     * or has none.
     */
    Collection getContainedEntityTypesByNodeID(String nodeID) {
        _semaphore.acquire();
        try {
            NavTreeNode targetNode = (NavTreeNode) _navTreeNodesByID.get(nodeID);
            if (targetNode != null) {
                Collection c = targetNode.getContainedEntityTypes();
                if (c == null) {
                    return _emptyList;
                }
                return c;
            }
            return _emptyList;
        } finally {
            _semaphore.release();
        }
    }

    /**
     * Types come from the node's template, not the node itself; an unknown node or one without a
     * template yields a new empty set.
     */
    Set getTreeNodeEntityTypesByNodeID(String nodeID) {
        _semaphore.acquire();
        try {
            NavTreeNode targetNode = (NavTreeNode) _navTreeNodesByID.get(nodeID);
            if (targetNode != null && targetNode.getTemplateNode() != null) {
                return (targetNode.getTemplateNode().getTreeNodeEntityTypes());
            }
            return (new HashSet());
        } finally {
            _semaphore.release();
        }
    }

    /**
     * getNavTree calls this only after it has found the template; the result is whatever tree is
     * stored on it, or whatever it returns when none has been stored yet.
     */
    private NavTree getNavigationTree(String treeName) {
        // Get the tree template
        NavTreeTemplate navTreeTemplate = _uiMetadata.getNavTreeTemplateByTreeName(treeName);
        NavTree navTree = navTreeTemplate.getNavTree();
        return (navTree);
    }

    private NavTree createNavigationTreeInstance(NavTreeTemplate navTreeTemplate) {
        NavTree navTree = null;

        // The top level context map is empty.
        Map contextMap = new LinkedHashMap();
        // A fresh path set per tree, so types queried in one tree do not suppress indexing in
        // another.
        Set entityTypesInPathSet = new HashSet();

        // map of templateNodes by abstractTypes in their path
        Map templateNodesByFirstEntityInPath = (Map) _templateNodesByTreeNameByFirstEntityInPath.get(navTreeTemplate.getName());
        // Created once per tree name and then reused, so rebuilding a tree adds to the same index
        // map.
        if (templateNodesByFirstEntityInPath == null) {
            templateNodesByFirstEntityInPath = new LinkedHashMap();
            _templateNodesByTreeNameByFirstEntityInPath.put(navTreeTemplate.getName(),
                templateNodesByFirstEntityInPath);
        }

        long start = System.currentTimeMillis();
        // Resolves the whole tree from the root template with no parent and an empty context,
        // recursing fully.
        List children = resolveTreeNodes(navTreeTemplate.getRoot(), null, // no parent
            contextMap, entityTypesInPathSet, templateNodesByFirstEntityInPath, true);

        NavTreeNode defaultChild = null;
        // The first root node becomes the static tree node from which findParentTreeNodes starts;
        // any further root nodes are still in the tree but are not searched.
        if (children.size() > 0) {
            defaultChild = (NavTreeNode) children.get(0);
        } else {
            // Add a place-holder node when there are 0 children.
            defaultChild = new NavTreeNode(null,  // templateNodeName
                "%CODE.UITreeModel.EmptyConfiguration%", // displayName
                null,  // icon
                null,   // contentView
                null,  // tabbedContentView
                null,  // plugins
                null,  // queryName
                false, // isExpanded
                false, // mustHaveChildren
                null,  // urlExternal
                null,  // urlInternal
                null,  // operationList
                0,     // rank
                new HashMap(),  // roles
                "configRoot",  // nodeKey
                null);  // parentNode
            // The placeholder is added to the returned children, so an empty configuration still
            // shows one node and findParentTreeNodes has a root.
            children.add(defaultChild);
        }
        
        // Set up the static tree node of the root template
        navTreeTemplate.getRoot().setStaticTreeNode(defaultChild);

        // The NavTree only wraps the root nodes; the nodes themselves are the ones registered in
        // _navTreeNodesByID.
        navTree = new NavTree(navTreeTemplate.getName());
        navTree.setChildren(children);
        long end = System.currentTimeMillis();
        long duration = end - start;
        Log.info.msg(LOG_TAG, duration + " milliseconds to build navigation tree: " +
            navTreeTemplate.getName());
        if (_trace) {
            dumpTemplateNodesByFirstEntityInPath();
        }
        return (navTree);
    }

    /**
     * Called from outside with model events; in static mode events are neither queued nor counted.
     */
    void postTreeUpdateEvent(ModelManagedEntityEvent event) {
        if (_dynamicTreeMode) {
            if (_eventsEnabled) {
                // The command runs later on the dispatcher thread, which takes the semaphore
                // before processing.
                _dispatcher.enqueue(new ModelManagedEntityEventCommand(event));
            }
            _eventsPosted++;
        }
    }

    // Returns the tree change log entries after lastRecordID.
    List getTreeChangeLog(long lastRecordID) {
        // Reads the change log directly without the semaphore; only events posted while
        // PostEntityTreeChangeEvent is enabled appear.
        return (_treeChangeLog.getLogEntries(lastRecordID));
    }

    /**
     * Runs on the dispatcher thread while holding the semaphore. Events other than Availability.Up
     * and Availability.Down are counted and otherwise ignored.
     */
    private void processTreeUpdateEvent(ModelManagedEntityEvent event) {
        _eventsProcessed++;
        String eventName = event.getEventName();
        ManagedEntity subjectEntity = event.getManagedEntityWrapper().getManagedEntity();
        // -1 is only a starting value; it is replaced whenever tracing is on, which is also the
        // only case in which it is read.
        long startTimeMillis = -1;
        if (_trace) {
            startTimeMillis = System.currentTimeMillis();
            Log.info.msg(LOG_TAG, "Calling updateNavigationTrees");
        }

        // Up adds nodes and reveals hidden ones; Down only reruns the visibility recheck, since
        // updateNavigationTrees does nothing else when add is false.
        if (eventName.equals("Event.Availability.Up")) {
            // add a node to the tree
            updateNavigationTrees(subjectEntity, true);
            String abstractType = subjectEntity.getType().getName();
            if (_traceEntities) {
                Log.info.msg(LOG_TAG, "Entities: ", abstractType, " ", subjectEntity.getEntityID().toString());
            }
        } else if (eventName.equals("Event.Availability.Down")) {
            updateNavigationTrees(subjectEntity, false);
        }

        if (_trace) {
            long endTimeMillis = System.currentTimeMillis();
            long durationMillis = endTimeMillis - startTimeMillis;
            Log.info.msg(LOG_TAG, "updateNavigationTrees duration: " + durationMillis);
        }
    }

    /**
     * Returns copies of the visible children, nSubLevels levels deep. For example, with nSubLevels
     * 2 the children and grandchildren are copied and the grandchildren's copies get empty child
     * lists; with 1, only the children are copied. With 0 or less, including the -2 from an
     * unparsable value, an empty list comes back.
     */
    private List copyChildren(NavTreeNode newSubTreeRoot, List children, int nSubLevels,
        int currentLevel, Map templateNodesByFirstEntityInPath) {
        if (children == null || children.size() == 0) {
            return _emptyList;
        }

        // The copies go into a new list, so the original tree's child lists are not restructured.
        List newChildren = new ArrayList();
        // Clone children until end of sub levels.
        if (currentLevel < nSubLevels && children != null) {
            Iterator childIterator = children.iterator();
            while (childIterator.hasNext()) {
                NavTreeNode child = (NavTreeNode) childIterator.next();
                // Skip invisible nodes.
                if (!child.isVisible()) {
                    // An invisible node is skipped together with its whole subtree.
                    continue;
                }

                // If we are in on-demand mode and the tree node has no children, then
                // resolve children.
                if (_onDemandTreeMode) {
                    // On-demand resolution adds children to the original node, not the copy, so
                    // later copies and updates see them. A node whose resolution still yields
                    // nothing is resolved again on every copy.
                    if (child.getChildren() == null || child.getChildren().size() ==0) {
                        if (_trace) {
                            Debug.info.msg(LOG_TAG, "Dynamically resolving children");
                        }
                        NavTreeTemplateNode templateNode = child.getTemplateNode();

                        List templateChildren = templateNode.getChildren();
                        if (templateChildren != null) {
                            Iterator templateChildIterator = templateChildren.iterator();
                            while (templateChildIterator.hasNext()) {
                                NavTreeTemplateNode tmpNode = (NavTreeTemplateNode) templateChildIterator.next();
                                if (_trace) {
                                    Debug.info.msg(LOG_TAG, "Resolving template node: " + tmpNode.getName());
                                }
                                
                                // Templates that were never reached during a build have no
                                // recorded path, so they start with an empty one.
                                if (tmpNode.getEntityTypesInPath() == null) {
                                    tmpNode.setEntityTypesInPath(new HashSet());
                                }
                                
                                // The child becomes the recursive root of the children resolved here.
                                child.setRecursiveRoot(child);

                                // recurse is false, so only one level is resolved now; deeper
                                // levels are resolved when those nodes are copied in turn.
                                child.addChildren(resolveTreeNodes(tmpNode, child, child.getQueryContext(),
                                        tmpNode.getEntityTypesInPath(), templateNodesByFirstEntityInPath, false));
                            }
                        }
                        // The recursive key value comes from the node's stored context, set from
                        // its treeElementID when the node was built.
                        if (templateNode.getRecursiveContextKey() != null) {
                            Map childrenContext = child.getQueryContext();
                            String value = (String) childrenContext.get(templateNode.getRecursiveContextKey());
                            if (value != null && templateNode.getRecursiveQueryName() != null) {
                                if (_trace) {
                                    Debug.info.msg(LOG_TAG, "Resolving recursive template node: " + templateNode.getName());
                                }
                                // Add the current node before doing recursive resolution.
                                child.getRecursiveRoot().addRecursiveChild(child);
                                List recursiveChildren = resolveTreeNodes(templateNode, child, childrenContext, templateNode.getEntityTypesInPath(), templateNodesByFirstEntityInPath, false);
                                // Track recursive children.
                                child.addRecursiveChildren(recursiveChildren);
                                child.addChildren(recursiveChildren);
                            }
                        }
                    }
                }
                try {
                    // The copy is marked as having children whenever the original does, even if
                    // the copy's own children are cut off by the level limit.
                    NavTreeNode newChild = (NavTreeNode) child.clone();
                    if (child.getChildren() != null && child.getChildren().size() > 0) {
                        newChild.setHasChildren(true);
                    }
                    // Top-level copies have no parent, since they become the roots of the returned
                    // tree.
                    if (currentLevel == 0) {
                        // flatten the old root with the new relative root
                        newChild.setParent(null);
                    } else {
                        newChild.setParent(newSubTreeRoot);
                    }
                    // The check mirrors the outer test, so the recursion stops before copying
                    // deeper than nSubLevels.
                    if (currentLevel + 1 < nSubLevels) {
                        newChild.setChildren(copyChildren(newChild, child.getChildren(),
                            nSubLevels, currentLevel + 1,
                            templateNodesByFirstEntityInPath));
                    } else {
                        newChild.setChildren(_emptyList);
                    }
                    newChildren.add(newChild);

                } catch (CloneNotSupportedException ex) {
                    // Should not happen
                    Log.recordException(ex, LOG_TAG);
                }
            }
        }
        return (newChildren);
    }

    /**
     * getNavTree - called when a client requests the navigation tree.
     *
     * @param navTreeName - the name of the tree
     * @param subTreeNodeID - an optional subtree node ID; "-1" selects the tree's first root node
     * @param subLevels - the number of levels of children to copy
     * @return navTree instance
     * @exception ServiceExecutionException - if the subtree or the tree was not found.
     */
    NavTree getNavTree(String navTreeName, String subTreeNodeID, String subLevels)
        throws ServiceExecutionException {
        // Held for the whole request, so a tree is never copied while an event is changing it.
        _semaphore.acquire();
        try {
            NavTree navTree = null;

            NavTreeTemplate navTreeTemplate = _uiMetadata.getNavTreeTemplateByTreeName(navTreeName);
            if (navTreeTemplate != null) {
                String intString = subLevels;
                // -2 is kept when subLevels does not parse, which later yields no copied children.
                int nSubLevels = -2;
                try {
                    nSubLevels = Integer.parseInt(intString);
                } catch (NumberFormatException ex) {
                    Debug.info.msg(LOG_TAG, "NumberFormatException, input string: " + intString);
                }

                // Static mode builds the tree the first time; otherwise use the existing tree.
                if (!_dynamicTreeMode && !_staticTreeCreated) {
                    // In static mode the first request builds the tree and stores it on the
                    // template; after that, or always in dynamic mode, the stored tree is read.
                    navTree = createNavigationTreeInstance(navTreeTemplate);
                    navTreeTemplate.setNavTree(navTree);
                    _staticTreeCreated = true;
                } else {
                    navTree = getNavigationTree(navTreeName);
                }

                // Only subtree requests copy nodes; without a subtree ID the stored tree itself is
                // returned.
                if (navTree != null && subTreeNodeID != null) {
                    Map templateNodesByFirstEntityInPath =
                        (Map) _templateNodesByTreeNameByFirstEntityInPath.get(navTree.getName());

                    NavTreeNode subTreeRoot = null;
                    // "-1" selects the tree's first root node
                    if (subTreeNodeID.equals("-1")) {
                        if (navTree.getChildren() == null ||
                            navTree.getChildren().size() == 0) {
                            // An empty tree is returned as stored, with no copy made.
                            return (navTree);
                        }
                        subTreeRoot = (NavTreeNode) navTree.getChildren().get(0);

                        try {
                            // The root is cloned and wrapped in a new NavTree, so the stored tree
                            // object itself is not the one handed out.
                            NavTreeNode newRoot = (NavTreeNode) subTreeRoot.clone();
                            if (subTreeRoot.getChildren() != null && subTreeRoot.getChildren().size() > 0) {
                                newRoot.setHasChildren(true);
                            }
                            // Build a new tree with a copy of the root node.
                            navTree = new NavTree(navTreeTemplate.getName());
                            List rootList = new ArrayList();
                            rootList.add(newRoot);
                            navTree.setChildren(rootList);

                            // With nSubLevels of 0 or less, or unparsable, the copied root is
                            // returned with no children.
                            if (nSubLevels > 0) {
                                // Copy the children of the subtreeRoot to the
                                // navTree instance.
                                List newChildren = copyChildren(newRoot,
                                    subTreeRoot.getChildren(), nSubLevels, 0, templateNodesByFirstEntityInPath);
                                newRoot.setChildren(newChildren);
                            } else {
                                newRoot.setChildren(_emptyList);
                            }
                        } catch (CloneNotSupportedException ex) {
                            // should not happen
                            Log.recordException(ex, LOG_TAG);
                        }
                    } else {
                        // The ID index spans every tree, so the node is looked up without checking
                        // that it belongs to navTreeName's tree.
                        subTreeRoot = (NavTreeNode) _navTreeNodesByID.get(subTreeNodeID);
                        if (subTreeRoot == null) {
                            Log.err.msg(LOG_TAG, "Could not find subTree for NodeID: " +
                                subTreeNodeID);
                            ArrayList errorList =
                                ErrorList.createSingleErrorList("ILLEGAL_SUBTREE_ID",
                                    new String[]{subTreeNodeID});
                            ServiceExecutionException serviceException =
                                new ServiceExecutionException("ILLEGAL_SUBTREE_ID",
                                    errorList);
                            throw serviceException;
                        }

                        // Create a new relative top node for this branch.
                        navTree = new NavTree(navTreeTemplate.getName());
                        // Copy the children of the subtreeRoot to the
                        // navTree instance.
                        List newChildren = copyChildren(subTreeRoot, subTreeRoot.getChildren(), nSubLevels, 0, templateNodesByFirstEntityInPath);
                        // Sets the flag on the stored original node; the returned tree's top level
                        // is the subtree root's children, not the root itself.
                        if (newChildren.size() > 0) {
                            subTreeRoot.setHasChildren(true);
                        }
                        navTree.setChildren(newChildren);
                    }

                } else if (!_dynamicTreeMode && !_staticTreeCreated) {
                    // Same first-build rule as above, reached when no subtree ID is given.
                    navTree = createNavigationTreeInstance(navTreeTemplate);
                    navTreeTemplate.setNavTree(navTree);
                    _staticTreeCreated = true;
                } else {
                    navTree = getNavigationTree(navTreeName);
                }
            }

            // Reached when no template exists for the name or nothing is stored on it; both cases
            // raise ILLEGAL_NAVTREE_NAME.
            if (navTree == null) {
                Log.err.msg(LOG_TAG, "Could not find navTree with name: " + navTreeName);
                ArrayList errorList = ErrorList.createSingleErrorList("ILLEGAL_NAVTREE_NAME",
                        new String[]{navTreeName});
                ServiceExecutionException serviceException =
                        new ServiceExecutionException("ILLEGAL_NAVTREE_NAME",
                    errorList);
                throw serviceException;
            }
            return navTree;
        } finally {
            _semaphore.release();
        }
    }

    // Private classes

    private abstract class Command {
        /**
         * Unit of work the dispatcher runs while holding the semaphore.
         */
        abstract void perform();
    }

    /**
     * Carries one model event to processTreeUpdateEvent on the dispatcher thread.
     */
    private class ModelManagedEntityEventCommand extends Command {
        private ModelManagedEntityEvent _event;

        ModelManagedEntityEventCommand(ModelManagedEntityEvent event) {
            _event = event;
        }

        @Override
        void perform() {
            processTreeUpdateEvent(_event);
        }
    }

    /**
     * Queue with its own worker thread; each dispatched command runs under the model's semaphore.
     */
    private class Dispatcher extends DispatchQueue {
        public Dispatcher(String name, int nThreads, int initialCapacity, int maxQueueDepth) {
            // The constructor's arguments are reordered for DispatchQueue: name, initial capacity,
            // maximum depth, thread count, then true.
            super(name, initialCapacity, maxQueueDepth, nThreads, true);
        }

        @Override
        public void dispatch(Object o) {
            // Taking the semaphore keeps a command from running while getNavTree or the type
            // lookups read the trees.
            _semaphore.acquire();
            try {
                // Checked again here, so commands already queued before events were disabled are
                // dropped without running.
                if (_eventsEnabled) {
                    Command cmd = (Command) o;
                    cmd.perform();
                }
            } finally {
                // Released in finally, so an exception from processing, such as a missing
                // QueryDef, does not leave the semaphore held.
                _semaphore.release();
            }
        }
    }
}
