/*
 * Renders a portal user's content view as an HTML fragment by asking the manager service for data
 * and drawing the returned view as Swing components off-screen. Every request goes the same way:
 * an HttpRequest is turned into a WebDataRequest, sent by getReplyData, and the returned bytes are
 * turned back into an HttpReply by RequestDataTranslator. logon stores the session ID in the
 * ReferenceHolder singleton and on the UserInfo, so it has to run before content requests that
 * depend on that session. Table cells become HTML tables, and chart cells become PNG files under
 * the web app's temp directory that the HTML links to.
 */
package com.renvolin.portal;

import com.renvolin.admin.AuthenticationResponse;
import com.renvolin.admin.ContentComponentView;
import com.renvolin.admin.ContentPortalView;
import com.renvolin.admin.ContentSymbol;
import com.renvolin.admin.ContentTreeGraph;
import com.renvolin.admin.ContentView;
import com.renvolin.admin.ContentViewData;
import com.renvolin.admin.ContentViewEditor;
import com.renvolin.admin.client.ChartHolderPane;
import com.renvolin.admin.client.ContentViewProvider;
import com.renvolin.admin.client.GraphTreeTableView;
import com.renvolin.admin.client.GuiContentView;
import com.renvolin.admin.client.GuiUtil;
import com.renvolin.admin.client.HttpReply;
import com.renvolin.admin.client.HttpRequest;
import com.renvolin.admin.client.ReferenceHolder;
import com.renvolin.admin.client.RequestDataTranslator;
import com.renvolin.admin.client.UserInfo;
import com.renvolin.admin.client.customchart.view.AbstractChartView;
import com.renvolin.admin.commonclient.WebDataReply;
import com.renvolin.admin.commonclient.WebDataRequest;
import com.renvolin.admin.swing.JPulseCellComponent;
import com.renvolin.common.ServiceStatus;
import com.renvolin.service.ByteEncodedServiceData;
import com.renvolin.service.ServiceIF;
import com.renvolin.service.ServiceLocator;
import com.renvolin.util.ByteUtil;
import com.renvolin.util.Log;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.security.Principal;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.imageio.stream.FileImageOutputStream;
import javax.portlet.PortletContext;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

/**
 * Stateless helper: every member is static, and the only shared state is the ReferenceHolder
 * singleton and the PNG files written to disk.
 */
public class PortletDataCom
{

	 /**
	  * Sends a "logon" request and returns the translated reply, whose data must be an
	  * AuthenticationResponse or the cast below fails.
	  */
	 public static HttpReply logon(UserInfo userInfo) throws Throwable
	    {
	        Log.info.msg("XMLDataCom.logon(toManager) start.", "");

	        // A null payload is passed because the credentials travel inside userInfo.
	        HttpRequest logonReq = new HttpRequest(userInfo, "logon", null);

	        WebDataReply logonReply = getReplyData(logonReq);
	        RequestDataTranslator translator = new RequestDataTranslator();
	        //creates response
	        HttpReply reply = translator.createResponseServiceData(logonReq, logonReply);

	        AuthenticationResponse resp = (AuthenticationResponse) reply.data;
	        long sessionTimeoutPeriod = resp.getSessionTimeout();
	        boolean isManagerJVM = false;

	        // The session ID and its timeout go to the process-wide ReferenceHolder, and the same
	        // ID is copied onto userInfo so later HttpRequests built from it carry the session.
	        ReferenceHolder.getInstance().setSessionID(resp.getSessionID(), sessionTimeoutPeriod, isManagerJVM);
	        ReferenceHolder.getInstance().setDefaultWindowView(resp.getWindowViewName());
	        userInfo.setSessionID(resp.getSessionID());

	        // Errors are only logged here; the reply goes back to the caller either way.
	        processErrorIfAny(logonReq, reply);
	        Log.info.msg("XMLDataCom.logon(toManager) end.", "");
	        return reply;
	    }

