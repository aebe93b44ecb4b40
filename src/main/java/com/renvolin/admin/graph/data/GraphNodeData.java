package com.renvolin.admin.graph.data;

import com.renvolin.admin.UiConstants;
import com.renvolin.admin.ViewContext;
import com.renvolin.util.PropertyFile;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Node model for the flow graph; clone is shallow, so a clone shares its lists, colours, insets
 * and caller context with the original.
 */
public class GraphNodeData implements Serializable, Cloneable {
    /**
     * Does nothing here; subclasses may override it.
     */
    public void cleanup() {
    }

    protected int id;
    protected int type;
    protected String typeName;
    protected String leftGraphic;
    protected String centerGraphic;
    protected String rightGraphic;
    protected boolean selected;
    protected String upperCenterLabel;
    protected String lowerCenterLabel;
    protected String tooltipText;
    protected int parentID;

    // the child edges in and out data
    protected List childEdges = new ArrayList();
    // the operation list for the main case
    protected List operationList;
    // the operation lists for each of the three graphics
    protected List leftGraphicOperationList;
    protected List centerGraphicOperationList;
    protected List rightGraphicOperationList;

    // the view context in which this node is displayed
    protected ViewContext viewContext;
    protected int x,  y;

    // internal padding used by the graph layout calculation
    protected int ipadx = 0;
    protected int ipady = 0;
    protected boolean drawBorder = false;
    protected boolean filled = false;
    protected boolean expanded = false;


    protected boolean addEmptyIconForNullIcons = true;

     protected InsetsData selectionInsets = new InsetsData(6, 6, 6, 6);
     protected InsetsData insets = new InsetsData(1, 1, 1, 1);
    /**
     * Tell you whether or not a node has children.  Initialized to
     * false.
     */
    protected boolean hasChildren = false;

    /**
     * Indicate whether you've loaded the children of a node or not.  Initialized to
     * false.
     */
    protected boolean childrensLoaded = false;

    protected ColorData background = new ColorData(255, 255, 255, 255);
    protected ColorData foreground = new ColorData(0, 0, 0, 255);
    protected ColorData selectionColor = new ColorData(255, 145, 0, 255);
    protected ColorData expansionBorderColor = new ColorData(0, 0, 0, 255);

    /*
     * It is not desired to truncate labels in all cases and this flag
     * gives the control to state whether label truncation is needed or not.
     * By default it is set to true.
     */
    protected boolean truncateLabels = PropertyFile.getBoolean("UIProvider.FlowGraph.TruncateLabels", true);

    /**
     * Indicate how to truncate labels
     */
    protected int truncationRule = UiConstants.TRUNCATE_TRAILING;
    /**
     * Indicate how big the labels should be.
     */
    protected int iconToLabelWidthPercent = 300;


    /**
     * Callers context that can be set. That is an application/caller specific data that should be set to this node.
     * Anyone can set and consume this data.
     */
    protected Map callerContext;

    // metrics
    protected List metrics;
    /**
     * Set the metrics
     * @param metrics
     */
    public void setMetrics(final List metrics) {
       this.metrics = metrics;
    }
    /**
     * Return the metrics
     */
    public List getMetrics() {
       return metrics;
    }







    /**
     * @return the truncationRule
     */
    public int getTruncationRule() {
        return truncationRule;
    }

    /**
     * @param truncationRule the truncationRule to set
     */
    public void setTruncationRule(final int truncationRule) {
       this.truncationRule = truncationRule;
    }

    /**
     * @return the truncateLabels
     */
    public boolean isTruncateLabels() {
        return truncateLabels;
    }

    /**
     * @param truncateLabels the truncateLabels to set
     */
    public void setTruncateLabels(final boolean truncateLabels) {
        this.truncateLabels = truncateLabels;
    }

    /**
     * @return the iconToLabelWidthWidthPercent
     */
    public int getIconToLabelWidthWidthPercent() {
        return iconToLabelWidthPercent;
    }

    /**
     * @param iconToLabelWidthPercent the iconToLabelWidthPercent to set
     */
    public void setIconToLabelWidthPercent(final int iconToLabelWidthPercent) {
        this.iconToLabelWidthPercent = iconToLabelWidthPercent;
    }


