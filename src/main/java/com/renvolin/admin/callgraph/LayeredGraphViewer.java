/*
 * Draws a call path as a step-shaped timeline on a Swing panel. Each unique stack gets a row, and
 * each pair of consecutive items from the model's first layer is joined by a step whose horizontal
 * length is proportional to the milliseconds between them. setModel collects the unique stacks and
 * measures their labels, then graphResized rebuilds the geometry caches that paintComponent draws
 * and that the mouse handlers hit-test. Painting also refills the icon bounding-box caches for
 * zero-delay groups, sub-transactions and incomplete transactions, so hover and click lookups see
 * only icons from the last paint. Selection is a flag on CallGraphSelectableObject instances
 * spread over several caches; clicks set it, notify listeners, and can run labelled operations or
 * open a popup.
 */
package com.renvolin.admin.callgraph;

import com.renvolin.admin.ContentTransactionView;
import com.renvolin.admin.KeyValue;
import com.renvolin.admin.Operation;
import com.renvolin.admin.OrderedMap;
import com.renvolin.admin.TimeContext;
import com.renvolin.admin.UiConstants;
import com.renvolin.admin.ViewContext;
import com.renvolin.admin.client.GuiContentView;
import com.renvolin.admin.client.GuiDebug;
import com.renvolin.admin.client.GuiUtil;
import com.renvolin.admin.client.JPulsePopup;
import com.renvolin.admin.client.OperationAction;
import com.renvolin.admin.client.ReferenceHolder;
import com.renvolin.admin.client.SessionTimeoutManager;
import com.renvolin.admin.client.TextSearchDialog;
import com.renvolin.admin.resource.ImageList;
import com.renvolin.admin.resource.ResourceManager;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.SystemColor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * The panel is both the drawing surface and the controller for one call-path graph. It listens to
 * its own mouse events, handles its own popup Search command as an ActionListener, and reports
 * selection changes to CallGraphSelectionListeners. All cached shapes are in pixel space for the
 * current size, so they are only valid until graphResized runs again.
 */
public class LayeredGraphViewer extends JPanel implements Serializable,ActionListener, JPulsePopup {

/**
 * Drawn in the legend, and centred on the final segment's end point when the last item reports an
 * incomplete transaction; its width and height also size the clickable box cached for that icon.
 */
public static final ImageIcon INCOMPLETE_TRANSACTION_ICON=ImageList.IMAGE_LIST.TRANSFORMATION; 
/**
 * Serves as both the popup menu text and its action command; actionPerformed compares the command
 * with this constant ignoring case.
 */
public static final String SEARCH = ResourceManager.MESSAGE_RESOURCE.getText("CODE.LayeredGraphViewer.Search"); //$NON-NLS-1$
private static final String TEXT_SEARCH = ResourceManager.MESSAGE_RESOURCE.getText("CODE.LayeredGraphViewer.TextSearch");//$NON-NLS-1$
private static final String EVENTS = ResourceManager.MESSAGE_RESOURCE.getText("CODE.LayeredGraphViewer.Events");//$NON-NLS-1$
private static final String EVENTSMALL = ResourceManager.MESSAGE_RESOURCE.getText("CODE.LayeredGraphViewer.EventsSmall");//$NON-NLS-1$

private static final String SELECTION = ResourceManager.MESSAGE_RESOURCE.getText("CODE.LayeredGraphViewer.Selection");//$NON-NLS-1$
private static final String HIGHLIGHT = ResourceManager.MESSAGE_RESOURCE.getText("CODE.LayeredGraphViewer.Highlight");//$NON-NLS-1$
private static final String EXCEPTION = ResourceManager.MESSAGE_RESOURCE.getText("CODE.LayeredGraphViewer.Exception");//$NON-NLS-1$
private static final String ZERODELAY = ResourceManager.MESSAGE_RESOURCE.getText("CODE.LayeredGraphViewer.ZeroDelayExpansion");//$NON-NLS-1$
private static final String SUBTX=ResourceManager.MESSAGE_RESOURCE.getText("CODE.LayeredGraphViewer.SubTx");//$NON-NLS-1$
private static final String INCOMPLETETX=ResourceManager.MESSAGE_RESOURCE.getText("CODE.LayeredGraphViewer.IncompleteTx");//$NON-NLS-1$
private static final String LONGEST_DURATION=ResourceManager.MESSAGE_RESOURCE.getText("CODE.LayeredGraphViewer.LongestDuration");//$NON-NLS-1$
private static final String TOTAL=ResourceManager.MESSAGE_RESOURCE.getText("CODE.LayeredGraphViewer.Total");//$NON-NLS-1$
/**
 * SS prints milliseconds padded to at least two digits, so 7 ms appears as 07 and 345 ms as 345 in
 * the start and end timestamps above the axis.
 */
public static final String pattern = "MM-dd-yyyy HH:mm:ss:SS"; //$NON-NLS-1$
/**
 * One formatter shared by every instance, used by drawAxisTicks while painting.
 */
public static final SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);


/**
 * Static, so setMaxLabelWidth changes the cap for every viewer; setModel clamps the measured label
 * width to it, e.g. a widest name of 260 px becomes 200 px and longer names get truncated.
 */
protected static int maxLabelWidth = 200;

/**
 * With a single 0.2 entry the stroke alternates 0.2 px drawn and 0.2 px skipped, starting 0.3 into
 * the pattern, which renders the vertical grid as a faint dotted line.
 */
protected static float dash[] = {0.2f};
protected static float line_thickness = 1.0f;
protected static Stroke gridStroke = new BasicStroke(line_thickness,BasicStroke.CAP_BUTT,
    BasicStroke.JOIN_MITER,
    1.0f,
    dash,
    0.3f);

/**
 * Control-shadow colour at alpha 100 of 255, so grid lines blend with any row shading beneath
 * them.
 */
protected Color gridColor = new Color(SystemColor.controlShadow.getRed(),SystemColor.controlShadow.getGreen(),SystemColor.controlShadow.getBlue(), 100);
/**
 * Semi-transparent black used for the whole segment path drawn from globalGp.
 */
protected Color chartColor = new Color(SystemColor.BLACK.getRed(),SystemColor.BLACK.getGreen(),SystemColor.BLACK.getBlue(), 100);

/**
 * Opaque fill for selected labels, the outline of a selected segment or sub-transaction, and the
 * legend's selection swatch.
 */
protected Color selectionBackground = new Color(255,153,0,255);
protected Color selectionForeground = SystemColor.white;
private  Color c = SystemColor.controlShadow;
/**
 * Semi-transparent shade (alpha 80) that drawGrids fills behind every second row so neighbouring
 * stack rows can be told apart.
 */
protected Color rowBackground = new Color(c.getRed(), c.getGreen(), c.getBlue(), 80);

/**
 * Filled over labels matched by the last search; when a label is also selected it is laid over the
 * selection background.
 */
protected Paint highlightColor=UiConstants.TRANSPARENT_TEXTURE_PAINT;
protected Color exceptionColor=SystemColor.red;

/**
 * Label text colours by node type: drawLabels redraws a sub-transaction label in subTranColor and
 * an incomplete-transaction label in incTranColor on top of the normal text.
 */
protected Color subTranColor=new Color(102,0,153,255);
protected Color incTranColor=new Color(153,102,0,255);


/**
 * Three-pixel stroke that overdraws the selected segment after the thin path, and draws under a
 * selected sub-transaction path before that path's own stroke.
 */
protected Stroke selectionStroke = new BasicStroke(3);
protected static int GAP_BETWEEN_TICK = 50;
  /**
   * Holds CallGraphSelectionListeners; adding skips one already present, and each notification
   * iterates over an array copy.
   */
  protected final ArrayList selectionListeners = new ArrayList();



protected boolean antiAliased = true;
/**
 * Supplies every drawn item through its first layer; while null, paintComponent draws only the
 * background and resize events are ignored.
 */
protected LayeredGraphViewerModel dataModel;
protected Font xAxisLabelFont = new Font(null, Font.PLAIN, 12);
protected Font yAxisLabelFont = new Font(null, Font.PLAIN, 12);
protected Font xAxisUnitLabelFont = new Font(null, Font.PLAIN, 12);
protected Font labelFont = new Font(null, Font.PLAIN, 12);
protected Font tickFont = new Font(null, Font.PLAIN, 10);
protected Font legendFont = new Font(null, Font.PLAIN, 12);

int red = SystemColor.controlShadow.getRed();
int green = SystemColor.controlShadow.getGreen();
int blue = SystemColor.controlShadow.getBlue();
protected Color labelColor = new Color(red,green,blue, 100);
protected Color xAxisLabelColor = SystemColor.black;
protected Color yAxisLabelColor = SystemColor.black;
protected Insets insets = new Insets(0, 0, 0, 0);

/**
 * Pixel width reserved for stack labels left of the time axis; -1 until setModel measures the
 * labels, and it feeds origin_x through createOriginX.
 */
protected int allowableLabelWidth = -1;
  protected double tickIntervalSecs = 0;
/**
 * drawAxisTicks counts pixels since the last labelled tick and labels the next tick once the count
 * reaches this value.
 */
protected int minIntervalPixels = 50;
 /**
  * Pixel step between tick marks; with 10 here and 50 above, every fifth tick after the first
  * carries a millisecond label.
  */
 protected long tickIntervalPixels=10;
/**
 * Height of an unlabelled tick above the axis; labelled ticks use 2.5 times this, i.e. 5 px
 * against 2 px.
 */
protected int tickHeight = 2;

protected boolean objectSelectionEnabled = false;
/**
 * Receives every segment createCache offers through addZeroDelayIf, supplies one
 * ZeroDelayLineHolder per distinct x for the expansion icons, and gives the colour and stroke for
 * expanded lines; cleanCache empties it.
 */
protected LayerInfoHolder zeroDelayLayer = new LayerInfoHolder(  150);
/**
 * Paint and 3 px stroke that highlightLongestSegment uses to draw the widest segment on top of
 * everything else.
 */
protected Paint longestPathColor=UiConstants.PATH_HIGHLIGHT_PAINT;
protected Stroke longestPathStroke=new BasicStroke(3);

/**
 * Pixel spacing used in every layout sum below; changing it moves the origin, chart area, label
 * boxes, tick rows and legend together.
 */
int MARGIN = 3;
/**
 * Length and half-width of the axis arrow heads; the length also reserves space at the right and
 * bottom of the chart area.
 */
int arrowLength = 8;
int arrowHalfWidth = 3;
/**
 * Corner of the axes, set by graphResized; segments start at origin_x and rows are counted
 * downward from origin_y.
 */
int origin_x;
 int origin_y;
/**
 * Rectangle from the origin to the arrow tips; its width sets the time scale.
 */
Rectangle chartArea;
 /**
  * Horizontal scale, chart width divided by the time span; both values are -1 before the first
  * graphResized and 0 when the span is zero.
  */
 double pixelsPerMilli = -1;
double millisPerPixel = -1;
/**
 * Height of one stack row from createRowHeight, and the vertical unit for row centres, grid lines
 * and label boxes.
 */
int rowHeight;
  /**
   * Reported by getPreferredSize; 500 until graphResized replaces it with header height, footer
   * height and one row per unique stack.
   */
  private int graphHeight = 500;

/**
 * Builds the arrow heads drawn on the expanded zero-delay lines.
 */
private ArrowMaker arrowMaker =new ArrowMaker();

/**
 * Recreated on every right click; popupPoint keeps the mouse position it opened at.
 */
protected JPopupMenu popup;
protected Point popupPoint;


/**
 * Zero-delay group whose icon was last clicked; only this group is drawn expanded and hit-tested
 * for hover and selection, and it is reset when another icon is clicked. cleanCache sets it to
 * null.
 */
protected ZeroDelayLineHolder lastZdh ;

/**
 * Unique CallPathObjects in the order their stack ID first appears in layer 0; its size is the row
 * count for grid lines and graph height.
 */
protected final ArrayList stackList=new ArrayList();
/**
 * Maps each CallPathObject in stackList to the first CallPathTimeDataItem with that stack ID,
 * which supplies the label's item and truncation rule.
 */
protected final Hashtable stackMap=new Hashtable();
/**
 * Index-aligned with paths: entry i is the straight line from one item's point to the next, used
 * for tick extents and the longest-duration highlight.
 */
protected final ArrayList segments = new ArrayList();
protected final ArrayList subTransactionCache=new ArrayList(); //each item is of SubTransactionHolder type
  /**
   * Entry i is the two-leg step shape of segments entry i, and the key for its LineHolder in
   * shapeHolderMap.
   */
  protected final ArrayList paths = new ArrayList();
/**
 * Horizontal row boundaries, one more than the number of stacks; drawGrids shades rows from them
 * and drawAxisTicks derives the vertical grid height.
 */
protected final ArrayList gridCache = new ArrayList();
/**
 * One CallGraphSelectableObject per segment, index-aligned with segments, whose shape is the
 * matching GeneralPath; the index is what carries a selection across a rebuild.
 */
protected final ArrayList graphLineCache = new ArrayList();
/**
 * 4×4 squares centred on each segment's start plus the final end point, drawn as node markers.
 */
protected final ArrayList lineEndRectCache = new ArrayList();
protected final ArrayList zeroDelayLineEndRectCache = new ArrayList();
/**
 * Keys are the GeneralPath objects also stored in paths and in graphLineCache shapes; lookups pass
 * the very instance that was stored.
 */
protected final HashMap shapeHolderMap = new HashMap();
/**
 * One label box per unique stack, rebuilt by calculateStackBboxCache; the Rectangle shapes serve
 * hover, click and search.
 */
protected final ArrayList stackBboxCache = new ArrayList();
  /**
   * Expansion icon bounds mapped to their ZeroDelayLineHolder; drawPoints clears and refills it on
   * every paint, so clicks and hovers only find icons from the last paint.
   */
  final HashMap imgBboxCache=new HashMap();

final OrderedMap groupMap = new OrderedMap();

/**
 * Owning content view, possibly null; it contributes popup menu items and the owner and time
 * context for operations.
 */
