package com.renvolin.uiprovider;

import com.renvolin.util.StringFactory;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * Gets strings based on the locale; delegates to a StringFactory per locale
 */
public class StringManager {
	private static ThreadLocal _threadLocal = new ThreadLocal();
	private static StringManager _instance;
	/** map of StringFactory instances, key is Locale, value is StringFactory */
	private static Map _sfMap = Collections.synchronizedMap(new HashMap());

	static {
		// The null key serves threads that never set a locale.
		_sfMap.put(null, new StringFactory());
	}

	
	private StringManager(){ }
	
	
	/**
	 * Multiple calls will return same instance.
	 * @return Instance of StringManager.
	 */	
	public static synchronized StringManager getInstance()
	{
		if (_instance == null ) {
			_instance = new StringManager();
		}
		return _instance;
	}


	/**
	  * Set the Locale for the current thread
	  */					
	public void setLocale(Locale locale){
		_threadLocal.set(locale);
		StringFactory sf = (StringFactory)_sfMap.get(locale);
		if (sf == null) {
			sf = new StringFactory(locale);
			_sfMap.put(locale, sf);
		}
	}

	
	/**
	  * Get the Locale for the requesting thread
	  * @return Locale for the current thread.
	  */		
	public Locale getLocale(){
		return (Locale)_threadLocal.get();
	}

	
	/**
	  * Get the string without parameters
	  * @param key The string property key used to look up the string value in the resource bundle.
	  * @return String representation.
	  */	
	public String getString(String key){
		// Depends on the factory made by setLocale or on the null-locale entry.
		StringFactory sf = (StringFactory)_sfMap.get(this.getLocale());
		return sf.getString(key);
	}
	
	/**
	 * Looks up by an explicit locale and leaves the thread's locale alone.
	 */
	public String getString(String key, Locale locale) {
		StringFactory sf = (StringFactory)_sfMap.get(locale);
		if (sf == null) {
			sf = new StringFactory(locale);
			_sfMap.put(locale, sf);
		}		
		return sf.getString(key);
	}


	/**
	 * Get the string value for a keyed property.
	 *
	 * @param key String representing the logical name of the string to be retrieved.
	 * @exception MissingResourceException - If no object for the given key can be found.
	 * @return Value of the property of type String.
	 */
	public String getStringValue(String key)
	{
		if (key == null) {
			return null;
		} else
		{
			StringFactory sf = (StringFactory)_sfMap.get(this.getLocale());
			// Reads the bundle directly, so a missing key throws rather than being handled by the
			// factory.
			return sf.getResourceBundle().getString(key);
		}
	}

	public ResourceBundle getResourceBundle()
	{
		StringFactory sf = (StringFactory)_sfMap.get(this.getLocale());
		return sf.getResourceBundle();
	}

	/**
	 * Resets the thread to the null-locale factory; pooled threads should call this so a locale
	 * does not carry over.
	 */
	public void clear() {
		_threadLocal.set(null);
	}
	
	
}