	    /**
	     * Logs the error text of a reply and changes nothing, so each caller checks the status
	     * itself afterwards.
	     */
	    private static void processErrorIfAny(HttpRequest req, HttpReply reply)
	    {
	        if (GuiUtil.hasError(reply))
	        {
	            String errMsg = GuiUtil.getMessageFromErrorObject(req, reply);
	            Log.info.msg(errMsg, "");
	        }
	    }

	    /**
	     * Sends "logout" for the session in userInfo; like logon, it only logs a failed reply and
	     * does not clear ReferenceHolder.
	     */
	    public static void logout(UserInfo userInfo) throws Throwable
	    {
	        Log.info.msg("XMLDataCom.logout(toManager) start.", "");
	        HttpRequest logoutReq = new HttpRequest(userInfo, "logout", null);

	        WebDataReply logoutReply = getReplyData(logoutReq);
	        RequestDataTranslator translator = new RequestDataTranslator();
	        //creates response
	        HttpReply reply = translator.createResponseServiceData(logoutReq, logoutReply);
	        processErrorIfAny(logoutReq, reply);
	    }

	 /**
	  * Takes two round trips: the first turns the XML query into ContentViewData, the second
	  * fetches the ContentView for that data. Returns null if either reply has status "FAILED",
	  * otherwise the HTML built from the view.
	  */
	 public static String getHtmlContentViewReply(UserInfo userInfo, String queryXml,RenderRequest req,RenderResponse res,PortletContext pCtx) throws Throwable
	    {
	        // The raw query XML is the payload; the manager decodes it and sends back
	        // ContentViewData.
	        HttpRequest xmlRequest = new HttpRequest(userInfo, "Decode Content View Data", queryXml);

	        WebDataReply cvDataReply = getReplyData(xmlRequest);

	        RequestDataTranslator translator = new RequestDataTranslator();
	        //creates response
	        HttpReply reply = translator.createResponseServiceData(xmlRequest, cvDataReply);

	        processErrorIfAny(xmlRequest, reply);
	        // processErrorIfAny has already logged the details, so a failure here only returns
	        // null.
	        if (reply.status.equals("FAILED"))
	        {
	            Log.info.msg("Reply data was FAILED for xml->ContentViewData translation.", "");
	            return null;
	        }
	        Log.info.msg("Reply data was OK for xml->ContentViewData translation.", "");
	        //Data reply is of type ContentViewData in response
	        ContentViewData contentViewData = (ContentViewData) reply.data;

	        // The decoded ContentViewData from the first reply becomes the payload of the second
	        // request.
	        HttpRequest cvRequest = new HttpRequest(userInfo, "ContentView", contentViewData);

	        WebDataReply webDataReply = getReplyData(cvRequest);
	        RequestDataTranslator translator2 = new RequestDataTranslator();
	        //creates HttpReply response
	        HttpReply dataReply = translator2.createResponseServiceData(cvRequest, webDataReply);

	        processErrorIfAny(cvRequest, dataReply);
	        if (dataReply.status.equals("FAILED"))
	        {
	            Log.info.msg("Reply data was FAILED when CONTENT_VIEW was requested using ContentViewData.", "");
	            return null;
	        }
	        //Data reply is of type ContentView
	        Log.info.msg("Reply data was OK when CONTENT_VIEW was requested using ContentViewData.", "");
	        ContentView contentView = (ContentView) dataReply.data;
	        // The reply message is copied onto the view, so the Swing rendering below has it too.
	        contentView.setMessage(dataReply.getMessage());
	        String htmlData = converToHtmlData(contentViewData.getContextDisplayName(), contentView,req,res,pCtx);

	        return htmlData;
	    }
	 /**
	  * Builds the view's Swing panel off-screen, writes a bold title, then walks each
	  * JPulseCellComponent in it. Table cells become HTML tables and chart cells become linked PNG
	  * images; the other cell kinds only write a log line and add no HTML.
	  */
	 private static String converToHtmlData(String viewTitle, ContentView contentView,RenderRequest req,RenderResponse res,PortletContext pCtx) throws IOException
	  {
		 	
	     StringWriter sout = new StringWriter();
	     // The GuiContentView is never shown; it only gives ContentViewProvider the parent
	     // component it takes.
	     GuiContentView dummyCvComp = new GuiContentView();
	     ContentViewProvider cvProvider = new ContentViewProvider(contentView, dummyCvComp, null);

	     // The panel is laid out using the view's column span and is never shown on screen.
	     JPanel cvTop = cvProvider.getDataPanel(contentView.getColumnSpan());
	   
	     String s = "";


	     // A context display name from the caller wins; the view's own title is used only when
	     // that is null.
	     if (viewTitle == null)
	    	 viewTitle = contentView.getTitle();
	     
	     s = "<p><table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\">\n"
	     + "<tr ><td> <font face=\"\"size=\"3\"><b>" + escapeHtml(viewTitle) + "</b></font></td></tr> "
	     + "</table></p>";
	     writeOutput(s, sout, true);


	     // Collects every cell component in the panel; each one is then matched against the cell
	     // kinds below, in that order, and the first match wins.
	     Vector allCellComps = new Vector();
	     GuiUtil.findAllByType(cvTop, JPulseCellComponent.class, allCellComps);
	     for (int i = 0; i < allCellComps.size(); i++)
	     {
	         JPulseCellComponent aCellTop = (JPulseCellComponent) allCellComps.get(i);
	         // A cell with at least one JTable is written as tables, even if it holds other
	         // component kinds as well.
	         if (GuiUtil.hasComponent(aCellTop, JTable.class))
	         {
	             Log.info.msg("JTable cell", "");

	             Vector tables = new Vector();

	             GuiUtil.findAllByType(aCellTop, JTable.class, tables);

	             // Tables are keyed by their component name, so two tables with the same name keep
	             // only the last one, and Hashtable takes no null key, so each table needs a name.
	             Hashtable tableHash =  new Hashtable();
	             for (int x = 0; x < tables.size(); x++)
	             {
	                 JTable aTable = (JTable) tables.get(x);
	                 String cellTitle = aTable.getName();
	                 tableHash.put(cellTitle, aTable);
	             }
	             writeTableData(tableHash, sout,req,res);
	         }
	         else if (GuiUtil.hasComponent(aCellTop, ChartHolderPane.class))
	         {
	             Log.info.msg("ChartHolderPane cell", "");

	             // The search is recursive (third argument true) and looks for the chart view
	             // inside the ChartHolderPane.
	             AbstractChartView chart  = (AbstractChartView) GuiUtil.findComponent(aCellTop,
	                                                               AbstractChartView.class,
	                                                       true);

	             // The chart's component name is used both as the visible heading and as the base
	             // of the PNG file name.
	             String cellTitle = chart.getName();

	             // Every chart is drawn at a fixed 750 x 200 pixels, whatever size the cell would
	             // have in the desktop client.
	             int chartWidth = 750;
	             int chartHeight = 200;

	             // the chart renders at its own size, which stays 0 x 0 outside a laid-out window; it
	             // rebuilds its graphics for the new size on the event thread, so it is painted there,
	             // after that, and not alongside it
	             chart.setSize(chartWidth, chartHeight);
	             // A one-element array carries the image out of the lambda, which cannot assign a
	             // local variable.
	             BufferedImage[] bi = new BufferedImage[1];
	             try {
	                 SwingUtilities.invokeAndWait(() -> bi[0] = chart.getAsBufferedImage(chartWidth,chartHeight));
	             } catch (Exception e) {
	                 // invokeAndWait throws an Error if called on the event thread itself, so this
	                 // method must run on a request thread, as portlet rendering does.
	                 throw new IOException("chart " + cellTitle + " not drawn", e);
	             }
	             // Returns a ready <img> tag, not a bare URL, which is why it is appended
	             // unescaped.
	             String chartUrl = saveAsPNG(cellTitle,bi[0],req,res,pCtx);
	             String imgUrl="\n<p>";
	             imgUrl += "<b>" + escapeHtml(cellTitle) + "</b>";
	             imgUrl += "<br>\n";
	             imgUrl += chartUrl;
	             imgUrl += "</p>\n";
	             writeOutput(imgUrl,sout,true);
	         }
	         else if (GuiUtil.hasComponent(aCellTop, JTextPane.class))
	         {
	             Log.info.msg("JTextPane cell -- TODO", "");
	         } // if portal panel
	         else if (GuiUtil.hasComponent(aCellTop, ContentPortalView.class))
	         {
	             Log.info.msg("ContentPortalView cell -- TODO", "");
	         }
	         else if (GuiUtil.hasComponent(aCellTop, ContentComponentView.class))
	         {
	             Log.info.msg("ContentComponentView cell -- TODO", "");
	         }
	         else if (GuiUtil.hasComponent(aCellTop, GraphTreeTableView.class))
	         {
	             Log.info.msg("GraphTreeTableView cell -- TODO", "");
	         }
	         else if (GuiUtil.hasComponent(aCellTop, ContentTreeGraph.class))
	         {
	             Log.info.msg("ContentTreeGraph cell -- TODO", "");
	         }
	         else if (GuiUtil.hasComponent(aCellTop, ContentSymbol.class))
	         {
	             Log.info.msg("ContentSymbol cell -- TODO", "");
	         }
	         else if (GuiUtil.hasComponent(aCellTop, ContentViewEditor.class))
	         {
	             Log.info.msg("ContentViewEditor cell -- TODO", "");
	         }
	         else
	         {
	             Log.info.msg("Unknown cell comp type and ignoring it. -- TODO", "");
	         }
	     }

	     // Closing a StringWriter has no effect, so toString still returns everything written.
	     sout.close();
	     return sout.toString();
	 }

