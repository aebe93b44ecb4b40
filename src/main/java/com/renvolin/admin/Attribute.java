package com.renvolin.admin;

import java.io.Serializable;

/**
 *  An Attribute is a description of a UI attribute. It specifies a
 *  widget on the user interface and contains the definition for the
 *  display area for this attribute (e.g. height, width), the methods
 *  for obtaining and setting the attribute's value from the ui widget
 *  and also validation for this attribute.
 *
 *  This class serves as the base class for all Attribute needs.
 *
 *
 */
public abstract class Attribute implements Serializable
{
    // ------------------------------------------------------------------------
    //  Static Fields
    // ------------------------------------------------------------------------

    public final static String LABEL                    = "label";
    /**
     * Widget type keys. Callers compare against these exact strings, so changing a value breaks
     * that match.
     */
    public final static String TEXT_FIELD               = "textField";
    public final static String TEXT_AREA                = "textArea";
    public final static String PASSWORD_FIELD           = "passwordField";
    public final static String LIST                     = "list";
    public final static String DROP_DOWN                = "dropDown";
    public final static String CHECKBOX                 = "checkBox";
    public final static String RADIO_BUTTON             = "radioButton";
    public final static String IP_ADDRESS               = "ipAddress";
    
    /**
     * Action command ids, compared as exact strings like the widget keys above.
     */
    public final static String CREATE_ACTION            = "create";
    public final static String EDIT_ACTION              = "edit";
    public final static String DELETE_ACTION            = "delete";
    public final static String COMMIT_ACTION            = "commit";
    public final static String CANCEL_ACTION            = "cancel";
    public final static String FILTER_ACTION            = "filter";
    public final static String NEXT_ACTION              = "next";
    public final static String PREVIOUS_ACTION          = "previous";
    public final static String FINISH_ACTION            = "finish";
    public final static String RESET_ACTION             = "reset";
    public final static String CLOSE_ACTION             = "close";	

    // ------------------------------------------------------------------------
    // Member fields
    // ------------------------------------------------------------------------

    protected String name;  // mapped name (id)
    /**
     * Starts equal to name in the full constructor, but setName changes only name, so the two can
     * drift apart.
     */
    protected String defName; // variable used in Config Tag Lib (config.tld).
    protected ContentForm contentForm; // Parent ContentForm.
    protected ContentView contentView; // Parent ContentView.

    protected String label; // UI displayable label for this Attribute.
    /**
     * -1 marks an unset size or position until a constructor or setter supplies one.
     */
    protected int width = -1;
    protected int height = -1;
    protected String errorMessage;
    protected boolean serverAction;

    protected int rowIndex = -1;
    protected int columnIndex = -1;

    /**
     * Flags are negative ("not ..."), so true means read-only, disabled or hidden. The row/column
     * constructor leaves all three true.
     */
    protected boolean notEditable = true;
    protected boolean notEnabled = true;
    protected boolean notVisible = true;
    protected String tooltip = null;
    /**
     * Tracks whether the user changed the value. Only the setter changes it; the constructors
     * leave it false.
     */
    protected boolean editedByUser = false;


    // ------------------------------------------------------------------------
    // Methods
    // ------------------------------------------------------------------------

    /**
     *  Constructor using only the row and column position for an Attribute.
     *
     */
    public Attribute(int rowIndex,
                        int columnIndex)
    {
        // This constructor leaves name and defName null, so getName returns null until setName is
        // called.
        this.rowIndex = rowIndex;
        this.columnIndex = columnIndex;
    }

    /**
     *  Constructor.
     *
     *  @param defName      Mapped name for this Attribute.
     *  @param width        Width of the UI object this attributes is representing.
     *  @param height       Height of the UI object this attributes is representing.
     */
    public Attribute(String defName,
                        String label,
                        int width,
                        int height,
                        int row,
                        int col,
                        boolean notEditable,
                        boolean notEnabled,
                        boolean notVisible,
                        String tooltip)
    {
        this.defName = defName;
        // Both names start from the same argument; later setters change them separately.
        this.name = defName;
        this.label = label;
        this.width = width;
        this.height = height;
        this.rowIndex = row;
        this.columnIndex = col;
        this.notEditable = notEditable;
        this.notEnabled = notEnabled;
        this.notVisible = notVisible;
        this.tooltip = tooltip;
    }

     /**
     * Get edited by User flag
     *
     */
    public boolean isEditedByUser() {
        return editedByUser;
    }

    /**
     * Set edited by User flag
     *
     * @param edit
     */
    public void setEditedByUser(boolean edit) {
        this.editedByUser = edit;
    }

    // --------------------------------------------------------------------------
    //  Mandatory method needs to be overriden
    // --------------------------------------------------------------------------

    /**
     * Put a value into this Attribute's value object.
     *
     * @param valueObject  The object to set in this Attribute.
     */
    public abstract void setValueObject(Object valueObject);

    /*
     * Get this Attribute's value object.
     *
     * @return  Object currently set in this Attribute.
     */
    public abstract Object getValueObject();
    
    // --------------------------------------------------------------------------
    // Getter / Setter
    // --------------------------------------------------------------------------
    /**
     *  Get notEditable
     *
     */
    public boolean isNotEditable()
    {
        return this.notEditable;
    }

