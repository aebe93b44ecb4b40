/*
 * Turns an XML form description, read through XmlBeansUtil, into a ContentFormDef that holds a
 * tree of control definitions. createFormDef wraps the root element in ContainerControlTypeAdaptor
 * and calls createContainerDef. That method walks rows and columns by their "index" attributes,
 * sends each control element by its local name to a factory (createFieldDef, createActionDef, or
 * itself for a nested form), then applies shared settings through initControlDef. One
 * ContentFormDef is passed through every recursive call, so each control, nested or not, is
 * registered with it. The inEditor flag is carried through the whole walk, adding a suffix to
 * names and turning off button actions.
 */
package com.renvolin.uiprovider;

import com.renvolin.admin.BorderDef;
import com.renvolin.admin.FontDef;
import com.renvolin.admin.FormColumnDef;
import com.renvolin.admin.FormRowDef;
import com.renvolin.admin.OptionItem;
import com.renvolin.uiprovider.metadata.XmlBeansUtil;

import java.awt.Insets;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlDecimal;
import org.apache.xmlbeans.XmlObject;

/**
 * A helper class for creating a content form only.
 *
 */
public class ViewHelper
{
    /**
     * Appended to control and container names when the form is built for the editor, e.g.
     * "userName" becomes "userNameInViewEditor".
     */
    private static final String CONTROL_POSTFIX = "InViewEditor";

    protected static final String LOG_TAG = ViewHelper.class.getName();

    /**
     * Form creation outside the editor.
     */
    public static ContentFormDef createFormDef(ContentViewDef contentViewDef, XmlObject formType)
    {
        // Delegates with inEditor false, so names get no suffix and button actions stay enabled.
        return createFormDef(contentViewDef, formType, false);
    }

    /**
     * Builds the form from the form type; the form stays empty when
     * the type has no rows or no column count.
     */
    public static ContentFormDef createFormDef(ContentViewDef contentViewDef, XmlObject formType, boolean inEditor)
    {
        // Created first so that every control built below can be linked back to this form.
        ContentFormDef contentFormDef = new ContentFormDef(contentViewDef);
        ContainerControlDef containerDef = null;
        // Only the "row" children and the "columns" attribute are checked here; an element without
        // a "rows" attribute still reaches createContainerDef, which then returns a container with
        // no rows, and init is still called with it.
        if (formType != null && !XmlBeansUtil.getChildren(formType,"row").isEmpty() && XmlBeansUtil.getAttributeValue(formType,"columns") != null)
        {
                containerDef =
                    createContainerDef(contentFormDef, new ContainerControlTypeAdaptor(formType), 0, 0, inEditor);
                // init runs only after the whole control tree is built, so the form receives the
                // finished root container.
                contentFormDef.init(containerDef);
                return contentFormDef;
        }
        else
            return contentFormDef;
    }

    /**
     * Returns the first row element whose "index" attribute equals rowIndex, or null when the list
     * is null or nothing matches; list order does not matter, so rows may appear in any order in
     * the XML.
     */
    private static final XmlObject findRowType(List rowList, int rowIndex)
    {
        for (int i = 0; rowList != null && i < rowList.size(); i++)
        {
            XmlObject formRowType = (XmlObject)rowList.get(i);
            if (formRowType != null)
            {
                int index = XmlBeansUtil.getAttributeIntegerValue(formRowType,"index");
                if (index == rowIndex)
                    return formRowType;
            }
        }
        return null;
    }

    /**
     * Same lookup as findRowType, applied to the "col" elements of one row: the first match by
     * "index" wins, and null means the cell is absent.
     */
    private static final XmlObject findColType(List colList, int colIndex)
    {
        for (int i = 0; colList != null && i < colList.size(); i++)
        {
            XmlObject formColumnType = (XmlObject)colList.get(i);
            if (formColumnType != null)
            {
                int index = XmlBeansUtil.getAttributeIntegerValue(formColumnType,"index");
                if (index == colIndex)
                    return formColumnType;
            }
        }
        return null;
    }

