package com.renvolin.admin.resource;

import java.util.Locale;

/**
* General interface to access resource contents.
*/

public class ResourceManager {

  /**
   * Built once when the class loads. The locale passed here is overridden by the user's locale or
   * RENVOLIN_LANG when either is set.
   */
  public static final  ResourceProvider MESSAGE_RESOURCE =
                               new ResourceProvider(Locale.getDefault(), "UiResourceBundle");


} // class ResourceManager
