/*
 * String keys shared by the portal classes for request parameters, request attributes and session
 * entries, plus a ready-made HTML notice.
 */
package com.renvolin.portal;

public class PortletConstants 
{
  /**
   * Same text as the private key in DynamicContentViewPortlet.
   */
  public static final String CONTENT_VIEW_QUERY = "CONTENT_VIEW_QUERY";
  public static final String CLEARAPP_USER_INFO = "CLEARAPP_USER_INFO";
  public static final String REQUEST_NAME    = "requestName";
  public static final String MANAGER_NOT_STARTED = "MANAGER_NOT_STARTED";
  public static final String USER_NOT_LOGGED_ON = "USER_NOT_LOGGED_ON";
  public static final String LAUNCH_CONSOLE = "LAUNCH_CONSOLE";
  public static final String CONSOLE_ALREADY_RUNNING_FOR_USER = "CONSOLE_ALREADY_RUNNING_FOR_USER";
  public static final String CLEARAPP_PORTLET_ACTION_URL = "CLEARAPP_PORTLET_ACTION_URL";
  
  /**
   * Parameter name carried on action URLs and copied into render parameters by
   * ContentViewPortlet.processAction.
   */
  public static final String CLEARAPP_PORTAL_ACTION_NAME = "CLEARAPP_PORTAL_ACTION_NAME";
  /**
   * This and the logged-out value are compared case-insensitively.
   */
  public static final String PORTAL_USER_LOGGED_ON_TO_CLEAR_APP = "PORTAL_USER_LOGGED_ON_TO_CLEAR_APP";
  public static final String PORTAL_USER_LOGGED_OUT_OF_CLEAR_APP = "PORTAL_USER_LOGGED_OUT_OF_CLEAR_APP";
  
  
  /**
   * Written verbatim by doView both when the service is down and when logon fails.
   */
  public static final String MANAGER_UNAVAILABLE_MESSAGE = "<p><center><font color='#000000' face='Arial, Helvetica, sans-serif'> \n" + 
                                                           "      <font color='red' face=''> Critical: Manager is not available. </font>" +
                                                           "      <br>You must start the manager and try again later.</font></center></p>\n";   
}