protected GuiContentView cvComponent;
/**
 * Source of the model; its operation list and view context are the fallback when a click or popup
 * has no selected object.
 */
protected ContentTransactionView cell;

/**
 * Keys of the map returned by getPreference.
 */
public final static String SELECTED_STATE = "SELECTED_STATE_OBJECT";
public final static String SELECTED_STATE_INDEX = "SELECTED_STATE_INDEX";
public final static String SELECTED_STACK_OBJECTS = "SELECTED_STACK_OBJECTS";
public final static String SELECTED_ROW_INDEX = "SELECTED_ROW_INDEX";

/**
 * Creates an empty viewer; nothing is drawn or selectable until setModel is called.
 */
public LayeredGraphViewer() {
    addListeners();
}

    /**
     * Like the no-argument constructor, but remembers the content view used for popups, owners and
     * time contexts.
     */
    public LayeredGraphViewer(GuiContentView cvComp) {
        this.cvComponent = cvComp;
        addListeners();
    }

    /**
     * setModel runs before listeners are attached, while the panel is still 0 by 0; once laid out,
     * the resize listener rebuilds the geometry for the real size.
     */
    public LayeredGraphViewer(ContentTransactionView cell,GuiContentView cvComponent) {
	this.cvComponent=cvComponent;
      this.cell = cell;
	setModel(cell);
        addListeners();
    }


/**
 * Reused by every getPreference call, so a map returned earlier changes when it is called again.
 */
final Map preference = new Hashtable();

    /**
     * Captures the selected object, the index of the selected segment (-1 when none) and the
     * displayed leaf stack list.
     */
    public Map getPreference() {
        preference.clear();
	Object selectedState = getLastSelectedObject();
	preference.put(SELECTED_STATE, selectedState);
        int lastSelectedStateIndex = getLastSelectedLineSegmentIndex();
        preference.put(SELECTED_STATE_INDEX, new Integer(lastSelectedStateIndex));

	ArrayList stackDisplayed = getDisplayedLeafStack();
        preference.put(SELECTED_STACK_OBJECTS, stackDisplayed);

        return preference;
    }

    /**
     * Reads the stored segment index, falling back to -1 when the key is absent.
     */
    public void regainPreferences(Map pref) {
        Integer lastSelected = (Integer) pref.get(SELECTED_STATE_INDEX);
        int selIdx = -1;
        if (lastSelected != null) {
            selIdx = lastSelected.intValue();
        }
    }

    /**
     * Returns a new empty list on each call, so the preference entry for displayed stacks is an
     * empty list.
     */
    public ArrayList getDisplayedLeafStack() {
        return new ArrayList();
    }


  public Color getSubTransactionNodeColor() {  return subTranColor;}
  public void setSubTRansactionNodeColor(Color c) { subTranColor=c;}
    public Color getIncompleteTransactionNodeColor(){ return incTranColor;}
    public void setIncompleteTransactionNodeColor(Color c){incTranColor=c;}
  
  



public Stroke getLongestPathStroke(){return longestPathStroke;}
public void setLongestPathStroke(Stroke longestPathStroke){this.longestPathStroke=longestPathStroke;}
public Paint getLongestPathColor(){return longestPathColor;}
public void setLongestPathColor(Color longestPathColor){this.longestPathColor=longestPathColor;}

public Paint getHighlightColor(){return highlightColor;}
public void setHighlightColor(Paint hc){this.highlightColor=hc;}
public Color getExceptionColor(){return exceptionColor;}
public void setExceptionColor(Color ec){this.exceptionColor=ec;}

/**
 * Falls back to the component font when no legend font is set.
 */
public Font getLegendFont(){
    if(legendFont==null){return getFont();}
    return legendFont;
}
/**
 * One line of legend text; createOriginY and the header baselines reserve this height for the
 * legend row.
 */
public int getLegendHeight(){
    Font f=getLegendFont();
    FontMetrics fm=getFontMetrics(f);
    return fm.getHeight();
}
  /**
   * Component passed to the busy indicator while mouse handlers run; it is this panel.
   */
  protected Component view = this;
  /**
   * Number of transitions between consecutive items, item count minus one and never below zero,
   * shown in the axis label.
   */
  protected int stateChangeCount;
  /**
   * All segment steps appended into one path so drawPoints paints the whole graph with one draw
   * call; cleanCache replaces it.
   */
  GeneralPath globalGp;
  /**
   * Ticks and labels stored by the first drawAxisTicks after a rebuild; while it holds ticks,
   * later paints reuse them. cleanCache replaces it with an empty TickInfo.
   */
  TickInfo tickGp;

  /**
   * Registers resize handling and three mouse listeners. AWT delivers mouseReleased before
   * mouseClicked, so the release handler has already updated the selection when the click handlers
   * run doSingleClick, doDoubleClick or the zero-delay toggle.
   */
  void addListeners() {
      addComponentListener(new ComponentAdapter() {
          public void componentResized(ComponentEvent evt) {
              if (dataModel != null) {
                  graphResized(dataModel);
              }
          }
      });
	addMouseListener(new MouseAdapter() {
		public void mouseReleased(MouseEvent e) {
			// Marks the panel busy for the duration of the handler and records user activity with
			// the session timeout manager; the click handlers use the same bracket.
			ReferenceHolder.getInstance().setBusy(view, true);
			SessionTimeoutManager.getInstance().userActionPerformed();
			int mouseButton = e.getButton();


			// Selection is recomputed on every release, whatever the button, so a right click
			// first selects what is under the cursor and the popup then offers that object's
			// operations.
			performMouseOperation(e);

			if (mouseButton == MouseEvent.BUTTON3) {
				doPopup(e);
			}
			ReferenceHolder.getInstance().setBusy(view, false);
		}
              public void mouseClicked(MouseEvent e) {
                  ReferenceHolder.getInstance().setBusy(view, true);
                  SessionTimeoutManager.getInstance().userActionPerformed();

                  int clickCount = e.getClickCount();
                  // The first click of a double click arrives with count 1 and runs doSingleClick;
                  // the second arrives with count 2 and runs doDoubleClick.
                  if (clickCount >= 2) {
                      doDoubleClick(e);
                  } else if (clickCount == 1) {
                      doSingleClick(e);
                  }
                  ReferenceHolder.getInstance().setBusy(view, false);
              }

	});

	// Separate listener, so any click of any button also toggles a zero-delay group when it lands
	// on an expansion icon.
	addMouseListener( new MouseAdapter(){
		public void mouseClicked(MouseEvent evt){
			ReferenceHolder.getInstance().setBusy(view, true);
			performZeroDelayMouseClick(evt);
			ReferenceHolder.getInstance().setBusy(view, false);
		}
	});

	// Hover updates tooltip and cursor without changing the selection.
	addMouseMotionListener( new MouseMotionAdapter(){
		public void mouseMoved(MouseEvent e) {
			performMouseMotionOperation(e);
		}
	});

}



  /**
   * Runs the selected object's "$SingleClick" operation, if it has one. The item decides where
   * operations and view context come from: a CallPathTimeDataItem or a CallPathObject (read as
   * HierarchicalCallPathObject) supplies its own, and anything else falls back to cell. Nothing
   * happens when no object is selected, when either the list or the context is missing, or when no
   * operation has that label.
   */
  public void doSingleClick(MouseEvent evt) {
      // getModifiers must equal BUTTON1_MASK exactly, so a left click with Shift or Ctrl held is
      // ignored as well.
      if (evt.getModifiers() != MouseEvent.BUTTON1_MASK) { //ignore other than left button click
          return;
      }

      CallGraphSelectableObject selObj = getLastSelectedObject();
      if (selObj == null) {
          return;
      }
      ViewContext viewCtx = null;
      List opList = null;
      Object mo=null;


      Object dataItem = selObj.getPathItem();
      if (dataItem instanceof CallPathTimeDataItem) {
          CallPathTimeDataItem timeDataItem = (CallPathTimeDataItem) dataItem;
	  opList = timeDataItem.getOperationList();
	  viewCtx = timeDataItem.getViewContext();
	  mo=dataItem;
      } else if (dataItem instanceof CallPathObject) {
          HierarchicalCallPathObject pathObj = (HierarchicalCallPathObject) dataItem;
          opList = pathObj.getOperationList();
          viewCtx=pathObj.getViewContext();
	  mo=dataItem;
      } else {
	  viewCtx=cell.getViewContext();
	  opList=cell.getOperationList();
          mo=cell;
	}

	  if (viewCtx != null && opList != null) {
        Operation op = isSingleClickable(opList);
        if (op == null) {
            return;
        }
        // The new ViewContext gets the clicked item as its only selection (mapped to itself), a
        // null entity context and the current time context before the view query runs.
        HashMap currSelMap = new HashMap();
        currSelMap.put(mo, mo);
        ViewContext newViewCtx = new ViewContext(viewCtx);
        newViewCtx.setEntityContext(null);
        newViewCtx.setSelectionContext(currSelMap);

        // Without a content view the owner is null, and GuiUtil gets null for both arguments when
        // resolving the time context.
        Component owner = (cvComponent != null) ? cvComponent.getOwner() : null;
        TimeContext tc = GuiUtil.getTimeContext(cvComponent, owner);
        newViewCtx.setTimeContext(tc);
        OperationAction clickAction = new OperationAction(op, mo, tc, newViewCtx, owner);
        clickAction.performViewQuery();
        return;
    }
  }
  /**
   * Same resolution and context building as doSingleClick, but runs the operation labelled
   * "$DoubleClick", again only for an unmodified left button.
   */
  public void doDoubleClick(MouseEvent evt) {
      if (evt.getModifiers() != MouseEvent.BUTTON1_MASK) { //ignore other than left button click
          return;
      }

      CallGraphSelectableObject selObj = getLastSelectedObject();
      if (selObj == null) {
          return;
      }
      ViewContext viewCtx = null;
      List opList = null;
      Object mo=null;


      Object dataItem = selObj.getPathItem();
      if (dataItem instanceof CallPathTimeDataItem) {
          CallPathTimeDataItem timeDataItem = (CallPathTimeDataItem) dataItem;
	  opList = timeDataItem.getOperationList();
	  viewCtx = timeDataItem.getViewContext();
	  mo=dataItem;
      } else if (dataItem instanceof CallPathObject) {
          HierarchicalCallPathObject pathObj = (HierarchicalCallPathObject) dataItem;
          opList = pathObj.getOperationList();
          viewCtx=pathObj.getViewContext();
	  mo=dataItem;
      } else {
	  viewCtx=cell.getViewContext();
	  opList=cell.getOperationList();
          mo=cell;
	}

	  if (viewCtx != null && opList != null) {
        Operation op = isDoubleClickable(opList);
        if (op == null) {
            return;
        }
        HashMap currSelMap = new HashMap();
        currSelMap.put(mo, mo);
        ViewContext newViewCtx = new ViewContext(viewCtx);
        newViewCtx.setEntityContext(null);
        newViewCtx.setSelectionContext(currSelMap);

        Component owner = (cvComponent != null) ? cvComponent.getOwner() : null;
        TimeContext tc = GuiUtil.getTimeContext(cvComponent, owner);
        newViewCtx.setTimeContext(tc);
        OperationAction clickAction = new OperationAction(op, mo, tc, newViewCtx, owner);
        clickAction.performViewQuery();
        return;
    }
  }

/**
 * Returns the first operation whose label is exactly "$SingleClick" (case-sensitive), skipping
 * null labels; a null or empty list gives null.
 */
public Operation isSingleClickable(List opList){
    for(int i=0;(opList!=null) && i<opList.size(); i++){
	Operation op=(Operation)opList.get(i);
	String opLabel =op.getLabel();
	if(opLabel==null){ continue;}
	if(opLabel.equals("$SingleClick")){return op;}
    }
    return null;
}
/**
 * Same scan as isSingleClickable, looking for "$DoubleClick".
 */
public Operation isDoubleClickable(List opList){
    for(int i=0;(opList!=null) && i<opList.size(); i++){
	Operation op=(Operation)opList.get(i);
	String opLabel =op.getLabel();
	if(opLabel==null){ continue;}
	if(opLabel.equals("$DoubleClick")){return op;}
    }
    return null;
}

/**
 * Toggles the first zero-delay group whose icon contains the click. A different, previously
 * clicked group is reset first, so at most one group is expanded; clicking the same icon again
 * toggles it back. A click outside every icon changes nothing and does not repaint.
 */
protected void performZeroDelayMouseClick(MouseEvent evt){
	Iterator iter=imgBboxCache.keySet().iterator();
	ZeroDelayLineHolder zdh=null;
	while(iter!=null && iter.hasNext()){
		Rectangle imgBbox=(Rectangle)iter.next();
		if(imgBbox.contains(evt.getPoint())){
			zdh =(ZeroDelayLineHolder)imgBboxCache.get(imgBbox);
			zdh.toggleExpansion();
			break;
		}
	}
	
	if(zdh!=null){
		if(lastZdh!=null && lastZdh!=zdh){
			lastZdh.reset();
		}
		lastZdh=zdh;
		repaint();
	}
}

/**
 * Sets tooltip and cursor from the first thing under the pointer, checked in this order:
 * zero-delay icons, stack labels, graph segments, sub-transaction icons, incomplete-transaction
 * icons, then lines of the expanded zero-delay group. With no hit, the tooltip is cleared and the
 * default cursor returns. An icon lying over a segment therefore shows the icon's tooltip.
 */
