/*
 * Draws a transaction call graph. Its rows are the nodes of a call path tree, with expand and
 * collapse icons beside labels that have children, and stepped line segments join successive timed
 * data items. setModel rebuilds everything from the first layer: it walks the tree to collect the
 * unique displayable nodes into stackList, sizes the label column, counts leaves and triggers a
 * resize. Rows follow stackList order, so createCache and calculateStackBboxCache both place node
 * i at the vertical center of row i. drawLabels records icon bounds in nodeIconCache. A later
 * click on one of those icons toggles that node, and refreshUI reruns setModel, so the row set is
 * recomputed and items on a hidden node are drawn on the row of their nearest displayable
 * ancestor.
 */
package com.renvolin.admin.callgraph;

import com.renvolin.admin.ContentTransactionView;
import com.renvolin.admin.KeyValue;
import com.renvolin.admin.UiConstants;
import com.renvolin.admin.client.GuiContentView;
import com.renvolin.admin.client.GuiDebug;
import com.renvolin.admin.client.GuiUtil;
import com.renvolin.admin.client.ReferenceHolder;
import com.renvolin.admin.resource.ImageList;
import com.renvolin.admin.resource.ResourceManager;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;

public class HierarchicalTransactionGraphViewer extends LayeredGraphViewer
{
	/**
	 * Margin in pixels used to build both indents: a parent level adds the icon width plus three
	 * margins, and a node with children adds the icon width plus one.
	 */
	public static final double TREE_OBJECT_MARGIN = 4.0;
	public static final ImageIcon EXPANDED_ICON = ImageList.IMAGE_LIST.MINUS;
	public static final ImageIcon COLLAPSED_ICON = ImageList.IMAGE_LIST.PLUS;
	/**
	 * The menu texts double as action commands, so actionPerformed matches the localized text
	 * itself.
	 */
	public static final String EXPAND_ALL = ResourceManager.MESSAGE_RESOURCE.getText("CODE.HierarchicalTxGraphViewer.ExpandAll");
	public static final String COLLAPSE_ALL = ResourceManager.MESSAGE_RESOURCE.getText("CODE.HierarchicalTxGraphViewer.CollapseAll");
	public static final String EXEC_POINTS = ResourceManager.MESSAGE_RESOURCE.getText("CODE.HierarchicalTxGraphViewer.ExecutionPoints");


	public HierarchicalTransactionGraphViewer()
	{
		super();
	}

	public HierarchicalTransactionGraphViewer(GuiContentView cvComponent)
	{
		super(cvComponent);
	}

	/**
	 * Copies the inherited items, treating null as none, and appends Expand All and Collapse All
	 * as the last two entries; both send their events back to this viewer.
	 */
	public JMenuItem[] createSelfMenuItems()
	{
		JMenuItem[] inheritedMenus = super.createSelfMenuItems();
		int count = 0;
		if (inheritedMenus != null)
		{
			count = inheritedMenus.length;
		}
		JMenuItem[] myMenus = new JMenuItem[count + 2];

		for (int i = 0; i < count; i++)
		{
			myMenus[i] = inheritedMenus[i];
		}

		// Expand entire tree
		JMenuItem expandMenu = new JMenuItem(EXPAND_ALL);
		expandMenu.setActionCommand(EXPAND_ALL);
		expandMenu.addActionListener(this);
		myMenus[myMenus.length - 2] = expandMenu;

		// Collapse entire tree
		JMenuItem collapseMenu = new JMenuItem(COLLAPSE_ALL);
		collapseMenu.setActionCommand(COLLAPSE_ALL);
		collapseMenu.addActionListener(this);
		myMenus[myMenus.length - 1] = collapseMenu;

		return myMenus;
	}

	public void actionPerformed(ActionEvent evt)
	{
		// The busy flag brackets the whole call, and the superclass handles inherited commands
		// first. After expanding or collapsing, refreshUI must run because the row list is only
		// rebuilt by setModel.
		ReferenceHolder.getInstance().setBusy(this, true);
		super.actionPerformed(evt);
		String cmd = evt.getActionCommand();
		if (cmd.equalsIgnoreCase(EXPAND_ALL))
		{
			expandAll(true);
			refreshUI();
		}
		else if (cmd.equalsIgnoreCase(COLLAPSE_ALL))
		{
			expandAll(false);
			refreshUI();
		}
		ReferenceHolder.getInstance().setBusy(this, false);
	}

