/*
 * Sizes and paints an expandable graph node in one of two forms: collapsed, as a stacked name,
 * icon and description, or expanded, as a titled frame that holds its child node graphics and
 * their links. Every position and size setter marks isBboxModified. resizeBoundingBox grows the
 * box to enclose the children, labels, insets and expansion sign. draw hands painting to the inner
 * TheProvider. Label, title-border and sign rectangles are recomputed during painting only while
 * layoutChanged is true, and draw clears that flag after each paint. The hit tests in contains and
 * isClickedOnTreeSign therefore use the rectangles from the last painted layout, scaled by the
 * zoom factor.
 */
package com.renvolin.admin.graph.view;

import com.renvolin.admin.UiConstants;
import com.renvolin.admin.graph.data.GraphNodeData;
import com.renvolin.admin.graph.layout.LayoutChangeGraphic;
import com.renvolin.admin.treegraph.view.ParentChildLinkViewObject;
import com.activetree.graphic.gui.model.AtExpandableNodeObject;
import com.activetree.graphic.gui.model.AtLinkObject;
import com.activetree.graphic.gui.model.graph.AtAbstractGraphic;
import com.activetree.graphic.gui.model.graph.AtExpandableNodeGraphic;
import com.activetree.graphic.gui.model.graph.AtLinkGraphic;
import com.activetree.graphic.gui.model.graph.AtNodeGraphic;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class GraphNodeViewGraphic
    extends AtExpandableNodeGraphic
    implements LayoutChangeGraphic, ZoomableGraphObject
{
    /**
     * Background paint for a highlighted label. showSearchedAndHighlighted lays it over a fill in
     * the normal background colour.
     */
    protected Paint highlightColor = UiConstants.TRANSPARENT_TEXTURE_PAINT;
    /**
     * Text colour used for highlighted labels in showSearchedAndHighlighted.
     */
    protected Color fgHighlightColor = new Color(0,51,255,255);
    
    /**
     * Public, static and not final, so assigning a new value changes the initial
     * focusHighlightColor only of instances built afterwards.
     */
    public static Color DEFAULT_FOCUS_HIGHLIGHT_COLOR = new Color(255,116,0,255);

    
    /**
     * Set to true by each position and size override below. In this class only setBboxModified
     * clears it, so a caller can detect geometry changes made since it last reset the flag.
     */
    protected boolean isBboxModified = false;

    /**
     * When false, draw returns before painting anything.
     */
    protected boolean displayable = true;
    /**
     * Starts true so the first paint computes the cached rectangles. draw resets it to false, so
     * after moving or resizing, this must be set true again before drawContent refreshes its
     * cached bounds, label boxes, sign box and title border.
     */
    protected boolean layoutChanged = true;

    public boolean isLayoutChanged()
    {
        return this.layoutChanged;
    }

    public void setLayoutChanged(boolean changed)
    {
        this.layoutChanged = changed;
    }

    /**
     * Holds TheProvider, which does the real sizing and painting against this instance's fields.
     * cleanup sets it to null, so resizeBoundingBox and draw must not be called after cleanup.
     */
    private Provider provider = new Provider();

    protected AtExpandableNodeGraphic parentGraphic;
    
    protected boolean drawFocusOnMouseEnabled = false;
    protected Color focusHighlightColor = DEFAULT_FOCUS_HIGHLIGHT_COLOR;

    public void finalize()
        throws Throwable
    {
        cleanup();
    }

    /**
     * Drops the provider, the cached rectangles and both parent references. The node is then
     * unusable for sizing, drawing and hit testing.
     */
    public void cleanup()
    {
        this.provider = null;
        this.descriptionLabelBBox = null;
        this.displayLabelBBox = null;
        this.parent = null;
        this.parentGraphic = null;
        this.titleBorderBbox = null;
        this.treeSignBBox = null;

    }

    public Paint getBackgroundHighlightColor()
    {
        return this.highlightColor;
    }

    public Color getForegroundHighlightColor()
    {
        return this.fgHighlightColor;
    }

    public void setDisplayable(boolean displayable)
    {
        this.displayable = displayable;
    }

    public boolean isDisplayable()
    {
        return displayable;
    }

    public boolean isBboxModified()
    {
        return this.isBboxModified;
    }

    public void setBboxModified(boolean modified)
    {
        this.isBboxModified = modified;
    }

    /**
     * This override and the nine that follow all delegate to the superclass first and then flag
     * the bounding box as modified.
     */
    public void setX(int x)
    {
        super.setX(x);
        this.isBboxModified = true;
    }

    public void setLocation(int x, int y)
    {
        super.setLocation(x, y);
        this.isBboxModified = true;
    }

    public void setY(int y)
    {
        super.setY(y);
        this.isBboxModified = true;
    }

    public void setLocation(Point newLocation)
    {
        super.setLocation(newLocation);
        this.isBboxModified = true;
    }

    public void setSize(int w, int h)
    {
        super.setSize(w, h);
        this.isBboxModified = true;
    }

    public void setSize(Dimension newSize)
    {
        super.setSize(newSize);
        this.isBboxModified = true;
    }

    public void setWidth(int width)
    {
        super.setWidth(width);
        this.isBboxModified = true;
    }

    public void setHeight(int height)
    {
        super.setHeight(height);
        this.isBboxModified = true;
    }

    public void setBounds(Rectangle newBBox)
    {
        super.setBounds(newBBox);
        this.isBboxModified = true;
    }

    public void setBounds(int x, int y, int w, int h)
    {
        super.setBounds(x, y, w, h);
        this.isBboxModified = true;
    }

    /**
     * Uses a plain 10-point font in the default family. Its metrics come from a new JPanel so
     * widths and heights are available before the node is shown. Those metrics drive every label
     * measurement in resizeBoundingBox, drawAsExpandedNode and drawAsNode.
     */
    public GraphNodeViewGraphic(AtExpandableNodeObject eno)
    {
        super(eno);

        Font font = new Font(null, Font.PLAIN, 10);

        setFont(font);
        setFontMetrics(new JPanel().getFontMetrics(font));
    }

    /**
     * Returns true only when the model object is a GraphNodeViewObject whose node data exists and
     * asks for the upper label to be highlighted. Every other model type, and missing data, gives
     * false.
     */
    public boolean isUpperCenterLabelHighlighted()
    {
        if (this.eno instanceof GraphNodeViewObject) {
            GraphNodeViewObject nodeObj = (GraphNodeViewObject) this.eno;

            GraphNodeData nodeData = nodeObj.getNodeData();

            if (nodeData != null) {
                return nodeData.isHighlightUpperCenterLabel();
            }
        }

        return false;
    }

    /**
     * Same rule as the upper label, but for the description label drawn at the bottom of the node.
     */
    public boolean isLowerCenterLabelHighlighted()
    {
        if (this.eno instanceof GraphNodeViewObject) {
            GraphNodeViewObject nodeObj = (GraphNodeViewObject) this.eno;

            GraphNodeData nodeData = nodeObj.getNodeData();

            if (nodeData != null) {
                return nodeData.isHighlightLowerCenterLabel();
            }
        }

        return false;
    }
    
    
    /**
     * Scale factor applied only by the hit tests, which pass the stored unscaled rectangles
     * through ZoomTranslator. At 1.0 the rectangles are compared as stored.
     */
    protected double zoom = 1.0;
    
    public void setZoom(double zoom)
    {
        this.zoom = zoom;
    }
    
    public double getZoom()
    {
        return this.zoom;
    }
    
    public void setFocusHightlightColor(Color color)
    {
        this.focusHighlightColor = color;
    }
    
    public Color getFocusHighlightColor()
    {
        return this.focusHighlightColor;
    }
    
    public void setDrawFocusOnMouseEnabled(boolean enabled)
    {
        this.drawFocusOnMouseEnabled = enabled;
    }
    
    public boolean isDrawFoucsOnMouseEnabled()
    {
        return this.drawFocusOnMouseEnabled;
    }

    /**
     * Picks the sign for the current state: expansionIcon when expanded, collapseIcon when
     * collapsed, and none for a node without children. draw calls this before each paint, so a
     * state toggled since the last paint shows the matching icon.
     */
    protected void resetExpansionIcon()
    {
        if (eno.getChildCount() > 0) {
            if (expanded) {
                currExpansionIcon = expansionIcon;
            }
            else {
                currExpansionIcon = collapseIcon;
            }
        }
        else {
            currExpansionIcon = null;
        }
    }
    
    protected AtExpandableNodeGraphic getParentGraphic()
    {
        return this.parentGraphic;
    }

    /**
     * Replaces the superclass sizing with TheProvider.resizeBoundingBox. That method falls back to
     * the superclass only for collapsed or childless nodes.
     */
    public void resizeBoundingBox()
    {
        provider.theProvider.resizeBoundingBox();
    }

    /**
     * Points nodeObject at eno before running the superclass sizing. The collapsed and leaf branch
     * of TheProvider.resizeBoundingBox then reads the resulting width and height back through
     * parent.getBounds().
     */
    protected void calculateSuperBoundingBox()
    {
        super.nodeObject = eno;
        super.resizeBoundingBox();
    }

    /**
     * Returns true only when the node is visible, a sign rectangle exists from the last paint, the
     * sign is enabled, and the zoomed sign rectangle contains p. drawContent sets treeSignBBox to
     * null for nodes without children, so a leaf never reports a sign click.
     */
    public boolean isClickedOnTreeSign(Point p)
    {
        if (!this.isVisible()) {
            return false;
        }
        
        Rectangle2D.Double treeSignBox = ZoomTranslator.getTranslatedBbox(this.treeSignBBox, this.zoom);
        
        if (treeSignBox == null) {
            return false;
        }

        if (!isDrawExpansionIcon()) {
            return false;
        }

        if (treeSignBox.contains(p)) {
            return true;
        }

        return false;
    }

    /**
     * For an expanded parent, only three areas count as a hit: the band between the outer bounds
     * and the title border, and the two label rectangles. A point in the interior that misses both
     * labels returns false. For example, with bounds (0,0,100,80), title border (10,10,80,60) and
     * zoom 1, point (5,5) hits and point (50,40) does not. Collapsed and leaf nodes test the whole
     * zoomed bounds.
     */
    public boolean contains(Point p)
    {
        if (!this.isVisible()) {
            return false;
        }
        
        Rectangle outerBounds = this.getBounds();
        boolean expanded = this.isExpanded();

        if ( (eno.getChildCount()>0) && expanded )
        {
            Rectangle2D outerBbox = ZoomTranslator.getTranslatedBbox(outerBounds, this.zoom);
            
            Rectangle2D innerBounds = ZoomTranslator.getTranslatedBbox(titleBorderBbox, this.zoom);

            if ( (innerBounds != null) && (outerBbox != null) )
            {                
                boolean withinInnerBounds = innerBounds.contains(p);
                boolean withinOuterBounds = outerBbox.contains(p);

                // 外枠の中、内枠の外にクリック位置があればtrue
                if (withinOuterBounds && !withinInnerBounds)
                    return true;
            }

            // The title border's top edge passes through the display label's centre and its bottom
            // edge through the description label's centre. The labels therefore straddle the inner
            // bounds and are tested on their own.
            boolean contains = false;
                        
            Rectangle2D dispLabelBbox = ZoomTranslator.getTranslatedBbox(displayLabelBBox, this.zoom);
            
            if (dispLabelBbox != null)
                contains = dispLabelBbox.contains(p);
            
            Rectangle2D.Double descLabelBbox = ZoomTranslator.getTranslatedBbox(descriptionLabelBBox, this.zoom);
                      
            if (descLabelBbox != null)
                contains = contains || descLabelBbox.contains(p);

            return contains;
        }
        else
        {
            Rectangle2D.Double tOuterBbox = ZoomTranslator.getTranslatedBbox(outerBounds, this.zoom);
            
            if (tOuterBbox != null)
                return tOuterBbox.contains(p);
        }

        return false;
    }

    /**
     * Resizes each child before reading its size, then moves the copy of its bounds to the child's
     * relative location. The union built in resizeBoundingBox is therefore in this node's local
     * coordinates. Returns null when the node is hidden, which the caller's loop treats as having
     * no children. An empty child list gives an empty array.
     */
    protected Rectangle[] getNodeBounds()
    {
        if (!this.isVisible()) {
            return null;
        }
        
        Rectangle[] bounds = new Rectangle[this.childGraphicList.size()];

        for (int i = 0; i < this.childGraphicList.size(); i++) {
            AtExpandableNodeGraphic childNodeGraphic = (AtExpandableNodeGraphic) this.childGraphicList.get(i);
            childNodeGraphic.resizeBoundingBox();

            Rectangle childBounds = childNodeGraphic.getBounds();
            Point relativeLoc = childNodeGraphic.getRelativeLocation();
            childBounds.x = relativeLoc.x;
            childBounds.y = relativeLoc.y;
            bounds[i] = childBounds;
        }

        return bounds;
    }

    /**
     * Returns without painting when there is no model object, or the node is hidden or not
     * displayable. In that case layoutChanged stays as it was, so a pending recompute still runs
     * at the next visible paint. After painting, the caller's colour and font are restored and
     * layoutChanged is cleared, so later paints reuse the cached rectangles.
     */
    public void draw(Graphics g)
    {
        if (this.eno == null) {
            return;
        }

        if ((!this.isDisplayable()) || (!this.isVisible())) {
            return;
        }

        resetExpansionIcon();

        Graphics2D g2d = (Graphics2D) g;

        Color orgColor = g2d.getColor();
        Font orgFont = g2d.getFont();

        provider.theProvider.drawContent(g2d);
        
        g2d.setColor(orgColor);
        g2d.setFont(orgFont);
        
        this.setLayoutChanged(false);
        
        return;
    }

    /**
     * Alias of this node. resizeBoundingBox reads and writes the bounds through it, so the
     * overridden setBounds, and with it the isBboxModified flag, still applies. cleanup sets it to
     * null.
     */
    protected AtNodeGraphic parent = this;
    /**
     * titleBorderBbox is set by calculateTitleBorderBounds and read by contains. treeSignBBox is
     * filled by getImageableArea, shifted by modifyHeaderFooterBBox and set to null for leaves.
     */
    protected Rectangle titleBorderBbox, treeSignBBox;
    /**
     * Unscaled label rectangles. drawAsExpandedNode or drawAsNode recompute them while
     * layoutChanged is true. They are used for label painting, highlighting and hit testing.
     */
    protected Rectangle displayLabelBBox, descriptionLabelBBox;

    /**
     * Serializable wrapper whose inner TheProvider holds all sizing and painting logic and reads
     * the enclosing node's fields directly.
     */
    class Provider
        implements Serializable
    {
        TheProvider theProvider = new TheProvider();

        class TheProvider
            implements Serializable
        {

            /**
             * Keeps the current x and y and replaces only the size. For an expanded parent, the
             * size is the child union plus the wider of the two labels, the insets, the label
             * margin, the label heights with their gaps, and the selection insets. Other nodes
             * take the superclass size. Nodes with children then gain room for the expansion sign,
             * and both sides are floored at 2.
             */
            void resizeBoundingBox()
            {
                Rectangle currBbox = getBounds();

                Insets insets = getInsets();
                int leftMargin = 0;
                int topMargin = 0;

                if (insets != null) {
                    leftMargin = insets.left;
                    topMargin = insets.top;
                }

                // 内包するコンポーネントのサイズを加味した自身のバウンディングボックスサイズ算出
                int maxW = 0;
                int maxH = 0;

                // 子ノードがある場合とない場合でバウンディングボックス算出が異なる
                if ( (eno.getChildCount() > 0) && isExpanded()) {
                    // このノードに展開された子ノードのバウンディングボックスを計算
                    Rectangle[] bboxes = getNodeBounds();

                    int minXValue = 0;
                    int maxXValue = 0;
                    int minYValue = 0;
                    int maxYValue = 0;

                    // The first child seeds all four extremes, so children at negative local
                    // offsets are not clamped against the initial zeros.
                    for (int i = 0; (bboxes != null) && (i < bboxes.length); i++) {
                        Rectangle childBbox = bboxes[i];

                        if (i == 0) {
                            minXValue = childBbox.x;
                            maxXValue = childBbox.x + childBbox.width;
                            minYValue = childBbox.y;
                            maxYValue = childBbox.y + childBbox.height;
                        }

                        if (minXValue > childBbox.x) {
                            minXValue = childBbox.x;
                        }

                        if (maxXValue < childBbox.x + childBbox.width) {
                            maxXValue = childBbox.x + childBbox.width;
                        }

                        if (minYValue > childBbox.y) {
                            minYValue = childBbox.y;
                        }

                        if (maxYValue < childBbox.y + childBbox.height) {
                            maxYValue = childBbox.y + childBbox.height;
                        }
                    }

                    // Width and height are measured from the local origin to the farthest child
                    // edge, not from the nearest edge. For example, children (0,20,50,30) and
                    // (60,20,40,30) give maxW 100 and maxH 50. A 120-wide name then raises maxW to
                    // 120, and left and right insets of 5 make it 130.
                    maxW += maxXValue;
                    maxH += maxYValue;

                    // 表示名、説明文字列の幅を調べ、子ノードの幅と比較
                    FontMetrics fm = getFontMetrics();

                    String dispName = eno.getDisplayName();
                    String description = eno.getDescription();

                    int nameW = 0;
                    int nameH = 0;

                    if (dispName != null) {
                        nameW = fm.stringWidth(dispName);
                        nameH = fm.getHeight();
                    }

                    int descW = 0;
                    int descH = 0;

                    if (description != null) {
                        descW = fm.stringWidth(description);
                        descH = fm.getHeight();
                    }

                    if (maxW < nameW) {
                        maxW = nameW;
                    }

                    if (maxW < descW) {
                        maxW = descW;
                    }

                    if (insets != null) {
                        maxW += insets.left;
                        maxW += insets.right;
                    }

                    // The label margin is added once if either label exists, not once per label.
                    if ( (dispName != null) || (description != null)) {
                        maxW += getBboxToLabelMargin();
                    }

                    if (insets != null) {
                        maxH += insets.top;
                    }

                    // Height added for the labels. A name alone adds name height plus one gap. A
                    // description alone adds one gap plus its height. Both together add both
                    // heights plus two gaps. With font height 12 and gap 2, both labels add 28.
                    if ( (dispName != null) || (description != null)) {
                        if ( (dispName != null) && (description == null)) {
                            maxH += nameH;
                            maxH += getVerticalGap();
                        }
                        else if ( (dispName == null) && (description != null)) {
                            maxH += getVerticalGap();
                            maxH += descH;
                        }
                        else if ( (dispName != null) && (description != null)) {
                            maxH += nameH;
                            maxH += getVerticalGap();
                            maxH += getVerticalGap();
                            maxH += descH;
                        }
                    }

                    if (insets != null) {
                        maxH += insets.bottom;
                    }

                    Insets selectionInsets = getSelectionInsets();

                    if (selectionInsets != null) {
                        maxW += selectionInsets.left;
                        maxW += selectionInsets.right;
                        maxH += selectionInsets.top;
                        maxH += selectionInsets.bottom;
                    }

                    if (selectionInsets != null) {
                        maxW += selectionInsets.right;
                        maxH += selectionInsets.bottom;
                    }
                }
                else {
                    // A collapsed or childless node takes the size computed by the superclass
                    // through calculateSuperBoundingBox.
                    calculateSuperBoundingBox();

                    Rectangle bbox = parent.getBounds();
                    maxW = bbox.width;
                    maxH = bbox.height;
                }

                // Applies whenever there are children, expanded or not, and uses expansionIcon's
                // size even when collapseIcon is current. For locations 10 to 15, getImageableArea
                // puts the sign above or below the content, so height grows. For all other values
                // the sign sits beside the content, so width grows.
                if (eno.getChildCount() > 0) {
                    // 展開アイコンが上下にある場合は高さを、左右にある場合は幅を広げる
                    if ( (expansionSignLocation != 10) &&
                        (expansionSignLocation != 11) &&
                        (expansionSignLocation != 12) &&
                        (expansionSignLocation != 14) &&
                        (expansionSignLocation != 13) &&
                        (expansionSignLocation != 15)) {

                        maxW += expansionIcon.getIconWidth();
                    }
                    else {
                        maxH += expansionIcon.getIconHeight();
                    }
                }

                //以上の結果、計算に問題によりこれら値は 0 、負数になる事があるのでその場合が起こった場合
                //再び論理値を割り当てるぞ。
                if (maxW < 2) {
                    maxW = 2;
                }

                if (maxH < 2) {
                    maxH = 2;
                }

                // 最終的にサイズを計算してセット
                Rectangle newBBox = new Rectangle(currBbox.x, currBbox.y, maxW, maxH);
                // Set through parent so the overridden setBounds also marks isBboxModified.
                parent.setBounds(newBBox);
            }

            /**
             * Cached between paints. imageableBBox is the content area left after insets and sign
             * space. bbox is the full bounds and objBBox the object bounds. All three are
             * refreshed only while layoutChanged is true.
             */
            Rectangle imageableBBox = null;
            Rectangle bbox = null;
            Rectangle objBBox = null;

            /**
             * Paints in layers: selection or background fill, then the node content, then
             * highlighted labels, then the border on top. When selected, the whole bounds are
             * filled with the selection colour and the object bounds refilled with the background,
             * so the selection colour shows only in the area outside objBBox. An object box with
             * zero width or height is not filled.
             */
            void drawContent(Graphics2D g2d)
            {
                if (isLayoutChanged()) {
                    bbox = getBounds();
                }

                if (isLayoutChanged()) {
                    objBBox = getObjectBounds();
                }

                if (isSelected()) {
                    g2d.setPaint(getSelectionColor());
                    g2d.fill(bbox);
                    g2d.setPaint(getBackground());

                    if (objBBox.width > 0 && objBBox.height > 0 ) {
                        g2d.fill(objBBox);
                    }
                }
                else if (isFilled()) {
                    g2d.setPaint(getBackground());
                    if (objBBox.width > 0 && objBBox.height > 0 ) {
                        g2d.fill(objBBox);
                    }
                }
                
                // getImageableArea must run first, because it yields the area the content is laid
                // out in and fills treeSignBBox. modifyHeaderFooterBBox must follow
                // drawAsExpandedNode, because it moves the label rectangles that call creates.
                // drawTitleBorder comes after both, since its bounds are derived from the adjusted
                // labels and sign.
                if (eno.getChildCount() > 0) {
                    //	展開可または展開状態なのでノード的な描画
                    if (isLayoutChanged()) {
                        treeSignBBox = new Rectangle();
                        imageableBBox = getImageableArea(objBBox, treeSignBBox);
                    }
                    if (isExpanded()) // 展開時
                    {
                        drawAsExpandedNode(g2d, imageableBBox);
                        if (isLayoutChanged()) {
                            modifyHeaderFooterBBox(objBBox);
                        }
                        drawTitleBorder(g2d, objBBox, imageableBBox);
                        if (isDrawHeaderFooterOnExpansion()) {
                            // Runs after drawTitleBorder, so each label's background fill covers
                            // the part of the border line that passes through it.
                            drawLabels(g2d);
                        }
                    }
                    else // 折り畳み時
                    {
                        // A collapsed parent is drawn as a plain node inside the imageable area.
                        // Passing false skips adding the top inset again, because that area
                        // already excludes the insets.
                        drawAsNode(g2d, imageableBBox, false);
                    }

                    if (isDrawExpansionIcon()) {
                        drawTreeSign(g2d, objBBox);
                    }
                }
                else {
                    // A leaf has no sign rectangle, so isClickedOnTreeSign returns false for it.
                    // Its content is drawn in the object bounds, with the top inset applied.
                    treeSignBBox = null;

                    //	展開不能なのでノード的な描画
                    drawAsNode(g2d, objBBox, true);
                }

                // Runs after the normal label painting in drawLabels or drawAsNode, so highlighted
                // text is drawn over the plain text at the same position.
                this.showSearchedAndHighlighted(g2d);

                // The border outlines objBBox, not the full bounds, so a selection ring drawn
                // outside it stays outside the border.
                if (eno.isDrawBorder()) {
                    Color borderColor = getBorderColor();
                    g2d.setPaint(borderColor);
                    if (is3D()) {
                        g2d.draw3DRect(objBBox.x, objBBox.y, objBBox.width, objBBox.height, isRaised());
                    }
                    else {
                        g2d.drawRect(objBBox.x, objBBox.y, objBBox.width, objBBox.height);
                    }
                }
            }

            /**
             * For locations 10, 11, 19 and 16, the display label is centred on the sign's top
             * edge. If that lifts it above the top inset, label and sign move down by the overlap.
             * For example, with objBbox.y 0, top inset 4, sign y 4 and label height 12, the label
             * goes to -2, so both move down 6 and the label ends at 4 and the sign at 10.
             * Locations 13, 14, 21 and 18 centre the description on the sign's bottom edge and
             * then shift both up. Any other location changes nothing.
             */
            void modifyHeaderFooterBBox(Rectangle objBbox)
            {
                Insets insets = getInsets();

                int sloc = getExpansionSignLocation();

                if ( (sloc == 10) || (sloc == 11) ||
                    (sloc == 19) || (sloc == 16)) {
                    if ( (displayLabelBBox != null) && (eno.getDisplayName() != null) &&
                        (treeSignBBox != null)) {
                        displayLabelBBox.y = treeSignBBox.y - displayLabelBBox.height / 2;
                        if (displayLabelBBox.y < objBbox.y + insets.top) {
                            double deltaDown = (objBbox.y + insets.top) - displayLabelBBox.y;
                            if (deltaDown > 0) {
                                displayLabelBBox.y += (int) deltaDown;
                                treeSignBBox.y += (int) deltaDown;
                            }
                        }
                    }
                }
                else if ( (sloc == 13) || (sloc == 14) ||
                         (sloc == 21) || (sloc == 18)) {
                    if ( (descriptionLabelBBox != null) && (eno.getDescription() != null) &&
                        (treeSignBBox != null)) {
                        // With sign y 80, sign height 10 and label height 12, the label goes to 84
                        // and its bottom at 96 passes the sign's bottom at 90. Both then move up
                        // 6, so the label ends at 78 and the sign at 74.
                        descriptionLabelBBox.y = treeSignBBox.y + treeSignBBox.height - descriptionLabelBBox.height / 2;
                        if (descriptionLabelBBox.y + descriptionLabelBBox.height > treeSignBBox.y + treeSignBBox.height) {
                            double deltaUp = (descriptionLabelBBox.y + descriptionLabelBBox.height) -
                                (treeSignBBox.y + treeSignBBox.height);

                            if (deltaUp > 0) {
                                descriptionLabelBBox.y -= (int) deltaUp;
                                treeSignBBox.y -= (int) deltaUp;
                            }
                        }

                    }
                }
            }

            /**
             * Recomputes titleBorderBbox only on a layout change. It is computed even when the
             * border is not drawn, because contains depends on it. A missing stroke or colour
             * falls back to the library defaults. Width minus 1 keeps the rounded rectangle, which
             * drawRoundRect extends one pixel past its width, inside the computed span. The
             * caller's stroke and colour are restored afterwards.
             */
            void drawTitleBorder(Graphics2D g2d, Rectangle objBBox, Rectangle imageableBBox)
            {
                if (isLayoutChanged()) {
                    calculateTitleBorderBounds(objBBox, imageableBBox);
                }

                Stroke orgStroke = g2d.getStroke();
                Color orgColor = g2d.getColor();
                Stroke stroke = getExpandedBorderStroke();
                Color titleColor = getExpandedBorderColor();

                if (stroke == null) {
                    stroke = AtAbstractGraphic.DEFAULT_TITLE_BORDER_STROKE;
                }
                g2d.setStroke(stroke);
                if (titleColor == null) {
                    titleColor = AtAbstractGraphic.DEFAULT_TITLE_BORDER_COLOR;
                }
                g2d.setColor(titleColor);

                if (isDrawBorderOnExpansion()) {
                    g2d.drawRoundRect(titleBorderBbox.x, titleBorderBbox.y, titleBorderBbox.width - 1,
                                      titleBorderBbox.height, 10, 10);
                }
                g2d.setColor(orgColor);
                g2d.setStroke(orgStroke);
            }

            /**
             * Starts from objBBox minus the insets. With objBBox y 0, height 100 and insets 5,
             * borderY is 5 and the height 90. Outside the top-sign locations, a display label at y
             * 5 with height 12 moves the top to 11 and cuts the height to 84. A description label
             * at y 83 with height 12 then sets the height to 89 - 11 = 78. Label centres use
             * integer division before the float conversion.
             */
            void calculateTitleBorderBounds(Rectangle objBBox, Rectangle imageableBBox)
            {
                float borderX = objBBox.x + getInsets().left;
                float borderY = objBBox.y + getInsets().top;
                float borderWidth = objBBox.width - getInsets().left - getInsets().right;
                float borderHeight = objBBox.height - getInsets().top - getInsets().bottom;

                int sloc = getExpansionSignLocation();

                if ( (sloc == 10) || (sloc == 11) ||
                    (sloc == 19) || (sloc == 16)) {
                    if ( (displayLabelBBox != null) && (eno.getDisplayName() != null) &&
                        (treeSignBBox != null)) {
                        // For top-sign locations the border starts at the sign's top.
                        // modifyHeaderFooterBBox has already centred the display label on that
                        // edge.
                        borderY = treeSignBBox.y;
                    }
                }
                else {
                    if ( (displayLabelBBox != null) && (eno.getDisplayName() != null) &&
                        (treeSignBBox != null)) {
                        float orgY = borderY;
                        // In the non-top branch, borderHeight is reduced by deltaY after the top
                        // moves. This keeps the bottom where it was only if the description step
                        // below does not override it.
                        borderY = displayLabelBBox.y + displayLabelBBox.height / 2;
                        float deltaY = borderY - orgY;
                        borderHeight -= deltaY;
                    }
                }

                if ( (eno.getDescription() != null) && (descriptionLabelBBox != null)) {
                    float descLabelCy = descriptionLabelBBox.y + descriptionLabelBBox.height / 2;
                    borderHeight = descLabelCy - borderY;
                }

                titleBorderBbox = new Rectangle( (int) borderX, (int) borderY, (int) borderWidth, (int) borderHeight);
            }

            /**
             * Fills each label rectangle with the background before drawing its text, hiding the
             * title border where the label straddles it. The baseline sits at three quarters of
             * the rectangle height using integer division, so a height of 12 puts it 9 pixels
             * down.
             */
            void drawLabels(Graphics2D g2d)
            {
                // 表示用文字、説明用文字も描画
                if (displayLabelBBox != null) {
                    double displayNameY = displayLabelBBox.y + displayLabelBBox.height / 4 * 3;
                    if (eno.getDisplayName() != null) {
                        g2d.setPaint(getBackground());
                        g2d.fill(displayLabelBBox);
                        g2d.setPaint(getForeground());
                        g2d.setFont(getFont());
                        g2d.drawString(eno.getDisplayName(), displayLabelBBox.x, (int) displayNameY);
                    }
                }

                if (descriptionLabelBBox != null) {
                    double descriptionY = descriptionLabelBBox.y + descriptionLabelBBox.height / 4 * 3;
                    if (eno.getDescription() != null) {
                        g2d.setPaint(getBackground());
                        g2d.fill(descriptionLabelBBox);
                        g2d.setPaint(getForeground());
                        g2d.setFont(getFont());
                        g2d.drawString(eno.getDescription(), descriptionLabelBBox.x, (int) descriptionY);
                    }
                }
            }

            // ハイライト用色でのヘッダ・フッタ部描画
            void showSearchedAndHighlighted(Graphics2D g2d)
            {
                // The normal background is filled first and the highlight paint laid over it, so
                // any transparency in the highlight paint blends with the background rather than
                // with the border or children beneath. The same label rectangles serve expanded
                // and collapsed nodes.
                if (displayLabelBBox != null) {
                    if (isUpperCenterLabelHighlighted()) {
                        double displayNameY = displayLabelBBox.y + displayLabelBBox.height / 4 * 3;
                        if (eno.getDisplayName() != null) {
                            g2d.setPaint(getBackground());
                            g2d.fill(displayLabelBBox);
                            g2d.setPaint(getBackgroundHighlightColor());
                            g2d.fill(displayLabelBBox);
                            g2d.setPaint(getForegroundHighlightColor());
                            g2d.setFont(getFont());
                            g2d.drawString(eno.getDisplayName(), displayLabelBBox.x, (int) displayNameY);
                        }
                    }
                }

                if (descriptionLabelBBox != null) {
                    if (isLowerCenterLabelHighlighted()) {
                        double descriptionY = descriptionLabelBBox.y + descriptionLabelBBox.height / 4 * 3;
                        if (eno.getDescription() != null) {
                            g2d.setPaint(getBackground());
                            g2d.fill(descriptionLabelBBox);
                            g2d.setPaint(getBackgroundHighlightColor());
                            g2d.fill(descriptionLabelBBox);
                            g2d.setPaint(getForegroundHighlightColor());
                            g2d.setFont(getFont());
                            g2d.drawString(eno.getDescription(), descriptionLabelBBox.x, (int) descriptionY);
                        }
                    }
                }
            }

            /**
             * Shrinks objBBox by the insets and by the icon's height (locations 10 to 15) or width
             * (16 to 21), and writes the sign's position into the treeSignBBox passed in. 10, 12
             * and 11 put it above the content at left, centre and right. 13, 15 and 14 put it
             * below. 16, 17 and 18 put it on the left at top, middle and bottom. 19, 20 and 21 put
             * it on the right. For example, location 12 with objBBox (0,0,100,80), insets 5 and a
             * 16x16 icon gives (5,21,90,54) with the sign at (42,5).
             */
            Rectangle getImageableArea(Rectangle objBBox, Rectangle treeSignBBox)
            {
                Rectangle retBBox = new Rectangle();
                Insets insets = getInsets();
                int sloc = getExpansionSignLocation();
                ImageIcon icon = currExpansionIcon;

                if (icon == null) {
                    retBBox.x = objBBox.x;
                    retBBox.y = objBBox.y;
                    retBBox.height = objBBox.height;
                    retBBox.width = objBBox.width;
                }

                if (sloc == 10) {
                    retBBox.x = objBBox.x + insets.left;
                    retBBox.y = objBBox.y + insets.top + icon.getIconHeight();
                    retBBox.width = objBBox.width - insets.left - insets.right;
                    retBBox.height = objBBox.height - insets.top - icon.getIconHeight() - insets.bottom;
                    treeSignBBox.x = objBBox.x + insets.left;
                    treeSignBBox.y = objBBox.y + insets.top;
                }
                else if (sloc == 12) {
                    retBBox.x = objBBox.x + insets.left;
                    retBBox.y = objBBox.y + insets.top + icon.getIconHeight();
                    retBBox.width = objBBox.width - insets.left - insets.right;
                    retBBox.height = objBBox.height - insets.top - icon.getIconHeight() - insets.bottom;
                    treeSignBBox.x = objBBox.x + insets.left + (retBBox.width - icon.getIconWidth()) / 2;
                    treeSignBBox.y = objBBox.y + insets.top;
                }
                else if (sloc == 11) {
                    retBBox.x = objBBox.x + insets.left;
                    retBBox.y = objBBox.y + insets.top + icon.getIconHeight();
                    retBBox.width = objBBox.width - insets.left - insets.right;
                    retBBox.height = objBBox.height - insets.top - icon.getIconHeight() - insets.bottom;
                    treeSignBBox.x = objBBox.x + insets.left + retBBox.width - icon.getIconWidth();
                    treeSignBBox.y = objBBox.y + insets.top;
                }
                else if (sloc == 13) {
                    retBBox.x = objBBox.x + insets.left;
                    retBBox.y = objBBox.y + insets.top;
                    retBBox.width = objBBox.width - insets.left - insets.right;
                    retBBox.height = objBBox.height - insets.top - icon.getIconHeight() - insets.bottom;
                    treeSignBBox.x = objBBox.x + insets.left;
                    treeSignBBox.y = retBBox.y + retBBox.height;
                }
                else if (sloc == 15) {
                    retBBox.x = objBBox.x + insets.left;
                    retBBox.y = objBBox.y + insets.top;
                    retBBox.width = objBBox.width - insets.left - insets.right;
                    retBBox.height = objBBox.height - insets.top - icon.getIconHeight() - insets.bottom;
                    treeSignBBox.x = objBBox.x + insets.left + (retBBox.width - icon.getIconWidth()) / 2;
                    treeSignBBox.y = retBBox.y + retBBox.height;
                }
                else if (sloc == 14) {
                    retBBox.x = objBBox.x + insets.left;
                    retBBox.y = objBBox.y + insets.top;
                    retBBox.width = objBBox.width - insets.left - insets.right;
                    retBBox.height = objBBox.height - insets.top - icon.getIconHeight() - insets.bottom;
                    treeSignBBox.x = objBBox.x + insets.left + retBBox.width - icon.getIconWidth();
                    treeSignBBox.y = retBBox.y + retBBox.height;
                }
                else if (sloc == 16) {
                    retBBox.x = objBBox.x + insets.left + icon.getIconWidth();
                    retBBox.y = objBBox.y + insets.top;
                    retBBox.width = objBBox.width - insets.left - icon.getIconWidth() - insets.right;
                    retBBox.height = objBBox.height - insets.top - insets.bottom;
                    treeSignBBox.x = objBBox.x + insets.left;
                    treeSignBBox.y = objBBox.y + insets.top;
                }
                else if (sloc == 17) {
                    retBBox.x = objBBox.x + insets.left + icon.getIconWidth();
                    retBBox.y = objBBox.y + insets.top;
                    retBBox.width = objBBox.width - insets.left - icon.getIconWidth() - insets.right;
                    retBBox.height = objBBox.height - insets.top - insets.bottom;
                    treeSignBBox.x = objBBox.x + insets.left;
                    treeSignBBox.y = retBBox.y + (retBBox.height - icon.getIconHeight()) / 2;
                }
                else if (sloc == 18) {
                    retBBox.x = objBBox.x + insets.left + icon.getIconWidth();
                    retBBox.y = objBBox.y + insets.top;
                    retBBox.width = objBBox.width - insets.left - icon.getIconWidth() - insets.right;
                    retBBox.height = objBBox.height - insets.top - insets.bottom;
                    treeSignBBox.x = objBBox.x + insets.left;
                    treeSignBBox.y = retBBox.y + retBBox.height - icon.getIconHeight();
                }
                else if (sloc == 19) {
                    retBBox.x = objBBox.x + insets.left;
                    retBBox.y = objBBox.y + insets.top;
                    retBBox.width = objBBox.width - insets.left - icon.getIconWidth() - insets.right;
                    retBBox.height = objBBox.height - insets.top - insets.bottom;
                    treeSignBBox.x = retBBox.x + retBBox.width;
                    treeSignBBox.y = retBBox.y;
                }
                else if (sloc == 20) {
                    retBBox.x = objBBox.x + insets.left;
                    retBBox.y = objBBox.y + insets.top;
                    retBBox.width = objBBox.width - insets.left - icon.getIconWidth() - insets.right;
                    retBBox.height = objBBox.height - insets.top - insets.bottom;
                    treeSignBBox.x = retBBox.x + retBBox.width;
                    treeSignBBox.y = retBBox.y + (retBBox.height - icon.getIconHeight()) / 2;
                }
                else if (sloc == 21) {
                    retBBox.x = objBBox.x + insets.left;
                    retBBox.y = objBBox.y + insets.top;
                    retBBox.width = objBBox.width - insets.left - icon.getIconWidth() - insets.right;
                    retBBox.height = objBBox.height - insets.top - insets.bottom;
                    treeSignBBox.x = retBBox.x + retBBox.width;
                    treeSignBBox.y = retBBox.y + retBBox.height - icon.getIconHeight();
                }

                // The sign's size is always the current icon's size, whichever branch set its
                // position. A location outside 10 to 21 leaves the returned area at its empty
                // default of 0,0.
                treeSignBBox.width = icon.getIconWidth();
                treeSignBBox.height = icon.getIconHeight();

                return retBBox;
            }

            void drawTreeSign(Graphics2D g2d, Rectangle objBBox)
            {
                // Draws the current sign icon unscaled at the stored sign position, matching the
                // unzoomed rectangle that isClickedOnTreeSign later scales.
                g2d.drawImage(currExpansionIcon.getImage(), treeSignBBox.x, treeSignBBox.y, null);
            }

            /**
             * On a layout change, both labels are centred horizontally in the imageable area: the
             * name at its top and the description flush with its bottom. For example, in area
             * (5,21,90,54) a 40-wide name starts at x 30. Children are repositioned to the area
             * origin plus their relative location only on a layout change, but are drawn on every
             * call. Links are drawn after the children, so they paint over them.
             */
            void drawAsExpandedNode(Graphics2D g2d, Rectangle imageableBBox)
            {
                // 折り畳み機能付きの特殊な子要素の描画処理
                FontMetrics fm = getFontMetrics();
                String dispName = eno.getDisplayName();
                int dispH = 0;

                if (dispName != null) {
                    if (isLayoutChanged()) {
                        dispH = fm.getHeight();
                        double dispNameWidth = fm.stringWidth(dispName);
                        double dispNameX = (imageableBBox.x + (imageableBBox.width - dispNameWidth) / 2.0);
                        displayLabelBBox = new Rectangle( (int) dispNameX, imageableBBox.y, (int) dispNameWidth,
                            dispH);
                    }
                }

                String desc = eno.getDescription();
                int descH = 0;

                if (desc != null) {
                    if (isLayoutChanged()) {
                        descH = fm.getHeight();
                        double descWidth = fm.stringWidth(desc);
                        double descX = (imageableBBox.x + (imageableBBox.width - descWidth) / 2.0);
                        descriptionLabelBBox = new Rectangle( (int) descX, imageableBBox.y + imageableBBox.height - descH,
                            (int) descWidth, descH);

                    }
                }

                double sx = imageableBBox.x;
                double sy = imageableBBox.y;

                for (int i = 0; i < childGraphicList.size(); i++) {
                    AtExpandableNodeGraphic childGraphic = (AtExpandableNodeGraphic) childGraphicList.get(i);

                    if (isLayoutChanged()) {
                        Point relLoc = childGraphic.getRelativeLocation();
                        Point childLoc = new Point( (int) sx + relLoc.x, (int) sy + relLoc.y);
                        childGraphic.setLocation(childLoc);
                    }
                    childGraphic.draw(g2d);
                }

                // 展開されたサブグラフィックの子要素に矢印を描画させる
                for (int i = 0; i < childLinkGraphicList.size(); i++) {
                    AtLinkGraphic linkGraphic = (AtLinkGraphic) childLinkGraphicList.get(i);
                    AtLinkObject linkObj = linkGraphic.getLink();
                    // A ParentChildLinkViewObject is drawn by the link object itself. Any other
                    // link is drawn through its graphic.
                    if (linkObj instanceof ParentChildLinkViewObject) {
                        ParentChildLinkViewObject pcLinkObj = (ParentChildLinkViewObject) linkObj;
                        pcLinkObj.draw(g2d);
                    }
                    else {
                        linkGraphic.draw(g2d);
                    }
                }
            }

            /**
             * Stacks the name, icon and description on the bbox's vertical centre line, adding a
             * vertical gap after the name and after the icon. When isObjectBbox is true the stack
             * starts below the top inset. For example, with top inset 4, font height 12, gap 2, a
             * 16-high icon and descent 3, the name baseline is at 13, the icon at 18 and the
             * description baseline at 45, with bbox.y 0.
             */
            void drawAsNode(Graphics2D g2d, Rectangle bbox, boolean isObjectBbox)
            {
                Insets insets = getInsets();
                FontMetrics fm = getFontMetrics();

                String displayName = nodeObject.getDisplayName();
                String description = nodeObject.getDescription();

                ImageIcon icon = nodeObject.getIcon();

                int fontH = fm.getHeight();
                int descent = fm.getDescent();

                // bboxの中心位置算出
                int bboxCenterX = bbox.x + bbox.width / 2;

                // 描画開始
                g2d.setPaint(getForeground());
                g2d.setFont(getFont());

                int sy = bbox.y;
                if (isObjectBbox) {
                    sy = bbox.y + insets.top;
                }

                // 表示名の垂直配置
                if (displayName != null) {
                    int dispX = bboxCenterX - fm.stringWidth(displayName) / 2;
                    int dispY = sy;
                    dispY += (fontH / 4 * 3);
                    g2d.setPaint(getForeground());
                    g2d.drawString(displayName, dispX, dispY);
                    sy += fontH;
                    sy += getVerticalGap();
                }

                int dispH = 0;

                if (displayName != null) {
                    if (isLayoutChanged()) {
                        dispH = fm.getHeight();
                        double dispNameWidth = fm.stringWidth(displayName);
                        double dispNameX = (bbox.x + (bbox.width - dispNameWidth) / 2.0);

                        // Recorded at the top edge of bbox, not at the drawn text position.
                        // Highlighting and hit testing use this rectangle.
                        displayLabelBBox = new Rectangle( (int) dispNameX, bbox.y, (int) dispNameWidth, dispH);
                    }
                }

                // Iconの垂直配置
                if (icon != null) {
                    Image image = icon.getImage();

                    int iconX = bboxCenterX - icon.getIconWidth() / 2;
                    int iconY = sy;
                    g2d.drawImage(image, iconX, iconY, null);

                    sy += icon.getIconHeight();
                    sy += getVerticalGap();
                }

                // 説明の垂直配置
                if (description != null) {
                    int descX = bboxCenterX - fm.stringWidth(description) / 2;
                    int descY = sy;
                    descY += fontH;
                    descY -= descent;

                    g2d.setPaint(getForeground());

                    g2d.drawString(description, descX, descY);
                }

                int descH = 0;

                if (description != null) {
                    if (isLayoutChanged()) {
                        descH = fm.getHeight();
                        double descWidth = fm.stringWidth(description);
                        double descX = (bbox.x + (bbox.width - descWidth) / 2.0);
                        // Recorded flush with the bottom edge of bbox, independent of where the
                        // description text was drawn above.
                        descriptionLabelBBox = new Rectangle( (int) descX, bbox.y + bbox.height - descH, (int) descWidth,
                                                             descH);

                    }
                }
            }
        }
    }
}