protected void performMouseMotionOperation(MouseEvent e){
	Point p=e.getPoint();
	Iterator iter=imgBboxCache.keySet().iterator();
	while(iter!=null && iter.hasNext()){
		Rectangle r=(Rectangle)iter.next();
		if(r.contains(p)){
			ZeroDelayLineHolder zdh =(ZeroDelayLineHolder)imgBboxCache.get(r);
			String tooltip=zdh.getTooltipText();
			setSelectableTooltip(tooltip, true);
			return;
		}
	}


	for( int i=0; i< stackBboxCache.size(); i++){
            CallGraphSelectableObject so = (CallGraphSelectableObject)stackBboxCache.get(i);

            Shape s=so.getShape();
	    // Label shapes are Rectangles from calculateStackBboxCache; any other shape is skipped.
	    if(s==null || s instanceof Rectangle==false){continue;}
	    Rectangle r =(Rectangle)s;
	    if(r==null || r.contains(p)==false){continue;}

            String tooltip = null;
            if (so.getPathItem() instanceof CallPathTimeDataItem) {
                tooltip = ((CallPathTimeDataItem)so.getPathItem()).getStackTooltip();
            } else if (so.getPathItem() instanceof CallPathObject) {
                tooltip = ((CallPathObject) so.getPathItem()).getDisplayName();
            }
            setSelectableTooltip(tooltip, true);
            return;
        }


	// Segments are visited in HashMap order, which is unspecified, so where two segments lie
	// within 2 px of the pointer either tooltip may appear.
	Iterator keyIter = shapeHolderMap.keySet().iterator();
	while( keyIter != null && keyIter.hasNext() ){
		Object key = keyIter.next();
		LineHolder stackInfo=(LineHolder)shapeHolderMap.get(key);


		LayeredGraphTimeDataItem pathItem=stackInfo.pathItem;
		String tooltip=null;
		// Only a CallPathTimeDataItem supplies a segment tooltip; for other items the tooltip is
		// null but the link cursor is still set.
		if(pathItem instanceof CallPathTimeDataItem){tooltip=((CallPathTimeDataItem)pathItem).getPathSegmentTooltip(); }

		boolean isMouseOn=isPointFallingOn(stackInfo, p);
		if(isMouseOn){
			setSelectableTooltip(tooltip, true);
			return;
		}
	}

        //Is the mouse cursor on any subtransaction node
        Iterator subTranBboxIter=subtransactionBboxCache.keySet().iterator();
        // Sub-transaction and incomplete-transaction boxes come from the last drawPoints, so they
        // stay empty until the panel has painted once.
        while(subTranBboxIter !=null && subTranBboxIter.hasNext()){
            Rectangle bbox=(Rectangle)subTranBboxIter.next();
            if(bbox.contains(e.getPoint())==false){continue;}
            SubTransactionHolder stHolder=(SubTransactionHolder)subtransactionBboxCache.get(bbox);
            CallGraphSelectableObject so=stHolder.getSelectableObject();
	    String tooltip = null;
            if (so.getPathItem() instanceof CallPathTimeDataItem) {
                tooltip = ((CallPathTimeDataItem)so.getPathItem()).getStackTooltip();
            } else if (so.getPathItem() instanceof CallPathObject) {
                tooltip = ((CallPathObject) so.getPathItem()).getDisplayName();
            }
            setSelectableTooltip(tooltip, true);
            return;
        }

        Iterator incompleteTranBboxIter=incompleteTransactionBboxCache.keySet().iterator();
        while(incompleteTranBboxIter !=null && incompleteTranBboxIter.hasNext()){
            Rectangle bbox=(Rectangle)incompleteTranBboxIter.next();
            if(bbox.contains(e.getPoint())==false){continue;}
            CallGraphSelectableObject so=(CallGraphSelectableObject)incompleteTransactionBboxCache.get(bbox);
	    String tooltip = null;
            if (so.getPathItem() instanceof CallPathTimeDataItem) {
                tooltip = ((CallPathTimeDataItem)so.getPathItem()).getStackTooltip();
            } else if (so.getPathItem() instanceof CallPathObject) {
                tooltip = ((CallPathObject) so.getPathItem()).getDisplayName();
            }
            setSelectableTooltip(tooltip, true);
            return;
        }

	//check the segments of an expanded zero delay group
	if(lastZdh!=null && lastZdh.isExpanded()){
		// Expanded lines have no selectable objects of their own; each LineHolder carries its
		// tooltip text directly.
		LineHolder[] soList =lastZdh.getExpandedZeroDelayItems();
		for(int i=0; (soList!=null) && i<soList.length; i++){
			LineHolder aLh=soList[i];
			boolean falling=isPointFallingOn(aLh, p);
			if(falling){
				setSelectableTooltip(aLh.tooltip, true); 
				return;
			}
		}
	}
        //finally, reset to default
        setSelectableTooltip(null, false);
}

/**
 * A null tooltip removes it; the flag switches between the link-style cursor and the default
 * cursor.
 */
public void setSelectableTooltip(String tooltip, boolean selectable){
	setToolTipText(tooltip);
	if(selectable){setCursor(UiConstants.URL_CURSOR); }else{ setCursor(UiConstants.DEFAULT_CURSOR);}
}

/**
 * Hit test for a step: true when the point is within 2 px of either leg, measured to the finite
 * segment rather than the infinite line. For a leg from (0,10) to (20,10), the point (10,12) is 2
 * px away and counts, while (25,10) is 5 px away and does not. Both legs must be non-null.
 */
public boolean isPointFallingOn(LineHolder lh, Point p){
	Line2D line1 = lh.line1;
	Line2D line2 = lh.line2;

	double x=p.getX();
	double y=p.getY();

	double clickedPointToLineDistance1 =line1.ptSegDist(x, y);
	double clickedPointToLineDistance2 =line2.ptSegDist(x, y);


	if((clickedPointToLineDistance1 <=2) || clickedPointToLineDistance2 <=2){
		return true;
	}
	return false;
}


public Stroke getSelectionStroke(){return selectionStroke;}
public void setSelectionStroke(Stroke selectionStroke){
    this.selectionStroke=selectionStroke;
}

    public Color getSelectionForeground() {
        return selectionForeground;
    }
    public void setSelectionForeground(Color selectionForeground) {
        this.selectionForeground= selectionForeground;
    }
    public Color getSelectionBackground() {
        return selectionBackground;
    }
    public void setSelectionBackground(Color selectionBackground) {
        this.selectionBackground= selectionBackground;
    }

    public Color getRowBackground() {
        return rowBackground;
    }
    public void setRowBackground(Color rowBackground) {
        this.rowBackground= rowBackground;
    }


/**
 * Clears the selected flag in the segment, label, sub-transaction and incomplete-transaction
 * caches; expanded zero-delay lines have no flag, and highlight flags are left as they are.
 */
protected void unselectAllObjects() {
        for (int i = 0; i < graphLineCache.size(); i++) {
            CallGraphSelectableObject so = (CallGraphSelectableObject)graphLineCache.get(i);
            so.selected = false;
        }

        for (int i = 0; i < stackBboxCache.size(); i++) {
            CallGraphSelectableObject so = (CallGraphSelectableObject)stackBboxCache.get(i);
            so.selected = false;
        }
        Iterator subTranBboxIter=subtransactionBboxCache.keySet().iterator();
        while(subTranBboxIter !=null && subTranBboxIter.hasNext()){
            Rectangle bbox=(Rectangle)subTranBboxIter.next();
            SubTransactionHolder stHolder=(SubTransactionHolder)subtransactionBboxCache.get(bbox);
            CallGraphSelectableObject so=stHolder.getSelectableObject();
            so.selected=false;
        }

        Iterator incompleteTranBboxIter=incompleteTransactionBboxCache.keySet().iterator();
        while(incompleteTranBboxIter !=null && incompleteTranBboxIter.hasNext()){
            Rectangle bbox=(Rectangle)incompleteTranBboxIter.next();
            CallGraphSelectableObject so=(CallGraphSelectableObject)incompleteTransactionBboxCache.get(bbox);
            so.selected=false;
        }
    }

    /**
     * Returns the first object with selected set, searching segments, then labels, then
     * sub-transaction icons, then incomplete-transaction icons, or null when none is set. A
     * rebuild can mark both a segment and its stack's label, and then the segment is returned.
     */
    public CallGraphSelectableObject getLastSelectedObject() {

        for (int i = 0; i < graphLineCache.size(); i++) {
            CallGraphSelectableObject so = (CallGraphSelectableObject)graphLineCache.get(i);
            if (so.selected == true) {
                return so;
            }
        }
        for (int i = 0; i < stackBboxCache.size(); i++) {
            CallGraphSelectableObject so = (CallGraphSelectableObject)stackBboxCache.get(i);
            if (so.selected == true) {
                return so;
            }
        }

        Iterator subTranBboxIter=subtransactionBboxCache.keySet().iterator();
        while(subTranBboxIter !=null && subTranBboxIter.hasNext()){
            Rectangle bbox=(Rectangle)subTranBboxIter.next();
            SubTransactionHolder stHolder=(SubTransactionHolder)subtransactionBboxCache.get(bbox);
            CallGraphSelectableObject so=stHolder.getSelectableObject();
            if(so.selected){return so;}
        }
        Iterator incompleteTranBboxIter=incompleteTransactionBboxCache.keySet().iterator();
        while(incompleteTranBboxIter !=null && incompleteTranBboxIter.hasNext()){
            Rectangle bbox=(Rectangle)incompleteTranBboxIter.next();
            CallGraphSelectableObject so=(CallGraphSelectableObject)incompleteTransactionBboxCache.get(bbox);
            if(so.selected){return so;}
        }

        return null;
    }

    /**
     * E.g. a count of 12 gives "12 " followed by EVENTSMALL, with ", " and the execution points
     * appended when getExecutionPointsLabel returns text.
     */
    public String getNodeAndExecutionPointsLabel() {
        String eventLabel = (stateChangeCount) + " " + EVENTSMALL;

        String execPoints= getExecutionPointsLabel();
        String label = eventLabel;
        if (execPoints != null) {
            label += ", ";
            label += execPoints;
        }
        return label;
    }

    /**
     * Returns null, so the label carries only the event count unless an override supplies text.
     */
    protected String getExecutionPointsLabel() {
	return null;
    }

    /**
     * Finds the object under the released mouse by checking labels, segments, sub-transaction
     * icons, incomplete-transaction icons and then expanded zero-delay lines, stopping at the
     * first hit. It then clears every selection, selects that object, sends SELECTED with it or
     * DESELECTED with a placeholder, and repaints. The selectableFound flag in each loop condition
     * makes later loops skip once an earlier one has hit.
     */
    protected void performMouseOperation(MouseEvent me) {
		getLastSelectedObject();

           CallGraphSelectableObject currSo = null;
            boolean selectableFound = false;
	final Point p=me.getPoint();
	    for(int i=0; (i< stackBboxCache.size()) && !selectableFound; i++){
		CallGraphSelectableObject so=(CallGraphSelectableObject)stackBboxCache.get(i);
		Shape s=so.getShape();
		if(s==null || s instanceof Rectangle==false){continue;}
		Rectangle r =(Rectangle)s;
		if(r==null || r.contains(me.getPoint())==false){continue;}

		currSo=so;
		selectableFound=true;
		break;
	    }
        for(int i=0; (i<graphLineCache.size()) && !selectableFound; i++) {
        	CallGraphSelectableObject so = (CallGraphSelectableObject)graphLineCache.get(i);
        Object gp = so.getShape();
		// Each graphLineCache shape is the GeneralPath key of its LineHolder, so this lookup
		// yields the two legs to test.
		LineHolder lh = (LineHolder)shapeHolderMap.get(gp);

            boolean falling=isPointFallingOn(lh, p);
		if(falling){
			currSo=so;
			selectableFound=true;
			break;
		}
	}


	//the mouse cursor is on any subtransaction node?
        Iterator subTranBboxIter=subtransactionBboxCache.keySet().iterator();
        while(!selectableFound && subTranBboxIter !=null && subTranBboxIter.hasNext()){
            Rectangle bbox=(Rectangle)subTranBboxIter.next();
            if(bbox.contains(me.getPoint())==false){continue;}
            SubTransactionHolder stHolder=(SubTransactionHolder)subtransactionBboxCache.get(bbox);
            CallGraphSelectableObject so=stHolder.getSelectableObject();
            so.getShape();
            currSo=so;
		selectableFound=true;
            break;
        }
        Iterator incompleteTranBboxIter=incompleteTransactionBboxCache.keySet().iterator();
        while(!selectableFound && incompleteTranBboxIter !=null && incompleteTranBboxIter.hasNext()){
            Rectangle bbox=(Rectangle)incompleteTranBboxIter.next();
            if(bbox.contains(me.getPoint())){
		CallGraphSelectableObject so=(CallGraphSelectableObject)incompleteTransactionBboxCache.get(bbox);
              currSo=so;
		selectableFound=true;
		break;
		}
        }

        LineHolder peerForOrgLineHolder=null;
        if(lastZdh!=null && lastZdh.isExpanded() && !selectableFound){
            LineHolder[] soList =lastZdh.getExpandedZeroDelayItems();
            for(int i=0; (soList!=null) && i<soList.length; i++){
                LineHolder aLh=soList[i];
                boolean falling=isPointFallingOn(aLh, p);
                if(falling){
                    currSo=lastZdh.getSeletable(aLh);
                    selectableFound=true;
                    peerForOrgLineHolder=aLh;
                    break;
                }
            }
        }
        // A hit on an expanded zero-delay line is mapped back to the graph segment it stands for,
        // so that segment becomes the selection; if the mapping finds nothing, currSo becomes null
        // and the click is reported as DESELECTED.
        if(peerForOrgLineHolder!=null){

            LineHolder orgLineHolder=lastZdh.getOriginalLineHolder(peerForOrgLineHolder);

            currSo=selectPeerFromOrgSelectable(orgLineHolder, peerForOrgLineHolder);

            GuiDebug.debug("WARNING: Unable to find a original CallGraphSelectableObject using a zero delay LineHolder peer");
        }



	//unselect all items in the drawing canvas
     unselectAllObjects();
	//select the current CallGraphSelectableObject
     if(currSo!=null){currSo.selected=true;}

    // SELECTED reports a selected object. DESELECTED reports that nothing was hit and carries the cell
    // instead.
    if (currSo != null) {
        notifyCallGraphSelectionListeners(currSo, CallGraphEvent.SELECTED);
    } else {
        notifyCallGraphSelectionListeners(new CallGraphSelectableObject(cell, null, true, false, null), CallGraphEvent.DESELECTED);

    }

    // Repaints so labels and segments show the new selection.
    repaint();
}

