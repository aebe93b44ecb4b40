/*
 * Backs a form for editing the column list of the table definition held in the inherited _table,
 * with the definition carried between views as XML in the "xmlObject" parameter. createControl
 * expands "controlTemplateOrder" into one row per column, with control names suffixed by column
 * position. syncToSource reads the "columnName" and "show" controls back into each column's label
 * and hidden flag. The add, delete and move actions first load the form and sync it, then edit
 * _table. Delete and move also rewrite formula references through processFormulas before the XML
 * is serialized into "xmlObject" and the next view opens. commitAction goes back to the table
 * editor only if validateColumns passes.
 */
package com.renvolin.uiprovider.plugin;

import com.renvolin.admin.Attribute;
import com.renvolin.admin.ButtonActionAttribute;
import com.renvolin.admin.CheckboxAttribute;
import com.renvolin.admin.ContainerAttribute;
import com.renvolin.admin.ContentView;
import com.renvolin.admin.LabelAttribute;
import com.renvolin.admin.TextFieldAttribute;
import com.renvolin.admin.ViewContext;
import com.renvolin.parser.expression.ExpressionParser;
import com.renvolin.parser.expression.ParseException;
import com.renvolin.parser.expression.SimpleNode;
import com.renvolin.parser.expression.VariablesProcessorVisitor;
import com.renvolin.ui.v1.ColumnDefType;
import com.renvolin.uiprovider.ButtonActionDef;
import com.renvolin.uiprovider.CheckboxControlDef;
import com.renvolin.uiprovider.ControlDef;
import com.renvolin.uiprovider.LabelFieldControlDef;
import com.renvolin.uiprovider.TextFieldControlDef;

import java.io.StringReader;

import org.apache.xmlbeans.XmlObject;

/**
 * plugin for editing columns in a table.
 *
 * Table definition object is kept as an xml string in the "xmlObject"
 * parameter so that it can persist across user interactions.
 */
public class TableColumnsPlugin extends AbstractTableEditorPlugin {
    private static final String LOG_TAG = "TableColumnsPlugin";

    /**
     * commit action.
     * @return ContentView object.
     */
    @Override
    public ContentView commitAction() {
        loadFormRoot();
        syncToSource();
        // Validation runs after the sync, so it checks what the user just typed.
        if (validate()) {
            // The synced definition goes back to the table editor as an XML string.
            String s = toXmlString(getViewXml());
            getParameters().put("xmlObject", s);
            ViewContext viewContext = new ViewContext(getViewContext());
            String viewName = "Configuration.Dashboard.EditTable";
            return createContentView(viewName, viewContext);
        }

        // On failure the same view is returned so the validation message can be shown.
        return getContentView();
    }

    /**
     * validate user entered data
     *
     * @return true if no error is found, otherwise return false.
     */
    private boolean validate() {
        // Validation is delegated entirely to the inherited validateColumns.
        return validateColumns();
    }

    /**
     * action for adding a new column definition
     * @return ContentView object
     */
    public ContentView addColumnAction() {
        loadFormRoot();
        syncToSource();

        String viewName = null;

        // The pressed button's name selects which add-column view opens.
        String controlName = getContentView().getActionControl();
        if ("addKey".equals(controlName)) {
            viewName = "Configuration.Dashboard.AddKeyColumn";
        } else if ("addMetric".equals(controlName)) {
            viewName = "Configuration.Dashboard.AddMetricColumn";
        } else if ("addProperty".equals(controlName)) {
            viewName = "Configuration.Dashboard.AddPropertyColumn";
        } else if ("addFormula".equals(controlName)) {
            viewName = "Configuration.Dashboard.AddFormulaColumn";
        } else if ("addStatus".equals(controlName)) {
            viewName = "Configuration.Dashboard.AddStatusColumn";
        } else {
            // For an unknown button name the current view is returned and nothing is serialized.
            return getContentView();
        }

        String s = toXmlString(getViewXml());
        getParameters().put("xmlObject", s);
        ViewContext viewContext = new ViewContext(getViewContext());

        return createContentView(viewName, viewContext);
    }