    /**
     * Runs after the type-specific factory, so name, label and width set here override any values
     * copied earlier; a nested form without a "name" child keeps its attribute name. Width is
     * truncated by intValue, e.g. 120.7 becomes 120.
     */
    private static void initControlDef(ControlDef controlDef, XmlObject controlType, boolean inEditor)
    {
        String name = XmlBeansUtil.getChildValue(controlType,"name");
        if (name != null || !(controlDef instanceof ContainerControlDef))
            controlDef.setName((inEditor ? name+CONTROL_POSTFIX : name));
        String label = XmlBeansUtil.getChildValue(controlType,"label");
        // Set unconditionally, so a missing "label" child clears any label that copyValues set
        // earlier.
        controlDef.setLabel(label);
        BigDecimal width = XmlBeansUtil.getChildDecimalValue(controlType, "width");
        // Width is replaced only when present; height from copyValues is left as it was.
        if (width != null)
            controlDef.setWidth(width.intValue());
    }

    /**
     * Only "button" is handled, and any other typeName throws IllegalStateException. A button
     * reads three child values, closeWindow, defaultButton and actionCmd, whether or not it is
     * built in the editor.
     */
    private static ActionDef createActionDef(XmlObject actionControlType, String typeName, int rowIndex, int colIndex, boolean inEditor)
    {
            if ("button".equals(typeName))
            {
                ActionDef actionDef = new ButtonActionDef(rowIndex, colIndex);
                boolean closeWindow = XmlBeansUtil.getChildBooleanValue(actionControlType,"closeWindow");
                boolean defaultButton = XmlBeansUtil.getChildBooleanValue(actionControlType,"defaultButton");
                String command = XmlBeansUtil.getChildValue(actionControlType,"actionCmd");
                ((ButtonActionDef)actionDef).setWindowClose(closeWindow);
                ((ButtonActionDef)actionDef).setDefaultButton(defaultButton);
                ((ButtonActionDef)actionDef).setActionCmd(command);
                // Actions are enabled only when the form is built outside the editor; all other
                // button settings are copied the same way in both cases.
                actionDef.setActionEnabled(!inEditor);
                return actionDef;
            }
            else
                throw new IllegalStateException("Unknown action type: "+actionControlType.getClass().getName());
    }