/**
 * Finds the graph segment selectable for an original LineHolder by two identity lookups: the
 * GeneralPath key whose value is that exact holder, then the graphLineCache entry whose shape is
 * that same path. The result is marked selected and returned; null comes back when the holder is
 * null or either lookup fails.
 */
CallGraphSelectableObject selectPeerFromOrgSelectable(LineHolder orgLineHolder, LineHolder modifiedLh){
    if(orgLineHolder==null){return null;}


    GeneralPath key=null;
    Iterator iter=shapeHolderMap.keySet().iterator();
    while( (iter!=null) && iter.hasNext() ) {
        GeneralPath gp = (GeneralPath)iter.next();

        LineHolder aOrgLh = (LineHolder)shapeHolderMap.get(gp);
        if(aOrgLh==orgLineHolder){
            key=gp;
            break;
        }
    }
    CallGraphSelectableObject selectable=null;

    for(int i=0; (key!=null) && i<graphLineCache.size() ; i++){
        CallGraphSelectableObject so=(CallGraphSelectableObject)graphLineCache.get(i);
        GeneralPath aSoGp=(GeneralPath)so.getShape();
        if(aSoGp ==key){
            selectable =so;
            break;
        }
    }
    if(selectable !=null){selectable.selected=true; }
    return selectable;
}



/**
 * Builds a separate CallGraphEvent, with this panel as source, for each listener and calls
 * selectionChanged in registration order. The listener array is copied first, so a listener that
 * adds or removes listeners during its callback does not change who is notified this time.
 */
void notifyCallGraphSelectionListeners( CallGraphSelectableObject selObj, int type){

    //raise a selection event that notifies the listener(s) about the selection change
    CallGraphSelectionListener[] ls=getCallGraphSelectionListeners();
    for(int i=0; (ls!=null) && i<ls.length; i++){
        CallGraphSelectionListener l=ls[i];
        CallGraphEvent evt =new CallGraphEvent(this, selObj, type);

        l.selectionChanged(evt);
    }
}

    /**
     * contains uses equals, so a listener equal to one already registered is not added again.
     */
    public void addCallGraphSelectionListener(CallGraphSelectionListener l) {
        if (selectionListeners.contains(l) == false)
            selectionListeners.add(l);
    }
    public void removeCallGraphSelectionListener(CallGraphSelectionListener l) {
        selectionListeners.remove(l);
    }
    /**
     * Returns a new array each time; changing it does not affect registration.
     */
    public CallGraphSelectionListener[] getCallGraphSelectionListeners() {
        CallGraphSelectionListener[] all = new CallGraphSelectionListener[selectionListeners.size()];
        for (int i = 0; i < selectionListeners.size(); i++) {
            CallGraphSelectionListener l = (CallGraphSelectionListener)selectionListeners.get(i);
            all[i] = l;
        }
        return all;
    }



public ContentTransactionView  getMetadata(){return cell;}
    /**
     * Installs the view and its model, then rebuilds everything: caches, unique stacks from layer
     * 0, label width and a full graphResized. cell and its model must be non-null. A model without
     * layers only logs a warning, leaving stackList and stackMap as they were and the geometry
     * caches empty.
     */
    public void setModel( ContentTransactionView cell) {
	this.cell = cell;
        LayeredGraphViewerModel model=cell.getModel();
	dataModel=model;
	cleanCache();

	if(dataModel.getLayerCount()>0){
	    LayeredGraphModel layer=dataModel.getLayerAt(0);
            // getStackList returns the unique stack objects as key and the object-to-first-item
            // map as value.
            KeyValue data= getStackList(layer.getDataItems());
            ArrayList uniqueStackList=(ArrayList)data.getKey();
            Map stackDataItemMap=(Map)data.getValue();
            stackList.clear();
            stackList.addAll(uniqueStackList);
            stackMap.clear();
            stackMap.putAll(stackDataItemMap);
            // Widest stack name in labelFont, then capped; e.g. widths 120 and 260 with the
            // default cap give 200.
            allowableLabelWidth=calculateMaxStackWidth();
            if(allowableLabelWidth > getMaxLabelWidth()){ allowableLabelWidth=getMaxLabelWidth(); }
            graphResized(dataModel);
	}else{
            GuiDebug.debug("WARNING: LayeredGraphViewerModel has 0 LayeredGraphModel objects. There must be at least a layer.");
       }
   }

   /**
    * Dumps layer 0 to standard output: a START banner with the first item's name, stack ID and
    * serial number, one line per transition such as [A->B][1->2][0->1], then an END banner. Every
    * item must be a CallPathTimeDataItem for the casts to succeed.
    */
   protected void testHolesInSegments(LayeredGraphViewerModel model){
        LayeredGraphModel layer=model.getLayerAt(0);
	int itemCount=layer.getItemCount();
	String lastName=null;
	int lastStackId=-1;
	int lastSerialNo=-1;

	for(int i=0; i< itemCount; i++){
            CallPathTimeDataItem item=(CallPathTimeDataItem)layer.getItemAt(i);
	    CallPathObject node=item.getYValue();

	    String nodeName=node.getDisplayName();
	    int stackId=node.getStackID();
	    int serialNo=node.getSerialNumber();

	    if(i==0){
		System.out.println("\n=============="+"\n---------------START---------\n[name="+nodeName+"][stackId="+stackId+"][nodeSerialNo="+serialNo+"]");

	    }else{ System.out.println("["+lastName+"->"+nodeName+"]["+lastStackId+"->"+stackId+"]["+lastSerialNo+"->"+serialNo+"]");}

	    lastName=nodeName;
	    lastStackId=stackId;
	    lastSerialNo=serialNo;
	}
	System.out.println("--------------END----------------"+"\n===================\n");
    }

    public boolean isObjectSelectionEnabled() {
        return objectSelectionEnabled;
    }

    public void setObjectSelectionEnabled(boolean objectSelectionEnabled) {
	this.objectSelectionEnabled = objectSelectionEnabled;
    }


    public LayeredGraphViewerModel getModel() {
        return dataModel;
    }
    public int getMaxLabelWidth() {return maxLabelWidth;}
    public void setMaxLabelWidth(int max){maxLabelWidth=max;}


  public int getUniqueStackCount(){
      return stackList.size();
  }

    /**
     * Reduces data items to one entry per stack ID, keeping the first occurrence and its order.
     * Items that are not CallPathTimeDataItem are skipped, and a null array gives empty results.
     * E.g. stack IDs 3, 5, 3, 7 give the objects for 3, 5 and 7, each mapped to the item where its
     * ID first appeared. The KeyValue holds the list as key and the Hashtable as value.
     */
    public KeyValue getStackList(LayeredGraphDataItem[] dataItems){

    ArrayList uniqueList=new ArrayList();
    Hashtable pathDataItemMap=new Hashtable();
    Hashtable uniqueTempMap =new Hashtable();

    for(int i=0;(dataItems!=null) && i< dataItems.length; i++){
	if(dataItems[i] instanceof CallPathTimeDataItem == false){continue; }
	CallPathTimeDataItem callPathDataElm=(CallPathTimeDataItem)dataItems[i];
        CallPathObject obj=callPathDataElm.getYValue();
        int id=obj.getStackID();
	Integer key =new Integer(id);

	if(uniqueTempMap.containsKey(key) == false){
	    uniqueTempMap.put(key, callPathDataElm);
	     uniqueList.add(obj);
	     pathDataItemMap.put(obj, callPathDataElm);
	}

    }
    KeyValue kv=new KeyValue();
    kv.key=uniqueList;
    kv.value=pathDataItemMap;
    return kv;
}

   /**
    * Pixel width of the widest non-null display name in labelFont; 0 when there are no stacks.
    */
   protected int calculateMaxStackWidth(){
	FontMetrics fm= getFontMetrics(labelFont);
	int maxw=0;
	for(int i=0; (stackList!=null) && i< stackList.size(); i++){
	    CallPathObject stackObj=(CallPathObject)stackList.get(i);
		String s =stackObj.getDisplayName();
		if(s!=null){
			int lw=fm.stringWidth(s);
			if (maxw <lw){maxw=lw; }
		}
	}
	return maxw;
    }

    /**
     * Checks only the first object's group ID: a null ID there means not grouped, and an empty or
     * null list counts as grouped.
     */
    public boolean isGrouped(ArrayList stackList){

        if (stackList!=null && stackList.size()>0){
        CallPathObject aStackItem=(CallPathObject)stackList.get(0);
        if(aStackItem.getGroupID()==null){
            GuiDebug.debug("WARNING!! - CallPathObject items are NOT grouped (found null groud ID in one or more items). Can not group items.");
            return false;
        }
        }
        return true;
    }

  /**
   * Empties every geometry and hit-test cache, replaces globalGp and tickGp with fresh empty
   * objects and forgets the expanded zero-delay group. stackList, stackMap and stackBboxCache are
   * left alone; calculateStackBboxCache refills the last.
   */
  protected void cleanCache() {
      segments.clear();
      paths.clear();
      gridCache.clear();
      subTransactionCache.clear();

      graphLineCache.clear();
      shapeHolderMap.clear();
      lineEndRectCache.clear();
      zeroDelayLineEndRectCache.clear();
      shapeHolderMap.clear();
      globalGp = new GeneralPath();
      zeroDelayLayer.clear();
	lastZdh=null;
	tickGp=new TickInfo();
         imgBboxCache.clear();
  }
  /**
   * Recomputes all geometry for the current size. The selected segment index is read before
   * cleanCache empties graphLineCache, and it is restored by index afterwards. Order matters: the
   * chart area needs both origins, createCache needs rowHeight and pixelsPerMilli, the graph
   * height needs rowHeight, and the segment and label caches need the segments and paths that
   * createCache builds.
   */
  protected void graphResized(LayeredGraphViewerModel model) {
      int lastSelectedSegmentIdx=getLastSelectedLineSegmentIndex();
      cleanCache();

      origin_x = createOriginX();
      origin_y = createOriginY();
      chartArea = createChartArea();
      rowHeight = createRowHeight();


      pixelsPerMilli = createPixelPerMillis();
      // With a zero time span pixelsPerMilli is 0 and this division gives infinity, so
      // millisPerPixel is forced to 0 as well.
      millisPerPixel = 1.0 / pixelsPerMilli;
      if (pixelsPerMilli == 0) {
          millisPerPixel = 0;
      }
      createCache();
      graphHeight=(int)createGraphHeight();
      createGridLines();
      calculateSegmentLinesAndEndPoints(lastSelectedSegmentIdx);
      calculateStackBboxCache();
      calculateStateChangeCount();

      // updateUI reinstalls the UI delegate, which revalidates and repaints so the new preferred
      // height is used.
      updateUI();
  }

  /**
   * The axis starts past the label column: left inset 0, label width 200 and MARGIN 3 give 203.
   */
  protected int createOriginX() {
      return insets.left + allowableLabelWidth + MARGIN;
  }


  /**
   * Stacks the header rows above the axis: legend line, axis label line, two tick-font lines
   * (timestamps and tick values) and the tick itself, each separated by MARGIN. With insets 0,
   * legend and label heights 15, tick font 13 and tickHeight 2, this is 3+15+3+15+3+13+3+13+3+2 =
   * 73.
   */
  protected int createOriginY() {
      FontMetrics xFm = getFontMetrics(getYAxisLabelFont());
      FontMetrics tickFm=getFontMetrics(getTickFont());
      return insets.top + MARGIN + getLegendHeight() + MARGIN + xFm.getHeight() + MARGIN + tickFm.getHeight()+MARGIN + tickFm.getHeight()+ MARGIN +tickHeight;
  }

  /**
   * Bottom of the vertical axis, leaving room for its arrow head and one axis-font line with
   * margins: height 500, bottom inset 0 and font height 15 give 500 - 8 - (3+15+3) = 471.
   */
  protected int createTipY() {
      FontMetrics yFm=getFontMetrics(getXAxisLabelFont());
      int vh = getHeight();

      return vh - insets.bottom - arrowLength - (MARGIN + yFm.getHeight() + MARGIN);
  }

  /**
   * Width 800 with right inset 0 gives 800 - 8 - 3 = 789.
   */
  protected int createTipX() {
      int vw = getWidth();
      return vw - insets.right - arrowLength - MARGIN;
  }



  /**
   * With the numbers above, x runs from 203 to 789 (width 586) and y from 73 to 471 (height 398).
   */
  protected Rectangle createChartArea() {
      int tip_x = createTipX();
      int tip_y = createTipY();

      Rectangle chartArea = new Rectangle();
      chartArea.x = origin_x;
      chartArea.y = origin_y;
      chartArea.width = tip_x - origin_x;
      chartArea.height = tip_y - origin_y;
      return chartArea;
  }

  /**
   * One line of getFont, which is labelFont when set, plus MARGIN above and below: font height 15
   * gives rows of 21 px.
   */
  protected int createRowHeight() {
      Font font = getFont();
      FontMetrics fm = getFontMetrics(font);
      int fontHeight = fm.getHeight();
      return fontHeight + 2 * MARGIN;
  }

  /**
   * Header plus footer plus one row per unique stack, independent of the current chart height, so
   * the preferred height grows with the stack count. With origin_y 73, height 500, tip 471 (footer
   * 29) and 10 stacks of 21 px: 73 + 29 + 210 = 312.
   */
  protected double createGraphHeight(){
	double vh=getHeight();
	double totalGraphHeight=0;
	totalGraphHeight+=origin_y;
	double tipy=createTipY();
	totalGraphHeight +=(vh -tipy);
	double uniqueStackCount=getUniqueStackCount();
	double chartAreaHeight=uniqueStackCount*rowHeight;
	totalGraphHeight +=chartAreaHeight;
	return totalGraphHeight;
    }

  /**
   * Chart width over the time span: 586 px over 2000 ms gives 0.293 px/ms. A zero span divides by
   * zero in double arithmetic and is then replaced by 0, so every segment gets zero length.
   */
  protected double createPixelPerMillis() {
      long st = createStartingTime();
      long et = createEndTime();
      long deltaTimeMilli = et - st;
      double pixPerMillis = (double)chartArea.width / (double)deltaTimeMilli;
      if (deltaTimeMilli == 0) {
          pixPerMillis = 0d;
      }
      return pixPerMillis;
  }

  /**
   * Time of the first item in layer 0, or -1 when it has no items; createEndTime takes the last
   * item, so the span assumes items are in time order.
   */
  protected long createStartingTime() {
      LayeredGraphModel layer = dataModel.getLayerAt(0);
      int itemCount = layer.getItemCount();
      long st = -1;
      if (itemCount > 0) {
          CallPathTimeDataItem item0 = (CallPathTimeDataItem)layer.getItemAt(0);
          st = item0.getXValue().getTime();
      }
      return st;
  }

  protected long createEndTime() {
      LayeredGraphModel layer = dataModel.getLayerAt(0);
      int itemCount = layer.getItemCount();
      long et = -1;
      if (itemCount > 0) {
          CallPathTimeDataItem itemLast = (CallPathTimeDataItem)layer.getItemAt(itemCount - 1);
          et = itemLast.getXValue().getTime();
      }
      return et;
  }



