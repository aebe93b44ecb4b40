/*
 * Runs a GUI regression test: after a confirmation it asks for an XML metadata directory, an
 * expected-data directory and an output directory, then hands the rest of the work to a background
 * thread. That thread first expands every navigation tree in the window. For each XML file, in
 * sorted order, it decodes the file through a server request and sets the time context from it. It
 * then selects the matching tree node so a content view is added, writes that view's export data
 * to a ".act" file, and compares it with the expected ".exp" file at the same sorted index. Each
 * result is written to a report as OK, FAILED or ERROR, progress goes to a log, and KeyValue
 * holders carry the cancel flag and the view-added flag between listeners and the worker.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.ContentViewData;
import com.renvolin.admin.KeyValue;
import com.renvolin.admin.UiConstants;
import com.renvolin.admin.resource.ResourceManager;
import com.renvolin.admin.swing.MultiThreadedProgressWindow;
import com.activetree.jswing.AtProgressDialog;
import com.activetree.jswing.common.ProgressStatusEvent;
import com.activetree.jswing.common.ProgressStatusListener;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Menu action whose owner must be set through setOwner before it fires, because the owner is the
 * parent of every dialog and the start point for finding the window.
 */
public class RegressionAction implements ActionListener, MenuItemOwner, Serializable {

    /**
     * Message texts are looked up once from the resource bundle when the class loads, so a changed
     * bundle needs a restart.
     */
    private final static String REGRESSION = ResourceManager.MESSAGE_RESOURCE.getText("CODE.RegressionAction.Regression");
    private final static String REGRESSION_TEST = ResourceManager.MESSAGE_RESOURCE.getText("CODE.RegressionAction.RegressionTest");
    private final static String MESSAGE1 = ResourceManager.MESSAGE_RESOURCE.getText("CODE.RegressionAction.Message1");
    private final static String MESSAGE2 = ResourceManager.MESSAGE_RESOURCE.getText("CODE.RegressionAction.Message2");
    private final static String MESSAGE3 = ResourceManager.MESSAGE_RESOURCE.getText("CODE.RegressionAction.Message3");
    private final static String XML_INPUT_DIR = ResourceManager.MESSAGE_RESOURCE.getText("CODE.RegressionAction.XMLInputDirectory");
    private final static String DATA_INPUT_DIR = ResourceManager.MESSAGE_RESOURCE.getText("CODE.RegressionAction.DataInputDirectory");
    private final static String DATA_OUTPUT_DIR = ResourceManager.MESSAGE_RESOURCE.getText("CODE.RegressionAction.DataOutputDirectory");
    private final static String REGRESSION_STARTED = ResourceManager.MESSAGE_RESOURCE.getText("CODE.RegressionAction.RegressionStarted");
    private final static String REGRESSION_MONITOR = ResourceManager.MESSAGE_RESOURCE.getText("CODE.RegressionAction.RegressionMonitor");
    private final static String DONE       = ResourceManager.MESSAGE_RESOURCE.getText("CODE.RegressionAction.Done");

    /**
     * Parent component for dialogs; a null owner passes null as the dialog parent.
     */
    protected Component owner;

