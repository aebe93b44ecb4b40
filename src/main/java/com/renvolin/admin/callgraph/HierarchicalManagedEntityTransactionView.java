/*
 * Draws a timeline of a tree of entities as a Swing panel. Each displayable node becomes a bar:
 * its x span comes from its start and end times and its row from its depth. Connectors join each
 * bar to its parent. graphResized recomputes the layout in a fixed order and fills the shared
 * caches (bar rectangles, labels, icons and connectors). paintComponent and the mouse handlers
 * only read those caches, so the caches must be rebuilt after the model or the width changes. A
 * mouse release hit-tests the caches to toggle expansion or change the selection. Clicks and
 * right-clicks then run operations from the selected object's operation list.
 */
package com.renvolin.admin.callgraph;

import com.renvolin.admin.ContentCell;
import com.renvolin.admin.Operation;
import com.renvolin.admin.OrderedMap;
import com.renvolin.admin.TimeContext;
import com.renvolin.admin.UiConstants;
import com.renvolin.admin.ViewContext;
import com.renvolin.admin.client.GuiContentView;
import com.renvolin.admin.client.GuiUtil;
import com.renvolin.admin.client.InsetPanel;
import com.renvolin.admin.client.OperationAction;
import com.renvolin.admin.client.ReferenceHolder;
import com.renvolin.admin.client.SelectionChangeEvent;
import com.renvolin.admin.client.SelectionChangeListener;
import com.renvolin.admin.client.SessionTimeoutManager;
import com.renvolin.admin.resource.ImageList;
import com.renvolin.admin.resource.ResourceManager;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.SystemColor;
import java.awt.TexturePaint;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

/**
 * Holds one mutable layout state shared by painting, tooltips and selection. That state is valid
 * only after graphResized has run with a non-null model.
 */
public class HierarchicalManagedEntityTransactionView extends InsetPanel
{
	private static BufferedImage syncPaintBi;
	
	private static final String incompleteSyncString = ResourceManager.MESSAGE_RESOURCE
			.getText("CODE.HierarchicalManagedEntityTxView.IncompleteSync");

	private static final String incompleteAsyncString = ResourceManager.MESSAGE_RESOURCE
			.getText("CODE.HierarchicalManagedEntityTxView.IncompleteAsync");

	private static final String syncString = ResourceManager.MESSAGE_RESOURCE
			.getText("CODE.HierarchicalManagedEntityTxView.Sync");

	private static final String asyncString = ResourceManager.MESSAGE_RESOURCE
			.getText("CODE.HierarchicalManagedEntityTxView.Async");

	private static BufferedImage asyncPaintBi;
	private static BufferedImage incTranPaintBi;
	
	/**
	 * Backed by a Hashtable, so a null key or value passed to addPreference, or held in
	 * setPreference's map, throws a NullPointerException.
	 */
	final Hashtable preference = new Hashtable();

	public Map getPreference()
	{
		return preference;
	}

	public void addPreference(String key, Object value)
	{
		preference.put(key, value);
	}
	
	public void removePreference(String key)
	{
		preference.remove(key);
	}
	
	/**
	 * Replaces the whole set. Existing entries are cleared before copying, so keys absent from
	 * pref are dropped.
	 */
	public void setPreference(Map pref)
	{
		preference.clear();
		preference.putAll(pref);
	}

	public void regainPreferences()
	{

	}

	/**
	 * Each texture repeats its 3x3 image stretched over 4x4 tiles. The static block below has
	 * already built the images, because class initialization finishes before any instance field is
	 * set.
	 */
	protected TexturePaint syncPaintHashed = new TexturePaint(syncPaintBi, new Rectangle(0, 0, 4, 4));
	protected TexturePaint asyncPaintHashed = new TexturePaint(asyncPaintBi, new Rectangle(0, 0, 4, 4));
	protected TexturePaint incTranPaintHashed = new TexturePaint(incTranPaintBi, new Rectangle(0, 0, 4, 4));

	/**
	 * setColorForType picks among the four bar colours below by whether a node is incomplete and
	 * whether it is asynchronous. drawLegends shows the same four.
	 */
	protected Color drawColor = new Color(204, 204, 255, 255);
	protected Color syncPaint = new Color(102, 101, 255, 255);
	protected Color asyncPaint = new Color(102, 153, 0, 255);
	protected Color incSyncPaint = new Color(102, 0, 102, 255);
	protected Color incAsyncPaint = new Color(255, 0, 204, 255);
	protected Color arrowFillColor = new Color(153, 204, 204, 255);
	/**
	 * A 4-pixel stroke, used with selectionBackground to outline selected bars and to underlay
	 * selected connectors.
	 */
	protected Stroke selectionStroke = new BasicStroke((float) 4.0);

	protected ContentCell cell;

	protected GuiContentView cvComponent;

	protected ContentHierarchicalManagedEntityTransactionView viewMetadata;

	private final ArrayList selectionChangeListener = new ArrayList();

	/**
	 * Builds three single-colour ARGB images. The rectangle and oval in each use the same colour,
	 * and the oval is clipped to the 3x3 image.
	 */
	static
	{
		// sync paint:

		syncPaintBi = new BufferedImage(3, 3, BufferedImage.TYPE_INT_ARGB);
		Graphics2D syncG = syncPaintBi.createGraphics();
		syncG.setColor(new Color(153, 153, 255, 255));
		syncG.fillRect(0, 0, 2, 2);
		syncG.setColor(new Color(153, 153, 255, 255));
		syncG.fillOval(1, 1, 4, 4);

		// async paint:

		asyncPaintBi = new BufferedImage(3, 3, BufferedImage.TYPE_INT_ARGB);
		Graphics2D asyncG = asyncPaintBi.createGraphics();
		asyncG.setColor(new Color(102, 153, 0, 255));
		asyncG.fillRect(0, 0, 2, 2);
		asyncG.setColor(new Color(102, 153, 0, 255));
		asyncG.fillOval(1, 1, 4, 4);

		// incomplete transaction paint:

		incTranPaintBi = new BufferedImage(3, 3, BufferedImage.TYPE_INT_ARGB);
		Graphics2D incTranG = incTranPaintBi.createGraphics();
		incTranG.setColor(new Color(255, 204, 0, 255));
		incTranG.fillRect(0, 0, 2, 2);
		incTranG.setColor(new Color(255, 204, 0, 255));
		incTranG.fillOval(1, 1, 4, 4);

	}

	/**
	 * viewMetadata stays null when cell is null. Until setCell or setModel supplies a model,
	 * resizing does no layout and paintComponent draws only the background.
	 */
	public HierarchicalManagedEntityTransactionView(ContentCell cell, GuiContentView cvComp)
	{

		this.cvComponent = cvComp;
		this.cell = cell;
		// view component:
		if (cell != null)
		{
			// view metadata:
			this.viewMetadata = cell.getContentHierarchicalManagedEntityTransactionView();
		}

		arrowMaker = new ArrowMaker();

		// Connector arrow heads reach 8 pixels back from the tip and are 6 pixels wide at the
		// base.
		arrowMaker.setArrowBaseDiagonalDistance(8);
		arrowMaker.setArrowBaseHalfWidth(3);

		setBackground(SystemColor.white);

		addComponentListener(new ComponentAdapter()
		{
			@Override
			public void componentResized(ComponentEvent evt)
			{
				// Layout needs the model's root, so it waits until a model exists. Every resize
				// rebuilds all caches, because bar positions scale with the panel width.
				if (viewMetadata != null)
				{
					graphResized();
				}
			}
		});
		
		addMouseMotionListener(new MouseMotionAdapter()
		{
			@Override
			public void mouseMoved(MouseEvent e)
			{
				HierarchicalManagedEntityTransactionView.this.performMouseMotionOperation(e);
			}
		});
		
		addMouseListener(new MouseAdapter()
		{
			@Override
			public void mouseReleased(MouseEvent e)
			{
				// The busy flag is keyed on this panel through the view field, because inside this
				// listener 'this' is the adapter, not the panel.
				ReferenceHolder.getInstance().setBusy(view, true);
				SessionTimeoutManager.getInstance().userActionPerformed();

				// Selection changes on release, which Swing delivers before mouseClicked. The
				// click handlers and the popup below therefore see the object under the pointer as
				// selected.
				HierarchicalManagedEntityTransactionView.this.performMouseOperation(e);

				int mouseButton = e.getButton();
				// A right-button release opens the context menu after the selection has been
				// updated.
				if (mouseButton == MouseEvent.BUTTON3)
				{
					doPopup(e);
				}
				ReferenceHolder.getInstance().setBusy(view, false);
			}

			@Override
			public void mouseClicked(MouseEvent e)
			{
				ReferenceHolder.getInstance().setBusy(view, true);
				SessionTimeoutManager.getInstance().userActionPerformed();
				int clickCount = e.getClickCount();
				// Counts of two or more run the double-click operation, and a count of one runs
				// the single-click operation. A count of zero runs neither.
				if (clickCount >= 2)
				{
					doDoubleClick(e);
				}
				else
				if (clickCount == 1)
				{
					doSingleClick(e);
				}
				ReferenceHolder.getInstance().setBusy(view, false);
			}
		});

	}
	
	/**
	 * Finds the operation labelled $DoubleClick on the selected node, on the selected connector's
	 * entity information, or on the view. It runs it as a view query with a copied view context
	 * whose selection holds only that target.
	 */
	public void doDoubleClick(MouseEvent evt)
	{
		// Only a plain left click passes. The modifiers must equal BUTTON1_MASK exactly, so
		// holding Shift, Ctrl or another button returns early.
		if (evt.getModifiers() != InputEvent.BUTTON1_MASK)
		{
			return;
		}
		
		Object selObj = getSelectedObject();
		ViewContext viewCtx = null;
		List opList = null;
		Object mo = null;
		if (selObj instanceof HierarchicalManagedEntity)
		{
			viewCtx = ((HierarchicalManagedEntity) selObj).getViewContext();
			opList = ((HierarchicalManagedEntity) selObj).getOperationList();
			mo = selObj;
		}
		else
		if (selObj instanceof EntityInformation)
		{
			viewCtx = ((EntityInformation) selObj).getConnectorViewContext();
			opList = ((EntityInformation) selObj).getConnectorOpList();
			mo = selObj;
		}
		else
		{
			// getSelectedObject falls back to the view metadata when nothing is selected. In that
			// case the operation targets the cell.
			viewCtx = viewMetadata != null ? viewMetadata.getViewContext() : null;
			opList = viewMetadata != null ? viewMetadata.getOperationList() : null;
			mo = cell;
		}

		// Without both a context and an operation list there is nothing to run.
		if (viewCtx == null || opList == null)
		{
			return;
		}
		
		Operation op = isDoubleClickable(opList);
		if (op == null)
		{
			return;
		}
		
		HashMap currSelMap = new HashMap();
		currSelMap.put(mo, mo);
		// Copying leaves the shared context untouched. The copy's entity context is cleared and
		// its selection set to a one-entry map from the target to itself.
		ViewContext newViewCtx = new ViewContext(viewCtx);
		newViewCtx.setEntityContext(null);
		newViewCtx.setSelectionContext(currSelMap);
		
		Component owner = this.cvComponent != null ? this.cvComponent.getOwner() : null;
		// The time context is resolved from the content view and its owner, and either may be null
		// here.
		TimeContext tc = GuiUtil.getTimeContext(this.cvComponent, owner);
		newViewCtx.setTimeContext(tc);
		OperationAction clickAction = new OperationAction(op, mo, tc, newViewCtx, owner);
		clickAction.performViewQuery();

	}
	
