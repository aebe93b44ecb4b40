/*
 * Holds the process-wide license state in a lazily created singleton. loadRenvolinLicense reads
 * the descriptor file named by a property. setLicense then copies the descriptor's name/value
 * entries and verifies its signature against the public key in the home config directory. From
 * those entries it derives the evaluation flag, expiration date and description, which the getters
 * report. A missing or unverifiable license does not stop the program: the problem is logged and
 * the state falls back to invalid, evaluation-mode values.
 */
package com.renvolin.license;

import com.renvolin.configuration.LicenseSchemaDataHandler;
import com.renvolin.util.Debug;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;
import com.renvolin.xmlbinding.xsd.EntryType;
import com.renvolin.xmlbinding.xsd.LicenseDescriptor;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class License {

	/**
	 * Path of the verification public key, resolved once at class load from the home directory
	 * that PropertyFile reports.
	 */
	private static final String PUBKEY = PropertyFile.getHome() + File.separator + "config" + File.separator + "license.pub";

	private static final String LOG_TAG = "License";

	private static final String PROPERTY_LICENSE_FILE = "ConfigurationManager.LicenseSchemaFile";
	private static final String DEFAULT_LICENSE_FILE = "license.xml";

	private static final String LIC_PROP_EXPIRATION = "licenseExpiration";
	private static final String LIC_PROP_EVAL_VERSION = "evaluationLicense";

	private static final String LICENSE_EXPIRED_MESSAGE = "<html><body>\n"
		+ "<h1>QuickVision License Expiration</h1>\n"
		+ "<p>\n"
		+ "Your license key has expired.  Please contact your ExampleSoft sales or ExampleSoft Technical \n"
		+ "Support for assistance.\n"
		+ "</p>\n"
		+ "<table border=0>\n"
		+"<tr><td><b>Technical support</b></td><td></td></tr>\n"
		+"<tr><td>ExampleSoft Support Hotline</td><td>+1 555 010 0100 option 6</td></tr>\n"
		+"<tr><td>ExampleSoft Support Email</td><td><a href=\"mailto:support@vendor.example\" title=\"Open your mail client\">support@vendor.example</a></td></tr>\n"
		+"<tr><td></td><td></td></tr>\n"
		+"<tr><td><b>To purchase ExampleSoft QuickVision</b></td><td></td></tr>\n"
		+"<tr><td>North America Sales</td><td>+1 555 010 0100 option 5</td></tr>\n"
		+"</table>\n"
		+"</body></html>\n";

	private static final String LICENSE_REQUIRED_MESSAGE = "<html><body>\n"
		+ "<h1>QuickVision License Required</h1>\n"
		+ "<p>\n"
		+ "You must install a license.  Please contact your ExampleSoft sales or ExampleSoft Technical \n"
		+ "Support for assistance.\n"
		+ "</p>\n"
		+ "<table border=0>\n"
		+"<tr><td><b>Technical support</b></td><td></td></tr>\n"
		+"<tr><td>ExampleSoft Support Hotline</td><td>+1 555 010 0100 option 6</td></tr>\n"
		+"<tr><td>ExampleSoft Support Email</td><td><a href=\"mailto:support@vendor.example\" title=\"Open your mail client\">support@vendor.example</a></td></tr>\n"
		+"<tr><td></td><td></td></tr>\n"
		+"<tr><td><b>To purchase ExampleSoft QuickVision</b></td><td></td></tr>\n"
		+"<tr><td>North America Sales</td><td>+1 555 010 0100 option 5</td></tr>\n"
		+"</table>\n"
		+"</body></html>\n";

	private static final String LICENSE_DESC_UNLICENSED = "UnLicensed";
	private static final String LICENSE_DESC_PERPETUAL = "Perpetual License";
	private static final String LICENSE_DESC_PERPETUAL_EVAL = "Perpetual Evaluation License";
	private static final String LICENSE_DESC_TERM_EVAL_PREFIX = "Evauluation License Expires: ";
	private static final String LICENSE_DESC_TERM_PREFIX = "License Expires: ";

	private static License _instance;

	/**
	 * Maps entry names to values in file order; a repeated name keeps its first position but takes
	 * the last value.
	 */
	private Map _entries = new LinkedHashMap();
	private String _hash;
	private String _key;
	/**
	 * Stays false unless signature verification returns true.
	 */
	private boolean _isValid = false;
	private boolean _isEvalVersion;

	private static SimpleDateFormat _simpleDateFormat;
	/**
	 * These fields are static, so every License shares them, and they hold whatever the latest
	 * setLicense call left.
	 */
	private static String _expirationDateString;
	private static Date _expirationDate;
	/**
	 * Starts as the expired-license text and is switched to the license-required text when
	 * validation fails.
	 */
	private static String _expirationMsg = LICENSE_EXPIRED_MESSAGE;
	private static String _licenseDescription = LICENSE_DESC_UNLICENSED;

	private License() {
	}

	/**
	 * Any failure reading or parsing the file is only warned about. desc stays null, setLicense
	 * then treats the license as absent, and startup continues.
	 */
	public static void loadRenvolinLicense() {
		LicenseDescriptor desc = null;
		try {
			String licenseFile = PropertyFile.getString(PROPERTY_LICENSE_FILE, DEFAULT_LICENSE_FILE);
			LicenseSchemaDataHandler handler = new LicenseSchemaDataHandler(licenseFile);
			handler.load();
			desc = (LicenseDescriptor) handler.getRoot();
		} catch (Exception e) {
			Debug.warn.msg(LOG_TAG, "Cannot verify license file: " + e.getMessage() + ". Will let the system run");
		}

		License.getInstance().setLicense(desc);
	}

	public static License getInstance() {
		if (_instance == null) {
			_instance = new License();
			_instance.init();
		}
		return _instance;
	}

	private void init() {
	}

	/**
	 * A null descriptor, or one without entries, skips verification and leaves _isValid at its
	 * current value, which is false on first use. A verification exception is logged and likewise
	 * leaves _isValid unchanged.
	 */
	public void setLicense(LicenseDescriptor licenseDescriptor) {

		if (licenseDescriptor == null || licenseDescriptor.getEntries() == null) {
			Log.err.msg(LOG_TAG, "No license configured!");
		} else {
		    Iterator iterator = licenseDescriptor.getEntries().getEntry().iterator();
		    while (iterator.hasNext()) {
		        EntryType entry = (EntryType)iterator.next();
		        String name = entry.getName();
		        String value = entry.getValue();
		        Debug.info.msg(LOG_TAG, "Name: " + name + " value: " + value);
		        _entries.put(name, value);
		    }
		    _hash = licenseDescriptor.getHash();
		    _key = licenseDescriptor.getKey();
		    Debug.info.msg(LOG_TAG, "Hash: " + _hash + " key: " + _key);
		    try {
		        _isValid = LicenseUtil.checkLicenseValid(PUBKEY, licenseDescriptor);
		        Debug.info.msg(LOG_TAG, "License verified. isValid = " + _isValid);
		    } catch (Exception e) {
		        Debug.err.msg(LOG_TAG, "Cannot verify license: " + e.getMessage());
		        Debug.recordException(e, LOG_TAG);
		    }
		}
	    if (_isValid) {
	    	// Evaluation mode depends only on whether the evaluationLicense entry is present; its
	    	// value, even an empty one, is never inspected.
	    	String evalVersionString = (String) _entries.get(LIC_PROP_EVAL_VERSION);
	    	if (evalVersionString != null) {
	    		_isEvalVersion = true;
	    	}
	    	else {
	    		_isEvalVersion = false;
	    	}
	        String expirationDateString = (String) _entries.get(LIC_PROP_EXPIRATION);
	        // A non-empty expiration makes a term license; a missing or empty one makes the
	        // license perpetual, whether evaluation or not.
	        if (expirationDateString != null && expirationDateString.length() > 0) {
	        	setExpirationDate(expirationDateString);
	        }
	        else {
	        	if (_isEvalVersion) {
		        	_licenseDescription = LICENSE_DESC_PERPETUAL_EVAL;
	        	}
	        	else {
		        	_licenseDescription = LICENSE_DESC_PERPETUAL;
	        	}
	        }
	        Log.info.msg(LOG_TAG, "License is valid: " + _licenseDescription);
	    } else {
	    	// An invalid license is treated as an evaluation, shows the license-required message,
	    	// and gets an expiration of the current moment. The description is left as it was,
	    	// which is UnLicensed after a first load.
	    	_isEvalVersion = true;
	    	_expirationMsg  = LICENSE_REQUIRED_MESSAGE;
			_expirationDate = new java.util.Date();
	        Log.info.msg(LOG_TAG, "License is NOT valid: " + _licenseDescription);
	    }

	}

	/**
	 * Parses the date as month/day/four-digit year and builds the description from the raw string;
	 * a non-evaluation license, for example, gets "License Expires: " followed by that string. On
	 * a parse failure the exception is recorded, and the date and description keep their previous
	 * values.
	 */
	private void setExpirationDate(String expirationDateString) {
		try {
			_simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
			_expirationDate = _simpleDateFormat.parse(expirationDateString);
			_expirationDateString = "Evaluation expiration date: " + expirationDateString;
			if (_isEvalVersion) {
				_licenseDescription = LICENSE_DESC_TERM_EVAL_PREFIX + expirationDateString;
			}
			else {
				_licenseDescription = LICENSE_DESC_TERM_PREFIX + expirationDateString;
			}
		} catch (ParseException e) {
			Log.recordException(e, LOG_TAG);
		}

	}

	public String getKey() {
	    return _key;
	}

	public String getHash() {
	    return _hash;
	}

	/**
	 * Returns null for a name the license does not contain.
	 */
	public String getValue(String name) {
	    return (String)_entries.get(name);
	}

	public String getLicenseDescription() {
		return _licenseDescription;
	}

	public boolean _isValid() {
		return _isValid;
	}

	/**
	 * True when the license is invalid or an evaluation; only a valid non-evaluation license
	 * yields false.
	 */
	public boolean isManagerLocalHost() {
		return (!_isValid || _isEvalVersion);
	}

	public boolean isJMXLocalHost() {
		return (!_isValid || _isEvalVersion);
	}

	public Date getExpirationDate() {
		return _expirationDate;
	}

	public String getExpirationDateString() {
		return _expirationDateString;
	}

	public String getExpirationMsg() {
		return _expirationMsg;
	}

	/**
	 * The result is false for every application name.
	 */
	public boolean blockApp(String applicationName) {
		boolean blockApp = false;
		return blockApp;
	}

}
