package com.renvolin.admin.resource;

import com.renvolin.admin.client.GuiDebug;
import com.renvolin.admin.client.GuiUtil;
import com.renvolin.admin.client.ReferenceHolder;
import com.renvolin.admin.client.UserInfo;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.swing.KeyStroke;

public class ResourceProvider
{

  private ResourceBundle bundle;
  private final String bundle_pkg_base = "com.renvolin.admin.resource.bundles";

  private final String delimiter = "|";

  /** Loads the resource bundle.

    The locale of the logged in user takes priority. Otherwise the environment
    variables RENVOLIN_LANG and RENVOLIN_COUNTRY are used, and if RENVOLIN_LANG is not
    set the default locale is used. Falls back to English if no bundle is found.

   */
  public ResourceProvider(Locale locale, String resourceName)
  {
    // Fully qualified base name, e.g. "UiResourceBundle" becomes
    // "com.renvolin.admin.resource.bundles.UiResourceBundle".
    String resName = bundle_pkg_base + "." + resourceName;

    String lang=null, country=null;

    // The user's locale, if known, takes priority over the passed locale.
    UserInfo userInfo = ReferenceHolder.getInstance().getUserInfo();
    Locale currLocale=null;
    if(userInfo!=null)
    {
      if(userInfo.getLocale()!=null)
      {
        currLocale = userInfo.getLocale();
        locale = currLocale;
      } 
    } 

    if (currLocale == null) {

      String jdkVersion = System.getProperty("java.version");
      // When java.version starts with "1.4", the environment variables are not read and the
      // default locale below applies.
      if (jdkVersion != null && !jdkVersion.startsWith("1.4")) {
        lang = System.getenv("RENVOLIN_LANG");
        country = System.getenv("RENVOLIN_COUNTRY");
      }
      else {
        GuiDebug.debug("JDK Version" + jdkVersion + "  not supported. Using default locale.");
      }

      if (lang != null) {
        // With no country the locale is language only, e.g. RENVOLIN_LANG=de gives Locale("de",
        // "").
        if (country == null) {
          country = ""; // default to nothing
        }
        locale = new Locale(lang, country);
      }
      else {
        locale = Locale.getDefault();
      }
    }

    // loadResourceBundle returns null instead of throwing, which the English fallback below relies
    // on.
    bundle = loadResourceBundle(resName, locale); // see if requested is available

    if (bundle == null) {
      GuiDebug.debug("User locale specific resource \"" + locale.getLanguage() + "\" not found.");
      locale = Locale.ENGLISH; // Fallback on English
      bundle = loadResourceBundle(resName, locale);
      GuiDebug.debug("Using default locale \"" + locale.getLanguage() + "\"");
    }

    // Failing here makes construction throw. For ResourceManager.MESSAGE_RESOURCE this surfaces
    // when that class is initialized.
    if (bundle == null) {
      throw new RuntimeException("ERROR: Missing resource. " + "\"" + resName + "\" " + "locale " + "\"" + locale + "\"");
    }
  }

  /**
   * @param resourceFile base name of the resource bundle
   *
   * @return ResourceBundle, null
   */
  protected ResourceBundle loadResourceBundle(String resourceFile, Locale locale) {

    ResourceBundle resBundle = null;

    try {
      // getBundle already searches parent and default-locale bundles, so null means no candidate
      // was found at all.
      resBundle = ResourceBundle.getBundle(resourceFile, locale);
    }
    catch (Throwable t) {
      GuiDebug.debug("Error Loading Resource File: " + "\"" + resourceFile + "\", locale " + "\"" + locale + "\"");
      GuiDebug.debug(t);
    }
    return resBundle;
  } // loadResourceBundle

  //-------------------------------------------------------------------
  // A valid tag value looks like  "tag_value | mnemonic | tooltip | shortcut "
  //-------------------------------------------------------------------

  /**
   * Access text messages using a String tag.
   *
   * @param  tag  Properties file key.
   *
   * @return The String associated with the key.
   */

