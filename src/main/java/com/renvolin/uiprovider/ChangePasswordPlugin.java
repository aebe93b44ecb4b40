package com.renvolin.uiprovider;

import com.renvolin.acl.AccessControlManager;
import com.renvolin.acl.RenvolinSessionManager;
import com.renvolin.acl.Session;
import com.renvolin.acl.User;
import com.renvolin.admin.LabelAttribute;
import com.renvolin.admin.PasswordFieldAttribute;
import com.renvolin.admin.ViewContext;
import com.renvolin.admin.WindowViewPane;
import com.renvolin.service.AuthenticationException;
import com.renvolin.service.UnknownUserException;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.Util;

import java.io.IOException;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * ChangePasswordPlugin represents the business logic for changing a password.
 */
public class ChangePasswordPlugin extends BaseFormPlugin {

    /**
     * LOG_TAG is not read anywhere in this class.
     */
    private static final String LOG_TAG = ChangePasswordPlugin.class.getName();
    private static final String PASSWORD_FIELD = "userNewPassword";
	
	private static final String PASSWORD_MIN_LENGTH = "ConfigurationManager.PasswordMinLength";
	private static final String PASSWORD_MAX_LENGTH = "ConfigurationManager.PasswordMaxLength";
	private static final String PASSWORD_MIN_LETTERS = "ConfigurationManager.PasswordMinLetters";
	private static final String PASSWORD_MIN_DIGITS = "ConfigurationManager.PasswordMinDigits";
	private static final String PASSWORD_MIN_SPECIAL_CHARS = "ConfigurationManager.PasswordMinSecialChars";
	private static final String PASSWORD_SPECIAL_CHAR_SET = "ConfigurationManager.PasswordSecialCharSet";
	private static final String PASSWORD_EXP_DAYS = "ConfigurationManager.PasswordExpDays";
	/**
	 * SimpleDateFormat is not thread-safe, and this shared static instance is used by
	 * storeFormRoot. The "kk" pattern gives hours 1-24, so midnight formats as 24, not 00.
	 */
	private static final DateFormat DATE_FORMAT = new SimpleDateFormat ("MM/dd/yyyy kk:mm:ss");

    /** 
	 * Represent the old password validation handler.
	 */	
	public class UserOldPasswordHandler extends PasswordFieldControlDef.PasswordControlHandler {

		/**
		 * An empty old password gives no error here. When it is not empty, it must authenticate
		 * for the current user or the control gets an error message. An I/O failure is rethrown
		 * unchecked so the form does not treat it as a wrong password.
		 */
		public void validate() {
			PasswordFieldAttribute oldPasswordControl = (PasswordFieldAttribute)getControl();
			String oldPassword = oldPasswordControl.getValue();
						
			if (!Util.isEmpty(oldPassword)) {
				String userid = ChangePasswordPlugin.this.getUserID();
				AccessControlManager manager = AccessControlManager.getInstance();
			
				try {
					manager.authenticate(userid, oldPassword);
				}
				catch(AuthenticationException ex) {
					oldPasswordControl.setErrorMessage(BaseFormPlugin.getString("CODE.ChangePasswordPlugin.InvalidPassword"));					
				}
				catch(IOException ex) {	
					throw new RuntimeException(ex);
				}
			}
		}
	}
	
    /** 
	 * Represent the new password validation handler.
	 * If the new password is not empty, the password is validated by the 
	 * parent validation handler.
	 */	
	public class UserNewPasswordHandler extends PasswordFieldControlDef.PasswordControlHandler {

		/**
		 * An empty value is reported with this control's own label. Non-empty values go to the
		 * parent handler's checks.
		 */
		public void validate() {
			PasswordFieldAttribute newPasswordControl = (PasswordFieldAttribute)getControl();
			String newPassword = newPasswordControl.getValue();			
			
			if (Util.isEmpty(newPassword)) {
				MessageFormat format = BaseFormPlugin.getMessageFormat("CODE.ChangePasswordPlugin.IsRequired");
				Object[] args = {getLabel()};
				newPasswordControl.setErrorMessage(format.format(args));				
			} else {
				super.validate();
			}
		}
	}

