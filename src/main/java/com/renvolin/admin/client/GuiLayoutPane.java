/*
 * Builds a white, nested split-pane layout from row and column metadata and places views into its
 * named cells on request. The constructor turns the row list into a chain of vertical splits.
 * addRow splits each row's columns horizontally, and addColumn either ends in a panel named after
 * the column or recurses into that column's own rows, so rows and columns alternate to any depth.
 * The static showComponent finds a layout pane in the source window and lets showIn replace the
 * contents of the cell whose name matches the target; if that fails, it opens the view in a new
 * frame. Static fields record the latest placement, and registered listeners receive it as an
 * event after each call that gets past the null check.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.ContentView;
import com.renvolin.admin.ContentViewData;
import com.renvolin.admin.TimeContext;
import com.renvolin.admin.ViewContext;
import com.renvolin.admin.WindowLayoutColumn;
import com.renvolin.admin.WindowLayoutRow;
import com.renvolin.admin.swing.JPulseSplitPane;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.plaf.basic.BasicSplitPaneUI;

/**
 * All layout panes share the static listener list and the static state that describes the last
 * placement. The split-pane halves are numbered by a per-instance counter.
 */
public class GuiLayoutPane extends JPanel {
    /**
     * Metadata the pane was built from: WindowLayoutRow entries, each holding WindowLayoutColumn
     * entries, stored as passed and returned by getLayoutRows.
     */
    protected List layoutRows;
    
    public GuiLayoutPane(List layoutRows)
    {
        this.layoutRows = layoutRows;
        // A null list leaves the pane with no children and its default layout. An empty list still
        // runs init, which sets the layout and background but adds nothing.
        if(layoutRows != null)
        {
            init();
        }
    }
    
    
    /**
     * Find all the views of type GuiContentView and GuiContentCellView in the
     * passed in component and close their magnifier windows.
     * @param originator
     */
    public static void removeAllOverviewWindow(Container originator)
    {
        // Both kinds of view are gathered into one vector before closing.
        Vector allCvs = new Vector();
        Vector allCellCvs = new Vector();
        GuiUtil.findAllComponents(originator, GuiContentView.class, allCvs);
        GuiUtil.findAllComponents(originator, GuiContentCellView.class, allCellCvs);
        
        Vector allTabViews = new Vector(allCvs);
        allTabViews.addAll(allCellCvs);
        for(int i=0; allTabViews != null && i<allTabViews.size(); i++)
        {
            // This cast requires every collected cell view to also be a GuiContentView, otherwise
            // a ClassCastException is thrown.
            GuiContentView aCv = (GuiContentView)allTabViews.get(i);
            if(aCv != null)
            {
                aCv.closeMagnifierWindow();
            }
        }
    }
    