	    /**
	     * Writes the image as <realRoot>temp/<name>_<hex>.png and returns an <img> tag whose src
	     * points at the same file through the context path's /temp/ URL. The disk path and the URL
	     * have to stay in step.
	     */
	    private static String saveAsPNG(String name, BufferedImage graphImage,RenderRequest req,RenderResponse res,PortletContext pCtx) throws IOException
	    {
	        // The file goes straight into the deployed web app's directory, so it can be served as
	        // a static resource.
	        String realRootPath = pCtx.getRealPath("/");
	        String relativePath = "temp/";
	        
	        String modifiedFileName = getNonWhiteSpacedName(name);
	        // One file a chart and portal user, so users don't see each other's chart image.
	        Principal user = req.getUserPrincipal();
	        // Example: chart "CPU Load" for a user whose name hashes to 255 gives
	        // "CPU_Load_ff.png". With no principal the suffix is "0", so all anonymous users share
	        // one file per chart, and two names with the same hash also share one. A later render
	        // overwrites the earlier image.
	        modifiedFileName += "_" + Integer.toHexString(user == null ? 0 : user.getName().hashCode()) + ".png";

	        String outputImageFile = realRootPath + relativePath + modifiedFileName;
	        Log.info.msg("Image saved as: \"" + outputImageFile + "\"", "");
	        File file = new File(outputImageFile);
	        // Creates the temp directory on first use; the return value is ignored because the
	        // stream below fails anyway if the directory is still missing.
	        file.getParentFile().mkdirs();
	        FileImageOutputStream tempImgFile = new FileImageOutputStream(file);
	        ImageIO.write(graphImage, "PNG",    tempImgFile);


	        tempImgFile.flush();

	        tempImgFile.close();
	        // Only the file name is passed; the "/temp/" directory is added inside
	        // getEncodedTemporaryResourceUrl.
	        String imageUrl = getEncodedTemporaryResourceUrl(modifiedFileName, req, res);
	        return "<img src=\"" + imageUrl + "\">";
	    }

