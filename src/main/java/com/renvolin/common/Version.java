package com.renvolin.common;

import java.io.InputStream;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Provides program build and version information
 * and convenience methods for copytright messages
 */
public class Version implements Serializable
{
	public static final String BRIEF_COPYRIGHT = "Copyright (c) 2008, 2013, Oracle and/or its affiliates. All rights reserved.";

	public static String MGR_COPYRIGHT;
	public static String AGENT_COPYRIGHT;

	private static String copyright;

	static {
		readCopyrightText();
		MGR_COPYRIGHT = (copyright == null) ? BRIEF_COPYRIGHT : copyright;
		AGENT_COPYRIGHT = MGR_COPYRIGHT;
	}

	private static void readCopyrightText()
	{
		String copyrightFile = "/COPYRIGHT.txt";
		// getResourceAsStream returns null when the resource is absent, and the loop condition
		// then ends at once, leaving the buffer empty.
		InputStream copyrightIs = Version.class.getResourceAsStream(copyrightFile);
		StringBuffer buf = new StringBuffer();
		int ch = -1;
		try {
			while
			(
				copyrightIs != null
				&& ((ch = copyrightIs.read()) != -1)
			)
			{
				// Each byte read is cast straight to one char, with no charset decoding.
				buf.append((char)ch);
			}
		}
		catch (Throwable t)
		{
			return;
		}
		String str = buf.toString();
		if (str != null && str.length() > 0)
		{
			copyright = str;
		}
	}

	/**
	 * Returns the only instance of this singleton class, which is instantiated on the first call.
	 * @return single instance of Version
	 */
	public static Version getInstance()
	{
		// The instance is created on the first call and reused on later calls.
		if (_version == null)
			_version = new Version();
		return _version;
	}

	public final static void main(String[] args)
	{
		Version version = getInstance();
		// print version information
		System.out.println();
		System.out.println("Release level:  "   + version.getReleaseLevel());
		System.out.println("Release type:  "    + version.getReleaseType());
		System.out.println("Build ID:  "        + version.getBuildID());
		System.out.println("Build date:  "      + version.getBuildDate());
		System.out.println("Build machine:  "   + version.getBuildMachine());
		System.out.println("Builder:  "         + version.getBuilder());
		System.out.println();
	}

	/**
	 * Creates the one instance of Version
	 */
	private Version()
	{
		// pack the fields into a String
		StringBuffer sb = new StringBuffer();
		// Fields are separated by single spaces. For example, level 12.1 with a set build ID gives
		// "12.1 release", followed by the build ID, date, machine and builder.
		sb.append(getReleaseLevel()).append(' ')
			.append(getReleaseType()).append(' ');
		String buildID = getBuildID();
		// getBuildID returns DEFAULT_OTHER rather than null, so this check always appends a build
		// ID.
		if (buildID != null) sb.append(buildID).append(' ');
			sb.append(getBuildDate()).append(' ')
				.append(getBuildMachine()).append(' ')
				.append(getBuilder());
		_versionStr = sb.toString();
	}

	private final String _versionStr;

	public String toString() { return _versionStr; }


	//----------------------------------------------------------//
	// Information from the build.                              //

	private String _level;

	private final static long serialVersionUID = 1L;

	/**
	 * major release level
	 */
	private static final int MAJOR_LEVEL = 12;

	/**
	 * minor release level
	 */
	private static final int MINOR_LEVEL = 1;

	/**
	 * initial default release type for development
	 */
	private static final String DEFAULT_RELEASE = "development";
	private static final String DEFAULT_OTHER = "N/A";

	/**
	 * actual release type for properly built binaries
	 */
	private static final String RELEASE = "release";

	/**
	 * build ID
	 */
	private static final String BUILD_ID = "EMCC12-41005";

	/**
	 * build time stamp
	 */
	private static final String DATE_STAMP = "Jan 13 2014 18:38:48";

	/**
	 * build machine or build server
	 */
	private static final String BUILD_MACHINE = "B-8";

	/**
	 * builder's id
	 */
	private static final String BUILDER = "uid=500(Administrator)";
	//----------------------------------------------------------//

	private static Version _version;

	public String getReleaseLevel()
	{
		// The level is cached after the first call. The constants 12 and 1 give "12.1".
		if (_level == null) { _level = MAJOR_LEVEL + "." + MINOR_LEVEL; }
		return _level;
	}

	public int getMajorLevel() { return MAJOR_LEVEL; }

	public int getMinorLevel() { return MINOR_LEVEL; }

	public String getReleaseType()
	{
		// BUILD_ID is a non-null constant, so the release type is always RELEASE.
		if (BUILD_ID == null) return DEFAULT_RELEASE;
		return RELEASE;
	}

	public String getBuildID()
	{
		if (BUILD_ID == null) return DEFAULT_OTHER;
		return BUILD_ID;
	}

	public String getBuildDate()
	{
		if (BUILD_ID == null) return DEFAULT_OTHER;
		return DATE_STAMP;
	}

	public String getBuildMachine()
	{
		if (BUILD_ID == null) return DEFAULT_OTHER;
		return BUILD_MACHINE;
	}

	public String getBuilder()
	{
		if (BUILD_ID == null) return DEFAULT_OTHER;
		return BUILDER;
	}

	public boolean isManagerLocalHost()
	{
		return true;
	}

	public boolean isJMXLocalHost()
	{
		return true;
	}

	//----------------------------------------------------------//
	// Expiration date handling

	private static final String _exprDateString = "01/10/2005";
	/**
	 * The pattern reads month, day and four-digit year, in that order.
	 */
	private static final SimpleDateFormat _simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");

	private static String _expirationDateString = "Evaluation expiration date: " + _exprDateString;
	private static Date _expirationDate;
	private static String _expirationMsg;

	static {
		try {
			// If parsing fails, a stack trace is printed and getExpirationDate returns null.
			_expirationDate = _simpleDateFormat.parse(_exprDateString);
		} catch (ParseException ex) {
			ex.printStackTrace();
		}

		_expirationMsg = "<html><body><h1>Thank you for your interest in using Oracle Enterprise Manager .</h1>" +
			" <p>Your software needs to be updated. Please go to download center and download the " +
			"<br>latest version of Oracle Enterprise Manager.</p></body></html>";
	}

	public Date getExpirationDate() { return _expirationDate; }

	public String getExpirationDateString() { return _expirationDateString; }

	public String getExpirationMsg() { return _expirationMsg; }
}