	/**
	 * The root itself is always marked expanded, whatever the flag; only its descendants take the
	 * requested state.
	 */
	public void expandAll(boolean expand)
	{
		HierarchicalCallPathObject root = getPathHierarchyRoot();
		root.setExpanded(true);
		for (int i = 0; ( root != null ) && i < root.getChildCount(); i++)
		{
			HierarchicalCallPathObject aChild = root.getChildAt(i);
			expandPath(aChild, expand);
		}
	}

	/**
	 * Recursively applies the same state to the whole subtree, depth first.
	 */
	protected void expandPath(HierarchicalCallPathObject parent, boolean expand)
	{
		if (parent == null)
			return;
		parent.setExpanded(expand);
		for (int i = 0; (parent != null) && i < parent.getChildCount(); i++)
		{
			HierarchicalCallPathObject aChild = parent.getChildAt(i);
			expandPath(aChild, expand);
		}
	}

	public void setModel(ContentTransactionView cell)
	{
		this.cell = cell;
		LayeredGraphViewerModel model = cell.getModel();
		this.dataModel = model;
		this.cleanCache();
		if (dataModel.getLayerCount() > 0)
		{
			LayeredGraphModel layer = dataModel.getLayerAt(0);
			KeyValue data = getStackList(layer.getDataItems());
			ArrayList uniqueStackList = (ArrayList) data.getKey();
			Map stackDataItemMap = (Map) data.getValue();
			// stackList and stackMap are cleared and refilled in place rather than replaced, and
			// they must be filled before the label width is measured below.
			this.stackList.clear();
			this.stackList.addAll(uniqueStackList);
			this.stackMap.clear();
			this.stackMap.putAll(stackDataItemMap);

			// The label column width is the widest indented label, capped at getMaxLabelWidth().
			this.allowableLabelWidth = calculateMaxStackWidth();
			if (allowableLabelWidth > getMaxLabelWidth())
			{
				allowableLabelWidth = getMaxLabelWidth();
			}

			calculateStateChangeCount();
			// calculateLeafCount only ever increments, so the count is reset to zero before each
			// walk.
			leafCount = 0;
			HierarchicalCallPathObject root = getPathHierarchyRoot();
			calculateLeafCount(root);
			graphResized(dataModel);
		}
		else
		{
			GuiDebug.debug("WARNING: LayeredGraphViewerModel has 0 LayeredGraphModel objects. There must be at least a layer.");
		}
	}

	/**
	 * Number of leaf nodes in the whole tree, shown in the execution points label; it is rebuilt
	 * on every setModel.
	 */
	protected int leafCount = 0;
	/**
	 * Set by cacheLastSelected just before refreshUI rebuilds the model.
	 */
	CallGraphSelectableObject lastSelectedObject;

	protected String getExecutionPointsLabel()
	{
		return leafCount + " " + EXEC_POINTS;
	}

	/**
	 * Returns the stackList entries that have no children, in row order; the list is empty if
	 * stackList is null.
	 */
	public ArrayList getDisplayedLeafStack()
	{
		ArrayList leafs = new ArrayList();
		if (stackList != null)
		{
			for (int i = 0; i < stackList.size(); i++)
			{
				HierarchicalCallPathObject stackObj = (HierarchicalCallPathObject) stackList.get(i);
				if (stackObj.getChildCount() == 0)
				{
					leafs.add(stackObj);
					continue;
				}
			}
		}
		return leafs;
	}

	/**
	 * Walks the full tree depth first without looking at expansion, adding one for every node
	 * whose isLeaf is true.
	 */
	protected void calculateLeafCount(HierarchicalCallPathObject node)
	{
		if (node == null)
			return;

		if (node.isLeaf())
		{
			leafCount++;
		}

		int childCount = node.getChildCount();
		for (int i = 0; i < childCount; i++)
		{
			HierarchicalCallPathObject aChild = node.getChildAt(i);
			calculateLeafCount(aChild);
		}
	}