	 /**
	  * Replaces each plain space with an underscore, so "CPU Load" becomes "CPU_Load". Tabs and
	  * other characters are kept, and a null name gives "".
	  */
	 static String getNonWhiteSpacedName(String name)
	    {
	        StringBuffer b = new StringBuffer();

	        for (int i = 0; name != null && i < name.length(); i++)
	        {
	            char ch = name.charAt(i);
	            // Only the ASCII space is matched, not other whitespace characters.
	            if (ch == ' ')
	            {
	                ch = '_';
	            }
	            b.append(ch);

	        }
	        return b.toString();
	    }

	 /**
	  * Wraps the tables of one cell in a single outer HTML table, one row per JTable. Hashtable
	  * iteration order is unspecified, so the row order can differ from the on-screen order.
	  */
	 static void writeTableData(Hashtable tables, StringWriter sout,RenderRequest req,RenderResponse res)
	    {
	        // An empty map writes nothing at all, not even an empty table.
	        if (tables.size() > 0)
	        {
	            writeOutput("<p>\n<table border=\"0\" cellspacing=\"2\" cellpadding=\"2\" width=\"100%\">\n",
	                        sout,    true);
	        }

	        // keySet().iterator() is never null; the loop just ends at once for an empty map.
	        Iterator tableTitles = tables.keySet().iterator();
	        while (tableTitles != null && tableTitles.hasNext())
	        {
	            Object aTableTitle = tableTitles.next();
	            String tableTitle = (String) aTableTitle;

	            JTable aTable = (JTable) tables.get(aTableTitle);
	            writeOutput("<tr><td>", sout, true);
	            writeHtmlData(tableTitle, aTable.getModel(),sout,req,res);
	            writeOutput("</td></tr>\n", sout, true);
	        }
	        if (tables.size() > 0)
	        {
	            writeOutput("</table>\n</p>\n", sout, true);
	        }
	    }

