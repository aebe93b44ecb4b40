/*
 * Defines a password control and the handler that links three fields by name: a shared base name
 * followed by OldPassword, NewPassword or RetypeNewPassword. Only the field whose name ends in
 * RetypeNewPassword does work in setup, validate and store, and it finds its sibling fields
 * through the content view. During setup, if there is no old-password field and a value is already
 * present, the new and retyped fields are both set to a marker string. Store then skips saving
 * while the retyped field still holds that marker, so submitting without changes does not
 * overwrite the stored password.
 */
package com.renvolin.uiprovider;

import com.renvolin.admin.Attribute;
import com.renvolin.admin.PasswordFieldAttribute;
import com.renvolin.util.Util;

import java.text.MessageFormat;

/**
 * Defines a password field control.
 */
public class PasswordFieldControlDef extends ControlDef {
    /**
     * Placeholder put in place of an existing password; store compares the retyped field against
     * it to tell whether the user changed anything.
     */
    public static final String PASSWORD_MARKER = "__pSsWrD__";
    public static final String PASSWORD_POSTFIX = "Password";
    public static final String OLD_PASSWORD_POSTFIX = "OldPassword";
    /**
     * Suffixes overlap: RetypeNewPassword ends with NewPassword, which ends with Password, so any
     * suffix test must check the longer suffix first.
     */
    public static final String NEW_PASSWORD_POSTFIX = "NewPassword";
    public static final String RETYPE_NEW_PASSWORD_POSTFIX = "RetypeNewPassword";

    public PasswordFieldControlDef(int cellRowIndex, int cellColIndex) {
        super(cellRowIndex, cellColIndex);
    }

    @Override
    public Attribute newControl() {
        // The label and tooltip are resolved through UIMetadata.getString before they are passed
        // on, and the value argument is null, so the attribute starts with no value.
        return new PasswordFieldAttribute(getName(), UIMetadata.getString(getLabel()), this.getWidth(), this.getHeight(),
            null, getRowIndex(), getColumnIndex(), isNotEditable(), isNotEnabled(), isNotVisible(), UIMetadata.getString(getTooltip()));
    }

    @Override
    public BaseControlHandler getDefaultControlHandler() {
        return new PasswordControlHandler();
    }

    public static class PasswordControlHandler extends BaseControlHandler {
        @Override
        public void setup() {
            Attribute control = getControl();
            // Controls whose names do not end with the retype suffix skip setup entirely,
            // including the base setup, so only the retyped field loads a value.
            if (control.getDefName().endsWith(RETYPE_NEW_PASSWORD_POSTFIX)) {
                // For example, "userRetypeNewPassword" gives the base "user", which is then used
                // to look up "userOldPassword" and "userNewPassword".
                String baseControlDefName = getBaseControlDefName(control.getDefName());
                Attribute oldPasswordControl = getOldPasswordControl(baseControlDefName);
// Without an old password field, an existing password is not shown; the new and retyped
// password fields get a marker value instead.
                if (oldPasswordControl == null) {
                    // The base setup has to run first so that getValueObject reflects the loaded
                    // password before the marker replaces it.
                    super.setup();
                    if (!Util.isEmpty(control.getValueObject())) {
                        control.setValueObject(PASSWORD_MARKER);
                        // The new-password field is required once a value exists; without it setup
                        // throws rather than leaving only one field masked.
                        Attribute newPasswordControl = getNewPasswordControl(baseControlDefName);
                        if (newPasswordControl != null) {
                            newPasswordControl.setValueObject(PASSWORD_MARKER);
                        } else {
                            throw new IllegalStateException("Failed to find control " + baseControlDefName + NEW_PASSWORD_POSTFIX + " while processing control " + control.getDefName());
                        }
                    }
                }
            }
        }

        @Override
        public void validate() {
            Attribute control = getControl();
// Only do this on the retype new password field.
            if (control.getDefName().endsWith(RETYPE_NEW_PASSWORD_POSTFIX)) {
                // The whole group is checked once, from the retyped field, because that field's
                // handler can reach all three siblings.
                checkPasswordChange();
            }
        }

        @Override
        public void store() {
            Attribute control = getControl();
            // Only the retyped field ever calls the base store; the old and new fields are never
            // stored by this handler.
            if (control.getDefName().endsWith(RETYPE_NEW_PASSWORD_POSTFIX)) {
    // Only store the password if it has been changed.
    // The setup method sets the value of the control to a constant; if the user submits
    // without changing the password, the control still contains that constant.
                if (!PASSWORD_MARKER.equals(control.getValueObject()))
                    super.store();
            }
        }