    /** 
	 * Represent the retyped new password validation handler.
	 * If the new password is not empty, the password is validated by the 
	 * parent validation handler.
	 */	
	public class UserRetypeNewPasswordHandler extends PasswordFieldControlDef.PasswordControlHandler {

		/**
		 * This uses the same empty check as the new-password field. Any match between the two
		 * fields is left to the parent handler.
		 */
		public void validate() {
			PasswordFieldAttribute retypeNewPasswordControl = (PasswordFieldAttribute)getControl();
			String newPassword = retypeNewPasswordControl.getValue();			
			
			if (Util.isEmpty(newPassword)) {
				MessageFormat format = BaseFormPlugin.getMessageFormat("CODE.ChangePasswordPlugin.IsRequired");
				Object[] args = {getLabel()};
				retypeNewPasswordControl.setErrorMessage(format.format(args));				
			} else {
				super.validate();
			}
		}

		/**
		 * Only this handler stores the password, and it stores the encrypted form of the retyped
		 * value. An empty value leaves the stored value unchanged.
		 */
		public void store() {
			PasswordFieldAttribute retypeNewPasswordControl = (PasswordFieldAttribute)getControl();
			String newPassword = retypeNewPasswordControl.getValue();

			// The mask value stands for an unchanged password and is not stored.
			if (!Util.isEmpty(newPassword) &&
			    !PasswordFieldControlDef.PASSWORD_MARKER.equals(newPassword)) { 

				AccessControlManager manager = AccessControlManager.getInstance();
				String encryptedPassword = manager.encrypt(newPassword);
				storeValue(retypeNewPasswordControl.getDefName(), encryptedPassword);
			}
		}
	}

	public class MessageLabelHandler extends BaseControlHandler {
		
		/**
		 * This builds the requirements hint from the same properties that checkPassword enforces.
		 * A rule whose value is 0 or less is left out, so with no properties set the label shows
		 * only the heading and ": ". The special-character rule is also left out when the trimmed
		 * character set is empty, matching checkPassword.
		 */
		public void setup() {
			int minLength = PropertyFile.getInt(PASSWORD_MIN_LENGTH, 0);
			int maxLength = PropertyFile.getInt(PASSWORD_MAX_LENGTH, 0);
			int minLetters = PropertyFile.getInt(PASSWORD_MIN_LETTERS, 0);
			int minDigits = PropertyFile.getInt(PASSWORD_MIN_DIGITS, 0);
			int minSpecChars = PropertyFile.getInt(PASSWORD_MIN_SPECIAL_CHARS, 0);
			
			// All valid special chars are stored in this string.
			String charSet = PropertyFile.getString(PASSWORD_SPECIAL_CHAR_SET, "").trim();
			
			StringBuffer message = 
				new StringBuffer(BaseFormPlugin.getString("CODE.ChangePasswordPlugin.PasswordRequirements"));
			message.append(": ");
			
			if (minLength > 0) {
				MessageFormat format = BaseFormPlugin.getMessageFormat("CODE.ChangePasswordPlugin.MinLength");
				message.append(" ");
				message.append(format.format(new Object[]{new Integer(minLength)}));
			}
			if (maxLength > 0) {
				MessageFormat format = BaseFormPlugin.getMessageFormat("CODE.ChangePasswordPlugin.MaxLength");
				message.append(" ");
				message.append(format.format(new Object[]{new Integer(maxLength)}));
			}
			
			if (minLetters > 0) {
				MessageFormat format = BaseFormPlugin.getMessageFormat("CODE.ChangePasswordPlugin.MinLetter");
				message.append(" ");
				message.append(format.format(new Object[]{new Integer(minLetters)}));
			}
			if (minDigits > 0) {
				MessageFormat format = BaseFormPlugin.getMessageFormat("CODE.ChangePasswordPlugin.MinDigit");
				message.append(" ");
				message.append(format.format(new Object[]{new Integer(minDigits)}));
			}
			if (minSpecChars > 0 && charSet.length() > 0) {
				MessageFormat format = BaseFormPlugin.getMessageFormat("CODE.ChangePasswordPlugin.MinSpecial");
				message.append(" ");
				message.append(format.format(new Object[]{new Integer(minSpecChars), charSet}));				
			}
			
			LabelAttribute labelControl = (LabelAttribute)getControl();
			labelControl.setLabel(message.toString());
		}
	}
	