	 /**
	  * Appends the fragment and, when debug is set, also logs it; every call in this class passes
	  * true, so the whole generated HTML goes to the info log.
	  */
	 static void writeOutput(String output, StringWriter sout, boolean debug)
	    {
	        sout.write(output);
	        if (debug)
	        {
	            Log.info.msg(output, "");
	        }
	    }

	 /**
	  * Writes one TableModel as a bordered HTML table: a grey header row from the column names,
	  * then one row per model row. Cell text is escaped unless it is replaced by an icon tag.
	  */
	 private static void writeHtmlData(String title, TableModel tm,StringWriter sout,RenderRequest req,RenderResponse res)
	    {
	        writeOutput("<p>\n", sout, true);


	        writeOutput("<b>" + escapeHtml(title) + "</b><br>\n", sout, true);
	        writeOutput("<table border=\"1\" cellspacing=\"2\" cellpadding=\"2\" width=\"100%\">\n",
	                        sout,
	                        true);
	        writeOutput("<tr bgcolor=\"#CCCCCC\">\n", sout, true);

	        int colCount = tm.getColumnCount();
	        for (int i = 0; i < colCount; i++)
	        {
	            String colName = tm.getColumnName(i);
	            writeOutput("<td><b>" + escapeHtml(colName) + "</b></td>\n", sout, true);
	        }
	        writeOutput("</tr>\n", sout, true);
	        int rowCount = tm.getRowCount();
	        for (int row = 0; row < rowCount; row++)
	        {
	            writeOutput("<tr>\n", sout, true);
	            for (int col = 0; col < colCount; col++)
	            {
	                Object aCellValue = tm.getValueAt(row, col);
	                String  cellValue = null;

	                // Strings are used as they are, other objects through toString, and a null
	                // cell stays null, which escapeHtml turns into an empty cell.
	                if (aCellValue instanceof String)
	                    cellValue = (String) aCellValue;
	                else if (aCellValue != null)
	                    cellValue = aCellValue.toString();

	                // A value that names an admin image becomes an <img> tag, which must not be
	                // escaped again, so escaping only happens in the else branch.
	                String iconUrl = getIconURL(cellValue,req,res);
	                if (iconUrl != null)
	                    cellValue = iconUrl;
	                else
	                    cellValue = escapeHtml(cellValue);
	                writeOutput("<td>" + cellValue + "</td>\n", sout, true);
	            }
	            writeOutput("</tr>\n", sout, true);

	        }
	        writeOutput("</table>\n", sout, true);
	        writeOutput("</p>\n", sout, true);
	    }