    /**
     * Stores the ipady value used by some layout engines.
     */
    public void setIpadY(int y) {
        this.ipady = y;
    }

    public int getIpadY() {
        return this.ipady;
    }

    /**
     * Stores the ipadx value used by some layout engines.
     */
    public void setIpadX(int x) {
        this.ipadx = x;
    }

    public int getIpadX() {
        return this.ipadx;
    }

    /**
     * Used to tell whether or not the node has children.  Note that nodes that have not had
     * their children loaded can still return true.
     * @param hasChildren
     */
    public void setHasChildren(boolean hasChildren) {
        this.hasChildren = hasChildren;
    }

    public boolean hasChildren() {
        return this.hasChildren;
    }

    /**
     * Getter.
     * @return boolean
     */
    public boolean isChildrensLoaded() {
        return childrensLoaded;
    }

    /**
     * Setter.
     * @param childrensLoaded
     */
    public void setChildrensLoaded(boolean childrensLoaded) {
        this.childrensLoaded = childrensLoaded;
    }

    /**
     * GraphNodeData
     */
    public GraphNodeData() {
    }

    /**
     * GraphNodeData
     */
    public GraphNodeData(int id,
                         String leftGraphic,
                         String centerGraphic,
                         String rightGraphic,
                         String tooltip,
                         boolean selected) {
        this.id = id;
        this.leftGraphic = leftGraphic;
        this.centerGraphic = centerGraphic;
        this.rightGraphic = rightGraphic;
        this.tooltipText = tooltip;
        this.selected = selected;
    }
    public GraphNodeData(int id,
                         int type,
                         String typeName,
                         String leftGraphic,
                         String centerGraphic,
                         String rightGraphic,
                         String tooltip,
                         boolean selected,
                         ColorData background,
                         ColorData foreground,
                         com.renvolin.admin.graph.data.ColorData selectionColor) {
        this.id = id;
        this.type = type;
        this.typeName = typeName;
        this.leftGraphic = leftGraphic;
        this.centerGraphic = centerGraphic;
        this.rightGraphic = rightGraphic;
        this.tooltipText = tooltip;
        this.selected = selected;
        this.background = background;
        this.foreground = foreground;
        this.selectionColor = selectionColor;
    }
    /**
     * GraphNodeData; the selectionColor argument is not used.
     */
    public GraphNodeData(int id,
                         int type,
                         String typeName,
                         String leftGraphic,
                         String centerGraphic,
                         String rightGraphic,
                         boolean selected,
                         int selectionColor) {
        this.id = id;
        this.type = type;
        this.typeName = typeName;
        this.leftGraphic = leftGraphic;
        this.centerGraphic = centerGraphic;
        this.rightGraphic = rightGraphic;
        this.selected = selected;
    }

    /**
     * Getter.
     * @return int
     */
    public int getID() {
        return id;
    }

    /**
     * Setter.
     * @param id
     */
    public void setID(int id) {
        this.id = id;
    }

    /**
     * Getter.
     * @return int
     */
    public int getType() {
        return type;
    }

    /**
     * Setter.
     * @param type
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Getter.
     * @return String
     */
    public String getTypeName() {
        return typeName;
    }

    /**
     * Setter.
     * @param typeName
     */
    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Getter.
     * @return String
     */
    public String getLeftGraphic() {
        return leftGraphic;
    }

    /**
     * Setter.
     * @param leftGraphic
     */
    public void setLeftGraphic(String leftGraphic) {
        this.leftGraphic = leftGraphic;
    }

    /**
     * Getter.
     * @return String
     */
    public String getCenterGraphic() {
        return centerGraphic;
    }

    /**
     * Setter.
     * @param centerGraphic
     */
    public void setCenterGraphic(String centerGraphic) {
        this.centerGraphic = centerGraphic;
    }

    /**
     * Getter.
     * @return String
     */
    public String getRightGraphic() {
        return rightGraphic;
    }

