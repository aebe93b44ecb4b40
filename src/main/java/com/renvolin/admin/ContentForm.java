package com.renvolin.admin;

import java.io.Serializable;
import java.util.List;

/**
 * Represents a form of the admin view, built from a container attribute
 * holding its controls.
 *
 */
public class ContentForm extends ContentViewElement implements Serializable {

    /**
     * reference to the container class containing all the controls used in the
     * form.
     *
     */
    protected ContainerAttribute containerAttribute;

    /**
     * the action last performed on the form.
     *
     */
    protected String currentAction;

    /**
     * the ContentView instance this form belongs to.
     *
     */
    protected ContentView contentView;

    /**
     * Name of the control that triggered the current action. Set together with setActionPerformed.
     */
    protected String currentActionControl;

    /**
     * Links both ways: the container gets a reference back to this form and to the view. A null
     * container causes an exception here, even though other methods check for null.
     */
    public ContentForm(ContainerAttribute containerAttribute, ContentView contentView) {
        this.contentView = contentView;
        this.containerAttribute = containerAttribute;
        this.containerAttribute.setContentForm(this);
        this.containerAttribute.setContentView(contentView);
    }

    public String getFormName() {
        return containerAttribute != null ? containerAttribute.getName() : null;
    }

    public ContainerAttribute getContainerAttribute() {
        return containerAttribute;
    }

    /**
     * Checks if any of the attributes is edited by the user.
     *
     * @return true if any of the attributes is edited by the user else false.
     */
    public boolean isEditedByUser() {

        // With no container, nothing can have been edited.
        if (containerAttribute == null) {
            return false;
        }
        int rowCount = containerAttribute.getRowCount();
        int colCount = containerAttribute.getColumnCount();
        List controls = containerAttribute.getAllControls();
        // Visits every grid cell and looks each one up in the control list. The cost is rows ×
        // columns × controls. Cells with no control are skipped.
        for (int row = 0; containerAttribute != null && row < rowCount; row++) {
            for (int col = 0; col < colCount; col++) {
                Attribute attr = getAttributeAt(row, col, controls);
                if (attr != null) {
                    boolean attrEdited = attr.isEditedByUser();
                    if (attrEdited) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns the first control at the given row and column, or null if there is none or the list
     * is null. If two controls share a cell, the later one is hidden.
     */
    protected Attribute getAttributeAt(int rowIndex, int colIndex, List attrList) {

        Attribute attr = null;
        for (int i = 0; attrList != null && i < attrList.size(); i++) {

            Attribute a = (Attribute) attrList.get(i);

            if (a.getRowIndex() == rowIndex && a.getColumnIndex() == colIndex) {

                attr = a;
                break;
            }
        }
        return (attr);
    }


    public ContentView getContentView() {
        return contentView;
    }

    /**
     * Checks if all the attributes in the container are valid
     *
     * @return true if all the attributes are valid else false.
     */
    public boolean isValid() {

        // Unlike isEditedByUser, this does not check for a null container.
        return containerAttribute.isValid();
    }

    public void setActionPerformed(String actionPerformed) {
        this.currentAction = actionPerformed;
    }

    public String getActionPerformed() {
        return currentAction;
    }

    public void setActionControl(String controlName) {
        currentActionControl = controlName;
    }

    public String getActionControl() {
        return currentActionControl;
    }


}
