/*
 * Manages users, roles and logon on top of the access-control tree that AccessControlDataHandler
 * loads and registers in DataRoot under "accessControl". getInstance lazily creates the singleton,
 * which loads that tree, reads the lockout settings and registers the ACL client service. Lookups
 * run JXPath queries against DataRoot and copy JAXB nodes into User objects, while storeUser,
 * addRole and removeUser change the live tree and then persist all of it through the handler's
 * store(). authenticate compares a password hash with the stored value and counts failures per
 * user to lock accounts out. The inner service turns "User.Logon", "User.Logout" and "User.Ping"
 * commands into creating, removing or refreshing sessions in RenvolinSessionManager.
 */
package com.renvolin.acl;

import com.renvolin.admin.AuthenticationResponse;
import com.renvolin.admin.UIProviderRequestResponse;
import com.renvolin.service.AuthenticationException;
import com.renvolin.service.ClientService;
import com.renvolin.service.ClientServiceRegistry;
import com.renvolin.service.ErrorList;
import com.renvolin.service.InvalidPasswordException;
import com.renvolin.service.PropertyException;
import com.renvolin.service.ServiceData;
import com.renvolin.service.ServiceExecutionException;
import com.renvolin.service.UnknownUserException;
import com.renvolin.service.UserLockedException;
import com.renvolin.service.ValueObject;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.Util;
import com.renvolin.xmlbinding.xsd.AccessControlType;
import com.renvolin.xmlbinding.xsd.RoleType;
import com.renvolin.xmlbinding.xsd.UserType;
import com.renvolin.xpath.DataRoot;
import com.renvolin.xpath.DataTreeException;
import com.renvolin.xpath.VariablesMap;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.xml.bind.JAXBException;

import org.apache.commons.jxpath.JXPathContext;
import org.apache.commons.jxpath.JXPathException;

import java.util.Base64;

/**
 * Access Control Manager - handles all ACL interaction
 */
public class AccessControlManager  {

    /** Name of the admin role */
    public static final String ADMIN_ROLE = "admin";

    /** Log facility TAG  */
    private static final String LOG_TAG = AccessControlManager.class.getName();

    /** XPath expression for all users */
    private static final String ALL_USERS = "/" + AccessControlDataHandler.ACL_ROOT_NAME + "/users/user";

    /** XPath expression for all roles */
    private static final String ALL_ROLES = "/" + AccessControlDataHandler.ACL_ROOT_NAME + "/roles/role";

    /** Current user ID as a variable */
    private static final String USERID_VAR = "$userid";

    /** XPath expression for a user */
    private static final String USER_PATH =  "/" +
                                             AccessControlDataHandler.ACL_ROOT_NAME +
                                             "/users/user[userid=" + USERID_VAR + "]";

    /** Format used for password expiration data */
    private static final DateFormat DATE_FORMAT =
                                                 new SimpleDateFormat("MM/dd/yyyy kk:mm:ss");

    /** Singleton instance */
    private static AccessControlManager _instance;

    /** Client-services regsitry singleton */
    private ClientServiceRegistry _clientServiceRegistry;

    /** Singleton instance of the ACL data handler */
    private AccessControlDataHandler _acl;

    /** Tracks failed attempts to logon */
    private Map _attemptMap = new HashMap();
   
    /** Max number of authentication failures in a give interval */
    private static int MAX_FAILED_LOGIN = 0;
    
    /** Interval of failed login attemps (in msecs) */
    private static long MAX_FAILED_LOGIN_PERIOD = 1 * 60 * 1000L;

    /** Period of locking after too many failed logins (in msecs) */
    private static long LOCKOUT_PERIOD = 1 * 60 * 1000L;

    /** 
     * Hidden constructor. AccessControlManagwer is a singleton, so
     * access to this class must be through the getInstance() method.
     */
    private AccessControlManager() {
    }
    
