package com.renvolin.uiprovider;

import com.renvolin.admin.Attribute;

/**
 * This class holds information about a control in a view or form
 * 
 * @see ContentFormDef
 * @see ContentViewDef
 */
public abstract class ControlDef {
    /**
     * Set by the owning view through setContentViewDef; getFullXPath reads it for relative control
     * paths, so it must be set before that call.
     */
    private ContentViewDef _contentViewDef;
    private ContentFormDef _contentFormDef;
    private String _name;
    private String _label;
    /**
     * A value of -1 marks width as not given; the same holds for height and for the row and column
     * indexes.
     */
    private int _width = -1;
    private int height = -1;
    private String _xpath;
    private String _defaultValue;
    private String _tooltip;
    private int rowIndex = -1;
    private int colIndex = -1;
    /**
     * These flags are stored in negative form, so false means visible, editable or enabled, and
     * that is the default.
     */
    private boolean notVisible;
    private boolean notEditable;
    private boolean notEnabled;

    /**
     * Constructor
     * @param rowIndex row index of this control in the content view
     * @param colIndex column index of this control in the content view
     */
    public ControlDef(int rowIndex, int colIndex) {
        // Every control starts visible, editable and enabled until a setter changes it.
        this.notVisible = false;
        this.notEditable = false;
        this.notEnabled = false;
        this.rowIndex = rowIndex;
        this.colIndex = colIndex;
    }

    /**
     * Create a new control object that used by the UI
     * @return control 
     */
    abstract public Attribute newControl();

    /**
     * Get ContentViewDef that the control belongs to
     * @return ContentViewDef that the control belongs to
     */
    public ContentViewDef getContentViewDef() {
        return _contentViewDef;
    }

    /**
     * Is control visible
     * @return true if control is not visible
     */
    public boolean isNotVisible() {
        return this.notVisible;
    }

    /**
     * Set is control visible
     * @param visible true if control is not visible
     */
    public void setNotVisible(boolean visible) {
        // The argument is stored as given: passing true hides the control, whatever the parameter
        // name suggests.
        this.notVisible = visible;
    }

    /**
     * Is control editable
     * @return true if the control is not editable
     */
    public boolean isNotEditable() {
        return this.notEditable;
    }

    /**
     * Set is control editable
     * @param editable true if the control is not editable
     */
    public void setNotEditable(boolean editable) {
        // Passing true makes the control read-only.
        this.notEditable = editable;
    }

    /**
     * Is control enabled
     * @return true if the control is not enabled
     */
    public boolean isNotEnabled() {
        return this.notEnabled;
    }

    /**
     * Set is control enabled
     * @param enabled true if the control is not enabled
     */
    public void setNotEnabled(boolean enabled) {
        // Passing true disables the control.
        this.notEnabled = enabled;
    }

    /**
     * Get row in the form where this control goes
     * @return row number
     */
    public int getRowIndex() {
        return this.rowIndex;
    }

    /**
     * Set row in the form where this control goes
     * @param rowIndex
     */
    public void setRowIndex(int rowIndex) {
        this.rowIndex = rowIndex;
    }

    /**
     * Get column in the form where this control goes
     * @return column number
     */
    public int getColumnIndex() {
        return this.colIndex;
    }

    /**
     * Set column in the form where this control goes
     * @param colIndex
     */
    public void setColumnIndex(int colIndex) {
        this.colIndex = colIndex;
    }

    /**
     * Set ContentViewDef that the control belongs to
     * @param contentViewDef
     */
    public void setContentViewDef(ContentViewDef contentViewDef) {
        _contentViewDef = contentViewDef;
    }

    /**
     * Get ContentFormDef that the control belongs to
     * @return ContentFormDef that the control belongs to
     */
    public ContentFormDef getContentFormDef() {
        return _contentFormDef;
    }

    /**
     * Set ContentFormDef that the control belongs to
     * @param contentFormDef
     */
    public void setContentFormDef(ContentFormDef contentFormDef) {
        _contentFormDef = contentFormDef;
    }

    /**
     * Get control name
     * @return control name
     */
    public String getName() {
        return _name;
    }

    /**
     * Set control name
     * @param name
     */
    public void setName(String name) {
        this._name = name;
    }

    /**
     * Get control label
     * @return control label
     */
    public String getLabel() {
        return _label;
    }

    /**
     * Set control label
     * @param label
     */
    public void setLabel(String label) {
        this._label = label;
    }

    /**
     * Get control width
     * @return control width
     */
    public int getWidth() {
        return _width;
    }

    /**
     * Set control width
     * @param width
     */
    public void setWidth(int width) {
        this._width = width;
    }

    /**
     * Set control height
     * @param height
     */
    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Get control height
     * @return control height
     */
    public int getHeight() {
        return height;
    }

    /**
     * Get control XPath
     * @return control XPath
     */
    public String getXPath() {
        return _xpath;
    }

    /**
     * Set control XPath
     * @param XPath
     */
    public void setXPath(String XPath) {
        // The path is trimmed before it is stored, so a null argument throws NullPointerException
        // here rather than being kept.
        this._xpath = XPath.trim();
    }

    /**
     * Get control default value
     * @return control default value
     */
    public String getDefaultValue() {
        return _defaultValue;
    }

    /**
     * Set control default value.  Default value is used when a new
     * document is created
     * @param defaultValue
     */
    public void setDefaultValue(String defaultValue) {
        this._defaultValue = defaultValue;
    }

    /**
     * Get tool tip for the control
     * @return control tool tip
     */
    public String getTooltip() {
        return _tooltip;
    }

    /**
     * Set tool tip for the control
     * @param tooltip
     */
    public void setTooltip(String tooltip) {
        this._tooltip = tooltip;
    }

    /**
     * Get full XPath by combining the ContentViewDef XPath 
     * and the control XPath
     * @return full XPath
     */
    public String getFullXPath() {
        String controlXPath = getXPath();

        // A control cannot resolve to a full path without its own path, so this is reported as an
        // error instead of returning the form path alone.
        if (controlXPath == null || controlXPath.equals("")) {
            throw new IllegalStateException("Null or empty xpath in control " +
                                            "\"" + getName() + "\"");
        } else if (controlXPath.startsWith("/")) {
            // A path that starts with "/" is treated as absolute and the view path is ignored.
            return controlXPath;
        } else {
            // A relative path needs the owning view; if no view was set this throws
            // NullPointerException.
            String formXPath = getContentViewDef().getXPath();
            if (formXPath == null) {
                throw new IllegalStateException("Null form xpath.  Must have a " +
                                                "value or be empty");
            } else {
                // An empty view path is allowed and gives a leading slash, so "" plus "name" gives
                // "/name", and "/doc" plus "name" gives "/doc/name".
                return formXPath + "/" + controlXPath;
            }
        }

    }

    /**
     * Get default control handler
     * @return ControlHandler
     */
    public BaseControlHandler getDefaultControlHandler() {
        return new DefaultControlHandler();
    }

    /**
     * Base ControlHandler for generic control
     */
    public class DefaultControlHandler extends BaseControlHandler {

    }
}
