/*
 * Runs the user-account form. It decides which account is edited (the caller's own, another
 * existing user, or a new one being created), loads or creates that User, and hides controls
 * according to admin rights and whether the account is the caller's own. It checks password rules,
 * then stores the account with a recomputed password expiration. The chosen ID is cached in view
 * state so every later call in the same view agrees on it, and the new-user key in view state also
 * marks create mode until a commit succeeds. The inner handlers validate, fill or store single
 * controls, and the action methods open the view again with parameters under the keys that
 * getSelectedUserID looks up.
 */
package com.renvolin.uiprovider;

import com.renvolin.acl.AccessControlManager;
import com.renvolin.acl.User;
import com.renvolin.admin.Attribute;
import com.renvolin.admin.CheckboxAttribute;
import com.renvolin.admin.ContainerAttribute;
import com.renvolin.admin.ContentView;
import com.renvolin.admin.ListAttribute;
import com.renvolin.admin.PasswordFieldAttribute;
import com.renvolin.admin.ViewContext;
import com.renvolin.service.AuthenticationException;
import com.renvolin.service.UnknownUserException;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.Util;
import com.renvolin.xmlbinding.xsd.RoleType;

import java.io.IOException;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

public class UserConfigurationPlugin extends BaseFormPlugin {
    private static final String LOG_TAG =
            UserConfigurationPlugin.class.getName();

    //
    // Constants
    //
    private static final String SELECTED_USER_ID = "selectedUserID";
    /**
     * This begins with ADMIN_ONLY_PREFIX, so createControl hides a control of this name from
     * non-admins. The same key in view state marks create mode (see isNewUserID).
     */
    private static final String NEW_USER_ID = "adminOnlyNewUserID";
    private static final String ADMIN_ONLY_PREFIX = "adminOnly";
    private static final String ROLES = "roles";
    private static final String DELETE = "delete";
    private static final String USER_ID_LABEL = "userIDLabel";
    private static final String PASSWORD_FIELD = "userNewPassword";
    /**
     * Both must-change-password names carry the admin-only prefix, and createControl also hides
     * them when the account being edited is the caller's own.
     */
    private static final String MUST_CHANGE_PWD_FIELD = "adminOnlyMustChangePwd";
    private static final String MUST_CHANGE_PWD_LABEL = "adminOnlyMustChangePwdLabel";
    /**
     * Property keys read with PropertyFile.getInt, defaulting to 0; a limit of 0 or less disables
     * its check.
     */
    private static final String USERNAME_MAX_LENGTH = "ConfigurationManager.UsernameMaxLength";
    private static final String PASSWORD_MIN_LENGTH = "ConfigurationManager.PasswordMinLength";
    private static final String PASSWORD_MAX_LENGTH = "ConfigurationManager.PasswordMaxLength";
    private static final String PASSWORD_MIN_LETTERS = "ConfigurationManager.PasswordMinLetters";
    private static final String PASSWORD_MIN_DIGITS = "ConfigurationManager.PasswordMinDigits";
    private static final String PASSWORD_MIN_SPECIAL_CHARS = "ConfigurationManager.PasswordMinSecialChars";
    private static final String PASSWORD_SPECIAL_CHAR_SET = "ConfigurationManager.PasswordSecialCharSet";
    /**
     * Days until a saved password expires; 0 or less clears the expiration in storeFormRoot.
     */
    private static final String PASSWORD_EXP_DAYS = "ConfigurationManager.PasswordExpDays";
    /**
     * SimpleDateFormat keeps mutable state, so each use clones it before formatting. The pattern
     * kk gives hours 1–24, so midnight prints as 24.
     */
    private static final DateFormat DATE_FORMAT = new SimpleDateFormat("MM/dd/yyyy kk:mm:ss");

    protected void setSelectedUserID(String userid) {
        getViewState().put(SELECTED_USER_ID, userid);
    }

