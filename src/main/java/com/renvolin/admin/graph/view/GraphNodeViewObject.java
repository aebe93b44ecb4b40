/*
 * Builds a grid-based node view from a GridGraphNodeData record and keeps the two in step. The
 * constructor copies labels, insets, colours and padding from the data into the base node,
 * composes the node icon from up to three named graphics and a rendered metrics image, and then
 * lets a GridNodeLayout create the child nodes and links. Children live in that grid layout, which
 * the recursive ID search walks. Zoom, displayability and layout-changed state are forwarded to
 * the node's graphic object. Tree-path helpers walk the parent chain to find the deepest shared
 * ancestor of a link's two endpoints.
 */
package com.renvolin.admin.graph.view;

import com.renvolin.admin.client.GuiUtil;
import com.renvolin.admin.graph.data.ColorData;
import com.renvolin.admin.graph.data.GraphNodeData;
import com.renvolin.admin.graph.data.GridGraphNodeData;
import com.renvolin.admin.graph.data.MetricsData;
import com.renvolin.admin.graph.layout.LayoutChangeGraphic;
import com.renvolin.admin.resource.ImageList;
import com.renvolin.admin.treegraph.view.ParentChildLinkViewObject;
import com.activetree.graphic.gui.model.AtExpandableNodeObject;
import com.activetree.graphic.gui.model.AtLinkObject;
import com.activetree.graphic.gui.model.AtNodeObject;
import com.activetree.graphic.gui.model.graph.AtAbstractGraphic;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.tree.TreePath;