    /**
     * Load the users information
     */
	protected void loadFormRoot() {
		// A missing user and an I/O failure are both rethrown unchecked, so the save aborts
		// instead of continuing without a form root.
		try {
			String userid = getUserID();
			AccessControlManager manager = AccessControlManager.getInstance();
			User user = manager.loadUser(userid);
			setFormRoot(user);
		}
		catch(IOException ex) {
			throw new RuntimeException(ex);
		}
		catch(UnknownUserException ex) {
			throw new RuntimeException(ex);
		}
	}

    /**
     * The user's information are put into the access control manager.
     */
	protected void storeFormRoot() {
		try {			
			User user = (User)getFormRoot();

			// The user is stored only when the whole content view is valid. Otherwise a
			// FormValidationException names the view definition.
			if (getContentView().isValid()) {
				AccessControlManager manager = AccessControlManager.getInstance();

				// Password expiration days are read from the properties.
			    // If a valid password expiration is registered, the password 
				// expiration date is calculated accordingly. 
			    // Otherwise, the password does not expire.
				int expDays = PropertyFile.getInt(PASSWORD_EXP_DAYS, 0);			
				// The expiry is measured from the current time. For example, 90 days from
				// 01/15/2024 10:00:00 gives "04/14/2024 10:00:00". A value of 0 or less clears the
				// expiry, so the password never expires.
				if (expDays > 0) {
					Calendar calendar = GregorianCalendar.getInstance();
					calendar.add(Calendar.DATE, expDays);
					Date d = calendar.getTime();
					String ds = ((DateFormat) DATE_FORMAT.clone()).format (d);	
					user.setPasswordExpiration(ds);
				} else {
					user.setPasswordExpiration(null);
				}

				manager.storeUser(user);				
			} else {
			    throw new FormValidationException(getContentViewDef().getName());
			}			
		} catch(IOException ex) {
			throw new RuntimeException(ex);
		}
	}	

    /**
     * Count the number of letters in the given password.
     */
	private int countLetters(String s) {
		// A null password counts as 0 letters, so it fails any positive minimum.
		// Character.isLetter accepts any Unicode letter, not only ASCII.
		if (s == null) {
			return 0;
		}

		int n = 0;
		
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (Character.isLetter(c)) {
				n++;
			}
		}
		
