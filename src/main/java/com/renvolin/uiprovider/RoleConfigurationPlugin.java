/*
 * Form plugin for role administration. It fills the roles list control with the names of all roles
 * known to the AccessControlManager singleton and, through newRoleAction, adds a role typed into
 * the role control. getRoleList supplies the names for both paths and rereads the manager on every
 * call. A new role is added only when its trimmed name is non-empty and not already listed, after
 * which the list control is refreshed from the manager.
 */
package com.renvolin.uiprovider;

import com.renvolin.acl.AccessControlManager;
import com.renvolin.admin.Attribute;
import com.renvolin.admin.ContentView;
import com.renvolin.admin.ListAttribute;
import com.renvolin.util.Log;
import com.renvolin.util.Util;
import com.renvolin.xmlbinding.xsd.RoleType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RoleConfigurationPlugin extends BaseFormPlugin
{
	private static final String LOG_TAG = RoleConfigurationPlugin.class.getName();
	//---------------------------------------------------------------------
	// UI Control names
	//---------------------------------------------------------------------
	private static final String ROLES = "roles";

    /**
     * Returns a fresh list of role names in the order getAllRoles gives them; an IOException from
     * the manager passes to the caller.
     */
    private List getRoleList()
        throws IOException
    {
		AccessControlManager accessControlManager = AccessControlManager.getInstance();
		List allRoles = accessControlManager.getAllRoles();
		List roleNames = new ArrayList();

		Iterator it = allRoles.iterator();
		while(it.hasNext())
		{
			RoleType roleType = (RoleType)it.next();
			roleNames.add(roleType.getName());
		}
		return roleNames;
    }
	//---------------------------------------------------------------------
	// UI Handlers
	//---------------------------------------------------------------------
    public class RolesHandler extends BaseControlHandler
	{
		/**
		 * @see com.renvolin.uiprovider.BaseControlHandler#init()
		 */
		public void init()
		{
            // init declares no checked exceptions, so a failure while reading roles is rethrown
            // wrapped in RuntimeException.
            try
            {
                // The control bound to this handler must be a ListAttribute for the cast to
                // succeed.
                ListAttribute rolesControl = (ListAttribute)getControl();
                List roleNames = getRoleList();

                rolesControl.setOptions(stringToOptionItem(roleNames));
            }
            catch (IOException e)
            {
                throw new RuntimeException(e);
            }
		}
	}

    //---------------------------------------------------------------------
    // UI Actions
    //---------------------------------------------------------------------
    /**
     * Saves the new role.
     * @return
     */
    public ContentView newRoleAction()
    {
        try
        {
            List roleNames = getRoleList();
            Attribute roleControl = getContentView().getControl("role");
            String role = (String)roleControl.getValueObject();

            // An empty name sets an error message on the role control and returns the same view
            // without touching the manager.
            if (Util.isEmpty(role))
            {
                roleControl.setErrorMessage(getString("CODE.RoleConfigurationPlugin." +
                            "RoleNameIsRequired"));
                return getContentView();
            }

            role = role.trim();

            // The check is an exact, case-sensitive match on the trimmed name, and an existing
            // name is ignored without any message.
            if (!roleNames.contains(role))
            {
                AccessControlManager accessControlManager =
                    AccessControlManager.getInstance();

                accessControlManager.addRole(role);

                // Roles are reread after adding so that the list shows what the manager now holds,
                // not just a local append.
                roleNames = getRoleList();
                ListAttribute rolesControl = (ListAttribute)getContentView().getControl(ROLES);
                rolesControl.setOptions(stringToOptionItem(roleNames));
            }

            return getContentView();
        }
        catch (IOException ex)
        {
            // The exception is logged here and rethrown unchecked, so the action returns no view
            // on failure.
            Log.err.recordException(ex, LOG_TAG);
            throw new RuntimeException(ex);
        }
    }
}