	/**
	 * Does the same lookup and launch as doDoubleClick, for the operation labelled $SingleClick.
	 */
	public void doSingleClick(MouseEvent evt)
	{
		if (evt.getModifiers() != InputEvent.BUTTON1_MASK)
		{
			return;
		}

		Object selObj = getSelectedObject();
		ViewContext viewCtx = null;
		List opList = null;
		Object mo = null;
		if (selObj instanceof HierarchicalManagedEntity)
		{
			viewCtx = ((HierarchicalManagedEntity) selObj).getViewContext();
			opList = ((HierarchicalManagedEntity) selObj).getOperationList();
			mo = selObj;
		}
		else
		if (selObj instanceof EntityInformation)
		{
			viewCtx = ((EntityInformation) selObj).getConnectorViewContext();
			opList = ((EntityInformation) selObj).getConnectorOpList();
			mo = selObj;
		}
		else
		{
			viewCtx = viewMetadata != null ? viewMetadata.getViewContext() : null;
			opList = viewMetadata != null ? viewMetadata.getOperationList() : null;
			mo = cell;
		}

		if (viewCtx == null || opList == null)
		{
			return;
		}
		
		Operation op = isSingleClickable(opList);
		if (op == null)
		{
			return;
		}
		
		HashMap currSelMap = new HashMap();
		currSelMap.put(mo, mo);
		ViewContext newViewCtx = new ViewContext(viewCtx);
		newViewCtx.setEntityContext(null);
		newViewCtx.setSelectionContext(currSelMap);
		
		Component owner = this.cvComponent != null ? this.cvComponent.getOwner() : null;
		TimeContext tc = GuiUtil.getTimeContext(this.cvComponent, owner);
		newViewCtx.setTimeContext(tc);
		OperationAction clickAction = new OperationAction(op, mo, tc, newViewCtx, owner);
		clickAction.performViewQuery();
		
	}
	
	/**
	 * Returns the first operation, not a flag, whose label is exactly $SingleClick. Returns null
	 * for a null list or when nothing matches.
	 */
	public Operation isSingleClickable(List opList)
	{
		for (int i = 0; opList != null && i < opList.size(); i++)
		{
			Operation op = (Operation) opList.get(i);
					
			String opLabel = op.getLabel();					
			if(opLabel != null && opLabel.equals("$SingleClick"))
			{
				return op;
			}
		}

		return null;
	}
	
	/**
	 * Returns the first operation whose label is exactly $DoubleClick. Returns null for a null
	 * list or when nothing matches.
	 */
	public Operation isDoubleClickable(List opList)
	{
		for (int i = 0; opList != null && i < opList.size(); i++)
		{
			Operation op = (Operation) opList.get(i);
					
			String opLabel = op.getLabel();					
			if(opLabel != null && opLabel.equals("$DoubleClick"))
			{
				return op;
			}
		}

		return null;
	}
		
	public void regainPreferrences()
	{

	}

	/**
	 * Listeners are kept in a list, so a listener added twice is notified twice. remove drops one
	 * occurrence.
	 */
	public void addSelectionChangeListener(SelectionChangeListener l)
	{
		this.selectionChangeListener.add(l);
	}

	public void removeSelectionChangeListener(SelectionChangeListener l)
	{
		this.selectionChangeListener.remove(l);
	}

	public void removeAllSelectionChangeListeners()
	{
		this.selectionChangeListener.clear();
	}

	/**
	 * Replaced with a new menu on each popup request.
	 */
	JPopupMenu popup;

	/**
	 * Builds the menu in three parts. First come createSelfMenuItems and the content view's own
	 * items. A separator follows if anything was added. Last come the operations of the selected
	 * node, the selected connector, or the cell when nothing is selected.
	 */
	public void doPopup(MouseEvent evt)
	{
		this.popup = new JPopupMenu();
		
		JMenuItem[] selfMenus = createSelfMenuItems();
		GuiUtil.populateContentViewMenuPopup(this.popup, selfMenus, this.cvComponent);
		if(popup.getSubElements() != null && popup.getSubElements().length > 0)
		{
			popup.addSeparator();
		}

		List selOpList = null;
		ViewContext selViewCtx = null;
		Object selectedObject = getSelectedObject();
		if (selectedObject != null && selectedObject instanceof HierarchicalManagedEntity)
		{

			HierarchicalManagedEntity node = (HierarchicalManagedEntity) selectedObject;
			selOpList = node.getOperationList();
			selViewCtx = node.getViewContext();
			
			if (selViewCtx != null && selOpList != null)
			{
				selViewCtx = new ViewContext(selViewCtx);

				TimeContext timeContext = GuiUtil.getTimeContext(this.cvComponent, (this.cvComponent != null ? this.cvComponent
						.getOwner() : null));
				selViewCtx.setTimeContext(timeContext);

				HashMap currSelMap = new HashMap();
				currSelMap.put(selectedObject, selectedObject);
				selViewCtx.setSelectionContext(currSelMap);
				
				GuiUtil.createOperationPopup(this.popup, selOpList, selectedObject, selViewCtx, this.cvComponent);
				

			}

		}
		else if (selectedObject != null && selectedObject instanceof EntityInformation)
		{

			EntityInformation edgeInfo = (EntityInformation) selectedObject;
			selOpList = edgeInfo.getConnectorOpList();
			selViewCtx = edgeInfo.getConnectorViewContext();
			if (selViewCtx != null && selOpList != null)
			{
				selViewCtx = new ViewContext(selViewCtx);

				TimeContext timeContext = GuiUtil.getTimeContext(this.cvComponent, (this.cvComponent != null ? this.cvComponent
						.getOwner() : null));
				selViewCtx.setTimeContext(timeContext);

				HashMap currSelMap = new HashMap();
				currSelMap.put(selectedObject, selectedObject);
				selViewCtx.setSelectionContext(currSelMap);

				GuiUtil.createOperationPopup(this.popup, selOpList, selectedObject, selViewCtx, this.cvComponent);

			}
		}
		else
		{
			List cellOpList = viewMetadata != null ? viewMetadata.getOperationList() : null;
			ViewContext cellViewCtx = viewMetadata != null ? viewMetadata.getViewContext() : null;
			if (cellViewCtx != null && cellOpList != null)
			{
				cellViewCtx = new ViewContext(cellViewCtx);

				TimeContext timeContext = GuiUtil.getTimeContext(this.cvComponent, (this.cvComponent != null ? this.cvComponent
						.getOwner() : null));
				cellViewCtx.setTimeContext(timeContext);

				HashMap currSelMap = new HashMap();
				// For the cell case, the selection map holds the view metadata while the operation
				// target passed below is the cell.
				currSelMap.put(viewMetadata, viewMetadata);
				cellViewCtx.setSelectionContext(currSelMap);

				GuiUtil.createOperationPopup(this.popup, cellOpList, cell, cellViewCtx, this.cvComponent);
				
				if(cellOpList != null && cellOpList.size() > 0)
				{
					popup.addSeparator();
				}

			}
		}

		// The menu is shown at the pointer only if it ended up with at least one element.
		if(popup.getSubElements() != null && popup.getSubElements().length > 0)
		{
			this.popup.show(evt.getComponent(), evt.getX(), evt.getY());
		}
	}
	
	/**
	 * Hook for extra items at the top of the popup; this class adds none.
	 */
	public JMenuItem[] createSelfMenuItems()
	{
		return new JMenuItem[0];
	}

	/**
	 * Scans nodes in cache order and returns the first selected node, or the entity information of
	 * the first node whose connector is selected. A node's own selection is checked before its
	 * connector's. Falls back to the view metadata, which may be null.
	 */
	protected Object getSelectedObject()
	{
		for (int i = 0; nodeBboxCache != null && i < nodeBboxCache.size(); i++)
		{
			HierarchicalManagedEntity node = (HierarchicalManagedEntity) nodeBboxCache.getValue(i);
			if (node.isSelected())
			{
				return node;
			}
			else
			{
				EntityInformation edgeInfo = node.getEntityInformation();
				if (edgeInfo != null && edgeInfo.isSelected())
				{
					return edgeInfo;
				}
			}
		}

		return this.viewMetadata;
	}

	/**
	 * Hit-tests the point against the layout caches in priority order: expansion signs, zero-delay
	 * icons, then bars and connectors. The first two toggle state and return without touching
	 * selection. Otherwise all selection is cleared, a bar or connector may be selected, and the
	 * view repaints and notifies listeners.
	 */
	protected void performMouseOperation(MouseEvent evt)
	{
		Point p = evt.getPoint();
		for (int i = 0; this.expansionSignCache != null && i < this.expansionSignCache.size(); i++)
		{
			IconCacheObject obj = (IconCacheObject) this.expansionSignCache.get(i);
			Rectangle2D bbox = obj.getBbox();
			if (bbox.contains(p))
			{
				HierarchicalManagedEntity node = obj.getNode();
				node.toggleExpansion();
				graphResized(); // because total height changes after toggle operation.
				
				// refresh the enclosing scroll pane of the content view
				JScrollPane viewScroller = (JScrollPane)GuiUtil.getParentForComponent(this.cvComponent, JScrollPane.class);
				if(viewScroller != null)
				{
					viewScroller.validate();
					viewScroller.revalidate();
				}
				
				// refresh the enclosing scroll pane of this graph
				JScrollPane graphScroller = (JScrollPane)GuiUtil.getParentForComponent(this, JScrollPane.class);
				if(graphScroller != null)
				{
					graphScroller.validate();
					graphScroller.updateUI();
				}

				return;
			}
		}

		// A zero-delay toggle changes only how the bar is painted, not the layout, so a repaint is
		// enough. iconClicked tests where the icon was last painted.
		for (int i = 0; i < this.zeroDelayIconCache.size(); i++)
		{
			ZeroDelayNode zd = (ZeroDelayNode) this.zeroDelayIconCache.get(i);
			if (zd.iconClicked(p))
			{
				zd.toggleExpansion();
				repaint();
				return;
			}
		}

		// Clearing first means a click on empty space leaves nothing selected, so
		// getSelectedObject falls back to the view.
		unselectAll();

		boolean selected = false;

		for (int i = 0; nodeBboxCache != null && i < nodeBboxCache.size(); i++)
		{
			Rectangle2D bbox = (Rectangle2D) this.nodeBboxCache.getKey(i);
			if (bbox.contains(p))
			{
				HierarchicalManagedEntity node = (HierarchicalManagedEntity) nodeBboxCache.getValue(i);
				node.setSelected(true);
				selected = true;
				break;
			}
		}

		// incompleteBboxCache is cleared by drawContent on every paint.
		for (int i = 0; incompleteBboxCache != null && i < incompleteBboxCache.size(); i++)
		{
			Rectangle2D r = (Rectangle2D) incompleteBboxCache.getKey(i);
			if (r.contains(p))
			{
				HierarchicalManagedEntity node = (HierarchicalManagedEntity) incompleteBboxCache.getValue(i);
				node.setSelected(true);
				selected = true;
				break;
			}
		}

		// Connectors are tried only when no bar was hit. A hit selects the entity information of
		// the connector's child node. A child without entity information does not stop the search.
		for (int i = 0; selected == false && connectorCache != null && i < connectorCache.size(); i++)
		{

			SyncConnector aConnector = (SyncConnector) connectorCache.get(i);
			HierarchicalManagedEntity node = aConnector.getTo();
			Shape arrow = aConnector.getArrow();
			Line2D line1 = aConnector.getLine1();
			Line2D line2 = null;

			if (aConnector instanceof AsyncConnector)
			{

				line2 = ((AsyncConnector) aConnector).getLine2();
				if (isPointFallingOn(line1, line2, arrow, p))
				{
					EntityInformation edgeInfo = node.getEntityInformation();
					if (edgeInfo != null)
					{
						edgeInfo.setSelected(true);
						selected = true;
						break;
					}
				}
			}
			else
			{
				if (isPointFallingOn(line1, arrow, p))
				{
					EntityInformation edgeInfo = node.getEntityInformation();
					if (edgeInfo != null)
					{
						edgeInfo.setSelected(true);
						selected = true;
						break;
					}
				}

			}
		}

		// End connectors of zero-delay nodes whose expansion area is collapsed are skipped,
		// matching drawContent, which does not draw them.
		for (int i = 0; selected == false && this.endConnectorCache != null && i < this.endConnectorCache.size(); i++)
		{
			SyncConnector aConnector = (SyncConnector) this.endConnectorCache.get(i);
			HierarchicalManagedEntity node = aConnector.getTo();
			Rectangle2D expBbox = getExpandedBbox(node);
			if (expBbox != null)
			{
				ZeroDelayNode zd = getZeroDelayNode(node); // assume not null
				if (zd.isExpanded() == false)
				{
					continue;
				}
			}

			Shape arrow = aConnector.getArrow();
			Line2D line1 = aConnector.getLine1();
			Line2D line2 = null;

			if (aConnector instanceof AsyncConnector)
			{

				line2 = ((AsyncConnector) aConnector).getLine2();
				if (isPointFallingOn(line1, line2, arrow, p))
				{
					EntityInformation edgeInfo = node.getEntityInformation();
					if (edgeInfo != null)
					{
						edgeInfo.setSelected(true);
						selected = true;
						break;
					}
				}
			}
			else
			{
				if (isPointFallingOn(line1, arrow, p))
				{
					EntityInformation edgeInfo = node.getEntityInformation();
					if (edgeInfo != null)
					{
						edgeInfo.setSelected(true);
						selected = true;
						break;
					}
				}

			}
		}

		repaint();
		
		notifySelectionChanges();

	}

