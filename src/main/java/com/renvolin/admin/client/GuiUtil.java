/*
 * Static Swing helpers for the admin client, in four groups: fitting text to pixel or character
 * widths, searching AWT component trees, placing windows and views, and sending requests to the
 * manager. Searches come in two kinds: some match a class by exact name and others with
 * Class.isInstance, so a subclass is found only by the second kind. A request goes from
 * getReplyData to loadWithProgressDialog and then to a DataLoader. The DataLoader calls
 * getReplyFromWeb, which sends a serialized request over a URL connection, or getReplyLocally when
 * running in the manager's JVM, and errors are routed to processError. A progress dialog appears
 * only for requests whose metadata name is in the delay map filled by populateDelayMetadataList,
 * and only after about three seconds. Static state is shared across calls: the last file path and
 * directory, the directory chooser, the rendering hints, and the list of recorded manager response
 * times.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.ClickableViewInterface;
import com.renvolin.admin.ContentView;
import com.renvolin.admin.ContentViewData;
import com.renvolin.admin.ContentViewPane;
import com.renvolin.admin.ErrorInfo;
import com.renvolin.admin.KeyValue;
import com.renvolin.admin.Operation;
import com.renvolin.admin.TabbedContentView;
import com.renvolin.admin.TimeContext;
import com.renvolin.admin.UiConstants;
import com.renvolin.admin.ViewContext;
import com.renvolin.admin.WindowViewPane;
import com.renvolin.admin.commonclient.DataCom;
import com.renvolin.admin.commonclient.RequestNames;
import com.renvolin.admin.commonclient.WebDataReply;
import com.renvolin.admin.commonclient.WebDataRequest;
import com.renvolin.admin.customview.CustomViewBaseTreeNode;
import com.renvolin.admin.graph.data.ColorData;
import com.renvolin.admin.graph.data.GraphEdgeData;
import com.renvolin.admin.graph.data.GraphElbowEdgeData;
import com.renvolin.admin.graph.data.GraphPolylineEdgeData;
import com.renvolin.admin.graph.data.InsetsData;
import com.renvolin.admin.graph.data.ParentChildEdgeData;
import com.renvolin.admin.graph.view.GraphNodeViewGraphic;
import com.renvolin.admin.graph.view.GraphNodeViewObject;
import com.renvolin.admin.graph.view.Highlightable;
import com.renvolin.admin.graphtreetable.GraphTreeTableCellIntervalData;
import com.renvolin.admin.graphtreetable.GraphTreeTableNode;
import com.renvolin.admin.resource.ResourceManager;
import com.renvolin.admin.swing.DragableJTree;
import com.renvolin.admin.swing.DropableJTree;
import com.renvolin.admin.swing.MultiThreadedProgressWindow;
import com.renvolin.admin.treegraph.data.TreeGraphEdgeData;
import com.renvolin.admin.treegraph.view.ArchitectureNonStraightLinkGraphic;
import com.renvolin.service.ByteEncodedServiceData;
import com.renvolin.service.ServiceController;
import com.activetree.common.swing.AtFileChooser;
import com.activetree.graphic.gui.model.graph.AtAbstractGraphic;
import com.activetree.graphic.gui.model.graph.AtLineGraphic;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.Timer;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class GuiUtil {

  /**
   * Texts are read from the message resource once, when the class loads. These three label the
   * request line, error line and suggestion line that showErrorWindow and
   * getMessageFromErrorObject assemble.
   */
  public static final String REQUEST_NAME = ResourceManager.MESSAGE_RESOURCE.getText("CODE.GuiUtil.RequestName");
  public static final String ERROR_MESSAGE = ResourceManager.MESSAGE_RESOURCE.getText("CODE.GuiUtil.ErrorMessage");
  public static final String SUGGESTION = ResourceManager.MESSAGE_RESOURCE.getText("CODE.GuiUtil.Suggestion");

  /**
   * Both texts go into the ErrorInfo that getReplyLocally and getReplyFromWeb build when a request
   * throws, so a failed call still yields a reply carrying error details.
   */
  public static final String WEB_SERVER_DOWN = ResourceManager.MESSAGE_RESOURCE
      .getText("CODE.GuiUtil.WebServerDown");
  public static final String NOT_RESPONDING = ResourceManager.MESSAGE_RESOURCE
      .getText("CODE.GuiUtil.NotResponding");

  /**
   * PROGRESS_DIALOG is the title of the progress dialog. The *_REQUESTED texts, the user
   * preference texts and the encoding or decoding texts that follow are what getProgressMessage
   * returns for the matching request names.
   */
  public static final String PROGRESS_DIALOG = ResourceManager.MESSAGE_RESOURCE
      .getText("CODE.GuiUtil.ProgressDialog");
  public static final String EVENT_DATA_REQUESTED = ResourceManager.MESSAGE_RESOURCE
      .getText("CODE.GuiUtil.EventDataRequested");
  public static final String SERVER_STATUS_REQUESTED = ResourceManager.MESSAGE_RESOURCE
      .getText("CODE.GuiUtil.ServerStatusRequested");
  public static final String WINDOW_VIEW_REQUESTED = ResourceManager.MESSAGE_RESOURCE
      .getText("CODE.GuiUtil.WindowViewRequested");
  public static final String CONTENT_VIEW_REQUESTED = ResourceManager.MESSAGE_RESOURCE
      .getText("CODE.GuiUtil.ContentViewRequested");
  public static final String TAB_VIEW_REQUESTED = ResourceManager.MESSAGE_RESOURCE
      .getText("CODE.GuiUtil.TabViewRequested");
  public static final String PLUGIN_VIEW_REQUESTED = ResourceManager.MESSAGE_RESOURCE
      .getText("CODE.GuiUtil.PluginViewRequested");
  public static final String CELL_VIEW_REQUESTED = ResourceManager.MESSAGE_RESOURCE
      .getText("CODE.GuiUtil.CellViewRequested");
  public static final String SUB_TREE_REQUESTED = ResourceManager.MESSAGE_RESOURCE
      .getText("CODE.GuiUtil.SubTreeRequested");
  public static final String TREE_CHANGE_EVENT_REQUESTED = ResourceManager.MESSAGE_RESOURCE
      .getText("CODE.GuiUtil.TreeChangeEventRequested");
  public static final String FORM_DATA_SUBMITTED = ResourceManager.MESSAGE_RESOURCE
      .getText("CODE.GuiUtil.FormDataSubmitted");

  public static final String READING_USER_PREF = ResourceManager.MESSAGE_RESOURCE
      .getText("CODE.GuiUtil.ReadingUserPreferences");
  public static final String SAVING_USER_PREF = ResourceManager.MESSAGE_RESOURCE
      .getText("CODE.GuiUtil.SavingUserPreferences");
  public static final String ENCODING_VIEW_CONTEXT = ResourceManager.MESSAGE_RESOURCE
      .getText("CODE.GuiUtil.EncodingViewContext");
  public static final String DECODING_VIEW_CONTEXT = ResourceManager.MESSAGE_RESOURCE
      .getText("CODE.GuiUtil.DecodingViewContext");
  public static final String ENCODING_CONTENT_VIEW_DATA = ResourceManager.MESSAGE_RESOURCE
      .getText("CODE.GuiUtil.EncodingContentViewData");
  public static final String DECODING_CONTENT_VIEW_DATA = ResourceManager.MESSAGE_RESOURCE
      .getText("CODE.GuiUtil.DecodingContentViewData");

  /**
   * LOADING is a MessageFormat pattern. loadWithProgressDialog formats it with one argument, the
   * metadata name of the pending request, to make the dialog's label.
   */
  public static final String LOADING = ResourceManager.MESSAGE_RESOURCE
      .getText("CODE.GuiUtil.Loading");

  /**
   * These are dialog texts for the unsaved-data prompts in canCloseDueToEdit and
   * canChangeSelection, and for choosing and writing files in showDirectoryChooser,
   * getOutputStream, selectFile and saveAs. FILE_EXISTING and COULD_NOT_SAVE are formatted with
   * the file's path.
   */
  public static final String CONFIRM = ResourceManager.MESSAGE_RESOURCE
      .getText("CODE.GuiUtil.Confirm");
  public static final String HAVE_UNSAVED_DATA = ResourceManager.MESSAGE_RESOURCE
      .getText("CODE.GuiUtil.HaveUnsavedData");
  public static final String CLOSE_CONFIRM = ResourceManager.MESSAGE_RESOURCE
      .getText("CODE.GuiUtil.CloseConfirm");
  public static final String DISCARD_CONFIRM = ResourceManager.MESSAGE_RESOURCE
      .getText("CODE.GuiUtil.DiscardConfirm");
  public static final String SELECT_A_DIRECTORY = ResourceManager.MESSAGE_RESOURCE
      .getText("CODE.GuiUtil.SelectADirectory");
  public static final String SELECT_A_FILE = ResourceManager.MESSAGE_RESOURCE
      .getText("CODE.GuiUtil.SelectAFile");
  public static final String SELECT_OR_ENTER_FILE = ResourceManager.MESSAGE_RESOURCE
      .getText("CODE.GuiUtil.SelectOrEnterFileName");
  public static final String SELECT = ResourceManager.MESSAGE_RESOURCE
      .getText("CODE.GuiUtil.Select");
  public static final String FILE_EXISTING = ResourceManager.MESSAGE_RESOURCE
      .getText("CODE.GuiUtil.FileExisting");
  public static final String OVERWRITE_CONFIRM = ResourceManager.MESSAGE_RESOURCE
      .getText("CODE.GuiUtil.OverwriteConfirm");
  public static final String FILE_CREATION_ERROR = ResourceManager.MESSAGE_RESOURCE
      .getText("CODE.GuiUtil.FileCreationError");
  public static final String ENTER_VALID_FILE = ResourceManager.MESSAGE_RESOURCE
      .getText("CODE.GuiUtil.EnterValidFileName");
  public static final String COULD_NOT_SAVE = ResourceManager.MESSAGE_RESOURCE
      .getText("CODE.GuiUtil.CouldNotSave");
  public static final String NO_WRITE_PERMISSION = ResourceManager.MESSAGE_RESOURCE
      .getText("CODE.GuiUtil.NoWritePermission");

  /**
   * Turns a number into text with exactly precisionCount decimal digits, by cutting or
   * zero-padding the digits of the double's string form rather than rounding. An Integer is the
   * one case printed with no decimal part at all.
   */
  public static final String getStringFromNumber(Number num,
      int precisionCount) {

    String result = null;

    // Any other Number, including Long, takes the double path below. For example, Long 5 becomes
    // "5.0" and then "5.00" with precision 2.
    if (num instanceof Integer) {

      result = String.valueOf(num.intValue());

    } else {

      String temp = String.valueOf(num.doubleValue());

      int dotIdx = temp.indexOf('.');

      // String.valueOf(double) has no dot only for NaN and the infinities; those fall back to
      // intValue, so a Double NaN prints as "0".
      if (dotIdx == -1) {

        result = String.valueOf(num.intValue());

      } else {

        String intS = temp.substring(0, dotIdx);
        String decS = "";

        if (temp.length() >= dotIdx + 1) {
          decS = temp.substring(dotIdx + 1);

          // Digits are copied in order and padded with zeros, never rounded. For example, 3.14159
          // with precision 2 gives "3.14", 2.5 with precision 3 gives "2.500", and with precision
          // 0 the empty decimal part drops the dot, so 2.5 gives "2".
          StringBuffer buf = new StringBuffer(precisionCount);

          for (int i = 0; i < precisionCount; i++) {

            if (decS.length() >= i + 1) {

              buf.append(decS.charAt(i));

            } else {

              buf.append('0');

            }
          }

          String decimalPart = buf.toString();

          result = intS;

          if (decimalPart.length() > 0) {
            result += ".";
            result += decimalPart;
          }

        }

      }

    }

    return result;

  }

  public static final void showOptionPaneMessageDialog(Window window, String message, String title, int messageType) {

    JOptionPane.showMessageDialog(window, message, title, messageType);
  }

  // uses a panel from which fonts can be obtained.
  private static JPanel defaultPane = new JPanel();

  /**
   * Lets callers measure text without a displayed component. The metrics come from a shared
   * private panel that this code never adds to a window.
   */
  public static final FontMetrics getDefaultFontMetrics(Font font) {

    return defaultPane.getFontMetrics(font);
  }

  /**
   * Copies the drawing, label and context properties of one edge onto another, then copies extra
   * properties when both edges are of the same special kind. The destination is changed in place;
   * the source is only read.
   */
  public static final void propagatePropertiesToChild(GraphEdgeData source,
      GraphEdgeData dest) {

    dest.setArrowFillcolor(source.getArrowFillcolor());
    dest.setBackground(source.getBackground());
    dest.setConnectionStyle(source.getConnectionStyle());
    dest.setDrawEdgeLabel(source.isDrawEdgeLabel());
    dest.setEdgeMergingSide(source.getEdgeMergingSide());
    dest.setEdgeOriginatingSide(source.getEdgeOriginatingSide());
    dest.setForeground(source.getForeground());
    dest.setLabel(source.getLabel());
    dest.setLabelColor(source.getLabelColor());
    dest.setLinkStyle(source.getLinkStyle());
    dest.setPaintArrow(source.isPaintArrow());
    dest.setSelectionColor(source.getSelectionColor());
    dest.setSelectionInsets(source.getSelectionInsets());
    dest.setToolTipText(source.getToolTipText());
    dest.setViewContext(source.getViewContext());

    // Only the first branch whose types match on both sides runs, so the order of the chain
    // decides what a pair that fits several branches receives. Edges of different kinds get only
    // the common properties above, and the parent-child pair deliberately gets nothing extra.
    if (dest instanceof GraphPolylineEdgeData
        && source instanceof GraphPolylineEdgeData) {

      ((GraphPolylineEdgeData) dest)
          .setElbowsX(((GraphPolylineEdgeData) source).getElbowsX());
      ((GraphPolylineEdgeData) dest)
          .setElbowsY(((GraphPolylineEdgeData) source).getElbowsY());

    } else if (dest instanceof TreeGraphEdgeData
        && source instanceof TreeGraphEdgeData) {

      ((TreeGraphEdgeData) dest).setFilled(((TreeGraphEdgeData) source).isFilled());
      ((TreeGraphEdgeData) dest)
          .setLineStyle(((TreeGraphEdgeData) source).getLineStyle());

    } else if (dest instanceof ParentChildEdgeData
        && source instanceof ParentChildEdgeData) {

      // parent-child edges keep their own elbow

    } else if (dest instanceof GraphElbowEdgeData
        && source instanceof GraphElbowEdgeData) {

      ((GraphElbowEdgeData) dest).setElbow(((GraphElbowEdgeData) source).getElbow());

    }

  }

  /**
   * Copies look and state settings from one graphic to another: the common fields first, then
   * fields for lines, highlightable graphics and graphic node views. Each later block tests only
   * the destination's type before casting the source too, so the source must be of the same kind
   * or the cast throws ClassCastException.
   */
  public static final void propagatePropertiesToChild(AtAbstractGraphic source,
      AtAbstractGraphic dest) {

    dest.set3D(source.is3D());
    dest.setBackground(source.getBackground());
    dest.setBorderColor(source.getBorderColor());
    dest.setDrawBorder(source.isDrawBorder());
    dest.setExpandedBorderColor(source.getExpandedBorderColor());
    dest.setExpandedBorderStroke(source.getExpandedBorderStroke());
    dest.setFilled(source.isFilled());
    dest.setFont(source.getFont());
    dest.setFontMetrics(source.getFontMetrics());
    dest.setForeground(source.getForeground());
    dest.setInsets(source.getInsets());
    dest.setRaised(source.isRaised());
    dest.setSelected(source.isSelected());
    dest.setSelectionColor(source.getSelectionColor());
    dest.setSelectionInsets(source.getSelectionInsets());
    dest.setStroke(source.getStroke());
    dest.setTooltipText(source.getToolTipText());
    dest.setVisible(source.isVisible());

    // For line graphics this copies arrow geometry, arrow colour, grid size and the fill flag. The
    // fill flag is also set by the common copy above.
    if (dest instanceof AtLineGraphic) {

      AtLineGraphic lineDest = (AtLineGraphic) dest;
      AtLineGraphic lineSource = (AtLineGraphic) source;

      lineDest.setArrowBaseDiagonalDistance(lineSource.getArrowBaseDiagonalDistance());
      lineDest.setArrowBaseHalfWidth(lineSource.getArrowBaseHalfWidth());
      lineDest.setArrowForeground(lineSource.getArrowForeground());
      lineDest.setGridSize(lineSource.getGridSize());
      lineDest.setPaintArrow(lineSource.isPaintArrow());
      lineDest.setFilled(lineSource.isFilled());

    }

    // Copies the mouse-over focus flag and the focus highlight colour between the two graphics'
    // highlighters.
    if (dest instanceof Highlightable) {

      ((Highlightable) dest).getHighlighter()
          .setDrawFocusOnMouseEnabled(
              ((Highlightable) source).getHighlighter()
                  .isDrawFoucsOnMouseEnabled());
      ((Highlightable) dest).getHighlighter()
          .setFocusHightlightColor(
              ((Highlightable) source).getHighlighter().getFocusHighlightColor());

    }

    // Besides zoom and gaps, this copies the node object's name, label, description, icon and
    // inner padding. The padding copy casts both node objects to GraphNodeViewObject, so both must
    // be of that type.
    if (dest instanceof GraphNodeViewGraphic) {

      GraphNodeViewGraphic srcGraphic = (GraphNodeViewGraphic) source;
      GraphNodeViewGraphic destGraphic = (GraphNodeViewGraphic) dest;

      destGraphic.setZoom(srcGraphic.getZoom());
      destGraphic.setVerticalGap(srcGraphic.getVerticalGap());
      destGraphic.setHorizontalGap(srcGraphic.getHorizontalGap());
      destGraphic.getNodeObject()
          .setDisplayName(srcGraphic.getNodeObject().getDisplayName());
      destGraphic.getNodeObject()
          .setDescription(srcGraphic.getNodeObject().getDescription());
      destGraphic.getNodeObject().setIcon(srcGraphic.getNodeObject().getIcon());
      ((GraphNodeViewObject) destGraphic.getNodeObject())
          .setIpadX(((GraphNodeViewObject) srcGraphic.getNodeObject())
              .getIpadX());
      ((GraphNodeViewObject) destGraphic.getNodeObject())
          .setIpadY(((GraphNodeViewObject) srcGraphic.getNodeObject())
              .getIpadY());
      destGraphic.getNodeObject().setName(srcGraphic.getNodeObject().getName());

    }

    if (dest instanceof ArchitectureNonStraightLinkGraphic) {

      ArchitectureNonStraightLinkGraphic srcGraphic = (ArchitectureNonStraightLinkGraphic) source;
      ArchitectureNonStraightLinkGraphic destGraphic = (ArchitectureNonStraightLinkGraphic) dest;

    }

  }

  /**
   * Asks the manager, through getReplyData, for a map from view metadata name to loading time. It
   * keeps only the positive entries in a new Hashtable and installs that as the shared delay map
   * that getDelayTime consults before each request.
   */
  public static final void populateDelayMetadataList() {

    UserInfo userInfo = ReferenceHolder.getInstance()
        .getUserInfo();

    HttpRequest request = new HttpRequest(userInfo,
        "Get View Loading Time Map", null);
    HttpReply reply = GuiUtil.getReplyData(request,
        ReferenceHolder.getInstance().getDataUrl(), ReferenceHolder
            .getInstance().getApplet());

    Map timeMap = (Map) reply.data;

    // With no map in the reply, the method returns early and the delay map already held by
    // ReferenceHolder is left unchanged. Any progress dialogs then depend on that older map.
    if (timeMap == null) {

      GuiDebug
          .debug("WARNING: No delay time map was returned from manager. Will not be showing any progress dialog for time consuming tasks.");
      return;

    }

    Hashtable delayMap = new Hashtable();

    Iterator iter = timeMap.entrySet().iterator();

    while (iter.hasNext()) {

      Map.Entry entry = (Map.Entry) iter.next();

      String key = (String) entry.getKey();
      Integer value = (Integer) entry.getValue();

      // Entries with a null, zero or negative value are dropped. getDelayTime checks only whether
      // a key is present, so a stored entry alone is enough to turn on the dialog. Keys must be
      // Strings and values Integers, or the casts throw.
      if (value != null && value.intValue() > 0) {
        delayMap.put(key, value);
      }

    }

    ReferenceHolder.getInstance().setDelayMap(delayMap);

  }

  /**
   * 
   * @param rule int UiConstants.TRUNCATE_LEADING keeps the last characters, otherwise the first ones
   * @param maxDispLength int Display length in number characters
   * @param orgLabel String
   * @return String The truncated label
   */
  public static final String getTruncatedDisplayString(int rule, int maxDispLength, String orgLabel) {

    // A null label comes back as null, and a label no longer than maxDispLength comes back
    // unchanged, before any copying happens.
    if (orgLabel == null)
      return orgLabel;

    if (maxDispLength >= orgLabel.length())
      return orgLabel;

    int length = orgLabel.length();
    StringBuffer buf = new StringBuffer();

    if (rule == UiConstants.TRUNCATE_LEADING) {
      // Taking out last characters.

      // Catching the last
      int count = 1;

      // The loop walks back from the last character exactly maxDispLength times, and the buffer is
      // then reversed. With maxDispLength 3, "abcdef" becomes "def".
      for (int i = length - 1; count <= maxDispLength; i--) {
        char ch = orgLabel.charAt(i);
        buf.append(ch);
        count++;
      }

      // char list is in reverse order, reversing it
      buf = buf.reverse();

    } else {

      // Copies leading characters while i is below maxDispLength - 1. With maxDispLength 3,
      // "abcdef" gives "ab".
      for (int i = 0; i < maxDispLength - 1; i++) {

        char ch = orgLabel.charAt(i);
        buf.append(ch);

      }

    }

    return buf.toString();
  }

  /**
   * Turns XML into a ViewContext by sending a "Decode View Context" request to the manager and
   * casting the reply data. The first registered window view provider must exist, because its
   * window owns any progress or error dialog for the call.
   */
  public static final ViewContext getViewContext(String viewContextXml) {

    if (viewContextXml == null) {
      return null;
    }

    HttpRequest request1 = new HttpRequest(ReferenceHolder.getInstance()
        .getUserInfo(), "Decode View Context",
        viewContextXml);

    Window window = ReferenceHolder.getInstance()
        .getWindowViewProviders()[0].getWindowView();

    // manager decodes the xml form
    HttpReply reply = GuiUtil.getReplyData(request1,
        ReferenceHolder.getInstance().getDataUrl(), window);

    return (ViewContext) reply.data;

  }

  /**
   * Decodes content view data from XML the same way, through a "Decode Content View Data" request.
   * A null input returns null without contacting the manager.
   */
  public static final ContentViewData getContentViewData(String cvDataXml) {

    if (cvDataXml == null) {
      return null;
    }

    HttpRequest request1 = new HttpRequest(ReferenceHolder.getInstance()
        .getUserInfo(), "Decode Content View Data",
        cvDataXml);

    Window window = ReferenceHolder.getInstance()
        .getWindowViewProviders()[0].getWindowView();

    // manager decodes the xml form
    HttpReply reply = GuiUtil.getReplyData(request1,
        ReferenceHolder.getInstance().getDataUrl(), window);

    return (ContentViewData) reply.data;

  }

  /**
   * Encodes a view context to XML through the manager. A null context gives an empty string
   * without a request; a failed request gives whatever its reply data holds, cast to String.
   */
  public static final String getXml(ViewContext vc) {

    if (vc == null) {
      return "";
    }

    HttpRequest request1 = new HttpRequest(ReferenceHolder.getInstance()
        .getUserInfo(), "Encode View Context", vc);

    Window window = ReferenceHolder.getInstance()
        .getWindowViewProviders()[0].getWindowView();

    // manager encodes to xml form
    HttpReply reply = GuiUtil.getReplyData(request1,
        ReferenceHolder.getInstance().getDataUrl(), window);

    return (String) reply.data;

  }

  /**
   * Encodes content view data to XML through an "Encode Content View Data" request, with the same
   * null and owner rules as the ViewContext version.
   */
  public static final String getXml(ContentViewData cvData) {

    if (cvData == null) {
      return "";
    }

    HttpRequest request1 = new HttpRequest(ReferenceHolder.getInstance()
        .getUserInfo(), "Encode Content View Data",
        cvData);

    Window window = ReferenceHolder.getInstance()
        .getWindowViewProviders()[0].getWindowView();

    // manager encodes to xml form
    HttpReply reply = GuiUtil.getReplyData(request1,
        ReferenceHolder.getInstance().getDataUrl(), window);

    return (String) reply.data;

  }

  /**
   * Tooltips are wrapped once they are wider than the screen, measured when the class is first
   * loaded.
   */
  public static final int MAX_TOOLTIP_WIDTH = Toolkit.getDefaultToolkit()
      .getScreenSize().width;

  /**
   * Splits a long tooltip into HTML lines at spaces once a line becomes wider than
   * MAX_TOOLTIP_WIDTH. A null tooltip gives null, and text narrower than the limit is returned
   * unchanged, not wrapped in HTML.
   */
  public static final String getMultilineTooltipText(String orgTooltip,
      FontMetrics fm) {

    if (orgTooltip == null)
      return null;

    // This guard covers a screen size that reports zero width, where any text would be too wide.
    if (MAX_TOOLTIP_WIDTH <= 0)
      return orgTooltip;

    int stringWidth = fm.stringWidth(orgTooltip);
    int maxWhiteSpaceAdvanceCount = 10;

    if (MAX_TOOLTIP_WIDTH > stringWidth) {
      return orgTooltip;
    }

    ArrayList lines = new ArrayList();
    StringBuffer b = new StringBuffer();

    int wsAdvanceCount = 0;
    int startMark = 0;
    int endMark = -1;
    int possibleEndMark = -1;
    boolean gotALine = false;

    for (int i = 0; i < orgTooltip.length(); i++) {

      // The width is measured on the buffer before the current character is appended. A line
      // therefore breaks only after it is already over the limit, and lines may end slightly wider
      // than MAX_TOOLTIP_WIDTH.
      int sw = fm.stringWidth(b.toString());
      char ch = orgTooltip.charAt(i);

      endMark = i;

      // Once the line is over the limit, a space ends it at once. Otherwise up to ten more
      // non-space characters are allowed while waiting for a space, and the line is forced to end
      // after the tenth, so a long word is cut rather than left running.
      if (sw > MAX_TOOLTIP_WIDTH) {

        if (wsAdvanceCount == 0)
          possibleEndMark = i;

        if (ch == ' ') {
          gotALine = true;
        } else {

          if (wsAdvanceCount >= maxWhiteSpaceAdvanceCount) {

            gotALine = true;
            endMark = possibleEndMark;
            if (endMark <= startMark)
              endMark = i;

          } else {
            wsAdvanceCount++;
          }

        }

      }

      // The finished buffer becomes a line and the counters reset. A space that caused the break
      // is dropped, while any other character starts the next line, so no letters are lost.
      if (gotALine) {

        String aLine = b.toString();

        lines.add(aLine);

        b.delete(0, b.length());
        startMark = endMark;
        endMark = -1;
        possibleEndMark = -1;
        wsAdvanceCount = 0;
        gotALine = false;

        if (ch != ' ')
          b.append(ch);

      } else {

        b.append(ch);

      }

    }

    // The flag is cleared after every break inside the loop, so the remaining text is added as the
    // last line here, and an empty tooltip still yields one empty line.
    if (!gotALine) {

      String lastLine = b.toString();
      lines.add(lastLine);

    }

    // Lines are joined with <br> inside <html><body>, which makes Swing render the tooltip as
    // HTML. For example, "a b" split into two lines gives "<html> <body>a<br>\nb</body></html>".
    StringBuffer htmlBuf = new StringBuffer();
    htmlBuf.append("<html> <body>");

    for (int i = 0; i < lines.size(); i++) {

      String aLine = (String) lines.get(i);
      htmlBuf.append(aLine);

      if (i < lines.size() - 1)
        htmlBuf.append("<br>\n");

    }

    htmlBuf.append("</body></html>");

    return htmlBuf.toString();

  }

  /**
   * Returns the milliseconds since st. st must come from the same clock, such as new
   * Date().getTime() or debugStartTime.
   */
  public static final long getDelay(long st) {

    long et = new Date().getTime();
    return et - st;

  }

  /**
   * Builds a text of up to three lines describing what a request loads. A request whose data is
   * null gives an empty string, and a null request gives null.
   */
  public static final String getMeaningfulMetadataMessage(HttpRequest req) {

    StringBuffer b = new StringBuffer();

    if (req == null) {
      return null;
    }

    String metadataName = null;
    String displayName = null;
    String tabbedView = null;

    // Content view data gives its view name and context display name, plus a note for tabbed
    // views. A ContentView gives the metadata name from its view context and its own name. A
    // KeyValue gives its key, and any other object gives its toString, so for example "Metadata:
    // X\nDisplay name: Y\n".
    if (req.data != null && req.data instanceof ContentViewData) {

      ContentViewData cvData = (ContentViewData) req.data;

      metadataName = cvData.getContentViewName();
      displayName = cvData.getContextDisplayName();

      boolean isTabbedView = cvData.isTabbedView();

      if (isTabbedView)
        tabbedView = "View type: Tabbed View";

    } else if (req.data instanceof ContentView) {

      ContentView cv = (ContentView) req.data;
      ViewContext vc = cv.getViewContext();

      if (vc != null) {
        metadataName = vc.getContentViewMetadataName();
      }
      displayName = cv.getName();

    } else if (req.data instanceof KeyValue) {

      metadataName = (String) ((KeyValue) req.data).getKey();

    } else if (req.data != null) {

      metadataName = req.data.toString();

    }

    StringBuffer message = new StringBuffer();

    if (metadataName != null) {
      message.append("Metadata: " + metadataName + "\n");
    }

    if (displayName != null) {
      message.append("Display name: " + displayName + "\n");
    }

    if (tabbedView != null) {
      message.append(tabbedView);
    }

    return message.toString();

  }

  /**
   * Finds the name that identifies a request's view, using the same kinds of data as
   * getMeaningfulMetadataMessage. This name is both the key into the delay map and the name shown
   * in the progress dialog.
   */
  public static final String getMetadataName(HttpRequest req) {

    if (req == null) {
      return null;
    }

    String metadataName = null;

    if (req.data != null && req.data instanceof ContentViewData) {

      ContentViewData cvData = (ContentViewData) req.data;

      metadataName = cvData.getContentViewName();

    } else if (req.data instanceof ContentView) {

      ContentView cv = (ContentView) req.data;
      ViewContext vc = cv.getViewContext();

      if (vc != null) {
        metadataName = vc.getContentViewMetadataName();
      }

      // A ContentView without a view context, or whose context has no metadata name, falls back to
      // the view's own name.
      if (metadataName == null) {
        metadataName = cv.getName();
      }

    } else if (req.data instanceof KeyValue) {

      metadataName = (String) ((KeyValue) req.data).getKey();

    } else if (req.data != null) {

      metadataName = req.data.toString();

    }

    return metadataName;

  }

  /**
   * Despite its name, this returns a flag and no time. It is true only when progress dialogs are
   * enabled and the request's metadata name is a key in the delay map. The stored delay value is
   * not read here; the wait before showing is fixed in loadWithProgressDialog.
   */
  public static final boolean getDelayTime(HttpRequest req) {

    if (req == null) {
      return false;
    }

    boolean progressDialogEnabled = ReferenceHolder.getInstance()
        .isProgressDialogEnabled();

    if (!progressDialogEnabled) {
      return false;
    }

    String metadataName = getMetadataName(req);

    Map map = ReferenceHolder.getInstance()
        .getDelayMap();

    if (map != null && metadataName != null) {

      Integer delay = (Integer) map.get(metadataName);

      if (delay != null) {

        return true;
      }

    }

    return false;

  }

  public static int GLOBAL_GUI_REQUEST_NUMBER = 0;

  /**
   * Returns an identifier made of the class name and the hexadecimal hash code
   * of the object.
   * 
   * @param obj
   *          Object
   * @return String
   */

  public static String getObjectId(Object obj) {

    // Has the same form as Object's default toString but is built from hashCode. An overridden
    // hashCode therefore changes the result, while an overridden toString does not. A null obj
    // throws NullPointerException.
    return obj.getClass().getName() + "@"
        + Integer.toHexString(obj.hashCode());

  }

  /**
   * Looks through every FormContainer in the component tree under top, subclasses included, and
   * reports true at the first one with unsaved data. The cheap hasComponent check lets trees
   * without forms skip building the list.
   */
  public static final boolean hasUnsavedData(Component top) {

    // Assume unedited, until some field has unsaved data.
    boolean hasForms = hasComponent(top, FormContainer.class);

    if (!hasForms)
      return false;

    Vector forms = new Vector();

    findAllByType(top, FormContainer.class, forms);

    for (int i = 0; i < forms.size(); i++) {

      FormContainer aForm = (FormContainer) forms.get(i);

      if (aForm.hasUnsavedData()) {
        return true;
      }

    }

    return false;

  }

  public static final boolean canCloseDueToEdit(Component top) {

    boolean hasUnsavedData = hasUnsavedData(top);

    if (hasUnsavedData) {

      // The options array puts YES first. showOptionDialog returns the index of the chosen button,
      // so index 0 equals YES_OPTION. Choosing NO, or closing the dialog (CLOSED_OPTION), makes
      // the method return false.
      int reply = JOptionPane.showOptionDialog(top, HAVE_UNSAVED_DATA + '\n'
          + CLOSE_CONFIRM, CONFIRM, JOptionPane.YES_NO_OPTION,
          JOptionPane.INFORMATION_MESSAGE, null, new String[] { UiConstants.YES,
              UiConstants.NO }, null);

      if (reply != JOptionPane.YES_OPTION) {
        return false;
      }

    }

    return true;

  }

  /**
   * Works like canCloseDueToEdit, but checks the whole window that contains source and asks
   * whether to discard the edits before the selection changes.
   */
  public static final boolean canChangeSelection(Component source) {

    Window window = getWindowForComponent(source);

    boolean destHasUnsavedData = hasUnsavedData(window);

    if (destHasUnsavedData) {

      int reply = JOptionPane.showOptionDialog(window, HAVE_UNSAVED_DATA + '\n'
          + DISCARD_CONFIRM, CONFIRM, JOptionPane.YES_NO_OPTION,
          JOptionPane.INFORMATION_MESSAGE, null, new String[] { UiConstants.YES,
              UiConstants.NO }, null);

      if (reply != JOptionPane.YES_OPTION) {
        return false;
      }

    }

    return true;

  }

  /**
   * Draws a 10 by 10 colour swatch. Components outside 0 to 255 make the Color constructor throw
   * IllegalArgumentException.
   */
  public static final ImageIcon createImageIcon(int r, int g, int b, int alpha) {

    int width = 10;
    int height = 10;

    BufferedImage bi = new BufferedImage(width, height,
        BufferedImage.TYPE_INT_ARGB);
    Graphics g2d = bi.getGraphics();

    Color c = new Color(r, g, b, alpha);

    // fill entire icon with white first
    g2d.setColor(SystemColor.white);
    // White is painted first, so a translucent colour is blended over white rather than left
    // see-through. For example, red with alpha 128 shows as pink.
    g2d.fillRect(0, 0, bi.getWidth(), bi.getHeight());

    // fill area with new color
    g2d.setColor(c);
    g2d.fillRect(0, 0, bi.getWidth(), bi.getHeight());

    // draw outer border
    g2d.setColor(SystemColor.black);
    // The border starts at (1, 1) and is 8 by 8 pixels with corner arcs of 5, so it sits just
    // inside the image edge.
    g2d.drawRoundRect(1, 1, bi.getWidth() - 2, bi.getHeight() - 2, bi
        .getWidth() / 2, bi.getHeight() / 2);

    return new ImageIcon(bi);

  }

  public static final void debugTimeContext(String object, TimeContext tc) {

    Date sTime = new Date(tc.getStartTime());
    Date eTime = new Date(tc.getEndTime());

    String stStr = TimeContextControl.DATE_FORMATER.format(sTime);
    String etStr = TimeContextControl.DATE_FORMATER.format(eTime);

    long diff = eTime.getTime() - sTime.getTime();

    long hours = diff / (60 * 60 * 1000);
    long leftOut = diff - (hours * (60 * 60 * 1000));

    long mins = leftOut / (60 * 1000);
    leftOut = leftOut - (mins * (60 * 1000));

    long secs = leftOut / (1000);

  }

  /**
   * Copies the four fields into AWT Insets, whose constructor order is top, left, bottom, right. A
   * null input gives null.
   */
  public static final Insets getInsets(InsetsData insetsData) {

    if (insetsData == null)
      return null;

    return new Insets(insetsData.top, insetsData.left,
        insetsData.bottom, insetsData.right);

  }

  /**
   * Builds an AWT Color including alpha. A null input gives null, and values outside 0 to 255 make
   * the Color constructor throw.
   */
  public static final Color getColor(ColorData colorData) {

    if (colorData == null)
      return null;

    int red = colorData.getRed();
    int green = colorData.getGreen();
    int blue = colorData.getBlue();
    int alpha = colorData.getAlpha();

    return new Color(red, green, blue, alpha);

  }

  /**
   * Shows a shared chooser that allows directories only and returns the chosen path, or null when
   * the user cancels.
   */
  public static String showDirectoryChooser(Component owner) {

    String userHome = ".";

    try {

      // Reading a system property can throw SecurityException in a restricted runtime; the start
      // directory then stays ".".
      userHome = System.getProperty("user.home");

    } catch (Throwable t) {
      // no permission
    }

    // The chooser is created once and reused, so the start directory of the first call and any
    // later navigation carry over to the next call.
    if (dirChooser == null) {

      dirChooser = new JFileChooser(userHome) {

        @Override
        public boolean accept(File file) {

          // accept hides plain files from the list as well, on top of the DIRECTORIES_ONLY mode
          // set below.
          if (file.isDirectory()) {
            return true;
          } else {
            return false;
          }

        }

      };

    }

    dirChooser.setApproveButtonText(SELECT_A_DIRECTORY);
    dirChooser.setApproveButtonMnemonic('o');
    dirChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

    int status = dirChooser.showDialog(owner, SELECT_A_DIRECTORY);

    if (status != JFileChooser.APPROVE_OPTION) {
      return null;
    }

    File file = dirChooser.getSelectedFile();
    return file.toString();

  }

  /**
   * Reads to end of stream one byte at a time. Each byte becomes the char with the same value from
   * 0 to 255, so no charset decoding happens and a multi-byte UTF-8 character turns into several
   * chars. The caller still owns the stream and must close it.
   */
  public static final String readStream(InputStream is) throws IOException {

    StringBuffer buf = new StringBuffer();

    int ch = -1;

    while ((ch = is.read()) != -1) {

      char chr = (char) ch;
      buf.append(chr);

    }

    return buf.toString();

  }

  /**
   * Shared by getOutputStream and selectFile as the chooser's start location. getOutputStream
   * stores the whole file path, while selectFile stores only the directory.
   */
  private static String lastFilePath = null;

  /**
   * Lets the user pick or type a file and returns a UTF-8 PrintStream on it, which the caller must
   * close. It returns null when the user cancels, refuses to overwrite, or the file cannot be
   * opened. extension has no leading dot, for example "csv".
   */
  public static OutputStream getOutputStream(Component owner,
      String extension, String description) {

    String[] filters = new String[] { extension };

    String selectDialogTitle = SELECT_OR_ENTER_FILE;
    String approveButtonText = SELECT;
    char approveButtonMnemonic = 'S';
    String approveButtonTooltip = SELECT_A_FILE;
    String fileFilterText = description;

    String userHome = ".";

    try {

      userHome = System.getProperty("user.home");

    } catch (Throwable t) {
      // no permission
    }

    String filePath = null;

    if (lastFilePath != null) {
      filePath = lastFilePath;
    } else {
      filePath = userHome;
    }

    File defaultFile = new File(filePath);

    AtFileChooser fileChooser = new AtFileChooser(defaultFile,
        selectDialogTitle, approveButtonText, approveButtonMnemonic,
        approveButtonTooltip, filters, fileFilterText, false);

    File file = fileChooser.showDialog(2, owner);

    if (file == null) {
      return null;
    }

    String fileNameStr = file.toString();

    boolean extensionFound = false;

    // The filter extension is compared case-insensitively with the end of the name, so
    // "REPORT.CSV" is kept as is.
    for (int x = 0; filters != null && x < filters.length; x++) {

      String extToFind = "." + filters[x];
      int fileNameLength = fileNameStr.length();

      if (fileNameLength >= extToFind.length()) {

        String lastChars = fileNameStr.substring(fileNameStr.length()
            - extToFind.length());

        if (lastChars.equalsIgnoreCase(extToFind)) {

          extensionFound = true;
          break;

        }

      }

    }

    // A name without the extension gets it appended: for example, "report" becomes "report.csv".
    if (fileNameStr != null && !extensionFound) {

      fileNameStr += '.' + filters[0];

    }

    file = new File(fileNameStr);

    // An existing file is overwritten only after the user confirms; any other answer returns null.
    if (file.exists()) {

      int reply = JOptionPane.showConfirmDialog(owner, MessageFormat.format(
          FILE_EXISTING, file.getAbsolutePath())
          + "\n\n" + OVERWRITE_CONFIRM, CONFIRM, JOptionPane.YES_NO_OPTION,
          JOptionPane.INFORMATION_MESSAGE);

      if (reply != JOptionPane.YES_OPTION) {
        return null;
      }

    }

    FileOutputStream fos = null;

    try {

      // Opening the stream creates or truncates the file. A failure shows the reason in a modal
      // error dialog and returns null.
      fos = new FileOutputStream(file);

    } catch (Throwable t) {

      String errorMessage = t.getMessage();

      JOptionPane.showMessageDialog(
          owner,
          MessageFormat.format(COULD_NOT_SAVE, file.getAbsoluteFile())
              + "\n\n" + errorMessage + "\n\n" + ENTER_VALID_FILE + "\n\n",
          FILE_CREATION_ERROR, JOptionPane.ERROR_MESSAGE);

      return null;

    }

    // The remembered path is updated only once the file has opened, so a cancelled or failed
    // attempt leaves the last good location in place.
    GuiUtil.lastFilePath = file.getPath();
    PrintStream ps = null;

    try {

      // UTF-8 is a charset that every Java platform must support, so the empty catch is not
      // expected to run. If it did, the method would return null after the file had already been
      // created.
      ps = new PrintStream(fos, false, "UTF-8");

    } catch (UnsupportedEncodingException ex1) {
      // do nothing
    }

    return ps;

  }

  /**
   * Holds the chooser built by the most recent selectFile call. A new one is created on every
   * call.
   */
  private static AtFileChooser chooser = null;

  /**
   * Returns the selected file, or null if selection was cancelled.
   * 
   * @param owner
   *          Component
   * @param filters
   *          String[]
   * @param description
   *          String
   * @param openOrSave
   *          int
   * @param filePath
   *          String
   * @return File
   */
  public static File selectFile(Component owner, String[] filters,
      String description, int openOrSave, String filePath) {

    String selectDialogTitle = SELECT_OR_ENTER_FILE;
    String approveButtonText = SELECT;
    char approveButtonMnemonic = 'S';
    String approveButtonTooltip = SELECT_A_FILE;
    String fileFilterText = description;

    // filePath must not be null: new File(null) throws NullPointerException.
    File defaultFile = new File(filePath);

    chooser = new AtFileChooser(defaultFile, selectDialogTitle,
        approveButtonText, approveButtonMnemonic, approveButtonTooltip,
        filters, fileFilterText, false);

    File f = chooser.showDialog(openOrSave, owner);

    if (f == null) {

      return null;

    }

    String fileName = f.getAbsolutePath();

    if (fileName == null) {

      return null;

    }

    String fileSep = System.getProperty("file.separator");

    // remember the directory of the chosen file
    int idx = fileName.lastIndexOf(fileSep);

    // Only the directory part is remembered. For example, "/home/u/a.txt" stores "/home/u", which
    // getOutputStream then uses as its start location.
    if (idx >= 0) {

      lastFilePath = fileName.substring(0, idx);

    }

    return new File(fileName);

  }

  /**
   * Adds the content view's own menu items first and the caller's items after them, skipping null
   * entries. A null popup does nothing.
   */
  public static final void populateContentViewMenuPopup(JPopupMenu popup,
      JMenuItem[] selfMenus, GuiContentView cvComp) {

    if (popup == null)
      return;

    JMenuItem[] cvMenus = null;

    if (cvComp != null) {

      cvMenus = cvComp.createSelfMenuItems();

    }

    for (int i = 0; cvMenus != null && i < cvMenus.length; i++) {

      JMenuItem aCvMenu = cvMenus[i];

      if (aCvMenu != null) {

        popup.add(aCvMenu);

      }

    }

    // The separator depends on the array's length, so an array holding only nulls still leaves a
    // separator before the caller's items.
    if (cvMenus != null && cvMenus.length > 0) {
      popup.addSeparator();
    }

    if (selfMenus != null && selfMenus.length > 0) {

      for (int i = 0; i < selfMenus.length; i++) {

        JMenuItem aSelfMenu = selfMenus[i];

        if (aSelfMenu != null) {

          popup.add(aSelfMenu);

        }

      }

    }

  }

  /**
   * Returns the first drag or drop tree in owner's window that is marked as the tree for the
   * content view, or null if none is marked. changeTreeFocus sets that mark.
   */
  public static final JTree getFocusedTree(Component owner) {

    Window window = null;

    if (owner instanceof Window) {
      window = (Window) owner;
    } else {
      window = getWindowForComponent(owner);
    }

    Vector dragTrees = new Vector();

    // findAllComponents matches the exact class, so subclasses of these trees are not collected.
    // Every collected tree is cast to DragableJTree, including those found as DropableJTree.
    findAllComponents(window, DragableJTree.class, dragTrees);

    Vector dropTrees = new Vector();

    findAllComponents(window, DropableJTree.class, dropTrees);

    Vector trees = new Vector(dragTrees);

    trees.addAll(dropTrees);

    for (int i = 0; i < trees.size(); i++) {

      DragableJTree aTree = (DragableJTree) trees.get(i);
      boolean isSelectedTree = isTreeForContentView(aTree);

      if (isSelectedTree) {

        return aTree;

      }

    }

    return null;

  }

  /**
   * Marks the given tree as the content view's tree and clears the mark on every other exact drag
   * or drop tree in the same window, repainting each one. Afterwards at most one collected tree
   * per window is marked. A tree that is not a DragableJTree is ignored.
   */
  public static final void changeTreeFocus(JTree tree) {

    if (tree instanceof DragableJTree) {

      DragableJTree customTree = (DragableJTree) tree;
      customTree.setTreeForContentView(true);

      Vector dragTrees = new Vector();
      Window window = getWindowForComponent(tree);

      findAllComponents(window, DragableJTree.class, dragTrees);

      Vector dropTrees = new Vector();

      findAllComponents(window, DropableJTree.class, dropTrees);

      Vector trees = new Vector(dragTrees);
      trees.addAll(dropTrees);

      for (int i = 0; i < trees.size(); i++) {

        DragableJTree aTree = (DragableJTree) trees.get(i);

        if (aTree == tree) {

          aTree.setTreeForContentView(true);

          aTree.repaint();

        } else {

          aTree.setTreeForContentView(false);
          aTree.repaint();

        }

      }

    }

  }

  /**
   * Reports the mark set by changeTreeFocus. Any tree that is not a DragableJTree counts as
   * unmarked.
   */
  public static final boolean isTreeForContentView(JTree tree) {

    if (!(tree instanceof DragableJTree))
      return false;

    return ((DragableJTree) tree).isTreeForContentView();

  }

  /**
   * Gives every exact JScrollPane under top a wheel listener that scrolls 25 pixels per event. It
   * returns true if at least one pane was found. Calling it again on the same tree adds a second
   * listener to each pane.
   */
  public static final boolean addMouseWheelListener(Container top) {

    if (top == null)
      return false;

    Vector scrolls = new Vector();
    findAllComponents(top, JScrollPane.class, scrolls);

    boolean added = false;

    for (int i = 0; i < scrolls.size(); i++) {

      JScrollPane scroll = (JScrollPane) scrolls.get(i);

      addMouseWheelListener(scroll, 25);

      added = true;

    }

    return added;

  }

  /**
   * Intersects the two lines treated as infinite, not as segments. It solves for the parameter t
   * along line1 and returns line1's point at that t.
   */
  public static final Point2D getIntersectionPoint(Line2D line,
      Line2D line1) {

    Point2D point;

    point = line.getP1();

    Point2D p2;

    p2 = line.getP2();

    double nome = (p2.getY() - point.getY()) * (point.getX() - line1.getX1())
        - (p2.getX() - point.getX()) * (point.getY() - line1.getY1());

    double denome = (p2.getY() - point.getY())
        * (line1.getX2() - line1.getX1()) - (p2.getX() - point.getX())
        * (line1.getY2() - line1.getY1());

    // Worked example: line from (0,0) to (10,0) and line1 from (5,-5) to (5,5). The numerator is
    // -50 and the denominator is -100, so t is 0.5, giving (5,0). Parallel lines make the
    // denominator 0, so the coordinates come out infinite or NaN.
    double t = nome / denome;

    double x = line1.getX1() + (line1.getX2() - line1.getX1()) * t;
    double y = line1.getY1() + (line1.getY2() - line1.getY1()) * t;

    return new Point2D.Double(x, y);

  }

  /**
   * The point argument must be absolute
   * 
   * @param bbox
   *          Rectangle The absolute bounding box of the graphic on screen
   * @param point
   *          Point2D The absolute point where mouse hit on screen
   * @return Point2D
   */
  public static final Point2D getIntersectionPoint(Rectangle bbox,
      Point2D point) {

    // Finds where the line from the box centre to an outside point crosses the box edge facing
    // that point. It returns null for a null box, for a point inside, and for a point beyond a
    // corner.
    if (bbox == null)
      return null;

    Line2D pointToBboxCenterLine = new Line2D.Double(bbox.getCenterX(), bbox
        .getCenterY(), point.getX(), point.getY());
    // outcode returns a combination of bits. A point beyond a corner sets two bits, so it matches
    // none of the single-side tests below.
    int outcode = bbox.outcode(point);

    Line2D lineToIntersect = null;

    if (outcode == Rectangle.OUT_TOP) {

      // Each edge line is moved one pixel outside the box, so the returned point lies just off the
      // graphic. For example, a box (0,0,100,50) with the point (50,-20) gives (50,-1).
      lineToIntersect = new Line2D.Double(bbox.x, bbox.y - 1, bbox.x
          + bbox.width, bbox.y - 1);

    } else if (outcode == Rectangle.OUT_LEFT) {

      lineToIntersect = new Line2D.Double(bbox.x - 1, bbox.y, bbox.x - 1,
          bbox.y + bbox.height);

    } else if (outcode == Rectangle.OUT_BOTTOM) {

      lineToIntersect = new Line2D.Double(bbox.x, bbox.y + bbox.height + 1,
          bbox.x + bbox.width, bbox.y + bbox.height + 1);

    } else if (outcode == Rectangle.OUT_RIGHT) {

      lineToIntersect = new Line2D.Double(bbox.x + bbox.width + 1, bbox.y,
          bbox.x + bbox.width + 1, bbox.y + bbox.height);

    }

    if (lineToIntersect != null) {

      // The edge line is the first argument, so the result is the point on the centre-to-point
      // line at the edge's position.
      return getIntersectionPoint(lineToIntersect, pointToBboxCenterLine);

    }

    return null;

  }

  /**
   * Fixed styles returned by getTitleFont, getTitleForeground and getBorderColor. Every caller
   * gets the same instances.
   */
  private static final Font titleFont = new Font(null, Font.BOLD, 12);
  private static final Color titleFg = Color.decode("#003366");
  private static final Color borderColor = Color.decode("#4b73af");

  /**
   * Quality-over-speed rendering hints built once in the static block and applied by
   * applyAntiAlias. The field is public and mutable, so any change affects every later call.
   */
  public static RenderingHints hints = null;

  /**
   * Holds KeyValue records pairing a request with its elapsed Long milliseconds. Records are
   * appended only while isRecordManagerRequest is true, possibly from loader threads, which relies
   * on Vector's synchronized methods. getManagerTimeData sums them and clearManagerTimeCache
   * empties the list.
   */
  private static Vector managerTimeMap = new Vector();
  private static boolean isRecordManagerRequest = false;

  /**
   * Start location for saveAs's chooser. It is set to the user home on first use and later to the
   * path of the last saved file.
   */
  private static String lastLookupDir = null;

  static {
    hints = new RenderingHints(RenderingHints.KEY_INTERPOLATION,
        RenderingHints.VALUE_INTERPOLATION_BILINEAR);
    hints.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
    hints.put(RenderingHints.KEY_ANTIALIASING,
        RenderingHints.VALUE_ANTIALIAS_ON);
    hints.put(RenderingHints.KEY_DITHERING, RenderingHints.VALUE_DITHER_ENABLE);
    hints.put(RenderingHints.KEY_COLOR_RENDERING,
        RenderingHints.VALUE_COLOR_RENDER_QUALITY);
    hints.put(RenderingHints.KEY_FRACTIONALMETRICS,
        RenderingHints.VALUE_FRACTIONALMETRICS_ON);
  }

  /**
   * Operations labelled "$SingleClick" or "$DoubleClick" make the clickable respond to that kind
   * of click and run the operation. If several carry the same label, the last one in the list
   * wins. createOperationPopup leaves these labels out of menus.
   */
  public static final void setPropertiesForClickable(ClickableViewInterface clickable, List opList) {

    for (int i = 0; opList != null && i < opList.size(); i++) {

      Operation op = (Operation) opList.get(i);
      String opLabel = op.getLabel();
      String opName = op.getName();

      if (opLabel != null && opLabel.equals("$SingleClick")) {

        clickable.setSingleClickable(true);
        clickable.setSingleClickOperation(op);

      }

      if (opLabel != null && opLabel.equals("$DoubleClick")) {

        clickable.setDoubleClickable(true);
        clickable.setDoubleClickOperation(op);

      }

    }

  }

  /**
   * Collects, depth first, every DefaultSelectable under target that reports itself as
   * default-selectable, then asks each one to make its default selection, in tree order.
   */
  public static void doDefaultSelection(Container target) {

    Vector defaultSelectables = new Vector();

    findAllDefaultSelectable(target, defaultSelectables);

    for (int i = 0; i < defaultSelectables.size(); i++) {

      DefaultSelectable selectableCell = (DefaultSelectable) defaultSelectables
          .get(i);

      selectableCell.doDefaultSelection();

    }

  }

  /**
   * Brings the tab holding aView to the front in the nearest enclosing JTabbedPane, a subclass
   * included, and then does the same for that pane, outward through every nested tabbed pane.
   */
  public static void selectTab(Component aView) {

    if (aView == null)
      return;

    JTabbedPane parentTab = (JTabbedPane) getParentForComponent(aView,
        JTabbedPane.class, true);

    if (parentTab == null)
      return;

    int tabCount = parentTab.getTabCount();

    for (int i = 0; i < tabCount; i++) {

      Container aTab = (Container) parentTab.getComponentAt(i);
      String tabTitle = parentTab.getTitleAt(i);
      // The index is looked up by title, and indexOfTab returns the first tab with that title.
      // When two tabs share a title, the first of them is selected.
      int tabIndex = parentTab.indexOfTab(tabTitle);

      boolean hasViewInIt = hasComponent(aTab, aView);

      if (hasViewInIt) {

        parentTab.setSelectedIndex(tabIndex);
        // The recursion starts from the tabbed pane itself, so the next pass selects the tab of
        // the outer pane that contains it. The recursion stops when no outer tabbed pane remains.
        selectTab(parentTab);
        break;

      }

    }

  }

  /**
   * Adds, depth first, each DefaultSelectable under and including where whose isDefaultSelectable
   * is true. findAllSelectable below adds them whatever that flag says.
   */
  public static void findAllDefaultSelectable(Container where, Vector store) {

    if (where == null)
      return;

    if (where instanceof DefaultSelectable) {

      DefaultSelectable s = (DefaultSelectable) where;

      if (s.isDefaultSelectable()) {

        store.add(s);

      }

    }

    Component[] childs = where.getComponents();

    for (int i = 0; childs != null && i < childs.length; i++) {

      Component aComp = childs[i];

      if (aComp instanceof Container) {

        findAllDefaultSelectable((Container) aComp, store);

      }

    }

  }

  /**
   * Collects every DefaultSelectable in the tree, including where itself, whether or not it is
   * marked as default-selectable.
   */
  public static void findAllSelectable(Container where, Vector store) {

    if (where == null)
      return;

    if (where instanceof DefaultSelectable) {

      store.add(where);

    }

    Component[] childs = where.getComponents();

    for (int i = 0; childs != null && i < childs.length; i++) {

      Component aComp = childs[i];

      if (aComp instanceof Container) {

        findAllSelectable((Container) aComp, store);

      }

    }

  }

  /**
   * Collects where and every descendant that is an instance of type, subclasses included, depth
   * first in tree order. Duplicates are not checked.
   */
  public static void findAllByType(Component where, Class type, Vector store) {

    if (where == null)
      return;

    boolean matched = type.isInstance(where);

    if (matched) {
      store.add(where);
    }

    if (where instanceof Container) {

      Component[] childs = ((Container) where).getComponents();

      for (int i = 0; childs != null && i < childs.length; i++) {

        Component aComp = childs[i];

        if (aComp instanceof Container) {

          findAllByType(aComp, type, store);

        }

      }

    }

  }

  /**
   * Returns true at the first component, where itself included, that is an instance of type. The
   * search ends as soon as one is found.
   */
  public static boolean hasComponent(Component where, Class type) {

    if (where == null)
      return false;

    boolean matched = type.isInstance(where);

    if (matched) {

      return true;
    }

    if (where instanceof Container) {

      Component[] childs = ((Container) where).getComponents();

      for (int i = 0; childs != null && i < childs.length; i++) {

        Component aChild = childs[i];

        matched = hasComponent(aChild, type);

        if (matched) {

          return true;

        }

      }

    }

    return false;

  }

  /**
   * Returns the first component, depth first, whose class is exactly what. With matchType true, a
   * subclass instance also counts. A container is tested before its children, and null for either
   * argument gives null.
   */
  public static Component findComponent(Container where, Class what, boolean matchType) {

    if (where == null || what == null)
      return null;

    boolean typeMatched = false;

    if (matchType) {

      typeMatched = what.isInstance(where);

    }

    boolean exactMatch = where.getClass().getName().equals(what.getName());

    if (!typeMatched && !exactMatch) {

      Component[] childs = where.getComponents();

      for (int i = 0; childs != null && i < childs.length; i++) {

        Component aComp = childs[i];

        if (aComp instanceof Container) {

          Component foundComp = findComponent((Container) aComp, what, matchType);

          if (foundComp != null)
            return foundComp;

        }

      }

    } else {

      return where;

    }

    return null;

  }

  /**
   * Shows a newly built window view according to the target its pane names. The cases are: unset,
   * which shows it as is; replacing the owner window; moving its views into the owner's window or
   * into a registered window of the same name; a new window; or dropping its content into a named
   * content view pane. Every Throwable is logged and not rethrown, so callers never see a failure.
   */
  public static void sendToTarget(
      WindowViewProvider windowViewProvider) {

    try {

      WindowViewPane windowView = windowViewProvider
          .getWindowViewPane();

      Component orgWindow =
          windowViewProvider.getOwner();
      String currWindowName;

      currWindowName = windowViewProvider.getWindowView()
          .getName();

      // Positioning happens before any branch, so a modal dialog that is then shown appears offset
      // from its owner.
      stackWindowView(windowViewProvider.getWindowView(), orgWindow);

      windowViewProvider.getWindowView().toFront();

      String targetName = windowView.getWhere();

      if (targetName == null) {

        windowViewProvider.getWindowView().setVisible(true);

      } else if (targetName.equals("replaceCurrentWindowContent")) {

        // The owner's window is found among the registered providers. If it is not registered, the
        // new window is just shown.
        WindowViewProvider destWindowViewProvider = getWindowViewProviderForComponent(orgWindow);
        Window destWindow = null;

        if (destWindowViewProvider != null) {

          destWindow = destWindowViewProvider.getWindowView();

        }

        if (destWindow != null) {

          showInWindow(windowViewProvider, destWindow, destWindowViewProvider);

        } else {

          // destination window provider not found, make this visible
          windowViewProvider.getWindowView().setVisible(true);

        }

      } else if (targetName.equals("currentWindow")) {

        // The new window's views are moved into the owner's window by findAndReplaceViews, and the
        // new window itself is not shown here.
        Window parentWindow = getWindowForComponent(orgWindow);

        findAndReplaceViews(windowViewProvider, parentWindow);

      } else if (targetName.equals("namedWindow")) {

        Window destWindow = null;
        WindowViewProvider destWindowViewProvider = null;

        WindowViewProvider[] windows = ReferenceHolder.getInstance()
            .getWindowViewProviders();

        for (int i = 0; windows != null && i < windows.length; i++) {

          Window aWindow = windows[i].getWindowView();

          // The window is looked up by the new window's own name, so the views go into the first
          // registered window that has the same name.
          if (aWindow != null && aWindow.getName().equals(currWindowName)) {

            destWindowViewProvider = windows[i];
            destWindow = aWindow;
            break;

          }

        }

        Window parentWindow = getWindowForComponent(destWindow);

        findAndReplaceViews(windowViewProvider, parentWindow);

        return;

      } else if (targetName.equals("newWindow")) {

        // new separate window
        windowViewProvider.getWindowView().setVisible(true);

      } else { // drop in named content view

        // show in an existing content view of the owner's window

        WindowViewProvider sourceWindowViewProvider = getWindowViewProviderForComponent(orgWindow);
        // Any other target is taken as the name of a content view pane in the owner's window.
        Window sourceWindow = null;

        if (sourceWindowViewProvider != null) {

          sourceWindow = sourceWindowViewProvider.getWindowView();
        }

        if (sourceWindow == null) {

          // owner window not found, make this window visible
          windowViewProvider.getWindowView().setVisible(true);

        } else { // successfully found owner window

          // An empty target name opens the view as a separate window instead of placing it in a
          // pane.
          if (targetName != null && !targetName.equals("")) {

            Window newWindow = windowViewProvider.getWindowView();

            Container splitContentView = null;

            if (newWindow instanceof JDialog) {
              splitContentView = ((JDialog) newWindow).getContentPane();
            } else if (newWindow instanceof JFrame) {
              splitContentView = ((JFrame) newWindow).getContentPane();
            }

            // The content pane is detached from its window before that window is disposed, so the
            // content survives and can be placed in the target pane.
            if (splitContentView != null) {
              Container parent = splitContentView.getParent();

              if (parent != null) {
                parent.remove(splitContentView);
              }

            }

            if (newWindow != null) {
              newWindow.setVisible(false);
              newWindow.dispose();
            }

            // If the pane cannot show the content, the RuntimeException below is caught and logged
            // at the end of this method. The new window has already been disposed by then.
            boolean shownInTargetWindow = GuiLayoutPane.showComponent(
                splitContentView, targetName, sourceWindow, true, true);

            if (!shownInTargetWindow) {

              throw new RuntimeException(
                  "Could not show window view in a content view " + "(target: \""
                      + targetName + "\")");

            }

          } else {

            // no target name, open in separate window
            windowViewProvider.getWindowView().setVisible(true);

          }

        }

      }

    } catch (Throwable t) {

      GuiDebug.debug(t);

    }

  }

  /**
   * Moves every top-level view from the new window's layout pane into srcWindow's panes, guided by
   * each view's target pane name, and then cleans up the new window's provider. It returns false
   * when the new window has no GuiLayoutPane.
   */
  private static boolean findAndReplaceViews(
      WindowViewProvider newWvp, Window srcWindow) {

    GuiLayoutPane newLayoutPane = (GuiLayoutPane) findComponent(
        newWvp.getWindowView(), GuiLayoutPane.class);

    if (newLayoutPane == null)
      return false;

    Vector allTabbedViews =
        new Vector();
    findAllComponents(newLayoutPane, GuiTabbedContentView.class, allTabbedViews);

    Vector filteredCvs = new Vector();

    Vector contentViewComps = new Vector();

    findAllComponents(newLayoutPane, GuiContentView.class, contentViewComps);

    // Content views whose exact parent chain holds a GuiTabbedContentView are left out, because
    // they move together with their tabbed view. Tabbed views come first in the list, then the
    // standalone views.
    for (int i = 0; i < contentViewComps.size(); i++) {

      GuiContentView cvComp = (GuiContentView) contentViewComps
          .get(i);

      GuiTabbedContentView parentView = (GuiTabbedContentView) getParentForComponent(cvComp, GuiTabbedContentView.class);

      if (parentView == null) {

        filteredCvs.add(cvComp);

      }

    }

    Vector allViews = new Vector(allTabbedViews);
    allViews.addAll(filteredCvs);

    for (int i = 0; i < allViews.size(); i++) {

      Object aCv = allViews.get(i);

      String viewTarget = null;

      if (aCv instanceof GuiTabbedContentView) {

        viewTarget = ((GuiTabbedContentView) aCv)
            .getTabbedContentView().getViewContext().getTargetViewPaneName();

      } else if (aCv instanceof GuiContentView) {

        viewTarget = ((GuiContentView) aCv)
            .getContentViewData().getViewContext()
            .getTargetViewPaneName();

      }

      // A plain content view is moved together with its enclosing JScrollPane, found by exact
      // class, while a tabbed view is moved by itself.
      Component compToAdd = getParentForComponent((Component) aCv,
          JScrollPane.class);

      if (aCv instanceof GuiTabbedContentView) {

        compToAdd = (Component) aCv;

      }

      // Back/forward tracking starts once before the first move and ends once after the last move,
      // and only when there was at least one view to move.
      if (i == 0) {

        BackForwardTracker.getInstance().performPreViewTracking(srcWindow);
      }

      // add component to its new parent
      Container parent = compToAdd.getParent();

      // A component can have only one parent, so it is removed from the old one before being
      // placed in the target pane.
      if (parent != null) {

        parent.remove(compToAdd);

      }

      GuiLayoutPane.showComponent(compToAdd, viewTarget, srcWindow,
          true, false);

    }

    if (allViews.size() > 0) {

      BackForwardTracker.getInstance().performPostViewTracking(srcWindow);
    }

    // cleanup runs after the views have left the new window, so whatever that provider holds is
    // released without them.
    newWvp.cleanup();

    return true;

  }

  /**
   * Offsets a modal JDialog 30 pixels right and down from its owner's window; for example, an
   * owner at (100,200) gives (130,230). Other windows are not moved.
   */
  public static final void stackWindowView(Window window,
      Component owner) {

    if (window instanceof JDialog) {

      JDialog currWindow = (JDialog) window;

      if (currWindow.isModal()) {

        Window ownerWindow = null;

        if (owner instanceof Window) {
          ownerWindow = (Window) owner;
        } else {
          ownerWindow = getWindowForComponent(owner);
        }

        try {

          Point ownerLocation = ownerWindow.getLocationOnScreen();

          // getLocationOnScreen throws IllegalComponentStateException while the owner is not
          // showing, and ownerWindow may be null. Both cases are swallowed, leaving the dialog
          // where it was.
          Point newWindowLocation = new Point(ownerLocation.x + 30, ownerLocation.y + 30);

          window.setLocation(newWindowLocation);

        } catch (Throwable t) { // ignore none UI error
        }

      }

    }

  }

  /**
   * Returns the registered provider whose window is the window containing comp, compared by
   * identity, or null when that window is not registered.
   */
  public static WindowViewProvider getWindowViewProviderForComponent(
      Component comp) {

    Window destWindow = getWindowForComponent(comp);

    WindowViewProvider destProvider = null;
    WindowViewProvider[] windows = ReferenceHolder.getInstance()
        .getWindowViewProviders();

    for (int i = 0; windows != null && i < windows.length; i++) {

      Window aWindow = windows[i].getWindowView();

      if (aWindow != null && aWindow == destWindow) {

        destProvider = windows[i];
        break;

      }

    }

    return destProvider;

  }

  /**
   * Replaces destWindow with the new window. The new window takes the old one's bounds, the old
   * provider is unregistered, the old window is hidden and disposed, and the new one is shown.
   * This happens only when destWindow is a JDialog or JFrame; for other windows nothing is shown.
   */
  private static void showInWindow(WindowViewProvider windowViewProvider,
      Window destWindow, WindowViewProvider destWindowViewProvider) {

    Window currWindow = windowViewProvider.getWindowView();

    if (destWindow != null) {

      Container destContentPane = null;

      if (destWindow instanceof JDialog) {

        JDialog currDialog = (JDialog) destWindow;
        destContentPane = currDialog.getContentPane();

      } else if (destWindow instanceof JFrame) {

        destContentPane = ((JFrame) destWindow).getContentPane();

      }

      if (destContentPane != null) {

        Rectangle destWindowBounds = destWindow.getBounds();

        currWindow.setBounds(destWindowBounds);

        // The old provider is unregistered before disposal, so later lookups such as
        // getWindowViewProviderForComponent no longer find the disposed window.
        ReferenceHolder.getInstance().removeWindowViewProvider(destWindowViewProvider);
        destWindow.setVisible(false);
        destWindow.dispose();

        currWindow.setVisible(true);

      }

    }

  }

  /**
   * Installs a wheel listener that moves the view by a fixed number of pixels per event. Only the
   * sign of the rotation is used, so a fast multi-notch event moves the same amount as a single
   * notch.
   */
  public static final void addMouseWheelListener(final JScrollPane scroll,
      final int amoutToScroll) {

    if (scroll == null)
      return;

    scroll.addMouseWheelListener(new MouseWheelListener() {

      public void mouseWheelMoved(MouseWheelEvent e) {

        int scrollDirection = e.getWheelRotation();

        scroll(scroll, scrollDirection, amoutToScroll);

      }

    });

  }

  /**
   * Moves the viewport up or down by the given amount. When this pane cannot move any further in
   * that direction, the nearest outer JScrollPane is tried first. It returns true when some
   * viewport moved.
   */
  private static boolean scroll(final JScrollPane scroll,
      int scrollDirection, int amoutToScroll) {

    Rectangle visibleRect = scroll.getViewport().getViewRect();

    Dimension viewSize = scroll.getViewport().getViewSize();
    boolean scrollable = true;

    if (visibleRect != null && viewSize != null) {

      // A view that fits entirely inside the viewport cannot scroll. Neither can a view already at
      // its bottom when scrolling down, or at its top when scrolling up. A rotation of zero counts
      // as upward.
      if (visibleRect.width >= viewSize.width
          && visibleRect.height >= viewSize.height) {

        scrollable = false;

      }

      Point viewLeftTop = scroll.getViewport().getViewPosition();

      Point viewRightBottom = new Point(visibleRect.x + visibleRect.width,
          visibleRect.y + visibleRect.height);

      if (scrollDirection > 0) {
        if (viewRightBottom.y >= viewSize.height) {
          scrollable = false;
        }
      } else {
        if (viewLeftTop.y == 0) {
          scrollable = false;
        }
      }

    }

    // The outer pane is found by exact class and tried recursively, so the wheel passes outward
    // through nested scroll panes until one can move.
    if (!scrollable) {

      // check if there is a parent scroll and scroll that instead
      JScrollPane parentScroller = (JScrollPane) getParentForComponent(scroll, JScrollPane.class);

      if (parentScroller != null) {

        boolean parentScrolled = scroll(parentScroller, scrollDirection, amoutToScroll);

        if (parentScrolled)
          return true;

      }

    }

    if (scrollDirection > 0) {
      visibleRect.y += amoutToScroll;
    } else {
      visibleRect.y -= amoutToScroll;
    }

    // The step is applied only if the whole visible rectangle stays inside the view. For example,
    // with a view height of 500, a visible height of 200 at y=290 and a step of 25, the new y of
    // 315 would end at 515, so nothing moves and the last few pixels are not reached.
    if (visibleRect.y >= 0 && visibleRect.x >= 0) {

      if (visibleRect.y + visibleRect.height <= viewSize.height
          && visibleRect.x + visibleRect.width <= viewSize.width) {

        Point v2 = new Point(visibleRect.x, visibleRect.y);
        scroll.getViewport().setViewPosition(v2);

        return true;

      } else {

        return false;

      }

    } else {

      return false;

    }

  }

  /**
   * Returns the hour ending now. For example, at time T it gives [T - 3600000, T] in milliseconds.
   */
  public static TimeContext createDefaultTimeContext() {

    long endTime = (new Date()).getTime();
    long startTime = endTime - (60 * 60 * 1000); // Last hour

    return new TimeContext(startTime, endTime);

  }

  /**
   * Picks the time range for a request. A TimeContextControl in source's window wins, or in
   * owner's window when source has no window. Next comes the time context of the provider
   * registered for owner, when owner is a window. For a content view source, the control beside it
   * or its slot in a comparison view is used. Otherwise the result is the last hour.
   */
  public static final TimeContext getTimeContext(
      Component source, Component owner) {

    TimeContext newTimeContext = createDefaultTimeContext();

    Window srcWindow = getWindowForComponent(source);
    Window window = srcWindow;

    if (window == null) {
      window = getWindowForComponent(owner);
    }

    // The control is matched by exact class; a null window yields none.
    TimeContextControl timeCtxComp = (TimeContextControl) findComponent(
        window, TimeContextControl.class);

    // if no timeContextControl then get WindowViewProvider
    // for the owner
    if (timeCtxComp == null && (owner instanceof Window)) {

      // The provider's context is copied with newInstance and returned at once, so later changes
      // to the result do not affect the provider.
      WindowViewProvider wvp = ReferenceHolder.getInstance()
          .getWindowViewProviderForWindow((Window) owner);

      if (wvp != null) {

        TimeContext tc = wvp.getTimeContext();

        if (tc != null) {

          return tc.newInstance();
        }

      }

    }

    // The control's start and end times are copied into a new TimeContext, so the caller's copy is
    // independent of the control.
    if (timeCtxComp != null) { // prioritize for local time context

      TimeContextData timeContextData = timeCtxComp
          .getTimeContextData();
      newTimeContext = new TimeContext(timeContextData
          .getStartTime(), timeContextData.getEndTime());

    } else if (source instanceof GuiContentView) {

      TimeContext tc = null;

      if (source != null) {

        GuiContentView cvComp = (GuiContentView) source;
        Component cvOwner = cvComp.getOwner();

        // For a content view, the control is searched in the subtree of the component that owns
        // the view.
        if (cvOwner != null && cvOwner instanceof Container) {

          timeCtxComp = (TimeContextControl) findComponent((Container) cvOwner,
              TimeContextControl.class);

          if (timeCtxComp != null) {
            TimeContextData timeContextData = timeCtxComp
                .getTimeContextData();
            tc = new TimeContext(timeContextData
                .getStartTime(), timeContextData.getEndTime());
          }

        }

        // Inside a comparison view, each content view has its own time context, looked up by the
        // view's index; an index below 0 leaves the default in place.
        if (cvOwner != null && tc == null && (cvOwner instanceof GuiComparisonView)) {

          GuiComparisonView comparisonView = (GuiComparisonView) cvOwner;
          int cvIndex = comparisonView.getIndexForGuiContentView(cvComp);

          if (cvIndex >= 0) {
            tc = comparisonView.getTimeContext(cvIndex);
          }

        }

      }

      if (tc != null) {

        newTimeContext = tc;

      }

    }

    return newTimeContext;

  }

  /**
   * A missing view or view context gives "Default.ContentViewPane1". A context whose target pane
   * name is null still returns null.
   */
  public static String getTargetViewName(ContentView contentView) {

    if (contentView == null)
      return "Default.ContentViewPane1";

    ViewContext viewContext = contentView.getViewContext();

    if (viewContext == null)
      return "Default.ContentViewPane1";

    return viewContext.getTargetViewPaneName();

  }

  /**
   * Same rule for tabbed views: "Default.ContentViewPane1" when either the view or its context is
   * missing.
   */
  public static String getTargetViewName(TabbedContentView tabbedContentView) {

    if (tabbedContentView == null)
      return "Default.ContentViewPane1";

    ViewContext viewContext = tabbedContentView.getViewContext();

    if (viewContext == null)
      return "Default.ContentViewPane1";

    return viewContext.getTargetViewPaneName();

  }

  /**
   * Builds one component per content view pane and maps it to the name of the pane it should fill.
   * Plain views are wrapped in a JScrollPane and tabbed views are used as they are. The passed
   * view contexts are changed in place: each gets its pane's name as its target and the shared
   * timeContext. The map is a HashMap, so it keeps no order.
   */
  public static final Map createContentViewComponent(ArrayList contentViews,
      Component ownerForContentView, TimeContext timeContext) {

    HashMap contentViewComps = new HashMap();

    String scrollName = "Scroll-";

    List containingEntities = null;
    Map params = null;

    for (int i = 0; i < contentViews.size(); i++) {

      ContentViewPane aViewPane = (ContentViewPane) contentViews
          .get(i);
      ContentViewData contentViewData = aViewPane
          .getContentViewData();
      Map queryContext = contentViewData.getViewContext().getQueryContext();

      // The two query context entries read from the previous pane are copied into this one,
      // replacing its own, so the first non-null value flows down to every later pane. For
      // example, if A holds L1 and B holds L2, both B and C end with L1; if only B holds L2, A is
      // unchanged and B and C hold L2.
      if (containingEntities != null) {
        queryContext.put("J2EEDependencyGraph.containingEntity", containingEntities);
      }

      if (params != null) {
        queryContext.put("J2EEDependencyGraph.param", params);
      }

      boolean tabbedView = contentViewData.isTabbedView();

      if (!tabbedView) {

        Dimension viewPaneSize = new Dimension(aViewPane.getWidth(), aViewPane
            .getHeight());

        contentViewData.getViewContext()
            .setTargetViewPaneName(aViewPane.getName());

        // set common time context for all content views
        contentViewData.getViewContext()
            .setTimeContext(timeContext);

        GuiContentView contentViewComp = new GuiContentView(contentViewData, ownerForContentView);
        // The pane's size becomes the view's minimum size, so the scroll pane shows scroll bars
        // rather than shrinking the view below it.
        contentViewComp.setMinimumSize(viewPaneSize);

        JScrollPane contentScroller = new JScrollPane(contentViewComp);

        // Scroll panes are named "Scroll-" followed by the content view name, so they can be found
        // later by name.
        contentScroller.setName(scrollName
            + contentViewComp.getContentViewData()
                .getContentViewName());
        contentViewComp.setViewScroller(contentScroller);

        contentScroller
            .setBackground(SystemColor.white);

        contentScroller.getViewport().getView()
            .setBackground(SystemColor.white);
        contentViewComps.put(contentScroller, aViewPane.getName());

      } else { // with tabs

        Dimension viewPaneSize = new Dimension(aViewPane.getWidth(), aViewPane
            .getHeight());

        contentViewData.getViewContext()
            .setTargetViewPaneName(aViewPane.getName());

        // set common time context for all content views
        contentViewData.getViewContext()
            .setTimeContext(timeContext);

        GuiTabbedContentView tabbedContentView = new GuiTabbedContentView(contentViewData, ownerForContentView);

        // The current time in milliseconds is put in front of the view name, so two tabbed views
        // of the same content view built at different times get different names.
        String contentViewId1 = (new Date().getTime()) + contentViewData.getContentViewName();

        tabbedContentView.setName(contentViewId1);
        tabbedContentView.setSize(viewPaneSize);

        // This reads back the target pane name that was just set, so it equals the pane's name.
        String targetViewPane = contentViewData.getViewContext().getTargetViewPaneName();

        contentViewComps.put(tabbedContentView, targetViewPane);

      }

      containingEntities = (List)contentViewData.getViewContext().getQueryContext()
      .get("J2EEDependencyGraph.containingEntity");

      params = (Map)contentViewData.getViewContext().getQueryContext()
      .get("J2EEDependencyGraph.param");

    }

    return contentViewComps;

  }

  /**
   * Returns comp itself when it is a window; otherwise it walks up the parent chain to the first
   * window. It returns null for null or for a component not yet in a window.
   */
  public static Window getWindowForComponent(Component comp) {

    if (comp == null)
      return null;

    if (comp instanceof Window) {
      return (Window) comp;
    }

    Component parent = comp.getParent();

    while (parent != null) {

      if (parent instanceof Window) {
        return (Window) parent;
      } else {
        parent = parent.getParent();
      }

    }

    return null;

  }

  /**
   * Searches only the ancestors of from, not from itself, for the nearest one whose class is
   * exactly parentToFind. A subclass does not match.
   */
  public static Component getParentForComponent(Component from, Class parentToFind) {

    if (from == null)
      return null;

    Component parent = from.getParent();

    while (parent != null) {

      boolean exactMatch = parent.getClass().getName().equals(parentToFind.getName());

      if (exactMatch)
        return parent;

      parent = parent.getParent();

    }

    return null;

  }

  /**
   * Like the two-argument version, but with matchType true any instance of parentToFind,
   * subclasses included, also matches.
   */
  public static Component getParentForComponent(Component from,
      Class parentToFind, boolean matchType) {

    if (from == null)
      return null;

    Component parent = from.getParent();

    while (parent != null) {

      boolean typeMatched = false;

      if (matchType) {

        typeMatched = parentToFind.isInstance(parent);

      }

      boolean exactMatch = parent.getClass().getName().equals(parentToFind.getName());

      if (typeMatched || exactMatch)
        return parent;

      parent = parent.getParent();

    }

    return null;

  }

  /**
   * Returns the nearest ancestor whose class is exactly parentToFind and whose component name
   * equals nameToMatch. A null nameToMatch gives null.
   */
  public static Component getParentForComponent(Component from,
      Class parentToFind, String nameToMatch) {

    if (from == null)
      return null;

    if (nameToMatch == null)
      return null;

    Component parent = from.getParent();

    while (parent != null) {

      if (parent.getClass().getName().equals(parentToFind.getName())
          && parent.getName() != null
          && nameToMatch != null
          && parent.getName().equals(nameToMatch)) {

        return parent;

      }

      parent = parent.getParent();

    }

    return null;

  }

  /**
   * Adds where and each descendant whose class is exactly what, depth first.
   */
  public static void findAllComponents(Container where, Class what, Vector putTo) {

    if (where == null || what == null)
      return;

    // Each child is tested twice, once in its parent's loop and again as the root of its own
    // recursion. The contains check keeps it from being stored twice, at the cost of a linear scan
    // for each test.
    if (where.getClass().getName().equals(what.getName())
        && !putTo.contains(where))
      putTo.add(where);

    Component[] childs = where.getComponents();

    for (int i = 0; childs != null && i < childs.length; i++) {

      Component aComp = childs[i];

      if (aComp.getClass().getName().equals(what.getName())
          && !putTo.contains(aComp)) {

        putTo.add(aComp);

      }

      if (aComp instanceof Container) {

        findAllComponents((Container) aComp, what, putTo);

      }

    }

  }

  /**
   * Reports whether who is where itself or any descendant of where, compared by identity.
   */
  public static boolean hasComponent(Component where, Component who) {

    if (where == null || who == null)
      return false;

    if (where == who)
      return true;

    if (where instanceof Container) {

      Container c = (Container) where;

      Component[] childs = c.getComponents();

      for (int i = 0; childs != null && i < childs.length; i++) {

        Component aChild = childs[i];

        boolean matched = hasComponent(aChild, who);

        if (matched) {

          return true;

        }

      }

    }

    return false;

  }

  /**
   * Returns the first component, depth first, whose class is exactly what; a subclass instance is
   * skipped. where itself is tested first.
   */
  public static Component findComponent(Container where, Class what) {

    if (where == null || what == null)
      return null;

    if (where.getClass().getName().equals(what.getName())) {
      return where;
    }

    Component[] childs = where.getComponents();

    for (int i = 0; childs != null && i < childs.length; i++) {

      Component aComp = childs[i];

      if (aComp.getClass().getName().equals(what.getName())) {

        return aComp;

      }

      if (aComp instanceof Container) {

        Component foundComp = findComponent((Container) aComp, what);

        if (foundComp != null)
          return foundComp;

      }

    }

    return null;

  }

  /**
   * Returns the first component, depth first, whose name equals nameToMatch, testing where itself
   * first. Unnamed components never match, and neither does a null nameToMatch.
   */
  public static Component findComponentByBame(Container where, String nameToMatch) {

    if (where == null)
      return null;

    String whereName = where.getName();

    if (whereName != null && whereName.equals(nameToMatch)) {

      return where;

    }

    Component[] childs = where.getComponents();

    for (int i = 0; childs != null && i < childs.length; i++) {

      Component aComp = childs[i];

      String aCompName = aComp.getName();

      if (aCompName != null && aCompName.equals(nameToMatch)) {

        return aComp;

      }

      if (aComp instanceof Container) {

        Component foundComp = findComponentByBame(
            (Container) aComp, nameToMatch);

        if (foundComp != null)
          return foundComp;

      }

    }

    return null;

  }

  public static void createOperationPopup(JPopupMenu popup, List opList,
      Object managedObject, ViewContext viewContext, Component owner) {

    for (int i = 0; opList != null && i < opList.size(); i++) {

      Operation operation = (Operation) opList.get(i);

      String opLabel = operation.getLabel();

      // Operations with a null label, and the click operations handled by
      // setPropertiesForClickable, get no menu item.
      if (opLabel != null && (!opLabel.equals("$DoubleClick") && !opLabel.equals("$SingleClick"))) {

        // Each menu action gets its own time context, found now, from owner's window or as the
        // default last hour. owner is passed as the source here, with no separate owner.
        JMenuItem menuItem = new JMenuItem(new OperationAction(operation, managedObject, getTimeContext(owner, null), viewContext, owner));
        popup.add(menuItem);

      }

    }

  }

  /**
   * Decode HTML color codes that begin with "#". (e.g. color="#FF00FF")
   * 
   * @param htmlColorCode
   *          String In hexadecimal #RRGGBB format.
   * @return Color null if not valid.
   */
  public static Color decodeHTMLColor(String htmlColorCode) {
    if (htmlColorCode == null)
      return null;

    try {
      // Color.decode parses through Integer.decode, so besides "#RRGGBB" it also accepts "0x"
      // forms and plain decimal or octal numbers. Only text it cannot parse gives null.
      return Color.decode(htmlColorCode);
    } catch (NumberFormatException ex) {
      return null;
    }

  }

  /**
   * Bold font of size 12
   * 
   * @return Font
   */
  public static final Font getTitleFont() {

    return titleFont;

  }

  /**
   * Colour is #003366
   * 
   * @return Color
   */
  public static final Color getTitleForeground() {

    return titleFg;

  }

  /**
   * Colour is #4b73af
   * 
   * @return Color
   */
  public static final Color getBorderColor() {

    return borderColor;

  }

  /**
   * Converts a <code>Throwable</code> to a <code>String</code> that contains
   * the stack trace contained in the <code>Throwable</code>.
   * 
   * @param aThrowable
   *          the <code>Throwable</code> to output
   * @return a string containing the stack trace
   */
  public static String getStackTrace(final Throwable aThrowable) {

    final StringWriter result = new StringWriter();
    final PrintWriter printWriter = new PrintWriter(result);

    aThrowable.printStackTrace(printWriter);
    printWriter.flush();

    return result.getBuffer().toString();

  }

  /**
   * Fits value into maxWidth pixels. With TRUNCATE_LEADING the end is kept and dots replace the
   * start; any other rule keeps the start and puts dots at the end. Text that already fits is
   * returned unchanged.
   */
  public static final String truncateString(String value, int maxWidth,
      FontMetrics fm, int truncationRule) {

    if (fm.stringWidth(value) <= maxWidth)
      return value;

    if (truncationRule == UiConstants.TRUNCATE_LEADING) {

      String dots = "...";
      int allowedWidth = maxWidth;

      String retStr = "";

      // Finds the longest suffix that fits, removing one leading character per step. If none fits,
      // retStr stays empty and the result is "".
      for (int len = 0; len < value.length(); len++) {

        String currStr = value.substring(len);
        int strWidth = fm.stringWidth(currStr);

        if (strWidth <= allowedWidth) {
          retStr = currStr;
          break;
        }

      }

      // The suffix's first three characters are replaced by "...", so the character count stays
      // the same while the pixel width may differ slightly. For example, at 10 pixels per
      // character and a width of 40, "abcdefgh" keeps "efgh" and returns "...h". Suffixes of three
      // characters or fewer become dots only.
      if (retStr.length() > 3) {

        return dots + retStr.substring(3);

      } else if (retStr.length() == 3) {

        return dots;

      } else if (retStr.length() == 2) {

        return "..";

      } else if (retStr.length() == 1) {

        return ".";

      } else if (retStr.length() == 0) {

        return "";

      }

      return "";

    } else { // default at end

      return truncateString(value, maxWidth, fm);

    }

  }

  /**
   * Keeps the longest prefix that fits and replaces its last three characters with "...". For
   * example, at 10 pixels per character and a width of 40, "abcdefgh" becomes "a...".
   */
  public static final String truncateString(String value, int maxWidth,
      FontMetrics fm) {

    if (fm.stringWidth(value) <= maxWidth)
      return value;

    String dots = "...";
    int allowedWidth = maxWidth;

    String retStr = "";

    // The loop goes down to the empty prefix, whose width is 0, so some prefix always fits unless
    // maxWidth is negative.
    for (int len = value.length(); len >= 0; len--) {

      String currStr = value.substring(0, len);
      int strWidth = fm.stringWidth(currStr);

      if (strWidth <= allowedWidth) {
        retStr = currStr;
        break;
      }

    }

    if (retStr.length() > 3) {

      return retStr.substring(0, retStr.length() - 3) + dots;

    } else if (retStr.length() == 3) {

      return dots;

    } else if (retStr.length() == 2) {

      return "..";

    } else if (retStr.length() == 1) {

      return ".";

    } else if (retStr.length() == 0) {

      return "";

    }

    return "";

  }

  /**
   * Searches node and its descendants depth first for the first node whose TreeNodeData unique
   * name equals idToFind. A custom view node ends the search in its branch, including the node
   * itself.
   */
  public static UiTreeNode findNodeByID(UiTreeNode parent, String idToFind) {

    if (parent == null) {

      return null;

    }

    // custom view nodes and their children are not searched
    if (parent instanceof CustomViewBaseTreeNode) {

      return null;

    }

    // Every user object in the searched part of the tree must be a TreeNodeData, or the cast
    // throws ClassCastException. Nodes with no user object are passed over.
    TreeNodeData parentData = (TreeNodeData) parent.getUserObject();

    if (parentData != null && parentData.getUniqueName().equals(idToFind)) {

      return parent;

    }

    Enumeration childs = parent.children();

    while (childs != null && childs.hasMoreElements()) {

      UiTreeNode aChild = (UiTreeNode) childs.nextElement();

      UiTreeNode foundNode = findNodeByID(aChild, idToFind);

      if (foundNode != null)
        return foundNode;

    }

    return null;

  }

  /**
   * Adds node and then its descendants, depth first, when the tree reports expanded a path made
   * only from that node, new TreePath(node).
   */
  public static void getExpandedNodes(JTree tree, DefaultMutableTreeNode node, Vector putTo) {

    if (node == null)
      return;

    if (tree.isExpanded(new TreePath(node))) {

      putTo.add(node);

    }

    Enumeration childs = node.children();

    while (childs != null && childs.hasMoreElements()) {

      DefaultMutableTreeNode aChildNode = (DefaultMutableTreeNode) childs.nextElement();

      getExpandedNodes(tree, aChildNode, putTo);

    }

  }

  /**
   * Loads each node's subtree through subtreeLoader and then expands it. With all, it descends
   * into the children, which exist only after loading.
   */
  public static final void expandAndReload(
      GuiTreeView subtreeLoader, JTree tree,
      DefaultMutableTreeNode node, boolean all,
      MultiThreadedProgressWindow progressWindow, KeyValue progressPercent,
      KeyValue status, KeyValue subtreeReqRef, PrintStream log) {

    if (status != null) {

      // The Boolean in status is checked again at every node, so setting it true from elsewhere
      // stops the walk at the next node it visits. Nodes already loaded stay expanded.
      boolean cancelled = ((Boolean) status.value).booleanValue();

      if (cancelled)
        return;

    }

    TreePath treePath = new TreePath(node.getPath());
    subtreeLoader.loadSubtree(progressWindow, subtreeLoader, treePath,
        progressPercent, subtreeReqRef, log);
    tree.expandPath(treePath);

    if (all) {
      Enumeration childs = node.children();

      while (childs != null && childs.hasMoreElements()) {

        DefaultMutableTreeNode aChildNode = (DefaultMutableTreeNode) childs.nextElement();
        expandAndReload(subtreeLoader, tree, aChildNode, all, progressWindow,
            progressPercent, status, subtreeReqRef, log);

      }

    }

  }

  /**
   * Expands node and, with all, every descendant, parents before children.
   */
  public static void expand(JTree tree, DefaultMutableTreeNode node, boolean all) {

    TreePath treePath = new TreePath(node.getPath());

    tree.expandPath(treePath);

    if (all) {
      Enumeration childs = node.children();

      while (childs != null && childs.hasMoreElements()) {

        DefaultMutableTreeNode aChildNode = (DefaultMutableTreeNode) childs.nextElement();
        expand(tree, aChildNode, all);

      }

    }

  }

  /**
   * Expands only nodes whose second column holds a critical interval. With all, it still visits
   * the descendants of non-critical nodes, so a critical node deep in the tree is found.
   */
  public static void expandCriticalPath(JTree tree, GraphTreeTableNode node, boolean all) {

    if (node == null || tree == null)
      return;

    if (isCritical(node)) {
      TreePath treePath = new TreePath(node.getPath());
      tree.expandPath(treePath);
    }

    if (all) {
      Enumeration childs = node.children();

      while (childs != null && childs.hasMoreElements()) {

        GraphTreeTableNode aChildNode = (GraphTreeTableNode) childs.nextElement();
        expandCriticalPath(tree, aChildNode, all);

      }

    }

  }

  /**
   * Column index 1 is where the interval cell is expected. Any other kind of value there counts as
   * not critical.
   */
  private static boolean isCritical(GraphTreeTableNode node) {

    Object data = node.getValueAt(1);

    if (data instanceof GraphTreeTableCellIntervalData) {
      GraphTreeTableCellIntervalData cellData = (GraphTreeTableCellIntervalData) data;

      if (cellData.isCiritcal()) {
        return true;
      }

    }

    return false;

  }

  /**
   * Collapses only the direct children of node; node itself and deeper levels are left as they
   * are.
   */
  public static void collapse(JTree tree, DefaultMutableTreeNode node) {

    if (node == null)
      return;

    Enumeration childs = node.children();

    while (childs != null && childs.hasMoreElements()) {

      DefaultMutableTreeNode aChildNode = (DefaultMutableTreeNode) childs.nextElement();

      TreePath treePath = new TreePath(aChildNode.getPath());
      tree.collapsePath(treePath);

    }

  }

  /**
   * Collapses node first and then, with all, every descendant, parents before children.
   */
  public static void collapse(JTree tree, DefaultMutableTreeNode node, boolean all) {

    if (node == null || tree == null) {
      return;
    }

    TreePath treePath = new TreePath(node.getPath());
    tree.collapsePath(treePath);

    if (all) {
      Enumeration childs = node.children();

      while (childs != null && childs.hasMoreElements()) {

        DefaultMutableTreeNode aChildNode = (DefaultMutableTreeNode) childs.nextElement();

        collapse(tree, aChildNode, all);

      }

    }

  }

  /**
   * Removes at most one double quote from each end. For example, "\"abc\"" gives "abc", and a lone
   * "\"" gives "".
   */
  public static String trimDoubleQuotes(String string) {
    if (string == null)
      return null;

    string = trimLeadingCharacter(string, "\"");
    string = trimTrailingCharacter(string, "\"");

    return string;
  }

  /**
   * One character is removed whenever string starts with c, so c is meant to be a single
   * character. For example, "xxa" with "x" gives "xa".
   */
  public static String trimLeadingCharacter(String string, String c) {
    if (string == null) {
      return null;
    }
    if (string.startsWith(c)) {
      string = string.substring(1, string.length());
    }
    return string;
  }

  /**
   * Removes one trailing character whenever string ends with c, under the same single-character
   * rule.
   */
  public static String trimTrailingCharacter(String string, String c) {
    if (string == null)
      return null;
    if (string.endsWith(c)) {
      string = string.substring(0, string.length() - 1);
    }
    return string;
  }

  /**
   * Centers who on where; if where is not visible the main window is used
   * instead, when there is one.
   * 
   * @param where
   *          Container
   * @param who
   *          Component
   */
  public static void centerOnContainer(Container where, Component who) {

    if (where == null || who == null)
      return;

    // A hidden container is replaced by the main window, when there is one, since its position on
    // screen is not available.
    if (!where.isVisible()) {
      Window main = ReferenceHolder.getInstance()
          .getMainWindow();

      if (main != null) {
        where = main;
      }

    }

    try {

      // getLocationOnScreen throws while where is not showing. The empty catch then leaves who
      // where it was.
      Rectangle bounds = where.getBounds();
      Point locOnScreen = where.getLocationOnScreen();

      if (locOnScreen == null) {

        locOnScreen = bounds.getLocation();

      }

      Dimension whoSize = who.getSize();

      // Worked example: where at (100,100) and 800 by 600 has its centre at (500,400), so a 200 by
      // 100 dialog goes to (400,350).
      double whereCx = locOnScreen.getX()
          + (bounds.width / 2);
      double whereCy = locOnScreen.getY()
          + (bounds.height / 2);

      double whox = whereCx - (whoSize.width / 2);
      double whoy = whereCy - (whoSize.height / 2);

      // The position is kept at 0 or above so the top-left corner stays on screen, even when who
      // is larger than where.
      if (whox < 0) {
        whox = 0;
      }

      if (whoy < 0) {
        whoy = 0;
      }

      who.setLocation((int) whox, (int) whoy);

    } catch (Throwable t) {
    }

  }

  /**
   * Centres on the screen size without limits. For example, on 1920 by 1080 a 400 by 300 window
   * goes to (760,390); a window larger than the screen gets a negative position.
   */
  public static void centerOnScreen(Component who) {

    Dimension scrSize = Toolkit.getDefaultToolkit().getScreenSize();

    int lx = (scrSize.width / 2) - (who.getSize().width / 2);
    int ly = (scrSize.height / 2) - (who.getSize().height / 2);

    who.setLocation(lx, ly);

  }

  /**
   * setRenderingHints replaces every rendering hint on g with the shared set. g must be a
   * Graphics2D.
   */
  public static void applyAntiAlias(java.awt.Graphics g) {
    Graphics2D g2d = (Graphics2D) g;
    g2d.setRenderingHints(hints);
  }

  /**
   * Only the size is set to the screen size; the location is not changed.
   */
  public static void maximizeWindow(Component window) {

    Dimension scrSize = Toolkit.getDefaultToolkit().getScreenSize();
    window.setSize(scrSize);

  }

  /**
   * Sends a "logout" request to the logon URL and logs the result. Inside the manager's JVM
   * nothing is sent. All errors are logged and swallowed.
   */
  public static void logout(boolean isManagerJVM) {

    GuiDebug.debug("****Logout is requested...disposing all windows.***");

    if (!isManagerJVM) {

      try {

        HttpReply reply = null;
        String logoutUrlString = ReferenceHolder.getInstance()
            .getLogonUrl().toString();

        URL logoutUrl = null;

        try {

          logoutUrl = new URL(logoutUrlString);

        } catch (Throwable t) {

          GuiDebug.debug(t);

        }

        HttpRequest logoutReq = new HttpRequest(ReferenceHolder
            .getInstance().getUserInfo(), "logout",
            null);

        // A null owner makes any progress or error dialog for this call fall back to the main or
        // root window. A URL that fails to parse is passed on as null, which getReplyFromWeb turns
        // into a FAILED reply.
        reply = GuiUtil.getReplyData(logoutReq, logoutUrl, null);

        if (reply != null) {

          // Success means the reply status equals "SUCCESS", ignoring case; a FAILED reply or a
          // null reply counts as unsuccessful.
          if (reply.status != null
              && reply.status.equalsIgnoreCase("SUCCESS")) {

            GuiDebug.debug("Log out was successful.");

          } else {

            GuiDebug.debug("Log out was NOT successful.");

          }

        } else {

          GuiDebug.debug("Log out was NOT successful.");

        }

      } catch (Throwable t) {

        GuiDebug.debug(t);

      }

    }

  }

  public static final long debugStartTime() {

    return (new Date()).getTime();

  }

  /**
   * Pairs with debugStartTime: it logs the milliseconds since the given start as the manager
   * response time.
   */
  public static final void debugEndTime(long startTimeMillis) {

    long endTimeMillis = (new Date()).getTime();

    GuiDebug.debug("[Manager RESPONSE TIME (millis) ="
        + (endTimeMillis - startTimeMillis) + "]");

  }

  public static void changeWindowTitle(String title, Component owner) {

    if (owner == null || title == null)
      return;

    Window window = null;

    if (owner instanceof Window) {
      window = (Window) owner;
    } else {
      window = getWindowForComponent(owner);
    }

    if (window != null) {

      // View tracking windows are checked before the plain JDialog and JFrame branches, so their
      // fixed-title flag is honoured. Other kinds of window keep their title.
      if (window instanceof ViewTrackingDialogWindow) {

        if (!((ViewTrackingDialogWindow) window).isFixedTitle()) {
          ((ViewTrackingDialogWindow) window).setTitle(title);
        }

      } else if (window instanceof ViewTrackingFrameWindow) {

        if (!((ViewTrackingFrameWindow) window).isFixedTitle()) {
          ((ViewTrackingFrameWindow) window).setTitle(title);
        }

      } else if (window instanceof JDialog) {
        ((JDialog) window).setTitle(title);
      } else if (window instanceof JFrame) {
        ((JFrame) window).setTitle(title);
      }

    }

  }

  /**
   * Turns recording of manager response times on or off for all later requests.
   */
  public static void setRecordManagerRequest(boolean record) {

    isRecordManagerRequest = record;

  }

  public static void clearManagerTimeCache() {

    managerTimeMap.clear();
  }

  /**
   * Returns a KeyValue whose key is a summary text and whose value is the total time. For example,
   * records of 120 and 80 milliseconds give a total of 200, with each request shown as "<<request,
   * time (millis): n>>".
   */
  public static KeyValue getManagerTimeData() {

    long managerTime = 0;
    StringBuffer b = new StringBuffer();

    for (int i = 0; i < managerTimeMap.size(); i++) {

      KeyValue record = (KeyValue) managerTimeMap.get(i);

      HttpRequest req = (HttpRequest) record.key;
      long timeForRequest = ((Long) record.value).longValue();

      managerTime += timeForRequest;

      b.append("<<");
      b.append(req.toString());
      b.append(", time (millis): " + timeForRequest);
      b.append(">>");

    }

    String retVal = " ManagerTime (millis)=" + managerTime
        + ", [";
    retVal += b.toString();
    retVal += "]";

    return new KeyValue(retVal, new Long(managerTime));

  }

  /**
   * Records the request and its elapsed time only while recording is on. This can run on a loader
   * thread.
   */
  private static final void registerManagerTime(HttpRequest managerReq, long startTimeMillis) {

    if (isRecordManagerRequest) {

      long endTimeMillis = (new Date()).getTime();

      long managerReqDelta = endTimeMillis - startTimeMillis;

      KeyValue record = new KeyValue(managerReq, new Long(managerReqDelta));

      managerTimeMap.add(record);

    }

  }

  /**
   * Maps the request name, ignoring case, to a localized progress text. Names not listed are
   * returned as they are. requestName must not be null.
   */
  public static final String getProgressMessage(HttpRequest req) {

    StringBuffer b = new StringBuffer();

    String rn = req.requestName;

    if (rn.equalsIgnoreCase("eventData")) {

      b.append(EVENT_DATA_REQUESTED);

    } else if (rn.equalsIgnoreCase("serverStatus")) {

      b.append(SERVER_STATUS_REQUESTED);

    } else if (rn.equalsIgnoreCase("WindowView")) {

      b.append(WINDOW_VIEW_REQUESTED);

    } else if (rn.equalsIgnoreCase("ContentView")) {

      b.append(CONTENT_VIEW_REQUESTED);

    } else if (rn.equalsIgnoreCase("TabbedContentView")) {

      b.append(TAB_VIEW_REQUESTED);

    } else if (rn.equalsIgnoreCase("PluginView")) {

      b.append(PLUGIN_VIEW_REQUESTED);

    } else if (rn.equalsIgnoreCase("ContentCell")) {

      b.append(CELL_VIEW_REQUESTED);

    } else if (rn.equalsIgnoreCase("subtreeRequest")) {

      b.append(SUB_TREE_REQUESTED);

    } else if (rn.equalsIgnoreCase("treeEvent")) {

      b.append(TREE_CHANGE_EVENT_REQUESTED);

    } else if (rn.equalsIgnoreCase("form_submit")) {

      b.append(FORM_DATA_SUBMITTED);

    } else if (rn.equalsIgnoreCase("readUserData")) {

      b.append(READING_USER_PREF);

    } else if (rn.equalsIgnoreCase("saveUserData")) {

      b.append(SAVING_USER_PREF);

    } else if (rn.equalsIgnoreCase("Encode View Context")) {

      b.append(ENCODING_VIEW_CONTEXT);

    } else if (rn.equalsIgnoreCase("Decode View Context")) {

      b.append(DECODING_VIEW_CONTEXT);

    } else if (rn.equalsIgnoreCase("Encode Content View Data")) {

      b.append(ENCODING_CONTENT_VIEW_DATA);

    } else if (rn.equalsIgnoreCase("Decode Content View Data")) {

      b.append(DECODING_CONTENT_VIEW_DATA);

    } else {

      b.append(rn);

    }

    return b.toString();

  }

  /**
   * True for the four event-style request names, compared ignoring case.
   */
  public static final boolean isEventRequest(HttpRequest req) {

    if (req.requestName.equalsIgnoreCase("eventData")
        || req.requestName.equalsIgnoreCase("serverStatus")
        || req.requestName.equalsIgnoreCase("specialEvent")
        || req.requestName.equalsIgnoreCase("treeEvent")) {

      return true;
    }

    return false;

  }

  /**
   * Single entry point for requests to the manager. Being static synchronized, it holds the class
   * lock for the whole load, so only one request runs through it at a time, even from several
   * threads.
   */
  public static synchronized HttpReply getReplyData(HttpRequest request, URL url, Component owner) {

    return loadWithProgressDialog(request, url, owner);

  }

  /**
   * A reply has an error only when it carries ErrorInfo. A FAILED reply built without error info
   * does not count.
   */
  public static final boolean hasError(HttpReply reply) {

    if (reply != null && reply.errorInfo != null) {
      return true;
    }
    return false;

  }

  private static void processError(HttpRequest request, HttpReply reply, Component owner) {

    String requestName = request.requestName;

    // A failed logon in applet mode and a failed server status poll show no dialog. The logon name
    // is compared ignoring case, while "serverStatus" must match exactly.
    if (requestName.equalsIgnoreCase("logon")) {

      boolean applet = ReferenceHolder.getInstance().isApplet();

      if (applet) {

        return;

      }

    } else if (requestName.equals("serverStatus")) {

      return;

    }

    showErrorWindow(request, reply, owner);

  }

  /**
   * Builds the three-line request, error and suggestion message, logs the full error info, and
   * shows it in the owner's window through the one-at-a-time message dialog.
   */
  private static void showErrorWindow(HttpRequest request, HttpReply reply, Component owner) {

    String stackTrace = reply.errorInfo.stackTrace;
    String errMsg = reply.errorInfo.errorMessage;
    String requestName = request.requestName;
    String requestVisualName = RequestNames.getRequestNameString(requestName);

    String msg = REQUEST_NAME + ": " + requestVisualName + '\n' + ERROR_MESSAGE + ": " + errMsg
        + '\n' + SUGGESTION + ": " + reply.errorInfo.suggestion;

    GuiDebug.debug(reply.errorInfo);

    Window window = getWindowForComponent(owner);

    showMessageDialog(window, msg, UiConstants.ERROR, JOptionPane.ERROR_MESSAGE);

  }

  /**
   * Gives the same text that showErrorWindow shows, without logging or showing it. The reply must
   * carry error info.
   */
  public static String getMessageFromErrorObject(HttpRequest request, HttpReply reply) {

    String errMsg = reply.errorInfo.errorMessage;

    String requestName = request.requestName;
    String requestVisualName = RequestNames.getRequestNameString(requestName);

    return REQUEST_NAME + ": " + requestVisualName + '\n' + ERROR_MESSAGE + ": " + errMsg
        + '\n' + SUGGESTION + ": " + reply.errorInfo.suggestion;

  }

  public static final void showMessageDialog(Window window, String message, String title, int messageType) {

    // Only one message dialog is shown at a time. While one is open, later messages are only
    // logged, so repeated failures do not stack up dialogs.
    boolean isShowingDialog = MessageDialog.isShowingDialog();

    if (isShowingDialog) {
      GuiDebug.debug("Not showing error dialog. Error message [" + message + "]");
    } else {

      createAndShowMessageDialog(window, message, title, messageType);

    }

  }

  /**
   * Shows a non-modal message dialog. If owner is null or not a dialog or
   * frame, the shared root frame is used as owner.
   * 
   * @param owner
   *          Window
   * @param msg
   *          String
   */
  private static void createAndShowMessageDialog(
      Window owner, String msg, String title, int messageType) {

    // A Dialog or Frame owner owns the message dialog. Any other case uses Swing's shared root
    // frame and replaces the title with a note saying the owner was missing.
    Dialog dialog = null;

    if (owner instanceof Dialog) {
      dialog = new MessageDialog(
          (Dialog) owner, msg, title, messageType);
    } else if (owner instanceof Frame) {
      dialog = new MessageDialog((Frame) owner,
          msg, title, messageType);
    } else if (owner != null) {

      Window w = GuiUtil.getWindowForComponent(owner);

      if (w instanceof Dialog) {
        dialog = new MessageDialog((Dialog) owner,
            msg, title, messageType);
      } else if (w instanceof Frame) {
        dialog = new MessageDialog((Frame) owner,
            msg, title, messageType);
      } else {
        Frame f = JOptionPane.getRootFrame();
        dialog = new MessageDialog(f, msg, "Error (No window for owner)",
            messageType);
      }

    } else {

      Frame f = JOptionPane.getRootFrame();
      dialog = new MessageDialog(f, msg, "Error (No owner)", messageType);

    }

    // With a null owner, centerOnContainer returns at once, so the dialog keeps its default
    // position.
    centerOnContainer(owner, (Component) dialog);

    // The dialog is non-modal, so the caller, which may be a loader thread, is not blocked until
    // the user closes it.
    dialog.setModal(false);
    dialog.setResizable(false);

    dialog.setVisible(true);

  }

  /**
   * Serves a request inside the manager's own JVM. The request is translated into service data,
   * answered by DataCom, and translated back. Any Throwable becomes a FAILED reply whose ErrorInfo
   * reports the web server as not responding.
   */
  private static HttpReply getReplyLocally(HttpRequest request) {

    HttpReply reply = null;

    try {

      WebDataRequest requestData = new RequestDataTranslator().createRequestServiceData(request);
      DataCom dataCom = new DataCom();
      ByteEncodedServiceData replyDataBytes = dataCom.getReplyData(requestData);
      WebDataReply replyData = new WebDataReply(replyDataBytes.getData());
      replyData.setError(replyDataBytes.getError());
      reply = new RequestDataTranslator()
          .createResponseServiceData(request, replyData);

    } catch (Throwable ex) {

      GuiDebug.debug("[ERROR] - at GuiUtil.getReplyLocally()");

      String errMsg = ex.getMessage();
      String stackTrace = GuiUtil.getStackTrace(ex);

      ErrorInfo errorInfo = new ErrorInfo("Web Server Error", NOT_RESPONDING, errMsg,
          stackTrace, WEB_SERVER_DOWN);

      GuiDebug.debug("", errMsg + stackTrace + errorInfo);

      reply = new HttpReply("FAILED", null, null, errorInfo);

    }

    // A translation that returns null still yields a FAILED reply, but one without error info, so
    // hasError reports it as error-free.
    if (reply == null) {

      reply = new HttpReply("FAILED", null, null);

    }

    return reply;

  }

  /**
   * Sends the request to url as a Java-serialized object and reads a serialized WebDataReply back.
   * Any Throwable, including a null url, becomes a FAILED reply with error info.
   */
  private static HttpReply getReplyFromWeb(HttpRequest request, URL url) {

    HttpReply reply = null;

    try {

      WebDataRequest serviceDataForManager = new RequestDataTranslator().createRequestServiceData(request);

      URLConnection connection = url.openConnection();
      connection.setUseCaches(true);
      connection.setDefaultUseCaches(true);

      // For an HttpURLConnection, writing to the output stream makes the request a POST.
      connection.setDoOutput(true);
      connection.setDoInput(true);
      connection.setRequestProperty("Content-Type", "binary/object");
      String jsessionid = request.userInfo.getJSessionID();

      // The session id from the user's info is sent as the JSESSIONID cookie, so the server can
      // tie the request to the logged-in session.
      connection.setRequestProperty("Cookie", "JSESSIONID=" + jsessionid);

      // The request must be written and the stream closed before getInputStream is called, because
      // reading the response completes the exchange.
      ObjectOutputStream writer = new ObjectOutputStream(connection.getOutputStream());

      writer.writeObject(serviceDataForManager);

      writer.flush();
      writer.close();

      InputStream is = connection.getInputStream();
      ObjectInputStream reader = new ObjectInputStream(is);

      WebDataReply managerReplyData = (WebDataReply) reader.readObject();

      reader.close();

      // disconnect is called only after the reply has been fully read.
      if (connection instanceof HttpURLConnection) {

        HttpURLConnection httpCon = (HttpURLConnection) connection;

        // disconnect from the server
        httpCon.disconnect();

      }

      reply = new RequestDataTranslator()
          .createResponseServiceData(request, managerReplyData);

    } catch (Throwable ex) {

      GuiDebug.debug("[ERROR] - GuiUtil.getReplyFromWeb()");

      String errMsg = ex.getMessage();
      String stackTrace = GuiUtil.getStackTrace(ex);

      ErrorInfo errorInfo = new ErrorInfo("Web Server Error", NOT_RESPONDING, errMsg,
          stackTrace, WEB_SERVER_DOWN);

      GuiDebug.debug("", errMsg + stackTrace + errorInfo);

      reply = new HttpReply("FAILED", null, null, errorInfo);

    }

    if (reply == null) {

      reply = new HttpReply("FAILED", null, null);

    }

    return reply;

  }

  /**
   * Replaces all children of parent with the given nodes in list order. A null list just leaves
   * parent empty.
   */
  public static void addChilds(Component owner, UiTreeNode parent, ArrayList childs) {

    parent.removeAllChildren();

    for (int i = 0; childs != null && i < childs.size(); i++) {

      UiTreeNode node = (UiTreeNode) childs.get(i);

      parent.add(node);

    }

  }

  /**
   * Lets the user save data as a CSV file, encoded as UTF-8. It returns quietly when the user
   * cancels or declines to overwrite. Failures are shown through the one-at-a-time message dialog,
   * not thrown.
   */
  public static void saveAs(String data, Component owner) {

    try {

      String fileDir = null;

      // The first save starts in the user home, or "." when that property is unset. Later saves
      // start at the path of the last saved file.
      if (lastLookupDir == null) {

        fileDir = System.getProperty("user.home");

        if (fileDir == null) {
          fileDir = ".";
        }

        lastLookupDir = fileDir;

      } else {

        fileDir = lastLookupDir;

      }

      JFileChooser fileChooser = new JFileChooser(fileDir);

      GuiFileFilter filter = new GuiFileFilter();

      filter.addExtension("csv");
      filter.setDescription("CSV (Comma delimited)");
      fileChooser.setFileFilter(filter);

      int retCode = fileChooser.showSaveDialog(owner);

      if (retCode != JFileChooser.APPROVE_OPTION) {
        return;
      }

      File file = fileChooser.getSelectedFile();
      String fileNameStr = file.toString();

      // ".csv" is appended only when it appears nowhere in the name, and case matters. For
      // example, "data" becomes "data.csv", while "data.csv.bak" is kept as is.
      if (fileNameStr != null && fileNameStr.lastIndexOf(".csv") < 0) {

        fileNameStr += ".csv";

      }

      file = new File(fileNameStr);

      if (file.exists()) {

        int reply = JOptionPane.showConfirmDialog(owner, MessageFormat.format(FILE_EXISTING,
            file.getAbsolutePath())
            + "\n\n" + OVERWRITE_CONFIRM, CONFIRM, JOptionPane.YES_NO_OPTION,
            JOptionPane.INFORMATION_MESSAGE);

        if (reply != JOptionPane.YES_OPTION) {
          return;
        }

      }

      FileOutputStream fos = null;

      try {

        fos = new FileOutputStream(file);

      } catch (Throwable t) {

        String errorMessage = t.getMessage();
        Window window = getWindowForComponent(owner);

        showMessageDialog(
            window,
            MessageFormat.format(COULD_NOT_SAVE, file.getAbsoluteFile()) + "\n\n"
                + errorMessage + "\n\n" + ENTER_VALID_FILE + "\n\n", FILE_CREATION_ERROR,
            JOptionPane.ERROR_MESSAGE);

        return;

      }

      // The stream is flushed and closed here, unlike getOutputStream, which hands its stream to
      // the caller.
      PrintStream ps = new PrintStream(fos, false, "UTF-8");

      ps.print(data);

      ps.flush();
      ps.close();

      lastLookupDir = file.getPath();

    } catch (Throwable ex) {

      Window window = getWindowForComponent(owner);

      showMessageDialog(window, NO_WRITE_PERMISSION + '\n' + ex.getMessage(),
          UiConstants.ERROR, JOptionPane.ERROR_MESSAGE);

    }

  }

  /**
   * Releases the shared references and, inside the manager's JVM, shuts down the service
   * controller. Errors are logged and swallowed.
   */
  public static final void cleanup(boolean isManagerJVM) {

    try {

      ReferenceHolder.getInstance().cleanup();

      if (isManagerJVM) {
        ServiceController.getInstance().shutdown();
      }

    } catch (Throwable ex) {
      GuiDebug.debug(ex);
    }

  }

  /**
   * Stops debug output, swallowing any error.
   */
  public static final void shutdownDebug() {

    try {
      GuiDebug.sutdownDebug();
    } catch (Throwable t) {

    }

  }

  /**
   * The progress dialog reports itself as never focusable or focused. getFocusableWindowState
   * returning false keeps it from becoming the focused window while it is shown.
   */
  static class ProgressDialog extends JDialog {

    public ProgressDialog(Frame frame, String title, boolean modal) {
      super(frame, title, modal);
    }

    public ProgressDialog(Dialog dialog, String title, boolean modal) {
      super(dialog, title, modal);
    }

    @Override
    public boolean isFocusable() {
      return false;
    }

    @Override
    public boolean getFocusableWindowState() {
      return false;
    }

    @Override
    public boolean isFocused() {
      return false;
    }

    @Override
    public boolean isFocusOwner() {
      return false;
    }

    @Override
    public boolean isFocusTraversalPolicySet() {
      return false;
    }

  }

  /**
   * Starts the load and, for a request listed in the delay map, shows a modal progress dialog if
   * the reply has not arrived after about three seconds. It returns the reply in every case.
   * Without a dialog, the load runs on the calling thread.
   */
  private static HttpReply loadWithProgressDialog(HttpRequest request, URL url, Component owner) {

    Window windowOfOwner = getWindowForComponent(owner);

    JTextField tf = null;
    ProgressDialog d = null;
    boolean showDelay = getDelayTime(request);

    if (showDelay) {

      String metadataName = getMetadataName(request);

      // The progress dialog needs a Frame or Dialog owner. Otherwise the main window is used, and
      // it must be a Frame for the cast to succeed.
      if (windowOfOwner instanceof Frame) {
        d = new GuiUtil.ProgressDialog((Frame) windowOfOwner, PROGRESS_DIALOG, true);
      } else if (windowOfOwner instanceof Dialog) {
        d = new GuiUtil.ProgressDialog((Dialog) windowOfOwner, PROGRESS_DIALOG, true);
      } else {
        windowOfOwner = ReferenceHolder.getInstance()
            .getMainWindow();
        d = new GuiUtil.ProgressDialog((Frame) windowOfOwner, PROGRESS_DIALOG, true);
      }

      InsetPanel c = new InsetPanel(new Insets(5, 5, 5, 5));
      d.setContentPane(c);

      // The text field shows the elapsed time updated by the DataLoader timer; the label names the
      // view being loaded.
      tf = new JTextField("0 seconds", 40);
      tf.setEditable(false);

      Object[] args = { metadataName };
      JLabel metaDataLabel = new JLabel(MessageFormat.format(LOADING, args));

      c.setLayout(new GridLayout(0, 1, 5, 5));
      c.add(metaDataLabel);
      c.add(tf);

      d.pack();
      centerOnContainer(windowOfOwner, d);

    }

    final ProgressDialog progressDialog = d;

    Boolean visibleActionToTake = new Boolean(true);
    // The callback's value is shared with the loader. It starts as true, and the loader sets it to
    // false once the reply is in, so the wait loop never shows the dialog after loading has
    // finished.
    KeyValue callback = new KeyValue(
        "Progress",
        visibleActionToTake);

    // With a progress dialog, loadData returns at once and the reply arrives on another thread.
    // Without one, loadData returns only after the reply has been stored.
    DataLoader dataLoader = new DataLoader(request, url, windowOfOwner, tf, progressDialog, callback);

    // loads in another thread when a progress dialog is shown
    dataLoader.loadData();

    if (showDelay) {

      try {

        int waitTimeMillis = 0; // time waited so far before showing the dialog

        // the reply is set in the data loader thread
        while (!dataLoader.isDataLoaded()) {

          // The loop polls every 10 milliseconds. The counted wait leaves out time spent in other
          // work, so the real delay before the dialog appears can be longer than 3000
          // milliseconds.
          boolean canMakeVisible = ((Boolean) callback.getValue())
              .booleanValue();

          // setVisible(true) on a modal dialog blocks this thread until the loader hides the
          // dialog. The loader stores the reply before hiding it, so the reply is ready when the
          // loop breaks.
          if (!progressDialog.isVisible() && canMakeVisible && waitTimeMillis >= 3000) {

            // make dialog visible
            progressDialog.setVisible(canMakeVisible);

            try {

              Thread.sleep(25);

            } catch (Throwable t) {

              // ignore error

            }

            break;

          } else {

            // An interrupt while sleeping leaves the loop through the outer catch, so getData can
            // then return null if the reply has not arrived yet.
            Thread.sleep(10);

            waitTimeMillis += 10;

          }

        } // end while

      } catch (Throwable t) {
      } // not an error to catch here.

    } // end if

    // getData releases the loader's state, so it must be the last call made on the loader.
    return dataLoader.getData();

  } // end method

  /**
   * Loads the reply for a web or local data request, in a separate thread when
   * a progress dialog is shown, and updates the elapsed time in the dialog.
   */
  static class DataLoader {

    /**
     * A Swing timer that refreshes the elapsed-time text once per second while waiting. It is
     * stopped when the reply arrives or when getData runs.
     */
    Timer timer;

    /**
     * The key holds the request and the value holds the reply. A null value means the reply is
     * still pending, which isDataLoaded and the timer both check.
     */
    KeyValue reqReply = new KeyValue();

    HttpRequest request;
    URL url;
    Window owner;
    JTextField updateField;
    JDialog progressDialog;
    /**
     * The callback is shared with loadWithProgressDialog; its Boolean value says whether the
     * dialog may still be shown.
     */
    KeyValue callback;

    DataLoader(HttpRequest request, URL url, Window owner,
        JTextField updateField, JDialog progressDialog, KeyValue callback) {

      this.request = request;
      this.url = url;
      this.owner = owner;
      this.updateField = updateField;
      this.progressDialog = progressDialog;
      this.callback = callback;

    }

    public void loadData() {

      reqReply.key = request;
      reqReply.value = null;

      // The timer and the extra thread are used only when there is a progress dialog to update.
      // Otherwise the load runs on the caller's thread.
      if (progressDialog != null) {

        startProgressTimer();

        Runnable dataLoader = new Runnable() {

          public void run() { // runs in different thread

            loadFromManager();

          }

        };

        new Thread(dataLoader).start();

      } else {

        loadFromManager();

      }

    }

    private void startProgressTimer() {

      final long startTimeMillis = (new Date()).getTime();

      // The timer is created and started on the thread that calls loadData, and its first tick
      // comes at once because the initial delay is 0.
      timer = new Timer(1000, null);

      ActionListener acl = new ActionListener() {

        public void actionPerformed(ActionEvent evt) {

          if (reqReply.value != null) { // request obtained.

            timer.stop();

          } else { // waiting for request.

            long currTimeMillis = (new Date()).getTime();
            long deltaMillis = currTimeMillis - startTimeMillis;

            // Elapsed time is split into minutes, seconds and milliseconds. For example, 75350
            // milliseconds shows as "1 minutes 15 seconds 350 millis.".
            long mins = deltaMillis / 60000;
            deltaMillis = deltaMillis - (mins * 60000);

            long secs = deltaMillis / 1000;
            deltaMillis = deltaMillis - (secs * 1000);

            StringBuffer buf = new StringBuffer();

            if (mins >= 0) {
              buf.append(mins + " minutes ");
            }

            if (secs >= 0) {
              buf.append(secs + " seconds ");
            }

            buf.append(deltaMillis + " millis.");

            String updateMessage = buf.toString();

            // shows the elapsed time to the user
            if (progressDialog != null && progressDialog.isVisible()) {
              // The text changes only while the dialog is visible, so nothing is updated during
              // the first seconds before it appears.
              updateField.setText(updateMessage);
            }

          }

        } // end actionPerformed

      }; // end actionListener

      timer.addActionListener(acl);

      timer.setInitialDelay(0);
      timer.start();

    }

    /**
     * Fetches the reply from the manager and reports any error. It then logs and records the
     * timing, stores the reply, and finally stops the timer, closes the callback and hides the
     * dialog, in that order.
     */
    private void loadFromManager() {

      long startTimeMillis = GuiUtil.debugStartTime();
      GuiDebug.debug("START GuiUtil.getReplyData() " + request.debugString() + "----------------");

      if (request.data != null && request.data instanceof ContentViewData) {

      }

      HttpReply reply = null;

      // Outside the manager's JVM the reply comes over HTTP from url. Inside it, the reply comes
      // from the local service, and url is not used.
      if (!ReferenceHolder.getInstance().isManagerJVM()) {

        reply = GuiUtil.getReplyFromWeb(request, url);

      } else {

        reply = GuiUtil.getReplyLocally(request);

      }

      // Error dialogs are non-modal, so this call does not block the loader thread waiting for the
      // user.
      if (GuiUtil.hasError(reply)) {

        GuiUtil.processError(request, reply, owner);

      }

      GuiUtil.debugEndTime(startTimeMillis);

      GuiUtil.registerManagerTime(request, startTimeMillis);

      // The reply is stored before the callback changes and the dialog is hidden, so the waiting
      // thread finds it as soon as the modal dialog returns.
      reqReply.value = reply;

      if (timer != null) {
        timer.stop();
      }

      // Setting the callback to false stops a dialog that has not yet appeared from being shown
      // later; hiding it releases the thread blocked in setVisible.
      if (progressDialog != null) {

        Boolean visibleActionToTake = new Boolean(false);

        if (callback != null) {
          callback.value = visibleActionToTake;
        }

        progressDialog.setVisible(false);

      }

    }

    public boolean isDataLoaded() {

      if (reqReply.value != null) {
        return true;
      }

      return false;

    }

    /**
     * Returns the reply, hides the dialog if it is still open, stops the timer and drops the
     * references held by the loader. After this, reqReply is null, so isDataLoaded would throw
     * NullPointerException.
     */
    public HttpReply getData() {

      HttpReply reply = (HttpReply) reqReply.value;

      if (progressDialog != null && progressDialog.isVisible()) {
        progressDialog.setVisible(false);
      }

      // The request is kept because the end-of-request log line below still needs it.
      callback = null;
      progressDialog = null;

      if (timer != null) {
        timer.stop();
        timer = null;
      }

      reqReply = null;
      url = null;
      owner = null;

      GuiDebug.debug("END -- GuiUtil.getReplyData() " + request.debugString() + "----------------");

      return reply;

    }

  } // end DataLoader class

  /**
   * Created on first use by showDirectoryChooser and kept for every later call.
   */
  private static JFileChooser dirChooser;

}