	/**
	 * For each entry, the width is the string width plus one parent indent per ancestor level
	 * below the root, plus a self indent once an entry with children has been seen. Entries with
	 * null names are skipped. For example, with a 9-pixel icon, a node two levels deep with
	 * children and a 100-pixel name needs 100 + 2 × 21 + 13 = 155 pixels.
	 */
	protected int calculateMaxStackWidth()
	{
		FontMetrics fm = getFontMetrics(labelFont);
		int maxw = 0;
		boolean expandable = false;
		double indentPerParentHierarchy = getParentHierarchyIndent();
		double selfIndent = getSelfHierarchyIndent();
		for (int i = 0; (stackList != null) && (i < stackList.size()); i++)
		{
			HierarchicalCallPathObject stackObj = (HierarchicalCallPathObject) stackList.get(i);
			int hierarchyCount = getParentHierarchyCount(stackObj);
			if (stackObj.getChildCount() > 0)
			{
				expandable = true;
			}
			String s = stackObj.getDisplayName();
			if (s == null)
				continue;

			double lw = fm.stringWidth(s);
			double indent = indentPerParentHierarchy * hierarchyCount;
			if (expandable)
			{
				indent += selfIndent;
			}
			lw += indent;

			if (maxw < lw)
			{
				maxw = (int) lw;
			}
		}
		return maxw;
	}

	/**
	 * Walks the tree below the root in preorder. It returns a KeyValue whose key is the list of
	 * unique displayable nodes and whose value maps each of those nodes to itself.
	 */
	public KeyValue getStackList(LayeredGraphDataItem[] dataItems)
	{
		ArrayList uniqueDisplayableStackList = new ArrayList();
		Hashtable displayablePathDataItemMap = new Hashtable();
		Hashtable uniqueDisplaybleTempMap = new Hashtable();
		HierarchicalCallPathObject root = getPathHierarchyRoot();
		for (int i = 0; (root != null) && (i < root.getChildCount()); i++)
		{
			HierarchicalCallPathObject aRootChild = root.getChildAt(i);
			collectDisplayableItems(aRootChild, uniqueDisplayableStackList, displayablePathDataItemMap, uniqueDisplaybleTempMap);
		}

		KeyValue out = new KeyValue(uniqueDisplayableStackList,
									displayablePathDataItemMap);
		return out;
	}

