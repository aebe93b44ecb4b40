/*
 * Displays one server-defined content view as a Swing panel. It requests the view's metadata with
 * an HttpRequest and builds the body through a DataView that wraps a ContentViewProvider; when
 * there is nothing to draw it shows a message panel instead. refreshContentView runs the reload
 * cycle in order: reloadInit stops the timer and may drop the current view, reloadData fetches a
 * new one, createContentCellViews rebuilds the children and calls regainPreferences, and
 * reloadPostInit puts back the auto-refresh flag. regainPreferences copies sort, scroll, zoom,
 * expansion and tab state from the previous provider to the new one. A refresh button, a Swing
 * Timer and a right-click popup all feed back into that cycle, and the popup also offers export,
 * PDF, comparison, magnifier and restore actions.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.ContentCell;
import com.renvolin.admin.ContentCellRef;
import com.renvolin.admin.ContentView;
import com.renvolin.admin.ContentViewData;
import com.renvolin.admin.ContextObject;
import com.renvolin.admin.KeyValue;
import com.renvolin.admin.OrderedMap;
import com.renvolin.admin.TimeContext;
import com.renvolin.admin.ViewContext;
import com.renvolin.admin.callgraph.ContentTransactionGanttChartTableViewProvider;
import com.renvolin.admin.customview.ContentCellDragLabel;
import com.renvolin.admin.customview.ContentViewDragIcon;
import com.renvolin.admin.graph.layout.GridGraphLayout;
import com.renvolin.admin.graph.view.FlowGraphView;
import com.renvolin.admin.graph.view.GraphNodeViewObject;
import com.renvolin.admin.graph.view.JPulseJGraph;
import com.renvolin.admin.graph.view.MagnifierView;
import com.renvolin.admin.pdf.ReportProvider;
import com.renvolin.admin.portal.view.PortalView;
import com.renvolin.admin.portal.view.TabbedView;
import com.renvolin.admin.resource.ImageList;
import com.renvolin.admin.resource.ResourceManager;
import com.renvolin.admin.swing.JPulseImageButton;
import com.renvolin.admin.swing.ZoomPane;
import com.activetree.graphic.gui.AtJGraph;
import com.activetree.graphic.gui.layout.AtChartLayout;
import com.activetree.graphic.gui.model.AtChartObject;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.MenuElement;
import javax.swing.Timer;

public class GuiContentView extends JPanel  implements ActionListener , JPulsePopup {
    
    /**
     * Each command text is read from the message resource and is used both as a menu label and as
     * that item's action command, so actionPerformed matches incoming events against these
     * localized strings rather than against fixed keys.
     */
    public final static String REFRESH_ENABLED = ResourceManager.MESSAGE_RESOURCE.getText ("CODE.GuiContentView.REFRESH_ENABLED");
    public final static String CREATE_PDF = ResourceManager.MESSAGE_RESOURCE.getText ("CODE.GuiContentView.CREATE_PDF");
    public final static String COMPARISON_VIEW = ResourceManager.MESSAGE_RESOURCE.getText ("CODE.GuiContentView.COMPARISON_VIEW");
    public final static String EASY_SCROLLER = ResourceManager.MESSAGE_RESOURCE.getText ("CODE.GuiContentView.EASY_SCROLLER");
    public final static String RESTORE_VIEWS = ResourceManager.MESSAGE_RESOURCE.getText ("CODE.GuiContentView.RESTORE_VIEWS");
    public final static String EXPORT_DATA = ResourceManager.MESSAGE_RESOURCE.getText ("CODE.GuiContentView.EXPORT_DATA");
    public final static String NO_DATA_AVAILABLE = ResourceManager.MESSAGE_RESOURCE.getText ("CODE.GuiContentView.NO_DATA_AVAILABLE");
    public final static String NOVIEW = ResourceManager.MESSAGE_RESOURCE.getText ("CODE.GuiContentView.NoViewMsg");
    public final static String COMPARISON_VIEW_TIME_ENTRY = ResourceManager.MESSAGE_RESOURCE.getText ("CODE.GuiContentView.ComparisonViewTimeEntry");
    public final static String REFRESH = ResourceManager.MESSAGE_RESOURCE.getText ("CODE.GuiContentView.REFRESH");

    /**
     * contentViewData is the request sent to the server: the view name, its view context and its
     * time context. contentView is the metadata the server sent back. The ContentView constructor
     * builds the request from a view it already has.
     */
    protected ContentViewData contentViewData;
    protected ContentView contentView;            
    protected JPopupMenu popup;
    protected JPanel top;    
    /**
     * dataView holds the ContentViewProvider for the current contentView and is replaced on every
     * init. Because of that, lastContentViewProvider has to keep the previous provider alive so
     * regainPreferences can read its tables, graphs and portals.
     */
    protected DataView dataView;
    protected Component owner = null;
    /**
     * Stays false during the constructor's first refresh. Until it becomes true, reloadInit
     * ignores the auto-refresh-disabled flag and reloadData does not apply the owner's time
     * context.
     */
    protected boolean initDone = false;
    /**
     * Cleared by reloadInit at the start of a reload. It is set again by the constructors or at
     * the end of regainPreferences.
     */
    protected boolean refreshDone = false;
    
    /**
     * Created in updateContentView only for a time-sensitive view with a positive refresh
     * interval. reloadInit stops it, and updateContentView starts it again, or reloadData's
     * failure path does when it had been running.
     */
    protected Timer selfRefreshTimer;
    
    /**
     * Set only through setViewScroller, which updateContentView calls when the wheel listener
     * could not be attached to this panel itself.
     */
    protected JScrollPane viewScrollPane = null;
    protected JScrollPane lastContentViewScroller;
    /**
     * Together with lastContentViewScroller, records the previous load so that regainPreferences
     * has a source to copy state from after the children are rebuilt.
     */
    protected ContentViewProvider lastContentViewProvider;
    
    /**
     * Holds the auto-refresh-disabled flag of the view that reloadInit is about to replace, so
     * reloadPostInit can put the user's popup choice onto the newly fetched view. It is null when
     * there was no view to read it from.
     */
    protected Boolean oldState = null;
    /**
     * Only read and written through its accessor pair in the code shown here.
     */
    protected boolean autoReload = false;
    
    /**
     * Rebuilt lazily by createMagnifierWindow each time the popup menu is built.
     * closeMagnifierWindow disposes it and sets it back to null.
     */
    protected JDialog magnifierDialog;
    
    /**
     * Only stored and returned here; nothing in this class reads it otherwise.
     */
    protected DefaultSelectable lastSelectable;
    
    public void setLastSelectable (DefaultSelectable sel) {
    	this.lastSelectable = sel;
    }
    
    public DefaultSelectable getLastSelectable () {
    	return this.lastSelectable;
    }
    
    public void setAutoReload (boolean enabled) {
        autoReload = enabled;
    }
    
    public boolean isAutoReload () {
        return autoReload;
    }
       
    public GuiContentView() {
        
    }

    /**
     * Fetches the view from the server (reload true) and builds it. initDone and refreshDone are
     * set only after that first pass, so the first reload runs with the start-up skips described
     * at initDone.
     */
    public GuiContentView( ContentViewData contentViewData, Component owner ) {
        this.owner = owner;
        this.contentViewData = contentViewData;
        
        // Passing false clears the table context of the request before the first fetch.
        refreshContentView (false, true);
        
        // The listener is added after the first build. It only reacts to button releases, see
        // CvPopupListener.
        addMouseListener( new CvPopupListener() );
        initDone = true;
        refreshDone = true;
        
        // Runs after the cells exist, so every chart created by the first build is found and made
        // fully visible.
        setFlowGraphsVisible (true);

        GuiUtil.addMouseWheelListener (this);
    }

    /**
     * Uses a view that was already fetched. When contentView is null, contentViewData also stays
     * null, and createContentCellViews then shows the NOVIEW label.
     */
    public GuiContentView( ContentView contentView, Component owner ) {
        ContentViewData cvData = null;
        if (contentView != null) {
            // The name and view context become a fresh request, and the time context is copied
            // over, so later reloads of this panel ask for the same view at the same time.
            cvData = new ContentViewData (contentView.getName(), contentView.getViewContext());
            cvData.setTimeContext(contentView.getViewContext().getTimeContext());
        } 
        contentViewData = cvData;
        this.owner = owner;
        this.contentView = contentView;
        
        // reload false means no server request is made. keepTableContext false clears the table
        // context of the newly built request.
        refreshContentView (false, false);
        addMouseListener( new CvPopupListener() );
        initDone = true;
        refreshDone = true;
        
        setFlowGraphsVisible (true);
        
        GuiUtil.addMouseWheelListener (this);
    }

    /** Returns the larger of the content view width and the widest cell width. 
*/
    
    public int getCellMetadataWidth( ContentCell cell ){
        // The cell argument does not change the result: every cell gets the same width. For a view
        // width of 400 and cells of width 300 and 550 the result is 550. With no view or no cells
        // the result is 0.
        int cvWidth = 0;
        if( contentView != null )             
           cvWidth = contentView.getWidth();
        
        int cellMaxWidth = 0;          
        List cells = null;
        if( contentView != null )      
           cells = contentView.getCells();

        // Null entries in the cell list are skipped and count as width 0.
        for (int i=0; (cells != null) && (i < cells.size()); i++ ){          
            ContentCell aCell = (ContentCell)cells.get(i);
            if( aCell != null ) {
                int cellWidth = aCell.getWidth();
                if( cellMaxWidth < cellWidth )
                    cellMaxWidth = cellWidth;
            }
        }

        // When no cell is wider than the view, for example a view of 600 and cells of 200, the
        // view width of 600 is returned.
        return Math.max( cvWidth, cellMaxWidth );
    }        
    
    public void setOwner( Component owner ) {
        this.owner = owner;
    }

    public Component getOwner() {
        return owner;
    }

    protected boolean isContainerListenerAdded = false;
    /**
     * Holds the last server reply. reloadData sets it, and refreshContentView reads its
     * windowTitle after a rebuild.
     */
    public HttpReply reply;

    /**
     * Prefers the registered view scroller and falls back to the nearest enclosing JScrollPane. An
     * existing dialog is reused, but every call resizes it to 100x100 and moves it so it is
     * centred horizontally on the top edge of the window: for a window at x=200 that is 800 wide,
     * the dialog goes to x=200+(800-100)/2=550.
     */
    protected void createMagnifierWindow() {
        JScrollPane cvScroller = getViewScroller ();
        if (cvScroller == null) {
            cvScroller = (JScrollPane)GuiUtil.getParentForComponent (this, JScrollPane.class);
        }
        Window window = GuiUtil.getWindowForComponent(cvScroller);
        

        // Only a Dialog or Frame owner yields a dialog; any other window leaves magnifierDialog
        // null and no dialog is made.
        if (magnifierDialog == null) {
            if (window instanceof Dialog) {
                magnifierDialog = new JDialog ((Dialog)window, EASY_SCROLLER, false);
            }
            else if (window instanceof Frame) {
                magnifierDialog = new JDialog ((Frame)window, EASY_SCROLLER, false);
            }
            else {
                magnifierDialog = null;
                return;
            }

            MagnifierView magnifier = new MagnifierView (cvScroller);
            magnifier.setBackground (SystemColor.white);

            Container c = magnifierDialog.getContentPane ();
            c.setLayout (new BorderLayout (0,0));
            c.add (magnifier);

            // Closing from the title bar counts as user activity and goes through
            // closeMagnifierWindow, so the next popup build creates a new dialog.
            magnifierDialog.addWindowListener (new WindowAdapter() {
                public void windowClosing (WindowEvent evt) {
                    SessionTimeoutManager.getInstance().userActionPerformed();
                    closeMagnifierWindow ();
                }
            });
        }

        // The size is set before the position is computed because the centring formula subtracts
        // the dialog's current width.
        magnifierDialog.setSize (100,100);

        Point windowLocation = window.getLocationOnScreen ();
        magnifierDialog.setLocation 
            (windowLocation.x + (window.getSize().width-magnifierDialog.getSize().width)/2, windowLocation.y);
    } 

    /**
     * Hides the dialog, lets the embedded MagnifierView release its resources, then disposes the
     * dialog. With no dialog open it does nothing.
     */
    public void closeMagnifierWindow () {
        if (magnifierDialog != null) {
            magnifierDialog.setVisible (false);
            
            // cleanup magnifier view.
        	MagnifierView mv = (MagnifierView)GuiUtil.findComponent((Container)magnifierDialog, MagnifierView.class);
        	if (mv != null) {
        		mv.cleanup();
        	}
            
            // Setting the field to null afterwards is what makes createMagnifierWindow build a new
            // dialog next time.
            magnifierDialog.dispose ();
            magnifierDialog = null;
        }        
    }
    
    /**
     * Detaches the panel from its parent and stops and drops the timer, so a removed panel no
     * longer fires refreshes. The magnifier is closed first, while the dialog can still be found.
     */
    public void cleanup() {
    	closeMagnifierWindow();
    	
    	Container parent = this.getParent();
    	if (parent != null) {
    		parent.remove(this);
    	}
    	
    	if (selfRefreshTimer != null) {
    		selfRefreshTimer.stop();
    		selfRefreshTimer = null;
    	}
    	
    	if (lastContentViewProvider != null) {
    	}
    	
    	return;
    }

    /**
     * Only releases of BUTTON3 open the menu. Every release, whatever the button, is reported as
     * user activity to the session timeout manager.
     */
    class CvPopupListener extends MouseAdapter implements java.io.Serializable {
         public void mouseReleased( MouseEvent e ) {
             SessionTimeoutManager.getInstance().userActionPerformed();
             int mouseButton = e.getButton();             
             if( mouseButton == MouseEvent.BUTTON3) {
                 doPopup( e );
             }
         }
    }
    
    /**
     * Refresh entry used by the button and the timer. Before reloading it remembers the header
     * label text of lastRestorableView. After the rebuild it gives that view's saved state to each
     * new restorable view whose sibling header label has the same text, then calls resetViewState.
     * A cell that was fitted or restored before a refresh therefore keeps that look afterwards.
     */
    public void refreshContentView () {
        RestorableView rv = lastRestorableView;
        String labelToMatch = null; 
        if (rv != null) {
            Component comp = (Component)rv;
            Component headerParent = comp.getParent ();
            ContentCellDragLabel cellLabel = 
                (ContentCellDragLabel)GuiUtil.findComponent((Container)headerParent, ContentCellDragLabel.class);
            if (cellLabel != null) {
                labelToMatch = cellLabel.getText ();
            }
        }
        
        // Always reloads from the server and clears the table context.
        refreshContentView (false, true);
        
        // Searches the rebuilt tree. The old rv object is no longer shown, but its helper still
        // holds the state string read below.
        Vector lastRestorables = new Vector ();
        GuiUtil.findAllByType(this, RestorableView.class, lastRestorables);
        
        // The loop body only runs when a restorable view was remembered.
        for (int i=0; rv != null && i < lastRestorables.size(); i++) {
            RestorableView restorable = (RestorableView)lastRestorables.get (i);
            Component c = (Component)restorable;
            Component headerTop = c.getParent ();
            ContentCellDragLabel header = 
                (ContentCellDragLabel)GuiUtil.findComponent (
                        (Container)headerTop, ContentCellDragLabel.class);
            // If no header label was found before the reload, labelToMatch is null and equals
            // never matches, so no state is carried over. If two cells share a label, both receive
            // the state.
            if (header != null && header.getText ().equals (labelToMatch)) {
                RestorableHelper helper = restorable.getRestorableHelper ();
                String lastState = rv.getRestorableHelper().getState ();
                helper.setState (lastState);
                helper.resetViewState ();
            }
        }
    }
    
    /**
     * Runs reloadInit, an optional clear of the table context, an optional fetch, the rebuild and
     * reloadPostInit, in that order. The timer state is read before reloadInit stops the timer, so
     * a failed fetch can resume it.
     */
    public void refreshContentView( boolean keepTableContext, boolean reloadContentView ){
        boolean timerRunning = selfRefreshTimer != null && selfRefreshTimer.isRunning();
    	// When the user has turned off auto-refresh after start-up, the whole call is skipped,
    	// including the table-context clear and the rebuild.
    	if (!reloadInit(reloadContentView)) {
    	   return;
    	}
        // Unless asked to keep it, the table context in the request is emptied before the fetch,
        // so the server receives no table state from the previous load.
        if (!keepTableContext && contentViewData != null) {
        	contentViewData.getViewContext().getTableContext().clear();
        }
        
        // A failed fetch returns before the rebuild, so the existing children stay on screen. The
        // timer is restarted only if it was running before this call.
        if (reloadContentView == true) {
    		if (!reloadData()) {
    		    if (timerRunning && selfRefreshTimer != null) {
    		        selfRefreshTimer.start();
    		    }
    		    return;
    		}
        }
                
        // Picks the panel layout from contentView; see createContentCellViews.
        createContentCellViews();
        
        // The reloadPostInit shown here always returns true, so only an override that returns
        // false stops the call here, before the title update.
        if (!reloadPostInit () ) {
            return;
        }
        
        // The reply can rename the enclosing window after each successful rebuild.
        if (reply != null && reply.windowTitle != null) {
            GuiUtil.changeWindowTitle (reply.windowTitle, this);
        }
    }    
    
    /**
     * Builds one ContentCellRef per cell, using the view name, the cell's index, view context and
     * label, and the shared width from getCellMetadataWidth. With no view the list is empty.
     */
    public ArrayList getContentCellRefs(){      
        ArrayList contentCellRefs = new ArrayList();
        
        if( contentView == null )
            return contentCellRefs;
        
        List cells = contentView.getCells();    
         
        for (int i=0; (cells != null) && (i < cells.size()); i++ ){          
            ContentCell aCell = (ContentCell)cells.get(i);            
            int cellWidth = getCellMetadataWidth( aCell );
            ContentCellRef aCellRef = 
                new ContentCellRef( 
                        contentView.getName(), 
                        aCell.getIndex(),
                        aCell.getViewContext(),
                        aCell.getLabel(),
                        cellWidth ); /// width should be adjusted to accommodate other cells
            
            contentCellRefs.add( aCellRef );
        }     
        
        return contentCellRefs;
    }

    /**
     * Gives the same refs as an array, but returns null rather than an empty array when there are
     * no cells. The array is sized on the first pass through the loop.
     */
    public ContentCellRef[] getCellRefs() {
    	ArrayList list = getContentCellRefs();
    	ContentCellRef[] cellRefs = null;

    	for (int i=0; list != null && i < list.size(); i++) {
    		if (cellRefs == null) {
    			cellRefs = new ContentCellRef[list.size()];
    		}
    		cellRefs[i] = (ContentCellRef)list.get(i);
    	}

    	return cellRefs;
    }
    
    public boolean isRefreshEnabled () {
    	if (contentView != null) {
    	   return contentView.isAutoRefreshDisabled ();
    	}
    	return true;
    }
      
    /**
     * Prepares a reload and returns false when it must not run. oldState is cleared first so a
     * value left over from an earlier refresh is never applied to a later view.
     */
    protected boolean reloadInit (boolean reloadContentView) {
        oldState = null;
        
        // test if contentView is disabled and skip reload
        if (initDone && contentView != null && contentView.isAutoRefreshDisabled ()) {
            return false;
        }
        
        // Captures the flag of the outgoing view before contentView may be set to null below.
        if (contentView != null) {
            oldState = new Boolean (contentView.isAutoRefreshDisabled ());            
        }
        refreshDone = false;
        // Dropping the view here means the later cases in createContentCellViews only ever see the
        // view fetched by reloadData.
        if (reloadContentView == true)
            contentView = null;
        // The timer stays stopped during the reload. Only updateContentView or reloadData's
        // failure path starts it again.
        if( selfRefreshTimer != null )
            selfRefreshTimer.stop();
        
        return true;
    }
    
    /**
     * Copies the remembered auto-refresh-disabled flag onto the freshly fetched view. This is what
     * keeps the user's popup choice across reloads.
     */
    protected boolean reloadPostInit () {
        if (contentView != null && oldState != null) {
            contentView.setAutoRefreshDisabled (oldState.booleanValue());
        }
        return true;
    }
    
    /**
     * Fetches the ContentView named in contentViewData. It returns false only when the reply
     * status is "FAILED". When the name is null it logs a warning and returns true, and
     * contentView stays as reloadInit left it.
     */
    protected boolean reloadData () {
            if( contentViewData.getContentViewName() != null ){ 
                // After start-up, the current time context found from this panel or its owner
                // replaces the one in the request, so a reload follows the time selection the user
                // has now.
                if( initDone == true ) {
                    ViewContext currViewCtx = contentViewData.getViewContext();
                    TimeContext timeContext = findTimeContext (this, owner);
                    if (timeContext != null) {
                        currViewCtx.setTimeContext( timeContext );
                    }
                    
                    GuiUtil.getWindowForComponent (this);
                }
                // The request carries the user info and the command "ContentView"; the reply's
                // data field is expected to hold a ContentView.
                HttpRequest request = new HttpRequest( ReferenceHolder.getInstance().getUserInfo(), "ContentView", contentViewData );
                reply = GuiUtil.getReplyData( request, ReferenceHolder.getInstance().getDataUrl(), owner );
                if( reply.status.equals( "FAILED" )){
                    return false;
                }
                // The reply message is copied onto the view because createContentCellViews shows
                // only that message whenever it is non-null.
                contentView = (ContentView)reply.data;
                contentView.setMessage (reply.getMessage ());
                // The server's view context goes back into the request, so the next reload sends
                // the context the server last returned.
                contentViewData.setViewContext( contentView.getViewContext());
            }
            else{
                GuiDebug.debug( "[WARNING] No view because the ContentView metadata recieved from manager is null." );
            }
            
            return true;
    }
    
    /**
     * Delegates to GuiUtil.getTimeContext with this panel, or the given child, and the owner.
     */
    public TimeContext findTimeContext (Component childComp, Component owner) {
        // search for directly or top most parent component
        return GuiUtil.getTimeContext(childComp, owner );
    }
    
    /**
     * Picks one of five layouts. A null view gives the NOVIEW label. A view with a message gives
     * that message as HTML only, so a view with message "x" and five cells shows just "x". A view
     * with no cells that is not time-sensitive gets a plain label. A view with no cells that is
     * time-sensitive gets a label inside the normal frame, with refresh controls. Anything else
     * gets the full build followed by regainPreferences.
     */
    protected void createContentCellViews(){
        if( contentView == null ){
            JLabel noDataLabel = new JLabel( NOVIEW, JLabel.CENTER );
            noDataLabel.setBackground(SystemColor.white);
            
            JPanel noDataPanel = new JPanel( new GridBagLayout() );
            noDataPanel.setBackground(SystemColor.white);
            noDataPanel.add(
              noDataLabel,
              new GridBagConstraints (0,0,1,1,1.0,1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets (10,0,0,0),0,0));
            
            removeAll();
            setLayout( new BorderLayout(0,0) );
            add( noDataPanel, BorderLayout.CENTER );
            // Called after removeAll and add so the replaced children are updated and painted.
            updateUI();
            
        } else if( contentView != null && contentView.getMessage() != null ){
            // An editor pane with the "text/html" content type renders the message as HTML markup;
            // it is set read-only.
            JEditorPane noDataLabel = new JEditorPane();
            noDataLabel.setContentType ("text/html");
            noDataLabel.setText (contentView.getMessage());
            noDataLabel.setEditable (false);
            noDataLabel.setBackground(SystemColor.white);
            
            JPanel noDataPanel = new JPanel( new GridBagLayout() );
            noDataPanel.setBackground(SystemColor.white);
            noDataPanel.add(
              noDataLabel,
              new GridBagConstraints (0,0,1,1,1.0,1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets (10,0,0,0),0,0));
            
            removeAll();
            setLayout( new BorderLayout(0,0) );
            add( noDataPanel, BorderLayout.CENTER );
            updateUI();
            
        } else if( (contentView.getCells() == null &&  contentView.isTimeSentive() == false) ||
              ((contentView.getCells() != null && contentView.getCells().size() == 0) && (contentView.isTimeSentive() == false)) ){
            // NO_DATA_AVAILABLE is the default text; a message on the view replaces it.
            String msg = NO_DATA_AVAILABLE;
            if( contentView.getMessage() != null )
                msg = contentView.getMessage();
            JLabel noDataLabel = new JLabel( msg, JLabel.CENTER );
            noDataLabel.setBackground(SystemColor.white);
            JPanel noDataPanel = new JPanel( new GridBagLayout() );
            noDataPanel.setBackground(SystemColor.white);
            noDataPanel.add(
              noDataLabel,
              new GridBagConstraints (0,0,1,1,1.0,1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets (10,0,0,0),0,0));
            
            removeAll();
            setLayout( new BorderLayout(0,0) );
            add( noDataPanel, BorderLayout.CENTER );
            updateUI();
        } else if( (contentView.getCells() == null &&  contentView.isTimeSentive() == true) ||
                ((contentView.getCells().size() == 0) && (contentView.isTimeSentive() == true)) ){
              // Same label as the branch above, but it goes through updateContentView. A
              // time-sensitive view therefore keeps its refresh button and timer even while it has
              // no data, and can fill in on a later refresh.
              String msg = NO_DATA_AVAILABLE;
              if( contentView.getMessage() != null )
                 msg = contentView.getMessage();
              JLabel noDataLabel = new JLabel( msg, JLabel.CENTER );
              noDataLabel.setBackground(SystemColor.white);
              JPanel noDataPanel = new JPanel( new GridBagLayout() );
              noDataPanel.setBackground(SystemColor.white);
              noDataPanel.add(
                noDataLabel,
                new GridBagConstraints (0,0,1,1,1.0,1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets (10,0,0,0),0,0));

              updateContentView( contentView, noDataPanel );
        }
        else {
            // Full build: the refresh panel, the DataView and, when an interval is set, the timer.
            updateContentView( contentView, null );
            
            // Carries sort, scroll, zoom and other state from the previous provider. Only this
            // case calls it, and it is the step that sets refreshDone back to true.
            regainPreferences ();            

            // Collected after the build so the restore actions work on the views that are shown
            // now.
            restorableViews = new Vector ();
            GuiUtil.findAllByType(this, RestorableView.class, restorableViews);
        }

    }
    
    /**
     * The restorable views of the last full build. restoreContentView and initRestorableViewsState
     * clear their saved states.
     */
    protected Vector restorableViews; 
    // this method is called from the menu.
    public void restoreContentView () {
        // Asks the provider to restore, lays out the enclosing scroller, then restores again so
        // the provider sees the laid-out sizes. Finally it clears every saved state so a later
        // refresh brings back no fit or restore.
        ContentViewProvider cvProvider = dataView.contentViewProvider;        
        if (cvProvider != null) {
            cvProvider.restoreContentView ();
        }
        
        // The nearest enclosing JScrollPane, not viewScrollPane, is the container that gets laid
        // out again.
        JScrollPane cvScroller = (JScrollPane)GuiUtil.getParentForComponent (this, JScrollPane.class);
        if (cvScroller != null) {
               cvScroller.invalidate();
               cvScroller.validate();
               cvScroller.updateUI();

        }
        if (cvProvider != null) {
               /* restore the content view again once the container
                * has been laid out.
                */
               cvProvider.restoreContentView ();
               if (cvScroller != null) {
                   cvScroller.invalidate();
                 cvScroller.validate();
                 cvScroller.updateUI();
               }
        }
        // Now restore to original state.
        initRestorableViewsState ();
    }
    
    /**
     * Each view's state is set to null. The restore and fit entry points use this to clear all
     * state, then put back only their source view's state.
     */
    protected void initRestorableViewsState () {
        /* Clear the saved state of every restorable view.
         */
        for (int i=0; restorableViews != null && i < restorableViews.size(); i++) {
            RestorableView restorable = (RestorableView)restorableViews.get(i);
            RestorableHelper helper = restorable.getRestorableHelper ();
            helper.setState (null);
        }        
    }
    
    /**
     * Restores one view to its default look. The view is recorded for refreshContentView, every
     * other view's saved state is cleared, and the provider restore runs once before and once
     * after the scroller is laid out again.
     */
    public void restoreToDefaultView (RestorableView viewSource){
        lastRestorableView = viewSource; // used for refresh
       RestorableHelper helper = viewSource.getRestorableHelper ();
       String state = helper.getState ();
       
       // 1. clear all states
        initRestorableViewsState ();
       // 2. set state on viewSource so it keeps its original state.
       
       helper.setState (state);
       
       // Throws if called before init has created dataView.
       ContentViewProvider cvProvider = dataView.contentViewProvider;        
       if (cvProvider != null) {
            cvProvider.restoreDefaultView (viewSource);
       }

       JScrollPane cvScroller = (JScrollPane)GuiUtil.getParentForComponent (this, JScrollPane.class);
       if (cvScroller != null) {
              cvScroller.validate();
              cvScroller.invalidate();
              cvScroller.updateUI();
       }
       if (cvProvider != null) {
              /* restore the view again once the container
               * has been laid out.
               */
              cvProvider.restoreDefaultView (viewSource);
              if (cvScroller != null) {
                  cvScroller.invalidate();
                cvScroller.validate();
                cvScroller.updateUI();
              }
       }
    }
    /**
     * Pixels subtracted from both width and height before fitToView asks the provider to fit. It
     * is public and static, so every instance uses the same value.
     */
    public static int SCROLL_MARGIN = 20;
    /**
     * The view last fitted or restored. refreshContentView uses its header label to carry its
     * state to the rebuilt view.
     */
    protected RestorableView lastRestorableView;
    /**
     * The panel built by createRefreshPanel, holding the refresh button and the drag icon.
     */
    private JComponent refreshPane;

    /**
     * Works out the room a view can fill inside the enclosing scroller and asks the provider to
     * fit the view to that size. With a viewport of 800x600, scrollbars 15 thick and both bars
     * showing, the size is 800-15-20=765 by 600-15-20=565. The view is recorded, even when it is
     * null, before any early return.
     */
    public void fitToView (RestorableView viewObject) {
        
        lastRestorableView = viewObject; // used for refresh
        if (viewObject == null) {
            return;
        }
        
        // Only the fitted view keeps its saved state; initRestorableViewsState clears the others
        // first.
        RestorableHelper helper = viewObject.getRestorableHelper ();
        String state = helper.getState ();
        
        // 1. clear all states
         initRestorableViewsState ();
        // 2. set state on viewSource so it keeps its original state.
        
        helper.setState (state);
        
        // Without a scroller the call returns after the states have been cleared, so nothing is
        // resized.
        JScrollPane cvScroller = (JScrollPane)GuiUtil.getParentForComponent (this, JScrollPane.class);
        if (cvScroller == null) {
            GuiDebug.debug ("WARNING: fitToView("+ viewObject + ") call did not find a scroller in content view. Will return.");
            return;
        }
        
        // The second assignment keeps the viewport's view rectangle, which is the visible part of
        // the view in view coordinates; its size is where the calculation starts.
        Rectangle viewPortRect = cvScroller.getViewport ().getVisibleRect ();
        viewPortRect = cvScroller.getViewport ().getViewRect ();
        cvScroller.getViewport ().getViewSize ();
        
        
        // Scrollbar thickness is read from the bars as they are currently laid out, whether they
        // are showing or not.
        JScrollBar hsc = cvScroller.getHorizontalScrollBar ();
        int hscHeight = hsc.getHeight ();
        JScrollBar vsc = cvScroller.getVerticalScrollBar ();
        int vscWidth = vsc.getWidth ();
               
        boolean hBarVisible = cvScroller.getHorizontalScrollBar ().isShowing ();
        boolean vBarVisible = cvScroller.getVerticalScrollBar ().isShowing ();
        hBarVisible = cvScroller.getHorizontalScrollBar ().isShowing ();
        vBarVisible = cvScroller.getVerticalScrollBar ().isShowing ();
         
        /* The viewport size should be the same as the scroller height/width
         * minus the scrollbar being available or not.
        */
        Dimension size = 
            new Dimension (viewPortRect.width, viewPortRect.height);
        // A hidden bar's thickness is taken off here, and the thickness of both bars is taken off
        // again below.
        if ( !hBarVisible) {
            size.height-= hscHeight;
        }
        if (!vBarVisible) {
            size.width -= vscWidth;
        }
        
        /* Accomadate for the scroll bar width and height */
        size.width -= vscWidth;
        size.height -= hscHeight;
        // With no provider nothing is fitted, but the scroller is still laid out again at the end.
        ContentViewProvider cvProvider = dataView.contentViewProvider;        
        if (cvProvider != null) {
        	size.width-=SCROLL_MARGIN;
        	size.height-=SCROLL_MARGIN;
        	
        	/* The table scroller has a border width that needs to be considered
        	 * as well.
        	 */
        	if ( viewObject instanceof TableScrollHolderPane ) {
        		// An expandable tree table also loses its button pane height, two row margins (one
        		// for the header, one at the bottom) and the scroll pane's top and bottom insets.
        		// For example, a 30 pixel button pane, a row margin of 1 and insets of 2 and 2
        		// remove 30+2+4=36 pixels of height.
        		TableScrollHolderPane scrollPane = (TableScrollHolderPane)viewObject;
        		Object tableViewProvider = 
        			((TableScrollHolderPane)viewObject).getTableViewProvider();
        		
        		if (tableViewProvider instanceof ContentExpandableTableViewProvider) {
	        		ContentExpandableTableViewProvider expTableViewProvider = 
	        			(ContentExpandableTableViewProvider)tableViewProvider;
	        		int buttonPaneHeight = expTableViewProvider.getButtonPane().getHeight();
	        		int rowMargin = expTableViewProvider.getTable().getRowMargin();
	        		size.height -= buttonPaneHeight;
	        		size.height -= (2*rowMargin);// one for the header, and one for bottom margin
	        		
	        		// Now remove the scroller border height
	        		size.height -= (scrollPane.getInsets().top + scrollPane.getInsets().bottom);
        		}
        	}
        	
        	// The provider receives the reduced size and the view to fit.
        	cvProvider.fitToView (viewObject, size);
        }
        if( cvScroller != null ){
            cvScroller.invalidate();
            cvScroller.validate();
            cvScroller.updateUI();
        }
    }

    /**
     * Builds the panel's children: the refresh panel in row 0 of top and, when there is no
     * noDataControl, the DataView in row 1. The DataView and its provider are created even when
     * they are not added, because the checks at the end of this method need the provider.
     */
    protected void init( Component noDataControl ) {
        dataView = new DataView( this );
        top = new InsetPanel( new Insets (0,0,0,0) );
        top.setLayout( new GridBagLayout());
        top.setBackground( SystemColor.white );
        
        // Only a time-sensitive view gets a refresh button; the drag icon is always added.
        boolean refreshable = contentView.isTimeSentive();
        boolean dragable = true;
        JComponent refreshPanel = createRefreshPanel( refreshable, dragable );
        top.add(
        		refreshPanel,
          new GridBagConstraints (
            0,0,1,1,
            1.0,0, GridBagConstraints.NORTH, GridBagConstraints.BOTH, new Insets (0,0,0,0),0,0));
        
        if( noDataControl == null ){
            top.add(
              dataView,
              new GridBagConstraints (0,1,1,1,1.0,1.0, GridBagConstraints.NORTH, GridBagConstraints.BOTH, new Insets (5,0,10,0),0,0));
        }
        
        // When a PortalView is found in top, a GridBagLayout lets the content take the whole
        // panel. Otherwise top sits at the north with its preferred height, and any noDataControl
        // fills the centre.
        Vector portals = new Vector ();
        GuiUtil.findAllComponents (top, PortalView.class, portals);
        if (portals.size() > 0) {
            setLayout (new GridBagLayout ());
            setBackground (SystemColor.white);
            if (noDataControl != null) {
            	add (noDataControl, 
            			new GridBagConstraints (0,0,1,1,1.0,1.0,
                          GridBagConstraints.NORTHEAST, GridBagConstraints.BOTH, new Insets (0,0,0,0), 0,0));
            } else {
                add (top, new GridBagConstraints (0,0,1,1,1.0,1.0,
                     GridBagConstraints.NORTHEAST, GridBagConstraints.BOTH, new Insets (0,0,0,0), 0,0));
            }        
        }
        else{
            setLayout( new BorderLayout(0,0) );
            setBackground( SystemColor.white );
            add( top, BorderLayout.NORTH );
            if( noDataControl != null)
            add( noDataControl, BorderLayout.CENTER );
        }
        
        // The provider reports whether there are transaction views and whether there is a single
        // table. Transaction views are checked first, and only the single-table case gets a resize
        // handler, attached to the first entry of the table map.
        boolean singleTableView = dataView.contentViewProvider.isSingleTableView();
        boolean transactionView = dataView.contentViewProvider.hasTransactionView();
        if (transactionView) {
            Hashtable h = dataView.contentViewProvider.getTransactionViews();
            if (h != null && h.size() > 0) {
                Iterator iter  = h.keySet().iterator();
                if ( (iter != null) && (iter.hasNext() )) {
                    Object key = iter.next();
                    TransactionView tv = (TransactionView)h.get(key);
                }
            }
        }
        else if (singleTableView) {
            // Add component resize handler to update the table height.
            Hashtable tables = this.getTables();
            Iterator tableIter = tables.keySet().iterator();
            if ( (tableIter != null) && (tableIter.hasNext() )) {
                Object key = tableIter.next();
                JTable onlyTable = (JTable)tables.get(key);
                
                // The handler sets the table's preferred viewport height to the height of all its
                // rows whenever the table is resized.
                addResizeHandler(onlyTable);
            }
        }
    }
    
    /**
     * Builds a flow panel, leading-aligned with a 10 pixel gap, that holds an optional refresh
     * button and a drag icon. The 10x10 white image is set as the button background so the button
     * matches the white panel.
     */
    protected JComponent createRefreshPanel ( boolean refreshable, boolean dragable ) {  	
    	JPanel top = new InsetPanel (new Insets (5, 5, 0, 0));
        top.setBackground( SystemColor.white );
        top.setLayout(new FlowLayout (FlowLayout.LEADING,10,0));
        
        // The button is added only when the caller says the view is refreshable, which init
        // derives from time sensitivity.
        if( refreshable ){
            JPulseImageButton refreshButton = new JPulseImageButton (ImageList.IMAGE_LIST.REFRESH1);
            refreshButton.setActionCommand("refresh");
            refreshButton.setFocusEnabled(true);
            refreshButton.setToolTipText (REFRESH);
            refreshButton.setFocusBackground(SystemColor.white);
            
            // white background image for the button
            BufferedImage whiteBg = new BufferedImage (10, 10, BufferedImage.TYPE_INT_ARGB);
            // The image is type ARGB and is filled with white before being wrapped in an
            // ImageIcon.
            Graphics g = whiteBg.getGraphics();
            g.setColor (SystemColor.white);
            g.fillRect (0,0,whiteBg.getWidth(),whiteBg.getHeight());
            refreshButton.setBackgroundImage (new ImageIcon (whiteBg));
            // A click runs RefreshActionListener, which reloads from the server.
            refreshButton.addActionListener (new RefreshActionListener (this));
            top.add( refreshButton, "West" );
        }
        
        
        if ( dragable ) {
	        ContentViewDragIcon dragLabel = new ContentViewDragIcon (this, ImageList.IMAGE_LIST.SVG_HAND); 
	        top.add( dragLabel );
        }
        
        // Kept so the panel that holds both controls can be reached after the build.
        refreshPane = top; // the refresh panel now also holds the drag icon.
        
        return top;
    }
    
    /**
     * Handles the refresh button. It marks the panel busy, turns on recording of the server's
     * time, runs refreshContentView, lays out the panel again and logs how long it took. The time
     * spent in the client is the total time minus the server's recorded time: 1200 ms in total
     * with 900 ms on the server logs GuiTime 300.
     */
    class RefreshActionListener implements ActionListener,  java.io.Serializable {
        JComponent parent;
        public RefreshActionListener (JComponent owner) {
            this.parent = owner;
        }
        public void actionPerformed( ActionEvent e ) {
            
            ReferenceHolder.getInstance().setBusy( parent, true );
            SessionTimeoutManager.getInstance().userActionPerformed();
            
            // Cleared before the reload. regainPreferences sets it again only when the rebuild is
            // a full one.
            refreshDone = false;
            // The server time cache is cleared before the request so the figures read afterwards
            // belong only to this refresh.
            GuiUtil.clearManagerTimeCache ();
            
            GuiUtil.setRecordManagerRequest (true);
            
            // capture the request start in order to display the time elapsed
            long timeRequestOriginated = System.currentTimeMillis();
            // The post-increment hands out the current number and moves the shared counter on, so
            // each click is logged under its own number.
            int guiReqNumber = GuiUtil.GLOBAL_GUI_REQUEST_NUMBER++;
            
            GuiDebug.debug(">>>>>>>  START GUI_REQUEST_NUMBER="+guiReqNumber);
	        GuiDebug.debug ("[Current HttpRequest.RequestNumber="+HttpRequest.GLOBAL_REQUEST_COUNT +"]");
            // Goes through the state-keeping public refresh, so a fitted view keeps its state.
            refreshContentView ();
            parent.invalidate();
            parent.validate();
            parent.updateUI();
            long timeRequestProcessed = System.currentTimeMillis();
            long processingTime = timeRequestProcessed - timeRequestOriginated;
            // The recorded pair holds a debug string as the key and the server time in
            // milliseconds as a Long value.
            KeyValue recordedData = GuiUtil.getManagerTimeData ();
            String debugData = (String)recordedData.key;
            long managerReqTime = ((Long)recordedData.value).longValue();
            long guiTime = (processingTime - managerReqTime);
            
            GuiDebug.debug ("[Current HttpRequest.RequestNumber="+HttpRequest.GLOBAL_REQUEST_COUNT +"]");
            GuiDebug.debug 
              ("TOTAL TIME (millis)= " + processingTime + "<<GuiTime (millis)=" 
                      +guiTime +">> " + debugData);
            
            GuiDebug.debug("<<<<<<<  END GUI_REQUEST_NUMBER="+guiReqNumber);

            // Recording is turned off and the cache cleared again so later requests are not
            // counted for this click.
            GuiUtil.clearManagerTimeCache ();
            GuiUtil.setRecordManagerRequest (false);
            ReferenceHolder.getInstance().setBusy( parent, false ); 
        }
    }
    
    /**
     * The listener keeps a reference to the component and resizes it on each resize event.
     */
    protected void addResizeHandler (JComponent comp) {  
        comp.addComponentListener(new ComponentResizeListener (comp));
    }
    
    /**
     * On each resize, a JTable gets a viewport height that fits all its rows and a TransactionView
     * is sized to this panel. Other component types are ignored.
     */
    class ComponentResizeListener extends ComponentAdapter implements  java.io.Serializable {
        JComponent comp;
        public ComponentResizeListener (JComponent comp) {
            this.comp = comp;
        }
        public void componentResized(ComponentEvent e) {
            if (comp instanceof JTable) {
                resizeTableToFit ((JTable)comp);
            }
            else if (comp instanceof TransactionView) {
                resizeViewToFit (comp);
            }
        }
    };

    /**
     * Sets the component's preferred size to this panel's size less 100 in width and 50 in height,
     * then lays out this panel again. A panel of 900x600 gives 800x550.
     */
    protected void resizeViewToFit (JComponent comp) {
        Dimension d = this.getSize ();
        if (d == null) {
            return;
        }
        Dimension ps = new Dimension ();
        ps.width = d.width - 100;
        ps.height = d.height - 50;
        comp.setPreferredSize (ps);
        this.validate();
    }
    
    /**
     * The new viewport height is the row height times the row count, and the width stays as it
     * was. Twenty rows of 16 pixels give 320, and an empty table gives 0.
     */
    protected void resizeTableToFit (JTable table) {
        int prefHeight = 0;
        int heightForAllRows = table.getRowHeight() * table.getRowCount();
        prefHeight = heightForAllRows;
        Dimension currViewPortSize = table.getPreferredScrollableViewportSize();
        Dimension newViewPortSize = new Dimension (currViewPortSize.width, prefHeight);
        table.setPreferredScrollableViewportSize(newViewPortSize);
    }
    /**
     * Puts the given view in place and rebuilds all children through init. An interval of 30
     * seconds becomes a 30000 ms timer. An existing timer is reused with its first delay, and a
     * view with no interval or no time sensitivity leaves it stopped.
     */
    public void updateContentView( ContentView contentView, Component noDataControl ){
        
        this.contentView = contentView;
        if( selfRefreshTimer != null )
            selfRefreshTimer.stop();

        // Every child is removed before init adds the new refresh panel, data view or
        // noDataControl.
        removeAll();
        init( noDataControl );
        updateUI();
                                 
        boolean refreshable = contentView.isTimeSentive();
        if( contentView.getRefreshSeconds() > 0 && refreshable ){
            if( selfRefreshTimer == null ){
                selfRefreshTimer = new Timer( contentView.getRefreshSeconds() * 1000, new RefreshActionTimer() );
            }
            selfRefreshTimer.start();
        }
       
        /* Add the wheel listener to the content view; if that fails,
         * add it to the parent scroller instead.
         */
        boolean wheelListenerAdded = GuiUtil.addMouseWheelListener (this);
        // When the listener cannot be attached to this panel, it goes on the enclosing scroller
        // with the value 25, and that scroller is recorded as the view scroller.
        if (!wheelListenerAdded) {
            JScrollPane scroller = (JScrollPane)GuiUtil.getParentForComponent (this, JScrollPane.class);
            if (scroller != null) {
                GuiUtil.addMouseWheelListener (scroller, 25);
                setViewScroller (scroller);
            }
        }
    }
    /**
     * The same object as GuiContentView.this, kept in a field so the timer and the busy calls can
     * refer to it by name.
     */
    GuiContentView view = this;
    /**
     * Runs on each timer tick. It reloads only while a user is logged in and the panel is showing,
     * so hidden panels send no requests; the busy flag is set around the check either way.
     */
    class RefreshActionTimer implements ActionListener,  java.io.Serializable {
        public void actionPerformed( ActionEvent e ){
            ReferenceHolder.getInstance().setBusy( view, true );
            if( ReferenceHolder.getInstance().getUserInfo() != null && view != null && view.isShowing()){
                refreshContentView();
            }
            ReferenceHolder.getInstance().setBusy( view, false );
        }
    }

    /**
     * Stops and drops the timer, so the next updateContentView for a refreshable view creates a
     * new one.
     */
    public void stopTimer () {
        if (selfRefreshTimer != null) {
            selfRefreshTimer.stop ();
            selfRefreshTimer = null;
        }
    }
    
    public boolean isRefreshDone () {
        return refreshDone;
    }
    
    public ContentView getContentView(){
        return contentView;
    }

    public ContentViewData getContentViewData(){
        return contentViewData;
    }

    public void setContentViewData( ContentViewData contentViewData ){
        this.contentViewData = contentViewData;
    }
    
    /**
     * Returns null before init has built the DataView, or if it has no provider.
     */
    public Hashtable getTables(){
        if( dataView != null && dataView.contentViewProvider != null )
            return dataView.contentViewProvider.getTables();
        return null;
    }
    
    public ContentViewProvider getContentViewProvider() {
    	if (dataView == null)
    	   return null;
        return dataView.contentViewProvider;
    }
    
    public Hashtable getTableScrollers(){
         if( dataView != null && dataView.contentViewProvider != null )
            return dataView.contentViewProvider.getTableScrollers();
         return null;
    }
    /**
     * Creates the ContentViewProvider from the outer panel's current view and owner when it is
     * constructed, then adds the provider's data panel with the view's column span so it fills the
     * DataView. It must only be built while contentView is non-null.
     */
    protected class DataView extends InsetPanel{
        ContentViewProvider contentViewProvider;
        GuiContentView cvComponent;
        public DataView( GuiContentView cvComponent ){
            super( new Insets (0,0,0,0) );
            this.cvComponent = cvComponent;
            init();
        }
        
        private void init(){
            setLayout( new GridBagLayout() );
            setBackground( SystemColor.white );
            contentViewProvider =  new ContentViewProvider( GuiContentView.this.contentView, cvComponent, GuiContentView.this.owner );         
            Component contentPanel = contentViewProvider.getDataPanel(GuiContentView.this.contentView.getColumnSpan());
            add(
              contentPanel,
              new GridBagConstraints (0,0,1,1,1.0,1.0,
              GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets (0,0,0,0),0,0));    
            
        }       
    }
    
    /**
     * Only the first scroller set here is copied into lastContentViewScroller. After that,
     * regainPreferences and setLastContentViewScroller update it.
     */
    public void setViewScroller (JScrollPane viewScrollPane) {
        this.viewScrollPane = viewScrollPane;
        
        if (lastContentViewScroller == null) {
            lastContentViewScroller = viewScrollPane;
        }
    }
    
    public JScrollPane getViewScroller () {
        return viewScrollPane;
    }


    public void setLastContentViewScroller (JScrollPane lastContentViewScroller) {
        this.lastContentViewScroller = lastContentViewScroller;
    }
    
    public void setLastContentViewProvider (ContentViewProvider lastContentViewProvider) {
        this.lastContentViewProvider = lastContentViewProvider;
    }
    
    /**
     * On the first full load there is nothing to copy from, so it only records the current
     * provider and scroller. On later loads it copies table, tree-table, flow-graph, portal,
     * graph-tree-table and transaction state, restores the outer scroll position, then records the
     * current provider as the source for next time. Any Throwable is logged, which skips the
     * remaining steps and the recording, but refreshDone is still set.
     */
    public void regainPreferences () {
        try {
            /* If first load, simply return
             */
            if (lastContentViewProvider == null) {
                // This provider and scroller become the source of state for the next reload.
                lastContentViewProvider = this.getContentViewProvider ();
                lastContentViewScroller = this.getViewScroller ();
                return; 
            }
            regainTablePreferences (this.getContentViewProvider ());
            regainTreeTablePreferences (this.getContentViewProvider ());
            regainFlowGraphPreferences (this.getContentViewProvider ());
            regainPortalViewPreferences (this.getContentViewProvider ());
            regainGraphTreeTablePreferences (this.getContentViewProvider ());
            regainManagedEntityTransactionView (this.getContentViewProvider());
            
            // should restore last scroller position for content view.
            Rectangle lastViewRect = (lastContentViewScroller == null) ? null : lastContentViewScroller.getViewport ().getViewRect ();
            // The outer scroll position is copied after the inner views are restored.
            if (lastViewRect != null && this.getViewScroller () != null) {
                Point viewPosition = new Point (lastViewRect.x, lastViewRect.y);
                this.getViewScroller ().getViewport ().setViewPosition (viewPosition);
            }

            // Recorded only after every copy has finished, so each regain step reads the previous
            // provider, not the current one.
            lastContentViewProvider = this.getContentViewProvider ();
            lastContentViewScroller = this.getViewScroller ();
        } catch (Throwable t) {
            GuiDebug.debug (t);
        }
        this.refreshDone = true;
    }
    
    /**
     * Walks the whole subtree, so charts nested at any depth are shown or hidden and repainted.
     */
    public void setFlowGraphsVisible (boolean visible) {
        
        Vector graphViews = new Vector ();
        GuiUtil.findAllComponents (this, AtJGraph.class, graphViews);
        for (int i=0; i<graphViews.size();i++) {
            AtJGraph chart = (AtJGraph)graphViews.get (i);
            chart.setAllObjectsVisible(visible);
            chart.repaint();
        }
    }

    /**
     * Matches tables by their name key in the current map. For each pair it copies the sort and
     * the scroll position from the old table. The sort is applied only when the old column index
     * is valid for the new model: an old sort column of 3 on a table with 3 columns is skipped.
     * Both models must be SortableTableModel instances.
     */
    protected  void regainTablePreferences (ContentViewProvider currCvProvider) {
        Hashtable lastTables = lastContentViewProvider.getTables ();
        Hashtable lastTableScrollers = lastContentViewProvider.getTableScrollers ();
        
        Hashtable currTables = this.getTables ();
        Hashtable currTableScrollers = this.getTableScrollers ();
        
        Iterator currTablesIter = null;
        if (currTables != null ) {
            currTablesIter = currTables.keySet ().iterator ();
        }
        // Current tables that have no entry of the same name in the old map keep their default
        // state.
        while (  ((currTablesIter != null) && (lastTables != null)) && currTablesIter.hasNext ()) {
            String currTableName = (String) currTablesIter.next ();
            JTable currTable = (JTable)currTables.get (currTableName);
            JTable lastSameTable = (JTable)lastTables.get (currTableName);
            if (currTable != null && lastSameTable != null) {
                // We need to store the sorted columns and restore them on the newly loaded table.
                SortableTableModel lastTableModel = (SortableTableModel)lastSameTable.getModel ();
                int lastSortColumn = lastTableModel.getSortColumn ();
                boolean lastSortOrder = lastTableModel.getSortOrder ();
                
                SortableTableModel currTableModel = (SortableTableModel)currTable.getModel ();
                // The order and the column are set on the model before sort is called with that
                // column.
                if (lastSortColumn < currTableModel.getColumnCount() && lastSortColumn >= 0) {
                    currTableModel.setSortOrder (lastSortOrder);
                    currTableModel.setSortedColumn (lastSortColumn);
                    currTableModel.sort (lastSortColumn);
                }
                // The scroll position is copied from the old scroller's view rectangle to the new
                // scroller's viewport.
                if (lastTableScrollers != null && currTableScrollers != null) {
                    JScrollPane lastScrollPane = (JScrollPane)lastTableScrollers.get (currTableName);
                    JScrollPane currScrollPane = (JScrollPane)currTableScrollers.get (currTableName);
                    if (lastScrollPane != null) {
                        Rectangle lastTableViewPort = lastScrollPane.getVisibleRect ();
                        Rectangle lastTableViewRect = lastScrollPane.getViewport ().getViewRect ();
                        if (lastTableViewPort != null && currScrollPane != null) {
                            Point viewPosition = new Point (lastTableViewRect.x, lastTableViewRect.y);
                            currScrollPane.getViewport ().setViewPosition (viewPosition);
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Goes through the old tree tables, where the other regain methods go through the current
     * ones. For each tree table present in both maps it copies the expanded rows, the selected
     * cell, the sort column and order, and the scroll position.
     */
    protected void regainTreeTablePreferences (ContentViewProvider currCvProvider) {
        if (lastContentViewProvider != null) {
	        if (currCvProvider == null) return;
	        Hashtable lastTreeTables = lastContentViewProvider.getContentTreeTables ();
	        Hashtable currTreeTables = currCvProvider.getContentTreeTables ();     
	        for (Iterator lastTtIter = lastTreeTables.keySet ().iterator (); lastTtIter.hasNext ();) {
	            Object ttName = lastTtIter.next ();
	            ContentExpandableTableViewProvider lastCtTable = (ContentExpandableTableViewProvider)lastTreeTables.get (ttName);
	            ContentExpandableTableViewProvider currCtTable = (ContentExpandableTableViewProvider)currTreeTables.get (ttName);
	           
	            if (currCtTable != null) {
	                int[] lastExpandedRowIndexes = lastCtTable.getExpandedRowIndexes ();
	                int lastSelRow = lastCtTable.getSelectedRow ();
	                int lastSelCol = lastCtTable.getSelectedColumn ();
	                int lastSortColumn = lastCtTable.getSortedColumn ();
	                boolean lastSortOrder = lastCtTable.getSortOrder ();
	                // Expansion, selection and sort are applied in one call, with the row and
	                // column indexes taken from the old table.
	                currCtTable.expandAndSelect (lastExpandedRowIndexes, lastSelRow, lastSelCol, lastSortColumn, lastSortOrder);
	              
	                JScrollPane lastTableScroll = lastCtTable.getTableScrollPane ();
	                JScrollPane currTableScroll = currCtTable.getTableScrollPane ();
	                
	                Rectangle lastTableViewPort = lastTableScroll.getVisibleRect ();
	                Rectangle lastTableViewRect = lastTableScroll.getViewport ().getViewRect ();
	                if (lastTableViewPort != null && currTableScroll != null) {
	                    Point viewPosition = new Point (lastTableViewRect.x, lastTableViewRect.y);
	                    currTableScroll.getViewport ().setViewPosition (viewPosition);
	                }
	            }
	        }
        }
    }
    
    /**
     * Returns early unless both providers have flow graphs. For each graph name present in both,
     * it copies the filtering state, expands the same nodes, selects the same objects and reports
     * the selection change. It then copies the zoom and finally the scroll position.
     */
    protected void regainFlowGraphPreferences (ContentViewProvider currCvProvider) {
        if (lastContentViewProvider != null) {
	        if (lastContentViewProvider.getFlowGraphs () == null || 
	            lastContentViewProvider.getFlowGraphs ().size () == 0) {
	            return;
	        }
	        if (currCvProvider == null) return;
	        if (currCvProvider.getFlowGraphs () == null || 
	            currCvProvider.getFlowGraphs ().size () == 0) {
	            return;
	        }
	        
	        Hashtable lastFlowGraphComps = lastContentViewProvider.getFlowGraphs ();
	        
	        if (this.getContentViewProvider() == null)
	           return;
	        
	        Hashtable currFlowGraphComps = this.getContentViewProvider().getFlowGraphs ();
	        
	        Iterator currFlowGraphIter = null;
	        if (currFlowGraphComps != null ) {
	            currFlowGraphIter = currFlowGraphComps.keySet().iterator ();        
	        }
	        
	        while ( ((currFlowGraphIter != null) && (lastFlowGraphComps != null)) && currFlowGraphIter.hasNext() ) {
	            String currFlowGraphCellName = (String)currFlowGraphIter.next ();
	            FlowGraphView currFlowGraphComp = (FlowGraphView)currFlowGraphComps.get (currFlowGraphCellName);
	            FlowGraphView lastSameFlowGraph = (FlowGraphView)lastFlowGraphComps.get (currFlowGraphCellName);
	            
	            if (currFlowGraphComp != null && lastSameFlowGraph != null) {
	               GraphNodeViewObject[] lastExpandedNodes = lastSameFlowGraph.getExpanded ();
	               AtChartObject[] lastSelectedObjects = lastSameFlowGraph.getSelected ();               
	              
	               // Filtering is reset from the old graph first, then the same nodes are expanded
	               // and the same objects selected.
	               currFlowGraphComp.resetFilteringState (lastSameFlowGraph); 
	               
	               // find and expand graphs
	               currFlowGraphComp.findAndExpand (lastExpandedNodes);

	               currFlowGraphComp.findAndSelect (lastSelectedObjects);
	               
	               currFlowGraphComp.selectionChanged ();
	               
	               // carry the last zoom over to the new flow graph.
	               AtJGraph jgraph = lastSameFlowGraph.getChart ();
	               // Zoom is copied only when the old chart is a JPulseJGraph. It is set on a new
	               // JPulseJGraph, on its GridGraphLayout if it uses one, and, as a float, on any
	               // enclosing ZoomPane so that pane shows the same value.
	               if (jgraph instanceof JPulseJGraph) {
		              JPulseJGraph myGraph = (JPulseJGraph)jgraph;
		              double lastZoom = myGraph.getZoom ();
		              if (currFlowGraphComp.getChart () instanceof JPulseJGraph) {
		                 ((JPulseJGraph)currFlowGraphComp.getChart ()).setZoom (lastZoom);
    
		                   AtChartLayout myGraphLayout = currFlowGraphComp.getChart ().getChartLayout ();
	                       if (myGraphLayout instanceof GridGraphLayout) {
	                           ((GridGraphLayout)myGraphLayout).setZoom (lastZoom);
	                       }	                   
		              }
		              
		              /* The zoom pane keeps tabs on the current flow graph zoom.
		               */
		              
		              AtJGraph atJGraph = currFlowGraphComp.getChart ();
		              ZoomPane newZoomPane = (ZoomPane)GuiUtil.getParentForComponent (atJGraph, ZoomPane.class);
		              if (newZoomPane != null) {
		                   newZoomPane.setCurrentZoom ((float)lastZoom);
		              }
	               }
	               else {
	                   GuiDebug.debug ("[WARNING] Unknown Graph with no zoom info.");
	               }
	               
                   // Each scroller is found as the nearest enclosing JScrollPane, or else the one
                   // the graph itself reports.
                   JScrollPane lastFlowGraphScroller = 
                       (JScrollPane)GuiUtil.getParentForComponent (lastSameFlowGraph, JScrollPane.class);
                   if (lastFlowGraphScroller == null) {
                	   lastFlowGraphScroller = lastSameFlowGraph.getFlowGraphScroller ();
                   }

                   JScrollPane currFlowGraphScroller = 
                       (JScrollPane)GuiUtil.getParentForComponent (currFlowGraphComp, JScrollPane.class);
                   if (currFlowGraphScroller == null) {
                	   currFlowGraphScroller = currFlowGraphComp.getFlowGraphScroller();
                   }
                   
                   if (lastFlowGraphScroller != null && currFlowGraphScroller != null) {
                       Rectangle lastFlowGraphViewRect = lastFlowGraphScroller.getViewport ().getViewRect ();
                       if (lastFlowGraphViewRect != null && currFlowGraphScroller != null) {
                           Point viewPosition = new Point (lastFlowGraphViewRect.x, lastFlowGraphViewRect.y);
                           currFlowGraphScroller.getViewport ().setViewPosition (viewPosition);
                       }	        	                 	        	   
	               }
	            }
	        }
        }
    }
    
    /* Carries the preferences of the last gantt chart and transaction views
     * over to the views of the current content view provider.
     */
    protected void regainManagedEntityTransactionView(ContentViewProvider currCvProvider) {
        // Returns early unless both providers have Gantt chart views. For each name in the current
        // map, the old view's preference is copied only when both entries are Gantt chart
        // components or both are TransactionViews; if the types differ, nothing is copied.
        if (lastContentViewProvider != null ) {
        	if ((lastContentViewProvider.getGanttChartViews () == null) || 
        		 (lastContentViewProvider.getGanttChartViews ().size () == 0)) {
	            return; // not needed except for Gantt Chart view
	        }
	        if (currCvProvider == null) return;
	        
	        if ((currCvProvider.getGanttChartViews () == null) || 
		       (currCvProvider.getGanttChartViews ().size () == 0)) {
	          return;
	        }

	        Hashtable lastGanttChartMap = lastContentViewProvider.getGanttChartViews ();
	        Hashtable currGanttChartMap = currCvProvider.getGanttChartViews ();
	        
	        Iterator currGanttIter = currGanttChartMap.keySet ().iterator ();
	        while (currGanttIter.hasNext ()) {
	            String currGanttCellName = (String)currGanttIter.next ();
	            Object currView = currGanttChartMap.get (currGanttCellName);
	            Object oldView = lastGanttChartMap.get (currGanttCellName);
	            
	            if (currView instanceof ContentTransactionGanttChartTableViewProvider.GanttChartViewComponent){
	            	ContentTransactionGanttChartTableViewProvider.GanttChartViewComponent currGanttView = 
	            		(ContentTransactionGanttChartTableViewProvider.GanttChartViewComponent)currView;
		            if (oldView instanceof ContentTransactionGanttChartTableViewProvider.GanttChartViewComponent) {
		            	ContentTransactionGanttChartTableViewProvider.GanttChartViewComponent oldGanttView = 
		            		(ContentTransactionGanttChartTableViewProvider.GanttChartViewComponent)oldView;
		            	currGanttView.regainPreferences (oldGanttView.getPreference ());
		            }
	            }
	            else if (currView instanceof TransactionView){
	            	TransactionView currTTview = (TransactionView)currView;
		            if (oldView instanceof TransactionView) {
		            	TransactionView oldTTview = (TransactionView)oldView;
		            	currTTview.regainPreferences (oldTTview.getPreference ());
		            }
	            }	            
	        }        
        }
    }
    
    /**
     * Copies only the boolean display mode for each graph tree table name present in both
     * providers.
     */
    protected void regainGraphTreeTablePreferences (ContentViewProvider currCvProvider) {
        if (lastContentViewProvider != null ) {
	        if (lastContentViewProvider.getGraphTreeTableViews () == null || 
	            lastContentViewProvider.getGraphTreeTableViews ().size () == 0) {
	            return; // not needed except for GraphTreeTable.
	        }
	        if (currCvProvider == null) return;
	        if (currCvProvider.getGraphTreeTableViews () == null || 
	            currCvProvider.getGraphTreeTableViews ().size () == 0) {
	            return;
	        }

	        Hashtable lastGraphTTViewComps = lastContentViewProvider.getGraphTreeTableViews ();
	        Hashtable currGraphTTViewComps = currCvProvider.getGraphTreeTableViews ();
	        
	        Iterator currGraphTTViewIter = null;
	        if (lastGraphTTViewComps != null) {
	            currGraphTTViewIter = currGraphTTViewComps.keySet ().iterator ();
	        }
	        while (  (currGraphTTViewIter != null) && (lastGraphTTViewComps != null) && currGraphTTViewIter.hasNext ()) {
	            String currGraphTTViewCellName = (String)currGraphTTViewIter.next ();
	            GraphTreeTableView currGraphTTViewComp = 
	                (GraphTreeTableView)currGraphTTViewComps.get (currGraphTTViewCellName);
	            GraphTreeTableView lastSameGraphTTView = 
	                (GraphTreeTableView)lastGraphTTViewComps.get (currGraphTTViewCellName);
	            
	            if (currGraphTTViewComp != null && lastSameGraphTTView != null) {
	                boolean displayMode = lastSameGraphTTView.getDisplayMode ();
	                
	                // 1. Set the display mode.
	                currGraphTTViewComp.setDisplayMode (displayMode);
	              
	            }
	        }
        }
    }
    
    /**
     * For each portal name present in both providers, each tabbed view inside the old portal is
     * looked up by component name in the new portal and given the same selected index. After that
     * the portal's own selection is copied.
     */
    protected void regainPortalViewPreferences (ContentViewProvider currCvProvider) {
    	if (lastContentViewProvider != null) {
	        if (lastContentViewProvider.getPortalViews () == null || 
	            lastContentViewProvider.getPortalViews ().size () == 0) {
	            return; // not needed except for portals.
	        }
	        if (currCvProvider == null) return;
	        if (currCvProvider.getPortalViews () == null || 
	            currCvProvider.getPortalViews ().size () == 0) {
	            return;
	        }

	        
	        Hashtable lastPortalViewComps = lastContentViewProvider.getPortalViews ();
	        Hashtable currPortalViewComps = this.getContentViewProvider ().getPortalViews ();
	        
	        Iterator currPortalViewIter = null;
	        if (lastPortalViewComps != null) {
	            currPortalViewIter = currPortalViewComps.keySet ().iterator ();
	        }
	        while (  (currPortalViewIter != null) && (lastPortalViewComps != null) && currPortalViewIter.hasNext ()) {
	            String currPortalViewCellName = (String)currPortalViewIter.next ();
	            PortalView currPortalViewComp = (PortalView)currPortalViewComps.get (currPortalViewCellName);
	            PortalView lastSamePortalView = (PortalView)lastPortalViewComps.get (currPortalViewCellName);
	            
	            // Sync the tab on the current view with the last view.
	            if (currPortalViewComp != null && lastSamePortalView != null) {
	                
	                // The tab search uses the old portal. A tab whose name does not exist in the
	                // new portal, or whose match is not a TabbedView, is skipped.
	                Vector tabs = new Vector ();
	                GuiUtil.findAllComponents (lastSamePortalView, TabbedView.class, tabs);
	                for (int i=0; i<tabs.size (); i++) {
	                    TabbedView aTab = (TabbedView) tabs.get (i);
	                    String tabName = aTab.getName ();
	                    Component comp = GuiUtil.findComponentByBame (currPortalViewComp, tabName);
	                    if (comp instanceof TabbedView) {
	                        TabbedView currTab = (TabbedView)comp;
	                        currTab.setSelectedIndex(aTab.getSelectedIndex());
	                    }
	                }
	                
	                // The portal-level selection is set after its tabs.
	                int lastSelected = lastSamePortalView.getSelected ();
	                currPortalViewComp.setSelected (lastSelected);
	            }
	        }
    	}
    }
    
    
    /**
     * Builds a new popup on every right-click, so the check mark and the optional items show the
     * current state. The menu is shown at the click point in the clicked component's coordinates.
     */
    public void doPopup( MouseEvent evt ) {
        popup = new JPopupMenu();
        JMenuItem[] selfMenus = createSelfMenuItems();
        
        if( selfMenus != null && selfMenus.length > 0 ){
            MenuElement[] subElms = popup.getSubElements();
            if( subElms != null && subElms.length > 0 )
                popup.addSeparator();
        }
        
        for (int i=0; selfMenus != null && i < selfMenus.length; i++)
            popup.add( selfMenus[i] );
        
        popup.show( evt.getComponent(), evt.getX(), evt.getY() );
    } 

    /**
     * Builds the items in this order: auto-refresh toggle, export, PDF, an optional comparison
     * item, the magnifier item and restore views. The comparison item appears only when the view
     * allows it. All items report to this panel's actionPerformed.
     */
    public JMenuItem[] createSelfMenuItems(){        
        ArrayList menus = new ArrayList();
        
        JCheckBoxMenuItem refreshMenu = new JCheckBoxMenuItem (GuiContentView.REFRESH_ENABLED);
        refreshMenu.setActionCommand(GuiContentView.REFRESH_ENABLED);
        refreshMenu.addActionListener(this);
        // Checked means auto-refresh is on, which is the opposite of the view's disabled flag.
        // Unchecked is shown when there is no view.
        refreshMenu.setSelected(contentView != null && contentView.isAutoRefreshDisabled() == false);
        menus.add( refreshMenu );
               
        JMenuItem exportDataMenu = new JMenuItem (GuiContentView.EXPORT_DATA);
        exportDataMenu.setActionCommand(GuiContentView.EXPORT_DATA);
        exportDataMenu.addActionListener(this);
        menus.add( exportDataMenu );
        
        JMenuItem createPdfMenu = new JMenuItem (GuiContentView.CREATE_PDF);
        createPdfMenu.setActionCommand(GuiContentView.CREATE_PDF);
        createPdfMenu.addActionListener(this);
        menus.add( createPdfMenu );
        
        
        if (contentView != null && contentView.isCreateComparisonView()) {
            JMenuItem viewComparisonMenu = new JMenuItem (GuiContentView.COMPARISON_VIEW);
            viewComparisonMenu.setActionCommand(GuiContentView.COMPARISON_VIEW);
            viewComparisonMenu.addActionListener(this);
            menus.add( viewComparisonMenu );
        }

        // The dialog is prepared now so that choosing the magnifier item can simply show it. If
        // the window is neither a Dialog nor a Frame, the item does nothing.
        createMagnifierWindow();
        
        JMenuItem easyScrollerMenu = new JMenuItem (GuiContentView.EASY_SCROLLER);
        easyScrollerMenu.setActionCommand(GuiContentView.EASY_SCROLLER);
        easyScrollerMenu.addActionListener(this);
        menus.add( easyScrollerMenu );
        
        JMenuItem restoreViewMenu = new JMenuItem (GuiContentView.RESTORE_VIEWS);
        restoreViewMenu.setActionCommand(GuiContentView.RESTORE_VIEWS);
        restoreViewMenu.addActionListener(this);
        menus.add( restoreViewMenu ); 
        
              
        JMenuItem[] selfMenus = new JMenuItem[ menus.size() ];
        for ( int i = 0; i < menus.size(); i++)
            selfMenus[i] = (JMenuItem)menus.get(i);
        
        return selfMenus;
    }

    /**
     * Dispatches by the localized command text, with the busy flag set around the whole dispatch
     * and the action reported as user activity. Restore and export compare without case; the
     * others compare exactly.
     */
    public void actionPerformed( ActionEvent evt ){
        ReferenceHolder.getInstance().setBusy( this.view, true );
        Window window = GuiUtil.getWindowForComponent( this );
        SessionTimeoutManager.getInstance().userActionPerformed();
        
        if (evt.getActionCommand().equals( GuiContentView.REFRESH_ENABLED ) ){
            JCheckBoxMenuItem menuItem = (JCheckBoxMenuItem)evt.getSource();
            
            if( contentView != null ){
                // Unchecking disables auto-refresh on the view. reloadInit then skips every
                // refresh of this panel, from the timer and from the button, until the item is
                // checked again.
                contentView.setAutoRefreshDisabled( !menuItem.isSelected() );
            }
        }else if (evt.getActionCommand().equals( GuiContentView.CREATE_PDF) ){
            this.saveAsPdf();
        }else if (evt.getActionCommand().equals( GuiContentView.COMPARISON_VIEW) ){
            this.comparisonViewActionPerformed();
        }
        else if (evt.getActionCommand().equals( GuiContentView.EASY_SCROLLER) ){
            // Without a dialog, which happens when the window is neither a Dialog nor a Frame, the
            // choice is ignored.
            if (magnifierDialog != null) {
                magnifierDialog.setVisible( true );
            }
        } 
        else if (evt.getActionCommand().equalsIgnoreCase( GuiContentView.RESTORE_VIEWS) ){
            restoreContentView();
        }
        else if (evt.getActionCommand().equalsIgnoreCase( GuiContentView.EXPORT_DATA) ){
        	// The text built from all tables and charts is passed to GuiUtil.saveAs together with
        	// the window.
        	String data = getExportData();
            GuiUtil.saveAs( data, window );
        }
        
        ReferenceHolder.getInstance().setBusy( this.view, false );
    }
    
    /**
     * Opens a modal time-entry dialog for comparing two copies of this view. Both copies start
     * from the current request, or from empty requests when there is none, and this panel is
     * passed to the data source for both sides.
     */
    protected void comparisonViewActionPerformed(){
        Window windowOwner = GuiUtil.getWindowForComponent( this );
        
        ContentViewData cvData1 = null;
        ContentViewData cvData2 = null;
        if( contentViewData != null ){
            cvData1 = contentViewData.newInstance();
            cvData2 = contentViewData.newInstance();
        }
        else{
            cvData1 = new ContentViewData();
            cvData2 = new ContentViewData();
        }
        
        TimeContext currTimeCtx = GuiUtil.getTimeContext(this, owner);
        if( currTimeCtx != null ){
            cvData1.setTimeContext( currTimeCtx );
            // The second copy gets its own copy of the time context, so its time can be changed
            // without changing the first.
            cvData2.setTimeContext( currTimeCtx.newInstance() );
        }
        
        
        ComparisonViewDataSource dataSource = 
            new ComparisonViewDataSource( windowOwner, cvData1, this, cvData2, this );
              
        String title = COMPARISON_VIEW_TIME_ENTRY;
        
        GuiComparisonTimeEntryView comparisonView = null;
        
        // The dialog is owned by the enclosing Frame or Dialog, or has no owner otherwise.
        if( windowOwner instanceof Frame )
            comparisonView = new GuiComparisonTimeEntryView( (Frame)windowOwner, dataSource, title, true );
        else{
            if( windowOwner instanceof Dialog )
                comparisonView = new GuiComparisonTimeEntryView( (Dialog)windowOwner, dataSource, title, true );
            else
                comparisonView = new GuiComparisonTimeEntryView( (Frame)null, dataSource, title, true );
        }
        
        // The dialog is packed and centred on the owner window before it is shown; as a modal
        // dialog, it blocks until it is closed.
        comparisonView.pack();
        GuiUtil.centerOnContainer( windowOwner, comparisonView );
        
        comparisonView.setVisible( true );
    }
    
    /**
     * Collects CSV text for every named component in the provider's map. Entries whose context key
     * is "TABLE_CELL" export their JTable, and entries whose key is "CHART_CELL" export through
     * the chart provider found for the component. Other keys and null names are skipped. Sections
     * are separated by a blank line, and an empty map gives an empty string.
     */
    public String getExportData() {
        StringBuffer buf = new StringBuffer();
        
        OrderedMap allComps = getComponentsMap();
        for( int i = 0; allComps != null && i < allComps.size(); i++ ){
            String aCompName = (String)allComps.getKey(i);
            if (aCompName == null) continue;
            
            ContextObject aCompCtx = (ContextObject)allComps.getValue(i);
            String cellType = aCompCtx.key;
            if (cellType == null) continue;
            
            String exportData = null;
            if( cellType.equals( "TABLE_CELL" )){
                JTable table = (JTable)aCompCtx.value;
                exportData = ContentTableViewProvider.getCsv( table );
            }
            else if( cellType.equals( "CHART_CELL" ) ){
                Object comp = aCompCtx.value;
                // The chart map is keyed by the component itself, so the lookup uses the component
                // object stored in the context.
                Map charts = getContentViewProvider ().getCharts ();
                ContentChartViewProvider chartViewProvider = 
                    (ContentChartViewProvider)charts.get (comp);
            
                exportData = chartViewProvider.getCsv(); 
            }
            
            if (exportData != null) {
                buf.append( exportData + "\r\n\r\n" );
            }
        }
        
        return buf.toString();
        
    }
    
    
    /**
     * Writes the components to a PDF named after the view. Inside a comparison view it takes the
     * component map for this panel's index; otherwise it takes this panel's own provider. The
     * window title is used as the name when there is one, otherwise the view name.
     */
    public void saveAsPdf(){
        ReportProvider reportProvider = new ReportProvider();
        
        // Stays null when the comparison view does not report an index for this panel.
        OrderedMap allComps = null;
        
        // check if this view is in a Comparison View.
        if (this.getOwner () instanceof GuiComparisonView) {
            GuiComparisonView comparisonView = (GuiComparisonView)this.getOwner();
            int cvIndex = comparisonView.getIndexForGuiContentView (this);
            if (cvIndex >= 0) {
                allComps = comparisonView.getComponentsMap (cvIndex);
            }
        }
        else {
            allComps = this.getContentViewProvider ().getComponentsMap ();
         }
        
        String viewName = (getContentView().getWindowTitle() == null) ? getContentView().getName() : getContentView().getWindowTitle();
        
        // Must find the top level component as parent, for comparison view the 
        // top level component is GuiComparisonView, not this.
        Window window = GuiUtil.getWindowForComponent( this );
        // A panel that is not inside a window uses its comparison-view owner as the dialog parent.
        if( window == null  && (this.getOwner () instanceof GuiComparisonView))
            window = (GuiComparisonView)this.getOwner ();
        
        // Cancel or closing the dialog stops without saving. Yes fits tables to the page; any
        // other answer saves without fitting.
        int answer = reportProvider.showFitTablesToPageDialog( window );
        
        if( answer == JOptionPane.CANCEL_OPTION || answer == JOptionPane.CLOSED_OPTION )
            return;

        boolean fit = false;
        if( answer == JOptionPane.YES_OPTION )
            fit = true;
        // The component map, title, fit choice and parent window go to the report provider in one
        // call.
        reportProvider.savePdf( allComps, viewName, fit, window );
    }

    /**
     * Returns the current provider's map. It throws if init has not yet created the DataView.
     */
    public OrderedMap getComponentsMap() {
        return (this.getContentViewProvider ().getComponentsMap ()); 
    }
}
