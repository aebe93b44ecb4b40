/*
 * Turns a bookmark query string into BookmarkContentViewData. It splits it into decoded
 * parameters, builds a time context from startTime and endTime or else the last hour, and fills a
 * query-context map from viewType and from jspName or desktopUrl. It then adds the comma-separated
 * key|value pairs of viewContext, collecting repeated keys into a Set. The result always targets
 * the default view pane.
 */
package com.renvolin.admin.bookmark;

import com.renvolin.admin.ContentViewData;
import com.renvolin.admin.TimeContext;
import com.renvolin.admin.ViewContext;
import com.renvolin.admin.client.GuiDebug;

import java.net.URLDecoder;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * Context ex.
 *   applicationViewID = viewType
 *   portalID = portalID (the name is lowercase)
 *   portalDesktopID = desktopID
 *   contextRootID = webapp
 *   servletID = jspID
 *   webApplicationID = webAppID
 */
public class URLMaker
{

  /**
   * Pane name written into every parsed view context.
   */
  private static String DEFAULT_VIEW_PANE = "Default.ContentViewPane1";

  /**
   * Parses the first argument and discards the result; args must hold at least one element.
   */
  public final static void main(String[] args)
  {
    String queryString = args[0];
    parse(queryString);
    int x = 10;
    x++;
  }
  
  public final static ContentViewData parse(String qString)
  {
    // Null or empty input yields null rather than an empty data object.
    if (qString == null || qString.length() == 0) return null;

    String s = qString.trim();

    BookmarkContentViewData cvData = new BookmarkContentViewData(s);

    StringTokenizer tk = new StringTokenizer(s, "&");
    while (tk.hasMoreTokens())
    {
      String aToken = tk.nextToken();
      // Each &-separated token is split on =, and the inner loop keeps pairing tokens, so "a=1=b"
      // yields a -> 1 and b -> empty string.
      StringTokenizer tempTk = new StringTokenizer(aToken, "=");
      while (tempTk.hasMoreTokens())
      {
        //get param name then val
        String paramName = null;
        String paramValue = "";
        try 
        {
          // Guarded by hasMoreTokens, so reading the name always succeeds here.
          paramName = tempTk.nextToken();
        }
        catch (Throwable t1)
        {
          throw new RuntimeException(t1);
        }
        try 
        { 
          // A missing value leaves the empty-string default. If decoding throws on a malformed
          // escape, the raw undecoded token is kept, because the assignment from decode never
          // happens. Names are not decoded.
          paramValue = tempTk.nextToken();
          paramValue = URLDecoder.decode(paramValue, "UTF-8");
        }
        catch (Throwable t2)
        { 
        }

        if (paramName != null)
        {
          cvData.addParameter(paramName, paramValue);
        }
      }
    }
   
    String viewName = cvData.getParameter("viewName");
    String viewType = cvData.getParameter("viewType");
    String st = cvData.getParameter("startTime");
    String et = cvData.getParameter("endTime");
    String viewCxt = cvData.getParameter("viewContext");

    TimeContext timeCtx = null;
    // Both bounds are required, otherwise the default last-hour window is used. A non-numeric
    // value makes Long.parseLong throw NumberFormatException out of parse.
    if (st != null && et != null)
    {
      long startTime = Long.parseLong(st);
      long endTime = Long.parseLong(et);
      timeCtx = new TimeContext(startTime, endTime);
    }
    else
    {
      timeCtx = URLMaker.createDefaultTimeContext();
    }

    ViewContext viewContext = new ViewContext();
    Map context = new HashMap();
    if (viewType != null) context.put("applicationViewID", viewType);

    //query context:  view type specific details
    if (viewType == null || viewType.equals("JSP") || viewType.equals("JSP_ARCH"))
    {
      String jspName = cvData.getParameter("jspName");
      if (jspName != null) context.putAll(getJSPContext(jspName));
    }
    else if (viewType.equals("PORTAL"))
    {
      String desktop = cvData.getParameter("desktopUrl");
      if (desktop != null) context.putAll(getPortalContext(desktop));
    }

    if (viewCxt != null)
    {
      // Pairs like "host|a,host|b,port|80" give host -> {a, b} and port -> "80". A key already set
      // above, such as servletID, is merged the same way.
      StringTokenizer stn = new StringTokenizer(viewCxt,",");
      while (stn.hasMoreTokens())
      {
        String aToken = stn.nextToken();

        StringTokenizer tempTk = new StringTokenizer(aToken, "|");
        while (tempTk.hasMoreTokens())
        {
          //get key name then val
          String keyName = null;
          String keyValue = "";
          try 
          {
            keyName = tempTk.nextToken();
          }
          catch (Throwable t1)
          {
            throw new RuntimeException(t1);
          }
          try 
          { 
            // A pair with no value keeps the empty-string default; "a|b|c" yields a -> b and c ->
            // empty.
            keyValue = tempTk.nextToken();
          }
          catch (Throwable t2)
          { 
          }

          if (keyName != null && keyValue != null)
          {
            //multi value context
            if (context.containsKey(keyName))
            {
              Object val = context.get(keyName);
              // The first repeat turns the single String into a HashSet of both values, and later
              // repeats add to that Set. An identical repeat collapses into one element.
              if (val instanceof String)
              {
                String oldVal = (String) val;
                Set valSet = new HashSet();
                valSet.add(oldVal);
                valSet.add(keyValue);
                context.put(keyName, valSet);
              }
              else if (val instanceof Collection)
              {
                Set valSet = (Set) val;
                valSet.add(keyValue);
                context.put(keyName, valSet);
              }
            }
            else
            {
              context.put(keyName, keyValue);
            }
          }
        }
      }
    }
    viewContext.setQueryContext(context);
    cvData.setViewContext(viewContext);
    cvData.setTimeContext(timeCtx);
    cvData.setContentViewName(viewName);
    viewContext.setTargetViewPaneName(DEFAULT_VIEW_PANE);

    GuiDebug.debug("MMMMMMMMMMM: Query context: " + context);
    GuiDebug.debug("MMMMMMMMMMM: URL String: " + s);
    GuiDebug.debug("MMMMMMMMMMM: View Context: " + viewContext.toString());
    GuiDebug.debug("MMMMMMMMMMM: cvData: " + cvData.toString());
    return cvData;
  }

