package com.renvolin.ejb.Deployer.util;

/**
 * This class contains methods used to replace occurrences of
 * a particular substring within a string.
 *
 **/
public class StringHelper {

  private static final String LOG_TAG     = "StringHelper";

  /**
   * Replaces only the first occurrence; returns null, not the input, when the pattern is absent.
   */
  public static String replace(String str, 
                                String pattern, 
                                String replacement) 
  {
  
    int index = str.indexOf(pattern);
    if (index != -1)
    {
      return str.substring(0,index) + replacement
      + str.substring(index+pattern.length());
    }
    else 
    {
      return null;
    }
  }
  
  /**
   * Returns the input unchanged when nothing matches. Occurrences are replaced from left to
   * right, and the inserted replacement is not searched again.
   */
  public static String replaceAll(String str, 
                                  String pattern, 
                                  String replacement) 
  {
    return str.replace(pattern, replacement);
  }
}