    /**
     * Return the singleton instance of this class. If this is the first
     * call, then initialize the instance.
     */
    public static synchronized AccessControlManager getInstance() {
        // The class lock makes this check-and-create atomic, so only one instance is built and the
        // "ACL" service is registered only once.
        if (_instance == null) {
            _instance = new AccessControlManager();
            _instance.init();
        }
        return _instance;
    }

    /**
     * First time initialization of the access control manager
     */
    private void init() {
        try {
            _acl = new AccessControlDataHandler();
            _acl.load();
            MAX_FAILED_LOGIN = PropertyFile.getInt("AccessControlManager.MaxFailedLogin",0);
            MAX_FAILED_LOGIN_PERIOD = PropertyFile.getInt("AccessControlManager.MaxFailedLoginMinutes",1);
            LOCKOUT_PERIOD = PropertyFile.getInt("AccessControlManager.LockoutMinutes",(int)MAX_FAILED_LOGIN_PERIOD);
            MAX_FAILED_LOGIN_PERIOD *= (60*1000L);
            LOCKOUT_PERIOD *= (60*1000L);
            
        } catch (IOException ex) {
            // A missing or unreadable ACL file is rethrown unchecked from getInstance, because the
            // manager cannot work without the tree.
            throw new RuntimeException(ex);  // can't continue
        } catch (DataTreeException ex) {
            throw new RuntimeException(ex);  // can't continue
        }
        // Registering the inner service here lets the client-service dispatch route "ACL" commands
        // to execute() below.
        _clientServiceRegistry = ClientServiceRegistry.getInstance();
        _clientServiceRegistry.registerClientServices(
                new ACLClientService("ACL"));
    }

    /**
     * Authenticate the uer with a userid/password pair and log the
     * outcome
     */
    public synchronized boolean logon(String userid, String clearTextPassword)
            throws AuthenticationException, IOException  {

        // success turns true only when authenticate returns without throwing. The finally block
        // logs either outcome, and any authentication exception still reaches the caller.
        boolean success = false;
        try {
            authenticate(userid, clearTextPassword);
            success = true;
        } finally {
            if (success) {
                Log.info.msg(LOG_TAG,"User \"" + userid + "\" logged on successfully");
            } else {
                Log.err.msg(LOG_TAG,"Failed to authenticate user \"" + userid + '"');
            }
        }
        return success;
    }

    /**
     * Create the in-memory user object
     */
    public User createUser(String userid) {
        User user = new User();
        user.setUserid(userid);
        return user;
    }

    /**
     * Return a user based on the the Userid passed in
     */
    public User loadUser(String userid) throws UnknownUserException, IOException {
        // Returns a detached User copy. An id with no matching node becomes UnknownUserException
        // rather than null.
        UserType userType = loadJAXBUserType(userid);
        if (userType == null) {
            throw new UnknownUserException(userid);
        }
        User user = new User();
        fillUserFromJAXB(user,userType);
        return user;
    }

    /**
     * Stores (or updates) a user in the registry
     */
    public void storeUser(User user) throws IOException {
        // loadJAXBUserType returns the live node in the tree, so an existing user is updated in
        // place. Only a new node has to be appended to the users list.
        try {
            boolean isNew=false;
            UserType userType = loadJAXBUserType(user.getUserid());
            if (userType == null) {
                isNew = true;
                // A new node gets an empty roles container because fillJAXBFromUser calls
                // getRoles().getRole() and needs it to be non-null.
                userType = _acl.getObjectFactory().createUserType();
                userType.setRoles(_acl.getObjectFactory().createUserRolesType());
            }
            fillJAXBFromUser(userType, user);
            if (isNew) {
                JXPathContext context = DataRoot.getContext(null);
                AccessControlType accessControls = (AccessControlType)context.getValue(AccessControlDataHandler.ACL_ROOT_NAME);
                accessControls.getUsers().getUser().add(userType);
            }
            // store() writes the whole ACL tree, not just this user.
            _acl.store();

        } catch (JAXBException ex) { throw new RuntimeException(ex);
        } catch (DataTreeException ex) { throw new RuntimeException(ex);
        }
    }