    /**
     * Setter.
     * @param rightGraphic
     */
    public void setRightGraphic(String rightGraphic) {
        this.rightGraphic = rightGraphic;
    }

    /**
     * Getter.
     * @return boolean
     */
    public boolean isSelected() {
        return selected;
    }

    /**
     * Setter.
     * @param selected
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Getter.
     * @return String
     */
    public String getUpperCenterLabel() {
        return upperCenterLabel;
    }

    /**
     * Setter.
     * @param str
     */
    public void setUpperCenterLabel(String str) {
        this.upperCenterLabel = str;
    }

    /**
     * Getter.
     * @return String
     */
    public String getLowerCenterLabel() {
        return lowerCenterLabel;
    }

    /**
     * Setter.
     * @param str
     */
    public void setLowerCenterLabel(String str) {
        this.lowerCenterLabel = str;
    }

    /**
     * Getter.
     * @return String
     */
    public String getTooltipText() {
        return tooltipText;
    }

    /**
     * Setter.
     * @param str
     */
    public void setTooltipText(String str) {
        this.tooltipText = str;
    }

    /**
     * Getter.
     * @return int
     */
    public int getParentID() {
        return parentID;
    }

    /**
     * Setter.
     * @param parentID
     */
    public void setParentID(int parentID) {
        this.parentID = parentID;
    }

    public void addChildEdge(GraphEdgeData edge) {
        childEdges.add(edge);
    }
    /**
     * Removes the first element equal to the edge, so a duplicate added twice stays once.
     */
    public void removeChildEdge(GraphEdgeData edge) {
        if (childEdges != null) {
            childEdges.remove(edge);
        }
    }
    public void setChildEdges(List childEdges) {
        this.childEdges = childEdges;
    }
    public List getChildEdges() {
        return childEdges;
    }

    /**
     * Returns null, not an empty array, when there are no child edges, so callers must check for
     * null. Example: three edges give an array of length 3 in list order.
     */
    public GraphEdgeData[] getEdges() {
        GraphEdgeData[] edges = null;
        if (childEdges != null && childEdges.size() > 0) {
            edges = new GraphEdgeData[childEdges.size()];
            for (int i = 0; i < childEdges.size(); i++) {
                // Throws ClassCastException if the list holds anything that is not a
                // GraphEdgeData.
                edges[i] = (GraphEdgeData) childEdges.get(i);
            }
        }
        return edges;
    }

    public List getOperationList() {
        return operationList;
    }

    public void setOperationList(List operationList) {
        this.operationList = operationList;
    }
    public List getLeftGraphicOperationList() {
        return leftGraphicOperationList;
    }

    public void setLeftGraphicOperationList(List operationList) {
        this.leftGraphicOperationList = operationList;
    }
    public List getCenterGraphicOperationList() {
        return centerGraphicOperationList;
    }

    public void setCenterGraphicOperationList(List operationList) {
        this.centerGraphicOperationList = operationList;
    }
    public List getRightGraphicOperationList() {
        return rightGraphicOperationList;
    }

    public void setRightGraphicOperationList(List operationList) {
        this.rightGraphicOperationList = operationList;
    }

    public ViewContext getViewContext() {
        return viewContext;
    }

    public void setViewContext(ViewContext viewContext) {
        this.viewContext = viewContext;
    }
     public void setAddEmptyIconForNullIcons(boolean add ){
         this.addEmptyIconForNullIcons = add;
     }
     public boolean isAddEmptyIconForNullIcons(){
       return addEmptyIconForNullIcons ;
     }
       public void setSelectionInsets(InsetsData selectionInsets){
       	this.selectionInsets =  selectionInsets;
       }
       public InsetsData getSelectionInsets(){
         return selectionInsets;
       }
    public void setInsets(InsetsData insets){
          	this.insets =  insets;
      }
    public InsetsData getInsets(){
            return insets;
    }
    /**
     * Returns the lower center label, or the upper center label if there is no lower one.
     */
    public String toString() {
        if (lowerCenterLabel != null) {
            return lowerCenterLabel;
        }
        if (upperCenterLabel != null) {
            return upperCenterLabel;
        }
    	return null;
    }

