package com.renvolin.admin;

import com.renvolin.util.Debug;
import com.renvolin.util.Log;

import java.io.Serializable;
import java.text.Collator;
import java.text.RuleBasedCollator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * <p>
 * A node of a navigation tree.  It holds the display information, the query
 * context and the ordered child nodes.
 * </p>
 */
public class NavTreeNode implements Serializable, Cloneable, Comparable
{
  private static final String LOG_TAG = "NavTreeNode";
  /**
   * One shared en-US collator orders String sort values and tooltips in compareTo, so ordering
   * does not depend on the default locale.
   */
  private static final RuleBasedCollator _collator = (RuleBasedCollator) Collator.getInstance(new Locale("en", "US", ""));

  private String        _name                 = null; // Name of NavTreeNode that is internal to application ex:  MFC_FOLDER
  private String        _displayName          = null; // Name of NavTreeNode that gets used for GUI and SQL ex:  Alarm
  private String        _icon                 = null; // Name of icon to be associated to a NavTreeNode
  private String        _contentView          = null; // Name of contentView to be associated to a NavTreeNode
  private String        _plugin               = null; // Name of plugin file to be loaded by the client if
                                                      // this NavTreeNode is selected.
  private String        _queryName            = null; // Name of query to be associated to this NavTreeNode
  private boolean       _expanded             = false;// Has the NavTreeNode and all its children been visited by the builder
  private boolean       _mustHaveChildren     = false;// If this node doesn't have children it doesn't need to be displayed.
  private boolean       _sortChildren         = false;// If this node has multiple children and they need to be sorted by DisplayName
  private List          _children             = null; // Ordered list of child NavTreeNodes
  private NavTreeNode   _parent               = null; // Parent NavTreeNode to which this NavTreeNode is added
  private ViewContext   _viewContext          = null; // View context from which to load the contentView
  private String        _urlExternal          = null; // Name of external URL
  private String        _urlInternal          = null; // Name of internal URL
  private List          _operationList        = null; // Name of internal operations that will be processed

  // Unique ID generator.
  private static transient long _nodeIDCounter = 0;

  // The unique ID of each node created.
  private String _nodeID;

  // Flag to know if a node has children without looking them up
  private boolean _hasChildren = false;

  /**
   * Maps display name to a map from query context to child; addChild uses it to reject duplicates.
   */
  private Map           _uniqueChildren       = null;
  /**
   * Maps recursive context value to child node; created lazily by addRecursiveChild.
   */
  private Map           _recursiveChildren    = null;