    /**
     *  Set notEditable
     *
     */
    public void setNotEditable(boolean notEditable)
    {
        this.notEditable = notEditable;
    }

    /**
     *  Get notEnabled
     *
     */

    public boolean isNotEnabled()
    {
        return this.notEnabled;
    }
    /**
     *  Set notEnabled
     *
     */

    public void setNotEnabled(boolean notEnabled)
    {
        this.notEnabled = notEnabled;
    }

    /**
     *  Get notVisible
     *
     */
    public boolean isNotVisible()
    {
        return this.notVisible;
    }

    /**
     *  Set notVisible
     *
     */
    public void setNotVisible(boolean notVisible)
    {
        this.notVisible = notVisible;
    }

    /**
     *  Get Height
     *
     */
    public int getHeight()
    {
        return this.height;
    }

    /**
     *  Set Height
     *
     */

    public void setHeight(int height)
    {
        this.height = height;
    }

    /**
     *  Set Name
     *
     */

    public void setName(String name)
    {
        // Does not update defName, which keeps its earlier value.
        this.name = name;
    }

    /**
     * getRowIndex
     *
     */
    public int getRowIndex()
    {
        return this.rowIndex;
    }

    /**
     * Set rowIndex
     *
     */
    public void setRowIndex(int rowIndex)
    {
        this.rowIndex = rowIndex;
    }

    /**
     *  Get ColumnIndex
     *
     */
    public int getColumnIndex()
    {
        return this.columnIndex;
    }

    /**
     * Set  columnIndex
     *
     */
    public void setColumnIndex(int columnIndex)
    {
        this.columnIndex = columnIndex;
    }

    /**
     * Get this Attribute's mapped name.
     *
     * @return  The mapped name.
     */
    public String getName()
    {
        return(this.name);
    }

        /**
     *  Set Variable Name used in Config Taglib
     *
     */
    public void setDefName(String defName)
    {
        this.defName = defName;
    }

    /**
     * Get this Attribute's Variable name used in Config Taglib.
     *
     * @return  The mapped name.
     */
    public String getDefName()
    {
        return(this.defName);
    }

    /**
     *  Set the content form that contains this Attribute.
     *
     *  @param contentForm  Content form for this Attribute.
     */
    protected void setContentForm(ContentForm contentForm)
    {
        // Protected so that only classes in this package or subclasses attach the parent form.
        this.contentForm = contentForm;
    }

    /**
     *  Get the content form that contains this Attribute.
     *
     *  @return  The assoicated ContentForm or null if not set.
     */
    public ContentForm getContentForm()
    {
        return(this.contentForm);
    }

    /**
     *  Set the content view that contains this Attribute.
     *
     *  @param contentView  Content view for this Attribute.
     */
    protected void setContentView(ContentView contentView)
    {
        this.contentView = contentView;
    }

    /**
     *  Get the content view that contains this Attribute.
     *
     *  @return  The assoicated ContentView or null if not set.
     */
    public ContentView getContentView()
    {
        return(this.contentView);
    }

    /**
     *  Get this Attribute's UI rendered label.
     *
     *  @return  The rendered label.
     */
    public String getLabel()
    {
        return(this.label);
    }

    /**
     *  Set this Attribute's UI rendered label.
     *
     *  @param label  The rendered label.
     */
    public void setLabel(String label)
    {
        this.label = label;
    }

    /**
     *  Set the width to the UI object this attribute represents.
     *
     *  @param width  The width of the object.
     */
    public void setWidth(int width)
    {
        this.width = width;
    }

    /**
     *  Get the width of the UI object this attribute represents.
     *
     *  @return  The width of the object.
     */
    public int getWidth()
    {
        return(this.width);
    }

    /**
     *  Set whether an action occurs on the server for this attribute.
     *
     *  @param serverAction  Server flag, true if action occurs on server.
     */
    public void setServerAction(boolean serverAction)
    {
        this.serverAction = serverAction;
    }

    /**
     *  Get whether an action occurs on the server for this attribute.
     *
     *  @return  Server flag, true if action occurs on server.
     */
    public boolean isServerAction()
    {
        return(this.serverAction);
    }

    /**
     *  Validated this attribute.  This method can be overridden by subclasses
     *   to further validate their attributes.
     *
     *  @return  Valid flag.
     */
    public boolean isValid()
    {
        // Valid exactly while no error message is set; clearing the message with null makes the
        // attribute valid again.
        return(this.errorMessage == null);
    }

    /**
     *  Get the error message if this attribute fails validation.
     *
     *  @return  Error message.
     */
    public String getErrorMessage()
    {
        return(this.errorMessage);
    }

    /**
     *  Set the error message.
     *
     *  @param errorMessage  Error message property value.
     */
    public void setErrorMessage(String errorMessage)
    {
        // Any non-null message, even an empty string, makes isValid return false.
        this.errorMessage = errorMessage;
    }

    /**
     * Get this Attribute's tooltip.
     *
     * @return  The tooltip.
     */
    public String getTooltip()
    {
        return(this.tooltip);
    }

    /**
     *  Set this Attribute's tooltip.
     *
     *  @param tooltip
     */
    public void setTooltip(String tooltip)
    {
        this.tooltip = tooltip;
    }
}