    /**
     * Builds one container level and recurses for nested "form" controls. retRowList always gets
     * exactly rows entries, and each present row gets exactly columns entries, with null for a
     * missing row or cell, so list positions match grid coordinates. Example: rows=2, columns=2
     * and a single row element with index 1 give [null, row1], and row1 holds two column entries.
     */
    private static ContainerControlDef createContainerDef(ContentFormDef contentFormDef, ContainerControlTypeAdaptor containerControlType, int rowIndex, int colIndex, boolean inEditor)
    {

        ContainerControlDef containerDef = new ContainerControlDef(rowIndex, colIndex);
        // If the row children, the columns attribute or the rows attribute are missing, the
        // container keeps only its grid position: no counts, no name and no rows list are set.
        if (containerControlType.getRow() == null || containerControlType.getColumns() == null
                || containerControlType.getRows() == null)
            return containerDef;
        int rows = containerControlType.getRows().intValue();
        int columns = containerControlType.getColumns().intValue();
        containerDef.setRowCount(rows);
        containerDef.setColumnCount(columns);
        String name = containerControlType.getName();
        // name is null when the element has no "name" attribute.
        containerDef.setName(inEditor ? name+CONTROL_POSTFIX : name);
        List rowTypes = containerControlType.getRow();
        ArrayList retRowList = new ArrayList();
        // create model structure

        for (int row = 0; row < rows; row++)
        {
            // Row elements whose index is negative or not below rows are never looked up, so they
            // are left out of the result.
            XmlObject formRowType = findRowType(rowTypes, row);
            if (formRowType == null)
                retRowList.add(null);
            else
            {

                // Equal to row, because findRowType matched on this same attribute.
                int rIndex = XmlBeansUtil.getAttributeIntegerValue(formRowType, "index");
                List colTypes = XmlBeansUtil.getChildren(formRowType,"col");
                ArrayList retColList = new ArrayList();
                for (int col = 0; col < columns; col++)
                {
                    XmlObject formColumnType = findColType(colTypes, col);
                    if (formColumnType == null)
                        retColList.add(null);
                    else
                    {
                        ControlDef controlDef;
                        int cIndex = XmlBeansUtil.getAttributeIntegerValue(formColumnType, "index");
                        // A column may hold several "controls" elements; their children are
                        // collected in document order into one control list for the cell.
                        List controlTypes = XmlBeansUtil.getChildren(formColumnType,"controls");
                        ArrayList retControlList = new ArrayList();
                        Iterator controlTypesIterator = controlTypes.iterator();
                        while (controlTypesIterator.hasNext())
                        {
                            XmlObject controlsElement = (XmlObject)controlTypesIterator.next();
                            Iterator controlIterator = XmlBeansUtil.getChildren(controlsElement).iterator();
                            while (controlIterator != null && controlIterator.hasNext())
                            {
                                XmlObject controlType = (XmlObject)controlIterator.next();
                                 // The cursor is used only to read the element's local name and is
                                 // disposed right away to release it.
                                 XmlCursor cursor = controlType.newCursor();
                                String typeName = cursor.getName().getLocalPart();
                                cursor.dispose();
                                // The local name picks the factory, and an unknown name aborts the
                                // whole build with IllegalStateException. "form" recurses with the
                                // same contentFormDef and inEditor, so a nested form's controls
                                // are registered in the top-level form.
                                if ("dropDownList".equals(typeName) ||
                                    "textField".equals(typeName) ||
                                    "passwordField".equals(typeName) ||
                                    "integerField".equals(typeName) ||
                                    "listField".equals(typeName) ||
                                    "checkbox".equals(typeName) ||
                                    "labelField".equals(typeName))
                                    controlDef = createFieldDef(controlType, typeName, rIndex, cIndex);
                                else if ("button".equals(typeName))
                                    controlDef = createActionDef(controlType, typeName, rIndex, cIndex, inEditor);
                                else if ("form".equals(typeName))
                                    controlDef = createContainerDef(contentFormDef, new ContainerControlTypeAdaptor(controlType), rIndex, cIndex, inEditor);
                                else
                                    throw new IllegalStateException("Unknown control type: "+typeName);
                                // The factory sets its values first; initControlDef then overrides
                                // name, label and width, and only after that is the control added
                                // to the form.
                                controlDef.setContentFormDef(contentFormDef);
                                initControlDef(controlDef, controlType, inEditor);
                                // A nested container is added here after its own children were
                                // added during the recursive call, so the form's list holds
                                // children before their container.
                                contentFormDef.addControlDef(controlDef);
                                // These equal the indexes already passed to each factory's
                                // constructor.
                                controlDef.setRowIndex(rIndex);
                                controlDef.setColumnIndex(cIndex);
                                // The three flags are read for each control from its own child
                                // elements, not taken from the enclosing form.
                                controlDef.setNotEditable(
                                    XmlBeansUtil.getChildBooleanValue(controlType,"notEditable"));
                                controlDef.setNotEnabled(
                                    XmlBeansUtil.getChildBooleanValue(controlType,"notEnabled"));
                                controlDef.setNotVisible(
                                    XmlBeansUtil.getChildBooleanValue(controlType,"notVisible"));
                                retControlList.add(controlDef);
                            }
                        }
                        // Collects this cell's controls and its layout settings; the index comes
                        // from the matched "col" element.
                        FormColumnDef retColDef = new FormColumnDef();
                        retColDef.setControlDefs(retControlList);
                        retColDef.setIndex(cIndex);
                        // set deeper values
                        BigDecimal value =
                            XmlBeansUtil.getChildDecimalValue(formColumnType,"horizontalInternalPadding");
                        // Missing paddings default to 0, and fractional values are truncated.
                        retColDef.setHorizontalInternalPadding((value != null) ? value.intValue() : 0);
                        value =
                            XmlBeansUtil.getChildDecimalValue(formColumnType,"verticalInternalPadding");
                        retColDef.setVerticalInternalPadding((value != null) ? value.intValue() : 0);
                        // The insets children are read in top, left, bottom, right order, matching
                        // the java.awt.Insets constructor; a cell without "insets" gets 5 on every
                        // side.
                        XmlObject insetsType = XmlBeansUtil.getChild(formColumnType,"insets");
                        if (insetsType != null)
                        {
                            Insets insets = new Insets(
                                XmlBeansUtil.getChildIntegerValue(insetsType,"top"),
                                XmlBeansUtil.getChildIntegerValue(insetsType,"left"),
                                XmlBeansUtil.getChildIntegerValue(insetsType,"bottom"),
                                XmlBeansUtil.getChildIntegerValue(insetsType,"right"));
                            retColDef.setInsets(insets);
                        }
                        else
                            // set defaults
                            retColDef.setInsets(new Insets(5,5,5,5));
                        // Font and border are optional; when absent, the column's font or border
                        // definition is not set.
                        XmlObject fontType = XmlBeansUtil.getChild(formColumnType,"font");
                        if (fontType != null)
                        {
                            FontDef fontDef = new FontDef(
                                XmlBeansUtil.getAttributeValue(fontType,"name"),
                                XmlBeansUtil.getAttributeIntegerValue(fontType,"size"),
                                XmlBeansUtil.getAttributeValue(fontType,"color"),
                                XmlBeansUtil.getAttributeBooleanValue(fontType,"bold"),
                                XmlBeansUtil.getAttributeBooleanValue(fontType,"italic"));
                            retColDef.setFontDef(fontDef);
                        }
                        XmlObject borderType = XmlBeansUtil.getChild(formColumnType,"border");
                        if (borderType != null)
                        {
                            BorderDef borderDef = new BorderDef(
                                XmlBeansUtil.getAttributeValue(borderType,"style"),
                                XmlBeansUtil.getAttributeValue(borderType,"color"),
                                XmlBeansUtil.getAttributeIntegerValue(borderType,"width"));
                            retColDef.setBorderDef(borderDef);
                        }
                        // Copied as raw text; null when the column has no "anchor" child.
                        retColDef.setAnchor(XmlBeansUtil.getChildValue(formColumnType,"anchor"));
                        value = XmlBeansUtil.getChildDecimalValue(formColumnType,"colspan");
                        // Spans default to 1, so a cell without colspan or rowspan covers one grid
                        // cell; fractional values are truncated, e.g. 2.9 gives 2.
                        retColDef.setColspan((value != null) ? value.intValue() : 1);
                        value = XmlBeansUtil.getChildDecimalValue(formColumnType,"rowspan");
                        retColDef.setRowspan((value != null) ? value.intValue() : 1);
                        retColList.add(retColDef);
                    }
                }
                // Rows are appended in index order, so retRowList.get(i) holds row i.
                FormRowDef retRowDef = new FormRowDef();
                retRowDef.setColumnDefs(retColList);
                retRowDef.setIndex(rIndex);
                retRowList.add(retRowDef);
            }
        }
        containerDef.setRows(retRowList);
        return containerDef;
    }