    /**
     * Stores a role in the registry
     */
    public void addRole(String role) throws IOException {
        // Appends without checking existing names, so adding the same name twice leaves two role
        // entries in the stored file.
        try {
            RoleType roleType = _acl.getObjectFactory().createRoleType();
            roleType.setName(role);
            JXPathContext context = DataRoot.getContext(null);
            AccessControlType accessControls = (AccessControlType)context.getValue(AccessControlDataHandler.ACL_ROOT_NAME);
            accessControls.getRoles().getRole().add(roleType);
            _acl.store();

        } catch (JAXBException ex) { throw new RuntimeException(ex);
        } catch (DataTreeException ex) { throw new RuntimeException(ex);
        }
    }

    /**
     * Removes a user from the registry
     */
    public boolean removeUser(String userid) throws IOException {
        // Removes only the first node whose userid matches, then persists. If nothing matches, it
        // returns false and writes nothing.
        try {
            JXPathContext context = DataRoot.getContext(null);
            AccessControlType accessControls = (AccessControlType)context.getValue(AccessControlDataHandler.ACL_ROOT_NAME);
            Iterator it = accessControls.getUsers().getUser().iterator();
            while (it.hasNext()) {
                UserType userType = (UserType)it.next();
                String usrid = userType.getUserid();
                if (usrid.equals(userid)) {
                    it.remove();
                    _acl.store();
                    return true;
                }
            }
            return false;

        } catch (DataTreeException ex) { throw new RuntimeException(ex);
        }
    }


    /**
     * Returns a list of all users defined for the system
     */
    public List getAllUsers() throws IOException {
        // Each matching node is copied into a new User, so changes to the returned list do not
        // reach the tree until storeUser is called.
        List allUsers = new ArrayList();
        VariablesMap vars = new VariablesMap();
        JXPathContext context = DataRoot.getContext(vars);
        Iterator it = context.iterate(ALL_USERS);
        while (it.hasNext()) {
            UserType userType = (UserType)it.next();
            User user = new User();
            fillUserFromJAXB(user,userType);
            allUsers.add(user);
        }
        return allUsers;
    }

    /**
     * Returns a list of all roles defined for the system
     */
    public List getAllRoles() throws IOException {
        // Unlike getAllUsers, this returns the live RoleType nodes from the tree rather than
        // copies.
        List allRoles = new ArrayList();
        VariablesMap vars = new VariablesMap();
        JXPathContext context = DataRoot.getContext(vars);
        Iterator it = context.iterate(ALL_ROLES);
        while (it.hasNext()) {
            RoleType roleType = (RoleType)it.next();
            allRoles.add(roleType);
        }
        return allRoles;
    }