	/**
	 * Turns consecutive data items of layer 0 into stepped segments. The first item only sets the
	 * start point at origin_x. Each later item draws from the previous point, moving horizontally
	 * by its elapsed time and then vertically to its own row. Processing stops after the first
	 * incomplete-transaction item.
	 */
	protected void createCache()
	{
		LayeredGraphModel layer = dataModel.getLayerAt(0);
		int itemCount = layer.getItemCount();
		double prevX = 0;
		double prevY = 0;
		long prevTime = 0;
		String prevDispName = "";
		for (int i = 0; i < itemCount; i++)
		{
			Line2D.Double line = null;
			CallPathTimeDataItem item = (CallPathTimeDataItem) layer.getItemAt(i);
			// Each item's y value is its path node; a hidden node is drawn on the row of its
			// nearest displayable ancestor.
			HierarchicalCallPathObject pathObj = (HierarchicalCallPathObject) item.getYValue();
			boolean pathObjectVisible = pathObj.isDisplayable();
			HierarchicalCallPathObject visibleParentPathObject = null;
			if (!pathObjectVisible)
			{
				visibleParentPathObject = getVisibleParentPathObject(pathObj);
			}
			HierarchicalCallPathObject pathObjToUse = null;
			if (!pathObjectVisible)
			{
				pathObjToUse = visibleParentPathObject;
			}
			else
			{
				pathObjToUse = pathObj;
			}

			int pathIndex = getDisplayedPathObjectIndex(pathObjToUse);
			// Row center: with rowHeight 20 and row index 2, height is 60 and the y value is
			// origin_y + 50.
			int height = (pathIndex + 1) * rowHeight;
			line = new Line2D.Double();
			long durationMillis = -1L;
			String tooltip = null;
			if (i == 0 && !item.isIncompleteTransaction())
			{
				prevX = origin_x;
				prevY = origin_y + height - rowHeight / 2;
				prevTime = item.getXValue().getTime();
				prevDispName = item.getDisplayName();
			}
			else
			{
				// An incomplete first item both sets the start point and falls through to add a
				// zero-length segment, after which the loop breaks.
				if (item.isIncompleteTransaction() && i == 0)
				{
					prevX = origin_x;
					prevY = origin_y + height - rowHeight / 2;
					prevTime = item.getXValue().getTime();
					prevDispName = item.getDisplayName();
				}
				line.x1 = prevX;
				line.y1 = prevY;
				long currTime = item.getXValue().getTime();
				String currDispName = item.getDisplayName();
				durationMillis = currTime - prevTime;
				// Elapsed time scales to pixels; for example, 250 ms at 0.4 pixels per ms moves x
				// by 100.
				double durationPixels = durationMillis * pixelsPerMilli;
				line.x2 = line.x1 + durationPixels;
				line.y2 = origin_y + height - rowHeight / 2;
				tooltip = prevDispName + "->" + currDispName;

				// Assign for the next nodes
				prevX = line.x2;
				prevY = line.y2;
				prevTime = currTime;
				prevDispName = currDispName;

				segments.add(line);
				Point2D p1 = line.getP1();
				Point2D p2 = line.getP2();
				// The corner point keeps the previous row's y at the new x, so the path runs
				// horizontally first and then vertically.
				Point2D pnew = new Point2D.Double(p2.getX(), p1.getY());
				Line2D.Double line1 = new Line2D.Double(p1, pnew);
				Line2D.Double line2 = new Line2D.Double(pnew, p2);
				GeneralPath gp = new GeneralPath();
				gp.append(line1, false);
				gp.append(line2, false);
				paths.add(gp);
				globalGp.append(line1, false);
				globalGp.append(line2, false);

				LineHolder lineHolder = new LineHolder(line1, line2, item, durationMillis, tooltip);
				// The GeneralPath object is the key for looking up its two lines, its item, its
				// duration and its tooltip.
				shapeHolderMap.put(gp, lineHolder);

				// The zero-delay layer and the sub-transaction holders get the straight end-to-end
				// line, not the stepped path.
				Line2D pathLine = new Line2D.Double(line.getP1(), line.getP2());
				CallGraphSelectableObject so = new CallGraphSelectableObject(item, pathLine, false, false, null);
				zeroDelayLayer.addZeroDelayIf(so, lineHolder, chartArea);

				if (item.hasSubTransactions())
				{
					SubTransactionHolder subTranHolder = new SubTransactionHolder(lineHolder, so);
					subTransactionCache.add(subTranHolder);
				}

				if (item.isIncompleteTransaction())
				{
					break;
				}
			}
		}
	}

	/**
	 * Climbs from the parent toward the root and returns the first displayable ancestor. The root
	 * itself is never returned; reaching it without a match throws NullPointerException naming the
	 * node.
	 */
	protected HierarchicalCallPathObject getVisibleParentPathObject(HierarchicalCallPathObject childPathObj)
	{
		HierarchicalCallPathObject parent = childPathObj.getParent();
		HierarchicalCallPathObject root = getPathHierarchyRoot();
		while (parent != root)
		{
			if (parent.isDisplayable())
			{
				return parent;
			}
			parent = parent.getParent();
		}
		throw new NullPointerException("getVisibleParentPathObject(childPathObj): Path item \"" +
									   childPathObj.getDisplayName() + "\" was not found in the path hierarchy tree.");
	}

	/**
	 * Finds the row index by identity, not equals, and throws NullPointerException when the node
	 * is not in stackList.
	 */
	protected int getDisplayedPathObjectIndex(HierarchicalCallPathObject pathObj)
	{
		for (int i = 0; i < stackList.size(); i++)
		{
			HierarchicalCallPathObject aPathObj = (HierarchicalCallPathObject) stackList.get(i);
			if (aPathObj == pathObj)
			{
				return i;
			}
		}
		throw new NullPointerException("getDisplayedPathObjectIndex(pathObj): Path object was not displayable.");
	}

