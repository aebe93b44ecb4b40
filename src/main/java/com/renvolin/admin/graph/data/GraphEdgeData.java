/*
 * Describes one directed edge between two GraphNodeData objects for drawing: its id and type,
 * selection state, operation list, tooltip, label, colors, link and connection style, the sides it
 * leaves and enters, selection insets, arrow painting and attached metrics. The three constructors
 * fill different amounts: the short one sets only the id and endpoints, the two long ones also set
 * type, selection, operations and tooltip, and only the eleven-argument one replaces the default
 * colors. toString renders the edge as source->dest. The nested GraphEdgeMetric holds timing and
 * arrival counts for an edge. Every setter stores its argument directly, with no validation.
 */
package com.renvolin.admin.graph.data;

import com.renvolin.admin.ViewContext;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GraphEdgeData implements Serializable {
    /**
     * Values for _linkStyle, which new edges start at STRAIGHT_LINE; setLinkStyle accepts any int,
     * not only these two.
     */
    public static final int STRAIGHT_LINE = 1;
    public static final int RECT_LINE = 2;

    private int _id;
    private int _type;
    private GraphNodeData _sourceNode;
    private GraphNodeData _destNode;
    private boolean _selected;
    private List _operationList;
    private String _toolTipText;
    private String label;
    private ColorData labelColor = new ColorData(0, 0, 0, 255);
    private boolean drawEdgeLabel = false;

    public ColorData getLabelColor() {
        return labelColor;
    }

    public void setLabelColor(ColorData labelColor) {
        this.labelColor = labelColor;
    }

    public boolean isDrawEdgeLabel() {
        return drawEdgeLabel;
    }

    public void setDrawEdgeLabel(boolean drawEdgeLabel) {
        this.drawEdgeLabel = drawEdgeLabel;
    }

    /**
     * No constructor sets the view context, so it stays null until setViewContext is called.
     */
    private ViewContext _viewContext;
    /**
     * These four color defaults stay in place with the two shorter constructors; the
     * eleven-argument constructor overwrites all four with its arguments, even when they are null.
     */
    private  ColorData background = new ColorData(255, 255, 255, 255);
    private  ColorData foreground = new ColorData(107,  107,  107, 255);
    private  ColorData selectionColor = new ColorData(200, 200, 255, 255);
    private  ColorData arrowFillcolor = new ColorData(153,  204,  204, 255);
    private  int  _linkStyle = STRAIGHT_LINE;
    private int connectionStyle = 5;
    private int sideEdgeIsOriginating = -1;
    private int sideEdgeIsMerging = -1;

    /**
     * connectionStyle starts at 5 and changes only through this setter, which has no range check.
     */
    public void setConnectionStyle(int connectionStyle){
       this.connectionStyle = connectionStyle;
    }
    public int getConnectionStyle(){
        return connectionStyle;
    }

    /**
     * Both side fields start at -1 and change only through setEdgeOriginatingSide and
     * setEdgeMergingSide, which store whatever int they receive.
     */
    public void setEdgeOriginatingSide(int sideOriginatesFromSrcBBox){
       this.sideEdgeIsOriginating = sideOriginatesFromSrcBBox;
    }
    public int getEdgeOriginatingSide(){
        return sideEdgeIsOriginating;
    }
    public void setEdgeMergingSide(int sideMergingToDestBBox){
        this.sideEdgeIsMerging = sideMergingToDestBBox;
    }
    public int getEdgeMergingSide(){
        return sideEdgeIsMerging;
    }

    /**
     * Created once per edge and has no setter, so getMetrics always returns this same list and
     * callers add to it in place; it is separate from the single _metric, which starts null.
     */
    private List metrics = new ArrayList();
    private GraphEdgeMetric _metric;

    /**
     * Leaves _type at 0, _selected false, the operation list and tooltip null, and keeps every
     * default color.
     */
    public GraphEdgeData(int id, GraphNodeData sourceData, GraphNodeData destData){
        _id = id;
        _sourceNode = sourceData;
        _destNode = destData;
    }
    /**
     * Assigns every argument directly; the lists and colors are stored by reference, so later
     * changes made by the caller show through this edge.
     */
    public GraphEdgeData(int id, int type, GraphNodeData sourceNode, GraphNodeData destNode,
                         boolean selected, List operationList, String tooltip, ColorData background,
                         ColorData foreground, ColorData selectionColor, ColorData arrowFillColor){
        _id = id;
        _type = type;
        _sourceNode = sourceNode;
        _destNode = destNode;
        _selected = selected;
        _operationList = operationList;
        _toolTipText = tooltip;
        this.background = background;
        this.foreground = foreground;
        this.selectionColor = selectionColor;
        arrowFillcolor = arrowFillColor;
    }
    /**
     * Fills the same fields as the eleven-argument constructor except the colors, which keep their
     * field defaults.
     */
    public GraphEdgeData(int id, int type, GraphNodeData sourceNode, GraphNodeData destNode,
                         boolean selected, int selectionColor, List operationList, String toolTipText){
        _id = id;
        _type = type;
        _sourceNode = sourceNode;
        _destNode = destNode;
        _selected = selected;
        _operationList = operationList;
        _toolTipText = toolTipText;

    }
    public int getID(){
        return _id;
    }
    public int getType(){
        return _type;
    }
    public com.renvolin.admin.graph.data.GraphNodeData getSourceNode(){
        return _sourceNode;
    }
    public com.renvolin.admin.graph.data.GraphNodeData getDestNode(){
        return _destNode;
    }
    /**
     * Selection is fixed at construction, because this class has no setSelected, unlike
     * GraphNodeData.
     */
    public boolean isSelected(){
        return _selected;
    }
    /**
     * Returns the stored list itself, which the three-argument constructor leaves null.
     */
    public List getOperationList(){
        return _operationList;
    }
    public String getToolTipText(){
        return _toolTipText;
    }
    public void setToolTipText(String toolTipText){
        this._toolTipText = toolTipText;
    }
    public void setLinkStyle(int style){
        _linkStyle = style;
    }
    public int getLinkStyle(){
        return _linkStyle;
    }
    /**
     * Selection insets default to 6 on each side; the setter replaces the object without copying
     * it.
     */
    private com.renvolin.admin.graph.data.InsetsData selectionInsets  = new com.renvolin.admin.graph.data.InsetsData(6,6,6,6);
    public void setSelectionInsets(com.renvolin.admin.graph.data.InsetsData  selectionInsets){
        this.selectionInsets =  selectionInsets;
    }
    public com.renvolin.admin.graph.data.InsetsData getSelectionInsets(){
        return selectionInsets;
    }
     /**
      * Arrow painting is on by default.
      */
     private boolean isPaintArrow = true;
     public boolean isPaintArrow(){
        return isPaintArrow;
    }
     public void setPaintArrow(boolean paintArrow){
         isPaintArrow =  paintArrow;
     }

    /////////////////////////////////// getters,  setters and helper methods  /////////////////////////////////////
    /**
     * Returns the label.
     * @return String
     */
    public String getLabel() {
        return label;
    }

    /**
     * Sets the label.
     * @param label The label to set
     */
    public void setLabel(String label) {
        this.label = label;
    }
    /**
     * Returns the background.
     * @return ColorData
     */
    public ColorData getBackground() {
        return background;
    }

    /**
     * Sets the background.
     * @param background The background to set
     */
    public void setBackground(ColorData background) {
        this.background = background;
    }

    /**
     * Returns the foreground.
     * @return ColorData
     */
    public ColorData getForeground() {
        return foreground;
    }

    /**
     * Sets the foreground.
     * @param foreground The foreground to set
     */
    public void setForeground(ColorData foreground) {
        this.foreground = foreground;
    }

    /**
     * Returns the selectionColor.
     * @return ColorData
     */
    public ColorData getSelectionColor() {
        return selectionColor;
    }

    /**
     * Sets the selectionColor.
     * @param selectionColor The selectionColor to set
     */
    public void setSelectionColor(ColorData selectionColor) {
        this.selectionColor = selectionColor;
    }

    /**
     * Returns the arrowFillcolor.
     * @return ColorData
     */
    public ColorData getArrowFillcolor() {
        return arrowFillcolor;
    }

    /**
     * Sets the arrowFillcolor.
     * @param arrowFillcolor The arrowFillcolor to set
     */
    public void setArrowFillcolor(ColorData arrowFillcolor) {
        this.arrowFillcolor = arrowFillcolor;
    }

    /**
     * Declared final, so subclasses such as the elbow and polyline edges cannot change how the
     * view context is read or stored.
     */
    public final ViewContext getViewContext() {
        return _viewContext;
    }

    public final void setViewContext(ViewContext viewContext) {
  		_viewContext = viewContext;
  	}

    /**
     * Printed for an endpoint that is null or whose toString returns null.
     */
    static final String unknown = "Unknown";
    /**
     * We return the description of the edge as source->dest
     * @return String
     */
    public String toString() {
        // For example, a source with lowerCenterLabel "A" and a null dest gives "A->Unknown". A
        // node with neither center label returns null from toString, so it also prints as Unknown.
        GraphNodeData source = getSourceNode();
        GraphNodeData dest = getDestNode();
        StringBuffer b = new StringBuffer();
        if(source != null)
            b.append(source.toString() != null ? source.toString() : unknown);
        else
            b.append(unknown);
        b.append("->");
        if(dest != null)
            b.append(dest.toString() != null ? dest.toString() : unknown);
        else
            b.append(unknown);
        return b.toString();
    }

    public final List getMetrics() {
        return metrics;
    }

    public void setMetric(GraphEdgeMetric metric) {
        _metric = metric;
    }

    public GraphEdgeMetric getMetric() {
        return _metric;
    }


    /**
     * GraphEdgeMetric contains the metric data for a graph edge:
     * start and end time, response times and arrivals.
     *
     */
    public static class GraphEdgeMetric implements Serializable {
        /**
         * Every field stays zero until its setter runs, and nothing ties the start and end times
         * or the min and max response times to each other.
         */
        private long _startTime;
        private long _endTime;
        private long _responseTime;
        private long _responseTimeMin;
        private long _responseTimeMax;
        private int  _arrivals;

        public GraphEdgeMetric(){
        }
        /**
         * Returns the endTime.
         * @return long
         */
        public long getEndTime() {
            return _endTime;
        }

        /**
         * Sets the endTime.
         * @param endTime The endTime to set
         */
        public void setEndTime(long endTime) {
            _endTime = endTime;
        }

        /**
         * Returns the startTime.
         * @return long
         */
        public long getStartTime() {
            return _startTime;
        }

        /**
         * Sets the startTime.
         * @param startTime The startTime to set
         */
        public void setStartTime(long startTime) {
            _startTime = startTime;
        }

        /**
         * Sets the responseTime.
         * @param responseTime The responseTime to set
         */
        public void setResponseTime(long responseTime) {
            _responseTime = responseTime;
        }

        /**
         * Returns the responseTime.
         * @return long
         */
        public long getResponseTime() {
            return _responseTime;
        }
        /**
         * Returns the responseTimeMin.
         * @return long
         */
        public long getResponseTimeMin() {
            return _responseTimeMin;
        }

        /**
         * Sets the responseTimeMin.
         * @param responseTimeMin The responseTimeMin to set
         */
        public void setResponseTimeMin(long responseTimeMin) {
            _responseTimeMin = responseTimeMin;
        }

        /**
         * Returns the responseTimeMax.
         * @return long
         */
        public long getResponseTimeMax() {
            return _responseTimeMax;
        }

        /**
         * Sets the responseTimeMax.
         * @param responseTimeMax The responseTimeMax to set
         */
        public void setResponseTimeMax(long responseTimeMax) {
            _responseTimeMax = responseTimeMax;
        }


        public int getArrivals() {
            return _arrivals;
        }

        public void setArrivals(int arrivals) {
            _arrivals = arrivals;
        }

    }
}
