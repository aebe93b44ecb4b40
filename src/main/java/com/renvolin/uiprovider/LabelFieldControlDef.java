package com.renvolin.uiprovider;

import com.renvolin.admin.Attribute;
import com.renvolin.admin.LabelAttribute;

/**
 * LabelFieldControlDef represents a static data definition of a 
 * LabelAttribute
 * 
 */
public class LabelFieldControlDef extends ControlDef {
    public LabelFieldControlDef(int rowIndex, int colIndex) {
        super(rowIndex, colIndex);
    }

    /**
     * Creates a new LabelAttribute based on the stored static
     * data definitions.
     * 
     * @return a new LabelAttribute based on the stored static
     *         data definitions.
     */
    @Override
    public Attribute newControl() {
    	// The label and tooltip are resolved through UIMetadata, while the default value is passed
    	// to the label as given, without lookup.
    	return new LabelAttribute(getName(),
                                  UIMetadata.getString(getLabel()),
                                  this.getWidth(),
                                  this.getHeight(),
                                  this.getDefaultValue(),
                                  this.getRowIndex(),
                                  this.getColumnIndex(),
                                  isNotEditable(),
                                  isNotEnabled(),
                                  isNotVisible(),
                                  UIMetadata.getString(getTooltip()));
    }
}
