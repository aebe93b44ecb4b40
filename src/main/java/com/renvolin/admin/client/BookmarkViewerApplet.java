/*
 * Sets up a bookmark viewer that runs either inside a browser as an applet or standalone through
 * main. init reads applet parameters, derives the code base from the document URL, and hands URLs,
 * credentials, session ids and a garbage-collection interval to postInit from TreeApplet. main
 * gathers the same values from its arguments and a logon dialog. showConsole parses the stored
 * query string into a content view name and context, requests that window view from the data URL,
 * and opens it with a close listener that confirms and then logs out. showConsole reads
 * queryString, so init or setQueryString must set it before showConsole runs.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.ContentViewData;
import com.renvolin.admin.KeyValue;
import com.renvolin.admin.TimeContext;
import com.renvolin.admin.UiConstants;
import com.renvolin.admin.WindowViewPane;
import com.renvolin.admin.bookmark.URLMaker;
import com.renvolin.admin.resource.ImageList;
import com.activetree.common.SmartJReport;
import com.activetree.common.SmartJSwing;
import com.activetree.graphic.common.SmartJGraph;

import java.applet.Applet;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class BookmarkViewerApplet extends TreeApplet {

	protected String queryString;
	
	/**
	 * Registering here means any later lookup of the applet through ReferenceHolder, such as the
	 * one in showConsole, returns this instance, in both applet and standalone runs.
	 */
	public BookmarkViewerApplet() {
		
		// Register this applet and the message manager
		ReferenceHolder.getInstance().setApplet(this);
		ReferenceHolder.getInstance().setMessageManager(MessageManager.getInstance());
		
	}
	//This is the primary entry point into the Applet
	public void init() {		
		
		// The QUERY_STRING parameter carries the bookmark that showConsole later parses; it stays
		// null when the page does not supply it.
		queryString = getParameter("QUERY_STRING");
		
				
		runningAsApplication = false;
		ReferenceHolder.getInstance().setRunningAsApplet(true);

		setLookAndFeel();
		
		SmartJSwing.setLicenseKey("SMARTJSWING-LICENSE-KEY");
		SmartJReport.setLicenseKey("SMARTJREPORT-LICENSE-KEY");
		SmartJGraph.setLicenseKey("SMARTJGRAPH-LICENSE-KEY");

		//get the correct path
		String docBase = super.getDocumentBase().toString();						
		int idxBase = docBase.indexOf('?');	
		String baseUrl = idxBase >= 0 ? docBase.substring(0, idxBase) : docBase;
		String codeBase = baseUrl;
		int idx = codeBase.lastIndexOf('/');
		codeBase = codeBase.substring(0, idx + 1);

		
		// The data, event and logon URLs all resolve to the same address: the code base followed
		// by the dataUrl parameter.
		String urlString = codeBase + this.getParameter("dataUrl");			
		String eventUrlLocation = urlString;
		String logonUrlLocation = urlString;

		// Capture garbage collection interval
		String garbageCollectionStr = getParameter("GARBAGE_COLLECTION_INTERVAL_SECONDS");
		// The interval defaults to 7 seconds when the parameter is absent; a non-numeric value
		// makes parseInt throw NumberFormatException and ends init there.
		if(garbageCollectionStr == null)
			garbageCollectionStr = "7";
		
		int garbageCollectionInterval = Integer.parseInt(garbageCollectionStr);
		
		String username = this.getParameter("username");
		String password = this.getParameter("password");

		// SSO parameters
		String sessionID = this.getParameter("sessionID");
		String serverSessionID = this.getParameter("serverSessionID");		
		String clientAddress = this.getParameter("clientAddress");
				
		// postInit also receives the default window view already held by ReferenceHolder.
		postInit(codeBase, urlString, eventUrlLocation, logonUrlLocation, username, password,
				 sessionID, serverSessionID, clientAddress, garbageCollectionInterval,
				 ReferenceHolder.getInstance().getDefaultWindowView());
	}
	
	public void setQueryString(String s) {
		queryString = s;
	}
	
	public String getQueryString() {
		return queryString;
	}

    /**
     * The windowViewName argument is replaced by the view name parsed from the bookmark query
     * string, so the caller's value has no effect on which view opens.
     */
    protected void showConsole(int memoryStatusUpdateInterval, String windowViewName) {		
        GuiDebug.debug("BookmarkViewerApplet.showConsole()");

		// Determine if window delay is on or off (off by default)
		// Applet supports parameters
		// Application supports JVM properties
		String progressDialogEnabled = null;

		// Configure applet
		try {
			// Outside a browser the applet has no stub and this call can throw; any Throwable is
			// swallowed and the value stays null.
			progressDialogEnabled = getParameter("PROGRESS_DIALOG_ENABLED");
		} catch(Throwable t) {
		}

		// Configure application/admin console
		// Note: overriding applet if set
		try {
			// A JVM system property, when set, wins over the applet parameter, so a standalone run
			// can still enable the dialog.
			String progressDialogEnabled2 = System.getProperty("PROGRESS_DIALOG_ENABLED");
			if(progressDialogEnabled2 != null)
				progressDialogEnabled = progressDialogEnabled2;
		} catch(Throwable t) {
		}

		boolean showProgressDialog = false;
		// Only a case-insensitive "true" enables the dialog; null or any other text leaves it off.
		if((progressDialogEnabled != null) && progressDialogEnabled.equalsIgnoreCase("true")) {
			showProgressDialog = true;
		}

		ReferenceHolder.getInstance().setProgressDialogEnabled(showProgressDialog);
		if(showProgressDialog) {
			GuiUtil.populateDelayMetadataList();
		}
		
		Applet applet = ReferenceHolder.getInstance().getApplet();
				
		// The window view is taken from the bookmark query string
		ContentViewData cvData = URLMaker.parse(queryString);

        windowViewName = cvData.getContentViewName();
        GuiDebug.debug("BookmarkApplet:showConsole(): Setting Window View to " + windowViewName);

        // The request pairs the view name with the view context from the bookmark and is sent as a
        // "WindowView" request with the current user's info.
        KeyValue reqData = new KeyValue(windowViewName, cvData.getViewContext());

        HttpRequest r = new HttpRequest(ReferenceHolder.getInstance().getUserInfo(),
        		"WindowView", reqData);
        
        HttpReply reply = GuiUtil.getReplyData(r, 
        		ReferenceHolder.getInstance().getDataUrl(),
			    applet);
        WindowViewPane startingWindowView = (WindowViewPane) reply.data;

        // A reply without a window view opens nothing: a registered applet is destroyed and
        // cleared from ReferenceHolder before returning.
        if(startingWindowView == null) {
            if(applet != null) {
                ReferenceHolder.getInstance().getApplet().destroy();
                ReferenceHolder.getInstance().setApplet(null);
            }
            return;
        }
        startingWindowView.setMessage(reply.getMessage());

        WindowViewProvider windowViewProvider = new WindowViewProvider(applet, startingWindowView, false, false);
		GuiUtil.sendToTarget(windowViewProvider);
		
		GuiDebug.debug("BookmarkViewerApplet.showConsole(): =========================Console Launched=============================");

	    // Registering the window adds it to the list the close listener reads; that listener
	    // always acts on index 0 of that list.
	    ReferenceHolder.getInstance().addWindow(windowViewProvider.getWindowView());


	    //add close listener per window
	    windowViewProvider.getWindowView().addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// Each close attempt counts as user activity for the session timeout, even when
				// the close is then cancelled.
				SessionTimeoutManager.getInstance().userActionPerformed();
				
				//user has clicked on window close icon.
				Window window = ReferenceHolder.getInstance().getWindows()[0];
				
				//first check to see if this window has an editable
				//control (like a form or tabbed content) and if so, check if there is unsaved data and
				//allow the user to cancel the operation.
				boolean canCloseDueToEdit = GuiUtil.canCloseDueToEdit(window);
								
				// When the editable content refuses the close, nothing further runs in this
				// listener.
				if(canCloseDueToEdit) {
				
					boolean hasUnsavedData = GuiUtil.hasUnsavedData(window);

					// Without unsaved data the user is asked to confirm; with unsaved data the
					// branch below cleans up and logs out without this dialog.
					if(!hasUnsavedData) {								
						int retCode = JOptionPane.showOptionDialog(window, 
							TreeApplet.CONFIRM_SHUTDOWN, 
							TreeApplet.CONFIRMATION,
							JOptionPane.YES_NO_OPTION,
							JOptionPane.QUESTION_MESSAGE,
							null,
							new String[] {UiConstants.YES, UiConstants.NO},
							null);

						// YES_OPTION is the first option button, YES; closing the dialog returns -1
						// and keeps the window.
						if((retCode == JOptionPane.YES_OPTION)) {						
							windowViewProvider.clean();
							TreeApplet.logout();
						}
					}
					else {
						windowViewProvider.clean();
						TreeApplet.logout();
					}
				}					
			}	
    });

}
    
    /**
     * timeContextData is always null at the check below, so a fresh instance is always built.
     * Start and end times are copied only when the view context carries a TimeContext, and the
     * span and refresh lists always come from the TimeContextControl defaults.
     */
    protected TimeContextControl createTimeContextControl(ContentViewData cvData) {
		
		List timeSpanMetadata = null;
		List refreshMetadata = null;
		
		TimeContextData timeContextData = null;
		
		TimeContext tc = cvData.getViewContext().getTimeContext();
		if(timeContextData == null) {

			timeContextData = new TimeContextData();
			
			// notify setter that it does not need to evaluate absolute time
			// start and end times are already set
			
			long timeS;
			long timeE;
				
			if(tc != null) {
				timeS = tc.getStartTime();
				timeE = tc.getEndTime();
				timeContextData.setStartTime(timeS, false);
				timeContextData.setEndTime(timeE, false);		
			}
			
			timeSpanMetadata = TimeContextControl.getDefaultTimeSpanMetadata();
			refreshMetadata = TimeContextControl.getDefaultRefreshIntervalMetadata();
		}
		
		return new TimeContextControl(timeContextData, timeSpanMetadata, refreshMetadata);
	}
    
    /**
     * Standalone entry point taking webHost, port and queryString, plus an optional fourth
     * argument for the garbage-collection interval in seconds.
     */
    public static void main(String args[]) {
    
    	// Set license(s)
		SmartJSwing.setLicenseKey("SMARTJSWING-LICENSE-KEY");
		SmartJReport.setLicenseKey("SMARTJREPORT-LICENSE-KEY");
		SmartJGraph.setLicenseKey("SMARTJGRAPH-LICENSE-KEY");

		// With fewer than three arguments it prints usage and exits with status 1 before any
		// window is created.
		if(args.length < 3) {
			System.out.println("Usage: java program webHost port queryString");
			System.exit(1);
		}
		
		String server = args[0];
		String port = args[1];
		String qString = args[2];
    					
    	BookmarkViewerApplet applet = new BookmarkViewerApplet();

    	setLookAndFeel();
    	applet.setQueryString(qString);
    	    	
    	String codeBase = "http://" + server + ":" + port + "/qvadmin/";
    	String logonUrl = codeBase +"dataServlet";
    	
    	JFrame frame = new JFrame();
    	frame.setIconImage(ImageList.IMAGE_LIST.RENVOLIN_ICON.getImage());
    	
    	LogonDialog logonDialog = new LogonDialog(frame, UiConstants.ORACLE_ENTERPRISE_MANAGER_GRID_CONTROL + " - " + LOGON_WINDOW,
			    										 true, logonUrl);
		logonDialog.setVisible(true);
		
		// If the logon dialog closes without a successful logon, the program exits with status 0.
		if(!logonDialog.isLogedOn()) {
			System.exit(0);
		}
		
		// Capture garbage collection interval
		String garbageCollectionStr = null;
		if(args.length >= 4)
			garbageCollectionStr = args[3];
		
		if(garbageCollectionStr == null)
			garbageCollectionStr = "7";
		
		// As in init, the interval defaults to 7 seconds and a non-numeric fourth argument throws
		// NumberFormatException.
		int garbageCollectionInterval = Integer.parseInt(garbageCollectionStr);
				
		UserInfo userInfo = logonDialog.getUserInfo(); 
	
		// The server session id comes from ReferenceHolder, not from the logon dialog's UserInfo.
		applet.postInit(codeBase, logonUrl, logonUrl, logonUrl, userInfo.getUserID(), userInfo.getPassword(),
				 userInfo.getSessionID(), ReferenceHolder.getInstance().getSessionID(), userInfo.getClientName(), garbageCollectionInterval,
				 ReferenceHolder.getInstance().getDefaultWindowView());
    }
	
}