	    /**
	     * Turns a cell value that contains an admin image path into an <img> tag for the portlet's
	     * /icons/ directory, keeping only the file name. Example:
	     * "/renvolin/admin/image/alarm.gif" with context path "/portal" gives <img
	     * src="/portal/icons/alarm.gif">, plus whatever encodeURL adds. Returns null when the
	     * value is not an image path.
	     */
	    final static String getIconURL(String cellValue,RenderRequest req,RenderResponse res)
	    {
	        if (cellValue == null)
	            return null;



	        // The marker can appear anywhere in the value, so a full URL ending in that path
	        // matches as well.
	        int iconIdx = cellValue.indexOf("/renvolin/admin/image/");
	        if (iconIdx < 0)
	            return null;

	        // Everything after the last slash is taken as the icon name, so any subdirectories
	        // under the image path are dropped.
	        int idx = cellValue.lastIndexOf('/');
	        if (idx >= 0)
	        {
	            String iconName = cellValue.substring(idx + 1);

	            String iconUrl = getEncodedIconUrl(iconName, req, res);
	            return "<img src=\"" + escapeHtml(iconUrl) + "\">";
	        }
	        return null;
	    }

	    /**
	     * Escapes the five HTML-special characters, so the result can go into element text or a
	     * double-quoted attribute. Example: a<b & "c" becomes a&lt;b &amp; &quot;c&quot;. Null
	     * gives "".
	     */
	    private static String escapeHtml(String s)
	    {
	        if (s == null)
	            return "";
	        StringBuffer b = new StringBuffer();
	        for (int i = 0; i < s.length(); i++)
	        {
	            char ch = s.charAt(i);
	            switch (ch)
	            {
	                case '&': b.append("&amp;"); break;
	                case '<': b.append("&lt;"); break;
	                case '>': b.append("&gt;"); break;
	                // Quotes are escaped too, because getIconURL puts the result inside a
	                // src="..." attribute.
	                case '"': b.append("&quot;"); break;
	                case '\'': b.append("&#39;"); break;
	                default: b.append(ch);
	            }
	        }
	        return b.toString();
	    }

	    /**
	     * Turns an HttpRequest into service data, sends it through the routing overload below, and
	     * wraps the returned payload and error bytes in a WebDataReply for RequestDataTranslator.
	     */
	    static WebDataReply getReplyData(HttpRequest req) throws Throwable
	    {
	        //Convert the request back to Service Data
	        WebDataRequest serviceDataForManager = new RequestDataTranslator().createRequestServiceData(req);

	        //sends the Service Data Payload to the Manager and gets back the reply
	        ByteEncodedServiceData replyBytes = getReplyData(serviceDataForManager);
	        // The error bytes are copied across separately, so a failure caught in the overload
	        // below reaches the translator as an error, not as an exception.
	        WebDataReply reply = new WebDataReply(replyBytes.getData());
	        reply.setError(replyBytes.getError());

	        return reply;
	    }