  public String getText(String tag)
  {
    String value = getResourceValue(tag);
    String text = "";
    try
    {
      // remove surrounding double quotes from value
      String s = GuiUtil.trimDoubleQuotes(value);
      // StringTokenizer drops empty fields, so "Save||Tip" yields "Save" then "Tip". In all the
      // getters, an empty field shifts the later fields forward.
      StringTokenizer tokenizer = new StringTokenizer(s, delimiter);
      // A missing key yields the "Missing Resource" placeholder. It has no '|', so the whole
      // placeholder is returned as the text.
      text = tokenizer.nextToken().trim();
    }
    catch (Throwable t)
    {
      logMissingResourceTag(tag);
      GuiDebug.debug(t);
    }
    return text;
  }

  /**
   * Access tooltip messages using a String tag.
   *
   * @param  tag  Properties file key.
   *
   * @return The String tooltip text associated with the key.
   */
  public String getTooltipText(String tag)
  {
    String value = getResourceValue(tag);
    String tooltip = null;
    try
    {
      // The tooltip is the third field. With fewer fields, nextToken throws, and the error is
      // logged with null returned.
      StringTokenizer tokenizer = new StringTokenizer(value, delimiter);
      tokenizer.nextToken(); // skip past name
      tokenizer.nextToken(); // skip mnemonic
      tooltip = tokenizer.nextToken().trim();
    }
    catch (Throwable t)
    {
      logMissingResourceTag(tag);
      GuiDebug.debug(t);
    }
    return tooltip;
  }


  /**
   * Access mnemonics using a String tag.
   *
   * @param  tag  Properties file key.
   *
   * @return The Mnemonic associated with the key.
   */
  public char getMnemonic(String tag)
  {
    String value = getResourceValue(tag);
    // Returned when the value has no second field.
    char mnemonic = ' ';
    try {
      StringTokenizer tokenizer = new StringTokenizer(value, delimiter);
      tokenizer.nextToken(); // skip past name
      String mnemonic_s = tokenizer.nextToken().trim();
      // Only the first character of the mnemonic field is used.
      mnemonic = mnemonic_s.charAt(0);
    }
    catch (Throwable t)
    {
      logMissingResourceTag(tag);
      GuiDebug.debug(t);
    }
    return mnemonic;
  }


  /**
   * Access keyboard shortcuts using a String tag.
   *
   * @param  tag  Properties file key.
   *
   * @return The KeyStroke associated with the keystroke/shortcut.
   */
  public KeyStroke getShortcut(String tag) {
    String value = getResourceValue(tag);
    KeyStroke ks = null;
    try {
      StringTokenizer tokenizer = new StringTokenizer(value, delimiter);
      tokenizer.nextToken(); // skip past name
      tokenizer.nextToken(); // skip mnemonic
      tokenizer.nextToken(); // skip tooltip
      String ks_s = tokenizer.nextToken().trim();
      // getKeyStroke returns null rather than throwing when the text does not parse, e.g. "control
      // S" parses.
      ks = KeyStroke.getKeyStroke(ks_s);
    }
    catch (Throwable t) {
      logMissingResourceTag(tag);
      GuiDebug.debug(t);
    }
    return ks;
  }

  private String getResourceValue(String tag)
  {
    // This placeholder is returned when the key is absent, so callers get a visible marker instead
    // of an exception.
    String value = "Missing Resource \"" + tag + "\"";

    try
    {
      // bundle is never null here, because the constructor throws when no bundle could be loaded.
      value = bundle.getString(tag);
    }
    catch (MissingResourceException e)
    {
      // keep the default value
      StringBuffer sb = new StringBuffer();
      sb.setLength(0);
      sb.append("Missing Resource: ");
      sb.append(tag);
      GuiDebug.debug(sb);
    }

    return value;
  }

  private void logMissingResourceTag(String tag) {
    GuiDebug.debug("ERROR: Resource key \"" + tag + "\" not found.");
  }

  public Locale getLocale()
  {
    // This is the locale of the bundle actually loaded. It can differ from the requested one, e.g.
    // after the English fallback.
    return bundle.getLocale();
  }


}
