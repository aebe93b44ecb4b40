package com.renvolin.uiprovider;

import com.renvolin.admin.Attribute;
import com.renvolin.admin.CheckboxAttribute;

/**
 * Checkbox control definition.
 */
public class CheckboxControlDef extends ControlDef
{
  /**
   * Constructor sets the cell row and column index for the checkbox control.
   */
  public CheckboxControlDef( int cellRowIndex, int cellColIndex )
  {
    super( cellRowIndex, cellColIndex );
  }

  /**
   * Creates new control as defined by this definition.
   */
  public Attribute newControl()
  {
    // Any default value other than a case-insensitive "true", including null, leaves the checkbox
    // unchecked. The label and tooltip are passed through UIMetadata.getString rather than used as
    // given.
    return new CheckboxAttribute( getName(), UIMetadata.getString( getLabel() ),
                                  getWidth(), getHeight(),
                                  Boolean.TRUE.equals( Boolean.valueOf( getDefaultValue() ) ),
                                  getRowIndex(), getColumnIndex(),
                                  isNotEditable(), isNotEnabled(),
                                  isNotVisible(), UIMetadata.getString( getTooltip() ) );
  }
}