  // Map from context key value to the Set of NavTreeNode childs in order to be able
  // to find a matching child without scanning the whole children list.
  private Map           _childrenByContextKey = new HashMap();
  private Set           _containedEntityTypes = null; // All entity types from queries in subtree
  private NavTreeTemplateNode _templateNode   = null; // template this node was built from
  private String        tabbedContentView     = null; // name of tabbed content view to be associated to a NavTreeNode
  private String        tooltipText           = null;
  private int           _rank;
  private boolean       _isVisible            = true;
  private boolean       searchMatched         = true;
  /**
   * The first node of a name counts as index 1, so nextDupIndex returns 2 for the first duplicate.
   */
  private int           _dupIndex             = 1; // start with 1 not 0
  private String        _recursiveContextKey  = null;
  private String        _recursiveContextValue= null;
  private NavTreeNode   _recursiveRoot        = null;   // set only on node created for recursive expansion
  /**
   * Filled from the query context by setQueryContext; when null, getSortValue falls back to the
   * display name.
   */
  private Comparable    _sortValue            = null;
  private Map           _roles                = null;
  private String        _nodeKey              = null;

/**
 * Empty constructor.
 */
  public NavTreeNode()
  {

  }

/**
 * Construct a new NavTreeNode.
 *
 * @param  name          Name of this NavTreeNode
 * @param  displayName   DisplayName of this Node
 * @param  icon          Name of icon associated to this NavTreeNode
 * @param  contentView   Name of contentView associated to this NavTreeNode
 * @param  tabbedContentView   Name of tabbed contentView associated to this NavTreeNode
 * @param  plugin        Name of plugin associated to this NavTreeNode
 * @param  queryName     Name of the query to be associated to this NavTreeNode.
 * @param  expanded      Indicates if this NavTreeNode has had it's children
 *                        built.  True if expanded false otherwise.
 * @param  mustHaveChildren Indicates if this NavTreeNode must have children in order to be displayed.
 * @param  urlExternal   Name of external URL
 * @param  urlInternal   Name of internal URL
 * @param  operationList List of operations that will be processed
 * @param  rank          the order rank of this NavTreeNode under it's peers
 * @param  roles         the authorized roles from the template
 * @param  nodeKey       the node key to be used as the _nodeKey field in this NavTreeNode
 * @param  parentNode    Parent NavTreeNode that this NavTreeNode is to be
 *                        added to as a child node.
 */
  public NavTreeNode(
    String name,
    String displayName,
    String icon,
    String contentView,
    String tabbedContentView,
    String plugin,
    String queryName,
    boolean expanded,
    boolean mustHaveChildren,
    String urlExternal,
    String urlInternal,
    List operationList,
    int rank,
    Map roles,
    String nodeKey,
    NavTreeNode parentNode)
  {
    _name = name;
    _displayName = displayName;
    _icon = icon;
    _contentView = contentView;
    this.tabbedContentView = tabbedContentView;
    _plugin = plugin;
    _queryName = queryName;
    _expanded = expanded;
    _parent = parentNode;
    _mustHaveChildren = mustHaveChildren;
    _sortChildren = false;
    _urlExternal = urlExternal;
    _urlInternal = urlInternal;
    _operationList = operationList;
    _rank = rank;
    _roles = roles;
    _nodeKey = nodeKey;
    // Each node gets its own view context; the no-arg constructor leaves it null, so query-context
    // accessors then throw.
    _viewContext = new ViewContext();

    // IDs start at "1" and increase per constructed node; clones keep the ID of their source,
    // since super.clone copies fields.
    _nodeID = Long.toString(++_nodeIDCounter);
  }

/**
 * Clones this node without its structural references.
 *
 * @return the cloned object
 */
  public Object clone()
    throws CloneNotSupportedException
  {
    // Shallow copy: name, context, roles and operation list stay shared with the original; only
    // tree links are cleared.
    NavTreeNode newTreeNode = (NavTreeNode) super.clone();
    newTreeNode.clearStructuralReferences();
    return newTreeNode;
  }

/**
 * Set searchMatched state of this NavTreeNode.
 *
 * @param matched   true if this NavTreeNode matched the search false otherwise
 */
  public void setSearchMatched(boolean matched)
  {
    searchMatched = matched;
  }

/**
 * Returns true if this object matched the search, false otherwise.
 *
 * @return  true if this NavTreeNode matched the search false otherwise
 */
  public boolean isSearchMatched()
  {
    return searchMatched;
  }

/**
 * Set the plugin of this NavTreeNode.
 *
 * @param  plugin  Name of plugin associated to this NavTreeNode
 */
  public void setPlugin(String plugin)
  {
    _plugin = plugin;
  }

/**
 * Returns the plugin name of this NavTreeNode.
 *
 * @return  Name of plugin associated to this NavTreeNode
 */
  public String getPlugin()
  {
    return _plugin;
  }

/**
 * Set the tooltip text of this NavTreeNode.
 *
 * @param  tooltip  tooltip text associated to this NavTreeNode
 */
  public void setTooltipText(String tooltip)
  {
    tooltipText = tooltip;
  }

/**
 * Returns the tooltip text of this NavTreeNode.
 *
 * @return  tooltip text associated to this NavTreeNode
 */
  public String getTooltipText()
  {
    // Falls back to the display name when no tooltip text is set.
    if (tooltipText != null)
      return tooltipText;
    else
      return _displayName;
  }

/**
 * Used to create objects of this class which are typically not created until
 * they are needed.  This method should be called before setting the children
 * of this NavTreeNode.
 */
  private void createObjects()
  {
    // All three child collections are created together, so code checks only _children before using
    // the maps.
    if (_children == null)
    {
      _children = new ArrayList();

      // Assumption:  All of other objects are allocated here!
      _uniqueChildren = new HashMap();
      _childrenByContextKey = new HashMap();
    }
  }

/**
 * Returns the List of internal operations to be peformed associated to this NavTreeNode.
 *
 * @return  List of internal operations.
 */
  public List getOperationList()
  {
    return _operationList;
  }

/**
 * Set the List of internal operations to be peformed associated to this NavTreeNode.
 *
 * @param  operationList  List of operations.
 */
  public void setOperationList(List operationList)
  {
    _operationList = operationList;
  }

/**
 * Returns true if this node has children.
 *
 * @return  true if it has children
 */
  public boolean hasChildren()
  {
    return _hasChildren;
  }

/**
 * Set the hasChildren flag when created.
 *
 * @param  hasChildren  true if it has children
 */
  public void setHasChildren(boolean hasChildren)
  {
    _hasChildren = hasChildren;
  }

/**
 * Each node created is assigned a unique id.  This method will return
 * that Id.
 *
 * @return  a unique Id for this node.
 */
  public String getNodeID()
  {
    return _nodeID;
  }

/**
 * Returns the URL to be associated to this NavTreeNode.
 *
 * @return  String name of URL
 */
  public String getUrlExternal()
  {
    return _urlExternal;
  }

/**
 * Set the external URL to be associated to this NavTreeNode.
 *
 * @param  urlExternal  String name of external URL
 */
  public void setUrlExternal(String urlExternal)
  {
    _urlExternal = urlExternal;
  }

/**
 * Returns the internal URL to be associated to this NavTreeNode.
 *
 * @return  String name of URL
 */
  public String getUrlInternal()
  {
    return _urlInternal;
  }

/**
 * Set the internal URL to be associated to this NavTreeNode.
 *
 * @param  urlInternal  String name of internal URL
 */
  public void setUrlInternal(String urlInternal)
  {
    _urlInternal = urlInternal;
  }

/**
 * Returns the name of this NavTreeNode.  This name is internal to the application and
 * invisible to the user.
 *
 * @return  Name of this NavTreeNode
 */
  public String getName()
  {
    return _name;
  }


/**
 * Returns the name of this NavTreeNode as it is to be displayed or used for SQL purposes.
 *
 * @return  Name of this NavTreeNode to be displayed
 */
  public String getDisplayName()
  {
    return _displayName;
  }

/**
 * Set the displayName of this NavTreeNode.
 * @param displayName the display name
 */
  public void setDisplayName(String displayName)
  {
    _displayName = displayName;
  }

/**
 * Returns the icon to be associated to this NavTreeNode.
 *
 * @return  Name of icon associated to this NavTreeNode
 */
  public String getIcon()
  {
    return _icon;
  }

/**
 * Returns the contentView to be associated to this NavTreeNode.
 *
 * @return  Name of contentView associated to this NavTreeNode
 */
  public String getContentView()
  {
    return _contentView;
  }

/**
 * Returns the name of query to be associated to this NavTreeNode.
 *
 * @return  Name of query
 */
  public String getQueryName()
  {
    return _queryName;
  }

/**
 * Returns the name of tabbed contentView to be associated to this NavTreeNode.
 *
 * @return  Name of tabbed contentView associated to this NavTreeNode
 */
  public String getTabbedContentView()
  {
    return tabbedContentView;
  }

/**
 * Set the tabbedContentView for this NavTreeNode.
 *
 * @param  tabbedContentView  Name of tabbed contentView
 */
  public void setTabbedContentView(String tabbedContentView)
  {
    this.tabbedContentView = tabbedContentView;
  }

/**
 * Indicates if this NavTreeNode and its contained children have been expanded.
 * If set all children have been expanded regardless if they have children or not.
 *
 * @return  true if all children of this NavTreeNode have been expaned false otherwise
 */
  public boolean isExpanded()
  {
    return _expanded;
  }

/**
 * Indicates if this NavTreeNode must have children in order to be displayed.
 *
 * @return  true if this NavTreeNode must have children, false otherwise
 */
  public boolean isMustHaveChildren()
  {
    return _mustHaveChildren;
  }

/**
 * Indicates if this NavTreeNodes's children need to be sorted by displayName.
 *
 * @return  true if all children of this NavTreeNode need to be sorted by displayName false otherwise
 */
  public boolean isSortChildren()
  {
    return _sortChildren;
  }
/**
 * Set the sort children flag.
 * @param value true or false
 */
  public void setSortChildren(boolean value)
  {
    _sortChildren = value;
  }

/**
 * Set the root node that starts a _contextKey recursive tree.
 * @param root the root
 */
  public void setRecursiveRoot(NavTreeNode root)
  {
    _recursiveRoot = root;
  }

/**
 * Returns the root node that starts a _contextKey recursive tree.
 * @return  the root node that starts a _contextKey recursive tree
 */
  public NavTreeNode getRecursiveRoot()
  {
    return _recursiveRoot;
  }

/**
 * Find the parent node in a recursive context.
 */
  public NavTreeNode findRecursiveParent(String key)
  {
    if (_recursiveChildren == null)
      return null;

    return (NavTreeNode) _recursiveChildren.get(key);
  }

/**
 * Add a recursive child.
 */
  public void addRecursiveChild(NavTreeNode childNode)
  {
    NavTreeTemplateNode templateNode = childNode.getTemplateNode();
    // Only children built from a template with a recursive query may be registered; others are
    // logged and skipped.
    if (templateNode == null || templateNode.getRecursiveQueryName() == null)
    {
      Log.err.msg(LOG_TAG, "Child: " + childNode.getDisplayName() + " is not recursive.");
      return;
    }

    // Recursive children are registered by their recursive context value.
    String value = childNode.getRecursiveContextValue();
    // A child without a recursive context value is silently ignored.
    if (value == null)
      return;

    if (_recursiveChildren == null)
      _recursiveChildren = new HashMap();
    // The first child registered for a value wins; later ones are logged and dropped.
    if (_recursiveChildren.containsKey(value))
    {
      Log.err.msg(LOG_TAG, "Parent: " + value + " already registered");
      return;
    }
    _recursiveChildren.put(value, childNode);
  }

/**
 * Add all recursive child nodes that match the recursive query.
 *
 * @param children the recursive children
 */
  public void addRecursiveChildren(List children)
  {
    for (Iterator iterI=children.iterator(); iterI.hasNext(); )
    {
      NavTreeNode childNode = (NavTreeNode) iterI.next();
      // Null entries are skipped; a null list itself throws.
      if (childNode == null)
        continue;

      addRecursiveChild(childNode);
    }
  }

/**
 * Adds a child NavTreeNode to this node.  A node will only be added to the internal
 * Collection if it is unique in the parent.
 *
 * @param  childNode  NavTreeNode to add to this node as a child.
 */
  public void addChild(NavTreeNode childNode)
  {
    if (_children == null)
      createObjects();

    String key = childNode.getDisplayName();
    // Duplicates are detected by display name plus query context, both compared with equals.
    Map childMap = (Map) _uniqueChildren.get(key);

    if (childMap == null)
    {
      childMap = new HashMap();
      _uniqueChildren.put(key,childMap);
    }
    else
    {
      NavTreeNode tmpChild = (NavTreeNode)childMap.get(childNode.getQueryContext());
      if (tmpChild != null)  {
        // a child with this name and query context already exists
        return;
      }
    }

    // verify context is not null
    Map context = childNode.getQueryContext();
    // A null context is only logged; the child is still added, under the null key.
    if (context == null)
    {
      Log.err.msg(LOG_TAG, "Context cannot be null!");
    }
    childMap.put(context, childNode);

    // add sorted
    for (int i = 0; i < _children.size(); ++i)
    {
      if (childNode.compareTo(_children.get(i)) < 0)
      {
        _children.add(i, childNode);
        return;
      }
    }
    _children.add(childNode);
  }

/**
 * Remove the given child from this parent node.
 */
  public void removeChildren(NavTreeNode aChild)
  {
    String key = aChild.getDisplayName();
    Map childMap = null;

    if (_uniqueChildren != null)
    {
      childMap = (Map) _uniqueChildren.get(key);
      // The entry for the whole display name is dropped, so children with the same name but other
      // contexts lose their duplicate check. _childrenByContextKey is left unchanged.
      _uniqueChildren.remove(key);

      if (childMap != null)
        childMap.clear();
    }

    if (_children != null)
      _children.remove(aChild);
  }

/**
 * Adds the nodes in the given list to this node as childs.
 *
 * @param  children  List of childs nodes to add
 */
  public void addChildren(List children)
  {
    for (Iterator iterI=children.iterator(); iterI.hasNext(); )
    {
      NavTreeNode childNode = (NavTreeNode) iterI.next();
      if (childNode == null)
        continue;

      addChild(childNode);
    }
  }

/**
 * Adds the nodes in the given list to this node's children.
 *
 * @param  children  List of NavTreeNodes to add as this node's children
 */
  public void setChildren(List children)
  {
    // Children are merged into the existing ones, not replaced, and go through addChild's
    // duplicate check and sorting.
    if (_children == null)
      createObjects();

    addChildren(children);

  }

/**
 * Returns a List of this node's child nodes.
 *
 * @return  List of NavTreeNodes
 */
  public List getChildren()
  {
    return _children;
  }

/**
 * Returns true if a child node with this context already exists.
 */
  public boolean childExists(NavTreeTemplateNode templateNode, String displayName, Map queryContext)
  {
    // check _uniqueChildren map
    if (_uniqueChildren == null)
      return false;

    Map childMap = (Map) _uniqueChildren.get(displayName);
    // When the display name is known, only the query context decides; the key lookup below runs
    // only for unseen names.
    if (childMap != null)
      return childMap.containsKey(queryContext);

    String key = null;
    List primaryKeyList = templateNode.getPrimaryKeyList();
    // A non-empty primary key list takes priority over the single context key, matching
    // addChildByContextKeyValue so lookups and inserts build the same key.
    if (primaryKeyList.size() > 0)
    {
      String aggregateKey = createPrimaryKey(primaryKeyList, queryContext);

      if (aggregateKey == null)
      {
        Log.warn.msg(LOG_TAG, "childExists(): aggregateKey null for navTreeDisplayName: " + _displayName);
        return false;
      }
      key = aggregateKey;
    }
    else // Just do context key logic
    {
      String contextKey = templateNode.getContextKey();
      if (contextKey == null)
      {
        return false;
      }

      String value = null;
      value = (String) queryContext.get(contextKey);

      if (value == null)
      {
        Log.err.msg(LOG_TAG, "childExists(): ContextKey value for key: " + contextKey + " cannot be null");
        return false;
      }
      key = value;
    }

    Set childSet = (Set) _childrenByContextKey.get(key);
    if (childSet != null)
      return true;
    else
      return false;
  }

/**
 * Create a primary key aggregate for all values of the key in the queryContext.
 */
  private String createPrimaryKey(List primaryKeyList, Map context)
  {
    // Example: keys [a, b] with a=1 and b absent give ":a=1:". Null values are skipped, so
    // contexts differing only in a missing key collide.
    String aggregateKey = ":";

    for (Iterator iterI=primaryKeyList.iterator(); iterI.hasNext(); )
    {
      String primaryKey = (String) iterI.next();
      String value = (String) context.get(primaryKey);
      if (value == null)
        continue;

      aggregateKey += primaryKey + '=' + value + ':';
    }
    // Null means no key had a value; callers treat that as no match.
    if (aggregateKey.equals(":"))
    {
      // all values in table were null!
      return null;
    }
    return aggregateKey;
  }

/**
 * Adds a child NavTreeNode into the contextKeyHashMap based on its key value.
 *
 * @param  templateNode  the template providing the primary key list
 * @param  contextKey  the name of the context key
 * @param  context     the context holding the key values
 * @param  childNode   NavTreeNode to add to this node as a child.
 */
  public void addChildByContextKeyValue(NavTreeTemplateNode templateNode, String contextKey, Map context, NavTreeNode childNode)
  {
    if (_children == null)
      createObjects();

    String key = null;

    List primaryKeyList = templateNode.getPrimaryKeyList();
    if (primaryKeyList.size() > 0)
    {
      String aggregateKey = createPrimaryKey(primaryKeyList, context);

      if (aggregateKey == null)
      {
        Log.warn.msg(LOG_TAG, "addChildByContextKeyValue(): aggregateKey null for navTreeDisplayName: " + _displayName);
        return;
      }
      key = aggregateKey;
    }
    else // Just do context key logic
    {
      if (contextKey == null)
      {
        Log.err.msg(LOG_TAG, "addChildByContextKeyValue(): context key cannot be null");
        return;
      }

      String value = null;
      value = (String) context.get(contextKey);

      if (value == null)
      {
        Log.err.msg(LOG_TAG, "addChildByContextKeyValue(): ContextKey value for key: " + contextKey + " cannot be null");
        return;
      }

      key = value;
    }

    Set childSet = (Set) _childrenByContextKey.get(key);
    if (childSet == null)
    {
      childSet = new HashSet();
      _childrenByContextKey.put(key, childSet);
    }

    // Several children can share one key; the Set drops repeats by NavTreeNode equality, which is
    // identity here.
    childSet.add(childNode);
  }

/**
 * Should only be called when debugging is enabled!
 */
  private void dumpChildrenByContextKeyMap()
  {
    Debug.info.msg(LOG_TAG, "Dumping _childrenByContextKey Map:");

    for (Iterator iterI = _childrenByContextKey.keySet().iterator(); iterI.hasNext(); )
    {
      String key = (String) iterI.next();
      Debug.info.msg(LOG_TAG, "Key = " + key);
    }
  }

/**
 * Returns the Set of this node's child nodes which match the key built from the given context.
 *
 * @param  templateNode  the template providing the primary key list
 * @param  contextKey    the name of the context key
 * @param  context       the context holding the key values
 * @param  trace         true to log lookup details
 * @return Set of NavTreeNodes
 */
  public Set getChildByContextKeyValue(NavTreeTemplateNode templateNode, String contextKey, Map context, boolean trace)
  {
    // Creating the maps here resets nothing, because createObjects does nothing once _children
    // exists.
    if (_children == null)
      createObjects();

    String key = null;

    List primaryKeyList = templateNode.getPrimaryKeyList();
    if (primaryKeyList.size() > 0)
    {
      String aggregateKey = createPrimaryKey(primaryKeyList, context);
      if (trace)
      {
        Debug.info.msg(LOG_TAG, "AggregateKey: " + aggregateKey);
      }

      if (aggregateKey == null)
      {
        Log.warn.msg(LOG_TAG, "aggregateKey null for navTreeDisplayName: " + _displayName);
        if (trace)
        {
          dumpChildrenByContextKeyMap();
        }
        return null;
      }
      key = aggregateKey;
    }
    else // Just do context key logic
    {
      if (contextKey == null)
      {
        Log.err.msg(LOG_TAG, "getChildByContextKeyValue(): ContextKey cannot be null");
        return null;
      }

      String value = null;
      value = (String) context.get(contextKey);

      if (value == null)
      {
        Log.err.msg(LOG_TAG, "getChildByContextKeyValue(): ContextKey value for key: " + contextKey + " cannot be null");
        return null;
      }

      key = value;
    }

    Set children = (Set) _childrenByContextKey.get(key);
    if (trace && children == null)
    {
      dumpChildrenByContextKeyMap();
    }

    // Returns the stored Set itself, so callers that modify it change the index; null means no
    // match or a bad key.
    return children;
  }

/**
 * Returns the parent NavTreeNode of this node.
 *
 * @return  NavTreeNode parent or null if this node is the root of the tree.
 */
  public NavTreeNode getParent()
  {
    return _parent;
  }

/**
 * Set the parent for this node.
 *
 * @param  parent  Parent NavTreeNode or null if this node is the root of the tree.
 */
  public void setParent(NavTreeNode parent)
  {
    _parent = parent;
  }

/**
 * Sets the query context used to load the content view managed by this NavTreeNode.
 *
 * @param  queryContext  context to be used to execute a query.
 */
  public void setQueryContext(Map queryContext)
  {
    _viewContext.setQueryContext(queryContext);

    NavTreeTemplateNode templateNode = getTemplateNode();
    if (templateNode == null)
      return;
    String sortKey = templateNode.getSortKey();
    if (sortKey == null)
      return;
    // The sort value is derived only when a template with a sort key is set, so setTemplateNode
    // must be called first. A non-numeric value with sort type "Integer" throws
    // NumberFormatException.
    String value = (String) queryContext.get(sortKey);
    if (value == null)
      return;
    String sortType = templateNode.getSortType();
    if ("Integer".equals(sortType))
      _sortValue = new Integer(value);
    else if ("String".equals(sortType))
      _sortValue = value;
  }

/**
 * Returns the query context used to load the content view managed by this NavTreeNode.
 *
 * @return  context to be used to execute a query.
 */
  public Map getQueryContext()
  {
    return _viewContext.getQueryContext();
  }

/**
 * Sets the entity context of this NavTreeNode.
 *
 * @param  entityContext  the entity context
 */
  public void setEntityContext(Map entityContext)
  {
    _viewContext.setEntityContext(entityContext);
  }

/**
 * Returns the entity context of this NavTreeNode.
 *
 * @return  the entity context
 */
  public Map getEntityContext()
  {
    return _viewContext.getEntityContext();
  }

/**
 * Returns the ViewContext object for this NavTreeNode.
 *
 * @return  ViewContext
 */
  public ViewContext getViewContext()
  {
    return _viewContext;
  }

/**
 * Update all of the contained entity types from when the children nodes
 * were put onto the tree and recursively move this information up to all
 * the parents.  This must be called when the NavTreeNode and all of its
 * children are attached to its parent.
 */
  public void updateContainedEntitiesToParent()
  {
    if (_containedEntityTypes == null)
      return;

    // Call only after the node is attached, since this walks getParent up to the root.
    updateContainedEntitiesToParent(getParent(), _containedEntityTypes);
  }