    /**
     * for delete/up/down operations, references to the affected column in
     * formula columns are updated accordingly.
     *
     * @param operation 0 = delete, 1 = move up, 2 = move down
     * @param column index of the affected column
     */
    private void processFormulas(int operation, int column) {
        // Each formula is parsed and rewritten by a VariablesProcessorVisitor set up for the
        // operation and column. The rewritten text is collected in buf.
        ColumnDefType[] columnDef = _table.getColumnArray();
        for (int i = 0; i < columnDef.length; i++) {
            String formula = columnDef[i].getFormula();
            if (formula != null) {
                ExpressionParser parser = new ExpressionParser(new StringReader(formula));
                try {
                    SimpleNode node = parser.Start();
                    StringBuffer buf = new StringBuffer();
                    VariablesProcessorVisitor v = new VariablesProcessorVisitor(operation, column);
                    node.jjtAccept(v, buf);
                    // A formula is replaced only if the visitor counted at least one variable, so
                    // formulas without variables keep their text.
                    if(v.getVariableCount() > 0) {
                        columnDef[i].setFormula(buf.toString());
                    }
                } catch (ParseException e) {
                    // unparsable formulas are left unchanged
                }
            }
        }
    }
    /**
     * action for deleting a column definition
     * @return ContentView object
     */
    public ContentView deleteColumnAction() {
        loadFormRoot();
        syncToSource();

        String controlName = getContentView().getActionControl();
        // "delete2" yields column 2, matching names built in createColumnControls.
        String idx = controlName.substring("delete".length());
        int i = Integer.parseInt(idx);

        // The column is removed before formulas are processed, so the deleted column's own formula
        // is not rewritten.
        _table.removeColumn(i);
        processFormulas(VariablesProcessorVisitor.OPERATION_DELETE, i);

        String s = toXmlString(getViewXml());
        getParameters().put("xmlObject", s);
        ViewContext viewContext = new ViewContext(getViewContext());
        return createContentView("Configuration.Dashboard.TableColumns", viewContext);
    }

    /**
     * action for moving a column up one level.
     * @return ContentView object
     */
    public ContentView upColumnAction() {
        loadFormRoot();
        syncToSource();

        String controlName = getContentView().getActionControl();
        String idx = controlName.substring("up".length());
        int i = Integer.parseInt(idx);

        // A detached copy of column i-1 is needed because the next set overwrites it. Example, i =
        // 2: save column 1, column 1 takes column 2's content, column 2 takes the saved copy.
        XmlObject obj = _table.getColumnArray(i-1).copy();
        _table.getColumnArray(i-1).set(_table.getColumnArray(i));
        _table.getColumnArray(i).set(obj);

        // Only the row index i is passed; the visitor treats OPERATION_UP as swapping columns i and
        // i-1.
        processFormulas(VariablesProcessorVisitor.OPERATION_UP, i);

        String s = toXmlString(getViewXml());
        getParameters().put("xmlObject", s);
        ViewContext viewContext = new ViewContext(getViewContext());

        return createContentView("Configuration.Dashboard.TableColumns", viewContext);
    }

    /**
     * action for moving a column down one level.
     * @return ContentView object
     */
    public ContentView downColumnAction() {
        loadFormRoot();
        syncToSource();

        String controlName = getContentView().getActionControl();
        String idx = controlName.substring("down".length());
        int i = Integer.parseInt(idx);

        // Mirror of the up case. For i = 1, columns 1 and 2 swap; the last row's down button is
        // disabled.
        XmlObject obj = _table.getColumnArray(i+1).copy();
        _table.getColumnArray(i+1).set(_table.getColumnArray(i));
        _table.getColumnArray(i).set(obj);

        processFormulas(VariablesProcessorVisitor.OPERATION_DOWN, i);

        String s = toXmlString(getViewXml());
        getParameters().put("xmlObject", s);
        ViewContext viewContext = new ViewContext(getViewContext());

        return createContentView("Configuration.Dashboard.TableColumns", viewContext);
    }

    /**
     * action for return to previous view
     * @return ContentView object
     */
    @Override
    public ContentView previousAction() {
        // Returns to the table editor without syncing the form.
        return createPreviousContentView("Configuration.Dashboard.EditTable");
    }

    /**
     * synchronize changes from form to view definition object
     */
    @Override
    protected void syncToSource() {
        super.syncToSource();

        // Expects "columnName" + i and "show" + i controls for each column, which holds because
        // the rows were built from this same column array.
        ColumnDefType[] columns = _table.getColumnArray();

        for(int i=0; i<columns.length; i++) {
            Attribute control = getContentView().getControl("columnName" + i);
            CheckboxAttribute showControl = (CheckboxAttribute)getContentView().getControl("show" + i);
            String columnName = (String)control.getValueObject();
            columns[i].setLabel(columnName);
            // An unchecked "show" box marks the column hidden.
            columns[i].setHidden(!showControl.getValue());
        }
    }

    /**
     * this function overrides the same one in AbstractViewEditorPlugin
     * adds support for creating controls for table columns.
     *
     * @param containerAttribute the container where new control is added
     * @param cd control definition object which defines controls
     * @return the new control
     */
    @Override
    protected Attribute createControl(ContainerAttribute containerAttribute, ControlDef cd) {
        String name = cd.getName();
        // The order template triggers building all column rows. It returns null so the template
        // itself is not added.
        if (name.equals("controlTemplateOrder")) {
            createColumnControls(containerAttribute, cd);
            return null;
        }

        // The other templates only serve as prototypes looked up by createColumnControls.
        if (name.startsWith("controlTemplate")) {
            //do not add this node to tree
            return null;
        }

        return super.createControl(containerAttribute, cd);
    }