        private String getBaseControlDefName(String defName) {
            int postfixLength;
            // The longest suffix is tested first. For example, "xRetypeNewPassword" (18
            // characters) checked against NewPassword (11) would strip only 11 characters and
            // leave "xRetype" instead of "x".
            if (defName.endsWith(RETYPE_NEW_PASSWORD_POSTFIX)) {
                postfixLength = RETYPE_NEW_PASSWORD_POSTFIX.length();
            } else if (defName.endsWith(NEW_PASSWORD_POSTFIX)) {
                postfixLength = NEW_PASSWORD_POSTFIX.length();
            } else if (defName.endsWith(OLD_PASSWORD_POSTFIX)) {
                postfixLength = OLD_PASSWORD_POSTFIX.length();
            } else {
                throw new IllegalStateException("Invalid password field name \"" + defName + "\", password field names must end with "
                    + PasswordFieldControlDef.OLD_PASSWORD_POSTFIX + ", "
                    + PasswordFieldControlDef.NEW_PASSWORD_POSTFIX + ", or "
                    + PasswordFieldControlDef.RETYPE_NEW_PASSWORD_POSTFIX);
            }
            return defName.substring(0, defName.length() - postfixLength);
        }

        private PasswordFieldAttribute getNewPasswordControl(String baseControlDefName) {
            // Unlike the old-password lookup, this does not check hasControl first, so callers get
            // whatever getControl returns for a missing name.
            return (PasswordFieldAttribute) getContentView().getControl(baseControlDefName + NEW_PASSWORD_POSTFIX);
        }

        private PasswordFieldAttribute getOldPasswordControl(String baseControlDefName) {
            // Returns null when the view has no such field; setup and checkPasswordChange treat
            // that as a form that does not ask for the old password.
            if (getContentView().hasControl(baseControlDefName + OLD_PASSWORD_POSTFIX)) {
                return (PasswordFieldAttribute) getContentView().getControl(baseControlDefName + OLD_PASSWORD_POSTFIX);
            } else {
                return null;
            }
        }

        /**
         * Checks that the old, new and retyped passwords are consistent.
         */
        protected void checkPasswordChange() {
            PasswordFieldAttribute retypeNewPasswordControl = (PasswordFieldAttribute) getControl();
            String defName = retypeNewPasswordControl.getDefName();
            // The base name is cut directly by the retype suffix length, because validate only
            // calls this method for the retyped field.
            String baseControlDefName = defName.substring(0, defName.length() - RETYPE_NEW_PASSWORD_POSTFIX.length());
            PasswordFieldAttribute oldPasswordControl = null;
            String oldPassword = null;
            String oldPasswordLabel = null;
            oldPasswordControl = getOldPasswordControl(baseControlDefName);
            // Without an old-password field, oldPassword stays null, so every later check that
            // needs a non-empty old password is skipped.
            if (oldPasswordControl != null) {
                oldPassword = oldPasswordControl.getValue();
                oldPasswordLabel = getContentView().getControlLabel(oldPasswordControl.getName());
            }
            PasswordFieldAttribute newPasswordControl = getNewPasswordControl(baseControlDefName);
            String retypeNewPassword = retypeNewPasswordControl.getValue();
            String retypeNewPasswordLabel = getContentView().getControlLabel(retypeNewPasswordControl.getName());
            String newPassword = newPasswordControl.getValue();
            String newPasswordLabel = getContentView().getControlLabel(newPasswordControl.getName());
            // Typing either new value makes the old password required, but only when the form has
            // an old-password field.
            if (!Util.isEmpty(newPassword) || !Util.isEmpty(retypeNewPassword)) {
                if (oldPasswordControl != null && Util.isEmpty(oldPassword)) {
                    MessageFormat mf = BaseFormPlugin.getMessageFormat("CODE.PasswordFieldControlDef.ErrorMessage1");
                    oldPasswordControl.setErrorMessage(mf.format(new Object[]{oldPasswordLabel, newPasswordLabel}));
                }
            }
// If the old password is set, the new and the retyped ones must also be set.
            if (!Util.isEmpty(oldPassword) && Util.isEmpty(newPassword)) {
                MessageFormat mf = BaseFormPlugin.getMessageFormat("CODE.PasswordFieldControlDef.ErrorMessage2");
                newPasswordControl.setErrorMessage(mf.format(new Object[]{newPasswordLabel}));
            }
            // A filled-in old password with an empty retyped value also raises the "required"
            // message, using the retype label.
            if (!Util.isEmpty(oldPassword) && Util.isEmpty(retypeNewPassword)) {
                MessageFormat mf = BaseFormPlugin.getMessageFormat("CODE.PasswordFieldControlDef.ErrorMessage2");
                newPasswordControl.setErrorMessage(mf.format(new Object[]{retypeNewPasswordLabel}));
            }
// If both of them are set, they must be the same.
            if (!Util.isEmpty(newPassword) && !newPassword.equals(retypeNewPassword)) {
                MessageFormat mf = BaseFormPlugin.getMessageFormat("CODE.PasswordFieldControlDef.ErrorMessage3");
                retypeNewPasswordControl.setErrorMessage(mf.format(new Object[]{newPasswordLabel, retypeNewPasswordLabel}));
            }
            // The two mismatch checks together cover either side being empty. For example, new ""
            // with retype "abc" passes the first check because newPassword is empty, and is caught
            // only here.
            if (!Util.isEmpty(retypeNewPassword) && !retypeNewPassword.equals(newPassword)) {
                MessageFormat mf = BaseFormPlugin.getMessageFormat("CODE.PasswordFieldControlDef.ErrorMessage3");
                retypeNewPasswordControl.setErrorMessage(mf.format(new Object[]{newPasswordLabel, retypeNewPasswordLabel}));
            }
        }
    }
}
