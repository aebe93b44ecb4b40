/*
 * Renders a portlet view made of a script and an HTML form where a user pastes a query. The last
 * query is looked up under one key in the request parameters, then the request attributes, then
 * the application-scope portlet session. It is shown HTML-escaped in a textarea. A link runs the
 * script, which copies the textarea into the CONTENT_VIEW_QUERY field of a page form named
 * clearapp_form and submits that form.
 */
package com.renvolin.portal.sample;

import java.io.IOException;
import java.io.PrintWriter;

import javax.portlet.GenericPortlet;
import javax.portlet.PortletConfig;
import javax.portlet.PortletException;
import javax.portlet.PortletSession;
import javax.portlet.PortletURL;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

public class CustomerDynamicQueryGenPortlet extends GenericPortlet {

    /**
     * One name used as request parameter, request attribute, session attribute and the script's
     * form field.
     */
    private static final String CONTENT_VIEW_QUERY = "CONTENT_VIEW_QUERY";

    @Override
    public void init(PortletConfig pc) throws PortletException {
        super.init(pc);
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    protected void doView(RenderRequest req, RenderResponse res) throws PortletException, IOException {
        System.out.println("CustomerDynamicQueryGenPortlet.doView()");
        res.setContentType("text/html");
        PrintWriter writer = res.getWriter();
        PortletURL url = res.createActionURL();
        // The action URL becomes customer_form's action, though the link submits clearapp_form
        // instead.
        String urlString = res.encodeURL(url.toString());

        String queryValue = getCustomerQuery(req, res);
        String js = getCustomerJavaScript();
        String formHtml = getCustomerInputForm(urlString, queryValue);
        writer.write(js + formHtml);
    }

    public String getCustomerInputForm(String url, String lastQueryValue) {
        // A null query from getCustomerQuery shows as an empty textarea.
        if (lastQueryValue == null) {
            lastQueryValue = "";
        }
        String form =
                "\n\n<table border=\"0\" width=\"100%\">" +
                "\n<tr>" +
                "\n<td>" +
                "\nPaste a query and press the link below.\n" +
                "<form name=\"customer_form\" action=\"" + url + "\" method=\"POST\">\n" +
                "  <textarea name=\"USER_INPUT\" rows=\"10\">" + escapeHtml(lastQueryValue) + "</textarea><br>\n" +
                "  <a href=\"javascript:showView();\">Show Grid Control View</a><br>\n" +
                "</form>\n" +
                "</td>\n" +
                "</tr>\n\n" +
                "</table>\n\n";
        return form;
    }

    // Escapes text so it can be placed inside HTML element content.
    private static String escapeHtml(String text) {
        // Example: a<b & "c" becomes a&lt;b &amp; &quot;c&quot;, so pasted text cannot close the
        // textarea.
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&':
                    sb.append("&amp;");
                    break;
                case '<':
                    sb.append("&lt;");
                    break;
                case '>':
                    sb.append("&gt;");
                    break;
                case '"':
                    sb.append("&quot;");
                    break;
                case '\'':
                    sb.append("&#39;");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }


    /**
     * The script reads USER_INPUT from customer_form; the commented-out lines have no effect.
     */
    String getCustomerJavaScript() {
        String js =
    "\n\n<script language=\"javascript\"> \n" +
    "  function showView() {\n" +
    "    var query=document.customer_form.USER_INPUT.value;\n" +
    "    //alert('query='+query);\n" +
    "    document.clearapp_form.CONTENT_VIEW_QUERY.value=query;\n" +
    "    //var query2=document.clearapp_form.CONTENT_VIEW_QUERY.value;\n" +
    "    //alert('query2='+query2);\n" +
    "    //document.customer_form.USER_INPUT.value=query;\n" +
    "    document.clearapp_form.submit();\n" +
    "    //window.location=actionUrl;\n" +
    "  }\n" +
    "</script>\n\n";
        return js;
    }

    String getCustomerQuery(RenderRequest req, RenderResponse res) throws IOException {
        // Lookup order: parameter first, then attribute, then session; the first non-null value
        // wins.
        String cvQuery = req.getParameter(CONTENT_VIEW_QUERY);
        if (cvQuery == null) {
            cvQuery = (String)req.getAttribute(CONTENT_VIEW_QUERY);
        }
        if (cvQuery == null) {
            // APPLICATION_SCOPE makes the value visible to every portlet of the application in
            // this session.
            Object o = req.getPortletSession().getAttribute(CONTENT_VIEW_QUERY, PortletSession.APPLICATION_SCOPE);
            if (o != null) {
                if (o instanceof String) {
                    cvQuery = (String)o;
                } else {
                    // Non-String values are shown by their toString text.
                    cvQuery = o.toString();
                }
            }
        }
        System.out.println("getCustomerQuery()=[" + cvQuery + "]");
        return cvQuery;
    }

}
