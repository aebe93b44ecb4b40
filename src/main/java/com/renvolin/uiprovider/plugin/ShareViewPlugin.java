/*
 * Backs the form that shares a content view or tabbed view and sets which roles may read or write
 * it. init reads the view XML and builds _roleMap, which maps each role name to its permission
 * strings. It does this by inverting the XML's permission-to-roles entries. addPermissionAction
 * and deleteRoleAction edit that map, and updateRoles then rewrites the XML roles array from it.
 * shareViewAction applies the edited name and, depending on the viewSource parameter, either adds
 * a new shared view or updates an existing one, then returns to the list view. The two inner
 * handlers fill the role picker and the role/permission list from the same plugin state.
 */
package com.renvolin.uiprovider.plugin;

import com.renvolin.acl.AccessControlManager;
import com.renvolin.acl.RenvolinSessionManager;
import com.renvolin.admin.Attribute;
import com.renvolin.admin.ContentView;
import com.renvolin.admin.ListAttribute;
import com.renvolin.admin.OptionItem;
import com.renvolin.admin.ViewContext;
import com.renvolin.ui.v1.ContentViewType;
import com.renvolin.ui.v1.PermissionType;
import com.renvolin.ui.v1.TabbedViewType;
import com.renvolin.ui.v1.UIRolesType;
import com.renvolin.uiprovider.BaseControlHandler;
import com.renvolin.uiprovider.BaseFormPlugin;
import com.renvolin.uiprovider.ContentViewDef;
import com.renvolin.util.Log;
import com.renvolin.xmlbinding.xsd.RoleType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.xmlbeans.XmlError;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * This plugin allows user to edit the View properties and assign it to a role.
 *
 */
public class ShareViewPlugin extends AbstractViewEditorPlugin
{
  /**
   * Tag passed to every Log.err call in parseViewXml.
   */
  private static final String LOG_TAG = "ShareViewPlugin";

  private String _viewName;

  private String _viewSource;

  private UIRolesType[] _roles;

  private String _permission;

  /**
   * Role name to a List of permission strings such as "read" and "write". Built in init, edited by
   * the add and delete actions, and read by updateRoles and PermissionListHandler through the
   * outer instance.
   */
  private Map _roleMap;

  private String _role;


  /**
   * Display labels used by PermissionListHandler, keyed by the same permission strings that
   * _roleMap holds.
   */
  private static Map _permissionLabelMap = new HashMap();
  static
  {
    _permissionLabelMap.put("read", getString("UI.View.Custom.Dashboard.Read"));
    _permissionLabelMap.put("write", getString("UI.View.Custom.Dashboard.Write"));
  }
  
  
  @Override
  public void init(ContentView contentView, ContentViewDef contentViewDef, String userID, Map pluginParams)
  {
    super.init(contentView, contentViewDef, userID, pluginParams);
    // If the XML is neither view type, _viewName and _roles stay null and _roleMap ends up empty.
    XmlObject xml = getViewXml();
    
    // ContentView
    if(xml instanceof ContentViewType)
    {
      _viewName = ((ContentViewType) xml).getName();
      _roles = ((ContentViewType) xml).getRolesArray();
    }
    // TabbedView
    else if(xml instanceof TabbedViewType)
    {
      _viewName = ((TabbedViewType) xml).getName();
      _roles = ((TabbedViewType) xml).getRolesArray();
    }
    
    
    // Inversion example: entries {read: [A, B]} and {write: [A]} give A -> [read, write] and B ->
    // [read]. A role listed twice under one permission gets that string twice.
    _roleMap = new HashMap();
    if(_roles != null)
    {
      for(int i = 0; i < _roles.length; i++)
      {
        String permission = _roles[i].getPermission().toString();
        String[] roleNames = _roles[i].getRoleArray();
        for(int j = 0; j < roleNames.length; j++)
        {
          List list = (List) _roleMap.get(roleNames[j]);
          if(list == null)
          {
            list = new ArrayList();
            _roleMap.put(roleNames[j], list);
          }
          list.add(permission);
        }
      }
    }
    // Chooses the branch in shareViewAction. With a value other than "0" or "1", nothing is saved
    // there, but the session refresh and navigation still run.
    _viewSource = (String) getParameters().get("viewSource");
  }
  
  public String getViewName()
  {
    return _viewName;
  }
  
