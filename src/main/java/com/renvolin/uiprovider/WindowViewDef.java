/*
 * Holds the settings of one window view. The title, placement and type strings, layout rows,
 * centring, modality, interval context, toolbar, menubar and time-context switches, and the
 * context query all come through the constructor, while name and geometry go to ViewPaneDef. Child
 * panes, the time-span and refresh lists and the ContextProcessor are attached afterwards. Getters
 * return the stored references, so callers share the same lists.
 */
package com.renvolin.uiprovider;

import java.util.ArrayList;
import java.util.List;

public class WindowViewDef extends ViewPaneDef
{
    private String _title;
    private String _where;
    private String _type;
    private List _layoutRows;
    private boolean _centerOnScreen;
    private boolean _modal;
    /**
     * Null until setTimeSpanList is called; _refreshList likewise stays null until setRefreshList.
     */
    private List _timeSpanList;
    private List _refreshList;
    private String _contextQuery;
    private boolean _disableToolbar;
    private boolean _disableMenubar;
    private boolean _disableTimeContextControl;
    private boolean _fixedTitle;
    private int _intervalContext;
    /**
     * Protected, so subclasses can read or replace the processor directly as well as through the
     * accessors.
     */
    protected ContextProcessor contextProcessor;

    /**
     * Starts empty and grows only through addViewPane; getViewPanes returns this same list.
     */
    private List _viewPanes = new ArrayList();

    public WindowViewDef(String name, String title, boolean fixedTitle, String where, String type, List layoutRows, int x, int y, int width, int height, boolean centerOnScreen, boolean modal, int intervalContext, boolean disableToolbar, boolean disableMenubar, boolean disableTimeContextControl, String contextQuery)
    {
        super(name, x, y, width, height);
        _title = title;
        _fixedTitle = fixedTitle;
        _where = where;
        _type = type;
        // Stores the caller's list itself, so later changes to that list show through
        // getLayoutRows.
        _layoutRows = layoutRows;
        _centerOnScreen = centerOnScreen;
        _modal = modal;
        _intervalContext = intervalContext;
        _disableToolbar = disableToolbar;
        _disableMenubar = disableMenubar;
        _disableTimeContextControl = disableTimeContextControl;
        _contextQuery = contextQuery;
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

    public String getTitle()
    {
        return _title;
    }

    public boolean isFixedTitle() {
        return _fixedTitle;
    }

    public int getIntervalContext()
    {
        return _intervalContext;
    }

    public String getWhere()
    {
        return _where;
    }

    public String getType()
    {
        return _type;
    }

    public List getLayoutRows()
    {
        return _layoutRows;
    }

    public boolean isCenterOnScreen()
    {
        return _centerOnScreen;
    }

    public boolean isModal()
    {
        return _modal;
    }

    public void addViewPane(ViewPaneDef viewPane)
    {
        _viewPanes.add(viewPane);
    }

    /**
     * Accepts any object. An argument whose static type is ViewPaneDef binds to the overload
     * above, but both overloads add to the same list.
     */
    public void addViewPane(Object viewPane)
    {
        _viewPanes.add(viewPane);
    }

    public List getViewPanes()
    {
        return _viewPanes;
    }

    public List getTimeSpanList()
    {
        return _timeSpanList;
    }

    public List getRefreshList()
    {
        return _refreshList;
    }

    public String getContextQuery()
    {
        return _contextQuery;
    }

    public void setTimeSpanList(List timeSpanList)
    {
        _timeSpanList = timeSpanList;
    }

    public void setRefreshList(List refreshList)
    {
        _refreshList = refreshList;
    }

    public ContextProcessor getContextProcessor()
    {
        return contextProcessor;
    }

    public void setContextProcessor(ContextProcessor contextProcessor)
    {
        this.contextProcessor = contextProcessor;
    }
}
