/*
 * Lets the user pick columns of the table currently selected in a ContentTableViewProvider, then
 * either hide the picked ones or show every column again. The constructors store the provider
 * before building the UI, so the list reflects the table selected at construction time.
 * getColumnInfo turns the table's original column headers into KeyValue entries keyed by column
 * index. actionPerformed reads the list selection back into those indices and hands them to the
 * provider. Hide, show-all and cancel close and dispose the dialog; the two warning cases leave it
 * open.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.KeyValue;
import com.renvolin.admin.UiConstants;
import com.renvolin.admin.resource.ResourceManager;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

public class TableColumnSelectionDialog extends JDialog implements ActionListener{

	/**
	 * These action commands are fixed strings kept apart from the localized button labels below,
	 * so the comparisons in actionPerformed do not depend on the resource text.
	 */
	public static final String HIDE_SELECTED_COLUMNS = "Hide selected columns";
	   public static final String SHOW_ALL_COLUMNS = "Show all columns";
	   public static final String CANCEL = "Cancel";
	   
	   /**
	    * Localized texts are loaded once, when the class is initialized; MESSAGE1 is shown when
	    * nothing is selected and MESSAGE2 when every column is selected.
	    */
	   public static final String SELECT_TABLE_COLUMNS =ResourceManager.MESSAGE_RESOURCE.getText("CODE.TableColumnSelectionDialog.SelectTableColumns");
	    public static final String HIDE_SELECTED_COLUMNS_LABEL=ResourceManager.MESSAGE_RESOURCE.getText("CODE.TableColumnSelectionDialog.HideSelectedColumns");
	   public static final String SHOW_ALL_COLUMNS_LABEL=ResourceManager.MESSAGE_RESOURCE.getText("CODE.TableColumnSelectionDialog.ShowAllColumns");
	   public static final String MESSAGE1=ResourceManager.MESSAGE_RESOURCE.getText("CODE.TableColumnSelectionDialog.Message1");
	   public static final String MESSAGE2=ResourceManager.MESSAGE_RESOURCE.getText("CODE.TableColumnSelectionDialog.Message2");
	   
	   /**
	    * Supplies the table whose columns are listed, and receives the hide and show-all requests.
	    */
	   protected ContentTableViewProvider tableProvider;
	   /**
	    * Holds the KeyValue entries in original column order, so list row i carries the key
	    * String.valueOf(i).
	    */
	   protected JList colList;
	
	   /**
	    * tableProvider must be assigned before initComponent runs, because initComponent asks it
	    * for the selected table.
	    */
	   public TableColumnSelectionDialog(Dialog dialog, String title,  boolean modal, ContentTableViewProvider tableProvider) {
	       super(dialog, title, modal);
	       this.tableProvider = tableProvider;
	       initComponent();
	    }
	   
	   public TableColumnSelectionDialog(Frame frame, String title,  boolean modal, ContentTableViewProvider tableProvider) {
	      super(frame, title, modal);
	      this.tableProvider = tableProvider;
	      initComponent();
	   }
	
	   protected void initComponent() {
	      // create panel. 
	      InsetPanel top = new InsetPanel(new BorderLayout(5,5), new Insets(5,5,5,5));
	      top.setBackground(SystemColor.white);
	      
	      // create content.
	      JTable table = tableProvider.getSelectedTable();
	      // The entries are computed once here, from whichever table is selected when the dialog
	      // is built.
	      KeyValue[] colData = getColumnInfo(table);
	      colList = new JList(colData);
	      colList.setVisibleRowCount(6);
	      // Multiple interval selection lets the user hide any combination of columns in one
	      // action.
	      colList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	      JScrollPane colListScroller = new JScrollPane(colList);
	      JPanel listPane = new JPanel(new BorderLayout(5,5));
	      listPane.setBackground(SystemColor.white);
	      JLabel listLabel = new JLabel(SELECT_TABLE_COLUMNS);
	      listPane.add(listLabel, BorderLayout.NORTH);
	      listPane.add(colListScroller, BorderLayout.CENTER);
	      top.add(listPane, BorderLayout.CENTER);
	      
	      // create buttons.
	      JPanel buttonPane = new JPanel(new GridBagLayout());
	      buttonPane.setBackground(SystemColor.white);
	      JButton showButton = new JButton(HIDE_SELECTED_COLUMNS_LABEL);
	      showButton.setActionCommand(HIDE_SELECTED_COLUMNS);
	      showButton.addActionListener(this);
	      JButton showAllButton = new JButton(SHOW_ALL_COLUMNS_LABEL);
	      showAllButton.setActionCommand(SHOW_ALL_COLUMNS);
	      showAllButton.addActionListener(this);
	      JButton cancel = new JButton(UiConstants.CANCEL);
	      cancel.setActionCommand(CANCEL);
	      cancel.addActionListener(this);
	      
	      buttonPane.add(showButton, new GridBagConstraints(1, 0, 1, 1, 0.0, 1.0, GridBagConstraints.NORTH,
	          GridBagConstraints.HORIZONTAL,  new Insets(0,0,0,5), 0,0));
	      buttonPane.add(showAllButton, new GridBagConstraints(2, 0, 1, 1, 0.0, 1.0, GridBagConstraints.NORTH,
	         GridBagConstraints.HORIZONTAL,  new Insets(0,0,0,5), 0,0));
	      buttonPane.add(cancel, new GridBagConstraints(3, 0, 1, 1, 0.0, 1.0, GridBagConstraints.NORTH,
	         GridBagConstraints.HORIZONTAL,  new Insets(0,0,0,0), 0,0));
	      
	      // The buttons sit in grid columns 1 to 3, and this empty label in column 0 takes all
	      // spare width (weightx 1.0), which pushes the buttons to the right edge.
	      JLabel dl = new JLabel("");
	      dl.setBackground(SystemColor.white);
	      buttonPane.add(dl, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTH,
	              GridBagConstraints.BOTH,  new Insets(0,0,0,0), 0,0));
	     
	      top.add(buttonPane, BorderLayout.SOUTH);
	      
	      setContentPane(top);
	      pack();
	      
	      // Closing from the title bar hides and disposes the dialog without calling the provider,
	      // the same as Cancel.
	      addWindowListener(new WindowAdapter(){
	         public void windowClosing(WindowEvent evt) {
	            TableColumnSelectionDialog.this.setVisible(false);
	            TableColumnSelectionDialog.this.dispose();
	         }
	      });
	   }
	   
	   /**
	    * Builds one entry per original model column, with the index as key and the header text as
	    * value. A null header object, or a null toString result, becomes an empty name. The model
	    * must be a SortableTableModel, otherwise the cast fails.
	    */
	   protected KeyValue[] getColumnInfo(JTable table) {
	      if (table == null)
	         return null;
	      
	      SortableTableModel stm = (SortableTableModel)table.getModel();
	      int orgColCount = stm.getOriginalColumnCount();
	      KeyValue[] colData = new KeyValue[orgColCount];
	      for (int col=0; col < orgColCount; col++ ) {
	         
	         Object colObj = stm.getOriginalColumnObject(col);
	         
	         String headerName = null;
	         if ( colObj != null )
	            headerName = colObj.toString();
	         if (headerName == null)
	            headerName = "";
	         // The display text is 1-based: the entry for column 0 with header Name renders as "1.
	         // Name", while its key stays "0" for actionPerformed.
	         KeyValue colInfo = new KeyValue(String.valueOf(col), headerName) {
	            public String toString() {
	               int colNum = Integer.parseInt((String)key);
	               colNum++;
	               return colNum + ". " +(String)value;
	            }
	         };
	         
	         colData[col] = colInfo;
	      }
	      return colData;
	   }

	   public void actionPerformed(ActionEvent evt) {
	      String cmd = evt.getActionCommand();
	      // Commands are matched ignoring case.
	      if (cmd.equalsIgnoreCase(HIDE_SELECTED_COLUMNS)) {
	         boolean emptySelection = colList.isSelectionEmpty();
	         // An empty selection shows MESSAGE1 and returns early, keeping the dialog open for
	         // another try.
	         if (emptySelection) {
	            JOptionPane.showMessageDialog(this, MESSAGE1, getTitle(), JOptionPane.INFORMATION_MESSAGE);
	            return;
	         }
	         
	         ArrayList colsToHide = new ArrayList();
	         int colSize = colList.getModel().getSize();
	         // Walks every list row and collects the key of each selected one, so the indices come
	         // out in ascending column order.
	         for (int col=0; col < colSize; col++) {
	            Object o = colList.getModel().getElementAt(col);
	         
	            boolean colSelected = colList.isSelectedIndex(col);
	            if (colSelected) {
	               colsToHide.add(((KeyValue)o).getKey());
	            }
	         }
	         
	         // Refuses to hide every column: with 4 columns and all 4 selected, MESSAGE2 is shown
	         // and the dialog stays open.
	         if (colsToHide.size() >= colSize) {
	            JOptionPane.showMessageDialog(this, MESSAGE2, getTitle(), JOptionPane.INFORMATION_MESSAGE);
	            return;
	         }
	                  
	         // The keys were made with String.valueOf, so parsing restores the original indices;
	         // selecting rows 0 and 2 sends [0, 2] to the provider.
	         int[] colsHideIdxes = new int[colsToHide.size()];
	         for (int i=0; i < colsToHide.size(); i++) {
	            String s = (String)colsToHide.get(i);
	            colsHideIdxes[i] = Integer.parseInt(s);
	         }
	         tableProvider.hideSelectedColumns(colsHideIdxes);
	      } else if (cmd.equalsIgnoreCase(SHOW_ALL_COLUMNS)) {
	          tableProvider.setAllColumnsVisbible();
	         
	      } else if (cmd.equalsIgnoreCase(CANCEL)) {
	         // just fall to close dialog.
	      }
	      // Reached after hide, show-all and cancel alike, and after any command not matched
	      // above.
	      setVisible(false);
	      dispose();
	   } 
}