  public void setViewName(String viewName)
  {
    _viewName = viewName;
  }
  
  
  public void setPermission(String permission)
  {
    _permission = permission;
  }
  
  public String getPermission()
  {
    return _permission;
  }
  
  public void setRole(String role)
  {
    _role = role;
  }
  
  public String getRole()
  {
    return _role;
  }
  
  public ContentView shareViewAction()
  {
    // Both run before getViewName is read below, so the name used is the one after the form's
    // state has been synced.
    loadFormRoot();
    syncToSource();
    
    XmlObject viewXml = this.getViewXml();
    try
    {
      // ContentView
      if(viewXml instanceof ContentViewType)
      {
        ContentViewType cvType = (ContentViewType) viewXml;
        String oldName = cvType.getName();
        // The new name is set before the availability check so the saved copy carries it. Each
        // error path puts oldName back.
        cvType.setName(this.getViewName());

        // A first share must claim a free shared name. The private copy under the old name is
        // deleted after the shared copy is added, and the owner is set to the current user.
        if("0".equals(_viewSource))
        {
          if(!com.renvolin.uiprovider.metadata.UIMetaDataManager.getInstance().
              checkSharedViewName(this.getViewName()))
          {
            // show an error
            Attribute errorMsgControl = getContentView().getControl("errorMsgLabel");
            errorMsgControl.setErrorMessage(BaseFormPlugin.getString("CODE.ShareViewPlugin.ViewNameTaken"));
            // Returns to the same form with the error shown. The name on the in-memory XML is put
            // back, and nothing has been saved.
            cvType.setName(oldName);
            return getContentView();
          }
          cvType.setOwner(this.getUserID());
          com.renvolin.uiprovider.metadata.UIMetaDataManager.getInstance().
              addSharedView(this.getUserID(), cvType);
          com.renvolin.uiprovider.metadata.UIMetaDataManager.getInstance().
              deleteView(this.getUserID(), oldName);
        }
        else if("1".equals(_viewSource))
        {
          // The free-name check runs only on a rename. For example, oldName "Sales" kept as
          // "Sales" skips the check and goes straight to updateSharedView.
          if(!oldName.equals(this.getViewName()) &&
              !com.renvolin.uiprovider.metadata.UIMetaDataManager.getInstance().
                checkSharedViewName(this.getViewName()))
          {
            // show an error
            Attribute errorMsgControl = getContentView().getControl("errorMsgLabel");
            errorMsgControl.setErrorMessage(BaseFormPlugin.getString("CODE.ShareViewPlugin.ViewNameTaken"));
            cvType.setName(oldName);
            return getContentView();
          }
          com.renvolin.uiprovider.metadata.UIMetaDataManager.getInstance().
              updateSharedView(this.getUserID(), oldName, cvType);
        }
      }
      // TabbedView
      if(viewXml instanceof TabbedViewType)
      {
        TabbedViewType tvType = (TabbedViewType) viewXml;
        String oldName = tvType.getName();
        tvType.setName(this.getViewName());

        if("0".equals(_viewSource))
        {
          if(!com.renvolin.uiprovider.metadata.UIMetaDataManager.getInstance().
              checkSharedViewName(this.getViewName()))
          {
            // show an error
            Attribute errorMsgControl = getContentView().getControl("errorMsgLabel");
            errorMsgControl.setErrorMessage(BaseFormPlugin.getString("CODE.ShareViewPlugin.ViewNameTaken"));
            tvType.setName(oldName);
            return getContentView();
          }
          tvType.setOwner(this.getUserID());
          com.renvolin.uiprovider.metadata.UIMetaDataManager.getInstance().
              addSharedTabbedView(this.getUserID(), tvType);
          com.renvolin.uiprovider.metadata.UIMetaDataManager.getInstance().
              deleteTabbedView(this.getUserID(), oldName);
        }
        else if("1".equals(_viewSource))
        {
          if(!oldName.equals(this.getViewName()) &&
              !com.renvolin.uiprovider.metadata.UIMetaDataManager.getInstance().
                checkSharedViewName(this.getViewName()))
          {
            // show an error
            Attribute errorMsgControl = getContentView().getControl("errorMsgLabel");
            errorMsgControl.setErrorMessage(BaseFormPlugin.getString("CODE.ShareViewPlugin.ViewNameTaken"));
            tvType.setName(oldName);
            return getContentView();
          }
          com.renvolin.uiprovider.metadata.UIMetaDataManager.getInstance().
              updateSharedTabbedView(this.getUserID(), oldName, tvType);
        }
      }
      
      // Reached only when no branch returned early with an error.
      RenvolinSessionManager.getInstance().updateSessionUI();
    }
    catch(IOException e)
    {
      // IOException from the metadata manager is rethrown unchecked, so the caller gets no form
      // back.
      throw new RuntimeException(e);
    }
    
    String viewName = "Configuration.Dashboard.ListViews";
    return createPreviousContentView(viewName);
  }
  
  
  public ContentView addRoleAction()
  {
    // The current context is copied and passed on; the form is not synced, so _roleMap is
    // unchanged.
    ViewContext viewContext = new ViewContext(this.getViewContext());
    return createContentView("Configuration.Dashboard.RolePermissionView", viewContext);
  }
  