    /**
     * Authenticate the encyrpted password based on the userid
     */
    public synchronized void authenticate(String userid, String clearTextPassword)
            throws AuthenticationException, IOException {

        // loadUser throws UnknownUserException for an unknown id, so lookup failures surface
        // before any attempt tracking happens.
        User user = loadUser(userid);
        
        if (user == null) {
            throw new UnknownUserException(userid);
        }

        long currentTime = System.currentTimeMillis();

        AttemptEntry entry = (AttemptEntry)_attemptMap.get(userid);
        // The lockout applies only when MaxFailedLogin is positive. For example, with a maximum of
        // 3 and a 60000 ms lockout, and the third failure at t=0, a try at t=30000 throws
        // UserLockedException without checking the password. A try at t=61000 drops the entry and
        // is checked as if no failures had happened.
        if (MAX_FAILED_LOGIN > 0) {
            if (entry != null && entry.getAttempts() >= MAX_FAILED_LOGIN) {
                if (currentTime - entry.getLastAttemptTime() < LOCKOUT_PERIOD) {
                    throw new UserLockedException(userid + " has been locked down due to too many failed login attempts.");
                }
                
                _attemptMap.remove(userid);
                entry = null;
            }
        }

        // A user whose stored password is null matches only a null clear-text password. Otherwise
        // the Base64 hash from encrypt is compared with the stored string.
        boolean authenticated = (user.getPassword() == null ?
                ( clearTextPassword == null ) : 
                user.getPassword().equals(encrypt(clearTextPassword)));
        // Failures are recorded even when MaxFailedLogin is 0; the map simply is never consulted
        // for lockout then.
        if (!authenticated) {
            if (entry == null) {
                entry = new AttemptEntry();
                entry.setAttempts(1);
                _attemptMap.put(userid, entry);
            } else {
                // The count grows only if the previous failure was within MAX_FAILED_LOGIN_PERIOD.
                // With a 60000 ms period, failures at 0, 20000 and 50000 give counts of 1, 2 and
                // 3. A failure at 200000 instead keeps the count and only moves the timestamp.
                if (currentTime - entry.getLastAttemptTime() < MAX_FAILED_LOGIN_PERIOD) {
                    entry.setAttempts(entry.getAttempts() + 1);
                }
            }
            entry.setLastAttemptTime(currentTime);
            throw new InvalidPasswordException(userid);
        } else {
            // A successful logon clears the failure history for this user.
            _attemptMap.remove(userid);
        }
    }

    /**
     *  Create a BASE64-encoded secure hash of a password
     */
    public synchronized String encrypt(String plainText) {
        // The JCA name "SHA" selects SHA-1. It hashes the UTF-8 bytes into a 20-byte digest, which
        // the standard Base64 encoder turns into a 28-character string. Stored passwords must use
        // this same form to match in authenticate.
        try {
            MessageDigest md = MessageDigest.getInstance("SHA");
            md.update(plainText.getBytes("UTF-8"));
            byte[] raw = md.digest();
            Base64.Encoder encoder = Base64.getEncoder();
            String hash = encoder.encodeToString(raw);
            return  hash;

        } catch (NoSuchAlgorithmException ex) {
            throw new RuntimeException(ex);  
        } catch (UnsupportedEncodingException ex) {
            throw new RuntimeException(ex);  
        }
    }

    /**
     * Return the USerType JAXB node for the matching userid, by
     * searching the XPath tree
     */
    private UserType loadJAXBUserType(String userid) {
        // Binds the userid variable so that the $userid filter in USER_PATH selects that user's
        // node.
        VariablesMap vars = new VariablesMap();
        vars.declareVariable("userid",userid);
        JXPathContext context = DataRoot.getContext(vars);
        UserType userType = null;
        try {
            // If several users share an id, getValue returns the first. When no node matches,
            // JXPath throws, which is turned into the null result below.
            userType = (UserType)context.getValue(USER_PATH);
        } catch (JXPathException jpex) {
            // don't worry, just return null below
        }
        return userType;
    }


    /**
     * Initialize a user object form the JAXB UserType object
     */
    private User fillUserFromJAXB(User user, UserType userType) {
        user.setUserid(userType.getUserid());
        // The roles are copied into a new list, so editing User roles does not change the tree
        // node.
        user.setRoles(new ArrayList(userType.getRoles().getRole()));
        user.setFirst(userType.getFirst());
        user.setLast(userType.getLast());
        user.setPassword(userType.getPassword());
        user.setPasswordExpiration(userType.getPasswordExpiration());
        return user;
    }

    /**
     * Initialize a UserType JAXB object from this User's attributes
     */
    private void fillJAXBFromUser(UserType userType, User user) {
        userType.setUserid(user.getUserid());
        // Clearing before addAll replaces the stored roles instead of merging them. getRoles()
        // must already be non-null, which storeUser ensures for new nodes.
        userType.getRoles().getRole().clear();
        userType.getRoles().getRole().addAll(user.getRoles());
        userType.setFirst(user.getFirst());
        userType.setLast(user.getLast());
        userType.setPassword(user.getPassword());
        userType.setPasswordExpiration(user.getPasswordExpiration());
    }
    