	/**
	 * Each listener receives its own event, and the selected object is looked up again for every
	 * listener.
	 */
	protected void notifySelectionChanges()
	{
		for (int i = 0; this.selectionChangeListener != null && i < this.selectionChangeListener.size(); i++)
		{
			SelectionChangeListener l = (SelectionChangeListener) this.selectionChangeListener.get(i);
			Object selObj = getSelectedObject();
			SelectionChangeEvent evt = new SelectionChangeEvent(this, selObj);
			l.selectionChanged(evt);
		}
	}

	/**
	 * Clears bar and connector selection for every node in the layout cache. Nodes that were not
	 * laid out keep their flags.
	 */
	protected void unselectAll()
	{
		for (int i = 0; nodeBboxCache != null && i < nodeBboxCache.size(); i++)
		{
			Rectangle2D bbox = (Rectangle2D) nodeBboxCache.getKey(i);
			HierarchicalManagedEntity node = (HierarchicalManagedEntity) nodeBboxCache.getValue(i);
			node.setSelected(false);
			EntityInformation edgeInfo = node.getEntityInformation();
			if (edgeInfo != null)
			{
				edgeInfo.setSelected(false);
			}
		}
	}

	/**
	 * Sets the tooltip for whatever lies under the pointer, checking in this order: bars,
	 * incomplete boxes, connectors, end connectors, then the model's own tooltip. Unlike
	 * selection, this does not skip end connectors of collapsed zero-delay nodes.
	 */
	protected void performMouseMotionOperation(MouseEvent evt)
	{

		Point p = evt.getPoint();

		for (int i = 0; nodeBboxCache != null && i < nodeBboxCache.size(); i++)
		{

			Rectangle2D bbox = (Rectangle2D) this.nodeBboxCache.getKey(i);
			if (bbox.contains(p))
			{

				HierarchicalManagedEntity node = (HierarchicalManagedEntity) nodeBboxCache.getValue(i);
				String tooltip = node.getTooltip();
				this.setToolTipText(tooltip);
				return;
			}

		}
		for (int i = 0; incompleteBboxCache != null && i < incompleteBboxCache.size(); i++)
		{

			Rectangle2D r = (Rectangle2D) incompleteBboxCache.getKey(i);

			if (r.contains(p))
			{

				HierarchicalManagedEntity node = (HierarchicalManagedEntity) incompleteBboxCache.getValue(i);
				setToolTipText(node.getTooltip());
				return;
			}

		}
		
		for (int i = 0; connectorCache != null && i < connectorCache.size(); i++)
		{
			SyncConnector aConnector = (SyncConnector) connectorCache.get(i);
			HierarchicalManagedEntity node = aConnector.getTo();
			Shape arrow = aConnector.getArrow();
			Line2D line1 = aConnector.getLine1();
			Line2D line2 = null;

			if (aConnector instanceof AsyncConnector)
			{

				line2 = ((AsyncConnector) aConnector).getLine2();
				if (isPointFallingOn(line1, line2, arrow, p))
				{
					EntityInformation edgeInfo = node.getEntityInformation();
					if (edgeInfo != null)
					{
						String tooltip = edgeInfo.getTooltip();
						setToolTipText(tooltip);
						return;
					}
				}
			}
			else
			{
				if (isPointFallingOn(line1, arrow, p))
				{
					EntityInformation edgeInfo = node.getEntityInformation();
					if (edgeInfo != null)
					{
						String tooltip = edgeInfo.getTooltip();
						setToolTipText(tooltip);
						return;
					}
				}

			}
		}

		for (int i = 0; this.endConnectorCache != null && i < this.endConnectorCache.size(); i++)
		{
			SyncConnector aConnector = (SyncConnector) this.endConnectorCache.get(i);

			HierarchicalManagedEntity node = aConnector.getTo();

			Shape arrow = aConnector.getArrow();
			Line2D line1 = aConnector.getLine1();
			Line2D line2 = null;

			if (aConnector instanceof AsyncConnector)
			{

				line2 = ((AsyncConnector) aConnector).getLine2();
				if (isPointFallingOn(line1, line2, arrow, p))
				{
					EntityInformation edgeInfo = node.getEntityInformation();
					if (edgeInfo != null)
					{
						String tooltip = edgeInfo.getTooltip();
						setToolTipText(tooltip);
						return;
					}
				}
			}
			else
			{
				if (isPointFallingOn(line1, arrow, p))
				{
					EntityInformation edgeInfo = node.getEntityInformation();
					if (edgeInfo != null)
					{
						String tooltip = edgeInfo.getTooltip();
						setToolTipText(tooltip);
						return;
					}
				}

			}
		}
		// With no model the tooltip is cleared.
		setToolTipText(this.viewMetadata != null ? this.viewMetadata.getModel().getTooltip() : null);

	}

	/**
	 * A point hits a connector if it lies within 2 pixels of the segment or inside the arrow head.
	 * For example, a point 1.5 pixels off a vertical line counts and one 2.5 pixels off does not.
	 */
	public boolean isPointFallingOn(Line2D line1, Shape arrow, Point p)
	{
		double x = p.getX();
		double y = p.getY();
		double clickedPointToLineDistance1 = line1.ptSegDist(x, y);
		boolean onArrow = false;
		if (arrow != null)
			onArrow = arrow.contains(p);
		if ((clickedPointToLineDistance1 <= 2) || onArrow)
		{
			return true;
		}
		else
		{
			return false;
		}

	}

	/**
	 * Two-segment form for asynchronous connectors: being within 2 pixels of either segment, or
	 * inside the arrow head, counts as a hit.
	 */
	public boolean isPointFallingOn(Line2D line1, Line2D line2, Shape arrow, Point p)
	{
		double x = p.getX();
		double y = p.getY();
		double clickedPointToLineDistance1 = line1.ptSegDist(x, y);
		double clickedPointToLineDistance2 = line2.ptSegDist(x, y);
		boolean onArrow = false;
		if (arrow != null)
			onArrow = arrow.contains(p);
		if ((clickedPointToLineDistance1 <= 2) || (clickedPointToLineDistance2 <= 2) || onArrow)
		{
			return true;
		}
		else
		{
			return false;
		}

	}

	/**
	 * Needs a non-null cell. Replaces the model and lays out again at once.
	 */
	public void setCell(ContentCell cell)
	{
		this.cell = cell;
		setModel(cell.getContentHierarchicalManagedEntityTransactionView());
	}

	/**
	 * Layout runs immediately, so the model must supply a root with start and end times.
	 */
	public void setModel(ContentHierarchicalManagedEntityTransactionView model)
	{
		this.viewMetadata = model;
		graphResized();
	}

	public ContentHierarchicalManagedEntityTransactionView getModel()
	{
		return this.viewMetadata;
	}

	/**
	 * A single mutable instance. setInsets copies values into it and getInsets returns it
	 * directly, so changing the returned object changes the layout margins.
	 */
	protected final Insets insets = new Insets(5, 5, 5, 5);

	@Override
	public void setInsets(Insets i)
	{
		// A null argument resets all four insets to zero.
		if (i == null)
		{
			this.insets.top = 0;
			this.insets.left = 0;
			this.insets.bottom = 0;
			this.insets.right = 0;
		}
		else
		{
			this.insets.top = i.top;
			this.insets.left = i.left;
			this.insets.bottom = i.bottom;
			this.insets.right = i.right;
		}

	}

	protected double zoom = 1.0;

	/**
	 * Pixel spacing between tick marks on the time axis.
	 */
	protected double tickInterval = 10.0;

	protected Font axisLabelFont = new Font(null, Font.PLAIN, 12);

	/**
	 * Shares the axis label font instance until setLegendFont is called.
	 */
	protected Font legendFont = axisLabelFont;

	protected Font barFont = new Font(null, Font.PLAIN, 12);

	/**
	 * Padding in pixels used throughout layout, including inside bars around the expansion icon
	 * and the label.
	 */
	protected double margin = 3;

	protected ArrowMaker arrowMaker;

	protected int arrowLength = 10;

	/**
	 * Maps each laid-out bar rectangle to its node, in pre-order traversal order. Painting and hit
	 * tests walk it by index.
	 */
	protected final OrderedMap nodeBboxCache = new OrderedMap();

	protected final OrderedMap expBboxCache = new OrderedMap(); // has entries only for zero latency nodes.

	/**
	 * Holds IconCacheObject entries for the plus and minus signs of nodes that have children.
	 */
	protected final ArrayList expansionSignCache = new ArrayList();

	/**
	 * Connectors from a parent's bottom edge down to a child. Asynchronous children get
	 * AsyncConnector entries.
	 */
	protected final ArrayList connectorCache = new ArrayList();

