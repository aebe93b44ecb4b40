package com.renvolin.admin;

/**
 * This class represents the variant of the display attribute corresponding to a text field on a GUI, with text that
 * presented by this GUI element is of the type String.
 */
public class TextFieldAttribute extends Attribute {
    /** The string value corresponding to this Attribute class.
     */
    protected String value;

    /**
     * The number of rows that this attribute takes up on a GUI.
     */
    protected int rows;

    /**
     * Constructs a TextFieldAttribute objects with only a str value corresponding to the attribute.
     * The other parameters are not used.
     * @param strValue the string value corresponding to the attribute
     * @param rowPosition the number of rows down that this attribute is located at when displayed on the GUI
     * @param colPosition the number of columns to the right that this attribute is located ar when displayed on the GUI
     */
    public TextFieldAttribute(String strValue, int rowPosition, int colPosition) {
        // Rows is not set here and stays 0.
        super(rowPosition, colPosition);
        this.value = strValue;
    }

    /**
     * A 12-parameterized constructor of this class. It takes the value of the attribute along with all other
     * necessary properties of the corresponding GUI element.
     *
     * @param name the name of the newly created TextFieldAttribute
     * @param text the text corresponding to this attribute
     * @param width the width of the newly created Attribute
     * @param height the height of the newly created Attribute
     * @param rows the number of rows that this attribute takes up on a GUI
     * @param value the string value corresponding to this Attribute
     * @param rowPosition the number of rows down that this attribute is located at when displayed on the GUI
     * @param colPosition the number of columns to the right that this attribute is located ar when displayed on the GUI
     * @param notEditable true if and only if this instance cannot be edited on the GUI
     * @param notEnabled specifies wether the corresponding GUI element is disabled on the GUI
     * @param notVisible specifies wether the corresponding GUI element is hidden on the GUI
     * @param tooltipValue the value of the tooltip corresponding to this Attribute
     */
    public TextFieldAttribute(String name, String text, int width, int height, int rows,
            String value, int rowPosition, int colPosition, boolean notEditable, boolean notEnabled,
            boolean notVisible, String tooltipValue) {
        super(name, text, width, height, rowPosition, colPosition, notEditable, notEnabled, notVisible,
                tooltipValue);
        this.value = value;
        this.rows = rows;
    }

    /**
     * Returns the string value corresponding to this TextFieldAttribute.
     */
    public String getValue() {
        return value;
    }

    /**
     * Set the string value to be associated with this TextFieldAttribute.
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Set the value corresponding to the variant of this abstract class without caring about the exact type of the
     * new value (given as a generic object).
     *
     * Parameter valueObject takes in the input the new value of the attribute as an object (it can take any type;
     * its String representation is stored, or null if the object is null).
     */
    public void setValueObject(Object valueObject) {
        this.setValue(valueObject != null ? valueObject.toString() : null);
    }

    /**
     * Return the value corresponding to the variant of this abstract class.
     *
     * The returned value is an instance of the object corresponding to the exact type of that particular instance of
     * Attribute.
     */
    public Object getValueObject() {
        return this.getValue();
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
}