  	////////////////////////////////////////////////layout information///////////////////////////
     public void setX(int x){
         this.x = x ;
     }
     public void setY(int y){
        this.y = y ;
     }
    public int getX(){
        return x ;
    }
     public int getY(){
       return  y ;
     }
	 /**
	  * Returns the background.
	  * @return com.renvolin.admin.graph.data.ColorData
	  */
	 public com.renvolin.admin.graph.data.ColorData getBackground() {
		 return background;
	 }

	 /**
	  * Sets the background.
	  * @param background The background to set
	  */
	 public void setBackground(com.renvolin.admin.graph.data.ColorData background) {
		 this.background = background;
	 }

	 /**
	  * Returns the foreground.
	  * @return com.renvolin.admin.graph.data.ColorData
	  */
	 public com.renvolin.admin.graph.data.ColorData getForeground() {
		 return foreground;
	 }

	 /**
	  * Sets the foreground.
	  * @param foreground The foreground to set
	  */
	 public void setForeground(com.renvolin.admin.graph.data.ColorData foreground) {
		 this.foreground = foreground;
	 }

	 /**
	  * Returns the selectionColor.
	  * @return com.renvolin.admin.graph.data.ColorData
	  */
	 public com.renvolin.admin.graph.data.ColorData getSelectionColor() {
		 return selectionColor;
	 }

	 /**
	  * Sets the selectionColor.
	  * @param selectionColor The selectionColor to set
	  */
	 public void setSelectionColor(com.renvolin.admin.graph.data.ColorData selectionColor) {
		 this.selectionColor = selectionColor;
	 }

	 /**
	  * Returns the drawBorder.
	  * @return boolean
	  */
	 public boolean isDrawBorder() {
		 return drawBorder;
	 }

	 /**
	  * Sets the drawBorder.
	  * @param drawBorder The drawBorder to set
	  */
	 public void setDrawBorder(boolean drawBorder) {
		 this.drawBorder = drawBorder;
	 }

    /**
     * Returns the expansionBorderColor; black by default.
     */
    public ColorData getExpansionBorderColor() {
		 return expansionBorderColor;
	 }

	 /**
	  * Sets the expansionBorderColor.
	  * @param expansionBorderColor The expansionBorderColor to set
	  */
	public void setExpansionBorderColor(com.renvolin.admin.graph.data.ColorData expansionBorderColor) {
		 this.expansionBorderColor = expansionBorderColor;
	 }

	 /**
	  * Returns the filled.
	  * @return boolean
	  */
	 public boolean isFilled() {
		 return filled;
	 }

	 /**
	  * Sets the filled.
	  * @param filled The filled to set
	  */
	 public void setFilled(boolean filled) {
		 this.filled = filled;
	 }

	 /**
	  * Returns the expanded.
	  * @return boolean
	  */
	 public boolean isExpanded() {
		 return expanded;
	 }

	 /**
	  * Sets the expanded.
	  * @param expanded The expanded to set
	  */
	 public void setExpanded(boolean expanded) {
		 this.expanded = expanded;
	 }





    protected boolean highlightUpperCenterLabel = false;
    protected boolean highlightLowerCenterLabel = false;

     /**
      * Set the context of the caller for this node.
      * @param context
      */

      public void setCallerContext(final Map context){
         this.callerContext = context;
      }
    /**
     * Get the context of the caller.
     */

    public Map getCallerContext(){
        return callerContext;
    }

    public boolean isHighlightUpperCenterLabel() {
        return highlightUpperCenterLabel;
    }

    public void setHighlightUpperCenterLabel(final boolean highlightUpperCenterLabel) {
        this.highlightUpperCenterLabel = highlightUpperCenterLabel;
    }

    public boolean isHighlightLowerCenterLabel() {
        return highlightLowerCenterLabel;
    }

    public void setHighlightLowerCenterLabel(final boolean highlightLowerCenterLabel) {
        this.highlightLowerCenterLabel = highlightLowerCenterLabel;
    }


    /**
     * Shallow copy: the primitive fields are copied, but object fields such as childEdges are
     * shared.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException ex) {
            return null;
        } 
    }
}
