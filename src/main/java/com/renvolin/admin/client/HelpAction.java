/*
 * Shows a modal help dialog that lists the help document addresses, built by joining a code base
 * with fixed relative paths. The constructor prepares one document viewer window that is hidden
 * rather than closed, so every call to actionPerformed reuses it. Each action builds the HTML text
 * and a new dialog whose parent is the window holding the component given to setOwner. It routes
 * the OK button and the window close through closeWindow. Activating a link in the dialog hides
 * the dialog and shows the page in the shared viewer.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.UiConstants;
import com.renvolin.admin.resource.ImageList;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.Serializable;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public class HelpAction implements ActionListener, MenuItemOwner, Serializable {

	/**
	 * Serves as both the dialog title and the viewer title. It must be declared above htmlFrame,
	 * because field initializers run in order and the viewer reads it when it is built.
	 */
	protected String title = "Help";
	/**
	 * Because the dialog is modal, the final setVisible(true) in actionPerformed blocks until the
	 * dialog is hidden.
	 */
	protected boolean modal = true;	
	
	// --------------------------------------------------
	//		Document URLs
	// --------------------------------------------------
	
	protected String htmlUserGuide   	= "docs/qv/html/CAAbout_this_book.htm";
	/**
	 * These paths have no leading slash and are joined to the code base by plain concatenation, so
	 * the code base must end with a slash.
	 */
	protected String pdfUserGuide   	= "docs/Oracle_CAMM_User_Guide.pdf";
	protected String pdfDeploymentGuide = "docs/Oracle_CAMM_Deployment_Guide.pdf";
	protected String pdfConfigGuide 	= "docs/Oracle_CAMM_Configuration_Guide.pdf";
	protected String pdfReleaseNotes	= "docs/Oracle_CAMM_10.2.0.4_Release_Notes.pdf";

	/**
	Current Release Under PDF format
	*/
	protected String helpDoc = "docs/Oracle_CAMM_User_Guide.pdf";
	
	/**
	Code base used when running inside the manager JVM or when no code base is known
	*/
	protected String localCodeBase = "http://localhost:5559/qvadmin/";

	/**
	 * Opens the html, body, font and last paragraph elements; htmlTrailer closes them, and the
	 * document lines go between the two.
	 */
	protected String htmlHeader = "<html>\n" + "<body>\n" + "<font face=\"Helvetica\">\n" + "<h2>Help Documents</h2> \n"
			+ "<p><b>Steps for Opening the PDF documents: </b><br> \n"
			+ "    1. Open a web browser<br> \n"
			+ "    2. Copy the PDF URL in the location field of your browser and press ENTER. "
			+ "If your browser has a PDF plug-in most likely it will open the PDF in the browser window. However, "
			+ "if it does not open the PDF  copy the PDF URL and open it from your PDF viewer manually."
			+ "<p><b>Documents: </b><br> ";
	
	protected String htmlTrailer = "</p>\n" + "</p> </font> \n" + "</body>\n" + " </html>\n";

	/**
	 * Used to find the parent window of the dialog and the window that the viewer is centered on.
	 */
	protected Component owner;

	
	// Viewer for the help HTML pages opened from the links
	protected HTMLDocViewer htmlFrame = new HTMLDocViewer(title);
	
	public HelpAction() {
		// Closing the viewer only hides it, through the listener below, so the same frame survives
		// for later help requests.
		htmlFrame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		htmlFrame.setSize(new Dimension(1000, 700));
		htmlFrame.setIconImage(ImageList.IMAGE_LIST.RENVOLIN_ICON.getImage());
		htmlFrame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {				
				htmlFrame.hide();				
			}
		});		
	}

	public void actionPerformed(ActionEvent evt) {

		// notify the session manager that the user has initiated an action
		SessionTimeoutManager.getInstance().userActionPerformed();
		
		// -- prepare the html/pdf help text
		boolean runningFromManager = ReferenceHolder.getInstance().isManagerJVM();
		String codeBase = ReferenceHolder.getInstance().getCodeBase();
		// Inside the manager JVM the local code base replaces any code base the holder reports.
		if(runningFromManager)
		{
			codeBase = this.localCodeBase;
		}

		// fall back to the local code base when none is set
		if(codeBase == null){
			codeBase = this.localCodeBase;
		}
		
		String htmlUserGuideUrl     	= "User Guide (HTML) : <a href=\"" + codeBase + htmlUserGuide + "\">" + codeBase + htmlUserGuide + "</a><br>";
		// The PDF entries are plain text, not links, so the user copies them into a browser as the
		// header explains.
		String pdfUserGuideUrl      	= "User Guide (PDF): " + codeBase + pdfUserGuide + "<br>";
		String pdfDeploymentGuideUrl 	= "Deployment Guide (PDF): " + codeBase + pdfDeploymentGuide + "<br>";
		String pdfConfigGuideUrl	 	= "Configuration Guide (PDF): " + codeBase + pdfConfigGuide + "<br>";
		String pdfReleaseNotesUrl	 	= "Release Notes (PDF): " + codeBase + pdfReleaseNotes + "<br>";

		// Order here sets the page: instructions, then the four PDF lines, then the closing tags.
		String helpText = htmlHeader + pdfUserGuideUrl + pdfDeploymentGuideUrl + pdfConfigGuideUrl + pdfReleaseNotesUrl + htmlTrailer;

		// -- create the main panel
		InsetPanel cp = new InsetPanel(new Insets(1,1,1,1));
		cp.setBackground(SystemColor.white);
		cp.setLayout(new BorderLayout(0,0));
		
		// -- add html pane to main panel
		JEditorPane htmlPane = new JEditorPane("text/html", helpText);
		JScrollPane htmlScroller = new JScrollPane(htmlPane);
		cp.add(htmlScroller, BorderLayout.CENTER);
		
		// -- create the dialog
		Window w = GuiUtil.getWindowForComponent(owner);
		JDialog dialog = null;
		// JDialog has separate constructors for Frame and Dialog owners. When the window is
		// neither, a null cast to Frame picks the Frame constructor and gives an unowned dialog.
		if(w instanceof Frame)
		{
			dialog = new JDialog((Frame)w, title, modal);
		}
		else if(w instanceof Dialog)
		{
			dialog = new JDialog((Dialog)w, title, modal);
		}
		else
		{
			dialog = new JDialog((Frame)null, title, modal);
		}
		// dialog is assigned in several branches, so this single-assignment copy is what the
		// anonymous listeners below capture.
		final JDialog d = dialog;
        Container top = dialog.getContentPane();
        top.setLayout(new BorderLayout(0,0));
        top.add(cp, BorderLayout.CENTER);

		JButton ok = new JButton(UiConstants.OK);
		ok.setMnemonic('O');
		ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt)
			{
				closeWindow(d);
			}
		});
		
		JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.CENTER, 5,5));
		buttonPane.add(ok);	
		top.add(buttonPane, BorderLayout.SOUTH);
		
		// -- closing the window hides and disposes the dialog
		d.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		// Routes the title-bar close through closeWindow, so it does the same as OK.
		dialog.addWindowListener(
			new WindowAdapter() {
				public void windowClosing(WindowEvent evt) {
					closeWindow(d);
				}
			}
		);
		
		// -- size and center the dialog		
		d.setSize(670, 380);
		// Sizing must come before centering, because centering uses the dialog's size.
		GuiUtil.centerOnContainer(w, d);

		// -- in order for the anchor tags to work set the hyperlink listener
		HyperlinkListener listener = new HyperlinkListener() {
			public void hyperlinkUpdate(HyperlinkEvent e) {
				// Only a click counts; entering or leaving a link is ignored.
				if(e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
					URL page = e.getURL();
					htmlFrame.showDocument(page);
					
					// Hiding the modal dialog ends the blocking setVisible call. The viewer is
					// re-centered only when it is not already shown, which keeps a position the
					// user chose.
					d.hide();
					if(!htmlFrame.isVisible())
					{
						Window w2 = GuiUtil.getWindowForComponent(owner);
						GuiUtil.centerOnContainer(w2, htmlFrame);
					}					
					htmlFrame.setVisible(true);
				}
			}
		};
		htmlPane.addHyperlinkListener(listener);
		// JEditorPane fires hyperlink events only when it is not editable, so the links depend on
		// this.
		htmlPane.setEditable(false);
		
		dialog.setVisible(true);
	} // end actionPerformed
	
	/**
	 * Hides and then disposes the window to free its native resources; each action builds a new
	 * dialog anyway.
	 */
	protected void closeWindow(Window w)
	{			
		w.setVisible(false);
		w.dispose();
	}

	public void setOwner(Component c)
	{
		owner = c;
	}
	
	public Component getOwner()
	{
		return owner;
	}
	
	/**
	 * Launches the help dialog by hand with no owner set.
	 */
	public static void main(String[] args)
	{			
		JMenuItem jm = new JMenuItem("M");
		ActionEvent evt = new ActionEvent(jm, ActionEvent.ACTION_PERFORMED, "help");
		HelpAction helpAction = new HelpAction();		
		helpAction.actionPerformed(evt);
	}
}
