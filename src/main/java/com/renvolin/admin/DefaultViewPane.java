package com.renvolin.admin;

import javax.swing.JPanel;

/**
 * Base panel of the views drawn inside a content cell. It keeps the operations to run when the user
 * clicks or double-clicks in the view; GuiUtil.setPropertiesForClickable fills them from the cell's
 * "$SingleClick" and "$DoubleClick" operations.
 */
public class DefaultViewPane extends JPanel implements ClickableViewInterface {

    /**
     * The operations and the clickable flags are set separately, so a pane may hold an operation
     * while its flag stays false.
     */
    private Operation singleClickOperation;
    private Operation doubleClickOperation;
    /**
     * Both flags start false until they are set.
     */
    private boolean singleClickable;
    private boolean doubleClickable;

    public void setSingleClickOperation(Operation operation) {
        singleClickOperation = operation;
    }

    public void setDoubleClickOperation(Operation operation) {
        doubleClickOperation = operation;
    }

    public void setSingleClickable(boolean clickable) {
        singleClickable = clickable;
    }

    public void setDoubleClickable(boolean clickable) {
        doubleClickable = clickable;
    }

    public Operation getSingleClickOperation() {
        return singleClickOperation;
    }

    public Operation getDoubleClickOperation() {
        return doubleClickOperation;
    }

    public boolean isSingleClickable() {
        return singleClickable;
    }

    public boolean isDoubleClickable() {
        return doubleClickable;
    }
}