/**
 * Turns layer 0 into geometry. The first item only fixes the start point; each later item i gets a
 * line from the previous end point to x = previous x + elapsed ms × pixelsPerMilli and y = the
 * centre of its own row. That line is split into a horizontal leg on the previous row and a
 * vertical leg to the new row, stored as a GeneralPath in paths, appended to globalGp, and mapped
 * to a LineHolder carrying item i, the duration and a "previous->current" tooltip.
 */
protected void createCache() {
    LayeredGraphModel layer = dataModel.getLayerAt(0);
    int itemCount = layer.getItemCount();
    double prevX = 0d;
    double prevY = 0d;
    for (int i = 0; i < itemCount; i++) {
        CallPathTimeDataItem item = (CallPathTimeDataItem)layer.getItemAt(i);

        int slno = item.getSerialNumber();
        // The item's serial number picks its row: centre y = origin_y + (serial+1)×rowHeight -
        // rowHeight/2 with integer halving, e.g. origin_y 73, rowHeight 21 and serial 2 give 73 +
        // 63 - 10 = 126.
        int height = (slno+1) * rowHeight;

        Line2D.Double line = new Line2D.Double();
        long durationMillis = -1;
        // No segment for the first item, so n items give n-1 segments.
        if (i == 0) {
            prevX = origin_x;
            prevY = origin_y + height - rowHeight/2;
        } else {
            line.x1 = prevX;
            line.y1 = prevY;
            long currTime = item.getXValue().getTime();
            CallPathTimeDataItem prevItem = (CallPathTimeDataItem)layer.getItemAt(i - 1);
            long prevTime = prevItem.getXValue().getTime();
            durationMillis = currTime - prevTime;
            // x accumulates: at 0.293 px/ms, gaps of 100 ms and 300 ms move it from 203 to 232.3
            // and then to 320.2.
            double durationPixels = durationMillis * pixelsPerMilli;

            line.x2 = line.x1 + durationPixels;
            line.y2 = origin_y + height - rowHeight/2;

            prevX = line.x2;
            prevY = line.y2;


            String tooltip = prevItem.getDisplayName() + "->" + item.getDisplayName();

            segments.add(line);
            Point2D p1 = line.getP1();
            Point2D p2 = line.getP2();

            // Corner of the step, at the new x on the old row, so the horizontal leg shows
            // duration and the vertical leg shows the change of stack.
            Point2D pnew = new Point2D.Double(p2.getX(), p1.getY());

            Line2D.Double line1 = new Line2D.Double(p1, pnew);
            Line2D.Double line2 = new Line2D.Double(pnew, p2);
            GeneralPath gp = new GeneralPath();
            gp.append(line1, false);
            gp.append(line2, false);

            paths.add(gp);
            globalGp.append(line1, false);
            globalGp.append(line2, false);

            LineHolder lineHolder=new LineHolder(line1, line2, item, durationMillis, tooltip);
            shapeHolderMap.put(gp, lineHolder);

            Line2D pathLine=new Line2D.Double(line.getP1(), line.getP2());
            CallGraphSelectableObject so =new CallGraphSelectableObject(item, pathLine, false, false, null);
            // zeroDelayLayer gets the straight start-to-end line together with the holder and
            // decides itself whether to record it.
            zeroDelayLayer.addZeroDelayIf(so, lineHolder, chartArea);
        }

    }
}



    /**
     * True only when both coordinates are exactly equal.
     */
    public boolean isSelf(Point2D p1, Point2D p2){
	if(p1.getX()==p2.getX() &&  p1.getY()==p2.getY()){return true; }
	return false;
    }

    /**
     * E.g. 13 items give 12; an empty layer gives 0.
     */
    protected void calculateStateChangeCount(){
	LayeredGraphModel layer=dataModel.getLayerAt(0);
	int itemCount=layer.getItemCount();
	stateChangeCount=itemCount;
	stateChangeCount--;
	if(stateChangeCount <0){ stateChangeCount =0;}
    }

  /**
   * Rebuilds one label box per unique stack. The baseline sits a quarter font height below the row
   * centre, and names are cut to allowableLabelWidth. Names cut at the front are right-aligned
   * against origin_x - 2×MARGIN; others start at the left inset. The box starts rowHeight/4×3
   * above the baseline and is rowHeight tall: centre 126, font height 16 and rowHeight 21 give
   * baseline 130 and top 115. The cache is cleared before the previous selection is read, so a
   * selected segment also selects the label of its stack.
   */
  protected void calculateStackBboxCache() {
      stackBboxCache.clear();
      CallGraphSelectableObject lastSo = getLastSelectedObject();

      FontMetrics fm = getFontMetrics(labelFont);
      int labelRightX = origin_x - 2 * MARGIN;
      int labelLeftX = insets.left;

      for (int i = 0; i < stackList.size(); i++) {
          CallPathObject pathObj=(CallPathObject)stackList.get(i);
	  CallPathTimeDataItem pathItemForPathObj=(CallPathTimeDataItem)stackMap.get(pathObj);
          int slno = pathObj.getSerialNumber();
          int height = (slno+1) * rowHeight;
          int syC = origin_y + height - rowHeight / 2;
          int sy = (syC + fm.getHeight() / 4);
	  String stackName = pathObj.getDisplayName();

          // The truncation side comes from the stack's first data item.
          int truncationRule = pathItemForPathObj.isTruncateFromLeading() ? UiConstants.TRUNCATE_LEADING : UiConstants.TRUNCATE_TRAILING;
          int sx = labelLeftX;
          if (stackName != null) {
              stackName = GuiUtil.truncateString(stackName, allowableLabelWidth, fm, truncationRule);

              if (truncationRule == UiConstants.TRUNCATE_LEADING) {
                  int truncatedStrWidth = fm.stringWidth(stackName);
                  sx = labelRightX - truncatedStrWidth;
              }

          }
          // A null name gives a zero-width box, which contains no point.
          int labelWidth = (stackName != null) ? fm.stringWidth(stackName) : 0;

          Rectangle stackBbox = new Rectangle(sx, sy - rowHeight / 4 * 3, labelWidth, rowHeight);
          LabelInfo labelInfo = new LabelInfo(stackName, sx, sy);
          CallGraphSelectableObject currSo = new CallGraphSelectableObject(pathItemForPathObj, stackBbox, false, false, labelInfo);
          selectAndHighlightIf(lastSo, currSo);

          stackBboxCache.add(currSo);
      }

      // Reapplies the last search to the new boxes; it returns immediately until the search dialog
      // has been opened once.
      findAndHighlight();
  }


  /**
   * Copies the selection flag to currSo when the last selected object has the same stack ID, and
   * marks currSo highlighted when any item from the last search shares its stack ID. lastSo's item
   * must be a CallPathTimeDataItem; currSo items of other types are left untouched.
   */
  protected void selectAndHighlightIf(CallGraphSelectableObject lastSo, CallGraphSelectableObject currSo){
      if( (lastSo ==null) ||  (currSo==null) ){return;}

      CallPathTimeDataItem lastPathItem = (CallPathTimeDataItem) lastSo.getPathItem();
      int lastStackId =lastPathItem.getStackID();

      if(currSo.getPathItem() instanceof CallPathTimeDataItem ==false){return;}
      CallPathTimeDataItem currPathItem = (CallPathTimeDataItem) currSo.getPathItem();
      int currStackId=currPathItem.getStackID();

      if(lastStackId == currStackId){currSo.selected=lastSo.selected;}
      //check for possible highlights
      ArrayList highlightables=getLastHightlightedItems();
      for(int i=0; (highlightables !=null) && i< highlightables.size(); i++){
          CallGraphSelectableObject so=(CallGraphSelectableObject)highlightables.get(i);
          CallPathTimeDataItem pathItem =(CallPathTimeDataItem)so.getPathItem();
          int id =pathItem.getStackID();
          if(id == currStackId){currSo.highlighted = true;}
      }
  }


  /**
   * One horizontal line per row boundary, from the left inset to the arrow tip and rowHeight apart
   * from origin_y: 3 stacks at origin 73 with 21 px rows give lines at 73, 94, 115 and 136.
   */
  protected void createGridLines() {
	  int startY = origin_y;
	  int uniqueStackCount=getUniqueStackCount();
	  int w = getWidth();

	  int leftX = insets.left;
	  int rightX = w - insets.right - arrowLength - MARGIN;
	  int y=startY;

	  for (int i=0; i<= uniqueStackCount; i++) {
		  Line2D.Double gridLine=new Line2D.Double(leftX, y, rightX, y);
		  gridCache.add(gridLine);

		  y +=rowHeight;
	  }
  }

    /**
     * Creates one selectable per segment with its GeneralPath as shape and marks entry
     * lastSelectedSegmentIdx selected, or none for -1. It also records a 4×4 marker centred on
     * each segment's start plus one on the last segment's end. The index refers to the same
     * segment again because a resize keeps the model.
     */
    protected void calculateSegmentLinesAndEndPoints(int lastSelectedSegmentIdx) {

	for (int i = 0; i < segments.size(); i++) {
	    Line2D line = (Line2D)segments.get(i);
	    Shape gp = (Shape)paths.get(i);

	    LineHolder shapeHolder=(LineHolder)shapeHolderMap.get(gp);
	    LayeredGraphTimeDataItem pathItem =shapeHolder.pathItem;


	    CallGraphSelectableObject so = new CallGraphSelectableObject(pathItem, gp, false, false, null);
	    graphLineCache.add(so);

	    if(i==lastSelectedSegmentIdx){ so.selected=true; }

           Rectangle2D.Double r = new Rectangle2D.Double();
            r.x = line.getX1() - 2;
            r.y = line.getY1() - 2;
            r.width = 4;
            r.height = 4;
            lineEndRectCache.add(r);

            //last point
            if (i == segments.size() - 1) {
                // A copy of the last marker is moved to the final end point so the last node also
                // gets a square.
                r = (Rectangle2D.Double)r.clone();
                r.x = line.getX2() - 2;
                r.y = line.getY2() - 2;
                lineEndRectCache.add(r);
            }

        }
    }


    /**
     * A segment counts as zero delay when its first leg starts and its second leg ends at the same
     * x, i.e. no horizontal travel; a null holder also counts.
     */
    public boolean isZeroDelay(LineHolder segment){
        if(segment ==null){return true;}

        Point2D p1= segment.line1.getP1();
        Point2D p2= segment.line2.getP2();

        if(p1.getX() ==  p2.getX()){
            return true;
        }
        return false;
    }

    /**
     * Index in graphLineCache of the first selected segment, or -1.
     */
    protected int getLastSelectedLineSegmentIndex(){

	for(int i=0; i< graphLineCache.size(); i++){
            CallGraphSelectableObject so= (CallGraphSelectableObject)graphLineCache.get(i);
            if(so.selected==true){return i;}
        }
        return -1;
    }

  /**
   * Changes the margins in place; layout only uses them after the next graphResized, on a resize
   * or setModel.
   */
  public void setInsets(int top, int left, int bottom, int right) {
      insets.top = top;
      insets.left = left;
      insets.bottom = bottom;
      insets.right = right;
  }
  public Font getTickFont() {
      return tickFont;
  }

  public void setTickFont(Font tickFont) {
      this.tickFont = tickFont;
  }


  public Font getXAxisUnitLabelFont() {
      return xAxisUnitLabelFont;
  }
  public void setXAxisUnitLabelFont(Font font) {
      xAxisUnitLabelFont=font;
  }


    public Font getXAxisLabelFont() {
        return xAxisLabelFont;
    }

    public void setXAxisLabelFont(Font xAxisLabelFont) {
        this.xAxisLabelFont = xAxisLabelFont;
    }

    public Font getYAxisLabelFont() {
        return yAxisLabelFont;
    }
    public void setYAxisLabelFont(Font yAxisLabelFont) {
        this.yAxisLabelFont = yAxisLabelFont;
    }
    public Color getXAxisLabelColor() {
        return xAxisLabelColor;
    }
    public void setXAxisLabelColor(Color xAxisLabelColor) {
        this.xAxisLabelColor= xAxisLabelColor;
    }
    public Color getYAxisLabelColor() {
        return yAxisLabelColor;
    }
    public void setYAxisLabelColor(Color yAxisLabelColor) {
        this.yAxisLabelColor= yAxisLabelColor;
    }
    public LayeredGraphViewerModel getDataModel() {
        return dataModel;
    }
    public void setDataModel(LayeredGraphViewerModel dataModel) {
        this.dataModel = dataModel;
    }
    public boolean isAntiAliased() {
        return antiAliased;
    }
    public void setAntiAliased(boolean antiAliased) {
        this.antiAliased = antiAliased;
    }

    /**
     * Also sets the component font, and getFont returns labelFont, so row height, label widths and
     * label text all follow this font after the next rebuild.
     */
    public void setLabelFont(Font font) {
        labelFont = font;
        super.setFont(font);
    }

    /**
     * Layout uses getFont for row height, so returning labelFont ties rows to the label font.
     */
    public Font getFont() {
        if (labelFont == null)
            return super.getFont();
        return labelFont;
    }

    /**
     * Keeps the superclass width but reports graphHeight, so the enclosing layout can allot room
     * for every row.
     */
    public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        size.height = graphHeight;
        return size;
    }


   /**
    * Paints in a fixed order: legend, axis labels, axes, ticks, grid and row shading, stack
    * labels, graph segments and icons, then the longest segment on top. drawAxisTicks runs before
    * drawGrids because it builds the vertical grid path that drawGrids strokes. drawPoints also
    * refreshes the icon boxes used by mouse handling.
    */
   public void paintComponent(Graphics g) {
	Date start=new Date();
       super.paintComponent(g);  //clears the background
	if(dataModel==null){
		return;
	}

	debugPerformence("super.paintComponent()", start, new Date());

	start=new Date();
       Graphics2D g2d = (Graphics2D)g;
	g2d.getRenderingHints();

       if (isAntiAliased()) {
       }


      drawLegend(g2d);

	drawAxisLabels(g, dataModel);
	debugPerformence("drawAxisLabels()", start, new Date());
	start=new Date();

	drawAxisLines(g, dataModel);
	debugPerformence("drawAxisLines()", start, new Date());
	start=new Date();

	drawAxisTicks(g, dataModel);
	debugPerformence("drawAxisTicks()", start, new Date());
	start=new Date();

	drawGrids(g, dataModel);
	debugPerformence("drawGrids()", start, new Date());
	start=new Date();
	//paint stack names on leading end of graph
	drawLabels(g, dataModel);
	debugPerformence("drawLabels()", start, new Date());
	start=new Date();
	drawPoints(g, dataModel);
	debugPerformence("drawPoints()", start, new Date());

       start=new Date();
	highlightLongestSegment((Graphics2D)g);
    }

    private void debugPerformence(String msg, Date start, Date end){
	long s=start.getTime();
	long e=end.getTime();
	long delta=e-s;
    }

    /**
     * Finds the segment with the largest horizontal span, keeping the first on ties, and redraws
     * it as its step shape with the longest-path paint and stroke. If every segment has zero span,
     * nothing is drawn. Colour, font and stroke are restored afterwards.
     */
    protected void highlightLongestSegment(Graphics2D g){
	Color orgColor=g.getColor();
	Font orgFont=g.getFont();
	Stroke orgStroke=g.getStroke();


	Line2D longest=null;
	double max=0;
	for(int i=0; (segments!=null) && i<segments.size(); i++){
	    Line2D line =(Line2D)segments.get(i);
	    double delta =line.getX2() - line.getX1();
	    if(max <delta){
		max=delta;
		longest=line;
	    }
	}

	if(longest!=null){
	    Line2D line1=new Line2D.Double(longest.getX1(), longest.getY1(), longest.getX2(), longest.getY1());
	    Line2D line2=new Line2D.Double(longest.getX2(),  longest.getY1(),longest.getX2(),  longest.getY2());

	    g.setPaint(getLongestPathColor());
	    g.setStroke(getLongestPathStroke());
	    g.draw(line1);
	    g.draw(line2);
	}

	g.setFont(orgFont);
	g.setColor(orgColor);
	g.setStroke(orgStroke);
    }

    /**
     * Draws each label box's text. Selection and highlight choose the fill: highlight alone gets
     * the highlight paint; both get the selection background with the highlight paint over it and
     * bold text; selection alone gets the selection background with white text; neither gets plain
     * text. Exception, sub-transaction and incomplete node types then redraw the text in their own
     * colour over whatever was drawn.
     */
    protected void drawLabels(Graphics graphics, LayeredGraphViewerModel model) {
	Graphics2D g = (Graphics2D)graphics;
	Color orgColor = g.getColor();
	Font orgFont = g.getFont();
	Stroke orgStroke = g.getStroke();

	g.setFont(labelFont);
	// Captured after labelFont is set, so font below is the label font and color is the incoming
	// colour.
	Stroke stroke=g.getStroke();
	Color color=g.getColor();
	Font font=g.getFont();

	for(int i=0;  i< stackBboxCache.size(); i++){
	    CallGraphSelectableObject so =(CallGraphSelectableObject)stackBboxCache.get(i);

	    Shape shape=so.getShape(); //this is a Rectangle
	    LabelInfo labelInfo =so.getTruncatedLabel();
	    String labelToDraw=labelInfo.label;

	    boolean selected=so.selected;
	    boolean  highlighted=so.highlighted;




	    // node type: TYPE_NORMAL, TYPE_EXCEPTION, TYPE_SUBTRANSACTION or TYPE_INCOMPLETE
	    int type= CallPathObject.TYPE_NORMAL;
            if(so.getPathItem() instanceof CallPathTimeDataItem ){
                CallPathTimeDataItem td = (CallPathTimeDataItem)so.getPathItem();
                CallPathObject cpo=td.getYValue();
		type=cpo.getType();
	    }else if(so.getPathItem() instanceof CallPathObject){
                type=((CallPathObject)so.getPathItem()).getType();
            }

	    // A null label is skipped entirely, fill included.
	    if(labelToDraw!=null){
		if(selected==false && highlighted==true ){
		    //not selected, only highlighted
		    g.setPaint(getHighlightColor());
		    g.fill(shape);

		    g.setColor(color);
		    g.setFont(font);
		    g.drawString(labelToDraw, labelInfo.x, labelInfo.y);
		}else{
		    if(selected==true && highlighted==true ){
			Color tc =getSelectionBackground();
			g.setPaint(tc);
			g.fill(shape);

			g.setPaint(getHighlightColor());
			g.fill(shape);

			g.setColor(color); //setting color for the string
			g.setFont(font.deriveFont(Font.BOLD));
			g.drawString(labelToDraw, labelInfo.x, labelInfo.y);
		    }else{
			if(selected==true && highlighted==false){
			    //selected but not highlighted
			    g.setColor(getSelectionBackground());
			    g.fill(shape);

			    g.setColor(SystemColor.white);
			    g.setFont(font);
			    g.drawString(labelToDraw, labelInfo.x, labelInfo.y);
			}else{
			    //neither selected nor highlighted
			    g.setStroke(stroke);
			    g.setFont(font);
			    g.setColor(color);
			    g.drawString(labelToDraw, labelInfo.x, labelInfo.y);
			}
		    }
		}

                if(type==CallPathObject.TYPE_EXCEPTION){
                    g.setColor(getExceptionColor());
                    g.drawString(labelToDraw, labelInfo.x, labelInfo.y);
                }else if(type== CallPathObject.TYPE_SUBTRANSACTION){
                    g.setColor(getSubTransactionNodeColor());
                    g.drawString(labelToDraw, labelInfo.x, labelInfo.y);
                }else if(type== CallPathObject.TYPE_INCOMPLETE){
                    g.setColor(getIncompleteTransactionNodeColor());
                    g.drawString(labelToDraw, labelInfo.x, labelInfo.y);
                }
	    }
	}
	g.setStroke(orgStroke);
	g.setFont(orgFont);
	g.setColor(orgColor);
    }
    //special node cache for subtransactions
    //Key: icon bbox (Rectangle), value: SubTransactionHolder
    protected final Hashtable subtransactionBboxCache= new Hashtable();
    //Key: icon bbox (Rectangle), value: CallGraphSelectableObject
    protected final Hashtable incompleteTransactionBboxCache= new Hashtable();


