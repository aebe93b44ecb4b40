/*
 * Describes one cell of a grid layout: a label, a single piece of content chosen from many
 * content-definition types, optional column and row span strings, a pixel size and a grid
 * position. Each constructor stores the label and one content definition, leaving every other
 * content field null, and then calls setSize to turn the BigInteger size and grid values into ints
 * with defaults. After construction the cell is mostly read through getters; only the id, index,
 * label, content map and cells view can be changed.
 */
package com.renvolin.uiprovider;

import java.math.BigInteger;

public class ContentCellDef {

    /**
     * Null until setId is called; no constructor assigns it.
     */
    private String _id;
    private String _label;
    private String _rowSpanString;
    private String _colSpanString;
    private ContentTableDef _contentTable;
    private ContentTransactionTableDef _transactionTable;
    private ContentTreeTableDef _contentTreeTable;
    private ContentGraphTreeTableDef _contentGraphTreeTable;
    private ContentPageableTableDef _contentPageableTable;
    private CustomTableDef _customTable;
    /**
     * Together with contentMap, the only content field that also has a setter, so it can be set or
     * replaced after construction alongside whatever content the constructor stored.
     */
    private CellsViewDef cellsViewDef;
    private ContentFlowGraphDef _contentFlowGraph;
    private ContentGanttChartDef _contentGanttChart;
    private ContentPortalViewDef _contentPortalView;
    private ContentComponentViewDef _contentComponentView;
    private ContentTreeGraphDef _contentTreeGraph;
    private ContentChartDef _contentChart;
    private CustomChartDef _customChart;
    private ContentTextDef _contentText;
    private ContentFormDef _contentForm;
    private ContentMapDef contentMap;
    private ContentSymbolDef _symbol;
    private ContentViewEditorDef _contentViewEditor;
    private CustomLabelDef _customLabel;
    private CustomImageDef _customImage;
    private ContentTransactionViewDef _contentTransactionView;
    /**
     * Stays -1 until setIndex is called, so -1 means no index has been assigned yet.
     */
    private int _index = -1;
    /**
     * Pixel size; each stays 0 when the constructor received null for it, because setSize leaves
     * the field untouched in that case.
     */
    private int _width;
    private int _height;
    /**
     * Grid extent and origin, filled by setSize: extents default to 1 and coordinates to -1 when
     * the constructor got null.
     */
    private int _gridwidth;
    private int _gridheight;
    private int _gridx;
    private int _gridy;

    /**
     * Nests a cells view inside this cell; the span strings are stored as given, without parsing.
     */
    public ContentCellDef(String label, CellsViewDef cell, String colSpan,
		           String rowSpan, BigInteger width, BigInteger height, BigInteger gridwidth, BigInteger gridheight, BigInteger gridx, BigInteger gridy) {
	_label = label;
	cellsViewDef = cell;
	_colSpanString = colSpan;
	_rowSpanString = rowSpan;
	this.setSize(width, height, gridwidth, gridheight, gridx, gridy);
    }

    /**
     * Same pattern as every constructor below: store the label, the span strings and the one
     * content definition, then size the cell; the overload is picked by the static type of the
     * second argument.
     */
    public ContentCellDef(String label, ContentTableDef contentTable,
		          String colSpan, String rowSpan, BigInteger width, BigInteger height, BigInteger gridwidth, BigInteger gridheight, BigInteger gridx, BigInteger gridy) {
	_label = label;
	_colSpanString = colSpan;
	_rowSpanString = rowSpan;
	_contentTable = contentTable;
	this.setSize(width, height, gridwidth, gridheight, gridx, gridy);
    }

    public ContentCellDef(String label, ContentTransactionTableDef contentTable,
		          String colSpan, String rowSpan, BigInteger width, BigInteger height, BigInteger gridwidth, BigInteger gridheight, BigInteger gridx, BigInteger gridy) {
	_label = label;
	_colSpanString = colSpan;
	_rowSpanString = rowSpan;
	_transactionTable = contentTable;
	this.setSize(width, height, gridwidth, gridheight, gridx, gridy);
    }