  private static Map getJSPContext(String jspName)
  {
    Map context = new HashMap();
    // A name without .jsp is taken as a portal desktop path.
    if (jspName.indexOf(".jsp") == -1)
    {
      //this is portal desktop
      context.putAll(getPortalContext(jspName));
    }
    else
    {
      String contextRoot = "/";
      String servletID = "";

      if (!jspName.startsWith("/")) jspName = "/"+jspName;

      // Splits at the second slash: "app/pages/x.jsp" becomes "/app/pages/x.jsp", giving
      // contextRootID "/app" and servletID "/pages/x.jsp". "x.jsp" gives servletID "/x.jsp" and no
      // contextRootID.
      int next = jspName.indexOf("/",1);
      if (next == -1)
      {
        servletID = jspName;
      }
      else
      {
        contextRoot = jspName.substring(0, next);
        servletID = jspName.substring(next, jspName.length());
        context.put("contextRootID",contextRoot);
      }
      context.put("servletID",servletID);
    }
    return context;
  }

  private static Map getPortalContext(String uri)
  {
    //clean up url
    if (uri.startsWith("/")) uri = uri.substring(1, uri.length());

    // The URI must contain a slash after any leading one, otherwise substring(0, -1) throws. The
    // web application ID is taken before the query is stripped, which is safe because the query
    // comes later.
    int start = uri.indexOf('/');
    String webAppID = uri.substring(0, start);

    int question = uri.indexOf("?");
    if (question != -1) uri = uri.substring(0, question);
    if (uri.endsWith("/")) uri = uri.substring(0, uri.length()-1);

    String portalURL = uri.substring(start+1, uri.length());

    // Example: "/web/appmanager/Main/desk1?x=1" gives webApplicationID "web", portalDesktopID
    // "desk1" and portalURL "appmanager/Main/desk1".
    String portalDesktopID = portalURL.substring(portalURL.lastIndexOf("/")+1);
    String portalID = portalURL.substring(0,portalURL.lastIndexOf("/")+1);

    // After the appmanager/ prefix, the next segment becomes the portal ID, so "appmanager/Main/"
    // becomes "main" once lowercased. Other paths keep their trailing slash, as with "portal/".
    if (portalID.startsWith("appmanager/"))
    {
      String tmp = portalID.substring("appmanager/".length(), portalID.length());
      int end = tmp.indexOf('/');
      if (end != -1) portalID = tmp.substring(0, end);
    }

    Map context = new HashMap();
    context.put("portalID",portalID.toLowerCase());
    context.put("portalDesktopID", portalDesktopID);
    
    if (webAppID != null && !webAppID.equals(""))
    {
      context.put("webApplicationID", webAppID);
    }

    return context;
  }

  public static TimeContext createDefaultTimeContext()
  {
    long endTime = new Date().getTime();
    // One hour is 60 * 60 * 1000 = 3,600,000 milliseconds before the current time.
    long startTime = endTime - (60 * 60 * 1000); //1 hour
    return new TimeContext(startTime, endTime);
  }
}