    /**
     * All prompts run on the calling thread and any cancel returns at once; only after all three
     * directories are chosen does the work move to a new thread.
     */
    public void actionPerformed(final ActionEvent evt) {
    	int answer;
		// Separator used to build the log, report and output file paths inside the chosen output
		// directory.
		String fileSep = System.getProperty("file.separator");

    	// ========================================================
    	// Ask to start regression test
    	// ========================================================
		answer = JOptionPane.showOptionDialog(owner, MESSAGE1+" \n"+MESSAGE2, REGRESSION_TEST,
				JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, new String[] {UiConstants.YES, UiConstants.NO}, null);
		// Anything but Yes ends the action, including closing the dialog.
		if(answer != JOptionPane.YES_OPTION) return;

    	// ========================================================
    	// get XML directory for regression test
    	// ========================================================
	    JFileChooser fc = new JFileChooser(".");
	    // The same chooser serves all three directory prompts, so each prompt opens where the last
	    // choice was made.
	    fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
	    answer = fc.showDialog(owner, XML_INPUT_DIR);
	    if(answer != JFileChooser.APPROVE_OPTION) return;

	    final File xmlDirFile = fc.getSelectedFile();

    	// ========================================================
    	// Get all input xml files
    	// ========================================================
	    File f = xmlDirFile;
	    final ArrayList xmlFiles = new ArrayList();
	    // A missing directory leaves the list empty, so the warning below fires.
	    if(f.exists()) {
		    File files[] = f.listFiles();
		    // Sorting puts files in name order; this index later pairs each XML file with the data
		    // file at the same index, so "a.xml" meets "a.exp" only if both sort to the same
		    // position.
		    Arrays.sort(files);
	        for (int i=0; i < files.length; i++) {
	            if (files[i].isFile()) {
	            	String s = files[i].toString();
	            	// The suffix test is case-sensitive, so a file ending in ".XML" is skipped.
	            	if(s.endsWith(".xml")) {
	            		xmlFiles.add(files[i]);
	            	}
	            }
	        }
	    }

	    final int metadataFileCount = xmlFiles.size();
	    // With no XML files nothing can be tested; the warning goes only to debug output, not to
	    // the user.
	    if(metadataFileCount <= 0) {
        	GuiDebug.debug("WARNING: No XML files found in \""+xmlDirFile+"\" for regression test.");
        	return;
	    }

    	// ========================================================
    	// get Data input directory for regression test
    	// ========================================================
	    answer = fc.showDialog(owner, DATA_INPUT_DIR);
	    // Cancelling the second prompt stops the action before anything is written.
	    if(answer != JFileChooser.APPROVE_OPTION) return;

	    final File dataDirFile = fc.getSelectedFile();

    	// ========================================================
    	// Get all input data files
    	// ========================================================
	    f = dataDirFile;
	    final ArrayList dataFiles = new ArrayList();
	    if(f.exists()) {
		    File files[] = f.listFiles();
		    Arrays.sort(files);
	        for (int i=0; i < files.length; i++) {
	            if (files[i].isFile()) {
	            	String s = files[i].toString();
	            	// Expected data files are recognised by the ".exp" suffix only, again
	            	// case-sensitive.
	            	if(s.endsWith(".exp")) {
	            		dataFiles.add(files[i]);
	            	}
	            }
	        }
	    }

	    final int dataFileCount = dataFiles.size();
	    if(dataFileCount <= 0) {
        	GuiDebug.debug("WARNING: No Input data files found in \""+dataDirFile+"\" for regression test.");
	    	return;
	    }

    	// ========================================================
    	// Check metadata files and regression files match
    	// ========================================================
	    if(metadataFileCount != dataFileCount) {
			answer = JOptionPane.showConfirmDialog(owner, MESSAGE3, REGRESSION, JOptionPane.YES_NO_CANCEL_OPTION);
			if(answer != JOptionPane.YES_OPTION) return;
	    }

    	// ========================================================
    	// Get output directory
    	// ========================================================
		answer = fc.showDialog(owner, DATA_OUTPUT_DIR);
		if(answer != JFileChooser.APPROVE_OPTION) return;
		
		final File outputDir = fc.getSelectedFile();
		// The output directory is not created; it must already exist.
		if(!outputDir.exists()) {
			JOptionPane.showMessageDialog(owner, "Output directory: \""+outputDir+"\" - does not exist.");
			return;
		}

    	// Now we can start background processing

		final Window window = GuiUtil.getWindowForComponent(owner);

        // Find all JTrees on window.
		final Vector allTrees = new Vector();
        // Trees are collected once here and reused both for expansion and for the node search of
        // every view.
        GuiUtil.findAllByType(window, JTree.class, allTrees);

        final String title = REGRESSION_STARTED;
        // The progress window is built here but made visible from the worker thread.
        final MultiThreadedProgressWindow progressWindow =
	    	new MultiThreadedProgressWindow(REGRESSION_MONITOR, title, window, false, true, false);

		final long logMillis = new Date().getTime();
		// The current time in milliseconds keeps each run's log name distinct in the same output
		// directory.
		final String logFileName = outputDir + fileSep + "GUIregressionLog-"+logMillis+".txt";

        // Worker thread that does all the rest; any error it throws ends up in one of the two
        // handlers at its end.
        final Thread t = new Thread() {
            public void run() {
            	try {                
	    			// ===============================
	    			// Open log file
	    			// ===============================
	    	    	final PrintStream log = new PrintStream(new FileOutputStream(logFileName), false, "UTF-8");

	    			// ===============================
	    			// Expand all in each Tree
	    			// ===============================
                    double percentIncrement = 0;
                    if ( allTrees.size() > 0 ) {
                        // Both operands are int, so the share is truncated: four trees give 99 / 4
                        // = 24 each.
                        percentIncrement = 99 / allTrees.size();
                    }

                    progressWindow.setVisible(true);
                    progressWindow.setProgress(0);
                    progressWindow.setProgress("Starting..." + '"' + title + '"');

                    final AtProgressDialog pd = progressWindow.getProgressWindow();

                    // Cancel flag shared with the dialog listener, which sets it, and checked by
                    // the worker between steps.
                    final KeyValue status = new KeyValue();
                    status.value = new Boolean(false);
                    pd.addProgressStatusListener(new ProgressStatusListener() {
                        public void progressReported(ProgressStatusEvent atProgressStatusEvent) {
                            // status 2: user cancelled
                            if(atProgressStatusEvent.getStatus() == 2) {
                                status.value = new Boolean(true);
                            }
                        }
                    });

                    // The label may be absent, so each use of it is guarded.
                    final JLabel messageLabel = (JLabel)GuiUtil.findComponent(pd, JLabel.class);

                    // Integer counter starting at 0 that is passed to each tree's expansion, so
                    // the same holder is shared across all trees.
                    final KeyValue subtreeReqRef = new KeyValue();
                    subtreeReqRef.value = new Integer(0);

                    double percentProgress = 0;

                    for(int i=0; i < allTrees.size(); i++) {
                        // A cancel seen here ends the thread at once, before any report is
                        // written.
                        if(((Boolean)status.value).booleanValue()) return;
                        final JTree aTree = (JTree)allTrees.get(i);

                        String msg = '"'+aTree.getName()+'"' + " expanding all...";
                        log.println(msg);
                        progressWindow.setProgress(msg);

                        // Only trees inside a GuiTreeView are expanded; other trees still take
                        // their share of the progress.
                        final GuiTreeView gtv = (GuiTreeView)GuiUtil.getParentForComponent(aTree, GuiTreeView.class, false);
                        if(gtv != null) {
                            if(messageLabel != null) {
                            	msg = "Expanding all nodes on " + '"'+aTree.getName()+'"' + "...";
                                log.println(msg);
                                messageLabel.setText(msg);
                            }
                           // The current percent and the per-tree share let the expansion report
                           // progress inside this tree's slice and watch the cancel flag.
                           gtv.reloadAndExpandAll(progressWindow, percentProgress, percentIncrement, status, subtreeReqRef, log);
                        }

                        // With the 24 share from above, progress runs 0, 24, 48, 72, 96.
                        percentProgress = percentProgress + percentIncrement;
                        progressWindow.setProgress("\n");
                        progressWindow.setProgress((int)percentProgress);

                    }

	    			// ===============================
	    			// Log original time context
	    			// ===============================
	                final Window mainWindow = ReferenceHolder.getInstance().getMainWindow();
	                // The time control is taken from the main window rather than from the action's
	                // window, and every view below overwrites its times.
	                final TimeContextControl tcc = (TimeContextControl)GuiUtil.findComponent(mainWindow, TimeContextControl.class);

	                tcc.getTimeContextModeItem();
					// The start and end times are read and logged before any view changes them.
					long et = tcc.getTimeContextData().getEndTime();
					Date orgEndTime = new Date(et); // exact with millis
					long st = tcc.getTimeContextData().getStartTime();
					Date orgStartTime = new Date(st); // exact with millis
					log.println("Original start and end time in metadata: (start=" + orgStartTime + ", end="+orgEndTime+")");

	    			// ===============================
	    			// Loop thru all metadata files
	    			// ===============================
	    			if(messageLabel != null) messageLabel.setText("Auto selecting views..." );

	                final int inputCount = xmlFiles.size();
	                // inputCount is at least 1 because of the earlier return, so this division is
	                // defined; three files give 99 / 3 = 33.
	                percentIncrement = 99 / inputCount;
	                percentProgress = 0;

                    progressWindow.setProgress(0);
                    progressWindow.setProgress("\n=====Auto selecting views=======");

                    // Prepare report
	    			long millis = new Date().getTime();
    				String reportFileName = outputDir + fileSep + "GUIregressionReport-"+ millis +".txt";
                    File reportFile = new File(reportFileName);
                    // An existing file with the same name is deleted and recreated empty.
                    if(reportFile.exists()) reportFile.delete();
                    reportFile.createNewFile();
    		        PrintStream reportStream = new PrintStream(new FileOutputStream(reportFileName));

	    			// fileIndex walks the sorted XML list and also picks the expected data file at
	    			// the same index.
	    			for(int fileIndex=0; fileIndex < xmlFiles.size(); fileIndex++) {
	                    if(((Boolean)status.value).booleanValue()) return;

	                    final File aXmlMetadataFile = (File)xmlFiles.get(fileIndex);

	                    final FileInputStream fis = new FileInputStream(aXmlMetadataFile);
		    			// The whole metadata file is read into one string before it is sent.
		    			final String xmlMetadata = GuiUtil.readStream(fis);
		    			fis.close();

	                    String msg = "Started..."+'"'+aXmlMetadataFile.getCanonicalFile()+'"';
	                    progressWindow.setProgress(msg);
                        log.println(msg);

	                    // The XML text is sent to the data URL with the "Decode Content View Data"
	                    // command, and the reply data is treated as a ContentViewData.
	                    final HttpRequest request = new HttpRequest(
	                    		ReferenceHolder.getInstance().getUserInfo(),
	                    		"Decode Content View Data",
	                    	      xmlMetadata);
	                	final HttpReply reply = GuiUtil.getReplyData(
	                			request, ReferenceHolder.getInstance().getDataUrl(), owner);
	                	final ContentViewData cvd = (ContentViewData)reply.data;
	                	
    	                // Set time to time context
    	             	long endTime = cvd.getViewContext().getTimeContext().getEndTime();
    	             	Date endDate = new Date(endTime);
    	             	long startTime = cvd.getViewContext().getTimeContext().getStartTime();
    	             	Date startDate = new Date(startTime);
    	             	long timeFrameMillis = endTime - startTime;
    	             	// The span is cut to whole minutes, for example 5,430,000 ms gives 90
    	             	// minutes.
    	             	long minutes = timeFrameMillis/(60 * 1000);
                        log.println("timeFrame (mins)=" + new Long(minutes));
    
    	             	// The interval mode is switched first, then the end time and the start
    	             	// time are reset to the view's values.
    	             	tcc.setIntervalContext(TimeContextControl.CONTEXT_END_TIME_IS_ANY);
	                    tcc.resetEndTime(endDate);
	                    tcc.resetStartTime(startDate);

    	                // name of the view metadata
	                	final String viewName = cvd.getViewContext().getContentViewMetadataName();
	                	
                		// ==================================================================
    	                // Get UiTreeNode and select it
    	                // ==================================================================
                	    String nodeIdToFind = cvd.getViewContext().getNodeID();
                	    
                	    JTree treeFound = null;
                	    UiTreeNode foundNode = null;
                	    // The first tree that holds the node ID wins, and the search stops there.
                	    for(int tree=0; tree < allTrees.size(); tree++) {
                    		final JTree aTree = (JTree)allTrees.get(tree);
                        	final UiTreeNode root = (UiTreeNode)aTree.getModel().getRoot();
                        	UiTreeNode treeNode = GuiUtil.findNodeByID(root, nodeIdToFind);
                        	if(treeNode != null) {
                        		treeFound = aTree;
                        		foundNode = treeNode;
                        		break;
                        	}
                	    }
                	    // A missing node gives an ERROR line, and progress does not advance for
                	    // this file.
                	    if(foundNode == null) {
    						reportStream.println(viewName+" - ["+"ERROR"+" - Node for view not found in navTree]");
                	    }
                	    else {
                    		final TreeNode[] tnodes = foundNode.getPath();
                        	final TreePath treePath = new TreePath(tnodes);        		
                    		// getRowForPath returns -1 when an ancestor is collapsed, which is why
                    		// every tree is expanded first.
                    		int rowForNode = treeFound.getRowForPath(treePath);
                    		if(rowForNode < 0) {
        						reportStream.println(viewName+" - ["+"ERROR"+" - Row for node not found in navTree]");
                    		}
                    		else {                    			
                    			// Got treeNode - now select it
                    			final KeyValue cvAddDone = new KeyValue();
                    			cvAddDone.value = new Boolean(false);
        	                    GuiLayoutPane lp = (GuiLayoutPane)GuiUtil.findComponent(mainWindow, GuiLayoutPane.class, true);
        	                    // The listener is added through a static method, so it hears
        	                    // changes from any layout pane.
        	                    GuiLayoutPane.addGuiLayoutPaneListener(new GuiLayoutPaneListener() {
       		                     	public void layoutPaneChanged(GuiLayoutPaneEvent evt) {
        		                     	// Only the ADDED change type sets the flag; other change
        		                     	// types are ignored.
        		                     	switch(evt.getChangeType()) {
        		                     		// change type ADDED: content view added
        		                     		case GuiLayoutPaneEvent.ADDED:
                       		                     	cvAddDone.value = new Boolean(true);
            		                     	}
           		                     	}
        	                     });
    
                    			// Selecting the row is what triggers the content view to be added.
                    			// So the listener above must be registered before this line, or
                    			// the add event could be missed.
                    			// The tree view skips its own selected node, so a node that is
                    			// already selected is forgotten and deselected first.
                    			GuiTreeView gtvFound = (GuiTreeView)GuiUtil.getParentForComponent(treeFound, GuiTreeView.class, false);
                    			if(gtvFound != null) gtvFound.setSelectedNode(null);
                    			treeFound.clearSelection();
                    			treeFound.setSelectionRow(rowForNode);  
                    			treeFound.scrollRowToVisible(rowForNode);
    
    	             	   		// ---------------------------
    	            	   		// Wait till CV add is done
    	            	   		// ---------------------------
    	            	   		do {
    	            	   			// The loop polls every 100 ms and ends only when a view has
    	            	   			// been added or the user cancels.
    	            	   			Thread.sleep(100);
    	            	   		} while(!((Boolean)cvAddDone.value).booleanValue() && !((Boolean)status.value).booleanValue());
    	            	   		// Every registered layout listener is removed, not only this one,
    	            	   		// so the next file starts with a clean set.
    	            	   		GuiLayoutPane.removeAllLayoutPaneListeners();
    	            	   		if(((Boolean)status.value).booleanValue()) return;
    
                                // =====================================================
                    			// In the content view tab new content view added
                    			// Get hold of GuiContentView in the targetViewPane.
                    			// =====================================================
    							String targetViewPane = cvd.getViewContext().getTargetViewPaneName();
                    			// The pane that should hold the new view is found by the name
                    			// carried in the decoded view context.
                    			Component targetPane = GuiUtil.findComponentByBame(mainWindow, targetViewPane);
                    			final Vector allCvs = new Vector();
        	                    GuiUtil.findAllByType(targetPane, GuiContentView.class, allCvs);

    	            	   		// Uses the first GuiContentView on target ViewPane
    	            	   		final GuiContentView guiCv = (GuiContentView)allCvs.get(0);
    	            	   		String exportData = guiCv.getExportData();

    	            	   		//========================================
                    			// Store the exportData in output file
                    			//========================================
				                String outputDataFileName = outputDir + fileSep + viewName + ".act";
				                File outputDataFile = new File(outputDataFileName);
				                if(outputDataFile.exists()) outputDataFile.delete();
				                outputDataFile.createNewFile();
				    	        PrintStream ps = new PrintStream(new FileOutputStream(outputDataFile));
				    	        ps.print(exportData);
				    	        ps.close();

				    	        //========================================
                    			// Compare with expected data file
                    			//========================================
                        		final String inputData;
                        		// With fewer data files than XML files, the later indexes get null
                        		// and are reported FAILED.
                        		if(fileIndex < dataFiles.size()) {
            					File expDataInputFile = (File)dataFiles.get(fileIndex);
                    		    FileInputStream expIs = new FileInputStream(expDataInputFile);
                        		inputData = GuiUtil.readStream(expIs);
                        		expIs.close();
                        		}
                        		else {
                        			inputData = null;
                        		}
                        		String outputData = exportData;
                        		// Equality is exact, so any difference in whitespace or line
                        		// endings counts as FAILED.
                        		if(inputData != null && outputData != null && inputData.equals(outputData)) {
									reportStream.println(viewName+" - " + "OK");
                        		}
                        		else {
									reportStream.println(viewName+" - " + "FAILED");
                        		}

    	            	    	// Progress advances only for views that reached the comparison.
    	            	    	percentProgress = percentProgress + percentIncrement;
    	            	    	progressWindow.setProgress((int)percentProgress);
    	            	    	progressWindow.setProgress(viewName+" - " + "DONE" );
                        		log.println(viewName+" - " + "DONE" );
                    		}
                    	}
	    			}

	    			// Progress is forced to 100, because the truncated shares stop short of it,
	    			// for example 3 × 33 = 99.
	    			progressWindow.setProgress(100);
	                String msg = "Report saved at: "+'"'+reportFileName+'"';
	                progressWindow.setProgress(msg);
                    log.println("Report saved at: "+'"'+reportFileName+'"');
	                msg = DONE;
					progressWindow.setProgress(msg);
                    log.println(msg);
	    	    	// Report and log are closed only on this path; a cancel or an error leaves
	    	    	// them as they are.
	    	    	reportStream.flush();
	    	    	reportStream.close();
	    	    	log.flush();
	    	    	log.close();
            	}
            	catch(OutOfMemoryError ex) {
                    GuiDebug.debug(ex);
                    GuiUtil.showMessageDialog(window, "Out of memory." , UiConstants.ERROR, JOptionPane.ERROR_MESSAGE);
                } catch(Throwable t) {
                    GuiDebug.debug(t);
                    GuiUtil.showMessageDialog(window, "Output error\n" + t.getMessage(), UiConstants.ERROR, JOptionPane.ERROR_MESSAGE);
                } 
            }
        };
        // The action returns right after starting the thread; its progress is shown in the
        // progress window.
        t.start();
    }

    /**
     * Sets the component used as dialog parent and window anchor by the next actionPerformed call.
     */
    public void setOwner(Component owner) {
        this.owner = owner;
    }

    public Component getOwner() {
        return owner;
    }
}