		return n;
	}

    /**
     * Count the number of digits in the given password.
     */	
	private int countDigits(String s) {
		// Character.isDigit accepts any Unicode decimal digit.
		if (s == null) {
			return 0;
		}
		
		int n = 0;
		
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (Character.isDigit(c)) {
				n++;
			}
		}
		
		return n;
	}
	
    /**
     * Count the number of special characters in the given password.
     */		
	private int countSpecialChars(String s, String charSet) {
		// A character counts once for every time it appears in the password, so "a!!" with set "!"
		// gives 2. A character repeated in the set still counts only once.
		if (s == null || charSet == null) {
			return 0;
		}
		
		int n = 0;
		
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (charSet.indexOf(c) != -1) { 
				n++;
			}
		}
		
		return n;
	}

    /** 
	 * Saves the new password and opens the home window view of the session.
	 */	
	public WindowViewPane saveAction()
	{
		// Whenever a failure occurs, the validation handler displays an error 
		// message. In this case, the user should fix the input issues.
		// When no error occurs, it is safe to open the home window view since
		// the form content has been stored successfully so far. 

		if (checkPassword())
		{
			// The order matters. The user is reloaded, the form values are written onto it, it is
			// stored, and the form is refreshed from the stored state. The home view is opened
			// only if storeFormRoot did not throw.
			loadFormRoot();
			syncToSource();	
			storeFormRoot();
			syncFromSource();

			RenvolinSessionManager sessionManager = RenvolinSessionManager.getInstance();
			Session session = RenvolinSessionManager.getCurrentSession();
			ViewContext viewContext = new ViewContext(getContentView().getViewContext());
			
			UIProviderManager manager = UIProviderManager.getInstance();
			return manager.getWindowView(session.getHomeWindowView(), viewContext);
		}
		else
		{
			throw new FormValidationException("Input Error");
		}
	}
	
    /** 
	 * Validate if the installed password rules are satisfied 
	 */	
	private boolean checkPassword()
	{
		// The rules are checked in order, and only the first failing rule sets an error message.
		PasswordFieldAttribute newPasswordControl = 
		    (PasswordFieldAttribute)getContentView().getControl(PASSWORD_FIELD);
        String newPassword = newPasswordControl.getValue();
			
		// New password should satisfy the following requirements:
		// 1. Password length must be at least 
		//    "ConfigurationManager.PasswordMinLength".
	    // 2. Password length cannot exceed the 
		//    "ConfigurationManager.PasswordMaxLength". A value of 0 means
		//    no maximum length.
	    // 3. Number of letters must reach "ConfigurationManager.PasswordMinLetters".
		//    A value of 0 means letters are not required.
	    // 4. Number of digits must reach "ConfigurationManager.PasswordMinDigits".
		//    A value of 0 means digits are not required.
	    // 5. Number of special characters that are specified in 
		//    "ConfigurationManager.PasswordSecialCharSet" must reach 
		//    "ConfigurationManager.PasswordMinSecialChars". A value of 0
		//    means special characters are not required.
		
		int minLength = PropertyFile.getInt(PASSWORD_MIN_LENGTH, 0);
		int maxLength = PropertyFile.getInt(PASSWORD_MAX_LENGTH, 0);
		int minLetters = PropertyFile.getInt(PASSWORD_MIN_LETTERS, 0);
		int minDigits = PropertyFile.getInt(PASSWORD_MIN_DIGITS, 0);
		int minSpecChars = PropertyFile.getInt(PASSWORD_MIN_SPECIAL_CHARS, 0);
			
		// All valid special chars are stored in this string.
		String charSet = PropertyFile.getString(PASSWORD_SPECIAL_CHAR_SET, "").trim();

		// Any minimum of 0 or less always passes. newPassword is dereferenced here, so a null
		// control value would throw before any rule is reported.
		if (newPassword.length() < minLength) {
			MessageFormat format = getMessageFormat("CODE.ChangePasswordPlugin.MinLength2");
			newPasswordControl.setErrorMessage(format.format(new Object[]{new Integer(minLength)}));				
			return false;
		}
						
		if (maxLength > 0 && newPassword.length() > maxLength) {
			MessageFormat format = getMessageFormat("CODE.ChangePasswordPlugin.MaxLength2");
			newPasswordControl.setErrorMessage(format.format(new Object[]{new Integer(maxLength)}));				
			return false;
		}
			
		if (minLetters > 0 && countLetters(newPassword) < minLetters) {
			MessageFormat format = getMessageFormat("CODE.ChangePasswordPlugin.MinLetter2");
			newPasswordControl.setErrorMessage(format.format(new Object[]{new Integer(minLetters)}));				
			return false;
		}
						
		if (minDigits > 0 && countDigits(newPassword) < minDigits) {
			MessageFormat format = getMessageFormat("CODE.ChangePasswordPlugin.MinDigit2");
			newPasswordControl.setErrorMessage(format.format(new Object[]{new Integer(minDigits)}));				
			return false;
		}
			
		if (minSpecChars > 0 && charSet.length() > 0 &&
		    countSpecialChars(newPassword, charSet) < minSpecChars) {
			MessageFormat format = getMessageFormat("CODE.ChangePasswordPlugin.MinSpecial2");
			newPasswordControl.setErrorMessage(format.format(new Object[]{new Integer(minSpecChars), charSet}));				
			return false;
		}			
		
		return true;
	}
}