    /**
     * Create the layout components from the metadata given.
     * This is a recursive procedure to compose the whole layout.
     *
     */
    private void init() {
        // The root and every split half use GridBagLayout, so each child can be added with
        // full-fill constraints and weight 1 and take all the space available.
        setLayout(new GridBagLayout());
        setBackground(SystemColor.white);
        
        // With one row, the pane itself is that row's cell. With two or more, the loop fills
        // rowComps with one container per row by splitting the current bottom container. Example
        // with three rows: at i=0 a split is added to this pane, rowComps[0] is its top and
        // rowComps[1] its bottom, and i jumps to 2; at i=2 one row remains, so the bottom half is
        // split again and its two new halves become rowComps[1] and rowComps[2]. With two rows,
        // the first pass fills both slots and the loop ends.
        int rowCount = layoutRows.size();
        JComponent[] rowComps = new JComponent[rowCount];
        JComponent containerToAdd = this;
        for(int i=0; i< layoutRows.size(); i++)
        {
            // The break means no split pane is created, so a single row is laid out directly in
            // this pane.
            if(rowCount == 1)
            {        
                rowComps[i] = containerToAdd;
                break;
            }
            
            int rowRemainting = rowCount - i;
            if(rowRemainting >= 2)
            {
                
                // Split the row into two panes
                WindowLayoutRow aRowMetaData = (WindowLayoutRow)layoutRows.get(i);
                // The height of the row placed on top becomes the divider position, in pixels, of
                // the new vertical split.
                int row1Height = aRowMetaData.getHeight();
                
                JSplitPane splitPane = createSplitPane(JSplitPane.VERTICAL_SPLIT);
                splitPane.setDividerLocation(row1Height);

                JComponent leftComp = (JComponent)splitPane.getLeftComponent();
                JComponent rightComp = (JComponent)splitPane.getRightComponent();

                rowComps[i] = leftComp;
                // The pre-increment also consumes the next row, which goes into the bottom half.
                // Together with the loop's own increment, i advances by two.
                rowComps[++i] = rightComp;

                containerToAdd.add(splitPane, new GridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.NORTH, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
                // Later splits are nested inside this bottom half, so the chain of splits grows
                // downward.
                containerToAdd = rightComp;
                
            } else {
                // Split the row into two panes
                JSplitPane splitPane = createSplitPane(JSplitPane.VERTICAL_SPLIT);
                // Reached when one row is left. The previous bottom half is split again, and its
                // divider is set to that container's current height, because this branch reads no
                // row height.
                splitPane.setDividerLocation(containerToAdd.getHeight());

                JComponent leftComp = (JComponent)splitPane.getLeftComponent();
                JComponent rightComp = (JComponent)splitPane.getRightComponent();

                // Overwrites the previous slot with the new top half, so the row that was assigned
                // the old bottom half moves into it, and the last row gets the new bottom half.
                rowComps[i-1] = leftComp;
                rowComps[i] = rightComp;

                containerToAdd.add(splitPane, new GridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.NORTH, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
                containerToAdd = rightComp;
            }
        }//end for
        

        // Runs only after every split exists, so each slot in rowComps already holds its final
        // container before columns are added. Each row's metadata is paired with the slot of the
        // same index.
        for(int i = 0; i < layoutRows.size() ; i++)
        {
            JComponent whereToAdd = rowComps[i];
            WindowLayoutRow aRowMetaData = (WindowLayoutRow)layoutRows.get(i);
            addRow(aRowMetaData, whereToAdd);
        }
        
    }
    int used = 0;
    int nameIdx = 0;
    /**
     * Each call names its two halves with the next two consecutive numbers, starting at "1", and
     * nameIdx is never reset, so names stay unique across rows and columns at every nesting level.
     */
    protected JSplitPane createSplitPane(int direction) {
        
        JPanel leftComp = new JPanel(new GridBagLayout());
        leftComp.setBackground(SystemColor.white);
        leftComp.setName(String.valueOf(++nameIdx));
        
        JPanel rightComp = new JPanel(new GridBagLayout());
        rightComp.setBackground(SystemColor.white);
        rightComp.setName(String.valueOf(++nameIdx));

        JPulseSplitPane splitPane = new JPulseSplitPane(direction, true, leftComp, rightComp);
        BasicSplitPaneUI ui = (BasicSplitPaneUI)splitPane.getUI();
        // Callers read the halves back with getLeftComponent and getRightComponent. For a vertical
        // split these are the top and bottom panels; for a horizontal split they are the left and
        // right panels.
        return splitPane;
    }

    
    private void addRow(WindowLayoutRow aRowMetaData, JComponent whereToAdd)
    {
        // Columns are split the same way as rows, but horizontally: each width becomes a divider
        // position, left halves hold successive columns, and the chain of splits grows to the
        // right. getColumns must not return null, because its size is read before any check.
        List colList = aRowMetaData.getColumns();
        int colCount = colList.size();
        int grid_x = 0;
        int grid_y = 0;
        JComponent[] colComps = new JComponent[colCount];
        JComponent containerToAdd = whereToAdd;
        for(int i=0; i< colList.size(); i++)
        {
            if(colCount == 1)
            {
                colComps[i] = containerToAdd;
                break;
            }
            
            int rowRemainting = colCount - i;
            GridBagConstraints gc = new GridBagConstraints(grid_x, grid_y, 1, 1, 1, 1, GridBagConstraints.NORTH, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0);
            
            if(rowRemainting >= 2)
            {

                WindowLayoutColumn rowMetaData = (WindowLayoutColumn)colList.get(i);
                // The width of the column placed on the left becomes the divider position, in
                // pixels.
                int col1Width = rowMetaData.getWidth();
                JSplitPane splitPane = createSplitPane(JSplitPane.HORIZONTAL_SPLIT);
                splitPane.setDividerLocation(col1Width);

                JComponent leftComp = (JComponent)splitPane.getLeftComponent();
                JComponent rightComp = (JComponent)splitPane.getRightComponent();
                colComps[i] = leftComp;
                colComps[++i] = rightComp;

                containerToAdd.add(splitPane, new GridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.NORTH, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
                containerToAdd = rightComp;
                
            } else {
                
                // Split the column into two panes
                JSplitPane splitPane = createSplitPane(JSplitPane.HORIZONTAL_SPLIT);
                // With one column left, the previous right half is split again at its current
                // width, and its new halves take the last two column slots, as in the row case.
                splitPane.setDividerLocation(containerToAdd.getWidth());

                JComponent leftComp = (JComponent)splitPane.getLeftComponent();
                JComponent rightComp = (JComponent)splitPane.getRightComponent();

                colComps[i-1] = leftComp;
                colComps[i] = rightComp;

                containerToAdd.add(splitPane, new GridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.NORTH, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
                containerToAdd = rightComp;
            }
        }//end for
        
               
        // colComps[col] is the container built for column col. The grid x passed down is used only
        // when that column turns out to be a terminal cell.
        List columns = aRowMetaData.getColumns();
        int gridx = 0;
        for(int col=0; columns != null && col<columns.size(); col++)
        {
            JComponent toAddIn = colComps[col];
            WindowLayoutColumn aColMetaData = (WindowLayoutColumn)columns.get(col);
            GridBagConstraints colCellGc = new GridBagConstraints(gridx, 0, 1, 1, 1, 1, GridBagConstraints.NORTH, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0);
            addColumn(aColMetaData, toAddIn, colCellGc);
            
            gridx++;
        }
        
    }
    
    private void addColumn(WindowLayoutColumn aColMetaData, JComponent whereToAdd, GridBagConstraints gc)
    {
        List rows = aColMetaData.getRows();
        // A column without rows is a leaf: it gets a white panel whose component name is the
        // column's name, added with the constraints from addRow.
        if(rows == null || rows.size() == 0)
        {
            //We are at the terminal cell. Add a panel.
            String compName = aColMetaData.getName();
            JPanel aColComponent = new JPanel(new GridBagLayout());
            aColComponent.setBackground(SystemColor.white);
            aColComponent.setName(compName);
            
            whereToAdd.add(aColComponent, gc);  
            
        }
        else
        {
            
            // A column with rows splits them vertically exactly as init does at the top level,
            // then passes each row back to addRow. The recursion ends only at columns that have no
            // rows.
            int rowCount = rows.size();
            
        
            JComponent[] rowComps = new JComponent[rowCount];
            JComponent containerToAdd = whereToAdd;
            for(int i=0; i< rows.size(); i++)
            {
                if(rowCount == 1)
                {        
                    rowComps[i] = containerToAdd;
                    break;
                }
                
                int rowRemainting = rowCount - i;
                if(rowRemainting >= 2)
                {
                    
                    // Split the row into two panes
                    WindowLayoutRow aRowMetaData = (WindowLayoutRow)rows.get(i);
                    int row1Height = aRowMetaData.getHeight();
                    
                    JSplitPane splitPane = createSplitPane(JSplitPane.VERTICAL_SPLIT);
                    splitPane.setDividerLocation(row1Height);

                    JComponent leftComp = (JComponent)splitPane.getLeftComponent();
                    JComponent rightComp = (JComponent)splitPane.getRightComponent();

                    rowComps[i] = leftComp;
                    rowComps[++i] = rightComp;

                    containerToAdd.add(splitPane, new GridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.NORTH, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
                    containerToAdd = rightComp;
                    
                } else {
                    // Split the row into two panes
                    JSplitPane splitPane = createSplitPane(JSplitPane.VERTICAL_SPLIT);
                    splitPane.setDividerLocation(containerToAdd.getHeight());

                    JComponent leftComp = (JComponent)splitPane.getLeftComponent();
                    JComponent rightComp = (JComponent)splitPane.getRightComponent();

                    rowComps[i-1] = leftComp;
                    rowComps[i] = rightComp;

                    containerToAdd.add(splitPane, new GridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.NORTH, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
                    containerToAdd = rightComp;
                }
            }
            
            for(int row=0; rows != null && row<rows.size(); row++)
            {
                WindowLayoutRow aRowMetaData = (WindowLayoutRow)rows.get(row);
                JComponent toAddIn = rowComps[row];
                addRow(aRowMetaData, toAddIn);
            }
        }
        
        
        
    }
    
    /**
     * Returns the list given to the constructor, which may be null.
     */
    public List getLayoutRows() {
        return layoutRows;
    }
    
    /**
     * Returns null for a null name. Otherwise it returns the component that GuiUtil finds by that
     * name under this pane, cast to JComponent, so a match that is not a JComponent throws
     * ClassCastException.
     */
    public JComponent findContainerByName(String cellName)
    {
        if(cellName == null)
        {
            return null;
        }
        Container foundComp = (Container)GuiUtil.findComponentByBame(this, cellName);
        return (JComponent)foundComp;
    }
    
    
    public void debugContainerByName(String cellName)
    {
        if(cellName == null)
        {
            return;
        }
        String layoutPaneName = this.getName();
        String layoutPaneClsName = this.getClass().getName();
        
        // Searches this pane's whole component tree but never checks the pane itself, only its
        // descendants.
        debugComponentClassAndName(this, cellName);
    }
    
    
    public void debugComponentClassAndName(Container where, String nameToMatch)
    {
        if(where == null)
        {
            return;
        }
        // Depth-first: each child is checked and, if it is a Container, searched in turn. Only
        // children whose name equals nameToMatch are printed to standard output, as class name,
        // name and true.
        Component[] childs = where.getComponents();
        for(int i = 0; childs != null && i<childs.length; i++)
        {
            Component aComp = childs[i];
            String aCompName = aComp.getName();
            String aCompClsName = aComp.getClass().getName();
            boolean matching=false;
            if(aCompName != null && aCompName.equals(nameToMatch) )
            {
                matching = true;
            }
            if(matching)
            {
            System.out.println("[" + aCompClsName + "][" + aCompName + "][" + matching + "]");
            
            }
            
            if(aComp instanceof Container)
            {
                debugComponentClassAndName((Container)aComp, nameToMatch);
            }
        }
    }
    
    /**
     * Consulted by showIn to record tree states before and after a tracked view change. While it
     * is null those tree states are skipped, but the tracking calls still run.
     */
    private static WindowViewProvider currWindowViewProvider;
    
    /**
     * One static provider serves every layout pane, so setting it changes every later tracked
     * placement.
     */
    public static final void setCurrentWindowViewProvider(WindowViewProvider wvp)
    {
        currWindowViewProvider = wvp;
    }
    
    
    /******************************************************/
    /** Code below will maintain listeners to this class **/
    /******************************************************/
    
    private final static ArrayList listeners = new ArrayList();
    /**
     * The cell that received the last view placed by showIn, and that view. showComponent resets
     * both to null at the start of every call.
     */
    private static Component addedToComponent;
    private static Component componentAdded;
    
    public static void addGuiLayoutPaneListener(GuiLayoutPaneListener l)
    {
        // A listener already present by equals is ignored, so registering it twice still gives one
        // notification per event.
        if(!listeners.contains(l))
        {
            listeners.add(l);
        }
    }
    
    public static void removeGuiLayoutPaneListener(GuiLayoutPaneListener l)
    {
        listeners.remove(l);
    }
    
    /**
     * The list is static, so this drops the listeners registered through every pane.
     */
    public static void removeAllLayoutPaneListeners()
    {
        listeners.clear();
    }
                
    public static void notifyListeners(GuiLayoutPaneEvent evt)
    {
        // Listeners are called in registration order on the caller's thread. One that throws keeps
        // the remaining listeners from being notified.
        for(int i=0; listeners != null && i<listeners.size(); i++)
        {
            GuiLayoutPaneListener l = (GuiLayoutPaneListener)listeners.get(i);
            l.layoutPaneChanged(evt);
        }
    }
    
    /**
     * True once a showIn call has placed a view. It is reset at the start of showComponent.
     */
    private static boolean added=false;
    /**
     * Set only by a successful showIn and never reset by showComponent, so after a failed
     * placement it, like targetWindow, still describes the last successful one.
     */
    private static GuiLayoutPane targetLayoutPane;
    private static Window targetWindow;
    
    /**
     * Show/Replace the passed in component in the destination view.
     * If no matching view pane is found, the component is shown in a new window.
     * @param viewComp
     * @param targetName
     * @param srcComp
     * @param addInSourceWindow
     * @param isTrackViewChange
     * @return true if the component was added to a view pane of the source window
     */
    public static boolean showComponent(Component viewComp, String targetName, Container srcComp, boolean addInSourceWindow, boolean isTrackViewChange)
    {
        
        // Looked up before the null check; it serves both as the window searched for a layout pane
        // and as the parent handed to any new frame.
        Window srcWindow = GuiUtil.getWindowForComponent(srcComp);
        
        // Clearing the state first means a call that ends in a new window reports a null cell, a
        // null view and false to listeners.
        addedToComponent = null;
        componentAdded = null;
        added = false;
        
        // A null view is logged with a stack trace and rejected before any search. No event is
        // fired, and false is returned.
        if(viewComp == null)
        {
            String errMessage = "[WARNING] showComponent(null). Unable to send a NULL view to a target view pane.";
            errMessage += ", targetName=" + targetName;
            
            String stackString = GuiUtil.getStackTrace(new Throwable(errMessage));
            GuiDebug.debug(stackString);
            return false;
        }
        
        // Get content view name if any. This will be used to keep the 
        // view preferences.
        String inputCvName = null;
        // viewComp must be a Container for this cast. The first GuiContentView inside it supplies
        // the name that showIn compares with the view already in the cell, to decide whether
        // preferences carry over.
        GuiContentView inputCvComp = (GuiContentView)GuiUtil.findComponent((Container)viewComp, GuiContentView.class);
        if(inputCvComp != null)
        {
            ContentView inputCv = inputCvComp.getContentView();
            if(inputCv != null)
            {
                inputCvName = inputCv.getName();
            }
            // When the ContentView is missing, inputCvName stays null, so no preferences can carry
            // over for this view.
            if(inputCv == null)
            {
                GuiDebug.debug("[WARNING] showComponent(Input comp) has a GuiContentView comp named: "+inputCvName + ", but ContentView is NULL.");
            }
        }
        
        WindowViewProvider[] windowViewProviders = ReferenceHolder.getInstance().getWindowViewProviders();
        
        boolean viewAdded = false;
        
        int i=0;
        // The providers array only bounds the number of passes. Each pass searches srcWindow for a
        // GuiLayoutPane and calls showIn, and the loop stops at the first success or when no
        // layout pane exists. A null or empty array goes straight to the new-window path.
        while(!viewAdded && windowViewProviders != null && i< windowViewProviders.length)
        {
            
            
            GuiLayoutPane layoutPane = (GuiLayoutPane)GuiUtil.findComponent(srcWindow, GuiLayoutPane.class);
            if(layoutPane == null)
            {
                break;
            }
            
            // Add the component in the layout pane.
            boolean added = showIn(layoutPane, viewComp, targetName, inputCvName, inputCvComp, srcWindow, isTrackViewChange);
            
            if(!added)
            {
                i++;
                continue;
            }
            
            //Will execute only if view added.
            viewAdded = true;
            
            // Update window title with the new content view supplied.
            GuiContentView cvComp = (GuiContentView)GuiUtil.findComponent((Container)viewComp, GuiContentView.class);
            // On success, the window title follows the ContentView of the first GuiContentView in
            // the new view. Nothing changes when either of them is null.
            if(cvComp != null)
            {
                ContentView cvData = cvComp.getContentView();
                if(cvData != null)
                {
                    String title = cvData.getWindowTitle();
                    GuiUtil.changeWindowTitle(title, cvComp);
                }
                
            }
            break;
        }
        
        if(!viewAdded)
        {
            
            GuiDebug.debug("[WARNING] The content view ["+targetName+"] was not found in current window. Showing it in a new window.");
            // The context display name from ContentViewData wins. Only if it is null and a
            // ContentView exists are the window title, the title and the view context metadata
            // name tried, in that order. Example: with no ContentViewData, the title stays the
            // initial empty string, because the fallback tests for null.
            String title = "";
            GuiContentView cvComp = (GuiContentView)GuiUtil.findComponent((Container)viewComp, GuiContentView.class);
            if(cvComp != null)
            {
                ContentView cvData = cvComp.getContentView();
                ContentViewData contentViewData = cvComp.getContentViewData();
                if(contentViewData != null)
                {
                    title = contentViewData.getContextDisplayName();
                }
                if(cvData != null && title == null)
                {
                    if(cvData.getWindowTitle() != null)
                    {
                        title = cvData.getWindowTitle();
                    }
                    else if(cvData.getTitle() != null)
                    {
                        title = cvData.getTitle();
                    }
                    else if(cvData.getViewContext() != null)
                    {
                        ViewContext vc = cvData.getViewContext();
                        title = vc.getContentViewMetadataName();
                    }
                }
            }

            // The view gets its own frame built with srcWindow, and this path still returns false.
            GuiDefaultFrameView aFrameView = new GuiDefaultFrameView(viewComp, title, srcWindow);
            aFrameView.setVisible(true);
            
        }
        
        // fire event below to requesting component
        
        GuiLayoutPaneEvent evt = new GuiLayoutPaneEvent(addedToComponent, componentAdded, added, targetLayoutPane, targetWindow);
        // Fired after both paths, so listeners also hear about new-window placements, where the
        // cell and view are null and added is false.
        GuiLayoutPane.notifyListeners(evt);
        
        if(!viewAdded)
        {
            return false;
        }
        
        return true;
        
    }
    
    
    
    /**
     * InternalProcess to add the component in the passed GuiLayoutPane and in the view pane name provided.
     * @param aLayoutPane
     * @param compToAdd
     * @param targetViewPaneName
     * @param newCvName -- The content view name of the component which is about to be added.
     * @param newCvComp -- The newCvComp content view component.
     * @return boolean true if set in a view pane (tab) with matching name and false otherwise.
     */
    private final static boolean showIn(GuiLayoutPane aLayoutPane, Component compToAdd, String targetViewPaneName, String newCvName, GuiContentView newCvComp, Container srcWindow, boolean isTrackViewChange)
    {
        
        // The cell is looked up by name in the given pane. No match returns false and leaves the
        // cell tree untouched.
        JComponent foundCell = aLayoutPane.findContainerByName(targetViewPaneName);
        if(foundCell != null)
        {
            
            String oldSameCvName = null;
            GuiContentView oldSameCvComp = null;
            
            // Clear the default button while replacing the component.
            JRootPane rootPane = foundCell.getRootPane();
            if(rootPane != null)
            {
                // The old content's default button is dropped before replacement.
                // setDefaultButtonForForms sets one again from the forms present once the new view
                // is in place.
                rootPane.setDefaultButton(null);
            }
            
            // In case input component is a tabbed content view component and is matching with the one found in 
            // the cell, carry the time context and the selected tab over to the new tabbed content view.
            if(compToAdd instanceof GuiTabbedContentView)
            {
                GuiTabbedContentView newTabbedCv = (GuiTabbedContentView)compToAdd;
                String newTabbedCvName = newTabbedCv.getContentViewData().getContentViewName();

                // Find previous tabbed content view.
                GuiTabbedContentView oldTabbedCvIfAny = (GuiTabbedContentView)GuiUtil.findComponent(foundCell, GuiTabbedContentView.class);
                boolean foundMatchingTabbedCv = false;

                if(oldTabbedCvIfAny != null)
                {
                    String oldTabbedCvName = oldTabbedCvIfAny.getContentViewData().getContentViewName();
                    // Both names must be non-null and equal. A null name on either side counts as
                    // a different view.
                    if(oldTabbedCvName != null && newTabbedCvName != null && oldTabbedCvName.equals(newTabbedCvName))
                    {
                        foundMatchingTabbedCv = true;
                    }
                }

                if(foundMatchingTabbedCv)
                {
                    GuiContentView oldSelectedCv = oldTabbedCvIfAny.getDisplayedContentView();
                    String oldSelectedTabName = oldTabbedCvIfAny.getLastSelectedTabName();

                    //Use new/latest time context to replace matching old content views.
                    TimeContext timeContext = GuiUtil.getTimeContext(aLayoutPane, srcWindow);

                    // Loop on all the content views in the new tabbed content view.
                    Vector newCvs = new Vector();
                    GuiUtil.findAllComponents((Container)compToAdd, GuiContentView.class, newCvs);
                    // The time context from GuiUtil is written into each new content view's
                    // ViewContext. When it is null, the loop does not run at all.
                    for(int i=0; i<newCvs.size() && timeContext != null; i++)
                    {
                        GuiContentView cv = (GuiContentView)newCvs.get(i);
                        ContentViewData cvData = cv.getContentViewData();
                        if(cvData != null)
                        {
                            ViewContext newCtx = cvData.getViewContext();
                            if(newCtx != null)
                            {
                                newCtx.setTimeContext(timeContext);
                            }
                        }
                    }

                    // Set preselected tab
                    newTabbedCv.regainTabSelectionPreferences(oldSelectedTabName);

                    ContentView oldCvData = null;
                    if(oldSelectedCv != null)
                    {
                        oldCvData = oldSelectedCv.getContentView();
                    }
                    // The new content view whose name equals the old selected one replaces the
                    // caller's newCvComp, and the old selected view becomes the source of the
                    // scroller and provider. The search stops at the first match.
                    if(oldCvData != null)
                    {
                        String oldSelCvName = oldCvData.getName();
                        Vector allNewCvs = new Vector();
                        GuiUtil.findAllComponents((Container)compToAdd, GuiContentView.class, allNewCvs);
                        for(int i=0; oldSelCvName != null && i < allNewCvs.size(); i++)
                        {
                            GuiContentView cv = (GuiContentView)allNewCvs.get(i);
                            ContentView cvData = cv.getContentView();
                            if(cvData != null)
                            {
                                String cvName = cvData.getName();
                                if(cvName != null && cvName.equals(oldSelCvName))
                                {
                                    newCvComp = cv;
                                    oldSameCvComp = oldSelectedCv;
                                    oldSameCvName = cvName;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            else
            {
                // Find previous one's cv name.
                oldSameCvComp = (GuiContentView)GuiUtil.findComponent(foundCell, GuiContentView.class);
                // The first GuiContentView already in the cell is the candidate. Its ContentView
                // name must equal newCvName for preferences to carry over.
                if(oldSameCvComp != null)
                {
                    ContentView currCv = oldSameCvComp.getContentView();
                    if(currCv != null)
                    {
                        oldSameCvName = currCv.getName();
                    }
                }
            }
                
            // newCvName still comes from showComponent, from the first content view found in
            // compToAdd. So in the tabbed case, preferences carry over only when that name also
            // equals the matched tab's name.
            if(
                oldSameCvName != null && newCvName != null 
                    && oldSameCvName.equals(newCvName)
                    && oldSameCvComp != null && newCvComp != null
            )
            {
                // Keep the last scroller and last provider of the replaced
                // content view in the new content view.
                JScrollPane lastContentViewScroller = oldSameCvComp.getViewScroller();
                ContentViewProvider lastCvProvider = oldSameCvComp.getContentViewProvider();
                newCvComp.setLastContentViewScroller(lastContentViewScroller);
                newCvComp.setLastContentViewProvider(lastCvProvider);
                // Set preferences for the new content view.
                newCvComp.regainPreferences();
            }
            
            // Start tracking changes if the cell is in the source window
            Component window = GuiUtil.getWindowForComponent(foundCell);
            // trackableComp starts as the cell's window. If the window is not Trackable, a
            // Trackable ancestor found through GuiUtil takes its place when it is a Component;
            // otherwise the window is kept, and tracking is skipped.
            Component trackableComp = GuiUtil.getWindowForComponent(foundCell);
            if(!(trackableComp instanceof Trackable))
            {
                Trackable t = (Trackable)GuiUtil.getParentForComponent(foundCell, Trackable.class, true);
                if(t instanceof Component)
                {
                    trackableComp = (Component)t;
                }
            }
            // Tracking needs three things: a Trackable, the cell being in the same window object
            // as the source, and the caller's request. The pre-view state is taken here, before
            // the old content is removed.
            if(trackableComp instanceof Trackable && window == srcWindow && isTrackViewChange)
            {
                if(currWindowViewProvider != null)
                {
                    GuiTreeView lastSelectedGuiTreeView = currWindowViewProvider.getLastSelectedGuiTreeView();
                    TreeViewData preViewTreeState = null;
                    if(lastSelectedGuiTreeView != null)
                    {
                        preViewTreeState = lastSelectedGuiTreeView.getTreeState(lastSelectedGuiTreeView.getTree());
                        BackForwardTracker.getInstance().setPreViewTreeState(preViewTreeState);
                    }
                }
                BackForwardTracker.getInstance().performPreViewTracking(trackableComp);
            }
            
            // Teardown order: magnifier windows are closed and content views cleaned up while they
            // are still attached to the cell, and only then are the children removed.
            removeAllOverviewWindow(foundCell);
            cleanupViewsFromRemovedComponent(foundCell);
            foundCell.removeAll();
            foundCell.validate();
            foundCell.invalidate();
            
            //Notify to the listener.
            GuiLayoutPaneEvent evt = new GuiLayoutPaneEvent(addedToComponent, componentAdded, added, targetLayoutPane, targetWindow);
            // This event carries the placement state from before the new view is added, which
            // showComponent has just reset. Listeners get a second event from showComponent once
            // the placement is final.
            GuiLayoutPane.notifyListeners(evt);
            
            
            // The new view fills the cell with weight 1 in both directions, the same constraints
            // used for every split pane.
            foundCell.add(compToAdd, new GridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.NORTH, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
            foundCell.validate();
            foundCell.invalidate();
            foundCell.updateUI();
            
            //Set static state for GuiLayoutPaneListener
            addedToComponent = foundCell;
            componentAdded = compToAdd;
            
            // Track post changes if the cell is in the source window
            if(trackableComp instanceof Trackable && window == srcWindow && isTrackViewChange)
            {
                if(currWindowViewProvider != null)
                {
                    GuiTreeView currSelectedGuiTreeView = currWindowViewProvider.getCurrentSelectedGuiTreeView();
                    TreeViewData postViewTreeState = null;
                    if(currSelectedGuiTreeView != null)
                    {
                        postViewTreeState = currSelectedGuiTreeView.getTreeState(currSelectedGuiTreeView.getTree());
                        BackForwardTracker.getInstance().setPostViewTreeState(postViewTreeState);
                    }
                }
                Trackable trackable = (Trackable)trackableComp;
                trackable.setViewChanged(true);
                BackForwardTracker.getInstance().performPostViewTracking(trackableComp);
            }
            
            //The recently added view might contain some form with buttons.
            // And those require the Default button property to be set on them.
            setDefaultButtonForForms(foundCell);
            
            // The rest of the placement state is set just before returning true. targetWindow is
            // looked up again through GuiUtil from srcWindow.
            added = true;
            targetLayoutPane = aLayoutPane;
            targetWindow = GuiUtil.getWindowForComponent(srcWindow);
            
            return true;
        }
        return false;
        
    }

    /**
     * Enable default buttons for all the forms inside the window
     * that contains the passed in view.
     * @param view
     */
    private static void setDefaultButtonForForms(JComponent view)
    {
        // Scans every FormContainer in the view's window, not only inside the view. When several
        // forms share a root pane, the last one found sets the default button. A view outside any
        // window is left alone.
        Window window = GuiUtil.getWindowForComponent(view);
        if(window != null)
        {
            Vector formViews = new Vector();
            GuiUtil.findAllComponents(window, FormContainer.class, formViews);
            for(int i=0; i<formViews.size(); i++)
            {
                FormContainer aForm = (FormContainer)formViews.get(i);
                if(aForm != null)
                {
                    JButton formDefaultButton = aForm.getDefaultButton();
                    JRootPane formRootPane = aForm.getRootPane();
                    if(formRootPane != null && formDefaultButton != null)
                    {
                        formRootPane.setDefaultButton(formDefaultButton);
                    }
                }
            }
        }
    }
    
    
    /**
     * Calls cleanup on every GuiContentView below comp. showIn runs this before removeAll, while
     * the views are still in the tree.
     */
    public static void cleanupViewsFromRemovedComponent(Container comp)
    {
        Vector cvs = new Vector();
        GuiUtil.findAllComponents(comp, GuiContentView.class, cvs);
        for(int i=0; i<cvs.size(); i++)
        {
            GuiContentView aCv = (GuiContentView)cvs.get(i);
            if(aCv != null)
            {
                aCv.cleanup();
            }
        }
    }
}
