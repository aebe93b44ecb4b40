/*
 * Lays out and paints a diagram of one component model: a central box with the model's name,
 * description, icon and member list, the components that call into it drawn on the left, and the
 * ones it can call drawn on the right. setupContentPane builds the center, LeftView and RightView
 * objects from the ComponentModel. Each paint first recomputes all bounds from the current panel
 * size, and mouse handling hit-tests against those bounds. Clicks can toggle expansion, run
 * "$SingleClick"/"$DoubleClick" operations attached to an element, or open a popup of operations
 * built from the element's or the model's operation list.
 */
package com.renvolin.admin.workshop;

import com.renvolin.admin.ContentCell;
import com.renvolin.admin.DefaultViewPane;
import com.renvolin.admin.OperableData;
import com.renvolin.admin.OperableInterface;
import com.renvolin.admin.Operation;
import com.renvolin.admin.UiConstants;
import com.renvolin.admin.ViewContext;
import com.renvolin.admin.client.GuiContentView;
import com.renvolin.admin.client.GuiUtil;
import com.renvolin.admin.client.OperationAction;
import com.renvolin.admin.client.ReferenceHolder;
import com.renvolin.admin.client.SessionTimeoutManager;
import com.renvolin.admin.workshop.data.CalleeInterfaceData;
import com.renvolin.admin.workshop.data.CallerInterfaceData;
import com.renvolin.admin.workshop.data.ComponentModel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class ControlView extends DefaultViewPane {

  public static final int MINIMUM_VIEW_WIDTH = 300;

  /**
   * Horizontal margins of the central box: it starts 60 px from the left edge and stops 140 px
   * short of the right edge.
   */
  public static final int CONTROL_LEFT_MARGIN = 60;
  public static final int CONTROL_RIGHT_MARGIN = 140;
  public static final int CONTROL_TOP_MARGIN = 10;
  public static final int CONTROL_BOTTOM_MARGIN = 10;

  public static final int RIGHT_MARGIN = 10;

  public static final int GAP_BETWEEN_CONTROLS = 20;
  public static final int GRAPH_ELEMENT_WIDTH = 180;
  public static final int LEFT_CONTROL_GRAPH_ELEMENT_WIDTH = 120;

  public static final int VIEW_MARGIN = 20;

  public static final Color HEADER_FOREGROUND = UiConstants.HEADER_FOREGROUND;
  public static final Font HEADER_FONT = UiConstants.HEADER_FONT;

  private GuiContentView cvComponent;
  private ContentCell contentCell;

  protected CenterComponentView center;
  protected RightView rightView;
  protected LeftView leftView;

  protected ComponentModel model;

  /**
   * Leaves model and all child views null, so setupContentPane must run before this pane is
   * painted, measured or clicked.
   */
  public ControlView() {

  }

  public ControlView(ComponentModel model) {
    this.model = model;
    setupContentPane();
  }

  public ControlView(GuiContentView cvComponent, ContentCell cell, ComponentModel model) {
    this.cvComponent = cvComponent;
    contentCell = cell;
    this.model = model;
    setupContentPane();
    // Registers the content cell's component-view operations with GuiUtil's clickable setup, after
    // setupContentPane has built the views.
    GuiUtil.setPropertiesForClickable(this, contentCell.getComponentView().getOperationList());
  }

  /**
   * Builds the center from the model's member lists, one LeftComponentView per calling control and
   * one RightComponentView per callable control.
   */
  protected void setupContentPane() {
    setBackground(SystemColor.white);
    int memberCount = model.getMemberCount();
    ArrayList memberTypes = new ArrayList();
    ArrayList memberNames = new ArrayList();
    for (int i = 0; i < memberCount; i++) {
      String memberTypeName = model.getMemberTypeAt(i);
      String memberName = model.getMemberNameAt(i);
      memberTypes.add(memberTypeName);
      memberNames.add(memberName);
    }
    center = new CenterComponentView(model.getControlName(),
                                     model.getControlDescription(), model.getIconName(),
                                     model.getMemberPaneTitle(),
                                     memberTypes, memberNames);
    center.setTooltipText(model.getTooltipText());
    LeftComponentView[] left = new LeftComponentView[model.getCallingControlCount()];

    int callingCount = model.getCallingControlCount();
    for (int i = 0; i < callingCount; i++) {
      CalleeInterfaceData callingData = model.getCallingControlDataAt(i);
      left[i] = new LeftComponentView(callingData);
    }
    leftView = new LeftView(left);

    RightComponentView[] right = new RightComponentView[model.getCallableControlCount()];
    int callableCount = model.getCallableControlCount();
    for (int i = 0; i < callableCount; i++) {
      CallerInterfaceData callable = model.getCallableControlAt(i);
      right[i] = new RightComponentView(callable);
    }
    rightView = new RightView(right);

    // The listener and the minimum size come last because getPreferredSize measures center,
    // leftView and rightView, which must already exist.
    ComponentViewMouseListener ml = new ComponentViewMouseListener();
    addMouseListener(ml);
    addMouseMotionListener(ml);
    setMinimumSize(new Dimension(MINIMUM_VIEW_WIDTH, getPreferredSize().height));
  }

  /**
   * Routes mouse clicks to the button handlers and keeps the panel tooltip in step with the
   * element under the pointer.
   */
  class ComponentViewMouseListener extends MouseAdapter implements MouseMotionListener {

    public void mouseClicked(MouseEvent e) {
      // The content view is flagged busy for the whole click and cleared afterwards, and the click
      // counts as user activity for the session timeout.
      ReferenceHolder.getInstance().setBusy(cvComponent, true);
      SessionTimeoutManager.getInstance().userActionPerformed();

      int mouseButton = e.getButton();
      if (mouseButton == MouseEvent.BUTTON1) {
        handleLeftMouseButtonRelease(e);
      }
      else if (mouseButton == MouseEvent.BUTTON2) {
        handleMiddleMouseButtonRelease(e);
      }
      else if (mouseButton == MouseEvent.BUTTON3) {
        handleLeftMouseButtonRelease(e);
        handleRightMouseButtonRelease(e);
      }

      ReferenceHolder.getInstance().setBusy(cvComponent, false);
    }

    public void mouseMoved(MouseEvent e) {
      Object foundObject = getObjectAt(e.getPoint());
      // A found object that is not a SelectableElement leaves the previous tooltip unchanged; only
      // empty space clears it.
      if(foundObject != null) {
        if(foundObject instanceof SelectableElement) {
          String tooltip = ((SelectableElement)foundObject).getTooltipText();
          setToolTipText(tooltip);        
        }
      }
      else {
        setToolTipText(null);        
      }
    }

    public void mouseDragged(MouseEvent e) {

    }
  }

  public void handleLeftMouseButtonRelease(MouseEvent evt) {
    // Expand/collapse targets are checked in the right view, then in the center; a toggle only
    // repaints and skips selection and operations.
    Object expandCollapseObj = rightView.getExpandCollapseObject(evt.getPoint());
    if (expandCollapseObj == null) {
      expandCollapseObj = center.getExpandCollapseObject(evt.getPoint());
    }

    if (expandCollapseObj != null && expandCollapseObj instanceof BaseComponentView) {
      ((BaseComponentView) expandCollapseObj).toggleExpansion();
      repaint();
      return;
    }

    Object selectedObject = getObjectAt(evt.getPoint());
    if (selectedObject == null) {
      return;
    }
    // Selection changes only when a click operation actually ran for the element.
    boolean viewLoaded = loadViewForSelected(selectedObject, evt.getClickCount());
    if (viewLoaded == false) {
      return;
    }

    // Clears selection in all three areas first so at most one element is shown selected.
    if(selectedObject instanceof ViewElement) {
      center.unselect();
      leftView.unselect();
      rightView.unselect();
      ((ViewElement)selectedObject).setSelected(true);
    }
    repaint();
  }

  public void handleMiddleMouseButtonRelease(MouseEvent evt) {
  }

  public void handleRightMouseButtonRelease(MouseEvent evt) {
    Object selectedObject = getObjectAt(evt.getPoint());

    JMenuItem[] selfMenus = createSelfMenuItems();

    List opList = null;
    ViewContext viewCtx = null;
    // A composite element supplies its own method data's operations and context; anywhere else the
    // model's operations and context are used.
    if (selectedObject != null && selectedObject instanceof CompositeViewElement) {
      CompositeViewElement selectedView = (CompositeViewElement) selectedObject;
      OperableData opData = selectedView.getMethodData();
      viewCtx = opData.getViewContext();
      opList = opData.getOperationList();
    }
    else {
      opList = model.getOperationList();
      viewCtx = model.getViewContext();
    }
    JPopupMenu popup = new JPopupMenu();
    GuiUtil.populateContentViewMenuPopup(popup, selfMenus, cvComponent);
    ViewContext newViewCtx = null;

    // The context is cloned so setting the time context does not alter the shared context object.
    if (viewCtx != null) {
      newViewCtx = (ViewContext) viewCtx.clone();
    }
    if (newViewCtx != null) {
      newViewCtx.setTimeContext(GuiUtil.getTimeContext(cvComponent, cvComponent != null ? cvComponent.getOwner() : null));
    }
    if (opList != null) {
      // A separator is added only when GuiUtil already put entries in the popup.
      if (popup.getSubElements() != null && popup.getSubElements().length > 0) {
        popup.addSeparator();
      }
      GuiUtil.createOperationPopup(popup, opList, selectedObject, newViewCtx, cvComponent);
    }
    // An empty popup is never shown.
    if (popup.getSubElements() != null && popup.getSubElements().length > 0) {
      popup.show(evt.getComponent(), evt.getX(), evt.getY());
    }
  }

  private JMenuItem[] createSelfMenuItems() {
    return null;
  }

  /**
   * Left view, then right view, then center are asked in turn and the first non-null hit wins, so
   * side elements take precedence where they overlap the center box.
   */
  public Object getObjectAt(Point aPoint) {
    Object selectedObject = null;
    if (selectedObject == null) {
      selectedObject = leftView.getSelectedObject(aPoint);
    }
    if (selectedObject == null) {
      selectedObject = rightView.getSelectedObject(aPoint);
    }
    if (selectedObject == null) {
      selectedObject = center.getSelectedObject(aPoint);
    }
    return selectedObject;
  }


  /**
   * Returns true when at least one operation labelled "$SingleClick" (click count below 2) or
   * "$DoubleClick" (count 2 or more) was run; every matching operation in the list runs. Objects
   * that are not OperableInterface return false.
   */
  private boolean loadViewForSelected(Object selectedObject, int clickCount) {

    List opList = null;
    OperableInterface data = null;
    if (selectedObject instanceof OperableInterface) {
      CompositeViewElement viewElm = (CompositeViewElement) selectedObject;
      data = (OperableInterface) selectedObject;
      opList = data.getOperationList();
    }
    if (opList == null) {
      return false;
    }

    boolean viewLoaded = false;
    for (int opIdx = 0; opList != null && opIdx < opList.size(); opIdx++) {
      Operation op = (Operation) opList.get(opIdx);
      String opLabel = op.getLabel();
      // A double-click reaches here twice, with counts 1 and then 2, so the single-click operation
      // runs on the first press and the double-click one on the second.
      if (opLabel != null && opLabel.equals("$DoubleClick") && clickCount >= 2) {
        processClickOperation(op, data);
        viewLoaded = true;
      }
      else if (opLabel != null && opLabel.equals("$SingleClick") && clickCount < 2) {
        processClickOperation(op, data);
        viewLoaded = true;
      }
    }
    return viewLoaded;
  }


  /**
   * The view context comes from the element, else the model, else the content view; a clone with
   * the current time context is passed to the OperationAction that runs the view query.
   */
  private void processClickOperation(Operation operation, OperableInterface opData) {
    ViewContext viewCtx = opData.getViewContext();
    if (viewCtx == null) {
      viewCtx = model.getViewContext();
    }
    if (viewCtx == null) {
      viewCtx = cvComponent.getContentView().getViewContext();
    }
        ViewContext newViewCtx = (ViewContext) viewCtx.clone();
    newViewCtx.setTimeContext(GuiUtil.getTimeContext(cvComponent, cvComponent != null ? cvComponent.getOwner() : null));

    OperationAction opAction = new OperationAction(operation, opData, GuiUtil.getTimeContext(cvComponent, cvComponent != null ? cvComponent.getOwner() : null), newViewCtx, this);
    opAction.performViewQuery();
  }

  /**
   * Center height = header + taller of the left/right stacks + VIEW_MARGIN + member box; e.g.
   * header 20, stacks 195 and 120, member box 83 gives 20 + 195 + 20 + 83 = 318.
   */
  protected int getCenterControlHeight() {

    int height = 0;
    height += center.headerThickness;

    height += controlsMaxHeight();
    height += VIEW_MARGIN;
    height += memberBoxHeight();
    return height;
  }

  protected int controlsMaxHeight() {
    int leftViewHeight = leftView.calculateHeight();
    int rightViewHeight = rightView.calculateHeight();
    int maxHeight = leftViewHeight;
    if (maxHeight < rightViewHeight) {
      maxHeight = rightViewHeight;
    }
    return maxHeight;
  }

  /**
   * Zero when there are no members; otherwise header + 3, plus one font row per member when
   * expanded, e.g. header 20, four members, row 15: 20 + 3 + 60 = 83.
   */
  protected int memberBoxHeight() {

    int height = 0;
    if (model.getMemberCount() > 0) {
      height += center.headerThickness;
      height += 3;

      if (center.expanded) {
        int memberCount = model.getMemberCount();
        int rowHeight = CenterComponentView.defaultFm.getHeight();
        int totalRowHeight = rowHeight * memberCount;
        height += totalRowHeight;
      }
    }
    return height;
  }


  /**
   * For a 500 px wide panel: center at x 60 with width 300, right view at x 250 with width 240,
   * left view at x 0 with width 250; both side views start just below the center header.
   */
  protected void calculateObjectBounds() {
    Dimension d = getSize();
    Rectangle centerBbox = new Rectangle();
    centerBbox.y = CONTROL_TOP_MARGIN;
    centerBbox.x = CONTROL_LEFT_MARGIN;
    centerBbox.width = d.width - CONTROL_LEFT_MARGIN - CONTROL_RIGHT_MARGIN;
    centerBbox.height = getCenterControlHeight();
    center.setBounds(centerBbox);

    Rectangle rightViewBbox = new Rectangle();
    rightViewBbox.x = d.width / 2;
    // The right view sits one pixel lower than the left view.
    rightViewBbox.y = centerBbox.y + center.headerThickness + 1;
    rightViewBbox.width = d.width / 2 - RIGHT_MARGIN;
    rightViewBbox.height = controlsMaxHeight();

    rightView.setBounds(rightViewBbox);
    rightView.setParentBounds(centerBbox);

    Rectangle leftViewBbox = new Rectangle();
    leftViewBbox.x = 0;
    leftViewBbox.y = centerBbox.y + center.headerThickness;
    leftViewBbox.width = d.width / 2;
    leftViewBbox.height = controlsMaxHeight();

    leftView.setBounds(leftViewBbox);
    leftView.setParentBounds(centerBbox);
  }

  /**
   * Width is the larger of the superclass width and 300, then padded by 2 × VIEW_MARGIN on each
   * axis; a superclass width of 120 gives 340.
   */
  public Dimension getPreferredSize() {
    Dimension ps = new Dimension();
    Dimension prefSize = super.getPreferredSize();
    if (prefSize.width > MINIMUM_VIEW_WIDTH) {
      ps.width = prefSize.width;
    }
    else {
      ps.width = MINIMUM_VIEW_WIDTH;
    }
    ps.height = getCenterControlHeight();
    ps.width += VIEW_MARGIN*2;
    ps.height += VIEW_MARGIN*2;
    return ps;
  }

  public void paintComponent(Graphics graphics) {

    super.paintComponent(graphics);
    Graphics2D g = (Graphics2D) graphics;

    // Bounds follow the current size on every paint, and click hit-testing uses the bounds from
    // the last paint.
    calculateObjectBounds();

    center.draw(g);

    Color orgColor = g.getColor();

    Rectangle centerBounds = center.getBounds();

    int leftCompCount = leftView.getComponentCount();
    Color centerBorderColor = center.getBorderColor();
    // For each left component, a 25 px wide tab starting at the center's left edge covers its
    // elements' vertical span plus 4 px above and below; it is filled with the background and
    // outlined in the center border color.
    for (int i = 0; i < leftCompCount; i++) {
      Rectangle bbox = leftView.getBoundsForComponent(i);
      if (bbox != null) {
        Polygon shape = new Polygon();
        int tempx = centerBounds.x;
        int tempy = bbox.y - 4;
        shape.addPoint(tempx, tempy);
        tempx += 25;
        shape.addPoint(tempx, tempy);        
        tempy += bbox.height + 8;
        shape.addPoint(tempx, tempy);        
        tempx -= 25;
        shape.addPoint(tempx, tempy);
        g.setColor(getBackground());
        g.fill(shape);
        g.setColor(centerBorderColor);
        g.draw(shape);
      }
    }
    g.setColor(orgColor);

    // Side views are drawn last so they sit on top of the center box and the tabs.
    leftView.draw(g);
    rightView.draw(g);
  }

}