    public ContentCellDef(String label, ContentTreeTableDef contentTreeTable,
		          String colSpan, String rowSpan, BigInteger width, BigInteger height, BigInteger gridwidth, BigInteger gridheight, BigInteger gridx, BigInteger gridy) {
	_label = label;
	_colSpanString = colSpan;
	_rowSpanString = rowSpan;
	_contentTreeTable = contentTreeTable;
	this.setSize(width, height, gridwidth, gridheight, gridx, gridy);
    }

    public ContentCellDef(String label, ContentGraphTreeTableDef contentGraphTreeTable,
		          String colSpan, String rowSpan, BigInteger width, BigInteger height, BigInteger gridwidth, BigInteger gridheight, BigInteger gridx, BigInteger gridy) {
	_label = label;
	_colSpanString = colSpan;
	_rowSpanString = rowSpan;
	_contentGraphTreeTable = contentGraphTreeTable;
	this.setSize(width, height, gridwidth, gridheight, gridx, gridy);
    }

    public ContentCellDef(String label, ContentPageableTableDef contentPageableTable,
		          String colSpan, String rowSpan, BigInteger width, BigInteger height, BigInteger gridwidth, BigInteger gridheight, BigInteger gridx, BigInteger gridy) {
	_label = label;
	_colSpanString = colSpan;
	_rowSpanString = rowSpan;
	_contentPageableTable = contentPageableTable;
	this.setSize(width, height, gridwidth, gridheight, gridx, gridy);
    }

    public ContentCellDef(String label, CustomTableDef customTable,
		          String colSpan, String rowSpan, BigInteger width, BigInteger height, BigInteger gridwidth, BigInteger gridheight, BigInteger gridx, BigInteger gridy) {
	_label = label;
	_colSpanString = colSpan;
	_rowSpanString = rowSpan;
	_customTable = customTable;
	this.setSize(width, height, gridwidth, gridheight, gridx, gridy);
    }

    public ContentCellDef(String label, ContentFlowGraphDef contentFlowGraph, String colSpan, String rowSpan, BigInteger width, BigInteger height, BigInteger gridwidth, BigInteger gridheight, BigInteger gridx, BigInteger gridy) {
	_label = label;
	_colSpanString = colSpan;
	_rowSpanString = rowSpan;
	_contentFlowGraph = contentFlowGraph;
	this.setSize(width, height, gridwidth, gridheight, gridx, gridy);
    }

    public ContentCellDef(String label, ContentGanttChartDef contentGanttChart, String colSpan, String rowSpan, BigInteger width, BigInteger height, BigInteger gridwidth, BigInteger gridheight, BigInteger gridx, BigInteger gridy) {
	_label = label;
	_colSpanString = colSpan;
	_rowSpanString = rowSpan;
	_contentGanttChart = contentGanttChart;
	this.setSize(width, height, gridwidth, gridheight, gridx, gridy);
    }

    public ContentCellDef(String label, ContentPortalViewDef contentPortalView, String colSpan, String rowSpan, BigInteger width, BigInteger height, BigInteger gridwidth, BigInteger gridheight, BigInteger gridx, BigInteger gridy) {
	_label = label;
	_colSpanString = colSpan;
	_rowSpanString = rowSpan;
	_contentPortalView = contentPortalView;
	this.setSize(width, height, gridwidth, gridheight, gridx, gridy);
    }
    
    public ContentCellDef(String label, ContentComponentViewDef contentComponentView, String colSpan, String rowSpan, BigInteger width, BigInteger height, BigInteger gridwidth, BigInteger gridheight, BigInteger gridx, BigInteger gridy) {
	_label = label;
	_colSpanString = colSpan;
	_rowSpanString = rowSpan;
	_contentComponentView = contentComponentView;
	this.setSize(width, height, gridwidth, gridheight, gridx, gridy);
    }
    
    public ContentCellDef(String label, ContentTreeGraphDef contentTreeGraph, String colSpan, String rowSpan, BigInteger width, BigInteger height, BigInteger gridwidth, BigInteger gridheight, BigInteger gridx, BigInteger gridy) {
	_label = label;
	_colSpanString = colSpan;
	_rowSpanString = rowSpan;
	_contentTreeGraph = contentTreeGraph;
	this.setSize(width, height, gridwidth, gridheight, gridx, gridy);
    }

