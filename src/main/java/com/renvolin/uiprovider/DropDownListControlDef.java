package com.renvolin.uiprovider;

import com.renvolin.admin.Attribute;
import com.renvolin.admin.DropDownAttribute;
import com.renvolin.admin.OptionItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Describes a drop-down control, and its labels are resolved only when newControl builds the
 * attribute.
 */
public class DropDownListControlDef extends ControlDef
{
    /**
     * The default selection index for this DropDownListControl.
     */
    private int _defaultSelection;

    /**
     * The list of OptionItems for this DropDownListControl.
     */
    private List _valueList = new ArrayList();

    /**
     * Constructor.
     */
    public DropDownListControlDef(int cellRowIndex, int cellColIndex)  {
    	super(cellRowIndex, cellColIndex);
    }

    /**
     * Returns the default selection index for this DropDownListControl.
     */
    public int getDefaultSelection() {
        return _defaultSelection;
    }

    /**
     * Sets the default selection index for this DropDownListControl.
     */
    public void setDefaultSelection(int defaultSelection) {
        _defaultSelection = defaultSelection;
    }

    /**
     * Adds an OptionItem for this DropDownListControl.
     */
    @SuppressWarnings("unchecked")
    public void addValue(OptionItem value)
    {
        _valueList.add(value);
    }

    /**
     * Returns the List of OptionItems for this DropDownListControl.
     */
    public List getValueList() {
        // Returns the list itself, so changes made by the caller alter later controls.
        return _valueList;
    }

    /**
     * Returns the corresponding DropDownAttribute
     */
    @SuppressWarnings("unchecked")
    public Attribute newControl() {
        // Each item is rebuilt with its label resolved through UIMetadata, while the stored
        // definitions keep their unresolved labels.
        List valueList = new ArrayList();
        OptionItem newItem;
        for (Iterator iter = _valueList.iterator(); iter.hasNext(); ) {
            OptionItem item = (OptionItem)iter.next();
            newItem = new OptionItem(UIMetadata.getString(item.getLabel()),item.getValue());
            valueList.add(newItem);
        }
        
        return new DropDownAttribute(
            getName(),
            UIMetadata.getString(getLabel()),
            getDefaultSelection(),
            getWidth(),
            getHeight(),
            valueList,
            getRowIndex(),
            getColumnIndex(),
            isNotEditable(),
            isNotEnabled(),
            isNotVisible(),
            UIMetadata.getString(getTooltip())
            );
    }
}
