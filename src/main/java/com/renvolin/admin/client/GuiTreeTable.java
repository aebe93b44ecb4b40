/*
 * Builds a tree table from a ContentTreeTable: its navigation tree supplies the tree column and
 * its per-row cell lists supply the data columns. createTreeTableModel fills the column arrays and
 * colDefs first, then walks the navigation tree depth-first, pairing each node with the next entry
 * of rowData through the shared rowIndex counter, and wraps the result in a JPulseTreeTableModel.
 * resetView then places a JPulseTreeTable over that model in a scroll pane, with a bar of five
 * image buttons above it. Both constructors have ttModel set before resetView reads it.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.ContentTreeTable;
import com.renvolin.admin.ContentTreeTableColumnCellMetadata;
import com.renvolin.admin.ContentTreeTableColumnMetadata;
import com.renvolin.admin.ContentTreeTableGraphicCellMetadata;
import com.renvolin.admin.NavTree;
import com.renvolin.admin.NavTreeNode;
import com.renvolin.admin.TreeTableGraphicCellData;
import com.renvolin.admin.model.CellElementData;
import com.renvolin.admin.model.JPulseTreeTable;
import com.renvolin.admin.model.JPulseTreeTableModel;
import com.renvolin.admin.model.ProcessData;
import com.renvolin.admin.model.TreeTableNode;
import com.renvolin.admin.model.TreeTableRowData;
import com.renvolin.admin.resource.ImageList;
import com.renvolin.admin.swing.BlueButtonPanel;
import com.renvolin.admin.swing.BluePanel;
import com.renvolin.admin.swing.JPulseButtonWidget;
import com.renvolin.admin.treetable.TreeTableModel;
import com.activetree.common.swing.AtImageCellWidget;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.SystemColor;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * GuiTreeTable class renders the model and view of a tree table, and provides the required functionality.
 */

public class GuiTreeTable extends InsetPanel 
{	
   /**
    * The owning content view, set only by the second constructor.
    */
   protected GuiContentView cvComponent;
   protected ContentTreeTable contentTreeTable;
   protected JPulseTreeTableModel ttModel;   
   /**
    * Holds the scroll pane and the button bar; resetView empties and refills it.
    */
   protected JPanel top=new JPanel(new BorderLayout(0,0));   

   /**
    * colLabels and colWidths have one slot per data column plus slot 0 for the tree column.
    * colDefs has no such offset, so data column col uses colDefs[col] but colLabels[col + 1].
    */
   protected String[] colLabels;
   protected int[] colWidths;
   protected Class[] colTypes;  
   protected ContentTreeTableColumnMetadata[] colDefs;
   /**
    * One list of TreeTableGraphicCellData per row, in the depth-first order in which the tree is
    * built.
    */
   protected List rowData;

   /**
    * method GuiTreeTable. Initializes the rendering objects at the creation time.
    * @param ttModel
    */
   public GuiTreeTable(JPulseTreeTableModel ttModel)
   {
      // The given model is used as is; no ContentTreeTable or column arrays are set up on this
      // path.
      this.ttModel = ttModel;
      init();
      resetView();	  	  

   }

   /** method GuiTreeTable. Initializes the rendering objects and creates a tree table model for the specified tree table,
    * and sets the owner of this view.
    * @param contentTreeTable
    * @param owner
    */   
   public GuiTreeTable(ContentTreeTable contentTreeTable, GuiContentView owner)
   {
      this.contentTreeTable = contentTreeTable;
      this.cvComponent = owner;
      // init must run first so that top is in place, and resetModel must run before resetView,
      // which reads ttModel.
      init();
      resetModel();
      resetView();
   }

   /**
    * method init. Sets the layout and background of this panel and adds the top panel.
    */
   protected void init()
   {
      this.setLayout(new BorderLayout(0,0));
      this.setBackground(SystemColor.white);
      top.setBackground(SystemColor.white);	  
      this.add(top,BorderLayout.CENTER);	  
   }

   /**
    *  method resetModel. Sets the treetable model built from the ContentTreeTable.
    */
   public void resetModel()
   {
      ttModel = createTreeTableModel();
   }
   