  private void updateContainedEntitiesToParent(NavTreeNode parent, Collection containedEntityTypes)
  {
    if (parent != null)
    {
      parent.addContainedEntityTypes(containedEntityTypes);
      // Passes each ancestor's merged set upward, so higher ancestors receive all types gathered
      // below.
      updateContainedEntitiesToParent(parent.getParent(), parent.getContainedEntityTypes());
    }
  }

/**
 * Add a contained entity type of this NavTreeNode.
 * @param abstractType the entity type
 */
  public void addContainedEntityType(String abstractType)
  {
    if (_containedEntityTypes == null)
      _containedEntityTypes = new HashSet();
    _containedEntityTypes.add(abstractType);
  }

/**
 * Add a list of contained entity types to this NavTreeNode.
 * @param entityTypes the entity types
 */
  public void addContainedEntityTypes(Collection entityTypes)
  {
    if (entityTypes == null)
      return;

    if (_containedEntityTypes == null)
      _containedEntityTypes = new HashSet();
    _containedEntityTypes.addAll(entityTypes);
  }

/**
 * Returns a Collection of abstract entity types which this NavTreeNode and
 * sub nodes contain.
 *
 * @return  Collection of abstract entity types
 */
  public Collection getContainedEntityTypes()
  {
    return _containedEntityTypes;
  }

/**
 * Set the NavTreeTemplateNode this node was built from.
 *
 * @param  templateNode  NavTreeTemplateNode
 */
  public void setTemplateNode(NavTreeTemplateNode templateNode)
  {
    _templateNode = templateNode;
  }

/**
 * Returns the NavTreeTemplateNode this node was built from.
 *
 * @return  NavTreeTemplateNode
 */
  public NavTreeTemplateNode getTemplateNode()
  {
    return _templateNode;
  }

/**
 * Clears the references to the surrounding tree structure.
 */
  private void clearStructuralReferences()
  {
    // Clears tree links so a clone does not share children maps or parent with its source.
    _parent = null;
    _children = null;
    _uniqueChildren = null;
    _childrenByContextKey = null;
    _containedEntityTypes = null;
    _templateNode = null;
    _recursiveChildren = null;
    _recursiveRoot = null;
  }

/**
 * Returns a simple String of this object, which is simply the displayName.
 * @return the displayName
 * @see #getDisplayName
 */
  public String toString()
  {
    return _displayName;
  }

/**
 * The NavTreeNode's are ordered by the rank with a cascading sort using the sort value.
 *
 * @param  object  the other NavTreeNode to compare to
 * @return int
 */
  public int compareTo(Object object)
  {
    NavTreeNode otherNode = (NavTreeNode) object;
    // The cast happens before the null check; a non-node argument throws ClassCastException.
    if (otherNode == null)
      return 1;

    int otherRank = otherNode.getRank();
    if (_rank < otherRank)
    {
      return -1;
    }
    else
    if (_rank > otherRank)
    {
      return 1;
    }

    Comparable otherSortValue = otherNode.getSortValue();
    Comparable thisSortValue = getSortValue();

    // Null sort values come first; with the display name fallback this happens only when both are
    // null.
    if (thisSortValue == null)
      return otherSortValue == null ? 0 : -1;
    else
    if (otherSortValue == null)
      return 1;

    int result = 0;
    // Strings use the collator, while mixed types such as Integer against String fall to compareTo
    // and throw ClassCastException.
    if (thisSortValue instanceof String && otherSortValue instanceof String)
      result = _collator.compare(thisSortValue, otherSortValue);
    else
      result = thisSortValue.compareTo(otherSortValue);

    if (result == 0)
    {
      // There may be tree objects of different types but
      // of the same display name.  We need to sort using
      // some more values to allow the sorted list to compare
      // two objects and not return 0.
      if (tooltipText != null && otherNode.tooltipText != null)
        return _collator.compare(tooltipText, otherNode.tooltipText);
      else
          if (tooltipText != null)
            return 1;
          else
            return otherNode.tooltipText == null ? 0 : -1;
    }

    return result;
  }

/**
 * Get the sort value.
 */
  public Comparable getSortValue()
  {
    if (_sortValue != null)
      return _sortValue;
    else
      return _displayName;
  }

/**
 * Get the rank id.
 */
  public int getRank()
  {
    return _rank;
  }

/**
 * Returns true if this node is visible.
 */
  public boolean isVisible()
  {
    return _isVisible;
  }

/**
 * Set the visible state of this node, default is true.
 */
  public void setIsVisible(boolean isVisible)
  {
    _isVisible = isVisible;
  }

/**
 * Returns the next duplicate index.
 */
  public int nextDupIndex()
  {
    // Increments before returning: the first call returns 2.
    return ++_dupIndex;
  }

/**
 * Set the recursive context.
 */
  public void setRecursiveContext(String recursiveContextKey, String recursiveContextValue)
  {
    _recursiveContextKey = recursiveContextKey;
    _recursiveContextValue = recursiveContextValue;
  }

/**
 * Get the recursive context key.
 */
  public String getRecursiveContextKey()
  {
    return _recursiveContextKey;
  }

/**
 * Get the recursive context value.
 */
  public String getRecursiveContextValue()
  {
    return _recursiveContextValue;
  }

/**
 * Get roles.
 */
  public Map getRoles()
  {
    return _roles;
  }

/**
 * Set the node key.
 * @param nodeKey the node key
 */
  public void setNodeKey(String nodeKey)
  {
    _nodeKey = nodeKey;
  }

/**
 * Get the node key.
 *
 * @return  the nodeKey
 */
  public String getNodeKey()
  {
    return _nodeKey;
  }

}
