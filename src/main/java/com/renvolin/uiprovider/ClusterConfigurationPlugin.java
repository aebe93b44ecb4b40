/*
 * When storing the form root, returns quietly if the content view is valid, otherwise throws
 * FormValidationException naming the view definition.
 */
package com.renvolin.uiprovider;

public class ClusterConfigurationPlugin extends BaseFormPlugin
{
  private static final String LOG_TAG = ClusterConfigurationPlugin.class.getName();

  protected void storeFormRoot() 
  {
    if( getContentView().isValid() )
    {
      return;
    }
    throw new FormValidationException( getContentViewDef().getName() );
  }
}