    /**
     * Resolution order: a new-user ID already in view state, then a selected ID in view state,
     * then a new-user request parameter (admins only), then a selected-ID request parameter
     * (admins only), and finally the caller's own ID. For example, a non-admin passing
     * selectedUserID=bob still edits their own account.
     */
    protected String getSelectedUserID() {
        String selectedUserID = (String) getViewState().get(NEW_USER_ID);
        if (selectedUserID == null) {
            selectedUserID = (String) getViewState().get(SELECTED_USER_ID);
            if (selectedUserID == null) {
                String newUserID =
                        (String) getParameters().get(NEW_USER_ID);
                // Putting the ID into view state switches the rest of this view into create mode.
                if (newUserID != null && isCurrentUserAdmin()) {
                    getViewState().put(NEW_USER_ID, newUserID);
                    selectedUserID = newUserID;
                } else {
                    selectedUserID =
                            (String) getParameters().get(SELECTED_USER_ID);
                    // Non-admins can never select another account.
                    if (selectedUserID == null || !isCurrentUserAdmin()) {
                        selectedUserID = getUserID();
                    }
                }
                // Caching here lets later calls return at the first lookups, without loading the
                // caller's User again through isCurrentUserAdmin.
                setSelectedUserID(selectedUserID);
            }
        }
        return selectedUserID;
    }
    
    protected boolean isNewUserID() {
        return getViewState().get(NEW_USER_ID) != null;
    }

    /**
     * A null return leaves the control off the form. Names are matched as substrings or prefixes,
     * so any control whose name contains OldPassword or roles is affected.
     */
    @Override
    protected Attribute createControl(
            ContainerAttribute containerAttribute,
            ControlDef controlDef) {
        String name = controlDef.getName();
        if (!isOldPasswordRequired() && name.indexOf("OldPassword") >= 0) {
            //
            // Should not be editing old password if establish password
            //
            return null;
        }
        if (!isCurrentUserAdmin() && name.startsWith(ADMIN_ONLY_PREFIX)) {
            //
            // Only admin user should see admin-only fields
            //
            return null;
        }
        // Roles are hidden even from an admin who is editing their own account.
        if (name.indexOf(ROLES) >= 0 &&
                (!isCurrentUserAdmin() || getUserID().equals(getSelectedUserID()))) {
            //
            // Only admin user should see the user's roles
            //
            return null;
        }
        if (name.equals(USER_ID_LABEL) && !getUserID().equals(getSelectedUserID())) {
            //
            // Only shown when editing one's own account
            //
            return null;
        }
        // The must-change-password checkbox is hidden for one's own account too, so storeFormRoot
        // treats it as unchecked there.
        if ((name.equals(DELETE) || name.equals(MUST_CHANGE_PWD_FIELD) || name.equals(MUST_CHANGE_PWD_LABEL)) && 
                getUserID().equals(getSelectedUserID())) {
            //
            // Dont delete your own account
            //
            return null;
        }
        return super.createControl(containerAttribute, controlDef);
    }