	/**
	 * Rebuilds one selectable label box per displayable stackList entry. Rows are counted only
	 * over those entries, so row numbers stay contiguous.
	 */
	protected void calculateStackBboxCache()
	{
		stackBboxCache.clear();
		CallGraphSelectableObject lastSo = this.getLastSelectedObject();
		FontMetrics fm = getFontMetrics(labelFont);
		double parentPerHierarchyIndent = getParentHierarchyIndent();
		double selfPerHierarchyIndent = getSelfHierarchyIndent();
		int labelLeftX = insets.left;
		int displayableRowCount = 0;
		for (int i = 0; i < stackList.size(); i++)
		{
			HierarchicalCallPathObject pathObj = (HierarchicalCallPathObject) stackList.get(i);
			if (!pathObj.isDisplayable())
			{
				continue;
			}

			String stackName = pathObj.getDisplayName();
			// The truncation rule goes straight to GuiUtil.truncateString.
			int truncationRule = (pathObj.isTruncateFromLeading() ? UiConstants.TRUNCATE_LEADING : UiConstants.TRUNCATE_TRAILING);

			int parentIndentCount = 0;
			double nodeIndent = 0.0;
			parentIndentCount = getParentHierarchyCount(pathObj);
			nodeIndent += parentIndentCount * parentPerHierarchyIndent;
			if (pathObj.getChildCount() > 0)
			{
				nodeIndent += selfPerHierarchyIndent;
			}

			if (stackName != null)
			{
				// The name is truncated to the label column width minus its own indent, from the
				// front or the back as the node asks.
				int nodeAvailableWidth = allowableLabelWidth - (int) nodeIndent;
				stackName = GuiUtil.truncateString(stackName, nodeAvailableWidth, fm, truncationRule);
			}
			int sx = labelLeftX + (int) nodeIndent;
			int labelWidth = (stackName != null) ? fm.stringWidth(stackName) : 0;
			// For example, with rowHeight 20 and font height 16 in the first row, the center is
			// origin_y + 10, the baseline is origin_y + 14, and the box spans origin_y - 1 to
			// origin_y + 19.
			int height = (displayableRowCount + 1) * rowHeight;
			int syC = origin_y + height - rowHeight / 2;
			int sy = syC + fm.getHeight() / 4;
			Rectangle stackBbox = new Rectangle(sx, sy - ((rowHeight / 4) * 3), labelWidth, rowHeight);
			LabelInfo labelInfo = new LabelInfo(stackName, sx, sy);
			CallGraphSelectableObject currSo = new CallGraphSelectableObject(pathObj, stackBbox, false, false, labelInfo);
			// Carries the previous selection over to the new box, because boxes are recreated on
			// every rebuild.
			this.selectAndHighlightIf(lastSo, currSo);
			stackBboxCache.add(currSo);

			displayableRowCount++;
		}

		// A final search call is required.
		findAndHighlight();
	}

	protected void performMouseMotionOperation(MouseEvent e)
	{
		super.performMouseMotionOperation(e);
	}

	protected void performMouseOperation(MouseEvent me)
	{
		super.performMouseOperation(me);
		// Icon bounds come from the last drawLabels pass. Only the first icon under the point is
		// toggled, and refreshUI runs only if one was hit.
		Iterator iter = nodeIconCache.keySet().iterator();
		boolean displayChanged = false;
		while (iter != null && iter.hasNext())
		{
			Rectangle r = (Rectangle) iter.next();
			if (!r.contains(me.getPoint()))
				continue;

			CallGraphSelectableObject so = (CallGraphSelectableObject) nodeIconCache.get(r);
			HierarchicalCallPathObject pathObj = (HierarchicalCallPathObject) so.getPathItem();
			pathObj.toggleExpansion();
			displayChanged = true;
			break;
		}
		if (displayChanged)
		{
			refreshUI();
		}
	}

	/**
	 * #1: Cache the last selected object
	 * #2. Re-calculate the positions and size values.
	 * #3: Revalidate the JScrollPane
	 * #4: Repaint the graph
	 */
	protected void refreshUI()
	{
		this.cacheLastSelected();
		setModel(this.cell);
		// The scroll pane is found by walking up from cvComponent; revalidating it lets the pane
		// pick up the new graph size.
		JScrollPane viewScroller = (JScrollPane) GuiUtil.getParentForComponent(cvComponent, JScrollPane.class);
		if (viewScroller != null)
		{
			viewScroller.revalidate();
		}
		this.repaint();
	}

	protected void cacheLastSelected()
	{
		lastSelectedObject = getLastSelectedObject();
	}

	/**
	 * Maps each drawn expand/collapse icon's bounds to its label's selectable object; every
	 * drawLabels call clears and refills it.
	 */
	protected final Hashtable nodeIconCache = new Hashtable();