public class GraphNodeViewObject extends AtExpandableNodeObject
                            implements ZoomableGraphObject, Hierarchical
{
    /**
     * Source record for labels, colours and graphics. The constructor assigns it, setNodeData may
     * replace it, and cleanup releases and nulls it.
     */
    private GridGraphNodeData nodeData;

    /**
     * Grid that holds this node's child nodes; findTreeDataObjectByID and clearCache reach the
     * children only through it.
     */
    protected GridNodeLayout gridLayout;
    protected Point cellIndex;
    protected int ipadx=0;
    protected int ipady=0;
    protected double zoom = 1;
    protected boolean displayable = true;
    /**
     * Parent-to-child edges; getParentChildLinks casts each element to ParentChildLinkViewObject.
     * Null means no edges, so the count is 0.
     */
    protected ArrayList pcEdges;

    public void setNodeData(GridGraphNodeData nodeData){this.nodeData=nodeData;};
    
    /**
     * Depth-first, pre-order search: the node itself is tested first, then each grid cell in
     * row-major order, recursing into every cell that holds a GraphNodeViewObject. The first match
     * wins, so with duplicate IDs the earliest one in that order is returned. A null node yields
     * null.
     */
    public GraphNodeViewObject findTreeDataObjectByID(GraphNodeViewObject node,
                                                      int idToFind)
    {
        if(node==null)
        {
            return null;
        }
        if(node.getNodeData().getID() == idToFind)
        {
            return node;
        }

        // else search children
        GridNodeLayout nodeLayout = node.getNodeLayout();

        int rows = nodeLayout.getRowCount();
        int cols = nodeLayout.getColumnCount();

        for(int row=0; row < rows; row++)
        {
            for(int col=0; col < cols; col++)
            {
                // Empty cells come back as null and fail the instanceof test below, so they are
                // skipped rather than searched.
                AtNodeObject childNode = (AtNodeObject)nodeLayout.getValueAt(row, col);
                if(childNode instanceof GraphNodeViewObject)
                {
                    Object foundNode = findTreeDataObjectByID((GraphNodeViewObject)childNode, idToFind);
                    if(foundNode!=null && foundNode instanceof GraphNodeViewObject)
                    {
                        return (GraphNodeViewObject)foundNode;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Returns the number of parent->child edges.
     */
    public int getParentChildEdgeCount()
    {
        if(pcEdges!=null)
        {
            return pcEdges.size();
        }
        return 0;
    }
    
    /**
     * Returns null, not an empty array, when no edge list exists; getParentChildLinks returns an
     * empty array in that case and also drops edges whose endpoints are missing.
     */
    public AtLinkObject[] getParentChildEdges()
    {
        if(pcEdges==null)
        {
            return null;
        }
        
        AtLinkObject[] pcEdgeObjs = (AtLinkObject[])pcEdges.toArray(new AtLinkObject[pcEdges.size()]);
        
        return pcEdgeObjs;
    }
    
    /**
     * Delegates to cleanup. Because cleanup nulls each reference after releasing it, running both
     * an explicit cleanup and this is harmless.
     */
    public void finalize() throws Throwable
    {
        cleanup();
    }

    /**
     * Releases the node data, the grid layout and the graphic, nulling each one so that a repeated
     * call skips work already done. The graphic is released only when it is a
     * GraphNodeViewGraphic, which is what the data constructor installs.
     */
    public void cleanup()
    {
        if(nodeData!=null)
        {
            nodeData.cleanup();
            nodeData = null;
        }
        if(gridLayout!=null)
        {
            gridLayout.cleanup();
            gridLayout = null;
        }
        if(graphic!=null &&
           graphic instanceof GraphNodeViewGraphic)
        {
            ((GraphNodeViewGraphic)graphic).cleanup();
            graphic = null;
        }
    }

    /**
     * Forwards to the grid layout. After cleanup the layout is null and nothing happens.
     */
    public void clearCache()
    {
        if(gridLayout!=null)
        {
            gridLayout.clearCache();
        }
    }

    /**
     * Only a graphic implementing LayoutChangeGraphic can store the flag; for any other graphic
     * the call has no effect.
     */
    public void setDisplayable(boolean displayable)
    {
        if(graphic instanceof LayoutChangeGraphic)
        {
            ((LayoutChangeGraphic)graphic).setDisplayable(displayable);
        }
    }

    /**
     * Reports true when the graphic cannot track displayability, so such nodes are always treated
     * as shown.
     */
    public boolean isDisplayable()
    {
        if(graphic instanceof LayoutChangeGraphic)
        {
            return ((LayoutChangeGraphic)graphic).isDisplayable();
        }
        return true;
    }

    public void setLayoutChanged(boolean changed)
    {
        if(graphic instanceof LayoutChangeGraphic)
        {
            ((LayoutChangeGraphic)graphic).setLayoutChanged(changed);
        }
    }

    /**
     * Also defaults to true for graphics without layout-change support, so callers always treat
     * such nodes as changed and lay them out again.
     */
    public boolean isLayoutChanged()
    {
        if(graphic instanceof LayoutChangeGraphic)
        {
            return ((LayoutChangeGraphic)graphic).isLayoutChanged();
        }
        return true;
}

    public void recreatePorts()
    {
    }
    
    public void recreateEdges()
    {
    }

    /**
     * Leaves node data, layout and graphic unset; getNodeData returns null until setNodeData is
     * called.
     */
    public GraphNodeViewObject(){}

    /**
     * Order matters here. The composite icon must exist when the base class is constructed, node
     * data must be assigned before the labels are truncated, and the grid layout is built last,
     * after every visual property is set.
     */
    public GraphNodeViewObject(GridGraphNodeData nodeData)
    {
        super(nodeData.getUpperCenterLabel(),
              nodeData.getTypeName(),
              nodeData.getLowerCenterLabel(),
              createCompositeGraphic(nodeData),
              false);

        // Replaces whatever graphic the base constructor installed. setZoom, getZoom and cleanup
        // rely on it being a GraphNodeViewGraphic.
        graphic = new GraphNodeViewGraphic(this);
        
        // truncateString reads nodeData.isTruncateLabels() on its first line, so this assignment
        // must come before the setDisplayName call.
        this.nodeData = nodeData;
        
        // The icon passed to super is already in place, so the truncation width below is taken
        // from the composite graphic.
        setDisplayName(truncateString(nodeData.getUpperCenterLabel()));
        setDescription(truncateString(nodeData.getLowerCenterLabel()));
        setInsets(GuiUtil.getInsets(nodeData.getInsets()));
        setSelectionInsets(GuiUtil.getInsets(nodeData.getSelectionInsets()));
        setSelected(nodeData.isSelected());
        setToolTipText(nodeData.getTooltipText());
        setDrawBorder(nodeData.isDrawBorder());
        setFilled(nodeData.isFilled());
        setExpanded(nodeData.isExpanded());        
        
        ColorData fg = nodeData.getForeground();
        ColorData bg = nodeData.getBackground();
        ColorData cd = nodeData.getSelectionColor();
        ColorData expColor = nodeData.getExpansionBorderColor();
        // Unlike createCompositeGraphic, which falls back to white when the background is null,
        // these four colours are read from the data with no fallback.
        Color bgColor = new Color(bg.getRed(),bg.getGreen(),bg.getBlue(),bg.getAlpha());
        Color fgColor = new Color(fg.getRed(),fg.getGreen(),fg.getBlue(),fg.getAlpha());
        Color selColor = new Color(cd.getRed(),cd.getGreen(),cd.getBlue(),cd.getAlpha());
        Color expBorderColor = new Color(expColor.getRed(),expColor.getGreen(),expColor.getBlue(),expColor.getAlpha());
        setBackground(bgColor);
        setForeground(fgColor);
        setSelectionColor(selColor);
        setExpandedBorderColor(expBorderColor);
        
        // These locals shadow the ipadx and ipady fields; the setters store the values into the
        // fields.
        int ipadx = nodeData.getIpadX();
        int ipady = nodeData.getIpadY();
        setIpadX(ipadx);
        setIpadY(ipady);

        // createNodeLayout is an overridable factory; createChildNodesAndLinks then fills the grid
        // with child nodes.
        gridLayout = createNodeLayout();
        gridLayout.createChildNodesAndLinks();
    }

    /**
     * An expanded node that has children draws no border of its own. For example, 3 children and
     * expanded gives false; when collapsed, the base class setting applies.
     */
    public boolean isDrawBorder()
    {
        int childCount = super.getChildCount();
        boolean expanded = isExpanded();
        if(childCount > 0 && expanded)
        {
            return false;
        }
        return super.isDrawBorder();
    }
    
    public void setVisible(boolean visible)
    {
        // Keeps the base node and its graphic in the same visibility state.
        super.setVisible(visible);
        graphic.setVisible(visible);
    }

    /**
     * Returns the input unchanged when truncation is off, when the input or node data is null, or
     * when the node has no icon. Otherwise it limits the label to a percentage of the icon width
     * and lets GuiUtil shorten it using the node's font metrics and the configured truncation
     * rule.
     */
    protected String truncateString(String input)
    {
        if(!nodeData.isTruncateLabels())
        {
            return input;
        }
        if(input==null)
        {
            return null;
        }
        GraphNodeData nodeData = getNodeData();
        if(nodeData==null)
        {
            return input;
        }

        ImageIcon icon = getIcon();

        // -1 marks "no icon"; real icon widths are never replaced by it.
        float iconWidth = -1;
        if(icon!=null)
        {
            iconWidth = (float) icon.getIconWidth();
        }

        if(iconWidth==-1)
        {
            return input;
        }

        float iconToLabelWidthPercent = nodeData.getIconToLabelWidthWidthPercent();
        float widthFactor = iconToLabelWidthPercent / 100f;

        // Example: a 48-pixel icon with a percent of 150 gives a factor of 1.5 and a limit of 72
        // pixels, passed as an int.
        float maxWidth = iconWidth * widthFactor;

        String tStr = GuiUtil.truncateString(input,
                                             (int)maxWidth,
                                             getFontMetrics(),
                                             nodeData.getTruncationRule());

        return tStr;
    }

    /**
     * Zoom is held by the graphic, not by this object's zoom field.
     */
    public void setZoom(double zoom)
    {
        ((GraphNodeViewGraphic)graphic).setZoom(zoom);
    }

    public double getZoom()
    {
        return ((GraphNodeViewGraphic)graphic).getZoom();
    }

    public void setIpadY(int ipady){this.ipady=ipady;}
    public int getIpadY(){return ipady;}

    public void setIpadX(int ipadx){this.ipadx=ipadx;}
    public int getIpadX(){return ipadx;}

    public Point getCellIndex(){return cellIndex;}
    public void setCellIndex(Point cellIndex){this.cellIndex = cellIndex;}

    protected GridNodeLayout createNodeLayout()
    {
        return new GridNodeLayout(this);
    }

    public GridNodeLayout getNodeLayout()
    {
        return gridLayout;
    }

    public GridGraphNodeData getNodeData()
    {
        return nodeData;
    }

    /**
     * Renders the metrics list as one image in two passes. The first pass measures each row, a
     * text line with an optional icon stacked below it. The second pass paints the rows top to
     * bottom. It returns null for null data or an empty or null metrics list.
     */
    public static final ImageIcon createImageIconFromMetrics(GraphNodeData nodeData)
    {
        if(nodeData==null)
        {
            return null;
        }

        List mList = nodeData.getMetrics();

        if(mList!=null && mList.size() > 0)
        {
            Font font = AtAbstractGraphic.DEFAULT_FONT;
            // Measures with the default font and falls back to the library's stored metrics if the
            // toolkit returns none.
            FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(font);

            if(fm==null)
            {
                fm = AtAbstractGraphic.DEFAULT_FONT_METRICS;
            }

            // Per-metric lists, kept parallel by index, so the drawing loop can reuse the text and
            // icon resolved in the measuring loop.
            ArrayList heightInfo = new ArrayList();
            ArrayList textInfo = new ArrayList();
            ArrayList iconInfo = new ArrayList();

            StringBuffer b = new StringBuffer();

            int maxHeight = 0;
            int maxWidth = 0;

            for(int i=0; i < mList.size(); i++)
            {
                MetricsData metric = (MetricsData)mList.get(i);
                String label = metric.getLabel();
                String value = metric.getValue();

                // Text is the label, then a space and the value. A null label gives a leading
                // space, and if both are null the text is empty.
                if(label!=null)
                {
                    b.append(label);
                }
                if(value!=null)
                {
                    b.append(" ");
                    b.append(value);
                }
                
                // toString always returns a string, so every metric row reserves one full font
                // line even when its text is empty.
                String text = b.toString();
                
                textInfo.add(text);

                // Empties the shared buffer so the next metric starts fresh.
                b.delete(0, b.length());
                
                int width = 0;
                
                if(text!=null)
                {
                    width = fm.stringWidth(text);
                }

                String iconName = metric.getIconName();
                ImageIcon icon = null;

                if(iconName!=null)
                {
                    icon = ImageList.IMAGE_LIST.getIcon(iconName);
                }

                iconInfo.add(icon);
                
                int height = 0;
                
                if(text!=null)
                {
                    height = fm.getHeight();
                }

                // The icon sits under the text, so heights add up while the width is the larger of
                // the text width and the icon width.
                if(icon!=null)
                {
                    int iconh = icon.getIconHeight();
                    int iconw = icon.getIconWidth();

                    height += iconh;
                    
                    if(width < iconw)
                    {
                        width = iconw;
                    }

                }

                heightInfo.add(new Integer(height));
                maxHeight += height;
                
                if(maxWidth < width)
                {
                    maxWidth = width;
                }
            }

            ColorData bg = nodeData.getBackground();
            Color bgColor = SystemColor.white;
            if(bg!=null)
            {
                bgColor = GuiUtil.getColor(bg);
            }

            ColorData fg = nodeData.getForeground();
            Color fgColor = SystemColor.black;
            if(fg!=null)
            {
                fgColor = GuiUtil.getColor(fg);
            }

            // Example: two rows of 15-pixel text, the second with a 16x16 icon, widest text 60.
            // The rows total 15+31=46, plus 4 for the outer margins and 2 for the single gap
            // between rows, giving 52 high and 64 wide.
            int MARGIN = 2;

            maxWidth += (2 * MARGIN);
            maxHeight += (2 * MARGIN);

            // Adds one margin between each pair of consecutive rows. The drawing loop adds a
            // margin after every row, which together with the top margin reaches exactly the image
            // height.
            maxHeight += ((mList.size() -  1) * MARGIN);

            BufferedImage bi = new BufferedImage(maxWidth, maxHeight, BufferedImage.TYPE_INT_ARGB);

            Graphics2D g = bi.createGraphics();
            g.setColor(bgColor);
            // Fills with the node background so the metrics image blends into the node.
            g.fillRect(0,0,bi.getWidth(), bi.getHeight());

            double sx = MARGIN;
            double sy = MARGIN;

            double fontHeight = fm.getHeight();

            for(int i=0; i < mList.size(); i++)
            {
                String aLabel = (String)textInfo.get(i);

                double textw = 0;
                if(aLabel!=null)
                {
                    textw = fm.stringWidth(aLabel);

                    g.setColor(fgColor);
                    g.setFont(font);
                    double x = sx;
                    // Puts the baseline about three quarters of a font height below the row top;
                    // with a 16-pixel font, y is sy plus 12.
                    double y = sy + (fontHeight / 4d * 3d);
                    g.drawString(aLabel, (int)x, (int)y);

                    sy += fontHeight;
                }

                ImageIcon icon = (ImageIcon)iconInfo.get(i);
                if(icon!=null)
                {
                    double x = sx;

                    double iconw = (double) icon.getIconWidth();
                    double iconh = (double) icon.getIconHeight();
                    
                    // if textw > iconw then it needs to be centered with respect to the text
                    if(textw > iconw)
                    {
                        // Example: text 60 wide and icon 16 wide shifts the icon right by 22 so it
                        // is centered under the text.
                        double dx = (textw - iconw) / 2d;
                        
                        x += dx;
                    }
                
                    double y = sy;
                    
                    g.drawImage(icon.getImage(), (int)x, (int)y, null);
                    
                    sy += iconh;
                }
                sy += MARGIN;
            }

            return new ImageIcon(bi);
        }
        return null;
    }
    
    /**
     * Composes the node icon. The left, center and right graphics are resolved by name and laid
     * out as a strip, and the metrics image is appended to the right of that strip. Returns null
     * when no image exists at all. The strip layout depends on isAddEmptyIconForNullIcons: when
     * false, the present icons are packed with no gaps; when true, three equal slots are reserved
     * with gaps between them.
     */
    public static final ImageIcon createCompositeGraphic(GraphNodeData nodeData)
    {
        String leftIconName = nodeData.getLeftGraphic();
        String centerIconName = nodeData.getCenterGraphic();
        String rightIconName = nodeData.getRightGraphic();

        int hGap = 5;        
        
        ColorData bg = nodeData.getBackground();
        Color bgColor = SystemColor.white;
        if(bg!=null)
        {
            bgColor = new Color(bg.getRed(),bg.getGreen(),bg.getBlue(),bg.getAlpha());
        }  
        
        // Gaps only exist in the equal-slot layout; the packed layout uses none.
        if(!nodeData.isAddEmptyIconForNullIcons())
        {
            hGap = 0;
        }
        
        ImageIcon leftIcon = null;
        ImageIcon centerIcon = null;
        ImageIcon rightIcon = null;
        ImageIcon metricsIcon = null;

        if(leftIconName!=null)
        {
            leftIcon = ImageList.IMAGE_LIST.getIcon(leftIconName);
        }

        if(centerIconName!=null)
        {
            centerIcon = ImageList.IMAGE_LIST.getIcon(centerIconName);
        }

        if(rightIconName!=null)
        {
            rightIcon = ImageList.IMAGE_LIST.getIcon(rightIconName);
        }
        
        if(nodeData.getMetrics()!=null && nodeData.getMetrics().size()>0)
        {
            metricsIcon = createImageIconFromMetrics(nodeData);
        }
        
        // A null result leaves the node without an icon, and truncateString then returns the
        // labels untouched.
        if(leftIcon==null &&
           centerIcon==null &&
           rightIcon==null &&
           metricsIcon == null)
        {
            return null;
        }

        BufferedImage all = null;
        
        if(leftIcon==null && centerIcon==null && rightIcon==null)
        {
            // Only the metrics list produced an image; there is no icon strip and all stays null.
        }
        else if(!nodeData.isAddEmptyIconForNullIcons())
        {
            // Packed layout example: left 16x16 and right 24x32 give a strip 40 wide and 32 high.
            // The left icon is drawn at y = 16 - 8 = 8 and the right icon at x = 16, y = 0.
            int maxW = 0;
            int maxH = 0;

            // put the left, center and right graphics next to each other with NO space in between;
            // height is the tallest icon, width the sum of the icon widths, each icon centered vertically

            if(leftIcon!=null)
            {
                maxW += leftIcon.getIconWidth();
                if(maxH < leftIcon.getIconHeight())
                {
                    maxH = leftIcon.getIconHeight();
                }
            }

            if(centerIcon!=null)
            {
                maxW += centerIcon.getIconWidth();
                if(maxH < centerIcon.getIconHeight())
                {
                    maxH = centerIcon.getIconHeight();
                }
            }

            if(rightIcon!=null)
            {
                maxW += rightIcon.getIconWidth();
                if(maxH < rightIcon.getIconHeight())
                {
                    maxH = rightIcon.getIconHeight();
                }
            }

            all = new BufferedImage(maxW, maxH, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = (Graphics2D)all.getGraphics();
            // clear screen
            g.setColor(bgColor);
            g.fill(new Rectangle(0,0,maxW,maxH));

            int sx = 0;
            int sy;

            if(leftIcon!=null)
            {
                sy = (maxH / 2) - (leftIcon.getIconHeight() / 2);
                g.drawImage(leftIcon.getImage(), sx, sy, null);
                sx += leftIcon.getIconWidth();
            }

            if(centerIcon!=null)
            {
                sy = (maxH / 2) - (centerIcon.getIconHeight() / 2);
                g.drawImage(centerIcon.getImage(), sx, sy, null);
                sx += centerIcon.getIconWidth();
            }

            if(rightIcon!=null)
            {
                sy = (maxH / 2) - (rightIcon.getIconHeight() / 2);
                g.drawImage(rightIcon.getImage(), sx, sy, null);
            }
        }
        else
        {
            // Equal-slot layout: each slot is as wide and as high as the largest icon present.
            ImageIcon[] icons = new ImageIcon[]{leftIcon, centerIcon, rightIcon};
            Dimension maxIconSize = getMaxIconSize(icons);
            
            int maxIconWidth = maxIconSize.width;
            int maxIconHeight = maxIconSize.height;

            // if only center icons get width from that
            
            int maxW = 0;
            
            // With only a center icon, no empty slots are added and the image is exactly that
            // icon's size.
            if(leftIcon==null && rightIcon==null && centerIcon!=null)
            {
                maxW = maxIconWidth;
                all = new BufferedImage(maxW, maxIconHeight, BufferedImage.TYPE_INT_ARGB);
                Graphics g = all.getGraphics();
                // clear screen
                g.setColor(bgColor);                
                g.fillRect(0,0,all.getWidth(),all.getHeight());

                g.drawImage(centerIcon.getImage(),
                            0, 
                            0,
                            centerIcon.getIconWidth(),
                            centerIcon.getIconHeight(),
                            null);
            }
            else
            {
                // else add icon widths + hGaps
                maxW += 3 * maxIconWidth;
                maxW += 2 * hGap;
                
                all = new BufferedImage(maxW, maxIconHeight, BufferedImage.TYPE_INT_ARGB);
                Graphics g = all.getGraphics();
                // clear screen
                g.setColor(bgColor);
                g.fillRect(0,0,all.getWidth(),all.getHeight());
                
                int sx = 0;
                int sy = 0;

                if(leftIcon!=null)
                {
                    // The left slot starts at x = 0, so only the centering offset within the slot
                    // is applied.
                    int leftIconX = (maxIconWidth - leftIcon.getIconWidth()) / 2;
                    int leftIconY = (maxIconHeight - leftIcon.getIconHeight()) / 2;

                    g.drawImage(leftIcon.getImage(), 
                                leftIconX, 
                                leftIconY,
                                leftIcon.getIconWidth(), 
                                leftIcon.getIconHeight(),
                                null);
                }
                
                sx += maxIconWidth + hGap;
                if(centerIcon!=null)
                {
                    int centerIconX = sx + ((maxIconWidth - centerIcon.getIconWidth()) / 2);
                    int centerIconY = (maxIconHeight - centerIcon.getIconHeight()) / 2;

                    g.drawImage(centerIcon.getImage(), 
                                centerIconX, 
                                centerIconY, 
                                centerIcon.getIconWidth(),
                                centerIcon.getIconHeight(), 
                                null);
                }                
                
                sx += maxIconWidth + hGap;
                if(rightIcon!=null)
                {
                    int rightIconX = sx + ((maxIconWidth - rightIcon.getIconWidth()) / 2);
                    int rightIconY = (maxIconHeight - rightIcon.getIconHeight()) / 2;

                    g.drawImage(rightIcon.getImage(), 
                                rightIconX, 
                                rightIconY, 
                                rightIcon.getIconWidth(),
                                rightIcon.getIconHeight(), 
                                null);
                }                
            }
        }

        // When both exist, the strip and the metrics image are placed side by side: widths are
        // summed and the height is the taller of the two.
        BufferedImage retImg = null;
        
        if(metricsIcon!=null)
        {
            int imgw = 0;
            int imgh = 0;

            if(all!=null)
            {
                imgw = all.getWidth();
                imgh = all.getHeight();
            }

            imgw += metricsIcon.getIconWidth();

            if(imgh < metricsIcon.getIconHeight())
            {
                imgh = metricsIcon.getIconHeight();
            }

            retImg = new BufferedImage(imgw, imgh, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = retImg.createGraphics();
            g.setColor(bgColor);
            g.fillRect(0, 0, retImg.getWidth(), retImg.getHeight());

            int x = 0;
            // all is null here when only the metrics list produced an image; the metrics image
            // then starts at the left edge.
            int y;
            if(all!=null)
            {
                // Centers the strip vertically. Example: a combined height of 52 and a strip 32
                // high gives y = 10.
                y = (imgh / 2) - (all.getHeight() / 2);

                g.drawImage(all, x, y, all.getWidth(), all.getHeight(), null);

                x = all.getWidth();
            }
            // The metrics image is likewise centered vertically, to the right of the strip when
            // there is one.
            y = (imgh / 2) - (metricsIcon.getIconHeight() / 2);

            g.drawImage(metricsIcon.getImage(), x, y, null);
        }
        else
        {
            // Reaching here without a metrics image means the null check above found at least one
            // icon, so one of the layout branches has assigned all.
            retImg = all;
        }

        return new ImageIcon(retImg);
    }

    /**
     * Takes the widest and the tallest icon independently, skipping null entries. Example: 16x32
     * and 24x16 give 24x32. A null array or all-null entries give 0x0.
     */
    public static Dimension getMaxIconSize(ImageIcon[] icons)
    {
        int maxIconWidth = 0, iconw;
        int maxIconHeight = 0, iconh;
        for(int i=0; icons!=null && i < icons.length; i++)
        {
            ImageIcon icon = icons[i];
            if(icon!=null)
            {
                iconw = icon.getIconWidth();
                iconh = icon.getIconHeight();

                if(maxIconWidth < iconw)
                {
                    maxIconWidth = iconw;
                }
                if(maxIconHeight < iconh)
                {
                    maxIconHeight = iconh;
                }
            }
        }
        
        return new Dimension(maxIconWidth, maxIconHeight);
    }
    
    /**
     * Prefers the description, then the name. When a center graphic exists it uses the type name;
     * otherwise it builds a string from the graphic names and the node ID.
     */
    public String toString()
    {
        if(getDescription()!=null)
        {
            return getDescription();
        }
        
        if(getName()!=null)
        {
            return getName();
        }
        
        String retValue = null;
        if(nodeData.getCenterGraphic() != null)
        {
            retValue = nodeData.getTypeName();
        }

        if(retValue==null)
        {
            String icon = null;

            if(nodeData.getLeftGraphic()!=null)
            {
                retValue = nodeData.getLeftGraphic();
            }

            if(nodeData.getCenterGraphic()!=null)
            {
                retValue = retValue + ", cg=" + nodeData.getCenterGraphic();
            }

            if(nodeData.getRightGraphic()!=null)
            {
                retValue = retValue + ", rg=" + nodeData.getRightGraphic();
            }

            retValue = retValue + ", ID=" + String.valueOf(nodeData.getID());
        }
        return retValue;
    }
    /**
     * Collects this node and then each ancestor up to the root, then reverses the list so the path
     * runs root first. Example: root R, child A, this node N gives [R, A, N].
     */
    public TreePath getPathToRoot()
    {
        ArrayList path = new ArrayList();
        
        path.add(this);
        
        AtExpandableNodeObject parent = this;
        
        while((parent=parent.getParent())!=null)
        {
            path.add(parent);
        }
        
        Collections.reverse(path);
        
        TreePath tp = new TreePath(path.toArray());
        
        return tp;
    }
    
    /**
     * Compares the root-first paths of the link's two endpoints index by index and returns the
     * node just before the first index where they differ. Example: [R, A, B] and [R, A, C] differ
     * at index 2, so A is returned. The result depends only on the edge, not on this node.
     */
    public AtExpandableNodeObject getCommonParent(AtLinkObject edge)
    {
        Object from = edge.getLinkFrom();
        Object to = edge.getLinkTo();
        
        if(from == null || to == null)
        {
            return null;
        }
        
        TreePath fromPathToRoot = null;
        TreePath toPathToRoot = null;
        
        if(from instanceof Hierarchical)
        {
            fromPathToRoot = ((Hierarchical)from).getPathToRoot();
        }
        if(to instanceof Hierarchical)
        {
            toPathToRoot = ((Hierarchical)to).getPathToRoot();
        }
       
        AtExpandableNodeObject commonParent = null;
        
        Object[] fromPathObjs = fromPathToRoot.getPath();
        Object[] toPathObjs = toPathToRoot.getPath();
        
        // Only the overlapping prefix can be compared; indices past the shorter path are never
        // examined.
        int leastCount = Math.min(fromPathObjs.length, toPathObjs.length);
        
        for(int i=0; i < leastCount; i++)
        {
            if(fromPathObjs[i]!=toPathObjs[i])
            {
                 // If the two paths differ already at index 0 (different roots), there is no
                 // common parent and null is returned. If one path is a prefix of the
                 // other, the loop never breaks and null is returned.
                 if(i > 0)
                 {
                     commonParent = (AtExpandableNodeObject)fromPathObjs[i-1];
                 }
                 break;
            }
        }
        
        return commonParent;
    }

    /**
     * Get the path from the commonParent to the given child.
     */
    public TreePath getPathToCommonParent(AtExpandableNodeObject commonParent,
                                          AtExpandableNodeObject child)
    {
        // Reverses the path to run leaf first, collects nodes until commonParent is included, then
        // reverses back. Example: path [R, A, B, C] with commonParent A gives [A, B, C]. If
        // commonParent is not on the path, the whole root-to-child path is returned. A child that
        // is not Hierarchical gives null.
        if(child instanceof Hierarchical)
        {
            Hierarchical hChild = (Hierarchical)child;
            TreePath pathToRoot = hChild.getPathToRoot();
            Object[] pathObjsTemp = pathToRoot.getPath();
            Object[] pathObjs = new Object[pathObjsTemp.length];
            
            int idx = 0;
            for(int i=pathObjsTemp.length-1; i >= 0; i--)
            {
                pathObjs[idx++] = pathObjsTemp[i];
            }
            
            ArrayList items = new ArrayList();
            
            for(int i=0; pathObjs!=null && i < pathObjs.length;i++)
            {
                items.add(pathObjs[i]);
                if(pathObjs[i]==commonParent)
                {
                    break;
                }
            }
            
            Collections.reverse(items);
            
            TreePath tp = new TreePath(items.toArray());
            
            return tp;
        }
        
        return null;
    }
    
    /**
     * Returns only the edges whose source and target are both set, as an array that is empty
     * rather than null when there are none. Every element of pcEdges must be a
     * ParentChildLinkViewObject or the cast fails.
     */
    public AtLinkObject[] getParentChildLinks()
    {
        ArrayList links = new ArrayList();
        
        for(int i=0; pcEdges!=null && i < pcEdges.size(); i++)
        {
            ParentChildLinkViewObject edgeObj =
                (ParentChildLinkViewObject)pcEdges.get(i);
            if(edgeObj.getLinkFrom()!=null &&
               edgeObj.getLinkTo()!=null)
            {
                links.add(edgeObj);
            }
        }
        AtLinkObject[] lr = new AtLinkObject[links.size()];
        for(int i=0; i < links.size();i++)
        {
            lr[i] = (AtLinkObject)links.get(i);
        }
        return lr;
    }
}