  public ContentView addPermissionAction()
  {
    loadFormRoot();
    syncToSource();

    Attribute control = this.getContentView().getControl("roleList");
    String role = (String) control.getValueObject();
    // No role chosen in roleList: the same form is returned and nothing changes.
    if(role == null)
    {
      return this.getContentView();
    }
    else
    {
      List permList = (List) _roleMap.get(role);
      if(permList == null)
      {
        permList = new ArrayList();
        _roleMap.put(role, permList);
      }
      
      // Clearing replaces the role's permissions outright. A permission other than "read" or
      // "read+write" leaves the list empty, so updateRoles writes no entry for that role.
      permList.clear();
      String permission = this.getPermission();
      if("read".equals(permission))
      {
        permList.add("read");
      }
      else if("read+write".equals(permission))
      {
        permList.add("read");
        permList.add("write");
      }
      
      updateRoles();
      
      // return to previous screen.
      ViewContext viewContext = new ViewContext(this.getViewContext());
      // Create xml string to pass down
      String s = this.toXmlString(this.getViewXml());
      viewContext.getParameters().put("xmlObject", s);
      return createContentView("Configuration.Dashboard.ShareView", viewContext);
    }
  }
  
  /**
   * Inverts _roleMap into permission -> set of role names, then builds one UIRolesType per
   * permission and replaces the whole roles array. Example: A -> [read, write] and B -> [read]
   * give READ {A, B} and WRITE {A}. Because HashMap and HashSet are used, the order of entries and
   * of roles is not fixed.
   */
  private void updateRoles()
  {
    // convert map to roles array
    Map revRoleMap = new HashMap();
    Iterator iter = _roleMap.entrySet().iterator();
    while(iter.hasNext())
    {
      Map.Entry entry = (Map.Entry)iter.next();
      String roleName = (String) entry.getKey();
      List permList = (List) entry.getValue();

      Iterator iter2 = permList.iterator();
      while(iter2.hasNext())
      {
        String perm = (String) iter2.next();
        Set roleSet = (Set) revRoleMap.get(perm);
        if(roleSet == null)
        {
          roleSet = new HashSet();
          revRoleMap.put(perm, roleSet);
        }
        roleSet.add(roleName);
      }
    }
    
    UIRolesType[] rolesType = new UIRolesType[revRoleMap.size()];
    int i=0;
    Iterator iter1 = revRoleMap.entrySet().iterator();
    while(iter1.hasNext())
    {
      Map.Entry entry = (Map.Entry) iter1.next();
      String perm = (String) entry.getKey();
      Set roleSet = (Set) entry.getValue();
      
      rolesType[i] = UIRolesType.Factory.newInstance();
      // Any permission string other than "write" becomes READ.
      rolesType[i].setPermission(perm.equals("write") ? 
          PermissionType.WRITE : PermissionType.READ);
      Iterator iter2 = roleSet.iterator();
      while(iter2.hasNext())
      {
        rolesType[i].addRole((String) iter2.next());
      }
      
      i++;
    }
    XmlObject xml = getViewXml();
    if(xml instanceof ContentViewType)
    {
      ((ContentViewType) xml).setRolesArray(rolesType);
    }
    else if(xml instanceof TabbedViewType)
    {
      ((TabbedViewType) xml).setRolesArray(rolesType);
    }
  }
  
