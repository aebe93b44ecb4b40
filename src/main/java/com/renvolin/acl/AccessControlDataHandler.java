package com.renvolin.acl;

import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;
import com.renvolin.xmlbinding.xsd.AccessControl;
import com.renvolin.xmlbinding.xsd.RoleType;
import com.renvolin.xmlbinding.xsd.RolesType;
import com.renvolin.xmlbinding.xsd.UserRolesType;
import com.renvolin.xmlbinding.xsd.UserType;
import com.renvolin.xmlbinding.xsd.UsersType;
import com.renvolin.xpath.DataRoot;
import com.renvolin.xpath.DataTreeException;
import com.renvolin.xpath.JAXBDataTreeHandler;

import java.io.IOException;
import java.util.Iterator;

/**
 * Data file handler for access control data
 */
public class AccessControlDataHandler extends JAXBDataTreeHandler {

    /** Logger TAG */
    private static final String LOG_TAG = AccessControlDataHandler.class.getName();

    /** Property key for ACL file name */
    private static final String PROPERTY_ACL_FILE = "AccessControlManager.ACLFile";
    
    /** Default access control data property file name */
    private static final String DEFAULT_ACL_FILE = "AccessControl.xml";

    /** Root element name for access control object tree */
    public static final String ACL_ROOT_NAME = "accessControl";

    /**
     * Create the ACL data handler
     */
    public AccessControlDataHandler() throws DataTreeException, IOException {
        // The file name comes from the AccessControlManager.ACLFile property; AccessControl.xml is
        // used when the property is not set.
        super(PropertyFile.getString(PROPERTY_ACL_FILE,DEFAULT_ACL_FILE));
    }

    /** 
     * Load the data file and register the ACL tree in the DataRoot
     * context
     */
    public void load() throws DataTreeException, IOException {
        // The parent load must run first, because getRoot below reads the tree that it builds.
        super.load();
        // The cast requires the file's root element to bind to AccessControl.
        AccessControl acl = (AccessControl)getRoot();
        // The full dump is written only when the file itself sets the verbose flag.
        if (acl.isVerbose()) {
            dumpACL(acl);
        }
        // The XPath expressions in AccessControlManager all start with /accessControl, and they
        // find this tree only through this registration.
        DataRoot.register(ACL_ROOT_NAME,acl);
    }

    /**
     * Dump the full ACL to the log
     */
    private void dumpACL(AccessControl acl) {
        // Logs each user with its role names, then every role definition, all at info level.
        UsersType users = acl.getUsers();
        Iterator iterI = users.getUser().iterator();
        while (iterI.hasNext()) {
            UserType  user = (UserType)iterI.next();
            Log.info.msg(LOG_TAG, "User: " + user.getUserid() + " (" +
                              user.getFirst() + ' ' +  user.getLast() +
                              ") enabled: " + user.isEnabled() );
            UserRolesType userRoles = user.getRoles();
            Iterator iterJ = userRoles.getRole().iterator();
            while (iterJ.hasNext()) {
                // A user's role entries are plain role-name strings, not RoleType objects.
                String role = (String)iterJ.next();
                Log.info.msg(LOG_TAG, "User Role: " + role);
            }
        }
        RolesType roles = acl.getRoles();
        iterI = roles.getRole().iterator();
        while (iterI.hasNext()) {
            RoleType role = (RoleType)iterI.next();
            Log.info.msg(LOG_TAG, "Role: " + role.getName());
        }
    }
}