    /**
     * The first non-null field wins, in this order: abstract type "M", property "P", formula "F",
     * status "S", context key "K". A column with both an abstract type and a formula shows "M". It
     * returns null when none is set.
     */
    protected String getColumnType(ColumnDefType columnDef) {
        if(columnDef.getAbstractType() != null) {
            return "M";
        } else if (columnDef.getProperty() != null) {
            return "P";
        } else if (columnDef.getFormula() != null) {
            return "F";
        } else if (columnDef.getStatus() != null) {
            return "S";
        } else if (columnDef.getContextKey() != null) {
            return "K";
        }

        return null;
    }

    /**
     * create controls according to table definition.  controls are added to
     * conatinerAttribute
     *
     * @param containerAttribute parent node for the new controls
     * @param cd control definition object which defines controls
     */
    protected void createColumnControls(ContainerAttribute containerAttribute, ControlDef cd) {
        // Column i goes on row rowIndex + i, starting at the template's row.
        int rowIndex = cd.getRowIndex();

        ColumnDefType[] columns = _table.getColumnArray();
        for (int i = 0; i < columns.length; i++) {
            ColumnDefType columnDef = columns[i];
            String columnContent = null;
            // The content shown uses the same field priority as getColumnType, so the type letter
            // and content always come from the same field.
            if(columnDef.getAbstractType() != null) {
                columnContent = columnDef.getAbstractType();
            } else if (columnDef.getProperty() != null) {
                columnContent = columnDef.getProperty();
            } else if (columnDef.getFormula() != null) {
                columnContent = columnDef.getFormula();
            } else if (columnDef.getStatus() != null) {
                columnContent = columnDef.getStatus();
            } else if (columnDef.getContextKey() != null) {
                columnContent = columnDef.getContextKey();
            }

            LabelFieldControlDef orderDef = (LabelFieldControlDef) getContentViewDef().getControlDef("controlTemplateOrder");
            LabelFieldControlDef typeDef = (LabelFieldControlDef) getContentViewDef().getControlDef("controlTemplateType");
            LabelFieldControlDef columnContentDef = (LabelFieldControlDef) getContentViewDef().getControlDef("controlTemplateColumnContent");
            TextFieldControlDef columnNameDef = (TextFieldControlDef) getContentViewDef().getControlDef("controlTemplateColumnName");
            CheckboxControlDef showDef = (CheckboxControlDef) getContentViewDef().getControlDef("controlTemplateShow");
            ButtonActionDef upDef = (ButtonActionDef) getContentViewDef().getControlDef("controlTemplateUp");
            ButtonActionDef downDef = (ButtonActionDef) getContentViewDef().getControlDef("controlTemplateDown");
            ButtonActionDef deleteDef = (ButtonActionDef) getContentViewDef().getControlDef("controlTemplateDelete");

            LabelAttribute label = (LabelAttribute) orderDef.newControl();
            label.setName("order" + i);
            // Unlike the tab editor, the order label here shows the 0-based position.
            label.setLabel(String.valueOf(i));
            label.setRowIndex(rowIndex + i);
            containerAttribute.addControl(label);

            LabelAttribute type = (LabelAttribute) typeDef.newControl();
            type.setName("type" + i);
            type.setLabel(getColumnType(columnDef));
            type.setRowIndex(rowIndex + i);
            containerAttribute.addControl(type);

            TextFieldAttribute textField = (TextFieldAttribute) columnNameDef.newControl();
            textField.setName("columnName" + i);
            textField.setValue(columnDef.getLabel());
            textField.setRowIndex(rowIndex + i);
            containerAttribute.addControl(textField);

            label = (LabelAttribute) columnContentDef.newControl();
            label.setName("columnContent" + i);
            label.setLabel(columnContent);
            label.setRowIndex(rowIndex + i);
            containerAttribute.addControl(label);

            CheckboxAttribute checkBox = (CheckboxAttribute) showDef.newControl();
            checkBox.setName("show" + i);
            // The checkbox starts checked for visible columns.
            checkBox.setValue(!columnDef.getHidden());
            checkBox.setRowIndex(rowIndex + i);
            containerAttribute.addControl(checkBox);

            ButtonActionAttribute button = (ButtonActionAttribute) upDef.newControl();
            button.setName("up" + i);
            button.setActionCmd("upColumn");
            button.setRowIndex(rowIndex + i);
            containerAttribute.addControl(button);
            // The first column cannot move up.
            if(i == 0) {
                button.setNotEnabled(true);
            }

            button = (ButtonActionAttribute) downDef.newControl();
            button.setName("down" + i);
            button.setActionCmd("downColumn");
            button.setRowIndex(rowIndex + i);
            containerAttribute.addControl(button);
            // The last column cannot move down; a single column has both buttons disabled.
            if(i == columns.length - 1) {
                button.setNotEnabled(true);
            }

            button = (ButtonActionAttribute) deleteDef.newControl();
            button.setName("delete" + i);
            button.setActionCmd("deleteColumn");
            button.setRowIndex(rowIndex + i);
            containerAttribute.addControl(button);

            // The container gains one row per column.
            containerAttribute.setRowCount(containerAttribute.getRowCount() + 1);
        }
    }
}