    /**
     * Builds the type-specific definition, then applies settings shared by all field types: an
     * optional source xpath, the default value, the tooltip, and copyValues for width, height,
     * label and name. Of the simple types only textField reads an extra child ("rows");
     * dropDownList, listField and integerField use their own builders.
     */
    private static ControlDef createFieldDef(XmlObject fieldControlType, String typeName, int rowIndex, int colIndex)
    {
        ControlDef controlDef = null;
        if ("dropDownList".equals(typeName))
            controlDef = createDropDownListControlDef(fieldControlType, rowIndex, colIndex);
        else if ("listField".equals(typeName))
            controlDef = createListFieldControlDef(fieldControlType, rowIndex, colIndex);
        else if ("textField".equals(typeName))
        {
            controlDef = new TextFieldControlDef(rowIndex, colIndex);
            ((TextFieldControlDef)controlDef).setRows(
                XmlBeansUtil.getChildIntegerValue(fieldControlType,"rows"));
        }
        else if ("labelField".equals(typeName))
            controlDef = new LabelFieldControlDef(rowIndex, colIndex);
        else if ("checkbox".equals(typeName))
            controlDef = new CheckboxControlDef(rowIndex, colIndex);
        else if ("passwordField".equals(typeName))
            controlDef = new PasswordFieldControlDef(rowIndex, colIndex);
        else if ("integerField".equals(typeName))
            controlDef = createIntegerFieldControlDef(fieldControlType, rowIndex, colIndex);
        else
            throw new IllegalStateException("Unknown field control type: "+typeName);
        XmlObject source = XmlBeansUtil.getChild(fieldControlType,"source");
        // Without a "source" child, no xpath is set on the control.
        if (source != null)
        {
            String xpath = XmlBeansUtil.getChildValue(source,"xpath");
            controlDef.setXPath(xpath);
        }
        controlDef.setDefaultValue(
            XmlBeansUtil.getChildValue(fieldControlType,"defaultValue"));
        String tooltip = XmlBeansUtil.getChildValue(fieldControlType,"tooltip");
        controlDef.setTooltip(tooltip);
        // The name and label set here are later overwritten by initControlDef in
        // createContainerDef.
        copyValues(controlDef, fieldControlType);
        return controlDef;
    }