    /**
     * Return true if no roles are required or the user has one of them
     */
    public static boolean hasPermission(User user, Set requiredRoles) {
        // A null or empty requirement grants access. Otherwise a single shared role is enough:
        // required {admin, ops} with user roles [ops] gives true.
        if (requiredRoles == null || requiredRoles.isEmpty()) {
            return true;
        }
        List roles = user.getRoles();
        if ( roles == null ) {
            return false;
        }
        Iterator iter = roles.iterator();
        while ( iter.hasNext() ) {
            if ( requiredRoles.contains(iter.next()) ) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Loads the user through the singleton. An unknown user or an I/O failure denies permission
     * instead of throwing.
     */
    public static boolean hasPermission(String userID, Set requiredRoles) {
        try {
            User user = getInstance().loadUser(userID);
            return hasPermission(user, requiredRoles);
        } catch (UnknownUserException e) {
            return false;
        } catch (IOException e) {
            return false;
        }
    }
    
    /**
     * Inner class allows command to be invoked though ClientService
     * dispatch
     */
    public class ACLClientService extends ClientService {
        ACLClientService(String name) {
            super(name);
        }

        /**
         * Perform the service, depending on the command code passed in
         */
        public synchronized void execute(ServiceData serviceData)
                                  throws ServiceExecutionException {
            // The "Command" argument chooses the action. Any other value is logged and rejected
            // with an ILLEGAL_COMMAND_CODE error list. I/O failures are rethrown unchecked.
            try {
                ValueObject argumentList = serviceData.getArgumentList();
                String command = argumentList.getProperty("Command");
                if (command.equals("User.Logon")) {
                    doLogon(serviceData);
                } else if (command.equals("User.Logout")) {
                    doLogoff(serviceData);
                } else if (command.equals("User.Ping")) {
                    doPing(serviceData);
                } else {
                    Log.err.msg(LOG_TAG, "Unkown command code received: " + command);
                    java.util.ArrayList errorList =
                           ErrorList.createSingleErrorList(
                                            "ILLEGAL_COMMAND_CODE",
                                            new String[] { command });
                    throw new ServiceExecutionException(
                                   "ILLEGAL_COMMAND_CODE",
                                   errorList);
                }

            } catch (IOException ex) { throw new RuntimeException(ex);
            }
        }

        /**
         * Perform the logon command
         */
        private void doLogon(ServiceData serviceData)
                throws ServiceExecutionException, IOException {

            String userid = getUseridArg(serviceData);
            String clearTextPassword = getArg(serviceData,"password");
                    
            // logon either returns true or throws, so a session is created only for authenticated
            // users. The user is then loaded again to get a fresh copy for the session.
            if (AccessControlManager.this.logon(userid, clearTextPassword)) {
                User user = AccessControlManager.this.loadUser(userid);
                Session session = RenvolinSessionManager.getInstance().createSession(user);
                // The first input item must be a UIProviderRequestResponse. The session locale is
                // set only when that item carries user info.
                UIProviderRequestResponse r =
                          (UIProviderRequestResponse)serviceData.getInputData(0);

                if (r.getUserInfo() != null) {
                    Locale locale = r.getUserInfo().getLocale();
                    session.setLocale(locale);
                }
                AuthenticationResponse resp = new AuthenticationResponse();
                resp.setSessionID(session.getID());
                resp.setSessionTimeout(RenvolinSessionManager.getInstance().getSessionTimeout());
                List roles = user.getRoles();
                List roleDefList = AccessControlManager.this.getAllRoles();
                String viewName = null;

                // Determine which view to use
                for (Iterator iter = roleDefList.iterator(); iter.hasNext();) {
                    RoleType role = (RoleType) iter.next();
                    String name = role.getName();
                    if (roles.contains(name)) {
                        viewName = role.getDefaultWindowView();
                        break;
                    }
                }
                if (viewName == null) {
                    viewName = "default";
                }


                // determine if need to send a message to the UI to display the
                // 'Change Password' screen
                session.setHomeWindowView(viewName);
                String pwdExp = user.getPasswordExpiration();
                if (!Util.isEmpty(pwdExp)) {

                    try {
                        // The expiration must match MM/dd/yyyy kk:mm:ss. Any time already in the
                        // past switches the response view to "WindowView.ChangePassword".
                        Date d = DATE_FORMAT.parse(pwdExp);
                        if ((d.getTime() - System.currentTimeMillis()) < 0) {
                            viewName = "WindowView.ChangePassword";
                        }
                    } catch (ParseException e) {
                        // Log this and let them in to the app!
                        Log.err.msg(LOG_TAG, "Invalid date format: " + pwdExp);
                    }


                }
                // The response carries the session id, the timeout in milliseconds and the chosen
                // view back to the caller.
                resp.setWindowViewName(viewName);
                serviceData.addOutputData(resp);
            }
        }

        /**
         * Perform the logoff command
         */
        private void doLogoff(ServiceData serviceData)
                throws ServiceExecutionException {

            // The userid is used only for the log line; the session removed is the one named by
            // the request's session id.
            String userid = getUseridArg(serviceData);

            Log.info.msg(LOG_TAG,"User \"" + userid + "\" logged off");

            String sessionID = serviceData.getSessionID();
            RenvolinSessionManager.getInstance().removeSession(sessionID);
        }

        /**
         * Perform the ping command to extend the active time of the
         * session
         */
        private void doPing(ServiceData serviceData)
                throws ServiceExecutionException {
        	
            String sessionID = serviceData.getSessionID();
            
            // A missing session id, or one no longer known because it was removed or dropped by
            // idle cleanup, fails as an authentication error. An unknown id is also cleared from
            // the request.
            if(sessionID == null){
            	serviceData.getErrorList().addError("Invalid SessionID");
            	throw new ServiceExecutionException("Authentication Error");
            }
            Session session = RenvolinSessionManager.getInstance().getSession(sessionID);
            if (session == null) { // lost session
            	serviceData.setSessionID(null);
            	serviceData.getErrorList().addError("Invalid SessionID");
                throw new ServiceExecutionException("Authentication Error");
            }
            
            // Refreshing the access time keeps the session manager's idle sweep, which compares
            // last access with the timeout, from removing this session.
            session.setLastAccessTime(System.currentTimeMillis());
            AuthenticationResponse resp = new AuthenticationResponse();
            resp.setSessionID(session.getID());
            resp.setSessionTimeout(RenvolinSessionManager.getInstance().getSessionTimeout());
            
            serviceData.addOutputData(resp);
        }

        /**
         * Return the logged on userid
         */
        private String getUseridArg(ServiceData serviceData) throws PropertyException {
            return getArg(serviceData,"userid");
        }

        /**
         * Return the named argument
         */
        private String getArg(ServiceData serviceData, String propKey) throws PropertyException {
            // Arguments are read from the request's argument list. A PropertyException from that
            // lookup propagates to the command handler.
            return serviceData.getArgumentList().getProperty(propKey);
        }
    }

    /**
     * Holds one user's failure count and time of last failure. Entries live in _attemptMap keyed
     * by userid and are touched only inside the synchronized authenticate method.
     */
    private static class AttemptEntry {
        private int _attempts;
        private long _lastAttemptTime;
        public long getLastAttemptTime() {
            return _lastAttemptTime;
        }
        public void setLastAttemptTime(long lastAttemptTime) {
            _lastAttemptTime = lastAttemptTime;
        }
        public int getAttempts() {
            return _attempts;
        }
        public void setAttempts(int attempts) {
            _attempts = attempts;
        }
    }
}
