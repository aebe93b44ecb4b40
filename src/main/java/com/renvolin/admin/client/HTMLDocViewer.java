/*
 * Runs a small HTML browser window: a read-only editor pane shows a page, a location bar and
 * Back/Forward controls drive navigation, and a status bar shows link targets. Navigation history
 * is a doubly linked chain of DocumentTracker nodes. The tracker field points at the current node;
 * showDocument appends a new child to it, while the Back and Forward actions move tracker along
 * parent and child links without changing them. The menu bar, toolbar and popup menu share the
 * HTMLMenuAction instances in actionList, so each control triggers the same Back and Forward
 * logic. Load failures, from links or typed addresses, surface through showURLLoadException as an
 * error dialog.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.resource.ImageList;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.border.BevelBorder;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;

public class HTMLDocViewer extends JFrame {

 public static final String BACK = "Back";
 public static final String FORWARD = "Forward";
 public static final String READY = "Ready";
 public static final String ADDRESS = "URL ";
 public static final String GO = "Go";
 public static final String VIEW = "View"; 
 
 
  /**
    * Main
    */
  
  public static void main(String[] args) {
    
    
  
    // Opens the viewer with no page loaded; a page appears once an address is entered.
    JFrame frame = new HTMLDocViewer("Java Browser - Demo");
    frame.setVisible(true);
    
  

  }
  
  protected JEditorPane editorPane = null;
  protected StatusPanel statusPanel = null;
  protected String title = null;
  protected LocationPanel locationPanel = null;
  protected DocumentTracker tracker = null;
  
  /**
   * Order matters: actionList, the toolbar icons and the button commands are all indexed in
   * parallel with this array.
   */
  protected String[] menus = {
          BACK,
          FORWARD
          
  };
  
  /**
   * Filled lazily by whichever of the popup, toolbar or menu bar is built first. The popup field
   * initializer below runs before the constructor body, so it creates the actions the others
   * reuse.
   */
  protected HTMLMenuAction[] actionList = new HTMLMenuAction[menus.length];
  
  protected Vector links = new Vector();
  
  protected HTMLPopupMenu popup = new HTMLPopupMenu();
  
  
  public HTMLDocViewer(String title) {
    
    super(title);
    // getTitle returns the title just passed to super, kept as the base that each loaded URL is
    // appended to.
    this.title = getTitle();
    initialize();
  }
  
  protected void initialize() {
    
    Container c = getContentPane();
    editorPane = createEditorPane();
    editorPane.addHyperlinkListener(new HyperlinkHandler());
    // The root history node has no parent. A fresh JEditorPane has no page, so its URL is null and
    // the location bar stays empty.
    tracker = new DocumentTracker(null, editorPane.getPage());
    JScrollPane scroll = new JScrollPane(editorPane);
    c.add(scroll, BorderLayout.CENTER);
    statusPanel = new StatusPanel(READY);
    statusPanel.setMinimumSize(new Dimension(480, 22));
    c.add(statusPanel, BorderLayout.SOUTH);
    JPanel northPanel = new JPanel(new BorderLayout());
    northPanel.add(new BrowserToolBar(), BorderLayout.NORTH);
    locationPanel = new LocationPanel();
    locationPanel.setURL(tracker.getURL());
    northPanel.add(locationPanel, BorderLayout.CENTER);
    c.add(northPanel, BorderLayout.NORTH);
    setJMenuBar(new BrowserMenuBar());
    editorPane.addMouseListener(new MouseAdapter() {
      @Override
      public void mouseClicked(MouseEvent e) {
        int modifiers = e.getModifiers();
        // Middle or right clicks open the popup with Back and Forward at the click point; left
        // clicks do nothing here.
        if ((modifiers & InputEvent.BUTTON2_MASK) != 0 || (modifiers & InputEvent.BUTTON3_MASK) != 0) {
          popup.show(e.getComponent(), e.getX(), e.getY());
        }
      }
    });

  
  
  }

  
  protected JEditorPane createEditorPane() {
    
    JEditorPane editorPane = new JEditorPane();
    editorPane.setEditable(false);
    
    return editorPane;
  }
  
  /**
   * A null page shows an empty address in the message; the throwable's message follows on a new
   * line.
   */
  protected void showURLLoadException(URL page, Throwable t) {
    String doc = "";
    
    if(page!=null)
      doc = page.toExternalForm();
    
    String err = t.getMessage();
    String message = "Error opening link: \"" + doc + "\".\n" + err;
    GuiUtil.showOptionPaneMessageDialog(this, message, title, JOptionPane.ERROR_MESSAGE);  
  }
  /**
   * Null URLs are ignored, which also covers a malformed typed address that getURL turned into
   * null. Otherwise the new node becomes the current node's child, replacing any forward history,
   * before the page loads.
   */
  public void showDocument(URL url) {
    

    
    if(url==null)
      return;
    
    
    DocumentTracker t = new DocumentTracker(tracker, url);
    tracker.setChild(t);
    tracker = t;
    
    // If setPage throws, the error dialog appears but the new node stays current.
    try {
      editorPane.setPage(tracker.getURL());
      setTitle(title + " - " + tracker.getURL().toString());
      statusPanel.setMessage(READY);
      statusPanel.repaint();
    }
    catch (Exception ex) {
      showURLLoadException(tracker.getURL(), ex);
    }
    

  }
  
  /**
   * Draws its own sunken frame and message text instead of using child components.
   */
  protected class StatusPanel extends JPanel {
    protected String message = null;

    public StatusPanel(String msg) {
      message = msg;
      setPreferredSize(new Dimension(100, 22));
      setOpaque(false);
    }

    public void setMessage(String msg) {
      message = msg;
    }

    @Override
    public void paint(Graphics g) {
      int w = getSize().width;
      int h = getSize().height;
      Color orgColor = g.getColor();
      Color darker = getBackground().darker();
      Color brighter = getBackground().brighter();
      FontMetrics fm = getFontMetrics(getFont());
      int text_x = 5;
      // Places the baseline near the middle: with a 22 pixel height and a 16 pixel font height,
      // text_y is 11 + 4 = 15.
      int text_y = (h / 2) + (fm.getHeight() / 4);
      // Dark top and left edges with light bottom and right edges give the inset look.
      g.setColor(darker);
      g.drawLine(1, 1, w - 2, 1);
      g.drawLine(1, 1, 1, h - 2);
      g.setColor(brighter);
      g.drawLine(1, h - 2, w - 2, h - 2);
      g.drawLine(w - 2, 1, w - 2, h - 2);
      if (message != null) {
        g.setColor(getForeground());
        g.drawString(message, text_x, text_y);
      }
      // Restores the caller's color so later painting with this Graphics is unaffected.
      g.setColor(orgColor);
    }
  }
  
  
  /**
   * Every hyperlink event carrying a URL, whatever its type, updates the status bar; only
   * ACTIVATED events navigate.
   */
  protected class HyperlinkHandler implements HyperlinkListener {
    public void hyperlinkUpdate(HyperlinkEvent e) {
      if (e.getURL() != null) {
        statusPanel.setMessage(e.getURL().toString());
        statusPanel.repaint();
      }

      HyperlinkEvent.EventType type = e.getEventType();

      if (type == HyperlinkEvent.EventType.ACTIVATED) {
        JEditorPane pane = (JEditorPane) e.getSource();
        // Links that target a frame are handed to the HTML document, so history and the location
        // bar are not updated for them.
        if (e instanceof HTMLFrameHyperlinkEvent) {
          HTMLFrameHyperlinkEvent frameEvent = (HTMLFrameHyperlinkEvent) e;
          HTMLDocument doc = (HTMLDocument) pane.getDocument();
          doc.processHTMLFrameHyperlinkEvent(frameEvent);
        } else {
          showDocument(e.getURL());
          // The location bar is set after showDocument, so it shows the link even when loading
          // failed.
          locationPanel.setURL(e.getURL());
        }
      }
    }
  }
  
  
  protected class BrowserMenuBar extends JMenuBar {
    public BrowserMenuBar() {

      JMenu view = add(new JMenu(VIEW));
      // Creates an action only if the popup or toolbar has not already done so, keeping one shared
      // instance per entry.
      for (int i = 0; i < menus.length; i++) {
        if (actionList[i] == null)
          actionList[i] = new HTMLMenuAction(menus[i], null);
        view.add(actionList[i]);
      }

    }
  }
  
  
  protected class BrowserToolBar extends JToolBar {
    /**
     * Icons line up with menus by index, so each menu entry needs an icon at the same position.
     */
    protected ImageIcon[] icons = {ImageList.IMAGE_LIST.BACK, ImageList.IMAGE_LIST.FORWARD };

    public BrowserToolBar() {
      
      setBorderPainted(true);
      for (int i = 0; i < menus.length; i++) {
        if (actionList[i] == null)
          actionList[i] = new HTMLMenuAction(menus[i], null);
        JButton button = add(actionList[i]);
        button.setIcon(icons[i]);
        // Clearing the text leaves an icon-only button, while the action command keeps the menu
        // name.
        button.setText(null);
        button.setActionCommand(menus[i]);
        button.setBorderPainted(true);
        button.setBorder( new BevelBorder( BevelBorder.RAISED ) );

      }
    }

  }
  
  protected class LocationPanel extends JPanel implements ActionListener {
    protected JButton goButton = new JButton();
    protected JTextField inputField = new JTextField();

    public LocationPanel() {
      setLayout(new BorderLayout());
      setBorder(BorderFactory.createEmptyBorder(3, 6, 4, 3));
      goButton.setIcon(ImageList.IMAGE_LIST.FORWARD);
      goButton.addActionListener(this);
      add(new JLabel(ADDRESS), BorderLayout.WEST);
      add(inputField, BorderLayout.CENTER);
      add(goButton, BorderLayout.EAST);
      inputField.addKeyListener(new KeyAdapter() {
        @Override
        public void keyPressed(KeyEvent ke) {
          if (ke.getKeyCode() == KeyEvent.VK_ENTER) {
            showDocument(getURL());
          }
        }
      });

    }

    /**
     * Returns null when the text is not a valid URL, after showing an error dialog with an empty
     * address because url is still null; text such as abc has no scheme and fails this way.
     */
    public URL getURL() {
      String location = inputField.getText();
      URL url = null;
      try {
        url = new URL(location);
      } catch (Exception ex) {
        showURLLoadException(url, ex);
      }
      return url;
    }

    /**
     * Ignores null so a missing URL leaves the current text; the caret goes to the start so the
     * beginning of the URL is visible.
     */
    public void setURL(URL url) {
      if(url == null)
        return;
      inputField.setText(url.toString());
      inputField.setCaretPosition(0);
    }

    public void actionPerformed(ActionEvent e) {
      showDocument(getURL());
    }
  }
  
  class HTMLPopupMenu extends JPopupMenu {
    public HTMLPopupMenu() {
      for (int i = 0; i < menus.length; i++) {
        if (actionList[i] == null)
          actionList[i] = new HTMLMenuAction(menus[i], null);
        add(new JMenuItem(actionList[i]));
      }
    }
  }
  
  /**
   * The NAME value doubles as the command: actionPerformed compares it to BACK and FORWARD, so an
   * action with any other name does nothing.
   */
  protected class HTMLMenuAction extends AbstractAction {
    public HTMLMenuAction(String name, Icon icon) {
      if (icon!=null) {
        putValue(SMALL_ICON, icon);
      }
      putValue(NAME, name);
    }

    public void actionPerformed(ActionEvent e) {

      String name = (String) getValue(NAME);
      
      URL docToShow = null;


      if (name.equals(BACK)) {
        // At the first page there is no parent, so docToShow stays null and nothing loads.
        if (tracker.getParent() != null) {
          
          DocumentTracker t = tracker.getParent();
          // Moving back keeps the child link, so Forward can return to the page just left.
          tracker = t;
          
          docToShow = tracker.getURL();
         
        }
      } else if (name.equals(FORWARD)) {
        if (tracker.getChild() != null) {
          
          DocumentTracker t =  tracker.getChild();
          tracker = t;
          docToShow = tracker.getURL();
        }
      }
      
      if (docToShow!=null) {
        try {
          
          // Unlike showDocument, this path leaves the status bar message as it was.
          editorPane.setPage(docToShow);
          locationPanel.setURL(docToShow);
          setTitle(title + " - " + docToShow.toString());

        } catch (Throwable t) {
          // Catching Throwable turns any load failure into a dialog; tracker has already moved to
          // the new node by then.
          showURLLoadException(docToShow, t);

        }
      }
    }
  }
  
  /**
   * One history entry: parent is fixed at creation, while child is replaced whenever a new page is
   * opened from this entry.
   */
  protected class DocumentTracker {
    
    private URL url = null;
    private DocumentTracker parent = null;
    private DocumentTracker child = null;
    
    public DocumentTracker(DocumentTracker parent, URL url) {
      this.parent = parent;
      this.url = url;
      
    }
    
    public URL getURL() {
      return url;
    }
    
    public DocumentTracker getParent() {
      return parent;
    }
    
    public DocumentTracker getChild() {
      return child;
    }
    
    public void setChild(DocumentTracker child) {
      this.child = child;
    }
  }
  
}