    /**
     * Returns without changes if either argument is null. Width and height are set only when
     * present and are truncated by intValue, e.g. 33.5 becomes 33; label and name are set even
     * when null.
     */
    private static void copyValues(ControlDef cd, XmlObject ct)
    {
        if (cd == null || ct == null)
            return;
        BigDecimal width = XmlBeansUtil.getChildDecimalValue(ct,"width");
        if (width != null)
            cd.setWidth(width.intValue());
        BigDecimal height = XmlBeansUtil.getChildDecimalValue(ct,"height");
        if (height != null)
            cd.setHeight(height.intValue());
        cd.setLabel(XmlBeansUtil.getChildValue(ct,"label"));
        cd.setName(XmlBeansUtil.getChildValue(ct,"name"));
    }

    /**
     * Reads options from the children of an optional "valueList": each child yields an OptionItem
     * built from its "label" attribute and its text content, added in document order. Without
     * "valueList" the definition has no options.
     */
    private static DropDownListControlDef createDropDownListControlDef(XmlObject fieldControlType, int rowIndex, int colIndex)
    {
        DropDownListControlDef ddlControlDef = new DropDownListControlDef(rowIndex, colIndex);
        XmlObject valueList = XmlBeansUtil.getChild(fieldControlType,"valueList");
        if (valueList != null)
        {
            Iterator valueItemIterator = XmlBeansUtil.getChildren(valueList).iterator();
            while (valueItemIterator.hasNext())
            {
                XmlObject item = (XmlObject)valueItemIterator.next();
                String label = XmlBeansUtil.getAttributeValue(item,"label");
                XmlCursor cursor = item.newCursor();
                    OptionItem option = new OptionItem(label, cursor.getTextValue());
                cursor.dispose();
                ddlControlDef.addValue(option);
            }
        }
        return ddlControlDef;
    }