    public ContentCellDef(String label, ContentChartDef contentChart, String colSpan, String rowSpan, BigInteger width, BigInteger height, BigInteger gridwidth, BigInteger gridheight, BigInteger gridx, BigInteger gridy) {
	_label = label;
	_colSpanString = colSpan;
	_rowSpanString = rowSpan;
	_contentChart = contentChart;
	this.setSize(width, height, gridwidth, gridheight, gridx, gridy);
    }
    
    public ContentCellDef(String label, CustomChartDef customChart, String colSpan, String rowSpan, BigInteger width, BigInteger height, BigInteger gridwidth, BigInteger gridheight, BigInteger gridx, BigInteger gridy) {
	_label = label;
	_colSpanString = colSpan;
	_rowSpanString = rowSpan;
	_customChart = customChart;
	this.setSize(width, height, gridwidth, gridheight, gridx, gridy);
    }

    public ContentCellDef(String label, ContentTextDef contentText, String colSpan, String rowSpan, BigInteger width, BigInteger height, BigInteger gridwidth, BigInteger gridheight, BigInteger gridx, BigInteger gridy) {
	_label = label;
	_colSpanString = colSpan;
	_rowSpanString = rowSpan;
	_contentText = contentText;
	this.setSize(width, height, gridwidth, gridheight, gridx, gridy);
    }

    public ContentCellDef(String label, ContentFormDef contentForm, String colSpan, String rowSpan, BigInteger width, BigInteger height, BigInteger gridwidth, BigInteger gridheight, BigInteger gridx, BigInteger gridy) {
	_label = label;
	_colSpanString = colSpan;
	_rowSpanString = rowSpan;
	_contentForm = contentForm;
	this.setSize(width, height, gridwidth, gridheight, gridx, gridy);
    }
    
    public ContentCellDef(String label, ContentViewEditorDef contentViewEditor, String colSpan, String rowSpan, BigInteger width, BigInteger height, BigInteger gridwidth, BigInteger gridheight, BigInteger gridx, BigInteger gridy) {
	_label = label;
	_colSpanString = colSpan;
	_rowSpanString = rowSpan;
	_contentViewEditor = contentViewEditor;
	this.setSize(width, height, gridwidth, gridheight, gridx, gridy);
    }
    
    /**
     * Takes no span arguments, so getColSpan and getRowSpan return null for a cell built this way.
     */
    public ContentCellDef(String label, ContentMapDef contentMap, BigInteger width, BigInteger height, BigInteger gridwidth, BigInteger gridheight, BigInteger gridx, BigInteger gridy) {
	_label = label;
	this.contentMap = contentMap;
	this.setSize(width, height, gridwidth, gridheight, gridx, gridy);
    }
    
    public ContentCellDef(String label, ContentSymbolDef symbol, String colSpan, String rowSpan, BigInteger width, BigInteger height, BigInteger gridwidth, BigInteger gridheight, BigInteger gridx, BigInteger gridy) {
	_label = label;
	_symbol = symbol;
	this.setSize(width, height, gridwidth, gridheight, gridx, gridy);
    }
    
    public ContentCellDef(String label, CustomLabelDef customLabel, String colSpan, String rowSpan, BigInteger width, BigInteger height, BigInteger gridwidth, BigInteger gridheight, BigInteger gridx, BigInteger gridy) {
	_label = label;
	_customLabel = customLabel;
	this.setSize(width, height, gridwidth, gridheight, gridx, gridy);
    }
    
    public ContentCellDef(String label, CustomImageDef customImage, String colSpan, String rowSpan, BigInteger width, BigInteger height, BigInteger gridwidth, BigInteger gridheight, BigInteger gridx, BigInteger gridy) {
	_label = label;
	_customImage = customImage;
	this.setSize(width, height, gridwidth, gridheight, gridx, gridy);
    }
    
    public ContentCellDef(String label, ContentTransactionViewDef contentTransactionView, String colSpan, String rowSpan, BigInteger width, BigInteger height, BigInteger gridwidth, BigInteger gridheight, BigInteger gridx, BigInteger gridy) {
	_label = label;
	_contentTransactionView = contentTransactionView;
	this.setSize(width, height, gridwidth, gridheight, gridx, gridy);
    }

    public void setId(String id){
	_id = id;
    }

    public String getId(){
	return _id;
    }

    /**
     * Unlike most content getters, this pairs with a setter, so the map can be attached or swapped
     * after the cell exists.
     */
    public ContentMapDef getContentMap() {
	return contentMap;
    }
    
