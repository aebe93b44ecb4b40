package com.renvolin.admin;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A content view as the manager builds it and the console shows it: its cells, the form controls of
 * those cells, its window settings and the state a form plugin keeps between round trips. It goes
 * to the console and comes back when a form is submitted, with the action that was performed.
 */
public class ContentView implements Serializable {

    /**
     * Type of action object set by a form or symbol on submit: a ContentForm.
     */
    public static final int ACTION_OBJECT_FORM = 3;

    /**
     * Returned by getColumnSpan when the definition gives no span.
     */
    private static final int DEFAULT_COLUMN_SPAN = 2;

    private String name;
    private boolean timeSensitive;
    private String targetViewPaneName;
    private String title;
    private String windowTitle;
    private int width;
    private int height;
    private int refreshSeconds;
    private boolean autoRefreshDisabled;
    private boolean createComparisonView;
    /**
     * Kept as the definition's text. getColumnSpan trims and parses it on every call, so null or
     * blank text means the default.
     */
    private String columnSpan;
    private ViewContext viewContext;
    /**
     * Cells in the order they were added. getCells hands out this list itself, so a caller's
     * changes show up here.
     */
    private List cells = new ArrayList();
    /**
     * Controls of all forms of this view by name, in the order they were added.
     */
    private Map controls = new LinkedHashMap();
    /**
     * Stored with the action object but never read here. The action getters test the object's
     * class instead.
     */
    private int actionObjectType;
    private Object actionObject;
    private String message;
    private boolean closeWindow;
    private boolean discardUserEdit;
    private Object previousState;
    /**
     * Created with the view and never replaced, so getState never returns null and plugins can add
     * to this map directly.
     */
    private HashMap state = new HashMap();

    public ContentView(String name, boolean timeSensitive, String targetViewPaneName, String title,
                       String windowTitle, int width, int height, int refreshSeconds,
                       boolean autoRefreshDisabled, boolean createComparisonView) {
        this.name = name;
        this.timeSensitive = timeSensitive;
        this.targetViewPaneName = targetViewPaneName;
        this.title = title;
        this.windowTitle = windowTitle;
        this.width = width;
        this.height = height;
        this.refreshSeconds = refreshSeconds;
        this.autoRefreshDisabled = autoRefreshDisabled;
        this.createComparisonView = createComparisonView;
    }

    public String getName() {
        return name;
    }

    public boolean isTimeSentive() {
        return timeSensitive;
    }

    public String getTargetViewPaneName() {
        return targetViewPaneName;
    }

    public String getTitle() {
        return title;
    }

    public String getWindowTitle() {
        return windowTitle;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRefreshSeconds() {
        return refreshSeconds;
    }

    public boolean isAutoRefreshDisabled() {
        return autoRefreshDisabled;
    }

    public void setAutoRefreshDisabled(boolean autoRefreshDisabled) {
        this.autoRefreshDisabled = autoRefreshDisabled;
    }

    public boolean isCreateComparisonView() {
        return createComparisonView;
    }

    /**
     * The number of columns the cells of this view are laid out in; 2 (the default span of a cell)
     * when the definition gives none.
     */
    public int getColumnSpan() {
        // Null, empty or all-blank text falls back to the default. For example, " 3 " is trimmed
        // and gives 3.
        if (columnSpan == null || columnSpan.trim().length() == 0) {
            return DEFAULT_COLUMN_SPAN;
        }
        // Text that is not an integer throws NumberFormatException here, on every read, not when
        // it is set.
        return Integer.parseInt(columnSpan.trim());
    }

    public void setColumnSpan(String columnSpan) {
        this.columnSpan = columnSpan;
    }

    public ViewContext getViewContext() {
        return viewContext;
    }

    public void setViewContext(ViewContext viewContext) {
        this.viewContext = viewContext;
    }

    public void addCell(ContentCell cell) {
        cells.add(cell);
    }

    /**
     * Returns the live list of cells, in the order they were added.
     */
    public List getCells() {
        return cells;
    }

    /**
     * A control with the name of one already held replaces it.
     */
    public void addControl(Attribute control) {
        // The name is the key. A LinkedHashMap keeps the first insertion position when a key is
        // put again, so a replaced control keeps its place in getControls.
        controls.put(control.getName(), control);
    }

    public Attribute getControl(String name) {
        return (Attribute) controls.get(name);
    }

    public boolean hasControl(String name) {
        return controls.containsKey(name);
    }

    public Attribute removeControl(String name) {
        // Returns the removed control, or null when no control had that name.
        return (Attribute) controls.remove(name);
    }

    /**
     * All controls of the view, in the order they were added.
     */
    public Collection getControls() {
        // This is a live view of the map, not a copy. Removing through it removes the control, and
        // adding a control while iterating it throws ConcurrentModificationException.
        return controls.values();
    }

    /**
     * The label of the named control, or null when the view has no such control.
     */
    public String getControlLabel(String name) {
        Attribute control = getControl(name);
        return (control != null) ? control.getLabel() : null;
    }

    /**
     * True when no control carries an error message.
     */
    public boolean isValid() {
        // A view with no controls counts as valid.
        for (Iterator it = controls.values().iterator(); it.hasNext();) {
            if (!((Attribute) it.next()).isValid()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Clears the error messages of all controls before a submitted form is handled again.
     */
    public void clearErrors() {
        // Only error messages are reset; the values entered in the controls stay.
        for (Iterator it = controls.values().iterator(); it.hasNext();) {
            ((Attribute) it.next()).setErrorMessage(null);
        }
    }

    /**
     * Records the object whose action is submitted with this view (ACTION_OBJECT_FORM: a ContentForm).
     */
    public void setActionObject(int actionObjectType, Object actionObject) {
        this.actionObjectType = actionObjectType;
        this.actionObject = actionObject;
    }

    /**
     * The action command of the submitted form, or null when no form was submitted.
     */
    public String getActionPerformed() {
        // Decides by the object's class, not by actionObjectType. Any other action object, or
        // none, yields null.
        return (actionObject instanceof ContentForm) ? ((ContentForm) actionObject).getActionPerformed() : null;
    }

    /**
     * The name of the control that fired the submitted action, or null when no form was submitted.
     */
    public String getActionControl() {
        return (actionObject instanceof ContentForm) ? ((ContentForm) actionObject).getActionControl() : null;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isCloseWindow() {
        return closeWindow;
    }

    public void setCloseWindow(boolean closeWindow) {
        this.closeWindow = closeWindow;
    }

    /**
     * True when unchanged edits of this view may be dropped without asking the user; nothing in the
     * manager asks for it yet, so it stays false.
     */
    public boolean isDiscardUserEdit() {
        return discardUserEdit;
    }

    /**
     * The state of the view this one was reached from (a uiprovider PreviousState), or null.
     */
    public Object getPreviousState() {
        return previousState;
    }

    public void setPreviousState(Object previousState) {
        this.previousState = previousState;
    }

    /**
     * Values a form plugin keeps for this view across round trips; never null.
     */
    public Map getState() {
        return state;
    }
}
