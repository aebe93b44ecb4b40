/*
 * Holds the settings of one admin GUI window: its title, where it opens, its kind, the position
 * and size handed to ViewPane, flags for centering, modality and hiding the toolbar, menubar and
 * time-context control, and the panes and menus it contains. Callers fill it through the long
 * constructor or the setters and append children with addViewPane. getXml then writes the
 * superclass XML followed by one element per field and a nested viewPane block for each child. The
 * where value is matched against the TARGET constants by the three window predicates.
 */
package com.renvolin.admin;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WindowViewPane extends ViewPane implements Serializable, Xmlable
{
  /**
   * Values for the where setting; isCurrentWindow, isNewWindow and isNamedWindow each compare
   * _where against one of these by exact, case-sensitive equality.
   */
  public final static String TARGET_CURRENT_WINDOW = "currentWindow";
  public final static String TARGET_NEW_WINDOW = "newWindow";
  public final static String TARGET_NAMED_WINDOW = "namedWindow";
  public final static String TARGET_REPLACE_CURRENT_WINDOW_CONTENT = "replaceCurrentWindowContent";

  /**
   * Values meant for the type setting; getXml writes _type as given, whatever string it holds.
   */
  public final static String FRAME = "frame";
  public final static String DIALOG = "dialog";

  private String _title;
  private String _where;
  private String _type;
  /**
   * Raw list serialised through GuiXmlUtil inside the layoutRows element; null is allowed and
   * yields an empty element.
   */
  private java.util.List _layoutRows;
  private boolean _centerOnScreen;
  private boolean _modal;
  private boolean _disableToolbar;
  private boolean _disableMenubar;
  private boolean _disableTimeContextControl;
  private String message;
  private java.util.List _timeSpanList;
  private java.util.List _refreshList;

  /**
   * Kept and exposed through its accessors only; getXml does not write it.
   */
  private int _intervalContext;

  /**
   * Mixed list: it may hold ViewPane, MenuBarDef or any other object, because addViewPane also
   * accepts Object.
   */
  private List _viewPanes = new ArrayList();
  private boolean _closeWindow = false;

  // whether window title can be (re)set by other content views
  private boolean _fixedTitle = false;

  public WindowViewPane()
  {
  } //constructor

  /**
   * The size arrives as height then width but is passed to the superclass as width then height, so
   * callers must keep this parameter order.
   */
  public WindowViewPane(String name, String title, 
      boolean fixedTitle, String where, String type, 
      java.util.List layoutRows, int x, int y, int height, int width, 
      boolean centerOnScreen, boolean modal, 
      int intervalContext, boolean disableToolbar, boolean disableMenubar, boolean disableTimeContextControl)
  {
   super(name, x, y, width, height);
   _title = title;
   _where = where;
   _type = type;
   _layoutRows = layoutRows;
   _centerOnScreen = centerOnScreen;
   _modal = modal;
   _disableToolbar = disableToolbar;
   _disableMenubar = disableMenubar;
   _disableTimeContextControl = disableTimeContextControl;

   _fixedTitle = fixedTitle;
   _intervalContext = intervalContext;
   
  } //constructor
  
  public boolean isFixedTitle()
  {
    return _fixedTitle;
  }
  
  public void setFixedTitle(boolean fixedTitle)
  {
    _fixedTitle = fixedTitle;
  }

  public int getIntervalContext()
  {
    return _intervalContext;
  }
  public void setIntervalContext(int intervalContext)
  {
    _intervalContext = intervalContext;
  }

  public boolean isDisableToolbar()
  {
    return _disableToolbar;
  }

  public void setDisableToolbar(boolean disableToolbar)
  {
    _disableToolbar = disableToolbar;
  }

  public boolean isDisableMenubar()
  {
    return _disableMenubar;
  }

  public void setDisableMenubar(boolean disableMenubar)
  {
    _disableMenubar = disableMenubar;
  }

  public boolean isDisableTimeContextControl()
  {
    return _disableTimeContextControl;
  }

  public void setDisableTimeContextControl(boolean disableTimeContextControl)
  {
    _disableTimeContextControl = disableTimeContextControl;
  }

  public String getMessage()
  {
    return message;
  }

  public void setMessage(String message)
  {
    this.message = message;
  }

  public java.util.List getLayoutRows()
  {
    return _layoutRows;
  }

  public void setLayoutRows(java.util.List layoutRows)
  {
    _layoutRows = layoutRows;
  }

  public String getTitle()
  {
    return _title;
  }

  public String getWhere()
  {
    return _where;
  }

  /**
   * Null-safe: a window with no where value answers false to all three predicates.
   */
  public boolean isNewWindow()
  {
    if (_where != null && _where.equals(TARGET_NEW_WINDOW))
    {
      return true;
    }
    return false;
  }

  public boolean isNamedWindow()
  {
    if (_where != null && _where.equals(TARGET_NAMED_WINDOW))
    {
      return true;
    }
    return false;
  }

  public boolean isCurrentWindow()
  {
    if (_where != null && _where.equals(TARGET_CURRENT_WINDOW))
    {
      return true;
    }
    return false;
  }

  public String getType()
  {
    return _type;
  }

  public boolean isCenterOnScreen()
  {
    return _centerOnScreen;
  }

  public boolean isModal()
  {
    return _modal;
  }

  public void addViewPane(ViewPane viewPane)
  {
    _viewPanes.add(viewPane);
  }
  /**
   * Accepts any object; getXml writes only ViewPane and MenuBarDef entries and skips everything
   * else without error.
   */
  public void addViewPane(Object viewPane)
  {
    _viewPanes.add(viewPane);
  }

  /**
   * Returns the live list, so changes made by the caller show up in this window and in its XML.
   */
  public List getViewPanes()
  {
    return _viewPanes;
  }

  /**
   * The list may be replaced by null; getXml's loop guards for that and writes an empty viewPanes
   * element.
   */
  public void setViewPanes(List viewPanes)
  {
    _viewPanes = viewPanes;
  }

  public boolean isCloseWindow()
  {
    return _closeWindow;
  }
  public void setCloseWindow(boolean closeWindow)
  {
    _closeWindow = closeWindow;
  }  

  public java.util.List getTimeSpanList()
  {
    return _timeSpanList;
  }

  public java.util.List getRefreshList()
  {
    return _refreshList;
  }

  public void setTimeSpanList(java.util.List timeSpanList)
  {
    _timeSpanList = timeSpanList;
  }

  public void setRefreshList(java.util.List refreshList)
  {
    _refreshList = refreshList;
  }
  
  /**
   * Builds the XML in a fixed order: superclass XML first, then the scalar fields, then the three
   * lists, then the child panes. Each list is indented two spaces and each child four spaces
   * through GuiXmlUtil.write.
   */
  public String getXml()
  {
    StringBuffer b = new StringBuffer();
    String superXml = super.getXml();
    b.append(superXml);
    // String concatenation writes a null field as the text null rather than leaving the element
    // out.
    b.append("<title>"+_title+"</title>\n");
    b.append("<where>"+_where+"</where>\n");
    b.append("<type>"+_type+"</type>\n");
    b.append("<centerOnScreen>"+_centerOnScreen+"</centerOnScreen>\n");
    b.append("<modal>"+_modal+"</modal>\n");
    b.append("<disableToolbar>"+ _disableToolbar +"</disableToolbar>\n");
    b.append("<disableMenubar>"+ _disableMenubar +"</disableMenubar>\n");
    b.append("<disableTimeContextControl>"+ _disableTimeContextControl +"</disableTimeContextControl>\n");
    b.append("<message>"+message+"</message>\n");
    b.append("<closeWindow>"+_closeWindow+"</closeWindow>\n");
    b.append("<layoutRows>\n");
    // A null list still produces the opening and closing tags, so readers always find every
    // element.
    if (_layoutRows != null)
    {
      String layoutRowsXml = GuiXmlUtil.getXml(_layoutRows);
      GuiXmlUtil.write(b, "  ", layoutRowsXml);
    }
    b.append("</layoutRows>\n");
    b.append("<timeSpanList>\n");
    if (_timeSpanList != null)
    {
      String timeSpanListXml = GuiXmlUtil.getXml(_timeSpanList);
      GuiXmlUtil.write(b, "  ", timeSpanListXml);
    }
    b.append("</timeSpanList>\n");
    b.append("<refreshList>\n");
    if (_refreshList != null)
    {
      String refreshListXml = GuiXmlUtil.getXml(_refreshList);
      GuiXmlUtil.write(b, "  ", refreshListXml);
    }
    b.append("</refreshList>\n");
    b.append("<viewPanes>\n");
    for (int i = 0; _viewPanes != null && i < _viewPanes.size(); i++)
    {
      Object aViewPane = _viewPanes.get(i);
      // Both branches wrap the child in the same viewPane element, so a menu definition and a pane
      // look alike at this level.
      if (aViewPane instanceof ViewPane)
      {
        ViewPane vp = (ViewPane)aViewPane;
        String vpXml = vp.getXml();
        b.append("  <viewPane>\n");
        GuiXmlUtil.write(b, "    ", vpXml);
        b.append("  </viewPane>\n");
      }
      else if (aViewPane instanceof MenuBarDef)
      {
        MenuBarDef menu = (MenuBarDef)aViewPane;
        String menuXml = menu.getXml();
        b.append("  <viewPane>\n");
        GuiXmlUtil.write(b, "    ", menuXml);
        b.append("  </viewPane>\n");
      }
    }
    b.append("</viewPanes>\n");
    return b.toString();
  }
}