	protected void drawLabels(Graphics graphics, LayeredGraphViewerModel model)
	{
		nodeIconCache.clear();

		Graphics2D g = (Graphics2D) graphics;
		Color orgColor = g.getColor();
		Font orgFont = g.getFont();

		double parentPerHierarchyIndent = getParentHierarchyIndent();
		g.setFont(labelFont);
		FontMetrics fm = getFontMetrics(labelFont);
		FontMetrics bfm = getFontMetrics(labelFont.deriveFont(Font.BOLD));

		Stroke stroke = g.getStroke();
		Color color = g.getColor();
		Font font = g.getFont();

		Font bFont = g.getFont().deriveFont(Font.BOLD);

		int leftX = insets.left;
		for (int i = 0; i < stackBboxCache.size(); i++)
		{
			CallGraphSelectableObject so = (CallGraphSelectableObject) stackBboxCache.get(i);
			Shape shape = so.getShape();
			LabelInfo labelInfo = so.getTruncatedLabel();
			HierarchicalCallPathObject pathObj = (HierarchicalCallPathObject) so.getPathItem();
			// The icon sits at the parent indent only. The label's x position already includes the
			// self indent, which leaves room for the icon.
			int parentIndentCount = getParentHierarchyCount(pathObj);
			double nodeIndent = parentIndentCount * parentPerHierarchyIndent;
			if (pathObj.getChildCount() > 0)
			{
				ImageIcon icon = null;
				boolean expanded = pathObj.isExpanded();
				if (expanded)
				{
					icon = EXPANDED_ICON;
				}
				else
				{
					icon = COLLAPSED_ICON;
				}
				double iconx = leftX + nodeIndent;
				// labelInfo.y is the row center plus a quarter of the font height, so subtracting
				// that quarter gives back the row center, on which the icon is centered.
				double labelCenter = labelInfo.y - ((double) fm.getHeight() / 4);
				double icony = labelCenter - ((double) icon.getIconHeight() / 2);
				g.drawImage(icon.getImage(), (int) iconx, (int) icony, this);
				Rectangle nodeIconBbox = new Rectangle((int) iconx, (int) icony, icon.getIconWidth(), icon.getIconHeight());
				nodeIconCache.put(nodeIconBbox, so);
			}

			String labelToDraw = labelInfo.label;
			boolean selected = so.selected;
			boolean highlighted = so.highlighted;
			int type = pathObj.getType();
			// Labels of any type but TYPE_NORMAL are drawn bold, so size the background to the bold text
			if (labelToDraw != null && type != CallPathObject.TYPE_NORMAL && shape instanceof Rectangle)
			{
				Rectangle currShape = (Rectangle) shape;
				int boldStrWidth = bfm.stringWidth(labelToDraw);
				Rectangle r = new Rectangle(currShape.x, currShape.y, boldStrWidth, currShape.height);
				shape = r;
			}

			if (labelToDraw != null)
			{
				// Fill precedence: highlight alone fills with the highlight color; selected and
				// highlighted lays the highlight over the selection background and switches to
				// bold; selected alone fills with the selection background and uses white text.
				if (!selected && highlighted)
				{
					g.setPaint(getHighlightColor());
					g.fill(shape);
					g.setColor(color);
					g.setFont(font);
				}
				else if (selected && highlighted)
				{
					Color tc = getSelectionBackground();
					g.setPaint(tc);
					g.fill(shape);
					g.setPaint((Color) getHighlightColor());
					g.fill(shape);
					g.setColor(color);
					g.setFont(font.deriveFont(Font.BOLD));
				}
				else if (selected && !highlighted)
				{
					g.setColor(getSelectionBackground());
					g.fill(shape);
					g.setColor(SystemColor.white);
					g.setFont(font);
				}
				else if (type == CallPathObject.TYPE_NORMAL)
				{
					g.setStroke(stroke);
					g.setFont(font);
					g.setColor(color);
					g.drawString(labelToDraw, labelInfo.x, labelInfo.y);
				}

				// The font chosen above is saved here and restored after the type-colored draw.
				Font lastFont = g.getFont();

				if (type != CallPathObject.TYPE_NORMAL)
				{
					g.setFont(bFont);
				}
				else
				{
					g.setFont(font);
				}

				// Exception, sub-transaction and incomplete nodes get their own colors; every
				// other type uses the original stroke, font and color.
				if (type == CallPathObject.TYPE_EXCEPTION)
				{
					g.setColor(this.getExceptionColor());
					g.drawString(labelToDraw, labelInfo.x, labelInfo.y);
				}
				else if (type == CallPathObject.TYPE_SUBTRANSACTION)
				{
					g.setColor(this.getSubTransactionNodeColor());
					g.drawString(labelToDraw, labelInfo.x, labelInfo.y);
				}
				else if (type == CallPathObject.TYPE_INCOMPLETE)
				{
					g.setColor(this.getIncompleteTransactionNodeColor());
					g.drawString(labelToDraw, labelInfo.x, labelInfo.y);
				}
				else
				{
					g.setStroke(stroke);
					g.setFont(font);
					g.setColor(color);
					g.drawString(labelToDraw, labelInfo.x, labelInfo.y);
				}

				g.setFont(lastFont);
			}
		}
		// Restores the font and color that the graphics context had on entry.
		g.setFont(orgFont);
		g.setColor(orgColor);
	}