    public void setContentMap(ContentMapDef contentMap) {
	this.contentMap = contentMap;
    }
    
    public String getLabel() {
	return _label;
    }
    
    public void setLabel(String label) {
	_label = label;
    }

    public CellsViewDef getCellsViewDef() {
	return cellsViewDef;
    }
    
    public void setCellsViewDef(CellsViewDef cell) {
	cellsViewDef = cell;
    }

    /**
     * Each content getter returns null unless the matching constructor was used, so a reader finds
     * the cell's kind by the getter that returns non-null.
     */
    public ContentTableDef getTable() {
	return _contentTable;
    }

    public ContentTransactionTableDef getTransactionTable() {
	return _transactionTable;
    }

    public ContentTreeTableDef getTreeTable() {
	return _contentTreeTable;
    }

    public ContentGraphTreeTableDef getGraphTreeTable() {
	return _contentGraphTreeTable;
    }

    public ContentPageableTableDef getPageableTable() {
	return _contentPageableTable;
    }

    public CustomTableDef getCustomTable() {
	return _customTable;
    }

    public ContentFlowGraphDef getFlowGraph() {
	return _contentFlowGraph;
    }

    public ContentGanttChartDef getGanttChart() {
	return _contentGanttChart;
    }

    public ContentPortalViewDef getPortalView() {
	return _contentPortalView;
    }
    
    public ContentComponentViewDef getComponentView() {
	return _contentComponentView;
    }
    
    public ContentTreeGraphDef getTreeGraph() {
	return _contentTreeGraph;
    }

    public ContentChartDef getChart() {
	return _contentChart;
    }
    
    public CustomChartDef getCustomChart() {
	return _customChart;
    }
    
    public ContentTextDef getText() {
	return _contentText;
    }

    public CustomLabelDef getCustomLabel(){
	return _customLabel;
    }
    
    public CustomImageDef getCustomImage(){
	return _customImage;
    }
    
    public ContentFormDef getForm() {
	return _contentForm;
    }
    
    public ContentSymbolDef getSymbol() {
	return _symbol;
    }
    
    public ContentViewEditorDef getContentViewEditor() {
	return _contentViewEditor;
    }

    public ContentTransactionViewDef getTransactionView() {
	return _contentTransactionView;
    }

    /**
     * Returns the span exactly as passed in; any number in it is still text and may be null.
     */
    public String getColSpan() {
	return _colSpanString;
    }

    public String getRowSpan() {
	return _rowSpanString;
    }

    /**
     * Assigned from outside; the class itself never changes _index after its initial -1.
     */
    public void setIndex(int index) {
	_index = index;
    }

    public int getIndex() {
	return _index;
    }

    /**
     * Returns 0 when no width was supplied, since setSize skips a null width.
     */
    public int getWidth() {
	return _width;
    } 

    public int getHeight() {
	return _height;
    } 

    /**
     * Returns 1 when no grid width was supplied.
     */
    public int getGridwidth() {
	return _gridwidth;
    } 

    public int getGridheight() {
	return _gridheight;
    } 

    /**
     * Returns -1 when no grid x was supplied.
     */
    public int getGridx() {
	return _gridx;
    } 

    public int getGridy() {
	return _gridy;
    } 

    /**
     * Converts each BigInteger with intValue, which keeps only the low 32 bits, so values outside
     * the int range wrap. Example: width null, gridwidth null, gridx 2 gives _width 0 on a new
     * cell, _gridwidth 1 and _gridx 2, with _gridy -1 if it is also null.
     */
    private void setSize(BigInteger width, BigInteger height, BigInteger gridwidth, BigInteger gridheight, BigInteger gridx, BigInteger gridy) {
	// A null width or height leaves the field as it is; since setSize runs only from constructors,
	// that leaves 0.
	if(width != null) {
	    _width = width.intValue();
	}
	if(height != null) {
	    _height = height.intValue();
	}
	// Grid values are always assigned, with a default in place of null: 1 for the extents, -1 for
	// the coordinates.
	_gridwidth = (gridwidth != null)?gridwidth.intValue():1;
	_gridheight = (gridheight != null)?gridheight.intValue():1;
	_gridx = (gridx != null)?gridx.intValue():-1;
	_gridy = (gridy != null)?gridy.intValue():-1;
    } 
}
