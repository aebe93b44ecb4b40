package com.renvolin.util;

import java.util.HashSet;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;

/**
 * The purpose of this class is to provide a simple back-end support for
 * internationalization by providing a locale-sensitive mapping of text keys to
 * actual text. The preferred language and country code can be passed in the
 * constructor as arguments or specified using the environment variables,
 * RENVOLIN_LANG and RENVOLIN_COUNTRY, respectively. In the case of the former,
 * specifying a country is optional. If none of the foregoing choices is
 * exercised, we revert to the default locale of the JVM. Languages that are
 * not supported fall back to English.
 *
 * @see ResourceBundle
 */
public class StringFactory
{
	private static final String LOG_TAG = "StringFactory";

    private static final String BASE_NAME = "com.renvolin.uiprovider.resource.label";

	
	private static final Set    SUPPORTED_LANG = new HashSet();
    static
    {
        SUPPORTED_LANG.add("de"); // German
        SUPPORTED_LANG.add("en"); // English
        SUPPORTED_LANG.add("es"); // Spanish
        SUPPORTED_LANG.add("fr"); // French
        SUPPORTED_LANG.add("it"); // Italian
        SUPPORTED_LANG.add("ja"); // Japanese
        SUPPORTED_LANG.add("ko"); // Korean
        SUPPORTED_LANG.add("pt"); // Portugese
        SUPPORTED_LANG.add("zh"); // Chinese
    }


    private String _baseName     = null;
    private Locale _locale       = null;
    private ResourceBundle _bundle = null;


	public StringFactory(String baseName, Locale locale)
    {
        // With no explicit locale, the RENVOLIN_LANG and RENVOLIN_COUNTRY variables are tried first,
        // then the JVM default locale.
        if (locale == null) // no locale requested: use the environment or the default locale
        {
            String lang       = null;
            String country    = null;

            String jdkVersion = System.getProperty("java.version");

            // The variables are not read on runtimes whose version starts with "1.4", so there the
            // JVM default locale is used.
            if (jdkVersion != null &&
                ! jdkVersion.startsWith("1.4"))
            {

                // Check to see whether the RENVOLIN_LANG environment variable has been
                // defined. If so, we should use the requested lanugage or the
                // default, if the requested language is not supported.
                lang       = System.getenv("RENVOLIN_LANG");
                country    = System.getenv("RENVOLIN_COUNTRY");
            }

            // A country without a language is ignored, because lang decides whether the variables
            // are used at all.
            if (country == null)
            {
            	country = "";
            }

            if (lang == null)
            {
                locale = Locale.getDefault();
            }
            else
            {
                locale = new Locale(lang, country);
            }
        }

		_baseName     = baseName;

        // Only the language is checked; the country of a supported locale is kept as given.
        if (SUPPORTED_LANG.contains(locale.getLanguage()))
        {
            _locale = locale;
        }
        else
        {
            // unsupported language, revert to English
            _locale = new Locale("en");
        }

		// Throws MissingResourceException if no bundle for baseName can be found, even after the
		// fallback to English.
		_bundle = ResourceBundle.getBundle(baseName, _locale);
	}

	public StringFactory()
	{
        this(BASE_NAME, null);
	}


	public StringFactory(String baseName)
	{
        this(baseName, null);
	}

    public StringFactory(Locale locale)
    {
        this(BASE_NAME, locale);
    }

	/**
	 * Retrieve the string associated with the key specified by the input
     * parameter. Only keys of the form %name% are looked up. If no string is
     * found, the key is returned.
     *
	 * @param key Key whose associated string should be returned.
	 *
     * @return the associated string or the key, if no value could be retrieved.
	 */
	public String getString(String key)
	{
        if (key == null)
        {
            return null;
        }

        String msg    = key;
        int    length = key.length();

        // Needs at least one character between the percent signs. For example "%ok%" looks up
        // "ok", while "%%" or "ok" are returned unchanged.
        if (length > 2 &&
            key.charAt(0) == '%' &&
            key.charAt(length - 1) == '%')
        {
            try
            {
                msg = _bundle.getString(key.substring(1, length - 1));
            }
            catch (MissingResourceException ex)
            {
                // A missing key is logged and the original "%key%" text is returned, so gaps show
                // up in the UI instead of failing.
                Log.err.msg(LOG_TAG, "Resource bundle has missing key: " + key);
            }
		}
		return msg;
	}


    public ResourceBundle getResourceBundle()
    {
        return _bundle;
    }


    /**
     * Return the <em>Locale</em> used for retrieving strings.
     */
    public Locale getLocale()
    {
        return _locale;
    }

}