    @Override
    protected void loadFormRoot() {
        try {
            String userid = getSelectedUserID();
            User user;
            // In create mode a fresh User is built and is only persisted later by storeFormRoot.
            if (isNewUserID()) {
                user = AccessControlManager.getInstance().createUser(userid);
            } else {
                try {
                    user = AccessControlManager.getInstance().loadUser(userid);
                } catch (UnknownUserException e) {
                    //
                    // May be deleted, defaulting to self
                    //
                    setSelectedUserID(getUserID());
                    // If the caller's own account is also unknown, the second UnknownUserException
                    // is wrapped below as a RuntimeException.
                    user = AccessControlManager.getInstance().loadUser(getUserID());
                }
            }
            setFormRoot(user);
        } catch (IOException e) {
            throw new RuntimeException(e);
        } catch (UnknownUserException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected void storeFormRoot() {
        try {
            User user = (User) getFormRoot();
            // Validation runs before any field is read, so an invalid form never reaches
            // storeUser.
            if (!getContentView().isValid()) {
                throw new FormValidationException(
                        getContentViewDef().getName());
            }
            boolean changePwd = false;
            // When the checkbox is absent (non-admin or own account), changePwd stays false.
            if (getContentView().hasControl(MUST_CHANGE_PWD_FIELD)) {
                CheckboxAttribute changePwdControl = (CheckboxAttribute)
                        getContentView().getControl(MUST_CHANGE_PWD_FIELD);
                changePwd = changePwdControl.getValue();
            }
            if(changePwd) {
                // Setting the expiration to the current moment makes the password count as expired
                // at once.
                Calendar calendar = GregorianCalendar.getInstance();
                Date d = calendar.getTime();
                String ds = ((DateFormat) DATE_FORMAT.clone()).format(d);
                user.setPasswordExpiration(ds);
            }else{
                // The expiration is recomputed on every save. For example, with expDays 90 a save
                // now stores now plus 90 days, and with expDays 0 it stores null.
                int expDays = PropertyFile.getInt(PASSWORD_EXP_DAYS, 0);
                if(expDays > 0){
                    Calendar calendar = GregorianCalendar.getInstance();
                    calendar.add(Calendar.DATE, expDays);
                    Date d = calendar.getTime();
                    String ds = ((DateFormat) DATE_FORMAT.clone()).format(d);
                    user.setPasswordExpiration(ds);
                }else{
                    user.setPasswordExpiration(null);
                }
            }
            AccessControlManager.getInstance().storeUser(user);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The old password is asked for only when editing one's own account; an admin changing another
     * user's password skips it.
     */
    protected boolean isOldPasswordRequired() {
        return getUserID().equals(getSelectedUserID());
    }

    /**
     * Loads the caller's User from AccessControlManager on every call and checks for the exact
     * role name admin.
     */
    protected boolean isCurrentUserAdmin() {
        try {
            User user = AccessControlManager.getInstance().loadUser(getUserID());
            return user.getRoles().contains("admin");
        } catch (IOException e) {
            throw new RuntimeException(e);
        } catch (UnknownUserException e) {
            throw new RuntimeException(e);
        }
    }

    //
    // Events
    //
    public class UserOldPasswordHandler extends PasswordFieldControlDef.PasswordControlHandler {
        /**
         * PASSWORD_MARKER stands for an unchanged password, so an empty old password is an error
         * only when a real new password was typed.
         */
        @Override
        public void validate () {
            PasswordFieldAttribute oldPasswordControl = (PasswordFieldAttribute)
                    getControl();
            String oldPassword = oldPasswordControl.getValue();
            String newPassword = ((PasswordFieldAttribute)
                    UserConfigurationPlugin.this.getContentView().getControl(PASSWORD_FIELD)).getValue();
            if (Util.isEmpty(oldPassword)) {
                if (!Util.isEmpty(newPassword) && !PasswordFieldControlDef.PASSWORD_MARKER.equals(newPassword)) {
                    MessageFormat format = BaseFormPlugin.getMessageFormat("CODE.ChangePasswordPlugin.IsRequired");
                    Object[] args = {getLabel()};
                    oldPasswordControl.setErrorMessage(format.format(args));
                }
            } else {
                //
                // Validate old password
                //
                String userid = UserConfigurationPlugin.this.getUserID();
                try {
                    // Authenticates the logged-in user's ID rather than the selected one. This
                    // matches because the old-password control only appears when the two are
                    // equal.
                    AccessControlManager.getInstance().authenticate(userid, oldPassword);
                } catch (AuthenticationException e) {
                    oldPasswordControl.setErrorMessage(
                            BaseFormPlugin.getString("CODE.ChangePasswordPlugin.InvalidPassword"));
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
                
            }
        }
    }

    /**
     * In create mode an empty new password is an error; otherwise the base handler's checks apply.
     */
    public class UserNewPasswordHandler extends PasswordFieldControlDef.PasswordControlHandler {
        @Override
        public void validate () {
            PasswordFieldAttribute newPasswordControl = (PasswordFieldAttribute)
                    getControl();
            String newPassword = newPasswordControl.getValue();
            if (UserConfigurationPlugin.this.isNewUserID() && Util.isEmpty(newPassword)) {
                MessageFormat format = BaseFormPlugin.getMessageFormat("CODE.ChangePasswordPlugin.IsRequired");
                Object[] args = {getLabel()};
                newPasswordControl.setErrorMessage(format.format(args));
            } else {
                super.validate();   // check null/""/"__pSsWrD__" etc
            }
        }
    }
    
    // Admin user can set password of others.
    // Additional validation is done here.
    private boolean checkPassword () {
        PasswordFieldAttribute newPasswordControl = (PasswordFieldAttribute)
        getContentView().getControl(PASSWORD_FIELD);
        String newPassword = newPasswordControl.getValue();
        // An empty value or the marker means the password is not being changed, so no rule
        // applies.
        if (Util.isEmpty(newPassword) || PasswordFieldControlDef.PASSWORD_MARKER.equals(newPassword)) {
            return true;
        }

        // Each rule is checked in order and the first failure sets the message and returns false.
        // For example, with minLength 8 and minDigits 2, "abcdefg1" passes length but has 1 digit,
        // so MinDigit2 is reported with 2.
        int minLength = PropertyFile.getInt(PASSWORD_MIN_LENGTH, 0);
        int maxLength = PropertyFile.getInt(PASSWORD_MAX_LENGTH,0);
        int minLetters = PropertyFile.getInt(PASSWORD_MIN_LETTERS, 0);
        int minDigits = PropertyFile.getInt(PASSWORD_MIN_DIGITS, 0);
        int minSpecChars = PropertyFile.getInt(PASSWORD_MIN_SPECIAL_CHARS, 0);
        // Trimming means whitespace at the ends of the configured set is not counted as a special
        // character.
        String charSet = PropertyFile.getString(PASSWORD_SPECIAL_CHAR_SET, "").trim();
        
        if (newPassword.length() < minLength) {
            MessageFormat format = getMessageFormat("CODE.ChangePasswordPlugin.MinLength2");
            newPasswordControl.setErrorMessage(format.format(new Object[]{new Integer(minLength)}));
            return false;
        }
        if (maxLength > 0) {
            if (newPassword.length() > maxLength) {
                MessageFormat format = getMessageFormat("CODE.ChangePasswordPlugin.MaxLength2");
                newPasswordControl.setErrorMessage(format.format(new Object[]{new Integer(maxLength)}));
                return false;
            }
        }
        if (minLetters > 0) {
            if (countLetters(newPassword) < minLetters) {
                MessageFormat format = getMessageFormat("CODE.ChangePasswordPlugin.MinLetter2");
                newPasswordControl.setErrorMessage(format.format(new Object[]{new Integer(minLetters)}));
                return false;
            }
        }
        if (minDigits > 0) {
            if (countDigits(newPassword) < minDigits) {
                MessageFormat format = getMessageFormat("CODE.ChangePasswordPlugin.MinDigit2");
                newPasswordControl.setErrorMessage(format.format(new Object[]{new Integer(minDigits)}));
                return false;
            }
        }
        // Both a positive minimum and a non-empty set are needed for this check to run.
        if (minSpecChars > 0 && charSet.length() > 0) {
            if (countSpecialChars(newPassword, charSet) < minSpecChars) {
                MessageFormat format = getMessageFormat("CODE.ChangePasswordPlugin.MinSpecial2");
                newPasswordControl.setErrorMessage(format.format(new Object[]{new Integer(minSpecChars), charSet}));
                return false;
            }
        }
        return true;
    }

    /**
     * Character.isLetter counts any Unicode letter, so "é" counts as well as ASCII letters.
     */
    private int countLetters (String s) {
        if (s == null) {
            return 0;
        }
        int n = 0;
        for(int i=0; i<s.length(); i++) {
            char c = s.charAt(i);
            if(Character.isLetter(c)) {
                n++;
            }
        }
        return n;
    }

    /**
     * Character.isDigit accepts Unicode digits from other scripts too, not only 0–9.
     */
    private int countDigits (String s) {
        if (s == null) {
            return 0;
        }
        int n = 0;
        for(int i=0; i<s.length(); i++) {
            char c = s.charAt(i);
            if(Character.isDigit(c)) {
                n++;
            }
        }
        return n;
    }

    /**
     * Each occurrence counts separately. For example, "a!!" with set "!#" gives 2.
     */
    private int countSpecialChars (String s, String charSet) {
        if ((s == null) || charSet == null) {
            return 0;
        }
        int n = 0;
        for(int i=0; i<s.length(); i++) {
            char c = s.charAt(i);
            if(charSet.indexOf(c) != -1) {
                n++;
            }
        }
        return n;
    }
    
    /**
     * Same create-mode rule as the new-password handler, applied to the retype field.
     */
    public class UserRetypeNewPasswordHandler
    extends PasswordFieldControlDef.PasswordControlHandler {
        
        @Override
        public void validate ()
        {
            PasswordFieldAttribute retypeNewPasswordControl =
                    (PasswordFieldAttribute) getControl();
            String newPassword = retypeNewPasswordControl.getValue();
            if (Util.isEmpty(newPassword) && UserConfigurationPlugin.this.isNewUserID()) {
                MessageFormat format =
                        BaseFormPlugin.getMessageFormat(
                        "CODE.ChangePasswordPlugin.IsRequired");
                Object[] args = {getLabel()};
                retypeNewPasswordControl.setErrorMessage(format.format(args));
            } else {
                super.validate();
                // check null/""/"__pSsWrD__" etc errors.
            }
        }
        
        /**
         * Only a real new value is encrypted through AccessControlManager and stored under this
         * control's definition name. An empty value or the marker leaves the stored password as it
         * was.
         */
        @Override
        public void store() {
            PasswordFieldAttribute retypeNewPasswordControl =
                    (PasswordFieldAttribute) getControl();
            String newPassword = retypeNewPasswordControl.getValue();
            if (!Util.isEmpty(newPassword)
                    && !PasswordFieldControlDef.PASSWORD_MARKER.equals(newPassword))
            {
                String encryptedPassword =
                        AccessControlManager.getInstance().encrypt(newPassword);
                storeValue(retypeNewPasswordControl.getDefName(), encryptedPassword);
            }
        }
    }

    public class RolesHandler extends BaseControlHandler {
        @Override
        public void init() {
            try {
                // Options are filled from the names of all roles known to AccessControlManager.
                ListAttribute rolesControl = (ListAttribute) getControl();
                List allRoles = AccessControlManager.getInstance().getAllRoles();
                List roleNames = new ArrayList();
                for (Iterator it = allRoles.iterator(); it.hasNext(); ) {
                    RoleType roleType = (RoleType) it.next();
                    roleNames.add(roleType.getName());
                }
                rolesControl.setOptions(UserConfigurationPlugin.this.stringToOptionItem(roleNames));
            } catch(IOException e) {
                throw new RuntimeException(e);
            }
        }
        @Override
        public void validate() {
            ListAttribute rolesControl = (ListAttribute) getControl();
            List roles = (List) rolesControl.getValueObject();
            // Both a null value and an empty selection fail, so every saved user keeps at least
            // one role.
            if (roles == null || roles.size() == 0) {
                rolesControl.setErrorMessage(
                        BaseFormPlugin.getString("CODE.UserConfigurationPlugin.AtLeastOneRole"));
            }
        }
    }

    /**
     * The list holds every user ID, sorted, with the current selection preselected so the list
     * reflects the account being edited.
     */
    public class AdminOnlyUserListHandler extends BaseControlHandler {
        @Override
        public void setup() {
            try {
                ListAttribute userListControl = (ListAttribute) getControl();
                List allUsers = AccessControlManager.getInstance().getAllUsers();
                List userIDs = new ArrayList();
                for (Iterator it = allUsers.iterator(); it.hasNext(); ) {
                    User user = (User) it.next();
                    userIDs.add(user.getUserid());
                }
                // Natural String order is case-sensitive, so "Zed" sorts before "amy".
                Collections.sort(userIDs);
                userListControl.setOptions(UserConfigurationPlugin.this.stringToOptionItem(userIDs));
                userListControl.setValueObject(UserConfigurationPlugin.this.getSelectedUserID());
            } catch(IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Copies the current context but clears its parameters, so no stale new-user ID carries over.
     * It then reopens the view with the chosen ID as the selected user.
     */
    public ContentView adminOnlyUserListAction() {
        ViewContext viewContext = new ViewContext(getContentView().getViewContext());
        // getActionControl names the control that fired, here the user list whose value is the
        // picked ID.
        Attribute control = getContentView().getControl(getContentView().getActionControl());
        String userID = (String) control.getValueObject();
        viewContext.getParameters().clear();
        viewContext.getParameters().put(SELECTED_USER_ID, userID);
        return createContentView("Configuration.User", viewContext);
    }

    /**
     * On a missing or invalid ID, the current view is returned with the error on the field. Unlike
     * adminOnlyUserListAction, the copied parameters are kept and the new ID is added to them.
     */
    public ContentView adminOnlyNewAction() {
        ViewContext viewContext = new ViewContext(getContentView().getViewContext());
        Attribute newUserIDControl = getContentView().getControl(NEW_USER_ID);
        String newUserID = (String) newUserIDControl.getValueObject();
        if (!Util.isEmpty(newUserID)) {
            String userIDMsg = checkUserID(newUserID);
            if (userIDMsg != null) {
                newUserIDControl.setErrorMessage(userIDMsg);
                return getContentView();
            }
        } else {
            newUserIDControl.setErrorMessage(getString("CODE.UserConfigurationPlugin.UserIDRequired"));
            return getContentView();
        }
        viewContext.getParameters().put(NEW_USER_ID, newUserID);
        return createContentView("Configuration.User", viewContext);
    }

    /**
     * Returns null for a valid ID, otherwise a message. Length is checked first, then the
     * characters: only ASCII letters and digits pass, so "jo_doe" fails on the underscore.
     */
    private String checkUserID(String userID) {
        int maxLength = PropertyFile.getInt(USERNAME_MAX_LENGTH,0);
        if (maxLength > 0 && userID.length() > maxLength) {
            MessageFormat format =
                    getMessageFormat(
                    "CODE.UserConfigurationPlugin.MaxLength");
            return format.format(new Object[]{new Integer(maxLength)});
        }
        for (int i = 0; i < userID.length(); i++) {
            char c = userID.charAt(i);
            if (!((c >= 'a' && c <= 'z') ||
                    (c >= 'A' && c <= 'Z') ||
                    (c >= '0' && c <= '9')) ) {
                return getString("CODE.UserConfigurationPlugin.MustBeAlphaNumeric");
            }
        }
        return null;
    }

    public ContentView deleteAction() {
        // Non-admins get the current view back unchanged and nothing is removed.
        if (!isCurrentUserAdmin()) {
            return getContentView();
        }
        try {
            // Removes whichever account getSelectedUserID resolves to, then goes back to the
            // previous view.
            AccessControlManager.getInstance().removeUser(getSelectedUserID());
            return previousAction();
        } catch(IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * checkPassword runs before the base commit so the configured rules can block the save. On
     * failure its message is already on the password control when the exception is thrown.
     */
    @Override
    public ContentView commitAction() {
        //
        // Additional validation is done here.
        //
        if(checkPassword ()) {
            super.commitAction();
            // Clearing the key ends create mode, so the saved user is loaded as an existing
            // account afterwards.
            getViewState().remove(NEW_USER_ID);
            ViewContext viewContext = new ViewContext(getContentView().getViewContext());
            return createContentView("Configuration.User.Feedback", viewContext);
        }else {
            throw new FormValidationException("Input Error");
        }
    }

    @Override
    protected void validateControls() {
        // Delete skips control validation, so an account can be removed without its form fields
        // being valid.
        if (DELETE.equals(getContentView().getActionControl())) {
            return;
        }
        super.validateControls();
    }

    /**
     * Shows the logged-in user's ID, not the selected account's.
     */
    public class CurrentUserHandler extends BaseControlHandler {
        @Override
        public void init() {
            Attribute control = getControl();
            control.setValueObject(UserConfigurationPlugin.this.getUserID());
        }
    }

}