/**
 * Paints the graph path and its decorations and refreshes three hit-test caches: sub-transaction
 * boxes, incomplete-transaction boxes and zero-delay icon boxes. Until it runs after a rebuild,
 * hovering or clicking those icons finds nothing.
 */
protected void drawPoints(Graphics graphics,
    LayeredGraphViewerModel model)
{
    Graphics2D g = (Graphics2D)graphics;
    Font orgFont = g.getFont();
    Color orgColor = g.getColor();
    Stroke orgStroke = g.getStroke();
    subtransactionBboxCache.clear();
    incompleteTransactionBboxCache.clear();

    //draw event/node line segments
    g.setColor(chartColor);
    // All segments in one pass, in the semi-transparent chart colour with the incoming stroke.
    g.setStroke(orgStroke);
    g.draw(globalGp);

    int i=0;
    //highlight any selected stroke
    while(i< graphLineCache.size()){
        // Only the first selected segment gets the thick selection outline, since the loop stops
        // after it; when the zero-delay group is expanded, that segment's expanded lines are
        // outlined too.
        CallGraphSelectableObject so= (CallGraphSelectableObject)graphLineCache.get(i);
        if(so.selected==false ){i++; continue;}


        Color lastColor = g.getColor();
        Stroke lastStroke = g.getStroke();
        g.setColor(getSelectionBackground());
        g.setStroke(getSelectionStroke());
        g.draw(so.obj);
        GeneralPath gp=(GeneralPath)so.getShape();
        LineHolder orgLineHolder=(LineHolder)shapeHolderMap.get(gp);

	if(lastZdh!=null && lastZdh.isExpanded()){
        LineHolder expLineHolder =lastZdh.getExpandedLineHolder(orgLineHolder);
        if(expLineHolder !=null){
        g.draw(expLineHolder.line1);
        g.draw(expLineHolder.line2);
        if(expLineHolder.line3 != null){g.draw(expLineHolder.line3);}
        }
	}
        g.setColor(lastColor);
        g.setStroke(lastStroke);
        break;
    }

    //draw node end rectangles
    for (int rectIdx=0; rectIdx<lineEndRectCache.size(); rectIdx++) {
        Rectangle2D r = (Rectangle2D)lineEndRectCache.get(rectIdx);
        g.draw(r);

    }
    
     ///in this section, we draw all zero delay line expansions if they are in expansion state
    if(lastZdh !=null && lastZdh.isExpanded()){
            	// Expanded lines use the zero-delay colour and stroke, with an arrow head on the
            	// third leg when present, otherwise on the second.
            	LineHolder[] expLhs =lastZdh.getExpandedZeroDelayItems();
	    	Color oc=g.getColor();
	    	Stroke os=g.getStroke();
		g.setColor(zeroDelayLayer.getColor());
		g.setStroke(zeroDelayLayer.getStroke());
		for(int expIdx=0; (expLhs!=null) && expIdx < expLhs.length; expIdx++){
			LineHolder aLh=expLhs[expIdx];
	                g.draw(aLh.line1);
        	        g.draw(aLh.line2);
			Shape arrow=null;
		       if(aLh.line3 != null){
            			arrow =arrowMaker.createArrow(aLh.line3.getP1(), aLh.line3.getP2());
        		}else{
            			arrow =arrowMaker.createArrow(aLh.line2.getP1(), aLh.line2.getP2());
        		}
			
		        // Arrow heads use the incoming stroke, then the zero-delay stroke is restored for
		        // the next line.
		        g.setStroke(orgStroke);
	                g.draw(arrow);
		        g.setStroke(zeroDelayLayer.getStroke());
		}
		g.setColor(oc);
		g.setStroke(os);
    }

    
	///in this section, we create the icons for the zero delay event graphs
	imgBboxCache.clear();
    // One icon per distinct zero-delay x, centred on that x and the group's centre y; its bounds
    // become the click and hover target.
    Double[] zeroXs =zeroDelayLayer.getUniqueZeroDelayX();
    for(int zeroIdx=0; (zeroXs!=null) && zeroIdx <zeroXs.length; zeroIdx++){
        Double aZeroX =zeroXs[zeroIdx];
        ZeroDelayLineHolder zdh=zeroDelayLayer.getUniqueZeroDelay(aZeroX);
        double cy= zdh.getYCenter();
        double cx =aZeroX.doubleValue();
        
        Image img=zdh.getIcon();
        
        // A 16×16 icon at x 320.2, y 126 is drawn at (312, 118).
        int imgx=(int)(cx- img.getWidth(null)/2);
        int imgy =(int)(cy-img.getHeight(null)/2);
        
        g.drawImage(img, imgx, imgy,  this);
        Rectangle imgBbox=new Rectangle(imgx, imgy, img.getWidth(null), img.getHeight(null));
        imgBboxCache.put(imgBbox, zdh);
    }


    //draw sub-transaction paths
    for(int subIdx=0; subIdx <subTransactionCache.size(); subIdx++){
        // A selected sub-transaction is drawn first in the selection colour and stroke, then
        // overdrawn with its own paint and stroke, so the selection shows as a border.
        SubTransactionHolder stHolder=(SubTransactionHolder)subTransactionCache.get(subIdx);

        //create selectable selection paths with highlight and selected color/stroke
        CallGraphSelectableObject so =stHolder.getSelectableObject();
	LineHolder lineHolder =stHolder.getSelectable();
        if(so.selected){
            g.setColor(getSelectionBackground());
            g.setStroke(getSelectionStroke());
            g.draw(lineHolder.line1);
            g.draw(lineHolder.line2);
        }

        //draw original boomerang shaped sub-transaction path
        g.setPaint(stHolder.getPaint());
        g.setStroke(stHolder.getStroke());
        g.draw(lineHolder.line1);
        g.draw(lineHolder.line2);


        //place entity icon for sub-transaction
        Line2D l1=lineHolder.line1;
	Line2D l2=lineHolder.line2;

        ImageIcon icon =stHolder.getIcon();
        // The icon is centred on the end x and start y of the first leg, and the same box is
        // cached with its holder for hover and click.
        double iconx=l1.getX2()-(icon.getIconWidth()/2); //center the icon around the last point on the boomerang shape
        double icony=l1.getY1()-(icon.getIconHeight()/2);
        g.drawImage(icon.getImage(), (int)iconx, (int)icony, this);

        //cache the icon bbox for selection and tooltips
        Rectangle iconBbox=new Rectangle( (int)iconx,(int) icony, icon.getIconWidth() , icon.getIconHeight());
        subtransactionBboxCache.put(iconBbox, stHolder);
    }


    //get last entry of state change cache that represents last event node line
    if(graphLineCache.size() > 0){
        // Only the final segment is checked: when its item reports an incomplete transaction, the
        // icon is centred on the end of the vertical leg and its box maps back to that segment's
        // selectable.
        CallGraphSelectableObject lastSo = (CallGraphSelectableObject)graphLineCache.get(graphLineCache.size() -1 );
        Object obj=lastSo.getPathItem();
        if(obj instanceof CallPathTimeDataItem){
            CallPathTimeDataItem pathItem=(CallPathTimeDataItem)obj;
            boolean incomplete=pathItem.isIncompleteTransaction();
            if(incomplete){
                //mark incomplete transactions with an icon at the end of the last segment
                GeneralPath gp=(GeneralPath)lastSo.getShape();
                LineHolder orgLineHolder=(LineHolder)shapeHolderMap.get(gp);
                Line2D l2=orgLineHolder.line2;
                double iconx=l2.getX2();
                double icony=l2.getY2();
                ImageIcon icon =INCOMPLETE_TRANSACTION_ICON;
                iconx -=icon.getIconWidth()/2.0;
                icony -=icon.getIconHeight()/2.0;
                int ix=(int)iconx;
                int iy=(int)icony;
                Image img=icon.getImage();
                g.drawImage(img, ix, iy, this);

                //Cache incomplete tran bboxes for selection, etc
                Rectangle iconBbox=new Rectangle( ix, iy, icon.getIconWidth() , icon.getIconHeight());
                incompleteTransactionBboxCache.put(iconBbox, lastSo);
            }
        }
    }

    g.setFont(orgFont);
    g.setColor(orgColor);
    g.setStroke(orgStroke);
}

    /**
     * Draws the start and end timestamps above the axis and the tick marks below them, and returns
     * without ticks when the time span is not positive. The first call after a rebuild computes
     * the ticks and stores them in tickGp; later paints redraw the stored shape and labels.
     */
    protected void drawAxisTicks(Graphics graphics,LayeredGraphViewerModel model) {
	Graphics2D g = (Graphics2D)graphics;
	Color orgColor = graphics.getColor();
	Font orgFont = graphics.getFont();

	g.setFont(tickFont);
	long startMillis= createStartingTime();
	long endMillis =createEndTime();
	long deltaMillis = endMillis - startMillis;
	if(deltaMillis<=0){return;}

	String stDtStr = dateFormat.format(new Date(startMillis));
	String endDtStr = dateFormat.format(new Date(endMillis));


	FontMetrics xFm=getFontMetrics(getXAxisLabelFont());
	FontMetrics tickFm=getFontMetrics(tickFont);

	int stTimeStrW = tickFm.stringWidth(stDtStr);
	int endTimeStrW = tickFm.stringWidth(endDtStr);

	// A positive span needs at least two items, so segments is non-empty here.
	Line2D sLine = (Line2D)segments.get(0);
	Line2D eLine = (Line2D)segments.get(segments.size()-1);


	double stCx = sLine.getX1();
	double endX = eLine.getX2();

	// The start timestamp is centred on the first segment's start.
	double time1X = stCx - stTimeStrW/2;

 	// Milliseconds per tick step: 2000 ms over 586 px is about 3.41 ms/px, so 10 px steps advance
 	// about 34.1 ms.
 	double millisPerTickInterval = millisPerPixel * tickIntervalPixels;

	//Starting time text on the left
 	int ly = insets.top + MARGIN + getLegendHeight() + MARGIN + xFm.getHeight() + MARGIN + tickFm.getHeight()/4*3;
  	g.drawString(stDtStr, (int)time1X, ly);

        // The end timestamp is right-aligned to the panel edge less the right inset and MARGIN.
        int viewEndX=getWidth();
 	viewEndX -= (insets.right);
	viewEndX -= (MARGIN);
	viewEndX-=endTimeStrW;
	//ending time text at the right end of the axis
 	g.drawString(endDtStr, viewEndX, ly);


      //draw ticks

      if(tickGp!=null && tickGp.getTickCount() >0){
       	Shape tickShape= tickGp.getShape();
	g.draw( tickShape);

	LabelInfo[] labels=tickGp.getLabels();
	for(int i=0; (labels!=null) && i< labels.length; i++){
		String label=labels[i].label;
		int labelx=labels[i].x;
		int labely=labels[i].y;
		g.drawString(label, labelx, labely);
	}

	
	}else{

	double elapsedMillis=0;
	double tickLabelPaintIntervalPixels = 0;
	GeneralPath tickPath=new GeneralPath();
	GeneralPath gridVerticalPath=new GeneralPath();
	int tickCount=0;

	// Row boundaries minus the top one; their combined height sets how far each vertical grid line
	// reaches.
	int uniqueRowCount=(gridCache.size()-1);
	double chartAreaHeight=(uniqueRowCount*rowHeight);
	// Ticks start at origin_x and step by tickIntervalPixels up to the end of the last segment.
	// The first tick, and each tick once minIntervalPixels have passed since the last label, gets
	// a label and a taller mark; with 10 px steps at 34.1 ms the labels read 0 at x 203, 170 at x
	// 253 and 341 at x 303. Labelled ticks after the first also add a vertical grid line down
	// through all rows.
	for (int tickx=origin_x; tickx<endX; tickx+=tickIntervalPixels) {
	    Line2D.Double tickLine = new Line2D.Double();

	    if(tickLabelPaintIntervalPixels >=minIntervalPixels){
		tickLine.x1 = tickx;
		tickLine.x2 = tickx;
		tickLine.y1 = origin_y;
		tickLine.y2 = (origin_y - 2.5 * tickHeight);

		// The label is the elapsed time truncated to whole milliseconds.
		int tickValue=(int)elapsedMillis;
		String s = String.valueOf(tickValue);
		double tickLx=tickLine.x1-tickFm.stringWidth(s)/2;
		double tickLy=tickLine.y2 -MARGIN;
		g.drawString(s, (int)tickLx, (int)tickLy);


		tickLabelPaintIntervalPixels=0;

		LabelInfo label=new LabelInfo(s, (int)tickLx, (int)tickLy);
		tickGp.addTickLabel(label);

		Line2D gridVerticalPathItem=new Line2D.Double(tickLine.getX1(), tickLine.getY1(), tickLine.getX1(), tickLine.getY1() +chartAreaHeight);
		gridVerticalPath.append(gridVerticalPathItem, false);
	    }else{
		if(tickx==origin_x){
		    tickLine.x1 = tickx;
		    tickLine.x2 = tickx;
		    tickLine.y1 = origin_y;
		    tickLine.y2 = (origin_y - 2.5 * tickHeight);

		    int tickValue=(int)elapsedMillis;
		    String s = String.valueOf(tickValue);
		    double tickLx=tickLine.x1-tickFm.stringWidth(s)/2;
		    double tickLy=tickLine.y2 -MARGIN;
		    g.drawString(s, (int)tickLx, (int)tickLy);

		    LabelInfo label=new LabelInfo(s, (int)tickLx, (int)tickLy);
		    tickGp.addTickLabel(label);
		}else{
		    tickLine.x1 = tickx;
		    tickLine.x2 = tickx;
		    tickLine.y1 = origin_y;
		    tickLine.y2 = (origin_y - tickHeight);
		}
	    }

	    tickLabelPaintIntervalPixels +=tickIntervalPixels;
	    elapsedMillis+=millisPerTickInterval;
	    tickCount++;
	}
	// Stores count, shape and vertical grid path, so later paints take the stored branch.
	tickGp.setShape(tickPath);
	tickGp.setTickCount(tickCount);
	tickGp.setTickGridPath(gridVerticalPath);
	}

	graphics.setFont(orgFont);
        graphics.setColor(orgColor);

    }

    // Draw dotted grid lines (initially shows only vertical).

    protected void drawGrids(Graphics graphics,
                             LayeredGraphViewerModel model) {
        // Strokes the stored vertical grid lines with the dotted stroke, then shades every second
        // row (indexes 1, 3, ...) across the full width plus 2×MARGIN. The horizontal lines serve
        // only as row positions here.
        Graphics2D g = (Graphics2D)graphics;
        Stroke orgStroke = g.getStroke();
        Font orgFont = g.getFont();
        Color orgColor = g.getColor();
        g.setStroke(gridStroke);
        g.setColor(gridColor);
        Shape tickVerticalPath=tickGp.getTickVerticalPath();
	if(tickGp!=null && tickVerticalPath != null){ g.draw(tickVerticalPath); }

        boolean shadow = false;
	Color c=getRowBackground();

	for(int i=0; (i<(gridCache.size()-1)); i++){
	  Line2D line =(Line2D)gridCache.get(i);

	  if(shadow){
		Rectangle2D bgBox =new Rectangle2D.Double(line.getX1(), line.getY1(), (line.getX2()-line.getX1()) + 2*MARGIN,  rowHeight);
		g.setColor(c);
		g.fill(bgBox);
		shadow=false;

            } else {
                shadow = true;
            }
        }
        g.setStroke(orgStroke);
        g.setFont(orgFont);
        g.setColor(orgColor);
    }

    protected int legendWidth=10;

    /**
     * Draws one legend row from left to right: a 10 px swatch outlined in the foreground colour,
     * then its label, for selection, highlight, exception, zero-delay expansion, sub-transaction,
     * incomplete transaction (an icon instead of a swatch) and longest duration. Each entry
     * advances x by swatch width, MARGIN, text width and 2×MARGIN; starting at 3 with a 50 px
     * label, the next swatch starts at 3+10+3+50+6 = 72.
     */
    protected void drawLegend(Graphics2D g) {
        Color orgColor = g.getColor();
        Stroke orgStroke = g.getStroke();
        Font orgFont = g.getFont();

        int sx = insets.left + MARGIN;
        int ty = insets.top + MARGIN;


        //Draw Selection Box Sample
        Font f=getLegendFont();
        FontMetrics fm=getFontMetrics(f);
        int fmQuarter = fm.getHeight()/4;
        int sy = ty;
        // Baseline three quarters of a font height below the top margin; swatches sit on it.
        sy += fm.getHeight()/4*3;


        Paint sc = getSelectionBackground();
        Rectangle r = new Rectangle(sx, sy - legendWidth, legendWidth, legendWidth);
        g.setPaint(sc);
        g.fill((Shape)r);

        g.setColor(getForeground());
        g.draw((Shape)r);


        sx += legendWidth; //width
        sx += MARGIN;
        //Draw Selection label


        String label = SELECTION;
        int labelWidth = fm.stringWidth(label);
        g.setFont(f);
        g.drawString(label, sx, sy);
        sx += labelWidth;
        sx += 2 * MARGIN;


//Draw Highlight Box Sample
        Paint hc = getHighlightColor();
        r = new Rectangle(sx, sy - legendWidth, legendWidth, legendWidth);
        g.setPaint(hc);
        g.fill((Shape)r);
        g.setColor(getForeground());
        g.draw((Shape)r);

        sx += legendWidth; //width
        sx += MARGIN;
        //Draw Highlight label
        label = HIGHLIGHT;
        labelWidth = fm.stringWidth(label);
        g.setFont(f);
        g.drawString(label, sx, sy);
        sx += labelWidth;
        sx += 2 * MARGIN;


        //Draw Exception color code Box Sample
        Paint ec = getExceptionColor();
        r = new Rectangle(sx, sy - legendWidth, legendWidth, legendWidth);
        g.setPaint(ec);
        g.fill((Shape)r);
        g.setColor(getForeground());
        g.draw((Shape)r);

        sx += legendWidth; //width
        sx += MARGIN;
        //Draw Exception  label
        label = EXCEPTION;
        labelWidth = fm.stringWidth(label);
        g.setFont(f);
        g.drawString(label, sx, sy);
        sx += labelWidth;
        sx += 2 * MARGIN;

        //Draw Zero Delay color code Box Sample
        Paint zc = LayerInfoHolder.color;
        // The zero-delay and sub-transaction swatches take the static paints of those holder
        // classes, so they match the drawn lines.
        r = new Rectangle(sx, sy - legendWidth, legendWidth, legendWidth);
        g.setPaint(zc);
        g.fill((Shape)r);
        g.setColor(getForeground());
        g.draw((Shape)r);

        sx += legendWidth; //width
        sx += MARGIN;
        //Draw Zero Delay label
        label = ZERODELAY;
        labelWidth = fm.stringWidth(label);
        g.setFont(f);
        g.drawString(label, sx, sy);
        sx += labelWidth;
        sx += 2 * MARGIN;

	//Draw Subtransaction color code Box Sample
        Paint subC = SubTransactionHolder.paint;
        r = new Rectangle(sx, sy - legendWidth, legendWidth, legendWidth);
        g.setPaint(subC);
        g.fill((Shape)r);
        g.setColor(getForeground());
        g.draw((Shape)r);

        sx += legendWidth; //width
        sx += MARGIN;
        //Draw  Subtransaction label
        label = SUBTX;
        labelWidth = fm.stringWidth(label);
        g.setFont(f);
        g.drawString(label, sx, sy);
        sx += labelWidth;
        sx += 2 * MARGIN;


        //Draw incomplete transaction Icon
        r = new Rectangle(sx, sy - legendWidth, legendWidth, legendWidth);
        // The icon replaces the swatch and is centred vertically on the swatch box, so the text
        // advances by the icon width instead.
        double iconx=r.getX();
        double icony=r.getCenterY();
        icony -=INCOMPLETE_TRANSACTION_ICON.getIconHeight()/2.0;
        int ix=(int)iconx;
        int iy=(int)icony;
        Image img=INCOMPLETE_TRANSACTION_ICON.getImage();
        g.drawImage(img, ix, iy, this);

        sx += INCOMPLETE_TRANSACTION_ICON.getIconWidth(); //width
        sx += MARGIN;
        //Draw incomplete transaction label
        label = INCOMPLETETX;
        labelWidth = fm.stringWidth(label);
        g.setFont(f);
        g.setColor(getForeground());
        g.drawString(label, sx, sy);
        sx += labelWidth;
        sx += 2 * MARGIN;


        //Draw Longest Path color code Box Sample
        Paint lc = getLongestPathColor();
        r = new Rectangle(sx, sy - legendWidth, legendWidth, legendWidth);
        g.setPaint(lc);
        g.fill((Shape)r);
        g.setColor(getForeground());
        g.draw((Shape)r);


        sx += legendWidth; //width
        sx += MARGIN;
        //Draw Longest Path label
        label = LONGEST_DURATION;
        labelWidth = fm.stringWidth(label);
        g.setFont(f);
        g.drawString(label, sx, sy);
        sx += labelWidth;
        sx += 2 * MARGIN;

        g.setColor(orgColor);
        g.setFont(orgFont);
        g.setStroke(orgStroke);
    }

    /**
     * Draws EVENTS with the event count, plus any execution points, right-aligned against the
     * chart's right edge on the axis label row.
     */
    protected void drawStateChangeCount(Graphics g,
        LayeredGraphViewerModel model) {
        Color orgColor = g.getColor();
        Font orgFont = g.getFont();
        String eventLabel = EVENTS + " " + (stateChangeCount);


        String execPoints= getExecutionPointsLabel();
        String label=eventLabel ;
        if(execPoints!=null){
	        label +="  ";
		label+=execPoints;
	}


        FontMetrics xFm=getFontMetrics(getXAxisLabelFont());
        int labelWidth = xFm.stringWidth(label);
        int lx = chartArea.x + chartArea.width - labelWidth - insets.right -
            MARGIN;
	int ly = insets.top + MARGIN + getLegendHeight() + MARGIN  + xFm.getHeight()/4*3;

        g.setFont(getXAxisLabelFont());
        g.drawString(label, lx, ly);

        g.setFont(orgFont);
        g.setColor(orgColor);
    }