	/**
	 * Preorder walk from the given node. The first node met with a given stack ID is recorded
	 * whether or not it is displayable, so later nodes sharing that ID are never listed. Children
	 * are visited in every case.
	 */
	private void collectDisplayableItems(HierarchicalCallPathObject parent, ArrayList uniqueDisplayableStackList, Hashtable displayablePathDataItemMap, Hashtable uniqueDisplaybleTempMap)
	{
		if (parent == null)
			return;

		int id = parent.getStackID();
		Integer key = new Integer(id);
		if (!uniqueDisplaybleTempMap.containsKey(key))
		{
			uniqueDisplaybleTempMap.put(key, parent);
			if (parent.isDisplayable())
			{
				uniqueDisplayableStackList.add(parent);
				displayablePathDataItemMap.put(parent, parent);
			}
		}

		for (int i = 0; i < parent.getChildCount(); i++)
		{
			HierarchicalCallPathObject aChild = parent.getChildAt(i);
			collectDisplayableItems(aChild, uniqueDisplayableStackList, displayablePathDataItemMap, uniqueDisplaybleTempMap);
		}
	}

	/**
	 * Counts the ancestors strictly between the node and the root: a child of the root gets 0 and
	 * its child gets 1. Null also gives 0.
	 */
	protected int getParentHierarchyCount(HierarchicalCallPathObject pathObject)
	{
		if (pathObject == null)
			return 0;

		if (isRootChild(pathObject))
		{
			return 0;
		}

		int hierarchyCount = 0;
		HierarchicalCallPathObject root = getPathHierarchyRoot();
		HierarchicalCallPathObject parent = pathObject.getParent();
		while (parent != root)
		{
			hierarchyCount++;
			parent = parent.getParent();
		}
		return hierarchyCount;
	}

	/**
	 * Indent added per ancestor level: the icon width plus three margins.
	 */
	protected double getParentHierarchyIndent()
	{
		return ( EXPANDED_ICON.getIconWidth() + (TREE_OBJECT_MARGIN * 3) );
	}

	/**
	 * Extra indent for a node with children: the icon width plus one margin, which is the space
	 * its icon takes.
	 */
	private double getSelfHierarchyIndent()
	{
		return (EXPANDED_ICON.getIconWidth() + TREE_OBJECT_MARGIN);
	}

	private boolean isRootPathObject(HierarchicalCallPathObject pathObject)
	{
		HierarchicalCallPathObject root = getPathHierarchyRoot();
		if (root == pathObject)
		{
			return true;
		}
		return false;
	}

	private boolean isRootChild(HierarchicalCallPathObject pathObject)
	{
		HierarchicalCallPathObject root = getPathHierarchyRoot();
		int childCount = root.getChildCount();
		for (int i = 0; i < childCount; i++)
		{
			HierarchicalCallPathObject aChild = root.getChildAt(i);
			if (aChild == pathObject)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * The first layer must be a HierarchicalLayeredGraphModel; any other type fails with
	 * ClassCastException.
	 */
	private HierarchicalLayeredGraphModel getPathHierarchyModel()
	{
		return (HierarchicalLayeredGraphModel) this.dataModel.getLayerAt(0);
	}

	private HierarchicalCallPathObject getPathHierarchyRoot()
	{
		HierarchicalLayeredGraphModel model = getPathHierarchyModel();
		return model.getPathHierarchy();
	}

}
