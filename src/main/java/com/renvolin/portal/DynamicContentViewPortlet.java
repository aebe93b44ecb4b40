/*
 * Adds a user-supplied query to the content view, kept in the application-scoped portlet session.
 * processAction stores the submitted parameter there. doView renders the parent's view, then
 * appends a POST form whose action URL leads back to processAction and whose hidden field carries
 * the last query. The two-argument getQuery looks first in request parameters, then in request
 * attributes, then in the session. It overloads rather than replaces the parent's no-argument
 * getQuery, so the parent's data still comes from the query file.
 */
package com.renvolin.portal;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.PortalContext;
import javax.portlet.PortletException;
import javax.portlet.PortletSession;
import javax.portlet.PortletURL;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.portlet.UnavailableException;

public class DynamicContentViewPortlet extends ContentViewPortlet
{
  /**
   * Same text as PortletConstants.CONTENT_VIEW_QUERY; used as the parameter, attribute and session
   * key.
   */
  private static final String CONTENT_VIEW_QUERY = "CONTENT_VIEW_QUERY";
    
  public void init(javax.portlet.PortletConfig config) throws javax.portlet.PortletException
	{
  	super.init(config);
	}


	public void destroy()
	{
	  super.destroy();
	}
	
	protected void doView(javax.portlet.RenderRequest request, javax.portlet.RenderResponse response)
	throws javax.portlet.PortletException, java.io.IOException
	{
    System.out.println("DynamicContentViewPortlet.doView()");
    // The form is appended even when the parent has written only the unavailable message and
    // returned.
    super.doView(request, response);
    System.out.println("DynamicContentViewPortlet view display done. Create empty FORM for customer portlet to fill and submit.");
    
    String lastUserQuery = getQuery(request, response);
    PrintWriter writer = response.getWriter();
    PortletURL url = response.createActionURL();
    // The action URL is passed through encodeURL before it goes into the form.
    String urlString = response.encodeURL(url.toString());
    String formHtml = getEmptyFormHtml(urlString, lastUserQuery);
    writer.write(formHtml);
	}
	
	/**
	 * Does not call super, so the parent's action-name handling is skipped for this portlet. An
	 * absent parameter leaves any previously stored query in place.
	 */
	public void processAction(ActionRequest request, ActionResponse response)
	throws PortletException, IOException, UnavailableException
	{
    String queryValue = request.getParameter( CONTENT_VIEW_QUERY );
    if (queryValue != null)
    {
      // APPLICATION_SCOPE makes the value visible to every portlet of this web application within
      // the same user session.
      request.getPortletSession().setAttribute( CONTENT_VIEW_QUERY, queryValue, PortletSession.APPLICATION_SCOPE );
      System.out.println("DynamicContentViewPortlet.processAction(): queryValue NON-NULL");
    }
    else
    {
      System.out.println("DynamicContentViewPortlet.processAction(): queryValue = NULL");
    }
	}
	
	
  /**
   * A null query becomes an empty hidden value; the query is escaped because the attribute is
   * single-quoted, e.g. O'Brien becomes O&#39;Brien.
   */
  public String getEmptyFormHtml(String url, String lastUserQuery)
  {
    if (lastUserQuery == null) lastUserQuery = "";
    
    String form =
    "\n\n<table border=\"0\" width=\"" + "100%" + "\">\n" +
    "  <tr>\n" +
    "    <td>\n" +
    "    <form name=\"clearapp_form\" action=\"" + url + "\" method=\"POST\"> \n" +
    "       <input type=\"hidden\" name=\"" + CONTENT_VIEW_QUERY + "\" " + "value='" + escapeHtml(lastUserQuery) + "'> \n" + 
    "    </form> \n" +
    "    </td>\n" +
    "  </tr>\n" +
    "</table>\n\n" +
    "";
    
    return form;
  }
  
  // Escapes text for use inside an HTML attribute value
  private static String escapeHtml(String text)
  {
    // The input length is only the starting capacity; the builder grows as entities expand, e.g.
    // "a<b" becomes "a&lt;b".
    StringBuilder sb = new StringBuilder(text.length());
    for (int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);
      switch (c)
      {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }
  
  /**
   * Precedence is request parameter, then request attribute, then the application-scoped session
   * value; the result is null if none is found.
   */
  protected String getQuery(RenderRequest request, RenderResponse response)
  throws IOException
  {
    String cvQuery =  request.getParameter( CONTENT_VIEW_QUERY );
    if (cvQuery == null)
    {
      cvQuery = (String) request.getAttribute(CONTENT_VIEW_QUERY);
    }
    
    if (cvQuery == null)
    {
      Object o = request.getPortletSession().getAttribute( CONTENT_VIEW_QUERY, PortletSession.APPLICATION_SCOPE );
      if (o != null)
      {
        // A non-String session value is converted with toString.
        if (o instanceof String)
          cvQuery = (String) o;
        else
          cvQuery = o.toString();
      }
    }
    
    String s = null;
    // Prints only the first character plus "...", e.g. "select x" prints [s...]; a null or empty
    // query prints [null].
    if (cvQuery != null && cvQuery.length() > 0)
      s = String.valueOf(cvQuery.charAt(0) + "...");
    System.out.println("DynamicContentViewPortlet.getQuery() cvQuery=[" + s + "]");
    
    return cvQuery;
  }

  /**
   * Writes every portal property as a key=value line inside one paragraph; non-String names are
   * converted with toString, and null names are skipped.
   */
  void debugPortalProperties(RenderRequest req, RenderResponse res)
  throws IOException
  {
    PrintWriter writer = res.getWriter();
    writer.write("<p>Portal Properties");
    
    PortalContext pc = req.getPortalContext();
    Enumeration properties = pc.getPropertyNames();
    while (properties != null && properties.hasMoreElements())
    {
      Object p = properties.nextElement();
      String key = null;
      
      if (p instanceof String)
      {
        key = (String) p;
      }
      else if (p != null)
      {
        key = p.toString();
      }
      
      if (key != null)
      {
        String pValue = pc.getProperty(key);
        writer.write("<br>" + key + "=" + pValue);
      }
    }
    
    writer.write("</p>");
  } 	

}