  public ContentView deleteRoleAction()
  {
    loadFormRoot();
    syncToSource();

    Attribute control = this.getContentView().getControl("permissionList");
    // Option values in permissionList are role names, as set by PermissionListHandler, so the
    // selected value is the key to drop. A null selection removes nothing.
    String role = (String) control.getValueObject();

    _roleMap.remove(role);
    updateRoles();
    
    // update xmlObject
    String s = this.toXmlString(this.getViewXml());
    // Stored under the same "xmlObject" key that addPermissionAction passes on, before
    // syncFromSource runs and the same form is returned.
    getParameters().put("xmlObject", s);
    
    syncFromSource();
    
    return this.getContentView();
  }
  
  public ContentView previousAction()
  {
    String viewName = "Configuration.Dashboard.ListViews";
    return createPreviousContentView(viewName);
  }
  
  public ContentView cancelPermissionAction()
  {
    // Uses the superclass previousAction rather than this class's override, which would go to the
    // ListViews form.
    return super.previousAction();
  }
  
  
  /**
   * Adds one option per role. The label has the form "role [Read, Write]", built from
   * _permissionLabelMap, and the value is the role name.
   */
  public class PermissionListHandler
    extends BaseControlHandler
  {
    public void setup()
    {
      ListAttribute listControl = (ListAttribute) getControl();
      List permissions = new ArrayList();
      
      Iterator iter = _roleMap.entrySet().iterator();
      while(iter.hasNext())
      {
        Map.Entry entry = (Map.Entry)iter.next();
        String roleName = (String) entry.getKey();
        List permList = (List) entry.getValue();
        
        // Sorts the map's own list in place, so "read" comes before "write" in both the label and
        // _roleMap.
        Collections.sort(permList);
        
        StringBuffer buf = new StringBuffer(roleName);
        buf.append(" [");
        for(int i = 0; i < permList.size(); i++)
        {
          String s = (String) _permissionLabelMap.get(permList.get(i));
          if(i > 0)
          {
            buf.append(", ");
          }
          buf.append(s);
        }
        buf.append("]");
        
        OptionItem item = new OptionItem(buf.toString(), roleName);
        permissions.add(item);
      }
      listControl.setOptions(permissions);
    }
  }/* PermissionListHandler */
  
  
  /**
   * viewType "0" parses a ContentViewType and any other value a TabbedViewType. Validation errors
   * are only logged with line and column, and the parsed object is still returned. A parse failure
   * is logged and null is returned.
   */
  @Override
  protected XmlObject parseViewXml(String xmlString)
  {
    // parse the edited XML 
    String viewType = (String) getParameters().get("viewType");
    XmlObject xml = null;
    try
    {
      if("0".equals(viewType))
      {
        xml = ContentViewType.Factory.parse(xmlString);
      }
      else
      {
        xml = TabbedViewType.Factory.parse(xmlString);
        
      }
      
      XmlOptions validateOptions = new XmlOptions();
      
      ArrayList      errorList = new ArrayList();
      
      validateOptions.setErrorListener(errorList);
      
      if (!xml.validate(validateOptions))
      {
        Log.err.msg(LOG_TAG, "xml error");
        for(int i=0; i<errorList.size(); i++)
        {
          XmlError error = (XmlError)errorList.get(i);
          
          Log.err.msg(LOG_TAG, "Line: " + error.getLine() + ", Column: " + error.getColumn());
          Log.err.msg(LOG_TAG, "Message: " + error.getMessage());
        }
      }
    }
    catch(XmlException e)
    {
      Log.err.recordException(e, LOG_TAG);
    }
    return xml;
  }


  /**
   * Offers the names of all roles known to AccessControlManager. If getAllRoles throws
   * IOException, the options are not set.
   */
  public class RoleListHandler
    extends BaseControlHandler
  {
    public void setup()
    {
      try
      {
        ListAttribute rolesControl = (ListAttribute) getControl();
        List allRoles = AccessControlManager.getInstance().getAllRoles();
        List roleNames = new ArrayList();
        for(Iterator it = allRoles.iterator(); it.hasNext();)
        {
          RoleType roleType = (RoleType) it.next();
          roleNames.add(roleType.getName());
        }
        rolesControl.setOptions(stringToOptionItem(roleNames));
      }
      catch(IOException e)
      {
      }
    }
  }/* RoleListHandler */
}/* ShareViewPlugin */