/**
 * Draws the duration summary centred across the top and the model's y-axis label under the
 * vertical axis arrow, centred on origin_x. An empty layer leaves start and end at -1, so the
 * total reads 0.
 */
protected void drawAxisLabels(Graphics graphics, LayeredGraphViewerModel model) {
	Graphics2D g=(Graphics2D)graphics;
	Font orgFont=g.getFont();
	Color orgColor=g.getColor();

	LayeredGraphModel layer=model.getLayerAt(0);
	int itemCount=layer.getItemCount();
	long startMillis=-1;
	long endMillis=-1;
	if(itemCount >0 && layer.getItemAt(0)!=null){
	    CallPathTimeDataItem item=(CallPathTimeDataItem)layer.getItemAt(0);
	    Date st=item.getXValue();
	     startMillis=st.getTime();
	    
	    
	    CallPathTimeDataItem lastItem=(CallPathTimeDataItem)layer.getItemAt(itemCount-1);
	    Date et=lastItem.getXValue();
	    endMillis=et.getTime();
	}
      long deltaMillis = endMillis - startMillis;



	String yLabel=model.getYAxisLabel();

	String xUnitLabel=model.getXAxisUnitLabel();
	// E.g. first and last items 2000 ms apart, unit label ms and 12 events give TOTAL, then " 2000
	// ms (12 ", EVENTSMALL and ")".
	String derivedLabel=TOTAL+" "+deltaMillis + " "+ xUnitLabel; 

	String nodesLabel=getNodeAndExecutionPointsLabel();
	if(nodesLabel!=null){ derivedLabel += " (" + nodesLabel+")";}
	String xLabel =derivedLabel;

	FontMetrics yFm=getFontMetrics(getXAxisLabelFont());
	FontMetrics xFm=getFontMetrics(getYAxisLabelFont());


	int w = getWidth();
	int h = getHeight();

	if (xLabel != null) {
	    int xLabelW = xFm.stringWidth(xLabel);
	    int lx = w/2 - xLabelW/2;
	    int ly = insets.top + MARGIN + getLegendHeight() + MARGIN + xFm.getHeight()/4*3;

	    g.setFont(getXAxisLabelFont());
	    g.drawString(xLabel, lx, ly);
	}

	if(yLabel!=null){
	    int yLabelW=yFm.stringWidth(yLabel);
	    int lx=origin_x - yLabelW/2;
	    int tip_y = h - insets.bottom - arrowLength - (MARGIN + yFm.getHeight() + MARGIN);
	    // Baseline one font line below the vertical axis arrow tip.
	    int ly = tip_y + arrowLength + MARGIN + yFm.getHeight();

	    g.setFont(getYAxisLabelFont());
	    g.drawString(yLabel, lx, ly);
	}


	g.setFont(orgFont);
	g.setColor(orgColor);
    }

    /**
     * Draws the horizontal time axis from the origin to tip_x with a right-pointing triangular
     * head, and the vertical axis down to tip_y with a downward head. tip_x 789 at origin_y 73
     * gives head points (789,70), (789,76) and (797,73).
     */
    protected void drawAxisLines(Graphics graphics,
                                 LayeredGraphViewerModel model) {
        int w = getWidth();
        int h = getHeight();
        Graphics2D g = (Graphics2D)graphics;
        Font orgFont = g.getFont();
        Color orgColor = g.getColor();

        FontMetrics xFm = getFontMetrics(getYAxisLabelFont());
        FontMetrics yFm = getFontMetrics(getXAxisLabelFont());


        xFm.stringWidth(model.getXAxisLabel());

        // draw horizontal line
        int tip_x = w - insets.right - arrowLength - MARGIN;
        g.drawLine(origin_x, origin_y, tip_x, origin_y);

        // draw arrow head
        Polygon p = new Polygon();
        p.addPoint(tip_x, origin_y - arrowHalfWidth);
        p.addPoint(tip_x, origin_y + arrowHalfWidth);
        p.addPoint(tip_x + arrowLength, origin_y);
        g.fill(p);

        // draw vertical line
        int tip_y = h - insets.bottom - arrowLength - (MARGIN + yFm.getHeight() + MARGIN);
        g.drawLine(origin_x, origin_y, origin_x, tip_y);

        // draw arrow head
        p = new Polygon();
        p.addPoint(origin_x - arrowHalfWidth, tip_y);
        p.addPoint(origin_x + arrowHalfWidth, tip_y);
        p.addPoint(origin_x, tip_y + arrowLength);
        g.fill(p);

        g.setFont(orgFont);
        g.setColor(orgColor);
    }



    TextSearchDialog findDialog = null;
    protected ArrayList lastHightlightedItems;

    /**
     * Handles the popup Search command. The search dialog is created once, with the window
     * containing this panel as owner, and reused, so its previous text and options remain. When
     * setVisible returns and Find was pressed, findAndHighlight runs. Other commands only pass
     * through the busy bracket.
     */
    public void actionPerformed(ActionEvent evt) {
        // 1.'Find'
        ReferenceHolder.getInstance().setBusy(this, true);
        String cmd = evt.getActionCommand();
        if (cmd.equalsIgnoreCase(SEARCH)) {
            Window owner = GuiUtil.getWindowForComponent(this);

            if (findDialog == null) {
                if (owner instanceof Frame) {
                    findDialog = new TextSearchDialog((Frame)owner, TEXT_SEARCH, true);
                } else if (owner instanceof Dialog) {
                    findDialog = new TextSearchDialog((Dialog)owner, TEXT_SEARCH, true);
                } else {
                    findDialog = new TextSearchDialog((Dialog)owner, TEXT_SEARCH, true);
                }
            }
            GuiUtil.centerOnContainer(owner, findDialog);
            findDialog.setVisible(true);

            boolean findPressed = findDialog.isFindPressed();
            if (findPressed) {
                findAndHighlight();
            }
        }

        ReferenceHolder.getInstance().setBusy(this, false);
    }

    /**
     * Clears every label highlight, searches label names with the dialog's text and options,
     * highlights the matches and repaints. The matches are remembered so selectAndHighlightIf can
     * reapply them after later rebuilds.
     */
    protected void findAndHighlight() {
        if (findDialog == null) {
            return;
        }

        for (int i = 0; i < stackBboxCache.size(); i++) {
            CallGraphSelectableObject so = (CallGraphSelectableObject)stackBboxCache.get(i);
            so.highlighted = false;
        }
        String textToSearch = findDialog.getTextToFind();
        boolean caseSensitive = findDialog.isMatchCase();
        boolean wholeWordOnly = findDialog.isWholeWordOnly();
        ArrayList highlitables = doSearch(textToSearch, caseSensitive, wholeWordOnly);
        if ((highlitables != null) && (highlitables.size() > 0)) {
            for (int i = 0; i < highlitables.size(); i++) {
                CallGraphSelectableObject so = (CallGraphSelectableObject)highlitables.get(i);
                so.highlighted = true;
            }
        }
        repaint();
        lastHightlightedItems = highlitables;
    }

    public ArrayList getLastHightlightedItems() {
        return lastHightlightedItems;
    }


    /**
     * Matches display names behind the label boxes by substring, ignoring case by lower-casing
     * both sides unless caseSensitive is set. With wholeWordOnly the match must be bounded by
     * non-letter-or-digit characters or the string ends. Null text returns null; otherwise the
     * result is a list of label selectables, possibly empty.
     */
    public ArrayList doSearch(String textToSearch, boolean caseSensitive, boolean wholeWordOnly) {
        if (textToSearch == null) {
            return null;
        }
        String tolowercase = textToSearch.toLowerCase();
        ArrayList foundItems = new ArrayList();
        for (int i = 0; i < stackBboxCache.size(); i++) {
            CallGraphSelectableObject so = (CallGraphSelectableObject)stackBboxCache.get(i);
            String stackName = null;
	    if(so.getPathItem() instanceof CallPathTimeDataItem){ stackName=((CallPathTimeDataItem)so.getPathItem()).getYValue().getDisplayName(); }
            else if(so.getPathItem() instanceof CallPathObject){ stackName=((CallPathObject)so.getPathItem()).getDisplayName();}


            Object foundItem = null;
            int idx = -1;

            if (stackName != null) {
                if (caseSensitive) {
                    idx = stackName.indexOf(textToSearch);
                    if (idx >= 0) {
                        foundItem = so.getPathItem();
                    }
                } else if (caseSensitive == false) {
                    String s = stackName.toLowerCase();
                    idx = s.indexOf(tolowercase);
                    if (idx >= 0) {
                        foundItem = so.getPathItem();
                    }
                }
            }

            if (foundItem != null) {
                if (wholeWordOnly) {
                    boolean wholeWord = isWholeWord(stackName, idx, textToSearch.length());
                    if (wholeWord) {
                        foundItems.add(so);
                    }
                } else {
                    foundItems.add(so);
                }
            }

        }
        return foundItems;
    }

    /**
     * "get" in "order.get()" at index 6 is a whole word ('.' before, '(' after), but in "getName"
     * at index 0 it is not, because 'N' follows.
     */
    private boolean isWholeWord(String name, int idx, int len) {
        boolean startOk = idx <= 0 || !Character.isLetterOrDigit(name.charAt(idx - 1));
        boolean endOk = idx + len >= name.length() || !Character.isLetterOrDigit(name.charAt(idx + len));
        return startOk && endOk;
    }

    /**
     * Builds a new popup on every right click: the Search item and content-view items first, a
     * separator if anything was added, then the selected object's operations, or the cell's when
     * nothing is selected. Operations get a new ViewContext with the current time context and the
     * item, or the cell, as the only selection. The popup opens at the mouse position, which
     * popupPoint keeps.
     */
    public void doPopup(MouseEvent evt) {
        popup = new JPopupMenu();

        JMenuItem[] selfMenus = createSelfMenuItems();
        GuiUtil.populateContentViewMenuPopup(popup, selfMenus, cvComponent);
        if (popup.getSubElements() != null && popup.getSubElements().length > 0) {
            popup.addSeparator();
        }

        List selOpList = null;
        ViewContext selViewCtx = null;
        CallGraphSelectableObject selectedObject = getLastSelectedObject();
        if (selectedObject != null) {
            Object dataItem = selectedObject.getPathItem();
            if (dataItem instanceof CallPathTimeDataItem) {
                CallPathTimeDataItem timeDataItem = (CallPathTimeDataItem) dataItem;
                selOpList=timeDataItem.getOperationList();
		        selViewCtx=timeDataItem.getViewContext();
            } else if (dataItem instanceof CallPathObject) {
                HierarchicalCallPathObject pathObj = (HierarchicalCallPathObject) dataItem;
                selOpList = pathObj.getOperationList();
                selViewCtx=pathObj.getViewContext();
            }
	    if(selViewCtx !=null && selOpList!=null){
            			selViewCtx=new ViewContext(selViewCtx);
            TimeContext timeContext = GuiUtil.getTimeContext(cvComponent, (cvComponent != null) ? cvComponent.getOwner() : null);
	    		selViewCtx.setTimeContext(timeContext);
            		HashMap currSelMap = new HashMap();
		    currSelMap.put(dataItem, dataItem);
		    selViewCtx.setSelectionContext(currSelMap);
            		GuiUtil.createOperationPopup(popup, selOpList, selectedObject, selViewCtx, cvComponent);
	    }
        }else{
            if(cell!=null){
                List cellOpList=cell.getOperationList();
                ViewContext cellViewCtx=cell.getViewContext();
                if(cellViewCtx !=null && cellOpList!=null){

                    cellViewCtx=new ViewContext(cellViewCtx);
                    TimeContext timeContext = GuiUtil.getTimeContext(cvComponent, (cvComponent != null) ? cvComponent.getOwner() : null);
                    cellViewCtx.setTimeContext(timeContext);
                    HashMap currSelMap = new HashMap();
                    currSelMap.put(cell, cell);
                    cellViewCtx.setSelectionContext(currSelMap);
                    GuiUtil.createOperationPopup(popup, cellOpList, cell, cellViewCtx, cvComponent);
                    if(cellOpList!=null && cellOpList.size() >0) {popup.addSeparator();}
                }
            }
        }
        popupPoint = evt.getPoint();
        popup.show(evt.getComponent(), evt.getX(), evt.getY());

    }

    /**
     * A single Search item whose command comes back to actionPerformed.
     */
    public JMenuItem[] createSelfMenuItems() {
        JMenuItem searchMenu = new JMenuItem(SEARCH);
        searchMenu.setActionCommand(SEARCH);
        searchMenu.addActionListener(this);
        JMenuItem[] menus = { searchMenu };
        return menus;
    }

}