	    /**
	     * Sends a request by its name: "serverStatus" is answered locally, "webVersion" gives
	     * null, and anything else goes to the remote manager. Any Throwable becomes a reply with
	     * null data and the stack trace serialized into the error bytes.
	     */
	    static ByteEncodedServiceData getReplyData(WebDataRequest clientData)
	    {
	        ByteEncodedServiceData replyData = null;
	        String clientRequestName = clientData.getRequestName();

	        try
	        {
	            // Request names are compared exactly, with case.
	            if (clientRequestName.equals("serverStatus"))
	            {
	                replyData = getServerStatus();
	            }
	            else if (clientRequestName.equals("webVersion"))
	            {
	                replyData = null;
	            }
	            else
	            {
	                replyData = getDataFromManager(clientData);
	            }

	        }
	        catch (Throwable t)
	        {
	            // Builds a new reply, so no partial data from a failed call is passed on.
	            replyData = new ByteEncodedServiceData();
	            replyData.setData(null);
	            String stack = GuiUtil.getStackTrace(t);
	            byte[] stackBytes = ByteUtil.getByteFromObject(stack);
	            replyData.setError(stackBytes);
	        }
	        return replyData;
	    }

	    /**
	     * Reports the local ServiceLocator status as serialized bytes. If the service is down, the
	     * serialized value is null. A thrown error is logged and stored as stack-trace bytes, so
	     * this method itself does not throw.
	     */
	    static ByteEncodedServiceData getServerStatus()
	    {
	        ByteEncodedServiceData reply = new ByteEncodedServiceData(null);
	        boolean isServerUp = false;
	        ServiceStatus serviceStatus = null;
	        try
	        {
	            isServerUp = ServiceLocator.getInstance().isServiceUp();
	            // getStatus is only called when the service reports itself up.
	            if (isServerUp)
	            {
	                serviceStatus = ServiceLocator.getInstance().getStatus();
	            }
	            byte[] serviceStatusObjectInBytes = ByteUtil.getByteFromObject(serviceStatus);
	            reply.setData(serviceStatusObjectInBytes);

	        }
	        catch (Throwable ex)
	        {
	            String stack = GuiUtil.getStackTrace(ex);
	            Log.info.msg(stack, "");
	            byte[] errorBytes = ByteUtil.getByteFromObject(stack);
	            reply.setError(errorBytes);
	        }

	        return reply;
	    }

	     //Request Service Data Payload from the Manager
	     static ByteEncodedServiceData getDataFromManager(WebDataRequest requestData) throws Throwable
	     {
	         // Convert the request object to byte[] to send to server.
	         byte[] webDataReq = ByteUtil.getByteFromObject(requestData);
	         // The whole WebDataRequest is serialized into one byte payload, so the manager must
	         // deserialize it with compatible classes.
	         ByteEncodedServiceData byteRequestData = new ByteEncodedServiceData(webDataReq);

	         // The remote server is looked up again on each call, not cached in this class.
	         ServiceIF remoteServer = ServiceLocator.getInstance().getRemoteServer();
	         //send the serialized request
	         ByteEncodedServiceData returnData = remoteServer.executeBytePayload(byteRequestData);

	         return returnData;
	     }

	    /**
	     * Maps an icon file name to its encoded URL under the portlet's /icons/ directory.
	     */
	    private final static String getEncodedIconUrl(String iconName, RenderRequest req, RenderResponse res)
	    {
	        return getEncodedResourceUrl(iconName, "/icons/",req,res);
	    }
	    /**
	     * Maps a file written by saveAsPNG to its encoded URL under /temp/, the same directory
	     * saveAsPNG writes into.
	     */
	    private final static String getEncodedTemporaryResourceUrl(String iconName, RenderRequest req,
	                                                               RenderResponse res)
	    {
	        return getEncodedResourceUrl(iconName, "/temp/",req,res);
	    }
	    //Builds the context-relative resource path and encodes it for session tracking.
	    private final static String getEncodedResourceUrl(String resName, String resDir, RenderRequest req,
	                                                               RenderResponse res)
	    {
	        // Example: context "/portal", directory "/temp/" and name "CPU_Load_ff.png" give
	        // "/portal/temp/CPU_Load_ff.png"; resName is used as it is, without URL-escaping.
	        String path = req.getContextPath() + resDir + resName;
	        // encodeURL lets the portlet container add session tracking to the URL when it needs
	        // to, so the result can differ from the plain path.
	        path = res.encodeURL(path);

	        return path;
	    }


}