	/**
	 * Return connectors from a synchronous child's right side back up to its parent.
	 */
	protected final ArrayList endConnectorCache = new ArrayList();

	/**
	 * Truncated label text and position for every bar, in the same order as nodeBboxCache.
	 */
	protected final ArrayList labelCache = new ArrayList();

	protected final OrderedMap incompleteBboxCache = new OrderedMap();

	/**
	 * One ZeroDelayNode for each bar widened beyond its natural length.
	 */
	protected final ArrayList zeroDelayIconCache = new ArrayList();

	protected Component view = this;

	public int getArrowLength()
	{
		return this.arrowLength;
	}

	public void setArrowLength(int arrowLength)
	{
		this.arrowLength = arrowLength;
	}

	public double getMargin()
	{
		return this.margin;
	}

	public void setMargin(double margin)
	{
		this.margin = margin;
	}

	public Font getBarFont()
	{
		return this.barFont;
	}

	public void setBarFont(Font barFont)
	{
		this.barFont = barFont;
	}

	public Font getLegendFont()
	{
		return this.legendFont;
	}

	public void setLegendFont(Font legendFont)
	{
		this.legendFont = legendFont;
	}

	public Font getAxisLabelFont()
	{
		return this.axisLabelFont;
	}

	public void setAxisLabelFont(Font axisLabelFont)
	{
		this.axisLabelFont = axisLabelFont;
	}

	public double getTickInterval()
	{
		return this.tickInterval;
	}

	public void setTickInterval(double tickInterval)
	{
		this.tickInterval = tickInterval;
	}

	@Override
	public Insets getInsets()
	{
		return this.insets;
	}

	public double getZoom()
	{
		return this.zoom;
	}

	public void setZoom(double zoom)
	{
		this.zoom = zoom;
	}

	public String getYAxisLabel()
	{
		// Throws if no model is set.
		return this.viewMetadata.getModel().getYAxisLabel();
	}

	public String getXAxisLabel()
	{
		return this.viewMetadata.getModel().getXAxisLabel();
	}

	/**
	 * Computed by calculateSize; only its height is used by getPreferredSize.
	 */
	protected final Dimension size = new Dimension();

	protected double origin_x;

	protected double origin_y;

	protected String xAxisLabel;

	protected double legendX;

	protected double legendY;

	protected double xAxisLabelX;

	protected double xAxisLabelY;

	protected int rowHeight;

	protected int rowVerticalGap = 10;

	protected int minNodeWidth = 15;

	protected int rowCount;

	/**
	 * Area where bars are placed. Its x and width come from the panel width and its height from
	 * the row count.
	 */
	protected final Rectangle2D chartArea = new Rectangle.Double();

	protected double yAxisLabelX;

	protected double yAxisLabelY;

	/**
	 * Pixels per millisecond over the span from minTime to maxTime; 0 when that span is zero.
	 */
	protected double pixelsPerMillis;

	protected double millisPerPixel;

	protected String unitLabel;

	protected long unit;

	protected double chartToYAxisMargin = 5.0;

	/**
	 * Each step reads fields set by earlier ones. The legend baseline feeds the x-axis label
	 * position, which feeds the origin. The origin, row height and panel width then give the chart
	 * area and the time scale. createCache places the bars, and adjustDueToNodeShifting recomputes
	 * what depends on the final row count. Clearing tickGp makes the next paint rebuild the ticks.
	 */
	protected void graphResized()
	{
		tickGp.clear();
		calculateLegendXY();
		calculateXaxisLabelXY();
		calculateOrigins();
		calculateMinAndMaxTimes();
		// calculateChartArea here still uses the previous rowCount for its height. Only its x and
		// width matter for the time scale computed next.
		calculateRowHeight();
		calculateChartArea();
		calculatePixelsPerMillis();
		calculateMillisPerPixel();
		calculateSize();
		calculateUnit();
		createCache();
		adjustDueToNodeShifting();

		repaint();
	}

	protected void debugNodeHierarchy()
	{
		HierarchicalManagedEntity root = getRoot();
		debugNode(root, 0);
	}

	/**
	 * Prints the subtree depth-first to standard output, with two spaces of indent per level.
	 * Non-displayable nodes are included.
	 */
	private void debugNode(HierarchicalManagedEntity node, int depthCount)
	{

		if (node == null)
		{
			return;
		}

		String name = node.getDisplayName();

		printDepthIndent(depthCount);
		System.out.println("[" + name + "] [start: " + node.getStartTime() + "] [ended:" + node.getEndTime() + "]");

		int childCount = node.getChildCount();
		for (int i = 0; i < childCount; i++)
		{
			HierarchicalManagedEntity aChild = (HierarchicalManagedEntity) node.getChildAt(i);
			debugNode(aChild, depthCount + 1);
		}
	}

	private void printDepthIndent(int depth)
	{
		for (int i = 0; i < depth; i++)
		{
			System.out.print("  ");
		}
	}

	/**
	 * createCache has now assigned row indices, so the chart height, the y-axis label position and
	 * the panel size follow from the real row count. The chart width is unchanged, so the time
	 * scale computed earlier stays valid.
	 */
	protected void adjustDueToNodeShifting()
	{
		calculateRowCount();
		calculateChartArea();
		calculateYaxisLabelXY();
		calculateSize();
		calculateMillisPerPixel();
	}

	/**
	 * rowCount becomes the largest row index plus one. Bars reaching row index 4 give 5 rows; an
	 * empty cache gives 0.
	 */
	protected void calculateRowCount()
	{
		this.rowCount = 0;
		for (int i = 0; nodeBboxCache != null && i < nodeBboxCache.size(); i++)
		{
			HierarchicalManagedEntity node = (HierarchicalManagedEntity) nodeBboxCache.getValue(i);
			if (this.rowCount < node.getRowIndex() + 1)
			{
				this.rowCount = node.getRowIndex() + 1;
			}
		}
	}

	/**
	 * Puts the origin below the x-axis label line, leaving room for the date line and the tick
	 * labels. The offsets are a quarter height, descent, ascent, a full height, another descent,
	 * then the arrow length. Requires calculateXaxisLabelXY to have run first.
	 */
	protected void calculateOrigins()
	{
		FontMetrics fm = getFontMetrics(getAxisLabelFont());
		this.origin_x = this.insets.left;
		this.origin_x += getMargin();
		this.origin_y = this.xAxisLabelY;
		this.origin_y += fm.getHeight() / 4.0;
		this.origin_y += fm.getDescent();
		this.origin_y += fm.getAscent();
		this.origin_y += fm.getHeight();
		this.origin_y += fm.getDescent();
		this.origin_y += getArrowLength();
	}

	/**
	 * legendY is the legend baseline: margin plus ascent plus a quarter of the font height. Margin
	 * 3, ascent 12 and height 16 give 19.
	 */
	protected void calculateLegendXY()
	{
		this.legendX = 0.0;
		this.legendX += getMargin();

		FontMetrics lfm = getFontMetrics(getLegendFont());
		double lfh = lfm.getHeight();
		double ascent = lfm.getAscent();
		this.legendY = 0.0;
		this.legendY += getMargin();
		this.legendY += ascent;
		this.legendY += lfh - lfh / 4.0 * 3.0;
	}

	/**
	 * Centres the label in the current panel width; a 600-pixel panel and a 100-pixel label give x
	 * = 250. The baseline sits one axis-font ascent plus three quarters of a legend line below
	 * legendY, so calculateLegendXY must run first.
	 */
	protected void calculateXaxisLabelXY()
	{
		FontMetrics fm = getFontMetrics(getAxisLabelFont());
		double vw = getSize().width;
		double lw = fm.stringWidth(getXAxisLabel());
		this.xAxisLabelX = (vw - lw) / 2.0;

		FontMetrics lfm = getFontMetrics(getLegendFont());
		double lfh = lfm.getHeight();
		double ascent = lfm.getAscent();
		double descent = lfm.getDescent();

		this.xAxisLabelY = this.legendY;
		this.xAxisLabelY += fm.getAscent();
		this.xAxisLabelY += lfh / 4.0 * 3.0;
	}

	/**
	 * minTime is only the root's start. maxTime is the latest end time anywhere in the tree,
	 * including non-displayable nodes. Both start at -1, which calculatePixelsPerMillis rejects if
	 * not replaced.
	 */
	protected void calculateMinAndMaxTimes()
	{
		this.minTime = -1;
		this.maxTime = -1;
		HierarchicalManagedEntity root = getRoot();
		this.minTime = root.getStartTime().getTime();
		calculateMaxTime(root);
	}