    /**
     * Reads each "selectionIndices" child as an XmlDecimal, so the cast throws ClassCastException
     * if a child is not decimal-typed; values are truncated to int, e.g. 3 and 5.0 give {3, 5}.
     * Options are built the same way as in createDropDownListControlDef.
     */
    private static ListFieldControlDef createListFieldControlDef(XmlObject fieldControlType, int rowIndex, int colIndex)
    {
        XmlObject selectionIndices = XmlBeansUtil.getChild(fieldControlType,"selectionIndices");
        List selectionList = XmlBeansUtil.getChildren(selectionIndices);
        int[] selectedIndices = new int[selectionList.size()];
        for (int i = 0; i < selectedIndices.length; i++)
        {
            XmlDecimal selectionDecimal = (XmlDecimal)selectionList.get(i);
            selectedIndices[i] = selectionDecimal.getBigDecimalValue().intValue();
        }
        ArrayList values = new ArrayList();
        XmlObject valueList = XmlBeansUtil.getChild(fieldControlType,"valueList");
        Iterator valueItemIterator = XmlBeansUtil.getChildren(valueList).iterator();
        while (valueItemIterator.hasNext())
        {
            XmlObject item = (XmlObject)valueItemIterator.next();
            String label = XmlBeansUtil.getAttributeValue(item,"label");
            XmlCursor cursor = item.newCursor();
            OptionItem option = new OptionItem(label, cursor.getTextValue());
            cursor.dispose();
            values.add(option);
        }
        // Created after all children are read, then given its visible row count, selection mode,
        // default selections, default options, and the actionTrigger and actionCmd strings.
        ListFieldControlDef listDef = new ListFieldControlDef(rowIndex, colIndex);
        listDef.setVisibleRowCount(
            XmlBeansUtil.getChildIntegerValue(fieldControlType,"visibleRowCount"));
        listDef.setMultipleSelection(
            XmlBeansUtil.getChildBooleanValue(fieldControlType, "multipleSelection"));
        listDef.setDefaultSelectedIndices(selectedIndices);
        listDef.setDefaultOptions(values);
        listDef.setActionTrigger(
            XmlBeansUtil.getChildValue(fieldControlType, "actionTrigger"));
        listDef.setActionCmd(
            XmlBeansUtil.getChildValue(fieldControlType, "actionCmd"));
        return listDef;
    }

    /**
     * Only minValue and maxValue are read here; the settings shared by all fields are applied by
     * createFieldDef.
     */
    private static IntegerFieldControlDef createIntegerFieldControlDef(XmlObject fieldControlType, int rowIndex, int colIndex)
    {
        IntegerFieldControlDef integerDef = new IntegerFieldControlDef(rowIndex, colIndex);
        integerDef.setMinValue(
            XmlBeansUtil.getChildIntegerValue(fieldControlType,"minValue"));
        integerDef.setMaxValue(
            XmlBeansUtil.getChildIntegerValue(fieldControlType,"maxValue"));
        return integerDef;
    }
    /**
     * Wraps a form element and exposes its attributes and "row" children in the form
     * createContainerDef expects, so the root form and nested "form" controls are handled the same
     * way.
     */
    private static class ContainerControlTypeAdaptor
    {
        private XmlObject _formType = null;
        public ContainerControlTypeAdaptor(XmlObject formType){_formType = formType;}

        /**
         * Parses the "rows" attribute as a BigInteger; returns null when it is absent, and a
         * non-numeric value throws NumberFormatException.
         */
        public BigInteger getRows()
        {
            String rows = XmlBeansUtil.getAttributeValue(_formType, "rows");
            return rows == null ? null : new BigInteger(rows);
        }
        /**
         * Same parsing as getRows, applied to the "columns" attribute.
         */
        public BigInteger getColumns()
        {
            String columns = XmlBeansUtil.getAttributeValue(_formType, "columns");
            return columns == null ? null : new BigInteger(columns);
        }
        /**
         * Returns the element's "row" children, which findRowType then searches by index.
         */
        public List getRow()
        {
            return XmlBeansUtil.getChildren(_formType, "row");
        }
        public String getName()
        {
            return XmlBeansUtil.getAttributeValue(_formType, "name");
        }
    }
}