   /**
    *  method resetView. Removes all top components and creates the treetable and its button panel.
    */
   public void resetView()
   {
      // Clearing first keeps repeated calls from stacking tables and button bars.
      top.removeAll();
      JPulseTreeTable treeTable = new JPulseTreeTable(ttModel);
      // Create JScrollPane
      JScrollPane ttScroll = new JScrollPane(treeTable);

      // Set color of viewport to always be white
      ttScroll.getViewport().setBackground(SystemColor.white);
      top.add(ttScroll, BorderLayout.CENTER);      
              
      BlueButtonPanel buttonPanel=new BlueButtonPanel(23);
      buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 13, 0));

      AtImageCellWidget plusButton = new JPulseButtonWidget(ImageList.IMAGE_LIST.PLUS_UP);
      AtImageCellWidget minusButton = new JPulseButtonWidget(ImageList.IMAGE_LIST.MINUS_UP);
      AtImageCellWidget criticalButton = new JPulseButtonWidget(ImageList.IMAGE_LIST.RED_UP);
      AtImageCellWidget warningButton = new JPulseButtonWidget(ImageList.IMAGE_LIST.YELLOW_UP);
      AtImageCellWidget normalButton = new JPulseButtonWidget(ImageList.IMAGE_LIST.GREEN_UP);
      buttonPanel.add(plusButton);
      buttonPanel.add(minusButton);
      buttonPanel.add(criticalButton);
      buttonPanel.add(warningButton);
      buttonPanel.add(normalButton);
      BluePanel topPanel=new BluePanel(26);
      topPanel.setLayout(new FlowLayout(FlowLayout.CENTER,0,0));
      topPanel.add(buttonPanel);      
      top.add(topPanel,BorderLayout.NORTH);
   }

   /**
    * method createTreeTableModel. Create a JPulseTreeTableModel model for the tree table.
    * @return JPulseTreeTableModel 
    */
   public JPulseTreeTableModel createTreeTableModel()
   {
      // Example with two data columns whose widths are "80" and null: colLabels becomes {"Tree",
      // label1, label2}, colWidths becomes {0, 80, 0}, and colDefs holds the two metadata entries.
      List colInfo = contentTreeTable.getDataColumnMetadata();
      rowData = contentTreeTable.getColumns();

      colLabels=new String[colInfo.size() + 1];
      
      colLabels[0]="Tree";
      colWidths = new int[colInfo.size() +1];
      colDefs = new ContentTreeTableColumnMetadata[colInfo.size()];

      for (int col =0; colInfo!=null && col<colInfo.size();col++) {
         ContentTreeTableColumnMetadata colMetadata = (ContentTreeTableColumnMetadata)colInfo.get(col);

         String colWidthStr = colMetadata.getWidth();

         colWidths[col + 1] = 0;
         // A width that is not a whole number makes parseInt throw NumberFormatException.
         if(colWidthStr !=null)
            colWidths[col + 1] = Integer.parseInt(colWidthStr);

         colLabels[col + 1] = colMetadata.getLabel();
         colDefs[col]=colMetadata;

      }
      colTypes= new Class[colLabels.length +1];

      for(int i=0;i < colTypes.length;i++){
         colTypes[i]=ProcessData.class;
      }

      // Every type is ProcessData except slot 0, which marks the tree column.
      colTypes[0] =  TreeTableModel.class;
      NavTree navTree = contentTreeTable.getNavTree();
      TreeTableNode root = createTreeFromNavTree(navTree);
      return new JPulseTreeTableModel(root, colLabels, colTypes);
   }

   /**
    * Counts the rows handed out while building. It is reset to -1 at each build so that the first
    * node takes row 0.
    */
   private int rowIndex = -1;
   /**
    * Method to create the TreeTableNodes from the TreeNodes(navigation tree).
    * @param navTree
    * @return
    */
   TreeTableNode createTreeFromNavTree(NavTree navTree) {
      rowIndex = -1;
      TreeTableNode ttRoot = null;
      List parents = navTree.getChildren();
      // Each top-level node takes the next row after the previous tree's rows and replaces ttRoot,
      // so only the last top-level node's tree is returned; with no children the result is null.
      for (int i = 0; parents!=null && i < parents.size(); i++) {
         NavTreeNode navTreeRoot = (NavTreeNode)navTree.getChildren().get(i);
         
         TreeNodeData rootNodeData = new TreeNodeData(navTreeRoot.getNodeID(),
               navTreeRoot.getDisplayName(),
               navTreeRoot.getTooltipText(),
               "",
               navTreeRoot.getContentView(),
               navTreeRoot.getTabbedContentView(),
               navTreeRoot.getPlugin(),
               navTreeRoot.getIcon(),
               navTreeRoot.getNodeKey(),
               navTreeRoot.getQueryContext(),
               navTreeRoot.getEntityContext(),
               navTreeRoot.getUrlExternal(),
               navTreeRoot.getUrlInternal(),
               navTreeRoot.hasChildren(),
               navTreeRoot.isMustHaveChildren(),
               navTreeRoot.isExpanded(),
               navTreeRoot.isSortChildren(),
               navTreeRoot.getOperationList());
         // Top-level nodes are marked as having children, whatever the navigation node reported.
         rootNodeData.setHasChildren(true);

	      // create the row data for the node being added.
         rowIndex++;
         Vector rowCells=new Vector();  
         // Cell 0 is the node data for the tree column; data cells follow from 1 onward, matching
         // colLabels.
         rowCells.add(rootNodeData);  
         // Rows are taken in preorder. For root R with children A (which has child A1) and B, rows
         // 0 to 3 go to R, A, A1 and B, and the next top-level node takes row 4. Fewer rows than
         // nodes makes get throw IndexOutOfBoundsException.
         List aRowData = (List)rowData.get(rowIndex);

         for (int col=0;col<aRowData.size();col++) {
            TreeTableGraphicCellData aColData = (TreeTableGraphicCellData)aRowData.get(col);
            // Row cell col uses colDefs[col], so a row must not have more cells than there are
            // data columns.
            ContentTreeTableColumnMetadata colDef = colDefs[col];
            ProcessData cellData = createCellData (aColData,colDef);
            rowCells.add(cellData); 
         }
            
         TreeTableRowData aRow = new TreeTableRowData(rowCells);
         ttRoot = new TreeTableNode(aRow);
         processNavTreeControlNode(navTreeRoot.getChildren(), ttRoot);
      }

      return ttRoot;
   }

   /**
    * Adds each child in list order and recurses into it before moving to its sibling, which keeps
    * rowIndex in step with the preorder layout of rowData; a null list ends that branch.
    */
   void processNavTreeControlNode(List children, TreeTableNode parentTreeNode) {
      if (children != null) {
         Iterator iter = children.iterator();
         while (iter.hasNext()) {
            NavTreeNode navTreeNode = (NavTreeNode)iter.next();

            // Unlike top-level nodes, these keep the hasChildren value the navigation node
            // reports.
            TreeNodeData nodeData = new TreeNodeData(navTreeNode.getNodeID(), navTreeNode.getDisplayName(), navTreeNode.getTooltipText(),
                        "",
                        navTreeNode.getContentView(), navTreeNode.getTabbedContentView(), navTreeNode.getPlugin(), navTreeNode.getIcon(), navTreeNode.getNodeKey(),
                        navTreeNode.getQueryContext(), navTreeNode.getEntityContext(),
                        navTreeNode.getUrlExternal(), navTreeNode.getUrlInternal(),
                        navTreeNode.hasChildren(), navTreeNode.isMustHaveChildren(),
                        navTreeNode.isExpanded(), navTreeNode.isSortChildren(), navTreeNode.getOperationList());

            rowIndex++;
            Vector rowCells=new Vector();  
            rowCells.add(nodeData);                  
            List aRowData = (List)rowData.get(rowIndex);

            for (int col=0;col<aRowData.size();col++) {
               TreeTableGraphicCellData aColData = (TreeTableGraphicCellData)aRowData.get(col);
               ContentTreeTableColumnMetadata colDef = colDefs[col];
               ProcessData cellData = createCellData (aColData,colDef);
               rowCells.add(cellData); 
            }
            TreeTableRowData aRow = new TreeTableRowData(rowCells);
            TreeTableNode childTreeNode = new TreeTableNode(aRow);
            parentTreeNode.add(childTreeNode);
            processNavTreeControlNode(navTreeNode.getChildren(), childTreeNode);
         }
      }  
   }

   ProcessData createCellData (TreeTableGraphicCellData aColData,ContentTreeTableColumnMetadata colDef) {
      ContentTreeTableColumnCellMetadata cellInfo=colDef.getColumnCellMetadata();
      List cellMetaElms=cellInfo.getGraphicCellMetadata();

      // The cell's state comes from the data cell, not from the column metadata.
      int cellState = aColData.getStatus(); // Cell status based on the data display element.
      ProcessData aCellData=new ProcessData(cellState);
      List cellDataElms=aColData.getValues();

      // Each value string is paired by position with the column's graphic cell metadata, so there
      // must be at least as many metadata entries as values.
      for (int elm=0;elm<cellDataElms.size();elm++) {
         String anElmValue=(String)cellDataElms.get(elm);
         ContentTreeTableGraphicCellMetadata cellElmInfo=(ContentTreeTableGraphicCellMetadata)cellMetaElms.get(elm);
         CellElementData cellElm = new CellElementData(cellElmInfo.getLabel(),cellElmInfo.getType(),anElmValue);
         aCellData.addCellElement(cellElm);
         // The title is the column cell label, which is the same on every pass; with no values it
         // is never set.
         aCellData.setTitle(cellInfo.getLabel());
      }
      return aCellData;
   }    
   
   
   
}
