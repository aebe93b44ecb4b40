package com.renvolin.admin;

/**
 * This class represents the variant of the display attribute corresponding to a textarea on a GUI, with text that
 * presented by this GUI element is of the type String. The number of rows and columns that this GUI element displays
 * is specified by additional metadata associated with this class.
 */
public class TextAreaAttribute extends Attribute {

    /**
     * The string value associated with this attribute.
     */
    protected String value;

    /**
     * The number of rows that the text area takes up on the GUI.
     */
    protected int rows;

    /**
     * The number of columns that the text area takes up on the GUI.
     */
    protected int columns;

    /**
     * A short constructor for this class, which creates a TextAreaAttribute that does not have a name, width,
     * height, editable, enabled, visible or tooltip property, but does have a value, rows and columns property.
     *
     * @param value the content that this attribute holds
     * @param rows the number of rows that the text area takes up on the GUI
     * @param columns the number of columns that the text area takes up on the GUI
     * @param rowPosition the number of rows down that this attribute is located at when displayed on the GUI
     * @param colPosition the number of columns to the right that this attribute is located ar when displayed on the GUI
     */
    public TextAreaAttribute(String value, int rows, int columns, int rowPosition,
            int colPosition) {
        // The short form leaves name, text, size, flags and tooltip to whatever the two-argument
        // Attribute constructor sets.
        super(rowPosition, colPosition);
        this.value = value;
        this.rows = rows;
        this.columns = columns;
    }

    /**
     * A 13-parameter constructor for this class that requires all necessary metadata parameters in order to build
     * the new instance.
     *
     * @param name the name of the newly created attribute
     * @param text the text that will be displayed next the newly created GUI component
     * @param width the width of the newly created GUI component when it will be displayed
     * @param height the height of the newly created GUI component when it will be displayed
     * @param value the string value associated with the new attribute
     * @param rows the number of rows that the text area takes up on the GUI
     * @param columns the number of columns that the text area takes up on the GUI
     * @param rowPosition the number of rows down that this attribute is located at when displayed on the GUI
     * @param colPosition the number of columns to the right that this attribute is located ar when displayed on the GUI
     * @param notEditable if true the text associated with this attribute cannot be edited via the GUI
     * @param notEnabled if true the component corresponding to this attribute is inactive on the GUI
     * @param notVisible if true the component corresponding to this attribute is hidden on the GUI
     * @param tooltip the text that will be shown on the GUI when the user moves the mouse on the
     *          newly created GUI element
     */
    public TextAreaAttribute(String name, String text, int width, int height,
            String value, int rows, int columns, int rowPosition, int colPosition, boolean notEditable,
            boolean notEnabled, boolean notVisible, String tooltip) {
        // The parameter order here differs from TextFieldAttribute's long constructor, where rows
        // comes before value and there are no columns; mixing the two up compiles but swaps
        // meanings.
        super(name, text, width, height, rowPosition, colPosition, notEditable, notEnabled, notVisible,
                tooltip);
        this.value = value;
        this.rows = rows;
        this.columns = columns;
    }

    /**
     * Return the string value associated with this attribute.
     */
    public String getValue() {
        return this.value;
    }

    /**
     * Set the string value associated with this attribute.
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Return the number of rows that this attribute will take up in the GUI.
     */
    public int getRows() {
        return this.rows;
    }

    /**
     * Set the number of rows that this attribute will take up in the GUI.
     */
    public void setRows(int rows) {
        this.rows = rows;
    }

    /**
     * Return the number of columns that this attribute will take up in the GUI.
     */
    public int getColumns() {
        return this.columns;
    }

    /**
     * Set the number of columns that this attribute will take up in the GUI.
     */
    public void setColumns(int columns) {
        this.columns = columns;
    }

    /**
     * Set the value corresponding to the variant of this abstract class without caring about the exact type of the
     * new value (given as a generic object).
     *
     * Parameter valueObject takes in the input the new value of the attribute; it is cast to String, so it must be
     * a String (or null).
     */
    public void setValueObject(Object valueObject) {
        this.setValue((String) valueObject);
    }

    /**
     * Return the value corresponding to the variant of this abstract class.
     *
     * The returned value is an instance of the object corresponding to the exact type of that particular instance of Attribute.
     */
    public Object getValueObject() {
        return this.getValue();
    }
}