	protected void calculateMaxTime(HierarchicalManagedEntity parent)
	{
		if (parent == null)
		{
			return;
		}

		long et = parent.getEndTime().getTime();
		if (this.maxTime < et)
		{
			this.maxTime = et;
		}

		int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++)
		{
			HierarchicalManagedEntity aChild = (HierarchicalManagedEntity) parent.getChildAt(i);
			calculateMaxTime(aChild);
		}
	}

	/**
	 * Returns -1 for a null or non-displayable node, otherwise the depth from
	 * getPathCountToParent.
	 */
	protected int getVisiblePathCountToParent(HierarchicalManagedEntity node)
	{
		if (node == null || !node.isDisplayable())
		{
			return -1;
		}

		return getPathCountToParent(node);
	}

	/**
	 * Depth counting the node itself: 1 for the root, 2 for its child, and so on. This is the row
	 * a node starts in before overlap shifting.
	 */
	protected int getPathCountToParent(HierarchicalManagedEntity node)
	{
		int pathCount = 1;
		HierarchicalManagedEntity parent = (HierarchicalManagedEntity) node.getParent();

		while (parent != null)
		{
			pathCount++;
			parent = (HierarchicalManagedEntity) parent.getParent();
		}

		return pathCount;
	}

	/**
	 * A row fits about two bar-font lines: ascent, height and descent, for example 12 + 15 + 3 =
	 * 30 pixels.
	 */
	protected void calculateRowHeight()
	{
		FontMetrics fm = getFontMetrics(getBarFont());
		this.rowHeight = 0;
		this.rowHeight += fm.getAscent();
		this.rowHeight += fm.getHeight();
		this.rowHeight += fm.getDescent();
	}

	/**
	 * Width is the panel width minus the origin offset plus 5, the margin, the right inset and the
	 * x-axis arrow. Height is the rows plus the gaps between them plus the margin: 3 rows of 30
	 * with gaps of 10 give 90 + 20 + 3 = 113.
	 */
	protected void calculateChartArea()
	{
		double x = this.origin_x + this.chartToYAxisMargin;
		double y = this.origin_y;
		double width = getWidth();
		width -= x;
		width -= getMargin();
		width -= getInsets().right;
		width -= getArrowLength();
		double height = this.rowCount * this.rowHeight;
		height += (this.rowCount - 1) * this.rowVerticalGap;
		height += getMargin();
		this.chartArea.setRect(x, y, width, height);
	}

	/**
	 * Puts the label baseline below the chart bottom, past the arrow and margin, with x centred on
	 * the axis. Must follow calculateChartArea with the final row count.
	 */
	protected void calculateYaxisLabelXY()
	{
		FontMetrics fm = getFontMetrics(getAxisLabelFont());
		double fh = fm.getHeight();
		double labelw = fm.stringWidth(getYAxisLabel());

		double x = this.origin_x;
		x -= labelw / 2.0;
		double y = this.chartArea.getY() + this.chartArea.getHeight();
		y += getArrowLength();
		y += getMargin();
		y += fh / 4.0 * 3.0;

		this.yAxisLabelX = x;
		this.yAxisLabelY = y;
	}

	/**
	 * Throws if the times were never set or the end precedes the start. The division is done in
	 * floating point, and a zero span's quotient is replaced by 0. A chart width of 600 over a
	 * 1200 ms span gives 0.5 pixels per ms.
	 */
	protected void calculatePixelsPerMillis()
	{
		if (this.minTime > this.maxTime || this.minTime < 0 || this.maxTime < 0)
		{
			throw new RuntimeException("Earliest start [" + new Date(this.minTime) + "] time can not exceed finishing time ["
					+ new Date(this.maxTime) + "] (minTime=" + this.minTime + ", maxTime=" + this.maxTime + ")");
		}

		long deltaTimeMilli = this.maxTime - this.minTime;
		double pixPerMillis = this.chartArea.getWidth() / deltaTimeMilli;
		// With a zero span every bar starts at the chart's left edge with zero natural length, so
		// cacheNode widens each one to its minimum width.
		if (deltaTimeMilli == 0)
		{
			pixPerMillis = 0;
		}
		this.pixelsPerMillis = pixPerMillis;
	}

	protected void calculateMillisPerPixel()
	{
		// The reciprocal of the pixel scale, 2 ms per pixel in the 0.5 example. It is 0 instead of
		// infinite when the scale is 0.
		this.millisPerPixel = 1.0 / this.pixelsPerMillis;
		if (pixelsPerMillis == 0)
		{
			this.millisPerPixel = 0;
		}
	}

	/**
	 * Width is the panel width, or the right edge of the furthest bar plus margin and right inset
	 * when bars extend past it. Height ends one descent below the y-axis label baseline.
	 */
	protected void calculateSize()
	{
		double w = getWidth();
		double minWidth = 0.0;
		for (int i = 0; nodeBboxCache != null && i < nodeBboxCache.size(); i++)
		{
			Rectangle2D nodeBbox = (Rectangle2D) nodeBboxCache.getKey(i);
			double nw = nodeBbox.getX() + nodeBbox.getWidth();
			if (minWidth < nw)
			{
				minWidth = nw;
			}
		}
		if (minWidth > w)
		{
			minWidth += getMargin();
			minWidth += this.insets.right;
			w = minWidth;
		}

		FontMetrics fm = getFontMetrics(getAxisLabelFont());
		double fh = fm.getHeight();

		double h = this.yAxisLabelY;
		h += fm.getDescent();

		this.size.width = (int) w;
		this.size.height = (int) h;
	}

	protected void calculateUnit()
	{
		// The time axis always uses milliseconds with unit 1, so the span and tick values are raw
		// millisecond differences.
		this.unitLabel = ResourceManager.MESSAGE_RESOURCE.getText("MILLISECONDS");
		this.unit = 1;

	}

	protected void createCache()
	{
		cacheContent();
	}

	protected void cacheContent()
	{
		// Every layout cache except incompleteBboxCache is cleared before the tree is walked again
		// from the root.
		this.nodeBboxCache.clear(); // clear the cache
		this.expBboxCache.clear();
		this.expansionSignCache.clear();
		this.connectorCache.clear();
		this.endConnectorCache.clear();
		this.labelCache.clear();
		this.zeroDelayIconCache.clear();

		HierarchicalManagedEntity root = getRoot();
		cacheObject(root); // a recursive function.
	}

	/**
	 * Walks the tree in pre-order, so a node is cached before its children; cacheNode relies on
	 * this to find the parent's bar. A non-displayable node hides its whole subtree.
	 */
	protected void cacheObject(HierarchicalManagedEntity node)
	{
		if (node == null || !node.isDisplayable())
		{
			return;
		}

		cacheNode(node);

		int childCount = node.getChildCount();
		for (int i = 0; i < childCount; i++)
		{
			HierarchicalManagedEntity aChild = (HierarchicalManagedEntity) node.getChildAt(i);
			cacheObject(aChild);
		}
	}

	/**
	 * True if the candidate, cut to whole pixels and widened by 10 pixels on each side, intersects
	 * any bar already cached. The node being placed is not cached yet, so it never collides with
	 * itself.
	 */
	protected boolean isNodeOverlapping(Rectangle2D r, HierarchicalManagedEntity srcNode)
	{
		for (int i = 0; nodeBboxCache != null && i < nodeBboxCache.size(); i++)
		{
			Rectangle2D bbox = (Rectangle2D) this.nodeBboxCache.getKey(i);
			Rectangle newRect = new Rectangle((int) r.getX(), (int) r.getY(), (int) r.getWidth(), (int) r.getHeight());

			// increase width so to avoid links to get placed by side by side rectangles.
			newRect.grow(10, 0); // change to intersect even extra 10 pix.
			boolean intersects = bbox.intersects(newRect);

			if (intersects)
			{
				return true;
			}

		}

		return false;
	}

	// Calculates the node's bbox, label, expansion sign and connectors to its parent and caches them.
	// cache structure: key = bbox; value = node;

	protected void cacheNode(HierarchicalManagedEntity node)
	{
		// A bar starts in its depth row. Its x is the start time's offset from minTime scaled to
		// pixels, and its length is the node's duration on the same scale.
		FontMetrics fm = getFontMetrics(getBarFont());

		double lx = this.chartArea.getX();

		int depthCount = getPathCountToParent(node);
		double ly = this.chartArea.getY();

		// The row top is chart y plus (depth - 1) rows and gaps. With row height 30 and gap 10, a
		// depth-3 node starts 80 pixels down.
		ly += (depthCount - 1) * this.rowHeight;
		ly += (depthCount - 1) * this.rowVerticalGap;

		// Calculate node x dimension:
		double nodeStartTime = node.getStartTime().getTime();
		double elapsedTimeFromChartStartMillis = nodeStartTime - this.minTime;
		double startLocationPixels = elapsedTimeFromChartStartMillis * this.pixelsPerMillis;
		lx += startLocationPixels;
		double nodeEndTime = node.getEndTime().getTime();
		double nodeElapsedTimeMillis = nodeEndTime - nodeStartTime;
		double nodeLengthPixels = nodeElapsedTimeMillis * this.pixelsPerMillis;
		String nodeLabel = node.getDisplayName();
		double labelW = fm.stringWidth(nodeLabel);

		// Calculate minimum width required for this node:

		double minWidth = 0.0;
		// The minimum width fits margin, expand icon, margin, full label and margin. With margin
		// 3, a 16-pixel icon and a 40-pixel label that is 65.
		minWidth += getMargin();
		minWidth += ImageList.IMAGE_LIST.EXPAND.getIconWidth();
		minWidth += getMargin();
		minWidth += labelW;
		minWidth += getMargin();

		// adjust node x dimension due to zero latency:
		double expandedWidthPixels = -1.0;
		double orgNodeWidth = nodeLengthPixels;
		// A shorter bar is widened to the minimum and the added width recorded. A 20-pixel bar
		// becomes 65 wide, with 45 pixels of expansion area starting 20 pixels in.
		if (nodeLengthPixels < minWidth)
		{
			expandedWidthPixels = minWidth - nodeLengthPixels;
			nodeLengthPixels = minWidth;
		}

		// The bar occupies the middle three fifths of its row. rowHeight is an int, so the height
		// uses integer division: 30 gives offset 6 and height 18, and 32 gives offset 6.4 and
		// height 18.
		Rectangle2D nodeBbox = new Rectangle2D.Double(lx, ly + this.rowHeight / 5.0, nodeLengthPixels, this.rowHeight / 5 * 3);

		// check if this node bbox has any collision with other nodes. If so, then shift it by one row and again test
		// for collision. The complexity is order of N^2 but will work for small graphs:

		boolean isOverlapping;
		// Moves the bar down one row at a time until it clears every cached bar, scanning the
		// whole cache on each try.
		while ((isOverlapping = isNodeOverlapping(nodeBbox, node)) == true)
		{
			depthCount++; // shift by one row:
			ly = this.chartArea.getY() + (depthCount - 1) * this.rowHeight;
			ly += (depthCount - 1) * this.rowVerticalGap;
			nodeBbox = new Rectangle2D.Double(lx, ly + this.rowHeight / 5.0, nodeLengthPixels, this.rowHeight / 5 * 3);
		}

		ZeroDelayNode zd = null;
		// calculate and cache expanded bbox:
		if (expandedWidthPixels > 0)
		{
			double expX = nodeBbox.getX() + orgNodeWidth;
			Rectangle2D expBbox = new Rectangle2D.Double(expX, nodeBbox.getY(), expandedWidthPixels, nodeBbox.getHeight());
			this.expBboxCache.put(node, expBbox);
			// create collapsed and expanded icons to paint:
			zd = new ZeroDelayNode();
			zd.expBbox = expBbox;
			zd.nodeBbox = nodeBbox;
			zd.node = node;
			zd.expanded = false;

			// The icon sits just after the bar's natural length, centred vertically. Its width
			// comes from the expand icon and its height from the collapse icon.
			double iconw = zd.EXPANDED_ICON.getIconWidth();
			double iconh = zd.COLLAPSED_ICON.getIconHeight();
			double iconx = nodeBbox.getX() + orgNodeWidth;
			double icony = nodeBbox.getCenterY();
			icony -= iconh / 2.0;

			zd.iconBbox = new Rectangle2D.Double(iconx, icony, iconw, iconh);
			this.zeroDelayIconCache.add(zd);

		}

		// The row after shifting is stored on the node and later read by calculateRowCount.
		node.setRowIndex(depthCount - 1);
		this.nodeBboxCache.put(nodeBbox, node);

		double nodeCenterX = nodeBbox.getX() + (nodeLengthPixels / 2.0);

		// Adjust node's label:

		String label = node.getDisplayName();
		double availableLabelWidth = nodeLengthPixels;
		// The label is cut at its trailing end to fit the full bar width and centred on the bar.
		// Its baseline is a quarter font height below the bar's centre.
		String drawableLabel = GuiUtil.truncateString(label, (int) availableLabelWidth, fm, UiConstants.TRUNCATE_TRAILING);

		double labelw = fm.stringWidth(drawableLabel);
		double labelx = nodeCenterX - labelw / 2.0;
		double labely = nodeBbox.getCenterY();
		labely += fm.getHeight() / 4.0;

		LabelInfo labelInfo = new TransactionLabelInfo(drawableLabel, (int) labelx, (int) labely, node);
		this.labelCache.add(labelInfo);

		// place expansion sign if it has children:
		ImageIcon icon = null;
		// Nodes with children get a plus sign when collapsed and a minus sign when expanded,
		// placed a margin in from the bar's left edge. Leaves get no sign.
		if (node.getChildCount() > 0 && !node.isExpanded())
		{
			icon = ImageList.IMAGE_LIST.PLUS;
		}
		else
		if (node.getChildCount() > 0)
		{
			icon = ImageList.IMAGE_LIST.MINUS;
		}

		// cache icon:
		if (icon != null)
		{
			double iconx = nodeBbox.getX() + getMargin();
			double icony = nodeBbox.getCenterY();
			icony -= (icon.getIconHeight() / 2.0);
			Rectangle2D r = new Rectangle2D.Double(iconx, icony, icon.getIconWidth(), icon.getIconHeight());
			IconCacheObject iconObj = new IconCacheObject(node, icon, r);
			this.expansionSignCache.add(iconObj);
		}

		HierarchicalManagedEntity parent = (HierarchicalManagedEntity) node.getParent();

		if (parent != null)
		{

			// Looks up the parent's bar by identity. It is present because parents are cached
			// first, unless the parent was not laid out.
			Rectangle2D parentBbox = getParentBbox(parent);
			if (parentBbox != null)
			{
				double parentY = parentBbox.getY() + parentBbox.getHeight();
				double marginToUse = getMargin();
				// A bar 6 pixels wide or narrower (twice the arrow half-width) gets no inset, so
				// its connector stays on the bar edge.
				if (orgNodeWidth <= 2 * this.arrowMaker.getArrowBaseHalfWidth())
				{
					marginToUse = 0;
				}
				double arrowX = nodeBbox.getX() + marginToUse;
				double parentX2 = parentBbox.getX() + parentBbox.getWidth();
				// For a zero-delay parent, the connector may not start past the parent's natural
				// end, where its expansion area begins.
				ZeroDelayNode zdp = getZeroDelayNode(parent);
				if (zdp != null)
				{
					parentX2 = zdp.expBbox.getX();
				}
				// Clamps the connector to the parent's right end, so a child starting after its
				// parent's bar still hangs from that bar.
				if (arrowX > parentX2)
				{
					arrowX = parentX2;
				}

				Point2D p1 = new Point2D.Double(arrowX, parentY);
				Point2D p2 = new Point2D.Double(arrowX, nodeBbox.getY());
				Date parentStartTime = node.getStartTimeFromParent();
				boolean async = node.isAsynchronous();

				if (async)
				{
					// the connector starts at the time the parent made the call and bends into the node's left edge:
					p2 = new Point2D.Double(nodeBbox.getX(), nodeBbox.getY());
					// The vertical segment moves left by the lag between the parent's call and the
					// child's start. 40 ms at 0.5 pixels per ms moves it 20 pixels.
					double asyncLag = nodeStartTime - parentStartTime.getTime();
					double asuncPixels = asyncLag * this.pixelsPerMillis;
					p1 = new Point2D.Double(p1.getX() - asuncPixels, p1.getY());

					Point2D pnew = new Point2D.Double(p1.getX(), p2.getY());

					Line2D.Double line1 = new Line2D.Double(p1, pnew);
					Line2D.Double line2 = new Line2D.Double(pnew, p2);

					Point2D ap2 = p2;
					Point2D ap1 = new Point2D.Double(p2.getX() - getArrowLength(), p2.getY());

					// If the horizontal segment is shorter than an arrow, the arrow goes at the
					// bottom of the vertical segment instead, pointing down.
					if (line2.getX2() - line2.getX1() < getArrowLength())
					{
						ap2 = pnew;
						ap1 = new Point2D.Double(pnew.getX(), pnew.getY() - getArrowLength());
					}

					Shape arrow = this.arrowMaker.createArrow(ap1, ap2);
					AsyncConnector con = new AsyncConnector(parent, node, arrow, line1, line2);
					this.connectorCache.add(con);
				}
				else
				{
					Line2D line = new Line2D.Double(p1, p2);

					Point2D ap2 = p2;
					// The arrow head ends at the child's top edge, pointing down.
					Point2D ap1 = new Point2D.Double(p2.getX(), p2.getY() - getArrowLength());

					Shape arrow = this.arrowMaker.createArrow(ap1, ap2);
					SyncConnector con = new SyncConnector(parent, node, arrow, line);
					this.connectorCache.add(con);

					// create end connector (only for synchronous connectors):

					// the end connector returns from the right edge of the node:
					double endx = nodeBbox.getX() + nodeBbox.getWidth() - marginToUse;
					// For a zero-delay node the return line leaves from its natural end, where the
					// expansion area begins.
					if (zd != null)
					{
						endx = zd.expBbox.getX() - marginToUse;
					}

					Point2D pEnd1 = new Point2D.Double(endx, nodeBbox.getY());
					// The return line rises to the top of the call line, the parent's bottom edge,
					// and its arrow points up.
					Point2D pEnd2 = new Point2D.Double(pEnd1.getX(), line.getP1().getY());
					Line2D endLine = new Line2D.Double(pEnd1, pEnd2);
					Point2D a2p1 = pEnd1;
					Point2D a2p2 = pEnd2;

					Shape endArrow = arrowMaker.createArrow(a2p1, a2p2);
					SyncConnector endConnector = new SyncConnector(parent, node, endArrow, endLine);
					this.endConnectorCache.add(endConnector);

				}

			}
		}

	}

	@Override
	public Dimension getPreferredSize()
	{
		// Width comes from the superclass and only the computed height is imposed, so a vertical
		// scroll pane can scroll the whole timeline.
		Dimension d = super.getPreferredSize();
		d.height = this.size.height;
		return d;
	}

	public HierarchicalManagedEntity getRoot()
	{
		// Needs a model; with a null viewMetadata this throws, so layout must not run before one
		// is set.
		HierarchicalManagedEntityTransactionModel model = this.viewMetadata.getModel();
		return model.getRoot();
	}

	/**
	 * Paints from the caches built by graphResized; with no model only the background is painted.
	 * Content is drawn last, over the axes and scale.
	 */
	@Override
	public void paintComponent(Graphics g)
	{

		super.paintComponent(g);

		if (this.viewMetadata == null)
		{
			return;
		}

		Graphics2D g2d = (Graphics2D) g;

		drawLegends(g2d);
		drawXAxis(g2d);
		drawYAxis(g2d);
		drawScale(g2d);
		drawResources(g2d);
		drawContent(g2d);

	}

	/**
	 * Draws four colour swatches with labels in one row at the top left: incomplete synchronous,
	 * incomplete asynchronous, synchronous, asynchronous. Each swatch is a legendWidth square
	 * whose bottom sits on the label baseline. The next entry starts after the label plus twice
	 * the margin.
	 */
	protected void drawLegends(Graphics2D g)
	{

		Color orgColor = g.getColor();
		Stroke orgStroke = g.getStroke();

		Font orgFont = g.getFont();

		double sx = this.insets.left + getMargin();
		double ty = this.insets.top + getMargin();
		Font f = getLegendFont();
		FontMetrics fm = getFontMetrics(f);
		double fmQuarter = fm.getHeight() / 4;
		double sy = ty;
		// Integer division: a 16-pixel font puts the baseline 12 pixels below the top.
		sy += fm.getHeight() / 4 * 3;

		// Incomplete sync bar
		Rectangle2D r = new Rectangle2D.Double(sx, sy - getLegendWidth(), getLegendWidth(), getLegendWidth());
		g.setPaint(this.incSyncPaint);
		g.fill(r);
		g.setColor(getForeground());
		g.draw(r);
		sx += this.legendWidth;
		sx += getMargin();
		String label = incompleteSyncString;
		int labelWidth = fm.stringWidth(label);
		g.setFont(f);
		g.drawString(label, (int) sx, (int) sy);
		sx += labelWidth;
		sx += 2.0 * getMargin();

		// Incomplete async bar

		r = new Rectangle2D.Double(sx, sy - getLegendWidth(), getLegendWidth(), getLegendWidth());
		g.setPaint(this.incAsyncPaint);
		g.fill(r);
		g.setColor(getForeground());
		g.draw(r);
		sx += this.legendWidth;
		sx += getMargin();
		label = incompleteAsyncString;
		labelWidth = fm.stringWidth(label);
		g.setFont(f);
		g.drawString(label, (int) sx, (int) sy);
		sx += labelWidth;
		sx += 2.0 * getMargin();

		// Sync bar

		r = new Rectangle2D.Double(sx, sy - getLegendWidth(), getLegendWidth(), getLegendWidth());
		g.setPaint(this.syncPaint);
		g.fill(r);
		g.setColor(getForeground());
		g.draw(r);
		sx += this.legendWidth;
		sx += getMargin();
		label = syncString;
		labelWidth = fm.stringWidth(label);
		g.setFont(f);
		g.drawString(label, (int) sx, (int) sy);
		sx += labelWidth;
		sx += 2.0 * getMargin();

		// Async bar

		r = new Rectangle2D.Double(sx, sy - getLegendWidth(), getLegendWidth(), getLegendWidth());
		g.setPaint(this.asyncPaint);
		g.fill(r);
		g.setColor(getForeground());
		g.draw(r);
		sx += this.legendWidth;
		sx += getMargin();
		label = asyncString;
		labelWidth = fm.stringWidth(label);
		g.setFont(f);
		g.drawString(label, (int) sx, (int) sy);
		sx += labelWidth;
		sx += 2.0 * getMargin();

		g.setColor(orgColor);
		g.setFont(orgFont);
		g.setStroke(orgStroke);

	}

	/**
	 * Draws the x-axis label with the total span appended, then the horizontal axis and a
	 * right-pointing triangular arrow head. Nothing is drawn for a zero span.
	 */
	protected void drawXAxis(Graphics2D g)
	{
		Font orgFont = g.getFont();
		Color orgColor = g.getColor();

		long deltaMillis = this.maxTime - this.minTime; // may be 0; then the axis is not drawn.
		if (deltaMillis == 0)
		{
			return;
		}

		// unit is 1, so this is the span in milliseconds; a 1200 ms span appends 1200 and the
		// milliseconds text.
		long deltaTime = deltaMillis / this.unit;

		String label = getXAxisLabel();
		label = label + " " + deltaTime + " " + this.unitLabel;
		if (label == null)
		{
			return;
		}
		double lx = this.xAxisLabelX;
		double ly = this.xAxisLabelY;
		g.setFont(getAxisLabelFont());
		g.drawString(label, (int) lx, (int) ly);

		// The axis runs one margin past the chart's right edge, and the arrow head extends
		// arrowLength beyond that.
		int tip_x = (int) (this.chartArea.getX() + this.chartArea.getWidth());
		tip_x += getMargin();
		g.drawLine((int) this.origin_x, (int) this.origin_y, tip_x, (int) this.origin_y);

		// Draw arrow:
		Polygon p = new Polygon();
		p.addPoint(tip_x, (int) (this.origin_y - this.arrowHalfWidth));
		p.addPoint(tip_x, (int) (this.origin_y + this.arrowHalfWidth));
		p.addPoint(tip_x + this.arrowLength, (int) (this.origin_y));
		g.fill(p);

		g.setColor(orgColor);
		g.setFont(orgFont);

	}

	/**
	 * Draws the label below the chart and the vertical axis from the origin down to the chart
	 * bottom, ending in a downward arrow head. A null label draws nothing.
	 */
	protected void drawYAxis(Graphics2D g)
	{

		Font orgFont = g.getFont();
		Color orgColor = g.getColor();

		String label = getYAxisLabel();
		if (label == null)
		{
			return;
		}

		g.setFont(getAxisLabelFont());
		g.drawString(label, (int) (this.origin_x - getMargin()), (int) this.yAxisLabelY);

		g.drawLine((int) this.origin_x, (int) this.origin_y, (int) this.origin_x, (int) (this.chartArea.getY() + this.chartArea
				.getHeight()));

		// draw arrow
		int tip_y = (int) (this.chartArea.getY() + this.chartArea.getHeight());
		Polygon p = new Polygon();
		p.addPoint((int) (this.origin_x - this.arrowHalfWidth), tip_y);
		p.addPoint((int) (this.origin_x + this.arrowHalfWidth), tip_y);
		p.addPoint((int) (this.origin_x), tip_y + this.arrowLength);
		g.fill(p);

		g.setColor(orgColor);
		g.setFont(orgFont);

	}

	protected Font tickFont = new Font(null, Font.PLAIN, 10);

	protected int minIntervalPixels = 50;

	protected int tickHeight = 2;

	/**
	 * Draws the start and end dates below the x-axis label, then the tick marks. Ticks and labels
	 * are computed on the first paint after graphResized clears tickGp, then replayed from it.
	 */
	protected void drawScale(Graphics2D g)
	{

		Color orgColor = g.getColor();
		Font orgFont = g.getFont();
		g.setFont(this.tickFont);

		long startMillis = this.minTime;
		long endMillis = this.maxTime;

		long deltaMillis = endMillis - startMillis;
		if (deltaMillis <= 0)
		{
			return;
		}

		String stDtStr = dateFormat.format(new Date(startMillis));
		String endDtStr = dateFormat.format(new Date(endMillis));

		FontMetrics xFm = getFontMetrics(getAxisLabelFont());
		FontMetrics tickFm = getFontMetrics(this.tickFont);
		int startTimeStrW = tickFm.stringWidth(stDtStr);
		int endTimeStrW = tickFm.stringWidth(endDtStr);
		double endX = this.chartArea.getX() + this.chartArea.getWidth();

		// Milliseconds covered by one tick interval: 2 ms per pixel times 10 pixels per tick is 20
		// ms.
		double millisPerTickInterval = this.millisPerPixel * this.tickInterval;

		int ly = (int) this.xAxisLabelY;
		ly += xFm.getHeight() / 4; // avoid checking for ascent. So we add maximum height.
		ly += xFm.getAscent();

		g.drawString(stDtStr, (int) this.origin_x, ly);

		// The end date is right-aligned against the right inset and margin.
		int viewEndX = getWidth();
		viewEndX -= this.insets.right;
		viewEndX -= getMargin();
		viewEndX -= endTimeStrW;

		g.drawString(endDtStr, viewEndX, ly);

		// paint from memory:
		if (this.tickGp != null && this.tickGp.getTickCount() > 0)
		{

			Shape tickShape = this.tickGp.getShape();
			g.draw(tickShape);

			LabelInfo[] labels = this.tickGp.getLabels();
			for (int i = 0; labels != null && i < labels.length; i++)
			{
				String label = labels[i].label;
				int labelx = labels[i].x;
				int labely = labels[i].y;
				g.drawString(label, labelx, labely);
			}

		}
		else
		{

			double elapsedMillis = 0;
			double tickLabelPaintIntervalPixels = 0; // skip some ticks.

			GeneralPath tickPath = new GeneralPath();
			GeneralPath gridVerticalPath = new GeneralPath();
			int tickCount = 0;
			double chartAreaHeight = this.chartArea.getHeight();

			int tickStart = (int) this.chartArea.getX();

			// Steps from the chart's left edge in tickInterval pixels. The first tick is labelled,
			// then a tick each time the distance since the last label reaches minIntervalPixels.
			// With 10-pixel ticks, a 50-pixel minimum and 20 ms per tick, ticks at 0, 50 and 100
			// pixels read 0, 100 and 200.
			for (int tickx = tickStart; tickx < endX; tickx += this.tickInterval)
			{

				Line2D.Double tickLine = new Line2D.Double();

				if (tickLabelPaintIntervalPixels >= this.minIntervalPixels)
				{

					tickLine.x1 = tickx;
					tickLine.x2 = tickx;
					tickLine.y1 = this.origin_y;
					// Labelled ticks are two and a half times as tall as plain ticks and rise
					// upward from the axis.
					tickLine.y2 = this.origin_y - 2.5 * this.tickHeight;

					int tickValue = (int) (elapsedMillis / this.unit);
					String s = String.valueOf(tickValue);

					double tickLx = tickLine.x1;
					tickLx -= (tickFm.stringWidth(s) / 2);
					double tickLy = tickLine.y2 - getMargin();

					g.drawString(s, (int) tickLx, (int) tickLy);

					tickLabelPaintIntervalPixels = 0;

					LabelInfo label = new LabelInfo(s, (int) tickLx, (int) tickLy);
					this.tickGp.addTickLabel(label); // is painted for time (x scale).

					// Each labelled tick after the first also adds a vertical grid line spanning
					// the chart height, stored with the ticks.
					Line2D gridVerticalPathItem = new Line2D.Double(tickLine.getX1(), tickLine.getY1(), tickLine.getX1(),
							tickLine.getY1() + chartAreaHeight);
					gridVerticalPath.append(gridVerticalPathItem, false);

				}
				else
				if (tickx == tickStart)
				{ // to print first tick value only.

					tickLine.x1 = tickx;
					tickLine.x2 = tickx;
					tickLine.y1 = this.origin_y;
					tickLine.y2 = this.origin_y - 2.5 * this.tickHeight;

					int tickValue = (int) (elapsedMillis / this.unit);
					String s = String.valueOf(tickValue);

					double tickLx = tickLine.x1;
					tickLx -= (tickFm.stringWidth(s) / 2);
					double tickLy = tickLine.y2 - getMargin();

					g.drawString(s, (int) tickLx, (int) tickLy);

					LabelInfo label = new LabelInfo(s, (int) tickLx, (int) tickLy);
					this.tickGp.addTickLabel(label); // is painted for time (x scale).
				}
				else
				{

					tickLine.x1 = tickx;
					tickLine.x2 = tickx;
					tickLine.y1 = this.origin_y;
					tickLine.y2 = this.origin_y - this.tickHeight;

				}
				g.draw(tickLine);
				tickPath.append(tickLine, false);

				tickLabelPaintIntervalPixels += this.tickInterval;
				elapsedMillis += millisPerTickInterval;

				tickCount++;

			}

			this.tickGp.setShape(tickPath);
			this.tickGp.setTickCount(tickCount);
			this.tickGp.setTickGridPath(gridVerticalPath);

		}

		g.setFont(orgFont);
		g.setColor(orgColor);

	}

	protected void drawResources(Graphics2D g)
	{

	}

	/**
	 * Non-null only for zero-delay nodes.
	 */
	public Rectangle2D getExpandedBbox(HierarchicalManagedEntity node)
	{
		return (Rectangle2D) this.expBboxCache.getValue(node);
	}

	/**
	 * False for nodes without a zero-delay entry.
	 */
	public boolean getZeroDelayExpansion(HierarchicalManagedEntity node)
	{
		for (int i = 0; i < this.zeroDelayIconCache.size(); i++)
		{
			ZeroDelayNode zn = (ZeroDelayNode) this.zeroDelayIconCache.get(i);
			if (zn.node == node)
			{
				return zn.isExpanded();
			}
		}

		return false;
	}

	public ImageIcon getZeroDelayIcon(HierarchicalManagedEntity node)
	{
		for (int i = 0; i < this.zeroDelayIconCache.size(); i++)
		{
			ZeroDelayNode zn = (ZeroDelayNode) this.zeroDelayIconCache.get(i);
			if (zn.node == node)
			{
				return zn.getExpansionIcon();
			}
		}

		return null;
	}

	public ZeroDelayNode getZeroDelayNode(HierarchicalManagedEntity node)
	{
		for (int i = 0; i < this.zeroDelayIconCache.size(); i++)
		{
			ZeroDelayNode zn = (ZeroDelayNode) this.zeroDelayIconCache.get(i);
			if (zn.node == node)
			{
				return zn;
			}
		}

		return null;
	}

	/**
	 * Paint and hit-test state for a bar widened beyond its natural length. It starts collapsed,
	 * when only the natural length is filled and the icon sits at its end.
	 */
	class ZeroDelayNode implements Serializable
	{
		public final ImageIcon EXPANDED_ICON = ImageList.IMAGE_LIST.EXPAND;
		public final ImageIcon COLLAPSED_ICON = ImageList.IMAGE_LIST.COLLAPS;
		private boolean expanded = false;
		public HierarchicalManagedEntity node;
		public Rectangle2D iconBbox;
		public Rectangle2D iconPaintBbox; // set by the paint method.
		public Rectangle2D nodeBbox;
		public Rectangle2D expBbox;

		public void toggleExpansion()
		{
			this.expanded = !this.expanded;
		}

		public boolean isExpanded()
		{
			return this.expanded;
		}

		/**
		 * Shows the collapse icon while expanded and the expand icon while collapsed.
		 */
		public ImageIcon getExpansionIcon()
		{
			if (this.expanded)
			{
				return COLLAPSED_ICON;
			}

			return EXPANDED_ICON;
		}

		/**
		 * Prefers the box where drawContent last painted the icon, since the icon moves to the
		 * bar's right end when expanded. Before the first paint it falls back to the layout box.
		 */
		public boolean iconClicked(Point p)
		{

			if (this.iconPaintBbox != null)
			{
				return this.iconPaintBbox.contains(p);
			}

			if (this.iconBbox.contains(p))
			{
				return true;
			}
			else
			{
				return false;
			}
		}

		/**
		 * Tests the whole bar when expanded and only the expansion area when collapsed.
		 */
		public boolean isSelected(Point p)
		{
			if (this.expanded)
			{
				if (this.nodeBbox.contains(p))
				{
					return true;
				}
			}
			else
			{
				if (this.expBbox.contains(p))
				{
					return true;
				}

			}

			return false;
		}

	}

	/**
	 * Paints bars, then labels, then expansion signs, then anti-aliased connectors, and restores
	 * the graphics state at the end. A collapsed zero-delay bar is filled to its natural length.
	 * An expanded one is filled full width, with its expansion area painted white and outlined.
	 */
	protected void drawContent(Graphics2D g)
	{

		Font orgFont = g.getFont();
		Color orgColor = g.getColor();
		Stroke orgStroke = g.getStroke();

		for (int i = 0; nodeBboxCache != null && i < nodeBboxCache.size(); i++)
		{
			Rectangle2D nodeBbox = (Rectangle2D) this.nodeBboxCache.getKey(i);
			HierarchicalManagedEntity node = (HierarchicalManagedEntity) this.nodeBboxCache.getValue(i);

			Rectangle2D expBbox = getExpandedBbox(node);
			setColorForType(node, g);
			Rectangle2D bboxToUse = nodeBbox;
			ImageIcon icon = getZeroDelayIcon(node);
			boolean showExpanded = getZeroDelayExpansion(node);
			if (expBbox != null && showExpanded == false)
			{
				// Collapsed: the expansion area is dropped from the filled bar.
				bboxToUse = new Rectangle2D.Double(bboxToUse.getX(), bboxToUse.getY(), bboxToUse.getWidth() - expBbox.getWidth(),
						bboxToUse.getHeight());
			}

			g.fill(bboxToUse);

			if (expBbox != null)
			{

				if (showExpanded)
				{
					g.setColor(SystemColor.white);
					g.fill(expBbox);
					setColorForType(node, g);
					g.draw(expBbox);
				}

				ZeroDelayNode zd = getZeroDelayNode(node);

				int iconx = (int) zd.iconBbox.getX();
				int icony = (int) zd.iconBbox.getY();

				if (showExpanded)
				{ // paint at last location
					iconx = (int) (zd.nodeBbox.getX() + zd.nodeBbox.getWidth() - zd.iconBbox.getWidth());
				}

				// Recorded for iconClicked so a click hits the icon where it is currently shown.
				zd.iconPaintBbox = new Rectangle2D.Double(iconx, icony, zd.iconBbox.getWidth(), zd.iconBbox.getHeight());
				g.drawImage(icon.getImage(), iconx, icony, this);

			}

			// Selected bars get the thick selection outline; others get an outline in a darker
			// shade of their fill.
			if (node.isSelected())
			{

				Stroke oldStroke = g.getStroke();
				Color oldColor = g.getColor();

				g.setStroke(this.selectionStroke);
				g.setColor(this.selectionBackground);
				g.draw(bboxToUse);

				g.setStroke(oldStroke);
				g.setColor(oldColor);

			}
			else
			{
				Color fillColor = g.getColor(); // get temp color
				g.setColor(fillColor.darker());
				g.draw(bboxToUse);
			}

		}

		FontMetrics barFm = getFontMetrics(getBarFont());
		double fh = barFm.getHeight();

		// Cleared on every paint; this method does not refill it.
		this.incompleteBboxCache.clear();
		for (int i = 0; i < this.labelCache.size(); i++)
		{

			TransactionLabelInfo lf = (TransactionLabelInfo) this.labelCache.get(i);
			String truncLabel = lf.label;
			int labelw = barFm.stringWidth(truncLabel);
			HierarchicalManagedEntity node = lf.getNode();

			Rectangle2D expBbox = getExpandedBbox(node);

			int lx = lf.x;
			int ly = lf.y;

			if (expBbox != null)
			{

				ZeroDelayNode zd = getZeroDelayNode(node);
				boolean expanded = zd.isExpanded();

				// A collapsed zero-delay label is cut again to the natural length. An expanded one
				// moves to the bar's left edge plus margin.
				if (expanded == false)
				{

					int availableWidth = (int) (zd.nodeBbox.getWidth() - zd.expBbox.getWidth());
					truncLabel = GuiUtil.truncateString(truncLabel, availableWidth, barFm);

				}
				else
				{

					lx = (int) (zd.nodeBbox.getX() + getMargin());

				}

			}

			// Zero-delay labels are drawn black and others white on the coloured fill.
			if (expBbox != null)
			{
				g.setColor(SystemColor.BLACK);
			}
			else
			{
				g.setColor(SystemColor.white);
			}

			g.setFont(getBarFont());
			g.drawString(truncLabel, lx, ly);

		}

		for (int i = 0; this.expansionSignCache != null && i < this.expansionSignCache.size(); i++)
		{
			IconCacheObject obj = (IconCacheObject) this.expansionSignCache.get(i);
			Rectangle2D bbox = obj.getBbox();
			HierarchicalManagedEntity node = obj.getNode();
			ImageIcon icon = obj.getIcon();

			g.drawImage(icon.getImage(), (int) bbox.getX(), (int) bbox.getY(), this);

		}

		// Anti-aliasing covers the connectors only and is undone by restoring the saved hints.
		RenderingHints orgHints = g.getRenderingHints();
		GuiUtil.applyAntiAlias(g);

		for (int i = 0; connectorCache != null && i < connectorCache.size(); i++)
		{

			Object o = connectorCache.get(i);
			SyncConnector con = (SyncConnector) o;
			HierarchicalManagedEntity node = con.getTo();
			EntityInformation edgeInfo = node.getEntityInformation();
			boolean selected = false;
			if (edgeInfo != null && edgeInfo.isSelected())
			{
				selected = true;
			}

			if (o instanceof AsyncConnector)
			{
				AsyncConnector c = (AsyncConnector) o;
				Line2D line1 = c.getLine1();
				Line2D line2 = c.getLine2();
				Shape arrow = c.getArrow();

				// A selected connector is drawn first with the wide selection stroke, so the
				// normal line lands on top of the highlight.
				if (selected)
				{
					g.setColor(this.selectionBackground);
					g.setStroke(this.selectionStroke);
					g.draw(line1);
					g.draw(line2);
				}

				g.setStroke(orgStroke);
				g.setPaint(drawColor.darker());

				g.draw(line1);
				g.draw(line2);

				// Arrow heads are filled with arrowFillColor and outlined in the darker line
				// colour.
				g.setColor(this.arrowFillColor);
				g.fill(arrow);
				g.setPaint(drawColor.darker());
				g.draw(arrow);

			}
			else
			{
				SyncConnector c = (SyncConnector) o;
				Line2D line = c.getLine1();
				Shape arrow = c.getArrow();

				if (selected)
				{
					g.setColor(this.selectionBackground);
					g.setStroke(this.selectionStroke);
					g.draw(line);
				}

				g.setStroke(orgStroke);
				g.setPaint(drawColor.darker());

				g.draw(line);

				g.setColor(this.arrowFillColor);
				g.fill(arrow);

				g.setPaint(drawColor.darker());
				g.draw(arrow);

			}

		}

		for (int i = 0; this.endConnectorCache != null && i < this.endConnectorCache.size(); i++)
		{

			Object o = this.endConnectorCache.get(i);
			SyncConnector con = (SyncConnector) o;
			HierarchicalManagedEntity node = con.getTo();
			Rectangle2D expBbox = getExpandedBbox(node);
			// End connectors of collapsed zero-delay nodes are not drawn.
			if (expBbox != null)
			{
				ZeroDelayNode zd = getZeroDelayNode(node); // assume not null
				if (zd.isExpanded() == false)
				{
					continue;
				}
			}

			EntityInformation edgeInfo = node.getEntityInformation();
			boolean selected = false;
			if (edgeInfo != null && edgeInfo.isSelected())
			{
				selected = true;
			}

			if (o instanceof AsyncConnector)
			{
				AsyncConnector c = (AsyncConnector) o;
				Line2D line1 = c.getLine1();
				Line2D line2 = c.getLine2();
				Shape arrow = c.getArrow();

				if (selected)
				{
					g.setColor(this.selectionBackground);
					g.setStroke(this.selectionStroke);
					g.draw(line1);
					g.draw(line2);
				}

				g.setStroke(orgStroke);
				g.setPaint(drawColor.darker());

				g.draw(line1);
				g.draw(line2);

				g.setColor(this.arrowFillColor);
				g.fill(arrow);
				g.setPaint(drawColor.darker());
				g.draw(arrow);

			}
			else
			{
				SyncConnector c = (SyncConnector) o;
				Line2D line = c.getLine1();
				Shape arrow = c.getArrow();

				if (selected)
				{
					g.setColor(this.selectionBackground);
					g.setStroke(this.selectionStroke);
					g.draw(line);
				}

				g.setStroke(orgStroke);
				g.setPaint(drawColor.darker());

				g.draw(line);

				g.setColor(this.arrowFillColor);
				g.fill(arrow);

				g.setPaint(drawColor.darker());
				g.draw(arrow);

			}

		}

		g.setRenderingHints(orgHints);

		g.setStroke(orgStroke);
		g.setFont(orgFont);
		g.setColor(orgColor);

	}

	/**
	 * An incomplete transaction takes precedence over the synchronous or asynchronous colour.
	 */
	protected void setColorForType(HierarchicalManagedEntity node, Graphics2D g)
	{
		if (node.isIncompleteTransaction())
		{
			if (node.isAsynchronous())
			{
				g.setPaint(incAsyncPaint);
			}
			else
			{
				g.setPaint(incSyncPaint);
			}
		}
		else
		if (node.isAsynchronous())
		{
			g.setPaint(asyncPaint);
		}
		else
		{
			g.setPaint(syncPaint);
		}
	}

	/**
	 * True only when the node is both incomplete and asynchronous.
	 */
	public boolean isIncompleteAsynchronous(HierarchicalManagedEntity node)
	{
		if (node.isIncompleteTransaction() && node.isAsynchronous())
		{
			return true;
		}
		else
		{
			return false;
		}

	}

	/**
	 * Linear identity search over cached bars; returns null when the parent was not laid out.
	 */
	protected Rectangle2D getParentBbox(HierarchicalManagedEntity parent)
	{
		for (int i = 0; nodeBboxCache != null && i < nodeBboxCache.size(); i++)
		{
			Rectangle2D key = (Rectangle2D) nodeBboxCache.getKey(i);
			HierarchicalManagedEntity value = (HierarchicalManagedEntity) nodeBboxCache.getValue(i);
			if (parent == value)
			{
				return key;
			}
		}

		return null;
	}

	/**
	 * Same identity search as getParentBbox, for any node.
	 */
	protected Rectangle2D getNodeBbox(HierarchicalManagedEntity node)
	{
		for (int i = 0; nodeBboxCache != null && i < nodeBboxCache.size(); i++)
		{
			Rectangle2D nodeBbox = (Rectangle2D) this.nodeBboxCache.getKey(i);
			HierarchicalManagedEntity aNode = (HierarchicalManagedEntity) nodeBboxCache.getValue(i);
			if (aNode == node)
			{
				return nodeBbox;
			}
		}
		return null;
	}

	// user defined preferences start :

	protected Color selectionBackground = new Color(255, 116, 0, 255);

	protected double legendWidth = 10.0;

	protected Paint highlightColor = UiConstants.TRANSPARENT_TEXTURE_PAINT;

	protected Color exceptionColor = SystemColor.red;

	// user defined preferences end

	protected int arrowHalfWidth = 3;

	/**
	 * Month, day and year, then time of day including milliseconds.
	 */
	public static final String pattern = "MM-dd-yyyy HH:mm:ss:SS";

	/**
	 * One formatter shared by every instance; drawScale uses it for the start and end dates.
	 */
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);

	/**
	 * Tick shape, labels and grid path from the last scale computation. graphResized clears it so
	 * the next paint recomputes it.
	 */
	final TickInfo tickGp = new TickInfo();

	/**
	 * Earliest time on the axis, the root's start, in epoch milliseconds.
	 */
	protected long minTime;

	/**
	 * Latest end time anywhere in the tree, in epoch milliseconds.
	 */
	protected long maxTime;

	public Color getExceptionColor()
	{
		return exceptionColor;
	}

	public void setExceptionColor(Color exceptionColor)
	{
		this.exceptionColor = exceptionColor;
	}

	public Paint getHighlightColor()
	{
		return highlightColor;
	}

	public void setHighlightColor(Paint highlightColor)
	{
		this.highlightColor = highlightColor;
	}

	public double getLegendWidth()
	{
		return legendWidth;
	}

	public void setLegendWidth(double legendWidth)
	{
		this.legendWidth = legendWidth;
	}

	public Color getSelectionBackground()
	{
		return selectionBackground;
	}

	public void setSelectionBackground(Color selectionBackground)
	{
		this.selectionBackground = selectionBackground;
	}

}
