/*
 * Describes one node of a navigation-tree template: a bundle of display, query, sort and URL
 * settings fixed by the constructor, plus a parent link, an ordered child list and per-instance
 * bookkeeping. Children are appended with addChild, which stamps each one with its position as its
 * rank. When a tree is built, getQueryClassRef loads the named query class through a
 * caller-supplied class loader. addChildByParentNode records which generated NavTreeNode child
 * belongs under each generated parent, so getChildByParentNode can find it again. The copy
 * constructor shares the source's configuration objects but starts with fresh bookkeeping.
 */
package com.renvolin.admin;

import com.renvolin.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NavTreeTemplateNode { 
  /**
   * Named values for the sort type; this class stores _sortType as given and never checks it
   * against these.
   */
  public static final String  SORT_TYPE_INTEGER         = "Integer";
  public static final String  SORT_TYPE_STRING          = "String";

  private static final String LOG_TAG = "NavTreeTemplateNode";

  private String              _name;
  private String              _contextKey;
  private List                _contextKeyList;
  private String              _displayName;
  private String              _requiredEntityQuery;
  private String              _icon;
  private String              _iconProperty;
  private String              _contentView;
  private String              tabbedContentView;
  private String              _plugin;
  private String              _queryName;
  private String              _recursiveQueryName;
  private String              _queryClass;
  private boolean             _expanded;
  private boolean             _isQuery;
  private boolean             _mustHaveChildren;
  private String              _recursiveContextKey;
  /**
   * Stays null until the first addChild call, so a leaf template has a null child list rather than
   * an empty one.
   */
  private List                _children;
  private NavTreeTemplateNode _parent;

  private List                _operationList;

  private List                _primaryKeyList;
  /**
   * Null until setEntityTypesInPath is first called; after that the same set object is reused and
   * refilled.
   */
  private Set                 _entityTypesInPath;
  private Map                 _queryContextKeyMap;
  private NavTreeNode         _staticTreeNode;
  /**
   * Created for every instance, copies included, so each node keeps its own parent-to-child map;
   * the copy constructor carries no entries over.
   */
  private Map                 _childrenByParentNode  = new HashMap(); // parentNode -> childNode
  private Collection          _contentViewEntityTypes;

  /**
   * Position among the parent's children as assigned by addChild, 0 for the first child.
   */
  private int                 _rank;
  private String              _sortKey;
  private String              _sortType;
                                                       
  private Map                 _roles;

  /**
   * Assigned only by the full constructor; after the no-arg constructor it stays null.
   */
  private Set                 _treeNodeEntityTypes;

  private String _nodeKey;

  private String _urlExternal;

  private String _urlInternal;

  public NavTreeTemplateNode() {
    super();
  }


  /**
   * Stores every argument as given; collections and the parent are kept by reference, not copied,
   * so later changes by the caller show through here. Children, rank, roles, node key, static tree
   * node and entity types in path keep their defaults.
   */
  public NavTreeTemplateNode(String name, String contextKey, List contextKeyList,
      List primaryKeyList, String sortKey, String sortType, String displayName, String requiredEntityQuery, String icon, String iconProperty,
      String contentView, String tabbedContentView, String plugin, String queryName,
      String recursiveQueryName, String queryClass, Map queryContextKeyMap, boolean expanded,
      boolean isQuery, boolean mustHaveChildren, String recursiveContextKey, String urlExternal,
      String urlInternal, List operationList, NavTreeTemplateNode parentNode,
      Collection contentViewEntityTypes, Set treeNodeEntityTypes) {
    _name = name;
    _contextKey = contextKey;
    _contextKeyList = contextKeyList;
    _primaryKeyList = primaryKeyList;
    _sortKey = sortKey;
    _sortType = sortType;
    _displayName = displayName;
    _requiredEntityQuery = requiredEntityQuery;
    _icon = icon;
    _iconProperty = iconProperty;
    _contentView = contentView;
    this.tabbedContentView = tabbedContentView;
    _plugin = plugin;
    _queryName = queryName;
    _recursiveQueryName = recursiveQueryName;
    _queryClass = queryClass;
    _queryContextKeyMap = queryContextKeyMap;
    _expanded = expanded;
    _isQuery = isQuery;
    _mustHaveChildren = mustHaveChildren;
    _recursiveContextKey = recursiveContextKey;
    _parent = parentNode;
    _urlExternal = urlExternal;
    _urlInternal = urlInternal;
    
    _operationList = operationList;
    _contentViewEntityTypes = contentViewEntityTypes;
    _treeNodeEntityTypes = treeNodeEntityTypes;
  }

  /**
   * Builds a shallow copy that shares the source's lists, maps, sets and parent reference.
   * Children, rank, roles, static tree node, entity types in path and the parent-to-child map are
   * not copied, so the copy starts with null children, rank 0 and an empty map. A null
   * templateNode throws NullPointerException.
   */
  public NavTreeTemplateNode(NavTreeTemplateNode templateNode) {
    this(templateNode.getName(), templateNode.getContextKey(), templateNode.getContextKeyList(),
      templateNode.getPrimaryKeyList(), templateNode.getSortKey(), templateNode.getSortType(), templateNode.getDisplayName(), 
      templateNode.getRequiredEntityQuery(), 
      templateNode.getIcon(), templateNode.getIconProperty(), templateNode.getContentView(), templateNode.getTabbedContentView(), 
      templateNode.getPlugin(), templateNode.getQueryName(), templateNode.getRecursiveQueryName(), templateNode.getQueryClass(),
      templateNode.getQueryContextKeyMap(), templateNode.isExpanded(), templateNode.isQuery(), 
      templateNode.isMustHaveChildren(), templateNode.getRecursiveContextKey(),
      templateNode.getUrlExternal(), templateNode.getUrlInternal(), templateNode.getOperationList(), 
      templateNode.getParent(), templateNode.getContentViewEntityTypes(),
      templateNode.getTreeNodeEntityTypes());
    // The node key is not a constructor parameter, so it is copied separately after the delegating
    // call.
    setNodeKey(templateNode.getNodeKey());
  }


  // ------------------------------------------------------------------
  // Methods

  /**
   * Gets the tree node entity types.
   * @return  the tree node entity types.
   */
  public Set getTreeNodeEntityTypes() {
    return _treeNodeEntityTypes;
  }


  /**
   * @param collection
   */
  public void addTreeNodeEntityTypes(Collection collection) {
    // Adds into the set that was passed to the full constructor, so the caller's set grows too.
    // Throws NullPointerException when no set was supplied, as after the no-arg constructor.
    _treeNodeEntityTypes.addAll(collection);
  }


  public String getTabbedContentView() {
    return tabbedContentView;
  }


  public void setTabbedContentView(String tabbedContentView) {
    this.tabbedContentView = tabbedContentView;
  }


  /**
   * @return  the plugin
   * @uml.property  name="_plugin"
   */
  public String getPlugin() {
    return _plugin;
  }


  /**
   * @param plugin
   *          The plugin to set.
   * @uml.property name="_plugin"
   */
  public void setPlugin(String plugin) {
    this._plugin = plugin;
  }


  /**
   * @return Returns the operation list.
   */
  public List getOperationList() {
    return _operationList;
  }

  /**
   * @param urlExternal
   * @uml.property name="_urlExternal"
   */
  public void setUrlExternal(String urlExternal) {
    _urlExternal = urlExternal;
  }


  /**
   * @return  the urlExternal
   * @uml.property  name="_urlExternal"
   */
  public String getUrlExternal() {
    return _urlExternal;
  }


  /**
   * @param urlInternal
   * @uml.property name="_urlInternal"
   */
  public void setUrlInternal(String urlInternal) {
    _urlInternal = urlInternal;
  }


  /**
   * @return  the urlInternal
   * @uml.property  name="_urlInternal"
   */
  public String getUrlInternal() {
    return _urlInternal;
  }


  public String getName() {
    return _name;
  }


  public String getContextKey() {
    return _contextKey;
  }


  public List getContextKeyList() {
    return _contextKeyList;
  }


  public String getDisplayName() {
    return _displayName;
  }


  public String getRequiredEntityQuery() {
    return _requiredEntityQuery;
  }


  public String getIcon() {
    return _icon;
  }


  public String getIconProperty() {
    return _iconProperty;
  }


  public String getContentView() {
    return _contentView;
  }


  public String getQueryName() {
    return _queryName;
  }


  public String getRecursiveQueryName() {
    return _recursiveQueryName;
  }


  public String getQueryClass() {
    return _queryClass;
  }


  /**
   * Creates a fresh instance on every call, loading and initializing _queryClass through the given
   * loader and calling its public no-argument constructor. Returns null when no class name is set,
   * or when loading or instantiation fails with one of the three caught exceptions, each of which
   * is logged first. A class that does not implement NavTreeTemplateNodeQueryIF makes the cast
   * throw ClassCastException, which is not caught here.
   */
  public NavTreeTemplateNodeQueryIF getQueryClassRef(ClassLoader classLoader) {
    if (_queryClass == null) {
      return null;
    }
    NavTreeTemplateNodeQueryIF templateNodeQueryRef = null;
    try {
      templateNodeQueryRef = (NavTreeTemplateNodeQueryIF) Class.forName(_queryClass, true, classLoader).newInstance();
      return templateNodeQueryRef;
    } catch (ClassNotFoundException ex) {
      Log.recordException(ex, LOG_TAG);
      return null;
    } catch (IllegalAccessException ex) {
      Log.recordException(ex, LOG_TAG);
      return null;
    } catch (InstantiationException ex) {
      Log.recordException(ex, LOG_TAG);
      return null;
    }
  }


  public boolean isExpanded() {
    return _expanded;
  }

  
  public boolean isQuery() { 
    return _isQuery;
  }


  public boolean isMustHaveChildren() {
    return _mustHaveChildren;
  }


  public String getRecursiveContextKey() {
    return _recursiveContextKey;
  }


  /**
   * Appends childNode and sets its rank to the list size before the append, so ranks follow
   * insertion order: adding three children gives ranks 0, 1 and 2. The child's parent link is not
   * set here; setParent must be called separately. Adding the same node twice lists it twice, and
   * the second call overwrites its rank.
   */
  public void addChild(NavTreeTemplateNode childNode) {
    if (_children == null) {
      _children = new ArrayList();
    }
    int n = _children.size();
    _children.add(childNode);
    childNode.setRank(n);
  }


  /**
   * @return  the children
   * @uml.property  name="_children"
   */
  public List getChildren() {
    // Returns the live list, or null if no child has been added.
    return _children;
  }


  /**
   * @return Returns the parent.
   * @uml.property name="_parent"
   */
  public NavTreeTemplateNode getParent() {
    return _parent;
  }


  /**
   * @param parent
   *          The parent to set.
   * @uml.property name="_parent"
   */
  public void setParent(NavTreeTemplateNode parent) {
    _parent = parent;
  }


  /**
   * Copies the supplied set; the original set is left untouched.
   * 
   * @param entityTypesInPath
   * @uml.property name="_entityTypesInPath"
   */
  public void setEntityTypesInPath(Set entityTypesInPath) {
    if (_entityTypesInPath == null) {
      _entityTypesInPath = new HashSet();
    }
    // Clearing first makes this a replace, not a merge; a null argument makes addAll throw
    // NullPointerException after the old contents are already gone.
    _entityTypesInPath.clear();
    _entityTypesInPath.addAll(entityTypesInPath);
  }


  /**
   * @return  the entityTypesInPath
   * @uml.property  name="_entityTypesInPath"
   */
  public Set getEntityTypesInPath() {
    // Returns the internal set itself, or null before the first set call.
    return _entityTypesInPath;
  }


  /**
   * @param treeNode
   *          The _staticTreeNode to set.
   * @uml.property name="_staticTreeNode"
   */
  public void setStaticTreeNode(NavTreeNode treeNode) {
    _staticTreeNode = treeNode;
  }


  /**
   * @return  the _staticTreeNode
   * @uml.property  name="_staticTreeNode"
   */
  public NavTreeNode getStaticTreeNode() {
    return _staticTreeNode;
  }


  /**
   * @return  the _queryContextKeyMap
   * @uml.property  name="_queryContextKeyMap"
   */
  public Map getQueryContextKeyMap() {
    return _queryContextKeyMap;
  }


  /**
   * @param parentNode
   * @param childNode
   */
  public void addChildByParentNode(NavTreeNode parentNode, NavTreeNode childNode) {
    // A second registration for the same parent is logged as an error but still replaces the
    // earlier child, because put overwrites. Keys are matched through NavTreeNode's equals and
    // hashCode.
    if (_childrenByParentNode.containsKey(parentNode)) {
      Log.err.msg(LOG_TAG, "addChildByParentNode: _childrenByParentNode.containsKey(parentNode)");
    }
    _childrenByParentNode.put(parentNode, childNode);
  }


  /**
   * @param parentNode
   */
  public NavTreeNode getChildByParentNode(NavTreeNode parentNode) {
    // Returns null when nothing was registered for parentNode.
    return (NavTreeNode) _childrenByParentNode.get(parentNode);
  }


  /**
   * @return  the _primaryKeyList
   * @uml.property  name="_primaryKeyList"
   */
  public List getPrimaryKeyList() {
    return _primaryKeyList;
  }


  /**
   * @return  the contentViewEntityTypes
   * @uml.property  name="_contentViewEntityTypes"
   */
  public Collection getContentViewEntityTypes() {
    return _contentViewEntityTypes;
  }


  public String getSortKey() {
    return _sortKey;
  }

  public String getSortType() {
    return _sortType;
  }


  /**
   * @return  the rank
   * @uml.property  name="_rank"
   */
  public int getRank() {
    return _rank;
  }


  /**
   * @param rank
   *          The rank to set.
   * @uml.property name="_rank"
   */
  public void setRank(int rank) {
    // Overrides the rank given by addChild; the children list itself is not reordered.
    _rank = rank;
  }


  /**
   * @param   roles
   * @uml.property  name="_roles"
   */
  public void setRoles(Map roles) {
    _roles = roles;
  }


  /**
   * @return  the roles
   * @uml.property  name="_roles"
   */
  public Map getRoles() {
    return _roles;
  }

  /**
   * 
   * @param nodeKey
   * @uml.property  name="_nodeKey"
   */
  public void setNodeKey(String nodeKey){
    _nodeKey = nodeKey;
  }
  /**
   * 
   * @return nodeKey
   * @uml.property  name="_nodeKey"
   */
  public String getNodeKey(){
    return _nodeKey;
  }

}
